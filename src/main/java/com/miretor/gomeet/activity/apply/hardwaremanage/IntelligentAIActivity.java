/*
 * Shows one project's intelligent AI cameras in two grids that can each be opened and closed, one
 * for allocated devices and one for unallocated devices, and filters both by camera name. onCreate
 * reads the project and module ids from the launching Intent, sets the title, and lets initView
 * build the search box, the toggles and both adapters. Each onResume runs loadData, which posts
 * the project id off the main thread, refills the allocated and unallocated lists in place and
 * reapplies the query still in the search box. The two search lists hold the filtered subsets
 * shown while a query is present, and the submit button passes the same ids on to the video list
 * screen.
 */
package com.miretor.gomeet.activity.apply.hardwaremanage;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SearchView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.miretor.gomeet.R;
import com.miretor.gomeet.adapter.basequickadapter.BaseAdapterHelper;
import com.miretor.gomeet.adapter.basequickadapter.QuickAdapter;
import com.miretor.gomeet.base.BaseActivity;
import com.miretor.gomeet.utils.JsonUtils;
import com.miretor.gomeet.utils.WebOkHttpApi;
import com.miretor.gomeet.view.MyLoadingDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Title:智能AI模块的主页面
 * @Package com.miretor.gomeet.activity.apply.hardwaremanage
 */
public class IntelligentAIActivity extends BaseActivity implements SearchView.OnQueryTextListener{
    /**
     * Built in initView over allocated and unallocated; a search swaps what they show through
     * replaceAll, and loadData redraws them with notifyDataSetChanged.
     */
    private QuickAdapter<VideoData> mAdapaterOpen, mAdapaterClose;
    /**
     * Both ids are read from the launching Intent in initData and passed unchanged to
     * IntelligentAIVideoListActivity; projectId is also the only request parameter of loadData.
     */
    public String projectId;
    public String moduleCode;
    private GridView gv_gridviewOpen,gv_gridviewClose;//展开的gridView,和未展开的gridView
    private TextView tv_openauth_openOrClose,tv_closeauth_openOrClose;//点击展开或收缩
    private ImageView iv_openauth_openOrClose,iv_closeauth_openOrClose;//展开或收缩的小图标
    //==============================================================================================
    public SearchView searchView;
    /**
     * Full result sets that the search filters from; loadData clears and refills these same list
     * objects rather than assigning new ones.
     */
    public List<VideoData> allocated = new ArrayList<>();//已经分配的设备列表
    /**
     * Each search list is rebuilt from nothing on every non-empty query and cleared on an empty
     * one, so it never carries results of an older query.
     */
    public List<VideoData> allocatedSearch = new ArrayList<>();//已经分配的设备列表的搜索列表
    public List<VideoData> unallocated =new ArrayList<>();//未分配的设备列表
    public List<VideoData> unallocatedSearch =new ArrayList<>();//未分配的设备列表的搜索列表
    //==============================================================================================
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_intelligent_a_i);
        // Order matters: initData must set projectId before the first onResume calls loadData, and
        // initView must create searchView and both adapters before loadData's result handler
        // touches them.
        initData();
        initTitle();
        initView();
    }


    @Override
    public void onResume() {
        super.onResume();
        // Loading here rather than only in onCreate reloads both lists each time the screen comes
        // back to the foreground, for example on return from the video list screen.
        loadData();
    }

    /**
     * 请求网络,获取智能AI模块的分配设备，和未分配设备
     */
    public void loadData() {
        // doInBackground makes the blocking HTTP call on a worker thread, while onPreExecute and
        // onPostExecute run on the main thread, so the dialog and the lists shared with the
        // adapters are only changed there.
        new AsyncTask<Void, Void, String>() {
            // Shown in onPreExecute and dismissed as the first step of onPostExecute, so it closes
            // on the null, error-code and parse-failure paths alike.
            private MyLoadingDialog mDialog;
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                mDialog = new MyLoadingDialog(mContext);
                mDialog.setTitle("请稍等");
                mDialog.setMessage("刷新数据");
                mDialog.show();
            }

            @Override
            protected String doInBackground(Void... strings) {
                // The only parameter is projectId; onPostExecute treats a null return from
                // doPostJson as a network failure and leaves both lists and grids as they were.
                Map<String, Object> params = new HashMap<>();
                params.put("projectId",projectId);
                return WebOkHttpApi.doPostJson("hardwareManagement/intelligentAi/query/v1",params);
            }

            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);
                mDialog.dismiss();
                if (result == null) {
                    showToastMsgShort("网络异常，请检查网络");
                } else {
                    JSONObject jsonObject = null;
                    try {
                        jsonObject = new JSONObject(result);
                        // Code 1 is the only success path, and it is the only path on which the
                        // lists are cleared and rebuilt.
                        int respCode = getRespCode(jsonObject);
                        // Read before the code check, so a response without an entry object throws
                        // JSONException whatever its code; the catch then shows the parse-error
                        // toast and neither list has been cleared yet.
                        JSONObject entry = jsonObject.getJSONObject("entry");
                        //判断返回的 Code码
                        if (respCode == 1) {
                            //======================================================================
                            //将已经分配的视频流,放进对应的集合
                            allocated.clear();//清空,以保证每次刷新不重复
                            // When getJSONArray gives null the loop is skipped, so allocated stays
                            // empty after the clear instead of keeping the previous rows.
                            JSONArray allocatedData = JsonUtils.getJSONArray(entry, "allocated");   //数组
                            if (allocatedData != null) {
                                for (int i = 0; i < allocatedData.length(); i++) {
                                    // getJSONObject(i) throws JSONException for an element that is
                                    // not an object, which ends the parse with allocated only
                                    // partly rebuilt and the grids not notified.
                                    JSONObject jsonData = allocatedData.getJSONObject(i);
                                    VideoData videoData = new VideoData();
                                    // Each JSON key fills the VideoData field of the same name,
                                    // with the third argument of getJsonValue as the fallback.
                                    videoData.cameraId = JsonUtils.getJsonValue(jsonData, "cameraId", ""); //摄像头唯一标识
                                    videoData.appKey = JsonUtils.getJsonValue(jsonData, "appKey", ""); //摄像头AppKey参数
                                    videoData.channelNo = JsonUtils.getJsonValue(jsonData, "channelNo", ""); //渠道号
                                    videoData.deviceSerial = JsonUtils.getJsonValue(jsonData, "deviceSerial", ""); //设备序列号
                                    videoData.cameraName = JsonUtils.getJsonValue(jsonData, "cameraName", "");//摄像头名称
                                    videoData.hlsUrl = JsonUtils.getJsonValue(jsonData, "hlsUrl", ""); //视频播放hls流地址
                                    videoData.accessToken = JsonUtils.getJsonValue(jsonData, "accessToken", "");//accessToken
                                    videoData.platformType = JsonUtils.getJsonValue(jsonData, "platformType", "");//设备类型
                                    videoData.remark = JsonUtils.getJsonValue(jsonData, "remark", "");  //摄像头备注
                                    videoData.thumbnailUpdateTime = JsonUtils.getJsonValue(jsonData, "thumbnailUpdateTime", ""); //图片更新时间
                                    videoData.thumbnail = JsonUtils.getJsonValue(jsonData, "thumbnail", "");//设备图片
                                    allocated.add(videoData);
                                }
                            }
                            //======================================================================
                            //将未分配的视频流,放进对应的集合
                            unallocated.clear();
                            // Same mapping as the allocated loop; if parsing fails here, allocated
                            // has already been rebuilt but unallocated is partial.
                            JSONArray unallocatedData = JsonUtils.getJSONArray(entry, "unallocated");
                            if (unallocatedData != null) {
                                for (int i = 0; i < unallocatedData.length(); i++) {
                                    JSONObject unallocateddataObject = unallocatedData.getJSONObject(i);
                                    VideoData videoData = new VideoData();
                                    videoData.cameraId = JsonUtils.getJsonValue(unallocateddataObject, "cameraId", ""); //摄像头唯一标识
                                    videoData.appKey = JsonUtils.getJsonValue(unallocateddataObject, "appKey", ""); //摄像头AppKey参数
                                    videoData.channelNo = JsonUtils.getJsonValue(unallocateddataObject, "channelNo", ""); //渠道号
                                    videoData.deviceSerial = JsonUtils.getJsonValue(unallocateddataObject, "deviceSerial", ""); //设备序列号
                                    videoData.cameraName = JsonUtils.getJsonValue(unallocateddataObject, "cameraName", "");//摄像头名称
                                    videoData.hlsUrl = JsonUtils.getJsonValue(unallocateddataObject, "hlsUrl", ""); //视频播放hls流地址
                                    videoData.accessToken = JsonUtils.getJsonValue(unallocateddataObject, "accessToken", "");//accessToken
                                    videoData.platformType = JsonUtils.getJsonValue(unallocateddataObject, "platformType", "");//设备类型
                                    videoData.remark = JsonUtils.getJsonValue(unallocateddataObject, "remark", "");  //摄像头备注
                                    videoData.thumbnailUpdateTime = JsonUtils.getJsonValue(unallocateddataObject, "thumbnailUpdateTime", ""); //图片更新时间
                                    videoData.thumbnail = JsonUtils.getJsonValue(unallocateddataObject, "thumbnail", "");//设备图片
                                    unallocated.add(videoData);
                                }
                            }
                            //======================================================================
                            //进行 数据更新
                            // The refresh path applies the query still in the search box to the
                            // reloaded lists. Both grids are told of the reloaded lists.
                            onQueryTextChange(searchView.getQuery().toString());
                            mAdapaterOpen.notifyDataSetChanged();
                            mAdapaterClose.notifyDataSetChanged();
                            //======================================================================
                        } else {
                            // For any code other than 1, the message is read from "entry". If
                            // "entry" or "respMsg" is absent, org.json throws JSONException, and
                            // the catch below shows a toast.
                            showToastMsgShort(entry.getString("respMsg"));
                        }
                    } catch (JSONException e1) {
                        e1.printStackTrace();
                        showToastMsgShort("数据解析异常");
                    }
                }
            }
        }.execute();
    }

    /**
     * 收起或展开已授权的方法
     */
    private void openOrCloseOpenAuth() {
        // The label text is the only record of the state: 展开 means the grid is closed now, so it
        // is shown; any other text takes the collapse branch.
        String trim = tv_openauth_openOrClose.getText().toString();
        if (trim.equals("展开")){
            tv_openauth_openOrClose.setText("收起");
            // A new bitmap is decoded from resources on every tap; the up arrow goes with the open
            // grid and the down arrow with the closed one.
            Bitmap bitmap_dwon = BitmapFactory.decodeResource( getResources(), R.drawable.icon_arrow_top_new );
            iv_openauth_openOrClose.setImageBitmap(bitmap_dwon);
            gv_gridviewOpen.setVisibility(View.VISIBLE);
        }else{
            tv_openauth_openOrClose.setText("展开");
            Bitmap bitmap_dwon = BitmapFactory.decodeResource( getResources(), R.drawable.icon_arrow_bottom_new );
            iv_openauth_openOrClose.setImageBitmap(bitmap_dwon);
            // GONE, unlike INVISIBLE, takes the grid out of the layout, so the sections below it
            // move up.
            gv_gridviewOpen.setVisibility(View.GONE);
        }
    }

    /**
     * 收起或展开未授权的方法
     */
    private void openOrCloseCloseAuth() {
        // Same toggle as openOrCloseOpenAuth but for the unallocated grid, its own label and its
        // own arrow, so the two sections open and close independently.
        String trim = tv_closeauth_openOrClose.getText().toString();
        if (trim.equals("展开")){
            tv_closeauth_openOrClose.setText("收起");
            Bitmap bitmap_dwon = BitmapFactory.decodeResource( getResources(), R.drawable.icon_arrow_top_new );
            iv_closeauth_openOrClose.setImageBitmap(bitmap_dwon);
            gv_gridviewClose.setVisibility(View.VISIBLE);
        }else{
            tv_closeauth_openOrClose.setText("展开");
            Bitmap bitmap_dwon = BitmapFactory.decodeResource( getResources(), R.drawable.icon_arrow_bottom_new );
            iv_closeauth_openOrClose.setImageBitmap(bitmap_dwon);
            gv_gridviewClose.setVisibility(View.GONE);
        }
    }

    /**
     * 初始化视图,GridView里的数据
     */
    public void initView() {
        //初始化为了searchView的属性
        searchView = (SearchView) findViewById(R.id.searchView);
        // ============================1============================ //
        //1.获取它的子VIEW inputTextView
        int id = searchView.getContext().getResources().getIdentifier("android:id/search_src_text", null, null);
        // The inner text field is looked up by its platform resource name; getIdentifier returns 0
        // when no such id exists, and the styling below needs the field to be found.
        TextView inputTextView = (TextView) searchView.findViewById(id);
        //2.修改内容文字垂直居中
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) inputTextView.getLayoutParams();
        // The cast above requires the field's layout params to be LinearLayout params;
        // setLayoutParams is what applies the changed gravity.
        lp.gravity = Gravity.CENTER_VERTICAL;
        inputTextView.setLayoutParams(lp);
        //3.设置文字的大小
        inputTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        //4.提示文字的颜色
        inputTextView.setHintTextColor(Color.parseColor("#7B7B7B"));
        //5. 事件处理: 监听事件(文本框值发生改变的时候,或者submit的时候触发)
        searchView.setOnQueryTextListener(this);
        // ============================1============================ //

        tv_openauth_openOrClose = (TextView) findViewById(R.id.tv_openauth_openOrClose);
        iv_openauth_openOrClose = (ImageView) findViewById(R.id.iv_openauth_openOrClose);
        tv_closeauth_openOrClose = (TextView) findViewById(R.id.tv_closeauth_openOrClose);
        iv_closeauth_openOrClose = (ImageView) findViewById(R.id.iv_closeauth_openOrClose);
        //设置点击文字,打开或关闭GridView
        tv_openauth_openOrClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The label and the arrow of each section share one handler, so tapping either one
                // flips the same grid.
                openOrCloseOpenAuth();
            }
        });
        //设置点击图片,打开或关闭GridView
        iv_openauth_openOrClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openOrCloseOpenAuth();
            }
        });
        tv_closeauth_openOrClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openOrCloseCloseAuth();
            }
        });
        iv_closeauth_openOrClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openOrCloseCloseAuth();
            }
        });
        //初始化, GridiView
        gv_gridviewOpen = (GridView) findViewById(R.id.gv_gridviewOpen);
        gv_gridviewClose = (GridView) findViewById(R.id.gv_gridviewClose);
        // The null checks keep one adapter per grid if initView runs again, so each grid stays
        // bound to the same backing list.
        if (null == mAdapaterOpen) {
            mAdapaterOpen = new QuickAdapter<VideoData>(this, R.layout.intelligent_ai_video_item, allocated) {
                @Override
                protected void convert(BaseAdapterHelper helper, VideoData item) {
                    // For platformType 3 the image address comes from remark; any other value uses
                    // thumbnail. Glide shows file_white when the load fails, and the string
                    // concatenation turns a null thumbnail into the text null instead of passing
                    // null.
                    if (item.platformType.equals("3")){
                        Glide.with(IntelligentAIActivity.this)
                                .load(item.remark)
                                .error(R.drawable.file_white)
                                .into((ImageView) helper.getView(R.id.imageView));
                    }else{
                        //如果platformType为1,2,或者其他 的时候
                        Glide.with(IntelligentAIActivity.this)
                                .load(""+item.thumbnail)
                                .error(R.drawable.file_white)
                                .into((ImageView) helper.getView(R.id.imageView));
                    }
                    // The title shows cameraName, the same field the search matches against.
                    helper.setText(R.id.tv_title,item.cameraName);
                }
            };
        }
        gv_gridviewOpen.setAdapter(mAdapaterOpen);
        if (null == mAdapaterClose) {
            mAdapaterClose = new QuickAdapter<VideoData>(this, R.layout.intelligent_ai_video_item, unallocated) {
                @Override
                protected void convert(BaseAdapterHelper helper, VideoData item) {
                    // Same binding as the allocated grid, so a camera looks the same in both
                    // sections.
                    if (item.platformType.equals("3")){
                        Glide.with(IntelligentAIActivity.this)
                                .load(item.remark)
                                .error(R.drawable.file_white)
                                .into((ImageView) helper.getView(R.id.imageView));
                    }else{
                        //如果platformType为1,2,或者其他 的时候
                        Glide.with(IntelligentAIActivity.this)
                                .load(""+item.thumbnail)
                                .error(R.drawable.file_white)
                                .into((ImageView) helper.getView(R.id.imageView));
                    }
                    helper.setText(R.id.tv_title,item.cameraName);
                }
            };
        }
        gv_gridviewClose.setAdapter(mAdapaterClose);
        findViewById(R.id.submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Carries the two ids this screen received; onResume reloads both lists when the
                // user returns.
                Intent intent = new Intent(IntelligentAIActivity.this,IntelligentAIVideoListActivity.class);
                intent.putExtra("projectId",projectId);
                intent.putExtra("moduleCode",moduleCode);
                startActivity(intent);
            }
        });
    }



    /**
     * 设置数据
     */
    public void initData() {
        //接收从上个页面传过来的数据
        projectId = getIntent().getStringExtra("projectId");
        // getStringExtra gives null for a missing extra, and that null would then be sent as
        // projectId by loadData and passed on by the submit button.
        moduleCode = getIntent().getStringExtra("moduleCode");
    }

    /**
     * 初始化 抬头
     */
    public void initTitle() {
        ((TextView) findViewById(R.id.center_view)).setText("智能AI模块");
        // INVISIBLE keeps the right view's space in the title bar layout while hiding it.
        findViewById(R.id.right_view).setVisibility(View.INVISIBLE);
    }

    /**
     * Filters exactly as onQueryTextChange does; returning false lets the SearchView still run its
     * own submit handling.
     */
    @Override
    public boolean onQueryTextSubmit(String s) {
        //需要先清空原来的
        if (!TextUtils.isEmpty(s)){
            //搜索框里的文字 不为空时,进行搜索,
            allocatedSearch.clear();
            // Clearing both search lists first keeps results from earlier searches from piling up.
            unallocatedSearch.clear();
            //将相同的数据放入到搜索后的集合中-展开的集合中
            for (VideoData data:allocated) {
                if(data.cameraName.contains(s)){
                    allocatedSearch.add(data);
                }
            }
            //将搜索出来的 结果,赋值到对应的 集合当中
            mAdapaterOpen.replaceAll(allocatedSearch);
            //将相同的数据放入到搜索后的集合中-未展开的集合中
            for (VideoData data:unallocated) {
                if(data.cameraName.contains(s)){
                    unallocatedSearch.add(data);
                }
            }
            //将搜索出来的 结果,赋值到对应的 集合当中
            mAdapaterClose.replaceAll(unallocatedSearch);
        }else{
            //搜索框内的文字是空的,那么显示全部数据
            allocatedSearch.clear();
            // An empty query puts the full lists back into the adapters and empties both search
            // lists.
            mAdapaterOpen.replaceAll(allocated);
            unallocatedSearch.clear();
            mAdapaterClose.replaceAll(unallocated);
        }
        return false;
    }

    /**
     * SearchView calls this on every edit, and loadData calls it after each successful refresh, so
     * the grids show the fresh lists filtered by the current query.
     */
    @Override
    public boolean onQueryTextChange(String s) {
        //需要先清空原来的
        if (!TextUtils.isEmpty(s)){
            //搜索框里的文字 不为空时,进行搜索,
            allocatedSearch.clear();
            unallocatedSearch.clear();
            //将相同的数据放入到搜索后的集合中-展开的集合中
            for (VideoData data:allocated) {
                // A case-sensitive substring test on cameraName: with names 大门, 大厅 and 车库 and the
                // query 大, the first two are kept in their original order.
                if(data.cameraName.contains(s)){
                    allocatedSearch.add(data);
                }
            }
            //将搜索出来的 结果,赋值到对应的 集合当中
            mAdapaterOpen.replaceAll(allocatedSearch);
            //将相同的数据放入到搜索后的集合中-未展开的集合中
            for (VideoData data:unallocated) {
                // The unallocated grid is filtered with the same query, so one search narrows both
                // sections at once.
                if(data.cameraName.contains(s)){
                    unallocatedSearch.add(data);
                }
            }
            //将搜索出来的 结果,赋值到对应的 集合当中
            mAdapaterClose.replaceAll(unallocatedSearch);
        }else{
            //搜索框内的文字是空的,那么显示全部数据
            allocatedSearch.clear();
            mAdapaterOpen.replaceAll(allocated);
            unallocatedSearch.clear();
            mAdapaterClose.replaceAll(unallocated);
        }
        // Returning true reports the text change as handled by this listener.
        return true;
    }
}
