/*
 * Lists a project's past temporary visitors, fetched by a POST carrying the projectId extra, and
 * lets the user either open one visitor or change a visitor's validity date, depending on the flag
 * extra. onCreate reads the extras first, then builds the title bar, views, adapter and listeners
 * before the first load, because the title bar and click handling depend on flag and the listeners
 * need the list and search box. Loaded rows are kept in list, and filterData hands the rows
 * matching the search text to the adapter. Pull-to-refresh and a successful date update both call
 * loadData, which on success refilters with the current search text.
 */
package com.miretor.gomeet.activity.temporaryperson;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.miretor.gomeet.R;
import com.miretor.gomeet.adapter.basequickadapter.BaseAdapterHelper;
import com.miretor.gomeet.adapter.basequickadapter.QuickAdapter;
import com.miretor.gomeet.base.BaseActivity;
import com.miretor.gomeet.dialog.DialogUtils;
import com.miretor.gomeet.dialog.EditYesOrNoDialog;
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
 * 历史临时人员
 *
 */
public class TemporaryPersonHistoryActivity extends BaseActivity {
	/**
	 * Read from the intent in initData with 0 as default; besides choosing the item click action,
	 * a value of 1 also hides the add button in the title bar.
	 */
	private int flag = 0; //0代表点击item打开临时人员页面，1代表点击item修改有效期
	private PullToRefreshListView listView;
	private TextView tv_projectName,tv_time;
	/**
	 * Both come from the intent; projectId is the only parameter of the history query and is
	 * passed on when the activity relaunches itself.
	 */
	private String projectId,projectName;
	private EditText mNameSearch;
	/**
	 * list holds every row of the last successful load; filterDateList is what the adapter last
	 * received, and is the same object as list when the search text is empty.
	 */
	private List<MyData> list,filterDateList;
	private QuickAdapter<MyData> mAdapater;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_temporary_person_history);
		// initData must run first, since buildTitleBar reads flag and initView shows projectName.
		initData();
		buildTitleBar();
		initView();
		initAdapter();
		// Listeners are attached after initView and initAdapter because they use listView,
		// mNameSearch and mAdapater.
		setliserner();
		loadData();
	}
	private void initData() {
		projectId = getIntent().getStringExtra("projectId");
		projectName = getIntent().getStringExtra("projectName");
		flag = getIntent().getIntExtra("flag", 0);
	}
	private void buildTitleBar() {
		((TextView) findViewById(R.id.tv_title)).setText("历史临时人员");
		TextView tv_addTemporaryPerson = (TextView) findViewById(R.id.tv_submit);
		tv_addTemporaryPerson.setText("添加临时人员");
		// In edit mode (flag 1) the button is hidden, so only the opening mode can trigger the
		// relaunch below.
		tv_addTemporaryPerson.setVisibility(flag == 1?View.GONE:View.VISIBLE);
		tv_addTemporaryPerson.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Relaunches this same activity in edit mode for the same project and finishes the
				// current one, so the history screen is not stacked twice.
				Intent intent = new Intent(mContext,TemporaryPersonHistoryActivity.class);
				intent.putExtra("flag", 1);
				intent.putExtra("projectId", projectId);
				intent.putExtra("projectName", projectName);
				startActivity(intent);
				finish();
			}
		});
	}
	private void setliserner() {
		// Only pulling down from the top triggers a refresh, and a refresh reloads the whole list
		// from the server.
		listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
			@Override
			public void onRefresh(PullToRefreshBase<ListView> refreshView) {
				loadData();
			}
		});
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				if (flag == 0){
					// Adapter data is read at position - 1, because the position reported by the
					// pull-to-refresh list counts a leading header row; a tap on the first visitor
					// arrives as 1.
					MyData myData = mAdapater.getData().get(position-1);
					Intent intent = new Intent(mContext,TemporaryPersonActivity.class);
					// Opens the visitor's page with flag 1 and its visitorId, then finishes this
					// screen.
					intent.putExtra("flag", 1);
					intent.putExtra("visitorId", myData.visitorId);
					startActivity(intent);
					finish();
				} else {
					showEditTimeDialog(mAdapater.getData().get(position-1).visitorId);
				}
			}
		});
		mNameSearch.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Filters on every keystroke against the rows already loaded; no request is sent.
				filterData(s.toString());
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});
	}
	/**
	 * Builds a dialog whose date field is filled by a date picker; on confirm the trimmed text of
	 * that field is sent as the new validity for visitorId. tv_time is replaced each time the
	 * dialog opens, so the confirm handler reads the field of the current dialog.
	 */
	private void showEditTimeDialog(final String visitorId) {
		View view = LayoutInflater.from(this).inflate(R.layout.layout_dialog_edit_temporatyperson_time,null);
		tv_time = (TextView) view.findViewById(R.id.tv_time);
		tv_time.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				DialogUtils.showDatePicker(mContext, new DialogUtils.DatePickerDialogResultListener() {
					@Override
					public void doResult(String time) {
						tv_time.setText(time);
					}
				});
			}
		});
		EditYesOrNoDialog.getDialog(TemporaryPersonHistoryActivity.this,view, "确定", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				updateTime(visitorId,tv_time.getText().toString().trim());

			}
		},"取消",null).show();
	}

	private void initView() {
		listView = (PullToRefreshListView) findViewById(R.id.lv_listview);
		tv_projectName = (TextView) findViewById(R.id.tv_projectName);
		// Inflated against listView without attaching; the list shows it whenever the adapter has
		// no rows, for example when the search matches nothing.
		View emptyView = LayoutInflater.from(this).inflate(R.layout.layout_no_message_default_center, listView, false);
		listView.setEmptyView(emptyView);
		mNameSearch = (EditText) findViewById(R.id.et_name_serach);
		tv_projectName.setText(projectName);
	}
	/**
	 * Case-sensitive substring match on visitorName: with text "ab", a row named "cab" is kept and
	 * one named "Ab" is dropped. Empty text skips the loop and passes list itself to the adapter.
	 */
	protected void filterData(String filterStr) {
		filterDateList = new ArrayList<>();
		if (TextUtils.isEmpty(filterStr)) {
			filterDateList = list;
		} else {
			filterDateList.clear();
			for (MyData userFriends : list) {
				if (userFriends.visitorName.indexOf(filterStr.toString()) != -1) {
					filterDateList.add(userFriends);
				}
			}
		}
		// A reload from loadData calls this again with the text in the search box.
		mAdapater.replaceAll(filterDateList);
	}

	private void initAdapter() {
		// list must exist before loadData and filterData run, since both read it; the null check
		// keeps an adapter that already exists.
		list = new ArrayList<MyData>();
		if (mAdapater == null) {
			mAdapater = new QuickAdapter<MyData>(this, R.layout.layout_project_visitor_history_item) {
				@Override
				protected void convert(BaseAdapterHelper helper, MyData item) {
					// Each row shows only the name and ID number; the other parsed fields are
					// used, if at all, only on click.
					helper.setText(R.id.tv_visitorName, item.visitorName)
							.setText(R.id.tv_idNumber, item.idNumber);
				}
			};
		}
		listView.setAdapter(mAdapater);
	}
	/**
	 * Posts projectId, parses the result array into list and refilters it, with a loading dialog
	 * that cannot be dismissed by touching outside it covering the request.
	 */
	private void loadData() {
		new AsyncTask<Void, Void, String>() {
			private MyLoadingDialog mDialog;
			@Override
			protected void onPreExecute() {
				super.onPreExecute();
				mDialog = new MyLoadingDialog(mContext);
				mDialog.setTitle("请稍等");
				mDialog.setMessage("请稍等");
				mDialog.setCanceledOnTouchOutside(false);
				mDialog.show();
			}
			@Override
			protected String doInBackground(Void... params) {
				try {
					Map<String, String> param = new HashMap<>();
					param.put("projectId", projectId);
					// Any IOException, including ClientProtocolException, ends in a null result,
					// which onPostExecute reports as a network error.
					return WebUtil.doPost("guest/subcontractor/queryHistoryProjectVisitor/v1", param);
				} catch (ClientProtocolException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}
				return null;
			}
			@Override
			protected void onPostExecute(String str) {
				super.onPostExecute(str);
				mDialog.dismiss();
				if (str == null) {
					showToastMsgShort("网络异常，请检查网络");
				} else {
					JSONObject jo;
					try {
						jo = new JSONObject(str);
						// entry is read before respCode is checked, so a response without it
						// throws JSONException, which is only printed: the list stays as it was
						// and no toast appears.
						int respCode = jo.getInt("respCode");
						JSONObject entry = jo.getJSONObject("entry");
						if (respCode == 1) {
							// Cleared only on success, so a failed reload keeps the previous rows
							// on screen.
							list.clear();
							JSONArray ja = entry.getJSONArray("result");
							int len = ja.length();
							for (int i = 0; i < len; i++) {
								MyData myData = new MyData();
								JSONObject jo2 = ja.getJSONObject(i);
								// Missing keys fall back to null through the default argument.
								myData.visitorName = JsonUtils.getJsonValue(jo2,"visitorName",null);
								myData.visitorPhone = JsonUtils.getJsonValue(jo2,"visitorPhone",null);
								myData.visitorReason = JsonUtils.getJsonValue(jo2,"visitorReason",null);
								myData.visitorTermOfValidity = JsonUtils.getJsonValue(jo2,"visitorTermOfValidity",null);
								myData.projectId = JsonUtils.getJsonValue(jo2,"projectId",null);
								myData.cardBind = JsonUtils.getJsonValue(jo2,"cardBind",null);
								myData.visitorCard = JsonUtils.getJsonValue(jo2,"visitorCard",null);
								myData.visitorId = JsonUtils.getJsonValue(jo2,"visitorId",null);
								myData.deleteFlag = JsonUtils.getJsonValue(jo2,"deleteFlag",null);
								myData.projectName = JsonUtils.getJsonValue(jo2,"projectName",null);
								myData.visitorJob = JsonUtils.getJsonValue(jo2,"visitorJob",null);
								myData.visitorPhoto = JsonUtils.getJsonValue(jo2,"visitorPhoto",null);
								myData.idNumber = JsonUtils.getJsonValue(jo2,"idNumber",null);
								list.add(myData);
							}
							filterData(mNameSearch.getText().toString());
						} else {
							showToastMsgShort(entry.getString("respMsg"));
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
				// Reached after success, network failure and caught JSON errors alike, so the
				// pull-to-refresh indicator stops in each of those cases.
				listView.onRefreshComplete();
			}
		}.execute();
	}
	/**
	 * Sends the new validity for one visitor; on success the whole list is fetched again instead
	 * of patching the row, and on failure the server message is shown.
	 */
	private void updateTime(final String visitorId,final String visitorTermOfValidity) {
		new AsyncTask<Void, Void, String>() {
			private MyLoadingDialog mDialog;
			@Override
			protected void onPreExecute() {
				super.onPreExecute();
				mDialog = new MyLoadingDialog(mContext);
				mDialog.setTitle("请稍等");
				mDialog.setMessage("请稍等");
				mDialog.setCanceledOnTouchOutside(false);
				mDialog.show();
			}
			@Override
			protected String doInBackground(Void... params) {
				try {
					Map<String, String> param = new HashMap<>();
					param.put("visitorId", visitorId);
					param.put("visitorTermOfValidity", visitorTermOfValidity);
					return WebUtil.doPost("guest/subcontractor/updateVisitorTermOfValidity/v1", param);
				} catch (ClientProtocolException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}
				return null;
			}
			@Override
			protected void onPostExecute(String str) {
				super.onPostExecute(str);
				mDialog.dismiss();
				if (str == null) {
					showToastMsgShort("网络异常，请检查网络");
				} else {
					JSONObject jo;
					try {
						jo = new JSONObject(str);
						int respCode = jo.getInt("respCode");
						// As in loadData, a response without entry throws before respCode is
						// checked, and the error is only printed.
						JSONObject entry = jo.getJSONObject("entry");
						if (respCode == 1) {
							loadData();
						} else {
							showToastMsgShort(entry.getString("respMsg"));
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}
		}.execute();
	}
	/**
	 * One visitor row from the history query; every value is a string, null where the key was
	 * missing.
	 */
	class MyData{
		public String visitorName;
		public String visitorPhone;
		public String visitorReason;
		public String visitorTermOfValidity;
		public String projectId;
		public String cardBind;
		public String visitorCard;
		public String visitorId;
		public String deleteFlag;
		public String projectName;
		public String visitorJob;
		public String visitorPhoto;
		public String idNumber;

	}
}
