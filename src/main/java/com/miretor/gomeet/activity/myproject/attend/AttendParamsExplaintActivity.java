/*
 * Sets the layout, puts a fixed title into the centre title-bar view and hides the title bar's
 * right-hand button; no other behaviour is set up.
 */
package com.miretor.gomeet.activity.myproject.attend;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.miretor.gomeet.R;
import com.miretor.gomeet.base.BaseActivity;

public class AttendParamsExplaintActivity extends BaseActivity{

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_attendparams_explaint);

        buildTitlbar();
        initView();
    }

    private void buildTitlbar(){
        ((TextView)findViewById(R.id.center_view)).setText("考勤字段说明");

        findViewById(R.id.right_view).setVisibility(View.INVISIBLE);//不显示右侧按钮
    }

    private void initView(){

    }

}
