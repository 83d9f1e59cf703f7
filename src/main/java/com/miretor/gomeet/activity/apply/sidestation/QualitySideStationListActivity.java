/*
 * Shows one project's quality side-station records in a paged list, using the projectName and
 * projectId read from the launching Intent. onResume and pull-to-refresh both reset the cursor
 * rowId to "0", empty the shared list and call loadData. loadData runs an AsyncTask that posts
 * projectId and rowId, appends the parsed rows to the list and stores the next cursor the server
 * returns. A scroll listener calls loadData again when a downward scroll stops on the fully
 * visible last row while rowId is not "0". The adapter holds the same list object that the
 * activity fills, and each row colours itself by status and opens the detail screen on tap.
 */
package com.miretor.gomeet.activity.apply.sidestation;

import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.miretor.gomeet.R;
import com.miretor.gomeet.base.BaseActivity;
import com.miretor.gomeet.databinding.ActivityQualitySideStationListBinding;
import com.miretor.gomeet.databinding.QualitySideStationItemBinding;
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
 * (质量)旁站列表
 */
public class QualitySideStationListActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {
    /**
     * View binding for the screen layout; it is set in onCreate before initView reads any of its
     * views.
     */
    private ActivityQualitySideStationListBinding binding;
    private String projectName;
    private String projectId;
    private QualitySideStationListAdapter adapter;
    /**
     * Row storage shared by reference with the adapter: loadData appends to it and
     * onRefresh/onResume clear it, so the adapter sees both kinds of change once it is notified.
     */
    private List<QualitySideStationListData> list = new ArrayList<>();
    //上滑加载
    public boolean isSlidingUp = false;
    /**
     * Paging cursor sent with each request. "0" asks for the first page, and "0" stored after a
     * response (also the default when the response has no rowId) tells the scroll listener that no
     * further page exists.
     */
    public String rowId = "0";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityQualitySideStationListBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // initData must run before initView, because initView shows projectName. No data is loaded
        // here; onResume follows onCreate and performs the first load.
        initData();
        initView();
    }

    public void initData (){
        // Either extra is null if the caller did not supply it.
        projectName = getIntent().getStringExtra("projectName");
        projectId = getIntent().getStringExtra("projectId");
    }

    public void initView() {
        binding.title.tvTitle.setText("质量旁站");
        binding.title.tvSubmit.setText("新增");
        // Opens the create screen for the same project. When the user comes back, onResume reloads
        // from the first page, so a new record appears without a manual refresh.
        binding.title.tvSubmit.setOnClickListener(v -> {
            Intent intent = new Intent(QualitySideStationListActivity.this, NewQualitySideStationActivity.class);
            intent.putExtra("projectId",projectId);
            startActivity(intent);
        });
        binding.projectName.setText(projectName);
        binding.swipeRefreshLayout.setOnRefreshListener(this);
        //设置布局管理器
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        binding.recyclerView.setLayoutManager(layoutManager);
        // The adapter receives the very list object that loadData appends to, so no copy is kept
        // in sync by hand.
        adapter = new QualitySideStationListAdapter(list);
        binding.recyclerView.setAdapter(adapter);

        /*
         * RecyclerView 滑动监听
         * 上滑加载
         * */
        binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                // 判断是否停止滚动
                if (newState == RecyclerView.SCROLL_STATE_IDLE && layoutManager != null) {
                    // 判断是否滚动到底部
                    int lastVisibleItemPosition = layoutManager.findLastCompletelyVisibleItemPosition();
                    // The next page is fetched only when scrolling has stopped, the last row is
                    // fully visible and the last scroll step moved downward. For example, with 10
                    // rows, index 9 must be completely in view. A cursor of "0" means no further page.
                    if (layoutManager.getItemCount() - 1 == lastVisibleItemPosition && isSlidingUp && !"0".equals(rowId)) {
                        loadData();
                    }
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // Records the direction of the latest scroll step. dy > 0 means the content moved
                // up, toward the end of the list. A zero-distance step counts as not sliding up
                // and so blocks the next-page load.
                super.onScrolled(recyclerView, dx, dy);
                //判断是上滑还是下滑，dy 表示Y方向滑动的距离
                isSlidingUp = dy > 0;
            }
        });
    }

    /**
     * Requests the page after rowId and appends it to list. Refresh and resume reset rowId and
     * clear list first to get a fresh load. The scroll listener calls this without clearing, so
     * pages accumulate. A null or failed response leaves both list and rowId unchanged.
     */
    public void loadData() {
        new AsyncTask<Void, Void, String>() {
            private MyLoadingDialog mDialog;

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                // The dialog cannot be closed by an outside touch. onPostExecute dismisses it
                // first thing on every result path, including a null result and a parse error.
                mDialog = new MyLoadingDialog(mContext);
                mDialog.setTitle("请稍等");
                mDialog.setMessage("正在刷新");
                mDialog.setCanceledOnTouchOutside(false);//点击外部不消失
                mDialog.show();
            }

            @Override
            protected String doInBackground(Void... params) {
                // Runs off the main thread. rowId is read here when the task executes, so a reset
                // done just before loadData is what gets sent.
                Map<String, Object> params2 = new HashMap();
                params2.put("projectId", projectId);
                params2.put("rowId", rowId);
                // A null return is handled in onPostExecute as a network failure.
                String resultJson = WebOkHttpApi.doPostJson("smartSite/sideStation/quality/querySingleProjectQuality/v1", params2);
                return resultJson;
            }

            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);
                mDialog.dismiss();
                if (result == null) {
                    showToastMsgShort("网络异常，请检查网络");
                } else {
                    try {
                        JSONObject object = new JSONObject(result);
                        // getInt and getJSONObject throw JSONException when their key is missing.
                        // Control then jumps to the catch block, which shows the generic error
                        // text.
                        int respCode = object.getInt("respCode");
                        JSONObject entry = object.getJSONObject("entry");
                        if (respCode == 1) {
                            //设置rowId
                            rowId = JsonUtils.getJsonValue(entry, "rowId", "0");
                            JSONArray jsonArray = JsonUtils.getJSONArray(entry, "result");
                            // When getJSONArray yields null, nothing is appended and the adapter
                            // is not notified, though rowId has already been updated above.
                            if (jsonArray != null) {
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject resultArray = jsonArray.getJSONObject(i);
                                    QualitySideStationListData data = new QualitySideStationListData();
                                    data.no = JsonUtils.getJsonValue(resultArray, "no", "");
                                    data.qualityStationId = JsonUtils.getJsonValue(resultArray, "qualityStationId", "");
                                    data.stationPart = JsonUtils.getJsonValue(resultArray, "stationPart", "");
                                    data.endTime = JsonUtils.getJsonValue(resultArray, "endTime", "");
                                    data.startTime = JsonUtils.getJsonValue(resultArray, "startTime", "");
                                    data.defineDate = JsonUtils.getJsonValue(resultArray, "defineDate", "");
                                    data.weather = JsonUtils.getJsonValue(resultArray, "weather", "");
                                    // An absent status defaults to "0", so such a row is drawn in
                                    // the awaiting-rectification style.
                                    data.stationStatus = JsonUtils.getJsonValue(resultArray, "stationStatus", "0");
                                    data.user = JsonUtils.getJsonValue(resultArray, "user", "");
                                    data.qualityDate = JsonUtils.getJsonValue(resultArray, "qualityDate", "");
                                    list.add(data);
                                }
                                // The same list object is passed back, so this call mainly
                                // triggers notifyDataSetChanged to redraw the rows.
                                adapter.update(list);
                            }
                        } else {
                            showToastMsgShort(entry.getString("respMsg"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        showToastMsgShort("出现异常");
                    }
                }
            }
        }.execute();
        // Runs right after execute and before the request finishes. The pull-to-refresh spinner
        // therefore stops at once, and the loading dialog shows progress instead.
        binding.swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onRefresh() {
        // Resetting rowId and clearing list makes the coming response replace the rows rather than
        // extend them. Notifying the adapter first shows the empty list while the request runs.
        rowId = "0";
        list.clear();
        adapter.update(list);
        loadData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume runs after onCreate and on every return to this screen, such as coming back
        // from the create or detail screens. Each time, the list restarts from the first page.
        rowId = "0";
        list.clear();
        adapter.update(list);
        loadData();
    }

    /**
     * Draws rows from dataList, which is the activity's own list object; the adapter does not copy
     * it.
     */
    class QualitySideStationListAdapter extends RecyclerView.Adapter<QualitySideStationListAdapter.MyHolder> {
        List<QualitySideStationListData> dataList;

        public QualitySideStationListAdapter(List<QualitySideStationListData> dataList) {
            this.dataList = dataList;
        }

        public void update(List<QualitySideStationListData> dataList) {
            this.dataList = dataList;
            // Every row is redrawn, since no finer-grained change events are tracked.
            notifyDataSetChanged();
        }

        class MyHolder extends RecyclerView.ViewHolder {
            QualitySideStationItemBinding itemBinding;

            public MyHolder(QualitySideStationItemBinding itemBinding) {
                super(itemBinding.getRoot());
                this.itemBinding = itemBinding;
            }
        }

        @NonNull
        @Override
        public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            QualitySideStationItemBinding binding = QualitySideStationItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new MyHolder(binding);
        }

        @Override
        public void onBindViewHolder(@NonNull MyHolder holder, int position) {
            holder.itemBinding.no.setText(dataList.get(position).no);
            holder.itemBinding.stationPart.setText(dataList.get(position).stationPart);
            holder.itemBinding.date.setText(dataList.get(position).qualityDate);
            holder.itemBinding.weather.setText(dataList.get(position).weather);
            // Shows the period as "start ~ end". An absent time shows as an empty side, for
            // example "08:00 ~ ".
            holder.itemBinding.startEnd.setText(dataList.get(position).startTime + " ~ " + dataList.get(position).endTime);
            // The status picks the background and decides whether the person/time strip
            // (statusLin) is shown. "0" and "2" fill both person and time, "1" hides the strip,
            // and "3" shows only the person and blanks the time label and value.
            switch (dataList.get(position).stationStatus) {
                case "0"://待整改
                    holder.itemBinding.item.setBackground(getResources().getDrawable(R.drawable.wait_edit_background));
                    holder.itemBinding.statusLin.setVisibility(View.VISIBLE);
                    holder.itemBinding.userText.setText("整改人：");
                    holder.itemBinding.user.setTextColor(Color.parseColor("#232323"));
                    holder.itemBinding.user.setText(dataList.get(position).user);
                    holder.itemBinding.timeText.setText("整改期限：");
                    holder.itemBinding.time.setTextColor(Color.parseColor("#FA3939"));
                    holder.itemBinding.time.setText(dataList.get(position).defineDate);
                    break;
                case "1"://已完成
                    holder.itemBinding.item.setBackground(getResources().getDrawable(R.drawable.finish_background));
                    holder.itemBinding.statusLin.setVisibility(View.GONE);
                    break;
                case "2"://已销
                    holder.itemBinding.item.setBackground(getResources().getDrawable(R.drawable.already_background));
                    holder.itemBinding.statusLin.setVisibility(View.VISIBLE);
                    holder.itemBinding.userText.setText("检查人：");
                    // In status "2", both person and time use the grey colour. In status "0", only
                    // the deadline is drawn in red.
                    holder.itemBinding.user.setTextColor(Color.parseColor("#858585"));
                    holder.itemBinding.user.setText(dataList.get(position).user);
                    holder.itemBinding.timeText.setText("已销时间：");
                    holder.itemBinding.time.setTextColor(Color.parseColor("#858585"));
                    holder.itemBinding.time.setText(dataList.get(position).defineDate);
                    break;
                case "3"://待验证
                    holder.itemBinding.item.setBackground(getResources().getDrawable(R.drawable.wait_background));
                    holder.itemBinding.statusLin.setVisibility(View.VISIBLE);
                    holder.itemBinding.userText.setText("检查人：");
                    holder.itemBinding.user.setTextColor(Color.parseColor("#232323"));
                    holder.itemBinding.user.setText(dataList.get(position).user);
                    holder.itemBinding.timeText.setText("");
                    holder.itemBinding.time.setText("");
                    break;
            }
            // The handler captures the position at bind time. The detail screen receives only
            // qualityStationId.
            holder.itemBinding.item.setOnClickListener(v -> {
                Intent intent = new Intent(QualitySideStationListActivity.this, QualitySideStationDetailActivity.class);
                intent.putExtra("qualityStationId", dataList.get(position).qualityStationId);
                startActivity(intent);
            });
        }

        @Override
        public int getItemCount() {
            // A null list counts as empty. The constructor and update are only given the
            // activity's non-null list here.
            return dataList == null ? 0 : dataList.size();
        }
    }

    /**
     * Plain holder for one record. Every field is a string copied from the JSON row and is "" when
     * absent, except stationStatus, which defaults to "0".
     */
    class QualitySideStationListData {
        public String no;
        public String qualityStationId;
        public String stationPart;
        public String endTime;
        public String startTime;
        public String defineDate;
        public String weather;
        public String stationStatus;
        public String user;
        public String qualityDate;
    }
}
