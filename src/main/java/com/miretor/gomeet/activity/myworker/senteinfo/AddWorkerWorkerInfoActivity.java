/*
 * Collects the remaining details for a worker being placed on one or more projects, then submits
 * the placement. onCreate reads the worker and project ids from the intent, builds the views and
 * asks the server whether the projects enable the 三级教育证书 photo field. onResume reloads the
 * worker's details every time the screen becomes visible, so edits made in the field editor
 * screens opened from myclick show up on return. Submitting first uploads the photos when that
 * field is enabled, then posts the assignment with the chosen entry time. After that it either
 * updates the interceptor record or opens team distribution, and then closes. Several AsyncTasks
 * share the fields worker, pictureList, viewMap and isSafety, and submission needs worker to have
 * been loaded first.
 */
package com.miretor.gomeet.activity.myworker.senteinfo;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.miretor.gomeet.R;
import com.miretor.gomeet.activity.commonview.PictureShowAdapter;
import com.miretor.gomeet.activity.imageloaderpicker.ImagePickerActivity;
import com.miretor.gomeet.activity.myproject.myworkers.EditManagerJobTypeActivity;
import com.miretor.gomeet.activity.myworker.TianSongWorkerMaterialsActivity;
import com.miretor.gomeet.activity.myworker.WorkerJobTypeEditActivity;
import com.miretor.gomeet.activity.myworker.info.WokerAdminInfoActivity;
import com.miretor.gomeet.activity.myworker.infoedit.WorkerPhoneEditActivity;
import com.miretor.gomeet.activity.myworker.newworkerdetail.BankCardManagementActivity;
import com.miretor.gomeet.activity.utilsactivity.ChoiceItemActivity;
import com.miretor.gomeet.base.BaseActivity;
import com.miretor.gomeet.dialog.TimePickerUtil;
import com.miretor.gomeet.domain.User;
import com.miretor.gomeet.domain.Worker;
import com.miretor.gomeet.dynamicviewclass.MyPictureView;
import com.miretor.gomeet.dynamicviewclass.MyView;
import com.miretor.gomeet.global.CodeContants;
import com.miretor.gomeet.global.GetStatusCode;
import com.miretor.gomeet.utils.ImageUtils;
import com.miretor.gomeet.utils.JsonUtils;
import com.miretor.gomeet.utils.LocalParseJsonUtils;
import com.miretor.gomeet.utils.SDCardUtils;
import com.miretor.gomeet.utils.TackPhotoUtils;
import com.miretor.gomeet.utils.WebOkHttpApi;
import com.miretor.gomeet.view.BottomPopupOption;
import com.miretor.gomeet.view.MyLoadingDialog;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Each network call runs in an AsyncTask: doInBackground builds a map and posts it as JSON through
 * WebOkHttpApi, and onPostExecute updates views on the main thread. A response code of 1, read
 * from the top-level object, counts as success, and the entry object carries respMsg for the
 * failure toasts.
 */
public class AddWorkerWorkerInfoActivity extends BaseActivity {
    /**
     * Taken from the intent and sent with the detail, change-worker, photo, upload, assignment and
     * bank-card requests.
     */
    private String workerId;
    private String workerName;
    /**
     * Filled from the workerInfo object each time loadData succeeds.
     */
    private String teamLeaderId;
    //拓展外调工人到入驻工人
    private boolean enterTempWorker = false;
    private TextView tv_job;
    private TextView tv_manager_job;
    private TextView tv_jobType;
    private TextView tv_isAdmin;
    private TextView tv_workerPhone;
    public RelativeLayout jobTypeLin;
    public LinearLayout lin_bankcard_info;
    private TextView bank_card_status;
    private TextView workerInTime;
    /**
     * Entry time as epoch milliseconds in string form. It starts at the moment initView runs, is
     * replaced by the time picker and is sent unchanged by insertWorker.
     */
    private String time;
    /**
     * Null until the first successful loadData response. myclick reloads instead of proceeding for
     * the clicks that read its fields.
     */
    private Worker worker;
    /**
     * Read from the intent with a default of true and passed on only to
     * DistributionTeamProjectListActivity.
     */
    public boolean needSign = true;
    /**
     * Project ids from the intent. Exactly one id adds projectId to the detail query, shows the
     * bank-card status and fetches stored photos. The whole list is sent on submission whatever
     * its size.
     */
    public List<String> projectList = new ArrayList<>();
    //是否是从换工人页面进来的
    public boolean refresh = false;
    //是否是中装进来的
    public boolean isZhongZhuang = false;

    /**
     * Paths of photos downloaded by getPic. The list is handed to the picture view when the view
     * is built, and it is cleared before each download pass and after each upload response.
     */
    private List<String> pictureList = new ArrayList<>();
    /**
     * Dynamic form views keyed by their service key. The picture view is stored under picKey,
     * which is how onActivityResult, the delete handler and submission find it.
     */
    private Map<String, MyView> viewMap = new HashMap<>();
    /**
     * Key of the view whose add-photo click started the latest camera or picker request, so
     * onActivityResult knows which list to extend.
     */
    private String thisKey = "";
    /**
     * File path the camera was told to write to. onActivityResult reads it back for request code
     * 3.
     */
    private String tackPhotoUrl = "";
    /**
     * Becomes true only when loadPicture's feature query returns code 1. It gates building the
     * picture view, fetching stored photos and the upload step on submit.
     */
    private boolean isSafety = false;
    private String picKey = "picList";
    public RelativeLayout managerLin;
    public RelativeLayout workerLin;
    private LinearLayout moreInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sente_worker_info);
        // initData must run before loadPicture, because loadPicture reads projectList, which
        // initData fills from the intent.
        initData();
        initView();
        loadPicture();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the screen, so values changed in the editor screens are shown
        // again. When refresh is set, each resume also repeats the change-worker request.
        loadData();
    }

    private void initData() {
        // needSign defaults to true and enterTempWorker to false when the caller leaves the extras
        // out.
        needSign = getIntent().getBooleanExtra("needSign", true);
        workerId = getIntent().getStringExtra("workerId");
        workerName = getIntent().getStringExtra("workerName");
        enterTempWorker = getIntent().getBooleanExtra("enterTempWorker", false);
        TextView tv_title = (TextView) findViewById(R.id.tv_title);
        // The title is the passed worker name followed by the fixed suffix, so a missing name
        // shows as "null" before it.
        tv_title.setText(workerName + "信息填写");
        // Replaces the empty default list with the intent's list. If the extra is absent the field
        // becomes null, which loadPicture and the bank-card click check for.
        projectList = getIntent().getStringArrayListExtra("projectList");
        refresh = getIntent().getBooleanExtra("refresh", false);
        isZhongZhuang = getIntent().getBooleanExtra("isZhongZhuang", false);
    }


    private void initView() {
        // The return button is hidden and its listener cleared, and onKeyDown skips the default
        // key handling. The usual way off this screen is therefore the submit flow, which calls
        // finish.
        findViewById(R.id.btn_return).setOnClickListener(null);
        findViewById(R.id.btn_return).setVisibility(View.INVISIBLE);
        tv_job = findViewById(R.id.tv_job);
        tv_manager_job = findViewById(R.id.tv_manager_job);
        tv_jobType = findViewById(R.id.tv_jobType);
        tv_isAdmin = findViewById(R.id.tv_isAdmin);
        tv_workerPhone = findViewById(R.id.tv_workerPhone);
        jobTypeLin = findViewById(R.id.jobTypeLin);
        // The job-type row is always hidden here.
        jobTypeLin.setVisibility(View.GONE);
        lin_bankcard_info = findViewById(R.id.lin_bankcard_info);
        bank_card_status = findViewById(R.id.bank_card_status);
        workerInTime = findViewById(R.id.worker_in_time);
        // The current time is kept as an epoch-millisecond string so the same value can be shown
        // and sent. Formatting parses it back to a long and renders it in the device's default
        // time zone.
        time = String.valueOf(new Date().getTime());
        workerInTime.setText(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Long.parseLong(time)));
        managerLin = findViewById(R.id.managerLin);
        workerLin = findViewById(R.id.workerLin);
    }


    private void takePhotoStorySDCard() {
        // Each shot gets a new path from SDCardUtils. The path is kept in tackPhotoUrl because
        // onActivityResult does not read the result intent for this request. The 3 passed here is
        // the request code that onActivityResult matches.
        tackPhotoUrl = SDCardUtils.getNewFilePath(CodeContants.IMAGE_PATH_DIR, "safety", "jpg");
        TackPhotoUtils.takePhotoStorySDCard(AddWorkerWorkerInfoActivity.this, tackPhotoUrl, 3);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Code 3 is the camera request. The new file's path is appended to the list held by the
        // view under thisKey, and the adapter is refreshed with that list.
        if (requestCode == 3 && resultCode == RESULT_OK) {
            if (viewMap.get(thisKey) != null) {
                List list = (List) viewMap.get(thisKey).getValue();
                list.add(tackPhotoUrl);
                ((MyPictureView) viewMap.get(thisKey)).getAdapter().update(list);
            }
        } else if (requestCode == 4 && resultCode == CodeContants.IMAGE_PICK_RESULTCODE) {

            // The image picker answers with its own result code rather than RESULT_OK. A null
            // result intent ends the handling here.
            if (data == null) {
                return;
            }
            List<String> images = data.getStringArrayListExtra("imageUrlStrArray");

            // An empty or missing selection leaves the list unchanged. The view under thisKey is
            // expected to exist here, because request 4 is started only from the picture view's
            // popup, after that view's click has set thisKey.
            if (images != null && !images.isEmpty()) {
                List list = (List) viewMap.get(thisKey).getValue();
                list.addAll(images);

                ((MyPictureView) viewMap.get(thisKey)).getAdapter().update(list);
            }
        }
    }


    private void loadData() {
        // Fetches the worker's full details and fills the form. The dialog cannot be closed by
        // touching outside it, which blocks input until the response arrives.
        new AsyncTask<Void, Void, String>() {
            private MyLoadingDialog mDialog;

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                mDialog = new MyLoadingDialog(mContext);
                mDialog.setTitle("请稍等");
                mDialog.setMessage("加载中");
                mDialog.setCanceledOnTouchOutside(false);
                mDialog.show();
            }

            @Override
            protected String doInBackground(Void... params) {
                Map<String, Object> map = new HashMap<>();
                map.put("workerId", workerId);
                // projectId is added only for a single project. With two ids, for example, only
                // workerId is sent.
                if (projectList.size() == 1) {
                    map.put("projectId", projectList.get(0));
                }
                return WebOkHttpApi.doPostJson("worker/all/queryWorkerAllDetailInfo/v1", map);
            }

            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);
                mDialog.dismiss();
                // A null result is treated as a network failure, and the form keeps its previous
                // values.
                if (result == null) {
                    showToastMsgShort("网络异常，请检查网络");
                } else {
                    try {
                        JSONObject resultObj = new JSONObject(result);
                        int resCode = getRespCode(resultObj);
                        // entry is read before the code is checked. A response without it throws
                        // JSONException, which is logged and shown as a toast.
                        JSONObject entryObj = resultObj.getJSONObject("entry");
                        if (resCode == 1) {
                            // Bank-card status is shown only when exactly one project is involved.
                            // Otherwise the label is blanked.
                            if (projectList.size() == 1) {
                                boolean bandCardBind = JsonUtils.getBooleanValue(entryObj, "bandCardBind", false);
                                bank_card_status.setText(bandCardBind ? "已选择" : "未选择");
                            } else {
                                bank_card_status.setText("");
                            }

                            JSONObject workerInfo = entryObj.getJSONObject("workerInfo");
                            // A new Worker replaces any earlier one on each load, so nothing from
                            // a previous response is carried over.
                            worker = new Worker();
                            worker.setWorkerId(workerInfo.getString("workerId"));
                            worker.setPhone(JsonUtils.getJsonValue(workerInfo, "workerPhone", null));
                            worker.setIdNumber(JsonUtils.getJsonValue(workerInfo, "idNumber", null));
                            teamLeaderId = JsonUtils.getJsonValue(workerInfo, "teamLeaderId", null);
                            tv_job.setText(JsonUtils.getJsonValue(workerInfo, "jobtype", null));
                            tv_workerPhone.setText(worker.getPhone());
                            // A missing isAdmin defaults to "2". Only "1" shows the manager row,
                            // and insertWorker uses the same "1" check to skip team distribution.
                            worker.isAdmin = JsonUtils.getJsonValue(workerInfo, "isAdmin", "2");
                            managerLin.setVisibility(worker.isAdmin.equals("1") ? View.VISIBLE : View.GONE);
                            worker.jobType = JsonUtils.getJsonValue(workerInfo, "jobTypeGov", null);
                            // jobTypeGov holds a code. The label shows its name from the local
                            // PROJECT_JOBTYPE_TYPE table, while the raw code stays in
                            // worker.jobType to preselect the chooser and to be sent later.
                            tv_jobType.setText(LocalParseJsonUtils.getInstance().parseCode2Name(worker.jobType, LocalParseJsonUtils.PROJECT_JOBTYPE_TYPE));
                            // adminType is looked up in the managementPositionType table only for
                            // display and is not stored on the worker.
                            tv_manager_job.setText(LocalParseJsonUtils.getInstance().parseCode2Name(JsonUtils.getJsonValue(workerInfo, "adminType",null), "managementPositionType"));

                        } else {
                            showToastMsgShort(entryObj.getString("respMsg"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        showToastMsgShort("出现异常");
                    }
                }
            }
        }.execute();
        // Started right after the detail request without waiting for its result. Its response is
        // used only to close its dialog.
        if (refresh) {
            new AsyncTask<Void, Void, String>() {
                private MyLoadingDialog mDialog;

                @Override
                protected void onPreExecute() {
                    super.onPreExecute();
                    mDialog = new MyLoadingDialog(mContext);
                    mDialog.setTitle("请稍等");
                    mDialog.setMessage("加载中");
                    mDialog.setCanceledOnTouchOutside(false);
                    mDialog.show();
                }

                @Override
                protected String doInBackground(Void... params) {
                    Map<String, Object> map = new HashMap<>();
                    map.put("workerId", workerId);
                    // The whole project list is sent under projectIds, unlike the detail query,
                    // which sends at most one projectId.
                    map.put("projectIds", projectList);
                    return WebOkHttpApi.doPostJson("workerInterceptor/insertInterceptorWorkerChangeWorker/v2", map);
                }

                @Override
                protected void onPostExecute(String result) {
                    super.onPostExecute(result);
                    mDialog.dismiss();

                }
            }.execute();
        }
    }

    private void loadPicture() {
        // Needs at least one project. With none, isSafety stays false, no picture view is built
        // and submission skips the upload.
        if (projectList != null && projectList.size() > 0) {
            new AsyncTask<Void, Void, String>() {
                MyLoadingDialog dialog;

                @Override
                protected void onPreExecute() {
                    dialog = new MyLoadingDialog(AddWorkerWorkerInfoActivity.this);
                    dialog.setTitle("请稍等");
                    dialog.setMessage("正在获取数据");
                    dialog.show();
                }

                @Override
                protected String doInBackground(Void... params) {
                    Map<String, Object> map = new HashMap<>();
                    map.put("projectList", projectList);
                    // The query carries every project id and the function type "28". A response
                    // code of 1 turns the photo field on.
                    map.put("funcType", "28");
                    return WebOkHttpApi.doPostJson("module/all/queryProjectsOpenFuncByType/v1", map);
                }

                @Override
                protected void onPostExecute(String results) {
                    super.onPostExecute(results);
                    dialog.dismiss();
                    if (!TextUtils.isEmpty(results)) {
                        try {
                            JSONObject resultsObj = new JSONObject(results);
                            int respCode = JsonUtils.getRespCode(resultsObj, AddWorkerWorkerInfoActivity.this);
                            JSONObject entry = resultsObj.getJSONObject("entry");
                            String respMsg = entry.getString("respMsg");
                            if (respCode == 1) {
                                // isSafety must be set before getPic runs, because both getView
                                // and the photo fetch check it.
                                isSafety = true;
                                getPic();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }.execute();
        }
    }

    private void getView() {
        if (isSafety) {
            moreInfo = (LinearLayout) findViewById(R.id.more_info);


            MyPictureView mv = null;
            // The picture field holds up to three pictures, is editable, starts from pictureList
            // and is stored under picKey.
            mv = new MyPictureView(this).name("三级教育证书").maxLength(3).needEdit(true).serviceKey(picKey).pictureList(pictureList).
                    listener(view -> {
                        //设置照片点击事件
                        BottomPopupOption option = new BottomPopupOption(this);
                        // Item 0 starts the camera and item 1 the gallery picker. The popup is
                        // closed before either one launches.
                        option.setItemText("拍照", "相册选取");
                        option.setItemClickListener(i -> {
                            option.dismiss();
                            switch (i) {
                                case 0:
                                    takePhotoStorySDCard();
                                    break;
                                case 1:
                                    Intent intent = new Intent(this, ImagePickerActivity.class);
                                    // The picker is allowed only the remaining slots. With one
                                    // photo already in the view's list it may return two, keeping
                                    // the total at the view's maximum of three.
                                    intent.putExtra("imagecount", 3 - ((List) Objects.requireNonNull(viewMap.get(picKey)).getValue()).size());
                                    startActivityForResult(intent, 4);
                                    break;
                            }
                        });
                        option.showPopupWindow();
                        // Set as soon as the popup opens, before any option can be chosen, so both
                        // the camera result and the picker result land in this view's list.
                        thisKey = picKey;
                    }).deleteClick(view -> {
                        if (viewMap.get(picKey) != null) {
                            PictureShowAdapter adapter = ((MyPictureView) Objects.requireNonNull(viewMap.get(picKey))).getAdapter();
                            if (adapter != null && view != null) {
                                // The clicked item's tag holds its path as a string, and the
                                // matching entry is removed from the adapter's list before it
                                // redraws.
                                adapter.pictureList.remove(view.getTag().toString());
                                adapter.notifyDataSetChanged();
                            }
                        }

                    }).build();

            // The view is stored under its service key, so building it again replaces the old view
            // in the map instead of adding a second one.
            viewMap.put(mv.getServiceKey(), mv);

            // The container is cleared and refilled from the map so that a rebuild does not leave
            // the previous view on screen.
            moreInfo.removeAllViews();


            for (Map.Entry<String, MyView> entry : viewMap.entrySet()) {
                View view = entry.getValue().getView();
                if (view != null) {
                    moreInfo.addView(view);
                }
            }

        }

    }

    private void getPic() {
        // getView runs before the fetch so the picture view is already in viewMap when the
        // download callbacks update its adapter.
        getView();
        // Stored photos are fetched only when the field is enabled and there is exactly one
        // project. With several projects the field starts empty.
        if (isSafety && projectList != null && projectList.size() == 1) {
            new AsyncTask<Void, String, String>() {
                private MyLoadingDialog mDialog;

                @Override
                protected void onPreExecute() {
                    mDialog = new MyLoadingDialog(AddWorkerWorkerInfoActivity.this);
                    mDialog.setTitle("请稍等");
                    mDialog.setMessage("请稍等");
                    mDialog.show();
                }

                @Override
                protected String doInBackground(Void... params) {

                    Map<String, Object> map = new HashMap<>();
                    // The query sends funcType 6 as a number and an empty subcontractorId, along
                    // with the worker and the single project.
                    map.put("funcType", 6);
                    map.put("workerId", workerId);
                    map.put("projectId", projectList.get(0));
                    map.put("subcontractorId", "");
                    return WebOkHttpApi.doPostJson("module/subcontractor/queryWorkerUploadPhotoList/v2", map);
                }

                @Override
                protected void onPostExecute(String results) {
                    super.onPostExecute(results);
                    mDialog.dismiss();
                    // The list is cleared before parsing, so a repeated call starts over instead
                    // of appending to earlier downloads.
                    pictureList.clear();
                    if (results != null) {
                        try {
                            JSONObject resultsObj = new JSONObject(results);
                            int respCode = JsonUtils.getRespCode(resultsObj, AddWorkerWorkerInfoActivity.this);
                            JSONObject entry = resultsObj.getJSONObject("entry");
                            String respMsg = entry.getString("respMsg");
                            if (respCode == 1) {
                                JSONArray jsonArray = entry.getJSONArray("result");

                                int length = jsonArray.length();
                                for (int i = 0; i < length; i++) {
                                    JSONObject object = jsonArray.getJSONObject(i);
                                    String value = JsonUtils.getJsonValue(object, "attachPath", null);
                                    // Each non-empty attachPath is downloaded on its own thread
                                    // into a new local file. Threads may finish in any order, so
                                    // the list follows download completion order rather than the
                                    // server's order.
                                    if (!TextUtils.isEmpty(value)) {
                                        // 下载到本地后再刷新图片列表
                                        new Thread(() -> {
                                            final String imageFilePath = SDCardUtils.getNewFilePath(CodeContants.IMAGE_PATH_DIR, "safety", "jpg");
                                            try {
                                                ImageUtils.downloadImage(value, imageFilePath);

                                                // The list and adapter are changed only on the main
                                                // thread, which also keeps the parallel downloads
                                                // from appending to pictureList at the same moment.
                                                runOnUiThread(() -> {
                                                    pictureList.add(imageFilePath);
                                                    ((MyPictureView) viewMap.get(picKey)).getAdapter().update(pictureList);
                                                });

                                            } catch (Exception e) {
                                                // A failed download is logged and that photo is left
                                                // out of the list.
                                                e.printStackTrace();
                                            }
                                        }).start();

                                    }
                                }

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

    }

    public void myclick(View v) {
        // Submit, job type and admin all read worker's fields. Until the first load has succeeded,
        // those clicks start another load and stop there.
        if (worker == null && (v.getId() == R.id.tv_submit || v.getId() == R.id.tv_jobType || v.getId() == R.id.tv_isAdmin)) {
            loadData();
            return;
        }
        switch (v.getId()) {
            case R.id.lin_bankcard_info:
                // Bank-card management needs at least one project, so a null or empty list stops
                // here with a toast.
                if (projectList==null||projectList.isEmpty()){
                    showToastMsgShort("未选择项目");
                    return;
                }
                Intent intent = new Intent(this, BankCardManagementActivity.class);
                intent.putExtra("workerId", workerId);
                // The list is passed as Serializable under projectList, the same key used for
                // DistributionTeamProjectListActivity.
                intent.putExtra("projectList", (Serializable) projectList);
                intent.putExtra("canEdit", true);
                intent.putExtra("management", true);
                intent.putExtra("type", "1");
                // The new bank-card state is shown because onResume reloads the details on return.
                startActivityForResult(intent, 102);
                break;
            case R.id.lin_political_review:

                // The political-review and confidentiality entries open the same materials screen.
                // Both send an empty projectId and the current user's subcontractor id, and they
                // differ only in title and type ("2" against "3").
                Intent intent4 = new Intent(this, TianSongWorkerMaterialsActivity.class);
                intent4.putExtra("workerId", workerId);
                intent4.putExtra("projectId", "");
                intent4.putExtra("subContractorId", User.getInstance().getSubcontractorid());
                intent4.putExtra("canEdit", true);
                intent4.putExtra("title", "政审材料");
                intent4.putExtra("type", "2");
                startActivity(intent4);
                break;
            case R.id.lin_confidential:
                Intent intent5 = new Intent(this, TianSongWorkerMaterialsActivity.class);
                intent5.putExtra("workerId", workerId);
                intent5.putExtra("projectId", "");
                intent5.putExtra("subContractorId", User.getInstance().getSubcontractorid());
                intent5.putExtra("canEdit", true);
                intent5.putExtra("title", "保密材料");
                intent5.putExtra("type", "3");
                startActivity(intent5);
                break;
            case R.id.tv_job:
                Intent intentJob = new Intent(mContext, WorkerJobTypeEditActivity.class);
                intentJob.putExtra("workerId", workerId);
                // The editor receives the job text as currently displayed, trimmed.
                intentJob.putExtra("jobType", tv_job.getText().toString().trim());
                startActivity(intentJob);
                break;
            case R.id.tv_manager_job:
                Intent intentManagerJob = new Intent(this, EditManagerJobTypeActivity.class);
                intentManagerJob.putExtra("workerId", workerId);
                startActivity(intentManagerJob);
                break;
            case R.id.tv_jobType:
                // Opens the generic chooser on the job-type table, preselecting the code held in
                // worker.jobType. The label reflects the stored value again after the onResume
                // reload.
                Intent choiceIntent = new Intent(this, ChoiceItemActivity.class);
                choiceIntent.putExtra("TITILE_KEY", "选择岗位类型");
                choiceIntent.putExtra("JSON_KEY", LocalParseJsonUtils.PROJECT_JOBTYPE_TYPE);
                choiceIntent.putExtra("workerId", workerId);
                choiceIntent.putExtra("CHECKED_VALUE_KEY", worker.jobType);
                choiceIntent.putExtra("CHOICE_LISTENER_KEY", LocalParseJsonUtils.PROJECT_JOBTYPE_TYPE);
                startActivity(choiceIntent);
                break;
            case R.id.tv_workerPhone:
                Intent intentPhone = new Intent(mContext, WorkerPhoneEditActivity.class);
                intentPhone.putExtra("phone", tv_workerPhone.getText().toString().trim());
                intentPhone.putExtra("workerId", workerId);
                startActivity(intentPhone);
                break;
            case R.id.tv_isAdmin:
                Intent choiceAdminIntent = new Intent(this, WokerAdminInfoActivity.class);
                choiceAdminIntent.putExtra("TITILE_KEY", "是否管理人员");
                // Passes the loaded id number and the current isAdmin value, which serves as both
                // the isAdmin extra and the preselected choice.
                choiceAdminIntent.putExtra("idNumber", worker.idNumber);
                choiceAdminIntent.putExtra("isAdmin", worker.isAdmin);
                choiceAdminIntent.putExtra("workerId", workerId);
                choiceAdminIntent.putExtra("CHECKED_VALUE_KEY", worker.isAdmin);
                choiceAdminIntent.putExtra("CHOICE_LISTENER_KEY", "isAdmin");
                startActivity(choiceAdminIntent);
                break;
            case R.id.tv_submit:
                // This check reads the global flag in GetStatusCode, not this activity's
                // isZhongZhuang field. When that flag is off, an empty phone blocks submission.
                if (!GetStatusCode.isZhongZhuang) {
                    if (TextUtils.isEmpty(worker.getPhone())) {
                        showToastMsgShort("手机号不能为空");
                        return;
                    }
                }
                if (isSafety) {
                    // When the photo field is enabled, at least one photo is required, and an
                    // empty list stops submission with a toast.
                    List<String> upLoadList = (List<String>) viewMap.get(picKey).getValue();
                    if (upLoadList == null || upLoadList.isEmpty()) {
                        showToastMsgShort("三级教育证书不能为空");
                        return;
                    }

                    new AsyncTask<Void, String, String>() {
                        private MyLoadingDialog mDialog;

                        @Override
                        protected void onPreExecute() {
                            mDialog = new MyLoadingDialog(AddWorkerWorkerInfoActivity.this);
                            mDialog.setTitle("请稍等");
                            mDialog.setMessage("请稍等");
                            mDialog.show();
                        }

                        @Override
                        protected String doInBackground(Void... params) {
                            Map<String, Object> map = new HashMap<>();
                            map.put("projectList", projectList);
                            map.put("workerId", workerId);
                            List<Object> images = new ArrayList<>();

                            // Each path in the view's list is turned into bytes by
                            // ImageUtils.getImageBytes off the main thread and sent together with
                            // every project id.
                            for (String path : upLoadList) {
                                images.add(ImageUtils.getImageBytes(AddWorkerWorkerInfoActivity.this, path));
                            }
                            map.put("photos", images);
                            return WebOkHttpApi.doPostJson("module/subcontractor/modifyWorkerEnterProjectsSafetyEducation/v1", map);
                        }

                        @Override
                        protected void onPostExecute(String results) {
                            super.onPostExecute(results);
                            mDialog.dismiss();
                            // pictureList is cleared once the upload response arrives, whether or
                            // not it succeeded.
                            pictureList.clear();
                            if (results != null) {
                                try {
                                    JSONObject resultsObj = new JSONObject(results);
                                    int respCode = JsonUtils.getRespCode(resultsObj, AddWorkerWorkerInfoActivity.this);
                                    JSONObject entry = resultsObj.getJSONObject("entry");
                                    String respMsg = entry.getString("respMsg");
                                    if (respCode == 1) {
                                        // Assignment runs only after a successful upload. A
                                        // failure shows the server message and keeps the form open
                                        // for another try.
                                        insertWorker();
                                    } else {
                                        showToastMsgShort(respMsg);
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }.execute();

                } else {
                    // Without the photo field, submission goes straight to the assignment request.
                    insertWorker();
                }


                break;
            case R.id.worker_in_time_lin:
                TimePickerUtil.showYearMonthDayHourMinutesSecond(this, new TimePickerUtil.DatePickerDialogResultListener() {
                    @Override
                    public void doResult(String newTime) {
                        time = newTime;
                        // The picker's result is parsed as a long, so it must be an
                        // epoch-millisecond string, the same form that initView stores.
                        workerInTime.setText(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Long.parseLong(time)));

                    }
                });
                break;
        }
    }

    /**
     * Posts the worker's assignment to all listed projects under the current subcontractor id,
     * with the chosen entry time and status "1". What happens after success depends on
     * enterTempWorker and on the worker's isAdmin value.
     */
    public void insertWorker() {
        new AsyncTask<Void, Void, String>() {
            private MyLoadingDialog mDialog;

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                mDialog = new MyLoadingDialog(AddWorkerWorkerInfoActivity.this);
                mDialog.setTitle("请稍等");
                mDialog.setMessage("正在提交数据");
                mDialog.show();
            }

            @Override
            protected String doInBackground(Void... params) {
                Map<String, Object> map = new HashMap<>();
                map.put("workerId", workerId);
                map.put("subcontractorId", getCurrId());
                map.put("projectIdList", projectList);
                map.put("time", time);
                map.put("status", "1");
                return WebOkHttpApi.doPostJson("workerExitorentre/subcontractor/updateWorkerAssignedProject/v5", map);
            }

            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);
                mDialog.dismiss();
                if (result == null) {
                    showToastMsgShort("网络异常，请检查网络");
                } else {
                    try {
                        JSONObject resultObj = new JSONObject(result);
                        int resCode = getRespCode(resultObj);
                        JSONObject entryObj = resultObj.getJSONObject("entry");
                        String respMsg = entryObj.getString("respMsg");
                        if (resCode == 1) {
                            // When enterTempWorker is set, a second request writes the worker's
                            // details to the interceptor record, and the screen closes only after
                            // that request succeeds.
                            if (enterTempWorker) {
                                new AsyncTask<Void, Void, String>() {
                                    private MyLoadingDialog mDialog;

                                    @Override
                                    protected void onPreExecute() {
                                        super.onPreExecute();
                                        mDialog = new MyLoadingDialog(mContext);
                                        mDialog.setTitle("请稍等");
                                        mDialog.setMessage("加载中");
                                        mDialog.setCanceledOnTouchOutside(false);
                                        mDialog.show();
                                    }

                                    @Override
                                    protected String doInBackground(Void... params) {
                                        Map<String, Object> map = new HashMap<>();
                                        // worker is non-null here because submission is reached
                                        // only after the guard in myclick has seen a loaded
                                        // worker.
                                        map.put("idNumber", worker.getIdNumber());
                                        // The interceptor update sends the name passed in, the
                                        // fields loaded in loadData, plus the job text currently shown.
                                        map.put("name", workerName);
                                        map.put("phone", worker.getPhone());
                                        map.put("workerJobType", tv_job.getText().toString().trim());
                                        map.put("jobType", worker.jobType);
                                        map.put("isAdmin", worker.isAdmin);
                                        return WebOkHttpApi.doPostJson("workerInterceptor/updateInterceptorWorkerInfo/v1", map);
                                    }

                                    @Override
                                    protected void onPostExecute(String result) {
                                        super.onPostExecute(result);
                                        mDialog.dismiss();
                                        if (result == null) {
                                            showToastMsgShort("网络异常，请检查网络");
                                        } else {
                                            try {
                                                JSONObject resultObj = new JSONObject(result);
                                                int resCode = getRespCode(resultObj);
                                                JSONObject entryObj = resultObj.getJSONObject("entry");
                                                if (resCode == 1) {
                                                    // Closing waits for this response. On failure the
                                                    // server message is shown and the screen stays open.
                                                    finish();
                                                } else {
                                                    showToastMsgShort(entryObj.getString("respMsg"));
                                                }
                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    }
                                }.execute();

                            } else {
                                // Workers whose isAdmin is not "1" go on to team distribution with
                                // the same projects, id number and needSign flag, while admins
                                // skip it. In both cases this screen then finishes.
                                if (!worker.isAdmin.equals("1")) {
                                    Intent intent = new Intent(AddWorkerWorkerInfoActivity.this, DistributionTeamProjectListActivity.class);
                                    intent.putExtra("workerId", workerId);
                                    intent.putExtra("isAdmin", worker.isAdmin);
                                    intent.putExtra("needSign", needSign);
                                    intent.putExtra("projectList", (Serializable) projectList);
                                    intent.putExtra("idNumber", worker.idNumber);
                                    startActivity(intent);
                                }
                                finish();
                            }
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


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returns false for every key without calling Activity.onKeyDown, so the default key
        // handling there, including back-key tracking, never starts.
        return false;
    }
}
