/*
 * Shows the details of one worker wage record received in the intent under "detailData". onCreate
 * inflates the layout and reads the record, then sets the title and fills a rounded white card.
 * The record must be read before initView runs, because initView returns early when the record is
 * null and leaves the card unfilled.
 */
package com.miretor.gomeet.activity.applywageslist;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.miretor.gomeet.R;
import com.miretor.gomeet.base.BaseActivity;
import com.miretor.gomeet.utils.DrawCorner;

public class OtherWagesImformationActivity extends BaseActivity{
    public OtherWageData detailData;
    public LinearLayout cardLin;
    public TextView wagesNum,expensesName,name,description,branchName,bankNumber,memo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_other_wages_imformation);
        initData();
        initTitle();
        initView();
    }

    public void initData() {
        // The result is null when the extra is absent, and the cast requires the sender to have
        // stored an OtherWageData here, as the list fragment's row click does.
        detailData = (OtherWageData) getIntent().getSerializableExtra("detailData");
    }

    public void initTitle(){
        TextView centerTitle = findViewById(R.id.center_view);
        centerTitle.setText("工人工资详情");
        // INVISIBLE rather than GONE keeps the right slot's space, so the centered title stays
        // where the layout places it.
        findViewById(R.id.right_view).setVisibility(View.INVISIBLE);
    }

    public void initView(){
        if (detailData == null) return;
        cardLin = findViewById(R.id.cardLin);
        // The card background is a drawable built in code with corner value 50 and white fill,
        // replacing any background set in the layout.
        cardLin.setBackground(DrawCorner.drawCorner(50, getResources().getColor(R.color.white)));
        wagesNum = findViewById(R.id.wagesNum);
        wagesNum.setText("￥"+detailData.amount);
        expensesName = findViewById(R.id.expensesName);
        expensesName.setText(detailData.expensesName);
        name = findViewById(R.id.name);
        name.setText(detailData.workerName);
        description = findViewById(R.id.description);
        description.setText(detailData.description);
        branchName = findViewById(R.id.branchName);
        branchName.setText(detailData.branchName);
        bankNumber = findViewById(R.id.bankNumber);
        bankNumber.setText(detailData.bankCardNumber);
        memo = findViewById(R.id.memo);
        memo.setText(detailData.remark);
    }
}
