/*
 * Shows the projects a worker is assigned to under a subcontractor and lets the user move the
 * worker into or out of each one. Each onResume and each pull-to-refresh posts the worker and
 * subcontractor ids and rebuilds the one shared list that the adapter renders. Tapping a row's
 * button starts a chain of async tasks. An entry goes straight to a confirmation dialog and
 * date-time picker. An exit first checks the exit photos, then unrecorded work, and only then
 * reaches the same dialog. The picked time is sent in a status update, and a successful update
 * reloads the list, while the isCanClick flag ignores new taps during the exit checks.
 */
package com.miretor.gomeet.activity.myworker;

import android.accounts.NetworkErrorException;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.miretor.gomeet.R;
import com.miretor.gomeet.activity.recordworkforworker.RecordWorkForWorkerActivity;
import com.miretor.gomeet.activity.utilsactivity.UploadPhotoActivity;
import com.miretor.gomeet.base.BaseActivity;
import com.miretor.gomeet.dialog.TimePickerUtil;
import com.miretor.gomeet.domain.User;
import com.miretor.gomeet.global.CodeContants;
import com.miretor.gomeet.utils.AppUtils;
import com.miretor.gomeet.utils.JsonUtils;
import com.miretor.gomeet.utils.WebOkHttpApi;
import com.miretor.gomeet.utils.WebUtil;
import com.miretor.gomeet.view.MyLoadingDialog;
import com.umeng.analytics.MobclickAgent;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.client.ClientProtocolException;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 工人分配项目
 *
 */
public class WorkerAllotProjectActivity extends BaseActivity {
    private PullToRefreshListView mLvlistview;
    /**
     * One list shared by the adapter, the row click listener and every load; loadData clears and
     * refills it in place, so a row position indexes straight into it.
     */
    private List<MyData> list;
    private MyAdapter myAdapter;
    /**
     * Worker id from the intent extra "workerId"; it is sent with every request and forwarded to
     * the record and upload screens.
     */
    private String mWorkId;
    /**
     * Subcontractor id sent with the list query and the status update; its source depends on
     * isMyWorker, see initData.
     */
    private String subId;
    /**
     * Row button image: unbindDrawable for rows whose status is "01", bindDrawable for every other
     * status.
     */
    private Drawable bindDrawable;
    private Drawable unbindDrawable;
    /**
     * colorRed marks status "01" rows and colorBlue all others.
     */
    private int colorBlue, colorRed;
    /**
     * mName and workerName are both read from the same extra; mName is the one forwarded to the
     * work-record screen.
     */
    private String mName;
    /**
     * Only forwarded to RecordWorkForWorkerActivity; it does not change anything on this screen.
     */
    private String isTeamLeader;
    private String workerName;
    private String roleId;
    /**
     * Also decides whether the row button is shown and where subId comes from.
     */
    private boolean isMyWorker = false; //true代表是我的工人
    /**
     * Cleared when an exit check task starts and set again when its chain of checks ends, so a
     * second tap during the network round trip is ignored; entry taps never clear it.
     */
    private boolean isCanClick = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initView runs before initData, so the adapter and listeners exist before the ids are
        // read; no load starts here, because onResume follows onCreate and calls loadData once the
        // ids are set.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_worker_allot_project);
        buildTitlbar();
        initView();
        initData();
    }


    private void initData() {
        roleId = User.getInstance().getRoleId();
        Intent intent = getIntent();
        mName = intent.getStringExtra("workerName");
        isTeamLeader = intent.getStringExtra("isTeamLeader");
        mWorkId = intent.getStringExtra("workerId");
        workerName = intent.getStringExtra("workerName");
        isMyWorker = intent.getBooleanExtra("isMyWorker", false);
        // A worker opened from elsewhere carries its subcontractor id in the intent; for the
        // user's own worker the id comes from the logged-in user.
        if (!isMyWorker) {
            subId = getIntent().getStringExtra("subId");
        } else {
            subId = User.getInstance().getSubcontractorid();
        }
    }

    /**
     * Reloads on every return to the screen, so changes made in the photo upload or work-record
     * screens appear without a manual refresh.
     */
    protected void onResume() {
        super.onResume();
        loadData();
    }

    private void initView() {
        bindDrawable = getResources().getDrawable(R.drawable.worker_bind_project);
        unbindDrawable = getResources().getDrawable(R.drawable.worker_unbind_project);
        colorBlue = getResources().getColor(R.color.light_blue);
        colorRed = getResources().getColor(R.color.red);
        list = new ArrayList<MyData>();
        mLvlistview = (PullToRefreshListView) findViewById(R.id.lv_listview);
        myAdapter = new MyAdapter();
        mLvlistview.setAdapter(myAdapter);
        // Only pull-down refresh is enabled; there is no load-more at the bottom.
        mLvlistview.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        mLvlistview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                // Clearing first empties the rows while the request runs; both branches end in
                // loadData, which clears the list again itself.
                if (list != null && list.size() != 0) {
                    list.clear();
                    myAdapter.notifyDataSetChanged();
                    loadData();
                } else {
                    loadData();
                }
            }
        });
        mLvlistview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
            }
        });
    }

    /**
     * Fetches the worker's projects and replaces the list; a failed request or an unparsable body
     * leaves the list empty, and the refresh spinner is stopped in each of these cases.
     */
    private void loadData() {
        new AsyncTask<Void, Void, String>() {
            private MyLoadingDialog mDialog;

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                mDialog = new MyLoadingDialog(WorkerAllotProjectActivity.this);
                mDialog.setTitle("请稍等");
                mDialog.setMessage("正在刷新数据");
            }

            @Override
            protected String doInBackground(Void... params) {
                try {
                    Map<String, String> map = new HashMap<String, String>();
                    map.put("workerId", mWorkId);
                    map.put("subcontractorId", subId);
                    // Either caught exception falls through to return null, which onPostExecute
                    // reports as a network error.
                    return WebUtil.doPost("workerExitorentre/workerProject/queryWorkerProjectList", map);
                } catch (ClientProtocolException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                return null;
            }

            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);
                // The list is cleared and the adapter notified before parsing, so stale rows
                // disappear even when the response fails.
                list.clear();
                myAdapter.updateListView(list);
                if (result == null) {
                    showToastMsgShort("网络异常，请检查网络");
                } else {
                    try {
                        JSONObject object = new JSONObject(result);
                        int respCode = getRespCode(object);
                        // entry is read before respCode is tested, so a body without it throws
                        // JSONException, which is caught and leaves the list empty.
                        JSONObject obj = object.getJSONObject("entry");
                        if (respCode == 1) {
                            // Each element of entry.result becomes one row holding its projectId,
                            // projectName and workerStatus.
                            JSONArray array = obj.getJSONArray("result");
                            for (int i = 0; i < array.length(); i++) {
                                JSONObject dataObj = array.getJSONObject(i);
                                MyData data = new MyData();
                                data.setProjectId(JsonUtils.getJsonValue(dataObj, "projectId", null));
                                data.setProjectName(JsonUtils.getJsonValue(dataObj, "projectName", null));
                                data.setWorkerStatus(JsonUtils.getJsonValue(dataObj, "workerStatus", null));
                                list.add(data);
                            }
                            myAdapter.updateListView(list);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                // Kept outside the try so the pull-to-refresh indicator stops after success, an
                // error code or a parse failure alike.
                mLvlistview.onRefreshComplete();
            }

        }.execute();
    }


    /**
     * One project row. A workerStatus of "01" is treated as bound (shown as 已绑定), and any other
     * value as unbound.
     */
    class MyData {
        private String projectId;
        private String projectName;
        private String workerStatus;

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

        public String getWorkerStatus() {
            return workerStatus;
        }

        public void setWorkerStatus(String workerStatus) {
            this.workerStatus = workerStatus;
        }


    }

    /**
     * Holds the cached child views of a recycled row plus its own click listener, which is created
     * once per row view and retargeted on each bind.
     */
    static class ViewHolder {
        public TextView tvProjectName;
        public TextView tvWorkerstatus;
        public ImageView ivCancleAndAdd;
        public MyOnclickListener myOnclickListener;

        /**
         * Must run on every getView; otherwise a recycled row's button would act on the position
         * that row showed before.
         */
        public void updateClickPosition(int position) {
            this.myOnclickListener.updateposition(position);
        }
    }

    class MyOnclickListener implements View.OnClickListener {
        /**
         * Index into the activity's list, set by updateposition each time the row is bound.
         */
        public int position;

        public void updateposition(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.iv_cancleandadd:
                    // The analytics event is sent on every tap, even when isCanClick blocks the
                    // action.
                    MobclickAgent.onEvent(WorkerAllotProjectActivity.this, "workerdetail_rel_allotproject",
                            "项目分配");
                    if (isCanClick) {
                        MyData data = list.get(position);
                        String message;
                        // Status "01" means the tap is an exit: the message asks to confirm the
                        // exit, newStatus becomes "02" and the photo check runs first. Any other
                        // status is an entry with newStatus "01" that goes straight to the dialog.
                        // Example: a "01" row calls queryWorkerOutFile with "02", and a "02" row
                        // opens the confirmation dialog with "01".
                        if (data.getWorkerStatus().equals("01")) {
                            message = "该工人将在此项目退场，是否确认工人退场";
                        } else {
                            message = "该工人将在此项目进场，是否确认工人进场";
                        }
                        String newStatus = "";
                        if (data.getWorkerStatus().equals("01")) {
                            newStatus = "02"; // 退场
                        } else {
                            newStatus = "01";
                        }
                        if (data.getWorkerStatus().equals("01")) {
                            // queryWorkerOutFile takes projectId before message, unlike the other
                            // helpers, which take message first.
                            queryWorkerOutFile(data.getProjectId(), message, data.projectName, newStatus);
                        } else {
                            showDialogAddCancle(message, data.getProjectId(), newStatus);
                        }
                    }
                    break;
            }
        }
    }


    /**
     * getCount and getItem read the activity's list while getView reads mPList; updateListView is
     * only ever passed that same list, so all of them see one object.
     */
    class MyAdapter extends BaseAdapter {
        private List<MyData> mPList;

        @Override
        public int getCount() {
            if (list == null) {
                return 0;
            } else {
                return list.size();
            }
        }

        /**
         * Stores the reference passed in and redraws.
         */
        public void updateListView(List<MyData> list) {
            this.mPList = list;
            notifyDataSetChanged();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The row id is simply the position.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup viewGroup) {
            ViewHolder holder = null;
            // A new row view is inflated and wired only when none is recycled; otherwise the
            // holder stored in its tag is reused.
            if (convertView == null) {
                convertView = View.inflate(WorkerAllotProjectActivity.this, R.layout.list_worker_allot_project, null);
                holder = new ViewHolder();
                holder.tvProjectName = (TextView) convertView.findViewById(R.id.tv_projectname);
                holder.tvWorkerstatus = (TextView) convertView.findViewById(R.id.tv_workerstatus);
                holder.ivCancleAndAdd = (ImageView) convertView.findViewById(R.id.iv_cancleandadd);
                holder.myOnclickListener = new MyOnclickListener();
                holder.ivCancleAndAdd.setOnClickListener(holder.myOnclickListener);

                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            holder.updateClickPosition(position);

            MyData data = mPList.get(position);
            holder.tvProjectName.setText(data.getProjectName());
            // Status text, colour and button image all key on "01": bound rows get 已绑定 in red with
            // the unbind image, and all others get 未绑定 in blue with the bind image.
            holder.tvWorkerstatus.setText(data.getWorkerStatus().equals("01") ? "已绑定" : "未绑定");
            holder.tvWorkerstatus.setTextColor(data.getWorkerStatus().equals("01") ? colorRed : colorBlue);
            holder.ivCancleAndAdd.setImageDrawable(data.getWorkerStatus().equals("01") ? unbindDrawable : bindDrawable);
            // The assign button only appears when viewing the user's own worker, so for other
            // workers the list is read-only.
            holder.ivCancleAndAdd.setVisibility(isMyWorker ? View.VISIBLE : View.GONE);
            return convertView;
        }

    }

    /**
     * 进场/退场
     */
    private void bindAndunbindProject(final String projectId, final String workerStatus, final String time) {
        // Sends a one-element projectIdList with the chosen time. workerStatus "01" maps to status
        // "1" and any other value to "2". Example: newStatus "02" from an exit tap is sent as "2".
        new AsyncTask<Void, Void, String>() {
            private MyLoadingDialog mDialog;

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                mDialog = new MyLoadingDialog(WorkerAllotProjectActivity.this);
                mDialog.setTitle("请稍等");
                mDialog.setMessage("正在提交数据");
            }

            @Override
            protected String doInBackground(Void... params) {
                Map<String, Object> map = new HashMap<String, Object>();
                map.put("workerId", mWorkId);
                map.put("subcontractorId", subId);
                List<String> list = new ArrayList<>();
                list.add(projectId);
                map.put("projectIdList", list);
                map.put("time", time);
                map.put("status", workerStatus.equals("01") ? "1" : "2");
                return WebOkHttpApi.doPostJson("workerExitorentre/subcontractor/updateWorkerAssignedProject/v5", map);
            }

            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);
                if (result == null) {
                    showToastMsgShort("网络异常，请检查网络");
                } else {
                    try {
                        JSONObject object = new JSONObject(result);
                        int respCode = getRespCode(object);
                        // entry and respMsg are read before respCode is tested, so both must be
                        // present even on success or the result is dropped by the JSONException
                        // catch.
                        JSONObject obj = object.getJSONObject("entry");
                        String respMsg = obj.getString("respMsg");
                        if (respCode == 1) {
                            // Only an exit shows a success toast; an entry just reloads.
                            if ("02".equals(workerStatus)) { //退场
                                showToastMsgShort("解绑成功");
                            }
                            // Reloading redraws the row with its new status and button image.
                            loadData(); // 重新加载数据
                        } else {
                            showToastMsgShort(respMsg);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }.execute();
    }

    private void showDialogAddCancle(String message, final String projectId, final String workerStatus) {

        // The last step shared by both flows. Confirming opens a date-time picker, and only the
        // picked time triggers bindAndunbindProject; choosing 取消 sends nothing.
        showCustomAlertDialog(message, "确定",
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        TimePickerUtil.showYearMonthDayHourMinutesSecond(WorkerAllotProjectActivity.this,
                                new TimePickerUtil.DatePickerDialogResultListener() {

                                    @Override
                                    public void doResult(String time) {
                                        bindAndunbindProject(projectId, workerStatus, time);
                                    }
                                });
                    }
                }, "取消", null);
    }


    /**
     * 判断工人当前日期是否存在可以退场的记工单
     */
    public void queryWorkerCurrDateWirterWorkloadProject(final String message, final String projectId,
                                                         final String proName, final String workerStatus) {
        // Second exit check, started only after the photo check passes. It asks whether the worker
        // still has work for today without a work record on this project.
        new AsyncTask<Void, Void, String>() {
            private MyLoadingDialog mDialog;

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                // Blocks taps while the request runs; every path in onPostExecute sets the flag
                // again, including after a dialog is shown, so the dialogs themselves are not
                // guarded.
                isCanClick = false;
            }

            @Override
            protected String doInBackground(Void... params) {
                Map<String, String> map = new HashMap<String, String>();
                map.put("workerId", mWorkId);
                map.put("projectId", projectId);
                try {
                    // doGet also declares NetworkErrorException, caught here like the others;
                    // every caught exception yields null.
                    return WebUtil.doGet("workload/worker/queryWorkerCurrDateWirterWorkloadProject", map);
                } catch (ClientProtocolException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (NetworkErrorException e) {
                    e.printStackTrace();
                }
                return null;
            }

            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);
                if (result == null) {
                    showToastMsgShort("网络异常，请检查网络");
                    isCanClick = true;
                } else {
                    try {
                        JSONObject object = new JSONObject(result);
                        // respCode is read straight from the body here, unlike loadData and
                        // bindAndunbindProject, which use getRespCode.
                        int respCode = object.getInt("respCode");
                        JSONObject obj = object.getJSONObject("entry");
                        String respMsg = obj.getString("respMsg");
                        // Code 1 means nothing is pending, so the confirmation opens directly.
                        // Code 102010 means work is still unrecorded: when AppUtils.isLvCheng is
                        // false, the user may open the record screen or insist on exiting,
                        // otherwise the confirmation opens directly. Any other code shows respMsg.
                        if (respCode == 1) {
                            showDialogAddCancle(message, projectId, workerStatus);
                        } else if (respCode == 102010) { // 还有工作没有填写记工单
                            if (!AppUtils.isLvCheng(WorkerAllotProjectActivity.this)) {
                                showCustomAlertDialog("该工人还有工作没有填写记工单，此操作下，该工人从您的所有工程离开，是否坚持退场？",
                                        "去填记工单", new DialogInterface.OnClickListener() {

                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                // Opens the record screen for this single project;
                                                // when it closes, onResume reloads the list and the
                                                // user must tap exit again.
                                                Intent intent = new Intent(WorkerAllotProjectActivity.this, RecordWorkForWorkerActivity.class);
                                                intent.putExtra("mWorkId", mWorkId);
                                                intent.putExtra("isTeamLeader", isTeamLeader);
                                                intent.putExtra("workername", mName);
                                                intent.putExtra("projectId", projectId);
                                                intent.putExtra("projectName", proName);
                                                intent.putExtra("from_where_activity", CodeContants.INTENT_WORKER_EXIT_WRITE_BILL_SINGLE_PROJECT);
                                                WorkerAllotProjectActivity.this.startActivity(intent);
                                            }
                                        }, "坚持退场", new DialogInterface.OnClickListener() {

                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                // Insisting skips the record screen and goes to the
                                                // same confirmation as code 1.
                                                showDialogAddCancle(message, projectId, workerStatus);
                                            }
                                        });
                            } else {
                                showDialogAddCancle(message, projectId, workerStatus);
                            }
                        } else {
                            showToastMsgShort(respMsg);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    } finally {
                        isCanClick = true;
                    }
                }
            }

        }.execute();
    }

    /**
     * 查询上传照片
     */
    public void queryWorkerOutFile(final String projectId, final String message,
                                   final String proName, final String workerStatus) {
        // First exit check, on the attachments uploaded for the worker leaving this project; only
        // a pass moves on to the workload check.
        new AsyncTask<Void, Void, String>() {
            private MyLoadingDialog mDialog;

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                // Taps stay blocked for the whole chain: the chained flag keeps finally from
                // re-enabling them once the workload check takes over, and that check re-enables
                // them itself.
                isCanClick = false;
            }

            @Override
            protected String doInBackground(Void... params) {
                Map<String, String> map = new HashMap<String, String>();
                map.put("workerId", mWorkId);
                map.put("projectId", projectId);
                try {
                    return WebUtil.doPost("module/subcontractor/queryWorkerExitProjectAttachment/v2", map);
                } catch (ClientProtocolException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                return null;
            }

            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);
                if (result == null) {
                    showToastMsgShort("网络异常，请检查网络");
                    isCanClick = true;
                } else {
                    boolean chained = false;
                    try {
                        JSONObject object = new JSONObject(result);
                        int respCode = object.getInt("respCode");
                        JSONObject obj = object.getJSONObject("entry");
                        String respMsg = obj.getString("respMsg");
                        // Code 1 passes. Code 60005 passes only when entry.result.uploadStatus is
                        // "1", and otherwise shows respMsg with an option to go and upload. Any
                        // other code shows respMsg.
                        if (respCode == 1) {
                            chained = true;
                            queryWorkerCurrDateWirterWorkloadProject(message, projectId, proName, workerStatus);
                        } else if (respCode == 60005) {
                            JSONObject uploadJsonObject = obj.getJSONObject("result");
                            String uploadStatus = JsonUtils.getJsonValue(uploadJsonObject, "uploadStatus", null);
                            if ("1".equals(uploadStatus))
                            // 已上传
                            {
                                chained = true;
                                queryWorkerCurrDateWirterWorkloadProject(message, projectId, proName, workerStatus);
                            } else {
                                showCustomAlertDialog(respMsg, "去上传",
                                        new DialogInterface.OnClickListener() {

                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                // 进行拍照、可以上传图片了
                                                Intent intent = new Intent(mContext, UploadPhotoActivity.class);
                                                // The upload screen gets the worker and project ids,
                                                // funcType "10006" and SOURCE_KEY "workerInFile".
                                                // After it closes, onResume reloads the list and the
                                                // exit must be tapped again.
                                                intent.putExtra("workerId", mWorkId);
                                                intent.putExtra("funcType", "10006");
                                                intent.putExtra("projectId", projectId);
                                                intent.putExtra("SOURCE_KEY", "workerInFile");
                                                startActivity(intent);
                                            }
                                        }, "取消", null);
                            }
                        } else {
                            showToastMsgShort(respMsg);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    } finally {
                        // Re-enables taps unless the workload check was started, since that check
                        // resets the flag when it finishes.
                        if (!chained) {
                            isCanClick = true;
                        }
                    }

                }
            }
        }.execute();
    }


    /**
     * Sets the title text and hides the right-hand view; INVISIBLE keeps that view's space in the
     * title bar, where GONE would not.
     */
    private void buildTitlbar() {
        TextView centerView = (TextView) findViewById(R.id.center_view);

        centerView.setText("项目分配");
        findViewById(R.id.right_view).setVisibility(View.INVISIBLE);
    }
}
