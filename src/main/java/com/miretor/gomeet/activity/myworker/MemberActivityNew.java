/*
 * Shows the members of one team and lets the user add workers to it or unbind workers from it,
 * switching one screen among four layouts: no workers at all, no team members, current members,
 * and a checkable add/remove list. loadData fetches current members in onStart and after each add,
 * unbind or cancel; an empty team falls through to queryIsHasWorker, which picks the empty layout.
 * myclick sets ADD_REMOVE_TYPE and loads candidates into removeAndAddList. The search box filters
 * that list, checkboxes mark rows, and the submit button sends the checked worker ids as a JSON
 * array to addWorker or removeWorker. Every request runs in an AsyncTask, and views and shared
 * lists are only touched in onPostExecute on the UI thread.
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
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.miretor.gomeet.R;
import com.miretor.gomeet.base.BaseActivity;
import com.miretor.gomeet.domain.User;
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

public class MemberActivityNew extends BaseActivity {

	private ImageView ivAction;
	private TextView mHeader;
	private PullToRefreshListView mListView;
	private MemberAdapter mMemberAdapter;
	/**
	 * Current team members. Each loadData result replaces it with a new LinkedList and hands it to
	 * MemberAdapter by reference, so clearing it here also empties what that adapter shows.
	 */
	private LinkedList<Worker> mMemberList;
	private String mTeamLeaderId;// 班组长/员工 id
	private String roleId;// 班组长/员工 登陆标识
	/**
	 * Subcontractor id. It comes from the intent when roleId is "2" and from the logged-in User
	 * otherwise, and it is sent as subcontractorId on the member, unbind-candidate and worker/list
	 * queries.
	 */
	private String subId;
	private String mName;// 班组名称
	/**
	 * Overwritten for each parsed row by every loader; it holds no lasting state between calls.
	 */
	private Worker worker;// 装载班组实体
	RelativeLayout layout_noworker;
	RelativeLayout layout_noworkerHas;
	private LinearLayout layout_hasworker,layout_addandremoveworker;
	private PullToRefreshListView mListViewAddandRemove;// 添加和解绑同一布局,解绑模块
	private CheckBox cb_all;//全选按钮
	private MemberAddAndRemoveAdapter mMemberAddAndRemoveAdapter;
	/**
	 * Reused buffer of checked worker ids, cleared at the start of each checkAddRemoveData call
	 * before it is serialized.
	 */
	private List<String> listAddRemoveData = new ArrayList<String>();
	private List<Worker> removeList = new ArrayList<Worker>();
	/**
	 * Candidates for the add or unbind action, filled by loadDataQueryWorkersAdd or
	 * loadDataQueryWorkersRemove, and the source list that filterData searches.
	 */
	private List<Worker> removeAndAddList = new ArrayList<Worker>();
	private TextView tvAddRemoveBtn;// 解绑添加按钮
	/**
	 * Mutable mode flag despite its constant-style name. myclick sets it, and both the add/remove
	 * pull-to-refresh listener and checkAddRemoveData branch on it; any value other than the two
	 * constants makes both do nothing.
	 */
	private int ADD_REMOVE_TYPE = 1;// 1是添加，0是解绑
	private final static int ADD_WORKER_TYPE = 1;// 1是添加
	private final static int REMOVE_WORKER_TYPE = 0;// 0是解绑
	// 搜索栏
	private EditText mNameSearch;
	/**
	 * Result of the last filterData call. When the search text is empty it is the same object as
	 * removeAndAddList, not a copy.
	 */
	private List<Worker> filterDateList;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// buildTitleBar must run before getIntentData, which touches ivAction. initView must run
		// before any loader, because the loaders' callbacks use the list views and layouts it
		// looks up. Member data itself is first requested in onStart.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_member_new);
		buildTitleBar();
		getIntentData();
		initView();
	}

	private void buildTitleBar() {
		// 标题
		TextView vCenter = (TextView) findViewById(R.id.center_view);
		vCenter.setText("班组成员");
		// 右侧
		ivAction = (ImageView) findViewById(R.id.right_view);
		ivAction.setVisibility(View.GONE);
	}

	private void getIntentData() {
		roleId = User.getInstance().getRoleId();
		// Role "2" takes the subcontractor from the launching intent; any other role uses the one
		// stored on the logged-in user.
		if ("2".equals(roleId)) {
			subId = this.getIntent().getStringExtra("subId");
			ivAction.setVisibility(View.GONE);
		} else {
			subId = User.getInstance().getSubcontractorid();
		}
		mTeamLeaderId = this.getIntent().getStringExtra("teamLeaderId");
		mName = this.getIntent().getStringExtra("name");
	}

	private void initData() {
		loadData();
	}

	/**
	 * 过滤用户/保存过滤后的用户数据
	 * 
	 * @param filterStr
	 */
	protected void filterData(String filterStr) {
		// Matching is a case-sensitive substring test on the name. With removeAndAddList holding
		// "Wang" and "Li", the filter "an" keeps only "Wang", and "AN" keeps neither.
		filterDateList = new ArrayList<Worker>();

		if (TextUtils.isEmpty(filterStr)) {
			// Empty text shows every candidate by handing the adapter removeAndAddList itself, so
			// later clears of that list reach the display directly.
			filterDateList = removeAndAddList;
		} else {
			filterDateList.clear();
			for (Worker members : removeAndAddList) {
				if (members.getName().indexOf(filterStr.toString()) != -1) {
					filterDateList.add(members);
				}
			}
		}

		// 更新list
		mMemberAddAndRemoveAdapter.updateListView(filterDateList);
	}

	private void initView() {
		// 初始化没工人布局
		initViewNoWorker();
		// 初始化没工人布局
		initViewNoWorkerHas();
		// 初始化有工人布局
		initViewHasWorker();
		// 初始化添加和解绑工人布局
		initViewAddAndRemoveWorker();
	}

	// 初始化有工人布局
	private void initViewHasWorker() {
		layout_hasworker = (LinearLayout) findViewById(R.id.member_layout_hasworker);
		mListView = (PullToRefreshListView) findViewById(R.id.lv_list_member);
		mMemberAdapter = new MemberAdapter();
		mListView.setAdapter(mMemberAdapter);
		mListView.setMode(Mode.PULL_FROM_START);
		mListView.setOnRefreshListener(new OnRefreshListener<ListView>() {

			@Override
			public void onRefresh(PullToRefreshBase<ListView> refreshView) {
				// The adapter holds mMemberList by reference, so clearing it and notifying blanks
				// the list while the reload runs. loadData then installs a new list and ends the
				// refresh.
				if (mMemberList == null || mMemberList.size() == 0) {
					loadData();
				} else {
					mMemberList.clear();
					mMemberAdapter.notifyDataSetChanged();
					loadData();
				}
			}
		});
	}

	// 初始化添加和解绑工人布局
	private void initViewAddAndRemoveWorker() {
		// 初始化添加搜索栏
		mNameSearch = (EditText) findViewById(R.id.et_name_serach);
		mNameSearch.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Runs on each text change and refilters the loaded candidates locally, without a
				// server call.
				filterData(s.toString());
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});
		cb_all = (CheckBox) findViewById(R.id.cb_all);
		tvAddRemoveBtn = (TextView) findViewById(R.id.tv_btn_add_remove);// 解绑和添加按钮
		layout_addandremoveworker = (LinearLayout) findViewById(R.id.member_layout_addandremoveworker);// 添加解绑工人布局
		mListViewAddandRemove = (PullToRefreshListView) findViewById(R.id.lv_list_member_addandremove);// 追加解绑工人列表
		mMemberAddAndRemoveAdapter = new MemberAddAndRemoveAdapter();
		mListViewAddandRemove.setAdapter(mMemberAddAndRemoveAdapter);
		mListViewAddandRemove.setMode(Mode.PULL_FROM_START);
		mListViewAddandRemove.setOnRefreshListener(new OnRefreshListener<ListView>() {

			@Override
			public void onRefresh(PullToRefreshBase<ListView> refreshView) {
				// Pull-to-refresh reloads whichever candidate set matches the current mode.
				switch (ADD_REMOVE_TYPE) {
				case REMOVE_WORKER_TYPE:
					loadDataQueryWorkersRemove();
					break;
				case ADD_WORKER_TYPE:
					loadDataQueryWorkersAdd();
					break;
				default:
					break;
				}
			}
		});
		// 全选按钮
		cb_all.setOnCheckedChangeListener(new OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				// Applies the new state to every row of the adapter's current list, which may be a
				// filtered subset; rows hidden by the search filter keep their flags.
				List<Worker> mMemberList = mMemberAddAndRemoveAdapter.getmMemberList();
				int count = mMemberList == null ? 0 : mMemberList.size();
				for (int i = 0; i < count; i++) {
					mMemberList.get(i).setCheck(isChecked);
				}
				mMemberAddAndRemoveAdapter.notifyDataSetChanged();
			}
		});
	}

	// 初始化没工人布局
	private void initViewNoWorker() {
		layout_noworker = (RelativeLayout) findViewById(R.id.member_layout_noworker);
	}

	// 初始化没工人布局
	private void initViewNoWorkerHas() {
		layout_noworkerHas = (RelativeLayout) findViewById(R.id.member_layout_noworkerhas);
	}

	// 隐藏所有布局
	private void hideAllLayout() {
		layout_noworker.setVisibility(View.GONE);
		layout_noworkerHas.setVisibility(View.GONE);
		layout_hasworker.setVisibility(View.GONE);
		layout_addandremoveworker.setVisibility(View.GONE);
	}

	/**
	 * 点击解绑/添加按钮，检查数据
	 */
	private void checkAddRemoveData() {
		// 获取数据
		listAddRemoveData.clear();
		// Ids come only from the list the adapter shows, so with a search filter active, checked
		// rows that are filtered out are not submitted.
		List<Worker> mMemberList = mMemberAddAndRemoveAdapter.getmMemberList();
		int count = mMemberList == null ? 0 : mMemberList.size();
		for (int i = 0; i < count; i++) {
			if (mMemberList.get(i).isCheck() == true) {
				listAddRemoveData.add(mMemberList.get(i).getWorkerId());
			}
		}
		if (listAddRemoveData.size() > 0) {
			Gson gson = new Gson();
			// Ids w1 and w2 become the single string ["w1","w2"], sent as the workerIds parameter.
			String arrayData = gson.toJson(listAddRemoveData);
			switch (ADD_REMOVE_TYPE) {
			case REMOVE_WORKER_TYPE:
				removeWorker(arrayData);// 提交到服务器
				break;
			case ADD_WORKER_TYPE:
				addWorker(arrayData);// 提交到服务器
				break;
			default:
				break;
			}
		} else {
			// No request is made when nothing is checked.
			Toast.makeText(this, "请选择工人", Toast.LENGTH_SHORT).show();
		}
	}

	private void refresh() {
		for (Worker obj : removeList) {
			mMemberList.remove(obj);
		}
		mMemberAdapter.updateListView(mMemberList);
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Reloads members each time the activity becomes visible, both on first start and on
		// return from another screen.
		loadData();
	}

	// 查询当前公司部门是否有工人
	private void queryIsHasWorker() {
		// Reached only when the team list came back empty. It asks whether the subcontractor has
		// any workers at all, to choose between the two empty layouts.
		new AsyncTask<Void, Void, String>() {

			@Override
			protected void onPreExecute() {
				super.onPreExecute();
			}

			@Override
			protected String doInBackground(Void... params) {
				try {
					Map<String, String> map = new HashMap<String, String>();
					map.put("subcontractorId", subId);
					return WebUtil.doGet("worker/list", map);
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
				if (result == null) {
					Toast.makeText(MemberActivityNew.this, "网络异常，请检查网络", Toast.LENGTH_SHORT).show();
				} else {
					try {
						JSONObject jsonObject = new JSONObject(result);
						int respCode = jsonObject.getInt("respCode");
						// 数据
						JSONObject entryJson = jsonObject.getJSONObject("entry");
						// Any respCode other than 1 leaves the current layout unchanged and shows
						// no message.
						if (respCode == 1) {
							JSONArray workerJsonArray = entryJson.getJSONArray("list");
							if (workerJsonArray.length() <= 0) {
								hideAllLayout();
								layout_noworker.setVisibility(View.VISIBLE);
							} else {
								hideAllLayout();
								layout_noworkerHas.setVisibility(View.VISIBLE);
							}
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}
		}.execute();
	}

	// 添加到服务器
	private void addWorker(final String workerIds) {
		// Sends the JSON id array together with teamLeaderId. On success it returns to the member
		// layout, reloads members and empties the candidate list.
		new AsyncTask<Void, Void, String>() {
			private MyLoadingDialog mDialog;

			@Override
			protected void onPreExecute() {
				super.onPreExecute();
				mDialog = new MyLoadingDialog(MemberActivityNew.this);
				mDialog.setTitle("请稍等");
				mDialog.setMessage("正在刷新数据");
				mDialog.show();
			}

			@Override
			protected String doInBackground(Void... params) {
				try {
					Map<String, String> map = new HashMap<String, String>();
					map.put("teamLeaderId", mTeamLeaderId);
					map.put("workerIds", workerIds);
					return WebUtil.doPost("worker/team/addWorker", map);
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
					Toast.makeText(MemberActivityNew.this, "网络异常，请检查网络", Toast.LENGTH_SHORT).show();
				} else {
					try {
						JSONObject jsonObject = new JSONObject(result);
						// respCode is compared as a string here, unlike the int reads in the
						// loaders. "899" gets a parameter-error toast, and any other code is
						// ignored.
						String respCode = jsonObject.getString("respCode");
						if (respCode.equals("1")) {
							Toast.makeText(MemberActivityNew.this, "成功", Toast.LENGTH_SHORT).show();
							hideAllLayout();
							layout_hasworker.setVisibility(View.VISIBLE);
							loadData();
							// Clearing and re-passing removeAndAddList drops the old candidates,
							// so no checked rows linger in the add/remove adapter.
							removeAndAddList.clear();
							mMemberAddAndRemoveAdapter.updateListView(removeAndAddList);
						} else if (respCode.equals("899")) {
							Toast.makeText(MemberActivityNew.this, "参数异常", Toast.LENGTH_SHORT).show();
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}
		}.execute();
	}

	// 服务器删除
	private void removeWorker(final String workerIds) {
		// Unbinds by worker ids alone. Unlike addWorker it sends no team leader id and shows no
		// loading dialog; its success and error handling match addWorker.
		new AsyncTask<Void, Void, String>() {

			@Override
			protected void onPreExecute() {
				super.onPreExecute();
			}

			@Override
			protected String doInBackground(Void... params) {
				try {
					Map<String, String> map = new HashMap<String, String>();
					map.put("workerIds", workerIds);
					return WebUtil.doPost("worker/team/relieveWorker", map);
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
					Toast.makeText(MemberActivityNew.this, "网络异常，请检查网络", Toast.LENGTH_SHORT).show();
				} else {
					try {
						JSONObject jsonObject = new JSONObject(result);
						String respCode = jsonObject.getString("respCode");
						if (respCode.equals("1")) {
							Toast.makeText(MemberActivityNew.this, "成功", Toast.LENGTH_SHORT).show();
							hideAllLayout();
							layout_hasworker.setVisibility(View.VISIBLE);
							loadData();
							removeAndAddList.clear();
							mMemberAddAndRemoveAdapter.updateListView(removeAndAddList);
						} else if (respCode.equals("899")) {
							Toast.makeText(MemberActivityNew.this, "参数异常", Toast.LENGTH_SHORT).show();
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}
		}.execute();
	}

	// 主界面加载数据
	private void loadData() {
		// Fetches the team's current members (yn=1) for the member layout, showing a loading
		// dialog until the response arrives.
		new AsyncTask<Void, Void, String>() {
			private MyLoadingDialog mDialog;

			@Override
			protected void onPreExecute() {
				super.onPreExecute();
				mDialog = new MyLoadingDialog(MemberActivityNew.this);
				mDialog.setTitle("请稍等");
				mDialog.setMessage("正在刷新数据");
				mDialog.show();
			}

			@Override
			protected String doInBackground(Void... params) {
				try {
					Map<String, String> map = new HashMap<String, String>();
					map.put("subcontractorId", subId);
					map.put("teamLeaderId", mTeamLeaderId);
					map.put("yn", "1"); // 解绑人员查询
					return WebUtil.doGet("worker/team/list", map);
				} catch (Exception e) {
					e.printStackTrace();
				}
				return null;
			}

			@Override
			protected void onPostExecute(String result) {
				super.onPostExecute(result);
				mDialog.dismiss();
				// Ends the pull-to-refresh spinner whether or not the request succeeded.
				mListView.onRefreshComplete();
				// A fresh list is installed before parsing, but the adapter receives it only when
				// at least one row is parsed. On failure or an empty result, the adapter keeps
				// showing its previous list.
				mMemberList = new LinkedList<Worker>();
				if (result == null) {
					Toast.makeText(MemberActivityNew.this, "网络异常，请检查网络", Toast.LENGTH_SHORT).show();
				} else {
					try {
						JSONObject jsonObject = new JSONObject(result);
						int respCode = jsonObject.getInt("respCode");
						// 数据
						JSONObject entryJson = jsonObject.getJSONObject("entry");
						if (respCode == 1) {
							JSONArray workerJsonArray = entryJson.getJSONArray("list");
							int size = workerJsonArray.length();
							if (size > 0) {
								for (int i = 0; i < size; i++) {
									JSONObject obj = workerJsonArray.getJSONObject(i);
									String name = obj.getString("name");
									String workerId = obj.getString("workerId");
									worker = new Worker();
									worker.setWorkerId(workerId);
									worker.setName(name);
									mMemberList.add(worker);
									// The same list object is passed on each iteration, so the
									// adapter ends up holding mMemberList itself.
									mMemberAdapter.updateListView(mMemberList);
								}
								hideAllLayout();
								layout_hasworker.setVisibility(View.VISIBLE);
							} else {
								// An empty team leaves the choice of empty layout to
								// queryIsHasWorker.
								queryIsHasWorker();
							}
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}
		}.execute();
	}

	// 添加和解绑工人,获取服务器数据担任被标记数据
	private void loadDataQueryWorkersAdd() {
		// Loads workers that can be added (yn=0), keyed only by teamLeaderId, into
		// removeAndAddList with every check flag cleared.
		new AsyncTask<Void, Void, String>() {
			private MyLoadingDialog mDialog;

			@Override
			protected void onPreExecute() {
				super.onPreExecute();
				mDialog = new MyLoadingDialog(MemberActivityNew.this);
				mDialog.setTitle("请稍等");
				mDialog.setMessage("正在刷新数据");
				mDialog.show();
			}

			@Override
			protected String doInBackground(Void... params) {
				try {
					Map<String, String> map = new HashMap<String, String>();
					map.put("teamLeaderId", mTeamLeaderId);
					map.put("yn", "0"); // 1-解绑人员查询;0-添加人员查询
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
				mListViewAddandRemove.onRefreshComplete();
				// The list is cleared before the result is checked, so a failed request leaves no
				// candidates. The notify empties the display only when the adapter holds
				// removeAndAddList rather than a filtered list from filterData.
				removeAndAddList.clear();
				mMemberAddAndRemoveAdapter.notifyDataSetChanged();
				if (result == null) {
					Toast.makeText(MemberActivityNew.this, "网络异常，请检查网络", Toast.LENGTH_SHORT).show();
				} else {
					try {
						JSONObject jsonObject = new JSONObject(result);
						int respCode = jsonObject.getInt("respCode");
						// 数据
						JSONObject entryJson = jsonObject.getJSONObject("entry");
						if (respCode == 1) {
							JSONArray workerJsonArray = entryJson.getJSONArray("list");
							// Unchecking fires the select-all listener only if the box was
							// checked; that listener then clears the flags of whatever list the
							// adapter currently holds.
							cb_all.setChecked(false);// 取消全选按钮
							// With no candidates, the no-worker layout replaces the add screen;
							// the loop below then adds nothing.
							if (workerJsonArray.length() == 0) {
								hideAllLayout();
								layout_noworker.setVisibility(View.VISIBLE);
							}
							for (int i = 0; i < workerJsonArray.length(); i++) {
								JSONObject obj = workerJsonArray.getJSONObject(i);
								String name = obj.getString("name");
								String workerId = obj.getString("workerId");
								worker = new Worker();
								worker.setWorkerId(workerId);
								worker.setName(name);
								worker.setCheck(false);
								removeAndAddList.add(worker);
								mMemberAddAndRemoveAdapter.updateListView(removeAndAddList);
							}
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}
		}.execute();
	}

	// 添加和解绑工人,获取服务器数据担任被标记数据
	private void loadDataQueryWorkersRemove() {
		// Loads current members (yn=1) as unbind candidates, using the same parameters as
		// loadData. Unlike the add loader, an empty result keeps the add/remove layout open with
		// an empty list.
		new AsyncTask<Void, Void, String>() {
			private MyLoadingDialog mDialog;

			@Override
			protected void onPreExecute() {
				super.onPreExecute();
				mDialog = new MyLoadingDialog(MemberActivityNew.this);
				mDialog.setTitle("请稍等");
				mDialog.setMessage("正在刷新数据");
				mDialog.show();
			}

			@Override
			protected String doInBackground(Void... params) {
				try {
					Map<String, String> map = new HashMap<String, String>();
					map.put("subcontractorId", subId);
					map.put("teamLeaderId", mTeamLeaderId);
					map.put("yn", "1"); // 1-解绑人员查询;0-添加人员查询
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
				mListViewAddandRemove.onRefreshComplete();
				removeAndAddList.clear();
				mMemberAddAndRemoveAdapter.notifyDataSetChanged();
				if (result == null) {
					Toast.makeText(MemberActivityNew.this, "网络异常，请检查网络", Toast.LENGTH_SHORT).show();
				} else {
					try {
						JSONObject jsonObject = new JSONObject(result);
						int respCode = jsonObject.getInt("respCode");
						// 数据
						JSONObject entryJson = jsonObject.getJSONObject("entry");
						if (respCode == 1) {
							JSONArray workerJsonArray = entryJson.getJSONArray("list");
							cb_all.setChecked(false);// 取消全选按钮

							for (int i = 0; i < workerJsonArray.length(); i++) {
								JSONObject obj = workerJsonArray.getJSONObject(i);
								String name = obj.getString("name");
								String workerId = obj.getString("workerId");
								worker = new Worker();
								worker.setWorkerId(workerId);
								worker.setName(name);
								worker.setCheck(false);
								removeAndAddList.add(worker);
								mMemberAddAndRemoveAdapter.updateListView(removeAndAddList);
							}
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}
		}.execute();
	}

	// 控件点击事件
	public void myclick(View view) {
		// Dispatches by the clicked view's id. Both add buttons and the unbind button set the mode
		// before loading, because refresh and submit both read ADD_REMOVE_TYPE.
		switch (view.getId()) {
		case R.id.iv_member_add:
			ADD_REMOVE_TYPE = ADD_WORKER_TYPE;
			hideAllLayout();
			layout_addandremoveworker.setVisibility(View.VISIBLE);
			tvAddRemoveBtn.setText("添加组员");
			loadDataQueryWorkersAdd();
			break;
		case R.id.iv_member_add_has:// 有工人下添加员工
			ADD_REMOVE_TYPE = ADD_WORKER_TYPE;
			hideAllLayout();
			layout_addandremoveworker.setVisibility(View.VISIBLE);
			tvAddRemoveBtn.setText("添加组员");
			loadDataQueryWorkersAdd();
			break;
		case R.id.iv_member_remove:
			ADD_REMOVE_TYPE = REMOVE_WORKER_TYPE;// 0是解绑
			hideAllLayout();
			layout_addandremoveworker.setVisibility(View.VISIBLE);
			tvAddRemoveBtn.setText("解绑组员");
			loadDataQueryWorkersRemove();
			break;
		case R.id.tv_btn_add_remove:// 解绑和加按钮
			checkAddRemoveData();
			break;
		// Cancel only reloads members. loadData's result, not this branch, decides which layout
		// replaces the add/remove screen; on a failed request the add/remove screen stays.
		case R.id.tv_btn_add_remove_cancle:
			loadData();
			break;
		case R.id.tv_noworkerknow:
			finish();
			break;
		default:
			break;
		}
	}

	// 添加+解绑适配器
	class MemberAddAndRemoveAdapter extends BaseAdapter {
		private List<Worker> mMemberList;

		@Override
		public int getCount() {
			return mMemberList == null ? 0 : mMemberList.size();
		}

		public void updateListView(List<Worker> memberList) {
			this.mMemberList = memberList;
			notifyDataSetChanged();
		}

		@Override
		public Worker getItem(int position) {
			return mMemberList.get(position);
		}

		@Override
		public long getItemId(int position) {
			// Ids are list positions, so they do not identify a worker across reloads or
			// filtering.
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			AddAndRemoveViewHolder holder;
			if (convertView == null) {
				convertView = View.inflate(MemberActivityNew.this, R.layout.list_member_item_addandremoveworker, null);
				holder = new AddAndRemoveViewHolder();
				holder.tvMemberName = (TextView) convertView.findViewById(R.id.tv_member_name);
				holder.tbMemberCheck = (CheckBox) convertView.findViewById(R.id.tb_member_check);
				holder.myCheckListener = new MyCheckListener();
				holder.tbMemberCheck.setOnCheckedChangeListener(holder.myCheckListener);
				convertView.setTag(holder);
			} else {
				holder = (AddAndRemoveViewHolder) convertView.getTag();
			}

			Worker member = getItem(position);
			// The position must be updated before setChecked. setChecked fires the recycled row's
			// listener, which would otherwise write this row's state into the row the view showed
			// before.
			holder.updateCheckPosition(position);
			holder.tvMemberName.setText(member.name);
			// Restores the stored flag; the listener, now pointing at this position, writes the
			// same value back.
			holder.tbMemberCheck.setChecked(member.isCheck());

			boolean isForeman = "2".equals(roleId);
			if (isForeman) {
				return convertView;
			} else {
				return convertView;
			}
		}

		public List<Worker> getmMemberList() {
			return mMemberList;
		}

		class AddAndRemoveViewHolder {
			public TextView tvMemberName;
			MyCheckListener myCheckListener;
			public CheckBox tbMemberCheck;

			public void updateCheckPosition(int position) {
				myCheckListener.updatePosition(position);
			}
		}

		class MyCheckListener implements OnCheckedChangeListener {
			private int position;

			public void updatePosition(int position) {
				this.position = position;
			}

			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				// Indexes the adapter's current list, so it is correct only while that list is the
				// one the visible rows were bound from.
				mMemberList.get(position).setCheck(isChecked);
			}
		}
	}

	// 工人列表适配器
	class MemberAdapter extends BaseAdapter {
		private List<Worker> mMemberList;

		@Override
		public int getCount() {
			return mMemberList == null ? 0 : mMemberList.size();
		}

		public void updateListView(List<Worker> memberList) {
			this.mMemberList = memberList;
			notifyDataSetChanged();
		}

		@Override
		public Worker getItem(int position) {
			return mMemberList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			if (convertView == null) {
				convertView = View.inflate(MemberActivityNew.this, R.layout.list_member_item_hasworker, null);
				holder = new ViewHolder();
				holder.tvMemberName = (TextView) convertView.findViewById(R.id.tv_member_name);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			Worker member = getItem(position);
			holder.tvMemberName.setText(member.name);

			boolean isForeman = "2".equals(roleId);
			if (isForeman) {
				return convertView;
			} else {
				return convertView;
			}
		}
	}

	/**
	 * Caches the name view of a member row that MemberAdapter inflates, so recycled rows skip
	 * findViewById.
	 */
	static class ViewHolder {
		public TextView tvMemberName;
	}

}
