/*
 * Shows two attendance bar charts for the current user's groups, one for today and one for the
 * last seven days. Each resume while logged in starts two background POSTs to the same endpoint,
 * which differ only in startTime. Each reply is parsed on the main thread into group rows of two
 * values, bePresentNumber then attendanceNumber, and passed to initChatView. The shared
 * attendanceBarChart field is pointed at the matching chart just before initChatView runs. Both
 * callbacks run on the main thread one at a time, so each draw lands on the chart its own reply
 * belongs to.
 */
package com.miretor.gomeet.fragment.companyfragment;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.miretor.gomeet.R;
import com.miretor.gomeet.base.BaseFragment;
import com.miretor.gomeet.domain.User;
import com.miretor.gomeet.fragment.homefragment.companyproject.AttendanceBarChart;
import com.miretor.gomeet.fragment.homefragment.companyproject.MultiGroupHistogramChildData;
import com.miretor.gomeet.fragment.homefragment.companyproject.MultiGroupHistogramGroupData;
import com.miretor.gomeet.utils.NameUtilKt;
import com.miretor.gomeet.utils.WebOkHttpApi;
import com.miretor.gomeet.view.MyLoadingDialog;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import q.rorbin.badgeview.DisplayUtil;

public class CompanyDataCompany extends BaseFragment{
	
	/**
	 * Inflated once and handed back again on later onCreateView calls.
	 */
	private View rootView;
	private MyLoadingDialog mDialog;
	/**
	 * The chart that the next initChatView call draws into. Each reply handler sets it just before
	 * that call, so no code should expect it to hold one fixed chart.
	 */
	AttendanceBarChart attendanceBarChart;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) 
	{
		// 第一次进入为空，第二次进入不为空把view从viewgroup中移除再添加
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.fra_datapage, null);
			// The analytics event is sent only when the layout is first built, not each time it is
			// shown again.
			MobclickAgent.onEvent(getActivity(), "CompanyDataPage", "集团数据页面");
		}
		TextView todayData = (TextView) rootView.findViewById(R.id.today_data);
		TextView sevenData = (TextView) rootView.findViewById(R.id.seven_data);
		// Both labels are rewritten on every call, not only the first, so they follow whatever
		// NameUtilKt returns at that moment.
		todayData.setText("各" + NameUtilKt.getString("公司") + "今日出勤率");
		sevenData.setText("近7日各" + NameUtilKt.getString("公司") + "工人出勤率");
		ViewGroup vg = (ViewGroup) rootView.getParent();
		if (vg != null) {
			vg.removeView(rootView);
		}
		return rootView;
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// This refreshes on every resume. When the user is logged out nothing is fetched and the
		// charts keep whatever they last drew.
		if(User.getInstance().getLogin())
		{
			initData();
		}
	}
	
	public void initData(){
		
		new AsyncTask<Void, Void, String>() {
			@Override
			protected void onPreExecute() {
				super.onPreExecute();
			}

			@Override
			protected String doInBackground(Void... params) 
			{
				Map<String,Object> map = new HashMap<String,Object>();
				putRoleIdAndCurrIdObject(map);
				map.put("userId", User.getInstance().getSubcontractorid());
				// startTime equals endTime, both the current epoch millisecond. This is the only
				// difference from the seven-day request below.
				map.put("startTime", new Date().getTime());
				map.put("endTime", new Date().getTime());
				return WebOkHttpApi.doPostJson("groups/authority/queryEveryAuthRoleDateAttendance/v3", map);
			}

			@Override
			protected void onPostExecute(String result) 
			{
				super.onPostExecute(result);
				// A page left meanwhile (its activity gone) has no context to draw the chart with.
				if (result == null || getActivity() == null) {
					return;
				}
				try {
					// Points the shared chart field at the today chart so that initChatView below
					// draws there.
					attendanceBarChart = (AttendanceBarChart) rootView.findViewById(R.id.firstBarChart);
					JSONObject jsonObject = new JSONObject(result);
					// Expected reply shape is {entry:{result:[{authRoleName, bePresentNumber,
					// attendanceNumber}, ...]}}. A missing key throws JSONException, which is only
					// logged, and the chart keeps its earlier data.
					jsonObject = jsonObject.getJSONObject("entry");
					JSONArray jsonArray = jsonObject.getJSONArray("result");
					List<MultiGroupHistogramGroupData> groupDataList = new ArrayList<>();
					for (int i = 0;i < jsonArray.length();i++){
						jsonObject = jsonArray.getJSONObject(i);
						List<MultiGroupHistogramChildData> childDataList = new ArrayList<>();
						MultiGroupHistogramGroupData groupData = new MultiGroupHistogramGroupData();
						groupData.setGroupName(jsonObject.getString("authRoleName"));
						MultiGroupHistogramChildData childOneData = new MultiGroupHistogramChildData();
						childOneData.setSuffix("");
						// The value is read as a string and then parsed, so both a JSON number 12
						// and a string "12" become 12.0f.
						childOneData.setValue(Float.valueOf(jsonObject.getString("bePresentNumber")));
						childDataList.add(childOneData);
						MultiGroupHistogramChildData childTwoData = new MultiGroupHistogramChildData();
						childTwoData.setSuffix("");
						childTwoData.setValue(Float.valueOf(jsonObject.getString("attendanceNumber")));
						// Each group gets exactly two children in this order, because initChatView
						// reads indexes 0 and 1.
						childDataList.add(childTwoData);
						groupData.setChildDataList(childDataList);
						groupDataList.add(groupData);
					}
					initChatView(groupDataList);
                } catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
		
		new AsyncTask<Void, Void, String>() {
			@Override
			protected void onPreExecute() {
				super.onPreExecute();
			}
			
			@Override
			protected String doInBackground(Void... params)
			{
				Map<String,Object> map = new HashMap<String,Object>();
				putRoleIdAndCurrIdObject(map);
				map.put("userId", User.getInstance().getSubcontractorid());
				// 1000*60*60*24*7 is 604,800,000 ms. That fits in an int (below 2,147,483,647)
				// before it is subtracted from the long timestamp, so the window runs from seven
				// days ago to now.
				map.put("startTime", new Date().getTime() - 1000 * 60 * 60 * 24 * 7);
				map.put("endTime", new Date().getTime());
				return WebOkHttpApi.doPostJson("groups/authority/queryEveryAuthRoleDateAttendance/v3", map);
			}
			
			@Override
			protected void onPostExecute(String result)
			{
				super.onPostExecute(result);
				if (result == null || getActivity() == null) {
					return;
				}
				try {
					
					// Same parsing as the today request, but drawn into the seven-day chart.
					attendanceBarChart = (AttendanceBarChart) rootView.findViewById(R.id.secondBarChart);
					JSONObject jsonObject = new JSONObject(result);
					jsonObject = jsonObject.getJSONObject("entry");
					JSONArray jsonArray = jsonObject.getJSONArray("result");
					List<MultiGroupHistogramGroupData> groupDataList = new ArrayList<>();
					for (int i = 0;i < jsonArray.length();i++){
						jsonObject = jsonArray.getJSONObject(i);
						List<MultiGroupHistogramChildData> childDataList = new ArrayList<>();
						MultiGroupHistogramGroupData groupData = new MultiGroupHistogramGroupData();
						groupData.setGroupName(jsonObject.getString("authRoleName"));
						MultiGroupHistogramChildData childOneData = new MultiGroupHistogramChildData();
						childOneData.setSuffix("");
						childOneData.setValue(Float.valueOf(jsonObject.getString("bePresentNumber")));
						childDataList.add(childOneData);
						MultiGroupHistogramChildData childTwoData = new MultiGroupHistogramChildData();
						childTwoData.setSuffix("");
						childTwoData.setValue(Float.valueOf(jsonObject.getString("attendanceNumber")));
						childDataList.add(childTwoData);
						groupData.setChildDataList(childDataList);
						groupDataList.add(groupData);
					}
					initChatView(groupDataList);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}
	
	/**
	 * Scales the chart to the tallest stacked group: the two values of each group are summed and
	 * the largest sum is kept. For example, groups (3, 5) and (10, 2) give sums 8 and 12, so
	 * maxValue is 12 before the margin is added.
	 */
	private void initChatView(List<MultiGroupHistogramGroupData> groupDataList){
		
		float maxValue = 0;
		for(MultiGroupHistogramGroupData groupData : groupDataList)
		{
			float one = 0.0f,two = 0.0f,total = 0.0f;
			one = groupData.getChildDataList().get(0).getValue();
			two = groupData.getChildDataList().get(1).getValue();
			total+=one;
			total+=two;
			if (total > maxValue){
				maxValue = total;
			}
		}
		// Adds the pixel size of 20dp as headroom above the tallest bar. With an empty list,
		// maxValue is just this margin. getContext and getResources need the fragment attached,
		// which the callers' getActivity() check covers.
		maxValue += DisplayUtil.dp2px(getContext(),20);
		attendanceBarChart.setDataList(groupDataList, maxValue);
		int[] firstColor = new int[]{getResources().getColor(R.color.leftColor), getResources().getColor(R.color.leftColorBottom)};
		int[] secondColor = new int[]{getResources().getColor(R.color.rightColor),getResources().getColor(R.color.rightColorBottom)};
		attendanceBarChart.setHistogramColor(firstColor, secondColor);
	}
	
}
