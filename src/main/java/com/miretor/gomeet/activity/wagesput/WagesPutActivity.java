package com.miretor.gomeet.activity.wagesput;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ExpandableListView;
import android.widget.ExpandableListView.OnChildClickListener;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.miretor.gomeet.R;
import com.miretor.gomeet.activity.home.PayBillWaitFromPutSalWorkerListActivity;
import com.miretor.gomeet.activity.imageloaderpicker.ImagePickerActivity;
import com.miretor.gomeet.activity.myproject.projectinfo.BankData;
import com.miretor.gomeet.adapter.MyPutBaseAdapter;
import com.miretor.gomeet.adapter.PutBaseExpandableListAdapter;
import com.miretor.gomeet.adapter.PutBaseExpandableListAdapter.CheckData;
import com.miretor.gomeet.adapter.WageGistAdapter;
import com.miretor.gomeet.base.BaseActivity;
import com.miretor.gomeet.dialog.ListViewDialog;
import com.miretor.gomeet.domain.ProjectWageGist;
import com.miretor.gomeet.domain.PutPayersData;
import com.miretor.gomeet.domain.User;
import com.miretor.gomeet.domain.WageGist;
import com.miretor.gomeet.global.CodeContants;
import com.miretor.gomeet.utils.AppUtils;
import com.miretor.gomeet.utils.JsonUtils;
import com.miretor.gomeet.utils.PopUtils;
import com.miretor.gomeet.utils.SDCardUtils;
import com.miretor.gomeet.utils.TackPhotoUtils;
import com.miretor.gomeet.utils.WebOkHttpApi;
import com.miretor.gomeet.utils.WebUtil;
import com.miretor.gomeet.view.BottomPopupOption;
import com.miretor.gomeet.view.MyLoadingDialog;
import com.miretor.gomeet.view.NonScrollExpandableListview;
import com.miretor.gomeet.view.NonScrollListView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.client.ClientProtocolException;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 提交工资的界面
 */
public class WagesPutActivity extends BaseActivity {

    /**
     * This screen has two tabs. The left one holds the flat list and the project-grouped list and
     * shares one total; the right one holds a single pull-to-refresh list. isLeft records which
     * tab is shown.
     */
    private PullToRefreshListView mListView_aceept;
    private WageGistAdapter adapter_aceept;
    private ImageButton ibAdd;
    private List<WageGist> listlvno;
    private List<WageGist> listlvyes;
    NonScrollExpandableListview mainlistview = null;
    NonScrollListView lv;
    private List<ProjectWageGist> listExp;
    private Dialog listViewDialog;

    MyPutBaseAdapter myAdapter;

    private PutBaseExpandableListAdapter putExpAdapter;
    private List<String> islist_payId;
    private List<String> islist_yes;
    private List<String> islist_yes1;
    private PopupWindow mPopupLeft;
    private PopupWindow mPopupRight;
    private TextView tv_operation;//右上角操作
    private TextView tv_totalmoneytitle;//右上角汇总标题，点选右边的RadioButton隐藏

    /**
     * These three are filled together by checkSelected or checkSelectedNO and are index-aligned:
     * entry i of each describes the same selected row. All entries in projectId are equal, so
     * callers only read projectId[0]. They keep the last successful selection until the next check
     * replaces them.
     */
    private String[] processIds;
    private String[] payIds;
    private String[] projectId;

    private int countTemp = 0;// 选择的项目工资单的个数
    private int hePaymoenycount = 0;// 已经开始打款的条数
    private String roleId;//角色id
    private String mProjectId = "";
    /**
     * 左边界面
     */
    private PullToRefreshScrollView scrollView_wait;
    private TextView tv_totalmoney;  //合计金额.
    private RadioButton rbtn_left;
    private RadioButton rbtn_right;
    private View viewpopLeft;
    private View viewpopRight;
    private Dialog payTpyeDialog;
    private BottomPopupOption bottomPopupOption;
    private String tackPhotoUrl = "";
    private List<PutPayersData> payUsers_list;
    /**
     * Tracks the visible tab. onResume, the operation popup and the send-mail action all branch on
     * it, so every tab switch sets it before loading.
     */
    private boolean isLeft = true;
    public static final String ME = "PutActivityME";
    public static final String YES = "PutActivityYes";
    public static final String NO = "PutActivityNo";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_wages_put_salary);
        roleId = User.getInstance().getRoleId();
        initView();
        initBottomPopupOption();
        initPopWindow();
        loadData();
    }

    /**
     * 初始化popwindow
     */
    private void initPopWindow() {
        viewpopLeft = LayoutInflater.from(this).inflate(R.layout.popwindow_wages_put_layout, null);
        // This measure runs before the role "7" branch below hides items, so the stored measured
        // height still counts them. myclick re-measures for that role before placing the popup.
        viewpopLeft.measure(0, 0);
        mPopupLeft = new PopupWindow(viewpopLeft, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, false);
        // A background drawable is set so that outside touches can dismiss the popup on older
        // platform versions.
        mPopupLeft.setBackgroundDrawable(new BitmapDrawable());
        mPopupLeft.setOutsideTouchable(true);
        mPopupLeft.setFocusable(true);

        // Role "7" loses the payback, payer-request and bank-payment items and their dividers in
        // the left menu.
        if (User.getInstance().getRoleId().equals("7")) {
            viewpopLeft.findViewById(R.id.divideline0).setVisibility(View.GONE);
            viewpopLeft.findViewById(R.id.divideline1).setVisibility(View.GONE);
            viewpopLeft.findViewById(R.id.divideline2).setVisibility(View.GONE);
            viewpopLeft.findViewById(R.id.tvbtn_pay_off_payback).setVisibility(View.GONE);
            viewpopLeft.findViewById(R.id.tvbtn_pay_off_hepay).setVisibility(View.GONE);
            viewpopLeft.findViewById(R.id.tvbtn_pay_with_bank).setVisibility(View.GONE);
        }

        viewpopRight = LayoutInflater.from(this).inflate(R.layout.popwindow_wages_put_right_layout, null);
        viewpopRight.measure(0, 0);
        mPopupRight = new PopupWindow(viewpopRight, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, false);
        mPopupRight.setBackgroundDrawable(new BitmapDrawable());
        mPopupRight.setOutsideTouchable(true);
        mPopupRight.setFocusable(true);

    }

    private void initBottomPopupOption() {
        bottomPopupOption = new BottomPopupOption(this);
        bottomPopupOption.setItemText("拍照", "相册选取");
        bottomPopupOption.setItemClickListener(new BottomPopupOption.onPopupWindowItemClickListener() {
            @Override
            public void onItemClick(int position) {
                bottomPopupOption.dismiss();
                switch (position) {
                    case 0:
                        // "0" means the nine-photo notice was already acknowledged. Any other
                        // value shows it once, and the flag is set before the picker or camera
                        // opens.
                        if ("0".equals(User.getInstance().getBankImageIsFirst())) {
                            takePhotoStorySDCard();
                        } else {
                            new AlertDialog.Builder(WagesPutActivity.this).setTitle("提示").setMessage("账单照片仅可上传9张，请合理分配账单照片")
                                    .setPositiveButton("知道了", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            // The flag is set before the camera opens, so the
                                            // notice is not shown again.
                                            User.getInstance().setBankImageIsFirst("0");
                                            takePhotoStorySDCard();
                                        }
                                    }).show();
                        }
                        break;
                    case 1:
                        if ("0".equals(User.getInstance().getBankImageIsFirst())) {
                            Intent intent = new Intent(WagesPutActivity.this, ImagePickerActivity.class);
                            intent.putExtra("imagecount", 9);
                            // Request code 0 routes the picker's result to the upload branch in
                            // onActivityResult.
                            startActivityForResult(intent, 0);
                        } else {
                            new AlertDialog.Builder(WagesPutActivity.this).setTitle("提示").setMessage("账单照片仅可上传9张，请合理分配账单照片")
                                    .setPositiveButton("知道了", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            User.getInstance().setBankImageIsFirst("0");
                                            Intent intent = new Intent(WagesPutActivity.this, ImagePickerActivity.class);
                                            intent.putExtra("imagecount", 9);
                                            startActivityForResult(intent, 0);
                                        }
                                    }).show();
                        }
                        break;
                }
            }
        });
    }

    public void takePhotoStorySDCard() {
        // The path is kept in a field because the camera result in onActivityResult (request code
        // 1) carries no path of its own.
        tackPhotoUrl = SDCardUtils.getNewFilePath("autoupdate", "bank", "jpg");
        TackPhotoUtils.takePhotoStorySDCard(this, tackPhotoUrl, 1);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Whichever tab was active is reloaded on every return to this screen. On first start this
        // follows the loadData in onCreate, so the left list is requested twice.
        if (isLeft) {
            loadData();
            showLeft();
        } else {
            loadDataYes();
            showRight();
        }
    }

    /**
     * 检查右边列表的已选情况
     */
    private boolean checkSelected() {
        // Collects the selected rows of the right list into three parallel lists. It returns false
        // and shows a toast when nothing is selected or when the rows span more than one project.
        islist_yes = new ArrayList<String>();
        islist_yes1 = new ArrayList<String>();
        islist_payId = new ArrayList<String>();
        Map<Integer, Boolean> isCheckMap = adapter_aceept.getIsCheckMap();
        int count = adapter_aceept.getCount();
        for (int i = 0; i < count; i++) {
            // A row with no entry in the check map counts as unchecked, so only an explicit true
            // selects it.
            if (isCheckMap.get(i) != null && isCheckMap.get(i)) {
                islist_yes.add(listlvyes.get(i).getProcessId());
                islist_yes1.add(listlvyes.get(i).getProjectId());
                islist_payId.add(listlvyes.get(i).getPayId());
            }
        }
        if (islist_yes1.size() > 0) {
            if (islist_yes1.size() != 1) {
                int size = islist_yes1.size();
                // Comparing each id with its neighbour is enough because equality is transitive.
                // For example, projects A, A, B fail at i=2.
                for (int i = 1; i < size; i++) {
                    if (!islist_yes1.get(i - 1).equals(islist_yes1.get(i))) {
                        Toast.makeText(WagesPutActivity.this, "选择错误，请选择同一个工程！！！", Toast.LENGTH_SHORT).show();
                        return false;
                    }
                }
                // A single selection skips the same-project loop. Both branches store the same
                // three arrays.
                processIds = islist_yes.toArray(new String[islist_yes.size()]);
                projectId = islist_yes1.toArray(new String[islist_yes1.size()]);
                payIds = islist_payId.toArray(new String[islist_payId.size()]);
                return true;
            } else {
                processIds = islist_yes.toArray(new String[islist_yes.size()]);
                projectId = islist_yes1.toArray(new String[islist_yes1.size()]);
                payIds = islist_payId.toArray(new String[islist_payId.size()]);
                return true;
            }
        } else {
            Toast.makeText(WagesPutActivity.this, "请选择一个工程工资单", Toast.LENGTH_SHORT).show();
            return false;
        }
    }

    /**
     * Left-tab counterpart of checkSelected. It merges selections from the flat list and the
     * project-grouped list into one set of parallel arrays. It also sets countTemp (grouped rows
     * only) and hePaymoenycount (selected rows of either list with payoffAlready above zero). The
     * same empty and same-project rules apply.
     */
    private boolean checkSelectedNO() {
        // The counters are fields reused by the callers, so they must restart at zero on every
        // check.
        hePaymoenycount = 0;
        countTemp = 0;
        islist_yes = new ArrayList<String>();
        islist_yes1 = new ArrayList<String>();
        islist_payId = new ArrayList<String>();
        // list_check is indexed like listExp: group i's child check flags line up with
        // listExp.get(i).getList().
        List<CheckData> list_check = putExpAdapter.getList_check();
        int count = putExpAdapter.getGroupCount();

        //工资单列表
        Map<Integer, Boolean> isCheckMapMe = myAdapter.getIsCheckMap();
        int countMe = myAdapter.getCount();
        for (int i = 0; i < countMe; i++) {
            if (isCheckMapMe.get(i) != null && isCheckMapMe.get(i)) {
                islist_yes.add(listlvno.get(i).getProcessId());
                islist_yes1.add(listlvno.get(i).getProjectId());
                islist_payId.add(listlvno.get(i).getPayId());
                // payoffAlready is parsed as a number. A non-numeric value throws
                // NumberFormatException, and any amount above zero marks the row as already being
                // paid.
                if (Double.parseDouble(listlvno.get(i).getPayoffAlready()) > 0) {
                    hePaymoenycount += 1;
                }
            }
        }

        //按项目分组的工资单
        for (int i = 0; i < count; i++) {
            ProjectWageGist projectWage = listExp.get(i);
            int size = list_check.get(i).getChild_check().size();
            for (int j = 0; j < size; j++) {
                if (list_check.get(i).getChild_check() != null) {
                    if (list_check.get(i).getChild_check().get(j)) {
                        islist_yes.add(projectWage.getList().get(j).getProcessId());
                        islist_yes1.add(projectWage.getProjectId());
                        islist_payId.add(projectWage.getList().get(j).getPayId());
                        countTemp += 1;
                        // Same rule as for the flat list. These rows also raise countTemp, which
                        // myPay uses to hide the cash option.
                        if (Double.parseDouble(projectWage.getList().get(j).getPayoffAlready()) > 0) {
                            hePaymoenycount += 1;
                        }
                    }
                }
            }
        }
        // Flat-list rows are added before grouped rows, so a mix of both lists passes only if
        // every row belongs to one project.
        if (islist_yes1.size() > 1) {
            int size = islist_yes1.size();
            for (int i = 1; i < size; i++) {
                if (!islist_yes1.get(i - 1).equals(islist_yes1.get(i))) {
                    Toast.makeText(WagesPutActivity.this, "选择错误，请选择同一个工程！！！", Toast.LENGTH_SHORT).show();
                    return false;
                }
            }
            processIds = islist_yes.toArray(new String[islist_yes.size()]);
            projectId = islist_yes1.toArray(new String[islist_yes1.size()]);
            payIds = islist_payId.toArray(new String[islist_payId.size()]);
        } else if (islist_yes1.size() == 1) {
            processIds = islist_yes.toArray(new String[islist_yes.size()]);
            projectId = islist_yes1.toArray(new String[islist_yes1.size()]);
            payIds = islist_payId.toArray(new String[islist_payId.size()]);
        } else {
            showToastMsgShort("请选择一个工程工资单");
            return false;
        }
        return true;
    }

    private void initView() {
        // tv_action is hidden, with its space kept, for every role other than "3", and also for
        // role "3" when AppUtils.isLvCheng returns true.
        if (!User.getInstance().getRoleId().equals("3") || AppUtils.isLvCheng(this)) {
            findViewById(R.id.tv_action).setVisibility(View.INVISIBLE);
        }
        // getStringExtra returns null when the extra is absent, which replaces the "" default, and
        // that null is then sent as projectId.
        mProjectId = getIntent().getStringExtra("projectId");
        tv_operation = (TextView) findViewById(R.id.tv_operation);
        tv_totalmoney = (TextView) findViewById(R.id.tv_totalmoney);
        tv_totalmoneytitle = (TextView) findViewById(R.id.tv_totalmoneytitle);
        payUsers_list = new ArrayList<>();

        // 左边
        scrollView_wait = (PullToRefreshScrollView) findViewById(R.id.put_scrollview_wait);
        scrollView_wait.setMode(Mode.PULL_FROM_START);
        scrollView_wait.setOnRefreshListener(new OnRefreshListener<ScrollView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // Set before loading so a later onResume reloads the same tab.
                isLeft = true;
                loadData();
                showLeft();
            }
        });
        rbtn_left = (RadioButton) findViewById(R.id.rbtn_myac_put_left);
        rbtn_right = (RadioButton) findViewById(R.id.rbtn_myac_put_right);

        // 右边
        mListView_aceept = (PullToRefreshListView) findViewById(R.id.put_listview_aceept);
        listlvyes = new ArrayList<WageGist>();
        adapter_aceept = new WageGistAdapter(this, listlvyes);
        mListView_aceept.setAdapter(adapter_aceept);
        mListView_aceept.setMode(Mode.PULL_FROM_START);
        mListView_aceept.setOnRefreshListener(new OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                isLeft = false;
                loadDataYes();
                showRight();
            }
        });
        mListView_aceept.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // 列表带下拉刷新的头部，位置需减一
                String processId = listlvyes.get(position - 1).getProcessId();
                // This list has a pull-to-refresh header, hence position - 1. The flat list below
                // has no header and uses position as is.
                String projectId = listlvyes.get(position - 1).getProjectId();

                Intent intent = new Intent(WagesPutActivity.this, NewWagesSalaryDetailForBankImageActivity.class);
                intent.putExtra("processId", processId);
                intent.putExtra("projectId", projectId);
                intent.putExtra("from_where_activity", CodeContants.INTENT_WAGESPUT_FROM_HASPAY);
                startActivity(intent);
            }
        });

        // 我方
        mainlistview = (NonScrollExpandableListview) findViewById(R.id.main_expandablelistview);
        lv = (NonScrollListView) findViewById(R.id.main_listview);
        listlvno = new ArrayList<WageGist>();
        myAdapter = new MyPutBaseAdapter(this, listlvno, tv_totalmoney);
        mainlistview.setGroupIndicator(null);
        listExp = new ArrayList<ProjectWageGist>();
        putExpAdapter = new PutBaseExpandableListAdapter(this, listExp, tv_totalmoney);

        // The two selectable lists are cross-wired: each adapter gets the other's check state and
        // data, and both write into the same tv_totalmoney. listlvno and listExp are only cleared
        // and refilled, never reassigned, so these links stay valid after every reload.
        myAdapter.setList_checkHe(putExpAdapter.getList_check());
        myAdapter.setListHe(listExp);
        putExpAdapter.setIsCheckMapHe(myAdapter.getIsCheckMap());
        putExpAdapter.setListHe(listlvno);

        lv.setAdapter(myAdapter);
        mainlistview.setAdapter(putExpAdapter);
        mainlistview.setOnChildClickListener(new OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition,
                                        long id) {
                String processId = listExp.get(groupPosition).getList().get(childPosition).getProcessId();
                String projectId = listExp.get(groupPosition).getProjectId();

                Intent intent = new Intent(WagesPutActivity.this, NewWagesSalaryDetailForBankImageActivity.class);
                intent.putExtra("processId", processId);
                intent.putExtra("projectId", projectId);
                intent.putExtra("from_where_activity", CodeContants.INTENT_WAGESPUT_FROM_NOPAYM_HE);
                startActivity(intent);
                return false;
            }
        });
        mainlistview.setOnGroupExpandListener(new android.widget.ExpandableListView.OnGroupExpandListener() {
            @Override
            public void onGroupExpand(int groupPosition) {
            }
        });
        mainlistview.setOnGroupCollapseListener(new android.widget.ExpandableListView.OnGroupCollapseListener() {
            @Override
            public void onGroupCollapse(int groupPosition) {
            }
        });
        lv.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // NonScrollListView has no header row, so position indexes listlvno directly.
                String processId = listlvno.get(position).getProcessId();
                String projectId = listlvno.get(position).getProjectId();

                Intent intent = new Intent(WagesPutActivity.this, NewWagesSalaryDetailForBankImageActivity.class);
                intent.putExtra("processId", processId);
                intent.putExtra("projectId", projectId);
                intent.putExtra("from_where_activity", CodeContants.INTENT_WAGESPUT_FROM_NOPAYM_ME);
                startActivity(intent);
            }
        });

        // The screen starts on the left tab, matching isLeft's initial true value.
        mListView_aceept.setVisibility(View.GONE); // 先隐藏
    }

    /**
     * 加载左边列表的数据
     */
    private void loadData() {
        AsyncTask<Void, Void, String> task = new AsyncTask<Void, Void, String>() {

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
            }

            @Override
            protected String doInBackground(Void... params) {
                String responseResult = null;
                try {
                    Map<String, String> paramsPost = new HashMap<String, String>();
                    // The left tab asks for processStatus "01" and the right tab for "02".
                    // Otherwise the requests are the same.
                    paramsPost.put("processStatus", "01");
                    paramsPost.put("projectId", mProjectId);
                    putRoleIdAndCurrId(paramsPost);
                    String url = "payoff/subcontr/list/yesandvoucherV3";

                    // Role "9" uses a different endpoint with the same parameters. The parsing
                    // below does not branch on it.
                    if (User.getInstance().getRoleId().equals("9")) {
                        url = "groups/payoff/queryPayoffSubcontrListAndVoucher/v2";
                    }

                    responseResult = WebUtil.doPost(url, paramsPost);
                } catch (ClientProtocolException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                return responseResult;
            }

            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);
                if (result != null && !"".equals(result)) {
                    JSONObject jsonObj = null;
                    try {
                        jsonObj = new JSONObject(result);
                        int respCode = getRespCode(jsonObj);
                        JSONObject jsonObjResult = jsonObj.getJSONObject("entry");
                        // The lists are cleared only on a successful response, so a failed or
                        // non-1 response leaves the previous rows on screen.
                        if (respCode == 1) {
                            listExp.clear();
                            listlvno.clear();
                            JSONObject payoffInfo = jsonObjResult.getJSONObject("payoffInfo");
                            String subcontractorId = payoffInfo.getString("subcontractorId");
                            String contractName = payoffInfo.getString("contractName");
                            JSONArray project = payoffInfo.getJSONArray("projectList");

                            //先是工资单信息
                            JSONArray wageListlist = payoffInfo.getJSONArray("wageList");
                            for (int i = 0, len = wageListlist.length(); i < len; i++) {
                                JSONObject wageListJson = wageListlist.getJSONObject(i);
                                WageGist wageGist = new WageGist();
                                wageGist.setPayId(wageListJson.getString("payId"));// 工资单ID
                                wageGist.setProjectId(wageListJson.getString("projectId"));// 项目ID
                                wageGist.setProjectName(wageListJson.getString("projectName"));
                                wageGist.setPayoffAlready(JsonUtils.getJsonValue(wageListJson, "payoffAlready", "0"));
                                wageGist.setCreateTime(JsonUtils.getJsonValue(wageListJson, "createTime", "0000-00-00"));
                                if (!wageListJson.isNull("payoffAmt")) {
                                    wageGist.setPayoffAmt(wageListJson.getDouble("payoffAmt"));
                                } else {
                                    wageGist.setPayoffAmt(0);
                                }
                                wageGist.setProcessId(wageListJson.getString("processId"));

                                wageGist.setApplyState(wageListJson.getString("applyState"));
                                String applyState = JsonUtils.getJsonValue(wageListJson, "applyState", null);
                                wageGist.setApplyStateName(wageListJson.getString("applyStateName"));

                                wageGist.setPayType(JsonUtils.getJsonValue(wageListJson, "payType", null));
                                listlvno.add(wageGist);
                            }

                            //再是按项目分组的工资信息
                            for (int i = 0, len = project.length(); i < len; i++) {
                                JSONObject projectJson = project.getJSONObject(i);
                                JSONArray projectItems = projectJson.getJSONArray("list");
                                ProjectWageGist projectWageGist = new ProjectWageGist();
                                try {
                                    projectWageGist.setProjectId(projectJson.getString("projectId"));
                                    projectWageGist.setProjectName(projectJson.getString("projectName"));
                                    projectWageGist.setPayoffAlready(JsonUtils.getJsonValue(projectJson, "payoffAlready", "0"));
                                    if (!projectJson.isNull("totalAmt")) {
                                        projectWageGist.setTotalAmt(projectJson.getDouble("totalAmt"));
                                    } else {
                                        projectWageGist.setTotalAmt(0);
                                    }
                                    String applyState = JsonUtils.getJsonValue(projectJson, "applyState", null);
                                    projectWageGist.setApplyStateName(projectJson.getString("applyStateName"));

                                    List<WageGist> projectWageGistList = new ArrayList<WageGist>();

                                    for (int j = 0, lenDetail = projectItems.length(); j < lenDetail; j++) {
                                        JSONObject projectItemJson = projectItems.getJSONObject(j);
                                        WageGist wageGistProjectItem = new WageGist();

                                        wageGistProjectItem.setPayId(projectItemJson.getString("payId"));// 工资单ID
                                        wageGistProjectItem.setSubcontractorId(projectItemJson.getString("subcontractorId"));
                                        wageGistProjectItem.setContractName(projectItemJson.getString("contractName"));
                                        wageGistProjectItem.setProcessId(projectItemJson.getString("processId"));
                                        if (!projectItemJson.isNull("payoffAmt")) {
                                            wageGistProjectItem.setPayoffAmt(projectItemJson.getDouble("payoffAmt"));
                                        } else {
                                            wageGistProjectItem.setPayoffAmt(0);
                                        }
                                        wageGistProjectItem.setPayoffAlready(JsonUtils.getJsonValue(projectItemJson, "payoffAlready", "0"));
                                        wageGistProjectItem.setCreateTime(JsonUtils.getJsonValue(projectItemJson, "createTime", "0000-00-00"));

                                        wageGistProjectItem.setApplyState(projectItemJson.getString("applyState"));
                                        String applyStateItem = JsonUtils.getJsonValue(projectItemJson, "applyState", null);
                                        wageGistProjectItem.setApplyStateName(projectItemJson.getString("applyStateName"));

                                        wageGistProjectItem.setPayType(JsonUtils.getJsonValue(projectItemJson, "payType", null));

                                        projectWageGistList.add(wageGistProjectItem);
                                        // Called on every child with the same list object. For a
                                        // project whose list array is empty, setList is never
                                        // called.
                                        projectWageGist.setList(projectWageGistList);
                                    }
                                } catch (JSONException e) {
                                    // Rethrowing sends any malformed project to the outer catch,
                                    // which stops the parse of all remaining projects.
                                    throw e;
                                }
                                listExp.add(projectWageGist);
                            }

                            myAdapter.setList(listlvno);
                            putExpAdapter.setList(listExp);
                            // Every reload clears all check marks and resets the total to zero, so
                            // selections never survive a refresh.
                            myAdapter.configCheckMap(false);
                            myAdapter.notifyDataSetChanged();
                            putExpAdapter.configCheckMap(false);
                            tv_totalmoney.setText("0" + "元");
                            putExpAdapter.notifyDataSetChanged();
                        } else {
                            String respMsg = jsonObjResult.getString("respMsg");
                            Toast.makeText(WagesPutActivity.this, respMsg, Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    Toast.makeText(WagesPutActivity.this, "访问服务器失败", Toast.LENGTH_SHORT).show();
                }
                // Reached on every path, including parse errors caught above, so the
                // pull-to-refresh spinner always stops.
                scrollView_wait.onRefreshComplete();
            }
        };
        task.execute();
    }

    /**
     * 加载右边列表的数据
     */
    private void loadDataYes() {
        AsyncTask<Void, Void, String> task = new AsyncTask<Void, Void, String>() {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
            }

            @Override
            protected String doInBackground(Void... params) {
                String responseResult = null;
                try {
                    Map<String, String> paramsPost = new HashMap<String, String>();

                    paramsPost.put("processStatus", "02");
                    paramsPost.put("projectId", mProjectId); // 先加上工程id
                    putRoleIdAndCurrId(paramsPost);

                    String url = "payoff/subcontr/list/yesandvoucherV3";

                    if (User.getInstance().getRoleId().equals("9")) {
                        url = "groups/payoff/queryPayoffSubcontrListAndVoucher/v2";
                    }

                    responseResult = WebUtil.doPost(url, paramsPost);
                } catch (ClientProtocolException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                return responseResult;
            }

            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);
                if (result != null && !"".equals(result)) {
                    JSONObject jsonObj = null;
                    try {
                        jsonObj = new JSONObject(result);
                        int respCode = getRespCode(jsonObj);
                        JSONObject jsonObjResult = jsonObj.getJSONObject("entry");
                        if (respCode == 1) {
                            // Same rule as the left tab: rows are replaced only when respCode is
                            // 1.
                            listlvyes.clear();
                            JSONArray jsonArray = jsonObjResult.getJSONArray("list");
                            for (int i = 0, len = jsonArray.length(); i < len; i++) {
                                JSONObject jsonObjectTemp = jsonArray.getJSONObject(i);
                                WageGist wageGist = new WageGist();
                                wageGist.setPayId(jsonObjectTemp.getString("payId"));
                                wageGist.setProjectId(jsonObjectTemp.getString("projectId")); // 项目id
                                wageGist.setProjectName(jsonObjectTemp.getString("projectName"));
                                wageGist.setSubcontractorId(jsonObjectTemp.getString("subcontractorId"));
                                wageGist.setContractName(jsonObjectTemp.getString("contractName"));
                                wageGist.setVoucherCount(JsonUtils.getJsonValue(jsonObjectTemp, "voucherCount", "0"));
                                wageGist.setPayoffAlready(JsonUtils.getJsonValue(jsonObjectTemp, "payoffAlready", "0"));
                                if (!jsonObjectTemp.isNull("payoffAmt")) {
                                    wageGist.setPayoffAmt(jsonObjectTemp.getDouble("payoffAmt"));
                                } else {
                                    wageGist.setPayoffAmt(0);
                                }

                                wageGist.setProcessId(jsonObjectTemp.getString("processId"));

                                wageGist.setApplyState(jsonObjectTemp.getString("applyState"));
                                String applyState = JsonUtils.getJsonValue(jsonObjectTemp, "applyState", null);

                                wageGist.setApplyStateName(jsonObjectTemp.getString("applyStateName"));
                                wageGist.setPayType(JsonUtils.getJsonValue(jsonObjectTemp, "payType", null));

                                wageGist.setPayStyle(JsonUtils.getJsonValue(jsonObjectTemp, "payStyle", null));

                                listlvyes.add(wageGist);

                            }
                            // Only this tab reads voucherCount and payStyle, and here the check
                            // map is also cleared on each reload.
                            mListView_aceept.onRefreshComplete();
                            adapter_aceept.setData(listlvyes);
                            adapter_aceept.configCheckMap(false);
                            adapter_aceept.notifyDataSetChanged();
                        } else {
                            mListView_aceept.onRefreshComplete();
                            String respMsg = jsonObjResult.getString("respMsg");
                            Toast.makeText(WagesPutActivity.this, respMsg, Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        mListView_aceept.onRefreshComplete();
                        showToastMsgShort("出现异常");
                    }
                } else {
                    mListView_aceept.onRefreshComplete();
                    showToastMsgShort("访问服务器失败");
                }
            }
        };
        task.execute();
    }

    public void showLeft() {
        tv_totalmoneytitle.setVisibility(View.VISIBLE);
        tv_totalmoney.setVisibility(View.VISIBLE);
        scrollView_wait.setVisibility(View.VISIBLE);
        mListView_aceept.setVisibility(View.GONE);
    }

    /**
     * INVISIBLE rather than GONE keeps the total's space in the header while the right tab is
     * shown.
     */
    public void showRight() {
        tv_totalmoneytitle.setVisibility(View.INVISIBLE);
        tv_totalmoney.setVisibility(View.INVISIBLE);
        scrollView_wait.setVisibility(View.GONE);
        mListView_aceept.setVisibility(View.VISIBLE);
    }

    public void myclick(View v) {
        switch (v.getId()) {
            case R.id.left_view:
                finish();
                break;
            case R.id.ib_btn_addwages:
            case R.id.tv_action:
                Intent intent = new Intent(WagesPutActivity.this, AddWagesChoiceProListActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_operation:// 选择操作
                if (isLeft) {
                    // 设置显示的位置
                    if (User.getInstance().getRoleId().equals("7")) {
                        // Re-measure after the role "7" items were hidden in initPopWindow, so
                        // that getMeasuredHeight below matches the shorter popup. Without this the
                        // popup would float too high above the button.
                        viewpopLeft.measure(0, 0);
                    }
                    int[] location = new int[2];
                    tv_operation.getLocationOnScreen(location);
                    // The popup's bottom edge sits 5 dip above the top of tv_operation. For
                    // example, with the button's top at y=1000 and a popup measuring 300, it is
                    // shown at y=700 less the 5-dip gap.
                    mPopupLeft.showAtLocation(tv_operation, Gravity.NO_GRAVITY, location[0],
                            location[1] - mPopupLeft.getContentView().getMeasuredHeight() - PopUtils.dip2px(this, 5));
                } else {
                    int[] location = new int[2];
                    tv_operation.getLocationOnScreen(location);
                    // The right popup is shifted 20 dip left and has no vertical gap, unlike the
                    // left one.
                    mPopupRight.showAtLocation(tv_operation, Gravity.NO_GRAVITY, location[0] - PopUtils.dip2px(this, 20),
                            location[1] - mPopupRight.getContentView().getMeasuredHeight());
                }
                break;
            case R.id.rbtn_myac_put_left:
                isLeft = true;
                loadData();
                showLeft();
                break;
            case R.id.rbtn_myac_put_right:
                isLeft = false;
                loadDataYes();
                showRight();
                break;
            case R.id.tvbtn_pay_off_hepay:
                mPopupLeft.dismiss();
                if (checkSelectedNO()) {
                    // Any selected row that has started paying blocks choosing a payer for the
                    // whole selection.
                    if (hePaymoenycount > 0) {
                        showToastMsgShort("该工资单已经开始付款，不可找人代付");
                    } else {
                        queryPaymentUsers();
                    }
                }
                break;
            case R.id.tvbtn_pay_with_bank:
                mPopupLeft.dismiss();
                // The check fills projectId, which the bank query below reads as projectId[0]. The
                // request is only sent when the selection is non-empty and within one project.
                if (checkSelectedNO()) {
                    // Built fresh on each tap, so the bank dialog's positions always match the
                    // banks[] array built from it.
                    final List<BankData> bankList = new ArrayList<>();
                    AsyncTask<Void, Void, String> task = new AsyncTask<Void, Void, String>() {
                        private MyLoadingDialog mDialog;

                        @Override
                        protected void onPreExecute() {
                            super.onPreExecute();
                            mDialog = new MyLoadingDialog(WagesPutActivity.this);
                            mDialog.setTitle("请稍等");
                            mDialog.setMessage("正在处理中");
                            mDialog.show();
                        }

                        @Override
                        protected String doInBackground(Void... params) {
                            Map<String, Object> paramsPost = new HashMap<String, Object>();
                            // This read requires a prior successful checkSelectedNO; otherwise
                            // projectId may be null or stale.
                            paramsPost.put("projectId", projectId[0]);
                            String url = "bank/project/subcontractor/queryProjectBindBank/v1";
                            return WebOkHttpApi.doPostJson(url, paramsPost);
                        }

                        @Override
                        protected void onPostExecute(String result) {
                            super.onPostExecute(result);
                            mDialog.dismiss();
                            if (result == null) {
                                showToastMsgShort("网络异常，请检查网络");
                            } else {
                                JSONObject jsonObj;
                                try {
                                    jsonObj = new JSONObject(result);
                                    int respCode = getRespCode(jsonObj);
                                    JSONObject entryJson = jsonObj.getJSONObject("entry");
                                    if (respCode == 1) {
                                        JSONArray resultArray = entryJson.getJSONArray("result");
                                        for (int i = 0; i < resultArray.length(); i++) {
                                            JSONObject object = resultArray.getJSONObject(i);
                                            BankData bankData = new BankData();
                                            bankData.bankId = JsonUtils.getJsonValue(object, "bankId", "");
                                            bankData.bankName = JsonUtils.getJsonValue(object, "bankName", "");
                                            bankList.add(bankData);
                                        }
                                        // An empty bank result stops here without showing a
                                        // dialog.
                                        if (bankList.size() == 0) {
                                            showToastMsgShort("无可选择代付银行");
                                            return;
                                        }
                                        String[] banks = new String[bankList.size()];
                                        for (int i = 0; i < bankList.size(); i++) {
                                            banks[i] = bankList.get(i).bankName;
                                        }
                                        listViewDialog = ListViewDialog.getDialog(WagesPutActivity.this, "请选择项目代付银行", banks, new OnItemClickListener() {
                                            @Override
                                            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                                                AsyncTask<Void, Void, String> task = new AsyncTask<Void, Void, String>() {
                                                    private MyLoadingDialog mDialog;

                                                    @Override
                                                    protected void onPreExecute() {
                                                        super.onPreExecute();
                                                        mDialog = new MyLoadingDialog(WagesPutActivity.this);
                                                        mDialog.setTitle("请稍等");
                                                        mDialog.setMessage("正在处理中");
                                                        mDialog.show();
                                                    }

                                                    @Override
                                                    protected String doInBackground(Void... params) {
                                                        Gson gson = new Gson();
                                                        String processIds_string = gson.toJson(processIds);
                                                        Map<String, String> paramsPost = new HashMap<String, String>();
                                                        paramsPost.put("projectId", projectId[0]);
                                                        paramsPost.put("processIds", processIds_string);
                                                        // position comes from the dialog built from banks[],
                                                        // which follows bankList order, so it picks the
                                                        // matching entry. Its bankId is sent under the
                                                        // subcontractorId key.
                                                        paramsPost.put("subcontractorId", bankList.get(position).bankId);
                                                        putRoleIdAndCurrId(paramsPost);
                                                        String responseResult = null;
                                                        try {
                                                            responseResult = WebUtil.doPost("payoff/subcontr/detail/payment/applyV3", paramsPost);
                                                        } catch (Exception e) {
                                                            e.printStackTrace();
                                                        }
                                                        return responseResult;
                                                    }

                                                    @Override
                                                    protected void onPostExecute(String result) {
                                                        super.onPostExecute(result);
                                                        mDialog.dismiss();
                                                        // The bank list dialog stays open until the apply
                                                        // request finishes, whatever the result.
                                                        listViewDialog.dismiss();
                                                        if (result != null && !"".equals(result)) {
                                                            JSONObject jsonObj;
                                                            try {
                                                                jsonObj = new JSONObject(result);
                                                                int respCode = getRespCode(jsonObj);
                                                                JSONObject entryJson = jsonObj.getJSONObject("entry");
                                                                if (respCode == 1) {
                                                                    loadData();
                                                                    showToastMsgShort(entryJson.getString("respMsg"));
                                                                } else if (respCode == 2226) {
                                                                    showAlertDialogMessage("该工资单有部分工人没有银行卡信息，不能找人代付", "确定", null);
                                                                } else {
                                                                    showToastMsgShort(entryJson.getString("respMsg"));
                                                                }
                                                            } catch (JSONException e) {
                                                                e.printStackTrace();
                                                                showToastMsgShort("出现异常");
                                                            }
                                                        } else {
                                                            showToastMsgShort("访问服务器失败");
                                                        }
                                                    }
                                                };
                                                task.execute();
                                            }
                                        }, PopUtils.dip2px(WagesPutActivity.this, 300));
                                        listViewDialog.show();
                                    } else {
                                        showToastMsgShort(entryJson.getString("respMsg"));
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    };
                    task.execute();
                }
                break;
            case R.id.tvbtn_pay_off_payback:
                mPopupLeft.dismiss();
                if (checkSelectedNO()) {
                    refuse();
                }
                break;
            case R.id.tvbtn_pay_off_sendemail:
                // Each tab checks its own list: the left uses checkSelectedNO and the right uses
                // checkSelected.
                if (isLeft) {
                    mPopupLeft.dismiss();
                    if (checkSelectedNO()) {
                        sendEmail();
                    }
                } else {
                    mPopupRight.dismiss();
                    if (checkSelected()) {
                        sendEmail();
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * 我方付款
     */
    private void myPay() {
        // The payment-method dialog is shown only after a valid single-project selection.
        if (checkSelectedNO()) {
            // Role "2" never gets the cash option. The first item only shows a toast and sends no
            // request.
            if ("2".equals(roleId)) {
                payTpyeDialog = ListViewDialog.getDialog(WagesPutActivity.this, "付款方式", new String[]{"在线付款", "我已银行付款"},
                        new OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                payTpyeDialog.dismiss();
                                switch (position) {
                                    case 0:
                                        showToastMsgShort("对不起，您还未开通在线支付权限！！！");
                                        break;
                                    case 1:
                                        myPayNoLine("02");
                                        break;
                                    default:
                                        break;
                                }
                            }
                        });
                payTpyeDialog.show();
            } else {
                if (countTemp > 0) { // 选中了按项目分组的工资单，则不显示现金支付
                    payTpyeDialog = ListViewDialog.getDialog(WagesPutActivity.this, "付款方式", new String[]{"在线付款",
                                    "我已银行付款"},
                            new OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                    payTpyeDialog.dismiss();
                                    switch (position) {
                                        case 0:
                                            showToastMsgShort("对不起，您还未开通在线支付权限！！！");
                                            break;
                                        case 1:
                                            myPayNoLine("02");
                                            break;
                                        default:
                                            break;
                                    }
                                }
                            });
                    payTpyeDialog.show();
                } else { // 否则显示现金支付
                    payTpyeDialog = ListViewDialog.getDialog(WagesPutActivity.this, "付款方式", new String[]{"在线付款",
                            "我已银行付款", "现金付款确认"}, new OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            payTpyeDialog.dismiss();
                            switch (position) {
                                case 0:
                                    showToastMsgShort("对不起，您还未开通在线支付权限！！！");
                                    break;
                                case 1:
                                    myPayNoLine("02");
                                    break;
                                case 2:
                                    myPayNoLine("03");
                                    break;
                                default:
                                    break;
                            }
                        }
                    });
                    payTpyeDialog.show();
                }
            }
        }
    }

    /**
     * 退回
     */
    private void refuse() {
        AsyncTask<Void, Void, String> task = new AsyncTask<Void, Void, String>() {
            private MyLoadingDialog mDialog;

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                mDialog = new MyLoadingDialog(WagesPutActivity.this);
                mDialog.setTitle("请稍等");
                mDialog.setMessage("正在提交数据");
                mDialog.show();
            }

            @Override
            protected String doInBackground(Void... params) {
                String responseResult = null;
                try {
                    Gson gson = new Gson();
                    String processIds_string = gson.toJson(processIds);
                    Map<String, String> paramsPost = new HashMap<String, String>();
                    // projectId[0] is valid only because refuse is called after checkSelectedNO
                    // returned true.
                    paramsPost.put("projectId", projectId[0]);
                    paramsPost.put("processIds", processIds_string);
                    responseResult = WebUtil.doPost("payoff/subcontr/detail/payment/refuseV2", paramsPost);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return responseResult;
            }

            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);
                mDialog.dismiss();
                if (result != null && !"".equals(result)) {
                    JSONObject jsonObj;
                    try {
                        jsonObj = new JSONObject(result);
                        int respCode = getRespCode(jsonObj);
                        JSONObject entryJson = jsonObj.getJSONObject("entry");
                        // A successful rejection reloads the left list, which also clears the
                        // current selection.
                        if (respCode == 1) {
                            loadData();
                            showToastMsgShort("驳回成功");
                        } else {
                            showToastMsgShort(entryJson.getString("respMsg"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    showToastMsgShort("请求失败，请重试");
                }
            }
        };
        task.execute();
    }

    /*
     * 发送邮件
     */
    protected void sendEmail() {
        AsyncTask<Void, Void, String> task = new AsyncTask<Void, Void, String>() {
            private MyLoadingDialog mDialog;

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                mDialog = new MyLoadingDialog(WagesPutActivity.this);
                mDialog.setTitle("请稍等");
                mDialog.setMessage("正在获取数据");
                mDialog.show();
            }

            @Override
            protected String doInBackground(Void... params) {
                Gson gson = new Gson();
                String processIds_string = gson.toJson(processIds);
                Map<String, String> paramsPost = new HashMap<String, String>();
                paramsPost.put("projectId", projectId[0]);
                paramsPost.put("processIds", processIds_string);
                // roleId is put explicitly before putRoleIdAndCurrId adds its own entries to the
                // same map.
                paramsPost.put("roleId", User.getInstance().getRoleId());
                putRoleIdAndCurrId(paramsPost);
                String response = null;
                try {
                    response = WebUtil.doPost("payoff/all/queryPushSalaryMail/v3", paramsPost);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return response;
            }

            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);
                mDialog.dismiss();
                if (result != null && !"".equals(result)) {
                    JSONObject jsonObj;
                    try {
                        jsonObj = new JSONObject(result);
                        int respCode = getRespCode(jsonObj);
                        JSONObject entryJson = jsonObj.getJSONObject("entry");
                        if (respCode == 1) {
                            loadData();
                            showToastMsgShort("邮件发送成功");
                        } else {
                            showToastMsgShort(entryJson.getString("respMsg"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        showToastMsgShort("出现异常");
                    }
                } else {
                    showToastMsgShort("访问服务器失败");
                }
            }
        };
        task.execute();
    }

    /*
     * 我方付款
     */
    protected void myPayNoLine(final String payStyle) {
        AsyncTask<Void, Void, String> task = new AsyncTask<Void, Void, String>() {
            private MyLoadingDialog mDialog;

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                mDialog = new MyLoadingDialog(WagesPutActivity.this);
                mDialog.setTitle("请稍等");
                mDialog.setMessage("正在获取数据");
                mDialog.show();
            }


            @Override
            protected String doInBackground(Void... params) {
                Gson gson = new Gson();
                String processIds_string = gson.toJson(processIds);
                Map<String, String> paramsPost = new HashMap<String, String>();
                paramsPost.put("processIds", processIds_string);
                paramsPost.put("projectId", projectId[0]);
                paramsPost.put("payStyle", payStyle); //02是银行付款
                String responseResult = null;
                try {
                    responseResult = WebUtil.doPost("payoff/subcontr/detail/payment/pay", paramsPost);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return responseResult;
            }

            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);
                mDialog.dismiss();
                if (result != null && !"".equals(result)) {
                    JSONObject jsonObj;
                    try {
                        jsonObj = new JSONObject(result);
                        // This reads respCode directly rather than through getRespCode. A missing
                        // key throws and ends in the "出现异常" toast.
                        int respCode = jsonObj.getInt("respCode");
                        JSONObject entryJson = jsonObj.getJSONObject("entry");
                        if (respCode == 1) {
                            // "03" (cash confirmation) continues to the worker list for the same
                            // pay ids instead of reloading. "02" (bank payment) reloads and then
                            // offers to upload the bank slip.
                            if ("03".equals(payStyle)) {
                                // payIds is sent as a JSON array string built from the selection
                                // made before this payment.
                                String payIdsStr = new Gson().toJson(payIds);
                                Intent intent = new Intent(WagesPutActivity.this, PayBillWaitFromPutSalWorkerListActivity.class);
                                intent.putExtra("json", payIdsStr);
                                startActivity(intent);
                            } else if ("02".equals(payStyle)) {
                                loadData();
                                showDialogUpDataBankImage();
                            } else {
                                loadData();
                                showToastMsgShort("发放成功");
                            }
                        } else {
                            // A failed payment also reloads, so the list reflects the server state
                            // after the attempt.
                            loadData();
                            String respMsg = entryJson.getString("respMsg");
                            showToastMsgShort(respMsg);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        showToastMsgShort("出现异常");
                    }
                } else {
                    showToastMsgShort("访问服务器失败");
                }
            }
        };
        task.execute();
    }

    /**
     * 查询代付人员
     */
    protected void queryPaymentUsers() {
        AsyncTask<Void, Void, String> task = new AsyncTask<Void, Void, String>() {
            private MyLoadingDialog mDialog;

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                mDialog = new MyLoadingDialog(WagesPutActivity.this);
                mDialog.setTitle("请稍等");
                mDialog.setMessage("正在获取数据");
                mDialog.show();
            }

            @Override
            protected String doInBackground(Void... params) {
                Map<String, String> paramsPost = new HashMap<String, String>();
                paramsPost.put("projectId", projectId[0]);
                putRoleIdAndCurrId(paramsPost);
                String responseResult = null;
                try {
                    responseResult = WebUtil.doPost("payoff/subcontr/detail/payment/userV1", paramsPost);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return responseResult;
            }

            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);
                mDialog.dismiss();
                payUsers_list.clear();
                if (result != null && !"".equals(result)) {
                    JSONObject jsonObj;
                    try {
                        jsonObj = new JSONObject(result);
                        int respCode = getRespCode(jsonObj);
                        JSONObject jsonObjEntry = jsonObj.getJSONObject("entry");
                        if (respCode == 1) {
                            JSONArray array = jsonObjEntry.getJSONArray("list");
                            // Rows from the previous query were cleared above, so the dialog
                            // positions below index only this response.
                            if (null != array&&!"[]".equals(array)) {

                            for (int i = 0, len = array.length(); i < len; i++) {
                                JSONObject obj = array.getJSONObject(i);
                                PutPayersData data = new PutPayersData();
                                data.setContractName(obj.getString("contractName"));
                                data.setSubcontractor_id(obj.getString("subcontractorId"));
                                data.setCompanyType(obj.getString("companyType"));
                                payUsers_list.add(data);
                            }
                            if (payUsers_list.size() > 0) {
                                String[] arrays = new String[payUsers_list.size()];
                                for (int i = 0, len = payUsers_list.size(); i < len; i++) {
                                    arrays[i] = payUsers_list.get(i).getContractName();
                                }
                                payTpyeDialog = ListViewDialog.getDialog(WagesPutActivity.this, "代付人员", arrays,
                                        new OnItemClickListener() {
                                            @Override
                                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                                payTpyeDialog.dismiss();
                                                // position indexes payUsers_list, whose order
                                                // matches arrays[] built just above.
                                                queryPaymentApply(payUsers_list.get(position).getSubcontractor_id());
                                            }
                                        });
                                payTpyeDialog.show();
                            } else {
                                showToastMsgShort("暂无上级");
                            }
                        }
                        } else {
                            String respMsg = jsonObjEntry.getString("respMsg");
                            Toast.makeText(WagesPutActivity.this, respMsg, Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        showToastMsgShort("出现异常");
                    }
                } else {
                    showToastMsgShort("访问服务器失败");
                }
            }
        };
        task.execute();
    }

    /**
     * 查找人代付
     */
    protected void queryPaymentApply(final String subCId) {
        AsyncTask<Void, Void, String> task = new AsyncTask<Void, Void, String>() {
            private MyLoadingDialog mDialog;

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                mDialog = new MyLoadingDialog(WagesPutActivity.this);
                mDialog.setTitle("请稍等");
                mDialog.setMessage("正在获取数据");
                mDialog.show();
            }

            @Override
            protected String doInBackground(Void... params) {
                Gson gson = new Gson();
                String processIds_string = gson.toJson(processIds);
                Map<String, String> paramsPost = new HashMap<String, String>();
                paramsPost.put("projectId", projectId[0]);
                paramsPost.put("processIds", processIds_string);
                paramsPost.put("subcontractorId", subCId);
                putRoleIdAndCurrId(paramsPost);
                String responseResult = null;
                try {
                    responseResult = WebUtil.doPost("payoff/subcontr/detail/payment/applyV3", paramsPost);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return responseResult;
            }

            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);
                mDialog.dismiss();
                payUsers_list.clear();
                if (result != null && !"".equals(result)) {
                    JSONObject jsonObj;
                    try {
                        jsonObj = new JSONObject(result);
                        int respCode = getRespCode(jsonObj);
                        JSONObject entryJson = jsonObj.getJSONObject("entry");
                        if (respCode == 1) {
                            loadData();
                            showToastMsgShort(entryJson.getString("respMsg"));
                        } else if (respCode == 2226) {
                            // Same 2226 handling as the bank-payer path in myclick.
                            showAlertDialogMessage("该工资单有部分工人没有银行卡信息，不能找人代付", "确定", null);
                        } else {
                            showToastMsgShort(entryJson.getString("respMsg"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        showToastMsgShort("出现异常");
                    }
                } else {
                    showToastMsgShort("访问服务器失败");
                }
            }
        };
        task.execute();
    }

    /**
     * 提示上传银行账单
     */
    private void showDialogUpDataBankImage() {
        new AlertDialog.Builder(this)
                .setTitle("提示")
                .setItems(
                        new String[]{"上传银行账单", "以后上传"},
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int position) {
                                switch (position) {
                                    case 0:
                                        // This opens the camera or picker choice, whose results
                                        // come back through onActivityResult.
                                        bottomPopupOption.showPopupWindow();
                                        break;
                                    case 1:
                                        break;
                                }
                            }
                        }).show();
    }

    /**
     * 上传银行账单图片
     *
     * @param imageUrlList
     */
    public void upDataSignPhotoBitmap(final List<String> imageUrlList) {
        AsyncTask<Void, Void, String> task = new AsyncTask<Void, Void, String>() {
            private MyLoadingDialog mDialog;

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                mDialog = new MyLoadingDialog(WagesPutActivity.this);
                mDialog.setTitle("请稍等");
                mDialog.setMessage("正在压缩图片并提交数据");
                mDialog.show();
            }

            @Override
            protected String doInBackground(Void... params) {
                String responseResult = null;
                Map<String, String> mapContent = new HashMap<>();
                Map mapAttachment = new HashMap<>();
                // Every path is checked before anything is sent. One missing file cancels the
                // whole upload; for example, with three paths and the second missing, nothing is
                // uploaded.
                boolean isExist = true;
                for (int i = 0, len = imageUrlList.size(); i < len; i++){
                    if(!SDCardUtils.isFileExists(imageUrlList.get(i))){
                        // Sentinel string that onPostExecute tells apart from a null network
                        // result and from server JSON.
                        responseResult = "filenotfound999";
                        isExist = false;
                        break;
                    }
                }
                if(isExist){
                    // The voucher is tied to payIds from the latest selection check, not to the
                    // images' origin.
                    String payIdsStr = new Gson().toJson(payIds);
                    mapContent.put("payIds", payIdsStr);
                    mapAttachment.put("photos", imageUrlList);
                    try {
                        responseResult = WebUtil.doPostWithImages(mContext, "payoff/subcontr/uploadBankVoucher", mapContent, mapAttachment);
                    } catch (ClientProtocolException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                return responseResult;
            }

            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);
                mDialog.dismiss();
                // Null means the request threw or returned nothing. The sentinel below means a
                // local file was missing.
                if (result == null) {
                    showToastMsgShort("网络异常，请检查网络");
                } else if("filenotfound999".equals(result)){
                    showToastMsgShort("图片访问路径有误");
                }else {
                    JSONObject jsonObj;
                    try {
                        jsonObj = new JSONObject(result);
                        int respCode = jsonObj.getInt("respCode");
                        JSONObject entryJson = jsonObj.getJSONObject("entry");
                        String payMsg = entryJson.getString("respMsg");
                        if (respCode == 1) {
                            showToastMsgShort("上传成功");
                        } else {
                            showToastMsgShort(payMsg);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
            }
        };
        task.execute();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 0 is the image picker started from bottomPopupOption, and 1 is the camera
        // started in takePhotoStorySDCard.
        if (requestCode == 0) {
            // The picker reports success with result code 1015 rather than RESULT_OK, and returns
            // its paths under "imageUrlStrArray".
            if (resultCode == CodeContants.IMAGE_PICK_RESULTCODE) {
                List<String> imageUrlList = data.getStringArrayListExtra("imageUrlStrArray");
                // Returning with no images uploads nothing.
                if (imageUrlList != null && imageUrlList.size() > 0) {
                    upDataSignPhotoBitmap(imageUrlList);
                }
            }

        } else if (requestCode == 1) { // 拍照
            if (resultCode == Activity.RESULT_OK) {
                List<String> imageUrlList = new ArrayList<>();
                // The camera returns no path. The file is the one chosen in takePhotoStorySDCard
                // and kept in tackPhotoUrl.
                imageUrlList.add(tackPhotoUrl);
                upDataSignPhotoBitmap(imageUrlList);
            }
        }
    }
}
