/*
 * Lets the user pick one direct team for a worker in a project and submit it. onCreate reads
 * projectId, workerId and isAdmin from the intent, binds the list and loads teams from the server.
 * Typing in the search box rebinds the adapter to the rows whose name contains the text. Tapping a
 * row or its checkbox toggles the single selection held in selectedTeam. Submitting posts that id
 * and closes the screen when respCode is 1. The adapter holds either workerList or the filtered
 * list, and both hold the same row objects, so check flags are shared.
 */
package com.miretor.gomeet.activity.myworker.senteinfo;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.miretor.gomeet.R;
import com.miretor.gomeet.base.BaseActivity;
import com.miretor.gomeet.domain.User;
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
 * 工人直属班组选择
 * 
 */
public class WorkerDistributionTeamActivity extends BaseActivity {

    /** 管理员标识，为"1"时 adminStatus 传 1，否则传 0 */
    public String isAdmin;
    
	/** 项目id */
	public String projectId = "";

	/** 要操作的工人Id */
	public String workerId = "";

	/** 班组列表 */
	public List<TeamListData> workerList = new ArrayList<TeamListData>();

	/** 显示班组的recyclerview */
	public RecyclerView recyclerView;

	/** 班组列表适配器 */
	public WorkerListAdapter adapter;

	/** 搜索框 */
	public EditText mNameSearch;

	/** 提交按钮 */
	public TextView nextStap;

	/** 配合搜索框 的过滤数据集合 */

	private List<TeamListData> filterDateList = new ArrayList<TeamListData>();

	/** 选中的班组id */
	public String selectedTeam;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_worker_distribution_team);
		findViewById(R.id.left_view).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
		// Must run before setliserner, which uses the mNameSearch and nextStap references assigned
		// here.
		buildTitleBar();
		recyclerView = (RecyclerView) findViewById(R.id.worker_list_recyclerview);
		LinearLayoutManager layoutManager = new LinearLayoutManager(this);
		layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
		recyclerView.setLayoutManager(layoutManager);

		// The adapter starts on workerList itself, so loadData can refill that list in place.
		adapter = new WorkerListAdapter(workerList);
		recyclerView.setAdapter(adapter);

		setliserner();

		loadData();

	}

	@Override
	public void onResume() {
		super.onResume();
		// Keeps the search box from holding focus when the screen comes back to the front.
		mNameSearch.clearFocus();
	}

	public void buildTitleBar() {
		Intent intent = getIntent();
		projectId = intent.getStringExtra("projectId");
		workerId = intent.getStringExtra("workerId");
		isAdmin = intent.getStringExtra("isAdmin");
		TextView centerTv = (TextView) findViewById(R.id.center_view);
		centerTv.setText("直属班组选择");

		nextStap = (TextView) findViewById(R.id.btn_submit);
		mNameSearch = (EditText) findViewById(R.id.et_name_serach);

		findViewById(R.id.right_view).setVisibility(View.INVISIBLE);
	}

	/** 给搜索框和提交按钮设置liserner */
	private void setliserner() {
		mNameSearch.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

				filterData(s.toString());

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});

		nextStap.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				upLoadData();
			}
		});

	}

	/** 加载班组列表 */
	public void loadData() {
		new AsyncTask<Void, Void, String>() {
			private MyLoadingDialog mDialog;

			@Override
			protected void onPreExecute() {
				super.onPreExecute();
				mDialog = new MyLoadingDialog(mContext);
				mDialog.setTitle("请稍等");
				mDialog.setMessage("获取数据中");
				mDialog.show();
			}

			@Override
			protected String doInBackground(Void... params) {
				Map<String, Object> param = new HashMap<String, Object>();
				param.put("projectId", projectId);
				param.put("subcontractorId", User.getInstance().getSubcontractoridOfChild());
                // "1" sends adminStatus 1; any other value sends 0.
                param.put("adminStatus", isAdmin.equals("1") ? "1" : "0");
                return WebOkHttpApi.doPostJson("workerExitorentre/subcontractor/queryLeaderTeamList/v1", param);
			}

			@Override
			protected void onPostExecute(String str) {
				super.onPostExecute(str);
				mDialog.dismiss();
				if (str == null) {
					showToastMsgShort("网络异常，请检查网络");
				} else {
					try {
						JSONObject jsObject = new JSONObject(str);
						int respCode = jsObject.getInt("respCode");
						// entry is read before respCode is checked, so a reply without it goes to
						// the catch block even when it reports an error.
						JSONObject entryObj = jsObject.getJSONObject("entry");

						if (respCode != 1) {
							showToastMsgShort(entryObj.getString("respMsg"));
						} else {
							filterDateList.clear();
							workerList.clear();
							JSONArray resultArray = entryObj.getJSONArray("resultList");
							int count = resultArray.length();
							for (int i = 0; i < count; i++) {
								JSONObject tempObj = resultArray.getJSONObject(i);
								TeamListData obj = new TeamListData();
								obj.leaderTeamId = JsonUtils.getJsonValue(tempObj, "leaderTeamId", "");
								obj.teamName = JsonUtils.getJsonValue(tempObj, "teamName", "");
								// Turns a null selection into "" so equals works; after a reload
								// the team chosen earlier stays checked, e.g. selectedTeam "7"
								// checks the row whose leaderTeamId is "7".
								selectedTeam = TextUtils.isEmpty(selectedTeam) ? "" : selectedTeam;
								obj.check = obj.leaderTeamId.equals(selectedTeam);
								workerList.add(obj);
							}
							// Shows the full list even if the search box still holds text.
							adapter.upData(workerList);

						}
					} catch (JSONException e) {
						e.printStackTrace();
						// Rows parsed before the failing element are still shown.
						adapter.upData(workerList);
						showToastMsgShort("出现异常");
					}
				}
			}
		}.execute();

	}

	/** 提交工人所属的直属班组 */
	public void upLoadData() {
		new AsyncTask<Void, Void, String>() {
			private MyLoadingDialog mDialog;

			@Override
			protected void onPreExecute() {
				super.onPreExecute();
				mDialog = new MyLoadingDialog(mContext);
				mDialog.setTitle("请稍等");
				mDialog.setMessage("提交数据");
				mDialog.show();
			}

			@Override
			protected String doInBackground(Void... params) {
				Map<String, Object> param = new HashMap<String, Object>();
				param.put("projectId", projectId);
				param.put("workerId", workerId);
				// Sent as it stands: "" after a deselect, or null if no load or tap has set it.
				param.put("leaderTeamId", selectedTeam);
				param.put("subcontractorId", User.getInstance().getSubcontractoridOfChild());

				try {
					return WebOkHttpApi.doPostJson("workerExitorentre/subcontractor/updateWorkerLeaderTeam/v1", param);
				} catch (Exception e) {
					e.printStackTrace();
					return null;
				}
			}

			@Override
			protected void onPostExecute(String str) {
				super.onPostExecute(str);
				mDialog.dismiss();
				if (str == null) {
					showToastMsgShort("网络异常，请检查网络，查不到项目经理");
				} else {
					try {
						JSONObject jsObject = new JSONObject(str);
						int respCode = getRespCode(jsObject);
						JSONObject entryObj = jsObject.getJSONObject("entry");

						if (respCode != 1) {
							showToastMsgShort(entryObj.getString("respMsg"));
						} else {
							// Finishes without a result, so the caller learns of success only by
							// this screen closing.
							finish();

						}
					} catch (JSONException e) {
						// Parse errors are only logged; the dialog is already dismissed and no
						// message is shown.
						e.printStackTrace();
					}
				}
			}
		}.execute();
	}

	/** 关键字搜索过滤数据的方法 */
	protected void filterData(String filterStr) {
		// A new list each time, so the list the adapter showed before is not changed.
		filterDateList = new ArrayList<TeamListData>();

		if (TextUtils.isEmpty(filterStr))
			adapter.upData(workerList);
		else {
			for (TeamListData dataList : workerList) {
				// Plain case-sensitive substring match, e.g. "A" matches "Team A1" but not "team
				// a1".
				if (dataList.teamName.contains(filterStr)) {
					filterDateList.add(dataList);
				}
			}

			adapter.upData(filterDateList);
		}
	}

	/*
	 * 班组列表适配器
	 */
	class WorkerListAdapter extends RecyclerView.Adapter<WorkerListAdapter.MyHolder> {
		// 当前显示的数据集合
		List<TeamListData> dataList;

		WorkerListAdapter(List<TeamListData> data) {
			dataList = data;
		}

		/**
		 * Keeps the given list itself rather than a copy; positions refer to whichever list was
		 * passed last.
		 */
		public void upData(List<TeamListData> data) {
			this.dataList = data;
			this.notifyDataSetChanged();
		}

		@Override
		public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.approach_worker_choose_item, parent, false);
			MyHolder holder = new MyHolder(v);
			return holder;
		}

		@Override
		public void onBindViewHolder(MyHolder holder, final int position) {
			// 设置班组名称和选中状态
			holder.workerName.setText(dataList.get(position).teamName);
			holder.checkBox.setChecked(dataList.get(position).check);
			// 点击
			holder.item.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					// Only one team can be selected. Every team is unchecked, then tapping an
					// unselected team selects it, and tapping the selected one sets selectedTeam
					// to "".
					for (TeamListData tempData : workerList) {
						tempData.check = false;
					}
					// Null is turned into "" so the equals call below cannot throw.
					selectedTeam = TextUtils.isEmpty(selectedTeam) ? "" : selectedTeam;
					// position indexes dataList, which may be the filtered list; the loop above
					// unchecks workerList, which holds the same objects.
					if (!selectedTeam.equals(dataList.get(position).leaderTeamId)) {
						dataList.get(position).check = true;
						selectedTeam = dataList.get(position).leaderTeamId;
					} else {
						selectedTeam = "";
					}
					// Rebinds every row so the old checkbox clears and the new one shows.
					notifyDataSetChanged();
				}
			});
			holder.checkBox.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					// Same toggle as the row click; the checkbox's own state change is overwritten
					// by the rebind that follows.
					for (TeamListData tempData : workerList) {
						tempData.check = false;
					}
					selectedTeam = TextUtils.isEmpty(selectedTeam) ? "" : selectedTeam;
					if (!selectedTeam.equals(dataList.get(position).leaderTeamId)) {
						dataList.get(position).check = true;
						selectedTeam = dataList.get(position).leaderTeamId;
					} else {
						selectedTeam = "";
					}
					notifyDataSetChanged();
				}
			});

		}

		@Override
		public int getItemCount() {
			// Counts the list currently bound, full or filtered.
			return dataList.size();
		}

		/**
		 * Holds the row's checkbox, name label and clickable container, looked up once per
		 * inflated row.
		 */
		class MyHolder extends RecyclerView.ViewHolder {
			CheckBox checkBox;
			TextView workerName;
			LinearLayout item;

			public MyHolder(View itemView) {
				super(itemView);
				checkBox = (CheckBox) itemView.findViewById(R.id.checkBox);
				workerName = (TextView) itemView.findViewById(R.id.workerName);
				item = (LinearLayout) itemView.findViewById(R.id.item);
			}
		}
	}

	/** 存放班组的javabean */
	class TeamListData {

		/**
		 * Compared with selectedTeam to set check; getJsonValue gives "" when the key is absent.
		 */
		String leaderTeamId;

		String teamName;

		/** 选中没选中 默认是false */
		boolean check = false;

	}

}
