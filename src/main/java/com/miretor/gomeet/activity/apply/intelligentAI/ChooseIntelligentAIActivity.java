/*
 * Shows a server-loaded list of AI monitoring categories and routes to their detail screens or to
 * device web pages. onResume calls loadData every time the screen comes back; loadData fetches
 * dictionary entries in an AsyncTask, refills the shared list field and tells the adapter to
 * redraw. The adapter holds that same list object, so it sees the refill directly, and tapping a
 * row opens IntelligentAIDetailActivity with the row's code and name. The title bar's right button
 * opens a popup whose two entries open web pages for adding or managing devices, both scoped by
 * the projectId read from the intent.
 */
package com.miretor.gomeet.activity.apply.intelligentAI;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.miretor.gomeet.R;
import com.miretor.gomeet.activity.utilsactivity.CommonWebViewActivity;
import com.miretor.gomeet.base.BaseActivity;
import com.miretor.gomeet.global.ChangeUrl;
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

public class ChooseIntelligentAIActivity extends BaseActivity {

    /**
     * Shared with the adapter by reference; loadData clears and refills it in place rather than
     * replacing it.
     */
    public List<ListData> list=new ArrayList<ListData>();
    public ChooseAiItemAdapter adapter;
    public RecyclerView recyclerView;
    private ImageButton ibtn_add;
    public String projectId;
    private PopupWindow mPopup;
    private View viewpop;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_intelligent_a_i);
        // buildTitleBar stores projectId before any click handler can read it, and initView
        // creates the adapter before onResume triggers loadData, which calls adapter.upDate.
        buildTitleBar();
        initView();
        initPopWindow();
    }


    @Override
    protected void onResume() {
        super.onResume();
        //每次回到此界面刷新数据
        loadData();
    }

    private void buildTitleBar() {
        projectId = getIntent().getStringExtra("projectId");
        TextView tv = findViewById(R.id.center_view);
        tv.setText("智能AI");
        ibtn_add = findViewById(R.id.right_view);
        ibtn_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                int[] location = new int[2];
                ibtn_add.getLocationOnScreen(location);
                // With Gravity.NO_GRAVITY the popup is placed at absolute screen coordinates,
                // shifted left by 56 and down by 40 through PopUtils.dip2px; for a button at
                // (1000, 80) whose offsets convert to 168 and 120 px, the popup appears at (832,
                // 200).
                int x = location[0] -PopUtils.dip2px(ChooseIntelligentAIActivity.this,56);
                int y = location[1] + PopUtils.dip2px(ChooseIntelligentAIActivity.this,40);
                mPopup.showAtLocation(ibtn_add, Gravity.NO_GRAVITY, x,y);
            }
        });
    }
    public void loadData() {

        // onPreExecute and onPostExecute run on the main thread around the blocking GET in
        // doInBackground.
        new AsyncTask<Void, Void, String>() {
            private MyLoadingDialog mDialog;

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                mDialog = new MyLoadingDialog(mContext);
                mDialog.setTitle("请稍等");
                mDialog.setMessage("正在刷新");
                // The dialog cannot be closed by touching outside it; it closes only in
                // onPostExecute.
                mDialog.setCanceledOnTouchOutside(false);
                mDialog.show();
            }

            @Override
            protected String doInBackground(Void... params) {
                Map<String, String> map = new HashMap<String, String>();
                map.put("parentId", "1800");
                return WebOkHttpApi.doGet("common/dict/queryDictInfoByParentId/v1", map);
            }

            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);
                // Dismissed before any parsing so the dialog closes on every outcome, including a
                // JSONException.
                mDialog.dismiss();
                if (result == null) {
                    showToastMsgShort("网络异常，请检查网络");
                } else {
                    try {
                        JSONObject jo = new JSONObject(result);
                        int respCode = jo.getInt("respCode");
                        // entry is read before respCode is checked, so a response lacking an
                        // "entry" object throws JSONException into the catch below whatever
                        // respCode is.
                        JSONObject entry = jo.getJSONObject("entry");
                        if (respCode == 1) {
                            // Only a respCode of 1 replaces the list; clearing first keeps
                            // repeated resumes from duplicating rows, and a missing "result" array
                            // leaves the list empty.
                            list.clear();
                            JSONArray result2 = JsonUtils.getJSONArray(entry, "result");
                            if (result2 != null) {
                                for (int i = 0; i < result2.length(); i++) {
                                    JSONObject item = result2.getJSONObject(i);
                                    ListData listData=new ListData();
                                    listData.name = JsonUtils.getJsonValue(item, "dictValue", "");
                                    listData.code = JsonUtils.getJsonValue(item, "dictCode", "");
                                    list.add(listData);
                                }
                            }
                            adapter.upDate(list);
                        } else {
                            // On any other respCode the respMsg inside entry is shown and the
                            // current list stays as it was.
                            showToastMsgShort(entry.getString("respMsg"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }.execute();
    }

    public void initView(){
        recyclerView = findViewById(R.id.recycler_view);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        mLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(mLayoutManager);
        adapter = new ChooseAiItemAdapter(list);
        recyclerView.setAdapter(adapter);
    }
    /**
     * One row: name is shown and passed on tap as the detail title, code is passed as alarmType.
     */
    class ListData{
        public String name;
        public String code;
    }

    private void initPopWindow(){
        viewpop = LayoutInflater.from(this).inflate(R.layout.choose_add_item,null);
        // Created non-focusable but made focusable below; with the background drawable and the
        // outside-touchable flag, a tap outside the popup closes it.
        mPopup = new PopupWindow(viewpop, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT,false);
        mPopup.setBackgroundDrawable(new BitmapDrawable());
        mPopup.setOutsideTouchable(true);
        mPopup.setFocusable(true);
        viewpop.findViewById(R.id.add_new_machine).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismissed before launching so the popup is not still showing when the user
                // returns.
                mPopup.dismiss();
                Intent intent = new Intent(ChooseIntelligentAIActivity.this, CommonWebViewActivity.class);
                intent.putExtra(CommonWebViewActivity.URL_KEY,
                        ChangeUrl.INSTANCE.getGroupHttpServer() + "/appPage/APP/smartAI/smartAIAddDevice.html?projectId="+projectId);
                intent.putExtra(CommonWebViewActivity.TITLE_KEY, "新增设备");
                // 控制不让页面显示标题栏
                intent.putExtra("isNeedTitle", false);
                startActivity(intent);
            }
        });
        viewpop.findViewById(R.id.manager_machine).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPopup.dismiss();
                Intent intent = new Intent(ChooseIntelligentAIActivity.this, CommonWebViewActivity.class);
                intent.putExtra(CommonWebViewActivity.URL_KEY,
                        ChangeUrl.INSTANCE.getGroupHttpServer() + "/appPage/APP/smartAI/smartAIDeviceList.html?projectId="+projectId);
                intent.putExtra(CommonWebViewActivity.TITLE_KEY, "设备管理");
                // 控制不让页面显示标题栏
                intent.putExtra("isNeedTitle", false);
                startActivity(intent);
            }
        });

    }

    /**
     * Binds ListData rows; dataList starts as the activity's list field, and upDate is handed that
     * same object.
     */
    class ChooseAiItemAdapter extends RecyclerView.Adapter<ChooseAiItemAdapter.MyHolder> {

        List<ListData> dataList;

        public ChooseAiItemAdapter(List<ListData> dataList) {
            this.dataList = dataList;
        }

        @Override
        public MyHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.intelligent_ai_item, viewGroup, false);
            return new MyHolder(inflate);
        }

        @Override
        public void onBindViewHolder(MyHolder myHolder, final int i) {
            myHolder.name.setText(dataList.get(i).name);
            // The click reads dataList at the captured position i when tapped;
            // notifyDataSetChanged rebinds every row after a refresh, so positions are captured
            // again.
            myHolder.item.setOnClickListener(view -> {
                Intent intent = new Intent(ChooseIntelligentAIActivity.this, IntelligentAIDetailActivity.class);
                intent.putExtra("projectId",projectId);
                // Same three extras as ChooseIntelligentAIImpl sends, so
                // IntelligentAIDetailActivity gets identical input from either entry point.
                intent.putExtra("alarmType",dataList.get(i).code);
                intent.putExtra("title",dataList.get(i).name);
                startActivity(intent);
            });
        }

        @Override
        public int getItemCount() {
            // A null list counts as empty instead of failing.
            return dataList == null ? 0 : dataList.size();
        }

        public void upDate(List<ListData> dataList) {
            this.dataList = dataList;
            // Redraws all rows, since no item-level change information is given.
            notifyDataSetChanged();
        }

        class MyHolder extends RecyclerView.ViewHolder {

            TextView name;
            LinearLayout item;

            public MyHolder(View itemView) {
                super(itemView);
                item = itemView.findViewById(R.id.item);
                name = itemView.findViewById(R.id.name);
            }
        }
    }
}
