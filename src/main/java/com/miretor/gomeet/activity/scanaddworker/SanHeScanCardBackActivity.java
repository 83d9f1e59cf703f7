/*
 * Runs the second step of adding a worker from an ID card. It opens the card-back camera scan as
 * soon as it starts, shows the scanned issuing authority and expiry date in editable fields, and
 * then chains server calls to register the worker. Submitting saves the card data and opens a face
 * photo screen. The photo result then takes one of three routes: temporary workers go to a
 * temporary-person screen, the isZhongZhuang path goes through a contract check and signing, and
 * everyone else goes through identity verification and then registration. The shared
 * idcardInformationData object carries card fields, the photo path and verification results
 * between steps, and screens that end the flow report result 102 and finish.
 */
package com.miretor.gomeet.activity.scanaddworker;

import android.accounts.NetworkErrorException;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.miretor.gomeet.R;
import com.miretor.gomeet.activity.contract.H5Activity;
import com.miretor.gomeet.activity.myworker.senteinfo.AddWorkerWorkerInfoActivity;
import com.miretor.gomeet.activity.rewardorpunishment.CompanyRefuseListActivity;
import com.miretor.gomeet.activity.rewardorpunishment.RewardBadListActivity;
import com.miretor.gomeet.activity.temporaryperson.TemporaryPersonActivity;
import com.miretor.gomeet.base.BaseActivity;
import com.miretor.gomeet.dialog.EditYesOrNoDialog;
import com.miretor.gomeet.domain.User;
import com.miretor.gomeet.utils.JsonUtils;
import com.miretor.gomeet.utils.SDCardUtils;
import com.miretor.gomeet.utils.WebOkHttpApi;
import com.miretor.gomeet.utils.WebUtil;
import com.miretor.gomeet.view.MyLoadingDialog;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.client.ClientProtocolException;
import org.json.JSONException;
import org.json.JSONObject;

import top.zibin.luban.Luban;

/**
 * Relies on helpers it does not declare (mContext, getRespCode, showToastMsgShort, the alert
 * dialog helpers and bitmapCompress). Each AsyncTask here shows a MyLoadingDialog in onPreExecute
 * and dismisses it in onPostExecute before it reads the response.
 */
public class SanHeScanCardBackActivity extends BaseActivity {
    /**
     * Replaced in onCreate by the intent extra and again by each scan result. Later steps write
     * into it: the photo path, the verification code, vaildResult and enterTempWorker, so the
     * order of requests decides which values the next request sees.
     */
    public IdcardInformationData idcardInformationData = new IdcardInformationData();
    /**
     * Replaced by the intent extra in onCreate. Element 0 is the project id for the certificate
     * query and the contract screens, and the whole list is sent as projectIdList during
     * verification and registration.
     */
    public List<String> projectList = new ArrayList<>();
    /**
     * Request code for CameraScanActivity; onActivityResult reads the scan image and card data
     * only when it comes back with RESULT_OK.
     */
    public static final int SCAN_IDCARD_REQUEST = 0x11;
    /**
     * Shows the decoded back-of-card image from the latest scan.
     */
    public ImageView idcardBack;
    /**
     * Holds the issuing authority. upDataTackPhoto copies its trimmed text back into
     * idcardInformationData, so user edits only take effect on that path.
     */
    public EditText mytv_retreat;
    /**
     * Holds the expiry date; it is copied back into the data in the same way and must not be empty
     * there.
     */
    public EditText mytv_expiryday;
    public String projectName;
    /**
     * When true, onResume runs two extra queries, and after the photo step the contract check runs
     * instead of identity verification.
     */
    public boolean isZhongZhuang = false;
    /**
     * This and the next two fields are filled by the subcontractor query in onResume and fall back
     * to "" when a key is missing from subcontractorInfo.
     */
    public String subcontractorName;
    public String subcontractorIdNumber;
    public String subcontractorPhone;
    /**
     * Set in onResume from entry.certId, and only when the response code is "1" and certId is
     * non-empty.
     */
    public String workerId;


    /**
     * Reads the extras, starts the first scan at once, and wires the rescan and submit buttons.
     * The layout is therefore first seen only after the camera screen returns.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_san_he_scan_card_back);
        findViewById(R.id.right_view).setVisibility(View.INVISIBLE);
        // The extra replaces the default instance, so idcardInformationData and projectList are
        // whatever the previous screen sent.
        idcardInformationData = (IdcardInformationData) getIntent().getSerializableExtra("idcardInformationData");
        projectList = getIntent().getStringArrayListExtra("projectList");
        projectName = getIntent().getStringExtra("projectName");
        isZhongZhuang = getIntent().getBooleanExtra("isZhongZhuang", false);
        idcardBack = findViewById(R.id.iv_image);
        mytv_retreat = findViewById(R.id.mytv_retreat);
        mytv_expiryday = findViewById(R.id.mytv_expiryday);
        // The scan screen gets the current card data and flags and returns an updated
        // IdcardInformationData plus an image path in its result.
        Intent intent = new Intent(this, CameraScanActivity.class);
        intent.putExtra("isTem", idcardInformationData.isTem());
        intent.putExtra("type", 2);
        intent.putExtra("projectList", (Serializable) projectList);
        intent.putExtra("idcardInformationData", idcardInformationData);
        intent.putExtra("isZhongZhuang", isZhongZhuang);
        String isAdmin = idcardInformationData.getIsAdmin();
//        1：特殊工种，0：普通工种，3：管理员
        String workerType = "1";
        // Admin wins over the temp flag. For example, isAdmin "1" gives "3" whatever isTem is,
        // isAdmin "0" with isTem false gives "0", and isAdmin "0" with isTem true keeps the
        // default "1".
        if (isAdmin.equals("1")) {
            workerType = "3";
        } else {
            if (!idcardInformationData.isTem()) {
                workerType = "0";
            }
        }
        intent.putExtra("workerType",workerType);
        // The result is handled in onActivityResult under SCAN_IDCARD_REQUEST.
        startActivityForResult(intent, SCAN_IDCARD_REQUEST);

        // Rescan builds the same intent as onCreate, so a new result replaces the image, fields
        // and card data from the earlier scan.
        findViewById(R.id.button_againscan).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SanHeScanCardBackActivity.this, CameraScanActivity.class);
                intent.putExtra("isTem", idcardInformationData.isTem());
                intent.putExtra("type", 2);
                intent.putExtra("projectList", (Serializable) projectList);
                intent.putExtra("idcardInformationData", idcardInformationData);
                intent.putExtra("isZhongZhuang", isZhongZhuang);
                String isAdmin = idcardInformationData.getIsAdmin();
//        1：特殊工种，0：普通工种，3：管理员
                String workerType = "1";
                if (isAdmin.equals("1")) {
                    workerType = "3";
                } else {
                    if (!idcardInformationData.isTem()) {
                        workerType = "0";
                    }
                }
                intent.putExtra("workerType",workerType);
                startActivityForResult(intent, SCAN_IDCARD_REQUEST);
            }
        });
        findViewById(R.id.button_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing happens on tap when the card data carries no id number.
                if(!TextUtils.isEmpty(idcardInformationData.getIdNumber())){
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
                        protected String doInBackground(Void... arg0) {
                            // Sends the values held in idcardInformationData from the last scan,
                            // not the text in the edit fields. Unlike the scan intent, workerType
                            // here is only "1" or "0", taken from isTem.
                            Map<String, Object> params = new HashMap<>();
                            params.put("name",idcardInformationData.getName());
                            params.put("idNumber",idcardInformationData.getIdNumber());
                            params.put("issuing",idcardInformationData.getRetreat());
                            params.put("expiryDay",idcardInformationData.getExpiryday());
                            params.put("address",idcardInformationData.getAddress());
                            params.put("workerType",idcardInformationData.isTem()?"1":"0");
                            return WebOkHttpApi.doPostJson("worker/idCard/modifyIdCardInfo/v1", params);
                        }

                        @Override
                        protected void onPostExecute(String rslt) {
                            super.onPostExecute(rslt);
                            mDialog.dismiss();
                            if (rslt == null) {
                                showToastMsgShort("网络异常，请检查网络");
                            } else {
                                try {
                                    final JSONObject jsonObject = new JSONObject(rslt);
                                    // entry is read before the code is checked, so a response
                                    // without it ends in the JSONException catch and shows
                                    // nothing.
                                    final int respCode = getRespCode(jsonObject);
                                    final JSONObject entryJson = jsonObject.getJSONObject("entry");
                                    if(respCode == 1){
                                        // Only a code of 1 moves on to the face photo screen; its
                                        // result comes back under
                                        // CameraForAddWorker.PHOTO_REQUEST_CODE.
                                        Intent intent = new Intent(SanHeScanCardBackActivity.this, ShowPhotoForAddWorkerActivity.class);
                                        intent.putExtra("isTem",idcardInformationData.isTem());
                                        intent.putExtra("isZhongZhuang",isZhongZhuang);
                                        startActivityForResult(intent,CameraForAddWorker.PHOTO_REQUEST_CODE);
                                    } else {
                                        String respMsg = entryJson.getString("respMsg");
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
        });

    }


    @Override
    protected void onResume() {
        // Runs on every resume, including each return from the camera and photo screens, so both
        // queries repeat each time the screen comes back to the front.
        super.onResume();
        //中装班长的话
        if (isZhongZhuang) {
            //查询工人证件信息
            new AsyncTask<Void, Void, String>() {
                private MyLoadingDialog mDialog;

                @Override
                protected void onPreExecute() {
                    super.onPreExecute();
                    mDialog = new MyLoadingDialog(mContext);
                    mDialog.setTitle("请稍等");
                    mDialog.setMessage("请求数据中");
                    mDialog.show();
                }

                @Override
                protected String doInBackground(Void... arg0) {
                    Map<String, Object> params = new HashMap<>();
                    // Uses the first project id, so this query expects projectList to hold at
                    // least one entry.
                    params.put("projectId", projectList.get(0));
                    params.put("certId", idcardInformationData.getIdNumber());
                    return WebOkHttpApi.doPostJson("worker/idCard/queryWorkerCertId/v1", params);
                }

                @Override
                protected void onPostExecute(String rslt) {
                    super.onPostExecute(rslt);
                    mDialog.dismiss();
                    if (rslt == null) {
                        showToastMsgShort("网络连接失败");
                    } else {
                        try {
                            JSONObject json = new JSONObject(rslt);
                            String respCode = json.getString("respCode");
                            JSONObject entryJson = json.getJSONObject("entry");
                            // certId is accepted only when respCode is the string "1" and entry
                            // holds a non-empty certId; anything else shows entry.respMsg.
                            if (respCode.equals("1") && entryJson.has("certId") && !entryJson.getString("certId").equals("")) {
                                workerId = json.getJSONObject("entry").getString("certId");

                            } else {
                                String respMsg = entryJson.getString("respMsg");
                                showToastMsgShort(respMsg);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();

                        }
                    }
                }
            }.execute();
            //查询承包单位信息
            new AsyncTask<Void, Void, String>() {
                private MyLoadingDialog mDialog;

                @Override
                protected void onPreExecute() {
                    super.onPreExecute();
                    mDialog = new MyLoadingDialog(mContext);
                    mDialog.setTitle("请稍等");
                    mDialog.setMessage("请求数据中");
                    mDialog.show();
                }

                @Override
                protected String doInBackground(Void... arg0) {
                    try {
                        // Passes null parameters to the GET. Each caught exception is printed and
                        // null is returned, which the UI reports with a network toast.
                        return WebUtil.doGet("subcontractor/myinfo/querySubcontractorV1", null);
                    } catch (NetworkErrorException e) {
                        e.printStackTrace();
                    } catch (ClientProtocolException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    return null;
                }

                @Override
                protected void onPostExecute(String rslt) {
                    super.onPostExecute(rslt);
                    mDialog.dismiss();
                    if (rslt == null) {
                        showToastMsgShort("网络异常，请检查网络");
                    } else {
                        try {
                            JSONObject jsonObject = new JSONObject(rslt);
                            int respCode = getRespCode(jsonObject);
                            JSONObject entryJson = jsonObject.getJSONObject("entry");
                            // Only a code of 1 updates the three subcontractor fields; other codes
                            // leave them as they were without a message.
                            if (respCode == 1) {
                                JSONObject subcontractorInfo = entryJson.getJSONObject("subcontractorInfo");
                                subcontractorName = JsonUtils.getJsonValue(subcontractorInfo, "contractName", "");
                                subcontractorIdNumber = JsonUtils.getJsonValue(subcontractorInfo, "idNumber", "");
                                subcontractorPhone = JsonUtils.getJsonValue(subcontractorInfo, "contractPhone", "");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }.execute();
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result 102 from any child is passed up and this screen finishes. There is no return, so
        // the checks below still run on the same result.
        if (resultCode == 102) {
            setResult(102);
            finish();
        }
        // A successful scan first removes the files named in the current data, which is the
        // previous scan, and then takes the new image path and card data from the result.
        if (resultCode == CameraScanActivity.RESULT_OK && requestCode == SCAN_IDCARD_REQUEST) {
            deleteFile();
            String imageUrl = data.getStringExtra("imageUrl");
            idcardBack.setImageBitmap(BitmapFactory.decodeFile(imageUrl));
            idcardInformationData = (IdcardInformationData) data.getSerializableExtra("idcardInformationData");
            // Refreshes the editable fields from the new scan, so earlier manual edits are
            // overwritten.
            mytv_retreat.setText(idcardInformationData.getRetreat());
            mytv_expiryday.setText(idcardInformationData.getExpiryday());
        }else if (requestCode == CameraForAddWorker.PHOTO_REQUEST_CODE){
            if (idcardInformationData.isTem()) {
                // For temporary workers only a successful photo moves on; any other result leaves
                // this screen open without action.
                if (resultCode == CameraForAddWorker.PHOTO_RESULT_OK_CODE) {
                    //拍照
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            String photo_path_key = data.getStringExtra("photo_path_key");
                            idcardInformationData.setImage(photo_path_key);
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Intent intent = new Intent(SanHeScanCardBackActivity.this, TemporaryPersonActivity.class);
                                    intent.putExtra("name",idcardInformationData.getName());
                                    intent.putExtra("idNumber",idcardInformationData.getIdNumber());
                                    intent.putExtra("showImage",idcardInformationData.getImage());
                                    intent.putExtra("projectId", getIntent().getStringExtra("projectId"));
                                    intent.putExtra("projectName", getIntent().getStringExtra("projectName"));
                                    startActivity(intent);
                                    setResult(102);
                                    finish();
                                }
                            });
                        }
                    }).start();
                }
            } else {

            // skip defaults to "1", meaning no photo. A successful photo sets it to "0" after
            // storing the path and passing the file to bitmapCompress with 1080 and 1920.
            String skip = "1";
            if (resultCode == CameraForAddWorker.PHOTO_RESULT_OK_CODE) {
                String photo_path_key = data.getStringExtra("photo_path_key");
                File image = new File(photo_path_key);
                idcardInformationData.setImage(photo_path_key);
                bitmapCompress(image, photo_path_key, 1080, 1920);
                skip = "0";
            }
            // The contract path ignores skip; upDataTackPhoto uses it to choose whether photo
            // bytes are sent.
            if (isZhongZhuang){//中装
                zhongZhuangNext();
            } else {
                upDataTackPhoto(skip);
            }
            } 
        }  else {
            finish();
        }
    }

    //上传人脸照片
    public String uploadImageToYun(String skip){
        Map<String, String> stringMap = new HashMap<>();
        Map<String, String> strings = new HashMap<>();
        stringMap.put("code", "10012");
        stringMap.put("idNumber", idcardInformationData.getIdNumber());
        stringMap.put("name", idcardInformationData.getName());
        strings.put("photo", skip);
        try {
            String s = WebUtil.doJsonPostWithImage(this, "common/attachment/subcontractor/uploadPhotoSingle/v2", stringMap, strings);
            JSONObject jsonObject = new JSONObject(s);
            JSONObject entry = jsonObject.getJSONObject("entry");
            String res = entry.getString("result");
            return res;
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "";
    }

    //中装流程：检查合同状态
    public void zhongZhuangNext(){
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
            protected String doInBackground(Void... arg0) {
                Map<String, Object> params = new HashMap<>();
                params.put("subcontractorId", User.getInstance().getSubcontractorid());
                // projectId is added only for a non-empty list, but the success handlers below
                // still read projectList.get(0).
                if (projectList != null && !projectList.isEmpty()) {
                    params.put("projectId", projectList.get(0));
                }
                params.put("idNumber", idcardInformationData.getIdNumber());
                params.put("contractType", "0");
                return WebOkHttpApi.doPostJson("electronicContract/zhongzhuang/insertContractCheck/v1", params);
            }

            @Override
            protected void onPostExecute(String rslt) {
                super.onPostExecute(rslt);
                mDialog.dismiss();
                if (rslt == null) {
                    showToastMsgShort("网络异常，请检查网络");
                } else {
                    try {
                        final JSONObject jsonObject = new JSONObject(rslt);
                        final int respCode = getRespCode(jsonObject);
                        JSONObject entryJson = jsonObject.getJSONObject("entry");
                        // Code 1 opens WorkerContractInfoActivity directly with request code 0x88.
                        if(respCode == 1){
                            Intent intent = new Intent(SanHeScanCardBackActivity.this, WorkerContractInfoActivity.class);
                            intent.putExtra("projectId", projectList.get(0));
                            intent.putExtra("projectName", projectName);
                            intent.putExtra("idNumber", idcardInformationData.getIdNumber());
                            intent.putExtra("workerName", idcardInformationData.getName());
                            startActivityForResult(intent, 0x88);
                        } else if (respCode == 22005) {
                            final String respMsg = entryJson.getString("respMsg");
                            showCustomAlertDialog(respMsg, "确定", (dialog, which) -> {
                                Intent intent = new Intent(SanHeScanCardBackActivity.this, WorkerContractInfoActivity.class);
                                intent.putExtra("projectId", projectList.get(0));
                                intent.putExtra("projectName", projectName);
                                intent.putExtra("idNumber", idcardInformationData.getIdNumber());
                                intent.putExtra("workerName", idcardInformationData.getName());
                                startActivityForResult(intent, 0x88);
                            }, "取消", (dialog, which) -> {
                            });
                        } else if (respCode == 22009) {
                            // contractId and contractStatus are read before the dialog so the
                            // cancel handler can use them later; both default to "".
                            final String contractIdFresh = JsonUtils.getJsonValue(entryJson, "contractId", "");
                            final String contractStatus = JsonUtils.getJsonValue(entryJson, "contractStatus", "");
                            final String respMsg = entryJson.getString("respMsg");
                            showCustomAlertDialog(respMsg, "确定", (dialog, which) -> {
                                Intent intent = new Intent(SanHeScanCardBackActivity.this, WorkerContractInfoActivity.class);
                                intent.putExtra("projectId", projectList.get(0));
                                intent.putExtra("projectName", projectName);
                                intent.putExtra("idNumber", idcardInformationData.getIdNumber());
                                intent.putExtra("workerName", idcardInformationData.getName());
                                startActivityForResult(intent, 0x88);
                            }, "取消", (dialog, which) -> {
                                // On cancel, statuses "0", "7", "8", "9", "2" and "10" all lead to
                                // signContract when an id is present, and an empty id shows a data
                                // error toast. Any other status closes the dialog with no further
                                // action.
                                if (contractStatus.equals("0") || contractStatus.equals("7") || contractStatus.equals("8") || contractStatus.equals("9")) {
                                    if (TextUtils.isEmpty(contractIdFresh)) {
                                        showToastMsgShort("数据异常");
                                    } else {
                                        signContract(contractIdFresh);
                                    }
                                } else if (contractStatus.equals("2") || contractStatus.equals("10")) {
                                    if (TextUtils.isEmpty(contractIdFresh)) {
                                        showToastMsgShort("数据异常");
                                    } else {
                                        signContract(contractIdFresh);
                                    }
                                }
                            });
                        } else if (respCode == 22007) {
                            final String contractIdWithFace = JsonUtils.getJsonValue(entryJson, "contractId", "");
                            if (TextUtils.isEmpty(contractIdWithFace)) {
                                showToastMsgShort("数据异常");
                            } else {
                                signContract(contractIdWithFace);
                            }
                        } else if (respCode == 22008) {
                            final String contractIdIdCard = JsonUtils.getJsonValue(entryJson, "contractId", "");
                            if (TextUtils.isEmpty(contractIdIdCard)) {
                                showToastMsgShort("数据异常");
                            } else {
                                signContract(contractIdIdCard);
                            }
                        } else {
                            // Every other code shows entry.respMsg as a toast.
                            String respMsg = entryJson.getString("respMsg");
                            showToastMsgShort(respMsg);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }.execute();
    }

    //获取合同签署页面并打开
    public void signContract(String contractIdNew) {//签署合同
        new AsyncTask<Void, Void, String>() {
            private MyLoadingDialog mDialog;

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                mDialog = new MyLoadingDialog(mContext);
                mDialog.setTitle("请稍等");
                mDialog.setMessage("正在提交合同信息");
                mDialog.show();
            }

            @Override
            protected String doInBackground(Void... arg0) {
                Map<String, Object> params = new HashMap<>();
                params.put("contractId", contractIdNew);
                return WebOkHttpApi.doPostJson("electronicContract/querySignPage/v1", params);
            }

            @Override
            protected void onPostExecute(String rslt) {
                super.onPostExecute(rslt);
                mDialog.dismiss();
                if (rslt == null) {
                    showToastMsgShort("网络连接失败");
                } else {
                    try {
                        JSONObject json = new JSONObject(rslt);
                        String respCode = json.getString("respCode");
                        JSONObject entryJson = json.getJSONObject("entry");
                        if (respCode.equals("1")) {
                            String redirectUrl = JsonUtils.getJsonValue(entryJson, "url", "");
                            // A success without a url returns quietly, after the loading dialog
                            // has already been dismissed.
                            if (TextUtils.isEmpty(redirectUrl)) {
                                return;
                            }
                            Intent intent = new Intent(SanHeScanCardBackActivity.this, H5Activity.class);
                            intent.putExtra("url",redirectUrl);
                            // view_file is false here, as opposed to a viewing-only mode of
                            // H5Activity.
                            intent.putExtra("view_file",false);
                            startActivity(intent);


                        } else {
                            String respMsg = entryJson.getString("respMsg");
                            showToastMsgShort(respMsg);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();

                    }
                }
            }
        }.execute();
    }

    /**
     * 提交身份证与人脸信息进行验证
     */
    public void upDataTackPhoto(final String skip) {
        idcardInformationData.setRetreat(mytv_retreat.getText().toString().trim());
        idcardInformationData.setExpiryday(mytv_expiryday.getText().toString().trim());
        if (TextUtils.isEmpty(idcardInformationData.getRetreat())) {
            showToastMsgShort("签发机关不能为空");
            return;
        }
        if (TextUtils.isEmpty(idcardInformationData.getExpiryday())) {
            showToastMsgShort("有效期不能为空");
            return;
        }
        new AsyncTask<Void, Void, String>() {
            private MyLoadingDialog mDialog;

            @Override
            protected void onPreExecute() {
                mDialog = new MyLoadingDialog(SanHeScanCardBackActivity.this);
                mDialog.setTitle("请稍等");
                mDialog.setMessage("提交数据");
                mDialog.show();
            }

            @Override
            protected String doInBackground(Void... arg0) {
                Map<String, Object> params = new HashMap<>();


                params.put("name",idcardInformationData.getName());
                params.put("idNumber",idcardInformationData.getIdNumber());
                params.put("addType","0");
                // The whole project list is sent as a list value, not only its first element.
                params.put("projectIdList",projectList);
                params.put("skip",skip);//"0":拍照操作，"1":跳过操作

                params.put("adminType",idcardInformationData.getIsAdmin());
                // When skipping, verifyPhotoByte is sent as an empty string; otherwise the photo
                // is compressed and sent as raw bytes.
                if(skip.equals("1")){
                    params.put("verifyPhotoByte","");
                }else {
                    //上传人脸

            File file = null;
            try {
                // Luban compresses the stored photo path and the first output file is used. If
                // this or the read below throws, the exception is printed and the request goes out
                // without a verifyPhotoByte entry.
                file = Luban.with(SanHeScanCardBackActivity.this).load(new File(idcardInformationData.getImage())).get().get(0);

                FileInputStream inputFile = null;
                byte[] buffer = null;
                try {
                    inputFile = new FileInputStream(file);
                    buffer = new byte[inputFile.available()];
                    inputFile.read(buffer, 0, buffer.length);
                    inputFile.close();
                    // Added only after the read finishes without an exception.
                    params.put("verifyPhotoByte", buffer);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    if (inputFile != null) {
                        try {
                            inputFile.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
            }

                }
                return WebOkHttpApi.doPostJson("worker/subcontractor/verifyWorker/v5", params);
            }

            @Override
            protected void onPostExecute(String rslt) {
                super.onPostExecute(rslt);
                mDialog.dismiss();
                if (rslt == null) {
                    showToastMsgShort("发送失败，请重试");
                } else {
                    try {
                        JSONObject json = new JSONObject(rslt);
                        int respCode = getRespCode(json);
                        JSONObject entryJson = json.getJSONObject("entry");
                        String respMsg = entryJson.getString("respMsg");

                        // These three values are stored before any branching because
                        // upDataAddWorker sends code and vaildResult and checks enterTempWorker
                        // later. Missing keys default to false, "0" and "03".
                        idcardInformationData.setEnterTempWorker(JsonUtils.getBooleanValue(entryJson,"enterTempWorker", false));
                        idcardInformationData.setCode(JsonUtils.getJsonValue(entryJson,"code", "0"));
                        idcardInformationData.setVaildResult(JsonUtils.getJsonValue(entryJson,"vaildResult", "03"));

                        // Codes 1 and 15003 continue to registration. For example, badCount "2"
                        // and refuseCount "0" open the warning dialog showing two bad records,
                        // while "0" and "0" register at once with firstRequest "1".
                        if (respCode == 1 || respCode == 15003) {
                            String workerId = JsonUtils.getJsonValue(entryJson,"workerId", null);
                            String badCount = JsonUtils.getJsonValue(entryJson,"badCount", "0");
                            String refuseCount = JsonUtils.getJsonValue(entryJson,"refuseCount", "0");
                            if (Integer.parseInt(badCount) > 0 || Integer.parseInt(refuseCount) > 0) {
                                showMsmDialog("该工人身份匹配成功", Integer.parseInt(badCount), workerId, Integer.parseInt(refuseCount), skip, respCode);
                            } else {
                                upDataAddWorker(skip, "1");
                            }
                        } else if (respCode == 108007 ) {
                            // For 108007 the three values are read but not used; confirming the
                            // dialog reports 102 and closes.
                            JsonUtils.getJsonValue(entryJson,"workerId", null);
                            JsonUtils.getJsonValue(entryJson,"badCount", "0");
                            JsonUtils.getJsonValue(entryJson,"refuseCount", "0");
                            showAlertDialogMessage("该工人人脸匹配失败", "确定", (dialog, which) -> {
                                setResult(102);
                                finish();
                            });
                        } else if (respCode == 108008 ) {
                            showAlertDialogMessage("查询不到该身份信息", "确定", (dialog, which) -> {
                                setResult(102);
                                finish();
                            });
                        } else if (respCode == 108006) {
                            // For 108006 the dialog cannot be cancelled, so its only button always
                            // goes on to registration.
                            AlertDialog.Builder builder = new AlertDialog.Builder(SanHeScanCardBackActivity.this);
                            builder.setTitle("提示");
                            builder.setMessage("网络不通畅，请耐心等候审核结果");
                            builder.setPositiveButton("知道了", (dialog, which) -> {
                                upDataAddWorker(skip, "1");
                            });
                            builder.setCancelable(false);
                            builder.create();
                            builder.show();
                        }  else if(respCode == 108009) {
                             String workerId = JsonUtils.getJsonValue(entryJson,"workerId", null);
                             String badCount = JsonUtils.getJsonValue(entryJson,"badCount", "0");
                             String refuseCount = JsonUtils.getJsonValue(entryJson,"refuseCount", "0");

                             if (Integer.parseInt(badCount) > 0 || Integer.parseInt(refuseCount) > 0) {
                                 showMsmDialog( "服务商接口停机维护，身份证验证功能暂时无法使用。在此期间添加的工人，将在接口恢复后统一认证", Integer.parseInt(badCount), workerId, Integer.parseInt(refuseCount), skip, respCode);
                             } else {
                                 showAlertDialogMessage("服务商接口停机维护，身份证验证功能暂时无法使用。在此期间添加的工人，将在接口恢复后统一认证", "知道了", (dialog, which) -> {
                                     upDataAddWorker(skip, "1");
                                 });
                             }
                        } else if (respCode == 1014) {
                            showAlertDialogMessage(respMsg, "确定", (dialog, which) -> {
                                setResult(102);
                                finish();
                            });
                        } else if (respCode == 1015) {
                            showAlertDialogMessage(respMsg, "确定", (dialog, which) -> {
                                setResult(102);
                                finish();
                            });
                        } else {
                            // Every other code shows entry.respMsg as a toast and leaves the user
                            // on this screen to retry.
                            showToastMsgShort(respMsg);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }.execute();
    }


    /**
     * 提交添加工人请求
     */
    public void upDataAddWorker(final String skip, final String firstRequest){
        new AsyncTask<Void, Void, String>() {
            private MyLoadingDialog mDialog;

            @Override
            protected void onPreExecute() {
                mDialog = new MyLoadingDialog(SanHeScanCardBackActivity.this);
                mDialog.setTitle("请稍等");
                mDialog.setMessage("提交数据");
                mDialog.show();
            }

            @Override
            protected String doInBackground(Void... arg0) {
                try {
                    Map<String, Object> params = new HashMap<>();
                    params.put("idNumber",idcardInformationData.getIdNumber());
                    params.put("name",idcardInformationData.getName());
                    // Only the exact value "男" maps to "1"; any other sex string is sent as "0".
                    params.put("sex",idcardInformationData.getSex().equals("男")?"1":"0");
                    params.put("minor",idcardInformationData.getMinZu());
                    params.put("birthday",idcardInformationData.getBirthday());
                    params.put("address",idcardInformationData.getAddress());
                    params.put("code",idcardInformationData.getCode());
                    params.put("vaildResult",idcardInformationData.getVaildResult());
                    //签发地点
                    params.put("retreat",idcardInformationData.getRetreat());
                    //有效期
                    params.put("expiryDay",idcardInformationData.getExpiryday());

                    params.put("firstRequest",firstRequest);
                    params.put("projectIdList",projectList);
                    params.put("isAdmin",idcardInformationData.getIsAdmin());
                    return WebOkHttpApi.doPostJson("worker/subcontractor/insertRegisterWorker/v14", params);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return null;
            }

            @Override
            protected void onPostExecute(String rslt) {
                super.onPostExecute(rslt);
                mDialog.dismiss();
                if (rslt == null) {
                    showToastMsgShort("发送失败，请重试");
                } else {
                    try {
                        JSONObject json = new JSONObject(rslt);
                        String respCode = json.getString("respCode");
                        JSONObject entryJson = json.getJSONObject("entry");
                        String  respMsg = entryJson.getString("respMsg");
                        if (respCode.equals("1")) {
                            // When verification flagged enterTempWorker, registration is followed
                            // by addWorker with the new workerId; otherwise the worker detail
                            // screen opens directly.
                            if (idcardInformationData.isEnterTempWorker()){
                                String workerId = JsonUtils.getJsonValue(entryJson,"workerId", null);
                                addWorker(skip, firstRequest, workerId);
                            } else {
                                showToastMsgShort("添加工人成功");
                                String workerId = JsonUtils.getJsonValue(entryJson,"workerId", null);
                                Intent intent = new Intent(mContext, AddWorkerWorkerInfoActivity.class);
                                intent.putExtra("workerId",workerId);
                                intent.putExtra("idNumber",idcardInformationData.getIdNumber());
                                intent.putExtra("workerName",idcardInformationData.getName());
                                intent.putExtra("isMine",true);
                                intent.putExtra("isAdd",true);
                                intent.putExtra("enterTempWorker",idcardInformationData.isEnterTempWorker());
                                intent.putExtra("projectList", (Serializable) projectList);
                                intent.putExtra("refresh",true);
                                intent.putExtra("isZhongZhuang",isZhongZhuang);
                                startActivity(intent);
                                // Result 102 tells the calling screen the flow has ended before
                                // this one closes.
                                setResult(102);
                                finish();
                            }


                        } else  if (respCode.equals("1014")){
                            showCustomAlertDialog(respMsg, "确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    upDataAddWorker(skip,"0");
                                }
                            }, "取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    setResult(102);
                                    finish();
                                }

                            });
                        }else {
                            showToastMsgShort(respMsg);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }.execute();
    }


    /**
     * 临时工上传每一项的内容
     */
    public void addWorker(final String skip, final String firstRequest , final String workerId){
        new AsyncTask<Void, Void, String>() {
            private MyLoadingDialog mDialog;

            @Override
            protected void onPreExecute() {
                mDialog = new MyLoadingDialog(SanHeScanCardBackActivity.this);
                mDialog.setTitle("请稍等");
                mDialog.setMessage("提交数据");
                mDialog.show();
            }

            @Override
            protected String doInBackground(Void... arg0) {
                try {
                    Map<String, Object> params = new HashMap<>();
                    params.put("idNumber",idcardInformationData.getIdNumber());
                    params.put("name",idcardInformationData.getName());
                    params.put("sex",idcardInformationData.getSex().equals("男")?"1":"0");
                    params.put("minor",idcardInformationData.getMinZu());
                    params.put("birthday",idcardInformationData.getBirthday());
                    params.put("address",idcardInformationData.getAddress());
                    params.put("code",idcardInformationData.getCode());
                    params.put("vaildResult",idcardInformationData.getVaildResult());
                    //签发地点
                    params.put("retreat",idcardInformationData.getRetreat());
                    //有效期
                    params.put("expiryDay",idcardInformationData.getExpiryday());

                    params.put("firstRequest",firstRequest);
                    params.put("projectIdList",projectList);
                    params.put("isAdmin",idcardInformationData.getIsAdmin());
                    // This path starts with a slash, unlike the other endpoints passed to
                    // doPostJson.
                    return WebOkHttpApi.doPostJson("/workerInterceptor/insertWorkerInterceptor/v1", params);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return null;
            }

            @Override
            protected void onPostExecute(String rslt) {
                super.onPostExecute(rslt);
                mDialog.dismiss();
                if (rslt == null) {
                    showToastMsgShort("发送失败，请重试");
                } else {
                    try {
                        JSONObject json = new JSONObject(rslt);
                        String respCode = json.getString("respCode");
                        JSONObject entryJson = json.getJSONObject("entry");
                        String  respMsg = entryJson.getString("respMsg");
                        if (respCode.equals("1")) {
                            showToastMsgShort("添加工人成功");
                            Intent intent = new Intent(mContext, AddWorkerWorkerInfoActivity.class);
                            intent.putExtra("workerId",workerId);
                            intent.putExtra("idNumber",idcardInformationData.getIdNumber());
                            intent.putExtra("workerName",idcardInformationData.getName());
                            intent.putExtra("isMine",true);
                            intent.putExtra("isAdd",true);
                            intent.putExtra("enterTempWorker",idcardInformationData.isEnterTempWorker());
                            intent.putExtra("projectList", (Serializable) projectList);
                            intent.putExtra("refresh",true);
                            intent.putExtra("isZhongZhuang",isZhongZhuang);
                            startActivity(intent);
                            setResult(102);
                            finish();
                        }else {
                            showToastMsgShort(respMsg);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }.execute();
    }






    //添加工人 二次提示
    public  void showMsmDialog(String message, final int badCount, final String workerId,
                               final int refuseCount, final String skip , final int respCode){
        View dialogView = LayoutInflater.from(this).inflate(R.layout.layout_dialog_scanid_addworker, null);
        TextView tv_message = (TextView) dialogView.findViewById(R.id.tv_message);
        TextView tv_badCount = (TextView) dialogView.findViewById(R.id.tv_badCount);
        TextView tv_refuseCount = (TextView) dialogView.findViewById(R.id.tv_refuseCount);
        tv_message.setText(message);
        //标记的问题
        if (badCount > 0 ){//有差评记录
            tv_badCount.setVisibility(View.VISIBLE);
            tv_badCount.setText("有" + badCount +"条差评记录");
            tv_badCount.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent=new Intent(SanHeScanCardBackActivity.this,RewardBadListActivity.class);
                    intent.putExtra("workerId",workerId);
                    intent.putExtra("needHintBottom",true);
                    startActivity(intent);
                }
            });
        }else{
            tv_badCount.setVisibility(View.GONE);
        }
        //拒绝名单问题
        if (refuseCount > 0 ){//被拒名单记录
            tv_refuseCount.setVisibility(View.VISIBLE);
            tv_refuseCount.setText("该工人被" + refuseCount + "家公司加入拒用名单");
            tv_refuseCount.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent=new Intent(SanHeScanCardBackActivity.this,CompanyRefuseListActivity.class);
                    intent.putExtra("idNumber", idcardInformationData.getIdNumber());
                    startActivity(intent);
                }
            });
        }else{
            tv_refuseCount.setVisibility(View.GONE);
        }

        // The second button reads "重扫" for every code except 1, where it reads "返回". Its result
        // follows the same split: 102 for code 1 and 360 for all others.
        String rightMsg = "重扫";
        if (respCode == 1) {
            rightMsg = "返回";
        }

        EditYesOrNoDialog.getDialog(this, dialogView, "坚持添加",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Continuing after the warning always registers with firstRequest "1".
                        upDataAddWorker(skip, "1");
                    }
                }, rightMsg, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (respCode == 1){
                            setResult(102);
                            finish();
                        }else {
                            setResult(360);
                            finish();
                        }

                    }
                }).show();
    }

    /**
     * 删除本地图片文件
     */
    private void deleteFile() {
        if (idcardInformationData == null) {
            return;
        }
        // The photo of a temporary worker is kept, because that path is passed to
        // TemporaryPersonActivity.
        if (!idcardInformationData.isTem()) {
            if (SDCardUtils.deleteFile(idcardInformationData.getImage())) {
                idcardInformationData.setImage("");
            }
        }
        if (SDCardUtils.deleteFile(idcardInformationData.getIdcardBack())) {
            idcardInformationData.setIdcardBack("");
        }
    }


    @Override
    public void onDestroy() {
        // Deletes the current data's files before the activity goes, including when it closes
        // after adding a worker.
        deleteFile();
        super.onDestroy();
    }


}
