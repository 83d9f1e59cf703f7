/*
 * Lists the training records of one project, reloading them from the server each time the screen
 * resumes and on pull-to-refresh. initData reads the projectId extra and attaches an adapter that
 * starts with no data; loadData posts that id on a background task, rebuilds list from the JSON
 * response and hands it to the adapter with replaceAll. Tapping a record opens TrainDetailActivity
 * with its id, and the add button opens AddTrainNoticeActivity.
 */
package com.miretor.gomeet.activity.myproject.train;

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
import com.miretor.gomeet.activity.notice.train.AddTrainNoticeActivity;
import com.miretor.gomeet.adapter.basequickadapter.BaseAdapterHelper;
import com.miretor.gomeet.adapter.basequickadapter.QuickAdapter;
import com.miretor.gomeet.base.BaseActivity;
import com.miretor.gomeet.domain.User;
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

/**培训记录列表*/
public class ProjectTrainRecordListActivity extends BaseActivity
{
	private String projectId;
	private PullToRefreshListView listView;
	/**
	 * Shown by the list view whenever the adapter has no rows.
	 */
	private View emptyView=null;
	private List<MyData> list;
	private QuickAdapter<MyData> mAdapater;
	private TextView tv_submit;
	
	private String projectName;
	private String subcontractorId;
	private String workerName;
	/**
	 * Defaults to true when the caller passes no such extra.
	 */
	private boolean isMyWorker=true;
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_project_train_record_list);
		buildTitleBar();
		initView();
		initData();
		setListener();
	}
	
	@Override
	protected void onResume() 
	{
		super.onResume();
		// Loading here instead of in onCreate means the list also refreshes after returning from
		// the add or detail screen.
		loadData();
	}
	
	private void initView()
	{
		listView = (PullToRefreshListView) findViewById(R.id.lv_listview);
		
		emptyView = LayoutInflater.from(this).inflate(R.layout.layout_no_message_default_center, listView,false);
		listView.setEmptyView(emptyView);
	}
	
	private void initData() 
	{
		projectId = getIntent().getStringExtra("projectId");
		subcontractorId = getIntent().getStringExtra("subcontractorId");
		projectName = getIntent().getStringExtra("projectName");
		workerName = getIntent().getStringExtra("workerName");
		
		initAdapter();
	}
	
	private void buildTitleBar() 
	{
		isMyWorker=getIntent().getBooleanExtra("isMyWorker", true);
		
		((TextView)findViewById(R.id.tv_title)).setText("培训记录");
		tv_submit = (TextView) findViewById(R.id.tv_submit);
		tv_submit.setVisibility(View.VISIBLE);
		tv_submit.setText("新增");
		
		// Role id "9" cannot add records; INVISIBLE hides the button while keeping its space in
		// the title bar.
		if (User.getInstance().getRoleId().equals("9")) 
		    tv_submit.setVisibility(View.INVISIBLE);
	}
	
	private void initAdapter() 
	{
		list = new ArrayList<MyData>();
		
		if (mAdapater==null) 
		{
			// Created with no data; rows arrive only through replaceAll in loadData.
			mAdapater=new QuickAdapter<MyData>(this, R.layout.layout_project_record_trainlist_item, null) 
			{

				@Override
				protected void convert(BaseAdapterHelper helper, MyData item) 
				{
					helper.setText(R.id.tv_title, item.title).
					       setText(R.id.tv_time, item.createTime);
					
				}
			};
		}
		listView.setAdapter(mAdapater);
	}
	

	
	private void setListener() 
	{
		
		listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {

			@Override
			public void onRefresh(PullToRefreshBase<ListView> refreshView) 
			{

				loadData();
			}
		});
		
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) 
			{
				Intent intent=new Intent(mContext,TrainDetailActivity.class);
				// One is subtracted from position to index the adapter's data; the record's
				// trainId is passed on as notificationId.
				intent.putExtra("notificationId", mAdapater.getData().get(position-1).notificationId);
				startActivity(intent);
			}
		});
		
		
	}
	
	private void loadData()
	{
		AsyncTask<Void, Void, String> task=new AsyncTask<Void, Void, String>()
		{
		
			private MyLoadingDialog mDialog;

			@Override
			protected void onPreExecute() 
			{
				super.onPreExecute();
			    mDialog=new MyLoadingDialog(mContext);
				mDialog.setTitle("请稍等");
				mDialog.setMessage("正在刷新");
				mDialog.setCanceledOnTouchOutside(false);
				mDialog.show();
			}
			
			@Override
			protected String doInBackground(Void... params) 
			{
				try 
				{
					Map<String,String> map=new HashMap<String, String>();
					
					
					map.put("projectId", projectId);
					
					// Only projectId is sent, unlike the project list screen, which also adds role
					// fields.
					return  WebUtil.doPost("notification/all/queryProjectTraining/v2", map);
				} catch (ClientProtocolException e) 
				{
					
					e.printStackTrace();
				} catch (IOException e) 
				{
					
					e.printStackTrace();
				}
				
				// Network failures return null, which onPostExecute turns into a network error
				// toast.
				return null;
			}
			
			@Override
			protected void onPostExecute(String result) 
			{
				super.onPostExecute(result);
				mDialog.dismiss();
				
				if (result==null) 
				{
					showToastMsgShort("网络异常，请检查网络");
				}
				else 
				{
					try
					{
						JSONObject json=new JSONObject(result);
						int respCode=json.getInt("respCode");
						
						JSONObject entry=json.getJSONObject("entry");
						
						if (respCode==1) 
						{
							// The same list object is cleared and refilled, so each load replaces
							// rather than appends.
							list.clear();
							
							JSONArray result_arry=entry.getJSONArray("result");
							
							int len=result_arry.length();
							
							MyData myData;
						
							for (int i = 0; i < len; i++) 
							{	
								myData=new MyData();
								
								JSONObject obj=result_arry.getJSONObject(i);
								
								myData.projectId=JsonUtils.getJsonValue(obj, "projectId", null);
								// Server fields map onto the row: trainTitle to title,
								// trainDateStr to createTime, trainId to notificationId.
								myData.title=JsonUtils.getJsonValue(obj, "trainTitle",null);
								myData.createTime=JsonUtils.getJsonValue(obj, "trainDateStr", null);
								myData.notificationId=JsonUtils.getJsonValue(obj, "trainId", null);
								
								list.add(myData);
							}
							
							mAdapater.replaceAll(list);
						}
						else 
						{
							showToastMsgShort(entry.getString("respMsg"));
						}
						
						
					} catch (JSONException e) 
					{
						
						e.printStackTrace();
						// Unlike a network failure, a malformed response is reported to the user
						// as a parse error.
						showToastMsgShort("数据解析异常");
					}
				}
				
				// Runs after every handled outcome so the refresh header always closes.
				listView.onRefreshComplete();
			}
			
		};
		
		task.execute();
		
		
	}
	
	/**
	 * Click handler for the return and add buttons; the add screen is opened with isWorker set to
	 * "0".
	 */
	public void myclick(View v) 
	{
		switch (v.getId()) 
		{
		case R.id.btn_return:
			
			finish();
			break;

		case R.id.tv_submit:
			
			Intent intent=new Intent(ProjectTrainRecordListActivity.this,AddTrainNoticeActivity.class);
			intent.putExtra("isWorker", "0");
			startActivity(intent);
			break;
		}
	}
	
	/**
	 * One training record row: its title, date string and the id used to open its detail.
	 */
	class MyData
	{
		public String projectId;
		public String notificationId;
		public String title;
		public String createTime;
	}
	
}
