/*
 * Shows a pull-to-refresh list of projects fetched from the server, filters it by name, and
 * returns the projects the user checks to the calling screen. Projects the caller passes in are
 * marked checked up front and merged into each fetched result: fetched entries with the same id
 * become checked, and passed-in projects with no match are appended. Each load rebuilds `list` in
 * onPostExecute and then reapplies the current search text through filterData, which hands the
 * adapter either `list` itself or a subset of it. On submit, checked items are gathered from
 * `list` into listdata and sent back with result code 0x11.
 */
package com.miretor.gomeet.activity.notice;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.miretor.gomeet.AuthProjectPermission;
import com.miretor.gomeet.R;
import com.miretor.gomeet.adapter.NoticeProjectAdapter;
import com.miretor.gomeet.base.BaseActivity;
import com.miretor.gomeet.domain.ProjectInfo;
import com.miretor.gomeet.domain.User;
import com.miretor.gomeet.utils.JsonUtils;
import com.miretor.gomeet.utils.WebUtil;
import com.miretor.gomeet.view.MyLoadingDialog;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.client.ClientProtocolException;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 推送项目列表
 */
public class NoticeProjectListActivity extends BaseActivity {
	private EditText mNameSearch;
	private PullToRefreshListView listview;//项目列表
	/**
	 * Full set from the last load plus appended passed-in projects, before any name filter;
	 * getIsCheck reads this, not the filtered view.
	 */
	private List<ProjectInfo> list;
	private List<ProjectInfo> listdata;//选中工程
	private List<ProjectInfo> listprojectdata;//传进来的工程
	private String subString;
	private CheckBox cbAll; // 全选
	private NoticeProjectAdapter adapter;
	private int count = 0;
	/**
	 * Passed-in projects whose id matched no fetched entry; rebuilt on each successful load and
	 * appended to `list`.
	 */
	private List<ProjectInfo> listprojectTemp;
	/**
	 * Last list given to the adapter by filterData: either the same object as `list` or a new
	 * subset of it.
	 */
	private List<ProjectInfo> filterDateList;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_noticeprojectlist);
		buildTitleBar();
		initView();
		loadData();
	}
	private void buildTitleBar() {
		((TextView) findViewById(R.id.center_view)).setText("推送项目列表");
		findViewById(R.id.right_view).setVisibility(View.INVISIBLE);
	}

	private void initView() {
		mNameSearch = (EditText) this.findViewById(R.id.et_name_serach);
		mNameSearch.addTextChangedListener(new TextWatcher() {
			public void afterTextChanged(Editable s) {
			}
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				filterData(s.toString());
			}
		});
		cbAll = (CheckBox) findViewById(R.id.cb_all);
		cbAll.setOnCheckedChangeListener(myCheckedChangeListener);
		listview = (PullToRefreshListView) findViewById(R.id.lv_mine_supplier);
		// 接收传入的工程，默认选中
		listprojectdata = (List<ProjectInfo>) getIntent().getSerializableExtra("listprojectdata");
		for(int y=0; y<listprojectdata.size(); y++){
			listprojectdata.get(y).setCheck(true);
		}
		listprojectTemp=new ArrayList<ProjectInfo>();
		// 初始化list
		list = new ArrayList<ProjectInfo>();
		// The adapter starts out sharing `list`; filterData and the role filter later hand it
		// other lists through updateListView.
		adapter = new NoticeProjectAdapter(this, list);
		listview.setAdapter(adapter);
		listview.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		listview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
			@Override
			public void onRefresh(PullToRefreshBase<ListView> refreshView) {
				loadData();
			}
		});
	}
	/**
	 * Matching is a case-sensitive substring test on the project name, so "A" keeps "Block A" but
	 * not "block a". Both paths keep the same ProjectInfo objects, so a box checked in a filtered
	 * view stays checked in `list`.
	 */
	protected void filterData(String filterStr) {
		filterDateList = new ArrayList<ProjectInfo>();
		if (TextUtils.isEmpty(filterStr)) {
			filterDateList = list;
		} else {
			filterDateList.clear();
			for (ProjectInfo sortModel : list) {
				String name = sortModel.getProjectName();
				if (name.indexOf(filterStr.toString()) != -1) {
					filterDateList.add(sortModel);
				}
			}
		}
		adapter.updateListView(filterDateList);
	}

	/**
	 * Called from the layout's onClick; btn_submit is the only view handled.
	 */
	public void myclick(View v) { // 布局文件中的onClick调用方法
		int viewId = v.getId();
		switch (viewId) {
		case R.id.btn_submit:
			doNext();
			break;
		}
	}
	/**
	 * When nothing is checked the screen stays open with a toast; otherwise listdata, just filled
	 * by getIsCheck, is returned under "listproject".
	 */
	private void doNext() {
		List<ProjectInfo> listse=getIsCheck();
		if (listse!= null) {
			Intent intent = new Intent();
			intent.putExtra("listproject",(Serializable)listdata);
			setResult(0x11, intent);
			finish();
		} else {
			showToastMsgShort("请选择工程");
		}
	}
	
	/**
	 * Returns null when the list is empty or nothing is checked. It also fills listdata, which
	 * doNext sends back.
	 */
	private List<ProjectInfo> getIsCheck() {
		// Because `list` is scanned, checked projects hidden by the current search text are
		// returned too.
		listdata=new ArrayList<ProjectInfo>();
		List<ProjectInfo> listTemp = list;
		if(listTemp==null||listTemp.size()==0)
		{
			return null;
		}
		int num = listTemp.size();
		for (int i = 0; i < num; i++) {
			if (listTemp.get(i).isCheck())
				listdata.add(listTemp.get(i));
		}
		if (listdata == null || listdata.size() == 0) {
			return null;
		}
		return listdata;
	}

	/**
	 * Runs at startup and on every pull-to-refresh; each run replaces the shown data.
	 */
	public void loadData() {
		new AsyncTask<Void, Void, String>() {
			private MyLoadingDialog mDialog;

			@Override
			protected void onPreExecute() {
				super.onPreExecute();
			}

			@Override
			protected String doInBackground(Void... voids) {
				try {
					HashMap<String, String> params = new HashMap<String, String>();
					putRoleIdAndCurrId(params);
					String requestUrl = "subproject/notification/queryProjectListByCurrId/v3";
					// Role id "9" switches to a different endpoint; both requests use the same
					// parameters.
					if (User.getInstance().getRoleId().equals("9"))
					{
						requestUrl = "groups/notification/queryProjectListByCurrId/v2";
					}
					return WebUtil.doPost(requestUrl, params);
				} catch (ClientProtocolException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}
				// A null result makes onPostExecute show the network-error toast instead of
				// parsing.
				return null;
			}

			@Override
			protected void onPostExecute(String result) {
				super.onPostExecute(result);
				if (result == null) {
					showToastMsgShort("网络异常，请检查网络");
				} else {
					// Cleared before parsing, so a non-1 code or a JSON error leaves `list` empty.
					list.clear();
					try {
						JSONObject resultDataJson = new JSONObject(result);
						int entryCode = getRespCode(resultDataJson);// 返回码
						JSONObject entryJson = resultDataJson.getJSONObject("entry");
						if (entryCode == 1) {
							// Unchecking select-all fires its listener only when the box was
							// checked, which then unchecks the items the adapter currently holds;
							// every fetched project starts unchecked as well.
							cbAll.setChecked(false); 
							listprojectTemp.clear();
							JSONArray array = entryJson.getJSONArray("result");
							int len = array.length();
							for (int i = 0; i < len; i++) {
								JSONObject data = array.getJSONObject(i);
								ProjectInfo bean = new ProjectInfo();
								bean.setProjectId(JsonUtils.getJsonValue(data, "projectId", null));
								bean.setProjectName(JsonUtils.getJsonValue(data, "projectName", null));
								bean.setCheck(false);
								list.add(bean);
							}
							// For role id "6" only projects whose id appears in the permission
							// list are kept; e.g. fetched a, b, c with permitted b gives [b].
							// `list` becomes a new object here, so the adapter is updated to it.
							if (User.getInstance().getRoleId().equals("6")) {
								List<String> projectidlist = AuthProjectPermission.getPermissionList("20004");
								List<ProjectInfo> pl = new ArrayList<ProjectInfo>();
								for (int i = 0; i < list.size(); i++) {
									if (projectidlist.contains(list.get(i).getProjectId())) {
										pl.add(list.get(i));
									}
								}
								list = pl;
								adapter.updateListView(list);
							}
							//传进来的工程去重
							int numplist=listprojectdata.size();
							for (int t=0; t< numplist; t++) {
								String projectidt=listprojectdata.get(t).getProjectId();
								int num=list.size();
								int sgistr=0;
								for(int u=0; u<num; u++){
									String projectidp=list.get(u).getProjectId();
									if(projectidt.equals(projectidp)){
										list.get(u).setCheck(true);
										sgistr++;
									}
								}
								if(sgistr==0){
									listprojectTemp.add(listprojectdata.get(t));
								}
							}
							int numt=listprojectTemp.size();
							for(int r=0; r<numt; r++){
								list.add(listprojectTemp.get(r));
							}
							// Reapplies the search box text so the new data is shown already
							// filtered.
							filterData(mNameSearch.getText().toString());
						} else {
							adapter.notifyDataSetChanged();
							showToastMsgShort(entryJson.getString("respMsg"));
						}
					} catch (JSONException e) {
						e.printStackTrace();
						adapter.notifyDataSetChanged();
						showToastMsgShort("出现异常");
					}
				}
				// Stops the pull-to-refresh indicator in every outcome, including errors.
				listview.onRefreshComplete();
			}
		}.execute();
	}
	/**
	 * Acts on adapter.getList(), not on `list`, so which projects change depends on what the
	 * adapter was last given.
	 */
	private CompoundButton.OnCheckedChangeListener myCheckedChangeListener = new CompoundButton.OnCheckedChangeListener() {

		@Override
		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
			List<ProjectInfo> listTemp = adapter.getList();
			if (listTemp != null && listTemp.size() != 0) {
				int num = listTemp.size();
				for (int i = 0; i < num; i++) {
					listTemp.get(i).setCheck(isChecked);
					adapter.notifyDataSetChanged();
				}		
			}		
		}
	};
}
