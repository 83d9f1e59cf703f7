/*
 * Lists workers who can be added to a team leader's group, lets the user filter them by name and
 * tick them, and posts the ticked ids to the add endpoint. loadDataQueryWorkersAdd fills
 * removeAndAddList from a GET on create and on each pull-to-refresh. filterData then hands the
 * adapter either that list or a filtered copy. The per-row checkboxes and the select-all box both
 * write the check flag onto the shared Worker objects. checkAddRemoveData collects the ticked ids,
 * and addWorker closes the screen when the server answers with code 1.
 */
package com.miretor.gomeet.activity.myworker;

import android.accounts.NetworkErrorException;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.miretor.gomeet.R;
import com.miretor.gomeet.base.BaseActivity;
import com.miretor.gomeet.domain.User;
import com.miretor.gomeet.domain.Worker;
import com.miretor.gomeet.utils.WebUtil;
import com.miretor.gomeet.view.MyLoadingDialog;
import com.umeng.analytics.MobclickAgent;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.client.ClientProtocolException;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MemberAddWorkerActivityNewUI extends BaseActivity {
	private MemberAddAndRemoveAdapter mMemberAddAndRemoveAdapter;
	private PullToRefreshListView mListViewAddandRemove;
	private List<String> listAddRemoveData = new ArrayList<String>();
	/**
	 * Full result of the last load. The adapter may hold this same list or a subset of its Worker
	 * objects, so check flags set through either are shared.
	 */
	private List<Worker> removeAndAddList = new ArrayList<Worker>();
	private EditText mNameSearch;
	private Worker worker;
	/**
	 * The list most recently handed to the adapter by filterData.
	 */
	private List<Worker> filterDateList;
	private String mTeamLeaderId;

	private String roleId;
	private String subId;
	private String mName;
	private CheckBox cb_all;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_member_new_add_worker);
		buildTitleBar();
		getIntentData();
		initView();
		loadDataQueryWorkersAdd();// 加载可添加班组成员
	}

	private void buildTitleBar() {
		((TextView) findViewById(R.id.center_view)).setText("添加组员");
		findViewById(R.id.right_view).setVisibility(View.INVISIBLE);
	}

	private void getIntentData() {
		roleId = User.getInstance().getRoleId();
		// Role "2" takes the subcontractor id from the intent, and other roles take it from the
		// User singleton.
		if ("2".equals(roleId)) {
			subId = getIntent().getStringExtra("subId");
		} else {
			subId = User.getInstance().getSubcontractorid();
		}
		mTeamLeaderId = getIntent().getStringExtra("teamLeaderId");
		mName = getIntent().getStringExtra("name");
	}

	// 名字过滤查询
	protected void filterData(String filterStr) {
		filterDateList = new ArrayList<Worker>();
		// Empty text gives the adapter the full list itself, not a copy. Otherwise a worker is
		// kept when the text appears anywhere in its name, case-sensitively. For example, with
		// names "ab" and "bc", the text "b" keeps both and "a" keeps only "ab".
		if (TextUtils.isEmpty(filterStr)) {
			filterDateList = removeAndAddList;
		} else {
			filterDateList.clear();
			for (Worker str : removeAndAddList) {
				if (str.getName().indexOf(filterStr.toString()) != -1) {
					filterDateList.add(str);
				}
			}
		}
		mMemberAddAndRemoveAdapter.updateListView(filterDateList);
	}

	private void initView() {
		initViewAddAndRemoveWorker();
	}

	private void initViewAddAndRemoveWorker() {
		mNameSearch = (EditText) findViewById(R.id.et_name_serach);
		mNameSearch.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// Filtering runs on every keystroke against the last loaded list and sends no new
				// request.
				filterData(s.toString());
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});

		cb_all = (CheckBox) findViewById(R.id.cb_all);
		mListViewAddandRemove = (PullToRefreshListView) findViewById(R.id.lv_list_member_addandremove);
		mMemberAddAndRemoveAdapter = new MemberAddAndRemoveAdapter();
		mListViewAddandRemove.setAdapter(mMemberAddAndRemoveAdapter);

		// Pull-down only. A refresh reruns the full load, which clears every check mark and
		// reapplies the current search text.
		mListViewAddandRemove.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		mListViewAddandRemove
				.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {

					@Override
					public void onRefresh(PullToRefreshBase<ListView> refreshView) {
						loadDataQueryWorkersAdd();
					}
				});
		cb_all.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				// Select-all changes only the workers currently shown. While a filter is active,
				// hidden workers keep their earlier flags.
				List<Worker> memberList = mMemberAddAndRemoveAdapter
						.getmMemberList();
				int size = memberList.size();
				for (int i = 0; i < size; i++) {
					memberList.get(i).setCheck(isChecked);
				}
				mMemberAddAndRemoveAdapter.notifyDataSetChanged();
			}
		});
	}

	private void checkAddRemoveData() {
		// Ids are gathered from the adapter's current list, so only ticked workers that also pass
		// the filter are submitted.
		listAddRemoveData.clear();
		List<Worker> list = mMemberAddAndRemoveAdapter.getmMemberList();
		int size = list.size();
		for (int i = 0; i < size; i++) {
			if (list.get(i).isCheck()) {
				listAddRemoveData.add(list.get(i).getWorkerId());
			}
		}
		if (listAddRemoveData.size() > 0) {
			// The ids go as one JSON array string; two ticked workers become, for example,
			// ["id1","id2"]. With none ticked, no request is sent and a toast asks the user to
			// pick workers.
			addWorker(new Gson().toJson(listAddRemoveData));
		} else {
			Toast.makeText(this, "请选择工人", Toast.LENGTH_SHORT).show();
		}
	}

	class MemberAddAndRemoveAdapter extends BaseAdapter {
		private List<Worker> mMemberList = new ArrayList<Worker>();

		@Override
		public int getCount() {
			// Guards against a null list passed to updateListView.
			if (mMemberList == null) {
				return 0;
			} else {
				return mMemberList.size();
			}
		}

		public void updateListView(List<Worker> list) {
			// Keeps the caller's list by reference, not a copy.
			mMemberList = list;
			notifyDataSetChanged();
		}

		@Override
		public Worker getItem(int i) {
			return mMemberList.get(i);
		}

		@Override
		public long getItemId(int i) {
			return i;
		}

		@Override
		public View getView(int position, View view, ViewGroup viewgroup) {
			AddAndRemoveViewHolder addAndRemoveViewHolder;
			if (view == null) {
				view = View.inflate(MemberAddWorkerActivityNewUI.this,
						R.layout.list_member_item_addandremoveworker, null);
				addAndRemoveViewHolder = new AddAndRemoveViewHolder();
				addAndRemoveViewHolder.tvMemberName = (TextView) view
						.findViewById(R.id.tv_member_name);
				addAndRemoveViewHolder.tbMemberCheck = (CheckBox) view
						.findViewById(R.id.tb_member_check);
				// Each row keeps a single MyCheckListener, which is given the current position
				// each time the row is bound.
				addAndRemoveViewHolder.myCheckListener = new MyCheckListener();
				addAndRemoveViewHolder.tbMemberCheck
						.setOnCheckedChangeListener(addAndRemoveViewHolder.myCheckListener);
				view.setTag(addAndRemoveViewHolder);
			} else {
				addAndRemoveViewHolder = (AddAndRemoveViewHolder) view.getTag();
			}
			Worker worker = getItem(position);

			// The position is updated before setChecked. The change event that setChecked may fire
			// then writes to the worker now at this position, and since it writes back that
			// worker's own flag, nothing changes.
			addAndRemoveViewHolder.updateCheckPosition(position);
			addAndRemoveViewHolder.tvMemberName.setText(worker.name);
			addAndRemoveViewHolder.tbMemberCheck.setChecked(worker.isCheck());

			"2".equals(roleId);
			return view;
		}

		public List<Worker> getmMemberList() {
			return mMemberList;
		}

		class MyCheckListener implements CompoundButton.OnCheckedChangeListener {
			private int position;

			public void updatePosition(int position) {
				this.position = position;
			}

			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				// Writes the checkbox state onto the Worker at the stored position in the
				// adapter's current list.
				mMemberList.get(position).setCheck(isChecked);
			}
		}

		class AddAndRemoveViewHolder {
			public TextView tvMemberName;
			public CheckBox tbMemberCheck;
			MyCheckListener myCheckListener;

			public void updateCheckPosition(int position) {
				myCheckListener.updatePosition(position);
			}
		}

	}

	private void addWorker(final String str) {

		new AsyncTask<Void, Void, String>() {
			private MyLoadingDialog mDialog;

			@Override
			protected void onPreExecute() {
				super.onPreExecute();
				mDialog = new MyLoadingDialog(MemberAddWorkerActivityNewUI.this);
				mDialog.setTitle("请稍等");
				mDialog.setMessage("正在刷新数据");
				mDialog.show();
			}

			@Override
			protected String doInBackground(Void... params) {
				try {
					Map<String, String> urlParams = new HashMap<String, String>();
					// Only the team leader id and the id array are sent to the add endpoint.
					urlParams.put("teamLeaderId", mTeamLeaderId);
					urlParams.put("workerIds", str);
					return WebUtil.doPost("worker/team/addWorkerV1", urlParams);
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
				if (result == null) {
					showToastMsgShort("网络异常，请检查网络");
				} else {
					try {
						JSONObject jo = new JSONObject(result);
						int respCode = getRespCode(jo);
						if (respCode == 1) {
							showToastMsgShort("添加成功");
							// Closing returns to the member list, which reloads in its onStart.
							// Code 899 shows a parameter message, and other codes show nothing.
							finish();
						} else if (respCode == 899) {
							showToastMsgShort("参数异常");
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}
		}.execute();
	}

	private void loadDataQueryWorkersAdd() {
		new AsyncTask<Void, Void, String>() {
			private MyLoadingDialog mDialog;

			@Override
			protected void onPreExecute() {
				super.onPreExecute();
				mDialog = new MyLoadingDialog(MemberAddWorkerActivityNewUI.this);
				mDialog.setTitle("请稍等");
				mDialog.setMessage("正在刷新数据");
				mDialog.show();
			}

			@Override
			protected String doInBackground(Void... params) {
				try {
					Map<String, String> urlParams = new HashMap<String, String>();
					urlParams.put("teamLeaderId", mTeamLeaderId);
					// yn "0" here, while the member screen sends "1" to the same endpoint. No
					// subcontractor id is sent by this query.
					urlParams.put("yn", "0");
					return WebUtil.doGet("worker/team/listV1", urlParams);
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
				// Cleared before parsing, so a failure leaves no stale workers behind.
				removeAndAddList.clear();
				mMemberAddAndRemoveAdapter.notifyDataSetChanged();
				if (result == null) {
					showToastMsgShort("网络异常，请检查网络");
				} else {
					try {
						JSONObject jo = new JSONObject(result);
						int respCode = getRespCode(jo);
						JSONObject jo2 = jo.getJSONObject("entry");
						if (respCode == 1) {
							
							JSONArray jsonArray = jo2.getJSONArray("list");
							
							// Select-all is unticked because every reloaded worker starts
							// unchecked.
							cb_all.setChecked(false);
							for (int i = 0; i < jsonArray.length(); i++) {
								JSONObject jsonObject = jsonArray
										.getJSONObject(i);
								// getString throws JSONException when a field is absent. That ends
								// the loop and skips the filter step below.
								String name = jsonObject.getString("name");
								String workerId = jsonObject
										.getString("workerId");
								worker = new Worker();
								worker.setWorkerId(workerId);
								worker.setName(name);
								worker.setCheck(false);
								removeAndAddList.add(worker);
							}
							// Reapplying the current search text hands the fresh list to the
							// adapter.
							filterData(mNameSearch.getText().toString());
						}

					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
				// The pull-to-refresh indicator is reset on every outcome, including network
				// errors and parse failures.
				mListViewAddandRemove.onRefreshComplete();
			}
		}.execute();
	}

	public void myclick(View v) {
		switch (v.getId()) {
		case R.id.tv_btn_add:
			// Records a Umeng analytics event before the ticked workers are submitted.
			MobclickAgent.onEvent(this, "tv_btn_add", "分配组员");

			checkAddRemoveData();
			break;
		default:
			break;
		}
	}

	static class ViewHolder {
		public TextView tvMemberName;
	}

}
