/*
 * Shows a worker's face-verification photo passed in through the intent and, for the user's own
 * record, lets them take a new one and resubmit it. initData copies the intent extras into fields
 * that both upload methods later read, so it must run before any upload. Tapping submit opens
 * ShowPhotoForAddWorkerActivity for a result. A matching result in onActivityResult resizes the
 * new photo and passes it to upDataTackPhoto. That method compresses the photo, reads its bytes,
 * posts them as JSON with the worker's ID number, name and project, and on success deletes the
 * local file and closes the screen.
 */
package com.miretor.gomeet.activity.myworker.workerphoto;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.miretor.gomeet.R;
import com.miretor.gomeet.activity.scanaddworker.CameraForAddWorker;
import com.miretor.gomeet.activity.scanaddworker.ShowPhotoForAddWorkerActivity;
import com.miretor.gomeet.base.BaseActivity;
import com.miretor.gomeet.utils.AppResReadUtils;
import com.miretor.gomeet.utils.SDCardUtils;
import com.miretor.gomeet.utils.WebOkHttpApi;
import com.miretor.gomeet.utils.WebUtil;
import com.miretor.gomeet.view.MyLoadingDialog;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import top.zibin.luban.Luban;

public class ShowFacePhotoActivity extends BaseActivity{

    private ImageView iv_photo;//脸部识别照片
    private String photoPath = "";
    /**
     * When true the re-verify button is shown; it defaults to hidden if the extra is absent.
     */
    private boolean isMine = false;
    private TextView tv_submit;
    private String workerName;
    private String idNumber;
    /**
     * Sent with the re-verification request; if it is empty, the submit click does nothing.
     */
    public String projectId;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_show_face_photo);
        initView();
        initData();
    }
    /**
     * 初始化控件
     */
    private void initView(){
        iv_photo = (ImageView) findViewById(R.id.iv_photo);
        tv_submit = (TextView) findViewById(R.id.tv_submit);
    }

    /**
     * 更新数据
     */
    private void initData() {
        // Any extra that was not supplied leaves its field null.
        photoPath = getIntent().getStringExtra("photoPath");
        isMine = getIntent().getBooleanExtra("isMine",false);
        workerName = getIntent().getStringExtra("workerName");
        idNumber = getIntent().getStringExtra("idNumber");
        projectId = getIntent().getStringExtra("projectId");
        tv_submit.setText("重新验证");
        tv_submit.setTextColor(AppResReadUtils.getXmlColor(mContext,R.color.text_color_orange));
        tv_submit.setVisibility(TextUtils.isEmpty(projectId)?View.INVISIBLE:View.VISIBLE);
        tv_submit.setVisibility(isMine ? View.VISIBLE:View.INVISIBLE);
        Glide.with(this).load("" + photoPath).into(iv_photo);
    }

    /**
     * 点击事件
     * */
    public void myclick(View view) {
        switch (view.getId()) {
            case R.id.btn_return:
                finish();
                break;
            case R.id.tv_submit:
                // Re-verification only starts when a project id came in, because the request needs
                // one.
                if(!TextUtils.isEmpty(projectId)) {
                    //重新识别
                    Intent intent = new Intent(this, ShowPhotoForAddWorkerActivity.class);
                    // The new photo comes back in onActivityResult under this same request code.
                    startActivityForResult(intent, CameraForAddWorker.PHOTO_REQUEST_CODE);
                }
                break;
        }

    }

    /**
     * 人脸识别照片
     */
    private void upDataTackPhoto( final String tackPhotoUrl) {
        // onPreExecute and onPostExecute run on the UI thread and show, then dismiss, the dialog
        // around the background compression and network call.
        new AsyncTask<Void, Void, String>() {
            private MyLoadingDialog mDialog;
            @Override
            protected void onPreExecute() {
                mDialog = new MyLoadingDialog(mContext);
                mDialog.setTitle("请稍等");
                mDialog.setMessage("请稍等");
                mDialog.show();
            }
            @Override
            protected String doInBackground(Void... params) {
                String url = "verify/subcontractor/revalidationWorker/v3";
                Map<String, Object> dataMap = new HashMap<>();
                File file = null;
                dataMap.put("idNumber", idNumber);
                dataMap.put("name", workerName);
                dataMap.put("projectId", projectId);
                try {
                    // Luban's synchronous get() returns the compressed files, and the first one is
                    // used. An IOException here skips to the outer catch, so the request is still
                    // sent without a photo.
                    file = Luban.with(ShowFacePhotoActivity.this).load(new File(tackPhotoUrl)).get().get(0);
                    // 压缩失败时不附带照片
                    FileInputStream fis = null;
                    try {
                        fis = new FileInputStream(file);
                        // The buffer is sized from available() and filled by a single read call.
                        int count = fis.available();
                        byte[] dataList = new byte[count];
                        fis.read(dataList, 0, count);
                        fis.close();
                        // The photo bytes are added only if the read finished without an
                        // exception.
                        dataMap.put("verifyPhotoByte", dataList);
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    } finally {
                        try {
                            if (fis != null) {
                                fis.close();
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }

                // The post is sent whether or not the photo was attached. A null result is treated
                // as a send failure in onPostExecute.
                return WebOkHttpApi.doPostJson(url, dataMap);
            }

            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);
                mDialog.dismiss();
                if (result == null) {
                    showToastMsgShort("发送失败，请重试");
                } else {
                    try {
                        JSONObject rootObject = new JSONObject(result);
                        // A code of 1 is the success branch; any other code shows the server's
                        // message.
                        int resultCode = getRespCode(rootObject);
                        // respMsg is read before the code is checked. If entry or respMsg is
                        // missing, the JSONException is only printed, and neither a toast nor
                        // finish happens.
                        JSONObject rootObject2 = rootObject.getJSONObject("entry");
                        String resptext = rootObject2.getString("respMsg");
                        if(resultCode == 1){
                            MobclickAgent.onEvent(ShowFacePhotoActivity.this, "iv_avalidate","身份证验证照片");
                            showToastMsgShort("修改成功");
                            // Once the server accepts the new photo, the local copy is removed and
                            // the screen closes.
                            SDCardUtils.deleteFile(tackPhotoUrl);
                            finish();
                        }else{
                            showToastMsgShort(resptext);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }.execute();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both the request code and the result code must match; cancelled or other results are
        // ignored.
        if (requestCode == CameraForAddWorker.PHOTO_REQUEST_CODE && resultCode == CameraForAddWorker.PHOTO_RESULT_OK_CODE) {
            String photoPath = data.getStringExtra("photo_path_key");
            File file = new File(photoPath);
            // The new photo is resized toward 608 by 1080 pixels in place, and the same path is
            // then uploaded.
            int picWidth = 608;
            int picHight = 1080;
            bitmapCompress(file, photoPath, picWidth, picHight);
            upDataTackPhoto(photoPath);
        }
    }

    /**
     * Sends a multipart request with the text fields code, idNumber and name and the file under
     * "photo". It returns entry.result from the response, or "" if an IOException or JSONException
     * occurs.
     */
    public String uploadImageToYun(String filePath){
        Map<String, String> dataMap = new HashMap<>();
        Map<String, String> imageMap = new HashMap<>();
        dataMap.put("code", "10012");
        imageMap.put("photo", filePath);
        dataMap.put("idNumber", idNumber);
        dataMap.put("name", workerName);
        try {
            String resultJson = WebUtil.doJsonPostWithImage(this, "common/attachment/subcontractor/uploadPhotoSingle/v2", dataMap, imageMap);
            JSONObject rootObject = new JSONObject(resultJson);
            JSONObject rootObject2 = rootObject.getJSONObject("entry");
            String imagejson = rootObject2.getString("result");
            return imagejson;
        }catch (IOException e){
            e.printStackTrace();
        }catch (JSONException e){
            e.printStackTrace();
        }
        return "";
    }
}
