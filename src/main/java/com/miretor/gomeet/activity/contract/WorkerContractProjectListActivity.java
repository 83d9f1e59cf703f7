/*
 * Shows the projects for one contract category and, when a project row is tapped, opens the next
 * screen for that category. The "type" intent extra read in onCreate decides two things: which
 * loader onResume runs, and which activity and extras a row click starts. Each loader runs an
 * AsyncTask that shows a loading dialog and posts to a server endpoint off the main thread. Back
 * on the main thread it parses the "entry.result" array into MyData rows and hands them to the
 * adapter. Loading runs on every onResume, so the list is fetched again whenever the screen
 * returns to the foreground.
 */
package com.miretor.gomeet.activity.contract;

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

import com.miretor.gomeet.AuthProjectPermission;
import com.miretor.gomeet.R;
import com.miretor.gomeet.base.BaseActivity;
import com.miretor.gomeet.domain.User;
import com.miretor.gomeet.utils.JsonUtils;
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
 * 工人合同分包合同分包商合同安全管理协议的项目列表
 */
public class WorkerContractProjectListActivity extends BaseActivity {
    /**
     * The adapter holds this same list object, so the loaders can clear and refill it in place.
     * The role "6" filter in loadDataWithContract and loadDataWithSubSign replaces this field with
     * a new filtered list and passes that list to the adapter.
     */
    public List<MyData> list = new ArrayList<>();

    public WorkerContractProjectListAdapter adapter;

    public RecyclerView recyclerView;

    /**
     * Set in onCreate to the most recently created activity of this class, and cleared when that
     * activity is destroyed.
     */
    public static WorkerContractProjectListActivity instance;

    /**
     * onCreate replaces this default with the launching intent's "type" extra, and later code
     * calls type.equals on it, so the intent must carry that extra. Codes seen below: "1" worker
     * contracts, "2"/"3" subcontract contracts, "4"/"5" subcontractor contracts, "6" the
     * safety-management agreement.
     */
    public String type = "1";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_worker_contract_project_list);
        instance = this;
        // The value read here stays fixed for the activity's life and is used by onResume, the
        // adapter's click branches and the request parameters.
        type = getIntent().getStringExtra("type");
        findViewById(R.id.left_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The adapter gets the activity's list object itself, so a loader's clear and add calls
        // followed by upDate are what refresh the rows.
        adapter = new WorkerContractProjectListAdapter(this, list);
        recyclerView = findViewById(R.id.project_list_recyclerview);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // If a newer instance has already replaced the static reference, this check keeps it when
        // an older activity is destroyed later.
        if (instance == this) {
            instance = null;
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // onResume runs this on each return to the foreground, for example after a child screen
        // finishes, so the list is re-fetched every time. Any type not matched below, such as "4"
        // or "5", falls through to loadDataWithContractNew, which maps "4" to contractStatus -2
        // and "5" to -3.
        if (type.equals("1")) {
            //工人合同
            loadData();
        } else if (type.equals("2") || type.equals("3")) {
            //分包合同
            loadDataWithContract();
        } else if (type.equals("6")) {
            //安全管理协议
            loadDataWithSubSign();
        } else {
            //分包商合同
            loadDataWithContractNew();
        }
    }

    /**
     * The adapter is an inner class and reads the activity's type field, so one adapter serves
     * every category. Only the click target and its extras change with the type.
     */
    class WorkerContractProjectListAdapter extends RecyclerView.Adapter<WorkerContractProjectListAdapter.MyHolder> {
        Context context;
        List<MyData> list;

        WorkerContractProjectListAdapter(Context context, List<MyData> list) {
            this.context = context;
            this.list = list;
        }

        @Override
        public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).
                    inflate(R.layout.worker_contract_list_item, parent, false);
            MyHolder myHolder = new MyHolder(view);
            return myHolder;
        }

        /**
         * Each branch hides contractNumber and sets the row's click target. For a type outside "1"
         * to "6", the row shows only the project name, contractNumber stays visible and no
         * listener is set.
         */
        @Override
        public void onBindViewHolder(final MyHolder holder, final int position) {
            holder.projectName.setText(list.get(position).projectName);
            if (type.equals("1")) {
                holder.contractNumber.setVisibility(View.GONE);
                //工人合同
                holder.item.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // The listener reads list.get(position) when the row is clicked, using the
                        // position captured when the row was bound. Type 1 opens the edit screen
                        // with its own type "0" rather than passing this activity's type on.
                        Intent intent = new Intent(context, EditContractInformationAvtivity.class);
                        intent.putExtra("projectName", list.get(position).projectName);
                        intent.putExtra("projectId", list.get(position).projectId);
                        intent.putExtra("type", "0");
                        context.startActivity(intent);
                    }
                });
            } else if (type.equals("2")) {
                holder.contractNumber.setVisibility(View.GONE);
                //未签合同
                holder.item.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // Types "2" to "5" all open the team-manager list with an empty
                        // subProjectId. They differ only in the type extra passed on.
                        Intent intent = new Intent(context, GetTeamManagerListActivity.class);
                        intent.putExtra("projectName", list.get(position).projectName);
                        intent.putExtra("projectId", list.get(position).projectId);
                        intent.putExtra("subProjectId", "");
                        // Inside this branch type is "2", so the extra passes "2" on, as the other
                        // branches do with their literal codes.
                        intent.putExtra("type", type);
                        context.startActivity(intent);
                    }
                });
            } else if (type.equals("3")) {
                holder.contractNumber.setVisibility(View.GONE);
                //已签合同
                holder.item.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, GetTeamManagerListActivity.class);
                        intent.putExtra("projectName", list.get(position).projectName);
                        intent.putExtra("projectId", list.get(position).projectId);
                        intent.putExtra("subProjectId", "");
                        intent.putExtra("type", "3");
                        context.startActivity(intent);
                    }
                });
            } else if (type.equals("4")) {
                holder.contractNumber.setVisibility(View.GONE);
                //未上传合同
                holder.item.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, GetTeamManagerListActivity.class);
                        intent.putExtra("projectName", list.get(position).projectName);
                        intent.putExtra("projectId", list.get(position).projectId);
                        intent.putExtra("subProjectId", "");
                        intent.putExtra("type", "4");
                        context.startActivity(intent);
                    }
                });
            } else if (type.equals("5")) {
                holder.contractNumber.setVisibility(View.GONE);
                holder.item.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, GetTeamManagerListActivity.class);
                        intent.putExtra("projectName", list.get(position).projectName);
                        intent.putExtra("projectId", list.get(position).projectId);
                        intent.putExtra("subProjectId", "");
                        intent.putExtra("type", "5");
                        context.startActivity(intent);
                    }
                });
            } else if (type.equals("6")) {
                holder.contractNumber.setVisibility(View.GONE);
                //安全管理协议
                holder.item.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // Only the project name and id are passed here; there is no type or
                        // subProjectId extra.
                        Intent intent = new Intent(context, TeamSignWorkerContractorActivity.class);
                        intent.putExtra("projectName", list.get(position).projectName);
                        intent.putExtra("projectId", list.get(position).projectId);
                        context.startActivity(intent);
                    }
                });
            }
        }

        @Override
        public int getItemCount() {
            return list.size();
        }

        /**
         * The adapter is pointed at the given list and every row is redrawn. If the same list
         * object is passed in, only the redraw has an effect.
         */
        public void upDate(List<MyData> list) {
            this.list = list;
            notifyDataSetChanged();
        }

        class MyHolder extends RecyclerView.ViewHolder {
            LinearLayout item;
            TextView projectName;
            TextView contractNumber;


            public MyHolder(View itemView) {
                super(itemView);
                item = itemView.findViewById(R.id.item);
                projectName = itemView.findViewById(R.id.projectName);
                contractNumber = itemView.findViewById(R.id.contractNumber);
            }
        }
    }

    /**
     * Fetches worker-contract projects. Role "6" asks the account project list for resource
     * "20028"; every other role asks the authorised-project query by resource code "10661". Both
     * requests use doPostJson with an Object map.
     */
    public void loadData() {
        new AsyncTask<Void, Void, String>() {
            private MyLoadingDialog mDialog;

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                mDialog = new MyLoadingDialog(WorkerContractProjectListActivity.this);
                mDialog.setTitle("请稍等");
                mDialog.setMessage("正在获取数据");
                mDialog.show();
            }

            @Override
            protected String doInBackground(Void... voids) {
                if (User.getInstance().getRoleId().equals("6")) {
                    Map<String, Object> p = new HashMap<>();
                    p.put("resId", "20028");
                    return WebOkHttpApi.doPostJson("authorization/account/queryAccountProjectList/v1", p);
                } else {
                    Map<String, Object> p = new HashMap<>();
                    p.put("resCode", "10661");
                    return WebOkHttpApi.doPostJson("authorization/all/queryAuthProjectByResCode/v1", p);
                }
            }

            @Override
            protected void onPostExecute(String jsonStr) {
                super.onPostExecute(jsonStr);

                // The dialog is dismissed before any result check, so it closes on a network
                // failure, on an error response and on a parse failure alike.
                mDialog.dismiss();
                // A null body is treated as a network failure: a toast is shown and the current
                // list is kept.
                if (jsonStr == null) {
                    showToastMsgShort("网络异常，请检查网络");
                    return;
                }
                // Any JSONException is printed and a message is shown. The list stays as it was.
                try {
                    JSONObject json = new JSONObject(jsonStr);
                    int respCode = getRespCode(json);
                    // entry is read before respCode is tested, so a response without "entry"
                    // throws a JSONException even when it reports failure.
                    JSONObject entry = json.getJSONObject("entry");
                    if (respCode == 1) {
                        // The list is cleared before refilling so that rows do not pile up across
                        // repeated onResume loads.
                        list.clear();
                        JSONArray result = entry.getJSONArray("result");
                        int count = result.length();
                        for (int i = 0; i < count; i++) {
                            JSONObject obj = result.getJSONObject(i);
                            MyData data = new MyData();
                            // A missing key gives null here, while the other loaders default to an
                            // empty string.
                            data.projectId = JsonUtils.getJsonValue(obj, "projectId", null);
                            data.projectName = JsonUtils.getJsonValue(obj, "projectName", null);
                            list.add(data);
                        }
                        adapter.upDate(list);
                    } else {
                        String respMsg = entry.getString("respMsg");
                        showToastMsgShort(respMsg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    showToastMsgShort("出现异常");
                }
            }
        }.execute();
    }

    /**
     * Fetches subcontract-contract projects with contractType "0". Type "2" sends contractStatus
     * -4 and type "3" sends -3. Unlike loadData it uses doPost with a String map.
     */
    public void loadDataWithContract() {
        new AsyncTask<Void, Void, String>() {
            private MyLoadingDialog mDialog;

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                mDialog = new MyLoadingDialog(WorkerContractProjectListActivity.this);
                mDialog.setTitle("请稍等");
                mDialog.setMessage("正在获取数据");
                mDialog.show();
            }

            @Override
            protected String doInBackground(Void... voids) {
                Map<String, String> p = new HashMap<>();
                // putRoleIdAndCurrId fills p before the userId, status and type keys are added.
                putRoleIdAndCurrId(p);
                p.put("userId", User.getInstance().getSubcontractorid());
                if (type.equals("2")) {
                    p.put("contractStatus", "-4");
                } else if (type.equals("3")) {
                    p.put("contractStatus", "-3");
                }
                // 0-- 分包合同  1-- 分包商合同
                p.put("contractType", "0");
                return WebOkHttpApi.doPost("electronicContract/queryElectronicContractProjectList/v1", p);
            }

            @Override
            protected void onPostExecute(String jsonStr) {
                super.onPostExecute(jsonStr);
                mDialog.dismiss();
                if (jsonStr == null) {
                    showToastMsgShort("网络异常，请检查网络");
                    return;
                }
                try {
                    JSONObject json = new JSONObject(jsonStr);
                    int respCode = getRespCode(json);
                    JSONObject entry = json.getJSONObject("entry");
                    if (respCode == 1) {
                        list.clear();
                        JSONArray result = entry.getJSONArray("result");
                        int count = result.length();
                        for (int i = 0; i < count; i++) {
                            JSONObject obj = result.getJSONObject(i);
                            MyData data = new MyData();
                            data.projectId = JsonUtils.getJsonValue(obj, "projectId", "");
                            data.projectName = JsonUtils.getJsonValue(obj, "projectName", "");
                            // dataTotal defaults to "0" when absent. It is stored on the row, but
                            // this adapter does not display it.
                            data.dataTotal = JsonUtils.getJsonValue(obj, "dataTotal", "0");
                            list.add(data);
                        }
                        // For role "6", only projects whose projectId is in the permission list
                        // for "20028" are kept. For example, if the server returns projects A, B
                        // and C and the list holds only B, the screen shows B alone.
                        if (User.getInstance().getRoleId().equals("6")) {
                            List<String> permissionList = AuthProjectPermission.getPermissionList("20028");
                            List<MyData> pl = new ArrayList<>();
                            for (int i = 0; i < list.size(); i++) {
                                if (permissionList.contains(list.get(i).projectId)) {
                                    pl.add(list.get(i));
                                }
                            }
                            // This reassigns the activity's list field to the filtered copy, which
                            // upDate then hands to the adapter.
                            list = pl;
                        }
                        adapter.upDate(list);
                    } else {
                        String respMsg = entry.getString("respMsg");
                        showToastMsgShort(respMsg);
                    }
                } catch (JSONException e) {
                    // Parse errors here are only printed; unlike loadData, no toast is shown and
                    // the old rows remain.
                    e.printStackTrace();
                }
            }
        }.execute();
    }

    /**
     * Fetches subcontractor-contract projects with contractType "1". Type "4" sends contractStatus
     * -2 and "5" sends -3; any other type reaching this loader sends no contractStatus. This
     * loader does not apply the role "6" permission filter.
     */
    public void loadDataWithContractNew() {
        new AsyncTask<Void, Void, String>() {
            private MyLoadingDialog mDialog;

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                mDialog = new MyLoadingDialog(WorkerContractProjectListActivity.this);
                mDialog.setTitle("请稍等");
                mDialog.setMessage("正在获取数据");
                mDialog.show();
            }

            @Override
            protected String doInBackground(Void... voids) {
                Map<String, String> p = new HashMap<>();
                p.put("userId", User.getInstance().getSubcontractorid());
                putRoleIdAndCurrId(p);
                if (type.equals("4")) {
                    p.put("contractStatus", "-2");
                } else if (type.equals("5")) {
                    p.put("contractStatus", "-3");
                }
                // 0-- 分包合同  1-- 分包商合同
                p.put("contractType", "1");
                return WebOkHttpApi.doPost("electronicContract/queryElectronicContractProjectList/v1", p);
            }

            @Override
            protected void onPostExecute(String jsonStr) {
                super.onPostExecute(jsonStr);
                mDialog.dismiss();
                if (jsonStr == null) {
                    showToastMsgShort("网络异常，请检查网络");
                    return;
                }
                try {
                    JSONObject json = new JSONObject(jsonStr);
                    int respCode = getRespCode(json);
                    JSONObject entry = json.getJSONObject("entry");
                    if (respCode == 1) {
                        list.clear();
                        JSONArray result = entry.getJSONArray("result");
                        int count = result.length();
                        for (int i = 0; i < count; i++) {
                            JSONObject obj = result.getJSONObject(i);
                            MyData data = new MyData();
                            data.projectId = JsonUtils.getJsonValue(obj, "projectId", "");
                            data.projectName = JsonUtils.getJsonValue(obj, "projectName", "");
                            // contractTotal defaults to "0" when absent and, like dataTotal, is
                            // not shown by this adapter.
                            data.contractTotal = JsonUtils.getJsonValue(obj, "contractTotal", "0");
                            list.add(data);
                        }
                        adapter.upDate(list);
                    } else {
                        String respMsg = entry.getString("respMsg");
                        showToastMsgShort(respMsg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }.execute();
    }

    /**
     * 安全管理协议的项目列表
     */
    public void loadDataWithSubSign() {
        // Posts JSON with the subcontractor id, contractType "0" and an empty contractStatus to
        // the project-list endpoint, then parses the reply like the other loaders.
        new AsyncTask<Void, Void, String>() {
            private MyLoadingDialog mDialog;

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                mDialog = new MyLoadingDialog(WorkerContractProjectListActivity.this);
                mDialog.setTitle("请稍等");
                mDialog.setMessage("正在获取数据");
                mDialog.show();
            }

            @Override
            protected String doInBackground(Void... voids) {
                Map<String, Object> p = new HashMap<>();
                p.put("subcontractorId", User.getInstance().getSubcontractorid());
                p.put("contractType", "0");
                p.put("contractStatus", "");
                return WebOkHttpApi.doPostJson("electronicContract/queryProjectList/v1", p);
            }

            @Override
            protected void onPostExecute(String jsonStr) {
                super.onPostExecute(jsonStr);
                mDialog.dismiss();
                if (jsonStr == null) {
                    showToastMsgShort("网络异常，请检查网络");
                    return;
                }
                try {
                    JSONObject json = new JSONObject(jsonStr);
                    int respCode = getRespCode(json);
                    JSONObject entry = json.getJSONObject("entry");
                    if (respCode == 1) {
                        list.clear();
                        JSONArray result = entry.getJSONArray("result");
                        int count = result.length();
                        for (int i = 0; i < count; i++) {
                            JSONObject obj = result.getJSONObject(i);
                            MyData data = new MyData();
                            data.projectId = JsonUtils.getJsonValue(obj, "projectId", "");
                            data.projectName = JsonUtils.getJsonValue(obj, "projectName", "");
                            list.add(data);
                        }
                        // This is the same role "6" filter as in loadDataWithContract, keyed on
                        // resource "20028". It also replaces the list field before upDate.
                        if (User.getInstance().getRoleId().equals("6")) {
                            List<String> permissionList = AuthProjectPermission.getPermissionList("20028");
                            List<MyData> pl = new ArrayList<>();
                            for (int i = 0; i < list.size(); i++) {
                                if (permissionList.contains(list.get(i).projectId)) {
                                    pl.add(list.get(i));
                                }
                            }
                            list = pl;
                        }
                        adapter.upDate(list);
                    } else {
                        String respMsg = entry.getString("respMsg");
                        showToastMsgShort(respMsg);
                    }
                } catch (JSONException e) {
                    // As in the other contract loaders, a parse error is only printed, and the
                    // list keeps its previous rows.
                    e.printStackTrace();
                }
            }
        }.execute();
    }
}
