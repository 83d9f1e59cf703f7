/*
 * Shows wage and cost progress for projects: a pull-to-refresh list with one row per project and,
 * when no single project is given, a header row of totals. onCreate's call order matters:
 * buildTitleBar must set tv_submit before initView hides it, and initData must read projectId
 * before initView decides whether to add the totals header. loadData fetches the data on a
 * background thread, keeps only rows whose subProjectStatus is "01", fills the totals header and
 * hands the rows to the adapter. A pull refresh calls loadData again, a row tap opens
 * CostActivityV_1 for that project, and myclick sends the button taps to other screens.
 */
package com.miretor.gomeet.activity.myproject.wages;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.miretor.gomeet.AuthProjectPermission;
import com.miretor.gomeet.R;
import com.miretor.gomeet.activity.cost.CostActivityV_1;
import com.miretor.gomeet.activity.cost.ReportFormCostEndProjectActivity;
import com.miretor.gomeet.activity.historybill.HistoryRecordWorkBillListActivity;
import com.miretor.gomeet.activity.wagesput.WagesPutActivity;
import com.miretor.gomeet.adapter.basequickadapter.BaseAdapterHelper;
import com.miretor.gomeet.adapter.basequickadapter.QuickAdapter;
import com.miretor.gomeet.base.BaseActivity;
import com.miretor.gomeet.domain.ReportCostPro;
import com.miretor.gomeet.domain.User;
import com.miretor.gomeet.utils.JsonUtils;
import com.miretor.gomeet.utils.NumberUtils;
import com.miretor.gomeet.utils.WebUtil;
import com.miretor.gomeet.view.RoundProgressBar;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.client.ClientProtocolException;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WagesActivity extends BaseActivity
{
    private LinearLayout lin_hint_nomessage;
    private PullToRefreshListView listView;
    /**
     * Holds the rows last built by loadData; each successful load swaps in a new list and passes
     * it to the adapter with replaceAll.
     */
    private List<ReportCostPro> list;
    private QuickAdapter<ReportCostPro> mAdapater;

    private TextView tvTotalCostProNeedpay;
    private TextView tvTotalCostProAlreadypay;
    private TextView tvTotalCostProperpay;
    private TextView tvTotalCostProToBepay;
    private RoundProgressBar rp_roundProgressBar;

    private View viewHeader;

    /**
     * An empty string means all-projects mode: the totals header is shown and list positions are
     * offset by one more row. A non-empty value limits the screen to that project.
     */
    private String projectId = "";

    private TextView tv_submit; // button for ended projects
    
    /**
     * Sent as the projectStatus request parameter. initData forces it to "01" when projectId is
     * empty.
     */
    private String projectStatus = "01";

    @Override
        protected void onCreate(Bundle savedInstanceState)
        {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.act_wages_all_or_single);
            buildTitleBar();
            initData();
            initView();
            setListener();
            initAdapter();
            loadData(); 
        }
    /**
     * The list only pulls from the top, and each pull reloads the full data set.
     */
    private void setListener()
    {
        listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);

        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>()
        {

            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView)
            {
                loadData(); 
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                    int position, long id)
            {
                ReportCostPro reportCostPro = null;

                // 防止数组下标溢出
                if(TextUtils.isEmpty(projectId))
                {
                    if(position < 2)
                    {
                        return;
                    }

                    reportCostPro = mAdapater.getData().get(
                            position - 2);
                }
                else
                {
                    if(position < 1)
                    {
                        return;
                    }

                    reportCostPro = mAdapater.getData().get(
                            position - 1);
                }

                // Passes the tapped row's project id, name and subcontractor id on to the cost
                // screen.
                Intent intent = new Intent();
                intent.setClass(mContext,CostActivityV_1.class);
                intent.putExtra("projectId", reportCostPro.getProjectId());
                intent.putExtra("projectName", reportCostPro.getProjectName());
                intent.putExtra("SubcontractorId", reportCostPro.getSubcontractorId());

                startActivity(intent);
            }
        });
    }

    private void initView()
    {
        lin_hint_nomessage = (LinearLayout) findViewById(R.id.lin_hint_nomessage);
        listView = (PullToRefreshListView) findViewById(R.id.lv_listview);

        //初始化listviewHeader
        viewHeader = View.inflate(this, R.layout.layout_wages_item_header, null);
        tvTotalCostProNeedpay = (TextView) viewHeader.findViewById(R.id.tv_costprototalneedpay);
        tvTotalCostProAlreadypay = (TextView) viewHeader.findViewById(R.id.tv_costprototalalreadypay);
        tvTotalCostProperpay = (TextView) viewHeader.findViewById(R.id.tv_costprototalperpay);
        tvTotalCostProToBepay = (TextView) viewHeader.findViewById(R.id.tv_costprototaltobepay);
        rp_roundProgressBar = (RoundProgressBar) viewHeader.findViewById(R.id.roundProgressBar);

        // A role id of "6" hides the lin_btn row.
        if(User.getInstance().getRoleId().equals("6")){
            findViewById(R.id.lin_btn).setVisibility(View.GONE);
        }
        
        // The totals header is added only in all-projects mode. A single-project screen instead
        // hides the ended-projects button.
        if(TextUtils.isEmpty(projectId))
        { //show totalView
            listView.getRefreshableView().addHeaderView(viewHeader);
        }
        else
        { //hide the ended-projects button
            tv_submit.setVisibility(View.GONE);
        }
    }

    private void initData()
    {
        projectId = getIntent().getStringExtra("projectId");
        // A missing or empty extra becomes "", and the rest of the class tests that to choose
        // all-projects mode.
        projectId = TextUtils.isEmpty(projectId) ? "" : projectId;
        
        projectStatus = getIntent().getStringExtra("projectStatus");
        // This tests projectId, not projectStatus. In all-projects mode the status is always "01";
        // otherwise the intent's value is kept as it came, which may be null.
        projectStatus = TextUtils.isEmpty(projectId) ? "01" : projectStatus;
    }

    private void buildTitleBar()
    {
        ((TextView)findViewById(R.id.tv_title)).setText("工资");
        // tv_submit is set here because initView hides it later in single-project mode.
        tv_submit = (TextView) findViewById(R.id.tv_submit);
        tv_submit.setText("已结束工程"); 
    }

    private void initAdapter()
    {
        // Both the list and the adapter are created only once, so a second call reuses the
        // existing adapter.
        if(list == null)
        {
            list = new ArrayList<ReportCostPro>();
        }
        
        if(mAdapater == null){
            mAdapater = new QuickAdapter<ReportCostPro>(this, R.layout.layout_rwages_item, list) {
                @Override
                protected void convert(BaseAdapterHelper helper, ReportCostPro reportCostPro) {
                    
                    // perPay is either "--" or a whole-number string written by loadData, and it
                    // drives both the label and the row's progress ring.
                    String perPay = reportCostPro.getPerPay();
                    
                    helper.setText(R.id.tv_projectname, reportCostPro.getProjectName())
                    .setText(R.id.tv_projectScope, reportCostPro.getProjectScope())
                    .setText(R.id.tv_needpay, reportCostPro.getNeedPay())
                    .setText(R.id.tv_alreadypay, reportCostPro.getAlreadyPay())
                    .setText(R.id.tv_perpay,  "--".equals(perPay)?(perPay):(perPay + "%"))
                    .setText(R.id.tv_tobepay, reportCostPro.getToBePay());

                    RoundProgressBar roundProgressBar = helper.retrieveView(R.id.roundProgressBar);

                    // A row with no proportion shows an empty ring. Other values are parsed as
                    // integers and capped at 100, so "130" draws a full ring and "45" draws 45.
                    if("--".equals(perPay)){
                      roundProgressBar.setProgress(0);
                    }else{
                        int progress = Integer.parseInt(perPay);
                        if(progress >= 100){
                            roundProgressBar.setProgress(100);
                        }else{
                            roundProgressBar.setProgress(progress);
                        }
                    }
                }
            };
        }

        listView.setAdapter(mAdapater);
    }

    private void loadData()
    {
        new AsyncTask<Void, Void, String>() {
            protected void onPreExecute() {
                super.onPreExecute();
            }
            @Override
            protected String doInBackground(Void... params) {
                try {
                    Map<String, String> map = new HashMap<String, String>();

                    // Adds the role and current-id parameters through the base activity before the
                    // project parameters are added.
                    putRoleIdAndCurrId(map);

                    map.put("projectId", projectId);
                    map.put("projectStatus", projectStatus);

                    String queryCostKanBoard = "";
                    // A role id of "9" queries the group payoff endpoint, and every other role
                    // queries the subcontractor endpoint. Both get the same parameter map.
                    if(User.getInstance().getRoleId().equals("9")){
                        queryCostKanBoard = "groups/payoff/queryCostKanBoard/v2";
                    }else{
                        queryCostKanBoard = "payoff/subcontr/queryCostKanBanV4";
                    }
                    
                    return WebUtil.doPost(queryCostKanBoard, map);
                } catch (ClientProtocolException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // Reached only after a ClientProtocolException or IOException, and onPostExecute
                // treats the null as a network error.
                return null;
            }

            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);
                if (result == null) {
                    showToastMsgShort("网络异常，请检查网络");
                } else {
                    try {
                        JSONObject root = new JSONObject(result);
                        int respCode = JsonUtils.getRespCode(root, mContext);
                        // entry is read before respCode is checked, so a reply without entry lands
                        // in the JSONException catch and only the refresh indicator is reset.
                        JSONObject entry = root.getJSONObject("entry");

                        if (respCode == 1) {

                            // A fresh list is built each time, so rows from an earlier load never
                            // mix with the new ones.
                            list = new ArrayList<>();

                            JSONArray jsonArray = entry.getJSONArray("result");

                            for (int i = 0; i < jsonArray.length(); i++) {

                                JSONObject object = jsonArray.getJSONObject(i);

                                // 筛选进行中工程
                                if(!"01".equals(JsonUtils.getJsonValue(object, "subProjectStatus", null))){
                                    continue;
                                }

                                ReportCostPro reportCostPro = new ReportCostPro();

                                reportCostPro.setSubcontractorId(JsonUtils.getJsonValue(object, "subcontractorId", null));
                                reportCostPro.setProjectId(JsonUtils.getJsonValue(object, "projectId", null));
                                reportCostPro.setProjectName(JsonUtils.getJsonValue(object, "projectName", null));
                                // Missing money fields default to "0" before parsing, and a
                                // missing projectScope falls back to the default group label.
                                reportCostPro.setProjectScope(JsonUtils.getJsonValue(object, "projectScope", "综合组"));
                                reportCostPro.setNeedPay(NumberUtils.formatNoPoint(Double.parseDouble(JsonUtils.getJsonValue(object, "needPay", "0"))));// 格式化数字
                                reportCostPro.setAlreadyPay(NumberUtils.formatNoPoint(Double.parseDouble(JsonUtils.getJsonValue(object, "alreadyPay", "0"))));
                                
                                String proportion = JsonUtils.getJsonValue(object, "proportion", "0");
                                
                                // The server's "--" proportion is kept as the literal marker that
                                // the adapter checks. Any other value is parsed as a double and
                                // formatted.
                                if("--".equals(proportion)){
                                    reportCostPro.setPerPay("--");// 设置成"--"
                                }else{
                                    reportCostPro.setPerPay(NumberUtils.formatNoPoint(Double.parseDouble(proportion)));
                                }
                                
                                reportCostPro.setToBePay(NumberUtils.formatNoPoint(Double.parseDouble(JsonUtils.getJsonValue(object, "toBePay", "0"))));

                                list.add(reportCostPro);
                                
                                // For role id "6" the list is filtered again after each add,
                                // keeping only projects whose id is in the permission list for
                                // "20003". After the loop only authorized rows remain.
                                if(User.getInstance().getRoleId().equals("6")){ // filter by authorized project
                                    List<String> proAuthorizedList = AuthProjectPermission.getPermissionList("20003");
                                    List<ReportCostPro> filterList = new ArrayList<>();
                                    for(int j =0;j<list.size();j++){
                                        if(proAuthorizedList.contains(list.get(j).getProjectId())){
                                            filterList.add(list.get(j));
                                        }
                                    }
                                    list = filterList;
                                }

                            }
                            
                            // The header totals come from the server's total object, not from the
                            // filtered rows, so they can include projects the list leaves out.
                            JSONObject jsonObject = entry.getJSONObject("total");

                            double needPay = JsonUtils.getDoubleValue( jsonObject,"needPay", 0); // 本期需付
                            double alreadyPay = JsonUtils.getDoubleValue(jsonObject,"alreadyPay",0.0); // 已付
                            double toBePay = JsonUtils.getDoubleValue(jsonObject,"toBePay", 0.0);// toBePay : 结余
                            tvTotalCostProNeedpay.setText(NumberUtils.formatNoPoint(needPay)); //本期需付
                            tvTotalCostProAlreadypay.setText(NumberUtils.formatNoPoint(alreadyPay));//已付
                            // A zero needPay would mean dividing by zero, so "--" is shown
                            // instead. For example, alreadyPay 3000 and needPay 4000 give 3000 ×
                            // 100 / 4000 = 75, shown as "75%".
                            if(needPay == 0){
                             tvTotalCostProperpay.setText("--");
                            }else{
                                tvTotalCostProperpay.setText(NumberUtils.formatNoPoint(alreadyPay * 100 / needPay)+"%");//百分比
                            }
                            
                          if(needPay == 0){
                              rp_roundProgressBar.setProgress(0);
                            }else{
                                // The same ratio drives the header ring and is kept between 0 and
                                // 100, so an overpayment such as 5000 of 4000 (125) draws a full
                                // ring.
                                int progress = Integer.parseInt( NumberUtils.formatNoPoint(alreadyPay * 100 / needPay));
                                if(progress >= 100){
                                    rp_roundProgressBar.setProgress(100);;
                                }else if(progress < 0){
                                    rp_roundProgressBar.setProgress(0);
                                }else{
                                    rp_roundProgressBar.setProgress(progress);
                                }
                            }
                            
                            // 如果list大于0，则需要隐藏这个"暂无信息"的view
                            if (list.size() > 0) {
                                lin_hint_nomessage.setVisibility(View.GONE);
                            } else {
                                lin_hint_nomessage.setVisibility(View.VISIBLE);
                            }

                            if(list.size() > 0){
                                viewHeader.setVisibility(View.VISIBLE);
                            }else{
                                viewHeader.setVisibility(View.GONE);
                            }
                           
                            tvTotalCostProToBepay.setText(NumberUtils.formatNoPoint(toBePay));

                            // The adapter gets the new list only at the end of a successful reply.
                            // On failure the rows already shown stay in place.
                            mAdapater.replaceAll(list);

                        } else if(respCode != -99) {
                            showToastMsgShort(entry.getString("respMsg"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                // Runs after a success, an error reply, a network failure or a caught
                // JSONException, so the pull indicator is always reset in those cases.
                listView.onRefreshComplete();
            }
        }.execute();
    }

    /**
     * 统一监听事件
     */
    public void myclick(View view){
        // Receives clicks from the views whose ids are listed below, using each view's id to
        // choose the action.
        switch (view.getId()) {
            case R.id.btn_return://返回键
                finish();
                break;

            case R.id.tv_submit:
                {
                    Intent intent = new Intent(WagesActivity.this,ReportFormCostEndProjectActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.tv_wagesrecord:
                {
                    // The wages screen gets projectId only in single-project mode; in all-projects
                    // mode it opens without the extra.
                    if(TextUtils.isEmpty(projectId)){
                        Intent intent = new Intent(WagesActivity.this,WagesPutActivity.class);
                        startActivity(intent);

                    }else{
                        Intent intent = new Intent(WagesActivity.this,WagesPutActivity.class);
                        intent.putExtra("projectId", projectId);
                        startActivity(intent);
                    }
                }
                break;
            case R.id.tv_workrecord:
                {
                    Intent intent = new Intent(WagesActivity.this,HistoryRecordWorkBillListActivity.class);
                    // Unlike the wages record branch, this always passes projectId, which is "" in
                    // all-projects mode.
                    intent.putExtra("projectId", projectId);
                    startActivity(intent);
                }
                break;

            default:
                break;
        }

    }

}
