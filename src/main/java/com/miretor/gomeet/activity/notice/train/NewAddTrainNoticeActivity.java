/*
 * Builds and submits a new training notice. Fields are pre-filled from the launching intent, and
 * participants, contractors and subjects come back as Serializable lists from child screens.
 * Photos are uploaded one at a time before submission: each successful upload appends a local path
 * to gridviewlist and a matching attachment map to addPhotosList on the main thread, and deletion
 * removes the same index from both, so the two lists stay aligned. MyGridViewAdapter shares
 * gridviewlist and shows its images plus a trailing add tile. On submit, avalidate gates an
 * AsyncTask that locks the form, posts one map and finishes the screen on success.
 */
package com.miretor.gomeet.activity.notice.train;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.miretor.gomeet.R;
import com.miretor.gomeet.activity.imageloaderpicker.ImagePickerActivity;
import com.miretor.gomeet.activity.myproject.fragment.WorkerData;
import com.miretor.gomeet.activity.notice.NoticeContractorListActivity;
import com.miretor.gomeet.activity.utilsactivity.ImagesShowActivity;
import com.miretor.gomeet.base.BaseActivity;
import com.miretor.gomeet.dialog.DialogUtils;
import com.miretor.gomeet.dialog.TimePickerUtil;
import com.miretor.gomeet.domain.ContractorInfo;
import com.miretor.gomeet.domain.SubjectData;
import com.miretor.gomeet.global.CodeContants;
import com.miretor.gomeet.utils.AppUtils;
import com.miretor.gomeet.utils.ImageUtils;
import com.miretor.gomeet.utils.LocalParseJsonUtils;
import com.miretor.gomeet.utils.PopUtils;
import com.miretor.gomeet.utils.SDCardUtils;
import com.miretor.gomeet.utils.TackPhotoUtils;
import com.miretor.gomeet.utils.WebOkHttpApi;
import com.miretor.gomeet.utils.WebUtil;
import com.miretor.gomeet.view.BottomPopupOption;
import com.miretor.gomeet.view.MyLoadingDialog;
import com.umeng.analytics.MobclickAgent;

import java.io.IOException;
import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class NewAddTrainNoticeActivity extends BaseActivity {

    private EditText et_title;
    private EditText et_content;
    private EditText et_trainer;
    private EditText et_trainingOrg;
    private EditText et_trainingAddress;
    private EditText et_trainingDuration;

    private RadioButton rb_comType;
    private RadioButton rb_proType;
    private RadioButton rb_teamType;

    private ImageView iv_photo;
    private GridView gridview;
    private TextView tv_submit;
    private TextView tv_workernamearray;
    private TextView tv_subjectnamearray;
    private TextView tv_contractornamearray;
    private TextView tv_projectnamearray;
    private TextView tv_trainingTypeCode;
    private TextView tv_trainingDate;
    private LinearLayout lin_gridviewimage;

    private Drawable drawableAddImage;
    private BottomPopupOption bottomPopupOption;
    private BottomPopupOption bottomPopupOptionScanWorker;

    private MyGridViewAdapter adapterGridView;

    /**
     * Selections returned by the contractor, worker and subject screens; each is replaced as a
     * whole in onActivityResult and handed back to the same screen as an extra when it is opened
     * again.
     */
    private List<ContractorInfo> listcontractordata = new ArrayList<ContractorInfo>();
    private List<WorkerData> listWorkerdata = new ArrayList<WorkerData>();
    private List<SubjectData> listSubjectdata = new ArrayList<SubjectData>();
    /**
     * Local paths of uploaded images. The same instance is given to MyGridViewAdapter, so any
     * change here shows after notifyDataSetChanged; index i always pairs with index i of
     * addPhotosList.
     */
    private List<String> gridviewlist = new ArrayList<String>();

    public static final int ADD_WORKER_TYPE_SCAN = 0;
    public static final int ADD_WORKER_TYPE_HAND = 1;
    public static final int ADD_WORKER_TYPE_FACE = 2;
    public static final String ADD_WORKER_TYPE_KYE = "addWorkerType";
    /**
     * Path the camera writes to; set by takePhotoStorySDCard and read when request code 3 returns,
     * which is why it is a field rather than a local.
     */
    private String tackPhotoUrl = "";
    /**
     * Sent unchanged as isWorker in every submission.
     */
    private String isWorker = "1";
    private String projectId = "";
    private String projectName = "";
    private String trainingTypeCode;//培训类型
    private String taskId;
    //培训等级
    private String trainType = "0";
    /**
     * Attachment maps built by uploadImageToYun, each holding the server path of one uploaded
     * image; copied into the request at submit time.
     */
    private List<Map> addPhotosList = new ArrayList<Map>();

    // 培训参与模式
    // 0 手动添加,1 设备打卡
    public int involveUserMode = 0;
    public TextView trainStartDate;
    public TextView trainEndDate;
    /**
     * Matched in onActivityResult, where the returned worker list is read the same way as a
     * hand-picked one.
     */
    public static final int REQUEST_CODE_TRAIN_SCAN_ADD_WORKER = 279;

    /**
     * setListener and initData both use gridview, which initView looks up, so initView has to run
     * first.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_notice_train_add);
        initView();
        initBottomPopupOption();
        setListener();
        initData();
    }

    /**
     * Locks the submit button, photo picker, participant pickers, content, grid and sign-in time
     * fields while a submission runs; enabaleTrue restores exactly these settings from
     * onPostExecute.
     */
    private void enabaleFalse() {
        tv_submit.setClickable(false);
        iv_photo.setClickable(false);
        tv_contractornamearray.setClickable(false);
        tv_workernamearray.setClickable(false);
        et_content.setClickable(false);
        et_content.setEnabled(false);
        gridview.setClickable(false);
        gridview.setEnabled(false);
        trainStartDate.setClickable(false);
        trainStartDate.setEnabled(false);
        trainEndDate.setClickable(false);
        trainEndDate.setEnabled(false);
    }

    private void enabaleTrue() {
        tv_submit.setClickable(true);
        iv_photo.setClickable(true);
        tv_contractornamearray.setClickable(true);
        tv_workernamearray.setClickable(true);
        et_content.setClickable(true);
        et_content.setEnabled(true);
        gridview.setClickable(true);
        gridview.setEnabled(true);
        trainStartDate.setClickable(true);
        trainStartDate.setEnabled(true);
        trainEndDate.setClickable(true);
        trainEndDate.setEnabled(true);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Checks required input in a fixed order and stops at the first gap with a toast naming it, so
     * the user sees one problem at a time. Contractors, trainer, organisation and address are
     * optional. Workers are required only in hand-pick mode (involveUserMode 0); in device mode
     * (1) the two sign-in times are required instead.
     */
    private boolean avalidate() {

        if (TextUtils.isEmpty(et_title.getText().toString().trim())) {
            showToastMsgShort("请填写主题");
            return false;
        }
        if (TextUtils.isEmpty(trainingTypeCode)) {
            showToastMsgShort("请选择培训类型");
            return false;
        }
        if (TextUtils.isEmpty(et_trainingDuration.getText().toString().trim())) {
            showToastMsgShort("请填写培训时长");
            return false;
        }
        if (TextUtils.isEmpty(tv_trainingDate.getText().toString().trim())) {
            showToastMsgShort("请填写培训日期");
            return false;
        }
        if (TextUtils.isEmpty(projectId)) {
            showToastMsgShort("请选择项目工程");
            return false;
        }
        if (listSubjectdata.size() == 0) {
            showToastMsgShort("请选择培训科目");
            return false;
        }
        if (involveUserMode == 0)
            if (listWorkerdata.size() == 0) {
                showToastMsgShort("请添加工人");
                return false;
            }
        if (involveUserMode == 1) {
            if (TextUtils.isEmpty(trainStartDate.getText().toString().trim())) {
                showToastMsgShort("请选择培训签到开始时间");
                return false;
            }
            if (TextUtils.isEmpty(trainEndDate.getText().toString().trim())) {
                showToastMsgShort("请选择培训签到结束时间");
                return false;
            }
        }
        if (TextUtils.isEmpty(et_content.getText().toString().trim())) {
            showToastMsgShort("请填写通知内容");
            return false;
        }
        return true;
    }

    /**
     * Looks up every view and then fixes the project, title, type and level from the launching
     * intent, so these fields are display-only on this screen.
     */
    private void initView() {
        iv_photo = (ImageView) findViewById(R.id.iv_photo);
        gridview = (GridView) findViewById(R.id.gv_gridview);

        et_title = (EditText) findViewById(R.id.et_title);
        et_content = (EditText) findViewById(R.id.et_content);
        et_trainer = (EditText) findViewById(R.id.et_trainer);
        et_trainingOrg = (EditText) findViewById(R.id.et_trainingOrg);
        et_trainingAddress = (EditText) findViewById(R.id.et_trainingAddress);
        et_trainingDuration = (EditText) findViewById(R.id.et_trainingDuration);

        tv_submit = (TextView) findViewById(R.id.tv_submit);
        tv_projectnamearray = (TextView) findViewById(R.id.tv_projectnamearray);
        tv_contractornamearray = (TextView) findViewById(R.id.tv_contractornamearray);
        tv_workernamearray = (TextView) findViewById(R.id.tv_workernamearray);
        tv_subjectnamearray = (TextView) findViewById(R.id.tv_subjectnamearray);

        tv_trainingTypeCode = (TextView) findViewById(R.id.tv_trainingTypeCode);
        tv_trainingDate = (TextView) findViewById(R.id.tv_trainingDate);
        lin_gridviewimage = (LinearLayout) findViewById(R.id.lin_gridviewimage);

        rb_comType = (RadioButton) findViewById(R.id.rb_comType);
        rb_proType = (RadioButton) findViewById(R.id.rb_proType);
        rb_teamType = (RadioButton) findViewById(R.id.rb_teamType);

        trainStartDate = (TextView) findViewById(R.id.trainStartDate);
        trainEndDate = (TextView) findViewById(R.id.trainEndDate);

        // Defaults for this user kind: today's date as yyyy-MM-dd and a duration of 1. The title
        // and trainType set here are overwritten a few lines down by intent extras, so only the
        // date and duration defaults survive.
        if (AppUtils.isIWorker(this)) {
            et_title.setText("安全教育");
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            Date curDate = new Date(System.currentTimeMillis());
            tv_trainingDate.setText(sdf.format(curDate));
            et_trainingDuration.setText("1");
            rb_proType.setChecked(true);
            trainType = "1";
        }

        // Project, task and notice kind come from the launching screen; the matching controls are
        // made non-clickable below, so the user cannot change them here.
        projectId = getIntent().getStringExtra("projectId");
        projectName = getIntent().getStringExtra("projectName");
        taskId = getIntent().getStringExtra("taskId");
        et_title.setClickable(false);
        et_title.setEnabled(false);
        tv_projectnamearray.setClickable(false);
        rb_comType.setClickable(false);
        rb_proType.setClickable(false);
        rb_teamType.setClickable(false);
        et_title.setText(getIntent().getStringExtra("subjectName"));
        trainingTypeCode = getIntent().getStringExtra("trainingTypeCode");
        // Turns the training type code into display text through the local dictionary; the first
        // entry with an equal dictCode wins, and with no match the label stays empty.
        List<LocalParseJsonUtils.Dist> trainLevel = LocalParseJsonUtils.getInstance().getDistCommon(LocalParseJsonUtils.TRAINING_TYPE_TYPE);
        for (LocalParseJsonUtils.Dist dist : trainLevel) {
            if (dist.dictCode.equals(trainingTypeCode)) {
                tv_trainingTypeCode.setText(dist.dictValue);
                break;
            }
        }

        tv_projectnamearray.setText(projectName);

        trainType = getIntent().getStringExtra("trainType");
        // Checks the radio button for level 0, 1 or 2 and clears the other two; any other string
        // leaves the buttons as they were.
        switch (trainType) {
            case "0":
                rb_comType.setChecked(true);
                rb_proType.setChecked(false);
                rb_teamType.setChecked(false);
                break;
            case "1":
                rb_comType.setChecked(false);
                rb_proType.setChecked(true);
                rb_teamType.setChecked(false);
                break;
            case "2":
                rb_comType.setChecked(false);
                rb_proType.setChecked(false);
                rb_teamType.setChecked(true);
                break;
        }
    }

    /**
     * The add-tile drawable has to exist before the adapter draws, since getView shows it at the
     * position just past the last image.
     */
    private void initData() {
        drawableAddImage = getResources().getDrawable(R.drawable.icon_image_add_new);
        adapterGridView = new MyGridViewAdapter(gridviewlist);
        gridview.setAdapter(adapterGridView);

    }

    private void setListener() {
        gridview.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

            @Override
            public boolean onItemLongClick(AdapterView<?> parent,
                                           View view, final int position, long id) {
                if (position != getDataSize()) {// 点击添加图片时长按无事件
                    showAlertDialog("提示", "是否删除此图片？", "确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            // Both removals use the same index so gridviewlist and addPhotosList
                            // stay paired; deletePhoto also redraws the grid.
                            deletePhoto(position);
                            addPhotosList.remove(position);
                        }
                    }, "取消", null
                            , null, null);
                }
                // Returning true consumes the long press, so the ordinary click that would open
                // the image viewer does not fire as well.
                return true;
            }
        });

        gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent,
                                    View view, int position, long id) {
                // The add tile sits at index getDataSize(). With 9 images the adapter shows no add
                // tile, so the 9-image toast here is a second guard. Any other position opens the
                // full-screen viewer at that index with the whole path list.
                if (position == getDataSize()) {
                    if (gridviewlist.size() >= 9) {
                        showToastMsgShort("不可超过9张图片");
                    } else {
                        bottomPopupOption.showPopupWindow();
                    }
                } else {
                    Intent intent = new Intent(NewAddTrainNoticeActivity.this, ImagesShowActivity.class);
                    intent.putExtra("position", position);
                    intent.putStringArrayListExtra("imageUrlStrArray", (ArrayList<String>) gridviewlist);
                    startActivity(intent);
                }
            }

        });
    }

    /**
     * Removes one path, redraws at once and again one second later through handler message 21, and
     * hides the image strip when the last image goes. The caller must remove the matching
     * attachment itself.
     */
    private void deletePhoto(int position) {
        gridviewlist.remove(position);
        adapterGridView.notifyDataSetChanged();
        handler.sendEmptyMessageDelayed(21, 1000);
        lin_gridviewimage.setVisibility((gridviewlist.size() == 0) ? View.GONE : View.VISIBLE);
    }

    /**
     * Also the index of the add tile, because that tile follows the last image.
     */
    private int getDataSize() {
        return gridviewlist == null ? 0 : gridviewlist.size();
    }

    /**
     * Makes a fresh jpg path under the app image folder and starts the camera with request code 3;
     * onActivityResult case 3 then uploads whatever tackPhotoUrl holds.
     */
    public void takePhotoStorySDCard() {
        tackPhotoUrl = SDCardUtils.getNewFilePath(CodeContants.IMAGE_PATH_DIR, "bank", "jpg");
        TackPhotoUtils.takePhotoStorySDCard(this, tackPhotoUrl, 3);

    }

    /**
     * Builds two bottom menus: one for adding a photo (camera or gallery) and one for choosing how
     * participants join (hand pick or device sign-in).
     */
    private void initBottomPopupOption() {

        bottomPopupOption = new BottomPopupOption(this);

        bottomPopupOption.setItemText("拍照", "相册选取");
        bottomPopupOption.setItemClickListener(new BottomPopupOption.onPopupWindowItemClickListener() {
            @Override
            public void onItemClick(int index) {

                bottomPopupOption.dismiss();

                switch (index) {
                    //拍照
                    case 0:
                        takePhotoStorySDCard();

                        break;
                    //相册
                    case 1:
                        Intent intent = new Intent(NewAddTrainNoticeActivity.this, ImagePickerActivity.class);
                        // Tells the picker how many slots remain under the 9-image cap: with 4
                        // images already shown it may return 5.
                        intent.putExtra("imagecount", gridviewlist.size() <= 9 ? (9 - gridviewlist.size()) : 9);
                        // Request code 4 is handled in onActivityResult, which uploads each
                        // returned path.
                        startActivityForResult(intent, 4);
                        break;


                }
            }
        });
        bottomPopupOptionScanWorker = new BottomPopupOption(this); //选择人员方式

        bottomPopupOptionScanWorker.setItemText("手动选择", "设备打卡");
        bottomPopupOptionScanWorker.setItemClickListener(new BottomPopupOption.onPopupWindowItemClickListener() {
            @Override
            public void onItemClick(int index) {
                // Every choice first resets to hand-pick mode, hides the device sign-in section
                // and clears the participant label; only option 1 switches to device mode.
                // listWorkerdata itself is not cleared here, so workers picked earlier stay in
                // involveUserList.
                involveUserMode = 0;
                findViewById(R.id.trainMachine).setVisibility(View.GONE);
                tv_workernamearray.setText("");
                bottomPopupOptionScanWorker.dismiss();
                switch (index) {
                    //手动选择
                    case 0:
                        if (!TextUtils.isEmpty(projectId))
                        {
                            // The current worker list and project go to the worker picker; its
                            // answer comes back as request 5 with result code 19. Without a
                            // project the picker is not opened.
                            Intent intent_workercontracts = new Intent(NewAddTrainNoticeActivity.this, NewTrainWorkerContractListAvtivity.class);
                            intent_workercontracts.putExtra("listWorkerdata", (Serializable) listWorkerdata);
                            intent_workercontracts.putExtra("projectId", projectId);
                            startActivityForResult(intent_workercontracts, 5);
                        } else {
                            showToastMsgShort("必需先选择工程");
                        }
                        break;
                    //设备打卡
                    case 1:
                        involveUserMode = 1;
                        findViewById(R.id.trainMachine).setVisibility(View.VISIBLE);
                        tv_workernamearray.setText("设备打卡");
                        break;
                }
            }
        });

    }

    /**
     * Dispatches taps by view id. Each child screen is opened with its own request code (2 for
     * contractors, 7 for subjects) and gets the current selection as a Serializable extra;
     * onActivityResult replaces the list on return.
     */
    public void myclick(View v) {
        switch (v.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.tv_submit:
                sendNotice();
                break;
            case R.id.tv_contractornamearray:
                Intent intent_contractor = new Intent(NewAddTrainNoticeActivity.this, NoticeContractorListActivity.class);
                intent_contractor.putExtra("listcontractordata", (Serializable) listcontractordata);
                intent_contractor.putExtra("isContraNull", true);
                startActivityForResult(intent_contractor, 2);
                break;
            case R.id.tv_workernamearray:
                bottomPopupOptionScanWorker.showPopupWindow();
                break;
            case R.id.tv_subjectnamearray:
                Intent intent_Subject = new Intent(NewAddTrainNoticeActivity.this, NoticeTrainSubjectListActivity.class);
                intent_Subject.putExtra("listSubjectdata", (Serializable) listSubjectdata);
                startActivityForResult(intent_Subject, 7);
                break;
            case R.id.iv_photo:
                if (gridviewlist.size() >= 9) {
                    showToastMsgShort("不可超过9张图片");
                } else {
                    bottomPopupOption.showPopupWindow();
                }
                break;
            //选择日期
            case R.id.tv_trainingDate:
                // The picked date string is stored as shown and sent as trainDate without parsing.
                DialogUtils.showDatePicker(this, new DialogUtils.DatePickerDialogResultListener() {
                    @Override
                    public void doResult(String result) {
                        tv_trainingDate.setText(result);
                    }
                });
                break;
            //培训开始
            case R.id.trainStartDate:
                // Sign-in times are kept as display text and only parsed with the yyyy-MM-dd HH:mm
                // pattern at submit, so the picker's text must fit that pattern or the times are
                // left out of the request.
                TimePickerUtil.showYearMonthDayHourMinutes(this, new TimePickerUtil.DatePickerDialogResultListener() {
                    @Override
                    public void doResult(String result) {
                        trainStartDate.setText(result);
                    }
                });
                break;
            //培训结束
            case R.id.trainEndDate:
                TimePickerUtil.showYearMonthDayHourMinutes(this, new TimePickerUtil.DatePickerDialogResultListener() {
                    @Override
                    public void doResult(String result) {
                        trainEndDate.setText(result);
                    }
                });
                break;


        }
    }

    //发送新建安全培训
    public void sendNotice() {
        // Runs only when avalidate passes. Title, content and attachments are read on the main
        // thread in onPreExecute, before the background step starts.
        if (avalidate()) {
            new AsyncTask<Void, Void, String>() {
                private MyLoadingDialog mDialog;

                //通知主题
                private String title;
                //内容
                private String content;
                //附件
                private List<Map> attachments;


                @Override
                protected void onPreExecute() {
                    super.onPreExecute();

                    mDialog = new MyLoadingDialog(NewAddTrainNoticeActivity.this);
                    mDialog.setTitle("请稍等");
                    mDialog.setMessage("提交数据");
                    mDialog.show();

                    enabaleFalse();

                    title = et_title.getText().toString().trim();
                    content = et_content.getText().toString().trim();
                    // A shallow copy: images added or removed after this point do not change the
                    // list that is sent.
                    attachments = new ArrayList<Map>(addPhotosList);
                }

                @Override
                protected String doInBackground(Void... params) {

                    Map temp_map = new HashMap();

                    // Every local image must still exist; the first missing file ends the task
                    // with the sentinel string that onPostExecute turns into a bad-path toast,
                    // before any request is made.
                    if (gridviewlist != null && gridviewlist.size() > 0) {
                        int size = gridviewlist.size();
                        for (int i = 0; i < size; i++) {
                            if (!SDCardUtils.isFileExists(gridviewlist.get(i))) {
                                return "filenotfound999";
                            }
                        }


                    }

                    // Contractors and workers share one involveUserList, told apart by
                    // involveUserRole 3 with involveType 2 for contractors and role 5 with type 1
                    // for workers. Every entry is sent with passed 1, and only workers carry
                    // idNumber.
                    List<Map> listContractorWorker = new ArrayList<Map>();//	承包商-工人

                    List<Map> listSubject = new ArrayList<Map>();//	科目

                    //承包商数组
                    for (int i = 0; i < listcontractordata.size(); i++)
                    {
                        Map<String, String> map = new HashMap<String, String>();
                        map.put("involveUserId", listcontractordata.get(i).getSubcontractorId());
                        map.put("involveUserName", listcontractordata.get(i).getContractName());
                        map.put("involveUserRole", "3");
                        map.put("involveType", "2");
                        map.put("involveUserSubcontractorName", listcontractordata.get(i).getContractName());
                        map.put("involveUserSubcontractorId", listcontractordata.get(i).getSubcontractorId());
                        map.put("passed", "1");
                        listContractorWorker.add(map);
                    }

                    //工人
                    for (int k = 0; k < listWorkerdata.size(); k++) {
                        Map map_worker = new HashMap();
                        map_worker.put("involveUserId", listWorkerdata.get(k).workerId);
                        map_worker.put("involveUserName", listWorkerdata.get(k).name);
                        map_worker.put("involveUserRole", "5");
                        map_worker.put("involveType", "1");
                        map_worker.put("involveUserSubcontractorName", listWorkerdata.get(k).subcontractorName);
                        map_worker.put("involveUserSubcontractorId", listWorkerdata.get(k).subcontractorId);
                        map_worker.put("passed", "1");
                        map_worker.put("idNumber", listWorkerdata.get(k).idNumber);
                        listContractorWorker.add(map_worker);
                    }

                    //科目
                    for (SubjectData subject : listSubjectdata) {
                        Map map_subject = new HashMap();
                        map_subject.put("subjectId", subject.subjectId);
                        map_subject.put("subjectName", subject.subjectName);
                        listSubject.add(map_subject);
                    }

                    // All form values go into one untyped map for doPostJson. trainLevel carries
                    // trainType (0, 1 or 2), and involveUserMode is put as an int, not a string.
                    temp_map.put("trainTitle", title);
                    temp_map.put("trainLevel", trainType);
                    temp_map.put("projectName", projectName);
                    temp_map.put("projectId", projectId);
                    temp_map.put("trainContent", content);
                    temp_map.put("isWorker", isWorker);
                    temp_map.put("involveUserList", listContractorWorker);
                    temp_map.put("subjectList", listSubject);
                    temp_map.put("trainTypeCode", trainingTypeCode);
                    temp_map.put("trainDate", tv_trainingDate.getText().toString().trim());
                    temp_map.put("trainDuration", et_trainingDuration.getText().toString().trim());
                    temp_map.put("trainer", et_trainer.getText().toString().trim());
                    temp_map.put("trainOrg", et_trainingOrg.getText().toString().trim());
                    temp_map.put("trainAddress", et_trainingAddress.getText().toString().trim());
                    temp_map.put("attachmentList", attachments);
                    temp_map.put("taskId", taskId);
                    temp_map.put("involveUserMode", involveUserMode);
                    // Sign-in times are sent as epoch milliseconds. When the start text is empty
                    // or does not fit the pattern, parse throws and both keys are left out; when
                    // only the end fails, the start time is still sent.
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                    try {
                        temp_map.put("involveUserStartTime", sdf.parse(trainStartDate.getText().toString().trim()).getTime());

                        temp_map.put("involveUserEndTime", sdf.parse(trainEndDate.getText().toString().trim()).getTime());
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    // Blocking POST on the worker thread; onPostExecute treats a null return as a
                    // network failure.
                    return WebOkHttpApi.doPostJson("training/all/insertTrain/v4", temp_map);
                }

                // Runs on the main thread and re-enables the form and closes the dialog first, so
                // every outcome leaves the screen usable. Results are checked in order: null, the
                // missing-file sentinel, then the JSON reply, where code 1 means success and any
                // other code shows entry.respMsg.
                @Override
                protected void onPostExecute(String result) {
                    super.onPostExecute(result);
                    enabaleTrue();
                    mDialog.dismiss();
                    if (result == null) {
                        showToastMsgShort("网络异常，请检查网络");

                    } else if ("filenotfound999".equals(result)) {
                        showToastMsgShort("图片访问路径有误");
                    } else {
                        try {
                            JSONObject jsonObj = new JSONObject(result);
                            int code = getRespCode(jsonObj);
                            // entry is read before the code is checked. A response without it
                            // throws JSONException, which is printed and shown as a toast.
                            JSONObject jsonObjEntry = jsonObj.getJSONObject("entry");
                            if (code == 1) {
                                MobclickAgent.onEvent(NewAddTrainNoticeActivity.this, "AddTrainNotice", "新建培训");
                                showToastMsgShort("新建培训成功");
                                finish();
                            } else {
                                showToastMsgShort(jsonObjEntry.getString("respMsg"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            showToastMsgShort("出现异常");
                        }
                    }
                }
            }.execute();
        }
    }

    /**
     * Each request code pairs with one result code: 7/21 subjects, 2/18 contractors, 5/19 and the
     * scan code for workers, 3/RESULT_OK camera, 4/IMAGE_PICK_RESULTCODE gallery. Any other pair
     * is ignored. name and i start fresh on each call, and only one case runs.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        String name = "";
        int size;
        int i = 0;
        switch (requestCode) {
            case 7:
                if (resultCode == 21) {
                    listSubjectdata = (List<SubjectData>) data.getSerializableExtra("listSubjectdata");
                    size = listSubjectdata.size();
                    if (size != 0) {
                        // Names are joined with a trailing semicolon: subjects A and B show as
                        // A;B;. An empty list clears the label.
                        while (i < size) {
                            name += listSubjectdata.get(i).subjectName + ";";
                            i++;
                        }
                        tv_subjectnamearray.setText(name);
                    } else {
                        tv_subjectnamearray.setText("");
                    }
                }
                break;
            //获取承包商
            case 2:
                if (resultCode == 18) {
                    listcontractordata = (List<ContractorInfo>) data.getSerializableExtra("listcontractor");
                    size = listcontractordata.size();
                    if (size != 0) {
                        while (i < size) {
                            name += listcontractordata.get(i).getContractName() + ";";
                            i++;
                        }
                        tv_contractornamearray.setText(name);
                    } else {
                        tv_contractornamearray.setText("");
                    }
                }
                break;
            //获取工人
            case 5:
                if (resultCode == 19) {
                    // The picker's answer replaces the whole worker list rather than merging with
                    // it.
                    listWorkerdata = (List<WorkerData>) data.getSerializableExtra("listWorkerdata");
                    size = listWorkerdata.size();
                    if (size != 0) {
                        while (i < size) {
                            name += listWorkerdata.get(i).name + ";";
                            i++;
                        }
                        tv_workernamearray.setText(name);
                    } else {
                        tv_workernamearray.setText("");
                    }
                }
                break;
            //选择安全培训工人
            case REQUEST_CODE_TRAIN_SCAN_ADD_WORKER:
                if (resultCode == CodeContants.RESULT_CODE_CAPTUREACTIVITY_TRAIN_ADD_WORKER) {
                    listWorkerdata = (List<WorkerData>) data.getSerializableExtra("listWorkerdata");
                    size = listWorkerdata.size();
                    if (size != 0) {
                        while (i < size) {
                            name += listWorkerdata.get(i).name + ";";
                            i++;
                        }
                        tv_workernamearray.setText(name);
                    } else {
                        tv_workernamearray.setText("");
                    }
                }
                break;

            case 3: {
                if (resultCode == RESULT_OK) {
                    // The upload is a blocking network call, so it runs on a new thread.
                    // uploadImageToYun posts the list additions to the main thread before this
                    // refresh is posted, so the adapter already sees the new path; message 21
                    // redraws once more a second later.
                    new Thread(new Runnable() {

                        @Override
                        public void run() {

                            uploadImageToYun(tackPhotoUrl);

                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    adapterGridView.notifyDataSetChanged();
                                    handler.sendEmptyMessageDelayed(21, 1000);
                                    lin_gridviewimage.setVisibility((gridviewlist.size() == 0) ? View.GONE : View.VISIBLE);
                                }
                            });
                        }
                    }).start();

                }
                break;
            }

            case 4: {
                if (resultCode == CodeContants.IMAGE_PICK_RESULTCODE) {
                    // Paths chosen in the gallery; nothing happens when none come back.
                    final List<String> imageUrlList = data.getStringArrayListExtra("imageUrlStrArray");
                    if (imageUrlList != null && imageUrlList.size() > 0) {
                        new Thread(new Runnable() {

                            @Override
                            public void run() {
                                int size = imageUrlList.size();

                                // Uploads run one after another on this worker thread. Each path
                                // is added to the grid, together with its attachment, only once
                                // its own upload has succeeded.
                                for (int i = 0; i < size; i++) {
                                    uploadImageToYun(imageUrlList.get(i));
                                }

                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        adapterGridView.notifyDataSetChanged();
                                        handler.sendEmptyMessageDelayed(21, 1000);
                                        lin_gridviewimage.setVisibility((gridviewlist.size() == 0) ? View.GONE : View.VISIBLE);
                                    }
                                });
                            }
                        }).start();
                    }


                }
                break;
            }

        }


    }

    //上传文件至服务器
    public void uploadImageToYun(String imagename) {

        // Uploads one local file synchronously as field photo with code 10009, so it must be
        // called off the main thread. The reply's entry.result is the stored server path. Only on
        // success are the attachment map and the local path appended, together and on the main
        // thread where the adapter reads the list. On an IO or JSON failure a toast is shown and
        // neither list changes, which keeps them aligned.
        Map<String, String> param = new HashMap<String, String>();
        Map<String, String> fileList = new HashMap<String, String>();
        param.put("code", "10009");


        fileList.put("photo", imagename);
        try {
            String result = WebUtil.doJsonPostWithImage(this, "common/attachment/subcontractor/uploadPhotoSingle/v2", param, fileList);
            JSONObject temobj;
            temobj = new JSONObject(result);
            JSONObject entry = temobj.getJSONObject("entry");
            String filePath = entry.getString("result");
            final Map temp_Map = new HashMap();
            temp_Map.put("attchmentType", 1);
            temp_Map.put("attachmentPath", filePath);
            final String imagePath = imagename;
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    addPhotosList.add(temp_Map);
                    gridviewlist.add(imagePath);
                }
            });
        } catch (IOException e) {
            e.printStackTrace();
            showUploadFailed();
        } catch (JSONException e) {
            e.printStackTrace();
            showUploadFailed();
        }

    }

    /**
     * Called from upload worker threads, so the toast is posted to the main thread.
     */
    private void showUploadFailed() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showToastMsgShort("图片上传失败");
            }
        });
    }


    /**
     * Message 21 only triggers another notifyDataSetChanged; it is posted one second after each
     * grid change to redraw the grid again.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 21:
                    adapterGridView.notifyDataSetChanged();
                    break;
            }
        }
    };

    /**
     * Shows every path in the shared list plus a trailing add tile while fewer than 9 images are
     * present. With 9 images getCount returns 9 and no add tile appears; a null list shows only
     * the add tile.
     */
    class MyGridViewAdapter extends BaseAdapter {

        private List<String> list;

        LinearLayout.LayoutParams param;

        public MyGridViewAdapter(List<String> list) {
            this.list = list;

            // Each cell is a third of the screen width less 30dp, with a height of two thirds of
            // that. On a 1080px screen where 30dp is 90px, cells are 330 by 220 px.
            param = new LinearLayout.LayoutParams((PopUtils.getScreenWidth(NewAddTrainNoticeActivity.this) - PopUtils.dip2px(NewAddTrainNoticeActivity.this, 30)) / 3, (PopUtils.getScreenWidth(NewAddTrainNoticeActivity.this) - PopUtils.dip2px(NewAddTrainNoticeActivity.this, 30)) * 2 / 3 / 3);


        }

        @Override
        public int getCount() {
            if (list == null) {
                return 1;
            }
            if (list.size() == 9) {
                return 9;
            }

            return list.size() + 1;
        }

        @Override
        public Object getItem(int position) {
            if (list != null && list.size() == 9) {
                return list.get(position);
            }
            if (list != null && position - 1 >= 0 && position <= list.size()) {
                return list.get(position - 1);
            }
            return null;
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Only newly inflated cells get the layout params; recycled cells keep their holder
            // and size.
            if (convertView == null) {
                convertView = View.inflate(NewAddTrainNoticeActivity.this, R.layout.item_notice_detail_gridview, null);

                holder = new ViewHolder();
                holder.item_grida_image = (ImageView) convertView.findViewById(R.id.popularity_imageView);
                convertView.setTag(holder);
                holder.item_grida_image.setLayoutParams(param);

            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            // isShowAddItem is true only at index list.size(), which exists only when getCount
            // added the extra slot; every other position loads the image at that path through
            // ImageUtils.
            if (isShowAddItem(position)) {
                holder.item_grida_image.setImageDrawable(drawableAddImage);
            } else {
                ImageUtils.setViewImage(mContext, list.get(position), holder.item_grida_image);
            }

            return convertView;
        }

        private boolean isShowAddItem(int position) {
            int size = list == null ? 0 : list.size();
            return position == size;
        }

        class ViewHolder {
            ImageView item_grida_image;
        }
    }
}
