/*
 * Hosts the company tab. When a user is logged in it shows a two-page ViewPager with tabs: the
 * data page (CompanyDataCompany) and the partition list (CompanyPartitionFragment). When nobody is
 * logged in it shows a prompt that opens GuideNewActivity. The root view is inflated once and
 * reused, and both onCreateView and onResume switch between the logged-in and logged-out layouts.
 * initView builds the title, tabs and pager, and a null viewpager field marks that it has not run
 * yet.
 */
package com.miretor.gomeet.fragment.companyfragment;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.miretor.gomeet.R;
import com.miretor.gomeet.activity.GuideNewActivity;
import com.miretor.gomeet.base.BaseFragment;
import com.miretor.gomeet.domain.User;
import com.miretor.gomeet.utils.NameUtilKt;
import com.miretor.gomeet.utils.UIComponerUtils;

import java.util.ArrayList;

public class CompanyFragment extends BaseFragment{
    private View rootView;
    private TabLayout tablayout;
    private ViewPager viewpager;
    /**
     * Indexed by position alongside viewList, so both lists must keep the same length and order.
     */
    private ArrayList<String> titleList = new ArrayList<>();
    private ArrayList<Fragment> viewList = new ArrayList<>();
    private String roleId ;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // 第一次进入为空，第二次进入不为空把view从viewgroup中移除再添加
        roleId = User.getInstance().getRoleId();
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fra_company_fragment, null);
            // Login is checked when the view is first built. initView runs if the user is logged
            // in at that moment; otherwise onResume runs it once the user has logged in.
            if(!User.getInstance().getLogin())
            {
                showNoLogin();
                rootView.findViewById(R.id.tv_nologin).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        startActivity(new Intent(getActivity(), GuideNewActivity.class));
                    }
                });
            }else{
                showLogin();
                initView(rootView);
            }
        }
        ViewGroup vg = (ViewGroup) rootView.getParent();
        if (vg != null) {
            vg.removeView(rootView);
        }
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        if(!User.getInstance().getLogin())
        {
            showNoLogin();
            // Logging out while this fragment is alive makes the next resume switch back to the
            // prompt. The built pager stays underneath and is shown again after login without
            // being rebuilt.
            rootView.findViewById(R.id.tv_nologin).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    startActivity(new Intent(getActivity(), GuideNewActivity.class));
                }
            });
        }else{
            showLogin();
            // viewpager is still null when the view was first built while logged out, so the pager
            // is created on the first logged-in resume.
            if (viewpager == null) {
                initView(rootView);
            }
        }
    }

    //显示登陆时的布局
    private void showLogin() {
        rootView.findViewById(R.id.main_show).setVisibility(View.VISIBLE);
        rootView.findViewById(R.id.lin_hint_nologin).setVisibility(View.GONE);
    }

    //显示没登陆时的布局
    private void showNoLogin() {
        rootView.findViewById(R.id.main_show).setVisibility(View.GONE);
        rootView.findViewById(R.id.lin_hint_nologin).setVisibility(View.VISIBLE);
    }

    private void initView(View rootView) {
        // getActivity() is non-null here because initView is only called from onCreateView or
        // onResume.
        Window window = getActivity().getWindow();
        //改变状态栏的颜色
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.setStatusBarColor(getActivity().getResources().getColor(R.color.text_orange_com));
        }
        rootView.findViewById(R.id.left_view).setClickable(false);
        rootView.findViewById(R.id.right_view).setClickable(false);
        TextView centerView = (TextView) rootView.findViewById(R.id.center_view);
        centerView.setText(NameUtilKt.getString("公司"));
        viewpager = (ViewPager) rootView.findViewById(R.id.companyViewpager);
        tablayout = (TabLayout)rootView.findViewById(R.id.companyTablayout);
        titleList.add("数据");
        titleList.add(NameUtilKt.getString("公司"));
        tablayout.setTabMode(TabLayout.MODE_FIXED);
        tablayout.addTab(tablayout.newTab().setText("数据"));
        tablayout.addTab(tablayout.newTab().setText(NameUtilKt.getString("公司")));
        // These lists only ever grow, so initView must run once per fragment instance. The cached
        // rootView and the viewpager check in onResume guarantee that.
        viewList.add(new CompanyDataCompany());
        viewList.add(new CompanyPartitionFragment());
        // getChildFragmentManager is used because these pages are nested inside this fragment.
        viewpager.setAdapter(new MyViewPageAdapter(getChildFragmentManager(), titleList, viewList));
        // The second argument makes the tabs refresh when the adapter's data changes.
        tablayout.setupWithViewPager(viewpager,true);
        UIComponerUtils.postSetTabLine(getActivity(), tablayout, 17, 17);
    }
    /**
     * Serves the prebuilt page fragments. FragmentPagerAdapter calls getItem only for a position
     * whose fragment the manager does not already hold, so each instance is added once.
     */
    public class MyViewPageAdapter extends FragmentPagerAdapter {
        private ArrayList<String> titleList;
        private ArrayList<Fragment> fragmentList;

        public MyViewPageAdapter(FragmentManager fm, ArrayList<String> titleList,
                                 ArrayList<Fragment> fragmentList) {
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
            // titleList needs an entry for every position that fragmentList covers.
            return titleList.get(position);
        }
    }

}
