/*
 * Shows one person's temperature readings for a single sign-in date, for either a worker or a
 * temporary staff member depending on the "type" extra, and lets the user step that date by day or
 * month or pick it from a calendar, never past today. Each date change, and each onResume, calls
 * loadData, which posts the ids and the date in a background task, rebuilds the shared row list
 * from the reply and tells the inner adapter to redraw. Rows without a positive temperature can be
 * filled in by roles "3" and "6". A successful edit calls loadData again, so the list is always
 * rebuilt from the server.
 */
package com.miretor.gomeet.activity.myproject.temperature;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.miretor.gomeet.R;
import com.miretor.gomeet.base.BaseActivity;
import com.miretor.gomeet.dialog.DialogUtils;
import com.miretor.gomeet.dialog.EditDialogListener;
import com.miretor.gomeet.domain.User;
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

/**
 * 工人测温预警管理
 */

public class WorkerTemperatureWarningManagerActivity extends BaseActivity implements View.OnClickListener {

    /**
     * The adapter and the activity share one list object, so clearing or filling the list here is
     * what the adapter draws after notifyDataSetChanged.
     */
    public WorkerTemperatureAdapter adapter;
    public RecyclerView recyclerView;

    public String mSignDate;//打卡日期
    public String TimeToday;//当前日期
    public DateToStringUtils mDateToStringUtils;
    public TextView tvDate;
    public ImageView ivMonthLeft, ivMonthRight, ivDayLeft, ivDayRight;

    public String workerId = "";//工人ID
    public String projectId = "";
    public String subcontractorId = "";//分包公司ID

    public TextView projectName, subcontractorName, workerName,common_temperature;

    /**
     * Filled only on the main thread in onPostExecute, and read by the adapter during binding.
     */
    public List<WorkerTemperatureData> list = new ArrayList<>();

    public String type = "0";//0：工人 1：临时人员
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_worker_temperature_warning_manager);
        findViewById(R.id.left_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        initView();
    }

    private void initView() {
        // The extra must be present: the field default "0" is replaced by the extra's value, and
        // the next line calls equals on it.
        type = getIntent().getStringExtra("type");
        TextView title = (TextView) findViewById(R.id.center_view);
        // Only "0" and "1" set a title; every later branch treats any value other than "0" as
        // temporary staff.
        if (type.equals("0")) {
            title.setText("工人测温预警管理");
        }else if(type.equals("1")){
            title.setText("临时人员测温预警管理");
        }

        ivMonthLeft = (ImageView) findViewById(R.id.btn_tv_sign_in_still_datemonth_left);
        ivMonthRight = (ImageView) findViewById(R.id.btn_tv_sign_in_still_datemonth_right);
        ivDayLeft = (ImageView) findViewById(R.id.btn_tv_sign_in_still_date_left);
        ivDayRight = (ImageView) findViewById(R.id.btn_tv_sign_in_still_date_right);
        ivMonthLeft.setOnClickListener(this);
        ivMonthRight.setOnClickListener(this);
        ivDayLeft.setOnClickListener(this);
        ivDayRight.setOnClickListener(this);

        projectName = (TextView) findViewById(R.id.projectName);
        subcontractorName = (TextView) findViewById(R.id.subcontractorName);
        workerName = (TextView) findViewById(R.id.workerName);
        common_temperature = (TextView) findViewById(R.id.common_temperature);

        // Names are only shown; the matching ids read below are what the requests send.
        projectName.setText(getIntent().getStringExtra("projectName"));
        subcontractorName.setText(getIntent().getStringExtra("subcontractorName"));
        workerName.setText(getIntent().getStringExtra("workerName"));

        // Ids are sent to the server as they arrive, including null if an extra is absent.
        projectId = getIntent().getStringExtra("projectId");
        subcontractorId = getIntent().getStringExtra("subcontractorId");
        workerId = getIntent().getStringExtra("workerId");
        mSignDate = getIntent().getStringExtra("mSignDate");


        // TimeToday is computed here, in "yyyy-MM-dd", and refreshed before each forward limit
        // compares against it.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        Date curDate = new Date(System.currentTimeMillis());
        TimeToday = formatter.format(curDate);
        mDateToStringUtils = new DateToStringUtils();
        tvDate = (TextView) findViewById(R.id.tv_sign_in_still_date);
        tvDate.setOnClickListener(this);

        // Without a date from the caller, the screen opens on today, in the same "yyyy-MM-dd" form
        // as TimeToday.
        if (mSignDate == null) {
            mSignDate = TimeToday;
        }
        tvDate.setText(mSignDate);

        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        LinearLayoutManager manager = new LinearLayoutManager(this);    //创建线性布局
        manager.setOrientation(LinearLayoutManager.VERTICAL); //竖向
        recyclerView.setLayoutManager(manager);    //为RecyclerView指定线性布局管理器
        // The adapter gets the list before any data arrives; it starts empty and is filled by the
        // first loadData.
        adapter = new WorkerTemperatureAdapter(this, list);  //创建适配器
        recyclerView.setAdapter(adapter);    //为RecyclerView设置适配器
    }

    @Override
    public void onResume() {
        super.onResume();
        // Loading here, not in onCreate, makes the first load and every return to this screen
        // fetch fresh rows for the current mSignDate.
        loadData();
    }

    /**
     * 刷新数据
     */
    public void loadData() {
        // mSignDate, type and the ids are read when doInBackground runs, so the request uses
        // whatever date the user last chose before it starts.
        new AsyncTask<Void, Void, String>() {
            private MyLoadingDialog mDialog;

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                mDialog = new MyLoadingDialog(WorkerTemperatureWarningManagerActivity.this);
                mDialog.setTitle("请稍等");
                mDialog.setMessage("刷新数据");
                mDialog.show();

                // Date controls are disabled while a request runs, so the date cannot change
                // between sending and drawing; onPostExecute re-enables them on every path.
                ivMonthLeft.setClickable(false);
                ivMonthRight.setClickable(false);
                ivDayLeft.setClickable(false);
                ivDayRight.setClickable(false);
                tvDate.setClickable(false);
            }

            @Override
            protected String doInBackground(Void... params) {

                // The request body carries the three ids and the date as one map, posted as JSON.
                Map<String, Object> map = new HashMap<>();
                map.put("projectId", projectId);
                map.put("subcontractorId", subcontractorId);
                map.put("signDate", mSignDate);
                map.put("workerId",workerId);

                // Type "0" queries the worker list; any other value queries the temporary staff
                // list.
                if (type.equals("0")){
                    return WebOkHttpApi.doPostJson("temperature/all/queryWorkerTemperatureList/v1", map);
                }else {
                    return WebOkHttpApi.doPostJson("temperature/all/queryTemporaryStaffTemperatureList/v1", map);
                }
            }

            @Override
            protected void onPostExecute(String s) {
                super.onPostExecute(s);
                // The dialog is dismissed and the controls re-enabled before the reply is checked,
                // so a failure still leaves the screen usable.
                mDialog.dismiss();
                ivMonthLeft.setClickable(true);
                ivMonthRight.setClickable(true);
                ivDayLeft.setClickable(true);
                ivDayRight.setClickable(true);
                tvDate.setClickable(true);
                // A null reply is treated as a network failure: the rows already shown stay, and
                // only a toast is shown.
                if (s == null) {
                    showToastMsgShort("网络异常，请检查网络");
                } else {
                    try {
                        JSONObject mjson = new JSONObject(s);
                        // The success code is read from the reply before the entry is parsed; only
                        // code 1 is treated as success.
                        int code = JsonUtils.getRespCode(mjson, WorkerTemperatureWarningManagerActivity.this);
                        // A missing "entry" or "respMsg" throws JSONException. That exception
                        // clears the rows and shows a toast.
                        JSONObject jsobj = mjson.getJSONObject("entry");
                        String respMsg = jsobj.getString("respMsg");
                        if (code == 1) {

                            // Rows are cleared on every reply, so the previous day's rows do not
                            // stay on screen under a new date.
                            list.clear();

                            // The standard range arrives as a string holding JSON; every "/" is
                            // removed from it before it is parsed as an object.
                            JSONObject standadrTemperature = new JSONObject(jsobj.getString("standadrTemperature").replace("/",""));
                            // With a null default, a missing start or end shows in the header as
                            // the text null.
                            common_temperature.setText("（额头）标准体温范围："+JsonUtils.getJsonValue(standadrTemperature, "start", null)
                                    +"℃ ---- "+JsonUtils.getJsonValue(standadrTemperature, "end", null)+"℃");

                            JSONArray array = jsobj.getJSONArray("result");
                            int length = array.length();
                            for (int i = 0; i < length; i++) {
                                JSONObject mobj = array.getJSONObject(i);
                                WorkerTemperatureData mTa = new WorkerTemperatureData();
                                // Each row stores the range bounds as floats, so binding can
                                // compare a reading without going back to the reply. The same two
                                // values are parsed again for every row.
                                mTa.start = Float.parseFloat(JsonUtils.getJsonValue(standadrTemperature, "start", ""));
                                mTa.end = Float.parseFloat(JsonUtils.getJsonValue(standadrTemperature, "end", ""));
                                mTa.checkInTime = JsonUtils.getJsonValue(mobj, "checkInTime", "");
                                mTa.temperature = JsonUtils.getJsonValue(mobj, "temperature", "");
                                mTa.signType = JsonUtils.getJsonValue(mobj, "signType", "");
                                mTa.machineType = JsonUtils.getJsonValue(mobj, "machineType", "");
                                mTa.attendanceId = JsonUtils.getJsonValue(mobj, "attendanceId", "");
                                list.add(mTa);
                            }
                            // The same list object is passed back, so this mainly triggers
                            // notifyDataSetChanged.
                            adapter.upData(list);
                        } else {
                            // On a non-success code the list is emptied and the server's respMsg
                            // is shown, so no stale rows remain.
                            list.clear();
                            adapter.upData(list);
                            showToastMsgShort(respMsg);
                        }
                    } catch (JSONException e) {
                        // A malformed reply also empties the list, matching the non-success path,
                        // with a generic toast.
                        e.printStackTrace();
                        list.clear();
                        adapter.upData(list);
                        showToastMsgShort("出现异常");
                    }
                }
            }
        }.execute();
    }

    /**
     * 日期选择
     */
    private void showDatePicker() {
        DialogUtils.showDatePicker(this, new DialogUtils.DatePickerDialogResultListener() {
            @Override
            public void doResult(String dataStr) {
                // Today is read again when a date is picked, so a screen left open past midnight
                // compares against the current day.
                TimeToday = DateUtil.getToday();
                // Any result other than DATE_COMPARE_REVESE is accepted, including the same day;
                // the toast shows that REVESE marks a picked date later than today.
                if (DateToStringUtils.compareDateStr(dataStr, TimeToday) != CodeContants.DATE_COMPARE_REVESE) {
                    mSignDate = dataStr;
                    tvDate.setText(mSignDate);
                    loadData();
                } else {
                    showToastMsgShort("选择日期不能大于当天日期");
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Refreshed on every click, so the forward limits below use the current day.
        TimeToday = DateUtil.getToday();
        switch (v.getId()) {
            case R.id.btn_tv_sign_in_still_datemonth_left://月份向左选
                // Moving back has no lower bound, so month and day steps to the left always
                // reload.
                mSignDate = mDateToStringUtils.getReformMonthToString(mSignDate);
                tvDate.setText(mSignDate);
                loadData();
                break;
            case R.id.btn_tv_sign_in_still_datemonth_right://月份向右选
                // The next month is tested first and applied only if it is not later than today.
                // For example, stepping forward from a date in the current month is refused.
                if (DateToStringUtils.compareDateStr(mDateToStringUtils.getNextMonthToString(mSignDate), TimeToday) != CodeContants.DATE_COMPARE_REVESE) {
                    mSignDate = mDateToStringUtils.getNextMonthToString(mSignDate);
                    tvDate.setText(mSignDate);
                    loadData();
                } else {
                    showToastMsgShort("选择日期不能大于当天日期");
                }
                break;
            case R.id.btn_tv_sign_in_still_date_left://日期向左选
                // One day back; like the month step, it needs no check against today.
                mSignDate = mDateToStringUtils.getYesterdayToString(mSignDate);
                tvDate.setText(mSignDate);
                loadData();
                break;
            case R.id.btn_tv_sign_in_still_date_right://日期向右选
                if (DateToStringUtils.compareDateStr(mDateToStringUtils.getTomorrowToString(mSignDate), TimeToday) != CodeContants.DATE_COMPARE_REVESE) {
                    mSignDate = mDateToStringUtils.getTomorrowToString(mSignDate);
                    tvDate.setText(mSignDate);
                    loadData();
                } else {
                    showToastMsgShort("选择日期不能大于当天日期");
                }
                break;
            case R.id.tv_sign_in_still_date://手动选择日期
                showDatePicker();
                break;
        }
    }

    /**
     * Binds each reading to a row showing its time, its temperature state and its sign-in method,
     * and posts temperature edits for rows that have no reading yet.
     */
    class WorkerTemperatureAdapter extends RecyclerView.Adapter<WorkerTemperatureAdapter.MyHolder> {
        List<WorkerTemperatureData> adapterList;
        Context context;

        WorkerTemperatureAdapter(Context context, List<WorkerTemperatureData> list) {
            this.context = context;
            this.adapterList = list;
        }

        /**
         * Replaces the list reference and redraws all rows; no per-item change notices are sent.
         */
        void upData(List<WorkerTemperatureData> list) {
            this.adapterList = list;
            notifyDataSetChanged();
        }

        @Override
        public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.worker_temperature_data_item, parent, false);
            return new MyHolder(v);
        }

        @Override
        public void onBindViewHolder(final MyHolder holder, int position) {
            // Indexes 10 to 16 of a "yyyy-MM-dd HH:mm:ss" value give " HH:mm", with the leading
            // space. checkInTime must be at least 16 characters long.
            holder.time.setText(adapterList.get(position).checkInTime.substring(10,16));

            //无值-待录入
            if (adapterList.get(position).temperature.equals("") || (Float.parseFloat(adapterList.get(position).temperature)<=0f)){
                // An empty value or one at or below zero means nothing has been recorded yet; the
                // row shows a blue placeholder instead of a number.
                holder.temperature.setText("待录入");
                holder.temperature.setTextColor(getResources().getColor(R.color.bluelight));

                // Only role ids "3" and "6" get the edit dialog. User.getInstance must have a role
                // id here, since equals is called on it.
                if (User.getInstance().getRoleId().equals("3") || User.getInstance().getRoleId().equals("6")){
                    holder.temperature.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // 编辑对话框
                            DialogUtils.showEditNumberDialog(context, "编辑", "确定",
                                    new EditDialogListener() {
                                        @Override
                                        public void doDialogClick(final String content) {
                                            // An empty entry sends nothing; the dialog just
                                            // closes.
                                            if (!TextUtils.isEmpty(content)) {
                                                new AsyncTask<Void, Void, String>() {
                                                    private MyLoadingDialog mDialog;

                                                    @Override
                                                    protected void onPreExecute() {
                                                        super.onPreExecute();
                                                        mDialog = new MyLoadingDialog(context);
                                                        mDialog.setTitle("请稍等");
                                                        mDialog.setMessage("刷新数据");
                                                        mDialog.show();
                                                    }

                                                    @Override
                                                    protected String doInBackground(Void... params) {
                                                        Map<String, Object> map = new HashMap<>();
                                                        // The row is identified by its attendanceId, with
                                                        // the screen's current date and the typed text as
                                                        // the new temperature.
                                                        map.put("attendanceId", adapterList.get(position).attendanceId);
                                                        map.put("signDate", mSignDate);//"yyyy-MM-dd"
                                                        map.put("temperature", content);
                                                        if (type.equals("0")){
                                                            return WebOkHttpApi.doPostJson("attendance/all/updateSignTemperature/v1", map);
                                                        }else {
                                                            return WebOkHttpApi.doPostJson("attendance/all/updateTemporaryStaffSignTemperature/v1", map);
                                                        }
                                                    }

                                                    @Override
                                                    protected void onPostExecute(String s) {
                                                        super.onPostExecute(s);
                                                        mDialog.dismiss();
                                                        if (s == null) {
                                                            Toast.makeText(context, "网络异常，请检查网络", Toast.LENGTH_SHORT).show();
                                                        } else {
                                                            try {
                                                                JSONObject mjson = new JSONObject(s);
                                                                int code = JsonUtils.getRespCode(mjson, context);
                                                                JSONObject jsobj = mjson.getJSONObject("entry");
                                                                String respMsg = jsobj.getString("respMsg");
                                                                if (code == 1) {
                                                                    // On success the whole list is reloaded from the
                                                                    // server, not patched in place, so the edited row
                                                                    // then shows its new value and colour.
                                                                    loadData();
                                                                    Toast.makeText(context, "修改成功", Toast.LENGTH_SHORT).show();
                                                                }else{
                                                                    Toast.makeText(context, respMsg, Toast.LENGTH_SHORT).show();
                                                                }
                                                            } catch (JSONException e) {
                                                                // A malformed reply to an edit is only logged; no
                                                                // toast is shown and the list is not reloaded.
                                                                e.printStackTrace();
                                                            }
                                                        }

                                                    }
                                                }.execute();
                                            }
                                        }
                                    });
                        }
                    });
                }else{
                    // Rows are recycled, so every branch sets a listener; this empty one replaces
                    // any edit listener left from a row bound earlier.
                    holder.temperature.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    });
                }
            }else {
                //异常-->红
                if (Float.parseFloat(adapterList.get(position).temperature) > adapterList.get(position).end) {
                    // Only readings above end are shown in red. Readings below start are not
                    // flagged: with a range of 36.0 to 37.3, 38.0 is red and 35.0 is black.
                    holder.temperature.setTextColor(context.getResources().getColor(R.color.red));
                    holder.temperature.setText(adapterList.get(position).temperature + "℃");
                    holder.temperature.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    });
                } else { //正常
                    // Normal readings also get an empty listener, for the same recycling reason as
                    // above.
                    holder.temperature.setTextColor(context.getResources().getColor(R.color.black_bg));

                    holder.temperature.setText(adapterList.get(position).temperature + "℃");
                    holder.temperature.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    });
                }
            }

            String statusStr = "";
            // Codes "01" to "08" map to sign-in methods; any other code, including an empty one,
            // shows the "other" label.
            switch (adapterList.get(position).signType) {
                case "01":
                    statusStr = "定位";
                    break;
                case "02":
                    statusStr = "短信";
                    break;
                case "03":
                    statusStr = "闸机";
                    break;
                case "04":
                    statusStr = "二维码";
                    break;
                case "05":
                    statusStr = "考勤机";
                    break;
                case "06":
                    statusStr = "微信";
                    break;
                case "07":
                    statusStr = "活体人脸";
                    break;
                case "08":
                    statusStr = "非活体人脸";
                    break;
                default:
                    statusStr = "其他";
                    break;
            }
            // Only machineType "3" is shown as sign-out; every other value, including an empty
            // one, is shown as sign-in.
            if ("3".equals(adapterList.get(position).machineType)) {
                statusStr = statusStr + "签出";
            } else {
                statusStr = statusStr + "签进";
            }

            holder.status.setText(statusStr);
        }

        @Override
        public int getItemCount() {
            // Counts the list last given to the adapter, which is the activity's shared list.
            return adapterList.size();
        }

        /**
         * Holds the row views once per inflated layout, so binding does not search the view tree
         * again.
         */
        class MyHolder extends RecyclerView.ViewHolder {
            public LinearLayout item;
            public TextView time;
            public TextView status;
            public TextView temperature;
            public MyHolder(View itemView) {
                super(itemView);
                item = (LinearLayout) itemView.findViewById(R.id.item);
                time = (TextView) itemView.findViewById(R.id.time);
                status = (TextView) itemView.findViewById(R.id.status);
                temperature = (TextView) itemView.findViewById(R.id.temperature);
            }
        }
    }

}
