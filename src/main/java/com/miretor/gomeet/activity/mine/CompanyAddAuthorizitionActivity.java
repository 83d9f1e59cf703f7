/*
 * Lets a company user grant sub-account authorization to staff, either by typing one new account
 * into a form or by ticking several people from a list loaded from the server. loadData fills the
 * list and the adapter; the name search, the select-all box and the per-row check boxes all act on
 * the adapter's current rows. myclick switches between the two modes through isLeft, and the
 * submit button calls addAppSubAccount or addAppSubAccountList accordingly. Each network call runs
 * in an AsyncTask whose onPostExecute treats respCode 1 as success and closes the screen. onCreate
 * must run initView first, because initData, setliserner and loadData all use the views it binds.
 */
package com.miretor.gomeet.activity.mine;

import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.miretor.gomeet.R;
import com.miretor.gomeet.adapter.basequickadapter.BaseAdapterHelper;
import com.miretor.gomeet.adapter.basequickadapter.QuickAdapter;
import com.miretor.gomeet.base.BaseActivity;
import com.miretor.gomeet.domain.AccountInfo;
import com.miretor.gomeet.domain.User;
import com.miretor.gomeet.utils.AppUtils;
import com.miretor.gomeet.utils.CheckUtils;
import com.miretor.gomeet.utils.JsonUtils;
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
 * 劳务公司添加自己授权人员
 */
public class CompanyAddAuthorizitionActivity extends BaseActivity {

	/**
	 * Form fields for the single-account mode, shown while lin_addaccount is visible.
	 */
	private EditText et_name, et_account, et_password, et_job;
	private LinearLayout lin_addaccount, lin_listaccount;

	/**
	 * Search box whose text filters the loaded list by name on every change.
	 */
	private EditText mNameSearch;
	private PullToRefreshListView listview;
	private QuickAdapter<AccountInfo> mAdapter;
	/**
	 * The full set from the last successful load; filterData always filters against this list, not
	 * against the rows on screen.
	 */
	private List<AccountInfo> list;
	/**
	 * Rebuilt by getCheckData on each batch submit, then serialized to JSON in the background
	 * task.
	 */
	private List<Map<String, String>> listUpData;
	private EditText et_idnum;
	private TextView tv_submit, tv_check;
	private CheckBox cbAll;
	// 授权人下级角色，默认设置为6
	private String roldIdSub = "6";
	/**
	 * True while the single-account form is active; it decides which request the submit button
	 * sends.
	 */
	private boolean isLeft = true;
	/**
	 * The rows last passed to the adapter by filterData; when the search text is empty it is the
	 * same object as list.
	 */
	private List<AccountInfo> filterDateList;
	private LinearLayout password;
	private ImageView password_image;
	private TextView password_type;

	private View emptyView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_company_add_authorizition);
		// The call order matters: initAdaper inside initData sets the adapter on listview,
		// setliserner reads mAdapter's data when select-all fires, and loadData's result goes into
		// that adapter.
		initView();
		initData();
		setliserner();
		loadData();
	}

	private void buildTitleBar() {
		TextView center_view = (TextView) findViewById(R.id.center_view);
		findViewById(R.id.right_view).setVisibility(View.INVISIBLE);
	}

	/**
	 * 初始化数据
	 */
	private void initData() {

		if (AppUtils.isHuiGongApp(this)) {

			findViewById(R.id.lin_idnum).setVisibility(View.VISIBLE);
		}

		// A current user with role "2" grants role "7"; every other role grants "6", the same as
		// the field's default.
		roldIdSub = User.getInstance().getRoleId().equals("2") ? "7" : "6";
		initAdaper();
		lin_listaccount.setVisibility(View.GONE);

	}

	/**
	 * 初始化适配器
	 */
	private void initAdaper() {
		// The adapter wraps this list at construction; the null check below keeps a second call
		// from making a second adapter.
		list = new ArrayList<AccountInfo>();
		if (mAdapter == null) {
			mAdapter = new QuickAdapter<AccountInfo>(this,
					R.layout.list_subaccount_info, list) {
				@Override
				protected void convert(final BaseAdapterHelper helper,
						final AccountInfo item) {
					// Rows whose proCount is above zero get the grey background, so people who
					// already hold project data stand out; proCount is parsed as an int on every
					// bind.
					helper.setText(R.id.tv_workername, item.getName())
							.setText(R.id.tv_phone, item.getLoginId())
							.setBackgroundColor(
									R.id.lin_bg,
									Color.parseColor(Integer.parseInt(item
											.getProCount()) > 0 ? "#F6F5F5"
											: "#FFFFFF"))
							.setOnCheckedChangeListener(R.id.cb_check,
									new CompoundButton.OnCheckedChangeListener() {
										@Override
										public void onCheckedChanged(
												CompoundButton buttonView,
												boolean isChecked) {
											// A person with projects cannot stay checked: the flag
											// is forced false and the list redrawn so the box
											// unticks again. The row is found by
											// helper.getPosition() in the adapter's current data,
											// which may be a filtered subset.
											if (Integer.parseInt(item
													.getProCount()) > 0) {
												mAdapter.getData()
														.get(helper
																.getPosition())
														.setCheck(false);
												mAdapter.notifyDataSetChanged();
											} else {
												mAdapter.getData()
														.get(helper
																.getPosition())
														.setCheck(isChecked);
											}

										}
									})
							.setChecked(R.id.cb_check, item.isCheck())
							.setOnClickListener(R.id.cb_check,
									new View.OnClickListener() {

										// The click handler runs alongside the checked-change
										// handler and adds only the explanatory dialog for rows
										// that cannot be selected.
										@Override
										public void onClick(View v) {
											if (Integer.parseInt(item
													.getProCount()) > 0) {
												showAlertDialogMessage(
														"该员工名下有在建工程或已结束工程数据，暂不能授权请联系宁勤通工作人员核实",
														"返回", null);
											}
										}

									});
				}
			};
			listview.setAdapter(mAdapter);
		}
	}

	private void initView() {
		mNameSearch = (EditText) findViewById(R.id.et_name_serach);
		tv_submit = (TextView) findViewById(R.id.tv_submit);
		tv_check = (TextView) findViewById(R.id.tv_check);
		et_name = (EditText) findViewById(R.id.et_name);
		et_idnum = (EditText) findViewById(R.id.et_idnum);
		et_account = (EditText) findViewById(R.id.et_account);
		et_password = (EditText) findViewById(R.id.et_password);
		et_job = (EditText) findViewById(R.id.et_job);
		lin_addaccount = (LinearLayout) findViewById(R.id.lin_addaccount);
		lin_listaccount = (LinearLayout) findViewById(R.id.lin_listaccount);
		listview = (PullToRefreshListView) findViewById(R.id.lv_listview);

		// The empty view is inflated against the list for its layout parameters but not attached,
		// so the pull-to-refresh list shows it when there are no rows.
		emptyView = LayoutInflater.from(CompanyAddAuthorizitionActivity.this).inflate(R.layout.layout_no_message_default_center, listview, false);
		listview.setEmptyView(emptyView);

		cbAll = (CheckBox) findViewById(R.id.cb_all);
		password = (LinearLayout) findViewById(R.id.password);
		password_image = (ImageView) findViewById(R.id.password_image);
		password_type = (TextView) findViewById(R.id.password_type);

		// The regex branches run in order, so a text matching a narrower class stops at it: "abc"
		// matches the lowercase-only test and is shown as weak, "abc123" reaches the
		// lowercase-plus-digits test and is shown as middle, and "Ab1" matches only the last
		// pattern and is shown as strong.
		et_password.addTextChangedListener(new TextWatcher() {


			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

				String password = et_password.getText().toString();

				// This hide is followed by the if-chain below, whose final else hides the meter
				// again for the empty string.
				if(TextUtils.isEmpty(password)){
					CompanyAddAuthorizitionActivity.this.password.setVisibility(View.GONE);
				}

				// The meter is shown only for strings made purely of letters and digits. An empty
				// string hides it, as does any other character.
				if (password.matches("^[0-9]+$")) {
					// 全是数字
					CompanyAddAuthorizitionActivity.this.password
							.setVisibility(View.VISIBLE);
					password_image
							.setBackgroundResource(R.drawable.password_week);
					password_type.setText("弱");
					password_type.setTextColor(Color.parseColor("#FF0000"));

				} else if (password.matches("^[a-z]+$")) {
					// 全是小写字母
					CompanyAddAuthorizitionActivity.this.password
							.setVisibility(View.VISIBLE);
					password_image
							.setBackgroundResource(R.drawable.password_week);
					password_type.setText("弱");
					password_type.setTextColor(Color.parseColor("#FF0000"));
				} else if (password.matches("^[A-Z]+$")) {
					// 全是大写字母
					CompanyAddAuthorizitionActivity.this.password
							.setVisibility(View.VISIBLE);
					password_image
							.setBackgroundResource(R.drawable.password_week);
					password_type.setText("弱");
					password_type.setTextColor(Color.parseColor("#FF0000"));
				} else if (password.matches("^[A-Z0-9]+$")) {
					// 大写字母+数字
					CompanyAddAuthorizitionActivity.this.password
							.setVisibility(View.VISIBLE);
					password_image
							.setBackgroundResource(R.drawable.password_middle);
					password_type.setText("中");
					password_type.setTextColor(Color.parseColor("#FF8000"));

				} else if (password.matches("^[a-z0-9]+$")) {
					// 小写字母+数字
					CompanyAddAuthorizitionActivity.this.password
							.setVisibility(View.VISIBLE);
					password_image
							.setBackgroundResource(R.drawable.password_middle);
					password_type.setText("中");
					password_type.setTextColor(Color.parseColor("#FF8000"));
				} else if (password.matches("^[A-Za-z]+$")) {
					// 大小写字母
					CompanyAddAuthorizitionActivity.this.password
							.setVisibility(View.VISIBLE);
					password_image
							.setBackgroundResource(R.drawable.password_middle);
					password_type.setText("中");
					password_type.setTextColor(Color.parseColor("#FF8000"));
				} else if (password.matches("^[A-Za-z0-9]+$")) {
					// 大小写字母+数字
					CompanyAddAuthorizitionActivity.this.password
							.setVisibility(View.VISIBLE);
					password_image
							.setBackgroundResource(R.drawable.password_strong);
					password_type.setText("强");
					password_type.setTextColor(Color.parseColor("#44C006"));
				}else{
					CompanyAddAuthorizitionActivity.this.password.setVisibility(View.GONE);
				}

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
	 * Matching is a plain case-sensitive substring test on the name; for example filter "张" keeps
	 * every row whose name contains that character. An empty filter restores the whole loaded
	 * list.
	 */
	protected void filterData(String filterStr) {
		filterDateList = new ArrayList<AccountInfo>();
		if (TextUtils.isEmpty(filterStr)) {
			filterDateList = list;
		} else {
			filterDateList.clear();
			for (AccountInfo bean : list) {
				if ((bean.getName().indexOf(filterStr.toString()) != -1)) {
					filterDateList.add(bean);
				}
			}
		}
		// Check flags live on the AccountInfo objects, so a ticked row stays ticked when it is
		// filtered out and back in.
		mAdapter.replaceAll(filterDateList);
	}

	private void setliserner() {
		mNameSearch.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

				// 根据输入的字符过滤列表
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

		// Select-all is wired here rather than in initView because its listener reads mAdapter,
		// which initData creates.
		cbAll.setOnCheckedChangeListener(myCheckedChangeListener);
		// Only pulling from the top is enabled, and each pull reloads the whole list.
		listview.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		listview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
			@Override
			public void onRefresh(PullToRefreshBase<ListView> refreshView) {
				loadData();
			}
		});
	}

	/**
	 * Select-all acts on the adapter's current rows, so with a search active it ticks or clears
	 * only the filtered rows. Rows with a non-zero proCount are left as they are, and one redraw
	 * follows the loop.
	 */
	private CompoundButton.OnCheckedChangeListener myCheckedChangeListener = new CompoundButton.OnCheckedChangeListener() {

		@Override
		public void onCheckedChanged(CompoundButton buttonView,
				boolean isChecked) {
			List<AccountInfo> data = mAdapter.getData();
			if (data == null || data.size() == 0) {
				return;
			}
			int size = data.size();
			for (int i = 0; i < size; i++) {
				// 只有名下没有工程的人员才能被全选
				if (Integer.parseInt(data.get(i).getProCount()) == 0) {
					data.get(i).setCheck(isChecked);
				}
			}
			mAdapter.notifyDataSetChanged();
		}
	};

	/**
	 * Collects one map per checked row among the rows currently in the adapter, using the sub-role
	 * chosen in initData and an empty job name. It returns false and shows a toast when nothing is
	 * checked, so the batch request is never sent with an empty list.
	 */
	private boolean getCheckData() {
		listUpData = new ArrayList<Map<String, String>>();
		List<AccountInfo> data = mAdapter.getData();
		int size = data.size();
		for (int i = 0; i < size; i++) {
			if (data.get(i).isCheck()) {
				Map<String, String> map = new HashMap<String, String>();
				AccountInfo info = data.get(i);
				map.put("phoneNum", info.getPhoneNum());
				map.put("zjUserId", info.getZjUserId());
				map.put("name", info.getName());
				map.put("accountName", info.getLoginId());
				map.put("jobName", "");
				map.put("subcontractorId", User.getInstance().getSubcontractorid());
				map.put("roleId", roldIdSub);
				listUpData.add(map);
			}
		}
		if (listUpData.size() == 0) {
			showToastMsgShort("请选择信息");
			return false;
		}
		return true;
	}

	/**
	 * 点击事件
	 * 
	 * @param v
	 */
	public void myclick(View v) {
		// The left and right buttons swap which panel, select-all box and tv_check text are
		// visible; only isLeft affects what gets submitted.
		switch (v.getId()) {
		case R.id.btn_return:
			finish();
			break;
		case R.id.rbtn_left:
			isLeft = true;
			lin_addaccount.setVisibility(View.VISIBLE);
			lin_listaccount.setVisibility(View.GONE);
			tv_check.setVisibility(View.GONE);
			cbAll.setVisibility(View.GONE);
			break;
		case R.id.rbtn_right:
			isLeft = false;
			lin_listaccount.setVisibility(View.VISIBLE);
			lin_addaccount.setVisibility(View.GONE);
			tv_check.setVisibility(View.VISIBLE);
			cbAll.setVisibility(View.VISIBLE);

			break;
		case R.id.tv_submit:
			if (isLeft) {
				addAppSubAccount();
			} else {
				addAppSubAccountList();
			}
			break;

		default:
			break;
		}
	}

	/**
	 * 校验单个授权的输入
	 */
	private boolean avalidate() {
		// Checks run in order and stop at the first failure, so the user sees one toast naming the
		// first missing or invalid field.
		if (TextUtils.isEmpty(this.et_name.getText().toString())) {
			showToastMsgShort("请输入姓名");
			return false;
		}
		if (TextUtils.isEmpty(this.et_account.getText().toString())) {
			showToastMsgShort("请输入账号");
			return false;
		}
		if (TextUtils.isEmpty(this.et_password.getText().toString())) {
			showToastMsgShort("请输入密码");
			return false;
		}
		if (TextUtils.isEmpty(this.et_job.getText().toString())) {
			showToastMsgShort("请输入职位");
			return false;
		}

		// Spaces are stripped before the mobile-number check, and the account is sent without
		// them.
		if (!CheckUtils.checkMobileNumber(this.et_account.getText().toString().replace(" ", ""))) {

			showToastMsgShort("账号手机号格式不合格");
			return false;

		}

		// 密码弱强个数判断
		String pwd = this.et_password.getText().toString();
		// A password of six or more characters is rejected when it matches any of the six weak or
		// middle patterns. It passes only when it mixes upper case, lower case and digits, or
		// contains any other character; for example "abcDEF" is rejected and "abcD12" passes.
		if (!TextUtils.isEmpty(pwd) && pwd.length() >= 6) {

			if (pwd.matches("^[0-9]+$") || // 全数字
					pwd.matches("^[a-z]+$") || // 全小写字母
					pwd.matches("^[A-Z]+$") || // 全大写字母

					pwd.matches("^[A-Z0-9]+$") || pwd.matches("^[a-z0-9]+$") || pwd.matches("^[A-Za-z]+$"))

			{

				showToastMsgLong("设置的密码强度过低，请按大小写字母加数字的方式完善密码强度");
				return false;
			}
		} else {
			showToastMsgLong("密码必须大于6位");
			return false;
		}

		// The ID number is required only in the build where AppUtils.isHuiGongApp is true, the
		// same build in which initData shows its input row.
		if(AppUtils.isHuiGongApp(mContext)){
			String idNum = et_idnum.getText().toString();
			if(TextUtils.isEmpty(idNum)){
				showToastMsgShort("请输入身份证号");
				return false;
			}
		}

		return true;
	}

	/**
	 * 添加授权
	 */
	private void addAppSubAccount() {
		if (!avalidate()) {

			return;
		}
		// Submits one account built from the form fields; validation has already passed when this
		// task is created.
		AsyncTask<Void, Void, String> task = new AsyncTask<Void, Void, String>() {
			private MyLoadingDialog mDialog;
			private String idNum;

			@Override
			protected void onPreExecute() {
				super.onPreExecute();
				// The submit button stays unclickable until onPostExecute, so repeated taps cannot
				// start a second request.
				tv_submit.setClickable(false);
				mDialog = new MyLoadingDialog(CompanyAddAuthorizitionActivity.this);
				mDialog.setTitle("请稍等");
				mDialog.setMessage("正在提交数据");
				mDialog.show();

				// The ID number is read here on the main thread and kept in the task for
				// doInBackground.
				if(AppUtils.isHuiGongApp(mContext)){
					idNum = et_idnum.getText().toString().trim();
				}

			}

			@Override
			protected String doInBackground(Void... params) {
				Map<String, String> map = new HashMap<String, String>();

				Map<String, String> acco = new HashMap<String, String>();
				acco.put("name", et_name.getText().toString());
				// Spaces are removed from the account here as well, so the value sent matches the
				// one that passed the mobile-number check.
				acco.put("accountName", et_account.getText().toString().replace(" ", ""));
				acco.put("accountPassword", et_password.getText().toString());
				acco.put("jobName", et_job.getText().toString());
				acco.put("subcontractorId",User.getInstance().getSubcontractorid());

				if(AppUtils.isHuiGongApp(mContext)){

					acco.put("idNumber", idNum);
				}
				acco.put("roleId", roldIdSub);
				// The whole account goes to the server as one JSON string under the single form
				// key "accoutJson".
				map.put("accoutJson", new Gson().toJson(acco));
				try {
					return WebUtil.doPost("subcontractor/authorization/authAccount", map);
				} catch (Exception e) {
					e.printStackTrace();
				}
				return null;
			}

			@Override
			protected void onPostExecute(String result) {
				super.onPostExecute(result);
				tv_submit.setClickable(true);
				mDialog.dismiss();
				// A null result means doPost threw, and the stack trace was printed in
				// doInBackground.
				if (result != null && !"".equals(result)) {
					int respCode = 0;
					String respMsg = null;
					JSONObject rootObject;
					try {
						rootObject = new JSONObject(result);
						respCode = getRespCode(rootObject);
						// "entry" is read before the success test, so a reply without it goes to
						// the JSONException branch even when respCode is 1.
						JSONObject entry = rootObject.getJSONObject("entry");
						if (respCode == 1) {
							// Only the single-account path records this analytics event before
							// closing the screen.
							MobclickAgent.onEvent(CompanyAddAuthorizitionActivity.this, "AddAuthorizition", "授权劳资员");
							finish();
						} else {
							respMsg = entry.getString("respMsg");
							showToastMsgShort(respMsg);
						}
					} catch (JSONException e) {
						e.printStackTrace();
						showToastMsgShort("出现异常");
					}
				} else {
					showToastMsgShort("访问服务器失败");
				}

			}
		};
		task.execute();
	}

	/**
	 * 批量添加授权
	 */
	private void addAppSubAccountList() {
		// Nothing is sent when getCheckData finds no checked row.
		if (!getCheckData()) {
			return;
		}
		AsyncTask<Void, Void, String> task = new AsyncTask<Void, Void, String>() {
			private MyLoadingDialog mDialog;

			@Override
			protected void onPreExecute() {
				super.onPreExecute();
				tv_submit.setClickable(false);
				mDialog = new MyLoadingDialog(CompanyAddAuthorizitionActivity.this);
				mDialog.setTitle("请稍等");
				mDialog.setMessage("正在提交数据");
				mDialog.show();

			}

			@Override
			protected String doInBackground(Void... params) {
				Map<String, String> map = new HashMap<String, String>();

				// All selected people are sent in one request as a JSON array of the maps built by
				// getCheckData.
				map.put("jsonParams", new Gson().toJson(listUpData));
				try {
					return WebUtil.doPost("subcontractor/appSubAccount/barchInsertZjSunaccount", map);
				} catch (Exception e) {
					e.printStackTrace();
				}
				return null;
			}

			@Override
			protected void onPostExecute(String result) {
				super.onPostExecute(result);
				tv_submit.setClickable(true);
				mDialog.dismiss();
				if (result != null && !"".equals(result)) {
					int respCode = 0;
					String respMsg = null;
					JSONObject rootObject;
					try {
						rootObject = new JSONObject(result);
						respCode = getRespCode(rootObject);
						JSONObject entry = rootObject.getJSONObject("entry");
						if (respCode == 1) {
							finish();
						} else {
							respMsg = entry.getString("respMsg");
							showToastMsgShort(respMsg);
						}
					} catch (JSONException e) {
						e.printStackTrace();
						showToastMsgShort("出现异常");
					}
				} else {
					showToastMsgShort("访问服务器失败");
				}

			}
		};
		task.execute();
	}

	/**
	 * Used both for the first load and for each pull-to-refresh. On respCode 1 it builds a fresh
	 * list from entry.result and replaces the adapter's rows, which also clears any search filter
	 * and every check flag.
	 */
	public void loadData() {
		AsyncTask<Void, Void, String> task = new AsyncTask<Void, Void, String>() {
			private MyLoadingDialog mDialog;

			@Override
			protected void onPreExecute() {
				super.onPreExecute();
			}

			@Override
			protected String doInBackground(Void... params) {
				try {
					HashMap<String, String> map = new HashMap<String, String>();
					// Request fields are added by putRoleIdAndCurrId from the base class.
					putRoleIdAndCurrId(map);
					return WebUtil.doPost("subcontractor/appSubAccount/queryZjWaitSubaccountV1", map);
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
					JSONObject rootObject;
					int respCode;
					try {
						rootObject = new JSONObject(result);
						respCode = getRespCode(rootObject);
						JSONObject entry = rootObject.getJSONObject("entry");
						if (respCode == 1) {
							list = new ArrayList<AccountInfo>();
							AccountInfo data = null;
							JSONArray array = entry.getJSONArray("result");
							int length = array.length();
							for (int i = 0; i < length; i++) {
								JSONObject json = array.getJSONObject(i);
								data = new AccountInfo();
								data.setLoginId(JsonUtils.getJsonValue(json, "loginId", null));
								data.setName(JsonUtils.getJsonValue(json, "name", null));
								data.setZjUserId(JsonUtils.getJsonValue(json, "zjUserId", null));
								data.setPhoneNum(JsonUtils.getJsonValue(json, "phoneNum", null));
								// A missing proCount defaults to "0", the value the row binder and
								// select-all read as "no projects".
								data.setProCount(JsonUtils.getJsonValue(json, "proCount", "0"));
								list.add(data);
							}
							mAdapter.replaceAll(list);
						} else {
							showToastMsgShort(entry.getString("respMsg"));
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}

				}
				// Called on every outcome, including network failure and bad JSON, so the
				// pull-to-refresh indicator always stops.
				listview.onRefreshComplete();
			}
		};
		task.execute();

	}
}
