/*
 * Shows a work bill for the workers passed in by intent, totals their pay, and lets the user set
 * one unit price or one work-days value ("sum") for every worker at once. The list read in
 * initData goes to the adapter. The two edit dialogs and the server refresh change its items in
 * place, then call notifyDataSetChanged. queryWorkerDays runs on every resume and on
 * pull-to-refresh; it posts each worker's id and start date and writes back the returned day
 * counts. myclick routes button taps to the attendance screen, the edit dialogs, or the detail
 * screen, which receives the same edited list.
 */
package com.miretor.gomeet.activity.recordwork;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextPaint;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.miretor.gomeet.R;
import com.miretor.gomeet.adapter.RecordWorkBillBySumAdapter;
import com.miretor.gomeet.base.BaseActivity;
import com.miretor.gomeet.dialog.EditDialog;
import com.miretor.gomeet.domain.RecordWorkWorkerData;
import com.miretor.gomeet.utils.JsonUtils;
import com.miretor.gomeet.utils.WebOkHttpApi;
import com.miretor.gomeet.view.MyLoadingDialog;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 记工单
 */
@SuppressLint("SimpleDateFormat")
public class RecordWorkBillBySumActivity extends BaseActivity {
	/**
	 * Static handle to the live screen, set in onCreate; onDestroy clears it only while it still
	 * points to this activity, so a newer instance keeps its reference.
	 */
	public static RecordWorkBillBySumActivity Instance;
	private List<RecordWorkWorkerData> list;
	private TextView tvProName;
	private TextView tvEndTime;
	private TextView tvDate;
	private TextView tvTotalMoney;
	private TextView btn_editday, btn_editprice, btn_editsum;

	/**
	 * Pattern "0" prints totals with no decimals, so a total of 1234.6 shows as "1235元".
	 */
	private DecimalFormat dlf;
	private PullToRefreshListView listview;

	private String mprojectId;
	private String mEndTime;
	private RecordWorkBillBySumAdapter adapter;

	private String projectName;

	/**
	 * Stays -1 when the caller sent no "from_where_activity" extra; it is passed on unchanged to
	 * the detail screen.
	 */
	private int codefrom = -1;

	private int count = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_recordwork_bill_bysum);
		this.Instance = this;
		buildTitleBar();
		initData();
		initView();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs after onCreate and again whenever the user comes back, for example from the
		// attendance screen, so day counts are reloaded; it needs list and listview already set
		// up.
		queryWorkerDays();
	}

	@Override
	protected void onDestroy() {
		if (Instance == this) {
			Instance = null;
		}
		super.onDestroy();
	}

	private void buildTitleBar() {
		TextView tv = (TextView) this.findViewById(R.id.center_view);
		tv.setText("记工单");
		findViewById(R.id.right_view).setVisibility(View.INVISIBLE);
	}

	private void initData() {
		dlf = new DecimalFormat("0");
		Intent i = getIntent();
		// The caller must supply this extra, because initView and every later method call
		// list.size() without a null check.
		list = (List<RecordWorkWorkerData>) i.getSerializableExtra("dataWorkers");
		mprojectId = i.getStringExtra("projectId");
		mEndTime = i.getStringExtra("endTime");
		projectName = i.getStringExtra("projectName");
		codefrom = i.getIntExtra("from_where_activity", -1);
	}

	private String subString;

	private void initView() {

		btn_editday = (TextView) this.findViewById(R.id.btn_editday);
		// setFlags replaces the paint's whole flag set with the underline flag, rather than adding
		// to it.
		TextPaint tp_edtday = btn_editday.getPaint();
		tp_edtday.setFlags(Paint.UNDERLINE_TEXT_FLAG);

		btn_editprice = (TextView) this.findViewById(R.id.btn_editprice);
		TextPaint tp_edtprice = btn_editprice.getPaint();
		tp_edtprice.setFlags(Paint.UNDERLINE_TEXT_FLAG);

		btn_editsum = (TextView) this.findViewById(R.id.btn_editsum);
		TextPaint tp_edtsum = btn_editsum.getPaint();
		tp_edtsum.setFlags(Paint.UNDERLINE_TEXT_FLAG);

		tvProName = (TextView) this
				.findViewById(R.id.tv_recordwork_proname);
		tvEndTime = (TextView) this
				.findViewById(R.id.tv_recordwork_endtimedate);
		tvDate = (TextView) this.findViewById(R.id.tv_date);
		tvTotalMoney = (TextView) this
				.findViewById(R.id.tv_recordwork_paytotalmoney);

		Date curDate = new Date();//获取当前时间
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        String curTime = formatter.format(curDate);

		tvDate.setText("生成日期" + curTime);
		// Sums only non-empty pay strings; any other text that is not a number would throw
		// NumberFormatException here.
		double total = 0;
		int size = list.size();
		for (int i = 0; i < size; i++) {
			if (!list.get(i).getPay().equals("")) {
				total += Double.parseDouble(list.get(i).getPay());
			}
		}
		tvTotalMoney.setText(dlf.format(total)+"元");
		tvProName.setText(projectName);
		tvEndTime.setText("截止"+mEndTime);

		listview = (PullToRefreshListView) findViewById(R.id.lv_mine_supplier);
		// The adapter also receives the total view and project data alongside the list.
		adapter = new RecordWorkBillBySumAdapter(this, list, mprojectId, tvTotalMoney, projectName);
		listview.setAdapter(adapter);
		// Refresh is only by pulling down from the top; it triggers the same query as onResume.
		listview.setMode(Mode.PULL_FROM_START);
		listview.setOnRefreshListener(new OnRefreshListener<ListView>() {

			@Override
			public void onRefresh(PullToRefreshBase<ListView> refreshView) {
				queryWorkerDays();
			}
		});
		// Item taps are given a listener that does nothing.
		listview.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
									int position, long id) {

			}
		});


	}

	private View viewDialogSum;
	public void showEditSumDialog() {

		viewDialogSum = LayoutInflater.from(this).inflate(
				R.layout.layout_dialog_edit_sum, null);

		final EditText etEditSum = (EditText) viewDialogSum.findViewById(R.id.et_sum);

		EditDialog.getDialog(
				this, viewDialogSum, "确定",
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// toString() never returns null, so only the trimmed-empty test decides; a
						// blank entry closes the dialog and changes nothing.
						if (etEditSum.getText().toString() != null
								&& !"".equals(etEditSum.getText().toString()
								.trim())) {
							String value = etEditSum.getText().toString()
									.trim();
							try {
								// Parsed only to validate; the trimmed text itself is stored as
								// each worker's sum.
								Double.parseDouble(value);
							} catch (NumberFormatException e) {
								showToastMsgShort("请输入正确的数字");
								return;
							}
							// 先设置界面上的值
							int size = list.size();
							for (int i = 0; i < size; i++) {
								list.get(i).setSum(value);

								// Pay is sum times price, e.g. sum "2.5" and price "300" give
								// "750.0", and salary gets the same value; a worker with an empty
								// price gets "0" for both.
								if (!"".equals(list.get(i).getPrice())) {
									list.get(i).setPay(
											""
													+ Double.parseDouble(value)
													* Double.parseDouble(list
													.get(i).getPrice()));
									list.get(i).setSalary(
											""
													+ Double.parseDouble(value)
													* Double.parseDouble(list
													.get(i).getPrice()));
								} else {
									list.get(i).setPay("0");
									list.get(i).setSalary("0");
								}

							}

							// The total is rebuilt from every worker's pay, not adjusted, so it
							// matches the list after the bulk change.
							double total = 0;
							int size2 = list.size();
							for (int i = 0; i < size2; i++) {
								if (!"".equals(list.get(i).getPay())) {
									total += Double.parseDouble(
											list.get(i).getPay());
								}
							}
							tvTotalMoney.setText(dlf.format(total)+"元");


							//重新绘制Listview
							adapter.notifyDataSetChanged();
						}
					}
				}).show();
	}

	private View viewDialogPrice;
	/**
	 * Mirrors showEditSumDialog with the roles swapped: the entered value becomes every worker's
	 * price, and pay and salary become price times that worker's sum.
	 */
	public void showEditPriceDialog() {
		viewDialogPrice = LayoutInflater.from(this).inflate(
				R.layout.layout_dialog_edit_price, null);

		final EditText etEditPrice = (EditText) viewDialogPrice
				.findViewById(R.id.et_price);

		EditDialog.getDialog(
				this, viewDialogPrice, "确定",
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						if (etEditPrice.getText().toString() != null
								&& !"".equals(etEditPrice.getText().toString()
								.trim())) {
							String value = etEditPrice.getText().toString()
									.trim();
							try {
								Double.parseDouble(value);
							} catch (NumberFormatException e) {
								showToastMsgShort("请输入正确的金额");
								return;
							}
							// 先设置界面上的值
							int size = list.size();
							for (int i = 0; i < size; i++) {

								list.get(i).setPrice(value);

								// An empty sum gives pay and salary "0"; otherwise, for example,
								// price "200" with sum "3" gives "600.0".
								if (!"".equals(list.get(i).getSum())) {
									list.get(i).setPay(
											""
													+ Double.parseDouble(value)
													* Double.parseDouble(list.get(i).getSum()));
									list.get(i).setSalary(
											""
													+ Double.parseDouble(value)
													* Double.parseDouble(list.get(i).getSum()));
								} else {
									list.get(i).setPay("0");
									list.get(i).setSalary("0");
								}
							}

							double total = 0;
							int size2 = list.size();
							for (int i = 0; i < size2; i++) {
								if (!"".equals(list.get(i).getPay())) {
									total += Double.parseDouble(
											list.get(i).getPay());
								}
							}
							tvTotalMoney.setText(dlf.format(total)+"元");


							//重新绘制Listview
							adapter.notifyDataSetChanged();
						}
					}
				}).show();
	}

	/**
	 * Dispatches by the tapped view's id; ids not listed fall through and do nothing.
	 */
	public void myclick(View v) {
		switch (v.getId()) {
			case R.id.btn_editday://记工

				startAttendStoryActivity();

				break;
			case R.id.btn_editprice://统一设置单价
				showEditPriceDialog();
				break;
			case R.id.btn_editsum://统一设置工天
				showEditSumDialog();
				break;
			case R.id.btn_submit://下一步
				startNextBillDetailActivity();
				break;
		}
	}

	private void startAttendStoryActivity() {
		// Builds one {workerId, startTime} map per worker plus a parallel list of ids, both in
		// list order, and sends them to the attendance screen as Gson JSON strings.
		List<Map<String, Object>> mapDetail = new ArrayList<Map<String, Object>>();
		List<String> workerIds = new ArrayList<String>();
		int size = this.list.size();
		for (int i = 0; i < size; i++) {
			Map<String, Object> detail = new HashMap<String, Object>();
			detail.put("workerId", list.get(i).getWorkerId());
			detail.put("startTime", list.get(i).getStartDate());
			workerIds.add(list.get(i).getWorkerId());
			mapDetail.add(detail);
		}
		// 携带数据
		Gson gson1 = new Gson();
		String jsonStr = gson1.toJson(mapDetail);
		String workerIdStr = gson1.toJson(workerIds);

		// 跳转
		Intent intent = new Intent(this,
				RecordAttendStoryActivity.class);
		intent.putExtra("dataWorkers", jsonStr);// 流水信息
		intent.putExtra("workerIds", workerIdStr);// 工人id
		intent.putExtra("projectId", mprojectId);
		intent.putExtra("endTime", mEndTime);
		intent.putExtra("projectName", projectName);
		startActivity(intent);
	}

	/**
	 * 获取最新的记工信息
	 */
	public void queryWorkerDays() {
		// Builds the request in the background and applies the response on the UI thread; the list
		// is read off the UI thread while being built.
		AsyncTask<Void, Void, String> task = new AsyncTask<Void, Void, String>() {
			private MyLoadingDialog mDialog;

			@Override
			protected void onPreExecute() {
				super.onPreExecute();
			}

			@Override
			protected String doInBackground(Void... params) {
				List<Map<String, Object>> mapDetail = new ArrayList<Map<String, Object>>();
				int size = list.size();
				for (int i = 0; i < size; i++) {
					Map<String, Object> detail = new HashMap<String, Object>();
					detail.put("startTime", list.get(i).getStartDate());
					detail.put("workerId", list.get(i).getWorkerId());
					mapDetail.add(detail);
				}
				// The body carries the project id, end time and one {startTime, workerId} entry
				// per worker.
				Map<String, Object> mapBody = new HashMap<String, Object>();
				mapBody.put("projectId", mprojectId);
				mapBody.put("endTime", mEndTime);
				mapBody.put("detailList", mapDetail);

				return WebOkHttpApi.doPostJson(
						"attendance/queryWorkOrderByWorkers/v2", mapBody);
			}

			@Override
			protected void onPostExecute(String result) {
				super.onPostExecute(result);
				// A null response is reported as a network problem and leaves all day counts
				// unchanged.
				if (result == null) {
					showToastMsgShort("网络异常，请检查网络");
				} else {
					try {
						JSONObject json = new JSONObject(result);
						int respCode = getRespCode(json);

						// "entry" is read before the code is checked, so a reply without it throws
						// JSONException, which is caught below and only printed.
						JSONObject entry = json.getJSONObject("entry");
						if (respCode == 1) {

							JSONArray result2 = entry.getJSONArray("result");

							//先设置界面上的值
							int size = result2.length();
							// Each returned worker is matched by id against the whole list; every
							// matching item gets "realCount" as its days, with "0" passed as the
							// fallback, and returned ids not in the list are ignored.
							for (int i = 0; i < size; i++) {
								JSONObject jsonObject = result2.getJSONObject(i);
								String workerId = jsonObject.getString("workerId");

								int size2 = list.size();

								for (int j = 0; j < size2; j++) {
									if (workerId.equals(
											list.get(j).getWorkerId())) {

										list.get(j).setDays(
												JsonUtils.getJsonValue(
														jsonObject, "realCount",
														"0"));

									}
								}
							}

							//重新绘制Listview
							adapter.notifyDataSetChanged();

						} else {
							showToastMsgShort(entry.getString("respMsg"));
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}

				}
				// Reached on success, error code, null result and JSON failure alike, so the
				// pull-to-refresh indicator always stops.
				listview.onRefreshComplete();
			}
		};
		task.execute();

	}

	/**
	 * 下一步
	 */
	private void startNextBillDetailActivity() {
		Intent intentNext = new Intent(RecordWorkBillBySumActivity.this,
				RecordWorkBillDetailActivity.class);
		// Sends the list with any prices, sums and pays edited here, plus loadType "02" and the
		// original caller code.
		intentNext.putExtra("dataWorkers", (Serializable) list);// 工人信息
		intentNext.putExtra("projectId", mprojectId);
		intentNext.putExtra("endTime", mEndTime);
		intentNext.putExtra("projectName", projectName);
		intentNext.putExtra("loadType", "02");
		intentNext.putExtra("from_where_activity", codefrom);
		startActivity(intentNext);
	}
}
