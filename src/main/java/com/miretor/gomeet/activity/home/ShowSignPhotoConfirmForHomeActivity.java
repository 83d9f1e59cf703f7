/*
 * Starts a face capture as soon as it opens, shows the captured image, and on confirm returns that
 * image path to its caller. The capture is launched with request code 3, and onActivityResult
 * handles only that code. The liveness flag comes from the launching intent and is passed on to
 * each capture. A cancelled capture closes this screen only when no image has been captured yet.
 */
package com.miretor.gomeet.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.miretor.gomeet.R;
import com.miretor.gomeet.activity.slient.SilentLivenessActivity;
import com.miretor.gomeet.base.BaseActivity;
import com.miretor.gomeet.global.CodeContants;
import com.miretor.gomeet.utils.ImageUtils;
import com.miretor.gomeet.utils.LivenessIntentUtils;

/**
 * 扫描人脸后显示头像，确认后返回图片路径
 */

public class ShowSignPhotoConfirmForHomeActivity extends BaseActivity {

    private ImageView ivPhoto;

    //是否需要活体检测，true为需要活体检测，反之则不需要；默认不需要
    private boolean isNeedLivess = false;

    //抓拍图片URL
    private String tackPhotoUrl = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_show_sign_photo_confirm);
        buildTitleBar();
        initView();
        // Must run after initView, because the flag it forwards is read from the intent there.
        startScanFace();
    }

    /**
     * 开始人脸识别
     */
    private void startScanFace() {
        Intent in = new Intent();
        in.putExtra("from_where_activity", CodeContants.INTENT_SIGN_BILL);
        in.putExtra("isNeedLivess", isNeedLivess);
        // Request code 3 here is the code onActivityResult checks for both the success and the
        // cancel result.
        LivenessIntentUtils.getNeedLivessIntent(mContext, isNeedLivess, in, 3, false);
    }

    private void buildTitleBar() {
        TextView tv = (TextView) findViewById(R.id.center_view);
        tv.setText("头像显示");
        findViewById(R.id.right_view).setVisibility(View.INVISIBLE);
    }

    private void initView() {
        isNeedLivess = getIntent().getBooleanExtra("isNeedLivess", false);
        ivPhoto = (ImageView) findViewById(R.id.iv_photo);
    }

    public void myclick(View view) {
        int id = view.getId();
        switch (id) {
            case R.id.button_againscan:
                //重新扫描
                startScanFace();
                // A rescan replaces tackPhotoUrl only if the new capture succeeds; a cancel keeps
                // the earlier image.
                break;
            case R.id.button_submit:
                //返回抓拍图片路径
                if(!TextUtils.isEmpty(tackPhotoUrl)){
                    // Reached only when a capture has produced a non-empty path; it returns the
                    // path under "imagePath" with the capture screen's OK code.
                    Intent intent = new Intent();
                    intent.putExtra("imagePath",tackPhotoUrl);
                    setResult(SilentLivenessActivity.IMAGE_RESULT_OK,intent);
                    finish();
                }else{
                    showToastMsgShort("请重新扫描人脸");
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // On success the path from the capture result becomes the current image, and it is shown
        // at once.
        if (requestCode == 3 && resultCode == SilentLivenessActivity.IMAGE_RESULT_OK) {
            String path = data.getStringExtra("imagePath");
            tackPhotoUrl = path;
            //显示图片
            ImageUtils.setViewImage(this, tackPhotoUrl, ivPhoto);
        } else if (requestCode == 3 && resultCode == SilentLivenessActivity.IMAGE_RESULT_CANCLE) {
            // A cancel closes this screen only if nothing was captured yet, so a cancelled rescan
            // keeps the previous photo.
            if(TextUtils.isEmpty(tackPhotoUrl)){
                finish();
            }
        } else {
            // Any other result, including other request codes, shows the failure toast.
            showToastMsgShort("拍照失败");
        }
    }
}
