/*
 * Lists the projects of the signed-in user's subcontractor as the entry point for today's roll
 * call. loadData posts the subcontractor id, parses the "result" array into ProjectInfo rows and,
 * for role "6", keeps only the projects whose id appears in the permission list for "20046".
 * Tapping a project opens CurrRollCallActivity with that project's ids, its name and today's date.
 * Loading runs once on create and again on each pull-to-refresh.
 */
package com.miretor.gomeet.activity.home.currentpoint;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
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
import com.miretor.gomeet.domain.ProjectInfo;
import com.miretor.gomeet.domain.User;
import com.miretor.gomeet.utils.JsonUtils;
import com.miretor.gomeet.utils.WebUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CurrentPointProjectActivity extends BaseActivity {

	private PullToRefreshListView listview;

	private QuickAdapter<ProjectInfo> mAdapter;

	private LinearLayout lin_hint_nomessage ;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_current_point_project);
		buildTitleBar();
		initView();
		setliserner();
		// initData builds the adapter before loadData runs, because onPostExecute calls
		// mAdapter.replaceAll.
		initData();
		loadData();


	}

	private void buildTitleBar() {

		((TextView) findViewById(R.id.center_view)).setText("选择项目");
		findViewById(R.id.right_view).setVisibility(View.INVISIBLE);
	}

	private void initData() {

		initAdaper();

	}

	/**
	 * Replaced on each successful load and, for role "6", replaced again by the filtered copy.
	 */
	private List<ProjectInfo> list ;


	private void initView() {

		listview = (PullToRefreshListView) findViewById(R.id.lv_listview);
		lin_hint_nomessage = (LinearLayout) findViewById(R.id.lin_hint_nomessage);

		 // The header date is formatted once here with the device's default time zone, while the
		 // click listener formats the date again on each tap.
		 String  date = new SimpleDateFormat("yyyy-MM-dd").format(new Date());

		((TextView)findViewById(R.id.tv_timedate)).setText(date);

	}

	private void setliserner() {

		listview.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		listview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {

			@Override
			public void onRefresh(PullToRefreshBase<ListView> refreshView) {

				loadData();

			}
		});


		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

				// Subtracting one skips the pull-to-refresh header at position 0.
				ProjectInfo item = mAdapter.getData().get(position -1);

				Intent intent = new Intent(CurrentPointProjectActivity.this , CurrRollCallActivity.class);

				intent.putExtra("subcontractorId", item.getSubcontractorId());
				intent.putExtra("projectId", item.getProjectId());
				intent.putExtra("projectName", item.getProjectName());

				// Sent in the same yyyy-MM-dd form as the header; CurrRollCallActivity sends it as
				// signDate.
				intent.putExtra("callDate",  new SimpleDateFormat("yyyy-MM-dd").format(new Date()));

				startActivity(intent);

			}
		});
	}


	/**
	 * 项目
	 */
	private void initAdaper() {
		list = new ArrayList<ProjectInfo>();
		if (mAdapter == null) {
			mAdapter = new QuickAdapter<ProjectInfo>(CurrentPointProjectActivity.this, R.layout.list_item_defaut_sigletext_arrow, list) {

				@Override
				protected void convert(BaseAdapterHelper helper, ProjectInfo material) {
					// 项目名
					helper.setText(R.id.tv_value, material.getProjectName());
				}
			};
			listview.setAdapter(mAdapter);
		}

	}

	public void loadData() {

		new AsyncTask<Void, Void, String>() {

			@Override
			protected void onPreExecute() {
				super.onPreExecute();

			}

			@Override
			protected String doInBackground(Void... params) {
				String result = null;

				try {
					Map<String, String> map = new HashMap<String, String>();
					// Users with role "6" send their child subcontractor id, and all other users
					// send their own subcontractor id.
					map.put("subcontractorid", User.getInstance().getRoleId().equals("6")?User.getInstance().getSubcontractoridOfChild():User.getInstance().getSubcontractorid());
					result = WebUtil.doPost("project/rollCall/queryCurrCreateProject", map);
				} catch (Exception e) {
					e.printStackTrace();
					result = null;
				}

				return result;
			}

			@Override
			protected void onPostExecute(String result) {
				super.onPostExecute(result);
				if (result != null && !"".equals(result)) {
					try {
						JSONObject jObject = new JSONObject(result);
						/** 返回结果码 */
						int resultCode = getRespCode(jObject);


						JSONObject entry = jObject.getJSONObject("entry");

						if (resultCode == 1) {

							list = new ArrayList<ProjectInfo>();


							JSONArray entryArray = entry.getJSONArray("result");
							int pageInt = entryArray.length();

							for (int i = 0; i < pageInt; i++) {
								JSONObject subJsonObject = entryArray.getJSONObject(i);

								ProjectInfo nearInfo = new ProjectInfo();

								nearInfo.setProjectName(JsonUtils.getJsonValue(subJsonObject, "projectName", null));
								nearInfo.setProjectId(JsonUtils.getJsonValue(subJsonObject, "projectId", null));
								nearInfo.setSubcontractorId(JsonUtils.getJsonValue(subJsonObject, "subcontractorId", null));

								list.add(nearInfo);


								}

							// Example: three projects are returned and the permission list
							// contains two of their ids, so two rows are shown. With an empty
							// permission list no rows remain and the empty hint appears.
							if (User.getInstance().getRoleId().equals("6")) {	// 仅保留有权限的项目
								List<String> permissionList = AuthProjectPermission.getPermissionList("20046");

								List<ProjectInfo> mLists = new ArrayList<ProjectInfo>();

								for (int i = 0; i < list.size(); i++) {

									if (permissionList.contains(list.get(i).getProjectId())) {
										mLists.add(list.get(i));
									}
								}

								list = mLists;
							}


							// The hint shows when the server returned no projects or when the
							// filter removed every project.
							lin_hint_nomessage.setVisibility(list.size() == 0 ? View.VISIBLE	: View.GONE);
							mAdapter.replaceAll(list);


						} else {

							String entry_respMsg = entry.getString("respMsg");
							showToastMsgShort(entry_respMsg);
						}

					} catch (JSONException e) {
						// On a JSON error the earlier rows stay in the list and no message is
						// shown.
						e.printStackTrace();
					}
				} else {
					showToastMsgShort("访问服务器失败");
				}

				// Runs after every outcome, so the refresh spinner stops even after a failure.
				listview.onRefreshComplete();
			}

		}.execute();

	}


}
