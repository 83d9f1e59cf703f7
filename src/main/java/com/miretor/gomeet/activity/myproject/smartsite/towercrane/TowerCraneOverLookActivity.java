/*
 * Shows the tower-crane top-down screen: onCreate inflates the overlook layout, then buildTitleBar
 * sets the centre title and hides the right title-bar button with INVISIBLE, which keeps its space
 * so the title does not shift.
 */
package com.miretor.gomeet.activity.myproject.smartsite.towercrane;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.miretor.gomeet.R;
import com.miretor.gomeet.base.BaseActivity;

/**
 * 塔机俯视图
 */
public class TowerCraneOverLookActivity extends BaseActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_towercrane_overlook);
        buildTitleBar();

    }


    /** 标题栏 */
    private void buildTitleBar() {
        ((TextView) findViewById(R.id.center_view)).setText("塔机俯视");
        findViewById(R.id.right_view).setVisibility(View.INVISIBLE);

    }

}
