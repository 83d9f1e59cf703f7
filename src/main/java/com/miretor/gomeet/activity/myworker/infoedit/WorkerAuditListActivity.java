/*
 * Shows two fragment pages in a ViewPager, one for workers waiting on an entry audit and one for
 * workers waiting on an exit audit. On creation it also builds a flat list of pending workers from
 * the grouped data held in the static WorkersAllActivityNew.dataList. projectId, subcontractorId
 * and list are public fields. myclick switches pages from the two radio-button ids.
 */
package com.miretor.gomeet.activity.myworker.infoedit;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.miretor.gomeet.R;
import com.miretor.gomeet.activity.myworker.WorkersAllActivityNew;
import com.miretor.gomeet.activity.myworker.infoedit.fragment.WorkerAuditListInFragment;
import com.miretor.gomeet.activity.myworker.infoedit.fragment.WorkerAuditListOutFragment;
import com.miretor.gomeet.adapter.basequickadapter.QuickAdapter;
import com.miretor.gomeet.base.BaseActivity;
import com.miretor.gomeet.domain.Worker;

import java.util.ArrayList;
import java.util.List;

/**
 * 工人审核列表
 */
@SuppressWarnings("unused")
public class WorkerAuditListActivity extends BaseActivity {
    private ListView lv_listview;
    private TextView tv_submit;
    private QuickAdapter<Worker> mAdapter;
    /**
     * initData fills this with every nested worker whose waitAudit is "1". Entries are only added,
     * and the list starts empty for each new Activity instance.
     */
    public List<Worker> list = new ArrayList<>();
    private int selectPosition = -1;
    public String projectId = "";
    public String subcontractorId = ""; // 企业id
    private String workerId = ""; // 当前查看工人的id
    private EditText mNameSearch;
    private CheckBox cbAll;
    private ViewPager vp_viewpager;
    /**
     * The page order is fixed: index 0 is the entry fragment and index 1 the exit fragment. This
     * matches setCurrentItem(0) and setCurrentItem(1) in myclick.
     */
    private ArrayList<Fragment> viewList = new ArrayList<Fragment>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_worker_audit_list);
        buildTitleBar();
        initData();
        initView();
        setListener();
    }

    private void initData() {
        Intent intent = getIntent();
        projectId = intent.getStringExtra("projectId");
        workerId = intent.getStringExtra("workerId");
        subcontractorId = intent.getStringExtra("subcontractorId");
        // 收集所有分组中待审核的工人
        List<Worker> dataList = WorkersAllActivityNew.dataList;
        // Only the workers nested in each group's workerList are examined, not the group entries
        // themselves. For example, a group holding three workers, two of them with waitAudit "1",
        // adds just those two.
        for (Worker worker : dataList) {
            for (Worker worktmp : worker.workerList) {
                if ("1".equals(worktmp.waitAudit)) {
                    list.add(worktmp);
                }
            }
        }
    }

    private void buildTitleBar() {
        View right_view = findViewById(R.id.right_view);
        // INVISIBLE hides the view but keeps its layout space, unlike GONE.
        right_view.setVisibility(View.INVISIBLE);
    }

    private void initView() {
        vp_viewpager = findViewById(R.id.vp_viewpager);
        WorkerAuditListInFragment workerAuditListInFragment = new WorkerAuditListInFragment();
        viewList.add(workerAuditListInFragment);
        WorkerAuditListOutFragment workerAuditListOutFragment = new WorkerAuditListOutFragment();
        viewList.add(workerAuditListOutFragment);
        MyViewPagerAdapter adapter = new MyViewPagerAdapter(getSupportFragmentManager(), viewList);
        // Both fragments are created here on each onCreate and handed to the pager through the
        // adapter.
        vp_viewpager.setAdapter(adapter);
    }

    private void setListener() {
    }

    public void myclick(View view) {
        switch (view.getId()) {
            case R.id.left_view://返回
                finish();
                break;
            case R.id.rbtn_left://进场待审核
                vp_viewpager.setCurrentItem(0);
                break;
            case R.id.rbtn_right://退场待审核
                vp_viewpager.setCurrentItem(1);
                break;
        }
    }

    /**
     * Pages come straight from the supplied list: getItem returns the existing instance at that
     * index, and the page count is the list size, here 2.
     */
    class MyViewPagerAdapter extends FragmentStatePagerAdapter {
        private ArrayList<Fragment> fragmentList;

        public MyViewPagerAdapter(FragmentManager fm, ArrayList<Fragment> fragmentList) {
            super(fm);
            this.fragmentList = fragmentList;
        }

        @Override
        public Fragment getItem(int position) {
            return this.fragmentList.get(position);
        }

        @Override
        public int getCount() {
            return this.fragmentList.size();
        }
    }
}
