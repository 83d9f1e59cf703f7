/*
 * Shows a list of subcontractors fetched from the server, in one of two tabs picked by isLeft
 * (mountStat "0" or "1"), and lets the user tick rows and then approve, reject or unbind them.
 * loadData posts the query in an AsyncTask, parses "entry.list" into Worker objects held in the
 * shared dataList, and passes that same list object to MyAdapter. The adapter keeps tick state in
 * isCheckMap, keyed by row position. checkSelected turns the ticked positions into
 * subcontractorIds, which auditContractor and unbindContractor send as JSON. Once the server's
 * reply parses, both of them call loadData again. myclick switches on the clicked view's id to
 * change tabs or start these actions.
 */
package com.miretor.gomeet.activity.mine;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.miretor.gomeet.R;
import com.miretor.gomeet.activity.accountbook.ProContraDetailActivity;
import com.miretor.gomeet.base.BaseActivity;
import com.miretor.gomeet.domain.User;
import com.miretor.gomeet.domain.Worker;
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

/**
 * @declaration:承包商绑定
 */
public class ContractorBindActivity extends BaseActivity {

	/**
	 * checkBox 全选
	 */
	private CheckBox all;
	/**
	 * 标记待审核普通已通过
	 */
	private boolean isLeft = true;
	/**
	 * 列表数据
	 */
	private ArrayList<Worker> dataList;
	/**
	 * 下拉刷新列表
	 */
	private PullToRefreshListView mListView;
	/**
	 * 内容适配器
	 */
	private MyAdapter mAdapter;
	/**
	 * tv_pass and tv_cancle are visible only on the isLeft tab and tv_passcancle only on the other
	 * one, as set in myclick.
	 */
	private TextView tv_pass;
	private TextView tv_cancle;
	private TextView tv_passcancle;
	/**
	 * Set by myclick to "1" for approve or "0" for reject just before auditContractor runs, and
	 * sent unchanged.
	 */
	private String auditState;
	private View emptyView;
	/**
	 * Rebuilt by checkSelected on each successful selection and read later on the AsyncTask
	 * background threads.
	 */
	private String[] subcontractorIds;//承包商id

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// initView must run before loadData because onPostExecute uses mListView, mAdapter and
		// dataList.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_mine_contract_bind);
		initView();
		loadData();
	}

	private void buildTitleBar() {
		TextView tvTile = (TextView) findViewById(R.id.center_view);
			tvTile.setText(getString(R.string.normal_change_string));
        
		findViewById(R.id.right_view).setVisibility(View.INVISIBLE);
	}

	private void initView() {
		tv_pass = (TextView) findViewById(R.id.tvbtn_contra_bind_pass);
		tv_cancle = (TextView) findViewById(R.id.tvbtn_contra_bind_cancle);
		tv_passcancle = (TextView) findViewById(R.id.tvbtn_contra_bind_passcancle);
		all = (CheckBox) findViewById(R.id.tv_selectall);
		mListView = (PullToRefreshListView) findViewById(R.id.lv_list_contr_bind);
		// Inflated with attachToRoot false, so the view is not added to the list; the
		// pull-to-refresh list shows it while the adapter has no rows.
		emptyView = LayoutInflater.from(this).inflate(
				R.layout.layout_no_message_default_center, mListView, false);
		mListView.setEmptyView(emptyView);
		mAdapter = new MyAdapter();
		// The adapter's own list stays null until the first updateListView, so getCount returns 0
		// until data arrives.
		dataList = new ArrayList<Worker>();
		mListView.setAdapter(mAdapter);
		// Only pull-down refresh is enabled, and it reloads the current tab from scratch; there is
		// no paging.
		mListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {

			@Override
			public void onRefresh(PullToRefreshBase<ListView> refreshView) {
				loadData();
			}
		});

		// Rewrites the tick state of every current row. The views are redrawn after
		// notifyDataSetChanged.
		all.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView,
										 boolean isChecked) {
				if (isChecked) {
					// 权限总开关的动作，将所有item的check设置成true
					mAdapter.configCheckMap(true);
					mAdapter.notifyDataSetChanged();
				} else {
					// 权限总开关的动作，将所有item的check设置成false
					mAdapter.configCheckMap(false);
					mAdapter.notifyDataSetChanged();
				}
			}
		});
		// For role id "7" the action bar is hidden, and getView also hides each row's checkbox.
		if (User.getInstance().getRoleId().equals("7")) {
			findViewById(R.id.lin_bottom).setVisibility(View.GONE);
		}
	}


	/**
	 * 检测是否有选中的承包商
	 */
	private boolean checkSelected() {
		// Walks positions 0 to getCount()-1 and treats a missing map entry as unticked. For
		// example, with three rows and the map {0:true, 1:false}, only row 0's worker id is
		// collected.
		List<String> subcontractorIdsList = new ArrayList<String>();
		Map<Integer, Boolean> isCheckMap = mAdapter.getIsCheckMap();
		for (int i = 0; i < mAdapter.getCount(); i++) {
			if (isCheckMap.get(i) != null && isCheckMap.get(i)) {
				// The activity's dataList is indexed with adapter positions; this works because
				// updateListView makes the adapter hold this same list object.
				subcontractorIdsList.add(dataList.get(i).getWorkerId());
			}
		}
		// With nothing ticked, the method shows a toast and returns false, so the caller sends no
		// request and the old subcontractorIds stay as they were.
		if (subcontractorIdsList.size() == 0) {
			showToastMsgShort("请选择一个"+getString(R.string.normal_change_string));
			return false;
		} else {
			subcontractorIds = new String[subcontractorIdsList.size()];
			subcontractorIds = subcontractorIdsList.toArray(subcontractorIds);
			return true;
		}
	}

	/**
	 * 内容适配 类
	 *
	 */
	class MyAdapter extends BaseAdapter {
		/**
		 * Null until updateListView is first called; after that it is the activity's dataList
		 * itself, not a copy.
		 */
		private List<Worker> dataList;
		// 各条目的选中状态
		private Map<Integer, Boolean> isCheckMap = new HashMap<Integer, Boolean>();
		private TextView tv;

		/**
		 * 设置当前所有条目的选中状态
		 *
		 * @param isCheck
		 *            true，全部选中 false,全部不选中
		 */
		public void configCheckMap(boolean isCheck) {
			// Writes keys 0 to size-1 only. Keys left over from an earlier, longer list stay in
			// the map, but checkSelected never reads past getCount.
			if (dataList == null) {
				return;
			}
			for (int i = 0; i < dataList.size(); i++) {
				isCheckMap.put(i, isCheck);
			}
		}


		@Override
		public int getCount() {
			if (dataList == null)
				return 0;
			return dataList.size();
		}

		/**
		 * 更新listView中的内容
		 */
		public void updateListView(List<Worker> dataList) {
			// Each reload clears all ticks, so a selection never carries over to the new data.
			this.dataList = dataList;
			configCheckMap(false);
			notifyDataSetChanged();
		}

		@Override
		public Worker getItem(int position) {
			return dataList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			// Each inflated row gets its own two listeners once. Later binds only move the
			// listeners' position, so a recycled view reports events for the row it now shows.
			Worker worker = getItem(position);
			ViewHolder holder = null;
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = LayoutInflater.from(
						ContractorBindActivity.this).inflate(
						R.layout.list_mine_modify_setting, null);
				holder.tv_contraName = (TextView) convertView
						.findViewById(R.id.mine_list_modify_text);
				holder.cb_check = (CheckBox) convertView
						.findViewById(R.id.cb_select);

				holder.lin_contractor_detail = (LinearLayout) convertView
						.findViewById(R.id.lin_contractor_detail);

				holder.myOnCheckedChangeListener = new MyOnCheckedChangeListener();
				holder.cb_check.setOnCheckedChangeListener(holder.myOnCheckedChangeListener);
				holder.mOnclickListener = new MyOnclickListener();
				holder.lin_contractor_detail.setOnClickListener(holder.mOnclickListener);
				convertView.setTag(holder);

			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			// The positions must be updated before setChecked is called. setChecked fires
			// MyOnCheckedChangeListener, which writes isCheckMap at mPosition; with a stale
			// position, a recycled view would overwrite the tick of the row it showed before.
			holder.updatePositionCheck(position);
			holder.updatePositionClick(position);

			holder.tv_contraName.setText(worker.getName());

			holder.cb_check.setChecked(isCheckMap.get(position));

			// A row that has no entry yet is stored as unticked, so later reads such as
			// checkSelected find false.
			if (isCheckMap.get(position) == null) {
				isCheckMap.put(position, false);
			}
			// 使用以下两句标记的原因 有些手机机型会出现 明明状态不一样
			// 却显示出一样的 所以重新拿一遍，避免出错
			holder.cb_check.setChecked(isCheckMap.get(position));


			if (User.getInstance().getRoleId().equals("7")) {
				holder.cb_check.setVisibility(View.INVISIBLE);
			}

			return convertView;

		}


		/**
		 * Fires for user taps and also for setChecked calls made in getView. Either way it copies
		 * the box state into isCheckMap at the row's current position.
		 */
		class MyOnCheckedChangeListener implements
				CompoundButton.OnCheckedChangeListener {
			private int mPosition;

			public void updatePositionCheck(int position) {
				mPosition = position;
			}

			@Override
			public void onCheckedChanged(CompoundButton buttonView,
										 boolean isChecked) {
				isCheckMap.put(mPosition, isChecked);

			}
		}

		class ViewHolder {
			public TextView tv_contraName;
			public CheckBox cb_check;
			MyOnCheckedChangeListener myOnCheckedChangeListener;
			MyOnclickListener mOnclickListener;
			public LinearLayout lin_contractor_detail;

			public void updatePositionCheck(int position) {
				myOnCheckedChangeListener.updatePositionCheck(position);
			}

			public void updatePositionClick(int position) {
				mOnclickListener.updatePosition(position);
			}

		}
		/**
		 * Returns the adapter's live map, so checkSelected reads exactly what the listeners wrote.
		 */
		public Map<Integer, Boolean> getIsCheckMap() {
			return isCheckMap;
		}

		public void setIsCheckMap(Map<Integer, Boolean> isCheckMap) {
			this.isCheckMap = isCheckMap;
		}

		/**
		 * A tap on a row's detail area opens ProContraDetailActivity with that row's worker id in
		 * the extra "subcontractorId".
		 */
		class MyOnclickListener implements View.OnClickListener {


			private int mPosition;

			public void updatePosition(int position) {
				mPosition = position;
			}

			@Override
			public void onClick(View v) {
				switch (v.getId()) {
					case R.id.lin_contractor_detail:
						Intent detail = new Intent(ContractorBindActivity.this, ProContraDetailActivity.class);
						detail.putExtra("subcontractorId", dataList.get(mPosition).getWorkerId());
						startActivity(detail);
						break;

				}
			}
		}
	}

	/**
	 * 加载项目经理审核信息
	 */
	private void loadData() {
		// The request runs in doInBackground; parsing and all UI changes happen in onPostExecute
		// on the main thread.
		new AsyncTask<Void, Void, String>() {
			private MyLoadingDialog mDialog;

			@Override
			protected void onPreExecute() {
				super.onPreExecute();
			}

			@Override
			protected String doInBackground(Void... params) {
				String data = null;
				Map<String, String> map = new HashMap<String, String>();
				String url = "company/company/queryMountSubcontractor/v2";
				putRoleIdAndCurrId(map);
				// The tab decides the server filter: the isLeft tab sends mountStat "0" and the
				// other tab sends "1".
				if (isLeft) {
					map.put("mountStat", "0");
				} else {
					map.put("mountStat", "1");
				}
				try {
					// If doPost throws either exception, data stays null, and onPostExecute shows
					// the network-error toast.
					data = WebUtil.doPost(url, map);
				} catch (ClientProtocolException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}
				return data;
			}

			@Override
			protected void onPostExecute(String result) {
				super.onPostExecute(result);
				if (result == null) {
					mListView.onRefreshComplete();
					showToastMsgShort("网络异常，请检查网络");
				} else {
					// Old rows are cleared before parsing, so a failed parse leaves the list empty
					// instead of stale.
					if (dataList != null && dataList.size() != 0) {
						dataList.clear();
						mAdapter.notifyDataSetChanged();
					}
					try {
						JSONObject jsonObject = new JSONObject(result);
						// Only respCode 1 is treated as success; any other code shows the server's
						// respMsg. Both "entry" and "respMsg" are read before that check, so if
						// either is missing the code jumps to the JSONException branch.
						int respCode = getRespCode(jsonObject);
						JSONObject entry = jsonObject.getJSONObject("entry");
						String message = entry.getString("respMsg");


						if (respCode == 1) {
							// Each element must have contractName and subcontractorId; a missing
							// key throws and ends the loop.
							JSONArray auditArray = entry.getJSONArray("list");
							for (int i = 0; i < auditArray.length(); i++) {
								JSONObject auditObject = auditArray.getJSONObject(i);
								String contractorName = auditObject.getString("contractName");
								String contractorId = auditObject.getString("subcontractorId");

								Worker worker = new Worker();
								worker.setWorkerId(contractorId);
								worker.setName(contractorName);
								dataList.add(worker);
							}
							// Hands the refilled list to the adapter, which resets all ticks and
							// redraws.
							mAdapter.updateListView(dataList);
							mListView.onRefreshComplete();
						} else {
							showToastMsgShort(message);
							mListView.onRefreshComplete();
						}
					} catch (JSONException e) {
						e.printStackTrace();
						mListView.onRefreshComplete();
						showToastMsgShort("网络异常，请检查网络");
					}

				}
			}
		}.execute();
	}

	/**
	 * 审核绑定
	 */
	private void auditContractor() {
		// Sends the selected ids together with auditState; the selection comes from checkSelected,
		// which myclick calls just before.
		new AsyncTask<Void, Void, String>() {
			private MyLoadingDialog mDialog;

			@Override
			protected void onPreExecute() {
				super.onPreExecute();
			}

			@Override
			protected String doInBackground(Void... params) {
				String data = null;
				Map<String, String> map = new HashMap<String, String>();
				String url = "subcontractor/mount/auditSubcontractorV1";
				Gson gson = new Gson();
				// Gson turns the String[] into a JSON array string; for example, ids "12" and "15"
				// become ["12","15"].
				map.put("subcontractorIds", gson.toJson(subcontractorIds));
				map.put("auditState", auditState);

				try {
					data = WebUtil.doPost(url, map);
				} catch (ClientProtocolException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}

				return data;
			}

			@Override
			protected void onPostExecute(String result) {
				super.onPostExecute(result);
				if (result == null) {
					showToastMsgShort("网络异常，请检查网络");
				} else {
					try {
						JSONObject jsonObject = new JSONObject(result);
						int respCode = getRespCode(jsonObject);
						JSONObject entry = jsonObject.getJSONObject("entry");
						String message = entry.getString("respMsg");
						// Both branches reload the current tab so the list matches the server. On
						// success, the sucessNum count is read only after loadData has started, so
						// if that key is missing the toast is skipped but the reload still
						// happens.
						if (respCode == 1) {
							loadData();
							int failNum = entry.getInt("sucessNum");
							showToastMsgShort(message+",成功审批"+failNum+"个项目经理");
						} else {
							loadData();
							showToastMsgShort(message);
						}

					} catch (JSONException e) {
						e.printStackTrace();
					}

				}
			}
		}.execute();
	}


	/**
	 * 解绑绑定
	 */
	private void unbindContractor() {
		// Works like auditContractor but sends only the selected ids, without auditState.
		new AsyncTask<Void, Void, String>() {
			private MyLoadingDialog mDialog;

			@Override
			protected void onPreExecute() {
				super.onPreExecute();
			}

			@Override
			protected String doInBackground(Void... params) {
				String data = null;
				Map<String, String> map = new HashMap<String, String>();
				String url = "subcontractor/mount/unbindSubcontractorV1";
				Gson gson = new Gson();
				map.put("subcontractorIds", gson.toJson(subcontractorIds));

				try {
					data = WebUtil.doPost(url, map);
				} catch (ClientProtocolException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}

				return data;
			}

			@Override
			protected void onPostExecute(String result) {
				super.onPostExecute(result);
				if (result == null) {
					showToastMsgShort("网络异常，请检查网络");
				} else {
					try {
						JSONObject jsonObject = new JSONObject(result);
						int respCode = getRespCode(jsonObject);
						JSONObject entry = jsonObject.getJSONObject("entry");
						String message = entry.getString("respMsg");
						// On success the toast shows the sucessNum count. On any parsed reply the
						// current tab is reloaded.
						if (respCode == 1) {
							loadData();
							int failNum = entry.getInt("sucessNum");
							showToastMsgShort(message + ",成功解除"+failNum+"个"+getString(R.string.normal_change_string));
						} else {
							loadData();
							showToastMsgShort(message);
						}

					} catch (JSONException e) {
						e.printStackTrace();
					}

				}
			}
		}.execute();
	}

	/**
	 * 清空Adapter
	 */
	public void cleanAdapter() {
		// Empties the shared list in place and resets ticks through updateListView; it does
		// nothing when the list is already empty.
		if (dataList != null && dataList.size() != 0) {
			dataList.clear();
			mAdapter.updateListView(dataList);
		}
	}

	/**
	 * 按钮点击事件
	 */
	public void myclick(View v) {
		// A tab switch sets isLeft, shows that tab's buttons, clears select-all and the rows, and
		// then reloads. The action buttons first set any needed state, then proceed only if
		// checkSelected finds a ticked row.
		switch (v.getId()) {
			// 返回
			case R.id.left_view:
				finish();
				break;
			// 单选 待审核项目经理
			case R.id.rbtn_myac_put_left:
				isLeft = true;
				tv_cancle.setVisibility(View.VISIBLE);
				tv_pass.setVisibility(View.VISIBLE);
				tv_passcancle.setVisibility(View.GONE);
				// Unticking select-all first fires its listener, which clears every tick on the
				// current rows before they are removed.
				all.setChecked(false);
				cleanAdapter();
				loadData();
				break;
			// 单选 已绑定项目经理
			case R.id.rbtn_myac_put_right:
				isLeft = false;
				tv_cancle.setVisibility(View.GONE);
				tv_pass.setVisibility(View.GONE);
				tv_passcancle.setVisibility(View.VISIBLE);
				all.setChecked(false);
				cleanAdapter();
				loadData();
				break;
			// 否决
			case R.id.tvbtn_contra_bind_cancle: {
				// Reject uses the same audit request as approve and differs only in this state
				// value.
				auditState = "0";
				if (checkSelected()) {
					auditContractor();
				}

				break;
			}
			// 通过
			case R.id.tvbtn_contra_bind_pass:
				auditState = "1";

				if (checkSelected()) {
					auditContractor();
				}
				break;

			// 解除绑定
			case R.id.tvbtn_contra_bind_passcancle:

				// Unbind reuses the same selection check; the ids it sends come from the tab that
				// was loaded last.
				if (checkSelected()) {
					unbindContractor();
				}
				break;

		}

	}

}
