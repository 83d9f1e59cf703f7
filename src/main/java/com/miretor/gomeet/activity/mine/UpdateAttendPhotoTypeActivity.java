/*
 * Lists projects with the attendance photo setting sent by the server and lets the user change it
 * per project. loadData posts the subcontractor id with type 6 and fills the shared list from the
 * reply's result array, keeping each row's detail field as openType. Tapping a row opens a
 * four-option dialog; updateData posts the chosen option index as the new detail and, on success,
 * calls loadData so the list shows the stored value. The dialog order matches the codes the
 * adapter renders, so the option index and openType are the same number.
 */
package com.miretor.gomeet.activity.mine;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.miretor.gomeet.R;
import com.miretor.gomeet.adapter.basequickadapter.BaseAdapterHelper;
import com.miretor.gomeet.adapter.basequickadapter.QuickAdapter;
import com.miretor.gomeet.base.BaseActivity;
import com.miretor.gomeet.dialog.ListViewDialog;
import com.miretor.gomeet.domain.User;
import com.miretor.gomeet.utils.JsonUtils;
import com.miretor.gomeet.utils.PopUtils;
import com.miretor.gomeet.utils.WebOkHttpApi;
import com.miretor.gomeet.view.MyLoadingDialog;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UpdateAttendPhotoTypeActivity extends BaseActivity {
	/**
	 * Shared by the adapter, the row click handler and both request tasks; loadData and a
	 * successful updateData clear it before it is refilled.
	 */
	private List<MyData> list;
	private PullToRefreshListView listview;
	private QuickAdapter<MyData> mAdapter;
	private ListViewDialog listViewDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_update_attend_photo_type);
		buildTitleBar();
		initView();
		initData();
		initListener();
		loadData();
	}

	private void showEditPhotoType(final String projectId) {
		// Options are in code order: picking the second entry (position 1) sends detail "1", which
		// the adapter later renders with the ordinary sign-in photo label.
		listViewDialog = ListViewDialog.getDialog(this, "请选择上传类型", new String[] { "不上传考勤照片", "上传普通考勤照片",
				"上传红外考勤照片", "都上传" },   new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
				listViewDialog.dismiss();
				updateData(projectId,position+"");
			}
		}, PopUtils.dip2px(this, 300));
		listViewDialog.show();
	}
	
	
	private void initListener() {
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The code subtracts one because the pull-to-refresh list counts its header row as
				// position 0.
				MyData myData = list.get(position - 1);
				showEditPhotoType(myData.projectId);
			}
		});
	}


	private void initData() {

		initAdaper();

	}

	private void initView() {
		listview = (PullToRefreshListView) findViewById(R.id.lv_listview);

	}

	/**
	 * list is replaced on every call, but the adapter is only built while mAdapter is null, so
	 * this must run once, before loadData fills list.
	 */
	private void initAdaper() {
		list = new ArrayList<MyData>();
		if (mAdapter == null) {
			mAdapter = new QuickAdapter<MyData>(this, R.layout.list_item_update_attendphoto, list) {
				@Override
				protected void convert(BaseAdapterHelper helper, MyData item) {
					// A missing openType becomes empty and, like any value other than "0" to "3",
					// keeps the unknown label.
					String openType = item.openType == null ? "" : item.openType;
					String typeStr = "未知";
					if (openType.equals("0")) {
						typeStr = "关闭";
					} else if (openType.equals("1")) {
						typeStr = "普通签到照片";
					} else if (openType.equals("2")) {
						typeStr = "红外线照片";
					} else if (openType.equals("3")) {
						typeStr = "同时开通";
					}
					helper
							.setText(R.id.tv_projectName, item.projectName)
							.setText(R.id.tv_openType, typeStr);
				}
			};
			listview.setAdapter(mAdapter);
		}
	}

	private void buildTitleBar() {
		TextView titleView = (TextView) this.findViewById(R.id.center_view);
		titleView.setText("考勤上传考勤照片");
		findViewById(R.id.right_view).setVisibility(View.INVISIBLE);
	}

	public void loadData() {
		new AsyncTask<Void, Void, String>() {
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
				Map<String, Object> map = new HashMap<>();
				map.put("subcontractorId", User.getInstance().getSubcontractorid());
				// Uses the same type value as updateData.
				map.put("type", 6);
				return WebOkHttpApi.doPostJson("project/subcontractor/queryOpenFuncProject/v1", map);
			}

			@Override
			protected void onPostExecute(String result) {
				super.onPostExecute(result);

				if (mContext == null || isFinishing()) {
					return;
				}
				mDialog.dismiss();
				if (result == null) {
					showToastMsgShort("网络异常，请检查网络");
				} else {
					// Emptied before parsing, so a failed or non-1 reply leaves no rows; the
					// notify after the try block redraws in every case that gets this far.
					list.clear();
					try {
						JSONObject jso = new JSONObject(result);
						int respCode = getRespCode(jso);
						JSONObject entry = jso.getJSONObject("entry");
						if (respCode == 1) {
							JSONArray jsonArray = entry.getJSONArray("result");
							for (int i = 0, subSize = jsonArray.length(); i < subSize; i++) {
								JSONObject jsonObject = jsonArray.getJSONObject(i);
								MyData data = new MyData();
								// Each field is read with null passed as the fallback value;
								// convert copes with a null openType.
								data.projectId = JsonUtils.getJsonValue(jsonObject, "projectId", null);
								data.projectName = JsonUtils.getJsonValue(jsonObject, "projectName", null);
								data.modAuthId = JsonUtils.getJsonValue(jsonObject, "modAuthId", null);
								data.openType = JsonUtils.getJsonValue(jsonObject, "detail", null);
								list.add(data);
							}
							mAdapter.notifyDataSetChanged();
						} else {
							showToastMsgShort(entry.getString("respMsg"));
						}
					} catch (JSONException e) {
						e.printStackTrace();
						showToastMsgShort("数据解析异常");
					}
					mAdapter.notifyDataSetChanged();
				}
				listview.onRefreshComplete();
			}
		}.execute();
	}

	public void updateData(final String projectId, final String openType) {
		new AsyncTask<Void, Void, String>() {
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
				Map<String, Object> map = new HashMap<>();
				map.put("projectId", projectId);
				map.put("operate", 1);
				// openType is the dialog position as a string, "0" to "3".
				map.put("detail", openType);
				map.put("type", 6);
				return WebOkHttpApi.doPostJson("module/subcontractor/modifyProjectFunc/v1", map);
			}

			@Override
			protected void onPostExecute(String result) {
				super.onPostExecute(result);
				if (mContext == null || isFinishing()) {
					return;
				}
				mDialog.dismiss();
				if (result == null) {
					showToastMsgShort("网络异常，请检查网络");
				} else {
					// The list is emptied only once the reply reports success; that path then
					// reloads it.
					try {
						JSONObject jso = new JSONObject(result);
						int respCode = getRespCode(jso);
						JSONObject entry = jso.getJSONObject("entry");
						if (respCode == 1) {
							list.clear();
							// Records an analytics event for the change before the reload starts.
							MobclickAgent.onEvent(UpdateAttendPhotoTypeActivity.this, "UpdateAttendPhotoType", "考勤上传照片");
							// The reload brings the list back from the server, so the row shows
							// the setting as stored rather than as picked.
							loadData();
						} else {
							showToastMsgShort(entry.getString("respMsg"));
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
				// Also runs after a successful change, while the reload started above is still
				// pending.
				listview.onRefreshComplete();
			}
		}.execute();
	}

	/**
	 * One project row: id and name from the reply, the photo setting code as openType, and
	 * modAuthId as returned.
	 */
	class MyData {
		public String openType;
		public String modAuthId;
		public String projectName;
		public String projectId;

	}
}
