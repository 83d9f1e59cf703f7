/*
 * Lists workers that can be added to a team and assigns the one the user taps. onCreate reads the
 * leader id from the intent, then loadData fetches the candidates with a GET and fills the
 * adapter. Each row's button appends that worker's id to list and the worker to removeList, then
 * addWorker posts the ids. When the reply's respCode is "1", refresh drops the assigned workers
 * from the shown list. Both pending lists are cleared after every reply.
 */
package com.miretor.gomeet.activity.myworker;

import android.accounts.NetworkErrorException;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.miretor.gomeet.R;
import com.miretor.gomeet.base.BaseActivity;
import com.miretor.gomeet.domain.Worker;
import com.miretor.gomeet.utils.WebUtil;
import com.miretor.gomeet.view.MyLoadingDialog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.apache.http.client.ClientProtocolException;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NewMemberActivity extends BaseActivity{
	private PullToRefreshListView mListView;
	
	/**
	 * Sent with both the list query and the assign request; null if the intent had no
	 * "teamLeaderId" extra.
	 */
	private String mTeamLeaderId;
	
	/**
	 * Worker ids waiting to be sent by addWorker; emptied after each reply.
	 */
	private List<String> list = new ArrayList<String>();
	
	private MemberAdapter mMemberAdapter;
	
	/**
	 * Replaced with a new list on each load reply and handed to the adapter, so the activity and
	 * adapter share one instance.
	 */
	private LinkedList<Worker> mMemberList;
	
	private Worker worker;
	
	/**
	 * Workers that refresh removes from the shown list after a successful assign.
	 */
	private List<Worker> removeList = new ArrayList<Worker>();
	
	/**
	 * Filled with the worker ids of mMemberList, in list order, after each load reply.
	 */
	public String[] arrs;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_new_member);
		mTeamLeaderId = getIntent().getStringExtra("teamLeaderId");
		buildTitleBar();
		initView();
		initData();
	}

	private void buildTitleBar() {
		//设置标题文本
		((TextView)findViewById(R.id.center_view)).setText("新增班组成员");
		findViewById(R.id.right_view).setVisibility(View.GONE);
	}
	
	private void initData() {
		loadData();
	}

	private void initView() {

		mListView=(PullToRefreshListView) findViewById(R.id.lv_list_new_member);
		mMemberAdapter = new MemberAdapter();
		mListView.setAdapter(mMemberAdapter);
	    mListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
			@Override
			public void onRefresh(PullToRefreshBase<ListView> refreshView) {
				// Clearing first empties the rows on screen while the reload runs, because the
				// adapter holds this same list; both branches then reload.
				if(mMemberList!=null&&mMemberList.size()!=0)
				{
					mMemberList.clear();
					mMemberAdapter.notifyDataSetChanged();
					loadData();
				}
				 else
				 {
					 loadData();
				 }
			}
		});
	}

	/**
	 * 　刷新班组列表
	 */
	private void refresh() {
		// 取出要删除的数据
		for(Worker worker:removeList)
		{
			// These Worker objects came from the adapter's getItem, so they are elements of this
			// same list.
			mMemberList.remove(worker);
		}
		mMemberAdapter.updateListView(mMemberList);
	}
	
	/**
	 * 分配组员
	 */
	private void addWorker() {
		// doInBackground runs off the UI thread; onPreExecute and onPostExecute run on it and
		// touch the dialog and views.
		new AsyncTask<Void, Void, String>() {
			private MyLoadingDialog mDialog;

			@Override
			protected void onPreExecute() {
				super.onPreExecute();
				mDialog = new MyLoadingDialog(NewMemberActivity.this);
				mDialog.setTitle("请稍等");
				mDialog.setMessage("正在刷新数据");
				mDialog.show();
			}

			@Override
			protected String doInBackground(Void... params) {
				try {
					
					Map<String, String> param = new HashMap<String, String>();
					
					param.put("teamLeaderId", mTeamLeaderId);
					
					// Sends the collected ids as a single JSON array string, e.g. one tap gives
					// ["id1"].
					param.put("workerIds", new Gson().toJson(list));
					
					// Any IO failure is only logged, so the null return below leads to the
					// network-error toast.
					return WebUtil.doPost("worker/team/addWorker", param);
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
				mDialog.dismiss();
				
				if(result==null)
				{
					Toast.makeText(NewMemberActivity.this, "网络异常，请检查网络", Toast.LENGTH_SHORT).show();
				} 
				else
				{
					try 
					{
						JSONObject jsonObj = new JSONObject(result);
						String respCode=jsonObj.getString("respCode");
						// respCode is read as a string here; any code other than "1" or "899"
						// shows no message, and a reply without respCode is only logged.
						if(respCode.equals("1"))
						{
							Toast.makeText(NewMemberActivity.this, "成功", Toast.LENGTH_SHORT).show();
							// 移除已分配的组员
							refresh();
						}
						else if(respCode.equals("899"))
						{
							Toast.makeText(NewMemberActivity.this, "参数异常", Toast.LENGTH_SHORT).show();
						}
					} 
					catch (JSONException e) 
					{
						e.printStackTrace();
					}
				}
				// Cleared on success and failure alike. If A and then B are tapped before A's
				// reply, the second request sends ["A","B"], and the first reply then clears both
				// lists.
				list.clear();
				removeList.clear();
			}

		}.execute();
	}
	

	private void loadData() {
		new AsyncTask<Void, Void, String>() {
			private MyLoadingDialog mDialog;

			@Override
			protected void onPreExecute() {
				super.onPreExecute();
				mDialog = new MyLoadingDialog(NewMemberActivity.this);
				mDialog.setTitle("请稍等");
				mDialog.setMessage("正在刷新数据");
				mDialog.show();
			}

			@Override
			protected String doInBackground(Void... params) {
				try {
					Map<String, String> map = new HashMap<String, String>();
					map.put("teamLeaderId", mTeamLeaderId);
					map.put("yn", "0");
					// yn is fixed at "0" for this list query.
					return WebUtil.doGet("worker/team/list", map);
				} catch (ClientProtocolException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				} catch (NetworkErrorException e) {
					e.printStackTrace();
				}
				return null;
			}
			
			@Override
			protected void onPostExecute(String result) {
				super.onPostExecute(result);
				mDialog.dismiss();
				// The pull indicator is reset on every response.
				mListView.onRefreshComplete();
				// A new list on every reply, including a null one, so arrs below reflects only
				// this response.
				mMemberList=new LinkedList<Worker>();
				if(result==null)
				{
					Toast.makeText(NewMemberActivity.this, "网络异常，请检查网络", Toast.LENGTH_SHORT).show();
				}else
				{
					try {
						JSONObject jsonObj = new JSONObject(result);
						int respCode=jsonObj.getInt("respCode");
						// "entry" is read before respCode is checked, so a reply without it throws
						// JSONException and leaves arrs unchanged.
						JSONObject jsonObject= jsonObj.getJSONObject("entry");
						if(respCode==1)
						{
							
							JSONArray jsonArray = jsonObject.getJSONArray("list");
							for(int i = 0; i < jsonArray.length(); i++)
							{
								JSONObject objs = jsonArray.getJSONObject(i);
								String name = objs.getString("name");
								String workerId = objs.getString("workerId");
								worker = new Worker();
								worker.setWorkerId(workerId);
								worker.setName(name);
								mMemberList.add(worker);
								// Runs once per row, so N rows give N notifications; the adapter
								// gets the list only when at least one row arrives.
								mMemberAdapter.updateListView(mMemberList);
							}

						}
						
						// get(i) on a LinkedList walks from the nearer end, so this loop grows
						// quadratically with the row count.
						arrs = new String[mMemberList.size()];
						for (int i = 0; i < arrs.length; i++) 
						{
							arrs[i] = mMemberList.get(i).getWorkerId(); 
						}
						
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
				
			}
			
		}.execute();	
	}
	

	/**
	 * Its own mMemberList field shadows the activity's field and stays null until updateListView
	 * runs, so getCount returns 0 before then.
	 */
	class MemberAdapter extends BaseAdapter {
		private List<Worker> mMemberList;

		@Override
		public int getCount() {
			return mMemberList == null ? 0 : mMemberList.size();
		}

		public void updateListView(List<Worker> mMemberList) {
			this.mMemberList = mMemberList;
			notifyDataSetChanged();
		}
		@Override
		public Worker getItem(int position) {
			return mMemberList.get(position);
		}

		@Override
		public long getItemId(int position) {
			// The row position serves as the id, so ids shift when rows are removed.
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			// A recycled row reuses the views cached in its tag instead of calling findViewById
			// again.
			if (convertView == null) {
				convertView = View.inflate(NewMemberActivity.this, R.layout.list_new_member_item, null);
				holder = new ViewHolder();
				holder.tvMemberName = (TextView) convertView.findViewById(R.id.tv_member_name);
				holder.tvDistri = (Button) convertView.findViewById(R.id.btn_distri);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			
			final Worker worker = getItem(position);
			// The row text comes straight from the Worker's name field.
			holder.tvMemberName.setText(worker.name);
			
			// A new listener is set on every bind, so a recycled row's button always refers to the
			// worker now shown in it.
			holder.tvDistri.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					list.add(worker.getWorkerId());
					
					removeList.add(worker);
					
					addWorker();
				}
			});
			return convertView;
		}
	}
	
	/**
	 * Caches a row's name view and button so getView can rebind a recycled row without looking
	 * them up again.
	 */
	static class ViewHolder {
		public TextView tvMemberName;
		public Button tvDistri;
	}
}
