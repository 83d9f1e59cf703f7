/*
 * Loads the logged-in subcontractor's workers from the server into a checkable pull-to-refresh
 * list. The user can filter the list by name, check rows one by one or all at once, and then post
 * the checked workers to a sub-project. onCreate must bind the views before initData builds the
 * adapter and before the listeners and the first load, because those steps use the view fields.
 * The full worker list lives in list, while the adapter may hold a filtered subset. Selection is
 * kept in each MyData's isChoiced flag, which both lists share. Submitting reads the selection
 * from the adapter's rows but builds the request body from list.
 */
package com.miretor.gomeet.activity.myproject;

import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.miretor.gomeet.R;
import com.miretor.gomeet.adapter.basequickadapter.BaseAdapterHelper;
import com.miretor.gomeet.adapter.basequickadapter.QuickAdapter;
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
 * 承包项目选择工人
 *
 */
public class UndertakeProjectChooseWorkerActivity extends BaseActivity {

	private PullToRefreshListView listview;
	private QuickAdapter<MyData> mAdapter;
	/**
	 * Full result of the last successful load; loadData clears and refills it, and filterData and
	 * update read it.
	 */
	private List<MyData> list;
	private CheckBox cb_all;
	/**
	 * Filled from intent extras in initData; this value is sent as upSubcontractorId, while the
	 * logged-in user's own id fills subcontractorId in both requests.
	 */
	private String subcontractorId;
	private String projectName;
	private String subProjectId;
	private TextView tv_projectName;
	private EditText mNameSearch;
	/**
	 * Rows last passed to the adapter by filterData; when the search text is empty it is the same
	 * object as list.
	 */
	private List<MyData> filterDateList;

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_undertake_project_choose_worker);
		// initView must run first, since initData writes to tv_projectName and initAdaper attaches
		// the adapter to listview.
		initView();
		buildTitleBar();
		initData();
		setliserner();
		// The first load runs at once; a pull-down refresh calls loadData again.
		loadData();
	}

	private void buildTitleBar() {
		TextView tv_name = (TextView) this.findViewById(R.id.center_view);
		tv_name.setText("开启工人分配");
		this.findViewById(R.id.right_view).setVisibility(View.INVISIBLE);
	}

	/**
	 * 初始化数据
	 */
	private void initData() {
		projectName = getIntent().getStringExtra("projectName");
		subcontractorId = getIntent().getStringExtra("subcontractorId");
		subProjectId = getIntent().getStringExtra("subProjectId");
		// 设置适配器
		initAdaper();
		// 设置显示数据
		tv_projectName.setText(projectName);
	}

	/**
	 * 设置监听
	 */
	private void setliserner() {
		listview.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		// 设置下拉刷新监听器
		listview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
			@Override
			public void onRefresh(PullToRefreshBase<ListView> refreshView) {
				loadData();
			}
		});

		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

			}
		});

		// 点击事件
		cb_all.setOnClickListener(v -> {
            // Copies the header box's new state onto every row now in the adapter, so while a
            // filter is active only the visible rows change and hidden rows keep their flags.
            if (mAdapter.getData() != null) {
                int size = mAdapter.getData().size();
                // 所有选项点击
                for (int i = 0; i < size; i++) {
                    mAdapter.getData().get(i).isChoiced = cb_all.isChecked();
                }
                mAdapter.notifyDataSetChanged();
            }
        });

		mNameSearch.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// 输入改变的时候，动态的过滤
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

	/**
	 * 根据字符串过滤数据
	 * @param name
	 */
	protected void filterData(String name) {
		// An empty query restores the full list. Otherwise it keeps the rows whose workerName
		// contains the query as a case-sensitive substring, e.g. "张" keeps "张三" and drops "李四".
		filterDateList = new ArrayList<>();
		if (TextUtils.isEmpty(name)) {
			filterDateList = list;
		} else {
			filterDateList.clear();
			for (MyData data : list) {
				if (data.workerName.indexOf(name.toString()) != -1) {
					filterDateList.add(data);
				}
			}
		}
		mAdapter.replaceAll(filterDateList);
	}

	/*
	 * 初始化组件
	 */
	private void initView() {
		tv_projectName = (TextView) this.findViewById(R.id.tv_projectName);
		listview = (PullToRefreshListView) this.findViewById(R.id.lv_listview);
		cb_all = (CheckBox) this.findViewById(R.id.cb_all);
		mNameSearch = (EditText) this.findViewById(R.id.et_name_serach);
		// The placeholder is inflated against listview without being attached, and the list shows
		// it whenever the adapter has no rows.
		View emptyView = LayoutInflater.from(mContext).inflate(R.layout.layout_no_message_default_center, listview, false);
		listview.setEmptyView(emptyView);
	}

	/*
	 * 初始化适配器
	 */
	private void initAdaper() {
		// list exists before any load, so loadData's clear and filterData's loop always find a
		// non-null list; the adapter itself is built only once.
		list = new ArrayList<MyData>();
		if (mAdapter == null) {
			mAdapter = new QuickAdapter<MyData>(this, R.layout.list_item_allocation_workers) {
				@Override
				protected void convert(BaseAdapterHelper helper, final MyData item) {
					// 设置数据
					helper.setText(R.id.tv_workerName, item.workerName).setText(R.id.tv_idnum, item.idNumber)
							.setChecked(R.id.cb_check, item.isChoiced);
					// 初始化勾选数目
					int count = 0;
					// The header box is checked only when every row currently in the adapter
					// is checked.
					int size = mAdapter.getData().size();
					for (int i = 0; i < size; i++) {
						if (mAdapter.getData().get(i).isChoiced) {
							count++;
						}
					}
					// 全选点击判断
					cb_all.setChecked((count == size ? true : false));

					//设置监听
					helper.setOnCheckedChangeListener(R.id.cb_check, new CompoundButton.OnCheckedChangeListener() {
						@Override
						public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
							mAdapter.getData().get(helper.getPosition()).isChoiced = isChecked;

							int count = 0;
							int size = mAdapter.getData().size();
							for (int i = 0; i < size; i++) {
								if (mAdapter.getData().get(i).isChoiced) {
									count++;
								}
							}
							cb_all.setChecked((count == size ? true : false));
						}
					});
				}
			};
			listview.setAdapter(mAdapter);

		}
	}

	/**
	 * 选择为工人的ID
	 */
	public void updateWorkers() {
		// Collects the workerIds of the checked rows in the adapter. With none checked, it asks
		// whether to close the screen instead of sending a request.
		List<String> listWorkerIds = new ArrayList<String>();
		int size = mAdapter.getData().size();
		for (int i = 0; i < size; i++) {
			if (mAdapter.getData().get(i).isChoiced) {
				listWorkerIds.add(mAdapter.getData().get(i).workerId);
			}
		}
		if (listWorkerIds.size() == 0) {
			showCustomAlertDialog("未选择分配人员，是否结束人员分配？", "确定", new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which) {
					finish();
				}
			}, "取消", null);
		} else {
			update(listWorkerIds);
		}
	}

	/**
	 * 更新工人
	 */
	public void update(final List<String> listWorkerIds) {
		AsyncTask<Void, Void, String> task = new AsyncTask<Void, Void, String>() {
			private MyLoadingDialog mDialog;

			@Override
			protected void onPreExecute() {
				super.onPreExecute();
				mDialog = new MyLoadingDialog(mContext);
				mDialog.setTitle("请稍等");
				mDialog.setMessage("请稍后");
				mDialog.show();
			}

			@Override
			protected String doInBackground(Void... params) {
				try {
					String url = "workerExitorentre/waitBind/insertWaitInProjectWorker/v1";
					// The body carries subProjectId, the upstream subcontractorId from the intent,
					// the user's own subcontractorId, and a workerList of {workerId, idNumber}
					// maps.
					Map<String, Object> param = new HashMap<String, Object>();
					param.put("subProjectId", subProjectId);
					param.put("upSubcontractorId", subcontractorId);
					param.put("subcontractorId", User.getInstance().getSubcontractorid());
					List<Map<String, Object>> workerList = new ArrayList<Map<String,Object>>();
					// Walks the full list in its own order, not the adapter, keeping the workers
					// whose ids updateWorkers collected.
					for (MyData data : list) {
						if (listWorkerIds.contains(data.workerId)) {
							Map<String, Object> myData = new HashMap<String, Object>();
							myData.put("workerId", data.workerId);
							myData.put("idNumber", data.idNumber);
							workerList.add(myData);
						}
					}
					param.put("workerList", workerList);
					return WebOkHttpApi.doPostJson(url, param);
				} catch (Exception e) {
					e.printStackTrace();
				}
				// Any exception while building or posting the request yields null, which
				// onPostExecute reports as a server failure.
				return null;
			}

			@Override
			protected void onPostExecute(String result) {
				super.onPostExecute(result);
				mDialog.dismiss();

				if (result != null && !"".equals(result)) {
					try {
						JSONObject jo = new JSONObject(result);
						int showappcode = getRespCode(jo);
						// entry is read before the code is checked, so a response without it
						// throws JSONException, which is only logged, and the screen stays open.
						JSONObject entry = jo.getJSONObject("entry");
						// Code 1 means success and closes the screen; any other code shows
						// entry.respMsg.
						if (showappcode == 1) {
							finish();
						} else {
							showToastMsgShort(entry.getString("respMsg"));
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				} else {
					UndertakeProjectChooseWorkerActivity.this.showToastMsgShort("访问服务器失败");
				}
				// Ends the pull-to-refresh spinner whatever the outcome.
				listview.onRefreshComplete();
			}

		};
		task.execute();
	}

	/**
	 * 加载数据
	 */
	public void loadData() {
		AsyncTask<Void, Void, String> task = new AsyncTask<Void, Void, String>() {
			private MyLoadingDialog mDialog;

			@Override
			protected void onPreExecute() {
				super.onPreExecute();
				mDialog = new MyLoadingDialog(mContext);
				mDialog.setTitle("请稍等");
				mDialog.setMessage("请稍后");
				mDialog.show();
			}

			@Override
			protected String doInBackground(Void... params) {
				try {
					String url = "subcontractorWorker/worker/querySubcontractorWorkerList/v1";
					Map<String, Object> param = new HashMap<String, Object>();
					// Only the logged-in user's subcontractorId is sent; the intent's ids play no
					// part in loading.
					param.put("subcontractorId", User.getInstance().getSubcontractorid());
					return WebOkHttpApi.doPostJson(url, param);
				} catch (Exception e) {
					e.printStackTrace();
				}
				return null;
			}

			@Override
			protected void onPostExecute(String result) {
				super.onPostExecute(result);
				mDialog.dismiss();

				if (result != null && !"".equals(result)) {
					try {
						JSONObject jo = new JSONObject(result);
						int showappcode = getRespCode(jo);
						JSONObject entry = jo.getJSONObject("entry");
						if (showappcode == 1) {
							// list is cleared only after a success code, so a failed refresh keeps
							// the earlier rows.
							list.clear();
							JSONArray ja = entry.getJSONArray("result");
							int length = ja.length();
							for (int i = 0; i < length; i++) {
								JSONObject item = ja.getJSONObject(i);
								MyData data = new MyData();
								// Missing fields default to empty strings, so filterData's indexOf
								// never meets a null workerName from this path.
								data.workerId = JsonUtils.getJsonValue(item, "workerId", "");
								data.subcontractorId = JsonUtils.getJsonValue(item, "subcontractorId", "");
								data.workerName = JsonUtils.getJsonValue(item, "workerName", "");
								data.idNumber = JsonUtils.getJsonValue(item, "idNumber", "");
								list.add(data);
							}
							// Puts the full list into the adapter, which drops any active name
							// filter even though the search text stays in mNameSearch.
							mAdapter.replaceAll(list);
						} else {
							showToastMsgShort(entry.getString("respMsg"));
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				} else {
					UndertakeProjectChooseWorkerActivity.this.showToastMsgShort("访问服务器失败");
				}
				listview.onRefreshComplete();
			}

		};
		task.execute();
	}

	public void myclick(View view) {
		// Only btn_submit is handled; clicks from other views do nothing.
		switch (view.getId()) {
		case R.id.btn_submit:// 提交
			// 更新工人
			updateWorkers();
			break;
		}
	}

	// 内部数据类
	class MyData {
		public String workerId;
		public String subcontractorId;
		public String workerName;
		public String idNumber;
		/**
		 * Defaults to true, so every freshly loaded worker starts checked and binding then checks
		 * the header box.
		 */
		public boolean isChoiced = true;
	}
}
