/*
 * Shows a project's shift-binding list in one of two modes, chosen by the intent extra "bindType":
 * "2" gives an expandable list with subcontractors as groups and their team leaders as children,
 * and any other value gives a flat list of subcontractors. Data is fetched by an AsyncTask POST on
 * every resume and on pull-to-refresh. The response is parsed into MyGroupData/MyChildData objects
 * in the mode's list field, and that mode's adapter is notified. Each row's bind button opens
 * ChoiceItemActivity with the ids the chosen shift should be bound to. Only one mode's views,
 * adapter and list are ever set up, so every step branches on bindType the same way.
 */
package com.miretor.gomeet.activity.myproject.attendmanager;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshExpandableListView;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.miretor.gomeet.R;
import com.miretor.gomeet.activity.utilsactivity.ChoiceItemActivity;
import com.miretor.gomeet.adapter.baseexpandableadaper.BaseQuickExpandableAdapterHelper;
import com.miretor.gomeet.adapter.baseexpandableadaper.BaseQuickExpandableData;
import com.miretor.gomeet.adapter.baseexpandableadaper.ComonExpandableAdapter;
import com.miretor.gomeet.adapter.basequickadapter.BaseAdapterHelper;
import com.miretor.gomeet.adapter.basequickadapter.QuickAdapter;
import com.miretor.gomeet.base.BaseActivity;
import com.miretor.gomeet.utils.AppResReadUtils;
import com.miretor.gomeet.utils.JsonUtils;
import com.miretor.gomeet.utils.WebOkHttpApi;
import com.miretor.gomeet.view.MyLoadingDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description （班制绑定列表：绑定到项目经理或组长）
 */
public class AttendBindListActivity extends BaseActivity implements PullToRefreshBase.OnRefreshListener<ExpandableListView> {
    /**
     * The initializer is replaced in buildTitleBar by the intent extra before any other step reads
     * it, so the intent value decides the mode.
     */
    private String bindType = "2";//1 是绑定到项目经理 ，2 是绑定到组长
    /**
     * Only one of these two views is used per mode: the team mode sets explistview and the other
     * mode sets listView, and the unused one stays null.
     */
    private PullToRefreshListView listView;
    private PullToRefreshExpandableListView explistview;
    private ComonExpandableAdapter<MyChildData, MyGroupData> comonExpandableAdapter;
    private QuickAdapter<MyChildData> mAdapater;

    private String projectId;//项目id
    private List<MyGroupData> expList;//组长的绑定list
    private List<MyChildData> list;//分包商能绑定的
    /**
     * Compared with "1" in both adapters to decide whether each row's bind button gets a click
     * handler or is hidden.
     */
    private String isAllowModify;//是否允许修改，等于1才能修改，其他状态下不允许修改
    /**
     * The order matters: buildTitleBar must read bindType first, initView must find the list views
     * before initData builds adapters (the flat adapter is attached to listView there), and
     * setListener attaches the expandable adapter built in initData.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_attend_bind_list);
        buildTitleBar();
        initView();
        initData();
        setListener();
    }


    /**
     * Runs on the first start and again on each return to this screen, for example after a shift
     * is chosen in ChoiceItemActivity, so the list shows the binding just made.
     */
    @Override
    protected void onResume() {
        super.onResume();
        loadData();
    }

    /**
     * bindType "2" selects the grouped team layout, and every other value selects the flat
     * subcontractor layout.
     */
    private void initView() {

        if (bindType.equals("2")){
            initViewTeam();
        }else {
            initViewContractor();
        }

    }

    private void initViewTeam() {
        findViewById(R.id.lv_listview).setVisibility(View.GONE);
        explistview = (PullToRefreshExpandableListView) findViewById(R.id.expandable_listview);
        // The empty view is inflated against the list for its layout params but not attached, and
        // the list shows it while the adapter has no rows.
        explistview.setEmptyView(LayoutInflater.from(this).inflate(R.layout.layout_no_message_default_center, explistview, false));
        // The group arrow is removed because groups are expanded in code and group clicks are
        // consumed, so they never collapse.
        explistview.getRefreshableView().setGroupIndicator(null);
    }

    private void initViewContractor() {
        findViewById(R.id.expandable_listview).setVisibility(View.GONE);
        listView = (PullToRefreshListView) findViewById(R.id.lv_listview);
        listView.setEmptyView(LayoutInflater.from(this).inflate(R.layout.layout_no_message_default_center, listView, false));

    }
    /**
     * Reads the project id and the modify permission before building the adapter, because both are
     * captured by the row click handlers.
     */
    private void initData() {
        projectId = getIntent().getStringExtra("projectId");
        isAllowModify = getIntent().getStringExtra("isAllowModify");
        if (bindType.equals("2")){
            initAdapterTeam();
        }else {
            initAdapterContractor();
        }
    }
    /**
     * Group rows show the subcontractor's contract name and scope. Child rows show each team
     * leader's name, photo, bound shift and the shift's time segments.
     */
    private void initAdapterTeam() {
        expList = new ArrayList<>();
        //组长的绑定布局
        comonExpandableAdapter = new ComonExpandableAdapter<MyChildData, MyGroupData>(this, R.layout.list_expand_item_attendbind_group, R.layout.list_expand_item_attendbind_child, expList) {
            @Override
            protected void convertGroup(BaseQuickExpandableAdapterHelper helper, MyGroupData item, boolean isExpanded) {
                helper.setText(R.id.tv_contractName, item.contractName+"   "+item.projectScope);
            }

            // A child counts as bound when shiftsName is non-empty. The time-card label reads "需要"
            // only when isTimeCard is "0" and "不需" for any other value, including null.
            @Override
            protected void convertChild(BaseQuickExpandableAdapterHelper helper, final MyChildData itemChild, boolean isExpanded) {
                //是否已绑定班制
                boolean isBind = !TextUtils.isEmpty(itemChild.shiftsName);
                //姓名、绑定状态、是否打卡
                helper.setText(R.id.tv_workerName, itemChild.name)//
                        .setText(R.id.tv_shiftsName, isBind ? "绑定班制：" + itemChild.shiftsName : "未绑定班制")
                        .setText(R.id.tv_isTimeCard, "不同时段间"+("0".equals(itemChild.isTimeCard)?"需要":"不需")+"打卡")//0 代表需要,1代表不需要
                        .setVisible(R.id.tv_isTimeCard, "1".equals(itemChild.isTimeCard)&&!TextUtils.isEmpty(itemChild.shiftsName))
                        .setVisible(R.id.tv_isTimeCard, isBind)
                        .setCircleImageUrl(R.id.iv_face, itemChild.photo + "");
                // The container is cleared in both branches so a reused row view does not keep
                // detail rows from the item it showed before. Detail rows are only added when the
                // child is bound and has at least one segment string.
                final LinearLayout lin_details = (LinearLayout) helper.retrieveView(R.id.lin_details);
                if (itemChild.detailList==null || itemChild.detailList.size()<=0||!isBind){
                    lin_details.removeAllViews();
                }else {
                    lin_details.removeAllViews();
                    int size = itemChild.detailList.size();
                    for (int i = 0; i < size; i++) {
                        TextView textView = new TextView(mContext);
                        textView.setText(itemChild.detailList.get(i));
                        // Each segment gets its own TextView at the 13 font size and 50% alpha
                        // text color, with the distance_15 left margin and distance_10 top margin
                        // dimensions.
                        AppResReadUtils.setTextSize(mContext, textView, R.dimen.font_size_13);
                        textView.setTextColor(AppResReadUtils.getXmlColor(mContext, R.color.textcolor_alpha_50));
                        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        lp.leftMargin = AppResReadUtils.getDimensionPixelSize(mContext, R.dimen.distance_15);
                        lp.topMargin = AppResReadUtils.getDimensionPixelSize(mContext, R.dimen.distance_10);
                        textView.setLayoutParams(lp);
                        lin_details.addView(textView);
                    }
                 }
                // When modification is not allowed, the button is hidden instead of given a
                // listener.
                if (isAllowModify.equals("1")){
                    helper.setOnClickListener(R.id.tvbtn_bind, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // For team binding, the leader's leaderTeamId is passed in the
                            // workerId slot, together with the subcontractor id copied down from
                            // the group.
                            nextActivity(bindType,itemChild.leaderTeamId,itemChild.subcontractorId,projectId);
                        }
                    });
                }else {
                    helper.setVisible(R.id.tvbtn_bind,false);
                }

            }
        };
    }
    /**
     * Builds the flat adapter over the same child row layout. Here each row is one subcontractor,
     * so contractName fills the worker-name view and photo keeps its empty default.
     */
    private void initAdapterContractor() {
        list = new ArrayList<>();
        if (mAdapater == null) {
            mAdapater = new QuickAdapter<MyChildData>(this, R.layout.list_expand_item_attendbind_child, list) {
                @Override
                protected void convert(final BaseAdapterHelper helper, final MyChildData item) {
                    boolean isBind = !TextUtils.isEmpty(item.shiftsName);
                    //名称、绑定状态、是否打卡
                    helper.setText(R.id.tv_workerName, item.contractName)//
                            .setText(R.id.tv_shiftsName, isBind ? "绑定班制：" + item.shiftsName : "未绑定班制")
                            .setText(R.id.tv_isTimeCard,"不同时段间"+("0".equals(item.isTimeCard)?"需要":"不需")+"打卡")
                            .setVisible(R.id.tv_isTimeCard, "1".equals(item.isTimeCard)&&!TextUtils.isEmpty(item.shiftsName))
                            .setVisible(R.id.tv_isTimeCard, isBind)
                            .setCircleImageUrl(R.id.iv_face, item.photo + "");
                    // Same detail-row rebuild as in the team adapter: the container is cleared
                    // first, then one TextView is added per segment for bound rows.
                    final LinearLayout lin_details = (LinearLayout) helper.retrieveView(R.id.lin_details);
                    if (item.detailList==null || item.detailList.size()<=0||!isBind){
                        lin_details.removeAllViews();
                    }else {
                        lin_details.removeAllViews();
                        int size = item.detailList.size();
                        for (int i = 0; i < size; i++) {
                            TextView textView = new TextView(mContext);
                            textView.setText(item.detailList.get(i));
                            AppResReadUtils.setTextSize(mContext, textView, R.dimen.font_size_13);
                            textView.setTextColor(AppResReadUtils.getXmlColor(mContext, R.color.textcolor_alpha_50));
                            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                            lp.leftMargin = AppResReadUtils.getDimensionPixelSize(mContext, R.dimen.distance_15);
                            lp.topMargin = AppResReadUtils.getDimensionPixelSize(mContext, R.dimen.distance_10);
                            textView.setLayoutParams(lp);
                            lin_details.addView(textView);
                        }
                    }
                    if (isAllowModify.equals("1")){
                        helper.setOnClickListener(R.id.tvbtn_bind, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The flat mode has no leader, so an empty workerId is sent along
                                // with the subcontractor id.
                                nextActivity(bindType,"",item.subcontractorId,projectId);
                            }
                        });
                    }else {
                        helper.setVisible(R.id.tvbtn_bind,false);
                    }
                }
            };
        }
        // Requires initViewContractor to have run first, since listView is only assigned there.
        listView.setAdapter(mAdapater);
    }
    //去绑定班制
    private void nextActivity(String bindType,String workerId, String subcontractorId,String projectId) {
        //选择班制列表，subcontractorId（分包商id）  bindType（1：项目经理,2:组长)  workerId（工人id）  projectId（项目id）
        Intent intent = new Intent(this, ChoiceItemActivity.class);
        // The extras TITILE_KEY and CHOICE_LISTENER_KEY configure ChoiceItemActivity. The
        // remaining four carry the binding target described in the comment above.
        intent.putExtra("TITILE_KEY","班制绑定");
        intent.putExtra("CHOICE_LISTENER_KEY","attendchoiseshiftbind");
        intent.putExtra("bindType",bindType);
        intent.putExtra("workerId",workerId);
        intent.putExtra("subcontractorId",subcontractorId);
        intent.putExtra("projectId",projectId);
        startActivity(intent);
    }

    /**
     * Uses the same bindType branch as initView and initData, so it only touches the view and
     * adapter that were set up.
     */
    private void setListener() {
        if (bindType.equals("2")){
            setListenerTeam();
        }else {
            setListenerContractor();
        }
    }

    /**
     * The activity itself is the refresh listener for this mode, and its onRefresh reloads the
     * data.
     */
    private void setListenerTeam() {
        explistview.setOnRefreshListener(AttendBindListActivity.this);
        explistview.getRefreshableView().setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                // Returning false leaves child clicks unhandled. Rows react only through their
                // bind button.
                return false;
            }
        });
        //OnGroupClickListener事件监听 ,屏蔽组的点击事件
        explistview.getRefreshableView().setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                // Returning true consumes every group click, so a group can never be collapsed by
                // tapping it.
                return true;
            }
        });
        explistview.getRefreshableView().setAdapter(comonExpandableAdapter);
        // At this point expList is still empty, so this loop expands nothing. The groups are
        // expanded after each load in parseDataTeam.
        for (int i = 0; i < comonExpandableAdapter.getGroupCount(); i++) {
            explistview.getRefreshableView().expandGroup(i);
        }
    }

    private void setListenerContractor() {
        // Only pull-down from the top triggers a reload, and the flat list has no pull-up loading.
        listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                loadData();
            }
        });
    }


    /**
     * 标题栏设置
     */
    private void buildTitleBar() {
        //1 是绑定到项目经理 ，2 是绑定到组长
        bindType = getIntent().getStringExtra("bindType");
        ((TextView) findViewById(R.id.center_view)).setText(bindType.equals("1")?"绑定至项目经理":"绑定至组长");
        // The title bar's right slot is hidden, keeping its space (INVISIBLE), because this screen
        // has no right-hand action.
        final View rightOne = findViewById(R.id.right_view);
        rightOne.setVisibility(View.INVISIBLE);

    }

    /**
     * 加载绑定列表数据
     */
    public void loadData() {
        // Shows a loading dialog on the UI thread, posts in the background, then dismisses the
        // dialog, parses the response and ends the pull-to-refresh animation back on the UI
        // thread.
        new AsyncTask<Void, Void, String>() {
            private MyLoadingDialog mDialog;
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                mDialog = new MyLoadingDialog(mContext);
                mDialog.setTitle("请稍等");
                mDialog.setMessage("刷新数据");
                mDialog.show();

            }

            @Override
            protected String doInBackground(Void... voids) {
                Map<String, Object> paramsMap = new HashMap<>();
                paramsMap.put("projectId", projectId);
                paramsMap.put("bindType", bindType);
                // The same map also goes through the base-class helper putRoleIdAndCurrIdObject
                // before it is posted.
                putRoleIdAndCurrIdObject(paramsMap);
                return WebOkHttpApi.doPostJson("shifts/subcontractor/queryBindShiftList/v2", paramsMap);
            }

            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);
                mDialog.dismiss();
                // A null result is treated as a network failure, so only a toast is shown and the
                // current list stays as it was.
                if (result == null) {
                    showToastMsgShort("网络异常，请检查网络");
                } else {
                    try {
                        JSONObject responseObj = new JSONObject(result);
                        int respCode = getRespCode(responseObj);
                        JSONObject jsonEntry = responseObj.getJSONObject("entry");
                        // respMsg is read before respCode is checked, so an "entry" without
                        // respMsg throws a JSONException and skips parsing even when respCode is
                        // 1.
                        String respMsg = jsonEntry.getString("respMsg");

                        // Only respCode 1 is parsed. Any other code shows the server's respMsg.
                        if (respCode == 1) {
                            //成功的
                            if (bindType.equals("2")){
                                parseDataTeam(jsonEntry);
                            }else {
                                parseDataContractor(jsonEntry);
                            }
                        } else {
                            showToastMsgShort(respMsg);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                // Reached on every path, including a null result and a JSON error, so the refresh
                // indicator always stops.
                if (bindType.equals("2")){
                    explistview.onRefreshComplete();
                }else {
                    listView.onRefreshComplete();
                }
            }
        }.execute();
    }
    //1 是绑定到项目经理 ，2 是绑定到组长
    private void parseDataContractor(JSONObject jsonEntry) {
        // Clearing first makes each load replace the whole list. Each element of entry.result
        // becomes one MyChildData row.
        list.clear();
        JSONArray jsonArray = null;
        try {
            jsonArray = jsonEntry.getJSONArray("result");
            int length = jsonArray.length();
            for (int i = 0; i < length; i++) {
                JSONObject obj = jsonArray.getJSONObject(i);
                MyChildData item = new MyChildData();

                item.subcontractorId = JsonUtils.getJsonValue(obj, "subcontractorId", null);
                item.contractName = JsonUtils.getJsonValue(obj, "contractName", null);
                item.projectScope = JsonUtils.getJsonValue(obj, "projectScope", null);
                item.shiftsName = JsonUtils.getJsonValue(obj, "shiftsName", null);
                item.isTimeCard = JsonUtils.getJsonValue(obj, "isTimeCard", null);
                item.detailList.clear();
                // isNull is true for a missing key and for JSON null, so such rows keep an empty
                // detailList and show no segment rows.
                if (!obj.isNull("shiftsDependence")) {
                    // The array is rebuilt from the string form that getJsonValue returns. Each
                    // element becomes one line like "name:今日08:00-今日12:00".
                    JSONArray shiftsDependence = new JSONArray(JsonUtils.getJsonValue(obj, "shiftsDependence", null));
                    int shiftsDependenceSize = shiftsDependence.length();
                    for (int j = 0; j < shiftsDependenceSize; j++) {
                        JSONObject objShif = shiftsDependence.getJSONObject(j);
                        String dependenceName = JsonUtils.getJsonValue(objShif,"dependenceName","");//班制名称
                        String startTime = JsonUtils.getJsonValue(objShif,"startTime","00:00");
                        String endTime = JsonUtils.getJsonValue(objShif,"endTime","00:00");
                        String coverTimeStr = getCoverTimeStr(dependenceName, startTime, endTime);
                        item.detailList.add(coverTimeStr);

                    }
                }
                list.add(item);

            }
            // The adapter is notified once after the whole array is parsed, so the list redraws a
            // single time per load.
            mAdapater.notifyDataSetChanged();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    //1 是绑定到项目经理 ，2 是绑定到组长
    private void parseDataTeam(JSONObject jsonEntry) {
        // Builds one MyGroupData per subcontractor and one MyChildData per entry in its teamList.
        // A missing teamList throws and ends parsing.
        expList.clear();
        JSONArray jsonArray = null;
        try {
            jsonArray = jsonEntry.getJSONArray("result");
            int length = jsonArray.length();
            for (int i = 0; i < length; i++) {
                JSONObject obj = jsonArray.getJSONObject(i);
                MyGroupData item = new MyGroupData();

                item.subcontractorId = JsonUtils.getJsonValue(obj, "subcontractorId", null);
                item.contractName = JsonUtils.getJsonValue(obj, "contractName", null);
                item.projectScope = JsonUtils.getJsonValue(obj, "projectScope", null);
                JSONArray teamList = obj.getJSONArray("teamList");
                List<MyChildData> teamList1 = new ArrayList<MyChildData>();
                int length1 = teamList.length();
                for (int j = 0; j < length1; j++) {
                    JSONObject objTeam = teamList.getJSONObject(j);

                    MyChildData itemTeam = new MyChildData();
                    // Each child copies its group's subcontractorId so the bind button can send it
                    // without looking up the parent group.
                    itemTeam.subcontractorId = item.subcontractorId;
                    itemTeam.shiftsName = JsonUtils.getJsonValue(objTeam, "shiftsName", null);
                    itemTeam.isTimeCard = JsonUtils.getJsonValue(objTeam, "isTimeCard", null);

                    itemTeam.workerId = JsonUtils.getJsonValue(objTeam, "workerId", null);
                    itemTeam.name = JsonUtils.getJsonValue(objTeam, "name", null);
                    itemTeam.photo = JsonUtils.getJsonValue(objTeam, "photo", null);

                    itemTeam.shiftsId = JsonUtils.getJsonValue(objTeam, "shiftsId", null);
                    // leaderTeamId is the id that the team-mode bind button sends as workerId.
                    itemTeam.leaderTeamId = JsonUtils.getJsonValue(objTeam, "leaderTeamId", null);//组长绑定传

                    itemTeam.detailList.clear();
                    if (!objTeam.isNull("shiftsDependence")) {
                        JSONArray shiftsDependence = new JSONArray(JsonUtils.getJsonValue(objTeam, "shiftsDependence", null));
                        int shiftsDependenceSize = shiftsDependence.length();
                        for (int k = 0; k < shiftsDependenceSize; k++) {
                            JSONObject objShif = shiftsDependence.getJSONObject(k);
                            String dependenceName = JsonUtils.getJsonValue(objShif,"dependenceName","");//班制名称
                            String startTime = JsonUtils.getJsonValue(objShif,"startTime","00:00");
                            String endTime = JsonUtils.getJsonValue(objShif,"endTime","00:00");
                            String coverTimeStr = getCoverTimeStr(dependenceName, startTime, endTime);
                            itemTeam.detailList.add(coverTimeStr);

                        }
                    }
                    teamList1.add(itemTeam);
                }
                item.listChild = teamList1;
                expList.add(item);

            }
            // Every group is expanded after the refresh, because group clicks are consumed and
            // expansion in code is the only way children become visible.
            comonExpandableAdapter.notifyDataSetChanged();
            for (int i = 0; i < comonExpandableAdapter.getGroupCount(); i++) {
                explistview.getRefreshableView().expandGroup(i);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * Turns a segment's "HH:mm" start and end into a "今日"/"次日" label. An hour of 24 or more means
     * the next day and has 24 subtracted. Inputs need digits at positions 0-1 and 3-4. Example
     * with "08:30" and "26:05": the start hour "08" drops its leading zero to 8, stays 今日, and its
     * minutes are 30. The end hour 26 becomes 2 on 次日, and its minutes "05" become 5. The result
     * is "name:今日08:30-次日02:05".
     */
    private String getCoverTimeStr(String name,String start,String end){
        // A leading "0" is dropped before parsing, so "08" is parsed from "8". The value is
        // re-padded to two digits when the string is built.
        String startStr = start.substring(0,1).equals("0")?start.substring(1,2):start.substring(0,2);
        int iStartHour = Integer.parseInt(startStr);
        // For example, "24:00" gives hour 0 marked 次日, while "23:59" stays 今日 at hour 23.
        boolean startIsInt = iStartHour>=24;//开始时间是否到了次日
        if (startIsInt){
            iStartHour = iStartHour - 24;
        }
        // Minutes come from characters 3 and 4, skipping the colon at index 2, with the same
        // leading-zero handling as the hours.
        String startStrMin = start.substring(3,4).equals("0")?start.substring(4,5):start.substring(3,5);
        int startmin = Integer.parseInt(startStrMin);

        //end
        String endStr = end.substring(0,1).equals("0")?end.substring(1,2):end.substring(0,2);
        int iEndHour = Integer.parseInt(endStr);
        boolean endIsInt = iEndHour>=24;//结束时间是否到了次日

        if (endIsInt){
            iEndHour = iEndHour - 24;
        }
        String endStrMin = end.substring(3,4).equals("0")?end.substring(4,5):end.substring(3,5);
        int endmin = Integer.parseInt(endStrMin);

        // Each hour and minute below 10 gets a "0" prefix, so 2 and 5 print as "02:05".
        return name+":"+(!startIsInt ? "今日" : "次日")+(iStartHour<10?"0":"")+iStartHour+":"+(startmin<10?"0":"") +startmin
                + "-" + (!endIsInt ? "今日" : "次日")+ (iEndHour<10?"0":"") + iEndHour+":"+(endmin<10?"0":"") + endmin;
    }
    /**
     * The pull-to-refresh callback for the expandable list, registered in setListenerTeam. It runs
     * the same load as onResume.
     */
    @Override
    public void onRefresh(PullToRefreshBase<ExpandableListView> refreshView) {
        loadData();
    }

    /**
     * bindType是1 是绑定到项目经理用list,否则绑定到组长用exlist
     */
    class MyChildData   {
        /**
         * One class serves both modes: team children fill workerId, name, photo, shiftsId and
         * leaderTeamId, while flat rows fill contractName and projectScope instead.
         */
        public String workerId;
        public String name;
        /**
         * Defaults to "" so flat rows, which never set photo, pass an empty URL rather than the
         * text "null" to setCircleImageUrl.
         */
        public String photo = "";
        public String leaderTeamId;
        public String subcontractorId;//分包商id
        public String contractName;//承包商名称
        public String projectScope;
        public String shiftsId;//班制id
        public String shiftsName;//班制名称
        public String isTimeCard;//"isTimeCard": "0",//0 代表需要,1代表不需要
        /**
         * Created with the object so both parsers can clear and add to it without a null check. It
         * holds the formatted segment lines from getCoverTimeStr.
         */
        public List<String> detailList = new ArrayList<>();

    }
    /**
     * A subcontractor group in team mode. parseDataTeam stores its children in listChild, which it
     * inherits from BaseQuickExpandableData.
     */
    class MyGroupData extends BaseQuickExpandableData<MyChildData> {
        public String contractName;//承包商名称
        public String projectScope;
        public String subcontractorId;//分包商id
    }

}
