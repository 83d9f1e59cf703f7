/*
 * Shows one day's alarm records for a project and alarm type as a paged list, where each row has a
 * device name and a photo thumbnail. onCreate reads the intent extras, builds the views and loads
 * the first page. loadData posts signDate, projectId, alarmType and the rowId cursor, stores the
 * rowId the server returns, and appends the rows to the shared list that the adapter draws.
 * Scrolling down to the last row loads the next page. Pull-to-refresh or a date change resets the
 * cursor and the list before loading again.
 */
package com.miretor.gomeet.activity.apply.intelligentAI;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bumptech.glide.Glide;
import com.miretor.gomeet.R;
import com.miretor.gomeet.activity.applywageslist.ShowPictureActivity;
import com.miretor.gomeet.base.BaseActivity;
import com.miretor.gomeet.dialog.TimePickerUtil;
import com.miretor.gomeet.global.CodeContants;
import com.miretor.gomeet.utils.DateToStringUtils;
import com.miretor.gomeet.utils.JsonUtils;
import com.miretor.gomeet.utils.WebOkHttpApi;
import com.miretor.gomeet.view.MyLoadingDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import com.miretor.gomeet.utils.DateUtil;

public class WarningRecordingActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * Today as yyyy-MM-dd. It is read again from DateUtil.getToday() before each forward-date
     * check, so the limit follows the real day even if the screen stays open past midnight.
     */
    private String TimeToday;
    public String projectId, alarmType, title;
    public DateToStringUtils dateToStringUtils;
    /**
     * The selected day as yyyy-MM-dd. It starts as today, is sent to the server, and is kept in
     * step with dateText.
     */
    public String signDate;
    /**
     * Rows from every loaded page. The adapter holds this same instance, so appending to it and
     * calling upData redraws the new rows.
     */
    public List<WarningRecordingData> list = new ArrayList<>();
    public List<WarningRecordingData> searchList = new ArrayList<>();
    public WarningRecordingAdapter adapter;
    public RecyclerView recyclerView;
    public TextView dateText;
    public SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Set by each onScrolled call. It is true only when the last scroll step moved toward the end
     * of the list.
     */
    public boolean isSlidingUp = false;
    /**
     * Paging cursor: "0" asks for the first page, and each response replaces it with the server's
     * rowId for the next page.
     */
    public String rowId = "0";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initTitle must run before loadData because it reads projectId and alarmType. initView
        // must run before it too, since loadData uses swipeRefreshLayout and adapter.
        setContentView(R.layout.activity_warning_recording);
        initTitle();
        initView();
        loadData();
    }

    public void initView() {
        dateText = (TextView) findViewById(R.id.dateText);
        // Both dates use the same pattern because DateToStringUtils later shifts and compares
        // strings in this form.
        signDate = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        dateText.setText(signDate);
        TimeToday = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        adapter = new WarningRecordingAdapter(list);
        recyclerView.setAdapter(adapter);
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);
        swipeRefreshLayout.setOnRefreshListener(this);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                // State 0 is RecyclerView.SCROLL_STATE_IDLE. The next page loads only after
                // scrolling stops, the last row is fully visible, and the last movement was
                // downward. For example, with 20 rows, last visible position 19 equals 20 - 1 and
                // loading starts.
                if (newState == 0) {
                    if (layoutManager != null && (layoutManager.findLastCompletelyVisibleItemPosition() == layoutManager.getItemCount() - 1)) {
                        if (isSlidingUp) {
                            loadData();
                        }
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // A positive dy means the content moved toward the end. Zero or negative dy clears
                // the flag, so settling at the bottom after scrolling up loads nothing.
                isSlidingUp = (dy > 0) ? true : false;
            }
        });
    }


    public void initTitle() {
        // getStringExtra gives null for a missing extra, and that null is placed as is into the
        // request map.
        projectId = getIntent().getStringExtra("projectId");
        alarmType = getIntent().getStringExtra("alarmType");
        title = getIntent().getStringExtra("title");
        (((TextView) findViewById(R.id.center_view))).setText(title);
        findViewById(R.id.right_view).setVisibility(View.INVISIBLE);
        dateToStringUtils = new DateToStringUtils();
    }

    public void loadData() {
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
            protected String doInBackground(Void... params) {
                // The three filters pick the records, and rowId picks which page of them comes
                // back.
                Map<String, Object> paramsMap = new HashMap<>();
                paramsMap.put("signDate", signDate);
                paramsMap.put("projectId", projectId);
                paramsMap.put("alarmType", alarmType);
                paramsMap.put("rowId", rowId);
                String result = WebOkHttpApi.doPostJson("/intelligentAi/alarmRecord/v2", paramsMap);
                return result;
            }

            @Override
            protected void onPostExecute(String json) {
                super.onPostExecute(json);
                // The dialog is closed before anything else, so it goes away on the null, error
                // and success paths alike.
                mDialog.dismiss();
                if (json == null) {
                    showToastMsgShort("网络异常，请检查网络");
                } else {
                    try {
                        JSONObject jsonObject = new JSONObject(json);
                        int respCode = jsonObject.getInt("respCode");
                        // entry is read before respCode is checked. A response without entry
                        // throws JSONException and shows the data-error toast even when respCode
                        // is not 1.
                        JSONObject entry = jsonObject.getJSONObject("entry");
                        if (respCode == 1) {
                            // A missing rowId defaults to "0", the same value that asks for the
                            // first page.
                            rowId = JsonUtils.getJsonValue(entry, "rowId", "0");
                            JSONArray result = JsonUtils.getJSONArray(entry, "result");
                            // Rows are appended, never replaced, so pages add up until onRefresh
                            // clears the list. Missing fields become empty strings.
                            if (result != null) {
                                for (int i = 0; i < result.length(); i++) {
                                    JSONObject data = result.getJSONObject(i);
                                    WarningRecordingData patrolIntelligentAIData = new WarningRecordingData();
                                    patrolIntelligentAIData.deviceName = JsonUtils.getJsonValue(data, "deviceName", "");
                                    patrolIntelligentAIData.dateTime = JsonUtils.getJsonValue(data, "dateTime", "");
                                    patrolIntelligentAIData.photoUrl = JsonUtils.getJsonValue(data, "photoUrl", "");
                                    list.add(patrolIntelligentAIData);
                                }
                                // upData gets the same list the adapter already holds, so this
                                // call mainly triggers notifyDataSetChanged.
                                adapter.upData(list);
                            }
                        } else {
                            // On any respCode other than 1, the toast text comes from
                            // entry.respMsg.
                            showToastMsgShort(entry.getString("respMsg"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        showToastMsgShort("数据异常，请稍后重试");
                    }
                }
            }
        }.execute();
        //设置下拉刷新涉及动画
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onRefresh() {
        // The cursor and the list are cleared, and the cleared list is drawn, before loading.
        // Otherwise the first page for the new date would be appended after the old rows.
        rowId = "0";
        list.clear();
        adapter.upData(list);
        loadData();
    }

    /**
     * One record row, filled from the response JSON with "" for any missing field.
     */
    class WarningRecordingData {
        public String deviceName;
        public String dateTime;
        public String photoUrl;
    }

    class WarningRecordingAdapter extends RecyclerView.Adapter<WarningRecordingAdapter.MyHolder> {

        public List<WarningRecordingData> dataList;

        public WarningRecordingAdapter(List<WarningRecordingData> list) {
            this.dataList = list;
        }

        /**
         * Swaps the list reference and redraws every row. Passing the list the adapter already
         * holds just redraws it.
         */
        public void upData(List<WarningRecordingData> list) {
            this.dataList = list;
            this.notifyDataSetChanged();
        }

        @Override
        public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            //把视图转化成对象
            View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.warning_recording_item, parent, false);
            //把view转换成holder存储
            MyHolder holder = new MyHolder(inflate);
            return holder;
        }

        @Override
        public void onBindViewHolder(MyHolder holder, final int position) {
            holder.deviceName.setText(dataList.get(position).deviceName);
            final String imageUrl = dataList.get(position).photoUrl;
            // Glide loads the thumbnail from photoUrl. Clicking the image opens
            // ShowPictureActivity with that URL under "picture", or shows a no-image toast when
            // photoUrl is empty.
            Glide.with(WarningRecordingActivity.this).load(imageUrl).into(holder.imageView);
            holder.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (TextUtils.isEmpty(dataList.get(position).photoUrl)) {
                        showToastMsgShort("无图片");
                    } else {
                        Intent intent = new Intent(WarningRecordingActivity.this, ShowPictureActivity.class);
                        intent.putExtra("picture", imageUrl);
                        startActivity(intent);
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            //判断,防止出现空指针异常
            return dataList == null ? 0 : dataList.size();
        }

        class MyHolder extends RecyclerView.ViewHolder {
            public TextView deviceName;
            public ImageView imageView;

            public MyHolder(View itemView) {
                super(itemView);
                //把视图中所有的孩子都进行缓存
                deviceName = (TextView) itemView.findViewById(R.id.deviceName);
                imageView = (ImageView) itemView.findViewById(R.id.image_view);
            }
        }
    }

    /**
     * Handles the previous/next day and month buttons and the date label by view id. Backward
     * moves are always applied. Forward moves and picker choices are applied only when
     * compareDateStr against today does not return DATE_COMPARE_REVESE. Each applied change
     * updates signDate and dateText and calls onRefresh to reload from page one.
     */
    public void warningDateClick(View view) {
        TimeToday = DateUtil.getToday();
        switch (view.getId()) {
            case R.id.lastMonth://上一月
                signDate = dateToStringUtils.getReformMonthToString(signDate);
                dateText.setText(signDate);
                onRefresh();
                break;
            case R.id.nextMonth://下一月
                // The next-month string is computed twice, once for the check and once for the
                // assignment, from the same signDate.
                if (DateToStringUtils.compareDateStr(dateToStringUtils.getNextMonthToString(signDate), TimeToday) != CodeContants.DATE_COMPARE_REVESE) {
                    signDate = dateToStringUtils.getNextMonthToString(signDate);
                    dateText.setText(signDate);
                    onRefresh();
                } else {
                    showToastMsgShort("选择日期不能大于当天日期");
                }
                break;
            case R.id.lastDay://前一天
                signDate = dateToStringUtils.getYesterdayToString(signDate);
                dateText.setText(signDate);
                onRefresh();
                break;
            case R.id.nextDay://后一天
                if (DateToStringUtils.compareDateStr(dateToStringUtils.getTomorrowToString(signDate), TimeToday) != CodeContants.DATE_COMPARE_REVESE) {
                    signDate = dateToStringUtils.getTomorrowToString(signDate);
                    dateText.setText(signDate);
                    onRefresh();
                } else {
                    showToastMsgShort("选择日期不能大于当天日期");
                }
                break;
            case R.id.dateText://选择时间
                // The picker opens at signDate. Its callback reads today again, because the user
                // may keep the dialog open for a while.
                TimePickerUtil.showYearMonthDay(WarningRecordingActivity.this, signDate, new TimePickerUtil.DatePickerDialogResultListener() {
                    @Override
                    public void doResult(String resultDate) {
                        TimeToday = DateUtil.getToday();
                        if (DateToStringUtils.compareDateStr(resultDate, TimeToday) != CodeContants.DATE_COMPARE_REVESE) {
                            signDate = resultDate;
                            dateText.setText(signDate);
                            onRefresh();
                        } else {
                            showToastMsgShort("选择日期不能大于当天日期");
                        }
                    }
                });
                break;
        }
    }
}
