/*
 * Shows the devices bound to one project in a list and lets the user bind, edit and unbind them on
 * the server. Each change is sent as a JSON POST from an AsyncTask. On success, loadData fetches
 * the whole list again and replaces the adapter's rows, so the screen follows the server rather
 * than patching rows locally. The add and edit dialogs share the machineType and attendanceType
 * fields: each dialog seeds them, its radio buttons overwrite them, and its confirm button reads
 * them. The projectId from the launching intent must be read before the first load, because every
 * request carries it.
 */
package com.miretor.gomeet.activity.myproject.projectinfo;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.miretor.gomeet.R;
import com.miretor.gomeet.activity.help.devicehelp.DeviceSNBindHelpActivity;
import com.miretor.gomeet.adapter.basequickadapter.BaseAdapterHelper;
import com.miretor.gomeet.adapter.basequickadapter.QuickAdapter;
import com.miretor.gomeet.base.BaseActivity;
import com.miretor.gomeet.dialog.EditYesOrNoDialog;
import com.miretor.gomeet.domain.User;
import com.miretor.gomeet.global.CodeContants;
import com.miretor.gomeet.impl.scanqrcodeimpl.ScanQRcodeObtainValueImpl;
import com.miretor.gomeet.utils.CaptureActivity;
import com.miretor.gomeet.utils.JsonUtils;
import com.miretor.gomeet.utils.WebOkHttpApi;
import com.miretor.gomeet.view.MyLoadingDialog;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DeviceBindActivity extends BaseActivity {
    private View emptyView;
    private QuickAdapter<MyData> mAdapter;
    /**
     * Rows last received from the server; loadData swaps in a new list on each successful load
     * instead of clearing this one.
     */
    private List<MyData> list;                        // 数据
    private List<MyData> listClearData = new ArrayList<>();
    /**
     * Scratch copy used by addData to hand the adapter a fresh list that holds the existing rows
     * plus one blank row.
     */
    private List<MyData> listTemp;
    private ListView listview;
    private TextView tv_submit;
    private int flag = 1;
    private String projectId;
    /**
     * Overwritten in initData by the intent's list, which is null when the launcher sends no
     * "joinCityList" extra.
     */
    private List<String> joinCityList = new ArrayList<>();

    /**
     * Serial-number box of the add dialog built most recently. It is kept as a field so
     * onActivityResult can write a scanned value into it, and it stays null until
     * showAddDeviceBindDialog has run once.
     */
    private EditText et_machineId;

    public String attendanceType = "1";//设备用途，1-考勤，2-培训

    /**
     * Entry/exit code shared between a dialog's radio buttons and its confirm callback. In the
     * list, "2" shows as in and "3" as out. "1" is the add dialog's starting value and what the
     * none button selects.
     */
    private String machineType = "";

    /**
     * One list row, built from a server record in loadData. Fields keep the server's string codes
     * as received. Any field may be null when the record lacks its key, except attendanceType,
     * which falls back to "1".
     */
    class MyData {
        public String projectId;
        public String machineId;
        /**
         * loadData sets this to the same serial number as machineId.
         */
        public String oldMachineId;
        public String machineType;
        public String floorNum;
        public String attendanceType;
        /**
         * Picks the online or offline icon in the row.
         */
        public boolean onlineStatus;
        /**
         * Rows from loadData get isOld "1". Rows made by addData keep the defaults "0" for both
         * flags.
         */
        public String isDelete = "0";
        public String isOld = "0";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_device_bind);
        // Falls back to 1 when the launcher sends no "flag" extra.
        flag = getIntent().getIntExtra("flag", 1);
        buildTitlebar();
        // initView must run before initAdaper, because initAdaper sets the adapter on the ListView
        // found there.
        initView();
        initData();
        initAdaper();
        // Runs last because it needs projectId from initData and the adapter built in initAdaper.
        loadData();
    }

    private void initData() {
        projectId = getIntent().getStringExtra("projectId");
        joinCityList = getIntent().getStringArrayListExtra("joinCityList");
    }

    private void buildTitlebar() {
        ((TextView) findViewById(R.id.tv_title)).setText("设备绑定");
        //向导第4步时隐藏返回按钮
        if (User.getInstance().getGuideStep() == 4) {
            // INVISIBLE rather than GONE, so the title bar keeps its layout with the button
            // hidden.
            findViewById(R.id.btn_return).setVisibility(View.INVISIBLE);
        }
        tv_submit = (TextView) findViewById(R.id.tv_submit);
        // This is only the starting label. loadData changes it once it knows whether any devices
        // are bound.
        tv_submit.setText("完成");
    }

    private void initView() {
        listview = (ListView) findViewById(R.id.lv_listview);
        View title = LayoutInflater.from(this).inflate(R.layout.list_item_devicebind_title, null);
        // The header is added before setAdapter in initAdaper; older Android versions require that
        // order for header views.
        listview.addHeaderView(title);

        // Inflated against the ListView to get layout parameters but not attached to it. The next
        // line adds it to the ListView's parent, because setEmptyView only shows or hides a view
        // that is already in the hierarchy.
        emptyView = LayoutInflater.from(this).inflate(R.layout.layout_no_message_default_center, listview, false);
        ((ViewGroup) listview.getParent()).addView(emptyView);//使emptyview显示
        listview.setEmptyView(emptyView);
    }

    private void initAdaper() {
        // The adapter starts empty and is filled by loadData. The null check keeps a repeated call
        // from replacing an adapter the ListView already holds.
        list = new ArrayList<MyData>();
        if (mAdapter == null) {
            mAdapter = new QuickAdapter<MyData>(DeviceBindActivity.this, R.layout.list_item_devicebind, list) {
                @Override
                protected void convert(BaseAdapterHelper helper, final MyData item) {
                    // Binds one row. Example: a row at adapter position 0 with machineType "3" and
                    // attendanceType "2" shows "1.", the out label and the training label. A
                    // machineType other than "2" or "3" leaves that cell blank, and any
                    // attendanceType other than "2" shows the attendance label. The minus icon
                    // asks for confirmation before unbinding.
                    helper.setOnClickListener(R.id.iv_minus, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            deleteMachine(item.machineId);
                        }
                    }).setImageResource(R.id.status, item.onlineStatus ? R.drawable.hardware_online : R.drawable.hardware_offline)
                            .setText(R.id.tv_num, helper.getPosition() + 1 + ".")
                            .setText(R.id.tv_deviceid, item.machineId)
                            .setText(R.id.tv_addressId, item.floorNum)
                            .setText(R.id.tv_useType, item.attendanceType.equals("2") ? "培训" : "考勤")
                            .setText(R.id.tv_machineType, "2".equals(item.machineType)
                                    ? "进" : ("3".equals(item.machineType) ? "出" : ""));

                    // Each of the three edit cells opens a dialog for one attribute and passes the
                    // row's other values along unchanged, so editMachine can send the full record.
                    helper.setOnClickListener(R.id.lin_addressId, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showEditFloorDialog(item.machineId, item.machineType, item.attendanceType);
                        }
                    });

                    helper.setOnClickListener(R.id.lin_machineType, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showEditMachineTypeDialog(item.machineId, item.machineType, item.floorNum, item.attendanceType);
                        }
                    });

                    helper.setOnClickListener(R.id.lin_useType, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showEditUseTypeDialog(item.machineId, item.machineType, item.floorNum, item.attendanceType);
                        }
                    });
                }
            };
            listview.setAdapter(mAdapter);
        }
    }

    /**
     * 在列表末尾追加一行空数据
     */
    public void addData() {
        // Copies the adapter's current rows into a new list and appends an empty MyData, so the
        // adapter gets a new list rather than one it already holds.
        listTemp = new ArrayList<>();
        listTemp.addAll(mAdapter.getData());// 全部数据
        listTemp.add(new MyData());
        mAdapter.replaceAll(listTemp);
    }

    /**
     * 确认后解绑指定设备
     */
    public void deleteMachine(final String machineId) {
        // Only the confirm button sends the unbind request; the cancel button has no listener and
        // just closes the dialog.
        showCustomAlertDialog("解绑后将不能通过该设备获取考勤数据,确定解绑？", "确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                deleteMachineNet(machineId);
            }
        }, "取消", null);
    }

    /**
     * 加载项目下的机器列表
     */
    private void loadData() {
        // onPreExecute and onPostExecute run on the UI thread, and doInBackground runs the
        // blocking POST off it. The modal loading dialog cannot be closed by touching outside it,
        // which blocks further taps until the response arrives.
        new AsyncTask<Void, Void, String>() {
            private MyLoadingDialog mDialog;

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                mDialog = new MyLoadingDialog(mContext);
                mDialog.setTitle("请稍等");
                mDialog.setMessage("正在刷新");
                mDialog.setCanceledOnTouchOutside(false);
                mDialog.show();
            }

            @Override
            protected String doInBackground(Void... params) {
                Map<String, Object> map = new HashMap<>();
                map.put("projectId", projectId);
                // The request body carries only the project id.
                return WebOkHttpApi.doPostJson("machine/faces/subcontractor/queryProjectBindMachines/v3", map);
            }

            @Override
            protected void onPostExecute(String s) {
                super.onPostExecute(s);
                mDialog.dismiss();
                // A null response is treated as a network failure: a toast is shown and the
                // current rows stay as they are.
                if (s == null) {
                    showToastMsgShort("网络异常，请检查网络");
                    return;
                } else {
                    try {
                        JSONObject object = new JSONObject(s);
                        // respCode is read from the top-level object and respMsg from "entry". A
                        // respCode of 1 is handled as success.
                        int respCode = object.getInt("respCode");
                        JSONObject jsonObject = object.getJSONObject("entry");
                        if (respCode == 1) {

                            // Building a new list means the response replaces the rows shown
                            // rather than being appended to them.
                            list = new ArrayList<>();
                            JSONArray result = jsonObject.getJSONArray("result");
                            int count = result.length();
                            for (int i = 0; i < count; i++) {
                                JSONObject object1 = result.getJSONObject(i);
                                MyData myData = new MyData();
                                myData.projectId = JsonUtils.getJsonValue(object1, "projectId", null);
                                myData.machineId = JsonUtils.getJsonValue(object1, "deviceSerialNo", null);
                                // Both ids are filled from the same "deviceSerialNo" key, so a
                                // freshly loaded row starts with them equal.
                                myData.oldMachineId = JsonUtils.getJsonValue(object1, "deviceSerialNo", null);
                                myData.machineType = JsonUtils.getJsonValue(object1, "machineType", null);
                                myData.floorNum = JsonUtils.getJsonValue(object1, "floorNum", null);
                                // A record without "useType" is treated as "1", the attendance
                                // use.
                                myData.attendanceType = JsonUtils.getJsonValue(object1, "useType", "1");
                                myData.onlineStatus = JsonUtils.getBooleanValue(object1, "onlineStatus", false);
                                myData.isDelete = "0";
                                myData.isOld = "1";
                                list.add(myData);
                            }
                            mAdapter.replaceAll(list);
                            // Example: a response with 3 records shows rows "1." to "3." and the
                            // label that leads to the permissions screen. An empty result shows
                            // the empty view and the finish label.
                            tv_submit.setText(list.size() > 0 ? "人员进出权限" : "完成");

                        } else {
                            //设置错误提示
                            showToastMsgShort(jsonObject.getString("respMsg"));
                        }
                    } catch (JSONException e) {
                        // A malformed response is only logged. The loading dialog is already
                        // dismissed and the rows are left unchanged.
                        e.printStackTrace();
                    }
                }
            }
        }.execute();
    }

    /**
     * 增加设备信息
     */
    private void addMachine(final String machineId, final String machineType, final String floorNum, final String attendanceType) {
        // Binds a new device with every attribute chosen in the add dialog, then reloads the list
        // on success.
        new AsyncTask<Void, Void, String>() {
            private MyLoadingDialog mDialog;

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                mDialog = new MyLoadingDialog(mContext);
                mDialog.setTitle("请稍等");
                mDialog.setMessage("正在刷新");
                mDialog.setCanceledOnTouchOutside(false);
                mDialog.show();
            }

            @Override
            protected String doInBackground(Void... params) {
                Map<String, Object> map = new HashMap<>();
                map.put("projectId", projectId);
                // The app's names map to the server's keys here: machineId goes out as
                // deviceSerialNo and attendanceType as useType.
                map.put("deviceSerialNo", machineId);
                map.put("machineType", machineType);
                map.put("floorNum", floorNum);
                map.put("useType", attendanceType);
                return WebOkHttpApi.doPostJson("machine/faces/subcontractor/insertProjectBindMachine/v5", map);
            }

            @Override
            protected void onPostExecute(String s) {
                super.onPostExecute(s);
                mDialog.dismiss();
                if (s == null) {
                    showToastMsgShort("网络异常，请检查网络");
                    return;
                } else {
                    try {
                        JSONObject object = new JSONObject(s);
                        int respCode = object.getInt("respCode");
                        JSONObject jsonObject = object.getJSONObject("entry");
                        if (respCode == 1) {
                            // The list is reloaded from the server instead of inserting the new
                            // row locally, so numbering and online status come from the server.
                            loadData();

                        } else if (respCode == 2119) {
                            //错误2119，提示语
                            showAlertDialogMessage(jsonObject.getString("respMsg"), "知道了", null);

                        } else if (respCode == 2111 || respCode == 2114) {
                            showAlertDialogMessage(jsonObject.getString("respMsg"), "知道了", null);

                        } else {
                            //设置错误提示
                            showToastMsgShort(jsonObject.getString("respMsg"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }.execute();
    }

    /**
     * 修改设备信息
     */
    private void editMachine(final String machineId, final String machineType, final String floorNum, final String attendanceType) {
        // Stops before any request when the serial is null or empty; TextUtils.isEmpty covers both
        // cases.
        if (TextUtils.isEmpty(machineId)) {
            showToastMsgShort("设备编号未填写");
            return;
        }
        new AsyncTask<Void, Void, String>() {
            private MyLoadingDialog mDialog;

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                mDialog = new MyLoadingDialog(mContext);
                mDialog.setTitle("请稍等");
                mDialog.setMessage("正在刷新");
                mDialog.setCanceledOnTouchOutside(false);
                mDialog.show();
            }

            @Override
            protected String doInBackground(Void... params) {
                Map<String, Object> map = new HashMap<>();
                map.put("projectId", projectId);
                map.put("deviceSerialNo", machineId);
                map.put("machineType", machineType);
                map.put("floorNum", floorNum);
                map.put("useType", attendanceType);
                // bindType "0" is what separates this call from deleteMachineNet, which posts
                // bindType "1" to the same endpoint.
                map.put("bindType", "0");
                return WebOkHttpApi.doPostJson("machine/faces/subcontractor/projectUnBindMachineOrUpdateInfo/v2", map);
            }

            @Override
            protected void onPostExecute(String s) {
                super.onPostExecute(s);
                mDialog.dismiss();
                if (s == null) {
                    showToastMsgShort("网络异常，请检查网络");
                    return;
                } else {
                    try {
                        JSONObject object = new JSONObject(s);
                        int respCode = object.getInt("respCode");
                        JSONObject jsonObject = object.getJSONObject("entry");
                        if (respCode == 1) {
                            // Reloading picks up the edited values; the row objects are never
                            // changed in place.
                            loadData();
                        } else if (respCode == 2111 || respCode == 2114) {
                            showAlertDialogMessage(jsonObject.getString("respMsg"), "知道了", null);

                        } else {
                            showToastMsgShort(jsonObject.getString("respMsg"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }.execute();
    }

    /**
     * 删除设备信息
     */
    private void deleteMachineNet(final String machineId) {
        // Sends only the project id, the serial number and bindType "1". Unlike editMachine, no
        // other attributes are sent.
        new AsyncTask<Void, Void, String>() {
            private MyLoadingDialog mDialog;

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                mDialog = new MyLoadingDialog(mContext);
                mDialog.setTitle("请稍等");
                mDialog.setMessage("正在刷新");
                mDialog.setCanceledOnTouchOutside(false);
                mDialog.show();
            }

            @Override
            protected String doInBackground(Void... params) {
                Map<String, Object> map = new HashMap<>();
                map.put("projectId", projectId);
                map.put("deviceSerialNo", machineId);
                map.put("bindType", "1");
                return WebOkHttpApi.doPostJson("machine/faces/subcontractor/projectUnBindMachineOrUpdateInfo/v2", map);
            }

            @Override
            protected void onPostExecute(String s) {
                super.onPostExecute(s);
                mDialog.dismiss();
                if (s == null) {
                    showToastMsgShort("网络异常，请检查网络");
                } else {
                    try {
                        JSONObject object = new JSONObject(s);
                        int respCode = object.getInt("respCode");
                        JSONObject jsonObject = object.getJSONObject("entry");
                        if (respCode == 1) {
                            // The unbound device disappears once the list is reloaded.
                            loadData();
                        } else {
                            showToastMsgShort(jsonObject.getString("respMsg"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }.execute();
    }

    /**
     * Handles clicks on the title bar, add, scan, submit and help views, dispatched by view id.
     */
    public void myclick(View v) {
        switch (v.getId()) {
            case R.id.btn_return:
                // Records a Umeng analytics event before leaving the screen.
                MobclickAgent.onEvent(this, "newProject", "新建工程");
                finish();
                break;
            case R.id.iv_add:
                showAddDeviceBindDialog();
                break;

            case R.id.iv_scanCode:
                Intent intent = new Intent(mContext, CaptureActivity.class);
                intent.putExtra("from_where_activity", CodeContants.INTENT_SCANCODE_OBTAIN_VALUE);
                // Request code 2 must match the check in onActivityResult.
                startActivityForResult(intent, 2);//设备扫二维码
                break;

            case R.id.tv_submit:
                MobclickAgent.onEvent(this, "newProject", "新建工程");
                //完成
                if (mAdapter.getData().size() > 0) {
                    Intent intent1 = new Intent(this, GatePermissionsManager.class);
                    intent1.putExtra("projectId", projectId);
                    startActivity(intent1);
                }
                finish();
                break;

            case R.id.lin_devicehelp:
                startActivity(new Intent(this, DeviceSNBindHelpActivity.class));
                break;


        }
    }

    /**
     * 添加设备对话框
     */
    private void showAddDeviceBindDialog() {
        // Resets the shared fields, so a new device starts with machineType "1" and attendanceType
        // "1" unless the user taps another button. Values left by an earlier edit dialog would
        // otherwise carry over.
        machineType = "1";
        attendanceType = "1";
        View layout_register = LayoutInflater.from(this).inflate(R.layout.layout_dialog_add_devicebind, null);
        // Stored in the field so a QR scan started while this dialog is open can fill it in.
        et_machineId = (EditText) layout_register.findViewById(R.id.et_machineId);//设备序列号
        final EditText et_addressId = (EditText) layout_register.findViewById(R.id.et_addressId);//区域

        //设置进出
        layout_register.findViewById(R.id.rbtn_in).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                machineType = "2";
            }
        });
        layout_register.findViewById(R.id.rbtn_out).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                machineType = "3";
            }
        });

        // The confirm callback reads machineType and attendanceType when the user taps confirm,
        // not when the dialog is built. The typed texts are trimmed before they are sent.
        EditYesOrNoDialog.getDialog(this, layout_register, "确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                addMachine(et_machineId.getText().toString().trim(), machineType, et_addressId.getText().toString().trim(), attendanceType);
            }
        }, "取消", null)
                .show();

        // Attaching these listeners after show() still works, because they only fire on later
        // taps.
        layout_register.findViewById(R.id.attendance).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                attendanceType = "1";
            }
        });
        layout_register.findViewById(R.id.train).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                attendanceType = "2";
            }
        });
    }

    /**
     * Reuses the add layout with the serial and entry/exit rows hidden. Only the area text comes
     * from the dialog; the other values are the row's, passed as final parameters.
     */
    private void showEditFloorDialog(final String machineId, final String machineType, final String attendanceType) {
        View layout_register = LayoutInflater.from(this).inflate(R.layout.layout_dialog_add_devicebind, null);
        layout_register.findViewById(R.id.lin_machineId).setVisibility(View.GONE);
        layout_register.findViewById(R.id.lin_machineType).setVisibility(View.GONE);

        final EditText et_addressId = (EditText) layout_register.findViewById(R.id.et_addressId);//区域
        EditYesOrNoDialog.getDialog(this, layout_register, "确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                editMachine(machineId, machineType, et_addressId.getText().toString().trim(), attendanceType);
            }
        }, "取消", null)
                .show();

    }

    /**
     * The parameter is named machineType_ so the field machineType can be seeded with it and then
     * changed by the radio buttons. floorNum and attendanceType stay the row's values. Example: a
     * row with "3" opens with out checked; tapping none sets the field to "1", and confirm sends
     * "1".
     */
    private void showEditMachineTypeDialog(final String machineId, String machineType_, final String floorNum, final String attendanceType) {
        machineType = machineType_;

        View layout_register = LayoutInflater.from(this).inflate(R.layout.layout_dialog_add_devicebind, null);
        // Any value other than "2" or "3" leaves both buttons unchecked here.
        if ("2".equals(machineType)) {
            RadioButton rbtn_in = (RadioButton) layout_register.findViewById(R.id.rbtn_in);
            rbtn_in.setChecked(true);
        } else if ("3".equals(machineType)) {
            RadioButton rbtn_out = (RadioButton) layout_register.findViewById(R.id.rbtn_out);
            rbtn_out.setChecked(true);
        }

        layout_register.findViewById(R.id.lin_machineId).setVisibility(View.GONE);
        layout_register.findViewById(R.id.lin_addressId).setVisibility(View.GONE);
        layout_register.findViewById(R.id.lin_userType).setVisibility(View.GONE);

        layout_register.findViewById(R.id.rbtn_in).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                machineType = "2";
            }
        });
        layout_register.findViewById(R.id.rbtn_out).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                machineType = "3";
            }
        });
        layout_register.findViewById(R.id.rbtn_none).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                machineType = "1";
            }
        });
        EditYesOrNoDialog.getDialog(this, layout_register, "确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                editMachine(machineId, machineType, floorNum, attendanceType);
            }
        }, "取消", null)
                .show();

    }

    /**
     * Works like showEditMachineTypeDialog but for use type. The field attendanceType is seeded
     * from attendanceType_ and changed by the buttons, while machineType, floorNum and machineId
     * stay the row's final parameters.
     */
    private void showEditUseTypeDialog(final String machineId, final String machineType, final String floorNum, String attendanceType_) {
        attendanceType = attendanceType_;

        View layout_register = LayoutInflater.from(this).inflate(R.layout.layout_dialog_add_devicebind, null);
        // Any value other than "1" or "2" leaves both buttons unchecked here.
        if ("1".equals(attendanceType)) {
            RadioButton attendance = (RadioButton) layout_register.findViewById(R.id.attendance);
            attendance.setChecked(true);
        } else if ("2".equals(attendanceType)) {
            RadioButton train = (RadioButton) layout_register.findViewById(R.id.train);
            train.setChecked(true);
        }


        layout_register.findViewById(R.id.lin_machineId).setVisibility(View.GONE);
        layout_register.findViewById(R.id.lin_addressId).setVisibility(View.GONE);
        layout_register.findViewById(R.id.lin_machineType).setVisibility(View.GONE);

        layout_register.findViewById(R.id.attendance).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                attendanceType = "1";
            }
        });
        layout_register.findViewById(R.id.train).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                attendanceType = "2";
            }
        });
        EditYesOrNoDialog.getDialog(this, layout_register, "确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                editMachine(machineId, machineType, floorNum, attendanceType);
            }
        }, "取消", null)
                .show();

    }

    /**
     * Puts the scanned value into the serial box of the add dialog built most recently. It depends
     * on et_machineId having been set by showAddDeviceBindDialog.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 2 && resultCode == ScanQRcodeObtainValueImpl.OK) {
            et_machineId.setText(data.getStringExtra("OBTAIN_VALUE_KEY"));
        }
    }
}
