/*
 * Offers a choice screen for a project's manual handling. The title-bar submit is hidden and made
 * unclickable, and tapping the person option opens NanjingDealActivity for the same project.
 */
package com.miretor.gomeet.activity.myproject.projectinfo;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.miretor.gomeet.base.BaseActivity;
import com.miretor.gomeet.databinding.ActivityDealDataTypeChoiceBinding;

public class DealDataTypeChoiceActivity extends BaseActivity {

    private ActivityDealDataTypeChoiceBinding binding;
    private String projectId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityDealDataTypeChoiceBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Passed on unchanged to NanjingDealActivity; it is null if the launching intent had no
        // projectId extra.
        projectId = getIntent().getStringExtra("projectId");

        binding.title.tvTitle.setText("手动处理");
        binding.title.tvSubmit.setVisibility(View.INVISIBLE);
        binding.title.tvSubmit.setClickable(false);

        //个人
        binding.person.setOnClickListener(v -> {
            Intent intent = new Intent(DealDataTypeChoiceActivity.this, NanjingDealActivity.class);
            intent.putExtra("projectId", projectId);
            startActivity(intent);
        });
    }
}
