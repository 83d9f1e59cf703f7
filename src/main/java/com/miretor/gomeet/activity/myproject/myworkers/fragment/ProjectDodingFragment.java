/*
 * Shows the in-progress sub-contracts of a project inside ProjectWorkersActivity. It has a header
 * with the current contractor's summary and a pull-to-refresh list of its child sub-contracts,
 * narrowed by a search box. onAttach copies the project ids and name from the host activity, and
 * onCreateView builds the views and listeners once and reuses them. Every onResume and every pull
 * calls initData, which posts to the server, fills the header, sets isCreater and subcontractorId,
 * and replaces the adapter contents. Those two fields decide which buttons show and what extras
 * the click handlers send. A one-time guide overlay is tied to the user's guide step moving from
 * 13 to 14.
 */
package com.miretor.gomeet.activity.myproject.myworkers.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.miretor.gomeet.R;
import com.miretor.gomeet.activity.accountbook.NewTeamLeaderDetailActivity;
import com.miretor.gomeet.activity.accountbook.ProContraDetailActivity;
import com.miretor.gomeet.activity.myproject.EditChildProjectActivity;
import com.miretor.gomeet.activity.myproject.myworkers.ProjectWorkersActivity;
import com.miretor.gomeet.activity.myproject.projectinfo.govteam.NewGovTeamActivity;
import com.miretor.gomeet.activity.myworker.WorkersAllActivityNew;
import com.miretor.gomeet.activity.slient.util.DensityUtil;
import com.miretor.gomeet.adapter.basequickadapter.BaseAdapterHelper;
import com.miretor.gomeet.adapter.basequickadapter.QuickAdapter;
import com.miretor.gomeet.base.BaseFragment;
import com.miretor.gomeet.domain.ProjectDetailListData;
import com.miretor.gomeet.domain.User;
import com.miretor.gomeet.global.CodeContants;
import com.miretor.gomeet.utils.AppResReadUtils;
import com.miretor.gomeet.utils.AppUtils;
import com.miretor.gomeet.utils.DrawCorner;
import com.miretor.gomeet.utils.GuideUtils;
import com.miretor.gomeet.utils.ImageUtils;
import com.miretor.gomeet.utils.JsonUtils;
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
 * 进行中的分包
 * 
 */
public class ProjectDodingFragment extends BaseFragment {

	/**
	 * rootView is kept across onCreateView calls, so inflation, initView, setListener and
	 * initAdapter run only on the first call.
	 */
	private View rootView, viewHeader;
	private Context conText;

	private int count = 0;
	/**
	 * These three ids are copied from the host activity in onAttach and sent with the request and
	 * with most launched intents.
	 */
	private String subProjectId = "";
	private String projectId = "";
	private String projectName = "";
	/**
	 * Holds the full result of the last successful load; filterData always searches this list,
	 * never the filtered one.
	 */
	private List<ProjectDetailListData> list;
	/**
	 * When the search text is empty this refers to the same object as list rather than a copy.
	 */
	private List<ProjectDetailListData> filterDateList;
	private QuickAdapter<ProjectDetailListData> mAdapater;

	private PullToRefreshListView listView;// 分包列表
	private TextView tv_projectScope, tv_projectPay, tv_workertotal, tv_conctractorName,
			tv_workerCount, tv_sonCount, tv_contractPhone;// 分包信息

	private ImageView iv_faceHeader;
	private ImageView iv_team_header;

	private LinearLayout lin_hint_nomessage, lin_downtitle;
	private GuideUtils guideUtils = null;
	private EditText mNameSearch;// 搜索对象
	/**
	 * Set from the header part of each successful response; the header click handlers and the
	 * guide click read it, so it stays empty until the first load succeeds.
	 */
	private String subcontractorId = "";
	/**
	 * The server sends "1" here for the creator; it gates the team icons and the isFengpei flag at
	 * click and bind time.
	 */
	private String isCreater = "";
	private TextView tv_nologin;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.fra_projectdetail_doing, null);

			conText = this.getContext();
			initView(rootView);
			setListener();
			initAdapter();

		}
		// A reused root view may still be attached to the container of an earlier onCreateView;
		// detaching it first avoids the exception Android throws when a view with a parent is
		// added again.
		ViewGroup parent = (ViewGroup) rootView.getParent();
		if (parent != null) {
			parent.removeView(rootView);
		}
		return rootView;
	}

	@Override
	public void onResume() {
		super.onResume();
		// Reloading on every resume means the list reflects edits made in screens launched from
		// this fragment once the user comes back.
		initData();
		// initData only starts an AsyncTask, so its onPostExecute runs after this call has already
		// moved the guide step to 14, which lets that first load fill the guide overlay.
		showLeadView();
	}

	private void showLeadView() {
		if (User.getInstance().getGuideStep() == 13) {
			(guideUtils = new GuideUtils(getActivity(), R.layout.layout_lead_subworkers) {

				@Override
				public void setListener() {
					ProjectDodingFragment.this.guideUtils.getViewGuide().findViewById(R.id.lin_contractor).setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							Intent intent = new Intent(ProjectDodingFragment.this.getActivity(), WorkersAllActivityNew.class);
							intent.putExtra("projectId", projectId);
							intent.putExtra("projectName", projectName);
							intent.putExtra("subcontractorId", subcontractorId);
							intent.putExtra("WORKER_TYPE_KEY", CodeContants.WORKERTYPE_MINE);
							intent.putExtra("type", 1);
							ProjectDodingFragment.this.startActivity(intent);
							ProjectDodingFragment.this.getActivity().finish();
						}
					});
				}
			}).setListener();

			User.getInstance().setGuideStep(14);

		}
	}

	/**
	 * Matching is a case-sensitive substring test on contractName, so the filter "Li" keeps "Li
	 * Ming" and "Ali" but not "li". The adapter shows the matches in their original order.
	 */
	public void filterData(String filterStr) {

		filterDateList = new ArrayList<>();
		if (TextUtils.isEmpty(filterStr)) {
			filterDateList = list;
		} else {
			filterDateList.clear();
			for (ProjectDetailListData userName : list) {
				if ((userName.contractName.indexOf(filterStr.toString())) != -1) {
					filterDateList.add(userName);
				}
			}

		}
		mAdapater.replaceAll(filterDateList);

	}

	private void initView(View view) {

		listView = (PullToRefreshListView) view.findViewById(R.id.lv_listview);

		viewHeader = LayoutInflater.from(getActivity()).inflate(R.layout.layout_projectdetail_doing_header_item, null);

		// The pull-to-refresh list already has its own header row, so this header becomes the
		// second row; item clicks subtract 2 for that reason.
		listView.getRefreshableView().addHeaderView(viewHeader);

		TextView tv = (TextView) viewHeader.findViewById(R.id.changeView);
		tv.setText("查看已结束分包");
		// Gives the button a rounded white background with a 1dp border in black_alpha_70; the 100
		// radius is large enough to round the short ends fully.
		tv.setBackground(
				DrawCorner.drawCorner(100, getResources().getColor(R.color.white), DensityUtil.dip2px(conText, 1.0F), getResources().getColor(R.color.black_alpha_70)));

		lin_downtitle = (LinearLayout) viewHeader.findViewById(R.id.lin_downtitle);

		tv_workertotal = (TextView) viewHeader.findViewById(R.id.tv_workertotal);
		tv_conctractorName = (TextView) viewHeader.findViewById(R.id.tv_conctractorName);
		tv_projectPay = (TextView) viewHeader.findViewById(R.id.tv_projectPay);
		tv_projectScope = (TextView) viewHeader.findViewById(R.id.tv_projectScope);
		tv_workerCount = (TextView) viewHeader.findViewById(R.id.tv_workerCount);
		tv_sonCount = (TextView) viewHeader.findViewById(R.id.tv_sonCount);
		tv_contractPhone = (TextView) viewHeader.findViewById(R.id.tv_contractPhone);
		iv_faceHeader = (ImageView) viewHeader.findViewById(R.id.iv_faceHeader);
		iv_team_header = (ImageView) viewHeader.findViewById(R.id.iv_team_header);
		// The empty-state hint and the search box belong to the fragment layout, not to the list
		// header, so they stay visible when the header is hidden.
		lin_hint_nomessage = (LinearLayout) view.findViewById(R.id.lin_hint_nomessage);
		mNameSearch = (EditText) view.findViewById(R.id.et_name_serach);

	}

	private void initAdapter() {
		// list starts empty so filterData has a non-null source before the first response arrives.
		list = new ArrayList<ProjectDetailListData>();
		if (mAdapater == null) {
			// The adapter starts with no data; rows appear only when replaceAll is called after a
			// load or a filter.
			mAdapater = new QuickAdapter<ProjectDetailListData>(getActivity(), R.layout.layout_projectdetail_doing_item, null) {

				@Override
				protected void convert(BaseAdapterHelper helper, final ProjectDetailListData item) {

					ImageUtils.setViewCircleImage(getActivity(), item.idImage + "", (ImageView) helper.retrieveView(R.id.iv_face));
					// isTeam "1" appends a red "劳务队" tag and "2" a red "班组" tag; teamName is shown
					// when non-empty, otherwise contractName.
					if (item.isTeam.equals("1") || item.isTeam.equals("2")) {
						helper.setText(R.id.tv_conctractorName, AppResReadUtils.getFromHtmlString(getActivity(), (TextUtils.isEmpty(item.teamName) ? item.contractName : item.teamName)

								+ "<font color=\"#FF0000\">(" + ("1".equals(item.isTeam) ? "劳务队" : "班组") + ")</font>"));

					} else {
						helper.setText(R.id.tv_conctractorName, item.contractName);
					}
					// For the listed application package names, or when AppUtils.isIWorker is
					// true, the tagged name is replaced by the plain contractName.
					if (getActivity().getApplicationContext().getPackageName().equals("com.projectControl.work")
							|| getActivity().getApplicationContext().getPackageName().equals("com.aiworksite.work") || AppUtils.isIWorker(conText)) {
						helper.setText(R.id.tv_conctractorName, item.contractName);
					}
					helper.setText(R.id.tv_projectPay, getString(R.string.project_money) + item.projectPay + "元").setText(R.id.tv_projectScope, "工程范围：" + item.projectScope)
							.setText(R.id.tv_workerCount, "在场人员：" + item.workerCount + "人").setText(R.id.tv_sonCount,

									(AppUtils.isIWorker(conText) ? "下级" : getString(R.string.add_company)) + "：" + item.sonCount + "个").setText(R.id.tv_corpName, "所属公司：" + item.corpName)
							.setText(R.id.tv_contractPhone, "手机号：" + item.contractPhone);
					// The edit icon shows only when the server marks the row with isEdit "1".
					helper.setVisible(R.id.iv_edit, item.isEdit.equals("1"));
					helper.setOnClickListener(R.id.iv_edit, new View.OnClickListener() {

						@Override
						public void onClick(View arg0) {
							Intent intent = new Intent(context, EditChildProjectActivity.class);
							intent.putExtra("subProjectId", item.subProjectId);
							intent.putExtra("projectId", projectId);
							intent.putExtra("subcontractorId", item.subcontractorId);

							intent.putExtra("contraName", item.contractName);
							intent.putExtra("projectName", projectName);
							intent.putExtra("projectPay", item.projectPay + "");
							intent.putExtra("projectScope", item.projectScope);
							startActivity(intent);
						}
					});
					helper.setOnClickListener(R.id.iv_team, new View.OnClickListener() {

						@Override
						public void onClick(View arg0) {
							Intent intent = new Intent(getActivity(), NewGovTeamActivity.class);
							intent.putExtra("projectId", projectId);
							intent.putExtra("subcontractorId", item.subcontractorId);
							intent.putExtra("flag", 0);
							startActivity(intent);
						}
					});
					// isCreater is read when each row is bound, so rows bound after a response
					// follow that response's value.
					helper.setVisible(R.id.iv_team, isCreater.equals("1") ? true : false);

					helper.setOnClickListener(R.id.tv_conctractorName, new View.OnClickListener() {

						@Override
						public void onClick(View arg0) {
							Intent intent = new Intent(context, NewTeamLeaderDetailActivity.class);
							intent.putExtra("isCreater", isCreater);
							intent.putExtra("subcontractorId", item.subcontractorId);
							intent.putExtra("contractName", item.contractName);
							intent.putExtra("projectId", projectId);
							intent.putExtra("projectName", projectName);
							startActivity(intent);
						}
					});
				}
			};
		}

		listView.setAdapter(mAdapater);
	}

	@Override
	public void onAttach(Context activity) {
		super.onAttach(activity);

		// The host must be ProjectWorkersActivity, otherwise this cast throws ClassCastException
		// when the fragment attaches.
		ProjectWorkersActivity mActivity = (ProjectWorkersActivity) activity;
		projectId = mActivity.getProjectId();
		subProjectId = mActivity.getSubProjectId();
		projectName = mActivity.getProjectName();

	}

	private void setListener() {
		mNameSearch.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Filtering runs on every keystroke against the full list.
				filterData(s.toString());
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});
		iv_team_header.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getActivity(), NewGovTeamActivity.class);
				intent.putExtra("projectId", projectId);
				intent.putExtra("subcontractorId", subcontractorId);
				intent.putExtra("flag", 0);
				startActivity(intent);
			}
		});
		viewHeader.findViewById(R.id.lin_contractor).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getActivity(), WorkersAllActivityNew.class);
				intent.putExtra("projectId", projectId);
				intent.putExtra("projectName", projectName);
				intent.putExtra("subcontractorId", subcontractorId);

				// isFengpei is true only when the header contractor is the logged-in user's own
				// subcontractor and that user is the creator.
				boolean isFengpei = subcontractorId.equals(User.getInstance().getSubcontractorid()) && isCreater.equals("1");

				intent.putExtra("isFengpei", isFengpei);
				intent.putExtra("WORKER_TYPE_KEY", CodeContants.WORKERTYPE_MINE);
				intent.putExtra("type", 1);
				startActivity(intent);
			}
		});

		viewHeader.findViewById(R.id.tv_conctractor).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				startActivity(new Intent(getActivity(), ProContraDetailActivity.class).putExtra("subcontractorId", subcontractorId));
			}
		});

		viewHeader.findViewById(R.id.changeView).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// The host activity's static instance may be null, in which case the tap does
				// nothing.
				if (ProjectWorkersActivity.instance != null) {
					ProjectWorkersActivity.instance.translateEnd();
				}
			}
		});

		// Only pull-down refresh is enabled; there is no paging from the end.
		listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {

			@Override
			public void onRefresh(PullToRefreshBase<ListView> refreshView) {
				initData();
			}
		});
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// the list has two header rows before the data items
				if (position < 2)
					return;

				// The index is taken from the adapter's current data, which is the filtered list
				// while a search is active.
				ProjectDetailListData mDetailData = mAdapater.getData().get(position - 2);
				// A click count above zero opens a nested ProjectWorkersActivity for that
				// sub-contract; zero opens its worker list with WORKERTYPE_SUB.
				if (Integer.parseInt(mDetailData.click) > 0) {
					Intent intent = new Intent(getActivity(), ProjectWorkersActivity.class);
					intent.putExtra("subProjectId", mDetailData.subProjectId);
					intent.putExtra("projectId", projectId);
					intent.putExtra("projectName", projectName);
					intent.putExtra("contraName", mDetailData.contractName);
					intent.putExtra("subcontractorId", mDetailData.subcontractorId);
					intent.putExtra("projectScope", mDetailData.projectScope);

					startActivity(intent);
				} else {

					Intent intent = new Intent(getActivity(), WorkersAllActivityNew.class);
					intent.putExtra("projectId", projectId);
					intent.putExtra("projectName", projectName);
					intent.putExtra("subcontractorId", mDetailData.subcontractorId);
					intent.putExtra("WORKER_TYPE_KEY", CodeContants.WORKERTYPE_SUB);
					intent.putExtra("type", 1);
					startActivity(intent);

				}
			}
		});

	}

	// 获取进行中列表
	private void initData() {
		// A new task is started on each resume and each pull; each shows its own loading dialog.
		new AsyncTask<Void, Void, String>() {
			private MyLoadingDialog mDialog;

			@Override
			protected void onPreExecute() {
				super.onPreExecute(); // 构建一个loading style的 dialog

				mDialog = new MyLoadingDialog(getActivity());
				mDialog.setTitle("请稍等");
				mDialog.setMessage("正在刷新");
				mDialog.setCanceledOnTouchOutside(false);
				mDialog.show();
			}

			@Override
			protected String doInBackground(Void... params) {
				try {
					Map<String, String> map = new HashMap<String, String>();
					map.put("subProjectId", subProjectId);
					map.put("projectId", projectId);
					// Status "01" asks the server for the in-progress sub-contracts.
					map.put("subProjectStatus", "01");
					putRoleIdAndCurrId(map);
					String url = "subproject/all/queryRosterGroupSubcontractor/v4";
					return WebUtil.doPost(url, map);
				} catch (ClientProtocolException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}
				// Reached only after a network exception; a null result tells onPostExecute to
				// show the network error toast.
				return null;
			}

			@Override
			protected void onPostExecute(String result) {
				super.onPostExecute(result);
				// The dialog is dismissed before any parsing, so it closes even if parsing fails.
				mDialog.dismiss();

				if (result == null) {
					showToastMsgShort("网络异常，请检查网络");
				} else if (getActivity() != null) {
					try {
						JSONObject jobj = new JSONObject(result);

						// A response code of 1 means success; anything else shows entry.respMsg as
						// a toast.
						int code = JsonUtils.getRespCode(jobj, getActivity());
						JSONObject entry = jobj.getJSONObject("entry");

						if (code == 1) {
							// A fresh list replaces the old one, so later searches see only this
							// response's rows.
							list = new ArrayList<ProjectDetailListData>();
							JSONObject jsonresult = entry.getJSONObject("result");

							String tempString = JsonUtils.getJsonValue(entry, "isTeam", null);

							isCreater = JsonUtils.getJsonValue(entry, "isCreater", null);

							// The header name gets the same red team or labour-group tag as the
							// rows, chosen by the entry-level isTeam.
							if (tempString.equals("1") || tempString.equals("2")) {
								tv_conctractorName.setText(AppResReadUtils.getFromHtmlString(getActivity(),
												JsonUtils.getJsonValue(jsonresult, "contractName", null) 
												+ "<font color=\"#FF0000\">(" + ("1".equals(tempString) ? "劳务队" : "班组") + ")</font>"
								));
							} else {
								tv_conctractorName.setText(JsonUtils.getJsonValue(jsonresult, "contractName", null));
							}
							if (getActivity().getApplicationContext().getPackageName().equals("com.projectControl.work")
									|| getActivity().getApplicationContext().getPackageName().equals("com.aiworksite.work") || AppUtils.isIWorker(conText)) {
								tv_conctractorName.setText(JsonUtils.getJsonValue(jsonresult, "contractName", null));
							}

							String subProjectState = JsonUtils.getJsonValue(jsonresult, "subProjectState", null);
							tv_workertotal.setText("在场人员：" + JsonUtils.getJsonValue(entry, "total", "0") + "人");
							tv_projectPay.setText(getString(R.string.project_money) + JsonUtils.getJsonValue(jsonresult, "projectPay", "0") + "元");
							tv_projectScope.setText("工程范围：" + JsonUtils.getJsonValue(jsonresult, "projectScope", null));
							tv_workerCount.setText("在场人员：" + JsonUtils.getJsonValue(jsonresult, "workerCount", "0") + "人");

							if (AppUtils.isIWorker(conText)) {
								tv_sonCount.setText("下级：" + JsonUtils.getJsonValue(jsonresult, "sonCount", "0") + "个");
							} else {
								tv_sonCount.setText(getString(R.string.add_company) + "：" + JsonUtils.getJsonValue(jsonresult, "sonCount", "0") + "个");
							}

							tv_contractPhone.setText("手机号：" + JsonUtils.getJsonValue(jsonresult, "contractPhone", null));

							// The header contractor's id, used by the header click handlers and
							// the team icon visibility below.
							subcontractorId = JsonUtils.getJsonValue(jsonresult, "subcontractorId", null);

							// The header team icon shows for the creator or when the header
							// contractor is the user's own subcontractor.
							iv_team_header.setVisibility(("1".equals(isCreater)//
									|| subcontractorId.equals(User.getInstance().getSubcontractorid())) ? View.VISIBLE : View.GONE);

							ImageUtils.setViewCircleImage(getActivity(), "" + JsonUtils.getJsonValue(jsonresult, "idImage", null), iv_faceHeader);

							// The guide overlay gets the same header values only while it exists
							// and the guide step is 14.
							if (User.getInstance().getGuideStep() == 14 && guideUtils != null && guideUtils.getViewGuide() != null) {

								if (tempString.equals("1") || tempString.equals("2")) {
									((TextView) guideUtils.getViewGuide().findViewById(R.id.tv_conctractorName)).setText(AppResReadUtils.getFromHtmlString(getActivity(),
											JsonUtils.getJsonValue(jsonresult, "contractName", null) + "<font color=\"#FF0000\">(" + ("1".equals(tempString) ? "劳务队" : "班组") + ")</font>" ));
								} else {
									((TextView) guideUtils.getViewGuide().findViewById(R.id.tv_conctractorName)).setText(JsonUtils.getJsonValue(jsonresult, "contractName", null));
								}
								if (getActivity().getApplicationContext().getPackageName().equals("com.projectControl.work")
										|| getActivity().getApplicationContext().getPackageName().equals("com.aiworksite.work") || AppUtils.isIWorker(conText)) {
									((TextView) guideUtils.getViewGuide().findViewById(R.id.tv_conctractorName)).setText(JsonUtils.getJsonValue(jsonresult, "contractName", null));
								}

								((TextView) guideUtils.getViewGuide().findViewById(R.id.tv_projectPay)).setText(getString(R.string.project_money)
										+ JsonUtils.getJsonValue(jsonresult, "projectPay", "0") + "元");
								((TextView) guideUtils.getViewGuide().findViewById(R.id.tv_projectScope)).setText("工程范围：" + JsonUtils.getJsonValue(jsonresult, "projectScope", null));
								((TextView) guideUtils.getViewGuide().findViewById(R.id.tv_workerCount))
										.setText("在场人员：" + JsonUtils.getJsonValue(jsonresult, "workerCount", "0") + "人");

								if (AppUtils.isIWorker(conText)) {
									((TextView) guideUtils.getViewGuide().findViewById(R.id.tv_sonCount)).setText("下级：" + JsonUtils.getJsonValue(jsonresult, "sonCount", "0") + "个");
								} else {
									((TextView) guideUtils.getViewGuide().findViewById(R.id.tv_sonCount))
											.setText(getString(R.string.add_company) + "：" + JsonUtils.getJsonValue(jsonresult, "sonCount", "0") + "个");
								}

								((TextView) guideUtils.getViewGuide().findViewById(R.id.tv_contractPhone)).setText("手机号：" + JsonUtils.getJsonValue(jsonresult, "contractPhone", null));

								ImageUtils.setViewCircleImage(getActivity(), "" + JsonUtils.getJsonValue(jsonresult, "idImage", null), (ImageView) guideUtils.getViewGuide().findViewById(R.id.iv_faceHeader));

							}
							// When sonList is absent or JSON null, list stays empty and the header
							// title row is hidden below.
							if (!jsonresult.isNull("sonList")) {

								JSONArray array = jsonresult.getJSONArray("sonList");

								int length = array.length();
								for (int i = 0; i < length; i++) {
									ProjectDetailListData item = new ProjectDetailListData();

									JSONObject mObject = array.getJSONObject(i);
									item.subProjectId = JsonUtils.getJsonValue(mObject, "subProjectId", null);
									item.projectPay = JsonUtils.getJsonValue(mObject, "projectPay", null);
									item.projectScope = JsonUtils.getJsonValue(mObject, "projectScope", null);
									item.subcontractorId = JsonUtils.getJsonValue(mObject, "subcontractorId", null);
									item.contractPhone = JsonUtils.getJsonValue(mObject, "contractPhone", null);
									item.contractName = JsonUtils.getJsonValue(mObject, "contractName", null);
									item.sonCount = JsonUtils.getJsonValue(mObject, "sonCount", null);
									item.click = JsonUtils.getJsonValue(mObject, "click", null);
									item.workerCount = JsonUtils.getJsonValue(mObject, "workerCount", null);
									item.parentProjectId = JsonUtils.getJsonValue(mObject, "parentProjectId", null);
									item.isEdit = JsonUtils.getJsonValue(mObject, "isEdit", null);
									item.idImage = JsonUtils.getJsonValue(mObject, "idImage", null);
									item.isTeam = JsonUtils.getJsonValue(mObject, "isTeam", null);
									item.teamName = JsonUtils.getJsonValue(mObject, "teamName", null);
									// corpName falls back to "暂无所属公司" when the server omits it.
									item.corpName = JsonUtils.getJsonValue(mObject, "corpName", "暂无所属公司");
									list.add(item);
								}

							}
							
							// "03": the sub project has ended
							if ("03".equals(subProjectState)) {
								// State "03" marks an ended sub-contract: the header is hidden,
								// the parsed rows are discarded and the empty hint is shown.
								if (viewHeader.getVisibility() != View.GONE) {
									viewHeader.setVisibility(View.GONE);
								}

								list.clear();
								lin_hint_nomessage.setVisibility(View.VISIBLE);
							} else {
								if (viewHeader.getVisibility() != View.VISIBLE) {
									viewHeader.setVisibility(View.VISIBLE);
								}
								lin_hint_nomessage.setVisibility(View.GONE);
							}

							
							// The title row above the items shows only when at least one row will
							// be displayed.
							lin_downtitle.setVisibility(list.size() > 0 ? (View.VISIBLE) : (View.GONE));
							// This shows the full list even if search text is present; the filter
							// is applied again only on the next keystroke.
							mAdapater.replaceAll(list);

						} else {
							String respMsg = entry.getString("respMsg");
							showToastMsgShort(respMsg);
						}

					} catch (JSONException e) {
						e.printStackTrace();
					}

				}
				// Runs after every outcome, including failure and a detached fragment, so the
				// pull-to-refresh spinner always stops.
				listView.onRefreshComplete();
			}
		}.execute();
	}

}
