/*
 * Offers two contract-type choices, and each opens WorkerContractProjectListActivity with a
 * different "type" extra. This screen stays on the back stack, since neither handler calls finish.
 * The right-hand title-bar view is hidden.
 */
package com.miretor.gomeet.activity.contract;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.miretor.gomeet.R;
import com.miretor.gomeet.base.BaseActivity;

public class ChooseSignContractTypeActivity extends BaseActivity {

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_choose_sign_contract_type);
    // 设置标题
    TextView titleView = (TextView) this.findViewById(R.id.center_view);
    titleView.setText("选择合同类型");
    this.findViewById(R.id.right_view).setVisibility(View.INVISIBLE);

    findViewById(R.id.workerContractor).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        Intent intent = new Intent(ChooseSignContractTypeActivity.this,
            WorkerContractProjectListActivity.class);
        // Value "6" is the same type that AttachmentAdapter sends to the contract web view.
        intent.putExtra("type", "6");
        startActivity(intent);
      }
    });

    findViewById(R.id.teamContractor).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        Intent intent = new Intent(ChooseSignContractTypeActivity.this,
            WorkerContractProjectListActivity.class);
        // The team option differs only in sending "4".
        intent.putExtra("type", "4");
        startActivity(intent);
      }
    });
  }
}
