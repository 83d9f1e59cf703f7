/*
 * Shows one sub-project from the launching intent, lets the user edit its pay and pick a project
 * scope, then posts an approve or reject decision to the server. init fills the views from the
 * SharingContractData extra. onClick routes the two buttons into upData with state "1" or "2".
 * upData normalises the inputs and hands them to subManageApproval, which sends them. The scope
 * text comes back from ProjectScopeActivity through onActivityResult under request code 2 and
 * result code 3. A successful response closes the screen; any other response shows the server
 * message.
 */
package com.miretor.gomeet.activity.myproject;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.miretor.gomeet.R;
import com.miretor.gomeet.base.BaseActivity;
import com.miretor.gomeet.domain.SharingContractData;
import com.miretor.gomeet.utils.DownLoadAllTask;
import com.miretor.gomeet.utils.RequestBase;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description ：审批接收项目
 */

public class AcceptProjectWaitActivity extends BaseActivity implements View.OnClickListener {
    private TextView tvTitle;
    private TextView tvName;
    private TextView tvContractNanme;
    private TextView tvEnter;
    private TextView tvCancel;
    private EditText etPay;
    private SharingContractData mSharingContractData;
    private RelativeLayout rlParent;
    private TextView etRange, tvRange, range;

    private Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme is applied before super.onCreate and setContentView so the inflated layout
        // picks it up; below API 26 the activity keeps its default theme.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            setTheme(R.style.MYNoTranslucent);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.accept_project_wait_activity);
        init();
    }

    /**
     * Describe:获取传过来的值，初始化控件
     */
    private void init() {
        //获取传递过来的数据
        mSharingContractData = (SharingContractData) getIntent().getSerializableExtra("data");
        //控件初始化
        tvTitle = (TextView) findViewById(R.id.tv_accept_project_wait_activity_title);
        tvEnter = (TextView) findViewById(R.id.tv_accept_project_wait_activity_enter);
        tvCancel = (TextView) findViewById(R.id.tv_accept_project_wait_activity_cancel);
        tvName = (TextView) findViewById(R.id.tv_accept_project_wait_activity_name);
        tvContractNanme = (TextView) findViewById(R.id.tv_accept_project_wait_activity_company);
        rlParent = (RelativeLayout) findViewById(R.id.rl_accept_project_wait_activity_parent);
        etPay = (EditText) findViewById(R.id.et_accept_project_wait_activity_pay);
        etRange = (TextView) findViewById(R.id.et_accept_project_wait_activity_range);
        //赋值
        tvName.setText(mSharingContractData.getProjectName());
        // The launching intent must carry a SharingContractData under "data", because these
        // getters are called on it straight away.
        tvContractNanme.setText(mSharingContractData.getContractNanme());

        //将金额格式设置为自然数
        String pay = new DecimalFormat("#0").format(mSharingContractData.getProjectPay().doubleValue());
        // The pattern "#0" prints the pay with no decimals and rounds half-even, so 1234.56 shows
        // as 1235 and 0.4 shows as 0.
        etPay.setText(pay);
        tvEnter.setOnClickListener(this);
        tvCancel.setOnClickListener(this);
        rlParent.setOnClickListener(this);
    }

    /**
     * Describe  审批子项目接口
     */
    private void subManageApproval(String subProjectId, String projectPay, String projectScope, String state) {
        Map<String, String> map = new HashMap<>();
        map.put("subProjectId", subProjectId);
        map.put("projectPay", projectPay);
        map.put("projectScope", projectScope);
        //审批结果（1：通过 2：不通过）
        map.put("state", state);

        RequestBase requestBase = new RequestBase();
        requestBase.setMood(2);
        requestBase.setMap(map);
        requestBase.setUrl("subproject/manage/approvalV1");

        // The callback receives the raw response body; an empty string means the request produced
        // nothing and is reported as a network problem.
        new DownLoadAllTask(new DownLoadAllTask.DownLoadAllTaskCallBack2() {
            @Override
            public void getData(String json) {
                if (!TextUtils.isEmpty(json)) {
                    try {
                        JSONObject jsonObjectAll = new JSONObject(json);
                        int resCode = getRespCode(jsonObjectAll);
                        // entry is read before the code is checked, so a response without entry
                        // throws, only prints the trace and leaves the screen open, even when the
                        // code is 1.
                        JSONObject entry = jsonObjectAll.getJSONObject("entry");
                        // Code 1 closes the screen without setting a result for the caller.
                        if (resCode == 1) {
                            finish();
                        } else {
                            String respMsg = entry.getString("respMsg");
                            showToastMsgShort(respMsg);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    showToastMsgShort("网络异常,请保持网络畅通");
                }
            }
        }, this).execute(requestBase);
    }

    /**
     * Describe:设置点击事件
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Both buttons go through upData, so a rejection also submits the current pay and
            // scope.
            case R.id.tv_accept_project_wait_activity_enter:
                //提交数据
                upData("1");
                break;
            case R.id.tv_accept_project_wait_activity_cancel:
                upData("2");
                break;
            case R.id.rl_accept_project_wait_activity_parent:
                //点击空白隐藏键盘
                keyboardDown(view);
                break;
        }
    }

    /**
     * Describe  提交数据
     */
    private void upData(String state) {
        // The pay text is used as typed, without trimming; an empty field becomes 0.0.
        String pay = etPay.getText().toString();
        // A blank scope falls back to the fixed group name "综合组".
        String range = TextUtils.isEmpty(etRange.getText().toString().trim()) ? "综合组" : etRange.getText().toString().trim();
        Double payFinal = TextUtils.isEmpty(pay) ? 0.0 : Double.parseDouble(pay);
        if (TextUtils.isEmpty(pay) || payFinal == 0) {
            mSharingContractData.setProjectPay(0.0);
        } else {
            mSharingContractData.setProjectPay(payFinal);
        }
        // The Double is joined to an empty string, so typing "1500" sends "1500.0", and an empty
        // or "0" field sends "0.0".
        subManageApproval(mSharingContractData.getSubProjectId(), mSharingContractData.getProjectPay() + "", range, state);

    }

    /**
     * Describe:点击外部隐藏键盘
     */
    private void keyboardDown(View v) {
        //隐藏键盘
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hides the soft keyboard using the token of the tapped parent layout, which is in the
        // same window as the pay field.
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }

    /**
     * Describe  指定指点载体
     */
    public void myclick(View view) {
        // Only the scope view reacts; request code 2 is the one onActivityResult checks.
        switch (view.getId()) {
            case R.id.et_accept_project_wait_activity_range:
                startActivityForResult(new Intent(this, ProjectScopeActivity.class), 2);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //返回的结果
        if (resultCode == 3) {
            // Only request 2 with result code 3 is handled; the returned "projectScope" replaces
            // the scope text that upData later reads.
            switch (requestCode) {
                case 2:
                    //获取从ProjectScopeActivity传递过来的工程范围
                    String carrier = data.getStringExtra("projectScope");
                    etRange.setText(carrier);
                    break;
            }
        }

    }
}
