/*
 * Lists the notices the user has received, using pull-to-refresh and an empty-state view. The list
 * reloads on every resume and on each pull. Tapping a row first posts a mark-as-read request and
 * opens NoticeDetailActivity only if the server answers with code 1. listReceive is the single
 * list shared by the loader, the adapter and the click handler. The loader refills it in place and
 * then notifies the adapter.
 */
package com.miretor.gomeet.activity.notice;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.miretor.gomeet.R;
import com.miretor.gomeet.adapter.NewNoticeListAdapter;
import com.miretor.gomeet.base.BaseActivity;
import com.miretor.gomeet.domain.NoticeInfo;
import com.miretor.gomeet.utils.JsonUtils;
import com.miretor.gomeet.utils.WebUtil;
import com.miretor.gomeet.view.MyLoadingDialog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.client.ClientProtocolException;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NewNoticeListActivity extends BaseActivity {

    private PullToRefreshListView listviewReceive;
    private View emptyView = null;		// 暂无数据view
    private List<NoticeInfo> listReceive;				// 接受通知list

    private NewNoticeListAdapter receiveAdapter;		// 接受通知adapter

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_newnoticelist);
        buildTitleBar();
        // initView must precede initData, because initData attaches the adapter to
        // listviewReceive, which initView looks up.
        initView();
        initData();
        setliserner();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading in onResume rather than onCreate refreshes the list each time the user returns,
        // for example from a notice's detail screen.
        loadReceiveNotice();
    }

    private void buildTitleBar() {

        TextView tv_label=(TextView) findViewById(R.id.center_view);
        tv_label.setText("新的通知");
        findViewById(R.id.right_view).setVisibility(View.INVISIBLE);
    }

    private void initView() {
        listviewReceive = (PullToRefreshListView) findViewById(R.id.lv_list_receive);
        emptyView = LayoutInflater.from(NewNoticeListActivity.this).inflate(R.layout.layout_no_message_default_center, listviewReceive, false);
        listviewReceive.setEmptyView(emptyView);
    }

    private void initData(){
        listReceive = new ArrayList<NoticeInfo>();

        receiveAdapter = new NewNoticeListAdapter(NewNoticeListActivity.this, listReceive);
        listviewReceive.setAdapter(receiveAdapter);
    }

    private void setliserner(){

        listviewReceive.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The click position is treated as one ahead of the data index, so row position p
                // reads listReceive element p - 1.
                updateReadToAreadyStatus(listReceive.get(position - 1).getInvolveId(),listReceive.get(position - 1).getNoticeId(),listReceive.get(position - 1).getParentNoticeId());
            }
        });

        // Only pulling down from the top triggers a refresh; there is no load-more from the
        // bottom.
        listviewReceive.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        listviewReceive.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                loadReceiveNotice();
            }
        });

    }

    /**
     * Only detailId is sent to the server; notificationId and parnotificationId are just carried
     * into the detail screen on success.
     */
    public void updateReadToAreadyStatus(final String detailId,final String notificationId,final String parnotificationId){

        AsyncTask<Void, Void, String> task = new AsyncTask<Void, Void, String>() {

            private MyLoadingDialog mDialog;

            protected void onPreExecute() {
                super.onPreExecute();
                // Disabling the list while the request runs keeps a second tap from starting
                // another request or opening a second detail screen.
                listviewReceive.getRefreshableView().setClickable(false);
                listviewReceive.getRefreshableView().setEnabled(false);
            }

            @Override
            protected String doInBackground(Void... params) {
                try {
                    Map<String, String> dataMap = new HashMap<String, String>();
                    dataMap.put("detailId", detailId);
                    return WebUtil.doPost("notification/receive/updateReadToAreadyStatus/v2",dataMap);
                } catch (ClientProtocolException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                return null;
            }

            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);
                // The list is re-enabled before any result check, so it becomes usable again on
                // every path, including a network failure.
                listviewReceive.getRefreshableView().setClickable(true);
                listviewReceive.getRefreshableView().setEnabled(true);
                if (result == null) {
                    showToastMsgShort("网络异常，请检查网络");

                    return;
                }

                try {
                    JSONObject jo = new JSONObject(result);
                    int code = jo.getInt("respCode");
                    JSONObject entry = jo.getJSONObject("entry");

                    // The detail screen opens only after the server accepts the read update; any
                    // other code shows the server's respMsg instead.
                    if (code == 1) {
                        Intent intent = new Intent(NewNoticeListActivity.this,NoticeDetailActivity.class);
                        intent.putExtra("notificationId", notificationId);
                        intent.putExtra("parentNotificationId", parnotificationId);
                        startActivity(intent);

                    } else {
                        showToastMsgShort(entry.getString("respMsg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    showToastMsgShort("出现异常");
                }
            }
        };
        task.execute();
    }

    /** 接收通知查询 */
    public void loadReceiveNotice() {

        AsyncTask<Void, Void, String> task = new AsyncTask<Void, Void, String>() {
            private MyLoadingDialog mDialog;

            protected void onPreExecute() {
                super.onPreExecute();
            }

            @Override
            protected String doInBackground(Void... params) {
                try {
                    Map<String, String> dataMap = new HashMap<String, String>();
                    // The request always sends read set to "0", and a pull-to-refresh sends the
                    // same query as a resume.
                    dataMap.put("read", "0");
                    return WebUtil.doPost("notification/receive/all/queryReceiveNoticeList/v3",dataMap);
                } catch (ClientProtocolException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                return null;
            }

            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);
                if (result == null) {
                    showToastMsgShort("网络异常，请检查网络");
                    // onRefreshComplete is called on every exit path (null result, success, error
                    // code, parse failure) so the pull indicator always stops.
                    listviewReceive.onRefreshComplete();

                    return;
                }

                try {
                    JSONObject jo = new JSONObject(result);
                    int code = jo.getInt("respCode");
                    JSONObject entry = jo.getJSONObject("entry");
                    if (code == 1) {

                        // Clearing happens only on code 1, so a failed refresh leaves the
                        // previously shown notices in place.
                        listReceive.clear();
                        JSONArray jsonArray = entry.getJSONArray("result");
                        for (int i = 0, length = jsonArray.length(); i < length; i++) {
                            JSONObject jo1 = jsonArray.getJSONObject(i);
                            NoticeInfo noticeInfo = new NoticeInfo();
                            noticeInfo.setSendDate(JsonUtils.getJsonValue(jo1, "sendDate", null));	// 发送时间
                            noticeInfo.setSendId(JsonUtils.getJsonValue(jo1, "sendId", null));	// 发送人id
                            noticeInfo.setCreateTime(JsonUtils.getJsonValue(jo1, "createTime", null));	// 创建时间
                            noticeInfo.setNoticeId(JsonUtils.getJsonValue(jo1, "noticeId", null));		// 消息id
                            // The value fetched here is parsed with Integer.parseInt before being
                            // stored.
                            noticeInfo.setInvolveType(Integer.parseInt(JsonUtils.getJsonValue(jo1, "involveType", null)));	// 接受通知类型
                            noticeInfo.setSendName(JsonUtils.getJsonValue(jo1, "sendName", null));	// 发送名称
                            // Joins every project name, each followed by a full-width semicolon;
                            // two projects named A and B give "A；B；", and an empty array gives "".
                            String involvePs = "";
                            for(int j=0;j<jo1.getJSONArray("involveProjectList").length();j++){
                                involvePs = involvePs+jo1.getJSONArray("involveProjectList").getJSONObject(j).getString("projectName")+"；";
                            }
                            noticeInfo.setInvolveProject(involvePs);						// 所含项目
                            noticeInfo.setParentNoticeId(JsonUtils.getJsonValue(jo1, "parentNoticeId", null));	// 父消息id
                            noticeInfo.setInvolveId(JsonUtils.getJsonValue(jo1, "involveId", null));	// 详细消息id
                            noticeInfo.setNoticeTitle(JsonUtils.getJsonValue(jo1, "noticeTitle", null));	// 消息标题
                            noticeInfo.setIsRead(Integer.parseInt(JsonUtils.getJsonValue(jo1, "isRead", null)));		// 读取状态
                            listReceive.add(noticeInfo);
                        }
                        // The adapter was built over this same list instance, so refilling it in
                        // place and then notifying is enough to redraw the rows.
                        receiveAdapter.notifyDataSetChanged();

                    } else {
                        showToastMsgShort(entry.getString("respMsg"));
                    }
                    listviewReceive.onRefreshComplete();
                } catch (JSONException e) {
                    e.printStackTrace();
                    showToastMsgShort("出现异常");
                    listviewReceive.onRefreshComplete();
                }
            }
        };
        task.execute();

    }

    /**
     * Dispatches by view id: right_view opens the add-notice screen, the left radio button shows
     * the list and reloads it, and the right radio button hides the list without loading anything.
     */
    public void myclick(View v) {
        switch (v.getId()) {

            case R.id.right_view:
                openActivity(AddNoticeActivity.class);
                break;

            case R.id.rbtn_myac_put_left:
                listviewReceive.setVisibility(View.VISIBLE);
                loadReceiveNotice();
                break;

            case R.id.rbtn_myac_put_right:
                // Hiding leaves listReceive and the adapter untouched, so showing the list again
                // displays the old rows until the reload finishes.
                listviewReceive.setVisibility(View.GONE);
                break;

            default:
                break;
        }
    }

}
