/*
 * Face verification that only captures a photo and returns it to the caller. onDetectOver puts the
 * photo path in the "imagePath" extra, sets IMAGE_RESULT_OK and finishes. The back view set up in
 * init and contextFinish both finish with IMAGE_RESULT_CANCLE and an empty intent. The local file
 * is neither uploaded nor deleted here.
 */
package com.miretor.gomeet.impl.silentlivenessimpl;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.miretor.gomeet.R;
import com.miretor.gomeet.activity.slient.SilentLivenessActivity;

/**
 * 静默模式人脸检测接入实现
 */
public class SilentLiveSignBillPhotoImpl implements ISilentLiveNessImpl {

    /**
     * Must be an Activity; every working method casts it to set a result or finish.
     */
    private Context context;
    private int livenessType = 0;

    public SilentLiveSignBillPhotoImpl(Context activity, int livenessType) {
        this.context = activity;
        this.livenessType = livenessType;
    }

    @Override
    public void init() {
        TextView tvTitle = (TextView)((Activity)context).findViewById(R.id.tv_title);
        tvTitle.setText("人脸验证");
        ((Activity)context).findViewById(R.id.left_view).setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                ((Activity)context).setResult(SilentLivenessActivity.IMAGE_RESULT_CANCLE,intent);
                ((Activity)context).finish();
            }
        });
    }

    @Override
    public void onDetectOver(String photoImageUrl) {
        Intent intent = new Intent();
        intent.putExtra("imagePath",photoImageUrl);
        ((Activity)context).setResult(SilentLivenessActivity.IMAGE_RESULT_OK,intent);
        ((Activity)context).finish();
    }

    @Override
    public void contextFinish() {
        Intent intent = new Intent();
        ((Activity)context).setResult(SilentLivenessActivity.IMAGE_RESULT_CANCLE,intent);
        ((Activity)context).finish();
    }

    @Override
    public void contextDestroy() {

    }

    @Override
    public void contextResume() {

    }

    @Override
    public void handlerStartActivityForResult(int requestCode, int resultCode, Intent data) {

    }
}
