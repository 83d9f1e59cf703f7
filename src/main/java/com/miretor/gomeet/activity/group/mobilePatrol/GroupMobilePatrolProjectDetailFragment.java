/*
 * Shows one page of daily patrol statistics for a project, either per patrol position or per
 * patrol person, depending on pageType. The user steps the query date by day or month or picks
 * one, and forward moves are refused past yesterday. Every accepted change, and every resume,
 * calls loadData. loadData posts the date, role and project to one of two endpoints on a
 * background thread, rebuilds the shared list from the JSON result and refreshes the adapter.
 * Tapping a row's name opens the matching record screen with the same filters.
 */
package com.miretor.gomeet.activity.group.mobilePatrol;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.miretor.gomeet.R;
import com.miretor.gomeet.base.BaseFragment;
import com.miretor.gomeet.dialog.TimePickerUtil;
import com.miretor.gomeet.global.CodeContants;
import com.miretor.gomeet.utils.DateToStringUtils;
import com.miretor.gomeet.utils.DrawCorner;
import com.miretor.gomeet.utils.JsonUtils;
import com.miretor.gomeet.utils.WebOkHttpApi;
import com.miretor.gomeet.view.MyLoadingDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import com.miretor.gomeet.utils.DateUtil;

public class GroupMobilePatrolProjectDetailFragment extends BaseFragment {
    /**
     * Holds one row of the list; on the position page, personId and contractName hold the
     * position's id and name instead. The counts and percent stay strings and default to "0".
     */
    class MobilePatrolData {
        public String contractName;
        public String personId;
        public String totalPatrolCount = "0";
        public String realityPatrolCount = "0";
        public String exceptionPatrolCount = "0";
        public String percent = "0";
    }

    public View rootView;
    public RecyclerView recyclerView;
    public GroupMobilePatrolListAdapter adapter;
    /**
     * The adapter receives this same list instance, so clearing or filling it here changes what
     * the adapter shows once it is notified.
     */
    public List<MobilePatrolData> list = new ArrayList<>();
    public Context context;

    public TextView chooseDate;
    public String TimeLastDay;
    /**
     * Used only to work out yesterday when the view is built.
     */
    public Calendar queryCalendar;

    public DateToStringUtils dateToStringUtils = new DateToStringUtils();

    /**
     * "0" selects the position page and any other value the person page; this choice decides the
     * request path, the parsed keys and the screen opened on click.
     */
    public String pageType = "0";
    public String dataRoleId;
    public String projectId;
    /**
     * The day currently shown and queried; the navigation buttons and the picker change it, and it
     * is saved to and restored from the instance state.
     */
    public String queryDate;

    /**
     * The activity builds each page with this constructor; the framework calls the no-argument one
     * when it recreates the fragment, and the fields then come from the saved state in
     * onCreateView.
     */
    public GroupMobilePatrolProjectDetailFragment(String pageType, String dataRoleId, String projectId, String queryDate) {
        this.pageType = pageType;
        this.dataRoleId = dataRoleId;
        this.projectId = projectId;
        this.queryDate = queryDate;
    }

    public GroupMobilePatrolProjectDetailFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Restores the values lost when the fragment is recreated without its arguments; on a
        // first creation the bundle is null and the constructor's values stand.
        if (savedInstanceState != null) {
            pageType = savedInstanceState.getString("pageType");
            dataRoleId = savedInstanceState.getString("dataRoleId");
            projectId = savedInstanceState.getString("projectId");
            queryDate = savedInstanceState.getString("queryDate");
        }
        rootView = inflater.inflate(
                R.layout.fragment_group_mobile_patrol_project_detail, container, false);
        context = getActivity();
        initView();
        return rootView;
    }

    public void initView() {
        //  设置最大日期为昨天
        queryCalendar = Calendar.getInstance();
        // TimeLastDay is yesterday as "yyyy-MM-dd" and caps forward navigation. It is computed
        // here and again before each check.
        queryCalendar.add(Calendar.DAY_OF_MONTH, -1);
        Date date = queryCalendar.getTime();
        TimeLastDay = new SimpleDateFormat("yyyy-MM-dd").format(date);
        chooseDate = rootView.findViewById(R.id.chooseDate);
        chooseDate.setText(queryDate);

        recyclerView = rootView.findViewById(R.id.recyclerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

        // The adapter starts out sharing the list, which is still empty; rows appear after
        // loadData.
        adapter = new GroupMobilePatrolListAdapter(list);
        recyclerView.setAdapter(adapter);

        rootView.findViewById(R.id.lastMonth).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The lastMonth and lastDay handlers apply their step without comparing it to
                // TimeLastDay, unlike the picker, nextDay and nextMonth handlers.
                queryDate = dateToStringUtils.getReformMonthToString(queryDate);
                chooseDate.setText(queryDate);
                loadData();
            }
        });
        rootView.findViewById(R.id.lastDay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                queryDate = dateToStringUtils.getYesterdayToString(queryDate);
                chooseDate.setText(queryDate);
                loadData();
            }
        });
        rootView.findViewById(R.id.chooseDate).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The picker opens at the current queryDate; its result is applied only after the
                // cap check, and a refused choice leaves queryDate and the list as they were.
                TimePickerUtil.showYearMonthDay(context, queryDate, new TimePickerUtil.DatePickerDialogResultListener() {
                    @Override
                    public void doResult(String time) {
                        // Because the cap is recomputed from the current day, it follows the clock
                        // at the moment of the choice, not the moment the view was built.
                        TimeLastDay = dateToStringUtils.getYesterdayToString(DateUtil.getToday());
                        // 比较日期
                        int compareResult = DateToStringUtils.compareDateStr(time, TimeLastDay);
                        // 不能大于 昨日
                        if (compareResult != CodeContants.DATE_COMPARE_REVESE) {
                            queryDate = time;
                            chooseDate.setText(queryDate);
                            loadData();
                        } else {
                            showToastMsgShort("选择日期不能大于最大日期");
                        }
                    }
                });
            }
        });
        rootView.findViewById(R.id.nextDay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The candidate next day is checked first and computed again for the assignment,
                // so a refused step leaves queryDate unchanged; when queryDate already equals the
                // cap, its next day lies past it and only the toast appears.
                TimeLastDay = dateToStringUtils.getYesterdayToString(DateUtil.getToday());
                // 比较日期
                int compareResult = DateToStringUtils.compareDateStr(dateToStringUtils.getTomorrowToString(queryDate), TimeLastDay);
                // 不能大于 昨日
                if (compareResult != CodeContants.DATE_COMPARE_REVESE) {
                    queryDate = dateToStringUtils.getTomorrowToString(queryDate);
                    chooseDate.setText(queryDate);
                    loadData();
                } else {
                    showToastMsgShort("选择日期不能大于最大日期");
                }
            }
        });
        rootView.findViewById(R.id.nextMonth).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Runs the same check as the next-day button, but for the date one month on; a
                // month step that would pass yesterday is refused as a whole rather than clamped
                // to yesterday.
                TimeLastDay = dateToStringUtils.getYesterdayToString(DateUtil.getToday());
                // 比较日期
                int compareResult = DateToStringUtils.compareDateStr(dateToStringUtils.getNextMonthToString(queryDate), TimeLastDay);
                // 不能大于 昨日
                if (compareResult != CodeContants.DATE_COMPARE_REVESE) {
                    queryDate = dateToStringUtils.getNextMonthToString(queryDate);
                    chooseDate.setText(queryDate);
                    loadData();
                } else {
                    showToastMsgShort("选择日期不能大于最大日期");
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Loading here fills the list on first display and refreshes it whenever the fragment
        // returns to the foreground, for example after coming back from a record screen.
        loadData();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // These keys must match the ones read back in onCreateView.
        outState.putString("pageType", pageType);
        outState.putString("dataRoleId", dataRoleId);
        outState.putString("projectId", projectId);
        outState.putString("queryDate", queryDate);
    }

    public void loadData() {
        // Each call starts a new task: the dialog is shown on the UI thread, the request runs in
        // doInBackground, and parsing and list updates happen back on the UI thread in
        // onPostExecute.
        new AsyncTask<Void, Void, String>() {
            private MyLoadingDialog mDialog;

            @Override
            protected void onPreExecute() {
                mDialog = new MyLoadingDialog(context);
                mDialog.setTitle("请稍等");
                mDialog.setMessage("刷新数据");
                mDialog.show();
                super.onPreExecute();
            }

            @Override
            protected String doInBackground(Void... params) {
                // The fields are read when the background work runs, so the request uses whatever
                // queryDate holds at that point.
                Map<String, Object> map = new HashMap<>();
                map.put("date", queryDate);
                map.put("dataRoleId", dataRoleId);
                map.put("projectId", projectId);
                String markPlate = "";

                if (pageType.equals("0")) {
                    markPlate = "groups/smartSite/patrol/queryProjectPatrolPosition/v1";
                } else {
                    markPlate = "groups/smartSite/patrol/queryProjectPatrolPerson/v1";
                }

                // Returns the raw response text; onPostExecute treats a null result as a network
                // failure.
                return WebOkHttpApi.doPostJson(markPlate, map);
            }

            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);
                mDialog.dismiss();
                // The list is emptied before any check, so a network error, a failed response code
                // or a parse error each leave an empty list on screen.
                list.clear();
                if (result == null) {
                    showToastMsgShort("网络异常，请检查网络");
                } else {
                    try {
                        JSONObject json = new JSONObject(result);
                        int respCode = JsonUtils.getRespCode(json, context);
                        // entry is read before the response code is tested because the error
                        // message also lives in it; if entry is missing, the JSONException is
                        // caught below and the list stays empty.
                        JSONObject entry = json.getJSONObject("entry");
                        if (respCode == 1) {
                            JSONArray result1 = JsonUtils.getJSONArray(entry, "result");
                            // A missing or empty result array leaves the list empty and shows no
                            // message.
                            if (result1 != null && result1.length() > 0) {
                                for (int i = 0; i < result1.length(); i++) {
                                    JSONObject resultObj = result1.getJSONObject(i);
                                    MobilePatrolData data = new MobilePatrolData();
                                    if (pageType.equals("0")) {
                                        // On the position page, the position's id and name go into
                                        // personId and contractName, so the adapter and click
                                        // handler can treat both pages alike.
                                        data.personId = JsonUtils.getJsonValue(resultObj, "positionId", "");
                                        data.contractName = JsonUtils.getJsonValue(resultObj, "positionName", "");
                                    } else {
                                        data.personId = JsonUtils.getJsonValue(resultObj, "personId", "");
                                        data.contractName = JsonUtils.getJsonValue(resultObj, "contractName", "");
                                    }
                                    data.totalPatrolCount = JsonUtils.getJsonValue(resultObj, "totalPatrolCount", "0");
                                    data.realityPatrolCount = JsonUtils.getJsonValue(resultObj, "realityPatrolCount", "0");
                                    data.exceptionPatrolCount = JsonUtils.getJsonValue(resultObj, "exceptionPatrolCount", "0");
                                    data.percent = JsonUtils.getJsonValue(resultObj, "percent", "0");

                                    list.add(data);
                                }
                            }
                        } else {
                            showToastMsgShort(entry.getString("respMsg"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                // This runs whichever path was taken above: it hands the same list back to the
                // adapter and redraws every row.
                adapter.upData(list);
            }
        }.execute();
    }

    /**
     * Binds the shared list to cards showing the name, the expected, actual and abnormal patrol
     * counts, and the rate.
     */
    public class GroupMobilePatrolListAdapter extends RecyclerView.Adapter<GroupMobilePatrolListAdapter.MyHolder> {
        public List<MobilePatrolData> dataList;

        public GroupMobilePatrolListAdapter(List<MobilePatrolData> list) {
            this.dataList = list;
        }

        public void upData(List<MobilePatrolData> list) {
            this.dataList = list;
            notifyDataSetChanged();
        }

        @Override
        public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v;
            v = LayoutInflater.from(parent.getContext()).inflate(R.layout.group_mobile_patrol_project_list_item, parent, false);
            return new MyHolder(v);
        }

        @Override
        public void onBindViewHolder(MyHolder holder, final int position) {
            // The rounded white background is rebuilt on every bind.
            holder.item.setBackground(DrawCorner.drawCorner(20, getResources().getColor(R.color.white)));
            holder.projectName.setText(dataList.get(position).contractName);
            holder.totalPatrolCount.setText("应巡更次数：" + dataList.get(position).totalPatrolCount);
            // percent is shown as received with a % sign appended, so a value of 85 displays as
            // 85%.
            holder.percentPatrol.setText("巡更率：" + dataList.get(position).percent + "%");
            holder.realityPatrolCount.setText("实际巡更次数：" + dataList.get(position).realityPatrolCount);
            holder.exceptionPatrolCount.setText("巡更异常次数：" + dataList.get(position).exceptionPatrolCount);

            // Only the name text is clickable; the listener uses the position captured at bind
            // time and reads pageType, projectId and queryDate when the click happens.
            holder.projectName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (pageType.equals("0")) {
                        // The position page sends the row id as positionId and the person page
                        // sends it as personId; both also send it as id, with the name as name.
                        Intent intent = new Intent(context, GroupMobilePatrolRecordPositionActivity.class);
                        intent.putExtra("pageType", pageType);
                        intent.putExtra("projectId", projectId);
                        intent.putExtra("positionId", dataList.get(position).personId);
                        intent.putExtra("dataRoleId", dataRoleId);
                        intent.putExtra("queryDate", queryDate);
                        intent.putExtra("id", dataList.get(position).personId);
                        intent.putExtra("name", dataList.get(position).contractName);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(context, GroupMobilePatrolRecordPersonActivity.class);
                        intent.putExtra("pageType", pageType);
                        intent.putExtra("projectId", projectId);
                        intent.putExtra("personId", dataList.get(position).personId);
                        intent.putExtra("dataRoleId", dataRoleId);
                        intent.putExtra("queryDate", queryDate);
                        intent.putExtra("id", dataList.get(position).personId);
                        intent.putExtra("name", dataList.get(position).contractName);
                        startActivity(intent);
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            // A null list shows no rows instead of failing.
            return dataList == null ? 0 : dataList.size();
        }

        public class MyHolder extends RecyclerView.ViewHolder {
            public LinearLayout item;
            public TextView projectName;
            public TextView totalPatrolCount;
            public TextView percentPatrol;
            public TextView realityPatrolCount;
            public TextView exceptionPatrolCount;

            public MyHolder(View v) {
                super(v);
                item = v.findViewById(R.id.item);
                projectName = v.findViewById(R.id.projectName);
                totalPatrolCount = v.findViewById(R.id.totalPatrolCount);
                percentPatrol = v.findViewById(R.id.percentPatrol);
                realityPatrolCount = v.findViewById(R.id.realityPatrolCount);
                exceptionPatrolCount = v.findViewById(R.id.exceptionPatrolCount);
            }
        }
    }
}
