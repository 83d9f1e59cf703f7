/*
 * Lists the current user's projects and opens the worker picker for the one tapped. loadData posts
 * the map filled by putRoleIdAndCurrId and rebuilds list; for role "6" it keeps only projects
 * whose id is in the permission list for "20000". The SearchView callbacks filter project names
 * into searchList and swap it into the adapter. A tapped row starts
 * WorkerApproachChooseWorkerActivity with request 21; when that returns result 21, this activity
 * also sets 21 and finishes.
 */
package com.miretor.gomeet.activity;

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
import android.widget.LinearLayout;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.miretor.gomeet.AuthProjectPermission;
import com.miretor.gomeet.R;
import com.miretor.gomeet.base.BaseActivity;
import com.miretor.gomeet.domain.User;
import com.miretor.gomeet.utils.JsonUtils;
import com.miretor.gomeet.utils.WebUtil;
import com.miretor.gomeet.view.MyLoadingDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WorkerApproachProjectListActivity extends BaseActivity implements SearchView.OnQueryTextListener  {
    /**
     * The loaded project list, reassigned to a new object for role 6. Searches always filter from
     * whatever this field holds at that moment.
     */
    public List<Data> list = new ArrayList<>();
    /**
     * Cleared and refilled in place on each search, so the adapter showing it sees the new
     * contents once upData is called.
     */
    public List<Data> searchList = new ArrayList<>();
    public   Adapter           adapter;
    public RecyclerView recyclerView;
    public SearchView   searchView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_worker_approach_project_list);
        initView();
        loadData();
    }

    public void initView() {
        searchView = (SearchView) findViewById(R.id.searchView);
        // The SearchView's inner text field has no public id constant, so it is looked up by its
        // resource name.
        int searchTextViewId = searchView.getContext().getResources().getIdentifier("android:id/search_src_text", null, null);
        //获取到TextView的控件
        TextView searchTextView = ((TextView) searchView.findViewById(searchTextViewId));
        // The cast requires the text field's parent to be a LinearLayout.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) searchTextView.getLayoutParams();
        layoutParams.gravity = Gravity.CENTER_VERTICAL;
        searchTextView.setLayoutParams(layoutParams);
        searchTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        searchTextView.setHintTextColor(Color.parseColor("#7B7B7B"));
        searchView.setOnQueryTextListener(this);
        searchView.clearFocus();
        recyclerView = (RecyclerView) findViewById(R.id.project_list_recyclerview);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        // The adapter starts on the same list object that loadData clears and refills.
        adapter = new Adapter(list);
        recyclerView.setAdapter(adapter);
    }

    private void loadData() {
        new AsyncTask<Void, Void, String>() {
            private MyLoadingDialog mDialog;

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                mDialog = new MyLoadingDialog(mContext);
                mDialog.setTitle("请稍等");
                mDialog.setMessage("刷新数据");
                mDialog.show();
            }

            @Override
            protected String doInBackground(Void... params) {
                String result = null;
                HashMap<String, String> param = new HashMap<>();
                putRoleIdAndCurrId(param);
                try {
                    // Any exception leaves result null, which onPostExecute reports as a network
                    // failure.
                    result = WebUtil.doPost("subproject/notification/queryProjectListByCurrId/v3", param);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return result;
            }

            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);
                mDialog.dismiss();
                if (null == result) {
                    showToastMsgShort("网络异常，请检查网络");
                    return;
                }
                try {
                    JSONObject obj = new JSONObject(result);
                    int respCode = getRespCode(obj);
                    JSONObject entry = obj.getJSONObject("entry");
                    if (respCode == 1) {
                        // Cleared before parsing so that reloading does not duplicate projects.
                        list.clear();
                        if (!entry.isNull("result")) {
                            JSONArray resultArray = entry.getJSONArray("result");

                            int size = resultArray.length();
                            for (int i = 0; i < size; i++) {
                                JSONObject jsonMainForm = resultArray.getJSONObject(i);
                                Data w = new Data();
                                // Missing fields fall back to null rather than an empty string.
                                w.projectId = JsonUtils.getJsonValue(jsonMainForm, "projectId", null);
                                w.projectName = JsonUtils.getJsonValue(jsonMainForm, "projectName", null);
                                list.add(w);
                            }

                            // 角色6只保留有权限的项目
                            if (User.getInstance().getRoleId().equals("6")) {
                                List<String> gyprojects = AuthProjectPermission.getPermissionList("20000");
                                List<Data> permittedList = new ArrayList<>();
                                for (int i2 = 0; i2 < list.size(); i2++) {
                                    // Keeps projects whose id string is in the permission list;
                                    // ids A, B and C with permissions [B] leave only B.
                                    if (gyprojects.contains(list.get(i2).projectId)) {
                                        permittedList.add(list.get(i2));
                                    }
                                }
                                // A new list object replaces the field, so the adapter must be
                                // given it again, which the next line does.
                                list = permittedList;
                            }
                            adapter.upData(list);

                        }
                    } else {
                        String msg = entry.getString("respMsg");
                        showToastMsgShort(msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }.execute();
    }

    class Adapter extends RecyclerView.Adapter<Adapter.MyHolder> {
        List<Data> adapterList;

        Adapter(List<Data> list) {
            this.adapterList = list;
        }

        @Override
        public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.choose_item, parent, false);
            return new MyHolder(v);
        }

        @Override
        public void onBindViewHolder(MyHolder holder, final int position) {
            holder.item_name.setText(adapterList.get(position).projectName);
            // Only the name text view takes the tap, not the whole row.
            holder.item_name.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(WorkerApproachProjectListActivity.this, WorkerApproachChooseWorkerActivity.class);
                    // The picker reads projectId in its buildTitleBar; projectName is passed along
                    // but not read there.
                    intent.putExtra("projectId", adapterList.get(position).projectId);
                    intent.putExtra("projectName", adapterList.get(position).projectName);
                    startActivityForResult(intent, 21);
                }
            });
        }

        /**
         * Stores the given reference without copying and redraws every row.
         */
        public void upData(List<Data> upList) {
            this.adapterList = upList;
            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            return adapterList.size();
        }

        class MyHolder extends RecyclerView.ViewHolder {
            TextView item_name;

            public MyHolder(View v) {
                super(v);
                item_name = (TextView) v.findViewById(R.id.item_name);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the result code is compared; the request code is not checked.
        if (resultCode == 21) {//下一步提交成功，一并结束当前页面
            setResult(21);
            finish();

        }
    }

    @Override
    public void onResume() {
        super.onResume();
        searchView.clearFocus();
    }

    @Override
    public boolean onQueryTextSubmit(String s) {
        searchList.clear();
        if (TextUtils.isEmpty(s)) {
            adapter.upData(list);
        } else {
            for (Data dataModel : list) {
                if (dataModel.projectName.contains(s)) {
                    searchList.add(dataModel);
                }
            }
            adapter.upData(searchList);
        }
        return false;
    }


    @Override
    public boolean onQueryTextChange(String s) {
        // Empty text restores the full list; searchList is only cleared when there is text to
        // match.
        if (TextUtils.isEmpty(s)) {
            adapter.upData(list);
        } else {
            searchList.clear();
            for (Data dataModel : list) {
                if (dataModel.projectName.contains(s)) {
                    searchList.add(dataModel);
                }
            }
            adapter.upData(searchList);
        }
        // Returning true marks the text change as handled by this listener.
        return true;
    }

    /**
     * One project row: the id sent to the picker and the name shown and searched.
     */
    class Data {
        String projectId;
        String projectName;
    }
}
