/*
 * Shows attendance figures for a chosen date. Each load fires two parallel POST requests: one
 * fills the header summary for the current role, and one fills a RecyclerView with one row per
 * sub-unit through the inner adapter. The fields mSignDate and projectStatus are shared state,
 * read by both requests and by every detail or drill-down Intent at the moment it is built. Day
 * and month arrows, or a date picker, change mSignDate and then call loadData again. A move
 * forward is first checked against today, while a move back is applied without any check. While
 * the list request runs, a loading dialog is shown and the date controls are disabled.
 */
package com.miretor.gomeet.activity.group.attendance;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.miretor.gomeet.R;
import com.miretor.gomeet.base.BaseFragment;
import com.miretor.gomeet.dialog.DialogUtils;
import com.miretor.gomeet.global.CodeContants;
import com.miretor.gomeet.utils.AppUtils;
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
 * Shows attendance for one date: a summary of the current role in the header, and one row per
 * subordinate unit below. The date can move back freely but never past today (TimeToday).
 */
public class AttendRecordCompanyFragment extends BaseFragment implements PullToRefreshBase.OnRefreshListener<ExpandableListView>, View.OnClickListener {
    private RecyclerView recyclerView;
    private TextView tvDate;
    public Context context;
    private String mSignDate; // 选择日期
    /**
     * Today as "yyyy-MM-dd"; the date pickers and arrows refresh it from DateUtil.getToday()
     * before each forward check, so a page left open past midnight compares against the new day.
     */
    private String TimeToday;
    private DateToStringUtils mDateToStringUtils;
    /**
     * Inflated once and cached; later onCreateView calls hand back this same view instead of
     * inflating again.
     */
    private View rootView;
    public TextView projectName;
    public TextView showProjectDetail, projectCount, workerCount, signCount,
            signPecent, teamCount, missingSignCount, laterCount, earlyCount;
    private ImageView ivMonthLeft, ivMonthRight, ivDayLeft, ivDayRight;
    /**
     * The one list instance the adapter also holds; the list request clears and refills it in
     * place, so the adapter and the fragment always see the same rows.
     */
    private List<AttendRecordTitleData> list = new ArrayList<>();
    /**
     * Header summary parsed from the title response; the header views are filled straight from the
     * JSON, not from this object.
     */
    private AttendRecordTitleData titleData;
    private AttendRecordCompanyAdapter adapter;
    /**
     * Sent with both requests and forwarded to every activity opened from here; the adapter also
     * hides the drill-down link when it equals "000".
     */
    private String projectStatus = "";

    /**
     * projectStatus given here is saved in onSaveInstanceState, so it survives when the framework
     * recreates the fragment through the no-argument constructor.
     */
    public AttendRecordCompanyFragment(String projectStatus) {
        this.projectStatus = projectStatus;
    }

    public AttendRecordCompanyFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Restores projectStatus after recreation, since the no-argument constructor leaves it at
        // "".
        if (savedInstanceState != null) {
            projectStatus = savedInstanceState.getString("projectStatus");
        }
        // Builds the view and starts the first load only once per fragment instance; on later
        // calls the cached view is reused, and no reload happens here.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fra_attend_record_company, null);
            context = getActivity();
            // When AppUtils.isLvCheng is true, the header's first and second sections are hidden;
            // the adapter applies the same rule to each row.
            if (AppUtils.isLvCheng(getActivity())) {
                rootView.findViewById(R.id.first).setVisibility(View.GONE);
                rootView.findViewById(R.id.second).setVisibility(View.GONE);
            } else {
                rootView.findViewById(R.id.first).setVisibility(View.VISIBLE);
                rootView.findViewById(R.id.second).setVisibility(View.VISIBLE);
            }

            initView(rootView);
            loadData();
        }
        // A view can have only one parent, so the cached view is detached from the container it
        // was last added to before it is returned for re-adding.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Pairs with the restore in onCreateView.
        outState.putString("projectStatus", projectStatus);
    }

    /**
     * Looks up all views and wires the click listeners. It must run before loadData, because both
     * requests write into these views and the list request disables the arrows.
     */
    private void initView(View view) {
        ivMonthLeft = (ImageView) view.findViewById(R.id.btn_tv_sign_in_still_datemonth_left);
        ivMonthRight = (ImageView) view.findViewById(R.id.btn_tv_sign_in_still_datemonth_right);
        ivDayLeft = (ImageView) view.findViewById(R.id.btn_tv_sign_in_still_date_left);
        ivDayRight = (ImageView) view.findViewById(R.id.btn_tv_sign_in_still_date_right);

        // Set per view creation, refreshed before each check and used as the upper bound for date
        // navigation.
        TimeToday = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        mDateToStringUtils = new DateToStringUtils();
        tvDate = (TextView) view.findViewById(R.id.tv_sign_in_still_date);
        // The page opens on today's date.
        mSignDate = TimeToday;
        tvDate.setText(mSignDate);

        ivMonthLeft.setOnClickListener(this);
        ivMonthRight.setOnClickListener(this);
        ivDayLeft.setOnClickListener(this);
        ivDayRight.setOnClickListener(this);
        tvDate.setOnClickListener(this);

        projectName = (TextView) rootView.findViewById(R.id.projectName);
        showProjectDetail = (TextView) rootView.findViewById(R.id.showProjectDetail);

        projectCount = (TextView) rootView.findViewById(R.id.projectCount);
        workerCount = (TextView) rootView.findViewById(R.id.workerCount);
        signCount = (TextView) rootView.findViewById(R.id.signCount);
        signPecent = (TextView) rootView.findViewById(R.id.signPecent);
        teamCount = (TextView) rootView.findViewById(R.id.teamCount);
        missingSignCount = (TextView) rootView.findViewById(R.id.missingSignCount);
        laterCount = (TextView) rootView.findViewById(R.id.laterCount);
        earlyCount = (TextView) rootView.findViewById(R.id.earlyCount);

        showProjectDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), AttendRecordCompanyDetailActivity.class);
                // An empty authRoleId marks the header's own role, while each row passes its own
                // authRoleId; signDate is read at click time, so the shown date is the one sent.
                intent.putExtra("authRoleId", "");
                intent.putExtra("signDate", mSignDate);
                intent.putExtra("projectStatus", projectStatus);
                startActivity(intent);
            }
        });

        rootView.findViewById(R.id.iv_explain).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });


        recyclerView = (RecyclerView) rootView.findViewById(R.id.attendRecyclerView);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        // Given the shared list field, so the rows follow every in-place refill.
        adapter = new AttendRecordCompanyAdapter(getActivity(), list);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Runs the header request and the list request on AsyncTask.THREAD_POOL_EXECUTOR, so they run
     * at the same time instead of one after the other. Each one reads mSignDate when its
     * background step starts, and they may finish in either order.
     */
    public void loadData() {
        // 标题的请求
        new AsyncTask<Void, Void, String>() {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
            }

            @Override
            protected String doInBackground(Void... voids) {
                // Both requests send the same two parameters; only the endpoint differs.
                Map<String, Object> params = new HashMap<>();
                params.put("signDate", mSignDate);
                params.put("projectStatus", projectStatus);
                String url = "groups/authority/queryAttendanceRecordByAuthRoleId/v1";
                // A null result is treated as a network failure in onPostExecute.
                String result = WebOkHttpApi.doPostJson(url, params);
                return result;
            }

            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);
                // A page left meanwhile (its activity gone) has nothing left to fill.
                if (getActivity() == null) {
                    return;
                }
                // Shows a network-error toast and leaves the header as it was.
                if (result == null) {
                    showToastMsgShort("网络异常，请检查网络");
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // The response code comes from the top-level object, while respMsg sits inside
                    // "entry". A missing "entry" or respMsg throws a JSONException, which is only
                    // printed, so the header stays unchanged.
                    int code = JsonUtils.getRespCode(jsonObject, getActivity());

                    jsonObject = jsonObject.getJSONObject("entry");
                    String msg = jsonObject.getString("respMsg");

                    // A code of 1 means success; any other code shows the server's respMsg as a
                    // toast.
                    if (code == 1) {
                        jsonObject = jsonObject.getJSONObject("currentAuthRoleInfo");
                        titleData = new AttendRecordTitleData();

                        titleData.authRoleId = JsonUtils.getJsonValue(jsonObject, "authRoleId", "");
                        titleData.authRoleName = JsonUtils.getJsonValue(jsonObject, "authRoleName", "");
                        titleData.projectTotal = JsonUtils.getJsonValue(jsonObject, "projectTotal", "");
                        titleData.bePresentWorkerTotal = JsonUtils.getJsonValue(jsonObject, "bePresentWorkerTotal", "");
                        titleData.equipmentAttendanceTotal = JsonUtils.getJsonValue(jsonObject, "equipmentAttendanceTotal", "");
                        titleData.equipmentAttendanceRate = JsonUtils.getJsonValue(jsonObject, "equipmentAttendanceRate", "");
                        titleData.teamSelfReportingTotal = JsonUtils.getJsonValue(jsonObject, "teamSelfReportingTotal", "");
                        titleData.missingCardTotal = JsonUtils.getJsonValue(jsonObject, "missingCardTotal", "");
                        titleData.arriveLateTotal = JsonUtils.getJsonValue(jsonObject, "arriveLateTotal", "");
                        titleData.leaveEarlyTotal = JsonUtils.getJsonValue(jsonObject, "leaveEarlyTotal", "");

                        projectName.setText(JsonUtils.getJsonValue(jsonObject, "authRoleName", ""));
                        projectCount.setText(JsonUtils.getJsonValue(jsonObject, "projectTotal", ""));
                        workerCount.setText(JsonUtils.getJsonValue(jsonObject, "bePresentWorkerTotal", "") + "人");
                        signCount.setText(JsonUtils.getJsonValue(jsonObject, "equipmentAttendanceTotal", "") + "人");
                        // The rate is a fraction that is scaled to a percentage, with a missing
                        // value read as "0". For example, "0.5" becomes 0.5f * 100 = 50.0, shown
                        // as "50.0%", and a missing value gives "0.0%".
                        signPecent.setText(Float.parseFloat(JsonUtils.getJsonValue(jsonObject, "equipmentAttendanceRate", "0")) * 100 + "%");
                        // The unit suffix comes from the context captured in onCreateView.
                        teamCount.setText(JsonUtils.getJsonValue(jsonObject, "teamSelfReportingTotal", "") + context.getResources().getString(R.string.unit));
                        missingSignCount.setText(JsonUtils.getJsonValue(jsonObject, "missingCardTotal", "") + "人");
                        laterCount.setText(JsonUtils.getJsonValue(jsonObject, "arriveLateTotal", "") + "人");
                        earlyCount.setText(JsonUtils.getJsonValue(jsonObject, "leaveEarlyTotal", "") + "人");

                    } else {
                        showToastMsgShort(msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

        // The list request. Only this task shows the loading dialog and locks the date controls,
        // so date changes cannot start a new load while a list load is still running.
        new AsyncTask<Void, Void, String>() {
            private MyLoadingDialog mDialog;

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                // The dialog is created on the UI thread before the background step and is kept in
                // this task, so this same instance is dismissed later.
                mDialog = new MyLoadingDialog(getActivity());
                mDialog.setTitle("请稍等");
                mDialog.setMessage("刷新数据");
                mDialog.show();

                // Clicks on the arrows and the date text are blocked until this request's
                // onPostExecute runs.
                ivMonthLeft.setClickable(false);
                ivMonthRight.setClickable(false);
                ivDayLeft.setClickable(false);
                ivDayRight.setClickable(false);
                tvDate.setClickable(false);
            }

            @Override
            protected String doInBackground(Void... voids) {
                Map<String, Object> params = new HashMap<>();
                params.put("signDate", mSignDate);
                params.put("projectStatus", projectStatus);
                String url = "groups/authority/querySonAttendanceRecordList/v1";
                String result = WebOkHttpApi.doPostJson(url, params);
                return result;
            }

            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);
                // A page left meanwhile (its activity gone) has lost the dialog's window.
                if (getActivity() == null) {
                    return;
                }

                // The controls are unlocked before the result is checked, so the network-failure,
                // error-code and JSON-exception paths all restore them too.
                ivMonthLeft.setClickable(true);
                ivMonthRight.setClickable(true);
                ivDayLeft.setClickable(true);
                ivDayRight.setClickable(true);
                tvDate.setClickable(true);

                // On a network failure, the previous rows stay on screen.
                if (result == null) {
                    showToastMsgShort("网络异常，请检查网络");
                    mDialog.dismiss();
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int code = JsonUtils.getRespCode(jsonObject, getActivity());

                    jsonObject = jsonObject.getJSONObject("entry");
                    String msg = jsonObject.getString("respMsg");

                    // Old rows are cleared only after a successful code. An empty "result" array
                    // leaves the list empty and shows no rows.
                    if (code == 1) {
                        list.clear();
                        JSONArray jsonArray = jsonObject.getJSONArray("result");
                        int len = jsonArray.length();
                        for (int i = 0; i < len; i++) {
                            JSONObject data = jsonArray.getJSONObject(i);
                            AttendRecordTitleData attendRecordTitleData = new AttendRecordTitleData();

                            attendRecordTitleData.authRoleId = JsonUtils.getJsonValue(data, "authRoleId", "");
                            attendRecordTitleData.authRoleName = JsonUtils.getJsonValue(data, "authRoleName", "");
                            attendRecordTitleData.projectTotal = JsonUtils.getJsonValue(data, "projectTotal", "");
                            attendRecordTitleData.bePresentWorkerTotal = JsonUtils.getJsonValue(data, "bePresentWorkerTotal", "");
                            attendRecordTitleData.equipmentAttendanceTotal = JsonUtils.getJsonValue(data, "equipmentAttendanceTotal", "");
                            attendRecordTitleData.equipmentAttendanceRate = JsonUtils.getJsonValue(data, "equipmentAttendanceRate", "");
                            attendRecordTitleData.teamSelfReportingTotal = JsonUtils.getJsonValue(data, "teamSelfReportingTotal", "");
                            attendRecordTitleData.missingCardTotal = JsonUtils.getJsonValue(data, "missingCardTotal", "");
                            attendRecordTitleData.arriveLateTotal = JsonUtils.getJsonValue(data, "arriveLateTotal", "");
                            attendRecordTitleData.leaveEarlyTotal = JsonUtils.getJsonValue(data, "leaveEarlyTotal", "");
                            // A missing flag reads as false, and the row's drill-down then only
                            // shows a toast.
                            attendRecordTitleData.reincarnation = JsonUtils.getBooleanValue(data, "reincarnation", false);
                            list.add(attendRecordTitleData);
                        }
                        // Since list is already the adapter's list, this mainly forces a full
                        // redraw.
                        adapter.upData(list);
                    } else {
                        showToastMsgShort(msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Reached after a success, after an error code, or after a caught JSONException;
                // on those paths the dialog is dismissed here.
                mDialog.dismiss();
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Lets the user pick any date. The picked date is applied and loaded only when comparing it
     * with a freshly read today does not return CodeContants.DATE_COMPARE_REVESE; otherwise a
     * toast is shown and mSignDate stays as it was.
     */
    private void showDatePicker() {
        DialogUtils.showDatePicker(getActivity(), new DialogUtils.DatePickerDialogResultListener() {
            @Override
            public void doResult(String result) {
                TimeToday = DateUtil.getToday();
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
    public void onRefresh(PullToRefreshBase<ExpandableListView> refreshView) {
        loadData();
    }

    @Override
    public void onClick(View v) {
        // Today is refreshed on every click, so the forward checks below use the current date.
        TimeToday = DateUtil.getToday();
        switch (v.getId()) {
            // Moves back one month with no lower bound, then reloads.
            case R.id.btn_tv_sign_in_still_datemonth_left:
                mSignDate = mDateToStringUtils.getReformMonthToString(mSignDate);
                tvDate.setText(mSignDate);
                loadData();
                break;
            case R.id.btn_tv_sign_in_still_datemonth_right:
                // The next month's date is computed and checked against today first. Only if
                // allowed is it computed again and applied; otherwise a toast is shown and nothing
                // changes.
                if (DateToStringUtils.compareDateStr(mDateToStringUtils.getNextMonthToString(mSignDate), TimeToday) != CodeContants.DATE_COMPARE_REVESE) {
                    mSignDate = mDateToStringUtils.getNextMonthToString(mSignDate);
                    tvDate.setText(mSignDate);
                    loadData();
                } else {
                    showToastMsgShort("选择日期不能大于当天日期");
                }
                break;
            // Moves back one day without any check, then reloads.
            case R.id.btn_tv_sign_in_still_date_left:
                mSignDate = mDateToStringUtils.getYesterdayToString(mSignDate);
                tvDate.setText(mSignDate);
                loadData();
                break;
            case R.id.btn_tv_sign_in_still_date_right:
                // The same guard as the month step, using the next day.
                if (DateToStringUtils.compareDateStr(mDateToStringUtils.getTomorrowToString(mSignDate), TimeToday) != CodeContants.DATE_COMPARE_REVESE) {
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
     * Binds one sub-unit per row. Each row opens the detail page, and it can also open another
     * AttendRecordCompanyActivity one level down.
     */
    class AttendRecordCompanyAdapter extends RecyclerView.Adapter<AttendRecordCompanyAdapter.MyHolder> {
        Context context;
        List<AttendRecordTitleData> adapterList;

        AttendRecordCompanyAdapter(Context context, List<AttendRecordTitleData> adapterList) {
            this.context = context;
            this.adapterList = adapterList;
        }

        /**
         * Swaps in the given list and redraws every row. The fragment passes its own list, so the
         * reference stays the same.
         */
        void upData(List<AttendRecordTitleData> adapterList) {
            this.adapterList = adapterList;
            notifyDataSetChanged();
        }

        @Override
        public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.attend_record_company_item, parent, false);
            return new MyHolder(view);
        }

        @Override
        public void onBindViewHolder(MyHolder holder, final int position) {
            // The same isLvCheng rule as the header, applied again on every bind because holders
            // are reused.
            if (AppUtils.isLvCheng(getActivity())) {
                holder.first.setVisibility(View.GONE);
                holder.second.setVisibility(View.GONE);
            } else {
                holder.first.setVisibility(View.VISIBLE);
                holder.second.setVisibility(View.VISIBLE);
            }
            holder.projectName.setText(adapterList.get(position).authRoleName);
            holder.projectCount.setText(adapterList.get(position).projectTotal);
            holder.workerCount.setText(adapterList.get(position).bePresentWorkerTotal + "人");
            holder.signCount.setText(adapterList.get(position).equipmentAttendanceTotal + "人");
            // An empty rate string is read as "0", giving "0.0%"; "0.5" gives 50.0 and is shown as
            // "50.0%".
            holder.signPecent.setText(Float.parseFloat(TextUtils.isEmpty(adapterList.get(position).equipmentAttendanceRate) ? "0" : adapterList.get(position).equipmentAttendanceRate) * 100 + "%");
            holder.teamCount.setText(adapterList.get(position).teamSelfReportingTotal + getResources().getString(R.string.unit));
            holder.missingSignCount.setText(adapterList.get(position).missingCardTotal + "人");
            holder.laterCount.setText(adapterList.get(position).arriveLateTotal + "人");
            holder.earlyCount.setText(adapterList.get(position).leaveEarlyTotal + "人");

            // Listeners are set again on every bind so that a reused holder points at its current
            // row. The position used is the one captured at bind time.
            holder.showProjectDetail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, AttendRecordCompanyDetailActivity.class);
                    intent.putExtra("authRoleId", adapterList.get(position).authRoleId);
                    intent.putExtra("signDate", mSignDate);
                    intent.putExtra("projectStatus", projectStatus);
                    context.startActivity(intent);
                }
            });

            // The drill-down link is shown unless projectStatus is "000". Setting both branches
            // keeps reused holders correct.
            if (!projectStatus.equals("000")) {
                holder.showNext.setVisibility(View.VISIBLE);
            } else {
                holder.showNext.setVisibility(View.GONE);
            }
            holder.showNext.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the next level only when the row's reincarnation flag is true. The new
                    // screen gets the row's authRoleId together with the current date and
                    // projectStatus.
                    if (adapterList.get(position).reincarnation) {
                        Intent intent = new Intent(context, AttendRecordCompanyActivity.class);
                        intent.putExtra("authRoleId", adapterList.get(position).authRoleId);
                        intent.putExtra("signDate", mSignDate);
                        intent.putExtra("projectStatus", projectStatus);
                        context.startActivity(intent);
                    } else {
                        showToastMsgShort("无下级分部");
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return adapterList.size();
        }

        /**
         * Caches the row views once per holder so binding does not search the layout again.
         */
        class MyHolder extends RecyclerView.ViewHolder {
            TextView projectName;
            TextView showProjectDetail;
            TextView projectCount;
            TextView workerCount;
            TextView signCount;
            TextView signPecent;
            TextView teamCount;
            TextView missingSignCount;
            TextView laterCount;
            TextView earlyCount;
            TextView showNext;
            LinearLayout first;
            LinearLayout second;

            public MyHolder(View itemView) {
                super(itemView);
                projectName = (TextView) itemView.findViewById(R.id.projectName);
                showProjectDetail = (TextView) itemView.findViewById(R.id.showProjectDetail);
                showNext = (TextView) itemView.findViewById(R.id.showNext);
                projectCount = (TextView) itemView.findViewById(R.id.projectCount);
                workerCount = (TextView) itemView.findViewById(R.id.workerCount);
                signCount = (TextView) itemView.findViewById(R.id.signCount);
                signPecent = (TextView) itemView.findViewById(R.id.signPecent);
                teamCount = (TextView) itemView.findViewById(R.id.teamCount);
                missingSignCount = (TextView) itemView.findViewById(R.id.missingSignCount);
                laterCount = (TextView) itemView.findViewById(R.id.laterCount);
                earlyCount = (TextView) itemView.findViewById(R.id.earlyCount);
                first = (LinearLayout) itemView.findViewById(R.id.first);
                second = (LinearLayout) itemView.findViewById(R.id.second);
            }
        }
    }
}
