/*
 * Shows a cost analysis for one project. On creation it posts the project id and a subcontractor
 * id to the cost board endpoint and turns each row of the response's entry.result array into a
 * CostInfoV_1. Those rows fill a list, and their summed amounts fill the totals, a paid percentage
 * and a progress ring. Costlist is the one list shared by the activity and MyCostAdapter, so each
 * load clears and refills it in place and then notifies the adapter. Tapping a row opens the
 * detail screen or a new instance of this screen one level down, chosen by currStatus and
 * hasChild. The back text either finishes the screen or, while isbacknum is above zero, reloads
 * the parent level with the subId the last response returned.
 */
package com.miretor.gomeet.activity.cost;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.miretor.gomeet.R;
import com.miretor.gomeet.base.BaseActivity;
import com.miretor.gomeet.domain.CostDetailInfo;
import com.miretor.gomeet.domain.CostInfoV_1;
import com.miretor.gomeet.domain.User;
import com.miretor.gomeet.utils.JsonUtils;
import com.miretor.gomeet.utils.NumberUtils;
import com.miretor.gomeet.utils.PopUtils;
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

/**
 * 成本分析列表
 * 
 */
public class CostActivityV_1 extends BaseActivity {

	/**
	 * Rows shown in the list. The same instance is handed to MyCostAdapter, so it must be cleared
	 * and refilled rather than replaced, or the adapter would keep drawing the old list.
	 */
	private List<CostInfoV_1> Costlist;
	private List<CostDetailInfo> mergeList;
	private List<CostDetailInfo> mergeListTemp;

	private TextView tvProjectName, tvTotalCostProNeedpay,
			tvTotalCostProAlreadypay, tvTotalCostProperpay,
			tvTotalCostProToBepay, tv_costprototalperpay_roundProgressBar,ivBack;
	/**
	 * initView reads the Intent extras projectId, projectName and SubcontractorId into these;
	 * roleId comes from the User singleton.
	 */
	private String projectId, mProjectName, roleId, subcontractorId;
	private PullToRefreshScrollView rlv_refreshscrollview ;
	private double mAmtsum, mAmtpay;
	private RoundProgressBar rp_roundProgressBar;
	/**
	 * subId from the most recent successful response; loadDataBack sends it as the request's subId
	 * to reach the parent level.
	 */
	private String subIdBack = "";
	/**
	 * Number of successful loads beyond the first. At zero the back text finishes the activity;
	 * above zero it triggers loadDataBack, which lowers the count again.
	 */
	private int isbacknum = 0;
	/**
	 * True until the first successful loadData, so that first load does not raise isbacknum.
	 */
	private boolean isFirst = true;

	/**
	 * Created during construction on the UI thread, so runnables posted to it run on that thread.
	 */
	Handler mHandler = new Handler();
	private MyCostAdapter myCostAdapter;
	private NonScrollListView mList;

	/**
	 * initView must run before initData, because the load task touches ivBack, mList and the
	 * adapter in onPreExecute and onPostExecute, and those would still be null otherwise.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_cost_audit_v_1);

		initView();
		buildTitlbar();
		setListener();
		initData();
	}

	/**
	 * Sets the title to cost analysis and hides the right-hand view; INVISIBLE keeps that view's
	 * space in the layout.
	 */
	private void buildTitlbar() {
		TextView centerView = (TextView) findViewById(R.id.center_view);
		centerView.setText("成本分析");
		findViewById(R.id.right_view).setVisibility(View.INVISIBLE);

	}

	private void initData() {
		loadData();
	}

	/**
	 * Back handler. With isbacknum at 0 the screen closes; otherwise the previous level is
	 * requested again and the screen stays open.
	 */
	public void myclick(View v) {
		switch (v.getId()) {
		case R.id.iv_back_data:
			if(isbacknum == 0){
				this.finish();
			}else{
				loadDataBack();
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Binds views, reads the launch extras and attaches the adapter to the still empty Costlist
	 * before any data arrives.
	 */
	private void initView() {
		rlv_refreshscrollview = (PullToRefreshScrollView) findViewById(R.id.rlv_refreshscrollview);
		rp_roundProgressBar = (RoundProgressBar) findViewById(R.id.roundProgressBar);
		tvTotalCostProNeedpay = (TextView) findViewById(R.id.tv_costprototalneedpay);
		tvTotalCostProAlreadypay = (TextView) findViewById(R.id.tv_costprototalalreadypay);
		tvTotalCostProperpay = (TextView) findViewById(R.id.tv_costprototalperpay);
		tvTotalCostProToBepay = (TextView) findViewById(R.id.tv_costprototaltobepay);
		tv_costprototalperpay_roundProgressBar = (TextView) findViewById(R.id.tv_costprototalperpay_roundProgressBar);
		ivBack = (TextView) findViewById(R.id.iv_back_data);
		projectId = getIntent().getStringExtra("projectId");
		mProjectName = getIntent().getStringExtra("projectName");
		roleId = User.getInstance().getRoleId();
		subcontractorId = getIntent().getStringExtra("SubcontractorId");
		Costlist = new ArrayList<CostInfoV_1>();

		tvProjectName = (TextView) findViewById(R.id.tv_projectname);
		tvProjectName.setText(mProjectName);
		mList = (NonScrollListView) findViewById(R.id.lv_cost_audit);
		myCostAdapter = new MyCostAdapter(this, Costlist);
		mList.setAdapter(myCostAdapter);
		// Row taps choose a target by currStatus first, then hasChild. Example: currStatus "0"
		// with hasChild "1" opens another CostActivityV_1 for that row, while currStatus "0" with
		// hasChild "2" matches no branch and does nothing.
		mList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent intent;
				CostInfoV_1 item = Costlist.get(position);

				// The first two branches open CostDetailActivityV_1 with the same extras: this
				// screen's projectId and projectName, plus the row's subcontractor and status.
				if ("1".equals(item.getCurrStatus())) {
					intent = new Intent();
					intent.setClass(CostActivityV_1.this,
							CostDetailActivityV_1.class);
					intent.putExtra("CurrStatus", item.getCurrStatus());
					intent.putExtra("projectId", projectId);
					intent.putExtra("SubcontractorId", item.getSubcontractorId());
					intent.putExtra("projectName", mProjectName);
					startActivity(intent);
				} else if ("0".equals(item.getHasChild())) {
					intent = new Intent();
					intent.setClass(CostActivityV_1.this,
							CostDetailActivityV_1.class);
					intent.putExtra("CurrStatus", item.getCurrStatus());
					intent.putExtra("projectId", projectId);
					intent.putExtra("SubcontractorId", item.getSubcontractorId());
					intent.putExtra("projectName", mProjectName);
					startActivity(intent);
				} else {
					// The drill-down passes the row's own projectId and projectName rather than
					// this screen's, and sends no CurrStatus extra.
					if ("1".equals(item.getHasChild())) {
						intent = new Intent();
						intent.setClass(CostActivityV_1.this,
								CostActivityV_1.class);
						intent.putExtra("projectId", item.getProjectId());
						intent.putExtra("projectName", item.getProjectName());
						intent.putExtra("SubcontractorId", item.getSubcontractorId());
						startActivity(intent);
					}
				}
			}
		});

	}

	/**
	 * Loads the level for the subcontractorId received at launch; initData calls it once.
	 */
	private void loadData() {
		AsyncTask<Void, Void, String> task = new AsyncTask<Void, Void, String>() {
			private MyLoadingDialog mDialog;
			protected void onPreExecute() {
				super.onPreExecute();
				// Back and list are disabled while the request runs, so no second load or row tap
				// can start on a list that is about to be cleared.
				ivBack.setClickable(false);
				mList.setEnabled(false);
				mList.setClickable(false);
				mDialog = new MyLoadingDialog(CostActivityV_1.this);
				mDialog.setTitle("请稍等");
				mDialog.setMessage("正在刷新数据");
				mDialog.show();
			};

			@Override
			protected String doInBackground(Void... arg0) {
				try {
					Map<String, String> paramMap = new HashMap<String, String>();
					paramMap.put("subId", subcontractorId);
					paramMap.put("projectId", projectId);
					// Inherited helper that adds further shared parameters to the map before
					// posting.
					putRoleIdAndCurrId(paramMap);
					return WebUtil.doPost("payoff/subcontr/queryCostKanBanProjectV2",
							paramMap);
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
				ivBack.setClickable(true);
				mList.setEnabled(true);
				mList.setClickable(true);
				mDialog.dismiss();
				// The list is cleared before the result is checked, so a failed request leaves it
				// empty.
				Costlist.clear();
				if (result == null) {
					showToastMsgShort("网络异常，请检查网络");
				} else {
					try {
						JSONObject responseObj = new JSONObject(result);
						// getRespCode is inherited; only a code of 1 is treated as success.
						int res = getRespCode(responseObj);
						// "entry" is read before the code is checked, so even the failure branch
						// needs it for respMsg. If it is absent, JSONException is thrown and the
						// handler below empties the list and shows a message.
						JSONObject respContent = responseObj
								.getJSONObject("entry");

						if (res == 1) {
							// The first success only clears isFirst. Each later success raises
							// isbacknum and switches the back text to the short "<<" label.
							if(!isFirst){
                            	isbacknum++;
                            }
                            if(isFirst){
                            	isFirst = false ;
                            }
							if(isbacknum!=0){
								ivBack.setText("<<");
							}
							JSONArray costArray = respContent
									.getJSONArray("result");
							// Saved for loadDataBack. If subId is absent, getString throws
							// JSONException and the load ends in the catch below.
							subIdBack = respContent.getString("subId");
							int length = costArray.length();
							// These locals shadow the fields of the same names, so the totals
							// start from zero on every load.
							double mAmtsum = 0, mAmtpay = 0, mAmtTobepay = 0;
							for (int index = 0; index < length; index++) {

								JSONObject costObj = costArray
										.getJSONObject(index);
								CostInfoV_1 tempCostInfo = new CostInfoV_1();
								tempCostInfo
										.setSubcontractorId(JsonUtils
												.getJsonValue(costObj,
														"subcontractorId", null));
								tempCostInfo
										.setContractName(JsonUtils
												.getJsonValue(costObj,
														"contractName", null));
								tempCostInfo.setProjectId(JsonUtils
										.getJsonValue(costObj,
												"projectId", null));
								tempCostInfo.setProjectName(JsonUtils
										.getJsonValue(costObj,
												"projectName", null));

								// A missing amount defaults to "0". A value that is not numeric
								// makes parseDouble throw NumberFormatException, which the
								// handler below catches with the JSONException.
								tempCostInfo.setNeedPay(NumberUtils
										.formatNoPoint(Double.parseDouble(JsonUtils.getJsonValue(costObj,
												"needPay",
												"0"))));
								tempCostInfo.setAlreadyPay(NumberUtils
										.formatNoPoint(Double.parseDouble(JsonUtils
												.getJsonValue(costObj,
														"alreadyPay",
														"0"))));
								tempCostInfo
										.setToBePay(NumberUtils
												.formatNoPoint(Double.parseDouble(JsonUtils
														.getJsonValue(costObj,
																"toBePay",
																"0"))));

								// proportion is read as a fraction. "-" shows as "--"; otherwise
								// it is multiplied by 100 and given a % sign, so "0.35" is
								// formatted from 35.
								String tmps = JsonUtils.getJsonValue(costObj,
										"proportion", "0");
								if ("-".equals(tmps)) {
									tempCostInfo
											.setProportion("--");
								} else {
									tmps = NumberUtils
											.formatNoPoint(Double
													.parseDouble(tmps) * 100)
											+ "%";
									tempCostInfo.setProportion(tmps);
								}

								tempCostInfo
										.setSubProjectId(JsonUtils
												.getJsonValue(costObj,
														"subProjectId", null));
								// A missing currStatus falls back to "1" and a missing hasChild to
								// "0"; the click handler and the adapter both route "1" status
								// rows to their own-workers branch.
								tempCostInfo
										.setCurrStatus(JsonUtils
												.getJsonValue(costObj,
														"currStatus",
														"1"));
								tempCostInfo
										.setHasChild(JsonUtils
												.getJsonValue(costObj,
														"hasChild",
														"0"));
								
								// Totals are summed from the formatted strings rather than the raw
								// JSON values, so they add what each row displays. The formatted
								// text must still parse as a double, or NumberFormatException is
								// thrown.
								mAmtsum += Double.parseDouble(tempCostInfo
										.getNeedPay());
								mAmtpay += Double.parseDouble(tempCostInfo
										.getAlreadyPay());
								mAmtTobepay += Double.parseDouble(tempCostInfo
										.getToBePay());
								Costlist.add(tempCostInfo);
							}

							tvTotalCostProNeedpay.setText(NumberUtils
									.formatNoPoint(mAmtsum) + "元");
							tvTotalCostProAlreadypay.setText(NumberUtils
									.formatNoPoint(mAmtpay) + "元");
							// A zero needPay total shows "--" instead of dividing by zero.
							// Example: needPay 2000 and alreadyPay 500 give 500*100/2000 = 25,
							// formatted and shown with a % sign.
							if(mAmtsum == 0){
								tvTotalCostProperpay.setText("--");
								tv_costprototalperpay_roundProgressBar.setText("--");
							}else{
								tvTotalCostProperpay.setText(NumberUtils
										.formatNoPoint(mAmtpay * 100 / mAmtsum)
										+ "%");
								tv_costprototalperpay_roundProgressBar.setText(NumberUtils
										.formatNoPoint(mAmtpay * 100 / mAmtsum)
										+ "%");
							}
							
							if(mAmtsum == 0){//判断是否为0
								rp_roundProgressBar.setProgress(0);
							}else{
								// Integer.parseInt needs formatNoPoint to return plain integer
								// text; anything else throws NumberFormatException into the catch
								// below. The value is then clamped to 0–100 for the ring, so 130
								// shows as 100 and -5 as 0.
								int amt = Integer.parseInt(NumberUtils
										.formatNoPoint(mAmtpay * 100 / mAmtsum));
								if(amt >= 100){//超过100则显示100
									rp_roundProgressBar.setProgress(100);
								}else if(amt < 0){//小于0显示0
									rp_roundProgressBar.setProgress(0);
								}else{
									rp_roundProgressBar.setProgress(amt);
								}
							}
							tvTotalCostProToBepay.setText(NumberUtils
									.formatNoPoint(mAmtTobepay) + "元");
							myCostAdapter.notifyDataSetChanged();
							
							// The scroll is posted rather than run at once, so it happens after
							// this callback returns and the refreshed list can be laid out first.
							mHandler.post(new Runnable() {

								@Override
								public void run() {
									rlv_refreshscrollview.getRefreshableView()
											.fullScroll(ScrollView.FOCUS_UP);

								}
							});
							
						} else {
							// On any code other than 1 the server's respMsg from entry is shown,
							// and the list stays cleared.
							showToastMsgShort(respContent
									.getString("respMsg"));
						}
					} catch (JSONException | NumberFormatException e) {
						e.printStackTrace();
						Costlist.clear();
						myCostAdapter.notifyDataSetChanged();
						showToastMsgShort("出现异常");
					}
				}
			}

		};
		task.execute();

	}

	/**
	 * Requests the parent level using subIdBack from the previous response. It repeats loadData's
	 * parsing and totals, but lowers isbacknum on success and restores the full back label once
	 * the count reaches zero.
	 */
	private void loadDataBack() {
		AsyncTask<Void, Void, String> task = new AsyncTask<Void, Void, String>() {
			private MyLoadingDialog mDialog;
			protected void onPreExecute() {
				super.onPreExecute();
				ivBack.setClickable(false);
				mList.setEnabled(false);
				mList.setClickable(false);
				mDialog = new MyLoadingDialog(CostActivityV_1.this);
				mDialog.setTitle("请稍等");
				mDialog.setMessage("正在刷新数据");
				mDialog.show();
			};

			@Override
			protected String doInBackground(Void... arg0) {
				try {
					Map<String, String> paramMap = new HashMap<String, String>();
					paramMap.put("subId", subIdBack);
					paramMap.put("projectId", projectId);
					putRoleIdAndCurrId(paramMap);
					return WebUtil.doPost("payoff/subcontr/queryCostKanBanProjectV2",
							paramMap);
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
				ivBack.setClickable(true);
				mList.setEnabled(true);
				mList.setClickable(true);
				mDialog.dismiss();
				Costlist.clear();
				if (result == null) {
					showToastMsgShort("网络异常，请检查网络");
				} else {
					try {
						JSONObject responseObj = new JSONObject(result);
						int res = getRespCode(responseObj);
						JSONObject respContent = responseObj
								.getJSONObject("entry");

						if (res == 1) {
							isbacknum--;
							if(isbacknum == 0){
								ivBack.setText("<<返回工程列表");
							}
							// subIdBack is replaced by this response's subId, so repeated back
							// taps keep climbing one level at a time.
							subIdBack = respContent.getString("subId");
							JSONArray costArray = respContent
									.getJSONArray("result");
							int length = costArray.length();
							double mAmtsum = 0, mAmtpay = 0, mAmtTobepay = 0;
							for (int index = 0; index < length; index++) {

								JSONObject costObj = costArray
										.getJSONObject(index);
								CostInfoV_1 tempCostInfo = new CostInfoV_1();
								tempCostInfo
										.setSubcontractorId(JsonUtils
												.getJsonValue(costObj,
														"subcontractorId", null));
								tempCostInfo
										.setContractName(JsonUtils
												.getJsonValue(costObj,
														"contractName", null));
								tempCostInfo.setProjectId(JsonUtils
										.getJsonValue(costObj,
												"projectId", null));
								tempCostInfo.setProjectName(JsonUtils
										.getJsonValue(costObj,
												"projectName", null));

								tempCostInfo.setNeedPay(NumberUtils
										.formatNoPoint(Double.parseDouble(JsonUtils.getJsonValue(costObj,
												"needPay",
												"0"))));
								tempCostInfo.setAlreadyPay(NumberUtils
										.formatNoPoint(Double.parseDouble(JsonUtils
												.getJsonValue(costObj,
														"alreadyPay",
														"0"))));
								tempCostInfo
										.setToBePay(NumberUtils
												.formatNoPoint(Double.parseDouble(JsonUtils
														.getJsonValue(costObj,
																"toBePay",
																"0"))));

								String tmps = JsonUtils.getJsonValue(costObj,
										"proportion", "0");
								if ("-".equals(tmps)) {
									tempCostInfo
											.setProportion("--");
								} else {
									tmps = NumberUtils
											.formatNoPoint(Double
													.parseDouble(tmps) * 100)
											+ "%";
									tempCostInfo.setProportion(tmps);
								}

								tempCostInfo
										.setSubProjectId(JsonUtils
												.getJsonValue(costObj,
														"subProjectId", null));
								tempCostInfo
										.setCurrStatus(JsonUtils
												.getJsonValue(costObj,
														"currStatus",
														"1"));
								tempCostInfo
										.setHasChild(JsonUtils
												.getJsonValue(costObj,
														"hasChild",
														"0"));
								
								mAmtsum += Double.parseDouble(tempCostInfo
										.getNeedPay());
								mAmtpay += Double.parseDouble(tempCostInfo
										.getAlreadyPay());
								mAmtTobepay += Double.parseDouble(tempCostInfo
										.getToBePay());
								Costlist.add(tempCostInfo);
							}

							// Unlike loadData, these totals are set without the 元 unit, and no
							// scroll to top is posted afterwards.
							tvTotalCostProNeedpay.setText(NumberUtils
									.formatNoPoint(mAmtsum));
							tvTotalCostProAlreadypay.setText(NumberUtils
									.formatNoPoint(mAmtpay));
							if(mAmtsum == 0){
								tvTotalCostProperpay.setText("--");
								tv_costprototalperpay_roundProgressBar.setText("--");
							}else{
								tvTotalCostProperpay.setText(NumberUtils
										.formatNoPoint(mAmtpay * 100 / mAmtsum)
										+ "%");
								tv_costprototalperpay_roundProgressBar.setText(NumberUtils
										.formatNoPoint(mAmtpay * 100 / mAmtsum)
										+ "%");
							}
							if(mAmtsum == 0){
								rp_roundProgressBar.setProgress(0);
							}else{
								int amt = Integer.parseInt(NumberUtils
										.formatNoPoint(mAmtpay * 100 / mAmtsum));
								if(amt >= 100){//超过100则显示100
									rp_roundProgressBar.setProgress(100);
								}else if(amt < 0){//小于0显示0
									rp_roundProgressBar.setProgress(0);
								}else{
									rp_roundProgressBar.setProgress(amt);
								}
								
							}
							tvTotalCostProToBepay.setText(NumberUtils
									.formatNoPoint(mAmtTobepay));
							myCostAdapter.notifyDataSetChanged();
						} else {
							showToastMsgShort(respContent
									.getString("respMsg"));
						}
					} catch (JSONException | NumberFormatException e) {
						e.printStackTrace();
						Costlist.clear();
						myCostAdapter.notifyDataSetChanged();
						showToastMsgShort("出现异常");
					}
				}
			}

		};
		task.execute();

	}

	private void setListener() {
		
	}

	/**
	 * Caches a row's views in the row's tag. lin_content and tv_divider_top are only filled for
	 * TYPE_SUB rows.
	 */
	static class ViewHolder {
		public TextView ivImage;
		public TextView tvCostName;
		public TextView tvCostNeedPay;
		public TextView tvCostAlreadyPay;
		public TextView tvCostToBePay;
		public TextView tvCostProportion;
		public TextView tv_divider_top;
		public LinearLayout lin_content;
	}
	
	/**
	 * Adapter over the activity's own Costlist. It keeps no data of its own and depends on
	 * notifyDataSetChanged after each load.
	 */
	class MyCostAdapter extends BaseAdapter {

		private Context context;
		private List<CostInfoV_1> Costlist;
		private Drawable drawableHaschild;
		private Drawable drawableNochild;
		final int TYPE_MINE = 0;
		final int TYPE_SUB = 1;

		public MyCostAdapter(Context context, List<CostInfoV_1> Costlist) {
			this.context = context;
			this.Costlist = Costlist;
			drawableHaschild = context.getResources().getDrawable(
					R.drawable.fileclose);
			drawableNochild = context.getResources().getDrawable(
					R.drawable.arr_right_ori);
		}

		@Override
		public int getCount() {
			if (Costlist == null) {
				return 0;
			}
			return Costlist.size();
		}

		@Override
		public Object getItem(int position) {
			// Returns null on an empty list; on a non-empty list, a position past the end still
			// throws from List.get.
			if (Costlist.size() == 0) {
				return null;
			} else {
				return Costlist.get(position);
			}

		}

		@Override
		public long getItemId(int position) {
			return position;
		}
		
		/**
		 * Declaring two types lets the list recycle a row only into a position of the same type,
		 * so a cached holder always matches its layout.
		 */
		@Override
		public int getViewTypeCount() {
			return 2;
		}
		
		@Override
		public int getItemViewType(int position) { 
			CostInfoV_1 item = Costlist.get(position);
			if ("1".equals(item.getCurrStatus())) {
		        return TYPE_MINE;
		    } else {
		    	return TYPE_SUB;
		    }
		}

		@Override
		public View getView(final int position, View convertView,
				final ViewGroup parent) {
			
			int type = getItemViewType(position);
			final CostInfoV_1 item = Costlist.get(position);
			ViewHolder holder;
			// A new row inflates the layout for its type and caches its views; a recycled row
			// reuses the holder stored in its tag.
			if (convertView == null) {
				holder = new ViewHolder();
				switch (type) {
		            case TYPE_MINE:
		            	convertView = View.inflate(CostActivityV_1.this,
								R.layout.list_cost_audit_v_1_mine, null);
		            	break;
		            case TYPE_SUB : 
		            	convertView = View.inflate(CostActivityV_1.this,
								R.layout.list_cost_audit_v_1, null);
		            	holder.lin_content = (LinearLayout) convertView.findViewById(R.id.lin_content);
		            	holder.tv_divider_top = (TextView) convertView.findViewById(R.id.tv_divider_top);
		        		break;
		        }
				holder.ivImage = (TextView) convertView
						.findViewById(R.id.cost_image_item);
				holder.tvCostName = (TextView) convertView
						.findViewById(R.id.cost_name_item);
				holder.tvCostNeedPay = (TextView) convertView
						.findViewById(R.id.cost_needpay_item);
				holder.tvCostAlreadyPay = (TextView) convertView
						.findViewById(R.id.cost_alreadypay_item);
				holder.tvCostProportion = (TextView) convertView
						.findViewById(R.id.cost_proportion_item);
				holder.tvCostToBePay = (TextView) convertView.findViewById(R.id.cost_tobepay_item);
				convertView.setTag(holder);
			}else{
				holder = (ViewHolder) convertView.getTag();
			}
			// Only sub rows have lin_content. The last row gets a 10dp bottom margin through
			// PopUtils.dip2px, the others get none, and the top divider shows only at position 1.
			if (type == TYPE_SUB) {
				LinearLayout.LayoutParams localLayoutParams =  (LinearLayout.LayoutParams)holder.lin_content.getLayoutParams();
	        	int lastposition = Costlist.size()-1;
	        	if(position == lastposition){
	        		localLayoutParams.setMargins(-1, 0, -1, PopUtils.dip2px(context, 10.0f));
	        	}else{
	        		localLayoutParams.setMargins(-1, 0, -1, 0);
	        	}
	    		holder.tv_divider_top.setVisibility(position==1?View.VISIBLE:View.GONE);
            }
			// The caption follows the click routing, so own rows, rows without children and rows
			// with children each get their own text. A hasChild value other than "0" or "1" leaves
			// the text unchanged.
			if("1".equals(item.getCurrStatus())){
				holder.ivImage
				.setText("查看直属工人");
			}else{
				if("0".equals(item.getHasChild())){
					holder.ivImage
					.setText("查看分包工人");
				}else if("1".equals(item.getHasChild())){
					holder.ivImage
					.setText("查看"+getString(R.string.add_company));
				}
			}
			
			
			// Amounts were already formatted during parsing; only the 元 unit is added here.
			holder.tvCostName.setText(item.getContractName());
			holder.tvCostNeedPay.setText(item.getNeedPay() + "元");
			holder.tvCostAlreadyPay.setText(item.getAlreadyPay() + "元");
			holder.tvCostProportion.setText(item.getProportion());
			holder.tvCostToBePay.setText(item.getToBePay()+"元");
			return convertView;
		}

	}

}
