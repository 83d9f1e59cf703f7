/*
 * Shows a project's power use: totals for today, yesterday, this month and last month, a grid of
 * its electricity devices, and per-device trend views. onCreate binds views, reads projectId from
 * the intent, builds the device adapter and the title-bar popup menu, and then calls loadData.
 * loadData sends one request for the totals and one for the device list. When the list arrives,
 * the first device is selected and getDevideInformation fetches its trends, which feed three
 * LineCharts and the broken-line view. Tapping a grid cell moves positionChecked and fetches that
 * device's trends the same way.
 */
package com.miretor.gomeet.activity.myproject.smartsite.powermanager;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.miretor.gomeet.R;
import com.miretor.gomeet.activity.myproject.smartsite.powermanager.view.PowerManagerNewRecordActivity;
import com.miretor.gomeet.activity.utilsactivity.CommonWebViewActivity;
import com.miretor.gomeet.adapter.basequickadapter.BaseAdapterHelper;
import com.miretor.gomeet.adapter.basequickadapter.QuickAdapter;
import com.miretor.gomeet.base.BaseActivity;
import com.miretor.gomeet.global.ChangeUrl;
import com.miretor.gomeet.utils.JsonUtils;
import com.miretor.gomeet.utils.PopUtils;
import com.miretor.gomeet.utils.WebOkHttpApi;
import com.miretor.gomeet.view.MyLoadingDialog;
import com.miretor.gomeet.view.PowerBrokenLineView;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用电管理
 * 
 * */
public class NewPowerManagerActivity extends BaseActivity {
	/**
	 * Grid of devices, drawn by mAdapater from listGridview; a tap on a cell selects that device.
	 */
	private GridView gv_gridview;// 设备网格
	/**
	 * Filled only by the device-list response and cleared before each refill, so a grid position,
	 * positionChecked and an index here all point at the same device.
	 */
	private List<MyData> listGridview = new ArrayList<NewPowerManagerActivity.MyData>();
	private PowerBrokenLineView brokenline_view;
	/**
	 * Set only from the statistics response in loadData, with "0" as the fallback for a missing
	 * key.
	 */
	private TextView tv_todayPow, tv_yesterdayPow, tv_precedingMonthPow, tv_currMonthPow;// 电量
	private TextView tv_deviceNoShow;// 设备编号
	/**
	 * Redrawn by initLineChart from voltageTrend, currentTrend and temperatureTrend after every
	 * device-detail response.
	 */
	public LineChart voltageLineChart, currentLineChart, temperatureLineChart;// 谐波电压电流温度

	/**
	 * Read from the launching intent in initData; sent with both loadData requests, appended to
	 * the two web page URLs and passed on to the record and alarm screens.
	 */
	private String projectId;

	// 窗口显示
	private PopupWindow mPopup;
	private View viewpop;
	/**
	 * Opens mPopup, whose content is viewpop.
	 */
	private ImageButton ibtn_add; // 功能按钮

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_power_manager);
		// Order matters: initview must find gv_gridview and brokenline_view before initData and
		// initAdapter use them. loadData runs last because its callbacks need projectId and
		// mAdapater.
		buildTitleBar();
		initview();
		initData();
		initPopWindow();
		setListener();
		loadData();
	}

	private void setListener() {
		gv_gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// convert compares each cell with positionChecked to pick the "on" icon and
				// colour, so the field must change before the refresh at the end of this handler.
				positionChecked = position;
				tv_deviceNoShow.setText("设备编号：" + listGridview.get(position).deviceNo);
				getDevideInformation(listGridview.get(position).deviceId);
				// Re-runs convert for the visible cells, so the old selection switches back to its
				// "off" icon and the new one lights up.
				mAdapater.notifyDataSetChanged();
			}
		});
	}

	private void initData() {
		projectId = getIntent().getStringExtra("projectId");
		brokenline_view.setTitle("用电趋势");
		brokenline_view.setUnit("kw·h");
		initAdapter();
	}

	private void buildTitleBar() {
		TextView tv_title = (TextView) findViewById(R.id.center_view);
		tv_title.setText("用电管理");
		ibtn_add = (ImageButton) findViewById(R.id.right_view);
		ibtn_add.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				int[] location = new int[2];
				ibtn_add.getLocationOnScreen(location);
				// Example: the popup's left edge goes 56 dp (180 − 124) left of the button's left
				// edge, and its top goes 40 dp below the button's top, after PopUtils.dip2px
				// converts both offsets.
				int x = location[0] - PopUtils.dip2px(NewPowerManagerActivity.this, 180 - 124);
				int y = location[1] + PopUtils.dip2px(NewPowerManagerActivity.this, 40);
				// With Gravity.NO_GRAVITY, x and y are taken as absolute screen coordinates, which
				// is why getLocationOnScreen is used.
				mPopup.showAtLocation(ibtn_add, Gravity.NO_GRAVITY, x, y);
			}

		});
	}

	private void initPopWindow() {
		viewpop = LayoutInflater.from(this).inflate(R.layout.popwindow_power_manager_record, null);
		mPopup = new PopupWindow(viewpop, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, false);
		mPopup.setBackgroundDrawable(new BitmapDrawable());// 响应菜单外部的点击事件,失去焦点
		// Together with the background drawable set above, outside touches reach the popup, so a
		// tap outside it closes the menu.
		mPopup.setOutsideTouchable(true);
		mPopup.setFocusable(true);
		// Each of the four menu entries dismisses the popup first, so it is not left showing when
		// the user returns from the screen it opens.
		viewpop.findViewById(R.id.add_new_machine).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				mPopup.dismiss();
				Intent intent=new Intent(NewPowerManagerActivity.this,CommonWebViewActivity.class);
				// The page address is the group server, then the page path, then projectId as a
				// query value; isNeedTitle=false goes to the web screen along with the title.
				intent.putExtra(CommonWebViewActivity.URL_KEY, ChangeUrl.INSTANCE.getGroupHttpServer()+"/appPage/APP/Electricity/electricityAddDevice.html?projectId="+projectId);
				intent.putExtra(CommonWebViewActivity.TITLE_KEY, "新增设备");
				intent.putExtra("isNeedTitle", false);
				startActivity(intent);
			}
		});
		viewpop.findViewById(R.id.manager_machine).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				mPopup.dismiss();
				Intent intent=new Intent(NewPowerManagerActivity.this,CommonWebViewActivity.class);
				intent.putExtra(CommonWebViewActivity.URL_KEY, ChangeUrl.INSTANCE.getGroupHttpServer()+"/appPage/APP/Electricity/electricityDeviceList.html?projectId="+projectId);
				intent.putExtra(CommonWebViewActivity.TITLE_KEY, "设备管理");
				intent.putExtra("isNeedTitle", false);
				startActivity(intent);
			}
		});
		viewpop.findViewById(R.id.newRecord).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				mPopup.dismiss();
				// The native record and alarm screens get projectId as an extra instead of in a
				// URL.
				Intent intent = new Intent(NewPowerManagerActivity.this, PowerManagerNewRecordActivity.class);
				intent.putExtra("projectId", projectId);
				startActivity(intent);
			}
		});
		viewpop.findViewById(R.id.warningRecord).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				mPopup.dismiss();
				Intent intent = new Intent(NewPowerManagerActivity.this, PowerManagerAlarmActivity.class);
				intent.putExtra("projectId", projectId);
				startActivity(intent);
			}
		});
	}

	/**
	 * Built once by initAdapter over listGridview; the click handler and the device-list callback
	 * refresh it through notifyDataSetChanged.
	 */
	private QuickAdapter<MyData> mAdapater;

	private void initAdapter() {
		// The null check lets initAdapter run again and reuse the same adapter, so it keeps its
		// binding to listGridview.
		if (mAdapater == null) {
			mAdapater = new QuickAdapter<MyData>(this, R.layout.layout_power_manager_device_item, listGridview) {

				// These four colours are used only for the selected cell; unselected cells fall
				// back to R.color.textcolor.
				private int normalNoColor = Color.parseColor("#00CBFA");
				private int breakNoColor = Color.parseColor("#49F188");
				private int faultNoColor = Color.parseColor("#FEAA54");
				private int alarmNoColor = Color.parseColor("#FC0A54");

				@Override
				protected void convert(BaseAdapterHelper helper, MyData item) {
					// The default picture and label are those of a normal device; every branch
					// below overwrites picId and color.
					int picId = R.drawable.icon_power_normal_on;
					String statusStr = "正常";
					int color=R.color.textcolor;
					// 01中断；02故障；03报警；00正常
					if (item.status.equals("00")) {
						// The selected position gets the "_on" picture and the highlight colour,
						// and every other position gets the "_off" picture.
						picId = helper.getPosition() == positionChecked ? R.drawable.icon_power_normal_on : R.drawable.icon_power_normal_off;
						color = helper.getPosition() == positionChecked ? normalNoColor:R.color.textcolor;
					} else if (item.status.equals("01")) {
						picId = helper.getPosition() == positionChecked ? R.drawable.icon_power_break_on : R.drawable.icon_power_break_off;
						color = helper.getPosition() == positionChecked ? breakNoColor:R.color.textcolor;
						statusStr = "中断";
					} else if (item.status.equals("02")) {
						picId = helper.getPosition() == positionChecked ? R.drawable.icon_power_fault_on : R.drawable.icon_power_fault_off;
						color = helper.getPosition() == positionChecked ? faultNoColor:R.color.textcolor;
						statusStr = "故障";
					} else if (item.status.equals("03")) {
						picId = helper.getPosition() == positionChecked ? R.drawable.icon_power_alarm_on : R.drawable.icon_power_alarm_off;
						color = helper.getPosition() == positionChecked ? alarmNoColor:R.color.textcolor;
						statusStr = "报警";
					}else{
						picId = helper.getPosition() == positionChecked ? R.drawable.icon_power_normal_on : R.drawable.icon_power_normal_off;
						color = helper.getPosition() == positionChecked ? normalNoColor:R.color.textcolor;
					}
					
					// iv_back shows only on the selected cell. The label is the statusStr worked
					// out above, not the item's statusStr field from the response.
					helper.setImageResource(R.id.iv_front, picId).setVisible(R.id.iv_back, helper.getPosition() == positionChecked).setText(R.id.tv_status, statusStr).setTextColor(R.id.tv_status, color);
				}
			};
		}
		gv_gridview.setAdapter(mAdapater);
	}

	private void initview() {
		gv_gridview = (GridView) findViewById(R.id.gv_gridview);
		brokenline_view = (PowerBrokenLineView) findViewById(R.id.brokenline_view);
		tv_todayPow = (TextView) findViewById(R.id.tv_todayPow);// 今日累计用电
		tv_yesterdayPow = (TextView) findViewById(R.id.tv_yesterdayPow);// 昨日累计用电
		tv_precedingMonthPow = (TextView) findViewById(R.id.tv_precedingMonthPow);// 上月累计用电
		tv_currMonthPow = (TextView) findViewById(R.id.tv_currMonthPow);// 本月累计用电
		tv_deviceNoShow = (TextView) findViewById(R.id.tv_deviceNoShow);
		// 初始化折线图
		voltageLineChart = (LineChart) findViewById(R.id.voltageLineChart);
		// This text shows while a chart holds no data: before the first detail response, and after
		// any response that leaves the chart empty.
		voltageLineChart.setNoDataText("无数据");
		currentLineChart = (LineChart) findViewById(R.id.currentLineChart);
		currentLineChart.setNoDataText("无数据");
		temperatureLineChart = (LineChart) findViewById(R.id.temperatureLineChart);
		temperatureLineChart.setNoDataText("无数据");
	}

	/**
	 * One grid cell per element of the device-list response. deviceId is sent with the detail
	 * request, deviceNo goes in the header text, and status picks the cell's icon.
	 */
	class MyData {
		public String deviceId;
		public String status;
		public String deviceNo;
		public String statusStr;
	}

	/**
	 * Index into listGridview of the highlighted device. It starts at 0, so the first cell is lit
	 * before any tap, and every device-list reload sets it back to 0.
	 */
	public int positionChecked = 0;

	private void loadData() {
		// 获取用电指标
		new AsyncTask<Void, Void, String>() {

			// Each request task builds and shows its own dialog and dismisses it in onPostExecute;
			// the fields are not shared between tasks.
			private MyLoadingDialog mDialog;

			@Override
			protected void onPreExecute() {
				super.onPreExecute();
				mDialog = new MyLoadingDialog(mContext);
				mDialog.setTitle("请稍等");
				mDialog.setMessage("加载中");
				mDialog.show();
			}

			@Override
			protected String doInBackground(Void... params) {
				Map<String, Object> mapParams = new HashMap<String, Object>();
				mapParams.put("projectId", projectId);
				// Current time in epoch milliseconds from Date.getTime, sent alongside projectId.
				mapParams.put("currDateTime", new Date().getTime());
				return WebOkHttpApi.doPostJson("smartSite/all/electricity/queryElectricityConsumptionStatistics/v1", mapParams);

			}

			@Override
			protected void onPostExecute(String ret) {
				super.onPostExecute(ret);
				// A screen closed or rotated meanwhile has lost its windows: nothing is left to
				// dismiss or fill.
				if (isDestroyed()) {
					return;
				}
				// The dismiss comes before the null check, so the dialog also closes when the
				// request fails.
				mDialog.dismiss();
				if (ret == null) {
					showToastMsgShort("网络异常，请检查网络");
					return;
				}
				try {
					JSONObject jObj = new JSONObject(ret);
					// A code of 1 counts as success; any other code shows respMsg from entry.
					// entry is read before that check, so a reply without it throws and goes to
					// the catch, which shows nothing to the user.
					final int resCode = getRespCode(jObj);
					JSONObject entry = jObj.getJSONObject("entry");
					if (resCode == 1) {
						JSONObject entryObj = entry.getJSONObject("result");
						tv_todayPow.setText(JsonUtils.getJsonValue(entryObj, "currDateTotal", "0"));// 今日累计用电
						tv_yesterdayPow.setText(JsonUtils.getJsonValue(entryObj, "dayBeforeTotal", "0"));// 昨日累计用电
						tv_precedingMonthPow.setText(JsonUtils.getJsonValue(entryObj, "monthBeforeTotal", "0"));// 上月累计用电
						tv_currMonthPow.setText(JsonUtils.getJsonValue(entryObj, "currMonthTotal", "0"));// 本月累计用电

					} else {
						showToastMsgShort(entry.getString("respMsg"));
					}
				} catch (JSONException e1) {
					e1.printStackTrace();
				}
			}
		}.execute();

		// 获取设备
		new AsyncTask<Void, Void, String>() {

			private MyLoadingDialog mDialog;

			@Override
			protected void onPreExecute() {
				super.onPreExecute();
				mDialog = new MyLoadingDialog(mContext);
				mDialog.setTitle("请稍等");
				mDialog.setMessage("加载中");
				mDialog.show();
			}

			@Override
			protected String doInBackground(Void... params) {
				Map<String, String> mapParams = new HashMap<String, String>();
				mapParams.put("projectId", projectId);
				return WebOkHttpApi.doPost("smartSite/all/electricity/queryElectricityDeviceList/v1", mapParams);
			}

			@Override
			protected void onPostExecute(String ret) {
				super.onPostExecute(ret);
				// A screen closed or rotated meanwhile has lost its windows: nothing is left to
				// dismiss or fill.
				if (isDestroyed()) {
					return;
				}
				mDialog.dismiss();
				if (ret == null) {
					showToastMsgShort("网络异常，请检查网络");
					return;
				}
				try {
					JSONObject jObj = new JSONObject(ret);
					final int resCode = getRespCode(jObj);
					JSONObject entry = jObj.getJSONObject("entry");
					if (resCode == 1) {
						// Reset together with the refill, so the highlighted cell and the device
						// loaded below are both index 0.
						positionChecked = 0;
						// Cleared before the refill, so a reload replaces the cells instead of
						// adding to them.
						listGridview.clear();
						JSONArray jarray = JsonUtils.getJSONArray(entry, "result");
						// With no result array the list stays empty, and the grid is refreshed
						// with no cells.
						if (jarray != null) {
							for (int i = 0, len = jarray.length(); i < len; i++) {
								JSONObject proObj = jarray.getJSONObject(i);
								MyData pd = new MyData();
								pd.deviceId = JsonUtils.getJsonValue(proObj, "deviceId", null);
								// A missing state shows as normal, as an unknown one does.
								pd.status = JsonUtils.getJsonValue(proObj, "state", "");
								pd.deviceNo = JsonUtils.getJsonValue(proObj, "deviceNo", null);
								pd.statusStr = JsonUtils.getJsonValue(proObj, "statusStr", null);
								listGridview.add(pd);
							}
						}
						// The first device's trends load at once. With no devices,
						// getDevideInformation is not called at all.
						if (listGridview.size() > 0) {
							tv_deviceNoShow.setText("设备编号：" + listGridview.get(0).deviceNo);
							getDevideInformation(listGridview.get(0).deviceId);
						}
						// The refresh runs even when the list is empty, so cells from an earlier
						// load disappear.
						mAdapater.notifyDataSetChanged();
					} else {
						showToastMsgShort(entry.getString("respMsg"));
					}
				} catch (JSONException e1) {
					e1.printStackTrace();
				}
			}
		}.execute();

	}

	/** 获取设备详细信息 1、用电趋势 2、谐波电压曲线 3、谐波电流曲线 4、电箱内部温度曲线 **/
	public void getDevideInformation(final String deviceId) {
		// An empty or null id, for example a device sent without deviceId, shows a toast and sends
		// no request, so the views keep what they showed before.
		if (TextUtils.isEmpty(deviceId)) {
			showToastMsgShort("无设备Id");
			return;
		}
		new AsyncTask<Void, Void, String>() {

			private MyLoadingDialog mDialog;

			@Override
			protected void onPreExecute() {
				super.onPreExecute();
				mDialog = new MyLoadingDialog(mContext);
				mDialog.setTitle("请稍等");
				mDialog.setMessage("加载中");
				mDialog.show();
			}

			@Override
			protected String doInBackground(Void... params) {
				Map<String, String> mapParams = new HashMap<String, String>();
				mapParams.put("deviceId", deviceId);
				return WebOkHttpApi.doPost("smartSite/all/electricity/queryPowerConsumptionTrend/v1", mapParams);
			}

			@Override
			protected void onPostExecute(String ret) {
				super.onPostExecute(ret);
				// A screen closed or rotated meanwhile has lost its windows: nothing is left to
				// dismiss or fill.
				if (isDestroyed()) {
					return;
				}
				mDialog.dismiss();
				{// 重置
					// Fresh objects start with empty lists. A failed request or a missing array
					// therefore leaves a chart empty instead of showing the previous device's
					// curves.
					voltageTrend = new ChartData();
					currentTrend = new ChartData();
					temperatureTrend = new ChartData();
					powerConsumptionTrend.clear();
				}
				// A network failure still falls through to the redraw after this block, so the
				// three charts are cleared and show their no-data text.
				if (ret == null) {
					showToastMsgShort("网络异常，请检查网络");
				} else {
					try {
						JSONObject jObj = new JSONObject(ret);
						final int resCode = getRespCode(jObj);
						JSONObject entry = jObj.getJSONObject("entry");
						if (resCode == 1) {
							// 电子电压
							JSONArray jarray = JsonUtils.getJSONArray(entry, "voltageTrend");
							if (jarray != null) {
								voltageTrend.key = new ArrayList<String>();
								voltageTrend.lineChartDataList = new ArrayList<LineChartData>();
								LineChartData lineChartData1 = new LineChartData();// A相
								lineChartData1.lineColor = Color.parseColor("#7C4DC8");
								lineChartData1.value = new ArrayList<Float>();
								LineChartData lineChartData2 = new LineChartData();// B相
								lineChartData2.lineColor = Color.parseColor("#F5CB25");
								lineChartData2.value = new ArrayList<Float>();
								LineChartData lineChartData3 = new LineChartData();// C相
								lineChartData3.lineColor = Color.parseColor("#F65231");
								lineChartData3.value = new ArrayList<Float>();

								for (int i = 0, len = jarray.length(); i < len; i++) {
									JSONObject proObj = jarray.getJSONObject(i);
									voltageTrend.key.add(JsonUtils.getJsonValue(proObj, "hours", ""));
									// Values are narrowed from double to float for chart entries;
									// 0 is passed as the fallback for a missing field.
									lineChartData1.value.add((float) JsonUtils.getDoubleValue(proObj, "ua", 0));
									lineChartData2.value.add((float) JsonUtils.getDoubleValue(proObj, "ub", 0));
									lineChartData3.value.add((float) JsonUtils.getDoubleValue(proObj, "uc", 0));
								}
								voltageTrend.lineChartDataList.add(lineChartData1);
								voltageTrend.lineChartDataList.add(lineChartData2);
								voltageTrend.lineChartDataList.add(lineChartData3);
							}
							// 电子电流
							jarray = JsonUtils.getJSONArray(entry, "currentTrend");
							if (jarray != null) {
								currentTrend.key = new ArrayList<String>();
								currentTrend.lineChartDataList = new ArrayList<LineChartData>();
								LineChartData lineChartData1 = new LineChartData();// A相
								lineChartData1.lineColor = Color.parseColor("#7C4DC8");
								lineChartData1.value = new ArrayList<Float>();
								LineChartData lineChartData2 = new LineChartData();// B相
								lineChartData2.lineColor = Color.parseColor("#F5CB25");
								lineChartData2.value = new ArrayList<Float>();
								LineChartData lineChartData3 = new LineChartData();// C相
								lineChartData3.lineColor = Color.parseColor("#F65231");
								lineChartData3.value = new ArrayList<Float>();
								LineChartData lineChartData4 = new LineChartData();
								lineChartData4.lineColor = Color.parseColor("#1AE36F");
								lineChartData4.value = new ArrayList<Float>();

								for (int i = 0, len = jarray.length(); i < len; i++) {
									JSONObject proObj = jarray.getJSONObject(i);
									currentTrend.key.add(JsonUtils.getJsonValue(proObj, "hours", ""));
									lineChartData1.value.add((float) JsonUtils.getDoubleValue(proObj, "ia", 0));
									lineChartData2.value.add((float) JsonUtils.getDoubleValue(proObj, "ib", 0));
									lineChartData3.value.add((float) JsonUtils.getDoubleValue(proObj, "ic", 0));
									lineChartData4.value.add((float) JsonUtils.getDoubleValue(proObj, "v1", 0));
								}
								currentTrend.lineChartDataList.add(lineChartData1);
								currentTrend.lineChartDataList.add(lineChartData2);
								currentTrend.lineChartDataList.add(lineChartData3);
								currentTrend.lineChartDataList.add(lineChartData4);
							}
							// 内部温度
							jarray = JsonUtils.getJSONArray(entry, "temperatureTrend");
							if (jarray != null) {
								temperatureTrend.key = new ArrayList<String>();
								temperatureTrend.lineChartDataList = new ArrayList<LineChartData>();
								LineChartData lineChartData1 = new LineChartData();
								lineChartData1.lineColor = Color.parseColor("#7C4DC8");
								lineChartData1.value = new ArrayList<Float>();
								LineChartData lineChartData2 = new LineChartData();
								lineChartData2.lineColor = Color.parseColor("#F5CB25");
								lineChartData2.value = new ArrayList<Float>();
								LineChartData lineChartData3 = new LineChartData();
								lineChartData3.lineColor = Color.parseColor("#F65231");
								lineChartData3.value = new ArrayList<Float>();
								LineChartData lineChartData4 = new LineChartData();
								lineChartData4.lineColor = Color.parseColor("#1AE36F");
								lineChartData4.value = new ArrayList<Float>();

								for (int i = 0, len = jarray.length(); i < len; i++) {
									JSONObject proObj = jarray.getJSONObject(i);
									temperatureTrend.key.add(JsonUtils.getJsonValue(proObj, "hours", ""));
									lineChartData1.value.add((float) JsonUtils.getDoubleValue(proObj, "v2", 0));
									lineChartData2.value.add((float) JsonUtils.getDoubleValue(proObj, "v3", 0));
									lineChartData3.value.add((float) JsonUtils.getDoubleValue(proObj, "v4", 0));
									lineChartData4.value.add((float) JsonUtils.getDoubleValue(proObj, "v5", 0));
								}
								temperatureTrend.lineChartDataList.add(lineChartData1);
								temperatureTrend.lineChartDataList.add(lineChartData2);
								temperatureTrend.lineChartDataList.add(lineChartData3);
								temperatureTrend.lineChartDataList.add(lineChartData4);
							}

							// 用电趋势
							jarray = JsonUtils.getJSONArray(entry, "powerConsumptionTrend");
							if (jarray != null) {
								for (int i = 0, len = jarray.length(); i < len; i++) {
									JSONObject proObj = jarray.getJSONObject(i);
									PowerConsumptionData powerData = new PowerConsumptionData();
									powerData.key = JsonUtils.getJsonValue(proObj, "hours", "");
									powerData.value = JsonUtils.getJsonValue(proObj, "powerTotal", "0");
									powerConsumptionTrend.add(powerData);
								}
							}
						} else {
							showToastMsgShort(entry.getString("respMsg"));
						}
					} catch (JSONException e1) {
						e1.printStackTrace();
					}
				}
				// All four views are redrawn after every detail response, whether it succeeded,
				// failed or had an error code.
				initLineChart(voltageLineChart, voltageTrend);
				initLineChart(currentLineChart, currentTrend);
				initLineChart(temperatureLineChart, temperatureTrend);
				initPowerView(powerConsumptionTrend);
			}
		}.execute();
	}

	// 用电趋势
	class PowerConsumptionData {
		public String key;
		public String value;
	}

	/**
	 * Cleared at the start of each detail response and refilled from its powerConsumptionTrend
	 * array, then handed to initPowerView.
	 */
	public List<PowerConsumptionData> powerConsumptionTrend = new ArrayList<NewPowerManagerActivity.PowerConsumptionData>();

	private void initPowerView(List<PowerConsumptionData> powerConsumptionTrend2) {
		// An empty list returns before setXYValueDatas, so the broken-line view is not updated for
		// that response.
		if (powerConsumptionTrend2 == null || powerConsumptionTrend2.isEmpty()) {
			return;
		}
		List<Map<String, Object>> listVlues = new ArrayList<Map<String, Object>>();
		int sizes = powerConsumptionTrend2.size();
		// X轴 key Y轴 value，每3个点显示一个X轴标签
		for (int i = 0; i < sizes; i++) {
			// Only every third point keeps its x label; the others get "". Example: 7 points are
			// labelled at indexes 0, 3 and 6, but all 7 keep their y values.
			if (i % 3 == 0) {
				Map<String, Object> map = new HashMap<String, Object>();
				map.put("X_VALUE_KEY", powerConsumptionTrend2.get(i).key);
				map.put("Y_VALUE_KEY", powerConsumptionTrend2.get(i).value);
				listVlues.add(map);
			} else {
				Map<String, Object> map = new HashMap<String, Object>();
				map.put("X_VALUE_KEY", "");
				map.put("Y_VALUE_KEY", powerConsumptionTrend2.get(i).value);
				listVlues.add(map);
			}
		}
		// Each map carries the x label and y value under fixed keys, in the same order as the
		// trend.
		brokenline_view.setXYValueDatas(listVlues);
		// 启动动画 params 启动动画时间 毫秒为单位
		brokenline_view.startAnimation(2000);

	}

	// 谐波电压 谐波电流 和电箱内部温度
	class ChartData {
		/**
		 * Labels for the x axis: entry i labels value i of every line in lineChartDataList.
		 */
		public List<String> key = new ArrayList<String>();
		// 多条线
		public List<LineChartData> lineChartDataList = new ArrayList<LineChartData>();
	}

	/**
	 * The default colour is replaced by every trend parser, which sets its own colour for each
	 * line.
	 */
	class LineChartData {
		int lineColor = Color.parseColor("#F5CB25");
		public List<Float> value = new ArrayList<Float>();
	}

	// 电压指标数据
	public ChartData voltageTrend = null;
	// 电流
	public ChartData currentTrend = null;
	// 电箱内部
	public ChartData temperatureTrend = null;

	// 初始化曲线
	public void initLineChart(LineChart mChart, ChartData chartData) {
		// clear runs first, so an early return below leaves the chart with no data, which shows
		// the no-data text.
		mChart.clear();
		mChart.setTouchEnabled(true);
		mChart.setDragEnabled(true);
		// Dragging stays on and all zooming is off, so the visible x range comes only from the
		// axis limits set below.
		mChart.setScaleEnabled(false);
		mChart.setPinchZoom(false);
		mChart.setDoubleTapToZoomEnabled(false);// 双击
		mChart.setHighlightPerDragEnabled(false);// 当长按图表时,移动标签
		mChart.setHighlightPerTapEnabled(true);// 点击
		mChart.setDrawMarkers(true);// 是否绘制标记
		mChart.getDescription().setEnabled(false);
		mChart.setDrawGridBackground(false);

		mChart.animateX(1000);// 左右动画
		mChart.animateY(1000);// 上下动画
		mChart.setBackgroundColor(getResources().getColor(R.color.white));
		// A null chartData, or one with no labels or no lines, stops here after the styling, with
		// an empty chart.
		if (mChart == null || chartData == null || chartData.key.isEmpty() || chartData.lineChartDataList.isEmpty()) {
			mChart.invalidate();// 刷新图表
			return;
		}
		LineData lineData = new LineData();
		for (LineChartData lineChartData : chartData.lineChartDataList) {
			List<Entry> yEntrys = new ArrayList<Entry>();
			for (int i = 0; i < lineChartData.value.size(); i++) {
				// Each entry's x is its index, which matches the index in key that
				// IndexAxisValueFormatter uses for the label.
				Entry entry = new Entry(i, lineChartData.value.get(i));
				yEntrys.add(entry);
			}
			LineDataSet yLineDataSet = new LineDataSet(yEntrys, "");
			yLineDataSet.setAxisDependency(YAxis.AxisDependency.LEFT);
			yLineDataSet.setColor(lineChartData.lineColor);
			yLineDataSet.setCircleRadius(2f);
			yLineDataSet.setLineWidth(1f);
			yLineDataSet.setDrawValues(false);
			yLineDataSet.setDrawCircles(true);
			yLineDataSet.setDrawFilled(false);// 是否填充图形区域
			yLineDataSet.setCircleColor(lineChartData.lineColor);
			yLineDataSet.setCircleHoleColor(lineChartData.lineColor);
			yLineDataSet.setHighlightEnabled(true);
			// Taps still highlight a point (and drive markers), but the highlight line is drawn
			// transparent.
			yLineDataSet.setHighLightColor(Color.TRANSPARENT);
			lineData.addDataSet(yLineDataSet);
		}
		mChart.setData(lineData);
		// x轴
		List<String> xValues = new ArrayList<String>(chartData.key);
		LineChart lineChart = mChart;
		XAxis xAxis = lineChart.getXAxis();
		xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);// 默认在上方
		xAxis.setCenterAxisLabels(false); // 设置标签是否居中
		xAxis.setValueFormatter(new IndexAxisValueFormatter(xValues));
		// Half a unit of padding on each side keeps the end points off the chart edge. Example: 24
		// points give xMin 0 and xMax 23, so the axis runs from −0.5 to 23.5.
		xAxis.setAxisMinimum(lineData.getXMin() - 0.5f);
		xAxis.setAxisMaximum(lineData.getXMax() + 0.5f);
		// Asks for one label per key, but the granularity of 3 below keeps labels at least three
		// indexes apart.
		xAxis.setLabelCount(xValues.size());
		xAxis.setAvoidFirstLastClipping(false);// 不处理第一个和最后一个坐标轴标签的截断
		xAxis.setEnabled(true);// 设置是否绘制X轴
		xAxis.setGranularity(3f); // 设置最小间隔，防止当放大时，出现重复标签。
		// =======================X轴======================
		xAxis.setGridColor(Color.parseColor("#F0F0F0"));// 坐标轴网格线的颜色
		xAxis.setTextColor(Color.parseColor("#D1D1D1"));
		xAxis.setTextSize(9);// 坐标轴字体的大小
		xAxis.setAxisLineColor(Color.parseColor("#F0F0F0"));// 坐标轴基须的颜色
		// ===================Y轴===========================
		// Y轴左线
		YAxis leftYAxis = lineChart.getAxisLeft();
		// The y axis always starts at 0 whatever the data range.
		leftYAxis.setAxisMinimum(0f);// 设置Y轴显示最小值
		leftYAxis.setTextColor(Color.parseColor("#D1D1D1"));
		leftYAxis.setAxisLineColor(android.graphics.Color.TRANSPARENT);// 坐标轴基线的颜色
		leftYAxis.setGridColor(Color.parseColor("#F0F0F0"));// 坐标轴网格线的颜色
		// The true flag forces exactly five evenly spaced labels from the minimum to the maximum.
		leftYAxis.setLabelCount(5, true); // 让y轴有几个值
		leftYAxis.setValueFormatter(new ValueFormatter() {

			@Override
			public String getAxisLabel(float value, AxisBase axis) {
				// Labels show one decimal place; for example 12.345 becomes "12.3".
				return String.format("%.1f", value);
			}
		});
		leftYAxis.setTextSize(9);
		leftYAxis.setDrawGridLines(false);
		YAxis rightYAxis = lineChart.getAxisRight();
		// Only the left axis is drawn, and every data set above is bound to it.
		rightYAxis.setEnabled(false);

		mChart.getLegend().setEnabled(false);// 不显示图例
		mChart.invalidate();// 刷新图表
	}
}
