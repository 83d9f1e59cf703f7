/*
 * Shows two tabs of WaitPatrolFragment for one project, built with "0" and "1" as their second
 * argument, in a ViewPager tied to a TabLayout. The right title button opens CaptureActivity with
 * request code 2. A non-empty scanned value then opens CommonWebViewActivity at that address with
 * managerId appended, and this screen closes. A result code of 102 is passed to both fragments so
 * each can react to it.
 */
package com.miretor.gomeet.activity.apply.mobilepatrol;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.miretor.gomeet.R;
import com.miretor.gomeet.activity.utilsactivity.CommonWebViewActivity;
import com.miretor.gomeet.adapter.MyViewPageAdapter;
import com.miretor.gomeet.base.BaseActivity;
import com.miretor.gomeet.domain.User;
import com.miretor.gomeet.global.CodeContants;
import com.miretor.gomeet.impl.scanqrcodeimpl.ScanQRcodeObtainValueImpl;
import com.miretor.gomeet.utils.CaptureActivity;
import com.miretor.gomeet.utils.UIComponerUtils;

import java.util.ArrayList;

/**
 * Description:移动巡更列表
 **/
public class MobilePatrolManagementListActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

    public ViewPager viewpager;
    public TabLayout tablayout;
    /**
     * title集合
     */
    public ArrayList<String> titleList = new ArrayList<>();
    /**
     * fragment集合
     */
    public ArrayList<Fragment> viewList = new ArrayList<>();
    /**
     * Read from the intent and handed to both fragments.
     */
    public String projectId;
    public WaitPatrolFragment waitPatrolFragment;
    /**
     * Same fragment class as the first tab; the "1" argument passed below is the only difference.
     */
    public WaitPatrolFragment patrolRecordFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mobile_patrol_management_list);
        initTitle();
    }

    public void initTitle() {
        ((TextView) findViewById(R.id.center_view)).setText("移动巡更");
        findViewById(R.id.left_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.right_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //扫描二维码
                Intent intent = new Intent(mContext, CaptureActivity.class);
                intent.putExtra("from_where_activity", CodeContants.INTENT_SCANCODE_OBTAIN_VALUE);
                // Request code 2 is matched in onActivityResult to recognise the scan result.
                startActivityForResult(intent, 2);
            }
        });
        projectId = getIntent().getStringExtra("projectId");
        viewpager = (ViewPager) findViewById(R.id.viewpager);
        tablayout = (TabLayout) findViewById(R.id.tablayout);
        //标签添加
        titleList.add("待巡更");
        titleList.add("巡更记录");
        tablayout.setTabMode(TabLayout.MODE_FIXED);
        // setupWithViewPager below rebuilds the tabs from the pager adapter, so these two tabs are
        // replaced by the adapter's pages.
        tablayout.addTab(tablayout.newTab().setText(titleList.get(0)));
        tablayout.addTab(tablayout.newTab().setText(titleList.get(1)));
        //待巡更
        waitPatrolFragment = new WaitPatrolFragment(projectId, "0");
        viewList.add(waitPatrolFragment);
        //巡更记录
        patrolRecordFragment = new WaitPatrolFragment(projectId, "1");
        viewList.add(patrolRecordFragment);

        //数据适配器
        viewpager.setAdapter(new MyViewPageAdapter(getSupportFragmentManager(), titleList, viewList));
        tablayout.setupWithViewPager(viewpager, true);
        //Tab切换监听
        tablayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        //修改tablayout的下划线宽度
        UIComponerUtils.postSetTabLine(MobilePatrolManagementListActivity.this, tablayout, 17, 17);
        //设置页面改变事件
        viewpager.addOnPageChangeListener(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // This is checked against the result code only, whatever the request code, and the same
        // arguments go to both fragments.
        if (resultCode == 102) {//刷新数据
            waitPatrolFragment.onActivityResult(requestCode, resultCode, data);
            patrolRecordFragment.onActivityResult(requestCode, resultCode, data);
        }
        if (requestCode == 2 && resultCode == ScanQRcodeObtainValueImpl.OK) {//扫描二维码后
            // The scanned text is read from the extra "OBTAIN_VALUE_KEY".
            String result = data.getStringExtra("OBTAIN_VALUE_KEY");
            if (!TextUtils.isEmpty(result)) {//二维码有效
                Intent intent = new Intent(this, CommonWebViewActivity.class);
                String request_url = result;
                // Picks the separator so managerId becomes the first or an added query parameter.
                // For example, "a" becomes "a?managerId=<id>", and "a?b=1" becomes
                // "a?b=1&managerId=<id>".
                if (result.contains("?")) {
                    request_url += "&";
                } else {
                    request_url += "?";
                }
                request_url += "managerId=" + User.getInstance().getSubcontractorid();
                intent.putExtra(CommonWebViewActivity.URL_KEY, request_url);
                intent.putExtra(CommonWebViewActivity.TITLE_KEY, "移动巡更");
                intent.putExtra("isNeedTitle", false);
                startActivity(intent);
            } else {
                showToastMsgShort("无效二维码");
            }
            // Runs after both a valid and an invalid scan, so this list screen closes either way.
            finish();
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

}
