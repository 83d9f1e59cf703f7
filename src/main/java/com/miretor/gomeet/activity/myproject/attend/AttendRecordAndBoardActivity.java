/*
 * Hosts two pages, an attendance record list and an attendance board, in a ViewPager linked to a
 * TabLayout. Identifiers and a project status read from the launching Intent are kept in fields
 * and exposed through getters for the page fragments to read. Selecting the board tab tells the
 * board fragment to reload, and paging shows or hides an end-project button that opens a report
 * screen. A shared title list in TemporaryValueUtils is replaced on each creation and emptied on
 * each resume.
 */
package com.miretor.gomeet.activity.myproject.attend;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.miretor.gomeet.R;
import com.miretor.gomeet.activity.attend.ReportFormAttendEndProjectActivity;
import com.miretor.gomeet.activity.myproject.attend.fragment.AttendBoardFragment;
import com.miretor.gomeet.activity.myproject.attend.fragment.AttendRecordFragment;
import com.miretor.gomeet.base.BaseActivity;
import com.miretor.gomeet.global.TemporaryValueUtils;
import com.miretor.gomeet.utils.UIComponerUtils;

import java.util.ArrayList;

public class AttendRecordAndBoardActivity extends BaseActivity implements ViewPager.OnPageChangeListener{

    private ViewPager viewpager;
    private TabLayout tablayout;
    private ArrayList<String> titleList = new ArrayList<>();
    private ArrayList<Fragment> viewList = new ArrayList<>();

    private TextView tv_endproject;

    private String subProjectId = "";
    private String projectId = "";
    /**
     * Defaults to "01" and is reset to "01" in onCreate whenever the extra is missing or empty.
     */
    private String projectStatus = "01";

    public String getProjectStatus() {
        return projectStatus;
    }

    public String getSubProjectId() {
        return subProjectId;
    }

    public String getProjectId() {
        return projectId;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_project_attends);
        subProjectId = getIntent().getStringExtra("subProjectId");
        projectId = getIntent().getStringExtra("projectId");
        // Normalised to "" so onPageSelected's empty check and the extra passed to the report
        // screen never see null; subProjectId gets no such default.
        projectId = TextUtils.isEmpty(projectId) ? "" : projectId;

        projectStatus = getIntent().getStringExtra("projectStatus");
        projectStatus = TextUtils.isEmpty(projectStatus) ? "01" : projectStatus;

        initView();
        initData();
        // Runs after initData, so each creation of this screen starts with a fresh list; onResume,
        // which also runs after the first onCreate, then empties it.
        TemporaryValueUtils.listTitles = new ArrayList<>();
    }

    @Override
    protected void onResume() {
        super.onResume();
        TemporaryValueUtils.listTitles.clear();
    }

    private void initView() {
        viewpager = (ViewPager) findViewById(R.id.viewpager);
        tablayout = (TabLayout) findViewById(R.id.tablayout);

        tv_endproject = findViewById(R.id.tv_endproject);
    }

    private void initData() {

        titleList.add("考勤记录");
        titleList.add("考勤看板");
        tablayout.setTabMode(TabLayout.MODE_FIXED);
        tablayout.addTab(tablayout.newTab().setText("考勤记录"));
        tablayout.addTab(tablayout.newTab().setText("考勤看板"));
        viewList.add(new AttendRecordFragment());
        viewList.add(new AttendBoardFragment());
        // Title and fragment lists share indices: position 0 is the record page, position 1 the
        // board.
        viewpager.setAdapter(new MyViewPageAdapter(getSupportFragmentManager(),titleList,viewList));
        // setupWithViewPager rebuilds the tabs from the adapter's page titles, so the tab text
        // comes from titleList and must match the string compared below.
        tablayout.setupWithViewPager(viewpager,true);
        tablayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Reloads only on selection; tapping the board tab again goes to onTabReselected,
                // which does nothing.
                if(tab.getText().equals("考勤看板")){
                    AttendBoardFragment.instance.loadData();
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        UIComponerUtils.postSetTabLine(this,tablayout,17,17);

        viewpager.addOnPageChangeListener(this);
    }

    @Override
    public void onPageScrolled(int position, float v, int i1) {

    }

    @Override
    public void onPageSelected(int position) {
        // Only acts when projectId is empty, which also means the report screen is opened with an
        // empty projectId; otherwise the button keeps whatever visibility it already has. Page 0
        // hides it and page 1 shows it. Nothing is called for the first page shown, so its start
        // state is the layout's.
        if(TextUtils.isEmpty(projectId)){
            tv_endproject.setVisibility(position==0 ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    /**
     * Dispatches on view id: the left title-bar view closes the screen and the end-project button
     * opens the report activity.
     */
    public void myclick(View view){
        switch (view.getId()){
            case R.id.left_view:
                finish();
                break;

            case R.id.tv_endproject:
                Intent intent = new Intent(this, ReportFormAttendEndProjectActivity.class);
                intent.putExtra("projectId",projectId);
                startActivity(intent);
                break;

        }
    }

    /**
     * Keeps the lists it is given, not copies; getCount follows fragmentList, so titleList needs
     * an entry for each fragment index.
     */
    public class MyViewPageAdapter extends FragmentPagerAdapter{

        private ArrayList<String> titleList;
        private ArrayList<Fragment> fragmentList;

        public MyViewPageAdapter(FragmentManager fm, ArrayList<String> titleList, ArrayList<Fragment> fragmentList) {
            super(fm);
            this.titleList = titleList;
            this.fragmentList = fragmentList;
        }

        @Override
        public Fragment getItem(int position) {
            return fragmentList.get(position);
        }

        @Override
        public int getCount() {
            return fragmentList.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titleList.get(position);
        }
    }

}
