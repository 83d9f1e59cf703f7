/*
 * Collects a worker's identity card details by hand, checks them with the server, verifies a face
 * photo and then registers the worker under the caller's projects. The caller supplies isAdmin and
 * projectList. The form is filled through pickers for nation, birthday and region, checked by
 * validate() and posted to modifyIdCardInfo. A success opens the photo screen, whose result starts
 * upDataTackPhoto. Its reply sets code, vaildResult and enterTempWorker, which upDataAddWorker and
 * addWorker then send, so the verify call must finish before either of them runs. Each path that
 * ends the flow calls setResult(102) and finishes.
 */
package com.miretor.gomeet.activity.scanaddworker.handadd;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.miretor.gomeet.R;
import com.miretor.gomeet.activity.mine.ChoiceProviceActivity;
import com.miretor.gomeet.activity.myworker.senteinfo.AddWorkerWorkerInfoActivity;
import com.miretor.gomeet.activity.myworker.workerphoto.ChoiceNationActivity;
import com.miretor.gomeet.activity.rewardorpunishment.CompanyRefuseListActivity;
import com.miretor.gomeet.activity.rewardorpunishment.RewardBadListActivity;
import com.miretor.gomeet.activity.scanaddworker.CameraForAddWorker;
import com.miretor.gomeet.activity.scanaddworker.ShowPhotoForAddWorkerActivity;
import com.miretor.gomeet.base.BaseActivity;
import com.miretor.gomeet.dialog.EditYesOrNoDialog;
import com.miretor.gomeet.dialog.TimePickerUtil;
import com.miretor.gomeet.domain.User;
import com.miretor.gomeet.global.CodeContants;
import com.miretor.gomeet.utils.DateToStringUtils;
import com.miretor.gomeet.utils.IdcardValidator;
import com.miretor.gomeet.utils.JsonUtils;
import com.miretor.gomeet.utils.SDCardUtils;
import com.miretor.gomeet.utils.WebOkHttpApi;
import com.miretor.gomeet.view.ClearEditText;
import com.miretor.gomeet.view.MyLoadingDialog;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import top.zibin.luban.Luban;
import com.miretor.gomeet.utils.DateUtil;

/**
 * Form state is shared across the chained requests; the anonymous AsyncTasks read the view texts
 * and fields at the time each one runs, not at the time it was created.
 */
public class WorkerIdCardInfoActivity extends BaseActivity {

    /**
     * Local path of the face photo returned by the photo screen. It is empty until
     * onActivityResult sets it, and upDataTackPhoto compresses and uploads the file at this path.
     */
    private String tackPhotoUrl = "";

    private ClearEditText ce_name;
    private TextView tv_nation;
    private TextView tv_choiceplace;
    private ClearEditText ce_idnumber;
    private TextView tv_choicebirthday;
    private TextView tv_submit;
    /**
     * Holds the current day as yyyy-MM-dd and is refreshed before each birthday check.
     */
    private String TimeToday;

    /**
     * Sent as the sex value by upDataAddWorker and addWorker. It is "1" until the female radio
     * button is clicked; clicking male sets it back.
     */
    private String sex = "1"; // 1 男 0 女
    public String isPay = "0";
    /**
     * Overwritten from each verify reply, with false when the key is absent. After a successful
     * insert it decides whether addWorker runs or the worker info screen opens directly.
     */
    public boolean enterTempWorker = false; //进入临时工

    /**
     * Replaced by the launching intent's extra in initData. It is sent as adminType to the verify
     * call and as isAdmin to the insert call.
     */
    public String isAdmin = "2";
    /**
     * Project ids the worker is added to. Every request except the first submit sends them as
     * projectIdList, and they are forwarded to the worker info screen.
     */
    public List<String> projectList = new ArrayList<String>();
    /**
     * Defaults match the fallbacks used when the verify reply is parsed, so a reply that lacks
     * these keys puts them back to "0" and "03" before they are sent on.
     */
    public String code = "0";
    public String vaildResult = "03";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_workeridcard_info);
        // Must run before initView so isAdmin and projectList are in place before any click can
        // trigger a request.
        initData();//接收上一个activity的数据
        // Today's date is taken here and before each check, in the same yyyy-MM-dd form the
        // date picker returns, so the two can be compared as strings.
        TimeToday = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        buildTitlbar();
        initView();
    }

    @Override
    public void onDestroy() {
        // Removes the captured photo when the screen goes away, whether the flow finished or was
        // abandoned. Before any photo returns, the path passed is the empty initial value.
        SDCardUtils.deleteFile(tackPhotoUrl);
        super.onDestroy();
    }

    /**
     * 构造标题栏
     */
    private void buildTitlbar() {
        TextView centerView = (TextView) findViewById(R.id.center_view);
        centerView.setText("身份信息录入");

        // 不显示顶部菜单
        findViewById(R.id.right_view).setVisibility(View.INVISIBLE);

        // Guide step 11 hides the back arrow, and onKeyDown also swallows the back key, so during
        // that guide step the screen can only be left through the flow itself.
        if (User.getInstance().getGuideStep() == 11) {
            findViewById(R.id.left_view).setVisibility(View.INVISIBLE);
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key is intercepted, and only while the guide step is 11; every other key,
        // and back at any other time, goes to the base class.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (User.getInstance().getGuideStep() == 11) {
                return true;
            } else {
                return super.onKeyDown(keyCode, event);
            }
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    private void initData() {
        // Intent.getStringExtra and getStringArrayListExtra return null for absent extras, so a
        // caller that omits one replaces the default with null.
        isAdmin = getIntent().getStringExtra("isAdmin");
        projectList = getIntent().getStringArrayListExtra("projectList");

    }

    /**
     * 初始化界面
     */
    private void initView() {
        ce_name = (ClearEditText) findViewById(R.id.ce_name);
        tv_nation = (TextView) findViewById(R.id.tv_nation);
        ce_idnumber = (ClearEditText) findViewById(R.id.ce_idnumber);
        tv_choicebirthday = (TextView) findViewById(R.id.tv_choicebirthday);
        tv_submit = (TextView) findViewById(R.id.tv_submit);
        tv_choiceplace = (TextView) findViewById(R.id.tv_choiceplace);
    }

    /**
     * 选择时间
     */
    private void showDatePicker() {
        // The current text of the birthday view is passed as the picker's starting value, so
        // reopening the picker starts from the last accepted date.
        TimePickerUtil.showYearMonthDay(WorkerIdCardInfoActivity.this, tv_choicebirthday.getText().toString().trim(), new
                TimePickerUtil.DatePickerDialogResultListener() {
                    @Override
                    public void doResult(String context) {
                        // Recomputed here rather than reusing the value from onCreate, so a picker
                        // opened after midnight is compared with the day on which the date is
                        // picked.
                        TimeToday = DateUtil.getToday();
                        // Any comparison result other than DATE_COMPARE_REVESE is accepted,
                        // including the same day; the rejected case leaves the previous birthday
                        // text in place.
                        int isCompare = DateToStringUtils.compareDateStr(context, TimeToday);
                        if (isCompare != CodeContants.DATE_COMPARE_REVESE) { //选择时间不能大于当天时间
                            tv_choicebirthday.setText(context);
                        } else {
                            showToastMsgShort("选择日期不能大于当天日期");
                        }
                    }
                });
    }

    /**
     * Click handler for the form views, dispatched by view id. The pickers return through
     * onActivityResult, while the radio buttons only update sex.
     */
    public void myclick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.tv_nation: //选择民族
                intent = new Intent(WorkerIdCardInfoActivity.this, ChoiceNationActivity.class);
                // 0x56 is paired with result code 3 in onActivityResult, which puts the chosen
                // nation into tv_nation.
                startActivityForResult(intent, 0x56);
                break;
            case R.id.tv_choicebirthday: //选择时间
                showDatePicker();
                break;
            case R.id.rb_male: //男
                // No request is sent here; the value is read only when upDataAddWorker or
                // addWorker builds its request.
                sex = "1";
                break;
            case R.id.rb_female: //女
                sex = "0";
                break;
            case R.id.tv_choiceplace: //选择地区
                intent = new Intent(WorkerIdCardInfoActivity.this, ChoiceProviceActivity.class);
                // 0x00 is matched in onActivityResult together with
                // ChoiceProviceActivity.RESULT_CODE_OK, which carries the province and city names.
                startActivityForResult(intent, 0x00);
                break;
            case R.id.tv_submit: {
                // Nothing is sent unless every field is filled and the ID number passes the format
                // check; validate shows its own message on failure.
                if (validate()) {

                    new AsyncTask<Void, Void, String>() {

                        private MyLoadingDialog mDialog;

                        @Override
                        protected void onPreExecute() {
                            super.onPreExecute();
                            mDialog = new MyLoadingDialog(mContext);
                            mDialog.setTitle("请稍等");
                            mDialog.setMessage("请稍等");
                            mDialog.show();
                        }

                        @Override
                        protected String doInBackground(Void... params) {
                            // This first call sends only the card fields, without sex or project
                            // data, and workerType is fixed at "0".
                            Map<String, Object> map = new HashMap<>();
                            map.put("name", ce_name.getText().toString().trim());
                            map.put("idNumber", ce_idnumber.getText().toString().trim());
                            map.put("address", tv_choiceplace.getText().toString().trim());
                            map.put("minor", tv_nation.getText().toString().trim());
                            map.put("birthday", tv_choicebirthday.getText().toString().trim());
                            map.put("workerType", "0");
                            String result = WebOkHttpApi.doPostJson("worker/idCard/modifyIdCardInfo/v1", map);
                            return result;
                        }

                        @Override
                        protected void onPostExecute(String result) {
                            super.onPostExecute(result);
                            mDialog.dismiss();
                            // A null result from doPostJson is treated as a network failure, and
                            // the user stays on the form.
                            if (result == null) {
                                showToastMsgShort("网络异常，请检查网络");
                            } else {
                                // A reply that cannot be parsed, or that has no entry object, ends
                                // the handler after the stack trace is logged, with no message
                                // shown.
                                try {
                                    JSONObject json = new JSONObject(result);
                                    int respCode = getRespCode(json);
                                    JSONObject jsonobject = json.getJSONObject("entry");
                                    // Only code 1 moves on: the photo screen opens with
                                    // CameraForAddWorker.PHOTO_REQUEST_CODE, and its result comes
                                    // back to onActivityResult, which starts the face
                                    // verification.
                                    if (respCode == 1) { //可用
                                        Intent intentphoto = new Intent(WorkerIdCardInfoActivity.this, ShowPhotoForAddWorkerActivity.class);
                                        intentphoto.putExtra("titleBack", true);
                                        startActivityForResult(intentphoto, CameraForAddWorker.PHOTO_REQUEST_CODE);
                                    } else {
                                        showToastMsgShort(jsonobject.getString("respMsg"));
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }.execute();

                }
            }
            break;
        }
    }

    /**
     * The checks run in a fixed order and stop at the first failure, so only one message shows per
     * tap. Example: with the name filled and the nation empty, only the nation prompt appears,
     * whatever the ID number holds.
     */
    private boolean validate() {
        if (ce_name.getText().toString().trim() == null || "".equals(ce_name.getText().toString().trim())) {
            showToastMsgShort("请输入姓名");
            return false;
        }
        if (tv_nation.getText().toString().trim() == null || "".equals(tv_nation.getText().toString().trim())) {
            showToastMsgShort("请选择民族");
            return false;
        }
        if (tv_choicebirthday.getText().toString().trim() == null || "".equals(tv_choicebirthday.getText().toString().trim())) {
            showToastMsgShort("请选择出生年月");
            return false;
        }
        if (ce_idnumber.getText().toString().trim() == null || "".equals(ce_idnumber.getText().toString().trim())) {
            showToastMsgShort("请输入身份证号码");
            return false;
        }


        if (tv_choiceplace.getText().toString().trim() == null || "".equals(tv_choiceplace.getText().toString().trim())) {
            showToastMsgShort("请选择地区");
            return false;
        }

        // The format check runs last, so it is reached only once all five fields have text.
        if (!IdcardValidator.isValidatedAllIdcard(ce_idnumber.getText().toString().trim())) {
            showToastMsgShort("身份证格式不合格");
            return false;
        }
        return true;

    }

    /**
     * 添加工人
     */
    public void upDataAddWorker(final String skip, final String firstRequest) {
        // Registers the worker with the values kept from the verify reply. firstRequest is "1" on
        // the first attempt and "0" when the user confirms after a 1014 reply. The submit button
        // stays disabled from onPreExecute until the reply is handled.
        new AsyncTask<Void, Void, String>() {

            private MyLoadingDialog mDialog;

            @Override
            protected void onPreExecute() {

                mDialog = new MyLoadingDialog(WorkerIdCardInfoActivity.this);
                mDialog.setTitle("请稍等");
                mDialog.setMessage("请稍等");

                mDialog.show();
                tv_submit.setClickable(false);
            }

            @Override
            protected String doInBackground(Void... params) {
                try {
                    Map<String, Object> map = new HashMap<String, Object>();
                    map.put("sex", sex);
                    map.put("minor", tv_nation.getText().toString().trim());
                    map.put("birthday", tv_choicebirthday.getText().toString().trim());
                    map.put("address", tv_choiceplace.getText().toString().trim());
                    map.put("name", ce_name.getText().toString().trim());
                    map.put("idNumber", ce_idnumber.getText().toString().trim());

                    // code and vaildResult come from the most recent verify reply; if this runs
                    // before any verify reply, the field defaults are sent.
                    map.put("firstRequest", firstRequest);
                    map.put("code", code);
                    map.put("vaildResult", vaildResult);
                    map.put("projectIdList", projectList);

                    // With skip "1", an empty photo value is added; with "0", no photo key is sent
                    // here at all.
                    if (skip.equals("1")) {
                        map.put("photo", ""); //跳过
                    }

                    map.put("isAdmin", isAdmin);
                    // Any exception while building or posting the request is logged and turned
                    // into null, which onPostExecute reports as a send failure.
                    String result = WebOkHttpApi.doPostJson("worker/subcontractor/insertRegisterWorker/v14", map);
                    return result;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return null;
            }

            protected void onPostExecute(String result) {
                super.onPostExecute(result);
                mDialog.dismiss();
                tv_submit.setClickable(true);
                if (result == null) {
                    showToastMsgShort("发送失败，请重试");
                    return;
                }
                try {
                    JSONObject json = new JSONObject(result);
                    String respCode = json.getString("respCode");
                    JSONObject jsonobj = json.getJSONObject("entry");
                    String respMsg = jsonobj.getString("respMsg");
                    // respCode is read here as a string, while upDataTackPhoto and the first
                    // submit use the base class's getRespCode instead.
                    if (respCode.equals("1")) {
                        if (enterTempWorker) { //直接进入临时工
                            // workerId falls back to null when the reply has no such key, and it
                            // is passed on to addWorker unchanged.
                            String workerId = JsonUtils.getJsonValue(jsonobj, "workerId", null);
                            addWorker(skip, firstRequest, workerId);

                        } else {  //进签约工人

                            showToastMsgShort("添加成功");
                            String workerId = JsonUtils.getJsonValue(jsonobj, "workerId", null);
                            // Hands the new worker's id, name, ID number and project list to the
                            // worker info screen for the next step of adding the worker.
                            Intent intent = new Intent(WorkerIdCardInfoActivity.this.mContext, AddWorkerWorkerInfoActivity.class);
                            intent.putExtra("workerId", workerId);
                            intent.putExtra("idNumber", ce_idnumber.getText().toString().trim());
                            intent.putExtra("workerName", ce_name.getText().toString().trim());
                            intent.putExtra("isMine", true);
                            intent.putExtra("isAdd", true);
                            intent.putExtra("enterTempWorker", enterTempWorker);
                            intent.putExtra("projectList", (Serializable) projectList);
                            intent.putExtra("refresh", true);
                            startActivity(intent);
                            //必须关闭
                            setResult(102);
                            finish();
                        }
                    } else if (respCode.equals("1014")) {
                        // A 1014 reply asks the user to confirm. Confirming resends the same data
                        // with firstRequest "0", and cancelling closes the screen with result 102.
                        showCustomAlertDialog(respMsg, "确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                upDataAddWorker(skip, "0");
                            }
                        }, "取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                setResult(102);
                                finish();
                            }
                        });

                    } else {
                        showToastMsgShort(respMsg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

        }.execute();
    }

    /**
     * 进入临时工，添加工人行为拦截器
     */
    public void addWorker(final String skip, final String firstRequest, final String workerId) {
        // Second step for a worker flagged enterTempWorker by the verify reply. It posts the same
        // identity data plus the workerId returned by the insert call, and it disables submit
        // while in flight.
        new AsyncTask<Void, Void, String>() {

            private MyLoadingDialog mDialog;

            @Override
            protected void onPreExecute() {

                mDialog = new MyLoadingDialog(WorkerIdCardInfoActivity.this);
                mDialog.setTitle("请稍等");
                mDialog.setMessage("提交数据");

                mDialog.show();
                tv_submit.setClickable(false);
            }

            @Override
            protected String doInBackground(Void... params) {
                try {
                    Map<String, Object> map = new HashMap<String, Object>();

                    map.put("sex", sex);
                    map.put("minor", tv_nation.getText().toString().trim());
                    map.put("birthday", tv_choicebirthday.getText().toString().trim());
                    map.put("address", tv_choiceplace.getText().toString().trim());
                    map.put("name", ce_name.getText().toString().trim());
                    map.put("idNumber", ce_idnumber.getText().toString().trim());
                    map.put("firstRequest", firstRequest);

                    // The workerId parameter comes from upDataAddWorker's reply and may be null if
                    // that reply carried none.
                    map.put("workerId", workerId);
                    map.put("code", code);
                    map.put("vaildResult", vaildResult);
                    map.put("projectIdList", projectList);


                    // Unlike the other calls, this path starts with a slash; the result is handled
                    // the same way, with null meaning the send failed.
                    String result = WebOkHttpApi.doPostJson("/workerInterceptor/insertWorkerInterceptor/v1", map);
                    return result;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return null;
            }

            protected void onPostExecute(String result) {
                super.onPostExecute(result);
                mDialog.dismiss();
                tv_submit.setClickable(true);
                if (result == null) {
                    showToastMsgShort("发送失败，请重试");
                    return;
                }

                try {

                    JSONObject json = new JSONObject(result);
                    String respCode = json.getString("respCode");
                    JSONObject obj = json.getJSONObject("entry");
                    String respMsg = obj.getString("respMsg");
                    // On success it follows the same hand-off as the signed-worker branch of
                    // upDataAddWorker, so both routes end on the worker info screen with result
                    // 102.
                    if (respCode.equals("1")) { //拦截成功

                        showToastMsgShort("添加成功");

                        Intent intent = new Intent(WorkerIdCardInfoActivity.this.mContext, AddWorkerWorkerInfoActivity.class);
                        intent.putExtra("workerId", workerId);
                        intent.putExtra("idNumber", ce_idnumber.getText().toString().trim());
                        intent.putExtra("workerName", ce_name.getText().toString().trim());
                        intent.putExtra("isMine", true);
                        intent.putExtra("isAdd", true);
                        intent.putExtra("enterTempWorker", enterTempWorker); //进入临时工判断
                        intent.putExtra("projectList", (Serializable) projectList);
                        intent.putExtra("refresh", true);
                        startActivity(intent);
                        //必须关闭
                        setResult(102);
                        finish();


                    } else {
                        // Any other code shows the server's message and leaves the screen open, so
                        // the user can tap submit again.
                        showToastMsgShort(respMsg);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

        }.execute();
    }

    /**
     * 弹出差评/拒用提醒框
     */
    public void showMsmDialog(String message, int badCount, String workerId, int refuseCount, final String skip, final int respCode) {

        // Builds the warning dialog shown when a verified worker has bad reviews or has been
        // refused by other companies. Each count line is shown and clickable only when its count
        // is above zero.
        View view = LayoutInflater.from(this).inflate(R.layout.layout_dialog_scanid_addworker, null);
        TextView tv_message = (TextView) view.findViewById(R.id.tv_message);
        TextView tv_badCount = (TextView) view.findViewById(R.id.tv_badCount);
        TextView tv_refuseCount = (TextView) view.findViewById(R.id.tv_refuseCount);
        tv_message.setText(message);
        // The bad-review line opens the review list for this workerId with the bottom hint turned
        // on.
        if (badCount > 0) {
            tv_badCount.setVisibility(View.VISIBLE);
            tv_badCount.setText("有" + badCount + "条差评记录");
            tv_badCount.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(WorkerIdCardInfoActivity.this, RewardBadListActivity.class);
                    intent.putExtra("workerId", workerId);
                    intent.putExtra("needHintBottom", true);//显示差评提醒
                    startActivity(intent);
                }
            });
        } else {
            tv_badCount.setVisibility(View.GONE);
        }

        // The refusal line opens the list of companies that refused this ID number, read from the
        // form when tapped.
        if (refuseCount > 0) {
            tv_refuseCount.setVisibility(View.VISIBLE);
            tv_refuseCount.setText("该工人被" + refuseCount + "家公司加入拒用名单");
            tv_refuseCount.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(WorkerIdCardInfoActivity.this, CompanyRefuseListActivity.class);
                    intent.putExtra("idNumber", ce_idnumber.getText().toString().trim());
                    startActivity(intent);

                }
            });
        } else {
            tv_refuseCount.setVisibility(View.GONE);
        }
        String positiveText ="";
        String naText ="";
        // Only respCode 1 offers a way to continue. Example: a verify reply of 15003 with badCount
        // "2" takes the else branch, so the positive button reads back and closes the screen, and
        // the other button is labelled rescan.
        if(respCode == 1){
            positiveText = "坚持添加";
            naText ="返回";
        }else{
            naText = "重扫";
            positiveText ="返回";
        }

        com.miretor.gomeet.dialog.EditYesOrNoDialog.getDialog(this,
                view, positiveText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog,
                                        final int which) {

                        // Continuing resends the registration with firstRequest "1", carrying the
                        // code and vaildResult kept from the verify reply.
                        if (respCode == 1) {

                            upDataAddWorker(skip, "1"); //可以继续
                        }else{
                            setResult(102);
                            finish();
                        }

                    }
                }, naText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog,
                                        final int which) {
                        // The second button closes the screen only when respCode is 1; otherwise
                        // its listener does nothing.
                        if (respCode == 1) {
                            setResult(102);
                            finish();
                        }

                    }
                }).show();

    }

    /**
     * 校验工人身份
     */
    public void upDataTackPhoto(final String skip) {
        // Verifies the worker's face against the ID number. The photo at tackPhotoUrl is
        // compressed and its bytes are sent, and the reply decides between continuing to
        // registration, warning the user, or closing with result 102.
        new AsyncTask<Void, Void, String>() {

            private MyLoadingDialog mDialog;

            @Override
            protected void onPreExecute() {

                mDialog = new MyLoadingDialog(WorkerIdCardInfoActivity.this);
                mDialog.setTitle("请稍等");
                mDialog.setMessage("请稍等");

                mDialog.show();
                tv_submit.setClickable(false);
            }

            @Override
            protected String doInBackground(Void... params) {
                try {
                    Map<String, Object> map = new HashMap<String, Object>();
                    map.put("name", ce_name.getText().toString().trim());
                    map.put("idNumber", ce_idnumber.getText().toString().trim());

                    FileInputStream fis = null;
                    try {
                        // Luban compresses the captured photo, and the first file of the returned
                        // list is uploaded. If compression throws an IOException, the request is
                        // still sent without photo bytes.
                        File file = Luban.with(WorkerIdCardInfoActivity.this).load(new File(tackPhotoUrl)).get().get(0);
                        try {
                            fis = new FileInputStream(file); //得到文件的输入流
                            // The whole compressed file is read in one call, with the buffer sized
                            // by available(), and the raw byte array is put into the request map.
                            int length = fis.available();
                            byte[] buffer = new byte[length];
                            fis.read(buffer, 0, length);
                            fis.close(); // 关闭读取流
                            map.put("verifyPhotoByte", buffer);
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        } finally {
                            try {
                                fis.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                    // addType is fixed at "1" for this screen, and skip is sent as is so the
                    // server knows whether a photo was supplied.
                    map.put("addType","1");
                    map.put("projectIdList",projectList);
                    map.put("skip",skip);
                    map.put("adminType", isAdmin);
                    // With skip "1", any photo bytes are replaced by an empty string.
                    // onActivityResult passes "0", so on that path the compressed bytes are sent.
                    if (skip.equals("1")) {
                        map.put("verifyPhotoByte","");
                    }
                    String result = WebOkHttpApi.doPostJson("worker/subcontractor/verifyWorker/v5", map);

                    return result;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return null;
            }

            protected void onPostExecute(String result) {
                super.onPostExecute(result);
                mDialog.dismiss();
                tv_submit.setClickable(true);
                if (result == null) {
                    showToastMsgShort("发送失败，请重试");
                    return;
                }
                try {
                    JSONObject json = new JSONObject(result);
                    int respCode = getRespCode(json);
                    JSONObject jsonobject = json.getJSONObject("entry");
                    // These three fields are stored before the code is checked, so even a failed
                    // verification updates what later registration requests will send.
                    enterTempWorker = JsonUtils.getBooleanValue(jsonobject,"enterTempWorker",false);
                    code = JsonUtils.getJsonValue(jsonobject, "code", "0");
                    vaildResult = JsonUtils.getJsonValue(jsonobject, "vaildResult", "03");
                    String respMsg = jsonobject.getString("respMsg");
                    // Both 1 and 15003 lead on to registration; respCode is passed to
                    // showMsmDialog so the dialog can tell them apart.
                    if (respCode == 1 || respCode == 15003) {
                        //成功
                        String workerId = JsonUtils.getJsonValue(jsonobject, "workerId", null);
                        String badCount = JsonUtils.getJsonValue(jsonobject, "badCount", "0");
                        String refuseCount = JsonUtils.getJsonValue(jsonobject, "refuseCount", "0");
                        // Counts arrive as strings and default to "0". Example: badCount "0" and
                        // refuseCount "3" gives 3 > 0, so the warning dialog shows the refusal
                        // line only, while "0" and "0" goes straight to upDataAddWorker with
                        // firstRequest "1".
                        if (Integer.parseInt(badCount) > 0 || Integer.parseInt(refuseCount) > 0) {//有差评 或者拒用提醒
                            //有差评都提醒，弹出弹框
                            showMsmDialog("该工人身份匹配成功", Integer.parseInt(badCount), workerId, Integer.parseInt(refuseCount), skip, respCode);
                        } else {
                            upDataAddWorker(skip,"1");
                        }
                    } else if (respCode == 108007) {
                        String workerId = JsonUtils.getJsonValue(jsonobject, "workerId", null);
                        String badCount = JsonUtils.getJsonValue(jsonobject, "badCount", "0");
                        String refuseCount = JsonUtils.getJsonValue(jsonobject, "refuseCount", "0");
                        showAlertDialogMessage("该工人人脸匹配失败", "确定", (dialogInterface, i) -> {
                            setResult(102);
                            finish();
                        });
                    } else if (respCode == 108008) { //没有该身份信息
                        showAlertDialogMessage("查询不到该身份信息", "确定", (dialogInterface, i) -> {
                            setResult(102);
                            finish();
                        });
                    } else if (respCode == 108006) {
                        AlertDialog.Builder dialog = new AlertDialog.Builder(WorkerIdCardInfoActivity.this);
                        dialog.setTitle("提示");
                        dialog.setMessage("网络不通畅，请耐心等候审核结果");
                        dialog.setPositiveButton("知道了", (dialog1, which) -> {

                            setResult(102);
                            finish();
                        });
                        dialog.setCancelable(false);
                        dialog.create();
                        dialog.show();

                    } else if (respCode == 108009) {
                        String workerId = JsonUtils.getJsonValue(jsonobject, "workerId", null);
                        String badCount = JsonUtils.getJsonValue(jsonobject, "badCount", "0");
                        String refuseCount = JsonUtils.getJsonValue(jsonobject, "refuseCount", "0");
                        if (Integer.parseInt(badCount) > 0 || Integer.parseInt(refuseCount) > 0) {//有差评 或者拒用提醒
                            //有差评都提醒，弹出弹框
                            showMsmDialog("服务商接口停机维护，身份证验证功能暂时无法使用。在此期间添加的工人，将在接口恢复后统一认证", Integer.parseInt(badCount), workerId, Integer.parseInt(refuseCount), skip, respCode);
                        } else { //可以继续
                            showAlertDialogMessage("服务商接口停机维护，身份证验证功能暂时无法使用。在此期间添加的工人，将在接口恢复后统一认证", "知道了", (dialogInterface, i) -> {
                                upDataAddWorker(skip,"1");
                            });

                        }
                    } else if (respCode == 1014) {
                        showAlertDialogMessage(respMsg, "确定", (dialogInterface, i) -> {
                            setResult(102);
                            finish();
                        });

                    } else if (respCode == 1015) {
                        showAlertDialogMessage(respMsg, "确定", (dialogInterface, i) -> {
                            setResult(102);
                            finish();
                        });

                    } else {
                        // Any other code only shows the message; the photo path is kept, so no new
                        // verification starts until another photo comes back.
                        showToastMsgShort(respMsg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

        }.execute();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a successful photo result starts verification; other result codes for this request
        // leave the form as it was.
        if (requestCode == CameraForAddWorker.PHOTO_REQUEST_CODE && resultCode == CameraForAddWorker.PHOTO_RESULT_OK_CODE) {
            //取得照片到本地文件,为人像识别提供图片
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // The path is read on a worker thread, and verification is then started on the
                    // UI thread, because the AsyncTask must be created and executed there.
                    tackPhotoUrl = data.getStringExtra("photo_path_key");

                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // skip "0" means the compressed photo is uploaded.
                            upDataTackPhoto("0");
                        }

                    });

                }
            }).start();

        }

        if (resultCode == ChoiceProviceActivity.RESULT_CODE_OK && requestCode == 0x00) {
            // Province and city names are joined with no separator to form the address that every
            // request sends.
            tv_choiceplace.setText(data.getStringExtra("proviceName") + data.getStringExtra("cityName"));
        }

        // Only result code 3 from the nation picker is accepted; any other result leaves tv_nation
        // unchanged.
        if (requestCode == 0x56 && resultCode == 3) {
            tv_nation.setText(data.getStringExtra("nation"));
        }


    }
}
