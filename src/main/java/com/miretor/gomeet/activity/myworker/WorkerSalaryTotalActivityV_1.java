/*
 * Shows the payable amounts for one worker and project in a pull-to-refresh list, one row per end
 * time, with their sum as a total. onCreate builds the title bar and views first, then reads
 * workerId, subId, projectId and projectName from the Intent and calls loadData. loadData posts
 * the three IDs off the UI thread. Back on the UI thread it turns each result row into an end-time
 * string and a formatted needPay amount, sums needPay into the total, and hands the shared list to
 * MyAdapter. Pulling from the top clears the list and repeats the request.
 */
package com.miretor.gomeet.activity.myworker;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.miretor.gomeet.R;
import com.miretor.gomeet.base.BaseActivity;
import com.miretor.gomeet.utils.JsonUtils;
import com.miretor.gomeet.utils.NumberUtils;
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
 * 工资查询
 */
public class WorkerSalaryTotalActivityV_1 extends BaseActivity {
	private PullToRefreshListView mLvSalary;
	/**
	 * Shared row store: loadData clears and refills it, and MyAdapter reads this field directly.
	 */
	private List<MyData> list;
	private MyAdapter myAdapter;
	private String subId;// 薪酬账户ID
	private String mWorkId;// 农民工ID
	private String mName;// 农名工姓名
	private String projectId;// 项目ID
	private String projectName;// 项目名称
	private String roleId;// 用户角色

	private TextView tv_projectname;// 项目名称
	private TextView tv_totalmoney;// 应发合计

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_worker_salary_total_v1);
		buildTitlbar();
		initView();
		// Runs after initView because it writes tv_projectname and loadData relies on list and
		// myAdapter.
		initData();
	}

	private void initData() {
		Intent intent = getIntent();
		subId = intent.getStringExtra("subId");
		mWorkId = intent.getStringExtra("workerId");
		projectId = intent.getStringExtra("projectId");
		projectName = intent.getStringExtra("projectName");

		tv_projectname.setText(projectName);

		loadData();
	}

	private void initView() {
		list = new ArrayList<MyData>();
		mLvSalary = (PullToRefreshListView) findViewById(R.id.lv_salary);

		tv_projectname = (TextView) findViewById(R.id.tv_projectname);
		tv_totalmoney = (TextView) findViewById(R.id.tv_totalmoney);
		myAdapter = new MyAdapter();
		mLvSalary.setAdapter(myAdapter);
		mLvSalary.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		mLvSalary.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
			@Override
			public void onRefresh(PullToRefreshBase<ListView> refreshView) {
				// Either branch reloads. Clearing first only empties the visible list during the
				// request, since onPostExecute clears again anyway.
				if (list != null && list.size() != 0) {
					list.clear();
					myAdapter.notifyDataSetChanged();
					loadData();

				} else {
					loadData();
				}
			}
		});
		mLvSalary.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

			}
		});
	}

	/**
	 * 联网请求工资列表
	 */
	private void loadData() {
		new AsyncTask<Void, Void, String>() {

			private MyLoadingDialog mDialog;

			protected void onPreExecute() {
				super.onPreExecute();
				mDialog = new MyLoadingDialog(
						WorkerSalaryTotalActivityV_1.this);
				mDialog.setTitle("请稍等");
				mDialog.setMessage("正在刷新数据");
				mDialog.show();
			};

			@Override
			protected String doInBackground(Void... params) {
				String url = "payoff/queryWorkerNeedPayList";
				try {
					Map<String, String> params2 = new HashMap<String, String>();
					params2.put("workerId", mWorkId);
					params2.put("subId", subId);// 这里传的是subId工资账户id
					params2.put("projectId", projectId);

					// Returns the response body. A ClientProtocolException or IOException is
					// printed and null is returned, shown as a network-error toast.
					String doPost = WebUtil.doPost(url, params2);
					return doPost;
				} catch (ClientProtocolException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}
				return null;

			}

			protected void onPostExecute(String result) {
				super.onPostExecute(result);
				// Emptied before parsing, so a null, rejected or malformed reply leaves no rows.
				list.clear();
				myAdapter.notifyDataSetChanged();
				if (result == null) {
					showToastMsgShort("网络异常，请检查网络");

				} else {

					try {
						JSONObject jo = new JSONObject(result);
						int code = getRespCode(jo);
						// Read before the code check, so a reply without entry throws
						// JSONException. That exception is caught below and the total keeps its
						// previous text.
						JSONObject entry = jo.getJSONObject("entry");
						// Only code 1 fills rows and rewrites the total.
						if (code == 1) {
							JSONArray ja = entry.getJSONArray("result");

							double totalMoney = 0;// 应发总金额

							for (int i = 0; i < ja.length(); i++) {
								JSONObject jo_ = ja.getJSONObject(i);
								MyData data = new MyData();

								// 结束时间
								data.setTime(JsonUtils.getJsonValue(jo_, "endTimeStr",
										null));
								// 应发金额
								double needPay = Double.parseDouble(JsonUtils.getJsonValue(jo_, "needPay",
										"0"));
								// A missing needPay counts as "0". For example, rows with needPay
								// 1200.5 and none give a total of 1200.5 before formatting. Each
								// row shows its own value formatted by formatNoPoint.
								totalMoney += needPay;
								data.setMoney(NumberUtils.formatNoPoint(needPay));

								list.add(data);
							}

							// 应发合计
							tv_totalmoney.setText(NumberUtils.formatNoPoint(totalMoney)
									+ "元");

							// Hands over the same list object the adapter already reads, then
							// notifies so the rows redraw.
							myAdapter.updateListView(list);
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
				// Reached on every path, so the pull indicator stops and the dialog closes even
				// after a network or JSON error.
				mLvSalary.onRefreshComplete();
				mDialog.dismiss();
			};
		}.execute();
	}

	/**
	 * 构建titlebar布局方法 注意：其子类不能继承此方法
	 */
	private void buildTitlbar() {
		((TextView) findViewById(R.id.center_view)).setText("工资查询");
		findViewById(R.id.right_view).setVisibility(View.INVISIBLE);
	}

	/**
	 * getCount and getItem read the activity's list rather than mPList, so rows appear as soon as
	 * list is filled and notified.
	 */
	class MyAdapter extends BaseAdapter {
		private List<MyData> mPList;

		@Override
		public int getCount() {
			if (list == null) {
				return 0;
			}
			return list.size();
		}

		public void updateListView(List<MyData> mPList) {
			this.mPList = mPList;
			notifyDataSetChanged();
		}

		@Override
		public Object getItem(int position) {
			return list.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			if (convertView == null) {
				convertView = View.inflate(WorkerSalaryTotalActivityV_1.this,
						R.layout.list_worker_salary_total_v1, null);
				holder = new ViewHolder();
				holder.tvEndTime = (TextView) convertView
						.findViewById(R.id.tv_endtime);
				holder.tvPay = (TextView) convertView
						.findViewById(R.id.tv_pay);

				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			// position indexes straight into the shared list, which holds the rows in the order
			// the reply listed them.
			MyData item = (MyData) getItem(position);
			holder.tvEndTime.setText(item.getTime());
			holder.tvPay.setText(item.getMoney() + "元");
			return convertView;
		}

	}

	static class ViewHolder {

		public TextView tvEndTime;
		public TextView tvPay;
	}

	/**
	 * One payable row: the end-time string as the server sent it, and the needPay amount already
	 * formatted for display.
	 */
	class MyData {

		private String time;
		private String money;

		public String getTime() {
			return time;
		}

		public void setTime(String time) {
			this.time = time;
		}

		public String getMoney() {
			return money;
		}

		public void setMoney(String money) {
			this.money = money;
		}

	}
}
