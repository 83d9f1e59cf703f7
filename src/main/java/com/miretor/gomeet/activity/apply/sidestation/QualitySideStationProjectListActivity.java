/*
 * Lists projects with their side-station counts in one of two modes chosen by the Intent extra
 * "type". "0", or no value, means quality; any other value means safety, which sets the title, the
 * endpoint queried and the screen opened on tap. onResume and pull-to-refresh reset the cursor
 * rowId to "0" and clear the shared list. loadData appends each page and stores the returned
 * cursor. The scroll listener asks for more only while rowId is not "0". Tapping a project passes
 * its name and id to the matching record-list screen.
 */
package com.miretor.gomeet.activity.apply.sidestation;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.miretor.gomeet.base.BaseActivity;
import com.miretor.gomeet.databinding.ActivityQualitySideStationProjectListBinding;
import com.miretor.gomeet.databinding.QualityProjectListItemBinding;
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

public class QualitySideStationProjectListActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {
    private ActivityQualitySideStationProjectListBinding binding;
    private QualityProjectAdapter adapter;
    /**
     * Row storage shared by reference with the adapter: loadData appends to it, and refresh/resume
     * clear it before a reload.
     */
    private List<QualityProjectData> list = new ArrayList<>();
    //上滑加载
    public boolean isSlidingUp = false;
    /**
     * Paging cursor: "0" requests the first page, and "0" stored after a response means no further
     * page is available.
     */
    public String rowId = "0";
    //0:质量     1:安全
    public String TYPE = "0";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityQualitySideStationProjectListBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        initView();
    }

    public void initView() {
        // getStringExtra returns null when the extra is missing. TextUtils.isEmpty covers both
        // null and "", so TYPE is never null afterwards, which the later TYPE.equals calls rely
        // on.
        TYPE = getIntent().getStringExtra("type");
        if (TextUtils.isEmpty(TYPE)) {
            TYPE = "0";
        }
        // Any value other than "0", such as "1" or "2", selects safety mode.
        if (TYPE.equals("0")) {
            binding.title.tvTitle.setText("质量旁站");
        } else {
            binding.title.tvTitle.setText("安全旁站");
        }
        // This screen has no create action. INVISIBLE hides the button but keeps its space in the
        // title bar.
        binding.title.tvSubmit.setVisibility(View.INVISIBLE);
        binding.swipeRefreshLayout.setOnRefreshListener(this);
        //设置布局管理器
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        binding.recyclerView.setLayoutManager(layoutManager);
        adapter = new QualityProjectAdapter(list);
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
                    // Fetch the next page only when scrolling has stopped on a fully visible last
                    // row after a downward scroll, and only while the server has supplied a
                    // further cursor.
                    if (layoutManager.getItemCount() - 1 == lastVisibleItemPosition && isSlidingUp && !"0".equals(rowId)) {
                        loadData();
                    }
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // Records the direction of the latest scroll step. Only a step with dy > 0 allows
                // the next-page load once scrolling stops.
                super.onScrolled(recyclerView, dx, dy);
                //判断是上滑还是下滑，dy 表示Y方向滑动的距离
                isSlidingUp = dy > 0;
            }
        });
    }

    /**
     * Fetches the page after rowId and appends it to list. Callers that want a fresh list reset
     * rowId and clear list first; the scroll listener does not, so pages accumulate.
     */
    public void loadData() {
        new AsyncTask<Void, Void, String>() {
            private MyLoadingDialog mDialog;

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                mDialog = new MyLoadingDialog(mContext);
                mDialog.setTitle("请稍等");
                mDialog.setMessage("正在刷新");
                mDialog.setCanceledOnTouchOutside(false);//点击外部不消失
                mDialog.show();
            }

            @Override
            protected String doInBackground(Void... params) {
                Map<String, Object> params2 = new HashMap();
                // Only the cursor is sent. Unlike the single-project record list, there is no
                // project filter.
                params2.put("rowId", rowId);
                String resultJson;
                // TYPE picks the endpoint: the quality project list for "0" and the security
                // project list otherwise.
                if (TYPE.equals("0")) {
                    resultJson = WebOkHttpApi.doPostJson("smartSite/sideStation/quality/queryQualityProjectList/v1", params2);
                } else {
                    resultJson = WebOkHttpApi.doPostJson("smartSite/sideStation/security/querySecurityProjectList/v1", params2);
                }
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
                        int respCode = object.getInt("respCode");
                        // This is read before respCode is checked. A missing "entry" throws and is
                        // caught below, which shows a message.
                        JSONObject entry = object.getJSONObject("entry");
                        if (respCode == 1) {
                            //设置rowId
                            rowId = JsonUtils.getJsonValue(entry, "rowId", "0");
                            JSONArray jsonArray = JsonUtils.getJSONArray(entry, "result");
                            if (jsonArray != null) {
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject resultArray = jsonArray.getJSONObject(i);
                                    QualityProjectData data = new QualityProjectData();
                                    data.projectName = JsonUtils.getJsonValue(resultArray, "projectName", "");
                                    data.projectId = JsonUtils.getJsonValue(resultArray, "projectId", "");
                                    // The counts stay strings and are shown as they are; each one
                                    // defaults to "0" when absent.
                                    data.pass = JsonUtils.getJsonValue(resultArray, "pass", "0");
                                    data.wait = JsonUtils.getJsonValue(resultArray, "wait", "0");
                                    data.verification = JsonUtils.getJsonValue(resultArray, "verification", "0");
                                    list.add(data);
                                }
                                // The same list object goes back to the adapter, so this call
                                // mainly redraws every row.
                                adapter.update(list);
                            }
                        } else {
                            // A non-success code shows the server's respMsg from entry. If entry
                            // lacks respMsg, getString throws and the catch shows the parse-error
                            // text instead.
                            showToastMsgShort(entry.getString("respMsg"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        showToastMsgShort("数据解析异常");
                    }
                }
            }
        }.execute();
        // Runs as soon as the task starts, not when it finishes, so the pull-to-refresh spinner
        // stops at once and the loading dialog covers the wait.
        binding.swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onRefresh() {
        // Resetting the cursor and emptying the list makes the next response replace the rows
        // rather than append to them.
        rowId = "0";
        list.clear();
        adapter.update(list);
        loadData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs after onCreate and on every return to this screen, so counts changed in the record
        // screens are re-fetched from the first page.
        rowId = "0";
        list.clear();
        adapter.update(list);
        loadData();
    }

    class QualityProjectAdapter extends RecyclerView.Adapter<QualityProjectAdapter.MyHolder> {
        List<QualityProjectData> dataList;

        public QualityProjectAdapter(List<QualityProjectData> dataList) {
            this.dataList = dataList;
        }

        /**
         * The adapter keeps the passed reference and redraws all rows.
         */
        public void update(List<QualityProjectData> dataList) {
            this.dataList = dataList;
            notifyDataSetChanged();
        }

        class MyHolder extends RecyclerView.ViewHolder {
            QualityProjectListItemBinding itemBinding;

            public MyHolder(QualityProjectListItemBinding itemBinding) {
                super(itemBinding.getRoot());
                this.itemBinding = itemBinding;
            }
        }

        @NonNull
        @Override
        public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            QualityProjectListItemBinding binding = QualityProjectListItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new MyHolder(binding);
        }

        @Override
        public void onBindViewHolder(@NonNull MyHolder holder, int position) {
            holder.itemBinding.projectName.setText(dataList.get(position).projectName);
            holder.itemBinding.pass.setText(dataList.get(position).pass);
            holder.itemBinding.waitItem.setText(dataList.get(position).wait);
            holder.itemBinding.alreadyItem.setText(dataList.get(position).verification);
            // TYPE is only set in initView, so reading it at tap time picks the same screen that
            // the title shows.
            holder.itemBinding.item.setOnClickListener(v -> {
                Intent intent;
                if (TYPE.equals("0")) {//质量
                    intent = new Intent(QualitySideStationProjectListActivity.this, QualitySideStationListActivity.class);
                } else {
                    intent = new Intent(QualitySideStationProjectListActivity.this, SafetySideStationListActivity.class);
                }
                // The same two extras are sent whichever list screen opens.
                intent.putExtra("projectName", dataList.get(position).projectName);
                intent.putExtra("projectId", dataList.get(position).projectId);
                startActivity(intent);
            });
        }

        @Override
        public int getItemCount() {
            // A null list counts as empty.
            return dataList == null ? 0 : dataList.size();
        }
    }

    /**
     * Plain holder for one project row. Name and id default to "", and the three counts default to
     * "0".
     */
    class QualityProjectData {
        public String projectName;
        public String projectId;
        public String pass;
        public String wait;
        public String verification;
    }
}
