/*
 * Shows a project's smoke sensors as a pull-to-refresh list with a summary header. onCreate reads
 * projectId from the launching intent, builds the adapter over the field list and starts one
 * background POST. The JSON reply fills the total, normal and warning counts and refills that same
 * list in place. Pulling down from the top reruns the same request. The title-bar button opens a
 * popup whose two entries open web pages for adding or managing devices, passing projectId in the
 * query. myclick closes the screen or opens the alarm-record screen for the same project.
 */
package com.miretor.gomeet.activity.myproject.smartsite.smokedetection;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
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
import com.miretor.gomeet.utils.JsonUtils;
import com.miretor.gomeet.utils.PopUtils;
import com.miretor.gomeet.utils.WebUtil;
import com.miretor.gomeet.view.MyLoadingDialog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.client.ClientProtocolException;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 烟感探测
 */
public class SmokeDetectionActivity extends BaseActivity {
    private PullToRefreshListView listView;
    private QuickAdapter<MyData> mAdapater;
    private List<MyData> list;

    //projectId
    private String projectId;
    private ImageButton ibtn_add;
    private View viewpop;
    private PopupWindow mPopup;
    private TextView tv_totalCount, tv_normalCount, tv_warningCount, tv_submit;
    private View headerview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_smoke_detection);
        // Runs after setContentView because buildTitleBar and initView look up views in that
        // layout. initData must come before loadData, since the request reads projectId and the
        // reply is written into list through mAdapater.
        buildTitleBar();
        initView();
        initPopWindow();
        initData();
        setListener();
        loadData();
    }

    private void initView() {
        headerview = findViewById(R.id.headerview);

        listView = (PullToRefreshListView) findViewById(R.id.lv_listview);
        // Inflated against listView only for layout parameters; with attachToRoot false it stays
        // detached until setEmptyView shows it whenever the adapter has no rows.
        View EmptyView = LayoutInflater.from(this).inflate(R.layout.layout_no_message_default_center, listView, false);
        listView.setEmptyView(EmptyView);

        tv_totalCount = (TextView) findViewById(R.id.tv_totalCount);
        tv_normalCount = (TextView) findViewById(R.id.tv_normalCount);
        tv_warningCount = (TextView) findViewById(R.id.tv_warningCount);

        ibtn_add = (ImageButton) findViewById(R.id.right_view);
        ibtn_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int[] itemLocation = new int[2];
                // getLocationOnScreen gives the button's top-left corner in screen pixels, so the
                // offsets below are absolute screen coordinates, which showAtLocation with
                // NO_GRAVITY uses as given.
                ibtn_add.getLocationOnScreen(itemLocation);
                //参照点即母view的左位置
                int paddingOfRihgt = PopUtils.dip2px(SmokeDetectionActivity.this, 56);
                int paddingOfTop = PopUtils.dip2px(SmokeDetectionActivity.this, 40);
                // The popup is shifted left of the button and dropped below it. For example, if
                // dip2px returns 112 and 80 and the button sits at (600, 50), the popup's top-left
                // lands at (488, 130).
                int xOffSet = itemLocation[0] - paddingOfRihgt;
                int yOffSet = itemLocation[1] + paddingOfTop;    //加上上面PopupWindowu展开的高度
                mPopup.showAtLocation(ibtn_add, Gravity.NO_GRAVITY, xOffSet, yOffSet);
            }
        });

    }

    private void buildTitleBar() {
        TextView mCenterView = (TextView) findViewById(R.id.center_view);
        mCenterView.setText("烟感探测");
    }

    private void initPopWindow() {
        viewpop = LayoutInflater.from(this).inflate(
                R.layout.choose_add_item, null);
        // Created once and reused for every tap on the title-bar button; only its position is
        // computed on each show.
        mPopup = new PopupWindow(viewpop, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, false);
        // A background drawable is set so that, together with setOutsideTouchable, a tap outside
        // the popup dismisses it; setFocusable lets it take key input such as back.
        mPopup.setBackgroundDrawable(new BitmapDrawable());
        mPopup.setOutsideTouchable(true);
        mPopup.setFocusable(true);
        //添加新设备
        viewpop.findViewById(R.id.add_new_machine).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissed before starting the web page so the popup is not still open when the
                // user comes back.
                mPopup.dismiss();
                Intent intent = new Intent(SmokeDetectionActivity.this, CommonWebViewActivity.class);
                // projectId is appended unencoded; if the intent carried none, string
                // concatenation puts the text null into the query.
                intent.putExtra(CommonWebViewActivity.URL_KEY, ChangeUrl.INSTANCE.getGroupHttpServer() + "/appPage/APP/SmokeSensation/smokeSensationAddDevice.html?projectId=" + projectId);
                intent.putExtra(CommonWebViewActivity.TITLE_KEY, "新增设备");
                intent.putExtra("isNeedTitle", false);
                startActivity(intent);
            }
        });
        //设备管理
        viewpop.findViewById(R.id.manager_machine).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopup.dismiss();
                Intent intent = new Intent(SmokeDetectionActivity.this, CommonWebViewActivity.class);
                intent.putExtra(CommonWebViewActivity.URL_KEY, ChangeUrl.INSTANCE.getGroupHttpServer() + "/appPage/APP/SmokeSensation/smokeSensationDeviceList.html?projectId=" + projectId);
                intent.putExtra(CommonWebViewActivity.TITLE_KEY, "设备管理");
                intent.putExtra("isNeedTitle", false);
                startActivity(intent);
            }
        });
    }

    private void initData() {
        // Stays null when the launching intent has no projectId extra; it is then sent as-is in
        // the request params and in both popup URLs.
        projectId = getIntent().getStringExtra("projectId");
        initAdapter();
    }

    private void setListener() {
        listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                loadData();
            }
        });
    }

    private void initAdapter() {
        // A new list is created on each call, but the adapter is built only when mAdapater is
        // null. Since onCreate calls this once, the adapter wraps this list, and loadData refills
        // the same list in place before calling notifyDataSetChanged.
        list = new ArrayList<>();
        if (mAdapater == null) {
            mAdapater = new QuickAdapter<MyData>(this, R.layout.layout_smoke_detection_item, list) {
                @Override
                protected void convert(BaseAdapterHelper helper, MyData item) {
                    // String concatenation turns a null deviceNo or alarmStatusStr (their parse
                    // defaults) into the text null, while the numeric fields fall back to "-".
                    helper.setText(R.id.tv_deviceNo, "设备设备：" + item.deviceNo)
                            .setText(R.id.tv_alarmStatus, "报警状态：" + item.alarmStatusStr)
                            .setText(R.id.tv_smokeConcentration, "烟幕：" + item.smokeConcentration + "（db/m）")
                            .setText(R.id.tv_poisonousAir, "有害气体：" + item.poisonousAir + "（ppm）")
                            .setText(R.id.tv_temperature, "温度：" + item.temperature + "（℃）")
                            .setImageResource(R.id.iv_iconStatus, "0".equals(item.alarmStatus) ? R.drawable.icon_smoke_normal : R.drawable.icon_smoke_alarm);
                }
            };
        }
        listView.setAdapter(mAdapater);
    }

    private void loadData() {
        // Each call, from onCreate or from a pull, starts a new task with its own loading dialog.
        new AsyncTask<Void, Void, String>() {
            private MyLoadingDialog mDialog;

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                mDialog = new MyLoadingDialog(mContext);
                mDialog.setTitle("请稍等");
                mDialog.setMessage("加载中");
                mDialog.show();
            }

            @Override
            protected String doInBackground(Void... voids) {
                try {
                    HashMap<String, String> params = new HashMap<String, String>();
                    params.put("projectId", projectId);
                    // Protocol and I/O failures are printed and turned into null, which
                    // onPostExecute reports as a network error.
                    return WebUtil.doPost("smartSite/all/smoke/querySmokesWarningList/v1", params);
                } catch (ClientProtocolException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                return null;
            }

            @Override
            protected void onPostExecute(String s) {
                super.onPostExecute(s);
                // Dismissed first, so the dialog closes on every outcome, including a null body
                // and a parse failure.
                mDialog.dismiss();
                if (s == null) {
                    showToastMsgShort("网络异常，请检查网络");
                } else {
                    try {
                        JSONObject jsonObject = new JSONObject(s);
                        int respCode = getRespCode(jsonObject);
                        // entry is read before the code is checked because both branches use it. A
                        // reply without entry throws JSONException, which is only printed here,
                        // with no toast.
                        JSONObject entryObject = jsonObject.getJSONObject("entry");
                        if (respCode == 1) {
                            // Cleared only after a success code, so an error reply leaves the
                            // previous rows and counts on screen.
                            list.clear();
                            JSONObject jObject1 = entryObject.getJSONObject("result");
                            // Any count missing from result is shown as "-", for example "总计：-个".
                            String totalCount = JsonUtils.getJsonValue(jObject1, "totalCount", "-");
                            String normalCount = JsonUtils.getJsonValue(jObject1, "normalCount", "-");
                            String warningCount = JsonUtils.getJsonValue(jObject1, "warningCount", "-");
                            tv_totalCount.setText("总计：" + totalCount + "个");
                            tv_normalCount.setText("正常：" + normalCount + "个");
                            tv_warningCount.setText("报警：" + warningCount + "个");
                            // The list array is required; if it is absent, getJSONArray throws
                            // before the header or adapter are updated.
                            JSONArray jsonArray = jObject1.getJSONArray("list");
                            int len = jsonArray.length();
                            for (int i = 0; i < len; i++) {
                                JSONObject object = jsonArray.getJSONObject(i);
                                MyData item = new MyData();
                                // 设备编号
                                item.deviceNo = JsonUtils.getJsonValue(object, "deviceNo", null);
                                //　烟雾浓度 db/m
                                item.smokeConcentration = JsonUtils.getJsonValue(object, "smokeConcentration", "-");
                                // 温度 ℃
                                item.temperature = JsonUtils.getJsonValue(object, "temperature", "-");
                                // "0"为正常，其他为报警
                                item.alarmStatus = JsonUtils.getJsonValue(object, "alarmStatus", null);
                                // 有害气体 ppm
                                item.poisonousAir = JsonUtils.getJsonValue(object, "poisonousAir", "-");
                                // 报警地址
                                item.alarmAddress = JsonUtils.getJsonValue(object, "alarmAddress", null);
                                // 报警时间
                                item.atTime = JsonUtils.getJsonValue(object, "atTime", null);
                                item.alarmStatusStr = JsonUtils.getJsonValue(object, "alarmStatusStr", null);
                                //imei
                                item.imea = JsonUtils.getJsonValue(object, "imea", null);
                                list.add(item);
                            }
                            // An empty list hides the summary header, leaving only the empty view;
                            // one or more rows show it.
                            headerview.setVisibility(list.size() > 0 ? View.VISIBLE : View.GONE);
                            mAdapater.notifyDataSetChanged();
                        } else {
                            // The error text is taken from entry, not from the top-level object.
                            showToastMsgShort(entryObject.getString("respMsg"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                // Reached on every path, success, error code, network failure or caught parse
                // error, so the pull indicator always stops.
                listView.onRefreshComplete();
            }

        }.execute();
    }

    /**
     * Public with a single View parameter, the form that a layout onClick attribute calls. Views
     * with other ids are ignored.
     */
    public void myclick(View view) {
        switch (view.getId()) {
            case R.id.btn_return:
                finish();
                break;
            case R.id.tv_submit:
                // Forwards the same projectId so the alarm screen queries the same project.
                Intent intent = new Intent(mContext, SmokeDetectionAlarmActivity.class);
                intent.putExtra("projectId", projectId);
                startActivity(intent);
                break;
        }
    }

    //一个设备的对象
    class MyData {
        // 设备编号
        public String deviceNo;
        //　烟雾浓度 db/m
        public String smokeConcentration;
        // 温度 ℃
        public String temperature;
        // "0"为正常，其他为报警
        public String alarmStatus;
        // 有害气体 ppm
        public String poisonousAir;
        // 报警地址
        public String alarmAddress;
        // 报警时间
        public String atTime;
        //　报警状态文字
        public String alarmStatusStr;
        //设备imei
        public String imea;

    }

}
