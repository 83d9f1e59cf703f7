/*
 * Shows the registration audit screen. Its only behaviour is the return button, which finishes the
 * activity and goes back to the previous screen.
 */
package com.miretor.gomeet.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;

import com.miretor.gomeet.R;
import com.miretor.gomeet.base.BaseActivity;

/**
 * 注册审批页面
 */
public class RegisterAuditActivity extends BaseActivity {
    private ImageButton btnReturn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_wor_sign_audit);
        btnReturn = findViewById(R.id.btn_return);
        // Finishing is the only action on this screen.
        btnReturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }
}
