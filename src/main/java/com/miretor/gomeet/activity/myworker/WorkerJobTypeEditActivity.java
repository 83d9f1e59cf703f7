/*
 * Shows a searchable list of worker job types and turns a tap into a result returned to the
 * caller, a further editing screen, or a server update of the worker's job. onCreate reads the
 * type extra, builds the title, and wires the search box and a RecyclerView over list in initView.
 * It then copies the intent extras in initData and fills list in loadDataJobs. The search
 * callbacks point the adapter at either list or a filtered searchList. For special job types the
 * tap handler may launch the camera first, and onActivityResult then calls loadData to post the
 * chosen job type with the photo bytes.
 */
package com.miretor.gomeet.activity.myworker;

import android.content.DialogInterface;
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

import com.miretor.gomeet.R;
import com.miretor.gomeet.base.BaseActivity;
import com.miretor.gomeet.global.CodeContants;
import com.miretor.gomeet.utils.ImageUtils;
import com.miretor.gomeet.utils.LocalParseJsonUtils;
import com.miretor.gomeet.utils.SDCardUtils;
import com.miretor.gomeet.utils.TackPhotoUtils;
import com.miretor.gomeet.utils.WebOkHttpApi;
import com.miretor.gomeet.view.MyLoadingDialog;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class WorkerJobTypeEditActivity extends BaseActivity implements SearchView.OnQueryTextListener {
    /**
     * Set to the current activity in onCreate and not cleared anywhere in this class, so it keeps
     * pointing at the last instance created.
     */
    public static WorkerJobTypeEditActivity instance = null;
    /**
     * Filled from the workerId extra; sent in every update request and passed on to the screens
     * this one opens.
     */
    public String mworkerId = "";
    /**
     * Copied from the jobType extra only when that extra is non-empty. Each tap on an ordinary row
     * overwrites it, and loadData sends this field, not the tapped row.
     */
    private String jobType = "";

    public SearchView searchView;
    private RecyclerView listView;
    private WorkerJobTypeAdapter adapter;
    private int position = -1;
    private List<MyData> list = new ArrayList<>();
    /**
     * Cleared and refilled by both search callbacks and then handed to the adapter, so the adapter
     * and this field share one list object while a filter is active.
     */
    public List<MyData> searchList = new ArrayList<>();
    /**
     * Holds the last tapped row's remark; the value "1" routes the tap into the special job type
     * branch.
     */
    private String remarkAll = "-1";
    /**
     * When true, a tap on any row except the management row returns its dictValue and dictCode at
     * once, with no request.
     */
    private boolean isNeedCode = false;

    /**
     * Read from the type extra. A value of 1 returns the choice without a request. A value of 2
     * posts a special job type immediately. Any other value, including the default 0, asks for a
     * photo before a special type is posted and posts an ordinary type directly.
     */
    private int type = 0;
    public String projectId = "";
    /**
     * Set only by takePhotoStorySDCard; loadData reads the image bytes from this path for the
     * jobPhoto field.
     */
    private String photoImageUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_workertype_updata);
        type = getIntent().getIntExtra("type", 0);
        buildTitleBar();
        instance = this;
        // initView must run before loadDataJobs because loadDataJobs notifies the adapter that
        // initView creates. initData must also run first because the custom entry depends on
        // projectId.
        initView();
        initData();
        loadDataJobs();
    }

    /**
     * title
     */
    private void buildTitleBar() {
        TextView center_view = (TextView) findViewById(R.id.center_view);
        // The title wording is chosen by comparing the app's package name with a fixed value, so
        // one code base shows different text per build.
        if(getPackageName().equals("com.luxun.work")){
            center_view.setText("人员职位（工种）");
        }else{
            center_view.setText("工人工种");
        }
        findViewById(R.id.right_view).setVisibility(View.INVISIBLE);
    }

    public void initView() {
        this.searchView = (SearchView) findViewById(R.id.searchView);
        // Looks up the platform's own id for SearchView's inner text field by name, so its
        // gravity, text size and hint color can be changed.
        int searchTextId = this.searchView.getContext().getResources().getIdentifier("android:id/search_src_text", null, null);
        TextView searchText = (TextView) this.searchView.findViewById(searchTextId);
        // The cast assumes the text field sits inside a LinearLayout in SearchView's internal
        // layout.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) searchText.getLayoutParams();
        layoutParams.gravity = Gravity.CENTER_VERTICAL;
        searchText.setLayoutParams(layoutParams);
        //设置字体大小
        searchText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        //设置提示文字颜色
        searchText.setHintTextColor(Color.parseColor("#7B7B7B"));
        this.searchView.setOnQueryTextListener(this);

        listView = (RecyclerView) findViewById(R.id.lv_listview);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        listView.setLayoutManager(layoutManager);
        // The adapter starts on the same list object that loadDataJobs fills, so clearing, adding
        // and notifying is enough to refresh it.
        adapter = new WorkerJobTypeAdapter(list);
        listView.setAdapter(adapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Drops focus from the search field each time the screen comes back, including on the
        // first resume after onCreate.
        searchView.clearFocus();
    }

    /**
     * Result code 2 with both the display value and the code; this is the path taken when
     * isNeedCode is set.
     */
    public void finishWithIntentData(String dictValue, String dictCode) {
        Intent intent = new Intent();
        intent.putExtra("dictCode", dictCode);
        intent.putExtra("dictValue", dictValue);
        setResult(2, intent);
        finish();
    }

    /**
     * Uses the same result code 2 as the other return paths, but carries only the jobType extra.
     */
    public void finishWithJobTypeData(String val) {
        Intent intent = new Intent();
        intent.putExtra("jobType", val);
        setResult(2, intent);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 0 is the one that takePhotoStorySDCard passes to the camera. Only a
        // successful capture triggers the update; a cancelled capture leaves the screen open.
        if (requestCode == 0) {
            if (resultCode == RESULT_OK) {
                // The background thread only posts loadData back to the UI thread, so the
                // AsyncTask is still created and executed on the main thread.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                loadData();
                            }
                        });
                    }
                }).start();
            }
        }
    }

    public void takePhotoStorySDCard() {
        // The path is stored before the camera starts so the later loadData call reads the same
        // file.
        photoImageUrl = SDCardUtils.getNewFilePath(CodeContants.IMAGE_PATH_DIR, "", "jpg");
        TackPhotoUtils.takePhotoStorySDCard(this, photoImageUrl, 0);
    }

    public void initData() {
        projectId = getIntent().getStringExtra("projectId");
        mworkerId = getIntent().getStringExtra("workerId");
        isNeedCode = getIntent().getBooleanExtra("isNeedCode", false);
        // A missing or empty extra leaves jobType as the empty string.
        if (getIntent().getStringExtra("jobType") != null && !"".equals(getIntent().getStringExtra("jobType"))) {
            jobType = getIntent().getStringExtra("jobType");
        }
    }

    /**
     * 加载本地job
     */
    private void loadDataJobs() {
        List<LocalParseJsonUtils.Dist> dists = LocalParseJsonUtils.getInstance().getDistJob();
        list.clear();
        // The first row has dictCode "1". The tap handler checks that code first and opens
        // WorkerJobMangerEditActivity, so any dictionary row with the same code would behave the
        // same way.
        MyData mdata = new MyData();
        mdata.dictCode = "1";
        mdata.dictType = "1";
        mdata.remark = "1";
        if(getPackageName().equals("com.luxun.work")){
            mdata.dictValue = "管理人员职位（工种）";
        }else{
            mdata.dictValue = "管理人员工种";
        }
        list.add(mdata);
        for (LocalParseJsonUtils.Dist dist : dists) {
            MyData data = new MyData();
            data.dictCode = dist.dictCode;
            data.dictValue = dist.dictValue;
            data.remark = dist.remark;
            data.dictType = dist.dictType;
            list.add(data);
        }
        // The custom entry is appended only for a project context. The tap handler recognises it
        // by its display text, not by its code "0".
        if (!TextUtils.isEmpty(projectId)) {
            MyData data = new MyData();
            data.dictCode = "0";
            data.dictType = "0";
            data.remark = "0";
            data.dictValue = "自定义工种";
            list.add(data);
        }
        adapter.notifyDataSetChanged();
    }

    private void loadData() {
        // Posts the worker, project, current jobType and photo bytes to the job update endpoint
        // behind a loading dialog. On response code 1 it finishes without calling setResult,
        // unlike the type 2 branch in the adapter.
        new AsyncTask<Void, Void, String>() {
            private MyLoadingDialog mDialog;

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                mDialog = new MyLoadingDialog(WorkerJobTypeEditActivity.this);
                mDialog.setTitle("请稍等");
                mDialog.setMessage("提交数据");
                mDialog.show();
            }

            @Override
            protected String doInBackground(Void... params) {
                Map<String, Object> map = new HashMap<String, Object>();
                map.put("workerId", mworkerId);
                map.put("projectId", projectId);
                map.put("jobType", jobType);
                map.put("jobPhoto", ImageUtils.getImageBytes(WorkerJobTypeEditActivity.this, photoImageUrl));
                return WebOkHttpApi.doPostJson("worker/subcontractor/modifyWorkerProjectJob/v1", map);
            }

            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);
                mDialog.dismiss();
                // A null response is reported as a network problem, and the screen stays open.
                if (result == null) {
                    showToastMsgShort("网络异常，请检查网络");
                } else {
                    JSONObject jsonObject = null;
                    try {
                        jsonObject = new JSONObject(result);
                        // Only code 1 counts as success; any other code shows the server's
                        // respMsg.
                        int code = getRespCode(jsonObject);
                        // "entry" is read before the code is checked. If it is missing, a
                        // message is shown and the screen stays open.
                        JSONObject entry = jsonObject.getJSONObject("entry");
                        if (code == 1) {
                            finish();
                        } else {
                            showToastMsgShort(entry.getString("respMsg"));
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                        showToastMsgShort("数据异常，请稍后重试");
                    }

                }
            }
        }.execute();
    }

    /**
     * Binds rows from dataList, which upData repoints between list and searchList, so taps always
     * act on whatever list is currently shown.
     */
    class WorkerJobTypeAdapter extends RecyclerView.Adapter<WorkerJobTypeAdapter.MyHolder> {

        public List<MyData> dataList;

        public WorkerJobTypeAdapter(List<MyData> data) {
            dataList = data;
        }

        /**
         * Swaps the backing reference and redraws every row; it does not copy the list.
         */
        public void upData(List<MyData> data) {
            dataList = data;
            notifyDataSetChanged();
        }

        @Override
        public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new MyHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.list_text_item_workerjob, parent, false));
        }

        @Override
        public void onBindViewHolder(MyHolder holder, int position) {
            holder.item.setText(dataList.get(position).dictValue);
            holder.item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Checks run in this order: management row, then isNeedCode, then special
                    // remark, then custom entry, then type. For example, with isNeedCode true, a
                    // special row returns its code directly and never reaches the photo prompt.
                    if (dataList.get(position).dictCode.equals("1")) {
                        Intent intent = new Intent(mContext, WorkerJobMangerEditActivity.class);
                        intent.putExtra("isNeedCode", isNeedCode);
                        intent.putExtra("workerId", mworkerId);
                        intent.putExtra("type", type);
                        startActivity(intent);
                    } else {
                        if (isNeedCode) {
                            finishWithIntentData(dataList.get(position).dictValue, dataList.get(position).dictCode);
                        } else {
                            // Stored on the activity so the camera result path and loadData can
                            // use the choice after this click handler has returned.
                            remarkAll = dataList.get(position).remark;
                            jobType = dataList.get(position).dictValue;
                            if ("1".equals(remarkAll)) {//特殊工种
                                // With type 1, a special job type is returned to the caller with
                                // no request and no photo.
                                if (type == 1) {
                                    Intent intent = new Intent();
                                    intent.putExtra("jobType", jobType);
                                    setResult(2, intent);
                                    finish();
                                } else if (type == 2) {
                                    // With type 2, this sends the same request as loadData. On
                                    // success it also sets result 2 with jobType, so the caller
                                    // receives the choice.
                                    new AsyncTask<Void, Void, String>() {
                                        private MyLoadingDialog mDialog;

                                        @Override
                                        protected void onPreExecute() {
                                            super.onPreExecute();
                                            mDialog = new MyLoadingDialog(WorkerJobTypeEditActivity.this);
                                            mDialog.setTitle("请稍等");
                                            mDialog.setMessage("提交数据");
                                            mDialog.show();
                                        }

                                        @Override
                                        protected String doInBackground(Void... params) {
                                            Map<String, Object> map = new HashMap<String, Object>();
                                            map.put("workerId", mworkerId);
                                            map.put("projectId", projectId);
                                            map.put("jobType", jobType);
                                            map.put("jobPhoto", ImageUtils.getImageBytes(WorkerJobTypeEditActivity.this, photoImageUrl));
                                            return WebOkHttpApi.doPostJson("worker/subcontractor/modifyWorkerProjectJob/v1", map);
                                        }

                                        @Override
                                        protected void onPostExecute(String result) {
                                            super.onPostExecute(result);
                                            mDialog.dismiss();
                                            if (result == null) {
                                                showToastMsgShort("网络异常，请检查网络");
                                            } else {
                                                JSONObject jsonObject = null;
                                                try {
                                                    jsonObject = new JSONObject(result);
                                                    int code = getRespCode(jsonObject);
                                                    JSONObject entry = jsonObject.getJSONObject("entry");
                                                    if (code == 1) {
                                                        Intent intent = new Intent();
                                                        intent.putExtra("jobType", jobType);
                                                        setResult(2, intent);
                                                        finish();
                                                    } else {
                                                        showToastMsgShort(entry.getString("respMsg"));
                                                    }
                                                } catch (JSONException e) {
                                                    e.printStackTrace();
                                                    showToastMsgShort("数据异常，请稍后重试");
                                                }
                                            }
                                        }
                                    }.execute();
                                } else {
                                    // For other types, the dialog's confirm button starts the
                                    // camera, and the cancel button only closes the dialog.
                                    // jobType has already been overwritten at this point.
                                    showCustomAlertDialog("所选工种为特殊工种需要拍照存底点击确定前往下一页", "确定", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            takePhotoStorySDCard();
                                        }
                                    }, "取消", null);
                                }
                            } else if (jobType.equals("自定义工种")) {//自定义工种
                                // Records an analytics event before the custom job type screen
                                // opens.
                                MobclickAgent.onEvent(WorkerJobTypeEditActivity.this, "DefinedWorkerJobType", "自定义工种");
                                Intent intent = new Intent(WorkerJobTypeEditActivity.this, DefinedWorkerJobTypeActivity.class);
                                intent.putExtra("isNeedCode", isNeedCode);
                                intent.putExtra("workerId", mworkerId);
                                intent.putExtra("type", type);
                                startActivity(intent);
                            } else if (type == 1) {
                                Intent intent = new Intent();
                                intent.putExtra("jobType", jobType);
                                setResult(2, intent);
                                finish();
                            } else {//修改
                                loadData();
                            }
                        }

                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            // A null dataList shows as an empty list instead of failing.
            return dataList == null ? 0 : dataList.size();
        }

        class MyHolder extends RecyclerView.ViewHolder {
            TextView item;

            public MyHolder(View itemView) {
                super(itemView);
                item = (TextView) itemView.findViewById(R.id.item);
            }
        }
    }

    /**
     * One row of the job list. The three-argument constructor leaves dictType null.
     */
    class MyData {
        public String dictCode, dictValue, remark, dictType;

        public MyData() {
        }

        public MyData(String dictCode,
                      String dictValue,
                      String remark) {
            this.dictCode = dictCode;
            this.dictValue = dictValue;
            this.remark = remark;
        }
    }

    /**
     * Filters the same way as onQueryTextChange. Returning false lets SearchView carry out its
     * default submit handling.
     */
    @Override
    public boolean onQueryTextSubmit(String query) {
        searchList.clear();
        if (!TextUtils.isEmpty(query)) {
            for (MyData str : list) {
                // The match is a case-sensitive substring test on the display text. For example,
                // typing one character keeps every row whose label contains it, including the
                // management row.
                if (str.dictValue.contains(query)) {
                    searchList.add(str);
                }
            }
            adapter.upData(searchList);
        } else {
            adapter.upData(list);
        }
        return false;
    }

    /**
     * Runs on every edit. Clearing the text restores the full list, and returning true marks the
     * change as handled.
     */
    @Override
    public boolean onQueryTextChange(String newText) {
        searchList.clear();
        if (!TextUtils.isEmpty(newText)) {
            for (MyData str : list) {
                if (str.dictValue.contains(newText)) {
                    searchList.add(str);
                }
            }
            adapter.upData(searchList);
        } else {
            adapter.upData(list);
        }
        return true;
    }
}
