/*
 * Lists the project managers already bound to the current user, lets the user narrow the list by
 * name, and returns the chosen manager to the caller. onCreate builds the title bar, wires the
 * views and starts loadData. loadData POSTs in an AsyncTask behind a loading dialog and refills
 * the managers list; pull-to-refresh runs the same load again. Every reload and every keystroke
 * goes through filterData, which gives the adapter either the managers list itself or a new list
 * of name matches. A tap returns result code 3 with the manager's name and id; the left title
 * button returns 153 with no data.
 */
package com.miretor.gomeet.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.miretor.gomeet.R;
import com.miretor.gomeet.base.BaseActivity;
import com.miretor.gomeet.domain.Manager;
import com.miretor.gomeet.domain.User;
import com.miretor.gomeet.utils.WebUtil;
import com.miretor.gomeet.view.MyLoadingDialog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CtractorListActivity extends BaseActivity {

	/**
	 * Master list, cleared and refilled on each successful load. The adapter shows this same list
	 * object whenever the search text is empty.
	 */
	private List<Manager> managers = new ArrayList<Manager>();
	/**
	 * Whatever the adapter currently shows: either the managers list itself or a new list of
	 * matches.
	 */
	private List<Manager> filterDateList;
	private PullToRefreshListView lvManagers;
	private ManagerAdapter managerAdapter;
	private EditText mNameSearch;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_contrlist_activity);
		buildTitleBar();
		initView();
		initData();
	}

	private void initData() {

			// 加载已绑定的项目经理列表
		loadData();

	}

	private void buildTitleBar() {
		TextView mCenterView = (TextView) findViewById(R.id.center_view);
		mCenterView.setText("项目经理");
		View btnRight = findViewById(R.id.right_view);
		btnRight.setVisibility(View.INVISIBLE);
	}

	/**
	 * 加载数据
	 */
	@SuppressLint("StaticFieldLeak")
	private void loadData() {
		// The request runs off the main thread, with a loading dialog shown from onPreExecute
		// until onPostExecute.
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
				// The body holds the fields added by putRoleIdAndCurrId plus userId, set to the
				// subcontractor id.
				Map<String, String> params1 = new HashMap<String, String>();
				// 登陆账号id
				putRoleIdAndCurrId(params1);
				// 用户id
				params1.put("userId", User.getInstance().getSubcontractorid());

				try {
					String jsonStr = WebUtil.doPost("groups/contractor/queryAlreadyBindContractorList/v1", params1);
					return jsonStr;
				} catch (IOException e) {
					e.printStackTrace();
				}
				// An IOException falls through to null, which is reported as a network error.
				return null;
			}

			@Override
			protected void onPostExecute(String result) {
				super.onPostExecute(result);
				// The dialog is dismissed before parsing, so it closes on every outcome, including
				// bad JSON.
				mDialog.dismiss();
				if (result == null) {
					showToastMsgShort("网络异常，请检查网络");
				} else {
					try {
						// 请求返回状态码1成功
						JSONObject jsonObj = new JSONObject(result);

						// 获取服务端数据请求正确状态码 1 请求正确数据，其他请求返回错误信息
						int respCode = getRespCode(jsonObj);
						// entry is read before the code check, so a reply without it goes straight
						// to the JSONException handler.
						JSONObject entry = jsonObj.getJSONObject("entry");

						if (respCode == 1) {

							// While the adapter shares this list, clearing it also empties the
							// visible rows until filterData below gives the adapter the new rows.
							managers.clear();
							// 集合信息结果
							JSONArray resultArray = entry.getJSONArray("result");
							int length = resultArray.length();
							for (int i = 0; i < length; i++) {

								JSONObject groupObject = resultArray.getJSONObject(i);
								// getString throws if either field is missing, which abandons the
								// rest of the array in the catch below; rows already added stay in
								// managers.
								String id = groupObject.getString("subcontractorId");
								String name = groupObject.getString("contractName");

								Manager manager = new Manager(id, name);
								managers.add(manager);

							}

							// Re-applies the current search text, so the adapter shows the reloaded
							// rows whether or not a search is active.
							filterData(mNameSearch.getText().toString());

						} else {

							// For any code other than 1, the respMsg inside entry is shown as a
							// toast.
							showToastMsgShort(entry.getString("respMsg"));

						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}

				// 取完数据刷新
				lvManagers.onRefreshComplete();
			}
		}.execute();
	}

	/**
	 * 按名称过滤项目经理数据
	 *
	 * @param str 搜索关键字
	 */
	protected void filterData(String str) {
		// A new list is made on every call, so a filtered result never shares storage with
		// managers.
		filterDateList = new ArrayList<>();
		// Empty or null search text gives the adapter the managers list itself, not a copy.
		if (TextUtils.isEmpty(str)) {
			filterDateList = managers;
		} else {
			filterDateList.clear();

			for (Manager manager : managers) {

				// This is a case-sensitive substring match. For example, "Li" matches "Li Wei" and
				// "Wang Li" but not "li ping".
				if (manager.getName().indexOf(str.toString()) != -1) {
					filterDateList.add(manager);
				}

			}

		}

		managerAdapter.updateListView(filterDateList);

	}


	private void initView() {

		findViewById(R.id.left_view).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// Result code 153 with an empty Intent means the screen was left without a choice.
				setResult(153, new Intent());
				CtractorListActivity.this.finish();

			}


		});

		mNameSearch = (EditText) findViewById(R.id.et_name_serach);
		lvManagers = (PullToRefreshListView) findViewById(R.id.fra_managers_lv);
		// The adapter starts on the managers list object, so rows appear once loadData fills it
		// and calls filterData.
		managerAdapter = new ManagerAdapter(managers);
		lvManagers.setAdapter(managerAdapter);
		lvManagers.setMode(PullToRefreshBase.Mode.PULL_FROM_START);

		lvManagers.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {

			@Override
			public void onRefresh(PullToRefreshBase<ListView> refreshView) {

				loadData();
			}
		});

		lvManagers.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

				// Click positions count the pull-to-refresh header row, so one is subtracted to
				// get the adapter index; position 1 maps to the first shown manager.
				Manager manager = managerAdapter.getItem(position - 1);

				Intent intent = new Intent();
				intent.putExtra("name", manager.getName());
				intent.putExtra("id", manager.getId());

				// Result code 3 returns the chosen manager's name and id extras to the caller.
				setResult(3, intent);
				CtractorListActivity.this.finish();

			}

		});

		// 按名称搜索
		mNameSearch.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

				// Filtering runs on every text change, not only after editing finishes.
				filterData(s.toString());
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});

	}

	class ManagerAdapter extends BaseAdapter {

		private List<Manager> managers;

		/**
		 * 更新适配器数据
		 *
		 * @param newData 新的数据列表
		 */
		public void updateListView(List<Manager> newData) {
			this.managers = newData;
			notifyDataSetChanged();
		}

		public ManagerAdapter(List<Manager> managers) {
			super();
			this.managers = managers;
		}

		@Override
		public int getCount() {
			// A null list counts as empty.
			if (managers == null) {
				return 0;
			}

			return managers.size();
		}

		@Override
		public Manager getItem(int position) {

			return managers.get(position);
		}

		@Override
		public long getItemId(int position) {

			// Row ids are simply positions.
			return position;
		}

		class ViewHolder {
			public TextView tvName;

		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			ViewHolder viewHolder;
			// Rows are recycled. A row is inflated, and its TextView cached in a ViewHolder tag,
			// only when there is no convertView to reuse.
			if (convertView == null) {
				viewHolder = new ViewHolder();
				// 导入布局并赋值给convertview
				convertView = View.inflate(CtractorListActivity.this, R.layout.list_manager_newpro_contra_item, null);
				// 初始化布局组件内容
				viewHolder.tvName = (TextView) convertView.findViewById(R.id.tv_manager_name);

				// 为View设置标签
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (ViewHolder) convertView.getTag();
			}

			// 取得当前项的数据
			Manager manager = getItem(position);

			// 为View的各组件赋值
			viewHolder.tvName.setText(manager.getName());
			return convertView;

		}

	}

}
