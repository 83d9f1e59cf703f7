/*
 * Lists the sub-projects that are waiting for the supplier's evaluation, in a pull-to-refresh
 * list. onCreate builds the views, binds the adapter to a shared list and installs the click and
 * refresh listeners. onResume and every pull-down call loadData, which on response code 1 refills
 * the list from entry.result. Clicking a row opens SupplierEvaluateDetailActivity with that row's
 * sonSubProjectId, so returning from it reloads the list through onResume.
 */
package com.miretor.gomeet.activity.supplier;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.miretor.gomeet.R;
import com.miretor.gomeet.adapter.SupplierEvaluateAdapter;
import com.miretor.gomeet.base.BaseActivity;
import com.miretor.gomeet.domain.SupplierEvaluateData;
import com.miretor.gomeet.utils.JsonUtils;
import com.miretor.gomeet.utils.WebUtil;
import com.miretor.gomeet.view.MyLoadingDialog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.client.ClientProtocolException;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 供应商待评价列表
 *
 */
public class SupplierEvaluateListActivity extends BaseActivity {
	private PullToRefreshListView listview;
	/**
	 * The adapter holds this same list instance; loadData clears and refills it in place and then
	 * notifies the adapter, and never replaces it.
	 */
	private List<SupplierEvaluateData> list;
	private SupplierEvaluateAdapter adapter;
	private View emptyView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_supplier_evaluate_list);
		buildTitleBar();
		initView();
		initData();
		setliserner();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Loading here covers both the first display and every return from the detail screen.
		loadData();
	}

	/**
	 * 标题栏初始化
	 */
	private void buildTitleBar() {
		TextView center = (TextView) findViewById(R.id.center_view);
		center.setText("待评价列表");
		findViewById(R.id.right_view).setVisibility(View.INVISIBLE);
	}

	private void initView() {
		listview = (PullToRefreshListView) findViewById(R.id.lv_listview);
		LayoutInflater inflater = LayoutInflater.from(this);
		// It is inflated against the list for layout params but not attached; setEmptyView shows
		// it whenever the adapter has no rows.
		emptyView = inflater.inflate(R.layout.layout_no_message_default_center,
				listview, false);
		listview.setEmptyView(emptyView);
	}

	private void initData() {
		list = new ArrayList<SupplierEvaluateData>();
		adapter = new SupplierEvaluateAdapter(this, list);
		listview.setAdapter(adapter);
	}

	private void setliserner() {
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				Intent intent = new Intent(SupplierEvaluateListActivity.this,
						SupplierEvaluateDetailActivity.class);
				// The wrapped ListView keeps the refresh header at position 0, so tapping the
				// first data row gives arg2 = 1, which maps to list.get(0).
				intent.putExtra("subProjectId", list.get(arg2 - 1)
						.getSonSubprojectId());
				startActivity(intent);
			}
		});
		// Only pulling down from the top triggers a refresh; there is no pull-up loading.
		listview.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		listview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {

			@Override
			public void onRefresh(PullToRefreshBase<ListView> arg0) {
				loadData();
			}

		});
	}

	public void loadData() {
		new AsyncTask<Void, Void, String>() {
			private MyLoadingDialog mDialog;

			protected void onPreExecute() {
				super.onPreExecute();
			};

			@Override
			protected String doInBackground(Void... arg0) {
				try {
					// No parameter map is passed with this request.
					String result = WebUtil.doPost(
							"subproject/company/comment/queryCommentSupplierListV1",
							null);
					return result;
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
					showToastMsgShort("网络异常，请检查网络");
				} else {
					// The list is cleared only when a reply arrived, so after a network failure
					// the previous rows stay on screen.
					list.clear();
					try {
						JSONObject jsonObject = new JSONObject(result);
						int resCode = getRespCode(jsonObject);
						JSONObject entryObject = jsonObject.getJSONObject("entry");
						if (resCode == 1) {
							JSONArray jsonArray = entryObject
									.getJSONArray("result");
							int length = jsonArray.length();
							for (int i = 0; i < length; i++) {
								JSONObject object = jsonArray.getJSONObject(i);
								SupplierEvaluateData data = new SupplierEvaluateData();
								data.setSonId(JsonUtils.getJsonValue(object,
										"sonId", null));
								data.setProjectId(JsonUtils.getJsonValue(object,
										"projectId", null));
								data.setProjectName(JsonUtils.getJsonValue(object,
										"projectName", null));
								data.setSonName(JsonUtils.getJsonValue(object,
										"sonName", null));
								data.setFatherId(JsonUtils.getJsonValue(object,
										"fatherId", null));
								data.setFatherName(JsonUtils.getJsonValue(object,
										"fatherName", null));
								data.setSonSubprojectId(JsonUtils.getJsonValue(
										object, "sonSubProjectId", null));
								data.setfProjectScope(JsonUtils.getJsonValue(object,"fprojectScope",null));
								data.setsProjectScope(JsonUtils.getJsonValue(object,"sprojectScope",null));
								// A missing or null "commenta" becomes 0.0, which shows as zero
								// stars.
								if (!object.isNull("commenta")) {
									data.setCommenta((float) object
											.getDouble("commenta"));
								}else {
									data.setCommenta(0.0f);
								}
								list.add(data);
							}
							adapter.notifyDataSetChanged();
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
					// This runs after the try block, so the adapter sees the cleared list even
					// when parsing throws or the code isn't 1, and the empty view then appears.
					adapter.notifyDataSetChanged();
				}
				// Called on every path, so the refresh indicator stops after failures too,
				// including loads that started from onResume rather than from a pull.
				listview.onRefreshComplete();
			}
		}.execute();
	}

}
