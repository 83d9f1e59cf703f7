/*
 * Shows one worker's already-paid salary records for one project in a pull-to-refresh list, with
 * three summary totals above it. onCreate builds the title bar and binds the views and adapter. It
 * then reads workerId, subId, projectId and projectName from the launching Intent and calls
 * loadData. loadData posts those three IDs on a background thread. The JSON reply is parsed on the
 * UI thread into MyData rows and running totals, and the shared list is handed to MyAdapter.
 * Pulling from the top clears the list and repeats the same request.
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

/**
 * 已发工资明细
 */
public class WorkerSalaryDetailActivityV_1 extends BaseActivity{
	private PullToRefreshListView mLvSalary;
	/**
	 * Shared row store: loadData clears and refills it, and MyAdapter reads this field directly
	 * for counts and items.
	 */
	private List<MyData> list;
	private MyAdapter myAdapter;
	private String subId;// 薪酬账户ID
	private String mWorkId;// 农民工ID
	private String mName;// 农名工姓名
	private String projectId;//项目ID
	private String projectName;//项目名称
	private String roleId;//用户角色

	private TextView tv_projectname;//项目名称
	private TextView tv_realpay;//实付金额
	private TextView tv_wages;//结算工资
	private TextView tv_adjustsalary;//预支生活费

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_worker_salary_detail_v1);
		buildTitlbar();
		// initView must run first because initData writes to tv_projectname, and loadData needs
		// list and myAdapter to exist.
		initView();
		initData();
	}

	/**
	 * A missing extra leaves its field null, and that null is still put into the request map.
	 */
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
		tv_realpay = (TextView) findViewById(R.id.tv_realpay);
		tv_wages = (TextView) findViewById(R.id.tv_wage);
		tv_adjustsalary = (TextView) findViewById(R.id.tv_adjustsalary);

		myAdapter = new MyAdapter();
		mLvSalary.setAdapter(myAdapter);
		mLvSalary.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		mLvSalary.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
			@Override
			public void onRefresh(
					PullToRefreshBase<ListView> refreshView) {
				// Clearing and notifying first empties the visible list while the request runs.
				// Both branches then reload, and onPostExecute clears the list again before
				// refilling it.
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
		// Each call starts a new task with its own loading dialog, and every task clears and
		// refills the same list.
		new AsyncTask<Void, Void, String>() {

			private MyLoadingDialog mDialog;

			protected void onPreExecute() {
				super.onPreExecute();
				mDialog = new MyLoadingDialog(WorkerSalaryDetailActivityV_1.this);
				mDialog.setTitle("请稍等");
				mDialog.setMessage("正在刷新数据");
				mDialog.show();
			};

			@Override
			protected String doInBackground(Void... params) {
				 String url = "payoff/queryWorkerAlreadyPayListV1";
				try {
					Map<String, String> params2 = new HashMap<String, String>();
					params2.put("workerId", mWorkId);
					params2.put("subId", subId);//这里传的是subId工资账户id
					params2.put("projectId", projectId);
					
					// Returns the raw response body. A ClientProtocolException or IOException is
					// printed and null is returned, which onPostExecute turns into a network-error
					// toast.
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
				// onPostExecute runs on the UI thread, so list and views may be touched here.
				// Emptying first means a failed or rejected reply leaves an empty list.
				list.clear();
				myAdapter.notifyDataSetChanged();
				if (result == null) {
					showToastMsgShort("网络异常，请检查网络");

				} else {

					try {
						JSONObject jo = new JSONObject(result);
						int code = getRespCode(jo);
						// entry is read before the code check, so a reply lacking it throws
						// JSONException, which is caught below; the list stays empty and the
						// totals keep their old text.
						JSONObject entry = jo.getJSONObject("entry");
						// Only a response code of 1 builds rows and rewrites the three totals; any
						// other code leaves the list empty.
						if (code == 1) {
							JSONArray ja = entry.getJSONArray("result");
							
							double totalRealPay = 0;//实付总金额
							double totalWages = 0;//结算总工资
							double totalAdjustSalary = 0;//预支生活费

							for (int i = 0; i < ja.length(); i++) {
								JSONObject jo_ = ja.getJSONObject(i);
								MyData data = new MyData();
								
								// When payDateReal is null the setter is skipped, so the row keeps
								// the default 0 and getView formats that instant.
								if(!jo_.isNull("payDateReal")){
									data.setPayDateReal(jo_
											.getLong("payDateReal"));
								}
									data.setPayDateRealStr(JsonUtils.getJsonValue(jo_,
											"payDateRealStr", null));
								//实付金额
								data.setRealPay(NumberUtils.formatNoPoint(JsonUtils.getJsonValue(jo_,
										"realPay", "0")));
								// realPay is added for every row whatever its payType, using "0"
								// when the key is missing.
								totalRealPay += Double.parseDouble(JsonUtils.getJsonValue(jo_,
										"realPay", "0"));
								
								//payType  (02,"生活费"),(03,"议价单"),
								String payType = JsonUtils.getJsonValue(jo_,
										"payType", null);
								// Types 02 and 03 move their wages amount into the advance column.
								// For example, payType "02" with wages 300 shows settled wages 0
								// and advance 300, and adds 300 only to totalAdjustSalary. Any
								// other type adds wages and adjustSalary to their own totals;
								// wages 5000 with adjustSalary 1000 adds 5000 and 1000.
								if("02".equals(payType)||"03".equals(payType)){//02,03预支生活费和议价单金额放在预支生活费
									double totalWages_ = Double.parseDouble(JsonUtils.getJsonValue(jo_,
											"wages", "0"));
									data.setWages("0");
									data.setAdjustSalary(JsonUtils.getJsonValue(jo_,
											"wages", "0"));
									totalAdjustSalary += totalWages_;
								}else{
									double totalWages_ = Double.parseDouble(JsonUtils.getJsonValue(jo_,
											"wages", "0"));
									double totalAdjustSalary_ = Double.parseDouble(JsonUtils.getJsonValue(jo_,
											"adjustSalary", "0"));
									totalWages += totalWages_;
									totalAdjustSalary += totalAdjustSalary_;
									data.setWages(NumberUtils.formatNoPoint(JsonUtils.getJsonValue(jo_,
											"wages", "0")));
									data.setAdjustSalary(NumberUtils.formatNoPoint(JsonUtils.getJsonValue(jo_,
											"adjustSalary", "0")));
								}
								
								
								list.add(data);
							}
							// Totals are written only on code 1, so after a failed load the
							// previous totals stay on screen.
							tv_realpay.setText(NumberUtils.formatNoPoint(totalRealPay) + "元");
							tv_wages.setText("共结算工资" + NumberUtils.formatNoPoint(totalWages));
							tv_adjustsalary.setText("共预支生活费" + NumberUtils.formatNoPoint(totalAdjustSalary));
							
							myAdapter.updateListView(list);
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
				// Reached on every path, including a null result and a caught JSON error, so the
				// pull indicator always stops and the dialog always closes.
				mLvSalary.onRefreshComplete();
				mDialog.dismiss();
			};
		}.execute();
	}

	/**
	 * 构建titlebar布局方法 注意：其子类不能继承此方法
	 */
	private void buildTitlbar() {
		((TextView) findViewById(R.id.center_view)).setText("已发工资明细");
		findViewById(R.id.right_view).setVisibility(View.INVISIBLE);
	}

	/**
	 * Counts and items come from the activity's list field rather than mPList. loadData passes
	 * that same list object to updateListView, so both refer to the same rows.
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
				convertView = View.inflate(WorkerSalaryDetailActivityV_1.this,
						R.layout.list_worker_salary_detail_v1, null);
				holder = new ViewHolder();
				holder.tvDate = (TextView) convertView
						.findViewById(R.id.tv_date);
				holder.tvTime = (TextView) convertView
						.findViewById(R.id.tv_time);
				holder.tvRealPay = (TextView) convertView
						.findViewById(R.id.tv_realpay);
				holder.tvWages = (TextView) convertView
						.findViewById(R.id.tv_wage);
				holder.tvAdjustSalary = (TextView) convertView
						.findViewById(R.id.tv_adjustsalary);

				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			
			MyData item = (MyData) getItem(position);
			// Date and time are both derived from payDateReal as epoch milliseconds in the
			// device's default time zone. payDateRealStr is stored but not displayed.
			holder.tvDate.setText(new SimpleDateFormat("yyyy-MM-dd").format(new Date(item.getPayDateReal())));
			holder.tvTime.setText(new SimpleDateFormat("HH:mm:ss").format(new Date(item.getPayDateReal())));
			holder.tvRealPay.setText(item.getRealPay() + "元");
			holder.tvWages.setText("结算工资" + item.getWages());
			holder.tvAdjustSalary.setText("预支生活费" + item.getAdjustSalary());

			return convertView;
		}

	}

	static class ViewHolder {
		
    	public TextView tvDate;
    	public TextView tvTime;
    	public TextView tvRealPay;
    	public TextView tvWages;
    	public TextView tvAdjustSalary;
	}

	/**
	 * One paid record, with amounts held as display strings; the header totals are summed
	 * separately from the raw JSON values.
	 */
	class MyData {
		
		private String payDateRealStr;
		private String wages;
		private String adjustSalary;
		private String realPay;
		private long payDateReal;
		public String getPayDateRealStr() {
			return payDateRealStr;
		}
		public void setPayDateRealStr(String payDateRealStr) {
			this.payDateRealStr = payDateRealStr;
		}
		public String getWages() {
			return wages;
		}
		public void setWages(String wages) {
			this.wages = wages;
		}
		public String getAdjustSalary() {
			return adjustSalary;
		}
		public void setAdjustSalary(String adjustSalary) {
			this.adjustSalary = adjustSalary;
		}
		public String getRealPay() {
			return realPay;
		}
		public void setRealPay(String realPay) {
			this.realPay = realPay;
		}
		public long getPayDateReal() {
			return payDateReal;
		}
		public void setPayDateReal(long payDateReal) {
			this.payDateReal = payDateReal;
		}
		
		
	}
}
