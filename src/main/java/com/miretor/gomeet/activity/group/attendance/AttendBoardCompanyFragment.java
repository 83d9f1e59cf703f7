/*
 * Shows a monthly attendance board for the selected year and month: a header summary for the
 * current role, and a list with one row per sub-entry. The month is changed with the left and
 * right arrows or with a year-month picker. Each change made while logged in updates the date
 * label and calls loadData, which starts two independent AsyncTasks on the thread pool. One task
 * fills the header views directly. The other refills the list that the fragment shares with its
 * adapter, and shows a loading dialog and disables the date controls until it finishes. Rates are
 * the signed-in average divided by the expected average, forced to 0 when the expected average is
 * zero.
 */
package com.miretor.gomeet.activity.group.attendance;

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
import com.miretor.gomeet.activity.GuideNewActivity;
import com.miretor.gomeet.base.BaseFragment;
import com.miretor.gomeet.dialog.TimePickerUtil;
import com.miretor.gomeet.domain.User;
import com.miretor.gomeet.utils.JsonUtils;
import com.miretor.gomeet.utils.WebOkHttpApi;
import com.miretor.gomeet.view.ArcProgressView;
import com.miretor.gomeet.view.MyLoadingDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 考勤看板（总包）
 */
public class AttendBoardCompanyFragment extends BaseFragment implements View.OnClickListener {
    private Context context;
    /**
     * Same object the adapter holds. The list task clears and refills it in place, then hands it
     * to the adapter again.
     */
    private List<AttendBoardTitleData> list = new ArrayList<>();
    /**
     * Rebuilt from each successful header response.
     */
    private AttendBoardTitleData titleData;
    private TextView tvDate;           //日期
    private ImageView ivMonthLeft;     //向左
    private ImageView ivMonthRight;     //向右
    /**
     * Selected month, 1-based (1 to 12). It is sent to the server and passed on to the detail
     * screen.
     */
    private int mYear;
    private int mMonth;
    private int mYearNow;
    private int mMonthNow;

    /**
     * Set to this fragment the first time its view is built.
     */
    public static AttendBoardCompanyFragment instance;

    private RecyclerView recyclerView;
    private AttendBoardCompanyAdapter adapter;
    private String subcontractorId = User.getInstance().getSubcontractorid();
    private View rootView;
    public TextView projectName;
    public ImageView question;
    public LinearLayout showDetail;
    public TextView workerCount, signCount;
    public ArcProgressView attendProgress;
    public TextView progressText;
    private boolean isVisibleToUser;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated and the first load started only once per fragment instance. Later
        // calls return the cached view.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fra_attend_board_company, null);
            instance = this;
            context = getActivity();
            initView(rootView);
            loadData();
        }
        // The cached view may still be attached to an earlier container. A view can have only one
        // parent, so it is detached before being returned for reattachment.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        return rootView;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void initView(View rootView) {
        Calendar calendar = Calendar.getInstance();
        mYear = calendar.get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, so adding 1 gives the 1 to 12 range used everywhere else.
        mMonth = calendar.get(Calendar.MONTH) + 1;
        // The current year and month are set when the view is first built, refreshed before each
        // check, and serve as the upper limit for stepping right.
        mYearNow = mYear;
        mMonthNow = mMonth;
        tvDate = (TextView) rootView.findViewById(R.id.tv_sign_in_still_date);
        tvDate.setText(mYear + "年" + mMonth + "月");
        ivMonthLeft = (ImageView) rootView.findViewById(R.id.btn_tv_sign_in_still_datemonth_left);
        ivMonthRight = (ImageView) rootView.findViewById(R.id.btn_tv_sign_in_still_datemonth_right);
        ivMonthLeft.setOnClickListener(this);
        ivMonthRight.setOnClickListener(this);
        tvDate.setOnClickListener(this);
        projectName = (TextView) rootView.findViewById(R.id.projectName);
        question = (ImageView) rootView.findViewById(R.id.question);
        showDetail = (LinearLayout) rootView.findViewById(R.id.showDetail);
        workerCount = (TextView) rootView.findViewById(R.id.workerCount);
        signCount = (TextView) rootView.findViewById(R.id.signCount);
        attendProgress = (ArcProgressView) rootView.findViewById(R.id.attendProgress);
        progressText = (TextView) rootView.findViewById(R.id.progressText);
        question.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //TODO 提示
            }
        });
        showDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), AttendBoardCompanyDetailActivity.class);
                intent.putExtra("authRoleId", "");
                intent.putExtra("mYear", mYear);
                intent.putExtra("mMonth", mMonth);
                startActivity(intent);
            }
        });
        // Replaces the listener set on tvDate above, since a view keeps one click listener.
        // Tapping the date therefore opens the picker rather than reaching onClick.
        tvDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The picker starts on the first day of the selected month, built as year-month-01
                // without zero padding.
                TimePickerUtil.showYearMonth(context, mYear + "-" + mMonth + "-01", new TimePickerUtil.DatePickerDialogResultListener() {
                    @Override
                    public void doResult(String date) {
                        // Logged-out users are sent to the guide screen, and the selected month
                        // stays unchanged.
                        if (User.getInstance().getLogin()) {
                            // The year is taken from the first four characters and the month from
                            // index 5 to the end. The month part must contain digits only, or
                            // parseInt throws.
                            mYear = Integer.parseInt(date.substring(0, 4));
                            mMonth = Integer.parseInt(date.substring(5));
                            tvDate.setText(mYear + "年" + mMonth + "月");
                            loadData();
                        } else {
                            startActivity(new Intent(context, GuideNewActivity.class));
                        }
                    }
                });
            }
        });
        recyclerView = (RecyclerView) rootView.findViewById(R.id.attendRecyclerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new AttendBoardCompanyAdapter(getActivity(), list);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_tv_sign_in_still_datemonth_left:
                if (User.getInstance().getLogin()) {
                    // January steps back to December of the previous year. There is no lower limit
                    // on going back.
                    if (mMonth == 1) {
                        mMonth = 12;
                        mYear = mYear - 1;
                    } else {
                        mMonth = mMonth - 1;
                    }
                    tvDate.setText(mYear + "年" + mMonth + "月");
                    loadData();
                } else {
                    startActivity(new Intent(getActivity(), GuideNewActivity.class));
                }
                break;
            case R.id.btn_tv_sign_in_still_datemonth_right:
                if (User.getInstance().getLogin()) {
                    // Stepping forward is refused when the next month would be later than the
                    // current calendar month. This keeps the board at or before the current month.
                    if (isOverNowMonth()) {
                        showToastMsgShort("日期选择不能超过当月");
                    } else {
                        // December rolls over to January of the next year.
                        if (mMonth == 12) {
                            mMonth = 1;
                            mYear = mYear + 1;
                        } else {
                            mMonth = mMonth + 1;
                        }
                        tvDate.setText(mYear + "年" + mMonth + "月");
                        loadData();
                    }
                } else {
                    startActivity(new Intent(getActivity(), GuideNewActivity.class));
                }
                break;
            default:
                break;
        }
    }

    /**
     * Returns true when the month after the shown one is later than the current month.
     * For example, with December of one year shown and January of the next year as the current
     * month, the next month equals the current one and the result is false.
     */
    private boolean isOverNowMonth() {
        Calendar now = Calendar.getInstance();
        // The current month is read again on every check, so a month change while the screen is
        // open is taken into account.
        mYearNow = now.get(Calendar.YEAR);
        mMonthNow = now.get(Calendar.MONTH) + 1;
        int year, month;
        if (mMonth == 12) {
            year = mYear + 1;
            month = 1;
        } else {
            year = mYear;
            month = mMonth + 1;
        }
        // Compares year first, then month. Example: if the shown month is the current month m, the
        // next month is m+1 in the same year, which is greater than m, so the result is true and
        // the right arrow stops.
        if (year > mYearNow) {
            return true;
        } else if (year == mYearNow) {
            if (month > mMonthNow) {
                return true;
            } else {
                return false;
            }
        } else {
            return false;
        }

    }

    /**
     * 请求服务器
     */
    public void loadData() {
        //标题数据 访问顶部整体变化信息
        new AsyncTask<Void, Void, String>() {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
            }

            @Override
            protected String doInBackground(Void... params) {
                Map<String, Object> formDatas = new HashMap<String, Object>();
                // Builds the query month as the year followed by a two-digit month. Month 7 gives
                // the year followed by "07", and month 11 gives the year followed by "11".
                formDatas.put("signMonth", "" + mYear + (mMonth < 10 ? "0" : "") + mMonth);// 查询月份
                // A null result is handled in onPostExecute as a network error.
                return WebOkHttpApi.doPostJson("groups/authority/queryAttendanceBoardByAuthRoleId/v1", formDatas);
            }

            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);
                // A page left meanwhile (its activity gone) has nothing left to fill.
                if (getActivity() == null) {
                    return;
                }
                if (result == null) {
                    showToastMsgShort("网络异常，请检查网络");
                } else {
                    try {
                        JSONObject jo = new JSONObject(result);
                        // Only respCode 1 counts as success; any other code shows respMsg. A
                        // missing "entry" or "respMsg" throws JSONException, which is only
                        // printed, so the header keeps its previous values.
                        int respCode = JsonUtils.getRespCode(jo, getActivity());
                        JSONObject job = jo.getJSONObject("entry");
                        String respMsg = job.getString("respMsg");
                        if (respCode == 1) {
                            JSONObject jObj = job.getJSONObject("currentAuthRoleInfo");
                            titleData = new AttendBoardTitleData();
                            titleData.authRoleId = JsonUtils.getJsonValue(jObj, "authRoleId", "");
                            titleData.authRoleName = JsonUtils.getJsonValue(jObj, "authRoleName", "");
                            titleData.bePresentWorkerAvg = JsonUtils.getJsonValue(jObj, "bePresentWorkerAvg", "");
                            titleData.equipmentAttendanceAvg = JsonUtils.getJsonValue(jObj, "equipmentAttendanceAvg", "");

                            //应到为0，则显示为0
                            if (Float.parseFloat(JsonUtils.getJsonValue(jObj, "bePresentWorkerAvg", "0")) == 0.0f) {
                                titleData.equipmentAttendanceRate = "0";
                            } else {
                                titleData.equipmentAttendanceRate = String.valueOf(Float.parseFloat(JsonUtils.getJsonValue(jObj, "equipmentAttendanceAvg", "0")) / Float.parseFloat(JsonUtils.getJsonValue(jObj, "bePresentWorkerAvg", "0")));
                            }
                            projectName.setText(JsonUtils.getJsonValue(jObj, "authRoleName", ""));
                            workerCount.setText(JsonUtils.getJsonValue(jObj, "bePresentWorkerAvg", "") + "人");
                            signCount.setText(JsonUtils.getJsonValue(jObj, "equipmentAttendanceAvg", "") + "人");
                            if (Float.parseFloat(JsonUtils.getJsonValue(jObj, "bePresentWorkerAvg", "0")) == 0.0f) {
                                progressText.setText(JsonUtils.getJsonValue(jObj, "equipmentAttendanceAvg", "") + "人 考勤率" + "0%");
                            } else {
                                // The percentage comes from float arithmetic and string
                                // concatenation. For example, 45 / 50 * 100 gives "45人 考勤率90.0%".
                                progressText.setText(JsonUtils.getJsonValue(jObj, "equipmentAttendanceAvg", "") + "人 考勤率" + Float.parseFloat(JsonUtils.getJsonValue(jObj, "equipmentAttendanceAvg", "0")) / Float.parseFloat(JsonUtils.getJsonValue(jObj, "bePresentWorkerAvg", "0")) * 100 + "%");
                            }
                            if (Float.parseFloat(JsonUtils.getJsonValue(jObj, "bePresentWorkerAvg", "0")) == 0.0f) {
                                attendProgress.setProgressValue(0);
                            } else {
                                // The arc receives the fraction (0.9 in the example above), not
                                // the percentage.
                                attendProgress.setProgressValue(Float.parseFloat(JsonUtils.getJsonValue(jObj, "equipmentAttendanceAvg", "0")) / Float.parseFloat(JsonUtils.getJsonValue(jObj, "bePresentWorkerAvg", "0")));
                            }


                        } else {
                            showToastMsgShort(respMsg);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);

        //列表数据
        new AsyncTask<Void, Void, String>() {
            MyLoadingDialog mDialog;

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                // Only this task shows the dialog and locks the month arrows and date label.
                // Controls are re-enabled when this task finishes, regardless of the header task.
                mDialog = new MyLoadingDialog(getActivity());
                mDialog.setTitle("请稍等");
                mDialog.setMessage("刷新数据");
                mDialog.show();
                ivMonthLeft.setClickable(false);
                ivMonthRight.setClickable(false);
                tvDate.setClickable(false);//停止点击
            }

            @Override
            protected String doInBackground(Void... params) {
                Map<String, Object> formDatas = new HashMap<String, Object>();
                formDatas.put("signMonth", "" + mYear + (mMonth < 10 ? "0" : "") + mMonth);// 查询月份
                return WebOkHttpApi.doPostJson("groups/authority/querySonAttendanceBoardList/v1", formDatas);
            }

            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);
                // A page left meanwhile (its activity gone) has lost the dialog's window.
                if (getActivity() == null) {
                    return;
                }
                mDialog.dismiss();
                ivMonthLeft.setClickable(true);
                ivMonthRight.setClickable(true);
                tvDate.setClickable(true);//恢复点击
                if (result == null) {
                    showToastMsgShort("网络异常，请检查网络");
                } else {
                    try {
                        JSONObject jo = new JSONObject(result);
                        int respCode = JsonUtils.getRespCode(jo, getActivity());
                        JSONObject job = jo.getJSONObject("entry");
                        String respMsg = job.getString("respMsg");
                        if (respCode == 1) {
                            // The list is cleared only on success. On a failed or unparsable
                            // response, the previous month's rows stay visible.
                            list.clear();
                            JSONArray jset = job.getJSONArray("result");
                            int size = jset.length();
                            for (int i = 0; i < size; i++) {
                                JSONObject jObj = jset.getJSONObject(i);
                                AttendBoardTitleData data = new AttendBoardTitleData();
                                data.authRoleId = JsonUtils.getJsonValue(jObj, "authRoleId", "");
                                data.authRoleName = JsonUtils.getJsonValue(jObj, "authRoleName", "");
                                data.bePresentWorkerAvg = JsonUtils.getJsonValue(jObj, "bePresentWorkerAvg", "");
                                data.equipmentAttendanceAvg = JsonUtils.getJsonValue(jObj, "equipmentAttendanceAvg", "");
                                //应到为0，则显示为0
                                if (Float.parseFloat(JsonUtils.getJsonValue(jObj, "bePresentWorkerAvg", "0")) == 0.0f) {
                                    // The rate is kept as a string, "0" or the fraction, and the
                                    // adapter parses it back with Float.parseFloat when binding.
                                    data.equipmentAttendanceRate = "0";
                                } else {
                                    data.equipmentAttendanceRate = String.valueOf(Float.parseFloat(JsonUtils.getJsonValue(jObj, "equipmentAttendanceAvg", "0")) / Float.parseFloat(JsonUtils.getJsonValue(jObj, "bePresentWorkerAvg", "0")));
                                }
                                list.add(data);
                            }
                            // Passes the same list object and calls notifyDataSetChanged, so every
                            // row is rebound.
                            adapter.upData(list);
                        } else {
                            showToastMsgShort(respMsg);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
    }


    /**
     * 适配器
     */
    class AttendBoardCompanyAdapter extends RecyclerView.Adapter<AttendBoardCompanyAdapter.MyHolder> {
        Context context;
        /**
         * Points at the fragment's list, so the list task's clear and refill changes the adapter's
         * data directly.
         */
        List<AttendBoardTitleData> adapterList;

        AttendBoardCompanyAdapter(Context context, List<AttendBoardTitleData> list) {
            this.context = context;
            this.adapterList = list;
        }

        void upData(List<AttendBoardTitleData> list) {
            this.adapterList = list;
            this.notifyDataSetChanged();


        }

        @Override
        public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.attend_board_company_item, parent, false);
            MyHolder holder = new MyHolder(view);
            return holder;
        }

        @Override
        public void onBindViewHolder(final MyHolder holder, final int position) {
            // Unlike the header, the counts are shown without the "人" suffix. The stored rate
            // string is scaled for display, so "0.9" becomes "90.0%".
            holder.projectName.setText(adapterList.get(position).authRoleName);
            holder.workerCount.setText(adapterList.get(position).bePresentWorkerAvg);
            holder.signCount.setText(adapterList.get(position).equipmentAttendanceAvg);
            holder.progressText.setText(adapterList.get(position).equipmentAttendanceAvg + "人 考勤率" + Float.parseFloat(adapterList.get(position).equipmentAttendanceRate) * 100 + "%");
            holder.attendProgress.setProgressValue(Float.parseFloat(adapterList.get(position).equipmentAttendanceRate));

            holder.question.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //TODO 提示
                }
            });
            // The position is captured when the row is bound. mYear and mMonth belong to the
            // fragment and are read at click time, so the detail screen opens for the month
            // selected at that moment.
            holder.showDetail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, AttendBoardCompanyDetailActivity.class);
                    intent.putExtra("authRoleId", adapterList.get(position).authRoleId);
                    intent.putExtra("mYear", mYear);
                    intent.putExtra("mMonth", mMonth);
                    context.startActivity(intent);
                }
            });
        }

        @Override
        public int getItemCount() {
            // Follows the size of the shared list.
            return adapterList.size();
        }

        /**
         * Looks up each row's child views once, when the row is inflated, so binding only sets
         * values.
         */
        class MyHolder extends RecyclerView.ViewHolder {
            TextView projectName;
            ImageView question;
            LinearLayout showDetail;
            TextView workerCount, signCount;
            ArcProgressView attendProgress;
            TextView progressText;

            public MyHolder(View itemView) {
                super(itemView);
                projectName = (TextView) itemView.findViewById(R.id.projectName);
                question = (ImageView) itemView.findViewById(R.id.question);
                showDetail = (LinearLayout) itemView.findViewById(R.id.showDetail);
                workerCount = (TextView) itemView.findViewById(R.id.workerCount);
                signCount = (TextView) itemView.findViewById(R.id.signCount);
                attendProgress = (ArcProgressView) itemView.findViewById(R.id.attendProgress);
                progressText = (TextView) itemView.findViewById(R.id.progressText);
            }
        }
    }
}
