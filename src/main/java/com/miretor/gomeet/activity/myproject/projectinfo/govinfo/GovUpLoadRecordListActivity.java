/*
 * Shows a project's upload records for one chosen day, fetched from the server, and lets the user
 * step that day back or forward or pick it from a calendar. onCreate wires the views and
 * listeners, reads the intent extras, sets the day to today, then starts the first load. Every
 * date change updates mSignDate and the date label and calls loadData, which runs the request off
 * the main thread and refills the shared list and adapter. Forward moves and picked dates are
 * accepted only when they do not pass today. Tapping a record that did not succeed opens its
 * detail screen with that record's fields.
 */
package com.miretor.gomeet.activity.myproject.projectinfo.govinfo;

import android.accounts.NetworkErrorException;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.miretor.gomeet.R;
import com.miretor.gomeet.adapter.basequickadapter.BaseAdapterHelper;
import com.miretor.gomeet.adapter.basequickadapter.QuickAdapter;
import com.miretor.gomeet.base.BaseActivity;
import com.miretor.gomeet.dialog.DialogUtils;
import com.miretor.gomeet.global.CodeContants;
import com.miretor.gomeet.utils.AppResReadUtils;
import com.miretor.gomeet.utils.DateToStringUtils;
import com.miretor.gomeet.utils.JsonUtils;
import com.miretor.gomeet.utils.WebUtil;
import com.miretor.gomeet.view.MyLoadingDialog;

import java.io.IOException;
import java.io.Serializable;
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

/**
 * 上传记录列表
 */
public class GovUpLoadRecordListActivity extends BaseActivity {
	private DateToStringUtils mDateToStringUtils;

	private TextView tvDate;
	private PullToRefreshListView listView;
	/**
	 * Rows currently shown; loadData clears and refills it only after a successful response, so a
	 * failed load leaves the previous day's rows in place.
	 */
	private List<MyData> list;
	private QuickAdapter<MyData> mAdapater;

	private String timeToday;
	private String projectId;
	private Drawable drawableSuccess;
	private Drawable drawableFail;
	/**
	 * Day currently shown, as yyyy-MM-dd; it is sent as the "date" query parameter and shown in
	 * tvDate.
	 */
	private String mSignDate;
	private ImageView ivMonthLeft;
	private ImageView ivMonthRight;
	private ImageView ivDayLeft;
	private ImageView ivDayRight;
	/**
	 * Replaced in initData by the "joinCityList" extra; it is only passed on to the detail screen.
	 */
	private List<String> joinCityList = new ArrayList<String>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_gov_up_load_record_list);
		buildTitleBar();
		// initView must run before initData and setListener, because both use the views it looks
		// up.
		initView();
		setListener();
		initData();
		loadData();
	}

	private void initData() {
		Intent intent = getIntent();
		// This replaces the empty list made at the field; the value is whatever the caller put in
		// the intent.
		joinCityList = intent.getStringArrayListExtra("joinCityList");
		drawableSuccess = getResources().getDrawable(R.drawable.icon_gov_up_success);
		drawableFail = getResources().getDrawable(R.drawable.icon_gov_up_fail);
		mDateToStringUtils = new DateToStringUtils();
		// Refreshed before each check. Every forward step is checked against this value.
		timeToday = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
		mSignDate = timeToday;
		tvDate.setText(mSignDate);
		projectId = getIntent().getStringExtra("projectId");
		// Called after tvDate and listView are found, so the adapter can be attached to the list.
		initAdapter();
	}

	private void buildTitleBar() {
		TextView tv = (TextView) findViewById(R.id.center_view);
		tv.setText("上传记录");
		findViewById(R.id.right_view).setVisibility(View.INVISIBLE);
	}

	private void initView() {
		listView = (PullToRefreshListView) findViewById(R.id.lv_listview);
		View emptyView = LayoutInflater.from(this).inflate(R.layout.layout_no_message_default_center, listView, false);
		listView.setEmptyView(emptyView);
		ivMonthLeft = (ImageView) findViewById(R.id.btn_tv_sign_in_still_datemonth_left);
		ivMonthRight = (ImageView) findViewById(R.id.btn_tv_sign_in_still_datemonth_right);
		ivDayLeft = (ImageView) findViewById(R.id.btn_tv_sign_in_still_date_left);
		ivDayRight = (ImageView) findViewById(R.id.btn_tv_sign_in_still_date_right);
		tvDate = (TextView) findViewById(R.id.tv_sign_in_still_date);
	}

	private void setListener() {
		// Only pull-down refresh is enabled; it reloads the same day and does not page.
		listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {

			@Override
			public void onRefresh(PullToRefreshBase<ListView> refreshView) {
				loadData();
			}
		});

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
				// The click position is one higher than the index in list, because the
				// pull-to-refresh list puts its header row above the data rows.
				MyData data = list.get(position - 1);
				String resultCode = data.resultCode;
				// "200" marks a record that was uploaded; tapping such a row does nothing.
				if (!resultCode.equals("200")) {// 该条record没有上传成功
					Intent intent = new Intent(mContext, GovUpLoadRecordDetailActivity.class);
					intent.putExtra("projectName", data.projectName);
					intent.putExtra("isBtn", data.isBtn);
					intent.putExtra("result", data.result);
					intent.putExtra("requestTime", data.requestTime);
					intent.putExtra("resquestId", data.resquestId);
					intent.putExtra("content", data.content);
					intent.putExtra("projectId", projectId);
					// errorList is null when the server sent no errors or an empty array, so the
					// detail screen can receive a null extra.
					intent.putExtra("errorList", (Serializable) data.errorList);
					intent.putStringArrayListExtra("joinCityList", (ArrayList<String>) joinCityList);
					startActivity(intent);
				}
			}
		});
	}

	/**
	 * 初始化adapter
	 */
	private void initAdapter() {
		// The backing list is created fresh here, while the adapter is created only once and is
		// filled later through replaceAll.
		list = new ArrayList<MyData>();
		if (mAdapater == null) {
			mAdapater = new QuickAdapter<MyData>(this, R.layout.layout_govupload_record_item, null) {
				@Override
				protected void convert(BaseAdapterHelper helper, MyData item) {
					helper.setText(R.id.tv_result, item.result)
							.setText(R.id.tv_requestTime, item.requestTime)
							.setText(R.id.tv_resquestId, item.resquestId).setText(R.id.tv_content, item.content)
							.setText(R.id.tv_reason, item.reason)
							.setText(R.id.tv_projectName, item.projectName)
							.setTextColor(R.id.tv_result,
									AppResReadUtils.getXmlColor(mContext, item.resultCode.equals("200") ? R.color.text_color_orange : R.color.textcolor_alpha_30));

					TextView tvProjectName = (TextView) helper.retrieveView(R.id.tv_projectName);
					tvProjectName.setCompoundDrawablesWithIntrinsicBounds(item.resultCode.equals("200") ? drawableSuccess: drawableFail, null, null, null);
				}
			};
		}
		listView.setAdapter(mAdapater);
	}

	private void loadData() {
		new AsyncTask<Void, Void, String>() {
			private MyLoadingDialog mDialog;

			@Override
			protected void onPreExecute() {
				super.onPreExecute();
				mDialog = new MyLoadingDialog(mContext);
				mDialog.setTitle("请稍等");
				mDialog.setMessage("正在刷新");
				mDialog.setCanceledOnTouchOutside(false);
				mDialog.show();
				// Date controls are disabled while a request runs, so the day cannot change before
				// the response for it arrives; onPostExecute turns them back on.
				ivMonthLeft.setClickable(false);
				ivMonthRight.setClickable(false);
				ivDayLeft.setClickable(false);
				ivDayRight.setClickable(false);
				tvDate.setClickable(false);
			}

			@Override
			protected String doInBackground(Void... params) {
				try {
					Map<String, String> requestMap = new HashMap<String, String>();
					requestMap.put("projectId", projectId);
					requestMap.put("date", mSignDate);
					// The map sends projectId and the selected day; any of the three caught
					// exceptions ends in a null return.
					return WebUtil.doGet("help/all/shenzhen/housing/querySZHousingRequestLog/v2", requestMap);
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
				ivMonthLeft.setClickable(true);
				ivMonthRight.setClickable(true);
				ivDayLeft.setClickable(true);
				ivDayRight.setClickable(true);
				tvDate.setClickable(true);
				// A null result means the request threw, so a network error toast is shown and the
				// list is left unchanged.
				if (null == result) {
					showToastMsgShort("网络异常，请检查网络");
				} else {
					try {
						JSONObject jsonRoot = new JSONObject(result);
						int respCode = jsonRoot.getInt("respCode");
						// entry is read before respCode is checked, so a response without it
						// throws JSONException and shows the generic error toast.
						JSONObject jsonMain = jsonRoot.getJSONObject("entry");
						if (respCode == 1) {
							list.clear();
							JSONArray jsonArray = jsonMain.getJSONArray("result");
							int length = jsonArray.length();
							for (int i = 0; i < length; i++) {
								MyData data = new MyData();
								JSONObject json = jsonArray.getJSONObject(i);
								// Each field uses the same JSON key name, with null when the key
								// is absent.
								data.result = JsonUtils.getJsonValue(json,"result", null);
								data.projectName = JsonUtils.getJsonValue(json,"projectName", null);
								data.requestTime = JsonUtils.getJsonValue(json,"requestTime", null);
								data.resquestId = JsonUtils.getJsonValue(json,"resquestId", null);
								data.content = JsonUtils.getJsonValue(json,"content", null);
								data.reason = JsonUtils.getJsonValue(json,"reason", null);
								data.isBtn = JsonUtils.getJsonValue(json,"isBtn", null);
								data.resultCode = JsonUtils.getJsonValue(json,"resultCode", null);

								// successList and errorList stay null unless the server sends a
								// non-null array with at least one element.
								if (!json.isNull("successList")) {
									JSONArray successJsonArray = json.getJSONArray("successList");
									if (successJsonArray.length() > 0) {
										List<Map<String, String>> listSuccess = new ArrayList<Map<String, String>>();
										int successJsonArrayLength = successJsonArray.length();
										for (int successJsonArrayI = 0; successJsonArrayI < successJsonArrayLength; successJsonArrayI++) {
											JSONObject successObject = successJsonArray.getJSONObject(successJsonArrayI);
											Map<String, String> successMap = new HashMap<String, String>();
											successMap.put("personId", JsonUtils.getJsonValue(successObject,"personId", null));
											successMap.put("personName",JsonUtils.getJsonValue(successObject, "personName", null));
											successMap.put("message",JsonUtils.getJsonValue(successObject, "message", null));
											listSuccess.add(successMap);
										}
										data.successList = listSuccess;
									}
								}
								if (!json.isNull("errorList")) {
									JSONArray errorListJsonArray = json .getJSONArray("errorList");
									if (errorListJsonArray.length() > 0) {
										List<Map<String, String>> listError = new ArrayList<Map<String, String>>();
										int errorListJsonArrayLength = errorListJsonArray.length();
										for (int errorListJsonArrayI = 0; errorListJsonArrayI < errorListJsonArrayLength; errorListJsonArrayI++) {
											JSONObject errorObject = errorListJsonArray.getJSONObject(errorListJsonArrayI);
											Map<String, String> errorMap = new HashMap<String, String>();
											errorMap.put("personId", JsonUtils.getJsonValue(errorObject, "personId", null));
											errorMap.put("personName", JsonUtils.getJsonValue(errorObject, "personName", null));
											errorMap.put("message", JsonUtils.getJsonValue(errorObject, "message",null));
											listError.add(errorMap);
										}
										data.errorList = listError;
									}
								}
								list.add(data);
							}
							// The adapter gets the rebuilt list in one call, which redraws every
							// row at once.
							mAdapater.replaceAll(list);
						} else {
							// On any respCode other than 1 the message comes from entry.respMsg,
							// and the rows already shown stay as they were.
							showToastMsgShort(jsonMain.getString("respMsg"));
						}
					} catch (JSONException e) {
						e.printStackTrace();
						showToastMsgShort("出现异常");
					}
				}
				// Runs in every branch, so the pull-to-refresh indicator is reset whether the load
				// worked or not.
				listView.onRefreshComplete();
			}
		}.execute();

	}

	private void showDatePicker() {
		DialogUtils.showDatePicker(mContext, new DialogUtils.DatePickerDialogResultListener() {
			@Override
			public void doResult(String result) {
				// Today is read again when the picker returns, so a dialog left open past midnight
				// still compares against the current day.
				timeToday = DateUtil.getToday();
				// Any result except DATE_COMPARE_REVESE is accepted; the rejection toast shows
				// that value is treated as the picked day being after today.
				if (DateToStringUtils.compareDateStr(result, timeToday) != CodeContants.DATE_COMPARE_REVESE) {
					mSignDate = result;
					tvDate.setText(mSignDate);
					loadData();
				} else {
					showToastMsgShort("选择日期不能大于当天日期");
				}
			}
		});
	}

	public void myclick(View view) {
		timeToday = DateUtil.getToday();
		switch (view.getId()) {
		case R.id.tv_sign_in_still_date: {
			showDatePicker();
			break;
		}
		// Backward steps are never checked against today, since an earlier day can't pass it.
		case R.id.btn_tv_sign_in_still_datemonth_left: {
			mSignDate = mDateToStringUtils.getReformMonthToString(mSignDate);
			tvDate.setText(mSignDate);
			loadData();
			break;
		}
		case R.id.btn_tv_sign_in_still_datemonth_right:
			// The next month is computed once for the check and again to store it; both calls get
			// the same mSignDate, so they match. If that day would be after today, mSignDate stays
			// as it was and a toast is shown.
			if (DateToStringUtils.compareDateStr(
					mDateToStringUtils.getNextMonthToString(mSignDate),
					timeToday) != CodeContants.DATE_COMPARE_REVESE) {
				mSignDate = mDateToStringUtils
						.getNextMonthToString(mSignDate);
				tvDate.setText(mSignDate);
				loadData();
			} else {
				showToastMsgShort("选择日期不能大于当天日期");
			}
			break;
		case R.id.btn_tv_sign_in_still_date_left: {
			mSignDate = mDateToStringUtils.getYesterdayToString(mSignDate);
			tvDate.setText(mSignDate);
			loadData();
			break;
		}
		case R.id.btn_tv_sign_in_still_date_right:
			// Stepping forward from today gives tomorrow, which compares as later than timeToday,
			// so the toast is shown and the day does not change.
			if (DateToStringUtils.compareDateStr(
					mDateToStringUtils.getTomorrowToString(mSignDate),
					timeToday) != CodeContants.DATE_COMPARE_REVESE) {
				mSignDate = mDateToStringUtils
						.getTomorrowToString(mSignDate);
				tvDate.setText(mSignDate);
				loadData();
			} else {
				showToastMsgShort("选择日期不能大于当天日期");
			}
			break;

		// Clicks from any other view do nothing.
		default:
			break;
		}
	}

	/**
	 * One upload record as parsed in loadData; resultCode "200" marks success, and errorList holds
	 * maps with personId, personName and message for each failed person.
	 */
	class MyData {
		public String result;
		public String projectName;
		public String requestTime;
		public String resquestId;
		public String content;
		public String reason;
		public String isBtn;
		public String resultCode;
		public List<Map<String, String>> successList;
		public List<Map<String, String>> errorList;

	}
}
