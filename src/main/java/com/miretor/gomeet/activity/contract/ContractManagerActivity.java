/*
 * Builds the contract menu at runtime. Each entry in NAMES becomes a row that opens
 * WorkerContractProjectListActivity with that entry's category code. A last fixed row opens
 * ContractCompanyManagerActivity.
 */
package com.miretor.gomeet.activity.contract;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.miretor.gomeet.R;
import com.miretor.gomeet.base.BaseActivity;
import com.miretor.gomeet.databinding.ContractManagerItemBinding;

/**
 * 电子合同：合同的分类入口。每一行打开 WorkerContractProjectListActivity，"type" 为该分类：
 * 1 工人合同，2/3 待签订/已签订的分包合同，4/5 待签订/已签订的分包商合同；最后一行是绑定企业。
 */
public class ContractManagerActivity extends BaseActivity {
    /**
     * Array order defines the type codes. Position i is sent as i + 1, so inserting a name shifts
     * every later code.
     */
    private static final String[] NAMES = {"工人合同", "待签订分包合同", "已签订分包合同", "待签订分包商合同", "已签订分包商合同"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contract_manager);
        findViewById(R.id.left_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        LinearLayout contractTypes = findViewById(R.id.contract_type_list);
        for (int i = 0; i < NAMES.length; i++) {
            Intent intent = new Intent(this, WorkerContractProjectListActivity.class);
            // Example: the third name, at index 2, is sent as "3". The extra is a string, not an
            // int.
            intent.putExtra("type", String.valueOf(i + 1));
            addRow(contractTypes, NAMES[i], intent);
        }
        addRow(contractTypes, "绑定企业", new Intent(this, ContractCompanyManagerActivity.class));
    }

    private void addRow(LinearLayout parent, String name, final Intent intent) {
        // With attachToParent set to true, the row is added to parent at once and does not need
        // adding again.
        ContractManagerItemBinding row = ContractManagerItemBinding.inflate(getLayoutInflater(), parent, true);
        row.managerName.setText(name);
        row.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each row's listener keeps its own Intent, built once in onCreate.
                startActivity(intent);
            }
        });
    }
}
