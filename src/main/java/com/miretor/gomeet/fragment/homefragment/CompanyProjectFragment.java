/*
 * Hosts a company project home: a two-tab pager with home and project pages, and a popup menu on
 * the title's right button that opens new-project, refused-worker and quality-scan flows. The view
 * is inflated once and cached. While the user is logged out, a hint with a login link replaces the
 * main content. The pager is built the first time the user is found logged in, and a null
 * viewpager marks that it has not been built yet. The scan entry starts CaptureActivity for a
 * result, and onActivityResult turns an accepted scan into a web-page URL carrying the user's
 * superior id.
 */
package com.miretor.gomeet.fragment.homefragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.miretor.gomeet.R;
import com.miretor.gomeet.activity.GuideNewActivity;
import com.miretor.gomeet.activity.myproject.ProjectNewListActivity;
import com.miretor.gomeet.activity.utilsactivity.CommonWebViewActivity;
import com.miretor.gomeet.base.BaseFragment;
import com.miretor.gomeet.domain.User;
import com.miretor.gomeet.fragment.homefragment.companyproject.HomePageFragment;
import com.miretor.gomeet.fragment.homefragment.companyproject.ProjectPageFragment;
import com.miretor.gomeet.global.CodeContants;
import com.miretor.gomeet.impl.scanqrcodeimpl.ScanQRcodeObtainValueImpl;
import com.miretor.gomeet.utils.CaptureActivity;
import com.miretor.gomeet.utils.PopUtils;
import com.miretor.gomeet.utils.UIComponerUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

public class CompanyProjectFragment extends BaseFragment {
    private View rootView;
    private TabLayout tablayout;
    private ViewPager viewpager;
    /**
     * Parallel to viewList: title i labels fragment i in the adapter.
     */
    private ArrayList<String> titleList = new ArrayList<String>();//标题
    private ArrayList<Fragment> viewList = new ArrayList<Fragment>();//内容


    private View viewpop;
    private PopupWindow mPopup;
    private TextView new_project, new_rejection_worker;
    private Context context;
    private String roleId;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        roleId = User.getInstance().getRoleId();
        if(rootView == null){
            rootView = inflater.inflate(R.layout.fra_company_project_home, null);
            context = getActivity();
            Window window = getActivity().getWindow();
            // Window.setStatusBarColor exists only from API 21, hence the version check.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			    window.setStatusBarColor(getActivity().getResources().getColor(R.color.text_orange_com));}
            ImageView rightView = (ImageView) rootView.findViewById(R.id.right_view);
            // Logged out, initView is skipped, so viewpager stays null and onResume builds the
            // pager once the user logs in.
            if(User.getInstance().getLogin()){
                showLogin();
                rightView.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.action_add_new));
                initView(rootView);
            }else{
                showNoLogin();
                rightView.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.transparent));
                rootView.findViewById(R.id.tv_nologin).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivity(new Intent(getActivity() ,GuideNewActivity.class));
                    }
                });
            }
        }

        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        if(User.getInstance().getLogin()){
            showLogin();
            // initView appends to titleList and viewList, so calling it a second time would
            // duplicate tabs and pages; a non-null viewpager means it has already run.
            if(viewpager == null){
                ((ImageView) rootView.findViewById(R.id.right_view)).setImageDrawable(getActivity().getResources().getDrawable(R.drawable.action_add_new));
                initView(rootView);
            }
        }else{
            showNoLogin();
            // The login-hint listener is attached again on every resume while the user is logged
            // out.
            rootView.findViewById(R.id.tv_nologin).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(getActivity() ,GuideNewActivity.class));
                }
            });
        }
    }


    private void showLogin(){
        rootView.findViewById(R.id.main_show).setVisibility(View.VISIBLE);
        rootView.findViewById(R.id.lin_hint_nologin).setVisibility(View.GONE);
    }

    private void showNoLogin(){
        rootView.findViewById(R.id.main_show).setVisibility(View.GONE);
        rootView.findViewById(R.id.lin_hint_nologin).setVisibility(View.VISIBLE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 2 matches the scan started from the popup. data is read only when the
        // result code is ScanQRcodeObtainValueImpl.OK.
        if(requestCode == 2 && resultCode == ScanQRcodeObtainValueImpl.OK){
            String result = data.getStringExtra("OBTAIN_VALUE_KEY");
            // Only scanned text containing "measuredQuantity" is opened; anything else produces an
            // invalid-QR toast.
            if(result.contains("measuredQuantity")){
                Intent intent = new Intent(context, CommonWebViewActivity.class);
                String roleId = User.getInstance().getRoleId();
                String superId = "";
                // Roles "6", "7" and "9" use the child subcontractor id; every other role, "2"
                // included, uses getSubcontractorid.
                if(roleId.equals("2")){
                    superId = User.getInstance().getSubcontractorid();
                }else if(roleId.equals("6") || roleId.equals("7") || roleId.equals("9")){
                    superId = User.getInstance().getSubcontractoridOfChild();
                }else{
                    superId = User.getInstance().getSubcontractorid();
                }
                // Example: a result with no "?" gets "?superiorId=<id>" appended, while one that
                // already has a query string gets "&superiorId=<id>".
                String url = result+(result.contains("?") ? "&" : "?")+"superiorId="+superId;
                intent.putExtra(CommonWebViewActivity.URL_KEY, url);
                intent.putExtra(CommonWebViewActivity.TITLE_KEY, "质量扫描");
                intent.putExtra("isNeedTitle", false);
                startActivity(intent);
            }else{
                showToastMsgShort("无效二维码");
            }
        }
    }


    private void initPopWindow(){
        viewpop = LayoutInflater.from(getActivity()).inflate(R.layout.popwindow_company_layout_new, null);
        new_project = (TextView)viewpop.findViewById(R.id.new_project);

        // Role "9" gets the menu without the new-project entry.
        if(User.getInstance().getRoleId().equals("9")){
            new_project.setVisibility(View.GONE);
        }
        new_rejection_worker = (TextView)viewpop.findViewById(R.id.new_rejection_worker);
        mPopup = new PopupWindow(viewpop ,
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT, false);
        // The background drawable goes with setOutsideTouchable so that a tap outside the popup
        // closes it. Focusable is switched on after construction.
        mPopup.setBackgroundDrawable(new BitmapDrawable());
        mPopup.setOutsideTouchable(true);
        mPopup.setFocusable(true);
        new_project.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                mPopup.dismiss();
                MobclickAgent.onEvent(getActivity(), "CompanyProjectNew","集团新建工程");
                startActivity(new Intent(getActivity(), ProjectNewListActivity.class));
            }
        });
        new_rejection_worker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                mPopup.dismiss();
                MobclickAgent.onEvent(getActivity(), "NewBlackWorker","集团新增拒用工人");
                startActivity(new Intent(getActivity(), NewBlackWorkerProjectListActivity.class));
            }
        });
        
        viewpop.findViewById(R.id.measured_quantity).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                MobclickAgent.onEvent(getActivity(), "GroupMeasuredQuantity","集团首页质量扫描");
                Intent intent = new Intent(context, CaptureActivity.class);
                intent.putExtra("from_where_activity", CodeContants.INTENT_SCANCODE_OBTAIN_VALUE);
                startActivityForResult(intent, 2);
            }
        });
    }

    private void initView(View view) {
        // The left title button is made non-clickable on this page.
        rootView.findViewById(R.id.left_view).setClickable(false);
        initPopWindow();
        rootView.findViewById(R.id.right_view).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The button's screen position is read on every click. The popup is placed 66dp to
                // the left of the button's left edge and 40dp below its top edge.
                int location[] = new int[2];
                ImageButton button = (ImageButton)rootView.findViewById(R.id.right_view);
                button.getLocationOnScreen(location);
                //显示在按钮的下方，并向左偏移
                mPopup.showAtLocation(button, Gravity.NO_GRAVITY,
                		location[0]-PopUtils.dip2px(getActivity(), 66),
                        location[1]+PopUtils.dip2px(getActivity(), 40));
            }
        });
        viewpager = (ViewPager) rootView.findViewById(R.id.viewpager);
        tablayout = (TabLayout) rootView.findViewById(R.id.tablayout);

        // setupWithViewPager below clears these manual tabs and rebuilds them from the adapter's
        // page titles, so titleList decides what the tabs finally show.
        titleList.add("首页");
        titleList.add("项目");
        tablayout.setTabMode(TabLayout.MODE_FIXED);
        tablayout.addTab(tablayout.newTab().setText("首页"));
        tablayout.addTab(tablayout.newTab().setText("项目"));

        viewList.add(new HomePageFragment());
        viewList.add(new ProjectPageFragment());
        // Using the child fragment manager makes the two pages belong to this fragment rather than
        // to the activity.
        viewpager.setAdapter(new MyViewPageAdapter(getChildFragmentManager(),titleList,viewList));
        tablayout.setupWithViewPager(viewpager, true);

        UIComponerUtils.postSetTabLine(getActivity(), tablayout, 17, 17);
    }

    /**
     * Holds the fragment's own lists by reference, so anything added to them later is seen by the
     * adapter.
     */
    public class MyViewPageAdapter extends FragmentPagerAdapter {
        private ArrayList<String> titleList;
        private ArrayList<Fragment> fragmentList;

        public MyViewPageAdapter(FragmentManager fm,ArrayList<String> titleList, ArrayList<Fragment> fragmentList) {
            super(fm);
            this.titleList = titleList;
            this.fragmentList = fragmentList;
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the instances created in initView rather than new ones, one per position.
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
