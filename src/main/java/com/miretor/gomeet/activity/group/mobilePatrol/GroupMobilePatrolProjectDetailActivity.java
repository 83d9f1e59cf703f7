/*
 * Shows one patrol project on two pages with two tabs. It reads the role, project and date from
 * the launching Intent and passes them to two instances of the same fragment, one with page type
 * "0" and one with "1". Each fragment fetches and shows its own list. The tabs and the pager are
 * linked, so tapping a tab or swiping changes the page.
 */
package com.miretor.gomeet.activity.group.mobilePatrol;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.miretor.gomeet.R;
import com.miretor.gomeet.adapter.MyViewPageAdapter;
import com.miretor.gomeet.base.BaseActivity;
import com.miretor.gomeet.utils.UIComponerUtils;

import java.util.ArrayList;

public class GroupMobilePatrolProjectDetailActivity extends BaseActivity implements ViewPager.OnPageChangeListener {
    /**
     * initTitle fills these from the launching Intent, and each is null when its extra is absent;
     * the fragments receive the values held at that moment.
     */
    public String dataRoleId;
    public String projectId;
    public String queryDate;
    public String pageType = "0";

    private ViewPager viewpager;
    private TabLayout tablayout;
    private ArrayList<String> titleList = new ArrayList<>();
    private ArrayList<Fragment> viewList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_mobile_patrol_project_detail);
        initTitle();
    }

    public void initTitle() {
        findViewById(R.id.left_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        dataRoleId = getIntent().getStringExtra("dataRoleId");
        projectId = getIntent().getStringExtra("projectId");
        queryDate = getIntent().getStringExtra("queryDate");
        viewpager = (ViewPager) findViewById(R.id.viewpager);
        tablayout = (TabLayout) findViewById(R.id.tablayout);
        titleList.add("巡更部位");
        titleList.add("巡更人员");
        tablayout.setTabMode(TabLayout.MODE_FIXED); //设置TabLayout模式
        tablayout.addTab(tablayout.newTab().setText("巡更部位"));
        tablayout.addTab(tablayout.newTab().setText("巡更人员"));
        // The fragment treats page type "0" as the position list and any other value as the person
        // list; this order must match titleList.
        viewList.add(new GroupMobilePatrolProjectDetailFragment("0",dataRoleId,projectId,queryDate));
        viewList.add(new GroupMobilePatrolProjectDetailFragment("1",dataRoleId,projectId,queryDate));
        viewpager.setAdapter(new MyViewPageAdapter(getSupportFragmentManager(), titleList, viewList));
        // setupWithViewPager removes the existing tabs and recreates them from the adapter, so the
        // two tabs added above are replaced rather than doubled.
        tablayout.setupWithViewPager(viewpager, true);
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
        UIComponerUtils.postSetTabLine(this, tablayout, 17, 17);
        viewpager.addOnPageChangeListener(this);
    }

    /**
     * These pager callbacks are empty because each fragment loads its own data when resumed.
     */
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
