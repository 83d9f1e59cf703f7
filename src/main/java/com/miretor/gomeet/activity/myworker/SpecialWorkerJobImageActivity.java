/*
 * Shows and replaces the photo of a worker's special-job certificate. initData reads the ids,
 * canEdit, jobType and the photo map from the intent, and loads the map's url entry into the image
 * view with Glide. When canEdit is true, the submit button makes a new file path, stores it in
 * photoImageUrl and launches the camera with request code 0. The path is saved and restored across
 * recreation. A successful camera result uploads the image bytes with the ids and job type to the
 * modify endpoint and finishes on respCode 1.
 */
package com.miretor.gomeet.activity.myworker;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.miretor.gomeet.R;
import com.miretor.gomeet.base.BaseActivity;
import com.miretor.gomeet.global.CodeContants;
import com.miretor.gomeet.utils.ImageUtils;
import com.miretor.gomeet.utils.SDCardUtils;
import com.miretor.gomeet.utils.TackPhotoUtils;
import com.miretor.gomeet.utils.WebOkHttpApi;
import com.miretor.gomeet.view.MyLoadingDialog;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 特种作业证件照片提交
 */
public class SpecialWorkerJobImageActivity extends BaseActivity {

    /**
     * Holds only the server URL of the current photo for display; the upload uses photoImageUrl
     * instead.
     */
    private String photoPath = "";
    private ImageView iv_photo;
    private TextView tv_submit;
    /**
     * Must outlive recreation of the activity while the camera is open, which is why it is written
     * in onSaveInstanceState and read back in onCreate.
     */
    private String photoImageUrl;//相机存储位置路径（拍照返回）

    public String workerId = "";
    public String projectId = "";
    public boolean canEdit = false;
    public String jobType = "";
    public Map<String, String> jobTypePhoto;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restored before the layout is set, so the path is ready if the recreated activity then
        // receives the camera result.
        if (savedInstanceState != null) {
            photoImageUrl = savedInstanceState.getString("photoImageUrl");
        }
        setContentView(R.layout.activity_special_worker_job_image_activity);
        initView();
        // initView has to run first, because initData loads the image into iv_photo, which
        // initView looks up.
        initData();
    }

    /**
     * 初始化View
     */
    public void initView() {
        iv_photo = (ImageView) findViewById(R.id.iv_photo);
        tv_submit = (TextView) findViewById(R.id.tv_submit);

        findViewById(R.id.btn_return).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        tv_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without permission the camera is never started, so photoImageUrl stays unset and
                // nothing can be uploaded.
                if (canEdit) {
                    takePhotoStorySDCard();
                } else {
                    showToastMsgShort("没有修改权限");
                }
            }
        });
    }

    public void initData() {
        workerId = getIntent().getStringExtra("workerId");
        workerId = TextUtils.isEmpty(workerId) ? "" : workerId;
        projectId = getIntent().getStringExtra("projectId");
        projectId = TextUtils.isEmpty(projectId) ? "" : projectId;
        canEdit = getIntent().getBooleanExtra("canEdit", false);
        // Unlike the ids, not turned into an empty string, so it is null when the extra is
        // missing.
        jobType = getIntent().getStringExtra("jobType");
        jobTypePhoto = (Map<String, String>) getIntent().getSerializableExtra("jobTypePhoto");
        // A null map becomes an empty one, so the url lookup below finds nothing and the image
        // view keeps its layout image.
        jobTypePhoto = jobTypePhoto == null ? new HashMap<String, String>() : jobTypePhoto;
        if (!TextUtils.isEmpty(jobTypePhoto.get("url"))) {
            photoPath = jobTypePhoto.get("url");
            // Appending an empty string only makes the argument a String; the URL itself is
            // unchanged.
            Glide.with(this).load(photoPath + "").into(iv_photo);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Pairs with the restore in onCreate; the key must match there.
        outState.putString("photoImageUrl", photoImageUrl);
    }

    /**
     * 拍照获取照片
     */
    public void takePhotoStorySDCard() {
        // A new path is made for every shot, so each capture writes its own jpg in the image
        // directory.
        photoImageUrl = SDCardUtils.getNewFilePath(CodeContants.IMAGE_PATH_DIR, "", "jpg");
        // The request code 0 passed here is the one onActivityResult checks before uploading.
        TackPhotoUtils.takePhotoStorySDCard(this, photoImageUrl, 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled capture or any other request code skips the upload and leaves the screen as
        // it is.
        super.onActivityResult(requestCode, resultCode, data);
        // 点击 从拍照取值
        if (requestCode == 0 && resultCode == RESULT_OK) {
            // The new thread only posts a runnable back to the UI thread, where the AsyncTask is
            // created and executed; the upload itself runs in doInBackground.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            new AsyncTask<Void, Void, String>() {
                                private MyLoadingDialog mDialog;

                                @Override
                                protected void onPreExecute() {
                                    super.onPreExecute();
                                    mDialog = new MyLoadingDialog(SpecialWorkerJobImageActivity.this);
                                    mDialog.setTitle("请稍等");
                                    mDialog.setMessage("提交数据");
                                    mDialog.show();
                                }

                                @Override
                                protected String doInBackground(Void... params) {
                                    Map<String, Object> requestBody = new HashMap<>();
                                    requestBody.put("workerId", workerId);
                                    requestBody.put("projectId", projectId);
                                    requestBody.put("jobType", jobType);
                                    // The image file is read in doInBackground, off the UI thread.
                                    // photoImageUrl is set in takePhotoStorySDCard and restored after recreation.
                                    requestBody.put("jobPhoto", ImageUtils.getImageBytes(SpecialWorkerJobImageActivity.this, photoImageUrl));
                                    // Same endpoint as the validity screen, but this body carries
                                    // jobPhoto instead of the start and end dates.
                                    return WebOkHttpApi.doPostJson("worker/subcontractor/modifyWorkerProjectJob/v1", requestBody);
                                }

                                @Override
                                protected void onPostExecute(String result) {
                                    super.onPostExecute(result);
                                    // Closed before the result is examined, so it also closes when
                                    // parsing fails.
                                    mDialog.dismiss();
                                    if (result == null) {
                                        showToastMsgShort("网络异常，请检查网络");
                                    } else {
                                        try {
                                            JSONObject resultJson = new JSONObject(result);
                                            int respCode = getRespCode(resultJson);
                                            // The failure message is read directly from entry, as
                                            // on the validity screen.
                                            JSONObject resultObj = resultJson.getJSONObject("entry");
                                            if (respCode == 1) {
                                                showToastMsgShort("修改成功");
                                                // Finishing returns to the caller; the certificate
                                                // screen reloads on resume and gets the new photo
                                                // URL.
                                                finish();
                                            } else {
                                                showToastMsgShort(resultObj.getString("respMsg"));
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
            }).start();
        }
    }

}
