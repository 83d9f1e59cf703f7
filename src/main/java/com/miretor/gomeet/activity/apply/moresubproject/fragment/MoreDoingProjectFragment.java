/*
 * Loads the in-construction subcontract entries for the host activity's project and company and
 * shows them in a pull-to-refresh list. The view is inflated once and reused; on first creation
 * the code wires the refresh and click listeners, attaches the adapter and starts a load. Each
 * load runs an AsyncTask that posts to the server behind a loading dialog, parses the JSON reply
 * into MyData rows and replaces the adapter's contents. Clicking a row opens either the project
 * detail or the worker list, depending on the host's getTpye value. Every cast assumes the host is
 * MoreSubActivity.
 */
package com.miretor.gomeet.activity.apply.moresubproject.fragment;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.miretor.gomeet.R;
import com.miretor.gomeet.activity.apply.moresubproject.MoreSubActivity;
import com.miretor.gomeet.activity.myproject.ProjectDetailActivity;
import com.miretor.gomeet.activity.myproject.myworkers.ProjectWorkersActivity;
import com.miretor.gomeet.adapter.basequickadapter.BaseAdapterHelper;
import com.miretor.gomeet.adapter.basequickadapter.QuickAdapter;
import com.miretor.gomeet.base.BaseFragment;
import com.miretor.gomeet.global.TemporaryValueUtils;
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
 * 分包-分承包-在建中
 */
public class MoreDoingProjectFragment extends BaseFragment {
	private PullToRefreshListView listView;
	private View rootView;
	/**
	 * Rebuilt on each initAdapter call and each successful load; the adapter shows whatever list
	 * replaceAll last received.
	 */
	private List<MyData> list;
	private View emptyView = null;

	private QuickAdapter<MyData> mAdapater;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The inflated view is cached in rootView, so when the ViewPager recreates this fragment's
		// view, the list and its loaded rows are kept and no second request is sent.
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.fra_projectdetail_doing, null);
			initView(rootView);
			setListener();
			initAdapter();
			initData();
		}
		// A cached view may still be attached to the container it was last returned to. Detaching
		// it first avoids the exception Android throws when a view that already has a parent is
		// added again.
		ViewGroup parent = (ViewGroup) rootView.getParent();
		if (parent != null) {
			parent.removeView(rootView);
		}
		return rootView;
	}

	private void initView(View rootView) {
		listView = (PullToRefreshListView) rootView.findViewById(R.id.lv_listview);
		// listView is passed as the parent only for layout parameters (attach is false). The list
		// then shows this view while the adapter has no rows.
		emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_no_message_default_center, listView, false);
		listView.setEmptyView(emptyView);
	}

	private void initData() {
		// initAdapter already ran in onCreateView. This second call finds mAdapater set, so it
		// only resets the list field and reattaches the same adapter.
		initAdapter();
		loadData();
	}

	private void setListener() {
		// Only pulling down from the top is enabled, and each pull reloads the whole list; there
		// is no paging.
		listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
			@Override
			public void onRefresh(PullToRefreshBase<ListView> refreshView) {
				loadData();
			}
		});
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
									int position, long id) {
				// 列表带下拉头，位置需减 1
				if(((MoreSubActivity)getActivity()).getTpye() == 0) {
					// Row fields come from the adapter's data at the shifted index. projectId,
					// projectName, undertakeMonitor and attType come from the host activity.
					Intent intent = new Intent(getActivity(), ProjectDetailActivity.class);
					intent.putExtra("subProjectId", mAdapater.getData().get(position - 1).subProjectId);
					intent.putExtra("projectId", ((MoreSubActivity) getActivity()).getProjectId());
					intent.putExtra("projectName", ((MoreSubActivity) getActivity()).getProjectName());
					intent.putExtra("undertakeMonitor", ((MoreSubActivity) getActivity()).getUndertakeMonitor());
					//引用默认1(在建中)
					intent.putExtra("projectState", "01");
					intent.putExtra("attType", ((MoreSubActivity)getActivity()).attType);
					intent.putExtra("subcontractorId", mAdapater.getData().get(position - 1).subcontractorId);
					startActivity(intent);
				} else {
					Intent intent = new Intent(getActivity(), ProjectWorkersActivity.class);
					// The static title list is replaced with a new empty one before the worker
					// screen starts, so that screen does not get entries left from earlier.
					TemporaryValueUtils.listTitlesProjectWorkersActivity = new ArrayList<>();
					intent.putExtra("subProjectId", mAdapater.getData().get(position - 1).subProjectId);
					intent.putExtra("projectId", ((MoreSubActivity) getActivity()).getProjectId());
					intent.putExtra("projectName", ((MoreSubActivity) getActivity()).getProjectName());
					intent.putExtra("contraName",mAdapater.getData().get(position - 1).contractName);
					intent.putExtra("subcontractorId",mAdapater.getData().get(position - 1).subcontractorId);
					intent.putExtra("projectScope",mAdapater.getData().get(position - 1).projectScope);//工程范围
					startActivity(intent);
				}
			}
		});
	}

	private void initAdapter() {
		list = new ArrayList<MyData>();
		if (mAdapater == null) {
			// Created only once. Each convert call fills one row; idImage + "" turns the value
			// into a String, so a null idImage becomes the text "null".
			mAdapater = new QuickAdapter<MyData>(
					getActivity(),
					R.layout.layout_projectonemore_item,
					list) {
				@Override
				protected void convert(BaseAdapterHelper helper, MyData item) {
					ImageUtils.setViewCircleImage(
							getActivity(),
							item.idImage + "",
							(ImageView) helper.retrieveView(R.id.iv_face)
					);
					helper.setText(
							R.id.tv_contractName, item.contractName
					).setText(
							R.id.tv_projectScope, "工程范围：" + item.projectScope
					).setText(
							R.id.tv_uContractName, "上级：" + item.uContractName
					).setText(
							R.id.tv_contractPhone, "手机号：" + item.contractPhone
					);
				}
			};
		}
		listView.setAdapter(mAdapater);
	}

	private void loadData() {
		new AsyncTask<Void, Void, String>() {
			// Each task instance has its own dialog, so onPostExecute dismisses the same dialog
			// that onPreExecute showed.
			private MyLoadingDialog mDialog;

			@Override
			protected void onPreExecute() {
				super.onPreExecute();
				mDialog = new MyLoadingDialog(getActivity());
				mDialog.setTitle("请稍等");
				mDialog.setMessage("正在刷新");
				mDialog.setCanceledOnTouchOutside(false);
				mDialog.show();
			}

			@Override
			protected String doInBackground(Void... params) {
				try {
					Map<String, String> data = new HashMap<String, String>();
					// The status is fixed to 01 whatever the host's subProjectStatus extra holds,
					// so this tab always requests in-construction entries.
					data.put("subProjectStatus", "01");// 01 在建
					data.put("projectId", ((MoreSubActivity) getActivity()).getProjectId());
					data.put("companyId", ((MoreSubActivity) getActivity()).getCompanyId());
					// putRoleIdAndCurrId, inherited from BaseFragment, adds more fields to the
					// same map before the POST.
					putRoleIdAndCurrId(data);
					return (WebUtil.doPost("subproject/company/queryCompanyMoreOneSubcontractByProjectId/v1", data));
				} catch (ClientProtocolException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}
				// Reached only after a ClientProtocolException or IOException; the null result
				// makes onPostExecute show the network error toast.
				return (null);
			}

			@Override
			protected void onPostExecute(String result) {
				super.onPostExecute(result);
				mDialog.dismiss();
				if (result == null) {
					showToastMsgShort("网络异常，请检查网络");
				} else {
					try {
						JSONObject jsonObject = new JSONObject(result);
						// respCode is read before jsonObject is reassigned to "entry", so entry
						// must exist even for a failed code. If it is missing, getJSONObject
						// throws and the catch below only prints the stack trace.
						int code = jsonObject.getInt("respCode");
						jsonObject = jsonObject.getJSONObject("entry");
						if (code == 1) {
							list = new ArrayList<MyData>();
							JSONArray jsonArray = jsonObject.getJSONArray("result");
							int length = jsonArray.length();
							for (int i = 0; i < length; i++) {
								MyData worker = new MyData();
								JSONObject job = jsonArray.getJSONObject(i);
								worker.subProjectId = JsonUtils.getJsonValue(job, "subProjectId", null);
								worker.subcontractorId = JsonUtils.getJsonValue(job, "subcontractorId", null);
								worker.projectScope = JsonUtils.getJsonValue(job, "projectScope", null);
								worker.contractName = JsonUtils.getJsonValue(job, "contractName", null);
								worker.contractPhone = JsonUtils.getJsonValue(job, "contractPhone", null);
								worker.uContractName = JsonUtils.getJsonValue(job, "uContractName", "暂无");
								worker.idImage = JsonUtils.getJsonValue(job, "idImage", "暂无");
								list.add(worker);
							}
							// replaceAll swaps the whole adapter content, so an empty result array
							// leaves the list with no rows.
							mAdapater.replaceAll(list);
						} else {
							// For any code other than 1, respMsg is read from the entry object,
							// because jsonObject now points there.
							showToastMsgShort(jsonObject.getString("respMsg"));
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
				// Runs after every outcome, including a network failure or a JSON error, so the
				// pull-to-refresh header is released each time.
				listView.onRefreshComplete();
			}

		}.execute();
	}

	/**
	 * Holds one list row. Each field is filled from the JSON key of the same name, with 暂无 as the
	 * third argument for uContractName and idImage and null for the rest.
	 */
	class MyData{
		public String subProjectId;
		public String subcontractorId;
		public String contractName;
		public String projectScope;
		public String contractPhone;
		public String uContractName;
		public String idImage;
	}
}
