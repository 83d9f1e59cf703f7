/*
 * Dispatches taps on the special-settings rows to their setup screens. Every branch first checks
 * User.getInstance().getLogin(). When logged in, it starts the target screen. When not, it opens
 * GuideNewActivity and finishes this screen. Four rows share EntryTrainActivity and tell it apart
 * only by the "title" and "type" extras; the attendance-photo-type row opens
 * EquipmentSettingActivity with no extras.
 */
package com.miretor.gomeet.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.miretor.gomeet.R;
import com.miretor.gomeet.activity.GuideNewActivity;
import com.miretor.gomeet.activity.mine.OpenFaceDetectorLiveActivity;
import com.miretor.gomeet.base.BaseActivity;
import com.miretor.gomeet.domain.User;
import com.umeng.analytics.MobclickAgent;

/**
 * Handles clicks itself through View.OnClickListener; onClick acts only on the six row ids it
 * switches on, and any other id falls to the no-op default.
 */
public class SpecialSettingActivity extends BaseActivity implements View.OnClickListener  {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_special_setting);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.rl_facedetector_open:   //人脸防伪功能开启
                // Only this row and the next two log a MobclickAgent event before navigating, with
                // the event id and label passed as fixed strings.
                if(User.getInstance().getLogin()){
                    MobclickAgent.onEvent(this, "OpenFaceDetectorLive", "人脸防伪功能开启");
                    startActivity(new Intent(this, OpenFaceDetectorLiveActivity.class));
                }else{
                    startActivity(new Intent(this, GuideNewActivity.class));
                    // finish() runs only on the logged-out path; when logged in, this screen stays
                    // on the back stack under the screen it opened.
                    finish();
                }
                break;
            case R.id.rl_enterTrain_open:   //入场培训开启
                if(User.getInstance().getLogin()){
                    MobclickAgent.onEvent(this, "EntryTrain", "入场培训开启");
                    Intent intent = new Intent(this, EntryTrainActivity.class);
                    intent.putExtra("title", "入场培训开启");
                    // EntryTrainActivity receives type as a string, not an int: this row sends
                    // "2", the age row "11", the photo-crop row "20" and the safety-education row
                    // "28".
                    intent.putExtra("type", "2");
                    startActivity(intent);
                }else{
                    startActivity(new Intent(this, GuideNewActivity.class));
                    finish();
                }
                break;
            case R.id.worker_entry_age:   //工人入场年龄设置
                if(User.getInstance().getLogin()){
                    MobclickAgent.onEvent(this, "EntryAge", "工人入场年龄设置");
                    Intent intent = new Intent(this, EntryTrainActivity.class);
                    intent.putExtra("title", "工人入场年龄设置");
                    intent.putExtra("type", "11");
                    startActivity(intent);
                }else{
                    startActivity(new Intent(this, GuideNewActivity.class));
                    finish();
                }
                break;
            case R.id.attendance_picture_deal:    //考勤图片处理
                if (User.getInstance().getLogin()) {
                    Intent intent = new Intent(this, EntryTrainActivity.class);
                    intent.putExtra("title", "考勤图片裁剪");
                    intent.putExtra("type", "20");
                    startActivity(intent);

                } else {
                    startActivity(new Intent(this, GuideNewActivity.class));
                    finish();
                }
                break;
            case R.id.rl_attendPhotoType_update:
                if (User.getInstance().getLogin()) {
                    startActivity(new Intent(this, EquipmentSettingActivity.class));
                } else {
                    startActivity(new Intent(this, GuideNewActivity.class));
                    finish();
                }
                break;
            case R.id.worker_entry_safety:   // 入场三级安全教育设置
                if(User.getInstance().getLogin()){
                    Intent intent = new Intent(this, EntryTrainActivity.class);
                    intent.putExtra("title", "入场三级安全教育");
                    intent.putExtra("type", "28");
                    startActivity(intent);
                }else{
                    startActivity(new Intent(this, GuideNewActivity.class));
                    finish();
                }
                break;
            default:
                break;
        }
    }
}
