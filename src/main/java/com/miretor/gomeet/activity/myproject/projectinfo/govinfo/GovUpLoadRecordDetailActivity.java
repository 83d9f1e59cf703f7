/*
 * Shows the result of one upload record handed over by the launching screen. The project name,
 * result, request time, request id and content all come from Intent extras, and no request is made
 * here. onCreate looks up the views before initData fills them. When isBtn is "1", only the button
 * that reopens GovInfoActivity for supplementary entry is shown. Otherwise, the people in
 * errorList are listed with their messages.
 */
package com.miretor.gomeet.activity.myproject.projectinfo.govinfo;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.miretor.gomeet.R;
import com.miretor.gomeet.activity.myproject.projectinfo.GovInfoActivity;
import com.miretor.gomeet.adapter.basequickadapter.BaseAdapterHelper;
import com.miretor.gomeet.adapter.basequickadapter.QuickAdapter;
import com.miretor.gomeet.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class GovUpLoadRecordDetailActivity extends BaseActivity {

    /**
     * 列表
     */
    private ListView listView;

    /**
     * 列表数据
     */
    private List<Map<String, String>> list;
    /**
     * 适配器
     */
    private QuickAdapter<Map<String, String>> mAdapater;
    /**
     * 项目名
     */
    private TextView tv_projectName;
    /**
     * 上传按钮
     */
    private TextView btn_update;

    /**
     * 错误信息
     */
    private List<Map<String, String>> errorList;

    /**
     * 项目ID
     */
    private String projectId;

    /**
     * 人员个数
     */
    private TextView tv_count;
    /**
     * 加入的补录平台列表
     */
    private List<String> joinCityList = new ArrayList<String>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gov_up_load_record_detail);
        buildTitleBar();
        // initView must run first, because initData writes into the views it looks up.
        initView();
        initData();
    }

    @SuppressWarnings("unchecked")
    private void initData() {
        Intent intent = getIntent();
        tv_projectName.setText(getIntent().getStringExtra("projectName"));
        projectId = intent.getStringExtra("projectId");
        // The launcher must put a serializable list of string maps here; the unchecked cast is
        // only tested when elements are read.
        errorList = (List<Map<String, String>>) getIntent().getSerializableExtra("errorList");
        joinCityList = intent.getStringArrayListExtra("joinCityList");
        ((TextView) findViewById(R.id.tv_result)).setText(intent.getStringExtra("result"));
        ((TextView) findViewById(R.id.tv_requestTime)).setText(intent.getStringExtra("requestTime"));
        ((TextView) findViewById(R.id.tv_resquestId)).setText(intent.getStringExtra("resquestId"));
        ((TextView) findViewById(R.id.tv_content)).setText(intent.getStringExtra("content"));
        // The isBtn extra must be present, since equals is called on it. The button and the person
        // list exclude each other, e.g. isBtn "1" with three errors shows no list.
        if (intent.getStringExtra("isBtn").equals("1")) { //上传按钮可点击
            btn_update.setVisibility(View.VISIBLE);
        } else {
            if (errorList != null && errorList.size() > 0) {
                tv_count.setVisibility(View.VISIBLE);
                // For example, two error entries give the label 涉及人员(2).
                tv_count.setText("涉及人员(" + errorList.size() + ")");
                initAdapter();
            }
        }
    }

    private void initView() {
        listView = (ListView) findViewById(R.id.lv_listview);
        tv_projectName = (TextView) findViewById(R.id.tv_projectName);
        btn_update = (TextView) findViewById(R.id.btn_update);
        tv_count = (TextView) findViewById(R.id.tv_count);
    }

    /**
     * 初始化adapter
     */

    private void initAdapter() {
        list = new ArrayList<Map<String, String>>();
        // Created once with no data; later calls reuse it and only replace its contents.
        if (mAdapater == null) {
            mAdapater = new QuickAdapter<Map<String, String>>(this,
                    R.layout.layout_govupload_detailworker_item, (List) null) {
                @Override
                protected void convert(BaseAdapterHelper helper, Map<String, String> item) {
                    // Each error map supplies personName for the name field and message for the
                    // reason shown beside it.
                    helper.setText(R.id.tv_workerName, item.get("personName"));
                    helper.setText(R.id.tv_message, item.get("message"));
                }

            };
        }
        listView.setAdapter(mAdapater);
        if (errorList != null) {
            mAdapater.replaceAll(errorList);
        }
    }

    /**
     * 请补录
     */
    public void myclick(View view) {
        switch (view.getId()) {
            case R.id.btn_update://请补录
                Intent intent = new Intent(mContext, GovInfoActivity.class);
                // The cast holds because joinCityList came from getStringArrayListExtra; a null
                // list is forwarded as null.
                intent.putStringArrayListExtra("joinCityList", (ArrayList<String>) joinCityList);
                intent.putExtra("flag", 2);
                intent.putExtra("projectId", projectId);
                mContext.startActivity(intent);
                break;
        }
    }

    private void buildTitleBar() {
        ((TextView) findViewById(R.id.center_view)).setText("上传详情");
        // INVISIBLE hides the right-hand title control but keeps its layout space.
        findViewById(R.id.right_view).setVisibility(View.INVISIBLE);
    }

}
