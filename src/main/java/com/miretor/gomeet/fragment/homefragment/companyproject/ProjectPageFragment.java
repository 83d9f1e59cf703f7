/*
 * Shows a paged, filterable list of projects fetched from the server, with a right-hand drawer
 * that holds the filters. onCreateView inflates the layout once, wires every control in initView
 * and starts getSortData, which loads the subcontractor and organisation choices for the drawer in
 * two parallel tasks. Filter state lives in shared fields (statusList, choseConIdList,
 * sortDataMap, chooseOrgId, searchName) that the drawer buttons and the search box change.
 * initData reads all of them to build each page request and appends the parsed rows to
 * projectList, which the adapter displays. reload clears the list and restarts at page one, and
 * the scroll listener fetches the next page when the end is reached.
 */
package com.miretor.gomeet.fragment.homefragment.companyproject;

import android.accounts.NetworkErrorException;
import android.content.Context;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SearchView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.miretor.gomeet.R;
import com.miretor.gomeet.activity.commonview.PairModel;
import com.miretor.gomeet.base.BaseFragment;
import com.miretor.gomeet.domain.SubProjectData;
import com.miretor.gomeet.domain.User;
import com.miretor.gomeet.utils.JsonUtils;
import com.miretor.gomeet.utils.WebOkHttpApi;
import com.miretor.gomeet.utils.WebUtil;
import com.miretor.gomeet.view.MyLoadingDialog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own search listener; only a submitted query changes the list.
 */
public class ProjectPageFragment extends BaseFragment implements SearchView.OnQueryTextListener {

    /**
     * Cached inflated layout, kept across view re-creation so the list and the filter state
     * survive.
     */
    private View rootView;
    /**
     * Set from getActivity() on every onCreateView and used for resources, toasts and the
     * generated buttons.
     */
    public Context context;
    private String roleId;
    public DrawerLayout mDrawerLayout;
    public LinearLayout mDrawerList;
    private ActionBarDrawerToggle drawerbar;
    /**
     * Minimum and maximum worker-count fields, read only by the confirm button.
     */
    public EditText leftEdit, rightEdit;
    /**
     * orgStructure holds the generated organisation buttons for the tree level being shown;
     * contractorArea holds one toggle button per subcontractor.
     */
    public GridLayout orgStructure, contractorArea;
    public Button projectReDoing, projectDoing, projectEnd, projectStop, reSet, sure, choosedOrg;
    private MyLoadingDialog mDialog;
    /**
     * chooseOrgId is sent as the sole entry of authorityIds, and empty means no organisation
     * filter. searchName is sent as projectName on every request.
     */
    public String chooseOrgId, searchName = "";
    RecyclerView recyclerView;
    ProjectAdapter projectAdapter;
    /**
     * projectList is the one list shared with the adapter; rows are appended to it and only reload
     * clears it.
     */
    List<SubProjectData> projectList, searchAndOrderDoingList, searchAndOrderEndList;
    SearchView searchView;
    /**
     * Top level of the organisation tree from the server, kept so the tree can be redrawn from its
     * root.
     */
    public JSONArray orgArray;
    public final String[] words = {
            "0", "1", "2", "3", "4", "5", "6", "7", "8", "9", "a",
            "b", "c", "d", "e", "f", "g", "h", "i", "j", "k", "l", "m", "n",
            "o", "p", "q", "r", "s", "t", "u", "v", "w", "x", "y", "z"};
    //排序得参数
    public Map<String, Object> sortDataMap = new HashMap<>();
    /**
     * Status codes chosen in the drawer, sent as projectStatus; each toggle button adds or removes
     * its own code, so a code appears at most once.
     */
    public List<String> statusList = new ArrayList<>();
    /**
     * Name/id pairs from the subcontractor request; drawSubButton builds one button per entry.
     */
    public List<PairModel> contractorList = new ArrayList<>();
    /**
     * Ids of the selected subcontractors, sent as subcontractorIds.
     */
    public List<String> choseConIdList = new ArrayList<>();
    /**
     * One-based page number for the next request; reload resets it to 1 and the scroll listener
     * increments it.
     */
    public int currentPage = 1;

    /**
     * True when the most recent scroll step moved down (dy > 0), so reaching the end by an upward
     * scroll does not fetch another page.
     */
    public boolean isSlidingUp = false;

    /**
     * 项目类型等列表是否完全加载完成
     */
    private boolean isInitImages = false;

    /**
     * Inflates and initialises only on the first call; later calls return the same cached view
     * with its state.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        context = getActivity();
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fra_projectpage, null);
            initView();
            getSortData();
        }

        // A View can have only one parent, and the cached rootView may still be attached to an
        // earlier container; detaching it avoids the IllegalStateException the framework throws
        // when the returned view is added again.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        return rootView;

    }

    /**
     * Each time the fragment resumes with a logged-in user, every filter except the organisation
     * choice is set back to its default, and the highlight is removed from the status buttons and
     * the sort label. The first page is then loaded again. chooseOrgId is left as it was, unlike
     * in the reset handler.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (User.getInstance().getLogin()) {
            // Passing false clears the text without submitting, so onQueryTextSubmit is not called
            // from here: searchName is cleared beside it.
            searchView.setQuery("", false);
            searchName = "";
            searchView.clearFocus();
            hideSoftKeyboard(requireActivity());
            projectReDoing.setBackground(context.getResources().getDrawable(R.drawable.button_background_item));
            projectDoing.setBackground(context.getResources().getDrawable(R.drawable.button_background_item));
            projectEnd.setBackground(context.getResources().getDrawable(R.drawable.button_background_item));
            projectStop.setBackground(context.getResources().getDrawable(R.drawable.button_background_item));
            leftEdit.setText("");
            rightEdit.setText("");
            // Cleared and then re-seeded so initData always finds both worker-count keys, with
            // empty strings meaning no bound.
            sortDataMap.clear();
            sortDataMap.put("startNumber", "");
            sortDataMap.put("endNumber", "");
            statusList.clear();
            choseConIdList.clear();
            // Redraws the subcontractor buttons so that none shows as selected now that
            // choseConIdList is empty.
            drawSubButton();
            TextView sortText = rootView.findViewById(R.id.sortText);
            ImageView sortImage = rootView.findViewById(R.id.sortImage);
            // Grey marks the sort control as having no confirmed filter; the confirm button turns
            // it orange.
            sortText.setTextColor(Color.parseColor("#999999"));
            sortImage.setColorFilter(Color.parseColor("#999999"));
            reload();
        }
    }

    /**
     * 数据刷新
     */
    public void reload() {
        // Every new query goes through here: the shared list is emptied before the fetch, so the
        // response replaces the rows instead of extending them, and paging restarts at 1.
        projectList.clear();
        currentPage = 1;
        initData();
    }

    //初始化界面
    public void initView() {
        // Looks up every control, attaches the filter handlers, then sets up the search box and
        // the list. The toggle handlers only edit the shared filter fields; the confirm and reset
        // buttons are the ones that call reload.
        choosedOrg = rootView.findViewById(R.id.choosedOrg);
        orgStructure = rootView.findViewById(R.id.orgStructure);
        // Clearing the chosen organisation and redrawing from orgArray takes the tree back to its
        // top level. It also hides this button, since drawButton shows it only while chooseOrgId
        // is set.
        choosedOrg.setOnClickListener(view -> {
            chooseOrgId = "";
            drawButton(orgArray);
        });
        projectReDoing = rootView.findViewById(R.id.projectReDoing);
        projectDoing = rootView.findViewById(R.id.projectDoing);
        projectEnd = rootView.findViewById(R.id.projectEnd);
        projectStop = rootView.findViewById(R.id.projectStop);
        leftEdit = rootView.findViewById(R.id.leftEdit);
        rightEdit = rootView.findViewById(R.id.rightEdit);
        contractorArea = rootView.findViewById(R.id.contractorArea);
        reSet = rootView.findViewById(R.id.reSet);
        sure = rootView.findViewById(R.id.sure);
        // Seeded so initData can read both keys even before the confirm button has been used.
        sortDataMap.put("startNumber", "");
        sortDataMap.put("endNumber", "");
        statusList = new ArrayList<>();
        // Each status button toggles its code in statusList and swaps its background to match;
        // nothing is fetched until confirm.
        projectReDoing.setOnClickListener(view -> {
            if (statusList.contains("001")) {
                statusList.remove("001");
                projectReDoing.setBackground(context.getResources().getDrawable(R.drawable.button_background_item));
            } else {
                statusList.add("001");
                projectReDoing.setBackground(context.getResources().getDrawable(R.drawable.button_background_chooseitem));
            }

        });
        projectDoing.setOnClickListener(view -> {
            if (statusList.contains("003")) {
                statusList.remove("003");
                projectDoing.setBackground(context.getResources().getDrawable(R.drawable.button_background_item));
            } else {
                statusList.add("003");
                projectDoing.setBackground(context.getResources().getDrawable(R.drawable.button_background_chooseitem));
            }
        });
        projectEnd.setOnClickListener(view -> {
            if (statusList.contains("004")) {
                statusList.remove("004");
                projectEnd.setBackground(context.getResources().getDrawable(R.drawable.button_background_item));
            } else {
                statusList.add("004");
                projectEnd.setBackground(context.getResources().getDrawable(R.drawable.button_background_chooseitem));
            }
        });
        projectStop.setOnClickListener(view -> {
            if (statusList.contains("005")) {
                statusList.remove("005");
                projectStop.setBackground(context.getResources().getDrawable(R.drawable.button_background_item));
            } else {
                statusList.add("005");
                projectStop.setBackground(context.getResources().getDrawable(R.drawable.button_background_chooseitem));
            }
        });
        // Reset closes the drawer, clears every filter including the organisation, greys the sort
        // label and reloads. It then redraws the organisation tree from its root and the
        // subcontractor buttons with none selected.
        reSet.setOnClickListener(view -> {
            mDrawerLayout.closeDrawer(mDrawerList);
            projectReDoing.setBackground(context.getResources().getDrawable(R.drawable.button_background_item));
            projectDoing.setBackground(context.getResources().getDrawable(R.drawable.button_background_item));
            projectEnd.setBackground(context.getResources().getDrawable(R.drawable.button_background_item));
            projectStop.setBackground(context.getResources().getDrawable(R.drawable.button_background_item));
            statusList.clear();
            choseConIdList.clear();
            leftEdit.setText("");
            rightEdit.setText("");
            sortDataMap.clear();
            sortDataMap.put("startNumber", "");
            sortDataMap.put("endNumber", "");
            searchView.setQuery("", false);
            searchName = "";
            TextView sortText = rootView.findViewById(R.id.sortText);
            ImageView sortImage = rootView.findViewById(R.id.sortImage);
            sortText.setTextColor(Color.parseColor("#999999"));
            sortImage.setColorFilter(Color.parseColor("#999999"));
            chooseOrgId = "";
            // The fields above are cleared first because the request started here reads them when
            // it builds its parameters.
            reload();
            drawButton(orgArray);
            drawSubButton();
        });
        // Confirm checks the worker-count range, stores it in sortDataMap, clears the search text
        // and reloads with the drawer's filters. Statuses, subcontractors and the organisation are
        // already in their fields from the earlier clicks.
        sure.setOnClickListener(view -> {

            // Filling only one of the two fields is rejected: for example, left "5" with right
            // empty shows the incomplete-range toast and nothing is fetched.
            if ((leftEdit.getText().toString().trim().length() == 0 && rightEdit.getText().toString().trim().length() != 0) ||
                    (leftEdit.getText().toString().trim().length() != 0 && rightEdit.getText().toString().trim().length() == 0)) {
                Toast.makeText(context, "工人人数区间未输入完整", Toast.LENGTH_SHORT).show();
                return;
            }
            // When both are filled, the minimum must be strictly below the maximum. "5" and "20"
            // are stored as startNumber "5" and endNumber "20", while "20" and "5", or "5" and
            // "5", show the range-error toast and return.
            if (!(leftEdit.getText().toString().trim().length() == 0 && rightEdit.getText().toString().trim().length() == 0)) {
                if (Integer.parseInt(leftEdit.getText().toString()) >= Integer.parseInt(rightEdit.getText().toString())) {
                    Toast.makeText(context, "工人人数区间输入错误", Toast.LENGTH_SHORT).show();
                    return;
                }
                // A negative parsed value is stored as "0": left "-3" with right "10" gives
                // startNumber "0". Otherwise the stored value is the field text as typed, not the
                // parsed number.
                sortDataMap.put("startNumber", Integer.parseInt(leftEdit.getText().toString()) >= 0 ? leftEdit.getText().toString() : "0");
                sortDataMap.put("endNumber", Integer.parseInt(rightEdit.getText().toString()) >= 0 ? rightEdit.getText().toString() : "0");
            } else {
                sortDataMap.put("startNumber", "");
                sortDataMap.put("endNumber", "");
            }
            // Confirming drops any submitted search, so the results depend on the drawer filters
            // alone.
            searchView.setQuery("", false);
            searchName = "";
            reload();
            TextView sortText = rootView.findViewById(R.id.sortText);
            ImageView sortImage = rootView.findViewById(R.id.sortImage);
            // Orange marks that drawer filters are applied; onResume and reset turn it back to
            // grey.
            sortText.setTextColor(context.getResources().getColor(R.color.text_orange));
            sortImage.setColorFilter(context.getResources().getColor(R.color.text_orange));
            mDrawerLayout.closeDrawer(mDrawerList);
        });
        mDrawerLayout = rootView.findViewById(R.id.drawer_layout);
        mDrawerList = rootView.findViewById(R.id.right_drawer);

        // Makes sure the drawer starts closed.
        if (mDrawerLayout.isDrawerOpen(mDrawerList)) {
            mDrawerLayout.closeDrawer(mDrawerList);
        }
        // The sort control opens the right-hand drawer, or closes it if it is already open.
        rootView.findViewById(R.id.sort).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!mDrawerLayout.isDrawerOpen(mDrawerList)) {
                    mDrawerLayout.openDrawer(mDrawerList);
                } else {
                    mDrawerLayout.closeDrawer(mDrawerList);
                }
            }
        });

        //搜索
        searchView = rootView.findViewById(R.id.searchView);
        if (searchView == null) {
            return;
        } else {
            // The SearchView's inner text field has no public accessor, so it is found through the
            // platform id android:id/search_src_text and restyled: centred vertically, 12sp text
            // and a grey hint.
            int id = searchView.getContext().getResources().getIdentifier("android:id/search_src_text", null, null);
            TextView textView = searchView.findViewById(id);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) textView.getLayoutParams();
            layoutParams.gravity = Gravity.CENTER_VERTICAL;
            textView.setLayoutParams(layoutParams);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            textView.setHintTextColor(Color.parseColor("#7B7B7B"));
            // Registers this fragment; see onQueryTextSubmit and onQueryTextChange.
            searchView.setOnQueryTextListener(this);
        }

        // Created here and handed to the adapter, so later appends and clears are seen through the
        // same list.
        projectList = new ArrayList<>();
        recyclerView = rootView.findViewById(R.id.project_recyclerView);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getContext());
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(mLayoutManager);
        projectAdapter = new ProjectAdapter(context, projectList);
        recyclerView.setAdapter(projectAdapter);
        // Paging: a further page is fetched when scrolling stops with the last item fully visible
        // after a downward scroll.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Recorded on each scroll step so that onScrollStateChanged knows the direction of
                // the last movement.
                isSlidingUp = dy > 0;
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                int l = 0;
                LinearLayoutManager layoutManager;
                layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                if (newState == RecyclerView.SCROLL_STATE_IDLE && layoutManager != null) {
                    //判断是否为最后一个可见的item。
                    l = (layoutManager.findLastCompletelyVisibleItemPosition());
                    // Example: after the first page of 20 rows, getItemCount() is 20. If position
                    // 19 is fully visible at rest after a downward scroll, currentPage becomes 2
                    // and initData appends that page to the same list.
                    if (l == layoutManager.getItemCount() - 1 && isSlidingUp) {
                        currentPage++;
                        initData();
                    }
                }
            }
        });
    }

    /**
     * Stores the submitted text (null becomes empty) as the project-name filter and reloads from
     * page one; the drawer filters stay as they are. Returning false leaves the SearchView's own
     * submit handling in place.
     */
    @Override
    public boolean onQueryTextSubmit(String query) {
        searchName = query == null ? "" : query;
        reload();
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // Returning true means typing alone does not search. Only a submit sets searchName and
        // reloads; clearing the field (its X) leaves searchName and the list as they were.
        return true;
    }

    /**
     * Fetches one page for the current filters on the thread pool and appends it, with a loading
     * dialog shown before and dismissed after. The background step first tries the project-type
     * image request, then builds the page query from the shared filter fields as they are when it
     * runs. onPostExecute parses the result on the main thread into SubProjectData rows.
     */
    public void initData() {
        new AsyncTask<Void, Void, String>() {

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                mDialog = new MyLoadingDialog(getActivity());
                mDialog.setTitle("请稍等");
                mDialog.setMessage("正在获取数据");
                mDialog.show();
            }

            @Override
            protected String doInBackground(Void... voids) {
                // The image request is repeated on each call until one response has respCode 1;
                // isInitImages then stays true for this fragment instance. The caught failures
                // only print the exception, so the page query still runs.
                if (!isInitImages) {
                    try {
                        Map<String, String> map = new HashMap<>();
                        putRoleIdAndCurrId(map);
                        String response = WebUtil.doGet("module/temp/queryTempProjectTypeImages/v1", map);
                        if (!TextUtils.isEmpty(response)) {
                            JSONObject jObj = new JSONObject(response);
                            int respCode = JsonUtils.getRespCode(jObj, context);
                            JSONObject entry = jObj.getJSONObject("entry");
                            String respMsg = entry.getString("respMsg");
                            if (1 == respCode) {
                                JSONObject result = entry.getJSONObject("result");
                                // The typeA to typeD values are saved as User string values under
                                // keys ending 1 to 4.
                                User.getInstance().setStringValue("PREF_PROJECTS_ATTANTTYPE_IMG_1", "" + JsonUtils.getJsonValue(result, "typeA", null));
                                User.getInstance().setStringValue("PREF_PROJECTS_ATTANTTYPE_IMG_2", "" + JsonUtils.getJsonValue(result, "typeB", null));
                                User.getInstance().setStringValue("PREF_PROJECTS_ATTANTTYPE_IMG_3", "" + JsonUtils.getJsonValue(result, "typeC", null));
                                User.getInstance().setStringValue("PREF_PROJECTS_ATTANTTYPE_IMG_4", "" + JsonUtils.getJsonValue(result, "typeD", null));
                                isInitImages = true;
                            }
                        }
                    } catch (NetworkErrorException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                // Page request body: isPaging "1", the one-based currentPage and a page size of
                // 20, plus every filter. Both id lists are sent even when empty, and the worker
                // counts are empty strings when no range is set.
                Map<String, Object> params = new HashMap<>();
                params.put("isPaging", "1");
                params.put("currentPage", currentPage);
                params.put("queryNumber", 20);
                params.put("projectStatus", statusList);
                params.put("minWorkerCount", sortDataMap.get("startNumber"));
                params.put("maxWorkerCount", sortDataMap.get("endNumber"));
                params.put("subcontractorIds", choseConIdList);
                // The organisation filter is added only when one is chosen, as a one-element list.
                if (!TextUtils.isEmpty(chooseOrgId)) {
                    List<String> orgs = new ArrayList<>();
                    orgs.add(chooseOrgId);
                    params.put("authorityIds", orgs);
                }
                params.put("projectName", searchName);
                return WebOkHttpApi.doPostJson("groups/subProject/queryProjectByAuth/v5", params);
            }

            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);
                // Dismissed before parsing, so a null or unparseable result still closes the
                // dialog.
                mDialog.dismiss();
                // A null result, or one that fails to parse, adds no rows and the list keeps what
                // it had.
                if (result != null) {
                    try {
                        JSONObject jObj = new JSONObject(result);
                        JSONObject entry = jObj.getJSONObject("entry");
                        // Rows are read from entry.result; this response's respCode is not
                        // checked.
                        JSONArray resultlist = entry.getJSONArray("result");
                        for (int i = 0; i < resultlist.length(); i++) {
                            JSONObject object = resultlist.getJSONObject(i);
                            SubProjectData subProjectData = new SubProjectData();
                            // A key missing from the object gives an empty string; fields tested
                            // with isNull fall back to 0 or "" when absent or JSON null.
                            subProjectData.setProjectName(object.has("projectName") ? object.getString("projectName") : "");
                            subProjectData.setProjectCode(object.has("projectCode") ? object.getString("projectCode") : "");
                            subProjectData.setSubProjectId(object.has("subProjectId") ? object.getString("subProjectId") : "");
                            subProjectData.setProjectId(object.has("projectId") ? object.getString("projectId") : "");
                            subProjectData.setSubcontractorId(object.isNull("subcontractorId") ? "" : object.getString("subcontractorId"));
                            subProjectData.setContractName(object.has("contractName") ? object.getString("contractName") : "");
                            subProjectData.setParentProjectId(object.has("parentProjectId") ? object.getString("parentProjectId") : "");
                            subProjectData.setSubProjectState(object.has("subProjectState") ? object.getString("subProjectState") : "");
                            subProjectData.setApprovalState(object.has("approvalState") ? object.getString("approvalState") : "");
                            subProjectData.setProjectPay(object.isNull("projectPay") ? 0 : object.getDouble("projectPay"));
                            subProjectData.setProjectScope(object.has("projectScope") ? object.getString("projectScope") : "");
                            subProjectData.setParContractName(object.isNull("parContractName") ? "" : object.getString("parContractName"));
                            subProjectData.setUndertakeMonitor(object.has("undertakeMonitor") ? object.getString("undertakeMonitor") : "");
                            // newSubprojects is read as a string and then parsed, so a value sent
                            // as 3 or as "3" becomes 3.
                            subProjectData.setNewSubprojects(Integer.parseInt(object.isNull("newSubprojects") ? "0" : object.getString("newSubprojects")));
                            subProjectData.setNumberOfWorkersPresent(object.isNull("numberOfWorkersPresent") ? 0 : object.getInt("numberOfWorkersPresent"));
                            subProjectData.setProjectState(object.has("projectState") ? object.getString("projectState") : "");
                            subProjectData.setProjectStatus(object.has("projectStatus") ? object.getString("projectStatus") : "");
                            subProjectData.setProjectCode(object.has("subProjectCode") ? object.getString("subProjectCode") : "");
                            subProjectData.setAttType(object.has("attType") ? object.getString("attType") : "");
                            // getJsonValue is given "0" as its default for
                            // countSubcontractorNumber.
                            subProjectData.setSubcontractorNumber(JsonUtils.getJsonValue(object, "countSubcontractorNumber", "0"));

                            // Every row gets the same five detail icons, in this order.
                            List<Integer> icons = new ArrayList<>();
                            icons.add(R.drawable.icon_projectdetail_workers);
                            icons.add(R.drawable.icon_projectdetail_attends);
                            icons.add(R.drawable.icon_projectdetail_wages);
                            icons.add(R.drawable.icon_projectdetail_trains);
                            icons.add(R.drawable.icon_projectdetail_notices);
                            subProjectData.setIconList(icons);
                            projectList.add(subProjectData);
                        }
                        // The adapter is given the whole accumulated list, not just this page.
                        projectAdapter.update(projectList);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    //绘制按钮
    private void drawSubButton() {
        // Rebuilds contractorArea with one toggle button per entry in contractorList. Each button
        // starts highlighted if its id is already in choseConIdList, so calling this after either
        // list changes keeps the highlight in step with the selection. Clicks only change
        // choseConIdList; confirm applies them.
        contractorArea.removeAllViews();
        for (PairModel pair : contractorList) {
            Button button = new Button(context);
            // Copies the layout params of a drawer status button so the generated buttons get the
            // same size; margins are then set in pixels.
            GridLayout.LayoutParams params = new GridLayout.LayoutParams(projectDoing.getLayoutParams());
            params.setMargins(30, 15, 0, 15);
            button.setLayoutParams(params);
            button.setText(pair.name);
            button.setSingleLine(true);
            button.setEllipsize(TextUtils.TruncateAt.END);
            button.setPadding(0, 0, 0, 0);
            button.setTextColor(Color.parseColor("#5B5B5B"));
            // The state list animator exists from API 21 and is removed so the buttons lose the
            // default press elevation change.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                button.setStateListAnimator(null);
            }
            button.setTextSize(12);
            button.setBackground(choseConIdList.contains(pair.value) ? getResources().getDrawable(R.drawable.button_background_chooseitem) : getResources().getDrawable(R.drawable.button_background_item));
            button.setOnClickListener(view -> {
                if (choseConIdList.contains(pair.value)) {
                    choseConIdList.remove(pair.value);
                    button.setBackground(getResources().getDrawable(R.drawable.button_background_item));
                } else {
                    choseConIdList.add(pair.value);
                    button.setBackground(getResources().getDrawable(R.drawable.button_background_chooseitem));
                }

            });
            contractorArea.addView(button);
        }
    }

    /**
     * 定义递归方法完成组织结构绘制
     *
     * @param orgArray
     */
    public void drawButton(JSONArray orgArray) {
        // Shows one level of the organisation tree as buttons in orgStructure. Clicking a button
        // selects that organisation and calls this method again with its sonAuthorityTreeMap
        // children, so the grid goes down one level per click. When the chosen node has no
        // children, the grid is emptied and hidden while choosedOrg shows the selection. Selecting
        // only sets chooseOrgId; the next reload sends it. The visibility line runs before the
        // empty check so choosedOrg follows chooseOrgId even when there is nothing to draw.
        choosedOrg.setVisibility(TextUtils.isEmpty(chooseOrgId) ? View.GONE : View.VISIBLE);
        if (orgArray == null || orgArray.length() == 0) {
            orgStructure.removeAllViews();
            orgStructure.setVisibility(View.GONE);
            return;
        }
        orgStructure.setVisibility(View.VISIBLE);
        orgStructure.removeAllViews();
        for (int x = 0; x < orgArray.length(); x++) {
            JSONObject orgObject;
            try {
                // An entry that is not a JSON object is skipped and the rest are still drawn.
                orgObject = orgArray.getJSONObject(x);
            } catch (JSONException e) {
                e.printStackTrace();
                continue;
            }
            String text = JsonUtils.getJsonValue(orgObject, "authorityName", "");
            Button button = new Button(context);
            GridLayout.LayoutParams params = new GridLayout.LayoutParams(projectDoing.getLayoutParams());
            params.setMargins(30, 15, 0, 15);
            button.setLayoutParams(params);
            button.setText(text);
            button.setSingleLine(true);
            button.setEllipsize(TextUtils.TruncateAt.END);
            button.setPadding(0, 0, 0, 0);
            button.setTextColor(Color.parseColor("#5B5B5B"));
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                button.setStateListAnimator(null);
            }
            button.setTextSize(12);
            button.setBackground(getResources().getDrawable(R.drawable.button_background_item));
            button.setOnClickListener(view -> {
                // Both values come from the object captured for this button, so each button keeps
                // its own node.
                chooseOrgId = JsonUtils.getJsonValue(orgObject, "authorityId", "");
                choosedOrg.setText(JsonUtils.getJsonValue(orgObject, "authorityName", ""));
                drawButton(JsonUtils.getJSONArray(orgObject, "sonAuthorityTreeMap"));
            });

            orgStructure.addView(button);
        }
    }


    //获取排序所需的参数结合
    public void getSortData() {
        // Starts two independent requests on the thread pool, so their results can arrive in
        // either order. It is called only from the first onCreateView, so the drawer choices are
        // loaded once per instance.
        new AsyncTask<Void, Void, String>() {

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
            }

            @Override
            protected String doInBackground(Void... voids) {
                String response = null;
                Map<String, String> map = new HashMap<>();
                putRoleIdAndCurrId(map);
                // Adds the user's subcontractor id as userId next to the role and current ids.
                map.put("userId", User.getInstance().getSubcontractorid());
                try {
                    response = WebUtil.doPost("groups/contractor/queryAlreadyBindContractorList/v1", map);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                return response;
            }

            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);
                if (result != null) {
                    try {
                        // Skips the UI update when the fragment is no longer attached to an
                        // activity.
                        if (result != null && getActivity() != null) {
                            JSONObject jsonObject = new JSONObject(result);
                            int resCode = JsonUtils.getRespCode(jsonObject, context);
                            JSONObject entry = jsonObject.getJSONObject("entry");
                            String respMsg = entry.getString("respMsg");

                            // 1代表请求成功
                            if (resCode == 1) {
                                // A new list replaces the old one and drawSubButton rebuilds the
                                // buttons from it. choseConIdList is kept, so ids still present
                                // stay highlighted.
                                contractorList = new ArrayList<>();
                                JSONArray result2 = entry.getJSONArray("result");
                                for (int i = 0; i < result2.length(); i++) {
                                    JSONObject object = result2.getJSONObject(i);
                                    String contractorName = JsonUtils.getJsonValue(object, "contractName", "");
                                    String contractorId = JsonUtils.getJsonValue(object, "subcontractorId", "");
                                    PairModel pair = new PairModel(contractorName, contractorId);
                                    contractorList.add(pair);
                                }
                                drawSubButton();
                            } else {
                                // For any other respCode, the server's respMsg is shown.
                                Toast.makeText(context, respMsg, Toast.LENGTH_SHORT).show();
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                } else {
                    // A null response, which is what doInBackground returns when doPost throws
                    // IOException, shows a network-failure toast.
                    Toast.makeText(context, "网络连接失败", Toast.LENGTH_SHORT).show();
                }
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

        new AsyncTask<Void, Void, String>() {

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
            }

            @Override
            protected String doInBackground(Void... voids) {
                // Sends an empty parameter map; unlike the other requests, it adds no role or
                // current ids.
                return WebOkHttpApi.doPostJson("groups/groups/queryCurrentAccountHaveGroupsAuthList/v1", new HashMap<>());
            }

            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);
                if (result != null) {
                    try {
                        if (result != null && getActivity() != null) {
                            JSONObject jsonObject = new JSONObject(result);
                            int resCode = JsonUtils.getRespCode(jsonObject, context);
                            JSONObject entry = jsonObject.getJSONObject("entry");
                            String respMsg = entry.getString("respMsg");

                            // 1代表请求成功
                            if (resCode == 1) {
                                JSONArray result1 = entry.getJSONArray("result");
                                // Stored as the root so choosedOrg and reset can redraw from the
                                // top; drawing it replaces whatever level was shown.
                                orgArray = result1;
                                drawButton(orgArray);
                            } else {
                                Toast.makeText(context, respMsg, Toast.LENGTH_SHORT).show();
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                } else {
                    // As with the subcontractor request, a null response gives the network-failure
                    // toast.
                    Toast.makeText(context, "网络连接失败", Toast.LENGTH_SHORT).show();
                }
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

}
