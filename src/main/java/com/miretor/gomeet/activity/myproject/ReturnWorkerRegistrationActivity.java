/*
 * Shows the list of workers registered as returning for one project, fetched from the server, and
 * lets the user narrow it by a name search plus drawer filters for arrival status, job type, area
 * and an expected-return date range. loadData fills the shared list and gathers the distinct job
 * types offered as filter choices. The drawer buttons, the date pickers and onActivityResult only
 * record filter state in fields. dealWithData later applies that state to build processedList and
 * hands the adapter either that list or the full one. Tapping a row sets canFreash, so onResume
 * clears every filter and reloads after the detail screen closes.
 */
package com.miretor.gomeet.activity.myproject;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.miretor.gomeet.R;
import com.miretor.gomeet.activity.group.application.MultipleChoiceActivity;
import com.miretor.gomeet.activity.mine.ChoiceProviceActivity;
import com.miretor.gomeet.activity.myproject.approve.WaitingReworkerInformationActivity;
import com.miretor.gomeet.activity.myproject.wages.ReturnWorkerDatailActivity;
import com.miretor.gomeet.base.BaseActivity;
import com.miretor.gomeet.dialog.DialogUtils;
import com.miretor.gomeet.domain.User;
import com.miretor.gomeet.global.ChangeUrl;
import com.miretor.gomeet.global.CodeContants;
import com.miretor.gomeet.utils.AppUtils;
import com.miretor.gomeet.utils.DateToStringUtils;
import com.miretor.gomeet.utils.JsonUtils;
import com.miretor.gomeet.utils.WebOkHttpApi;
import com.miretor.gomeet.view.MyLoadingDialog;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own SearchView listener: submitting a query sets searchName and re-filters, and
 * clearing the query text drops the name filter.
 */
public class ReturnWorkerRegistrationActivity extends BaseActivity implements SearchView.OnQueryTextListener {

    /**
     * Every record from the last successful load. It is filled in place by loadData and only read
     * by dealWithData, so it stays the unfiltered source for every filter pass.
     */
    public List<ReturnWorkerDataModel> list = new ArrayList<>();
    /**
     * Output of the latest filter pass. dealWithData clears and rebuilds it each time, and the
     * adapter may hold this same list object after upDate.
     */
    public List<ReturnWorkerDataModel> processedList = new ArrayList<>();

    public ReturnWorkerListAdapter adapter;
    public RecyclerView recyclerView;
    public SearchView searchView;

    public TextView sortText, choosedWorkerType, choosedProvice, choosedEarliestTime, choosedLastestTime;
    public ImageView sortImage;
    public Button unReturnWorker, returnWorker, chooseWorkerType,
            chooseProvice, chooseEarliestTime, chooseLastestTime;
    public DrawerLayout mDrawerLayout;
    public LinearLayout mDrawerList;

    /**
     * Millisecond bounds on a record's dutyTime, taken from a picked yyyy-MM-dd date parsed in the
     * default time zone, which gives midnight of that day. A value of 0 means no bound is set.
     */
    public long earliestTime = 0, lastestTime = 0;
    public String projectId = "", searchName = "";
    /**
     * Three states of the arrival filter. Only ISRETURN and UNRETURN filter anything; NOCHOOSE
     * falls to the default branch in dealWithData.
     */
    public final int NOCHOOSE = 0, ISRETURN = 1, UNRETURN = 2;
    public int isReturn = NOCHOOSE;
    /**
     * filterWorkerType holds the distinct non-empty job types from the last load and is offered as
     * the choices. filteredWorkerType holds the subset the user picked; empty means no job-type
     * filter.
     */
    public List<String> filterWorkerType = new ArrayList<>(), filteredWorkerType = new ArrayList<>();
    /**
     * Holds the areaCode returned by the area picker, not a display name. dealWithData compares it
     * for exact equality with each record's currentLocation, and an empty value turns the filter
     * off.
     */
    public String provice = "";
    /**
     * Set when a list row opens the detail screen, so the next onResume resets all filters and
     * reloads data that may have changed there.
     */
    public boolean canFreash = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_return_worker_registration);
        // The project id is needed by both the server query in loadData and the QR link built
        // below.
        projectId = getIntent().getStringExtra("projectId");
        findViewById(R.id.left_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.right_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ReturnWorkerRegistrationActivity.this, WaitingReworkerInformationActivity.class);
                // The QR link carries the current user's subcontractor id as userId, along with
                // the project and role.
                String memberId = User.getInstance().getSubcontractorid();
                String roleId;
                // Role "8" is sent as role "2" in the link. Any other role id is passed through
                // unchanged.
                if (User.getInstance().getRoleId().equals("8")) {
                    roleId = "2";
                } else {
                    roleId = User.getInstance().getRoleId();
                }
                // Built from the configured server base so it follows ChangeUrl's current host. It
                // is used only when AppUtils.isIWorker is false; otherwise a fixed address with
                // the same query is used.
                String url = ChangeUrl.INSTANCE.getHttpsServer() + "/gomeetwork/public/?projectId=" + projectId + "&userId=" + memberId + "&oemType=41&roleId=" + roleId;
                intent.putExtra("QRcode", AppUtils.isIWorker(ReturnWorkerRegistrationActivity.this) ? "https://app.example/authentication/?projectId=" + projectId + "&userId=" + memberId + "&oemType=41&roleId=" + roleId : url);
                intent.putExtra("projectName", getIntent().getStringExtra("projectName"));
                startActivity(intent);
            }
        });


        mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        mDrawerList = (LinearLayout) findViewById(R.id.right_drawer);
        // Starts with the filter drawer closed, so the sort button below always opens it on the
        // first tap.
        if (mDrawerLayout.isDrawerOpen(mDrawerList)) {
            mDrawerLayout.closeDrawer(mDrawerList);
        }
        findViewById(R.id.sort).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!mDrawerLayout.isDrawerOpen(mDrawerList)) {
                    mDrawerLayout.openDrawer(mDrawerList);
                } else {
                    mDrawerLayout.closeDrawer(mDrawerList);
                }
            }
        });
        searchView = findViewById(R.id.searchView);
        // The SearchView's inner text field has no public R id, so its platform id is looked up by
        // name at runtime to restyle the hint and query text.
        int id = searchView.getContext().getResources().getIdentifier("android:id/search_src_text", null, null);
        TextView textView = searchView.findViewById(id);
        //Used to center the text vertically
        LinearLayout.LayoutParams params1 = (LinearLayout.LayoutParams) textView.getLayoutParams();
        params1.gravity = Gravity.CENTER_VERTICAL;
        textView.setLayoutParams(params1);
        //Used to adjust text size
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        textView.setHintTextColor(Color.parseColor("#7B7B7B"));
        searchView.setOnQueryTextListener(this);

        sortText = (TextView) findViewById(R.id.sortText);
        sortImage = (ImageView) findViewById(R.id.sortImage);
        unReturnWorker = (Button) findViewById(R.id.managerWorker);
        returnWorker = (Button) findViewById(R.id.notManagerWorker);
        chooseWorkerType = (Button) findViewById(R.id.chooseWorkerType);
        choosedWorkerType = (TextView) findViewById(R.id.choosedWorkerType);
        chooseProvice = (Button) findViewById(R.id.chooseHomeTown);
        choosedProvice = (TextView) findViewById(R.id.choosedHomeTown);
        chooseEarliestTime = (Button) findViewById(R.id.chooseEarliestTime);
        choosedEarliestTime = (TextView) findViewById(R.id.choosedEarliestTime);
        chooseLastestTime = (Button) findViewById(R.id.chooseLastestTime);
        choosedLastestTime = (TextView) findViewById(R.id.choosedLastestTime);

        // Arrival filter buttons act as a pair with a toggle: tapping the unselected one selects
        // it and clears the other, and tapping the selected one again goes back to NOCHOOSE. Only
        // state and backgrounds change here; the list is filtered when the confirm button runs
        // dealWithData.
        unReturnWorker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // From NOCHOOSE or ISRETURN this selects "not returned". For example, with
                // ISRETURN active, one tap switches both backgrounds and sets UNRETURN.
                if (isReturn == NOCHOOSE || isReturn == ISRETURN) {
                    unReturnWorker.setBackground(getResources().getDrawable(R.drawable.button_background_chooseitem));
                    returnWorker.setBackground(getResources().getDrawable(R.drawable.button_background_item));
                    isReturn = UNRETURN;
                } else if (isReturn == UNRETURN) {
                    unReturnWorker.setBackground(getResources().getDrawable(R.drawable.button_background_item));
                    isReturn = NOCHOOSE;
                }

            }
        });
        returnWorker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Mirror of the other button: it selects ISRETURN from either of the other states,
                // and from ISRETURN it drops back to NOCHOOSE.
                if (isReturn == NOCHOOSE || isReturn == UNRETURN) {
                    unReturnWorker.setBackground(getResources().getDrawable(R.drawable.button_background_item));
                    returnWorker.setBackground(getResources().getDrawable(R.drawable.button_background_chooseitem));
                    isReturn = ISRETURN;
                } else if (isReturn == ISRETURN) {
                    returnWorker.setBackground(getResources().getDrawable(R.drawable.button_background_item));
                    isReturn = NOCHOOSE;
                }
            }
        });
        chooseWorkerType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Job types only exist after a load that returned at least one record with a
                // non-empty jobType, so until then the picker is not opened.
                if (filterWorkerType.isEmpty()) {
                    showToastMsgShort("无可筛选工种");
                    return;
                }
                Intent intent = new Intent(ReturnWorkerRegistrationActivity.this, MultipleChoiceActivity.class);
                intent.putExtra("title", "选择工种");
                // Both the full choice list and the current selection are sent. The picked list
                // comes back in onActivityResult under request code 17.
                intent.putExtra("list", (Serializable) filterWorkerType);
                intent.putExtra("returnList", (Serializable) filteredWorkerType);
                startActivityForResult(intent, 17);
            }
        });
        chooseProvice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ReturnWorkerRegistrationActivity.this, ChoiceProviceActivity.class);
                // Asks the province picker for area-level detail. Its areaCode, and its province,
                // city and area names, come back under request code 18.
                intent.putExtra("isNeedArea", true);
                startActivityForResult(intent, 18);
            }
        });
        chooseEarliestTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final DialogUtils.DatePickerDialogResultListener getResultListener = new DialogUtils.DatePickerDialogResultListener() {
                    public void doResult(String dateStr) {
                        // Both date pickers reject a date that compareDateStr reports as
                        // DATE_COMPARE_REVESE against today's yyyy-MM-dd string, leaving the bound
                        // and its label unchanged.
                        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
                        if (DateToStringUtils.compareDateStr(today, dateStr) == CodeContants.DATE_COMPARE_REVESE) {
                            showToastMsgShort("选择日期不能小于当天日期");
                            return;
                        }
                        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");//设置日期格式
                        Date todayDate = new Date();
                        try {
                            // If the picked string fails to parse, todayDate keeps the current
                            // instant created above rather than a midnight value.
                            todayDate = df.parse(dateStr);
                        } catch (ParseException e) {

                        }

                        // Midnight of the picked date in milliseconds. Picking the same day for
                        // both bounds is allowed, because each check below uses a strict
                        // comparison.
                        long pickedTime = todayDate.getTime();
                        // A date after the chosen latest date is rejected. earliestTime keeps its
                        // previous bound, and the date shown is left as it was.
                        if (lastestTime != 0 && pickedTime > lastestTime) {
                            showToastMsgShort("选择日期不能大于最晚预计返岗日期");
                            return;
                        } else {
                            earliestTime = pickedTime;
                            choosedEarliestTime.setText(dateStr);
                        }
                    }
                };
                DialogUtils.showDatePicker(ReturnWorkerRegistrationActivity.this, getResultListener);
            }
        });
        chooseLastestTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final DialogUtils.DatePickerDialogResultListener getResultListener = new DialogUtils.DatePickerDialogResultListener() {
                    public void doResult(String dateStr) {
                        // Same today check as the earliest-date picker, so a date rejected there
                        // is rejected here too.
                        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
                        if (DateToStringUtils.compareDateStr(today, dateStr) == CodeContants.DATE_COMPARE_REVESE) {
                            showToastMsgShort("选择日期不能小于当天日期");
                            return;
                        }
                        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");//设置日期格式
                        Date todayDate = new Date();
                        try {
                            todayDate = df.parse(dateStr);
                        } catch (ParseException e) {

                        }

                        // The earliest bound is checked only if one is set. Equal dates pass, so
                        // earliest and latest may be the same day.
                        long pickedTime = todayDate.getTime();
                        // A date before the chosen earliest date is rejected. lastestTime keeps
                        // its previous bound, and the date shown is left as it was.
                        if (earliestTime != 0 && earliestTime > pickedTime) {
                            showToastMsgShort("选择日期不能小于最早预计返岗日期");
                            return;
                        } else {
                            lastestTime = pickedTime;
                            choosedLastestTime.setText(dateStr);
                        }
                    }
                };
                DialogUtils.showDatePicker(ReturnWorkerRegistrationActivity.this, getResultListener);
            }
        });
        // Clears every drawer filter and its highlight but keeps searchName. The re-run of
        // dealWithData therefore still applies any name query that is active.
        findViewById(R.id.reSet).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sortText.setTextColor(Color.parseColor("#999999"));
                sortImage.setColorFilter(Color.parseColor("#999999"));
                returnWorker.setBackground(getResources().getDrawable(R.drawable.button_background_item));
                unReturnWorker.setBackground(getResources().getDrawable(R.drawable.button_background_item));
                chooseWorkerType.setBackground(getResources().getDrawable(R.drawable.button_background_item));
                choosedWorkerType.setText("");
                filteredWorkerType.clear();
                chooseProvice.setBackground(getResources().getDrawable(R.drawable.button_background_item));
                choosedProvice.setText("");
                provice = "";
                earliestTime = 0;
                choosedEarliestTime.setText("");
                lastestTime = 0;
                choosedLastestTime.setText("");
                isReturn = NOCHOOSE;
                filteredWorkerType.clear();
                mDrawerLayout.closeDrawer(mDrawerList);
                dealWithData();
            }
        });
        // Applies the drawer filters. The sort label and icon turn orange only when at least one
        // drawer filter is active; either way dealWithData runs and the drawer closes.
        findViewById(R.id.sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //当筛选条件全部为空即只根据姓名搜索
                if (isReturn == NOCHOOSE && filteredWorkerType.isEmpty() && TextUtils.isEmpty(provice) && earliestTime == 0 && lastestTime == 0) {
                    sortText.setTextColor(Color.parseColor("#999999"));
                    sortImage.setColorFilter(Color.parseColor("#999999"));
                    dealWithData();
                    mDrawerLayout.closeDrawer(mDrawerList);
                } else {
                    sortText.setTextColor(getResources().getColor(R.color.text_orange));
                    sortImage.setColorFilter(getResources().getColor(R.color.text_orange));
                    dealWithData();
                    mDrawerLayout.closeDrawer(mDrawerList);
                }
            }
        });
        // The adapter starts out backed by the same list object that loadData fills, so the first
        // load can call upDate(list) to show every record.
        recyclerView = findViewById(R.id.project_recyclerView);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        adapter = new ReturnWorkerListAdapter(this, list);
        recyclerView.setAdapter(adapter);
        loadData();
    }

    /**
     * Applies the active filters as a logical AND, in a fixed order: name, arrival, job type,
     * area, earliest date, latest date. hasSearch records whether processedList has been seeded.
     * The first active filter copies its matches from list, and each later one removes failures
     * from processedList. For example, with searchName "Li" and ISRETURN, processedList first gets
     * every name containing "Li", and then those with isArrive "0" are removed.
     */
    public void dealWithData() {
        processedList.clear();
        boolean hasSearch = false;//是否已筛选，筛选后修改标志位
        if (!TextUtils.isEmpty(searchName)) {
            hasSearch = true;
            for (ReturnWorkerDataModel item : list) {
                // contains already covers an exact match, so any name that holds the query as a
                // substring is kept.
                if (item.recordName.contains(searchName) || item.recordName.equals(searchName)) {
                    processedList.add(item);
                }
            }
        }
        switch (isReturn) {
            case ISRETURN:
                if (hasSearch) {
                    // After a removal, i is decremented so the element that shifted into slot i is
                    // still checked. Without it, each removal would skip the next record.
                    for (int i = 0; i < processedList.size(); i++) {
                        ReturnWorkerDataModel item = processedList.get(i);
                        if (item.isArrive.equals("0")) {
                            processedList.remove(item);
                            i--;
                        }
                    }
                } else {
                    // No name query seeded the list, so this is the first filter: copy records
                    // whose isArrive is "1" straight from list.
                    hasSearch = true;
                    for (ReturnWorkerDataModel item : list) {
                        if (item.isArrive.equals("1")) {
                            processedList.add(item);
                        }
                    }
                }
                break;
            case UNRETURN:
                if (hasSearch) {
                    for (int i = 0; i < processedList.size(); i++) {
                        ReturnWorkerDataModel item = processedList.get(i);
                        if (item.isArrive.equals("1")) {
                            processedList.remove(item);
                            i--;
                        }
                    }
                } else {
                    hasSearch = true;
                    for (ReturnWorkerDataModel item : list) {
                        if (item.isArrive.equals("0")) {
                            processedList.add(item);
                        }
                    }
                }
                break;
            default:
                break;
        }
        // Keeps records whose jobType is one of the picked types. An empty selection means this
        // step is skipped, not that everything is dropped.
        if (!filteredWorkerType.isEmpty()) {
            if (hasSearch) {
                for (int i = 0; i < processedList.size(); i++) {
                    ReturnWorkerDataModel item = processedList.get(i);
                    if (!filteredWorkerType.contains(item.jobType)) {
                        processedList.remove(item);
                        i--;
                    }
                }
            } else {
                hasSearch = true;
                for (ReturnWorkerDataModel item : list) {
                    if (filteredWorkerType.contains(item.jobType)) {
                        processedList.add(item);
                    }
                }
            }
        }
        // Exact match of area code to currentLocation. A record with an empty location never
        // matches a selected area.
        if (!TextUtils.isEmpty(provice)) {
            if (hasSearch) {
                for (int i = 0; i < processedList.size(); i++) {
                    ReturnWorkerDataModel item = processedList.get(i);
                    if (!provice.equals(item.currentLocation)) {
                        processedList.remove(item);
                        i--;
                    }
                }
            } else {
                hasSearch = true;
                for (ReturnWorkerDataModel item : list) {
                    if (provice.equals(item.currentLocation)) {
                        processedList.add(item);
                    }
                }
            }
        }
        // Each record's dutyTime must parse as a long millisecond value at this point. The
        // earliest bound is inclusive, so a record at exactly earliestTime is kept.
        if (earliestTime != 0) {
            if (hasSearch) {
                for (int i = 0; i < processedList.size(); i++) {
                    ReturnWorkerDataModel item = processedList.get(i);
                    if (Long.parseLong(item.dutyTime) < earliestTime) {
                        processedList.remove(item);
                        i--;
                    }
                }
            } else {
                hasSearch = true;
                for (ReturnWorkerDataModel item : list) {
                    if (Long.parseLong(item.dutyTime) >= earliestTime) {
                        processedList.add(item);
                    }
                }
            }
        }
        // The latest bound is inclusive and is set to midnight of the picked day. For example,
        // with latest at midnight, a record at noon on the same day is above it and is removed.
        if (lastestTime != 0) {
            if (hasSearch) {
                for (int i = 0; i < processedList.size(); i++) {
                    ReturnWorkerDataModel item = processedList.get(i);
                    if (Long.parseLong(item.dutyTime) > lastestTime) {
                        processedList.remove(item);
                        i--;
                    }
                }
            } else {
                hasSearch = true;
                for (ReturnWorkerDataModel item : list) {
                    if (Long.parseLong(item.dutyTime) <= lastestTime) {
                        processedList.add(item);
                    }
                }
            }
        }

        // With no filter active the full list is shown. With filters active but nothing matching,
        // the empty processedList is shown instead.
        if (!hasSearch) {
            adapter.upDate(list);
        } else {
            adapter.upDate(processedList);
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs only after returning from a row's detail screen. It clears the query text and every
        // drawer filter, then reloads from the server, so the list shows fresh unfiltered data.
        if (canFreash) {
            canFreash = false;
            searchView.setQuery("", false);
            sortText.setTextColor(Color.parseColor("#999999"));
            sortImage.setColorFilter(Color.parseColor("#999999"));
            returnWorker.setBackground(getResources().getDrawable(R.drawable.button_background_item));
            unReturnWorker.setBackground(getResources().getDrawable(R.drawable.button_background_item));
            chooseWorkerType.setBackground(getResources().getDrawable(R.drawable.button_background_item));
            choosedWorkerType.setText("");
            filteredWorkerType.clear();
            chooseProvice.setBackground(getResources().getDrawable(R.drawable.button_background_item));
            choosedProvice.setText("");
            provice = "";
            earliestTime = 0;
            choosedEarliestTime.setText("");
            lastestTime = 0;
            choosedLastestTime.setText("");
            isReturn = NOCHOOSE;
            filteredWorkerType.clear();
            mDrawerLayout.closeDrawer(mDrawerList);
            loadData();
        }
    }

    public void loadData() {
        // The loading dialog is shown on the UI thread and the POST runs on a background thread.
        // Parsing and list updates happen back on the UI thread in onPostExecute, so list is only
        // changed there.
        new AsyncTask<Void, Void, String>() {
            MyLoadingDialog mDialog;

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                mDialog = new MyLoadingDialog(mContext);
                mDialog.setTitle("请稍等");
                mDialog.setMessage("刷新数据");
                mDialog.show();
            }

            @Override
            protected String doInBackground(Void... voids) {
                Map<String, Object> data = new HashMap<>();
                data.put("projectId", projectId);
                // Posts only the project id. The raw response string is returned, and null is
                // treated below as a network failure.
                return WebOkHttpApi.doPostJson("temperature/all/queryWorkerReturnedRegisterList/v1", data);
            }

            @Override
            protected void onPostExecute(String s) {
                super.onPostExecute(s);
                mDialog.dismiss();
                if (s == null) {
                    showToastMsgShort("网络异常，请检查网络");
                } else {
                    try {
                        JSONObject jsonObject = new JSONObject(s);
                        int respCode = getRespCode(jsonObject);
                        // entry is read before the response code is checked because the failure
                        // branch also needs its respMsg. If entry is missing, the JSONException is
                        // caught and only printed, and the list is left as it was.
                        JSONObject entry = jsonObject.getJSONObject("entry");
                        if (respCode == 1) {
                            // Both lists are cleared only on success, so a failed load keeps the
                            // old records and job types. The chosen filteredWorkerType is not
                            // touched here.
                            list.clear();
                            filterWorkerType.clear();
                            JSONArray jsonArray = entry.getJSONArray("result");
                            for (int i = 0, size = jsonArray.length(); i < size; i++) {
                                JSONObject temp = jsonArray.getJSONObject(i);
                                ReturnWorkerDataModel tempTrainIntegralDataModel = new ReturnWorkerDataModel();
                                tempTrainIntegralDataModel.recordId = JsonUtils.getJsonValue(temp, "recordId", "");
                                tempTrainIntegralDataModel.recordName = JsonUtils.getJsonValue(temp, "recordName", "");
                                tempTrainIntegralDataModel.homeTown = JsonUtils.getJsonValue(temp, "homeTown", "");
                                tempTrainIntegralDataModel.currentLocation = JsonUtils.getJsonValue(temp, "currentLocation", "");
                                // A record without isArrive defaults to "0", so it counts as not
                                // returned in both the filter and the row status.
                                tempTrainIntegralDataModel.isArrive = JsonUtils.getJsonValue(temp, "isArrive", "0");
                                tempTrainIntegralDataModel.dutyTime = JsonUtils.getJsonValue(temp, "dutyTime", "");
                                tempTrainIntegralDataModel.jobType = JsonUtils.getJsonValue(temp, "jobType", "");
                                // Collects each non-empty job type once, in first-seen order. For
                                // example, the types "A", "B", "A", "" give the choices ["A",
                                // "B"].
                                if (!filterWorkerType.contains(JsonUtils.getJsonValue(temp, "jobType", "")) && !TextUtils.isEmpty(JsonUtils.getJsonValue(temp, "jobType", ""))) {
                                    filterWorkerType.add(JsonUtils.getJsonValue(temp, "jobType", ""));
                                }
                                list.add(tempTrainIntegralDataModel);
                            }
                            // Shows the full reloaded list without applying any current filters.
                            // The next dealWithData call applies them again.
                            adapter.upDate(list);
                        } else {
                            showToastMsgShort(entry.getString("respMsg"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }.execute();
    }

    @Override
    public boolean onQueryTextSubmit(String s) {
        // A null query is stored as empty, which dealWithData treats as no name filter.
        if (s == null) {
            s = "";
        }
        searchName = s;
        dealWithData();
        // Returning false leaves the SearchView's default submit handling in place after the list
        // is filtered.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // Typing does not filter the list; only submitting does. Clearing the field removes the
        // name filter right away, while the drawer filters stay active.
        if (TextUtils.isEmpty(newText)) {
            searchName = "";
            dealWithData();
        }
        return true;
    }


    /**
     * An inner class so row taps can set the activity's canFreash flag.
     */
    class ReturnWorkerListAdapter extends RecyclerView.Adapter<ReturnWorkerListAdapter.MyHolder> {

        Context context;
        List<ReturnWorkerDataModel> adapterList;

        ReturnWorkerListAdapter(Context context, List<ReturnWorkerDataModel> adapterList) {
            this.context = context;
            this.adapterList = adapterList;
        }

        /**
         * Keeps the given list object itself, not a copy, so later changes the activity makes to
         * list or processedList show up here after the next notify.
         */
        void upDate(List<ReturnWorkerDataModel> adapterList) {
            this.adapterList = adapterList;
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.return_worker_list_item, parent, false);
            MyHolder myHolder = new MyHolder(view);
            return myHolder;
        }

        @Override
        public void onBindViewHolder(@NonNull MyHolder holder, final int position) {
            holder.workerName.setText(adapterList.get(position).recordName);
            // dutyTime is shown as a yyyy-MM-dd date in the default time zone, so a record must
            // hold numeric milliseconds here to bind at all.
            String dutyTime = new SimpleDateFormat("yyyy-MM-dd").format(new Date(Long.parseLong(adapterList.get(position).dutyTime)));
            holder.workerStatus.setText(adapterList.get(position).isArrive.equals("1") ? "已到岗" : "未到岗");
            holder.workerIdNumber.setText("预计返岗：" + dutyTime);
            // The expected-return line is hidden for workers with isArrive "1" and shown for any
            // other value.
            holder.workerIdNumber.setVisibility(adapterList.get(position).isArrive.equals("1") ? View.GONE : View.VISIBLE);

            holder.workerType.setText(adapterList.get(position).jobType);

            holder.item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The flag is set before the detail screen starts so that this activity's
                    // onResume resets filters and reloads when the user comes back.
                    canFreash = true;
                    Intent intent = new Intent(context, ReturnWorkerDatailActivity.class);
                    intent.putExtra("recordId", adapterList.get(position).recordId);
                    context.startActivity(intent);
                }
            });
        }

        @Override
        public int getItemCount() {
            return adapterList.size();
        }

        /**
         * workerIdNumber is bound to the item_idnumber view, which the adapter uses for the
         * expected-return date line.
         */
        class MyHolder extends RecyclerView.ViewHolder {

            LinearLayout item;
            TextView workerName, workerType, workerIdNumber, workerStatus;


            public MyHolder(@NonNull View itemView) {
                super(itemView);
                item = (LinearLayout) itemView.findViewById(R.id.item);
                workerName = (TextView) itemView.findViewById(R.id.item_name);
                workerIdNumber = (TextView) itemView.findViewById(R.id.item_idnumber);
                workerStatus = (TextView) itemView.findViewById(R.id.item_status);
                workerType = (TextView) itemView.findViewById(R.id.item_type);
            }
        }
    }

    /**
     * Handles results from the job-type picker (17) and the area picker (18). Neither case
     * re-filters here; the new choice takes effect when the confirm button runs dealWithData.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Puts the stored query back into the search field on return from either picker.
        searchView.setQuery(searchName, false);
        // A picker closed without a result gives no data, so the earlier selection is kept.
        if (data == null) return;
        switch (requestCode) {
            case 17:
                // Replaces the selection with the returned list. If the extra is missing, an empty
                // list is used, which turns the job-type filter off.
                filteredWorkerType = data.getStringArrayListExtra("list");
                if (filteredWorkerType == null) {
                    filteredWorkerType = new ArrayList<>();
                }
                if (!filteredWorkerType.isEmpty()) {
                    chooseWorkerType.setBackground(getResources().getDrawable(R.drawable.button_background_chooseitem));
                    String str = "";
                    for (String item : filteredWorkerType
                    ) {
                        // Joins the picked types with a trailing separator. For example, ["A",
                        // "B"] is shown as "A;B;".
                        str += item + ";";
                    }
                    choosedWorkerType.setText(str);
                } else {
                    chooseWorkerType.setBackground(getResources().getDrawable(R.drawable.button_background_item));
                    choosedWorkerType.setText("");
                }
                break;
            case 18:
                // The area code drives the filter, while the label joins the province, city and
                // area names the picker returned.
                provice = data.getStringExtra("areaCode");
                choosedProvice.setText(data.getStringExtra("proviceName") + data.getStringExtra("cityName") + data.getStringExtra("areaName"));
                break;
        }
    }
}
