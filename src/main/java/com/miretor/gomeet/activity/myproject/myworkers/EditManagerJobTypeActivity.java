/*
 * Shows the management position types from the local dictionary "managementPositionType" as a list
 * and, when a row is tapped, sends that row's dictCode as the new adminType for the worker whose
 * id came in the intent's "workerId" extra. onCreate reads the extra and the dictionary before
 * initView builds the RecyclerView, because the adapter reads listDist on every bind and count.
 * Each tap runs its own AsyncTask: a loading dialog in onPreExecute, the request off the main
 * thread, then back on the main thread a toast and, on respCode 1, finish() to leave the screen.
 */
package com.miretor.gomeet.activity.myproject.myworkers;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.miretor.gomeet.R;
import com.miretor.gomeet.base.BaseActivity;
import com.miretor.gomeet.utils.LocalParseJsonUtils;
import com.miretor.gomeet.utils.WebOkHttpApi;
import com.miretor.gomeet.view.MyLoadingDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 编辑管理人员岗位类型
 */
public class EditManagerJobTypeActivity extends BaseActivity {
    public RecyclerView recyclerView;
    public EditManagerJobAdapter adapter;
    /**
     * Dictionary entries for management position types; each row shows dictValue and a tap sends
     * dictCode. Null is tolerated here, since getItemCount then reports zero rows.
     */
    public List<LocalParseJsonUtils.Dist> listDist;
    /**
     * Id of the worker being edited, read once from the intent and sent unchanged with every
     * update request.
     */
    public String workerId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_manager_job_type);
        workerId = getIntent().getStringExtra("workerId");
        // Loaded before initView so the adapter has its data at first layout; the same key is used
        // by NewTeamChooseManagerActivity to turn adminType codes back into names.
        listDist = LocalParseJsonUtils.getInstance().getDistCommon("managementPositionType");
        initView();
    }

    public void initView() {
        ((TextView) findViewById(R.id.center_view)).setText("选择岗位");
        // INVISIBLE rather than GONE, so the view keeps its space in the layout while not showing.
        findViewById(R.id.right_view).setVisibility(View.INVISIBLE);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        adapter = new EditManagerJobAdapter();
        recyclerView.setAdapter(adapter);

    }

    class EditManagerJobAdapter extends RecyclerView.Adapter<EditManagerJobAdapter.MyHolder> {

        @Override
        public MyHolder onCreateViewHolder(ViewGroup group, int viewType) {
            View view = LayoutInflater.from(group.getContext()).inflate(R.layout.common_list_item_withoutnext, group, false);
            return new MyHolder(view);
        }

        @Override
        public void onBindViewHolder(MyHolder holder, final int position) {
            // Binds the readable dictValue; the captured position is what the tap handler later
            // uses to pick the matching dictCode.
            holder.item.setText(listDist.get(position).dictValue);
            holder.item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A new AsyncTask is built per tap, since an AsyncTask instance can be
                    // executed only once.
                    new AsyncTask<Void, Void, String>() {
                        private MyLoadingDialog mDialog;

                        @Override
                        protected void onPreExecute() {
                            super.onPreExecute();
                            mDialog = new MyLoadingDialog(EditManagerJobTypeActivity.this);
                            mDialog.setTitle("请稍等");
                            mDialog.setMessage("正在刷新数据");
                            mDialog.show();
                        }

                        @Override
                        protected String doInBackground(Void... params) {
                            try {
                                Map<String, Object> map = new HashMap<>();
                                map.put("workerId", workerId);
                                // Example: tapping the second row sends listDist.get(1).dictCode
                                // as adminType together with workerId.
                                map.put("adminType", listDist.get(position).dictCode);
                                return WebOkHttpApi.doPostJson("worker/updateWorkerAdminType/v1", map);
                            } catch (Exception e) {
                                e.printStackTrace();
                                // Any exception during the request becomes null, which
                                // onPostExecute reports as a network error.
                                return null;
                            }
                        }

                        @Override
                        protected void onPostExecute(String result) {
                            super.onPostExecute(result);
                            // Dismissed before any branch, so the dialog closes on success, server
                            // error and unparseable JSON alike.
                            mDialog.dismiss();
                            if (result == null) {
                                Toast.makeText(EditManagerJobTypeActivity.this, "网络异常，请检查网络", Toast.LENGTH_SHORT).show();
                            } else {
                                try {
                                    JSONObject jo = new JSONObject(result);
                                    int respCode = jo.getInt("respCode");
                                    JSONObject entry = jo.getJSONObject("entry");
                                    // Only respCode 1 counts as success and closes the screen; any
                                    // other code shows the server's entry.respMsg and leaves the
                                    // list open for another choice, while a parse failure just
                                    // logs the exception.
                                    if (respCode == 1) {
                                        showToastMsgShort("修改成功");
                                        finish();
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
            });
        }

        @Override
        public int getItemCount() {
            return listDist == null ? 0 : listDist.size();
        }

        public class MyHolder extends RecyclerView.ViewHolder {
            TextView item;

            public MyHolder(View itemView) {
                super(itemView);
                item = (TextView) itemView.findViewById(R.id.item);
            }
        }
    }

}
