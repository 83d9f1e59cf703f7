/*
 * Builds the data for a sectioned menu of tiles: an ordered map from section title to the list of
 * ApplyPageDataModel tiles shown under it. getApplyData creates each tile with an icon, a label
 * and a click listener, runs it through canAdd, and collects the tiles into up to four sections in
 * display order. Most device tiles open CommonWebViewActivity on serviceUrl plus a query from
 * getInformation, which takes the company id from getCurrId by the current User role. Two web
 * tiles build their own URLs and the rest start activities directly. The listeners keep the
 * Context passed to getApplyData and read User only when tapped.
 */
package com.miretor.gomeet.fragment.homefragment;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.miretor.gomeet.R;
import com.miretor.gomeet.activity.apply.OpenAuthProjectsActivity;
import com.miretor.gomeet.activity.group.application.RefusedWorkerListActivity;
import com.miretor.gomeet.activity.group.application.WorkerLibraryActivity;
import com.miretor.gomeet.activity.group.attendance.AttendanceStatisticsActivity;
import com.miretor.gomeet.activity.group.mobilePatrol.GroupMobilePatrolActivity;
import com.miretor.gomeet.activity.utilsactivity.CommonWebViewActivity;
import com.miretor.gomeet.domain.User;
import com.miretor.gomeet.global.ChangeUrl;
import com.miretor.gomeet.utils.AppUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Has no instance state; the only shared value is serviceUrl, and every member is static.
 */
public class ApplyPageData {

    /**
     * Supplies the tile names to leave out of the menu. It builds a new list on each call, so
     * canAdd sees its current contents every time.
     */
    private static List<String> removeCode() {
        List<String> list = new ArrayList<>();
        return list;
    }

    /**
     * Acts as the gate each added tile passes before joining its section, matching on the display
     * name, so exclusions must use the exact label text such as "工人库". An empty exclusion list
     * accepts any name.
     */
    private static boolean canAdd(String name) {
        if (removeCode().isEmpty()) {
            return true;
        }
        return !ApplyPageData.removeCode().contains(name);
    }

    /**
     * Static final, so it is computed once when the class is initialised from ChangeUrl's group
     * server at that moment. Later server changes are not picked up here, unlike the patrol tile,
     * which reads the server on each tap.
     */
    public static final String serviceUrl = ChangeUrl.INSTANCE.getGroupHttpServer() + "/appPage/deviceManageGroup/index.html";

    /**
     * Returns a fresh map and fresh tile objects on each call. Each listener holds the given
     * Context and calls startActivity on it, so the Context must be able to start activities for
     * as long as the tiles are in use.
     */
    public static Map<String, List<ApplyPageDataModel>> getApplyData(final Context context) {
        // A LinkedHashMap keeps the insertion order, so sections come out in the order they are
        // put: 人员管理, 机械管理, 环境管理, 方法管理.
        Map<String, List<ApplyPageDataModel>> map = new LinkedHashMap<>();
        List<ApplyPageDataModel> list = new ArrayList<>();

        ApplyPageDataModel applyPageDataModel = new ApplyPageDataModel();//工人库管理
        applyPageDataModel.image = R.drawable.group_worker_library;
        applyPageDataModel.name = "工人库";
        // The Intent is built on tap, not here, so nothing about the user is fixed when the menu
        // is built.
        applyPageDataModel.listener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                context.startActivity(new Intent(context, WorkerLibraryActivity.class));
            }
        };
        // Tiles are added in source order, which is also their display order inside the section;
        // moving a block moves its tile.
        if (canAdd(applyPageDataModel.name)) {
            list.add(applyPageDataModel);
        }

        ApplyPageDataModel attendanceStatistics = new ApplyPageDataModel();//考勤统计
        attendanceStatistics.image = R.drawable.attendance_statistics;
        attendanceStatistics.name = "考勤统计";
        attendanceStatistics.listener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                context.startActivity(new Intent(context, AttendanceStatisticsActivity.class));
            }
        };
        if (canAdd(attendanceStatistics.name)) {
            list.add(attendanceStatistics);
        }

        ApplyPageDataModel ryGl3 = new ApplyPageDataModel();//拒用工人
        ryGl3.image = R.drawable.group_refused_worker;
        ryGl3.name = "拒用工人";
        ryGl3.listener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                context.startActivity(new Intent(context, RefusedWorkerListActivity.class));
            }
        };
        if (canAdd(ryGl3.name)) {
            list.add(ryGl3);
        }

        ApplyPageDataModel ryGl4 = new ApplyPageDataModel();//智能安全帽
        ryGl4.image = R.drawable.group_hat;
        ryGl4.name = "智能安全帽";
        ryGl4.listener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, CommonWebViewActivity.class);
                // Query and company id are computed at tap time. With deviceType "8001" and
                // getCurrId returning "123", the URL is serviceUrl +
                // "?deviceType=8001&companyId=123".
                intent.putExtra(CommonWebViewActivity.URL_KEY, serviceUrl + getInformation("8001"));
                intent.putExtra(CommonWebViewActivity.TITLE_KEY, "智能安全帽");
                // The device web tiles that follow repeat this shape: same activity, serviceUrl
                // plus getInformation with a fixed code, a title equal to the tile name, and
                // isNeedTitle false. Only the code and the title change between them.
                intent.putExtra("isNeedTitle", false);
                context.startActivity(intent);
            }
        };
        if (canAdd(ryGl4.name)) {
            list.add(ryGl4);
        }

        ApplyPageDataModel ryGl5 = new ApplyPageDataModel();//智能消费机
        ryGl5.image = R.drawable.group_xiaofeiji;
        ryGl5.name = "智能消费机";
        ryGl5.listener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, CommonWebViewActivity.class);
                intent.putExtra(CommonWebViewActivity.URL_KEY, serviceUrl + getInformation("8003"));
                intent.putExtra(CommonWebViewActivity.TITLE_KEY, "智能消费机");
                intent.putExtra("isNeedTitle", false);
                context.startActivity(intent);
            }
        };
        if (canAdd(ryGl5.name)) {
            list.add(ryGl5);
        }
        // This section is put into the map even if canAdd rejected every tile, so the map can hold
        // an empty list under this key.
        map.put("人员管理", list);

        // Assigns a new list instead of clearing it, because the previous list is already stored
        // in the map; clearing it would empty the section that was just added.
        list = new ArrayList<>();
        ApplyPageDataModel xmGl1 = new ApplyPageDataModel();//塔吊监测
        xmGl1.image = R.drawable.group_tadiaojiance;
        xmGl1.name = "塔吊监测";
        xmGl1.listener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, CommonWebViewActivity.class);
                intent.putExtra(CommonWebViewActivity.URL_KEY, serviceUrl + getInformation("6001"));
                intent.putExtra(CommonWebViewActivity.TITLE_KEY, "塔吊监测");
                intent.putExtra("isNeedTitle", false);
                context.startActivity(intent);
            }
        };
        if (canAdd(xmGl1.name)) {
            list.add(xmGl1);
        }

        ApplyPageDataModel xmGl2 = new ApplyPageDataModel();//升降机
        xmGl2.image = R.drawable.group_shengjiangji;
        xmGl2.name = "升降机";
        xmGl2.listener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, CommonWebViewActivity.class);
                intent.putExtra(CommonWebViewActivity.URL_KEY, serviceUrl + getInformation("6002"));
                intent.putExtra(CommonWebViewActivity.TITLE_KEY, "升降机");
                intent.putExtra("isNeedTitle", false);
                context.startActivity(intent);
            }
        };
        if (canAdd(xmGl2.name)) {
            list.add(xmGl2);
        }

        ApplyPageDataModel xmGl3 = new ApplyPageDataModel();//卸料平台
        xmGl3.image = R.drawable.group_xieliaopingtai;
        xmGl3.name = "卸料平台";
        xmGl3.listener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, CommonWebViewActivity.class);
                intent.putExtra(CommonWebViewActivity.URL_KEY, serviceUrl + getInformation("6003"));
                intent.putExtra(CommonWebViewActivity.TITLE_KEY, "卸料平台");
                intent.putExtra("isNeedTitle", false);
                context.startActivity(intent);
            }
        };
        if (canAdd(xmGl3.name)) {
            list.add(xmGl3);
        }

        ApplyPageDataModel xmGl6 = new ApplyPageDataModel();//智能地磅
        xmGl6.image = R.drawable.group_zhinengdibang;
        xmGl6.name = "智能地磅";
        xmGl6.listener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, CommonWebViewActivity.class);
                intent.putExtra(CommonWebViewActivity.URL_KEY, serviceUrl + getInformation("8005"));
                intent.putExtra(CommonWebViewActivity.TITLE_KEY, "智能地磅");
                intent.putExtra("isNeedTitle", false);
                context.startActivity(intent);
            }
        };
        if (canAdd(xmGl6.name)) {
            list.add(xmGl6);
        }

        ApplyPageDataModel xmGl8 = new ApplyPageDataModel();//防护栏杆
        xmGl8.image = R.drawable.group_fanghulangan;
        xmGl8.name = "防护栏杆";
        xmGl8.listener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        };
        // Unlike the other three sections, this one is put only when at least one tile passed
        // canAdd, so the key can be missing from the returned map.
        if (!list.isEmpty()) {
            map.put("机械管理", list);
        }

        list = new ArrayList<>();
        ApplyPageDataModel smgl1 = new ApplyPageDataModel();//视频监控
        smgl1.image = R.drawable.group_shipinjiankong;
        smgl1.name = "视频监控";
        smgl1.listener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Logs an analytics event through MobclickAgent before navigating; the event id
                // and label are fixed strings.
                MobclickAgent.onEvent(context, "group_video", "集团视频监控");
                Intent intent = new Intent(context, OpenAuthProjectsActivity.class);
                // Instead of a web page, this tile opens OpenAuthProjectsActivity with fixed
                // string extras for the subcontractor code, the permission code and the title.
                intent.putExtra("subcontractorCode", "10603");
                intent.putExtra("permissionCode", "10");
                intent.putExtra("title", "视频监控");
                context.startActivity(intent);
            }
        };
        if (canAdd(smgl1.name)) {
            list.add(smgl1);
        }

        ApplyPageDataModel smgl2 = new ApplyPageDataModel();//智能AI
        smgl2.image = R.drawable.group_zhinengai;
        smgl2.name = "智能AI";
        smgl2.listener = new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, CommonWebViewActivity.class);
                // Same web pattern as the device tiles above, with its own fixed device-type code.
                intent.putExtra(CommonWebViewActivity.URL_KEY, serviceUrl + getInformation("8007"));
                intent.putExtra(CommonWebViewActivity.TITLE_KEY, "智能AI");
                intent.putExtra("isNeedTitle", false);
                context.startActivity(intent);
            }
        };
        if (canAdd(smgl2.name)) {
            list.add(smgl2);
        }

        ApplyPageDataModel smgl3 = new ApplyPageDataModel();//防区管理
        smgl3.image = R.drawable.group_fangquguanli;
        smgl3.name = "防区管理";
        smgl3.listener = new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, CommonWebViewActivity.class);
                intent.putExtra(CommonWebViewActivity.URL_KEY, serviceUrl + getInformation("7004"));
                intent.putExtra(CommonWebViewActivity.TITLE_KEY, "防区管理");
                intent.putExtra("isNeedTitle", false);
                context.startActivity(intent);
            }
        };
        if (canAdd(smgl3.name)) {
            list.add(smgl3);
        }

        ApplyPageDataModel smgl4 = new ApplyPageDataModel();//车辆出入管理
        smgl4.image = R.drawable.group_cheliangchurujiankong;
        smgl4.name = "车辆出入管理";
        smgl4.listener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, CommonWebViewActivity.class);
                intent.putExtra(CommonWebViewActivity.URL_KEY, serviceUrl + getInformation("7002"));
                intent.putExtra(CommonWebViewActivity.TITLE_KEY, "车辆出入管理");
                intent.putExtra("isNeedTitle", false);
                context.startActivity(intent);
            }
        };
        if (canAdd(smgl4.name)) {
            list.add(smgl4);
        }

        ApplyPageDataModel hjgl1 = new ApplyPageDataModel();//环境监测
        hjgl1.image = R.drawable.group_yangchenjiance;
        hjgl1.name = "环境监测";
        hjgl1.listener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, CommonWebViewActivity.class);
                intent.putExtra(CommonWebViewActivity.URL_KEY, serviceUrl + getInformation("6004"));
                intent.putExtra(CommonWebViewActivity.TITLE_KEY, "环境监测");
                intent.putExtra("isNeedTitle", false);
                context.startActivity(intent);
            }
        };
        if (canAdd(hjgl1.name)) {
            list.add(hjgl1);
        }

        ApplyPageDataModel hjgl2 = new ApplyPageDataModel();//烟雾感应
        hjgl2.image = R.drawable.group_yanwuganying;
        hjgl2.name = "烟雾感应";
        hjgl2.listener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, CommonWebViewActivity.class);
                intent.putExtra(CommonWebViewActivity.URL_KEY, serviceUrl + getInformation("6005"));
                intent.putExtra(CommonWebViewActivity.TITLE_KEY, "烟雾感应");
                intent.putExtra("isNeedTitle", false);
                context.startActivity(intent);
            }
        };
        if (canAdd(hjgl2.name)) {
            list.add(hjgl2);
        }

        ApplyPageDataModel hjgl3 = new ApplyPageDataModel();//气体检测
        hjgl3.image = R.drawable.group_qitijiance;
        hjgl3.name = "气体检测";
        hjgl3.listener = new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, CommonWebViewActivity.class);
                intent.putExtra(CommonWebViewActivity.URL_KEY, serviceUrl + getInformation("8006"));
                intent.putExtra(CommonWebViewActivity.TITLE_KEY, "气体检测");
                intent.putExtra("isNeedTitle", false);
                context.startActivity(intent);
            }
        };
        if (canAdd(hjgl3.name)) {
            list.add(hjgl3);
        }

        ApplyPageDataModel lfgl1 = new ApplyPageDataModel();//标养室
        lfgl1.image = R.drawable.group_biaoyangshi;
        lfgl1.name = "标养室";
        lfgl1.listener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, CommonWebViewActivity.class);
                intent.putExtra(CommonWebViewActivity.URL_KEY, serviceUrl + getInformation("8008"));
                intent.putExtra(CommonWebViewActivity.TITLE_KEY, "标养室");
                intent.putExtra("isNeedTitle", false);
                context.startActivity(intent);
            }
        };
        if (canAdd(lfgl1.name)) {
            list.add(lfgl1);
        }

        ApplyPageDataModel lfgl2 = new ApplyPageDataModel();//深基坑
        lfgl2.image = R.drawable.group_shenjikeng;
        lfgl2.name = "深基坑";
        lfgl2.listener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, CommonWebViewActivity.class);
                intent.putExtra(CommonWebViewActivity.URL_KEY, serviceUrl + getInformation("6006"));
                intent.putExtra(CommonWebViewActivity.TITLE_KEY, "深基坑");
                intent.putExtra("isNeedTitle", false);
                context.startActivity(intent);
            }
        };
        if (canAdd(lfgl2.name)) {
            list.add(lfgl2);
        }

        //高支模
        ApplyPageDataModel lfgl4 = new ApplyPageDataModel();//高支模
        lfgl4.image = R.drawable.group_gaozhimo;
        lfgl4.name = "高支模";
        lfgl4.listener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        };
        ApplyPageDataModel lfgl5 = new ApplyPageDataModel();//混凝土测温
        lfgl5.image = R.drawable.group_hunningtucewen;
        lfgl5.name = "混凝土测温";
        lfgl5.listener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, CommonWebViewActivity.class);
                intent.putExtra(CommonWebViewActivity.URL_KEY, serviceUrl + getInformation("7005"));
                intent.putExtra(CommonWebViewActivity.TITLE_KEY, "混凝土测温");
                intent.putExtra("isNeedTitle", false);
                context.startActivity(intent);
            }
        };
        if (canAdd(lfgl5.name)) {
            list.add(lfgl5);
        }

        //脚手架
        ApplyPageDataModel lfgl6 = new ApplyPageDataModel();//脚手架
        lfgl6.image = R.drawable.group_jiaoshoujia;
        lfgl6.name = "脚手架";
        lfgl6.listener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, CommonWebViewActivity.class);
                intent.putExtra(CommonWebViewActivity.URL_KEY, serviceUrl + getInformation("8002"));
                intent.putExtra(CommonWebViewActivity.TITLE_KEY, "脚手架");
                intent.putExtra("isNeedTitle", false);
                context.startActivity(intent);
            }
        };
        if (canAdd(lfgl6.name)) {
            list.add(lfgl6);
        }

        //现场用电
        ApplyPageDataModel xcyd1 = new ApplyPageDataModel();//用电管理
        xcyd1.image = R.drawable.group_yongdianguanli;
        xcyd1.name = "用电管理";
        xcyd1.listener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, CommonWebViewActivity.class);
                intent.putExtra(CommonWebViewActivity.URL_KEY, serviceUrl + getInformation("7001"));
                intent.putExtra(CommonWebViewActivity.TITLE_KEY, "用电管理");
                intent.putExtra("isNeedTitle", false);
                context.startActivity(intent);
            }
        };
        if (canAdd(xcyd1.name)) {
            list.add(xcyd1);
        }
        ApplyPageDataModel xcyd2 = new ApplyPageDataModel();//用水管理
        xcyd2.image = R.drawable.group_yongshuiguanli;
        xcyd2.name = "用水管理";
        xcyd2.listener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, CommonWebViewActivity.class);
                intent.putExtra(CommonWebViewActivity.URL_KEY, serviceUrl + getInformation("7003"));
                intent.putExtra(CommonWebViewActivity.TITLE_KEY, "用水管理");
                intent.putExtra("isNeedTitle", false);
                context.startActivity(intent);
            }
        };
        if (canAdd(xcyd2.name)) {
            list.add(xcyd2);
        }
        // Holds every tile from the video-monitoring tile through the water-management tile; like
        // 人员管理, it is put even when empty.
        map.put("环境管理", list);

        list = new ArrayList<>();
        ApplyPageDataModel fwhmk = new ApplyPageDataModel();//实测实量
        fwhmk.image = R.drawable.group_shiceshiliang;
        fwhmk.name = "实测实量";
        fwhmk.listener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MobclickAgent.onEvent(context, "GroupApplyMeasuredQuantity", "集团实测实量");
                Intent intent = new Intent(context, CommonWebViewActivity.class);
                // 按角色选择 superiorId 使用的分包id
                String roleId = User.getInstance().getRoleId();
                // Chooses the same id as getCurrId: role "6", "7" or "9" uses the child
                // subcontractor id, and any other role, "2" included, uses the user's own
                // subcontractor id.
                String subcontractorid;
                if (roleId.equals("2")) {
                    subcontractorid = User.getInstance().getSubcontractorid();
                } else if (roleId.equals("6") || roleId.equals("7") || roleId.equals("9")) { //这几个角色使用 child 那个 id
                    subcontractorid = User.getInstance().getSubcontractoridOfChild();
                } else { //其他身份获取的都是自己的分包id
                    subcontractorid = User.getInstance().getSubcontractorid();
                }
                // Uses the HTTPS server rather than serviceUrl, with fixed listType and sourceType
                // values. For role "7" the superiorId is the child subcontractor id read when
                // tapped.
                intent.putExtra(CommonWebViewActivity.URL_KEY, ChangeUrl.INSTANCE.getHttpsServer() + "/gomeetpc/resource/mobilewebpage/measuredQuantity/index.html?listType=0&sourceType=2&superiorId=" + subcontractorid);
                intent.putExtra(CommonWebViewActivity.TITLE_KEY, "实测实量");
                intent.putExtra("isNeedTitle", false);
                context.startActivity(intent);
            }
        };

        // This tile is left out whenever AppUtils.isIWorker(context) is true, before canAdd is
        // even asked, so there are two conditions for it to appear.
        if (!AppUtils.isIWorker(context)) {
            if (canAdd(fwhmk.name)) {
                list.add(fwhmk);
            }
        }

        ApplyPageDataModel staffManagement = new ApplyPageDataModel();//巡检管理
        staffManagement.image = R.drawable.group_xunjianguanli;
        staffManagement.name = "巡检管理";
        staffManagement.listener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MobclickAgent.onEvent(context, "GroupPatrolManagement", "集团巡检管理");
                Intent intent = new Intent(context, CommonWebViewActivity.class);
                // Reads the group server and the user id at tap time, so the URL follows the
                // current ChangeUrl setting rather than the value fixed in serviceUrl.
                intent.putExtra(CommonWebViewActivity.URL_KEY, ChangeUrl.INSTANCE.getGroupHttpServer() + "/appPage/patrolManagement/index.html?id=" + User.getInstance().getUserId());
                intent.putExtra(CommonWebViewActivity.TITLE_KEY, "巡检管理");
                intent.putExtra("isNeedTitle", false);
                context.startActivity(intent);
            }
        };
        if (canAdd(staffManagement.name)) {
            list.add(staffManagement);
        }

        ApplyPageDataModel mobilePatrol = new ApplyPageDataModel(); //移动巡更
        mobilePatrol.image = R.drawable.group_mobile_patrol;
        mobilePatrol.name = "移动巡更";
        mobilePatrol.listener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Starts the activity with no extras, so anything it needs about the user must
                // come from elsewhere.
                Intent intent = new Intent(context, GroupMobilePatrolActivity.class);
                context.startActivity(intent);
            }
        };
        if (canAdd(mobilePatrol.name)) {
            list.add(mobilePatrol);
        }

        // Put even when empty, for instance if isIWorker hides the measurement tile and canAdd
        // rejects the other two.
        map.put("方法管理", list);
        return map;
    }

    /**
     * Builds only the query string, starting with "?", and callers append it to a base URL with no
     * query of its own. Example: deviceType "6001" with company id "123" gives
     * "?deviceType=6001&companyId=123". The values are concatenated without URL encoding.
     */
    public static String getInformation(String deviceType) {
        return "?deviceType=" + deviceType + "&companyId=" + getCurrId();
    }

    /**
     * Returns the company id used in the web tile queries, choosing by role. Only roles "6", "7"
     * and "9" change the result; "2" and every other role both return getSubcontractorid.
     */
    public static String getCurrId() {
        String roleId = User.getInstance().getRoleId();
        // equals is called on roleId itself, so a null role id throws NullPointerException here
        // and in the measurement tile's listener.
        if (roleId.equals("2")) {
            return User.getInstance().getSubcontractorid();
        } else if (roleId.equals("6") || roleId.equals("7") || roleId.equals("9")) { //这几个角色使用 child 那个 id
            return User.getInstance().getSubcontractoridOfChild();
        } else { //其他身份获取的都是自己的分包id
            return User.getInstance().getSubcontractorid();
        }
    }
}
