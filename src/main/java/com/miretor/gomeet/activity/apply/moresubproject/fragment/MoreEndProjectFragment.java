/*
 * Shows a pull-to-refresh list of sub-project contractors for the host MoreSubActivity's project
 * and company, filtered by status "03", and opens another screen when a row is tapped.
 * onCreateView builds the view once, sets up the refresh and click listeners, attaches a
 * QuickAdapter and starts the first load. loadData runs an AsyncTask that posts a form to the
 * server off the main thread, parses the JSON reply into MyData rows and replaces the adapter's
 * contents. The refresh spinner ends whether or not the call succeeded. The click handler reads
 * the host activity's type to choose between ProjectDetailActivity and ProjectWorkersActivity,
 * passing ids from both the row and the host.
 */
package com.miretor.gomeet.activity.apply.moresubproject.fragment;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.miretor.gomeet.R;
import com.miretor.gomeet.activity.apply.moresubproject.MoreSubActivity;
import com.miretor.gomeet.activity.myproject.ProjectDetailActivity;
import com.miretor.gomeet.activity.myproject.myworkers.ProjectWorkersActivity;
import com.miretor.gomeet.adapter.basequickadapter.BaseAdapterHelper;
import com.miretor.gomeet.adapter.basequickadapter.QuickAdapter;
import com.miretor.gomeet.base.BaseFragment;
import com.miretor.gomeet.global.TemporaryValueUtils;
import com.miretor.gomeet.utils.ImageUtils;
import com.miretor.gomeet.utils.JsonUtils;
import com.miretor.gomeet.utils.WebUtil;
import com.miretor.gomeet.view.MyLoadingDialog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.client.ClientProtocolException;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MoreEndProjectFragment extends BaseFragment {

    /**
     * Cached root view, kept across onCreateView calls so the list, adapter and loaded rows
     * survive when the fragment's view is created again.
     */
    private View rootView;
    private PullToRefreshListView listView;
    private QuickAdapter<MyData> mAdapater;
    private List<MyData> list;
    private View emptyView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only the first call inflates and sets things up; later calls reuse the same view and do
        // not reload data.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fra_projectdetail_doing, null);
            initView(rootView);
            setListener();
            initAdapter();
            initData();
        }

        // A View can have only one parent, so the cached view is detached from its previous
        // container before it is returned; adding it again while still attached would throw
        // IllegalStateException.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        return rootView;
    }

    private void initView(View rootView) {
        listView = (PullToRefreshListView) rootView.findViewById(R.id.lv_listview);
        // 空数据显示
        emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_no_message_default_center, listView, false);
        listView.setEmptyView(emptyView);
    }

    private void initData() {
        // initAdapter already ran in onCreateView, so this second call finds mAdapater non-null:
        // it only replaces the list field and sets the same adapter again before the load starts.
        initAdapter();
        loadData();
    }

    private void setListener() {
        // Only a pull down from the top triggers a refresh and there is no pull-up paging, so each
        // refresh reloads the whole list.
        listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                loadData();
            }
        });

        /**
         * 单项条目点击事件
         */
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Type 0 opens the sub-project detail screen; any other type opens the workers
                // screen.
                if (((MoreSubActivity)getActivity()).getTpye() == 0) {
                    // 单条对应的子项目
                    Intent intent = new Intent(getActivity(), ProjectDetailActivity.class);
                    // The click position is one ahead of the data index, so position - 1 picks the
                    // row; tapping position 1 reads the first MyData.
                    intent.putExtra("subProjectId", mAdapater.getData().get(position - 1).subProjectId);
                    intent.putExtra("projectId", ((MoreSubActivity) getActivity()).getProjectId());
                    intent.putExtra("projectName", ((MoreSubActivity) getActivity()).getProjectName());
                    intent.putExtra("undertakeMonitor", ((MoreSubActivity) getActivity()).getUndertakeMonitor());
                    // Fixed status value, the same one this fragment sends as subProjectStatus.
                    intent.putExtra("projectState", "03");
                    intent.putExtra("attType", ((MoreSubActivity) getActivity()).attType);
                    intent.putExtra("subcontractorId", mAdapater.getData().get(position - 1).subcontractorId);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(getActivity(), ProjectWorkersActivity.class);
                    // The workers screen's shared title list is reset to empty before launch so it
                    // does not start with titles left from an earlier visit.
                    TemporaryValueUtils.listTitlesProjectWorkersActivity = new ArrayList<>();

                    intent.putExtra("subProjectId", mAdapater.getData().get(position - 1).subProjectId);
                    intent.putExtra("projectId", ((MoreSubActivity) getActivity()).getProjectId());
                    intent.putExtra("projectName", ((MoreSubActivity) getActivity()).getProjectName());
                    // 施工单位
                    intent.putExtra("contraName", mAdapater.getData().get(position - 1).contractName);
                    intent.putExtra("subcontractorId", mAdapater.getData().get(position - 1).subcontractorId );
                    intent.putExtra("projectScope", mAdapater.getData().get(position - 1).projectScope);
                    startActivity(intent);
                }
            }
        });
    }

    private void initAdapter() {
        // A fresh list is made on each call, but the adapter is built only once and keeps the list
        // it was first given; later data arrives through replaceAll.
        list = new ArrayList<>();
        if (mAdapater == null) {
            mAdapater = new QuickAdapter<MyData>(getActivity(), R.layout.layout_projectonemore_item, list) {
                @Override
                protected void convert(BaseAdapterHelper helper, MyData item) {
                    // Concatenating with "" turns a null idImage into the string "null" instead of
                    // passing null.
                    ImageUtils.setViewCircleImage(getActivity(), "" + item.idImage, (ImageView) helper.retrieveView(R.id.iv_face));
                    // Fields the server left out keep the defaults set in loadData: null for name,
                    // scope and phone, and placeholder text for the superior's name.
                    helper.setText(R.id.tv_contractName, item.contractName)
                            .setText(R.id.tv_projectScope, "工程范围：" + item.projectScope)
                            .setText(R.id.tv_uContractName, "上级：" + item.uContractName)
                            .setText(R.id.tv_contractPhone, "手机号：" + item.contractPhone);
                }
            };
        }
        listView.setAdapter(mAdapater);
    }

    // 网络请求数据
    private void loadData() {
        // Each call starts a new task; the dialog shown in onPreExecute ignores touches outside it
        // until the reply is handled.
        new AsyncTask<Void, Void, String>() {
            private MyLoadingDialog mDialog;
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                mDialog = new MyLoadingDialog(getActivity());
                mDialog.setTitle("请稍等");
                mDialog.setMessage("正在刷新");
                mDialog.setCanceledOnTouchOutside(false);
                mDialog.show();
            }
            @Override
            protected String doInBackground(Void... params) {
                // Stays null when either network exception is caught, which onPostExecute treats
                // as a network failure.
                String zipcontent = null;
                try {
                    Map<String, String> postList = new HashMap<>();
                    postList.put("subProjectStatus", "03");
                    postList.put("projectId", ((MoreSubActivity) getActivity()).getProjectId());
                    postList.put("companyId", ((MoreSubActivity) getActivity()).getCompanyId());
                    // Adds the role and current-id fields from BaseFragment to the same form map
                    // before posting.
                    putRoleIdAndCurrId(postList);
                    zipcontent = WebUtil.doPost("subproject/company/queryCompanyMoreOneSubcontractByProjectId/v1", postList);
                } catch (ClientProtocolException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                return zipcontent;
            }

            @Override
            protected void onPostExecute(String s) {
                super.onPostExecute(s);
                // The dialog is dismissed before any parsing, so it closes on success, on failure
                // and on error replies alike.
                mDialog.dismiss();
                if (s == null) {
                    showToastMsgShort("网络异常，请检查网络");
                } else {
                    try {
                        JSONObject object = new JSONObject(s);
                        int respCode = object.getInt("respCode");
                        // entry is read before respCode is checked, so a reply without an entry
                        // object throws JSONException, which is only logged, and the rows already
                        // shown stay.
                        JSONObject entry = object.getJSONObject("entry");
                        if (respCode == 1) {
                            list = new ArrayList<>();
                            // 获取列表集合
                            JSONArray result = entry.getJSONArray("result");
                            int length = result.length();
                            // Each element of entry.result becomes one MyData; an empty array
                            // clears the list and shows the empty view.
                            for (int i = 0; i < length; i++) {
                                MyData data = new MyData();
                                JSONObject obj = result.getJSONObject(i);

                                data.subProjectId = JsonUtils.getJsonValue(obj, "subProjectId", null);
                                data.subcontractorId = JsonUtils.getJsonValue(obj, "subcontractorId", null);
                                data.projectScope = JsonUtils.getJsonValue(obj, "projectScope", null);
                                data.contractName = JsonUtils.getJsonValue(obj, "contractName", null);
                                data.contractPhone = JsonUtils.getJsonValue(obj, "contractPhone", null);
                                data.uContractName = JsonUtils.getJsonValue(obj, "uContractName", "暂无");
                                data.idImage = JsonUtils.getJsonValue(obj, "idImage", "暂无");
                                list.add(data);
                            }
                            // 重置adapter添加数据
                            mAdapater.replaceAll(list);
                        } else {
                            // For any respCode other than 1, the server's message from entry is
                            // shown and the old rows stay.
                            showToastMsgShort(entry.getString("respMsg"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                // Runs on every path, including null replies and parse errors, so the
                // pull-to-refresh header never stays stuck.
                listView.onRefreshComplete();
            }

        }.execute();

    }

    /**
     * One contractor row as parsed from the server; every field is a string read from the JSON
     * object.
     */
    class MyData {
        public String subProjectId;
        public String subcontractorId;
        public String projectScope;
        public String contractName;
        public String contractPhone;
        public String uContractName;
        public String idImage;     //头像
    }
}
