/*
 * Shows a subcontract project screen with two swipeable tabs, 在建中 and 已完工, each backed by its own
 * fragment in a ViewPager linked to a TabLayout. onCreate binds the views, then builds the pager
 * and copies the launching intent's extras into fields. The page fragments cast their host to this
 * activity and read those values through the getters, so these fields are the state shared between
 * the activity and its pages. The incoming projectState decides which tab opens first.
 */
package com.miretor.gomeet.activity.apply.moresubproject;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.miretor.gomeet.R;
import com.miretor.gomeet.activity.apply.moresubproject.fragment.MoreDoingProjectFragment;
import com.miretor.gomeet.activity.apply.moresubproject.fragment.MoreEndProjectFragment;
import com.miretor.gomeet.base.BaseActivity;
import com.miretor.gomeet.utils.UIComponerUtils;

import java.util.ArrayList;

/**
 * 分承包工程界面（在建中 / 已完工）
 */
public class MoreSubActivity extends BaseActivity {

	private ViewPager viewpager;
	private TabLayout tablayout;
	/**
	 * Page titles and page fragments are matched by index, so position 0 is the in-construction
	 * page and position 1 the completed page; the adapter receives these same list objects.
	 */
	private ArrayList<String> titleList = new ArrayList<String>();
	private ArrayList<Fragment> viewList = new ArrayList<Fragment>();
	/** 在建:01 */
	private String subProjectStatus = "01";// 在建
	/**
	 * This field and the string fields around it are replaced in initData by the intent's extras.
	 * getStringExtra returns null for an absent extra, so the initial values are lost and the
	 * getters can return null.
	 */
	private String projectState = "";// 03 完工，其他为在建
	private String projectId = "";
	private String companyId = "";
	private String projectName = "";
	private String undertakeMonitor = "";// 承接监理
	public String attType = "";
	public String contraName = "";

	/** 0 点击条目进入项目详情，其他进入项目工人列表 */
	private int tpye = -1;

	/**
	 * Returns -1 when the intent has no "tpye" extra, and the fragment handles that like any
	 * non-zero value.
	 */
	public int getTpye() {
		return tpye;
	}
	public String getSubProjectStatus() {
		return subProjectStatus;
	}
	public String getProjectId() {
		return projectId;
	}
	public String getCompanyId() {
		return companyId;
	}

	public String getProjectName() {
		return projectName;
	}

	public String getUndertakeMonitor() {
		return undertakeMonitor;
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_project_moresub);
		// initView must run first because initData uses viewpager and tablayout; in the other
		// order both would still be null and initData would throw.
		initView();
		initData();
	}

	private void initData() {
		titleList.add("在建中");
		titleList.add("已完工");
		tablayout.setTabMode(TabLayout.MODE_FIXED);
		tablayout.addTab(tablayout.newTab().setText("在建中"));
		tablayout.addTab(tablayout.newTab().setText("已完工"));
		viewList.add(new MoreDoingProjectFragment());
		viewList.add(new MoreEndProjectFragment());
		// The page fragments read the extras below only while building their views, which the
		// fragment manager does after the activity's onCreate, so the adapter can be set before
		// the extras are read.
		viewpager.setAdapter(new MyViewPageAdapter(
				getSupportFragmentManager(), titleList, viewList));
		// setupWithViewPager rebuilds the tabs from the adapter's getPageTitle values, so the
		// labels shown come from titleList.
		tablayout.setupWithViewPager(viewpager, true);
		UIComponerUtils.postSetTabLine(MoreSubActivity.this, tablayout, 17, 17);
		projectId = getIntent().getStringExtra("projectId");
		projectState = getIntent().getStringExtra("projectState");
		companyId = getIntent().getStringExtra("companyId");
		subProjectStatus = getIntent().getStringExtra("subProjectStatus");
		projectName = getIntent().getStringExtra("projectName");
		undertakeMonitor = getIntent().getStringExtra("undertakeMonitor");
		contraName = getIntent().getStringExtra("contraName");
		attType = getIntent().getStringExtra("attType");
		tpye = getIntent().getIntExtra("tpye", -1);
		// A missing or empty state becomes "0" so the equals call below cannot hit null. For
		// example, "03" opens page 1 (已完工), while "01" or "0" opens page 0.
		if (TextUtils.isEmpty(projectState))
			projectState = "0";
		viewpager.setCurrentItem(projectState.equals("03") ? 1 : 0);
	}

	private void initView() {
		viewpager = (ViewPager) findViewById(R.id.viewpager);
		tablayout = (TabLayout) findViewById(R.id.tablayout);
	}

	/**
	 * Closes the screen only for the view with id left_view; clicks from any other view fall
	 * through and do nothing.
	 */
	public void myclick(View v) {
		switch (v.getId()) {
		case R.id.left_view:
			finish();
			break;
		default:
			break;
		}
	}
	// ViewPager适配器
	public class MyViewPageAdapter extends FragmentPagerAdapter {
		/**
		 * The activity's title and fragment lists are kept by reference. getItem and getPageTitle
		 * index them by the same position, and the fragment list sets the page count, so titleList
		 * needs at least as many entries.
		 */
		private ArrayList<Fragment> fragmentList;
		private ArrayList<String> titleList;

		public MyViewPageAdapter(FragmentManager fm,
				ArrayList<String> titleList, ArrayList<Fragment> fragmentList) {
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
