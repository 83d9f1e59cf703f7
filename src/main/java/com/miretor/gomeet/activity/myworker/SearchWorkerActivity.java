/*
 * Lets the user search workers by name and open a chosen worker's details. Pressing Enter in the
 * search field, or calling myclick with the search icon's view, runs loadData. loadData posts the
 * trimmed name on a background thread while a loading dialog shows. On success it refills the
 * ListData list that the RecyclerView adapter also holds, then redraws the rows and toggles a "no
 * results" hint. Tapping a row starts NewWorkerDetailActivity with that row's ids and project name
 * in the intent.
 */
package com.miretor.gomeet.activity.myworker;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.miretor.gomeet.R;
import com.miretor.gomeet.activity.myworker.newworkerdetail.NewWorkerDetailActivity;
import com.miretor.gomeet.base.BaseActivity;
import com.miretor.gomeet.databinding.MySimpleListItem1Binding;
import com.miretor.gomeet.utils.JsonUtils;
import com.miretor.gomeet.utils.WebUtil;
import com.miretor.gomeet.view.MyLoadingDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @description 工人搜索
 */
public class SearchWorkerActivity extends BaseActivity {
    private RecyclerView recyclerView;
    private LinearLayout lin_hint_nomessage;
    /**
     * The same list instance is handed to the adapter in initView, so the clear-and-add in
     * onPostExecute is what the adapter renders.
     */
    private List<ListData> list;
    private SearchWorkerAdapter adapter;

    /**
     * Its text is read once per search in onPreExecute, on the UI thread.
     */
    private EditText et_name_serach;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_search_worker);
        buildTitlbar();
        initView();
    }

    /**
     * Sets the title and hides the right-hand title bar view; INVISIBLE keeps its space in the
     * layout.
     */
    private void buildTitlbar() {
        TextView title = findViewById(R.id.center_view);
        title.setText("搜索工人");
        findViewById(R.id.right_view).setVisibility(View.INVISIBLE);
    }

    /**
     * Must run after setContentView, because every findViewById here depends on the inflated
     * layout.
     */
    private void initView() {
        list = new ArrayList<>();
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        // The adapter is created around the empty list and fills only when a search succeeds.
        adapter = new SearchWorkerAdapter(list);
        recyclerView.setAdapter(adapter);

        et_name_serach = (EditText) findViewById(R.id.et_name_serach);
        lin_hint_nomessage = (LinearLayout) findViewById(R.id.lin_hint_nomessage);

        setListViewListener();

    }

    private void setListViewListener() {
        // Enter produces both a down and an up event, so acting only on ACTION_DOWN gives one
        // search per key press.
        et_name_serach.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // 回车键 66
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                    // 隐藏键盘
                    InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(
                            INPUT_METHOD_SERVICE);
                    // The keyboard is hidden using the window token of the currently focused view.
                    inputMethodManager.hideSoftInputFromWindow(
                            SearchWorkerActivity.this.getCurrentFocus()
                                    .getWindowToken(),
                            InputMethodManager.HIDE_NOT_ALWAYS);

                    loadData();
                }
                // Returning false does not consume the event, so the key still goes on to the
                // EditText's normal handling.
                return false;
            }
        });
    }

    /**
     * Each call builds and starts a new AsyncTask. The background step does the network post, and
     * onPreExecute and onPostExecute touch the views on the UI thread.
     */
    private void loadData() {
        new AsyncTask<Void, Void, String>() {
            private MyLoadingDialog mDialog;
            private String searchName;

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                // The search text is captured here, before the background step runs, so
                // doInBackground never reads the EditText.
                searchName = et_name_serach.getText().toString().trim();
                mDialog = new MyLoadingDialog(SearchWorkerActivity.this);
                mDialog.setTitle("请稍等");
                mDialog.setMessage("正在刷新数据");
                mDialog.show();
            }

            @Override
            protected String doInBackground(Void... params) {
                Map<String, String> map = new HashMap<String, String>();
                try {
                    map.put("name", searchName); //被搜索人姓名,
                    // putRoleIdAndCurrId from BaseActivity receives the same map before it is
                    // posted.
                    putRoleIdAndCurrId(map);
                    return WebUtil.doPost("worker/all/queryWorkerByNameV1", map);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return null;
            }

            protected void onPostExecute(String json) {
                super.onPostExecute(json);
                // The dialog is dismissed before any branching, so it closes on the null,
                // error-code, success and parse-failure paths alike.
                mDialog.dismiss();
                if (json == null) {
                    showToastMsgShort("网络异常，请检查网络");
                } else {
                    try {
                        JSONObject jsonObject = new JSONObject(json);
                        int respCode = getRespCode(jsonObject);//respCode返回码
                        // "entry" is read before the code check because both branches need it: the
                        // result array on success, respMsg otherwise.
                        JSONObject entryObject = jsonObject.getJSONObject("entry");
                        if (respCode == 1) {
                            // Old rows are cleared only on a success code, so a failed search
                            // leaves the previous results on screen.
                            list.clear();
                            JSONArray jsonArray = entryObject.getJSONArray("result");
                            int len = jsonArray.length();
                            for (int i = 0; i < len; i++) {
                                JSONObject jsonObjectData = jsonArray.getJSONObject(i);
                                ListData mylistData = new ListData();
                                // Every field uses "" as its fallback when the key is absent.
                                mylistData.setName(JsonUtils.getJsonValue(jsonObjectData, "name", ""));
                                mylistData.setWorkerId(JsonUtils.getJsonValue(jsonObjectData, "workerId", ""));
                                mylistData.setSubcontractorId(JsonUtils.getJsonValue(jsonObjectData, "subcontractorId", ""));
                                mylistData.setContractName(JsonUtils.getJsonValue(jsonObjectData, "contractName", ""));
                                mylistData.setProjectId(JsonUtils.getJsonValue(jsonObjectData, "projectId", ""));
                                mylistData.setProjectName(JsonUtils.getJsonValue(jsonObjectData, "projectName", ""));
                                list.add(mylistData);
                            }
                            // With zero results the hint layout is shown; otherwise it is removed
                            // from layout with GONE.
                            if (list.size() == 0) {
                                lin_hint_nomessage.setVisibility(View.VISIBLE);
                            } else {
                                lin_hint_nomessage.setVisibility(View.GONE);
                            }
                            // update receives the same list object the adapter already holds, so
                            // its effect here is the full notifyDataSetChanged refresh.
                            adapter.update(list);
                        } else {
                            showToastMsgShort(entryObject.getString("respMsg"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }.execute();
    }

    /**
     * Renders ListData rows through MySimpleListItem1Binding and turns each row tap into a
     * detail-screen intent.
     */
    private class SearchWorkerAdapter extends RecyclerView.Adapter<SearchWorkerAdapter.MyHolder> {
        private List<ListData> dataList;

        SearchWorkerAdapter(List<ListData> dataList) {
            // The reference is stored, not copied, so later changes to the activity's list show up
            // after a notify.
            this.dataList = dataList;
            notifyDataSetChanged();
        }

        @Override
        public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            MySimpleListItem1Binding itemBinding = MySimpleListItem1Binding.inflate(
                    LayoutInflater.from(parent.getContext()), parent, false);

            return new SearchWorkerAdapter.MyHolder(itemBinding);
        }

        @Override
        public void onBindViewHolder(SearchWorkerAdapter.MyHolder holder, final int position) {
            holder.itemBinding.workerName.setText(dataList.get(position).getName());
            // The contractName value is shown in the view bound as leaderName.
            holder.itemBinding.leaderName.setText(dataList.get(position).getContractName());
            holder.itemBinding.projectName.setText(dataList.get(position).getProjectName());
            // The lambda captures the position passed to this bind and reads the row at that index
            // when tapped.
            holder.itemBinding.item.setOnClickListener(v -> {
                Intent intent = new Intent(SearchWorkerActivity.this, NewWorkerDetailActivity.class);
                // Passes the subcontractor role flag plus the four values the detail screen
                // receives: subcontractor id, project name, worker id and project id.
                intent.putExtra("subcontractorRole", true);
                intent.putExtra("subcontractorId", dataList.get(position).getSubcontractorId());
                intent.putExtra("projectName", dataList.get(position).getProjectName());
                intent.putExtra("workerId", dataList.get(position).getWorkerId());
                intent.putExtra("projectId", dataList.get(position).getProjectId());
                startActivity(intent);
            });
        }

        @Override
        public int getItemCount() {
            // A null list counts as zero rows.
            return dataList == null ? 0 : dataList.size();
        }

        /**
         * Replaces the held reference and redraws every row; there are no item-level change
         * notifications.
         */
        public void update(List<ListData> dataList) {
            this.dataList = dataList;
            notifyDataSetChanged();
        }

        private class MyHolder extends RecyclerView.ViewHolder {
            /**
             * The binding is kept on the holder so onBindViewHolder can reach the three text views
             * and the item view directly.
             */
            private MySimpleListItem1Binding itemBinding;

            public MyHolder(MySimpleListItem1Binding itemBinding) {
                super(itemBinding.getRoot());
                this.itemBinding = itemBinding;
            }
        }
    }

    /**
     * Only the iv_searchworker view id triggers a search; any other id falls through the switch
     * and does nothing.
     */
    public void myclick(View v) {
        switch (v.getId()) {
            case R.id.iv_searchworker: {
                loadData();
                break;
            }
        }
    }

    /**
     * A plain holder for the six string fields read from one element of the server's result array.
     */
    private class ListData {
        private String name;
        private String workerId;
        private String subcontractorId;
        private String contractName;
        private String projectId;
        private String projectName;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getWorkerId() {
            return workerId;
        }

        public void setWorkerId(String workerId) {
            this.workerId = workerId;
        }

        public String getSubcontractorId() {
            return subcontractorId;
        }

        public void setSubcontractorId(String subcontractorId) {
            this.subcontractorId = subcontractorId;
        }

        public String getContractName() {
            return contractName;
        }

        public void setContractName(String contractName) {
            this.contractName = contractName;
        }

        public String getProjectId() {
            return projectId;
        }

        public void setProjectId(String projectId) {
            this.projectId = projectId;
        }

        public String getProjectName() {
            return projectName;
        }

        public void setProjectName(String projectName) {
            this.projectName = projectName;
        }
    }


}
