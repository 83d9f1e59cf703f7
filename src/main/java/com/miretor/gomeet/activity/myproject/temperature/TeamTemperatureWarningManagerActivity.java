/*
 * Shows the temperature records of one subcontractor's workers on a chosen sign-in date, in one of
 * two modes set by the "type" extra: "0" for teams and "1" for temporary staff. initView reads the
 * project, subcontractor and date from the intent and binds the list to an adapter that shares the
 * activity's list object. onResume and every accepted date change call loadData, which posts to
 * the mode's endpoint off the main thread, refills that list and redraws it. Date controls refuse
 * dates after today by comparing against TimeToday. Tapping a row opens
 * WorkerTemperatureWarningManagerActivity with the same project, subcontractor, date and mode plus
 * that worker's id and name.
 */
package com.miretor.gomeet.activity.myproject.temperature;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.miretor.gomeet.R;
import com.miretor.gomeet.base.BaseActivity;
import com.miretor.gomeet.dialog.DialogUtils;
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
 * 班组/临时人员测温预警管理
 */
public class TeamTemperatureWarningManagerActivity extends BaseActivity implements View.OnClickListener {

    /**
     * The same object is handed to the adapter, so clearing and refilling it in loadData changes
     * what the adapter shows.
     */
    public List<TeamTemperatureData> list = new ArrayList<>();//从HTTP返回的在勤信息;
    public String projectId = "";//项目id
    public String subcontractorId = "";//分包单位id
    /**
     * Sent as signDate on every request; every date control rewrites it before reloading.
     */
    public String mSignDate;//选择的签到时间

    public TextView projectName, subcontractorName;
    public RecyclerView recyclerView;//显示内容
    public TeamTemperatureAdapter adapter;//用于显示内容

    public ImageView ivMonthLeft, ivMonthRight, ivDayLeft, ivDayRight;//增减日期
    public TextView tvDate;//日期选择器

    /**
     * Upper bound for forward moves; onClick and the picker reset it from DateUtil.getToday()
     * before comparing.
     */
    public String TimeToday;//获取系统当天时间
    public DateToStringUtils mDateToStringUtils;

    /**
     * initView overwrites this default with the "type" extra; "0" picks the team endpoint and a
     * days column, "1" the temporary-staff endpoint and a sign-in method column.
     */
    public String type = "0";//用来区分是临时人员测温预警管理，还是班组测温预警管理

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_team_temperature_warning_manager);

        View leftView = findViewById(R.id.left_view);
        leftView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Only sets up views; the first load happens in onResume, which runs after onCreate.
        initView();

    }

    private void initView() {
        type = getIntent().getStringExtra("type");

        TextView title = (TextView) findViewById(R.id.center_view);
        // Any other value leaves the title unset; loadData then uses the temporary-staff endpoint
        // and the adapter fills neither column label.
        if (type.equals("0")) {
            title.setText("班组测温预警管理");
        }else if (type.equals("1")){
            title.setText("临时人员测温预警管理");
        }

        ivMonthLeft = ((ImageView) findViewById(R.id.btn_tv_sign_in_still_datemonth_left));
        ivMonthRight = ((ImageView) findViewById(R.id.btn_tv_sign_in_still_datemonth_right));
        ivDayLeft = ((ImageView) findViewById(R.id.btn_tv_sign_in_still_date_left));
        ivDayRight = ((ImageView) findViewById(R.id.btn_tv_sign_in_still_date_right));

        ivMonthLeft.setOnClickListener(this);
        ivMonthRight.setOnClickListener(this);
        ivDayLeft.setOnClickListener(this);
        ivDayRight.setOnClickListener(this);

        projectName = (TextView) findViewById(R.id.projectName);
        subcontractorName = (TextView) findViewById(R.id.subcontractorName);


        projectName.setText(getIntent().getStringExtra("projectName"));
        projectId = (getIntent().getStringExtra("projectId"));
        subcontractorName.setText(getIntent().getStringExtra("subcontractorName"));
        subcontractorId = getIntent().getStringExtra("subcontractorId");

        // Lets the date chosen on an earlier screen carry over; null falls back to today below.
        mSignDate = getIntent().getStringExtra("mSignDate");

        // TimeToday is set when the screen is built and refreshed before each forward date move is
        // checked against it.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        // Gives a yyyy-MM-dd string, e.g. "2020-03-05", used as the default sign date.
        TimeToday = simpleDateFormat.format(new Date());
        mDateToStringUtils = new DateToStringUtils();

        tvDate = ((TextView) findViewById(R.id.tv_sign_in_still_date));
        tvDate.setOnClickListener(this);
        if (mSignDate == null)
            mSignDate = TimeToday;
        tvDate.setText(mSignDate);

        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        // The names are taken from the intent only to be passed on when a row opens the worker
        // screen.
        adapter = new TeamTemperatureAdapter(this, list, projectId, getIntent().getStringExtra("projectName"),
                subcontractorId, getIntent().getStringExtra("subcontractorName"));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading here also refreshes the list when the user returns from the worker screen.
        loadData();
    }

    public void loadData() {
        new AsyncTask<Void, Void, String>() {
            // One dialog per task; onPreExecute creates it and onPostExecute dismisses it.
            private MyLoadingDialog mDialog;

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                mDialog = new MyLoadingDialog(TeamTemperatureWarningManagerActivity.this);
                mDialog.setTitle("请稍等");
                mDialog.setMessage("刷新数据");
                mDialog.show();
                // Turning off the date controls stops a second date change, and a second request,
                // while this one runs.
                ivMonthLeft.setClickable(false);
                ivMonthRight.setClickable(false);
                ivDayLeft.setClickable(false);
                ivDayRight.setClickable(false);
                tvDate.setClickable(false);
            }

            @Override
            protected String doInBackground(Void... params) {
                // Both endpoints take the same three fields; only the path differs by mode.
                Map<String, Object> maps = new HashMap<>();
                maps.put("projectId", projectId);//项目id
                maps.put("subcontractorId", subcontractorId);//分包单位id
                maps.put("signDate", mSignDate);//选择日期
                if (type.equals("0")) {//班组测温预警管理
                    return WebOkHttpApi.doPostJson("temperature/all/querySubcontractorTemperatureList/v1", maps);
                }else  {//临时人员测温预警管理
                    return WebOkHttpApi.doPostJson("temperature/all/querySubcontractorTemporaryStaffTemperatureList/v1", maps);
                }

            }

            @Override
            protected void onPostExecute(String jsonStr) {
                super.onPostExecute(jsonStr);
                // The controls are turned back on before the result is checked, so a failed or
                // empty response never leaves them locked.
                mDialog.dismiss();
                ivMonthLeft.setClickable(true);
                ivMonthRight.setClickable(true);
                ivDayLeft.setClickable(true);
                ivDayRight.setClickable(true);
                tvDate.setClickable(true);

                // A null body is treated as a network failure; the list keeps the previous date's
                // rows.
                if (jsonStr == null) {
                    showToastMsgShort("网络异常，请检查网络");
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject(jsonStr);
                    // The response code is read from the top-level object before descending into
                    // "entry", where respMsg and result live.
                    int respCode = JsonUtils.getRespCode(jsonObject, TeamTemperatureWarningManagerActivity.this);
                    jsonObject = jsonObject.getJSONObject("entry");
                    // A missing respMsg throws JSONException here, skipping both the refill and
                    // the toast.
                    String respMsg = jsonObject.getString("respMsg");
                    // Only code 1 replaces the rows; any other code shows the server message and
                    // keeps the old list.
                    if (respCode == 1) {
                        // Cleared first so rows from the previously shown date do not remain
                        // beside the new ones.
                        list.clear();

                        JSONArray workers = jsonObject.getJSONArray("result");
                        int lengthA = workers.length();
                        for (int i = 0; i < lengthA; i++) {
                            JSONObject rjsonObjectA = workers.getJSONObject(i);
                            TeamTemperatureData oriData = new TeamTemperatureData();

                            // Missing fields become "", so the adapter never sees null for these
                            // four.
                            oriData.workerId = JsonUtils.getJsonValue(rjsonObjectA, "workerId", "");
                            oriData.name = JsonUtils.getJsonValue(rjsonObjectA, "name", "");

                            oriData.machineCount = JsonUtils.getJsonValue(rjsonObjectA, "machineCount", "");

                            oriData.overTemperatureCount = JsonUtils.getJsonValue(rjsonObjectA, "overTemperatureCount", "");

                            // signType is read only in mode "1", defaulting to "01"; in mode "0"
                            // it stays null, and the adapter reads it only in mode "1".
                            if (type.equals("1")) {
                                oriData.signType = JsonUtils.getJsonValue(rjsonObjectA, "signType", "01");
                            }

                            list.add(oriData);
                        }
                        // Passes back the same list instance, so upData mainly triggers the full
                        // redraw.
                        adapter.upData(list);
                    } else {
                        showToastMsgShort(respMsg);
                    }

                } catch (JSONException e) {
                    // Malformed JSON is only logged; the user sees no message.
                    e.printStackTrace();
                }
            }
        }.execute();
    }

    private void showDatePicker() {
        DialogUtils.showDatePicker(this, new DialogUtils.DatePickerDialogResultListener() {

            @Override
            public void doResult(String result) {
                // Refreshed on each pick so a screen left open past midnight still allows the new
                // day.
                TimeToday = DateUtil.getToday();
                // Any result other than DATE_COMPARE_REVESE is accepted; that one is the case the
                // toast reports as a date after today.
                if (DateToStringUtils.compareDateStr(result, TimeToday) != CodeContants.DATE_COMPARE_REVESE) {
                    mSignDate = result;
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
        // Refreshed on every click, including backward moves and opening the picker.
        TimeToday = DateUtil.getToday();
        switch (v.getId()) {
            // Backward moves have no lower bound and reload at once.
            case R.id.btn_tv_sign_in_still_datemonth_left://月减
                mSignDate = mDateToStringUtils.getReformMonthToString(mSignDate);
                tvDate.setText(mSignDate);
                loadData();
                break;
            case R.id.btn_tv_sign_in_still_datemonth_right://月加
                // The next-month date is computed once for the check and again to store; it is
                // stored only if it does not pass today.
                if (DateToStringUtils.compareDateStr(mDateToStringUtils.getNextMonthToString(mSignDate), TimeToday) != CodeContants.DATE_COMPARE_REVESE) {
                    mSignDate = mDateToStringUtils.getNextMonthToString(mSignDate);
                    tvDate.setText(mSignDate);
                    loadData();
                } else {
                    showToastMsgShort("选择日期不能大于当天日期");
                }
                break;
            case R.id.btn_tv_sign_in_still_date_left://日减
                mSignDate = mDateToStringUtils.getYesterdayToString(mSignDate);
                tvDate.setText(mSignDate);
                loadData();
                break;
            case R.id.btn_tv_sign_in_still_date_right://日加
                // Same rule as the month step: tomorrow is accepted only if the comparison with
                // today is not DATE_COMPARE_REVESE.
                if (DateToStringUtils.compareDateStr(mDateToStringUtils.getTomorrowToString(mSignDate),
                        TimeToday) != CodeContants.DATE_COMPARE_REVESE) {
                    mSignDate = mDateToStringUtils.getTomorrowToString(mSignDate);
                    tvDate.setText(mSignDate);
                    loadData();
                } else {
                    showToastMsgShort("选择日期不能大于当天日期");
                }
                break;
            case R.id.tv_sign_in_still_date:
                showDatePicker();
                break;
        }
    }


    /**
     * Draws one row per worker, with the second column chosen by the activity's type, and opens
     * that worker's detail screen on tap.
     */
    class TeamTemperatureAdapter extends RecyclerView.Adapter<TeamTemperatureAdapter.MyHolder> {

        List<TeamTemperatureData> adapterList;//数据加载完成显示列表
        Context context;
        String projectId;//项目id
        String projectName;//项目名称
        String subcontractorId;//分包单位id
        String subcontractorName;//分包单位名称

        TeamTemperatureAdapter(Context context, List<TeamTemperatureData> adapterList,
                               String projectId,
                               String projectName,
                               String subcontractorId,
                               String subcontractorName) {
            this.context = context;
            this.adapterList = adapterList;
            this.projectId = projectId;
            this.projectName = projectName;
            this.subcontractorId = subcontractorId;
            this.subcontractorName = subcontractorName;
        }

        /**
         * Swaps the reference and redraws every row; there are no per-item change notifications.
         */
        void upData(List<TeamTemperatureData> list) {
            this.adapterList = list;
            notifyDataSetChanged();
        }

        @Override
        public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.team_temperature_data_item, parent, false);
            return new MyHolder(view);
        }

        class MyHolder extends RecyclerView.ViewHolder {
            public LinearLayout item;
            public TextView workerName;
            public TextView firstPersonNum;
            public TextView firstPersonNumText;
            public TextView secondPersonNum;

            public MyHolder(View itemView) {
                super(itemView);
                item = (LinearLayout) itemView.findViewById(R.id.item);
                workerName = (TextView) itemView.findViewById(R.id.workerName);
                firstPersonNum = (TextView) itemView.findViewById(R.id.firstPersonNum);
                firstPersonNumText = (TextView) itemView.findViewById(R.id.firstPersonNumText);
                secondPersonNum = (TextView) itemView.findViewById(R.id.secondPersonNum);
            }
        }

        @Override
        public void onBindViewHolder(MyHolder holder, final int position) {

            // The name defaults to "" when the response lacks it, giving a blank label instead of
            // an error.
            holder.workerName.setText(adapterList.get(position).name);

            if (type.equals("1")) {
                holder.firstPersonNumText.setText("签到方式");
                // "01", "03" and any unknown code show face recognition; only "02" shows IC card.
                // A record with no signType gets "01" from loadData and shows face recognition.
                switch (adapterList.get(position).signType) {
                    case "01":
                    case "03":
                        holder.firstPersonNum.setText("人脸识别");
                        break;
                    case "02":
                        holder.firstPersonNum.setText("IC卡刷卡");
                        break;
                    default:
                        holder.firstPersonNum.setText("人脸识别");
                        break;
                }
            }else if (type.equals("0")){
                holder.firstPersonNumText.setText("设备考勤");
                // machineCount is shown with a day suffix, e.g. "12" becomes "12天"; a missing
                // count shows just "天".
                holder.firstPersonNum.setText(adapterList.get(position).machineCount + "天");
            }

            // Only the exact string "0" counts as no over-temperature; any other value, including
            // "" from a missing field, shows a red "有".
            if (adapterList.get(position).overTemperatureCount.equals("0")) {
                holder.secondPersonNum.setTextColor(context.getResources().getColor(R.color.black_bg));
                holder.secondPersonNum.setText("无");
            } else {
                holder.secondPersonNum.setTextColor(context.getResources().getColor(R.color.red));
                holder.secondPersonNum.setText("有");
            }

            // The listener keeps the position from bind time and reads the list at click time.
            holder.item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, WorkerTemperatureWarningManagerActivity.class);
                    intent.putExtra("workerId", adapterList.get(position).workerId);//工人id
                    intent.putExtra("workerName", adapterList.get(position).name);//工人名字
                    intent.putExtra("projectId", projectId);//项目id
                    intent.putExtra("projectName", projectName);//项目名称
                    intent.putExtra("subcontractorId", subcontractorId);//分包单位id
                    intent.putExtra("subcontractorName", subcontractorName);//分包单位名称
                    // Reads the activity's current date when tapped, so the detail screen opens on
                    // the date now shown.
                    intent.putExtra("mSignDate", mSignDate);//选择日期

                    // Passing the mode lets the detail screen keep the same team or
                    // temporary-staff context.
                    intent.putExtra("type", type);//用来区分是临时人员测温预警管理，还是班组测温预警管理

                    context.startActivity(intent);
                }
            });
        }

        @Override
        public int getItemCount() {
            // Follows the shared list, so the count drops to zero as soon as loadData clears it.
            return adapterList.size();
        }
    }
}
