/*
 * Records a worker's agreement to a statement: the user ticks a checkbox, takes a face photo with
 * CameraForAddWorker and draws a signature in SignFileActivity, whose file paths come back through
 * onActivityResult. On next step, fileLin is drawn into a bitmap and written to a file by
 * writeImage, then that file and the face photo are compressed with Luban and posted with
 * projectIdList, workerId and idNumber. A success reply finishes the screen. Unless the intent
 * sets canFinish, the title back button is hidden and key presses skip default handling. onDestroy
 * deletes the three image files.
 */
package com.miretor.gomeet.activity.myworker.senteinfo;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.miretor.gomeet.R;
import com.miretor.gomeet.activity.scanaddworker.CameraForAddWorker;
import com.miretor.gomeet.base.BaseActivity;
import com.miretor.gomeet.global.CodeContants;
import com.miretor.gomeet.utils.DrawCorner;
import com.miretor.gomeet.utils.ImageUtils;
import com.miretor.gomeet.utils.SDCardUtils;
import com.miretor.gomeet.utils.WebOkHttpApi;
import com.miretor.gomeet.view.MyLoadingDialog;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import top.zibin.luban.Luban;

/**
 * 反电信诈骗声明签字和上传文件
 */
public class SignAndUploadFileActivity extends BaseActivity {
    public CheckBox checkBox;
    public LinearLayout fileLin;
    public TextView nextStep;
    public ImageView faceImage;
    public ImageView signImage;
    /**
     * Read from the intent with default false; when false, initTitle hides the back button and
     * onKeyDown skips default key handling.
     */
    public boolean canFinish = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_and_upload_file);
        initData();
        initTitle();
        initView();
    }

    public TextView fileContent;

    public void initView() {
        fileContent = findViewById(R.id.fileContent);
        fileContent.setBackground(DrawCorner.drawCorner(20, Color.parseColor("#F6F6FC")));
        checkBox = findViewById(R.id.checkBox);
        fileLin = findViewById(R.id.fileLin);
        nextStep = findViewById(R.id.nextStep);
        nextStep.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The three checks run in order, and the first one that fails shows its message
                // and stops the submit.
                if (!checkBox.isChecked()) {
                    showToastMsgShort("请阅读并勾选反电信诈骗网络宣传提示语");
                    return;
                }
                if (TextUtils.isEmpty(facePhotoPath)) {
                    showToastMsgShort("请核实人脸");
                    return;
                }
                if (TextUtils.isEmpty(signPhotoPath)) {
                    showToastMsgShort("请签字");
                    return;
                }
                // Captures fileLin at its current laid-out size; createBitmap throws if either
                // size is zero.
                Bitmap bitmap = convertViewToBitmap(fileLin, fileLin.getWidth(), fileLin.getHeight());
                writeImage(bitmap);
                // writeImage sets filePath to null on failure, which this check catches before any
                // upload starts.
                if (TextUtils.isEmpty(filePath)) {
                    showToastMsgShort("保存失败");
                    return;
                }
                new AsyncTask<Void, Void, String>() {
                    private MyLoadingDialog mDialog;

                    @Override
                    protected void onPreExecute() {
                        super.onPreExecute();
                        mDialog = new MyLoadingDialog(mContext);
                        mDialog.setTitle("请稍等");
                        mDialog.setMessage("提交数据中");
                        mDialog.show();
                    }

                    @Override
                    protected String doInBackground(Void... voids) {
                        Map<String, Object> paramsMap = new HashMap<>();
                        paramsMap.put("projectIdList", projectIdList);
                        paramsMap.put("workerId", workerId);
                        paramsMap.put("idNumber", idNumber);
                        FileInputStream inputStream = null;
                        try {
                            //压缩
                            File myCaptureFile = Luban.with(SignAndUploadFileActivity.this)
                                    .load(new File(filePath)).get().get(0);
                            inputStream = new FileInputStream(myCaptureFile);
                            // available() serves as the file length, and one read call fills the
                            // whole array.
                            int length = inputStream.available();
                            byte[] photo = new byte[length];
                            inputStream.read(photo, 0, length);
                            inputStream.close();
                            // "photo" carries the rendered statement image built from fileLin.
                            paramsMap.put("photo", photo);

                            File myCaptureFile1 = Luban.with(SignAndUploadFileActivity.this)
                                    .load(new File(facePhotoPath)).get().get(0);
                            inputStream = new FileInputStream(myCaptureFile1);
                            length = inputStream.available();
                            byte[] signaturePhoto = new byte[length];
                            inputStream.read(signaturePhoto, 0, length);
                            inputStream.close();
                            // "signaturePhoto" carries the face photo from facePhotoPath;
                            // signPhotoPath is not uploaded as its own field.
                            paramsMap.put("signaturePhoto", signaturePhoto);
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                            // Either read failure returns null, which onPostExecute shows as a
                            // network error.
                            return null;
                        } catch (IOException e) {
                            e.printStackTrace();
                            return null;
                        } finally {
                            // Closes the stream again if an exception left it open; closing an
                            // already closed FileInputStream has no effect.
                            try {
                                if (inputStream != null) {
                                    inputStream.close();
                                }
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                        // Runs only when both photos were added. An empty or null reply is shown
                        // as a network error.
                        return WebOkHttpApi.doPostJson("agreement/antiFraud/agreeAntiFraud/v1", paramsMap);
                    }

                    @Override
                    protected void onPostExecute(String s) {
                        super.onPostExecute(s);
                        mDialog.dismiss();
                        if (TextUtils.isEmpty(s)) {
                            showToastMsgShort("网络异常，请检查网络");
                        } else {
                            try {
                                JSONObject jsonObject = new JSONObject(s);
                                int respCode = getRespCode(jsonObject);
                                JSONObject entry = jsonObject.getJSONObject("entry");
                                if (respCode == 1) {
                                    showToastMsgShort("操作成功");
                                    // Finishing runs onDestroy, which deletes the rendered, face
                                    // and signature files.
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
        faceImage = findViewById(R.id.faceImage);
        faceImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SignAndUploadFileActivity.this, CameraForAddWorker.class);
                intent.putExtra("titleBack", true);
                // The request code comes from CameraForAddWorker, and onActivityResult also checks
                // its PHOTO_RESULT_OK_CODE.
                startActivityForResult(intent, CameraForAddWorker.PHOTO_REQUEST_CODE);
            }
        });
        signImage = findViewById(R.id.signImage);
        signImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SignAndUploadFileActivity.this, SignFileActivity.class);
                // 102 serves as both the request code and the expected result code for the
                // signature.
                startActivityForResult(intent, 102);
            }
        });
    }

    @Override
    public void onDestroy() {
        SDCardUtils.deleteFile(filePath);
        SDCardUtils.deleteFile(facePhotoPath);
        SDCardUtils.deleteFile(signPhotoPath);
        super.onDestroy();
    }

    /**
     * 将给定的view 转成一张图片
     */
    public static Bitmap convertViewToBitmap(View v, int width, int height) {
        // ARGB_8888 takes 4 bytes per pixel, so a 1000 by 2000 view needs 8,000,000 bytes.
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        //利用bitmap生成画布
        Canvas canvas = new Canvas(bitmap);
        //把view中的内容绘制在画布上
        v.draw(canvas);
        return bitmap;
    }

    public String filePath;

    /**
     * 将生成的bitmap保存到sdcard
     */
    public void writeImage(Bitmap bitmap) {
        try {
            // Each call makes a new path in the image directory and keeps only the latest one in
            // filePath.
            filePath = SDCardUtils.getNewFilePath(CodeContants.IMAGE_PATH_DIR, "sign", "jpg");
            File file = new File(filePath);
            //创建文件流指向该文件
            BufferedOutputStream bufferedOutputStream = new BufferedOutputStream(new FileOutputStream(file));
            //把位图输出到指定的文件中
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, bufferedOutputStream);
            bufferedOutputStream.flush();
            bufferedOutputStream.close();
            // Frees the pixel memory; the bitmap must not be drawn after this.
            bitmap.recycle();
        } catch (Exception e) {
            e.printStackTrace();
            // On any failure the partial file is removed and filePath set to null so the caller
            // can detect it.
            SDCardUtils.deleteFile(filePath);
            filePath = null;
        }
    }

    public List<String> projectIdList;
    public String workerId;
    public String idNumber;
    public String facePhotoPath;
    public String signPhotoPath;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The old face file is deleted before the new path is stored, so a retake replaces it
        // instead of piling up files.
        if (requestCode == CameraForAddWorker.PHOTO_REQUEST_CODE && resultCode == CameraForAddWorker.PHOTO_RESULT_OK_CODE) {
            SDCardUtils.deleteFile(facePhotoPath);
            facePhotoPath = data.getStringExtra("photo_path_key");
            ImageUtils.setPicIntoView(facePhotoPath, faceImage);
        }

        // Same replace-and-delete rule for the signature image returned under "signPhotoPath".
        if (requestCode == 102 && resultCode == 102) {
            SDCardUtils.deleteFile(signPhotoPath);
            signPhotoPath = data.getStringExtra("signPhotoPath");
            ImageUtils.setPicIntoView(signPhotoPath, signImage);
        }
    }

    /**
     * 初始化数据
     */
    public void initData() {
        workerId = getIntent().getStringExtra("workerId");
        idNumber = getIntent().getStringExtra("idNumber");
        canFinish = getIntent().getBooleanExtra("canFinish",false);
        // Reads the ArrayList that DistributionTeamProjectListActivity passed as Serializable
        // under "projectIdList".
        projectIdList = getIntent().getStringArrayListExtra("projectIdList");
    }

    public void initTitle() {
        TextView titleTextView = findViewById(R.id.center_view);
        titleTextView.setText("反电信诈骗");
        if(!canFinish){
            // Hidden and detached together so the invisible button does nothing when tapped.
            findViewById(R.id.left_view).setVisibility(View.INVISIBLE);
            findViewById(R.id.left_view).setOnClickListener(null);
        }
        // The right title button is hidden whatever canFinish holds.
        findViewById(R.id.right_view).setVisibility(View.INVISIBLE);

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if(!canFinish){
            // Returning false without calling super skips default handling for every key, the back
            // key included.
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }
}
