/*
 * Shows the warning records of one unloading platform, picked by the "position" extra that the
 * platform list sends. Each load builds the records for that position on the UI thread and
 * replaces the adapter's contents. Positions 0, 1 and 2 have two, one and three fixed records; any
 * other position shows an empty list. Pull-down refresh reruns the same load.
 */
package com.miretor.gomeet.activity.myproject.smartsite.unloadingplatform;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.miretor.gomeet.R;
import com.miretor.gomeet.adapter.basequickadapter.BaseAdapterHelper;
import com.miretor.gomeet.adapter.basequickadapter.QuickAdapter;
import com.miretor.gomeet.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 卸料平台报警记录
 */
public class UnloadingPlatformWarningActivity extends BaseActivity {

    private PullToRefreshListView listview;
    private QuickAdapter<MyData> mAdapter;
    private List<MyData> list;
    /**
     * Row index from the platform list. It is 0 when the extra is absent, so the first record set
     * is shown by default.
     */
    private int position = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_unloading_platform_warning);
        buildTitleBar();
        initView();
        initData();
        setliserner();
        loadData();
    }

    private void buildTitleBar() {
        ((TextView) findViewById(R.id.center_view)).setText("报警记录");
        // INVISIBLE hides the right title button but keeps its space in the layout, unlike GONE.
        findViewById(R.id.right_view).setVisibility(View.INVISIBLE);
    }

    private void initView() {
        // Must be set before initData, because initAdaper attaches the adapter to this view.
        listview = (PullToRefreshListView) findViewById(R.id.lv_listview);
    }

    private void initData() {
        position = getIntent().getIntExtra("position", 0);
        initAdaper();
    }

    private void setliserner() {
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

            }
        });
    }


    public void loadData() {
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
                // A fresh list each time keeps a refresh from appending the same records twice.
                list = new ArrayList<>();

                // The switch has no default branch. For example, position 3 or -1 leaves the list
                // empty, and replaceAll then clears the screen.
                switch (position) {

                    case 0:

                        list.add(new MyData("1.26", "2018-05-02", "06:12:12", "2018-05-02", "08:42:35"));
                        list.add(new MyData("1.23", "2018-06-25", "13:56:37", "2018-06-25", "16:12:52"));
                        break;
                    case 1:


                        list.add(new MyData("1.31", "2018-04-15", "10:24:31", "2018-04-15", "14:42:57"));
                        break;

                    case 2:
                        list.add(new MyData("1.17", "2018-01-31", "08:12:43", "2018-01-31", "12:34:42"));
                        list.add(new MyData("1.42", "2018-03-27", "11:23:25", "2018-03-27", "15:52:15"));
                        list.add(new MyData("1.25", "2018-06-03", "15:23:16", "2018-06-03", "16:45:38"));

                        break;

                }

                // Called on every path, including the empty one, so the refresh header is always
                // hidden after a pull.
                mAdapter.replaceAll(list);
                listview.onRefreshComplete();
            }
        }.execute();
    }

    private void initAdaper() {
        list = new ArrayList<>();
        // The adapter is built once; later loads only replace its contents.
        if (mAdapter == null) {
            mAdapter = new QuickAdapter<MyData>(this, R.layout.list_unloading_platform_warning_item, list) {
                @Override
                protected void convert(BaseAdapterHelper helper, MyData data) {
                    // The weight gets a "t" suffix; the start and end dates and times go into
                    // separate views without any formatting.
                    helper.setText(R.id.tv_weight, data.weight + "t")
                            .setText(R.id.tv_startdate, data.startDate)
                            .setText(R.id.tv_starttime, data.startTime)
                            .setText(R.id.tv_enddate, data.endDate)
                            .setText(R.id.tv_endtime, data.endTime);
                }
            };
            listview.setAdapter(mAdapter);
        }
    }

    // 数据类型只在这里用到，所以只在这里声明
    class MyData {

        /**
         * One warning record: a load value followed by its start and end, each split into a date
         * string and a time string as they are displayed.
         */
        public String weight;
        public String startDate;
        public String startTime;
        public String endDate;
        public String endTime;

        public MyData(String weight, String startDate, String startTime, String endDate, String endTime) {
            this.weight = weight;
            this.startDate = startDate;
            this.startTime = startTime;
            this.endDate = endDate;
            this.endTime = endTime;
        }
    }

}
