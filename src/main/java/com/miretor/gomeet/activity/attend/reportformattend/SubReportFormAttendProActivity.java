/*
 * Shows one drill-down level of a project attendance summary for one month: the selected
 * subcontractor's own totals as a header row, then one row for each subordinate team. It reads the
 * project, subcontractor, year and month from the launching Intent. An AsyncTask posts to one of
 * two endpoints, chosen by the user's role, and the reply is parsed into
 * ReportAttendProTeamNewData rows. An inner adapter binds those rows with three layouts, chosen by
 * attendance type. Each instance appends an entry to the static breadcrumb list
 * ReportFormAttendProActivity.listTitles and removes it when closed with the title-bar button, and
 * tapping a breadcrumb finishes every deeper instance. A row can open a further level of this same
 * activity, a per-day view or a per-worker view.
 */
package com.miretor.gomeet.activity.attend.reportformattend;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.miretor.gomeet.R;
import com.miretor.gomeet.activity.attend.AttendReprotByDaysActivity;
import com.miretor.gomeet.activity.attend.AttendReprotByWorkersActivity;
import com.miretor.gomeet.base.BaseActivity;
import com.miretor.gomeet.domain.ReportAttendProTeamNewData;
import com.miretor.gomeet.domain.TitleAttendProData;
import com.miretor.gomeet.domain.User;
import com.miretor.gomeet.utils.AppResReadUtils;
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
 * 考勤汇总的统计的次级结果
 *
 */
public class SubReportFormAttendProActivity extends BaseActivity {
	/**
	 * Row data shared by reference with the adapter: setJsonResultData clears and refills this
	 * same list, then calls notifyDataSetChanged.
	 */
	private List<ReportAttendProTeamNewData> list;

	private String  projectId;         //项目id
	private String subcontractorId;    //承包商id
	private String contraName;         //承包商名称
	private String projectName;		   //项目名称
	/**
	 * Year and month from the Intent, -1 when absent; used to build the request month and passed
	 * on to every screen this one opens.
	 */
	private int mYear;                 //年
	private int mMonth;
	private String projectScope;       //范围名称

	private MyAdapter adapter;
	private LinearLayout lin_titles;  //多级联动记录视图
	private  TextView tv_projectname;
	private  TextView tv_projectscope;

	private PullToRefreshListView listview;
	/**
	 * Attendance type read from the reply's entry and copied onto every row; the adapter picks the
	 * row layout from it.
	 */
	private String attType = "";
	/**
	 * Order matters: initView must find the views before initData writes to them and sets the
	 * adapter, and initData must fill projectId, subcontractorId and the month before loadData
	 * builds the request.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_attend_reporm_sub_pro_layer);
		buildTitleBar();
		initView();//初始化视图
		initData();//初始化数据
		loadData();//加载数据
	}

	/**
	 * 构建TitleBare
	 */
	private void buildTitleBar() {
		TextView centerview=(TextView) findViewById(R.id.center_view);
		// Placeholder title; initData replaces it with the contractor name and scope.
		centerview.setText("班组考勤详情");
		findViewById(R.id.right_view).setVisibility(View.INVISIBLE);
		ImageButton left_view = (ImageButton) findViewById(R.id.left_view);
		left_view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Drops the last breadcrumb entry, relying on it being the one this instance added
				// in initData, so the parent level sees the trail it had before.
				ReportFormAttendProActivity.listTitles.remove(ReportFormAttendProActivity.listTitles.size()-1);
				finish();
			}
		});
	}
	
	/**
	 * 接受数据初始化
	 */
	private void initData() {
		// Extras written by the caller, for example startShowSubDetail below; the int extras fall
		// back to -1 when missing.
		Intent intent=getIntent();
		projectId=intent.getStringExtra("projectId");
		mYear = intent.getIntExtra("mYear",-1);
		mMonth = intent.getIntExtra("mMonth",-1);
		subcontractorId=intent.getStringExtra("subcontractorId");
		contraName=intent.getStringExtra("contraName");
		projectScope = intent.getStringExtra("projectScope");
		projectName =intent.getStringExtra("projectName");
		tv_projectname.setText(projectName);
		tv_projectscope.setText(projectScope);

		TextView centerview=(TextView) findViewById(R.id.center_view);
		centerview.setText(contraName+"("+projectScope+")");
		// Appends this level to the shared breadcrumb trail and stores this activity so that a tap
		// on an earlier title can finish it. It must run before initTitleView so that the drawn
		// trail includes the current level.
		ReportFormAttendProActivity.listTitles.add(new TitleAttendProData(contraName, subcontractorId, projectScope,SubReportFormAttendProActivity.this));
		initTitleView();//初始化多级标题

		list=new ArrayList<ReportAttendProTeamNewData>();
		//加入适配器
		adapter =new MyAdapter(list,this);
		listview.setAdapter(adapter);
	}

	/**
	 * 初始化多级标题
	 */
	private void initTitleView() {
		// Inflates one title view per breadcrumb entry, in trail order, into lin_titles. Entries
		// whose subcontractorId equals this screen's are drawn in the dimmed color with their
		// arrow hidden, marking the current level.
		int total=ReportFormAttendProActivity.listTitles.size();
		for(int i=0;i<total;i++){
			final View titleView=LayoutInflater.from(SubReportFormAttendProActivity.this).inflate(R.layout.layout_view_conractor_title, null);
			final TextView tv_contractorName=(TextView) titleView.findViewById(R.id.tv_contractorName);
			final TextView tv_proscope=(TextView) titleView.findViewById(R.id.tv_proscope);
			ImageView iv_image=(ImageView) titleView.findViewById(R.id.iv_image);
			if(subcontractorId.equals(ReportFormAttendProActivity.listTitles.get(i).subcontractorId)){
				tv_contractorName.setTextColor(AppResReadUtils.getXmlColor(getApplicationContext(), R.color.textcolor_alpha_70));
				tv_proscope.setTextColor(AppResReadUtils.getXmlColor(getApplicationContext(), R.color.textcolor_alpha_70));
				iv_image.setVisibility(View.GONE);
			}
			tv_contractorName.setText(ReportFormAttendProActivity.listTitles.get(i).contractName);
			tv_proscope.setText("("+ReportFormAttendProActivity.listTitles.get(i).projectScope+")");
			// The tag carries the entry's subcontractorId so the click handler can find it in the
			// trail again.
			titleView.setTag(ReportFormAttendProActivity.listTitles.get(i).subcontractorId);
			titleView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Finds the clicked entry by subcontractorId, where the last match wins if
					// several share it. It then collects every entry after it, finishes the
					// activity each one holds and removes them from the trail. Example: with trail
					// A, B, C and this screen at C, tapping A finishes B and C and leaves only A.
					// Tapping the current title collects nothing and does nothing.
					String id=titleView.getTag().toString();
					List<TitleAttendProData> listTitels=new ArrayList<TitleAttendProData>();
					int total=ReportFormAttendProActivity.listTitles.size();
					int index=-1;
					for(int i=0;i<total;i++){
						if(id.equals(ReportFormAttendProActivity.listTitles.get(i).subcontractorId)){
							index=i;
						}
						if(index!=-1){
							if(i>index){
								listTitels.add(ReportFormAttendProActivity.listTitles.get(i));
							}
						}
					}
					int listTilesTotal=listTitels.size();
					for(int i=0;i<listTilesTotal;i++){
						// Entries holding no activity are skipped, so only screens registered in
						// the trail are finished.
						if(listTitels.get(i).subReportFormAttendProActivity!=null){
							listTitels.get(i).subReportFormAttendProActivity.finish();
						}
					}
					ReportFormAttendProActivity.listTitles.removeAll(listTitels);
				}
			});
			lin_titles.addView(titleView);
		}
	}
	
	/**
	 * 初始化视图
	 */
	private void initView() {
		lin_titles=(LinearLayout) findViewById(R.id.lin_titles);
		listview=(PullToRefreshListView) findViewById(R.id.lv_pulllistview);
		tv_projectname = (TextView) findViewById(R.id.tv_projectname);
		tv_projectscope = (TextView) findViewById(R.id.tv_projectscope);
	}

	/**
	 * 加载数据
	 */
	public void loadData() {
		// The loading dialog is shown in onPreExecute and dismissed in onPostExecute on the main
		// thread, while the network call runs in doInBackground.
		new AsyncTask<Void, Void, String>() {
			MyLoadingDialog mDialog;
			@Override
			protected void onPreExecute() {
				super.onPreExecute();
				mDialog = new MyLoadingDialog(SubReportFormAttendProActivity.this);
				mDialog.setTitle("请稍等");
				mDialog.setMessage("刷新数据");
				mDialog.show();
			}
			@Override
			protected String doInBackground(Void... params) {
				// Users whose role id is "9" go to the groups attendance endpoint and all others
				// to the general one; the request body is the same for both.
				if(User.getInstance().getRoleId().equals("9")) {
				Map map=new HashMap();
				// The month is sent as the year followed by a two-digit month, with a leading zero
				// below 10: mMonth 3 gives the year then "03", while 11 gives the year then "11".
				map.put("month", mMonth < 10 ? (mYear + "0" + mMonth) : (mYear + "" + mMonth));
				map.put("projectId", projectId);
				map.put("subcontractorId", subcontractorId);
				// The base-class helper adds its own fields to this same map before it is posted.
				putRoleIdAndCurrIdObject(map);
				// The returned string goes to onPostExecute; a null result is reported there as a
				// network error.
				String str= WebOkHttpApi.doPostJson("groups/attendance/queryAttendanceKanBoardByProject/v3",map);
				return str;
				}else {
					Map map=new HashMap();
					map.put("month", mMonth < 10 ? (mYear + "0" + mMonth) : (mYear + "" + mMonth));
					map.put("projectId", projectId);
					map.put("subcontractorId", subcontractorId);
					putRoleIdAndCurrIdObject(map);
					String str= WebOkHttpApi.doPostJson("attendance/all/queryAttendanceKanBanByProject/v5",map);
					return str;
				}
			}
			@Override
			protected void onPostExecute(String result) {
				super.onPostExecute(result);
				// Dismissing comes first so the dialog closes before any toast from parsing;
				// parsing runs here on the main thread because it updates the adapter.
				mDialog.dismiss();
				setJsonResultData(result);
			}
		}.execute();
	}
	
	/**
	 * 处理逻辑数据
	 * @param result
	 */
	private void setJsonResultData(String result) {
		// A null reply shows the network toast and skips parsing; onRefreshComplete at the end
		// still runs.
		if(result==null){
			showToastMsgShort("网络异常，请检查网络");
		}else{
			try {
				JSONObject json = new JSONObject(result);
				int code = getRespCode(json);
				JSONObject entry = json.getJSONObject("entry");
				// respMsg is read before the code check, so a reply whose entry lacks it throws
				// JSONException even on success and ends in the catch block.
				String respMsg = entry.getString("respMsg");
				// Only code 1 replaces the rows; any other code shows respMsg and leaves the
				// previous rows on screen.
				if (code==1) {
					list.clear();
					JSONArray arrary =null;
					if(!entry.isNull("result")){
						arrary=entry.getJSONArray("result");
						arrary.length();
					}
					// An absent, null or empty result empties the screen: the list was already
					// cleared above, so notifying shows no rows.
					if(arrary==null||arrary.length()==0){
						adapter.notifyDataSetChanged();
						listview.onRefreshComplete();
						return;
					}
					// Only the first element of result is used. Its myself object becomes the
					// header row at level 0, and each element of its subordinate array becomes a
					// level 1 row, in array order.
					JSONObject subcontractorObj =arrary.getJSONObject(0);

					JSONArray jsonArray =null;
					int subcontractorTotal=0;
					if(!subcontractorObj.isNull("subordinate")){
						jsonArray=subcontractorObj.getJSONArray("subordinate");
						subcontractorTotal=jsonArray.length();
					}
					// attType comes from entry, not from the row objects, so every row gets the
					// same type and therefore the same layout.
					attType = JsonUtils.getJsonValue(entry, "attType", null);
					JSONObject myself_object = subcontractorObj.getJSONObject("myself");
					ReportAttendProTeamNewData reportAttendProTeamNewData=new ReportAttendProTeamNewData();
					reportAttendProTeamNewData.setProjectId(JsonUtils.getJsonValue(myself_object, "projectId", null));
					reportAttendProTeamNewData.setProjectName(JsonUtils.getJsonValue(myself_object, "projectName", null));
					// Numeric fields default to "0" and pass through getIntergerStr, and the scope
					// defaults to the fixed label given here. Ids, names and start and end times
					// default to null.
					reportAttendProTeamNewData.setProjectScope(JsonUtils.getJsonValue(myself_object, "projectScope", "综合组"));
					reportAttendProTeamNewData.setContractName(JsonUtils.getJsonValue(myself_object, "contractName", null));
					reportAttendProTeamNewData.setSubcontractorId(JsonUtils.getJsonValue(myself_object, "subcontractorId", null));
					reportAttendProTeamNewData.setRosterAvg(getIntergerStr(JsonUtils.getJsonValue(myself_object, "rosterAvg", "0")));
					reportAttendProTeamNewData.setElectronAttAvg(getIntergerStr(JsonUtils.getJsonValue(myself_object, "electronAttAvg", "0")));
					reportAttendProTeamNewData.setHandAttAvg(getIntergerStr(JsonUtils.getJsonValue(myself_object, "handAttAvg", "0")));
					reportAttendProTeamNewData.setElectronWorkAvg(getIntergerStr(JsonUtils.getJsonValue(myself_object, "electronWorkAvg", "0")));
					reportAttendProTeamNewData.setHandWorkloadCount(getIntergerStr(JsonUtils.getJsonValue(myself_object, "handWorkloadCount", "0")));
					reportAttendProTeamNewData.setOnProjectTotalTimeCount(getIntergerStr(JsonUtils.getJsonValue(myself_object, "onProjectTotalTimeCount", "0")));
					reportAttendProTeamNewData.setTotalEleSum(getIntergerStr(JsonUtils.getJsonValue(myself_object, "totalEleSum", "0")));
					reportAttendProTeamNewData.setTotalHandSum(getIntergerStr(JsonUtils.getJsonValue(myself_object, "totalHandSum", "0")));
					reportAttendProTeamNewData.setHandAttPre(getIntergerStr(JsonUtils.getJsonValue(myself_object, "handAttPre", "0")));
					reportAttendProTeamNewData.setEleAttPre(getIntergerStr(JsonUtils.getJsonValue(myself_object, "eleAttPre", "0")));

					reportAttendProTeamNewData.setRollcall(getIntergerStr(JsonUtils.getJsonValue(myself_object, "rollcall", "0")));
					reportAttendProTeamNewData.setRollcallPre(getIntergerStr(JsonUtils.getJsonValue(myself_object, "rollcallPre", "0")));
					// flag and leaveDaysWorkerNumber keep their raw text; the adapter compares
					// flag with "0" to hide the drill-down icon.
					reportAttendProTeamNewData.setFlag(JsonUtils.getJsonValue(myself_object, "flag", "0"));
					reportAttendProTeamNewData.setStartTime(JsonUtils.getJsonValue(myself_object, "startTime", null));
					reportAttendProTeamNewData.setEndTime(JsonUtils.getJsonValue(myself_object, "endTime", null));
					reportAttendProTeamNewData.setLeaveDaysWorkerNumber(JsonUtils.getJsonValue(myself_object, "leaveDaysWorkerNumber", "0"));
					reportAttendProTeamNewData.setAttType(attType);
					// Level 0 marks the header row, for which the adapter never shows the
					// drill-down icon.
					reportAttendProTeamNewData.setLevel(0);
					list.add(reportAttendProTeamNewData);
					// subcontractorTotal stays 0 when subordinate is absent or null, so jsonArray
					// is never read in that case.
					for(int l=0;l<subcontractorTotal;l++){
						JSONObject object=jsonArray.getJSONObject(l);
						ReportAttendProTeamNewData reportAttendProTeamNewData1=new ReportAttendProTeamNewData();
						reportAttendProTeamNewData1.setProjectId(JsonUtils.getJsonValue(object, "projectId", null));
						reportAttendProTeamNewData1.setProjectName(JsonUtils.getJsonValue(object, "projectName", null));
						reportAttendProTeamNewData1.setProjectScope(JsonUtils.getJsonValue(object, "projectScope", "综合组"));
						reportAttendProTeamNewData1.setContractName(JsonUtils.getJsonValue(object, "contractName", null));
						reportAttendProTeamNewData1.setSubcontractorId(JsonUtils.getJsonValue(object, "subcontractorId", null));
						reportAttendProTeamNewData1.setRosterAvg(getIntergerStr(JsonUtils.getJsonValue(object, "rosterAvg", "0")));
						reportAttendProTeamNewData1.setElectronAttAvg(getIntergerStr(JsonUtils.getJsonValue(object, "electronAttAvg", "0")));
						reportAttendProTeamNewData1.setHandAttAvg(getIntergerStr(JsonUtils.getJsonValue(object, "handAttAvg", "0")));
						reportAttendProTeamNewData1.setElectronWorkAvg(getIntergerStr(JsonUtils.getJsonValue(object, "electronWorkAvg", "0")));
						reportAttendProTeamNewData1.setHandWorkloadCount(getIntergerStr(JsonUtils.getJsonValue(object, "handWorkloadCount", "0")));
						reportAttendProTeamNewData1.setOnProjectTotalTimeCount(getIntergerStr(JsonUtils.getJsonValue(object, "onProjectTotalTimeCount", "0")));
						reportAttendProTeamNewData1.setRollcall(getIntergerStr(JsonUtils.getJsonValue(object, "rollcall", "0")));
						reportAttendProTeamNewData1.setRollcallPre(getIntergerStr(JsonUtils.getJsonValue(object, "rollcallPre", "0")));
						reportAttendProTeamNewData1.setTotalEleSum(getIntergerStr(JsonUtils.getJsonValue(object, "totalEleSum", "0")));
						reportAttendProTeamNewData1.setTotalHandSum(getIntergerStr(JsonUtils.getJsonValue(object, "totalHandSum", "0")));
						reportAttendProTeamNewData1.setHandAttPre(getIntergerStr(JsonUtils.getJsonValue(object, "handAttPre", "0")));
						reportAttendProTeamNewData1.setEleAttPre(getIntergerStr(JsonUtils.getJsonValue(object, "eleAttPre", "0")));
						reportAttendProTeamNewData1.setFlag(JsonUtils.getJsonValue(object, "flag", "0"));
						reportAttendProTeamNewData1.setStartTime(JsonUtils.getJsonValue(object,"startTime",null));
						reportAttendProTeamNewData1.setEndTime(JsonUtils.getJsonValue(object,"endTime",null));
						reportAttendProTeamNewData1.setLeaveDaysWorkerNumber(JsonUtils.getJsonValue(object,"leaveDaysWorkerNumber","0"));
						reportAttendProTeamNewData1.setAttType(attType);
						reportAttendProTeamNewData1.setLevel(1);
						list.add(reportAttendProTeamNewData1);
					}
					// Notified once, after every row is added, so the list redraws a single time.
					adapter.notifyDataSetChanged();
				}else{
					showToastMsgShort(respMsg);
				}
			} catch (JSONException e) {
				// On a JSONException the trace is printed and no notify is issued; rows already
				// added to the list stay there.
				e.printStackTrace();
			}
		}
		// Stops the pull-to-refresh indicator on every path except the empty-result branch, which
		// calls it itself before returning.
		listview.onRefreshComplete();
	}
	/**
	 * Binds the shared row list with three row layouts, one per attendance type. One listener per
	 * row view routes taps on the row's icon and links to the activity's start methods.
	 */
	class MyAdapter extends BaseAdapter{
		private List<ReportAttendProTeamNewData> list;
		private Context context;
		/**
		 * Keeps the caller's list by reference, not a copy, so changes the activity makes show
		 * after notifyDataSetChanged.
		 */
		public MyAdapter(List<ReportAttendProTeamNewData> l,Context context) {
			super();
			this.list=l;
			this.context=context;
		}

		@Override
		public int getCount() {
			// A null list reports zero rows.
			return list==null?0:list.size();
		}

		@Override
		public ReportAttendProTeamNewData getItem(int position) {
			return list.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}
		@Override
		public int getViewTypeCount() {
			// Must cover every value getItemViewType returns, 0 to 2, so ListView recycles each
			// layout only for rows of the same type.
			return 3;
		}
		@Override
		public int getItemViewType(int position) {
			// attType "1" maps to type 0, "2" to type 1 and "4" to type 2. Any other value, null
			// included, falls to BaseAdapter's default of 0 and uses the first layout.
			String attType = getItem(position).getAttType();
			if ("1".equals(attType)) {
				return 0;
			}else if("2".equals(attType)){
				return 1;
			}
			else if("4".equals(attType)){
				return 2;
			}else{
				return super.getItemViewType(position);
			}
		}
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			int type=getItemViewType(position);
			ReportAttendProTeamNewData item=getItem(position);
			// A row view is inflated only when none is recycled, and recycling is per type, so a
			// reused view's holder has the fields its type's layout set. Each layout fills a
			// different subset of ViewHolder, and the binding switch below touches only that
			// subset.
			if(convertView==null){
				holder=new ViewHolder();
				if(type==0){
					convertView=View.inflate(context, R.layout.list_item_report_attend_team_pro_sub1, null);
					holder.tv_contractorName=(TextView) convertView.findViewById(R.id.tv_contractorName);//承包商
					holder.tv_proscope    =(TextView) convertView.findViewById(R.id.tv_proscope);     //范围
					holder.tv_date	   	  =(TextView) convertView.findViewById(R.id.tv_date);         //时间 具体日期
					holder.tv_rosterAvg	  =(TextView) convertView.findViewById(R.id.tv_rosterAvg);    //平均人数
					holder.tv_electronAttAvg=(TextView) convertView.findViewById(R.id.tv_electronAttAvg);//平均人数
					holder.tv_totalEleSum=(TextView) convertView.findViewById(R.id.tv_totalEleSum);      //总人数
					holder.iv_showSub	   =(ImageView) convertView.findViewById(R.id.iv_showSub);     //显示次级
					holder.tv_workerstory  =(TextView) convertView.findViewById(R.id.tv_workerstory);   //显示工人进场
					holder.tv_bydays       =(TextView) convertView.findViewById(R.id.tv_bydays);        //显示按天查看
					holder.tv_onProjectTotalTimeCount  =(TextView) convertView.findViewById(R.id.tv_onProjectTotalTimeCount);        //项目总工时
					holder.tv_exitWorker	  =(TextView) convertView.findViewById(R.id.tv_exitWorker);    // 退场人数
					// Each row view owns one listener shared by its three clickable views; its
					// position is refreshed on every bind.
					holder.mOnClickListener=new MyOnClickListener();
					holder.iv_showSub.setOnClickListener(holder.mOnClickListener);
					holder.tv_workerstory.setOnClickListener(holder.mOnClickListener);
					holder.tv_bydays.setOnClickListener(holder.mOnClickListener);
					convertView.setTag(holder);
				}else if(type==1){
					convertView=View.inflate(context, R.layout.list_item_report_attend_team_pro_sub2, null);
					holder.tv_contractorName=(TextView) convertView.findViewById(R.id.tv_contractorName);//承包商
					holder.tv_proscope    =(TextView) convertView.findViewById(R.id.tv_proscope);     //范围
					holder.tv_date	   	  =(TextView) convertView.findViewById(R.id.tv_date);         //时间 具体日期
					holder.tv_rosterAvg	  =(TextView) convertView.findViewById(R.id.tv_rosterAvg);    //平均人数
					holder.tv_handAttAvg=(TextView) convertView.findViewById(R.id.tv_handAttAvg);      //平均人数
					holder.iv_showSub	   =(ImageView) convertView.findViewById(R.id.iv_showSub);     //显示次级
					holder.tv_workerstory  =(TextView) convertView.findViewById(R.id.tv_workerstory);   //显示工人进场
					holder.tv_bydays       =(TextView) convertView.findViewById(R.id.tv_bydays);        //显示按天查看
					holder.tv_rollcall	  =(TextView) convertView.findViewById(R.id.tv_rollcall);    //点名人数
					holder.tv_exitWorker	  =(TextView) convertView.findViewById(R.id.tv_exitWorker);    // 退场人数
					holder.mOnClickListener=new MyOnClickListener();
					holder.iv_showSub.setOnClickListener(holder.mOnClickListener);
					holder.tv_workerstory.setOnClickListener(holder.mOnClickListener);
					holder.tv_bydays.setOnClickListener(holder.mOnClickListener);
					convertView.setTag(holder);
				}
				else if (type == 2) {
					convertView=View.inflate(context, R.layout.list_item_report_attend_team_pro_sub4, null);
					holder.tv_contractorName=(TextView) convertView.findViewById(R.id.tv_contractorName);//承包商
					holder.tv_proscope    =(TextView) convertView.findViewById(R.id.tv_proscope);     //范围
					holder.tv_date	   	  =(TextView) convertView.findViewById(R.id.tv_date);         //时间 具体日期
					holder.tv_rosterAvg	  =(TextView) convertView.findViewById(R.id.tv_rosterAvg);    //平均人数
					holder.tv_electronAttAvg=(TextView) convertView.findViewById(R.id.tv_electronAttAvg);//平均人数
					holder.tv_handAttAvg=(TextView) convertView.findViewById(R.id.tv_handAttAvg);//平均人数
					holder.tv_totalEleSum=(TextView) convertView.findViewById(R.id.tv_totalEleSum);      //总人数
					holder.iv_showSub	   =(ImageView) convertView.findViewById(R.id.iv_showSub);     //显示次级
					holder.tv_totalHandSum  =(TextView) convertView.findViewById(R.id.tv_totalHandSum);   //总人数
					holder.tv_workerstory  =(TextView) convertView.findViewById(R.id.tv_workerstory);   //显示工人进场
					holder.tv_bydays       =(TextView) convertView.findViewById(R.id.tv_bydays);        //显示按天查看
					holder.tv_rollcall	  =(TextView) convertView.findViewById(R.id.tv_rollcall);    //点名人数
					holder.tv_exitWorker	  =(TextView) convertView.findViewById(R.id.tv_exitWorker);    // 退场人数
					holder.mOnClickListener=new MyOnClickListener();
					holder.iv_showSub.setOnClickListener(holder.mOnClickListener);
					holder.tv_workerstory.setOnClickListener(holder.mOnClickListener);
					holder.tv_bydays.setOnClickListener(holder.mOnClickListener);
					convertView.setTag(holder);
				}
			}else{
				holder=(ViewHolder) convertView.getTag();
			}
			// Rebinds the listener to this position so that a recycled view's clicks act on the
			// row it now shows. After the switch, the drill-down icon is hidden for the header row
			// and for any row whose flag is "0".
			holder.updatePosition(position);
			switch (type) {
				case 0:
					holder.tv_contractorName.setText(item.getContractName());
					holder.tv_proscope.setText(item.getProjectScope());
					holder.tv_rosterAvg.setText(item.getRosterAvg()+"人");
					holder.tv_onProjectTotalTimeCount.setText(item.getOnProjectTotalTimeCount()+"小时");
					holder.tv_electronAttAvg.setText(item.getElectronAttAvg()+"人");
					holder.tv_totalEleSum.setText(item.getTotalEleSum()+"人");

					holder.tv_exitWorker.setText(item.getLeaveDaysWorkerNumber()+"人");
					// Shows the day range from startTime and endTime, taking characters 8 and 9 as
					// the day and dropping a leading zero: day digits "05" and "28" give "5日-28日".
					// Both times must be non-null and at least 10 characters long, or substring
					// throws.
					holder.tv_date.setText((item.getStartTime().substring(8, 9).equals("0")?item.getStartTime().substring(9, 10):item.getStartTime().substring(8, 10))+"日"+"-"+(item.getEndTime().substring(8, 9).equals("0")?item.getEndTime().substring(9, 10):item.getEndTime().substring(8, 10))+"日");
					break;
				case 1:
					holder.tv_contractorName.setText(item.getContractName());
					holder.tv_proscope.setText(item.getProjectScope());
					holder.tv_rosterAvg.setText(item.getRosterAvg()+"人");
					// Hand-attendance averages use the unit string resource instead of the literal
					// person suffix used for the other counts.
					holder.tv_handAttAvg.setText(item.getHandAttAvg()+context.getResources().getString(R.string.unit));
					holder.tv_rollcall.setText(item.getRollcall()+"人");
					holder.tv_exitWorker.setText(item.getLeaveDaysWorkerNumber()+"人");

					holder.tv_date.setText((item.getStartTime().substring(8, 9).equals("0")?item.getStartTime().substring(9, 10):item.getStartTime().substring(8, 10))+"日"+"-"+(item.getEndTime().substring(8, 9).equals("0")?item.getEndTime().substring(9, 10):item.getEndTime().substring(8, 10))+"日");
					break;
				case 2:
					holder.tv_contractorName.setText(item.getContractName());
					holder.tv_proscope.setText(item.getProjectScope());
					holder.tv_rosterAvg.setText(item.getRosterAvg()+"人");
					holder.tv_electronAttAvg.setText(item.getElectronAttAvg()+"人");
					holder.tv_handAttAvg.setText(item.getHandAttAvg()+context.getResources().getString(R.string.unit));
					holder.tv_totalEleSum.setText(item.getTotalEleSum()+"人");
					holder.tv_totalHandSum.setText(item.getTotalHandSum()+context.getResources().getString(R.string.unit));

					holder.tv_rollcall.setText(item.getRollcall()+"人");
					holder.tv_exitWorker.setText(item.getLeaveDaysWorkerNumber()+"人");
					holder.tv_date.setText((item.getStartTime().substring(8, 9).equals("0")?item.getStartTime().substring(9, 10):item.getStartTime().substring(8, 10))+"日"+"-"+(item.getEndTime().substring(8, 9).equals("0")?item.getEndTime().substring(9, 10):item.getEndTime().substring(8, 10))+"日");
					break;
			}
			//初始化数据----------end-----------------
			holder.iv_showSub.setVisibility(item.getFlag().equals("0")||item.getLevel()==0?View.GONE:View.VISIBLE);
			return convertView;
		}
		/**
		 * Holds the views found for one row; fields absent from that row's layout stay null and
		 * must not be touched for that type.
		 */
		class ViewHolder {
			public TextView tv_contractorName;//承包商
			public TextView tv_proscope    ;//范围
			public TextView tv_date	          ;//时间 具体日期
			public TextView tv_rosterAvg	     ;//平均人数
			public TextView tv_handAttAvg ;//平均人数
			public TextView tv_electronAttAvg ;//平均人数
			public TextView tv_totalEleSum;      //总人数
			public TextView tv_totalHandSum;      //总人数
			public ImageView iv_showSub	      ;//显示次级
			public TextView tv_workerstory ;   //显示工人进场
			public TextView tv_exitWorker ;     // 退场人数
			public TextView tv_bydays      ;   //显示按天查看
			public TextView tv_rollcall	;//点名人数
			public TextView tv_onProjectTotalTimeCount ;//项目总工时
			public MyOnClickListener mOnClickListener;
			public void updatePosition(int position){
				mOnClickListener.updatePosition(position);
			}
		}
		//内部listener
		class  MyOnClickListener implements View.OnClickListener{
			/**
			 * Position of the row this listener's view currently shows, set by updatePosition on
			 * each getView.
			 */
			private int mPosition;
			public void updatePosition(int position){
				mPosition = position;
			}
			@Override
			public void onClick(View v) {
				// Dispatches by view id; the three ids are the views registered in getView, and
				// any other id is ignored.
				switch (v.getId()) {
				case R.id.iv_showSub:
					startShowSubDetail(list.get(mPosition));
					break;
				case R.id.tv_bydays:
					startShowByDays(list.get(mPosition));
					break;
				case R.id.tv_workerstory:
					startShowByWorkers(list.get(mPosition));
					break;
				}	
			}	
		}
	}
	/**
	 * 显示次级
	 * @param item
	 */
	public void startShowSubDetail(ReportAttendProTeamNewData  item) {
		// Opens another instance of this activity one level deeper for the tapped row's
		// subcontractor, with the same year and month; that instance appends its own breadcrumb
		// entry.
		Intent intent=new Intent(SubReportFormAttendProActivity.this, SubReportFormAttendProActivity.class);
		intent.putExtra("projectId", item.getProjectId());
		intent.putExtra("subcontractorId", item.getSubcontractorId());
		intent.putExtra("contraName",item.getContractName());
		intent.putExtra("mYear",mYear);
		intent.putExtra("mMonth",mMonth);
		intent.putExtra("projectScope", item.getProjectScope());
		intent.putExtra("projectName", item.getProjectName());
		startActivity(intent);
	}
	/**
	 * 按天查看
	 * @param item
	 */
	public void startShowByDays(ReportAttendProTeamNewData item) {
		// Opens the per-day view for the row's date range and subcontractor with flag "1". The
		// project name goes under the key "ProjectName" with a capital P, so the receiving screen
		// must read that exact key.
		Intent intent=new Intent(SubReportFormAttendProActivity.this, AttendReprotByDaysActivity.class);
		intent.putExtra("startTime", item.getStartTime());
		intent.putExtra("endTime", item.getEndTime());
		intent.putExtra("projectId", item.getProjectId());
		intent.putExtra("flag", "1");
		intent.putExtra("mYear",mYear);
		intent.putExtra("mMonth",mMonth);
		intent.putExtra("subcontractorId", item.getSubcontractorId());
		intent.putExtra("subcontractorName", item.getContractName());
		intent.putExtra("projectScope", item.getProjectScope());
		intent.putExtra("ProjectName", item.getProjectName());
		intent.putExtra("attType",item.getAttType());
		startActivity(intent);
	}
	/**
	 * 显示进场人数----按工人查看
	 * @param item
	 */
	public void startShowByWorkers(ReportAttendProTeamNewData item) {
		// Same extras as the per-day view except flag, opening the per-worker view.
		Intent intent=new Intent(SubReportFormAttendProActivity.this, AttendReprotByWorkersActivity.class);
		intent.putExtra("startTime", item.getStartTime());
		intent.putExtra("endTime", item.getEndTime());
		intent.putExtra("projectId", item.getProjectId());
		intent.putExtra("mYear",mYear);
		intent.putExtra("mMonth",mMonth);
		intent.putExtra("subcontractorId", item.getSubcontractorId());
		intent.putExtra("subcontractorName", item.getContractName());
		intent.putExtra("projectScope", item.getProjectScope());
		intent.putExtra("ProjectName", item.getProjectName());
		intent.putExtra("attType",item.getAttType());
		startActivity(intent);
	}
	
	/**
	 * 将String格式化为不带小数点的形式
	 */
	private String getIntergerStr(String str) {
		// Delegates to NumberUtils.formatNoPoint; every numeric row field parsed in
		// setJsonResultData goes through here.
		return NumberUtils.formatNoPoint(str);
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returns true for the back key without calling the superclass, so the key is consumed
		// here instead of going to the default handling. The title-bar button, which also pops the
		// breadcrumb, is the route back. Other keys return false, reporting them unhandled.
		return keyCode==KeyEvent.KEYCODE_BACK;
	}
}
