/*
 * Shows live tower-crane monitoring for one project as a tabbed pager, with a top-down page for
 * all cranes followed by one side page per crane. loadData fetches the static crane list once and
 * rebuilds listCraneDatas, viewList and titleList in matching order, then starts a polling loop
 * through the handler. Each DRAW_DYNAMIC_CODE message runs loadDynamiData, which posts for live
 * readings, merges them into the matching TowerCraneData objects, pushes them to the views and
 * schedules the next poll one second later. The title-bar button opens a popup menu that leads to
 * device web pages and the alarm list.
 */
package com.miretor.gomeet.activity.myproject.smartsite.towercrane;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.miretor.gomeet.R;
import com.miretor.gomeet.activity.utilsactivity.CommonWebViewActivity;
import com.miretor.gomeet.base.BaseActivity;
import com.miretor.gomeet.domain.TowerCraneData;
import com.miretor.gomeet.global.ChangeUrl;
import com.miretor.gomeet.utils.JsonUtils;
import com.miretor.gomeet.utils.PopUtils;
import com.miretor.gomeet.utils.WebUtil;
import com.miretor.gomeet.view.MyLoadingDialog;
import com.miretor.gomeet.view.towercrane.TowerCraneOverLookView;
import com.miretor.gomeet.view.towercrane.TowerCraneSideLookView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 塔机监测
 */
public class TowerCranesActivity extends BaseActivity {

    public static final int DRAW_STATIC_BG_CODE = 37;
    /**
     * Message code the handler reacts to; every scheduled poll uses it, and onDestroy removes
     * pending polls by it.
     */
    public static final int DRAW_DYNAMIC_CODE = 38;

    private TabLayout tablayout;

    /**
     * Pages of the pager, shared by reference with myPagerAdapter: index 0 is the top-down view,
     * and index i+1 wraps the side view for element i of listCraneDatas.
     */
    private List<View> viewList;

    private ViewPager vp_viewPager;

    /**
     * Page titles in the same order as viewList; getPageTitle reads them by position, so both
     * lists must grow and shrink together.
     */
    private ArrayList<String> titleList = new ArrayList<>();

    /**
     * Sent with every request and appended to the web page query strings opened from the popup.
     */
    private String projectId;

    private MyPagerAdapter myPagerAdapter;

    private PopupWindow mPopup;

    private View viewpop;


    private ImageButton right_view;

    private int count;

    /**
     * Created on the main thread during field initialisation, so each message, and thus each poll
     * start, runs on the UI thread. onDestroy sets it to null, and the reschedule points check for
     * that to stop the loop.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == DRAW_DYNAMIC_CODE) {
                loadDynamiData();
            }
        }
    };
    /**
     * One entry per crane from the static list, in response order; the dynamic poll updates these
     * objects in place rather than replacing them.
     */
    private List<TowerCraneData> listCraneDatas = new ArrayList<>();
    /**
     * True between onPause and onResume; while it is set, polls skip the network request but keep
     * rescheduling.
     */
    private boolean isPause = false;
    /**
     * Only the first dynamic poll shows a loading dialog; onPostExecute clears this flag after
     * dismissing that dialog.
     */
    private boolean isFirst = true;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_towercranes_look);
        buildTitleBar();
        // initData must run before loadData because the request sends projectId, and viewList,
        // tablayout and the adapter must exist before loadData's callback fills them.
        initData();
        viewList = new ArrayList<>();
        tablayout = findViewById(R.id.tablayout);
        vp_viewPager = findViewById(R.id.vp_viewPager);

        myPagerAdapter = new MyPagerAdapter(viewList);
        vp_viewPager.setAdapter(myPagerAdapter);

        // Scrollable mode lets the tabs for many cranes scroll sideways instead of being squeezed
        // to fit the width.
        tablayout.setTabMode(TabLayout.MODE_SCROLLABLE);

        initPopWindow();
        loadData();

    }


    /**
     * 获取传递过来的参数
     */
    private void initData() {
        // This is null when the caller passed no extra, and it is then sent and concatenated as it
        // is.
        projectId = getIntent().getStringExtra("projectId");
    }


    /**
     * 初始化标题栏
     */
    private void buildTitleBar() {
        ((TextView) findViewById(R.id.center_view)).setText("塔机监测");

        right_view = findViewById(R.id.right_view);
        // mPopup is only created later in onCreate by initPopWindow; the listener reads it only on
        // a click, which comes after onCreate has finished.
        right_view.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Places the popup's top-left corner at the button's on-screen position, shifted
                // left by the dip2px value of 56 and down by that of 40; NO_GRAVITY makes these
                // offsets plain screen coordinates.
                int[] loc = new int[2];
                right_view.getLocationOnScreen(loc);
                int x = loc[0] - PopUtils.dip2px(TowerCranesActivity.this, 56);
                int y = loc[1] + PopUtils.dip2px(TowerCranesActivity.this, 40);

                mPopup.showAtLocation(right_view,
                        Gravity.NO_GRAVITY, x, y);
            }
        });

    }

    /**
     * 初始化PopWindow
     */
    private void initPopWindow() {

        viewpop = LayoutInflater.from(this).inflate(
                R.layout.choose_add_item_second, null);
        mPopup = new PopupWindow(viewpop, WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT,false);
        mPopup.setBackgroundDrawable(new BitmapDrawable());// 点击外部可消失
        mPopup.setOutsideTouchable(true);
        // A focusable popup takes key events, so the back key closes the popup before it would
        // leave the activity.
        mPopup.setFocusable(true);
        //"增加一台塔机"
        viewpop.findViewById(R.id.add_new_machine).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each menu action dismisses the popup first, so it is not still open over this
                // screen when the user returns.
                mPopup.dismiss();

                Intent intent = new Intent(TowerCranesActivity.this, CommonWebViewActivity.class);
                // The add page comes from the HTTPS group server with the project id appended, and
                // isNeedTitle false is passed alongside the title extra.
                intent.putExtra(CommonWebViewActivity.URL_KEY, ChangeUrl.INSTANCE.getGroupHttpsServer()
                        + "/appPage/deviceAdd/detail.html?deviceType=crane&projectId=" + projectId);
                intent.putExtra(CommonWebViewActivity.TITLE_KEY, "新增设备");
                intent.putExtra("isNeedTitle",false);
                startActivity(intent);
            }
        });
        //"塔机管理"
        viewpop.findViewById(R.id.manager_machine).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopup.dismiss();

                Intent intent = new Intent(TowerCranesActivity.this, CommonWebViewActivity.class);
                intent.putExtra(CommonWebViewActivity.URL_KEY, ChangeUrl.INSTANCE.getGroupHttpServer()
                        + "/appPage/deviceAdd/index.html?deviceType=crane&projectId=" + projectId);
                intent.putExtra(CommonWebViewActivity.TITLE_KEY, "设备管理");
                intent.putExtra("isNeedTitle",false);
                startActivity(intent);

            }
        });
        //"预警记录"
        viewpop.findViewById(R.id.warning_record).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopup.dismiss();

                // Opens the native alarm list for the same project instead of a web page.
                Intent intent = new Intent(mContext, TowerCranesAlarmActivity.class);
                intent.putExtra("projectId", projectId);
                startActivity(intent);
            }
        });
    }


    /**
     * 加载静态数据
     */
    public void loadData() {
        // Fetches the static crane list off the main thread while a loading dialog is shown; the
        // response is parsed in onPostExecute on the UI thread.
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
            protected String doInBackground(Void... params) {
                try {
                    Map<String, String> map = new HashMap<>();
                    map.put("projectId", projectId);
                    // Any exception from the request is swallowed here and becomes a null result,
                    // which onPostExecute reports as a network error.
                    return WebUtil.doPost("smartSite/all/tower/queryTowerStaticList/v1", map);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return null;
            }

            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);
                mDialog.dismiss();
                if (result == null) {
                    showToastMsgShort("网络异常，请检查网络");
                } else {
                    try {
                        JSONObject object = new JSONObject(result);
                        int respCode = getRespCode(object);
                        // entry is read before respCode is checked, so a response without it lands
                        // in the JSONException handler and shows the generic error toast.
                        JSONObject jsonEntry = object.getJSONObject("entry");
                        if (respCode == 1) {
                            // All four collections are cleared together, so a reload never leaves
                            // pages, titles and cranes out of step with each other.
                            listCraneDatas.clear();
                            viewList.clear();
                            tablayout.removeAllTabs();
                            titleList.clear();

                            JSONArray jsonArray = jsonEntry.getJSONArray("result");

                            // The top-down page is added only when there is at least one crane, so
                            // an empty result leaves the pager with no pages.
                            if (jsonArray.length() > 0) {
                                viewList.add(new TowerCraneOverLookView(mContext));
                                tablayout.addTab(tablayout.newTab().setText("塔机俯视图"));
                                titleList.add("塔机俯视图");
                            }

                            int size = jsonArray.length();
                            for (int i = 0; i < size; i++) {
                                JSONObject jsonObject = jsonArray.getJSONObject(i);
                                TowerCraneData towerCraneData = new TowerCraneData();

                                towerCraneData.deviceId = JsonUtils.getJsonValue(jsonObject, "deviceId", null);
                                towerCraneData.craneId = JsonUtils.getJsonValue(jsonObject, "craneId", null);
                                towerCraneData.localcoordinatesx = Float.parseFloat(JsonUtils.getJsonValue(jsonObject, "localcoordinatesx", "0"));
                                towerCraneData.localcoordinatesy = Float.parseFloat(JsonUtils.getJsonValue(jsonObject, "localcoordinatesy", "0"));
                                // Forearm length defaults to 1 when missing, and the next line
                                // also turns a returned 0 into 1, so this value is never zero; the
                                // other numeric fields default to 0, and a string such as "12.5"
                                // parses to 12.5f.
                                towerCraneData.forearmlength = Float.parseFloat(JsonUtils.getJsonValue(jsonObject, "forearmlength", "1"));
                                towerCraneData.forearmlength = towerCraneData.forearmlength == 0 ? 1 : towerCraneData.forearmlength;
                                towerCraneData.reararmlength = JsonUtils.getJsonValue(jsonObject, "reararmlength", null);
                                towerCraneData.topheight = JsonUtils.getJsonValue(jsonObject, "topheight", null);
                                towerCraneData.armheight = Float.parseFloat(JsonUtils.getJsonValue(jsonObject, "armheight", "0"));
                                towerCraneData.maxliftingweight = JsonUtils.getJsonValue(jsonObject, "maxliftingweight", null);
                                towerCraneData.ratedliftingmoment = Float.parseFloat(JsonUtils.getJsonValue(jsonObject, "ratedliftingmoment", "0"));
                                towerCraneData.cranemodel = JsonUtils.getJsonValue(jsonObject, "cranemodel", null);
                                towerCraneData.towercranemodel = JsonUtils.getJsonValue(jsonObject, "towercranemodel", null);

                                listCraneDatas.add(towerCraneData);

                                // Each crane gets a ScrollView holding a vertical LinearLayout
                                // that holds a TowerCraneSideLookView; loadDynamiData relies on
                                // this exact nesting when it casts getChildAt(0) twice.
                                ScrollView scrollView = new ScrollView(mContext);
                                scrollView.setVerticalScrollBarEnabled(false);

                                LinearLayout linearLayout = new LinearLayout(mContext);
                                linearLayout.setOrientation(LinearLayout.VERTICAL);

                                scrollView.addView(linearLayout);

                                linearLayout.addView(new TowerCraneSideLookView(mContext));

                                viewList.add(scrollView);
                                // Without a deviceName, the tab uses the generic side-view title
                                // followed by the zero-based loop index, so the third crane gets
                                // index 2.
                                if (TextUtils.isEmpty(JsonUtils.getJsonValue(jsonObject, "deviceName", ""))) {
                                    tablayout.addTab(tablayout.newTab().setText("塔机侧视图" + i));
                                    titleList.add("塔机侧视图" + i);
                                } else {
                                    tablayout.addTab(tablayout.newTab().setText(JsonUtils.getJsonValue(jsonObject, "deviceName", "")));
                                    titleList.add(JsonUtils.getJsonValue(jsonObject, "deviceName", ""));
                                }
                            }
                            myPagerAdapter.notifyDataSetChanged();
                            // setupWithViewPager rebuilds the tabs from the adapter's
                            // getPageTitle, so titleList, not the addTab calls above, decides the
                            // labels; passing true keeps the tabs refreshed on later adapter
                            // changes.
                            tablayout.setupWithViewPager(vp_viewPager, true);

                            // Polling starts only when at least one crane exists, which also
                            // ensures that viewList.get(0) is the top-down view when
                            // loadDynamiData casts it; the first poll runs after 500 ms.
                            if (listCraneDatas.size() > 0) {
                                if (handler != null)
                                    handler.sendEmptyMessageDelayed(DRAW_DYNAMIC_CODE, 500);
                            } else {
                                showToastMsgShort("暂无数据");
                            }

                        } else {
                            showToastMsgShort(jsonEntry.getString("respMsg"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        showToastMsgShort("出现异常");
                    }

                }
            }
        }.execute();
    }


    /**
     * 加载动态数据
     */
    public void loadDynamiData() {
        // While paused, no request is made and the loop just checks again every second, so polling
        // resumes within about a second of onResume.
        if (isPause) {
            handler.sendEmptyMessageDelayed(DRAW_DYNAMIC_CODE, 1000);
            return;
        }
        new AsyncTask<Void, Void, String>() {
            private MyLoadingDialog mDialog;

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                if (isFirst) {
                    mDialog = new MyLoadingDialog(mContext);
                    mDialog.setTitle("请稍等");
                    mDialog.setMessage("加载中");
                    mDialog.show();
                }
            }

            @Override
            protected String doInBackground(Void... params) {
                try {
                    Map<String, String> map = new HashMap<>();
                    map.put("projectId", projectId);
                    return WebUtil.doPost("smartSite/all/tower/queryTowerList/v1", map);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return null;
            }

            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);
                if (isFirst) {
                    // Only one poll is in flight at a time, because the next one is scheduled from
                    // this callback, so isFirst has the same value here as in onPreExecute and
                    // mDialog is set.
                    mDialog.dismiss();
                    isFirst = false;
                }

                // Once the activity is finishing, the result is dropped and no further poll is
                // scheduled, which ends the loop.
                if (mContext != null && !isFinishing()) {
                    if (result == null) {
                        showToastMsgShort("网络异常，请检查网络");
                    } else {
                        try {
                            JSONObject object = new JSONObject(result);
                            int respCode = getRespCode(object);
                            JSONObject jsonEntry = object.getJSONObject("entry");
                            if (respCode == 1) {
                                JSONArray jsonArray = jsonEntry.getJSONArray("result");
                                int size = jsonArray.length();
                                for (int i = 0; i < size; i++) {
                                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                                    // Each live record is matched to a crane by comparing its
                                    // deviceNo with the static deviceId; records with no match are
                                    // ignored, and the break stops at the first matching crane.
                                    String deviceNo = JsonUtils.getJsonValue(jsonObject, "deviceNo", null);
                                    for (TowerCraneData data : listCraneDatas) {
                                        if (data.deviceId.equals(deviceNo)) {
                                            data.deviceNo = JsonUtils.getJsonValue(jsonObject, "deviceNo", null);
                                            data.deviceStatusStr = JsonUtils.getJsonValue(jsonObject, "deviceStatusStr", "0");
                                            data.deviceName = JsonUtils.getJsonValue(jsonObject, "deviceName", null);
                                            data.dataTime = JsonUtils.getJsonValue(jsonObject, "dataTime", null);
                                            data.angle = Float.parseFloat(JsonUtils.getJsonValue(jsonObject, "angle", "0"));
                                            data.radius = Float.parseFloat(JsonUtils.getJsonValue(jsonObject, "radius", "0"));
                                            data.hight = Float.parseFloat(JsonUtils.getJsonValue(jsonObject, "hight", "0"));
                                            data.loadweightr = JsonUtils.getJsonValue(jsonObject, "loadweightr", null);
                                            data.lijupercent = Float.parseFloat(JsonUtils.getJsonValue(jsonObject, "lijupercent", "0"));
                                            data.fengsupercent = JsonUtils.getJsonValue(jsonObject, "fengsupercent", null);
                                            data.windspeed = JsonUtils.getJsonValue(jsonObject, "windspeed", null);
                                            data.fall = JsonUtils.getJsonValue(jsonObject, "fall", null);
                                            data.direction = JsonUtils.getJsonValue(jsonObject, "direction", null);
                                            data.reason = JsonUtils.getJsonValue(jsonObject, "reason", null);
                                            data.reasonStr = JsonUtils.getJsonValue(jsonObject, "reasonStr", null);
                                            data.loadweightrUnit = JsonUtils.getJsonValue(jsonObject, "loadweightrUnit", "");
                                            break;
                                        }
                                    }
                                }

                                // The top-down view gets a new list holding the same
                                // TowerCraneData instances, so a later clear() in loadData does
                                // not empty the list the view holds.
                                TowerCraneOverLookView viewOverLook = (TowerCraneOverLookView) viewList.get(0);
                                List<TowerCraneData> listOverData = new ArrayList<>();
                                listOverData.addAll(listCraneDatas);
                                viewOverLook.setDatas(listOverData);

                                int count = listCraneDatas.size();
                                for (int i = 0; i < count; i++) {
                                    // 第0页是俯视图，侧视图从第1页开始
                                    ScrollView scrollView = (ScrollView) viewList.get(i + 1);
                                    LinearLayout linearLayout = (LinearLayout) scrollView.getChildAt(0);
                                    TowerCraneSideLookView viewSideLookView = (TowerCraneSideLookView) linearLayout.getChildAt(0);
                                    // Each side view receives its own crane object, matched by
                                    // position because viewList and listCraneDatas were filled in
                                    // the same loop.
                                    viewSideLookView.setData(listCraneDatas.get(i));
                                }

                            } else {
                                showToastMsgShort(jsonEntry.getString("respMsg"));
                            }
                        } catch (JSONException e) {
                            // A parse failure here is only logged, and the loop still continues
                            // below.
                            e.printStackTrace();
                        }
                    }
                    // The next poll is scheduled whether the request failed, returned an error
                    // code or succeeded; only onDestroy nulling the handler, or the finishing
                    // check above, stops it.
                    if (handler != null)
                        handler.sendEmptyMessageDelayed(DRAW_DYNAMIC_CODE, 1000);
                }
            }
        }.execute();
    }

    @Override
    protected void onResume() {
        super.onResume();
        isPause = false;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // This only sets the flag; the handler loop keeps running at a one-second check rate.
        isPause = true;
    }

    /**
     * Only the return button is handled here; any other view passed in is ignored.
     */
    public void myclick(View view) {
        int id = view.getId();
        if (id == R.id.btn_return) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pending poll messages are removed and the handler is cleared, so a callback from a
        // request still in flight cannot schedule another poll after destruction.
        handler.removeMessages(DRAW_DYNAMIC_CODE);
        handler = null;
    }

    /**
     * Serves the prebuilt views in viewList directly; pages are never created here, only attached
     * to and detached from the container.
     */
    class MyPagerAdapter extends PagerAdapter {

        private List<View> datas;

        public MyPagerAdapter(List<View> datas) {
            this.datas = datas;

        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = datas.get(position);
            container.addView(view);
            // The view itself is the page key, which is why isViewFromObject compares by identity.
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            return datas == null ? 0 : datas.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;

        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Titles come from the outer titleList by position, so it must be at least as long as
            // datas.
            return titleList.get(position);
        }
    }

}
