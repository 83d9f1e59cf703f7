/*
 * Shows the members of one subcontractor's teams on a project as an expandable list, with one
 * group per team and one child row per worker. onCreate reads the intent extras, builds the title
 * bar, list, search box and popup menu, and may start a guide overlay. onResume and
 * pull-to-refresh call loadData, which posts to the server and rebuilds dataList and the parallel
 * childList. The response also decides which popup actions and badges appear, and the add button
 * shows only when one of those actions is visible. Typing in the search box swaps in an adapter
 * built from a filtered copy of the groups, and tapping a worker row opens the worker detail
 * screen.
 */
package com.miretor.gomeet.activity.myworker;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseExpandableListAdapter;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.miretor.gomeet.R;
import com.miretor.gomeet.activity.WorkerApproachProjectListActivity;
import com.miretor.gomeet.activity.myworker.infoedit.WorkerAuditListActivity;
import com.miretor.gomeet.activity.myworker.newworkerdetail.NewWorkerDetailActivity;
import com.miretor.gomeet.activity.myworker.newworkerdetail.NewWorkerDetailWithoutProjectActivity;
import com.miretor.gomeet.base.BaseActivity;
import com.miretor.gomeet.domain.User;
import com.miretor.gomeet.domain.Worker;
import com.miretor.gomeet.global.GlobalContants;
import com.miretor.gomeet.utils.GuideUtils;
import com.miretor.gomeet.utils.ImageUtils;
import com.miretor.gomeet.utils.JsonUtils;
import com.miretor.gomeet.utils.PopUtils;
import com.miretor.gomeet.utils.WebOkHttpApi;
import com.miretor.gomeet.view.MyLoadingDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import q.rorbin.badgeview.QBadgeView;

/**
 * Group rows come from dataList, and child rows come from childList at the same index. Both lists
 * are replaced or refilled only on the UI thread in onPostExecute, so the adapter never sees them
 * change half-way through a load.
 */
public class WorkersAllActivityNew extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * 分组的列表数据
     */
    public static List<Worker> dataList = new ArrayList<>();
    /**
     * 子节点列表
     */
    private List<List<Worker>> childList = new ArrayList<>();

    /**
     * 子节点过滤数据
     */
    private List<Worker> filterDateList = new ArrayList<Worker>();

    private ImageButton ibtn_add;
    /**
     * 列表view
     */
    private ExpandableListView mListView;

    /**
     * 适配器
     */
    private MyBaseExpandableListAdapter adapter;

    // 弹窗按钮
    private TextView tvbtn_multApro, tvbtn_inPhoto, tvbtn_newTeam, tvbtn_workerApproach;

    //搜索名称
    private EditText mNameSearch;

    private LinearLayout lin_hint_nomessage, lin_hint_nomessage_search;

    private View viewpop;

    private PopupWindow mPopup;

    /**
     * All three come from the launching intent. subcontractorId is later compared with the current
     * user's ids to decide what may be shown or edited.
     */
    private String subcontractorId, projectId, projectName = "";

    private QBadgeView qBadgeViewJiaHao, qBadgeViewInPhto;

    /**
     * Read from the WORKER_TYPE_KEY extra, and -1 when that extra is absent.
     */
    private int wokerType = -1;

    private GuideUtils guideUtils = null;
    /**
     * Both flags are refreshed from each successful response, with "0" when the key is absent, and
     * both are passed on to the worker detail screen.
     */
    private String isAuditing = "0";// 是否有批量审批权限
    private String isOpenAuditing = "0";// 工人审批是否开启
    /**
     * True when any worker in the last load has a waitAudit other than "0". getChildView uses it
     * to keep an empty audit-icon slot on plain rows so they line up with rows that show an icon.
     */
    private boolean hasAudit = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_workersall_new);
        // initData must run first because initPopWindow compares subcontractorId, and
        // buildTitlebar must create ibtn_add before a load calls showBtnAdd. The first loadData
        // comes from onResume, after all of these.
        initData();
        buildTitlebar();
        initView();
        setListener();
        initPopWindow();
        //工种规则
        findViewById(R.id.tv_rule).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(WorkersAllActivityNew.this, MyWorkerNoRuleActivity.class));
            }
        });
        if (User.getInstance().getGuideStep() == 14) {
            (guideUtils = new GuideUtils(mContext, R.layout.layout_lead_subworkerslist) {
                @Override
                public void setListener() {
                    WorkersAllActivityNew.this.guideUtils.getViewGuide().findViewById(R.id.tvbtn_Iknow).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            User.getInstance().setGuideStep(10001);
                            WorkersAllActivityNew.this.finish();
                        }
                    });
                }
            }).setListener();
            // The step moves to 15 right away, so the back key is swallowed and the next load
            // fills the overlay's sample worker card.
            User.getInstance().setGuideStep(15);// 步骤15的时候点击‘我知道了’关闭页面
        }
        // Guide step 18 shows the overlay for a subcontractor that has no project. A tap on the
        // sample worker opens the no-project detail screen for the first entry of dataList.
        if (User.getInstance().getGuideStep() == 18) {
            (guideUtils = new GuideUtils(mContext, R.layout.layout_lead_subworkerslist_noproject) {
                @Override
                public void setListener() {
                    WorkersAllActivityNew.this.guideUtils.getViewGuide().findViewById(R.id.lin_showworkerdetail).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // When nothing has loaded there is no entry to open, so the guide is
                            // marked done and the screen closes instead of calling
                            // dataList.get(0).
                            if (dataList.size() <= 0) {
                                User.getInstance().setGuideStep(10001);
                                WorkersAllActivityNew.this.finish();
                                return;
                            }
                            Intent intent = new Intent(WorkersAllActivityNew.this.mContext, NewWorkerDetailWithoutProjectActivity.class);
                            intent.putExtra("subId", subcontractorId);
                            intent.putExtra("workerId", dataList.get(0).getWorkerId());
                            intent.putExtra("joinCity", joinCity);
                            WorkersAllActivityNew.this.startActivity(intent);
                            WorkersAllActivityNew.this.finish();
                        }
                    });
                }
            }).setListener();
            // Step 19 blocks the back key the same way step 15 does, until the overlay's button is
            // tapped.
            User.getInstance().setGuideStep(19);// 步骤19的时候跳转到我的班组成员详情(未入驻项目)
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The list reloads each time the screen comes to the front, so changes made on the detail
        // or audit screens appear on return.
        loadData();//加载班组成员
    }

    /**
     * 弹出popwindow
     */
    private void initPopWindow() {
        viewpop = LayoutInflater.from(this).inflate(R.layout.popwindow_workers_opean_layout, null);
        tvbtn_multApro = viewpop.findViewById(R.id.tvbtn_multApro);
        tvbtn_inPhoto = viewpop.findViewById(R.id.tvbtn_inPhoto);
        tvbtn_newTeam = viewpop.findViewById(R.id.tvbtn_newTeam);
        tvbtn_workerApproach = viewpop.findViewById(R.id.tvbtn_workerApproach);
        // The new-team action appears only for role ids "3" or "6", and only when the viewed
        // subcontractor is the user's own. For example, role "3" viewing another company's team
        // gets GONE.
        if (("3".equals(User.getInstance().getRoleId()) || "6".equals(User.getInstance().getRoleId())) && subcontractorId.equals(User.getInstance().getSubcontractorid())) {
            tvbtn_newTeam.setVisibility(View.VISIBLE);// 添加即时班组按钮
        } else {
            tvbtn_newTeam.setVisibility(View.GONE);
        }
        // The worker-approach action is hidden here, so it never counts toward showBtnAdd.
        tvbtn_workerApproach.setVisibility(View.GONE);
        qBadgeViewInPhto = new QBadgeView(this);
        // A badge number of 0 keeps the badge hidden until a load decides whether the upload dot
        // should show.
        qBadgeViewInPhto.bindTarget(tvbtn_inPhoto).setBadgeNumber(0).setGravityOffset(0, true);
        mPopup = new PopupWindow(viewpop, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, false);
        // Giving the popup a background together with outside-touchable and focusable lets a tap
        // outside the popup, or the back key, dismiss it.
        mPopup.setBackgroundDrawable(new BitmapDrawable());
        mPopup.setOutsideTouchable(true);
        mPopup.setFocusable(true);
    }

    @Override
    public boolean onKeyDown(int keycode, KeyEvent event) {
        if (keycode == KeyEvent.KEYCODE_BACK) {
            // During guide steps 15 and 19 the back key is consumed and returns true, so the user
            // has to leave through the overlay's button. Any other key, or back outside those
            // steps, goes to the default handling.
            if (User.getInstance().getGuideStep() == 15 || User.getInstance().getGuideStep() == 19) {
                return true;
            } else {
                return super.onKeyDown(keycode, event);
            }
        }
        return super.onKeyDown(keycode, event);
    }

    /**
     * 因为是从上一个页面来，所以页面信息从上个页面取
     */
    private void initData() {
        // Any extra that is missing comes back as null, except WORKER_TYPE_KEY, which falls back
        // to -1.
        Intent intent = getIntent();
        subcontractorId = intent.getStringExtra("subcontractorId");
        projectId = intent.getStringExtra("projectId");
        projectName = intent.getStringExtra("projectName");
        wokerType = intent.getIntExtra("WORKER_TYPE_KEY", -1);
        joinCity = intent.getStringExtra("joinCity");
    }

    private void initView() {
        swipeRefreshLayout = findViewById(R.id.swipeRefreshLayout);
        swipeRefreshLayout.setOnRefreshListener(this);
        mNameSearch = (EditText) findViewById(R.id.et_name_serach);
        lin_hint_nomessage = findViewById(R.id.lin_hint_nomessage);
        lin_hint_nomessage_search = findViewById(R.id.lin_hint_nomessage_search);
        mListView = (ExpandableListView) findViewById(R.id.expandable_listview);
        mListView.setGroupIndicator(null);
        // A new list is assigned here, so dataList left over from an earlier instance is not
        // shown. The adapter holds these exact list objects.
        dataList = new ArrayList<>();
        adapter = new MyBaseExpandableListAdapter(dataList, childList);
        mListView.setAdapter(adapter);
        // Pull-to-refresh is switched on and off on every scroll callback, so a downward drag in
        // the middle of the list scrolls the list instead of starting a refresh.
        mListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int i) {

            }

            @Override
            public void onScroll(AbsListView absListView, int i, int i1, int i2) {
                // i is the first visible position. A null child, for example when the list is
                // empty, also counts as being at the top, so refresh stays possible on an empty
                // screen.
                View firstChild = absListView.getChildAt(i);
                // 列表在顶部时才允许下拉刷新
                if (i == 0 && (firstChild == null || firstChild.getTop() == 0)) {
                    swipeRefreshLayout.setEnabled(true);
                } else {
                    swipeRefreshLayout.setEnabled(false);
                }
            }
        });
    }

    private void buildTitlebar() {
        ((TextView) findViewById(R.id.center_view)).setText("班组详情");
        ibtn_add = (ImageButton) findViewById(R.id.right_view);
        ibtn_add.setVisibility(View.INVISIBLE);
        qBadgeViewJiaHao = new QBadgeView(this);
        qBadgeViewJiaHao.bindTarget(ibtn_add).setBadgeNumber(0).setGravityOffset(3, true);
        ibtn_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View paramView) {
                // The popup content is measured with unspecified sizes before it is shown, because
                // it uses wrap_content.
                viewpop.measure(0, 0);
                int[] location = new int[2];
                ibtn_add.getLocationOnScreen(location);
                // The popup is placed 40dp left of the add button's left edge and 40dp below its
                // top edge, in screen pixels. For example, a button at (1000, 60) on a 3x density
                // screen puts the popup at (880, 180).
                mPopup.showAtLocation(ibtn_add, Gravity.NO_GRAVITY, location[0] - PopUtils.dip2px(mContext, 40), location[1] + PopUtils.dip2px(mContext, 40));
            }
        });
    }

    private void setListener() {

        // Only onTextChanged does any work. Each keystroke, and each setText from code, rebuilds
        // the filtered list.
        mNameSearch.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                filterData(s.toString());
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    /**
     * 根据搜索框中的文字动态的刷新列表
     *
     * @param workerName
     */
    protected void filterData(String workerName) {
        // Nothing is filtered before the first load fills dataList, so typing on an empty screen
        // leaves the current adapter alone.
        if (dataList == null || dataList.size() == 0) {
            return;//没数据清除搜索框没卵用
        }
        filterDateList = new ArrayList<>();
        // An empty query shows dataList itself, which is how the full list comes back after a
        // search is cleared.
        if (TextUtils.isEmpty(workerName)) {
            // 搜素框为空，显示所有
            filterDateList = dataList;
        } else {
            // 先清除掉原先的list，用来装载搜索的数据
            filterDateList.clear();
            // 先循环所有班组
            for (Worker worker : dataList) {
                // Teams with no workers are skipped while a query is active, so they disappear
                // from search results.
                if (worker.workerList == null || worker.workerList.size() == 0) {
                    continue;
                }
                Worker temp = new Worker();
                temp.teamScope = worker.teamScope;
                temp.teamLeaderId = worker.teamLeaderId;
                temp.workerList = new ArrayList<>();
                // Each matching team becomes a new holder that copies the name and leader id and
                // holds only the matched workers. The original workerList is never changed, so
                // clearing the search restores every row.
                for (Worker w : worker.workerList) {
                    // Matching is a case-sensitive substring test on the worker's name. For
                    // example, the query "Li" keeps "Li Si" and "Lina" but not "li".
                    if (w.getName().contains(workerName.toString())) {
                        temp.workerList.add(w);
                    }
                }
                // A team with no matching worker is dropped completely. Searching "Li" over teams
                // A [Zhang, Li Si] and B [Wang] gives just A with [Li Si].
                if (temp.workerList == null || temp.workerList.size() == 0) {
                    continue;
                }
                filterDateList.add(temp);
            }
        }

        // The "no search results" hint shows only when there is loaded data but nothing matches.
        // dataList is not empty here because of the early return.
        if (dataList.size() != 0) {
            lin_hint_nomessage_search.setVisibility(filterDateList.size() > 0 ? View.GONE : View.VISIBLE);
        }

        // The child lists are taken from the filtered holders so group and child indexes stay in
        // step for the new adapter.
        List<List<Worker>> dataListC = new ArrayList<>();
        for (Worker temp : filterDateList) {
            dataListC.add(temp.workerList);
        }

        // The adapter is replaced instead of being notified, because the group list it holds may
        // be a different object from the one shown before.
        adapter = new MyBaseExpandableListAdapter(filterDateList, dataListC);
        mListView.setAdapter(adapter);
    }

    /**
     * Runs the request on an AsyncTask behind a loading dialog and rebuilds the list in
     * onPostExecute. The swipe spinner is stopped as soon as the task starts, so only the dialog
     * marks the wait.
     */
    private void loadData() {
        //给于下面的进度条
        new AsyncTask<Void, Void, String>() {
            private MyLoadingDialog mDialog;

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                // The dialog is created per load and dismissed first thing in onPostExecute,
                // whatever the result is.
                mDialog = new MyLoadingDialog(mContext);
                mDialog.setTitle("请稍等");
                mDialog.setMessage("刷新数据");
                mDialog.show();
            }

            @Override
            protected String doInBackground(Void... params) {
                // queryType "1" is sent with the subcontractor and project ids, and either id may
                // be null when its extra was missing.
                Map<String, Object> formData = new HashMap<>();
                formData.put("subcontractorId", subcontractorId);
                formData.put("projectId", projectId);
                formData.put("queryType", "1");
                // Runs on the background thread and returns the raw response body. A null result
                // is treated as a network failure.
                String json = WebOkHttpApi.doPostJson("worker/all/queryWorkerListByProAndSub/v11", formData);
                return json;
            }

            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);
                mDialog.dismiss();
                // The old data is cleared and the adapter told at once, so after an error or a
                // failed code the list shows empty instead of stale rows.
                dataList.clear();
                childList.clear();
                adapter.notifyDataSetChanged();
                if (result == null) {
                    showToastMsgShort("网络异常，请检查网络");
                } else {
                    try {
                        JSONObject json = new JSONObject(result);
                        // Only code 1 counts as success. Code -99 is handled silently and any
                        // other code shows the server's respMsg. The entry object is read before
                        // the code is checked, so a response without entry ends in the
                        // JSONException branch.
                        int code = getRespCode(json);
                        JSONObject entry = json.getJSONObject("entry");
                        if (code == 1) {// 请求成功
                            isAuditing = JsonUtils.getJsonValue(entry, "isAuditing", "0");// 是否有批量审批权限
                            isOpenAuditing = JsonUtils.getJsonValue(entry, "isOpenAuditing", "0");// 工人审批是否开启
                            String attachmentShow = JsonUtils.getJsonValue(entry, "attachmentShow", "0");// “入驻”也功能
                            String isUpload = JsonUtils.getJsonValue(entry, "isUpload", "0");
                            // The badge becomes a dot, shown by a negative number, only when
                            // upload is flagged, the viewer owns this subcontractor, has role "3",
                            // and attachmentShow is "1". Otherwise the badge number is 0 and the
                            // badge is hidden. The add-button badge below uses the same condition.
                            qBadgeViewInPhto.setBadgeNumber(isUpload.equals("1") && subcontractorId.equals(User.getInstance().getSubcontractorid()) && User.getInstance().getRoleId().equals("3") && attachmentShow.equals("1") ? -1 : 0);
                            qBadgeViewJiaHao.setBadgeNumber(isUpload.equals("1") && subcontractorId.equals(User.getInstance().getSubcontractorid()) && User.getInstance().getRoleId().equals("3") && attachmentShow.equals("1") ? -1 : 0);
                            // The upload action and its badge container are shown under the same
                            // rule without the attachmentShow check. So with attachmentShow "0"
                            // the action is visible but has no dot.
                            tvbtn_inPhoto.setVisibility((isUpload.equals("1") && subcontractorId.equals(User.getInstance().getSubcontractorid()) && User.getInstance().getRoleId().equals("3")) ? View.VISIBLE : View.GONE);
                            ((ViewGroup) qBadgeViewInPhto.getParent()).setVisibility((isUpload.equals("1") && subcontractorId.equals(User.getInstance().getSubcontractorid()) && User.getInstance().getRoleId().equals("3")) ? View.VISIBLE : View.GONE);
                            // Each element of result is one team with its own workerList. isSZ is
                            // read once for the whole response and copied onto every worker.
                            JSONArray resultData = entry.getJSONArray("result");
                            String isSZ = JsonUtils.getJsonValue(entry, "isSZ", "0");
                            for (int i = 0; i < resultData.length(); i++) {
                                JSONObject any = resultData.getJSONObject(i);
                                Worker leader = new Worker();
                                String name = JsonUtils.getJsonValue(any, "name", "");
                                String jobtype = JsonUtils.getJsonValue(any, "jobtype", "");
                                String subId = JsonUtils.getJsonValue(any, "subcontractorId", null);
                                // When the server gives no team name, it is built from the leader
                                // name, the job type and the word for team. For example, name
                                // "Wang" and jobtype "carpenter" give "Wangcarpenter班组".
                                String teamScope = JsonUtils.getJsonValue(any, "teamScope", name + jobtype + "班组");// 班组名称
                                String leaderTeamId = JsonUtils.getJsonValue(any, "leaderTeamId", "");// 班组ID
                                JSONArray workerListJson = any.getJSONArray("workerList");
                                leader.teamScope = teamScope;
                                leader.setTeamLeaderId(leaderTeamId);
                                for (int j = 0; j < workerListJson.length(); j++) {// 循环所有人员
                                    JSONObject jsonobj = workerListJson.getJSONObject(j);
                                    // These four keys are read with getString, so a worker object
                                    // missing any of them throws and sends the whole load to the
                                    // JSONException branch.
                                    String strName = jsonobj.getString("name");
                                    String strId = jsonobj.getString("workerId");
                                    String strIsTeamLeader = jsonobj.getString("isTeamLeader");
                                    String strImage = jsonobj.getString("idIdimage");
                                    String strPublicTreasuryStatus = JsonUtils.getJsonValue(jsonobj, "publicTreasuryStatus", "01");
                                    Worker w = new Worker();
                                    w.waitAudit = JsonUtils.getJsonValue(jsonobj, "waitAudit", "0");// 是否待审批0.显示审批状态1.待审批2.未通过
                                    w.auditingType = JsonUtils.getJsonValue(jsonobj, "auditingType", "0");// 1.新增/换班组 2.退场 0.隐藏标签
                                    w.teamLeaderId = leaderTeamId;
                                    w.teamScope = teamScope;
                                    w.subcontractorId = subId;
                                    // getString gives the text "null" for a JSON null, so that
                                    // case is folded into an empty string along with a missing
                                    // image. An empty image still leads to a signature request in
                                    // getChildView.
                                    if (strImage == null || "".equals(strImage) || "null".equals(strImage)) {
                                        strImage = "";
                                    }
                                    w.setHeadImage(strImage);
                                    w.setIsAllInfo(JsonUtils.getJsonValue(jsonobj, "isAllInfo", "0"));// 是否有信息未完善
                                    w.setLeaderName(name);// 领导名字
                                    w.setWorkerId(strId);// Id
                                    w.setName(strName);// 名字
                                    w.isSZ = isSZ;// 是否支持深圳
                                    w.isSZAllInfo = JsonUtils.getJsonValue(jsonobj, "isSZAllInfo", "0");// 是否有信息未完善
                                    w.setIsTeamLeader(strIsTeamLeader);
                                    w.setPublicTreasuryStatus(strPublicTreasuryStatus);// 工人金库状态
                                    w.setSubcontractorId(JsonUtils.getJsonValue(jsonobj, "subcontractorId", null));// 劳务公司ID
                                    // Every worker also carries its team's name and leader id, so
                                    // a worker row can be linked to its team without going back to
                                    // the group.
                                    leader.workerList.add(w);

                                }
                                dataList.add(leader);
                            }

                            // hasAudit is set when any worker's waitAudit is not "0", which covers
                            // both pending ("1") and rejected ("2"). isFlag is set only for
                            // pending workers, so rejected workers alone do not show the
                            // batch-approval action.
                            hasAudit = false;// 是否展示审批回退
                            boolean isFlag = false;
                            for (Worker w : dataList) {
                                for (Worker worker : w.workerList) {
                                    if (!"0".equals(worker.waitAudit)) {
                                        hasAudit = true;
                                    }
                                    if ("1".equals(worker.waitAudit)) {
                                        isFlag = true;
                                    }
                                }
                            }
                            // Batch approval needs both the permission flag and at least one
                            // pending worker. For example, isAuditing "1" with only rejected
                            // workers hides it.
                            tvbtn_multApro.setVisibility(("1".equals(isAuditing) && isFlag) ? View.VISIBLE : View.GONE);

                            // 引导相关
                            if ((User.getInstance().getGuideStep() == 15 || User.getInstance().getGuideStep() == 19) && guideUtils != null && guideUtils.getViewGuide() != null && dataList.size() > 0) {
                                // The guide card is filled from the first entry of dataList.
                                // Status "01", "02" and "03" each pick an icon and any other value
                                // hides it, the same mapping getChildView uses.
                                Worker w = dataList.get(0);
                                TextView iv_noworkermessage = (TextView) guideUtils.getViewGuide().findViewById(R.id.tv_noworkermessage);
                                iv_noworkermessage.setVisibility(w.getIsAllInfo().equals("1") ? View.VISIBLE : View.GONE);// 是否有信息未完善
                                TextView tvTitle = (TextView) guideUtils.getViewGuide().findViewById(R.id.tv_title);// 姓名
                                tvTitle.setText(w.getName());
                                String domainicon = w.getHeadImage();
                                ImageView tvAvalidate = (ImageView) guideUtils.getViewGuide().findViewById(R.id.tv_avalidate);// 是否支持深圳认证标志
                                // "01" is also the default when the worker has no status, so a
                                // missing status shows the refused icon.
                                if ("01".equals(w.getPublicTreasuryStatus())) {
                                    tvAvalidate.setImageResource(R.drawable.verify_refuse);
                                } else if ("02".equals(w.getPublicTreasuryStatus())) {
                                    tvAvalidate.setImageResource(R.drawable.verify_pass);
                                } else if ("03".equals(w.getPublicTreasuryStatus())) {
                                    tvAvalidate.setImageResource(R.drawable.un_verify);
                                } else {
                                    tvAvalidate.setVisibility(View.GONE);
                                }
                                ImageView tvface = (ImageView) guideUtils.getViewGuide().findViewById(R.id.iv_worker_face);//头像
                                // An empty head image shows the default portrait. Otherwise the
                                // image string is loaded as a circle.
                                if (domainicon == null || "".equals(domainicon)) {
                                    tvface.setImageResource(R.drawable.portrait);
                                } else {
                                    ImageUtils.setViewCircleImage(mContext, domainicon, tvface);
                                }
                                ImageView tvLeader = (ImageView) guideUtils.getViewGuide().findViewById(R.id.tv_leader);// 是否是班组长
                                if (w.getIsTeamLeader().equals("1")) {
                                    tvLeader.setImageResource(R.drawable.role_team_leader);
                                } else if (w.getIsTeamLeader().equals("0")) {
                                    tvLeader.setImageResource(R.drawable.role_worker);
                                }
                            }

                            // 刷新头，清空搜索条件
                            mNameSearch.setText("");
                            // Clearing the search text just above fires the watcher, which runs
                            // filterData("") and sets an adapter over dataList. The no-results
                            // hint is hidden afterwards.
                            lin_hint_nomessage_search.setVisibility(View.GONE);
                            if (dataList.size() != 0) {
                                // The hint counts workers across all teams. For example, teams of
                                // 3 and 4 workers give "共7名工人".
                                int childJsonNum = 0;
                                for (Worker w : dataList) {
                                    childJsonNum = childJsonNum + w.workerList.size();
                                }
                                mNameSearch.setHint("搜索姓名查找，共" + childJsonNum + "名工人");
                                lin_hint_nomessage.setVisibility(View.GONE);
                            } else {
                                mNameSearch.setHint("搜索姓名查找，共0名工人");
                                lin_hint_nomessage.setVisibility(View.VISIBLE);
                            }

                            // childList is filled only now, after filterData has run. It gets one
                            // entry per group, in the same order as dataList.
                            for (Worker temp : dataList) {
                                childList.add(temp.workerList);
                            }
                            // A fresh adapter is set so the expanded state from before the reload
                            // is dropped and counts match the new lists.
                            adapter = new MyBaseExpandableListAdapter(dataList, childList);
                            mListView.setAdapter(adapter);
                            // showBtnAdd must come after the popup buttons' visibility has been
                            // set for this response.
                            showBtnAdd();
                        } else if (code != -99) {
                            // A failure code shows the server message while the list stays empty
                            // from the clear at the start of this method.
                            showToastMsgShort(entry.getString("respMsg"));
                        }
                    } catch (JSONException e) {
                        // On a parse error the lists are cleared again, because part of the
                        // response may already have been added before the exception.
                        e.printStackTrace();
                        dataList.clear();
                        childList.clear();
                        adapter.notifyDataSetChanged();
                    }
                }
            }
        }.execute();
        //刷新完了之后停止
        swipeRefreshLayout.setRefreshing(false);
    }

    /**
     * 弹窗中有可见按钮时才显示添加按钮
     */
    private void showBtnAdd() {
        // INVISIBLE is used instead of GONE so the title bar keeps its layout. The button appears
        // only when at least one popup action is visible, so the popup never opens empty.
        ibtn_add.setVisibility((tvbtn_multApro.getVisibility() == View.VISIBLE || tvbtn_inPhoto.getVisibility() == View.VISIBLE || tvbtn_newTeam.getVisibility() == View.VISIBLE || tvbtn_workerApproach.getVisibility() == View.VISIBLE) ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Handles clicks by view id for the title bar's back button and the popup actions. Each popup
     * action dismisses the popup before it starts the next screen.
     */
    public void myclick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.left_view:
                finish();
                break;
            // The upload screen gets the same subcontractor and project ids this screen was opened
            // with.
            case R.id.tvbtn_inPhoto:// 资料上传
                mPopup.dismiss();
                intent = new Intent(this, WorkerInFileActivity.class);
                intent.putExtra("subcontractorId", subcontractorId);
                intent.putExtra("projectId", projectId);
                startActivity(intent);
                break;
            case R.id.tvbtn_multApro:// 批量审批
                mPopup.dismiss();
                startActivityAuditList();
                break;
            case R.id.tvbtn_newTeam:// 添加即时班组
                mPopup.dismiss();
                intent = new Intent(this, AddNewImmediateTeamActivity.class);
                intent.putExtra("projectId", projectId);
                intent.putExtra("subcontractorId", subcontractorId);
                intent.putExtra("type", "new");// 代表添加
                startActivity(intent);
                break;
            case R.id.tvbtn_workerApproach:// 工人进场
                mPopup.dismiss();
                startActivity(new Intent(this, WorkerApproachProjectListActivity.class));
                break;
        }
    }

    /**
     * 跳转到审批事务列表
     */
    private void startActivityAuditList() {
        // The audit list opens only when at least one team is loaded. Otherwise the tap does
        // nothing.
        if (dataList != null && dataList.size() > 0) {
            Intent intent = new Intent(this, WorkerAuditListActivity.class);
            intent.putExtra("subcontractorId", subcontractorId);
            intent.putExtra("projectId", projectId);
            startActivity(intent);
        }
    }

    /**
     * 适配器
     */
    class MyBaseExpandableListAdapter extends BaseExpandableListAdapter {

        /**
         * Both fields hold the lists passed in, not copies, so clearing dataList and childList and
         * notifying empties the list on screen.
         */
        private List<Worker> adapterList;
        private List<List<Worker>> workerData;

        public MyBaseExpandableListAdapter(List<Worker> dataList, List<List<Worker>> childList) {
            this.adapterList = dataList;
            this.workerData = childList;
        }

        @Override
        public boolean hasStableIds() {
            // Ids are list positions, which change when the lists are rebuilt.
            return false;
        }

        // 取得用于显示给定分组的视图. 这个方法仅返回分组的视图对象
        // 参数 groupPosition 组位置
        // 参数 isExpanded 该组是展开状态还是伸缩状态
        // 参数 convertView 重用已有的视图(View)对象
        // 参数 parent 返回的视图(View)对象始终依附于的视图组
        // 返回一个视图对象
        @Override
        public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
            ViewHolderGroup holder;
            if (convertView == null) {
                // Group rows reuse convertView through the ViewHolder tag, so every field that
                // depends on the group is set again below on each bind.
                convertView = LayoutInflater.from(mContext).inflate(R.layout.list_leader_item_new, parent, false);
                holder = new ViewHolderGroup();
                holder.id = convertView.findViewById(R.id.id);
                holder.action = convertView.findViewById(R.id.action);
                holder.tv_team = convertView.findViewById(R.id.tv_team);
                holder.show_worker = convertView.findViewById(R.id.show_worker);
                holder.show_status = convertView.findViewById(R.id.show_status);
                holder.team_recyclerView = convertView.findViewById(R.id.team_recyclerView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolderGroup) convertView.getTag();
            }
            final Worker group = getGroup(groupPosition);
            // The arrow and the label follow the expanded state the ExpandableListView passes in
            // for this group.
            holder.show_worker.setBackgroundResource(isExpanded ? R.drawable.downarrow : R.drawable.ori_right_arr_one);
            holder.show_status.setText(isExpanded ? "点击收起班组" : "点击展开班组");
            // A team with an empty leader id is shown as the default team. In both cases the label
            // ends with the worker count, for example "默认班组（5）".
            if (TextUtils.isEmpty(group.getTeamLeaderId())) {
                holder.tv_team.setText("默认班组（" + (group.workerList != null ? group.workerList.size() : "0") + "）");
            } else {
                holder.tv_team.setText(group.teamScope + "（" + (group.workerList != null ? group.workerList.size() : "0") + "）");
            }
            // The listener is set again on every bind so a reused row edits the team it now shows,
            // not the one it held before.
            holder.tv_team.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Editing is allowed only when the viewed subcontractor is the user's own team
                    // and the team has a leader id. Taps on the default team do nothing.
                    String subIdOfChild = User.getInstance().getSubcontractoridOfChild();// 自己所在的队伍
                    if (subcontractorId.equals(subIdOfChild) && !TextUtils.isEmpty(group.getTeamLeaderId())) {
                        Intent intent = new Intent(WorkersAllActivityNew.this, AddNewImmediateTeamActivity.class);
                        intent.putExtra("projectId", projectId);
                        intent.putExtra("subcontractorId", subcontractorId);
                        intent.putExtra("type", "edit");//代表编辑
                        intent.putExtra("leaderTeamId", group.getTeamLeaderId());
                        startActivity(intent);
                    }
                }
            });
            return convertView;
        }

        @Override
        public long getGroupId(int groupPosition) {
            // The position is used as the id. This matches hasStableIds returning false.
            return groupPosition;
        }

        @Override
        public int getGroupCount() {
            // The number of groups follows the list handed to this adapter: dataList after a load,
            // or the filtered holders during a search.
            return adapterList.size();
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            // The screen's own load fills workerData with an entry for every group position.
            return workerData.get(groupPosition).size();
        }

        @Override
        public Worker getGroup(int groupPosition) {
            // The returned Worker is a team holder. Only its team fields and workerList are
            // meaningful.
            return adapterList.get(groupPosition);
        }

        @Override
        public Worker getChild(int groupPosition, int childPosition) {
            // Reads from workerData, which is indexed in step with adapterList.
            return workerData.get(groupPosition).get(childPosition);
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            // The child's position within its group is used as its id.
            return childPosition;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            return true;
        }

        // 取得显示给定分组给定子位置的数据用的视图
        // 参数 groupPosition 组位置
        // 参数 childPosition 子项位置
        // 参数 isLastChild 子项是否处于组中的最后一个
        // 参数 convertView 重用已有的视图对象
        // 参数 parent 返回的视图对象始终依附于的视图组
        // 返回一个视图对象
        @Override
        public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
            ViewHolderItem holder;
            // Each child row is inflated fresh, without reuse. So the avatar task started below
            // writes into the holder of this row alone.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.list_worker_item_new, parent, false);
            holder = new ViewHolderItem();
            holder.worker = (LinearLayout) convertView.findViewById(R.id.worker);
            holder.tvTeam = (TextView) convertView.findViewById(R.id.tv_team);// 班组
            holder.tvTitle = (TextView) convertView.findViewById(R.id.tv_title);// 姓名
            holder.tvLeader = (ImageView) convertView.findViewById(R.id.tv_leader);// 是不是班组长

            holder.tv_nomessagesz = (TextView) convertView.findViewById(R.id.tv_nomessagesz);// 未完善信息(市政)
            holder.face = (ImageView) convertView.findViewById(R.id.iv_worker_face);//头像
            holder.iv_audit = (ImageView) convertView.findViewById(R.id.iv_audit);// 待审批
            holder.tvAvalidate = (ImageView) convertView.findViewById(R.id.tv_avalidate);// 是否支持深圳认证标志
            holder.tv_noworkermessage = convertView.findViewById(R.id.tv_noworkermessage);
            // The holder's views are all looked up again above because the row is new on every
            // bind.
            final Worker w = getChild(groupPosition, childPosition);

            holder.tv_noworkermessage.setVisibility(w.getIsAllInfo().equals("1") ? View.VISIBLE : View.GONE);// 是否有信息未完善
            // The municipal-info warning shows only when the response supports it (isSZ "1") and
            // this worker's isSZAllInfo is "0".
            holder.tv_nomessagesz.setVisibility(w.isSZAllInfo.equals("0") && w.isSZ.equals("1") ? View.VISIBLE : View.GONE);// 是否支持深圳
            holder.tvTitle.setText(w.name);
            // waitAudit "0" means no audit tag. Otherwise auditingType "2" shows the exit-pending
            // icon. Type "1" shows the pending icon for waitAudit "1" and the refused icon for any
            // other value, and other types keep an empty slot.
            if (!"0".equals(w.waitAudit)) {
                //不为0
                if (w.auditingType.equals("2")) {
                    //退场
                    ImageUtils.setViewImage(mContext, R.drawable.icon_worker_exit_wait, holder.iv_audit);
                    holder.iv_audit.setVisibility(View.VISIBLE);
                } else if (w.auditingType.equals("1")) {
                    //增加
                    ImageUtils.setViewImage(mContext, "1".equals(w.waitAudit) ? R.drawable.icon_worker_wait : R.drawable.icon_worker_refus, holder.iv_audit);
                    holder.iv_audit.setVisibility(View.VISIBLE);
                } else {
                    // INVISIBLE keeps the icon's space so this row lines up with rows that show an
                    // audit icon.
                    holder.iv_audit.setVisibility(View.INVISIBLE);
                }
            } else {
                //为0
                holder.iv_audit.setVisibility(hasAudit ? View.INVISIBLE : View.GONE);
            }

            // The status mapping is the same as on the guide card. For an unknown status the icon
            // is hidden, since each row is inflated fresh.
            if ("01".equals(w.getPublicTreasuryStatus())) {
                holder.tvAvalidate.setImageResource(R.drawable.verify_refuse);
            } else if ("02".equals(w.getPublicTreasuryStatus())) {
                holder.tvAvalidate.setImageResource(R.drawable.verify_pass);
            } else if ("03".equals(w.getPublicTreasuryStatus())) {
                holder.tvAvalidate.setImageResource(R.drawable.un_verify);
            } else {
                holder.tvAvalidate.setVisibility(View.GONE);
            }

            // 我的某个工人
            if (w.getIsTeamLeader().equals("1")) {// 是班长
                // An isTeamLeader value other than "1" or "0" leaves whatever icon the layout
                // defines.
                holder.tvLeader.setImageResource(R.drawable.role_team_leader);
            } else if (w.getIsTeamLeader().equals("0")) { // 不是班长
                holder.tvLeader.setImageResource(R.drawable.role_worker);
            }

            // The lambda captures w, so the detail screen opens for the worker bound to this row.
            // The screen's ids, audit flags, project name and join city are passed along with the
            // worker id.
            holder.worker.setOnClickListener(view -> {
                Intent intent = new Intent(WorkersAllActivityNew.this, NewWorkerDetailActivity.class);
                intent.putExtra("subcontractorRole", true);
                intent.putExtra("subcontractorId", subcontractorId);
                intent.putExtra("isAuditing", isAuditing);
                intent.putExtra("isOpenAuditing", isOpenAuditing);
                intent.putExtra("projectName", projectName);
                intent.putExtra("workerId", w.getWorkerId());
                intent.putExtra("projectId", projectId);
                intent.putExtra("joinCity", joinCity);
                startActivity(intent);
            });
            // 人员头像显示
            String image = w.getHeadImage();
            // showHead caches the base64 avatar on the Worker object. Once it is set, later binds
            // draw it straight away, and only the first bind for a worker makes a network request.
            if (TextUtils.isEmpty(w.getShowHead())) {
                // No request starts once the activity is finishing, since its result would only
                // update views that are going away.
                if (!isFinishing()) {
                    new AsyncTask<Void, Void, String>() {
                        @Override
                        protected void onPreExecute() {
                            super.onPreExecute();
                        }

                        @Override
                        protected String doInBackground(Void... params) {
                            // The stored image path is sent as fileUrl, and the server returns a
                            // URL that can be downloaded in the entry's result field.
                            Map<String, String> formData = new HashMap<>();
                            formData.put("fileUrl", image);
                            return WebOkHttpApi.doGet(GlobalContants.SIGNATURE_FILE, formData);
                        }

                        @Override
                        protected void onPostExecute(String result) {
                            super.onPostExecute(result);
                            // Each failed avatar request shows its own network toast, so with many
                            // rows there can be one toast per row.
                            if (result == null) {
                                showToastMsgShort("网络异常，请检查网络");
                            } else {
                                try {
                                    JSONObject json = new JSONObject(result);
                                    // Here the code is read with json.getInt directly, and any
                                    // code other than 1 shows the entry's respMsg.
                                    int code = json.getInt("respCode");
                                    JSONObject entry = json.getJSONObject("entry");
                                    if (code == 1) {// 请求成功，然后遍历出objects
                                        String url = JsonUtils.getJsonValue(entry, "result", "");
                                        if (!TextUtils.isEmpty(url)) {
                                            // Downloading and encoding is network work, so it runs
                                            // on a plain thread instead of the UI thread. The view
                                            // update is posted back with runOnUiThread.
                                            new Thread(() -> {
                                                // The base64 result is stored on the Worker before
                                                // drawing, so a later rebind of the same worker
                                                // skips both requests.
                                                w.setShowHead(ImageUtils.netSourceToBase64(url, "GET"));
                                                // Writes to this row's holder. That holder is not
                                                // reused, because child rows are inflated fresh on
                                                // every bind.
                                                runOnUiThread(() -> {
                                                    ImageUtils.setViewCircleImage(mContext, w.getShowHead(), holder.face);
                                                });
                                            }).start();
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
            } else {
                // The cached base64 string is drawn directly as a circle image.
                ImageUtils.setViewCircleImage(mContext, w.getShowHead(), holder.face);
            }
            return convertView;
        }

        /**
         * Caches the group row's subviews on convertView's tag. Only show_worker, show_status and
         * tv_team are set in getGroupView.
         */
        private class ViewHolderGroup {
            LinearLayout id, action;
            TextView tv_team;
            ImageView show_worker;
            TextView show_status;
            RecyclerView team_recyclerView;
        }


        /**
         * Holds one child row's subviews. Because rows are inflated on each bind, it lives only as
         * long as its row.
         */
        private class ViewHolderItem {
            LinearLayout worker;
            TextView tvTitle, tvTeam, tv_nomessagesz, tv_noworkermessage;
            ImageView face, tvLeader, tvAvalidate, iv_audit;
        }
    }

    /**
     * Assigned in initView. Its enabled state is toggled by the list's scroll listener.
     */
    public SwipeRefreshLayout swipeRefreshLayout;

    @Override
    public void onRefresh() {
        // A manual pull runs the same reload as onResume, including the loading dialog and the
        // reset of the search text.
        loadData();
    }

    /**
     * Read from the joinCity extra and passed on to both worker detail screens.
     */
    public String joinCity;
}
