/*
 * Shows one project's safety side-station records as a paged list that reloads from the first page
 * on every resume and on swipe-to-refresh. The project name and id arrive as intent extras, and
 * the id goes into each request and to the add screen. Paging uses a cursor: rowId holds the value
 * the server returned last, and "0" means both "start from the beginning" and "nothing more to
 * fetch". Each response's rows are appended to the one list that the inner adapter renders, and a
 * scroll listener asks for the next page when scrolling toward later rows stops at the end.
 */
package com.miretor.gomeet.activity.apply.sidestation;

import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.miretor.gomeet.R;
import com.miretor.gomeet.base.BaseActivity;
import com.miretor.gomeet.databinding.ActivitySafetySideStationListBinding;
import com.miretor.gomeet.databinding.SafetySideStationItemBinding;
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

public class SafetySideStationListActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    private ActivitySafetySideStationListBinding binding;
    private String projectName;
    private String projectId;
    /**
     * The one backing list, shared with the adapter by reference; loads append to it, while
     * refresh and resume clear it in place.
     */
    private List<SafetySideStationListData> list = new ArrayList<>();
    private SafetySideStationListAdapter adapter;
    /**
     * Direction of the most recent scroll step, set by onScrolled; the scroll listener only pages
     * when this is true at the moment scrolling stops.
     */
    public boolean isSlidingUp = false;
    /**
     * Paging cursor sent as rowId in each request; "0" asks for the first page, and the scroll
     * listener only loads more while it differs from "0".
     */
    public String rowId = "0";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivitySafetySideStationListBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // initData has to run first, because initView puts projectName on screen and wires the add
        // button to projectId; no fetch starts here, since onResume, which follows onCreate, does
        // the first load.
        initData();
        initView();
    }

    public void initData() {
        projectName = getIntent().getStringExtra("projectName");
        projectId = getIntent().getStringExtra("projectId");
    }

    public void initView() {
        binding.title.tvTitle.setText("安全旁站");
        binding.title.tvSubmit.setText("新增");
        // The add screen gets only the project id; when the user comes back, onResume reloads from
        // the first page, so a new record shows without a manual refresh.
        binding.title.tvSubmit.setOnClickListener(v -> {
            Intent intent = new Intent(SafetySideStationListActivity.this, NewSafetySideStationActivity.class);
            intent.putExtra("projectId", projectId);
            startActivity(intent);
        });
        binding.projectName.setText(projectName);
        binding.swipeRefreshLayout.setOnRefreshListener(this);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        binding.recyclerView.setLayoutManager(linearLayoutManager);
        // The adapter receives the same list object the loads fill, so appending plus notifying is
        // enough to show new rows.
        adapter = new SafetySideStationListAdapter(list);
        binding.recyclerView.setAdapter(adapter);

        // 设置可以上啦加载数据
        binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // Loads the next page only once scrolling has stopped with the last row fully
                    // on screen, and only while the server has supplied a further cursor.
                    if (layoutManager != null && layoutManager.findLastCompletelyVisibleItemPosition() == layoutManager.getItemCount() - 1) {
                        if (isSlidingUp && !"0".equals(rowId)) {
                            loadData();
                        }
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Only the latest step counts: dy = 12 sets true and dy = -5 sets false, so a
                // final backward nudge before stopping blocks paging.
                isSlidingUp = dy > 0;
            }
        });
    }

    /**
     * 获取数据
     */
    public void loadData() {
        // The request runs on an AsyncTask: the dialog is created in onPreExecute and the response
        // is handled in onPostExecute, both on the main thread, while doInBackground does the
        // network call.
        new AsyncTask<Void, Void, String>() {

            private MyLoadingDialog mDialog;

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                mDialog = new MyLoadingDialog(mContext);
                mDialog.setTitle("请稍等");
                mDialog.setMessage("正在刷新");
                // Touching outside does not close the dialog, so it stays up until onPostExecute
                // dismisses it.
                mDialog.setCanceledOnTouchOutside(false);
                mDialog.show();
            }

            @Override
            protected String doInBackground(Void... voids) {
                Map<String, Object> body = new HashMap<>();
                body.put("projectId", projectId);
                // The current cursor is sent with the project id; after a reset this is "0", which
                // requests the first page.
                body.put("rowId", rowId);
                return WebOkHttpApi.doPostJson("smartSite/sideStation/security/querySingleProjectSecurity/v1", body);
            }

            @Override
            protected void onPostExecute(String s) {
                super.onPostExecute(s);
                // Dismissed before any branch, so a null response, an error code and a
                // JSONException all close the dialog.
                mDialog.dismiss();
                if (s == null) {
                    showToastMsgShort("网络异常，请检查网络");
                } else {
                    try {
                        JSONObject jo = new JSONObject(s);
                        int respCode = jo.getInt("respCode");
                        // Read before respCode is checked, so a response without "entry" throws
                        // here. That exception is logged and a toast is shown.
                        JSONObject entry = jo.getJSONObject("entry");
                        if (respCode == 1) {
                            // The cursor is replaced before rows are parsed, so it moves on even
                            // when the page has no result array; a missing rowId falls back to
                            // "0", which ends paging.
                            rowId = JsonUtils.getJsonValue(entry, "rowId", "0");
                            JSONArray result = JsonUtils.getJSONArray(entry, "result");
                            // Rows are appended, not replaced, so pages accumulate; the adapter is
                            // only notified when a result array is present.
                            if (result != null) {
                                for (int i = 0; i < result.length(); i++) {
                                    JSONObject jo2 = result.getJSONObject(i);
                                    SafetySideStationListData data = new SafetySideStationListData();
                                    data.no = JsonUtils.getJsonValue(jo2, "no", "");
                                    data.securityStationId = JsonUtils.getJsonValue(jo2, "securityStationId", "");
                                    data.stationPart = JsonUtils.getJsonValue(jo2, "stationPart", "");
                                    data.endTime = JsonUtils.getJsonValue(jo2, "endTime", "");
                                    data.startTime = JsonUtils.getJsonValue(jo2, "startTime", "");
                                    data.build = JsonUtils.getJsonValue(jo2, "build", "");
                                    data.supervisor = JsonUtils.getJsonValue(jo2, "supervisor", "");
                                    // A missing status defaults to "0", so such a row gets the
                                    // first status style in onBindViewHolder.
                                    data.stationStatus = JsonUtils.getJsonValue(jo2, "stationStatus", "0");
                                    data.user = JsonUtils.getJsonValue(jo2, "user", "");
                                    data.defineDate = JsonUtils.getJsonValue(jo2, "defineDate", "");
                                    list.add(data);
                                }
                                adapter.update(list);
                            }
                        } else {
                            // The error text is read from entry, not the top-level object; if
                            // entry has no respMsg, getString throws and the generic data-error
                            // toast shows instead.
                            showToastMsgShort(entry.getString("respMsg"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        showToastMsgShort("数据异常，请稍后重试");
                    }
                }
            }
        }.execute();
        // This runs right after execute() queues the task, so the swipe spinner is cleared before
        // the response arrives; the loading dialog shows progress meanwhile.
        binding.swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onRefresh() {
        // The cursor is reset and the list cleared before loading, so the reply becomes page one
        // instead of being appended after stale rows.
        rowId = "0";
        list.clear();
        adapter.update(list);

        loadData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Same reset as onRefresh. Because this runs after onCreate and each time the activity
        // returns to the foreground, it makes the first load and reloads after the add or detail
        // screens close.
        rowId = "0";
        list.clear();
        adapter.update(list);
        loadData();
    }

    /**
     * 列表适配器
     */
    class SafetySideStationListAdapter extends RecyclerView.Adapter<SafetySideStationListAdapter.MyHolder> {

        /**
         * Holds the activity's list itself, not a copy, so rows added there appear after
         * notifyDataSetChanged.
         */
        List<SafetySideStationListData> dataList;

        public SafetySideStationListAdapter(List<SafetySideStationListData> dataList) {
            this.dataList = dataList;
        }

        /**
         * Swaps the reference and redraws every row; the activity always passes its own list, so
         * in practice this only triggers a full redraw.
         */
        public void update(List<SafetySideStationListData> dataList) {
            this.dataList = dataList;
            notifyDataSetChanged();
        }

        @Override
        public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new MyHolder(SafetySideStationItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }

        @Override
        public void onBindViewHolder(MyHolder holder, final int position) {
            holder.itemBinding.no.setText(dataList.get(position).no);
            holder.itemBinding.stationPart.setText(dataList.get(position).stationPart);
            holder.itemBinding.build.setText(dataList.get(position).build);
            holder.itemBinding.supervisor.setText(dataList.get(position).supervisor);
            holder.itemBinding.startEnd.setText(dataList.get(position).startTime + " ~ " + dataList.get(position).endTime);
            // stationStatus chooses the card background and the footer row. "0" shows the
            // rectifier and a red deadline, "1" hides the footer, "2" shows the checker and the
            // cleared time in grey, and "3" shows the checker with an empty time. Any other value
            // matches no case, so a recycled holder keeps what its previous binding set.
            switch (dataList.get(position).stationStatus) {
                case "0":
                    holder.itemBinding.item.setBackground(getResources().getDrawable(R.drawable.wait_edit_background));
                    holder.itemBinding.statusLin.setVisibility(View.VISIBLE);
                    holder.itemBinding.userText.setText("整改人：");
                    holder.itemBinding.user.setTextColor(Color.parseColor("#232323"));
                    holder.itemBinding.user.setText(dataList.get(position).user);
                    holder.itemBinding.timeText.setText("整改期限：");
                    holder.itemBinding.time.setTextColor(Color.parseColor("#FA3939"));
                    holder.itemBinding.time.setText(dataList.get(position).defineDate);
                    break;
                case "1":
                    holder.itemBinding.item.setBackground(getResources().getDrawable(R.drawable.finish_background));
                    holder.itemBinding.statusLin.setVisibility(View.GONE);
                    break;
                case "2":
                    holder.itemBinding.item.setBackground(getResources().getDrawable(R.drawable.already_background));
                    holder.itemBinding.statusLin.setVisibility(View.VISIBLE);
                    holder.itemBinding.userText.setText("检查人：");
                    holder.itemBinding.user.setTextColor(Color.parseColor("#858585"));
                    holder.itemBinding.user.setText(dataList.get(position).user);
                    holder.itemBinding.timeText.setText("已销时间：");
                    holder.itemBinding.time.setTextColor(Color.parseColor("#858585"));
                    holder.itemBinding.time.setText(dataList.get(position).defineDate);
                    break;
                case "3":
                    holder.itemBinding.item.setBackground(getResources().getDrawable(R.drawable.wait_background));
                    holder.itemBinding.statusLin.setVisibility(View.VISIBLE);
                    holder.itemBinding.userText.setText("检查人：");
                    holder.itemBinding.user.setTextColor(Color.parseColor("#232323"));
                    holder.itemBinding.user.setText(dataList.get(position).user);
                    // Only the texts are blanked here; the time color stays as an earlier binding
                    // of this holder left it.
                    holder.itemBinding.timeText.setText("");
                    holder.itemBinding.time.setText("");
                    break;
            }
            // The listener captures the position at bind time and sends that row's
            // securityStationId to the detail screen.
            holder.itemBinding.item.setOnClickListener(v -> {
                Intent intent = new Intent(SafetySideStationListActivity.this, SafetySideStationDetailActivity.class);
                intent.putExtra("securityStationId", dataList.get(position).securityStationId);
                startActivity(intent);
            });
        }

        /**
         * 返回条目数量
         */
        @Override
        public int getItemCount() {
            // Guards against null, although the shown callers always pass the activity's non-null
            // list.
            return dataList == null ? 0 : dataList.size();
        }

        class MyHolder extends RecyclerView.ViewHolder {
            SafetySideStationItemBinding itemBinding;

            public MyHolder(SafetySideStationItemBinding binding) {
                super(binding.getRoot());
                itemBinding = binding;
            }
        }
    }

    /**
     * One parsed row. Every field is a string filled from the JSON item, with empty-string
     * defaults except stationStatus, which defaults to "0".
     */
    class SafetySideStationListData {
        public String no;
        public String securityStationId;
        public String stationPart;
        public String endTime;
        public String startTime;
        public String build;
        public String supervisor;
        public String stationStatus;
        public String user;
        public String defineDate;
    }
}
