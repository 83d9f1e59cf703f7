/*
 * Shows a two-column grid of one project's cameras, fetched again from the server each time the
 * screen resumes, and lets the user filter them by text and open the algorithm setup for one
 * camera. loadData runs the POST off the UI thread and, on success, rebuilds the shared list field
 * and hands it to the adapter. The search listener builds searchList from list and switches the
 * adapter between the two lists, so the adapter never holds a copy of its own. onCreate must
 * finish initView before onResume runs, because onResume and loadData use searchView and adapter.
 */
package com.miretor.gomeet.activity.apply.hardwaremanage;

import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.miretor.gomeet.R;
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

public class IntelligentAIVideoListActivity extends BaseActivity implements SearchView.OnQueryTextListener {

    public SearchView searchView;
    public RecyclerView recyclerView;
    /**
     * Full result of the last successful load, with allocated cameras first; it is also the
     * adapter's data whenever the query is empty.
     */
    public List<VideoData> list = new ArrayList<>();
    /**
     * Filtered subset of list, cleared and refilled on every query change or submit; the adapter
     * shows it while the query text is non-empty.
     */
    public List<VideoData> searchList = new ArrayList<>();
    public VideoListAdapter adapter;
    /**
     * Both ids come from the launching Intent and are forwarded to IntelligentSettingActivity;
     * projectId is also the only field of the camera query request.
     */
    public String projectId;
    public String moduleCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_intelligent_a_i_video_list);
        // initData runs first so projectId is set before any request, and initView creates the
        // adapter before onResume first calls loadData.
        initData();
        initTitle();
        initView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The query is cleared before the reload because a successful load shows the full list
        // through upData(list), and a leftover query would no longer match what is shown.
        searchView.setQuery("", false);
        searchView.clearFocus();
        loadData();

    }

    /**
     * Fetches the camera list for projectId and replaces the displayed data, showing a loading
     * dialog from onPreExecute until onPostExecute.
     */
    public void loadData(){
        new AsyncTask<Void, Void, String>() {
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
            protected String doInBackground(Void... params) {
                Map<String, Object> map = new HashMap<>();
                map.put("projectId",projectId);
                // Runs on the background thread; a null return is handled below as a network
                // failure.
                String result = WebOkHttpApi.doPostJson("hardwareManagement/intelligentAi/query/v1", map);
                return result;
            }

            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);
                // Dismissed before any parsing so the dialog closes on every path, including a
                // null result and a JSONException.
                mDialog.dismiss();
                if (null == result) {
                    showToastMsgShort("网络异常，请检查网络");
                } else {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        int code = getRespCode(jsonObject);
                        // entry is read before the code check, so a response without an entry
                        // object throws JSONException, which is only logged, and the list and
                        // display stay as they were.
                        JSONObject entry = jsonObject.getJSONObject("entry");
                        // Only response code 1 counts as success; any other code shows entry's
                        // respMsg as a toast.
                        if(code == 1){
                            // Cleared only after a successful response, so a failed refresh keeps
                            // the previous cameras on screen.
                            list.clear();

                            // Both arrays are appended in order to the same list: with 2 allocated
                            // and 3 unallocated cameras the grid shows 5 items, the allocated ones
                            // at positions 0 and 1. A missing array is skipped, and each missing
                            // field becomes "" through the default argument.
                            JSONArray data =  JsonUtils.getJSONArray(entry, "allocated");
                            if(null != data){
                                for (int i = 0; i < data.length(); i++){
                                    JSONObject ob = data.getJSONObject(i);
                                    VideoData videoData = new VideoData();
                                    videoData.cameraId = JsonUtils.getJsonValue(ob, "cameraId", "");
                                    videoData.appKey = JsonUtils.getJsonValue(ob, "appKey", "");
                                    videoData.channelNo = JsonUtils.getJsonValue(ob, "channelNo", "");
                                    videoData.deviceSerial = JsonUtils.getJsonValue(ob, "deviceSerial", "");
                                    videoData.cameraName = JsonUtils.getJsonValue(ob, "cameraName", "");
                                    videoData.hlsUrl = JsonUtils.getJsonValue(ob, "hlsUrl", "");
                                    videoData.accessToken = JsonUtils.getJsonValue(ob, "accessToken", "");
                                    videoData.platformType = JsonUtils.getJsonValue(ob, "platformType", "");
                                    videoData.remark = JsonUtils.getJsonValue(ob, "remark", "");
                                    videoData.thumbnailUpdateTime = JsonUtils.getJsonValue(ob, "thumbnailUpdateTime", "");
                                    videoData.thumbnail = JsonUtils.getJsonValue(ob, "thumbnail", "");

                                    list.add(videoData);
                                }
                            }

                            // The same variable is reused for the second array, parsed field for
                            // field like the first.
                            data =  JsonUtils.getJSONArray(entry, "unallocated");
                            if(null != data){
                                for (int i = 0; i < data.length(); i++){
                                    JSONObject ob = data.getJSONObject(i);
                                    VideoData videoData = new VideoData();
                                    videoData.cameraId = JsonUtils.getJsonValue(ob, "cameraId", "");
                                    videoData.appKey = JsonUtils.getJsonValue(ob, "appKey", "");
                                    videoData.channelNo = JsonUtils.getJsonValue(ob, "channelNo", "");
                                    videoData.deviceSerial = JsonUtils.getJsonValue(ob, "deviceSerial", "");
                                    videoData.cameraName = JsonUtils.getJsonValue(ob, "cameraName", "");
                                    videoData.hlsUrl = JsonUtils.getJsonValue(ob, "hlsUrl", "");
                                    videoData.accessToken = JsonUtils.getJsonValue(ob, "accessToken", "");
                                    videoData.platformType = JsonUtils.getJsonValue(ob, "platformType", "");
                                    videoData.remark = JsonUtils.getJsonValue(ob, "remark", "");
                                    videoData.thumbnailUpdateTime = JsonUtils.getJsonValue(ob, "thumbnailUpdateTime", "");
                                    videoData.thumbnail = JsonUtils.getJsonValue(ob, "thumbnail", "");

                                    list.add(videoData);
                                }
                            }
                            // Also drops any filter on screen, since the adapter now points at the
                            // full list even if it was showing searchList.
                            adapter.upData(list);
                        }else {
                            showToastMsgShort(entry.getString("respMsg"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }.execute();
    }


    public void initView() {
        searchView = (SearchView) findViewById(R.id.searchView);
        // Looks up the framework's internal query text view by its platform id to restyle it; the
        // LinearLayout.LayoutParams cast requires that view's parent to be a LinearLayout.
        int searchSrcTextId = searchView.getContext().getResources()
                .getIdentifier("android:id/search_src_text", null, null);
        TextView searchSrcText = (TextView) searchView.findViewById(searchSrcTextId);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) searchSrcText
                .getLayoutParams();
        layoutParams.gravity = Gravity.CENTER_VERTICAL;
        searchSrcText.setLayoutParams(layoutParams);
        searchSrcText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        searchSrcText.setHintTextColor(Color.parseColor("#7B7B7B"));
        searchView.setOnQueryTextListener(this);

        recyclerView = (RecyclerView) findViewById(R.id.vedio_recyclerView);
        // Two cameras per row.
        GridLayoutManager manager = new GridLayoutManager(this,2);
        recyclerView.setLayoutManager(manager);
        // The adapter starts on the same list object, so clearing and refilling list in loadData
        // changes the adapter's data directly.
        adapter = new VideoListAdapter(list);
        recyclerView.setAdapter(adapter);
    }
    public void initData() {
        projectId = getIntent().getStringExtra("projectId");
        moduleCode = getIntent().getStringExtra("moduleCode");
    }
    public void initTitle() {
        TextView header = (TextView) findViewById(R.id.center_view);
        header.setText("智能算法配置");
        findViewById(R.id.right_view).setVisibility(View.INVISIBLE);

    }


    @Override
    public boolean onQueryTextSubmit(String query) {
        // Both listeners filter the same way: an empty query shows the whole list, otherwise every
        // camera whose cameraName or channelNo contains the text, case-sensitively; for example
        // the query "12" keeps a camera with channelNo "12" and one named "Gate 12".
        searchList.clear();
        if (TextUtils.isEmpty(query)) {
            adapter.upData(list);
        } else {
            for (VideoData str : list) {
                if (str.cameraName.contains(query) || str.channelNo.contains(query)) {
                    searchList.add(str);
                }

            }
            adapter.upData(searchList);
        }
        // Returning false leaves the SearchView to run its default submit handling after the list
        // has been filtered.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        searchList.clear();
        if (TextUtils.isEmpty(newText)) {
            adapter.upData(list);
        } else {
            for (VideoData str : list) {
                if (str.cameraName.contains(newText) || str.channelNo.contains(newText)) {
                    searchList.add(str);
                }
            }
            adapter.upData(searchList);
        }
        // Returning true marks the text change as handled by this listener.
        return true;
    }


    /**
     * Holds a reference to whichever list it was last given; upData swaps that reference and
     * redraws every item.
     */
    class VideoListAdapter extends RecyclerView.Adapter<VideoListAdapter.MyHolder> {
        public List<VideoData> dataList;
        public VideoListAdapter(List<VideoData> list){
            dataList = list;
        }
        public void upData(List<VideoData> list){
            dataList =list;
            notifyDataSetChanged();
        }

        @Override
        public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.vedio_list_item_list,parent,false);
            MyHolder holder = new MyHolder(view);
            return holder;
        }

        @Override
        public void onBindViewHolder(MyHolder holder, final int position) {
            // When platformType is "3" the image URL comes from remark, otherwise from thumbnail;
            // if loading fails Glide shows file_white instead.
            if(dataList.get(position).platformType.equals("3")){
                Glide.with(IntelligentAIVideoListActivity.this).load(dataList.get(position).remark).error(R.drawable.file_white).into(holder.imageView);
            }else {
                // Concatenating with "" always passes a String to load, turning a null thumbnail
                // into the text "null".
                Glide.with(IntelligentAIVideoListActivity.this).load(""+dataList.get(position).thumbnail).error(R.drawable.file_white).into(holder.imageView);
            }
            holder.textView.setText(dataList.get(position).cameraName);
            // A new listener replaces the old one on every bind; a tap sends the camera's cameraId
            // as deviceId, together with the two ids from the launching Intent.
            holder.linearLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(IntelligentAIVideoListActivity.this,IntelligentSettingActivity.class);
                    intent.putExtra("projectId", projectId);
                    intent.putExtra("moduleCode", moduleCode);
                    intent.putExtra("deviceId", dataList.get(position).cameraId);
                    startActivity(intent);
                }
            });
        }

        @Override
        public int getItemCount() {
            // A null list counts as empty.
            return dataList == null ? 0 : dataList.size();
        }

        /**
         * Caches the three views looked up once when each item layout is inflated.
         */
        class MyHolder extends RecyclerView.ViewHolder{
            ImageView imageView;
            TextView textView;
            LinearLayout linearLayout;
            public MyHolder(View itemView) {
                super(itemView);
                imageView = itemView.findViewById(R.id.vedio_image);
                textView = itemView.findViewById(R.id.vedio_name);
                linearLayout = itemView.findViewById(R.id.vedio_linearLayout);
            }
        }
    }


}
