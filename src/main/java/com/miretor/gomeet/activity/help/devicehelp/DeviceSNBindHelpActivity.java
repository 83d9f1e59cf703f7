/*
 * Static help page that sets a title and hands three drawables to ImageUtils.setViewImage, one for
 * each image view found in the layout. It has no click handling, so the images are display-only.
 */
package com.miretor.gomeet.activity.help.devicehelp;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.miretor.gomeet.R;
import com.miretor.gomeet.base.BaseActivity;
import com.miretor.gomeet.utils.ImageUtils;

/**
 * SN码绑定帮助界面
 */

public class DeviceSNBindHelpActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_devicesnbind_help);
        buildTitleBar();
        // These lookups must come after setContentView, because before it findViewById finds no
        // views and returns null.
        ImageView iv_image1 = (ImageView) findViewById(R.id.iv_image1);
        ImageView iv_image2 = (ImageView) findViewById(R.id.iv_image2);
        ImageView iv_image3 = (ImageView) findViewById(R.id.iv_image3);
        ImageUtils.setViewImage(this, R.drawable.icon_device_desk, iv_image1);
        ImageUtils.setViewImage(this, R.drawable.icon_device_splashshow, iv_image2);
        ImageUtils.setViewImage(this, R.drawable.icon_device_snshow, iv_image3);
    }

    /**
     * 构建headerview
     */
    private void buildTitleBar() {
        ((TextView) findViewById(R.id.center_view)).setText("SN码获取绑定流程");
        // INVISIBLE keeps the right view's space in the title bar but hides it.
        findViewById(R.id.right_view).setVisibility(View.INVISIBLE);
    }
}
