/*
 * Single-image guide page that sets a title and shows one drawable through
 * ImageUtils.setViewImage. It has no gallery and no click handling.
 */
package com.miretor.gomeet.activity.help.govhelp;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.miretor.gomeet.R;
import com.miretor.gomeet.base.BaseActivity;
import com.miretor.gomeet.utils.ImageUtils;

/**
 * 宁勤通使用手册(全国)
 */

public class JXGuideHelpActivity extends BaseActivity {
    private ImageView tv_image;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_jxguide_help);
        buildTitleBar();
        tv_image = (ImageView) findViewById(R.id.tv_image);
        // Unlike its sibling pages, this page passes the inherited mContext instead of this to
        // ImageUtils.
        ImageUtils.setViewImage(mContext,R.drawable.icon_quanguo_gov,tv_image);
    }

    /**
     * 构建headerview
     */
    private void buildTitleBar() {
        ((TextView) findViewById(R.id.center_view)).setText("全国用户指引");
        findViewById(R.id.right_view).setVisibility(View.INVISIBLE);
    }
}
