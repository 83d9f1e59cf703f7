package com.miretor.gomeet.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTabHost;

import com.miretor.gomeet.R;
import com.miretor.gomeet.activity.userinfo.ModPwActivity;
import com.miretor.gomeet.base.BaseActivity;
import com.miretor.gomeet.databinding.TabContentBinding;
import com.miretor.gomeet.domain.User;
import com.miretor.gomeet.fragment.BaseInfoFra;
import com.miretor.gomeet.fragment.BaseInfoFraAuthority;
import com.miretor.gomeet.fragment.companyfragment.CompanyFragment;
import com.miretor.gomeet.fragment.homefragment.ApplyFragment;
import com.miretor.gomeet.fragment.homefragment.ApplyGroupFragment;
import com.miretor.gomeet.fragment.homefragment.BaseInfoCompanyFragement;
import com.miretor.gomeet.fragment.homefragment.CompanyProjectFragment;
import com.miretor.gomeet.fragment.homefragment.MessageFragment;
import com.miretor.gomeet.fragment.homefragment.ProjectFragment;
import com.miretor.gomeet.utils.StyleUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页：按角色显示底部标签（项目/应用/+/消息/我的，集团为首页/公司/应用/消息/我的）
 */
public class MainActivityHome extends BaseActivity {

    public static MainActivityHome instance;

    private FragmentTabHost mTabHost;
    private List<TabContentBinding> tabViews = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_main_home);
        instance = this;
        initTabs();
        showChangePwd();
    }

    @Override
    protected void onResume() {
        super.onResume();
        showGuide();
    }

    @Override
    protected void onDestroy() {
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }

    private void initTabs() {
        mTabHost = (FragmentTabHost) findViewById(android.R.id.tabhost);
        mTabHost.setup(this, getSupportFragmentManager(), R.id.fl_home_content);
        String roleId = User.getInstance().getRoleId();
        if (roleId.equals("8") || roleId.equals("9")) {//集团
            addTab("首页", R.drawable.icon_home_tab_project, CompanyProjectFragment.class);
            addTab("公司", R.drawable.icon_home_tab_company, CompanyFragment.class);
            addTab("应用", R.drawable.icon_home_tab_apply, ApplyGroupFragment.class);
            addTab("消息", R.drawable.icon_home_tab_message, MessageFragment.class);
            addTab("我的", R.drawable.icon_home_tab_mine, BaseInfoCompanyFragement.class);
        } else {
            addTab("项目", R.drawable.icon_home_tab_project, ProjectFragment.class);
            addTab("应用", R.drawable.icon_home_tab_apply, ApplyFragment.class);
            addTab("", R.drawable.action_add_new, Fragment.class);
            // “+”不切换标签，打开快捷操作页
            mTabHost.getTabWidget().getChildTabViewAt(2).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openSubscribe();
                }
            });
            addTab("消息", R.drawable.icon_home_tab_message, MessageFragment.class);
            if (roleId.equals("6") || roleId.equals("7")) {//授权账号
                addTab("我的", R.drawable.icon_home_tab_mine, BaseInfoFraAuthority.class);
            } else {
                addTab("我的", R.drawable.icon_home_tab_mine, BaseInfoFra.class);
            }
        }
        mTabHost.setOnTabChangedListener(tabId -> updateTabs());
        updateTabs();
    }

    private void addTab(String name, int iconId, Class<? extends Fragment> clss) {
        TabContentBinding tab = TabContentBinding.inflate(LayoutInflater.from(this));
        tab.tabImageview.setImageResource(iconId);
        tab.tabTextview.setText(name);
        tabViews.add(tab);
        mTabHost.addTab(mTabHost.newTabSpec(name.isEmpty() ? "add" : name).setIndicator(tab.getRoot()), clss, null);
    }

    private void updateTabs() {
        for (int i = 0; i < tabViews.size(); i++) {
            tabViews.get(i).tabTextview.setTextColor(getResources().getColor(
                    i == mTabHost.getCurrentTab() ? R.color.main_color : R.color.gray_text));
        }
    }

    private void openSubscribe() {
        startActivity(new Intent(this, SubscribeActivity.class));
        overridePendingTransition(R.anim.push_bottom_in, 0);
    }

    /**
     * 0：我的页面，1：其他页面
     */
    public void setStatusBarColor(int type) {
        StyleUtils.getInstance().setStatusBarColor(this, type == 0 ? R.color.main_color : android.R.color.white);
    }

    /**
     * 登录返回需要修改密码时提示
     */
    private void showChangePwd() {
        if ("1".equals(getIntent().getStringExtra("showChangePwd"))) {
            new AlertDialog.Builder(this).setTitle("提示").setMessage("您的密码安全等级较低，请修改密码")
                    .setPositiveButton("去修改", (dialog, which) -> startActivity(new Intent(this, ModPwActivity.class)))
                    .setNegativeButton("取消", null).show();
        }
    }

    /**
     * 新手引导：承包商从新建工程开始（1→3），分包从扫码承接工程开始（6→8）；
     * 新建工程后回到首页去工程详情（4→5）；班组完成后去应用（15→16）
     */
    private void showGuide() {
        int step = User.getInstance().getGuideStep();
        if (step == 1 || step == 6) {
            User.getInstance().setGuideStep(step == 1 ? 3 : 8);
            openSubscribe();
        } else if (step == 4) {
            User.getInstance().setGuideStep(5);
            mTabHost.setCurrentTab(0);
        } else if (step == 15) {
            User.getInstance().setGuideStep(16);
            mTabHost.setCurrentTab(1);
        }
    }
}
