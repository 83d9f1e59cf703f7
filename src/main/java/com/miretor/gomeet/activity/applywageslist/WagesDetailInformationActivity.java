/*
 * Shows one worker's wage row, passed in as a serialized WagesDetailData under the intent extra
 * "detailData". onCreate must call initData before initView, because initView reads the holder.
 * When the extra is absent, only the title is set and the layout keeps its default text.
 */
package com.miretor.gomeet.activity.applywageslist;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.miretor.gomeet.R;
import com.miretor.gomeet.base.BaseActivity;
import com.miretor.gomeet.utils.DrawCorner;

/**
 * 工资单详情信息
 */
public class WagesDetailInformationActivity extends BaseActivity {
    public LinearLayout cardLin;
    public TextView name;
    public TextView wagesNum;
    public TextView phoneNumber;
    public TextView jobType;
    public TextView idNumber;
    public TextView bankNumber;
    public TextView bankName;
    public TextView branchName;
    public TextView machineAttendance;
    public TextView workerTime;
    public TextView dailySalary;
    public TextView alreadlyPay;
    public TextView memo;

    public WagesDetailData detailData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wages_detail_information);
        initData();
        initTitle();
        initView();
    }

    public void initData() {
        // Yields null when the extra is missing or holds a different type name, and initView
        // checks for that.
        detailData = (WagesDetailData) getIntent().getSerializableExtra("detailData");
    }

    public void initTitle() {
        ((TextView) this.findViewById(R.id.center_view)).setText("工人工资详情");
        this.findViewById(R.id.right_view).setVisibility(View.INVISIBLE);
    }

    public void initView() {
        // With no data, no view is bound, so every field keeps the layout's own text.
        if (detailData == null) return;
        cardLin = findViewById(R.id.cardLin);
        cardLin.setBackground(DrawCorner.drawCorner(50, getResources().getColor(R.color.white)));
        name = findViewById(R.id.name);
        name.setText(detailData.workerName);
        wagesNum = findViewById(R.id.wagesNum);
        // The header amount is salaryPaid prefixed with the full-width yen sign.
        wagesNum.setText("￥" + detailData.salaryPaid);
        phoneNumber = findViewById(R.id.phoneNumber);
        phoneNumber.setText(detailData.workerPhone);
        jobType = findViewById(R.id.jobType);
        jobType.setText(detailData.jobType);
        idNumber = findViewById(R.id.idNumber);
        idNumber.setText(detailData.idNumber);
        bankNumber = findViewById(R.id.bankNumber);
        bankNumber.setText(detailData.bankCardNumber);
        bankName = findViewById(R.id.bankName);
        bankName.setText(detailData.bankName);
        branchName = findViewById(R.id.branchName);
        branchName.setText(detailData.branchName);
        machineAttendance = findViewById(R.id.machineAttendance);
        // String concatenation prints a null field as the text "null", so a field must be set
        // before the unit suffix is added here and in the lines below.
        machineAttendance.setText(detailData.attendanceDay + "天");
        workerTime = findViewById(R.id.workerTime);
        workerTime.setText(detailData.workOvertime + "天");
        dailySalary = findViewById(R.id.dailySalary);
        dailySalary.setText(detailData.dailySalary + "元/工天");
        alreadlyPay = findViewById(R.id.alreadlyPay);
        alreadlyPay.setText(detailData.salaryPaid + "元");
        memo = findViewById(R.id.memo);
        memo.setText(detailData.remark);
    }
}
