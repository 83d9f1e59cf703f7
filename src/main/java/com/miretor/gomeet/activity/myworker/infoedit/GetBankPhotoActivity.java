/*
 * Shows, takes, or deletes the bank-card collection photo and returns its address to the caller
 * with result code 4. When the Intent supplies a photoUrl, the photo is loaded and the right title
 * button becomes a delete button. Otherwise the camera opens at once with request code 1. After
 * the user confirms a new picture, it is uploaded on a separate thread. The server's returned
 * address then becomes photoUrl and is returned. Back, cancel and delete each return a photoUrl
 * through setResult(4, ...) and then finish.
 */
package com.miretor.gomeet.activity.myworker.infoedit;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.miretor.gomeet.R;
import com.miretor.gomeet.base.BaseActivity;
import com.miretor.gomeet.global.CodeContants;
import com.miretor.gomeet.utils.SDCardUtils;
import com.miretor.gomeet.utils.TackPhotoUtils;
import com.miretor.gomeet.utils.WebUtil;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 取卡照片页
 */
public class GetBankPhotoActivity extends BaseActivity {


    ImageView imageView;
    /**
     * Holds the address given by the caller. It is replaced by the uploaded address and is sent
     * back on back or cancel. It can be null if the extra is missing.
     */
    public String photoUrl = "";//原始照片地址
    /**
     * Holds the local file path chosen just before the camera starts. onActivityResult and the
     * upload both read it.
     */
    public String tackPhotoUrl;//拍照返回照片地址

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_get_bank_photo);


        imageView = (ImageView) findViewById(R.id.getBankCardPhoto);
        photoUrl = getIntent().getStringExtra("photoUrl");
        //返回
        findViewById(R.id.left_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back returns the current photoUrl unchanged, so the caller keeps its photo.
                Intent intent = new Intent();
                intent.putExtra("photoUrl", photoUrl);
                GetBankPhotoActivity.this.setResult(4, intent);
                finish();
            }
        });

        // A null or empty address counts as having no photo and takes the camera branch.
        if (null != photoUrl && !photoUrl.equals("")) {
            Glide.with(this).load(photoUrl + "").into(imageView);
            TextView deleteBtn = (TextView) findViewById(R.id.right_view);
            deleteBtn.setText("删除");
            deleteBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showCustomAlertDialog("确定删除取卡照片？", "确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Intent intent = new Intent();
                            // Deleting returns an empty address. The caller treats this as having
                            // no photo.
                            intent.putExtra("photoUrl", "");
                            GetBankPhotoActivity.this.setResult(4, intent);
                            finish();
                        }
                    }, "取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    });
                }
            });

        } else {
            takePhotoStorySDCard(1, "bank");//直接唤起camera
        }
    }


    /**
     * 唤起camera
     */
    public void takePhotoStorySDCard(int requestCode, String fileNamePrefix) {
        // The assignment inside the argument stores the new file path in tackPhotoUrl before the
        // camera starts, so the result handler knows which file to show.
        TackPhotoUtils.takePhotoStorySDCard(this, tackPhotoUrl = SDCardUtils.getNewFilePath(CodeContants.IMAGE_PATH_DIR, fileNamePrefix, "jpg"), requestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful camera result for request 1 continues. If the camera is cancelled,
        // this activity stays open with no photo.
        if (requestCode != 1 || resultCode != RESULT_OK) {
            return;
        }
        Glide.with(this).load(tackPhotoUrl).into(imageView);
        showCustomAlertDialog("确定使用此照片？", "确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                //上传服务器
                new Thread(new Runnable() {
                    public void run() {
                        uploadImageToYun(tackPhotoUrl);
                    }
                }).start();
            }
        }, "取消", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Refusing the new picture returns the original address, and the new file is not
                // uploaded.
                Intent intent = new Intent();
                intent.putExtra("photoUrl", photoUrl);
                GetBankPhotoActivity.this.setResult(4, intent);
                finish();
            }
        });
    }

    /**
     * 图片地址上传服务器
     */
    public void uploadImageToYun(final String photoPath) {
        Map<String, String> files = new HashMap<>();
        Map<String, String> params = new HashMap<>();
        // The upload sends a fixed "code" parameter of 10013 with the file under the "photo" part
        // name.
        params.put("code", "10013");
        files.put("photo", photoPath);
        String result = null;
        JSONObject object = null;


        try {
            result = WebUtil.doJsonPostWithImage(this, "common/attachment/subcontractor/uploadPhotoSingle/v2", params, files);
            object = new JSONObject(result);
            // The new remote address is read from entry.result and replaces photoUrl before it is
            // returned.
            photoUrl = object.getJSONObject("entry").getString("result");
            Intent intent = new Intent();
            intent.putExtra("photoUrl", photoUrl);
            GetBankPhotoActivity.this.setResult(4, intent);
            finish();

        } catch (IOException e) {
            // After an IOException or JSONException, the stack trace is only printed. No result is
            // set and the activity stays open.
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
