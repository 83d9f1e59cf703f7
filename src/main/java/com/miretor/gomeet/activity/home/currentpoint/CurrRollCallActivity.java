/*
 * Shows the roll-call summary for one project, subcontractor and date: the first row is the
 * current unit's own record and the rows after it are its subordinate units. onCreate reads the
 * intent extras into fields and builds the adapter. onResume and each pull-to-refresh call
 * loadData, which posts those fields, parses the "curr" object and the "son" array into MyData
 * rows, and swaps them into the adapter. Tapping a row either opens this same screen for a
 * subordinate that has its own subordinates, or queries the workers of a writable row and opens
 * EditRollCallActivity or TotalPackageNamedLeaderActivity depending on the returned isOld value.
 * Requests run in AsyncTask.doInBackground, and parsing and UI updates run in onPostExecute.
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
import com.miretor.gomeet.R;
import com.miretor.gomeet.adapter.basequickadapter.BaseAdapterHelper;
import com.miretor.gomeet.adapter.basequickadapter.QuickAdapter;
import com.miretor.gomeet.base.BaseActivity;
import com.miretor.gomeet.utils.JsonUtils;
import com.miretor.gomeet.utils.WebOkHttpApi;
import com.miretor.gomeet.utils.WebUtil;
import com.miretor.gomeet.view.MyLoadingDialog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CurrRollCallActivity extends BaseActivity {

	private PullToRefreshListView listview;
	private QuickAdapter<MyData> mAdapter;

	/**
	 * Filled from the launching intent in initData; every request reuses them, and row clicks pass
	 * them on to the next screen.
	 */
	private String projectId , projectName ,subcontractorId , callDate ;

	private TextView tv_projectName , tv_timedate ;

	/**
	 * Holds the rows from the last successful load; loadData assigns a fresh list each time and
	 * hands it to the adapter through replaceAll.
	 */
	private List<MyData> list ;

	private LinearLayout lin_hint_nomessage ;

	/**
	 * loadData overwrites this flag for each parsed record and copies it into that record,
	 * so each row's label uses its own record's value.
	 */
	private boolean isOld = true;// 标记原有签到情况

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_current_roll_call);
		buildTitleBar();
		// initView must run before initData, because initData writes to the text views and the
		// list view that initView looks up.
		initView();
		initData();
		setliserner();
	}

	@Override
	protected void onResume() {
		super.onResume();

		// Loading here rather than in onCreate also refreshes the rows when the user returns from
		// a screen opened by a row click.
		loadData();

	}

	private void buildTitleBar() {

		((TextView) findViewById(R.id.center_view)).setText("选择班组");
		findViewById(R.id.right_view).setVisibility(View.INVISIBLE);
	}

	private void initData() {

		Intent intent = getIntent();

		subcontractorId = intent.getStringExtra("subcontractorId");
		projectId = intent.getStringExtra("projectId");
		projectName = intent.getStringExtra("projectName");
		callDate = intent.getStringExtra("callDate");

		tv_projectName.setText(projectName);
		tv_timedate.setText(callDate);

		initAdaper();

	}


	private void initView() {

		listview = (PullToRefreshListView) findViewById(R.id.lv_listview);
		lin_hint_nomessage = (LinearLayout) findViewById(R.id.lin_hint_nomessage);

		tv_projectName = (TextView)findViewById(R.id.tv_projectName);
		tv_timedate = (TextView)findViewById(R.id.tv_timedate);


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

				// The pull-to-refresh list puts its header at position 0, so subtracting one gives
				// the adapter index.
				final MyData item = mAdapter.getData().get(position -1);

				// Position 1 is the current unit's own row, which is always treated as a writable
				// row even if its isNext is "1". Any other row whose isNext is "1" goes to the
				// else branch; for example, tapping such a row in third place opens a nested
				// summary for that row's subcontractorId.
				if (position == 1 || !item.isNext.equals("1")) {

					// Rows whose isWirter is not "1" do nothing on click, matching the arrow that
					// convert hides for them.
					if (item.isWirter.equals("1")) {

						// Builds the same label as convert but without the writer-name suffix.
						// Because isWirter is already "1", the "无工人" case cannot occur here; the
						// first row gets "" when its isNext is "1", and "未填报" is shown as "未填写".
						final String finalValueStr = item.isNext.equals("1")?"":item.isWirter.equals(
								"0")?"无工人":(item.rollCallCount.equals("未填报")?"未填写":item.rollCallCount);

						new AsyncTask<Void, Void, String>(){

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

							protected String doInBackground(Void... voids) {

								Map<String, Object> params = new HashMap<String, Object>();

								params.put("projectId", projectId);
								params.put("subcontractorId", item.subcontractorId);
								params.put("signDate", callDate);

								String result = WebOkHttpApi.doPostJson("attendance/rollCall/queryRollCallWorker/v2", params);

								return result;

							}

							@Override
							protected void onPostExecute(String result) {
								super.onPostExecute(result);

								mDialog.dismiss();

								if (result ==null) {
									showToastMsgShort("网络异常，请检查网络");
								}else {

									try {
										JSONObject jObject = new JSONObject(result);

										// The code is used only when isOld is not "1"; an isOld of
										// "1" opens the edit screen whatever the code is.
										int resultCode = getRespCode(jObject);

										JSONObject entry = jObject.getJSONObject("entry");

										// "1" is the fallback passed to getJsonValue. An isOld of
										// "1" opens the single-value editor with the prebuilt
										// label; any other value is handled as a team-leader list.
										String isOld1 = JsonUtils.getJsonValue(entry, "isOld", "1");


										if (isOld1.equals("1")) {

											Intent intent = new Intent(CurrRollCallActivity.this , EditRollCallActivity.class);

											intent.putExtra("subcontractorId", item.subcontractorId);
											intent.putExtra("projectId", projectId);
											intent.putExtra("projectName", projectName);
											intent.putExtra("contractName", item.contractName);
											intent.putExtra("callDate", callDate);

											intent.putExtra("valueStr", finalValueStr);

											startActivity(intent);

										}else {

											// getString throws when respMsg is absent, and the
											// catch below absorbs the exception, so the entry must
											// carry respMsg for either branch to run.
											String entry_respMsg = entry.getString("respMsg");

											if (resultCode == 1) {

												// Builds a two-level list in which each outer item
												// is a team leader and its haveWorkers holds one
												// item per worker, with the worker's id and name
												// stored in the teamLeaderId and teamLeaderName
												// fields. For example, two leaders with 3 and 0
												// workers give two items whose haveWorkers sizes are
												// 3 and 0.
												List<RollCallWorkerData> mList = new ArrayList<RollCallWorkerData>();

												JSONArray jsonArray = entry.getJSONArray("result");

												for (int i = 0; i < jsonArray.length(); i++) {
													JSONObject subJsonObject = jsonArray.getJSONObject(i);

													RollCallWorkerData nameAtgroup = new RollCallWorkerData();

													nameAtgroup.teamLeaderId = JsonUtils.getJsonValue(subJsonObject, "teamLeaderId", "");
													nameAtgroup.teamLeaderName = JsonUtils.getJsonValue(subJsonObject, "teamLeaderName", "");
													nameAtgroup.rollCallNumber = JsonUtils.getJsonValue(subJsonObject, "rollCallNumber", "0");

													// getJSONArray throws if a leader has no haveWorkers
													// array, which ends the whole parse in the catch.
													JSONArray jsonArray1 = subJsonObject.getJSONArray("haveWorkers");
													int workerCount = jsonArray1.length();

													for (int j = 0; j< workerCount ;j++) {

														 RollCallWorkerData workerData = new RollCallWorkerData();

														   JSONObject workerJsonObject = jsonArray1.getJSONObject(j);

														   workerData.teamLeaderId = JsonUtils.getJsonValue(workerJsonObject, "workerId", "");
														   workerData.teamLeaderName = JsonUtils.getJsonValue(workerJsonObject, "workerName", "");
														   workerData.rollCallNumber = JsonUtils.getJsonValue(workerJsonObject, "rollCallNumber", "0");

														   nameAtgroup.haveWorkers.add(workerData);

													}

													mList.add(nameAtgroup);

												}

												Intent intent = new Intent(CurrRollCallActivity.this , TotalPackageNamedLeaderActivity.class);

												intent.putExtra("subcontractorId", item.subcontractorId);
												intent.putExtra("projectId", projectId);
												intent.putExtra("projectName", projectName);
												intent.putExtra("contractName", item.contractName);
												intent.putExtra("callDate", callDate);
												// The cast lets putExtra store the list as
												// Serializable; each RollCallWorkerData must also be
												// serializable for the extra to be written.
												intent.putExtra("workerData", (Serializable)mList);

												startActivity(intent);

											}else {

												showToastMsgShort(entry_respMsg);

											}


										}


									} catch (JSONException e) {
										// On a JSON error the dialog is already dismissed, no
										// screen opens and no message is shown.
										e.printStackTrace();
									}

								}

							};


						}.execute();




					}

				}else {


					// Drilling down reuses this activity with the subordinate's subcontractorId
					// and keeps the project, name and date, so each level lists its own
					// subordinates.
					Intent intent = new Intent(CurrRollCallActivity.this , CurrRollCallActivity.class);

					intent.putExtra("subcontractorId", item.subcontractorId);
					intent.putExtra("projectId", projectId);
					intent.putExtra("projectName", projectName);
					intent.putExtra("callDate", callDate);

					startActivity(intent);

				}


			}
		});

	}


	/**
	 * The adapter is built once over an empty list; later loads replace its contents through
	 * replaceAll.
	 */
	private void initAdaper() {
		list = new ArrayList<MyData>();

		if (mAdapter == null) {
			mAdapter = new QuickAdapter<MyData>(CurrRollCallActivity.this, R.layout.list_item_rollcall, list) {

				@Override
				protected void convert(BaseAdapterHelper helper, MyData material) {

					// Example: isNext "0", isWirter "1" and rollCallCount "12" give "12(X)" when
					// isOld is true and wirterName is "X", and give "12" when isOld is false.
					String valueStr = material.isNext.equals("1")?"":material.isWirter.equals("0")?"无工人":(material.rollCallCount.equals("未填报")?"未填写":(material.isOld?material.rollCallCount+ "(" + material.wirterName + ")":material.rollCallCount));

					// Position 0 holds the current unit's own record, which is labelled "直属"
					// instead of its contract name; the label is followed by "-" and projectScope.
					helper.setText(R.id.tv_name, (helper.getPosition() == 0?"直属":material.contractName)+ "-" + material.projectScope)
					.setText(R.id.tv_value, valueStr);

					View rightImg = helper.retrieveView(R.id.iv_imageview);

					// Subordinate rows show the arrow when they can drill down (isNext "1") or be
					// written (isWirter "1"), and the first row shows it only when isWirter is
					// "1", which matches the click rules.
					if (helper.getPosition() != 0) {
						if (material.isNext.equals("1")) {

							rightImg.setVisibility(View.VISIBLE);


						}else {

							if (material.isWirter.equals("1")) {

								rightImg.setVisibility(View.VISIBLE);
							}else {
								rightImg.setVisibility(View.INVISIBLE);
							}


						}
					}else {

						if (material.isWirter.equals("1")) {

							rightImg.setVisibility(View.VISIBLE);
						}else {
							rightImg.setVisibility(View.INVISIBLE);
						}

					}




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
					map.put("subcontractorId", subcontractorId);
					map.put("projectId", projectId);
					map.put("signDate", callDate);
					// Any exception, including a network failure, becomes a null result, which
					// onPostExecute reports as "访问服务器失败".
					result = WebUtil.doPost("attendance/rollCall/queryRollCallSubV1", map);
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

							list = new ArrayList<MyData>();

							JSONObject couJsonObject = entry.getJSONObject("curr");


							MyData couRecord = new MyData();

							couRecord.projectScope = JsonUtils.getJsonValue(couJsonObject, "projectScope", null);
							couRecord.rosterCount = JsonUtils.getJsonValue(couJsonObject, "rosterCount", null);
							// When recordRollCallCount is "0", the row shows rollCallCount and is
							// marked isOld, so convert appends the writer name. Any other value,
							// including the "" fallback, shows recordRollCallCount without the
							// name.
							String recordRollCallCount = JsonUtils.getJsonValue(couJsonObject, "recordRollCallCount", "");

							if (recordRollCallCount.equals("0")) {
								couRecord.rollCallCount = JsonUtils.getJsonValue(couJsonObject, "rollCallCount", null);
								isOld = true ;
							}else {
								couRecord.rollCallCount = JsonUtils.getJsonValue(couJsonObject, "recordRollCallCount", null);
								isOld = false ;
							}


							couRecord.isOld = isOld;
							couRecord.wirterName = JsonUtils.getJsonValue(couJsonObject, "wirterName", null);
							couRecord.isNext = JsonUtils.getJsonValue(couJsonObject, "isNext", null);
							couRecord.isWirter = JsonUtils.getJsonValue(couJsonObject, "isWirter", null);
							couRecord.subcontractorId = JsonUtils.getJsonValue(couJsonObject, "subcontractorId", null);
							couRecord.contractName = JsonUtils.getJsonValue(couJsonObject, "contractName", null);

							list.add(couRecord);


							// The "son" rows are added after the "curr" row, which keeps the
							// current unit at adapter index 0, as convert and the click listener
							// require.
							JSONArray entryArray = entry.getJSONArray("son");
							int pageInt = entryArray.length();

							for (int i = 0; i < pageInt; i++) {
								JSONObject subJsonObject = entryArray.getJSONObject(i);

								MyData myData = new MyData();

								myData.projectScope = JsonUtils.getJsonValue(subJsonObject, "projectScope", null);
								myData.rosterCount = JsonUtils.getJsonValue(subJsonObject, "rosterCount", null);
								String recordRollCallCount1 = JsonUtils.getJsonValue(subJsonObject, "recordRollCallCount", "");

								if (recordRollCallCount1.equals("0")) {
									myData.rollCallCount = JsonUtils.getJsonValue(subJsonObject, "rollCallCount", null);
									isOld = true ;
								}else {
									myData.rollCallCount = JsonUtils.getJsonValue(subJsonObject, "recordRollCallCount", null);
									isOld = false ;
								}

								myData.isOld = isOld;
								myData.wirterName = JsonUtils.getJsonValue(subJsonObject, "wirterName", null);
								myData.isNext = JsonUtils.getJsonValue(subJsonObject, "isNext", null);
								myData.isWirter = JsonUtils.getJsonValue(subJsonObject, "isWirter", null);
								myData.subcontractorId = JsonUtils.getJsonValue(subJsonObject, "subcontractorId", null);
								myData.contractName = JsonUtils.getJsonValue(subJsonObject, "contractName", null);

								list.add(myData);


								}

							lin_hint_nomessage.setVisibility(list.size() == 0 ? View.VISIBLE	: View.GONE);
							// replaceAll swaps the adapter contents for the new list, so repeated
							// refreshes do not pile up rows.
							mAdapter.replaceAll(list);


						} else {

							String entry_respMsg = entry.getString("respMsg");
							showToastMsgShort(entry_respMsg);
						}

					} catch (JSONException e) {
						e.printStackTrace();
					}
				} else {
					showToastMsgShort("访问服务器失败");
				}

				// Runs after every outcome, including errors, so the refresh spinner stops in each
				// case.
				listview.onRefreshComplete();
			}

		}.execute();

	}

	/**
	 * One row of the summary, filled only by loadData; isNext and isWirter are compared as the
	 * strings "0" and "1".
	 */
	class MyData{

	 public String projectScope ;

	 public String rollCallCount ;

	 public String rosterCount ;

	 public String isNext ;

	 public String isWirter ;

	 public String wirterName ;

	 public String contractName ;

	 public String subcontractorId ;

	 /**
	  * A per-row copy of the activity's isOld flag, taken at the moment the row is parsed.
	  */
	 public boolean isOld ;



 }


}
