/*
 * Shows a cost board for one subcontractor on one project, with summary totals, a round progress
 * bar and a per-worker list. onCreate finds the views, sets the title, hooks pull-to-refresh and
 * loads data, and a pull reruns loadData. loadData posts the subcontractor and project ids on a
 * background thread, then onPostExecute parses each row into a CostInfoV_1, sums the amounts and
 * fills the summary views. Costlist is the same list object that MyCostAdapter reads, so rows are
 * changed in place and the adapter is notified after each clear or fill.
 */
package com.miretor.gomeet.activity.cost;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ScrollView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.miretor.gomeet.R;
import com.miretor.gomeet.base.BaseActivity;
import com.miretor.gomeet.domain.CostDetailInfo;
import com.miretor.gomeet.domain.CostInfoV_1;
import com.miretor.gomeet.domain.User;
import com.miretor.gomeet.utils.JsonUtils;
import com.miretor.gomeet.utils.NumberUtils;
import com.miretor.gomeet.utils.WebUtil;
import com.miretor.gomeet.view.MyLoadingDialog;
import com.miretor.gomeet.view.NonScrollListView;
import com.miretor.gomeet.view.RoundProgressBar;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.client.ClientProtocolException;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CostDetailActivityV_1 extends BaseActivity {

	private TextView tvProjectName, tvTotalCostProNeedpay, tvTotalCostProAlreadypay, tvTotalCostProperpay, tvTotalCostProToBepay;
	private RoundProgressBar rp_roundProgressBar;
	private TextView tv_costprototalperpay_roundProgressBar;
	private String subcontractorId;
	private String mProjectName;
	/**
	 * 角色ID
	 */
	private String roleId;
	private String projectId;

	private PullToRefreshScrollView rlv_refreshscrollview;

	private NonScrollListView mList;

	private MyCostAdapter myCostAdapter;

	private List<CostInfoV_1> Costlist;

	private double mAmtpay;
	private double mAmtsum;
	private List<CostDetailInfo> mergeList;

	private List<CostDetailInfo> mergeListTemp;

	/**
	 * Created on the thread that builds the activity, so runnables posted to it run on that
	 * thread.
	 */
	Handler mHandler = new Handler();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// initView must run before setListener and initData, because both use the refresh view,
		// Costlist and the adapter that it sets up.
		setContentView(R.layout.act_cost_detail_v_1);
		initView();
		buildTitlbar();
		setListener();
		initData();
	}

	private void buildTitlbar() {
		TextView centerView = (TextView) findViewById(R.id.center_view);
		// "1" selects the fixed title, and any other value selects the string resource.
		String weihu = getIntent().getStringExtra("CurrStatus");
		if (weihu.equals("1")) {
			centerView.setText("自有工人");
		} else {
			centerView.setText(getString(R.string.add_company));
		}
		View view = findViewById(R.id.right_view);
		view.setVisibility(View.INVISIBLE);
	}

	private void initData() {
		loadData();
	}

	private void setListener() {
		rlv_refreshscrollview.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		rlv_refreshscrollview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {
			@Override
			public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
				loadData();
			}
		});
	}

	private void initView() {
		rlv_refreshscrollview = (PullToRefreshScrollView) findViewById(R.id.rlv_refreshscrollview);
		rp_roundProgressBar = (RoundProgressBar) findViewById(R.id.roundProgressBar);
		// 支付费用总计
		tvTotalCostProNeedpay = (TextView) findViewById(R.id.tv_costprototalneedpay);
		// 累计已支付
		tvTotalCostProAlreadypay = (TextView) findViewById(R.id.tv_costprototalalreadypay);
		// 按时完成（支付完成比率）
		tvTotalCostProperpay = (TextView) findViewById(R.id.tv_costprototalperpay);
		// 待支付费用总计
		tvTotalCostProToBepay = (TextView) findViewById(R.id.tv_costprototaltobepay);
		tv_costprototalperpay_roundProgressBar = (TextView) findViewById(R.id.tv_costprototalperpay_roundProgressBar);

		// All three intent extras are read once here and sent as request parameters on every load.
		projectId = getIntent().getStringExtra("projectId");
		mProjectName = getIntent().getStringExtra("projectName");
		roleId = User.getInstance().getRoleId();
		subcontractorId = getIntent().getStringExtra("SubcontractorId");

		Costlist = new ArrayList<CostInfoV_1>();

		tvProjectName = (TextView) findViewById(R.id.tv_projectname);
		tvProjectName.setText(mProjectName);
		mList = (NonScrollListView) findViewById(R.id.lv_cost_audit);

		// The adapter keeps this list object, so later clear and add calls on Costlist change what
		// it shows.
		myCostAdapter = new MyCostAdapter(this, Costlist);
		mList.setAdapter(myCostAdapter);
	}

	/**
	 * 加载成本数据
	 */
	private void loadData() {

		new AsyncTask<Void, Void, String>() {

			private MyLoadingDialog mDialog;

			@Override
			protected void onPreExecute() {
				super.onPreExecute();
				mDialog = new MyLoadingDialog(CostDetailActivityV_1.this);
				mDialog.setTitle("请稍等");
				mDialog.setMessage("正在刷新数据");
				mDialog.show();
			}

			@Override
			protected String doInBackground(Void... params) {
				try {
					Map<String, String> params1 = new HashMap<String, String>();
					params1.put("subId", subcontractorId);
					params1.put("projectId", projectId);
					String result = WebUtil.doPost("payoff/subcontr/queryCostKanBanSubcontracterV1", params1);
					return result;
				} catch (ClientProtocolException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}
				return null;
			}

			protected void onPostExecute(String result) {
				super.onPostExecute(result);

				// Refresh state and dialog end before parsing, so they close on every path,
				// including failures.
				rlv_refreshscrollview.onRefreshComplete();
				mDialog.dismiss();

				// The rows are cleared on every response, and the adapter is notified at once.
				Costlist.clear();
				myCostAdapter.notifyDataSetChanged();

				if (result == null) {
					showToastMsgShort("网络异常，请检查网络");
				} else {
					try {
						JSONObject mJsonObject = new JSONObject(result);
						// The response code is read from the top-level object, while the rows and
						// the error message come from "entry".
						int respCode = getRespCode(mJsonObject);
						// entry is read before respCode is checked. A response without "entry"
						// throws here and ends in the catch below, even for error codes.
						JSONObject entryObject = mJsonObject.getJSONObject("entry");
						if (respCode == 1) {
							JSONArray resultArray = entryObject.getJSONArray("result");
							int len = resultArray.length();

							// 费用合计
							double totalCostproNeedpay = 0;
							double totalCostproAlreadypay = 0;
							double totalCostproTobepay = 0;

							for (int i = 0; i < len; i++) {
								JSONObject mItem = resultArray.getJSONObject(i);
								CostInfoV_1 spotCheckLog = new CostInfoV_1();
								spotCheckLog.setContractName(JsonUtils.getJsonValue(mItem, "workerName", null));
								// Each amount is parsed as a double, then stored as a formatted
								// string. A missing key counts as "0".
								spotCheckLog.setNeedPay(NumberUtils.formatNoPoint(Double.parseDouble(JsonUtils.getJsonValue(mItem, "needPay", "0"))));
								spotCheckLog.setAlreadyPay(NumberUtils.formatNoPoint(Double.parseDouble(JsonUtils.getJsonValue(mItem, "alreadyPay", "0"))));
								spotCheckLog.setToBePay(NumberUtils.formatNoPoint(Double.parseDouble(JsonUtils.getJsonValue(mItem, "toBePay", "0"))));
								String temp = JsonUtils.getJsonValue(mItem, "proportion", "0");
								// "-" means no ratio and is shown as "--". Any other value is a
								// fraction scaled to a percent: 0.25 becomes formatNoPoint(25.0)
								// followed by "%".
								if ("-".equals(temp)) {
									spotCheckLog.setProportion("--");
								} else {
									double proportion = Double.parseDouble(temp);
									spotCheckLog.setProportion(NumberUtils.formatNoPoint(proportion * 100) + "%");
								}

								// 合计费用
								totalCostproNeedpay += Double.parseDouble(spotCheckLog.getNeedPay());
								totalCostproAlreadypay += Double.parseDouble(spotCheckLog.getAlreadyPay());
								totalCostproTobepay += Double.parseDouble(spotCheckLog.getToBePay());

								Costlist.add(spotCheckLog);
							}
							tvTotalCostProNeedpay.setText(NumberUtils.formatNoPoint(totalCostproNeedpay) + "元");
							tvTotalCostProAlreadypay.setText(NumberUtils.formatNoPoint(totalCostproAlreadypay) + "元");
							// A zero total to pay would make the ratio a division by zero, so both
							// ratio texts show "--". Otherwise, paying 300 of 1200 gives
							// 300*100/1200 = 25.
							if (totalCostproNeedpay == 0) {
								tvTotalCostProperpay.setText("--");
								tv_costprototalperpay_roundProgressBar.setText("--");
							} else {
								tvTotalCostProperpay.setText(NumberUtils.formatNoPoint(totalCostproAlreadypay * 100 / totalCostproNeedpay) + "%");
								tv_costprototalperpay_roundProgressBar.setText(NumberUtils.formatNoPoint(totalCostproAlreadypay * 100 / totalCostproNeedpay) + "%");
							}
							if (totalCostproNeedpay == 0) {
								rp_roundProgressBar.setProgress(0);
							} else {
								// The formatted ratio must parse as an int. If it does not, a
								// NumberFormatException leads to the catch below. The value is
								// then clamped to 0..100, so paying 1500 of 1200 gives 125 and the
								// bar shows 100.
								int progress = Integer.parseInt(NumberUtils.formatNoPoint(totalCostproAlreadypay * 100 / totalCostproNeedpay));
								// 如果达到或超过100%
								if (progress >= 100) {
									rp_roundProgressBar.setProgress(100);
								} else if (progress < 0) {
									rp_roundProgressBar.setProgress(0);
								} else {
									rp_roundProgressBar.setProgress(progress);
								}
							}
							tvTotalCostProToBepay.setText(NumberUtils.formatNoPoint(totalCostproTobepay) + "元");

							myCostAdapter.notifyDataSetChanged();

							// Posting runs the scroll after this callback returns, once the list
							// change has been queued, so the view is brought back to its top.
							mHandler.post(new Runnable() {
								@Override
								public void run() {
									rlv_refreshscrollview.getRefreshableView().fullScroll(View.FOCUS_UP);
								}
							});

						} else {
							// On a failure code the message comes from "entry". If that key is
							// missing, getString throws and the generic toast is shown instead.
							showToastMsgShort(entryObject.getString("respMsg"));
						}
					} catch (JSONException | NumberFormatException e) {
						// Rows may have been added before the failure, so they are cleared again.
						// The summary texts keep their earlier values.
						e.printStackTrace();
						Costlist.clear();
						myCostAdapter.notifyDataSetChanged();
						showToastMsgShort("出现异常");
					}
				}
			}
		}.execute();
	}

	/**
	 * Renders one row per CostInfoV_1 from the list passed in, which is the activity's Costlist.
	 */
	class MyCostAdapter extends BaseAdapter {

		private Context context;
		private List<CostInfoV_1> Costlist;

		private Drawable drawableHaschild, drawableNochild;

		public MyCostAdapter(Context context, List<CostInfoV_1> list) {
			this.context = context;
			this.Costlist = list;
			drawableHaschild = context.getResources().getDrawable(
					R.drawable.fileclose);
			drawableNochild = context.getResources().getDrawable(
					R.drawable.arr_right_ori);
		}

		@Override
		public int getCount() {
			// A null list counts as empty.
			if (Costlist == null) {
				return 0;
			}
			return Costlist.size();
		}

		@Override
		public Object getItem(int position) {
			// An empty list gives null. Otherwise an out-of-range position throws from List.get.
			if (Costlist.size() == 0) {
				return null;
			}
			return Costlist.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			// 数据源
			final CostInfoV_1 infoList = Costlist.get(position);
			ViewHolder holder;
			// Rows are inflated only when no recycled view is given. The holder in the tag saves
			// the five lookups on reuse.
			if (convertView == null) {
				convertView = View.inflate(CostDetailActivityV_1.this,
						R.layout.list_cost_detail_v_1, null);
				holder = new ViewHolder();
				holder.tvCostName = (TextView) convertView
						.findViewById(R.id.cost_name_item);
				holder.tvCostNeedPay = (TextView) convertView
						.findViewById(R.id.cost_needpay_item);
				holder.tvCostAlreadyPay = (TextView) convertView
						.findViewById(R.id.cost_alreadypay_item);
				holder.tvCostProportion = (TextView) convertView
						.findViewById(R.id.cost_proportion_item);
				holder.tvCostToBePay = (TextView) convertView
						.findViewById(R.id.cost_tobepay_item);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			holder.tvCostName.setText(infoList.getContractName());
			// Amounts are stored without a unit, so "元" is added here. The proportion already
			// carries "%" or "--".
			holder.tvCostNeedPay.setText(infoList.getNeedPay() + "元");
			holder.tvCostAlreadyPay.setText(infoList.getAlreadyPay() + "元");
			holder.tvCostProportion.setText(infoList.getProportion());
			holder.tvCostToBePay.setText(infoList.getToBePay() + "元");
			return convertView;
		}

	}

	/**
	 * Holds the five text views of one inflated row, so they are looked up only once.
	 */
	static class ViewHolder {
		public TextView tvCostName;
		public TextView tvCostNeedPay;
		public TextView tvCostAlreadyPay;
		public TextView tvCostProportion;
		public TextView tvCostToBePay;
	}

}
