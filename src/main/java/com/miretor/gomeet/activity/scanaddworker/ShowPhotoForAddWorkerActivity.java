/*
 * Hosts the worker photo step: it opens the camera screen as soon as it is created, then shows the
 * returned photo and waits for the user to retake, cancel or submit. Submitting hands the photo
 * path back to the caller with PHOTO_RESULT_OK_CODE; cancelling here or in the camera returns
 * PHOTO_RESULT_CANCLE_CODE. The current path survives recreation through the saved state.
 */
package com.miretor.gomeet.activity.scanaddworker;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.miretor.gomeet.R;
import com.miretor.gomeet.base.BaseActivity;
import com.miretor.gomeet.utils.ImageUtils;
import com.miretor.gomeet.utils.SDCardUtils;

import java.io.File;

public class ShowPhotoForAddWorkerActivity extends BaseActivity {
    private TextView tv_again, tv_submit, tv_cancle;
    private ImageView iv_photo;
    /**
     * Empty until a photo returns; submit refuses an empty path.
     */
    private String photoPath = "";
    private boolean titleBack = false;
    public boolean isZhongZhuang = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_show_photo_for_add_worker);
        // initView reads titleBack and isZhongZhuang from the intent, so it must run before the
        // camera intent below copies them.
        initView();
        if (savedInstanceState != null) {
            photoPath = savedInstanceState.getString("photoPath", "");
            if (!TextUtils.isEmpty(photoPath))
                ImageUtils.setPicIntoView(photoPath, iv_photo);
            // A recreated activity restores its photo and returns early, so the camera is not
            // opened a second time.
            return;
        }
        Intent in = new Intent(this, CameraForAddWorker.class);
        in.putExtra("titleBack", titleBack);
        in.putExtra("isTem",getIntent().getBooleanExtra("isTem", false));
        in.putExtra("isZhongZhuang", isZhongZhuang);
        startActivityForResult(in, CameraForAddWorker.PHOTO_REQUEST_CODE);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("photoPath", photoPath);
    }

    private void initView() {
        tv_again = (TextView) findViewById(R.id.tv_again);
        tv_submit = (TextView) findViewById(R.id.tv_submit);
        tv_cancle = (TextView) findViewById(R.id.tv_cancle);
        iv_photo = (ImageView) findViewById(R.id.iv_photo);
        titleBack = getIntent().getBooleanExtra("titleBack", false);
        isZhongZhuang = getIntent().getBooleanExtra("isZhongZhuang", false);
        if (titleBack)
            tv_cancle.setText("返回");
        // With isZhongZhuang the cancel option is hidden and not clickable.
        if (isZhongZhuang) {
            tv_cancle.setVisibility(View.INVISIBLE);
            tv_cancle.setClickable(false);
        }
    }

    /**
     * Dispatches clicks by view id; retake reopens the camera with the same flags as the first
     * launch.
     */
    public void myClick(View v) {
        switch (v.getId()) {
            case R.id.tv_again:
                Intent in = new Intent(this, CameraForAddWorker.class);
                in.putExtra("titleBack", titleBack);
                in.putExtra("isTem",getIntent().getBooleanExtra("isTem", false));
                in.putExtra("isZhongZhuang", isZhongZhuang);
                startActivityForResult(in, CameraForAddWorker.PHOTO_REQUEST_CODE);
                break;
            case R.id.tv_cancle:
                setResult(CameraForAddWorker.PHOTO_RESULT_CANCLE_CODE, new Intent());
                finish();
                break;
            case R.id.tv_submit:
                if (!TextUtils.isEmpty(photoPath)) {
                    Intent intent = new Intent();
                    intent.putExtra("photo_path_key", photoPath);
                    setResult(CameraForAddWorker.PHOTO_RESULT_OK_CODE, intent);
                    finish();
                } else {
                    showToastMsgShort("文件异常");
                }
                break;
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == CameraForAddWorker.PHOTO_REQUEST_CODE && resultCode == CameraForAddWorker.PHOTO_RESULT_OK_CODE) {
            String path = data.getStringExtra("photo_path_key");
            // The previous photo file is deleted before the path is replaced, so retakes do not
            // leave old files behind; on the first photo the path is still empty.
            SDCardUtils.deleteFile(photoPath);
            photoPath = path;
            // bitmapCompress is given the same path as both source and target before the image is
            // shown.
            bitmapCompress(new File(photoPath), photoPath, 608, 1080);
            ImageUtils.setPicIntoView(photoPath, iv_photo);
        }
        if (requestCode == CameraForAddWorker.PHOTO_REQUEST_CODE && resultCode == CameraForAddWorker.PHOTO_RESULT_CANCLE_CODE) {
            setResult(CameraForAddWorker.PHOTO_RESULT_CANCLE_CODE, new Intent());
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed and does nothing, so the screen closes only through its buttons
        // or a camera cancel.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return false;
    }
}
