/*
 * Shows a searchable, filterable, page-by-page list of workers fetched from the server and drawn
 * by WorkerLibraryListAdapter. The search box, the drawer filters (manager or not, job types, home
 * provinces, Han or not) and two picker activities only change fields on this activity, and
 * reload() then clears the shared list and asks for page 1 again. loadData() sends those fields in
 * a JSON POST from an AsyncTask and appends the parsed rows to the list the adapter also holds.
 * Scrolling to the bottom fetches the next page, and rollBackPage undoes that page step when a
 * request fails or returns nothing.
 */
package com.miretor.gomeet.activity.group.application;

import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.miretor.gomeet.R;
import com.miretor.gomeet.base.BaseActivity;
import com.miretor.gomeet.utils.JsonUtils;
import com.miretor.gomeet.utils.WebOkHttpApi;
import com.miretor.gomeet.view.MyLoadingDialog;
import com.umeng.analytics.MobclickAgent;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Also acts as the SearchView listener, so a submitted query is what starts a new search.
 */
public class WorkerLibraryActivity extends BaseActivity implements SearchView.OnQueryTextListener {
    public TextView sortText;
    public ImageView sortImage;
    public DrawerLayout mDrawerLayout;
    public LinearLayout mDrawerList;
    public Button managerWorker;
    public Button notManagerWorker;
    public Button chooseWorkerType;
    public Button chooseHomeTown;
    public Button han;
    public Button minority;
    public TextView choseHomeTown;
    public TextView choseWorkerType;
    /**
     * Read once from the launching intent; when empty, no role filter is sent with any request.
     */
    public String authorityId;
    public SearchView searchView;
    public RecyclerView recyclerView;
    public WorkerLibraryListAdapter adapter;
    public ArrayAdapter<String> adapterPop;
    public List<String> listPop;
    /**
     * The same list object is given to the adapter and later passed to upDate(), so clearing or
     * appending here changes what the adapter counts.
     */
    public List<WorkerLibraryDataModel> list = new ArrayList<>();
    public final String[] words = {"0","1", "2", "3", "4","5","6","7","8","9","a","b","c","d","e","f","g","h","i","j",
            "k","l","m","n","o","p","q","r","s","t","u","v","w","x","y","z"};
    /**
     * Last submitted query, sent as the keyword and written back into the SearchView whenever this
     * activity returns to the front.
     */
    public String searchName = "";
    /**
     * An empty string is the "no choice" marker for both isManager and nationality, and it is also
     * the value sent to the server in that case.
     */
    public final String NOCHOOSE = "";
    public PopupWindow mPopup;
    public View viewpop;
    /**
     * Request values for personnelType: "1" for the manager button and "2" for the non-manager
     * button.
     */
    public final String ISMANAGER = "1";
    public final String NOTMANAGER = "2";
    /**
     * Holds NOCHOOSE, ISMANAGER or NOTMANAGER; the two buttons keep it to at most one of the two
     * choices.
     */
    public String isManager = "";
    /**
     * Replaced by the list returned from the job-type picker (request code 17); only each item's
     * dict value is sent.
     */
    public List<JobTypeDataModel> filteredWorkerType = new ArrayList<>();  //已选择的工种
    public List<String> filteredHometown = new ArrayList<>();  //已选择的籍贯
    public final String HAN = "汉";
    public final String MINORITY = "非汉";
    /**
     * Holds NOCHOOSE, HAN or MINORITY and is sent as a one-item list, or an empty list when
     * nothing is chosen.
     */
    public String nationality = "";
    public List<WorkerLibraryDataModel> processedList = new ArrayList<>();

    /**
     * 1-based page number of the last page asked for; reload() resets it to 1 and a scroll to the
     * bottom adds 1.
     */
    public int currentPage = 1;  //页码
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_worker_library);
        MobclickAgent.onEvent(this,"WorkerLibrary","集团工人库");
        sortText = findViewById(R.id.sortText);
        sortImage = findViewById(R.id.sortImage);
        managerWorker = findViewById(R.id.managerWorker);
        notManagerWorker = findViewById(R.id.notManagerWorker);
        chooseWorkerType = findViewById(R.id.chooseWorkerType);
        choseWorkerType = findViewById(R.id.choosedWorkerType);
        chooseHomeTown = findViewById(R.id.chooseHomeTown);
        choseHomeTown = findViewById(R.id.choosedHomeTown);
        han = findViewById(R.id.han);
        minority = findViewById(R.id.minority);
        authorityId = getIntent().getStringExtra("authorityId");
        searchView = findViewById(R.id.searchView);
        // Finds the SearchView's inner text field through its framework id so its hint can be
        // centred, resized and recoloured.
        int id = searchView.getContext().getResources().getIdentifier("android:id/search_src_text", null, null);
        TextView textView = searchView.findViewById(id);
        // The cast assumes the inner text field sits in a LinearLayout and fails with
        // ClassCastException otherwise.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) textView.getLayoutParams();
        layoutParams.gravity = Gravity.CENTER_VERTICAL;//设置提示居中
        textView.setLayoutParams(layoutParams);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        textView.setHintTextColor(Color.parseColor("#7B7B7B"));
        searchView.setOnQueryTextListener(this);
        mDrawerLayout = findViewById(R.id.drawer_layout);
        mDrawerList = findViewById(R.id.right_drawer);
        if (mDrawerLayout.isDrawerOpen(mDrawerList)) {
            mDrawerLayout.closeDrawer(mDrawerList);
        }

        // 筛选
        findViewById(R.id.sort).setOnClickListener(v -> {
            if (!mDrawerLayout.isDrawerOpen(mDrawerList)) {
                mDrawerLayout.openDrawer(mDrawerList);
            } else {
                mDrawerLayout.closeDrawer(mDrawerList);
            }
        });
        // 重置
        findViewById(R.id.reSet).setOnClickListener(v -> {
            sortText.setTextColor(Color.parseColor("#999999"));
            sortImage.setColorFilter(Color.parseColor("#999999"));
            managerWorker.setBackground(getResources().getDrawable(R.drawable.button_background_item));
            notManagerWorker.setBackground(getResources().getDrawable(R.drawable.button_background_item));
            chooseWorkerType.setBackground(getResources().getDrawable(R.drawable.button_background_item));
            choseWorkerType.setText("");
            chooseHomeTown.setBackground(getResources().getDrawable(R.drawable.button_background_item));
            choseHomeTown.setText("");
            han.setBackground(getResources().getDrawable(R.drawable.button_background_item));
            minority.setBackground(getResources().getDrawable(R.drawable.button_background_item));
            isManager = NOCHOOSE;
            filteredWorkerType.clear();
            filteredHometown.clear();
            nationality = NOCHOOSE;
            mDrawerLayout.closeDrawer(mDrawerList);
            reload();
        });

        // 确定
        findViewById(R.id.sure).setOnClickListener(v -> {
            // Both branches reload and close the drawer; the only difference is that the filter
            // label turns orange when at least one filter is set and grey when none is.
            if (isManager.equals(NOCHOOSE) && filteredWorkerType.isEmpty() && filteredHometown.isEmpty() && nationality.equals(NOCHOOSE)) {
                sortText.setTextColor(Color.parseColor("#999999"));
                sortImage.setColorFilter(Color.parseColor("#999999"));
                reload();
                mDrawerLayout.closeDrawer(mDrawerList);
            } else {
                sortText.setTextColor(getResources().getColor(R.color.text_orange));
                sortImage.setColorFilter(getResources().getColor(R.color.text_orange));
                reload();
                mDrawerLayout.closeDrawer(mDrawerList);
            }
        });
        /*
        是否管理层
         */
        managerWorker.setOnClickListener(view -> {
            // Tapping a chosen button again clears it, and tapping the other button moves the
            // choice across, so at most one is highlighted at a time.
            if (isManager.equals(NOCHOOSE) || isManager.equals(NOTMANAGER)) {
                managerWorker.setBackground(getResources().getDrawable(R.drawable.button_background_chooseitem));
                notManagerWorker.setBackground(getResources().getDrawable(R.drawable.button_background_item));
                isManager = ISMANAGER;
            } else if (isManager.equals(ISMANAGER)) {
                managerWorker.setBackground(getResources().getDrawable(R.drawable.button_background_item));
                isManager = NOCHOOSE;
            }
        });
        notManagerWorker.setOnClickListener(view -> {
            if (isManager.equals(NOCHOOSE) || isManager.equals(ISMANAGER)) {
                managerWorker.setBackground(getResources().getDrawable(R.drawable.button_background_item));
                notManagerWorker.setBackground(getResources().getDrawable(R.drawable.button_background_chooseitem));
                isManager = NOTMANAGER;
            } else if (isManager.equals(NOTMANAGER)) {
                notManagerWorker.setBackground(getResources().getDrawable(R.drawable.button_background_item));
                isManager = NOCHOOSE;
            }
        });
        /*
        选择工种
         */
        chooseWorkerType.setOnClickListener(v -> {
            // The current job-type choices are passed in so the picker can show them as selected;
            // the result comes back in onActivityResult under code 17.
            Intent intent = new Intent(WorkerLibraryActivity.this, WorkerDetailChooseJobtypeActivity.class);
            intent.putExtra("title", "选择工种");
            intent.putExtra("choseList", (Serializable) filteredWorkerType);
            startActivityForResult(intent, 17);
        });
        /*
        选择籍贯
         */
        chooseHomeTown.setOnClickListener(v -> {
            // The list of province choices is built by splitting the string on the enumeration
            // comma and is sent with the current selection, which returns under code 18.
            List<String> result = new ArrayList<>();
            String str = "河北、山西、黑龙江、吉林、辽宁、江苏、浙江、安徽、福建、江西、山东、河南、湖北、湖南、广东、海南、四川、贵州、云南、陕西、甘肃、青海、台湾、内蒙古、广西、西藏、宁夏、新疆、北京、天津、上海、重庆、香港、澳门";
            String[] strings = str.split("、");
            List<String> list = Arrays.asList(strings);
            Intent intent = new Intent(WorkerLibraryActivity.this, MultipleChoiceActivity.class);
            intent.putExtra("title", "选择籍贯");
            intent.putExtra("list", (Serializable) list);
            intent.putExtra("returnList", (Serializable) filteredHometown);
            startActivityForResult(intent, 18);
        });
        /*
        民族（汉 / 非汉）
         */
        han.setOnClickListener(view -> {
            if (nationality.equals(NOCHOOSE) || nationality.equals(MINORITY)) {
                han.setBackground(getResources().getDrawable(R.drawable.button_background_chooseitem));
                minority.setBackground(getResources().getDrawable(R.drawable.button_background_item));
                nationality = HAN;
            } else if (nationality.equals(HAN)) {
                han.setBackground(getResources().getDrawable(R.drawable.button_background_item));
                nationality = NOCHOOSE;
            }
        });

        minority.setOnClickListener(view -> {
            if (nationality.equals(NOCHOOSE) || nationality.equals(HAN)) {
                han.setBackground(getResources().getDrawable(R.drawable.button_background_item));
                minority.setBackground(getResources().getDrawable(R.drawable.button_background_chooseitem));
                nationality = MINORITY;
            } else if (nationality.equals(MINORITY)) {
                minority.setBackground(getResources().getDrawable(R.drawable.button_background_item));
                nationality = NOCHOOSE;
            }
        });
        recyclerView = findViewById(R.id.project_recyclerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        // The adapter keeps a reference to the activity's list rather than a copy, so rows appear
        // once upDate() notifies it after a page loads.
        adapter = new WorkerLibraryListAdapter(this, list);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                LinearLayoutManager layoutManager1 = (LinearLayoutManager) recyclerView.getLayoutManager();
                // 滑动停止且最后一项完全可见时加载下一页
                if (newState == RecyclerView.SCROLL_STATE_IDLE &&
                        layoutManager1 != null && layoutManager1.findLastCompletelyVisibleItemPosition() == layoutManager1.getItemCount() - 1 && isSlidingUp) {
                    // The page number moves up before the request; if that page comes back empty
                    // or fails, rollBackPage lowers it again so the next scroll asks for the same
                    // page.
                    currentPage++;
                    loadData();
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // 手指向上滑动（列表向下滚动）时dy>0
                isSlidingUp = dy > 0;
            }
        });
        // First load runs with no filters and an empty keyword.
        reload();
    }

    @Override
    public void onResume() {
        super.onResume();
        // setQuery with submit=false only refills the box and does not start a search.
        searchView.setQuery(searchName,false);
    }

    public boolean isSlidingUp = false; // 是否正在向上滑动

    /**
     * Starts a fresh search: drops the loaded rows and asks for page 1; the adapter keeps showing
     * its old count until the new page arrives and upDate() runs.
     */
    private void reload() {
        list.clear();
        currentPage = 1;
        loadData();
    }

    /**
     * Undoes a page step only if no other load moved currentPage since this request began, and
     * never goes below 1. For example, a scroll raises currentPage from 2 to 3, page 3 returns no
     * rows, and currentPage drops back to 2; if reload() had already set it to 1, the check fails
     * and nothing changes.
     */
    private void rollBackPage(int page) {
        if (page > 1 && currentPage == page) {
            currentPage--;
        }
    }

    public void loadData() {
        new AsyncTask<Void, Void, String>() {
            private MyLoadingDialog mDialog;
            // Taken when the task object is built on the UI thread, so rollBackPage can tell
            // whether currentPage is still the page this request was made for.
            private final int page = currentPage;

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
                Map<String, Object> map = new HashMap<>();
                // The role filter is sent as a one-item list under authRoleId and is left out
                // entirely when no authorityId was passed in.
                if (!TextUtils.isEmpty(authorityId)) {
                    List<String> list = new ArrayList<>();
                    list.add(authorityId);
                    map.put("authRoleId", list);
                }
                map.put("isPaging","1");  //是否分页
                map.put("currentPage",currentPage);  //当前页码
                // Page size is fixed at 20 rows.
                map.put("queryNumber",20);  //每页显示条数
                map.put("queryKeyWord", searchName);
                map.put("personnelType",isManager);
                List<String> jobTypes = new ArrayList<>();
                // Only the dict value of each chosen job type is sent; for example, two picked
                // types give a two-string jobTypes list.
                for (JobTypeDataModel jobType: filteredWorkerType) {
                    jobTypes.add(jobType.getDictValue());
                }
                map.put("jobTypes",jobTypes);
                map.put("nativePlaces",filteredHometown);
                List<String> famousRaces = new ArrayList<>();
                if (!TextUtils.isEmpty(nationality)) {
                    famousRaces.add(nationality);
                }
                map.put("famousRaces",famousRaces);
                // A null return is treated in onPostExecute as a network failure.
                return WebOkHttpApi.doPostJson("groups/worker/queryWorkerLibraryList/v2", map);
            }

            @Override
            protected void onPostExecute(String s) {
                super.onPostExecute(s);
                mDialog.dismiss();
                // The loading dialog is dismissed first, so a failure still leaves the screen
                // usable.
                if (s == null) {
                    rollBackPage(page);
                    showToastMsgShort("网络异常，请检查网络");
                } else {
                    try {
                        JSONObject object = new JSONObject(s);
                        int code = getRespCode(object);
                        // entry is read before the code is checked, because the error branch also
                        // takes its respMsg text from it.
                        JSONObject entry = object.getJSONObject("entry");
                        if (code == 1) {
                            JSONArray array = entry.getJSONArray("result");
                            int num = array.length();
                            // An empty page is undone so the page count does not drift past the
                            // last page while nothing was appended.
                            if (num == 0) {
                                rollBackPage(page);
                            }
                            for (int i = 0; i < num; i++) {
                                JSONObject jsonObject = array.getJSONObject(i);
                                WorkerLibraryDataModel model = new WorkerLibraryDataModel();
                                // Every field is read with "" passed as the fallback value.
                                model.workerId = JsonUtils.getJsonValue(jsonObject,"workerId", "");
                                model.workerName = JsonUtils.getJsonValue(jsonObject,"workerName", "");
                                model.minor = JsonUtils.getJsonValue(jsonObject,"minor", "");  //民族
                                model.subcontractorId = JsonUtils.getJsonValue(jsonObject,"subcontractorId", "");
                                model.sex = JsonUtils.getJsonValue(jsonObject,"sex", "");
                                model.phone = JsonUtils.getJsonValue(jsonObject,"phone", "");
                                model.idNumber = JsonUtils.getJsonValue(jsonObject,"idNumber", "");
                                model.age = JsonUtils.getJsonValue(jsonObject,"age", "");
                                model.jobType = JsonUtils.getJsonValue(jsonObject,"jobType", "");
                                model.address = JsonUtils.getJsonValue(jsonObject,"address", "");
                                model.addressProvince = JsonUtils.getJsonValue(jsonObject,"addressProvince", "");
                                model.publicTreasuryStatus = JsonUtils.getJsonValue(jsonObject,"publicTreasuryStatus", "");
                                model.bankCardId = JsonUtils.getJsonValue(jsonObject,"bankCardId", "");
                                model.expiryDay = JsonUtils.getJsonValue(jsonObject,"expiryDay", "");
                                model.workerStatus = JsonUtils.getJsonValue(jsonObject,"workerStatus", "");
                                model.isTeamLeader = JsonUtils.getJsonValue(jsonObject,"isTeamLeader", "");
                                list.add(model);
                            }
                            // Passes back the same list the adapter already holds, so this call
                            // mostly serves to notify the RecyclerView that the rows changed.
                            adapter.upDate(list);
                        } else {
                            rollBackPage(page);
                            showToastMsgShort(entry.getString("respMsg"));
                        }
                    } catch (JSONException e) {
                        rollBackPage(page);
                        e.printStackTrace();
                    }
                }
            }
        }.execute();
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // A null query becomes "", so the keyword sent is never null.
        searchName = query == null ? "" : query;
        reload();
        // Returning false leaves the SearchView free to run its own default submit handling after
        // the reload starts.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // Returning true marks each change as handled, so typing alone never searches; only
        // submitting does.
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The query is put back before the null check, so the box is refilled even when a picker
        // returns without data.
        searchView.setQuery(searchName,false);
        if (data == null) {
            return;
        }
        switch (requestCode) {
            case 17: //选择工种
                // The picker's list fully replaces the previous selection; null becomes an empty
                // list so the isEmpty checks and the request loop stay safe.
                filteredWorkerType = (List<JobTypeDataModel>) data.getSerializableExtra("choseList");
                if (filteredWorkerType == null) {
                    filteredWorkerType = new ArrayList<>();
                }
                if (!filteredWorkerType.isEmpty()) {
                    chooseWorkerType.setBackground(getResources().getDrawable(R.drawable.button_background_chooseitem));
                    String jobType = "";
                    for (JobTypeDataModel model : filteredWorkerType) {
                        // The label joins dict values with a trailing semicolon after each, so two
                        // types "A" and "B" read "A;B;".
                        jobType += model.getDictValue() + ";";
                    }
                    choseWorkerType.setText(jobType);
                } else {
                    chooseWorkerType.setBackground(getResources().getDrawable(R.drawable.button_background_item));
                    choseWorkerType.setText("");
                }
                break;
            case 18: //选择籍贯
                // Filters take effect only on the next reload, which the Confirm or Reset button
                // triggers; returning from a picker does not fetch again.
                filteredHometown = data.getStringArrayListExtra("list");
                if (filteredHometown == null) {
                    filteredHometown = new ArrayList<>();
                }
                if (!filteredHometown.isEmpty()) {
                    chooseHomeTown.setBackground(getResources().getDrawable(R.drawable.button_background_chooseitem));
                    String city = "";
                    for (String str : filteredHometown) {
                        city += str +  ";";
                    }
                    choseHomeTown.setText(city);
                } else {
                    chooseHomeTown.setBackground(getResources().getDrawable(R.drawable.button_background_item));
                    choseHomeTown.setText("");
                }
                break;

        }
    }
}
