/*
 * Shows one upload record's result from Intent extras set by the launching screen, making no
 * request. Unlike the first detail screen, it always lists errorList, reading name and eventData
 * from each entry. The count label's wording depends on the result text: 失败 gives the
 * cause-analysis label, and anything else gives the involved-objects label. The button handler
 * reopens GovInfoActivity with the join-city list and projectId.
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

public class GovUpLoadRecordDetailSecondActivity extends BaseActivity {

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
        setContentView(R.layout.activity_gov_up_load_record_detail_second);
        buildTitleBar();
        initView();
        // Views are looked up first because initData writes into them.
        initData();
    }

    @SuppressWarnings("unchecked")
    private void initData() {
        Intent intent = getIntent();
        tv_projectName.setText(getIntent().getStringExtra("projectName"));
        projectId = intent.getStringExtra("projectId");
        errorList = (List<Map<String, String>>) getIntent().getSerializableExtra("errorList");
        // Null if the extra is absent; it is only read when the button handler forwards it.
        joinCityList = intent.getStringArrayListExtra("joinCityList");
        ((TextView) findViewById(R.id.tv_result)).setText(intent.getStringExtra("result"));
        ((TextView) findViewById(R.id.tv_requestTime)).setText(intent.getStringExtra("requestTime"));
        ((TextView) findViewById(R.id.tv_content)).setText(intent.getStringExtra("content"));
        tv_count.setVisibility(View.VISIBLE);
        // Both the result extra and errorList must be non-null here. For example, result 失败 with
        // two entries shows 原因分析(2), and any other result shows 涉及对象(2).
        tv_count.setText((intent.getStringExtra("result").equals("失败") ? "原因分析" : "涉及对象") + "(" + errorList.size() + ")");
        initAdapter();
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
        // Built once with no initial data; replaceAll below loads the rows.
        if (mAdapater == null) {
            mAdapater = new QuickAdapter<Map<String, String>>(this,
                    R.layout.layout_govupload_detailworker_item, (List) null) {
                @Override
                protected void convert(BaseAdapterHelper helper, Map<String, String> item) {
                    // Entries here use the keys name and eventData rather than personName and
                    // message.
                    helper.setText(R.id.tv_workerName, item.get("name"));
                    helper.setText(R.id.tv_message, item.get("eventData"));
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
                // The cast holds for a list from getStringArrayListExtra; a null list is passed on
                // as null.
                intent.putStringArrayListExtra("joinCityList", (ArrayList<String>) joinCityList);
                intent.putExtra("flag", 2);
                intent.putExtra("projectId", projectId);
                mContext.startActivity(intent);
                break;
        }
    }

    private void buildTitleBar() {
        ((TextView) findViewById(R.id.center_view)).setText("上传详情");
        // INVISIBLE hides the right-hand title control while keeping its layout space.
        findViewById(R.id.right_view).setVisibility(View.INVISIBLE);
    }

}
