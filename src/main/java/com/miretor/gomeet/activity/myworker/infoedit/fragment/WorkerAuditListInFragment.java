/*
 * Shows the workers from the host WorkerAuditListActivity whose auditingType is "1", lets the user
 * tick them one by one or all at once, and narrows the list by a name search. The selected workers
 * are then sent in one POST. onCreateView builds everything once and caches rootView. initData
 * fills list before initAdaper wraps it. The tick state lives on the shared Worker objects through
 * setCheck and isCheck, so it survives searches and row recycling. On submit, an AsyncTask posts
 * the selection, and a reply code of 1 closes the host activity.
 */
package com.miretor.gomeet.activity.myworker.infoedit.fragment;

import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.miretor.gomeet.R;
import com.miretor.gomeet.activity.myworker.infoedit.WorkerAuditListActivity;
import com.miretor.gomeet.adapter.basequickadapter.BaseAdapterHelper;
import com.miretor.gomeet.adapter.basequickadapter.QuickAdapter;
import com.miretor.gomeet.base.BaseFragment;
import com.miretor.gomeet.domain.Worker;
import com.miretor.gomeet.utils.JsonUtils;
import com.miretor.gomeet.utils.WebUtil;
import com.miretor.gomeet.view.MyLoadingDialog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.client.ClientProtocolException;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 入场审核
 */
public class WorkerAuditListInFragment extends BaseFragment implements View.OnClickListener
{
    private ListView lv_listview;
    private View rootView;
    private List<Worker> list; // 数据源
    private QuickAdapter<Worker> mAdapter;
    private int selectPosition = -1;
    private String projectId = "";
    private String subcontractorId = "";
    private String workerId = "";
    private View emptyView;
    private CheckBox cbAll;
    private TextView tv_submit;
    private EditText mNameSearch;
    private List<Worker> filterDateList;
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // The inflate, listener and adapter setup runs only on the first call, so later calls
        // return the same views, list and adapter rather than creating duplicates.
        if (rootView == null)
        {
        	rootView = inflater.inflate(R.layout.fragment_worker_audit_list_in, null);
            initView(rootView);
            setListener();
            // initData must run before initAdaper. If the order were swapped, initAdaper would
            // create its own empty list for the adapter, and initData would then put the workers
            // into a different list the adapter never sees.
            initData();
            initAdaper();
        }
        
        // 缓存的rootView需要判断是否已经被加过parent，如果有parent需要从parent删除，要不然会发生这个rootview已经有parent的错误
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null)
        {
            parent.removeView(rootView);
        }
        
        return rootView;
    }
	
    private void initView(View view)
    {
    	lv_listview = (ListView) view.findViewById(R.id.lv_listview);
    	// attachToRoot is false, so the view only takes layout params from the ListView. It is
    	// then added to the list's parent, because a ListView shows its empty view only when that
    	// view is in the hierarchy.
    	emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_no_message_default_center, lv_listview, false);
    	((ViewGroup) lv_listview.getParent()).addView(emptyView);
    	lv_listview.setEmptyView(emptyView);

		tv_submit=(TextView) view.findViewById(R.id.btn_submit);
		cbAll=(CheckBox) view.findViewById(R.id.cb_all);
		mNameSearch = (EditText) view.findViewById(R.id.et_name_serach);
	}

    private void initData()
    {
    	// The cast requires the fragment to be attached to a WorkerAuditListActivity, or a
    	// ClassCastException is thrown.
    	projectId = ((WorkerAuditListActivity)getActivity()).projectId;
    	subcontractorId = ((WorkerAuditListActivity)getActivity()).subcontractorId;
    	list = new ArrayList<Worker>();
    	for (Worker obj : ((WorkerAuditListActivity)getActivity()).list) {
    		// Calling equals on the constant keeps a null auditingType from throwing; such workers
    		// are just left out.
    		if ("1".equals(obj.auditingType)) {
    			list.add(obj);
    		}
		}
	}

    private void setListener()
    {
    	cbAll.setOnCheckedChangeListener(myCheckedChangeListener );
    	tv_submit.setOnClickListener(this);
    	//监听搜索
    	mNameSearch.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Runs on every edit, including deletions down to an empty field, which restores
				// the full list.
				filterData(s.toString());
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				
			}
		});
	}
    /**
     * Rebuilds list from the activity's current workers, then keeps every entry when the query is
     * empty, or else only names that contain the query as a case-sensitive substring. For example,
     * "Li" matches "Li Ming" and "Xiao Li" but not "li".
     */
    protected void filterData(String string) {
    	filterDateList = new ArrayList<Worker>();
    	list.clear();
    	for (Worker obj : ((WorkerAuditListActivity)getActivity()).list) {
    		if ("1".equals(obj.auditingType)) {
    			list.add(obj);
    		}
		}
    	if (TextUtils.isEmpty(string)) {
    		filterDateList.addAll(list);
		}else {
			filterDateList.clear();
			for (Worker sortModel : list) {
				String name=sortModel.name;
				// A name that is null throws a NullPointerException here.
				if (name.indexOf(string.toString())!=-1) {
					filterDateList.add(sortModel);
				}
			}
		}
    	// The adapter gets the same Worker objects, so ticks made before the search are still
    	// shown after it.
    	mAdapter.replaceAll(filterDateList);
	}
	private void initAdaper() {
		if (list == null) {
			list = new ArrayList<Worker>();
		}
		if (mAdapter == null) {
			mAdapter = new QuickAdapter<Worker>(getActivity(), R.layout.list_item_workerauditlist_layout, list) {

				@Override
				protected void convert(final BaseAdapterHelper helper, Worker item) {
					// The listener writes the tick into the Worker at this row's position, so the
					// state is kept in the data and not in the recycled row view.
					helper.setOnCheckedChangeListener(R.id.cb_check, new CompoundButton.OnCheckedChangeListener() {
						
						@Override
						public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
							mAdapter.getData().get(helper.getPosition()).setCheck(isChecked);
						}
					});
					// Rows are recycled, so the box is reset from the item each time it is bound.
					// Otherwise the box would show the tick of whatever worker the row held
					// before.
					helper.setChecked(R.id.cb_check, item.isCheck());
					helper.setText(R.id.tv_content, item.name);
				};
			};
			lv_listview.setAdapter(mAdapter);

		}
	}
    
    
    /**
     * 获取所有被勾选的数据
     */
    private List<Worker> getIsCheck(){
    	// An empty adapter gives null instead of an empty list, which is why callers test for
    	// both.
    	if (mAdapter.getData()==null || mAdapter.getData().size()==0) {
    		return null;
		}
    	List<Worker> checkList=new ArrayList<Worker>();
    	// Walks the adapter's current data, so after a search it counts only the ticked workers
    	// the adapter holds.
    	for (int i = 0; i < mAdapter.getData().size(); i++) {
			if (mAdapter.getData().get(i).isCheck()) {
				checkList.add(mAdapter.getData().get(i));
			}
		}
		return  checkList;
    }
    /**
	 * 全选checkbox changed
	 */
	private CompoundButton.OnCheckedChangeListener myCheckedChangeListener = new CompoundButton.OnCheckedChangeListener() {

		@Override
		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
			if (mAdapter.getData() == null || mAdapter.getData().size() == 0) {
				return;
			} else {
				
				// The select-all box sets the flag on each item the adapter holds.
				// notifyDataSetChanged then rebinds the rows so every visible box matches.
				for (Worker obj : mAdapter.getData()) {
					obj.setCheck(isChecked);
				}
			}
			mAdapter.notifyDataSetChanged();
		}
	};

	/**
	 * 网络异步请求提交
	 */
	public void netUpdate() {
		// With nothing ticked, the user gets a prompt and no request is sent.
		if (getIsCheck()== null || getIsCheck().size()==0) {
			showToastMsgShort("请选择数据");
			return;
		}
		
		new AsyncTask<Void, Void, String>() {
			private MyLoadingDialog mDialog;

			@Override
			protected void onPreExecute() {
				super.onPreExecute();
				mDialog = new MyLoadingDialog(getActivity());
				mDialog.setTitle("请稍等");
				mDialog.setMessage("正在刷新数据");
				mDialog.show();
				// The button is disabled until onPostExecute, which blocks a second submit while
				// this one is running.
				tv_submit.setClickable(false);
			}
			
			@Override
			protected String doInBackground(Void... arg0) {
				List<Map<String, String>> paramsList = new ArrayList<Map<String,String>>();
				// getIsCheck is read again on the background thread. Each ticked worker becomes
				// one map: two ticked workers give a JSON array of two objects, each with type "1"
				// and auditingStatus "1", sent as the single form field workerJson.
				for (Worker obj : getIsCheck()) {
					Map<String, String> paramsPerson = new HashMap<String, String>();
					paramsPerson.put("projectId", projectId);
					paramsPerson.put("workerId", obj.workerId);
					paramsPerson.put("type", "1");
					paramsPerson.put("auditingStatus", "1");
					paramsPerson.put("subcontractorId", subcontractorId);
					paramsList.add(paramsPerson);
				}
				String json = new Gson().toJson(paramsList);
				Map<String, String> params = new HashMap<String, String>();
				params.put("workerJson", json);
				try {
					// Protocol and IO failures fall through to null, which onPostExecute reports
					// as a network error.
					return WebUtil.doPost("module/subcontractor/updateAuthWorkerEntre/v2", params);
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
				tv_submit.setClickable(true);
				// The dialog and the button are reset before this check, so they recover even when
				// the fragment has been detached during the request.
				if (getActivity() == null) {
					return;
				}
				if (result == null) {
					showToastMsgShort("网络异常，请检查网络");
				} else {
					try {
						JSONObject jsonObject = new JSONObject(result);
						int code = JsonUtils.getRespCode(jsonObject, getActivity());
						JSONObject entryJsonObject = jsonObject.getJSONObject("entry");
						// respMsg is read before the code is tested, so a reply without
						// entry.respMsg lands in the JSONException branch whatever its code.
						String msg = entryJsonObject.getString("respMsg");
						// Code 1 closes the whole host activity, not just this fragment.
						if (code == 1) {
							getActivity().finish();
						}else {
							
							showToastMsgShort(msg);
						}
					} catch (JSONException e) {
						e.printStackTrace();
						showToastMsgShort("网络异常，请检查网络");
					}
				}
			}

		}.execute();
	}

	@Override
	public void onClick(View view) {
		// Only the submit button is routed here; other ids do nothing.
		switch (view.getId()) {
		case R.id.btn_submit:
			netUpdate();
			break;
		}
	}
}
