/*
 * Shows a project's tower-crane alarm records as two lists, early warnings and warnings, both
 * fetched in one POST request and switched between by tapping the two count labels. onCreate wires
 * the views, loads the icons and the "projectId" extra, builds the adapter, sets listeners and
 * then calls loadData. loadData parses the response on the UI thread into both lists and the two
 * daily counts. currentPage records which list the single adapter shows; loadData and myclick both
 * read it, and myclick also tells the BtnLinearLayout header which side to draw as selected.
 */
package com.miretor.gomeet.activity.myproject.smartsite.towercrane;

import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.miretor.gomeet.R;
import com.miretor.gomeet.activity.myproject.smartsite.towercrane.views.BtnLinearLayout;
import com.miretor.gomeet.adapter.basequickadapter.BaseAdapterHelper;
import com.miretor.gomeet.adapter.basequickadapter.QuickAdapter;
import com.miretor.gomeet.base.BaseActivity;
import com.miretor.gomeet.utils.JsonUtils;
import com.miretor.gomeet.utils.WebUtil;
import com.miretor.gomeet.view.MyLoadingDialog;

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
 * 
 * 类说明: 塔吊智慧管理 -- 报警记录
 */
public class TowerCranesAlarmActivity extends BaseActivity {

    private BtnLinearLayout viewHeader1;
    private View viewHeader2;
    private PullToRefreshListView listView;
    /**
     * One adapter serves both tabs; replaceAll swaps its rows between earlyWarningList and
     * warningList.
     */
    private QuickAdapter<MyData> mAdapater;
    /**
     * Both lists are kept after each load, so switching tabs only rebinds the adapter and sends no
     * new request.
     */
    private List<MyData> earlyWarningList;
    private List<MyData> warningList;

    /** 0 预警 1报警 */
    private int currentPage = 0;
    private Drawable icon_earlywarning_on = null; // 预警选中
    private Drawable icon_earlywarning_off = null; // 预警未选中
    private Drawable icon_warning_on = null; // 报警选中
    private Drawable icon_warning_off = null; // 报警未选中
    private TextView tv_earlyWarningCount; // 预警次数
    private TextView tv_warningCount; // 报警次数
    /**
     * Sent as the only POST parameter; getStringExtra gives null when the extra is absent.
     */
    private String projectId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_towercrans_alarm);

        buildTitleBar();
        // initView must run before initData, because initAdapter attaches the adapter to listView,
        // which is only assigned in initView.
        initView();
        initData();
        setListener();
        loadData();
    }

    private void initView() {
        viewHeader1 = (BtnLinearLayout) findViewById(R.id.lin_header1);
        viewHeader2 = findViewById(R.id.lin_header2);
        listView = (PullToRefreshListView) findViewById(R.id.lv_listview);
        tv_earlyWarningCount = (TextView) findViewById(R.id.tv_earlyWarningCount);
        tv_warningCount = (TextView) findViewById(R.id.tv_warningCount);
        // Inflated with listView as parent but not attached (false), so its layout params resolve;
        // the list shows it whenever the adapter has no rows.
        View emptyView = LayoutInflater.from(this).inflate(R.layout.layout_no_message_default_center, listView, false);
        listView.setEmptyView(emptyView);
    }

    private void buildTitleBar() {
        TextView tx_center = (TextView) findViewById(R.id.center_view);
        tx_center.setText("报警记录");

        findViewById(R.id.right_view).setVisibility(View.INVISIBLE);
    }

    private void initData() {
        icon_earlywarning_on = getResources().getDrawable(R.drawable.icon_tower_earlywarning_on); // 预警选中
        icon_earlywarning_off = getResources().getDrawable(R.drawable.icon_tower_earlywarning_off); // 预警未选中
        icon_warning_on = getResources().getDrawable(R.drawable.icon_tower_warning_on); // 报警选中
        icon_warning_off = getResources().getDrawable(R.drawable.icon_tower_warning_off); // 报警未选中

        projectId = getIntent().getStringExtra("projectId");
        initAdapter();
    }

    private void initAdapter() {
        earlyWarningList = new ArrayList<MyData>();
        warningList = new ArrayList<MyData>();

        // The adapter is built only once, while the two lists are replaced with new empty ones on
        // every call.
        if (mAdapater == null) {
            mAdapater = new QuickAdapter<MyData>(this, R.layout.layout_tower_cranes_alarm_item) {

                @Override
                protected void convert(BaseAdapterHelper helper, MyData data) {
                    // Either field may be null, since loadData parses both with a null default.
                    helper.setText(R.id.tv_deviceNo, data.deviceNo).setText(R.id.tv_time, data.dataTime);
                }
            };
        }

        listView.setAdapter(mAdapater);
    }

    private void setListener() {

        // Only pull-down from the top is enabled: every response carries both full lists, so there
        // is no paging to load.
        listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {

            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                loadData();
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            }
        });

    }

    private void loadData() {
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
            protected String doInBackground(Void... params0) {
                String result = null;
                try {
                    String url = "smartSite/all/tower/queryTowerWarningList/v1";
                    Map<String, String> params = new HashMap<String, String>();
                    params.put("projectId", projectId);
                    // result stays null when either exception is caught, and onPostExecute then
                    // reports a network error.
                    result = WebUtil.doPost(url, params);
                } catch (ClientProtocolException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                return result;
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
                        // The response code is read from the top-level object before jsonObject is
                        // moved down to "entry".
                        int respCode = getRespCode(jsonObject);

                        // "entry" is read before respCode is checked, so a response without it
                        // throws JSONException and reaches the catch with neither the lists nor a
                        // toast updated.
                        jsonObject = jsonObject.getJSONObject("entry");
                        if (respCode == 1) {
                            // Clearing first makes a refresh replace the rows rather than append
                            // them: two loads of 3 early warnings leave 3 entries, not 6.
                            earlyWarningList.clear();
                            warningList.clear();

                            jsonObject = jsonObject.getJSONObject("result");
                            // Missing count keys show as "0".
                            tv_earlyWarningCount.setText("今日预警次数  " + JsonUtils.getJsonValue(jsonObject, "earlyWarningCount", "0"));// 预警次数
                            tv_warningCount.setText("今日报警次数  " + JsonUtils.getJsonValue(jsonObject, "warningCount", "0"));// 报警次数

                            JSONArray jsonArray = jsonObject.getJSONArray("earlyWarningList"); // 预警列表
                            int length = jsonArray.length();
                            for (int i = 0; i < length; i++) {
                                JSONObject jObject = jsonArray.getJSONObject(i);
                                MyData data = new MyData();
                                data.deviceNo = JsonUtils.getJsonValue(jObject, "deviceNo", null);
                                data.dataTime = JsonUtils.getJsonValue(jObject, "dataTime", null);
                                earlyWarningList.add(data);
                            }
                            jsonArray = jsonObject.getJSONArray("warningList");// 报警列表
                            length = jsonArray.length();
                            for (int i = 0; i < length; i++) {
                                JSONObject jObject = jsonArray.getJSONObject(i);
                                MyData data = new MyData();
                                data.deviceNo = JsonUtils.getJsonValue(jObject, "deviceNo", null);
                                data.dataTime = JsonUtils.getJsonValue(jObject, "dataTime", null);
                                warningList.add(data);
                            }

                            // The headers appear if either list has rows, e.g. 0 early warnings
                            // and 2 warnings still show them so the user can switch to the warning
                            // tab.
                            viewHeader1.setVisibility(earlyWarningList.size() > 0 || warningList.size() > 0 ? View.VISIBLE : View.GONE);
                            viewHeader2.setVisibility(earlyWarningList.size() > 0 || warningList.size() > 0 ? View.VISIBLE : View.GONE);

                            // Refills the adapter from the list for the tab currently selected, so
                            // a refresh keeps the user on the same tab.
                            mAdapater.replaceAll(currentPage == 0 ? earlyWarningList : warningList);

                        } else {
                            // jsonObject now points at "entry", so the message is read from there,
                            // not from the top level.
                            showToastMsgShort(jsonObject.getString("respMsg"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                // Runs on every path, including network and JSON failures, so the pull-to-refresh
                // indicator always stops.
                listView.onRefreshComplete();
            }

        }.execute();
    }

    /**
     * Each branch acts only when switching away from the other tab, so tapping the already
     * selected label does nothing; currentPage, adapter rows, both icons and the header shape are
     * always changed together so they stay in step.
     */
    public void myclick(View v) {
        switch (v.getId()) {
        case R.id.tv_earlyWarningCount: // 预警
            if (currentPage == 1) {
                currentPage = 0;
                mAdapater.replaceAll(earlyWarningList); // 预警列表
                tv_earlyWarningCount.setCompoundDrawablesWithIntrinsicBounds(icon_earlywarning_on, null, null, null); // 预警选中
                tv_warningCount.setCompoundDrawablesWithIntrinsicBounds(icon_warning_off, null, null, null); // 报警未选中
                viewHeader1.setLeftBtn();
            }
            break;

        case R.id.tv_warningCount: // 报警
            if (currentPage == 0) {
                currentPage = 1;
                mAdapater.replaceAll(warningList); // 报警列表
                tv_earlyWarningCount.setCompoundDrawablesWithIntrinsicBounds(icon_earlywarning_off, null, null, null); // 预警未选中
                tv_warningCount.setCompoundDrawablesWithIntrinsicBounds(icon_warning_on, null, null, null); // 报警选中
                viewHeader1.setRightBtn();
            }
            break;

        default:
            break;
        }
    }

    /**
     * One alarm row; either string is null when its key is missing from the response item.
     */
    class MyData {
        public String deviceNo;
        public String dataTime;
    }

}
