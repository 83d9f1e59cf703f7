/*
 * Shows one subcontractor's attendance for a sign date as a list: the subcontractor's own row
 * (level 0) followed by its direct subcontractors (level 1), reloaded from the server on every
 * resume. A row either drills into another instance of this same screen for a child subcontractor,
 * or runs a detail query and opens a team-leader screen. Writable rows also open roll-call
 * editors. TemporaryValueUtils.listTitles is a static trail of the open instances: each instance
 * appends itself in initData, the title bar's left button pops it, and tapping a crumb finishes
 * every instance opened after that crumb.
 */
package com.miretor.gomeet.activity.attend.layer;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.miretor.gomeet.AuthProjectPermission;
import com.miretor.gomeet.R;
import com.miretor.gomeet.activity.attend.LeaderAttendActivity;
import com.miretor.gomeet.activity.attend.LeaderModel;
import com.miretor.gomeet.activity.attend.TeamAttendStoDetailActivity;
import com.miretor.gomeet.activity.home.currentpoint.CurrRollCallActivity;
import com.miretor.gomeet.activity.home.currentpoint.EditRollCallActivity;
import com.miretor.gomeet.activity.home.currentpoint.RollCallWorkerData;
import com.miretor.gomeet.activity.home.currentpoint.TotalPackageNamedLeaderActivity;
import com.miretor.gomeet.adapter.basequickadapter.BaseAdapterHelper;
import com.miretor.gomeet.adapter.basequickadapter.QuickAdapter;
import com.miretor.gomeet.base.BaseActivity;
import com.miretor.gomeet.domain.AttendLayerData;
import com.miretor.gomeet.domain.AttendTeamStoDetailData;
import com.miretor.gomeet.domain.TitleAttendData;
import com.miretor.gomeet.domain.User;
import com.miretor.gomeet.global.TemporaryValueUtils;
import com.miretor.gomeet.utils.AppResReadUtils;
import com.miretor.gomeet.utils.JsonUtils;
import com.miretor.gomeet.utils.WebOkHttpApi;
import com.miretor.gomeet.utils.WebUtil;
import com.miretor.gomeet.view.MyLoadingDialog;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.client.ClientProtocolException;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SubAttendLayerActivity extends BaseActivity {
	private TextView tvProName;// 项目名称
	private TextView tvProScope;// 承包范围
	private String mSubcontractorId;
	private String mprojectId;
	private String mSignDate;
	/**
	 * Backing data of mAdapter. loadData only clears and refills this same instance, so the
	 * adapter sees the new rows after notifyDataSetChanged.
	 */
	private List<AttendLayerData> list;
	private QuickAdapter<AttendLayerData> mAdapter;
	private PullToRefreshListView listview;
	private LinearLayout lin_titles;
	private String projectName;
	private String contraName;
	private String projectScope;
	private String upContractName;// 上级分包名称
	private String upSubcontractorId;// 上级分包id
	/**
	 * Starts as "1" and is replaced by the server's allEdit value after each successful detail
	 * query. It is then forwarded to whatever screen opens next.
	 */
	private String allEdit = "1";// 是否可编辑
	/**
	 * Holds the leaders parsed by the latest successful detail query in showSubOrSelf, and is
	 * empty before any query. It is cleared and refilled on every successful query, and also
	 * passed along when drilling into a child subcontractor.
	 */
	private List<LeaderModel> leaderDataList = new ArrayList<LeaderModel>();
	// 无班组长时的数据
	private LeaderModel titleLeader = new LeaderModel();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_attend_sublayer);
		buildTitleBar();
		// initView must run before initData, because initData writes to tvProName and tvProScope
		// and builds the adapter on listview.
		initView();
		initData();
		initListerner();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs after onCreate, so the adapter already exists. It also refreshes the rows when
		// returning from a roll-call or detail screen.
		loadData();
	}

	private void buildTitleBar() {
		TextView centerTv = (TextView) findViewById(R.id.center_view);
		centerTv.setText("班组考勤详情");
		View v = findViewById(R.id.right_view);
		v.setVisibility(View.INVISIBLE);
		ImageButton ivLeft = (ImageButton) findViewById(R.id.left_view);
		ivLeft.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Pops the entry this screen pushed in initData. It is the last entry because any
				// deeper screens remove their own entries when they close. The back key is blocked
				// in onKeyDown, so this button is the way out that keeps the trail in step.
				TemporaryValueUtils.listTitles.remove(TemporaryValueUtils.listTitles.size() - 1);
				finish();
			}

		});
	}

	private void initData() {
		Intent intent = getIntent();
		mprojectId = intent.getStringExtra("projectId");
		mSignDate = intent.getStringExtra("signDate");
		mSubcontractorId = intent.getStringExtra("subId");
		contraName = intent.getStringExtra("subName");
		projectName = intent.getStringExtra("projectName");
		projectScope = intent.getStringExtra("projectScope");
		// 记录上级信息
		upContractName = intent.getStringExtra("upContractName");
		upSubcontractorId = intent.getStringExtra("upSubcontractorId");
		tvProName.setText(intent.getStringExtra("projectName"));
		tvProScope.setText(projectScope);
		TextView centerTv = (TextView) findViewById(R.id.center_view);
		// Replaces the fixed title set in buildTitleBar with "name(scope)".
		centerTv.setText(contraName + "(" + projectScope + ")");

		// Builds the adapter before onResume calls loadData, which writes into list and notifies
		// mAdapter.
		initAdaper();

		// Stores a reference to this activity so that a crumb tapped on a later screen can finish
		// it.
		TemporaryValueUtils.listTitles.add(new TitleAttendData(contraName, mSubcontractorId, projectScope, this));
		// 加载titles至title
		initTitleView();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	private void initTitleView() {
		// Builds one crumb view per trail entry, including the entry just added for this screen.
		int size = TemporaryValueUtils.listTitles.size();
		for (int i = 0; i < size; i++) {
			View view = LayoutInflater.from(SubAttendLayerActivity.this).inflate(R.layout.layout_view_conractor_title, null);
			TextView tvContractorName = (TextView) view.findViewById(R.id.tv_contractorName);
			TextView tvScope = (TextView) view.findViewById(R.id.tv_proscope);
			ImageView ivImage = (ImageView) view.findViewById(R.id.iv_image);
			// The crumb for this screen is dimmed and loses its arrow image. All other crumbs keep
			// the default look.
			if (mSubcontractorId.equals(TemporaryValueUtils.listTitles.get(i).subcontractorId)) {
				tvContractorName.setTextColor(AppResReadUtils.getXmlColor(getApplicationContext(), R.color.textcolor_alpha_70));
				tvScope.setTextColor(AppResReadUtils.getXmlColor(getApplicationContext(), R.color.textcolor_alpha_70));
				ivImage.setVisibility(View.GONE);
			}
			tvContractorName.setText(TemporaryValueUtils.listTitles.get(i).contractName);
			tvScope.setText("(" + TemporaryValueUtils.listTitles.get(i).projectScope + ")");
			//点击title时finish掉其后打开的页面
			view.setTag(TemporaryValueUtils.listTitles.get(i).subcontractorId);
			view.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View arg0) {
					// The tag holds the crumb's subcontractor id. It is read from the view rather
					// than from the loop index, because the trail may change before the click
					// happens.
					String tag = view.getTag().toString();
					List<TitleAttendData> needClearData=new ArrayList<>();
					// temp is the index of the clicked crumb. For trail A,B,C, a tap on A gives
					// temp 0 and collects B and C. A tap on C collects nothing.
					int temp=-1;
					//从TemporaryValueUtils.listTitles中找到所点击title的位置，把其后的所有元素都删除并且finish掉对应的activity
					for (int i = 0; i < TemporaryValueUtils.listTitles.size(); i++) {
						if (tag.equals(TemporaryValueUtils.listTitles.get(i).subcontractorId)) {
							temp=i;
						}
						// If the same id appears twice, temp moves to the later match. For
						// A,B,A,C, a tap on A collects B and C and keeps the second A.
						if(temp!=-1&&i>temp){
							needClearData.add(TemporaryValueUtils.listTitles.get(i));
						}
					}
					// Finishes the screens of every collected entry, which can include this
					// activity itself when its crumb comes after the tapped one.
					for(int i=0;i<needClearData.size();i++){
						if(needClearData.get(i).activity!=null){
							needClearData.get(i).activity.finish();
						}
					}
					// Removes the collected entries, so the trail ends at the tapped crumb.
					TemporaryValueUtils.listTitles.removeAll(needClearData);
				}

			});
			// Crumbs are appended in trail order, from the outermost subcontractor to this one.
			lin_titles.addView(view);
		}
	}

	private void initView() {
		list = new ArrayList<AttendLayerData>();
		tvProName = (TextView) findViewById(R.id.tv_projectname);
		tvProScope = (TextView) findViewById(R.id.tv_projectscope);
		lin_titles = (LinearLayout) findViewById(R.id.lin_titles);
		listview = (PullToRefreshListView) findViewById(R.id.lv_pulllistview);

	}

	private void initAdaper() {
		// Because of the null check, the adapter is created only once, around this fresh list.
		list = new ArrayList<AttendLayerData>();
		if (null == mAdapter) {
			mAdapter = new QuickAdapter<AttendLayerData>(this, new int[] { R.layout.list_item_sub_attendlayer2, R.layout.list_item_sub_attendlayer4,
					R.layout.list_item_sub_attendlayer1 }, list) {
				@Override
				protected void convert(BaseAdapterHelper helper, final AttendLayerData item) {
					// The view type follows getItemViewType below: 0 for sign type 2 and unknown
					// types, 1 for sign type 4, 2 for sign type 1.
					int type = getItemViewType(helper.getPosition());
					switch (type) {
					case 0:
						// "查看分包" (dimmed) appears only on child rows whose flag is neither "0" nor
						// empty, since "0".endsWith accepts "" and "0". Level-0 rows and rows with
						// no further level get "查看详情" in blue. showSubOrSelf branches on the same
						// test.
						helper.setText(R.id.tv_showSubOrSelf, (item.getLevel() != 0 && !"0".endsWith(item.getFlag())) ? "查看分包" : "查看详情");
						helper.setTextColor(R.id.tv_showSubOrSelf, AppResReadUtils.getXmlColor(context,
								(item.getLevel() != 0 && !"0".endsWith(item.getFlag())) ? R.color.textcolor_alpha_50 : R.color.flag_blue));

						// A roll-call value of "未填报" is shown as "未填写"; any other value gets "人".
						// The value is blue when the creator flag is "1", and only then does a tap
						// in rollCallCount do anything.
						helper.setText(R.id.tv_contractName, item.getContractName())
								.setText(R.id.tv_rosterCount, item.getRosterCount() + "人")
								.setText(R.id.tv_electronAttCount, item.getElectronAttCount() + "人")
								.setText(R.id.tv_handAttCount, item.getHandAttCount() + context.getResources().getString(R.string.unit))
								.setText(R.id.tv_projectScope, item.getProjectScope())
								.setText(R.id.tv_rollCallCount,
										(item.getRollCallCount().equals("未填报") ? "未填写" : item.getRollCallCount() + "人"))
								.setTextColor(
										R.id.tv_rollCallCount,
										AppResReadUtils.getXmlColor(
												context,
												item.getIsWirter().equals("1") ? R.color.text_color_blue : R.color.textcolor))
								.setText(R.id.tv_late, item.late + "人").setText(R.id.tv_leftEarly, item.leftEarly + "人")
								.setText(R.id.tv_missingCard, item.leaveDaysWorkerNumber + "人")
								.setOnClickListener(R.id.tv_showSubOrSelf, new OnClickListener() {

									@Override
									public void onClick(View v) {
										showSubOrSelf(item);
									}
								}).setOnClickListener(R.id.tv_rollCallCount, new OnClickListener() {

							@Override
							public void onClick(View v) {
								rollCallCount(item);
							}
						});

						break;
					// Same binding as type 0, plus the on-project hours shown with "小时".
					case 1:
						helper.setText(R.id.tv_showSubOrSelf, (item.getLevel() != 0 && !"0".endsWith(item.getFlag())) ? "查看分包" : "查看详情");
						helper.setTextColor(R.id.tv_showSubOrSelf, AppResReadUtils.getXmlColor(context,
								(item.getLevel() != 0 && !"0".endsWith(item.getFlag())) ? R.color.textcolor_alpha_50 : R.color.flag_blue));

						helper.setText(R.id.tv_contractName, item.getContractName())
								.setText(R.id.tv_rosterCount, item.getRosterCount() + "人")
								.setText(R.id.tv_electronAttCount, item.getElectronAttCount() + "人")
								.setText(R.id.tv_handAttCount, item.getHandAttCount() + context.getResources().getString(R.string.unit))
								.setText(R.id.tv_projectScope, item.getProjectScope())
								.setText(R.id.tv_rollCallCount,
										(item.getRollCallCount().equals("未填报") ? "未填写" : item.getRollCallCount() + "人"))
								.setTextColor(
										R.id.tv_rollCallCount,
										AppResReadUtils.getXmlColor(
												context,
												item.getIsWirter().equals("1") ? R.color.text_color_blue : R.color.textcolor))
								.setText(R.id.tv_late, item.late + "人").setText(R.id.tv_leftEarly, item.leftEarly + "人")
								.setText(R.id.tv_missingCard, item.leaveDaysWorkerNumber + "人")
								.setText(R.id.tv_onProjectTotalTimeCount, item.getOnProjectTotalTimeCount() + "小时")
								.setOnClickListener(R.id.tv_showSubOrSelf, new OnClickListener() {

									@Override
									public void onClick(View v) {
										showSubOrSelf(item);
									}
								}).setOnClickListener(R.id.tv_rollCallCount, new OnClickListener() {

							@Override
							public void onClick(View v) {
								rollCallCount(item);
							}
						});
						break;
					// Type 2 shows the in-site count instead of the hand and roll-call counts, and
					// binds no roll-call click.
					case 2:
						helper.setText(R.id.tv_showSubOrSelf, (item.getLevel() != 0 && !"0".endsWith(item.getFlag())) ? "查看分包" : "查看详情");
						helper.setTextColor(R.id.tv_showSubOrSelf, AppResReadUtils.getXmlColor(context,
								(item.getLevel() != 0 && !"0".endsWith(item.getFlag())) ? R.color.textcolor_alpha_50 : R.color.flag_blue));
						helper.setText(R.id.tv_contractName, item.getContractName())
								.setText(R.id.tv_rosterCount, item.getRosterCount() + "人")
								.setText(R.id.tv_onProjectTotalTimeCount, item.getOnProjectTotalTimeCount() + "小时")
								.setText(R.id.tv_electronAttCount, item.getElectronAttCount() + "人")
								.setText(R.id.tv_projectScope, item.getProjectScope())

								.setText(R.id.tv_late, item.late + "人").setText(R.id.tv_leftEarly, item.leftEarly + "人")
								.setText(R.id.tv_missingCard, item.leaveDaysWorkerNumber + "人")
								.setText(R.id.tv_inBuildingSite, item.getInBuildingSite() + "人")
								.setOnClickListener(R.id.tv_showSubOrSelf, new OnClickListener() {

									@Override
									public void onClick(View v) {
										showSubOrSelf(item);
									}
								});
						break;

					default:
						break;
					}
				}

				@Override
				public int getItemViewType(int position) {
					// 1、业主 2、施工单位 3、专业分包/班组自主签到 4、劳务分包
					AttendLayerData data = mAdapter.getData().get(position);
					// signType comes from attType in loadData, which defaults to 4 when null. So a
					// row without attType uses type 1.
					int type = data.getSignType();
					switch (type) {
					case 2:
						return 0;
					case 4:
						return 1;
					case 1:
						return 2;
					default:
						return 0;
					}
				}

			};
			listview.setAdapter(mAdapter);
		}
	}

	private void showSubOrSelf(final AttendLayerData itemSelf) {
		// Drilling into a child applies when the row is level 1 and its hasNext flag is neither
		// "0" nor empty. Every other row runs the detail query.
		if (itemSelf.getLevel() != 0 && !"0".endsWith(itemSelf.getFlag())) {
			// 查看分包
			Intent intentSub = new Intent(SubAttendLayerActivity.this, SubAttendLayerActivity.class);
			intentSub.putExtra("projectId", itemSelf.getProjectId());
			intentSub.putExtra("subId", itemSelf.getSubcontractorId());
			intentSub.putExtra("signDate", mSignDate);
			intentSub.putExtra("subName", itemSelf.getContractName());
			intentSub.putExtra("projectName", itemSelf.getProjectName());
			intentSub.putExtra("projectScope", itemSelf.getProjectScope());
			// 仍然需要告诉是否可编辑allEdit
			intentSub.putExtra("allEdit", allEdit);
			// Passes the leaders from the last detail query, which is an empty list if no query
			// has run yet.
			intentSub.putExtra("leaderDataList", (Serializable) leaderDataList);
			startActivity(intentSub);
		} else {
			// 查看详情
			new AsyncTask<Void, Void, String>() {
				private MyLoadingDialog mDialog;

				protected void onPreExecute() {
					super.onPreExecute();
					mDialog = new MyLoadingDialog(SubAttendLayerActivity.this.mContext);
					mDialog.setTitle("请稍等");
					mDialog.setMessage("获取数据");
					mDialog.show();
				};

				@Override
				protected String doInBackground(Void... arg0) {
					String json = null;
					Map<String, Object> params = new HashMap<String, Object>();
					params.put("projectId", itemSelf.getProjectId());
					params.put("signDate", mSignDate);
					params.put("subcontractorId", itemSelf.getSubcontractorId());
					// 角色8按角色2查询
					params.put("roleId", User.getInstance().getRoleId().equals("8") ? "2" : User.getInstance().getRoleId());
					// Queries the subcontractor and project of the tapped row.
					json = WebOkHttpApi.doPostJson("attendance/subcontractor/queryWorkerAttendanceGroupSub/v7", params);
					return json;
				}

				@Override
				protected void onPostExecute(String result) {
					super.onPostExecute(result);
					// The dialog is dismissed before any result check, so it closes on every
					// outcome.
					mDialog.dismiss();
					if (result == null) {
						showToastMsgShort("网络异常，请检查网络");
						return;
					} else {
						JSONObject object;
						try {
							object = new JSONObject(result);

							int respCode = getRespCode(object);
							JSONObject entry = object.getJSONObject("entry");
							// respMsg is read before respCode is checked. A response without it
							// throws JSONException, and the catch ends the handler with no jump.
							String respMsg = entry.getString("respMsg");
							if (respCode == 1) {
								// 清空集合适配器
								leaderDataList.clear();
								// Both the leader list and the no-leader model are reset, so data
								// from an earlier tap never carries over.
								titleLeader = new LeaderModel();

								JSONArray array = entry.getJSONArray("result");
								// 是否允许编辑
								allEdit = JsonUtils.getJsonValue(entry, "allEdit", "1");

								for (int i = 0; i < array.length(); i++) {
									JSONObject itemObj = array.getJSONObject(i);
									// 判断是否有班组长，没有的数据放入titleLeader
									if (TextUtils.isEmpty(JsonUtils.getJsonValue(itemObj, "teamLeaderId", null))) {// 无班组长
										titleLeader.teamLeaderId = JsonUtils.getJsonValue(itemObj, "teamLeaderId", null);
										titleLeader.teamLeaderName = JsonUtils.getJsonValue(itemObj, "teamLeaderName", null);
										titleLeader.equipmentAttendanceNumber = JsonUtils.getJsonValue(itemObj,
												"equipmentAttendanceNumber", "0");
										titleLeader.avgTime = JsonUtils.getJsonValue(itemObj, "avgTime", "0");
										titleLeader.teamLeaderReportingNumber = JsonUtils.getJsonValue(itemObj, "teamLeaderReportingNumber", "0");
										JSONArray detailArray = itemObj.getJSONArray("subcontractorAttendanceDetailResult");
										titleLeader.dataList = new ArrayList<AttendTeamStoDetailData>();

										for (int j = 0; j < detailArray.length(); j++) {
											JSONObject detailObj = detailArray.getJSONObject(j);
											AttendTeamStoDetailData dfd = new AttendTeamStoDetailData();
											dfd.setRecordId(JsonUtils.getJsonValue(detailObj, "recordId", null));
											dfd.setProjectId(JsonUtils.getJsonValue(detailObj, "projectId", null));
											dfd.setProjectName(JsonUtils.getJsonValue(detailObj, "projectName", null));
											dfd.setSubcontractorId(JsonUtils.getJsonValue(detailObj, "subcontractorId", null));
											dfd.setContractName(JsonUtils.getJsonValue(detailObj, "contractName", null));
											dfd.setName(JsonUtils.getJsonValue(detailObj, "name", null));
											dfd.setRealSignCount(JsonUtils.getJsonValue(detailObj, "realSignCount", null));
											dfd.setWorkerId(JsonUtils.getJsonValue(detailObj, "workerId", null));
											// 是否可以编辑
											dfd.setIsEdit(JsonUtils.getJsonValue(detailObj, "isEdit", "1"));
											dfd.usedCharacters = JsonUtils.getJsonValue(detailObj, "usedCharacters", "0");
											// getInt throws JSONException when late, leftEarly or
											// missingCard is missing. The catch then returns
											// without opening any screen.
											dfd.late = detailObj.getInt("late");
											dfd.leftEarly = detailObj.getInt("leftEarly");
											dfd.missingCard = detailObj.getInt("missingCard");

											// 设置平均工时
											if (JsonUtils.getDoubleValue(detailObj, "avgTime", 0) > 0) {
												dfd.setAvgTime(JsonUtils.getJsonValue(detailObj, "avgTime", null) + "小时");
											} else {
												dfd.setAvgTime("-");
											}
											titleLeader.dataList.add(dfd);
										}

									} else {// 存在班组长
										// Each group that has a team leader becomes its own
										// LeaderModel and keeps server order in leaderDataList.
										LeaderModel leader = new LeaderModel();
										leader.teamLeaderId = JsonUtils.getJsonValue(itemObj, "teamLeaderId", null);
										leader.teamLeaderName = JsonUtils.getJsonValue(itemObj, "teamLeaderName", null);
										leader.equipmentAttendanceNumber = JsonUtils.getJsonValue(itemObj, "equipmentAttendanceNumber", "0");
										leader.avgTime = JsonUtils.getJsonValue(itemObj, "avgTime", "0");
										leader.teamLeaderReportingNumber = JsonUtils.getJsonValue(itemObj, "teamLeaderReportingNumber", "0");
										JSONArray detailArray = itemObj.getJSONArray("subcontractorAttendanceDetailResult");
										leader.dataList = new ArrayList<AttendTeamStoDetailData>();

										for (int j = 0; j < detailArray.length(); j++) {
											JSONObject detailObj = detailArray.getJSONObject(j);
											AttendTeamStoDetailData dfd = new AttendTeamStoDetailData();
											dfd.setRecordId(JsonUtils.getJsonValue(detailObj, "recordId", null));
											dfd.setProjectId(JsonUtils.getJsonValue(detailObj, "projectId", null));
											dfd.setProjectName(JsonUtils.getJsonValue(detailObj, "projectName", null));
											dfd.setSubcontractorId(JsonUtils.getJsonValue(detailObj, "subcontractorId", null));
											dfd.setContractName(JsonUtils.getJsonValue(detailObj, "contractName", null));
											dfd.setName(JsonUtils.getJsonValue(detailObj, "name", null));
											dfd.setRealSignCount(JsonUtils.getJsonValue(detailObj, "realSignCount", null));
											dfd.setWorkerId(JsonUtils.getJsonValue(detailObj, "workerId", null));
											dfd.setIsEdit(JsonUtils.getJsonValue(detailObj, "isEdit", "1"));
											dfd.usedCharacters = JsonUtils.getJsonValue(detailObj, "usedCharacters", "0");
											dfd.late = detailObj.getInt("late");
											dfd.leftEarly = detailObj.getInt("leftEarly");
											dfd.missingCard = detailObj.getInt("missingCard");

											// 设置平均工时
											if (JsonUtils.getDoubleValue(detailObj, "avgTime", 0) > 0) {

												dfd.setAvgTime(JsonUtils.getJsonValue(detailObj, "avgTime", null) + "小时");
											} else {
												dfd.setAvgTime("-");
											}
											leader.dataList.add(dfd);
										}
										// 一定将收集到的数据写入leaderlist
										leaderDataList.add(leader);
									}
								}
							} else {
								showToastMsgShort(respMsg);
								return;
							}
						} catch (JSONException e) {
							e.printStackTrace();
							return;
						}
					}
					// The jump below runs only after a successful response. leaderDataList and
					// titleLeader are reset at the start of each successful parse.
					Intent intent = null;
					// Exactly one leader opens its detail page directly, without the list. Zero or
					// two or more leaders open the leader list instead. For example, one
					// leaderless group plus two leaders gives size 2 and the list screen.
					if (leaderDataList.size() == 1) {
						// 直接到具体班组详情页面
						intent = new Intent(SubAttendLayerActivity.this, TeamAttendStoDetailActivity.class);
					} else {
						// 跳转至班组长列表页面
						intent = new Intent(SubAttendLayerActivity.this, LeaderAttendActivity.class);
						intent.putExtra("leaderDataList", (Serializable) leaderDataList);
					}
					intent.putExtra("projectId", itemSelf.getProjectId());
					intent.putExtra("subId", itemSelf.getSubcontractorId());
					intent.putExtra("signDate", mSignDate);
					intent.putExtra("subName", itemSelf.getContractName());
					intent.putExtra("projectName", itemSelf.getProjectName());
					intent.putExtra("projectScope", itemSelf.getProjectScope());
					// 无班组长的数据
					intent.putExtra("leaderData", titleLeader);
					// 是否允许编辑
					intent.putExtra("allEdit", allEdit);
					startActivity(intent);
				}

			}.execute();
		}

	}

	/**
	 * 点击点名人数，根据所选班组，如果存在班组长，跳转到班组长列表Activity
	 * 
	 * @param itemWrite
	 */
	private void rollCallCount(final AttendLayerData itemWrite) {
		// Only rows whose creator flag is "1" react. For other rows the tap does nothing, which
		// matches the non-blue text set in convert.
		if (!itemWrite.getIsWirter().equals("1")) {
			return;
		}
		// A level-0 row, or a child whose flag is "0" or empty, asks the server whether team
		// leaders exist. A child with further levels opens CurrRollCallActivity directly.
		if ("0".endsWith(itemWrite.getFlag()) || itemWrite.getLevel() == 0) {
			new AsyncTask<Void, Void, String>() {

				private MyLoadingDialog mDialog;

				protected void onPreExecute() {
					super.onPreExecute();
					mDialog = new MyLoadingDialog(SubAttendLayerActivity.this.mContext);
					mDialog.setTitle("请稍等");
					mDialog.setMessage("刷新数据");
					mDialog.show();
				};

				// 获取是否存在班组长接口
				@Override
				protected String doInBackground(Void... arg0) {
					String json = null;
					Map<String, Object> params = new HashMap<String, Object>();
					params.put("projectId", itemWrite.getProjectId());
					params.put("subcontractorId", itemWrite.getSubcontractorId());
					params.put("signDate", mSignDate);
					json = WebOkHttpApi.doPostJson("attendance/rollCall/queryRollCallWorker/v2", params);
					return json;
				}

				@Override
				protected void onPostExecute(String result) {
					super.onPostExecute(result);
					// The dialog closes before the result is checked, so it never stays open after
					// the request finishes.
					mDialog.dismiss();
					if (result == null) {
						SubAttendLayerActivity.this.showToastMsgShort("网络异常，请检查网络");
					} else {
						JSONObject object;
						try {
							object = new JSONObject(result);
							int respCode = getRespCode(object);
							// Unlike the other handlers, respMsg is read only on the leader path.
							// A success response without leaders does not need it.
							final JSONObject entry = object.getJSONObject("entry");
							// isOld为1时不存在班组长
							String isOld = JsonUtils.getJsonValue(entry, "isOld", "1");

							// isOld defaults to "1", so a successful response without it opens the
							// no-leader editor. Error responses fall through to the message below.
							if (respCode == 1 && isOld.equals("1")) {
								// 无班组跳转至无班组长页面
								Intent intent2 = new Intent(SubAttendLayerActivity.this, EditRollCallActivity.class);
								intent2.putExtra("subcontractorId", itemWrite.getSubcontractorId());
								intent2.putExtra("projectId", itemWrite.getProjectId());
								intent2.putExtra("projectName", itemWrite.getProjectName());
								intent2.putExtra("contractName", itemWrite.getContractName());
								intent2.putExtra("callDate", mSignDate);
								intent2.putExtra("valueStr",
										itemWrite.getRollCallCount().equals("未填报") ? ("未填写") : itemWrite.getRollCallCount()); // 代表无班组长页面是否处于未填写或者已填写的显示。
								startActivity(intent2);
							} else {
								// 跳转至班组长页面
								String respMsg = entry.getString("respMsg");
								// On the leader path, a failed respCode shows the server message
								// instead of opening a screen.
								if (respCode == 1) {
									List<RollCallWorkerData> workerData = new ArrayList<RollCallWorkerData>();
									JSONArray array = entry.getJSONArray("result");
									for (int i = 0; i < array.length(); i++) {
										JSONObject jo = array.getJSONObject(i);
										RollCallWorkerData work = new RollCallWorkerData();
										// Leader fields default to empty strings and the count
										// defaults to "0", so a missing key does not leave nulls
										// in the data sent onward.
										work.teamLeaderId = JsonUtils.getJsonValue(jo, "teamLeaderId", "");
										work.teamLeaderName = JsonUtils.getJsonValue(jo, "teamLeaderName", "");
										work.rollCallNumber = JsonUtils.getJsonValue(jo, "rollCallNumber", "0");
										// 工人集合
										JSONArray workerArray = jo.getJSONArray("haveWorkers");
										for (int j = 0; j < workerArray.length(); j++) {
											JSONObject workerObj = workerArray.getJSONObject(j);
											RollCallWorkerData worker = new RollCallWorkerData();
											// A worker is stored in the same RollCallWorkerData
											// type: its workerId and workerName go into the
											// teamLeaderId and teamLeaderName fields.
											worker.teamLeaderId = JsonUtils.getJsonValue(workerObj, "workerId", "");
											worker.teamLeaderName = JsonUtils.getJsonValue(workerObj, "workerName", "");
											worker.rollCallNumber = JsonUtils.getJsonValue(workerObj, "rollCallNumber", "0");
											work.haveWorkers.add(worker);
										}
										workerData.add(work);
									}
									// Leaders and their nested workers go to the leader-level
									// roll-call screen as one Serializable list.
									Intent intent = new Intent(SubAttendLayerActivity.this, TotalPackageNamedLeaderActivity.class);
									intent.putExtra("subcontractorId", itemWrite.getSubcontractorId());
									intent.putExtra("projectId", itemWrite.getProjectId());
									intent.putExtra("projectName", itemWrite.getProjectName());
									intent.putExtra("contractName", itemWrite.getContractName());
									intent.putExtra("callDate", mSignDate);
									intent.putExtra("workerData", (Serializable) workerData);
									startActivity(intent);
								} else {
									showToastMsgShort(respMsg);
								}
							}
						} catch (JSONException e1) {
							e1.printStackTrace();
						}
					}
				}
			}.execute();
		} else {
			// No server call is made here. The screen gets the ids, project name and date, but not
			// the contract name.
			Intent intent = new Intent(SubAttendLayerActivity.this, CurrRollCallActivity.class);
			intent.putExtra("subcontractorId", itemWrite.getSubcontractorId());
			intent.putExtra("projectId", itemWrite.getProjectId());
			intent.putExtra("projectName", itemWrite.getProjectName());
			intent.putExtra("callDate", mSignDate);
			startActivity(intent);
		}
	}

	/**
	 * Returning true for the back key consumes it, so the screen can only be left through the
	 * title button or a crumb tap. Both of these also update the title trail.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// 屏蔽返回键
		return keyCode == KeyEvent.KEYCODE_BACK;
	}

	/**
	 * desc:加载考勤数据
	 */
	public void loadData() {
		// Fetches this subcontractor's attendance for mSignDate and rebuilds list as level-0 rows,
		// each followed by its level-1 children.
		new AsyncTask<Void, Void, String>() {
			private MyLoadingDialog mDialog;

			protected void onPreExecute() {
				super.onPreExecute();
			};

			@Override
			protected String doInBackground(Void... arg0) {
				String json = null;
				try {
					// 角色9调用groups接口
					if (User.getInstance().getRoleId().equals("9")) {
						Map<String, String> params = new HashMap<String, String>();
						params.put("signDate", mSignDate);
						params.put("subcontractorId", mSubcontractorId);
						params.put("projectId", mprojectId);
						putRoleIdAndCurrId(params);
						json = WebUtil.doPost("groups/attendance/queryAttendBySignDate/v2", params);
					} else {
						Map<String, Object> params = new HashMap<String, Object>();
						params.put("signDate", mSignDate);
						params.put("subcontractorId", mSubcontractorId);
						params.put("projectId", mprojectId);
						putRoleIdAndCurrIdObject(params);
						json = WebOkHttpApi.doPostJson("attendance/subcontractor/queryAttendBySignDate/v5", params);
					}

				} catch (ClientProtocolException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}
				return json;
			}

			@Override
			protected void onPostExecute(String result) {
				super.onPostExecute(result);
				// A null result leaves the previous rows in place.
				if (result == null) {
					SubAttendLayerActivity.this.showToastMsgShort("网络异常，请检查网络");
				} else {
					JSONObject object;
					try {
						object = new JSONObject(result);
						int respCode = getRespCode(object);
						JSONObject entry = object.getJSONObject("entry");
						String respMsg = entry.getString("respMsg");
						// Rows are replaced only on success. On an error code the server message
						// is shown and the old rows stay.
						if (respCode == 1) {
							// Clearing the list rather than reassigning it keeps the adapter bound
							// to the same instance.
							list.clear();
							JSONArray array = entry.getJSONArray("result");
							for (int i = 0; i < array.length(); i++) {
								JSONObject jo = array.getJSONObject(i);
								JSONObject totalObj = jo.getJSONObject("total");
								JSONObject subObj = jo.getJSONObject("subcontractor");
								JSONArray infos = subObj.getJSONArray("detailList");
								AttendLayerData totdata = new AttendLayerData();
								// total
								totdata.setProjectName(JsonUtils.getJsonValue(totalObj, "projectName", null));
								// A null attType becomes 4, which getItemViewType maps to view
								// type 1.
								totdata.setSignType(totalObj.isNull("attType") ? 4 : totalObj.getInt("attType")); // 签到方式
								// projectCreaterFlag defaults to "0", so a missing flag makes the
								// roll-call value non-clickable.
								totdata.setIsWirter(JsonUtils.getJsonValue(totalObj, "projectCreaterFlag", "0")); // 是否创建者标识

								// level1
								AttendLayerData data = new AttendLayerData();
								data.setProjectId(JsonUtils.getJsonValue(subObj, "projectId", null));
								data.setProjectName(JsonUtils.getJsonValue(subObj, "projectName", null));
								data.setProjectScope(JsonUtils.getJsonValue(subObj, "projectScope", null));
								data.setContractName(JsonUtils.getJsonValue(subObj, "contractName", null));
								data.setSubcontractorId(JsonUtils.getJsonValue(subObj, "subcontractorId", null));
								data.setRosterCount(JsonUtils.getJsonValue(subObj, "rosterCount", null));
								data.setOnProjectTotalTimeCount(JsonUtils.getJsonValue(subObj, "onProjectTime", null));
								data.setElectronAttCount(JsonUtils.getJsonValue(subObj, "machineCount", null));
								data.setElectronWorkCount(JsonUtils.getJsonValue(subObj, "electronWorkCount", null));
								data.setHandAttCount(JsonUtils.getJsonValue(subObj, "realCount", null));
								data.setInBuildingSite(JsonUtils.getJsonValue(subObj, "inBuildingSite", "0"));
								data.setHandWorkloadCount(JsonUtils.getJsonValue(subObj, "handWorkloadCount", null));
								data.late = JsonUtils.getJsonValue(subObj, "late", "0");
								data.leftEarly = JsonUtils.getJsonValue(subObj, "leftEarly", "0");
								data.missingCard = JsonUtils.getJsonValue(subObj, "missingCard", "0");
								data.leaveDaysWorkerNumber = JsonUtils.getJsonValue(subObj, "leaveDaysWorkerNumber", "0");
								// hasNext becomes the row flag. "0", the default, marks a row with
								// no further level below it.
								data.setFlag(JsonUtils.getJsonValue(subObj, "hasNext", "0"));
								// 集合点名
								data.setRollCallCount(JsonUtils.getJsonValue(subObj, "rollCount", "0"));

								// The level-0 row takes the creator flag and sign type from the
								// total object. Its level is what makes its button always open
								// details.
								data.setIsWirter(totdata.getIsWirter());
								data.setSignType(totdata.getSignType());
								data.setLevel(0);

								list.add(data);

								for (int j = 0; j < infos.length(); j++) {
									JSONObject subjo = infos.getJSONObject(j);
									AttendLayerData subdata = new AttendLayerData();
									subdata.setProjectId(JsonUtils.getJsonValue(subjo, "projectId", null));
									// A child without its own project name uses the name from the
									// total object.
									subdata.setProjectName(TextUtils.isEmpty(JsonUtils.getJsonValue(subjo, "projectName", null)) ? totdata.getProjectName()
											: JsonUtils.getJsonValue(subjo, "projectName", null));
									subdata.setProjectScope(JsonUtils.getJsonValue(subjo, "projectScope", null));
									subdata.setContractName(JsonUtils.getJsonValue(subjo, "contractName", null));
									subdata.setSubcontractorId(JsonUtils.getJsonValue(subjo, "subcontractorId", null));
									subdata.setRosterCount(JsonUtils.getJsonValue(subjo, "rosterCount", null));
									subdata.setOnProjectTotalTimeCount(JsonUtils.getJsonValue(subjo, "onProjectTime", null));
									subdata.setElectronAttCount(JsonUtils.getJsonValue(subjo, "machineCount", null));
									subdata.setElectronWorkCount(JsonUtils.getJsonValue(subjo, "electronWorkCount", null));
									subdata.setHandAttCount(JsonUtils.getJsonValue(subjo, "realCount", null));
									subdata.setInBuildingSite(JsonUtils.getJsonValue(subjo, "inBuildingSite", "0"));
									subdata.setHandWorkloadCount(JsonUtils.getJsonValue(subjo, "handWorkloadCount", null));

									subdata.setFlag(JsonUtils.getJsonValue(subjo, "hasNext", "0"));
									// 集合点名
									subdata.setRollCallCount(JsonUtils.getJsonValue(subjo, "rollCount", "0"));
									subdata.late = JsonUtils.getJsonValue(subjo, "late", "0");
									subdata.leftEarly = JsonUtils.getJsonValue(subjo, "leftEarly", "0");
									subdata.missingCard = JsonUtils.getJsonValue(subjo, "missingCard", "0");
									subdata.leaveDaysWorkerNumber = JsonUtils.getJsonValue(subjo, "leaveDaysWorkerNumber", "0");

									// Children inherit the flag and type from their parent row.
									// Level 1 lets them drill down when their flag allows it.
									subdata.setIsWirter(data.getIsWirter());
									subdata.setSignType(data.getSignType());
									subdata.setLevel(1);

									list.add(subdata);
								}
								// 角色6按项目权限过滤
								if (User.getInstance().getRoleId().equals("6")) {
									List<String> projectPermission = AuthProjectPermission.getPermissionList("20001");
									List<AttendLayerData> attendLayerDatas = new ArrayList<AttendLayerData>();
									for (int k = 0; k < list.size(); k++) {
										if (projectPermission.contains(list.get(k).getProjectId())) {
											attendLayerDatas.add(list.get(k));
										}
									}
									list.clear();
									list.addAll(attendLayerDatas);
								}
							}
							// Runs once, after all result elements are parsed and any filtering is
							// done.
							mAdapter.notifyDataSetChanged();
						} else {
							showToastMsgShort(respMsg);
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
				// The pull-to-refresh spinner is stopped after a null result, an error code or a
				// parse failure alike.
				listview.onRefreshComplete();
			}
		}.execute();
	}

	private void initListerner() {

	}
}
