/*
 * Shows a confirmation that asks the user to check the address passed in the "email" extra, with
 * the address coloured through an HTML font tag; the submit view just closes the screen.
 */
package com.miretor.gomeet.activity.mine;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.miretor.gomeet.R;
import com.miretor.gomeet.base.BaseActivity;

public class EmailSuccessActivity extends BaseActivity {

    private TextView tv_message;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_mine_emailsuccess);
        initView();
        initData();
    }

    private void initView() {
        tv_message = (TextView) findViewById(R.id.tv_message);
    }

    private void initData() {
        // The extra is joined into the markup unchanged; a missing extra appears as the text null.
        tv_message.setText(Html.fromHtml("请前往<font color=\"#FFB512\">" + getIntent().getStringExtra("email") + "</font>验证您的邮箱"));
    }

    public void myclick(View view) {
        switch (view.getId()) {
            case R.id.tv_submit:
                finish();
                break;
        }
    }

}
