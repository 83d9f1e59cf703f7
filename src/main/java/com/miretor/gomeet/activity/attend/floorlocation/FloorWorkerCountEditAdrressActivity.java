/*
 * Shows a project's coordinate records, fetched from the server, in a pull-to-refresh list where
 * each row shows the record's address and an editable box holding its alias. Typed text is written
 * back into the adapter's items, and the submit button posts every item back as a JSON array.
 * onCreate wires the views, reads the launching Intent, builds the adapter and then loads.
 * Pull-to-refresh, the date buttons and the date picker all reload through loadDataQuerySignTime.
 * mSignDate and TimeToday are shared by myclick and showDatePicker, which refuse any date after
 * today, and a successful upload closes the screen.
 */
package com.miretor.gomeet.activity.attend.floorlocation;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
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
import com.miretor.gomeet.dialog.DialogUtils;
import com.miretor.gomeet.global.CodeContants;
import com.miretor.gomeet.utils.DateToStringUtils;
import com.miretor.gomeet.utils.JsonUtils;
import com.miretor.gomeet.utils.WebUtil;
import com.miretor.gomeet.view.MyLoadingDialog;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.client.ClientProtocolException;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import com.miretor.gomeet.utils.DateUtil;

public class FloorWorkerCountEditAdrressActivity extends BaseActivity {
	private int activityType;
	private String mSignDate;
	private String mprojectId;
	private DateToStringUtils mDateToStringUtils;
	private TextView tvProName;
	private List<MyData> list;
	private PullToRefreshListView listview;
	private QuickAdapter<MyData> mAdapter;
	private String projectScope;
	private TextView tvProjectscope;
	private String TimeToday;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// initData overwrites this from the Intent, again defaulting to 0.
		activityType = 0;
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_attendsto_floorworkerscount_edit);
		buildTitleBar();
		// Order matters: initView must find the views before initData fills the text views and
		// initAdaper attaches the adapter, and the first load needs mAdapter to exist.
		initView();
		initData();
		setliserner();
		loadDataQuerySignTime();
	}

	private void buildTitleBar() {
		((TextView) findViewById(R.id.center_view)).setText("考勤记录");
		findViewById(R.id.right_view).setVisibility(View.INVISIBLE);
	}

	private void setliserner() {
		// Only pull-down is enabled, and each pull reloads the whole list from the server.
		listview.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		listview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
			@Override
			public void onRefresh(PullToRefreshBase<ListView> refreshView) {
				loadDataQuerySignTime();
			}
		});
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapterView, View view,
					int i, long l) {

			}
		});
	}

	/**
	 * Creates the adapter once and attaches it to the list. The null guard means a later call only
	 * resets the list field and leaves the adapter's data alone.
	 */
	private void initAdaper() {
		list = new ArrayList<MyData>();
		if (mAdapter == null) {
			mAdapter = new QuickAdapter<MyData>(this,
					R.layout.list_item_attend_floorworkercount_edit, list) {
				@Override
				protected void convert(final BaseAdapterHelper helper,
						MyData item) {
					helper.setText(R.id.tv_floor, item.getFloor());
					((EditText) helper.retrieveView(R.id.tv_workercount))
							.setText(item.getWorkerCount());
					// Looks up the row's position when the text changes and stores the trimmed
					// text in that item, so upData sends what the user typed. Whitespace-only
					// input is stored as "".
					helper.addTextChangedListener(R.id.tv_workercount,
							new TextWatcher() {
								@Override
								public void beforeTextChanged(
										CharSequence charSequence, int i,
										int i2, int i3) {

								}

								@Override
								public void onTextChanged(
										CharSequence charSequence, int i,
										int i2, int i3) {
								}

								@Override
								public void afterTextChanged(
										Editable editable) {
									String s = editable.toString().trim();
									if (s == null || "".equals(s)) {
										mAdapter.getData()
												.get(helper.getPosition())
												.setWorkerCount("");
									} else {
										mAdapter.getData()
												.get(helper.getPosition())
												.setWorkerCount(s);
									}
								}
							});
				}
			};
			listview.setAdapter(mAdapter);
		}
	}

	private void initView() {
		tvProName = (TextView) findViewById(R.id.tv_projectname);
		tvProjectscope = (TextView) findViewById(R.id.tv_projectscope);
		listview = (PullToRefreshListView) findViewById(R.id.lv_pulllistview);
	}

	private void initData() {
		// Today as yyyy-MM-dd, refreshed before each check of the upper date limit.
		TimeToday = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
		mDateToStringUtils = new DateToStringUtils();
		Intent intent = getIntent();
		mprojectId = intent.getStringExtra("projectId");
		// Starting date for this screen; myclick and the date picker move it, never past today.
		mSignDate = intent.getStringExtra("signDate");
		activityType = intent.getIntExtra("activityType", 0);
		projectScope = intent.getStringExtra("projectScope");
		tvProName.setText(intent.getStringExtra("projectName"));
		tvProjectscope.setText("(" + projectScope + ")");
		initAdaper();
	}

	/**
	 * One coordinate record from the server. floor holds its "address" and workerCount holds its
	 * "alias". Latitude and longitude stay as strings and are sent back unchanged.
	 */
	class MyData {
		public String latitude;
		public String longitude;
		public String alias;

		public String getFloor() {
			return floor;
		}

		public void setFloor(String floor) {
			this.floor = floor;
		}

		public MyData() {
		}

		private String floor;

		public String getWorkerCount() {
			return workerCount;
		}

		public void setWorkerCount(String workerCount) {
			this.workerCount = workerCount;
		}

		/**
		 * Starts as "" so a fresh row shows an empty box.
		 */
		private String workerCount = "";
	}

	/**
	 * Posts projectId, then rebuilds the list from the response. On code 1 the rows come from
	 * entry.result.coordinates; on any other code the list is emptied and respMsg is shown.
	 * getRespCode comes from BaseActivity.
	 */
	public void loadDataQuerySignTime() {
		new AsyncTask<Void, Void, String>() {
			private MyLoadingDialog mDialog;

			protected void onPreExecute() {
				super.onPreExecute();
				mDialog = new MyLoadingDialog(
						FloorWorkerCountEditAdrressActivity.this);
				mDialog.setTitle("请稍等");
				mDialog.setMessage("正在刷新数据");
				mDialog.show();
			}

			@Override
			protected String doInBackground(Void... params) {
				Map<String, String> map = new HashMap<String, String>();
				map.put("projectId", mprojectId);
				try {
					return WebUtil.doPost(
							"project/subcontractor/queryCoordinatesByProjectId/v1",
							map);
				} catch (ClientProtocolException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}
				// A null result tells onPostExecute the request failed, and it shows the network
				// toast.
				return null;
			}

			@Override
			protected void onPostExecute(String result) {
				super.onPostExecute(result);
				// Dismissed before parsing, so the dialog closes even when the JSON is malformed;
				// the JSONException is caught, so onRefreshComplete below still runs.
				mDialog.dismiss();
				if (result == null) {
					showToastMsgShort("网络异常，请检查网络");
				} else {
					try {
						JSONObject jObject = new JSONObject(result);
						int resultCode = getRespCode(jObject);
						JSONObject jEntry = jObject.getJSONObject("entry");
						// respMsg is read before the code is checked, so a response without it
						// throws and skips both branches, leaving the list as it was.
						String respMsg = jEntry.getString("respMsg");
						if (resultCode == 1) {
							list = new ArrayList<MyData>();
							MyData m = null;
							JSONObject jResult = jEntry
									.getJSONObject("result");
							String attendanceRecords = jResult
									.getString("coordinates");
							// coordinates is read as a string holding JSON text, so it is parsed a
							// second time into an array.
							JSONArray jsonArray = new JSONArray(
									attendanceRecords);
							int length = jsonArray.length();
							for (int i = 0; i < length; i++) {
								JSONObject jRecord = jsonArray.getJSONObject(i);
								m = new MyData();
								m.setFloor(JsonUtils.getJsonValue(jRecord,
										"address", null));
								m.latitude = JsonUtils.getJsonValue(jRecord,
										"latitude", null);
								m.longitude = JsonUtils.getJsonValue(jRecord,
										"longitude", null);
								// The server's alias becomes the value shown and edited in the
								// row's box.
								m.setWorkerCount(JsonUtils.getJsonValue(jRecord,
										"alias", null));
								list.add(m);
							}
							mAdapter.replaceAll(list);
						} else {
							list = new ArrayList<MyData>();
							mAdapter.replaceAll(list);
							showToastMsgShort(respMsg);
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
	 * Sends projectId plus a "coordinates" field: a Gson-encoded JSON array with one object per
	 * adapter item, using the same four keys the query reads. For example, two rows give a string
	 * like [{"address":…,"latitude":…,"longitude":…,"alias":…},{…}].
	 */
	public void upData() {
		new AsyncTask<Void, Void, String>() {
			private MyLoadingDialog mDialog;

			protected void onPreExecute() {
				super.onPreExecute();
				mDialog = new MyLoadingDialog(
						FloorWorkerCountEditAdrressActivity.this);
				mDialog.setTitle("请稍等");
				mDialog.setMessage("正在刷新数据");
				mDialog.show();
			}

			@Override
			protected String doInBackground(Void... params) {
				Map<String, String> map = new HashMap<String, String>();
				map.put("projectId", mprojectId);
				List<Map<String, String>> listmap = new ArrayList<Map<String, String>>();
				// Iterates the adapter's current data, which holds the edits made through each
				// row's TextWatcher.
				for (int i = 0; i < mAdapter.getData().size(); i++) {
					Map<String, String> mapdata = new HashMap<String, String>();
					mapdata.put("address", mAdapter.getData().get(i).getFloor());
					mapdata.put("latitude", mAdapter.getData().get(i).latitude);
					mapdata.put("longitude",
							mAdapter.getData().get(i).longitude);
					mapdata.put("alias", mAdapter.getData().get(i)
							.getWorkerCount());
					listmap.add(mapdata);
				}

				Gson gson = new Gson();
				String s = gson.toJson(listmap);
				map.put("coordinates", s);
				try {
					return WebUtil.doPost(
							"project/subcontractor/updateCoordinatesByProjectId/v1",
							map);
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
						JSONObject jObject = new JSONObject(result);
						int resultCode = getRespCode(jObject);
						JSONObject jEntry = jObject.getJSONObject("entry");
						String respMsg = jEntry.getString("respMsg");
						if (resultCode == 1) {
							// Success closes the screen; on failure respMsg is shown and the edits
							// stay on screen for another try.
							finish();
						} else {
							showToastMsgShort(respMsg);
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
	 * 显示DatePickerDialog
	 */
	private void showDatePicker() {
		// Accepts the picked date unless compareDateStr reports DATE_COMPARE_REVESE against today;
		// every other comparison result counts as allowed. For example, picking tomorrow shows the
		// toast and leaves mSignDate unchanged.
		DialogUtils.showDatePicker(this,
				new DialogUtils.DatePickerDialogResultListener() {
					@Override
					public void doResult(String result) {
						// Today is fetched again here, so a screen left open past midnight still
						// compares against the current day.
						TimeToday = DateUtil.getToday();
						if (DateToStringUtils.compareDateStr(result,
								TimeToday) != CodeContants.DATE_COMPARE_REVESE) {
							mSignDate = result;
							loadDataQuerySignTime();
						} else {
							showToastMsgShort("选择日期不能大于当天日期");
						}
					}
				});
	}

	/**
	 * Click handler for several views; which one was tapped is told apart by its id. TimeToday is
	 * refreshed first so the forward checks use the current day.
	 */
	public void myclick(View view) {
		TimeToday = DateUtil.getToday();
		switch (view.getId()) {
		case R.id.btn_tv_sign_in_still_datemonth_left:// 点击减一个月事件
			// Moving back has no lower limit, so only the forward buttons check the date.
			mSignDate = mDateToStringUtils.getReformMonthToString(mSignDate);
			loadDataQuerySignTime();
			break;
		case R.id.btn_tv_sign_in_still_datemonth_right:// 点击加一个月事件
			// The next month is computed and checked before it is assigned, so a rejected move
			// leaves mSignDate as it was.
			if (DateToStringUtils.compareDateStr(mDateToStringUtils
					.getNextMonthToString(mSignDate), TimeToday) != CodeContants.DATE_COMPARE_REVESE) {
				mSignDate = mDateToStringUtils.getNextMonthToString(mSignDate);
				loadDataQuerySignTime();
			} else {
				showToastMsgShort("选择日期不能大于当天日期");
			}
			break;
		case R.id.btn_tv_sign_in_still_date_left:// 点击减一天事件
			mSignDate = mDateToStringUtils.getYesterdayToString(mSignDate);
			loadDataQuerySignTime();
			break;
		case R.id.btn_tv_sign_in_still_date_right:// 点击加一天事件
			if (DateToStringUtils.compareDateStr(mDateToStringUtils
					.getTomorrowToString(mSignDate), TimeToday) != CodeContants.DATE_COMPARE_REVESE) {
				mSignDate = mDateToStringUtils.getTomorrowToString(mSignDate);
				loadDataQuerySignTime();
			} else {
				showToastMsgShort("选择日期不能大于当天日期");
			}
			break;
		case R.id.tv_sign_in_still_date:// 点击文字日期弹出DatePickerDialog
			showDatePicker();
			break;
		case R.id.btn_submit:
			upData();
			break;
		}
	}
}
