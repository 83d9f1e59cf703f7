/*
 * Hosts two tabbed pages, one fragment for pending wage sheets and one for confirmed ones, inside
 * a ViewPager. No data is loaded here; each fragment handles its own. Titles and fragments are
 * added in the same order because the adapter pairs them by index.
 */
package com.miretor.gomeet.activity.applywageslist;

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

/**
 * 工资单列表（待确认/已确认）
 */
public class WagesListActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

    /**
     * Both fragments are kept as fields and are created once per initView call.
     */
    public WaitConfirmedWagesFragment waitConfirmedWagesFragment;
    public ConfirmedWagesFragment confirmedWagesFragment;

    public TabLayout tablayout;
    public ViewPager viewpager;
    private ArrayList<String> titleList = new ArrayList<>();
    private ArrayList<Fragment> viewList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wages_list);
        initView();
    }

    public void initView() {
        findViewById(R.id.right_view).setVisibility(View.INVISIBLE);
        waitConfirmedWagesFragment = new WaitConfirmedWagesFragment();
        confirmedWagesFragment = new ConfirmedWagesFragment();
        tablayout = (TabLayout) this.findViewById(R.id.tablayout);
        viewpager = (ViewPager) this.findViewById(R.id.viewpager);
        // Index 0 is the pending page and index 1 the confirmed page, in the same order as
        // viewList below.
        titleList.add("待确认");
        titleList.add("已确认");

        tablayout.setTabMode(TabLayout.MODE_FIXED);
        tablayout.addTab(tablayout.newTab().setText("待确认"));
        tablayout.addTab(tablayout.newTab().setText("已确认"));

        viewList.add(waitConfirmedWagesFragment);
        viewList.add(confirmedWagesFragment);

        viewpager.setAdapter(new MyViewPageAdapter(getSupportFragmentManager(), titleList, viewList));
        // setupWithViewPager replaces the hand-added tabs with tabs built from the adapter, and
        // true keeps them in step with later adapter changes.
        tablayout.setupWithViewPager(viewpager, true);
        UIComponerUtils.postSetTabLine(this, tablayout, 17, 17);
        viewpager.addOnPageChangeListener(this);
    }

    /**
     * Page callbacks are registered in initView but do nothing.
     */
    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageSelected(int i) {

    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }
}
