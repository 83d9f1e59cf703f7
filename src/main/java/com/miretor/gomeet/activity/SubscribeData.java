/*
 * Builds the grouped shortcut buttons of a subscription screen and filters them by the current
 * user's role. Each button pairs an icon, a label, a permission code and a click action. getButton
 * creates every candidate button, asks getPermissions whether the role may see it, and returns six
 * groups in a fixed order. Most actions start the next screen and then finish the host, so callers
 * pass an Activity as context. Two actions first call a server endpoint in an AsyncTask and only
 * then open a scanner or face check, and the dialog field is shared between a button's listener
 * and its item callback.
 */
package com.miretor.gomeet.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.view.View;

import com.miretor.gomeet.AuthProjectPermission;
import com.miretor.gomeet.R;
import com.miretor.gomeet.activity.attend.homechoiceproject.CodeFaceProjectActivity;
import com.miretor.gomeet.activity.home.currentpoint.CurrentPointProjectActivity;
import com.miretor.gomeet.activity.myproject.ProjectNewListActivity;
import com.miretor.gomeet.activity.myproject.milepost.AddMilePostAcitivity;
import com.miretor.gomeet.activity.myproject.projectinfo.PersonPermissions;
import com.miretor.gomeet.activity.myworker.SearchWorkerActivity;
import com.miretor.gomeet.activity.myworker.allocationworkers.AllocationWorkersProjectsActivity;
import com.miretor.gomeet.activity.newwages.WagesSettlementActivity;
import com.miretor.gomeet.activity.notice.AddNoticeActivity;
import com.miretor.gomeet.activity.recordwork.RecordWorkActivity;
import com.miretor.gomeet.activity.scanaddworker.AddWorkerProjectListActivity;
import com.miretor.gomeet.activity.uhf.QueryWorkerListActivity;
import com.miretor.gomeet.activity.utilsactivity.ChoiceItemActivity;
import com.miretor.gomeet.activity.wagesput.AddWagesChoiceProListActivity;
import com.miretor.gomeet.activity.workerexit.WorkerExitProjectListActivity;
import com.miretor.gomeet.dialog.ListViewDialog;
import com.miretor.gomeet.domain.User;
import com.miretor.gomeet.global.CodeContants;
import com.miretor.gomeet.utils.AppUtils;
import com.miretor.gomeet.utils.CaptureActivity;
import com.miretor.gomeet.utils.JsonUtils;
import com.miretor.gomeet.utils.LivenessIntentUtils;
import com.miretor.gomeet.utils.MessageTempUtil;
import com.miretor.gomeet.utils.PopUtils;
import com.miretor.gomeet.utils.ToastUtil;
import com.miretor.gomeet.utils.WebUtil;
import com.miretor.gomeet.view.MyLoadingDialog;
import com.umeng.analytics.MobclickAgent;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.apache.http.client.ClientProtocolException;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 订阅点击事件公共变量
 *
 */
public class SubscribeData {

    /**
     * Shared instance, created on the first getInstance call; later calls return the same object.
     */
    public static SubscribeData instance = null;

    //数据层的单例模式
    public static SubscribeData getInstance() {
        // The null check and the assignment are not synchronized, and nothing in this class resets
        // the field once it is set.
        if (instance == null) {
            instance = new SubscribeData();
        }
        return instance;
    }

    /**
     * Dialog most recently shown by a button listener. It is kept as a field so the item-click
     * callback built with it can dismiss it, and it is replaced each time such a button is tapped.
     */
    public Dialog listViewDialog;

    /**
     * One shortcut button: icon is a drawable resource id, name is the label that role checks also
     * use, code is the permission code, and listener is the action run on tap.
     */
    public class SubscribeDataModel {
        public int icon;
        public String name;
        public String code;
        public View.OnClickListener listener;
    }

    /**
     * Decides whether a button is shown for the current role. Roles "3" and "6" are checked by
     * permission code against permis. Role "2" and every other role are checked by the Chinese
     * label against a fixed list, so permis is ignored for them. Example: role "2" with an empty
     * permis still sees 新建工程 because that label is in the role-2 list, while role "3" sees it only
     * if permis holds "10640".
     */
    public boolean getPermissions(Context context, String code, String chinese, List<String> permis) {

        List<String> versionName1 = Arrays.asList("添加管理人员",context.getString(R.string.add_worker), "工人退场", "扫扫TA是谁", "工人查询", "分配工人", "退场工人绑定","扫扫记考勤",
                "总包点名", "扫脸测温", "临时人员管理", "质量扫描", "新建工资单", "新增工资结算", "新建记工单", "人员进出权限", "新建通知", context.getString(R.string.add_train), "新建工人消息", "新建里程碑");
        // Labels allowed for role "2". The training label is read from the same string resource
        // the training button uses, so the two match.
        List<String> versionName2 = Arrays.asList("新建工程", "承接工程", "扫扫TA是谁", "新建通知", context.getString(R.string.add_train), "新建工人消息", "工人查询");
        // Labels allowed for any role other than 2, 3 and 6.
        List<String> versionName3 = Arrays.asList("扫扫TA是谁", "工人查询", "新建通知", context.getString(R.string.add_train), "新建工人消息");
        // The role id is compared as a string. Roles 3 and 6 run the same code test, but the
        // buttons give role 6 its own 200xx codes while role 3 gets shared 10xxx and 11xxx codes.
        if (User.getInstance().getRoleId().equals("3")) {
            return permis.contains(code);
        } else if (User.getInstance().getRoleId().equals("6")) {
            return permis.contains(code);
        } else if (User.getInstance().getRoleId().equals("2")) {
            return versionName2.contains(chinese);
        } else {
            return versionName3.contains(chinese);
        }
    }

    /**
     * 各分组按钮以及点击跳转事件
     *
     * @param context activity上下文
     * @return 按分组排列的按钮 list
     */
    public List<List<SubscribeDataModel>> getButton(final Context context, List<String> permis) {
        // The outer list always ends up holding six groups in this order: projects, people,
        // attendance, scanning, wages and notices. A group is added even when it is empty, so the
        // outer size stays six and position maps to group. For example, when AppUtils.isLvCheng is
        // true, the wage group is added with no buttons.
        List<List<SubscribeDataModel>> listList = new ArrayList<>();
        List<SubscribeDataModel> newProjects = new ArrayList<>();
        SubscribeDataModel void20040 = new SubscribeDataModel();
        // Role 6 uses a code specific to this button. Every other role uses the shared "10640",
        // which 承接工程 and 新建里程碑 also use, so for role 3 one granted code shows all three buttons.
        void20040.code = User.getInstance().getRoleId().equals("6") ? "20040" : "10640";
        void20040.name = "新建工程";
        void20040.icon = R.drawable.icon_xinjiangongcheng;
        // Like most listeners here, this one opens the next screen and then finishes the host, so
        // the cast needs context to be an Activity.
        void20040.listener = view -> {
            context.startActivity(new Intent(context, ProjectNewListActivity.class));
            ((Activity) context).finish();
        };
        if (getPermissions(context, void20040.code, void20040.name, permis)) {
            newProjects.add(void20040);
        }
        SubscribeDataModel void20041 = new SubscribeDataModel();
        void20041.code = User.getInstance().getRoleId().equals("6") ? "20041" : "10640";
        void20041.name = "承接工程";
        void20041.icon = R.drawable.icon_chengjiegongcheng;
        void20041.listener = view -> {
            // Role 2 first asks the server whether subcontractor entries exist before opening the
            // scanner. Other roles go straight to the scanner in account-scan mode.
            if ("2".equals(User.getInstance().getRoleId())) {
                queryctraloadData(context);
            } else {
                Intent intent = new Intent(context, CaptureActivity.class);
                intent.putExtra("from_where_activity", CodeContants.INTENT_ACCOUNT_SCAN_PRO);
                context.startActivity(intent);
                ((Activity) context).finish();
            }
        };
        if (getPermissions(context, void20041.code, void20041.name, permis)) {
            newProjects.add(void20041);
        }

        // Added even when both project buttons were filtered out.
        listList.add(newProjects);

        List<SubscribeDataModel> addPeoples = new ArrayList<>();
        SubscribeDataModel void20038 = new SubscribeDataModel();
        // 添加管理人员 and the add-worker button share the same code ("20038" for role 6, "10596"
        // otherwise), so for roles 3 and 6 they are shown or hidden together.
        void20038.code = User.getInstance().getRoleId().equals("6") ? "20038" : "10596";
        void20038.name = "添加管理人员";
        void20038.icon = R.drawable.add_manager;
        void20038.listener = view -> {
            MobclickAgent.onEvent(context, "add_managements", "添加管理人员");
            Intent intent = new Intent(context, AddWorkerProjectListActivity.class);
            // isAdmin "1" opens the project list for adding managers. The add-worker button below
            // passes "2" to the same screen.
            intent.putExtra("isAdmin", "1");
            context.startActivity(intent);
            ((Activity) context).finish();
        };
        if (getPermissions(context, void20038.code, void20038.name, permis)) {
            addPeoples.add(void20038);
        }

        SubscribeDataModel void10596 = new SubscribeDataModel();
        void10596.code = User.getInstance().getRoleId().equals("6") ? "20038" : "10596";
        void10596.name = context.getString(R.string.add_worker);
        void10596.icon = R.drawable.icon_tianjiagongren;
        void10596.listener = view -> {
            MobclickAgent.onEvent(context, "add_workers", "添加工人");
            Intent intent = new Intent(context, AddWorkerProjectListActivity.class);
            intent.putExtra("isAdmin", "2");
            context.startActivity(intent);
            ((Activity) context).finish();
        };
        if (getPermissions(context, void10596.code, void10596.name, permis)) {
            addPeoples.add(void10596);
        }
        // The exit button is only built when AppUtils.isTianSong is false. Otherwise it is left
        // out of the group entirely, whatever the permissions.
        if (!AppUtils.isTianSong(context)) {
            SubscribeDataModel void20043 = new SubscribeDataModel();
            void20043.code = User.getInstance().getRoleId().equals("6") ? "20043" : "10596";
            void20043.name = "工人退场";
            void20043.icon = R.drawable.worker_batch_assigned;
            void20043.listener = view -> {
                MobclickAgent.onEvent(context, "WorkerBatchAssigned", "工人退场");
                Intent intent = new Intent(context, WorkerExitProjectListActivity.class);
                intent.putExtra("type", "1");
                intent.putExtra("projectId", "");
                context.startActivity(intent);
                ((Activity) context).finish();
            };
            if (getPermissions(context, void20043.code, void20043.name, permis)) {
                addPeoples.add(void20043);
            }
        }

        SubscribeDataModel void20044 = new SubscribeDataModel();
        void20044.code = User.getInstance().getRoleId().equals("6") ? "20044" : "10596";
        void20044.name = "扫扫TA是谁";
        void20044.icon = R.drawable.icon_saosaotashishui;
        void20044.listener = view -> {
            // The options depend on MessageTempUtil.isPad. When it is true, a third chip-sensing
            // option appears at position 2; otherwise only positions 0 and 1 can be tapped.
            listViewDialog = ListViewDialog.getDialog(context, "请选择识别类型",
                    MessageTempUtil.isPad ? new String[]{"扫二维码", "人脸识别", "芯片感应"}
                            : new String[]{"扫二维码", "人脸识别"},
                    (parent, view1, position, id) -> {
                        // Dismisses through the field, which still holds this dialog because it
                        // was assigned just before show().
                        listViewDialog.dismiss();
                        switch (position) {
                            case 0:
                                Intent intent = new Intent(context, CaptureActivity.class);
                                intent.putExtra("from_where_activity", CodeContants.INTENT_WORKER_SCAN_WORKERDETAIL);
                                context.startActivity(intent);
                                ((Activity) context).finish();
                                break;
                            case 1:
                                // Face recognition first asks the server and then starts the
                                // liveness flow. The host is not finished on this path.
                                queryCurrUseVisibleLight(context);
                                break;
                            case 2:
                                // The chip option opens the worker query list directly, with no
                                // server call.
                                context.startActivity(new Intent(context, QueryWorkerListActivity.class));
                                ((Activity) context).finish();
                                break;
                        }
                    }, PopUtils.dip2px(context, 300));
            listViewDialog.show();

        };
        if (getPermissions(context, void20044.code, void20044.name, permis)) {
            addPeoples.add(void20044);
        }
        SubscribeDataModel void10046 = new SubscribeDataModel();
        void10046.code = "10046";
        void10046.code = User.getInstance().getRoleId().equals("6") ? "20071" : "10596";
        void10046.name = "工人查询";
        void10046.icon = R.drawable.icon_gongrenchaxun;
        void10046.listener = view -> {
            context.startActivity(new Intent(context, SearchWorkerActivity.class));
            ((Activity) context).finish();
        };
        if (getPermissions(context, void10046.code, void10046.name, permis)) {
            addPeoples.add(void10046);
        }
        // The assign-worker button is left out when AppUtils.isGongCehngzhiKong is true. The same
        // flag also removes roll call, temporary staff, every wage button and the last two notice
        // buttons below.
        if (!AppUtils.isGongCehngzhiKong(context)) {
            SubscribeDataModel void20072 = new SubscribeDataModel();
            void20072.code = User.getInstance().getRoleId().equals("6") ? "20072" : "10596";
            void20072.name = "分配工人";
            void20072.icon = R.drawable.icon_fenpeigongren;
            void20072.listener = view -> {
                context.startActivity(new Intent(context, AllocationWorkersProjectsActivity.class));
                ((Activity) context).finish();
            };
            if (getPermissions(context, void20072.code, void20072.name, permis)) {
                addPeoples.add(void20072);
            }
        }
        // isLvCheng gates the rebind button here and, together with the flag above, the whole wage
        // group.
        if (!AppUtils.isLvCheng(context)) {
            SubscribeDataModel void20077 = new SubscribeDataModel();
            void20077.code = User.getInstance().getRoleId().equals("6") ? "20077" : "10596";
            void20077.name = "退场工人绑定";
            void20077.icon = R.drawable.icon_worker_approach;
            void20077.listener = view -> {
                MobclickAgent.onEvent(context, "worker_approach", "退场工人绑定");
                context.startActivity(new Intent(context, WorkerApproachProjectListActivity.class));
                ((Activity) context).finish();
            };
            if (getPermissions(context, void20077.code, void20077.name, permis)) {
                addPeoples.add(void20077);
            }
        }

        listList.add(addPeoples);

        List<SubscribeDataModel> personAttendances = new ArrayList<>();

        SubscribeDataModel void20045 = new SubscribeDataModel();
        void20045.code = User.getInstance().getRoleId().equals("6") ? "20045" : "10597";
        void20045.name = "扫扫记考勤";
        void20045.icon = R.drawable.icon_saosaojikaoqing;
        void20045.listener = view -> {
            // Only two options are offered. Position 0 is face scanning and 1 is QR image
            // scanning, and both are handled by the same project screen with a different TPYE_KEY.
            listViewDialog = ListViewDialog.getDialog(context, "请选择签到类型",
                    new String[]{"人脸识别", "扫二维码"},
                    (parent, view1, position, id) -> {
                        listViewDialog.dismiss();
                        // The intent is built once, before the switch, and the host is finished
                        // after the switch for either choice.
                        Intent intent = new Intent(context, CodeFaceProjectActivity.class);
                        switch (position) {
                            case 0:
                                MobclickAgent.onEvent(context, "scan_attend_face", "扫扫记考勤_人脸识别");
                                intent.putExtra("TPYE_KEY", CodeFaceProjectActivity.TPYE_FACESCAN);
                                context.startActivity(intent);
                                break;
                            case 1:
                                MobclickAgent.onEvent(context, "scan_attend_image", "扫扫记考勤_二维码");
                                intent.putExtra("TPYE_KEY", CodeFaceProjectActivity.TPYE_CODE_IMAGE);
                                context.startActivity(intent);
                                break;
                        }
                        ((Activity) context).finish();
                    }, PopUtils.dip2px(context, 300));
            listViewDialog.show();
        };
        if (getPermissions(context, void20045.code, void20045.name, permis)) {
            personAttendances.add(void20045);
        }

        if (!AppUtils.isGongCehngzhiKong(context)) {
            SubscribeDataModel void20046 = new SubscribeDataModel();
            void20046.code = User.getInstance().getRoleId().equals("6") ? "20046" : "10597";
            void20046.name = "总包点名";
            void20046.icon = R.drawable.icon_xianchangdianming;
            void20046.listener = view -> {
                context.startActivity(new Intent(context, CurrentPointProjectActivity.class));
                ((Activity) context).finish();
            };
            if (getPermissions(context, void20046.code, void20046.name, permis)) {
                personAttendances.add(void20046);
            }
        }

        SubscribeDataModel void20047 = new SubscribeDataModel();
        void20047.code = User.getInstance().getRoleId().equals("6") ? "20047" : "10597";
        void20047.name = "扫脸测温";
        void20047.icon = R.drawable.face_temperature;
        // Reuses the face-scan screen with an extra type of "temperature". Unlike most buttons, it
        // leaves the host running, so going back returns here.
        void20047.listener = view -> {
            MobclickAgent.onEvent(context, "FaceSignTemperature", "扫脸测温");
            Intent intent = new Intent(context, CodeFaceProjectActivity.class);
            intent.putExtra("TPYE_KEY", CodeFaceProjectActivity.TPYE_FACESCAN);
            intent.putExtra("type", "temperature");
            context.startActivity(intent);
        };
        if (getPermissions(context, void20047.code, void20047.name, permis)) {
            personAttendances.add(void20047);
        }

        if (!AppUtils.isGongCehngzhiKong(context)) {
            SubscribeDataModel void20048 = new SubscribeDataModel();
            // For non-6 roles, temporary staff uses its own code "10618", separate from the
            // attendance code.
            void20048.code = User.getInstance().getRoleId().equals("6") ? "20048" : "10618";
            void20048.name = "临时人员管理";
            void20048.icon = R.drawable.icon_temporaryperson;
            void20048.listener = view -> {
                // Passes a title and a listener key string to the shared choice screen. The
                // training button below reuses this screen with a different key.
                Intent intent = new Intent(context, ChoiceItemActivity.class);
                intent.putExtra("TITILE_KEY", "添加临时人员");
                intent.putExtra("CHOICE_LISTENER_KEY", "AddTemporaryPersonManagerImpl");
                context.startActivity(intent);
                ((Activity) context).finish();
            };
            if (getPermissions(context, void20048.code, void20048.name, permis)) {
                personAttendances.add(void20048);
            }
        }
        listList.add(personAttendances);

        List<SubscribeDataModel> qualityManages = new ArrayList<>();
        SubscribeDataModel void20049 = new SubscribeDataModel();
        void20049.code = User.getInstance().getRoleId().equals("6") ? "20049" : "10629";
        void20049.name = "质量扫描";
        void20049.icon = R.drawable.icon_zhiliangsaomiao;
        void20049.listener = view -> {
            // Started for a result with request code 2 and without finishing, so the scanned value
            // comes back to the host's onActivityResult.
            Intent intent = new Intent(context, CaptureActivity.class);
            intent.putExtra("from_where_activity", CodeContants.INTENT_SCANCODE_OBTAIN_VALUE);
            ((Activity) context).startActivityForResult(intent, 2);
        };
        if (getPermissions(context, void20049.code, void20049.name, permis)) {
            qualityManages.add(void20049);
        }

        SubscribeDataModel void20100 = new SubscribeDataModel();
        // TV扫一扫 is in neither label list, so only roles 3 and 6 can ever see it. 质量扫描 likewise is
        // hidden for role 2 and for every role other than 3 and 6.
        void20100.code = User.getInstance().getRoleId().equals("6") ? "20100" : "11220";
        void20100.name = "TV扫一扫";
        void20100.icon = R.drawable.scan_qrcode_icon;
        void20100.listener = view -> {
            // Opens the scanner in TV login mode and keeps the host open.
            MobclickAgent.onEvent(context, "web_login", "网页登录");
            Intent intent = new Intent(context, CaptureActivity.class);
            intent.putExtra("from_where_activity", CodeContants.TV_LOGIN);
            context.startActivity(intent);
        };
        if (getPermissions(context, void20100.code, void20100.name, permis)) {
            qualityManages.add(void20100);
        }

        listList.add(qualityManages);

        List<SubscribeDataModel> wageLists = new ArrayList<>();
        // The four wage buttons are built only when both AppUtils flags are false.
        if (!AppUtils.isGongCehngzhiKong(context) && !AppUtils.isLvCheng(context)) {
            SubscribeDataModel void20050 = new SubscribeDataModel();
            void20050.code = User.getInstance().getRoleId().equals("6") ? "20050" : "11200";
            void20050.name = "新建工资单";
            void20050.icon = R.drawable.icon_xinjiangongzidan;
            void20050.listener = view -> {
                context.startActivity(new Intent(context, AddWagesChoiceProListActivity.class));
                ((Activity) context).finish();
            };
            if (getPermissions(context, void20050.code, void20050.name, permis)) {
                wageLists.add(void20050);
            }

            SubscribeDataModel void20073 = new SubscribeDataModel();
            void20073.code = User.getInstance().getRoleId().equals("6") ? "20073" : "11200";
            void20073.name = "新增工资结算";
            void20073.icon = R.drawable.sub_settlement;
            void20073.listener = view -> {
                context.startActivity(new Intent(context, WagesSettlementActivity.class));
                ((Activity) context).finish();
            };
            if (getPermissions(context, void20073.code, void20073.name, permis)) {
                wageLists.add(void20073);
            }

            SubscribeDataModel void20051 = new SubscribeDataModel();
            void20051.code = User.getInstance().getRoleId().equals("6") ? "20051" : "11200";
            void20051.name = "新建记工单";
            void20051.icon = R.drawable.icon_xinjianjigongdan;
            void20051.listener = view -> {
                context.startActivity(new Intent(context, RecordWorkActivity.class));
                ((Activity) context).finish();
            };
            if (getPermissions(context, void20051.code, void20051.name, permis)) {
                wageLists.add(void20051);
            }

            SubscribeDataModel void20052 = new SubscribeDataModel();
            // 人员进出权限 sits in the wage group, but for non-6 roles it uses the attendance code
            // "10597", so it follows that permission rather than the wage code "11200".
            void20052.code = User.getInstance().getRoleId().equals("6") ? "20052" : "10597";
            void20052.name = "人员进出权限";
            void20052.icon = R.drawable.person_entry_permissions;
            void20052.listener = view -> {
                MobclickAgent.onEvent(context, "PersonPermissions", "人员进出权限");
                context.startActivity(new Intent(context, PersonPermissions.class));
                ((Activity) context).finish();
            };
            if (getPermissions(context, void20052.code, void20052.name, permis)) {
                wageLists.add(void20052);
            }
        }

        listList.add(wageLists);

        List<SubscribeDataModel> notices = new ArrayList<>();
        SubscribeDataModel void20053 = new SubscribeDataModel();
        void20053.code = User.getInstance().getRoleId().equals("6") ? "20053" : "11201";
        void20053.name = "新建通知";
        void20053.icon = R.drawable.icon_xinjiantongzhi;
        void20053.listener = view -> {
            Intent intent = new Intent(context, AddNoticeActivity.class);
            // isWorker "0" opens the notice editor for a general notice. The worker-message button
            // below passes "1" to the same screen.
            intent.putExtra("isWorker", "0");
            context.startActivity(intent);
            ((Activity) context).finish();
        };
        if (getPermissions(context, void20053.code, void20053.name, permis)) {
            notices.add(void20053);
        }

        SubscribeDataModel void20054 = new SubscribeDataModel();
        void20054.code = User.getInstance().getRoleId().equals("6") ? "20054" : "11202";
        // The label comes from the add_train resource, so it matches the entries in the role label
        // lists.
        void20054.name = context.getString(R.string.add_train);
        void20054.icon = R.drawable.icon_xinjianpeixun;
        void20054.listener = view -> {
            Intent intent = new Intent(context, ChoiceItemActivity.class);
            intent.putExtra("TITILE_KEY", "选择培训类型");
            intent.putExtra("CHOICE_LISTENER_KEY", "trainTypeChoose");
            context.startActivity(intent);
            ((Activity) context).finish();
        };
        if (getPermissions(context, void20054.code, void20054.name, permis)) {
            notices.add(void20054);
        }

        if (!AppUtils.isGongCehngzhiKong(context)) {
            SubscribeDataModel void20055 = new SubscribeDataModel();
            void20055.code = User.getInstance().getRoleId().equals("6") ? "20055" : "11201";
            void20055.name = "新建工人消息";
            void20055.icon = R.drawable.icon_xinjianhuodong;
            void20055.listener = view -> {
                Intent intent = new Intent(context, AddNoticeActivity.class);
                intent.putExtra("isWorker", "1");
                context.startActivity(intent);
                ((Activity) context).finish();
            };
            if (getPermissions(context, void20055.code, void20055.name, permis)) {
                notices.add(void20055);
            }

            SubscribeDataModel void20056 = new SubscribeDataModel();
            // For non-6 roles, the milestone button reuses the project code "10640".
            void20056.code = User.getInstance().getRoleId().equals("6") ? "20056" : "10640";
            void20056.name = "新建里程碑";
            void20056.icon = R.drawable.icon_subscrib_milepost;
            void20056.listener = view -> {
                context.startActivity(new Intent(context, AddMilePostAcitivity.class));
                ((Activity) context).finish();
            };
            if (getPermissions(context, void20056.code, void20056.name, permis)) {
                notices.add(void20056);
            }
        }
        listList.add(notices);

        return listList;
    }

    /**
     * Loads the subcontractor list and opens the account scanner only when that list is non-empty;
     * 承接工程 uses this path for role 2. A loading dialog is shown in onPreExecute and dismissed in
     * onPostExecute, which both run on the main thread.
     */
    private void queryctraloadData(final Context context) {
        new AsyncTask<Void, Void, String>() {
            private MyLoadingDialog mDialog;

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                mDialog = new MyLoadingDialog(context);
                mDialog.setTitle("请稍等");
                mDialog.setMessage("刷新数据");
                mDialog.show();
            }

            @Override
            protected String doInBackground(Void... params) {
                try {
                    // Any exception from the GET is printed and turns into a null result, which
                    // onPostExecute reports as a network error.
                    return WebUtil.doGet("worker/subcontractorListV1", null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return null;
            }

            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);
                mDialog.dismiss();
                if (result == null) {
                    ToastUtil.showToast(context, "网络异常，请检查网络，查不到项目经理");
                } else {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        // entry is read before the response code is tested. If it is missing, the
                        // JSONException is caught below and neither a toast nor a new screen
                        // follows.
                        int respCode = JsonUtils.getRespCode(jsonObject, context);
                        jsonObject = jsonObject.getJSONObject("entry");
                        if (respCode == 1) {
                            // Example: an entry.list with three items opens the scanner and
                            // finishes the host, while an empty list shows a toast and stays on
                            // this screen.
                            if (jsonObject.getJSONArray("list").length() > 0) {
                                Intent intent = new Intent(context, CaptureActivity.class);
                                intent.putExtra("from_where_activity", CodeContants.INTENT_ACCOUNT_SCAN_PRO);
                                context.startActivity(intent);
                                ((Activity) context).finish();
                            } else {
                                ToastUtil.showToast(context, "没有项目经理，不能监督");
                            }
                        } else {
                            // respMsg is read from the entry object, because jsonObject was
                            // reassigned to entry above.
                            ToastUtil.showToast(context, jsonObject.getString("respMsg") + ",查不到项目经理");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }.execute();
    }

    /**
     * 查询当前可见范围后进入人脸识别
     */
    private void queryCurrUseVisibleLight(final Context context) {
        // Posts the role and current-id parameters. On success, it starts the face flow toward
        // worker details through LivenessIntentUtils with request code 102.
        new AsyncTask<Void, Void, String>() {

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
            }

            @Override
            protected String doInBackground(Void... voids) {
                try {
                    HashMap<String, String> params = new HashMap<>();
                    AuthProjectPermission.putRoleIdAndCurrId(params);
                    // Only ClientProtocolException and IOException are caught here, and either one
                    // yields a null result.
                    return WebUtil.doPost("subproject/queryCurrUseVisibleLightV1", params);
                } catch (ClientProtocolException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                return null;
            }

            @Override
            protected void onPostExecute(String s) {
                super.onPostExecute(s);
                // This request shows no loading dialog, so nothing is visible until the toast or
                // the next screen appears.
                if (s == null) {
                    ToastUtil.showToast(context, "网络异常，请检查网络");
                } else {
                    try {
                        JSONObject object = new JSONObject(s);
                        int respCode = JsonUtils.getRespCode(object, context);
                        // entryObject is taken before respCode is checked. A response without
                        // entry ends in the JSONException catch, with no message shown.
                        JSONObject entryObject = object.getJSONObject("entry");
                        if (1 == respCode) {
                            Intent intent = new Intent();
                            // isNeedLivess is set to false in the intent. The same intent is then
                            // passed to getNeedLivessIntent with false, request code 102 and true,
                            // and what those flags select is decided inside LivenessIntentUtils.
                            intent.putExtra("from_where_activity", CodeContants.INTENT_WORKER_SCAN_WORKERDETAIL);
                            intent.putExtra("isNeedLivess", false);
                            LivenessIntentUtils.getNeedLivessIntent(context, false, intent, 102, true);
                        } else {
                            ToastUtil.showToast(context, entryObject.getString("respMsg"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }.execute();
    }
}
