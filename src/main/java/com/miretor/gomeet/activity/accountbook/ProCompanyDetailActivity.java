/*
 * Shows a company's card details and its project list, both fetched with the companyId passed in
 * the intent. onCreate starts two background POST requests. One fills the header text views. The
 * other builds the project list, counts ongoing projects and averages the positive ratings of
 * completed projects into the rating bar. Each request shows a loading dialog while it runs and
 * shows a toast when the request fails or when respCode is not 1. Tapping a completed project
 * opens WorkerStoryActivity with that project's subcontractor and project ids.
 */
package com.miretor.gomeet.activity.accountbook;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.miretor.gomeet.R;
import com.miretor.gomeet.adapter.ProCompanyDetailAdapter;
import com.miretor.gomeet.base.BaseActivity;
import com.miretor.gomeet.domain.ProContraDetaiData;
import com.miretor.gomeet.utils.JsonUtils;
import com.miretor.gomeet.utils.WebUtil;
import com.miretor.gomeet.view.MyLoadingDialog;
import com.miretor.gomeet.view.NonScrollListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 劳务公司详情
 */
public class ProCompanyDetailActivity extends BaseActivity
{
	private TextView tvCompanyName;
	private TextView tvComtraNum;
	private TextView tvProNum;
	private TextView tvSubord;
	private TextView tvReceivescope;
	private TextView tvRegeditEare;
	private TextView tvCardInfo;
	private TextView tvAge;
	private TextView tv_phone;
	private ProCompanyDetailAdapter adapterpro;
	private RatingBar ratingBar_pro_detai_company;
	/**
	 * list backs the adapter; listdoing and listfinish are scratch buckets rebuilt on each load
	 * and merged into list with ongoing projects first.
	 */
	private List<ProContraDetaiData> list;
	private List<ProContraDetaiData> listdoing;
	private List<ProContraDetaiData> listfinish;
	private NonScrollListView listviewpro;
	/**
	 * 企业Id
	 */
	private String companyId;
	/**
	 * 在建项目数
	 */
	private int procount = 0;

	/**
	 * 已完劳务合同有评分的数量
	 */
	private int count = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_pro_company_detail);
		buildTitlbar();
		// init must run before both loads, because they read companyId and write into the views it
		// looks up.
		init();
		loadCardInfo();
		loadListData();
	}

	private void buildTitlbar()
	{
		((TextView)findViewById(R.id.center_view)).setText("劳务公司详情");
		findViewById(R.id.right_view).setVisibility(View.INVISIBLE);
	}

	private void init()
	{
		Intent intent = getIntent();
		companyId = intent.getStringExtra("companyId");
		ratingBar_pro_detai_company = (RatingBar)findViewById(R.id.ratingBar_pro_detai_company);
		tvCompanyName = (TextView)findViewById(R.id.tv_pro_company_detail_name);
		tvComtraNum = (TextView)findViewById(R.id.tv_pro_company_detail_contranum);
		tvProNum = (TextView)findViewById(R.id.tv_pro_company_detail_pronum);
		tvSubord = (TextView)findViewById(R.id.tv_pro_company_detail_subord);
		tvReceivescope = (TextView)findViewById(R.id.tv_pro_company_detail_receivescope);
		tvRegeditEare = (TextView)findViewById(R.id.tv_pro_company_detail_regediteare);
		tvCardInfo = (TextView)findViewById(R.id.tv_pro_company_detail_cardinfo);
		tv_phone = (TextView)findViewById(R.id.tv_phone);
		listviewpro = (NonScrollListView)findViewById(R.id.lv_pro_company_detail_prolist);

		list = new ArrayList<ProContraDetaiData>();
		listdoing = new ArrayList<ProContraDetaiData>();
		listfinish = new ArrayList<ProContraDetaiData>();

		adapterpro = new ProCompanyDetailAdapter(this, list);
		listviewpro.setAdapter(adapterpro);
		listviewpro.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id)
			{
				// Only type 1 rows, meaning completed projects, react to taps; position indexes
				// list, where the ongoing rows come first.
				if (list.get(position).getType() == 1)
				{
					Intent intent = new Intent(ProCompanyDetailActivity.this,
							WorkerStoryActivity.class);
					intent.putExtra("subcontractorId", list
							.get(position).getSubcontractorId());
					intent.putExtra("projectId", list
							.get(position).getProjectId());
					ProCompanyDetailActivity.this.startActivity(intent);

				}

			}

		});
	}

	/**
	 * 加载项目列表
	 */
	protected void loadListData()
	{
		AsyncTask<Void, Void, String> task = new AsyncTask<Void, Void, String>()
		{
			private MyLoadingDialog mDialog;

			@Override
			protected void onPreExecute()
			{
				super.onPreExecute();
				mDialog = new MyLoadingDialog(ProCompanyDetailActivity.this);
				mDialog.setTitle("请稍等");
				mDialog.setMessage("提交数据");
				mDialog.show();
			}

			@Override
			protected String doInBackground(Void... params)
			{
				String result = "";
				try
				{
					Map<String, String> map = new HashMap<String, String>();
					map.put("companyId", companyId);
					result = WebUtil.doPost(
							"subproject/project/listProjectSignCoutByComId", map);

				}
				catch (Exception e)
				{
					e.printStackTrace();
					// A failed call returns null, which onPostExecute reports as "request failed";
					// otherwise the raw response text is passed on.
					return null;
				}
				return result;
			}

			@Override
			protected void onPostExecute(String result)
			{
				super.onPostExecute(result);
				mDialog.dismiss();
				if (null == result)
				{
					showToastMsgShort("请求失败，请重试");
				}
				else
				{
					try
					{
						// All buckets and the counter are reset before parsing, so a repeated load
						// does not duplicate rows or inflate the ongoing count.
						list.clear();
						listdoing.clear();
						listfinish.clear();
						procount = 0;
						JSONObject object = new JSONObject(result);
						int respCode = getRespCode(object);
						// entry and respMsg are read before respCode is checked, so a response
						// without them throws JSONException, which is only logged.
						JSONObject jsonObj = object.getJSONObject("entry");
						String respMsg = jsonObj.getString("respMsg");
						if (respCode == 1)
						{

							count = 0;
							JSONArray listSubprocont = jsonObj
									.getJSONArray("listSubprocont");
							int length = listSubprocont.length();
							// Running sum of ratings above zero from completed projects; count
							// tracks how many were added.
							double commentapre = 0;
							for (int i = 0; i < length; i++)
							{
								JSONObject item = listSubprocont
										.getJSONObject(i);
								ProContraDetaiData bean = new ProContraDetaiData();
								bean.setProName(JsonUtils.getJsonValue(item,
										"projectName", null));
								// subProjectState "03" marks a project as completed (type 1); any
								// other or missing value counts as ongoing (type 0).
								bean.setProState("03".equals(JsonUtils.getJsonValue(item,
										"subProjectState", null)) ? "完工"
										: "在建");
								bean.setType("03".equals(JsonUtils.getJsonValue(item,
										"subProjectState", null)) ? 1
										: 0);
								// The period is start and end joined by "-", with "-" inside each
								// date replaced by "."; a missing start leaves nothing before the
								// dash, and a missing end shows the default label.
								bean.setProTime((JsonUtils.getJsonValue(item,
										"startTimeStr", "").replace("-", ".")
										+ "-" + (JsonUtils
												.getJsonValue(item, "endTimeStr", "至今").replace(
														"-", "."))));

								bean.setProSignsum("总签到"
										+ JsonUtils.getJsonValue(item,
												"signcountallday", "0") + "人天");

								bean.setProSignAve("日均签到人数"
										+ JsonUtils.getJsonValue(item,
												"signcountperday", "0"));
								// A null or absent commenta is shown as a rating of 0.
								if (item.isNull("commenta"))
									bean.setCommenta((float)0);
								else
									bean.setCommenta((float)(item
											.getDouble("commenta")));

								bean.setContraName(JsonUtils.getJsonValue(item,
										"contractName", null));
								switch (bean.getType())
								{
									case 1:
										// Completed projects with no rating or a zero rating are
										// still listed but left out of the average; for ratings 4,
										// 0 and 5 the sum is 9, count is 2 and the bar shows 4.5.
										if (!item.isNull("commenta"))
										{
											if (item.getDouble("commenta") > 0)
											{
												commentapre = (item
														.getDouble("commenta") + commentapre);
												count++;
											}

										}

										listfinish.add(bean);
										break;
									case 0:
										listdoing.add(bean);
										break;
								}

							}
							// With no rated completed projects the bar is hidden, which also
							// avoids dividing by zero.
							if (count == 0)
								ratingBar_pro_detai_company.setVisibility(View.GONE);
							else
							{
								ratingBar_pro_detai_company
										.setRating((float)(commentapre / count));
								ratingBar_pro_detai_company.setVisibility(View.VISIBLE);
							}
							// procount ends equal to the number of ongoing projects, and they are
							// added before the completed ones.
							if (listdoing != null && listdoing.size() != 0)
							{
								int dolength = listdoing.size();
								for (int j = 0; j < dolength; j++)
								{
									list.add(listdoing.get(j));
									procount += 1;
								}
							}

							if (listfinish != null && listfinish.size() != 0)
							{
								int finelength = listfinish.size();
								for (int j = 0; j < finelength; j++)
								{
									list.add(listfinish.get(j));

								}
							}
							tvProNum.setText("在建项目：" + procount);
							adapterpro.notifyDataSetChanged();
						}
						else
							showToastMsgShort(respMsg);
					}
					catch (JSONException e)
					{
						e.printStackTrace();
					}
				}
			}
		};
		task.execute();
	}

	/**
	 * 加载卡片信息
	 */
	protected void loadCardInfo()
	{
		AsyncTask<Void, Void, String> task = new AsyncTask<Void, Void, String>()
		{
			private MyLoadingDialog mDialog;

			@Override
			protected void onPreExecute()
			{
				super.onPreExecute();
				mDialog = new MyLoadingDialog(ProCompanyDetailActivity.this);
				mDialog.setTitle("请稍等");
				mDialog.setMessage("正在提交数据");
				mDialog.show();
			}

			@Override
			protected String doInBackground(Void... params)
			{
				String result = "";
				try
				{
					Map<String, String> map = new HashMap<String, String>();
					map.put("companyId", companyId);
					result = WebUtil.doPost("company/cardinfo/findCardinfoByCompanyId", map);

				}
				catch (Exception e)
				{
					e.printStackTrace();
					return null;
				}
				return result;
			}

			@Override
			protected void onPostExecute(String result)
			{
				super.onPostExecute(result);
				mDialog.dismiss();
				if (null == result)
				{
					showToastMsgShort("请求失败，请重试");
				}
				else
				{
					try
					{
						list.clear();
						JSONObject object = new JSONObject(result);
						int respCode = getRespCode(object);
						JSONObject jsonObj = object.getJSONObject("entry");
						String respMsg = jsonObj.getString("respMsg");
						if (respCode == 1)
						{
							// A response without subCardinfo throws JSONException, which is only
							// logged, and the header stays as it was.
							JSONObject item = jsonObj
									.getJSONObject("subCardinfo");
							tvCompanyName.setText(JsonUtils.getJsonValue(item,
									"companyName", null));
							tvComtraNum.setText("项目经理：" + JsonUtils.getJsonValue(item,
									"subcout", "0"));
							tvSubord.setText(JsonUtils.getJsonValue(item,
									"subord", null));
							tvReceivescope.setText(JsonUtils.getJsonValue(item,
									"receivescope", null));
							tvRegeditEare.setText(JsonUtils.getJsonValue(item,
									"provincename", null)
									+ JsonUtils.getJsonValue(item,
											"cityname", null));
							tvCardInfo.setText(JsonUtils.getJsonValue(item,
									"cardinfo", null));
							tv_phone.setText(JsonUtils.getJsonValue(item,
									"contractPhone", null));

						}
						else
							showToastMsgShort(respMsg);
					}
					catch (JSONException e)
					{
						e.printStackTrace();
					}
				}
			}
		};
		task.execute();
	}

	/**
	 * 
	 * @param startTime
	 *            开始时间（毫秒）
	 * @param endTime
	 *            结束时间（毫秒）
	 * @return 天数，不足一天按一天计；任一时间为0时返回-1
	 * 
	 */
	public int getIntervalDays(long startTime, long endTime)
	{

		// Either time being 0 returns -1 before any division. Integer division truncates whole
		// days, so 36 hours gives 1 and 60 hours gives 2; any span under one day, including a
		// short negative one, gives 0 and is reported as 1. Longer negative spans stay negative.
		if ((0L == startTime) || (0L == endTime))
		{
			return -1;
		}
		int n = (int)((endTime - startTime) / (60 * 60 * 24 * 1000L));
		return n == 0 ? 1 : n;
	}

}
