/*
 * Shows per-worker attendance totals for one project and subcontractor over a date range that the
 * launching Intent supplies. onCreate finds the views, attaches listeners, reads the extras and
 * then starts the first load. loadData posts the range and ids to the server in the background and
 * parses the reply into the shared list, which the adapter reads by reference before being
 * notified. Pulling down reruns the load, and tapping a row opens a calendar screen for that
 * worker. Each row uses one of three layouts, chosen by the attType value from the reply.
 */
package com.miretor.gomeet.activity.attend;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.miretor.gomeet.R;
import com.miretor.gomeet.base.BaseActivity;
import com.miretor.gomeet.utils.JsonUtils;
import com.miretor.gomeet.utils.NumberUtils;
import com.miretor.gomeet.utils.WebOkHttpApi;
import com.miretor.gomeet.view.MyLoadingDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AttendReprotByWorkersActivity extends BaseActivity {
	/**
	 * Owned by the activity and shared by reference with MyAdapter; loadData clears and refills it
	 * on the main thread. Replacing it with a new list object would leave the adapter showing the
	 * old one.
	 */
	private List<MyData> list = new ArrayList<MyData>();
	private PullToRefreshListView listview;
	private MyAdapter adapter;
	private String startTime;
	private String endTime;
	private String projectId;
	private String subcontractorId;
	private TextView tv_projectname;
	private TextView tv_workername;
	private TextView tv_datestartandend;
	/**
	 * Both stay -1 when the extras are absent; they are used only to build the month extra passed
	 * on a row tap.
	 */
	private int mYear;
	private int mMonth;
	private LinearLayout lin_hint_nomessage;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_attend_report_by_workers);

		// Order matters: initView must find the views before setListener and initData use them,
		// and initData must read the request fields and set the adapter before loadData runs.
		buildTitleBar();
		initView();
		setListener();
		initData();
		loadData();
	}

	private void buildTitleBar() {
		TextView center_view = (TextView) findViewById(R.id.center_view);
		center_view.setText("按工人统计");
		View right_view = findViewById(R.id.right_view);
		right_view.setVisibility(View.INVISIBLE);
	}

	private void initView() {
		listview = (PullToRefreshListView) findViewById(R.id.lv_listview);
		tv_projectname = (TextView) findViewById(R.id.tv_projectname);
		tv_workername = (TextView) findViewById(R.id.tv_workername);
		tv_datestartandend = (TextView) findViewById(R.id.tv_datestartandend);
		lin_hint_nomessage = (LinearLayout) findViewById(R.id.lin_hint_nomessage);
	}

	private void initData() {
		Intent intent = getIntent();
		startTime = intent.getStringExtra("startTime");
		endTime = intent.getStringExtra("endTime");
		projectId = intent.getStringExtra("projectId");
		subcontractorId = intent.getStringExtra("subcontractorId");

		tv_projectname.setText(intent.getStringExtra("ProjectName"));
		mYear = intent.getIntExtra("mYear", -1);
		mMonth = intent.getIntExtra("mMonth", -1);
		// A missing extra is shown as the text "null". The date label below needs startTime and
		// endTime in a yyyy-MM-dd style layout at least ten characters long, or substring throws.
		// Month is taken from characters 5–6 and day from 8–9, so "07" shows as "7"; only the end
		// day is shown, not the end month.
		tv_workername.setText(intent.getStringExtra("subcontractorName") + "("
				+ intent.getStringExtra("projectScope") + ")");
		// Month and day range without leading zeros
		tv_datestartandend.setText((startTime.substring(5, 6).equals("0") ? startTime
				.substring(6, 7) : startTime.substring(5, 7))
				+ "月"
				+ (startTime.substring(8, 9).equals("0") ? startTime.substring(
						9, 10) : startTime.substring(8, 10))
				+ "日-"
				+ (endTime.substring(8, 9).equals("0") ? endTime.substring(9,
						10) : endTime.substring(8, 10))
				+ "日");
		// The adapter wraps the same list object that loadData fills, so notifyDataSetChanged is
		// enough to show new rows.
		adapter = new MyAdapter(list, this);
		listview.setAdapter(adapter);

	}

	private void setListener() {
		// Only pull-down refresh is enabled; each refresh reloads the whole range rather than
		// appending a page.
		listview.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		listview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
			@Override
			public void onRefresh(PullToRefreshBase<ListView> refreshView) {
				loadData();
			}
		});

		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent intent = new Intent(AttendReprotByWorkersActivity.this,
						AttendCalenDarProWorkerActivity.class);
				// The handler treats position 1 as the first data row, so it subtracts one before
				// indexing the shared list.
				MyData myData = list.get(position - 1);
				intent.putExtra("workerName", myData.name);
				intent.putExtra("ProjectName", tv_projectname.getText()
						.toString().trim());
				intent.putExtra("projectId", projectId);
				intent.putExtra("workerId", myData.workerId);

				// Builds year plus a two-digit month; for example mMonth 3 gives "03" after the
				// year, and mMonth 11 gives "11".
				intent.putExtra("month", mYear
						+ (mMonth < 10 ? "0" : "") + mMonth);

				intent.putExtra("subcontractorId", subcontractorId);
				startActivity(intent);
			}
		});
	}

	/**
	 * Each call starts a new task that shows a blocking dialog and runs the request off the main
	 * thread. The reply is parsed in onPostExecute, so the list and views change only on the main
	 * thread.
	 */
	public void loadData() {
		new AsyncTask<Void, Void, String>() {
			private MyLoadingDialog mDialog;

			@Override
			protected void onPreExecute() {
				super.onPreExecute();
				mDialog = new MyLoadingDialog(AttendReprotByWorkersActivity.this);
				mDialog.setTitle("请稍等");
				mDialog.setMessage("刷新数据");
				mDialog.show();
			}

			@Override
			protected String doInBackground(Void... params) {
				Map<String, Object> param = new HashMap<String, Object>();
				param.put("startTime", startTime);
				param.put("endTime", endTime);
				param.put("projectId", projectId);
				param.put("subcontractorId", subcontractorId);
				// The raw response body is returned unparsed; onPostExecute treats a null result
				// as a network failure.
				String result = WebOkHttpApi.doPostJson(
						"attendance/all/queryAttendanceKanBanByWorker/v4",
						param);
				return result;
			}

			@Override
			protected void onPostExecute(String result) {
				super.onPostExecute(result);
				mDialog.dismiss();
				if (result == null) {
					showToastMsgShort("网络异常，请检查网络");
				} else {
					try {
						// The list is cleared before parsing. A JSONException partway through the
						// rows leaves a partial list, which the catch block still displays.
						list.clear();
						JSONObject json = new JSONObject(result);
						int respCode = getRespCode(json); // 获取返回码

						// "entry" and "respMsg" are read even on success. If either is absent,
						// the JSONException handler below still updates the hint and adapter.
						JSONObject object = json.getJSONObject("entry");
						String respMsg = object.getString("respMsg");
						if (respCode == 1) {
							String attType = JsonUtils.getJsonValue(object,
									"attType", null);
							JSONArray result1 = null;
							int length = 0;
							// A missing or JSON-null "result" counts as zero rows, so the
							// empty-state hint is shown instead of an exception being raised.
							if (!object.isNull("result")) {
								result1 = object.getJSONArray("result");
								length = result1.length();
							}

							for (int i = 0; i < length; i++) {
								JSONObject result_jsonObject = result1
										.getJSONObject(i);
								MyData myData = new MyData();
								myData.workerId = JsonUtils.getJsonValue(
										result_jsonObject, "workerId", null);
								myData.name = JsonUtils.getJsonValue(
										result_jsonObject, "name", null);
								// Each count defaults to "0" when its key is absent and is passed
								// through getIntergerStr before storage, so the adapter only
								// appends units.
								myData.eleCount = getIntergerStr(JsonUtils
										.getJsonValue(result_jsonObject,
												"eleCount", "0"));
								myData.inProjectCount = getIntergerStr(JsonUtils
										.getJsonValue(result_jsonObject,
												"inProjectCount", "0"));
								myData.eleWork = getIntergerStr(JsonUtils
										.getJsonValue(result_jsonObject,
												"eleWork", "0"));
								myData.handCount = getIntergerStr(JsonUtils
										.getJsonValue(result_jsonObject,
												"handCount", "0"));
								myData.handWorkerCount = getIntergerStr(JsonUtils
										.getJsonValue(result_jsonObject,
												"handWorkerCount", "0"));
								myData.leaveDaysWorkerNumber = getIntergerStr(JsonUtils
										.getJsonValue(result_jsonObject,
												"leaveDaysWorkerNumber", "0"));
								// attType is read once from "entry", so every row in one reply
								// gets the same layout type.
								myData.attType = attType;
								list.add(myData);
							}

						} else {
							// On a non-success code the list has already been cleared, so the
							// empty hint appears along with the server's message.
							showToastMsgShort(respMsg);
						}
						// The hint is shown exactly when no rows were parsed, covering empty
						// results and error codes alike.
						lin_hint_nomessage
								.setVisibility(list.size() > 0 ? View.GONE
										: View.VISIBLE);
						adapter.notifyDataSetChanged();
					} catch (JSONException e) {
						e.printStackTrace();
						lin_hint_nomessage
								.setVisibility(list.size() > 0 ? View.GONE
										: View.VISIBLE);
						adapter.notifyDataSetChanged();
					}
				}
				// Runs after every outcome, including the first load that no pull gesture started,
				// so the refresh indicator never stays spinning.
				listview.onRefreshComplete();
			}
		}.execute();
	}

	/**
	 * Binds rows from the activity's list; getItemViewType picks one of three layouts per row.
	 */
	class MyAdapter extends BaseAdapter {
		private List<MyData> list;
		private Context context;

		public MyAdapter(List<MyData> list, Context context) {
			this.list = list;
			this.context = context;
		}

		@Override
		public int getCount() {
			return list == null ? 0 : list.size();
		}

		@Override
		public MyData getItem(int position) {
			return list.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		/**
		 * getItemViewType must return values from 0 to 2 to stay within this count.
		 */
		@Override
		public int getViewTypeCount() {
			return 3;
		}

		/**
		 * Maps attType "1", "2" and "4" to types 0, 1 and 2. Any other value, including null,
		 * falls through to BaseAdapter, which returns 0 and so uses the first layout.
		 */
		@Override
		public int getItemViewType(int position) {
			String attType = list.get(position).attType;
			if ("1".equals(attType)) {
				return 0;
			} else if ("2".equals(attType)) {
				return 1;
			} else if ("4".equals(attType)) {
				return 2;
			}
			return super.getItemViewType(position);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// The ListView only reuses a convertView of the same view type, so a recycled holder
			// always has the fields that this type fills in.
			int viewType = getItemViewType(position);
			MyData myData = getItem(position);
			ViewHolder holder;
			if (convertView == null) {
				holder = new ViewHolder();
				switch (viewType) {
				// The type 0 layout has no handWorkerCount field and type 1 has no inProjectCount
				// field, so those holder fields stay null for those types.
				case 0:
					convertView = View.inflate(context,
							R.layout.list_item_attend_report_by_workers1, null);
					holder.tv_workername = (TextView) convertView
							.findViewById(R.id.tv_workername);
					holder.tv_eleCount = (TextView) convertView
							.findViewById(R.id.tv_eleCount);
					holder.tv_inProjectCount = (TextView) convertView
							.findViewById(R.id.tv_inProjectCount);
					holder.tv_exitWorker = (TextView) convertView
							.findViewById(R.id.tv_exitWorker);
					break;
				case 1:
					convertView = View.inflate(context,
							R.layout.list_item_attend_report_by_workers2, null);
					holder.tv_workername = (TextView) convertView
							.findViewById(R.id.tv_workername);
					holder.tv_eleCount = (TextView) convertView
							.findViewById(R.id.tv_eleCount);
					holder.tv_handWorkerCount = (TextView) convertView
							.findViewById(R.id.tv_handWorkerCount);
					holder.tv_exitWorker = (TextView) convertView
							.findViewById(R.id.tv_exitWorker);
					break;
				case 2:
					convertView = View.inflate(context,
							R.layout.list_item_attend_report_by_workers4, null);
					holder.tv_workername = (TextView) convertView
							.findViewById(R.id.tv_workername);
					holder.tv_eleCount = (TextView) convertView
							.findViewById(R.id.tv_eleCount);
					holder.tv_inProjectCount = (TextView) convertView
							.findViewById(R.id.tv_inProjectCount);
					holder.tv_handWorkerCount = (TextView) convertView
							.findViewById(R.id.tv_handWorkerCount);
					holder.tv_exitWorker = (TextView) convertView
							.findViewById(R.id.tv_exitWorker);
					break;
				}
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			switch (viewType) {
			case 0:
				holder.tv_workername.setText(myData.name);
				// eleCount and leave days are labelled in days, inProjectCount in hours, and
				// handWorkerCount in days.
				holder.tv_eleCount.setText(myData.eleCount + "天");
				holder.tv_inProjectCount.setText(myData.inProjectCount + "小时");
				holder.tv_exitWorker.setText(myData.leaveDaysWorkerNumber
						+ "天");
				break;
			case 1:
				holder.tv_workername.setText(myData.name);
				holder.tv_eleCount.setText(myData.eleCount + "天");
				holder.tv_handWorkerCount.setText(myData.handWorkerCount + "天");
				holder.tv_exitWorker.setText(myData.leaveDaysWorkerNumber
						+ "天");
				break;
			case 2:
				holder.tv_workername.setText(myData.name);
				holder.tv_eleCount.setText(myData.eleCount + "天");
				holder.tv_inProjectCount.setText(myData.inProjectCount + "小时");
				holder.tv_handWorkerCount.setText(myData.handWorkerCount + "天");
				holder.tv_exitWorker.setText(myData.leaveDaysWorkerNumber
						+ "天");
				break;
			}

			return convertView;
		}

		/**
		 * Caches the findViewById results on the row's tag so that recycled rows skip the lookups.
		 */
		class ViewHolder {
			public TextView tv_workername;
			public TextView tv_eleCount;
			public TextView tv_inProjectCount;
			public TextView tv_handWorkerCount;
			public TextView tv_exitWorker;
		}
	}

	/**
	 * One parsed row. Every count is kept as an already-formatted string, and attType repeats the
	 * reply-wide value so the adapter can choose a layout per position.
	 */
	class MyData {
		public String workerId;
		public String name;
		public String eleCount;
		public String eleWork;
		public String inProjectCount;
		public String handCount;
		public String leaveDaysWorkerNumber;
		public String handWorkerCount;
		public String attType;
	}

	/**
	 * Every count field goes through this one method, so the display format of the numbers is set
	 * here in one place.
	 */
	private String getIntergerStr(String str) {
		return NumberUtils.formatNoPoint(str);
	}
}
