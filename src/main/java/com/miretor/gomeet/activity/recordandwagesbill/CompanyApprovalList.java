/*
 * Shows the visitor applications waiting for approval in one project and lets the user pass or
 * refuse each one. The project id comes from the launching intent, and loadData posts it to the
 * server and rebuilds the shared list that the adapter displays. onResume calls loadData, so the
 * list is reloaded every time the screen returns to the front. Tapping a row opens a dialog where
 * the expiry date of the temporary identity can be changed before the row's model is sent by
 * applyAgree or applyRefuse, each followed by a reload. The list, adapter and refresh layout are
 * created in initView, which onCreate runs before the first onResume, so they exist before any
 * loadData callback touches them.
 */
package com.miretor.gomeet.activity.recordandwagesbill;

import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.miretor.gomeet.R;
import com.miretor.gomeet.base.BaseActivity;
import com.miretor.gomeet.dialog.DialogUtils;
import com.miretor.gomeet.domain.User;
import com.miretor.gomeet.global.CodeContants;
import com.miretor.gomeet.utils.DateToStringUtils;
import com.miretor.gomeet.utils.JsonUtils;
import com.miretor.gomeet.utils.WebOkHttpApi;
import com.miretor.gomeet.view.CustomDialog;
import com.miretor.gomeet.view.MyLoadingDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CompanyApprovalList extends BaseActivity {
    RecyclerView recyclerView;
    CompanyApprovalAdapter companyApprovalAdapter;
    /**
     * Backing list handed to the adapter in initView; loadData clears and refills this same
     * instance, and the click handler reads rows from it by adapter position.
     */
    List<ApprovalItemDataModel> list;
    /**
     * Read once from the intent extra "projectId" and sent with every request; if the extra is
     * absent it stays null and is put into the request maps as null.
     */
    String projectId;

    //下滑刷新
    SwipeRefreshLayout swipeRefreshLayout;


    /**
     * Handles a row tap with a dialog showing the tapped model's current expiry date. The first
     * listener opens a date picker that can change that date, "通过" submits status "2" and "拒绝"
     * submits status "3" for the same row.
     */
    protected CompanyApprovalAdapter.OnItemClickLiener onItemClickLiener=new CompanyApprovalAdapter.OnItemClickLiener() {
        @Override
        public void onItemClickLiener(final int position) {
            showCustomAlertDialog("临时人员身份失效时间："+list.get(position).getVisitorTermOfValidity(),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            DialogUtils.showDatePicker(CompanyApprovalList.this, new DialogUtils.DatePickerDialogResultListener() {
                                @Override
                                public void doResult(String time) {
                                    // Today's date is formatted as yyyy-MM-dd so it can be passed
                                    // to compareDateStr as a string alongside the picked value.
                                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                                    Date date=new Date();
                                    String dateString=simpleDateFormat.format(date);
                                    // Any result other than CodeContants.DATE_COMPARE_REVESE
                                    // accepts the pick, and the other branch's toast refuses a
                                    // date before today. On acceptance the dialog text is
                                    // rewritten through the static CustomDialog.mCustomDialog with
                                    // dashes turned to dots, so a pick shaped yyyy-MM-dd is shown
                                    // as yyyy.MM.dd while the model keeps the dashed form.
                                    if(DateToStringUtils.compareDateStr(dateString, time) != CodeContants.DATE_COMPARE_REVESE) {
                                        CustomDialog.mCustomDialog.setMessage("临时人员身份失效时间："+time.replace("-", "."));
                                        // Writing into the model held in the list is what carries
                                        // the new date to the server, because applyAgree and
                                        // applyRefuse read getVisitorTermOfValidity from this same
                                        // object.
                                        list.get(position).setVisitorTermOfValidity(time);
                                    }  else {
                                        showToastMsgShort("选择日期不能小于当天日期");
                                    }
                                }
                            });
                        }
                    },
                    "通过",
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                                                   //通过
                            applyAgree("2",list.get(position));
                            // The reload is started right after the submit task rather than from
                            // its callback; since AsyncTask.execute runs tasks one at a time on a
                            // shared background thread by default, the submit request is sent
                            // before the reload's query.
                            loadData();
                        }
                    },
                    "拒绝",
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            //拒绝
                            applyRefuse("3",list.get(position));
                            // Same order as the pass button: the refuse request is queued first
                            // and the reload after it.
                            loadData();
                        }
                    }
            );
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_company_approval_list);
        buildTitle();
        initView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Loading here also covers the first display after onCreate, so onCreate does not load on
        // its own.
        loadData();
    }

    /**
     * Fills the shared title bar; the right view is hidden with INVISIBLE, so it keeps its space
     * in the layout.
     */
    private void buildTitle() {
        TextView centerView = (TextView) findViewById(R.id.center_view);
        centerView.setText("新的来访审批");
        View rightView = findViewById(R.id.right_view);
        rightView.setVisibility(View.INVISIBLE);
    }

    private void initView() {
        projectId=getIntent().getStringExtra("projectId");
        list = new ArrayList<>();
        recyclerView = (RecyclerView) findViewById(R.id.recycleView);
        companyApprovalAdapter = new CompanyApprovalAdapter(this, list);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL); //设置纵向布局
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(companyApprovalAdapter);
        // Clicks arrive with the adapter position, which the handler uses directly as an index
        // into list.
        companyApprovalAdapter.setOnItemClickLiener(onItemClickLiener);

        //设置下滑刷新
        swipeRefreshLayout =(SwipeRefreshLayout)findViewById(R.id.swipeRefreshLayout);
        // A pull-down runs the same loadData, and the spinner is stopped at the start of that
        // task's onPostExecute whatever the result.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadData();
            }
        });
    }


    /**
     * 查询项目内待审核的来访信息
     */
    public void loadData() {
        // Each call starts a new task with its own loading dialog, shown on the UI thread before
        // the request and dismissed as soon as a result arrives.
        new AsyncTask<Void, Void, String>() {
            private MyLoadingDialog mDialog;

            protected void onPreExecute() {
                super.onPreExecute();
                mDialog = new MyLoadingDialog(CompanyApprovalList.this);
                mDialog.setTitle("请稍等");
                mDialog.setMessage("正在刷新数据");
                mDialog.show();
            }

            @Override
            protected String doInBackground(Void... params) {
                Map<String, Object> map = new HashMap<>();
                map.put("projectId",projectId);
                // A null return is reported in onPostExecute as a network error.
                return WebOkHttpApi.doPostJson("guest/all/queryGuestSubcontractorApplyByProject/v2", map);
            }

            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);
                mDialog.dismiss();
                swipeRefreshLayout.setRefreshing(false);
                if(result==null){
                    showToastMsgShort("网络异常，请检查网络");
                }else {
                    try {
                        // The list is emptied and the adapter told before respCode is checked.
                        list.clear();
                        companyApprovalAdapter.upDate(list);
                        JSONObject jsonObject = new JSONObject(result);
                        int respCode = jsonObject.getInt("respCode");
                        // entry is required even when respCode is not 1. If it is missing,
                        // getJSONObject throws and the catch below logs it and shows a toast.
                        JSONObject entry = jsonObject.getJSONObject("entry");

                        // Only respCode 1 fills the list; any other code leaves it empty and shows
                        // entry.respMsg, and a missing respMsg also ends in the catch.
                        if (respCode == 1) {
                            list.clear();
                            // A missing result array throws before any row is added. If a later
                            // row fails to parse, the rows added so far stay in list but upDate is
                            // not called again.
                            JSONArray jsonArray = entry.getJSONArray("result");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject object = jsonArray.getJSONObject(i);
                                ApprovalItemDataModel model = new ApprovalItemDataModel();
                                // JsonUtils.getJsonValue is given "" as the default for every
                                // field, so keys absent from a row reach the submit methods as
                                // empty strings through the model's getters.
                                model.setProjectId(JsonUtils.getJsonValue(object, "projectId", ""));
                                model.setProjectName(JsonUtils.getJsonValue(object, "projectName", ""));
                                model.setVisitorId(JsonUtils.getJsonValue(object, "visitorId", ""));
                                model.setIdNumber(JsonUtils.getJsonValue(object, "idNumber", ""));
                                model.setVisitorName(JsonUtils.getJsonValue(object, "visitorName", ""));
                                model.setVisitorJob(JsonUtils.getJsonValue(object, "visitorJob", ""));
                                model.setVisitorPhone(JsonUtils.getJsonValue(object, "visitorPhone", ""));
                                model.setVisitorTermOfValidity(JsonUtils.getJsonValue(object, "visitorTermOfValidity", ""));
                                model.setVisitorReason(JsonUtils.getJsonValue(object, "visitorReason", ""));
                                model.setVisitorPhoto(JsonUtils.getJsonValue(object, "visitorPhoto", ""));
                                model.setProposerId(JsonUtils.getJsonValue(object, "proposerId", ""));
                                list.add(model);
                            }
                            //刷新数据
                            companyApprovalAdapter.upDate(list);
                            //下滑关闭
                            swipeRefreshLayout.setRefreshing(false);
                    } else {
                        showToastMsgShort(entry.getString("respMsg"));
                    }
                    }catch (JSONException e){
                        // A malformed response is logged and reported with a toast.
                        e.printStackTrace();
                        showToastMsgShort("出现异常");
                    }
                }
            }
        }.execute();
    }

    /**
     * 同意
     */
    public void applyAgree(final String applyStatus,final ApprovalItemDataModel model) {
        // Sends the whole model back with the caller's applyStatus (2 from the pass button), plus
        // projectId and the subcontractor id from the User singleton. It posts to the same
        // endpoint as applyRefuse; only the status, the dialog text and the success toast differ.
        new AsyncTask<Void, Void, String>() {
            private MyLoadingDialog mDialog;

            protected void onPreExecute() {
                super.onPreExecute();
                mDialog = new MyLoadingDialog(CompanyApprovalList.this);
                mDialog.setTitle("请稍等");
                mDialog.setMessage("正在提交审核结果");
                mDialog.show();
            }

            @Override
            protected String doInBackground(Void... params) {
                Map<String, Object> map = new HashMap<>();
                map.put("visitorId",model.getVisitorId());
                map.put("applyStatus",applyStatus);
                map.put("visitorName",model.getVisitorName());
                map.put("idNumber",model.getIdNumber());
                map.put("visitorJob",model.getVisitorJob());
                map.put("visitorPhoto",model.getVisitorPhoto());
                map.put("visitorPhone",model.getVisitorPhone());
                map.put("visitorTermOfValidity",model.getVisitorTermOfValidity());
                map.put("visitorReason",model.getVisitorReason());
                map.put("projectId",projectId);
                //设置分包商id
                map.put("subcontractorId", User.getInstance().getSubcontractorid());
                map.put("proposerId",model.getProposerId());
                //设置提交数据的url
               return WebOkHttpApi.doPostJson("guest/subcontractor/applyGuestVisitor/v1", map);
            }

            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);
                mDialog.dismiss();
                if(result==null){
                    showToastMsgShort("网络异常，请检查网络");
                }else {
                    try {
                        //判断是否成功
                        JSONObject jsonObject = new JSONObject(result);
                        int respCode = jsonObject.getInt("respCode");
                        // entry is read before respCode is checked, so a reply without entry
                        // throws even on success; here a JSONException is only logged and no toast
                        // is shown, unlike loadData.
                        JSONObject entry = jsonObject.getJSONObject("entry");
                        if (respCode == 1) {
                            showToastMsgShort("审核已通过");
                        } else {
                            showToastMsgShort(entry.getString("respMsg"));
                        }
                    }catch (JSONException e){
                        e.printStackTrace();

                    }
                }
            }
        }.execute();
    }



    /**
     * 拒绝
     */
    public void applyRefuse(final String applyStatus,final ApprovalItemDataModel model) {
        // Builds the same payload as applyAgree, with applyStatus 3 from the refuse button, but
        // catches any Exception so a failure while building or posting returns null instead of
        // ending the background work with an error.
        new AsyncTask<Void, Void, String>() {
            private MyLoadingDialog mDialog;

            protected void onPreExecute() {
                super.onPreExecute();
                mDialog = new MyLoadingDialog(CompanyApprovalList.this);
                mDialog.setTitle("请稍等");
                mDialog.setMessage("请稍等");
                mDialog.show();
            }
            @Override
            protected String doInBackground(Void... params) {
                try {
                    Map<String, Object> map = new HashMap<>();
                    map.put("visitorId",model.getVisitorId());
                    map.put("applyStatus",applyStatus);
                    map.put("visitorName",model.getVisitorName());
                    map.put("idNumber",model.getIdNumber());
                    map.put("visitorJob",model.getVisitorJob());
                    map.put("visitorPhoto",model.getVisitorPhoto());
                    map.put("visitorPhone",model.getVisitorPhone());
                    map.put("visitorTermOfValidity",model.getVisitorTermOfValidity());
                    map.put("visitorReason",model.getVisitorReason());
                    map.put("projectId",projectId);
                    //设置分包商id
                    map.put("subcontractorId", User.getInstance().getSubcontractorid());
                    map.put("proposerId",model.getProposerId());
                    return WebOkHttpApi.doPostJson("guest/subcontractor/applyGuestVisitor/v1", map);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return null;
            }
            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);
                mDialog.dismiss();
                // Both null and an empty body count as a server failure here, whereas applyAgree
                // only checks for null.
                if (result != null && !"".equals(result)) {
                    try {
                        JSONObject loginObj = new JSONObject(result);
                        // The code is read through getRespCode inherited from BaseActivity rather
                        // than getInt as in the other tasks.
                        int loginCode = getRespCode(loginObj);
                        JSONObject entry = loginObj.getJSONObject("entry");
                        if (loginCode == 1) {
                            showToastMsgShort("审核已拒绝");
                        } else {
                            showToastMsgShort(entry.getString("respMsg"));
                        }
                    } catch (JSONException e) {
                        // Malformed replies are only logged, so the user sees no message in that
                        // case.
                        e.printStackTrace();
                    }
                } else {
                    showToastMsgShort("访问服务器失败");
                }

            }
        }.execute();

    }


}
