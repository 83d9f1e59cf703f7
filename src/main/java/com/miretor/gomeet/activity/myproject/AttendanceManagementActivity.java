/*
 * Serves as the attendance-management hub for one project, opened with "projectId" and
 * "isAllowModify" extras. initView shows three entries only when isAllowModify is "1", and hides
 * them for any other value. attendanceClick sends each tap to a screen by view id, forwarding
 * projectId to every screen it opens.
 */
package com.miretor.gomeet.activity.myproject;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.miretor.gomeet.R;
import com.miretor.gomeet.activity.myproject.attendmanager.AttendManageListActivity;
import com.miretor.gomeet.activity.myproject.projectinfo.DeviceBindActivity;
import com.miretor.gomeet.activity.utilsactivity.ChoiceItemActivity;
import com.miretor.gomeet.base.BaseActivity;
import com.miretor.gomeet.utils.DrawCorner;
import com.umeng.analytics.MobclickAgent;

public class AttendanceManagementActivity extends BaseActivity {
    public String projectId;
    public String isAllowModify;
    public LinearLayout linearLayout;
    public LinearLayout attendManagerLin;
    public LinearLayout deviceBindLin;
    public TextView areaManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_attendance_management);
        projectId = getIntent().getStringExtra("projectId");
        // isAllowModify must be present, because initView calls equals on it and a missing extra
        // throws NullPointerException.
        isAllowModify = getIntent().getStringExtra("isAllowModify");
        initTitle();
        initView();
    }

    public void initView() {
        linearLayout = findViewById(R.id.linearLayout);
        linearLayout.setBackground(DrawCorner.drawCorner(10, getResources().getColor(R.color.white)));
        attendManagerLin = findViewById(R.id.attendManagerLin);
        deviceBindLin = findViewById(R.id.deviceBindLin);
        areaManager = findViewById(R.id.areaManager);
        if (isAllowModify.equals("1")) {
            attendManagerLin.setVisibility(View.VISIBLE);
            deviceBindLin.setVisibility(View.VISIBLE);
            areaManager.setVisibility(View.VISIBLE);
        }else {
            attendManagerLin.setVisibility(View.GONE);
            deviceBindLin.setVisibility(View.GONE);
            areaManager.setVisibility(View.GONE);
        }
    }

    /**
     * 初始化标题栏
     */
    public void initTitle() {
        ((TextView) (findViewById(R.id.tv_title))).setText("考勤管理");
        // INVISIBLE hides the submit action but keeps its space, so the title layout does not
        // shift.
        findViewById(R.id.tv_submit).setVisibility(View.INVISIBLE);
    }

    /**
     * Dispatches on the tapped view's id. An id not listed here does nothing.
     */
    public void attendanceClick(View v) {
        Intent intent = null;
        switch (v.getId()) {
            case R.id.attendManagerBind:
                // Logs an analytics event before opening the screen. Only this entry and device
                // binding log events.
                MobclickAgent.onEvent(this, "attendManagerBind", "班制绑定");
                intent = new Intent(this, ChoiceItemActivity.class);
                // Configures the shared choice screen with a title, a listener key, a right-arrow
                // flag, and the project and permission values.
                intent.putExtra("TITILE_KEY", "班制绑定");
                intent.putExtra("CHOICE_LISTENER_KEY", "attendManagerBind");
                intent.putExtra("IS_NEED_ARRAW_RIGHT_KEY", true);
                intent.putExtra("projectId", projectId);
                intent.putExtra("isAllowModify", isAllowModify);
                startActivity(intent);
                break;
            case R.id.attendManager:
                intent = new Intent(this, AttendManageListActivity.class);
                intent.putExtra("projectId", projectId);
                startActivity(intent);
                break;
            case R.id.deviceBind:
                //设备绑定
                MobclickAgent.onEvent(this, "DeviceBind", "设备绑定");
                intent = new Intent(this, DeviceBindActivity.class);
                intent.putExtra("projectId", projectId);
                intent.putExtra("flag", 0);
                startActivity(intent);
                break;
            case R.id.areaManager:
                intent = new Intent(this,AreaManagementActivity.class);
                intent.putExtra("projectId",projectId);
                startActivity(intent);
                break;
        }
    }
}
