/*
 * Shows a screen titled for the signature photo with only a title bar set up; it loads no data and
 * handles no input.
 */
package com.miretor.gomeet.activity.historybill;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.miretor.gomeet.R;
import com.miretor.gomeet.base.BaseActivity;

/**
 * 签字照片页面
 */
public class RecordworkDetailShowSignWecatActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Everything on this screen comes from the layout itself; nothing is filled in at runtime.
        setContentView(R.layout.record_work_detail_show_photo_webcat);
        buildTitleBar();
    }

    private void buildTitleBar() {
        TextView tv = (TextView) findViewById(R.id.center_view);
        tv.setText("签字照片");
        findViewById(R.id.right_view).setVisibility(View.INVISIBLE);
    }

}
