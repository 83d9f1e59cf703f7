/*
 * Shows a project's roster as two swipeable tabs, one for labour workers and one for managers,
 * backed by a ViewPager whose first page can be swapped between an in-progress fragment and an
 * ended fragment. When opened with a subcontractor id, the screen appends an entry to the shared
 * static list in TemporaryValueUtils and removes the newest entry when the user goes back. That
 * list drives a title strip of every stacked team screen. Tapping an earlier entry finishes all
 * screens stacked above it. onCreate reads the intent extras before initView and initData, because
 * initData needs the management fragment built from those extras.
 */
package com.miretor.gomeet.activity.myproject.myworkers;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.miretor.gomeet.R;
import com.miretor.gomeet.activity.myproject.myworkers.fragment.ManagementFragment;
import com.miretor.gomeet.activity.myproject.myworkers.fragment.ProjectDodingFragment;
import com.miretor.gomeet.activity.myproject.myworkers.fragment.ProjectEndFragment;
import com.miretor.gomeet.base.BaseActivity;
import com.miretor.gomeet.domain.TitleAttendData;
import com.miretor.gomeet.domain.User;
import com.miretor.gomeet.global.TemporaryValueUtils;
import com.miretor.gomeet.utils.AppResReadUtils;
import com.miretor.gomeet.utils.UIComponerUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class ProjectWorkersActivity extends BaseActivity {
    private ViewPager viewpager;
    private TabLayout tablayout;
    // 显示上面的标题

    private LinearLayout lin_titles;
    private ArrayList<String> titleList = new ArrayList<String>();// 标签
    private ArrayList<Fragment> viewList = new ArrayList<Fragment>(); // 里面放的Fragment

    /**
     * Set and read only by code outside this class.
     */
    public static boolean canChange;

    public ManagementFragment managementFragment;
    /**
     * Points at the most recently created instance, so other code can reach its fragments and
     * translate methods.
     */
    public static ProjectWorkersActivity instance;

    private String subProjectId = "";
    private String projectId = "";
    private String projectName = "";
    private String contraName = "";
    private String mSubcontractorId = "";// 记录当前班组的Id
    private String projectScope = "";//记录当前项

    /**
     * Both first-page fragments are created once up front, so translateEnd and translateDoing swap
     * the same two instances back and forth rather than building new ones.
     */
    public ProjectDodingFragment projectDodingFragment = new ProjectDodingFragment();
    public ProjectEndFragment projectEndFragment = new ProjectEndFragment();

    public ViewPager getViewpager() {
        return viewpager;
    }

    public String getSubProjectId() {
        return subProjectId;
    }

    public String getProjectId() {
        return projectId;
    }

    public String getProjectName() {
        return projectName;
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_project_workers);
        subProjectId = getIntent().getStringExtra("subProjectId");
        projectId = getIntent().getStringExtra("projectId");
        projectName = getIntent().getStringExtra("projectName");
        contraName = getIntent().getStringExtra("contraName");
        mSubcontractorId = getIntent().getStringExtra("subcontractorId");
        projectScope = getIntent().getStringExtra("projectScope");//当前项目工种
        // Built here, before initData runs, because initData places this fragment in the second
        // tab.
        managementFragment = new ManagementFragment(projectId, projectName, mSubcontractorId);

        instance = this;

        initView();
        initData();
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // While the guide is at step 14, back is consumed and ignored, so the screen
                // cannot be left mid-guide and its list entry stays in place.
                if (User.getInstance().getGuideStep() == 14) {
                    return true;
                }
                // Mirrors the back-button handling in myclick, so the shared title list shrinks by
                // one whichever way the user leaves.
                if (!TextUtils.isEmpty(mSubcontractorId) && TemporaryValueUtils.listTitlesProjectWorkersActivity.size() > 0) {
                    TemporaryValueUtils.listTitlesProjectWorkersActivity
                            .remove(TemporaryValueUtils.listTitlesProjectWorkersActivity.size() - 1);
                }
                return super.onKeyDown(keyCode, event);
        }
        // 其他按键不做处理
        return false;
    }

    /**
     * initView
     */
    private void initView() {
        viewpager = (ViewPager) findViewById(R.id.viewpager);
        tablayout = (TabLayout) findViewById(R.id.tablayout);
        lin_titles = (LinearLayout) findViewById(R.id.lin_titles);
    }

    private void initData() {

        titleList.add("劳务人员");
        titleList.add("管理人员");

        // setupWithViewPager removes these hand-added tabs and rebuilds them from the adapter's
        // getPageTitle, so the tab text really comes from titleList.
        tablayout.setTabMode(TabLayout.MODE_FIXED);
        tablayout.addTab(tablayout.newTab().setText("劳务人员"));
        tablayout.addTab(tablayout.newTab().setText("管理人员"));

        viewList.add(projectDodingFragment);
        viewList.add(managementFragment);

        // The adapter holds the same viewList object, so later clear and add calls on viewList
        // change the adapter's data directly.
        adapter = new MyViewPageAdapter(getSupportFragmentManager(), titleList, viewList);
        viewpager.setAdapter(adapter);
        tablayout.setupWithViewPager(viewpager, true);

        // 设置tabLayout下划线长度
        UIComponerUtils.postSetTabLine(this, tablayout, 17, 17);

        // Only screens opened for a specific team join the shared title list. The list is created
        // lazily on first use and is shared by every stacked instance.
        if (!TextUtils.isEmpty(mSubcontractorId)){
            if (TemporaryValueUtils.listTitlesProjectWorkersActivity == null) {
                TemporaryValueUtils.listTitlesProjectWorkersActivity = new ArrayList<>();
            }
            TemporaryValueUtils.listTitlesProjectWorkersActivity.add(new TitleAttendData(contraName, mSubcontractorId, projectScope, this));//添加到集合中
        }
        initTitleView();

        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageSelected(int arg0) {
                // Page 1 is the managers tab, so an analytics event is logged only when that tab
                // comes into view.
                if (arg0 == 1) {
                    MobclickAgent.onEvent(ProjectWorkersActivity.this, "show_managers", "花名册管理人员");
                }
            }
        });

    }

    /**
     * 切换到已结束
     */
    public void translateEnd() {
        // notifyDataSetChanged in upData makes getItemPosition return POSITION_NONE for the
        // removed in-progress fragment, so the pager destroys page 0 and rebuilds it with the
        // ended fragment.
        viewList.clear();
        viewList.add(projectEndFragment);
        viewList.add(managementFragment);
        adapter.upData(viewList);
    }

    /**
     * 切换到正在进行时
     */
    public void translateDoing() {
        viewList.clear();
        viewList.add(projectDodingFragment);
        viewList.add(managementFragment);
        adapter.upData(viewList);
    }


    public class MyViewPageAdapter extends FragmentPagerAdapter {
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


        @Override
        public int getItemPosition(final Object object) {
            // A fragment still in the list reports its current index. A fragment that has been
            // swapped out reports POSITION_NONE, which is what forces the pager to rebuild that
            // page.
            if (object instanceof Fragment) {
                if (fragmentList.contains(object)) {
                    return fragmentList.indexOf(object);
                }
                return POSITION_NONE;
            }
            return super.getItemPosition(object);
        }

        @Override
        public long getItemId(int position) {
            // FragmentPagerAdapter tags fragments by this id. Using the fragment's hashCode gives
            // the replacement fragment a new tag, so the FragmentManager does not reattach the old
            // fragment at position 0.
            return fragmentList.get(position).hashCode();
        }

        /**
         * Needs initData to have created the adapter before translateEnd or translateDoing call
         * it.
         */
        public void upData(ArrayList<Fragment> fragmentList) {
            this.fragmentList = fragmentList;
            notifyDataSetChanged();
        }
    }

    public MyViewPageAdapter adapter;


    private void initTitleView() {
        int size = TemporaryValueUtils.listTitlesProjectWorkersActivity.size();
        for (int i = 0; i < size; i++) {
            View itemView = LayoutInflater.from(this).inflate(R.layout.layout_view_conractor_title, null);
            TextView tv_contractorName = (TextView) itemView.findViewById(R.id.tv_contractorName);
            TextView tv_proscope = (TextView) itemView.findViewById(R.id.tv_proscope);
            ImageView iv_image = (ImageView) itemView.findViewById(R.id.iv_image);

            // The entry for this screen's own team is dimmed and its icon hidden, marking it as
            // the current one.
            if (TextUtils.equals(mSubcontractorId, TemporaryValueUtils.listTitlesProjectWorkersActivity.get(i).subcontractorId)){
                tv_contractorName.setTextColor(AppResReadUtils.getXmlColor(getApplicationContext(), R.color.textcolor_alpha_70));
                tv_proscope.setTextColor(AppResReadUtils.getXmlColor(getApplicationContext(), R.color.textcolor_alpha_70));
                iv_image.setVisibility(View.GONE);
            }
            tv_contractorName.setText(TemporaryValueUtils.listTitlesProjectWorkersActivity.get(i).contractName);
            tv_proscope.setText("(" + TemporaryValueUtils.listTitlesProjectWorkersActivity.get(i).projectScope + ")");
            // The subcontractor id is stored as the view's tag, and the click handler reads it
            // back to find its place in the list.
            itemView.setTag(TemporaryValueUtils.listTitlesProjectWorkersActivity.get(i).subcontractorId);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String clickId = itemView.getTag().toString();
                    List<TitleAttendData> listByPostion = new ArrayList<>();
                    int choicePost = -1;

                    int mSize = TemporaryValueUtils.listTitlesProjectWorkersActivity.size();
                    // Collects every entry after the matching one. For example, with a list of A,
                    // B, C, tapping A sets choicePost to 0, collects B and C, finishes their
                    // screens and removes them, leaving only A. Tapping the last entry collects
                    // nothing.
                    for (int j = 0; j < mSize; j++) {
                        if (clickId.equals(TemporaryValueUtils.listTitlesProjectWorkersActivity.get(j).subcontractorId)) {
                            choicePost = j;
                        }
                        if (choicePost != -1 && j > choicePost) {
                            listByPostion.add(TemporaryValueUtils.listTitlesProjectWorkersActivity.get(j));
                        }
                    }
                    int k = listByPostion.size();
                    for (int i = 0; i < k; i++) {
                        if (listByPostion.get(i).activity != null) {
                            listByPostion.get(i).activity.finish();
                        }
                    }
                    TemporaryValueUtils.listTitlesProjectWorkersActivity.removeAll(listByPostion);
                }
            });
            lin_titles.addView(itemView);
        }
        // The strip appears only when more than one team screen is stacked. With a single entry
        // there is nothing to navigate back to.
        lin_titles.setVisibility(TemporaryValueUtils.listTitlesProjectWorkersActivity.size() > 1 ? View.VISIBLE : View.GONE);
    }

    public void myclick(View v) {
        switch (v.getId()) {
            case R.id.left_view:// 返回
                // Drops the newest entry, which is this screen's own, when it added one, before
                // closing, so the shared list keeps matching the open screens.
                if (!TextUtils.isEmpty(mSubcontractorId) && TemporaryValueUtils.listTitlesProjectWorkersActivity.size() > 0) {
                    TemporaryValueUtils.listTitlesProjectWorkersActivity
                            .remove(TemporaryValueUtils.listTitlesProjectWorkersActivity.size() - 1);
                }
                finish();
                break;
        }
    }
}
