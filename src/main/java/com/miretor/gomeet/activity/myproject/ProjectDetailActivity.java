/*
 * Shows one project's detail screen: a header, a tabbed pager of fragments and a popup action
 * menu. Each onResume, initData fires several background requests. Their handlers fill the shared
 * ProjectDetailInfo and the screen's flags, then tell the fragments to refresh. showIconBtn picks
 * the menu items from isAllowModify, projectStatus, joinCityList and cancelDelete, and myclick
 * turns item taps into other screens or into end, delete and restore requests. Guide overlays are
 * driven by the guide step kept on User, and while one is shown, Back is blocked and the reminder
 * dialog is suppressed.
 */
package com.miretor.gomeet.activity.myproject;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.google.gson.Gson;
import com.miretor.gomeet.R;
import com.miretor.gomeet.activity.accountbook.EvaluateActivity;
import com.miretor.gomeet.activity.myproject.approve.ProjectDetailQCodeApproveListActivity;
import com.miretor.gomeet.activity.myproject.fragment.LaborManagerFragment;
import com.miretor.gomeet.activity.myproject.fragment.QualityControlFragment;
import com.miretor.gomeet.activity.myproject.fragment.SafetyMonitoringFragment;
import com.miretor.gomeet.activity.myproject.milepost.MilePostListActivity;
import com.miretor.gomeet.activity.myproject.myworkers.ProjectWorkersActivity;
import com.miretor.gomeet.activity.myproject.projectinfo.CompanyInfoActivity;
import com.miretor.gomeet.activity.myproject.projectinfo.DeviceBindActivity;
import com.miretor.gomeet.activity.myproject.projectinfo.NewProjectOtherInfoActivity;
import com.miretor.gomeet.activity.myproject.projectinfo.ProjectBindBankActivity;
import com.miretor.gomeet.activity.myproject.projectinfo.SubCompanyInfoActivity;
import com.miretor.gomeet.activity.myproject.projectinfo.buildcontractor.BulidContractorListActivity;
import com.miretor.gomeet.activity.myproject.specialbank.SpecialBankActivity;
import com.miretor.gomeet.base.BaseActivity;
import com.miretor.gomeet.domain.DetailData;
import com.miretor.gomeet.domain.User;
import com.miretor.gomeet.global.TemporaryValueUtils;
import com.miretor.gomeet.my_interface.OnGetNetDataWithFailedListener;
import com.miretor.gomeet.utils.AppUtils;
import com.miretor.gomeet.utils.GetNetDataUtil;
import com.miretor.gomeet.utils.GuideUtils;
import com.miretor.gomeet.utils.JsonUtils;
import com.miretor.gomeet.utils.PopUtils;
import com.miretor.gomeet.utils.WebOkHttpApi;
import com.miretor.gomeet.utils.WebUtil;
import com.miretor.gomeet.view.MyLoadingDialog;
import com.umeng.analytics.MobclickAgent;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.client.ClientProtocolException;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Extends BaseActivity, whose helpers are used throughout: getRespCode, putRoleIdAndCurrId,
 * showToastMsgShort, showCustomAlertDialog and mContext. Every request here follows one pattern: a
 * loading dialog in onPreExecute, the call in doInBackground, and JSON handling on the UI thread
 * in onPostExecute, where a null result is reported with the network-error toast.
 */
public class ProjectDetailActivity extends BaseActivity {

    private ViewPager viewpager;
    private TabLayout tablayout;
    /**
     * Tab titles and the fragments they label. onCreate fills both under the same conditions and
     * in the same order, so index i of one matches index i of the other. Code elsewhere casts
     * viewList.get(1) and get(2) only when that same condition holds.
     */
    private ArrayList<String> titleList = new ArrayList<>();
    private ArrayList<Fragment> viewList = new ArrayList<>();

    private ImageView iv_backgroud;
    private TextView tv_projectName;
    private TextView tv_projectPay;
    private TextView tv_projectScope;
    private TextView tv_upContractorInfo;
    /**
     * subProjectId and projectId come from the launching intent; they are sent with the requests
     * and forwarded to the screens opened from the menu.
     */
    private String subProjectId = "";
    private String projectId = "";
    private ImageButton ibtn_add;
    private PopupWindow mPopup;
    private View viewpop;
    private TextView tvbtn_govbind;
    private TextView tvbtn_modifyproject;
    private TextView tvbtn_endproject;
    private TextView tvbtn_milePost;
    private TextView tvbtn_attendManager;
    private TextView tvbtn_deleteproject;
    /**
     * Normalized in onCreate so it is never empty or the literal text "null"; the detail handler's
     * Integer.parseInt relies on that.
     */
    private String undertakeMonitor = "";
    /**
     * Starts as "01", is replaced by the intent's projectState in onCreate, then by each detail
     * response; it is also sent with the next detail request, and showIconBtn branches on whether
     * it is "03".
     */
    private String projectStatus = "01";//这个是标志当前的工程状态
    /**
     * Holds "01" until the detail response sets it; every check compares against "1", so this
     * default never counts as editable.
     */
    public String isAllowModify = "01";//工程是否可以编辑
    private String projectName = "";
    /**
     * Set only by the detail response, so null means that response has not been handled yet; the
     * cancel-end handler and the QR-code click both test it for that reason.
     */
    private String projectState;
    /**
     * Taken from the intent and only exposed through getSubcontractorId; the response's
     * subcontractorId is kept separately in projectDetailInfo.
     */
    private String subcontractorId;//下级单位ID
    /**
     * One instance, filled in place by every response handler and handed out by
     * getProjectDetailInfo, so readers always share the object and see whatever the latest
     * responses stored.
     */
    private ProjectDetailInfo projectDetailInfo = new ProjectDetailInfo();
    private GuideUtils guideUtils = null;

    /**
     * Filled from the detail response's joinCity array and cleared first, so onResume reloads do
     * not duplicate entries. It stays an ArrayList, which makes the casts in myclick hold. Its
     * entries "01" and "02" gate menu items and the self-check request.
     */
    private List<String> joinCityList = new ArrayList<>();
    private String isTwoOrMore, attType;
    /**
     * One-shot flag, so the missing-government-info dialog appears at most once per activity
     * instance even though every onResume reloads the detail.
     */
    private boolean isShowNoWrite = true;
    /**
     * Written by the not-joined-reason query: a workerCount of 3 gives true, while 0 or a missing
     * count (default 0) gives false; read through getShowEntry.
     */
    public boolean canShowEntry = false;
    private String isGS;
    /**
     * Becomes true when the cancel-end query answers with code 1; showIconBtn then lists the
     * restore item, labelled according to the project state.
     */
    public boolean cancelDelete = false;

    /**
     * These public accessors return the current intent or response values, which change as
     * initData's responses arrive.
     */
    public String getProjectName() {
        return projectName;
    }

    public String getProjectStatus() {
        return projectStatus;
    }

    public String getSubcontractorId() {
        return subcontractorId;
    }

    /**
     * Reads the launch extras and builds the tabs and pager, then sets up the title bar, popup and
     * guide. Data loading is left to onResume, which the lifecycle runs after onCreate on every
     * start.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_project_detail_layout);

        iv_backgroud = (ImageView) findViewById(R.id.iv_backgroud);
        tv_projectName = (TextView) findViewById(R.id.tv_projectName);
        tv_projectPay = (TextView) findViewById(R.id.tv_projectPay);
        tv_projectScope = (TextView) findViewById(R.id.tv_projectScope);
        tv_upContractorInfo = (TextView) findViewById(R.id.tv_upContractorInfo);

        Intent intent = getIntent();
        subProjectId = intent.getStringExtra("subProjectId");
        projectId = intent.getStringExtra("projectId");
        projectName = intent.getStringExtra("projectName");
        projectStatus = getIntent().getStringExtra("projectState");
        attType = getIntent().getStringExtra("attType");
        subcontractorId = getIntent().getStringExtra("subcontractorId");
        AppUtils.isIWorker(this);
        // attType values "1" to "4" each pick a header image; any other value leaves the image
        // from the layout. attType is dereferenced here, so the launching screen must pass it.
        if (attType.equals("1")) {
            iv_backgroud.setImageResource(R.drawable.icon_projectdetail_loucheng);
        } else if (attType.equals("2")) {
            iv_backgroud.setImageResource(R.drawable.icon_projectdetail_luqiao);
        } else if (attType.equals("3")) {
            iv_backgroud.setImageResource(R.drawable.icon_projectdetail_zhuangxiu);
        } else if (attType.equals("4")) {
            iv_backgroud.setImageResource(R.drawable.icon_projectdetail_laowu);
        }

        undertakeMonitor = getIntent().getStringExtra("undertakeMonitor");
        // Both an empty extra and the text "null" become "0", so later equals checks and parseInt
        // see a numeric string.
        if (TextUtils.isEmpty(undertakeMonitor)) {
            undertakeMonitor = "0";
        }
        if (undertakeMonitor.equals("null")) {
            undertakeMonitor = "0";
        }
        viewpager = (ViewPager) findViewById(R.id.viewpager);
        tablayout = (TabLayout) findViewById(R.id.tablayout);
        // The first title, 人员管理 or 劳务管理, reaches the tab through the adapter's getPageTitle.
        if (AppUtils.isGongCehngzhiKong(this)) {//工程直控提示劳务管理改为人员管理
            titleList.add("人员管理");
        } else {
            titleList.add("劳务管理");
        }
        // The second and third pages exist only when isGongCehngzhiKong is false and the role id
        // is not "9"; this test is repeated wherever viewList.get(1) or get(2) is cast.
        if (!AppUtils.isGongCehngzhiKong(this) && !User.getInstance().getRoleId().equals("9")) {//工程直控 隐藏安全监测 质量管控
            titleList.add("安全监测");
            titleList.add("质量管控");
        }
        viewList.add(new LaborManagerFragment());
        if (!AppUtils.isGongCehngzhiKong(this) && !User.getInstance().getRoleId().equals("9")) {//工程直控 隐藏安全监测 质量管控
            viewList.add(new SafetyMonitoringFragment());
            viewList.add(new QualityControlFragment());
        }
        // setupWithViewPager below removes these manually added tabs and rebuilds the tab list
        // from the adapter's page titles.
        tablayout.setTabMode(TabLayout.MODE_FIXED);
        tablayout.addTab(tablayout.newTab().setText("劳务管理"));
        if (!AppUtils.isGongCehngzhiKong(this) && !User.getInstance().getRoleId().equals("9")) {//工程直控 隐藏安全监测 质量管控
            tablayout.addTab(tablayout.newTab().setText("安全监测"));
            tablayout.addTab(tablayout.newTab().setText("质量管控"));
        }
        // reflex only posts a Runnable, so the resizing runs later on the UI thread, after
        // setupWithViewPager has replaced the tabs.
        reflex(tablayout);
        viewpager.setAdapter(new MyViewPageAdapter(getSupportFragmentManager(), titleList, viewList));
        // The second argument is autoRefresh, so the tabs are rebuilt whenever the adapter's data
        // set changes.
        tablayout.setupWithViewPager(viewpager, true);

        // Only the safety tab triggers work: each time it is selected, getDangerous starts a fresh
        // request. Matching is by tab text, so the 人员管理 title falls into no case, just as 劳务管理
        // does nothing.
        tablayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                switch (tab.getText().toString()) {
                    case "劳务管理":
                        break;
                    case "安全监测":
                        getDangerous();//危大工程
                        break;
                    case "质量管控":
                        break;
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // Must run before onResume's first initData: buildTitlebar sets ibtn_add and initPopWindow
        // creates viewpop, and showIconBtn uses both.
        buildTitlebar();
        initPopWindow();
        showGuideView();
    }

    /**
     * Step 5 shows the three-part add/edit/QR guide and advances to 6; step 12 shows the workers
     * guide and advances to 13. Steps 6 and 13 then mark an active guide: onKeyDown swallows Back
     * and showNoWriteGovOrComDialog stays silent.
     */
    private void showGuideView() {
        //我的工程-新手引导
        if (User.getInstance().getGuideStep() == 5) {
            // GuideUtils is subclassed anonymously so setListener can wire the overlay's views,
            // and it is called explicitly right after construction.
            guideUtils = new GuideUtils(mContext, R.layout.layout_lead_projectdetail_code) {
                @Override
                public void setListener() {
                    ImageView iv_lead_add = (ImageView) guideUtils.getViewGuide().findViewById(R.id.iv_lead_add);
                    ImageView iv_addarrow = (ImageView) guideUtils.getViewGuide().findViewById(R.id.iv_addarrow);
                    TextView tv_add = (TextView) guideUtils.getViewGuide().findViewById(R.id.tv_add);

                    LinearLayout iv_editInfo = guideUtils.getViewGuide().findViewById(R.id.iv_editInfo);
                    ImageView iv_editarrow = guideUtils.getViewGuide().findViewById(R.id.iv_editarrow);
                    TextView tv_edit = guideUtils.getViewGuide().findViewById(R.id.tv_edit);
                    TextView tv_editbtn = guideUtils.getViewGuide().findViewById(R.id.tv_editbtn);

                    ImageView iv_codebig = guideUtils.getViewGuide().findViewById(R.id.iv_codebig);
                    ImageView iv_codearrow = guideUtils.getViewGuide().findViewById(R.id.iv_codearrow);
                    TextView tv_code = guideUtils.getViewGuide().findViewById(R.id.tv_code);

                    // First tap: hide the add hint and reveal the edit hint; the QR hint stays
                    // hidden.
                    iv_lead_add.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            iv_lead_add.setVisibility(View.GONE);
                            iv_addarrow.setVisibility(View.GONE);
                            tv_add.setVisibility(View.GONE);

                            iv_editInfo.setVisibility(View.VISIBLE);
                            iv_editarrow.setVisibility(View.VISIBLE);
                            tv_edit.setVisibility(View.VISIBLE);
                            tv_editbtn.setVisibility(View.VISIBLE);

                            iv_codebig.setVisibility(View.GONE);
                            iv_codearrow.setVisibility(View.GONE);
                            tv_code.setVisibility(View.GONE);
                        }
                    });

                    // Second tap: hide the add and edit hints and reveal the QR hint.
                    tv_editbtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            iv_lead_add.setVisibility(View.GONE);
                            iv_addarrow.setVisibility(View.GONE);
                            tv_add.setVisibility(View.GONE);

                            iv_editInfo.setVisibility(View.GONE);
                            iv_editarrow.setVisibility(View.GONE);
                            tv_edit.setVisibility(View.GONE);
                            tv_editbtn.setVisibility(View.GONE);

                            iv_codebig.setVisibility(View.VISIBLE);
                            iv_codearrow.setVisibility(View.VISIBLE);
                            tv_code.setVisibility(View.VISIBLE);
                        }
                    });
                    // Final tap hides every hint and opens the approval list. The QR text is
                    // projectName#subProjectId#subcontractorId taken from projectDetailInfo, for
                    // example "A#12#7". This screen then finishes.
                    iv_codebig.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            iv_lead_add.setVisibility(View.GONE);
                            iv_addarrow.setVisibility(View.GONE);
                            tv_add.setVisibility(View.GONE);

                            iv_editInfo.setVisibility(View.GONE);
                            iv_editarrow.setVisibility(View.GONE);
                            tv_edit.setVisibility(View.GONE);
                            tv_editbtn.setVisibility(View.GONE);

                            iv_codebig.setVisibility(View.GONE);
                            iv_codearrow.setVisibility(View.GONE);
                            tv_code.setVisibility(View.GONE);
                            //新手引导跳扫一扫页面
                            Intent intent = new Intent(ProjectDetailActivity.this.mContext, ProjectDetailQCodeApproveListActivity.class);
                            intent.putExtra("QRcode", projectDetailInfo.projectName + "#" + projectDetailInfo.subProjectId + "#" + projectDetailInfo.subcontractorId);
                            intent.putExtra("projectId", projectId);
                            intent.putExtra("projectName", projectName);
                            ProjectDetailActivity.this.startActivity(intent);
                            ProjectDetailActivity.this.finish();
                        }
                    });
                }
            };
            guideUtils.setListener();
            // Because the step moves to 6 right after the guide is shown, the step-12 check below
            // cannot also fire in the same call.
            User.getInstance().setGuideStep(6);
        }
        //我的工作人员页面引导（下级登入进来）
        if (User.getInstance().getGuideStep() == 12) {
            // Tapping the worker-query area opens ProjectWorkersActivity with detail values from
            // the latest response, then finishes this screen.
            guideUtils = new GuideUtils(mContext, R.layout.layout_lead_projectdetail_myworkers) {
                @Override
                public void setListener() {
                    guideUtils.getViewGuide().findViewById(R.id.lin_queryworkers).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(ProjectDetailActivity.this.mContext, ProjectWorkersActivity.class);
                            intent.putExtra("subProjectId", subProjectId);
                            intent.putExtra("projectId", projectId);
                            intent.putExtra("projectName", projectName);
                            intent.putExtra("contraName", projectDetailInfo.contractName);
                            intent.putExtra("subcontractorId", projectDetailInfo.subcontractorId);
                            intent.putExtra("projectScope", projectDetailInfo.projectScope);
                            TemporaryValueUtils.listTitlesProjectWorkersActivity = new ArrayList<>();//清空上次查询存下来的所有筛选条件
                            ProjectDetailActivity.this.startActivity(intent);
                            ProjectDetailActivity.this.finish();
                        }
                    });
                }
            };
            guideUtils.setListener();
            User.getInstance().setGuideStep(13);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {//新手引导时拦截返回键
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (User.getInstance().getGuideStep() == 6) {
                return true;
            } else if (User.getInstance().getGuideStep() == 13) {
                return true;
            } else {
                return super.onKeyDown(keyCode, event);
            }
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * Returns the activity's content frame, the parent of the layout set in onCreate.
     */
    public View getRootView() {
        View contentView = ((ViewGroup) findViewById(android.R.id.content));
        return contentView;
    }

    @Override
    protected void onResume() {
        super.onResume();
        initData();
    }

    /**
     * Inflated once. showIconBtn changes its children's visibility on each detail load, and
     * myclick switches on their ids.
     */
    private void initPopWindow() {
        viewpop = LayoutInflater.from(this).inflate(R.layout.popwindow_projectdetail_layout_new, null);
        tvbtn_govbind = (TextView) viewpop.findViewById(R.id.tvbtn_govbind);
        tvbtn_modifyproject = (TextView) viewpop.findViewById(R.id.tvbtn_modifyproject);
        tvbtn_endproject = (TextView) viewpop.findViewById(R.id.tvbtn_endproject);
        tvbtn_milePost = (TextView) viewpop.findViewById(R.id.tvbtn_milePost);
        tvbtn_attendManager = (TextView) viewpop.findViewById(R.id.tvbtn_attendManager);
        tvbtn_deleteproject = (TextView) viewpop.findViewById(R.id.tvbtn_deleteproject);

        // 创建PopWindow对象
        mPopup = new PopupWindow(viewpop, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, false);
        // 设置背景
        mPopup.setBackgroundDrawable(new BitmapDrawable());
        // 设置点击窗口外边窗口消失
        mPopup.setOutsideTouchable(true);
        // 设置焦点获取
        mPopup.setFocusable(true);
    }

    /**
     * The add button starts INVISIBLE; showIconBtn is the only place that can make it visible.
     */
    private void buildTitlebar() {
        TextView centerView = (TextView) findViewById(R.id.center_view);
        centerView.setText("工程详情");
        ibtn_add = (ImageButton) findViewById(R.id.right_view);
        ibtn_add.setVisibility(View.INVISIBLE);
        ibtn_add.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                {
                    // Places the popup in screen coordinates, 56dp left of the button's left edge
                    // and 40dp below its top. For a button at (900, 80), the popup's corner lands
                    // at 900 minus the 56dp offset and 80 plus the 40dp offset.
                    int[] location = new int[2];
                    ibtn_add.getLocationOnScreen(location);
                    int x = location[0] - PopUtils.dip2px(ProjectDetailActivity.this, 56);
                    int y = location[1] + PopUtils.dip2px(ProjectDetailActivity.this, 40);
                    mPopup.showAtLocation(ibtn_add, Gravity.NO_GRAVITY, x, y);

                }
            }
        });
    }

    /**
     * Serves the pre-built fragments and their titles by position. getCount comes from the
     * fragment list, so every fragment index needs a title at the same index.
     */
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
    }

    /**
     * Each tab is narrowed to its text width, with 20dp on each side. This relies on the
     * TabLayout's first child being the tab strip and on each tab view having a private field
     * named textView. If that field is not found, the exception is caught and the remaining tabs
     * keep their default size.
     */
    public void reflex(final TabLayout tabLayout) {
        tabLayout.post(new Runnable() {
            @Override
            public void run() {
                try {
                    //拿到tabLayout的mTabStrip属性
                    LinearLayout mTabStrip = (LinearLayout) tabLayout.getChildAt(0);

                    int dp20 = PopUtils.dip2px(tabLayout.getContext(), 20);

                    for (int i = 0; i < mTabStrip.getChildCount(); i++) {
                        View tabView = mTabStrip.getChildAt(i);

                        //拿到tabView的textView属性
                        Field mTextViewField = tabView.getClass().getDeclaredField("textView");
                        mTextViewField.setAccessible(true);

                        TextView mTextView = (TextView) mTextViewField.get(tabView);

                        // Padding is zeroed so the tab is exactly as wide as its text and the two
                        // 20dp margins alone make the gap.
                        tabView.setPadding(0, 0, 0, 0);

                        //测量mTextView的宽度
                        int width = mTextView.getWidth();
                        // The width is 0 before the text view's first layout; measure(0, 0) passes
                        // UNSPECIFIED specs, which yields the text's natural width instead.
                        if (width == 0) {
                            mTextView.measure(0, 0);
                            width = mTextView.getMeasuredWidth();
                        }

                        //设置tab左右间距为20dp
                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tabView.getLayoutParams();
                        // Example: a 120px text where dip2px(20) returns 60 gives a 120px tab with
                        // 60px margins, so two adjacent tab texts end up 120px apart.
                        params.width = width;
                        params.leftMargin = dp20;
                        params.rightMargin = dp20;
                        tabView.setLayoutParams(params);

                        tabView.invalidate();
                    }

                } catch (NoSuchFieldException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    //安全监测 - tab
    public void getDangerous() {
        // Runs two requests in one background pass. The danger-area rows are written straight into
        // projectDetailInfo.listdetailData on the worker thread. The environmental data is
        // returned as raw text and parsed on the UI thread, followed by a fragment refresh.
        new AsyncTask<Void, Void, String>() {
            private MyLoadingDialog mDialog;

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                mDialog = new MyLoadingDialog(ProjectDetailActivity.this);
                mDialog.setTitle("请稍等");
                mDialog.setMessage("加载中");
                mDialog.setCanceledOnTouchOutside(false);
                mDialog.show();
            }

            @Override
            protected String doInBackground(Void... voids) {
                // Mirrors onCreate: the safety tab exists only when the role id is not "9". For
                // role "9" nothing is fetched, and the null return leads to the network-error
                // toast.
                if (!User.getInstance().getRoleId().equals("9")) {
                    try {
                        Map<String, String> map = new HashMap<>();
                        map.put("projectId", projectId);
                        putRoleIdAndCurrId(map);
                        String result = WebUtil.doPost("attendance/all/queryDangerArea/v2", map);
                        if (!TextUtils.isEmpty(result)) {
                            JSONObject JsonObject = new JSONObject(result);
                            int code = getRespCode(JsonObject);
                            JSONObject entry = JsonObject.getJSONObject("entry");
                            entry.getString("respMsg");
                            // Only the first element of result is read; its detailList replaces
                            // the stored areas, with count defaulting to "0" when absent.
                            if (code == 1 && !entry.isNull("result")) {
                                JSONArray mObj = entry.getJSONArray("result");
                                if (mObj.length() > 0) {
                                    JSONObject mSubObj = mObj.getJSONObject(0);
                                    JSONArray detail = mSubObj.getJSONArray("detailList");
                                    // The old rows are cleared only when a non-empty result array
                                    // arrives; otherwise the previous areas stay.
                                    projectDetailInfo.listdetailData.clear();
                                    for (int z = 0, leng = detail.length(); z < leng; z++) {
                                        JSONObject mObjc = detail.getJSONObject(z);
                                        DetailData mDetailData = new DetailData();
                                        mDetailData.areaName = JsonUtils.getJsonValue(mObjc, "areaName", null);
                                        mDetailData.areaType = JsonUtils.getJsonValue(mObjc, "areaType", null);
                                        mDetailData.count = JsonUtils.getJsonValue(mObjc, "count", "0");
                                        projectDetailInfo.listdetailData.add(mDetailData);
                                    }
                                }
                            }
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    // Second request: its raw text is returned for onPostExecute; an IOException
                    // falls through to the null return.
                    try {
                        Map<String, String> map = new HashMap<>();
                        map.put("projectId", projectId);
                        String result = WebUtil.doPost("smartSite/all/queryProjectSmartEnvironmentalTesting/v2", map);
                        return result;
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                return null;
            }

            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);
                mDialog.dismiss();
                if (result == null) {
                    showToastMsgShort("网络异常，请检查网络");
                } else {
                    try {
                        if (!TextUtils.isEmpty(result)) {
                            JSONObject JsonObject = new JSONObject(result);
                            int code = getRespCode(JsonObject);
                            JSONObject entry = JsonObject.getJSONObject("entry");
                            if (code == 1) {
                                // getJSONObject throws if car is missing, and the catch below then
                                // skips the fragment refresh; values missing inside car default to
                                // "-".
                                JSONObject car = entry.getJSONObject("car");
                                projectDetailInfo.totalCount = JsonUtils.getJsonValue(car, "totalCount", "-");//现场总车数
                                projectDetailInfo.inProjectCount = JsonUtils.getJsonValue(car, "inProjectCount", "-");//在场车
                                projectDetailInfo.entre = JsonUtils.getJsonValue(car, "entre", "-");
                                projectDetailInfo.exit = JsonUtils.getJsonValue(car, "exit", "-");
                                projectDetailInfo.smokeStatus = JsonUtils.getJsonValue(entry, "smokeStatus", "-");//烟感状态
                                projectDetailInfo.electricity = JsonUtils.getJsonValue(entry, "electricity", "-");//电力
                                // Only the first raiseDustData element is read; with a null or
                                // empty array the pm fields keep their earlier values, "-" at
                                // first.
                                if (!entry.isNull("raiseDustData")) {
                                    JSONArray raiseDustData = entry.getJSONArray("raiseDustData");
                                    if (raiseDustData.length() > 0) {
                                        JSONObject item0 = raiseDustData.getJSONObject(0);
                                        projectDetailInfo.pm10Avg = JsonUtils.getJsonValue(item0, "pm10Avg", "-");
                                        projectDetailInfo.pm25Avg = JsonUtils.getJsonValue(item0, "pm25Avg", "-");
                                        projectDetailInfo.b03Avg = JsonUtils.getJsonValue(item0, "b03Avg", "-");
                                    }
                                }
                            }
                        }
                        ((LaborManagerFragment) viewList.get(0)).refreshUI();
                        if (!AppUtils.isGongCehngzhiKong(ProjectDetailActivity.this) && !User.getInstance().getRoleId().equals("9")) {//工程直控 隐藏安全监测 质量管控
                            ((SafetyMonitoringFragment) viewList.get(1)).refreshUI();
                            ((QualityControlFragment) viewList.get(2)).refreshUI();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }.execute();
    }

    /**
     * Starts four separate requests: platform display, not-joined reason, cancel-end availability
     * and the project detail. The first uses GetNetDataUtil's callback and the rest are
     * AsyncTasks. The detail handler drives showIconBtn and initAuthData; the cancel-end handler
     * reruns showIconBtn only when the detail has already been handled.
     */
    public void initData() {


        //查询项目是否接入政府平台
        Map<String, Object> map = new HashMap<>();
        map.put("projectId", projectId);
        GetNetDataUtil.getPostJsonData(this, "help/platform/queryPlatformShow/v1", map, new OnGetNetDataWithFailedListener() {
            @Override
            public void onSuccess(String result) {
                // The response text is stored as-is; a failure leaves the previous value, an empty
                // string at first.
                projectDetailInfo.dealCityCode = result;
            }

            @Override
            public void onFailed(String result) {

            }
        });

        //查询未加入工程的原因
        new AsyncTask<Void, Void, String>() {
            private MyLoadingDialog mDialog;

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                mDialog = new MyLoadingDialog(mContext);
                mDialog.setTitle("请稍等");
                mDialog.setMessage("加载中");
                mDialog.show();
            }

            @Override
            protected String doInBackground(Void... voids) {
                Map<String, Object> m = new HashMap<>();
                m.put("projectId", projectId);
                return WebOkHttpApi.doPostJson("workerInterceptor/queryNotJoinProjectReason/v1", m);
            }

            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);
                mDialog.dismiss();
                if (result == null) {
                    showToastMsgShort("网络异常，请检查网络");
                } else {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        int code = getRespCode(jsonObject);
                        JSONObject entry = jsonObject.getJSONObject("entry");
                        if (code == 1) {
                            JSONObject res = JsonUtils.getJSONObject(entry, "result");
                            int workerCount = JsonUtils.getIntegerValue(res, "workerCount", 0);
                            // A workerCount of 0, which is also the default when the key is
                            // absent, gives false; any other count gives true.
                            canShowEntry = workerCount == 0 ? false : true;
                        } else {
                            showToastMsgShort(entry.getString("respMsg"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }.execute();
        //查询一级工程是否可以撤销删除
        new AsyncTask<Void, Void, String>() {
            private MyLoadingDialog mDialog;

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                mDialog = new MyLoadingDialog(mContext);
                mDialog.setTitle("请稍等");
                mDialog.setMessage("加载中");
                mDialog.show();
            }

            @Override
            protected String doInBackground(Void... voids) {
                Map<String, Object> m = new HashMap<>();
                m.put("projectId", projectId);
                m.put("userId", User.getInstance().getUserId());
                // Posts projectId and userId. Only the response code matters here: code 1 enables
                // the restore item.
                return WebOkHttpApi.doPostJson("subproject/project/queryCancelEndSubProject/v1", m);
            }

            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);
                mDialog.dismiss();
                if (result == null) {
                    showToastMsgShort("网络异常，请检查网络");
                } else {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        int code = getRespCode(jsonObject);
                        jsonObject.getJSONObject("entry");
                        if (code == 1) {
                            cancelDelete = true;
                            // Before the detail response, showIconBtn would see the intent status
                            // and the default isAllowModify. So the call is left to the detail
                            // handler, which runs showIconBtn itself and then sees cancelDelete.
                            if (projectState != null) {
                                showIconBtn();
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }.execute();


        new AsyncTask<Void, Void, String>() {
            private MyLoadingDialog mDialog;

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                mDialog = new MyLoadingDialog(ProjectDetailActivity.this);
                mDialog.setTitle("请稍等");
                mDialog.setMessage("加载中");
                mDialog.setCanceledOnTouchOutside(false);
                mDialog.show();
            }

            @Override
            protected String doInBackground(Void... voids) {
                try {
                    // Role "9" sends a JSON body built from an Object map to one endpoint; other
                    // roles post form fields to another. Both send subProjectId and the current
                    // projectStatus, which on the first load is still the intent's value.
                    if (User.getInstance().getRoleId().equals("9")) {
                        Map<String, Object> m = new HashMap<>();
                        m.put("subProjectId", subProjectId);
                        m.put("projectStatus", projectStatus);
                        putRoleIdAndCurrIdObject(m);
                        return WebOkHttpApi.doPostJson("groups/subProject/queryProjectDetail/v3", m);
                    } else {
                        Map<String, String> map = new HashMap<>();
                        map.put("subProjectId", subProjectId);
                        map.put("projectStatus", projectStatus);
                        putRoleIdAndCurrId(map);
                        String result = WebUtil.doPost("subproject/all/queryProjectDetail/v11", map);
                        return result;
                    }
                } catch (ClientProtocolException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                return null;
            }

            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);
                mDialog.dismiss();

                if (result == null) {
                    showToastMsgShort("网络异常，请检查网络");
                } else {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        int code = getRespCode(jsonObject);
                        JSONObject entry = jsonObject.getJSONObject("entry");
                        if (code == 1) {
                            JSONObject resultObj = entry.getJSONObject("result");
                            tv_projectName.setText(JsonUtils.getJsonValue(resultObj, "projectName", null));
                            // projectPay defaults to "0", so a missing pay shows as 0 元 after the
                            // project_money prefix.
                            tv_projectPay.setText(getString(R.string.project_money) + JsonUtils.getJsonValue(resultObj, "projectPay", "0") + "元");
                            if (AppUtils.isIWorker(ProjectDetailActivity.this)) {
                                tv_projectScope.setText("");
                            } else {
                                tv_projectScope.setText("工程范围: " + JsonUtils.getJsonValue(resultObj, "projectScope", "综合组"));
                            }
                            tv_upContractorInfo.setText("上级: " + JsonUtils.getJsonValue(resultObj, "ucontractName", "暂无") + "    " + JsonUtils.getJsonValue(resultObj, "ucontractPhone", "暂无上级电话"));
                            // isNull is true for both a missing key and a JSON null, so the
                            // superior line is hidden then, and only the phone default 暂无上级电话 can
                            // ever appear in it.
                            tv_upContractorInfo.setVisibility(resultObj.isNull("ucontractName") ? View.GONE : View.VISIBLE);
                            // projectState and projectStatus both take the response's
                            // projectState. The first marks that a detail response was handled;
                            // the second feeds showIconBtn and the next request.
                            projectState = JsonUtils.getJsonValue(resultObj, "projectState", null);
                            isTwoOrMore = JsonUtils.getJsonValue(resultObj, "isTwoOrMore", null);
                            joinCityList.clear();
                            if (!entry.isNull("joinCity")) {
                                JSONArray joinList = entry.getJSONArray("joinCity");
                                for (int i = 0, len = joinList.length(); i < len; i++) {
                                    String subObj = joinList.getString(i);
                                    joinCityList.add(subObj);
                                }
                            }
                            projectStatus = JsonUtils.getJsonValue(resultObj, "projectState", null);
                            isAllowModify = JsonUtils.getJsonValue(resultObj, "isAllowModify", null);
                            // Shows the 政府对接 reminder when all of these hold: any errMap key from
                            // 10001 to 10005 is non-null, isAllowModify is "1", joinCityList is
                            // non-empty and the reminder has not been shown yet. For example,
                            // errMap {"10003": …} with "1" and joinCity ["01"] shows it once.
                            if (!entry.isNull("errMap")) {
                                JSONObject data = entry.getJSONObject("errMap");
                                if (!data.isNull("10001") || !data.isNull("10002")
                                        || !data.isNull("10003") || !data.isNull("10004")
                                        || !data.isNull("10005")) {
                                    if (isAllowModify.equals("1")) {//是否允许修改
                                        if (joinCityList != null && !joinCityList.isEmpty()) {
                                            if (isShowNoWrite) {
                                                isShowNoWrite = false;
                                                showNoWriteGovOrComDialog("该项目还未完成“政府对接”页面相关信息填写，不能正常实现数据上传。");
                                            }
                                        }
                                    }
                                }
                            }
                            // Called after joinCityList, projectStatus and isAllowModify are
                            // updated, since all three decide which menu items appear.
                            showIconBtn();

                            // guest arrives as a JSON string inside entry and is parsed a second
                            // time; when it is absent or empty, the previous visitor counts stay.
                            String guest = JsonUtils.getJsonValue(entry, "guest", null);
                            if (!TextUtils.isEmpty(guest)) {
                                JSONObject mobContract = new JSONObject(guest);
                                projectDetailInfo.guestNumber = JsonUtils.getJsonValue(mobContract, "guestNumber", "0");//今日访客  与 有效访客
                                projectDetailInfo.effectNumber = JsonUtils.getJsonValue(mobContract, "effectNumber", "0");
                            }
                            projectDetailInfo.projectName = JsonUtils.getJsonValue(resultObj, "projectName", null);
                            projectDetailInfo.subProjectId = JsonUtils.getJsonValue(resultObj, "subProjectId", null);
                            projectDetailInfo.subcontractorId = JsonUtils.getJsonValue(resultObj, "subcontractorId", null);
                            projectDetailInfo.contractName = JsonUtils.getJsonValue(resultObj, "contractName", null);
                            projectDetailInfo.projectScope = JsonUtils.getJsonValue(resultObj, "projectScope", null);
                            projectDetailInfo.sonCount = JsonUtils.getJsonValue(resultObj, "sonCount", "0");
                            projectDetailInfo.workerCount = JsonUtils.getJsonValue(resultObj, "workerCount", "0");
                            projectDetailInfo.managementCount = JsonUtils.getJsonValue(resultObj, "managementCount", "0");
                            projectDetailInfo.projectWorkerCount = JsonUtils.getJsonValue(resultObj, "projectWorkerCount", "0");
                            projectDetailInfo.inProjectWorkerCount = JsonUtils.getJsonValue(resultObj, "inProjectWorkerCount", "0");
                            projectDetailInfo.electronAtt = JsonUtils.getJsonValue(resultObj, "electronAtt", "0");
                            projectDetailInfo.handAtt = JsonUtils.getJsonValue(resultObj, "handAtt", "0");
                            projectDetailInfo.rallCount = JsonUtils.getJsonValue(resultObj, "rallCount", "0");
                            projectDetailInfo.leaveDaysWorkerNumber = JsonUtils.getJsonValue(resultObj, "leaveDaysWorkerNumber", "0");
                            projectDetailInfo.adjustSignPre = JsonUtils.getJsonValue(resultObj, "adjustSignPre", "0");
                            projectDetailInfo.needPay = JsonUtils.getJsonValue(resultObj, "needPay", "0");
                            projectDetailInfo.waitPay = JsonUtils.getJsonValue(resultObj, "waitPay", "0");
                            projectDetailInfo.trainPer = JsonUtils.getJsonValue(resultObj, "trainPer", "0");
                            projectDetailInfo.notReadMsg = JsonUtils.getJsonValue(resultObj, "notReadMsg", "0");//消息中心
                            projectDetailInfo.signPre = JsonUtils.getJsonValue(resultObj, "signPre", "0");
                            projectDetailInfo.overTemperatureCount = JsonUtils.getJsonValue(resultObj, "overTemperatureNumber", "0");
                            projectDetailInfo.temporaryCount = JsonUtils.getJsonValue(resultObj, "noFailureTemporaryStaffNumber", "0");
                            projectDetailInfo.temporaryOverTemperatureCount = JsonUtils.getJsonValue(resultObj, "overTemperatureTemporaryStaffNumber", "0");

                            // Runs on each successful detail load, because it depends on this
                            // response's joinCityList and isAllowModify; it clears listAuthCodes
                            // first, so reloads do not stack codes.
                            initAuthData();

                            // Fills the worker-guide overlay only while step 13 is active, that is
                            // after showGuideView displayed it during onCreate.
                            if (User.getInstance().getGuideStep() == 13) {
                                if (guideUtils != null && guideUtils.getViewGuide() != null) {
                                    ((TextView) guideUtils.getViewGuide().findViewById(R.id.tv_contractName)).setText(getString(R.string.first_string) + projectDetailInfo.contractName);
                                    ((TextView) guideUtils.getViewGuide().findViewById(R.id.tv_workerCount)).setText("在场人员：" + projectDetailInfo.workerCount + "人");
                                    ((TextView) guideUtils.getViewGuide().findViewById(R.id.tv_sonCount)).setText(getString(R.string.add_company) + "：" + projectDetailInfo.sonCount + "个");
                                }
                            }

                            // parseInt needs both strings to be numeric, and undertakeMonitor was
                            // normalized in onCreate. Example: isAllowModify "1" with
                            // undertakeMonitor "2" hides the return-to-work entry, while "1" with
                            // "0" shows it.
                            if (Integer.parseInt(isAllowModify) == 0 || Integer.parseInt(undertakeMonitor) == 2) {//不允许修改 或 承接监理 时隐藏返岗登记按钮
                                findViewById(R.id.worker_registration).setVisibility(View.GONE);
                            } else {
                                findViewById(R.id.worker_registration).setVisibility(View.VISIBLE);
                            }
                        } else {
                            showToastMsgShort(entry.getString("respMsg"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                //重新加载
                ((LaborManagerFragment) viewList.get(0)).refreshUI();
                if (!AppUtils.isGongCehngzhiKong(ProjectDetailActivity.this) && !User.getInstance().getRoleId().equals("9")) {//工程直控 隐藏安全监测 质量管控
                    ((SafetyMonitoringFragment) viewList.get(1)).refreshUI();
                    ((QualityControlFragment) viewList.get(2)).refreshUI();
                }
            }
        }.execute();
    }


    //根据是否允许修改及工程状态显示弹窗中的按钮
    private void showIconBtn() {
        // All 14 items are hidden first, then ids is rebuilt with the ones to show, so each call
        // starts from the same state whatever an earlier call displayed.
        List<Integer> ids = new ArrayList<>();
        ids.add(R.id.tvbtn_modifyproject);//修改工程
        ids.add(R.id.tvbtn_projecInfo);//项目信息
        ids.add(R.id.tvbtn_buildContractor);//参建单位
        ids.add(R.id.tvbtn_companyinfo);//总包信息
        ids.add(R.id.tvbtn_subcompany);//分包单位
        ids.add(R.id.tvbtn_milePost);//工程关键节点
        ids.add(R.id.tvbtn_govbind);//政企互联
        ids.add(R.id.tvbtn_specialbank);//专业银行
        ids.add(R.id.tvbtn_attendManager);//考勤机管理
        ids.add(R.id.tvbtn_bankbund);//银行卡绑定管理
        ids.add(R.id.tvbtn_endproject);//结束工程
        ids.add(R.id.tvbtn_machineManager);//设备管理
        ids.add(R.id.tvbtn_deleteproject);//删除工程
        ids.add(R.id.tvbtn_cancelDelete);//撤销（取消）删除
        for (Integer id : ids) {
            viewpop.findViewById(id).setVisibility(View.GONE);
        }
        ids.clear();
        // joinCompany is true when joinCity holds "02" or when AppUtils.isHuiGongApp or isAIGongDi
        // is true; it gates the 总包信息 item.
        boolean joinCompany = joinCityList.contains("02") || AppUtils.isHuiGongApp(this) || AppUtils.isAIGongDi(this);
        TextView btn_Cance = (TextView) viewpop.findViewById(R.id.tvbtn_cancelDelete);
        // Editable with status "03": device management, bank binding, delete (unless isIWorker)
        // and, with cancelDelete, restore labelled 恢复工程. Editable with any other status: the full
        // edit set plus end, with restore labelled 恢复分包.
        if (isAllowModify.equals("1")) {
            if (projectStatus.equals("03")) {//结束工程
                ids.add(R.id.tvbtn_machineManager);
                if (!AppUtils.isIWorker(this)) {
                    ids.add(R.id.tvbtn_deleteproject);
                }
                ids.add(R.id.tvbtn_bankbund);
                if (cancelDelete) {
                    btn_Cance.setText("恢复工程");
                    ids.add(R.id.tvbtn_cancelDelete);
                }
            } else {
                ids.add(R.id.tvbtn_modifyproject);//修改工程
                ids.add(R.id.tvbtn_projecInfo);
                ids.add(R.id.tvbtn_buildContractor);//参建单位
                if (joinCompany) {//加入公司操作
                    ids.add(R.id.tvbtn_companyinfo);
                }
                if (AppUtils.isHuiGongApp(this) || AppUtils.isAIGongDi(this)) {
                    ids.add(R.id.tvbtn_subcompany);
                }
                ids.add(R.id.tvbtn_milePost);
                ids.add(R.id.tvbtn_govbind);
                if (AppUtils.isHuiGongApp(this) || AppUtils.isAIGongDi(this)) {
                    ids.add(R.id.tvbtn_specialbank);
                }
                ids.add(R.id.tvbtn_attendManager);
                ids.add(R.id.tvbtn_bankbund);
                ids.add(R.id.tvbtn_endproject);//结束工程
                if (cancelDelete) {
                    btn_Cance.setText("恢复分包");
                    ids.add(R.id.tvbtn_cancelDelete);
                }
            }

        } else {
            // Not editable: nothing is listed for status "03". Otherwise a view-only set is
            // listed, the modify item is relabelled 查看工程, and 政企互联 appears only if joinCity holds
            // "01".
            if (!projectStatus.equals("03")) {
                tvbtn_modifyproject.setVisibility(View.VISIBLE);  //把查看工程给挪用
                tvbtn_modifyproject.setText("查看工程");
                ids.add(R.id.tvbtn_modifyproject);
                ids.add(R.id.tvbtn_projecInfo);
                ids.add(R.id.tvbtn_buildContractor);
                ids.add(R.id.tvbtn_attendManager);
                if (joinCompany) {//加入公司操作
                    ids.add(R.id.tvbtn_companyinfo);
                }
                if (joinCityList != null && joinCityList.size() > 0 && joinCityList.contains("01")) {
                    ids.add(R.id.tvbtn_govbind);
                }
                if (cancelDelete) {
                    btn_Cance.setText("恢复分包");
                    ids.add(R.id.tvbtn_cancelDelete);
                }
            }
        }
        for (Integer id : ids) {
            viewpop.findViewById(id).setVisibility(View.VISIBLE);
        }
        // The title button shows only when at least one item is listed and the role id is "3". For
        // example, a non-editable project in status "03" yields an empty list and keeps it
        // INVISIBLE for every role.
        ibtn_add.setVisibility(ids.size() == 0 ? View.INVISIBLE : User.getInstance().getRoleId().equals("3") ? View.VISIBLE : View.INVISIBLE);
    }

    private void showNoWriteGovOrComDialog(String message) {
        // Suppressed while a guide is active (steps 6 and 13). The positive button opens
        // GovPlatformListActivity with the same extras as the 政企互联 menu item; the negative button
        // only dismisses.
        if (User.getInstance().getGuideStep() == 6 || User.getInstance().getGuideStep() == 13) {//调用引导页时不需要显示弹窗
            return;
        }
        showCustomAlertDialog(message, "查看未填信息", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent(ProjectDetailActivity.this, GovPlatformListActivity.class);
                intent.putExtra("projectId", projectId);
                intent.putExtra("projectName", projectName);
                intent.putExtra("isAllowModify", isAllowModify);
                startActivity(intent);
            }
        }, "取消", null);
    }

    private void endAllNet() {
        // Final step of ending the project; in this class it is called only from
        // showEndAllProDialog's confirm button. On code 1 it finishes this screen, first opening
        // EvaluateActivity when endCount is above 0: endCount 2 opens it, 0 or missing does not.
        new AsyncTask<Void, Void, String>() {
            private MyLoadingDialog mDialog;

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                mDialog = new MyLoadingDialog(mContext);
                mDialog.setTitle("请稍等");
                mDialog.setMessage("提交数据");
                mDialog.setCanceledOnTouchOutside(false);
                mDialog.show();
            }

            @Override
            protected String doInBackground(Void... voids) {
                try {
                    Map<String, String> map = new HashMap<>();
                    map.put("projectId", projectId);
                    map.put("subProjectId", subProjectId);
                    String result = WebUtil.doPost("subproject/subcontractor/updateEndProjectByLeaderSub/v2", map);
                    return result;
                } catch (ClientProtocolException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                return null;
            }

            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);
                mDialog.dismiss();
                if (result == null) {
                    showToastMsgShort("网络异常，请检查网络");
                } else {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        int code = getRespCode(jsonObject);
                        JSONObject entry = jsonObject.getJSONObject("entry");
                        if (code == 1) {
                            showToastMsgShort("结束总工程成功");
                            if (!entry.isNull("endCount")) {
                                int count = entry.getInt("endCount");
                                if (count > 0) {
                                    Intent intent = new Intent(mContext, EvaluateActivity.class);
                                    startActivity(intent);
                                }
                            }
                            // finish runs after startActivity, so the evaluation screen, when
                            // opened, replaces this one on top of the stack.
                            finish();
                        } else {
                            showToastMsgShort(entry.getString("respMsg"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }.execute();
    }


    private void initAuthData() {
        // Builds projectDetailInfo.listAuthCodes. Role "9" gets a fixed list. Other roles get the
        // server's codes, plus a "show" marker when the platform self-check reports it.
        if (User.getInstance().getRoleId().equals("9")) {//工程直控 组件权限写死
            projectDetailInfo.listAuthCodes.clear();
            projectDetailInfo.listAuthCodes.add("10596");
            projectDetailInfo.listAuthCodes.add("10597");
            projectDetailInfo.listAuthCodes.add("11200");
            projectDetailInfo.listAuthCodes.add("11202");
            projectDetailInfo.listAuthCodes.add("11201");
            //重新加载
            ((LaborManagerFragment) viewList.get(0)).refreshUI();
            // Inside this branch the role id is "9", so this condition is false and only the first
            // fragment is refreshed.
            if (!AppUtils.isGongCehngzhiKong(ProjectDetailActivity.this) && !User.getInstance().getRoleId().equals("9")) {//工程直控 隐藏安全监测 质量管控
                ((SafetyMonitoringFragment) viewList.get(1)).refreshUI();
                ((QualityControlFragment) viewList.get(2)).refreshUI();
            }
        } else {
            // Cleared before either request starts, so the codes from the previous load are gone
            // before new ones are appended.
            projectDetailInfo.listAuthCodes.clear();
            if (joinCityList != null && joinCityList.size() > 0) {
                // The self-check runs only when joinCity is non-empty and the project is editable
                // or joinCity contains "01"; when it is skipped, its five booleans keep their
                // earlier values.
                if (isAllowModify.equals("1") || joinCityList.contains("01")) {
                    new AsyncTask<Void, Void, String>() {

                        @Override
                        protected void onPreExecute() {
                            super.onPreExecute();
                        }

                        @Override
                        protected String doInBackground(Void... voids) {
                            Map<String, Object> map = new HashMap<>();
                            map.put("projectId", projectId);
                            return WebOkHttpApi.doPostJson("help/all/queryProjectAllPlatformSelfExamination/v1", map);
                        }

                        @Override
                        protected void onPostExecute(String result) {
                            super.onPostExecute(result);
                            if (result == null) {
                                showToastMsgShort("网络异常，请检查网络");
                            } else {
                                try {
                                    JSONObject jsonObject = new JSONObject(result);
                                    // The code is read directly from respCode here rather than
                                    // through getRespCode; a missing key throws and is only
                                    // logged.
                                    int respCode = jsonObject.getInt("respCode");
                                    JSONObject entry = jsonObject.getJSONObject("entry");
                                    if (respCode == 1) {
                                        boolean isShow = JsonUtils.getBooleanValue(entry, "show", false);
                                        if (isShow) {
                                            projectDetailInfo.listAuthCodes.add("show");
                                        }
                                        JSONObject resultObj = entry.getJSONObject("result");
                                        // Each permission flag defaults to false when its key is
                                        // absent from result.
                                        projectDetailInfo.projectInfo = JsonUtils.getBooleanValue(resultObj, "projectInfo", false);
                                        projectDetailInfo.personnelInfo = JsonUtils.getBooleanValue(resultObj, "personnelInfo", false);
                                        projectDetailInfo.participatingUnits = JsonUtils.getBooleanValue(resultObj, "participatingUnits", false);
                                        projectDetailInfo.teamInfo = JsonUtils.getBooleanValue(resultObj, "teamInfo", false);
                                        projectDetailInfo.secretKey = JsonUtils.getBooleanValue(resultObj, "secretKey", false);
                                    } else {
                                        showToastMsgShort(entry.getString("respMsg"));
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }.execute();
                }
            }
            // Runs for every role other than "9". Role "6" queries a different endpoint, with the
            // same parameters including pageId "10000".
            new AsyncTask<Void, Void, String>() {

                @Override
                protected void onPreExecute() {
                    super.onPreExecute();
                }

                @Override
                protected String doInBackground(Void... voids) {
                    Map<String, Object> map = new HashMap<>();
                    map.put("projectId", projectId);
                    map.put("pageId", "10000");
                    putRoleIdAndCurrIdObject(map);
                    if (User.getInstance().getRoleId().equals("6")) {
                        return WebOkHttpApi.doPostJson("authorization/account/project/querySingleProjectOpenFuncByPageId/v1", map);
                    } else {
                        return WebOkHttpApi.doPostJson("authorization/project/queryProjectAuthResCode/v1", map);
                    }

                }

                @Override
                protected void onPostExecute(String result) {
                    super.onPostExecute(result);
                    if (result == null) {
                        showToastMsgShort("网络异常，请检查网络");
                    } else {
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            int respCode = jsonObject.getInt("respCode");
                            JSONObject entry = jsonObject.getJSONObject("entry");
                            if (respCode == 1) {
                                JSONArray arrayResult = entry.getJSONArray("result");
                                // Each string in result is appended to the list cleared at the
                                // start of initAuthData.
                                for (int i = 0, leng = arrayResult.length(); i < leng; i++) {
                                    String code = arrayResult.getString(i);
                                    projectDetailInfo.listAuthCodes.add(code);
                                }
                                //重新加载
                                ((LaborManagerFragment) viewList.get(0)).refreshUI();
                                if (!AppUtils.isGongCehngzhiKong(ProjectDetailActivity.this) && !User.getInstance().getRoleId().equals("9")) {//工程直控 隐藏安全监测 质量管控
                                    ((SafetyMonitoringFragment) viewList.get(1)).refreshUI();
                                    ((QualityControlFragment) viewList.get(2)).refreshUI();
                                }
                            } else {
                                showToastMsgShort(entry.getString("respMsg"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                }
            }.execute();
        }
    }

    public void showEndAllProDialog() {
        // Confirmation for ending the project; only the positive button calls endAllNet.
        showCustomAlertDialog("工程结束后，您上下级的该工程将同时结束，工程一旦结束无法恢复，您确定要结束此工程吗？", "确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                endAllNet();
            }
        }, "取消", null);
    }

    //结束工程时检查照片
    private void checkPhoto() {
        // First step of ending a project from the menu: asks the server about exit photos using
        // the logged-in user's subcontractor id, not the intent's. Code 1 leads to the
        // confirmation dialog, codes 60002, 60003 and 60004 show respMsg in an alert, and any
        // other code shows a toast.
        new AsyncTask<Void, Void, String>() {
            private MyLoadingDialog mDialog;

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                mDialog = new MyLoadingDialog(mContext);
                mDialog.setTitle("请稍等");
                mDialog.setMessage("请稍等");
                mDialog.setCanceledOnTouchOutside(false);
                mDialog.show();
            }

            @Override
            protected String doInBackground(Void... voids) {
                try {
                    Map<String, String> map = new HashMap<>();
                    map.put("subcontractorId", User.getInstance().getSubcontractorid());
                    map.put("projectId", projectId);
                    String result = WebUtil.doPost("module/subcontractor/querySubcontractorExitPhoto/v2", map);
                    return result;
                } catch (ClientProtocolException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                return null;
            }

            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);
                mDialog.dismiss();
                if (result == null) {
                    showToastMsgShort("网络异常，请检查网络");
                } else {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        int code = getRespCode(jsonObject);
                        JSONObject entry = jsonObject.getJSONObject("entry");
                        if (code == 1) {
                            showEndAllProDialog();
                        } else if (code == 60002 || code == 60003 || code == 60004) {
                            showAlertDialogMessage(entry.getString("respMsg"), "知道了", null);
                        } else {
                            showToastMsgShort(entry.getString("respMsg"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }.execute();
    }

    //删除工程
    private void deleteProject() {
        // Posts only projectId. On code 1 it toasts and finishes this screen; any other code shows
        // the server's respMsg.
        new AsyncTask<Void, Void, String>() {
            private MyLoadingDialog mDialog;

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                mDialog = new MyLoadingDialog(mContext);
                mDialog.setTitle("请稍等");
                mDialog.setMessage("提交数据");
                mDialog.setCanceledOnTouchOutside(false);
                mDialog.show();
            }

            @Override
            protected String doInBackground(Void... voids) {
                Map<String, Object> map = new HashMap<>();
                map.put("projectId", projectId);
                return WebOkHttpApi.doPostJson("project/subcontractor/deleteProject/v1", map);
            }

            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);
                mDialog.dismiss();
                if (result == null) {
                    showToastMsgShort("网络异常，请检查网络");
                } else {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        int code = getRespCode(jsonObject);
                        JSONObject entry = jsonObject.getJSONObject("entry");
                        if (code == 1) {
                            showToastMsgShort("删除成功");
                            finish();
                        } else {
                            showToastMsgShort(entry.getString("respMsg"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }.execute();
    }

    public void myclick(final View v) {
        // Dispatches by view id for the popup items, the QR icon and the return-to-work entry.
        // Most popup items dismiss the popup first, then open another screen with projectId and
        // related extras.
        switch (v.getId()) {
            // 项目信息
            case R.id.tvbtn_projecInfo:
                MobclickAgent.onEvent(ProjectDetailActivity.this, "tvbtn_projecInfo", "项目信息");
                mPopup.dismiss();
                // Two of the three paths build the same intent; only a non-editable project whose
                // undertakeMonitor is not "2" and whose role id is "3" gets isEdit=false.
                if (undertakeMonitor.equals("2") || isAllowModify.equals("1")) {
                    Intent intent = new Intent(mContext, NewProjectOtherInfoActivity.class);
                    intent.putExtra("projectId", projectId);
                    intent.putExtra("flag", 0);
                    startActivity(intent);
                } else {
                    if (User.getInstance().getRoleId().equals("3")) {
                        Intent intent = new Intent(mContext, NewProjectOtherInfoActivity.class);
                        intent.putExtra("projectId", projectId);
                        intent.putExtra("isEdit", false);
                        intent.putExtra("flag", 0);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(mContext, NewProjectOtherInfoActivity.class);
                        intent.putExtra("projectId", projectId);
                        intent.putExtra("flag", 0);
                        startActivity(intent);
                    }
                }

                break;
            // 参建单位
            case R.id.tvbtn_buildContractor:
                MobclickAgent.onEvent(ProjectDetailActivity.this, "tvbtn_buildContractor", "参建单位");
                mPopup.dismiss();
                // Same rule as the project-info case, folded into one condition: isEdit=false only
                // when undertakeMonitor is not "2", the project is not editable and the role id is
                // "3".
                if ("2".equals(undertakeMonitor) || isAllowModify.equals("1") || !User.getInstance().getRoleId().equals("3")) {
                    Intent intent = new Intent(mContext, BulidContractorListActivity.class);
                    intent.putExtra("projectId", projectId);
                    intent.putExtra("projectName", projectName);
                    intent.putExtra("flag", 0);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(mContext, BulidContractorListActivity.class);
                    intent.putExtra("projectId", projectId);
                    intent.putExtra("projectName", projectName);
                    intent.putExtra("isEdit", false);
                    intent.putExtra("flag", 0);
                    startActivity(intent);
                }
                break;
            // 总包信息
            case R.id.tvbtn_companyinfo:
                mPopup.dismiss();
                // intent is declared in this case but stays in scope for the later cases of the
                // switch, which reassign it before use.
                Intent intent = new Intent(this, CompanyInfoActivity.class);
                // joinCityList is attached only when undertakeMonitor is "2" or the project is not
                // editable; the cast holds because the field always refers to an ArrayList.
                if (undertakeMonitor.equals("2") || !isAllowModify.equals("1")) {
                    intent.putStringArrayListExtra("joinCityList", (ArrayList<String>) joinCityList);//用于控制总包信息编辑
                }
                intent.putExtra("projectId", projectId);
                intent.putExtra("flag", 0);
                startActivity(intent);
                break;
            // 分包单位
            case R.id.tvbtn_subcompany:
                mPopup.dismiss();
                intent = new Intent(mContext, SubCompanyInfoActivity.class);
                intent.putExtra("projectId", projectId);
                intent.putExtra("projectName", projectName);
                intent.putStringArrayListExtra("joinCityList", (ArrayList<String>) joinCityList);//政企互联绑定状态
                intent.putExtra("flag", 0);
                startActivity(intent);
                break;
            case R.id.tvbtn_specialbank://专业银行
                mPopup.dismiss();
                intent = new Intent(mContext, SpecialBankActivity.class);
                intent.putExtra("projectId", projectId);
                intent.putExtra("projectName", projectName);
                startActivity(intent);
                break;
            //工程关键节点
            case R.id.tvbtn_milePost:
                mPopup.dismiss();
                intent = new Intent(mContext, MilePostListActivity.class);
                intent.putExtra("projectId", projectId);
                intent.putExtra("projectName", projectName);
                startActivity(intent);
                break;
            // 修改工程
            case R.id.tvbtn_modifyproject:
                MobclickAgent.onEvent(ProjectDetailActivity.this, "tvbtn_modifyproject", "修改工程");
                mPopup.dismiss();
                // Follows the project-info rule: isEdit=false only for a non-editable project with
                // undertakeMonitor not "2" and role id "3"; joinCityList goes with every path.
                if (undertakeMonitor.equals("2") || isAllowModify.equals("1")) {
                    intent = new Intent(this, ProjectNewListActivity.class);
                    intent.putExtra("flag", 0);
                    intent.putExtra("projectId", projectId);
                    intent.putStringArrayListExtra("joinCityList", (ArrayList<String>) joinCityList);
                    startActivity(intent);
                } else {
                    if (User.getInstance().getRoleId().equals("3")) {
                        intent = new Intent(this, ProjectNewListActivity.class);
                        intent.putExtra("flag", 0);
                        intent.putExtra("isEdit", false);
                        intent.putExtra("projectId", projectId);
                        intent.putStringArrayListExtra("joinCityList", (ArrayList<String>) joinCityList);
                        startActivity(intent);
                    } else {
                        intent = new Intent(this, ProjectNewListActivity.class);
                        intent.putExtra("flag", 0);
                        intent.putExtra("projectId", projectId);
                        intent.putStringArrayListExtra("joinCityList", (ArrayList<String>) joinCityList);
                        startActivity(intent);
                    }
                }
                break;
            // 结束工程
            case R.id.tvbtn_endproject:
                MobclickAgent.onEvent(ProjectDetailActivity.this, "tvbtn_endproject", "结束工程");
                mPopup.dismiss();
                // Ending is a chain: checkPhoto, then the confirmation in showEndAllProDialog,
                // then endAllNet.
                checkPhoto();
                break;
            // 考勤机管理
            case R.id.tvbtn_attendManager:
                mPopup.dismiss();
                intent = new Intent(this, AttendanceManagementActivity.class);
                intent.putExtra("projectId", projectId);
                intent.putExtra("isAllowModify", isAllowModify);
                startActivity(intent);
                break;
            case R.id.tvbtn_govbind://政企互联
                mPopup.dismiss();
                intent = new Intent(this, GovPlatformListActivity.class);
                intent.putExtra("projectId", projectId);
                intent.putExtra("projectName", projectName);
                intent.putExtra("isAllowModify", isAllowModify);
                startActivity(intent);
                break;
            case R.id.tvbtn_bankbund:
                intent = new Intent(mContext, ProjectBindBankActivity.class);
                intent.putExtra("projectId", projectId);
                intent.putExtra("projectName", projectName);
                startActivity(intent);
                break;
            case R.id.tvbtn_machineManager://设备管理
                intent = new Intent(mContext, DeviceBindActivity.class);
                intent.putExtra("projectId", projectId);
                intent.putExtra("flag", 0);
                mContext.startActivity(intent);
                break;
            case R.id.tvbtn_deleteproject:
                MobclickAgent.onEvent(ProjectDetailActivity.this, "tvbtn_deleteproject", "结束工程");
                mPopup.dismiss();
                deleteProject();
                break;
            case R.id.iv_qcode://扫描 生成二维码
                // An empty projectState means the detail response has not been handled yet, and
                // "03" is refused. Otherwise the QR text is Gson JSON of a map holding
                // projectName, subProjectId and subcontractorId, unlike the '#'-joined text the
                // guide sends.
                if (TextUtils.isEmpty(projectState)) {
                    showToastMsgShort("请等待网路数据请求");
                } else if ("03".equals(projectState)) {
                    showToastMsgShort("已结束工程不能承接");
                } else {
                    Intent generatIntent = new Intent(this, ProjectDetailQCodeApproveListActivity.class);
                    Map<String, Object> map = new HashMap<>();

                    map.put("projectName", projectDetailInfo.projectName);
                    map.put("subProjectId", projectDetailInfo.subProjectId);
                    map.put("subcontractorId", projectDetailInfo.subcontractorId);
                    generatIntent.putExtra("QRcode", new Gson().toJson(map));
                    generatIntent.putExtra("projectId", projectId);
                    generatIntent.putExtra("projectName", projectName);
                    startActivity(generatIntent);
                }
                break;
            // Its visibility is set by the detail handler: hidden when isAllowModify is 0 or
            // undertakeMonitor is 2.
            case R.id.worker_registration://返岗登记
                Intent intent1 = new Intent(ProjectDetailActivity.this, ReturnWorkerRegistrationActivity.class);
                intent1.putExtra("projectId", projectId);
                intent1.putExtra("projectName", projectName);
                startActivity(intent1);
                break;
            case R.id.tvbtn_cancelDelete:
                // Restore: posts projectId and userId to the cancel-end endpoint and finishes this
                // screen on code 1. The item is listed only after the cancel-end query returned
                // code 1.
                mPopup.dismiss();
                new AsyncTask<Void, Void, String>() {
                    private MyLoadingDialog mDialog;

                    @Override
                    protected void onPreExecute() {
                        super.onPreExecute();
                        mDialog = new MyLoadingDialog(mContext);
                        mDialog.setTitle("请稍等");
                        mDialog.setMessage("加载中");
                        mDialog.show();
                    }

                    @Override
                    protected String doInBackground(Void... voids) {
                        Map<String, Object> m = new HashMap<>();
                        m.put("projectId", projectId);
                        m.put("userId", User.getInstance().getUserId());
                        return WebOkHttpApi.doPostJson("subproject/project/cancelEndProject/v1", m);
                    }

                    @Override
                    protected void onPostExecute(String result) {
                        super.onPostExecute(result);
                        mDialog.dismiss();
                        if (result == null) {
                            showToastMsgShort("网络异常，请检查网络");
                        } else {
                            try {
                                JSONObject jsonObject = new JSONObject(result);
                                int code = getRespCode(jsonObject);
                                JSONObject entry = jsonObject.getJSONObject("entry");
                                if (code == 1) {
                                    finish();
                                } else {
                                    showToastMsgShort(entry.getString("respMsg"));
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }.execute();
                break;
        }
    }


    public String getProjectId() {
        return projectId;
    }

    public String getSubProjectId() {
        return subProjectId;
    }

    /**
     * Returns the shared instance itself, so values written by later responses are visible through
     * the same reference.
     */
    public ProjectDetailInfo getProjectDetailInfo() {
        return projectDetailInfo;
    }

    /**
     * Autoboxes canShowEntry.
     */
    public Boolean getShowEntry() {
        return canShowEntry;
    }

    /**
     * 工程详情(网络请求返回数据 供其它页面共用)
     */
    public class ProjectDetailInfo {
        /**
         * An inner class, so each instance belongs to one activity. Counts are kept as the strings
         * JsonUtils.getJsonValue returns, with the "0" or "-" defaults chosen by each handler.
         */
        public String contractName;
        public String projectName;
        public String subProjectId;
        public String subcontractorId;
        public String projectScope;
        public String sonCount;
        public String workerCount;
        public String managementCount;
        public String electronAtt;
        public String handAtt;
        public String rallCount;
        public String needPay;
        public String waitPay;
        public String trainPer;
        public String notReadMsg;
        public String signPre;
        public String overTemperatureCount;
        public String temporaryCount;//临时员工人数
        public String temporaryOverTemperatureCount;//临时员工异常值人数
        public String inProjectWorkerCount;
        public String adjustSignPre;
        public String enCount;
        public String machineCount;
        public String outCount;
        /**
         * The environment and car fields start as "-" and keep it until getDangerous parses
         * values, which also default to "-".
         */
        public String pm10Avg = "-";//pm10
        public String pm25Avg = "-";//pm25
        public String b03Avg = "-";
        public String totalCount = "-"; //现场总车数
        public String inProjectCount = "-"; //在场车数
        public String exit = "-"; //驶出车数
        public String entre = "-"; //驶入车数
        public String smokeStatus = ""; //烟感状态
        public String electricity = "";//电力
        public String leaveDaysWorkerNumber;//请假总人数
        public String guestNumber = "";//今日访客
        public String effectNumber = "";//有效访客
        public String projectWorkerCount = "";//工程人数
        /**
         * Set only by the self-check in initAuthData; they stay false until it runs.
         */
        public boolean projectInfo = false;//	是否具备项目详情权限
        public boolean personnelInfo = false;//	是否具备人员信息及考勤权限
        public boolean participatingUnits = false;//	是否具备参建单位权限
        public boolean teamInfo = false;//	是否具备班组信息权限
        public boolean secretKey = false;//	是否具备工程密钥权限
        /**
         * Raw text of the platform-show response stored by initData.
         */
        public String dealCityCode = "";
        /**
         * Rebuilt by initAuthData on every detail load: fixed codes for role "9", otherwise the
         * server's codes plus an optional "show".
         */
        public List<String> listAuthCodes = new ArrayList<>();
        /**
         * Danger-area rows from getDangerous, written on its background thread.
         */
        public List<DetailData> listdetailData = new ArrayList<>();
    }
}
