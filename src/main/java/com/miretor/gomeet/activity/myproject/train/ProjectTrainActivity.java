/*
 * Shows training statistics for projects in a pull-to-refresh list, fetching them from the server
 * and letting the user narrow them with a search box. loadData posts the request on a background
 * task and, on success, rebuilds list from the JSON, optionally keeps only permitted projects, and
 * passes the result through filterData, which hands the visible subset to the shared adapter. The
 * adapter's convert draws each project with one colored arc row per subject. onCreate must run
 * initView before setListener, because the listeners attach to the list view that initView looks
 * up; tapping a project opens its training record list.
 */
package com.miretor.gomeet.activity.myproject.train;

import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.miretor.gomeet.AuthProjectPermission;
import com.miretor.gomeet.R;
import com.miretor.gomeet.adapter.basequickadapter.BaseAdapterHelper;
import com.miretor.gomeet.adapter.basequickadapter.QuickAdapter;
import com.miretor.gomeet.base.BaseActivity;
import com.miretor.gomeet.domain.User;
import com.miretor.gomeet.utils.JsonUtils;
import com.miretor.gomeet.utils.WebUtil;
import com.miretor.gomeet.view.ArcProgressView;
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

public class ProjectTrainActivity extends BaseActivity
{
	private String projectId;
	private PullToRefreshListView listView;
	
	private List<MyData> list;//api返回的数据
	
	/**
	 * Foreground colors for the subject arcs, picked in turn by subject index modulo 4.
	 */
	private int[] colors = { Color.parseColor("#A1A0EF"), Color.parseColor("#469EFD"), Color.parseColor("#FFCC1F"), Color.parseColor("#FCA445") };
	/**
	 * The subset of list currently handed to the adapter; when the search text is empty it is the
	 * same list object, not a copy.
	 */
	private List<MyData> filterDateList;
	private QuickAdapter<MyData> mAdapater;
	private EditText mNameSearch;
	private LinearLayout lin_search;
	private LinearLayout lin_hint_nomessage;
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_project_train);
		buildTitleBar();
		initView();
		setListener();
		initData();
	}
	
	
	private void initData() 
	{
		// A missing projectId extra becomes an empty string, so the request map never carries null
		// for it.
		projectId = getIntent().getStringExtra("projectId");
		projectId = TextUtils.isEmpty(projectId) ? "" : projectId;
		
		// The adapter must exist before loadData, because the response handler ends in filterData,
		// which calls replaceAll on it.
		initAdapter();
		
		loadData();
	}
	
	private void buildTitleBar() 
	{
		((TextView) findViewById(R.id.tv_title)).setText("培训");
	}
	
	private void setListener() 
	{            
		findViewById(R.id.btn_finish).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
		mNameSearch = (EditText)findViewById(R.id.et_name_serach);
		lin_search = (LinearLayout)findViewById(R.id.lin_search);
		
		findViewById(R.id.iv_search).setOnClickListener(new View.OnClickListener() 
		{
			
			@Override
			public void onClick(View v) 
			{
				// Opening the search bar clears its text; the text watcher then runs filterData
				// with an empty string, which shows the full list again.
				lin_search.setVisibility(View.VISIBLE);
				mNameSearch.setText("");
				
			}
		});
		
		findViewById(R.id.tvbtn_seachcancle).setOnClickListener(new View.OnClickListener()
		{
			
			@Override
			public void onClick(View v) 
			{
				// Hiding the bar does not reset the text, so a filter already applied stays in
				// effect.
				lin_search.setVisibility(View.GONE);
				
			}
		});
		
		mNameSearch.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) 
			{
				// Filtering runs on every keystroke against the last loaded list, with no new
				// request.
				filterData(s.toString());
				
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,int after) 
			{
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				
			}
		});
		
		listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);//只能下拉
		listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() 
		{

			@Override
			public void onRefresh(PullToRefreshBase<ListView> refreshView) 
			{
				loadData();
			}
		});
		
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) 
			{
				// The clicked position is one ahead of the adapter's data index, so one is
				// subtracted before reading the item.
				MyData myData = mAdapater.getData().get(position-1);
				
				Intent intent=new Intent(mContext,ProjectTrainRecordListActivity.class);
				// The record list screen reads this extra under the same key "projectId".
				intent.putExtra("projectId", myData.projectId);
				startActivity(intent);
			}
		});
		
	}
	
	/**
	 * Matching is a case-sensitive substring test on projectName; for example "Tower" matches
	 * "North Tower A" but not "north tower". An empty query passes list itself to the adapter.
	 */
	protected void filterData(String s) {
		
		filterDateList=new ArrayList<ProjectTrainActivity.MyData>();
		
		if (TextUtils.isEmpty(s)) 
		{
			filterDateList = list;
		} 
		else 
		{
			filterDateList.clear();
			for (MyData data : list) {
				if (data.projectName.indexOf(s.toString()) != -1) 
				{
					filterDateList.add(data);
				}
			}
		}
		
		mAdapater.replaceAll(filterDateList);
	}
	
	private void initView()
	{
		listView = (PullToRefreshListView) findViewById(R.id.lv_listview);
		lin_hint_nomessage=(LinearLayout)findViewById(R.id.lin_hint_nomessage);
	}
	
	private void initAdapter()
	{
		// Starts empty so the list view has an adapter before the first response arrives; loadData
		// later replaces list with a new object rather than filling this one.
		list = new ArrayList<ProjectTrainActivity.MyData>();
		
		if (mAdapater==null) 
		{
			mAdapater=new QuickAdapter<ProjectTrainActivity.MyData>(ProjectTrainActivity.this,
						R.layout.layout_projectdetail_train_item, list) 
			{

				@Override
				protected void convert(BaseAdapterHelper helper, MyData item) 
				{
					helper.setText(R.id.tv_ProjectName, item.projectName).
					setText(R.id.tv_notTrainPre,"未参加任何工人比例："+item.notTrainPre+"%").
					setText(R.id.tv_contractName,"项目经理："+item.contractName);
					
					// The project manager line is shown only to role id "2".
					helper.setVisible(R.id.tv_contractName,User.getInstance().getRoleId().equals("2")?true:false);
					
					LinearLayout lin_subjectlist=(LinearLayout)helper.retrieveView(R.id.lin_subjectlist);
					
					if (item.subjectList.size()>0) 
					{
						lin_subjectlist.setVisibility(View.VISIBLE);
						helper.setVisible(R.id.tv_notTrainPre, true);
						helper.setText(R.id.tv_titleMessage, "工人参加各科目培训比例");
						// Clearing first keeps subject rows from an earlier bind of this row view
						// from piling up.
						lin_subjectlist.removeAllViews();
						
						int size=item.subjectList.size();
						for (int i = 0; i < size; i++) 
						{
							LayoutInflater inflater = LayoutInflater.from(ProjectTrainActivity.this);
							View view =  inflater.inflate(R.layout.layout_projectdetail_train_subject_item, lin_subjectlist, false);
							
							TextView tv_subjectName=(TextView) view.findViewById(R.id.tv_subjectName);
							tv_subjectName.setText(item.subjectList.get(i).subjectName);
							
							TextView tv_subjectPre=(TextView)view.findViewById(R.id.tv_subjectPre);
							tv_subjectPre.setText(item.subjectList.get(i).subjectPre+"%");
							
							ArcProgressView tv_progress = (ArcProgressView) view.findViewById(R.id.tv_progress);
							// Colors cycle through the four entries, so the fifth subject (i = 4)
							// reuses colors[0].
							tv_progress.setForegroundColor(colors[i % 4]);
							// subjectPre is a percentage, so it is scaled to a fraction: 75.0
							// becomes 0.75.
							tv_progress.setProgressValue((float) (item.subjectList.get(i).subjectPre/100));
							
							lin_subjectlist.addView(view);
						}
					}
					else 
					{
						// Projects without subjects hide the percentage line and the subject area
						// and show a no-training message instead.
						lin_subjectlist.setVisibility(View.GONE);
						helper.setVisible(R.id.tv_notTrainPre, false);
						helper.setText(R.id.tv_titleMessage, "该项目暂无培训");
					}
					
					
					
				}
			};
		}
		
		listView.setAdapter(mAdapater);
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
				mDialog=new MyLoadingDialog(ProjectTrainActivity.this);
				mDialog.setTitle("请稍等");
				mDialog.setMessage("正在刷新");
				mDialog.setCanceledOnTouchOutside(false);
				mDialog.show();
			}
			
			@Override
			protected String doInBackground(Void... arg0) 
			{
				try 
				{
					Map<String,String> map=new HashMap<String, String>();
					
					map.put("projectId",projectId);
					putRoleIdAndCurrId(map);
					
					// Role id "9" queries a different endpoint; every other role uses the general
					// training list.
					String url=User.getInstance().getRoleId().equals("9")
							?"groups/notification/queryWorkerTrainList/v2":
							"notification/all/queryTrainList/v2";
					
					return  WebUtil.doPost(url, map);
					
				} catch (ClientProtocolException e) 
				{
					
					e.printStackTrace();
				} catch (IOException e) 
				{
					
					e.printStackTrace();
				}
				
				// Both network failures end here, and the null result makes onPostExecute show a
				// network error toast.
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
						
						// entry is read before respCode is checked, since the message for a code
						// other than 1 also comes from entry.
						JSONObject entry=json.getJSONObject("entry");
						
						if (respCode==1) 
						{
							// A fresh list replaces the old one, so filterDateList from an earlier
							// filter still points at the previous data until filterData runs
							// below.
							list = new ArrayList<ProjectTrainActivity.MyData>();
							
							JSONArray result_arry=entry.getJSONArray("result");
							
							int len=result_arry.length();
							
							MyData myData;
							SubjectInfo subjectInfo;
							JSONArray subjectList;
							
							int len_s;
									
							for (int i = 0; i < len; i++) 
							{	
								myData=new MyData();
								
								JSONObject obj=result_arry.getJSONObject(i);
								myData.projectName=JsonUtils.getJsonValue(obj, "projectName", null);
								myData.contractName=JsonUtils.getJsonValue(obj, "contractName", null);
								myData.projectId=JsonUtils.getJsonValue(obj, "projectId", null);
								
								
								// Null percentages default to 0.0; a null subjectList leaves an
								// empty list, which convert shows as no training.
								myData.notTrainPre=obj.isNull("notTrainPre")?0.0:obj.getDouble("notTrainPre");
								
								List<SubjectInfo> _list=new ArrayList<ProjectTrainActivity.SubjectInfo>();
								
								if (!obj.isNull("subjectList")) 
								{	
									subjectList=obj.getJSONArray("subjectList");
									len_s=subjectList.length();
									
									for (int j = 0; j < len_s; j++) 
									{
										JSONObject obj_subject=subjectList.getJSONObject(j);
										subjectInfo=new SubjectInfo();
										subjectInfo.subjectName=JsonUtils.getJsonValue(obj_subject, "subjectName", null);
										subjectInfo.subjectPre=obj_subject.isNull("subjectPre")?0.0:obj_subject.getDouble("subjectPre");
										_list.add(subjectInfo);
									}
								}
								
								myData.subjectList=_list;
								
								list.add(myData);
							}
							
							// For role id "6" only projects whose id appears in the permission
							// list from AuthProjectPermission are kept; the rest are dropped
							// before display.
							if (User.getInstance().getRoleId().equals("6")) 
							{
								List<String> web_projectId_list = AuthProjectPermission.getPermissionList("20005");
								
								List<MyData> _list2 = new ArrayList<ProjectTrainActivity.MyData>();
								for (int i = 0; i < list.size(); i++) {
									if (web_projectId_list.contains(list.get(i).projectId)) {
										_list2.add(list.get(i));
									}
								}
								
								list = _list2;
							}
							
							// The empty hint reflects the list after the permission filter but
							// before the search filter.
							lin_hint_nomessage.setVisibility(list.size()>0?View.GONE:View.VISIBLE);
							
							// Reapplying the current search text keeps the user's filter in place
							// across a pull-to-refresh.
							filterData(mNameSearch.getText().toString());
						}
						else 
						{
							showToastMsgShort(entry.getString("respMsg"));
						}
						
						
					} catch (JSONException e) 
					{
						
						e.printStackTrace();
					}
				}
				
				// Reached after every handled outcome so the pull-to-refresh header is released.
				listView.onRefreshComplete();
			}
			
		};
		
		task.execute();
	}
	
	 /**
	  * One subject's name and its participation percentage.
	  */
	 class SubjectInfo
	{
		public String subjectName;
		public double subjectPre;
	}
	
	/**
	 * One project row as parsed from the training list response.
	 */
	class MyData
	{
		public String projectName;
		public String contractName;
		
		public double notTrainPre;
		public  List<SubjectInfo> subjectList;
		
		public String projectId;
	}
	
}
