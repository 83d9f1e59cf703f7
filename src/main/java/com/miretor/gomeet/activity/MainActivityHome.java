/*
 * Home screen that builds a bottom tab bar from the user's role and swaps the tab fragments inside
 * one content frame. On creation it also checks for projects still waiting for a platform service
 * agreement. Roles 8 and 9 get five fragment tabs. Other roles get four fragment tabs plus a
 * centre tab with no fragment, which opens SubscribeActivity instead. Tab views and fragments sit
 * in two parallel lists at the same index, and currentTab records which fragment is attached.
 * onResume advances the beginner guide by changing its step and then opening a page or tab.
 */
package com.miretor.gomeet.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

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
import com.miretor.gomeet.global.GlobalContants;
import com.miretor.gomeet.my_interface.OnGetNetDataWithFailedListener;
import com.miretor.gomeet.utils.GetNetDataUtil;
import com.miretor.gomeet.utils.StyleUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 首页：按角色显示底部标签（项目/应用/+/消息/我的，集团为首页/公司/应用/消息/我的）
 */
public class MainActivityHome extends BaseActivity {

    /**
     * Set in onCreate and cleared in onDestroy only while it still points at this activity, so
     * destroying an older home screen does not wipe a newer one.
     */
    public static MainActivityHome instance;

    private LinearLayout lin_home_tabs;
    private List<TabContentBinding> tabViews = new ArrayList<>();
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * Stays -1 until the first showTab call, which tells showTab there is no attached fragment to
     * detach yet.
     */
    private int currentTab = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_main_home);
        instance = this;
        initTabs();
        showChangePwd();
        queryNotSignProject();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result, such as backing out of the signing page, ends the chain until the
        // screen is created again.
        if (requestCode == 102 && resultCode == 102) {//签完一个工程，再查下一个
            queryNotSignProject();
        }
    }

    /**
     * 查询未签平台服务协议的工程，有则去填写签约主体信息并签字
     */
    private void queryNotSignProject() {
        // Sends an empty body and shows no loading dialog. A failure is ignored, so the home
        // screen works normally without this check.
        GetNetDataUtil.getPostJsonDataNoDialog(this, GlobalContants.QUERY_EPC_NOT_SIGN_PROJECT, new HashMap<String, Object>(), new OnGetNetDataWithFailedListener() {
            @Override
            public void onSuccess(String s) {
                try {
                    JSONArray array = new JSONArray(s);
                    // Only the first project is opened each time; the rest wait for the next query
                    // after a 102 result. Example: three unsigned projects take three round trips
                    // through SignInformationActivity.
                    if (array.length() > 0) {
                        JSONObject project = array.getJSONObject(0);
                        Intent intent = new Intent(MainActivityHome.this, SignInformationActivity.class);
                        // getString throws JSONException if projectId or projectName is missing,
                        // and then no page is opened.
                        intent.putExtra("projectId", project.getString("projectId"));
                        intent.putExtra("projectName", project.getString("projectName"));
                        startActivityForResult(intent, 102);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailed(String s) {
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the guide also advances when the user comes back from another
        // page.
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
        lin_home_tabs = (LinearLayout) findViewById(R.id.lin_home_tabs);
        String roleId = User.getInstance().getRoleId();
        if (roleId.equals("8") || roleId.equals("9")) {//集团
            addTab("首页", R.drawable.icon_home_tab_project, new CompanyProjectFragment());
            addTab("公司", R.drawable.icon_home_tab_company, new CompanyFragment());
            addTab("应用", R.drawable.icon_home_tab_apply, new ApplyGroupFragment());
            addTab("消息", R.drawable.icon_home_tab_message, new MessageFragment());
            addTab("我的", R.drawable.icon_home_tab_mine, new BaseInfoCompanyFragement());
        } else {
            // showGuide selects index 0 and index 1, which in this branch are the projects tab and
            // the apply tab.
            addTab("项目", R.drawable.icon_home_tab_project, new ProjectFragment());
            addTab("应用", R.drawable.icon_home_tab_apply, new ApplyFragment());
            // A null fragment marks an action tab. addTab routes its click to openSubscribe, so
            // showTab must never be called with this index or fragment.isDetached would fail on
            // null.
            addTab("", R.drawable.action_add_new, null);//“+”打开快捷操作页
            addTab("消息", R.drawable.icon_home_tab_message, new MessageFragment());
            if (roleId.equals("6") || roleId.equals("7")) {//授权账号
                addTab("我的", R.drawable.icon_home_tab_mine, new BaseInfoFraAuthority());
            } else {
                addTab("我的", R.drawable.icon_home_tab_mine, new BaseInfoFra());
            }
        }
        // Both branches put a real fragment at index 0, so showing it first is always possible.
        showTab(0);
    }

    private void addTab(String name, int iconId, final Fragment fragment) {
        TabContentBinding tab = TabContentBinding.inflate(LayoutInflater.from(this), lin_home_tabs, false);
        tab.tabImageview.setImageResource(iconId);
        tab.tabTextview.setText(name);
        tab.getRoot().setGravity(Gravity.CENTER);
        // Zero width with weight 1 gives every tab an equal share of the bar's width.
        lin_home_tabs.addView(tab.getRoot(), new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        // Read before tabViews.add, so it equals the position this tab and its fragment get in the
        // two lists.
        final int index = tabViews.size();
        tab.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (fragment == null) {
                    openSubscribe();
                } else {
                    showTab(index);
                }
            }
        });
        tabViews.add(tab);
        // Added even when null so that fragments stays index-aligned with tabViews.
        fragments.add(fragment);
    }

    /**
     * 切换标签：当前页面detach，选中页面attach（页面缓存自己的View）
     */
    private void showTab(int index) {
        Fragment fragment = fragments.get(index);
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // Selecting the tab that is already current skips the detach, so the fragment stays on
        // screen.
        if (currentTab >= 0 && currentTab != index) {
            ft.detach(fragments.get(currentTab));
        }
        // A fragment detached earlier is reattached with the same instance. One that was never
        // added is put into fl_home_content the first time its tab is shown.
        if (fragment.isDetached()) {
            ft.attach(fragment);
        } else if (!fragment.isAdded()) {
            ft.add(R.id.fl_home_content, fragment);
        }
        // commit is asynchronous, so the fragment change is applied after this method returns.
        ft.commit();
        currentTab = index;
        for (int i = 0; i < tabViews.size(); i++) {
            // Only the selected tab's label gets the main colour; every other label is set back to
            // gray.
            tabViews.get(i).tabTextview.setTextColor(getResources().getColor(
                    i == currentTab ? R.color.main_color : R.color.gray_text));
        }
    }

    private void openSubscribe() {
        startActivity(new Intent(this, SubscribeActivity.class));
        // Slides the new page in from the bottom; 0 gives the home screen no exit animation.
        overridePendingTransition(R.anim.push_bottom_in, 0);
    }

    /**
     * 0：我的页面，1：其他页面
     */
    public void setStatusBarColor(int type) {
        // Type 0 gives the main colour, and any other value gives white.
        StyleUtils.getInstance().setStatusBarColor(this, type == 0 ? R.color.main_color : android.R.color.white);
    }

    /**
     * 登录返回需要修改密码时提示
     */
    private void showChangePwd() {
        // The literal is compared first, so a missing extra (null) shows no dialog.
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
        // Example: step 1 becomes 3 and step 6 becomes 8 before SubscribeActivity opens. Because
        // the step is saved first, the next resume does not open it again.
        if (step == 1 || step == 6) {
            User.getInstance().setGuideStep(step == 1 ? 3 : 8);
            openSubscribe();
        } else if (step == 4) {
            // The step is saved before switching tabs so the next resume does not repeat it. Steps
            // not listed here leave the screen unchanged.
            User.getInstance().setGuideStep(5);
            showTab(0);
        } else if (step == 15) {
            User.getInstance().setGuideStep(16);
            showTab(1);
        }
    }
}
