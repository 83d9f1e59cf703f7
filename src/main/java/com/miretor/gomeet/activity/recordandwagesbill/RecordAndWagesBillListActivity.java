/*
 * Lists pending signatures as an expandable list: each group is a project with a signature count,
 * and each child is a worker with work-record and payment summaries. loadData fetches the data on
 * every onResume and on each pull-to-refresh, since the activity is its own refresh listener. The
 * background step posts with no parameters. onPostExecute then rebuilds the shared group list in
 * place and notifies the adapter, which initView built over that same list.
 */
package com.miretor.gomeet.activity.recordandwagesbill;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshExpandableListView;
import com.miretor.gomeet.R;
import com.miretor.gomeet.adapter.RecordAndWagesBillBaseExpAdapter;
import com.miretor.gomeet.base.BaseActivity;
import com.miretor.gomeet.domain.RecordAndWagesData;
import com.miretor.gomeet.domain.RecordAndWagesItemData;
import com.miretor.gomeet.utils.JsonUtils;
import com.miretor.gomeet.utils.WebUtil;
import com.miretor.gomeet.view.MyLoadingDialog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.client.ClientProtocolException;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RecordAndWagesBillListActivity extends BaseActivity implements PullToRefreshBase.OnRefreshListener<ExpandableListView> {

	private PullToRefreshExpandableListView explistview = null;
	private RecordAndWagesBillBaseExpAdapter expAdapter = null;
	/**
	 * Group rows. Created once in initView and handed to the adapter, then only cleared and
	 * refilled so the adapter keeps seeing the same instance.
	 */
	private List<RecordAndWagesData> list = null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
        // No load here: onResume runs right after onCreate and performs the first load, and loads
        // again whenever the screen returns to the foreground.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_recordandwagesbilllist);
        buildTitle();
        initView();
        setListener();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		loadData();
	}

	private void buildTitle() {
		TextView cv = (TextView) findViewById(R.id.center_view);
		cv.setText("待处理签字");
		findViewById(R.id.right_view).setVisibility(View.INVISIBLE);
	}

	public void initView() {
		explistview = (PullToRefreshExpandableListView) findViewById(R.id.main_expandablelistview);
		// Null removes the default expand arrow from group rows.
		explistview.getRefreshableView().setGroupIndicator(null);
		list = new ArrayList<RecordAndWagesData>();
		expAdapter = new RecordAndWagesBillBaseExpAdapter(this, list);
		explistview.getRefreshableView().setAdapter(expAdapter);
		// The inflated layout is shown in place of the list while the adapter has no groups.
		explistview.setEmptyView(LayoutInflater.from(this).inflate(R.layout.layout_no_message_default_center, explistview, false));
	}

	private void setListener() {
		explistview.setOnRefreshListener(this);
	}

	public void loadData() {
		AsyncTask<Void, Void, String> task= new AsyncTask<Void, Void, String>() {
			
			private MyLoadingDialog mDialog;

			@Override
			protected void onPreExecute() {
				super.onPreExecute();
			}
			
			@Override
			protected String doInBackground(Void... params) {
				String result = null;
				try {
					// No request parameters are sent; on ClientProtocolException or IOException,
					// result stays null.
					result = WebUtil.doPost("workload/combinedSignature/queryNeedSignInfoV2", null);
				} catch (ClientProtocolException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}
				return result;
			}

			@Override
			protected void onPostExecute(String result) {
				super.onPostExecute(result);
				// Null result: show a toast and stop the spinner, keeping the groups already
				// shown.
				if(result == null){
					showToastMsgShort("网络异常，请检查网络");
					explistview.onRefreshComplete();
				} else {
					try {
						JSONObject jsonObject = new JSONObject(result);
						// respCode must be an integer or parsing fails. Unlike the detail screen,
						// respMsg is read only in the error branch, so a success response need not
						// carry it.
						int respCode = jsonObject.getInt("respCode");
						JSONObject entry = jsonObject.getJSONObject("entry");
						if(respCode == 1){
							// Cleared only after a success code, so old groups survive an error
							// response.
							list.clear();
							JSONArray resultArray = entry.getJSONArray("result");
							int length = resultArray.length();
							for(int i=0;i<length;i++){
								JSONObject object = resultArray.getJSONObject(i);
								RecordAndWagesData data = new RecordAndWagesData();
								data.setProjectId(JsonUtils.getJsonValue(object, "projectId", null));
								data.setProjectName(JsonUtils.getJsonValue(object, "projectName", null));
								data.setSignTotalCount(JsonUtils.getJsonValue(object, "signTotalCount", "0"));
								
								// Every project must carry workerList; getJSONArray throws if it
								// is absent, which aborts the whole parse.
								JSONArray workerList = object.getJSONArray("workerList");
								
								// Each project gets a fresh child list with one item per worker,
								// in server order.
								List<RecordAndWagesItemData> itemList = new ArrayList<RecordAndWagesItemData>();
								int workerListLength = workerList.length();
								for(int j=0;j<workerListLength;j++){
									JSONObject itemObject = workerList.getJSONObject(j);
									RecordAndWagesItemData itemData = new RecordAndWagesItemData();
									itemData.setWorkerId(JsonUtils.getJsonValue(itemObject, "workerId", null));
									itemData.setName(JsonUtils.getJsonValue(itemObject, "name", null));
									itemData.setWorkerSignCount(JsonUtils.getJsonValue(itemObject, "workerSignCount", null));
									itemData.setWorkloadLatestTime(JsonUtils.getJsonValue(itemObject, "workloadLatestTime", null));
									itemData.setWorkloadEarliestTime(JsonUtils.getJsonValue(itemObject, "workloadEarliestTime", null));
									itemData.setWorkloadTotalMoney(JsonUtils.getJsonValue(itemObject, "workloadTotalMoney", "0"));
									itemData.setWorkloadCount(JsonUtils.getJsonValue(itemObject, "workloadCount", "0"));
									itemData.setPayLatestTime(JsonUtils.getJsonValue(itemObject, "payLatestTime", null));
									itemData.setPayEarliestTime(JsonUtils.getJsonValue(itemObject, "payEarliestTime", null));
									itemData.setPayTotalMoney(JsonUtils.getJsonValue(itemObject, "payTotalMoney", "0"));
									itemData.setPayCount(JsonUtils.getJsonValue(itemObject, "payCount", "0"));
									itemList.add(itemData);
								}
								
								data.setList_child(itemList);
								
								list.add(data);
							}
							// A single notify after all groups are rebuilt refreshes both group
							// and child rows.
							expAdapter.notifyDataSetChanged();
						}else{
							showToastMsgShort(entry.getString("respMsg"));
						}
						
						explistview.onRefreshComplete();
						list.size();
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}
		};
		task.execute();
	}
	
	@Override
	public void onRefresh(PullToRefreshBase<ExpandableListView> refreshView) {
		loadData();
	}
	
}
