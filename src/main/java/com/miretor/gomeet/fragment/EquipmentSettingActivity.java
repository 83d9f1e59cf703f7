/*
 * Settings menu with three rows: attendance photo type, and two EntryTrainActivity launches for
 * type "14" and type "15" with matching titles. Each tap first checks User login. A logged-out
 * user is sent to GuideNewActivity and this screen finishes, so going back does not return here.
 */
package com.miretor.gomeet.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.miretor.gomeet.R;
import com.miretor.gomeet.activity.GuideNewActivity;
import com.miretor.gomeet.activity.mine.UpdateAttendPhotoTypeActivity;
import com.miretor.gomeet.base.BaseActivity;
import com.miretor.gomeet.domain.User;
import com.miretor.gomeet.utils.AppUtils;

public class EquipmentSettingActivity extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_equipment_setting);

        // When AppUtils.isGongCehngzhiKong is true, the photo-type row is hidden; its listener is
        // still set, but a gone view receives no taps.
        if (AppUtils.isGongCehngzhiKong(this)){//工程直控隐藏该功能
            findViewById(R.id.rl_attendPhotoType_update).setVisibility(View.GONE);
        }
        findViewById(R.id.rl_attendPhotoType_update).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Login is checked at tap time, not in onCreate, so a session lost while this
                // screen is open is caught on the next tap.
                if (User.getInstance().getLogin()) {
                    startActivity(new Intent(EquipmentSettingActivity.this, UpdateAttendPhotoTypeActivity.class));
                } else {
                    startActivity(new Intent(EquipmentSettingActivity.this, GuideNewActivity.class));
                    finish();
                }

            }
        });

        findViewById(R.id.rl_allocworkers_open).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (User.getInstance().getLogin()) {
                    Intent intent = new Intent(EquipmentSettingActivity.this, EntryTrainActivity.class);
                    intent.putExtra("title", "口罩检测开启");
                    // Type "14" is neither "11" nor "26", so EntryTrainAdapter shows switches for
                    // these projects, and each flip posts type "14".
                    intent.putExtra("type", "14");
                    startActivity(intent);
                } else {
                    startActivity(new Intent(EquipmentSettingActivity.this, GuideNewActivity.class));
                    finish();
                }
            }
        });

        findViewById(R.id.rl_enterTrain_open).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (User.getInstance().getLogin()) {
                    Intent intent = new Intent(EquipmentSettingActivity.this, EntryTrainActivity.class);
                    intent.putExtra("title", "体温异常不开闸开启");
                    // Same flow with type "15"; the title becomes the list page's heading.
                    intent.putExtra("type", "15");
                    startActivity(intent);
                } else {
                    startActivity(new Intent(EquipmentSettingActivity.this, GuideNewActivity.class));
                    finish();
                }
            }
        });
    }
}
