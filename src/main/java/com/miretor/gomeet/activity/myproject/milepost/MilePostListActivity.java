/*
 * Lists a project's milestones in a pull-to-refresh list, reloading them from the server each time
 * the screen resumes and on each pull. The project id and name come from the launching intent. The
 * id is posted to the list endpoint, and each JSON entry becomes a MyData row with title, time, id
 * and photo URLs. A row tap opens the detail screen with that row's milestone id and the
 * isMyWorker flag, and the title-bar button opens the create screen. Because loading happens in
 * onResume, returning from either screen refreshes the list.
 */
package com.miretor.gomeet.activity.myproject.milepost;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.miretor.gomeet.R;
import com.miretor.gomeet.adapter.basequickadapter.BaseAdapterHelper;
import com.miretor.gomeet.adapter.basequickadapter.QuickAdapter;
import com.miretor.gomeet.base.BaseActivity;
import com.miretor.gomeet.domain.User;
import com.miretor.gomeet.utils.ImageUtils;
import com.miretor.gomeet.utils.JsonUtils;
import com.miretor.gomeet.utils.PopUtils;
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
 * 里程碑列表
 */
public class MilePostListActivity extends BaseActivity {
    /**
     * Pull-to-refresh list; its click positions run one ahead of the adapter data indices.
     */
    private PullToRefreshListView listView;
    /**
     * Rows of the last successful load, cleared and refilled on each load.
     */
    private List<MyData> list;
    private QuickAdapter<MyData> mAdapater;
    /**
     * Inflated without attaching so the list can show it whenever the adapter is empty.
     */
    private View emptyView = null;
    private String projectId = "";
    private String projectName = "";
    private boolean isMyWorker = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_milepost_list);
        buildTitleBar();
        initView();
        setListener();
        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading here rather than in onCreate means the first show and every return from the
        // detail or create screen fetch fresh data.
        loadData();
    }

    /**
     * 数据初始化
     */
    private void initData() {
        // Both extras pass straight through: the id goes to the list request, and both go to the
        // create screen.
        projectId = getIntent().getStringExtra("projectId");
        projectName = getIntent().getStringExtra("projectName");
        initAdapter();
    }

    private void buildTitleBar() {
        // Must be read before the role check below uses it.
        isMyWorker = getIntent().getBooleanExtra("isMyWorker", true);
        TextView tv_title = findViewById(R.id.tv_title);
        tv_title.setText("里程碑");
        TextView bt_hearthreport = (TextView) findViewById(R.id.tv_submit);
        bt_hearthreport.setVisibility(View.VISIBLE);
        bt_hearthreport.setText("新建");
        // The create button stays visible only for role id "3" on a screen opened with isMyWorker
        // true; otherwise INVISIBLE hides it.
        if (!User.getInstance().getRoleId().equals("3") || !isMyWorker) {
            bt_hearthreport.setVisibility(View.INVISIBLE);
        }
    }

    private void initView() {
        listView = (PullToRefreshListView) findViewById(R.id.lv_listview);
        emptyView = LayoutInflater.from(this).inflate(R.layout.layout_no_message_default_center, listView, false);
        listView.setEmptyView(emptyView);
    }

    /**
     * adapter初始化
     */
    private void initAdapter() {
        list = new ArrayList<MyData>();
        if (mAdapater == null) {
            // Each row shows title and time, a timeline dot and up to two thumbnails.
            mAdapater = new QuickAdapter<MyData>(this, R.layout.layout_milepost_item, null) {
                @Override
                protected void convert(BaseAdapterHelper helper, MyData item) {
                    helper.setText(R.id.tv_title, item.title).setText(R.id.tv_time, item.time);
                    ImageView iv_flag = helper.retrieveView(R.id.iv_flag);
                    LinearLayout.LayoutParams param = (LinearLayout.LayoutParams) iv_flag.getLayoutParams();
                    // Position 0 gets a 16dp dot flush with the top, and later rows get a 5dp dot
                    // pushed down 7dp. Both branches set all three values because row views are
                    // reused, so a value left from another position would otherwise persist.
                    if (helper.getPosition() == 0) {
                        param.width = PopUtils.dip2px(mContext, 16);
                        param.height = PopUtils.dip2px(mContext, 16);
                        param.topMargin=0;
                        ImageUtils.setViewImage(mContext, R.drawable.icon_point_milepost, iv_flag);
                    } else {
                        param.topMargin= PopUtils.dip2px(mContext, 7);
                        param.width = PopUtils.dip2px(mContext, 5);
                        param.height = PopUtils.dip2px(mContext, 5);
                        ImageUtils.setViewImage(mContext, R.drawable.icon_point_milepost, iv_flag);
                    }
                    iv_flag.setLayoutParams(param);
                    ImageView iv_icon_one = helper.retrieveView(R.id.iv_icon_one);
                    // The first thumbnail shows when there is at least one photo, and the second
                    // needs two. A row with one photo shows the first image and removes the second
                    // with GONE.
                    if (item.photoList.size() > 0) {
                        iv_icon_one.setVisibility(View.VISIBLE);
                        ImageUtils.setViewImage(mContext, item.photoList.get(0), iv_icon_one);
                    } else {
                        iv_icon_one.setVisibility(View.GONE);
                    }
                    ImageView iv_icon_two = helper.retrieveView(R.id.iv_icon_two);
                    if (item.photoList.size() >= 2) {
                        iv_icon_two.setVisibility(View.VISIBLE);
                        ImageUtils.setViewImage(mContext, item.photoList.get(1), iv_icon_two);
                    } else {
                        iv_icon_two.setVisibility(View.GONE);
                    }
                }
            };
        }
        listView.setAdapter(mAdapater);
    }

    private void setListener() {
        // 下拉刷新
        listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        // Pulling is allowed only from the top. A pull reruns loadData, which ends the refresh
        // indicator in onPostExecute.
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                loadData();
            }
        });
        // 设置点击事件
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent i = new Intent(mContext, MilePostDetailActivity.class);
                // The position is shifted down by one to index the adapter data, so a tap reported
                // at position 1 reads element 0.
                i.putExtra("milestoneId", mAdapater.getData().get(position - 1).milestoneId);
                i.putExtra("isMyWorker", isMyWorker);
                startActivity(i);
            }
        });
    }

    /**
     * Posts the project id in the background. On code 1 it rebuilds list and swaps it into the
     * adapter, otherwise it shows entry.respMsg; a null reply from a caught network error shows a
     * network error toast.
     */
    private void loadData() {
        new AsyncTask<Void, Void, String>() {
            private MyLoadingDialog mDialog;

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                mDialog = new MyLoadingDialog(mContext);
                mDialog.setTitle("请稍等");
                mDialog.setMessage("正在刷新");
                mDialog.setCanceledOnTouchOutside(false);
                mDialog.show();
            }

            @Override
            protected String doInBackground(Void... arg0) {
                try {
                    Map<String, String> params = new HashMap<String, String>();
                    params.put("projectId", projectId);
                    return WebUtil.doPost("module/subcontractor/queryMilestoneList/v1", params);
                } catch (ClientProtocolException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                return null;
            }

            @Override
            protected void onPostExecute(String result1) {
                super.onPostExecute(result1);
                // Dismissed first so the dialog closes on every outcome.
                mDialog.dismiss();
                if (result1 == null) {
                    showToastMsgShort("网络异常，请检查网络");
                } else {
                    try {
                        JSONObject result = new JSONObject(result1);
                        int respCode = result.getInt("respCode");
                        // entry is read before the code check, so a reply without it throws and is
                        // only printed.
                        JSONObject data = result.getJSONObject("entry");
                        if (respCode == 1) {
                            // Cleared before refilling so a reload replaces rather than appends
                            // rows.
                            list.clear();
                            JSONArray jsonArray = data.getJSONArray("result");
                            int len = jsonArray.length();
                            for (int i = 0; i < len; i++) {
                                MyData myData = new MyData();
                                JSONObject temp = jsonArray.getJSONObject(i);
                                myData.title = JsonUtils.getJsonValue(temp, "title", null);
                                myData.milestoneId = JsonUtils.getJsonValue(temp, "milestoneId", null);
                                myData.time = JsonUtils.getJsonValue(temp, "time", null);
                                // A missing or null photoList leaves the row's list empty, so both
                                // thumbnails are hidden.
                                if (!temp.isNull("photoList")) {
                                    JSONArray jsonArray1 = temp.getJSONArray("photoList");
                                    int len1 = jsonArray1.length();
                                    for (int j = 0; j < len1; j++) {
                                        myData.photoList.add("" + jsonArray1.getString(j));
                                    }
                                }
                                list.add(myData);
                            }
                            mAdapater.replaceAll(list);
                        } else {
                            showToastMsgShort(data.getString("respMsg"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                // Runs after every handled outcome, including network and parse errors, so the
                // pull indicator stops even when a load fails.
                listView.onRefreshComplete();
            }
        }.execute();
    }

    public void myclick(View view) {
        switch (view.getId()) {
            case R.id.btn_return://返回
                finish();
                break;
            case R.id.tv_submit://新建
                // The new milestone appears once this screen resumes and reloads.
                Intent intent = new Intent(this, AddMilePostAcitivity.class);
                intent.putExtra("projectId", projectId);
                intent.putExtra("projectName", projectName);
                startActivity(intent);
                break;
        }
    }

    /**
     * One list row. photoList starts as an empty list so rows without photos still pass the size
     * checks in convert.
     */
    class MyData {
        public List<String> photoList = new ArrayList<>();
        public String title;
        public String time;
        public String milestoneId;
    }
}
