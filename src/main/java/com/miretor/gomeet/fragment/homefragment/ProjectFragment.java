/*
 * Shows the logged-in user's project list on a home tab, with a title popup that switches between
 * two project statuses, a name search box and pull-to-refresh. onCreateView builds the view tree
 * and popup once and reuses them. onResume either shows the login hint or calls initData, which is
 * also run by a popup pick and by the refresh gesture. initData clears the search, fetches from
 * one of two endpoints chosen by role, parses the rows into SubProjectData and replaces list.
 * filterData derives the shown subset from list, and ProjectListAdapter switches between the list
 * and the empty hint on every update and opens one of two screens when a row is tapped.
 */
package com.miretor.gomeet.fragment.homefragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.miretor.gomeet.R;
import com.miretor.gomeet.activity.GuideNewActivity;
import com.miretor.gomeet.activity.MainActivityHome;
import com.miretor.gomeet.activity.apply.moresubproject.MoreSubActivity;
import com.miretor.gomeet.activity.myproject.ProjectDetailActivity;
import com.miretor.gomeet.base.BaseFragment;
import com.miretor.gomeet.domain.SubProjectData;
import com.miretor.gomeet.domain.User;
import com.miretor.gomeet.utils.JsonUtils;
import com.miretor.gomeet.utils.PopUtils;
import com.miretor.gomeet.utils.WebOkHttpApi;
import com.miretor.gomeet.view.MyLoadingDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ProjectFragment extends BaseFragment implements SearchView.OnQueryTextListener, View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {

    private View rootView;
    public ProjectListAdapter adapter;
    private RecyclerView recyclerView;
    private Context context;
    private LinearLayout lin_hint_nomessage;
    private LinearLayout lin_hint_nologin;
    private SearchView searchView;
    private TextView tv_nologin;
    /**
     * initData turns the refresh spinner off at the end of every completed fetch, whatever started
     * it.
     */
    public SwipeRefreshLayout swipeRefreshLayout;
    private TextView tv_title;
    private String roleId;

    /**
     * Holds the last fetched rows and is the source that filterData searches; initData swaps in a
     * new list object rather than editing this one.
     */
    private List<SubProjectData> list = new ArrayList<>();
    /**
     * Only "01" or "03" are ever stored here, set by the popup; the value is sent with every fetch
     * and passed on to MoreSubActivity.
     */
    private String projectStatus = "01";//在建工程
    /**
     * When the query is empty this points at list itself, not at a copy.
     */
    private List<SubProjectData> filterDateList = new ArrayList<>();


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The host is later cast to MainActivityHome in onResume, so this fragment only works
        // inside that activity.
        context = getActivity();
        roleId = User.getInstance().getRoleId();
        // The inflated tree is kept across view recreation, so initView and initPopWindow run once
        // per fragment instance. A reused view must be detached from its old parent first, because
        // a view can have only one parent.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fra_project_home, null);
            initView(rootView);
            initPopWindow();
        }
        if (rootView.getParent() != null) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
        return rootView;
    }

    private ArrayAdapter<String> adapterPop;
    private List<String> listPop;
    private PopupWindow mPopup;
    private View viewpop;
    private ListView listviewPop;
    /**
     * Builds the status popup: two fixed entries, a back row and a back text that both just close
     * it, and an item listener that sets the status and refetches.
     */
    private void initPopWindow() {
        listPop = new ArrayList<>();
        listPop.add("在建工程");
        listPop.add("结束工程");
        adapterPop = new ArrayAdapter<>(context, R.layout.layout_historyrw_bill_pop_item, listPop);
        viewpop = LayoutInflater.from(context).inflate(R.layout.layout_historyrw_bill_pop_layout, null);
        viewpop.findViewById(R.id.lin_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPopup.dismiss();
            }
        });
        viewpop.findViewById(R.id.tv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPopup.dismiss();
            }
        });
        listviewPop = (ListView) viewpop.findViewById(R.id.lv_listview);
        listviewPop.setAdapter(adapterPop);
        // The popup fills the screen and takes focus, so it receives back presses and touches
        // while it is open.
        mPopup = new PopupWindow(viewpop, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT, false);
        // An empty BitmapDrawable gives the popup a background, which older platform versions
        // require before outside touches dismiss it.
        mPopup.setBackgroundDrawable(new BitmapDrawable());
        mPopup.setOutsideTouchable(true);
        mPopup.setFocusable(true);
        //关闭
        mPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                Drawable drawableRightN = getResources().getDrawable(R.drawable.icon_arrow_bottom_new);
                drawableRightN.setBounds(0, 0, PopUtils.dip2px(context, 13), PopUtils.dip2px(context, 8));
                tv_title.setCompoundDrawables(null, null, drawableRightN, null);//设置到左，上，右，下
                tv_title.setCompoundDrawablePadding(PopUtils.dip2px(context, 2));
            }
        });
        listviewPop.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                mPopup.dismiss();
                // Position 0 maps to "01" and any other position to "03", so a third entry added
                // to listPop would also fetch "03".
                if (i == 0) {
                    projectStatus = "01";
                    tv_title.setText("在建工程");
                } else {
                    projectStatus = "03";
                    tv_title.setText("结束工程");
                }
                // The title and status are set before the fetch, so doInBackground sends the newly
                // picked status.
                initData();
            }
        });
    }


    @Override
    public void onResume() {
        // Logged-out users never trigger a fetch; they only see the login hint until they return
        // to this tab logged in.
        if (User.getInstance().getLogin()) {
            showLogin();
            initData();
        } else {
            showNoLogin();
        }
        super.onResume();
        ((MainActivityHome) context).setStatusBarColor(1);
    }

    private void showLogin() {
        // The empty hint is hidden here; the adapter shows it again after the fetch if the result
        // is empty.
        recyclerView.setVisibility(View.VISIBLE);
        lin_hint_nomessage.setVisibility(View.GONE);
        lin_hint_nologin.setVisibility(View.GONE);
    }

    private void showNoLogin() {
        recyclerView.setVisibility(View.GONE);
        lin_hint_nomessage.setVisibility(View.GONE);
        lin_hint_nologin.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View view) {
        // Only tv_nologin and tv_title are registered to this listener in initView.
        switch (view.getId()) {
            case R.id.tv_nologin:
                Intent intent = new Intent(context, GuideNewActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_title:
                // setCompoundDrawables uses the drawable's own bounds, so they are set first; the
                // 13×8 dp size and 2 dp padding match the arrow drawn in initView and on dismiss.
                Drawable drawableRightN = getResources().getDrawable(R.drawable.icon_arrow_top_new);
                drawableRightN.setBounds(0, 0, PopUtils.dip2px(context, 13), PopUtils.dip2px(context, 8));
                tv_title.setCompoundDrawables(null, null, drawableRightN, null);//设置到左，上，右，下
                tv_title.setCompoundDrawablePadding(PopUtils.dip2px(context, 2));
                mPopup.showAsDropDown(view);
                break;
            case R.id.lin_back:
                mPopup.dismiss();
                break;
            case R.id.tv_back:
                mPopup.dismiss();
                break;
        }
    }

    private void initView(View rootView) {
        lin_hint_nomessage = (LinearLayout) rootView.findViewById(R.id.lin_hint_nomessage);//无消息布局
        lin_hint_nologin = (LinearLayout) rootView.findViewById(R.id.lin_hint_nologin);//没有登录布局
        tv_nologin = (TextView) rootView.findViewById(R.id.tv_nologin);//去登录按钮
        tv_nologin.setOnClickListener(this);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        // The adapter constructor sets view visibility, so recyclerView and lin_hint_nomessage
        // must be found before this line. Because list is still empty here, the screen starts with
        // the empty hint showing.
        adapter = new ProjectListAdapter(list);
        recyclerView.setAdapter(adapter);

        searchView = (SearchView) rootView.findViewById(R.id.searchView);
        // The search box's inner text view is looked up by its platform id name so its text can be
        // centred vertically, set to 12 sp and given a grey hint. The cast below assumes its
        // parent lays it out with LinearLayout params.
        int id = searchView.getContext().getResources().getIdentifier("android:id/search_src_text", null, null);
        TextView textView = (TextView) searchView.findViewById(id);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) textView.getLayoutParams();
        params.gravity = Gravity.CENTER_VERTICAL;
        textView.setLayoutParams(params);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        textView.setHintTextColor(Color.parseColor("#7B7B7B"));
        searchView.setOnQueryTextListener(this);

        swipeRefreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.swipeRefreshLayout);
        swipeRefreshLayout.setOnRefreshListener(this);

        tv_title = (TextView) rootView.findViewById(R.id.tv_title);
        tv_title.setOnClickListener(this);
        Drawable drawableRightN = getResources().getDrawable(R.drawable.icon_arrow_bottom_new);
        drawableRightN.setBounds(0, 0, PopUtils.dip2px(context, 13), PopUtils.dip2px(context, 8));
        tv_title.setCompoundDrawables(null, null, drawableRightN, null);//设置到左，上，右，下
        tv_title.setCompoundDrawablePadding(PopUtils.dip2px(context, 2));
    }

    private void initData() {
        //清空
        searchView.setQuery("", false);
        searchView.clearFocus();
        // Every call starts a new task, so a quick refresh followed by a popup pick can run two
        // fetches; each one replaces list when it finishes.
        new AsyncTask<Void, Void, String>() {
            private MyLoadingDialog mDialog;

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                mDialog = new MyLoadingDialog(context);
                mDialog.setTitle("请稍等");
                mDialog.setMessage("正在获取数据");
                mDialog.setCanceledOnTouchOutside(false);
                mDialog.show();
            }

            @Override
            protected String doInBackground(Void... voids) {
                Map<String, Object> parMap = new HashMap<>();
                // The status is read when the background work runs, after the popup listener has
                // already updated it.
                parMap.put("projectStatus", projectStatus);
                parMap.put("pageId", "10013");
                // 角色 6 使用授权工程列表接口
                if (User.getInstance().getRoleId().equals("6")) {
                    return WebOkHttpApi.doPostJson("subproject/authorization/queryAuthProjectListAuth/v1", parMap);
                } else {
                    return WebOkHttpApi.doPostJson("subproject/all/queryProjectListAuth/v3", parMap);
                }
            }

            @Override
            protected void onPostExecute(String resultString) {
                super.onPostExecute(resultString);
                mDialog.dismiss();
                // A null or empty reply gives the network toast. When getState returns false,
                // parsing is skipped and this method shows no message of its own.
                if (!TextUtils.isEmpty(resultString)) {
                    if (JsonUtils.getState(resultString, context)) {
                        JSONObject jsonEntity;
                        try {
                            jsonEntity = new JSONObject(resultString);
                            int respCode = JsonUtils.getRespCode(jsonEntity, context);
                            JSONObject jsonObj = jsonEntity.getJSONObject("entry");
                            // respMsg is read before the code check, so a reply whose "entry"
                            // lacks it fails into the catch even when respCode is 1.
                            String respMsg = jsonObj.getString("respMsg");
                            if (1 == respCode) {
                                // A null or missing "result" empties both list and adapter.
                                if (!jsonObj.isNull("result")) {
                                    List<SubProjectData> newList = new ArrayList<>();
                                    JSONArray jsonArray = jsonObj.getJSONArray("result");
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                                        SubProjectData data = new SubProjectData();
                                        // These getString and getInt fields are required. Rows are
                                        // collected in newList, so a throw mid-loop leaves list
                                        // and the adapter with the older data.
                                        data.setProjectName(jsonObject.getString("projectName"));
                                        data.setSubProjectId(jsonObject.getString("subProjectId"));
                                        data.setProjectId(jsonObject.getString("projectId"));
                                        data.setContractNanme(JsonUtils.getJsonValue(jsonObject, "contractName", "暂无"));
                                        data.setNewSubprojects(jsonObject.getInt("newSubprojects"));
                                        data.setSubcontractorId(JsonUtils.getJsonValue(jsonObject, "subcontractorId", ""));
                                        data.setSubcontractorNumber(JsonUtils.getJsonValue(jsonObject, "countSubcontractorNumber", "0"));
                                        data.setParContractName(JsonUtils.getJsonValue(jsonObject, "parContractName", "暂无"));
                                        // A null or absent projectPay becomes 0.0 instead of
                                        // throwing.
                                        if (!jsonObject.isNull("projectPay")) {
                                            data.setProjectPay(jsonObject.getDouble("projectPay"));
                                        } else {
                                            data.setProjectPay(0.0);
                                        }
                                        data.setUndertakeMonitor(jsonObject.getString("undertakeMonitor"));
                                        data.setSubProjectState(jsonObject.getString("subProjectState"));
                                        data.setApprovalState(jsonObject.getString("approvalState"));
                                        // attType and projectState default to null and are passed
                                        // as extras unchanged, so the receiving screens can get
                                        // null for them.
                                        data.attType = (JsonUtils.getJsonValue(jsonObject, "attType",null));
                                        data.setProjectScope(JsonUtils.getJsonValue(jsonObject, "projectScope", "综合组"));
                                        data.setProjectState(JsonUtils.getJsonValue(jsonObject, "projectState",null));
                                        data.setProjectCode(jsonObject.getString("projectCode"));
                                        // Each row gets its own list of the same five drawables,
                                        // in this fixed order.
                                        List<Integer> iconList = new ArrayList<>();
                                        iconList.add(R.drawable.icon_projectdetail_workers);
                                        iconList.add(R.drawable.icon_projectdetail_attends);
                                        iconList.add(R.drawable.icon_projectdetail_wages);
                                        iconList.add(R.drawable.icon_projectdetail_trains);
                                        iconList.add(R.drawable.icon_projectdetail_notices);
                                        data.setIconList(iconList);
                                        newList.add(data);
                                    }
                                    // Replacing the reference, rather than clearing and refilling,
                                    // leaves any filterDateList that pointed at the old list
                                    // unchanged.
                                    list = newList;
                                    adapter.upDate(list);
                                } else {
                                    list = new ArrayList<>();
                                    adapter.upDate(list);
                                }
                            } else {
                                // A failing code leaves both list and the adapter as they were and
                                // only shows the server's message.
                                showToastMsgShort(respMsg);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            showToastMsgShort("出现异常");
                        }
                    }
                } else {
                    showToastMsgShort("网络异常,请保持网络畅通");
                }
                // This runs after every branch that does not throw, so the spinner also stops
                // after a failed fetch.
                swipeRefreshLayout.setRefreshing(false);
            }

        }.execute();
    }


    @Override
    public boolean onQueryTextSubmit(String query) {
        filterData(query);
        // Returning false lets SearchView carry on with its default submit handling after the list
        // is filtered.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        filterData(newText);
        // Filtering runs on each keystroke, so the list narrows as the user types.
        return false;
    }

    /**
     * An empty query shows list itself. Otherwise the rows whose projectName contains the query as
     * a case-sensitive substring are kept in their original order. For example, with names "North
     * Road" and "East Bridge", the query "Road" keeps only the first, and "road" keeps neither.
     */
    protected void filterData(String query) {
        filterDateList = new ArrayList<>();
        if (TextUtils.isEmpty(query)) {
            filterDateList = list;
        } else {
            filterDateList.clear();
            for (SubProjectData sortModel : list) {
                String name = sortModel.getProjectName();
                if (name.indexOf(query.toString()) != -1) {
                    filterDateList.add(sortModel);
                }
            }
        }
        // The adapter is pointed at the filtered list, while list itself keeps every fetched row
        // for the next search.
        adapter.upDate(filterDateList);
    }

    @Override
    public void onRefresh() {
        initData();
    }

    /**
     * An inner class, so it can reach the fragment's views, context and projectStatus. It shows
     * each row's name and scope and turns the tap into a navigation intent.
     */
    class ProjectListAdapter extends RecyclerView.Adapter<ProjectListAdapter.MyHolder> {
        public ProjectListAdapter(List<SubProjectData> data) {
            dataList = data;
            // A null or empty list hides the RecyclerView and shows the empty hint; any rows
            // reverse that.
            if (dataList != null && !dataList.isEmpty()) {
                recyclerView.setVisibility(View.VISIBLE);
                lin_hint_nomessage.setVisibility(View.GONE);
            } else {
                recyclerView.setVisibility(View.GONE);
                lin_hint_nomessage.setVisibility(View.VISIBLE);
            }
        }

        public List<SubProjectData> dataList;

        /**
         * Swaps in the given list without copying it, redraws every row, and applies the same
         * empty or non-empty visibility rule as the constructor.
         */
        public void upDate(List<SubProjectData> data) {
            dataList = data;
            notifyDataSetChanged();
            if (dataList != null && !dataList.isEmpty()) {
                recyclerView.setVisibility(View.VISIBLE);
                lin_hint_nomessage.setVisibility(View.GONE);
            } else {
                recyclerView.setVisibility(View.GONE);
                lin_hint_nomessage.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(
                    R.layout.homepage_project_list_item, parent, false);
            MyHolder vh = new MyHolder(view);
            return vh;
        }

        @Override
        public void onBindViewHolder(MyHolder holder, final int position) {
            holder.projectName.setText(dataList.get(position).getProjectName());
            holder.projectScope.setText(dataList.get(position).getProjectScope());

            //进入工程详情页面
            holder.item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A row with a subcontractorId opens the project detail directly; a row
                    // without one opens MoreSubActivity with a company id instead.
                    if (!TextUtils.isEmpty(dataList.get(position).getSubcontractorId())) {
                        Intent intent = new Intent(context, ProjectDetailActivity.class);
                        intent.putExtra("subProjectId", dataList.get(position).getSubProjectId());
                        intent.putExtra("projectId", dataList.get(position).getProjectId());
                        intent.putExtra("projectName", dataList.get(position).getProjectName());
                        intent.putExtra("undertakeMonitor", dataList.get(position).getUndertakeMonitor());
                        intent.putExtra("projectState", dataList.get(position).getProjectState());
                        intent.putExtra("attType", dataList.get(position).attType);
                        intent.putExtra("subcontractorId", dataList.get(position).getSubcontractorId());
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(context, MoreSubActivity.class);
                        // Roles "7" and "9" send the child subcontractor id as companyId; every
                        // other role sends the user's own subcontractor id.
                        if (User.getInstance().getRoleId().equals("7") || User.getInstance().getRoleId().equals("9")) {
                            intent.putExtra("companyId", User.getInstance().getSubcontractoridOfChild());
                        } else {
                            intent.putExtra("companyId", User.getInstance().getSubcontractorid());
                        }
                        intent.putExtra("projectId", dataList.get(position).getProjectId());
                        // The status currently selected in the popup, "01" or "03", goes along so
                        // the next screen works with the same status.
                        intent.putExtra("subProjectStatus",projectStatus);
                        intent.putExtra("tpye",0);
                        intent.putExtra("projectId",dataList.get(position).getProjectId());
                        intent.putExtra("projectName",dataList.get(position).getProjectName());
                        intent.putExtra("undertakeMonitor",dataList.get(position).getUndertakeMonitor());
                        intent.putExtra("projectState", dataList.get(position).getProjectState());
                        intent.putExtra("attType", dataList.get(position).attType);
                        startActivity(intent);
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            // Returns 0 for a null list, so upDate(null) gives an empty list rather than a crash
            // in layout.
            return dataList == null ? 0 : dataList.size();
        }

        class MyHolder extends RecyclerView.ViewHolder {
            LinearLayout item;
            TextView projectName;
            TextView projectScope;


            /**
             * The three views are looked up once per holder and reused on every bind.
             */
            public MyHolder(View view) {
                super(view);
                item = (LinearLayout) view.findViewById(R.id.item);
                projectName = (TextView) view.findViewById(R.id.projectName);//工程名称
                projectScope = (TextView) view.findViewById(R.id.projectScope);//工程范围
            }
        }

    }

}
