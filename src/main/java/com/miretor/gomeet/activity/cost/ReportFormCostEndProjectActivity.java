/*
 * Lists finished projects (projectStatus "03") with their cost figures in a pull-to-refresh list,
 * and shows a hint when no rows remain. On start and on each pull, loadCostKanBanData posts on a
 * background thread to an endpoint chosen by role id, parses each result into a ReportCostPro,
 * and, for role "6", keeps only the projects on a permission list. Tapping a row opens
 * CostActivityV_1 with that row's project and subcontractor data.
 */
package com.miretor.gomeet.activity.cost;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.miretor.gomeet.AuthProjectPermission;
import com.miretor.gomeet.R;
import com.miretor.gomeet.adapter.ReportCostProEndAdapter;
import com.miretor.gomeet.base.BaseActivity;
import com.miretor.gomeet.domain.ReportCostPro;
import com.miretor.gomeet.domain.User;
import com.miretor.gomeet.utils.JsonUtils;
import com.miretor.gomeet.utils.NumberUtils;
import com.miretor.gomeet.utils.WebUtil;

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
 * 成本报表-已结束工程
 */
public class ReportFormCostEndProjectActivity extends BaseActivity {

	private PullToRefreshListView mListView;
	private ReportCostProEndAdapter costProAdatper;
	private List<ReportCostPro> costProList;
	private LinearLayout lin_hint_nomessage;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_pro_end_reportformcost);
		buildTitlbar();
		initView();
		setListener();
		initData();
	}

	private void buildTitlbar() {
		TextView centerView = (TextView) findViewById(R.id.center_view);
		centerView.setText("已结束工程");
		View view = findViewById(R.id.right_view);
		view.setVisibility(View.INVISIBLE);
	}

	private void initView() {
		lin_hint_nomessage = (LinearLayout) findViewById(R.id.lin_hint_nomessage);
		mListView = (PullToRefreshListView) findViewById(R.id.lv_listview);
		costProList = new ArrayList<ReportCostPro>();
		// The adapter is built on costProList. When the role filter replaces that list, the new
		// one is handed over through upData.
		costProAdatper = new ReportCostProEndAdapter(this, costProList);
		mListView.setAdapter(costProAdatper);
	}

	private void setListener() {
		mListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
			@Override
			public void onRefresh(PullToRefreshBase<ListView> refreshView) {
				loadCostKanBanData();
			}
		});

		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Tapping while the list is empty does nothing.
				if(costProList!=null && costProList.size()>0){
					// The clicked position counts the header row that the pull-to-refresh list
					// places before the data, so one is subtracted to index costProList.
					ReportCostPro info = costProList.get(position-1);
					Intent i = new Intent();
					i.setClass(mContext, CostActivityV_1.class);
					i.putExtra("projectId", info.getProjectId());
					i.putExtra("projectName", info.getProjectName());
					i.putExtra("SubcontractorId", info.getSubcontractorId());
					startActivity(i);
				}
			}
		});

	}

	private void initData() {
		loadCostKanBanData();
	}

	/**
	 * 获取工程列表
	 */
	private void loadCostKanBanData() {
		new AsyncTask<Void, Void, String>() {
			@Override
			protected void onPreExecute() {
				super.onPreExecute();
			}

			@Override
			protected String doInBackground(Void... params) {
				try {
					Map<String, String> maps = new HashMap<String, String>();
					putRoleIdAndCurrId(maps);
					maps.put("projectId", "");
					maps.put("projectStatus", "03");//已结束工程

					// Role "9" uses the groups endpoint. Every other role uses the subcontractor
					// endpoint.
					String path = User.getInstance().getRoleId().equals("9")
							? "groups/payoff/queryCostKanBoard/v2" : "payoff/subcontr/queryCostKanBanV4";

					String data = WebUtil.doPost(path, maps);
					return data;
				} catch (ClientProtocolException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}
				return null;
			}

			protected void onPostExecute(String result) {
				super.onPostExecute(result);
                // Old rows are dropped before the result is checked, so a failed load leaves the
                // list empty rather than stale.
                costProList.clear();
                costProAdatper.notifyDataSetChanged();
				if (result == null) {
					showToastMsgShort("网络异常，请检查网络");
				} else {
					try {
						JSONObject object = new JSONObject(result);
						int respCode = getRespCode(object);
						JSONObject jobj = object.getJSONObject("entry");
						if (respCode == 1) {
							JSONArray array = jobj.getJSONArray("result");
							for (int i = 0; i < array.length(); i++) {
								JSONObject jb = array.getJSONObject(i);
								ReportCostPro cp = new ReportCostPro();

								// 合作单位ID
								cp.setSubcontractorId(JsonUtils.getJsonValue(jb, "subcontractorId", null));
								// 工程ID
								cp.setProjectId(JsonUtils.getJsonValue(jb, "projectId", null));
								// 工程名
								cp.setProjectName(JsonUtils.getJsonValue(jb, "projectName", null));
								// 专业组信息
								cp.setProjectScope(JsonUtils.getJsonValue(jb, "projectScope", "综合组"));
								// 应支付金额
								cp.setNeedPay(NumberUtils.formatNoPoint(Double.parseDouble(JsonUtils.getJsonValue(jb, "needPay", "0"))));
								// 已支付金额
								cp.setAlreadyPay(NumberUtils.formatNoPoint(Double.parseDouble(JsonUtils.getJsonValue(jb, "alreadyPay", "0"))));
								// 支付比率
								String temp = JsonUtils.getJsonValue(jb, "proportion", "0");
								// "--" is kept as is. Other values are formatted with no scaling
								// by 100, unlike the cost detail screen.
								if ("--".equals(temp)) {
									cp.setPerPay("--");
								} else {
									cp.setPerPay(NumberUtils.formatNoPoint(Double.parseDouble(temp)));
								}
								// 待支付金额
								cp.setToBePay(NumberUtils.formatNoPoint(Double.parseDouble(JsonUtils.getJsonValue(jb, "toBePay", "0"))));

								double totalNeed = Double.parseDouble(cp.getNeedPay());
								double totalAlready = Double.parseDouble(cp.getAlreadyPay());
								double totalToPay = Double.parseDouble(cp.getToBePay());

								costProList.add(cp);
							}

							// Role "6" sees only the projects whose ids appear in the permission
							// list for "20003". The field then points to a new filtered list,
							// which later refreshes clear.
							if (User.getInstance().getRoleId().equals("6")) {
								List<String> authProjectList = AuthProjectPermission
										.getPermissionList("20003");

								List<ReportCostPro> tempAuthPro = new ArrayList<ReportCostPro>();

								for (int j = 0; j < costProList.size(); j++) {
									if (authProjectList.contains(costProList.get(j).getProjectId())) {

										tempAuthPro.add(costProList.get(j));
									}
								}
								costProList = tempAuthPro;
								costProAdatper.upData(costProList);
							}

							// The hint is based on the final list, so a role-6 user whose projects
							// are all filtered out sees it too.
							lin_hint_nomessage.setVisibility(costProList.size()>0?View.GONE:View.VISIBLE);
							
							costProAdatper.notifyDataSetChanged();

						} else if (respCode != -99) {
							showToastMsgShort(jobj.getString("respMsg"));
						}
					} catch (JSONException | NumberFormatException e) {
						e.printStackTrace();
						// A parse failure clears any partly added rows. The hint keeps the
						// visibility it had before.
						costProList.clear();
						costProAdatper.notifyDataSetChanged();
					}
				}
				// Placed after the try, so the refresh indicator stops on success, network failure
				// and parse failure alike.
				mListView.onRefreshComplete();
			}
		}.execute();
	}

}
