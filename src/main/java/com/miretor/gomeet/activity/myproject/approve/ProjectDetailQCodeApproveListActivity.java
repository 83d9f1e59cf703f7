/*
 * Shows a project's QR code and id in a header above a pull-to-refresh list of pending approval
 * requests for that project, and lets the user approve or refuse each request. loadData posts the
 * project id and the user's subcontractor id, turns the result array into MyData rows and hands
 * them to the adapter. A row's approve button opens one of two dialogs, depending on whether the
 * request is for a superior manager or a contractor. Each dialog sends state "1" (agree) or "2"
 * (refuse) in a background task, then reloads the list on success. The shared User guide step
 * links this screen to an onboarding flow. Step 6 shows an overlay and moves the step to 7, and at
 * step 7 the back key is swallowed.
 */
package com.miretor.gomeet.activity.myproject.approve;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.zxing.WriterException;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.miretor.gomeet.R;
import com.miretor.gomeet.activity.SubscribeActivity;
import com.miretor.gomeet.activity.myproject.ProjectScopeActivity;
import com.miretor.gomeet.adapter.basequickadapter.BaseAdapterHelper;
import com.miretor.gomeet.adapter.basequickadapter.QuickAdapter;
import com.miretor.gomeet.base.BaseActivity;
import com.miretor.gomeet.dialog.EditYesOrNoDialog;
import com.miretor.gomeet.domain.User;
import com.miretor.gomeet.utils.BarCodeUtil;
import com.miretor.gomeet.utils.GuideUtils;
import com.miretor.gomeet.utils.JsonUtils;
import com.miretor.gomeet.utils.WebOkHttpApi;
import com.miretor.gomeet.utils.WebUtil;
import com.miretor.gomeet.view.MyLoadingDialog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.client.ClientProtocolException;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 项目详情二维码界面
 */
public class ProjectDetailQCodeApproveListActivity extends BaseActivity {
    /**
     * Overwritten in initData from the "projectId" intent extra, which is null if the extra is
     * absent. It is sent as the projectId field of every list request.
     */
    private String projectId = "";// 工程id
    private PullToRefreshListView listView;
    private View headerView;
    private ImageView iv_qcode;
    private TextView projectIdShow;
    /**
     * The adapter is built around the first instance of this list. Each successful load assigns a
     * fresh ArrayList here and pushes it to the adapter through replaceAll.
     */
    private List<MyData> list;
    private QuickAdapter<MyData> mAdapater;
    /**
     * Points at the scope field of the contractor dialog opened most recently, so onActivityResult
     * and the dialog buttons read and write that dialog's field.
     */
    private TextView et_range;
    /**
     * Assigned inside the expression that creates the guide, so the anonymous subclass's
     * setListener can reach its own guide view through this field.
     */
    private GuideUtils guideUtils = null;//引导页

    /**
     * The order matters: initView attaches the header before initData, through initAdapter, calls
     * setAdapter. loadData runs only once the adapter exists, because its result handler calls
     * replaceAll on it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_project_detail_qcode_approvelist);
        buildTitleBar();
        initView();
        setListener();
        initData();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // While the guide is at step 7, back does nothing. The guide's next button, which
            // opens SubscribeActivity and finishes this screen, is then the way forward. All other
            // keys and steps use the default handling.
            if (User.getInstance().getGuideStep() == 7) {
                return true;
            }
            return super.onKeyDown(keyCode, event);
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    private void buildTitleBar() {
        TextView textView = (TextView) findViewById(R.id.center_view);
        textView.setText("承接二维码");
        findViewById(R.id.right_view).setVisibility(View.INVISIBLE);
    }

    /**
     * 初始化view
     */
    private void initView() {
        listView = (PullToRefreshListView) findViewById(R.id.lv_listview);
        // Inflated without a parent and then added as a list header, so it scrolls with the rows.
        headerView = LayoutInflater.from(this).inflate(R.layout.layout_projectdetail_qcode_header, null);
        TextView projectName = (TextView) headerView.findViewById(R.id.tv_projectname);
        projectName.setText(getIntent().getStringExtra("projectName"));
        iv_qcode = (ImageView) headerView.findViewById(R.id.iv_qcode);
        projectIdShow = (TextView) headerView.findViewById(R.id.project_id);
        // Added to the inner ListView returned by getRefreshableView, not to the pull-to-refresh
        // wrapper.
        listView.getRefreshableView().addHeaderView(headerView);
    }

    /**
     * 初始化data
     */
    private void initData() {
        projectId = getIntent().getStringExtra("projectId");
        projectIdShow.setText("工程id：" + projectId);
        // Tapping the id line copies projectId as plain text labelled "projectId" and confirms
        // with a toast.
        projectIdShow.setOnClickListener(view -> {
            ClipboardManager cm = (ClipboardManager) ProjectDetailQCodeApproveListActivity.this
                    .getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData mClipData = ClipData.newPlainText("projectId", projectId);
            cm.setPrimaryClip(mClipData);
            if (cm.hasPrimaryClip()) {
                ClipData.Item item = cm.getPrimaryClip().getItemAt(0);
                item.getText();
            }
            showToastMsgShort("工程id已复制");
        });
        try {
            // The QR image is built from the "QRcode" extra at size 180. If encoding throws
            // WriterException, the error is only logged and the image stays empty.
            iv_qcode.setImageBitmap(BarCodeUtil.createQRCode(getIntent().getStringExtra("QRcode"), 180));
        } catch (WriterException e) {
            e.printStackTrace();
        }
        initAdapter();
        loadData();
        // Only at guide step 6: show the approval guide overlay, wire its next button, and advance
        // to step 7.
        if (User.getInstance().getGuideStep() == 6) {
            (guideUtils = new GuideUtils(mContext, R.layout.layout_lead_projectdetail_approve) {
                @Override
                public void setListener() {
                    guideUtils.getViewGuide().findViewById(R.id.tv_nextbtn)
                            .setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    //跳转
                                    Intent subscribeIntent = new Intent(ProjectDetailQCodeApproveListActivity.this.mContext, SubscribeActivity.class);
                                    ProjectDetailQCodeApproveListActivity.this.startActivity(subscribeIntent);
                                    ProjectDetailQCodeApproveListActivity.this.overridePendingTransition(R.anim.push_bottom_in, 0);

                                    ProjectDetailQCodeApproveListActivity.this.finish();
                                }
                            });
                }
            }).setListener();
            // Set right after the overlay is shown, so the back-key block in onKeyDown applies
            // from this point.
            User.getInstance().setGuideStep(7);
        }
    }

    /**
     * 设置监听
     */
    private void setListener() {
        // Only pulling down from the top triggers a reload. loadData ends the refresh indicator
        // both on a null response and at the end of its result handling.
        listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                loadData();
            }
        });
    }

    /**
     * Called once from initData. The null check keeps the same adapter if this is ever called
     * again, while list is still replaced.
     */
    private void initAdapter() {
        list = new ArrayList<>();
        if (mAdapater == null) {
            mAdapater = new QuickAdapter<MyData>(ProjectDetailQCodeApproveListActivity.this, R.layout.layout_projectdetail_qcode_approvelist_item, list) {
                @Override
                protected void convert(BaseAdapterHelper helper, final MyData item) {
                    // An undertakeMonitor of "2" labels the name as superior (上级), and any other
                    // value, null included, labels it subordinate (下级). realNameState "02" selects
                    // the verified icon, orange text and 已实名. loadData defaults realNameState to
                    // "" rather than null.
                    helper.setText(R.id.tv_contractName, ("2".equals(item.undertakeMonitor) ? "上级：" : "下级：") + item.contractName)
                            .setText(R.id.tv_contractPhone, item.contractPhone)
                            .setImageResource(R.id.image_type, item.realNameState.equals("02") ? R.drawable.open_person_real : R.drawable.un_open_person_real)
                            .setTextColor(R.id.text_type, Color.parseColor(item.realNameState.equals("02") ? "#FE9531" : "#727272"))
                            .setText(R.id.text_type, item.realNameState.equals("02") ? "已实名" : "未实名");
                    helper.setOnClickListener(R.id.tv_approve, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Only role id "3" may approve; every other role gets a no-permission
                            // toast. For that role, undertakeMonitor "2" leads to the
                            // superior-manager dialog, and anything else to the contractor dialog
                            // with pay and scope.
                            if (User.getInstance().getRoleId().equals("3")) {
                                if ("2".equals(item.undertakeMonitor)) {
                                    approveUpContractorShow(item.contractName, item.subProjectId);
                                } else {
                                    approveContractorShow(item.projectName, item.contractName, item.subProjectId);
                                }

                            } else {
                                showToastMsgShort("对不起，您无审批权限");
                            }
                        }
                    });
                }
            };
        }
        listView.setAdapter(mAdapater);
    }

    /**
     * 审批上级经理提示框
     *
     * @param contractName contract
     */
    private void approveUpContractorShow(String contractName, String subProjectId) {
        // Confirm sends state "1" and refuse sends "2". netApproverUpmodi takes state first and
        // subProjectId second.
        showCustomAlertDialog("确定" + contractName + "成为上级经理吗？", "确定",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        netApproverUpmodi("1", subProjectId);
                    }
                }, "拒绝", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        netApproverUpmodi("2", subProjectId);
                    }
                });
    }

    /**
     * Builds a fresh dialog view on each call and re-points the et_range field at its scope field,
     * so a scope picked in ProjectScopeActivity lands in this dialog.
     */
    private void approveContractorShow(final String projectName, final String contractName, final String subProjectId) {
        final View view = LayoutInflater.from(this).inflate(R.layout.layout_contractor_approve, null);
        ((TextView) view.findViewById(R.id.tv_projectname)).setText(projectName);
        ((TextView) view.findViewById(R.id.tv_contractName)).setText(contractName);
        et_range = ((TextView) view.findViewById(R.id.et_range));
        et_range.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, ProjectScopeActivity.class);
                // Uses request code 2. onActivityResult fills the scope only when the result code
                // is 3.
                startActivityForResult(intent, 2);
            }
        });
        final EditText et_pay = (EditText) view.findViewById(R.id.et_pay);
        EditYesOrNoDialog.getDialog(this, view, "通过", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // An empty pay field sends "0.0". Input "12" parses to 12.0 and "" + a sends
                // "12.0". Unparsable text shows a toast and returns before any request is sent.
                String payG = et_pay.getText().toString();
                Double a = 0.0;
                if (!TextUtils.isEmpty(payG)) {
                    try {
                        a = Double.parseDouble(payG);
                    } catch (NumberFormatException e) {
                        showToastMsgShort("请输入正确的金额");
                        return;
                    }
                }
                String value;
                // A blank or whitespace-only scope falls back to "综合组". Otherwise the trimmed text
                // is sent.
                if (TextUtils.isEmpty(et_range.getText().toString().trim())) {
                    value = "综合组";
                } else {
                    value = et_range.getText().toString().trim();
                }
                netApproverContractor(subProjectId, "" + a, value, "1");
            }
        }, "拒绝", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The refuse path parses pay and scope the same way, so invalid pay text also
                // blocks a refusal. It differs only in sending state "2".
                String payG = et_pay.getText().toString();
                Double a = 0.0;
                if (!TextUtils.isEmpty(payG)) {
                    try {
                        a = Double.parseDouble(payG);
                    } catch (NumberFormatException e) {
                        showToastMsgShort("请输入正确的金额");
                        return;
                    }
                }
                String value;
                if (TextUtils.isEmpty(et_range.getText().toString().trim())) {
                    value = "综合组";
                } else {
                    value = et_range.getText().toString().trim();
                }
                netApproverContractor(subProjectId, "" + a, value, "2");
            }
        }).show();
    }

    /**
     * 审批上级经理
     *
     * @param subProjectId 项目id
     * @param state        审批状态 1同意，2拒绝
     */
    private void netApproverUpmodi(final String state, final String subProjectId) {
        // Posts subProjectId and state as form fields to updateMonitorApprove/v2. Protocol and IO
        // exceptions are logged and turned into a null result, which onPostExecute reports as a
        // network error.
        AsyncTask<Void, Void, String> task = new AsyncTask<Void, Void, String>() {
            private MyLoadingDialog mDialog;

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                mDialog = new MyLoadingDialog(mContext);
                mDialog.setTitle("请稍等");
                mDialog.setMessage("正在刷新数据");
                mDialog.setCanceledOnTouchOutside(false);
                mDialog.show();
            }

            @Override
            protected String doInBackground(Void... params) {
                try {
                    Map<String, String> map = new HashMap<>();
                    map.put("subProjectId", subProjectId);
                    map.put("state", state);
                    return WebUtil.doPost("subproject/subcontractor/updateMonitorApprove/v2", map);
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
                mDialog.dismiss();
                if (s == null) {
                    showToastMsgShort("网络异常，请检查网络");
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    // entry is read before the code is checked, so a reply without entry goes to
                    // the JSON error path, which toasts and reloads. Code 1 reloads the list.
                    // Every code shows entry's respMsg.
                    int respCode = getRespCode(jsonObject);
                    JSONObject entry = jsonObject.getJSONObject("entry");
                    if (respCode == 1) {
                        loadData();
                        showToastMsgShort(entry.getString("respMsg"));
                    } else {
                        showToastMsgShort(entry.getString("respMsg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    showToastMsgShort("数据异常，请刷新重试");
                    loadData();
                }

            }
        };
        task.execute();
    }

    /**
     * 审批申请承接
     *
     * @param subProjectId 项目id
     * @param state        审批状态 1同意，2拒绝
     */
    private void netApproverContractor(final String subProjectId, final String projectPay,
                                       final String projectScope, final String state) {
        // Sends the four values as a JSON body to updateManageApproval/v4. This method catches no
        // exceptions itself, and a null reply is reported as a network error.
        AsyncTask<Void, Void, String> task = new AsyncTask<Void, Void, String>() {
            private MyLoadingDialog mDialog;

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                mDialog = new MyLoadingDialog(mContext);
                mDialog.setTitle("请稍等");
                mDialog.setMessage("正在刷新数据");
                mDialog.setCanceledOnTouchOutside(false);
                mDialog.show();
            }

            @Override
            protected String doInBackground(Void... params) {
                Map<String, Object> map = new HashMap<>();
                map.put("subProjectId", subProjectId);
                map.put("projectPay", projectPay);
                map.put("projectScope", projectScope);
                map.put("state", state);
                return WebOkHttpApi.doPostJson("subproject/subcontractor/updateManageApproval/v4", map);
            }

            @Override
            protected void onPostExecute(String s) {
                super.onPostExecute(s);
                mDialog.dismiss();
                if (s == null) {
                    showToastMsgShort("网络异常，请检查网络");
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    // Unlike netApproverUpmodi, the code is read directly with getInt, so a
                    // missing respCode goes to the JSON error branch, which toasts and reloads.
                    int respCode = jsonObject.getInt("respCode");
                    JSONObject entry = jsonObject.getJSONObject("entry");
                    if (respCode == 1) {
                        loadData();
                        showToastMsgShort(entry.getString("respMsg"));
                    } else {
                        showToastMsgShort(entry.getString("respMsg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    showToastMsgShort("数据异常，请刷新重试");
                    loadData();
                }

            }
        };
        task.execute();
    }

    /**
     * 加载数据
     */
    private void loadData() {
        // Each call opens its own modal loading dialog. A pull-to-refresh and a reload after an
        // approval can therefore overlap, each with its own dialog.
        AsyncTask<Void, Void, String> task = new AsyncTask<Void, Void, String>() {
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
                try {
                    Map<String, String> map = new HashMap<>();
                    map.put("projectId", projectId);
                    // The subcontractor id comes from User's getSubcontractoridOfChild, not from
                    // the intent.
                    map.put("subcontractorId", User.getInstance().getSubcontractoridOfChild());
                    return WebUtil.doPost("subproject/subcontractor/queryWailApprovalSubproject/v2", map);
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
                mDialog.dismiss();
                if (s == null) {
                    showToastMsgShort("网络异常，请检查网络");
                    listView.onRefreshComplete();
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    int respCode = jsonObject.getInt("respCode");
                    JSONObject entry = jsonObject.getJSONObject("entry");
                    if (respCode == 1) {
                        // Rows are built into a new list and swapped into the adapter only after
                        // the whole array has parsed. A JSON error partway through leaves the rows
                        // on screen unchanged.
                        list = new ArrayList<>();
                        JSONArray jsonArray = entry.getJSONArray("result");
                        int length = jsonArray.length();
                        for (int i = 0; i < length; i++) {
                            MyData myData = new MyData();
                            JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                            myData.undertakeMonitor = JsonUtils.getJsonValue(jsonObject1, "undertakeMonitor", null);
                            myData.projectName = JsonUtils.getJsonValue(jsonObject1, "projectName", null);
                            myData.subProjectId = JsonUtils.getJsonValue(jsonObject1, "subProjectId", null);
                            myData.subcontractorId = JsonUtils.getJsonValue(jsonObject1, "subcontractorId", null);
                            myData.contractName = JsonUtils.getJsonValue(jsonObject1, "contractName", null);
                            myData.contractPhone = JsonUtils.getJsonValue(jsonObject1, "contractPhone", null);
                            // Only realNameState defaults to "" here. The adapter calls equals on
                            // it, while the other fields default to null.
                            myData.realNameState = JsonUtils.getJsonValue(jsonObject1, "realNameState", "");
                            list.add(myData);
                        }
                        mAdapater.replaceAll(list);
                    } else {
                        // A code other than 1 keeps the current rows and shows the server's
                        // message.
                        showToastMsgShort(entry.getString("respMsg"));
                    }
                } catch (JSONException e) {
                    // A malformed reply is only logged, with no toast. The refresh indicator is
                    // still stopped below.
                    e.printStackTrace();
                }
                listView.onRefreshComplete();
            }
        };
        task.execute();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result code of 3 for request code 2 is accepted. The chosen "projectScope" is
        // written into the scope field of the most recently opened contractor dialog.
        if (resultCode == 3 && requestCode == 2) {
            et_range.setText(data.getStringExtra("projectScope"));
        }
    }

    /**
     * Holds one pending request as read from the result array in loadData. undertakeMonitor "2"
     * marks a superior-manager request, which decides both the row label and which approval dialog
     * opens.
     */
    class MyData {
        public String projectName;
        public String contractName;
        public String contractPhone;
        public String subProjectId;
        public String subcontractorId;
        public String undertakeMonitor;
        // 是否实名 02已实名
        public String realNameState;
    }
}
