/*
 * Shows the labour contracts of one worker under one subcontractor and opens them for viewing or
 * creation. Ids and names arrive as intent extras. Every onResume and every pull-down refresh
 * posts subcontractorId and workerId to the server, and the returned rows become MyData items
 * listed by contract number. Tapping a row or the add button starts one of two contract
 * activities, chosen by which app build AppUtils reports, and forwards the stored extras. A
 * loading dialog covers each request from onPreExecute until onPostExecute.
 */
package com.miretor.gomeet.activity.myworker.appcontract;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.miretor.gomeet.R;
import com.miretor.gomeet.activity.myworker.contract.AddWorkerContractActivity;
import com.miretor.gomeet.adapter.basequickadapter.BaseAdapterHelper;
import com.miretor.gomeet.adapter.basequickadapter.QuickAdapter;
import com.miretor.gomeet.base.BaseActivity;
import com.miretor.gomeet.domain.User;
import com.miretor.gomeet.utils.AppUtils;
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
 * 劳务合同列表
 */
public class WorkerAppContractListActivity extends BaseActivity {
	
	/**
	 * It is inflated in initView and registered as the list's empty view, so it appears whenever
	 * the adapter holds no contracts.
	 */
	private View emptyView = null;
	private PullToRefreshListView listView;
	private QuickAdapter<MyData> mAdapater;
	private List<MyData> list;
	
	private String workerId;
	private String projectId;
    private String subcontractorId;//** 分包商ID */
    private String projectName;// 项目名称
    private String workerName;
    private TextView tv_submit;
    /**
     * This is read from the isMyWorker extra in buildTitleBar and defaults to true when the extra
     * is absent. A false value hides the add button.
     */
    private boolean isMyWorker = true;// 控制是否显示新增按钮


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_worker_app_contractlist);

		buildTitleBar();
		initView();
		initData();
		setListener();
	}

	@Override
	protected void onResume() {
		super.onResume();
		loadData();
	}

	private void initView() {
		listView = (PullToRefreshListView) findViewById(R.id.lv_listview);
		emptyView = LayoutInflater.from(WorkerAppContractListActivity.this).inflate(R.layout.layout_no_message_default_center, listView, false);
		listView.setEmptyView(emptyView);
	}

	private void initData() {
		workerId = getIntent().getStringExtra("workerId");
		projectId = getIntent().getStringExtra("projectId");
		subcontractorId = getIntent().getStringExtra("subcontractorId");
		projectName = getIntent().getStringExtra("projectName");
		workerName = getIntent().getStringExtra("workerName");

		initAdapter();
	}

	private void buildTitleBar() {
		isMyWorker = getIntent().getBooleanExtra("isMyWorker", true);
		TextView centerView = (TextView) findViewById(R.id.tv_title);
		centerView.setText("劳务合同");
		tv_submit = (TextView) findViewById(R.id.tv_submit);
		tv_submit.setVisibility(View.VISIBLE); 
		tv_submit.setText("新增"); 
		// The add button stays visible only when the current user's role id is "3" and isMyWorker
		// is true. If either check fails, the button is hidden with INVISIBLE, so it keeps its
		// space in the title bar.
		if(!User.getInstance().getRoleId().equals("3") || !isMyWorker){
			tv_submit.setVisibility(View.INVISIBLE); 
		}
	}

	private void initAdapter() {
		// list is not passed to the adapter, which starts with null data. loadData refills list
		// and hands it over with replaceAll.
		list = new ArrayList<MyData>();
		
		if (mAdapater == null) {
			mAdapater = new QuickAdapter<MyData>(this,
					R.layout.layout_worker_app_contract_item, null) {

				@Override
				protected void convert(BaseAdapterHelper helper, MyData item) {
						helper.setText(R.id.tv_contractNumber, "合同编号：" + item.contractNumber);
				}
			};
		}
		// This needs listView, so it must run after initView has looked the view up, as onCreate
		// arranges.
		listView.setAdapter(mAdapater);
	}

	private void setListener() {
		listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
			@Override
			public void onRefresh(final PullToRefreshBase<ListView> refreshView) {
				loadData();
			}
		});
		
		listView  
        .setOnItemClickListener(new AdapterView.OnItemClickListener() {  
            @Override  
            public void onItemClick(AdapterView<?> parent, View view,  
                    int position, long id) { 
            	// The two app builds open different editors. AddWorkerContractActivity gets the
            	// contract id plus the project and subcontractor context, while
            	// AddAppWorkerContractActivity gets only the contract id and worker name. position
            	// - 1 skips the list's header row.
            	if(AppUtils.isHuiGongApp(WorkerAppContractListActivity.this) || AppUtils.isAIGongDi(WorkerAppContractListActivity.this)){
            		Intent intent = new Intent(mContext, AddWorkerContractActivity.class);  
                    intent.putExtra("contractId", mAdapater.getData().get(position - 1).contractId);
                    intent.putExtra("workerId", workerId);
                    intent.putExtra("projectId", projectId);
                    intent.putExtra("projectName",projectName);
                    intent.putExtra("subcontractorId", subcontractorId);
                    startActivity(intent);
            	}else{
            		Intent intent = new Intent(mContext, AddAppWorkerContractActivity.class);  
                    intent.putExtra("contractId", mAdapater.getData().get(position - 1).contractId);
                    intent.putExtra("workerName", workerName);
                    startActivity(intent);
            	}
            }  
        });  
	
	}

	private void loadData() {
		new AsyncTask<Void, Void, String>() {

			private MyLoadingDialog mDialog;
			@Override
			protected void onPreExecute() {
				super.onPreExecute();
				// The dialog cannot be dismissed by touching outside it, so it stays up until
				// onPostExecute dismisses it.
				mDialog = new MyLoadingDialog(mContext);
		        mDialog.setTitle("请稍等");
		        mDialog.setMessage("正在刷新");
		        mDialog.setCanceledOnTouchOutside(false);
		        mDialog.show();
			}

			@Override
			protected String doInBackground(Void... params) {

				try {
					Map<String, String> reqParams = new HashMap<String, String>();
					reqParams.put("subcontractorId", subcontractorId);
					reqParams.put("workerId", workerId);
					String doPost = WebUtil
							.doPost(
									"module/all/queryWorkerContractListByWorker/v1",
									reqParams);
					return doPost;
				} catch (ClientProtocolException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}
				// Only HTTP protocol and I/O failures end up here. The null result then triggers
				// the network-error toast.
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
						JSONObject jsonObject = new JSONObject(result);
						int respCode = jsonObject.getInt("respCode");
						// entry is needed even for error codes, because its respMsg is the text
						// shown in the toast. A missing entry ends in the JSONException handler.
						JSONObject entry = jsonObject.getJSONObject("entry");
						if (respCode == 1) {

							// Clearing instead of appending makes each load replace the previous
							// rows, so a refresh or resume does not duplicate contracts.
							list.clear();
							JSONArray js_user_temp = entry
									.getJSONArray("result");
							for (int i = 0, j = js_user_temp.length(); i < j; i++) {
								MyData vo = new MyData();
								JSONObject js_user = js_user_temp
										.getJSONObject(i);
								vo.contractNumber = JsonUtils.getJsonValue(js_user,
										"contractNumber", null);
								vo.contractId = JsonUtils.getJsonValue(js_user,
										"contractId", null);
								list.add(vo);
							}
							
							mAdapater.replaceAll(list);
						} else {
							showToastMsgShort(entry.getString("respMsg"));
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
				// This is called for every non-null result and after the network toast, so the
				// pull-down indicator stops even when parsing fails.
				listView.onRefreshComplete();
			}

		}.execute();

	}

	/**
	 * Handles clicks on the back button and the add button by view id; other ids do nothing. The
	 * add action branches on the app build in the same way as the row click but sends no
	 * contractId. Only AddAppWorkerContractActivity also receives workerName.
	 */
	public void myclick(View view) {
		switch (view.getId()) {
		case R.id.btn_return:
			finish();
			break;
		case R.id.tv_submit:
			if(!AppUtils.isHuiGongApp(this) && !AppUtils.isAIGongDi(this)){
				Intent intent = new Intent(this, AddAppWorkerContractActivity.class);
    			intent.putExtra("workerId", workerId);
                intent.putExtra("projectId", projectId);
                intent.putExtra("projectName", projectName);
                intent.putExtra("subcontractorId", subcontractorId);
                intent.putExtra("workerName", workerName);
                startActivity(intent);
        	}else{
        		Intent intent = new Intent(this, AddWorkerContractActivity.class);  
        		intent.putExtra("workerId", workerId);
                intent.putExtra("projectId", projectId);
                intent.putExtra("projectName", projectName);
                intent.putExtra("subcontractorId", subcontractorId);
                startActivity(intent);
        	}

			break;
		}
	}

	/**
	 * Holds one list row: the number shown in the item layout and the id forwarded when that row
	 * is tapped.
	 */
	class MyData {
		public String contractNumber;
		public String contractId;
	}
}
