/*
 * Shows the current phone number from the "mphone" extra and, on submit, passes it on as "phone"
 * to PhoneEditStepTwoActivity, then closes itself.
 */
package com.miretor.gomeet.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.miretor.gomeet.R;
import com.miretor.gomeet.base.BaseActivity;

/**
 * @Description:修改手机号第一步，告诉客户当前手机号
 */
public class PhoneEditStepOneActivity extends BaseActivity {
    private TextView tv_phone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_mine_phoneedit_stepone);
        buildTitleBar();
        initView();
        initData();
    }

    private void buildTitleBar(){
        ((TextView)findViewById(R.id.center_view)).setText("修改手机号");
        findViewById(R.id.right_view).setVisibility(View.INVISIBLE);
    }

    private void initData(){
        tv_phone.setText(getIntent().getStringExtra("mphone"));
    }

    private void initView(){
        tv_phone= (TextView) findViewById(R.id.tv_phone);

    }

    public void myclick(View view) {
        switch (view.getId()) {
            case R.id.tv_submit://下一步
                Intent intent =new Intent(PhoneEditStepOneActivity.this,PhoneEditStepTwoActivity.class);
                // The displayed number is trimmed before it is passed on, so the next screen gets
                // it without surrounding spaces.
                intent.putExtra("phone",tv_phone.getText().toString().trim());
                startActivity(intent);
                finish();
                break;
        }
    }
}
