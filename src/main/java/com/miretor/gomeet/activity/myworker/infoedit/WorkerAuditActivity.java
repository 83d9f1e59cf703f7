/*
 * Lets the user pick one of two audit outcomes for a single worker and sends that choice to the
 * server. The Intent extras supply the project, worker, subcontractor and audit type. onCreate
 * reads them first, because the title depends on the type. Tapping a row stores its index in
 * selectPosition and redraws the list, so only that row shows as checked. The submit id routes
 * through myclick to netUpdate, which posts the choice on a background task behind a loading
 * dialog. On success the screen finishes, and it first posts a WorkerDetailAuditEvent when the
 * type is "2".
 */
package com.miretor.gomeet.activity.myworker.infoedit;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.miretor.gomeet.R;
import com.miretor.gomeet.adapter.basequickadapter.BaseAdapterHelper;
import com.miretor.gomeet.adapter.basequickadapter.QuickAdapter;
import com.miretor.gomeet.base.BaseActivity;
import com.miretor.gomeet.domain.eventbusbean.WorkerDetailAuditEvent;
import com.miretor.gomeet.utils.WebUtil;
import com.miretor.gomeet.view.MyLoadingDialog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.client.ClientProtocolException;
import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 工人认证审核界面
 */
@SuppressWarnings("unused")
public class WorkerAuditActivity extends BaseActivity {
    private ListView lv_listview;
    private TextView tv_submit;
    private List<String> list;
    private QuickAdapter<String> mAdapter;
    /**
     * -1 means nothing has been chosen yet, and netUpdate refuses to submit while it stays -1.
     * After a tap it holds the row index, 0 or 1, into list.
     */
    private int selectPosition = -1;
    private String projectId = "";
    private String subcontractorId = ""; // 企业id
    private String workerId = ""; // 当前查看工人的id
    /**
     * "2" selects the exit-audit title and triggers the EventBus post after a successful submit.
     * Any other value, including null, gets the worker-audit title.
     */
    private String auditingType = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_workerdetail_audit);
        // initData must come before buildTitleBar, which reads auditingType. initView must come
        // before setListener and initAdaper, which both use lv_listview.
        initData();
        buildTitleBar();
        initView();
        setListener();
        initAdaper();
    }

    private void initData() {
        Intent intent = getIntent();
        projectId = intent.getStringExtra("projectId");
        workerId = intent.getStringExtra("workerId");
        subcontractorId = intent.getStringExtra("subcontractorId");
        // A missing extra replaces the "" default with null, and that null is later put into the
        // request map unchanged.
        auditingType = intent.getStringExtra("auditingType");
    }

    private void setListener() {
        lv_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selectPosition = position;
                // Redrawing every row makes convert recompare each position with selectPosition,
                // so at most one checkbox stays checked.
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    private void buildTitleBar() {
        TextView tv_title = findViewById(R.id.tv_title);
        if ("2".equals(auditingType)) {
            tv_title.setText("退场审核");
        } else {
            tv_title.setText("工人审核");
        }
        findViewById(R.id.tv_submit).setVisibility(View.VISIBLE);
    }

    private void initView() {
        lv_listview = findViewById(R.id.lv_listview);
        tv_submit = findViewById(R.id.tv_submit);
    }

    private void initAdaper() {
        list = new ArrayList<>();
        list.add("审核通过");
        list.add("审核不通过");
        // The guard creates and attaches the adapter only once.
        if (mAdapter == null) {
            mAdapter = new QuickAdapter<String>(this, R.layout.list_item_siglechoice_layout, list) {

                @Override
                protected void convert(BaseAdapterHelper helper, String item) {
                    // A row is checked only when its position equals selectPosition. For example,
                    // tapping row 1 sets selectPosition to 1, leaving row 0 unchecked and row 1
                    // checked.
                    helper.setChecked(R.id.cb_check, helper.getPosition() == selectPosition).setText(R.id.tv_content,
                            item);
                }
            };
            lv_listview.setAdapter(mAdapter);
        }
    }

    public void netUpdate() {
        if (selectPosition == -1) {
            showToastMsgShort("请选择");
            return;
        }
        new AsyncTask<Void, Void, String>() {
            MyLoadingDialog mDialog;

            protected void onPreExecute() {
                super.onPreExecute();
                mDialog = new MyLoadingDialog(mContext);
                mDialog.setTitle("请稍等");
                mDialog.setMessage("正在刷新数据");
                mDialog.show();
                // Submit stays unclickable while the request runs, so repeated taps cannot start a
                // second request. onPostExecute turns it back on.
                tv_submit.setClickable(false);
            }

            @Override
            protected String doInBackground(Void... params) {
                // The server parameter workerJson is a JSON array of objects, so the single map is
                // wrapped in a list and serialized as [{"projectId":…,"auditingStatus":…,…}].
                List<Map<String, String>> gson = new ArrayList<>();
                Map<String, String> map = new HashMap<>();
                map.put("projectId", projectId);
                map.put("workerId", workerId);
                map.put("type", auditingType);

                // Row 0 sends status "1" and row 1 sends "0". The "0" default is never used on its
                // own, because selectPosition was already checked against -1.
                String auditingStatus = "0";
                if (selectPosition == 0) {
                    // 审核通过
                    auditingStatus = "1";
                } else if (selectPosition == 1) {
                    // 审核不通过
                    auditingStatus = "0";
                }
                map.put("auditingStatus", auditingStatus);
                map.put("subcontractorId", subcontractorId);
                gson.add(map);
                Map<String, String> paramMap = new HashMap<String, String>();
                paramMap.put("workerJson", new Gson().toJson(gson));

                try {
                    return WebUtil.doPost("module/subcontractor/updateAuthWorkerEntre/v2", paramMap);
                } catch (ClientProtocolException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // A null result tells onPostExecute that the request threw, and it then shows the
                // network-error toast.
                return null;
            }

            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);
                mDialog.dismiss();
                tv_submit.setClickable(true);
                if (result == null) {
                    showToastMsgShort("网络异常，请检查网络");
                } else {
                    try {
                        JSONObject jsonObj = new JSONObject(result);
                        int respCode = getRespCode(jsonObj);
                        // respMsg is read from entry before respCode is checked. A response
                        // without entry or respMsg therefore lands in the JSONException branch
                        // even when respCode is 1.
                        JSONObject jsonObject = jsonObj.getJSONObject("entry");
                        String msg = jsonObject.getString("respMsg");
                        // A code of 1 is treated as success. Any other code shows the server's
                        // message and keeps the screen open.
                        if (respCode == 1) {
                            if (auditingType.equals("2")) {
                                EventBus.getDefault().post(new WorkerDetailAuditEvent());
                            }
                            finish();
                        } else {
                            showToastMsgShort(msg);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        showToastMsgShort("数据解析异常，请稍后重试");
                    }
                }
            }
        }.execute();
    }

    /**
     * Routes clicks by view id: the return button closes the screen, and the submit id starts
     * netUpdate. Other ids do nothing.
     */
    public void myclick(View view) {
        switch (view.getId()) {
            case R.id.btn_return:
                finish();
                break;
            case R.id.tv_submit:
                netUpdate();
                break;

        }
    }
}
