/*
 * Sets up the 所在项目 screen: a title bar and a pull-to-refresh list that can be pulled from the top.
 * onCreate applies the layout, then runs the title, initView and initListener in that order,
 * because initListener uses the list that initView finds. No adapter is set in this code.
 */
package com.miretor.gomeet.activity.recordwork;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.miretor.gomeet.R;
import com.miretor.gomeet.base.BaseActivity;

/**
 * 所在项目
 *
 */
public class RecordProjectListActivity extends BaseActivity {

    private PullToRefreshListView listview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_recordprojectlist);
        buildTitleBar();
        initView();
        initListener();
    }

    private void buildTitleBar() {
        TextView tvCenter = (TextView) findViewById(R.id.center_view);
        tvCenter.setText("所在项目");

        View rightLayout = findViewById(R.id.right_view);
        // INVISIBLE hides the right title button but keeps its space in the bar.
        rightLayout.setVisibility(View.INVISIBLE);
    }

    private void initView() {
        listview = (PullToRefreshListView) findViewById(R.id.lv_listview);
    }

    private void initListener() {

        listview.setMode(PullToRefreshBase.Mode.PULL_FROM_START);// 设置拉动方向
        listview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
            }
        });
    }

}
