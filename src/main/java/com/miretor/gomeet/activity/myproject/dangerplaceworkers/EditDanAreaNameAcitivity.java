/*
 * Loads a project's danger areas into a list, where each row shows the current name next to an
 * editable field for a new one. Typing is written back into that row's areaNewName, and the submit
 * button sends every row with a non-empty new name, then closes on success. The list field is
 * created in initAdaper, handed to the adapter, then cleared and refilled in place by
 * loadDataQuerySignTime. upData reads the rows back through mAdapter.getData().
 */
package com.miretor.gomeet.activity.myproject.dangerplaceworkers;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.miretor.gomeet.R;
import com.miretor.gomeet.adapter.basequickadapter.BaseAdapterHelper;
import com.miretor.gomeet.adapter.basequickadapter.QuickAdapter;
import com.miretor.gomeet.base.BaseActivity;
import com.miretor.gomeet.utils.JsonUtils;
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
 * 修改闸机名称
 */
public class EditDanAreaNameAcitivity extends BaseActivity {

	private List<MyData> list;
	private PullToRefreshListView listview;
	private QuickAdapter<MyData> mAdapter;
	private String mprojectId;
	private TextView tvProName;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_dan_areaname_edit);
		buildTitleBar();
		initView();
		initData();
		setliserner();
		loadDataQuerySignTime();
	}


	/**
	 * 标题栏加载
	 */
	private void buildTitleBar() {
		TextView tvTitle=(TextView)findViewById(R.id.tv_title);
		tvTitle.setText("闸机名称修改");
		findViewById(R.id.tv_submit).setVisibility(View.VISIBLE);
		// The submit button in the title bar goes through myclick like the other clicks.
		findViewById(R.id.tv_submit).setOnClickListener(v -> myclick(v));
	}



	/**
	 * 设置监听
	 */
	private void setliserner() {
		
		listview.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		listview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
			@Override
			public void onRefresh(PullToRefreshBase<ListView> refreshView) {
				loadDataQuerySignTime();
			}
		});
	}

	/**
	 * 初始化列表
	 */
	private void initAdaper() {
		// This list object is handed to the adapter below, and the loader later refills this same
		// object rather than replacing it.
		list = new ArrayList<EditDanAreaNameAcitivity.MyData>();
		if (mAdapter == null) {
			mAdapter = new QuickAdapter<EditDanAreaNameAcitivity.MyData>(this,
					R.layout.list_item_danger_areaname_edit, list) {

				@Override
				protected void convert(BaseAdapterHelper helper, MyData item) {
					// The EditText is filled from the stored areaNewName before the watcher is
					// added in this call, so redrawing a row restores what was typed.
					helper.setText(R.id.tv_oldName, item.areaName);
					((EditText) helper.retrieveView(R.id.tv_newName))
							.setText(item.areaNewName);
					helper.addTextChangedListener(R.id.tv_newName,
							new TextWatcher() {
								@Override
								public void onTextChanged(CharSequence s,
										int start, int before, int count) {

								}

								@Override
								public void beforeTextChanged(
										CharSequence s, int start, int count,
										int after) {
								}

								@Override
								public void afterTextChanged(
										Editable s) {
									// Input is trimmed before it is stored, so a name of only
									// spaces becomes "" and that row is skipped on submit.
									String text = s.toString().trim();
									if (text == null || "".equals(text)) {
										// helper.getPosition() ties the text to the row currently
										// drawn in this view, not to the row it was first built
										// for.
										mAdapter.getData().get(
												helper.getPosition()).areaNewName = "";
									} else {
										mAdapter.getData().get(
												helper.getPosition()).areaNewName = text;
									}
								}
							});

				}

			};
			listview.setAdapter(mAdapter);
		}
	}

	/**
	 * 初始化界面控件
	 */
	private void initView() {
		tvProName=(TextView)findViewById(R.id.tv_projectname);
		listview = (PullToRefreshListView) findViewById(R.id.lv_pulllistview);
	}

	/**
	 * 初始化数据
	 */
	private void initData() {
		Intent mIntent=getIntent();
		mprojectId = mIntent.getStringExtra("projectId");
		String projectName = mIntent.getStringExtra("projectName");
		tvProName.setText(projectName);
		initAdaper();
	}

	/**
	 * 获取当前危险区域信息
	 */
	public void loadDataQuerySignTime() {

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
			protected String doInBackground(Void... arg0) {
				Map<String, String> params = new HashMap<String, String>();
				params.put("projectId", mprojectId);
				try {
					return WebUtil.doPost(
							"machine/all/queryDangerAreaList/v1", params);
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

						JSONObject reuslt = new JSONObject(result);
						int respcode = getRespCode(reuslt);
						JSONObject mEntry = reuslt.getJSONObject("entry");
						String msg = mEntry.getString("respMsg");
						if (respcode == 1) {
							// Refilling creates new MyData objects with areaNewName "", so pulling
							// to refresh drops any new names not yet submitted.
							list.clear();
							JSONArray mResultObject = mEntry
									.getJSONArray("result");
							for (int i = 0, len = mResultObject.length(); i < len; i++) {
								JSONObject obj = mResultObject.getJSONObject(i);
								MyData myData = new MyData();
								// projectId and projectName are parsed for each area, but only
								// areaName and areaType are used for display and submit.
								myData.projectId = JsonUtils.getJsonValue(obj,
										"projectId", null);
								myData.projectName = JsonUtils.getJsonValue(
										obj, "projectName", null);
								myData.areaName = JsonUtils.getJsonValue(obj,
										"areaName", null);
								myData.areaType = JsonUtils.getJsonValue(obj,
										"areaType", null);
								list.add(myData);
							}
							// Rows were added to the list in place, so notifying the adapter is
							// enough to redraw them.
							mAdapter.notifyDataSetChanged();
						} else {
							// On a non-1 code the previously shown rows stay and only respMsg is
							// shown.
							showToastMsgShort(msg);
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
				listview.onRefreshComplete();
			}
		}.execute();
	}


	/**
	 * 上传更新
	 */
	public void upData() {

		new AsyncTask<Void, Void, String>() {
			private MyLoadingDialog mDialog;

			@Override
			protected void onPreExecute() {
				super.onPreExecute();
				mDialog = new MyLoadingDialog(mContext);
				mDialog.setTitle("请稍等");
				mDialog.setMessage("正在刷新数据");
				mDialog.show();
			}

			@Override
			protected String doInBackground(Void... arg0) {

				Map<String, String> params = new HashMap<String, String>();
				params.put("projectId", mprojectId);
				List<Map<String, String>> listMap = new ArrayList<Map<String, String>>();
				// For example, with three rows where only the second has a new name, params
				// becomes a one-element JSON array holding that row's areaType and its new
				// areaName. With no edits, "[]" is sent.
				for (int i = 0; i < mAdapter.getData().size(); i++) {
					if (!TextUtils.isEmpty(mAdapter.getData().get(i).areaNewName)) {
						Map<String, String> mapMap = new HashMap<String, String>();
						mapMap.put("areaType", mAdapter.getData().get(i).areaType);
						mapMap.put("areaName",	mAdapter.getData().get(i).areaNewName);
						listMap.add(mapMap);
					}
				}
				params.put("projectId", mprojectId);
				// The area list travels as a JSON string under one form field "params", next to
				// projectId.
				params.put("params", new Gson().toJson(listMap));
				try {
					return WebUtil.doPost("machine/all/updateDangerAreaName/v1",
							params);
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

						JSONObject reuslt = new JSONObject(result);
						int respcode = getRespCode(reuslt);
						JSONObject mEntry = reuslt.getJSONObject("entry");
						String msg = mEntry.getString("respMsg");
						if (respcode == 1) {
							// On success the screen closes without reloading, so the caller sees
							// the new names only when it loads again.
							finish();
						} else {
							showToastMsgShort(msg);
						}

					} catch (JSONException e) {
						e.printStackTrace();
						// A reply that cannot be parsed is reported as a failed submission,
						// although the server may already have applied it.
						showToastMsgShort("提交失败，请重试");
					}
				}
				// This stops any pull-to-refresh indicator that is still running while the submit
				// was in flight.
				listview.onRefreshComplete();
			}

		}.execute();
	}

	/**
	 * 所有点击事件
	 * @param view
	 */
	public void myclick(View view) {
		switch (view.getId()) {
		// Return closes the screen without sending, so typed names are discarded.
		case R.id.btn_return:
			 finish();
			break;
		case R.id.tv_submit:
			upData();
			break;

		}

	}

	class MyData {
		public String projectId;
		public String projectName;
		public String areaName;
		public String areaType;
		/**
		 * Starts as "" so a row is left out of the submit until something non-blank is typed into
		 * it.
		 */
		public String areaNewName = "";
	}

}
