/*
 * Shows a project's management staff, grouped by team unit, with total, entered and exited head
 * counts. onCreateView inflates the layout, binds the views and hooks the outer adapter to the
 * shared list, and every onResume calls initData. initData runs two background requests: one fills
 * the three count views, and the other rebuilds the grouped list and the two audit flags. Typing
 * in the search box filters managers by name into new group objects for the outer adapter. Each
 * group row builds its own inner adapter, whose rows load a head image once per manager and open a
 * detail screen for managers who have entered.
 */
package com.miretor.gomeet.activity.myproject.myworkers.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.miretor.gomeet.R;
import com.miretor.gomeet.activity.myproject.myworkers.NewTeamChooseManagerActivity;
import com.miretor.gomeet.activity.myproject.myworkers.ProjectWorkersActivity;
import com.miretor.gomeet.activity.myworker.newworkerdetail.NewWorkerDetailActivity;
import com.miretor.gomeet.domain.User;
import com.miretor.gomeet.global.GlobalContants;
import com.miretor.gomeet.utils.ImageUtils;
import com.miretor.gomeet.utils.JsonUtils;
import com.miretor.gomeet.utils.LocalParseJsonUtils;
import com.miretor.gomeet.utils.WebOkHttpApi;
import com.miretor.gomeet.view.MyLoadingDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Relies on ProjectWorkersActivity.instance for response-code parsing and toasts, so it only works
 * inside that activity while the activity exists.
 */
public class ManagementFragment extends Fragment
{
    public static ManagementFragment instance;
    public Context context;
    /**
     * Result of the latest search. When the query is empty it points to the same object as list
     * rather than to a copy.
     */
    private List<BuildUnitData> filterDateList;
    private EditText mNameSearch;
    /**
     * Both audit flags start as "0". Each successful list response overwrites them, and they are
     * passed on unchanged when a manager's detail screen opens.
     */
    private String isAuditing = "0";
    private String isOpenAuditing = "0";
    /**
     * The adapter is built over this same list object, so the list response clears and refills it
     * in place before calling upData(list).
     */
    public List<BuildUnitData> list = new ArrayList<>();
    public TextView managementCount;
    public TextView entryCount;
    public TextView exitCount;
    public RecyclerView workerRecycler;
    public BuildUnitListAdapter adapter;
    public String projectId;
    /**
     * Sent with both requests, and compared with the current user's child subcontractor id to
     * decide whether group headers react to taps.
     */
    public String subcontractorId;
    public View rootView;
    public String projectName;

    /**
     * Only this constructor fills the three ids. The list of filter results starts empty here.
     */
    public ManagementFragment(String projectId,String projectName,String subcontractorId)
    {
        filterDateList = new ArrayList<>();
        this.projectId = projectId;
        this.projectName = projectName;
        this.subcontractorId = subcontractorId;
    }

    /**
     * The system uses this constructor when it recreates the fragment. It leaves projectId,
     * projectName and subcontractorId null, and filterDateList null until the first search.
     */
    public ManagementFragment()
    {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        rootView = inflater.inflate(R.layout.fragment_management, container, false);
        // The context is set only once the view exists. Both adapters, the loading dialogs and the
        // detail intents use it afterwards.
        context = getActivity();
        initView();
        // Must run after initView, because the listener is attached to mNameSearch, which initView
        // looks up.
        setListener();
        return rootView;
    }

    public void initView()
    {
        managementCount = (TextView) rootView.findViewById(R.id.managementCount);
        entryCount = (TextView) rootView.findViewById(R.id.entryCount);
        exitCount = (TextView) rootView.findViewById(R.id.exitCount);
        mNameSearch = (EditText) rootView.findViewById(R.id.et_name_serach);
        workerRecycler = (RecyclerView) rootView.findViewById(R.id.workerRecycler);

        // The outer list stacks group rows vertically. Each row holds its own nested vertical
        // list.
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        workerRecycler.setLayoutManager(manager);
        //创建并设置Adapter
        adapter = new BuildUnitListAdapter(list);
        workerRecycler.setAdapter(adapter);
    }

    @Override
    public void onResume()
    {// 每次回到前台时刷新数据
        super.onResume();
        // Reloading on every resume means counts and groups are fetched again after returning from
        // the detail or manager-choosing screens.
        initData();
    }

    private void setListener()
    {
        mNameSearch.addTextChangedListener(new TextWatcher()
        {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {
                // 根据搜索框内容过滤条目
                filterData(s.toString());
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after)
            {
            }

            @Override
            public void afterTextChanged(Editable s)
            {
            }
        });
    }

    /**
     * Does nothing until groups have loaded, so typing before the first response has no effect. An
     * empty query restores every group. Otherwise it builds new groups holding only managers whose
     * name contains the query. Example: a group with "Li Wei" and "Wang Fang", searched with "Li",
     * yields a one-manager group whose header shows (1); groups left with no match are dropped.
     */
    protected void filterData(String name)
    {
        if (list == null || list.size() == 0)
            return;
        filterDateList = new ArrayList<>();
        if (TextUtils.isEmpty(name))
        {// 如果搜索框为空，则全部数据加入filterDateList
            // Because this is the same list object, a later refresh that clears list also changes
            // what this reference holds.
            filterDateList = list;
        }
        else
        {// 否则逐个遍历条目的name，看是否符合，如果符合，则加入filterDateList
            filterDateList.clear();
            for (BuildUnitData item : list)
            {
                // Groups with no managers can never match, so they are skipped before building a
                // copy.
                if (item.managerList == null || item.managerList.size() == 0)
                    continue;
                // The filtered group is a new object that carries only teamScope, leaderTeamId and
                // the matching managers. Its other fields stay unset and visible starts as true,
                // so groups shown while filtering open expanded, as the full list's do.
                BuildUnitData data = new BuildUnitData();
                data.teamScope = item.teamScope;
                data.leaderTeamId = item.leaderTeamId;
                data.managerList = new ArrayList<>();
                for (ManagerData title : item.managerList)
                {
                    // contains is a case-sensitive substring test, so "li" does not match "Li
                    // Wei".
                    if (title.name.contains(name.toString()))
                        data.managerList.add(title);
                }
                // Dropping groups with no matches keeps every header count above zero while
                // filtering.
                if (data.managerList == null || data.managerList.size() == 0)
                    continue;
                filterDateList.add(data);
            }
        }
        // Swaps the adapter's list reference and redraws every row.
        adapter.upData(filterDateList);
    }

    /**
     * Starts two independent AsyncTasks, each with its own loading dialog. With execute() the
     * platform's serial executor runs them one after another, the count request first. Neither
     * task depends on the other's result.
     */
    public void initData()
    {
        new AsyncTask<Void, Void, String>()
        {
            private MyLoadingDialog mDialog;

            @Override
            protected void onPreExecute()
            {
                super.onPreExecute();
                // Created on the main thread before the request. It is dismissed first thing in
                // onPostExecute, whatever the outcome.
                mDialog = new MyLoadingDialog(context);
                mDialog.setTitle("请稍等");
                mDialog.setMessage("刷新数据");
                mDialog.show();
            }

            @Override
            protected String doInBackground(Void... params)
            {
                Map<String, Object> map = new HashMap<>();
                map.put("subcontractorId", subcontractorId);
                map.put("projectId", projectId);
                // Posts both ids as JSON. A null return is treated below as a network failure.
                return WebOkHttpApi.doPostJson("worker/queryPersonnelNumericalStatistics/v1", map);
            }

            @Override
            protected void onPostExecute(String result)
            {
                super.onPostExecute(result);
                mDialog.dismiss();
                if (result == null)
                {
                    Toast.makeText(context, "网络异常，请检查网络", Toast.LENGTH_SHORT).show();
                    return;
                }
                try
                {
                    JSONObject object = new JSONObject(result);
                    // The code is parsed by the host activity. entry is read before the code is
                    // checked, so a response without entry goes straight to the JSONException
                    // handler.
                    int code = ProjectWorkersActivity.instance.getRespCode(object);
                    JSONObject entry = object.getJSONObject("entry");
                    if (code == 1)
                    {
                        // 更新界面数据...
                        JSONObject result1 = JsonUtils.getJSONObject(entry, "result");
                        // Each count falls back to "0" and gets the "人" suffix. Example: inCount 5
                        // displays as "5人".
                        managementCount.setText(JsonUtils.getJsonValue(result1, "total", "0") + "人");
                        entryCount.setText(JsonUtils.getJsonValue(result1, "inCount", "0") + "人");
                        exitCount.setText(JsonUtils.getJsonValue(result1, "outCount", "0") + "人");

                    }
                    else
                    {
                        // For any code other than 1, the server's respMsg from entry is shown as a
                        // toast, and the counts keep their previous text.
                        ProjectWorkersActivity.instance.showToastMsgShort(entry.getString("respMsg"));
                    }
                }
                catch (JSONException e)
                {
                    // Parse failures are only logged. The dialog is already gone and the views are
                    // left as they were.
                    e.printStackTrace();
                }
            }
        }.execute();

        new AsyncTask<Void, Void, String>()
        {
            private MyLoadingDialog mDialog;

            @Override
            protected void onPreExecute()
            {
                super.onPreExecute();
                mDialog = new MyLoadingDialog(context);
                mDialog.setTitle("请稍等");
                mDialog.setMessage("刷新数据");
                mDialog.show();
            }

            @Override
            protected String doInBackground(Void... params)
            {
                Map<String, Object> map = new HashMap<>();
                map.put("subcontractorId", subcontractorId);
                map.put("projectId", projectId);
                // Besides the two ids, this request also sends queryType "2".
                map.put("queryType", "2");
                return WebOkHttpApi.doPostJson("worker/all/queryWorkerListByProAndSub/v11", map);
            }

            @Override
            protected void onPostExecute(String result)
            {
                super.onPostExecute(result);
                mDialog.dismiss();
                if (result == null)
                {
                    Toast.makeText(context, "网络异常，请检查网络", Toast.LENGTH_SHORT).show();
                    return;
                }
                try
                {
                    JSONObject object = new JSONObject(result);
                    int code = ProjectWorkersActivity.instance.getRespCode(object);
                    JSONObject entry = object.getJSONObject("entry");
                    if (code == 1)
                    {
                        // 更新界面数据...
                        list.clear();
                        isAuditing = JsonUtils.getJsonValue(entry, "isAuditing", "0");
                        // Both flags fall back to "0" when the response omits them.
                        isOpenAuditing = JsonUtils.getJsonValue(entry, "isOpenAuditing", "0");
                        JSONArray data = JsonUtils.getJSONArray(entry, "result");
                        for (int i = 0; i < data.length(); i++)
                        {
                            JSONObject item = data.getJSONObject(i);
                            BuildUnitData itemdata = new BuildUnitData();
                            itemdata.subcontractorId = JsonUtils.getJsonValue(item, "subcontractorId", "");
                            itemdata.workerId = JsonUtils.getJsonValue(item, "workerId", "");
                            itemdata.leaderTeamId = JsonUtils.getJsonValue(item, "leaderTeamId", "");
                            itemdata.name = JsonUtils.getJsonValue(item, "name", "");
                            itemdata.teamScope = JsonUtils.getJsonValue(item, "teamScope", "");
                            itemdata.jobtype = JsonUtils.getJsonValue(item, "jobtype", "");
                            itemdata.isAllInfo = JsonUtils.getJsonValue(item, "isAllInfo", "");

                            // When workerList is null, managerList keeps the empty list from the
                            // BuildUnitData field initializer, so that group's header shows (0).
                            JSONArray workerList = JsonUtils.getJSONArray(item, "workerList");
                            if (workerList != null)
                            {
                                itemdata.managerList = new ArrayList<>();
                                for (int j = 0; j < workerList.length(); j++)
                                {
                                    JSONObject it = workerList.getJSONObject(j);
                                    ManagerData d = new ManagerData();
                                    d.subcontractorId = JsonUtils.getJsonValue(it, "subcontractorId", "");
                                    d.workerId = JsonUtils.getJsonValue(it, "workerId", "");
                                    d.name = JsonUtils.getJsonValue(it, "name", "");
                                    d.teamLeaderName = JsonUtils.getJsonValue(it, "teamLeaderName", "");
                                    d.isTeamLeader = JsonUtils.getJsonValue(it, "isTeamLeader", "");
                                    d.teamLeaderId = JsonUtils.getJsonValue(it, "teamLeaderId", "");
                                    d.isAllInfo = JsonUtils.getJsonValue(it, "isAllInfo", "");
                                    d.publicTreasuryStatus = JsonUtils.getJsonValue(it, "publicTreasuryStatus", "");
                                    d.idIdimage = JsonUtils.getJsonValue(it, "idIdimage", "");
                                    d.workPhone = JsonUtils.getJsonValue(it, "workPhone", "");
                                    d.jobtype = JsonUtils.getJsonValue(it, "jobtype", "");
                                    d.adminType = JsonUtils.getJsonValue(it, "adminType", "");
                                    d.isAdmin = JsonUtils.getJsonValue(it, "isAdmin", "");
                                    // A missing status falls back to "02", so such a manager gets
                                    // the exit icon and tapping them shows the not-entered toast.
                                    d.workerStatus = JsonUtils.getJsonValue(it, "workerStatus", "02");
                                    d.isSZAllInfo = JsonUtils.getJsonValue(it, "isSZAllInfo", "");
                                    d.waitAudit = JsonUtils.getJsonValue(it, "waitAudit", "");
                                    d.auditingType = JsonUtils.getJsonValue(it, "auditingType", "");

                                    itemdata.managerList.add(d);
                                }
                            }

                            list.add(itemdata);
                        }
                        // Resets the adapter to the full list. Text still in the search box is not
                        // reapplied until it changes again.
                        adapter.upData(list);

                    }
                    else
                    {
                        ProjectWorkersActivity.instance.showToastMsgShort(entry.getString("respMsg"));
                    }
                }
                catch (JSONException e)
                {
                    e.printStackTrace();
                }
            }
        }.execute();

    }

    /**
     * One row per group: a header with the group label and manager count, an arrow that expands or
     * collapses the group, and a nested list of its managers.
     */
    class BuildUnitListAdapter extends RecyclerView.Adapter<BuildUnitListAdapter.MyHolder>
    {
        List<BuildUnitData> dataList;

        BuildUnitListAdapter(List<BuildUnitData> dataList)
        {
            this.dataList = dataList;
        }

        /**
         * Replaces the reference instead of copying, so later changes to the passed list show up
         * at the next redraw.
         */
        public void upData(List<BuildUnitData> dataList)
        {
            this.dataList = dataList;
            notifyDataSetChanged();
        }

        @Override
        public MyHolder onCreateViewHolder(ViewGroup parent, int viewType)
        {
            //创建ViewHolder，返回每一项的布局
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.project_manager_build_unit_list_item, parent, false);

            return new MyHolder(v);
        }

        @Override
        public void onBindViewHolder(final MyHolder holder, final int position)
        {
            // Groups without a leaderTeamId get a fixed unbound label, and the others show
            // teamScope. The manager count is appended in parentheses. Example: teamScope "A" with
            // 3 managers gives "A(3)".
            holder.buildUnitName.setText((TextUtils.isEmpty(dataList.get(position).leaderTeamId) ? "未绑定参建单位" : dataList.get(position).teamScope) + "(" + dataList.get(position).managerList.size() + ")");
            // Row state comes from the data object's visible flag, and the arrow icon follows the
            // resulting visibility.
            holder.recyclerView.setVisibility(dataList.get(position).visible ? View.VISIBLE : View.GONE);
            holder.show_worker.setBackgroundResource(holder.recyclerView.getVisibility() == View.VISIBLE ? R.drawable.downarrow : R.drawable.ori_right_arr_one);
            // A new layout manager and inner adapter are made on every bind, so the nested list is
            // rebuilt whenever the row is rebound.
            LinearLayoutManager manager = new LinearLayoutManager(context);
            manager.setOrientation(LinearLayoutManager.VERTICAL);
            holder.recyclerView.setLayoutManager(manager);
            final ManagerListAdapter adapter = new ManagerListAdapter(dataList.get(position).managerList);
            holder.recyclerView.setAdapter(adapter);
            holder.buildUnitName.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v) {
                    // Header taps act only when this fragment's subcontractor is the user's child
                    // subcontractor and the group has a leaderTeamId. The manager-choosing screen
                    // then gets the project, subcontractor and team ids.
                    if(subcontractorId.equals(User.getInstance().getSubcontractoridOfChild()))
                    {
                        if(!TextUtils.isEmpty(dataList.get(position).leaderTeamId)) {
                            Intent intent = new Intent(context, NewTeamChooseManagerActivity.class);
                            intent.putExtra("projectId", projectId);
                            intent.putExtra("subcontractorId", subcontractorId);
                            intent.putExtra("leaderTeamId", dataList.get(position).leaderTeamId);
                            startActivity(intent);
                        }
                    }
                }
            });
            holder.show_worker.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    // The flag is stored on the data object, so the expanded state survives
                    // rebinding. While filtering, it is stored on the filter copy and leaves the
                    // full list's groups untouched.
                    dataList.get(position).visible = !dataList.get(position).visible;
                    holder.recyclerView.setVisibility(dataList.get(position).visible ? View.VISIBLE : View.GONE);
                    holder.show_worker.setBackgroundResource(holder.recyclerView.getVisibility() == View.VISIBLE ? R.drawable.downarrow : R.drawable.ori_right_arr_one);
                }
            });
        }

        @Override
        public int getItemCount()
        {
            // Guards against a null list, which shows no rows instead of throwing.
            return dataList == null ? 0 : dataList.size();
        }

        class MyHolder extends RecyclerView.ViewHolder
        {
            TextView buildUnitName;
            ImageView show_worker;
            RecyclerView recyclerView;

            public MyHolder(View itemView)
            {
                super(itemView);
                buildUnitName = (TextView) itemView.findViewById(R.id.buildUnitName);
                show_worker = (ImageView) itemView.findViewById(R.id.show_worker);
                recyclerView = (RecyclerView) itemView.findViewById(R.id.recyclerView);
            }
        }
    }

    /**
     * Lists one group's managers with name, position type, round head image and entry status. It
     * also handles taps that open the manager's detail screen.
     */
    class ManagerListAdapter extends RecyclerView.Adapter<ManagerListAdapter.MyHolder>
    {
        List<ManagerData> dataList;

        ManagerListAdapter(List<ManagerData> dataList)
        {
            this.dataList = dataList;
        }

        public void upData(List<ManagerData> dataList)
        {
            this.dataList = dataList;
            notifyDataSetChanged();
        }

        @Override
        public MyHolder onCreateViewHolder(final ViewGroup parent, int viewType)
        {
            //创建ViewHolder，返回每一项的布局
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.project_manager_list_item, parent, false);

            return new MyHolder(v);
        }

        @Override
        public void onBindViewHolder(final MyHolder holder, final int position)
        {
            holder.managerName.setText(dataList.get(position).name);
            // adminType is a code, turned into a display name from the "managementPositionType"
            // table of LocalParseJsonUtils.
            holder.managerType.setText(LocalParseJsonUtils.getInstance().parseCode2Name(dataList.get(position).adminType, "managementPositionType"));
            // Shows the raw idIdimage right away. A resolved showHead replaces it when the lookup
            // below succeeds.
            ImageUtils.setViewCircleImage(context, "" + dataList.get(position).idIdimage, holder.managerImage);
            final String image = dataList.get(position).idIdimage;
            final ManagerData bound = dataList.get(position);
            // Records which manager this holder currently shows. The image callback checks it so
            // that a recycled holder is not given another manager's image.
            holder.bound = bound;

            // An empty showHead means the image address has not been resolved yet. Every bind
            // before the first reply arrives starts another lookup.
            if (TextUtils.isEmpty(dataList.get(position).showHead))
            {
                // The lookup is skipped once the host activity is finishing, because its callback
                // uses that activity for toasts.
                if(!ProjectWorkersActivity.instance.isFinishing())
                {
                    new AsyncTask<Void, Void, String>()
                    {
                        @Override
                        protected void onPreExecute()
                        {
                            super.onPreExecute();
                        }

                        @Override
                        protected String doInBackground(Void... params)
                        {
                            Map<String, String> map = new HashMap<>();
                            map.put("fileUrl", image);
                            // A GET to SIGNATURE_FILE with the stored image path as fileUrl. The
                            // reply's result field holds the address to display.
                            return WebOkHttpApi.doGet(GlobalContants.SIGNATURE_FILE, map);
                        }

                        @Override
                        protected void onPostExecute(String result)
                        {
                            super.onPostExecute(result);
                            if (result == null)
                            {
                                ProjectWorkersActivity.instance.showToastMsgShort("网络异常，请检查网络");
                                return;
                            }
                            try
                            {
                                JSONObject object = new JSONObject(result);
                                // Unlike the two list requests, this reads respCode directly
                                // instead of going through getRespCode.
                                int code = object.getInt("respCode");
                                JSONObject entry = object.getJSONObject("entry");

                                if (code == 1)
                                {
                                    // 更新界面数据...
                                    String rs = JsonUtils.getJsonValue(entry, "result", "");
                                    // An empty result leaves showHead empty, so the next bind of
                                    // this manager tries again.
                                    if (!TextUtils.isEmpty(rs))
                                    {
                                        // The address is cached on the data object even if the
                                        // holder has moved on, so later binds skip the request.
                                        bound.showHead = rs;
                                        if (holder.bound == bound)
                                            ImageUtils.setViewCircleImage(context, bound.showHead, holder.managerImage);
                                    }
                                }
                                else
                                {
                                    ProjectWorkersActivity.instance.showToastMsgShort(entry.getString("respMsg"));
                                }
                            }
                            catch (JSONException e)
                            {
                                e.printStackTrace();
                            }
                        }
                    }.execute();
                }
            }
            else
                ImageUtils.setViewCircleImage(context, dataList.get(position).showHead, holder.managerImage);


            // Only "01" counts as entered. Every other value, including the "02" fallback, shows
            // the exit icon.
            holder.status.setBackgroundResource(dataList.get(position).workerStatus.equals("01") ? R.drawable.entry_icon : R.drawable.exit_icon);

            holder.item.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    // Only entered managers open the detail screen. The extras carry
                    // subcontractorRole true, workerType "1", and the audit flags from the last
                    // list response.
                    if(dataList.get(position).workerStatus.equals("01"))
                    {
                        Intent intent = new Intent(context, NewWorkerDetailActivity.class);
                        intent.putExtra("subcontractorRole",true);
                        intent.putExtra("subcontractorId",subcontractorId);
                        intent.putExtra("isAuditing",isAuditing);
                        intent.putExtra("isOpenAuditing",isOpenAuditing);
                        intent.putExtra("projectName", projectName);
                        intent.putExtra("workerId",dataList.get(position).workerId);
                        intent.putExtra("projectId",projectId);
                        intent.putExtra("workerType","1");
                        startActivity(intent);
                    }
                    else
                    {
                        ((ProjectWorkersActivity)context).showToastMsgShort("人员未进场");
                    }
                }
            });
        }

        @Override
        public int getItemCount()
        {
            return dataList == null ? 0 : dataList.size();
        }

        /**
         * Besides the views, holds the manager last bound to it. The async image callback compares
         * against that field.
         */
        class MyHolder extends RecyclerView.ViewHolder
        {
            TextView managerName;
            TextView managerType;
            ImageView managerImage;
            ImageView status;
            LinearLayout item;
            ManagerData bound;

            public MyHolder(View itemView)
            {
                super(itemView);
                item = (LinearLayout) itemView.findViewById(R.id.item);
                managerName = (TextView) itemView.findViewById(R.id.managerName);
                managerType = (TextView) itemView.findViewById(R.id.managerType);
                managerImage = (ImageView) itemView.findViewById(R.id.managerImage);
                status = (ImageView) itemView.findViewById(R.id.status);
            }
        }
    }

    /**
     * One team unit from the list response. visible starts true so groups open expanded, and
     * managerList is never null unless reassigned.
     */
    class BuildUnitData
    {
        public String subcontractorId;
        public String workerId;
        public String leaderTeamId;
        public String name;
        public String teamScope;
        public String jobtype;
        public String isAllInfo;
        public boolean visible = true;
        public List<ManagerData> managerList = new ArrayList<>();
    }

    /**
     * One manager inside a group, filled from a workerList element. Missing fields are stored as
     * empty strings, except workerStatus.
     */
    class ManagerData
    {
        public String subcontractorId;
        public String workerId;
        public String name;
        public String teamLeaderName;
        public String isTeamLeader;
        public String teamLeaderId;
        public String isAllInfo;
        public String publicTreasuryStatus;
        public String idIdimage;
        public String workPhone;
        public String jobtype;
        public String adminType;
        public String isAdmin;
        public String workerStatus;
        public String isSZAllInfo;
        public String waitAudit;
        public String auditingType;
        /**
         * Starts empty to mean not yet resolved. It holds the resolved image address once the
         * lookup succeeds.
         */
        public String showHead = "";
    }
}
