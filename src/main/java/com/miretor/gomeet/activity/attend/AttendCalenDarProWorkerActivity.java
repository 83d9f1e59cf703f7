/*
 * Shows one worker's attendance for one project month as a list with one row per day. Intent
 * extras give the ids and month. loadData posts them to an attendance endpoint in the background
 * and turns "entry.result" into MyData rows in the shared list. MyAdapter renders the list with
 * one of three row layouts, chosen by the response-wide attType. Tapping a row opens
 * AttendStoDetailActivity for that day's full date. onCreate's call order matters: views must be
 * found before listeners and data use them, and the ids must be read before the first request.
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
import com.miretor.gomeet.utils.AppUtils;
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

/**
 * 按工人分日统计考勤
 */
public class AttendCalenDarProWorkerActivity extends BaseActivity {
	
	//数据列表相关
	private List<MyData> list = new ArrayList<MyData>();
	private PullToRefreshListView listview;
	/**
	 * The adapter holds the same list object as the activity, so clearing and refilling list, then
	 * calling notifyDataSetChanged, is enough to redraw the rows.
	 */
	private MyAdapter adapter;

	//控件相关
	private LinearLayout lin_hint_nomessage;//提示信息

	//列表项相关
	private TextView tv_projectname;
	private TextView tv_workername;

	/**
	 * These four values are set only in initData from intent extras and stay null if an extra is
	 * absent; they form the request body and are forwarded on item click.
	 */
	private String projectId;
	private String workerId;
	private String month;
	private String subcontractorId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.act_attend_calendar_pro_worker);

		buildTitleBar();

		initView();

		setListener();

		// initData must run before loadData, because doInBackground reads projectId, workerId,
		// month and subcontractorId.
		initData();

		loadData();

	}

	private void buildTitleBar(){
		TextView centerView = (TextView) findViewById(R.id.center_view);
		centerView.setText("按工人分日统计");
		findViewById(R.id.right_view).setVisibility(View.INVISIBLE);
	}
	
	private void initView() {
		listview = (PullToRefreshListView) findViewById(R.id.lv_listview);

		lin_hint_nomessage = (LinearLayout)findViewById(R.id.lin_hint_nomessage);
		tv_projectname = (TextView)findViewById(R.id.tv_projectname);
		tv_workername = (TextView)findViewById(R.id.tv_workername);

	}

	private void initData(){
		Intent intent = getIntent();
		projectId =  intent.getStringExtra("projectId");
		workerId =  intent.getStringExtra("workerId");
		month =  intent.getStringExtra("month");
		subcontractorId =  intent.getStringExtra("subcontractorId");
		// Binding the adapter to the still-empty list shows no rows until the first response
		// arrives.
		adapter = new MyAdapter(list, this);
		listview.setAdapter(adapter);

		// These two labels are read back in the click handler, which passes the names on to the
		// detail screen.
		tv_projectname.setText(intent.getStringExtra("ProjectName"));
		tv_workername.setText(intent.getStringExtra("workerName"));

	}

	private void setListener() {
		listview.setMode(PullToRefreshBase.Mode.PULL_FROM_START);// 只允许下拉刷新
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
				MyData data = list.get(position-1);// 注意：此处由于ListView添加了一个头部导致每个item的位置整体下移了一位

				Intent intent = new Intent(mContext, AttendStoDetailActivity.class);
				intent.putExtra("projectId", projectId);//项目id
				intent.putExtra("subId", subcontractorId);//分包id
				// signDateStr is the first ten characters of the server date, kept whole for the
				// detail screen, while signDate holds only the day.
				intent.putExtra("signDate", data.signDateStr);//考勤日期
				intent.putExtra("workerId", workerId);//工人id
				intent.putExtra("projectName", tv_projectname.getText().toString().trim());
				intent.putExtra("workerName", tv_workername.getText().toString().trim());
				intent.putExtra("flagAcitity", 1);

				startActivity(intent);
			}
		});

	}

	/**
	 * 获取数据
	 */
	private void loadData() {
		// Each call builds a new anonymous AsyncTask, so every pull-to-refresh sends a fresh
		// request with its own loading dialog.
		new AsyncTask<Void, Void, String>() {

			private MyLoadingDialog mDialog;

			@Override
			protected void onPreExecute() {
				super.onPreExecute();
				mDialog = new MyLoadingDialog(mContext);
				mDialog.setTitle("请稍等");
				mDialog.setMessage("正在获取数据");
				mDialog.show();
			}

			@Override
			protected String doInBackground(Void... params) {
				Map<String, Object> bodys = new HashMap<String, Object>();
				bodys.put("projectId", projectId);//项目id
				bodys.put("workerId", workerId);//工人Id
				bodys.put("month", month);//月份
				bodys.put("subcontractorId", subcontractorId);//分包id

				return WebOkHttpApi.doPostJson("attendance/all/queryWorkerMonthAttendanceByProject/v4", bodys);
			}

			@Override
			protected void onPostExecute(String json) {
				super.onPostExecute(json);
				// The dialog is dismissed first, so it closes on every outcome, whether a null
				// reply, an error code or a parse failure.
				mDialog.dismiss();
				// A null reply from doPostJson is treated as a network failure; the list is left
				// unchanged.
				if (json == null) {
					showToastMsgShort("网络异常，请检查网络");
				} else {
					try {
						JSONObject jsonAll = new JSONObject(json);
						int respCode = getRespCode(jsonAll);
						// "entry" is read before the code is checked, so a reply without it throws
						// JSONException, which is only logged.
						JSONObject jsonResp = jsonAll.getJSONObject("entry");

						if (respCode == 1) {
							// The list is cleared only on a successful code, so a failed refresh
							// keeps the rows already shown.
							list.clear();

							JSONArray jsonArray = jsonResp.getJSONArray("result");
							// attType is read once at entry level and copied into every row, so
							// all rows of one response share one layout.
							String attType = JsonUtils.getJsonValue(jsonResp, "attType", null);

							int size = jsonArray.length();

							for(int i=0;i<size;i++){

								JSONObject jsonObject = jsonArray.getJSONObject(i);
								MyData data = new MyData();

								String dateStr = JsonUtils.getJsonValue(jsonObject, "signDate", "9999-99-99");
								String realDate = "";

								// Index 8 is the tens digit of the day. For day "07", index 8 is
								// "0" and only index 9 is kept, giving "7"; for day "15" both
								// digits are kept. A missing signDate falls back to "9999-99-99",
								// whose index 8 is "9", giving "99".
								if(dateStr.substring(8,9).equals("0")){//说明为01~09号
									realDate = JsonUtils.getJsonValue(jsonObject, "signDate", "9999-99-99").substring(9, 10);
								}else{//10号以上
									realDate = JsonUtils.getJsonValue(jsonObject, "signDate", "9999-99-99").substring(8, 10);
								}

								data.signDate = realDate;
								data.signDateStr = JsonUtils.getJsonValue(jsonObject, "signDate", "9999-99-99").substring(0, 10);
								// Each count defaults to "0" when absent and then goes through
								// getIntergerStr before display.
								data.eleCount = getIntergerStr(JsonUtils.getJsonValue(jsonObject, "eleCount", "0"));
								data.inProjectCount = getIntergerStr(JsonUtils.getJsonValue(jsonObject, "inProjectCount", "0"));
								data.eleWork = getIntergerStr(JsonUtils.getJsonValue(jsonObject, "eleWork", "0"));
								data.handWorkerCount = getIntergerStr(JsonUtils.getJsonValue(jsonObject, "handWorkerCount", "0"));
								data.handCount = getIntergerStr(JsonUtils.getJsonValue(jsonObject, "handCount", "0"));
								data.attType = attType;

								list.add(data);
							}

							// The no-message hint appears only when the response yields zero rows.
							lin_hint_nomessage.setVisibility(list.size() > 0 ? View.GONE : View.VISIBLE);

							adapter.notifyDataSetChanged();
						} else {

							showToastMsgShort(jsonResp.getString("respMsg"));

						}
					}
					catch (JSONException e) {
						e.printStackTrace();
					}
				}
				// This runs on every path, including a null reply and a parse failure, so the pull
				// indicator always stops.
				listview.onRefreshComplete();
			}
		}.execute();
	}

	private String getIntergerStr(String str) {
		return NumberUtils.formatNoPoint(str);
	}

	//数据类===================================================================================
	class MyData{
		public String signDate;//日期中的日
		public String signDateStr;//完整日期（年-月-日）

		public String eleCount;//电子考勤次数
		public String inProjectCount;//项目内工时
		public String eleWork;//电子工作量
		public String handWorkerCount;//手工名单人数
		public String handCount;//手工工作量

		public String attType;//考勤类型：1、2、4 分别对应不同的列表布局
	}

	//适配器类===================================================================================
	class MyAdapter extends BaseAdapter {

		private List<MyData> list;
		private Context context;

		public MyAdapter(List<MyData> list, Context context) {
			this.list 	 = list;
			this.context = context;
		}

		@Override
		public int getCount() {
			// A null list counts as zero rows instead of failing.
			return list == null ? 0 : list.size();
		}

		@Override
		public int getViewTypeCount() {//计算ListView包含多少种布局
			// This must match the number of distinct values getItemViewType returns (0, 1 and 2),
			// since ListView keeps one recycle pool per value.
			return 3;
		}

		@Override
		public int getItemViewType(int position) {//根据ListView当前位置获取所要显示的布局的ID
			// The mapping is "1" to 0, "2" to 1 and "4" to 2. Any other attType falls through to
			// BaseAdapter's default of 0 and is drawn with the type-1 layout.
			String type = list.get(position).attType;

			if(type.equals("1")){
				return 0;
			}else if(type.equals("2")){
				return 1;
			}else if(type.equals("4")){
				return 2;
			}

			return super.getItemViewType(position);
		}

		@Override
		public MyData getItem(int position) {
			return list.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		public View getView(int position, View convertView, ViewGroup parent) {

			// The type is computed once and drives both inflating and filling. ListView only hands
			// back a recycled convertView of the same type, so the holder fields found at
			// inflation match what the fill step uses.
			int type = getItemViewType(position);
			ViewHolder viewHolder = null;

			MyData entity = getItem(position);

			if (convertView == null) {
				viewHolder = new ViewHolder();

				switch (type) {
					case 0://类型1     类型id为0

						// The type-0 layout exposes date, in-project time and electronic count;
						// type 1 swaps time for the manual count; type 2 shows all four.
						convertView = View.inflate(context, R.layout.list_item_attend_report_by_days1, null);

						viewHolder.tv_date = (TextView) convertView.findViewById(R.id.tv_date);
						viewHolder.tv_inProjectTime = (TextView) convertView.findViewById(R.id.tv_inProjectTime);
						viewHolder.tv_electronAttCount = (TextView) convertView.findViewById(R.id.tv_electronAttCount);

						break;

					case 1://类型2    类型id为1

						convertView = View.inflate(context, R.layout.list_item_attend_report_by_days2, null);

						viewHolder.tv_date = (TextView) convertView.findViewById(R.id.tv_date);
						viewHolder.tv_handAttCount = (TextView) convertView.findViewById(R.id.tv_handAttCount);
						viewHolder.tv_electronAttCount = (TextView) convertView.findViewById(R.id.tv_electronAttCount);

						break;

					case 2://类型4    类型id为2

						convertView = View.inflate(context, R.layout.list_item_attend_report_by_days4, null);

						viewHolder.tv_date = (TextView) convertView.findViewById(R.id.tv_date);
						viewHolder.tv_inProjectTime = (TextView) convertView.findViewById(R.id.tv_inProjectTime);
						viewHolder.tv_electronAttCount = (TextView) convertView.findViewById(R.id.tv_electronAttCount);
						viewHolder.tv_handAttCount = (TextView) convertView.findViewById(R.id.tv_handAttCount);

						break;

				}

				// The holder is stored in the view's tag so later recycled calls skip the
				// findViewById lookups.
				convertView.setTag(viewHolder);

			} else {
				viewHolder = (ViewHolder) convertView.getTag();
			}

			//设置填充
			switch (type) {
				case 0://类型1     类型id为0

					// Each value gets its unit appended: 日 for the day, 小时 for hours, 人 for the
					// electronic count.
					viewHolder.tv_date.setText(entity.signDate+"日");
					viewHolder.tv_inProjectTime.setText(entity.inProjectCount+"小时");
					viewHolder.tv_electronAttCount.setText(entity.eleCount+"人");

					break;

				case 1://类型2    类型id为1

					viewHolder.tv_date.setText(entity.signDate+"日");
					viewHolder.tv_electronAttCount.setText(entity.eleCount+"人");

					// The unit of the manual count depends on AppUtils.isLvCheng: 工日 when true, 天
					// otherwise. Type 2 repeats this check below.
					if(AppUtils.isLvCheng(getBaseContext())){//是绿城模式
						viewHolder.tv_handAttCount.setText(entity.handCount + "工日");

					}else{//不是绿城模式
						viewHolder.tv_handAttCount.setText(entity.handCount + "天");
					}

					break;

				case 2://类型4    类型id为2

					viewHolder.tv_date.setText(entity.signDate+"日");
					viewHolder.tv_inProjectTime.setText(entity.inProjectCount+"小时");
					viewHolder.tv_electronAttCount.setText(entity.eleCount+"人");
					if(AppUtils.isLvCheng(getBaseContext())){//是绿城模式
						viewHolder.tv_handAttCount.setText(entity.handCount + "工日");

					}else{//不是绿城模式
						viewHolder.tv_handAttCount.setText(entity.handCount + "天");
					}
					break;

			}

			return convertView;
		}

		/**
		 * Caches the row's TextViews. getView fills only the fields its layout type finds, and the
		 * others stay null, so each fill branch touches only its own fields.
		 */
		class ViewHolder {

			public TextView tv_date;
			public TextView tv_inProjectTime;
			public TextView tv_electronAttCount;
			public TextView tv_handAttCount;

			public TextView tv_rosterCount;
			public TextView tv_rollcallCount;
			public TextView tv_handWorkloadCount;
		}

	}


}
