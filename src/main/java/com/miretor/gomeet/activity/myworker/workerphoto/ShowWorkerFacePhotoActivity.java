/*
 * Shows a worker's verification photo and, when opened with a project id, a second check photo
 * returned by a verify-init request; either photo can be opened full screen, or a new check photo
 * can be captured. Intent extras are read once in onCreate into fields that every later request
 * and click reuses. loadData runs on each onResume and starts one or two AsyncTasks whose
 * onPostExecute callbacks fill the shared data and checkPhotoUrl fields and refresh the image
 * views. When there is no check photo, a click opens a capture screen; its result is shrunk on the
 * main thread and uploaded by upDataTackPhoto, and a successful upload calls loadData again.
 */
package com.miretor.gomeet.activity.myworker.workerphoto;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.miretor.gomeet.R;
import com.miretor.gomeet.activity.scanaddworker.CameraForAddWorker;
import com.miretor.gomeet.activity.scanaddworker.ShowPhotoForAddWorkerActivity;
import com.miretor.gomeet.base.BaseActivity;
import com.miretor.gomeet.baseCamera.FileUtils;
import com.miretor.gomeet.utils.AppResReadUtils;
import com.miretor.gomeet.utils.JsonUtils;
import com.miretor.gomeet.utils.SDCardUtils;
import com.miretor.gomeet.utils.WebOkHttpApi;
import com.miretor.gomeet.view.CustomDialog;
import com.miretor.gomeet.view.MyLoadingDialog;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import top.zibin.luban.Luban;

public class ShowWorkerFacePhotoActivity extends BaseActivity {
    /**
     * iv_avalidate shows the verification photo from the photo query. checkPhoto shows the bound
     * check image, or a placeholder that starts a capture. setViewClickable disables both while a
     * request is running.
     */
    private ImageView iv_avalidate,checkPhoto;
    private String workerId = "";
    private String IdNumber = "";
    private String tackPhotoUrl = "";
    /**
     * Set only from hikInfo.bindImg in the verify-init response. When it is null or empty, a
     * checkPhoto click starts a capture instead of opening the viewer.
     */
    public String checkPhotoUrl ;
    private boolean isMine = false;
    private String workerName,addPhotosList = "";
    /**
     * Stays null until the photo query succeeds, which keeps the iv_avalidate click inert before
     * the first load completes.
     */
    private Data data;
    /**
     * Null or empty means there is no project context: the submit button and the check area are
     * hidden, and only the photo query runs.
     */
    public String projectId;
    public LinearLayout checkArea;
    /**
     * Passed unchanged to the ID card screen and not read anywhere else here.
     */
    private String isAdmin;
    private ImageView informationPic;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_workerface_photo_show);
        // initData must run before buildTitleBar, because the visibility of the title bar button
        // depends on projectId.
        initData();
        buildTitleBar();
        initView();
        setListener();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the first load comes from here after onCreate. Returning from
        // the viewer, the ID card screen or the capture screen also refreshes both photos.
        loadData();
    }

    private void buildTitleBar() {
        ((TextView) findViewById(R.id.tv_title)).setText("身份照片");
        TextView view = (TextView) findViewById(R.id.tv_submit);
        view.setText("身份证照片");
        // Hidden without a project id, which matches the tv_submit branch in myclick doing nothing
        // in that case.
        view.setVisibility(TextUtils.isEmpty(projectId)?View.GONE:View.VISIBLE);
    }

    private void initView() {
        informationPic = findViewById(R.id.informationPic);
        checkArea = findViewById(R.id.checkArea);
        iv_avalidate = findViewById(R.id.iv_avalidate);
        checkPhoto = findViewById(R.id.checkPhoto);
    }

    private void initData() {
        Intent intent = getIntent();
        this.workerId = intent.getStringExtra("workerId");
        this.IdNumber = intent.getStringExtra("IdNumber");
        this.isMine = intent.getBooleanExtra("isMine", false);
        this.workerName = intent.getStringExtra("workerName");
        this.projectId = intent.getStringExtra("projectId");
        this.isAdmin = intent.getStringExtra("isAdmin");
    }
    private void setListener(){
        // Shows a fixed help image in a cancelable dialog; tapping the image dismisses the dialog.
        informationPic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               final Dialog dialog = new CustomDialog(ShowWorkerFacePhotoActivity.this);
                ImageView img = new ImageView(ShowWorkerFacePhotoActivity.this);
                img.setImageResource(R.drawable.pic_information);
                img.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
              dialog.setContentView(img);
              dialog.setCancelable(true);
              dialog.show();
            }
        });
    }

    /**
     * Dispatches clicks by view id. The viewer intent is built up front and shared by the two
     * branches that open ShowFacePhotoActivity.
     */
    public void myclick(View v) {
        Intent intent = new Intent(this, ShowFacePhotoActivity.class);
        switch (v.getId()) {
            case R.id.btn_return:
                finish();
                break;
            case R.id.iv_avalidate:
                // Once the photo query has loaded, the viewer opens when there is a project
                // context or a photo to show.
                if(data != null && (!TextUtils.isEmpty(projectId)||!TextUtils.isEmpty(data.getPhotoPath()))){
                    intent.putExtra("photoPath", data.photoPath);
                    intent.putExtra("isMine", isMine);
                    intent.putExtra("idNumber",IdNumber);
                    intent.putExtra("workerName",workerName);
                    intent.putExtra("projectId",projectId);
                    startActivity(intent);
                }
                break;
            case R.id.tv_submit:
                if(!TextUtils.isEmpty(projectId)){
                    Intent intentJump = new Intent(this, ShowOrEditIdCardPhotoActivity.class);
                    intentJump.putExtra("workerId", workerId);
                    intentJump.putExtra("isMine", isMine);
                    intentJump.putExtra("projectId",projectId);
                    intentJump.putExtra("isAdmin",isAdmin);
                    startActivity(intentJump);
                }
                break;
            // For example, when checkPhotoUrl is empty the click starts
            // ShowPhotoForAddWorkerActivity with PHOTO_REQUEST_CODE, and onActivityResult picks up
            // the captured file path.
            case R.id.checkPhoto:
                if(!TextUtils.isEmpty(checkPhotoUrl)){
                    intent.putExtra("photoPath", checkPhotoUrl);
                    // The check photo opens with isMine false, unlike the verification photo,
                    // which forwards the caller's flag.
                    intent.putExtra("isMine", false);
                    startActivity(intent);
                } else {
                    Intent checkIntent = new Intent(this,ShowPhotoForAddWorkerActivity.class);
                    startActivityForResult(checkIntent,CameraForAddWorker.PHOTO_REQUEST_CODE);
                }
                break;
        }
    }

    private void loadData() {
        // Without a project id the check area is hidden and only the photo query below runs. With
        // one, both tasks run side by side and each shows its own loading dialog.
        if(TextUtils.isEmpty(projectId)){
            checkArea.setVisibility(View.GONE);
        }else {
            new AsyncTask<Void,Void,String>(){

                private MyLoadingDialog mDialog;

                @Override
                protected void onPreExecute() {
                    super.onPreExecute();
                    mDialog = new MyLoadingDialog(ShowWorkerFacePhotoActivity.this);
                    mDialog.setTitle("请稍等");
                    mDialog.setMessage("刷新中");
                    mDialog.show();
                }

                @Override
                protected String doInBackground(Void... voids) {
                    Map<String, Object> mapParam = new HashMap<>();
                    mapParam.put("projectId", projectId);
                    mapParam.put("workerId", workerId);
                    return WebOkHttpApi.doPostJson("verify/hik/workerHikVisionVerifyInit/v1", mapParam);
                }

                @Override
                protected void onPostExecute(String s) {
                    super.onPostExecute(s);
                    setViewClickable(true);
                    mDialog.dismiss();
                    // A null or empty response counts as a server failure. Malformed JSON or a
                    // missing entry object throws JSONException and shows the generic error toast.
                    if (s != null && !"".equals(s)) {
                        try {
                            JSONObject mJson = new JSONObject(s);
                            int respCode = getRespCode(mJson);
                            JSONObject mObject = mJson.getJSONObject("entry");
                            if(respCode == 1){
                                JSONObject jsonObject;
                                String value = JsonUtils.getJsonValue(mObject,"result","0");
                                // The check area appears only when entry.result equals "1"; any
                                // other value hides it and skips reading hikInfo.
                                checkArea.setVisibility(value.equals("1")?View.VISIBLE:View.GONE);
                                if(value.equals("1")){
                                    if((jsonObject = JsonUtils.getJSONObject(mObject,"hikInfo"))!=null){
                                        checkPhotoUrl = JsonUtils.getJsonValue(jsonObject,"bindImg","");
                                        if(!TextUtils.isEmpty(checkPhotoUrl)){
                                            // Loads the bound image into checkPhoto and falls back
                                            // to the add icon if loading fails.
                                            Glide.with(ShowWorkerFacePhotoActivity.this).load("" +checkPhotoUrl).error(R.drawable.icon_id_add).into(checkPhoto);
                                        }
                                    }
                                }
                                // Shows the add icon whenever no check photo URL is known,
                                // including when hikInfo or bindImg is absent.
                                if(TextUtils.isEmpty(checkPhotoUrl)){
                                    checkPhoto.setImageResource(R.drawable.icon_id_add);
                                }
                            }else{
                                showToastMsgShort(mObject.getString("respMsg"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            showToastMsgShort("出现异常");
                        }
                    } else {
                        showToastMsgShort("访问服务器失败");
                    }
                }
            }.execute();
        }
        // Runs whether or not projectId is set; without a project the projectId parameter is sent
        // with whatever value the intent supplied.
        new AsyncTask<Void, Void, String>() {
            private MyLoadingDialog mDialog;

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                mDialog = new MyLoadingDialog(ShowWorkerFacePhotoActivity.this);
                mDialog.setTitle("请稍等");
                mDialog.setMessage("刷新中");
                mDialog.show();
                // Disables both images until onPostExecute turns them back on, so a tap cannot
                // open the viewer or the capture screen mid-load.
                setViewClickable(false);
            }

            @Override
            protected String doInBackground(Void... voids) {
                Map<String, Object> mapParam = new HashMap<>();
                mapParam.put("workerId", workerId);
                mapParam.put("projectId", projectId);
                return WebOkHttpApi.doPostJson("workerProject/all/queryWorkerProjectPhoto/v1", mapParam);
            }

            @Override
            protected void onPostExecute(String s) {
                super.onPostExecute(s);
                setViewClickable(true);
                mDialog.dismiss();
                if (s != null && !"".equals(s)) {
                    try {
                        JSONObject mJson = new JSONObject(s);
                        int respCode = getRespCode(mJson);
                        JSONObject mObject = mJson.getJSONObject("entry");
                        if(respCode == 1){
                            JSONObject jsonObject;
                            // A new Data is created on every successful response, even when result
                            // is absent; data then becomes non-null with null fields, and
                            // showImage falls back to the not-validated icon.
                            data = new Data();
                            if((jsonObject = JsonUtils.getJSONObject(mObject,"result"))!=null){
                              data.setWorkerId(JsonUtils.getJsonValue(jsonObject,"workerId",null));
                              // Passes "" as the fallback, so a missing verifyPhoto leads
                              // showImage to the placeholder drawable.
                              data.setPhotoPath(JsonUtils.getJsonValue(jsonObject,"verifyPhoto",""));
                              data.setProjectId(JsonUtils.getJsonValue(jsonObject,"projectId",null));
                            }
                            showImage();
                        }else{
                            showToastMsgShort(mObject.getString("respMsg"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        showToastMsgShort("出现异常");
                    }
                } else {
                    showToastMsgShort("访问服务器失败");
                }
            }
        }.execute();
    }

    /**
     * Toggles both photo views together; the help image and the title buttons stay clickable.
     */
    private void setViewClickable(boolean b) {
        iv_avalidate.setClickable(b);
        checkPhoto.setClickable(b);
    }

    /**
     * Uploads the capture as the multipart file field verifyPhoto together with workerId. filePath
     * must point to an existing local file, which is deleted after a successful response.
     */
    private void upDataTackPhoto(final String filePath) {
        new AsyncTask<Void, Void, String>() {
            private MyLoadingDialog mDialog;

            @Override
            protected void onPreExecute() {
                mDialog = new MyLoadingDialog(ShowWorkerFacePhotoActivity.this);
                mDialog.setTitle("请稍等");
                mDialog.setMessage("提交数据");
                mDialog.show();
                setViewClickable(false);
            }

            @Override
            protected String doInBackground(Void... voids) {
                Map<String, String> uploadData = new HashMap<>();
                uploadData.put("workerId", workerId);
                Map<String, String> uploadFiles = new HashMap<>();
                uploadFiles.put("verifyPhoto", filePath);
                String request = WebOkHttpApi.doPostJsonWithFile(ShowWorkerFacePhotoActivity.this, "verify/hik/workerHikVisionVerify/v1", uploadData, uploadFiles);
                return request;
            }

            @Override
            protected void onPostExecute(String s) {
                super.onPostExecute(s);
                mDialog.dismiss();
                setViewClickable(true);
                // Only a null response counts as a send failure here; an empty string reaches the
                // JSON parser and ends in the catch block.
                if (s == null) {
                    showToastMsgShort("发送失败，请重试");
                } else {
                    try {
                        JSONObject json = new JSONObject(s);
                        int respCode = getRespCode(json);
                        JSONObject mObject = json.getJSONObject("entry");
                        // respMsg is read before respCode is checked, so a response without it
                        // lands in the catch even when respCode is 1, skipping the success toast
                        // and the reload.
                        String respMsg = mObject.getString("respMsg");
                        if (respCode == 1) {
                            showToastMsgShort("添加成功");
                            // Deleting the uploaded file and then reloading makes the new bindImg
                            // appear in checkPhoto.
                            SDCardUtils.deleteFile(filePath);
                            loadData();
                        } else {
                            showToastMsgShort(respMsg);
                        }
                    } catch (JSONException e) {
                        // Parsing failures are only logged; no toast appears and the views stay as
                        // they were.
                        e.printStackTrace();
                    }
                }
            }
        }.execute();
    }

    /**
     * Called only after data has been assigned in the photo query callback, so data is non-null
     * here.
     */
    private void showImage() {
        if (TextUtils.isEmpty(data.getPhotoPath())) {
            AppResReadUtils.setImageviewDrawable(this, iv_avalidate, R.drawable.icon_id_notavalidate_image);
        } else {
            Glide.with(ShowWorkerFacePhotoActivity.this).load("" + data.getPhotoPath()).into(iv_avalidate);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == CameraForAddWorker.PHOTO_REQUEST_CODE) {
            if (resultCode == CameraForAddWorker.PHOTO_RESULT_OK_CODE) {
                String photoPath = data.getStringExtra("photo_path_key");
                try {
                    bitmapCompress(new File(photoPath),photoPath,1280,1280);
                    // Keep compressing until the file is at most 1 MB or stops shrinking
                    File file = new File(photoPath);
                    // Example: a 3,145,728-byte file is 3.0 MB, so checkFileSize returns false and
                    // Luban runs. A 0.9 MB output ends the loop. If Luban returns a file no
                    // smaller than its input, the loop stops and that larger file is uploaded
                    // anyway.
                    while (!checkFileSize(file.length(),1,"M")){
                        // Luban runs synchronously here on the main thread; get() returns the list
                        // of compressed files, and the first entry is taken.
                        File next = Luban.with(ShowWorkerFacePhotoActivity.this).load(file.getPath()).get().get(0);
                        if (next.length() >= file.length()) {
                            break;
                        }
                        file = next;
                    }
                    upDataTackPhoto(file.getPath());
                } catch (IOException e1) {
                    // An IOException from the compression steps shows an error toast and skips the
                    // upload.
                    showToastMsgShort("图片片处理错误");
                    e1.printStackTrace();
                }
            }
        }
    }

    /**
     * Overwrites file with a full-quality JPEG of bitmap, deleting any existing file first; an
     * IOException is only logged.
     */
    public void saveBitmapFile(Bitmap bitmap, File file) {
        if (file.exists()) {
            FileUtils.delteFiles(file);
        }
        try {
            BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(file));
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
            bos.flush();
            bos.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    // Returns true if len does not exceed size in the given unit (B, K, M or G)
    public static boolean checkFileSize(Long len,int size, String unit) {
        // Example: len 1,572,864 with unit "M" gives 1.5, which exceeds size 1, so the result is
        // false. The unit is compared after toUpperCase, so "m" also works. An unrecognized unit
        // leaves fileSize at 0 and returns true.
        double fileSize = 0;
        if ("B".equals(unit.toUpperCase())) {
            fileSize = (double) len;
        } else if ("K".equals(unit.toUpperCase())) {
            fileSize = (double) len / 1024;
        } else if ("M".equals(unit.toUpperCase())) {
            fileSize = (double) len / (1024 * 1024);
        } else if ("G".equals(unit.toUpperCase())) {
            // 1024*1024*1024 is 1,073,741,824, which still fits in an int, so the divisor does not
            // overflow.
            fileSize = (double) len / (1024 * 1024 * 1024);
        }
        // A value equal to size counts as within the limit.
        if (fileSize > size) {
            return false;
        }else {
            return true;
        }
    }

    /**
     * Holds the fields parsed from the photo query result. photoPath drives both the iv_avalidate
     * image and the path sent to the viewer.
     */
    class Data {
        private String workerId,photoPath,projectId;

        public String getProjectId() {
            return projectId;
        }

        public void setProjectId(String projectId) {
            this.projectId = projectId;
        }

        public String getWorkerId() {
            return workerId;
        }

        public void setWorkerId(String workerId) {
            this.workerId = workerId;
        }

        public String getPhotoPath() {
            return photoPath;
        }

        public void setPhotoPath(String photoPath) {
            this.photoPath = photoPath;
        }
    }
}
