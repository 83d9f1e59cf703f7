/*
 * Shows a project's cameras in a RecyclerView and reloads them from the server every time the
 * activity resumes. onCreate reads the project and organization ids from the launching intent. It
 * also wires the back button, a toggle between one and two columns, and a popup whose two entries
 * open web pages for adding or managing cameras. loadData posts the ids on a background thread and
 * parses the reply into the shared list field on the main thread. The nested adapter renders that
 * list and opens one of two player activities depending on each camera's platformType, while
 * getPicture walks the list one item at a time to fill in imageUrl.
 */
package com.miretor.gomeet.activity.apply;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.miretor.gomeet.R;
import com.miretor.gomeet.activity.utilsactivity.CommonWebViewActivity;
import com.miretor.gomeet.base.BaseActivity;
import com.miretor.gomeet.ezviz.EZRealPlayActivity;
import com.miretor.gomeet.ezviz.MediaPlayOnLineActivity;
import com.miretor.gomeet.global.ChangeUrl;
import com.miretor.gomeet.utils.JsonUtils;
import com.miretor.gomeet.utils.PopUtils;
import com.miretor.gomeet.utils.WebOkHttpApi;
import com.miretor.gomeet.view.MyLoadingDialog;
import com.videogo.exception.BaseException;
import com.videogo.openapi.EZOpenSDK;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VideoListActivity extends BaseActivity {

    private RecyclerView recyclerView;
    private VideoListAdapter vedioListAdapter;
    /**
     * Camera records from the latest successful load. The adapter reads this list directly, so it
     * is only cleared and refilled on the main thread in onPostExecute, right before
     * notifyDataSetChanged.
     */
    private List<MyData> list = new ArrayList<>();
    /**
     * This and rightList hold the even-indexed and odd-indexed entries of list; both are rebuilt
     * after each successful load.
     */
    private List<MyData> leftList = new ArrayList<>();
    private List<MyData> rightList = new ArrayList<>();
    /**
     * Created in initPopWindow at the end of onCreate. Click handlers run only after onCreate
     * returns, so the popup exists by the time ibtn_add's listener uses it.
     */
    private PopupWindow mPopup;
    private View viewpop;
    private String projectId;
    private String projectName;
    public String organizationId;
    private ImageView ibtn_add;
    /**
     * This and accessToken hold the key and token that getPicture last applied to the EZOpenSDK;
     * they are replaced whenever the current item's values differ.
     */
    private String appKey;
    private String accessToken;
    /**
     * Keeps the dialog from the most recent loadData call so onDestroy can dismiss it if it is
     * still showing.
     */
    private MyLoadingDialog loadingDialog;
    /**
     * Current column mode: 0 means one column and 1 means two. The toggle handler flips it, and
     * the initial 0 matches the single-column layout manager set in onCreate.
     */
    private int type = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vedio_list);
        ibtn_add = findViewById(R.id.right_view);
        ibtn_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Places the popup relative to the button's on-screen top-left corner, 56dp to the
                // left and 40dp down. For example, with the button at (1000, 100) and dip2px
                // returning 168 and 120, the popup's origin is (832, 220).
                int[] location = new int[2];
                int a = 0;
                int b = 0;
                ibtn_add.getLocationOnScreen(location);
                a = location[0] - PopUtils.dip2px(VideoListActivity.this, 56);
                b = location[1] + PopUtils.dip2px(VideoListActivity.this, 40);
                mPopup.showAtLocation(ibtn_add, Gravity.NO_GRAVITY, a, b);
            }
        });
        // getStringExtra returns null for an absent extra; these values are used as-is in the load
        // request and in the web page URLs.
        projectId = getIntent().getStringExtra("projectId");
        projectName = getIntent().getStringExtra("projectName");
        organizationId = getIntent().getStringExtra("organizationId");
        recyclerView = findViewById(R.id.vedio_recyclerView);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 1));
        findViewById(R.id.btn_finish).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.tack_change_image).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each tap swaps the icon, installs a new GridLayoutManager with the other span
                // count, and flips type. notifyDataSetChanged then rebinds the items under the new
                // layout.
                if (type == 0) {
                    findViewById(R.id.tack_change_image).setBackground(getResources().getDrawable(R.drawable.change_image));
                    recyclerView.setLayoutManager(new GridLayoutManager(VideoListActivity.this, 2));
                    vedioListAdapter.notifyDataSetChanged();
                    type = 1;
                } else if (type == 1) {
                    findViewById(R.id.tack_change_image).setBackground(getResources().getDrawable(R.drawable.change_image_second));
                    recyclerView.setLayoutManager(new GridLayoutManager(VideoListActivity.this, 1));
                    vedioListAdapter.notifyDataSetChanged();
                    type = 0;
                }

            }
        });
        // The adapter starts with an empty list; data arrives when onResume triggers loadData.
        vedioListAdapter = new VideoListAdapter();
        recyclerView.setAdapter(vedioListAdapter);
        initPopWindow();
    }

    private void initPopWindow() {
        // Inflated with a null parent, so root layout params from the XML are not applied and the
        // popup sizes itself by WRAP_CONTENT.
        viewpop = LayoutInflater.from(this).inflate(
                R.layout.choose_add_item, null);
        mPopup = new PopupWindow(viewpop, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, false);
        // A background drawable together with outside-touchable lets a tap outside the popup
        // dismiss it.
        mPopup.setBackgroundDrawable(new BitmapDrawable());
        mPopup.setOutsideTouchable(true);
        mPopup.setFocusable(true);
        viewpop.findViewById(R.id.add_new_machine).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both entries close the popup first and then open a web page with projectId
                // appended as a query parameter and isNeedTitle set to false. The two entries
                // differ only in the page path and the title.
                mPopup.dismiss();
                Intent intent = new Intent(VideoListActivity.this, CommonWebViewActivity.class);
                intent.putExtra(CommonWebViewActivity.URL_KEY, ChangeUrl.INSTANCE.getGroupHttpServer() + "/appPage/deviceAdd/accountType.html?deviceType=camera"+
                        "&projectId=" + projectId);
                intent.putExtra(CommonWebViewActivity.TITLE_KEY, "新增设备");
                intent.putExtra("isNeedTitle", false);
                startActivity(intent);
            }
        });
        viewpop.findViewById(R.id.manager_machine).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPopup.dismiss();
                Intent intent = new Intent(VideoListActivity.this, CommonWebViewActivity.class);
                intent.putExtra(CommonWebViewActivity.URL_KEY, ChangeUrl.INSTANCE.getGroupHttpServer() + "/appPage/deviceAdd/index.html?deviceType=camera"+
                        "&projectId=" + projectId);
                intent.putExtra(CommonWebViewActivity.TITLE_KEY, "设备管理");
                intent.putExtra("isNeedTitle", false);
                startActivity(intent);
            }
        });
    }

    /**
     * Shows a dialog that cannot be cancelled by an outside touch, then posts projectId and
     * organizationId to the camera-list endpoint off the main thread. onPostExecute then rebuilds
     * list on the main thread. onResume calls this every time, so coming back from a player or a
     * device page refreshes the list.
     */
    private void loadData() {
        new AsyncTask<Void, Void, String>() {
            private MyLoadingDialog mDialog;

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                mDialog = new MyLoadingDialog(mContext);
                mDialog.setTitle("请稍等");
                mDialog.setMessage("正在刷新");
                mDialog.setCanceledOnTouchOutside(false);
                mDialog.show();
                loadingDialog = mDialog;
            }

            @Override
            protected String doInBackground(Void... voids) {
                String url = "smartSite/camera/queryCameraList/v1";
                Map<String, Object> map = new HashMap<>();
                map.put("projectId", projectId);
                map.put("organizationId", organizationId);
                // A null result is treated in onPostExecute as a network failure.
                String jsonObject = WebOkHttpApi.doPostJson(url, map);
                return jsonObject;
            }

            @Override
            protected void onPostExecute(String s) {
                super.onPostExecute(s);
                mDialog.dismiss();
                if (s == null) {
                    showToastMsgShort("网络异常，请检查网络");
                } else {
                    try {
                        JSONObject jsonObject = new JSONObject(s);
                        // getInt and getJSONObject throw JSONException when respCode or entry is
                        // missing. That path lands in the catch, shows the data-error toast, and
                        // leaves the previous list untouched.
                        int respCode = jsonObject.getInt("respCode");
                        JSONObject entry = jsonObject.getJSONObject("entry");
                        // Only a respCode of 1 replaces the list; any other code shows entry's
                        // respMsg instead.
                        if (respCode == 1) {
                            list.clear();
                            leftList.clear();
                            rightList.clear();
                            // A null or absent result still counts as success: the list stays
                            // empty and the counter shows 0 cameras.
                            if (!entry.isNull("result")) {
                                JSONArray result = entry.getJSONArray("result");
                                for (int i = 0, size = result.length(); i < size; i++) {
                                    JSONObject object = result.getJSONObject(i);
                                    MyData data = new MyData();
                                    data.appKey = JsonUtils.getJsonValue(object, "appKey", null);
                                    data.channelNo = Integer.parseInt(JsonUtils.getJsonValue(object, "channelNo", "0"));
                                    data.deviceSerial = JsonUtils.getJsonValue(object, "deviceSerial", null);
                                    data.cameraName = JsonUtils.getJsonValue(object, "cameraName", null);
                                    data.hlsUrl = JsonUtils.getJsonValue(object, "hlsUrl", null);
                                    data.accessToken = JsonUtils.getJsonValue(object, "accessToken", null);
                                    // platformType "3" selects the direct-image path in getPicture
                                    // and the adapter, and MediaPlayOnLineActivity on click. Every
                                    // other value, including the "0" fallback, takes the EZ path.
                                    data.platformType = JsonUtils.getJsonValue(object, "platformType", "0");
                                    data.cameraId = JsonUtils.getJsonValue(object, "cameraId", null);
                                    // imageUrl is read from the remark key; for platformType "3"
                                    // items, this is the picture the adapter loads.
                                    data.imageUrl = JsonUtils.getJsonValue(object, "remark", null);
                                    data.thumbnail = JsonUtils.getJsonValue(object, "thumbnail", null);
                                    data.thumbnailUpdateTime = JsonUtils.getJsonValue(object, "thumbnailUpdateTime", null);
                                    list.add(data);
                                }
                            }
                            TextView count = findViewById(R.id.vedio_count);
                            count.setText(list.size() + "个摄像头");
                            // Splits by index parity. With 5 cameras, indexes 0, 2 and 4 go to
                            // leftList, and 1 and 3 go to rightList.
                            for(int i=0;i<list.size();i++){
                                if(i%2==0){
                                    leftList.add(list.get(i));
                                }else{
                                    rightList.add(list.get(i));
                                }
                            }
                            vedioListAdapter.notifyDataSetChanged();
                        } else {
                            showToastMsgShort(entry.getString("respMsg"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        showToastMsgShort("数据异常");
                    }
                }
            }
        }.execute();
    }

    /**
     * Resolves a picture path for item i on a background thread and stores it in that item's
     * imageUrl. It then calls itself for i + 1, so one call started at 0 walks the whole list in
     * order. The chain ends when i equals the list size.
     */
    public void getPicture(final int i) {
        if (list.size() == i) {
            return;
        }
        new AsyncTask<Void, Void, String>() {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
            }

            @Override
            protected String doInBackground(Void... params) {
                // Refreshes the cached key and token whenever either is empty or differs from item
                // i's values, so the SDK is configured for the item being captured.
                if (TextUtils.isEmpty(appKey) || TextUtils.isEmpty(accessToken) || !appKey.equals(list.get(i).appKey) || !accessToken.equals(list.get(i).accessToken)) {
                    appKey = list.get(i).appKey;
                    accessToken = list.get(i).accessToken;
                }
                String imgPath = "";
                try {
                    // Platform "3" items reuse their existing imageUrl. Other items initialise
                    // EZOpenSDK with the current key and token and capture a picture for the
                    // item's device serial and channel. A BaseException leaves imgPath empty.
                    if (list.get(i).platformType.equals("3")) {
                        imgPath = list.get(i).imageUrl;
                    } else {
                        EZOpenSDK.initLib(getApplication(), appKey);
                        EZOpenSDK.getInstance().setAccessToken(accessToken);

                        imgPath = EZOpenSDK.getInstance().captureCamera(list.get(i).deviceSerial, list.get(i).channelNo);
                    }
                } catch (BaseException e) {
                    e.printStackTrace();
                }
                return imgPath;
            }

            @Override
            protected void onPostExecute(String s) {
                super.onPostExecute(s);
                // An empty path is stored as "0". The row refresh and the next step happen only
                // while the activity is not finishing, so leaving the screen stops the chain.
                list.get(i).imageUrl = TextUtils.isEmpty(s) ? "0" : s;
                if(!VideoListActivity.this.isFinishing()){
                    vedioListAdapter.notifyItemChanged(i);
                    if (i < list.size()) {
                        getPicture(i + 1);
                    }
                }
            }

        }.execute();
    }

    @Override
    public void onResume() {
        super.onResume();
        loadData();
    }

    @Override
    public void onDestroy() {
        // Dismissed before super.onDestroy so the dialog's window is not left attached to a
        // destroyed activity.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        super.onDestroy();
        // Pauses Glide requests on the application-context request manager.
        Glide.with(getApplicationContext()).pauseRequests();
    }

    /**
     * Binds each record in list to a row holding its picture and camera name, and routes row taps
     * to the matching player activity.
     */
    class VideoListAdapter extends RecyclerView.Adapter<VideoListAdapter.MyHolder> {
        @Override
        public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.vedio_list_item_list, parent, false);
            return new MyHolder(view);
        }

        @Override
        public void onBindViewHolder(final MyHolder holder, final int position) {//加载视图
            // Platform "3" rows load imageUrl; other rows load thumbnail. The "" + prefix turns a
            // null thumbnail into the text "null". Any failed load shows file_white.
            if (list.get(position).platformType.equals("3")) {
                Glide.with(VideoListActivity.this).load(list.get(position).imageUrl).error(R.drawable.file_white).into(holder.imageView);
            } else {
                Glide.with(VideoListActivity.this).load("" + list.get(position).thumbnail).error(R.drawable.file_white).into(holder.imageView);
            }
            holder.textView.setText(list.get(position).cameraName);
            // The listener captures the bound position, so a click opens whatever list holds at
            // that index when the click happens.
            holder.linearLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Platform "3" opens MediaPlayOnLineActivity with device code, token, project
                    // name and channel. Every other platform opens EZRealPlayActivity with the
                    // full set of project and camera fields, including the app key.
                    if (list.get(position).platformType.equals("3")) {
                        Intent intent = new Intent(VideoListActivity.this, MediaPlayOnLineActivity.class);
                        intent.putExtra("deviceCode", list.get(position).deviceSerial);
                        intent.putExtra("token", list.get(position).accessToken);
                        intent.putExtra("projectName", projectName);
                        intent.putExtra("channelNo", list.get(position).channelNo);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(VideoListActivity.this, EZRealPlayActivity.class);
                        intent.putExtra("projectId", projectId);
                        intent.putExtra("projectName", projectName);
                        intent.putExtra("accessToken", list.get(position).accessToken);
                        intent.putExtra("appKey", list.get(position).appKey);
                        intent.putExtra("deviceSerial", list.get(position).deviceSerial);
                        intent.putExtra("channelNo", list.get(position).channelNo);
                        intent.putExtra("cameraName", list.get(position).cameraName);
                        intent.putExtra("cameraId", list.get(position).cameraId);
                        intent.putExtra("thumbnailUpdateTime", list.get(position).thumbnailUpdateTime);
                        startActivity(intent);
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            // Row count follows list directly, so every change to list must be followed by a
            // notify call on the main thread.
            return list.size();
        }

        class MyHolder extends RecyclerView.ViewHolder {
            ImageView imageView;
            TextView textView;
            LinearLayout linearLayout;


            /**
             * Looks up the row's views once here, so binding reuses these references instead of
             * searching the view tree again.
             */
            public MyHolder(View itemView) {
                super(itemView);
                imageView = itemView.findViewById(R.id.vedio_image);
                textView = itemView.findViewById(R.id.vedio_name);
                linearLayout = itemView.findViewById(R.id.vedio_linearLayout);
            }
        }
    }
}
