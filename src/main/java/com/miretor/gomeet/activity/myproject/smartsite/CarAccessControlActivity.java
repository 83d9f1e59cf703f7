/*
 * Shows vehicle entry and exit monitoring for one project: three counters, a large photo and a
 * paged list of passages. onCreate reads projectId from the intent before either request runs,
 * then loads the counters and the first page. The list grows as the user scrolls: reaching the
 * last fully visible row after an upward drag raises pageNo and calls loadList. loadList appends
 * rows to the shared list and lowers pageNo again whenever a page brings nothing. The title-bar
 * button opens a popup whose two entries open web pages for adding and managing devices of the
 * same project.
 */
package com.miretor.gomeet.activity.myproject.smartsite;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.miretor.gomeet.R;
import com.miretor.gomeet.activity.utilsactivity.CommonWebViewActivity;
import com.miretor.gomeet.base.BaseActivity;
import com.miretor.gomeet.global.ChangeUrl;
import com.miretor.gomeet.utils.ImageUtils;
import com.miretor.gomeet.utils.JsonUtils;
import com.miretor.gomeet.utils.PopUtils;
import com.miretor.gomeet.utils.WebOkHttpApi;
import com.miretor.gomeet.view.MyLoadingDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CarAccessControlActivity extends BaseActivity {
    private RecyclerView recyclerView;
    public CarAccessControlListAdapter adapter;
    /**
     * The same instance is handed to the adapter, so rows from all loaded pages accumulate here
     * and the adapter reads them directly.
     */
    private ArrayList<MyData> list = new ArrayList<>();
    private ImageView iv_carShow;
    private TextView tv_enterCount;
    private TextView tv_outCount;
    private TextView tv_onProjectCount;
    private String projectId;
    // 右侧增加按钮
    private ImageButton ibtn_add;
    private View viewpop;
    private PopupWindow mPopup;
    /**
     * 翻页器
     */
    public int pageNo = 1;
    /**
     * Set on every scroll callback to whether the last vertical delta was positive, that is,
     * whether the content moved toward its end.
     */
    public boolean isSlidingUp = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_car_access_contral);
        buildTitleBar();
        initView();
        // initData must run before loadData and loadList, which both send projectId, and
        // initPopWindow must run before the add button can be tapped.
        initData();
        initPopWindow();
        loadData();
        loadList();

    }

    private void initView() {
        recyclerView = findViewById(R.id.recyclerView);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        adapter = new CarAccessControlListAdapter(list);
        recyclerView.setAdapter(adapter);
        iv_carShow = findViewById(R.id.iv_carShow);
        tv_enterCount = findViewById(R.id.tv_enterCount);
        tv_outCount = findViewById(R.id.tv_outCount);
        tv_onProjectCount = findViewById(R.id.tv_onProjectCount);

        ibtn_add = (ImageButton) findViewById(R.id.right_view);
        ibtn_add.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                int[] loc = new int[2];
                ibtn_add.getLocationOnScreen(loc);

                // Places the popup 56dp left of the button's left edge and 40dp below its top on
                // screen.
                int x = loc[0] - PopUtils.dip2px(CarAccessControlActivity.this, 56);
                int y = loc[1] + PopUtils.dip2px(CarAccessControlActivity.this, 40);
                mPopup.showAtLocation(ibtn_add, Gravity.NO_GRAVITY, x, y);
            }
        });


        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                // Paging fires only when scrolling has stopped and the last item is fully visible.
                // With an empty list, getItemCount minus one is -1, which matches when no item is
                // fully visible.
                if (newState == RecyclerView.SCROLL_STATE_IDLE
                        && linearLayoutManager != null
                        && linearLayoutManager.findLastCompletelyVisibleItemPosition() == linearLayoutManager.getItemCount() - 1) {
                    // Without this check, settling at the bottom after a downward drag would also
                    // request another page.
                    if (isSlidingUp) { //true为向上滑动
                        pageNo++;
                        loadList();
                    }
                }

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                isSlidingUp = dy > 0;
            }
        });
    }

    private void initPopWindow() {
        LayoutInflater mLayoutInflater = LayoutInflater.from(CarAccessControlActivity.this);
        viewpop = mLayoutInflater.inflate(R.layout.choose_add_item, null);

        mPopup = new PopupWindow(CarAccessControlActivity.this.viewpop,
                WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT,
                false);
        mPopup.setBackgroundDrawable(new BitmapDrawable());

        mPopup.setOutsideTouchable(true);
        mPopup.setFocusable(true);

        viewpop.findViewById(R.id.add_new_machine).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopup.dismiss();
                // 新增设备
                Intent intent = new Intent(    CarAccessControlActivity.this, CommonWebViewActivity.class);
                // The device page gets the project id as a query parameter, and isNeedTitle false
                // is passed to the web view screen.
                intent.putExtra(CommonWebViewActivity.URL_KEY, ChangeUrl.INSTANCE.getGroupHttpServer() + "/appPage/APP/Cart/cart_addDevice.html?projectId=" + projectId);
                intent.putExtra(CommonWebViewActivity.TITLE_KEY, "新增设备");
                intent.putExtra("isNeedTitle", false);
                startActivity(intent);
            }
        });
        viewpop.findViewById(R.id.manager_machine).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 设备管理
                mPopup.dismiss();
                Intent intent = new Intent(CarAccessControlActivity.this, CommonWebViewActivity.class);
                intent.putExtra(CommonWebViewActivity.URL_KEY, ChangeUrl.INSTANCE.getGroupHttpServer() + "/appPage/APP/Cart/cart_deviceList.html?projectId=" + projectId);
                intent.putExtra(CommonWebViewActivity.TITLE_KEY, "设备管理");
                intent.putExtra("isNeedTitle", false);
                startActivity(intent);
            }
        });
    }

    private void initData() {
        projectId = getIntent().getStringExtra("projectId");
    }

    /**
     * 标题栏
     */
    private void buildTitleBar() {
        TextView titleText = (TextView) findViewById(R.id.center_view);
        titleText.setText("车辆出入监控");
    }


    private void loadData() {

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
                Map<String, Object> map = new HashMap<>();
                map.put("projectId", projectId);
                // A null reply is taken as a network failure. An empty string is not checked here,
                // so it goes on to parsing and ends in the caught JSONException.
                return WebOkHttpApi.doPostJson("smartSite/all/carManager/queryCarManager/v3", map);
            }

            @Override
            protected void onPostExecute(String s) {
                super.onPostExecute(s);
                mDialog.dismiss();
                if (s == null)
                    showToastMsgShort("网络异常，请检查网络");
                else {
                    try {
                        JSONObject result = new JSONObject(s);
                        int r_code = getRespCode(result);
                        JSONObject entry = result.getJSONObject("entry");
                        if (r_code == 1) {
                            JSONObject object = entry.getJSONObject("result");
                            // The three counters come from the keys enterCount, exitProjectCount
                            // and externalVehicleCount of the result object.
                            tv_enterCount.setText(JsonUtils.getJsonValue(object, "enterCount", null));
                            tv_outCount.setText(JsonUtils.getJsonValue(object, "exitProjectCount", null));
                            tv_onProjectCount.setText(JsonUtils.getJsonValue(object, "externalVehicleCount", null));
                        } else
                            showToastMsgShort(entry.getString("respMsg"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }.execute();

    }

    public void loadList() {

        new AsyncTask<Void, Void, String>() {
            private MyLoadingDialog mDialog;

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                mDialog = new MyLoadingDialog(mContext);
                mDialog.setTitle("请稍等");
                mDialog.setMessage("获取数据中");
                mDialog.show();
            }

            @Override
            protected String doInBackground(Void... voids) {
                Map<String, Object> map = new HashMap<>();
                map.put("projectId", projectId);
                // currPage is sent as a number, while pageFlag and pageSize (20 rows per page) are
                // sent as strings.
                map.put("pageFlag", "1");
                map.put("currPage", pageNo);
                map.put("pageSize", "20");
                return WebOkHttpApi.doPostJson("smartSite/all/carManager/queryCarManagerData/v3", map);
            }

            @Override
            protected void onPostExecute(String s) {
                super.onPostExecute(s);
                mDialog.dismiss();
                // An empty or null reply rolls pageNo back, and so does a JSONException.
                if (TextUtils.isEmpty(s)) {
                    pageNo--;
                    showToastMsgShort("网络异常，请检查网络");
                } else {
                    // Remembers the size before this page, so a parse failure midway can remove
                    // just the rows already appended. Example: with 40 rows and a failure at the
                    // fifth element, rows 40 to 44 are cleared.
                    int start = list.size();
                    try {
                        JSONObject result = new JSONObject(s);
                        int r_code = getRespCode(result);
                        JSONObject entry = result.getJSONObject("entry");
                        if (r_code == 1) {
                            JSONArray arry = JsonUtils.getJSONArray(entry, "result");
                            if (arry != null) {
                                for (int i = 0, len = arry.length(); i < len; i++) {
                                    JSONObject object = arry.getJSONObject(i);
                                    MyData data = new MyData();
                                    data.checkinTime = JsonUtils.getJsonValue(object, "checkinTime", null);
                                    data.direction = JsonUtils.getJsonValue(object, "direction", null);
                                    data.carNo = JsonUtils.getJsonValue(object, "carNo", null);
                                    data.carPhoto = JsonUtils.getJsonValue(object, "carPhoto", null);

                                    list.add(data);
                                }
                            }
                            // A missing or empty result array means there is no further page, so
                            // the counter is stepped back.
                            if (arry == null || arry.length() == 0) pageNo--;

                            if (list.size() > 0) {
                                // The large image always shows the first row's photo after each
                                // page. Concatenating with an empty string turns a null path into
                                // the text null.
                                ImageUtils.setViewImage(mContext, "" + list.get(0).carPhoto, iv_carShow);
                            }
                            // Passes the same list back only to trigger a full redraw.
                            adapter.upData(list);
                        } else {
                            // A non-success code also rolls the page back. Rows parsed before this
                            // point are none, since parsing happens only on success.
                            pageNo--;
                            showToastMsgShort(entry.getString("respMsg"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        pageNo--;
                        list.subList(start, list.size()).clear();
                        adapter.upData(list);
                        showToastMsgShort("出现异常");
                    }
                }
            }
        }.execute();
    }

    /**
     * Binds each passage row to its time, direction and car number. Tapping a row shows that row's
     * photo in the large image at the top.
     */
    class CarAccessControlListAdapter extends RecyclerView.Adapter<CarAccessControlListAdapter.MyHolder> {
        List<MyData> adapterList;

        CarAccessControlListAdapter(List<MyData> adapterList) {
            this.adapterList = adapterList;
        }

        @Override
        public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            View v = inflater.inflate(R.layout.layout_car_access_control_item, parent, false);
            return new MyHolder(v);
        }

        @Override
        public void onBindViewHolder(MyHolder holder, final int position) {
            holder.tv_checkinTime.setText(adapterList.get(position).checkinTime);
            // Direction code 1 shows 进 and 2 shows 出. Anything else, including null, shows 未知.
            holder.tv_direction.setText("1".equals(adapterList.get(position).direction) ? "进" : "2".equals(adapterList.get(position).direction) ? "出" : "未知");
            holder.tv_carNo.setText(adapterList.get(position).carNo);
            holder.item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Uses the position captured when the row was bound. This holds because rows
                    // are only appended and every change redraws all rows.
                    ImageUtils.setViewImage(mContext, "" + adapterList.get(position).carPhoto, iv_carShow);
                }
            });

        }

        @Override
        public int getItemCount() {
            return adapterList.size();
        }

        class MyHolder extends RecyclerView.ViewHolder {
            LinearLayout item;
            TextView tv_checkinTime;
            TextView tv_direction;
            TextView tv_carNo;

            public MyHolder(View itemView) {
                super(itemView);
                item = itemView.findViewById(R.id.item);
                tv_checkinTime = itemView.findViewById(R.id.tv_checkinTime);
                tv_direction = itemView.findViewById(R.id.tv_direction);
                tv_carNo = itemView.findViewById(R.id.tv_carNo);
            }
        }

        /**
         * Replaces the list reference and redraws every row. Callers pass the activity's own list,
         * so this is only a refresh.
         */
        public void upData(List<MyData> adapterList) {
            this.adapterList = adapterList;
            this.notifyDataSetChanged();

        }
    }

    /**
     * One passage as read from the reply: all four fields are the raw strings, with direction
     * still as its code and carPhoto as an image path.
     */
    class MyData {
        public String checkinTime;
        public String direction;
        public String carNo;
        public String carPhoto;
    }
}
