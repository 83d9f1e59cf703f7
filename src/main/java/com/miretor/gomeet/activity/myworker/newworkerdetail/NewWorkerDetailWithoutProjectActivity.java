/*
 * Shows one worker's details and a set of action tiles, and routes each tile to another screen.
 * onCreate reads the ids from the launching intent and works out a permission level. It does this
 * by comparing the worker's subcontractor id with the logged-in user's. It then binds the views
 * and builds the tiles at once, before any data has arrived. loadData fetches the worker in the
 * background, fills the header and the shared `worker` field, and rebuilds the tiles. Click
 * handlers read `worker`, `workerId` and `permissions` when they are clicked, so several of them
 * refuse to navigate until a load has succeeded.
 */
package com.miretor.gomeet.activity.myworker.newworkerdetail;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;
import android.widget.Toast;

import com.miretor.gomeet.R;
import com.miretor.gomeet.activity.home.WorkerPayBillForHomeActivity;
import com.miretor.gomeet.activity.myworker.SpecialJobCertificateActivity;
import com.miretor.gomeet.activity.myworker.WorkerAttendCalenDarActivity;
import com.miretor.gomeet.activity.myworker.WorkerSalaryActivityV_1;
import com.miretor.gomeet.activity.myworker.appcontract.WorkerAppContractListActivity;
import com.miretor.gomeet.activity.myworker.healthreport.HealthReportListActivity;
import com.miretor.gomeet.activity.myworker.workerotherinfo.TrainRecordListActivity;
import com.miretor.gomeet.activity.notice.AddNoticeActivity;
import com.miretor.gomeet.activity.rewardorpunishment.RewardOrPunishmentListActivity;
import com.miretor.gomeet.activity.slient.util.DensityUtil;
import com.miretor.gomeet.activity.workcomfirm.AddComfBillActivity;
import com.miretor.gomeet.activity.workcomfirm.WorkerPayBillActivity;
import com.miretor.gomeet.base.BaseActivity;
import com.miretor.gomeet.domain.User;
import com.miretor.gomeet.domain.Worker;
import com.miretor.gomeet.fragment.homefragment.WorkerLogcatActivity;
import com.miretor.gomeet.utils.AppUtils;
import com.miretor.gomeet.utils.DrawCorner;
import com.miretor.gomeet.utils.IdcardValidator;
import com.miretor.gomeet.utils.ImageUtils;
import com.miretor.gomeet.utils.JsonUtils;
import com.miretor.gomeet.utils.LocalParseJsonUtils;
import com.miretor.gomeet.utils.WebOkHttpApi;
import com.miretor.gomeet.utils.WebUtil;
import com.miretor.gomeet.view.MyLoadingDialog;
import com.umeng.analytics.MobclickAgent;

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
 * Screen for a worker reached without a fixed project; the project id may be empty and is sent as
 * "" in that case.
 */
public class NewWorkerDetailWithoutProjectActivity extends BaseActivity {

	/**
	 * Set in onCreate to the most recently created instance, so other code can reach this screen
	 * statically.
	 */
	public static NewWorkerDetailWithoutProjectActivity Instance = null;
	public LinearLayout manageJobLin;
	public LinearLayout jobTypeLin;
	public GridLayout gridLin;
	public LinearLayout functionLin;
	public ImageView workerHeadImg;
	public TextView workerName;
	public TextView jobType;
	public TextView idNumber;
	public TextView phoneNumber;
	public LinearLayout inforLin;
	public TextView manageJobType;
	/**
	 * Three permission levels, with lower values granting more rights; these are instance fields
	 * compared by value against `permissions`.
	 */
	public int MANAGENTMENT = 0, LIMITED = 1, BROWSING = 2;
	/**
	 * Starts as BROWSING (2) until onCreate decides otherwise, so any early read gets the most
	 * limited view.
	 */
	public  int permissions = 2;
	/**
	 * Stays null until loadData parses a successful response; tiles that need name, ID number or
	 * head image check it first.
	 */
	public Worker worker;
	/**
	 * Filled from intent extras; getStringExtra yields null when an extra is absent, and
	 * `projectId` null is turned into "" only when the request is built.
	 */
	public String workerId = "", projectId = "", projectName = "";
	/**
	 * Normalised to "" in onCreate and forwarded unchanged to the entry management screen.
	 */
	public String isAuditing="",isOpenAuditing="";
	public String workerSubcontractorId = "";
	public String joinCity;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_new_worker_detail_without_project);
		Instance = this;

		// A missing or empty "subId" forces BROWSING below.
		workerSubcontractorId = getIntent().getStringExtra("subId");
		workerId = getIntent().getStringExtra("workerId");
		projectId = getIntent().getStringExtra("projectId");
		projectName = getIntent().getStringExtra("projectName");
		isAuditing = getIntent().getStringExtra("isAuditing");
		// Turns a missing extra into "", so the extras forwarded later never carry null.
		isAuditing = isAuditing != null && !"".equals(isAuditing) ? isAuditing : "";
		isOpenAuditing = getIntent().getStringExtra("isOpenAuditing");
		isOpenAuditing = isOpenAuditing != null && !"".equals(isOpenAuditing) ? isOpenAuditing : "";
		joinCity = getIntent().getStringExtra("joinCity");
		joinCity = joinCity != null && !"".equals(joinCity) ? joinCity : "";

		// Chooses the permission level. A non-empty subId with role "6" gives LIMITED when it
		// equals the user's child subcontractor id, and BROWSING otherwise. Any other role gives
		// MANAGENTMENT when it equals the user's own subcontractor id, and BROWSING otherwise.
		// Example: role "3" with matching ids gives MANAGENTMENT (0).
		if (TextUtils.isEmpty(workerSubcontractorId)) {
			permissions = BROWSING;
		} else if (User.getInstance().getRoleId().equals("6")) {
			if (workerSubcontractorId.equals(User.getInstance().getSubcontractoridOfChild())) {
				permissions = LIMITED;
			} else {
				permissions = BROWSING;
			}
		} else {
			if (workerSubcontractorId.equals(User.getInstance().getSubcontractorid())) {
				permissions = MANAGENTMENT;
			} else {
				permissions = BROWSING;
			}
		}

		// initView must run first because buildView uses gridLin and functionLin. Building before
		// loadData shows the tiles while the request is pending.
		initView();
		buildView();
		loadData();
	}

	/**
	 * Binds the header and content views, sets the title, hides the right header view, and gives
	 * the three containers rounded white backgrounds with radius 20.
	 */
	public void initView() {
		((TextView) findViewById(R.id.center_view)).setText("人员详情");
		findViewById(R.id.right_view).setVisibility(View.INVISIBLE);

		workerHeadImg = (ImageView) findViewById(R.id.workerHeadImg);
		workerName = (TextView) findViewById(R.id.workerName);
		jobType = (TextView) findViewById(R.id.jobType);
		idNumber = (TextView) findViewById(R.id.idNumber);
		phoneNumber = (TextView) findViewById(R.id.phoneNumber);

		manageJobLin = (LinearLayout) findViewById(R.id.manageJobLin);
		jobTypeLin = (LinearLayout) findViewById(R.id.jobTypeLin);

		manageJobType = (TextView) findViewById(R.id.manageJobType);

		inforLin = (LinearLayout) findViewById(R.id.inforLin);
		inforLin.setBackground(DrawCorner.drawCorner(20, getResources().getColor(R.color.white)));
		gridLin = (GridLayout) findViewById(R.id.gridLin);
		gridLin.setBackground(DrawCorner.drawCorner(20, getResources().getColor(R.color.white)));
		functionLin = (LinearLayout) findViewById(R.id.functionLin);
		functionLin.setBackground(DrawCorner.drawCorner(20, getResources().getColor(R.color.white)));
	}

	/**
	 * Copied from the server's "isAdmin" field, defaulting to "2". Only "1" reveals the
	 * management-position row, and the value is forwarded to the personal information screen.
	 */
	public String workerType = "2";

	/**
	 * Posts the worker, project, subcontractor and city ids, then maps the "entry.workerInfo"
	 * object into a new Worker. Missing string fields become "" through JsonUtils defaults.
	 */
	public void loadData() {
		new AsyncTask<Void, Void, String>() {
			private MyLoadingDialog mDialog;
			@Override
			protected void onPreExecute() {
				super.onPreExecute();
				// Modal progress dialog that cannot be closed by tapping outside; it is dismissed
				// first thing in onPostExecute.
				mDialog = new MyLoadingDialog(NewWorkerDetailWithoutProjectActivity.this);
				mDialog.setTitle("请稍等");
				mDialog.setMessage("加载中");
				mDialog.setCanceledOnTouchOutside(false);
				mDialog.show();
			}

			@Override
			protected String doInBackground(Void... params) {
				Map<String, Object> params2 = new HashMap<String, Object>();
				params2.put("workerId", workerId);
				// A null or empty project id is sent as "".
				params2.put("projectId", TextUtils.isEmpty(projectId) ? "" : projectId);
				params2.put("subcontractorId", workerSubcontractorId);
				params2.put("joinCity", joinCity);
				// The raw response text; null is treated as a network failure in onPostExecute.
				return WebOkHttpApi.doPostJson("worker/all/queryWorkerDetail/v8", params2);
			}

			@Override
			protected void onPostExecute(String result) {
				super.onPostExecute(result);
				mDialog.dismiss();
				// A null result skips parsing, but buildView below still runs.
				if (result == null) {
					showToastMsgShort("网络异常，请检查网络");
				} else {

					try {
						JSONObject obj = new JSONObject(result);
						int respCode = getRespCode(obj);
						// "entry" is read before the code check, so a response without it throws
						// JSONException and ends in the generic error toast.
						JSONObject entry = obj.getJSONObject("entry");
						if (respCode == 1) {
							// Each successful load replaces the whole Worker object rather than
							// updating the old one.
							worker = new Worker();
							JSONObject workerObject = entry.getJSONObject("workerInfo");
							// An absent head image becomes "", which is passed to ImageUtils and
							// forwarded to other screens.
							String headImage = JsonUtils.getJsonValue(workerObject, "headImage", "");
							if (!TextUtils.isEmpty(headImage)) {
								worker.setHeadImage("" + headImage);
							} else {
								worker.setHeadImage("");
							}
							worker.setWorkerId(JsonUtils.getJsonValue(workerObject, "workerId", ""));
							worker.setName(JsonUtils.getJsonValue(workerObject, "name", ""));
							worker.setSex(JsonUtils.getJsonValue(workerObject, "sex", ""));
							worker.setPhone(JsonUtils.getJsonValue(workerObject, "phone", ""));
							worker.setIdNumber(JsonUtils.getJsonValue(workerObject, "idNumber", ""));
							worker.setAge(JsonUtils.getJsonValue(workerObject, "age", ""));
							worker.setBankName(JsonUtils.getJsonValue(workerObject, "bankName", ""));
							worker.setBankCardid(JsonUtils.getJsonValue(workerObject, "bankCardid", ""));
							worker.setWorkerState(JsonUtils.getJsonValue(workerObject, "workerState", ""));

							worker.setIsTeamLeader(JsonUtils.getJsonValue(workerObject, "isTeamLeader", ""));
							worker.setTeamLeaderId(JsonUtils.getJsonValue(workerObject, "teamLeaderId", ""));

							worker.bankUnNumber = JsonUtils.getJsonValue(workerObject, "bankUnNumber", "");
							// Falls back to a fixed default team name when the server omits the
							// field.
							worker.leaderTeamName = JsonUtils.getJsonValue(workerObject, "leaderTeamName", "默认班组");
							worker.affiliatedUnit = JsonUtils.getJsonValue(workerObject, "affiliatedUnit", "");
							worker.enterTime = JsonUtils.getJsonValue(workerObject, "enterTime", "");

							// Read separately from worker.isAdmin below because it uses "2" as its
							// default, while worker.isAdmin defaults to null.
							workerType = JsonUtils.getJsonValue(workerObject, "isAdmin", "2");
							worker.adminType = JsonUtils.getJsonValue(workerObject, "adminType", "2");
							// Converts the adminType code into a display name through the
							// "managementPositionType" lookup table.
							manageJobType.setText(LocalParseJsonUtils.getInstance().parseCode2Name(JsonUtils.getJsonValue(workerObject, "adminType", null), "managementPositionType"));
							ImageUtils.setViewCircleImage(mContext, worker.headImage, workerHeadImg);
							workerName.setText(worker.getName());
							// Masks the ID number only when the worker id is present, the
							// validator accepts it and it has exactly 18 characters. Positions 4
							// to 14 (11 characters) become 11 asterisks, so only the first 4 and
							// last 3 characters stay visible. Any other value is shown as-is.
							if (!TextUtils.isEmpty(worker.getWorkerId()) && IdcardValidator.isValidatedAllIdcard(worker.getIdNumber()) && worker.getIdNumber().length() == 18) {
								idNumber.setText(worker.getIdNumber().replace(worker.getIdNumber().substring(4, 15), "***********"));
							} else {
								idNumber.setText(worker.getIdNumber());
							}
							phoneNumber.setText(worker.getPhone());
							
							worker.jobType = JsonUtils.getJsonValue(workerObject, "jobType", "");
							jobType.setText(JsonUtils.getJsonValue(workerObject, "jobType", ""));
							worker.isAdmin = JsonUtils.getJsonValue(workerObject, "isAdmin", null);
							// The management-position row is shown only when isAdmin is "1"; any
							// other value, including the default "2", hides it.
							manageJobLin.setVisibility(workerType.equals("1")?View.VISIBLE:View.GONE);
						} else {
							// On a non-success code the server's message is read from "entry" and
							// shown.
							showToastMsgShort(entry.getString("respMsg"));
						}
					} catch (JSONException e) {
						e.printStackTrace();
						showToastMsgShort("获取数据异常！");
					}
				}
				// Runs after every outcome. buildView clears both containers first, so this
				// replaces the tiles instead of adding duplicates.
				buildView();
			}

		}.execute();
	}

	/**
	 * Posts the worker id and opens WorkerPayBillForHomeActivity only when "entry.result" has at
	 * least one element; otherwise it shows a toast. No dialog is shown while waiting.
	 */
	public void checkStartWorkerPayBillForHomeActivity() {
		new AsyncTask<Void, Void, String>() {

			@Override
			protected void onPreExecute() {
				super.onPreExecute();
			}

			@Override
			protected String doInBackground(Void... params) {
				Map<String, String> params2 = new HashMap<String, String>();
				params2.put("workerId", workerId);
				// Protocol and I/O errors are logged and turned into a null result, which
				// onPostExecute reports as a network error.
				try {
					return WebUtil.doPost("payoff/subcontr/detail/payment/unConfirmSalayWorkerUnStatisticsV2",
							params2);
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
				if (result == null) {
					showToastMsgShort("网络异常，请检查网络");
				} else {
					try {
						JSONObject obj = new JSONObject(result);
						int respCode = getRespCode(obj);
						JSONObject entry = obj.getJSONObject("entry");
						String respMsg = entry.getString("respMsg");
						if (respCode == 1) {
							JSONArray array = entry.getJSONArray("result");
							if (array.length() > 0) {
								Intent intent = new Intent();
								intent.setClass(NewWorkerDetailWithoutProjectActivity.this,
										WorkerPayBillForHomeActivity.class);
								intent.putExtra("mWorkId", workerId);
								startActivity(intent);
							} else {
								showToastMsgShort("暂无工人发放工资单");
							}
						} else {
							showToastMsgShort(respMsg);
						}
					} catch (JSONException e) {
						// A malformed response is only logged, with no message to the user.
						e.printStackTrace();
					}
				}
			}
		}.execute();
	}

	/**
	 * Rebuilds both tile containers from scratch: icon-over-label tiles in the grid, and
	 * full-width rows in the function list.
	 */
	public void buildView() {
		// Clearing first lets buildView be called repeatedly, as onCreate and loadData both do.
		gridLin.removeAllViews();
		functionLin.removeAllViews();
		for (WorkerDetailDataModel data : getButtonView()) {
			LinearLayout lin = new LinearLayout(this);
			// Each grid tile is a quarter of the screen width less 12dp on each side. Example: on
			// a 1080px screen where 12dp is 36px, 1080 - 72 = 1008, so each tile is 252px wide.
			int dilpay = getWindowManager().getDefaultDisplay().getWidth() - DensityUtil.dip2px(this, 12) * 2;
			LayoutParams layoutParams = new LayoutParams(dilpay / 4, LayoutParams.WRAP_CONTENT);
			lin.setLayoutParams(layoutParams);
			lin.setOrientation(LinearLayout.VERTICAL);
			lin.setGravity(Gravity.CENTER);
			// The listener sits on the whole tile container, so both the icon and the label
			// respond.
			lin.setOnClickListener(data.listener);

			ImageView image = new ImageView(this);
			// 29dp square icon with an 18dp top margin, followed by a 13sp label 14dp below it.
			LayoutParams layoutParams2 = new LayoutParams(DensityUtil.dip2px(this, 29), DensityUtil.dip2px(this, 29));
			layoutParams2.setMargins(0, DensityUtil.dip2px(this, 18), 0, 0);
			image.setLayoutParams(layoutParams2);
			image.setBackgroundResource(data.image);
			lin.addView(image);

			TextView name = new TextView(this);
			LayoutParams layoutParams3 = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			layoutParams3.setMargins(0, DensityUtil.dip2px(this, 14), 0, 0);
			name.setLayoutParams(layoutParams3);
			name.setTextColor(getResources().getColor(R.color.textcolor));
			name.setTextSize(13);
			name.setText(data.name);
			lin.addView(name);
			gridLin.addView(lin);
		}

		// Each row is a vertical container holding a horizontal line (icon, label, arrow) and a
		// 0.5dp divider beneath it.
		for (WorkerDetailDataModel data : getFuncViewData()) {
			LinearLayout lin = new LinearLayout(this);
			LayoutParams layoutParamsinfo = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			lin.setLayoutParams(layoutParamsinfo);
			lin.setBackgroundColor(getResources().getColor(R.color.white));
			lin.setOrientation(LinearLayout.VERTICAL);
			LinearLayout lin2 = new LinearLayout(this);
			LayoutParams layoutParamsinfo2 = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			lin2.setLayoutParams(layoutParamsinfo2);
			lin2.setGravity(Gravity.CENTER_VERTICAL);
			lin2.setOrientation(LinearLayout.HORIZONTAL);
			ImageView image = new ImageView(this);
			LayoutParams layoutParamsinfo3 = new LayoutParams(DensityUtil.dip2px(this, 22), DensityUtil.dip2px(this, 22));
			layoutParamsinfo3.setMargins(DensityUtil.dip2px(this, 23), DensityUtil.dip2px(this, 14), 0,
					DensityUtil.dip2px(this, 14));
			image.setLayoutParams(layoutParamsinfo3);
			image.setBackgroundResource(data.image);
			lin2.addView(image);
			TextView text = new TextView(this);
			// Weight 1 lets the label take the remaining width, which pushes the arrow icon to the
			// right edge.
			LayoutParams layoutParamsinfo4 = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT,
					1);
			layoutParamsinfo4.setMargins(DensityUtil.dip2px(this, 14), 0, DensityUtil.dip2px(this, 14), 0);
			text.setLayoutParams(layoutParamsinfo4);
			text.setTextColor(getResources().getColor(R.color.textcolor));
			text.setTextSize(16);
			text.setText(data.name);
			lin2.addView(text);
			ImageView image2 = new ImageView(this);
			LayoutParams layoutParamsinfo5 = new LayoutParams(DensityUtil.dip2px(this, 8), DensityUtil.dip2px(this, 14));
			layoutParamsinfo5.setMargins(0, 0, DensityUtil.dip2px(this, 23), 0);
			image2.setLayoutParams(layoutParamsinfo5);
			image2.setBackgroundResource(R.drawable.next_step);
			lin2.addView(image2);
			
			lin.addView(lin2);

			View view1 = new View(this);
			// Divider 0.5dp high, inset 23dp on both sides to line up with the icon margin.
			LayoutParams layoutParamsinfo7 = new LayoutParams(LayoutParams.MATCH_PARENT, DensityUtil.dip2px(this, 0.5f));
			layoutParamsinfo7.setMargins(DensityUtil.dip2px(this, 23), 0, DensityUtil.dip2px(this, 23), 0);
			view1.setLayoutParams(layoutParamsinfo7);
			view1.setBackgroundColor(getResources().getColor(R.color.divider));
			lin.addView(view1);
			// Set on the outer container, so the divider area is also clickable.
			lin.setOnClickListener(data.listener);
			functionLin.addView(lin);
		}
	}

	/**
	 * Builds the list rows in display order; some rows are added only for certain role ids. Each
	 * listener reads the activity fields when clicked, not when built.
	 */
	public List<WorkerDetailDataModel> getFuncViewData() {
		List<WorkerDetailDataModel> list = new ArrayList<WorkerDetailDataModel>();

		WorkerDetailDataModel data = new WorkerDetailDataModel();
		data.image = R.drawable.person_info;
		data.name = "个人信息";
		data.listener = new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(NewWorkerDetailWithoutProjectActivity.this, WorkerInformationActivity.class);
				intent.putExtra("projectId", projectId);
				intent.putExtra("workerId", workerId);
				// Editing is allowed on the next screen only for MANAGENTMENT; LIMITED and
				// BROWSING both pass false.
				intent.putExtra("isManage", permissions == MANAGENTMENT);
				intent.putExtra("workerType", workerType);
				startActivity(intent);
			}
		};
		list.add(data);

		WorkerDetailDataModel data1 = new WorkerDetailDataModel();
		data1.image = R.drawable.bank_card_management;
		data1.name = "银行卡管理";
		data1.listener = new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(NewWorkerDetailWithoutProjectActivity.this,
						BankCardManagementActivity.class);
				intent.putExtra("workerId", workerId);
				intent.putExtra("canEdit", permissions == MANAGENTMENT);
				// "management" is always true, whatever the permission level; only "canEdit"
				// follows it.
				intent.putExtra("management", true);
				startActivity(intent);
			}
		};
		list.add(data1);

		WorkerDetailDataModel data5 = new WorkerDetailDataModel();
		data5.image = R.drawable.project_resume;
		data5.name = "项目履历";
		data5.listener = new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(NewWorkerDetailWithoutProjectActivity.this, WorkerLogcatActivity.class);
				intent.putExtra("workerId", workerId);
				startActivity(intent);
			}
		};
		// The project history row is listed only for role id "8".
		if (User.getInstance().getRoleId().equals("8")) {
			list.add(data5);
		}

		WorkerDetailDataModel data6 = new WorkerDetailDataModel();
		data6.image = R.drawable.person_certificate;
		data6.name = "人员证书";
		data6.listener = new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Needs only the worker id, so this works before the details have loaded.
				if (!TextUtils.isEmpty(workerId)) {
					Intent intent = new Intent(NewWorkerDetailWithoutProjectActivity.this,
							SpecialJobCertificateActivity.class);
					intent.putExtra("workerId", workerId);
					intent.putExtra("projectId", projectId);
					intent.putExtra("canEdit", permissions == MANAGENTMENT);
					startActivity(intent);
				} else {
					showToastMsgShort("获取数据异常！");
				}
			}
		};
		list.add(data6);

		WorkerDetailDataModel data7 = new WorkerDetailDataModel();
		data7.image = R.drawable.medical_records;
		data7.name = "健康档案";
		data7.listener = new OnClickListener() {

			@Override
			public void onClick(View v) {
				// worker is null until a load succeeds, and the ID number below comes from it.
				if (worker == null) {
					showToastMsgShort("获取数据异常！");
					return;
				}
				Intent intent = new Intent(NewWorkerDetailWithoutProjectActivity.this, HealthReportListActivity.class);
				intent.putExtra("isMyWorker", permissions == MANAGENTMENT);
				intent.putExtra("workerId", workerId);
				intent.putExtra("idNumber", worker.idNumber);
				startActivity(intent);
			}
		};
		list.add(data7);

		WorkerDetailDataModel data4 = new WorkerDetailDataModel();
		data4.image = R.drawable.worker_attendance_statistics;
		data4.name = "考勤统计";
		data4.listener = new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Needs both the id and the loaded worker, because the name and head image are
				// forwarded.
				if (!TextUtils.isEmpty(workerId) && worker != null) {
					Intent intent = new Intent(NewWorkerDetailWithoutProjectActivity.this,
							WorkerAttendCalenDarActivity.class);
					intent.putExtra("workerId", workerId);

					intent.putExtra("name", worker.getName());
					intent.putExtra("subId", workerSubcontractorId);
					intent.putExtra("projectId", projectId);
					intent.putExtra("faceUrlStr", worker.getHeadImage());
					startActivity(intent);
				} else {
					Toast.makeText(NewWorkerDetailWithoutProjectActivity.this, "获取数据异常！", Toast.LENGTH_SHORT).show();
				}
			}
		};
		list.add(data4);

		WorkerDetailDataModel data9 = new WorkerDetailDataModel();
		data9.image = R.drawable.contract_info;
		data9.name = "劳务合同";
		data9.listener = new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Requires the loaded worker, since its name is forwarded to the contract list.
				if (worker == null) {
					showToastMsgShort("获取数据异常！");
					return;
				}
				Intent intent = new Intent(NewWorkerDetailWithoutProjectActivity.this, WorkerAppContractListActivity.class);
				intent.putExtra("isMyWorker", permissions == MANAGENTMENT);
				intent.putExtra("workerId", workerId);
				intent.putExtra("projectId", projectId);
				intent.putExtra("projectName", projectName);
				intent.putExtra("workerName", worker.name);
				intent.putExtra("subcontractorId", workerSubcontractorId);
				startActivity(intent);
			}
		};
		list.add(data9);

		WorkerDetailDataModel data2 = new WorkerDetailDataModel();
		data2.image = R.drawable.wages_info;
		data2.name = "工资信息";
		data2.listener = new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Forwards the worker's name and subcontractor id; the project id is not passed to
				// this screen.
				if (!TextUtils.isEmpty(workerId) && worker != null) {
					Intent intent = new Intent();
					intent.setClass(NewWorkerDetailWithoutProjectActivity.this, WorkerSalaryActivityV_1.class);
					intent.putExtra("name", worker.getName());
					intent.putExtra("subId", workerSubcontractorId);
					intent.putExtra("workerId", workerId);
					startActivity(intent);
				} else {
					showToastMsgShort("获取数据异常！");
				}
			}
		};
		list.add(data2);

		WorkerDetailDataModel data8 = new WorkerDetailDataModel();
		data8.image = R.drawable.train_info;
		data8.name = "培训信息";
		data8.listener = new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (!TextUtils.isEmpty(workerId)) {
					// Records an analytics event before navigating, only when a worker id is
					// present.
					MobclickAgent.onEvent(NewWorkerDetailWithoutProjectActivity.this, "lin_trainrecord", "培训经历");
					Intent intent = new Intent(NewWorkerDetailWithoutProjectActivity.this, TrainRecordListActivity.class);
					intent.putExtra("workerId", workerId);
					startActivity(intent);
				} else {
					showToastMsgShort("获取数据异常！");
				}
			}
		};
		list.add(data8);

		WorkerDetailDataModel data10 = new WorkerDetailDataModel();
		data10.image = R.drawable.person_evaluation;
		data10.name = "人员评价";
		data10.listener = new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The analytics event is recorded even when the guard below fails and no screen
				// opens.
				MobclickAgent.onEvent(NewWorkerDetailWithoutProjectActivity.this,
						"workerdetail_rel_rewardrecord", "奖惩记录");
				if (!TextUtils.isEmpty(workerId) && worker != null) {
					Intent intent = new Intent(NewWorkerDetailWithoutProjectActivity.this,
							RewardOrPunishmentListActivity.class);
					intent.putExtra("workerId", workerId);
					intent.putExtra("workerName", worker.name);
					// Unlike the other rows, this one always allows editing regardless of
					// `permissions`.
					intent.putExtra("canEdit", true);
					startActivity(intent);
				} else {
					showToastMsgShort("获取数据异常！");
				}

			}
		};
		// The evaluation row is left out for role id "9".
		if (!User.getInstance().getRoleId().equals("9")) {
			list.add(data10);
		}

		return list;
	}

	/**
	 * Builds the grid tiles from the role and permission level. Example: LIMITED gets only the
	 * entry-management tile, since the other tiles need BROWSING with role "9", or MANAGENTMENT.
	 */
	public List<WorkerDetailDataModel> getButtonView() {
		List<WorkerDetailDataModel> list = new ArrayList<WorkerDetailDataModel>();
		WorkerDetailDataModel data8 = new WorkerDetailDataModel();
		data8.image = R.drawable.notice_leader;
		data8.name = "通知上级";
		data8.listener = new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (!TextUtils.isEmpty(workerId)) {
					Intent intent = new Intent(NewWorkerDetailWithoutProjectActivity.this, AddNoticeActivity.class);
					intent.putExtra("workerId", workerId);
					intent.putExtra("isWorker", "1");
					intent.putExtra("isMineWorker", false);
					startActivity(intent);
				} else {
					Toast.makeText(NewWorkerDetailWithoutProjectActivity.this, "获取数据异常！", Toast.LENGTH_SHORT).show();
				}
			}
		};
		// The notify tile appears only for role "9" users who are just browsing.
		if (User.getInstance().getRoleId().equals("9") && permissions == BROWSING) {
			list.add(data8);
		}

		WorkerDetailDataModel data = new WorkerDetailDataModel();
		data.image = R.drawable.worker_entry_manage;
		data.name = "进退场管理";
		data.listener = new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Requires the loaded worker, because its details are copied into the extras
				// below.
				if (!TextUtils.isEmpty(workerId) && worker != null) {
					Intent intent = new Intent(NewWorkerDetailWithoutProjectActivity.this, WorkerEntryManageActivity.class);
					intent.putExtra("subcontractorRole", true);
					intent.putExtra("subcontractorId", workerSubcontractorId);
					intent.putExtra("isAuditing", isAuditing);
					intent.putExtra("isOpenAuditing", isOpenAuditing);//是否开启进退场流程审核
					intent.putExtra("projectName", projectName);
					intent.putExtra("workerId", workerId);
					intent.putExtra("projectId", projectId);
					// The whole Worker is passed as an extra, so Worker must be Serializable or
					// Parcelable; its fields are also sent individually.
					intent.putExtra("workerData", worker);
					intent.putExtra("headImage", worker.getHeadImage());
					intent.putExtra("workerName", worker.name);
					intent.putExtra("jobType", worker.jobType);
					intent.putExtra("idNumber", worker.idNumber);
					intent.putExtra("phoneNumber", worker.phone);
					// As elsewhere, only MANAGENTMENT may edit.
					intent.putExtra("canEdit", permissions == MANAGENTMENT);
					startActivity(intent);
				} else {
					showToastMsgShort("获取数据异常！");
				}
			}
		};
		list.add(data);

		WorkerDetailDataModel data3 = new WorkerDetailDataModel();
		data3.image = R.drawable.write_work_sign;
		data3.name = "记工单签字";
		data3.listener = new OnClickListener() {

			@Override
			public void onClick(View v) {
				// The check must come first: queryHasWorkerPayBill reads worker.getName() when the
				// response arrives.
				if (worker == null) {
					showToastMsgShort("获取数据异常！");
					return;
				}
				queryHasWorkerPayBill();
			}
		};

		// Shown only when AppUtils.isLvCheng is false and the user has MANAGENTMENT.
		if (!AppUtils.isLvCheng(this) && permissions == MANAGENTMENT)
			list.add(data3);

		WorkerDetailDataModel data2 = new WorkerDetailDataModel();
		data2.image = R.drawable.wages_list_sign;
		data2.name = "工资单签字";
		data2.listener = new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Opens the same calendar screen with the same extras as the attendance row in the
				// function list.
				if (!TextUtils.isEmpty(workerId) && worker != null) {
					Intent intent = new Intent(NewWorkerDetailWithoutProjectActivity.this,
							WorkerAttendCalenDarActivity.class);
					intent.putExtra("workerId", workerId);

					intent.putExtra("name", worker.getName());
					intent.putExtra("subId", workerSubcontractorId);
					intent.putExtra("projectId", projectId);
					intent.putExtra("faceUrlStr", worker.getHeadImage());
					startActivity(intent);
				} else {
					Toast.makeText(NewWorkerDetailWithoutProjectActivity.this, "获取数据异常！", Toast.LENGTH_SHORT).show();
				}
			}
		};
		// Same visibility rule as the record-sheet tile above.
		if (!AppUtils.isLvCheng(this) && permissions == MANAGENTMENT)
			list.add(data2);

		return list;

	}

	/**
	 * Checks whether the worker has outstanding workload records and opens either the existing
	 * list or the create screen. It is called only from the record-sheet tile after `worker` was
	 * checked non-null; loadData can replace worker but never sets it back to null.
	 */
	public void queryHasWorkerPayBill() {
		new AsyncTask<Void, Void, String>() {
			private MyLoadingDialog mDialog;

			@Override
			protected void onPreExecute() {
				super.onPreExecute();
				mDialog = new MyLoadingDialog(NewWorkerDetailWithoutProjectActivity.this);
				mDialog.setTitle("请稍等");
				mDialog.setMessage("刷新数据");
				// Unlike loadData's dialog, this one does not disable closing by tapping outside.
				mDialog.show();
			}

			@Override
			protected String doInBackground(Void... params) {
				Map<String, String> param = new HashMap<String, String>();
				param.put("workerId", workerId);
				try {
					// Returns null after a protocol or I/O error, which is reported as a network
					// problem.
					return WebUtil.doPost("workload/queryUnWorkloadBWorkerIdV1", param);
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
				mDialog.dismiss();
				if (result == null) {
					showToastMsgShort("网络异常，请检查网络");
				} else {
					try {
						JSONObject obj = new JSONObject(result);
						int respCode = getRespCode(obj);
						JSONObject entry = obj.getJSONObject("entry");
						// "respMsg" is read before the code check, so a response without it throws
						// and is only logged.
						String respMsg = entry.getString("respMsg");
						// Code 1 with a non-empty "result" opens WorkerPayBillActivity; code 1
						// with an empty array, or code 102002, opens AddComfBillActivity. Any
						// other code shows the server message.
						if (respCode == 1) {
							JSONArray array = entry.getJSONArray("result");
							if (array.length() > 0) {
								Intent intent = new Intent(NewWorkerDetailWithoutProjectActivity.this,
										WorkerPayBillActivity.class);
								intent.putExtra("mWorkId", workerId);
								intent.putExtra("workername", worker.getName());
								startActivity(intent);
							} else {
								Intent intent = new Intent(NewWorkerDetailWithoutProjectActivity.this,
										AddComfBillActivity.class);
								intent.putExtra("mWorkId", workerId);
								intent.putExtra("workername", worker.getName());
								startActivity(intent);
							}
						} else if (respCode == 102002) {
							Intent intent = new Intent(NewWorkerDetailWithoutProjectActivity.this,
									AddComfBillActivity.class);
							intent.putExtra("mWorkId", workerId);
							intent.putExtra("workername", worker.getName());
							startActivity(intent);
						} else {
							showToastMsgShort(respMsg);
						}
					} catch (JSONException e) {
						// A parse failure is only logged; the dialog is already dismissed, so the
						// user just stays on this screen.
						e.printStackTrace();
					}
				}
			}
		}.execute();

	}

}
