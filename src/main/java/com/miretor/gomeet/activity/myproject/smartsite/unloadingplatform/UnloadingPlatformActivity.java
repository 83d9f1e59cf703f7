/*
 * Lists unloading platforms (building, device, load in tonnes) in a pull-to-refresh list and opens
 * a popup menu from the title bar's right button. The menu opens web pages for adding or managing
 * devices of the current project. onCreate sets up the title, views, project id and adapter, popup
 * and listeners in that order, then runs the first load. Each load rebuilds the list with three
 * fixed rows on the UI thread and swaps them into the adapter. Tapping a row opens the warning
 * screen for that row's index.
 */
package com.miretor.gomeet.activity.myproject.smartsite.unloadingplatform;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.miretor.gomeet.R;
import com.miretor.gomeet.activity.utilsactivity.CommonWebViewActivity;
import com.miretor.gomeet.adapter.basequickadapter.BaseAdapterHelper;
import com.miretor.gomeet.adapter.basequickadapter.QuickAdapter;
import com.miretor.gomeet.base.BaseActivity;
import com.miretor.gomeet.global.ChangeUrl;
import com.miretor.gomeet.utils.PopUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * 卸料平台
 */
public class UnloadingPlatformActivity extends BaseActivity {

    private PullToRefreshListView listview;
    private QuickAdapter<MyData> mAdapter;
    /**
     * Holds the rows last loaded; each load assigns a new list and pushes its contents into the
     * adapter with replaceAll.
     */
    private List<MyData> list;
    private ImageButton ibtn_add;
    private PopupWindow mPopup;
    private View viewpop;
    /**
     * Comes from the "projectId" intent extra and is appended to both web page URLs; if the extra
     * is missing the string concatenation writes "null" into the query.
     */
    private String projectId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_unloading_platform);
        buildTitleBar();
        // initView must run before initData, because initAdaper calls listview.setAdapter and
        // needs listview already found.
        initView();
        initData();
        initPopWindow();
        setliserner();
        // Runs last, since it needs both mAdapter and listview to be set up.
        loadData();
    }

    private void buildTitleBar() {
        ((TextView) findViewById(R.id.center_view)).setText("卸料平台");
    }

    /**
     * 初始化PopWindow的内容
     */
    private void initPopWindow() {
        viewpop = LayoutInflater.from(this).inflate(R.layout.choose_add_item, null);
        // The popup is created non-focusable and then made focusable below; it wraps the inflated
        // menu's size.
        mPopup = new PopupWindow(viewpop, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
        // A background drawable is set together with setOutsideTouchable so that a touch outside
        // the popup dismisses it.
        mPopup.setBackgroundDrawable(new BitmapDrawable());
        mPopup.setOutsideTouchable(true);
        mPopup.setFocusable(true);
        viewpop.findViewById(R.id.add_new_machine).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing first keeps the popup from still being open when the user returns
                // from the web page.
                mPopup.dismiss();
                Intent intent = new Intent(UnloadingPlatformActivity.this, CommonWebViewActivity.class);
                // The page URL is the group server base plus a fixed path, with projectId as the
                // query parameter.
                intent.putExtra(CommonWebViewActivity.URL_KEY, ChangeUrl.INSTANCE.getGroupHttpServer() + "/appPage/APP/Unloading/unloadingAddDevice.html?projectId=" + projectId);
                intent.putExtra(CommonWebViewActivity.TITLE_KEY, "新增设备");
                // Passed to the web view screen so that it shows no title of its own.
                intent.putExtra("isNeedTitle", false);
                startActivity(intent);
            }
        });
        viewpop.findViewById(R.id.manager_machine).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopup.dismiss();
                Intent intent = new Intent(UnloadingPlatformActivity.this, CommonWebViewActivity.class);
                intent.putExtra(CommonWebViewActivity.URL_KEY, ChangeUrl.INSTANCE.getGroupHttpServer() + "/appPage/APP/Unloading/unloadingDeviceList.html?projectId=" + projectId);
                intent.putExtra(CommonWebViewActivity.TITLE_KEY, "设备管理");
                intent.putExtra("isNeedTitle", false);
                startActivity(intent);

            }
        });
    }

    private void initView() {
        listview = (PullToRefreshListView) findViewById(R.id.lv_listview);
        ibtn_add = (ImageButton) findViewById(R.id.right_view);
        ibtn_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //必须在onCreate()之后的方法里面调用(onWindowFocusChanged()是最后),才可以获取到控件的位置
                int[] location = new int[2];
                ibtn_add.getLocationOnScreen(location);
                // The popup is placed dip2px(56) left of the button's left edge and dip2px(40)
                // below its top. With NO_GRAVITY these are absolute screen offsets from the
                // top-left corner.
                int xPos = location[0] - PopUtils.dip2px(UnloadingPlatformActivity.this, 56);
                int yPos = location[1] + PopUtils.dip2px(UnloadingPlatformActivity.this, 40);
                mPopup.showAtLocation(ibtn_add,
                        Gravity.NO_GRAVITY, xPos, yPos);

            }
        });
    }

    private void initData() {
        projectId = getIntent().getStringExtra("projectId");
        initAdaper();
    }

    private void setliserner() {
        // Only pull-down refresh is enabled, so there is no pull-up load-more.
        listview.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        listview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                loadData();
            }
        });

        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent = new Intent(UnloadingPlatformActivity.this, UnloadingPlatformWarningActivity.class);
                // 下拉刷新的头部占用第0项
                intent.putExtra("position", i - 1);
                startActivity(intent);
            }
        });
    }


    private void initAdaper() {
        list = new ArrayList<>();
        // The guard creates the adapter only once. Later loads reuse it through replaceAll instead
        // of making a new adapter.
        if (mAdapter == null) {
            mAdapter = new QuickAdapter<MyData>(this, R.layout.list_unloading_platform_item, list) {
                @Override
                protected void convert(BaseAdapterHelper helper, MyData data) {
                    // Fields are shown as stored, with a label in front and "t" after the weight.
                    helper.setText(R.id.tv_build, "建筑物：" + data.build)
                            .setText(R.id.tv_device, "卸料设备：" + data.device)
                            .setText(R.id.tv_weight, "平台承重：" + data.weight + "t");
                }
            };
            listview.setAdapter(mAdapter);
        }
    }


    public void loadData() {
        // The background step returns nothing; all list building happens in onPostExecute, which
        // runs on the UI thread where adapter and view updates are allowed.
        new AsyncTask<Void, Void, String>() {

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
            }

            @Override
            protected String doInBackground(Void... params) {
                return null;

            }

            @Override
            protected void onPostExecute(String s) {
                super.onPostExecute(s);
                Random random = new Random();
                list = new ArrayList<>();
                list.add(new MyData("10-A办公楼", "1#", "0.89"));
                list.add(new MyData("10-A办公楼", "2#", "1.05"));
                list.add(new MyData("10-A办公楼", "3#", "0.93"));

                // replaceAll swaps the adapter's contents. onRefreshComplete then hides the pull
                // header, on the first load as well as after a pull.
                mAdapter.replaceAll(list);
                listview.onRefreshComplete();
            }
        }.execute();
    }

    /**
     * One list row; all three values are strings, and weight is a tonnage shown with a "t" suffix.
     */
    class MyData {

        public String build;
        public String device;
        public String weight;

        public MyData(String build, String device, String weight) {
            this.build = build;
            this.device = device;
            this.weight = weight;
        }
    }

}
