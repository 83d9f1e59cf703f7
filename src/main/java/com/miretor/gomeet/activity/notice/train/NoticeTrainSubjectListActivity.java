/*
 * Lets the user pick training subjects from a server list, filter them by name and return the
 * checked ones to the caller. The intent supplies earlier choices in listSubjectdata, and loadData
 * runs again on every resume or pull-down. Each load rebuilds list, carries check marks over by
 * subjectId, and then calls filterData, which hands the visible rows to the QuickAdapter. Rows in
 * list and in the filtered view are the same MyData objects, so a checkbox write-back reaches
 * checkData. Submitting turns the checked rows into SubjectData and finishes with result code 21.
 */
package com.miretor.gomeet.activity.notice.train;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.miretor.gomeet.R;
import com.miretor.gomeet.adapter.basequickadapter.BaseAdapterHelper;
import com.miretor.gomeet.adapter.basequickadapter.QuickAdapter;
import com.miretor.gomeet.base.BaseActivity;
import com.miretor.gomeet.domain.SubjectData;
import com.miretor.gomeet.utils.JsonUtils;
import com.miretor.gomeet.utils.WebUtil;
import com.miretor.gomeet.view.MyLoadingDialog;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.client.ClientProtocolException;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 选择培训科目
 */
public class NoticeTrainSubjectListActivity extends BaseActivity {

	private PullToRefreshListView listview;
	/**
	 * Subjects chosen before this screen opened; null if the extra is missing, which loadData
	 * allows for.
	 */
	private List<SubjectData> listSubjectdata;//传递过来的值
	/**
	 * Full result of the last successful load; a new list replaces it each time, and checkData
	 * reads selections only from here.
	 */
	private List<MyData> list;//当前list
	private QuickAdapter<MyData> mAdapter;
	private EditText mNameSearch;
	private LinearLayout lin_hint_nomessage;
	/**
	 * Rows currently shown: either the very same object as list (empty search) or a new subset
	 * holding the same MyData objects.
	 */
	private List<MyData> filterDateList;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_notice_train_subject_list);
		
		buildTitleBar();
		// initView must run before initData, because initAdaper calls setAdapter on listview.
		initView();
		initData();
		setliserner();
	}

	private void initData() {
		listSubjectdata = (List<SubjectData>) getIntent().getSerializableExtra("listSubjectdata");
		initAdaper();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Reloads on every resume so changes made in the edit screen show up. Each reload keeps
		// check marks of rows already shown and takes others from listSubjectdata.
		loadData();
	}

	private void initAdaper() {
		// Starts empty; mAdapter is built only once, so later loads reach it through replaceAll
		// rather than this list.
		list = new ArrayList<>();
		if(mAdapter==null){
			mAdapter = new QuickAdapter<MyData>(NoticeTrainSubjectListActivity.this,R.layout.list_item_notice_train_subject, list) {

				@Override
				protected void convert(final BaseAdapterHelper helper, MyData item) {
					helper.setText(R.id.tv_name, item.subjectName)
					.setChecked(R.id.cb_check, item.isCheck)
					.setOnCheckedChangeListener(R.id.cb_check, new CompoundButton.OnCheckedChangeListener() {

						@Override
						public void onCheckedChanged(CompoundButton buttonView,
								boolean isChecked) {
							// The position indexes the adapter's current, possibly filtered, data,
							// but the object found there is also in list.
							mAdapter.getData().get(helper.getPosition()).isCheck=isChecked;
						}
					});
				}
			};
			listview.setAdapter(mAdapter);
		}
	}

	private void buildTitleBar() {
		((TextView) findViewById(R.id.tv_title)).setText("选择培训科目");
		findViewById(R.id.tv_submit).setVisibility(View.VISIBLE);
		((TextView) findViewById(R.id.tv_submit)).setText("编辑科目");
	}

	private void setliserner() {
		// Only pull-down refresh is offered; there is no load-more from the bottom.
		listview.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		listview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {

			@Override
			public void onRefresh(PullToRefreshBase<ListView> refreshView) {
				loadData();
			}
		});
		
		mNameSearch.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// Refilters on every keystroke, against the list from the last load.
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
	 * 搜索数据过滤
	 * @param filterStr
	 */
	protected void filterData(String filterStr) {

		filterDateList = new ArrayList<>();

		// A null or empty search shows every row.
		if (TextUtils.isEmpty(filterStr)) {
			filterDateList = list;
		} else {
			filterDateList.clear();
			for (MyData sortModel : list) {
				String name = sortModel.subjectName;
				// Case-sensitive substring test; for example "安全" keeps "消防安全" and drops "机械操作".
				if (name.indexOf(filterStr.toString()) != -1) {
					filterDateList.add(sortModel);
				}
			}
		}
		// checkData reads selections back from the full list, and this call replaces the
		// adapter's data with the filtered rows.
		mAdapter.replaceAll(filterDateList);
	}

	private void initView() {
		listview = (PullToRefreshListView) findViewById(R.id.lv_listview);
		mNameSearch = (EditText) findViewById(R.id.et_name_serach);
		lin_hint_nomessage = (LinearLayout) findViewById(R.id.lin_hint_nomessage);
	}
	public void loadData() {
		new AsyncTask<Void, Void, String>() {
			private MyLoadingDialog mDialog;

			@Override
			protected void onPreExecute() {
				super.onPreExecute();
			}

			@Override
			protected String doInBackground(Void... params) {
				try {
					HashMap<String, String> paramsMap = new HashMap<String, String>();
					// The request parameters come only from putRoleIdAndCurrId.
					putRoleIdAndCurrId(paramsMap);
					return WebUtil
							.doPost("notification/train/subject/querySubjectList",
									paramsMap);
				} catch (ClientProtocolException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}
				// Null tells onPostExecute to show the network toast and leave list as it was.
				return null;
			}

			@Override
			protected void onPostExecute(String result) {
				super.onPostExecute(result);
				if (result == null) {
					showToastMsgShort("网络异常，请检查网络");
				} else {
					// Keeps the previous rows so their check marks can be copied; list is swapped
					// only when respCode is 1.
					List<MyData> oldList = list;
					try {
						JSONObject jsonObject = new JSONObject(result);
						int respCode = jsonObject.getInt("respCode");
						// entry is read before respCode is checked, so a response without it
						// raises JSONException in both branches; the exception is printed and list
						// is left unchanged.
						JSONObject content = jsonObject.getJSONObject("entry");					
						if (respCode == 1) {// 返回状态值为1时才成功
							list = new ArrayList<>();
							JSONArray jsonArray = content.getJSONArray("result");
							int length = jsonArray.length();
							for (int i = 0; i < length; i++) {
								JSONObject contactData = jsonArray.getJSONObject(i);
								MyData data = new MyData();
								data.subjectId = JsonUtils.getJsonValue(contactData, "subjectId", null);
								data.subjectName = JsonUtils.getJsonValue(contactData, "subjectName",null);	
								data.isCheck=false;
								boolean known = false;
								for (MyData old : oldList) {
									// Example: the user unchecked S1, which listSubjectdata
									// contains; after a reload S1 stays unchecked because known
									// skips the listSubjectdata check.
									if(TextUtils.equals(old.subjectId, data.subjectId)){
										data.isCheck=old.isCheck;
										known = true;
										break;
									}
								}
								// Rows already shown keep their check state; other subjects the caller
								// already chose start out checked. They are matched by subjectId.
								if(!known&&listSubjectdata!=null&&listSubjectdata.size()!=0){
									for (SubjectData subjectData : listSubjectdata) {
										if(subjectData.subjectId.equals(data.subjectId)){//已选中的科目
											data.isCheck=true;
											break;
										}
									}
								}
								list.add(data);
							}
							// The empty hint follows the full list, not the filtered rows.
							lin_hint_nomessage.setVisibility(list.size()==0?View.VISIBLE:View.GONE);
							filterData(mNameSearch.getText().toString());
						} else {
							showToastMsgShort(content.getString("respMsg"));
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
				// Runs on every path, including failures, so the pull-down spinner always stops.
				listview.onRefreshComplete();
			}
			
		}.execute();
	}


	public void myclick(View view) {
		switch (view.getId()) {
			case R.id.tv_submit://编辑科目
				Intent intent = new Intent(this,NoticeTrainSubjectAddOrDeleteActivity.class);
				// Forwards the list received from the caller, not the rows checked here.
				intent.putExtra("listSubjectdata", (Serializable)listSubjectdata);
				startActivity(intent);
				break;
			case R.id.btn_submit://选择
				// Null means nothing is checked, which includes the case where nothing has loaded
				// yet.
				List<MyData> checkData = checkData();
				if(checkData!=null){
					List<SubjectData> listSubjectTem = new ArrayList<>();
					for (MyData myData : checkData) {
						SubjectData subjectData = new SubjectData();
						subjectData.subjectId=myData.subjectId;
						subjectData.subjectName=myData.subjectName;
						listSubjectTem.add(subjectData);
					}
					Intent mintent = new Intent();
					mintent.putExtra("listSubjectdata",(Serializable)listSubjectTem);
					// The caller receives result code 21 and the chosen subjects under
					// listSubjectdata.
					setResult(21, mintent);
					finish();
				}else {
					showToastMsgShort("请选择数据");
				}
				break;
			case R.id.btn_return:
				finish();
				break;
		}
	}

	/**
	 * Returns null rather than an empty list when list is null, empty, or has no checked row.
	 */
	private List<MyData> checkData() {
		List<MyData> data = this.list;
		List<MyData> list = null;
		if(data!=null&&data.size()!=0){
			list = new ArrayList<>();
			for (MyData myData : data) {
				if(myData.isCheck){
					list.add(myData);
				}
			}
			if(list.size()==0){
				list=null;
			}
		}
		return list;
	}


	/**
	 * One row of the subject list; isCheck holds the checkbox state that reloads and checkData
	 * read.
	 */
	class MyData{
		public String subjectName;
		public String subjectId;
		public boolean isCheck=false;
	}
}
