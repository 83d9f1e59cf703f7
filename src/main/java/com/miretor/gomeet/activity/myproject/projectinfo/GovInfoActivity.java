/*
 * Shows, edits and saves the per-platform input fields of one project on a screen built at run
 * time. initData reads the intent extras, requests the field definitions for the project's city
 * codes, and builds one titled section per platform, with one label and EditText row per field.
 * loadData then fills the plain rows with saved values. upData checks the input, sends all rows
 * back in one JSON post and chooses the next screen. govInfoList holds the row definitions and
 * editTextMap holds the matching EditTexts by index, so both must stay in step.
 */
package com.miretor.gomeet.activity.myproject.projectinfo;

import android.app.Dialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.miretor.gomeet.R;
import com.miretor.gomeet.activity.help.govhelp.CQGuideHelpActivity;
import com.miretor.gomeet.activity.help.govhelp.JXGuideHelpActivity;
import com.miretor.gomeet.activity.help.govhelp.SZGuideHelpActivity;
import com.miretor.gomeet.activity.help.govhelp.SuZhouGuideHelpActivity;
import com.miretor.gomeet.base.BaseActivity;
import com.miretor.gomeet.dialog.ListViewDialog;
import com.miretor.gomeet.domain.User;
import com.miretor.gomeet.utils.AppUtils;
import com.miretor.gomeet.utils.JsonUtils;
import com.miretor.gomeet.utils.PopUtils;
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

/**
 * 政府信息和政府对接部分页面
 *
 */
public class GovInfoActivity extends BaseActivity {

	private LinearLayout mainLinearLayout;
	private LinearLayout lin_govhelp;
	private TextView tv_submit;
	/**
	 * Rows are written into this field and read back from it by the validation and upload loops,
	 * so it holds whichever platform's rows were handled last.
	 */
	private List<Map<String, String>> govInfo = new ArrayList<Map<String, String>>();// 政府人员列表
	/**
	 * Each entry has govName, joinCity and dataList keys. Entries are only appended, in server
	 * order, and that same order is used for validation and upload.
	 */
	private List<Map<String, Object>> govInfoList = new ArrayList<Map<String, Object>>();// 政府人员列表
	private String projectId;// 当前对接政府的项目id
	/**
	 * Keyed by joinCity code. Element i of each list is the EditText for row i of that platform's
	 * dataList, and every lookup relies on this.
	 */
	private Map<String, List<EditText>> editTextMap = new HashMap<String, List<EditText>>();// 存储界面上的editText，编辑政府成员信息
	/**
	 * Read from the intent. 0, 1 and 2 change the submit label, and only 1 opens the follow-up
	 * project screen after saving.
	 */
	private int flag = 1;
	/**
	 * City codes from the intent. It is narrowed to a fixed set when AppUtils.isHuiGongApp is
	 * true, then sent to the server and passed on to the next screen.
	 */
	private List<String> joinCityList = new ArrayList<String>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_gov_info);
		buildTitlebar();
		initView();
		initData();
	}

	/**
	 * Must run after initView, because it writes to tv_submit and lin_govhelp. It starts the
	 * field-definition request, and loadData runs only after that request builds the views.
	 */
	private void initData() {
		flag = getIntent().getIntExtra("flag", 1);
		joinCityList = getIntent().getStringArrayListExtra("joinCityList");
		// At guide step 4 the return button is hidden, not removed, so the layout stays the same.
		if (User.getInstance().getGuideStep() == 4) {
			findViewById(R.id.btn_return).setVisibility(View.INVISIBLE);
		}
		// For flag 0 the label depends on code "02". The label may be replaced again after loading
		// if any platform supports a data upload mode.
		if (flag == 0) {
			tv_submit.setText(joinCityList.contains("02") ? "跳过/下一步" : "保存");
		} else if (flag == 2) {
			tv_submit.setText("保存");
		} else {
			tv_submit.setText("跳过/下一步");
		}
		projectId = getIntent().getStringExtra("projectId");

		// The help entry is shown only when at least one of "02", "03", "04" or "05" is present,
		// and these are the same codes that myclick handles.
		lin_govhelp.setVisibility((joinCityList.contains("02") || joinCityList.contains("03") ||
						joinCityList.contains("04") || joinCityList.contains("05")) ? View.VISIBLE : View.GONE);
		if (AppUtils.isHuiGongApp(this)) {
			lin_govhelp.setVisibility(View.GONE);
		}
		// Keeps only codes 05, 67, 134, 164, 215 and 217, in that order, whatever order the input
		// has. For example ["02","05","67"] becomes ["05","67"]. This runs before the request, so
		// the server sees only the filtered list.
		if (AppUtils.isHuiGongApp(this)) {
			List<String> temList = new ArrayList<>();
			if (joinCityList.contains("05")) {
				temList.add("05");
			}
			if (joinCityList.contains("67")) {
				temList.add("67");
			}
			if (joinCityList.contains("134")) {
				temList.add("134");
			}
			if (joinCityList.contains("164")) {
				temList.add("164");
			}
			if (joinCityList.contains("215")) {
				temList.add("215");
			}
			if (joinCityList.contains("217")) {
				temList.add("217");
			}
			joinCityList = temList;
		}
		// The loading dialog opens in onPreExecute and is dismissed first thing in onPostExecute,
		// so it closes on every result, including null.
		new AsyncTask<Void, String, String>() {
			private MyLoadingDialog mDialog;

			@Override
			protected void onPreExecute() {
				mDialog = new MyLoadingDialog(GovInfoActivity.this);
				mDialog.setTitle("请稍等");
				mDialog.setMessage("请稍等");
				mDialog.show();
			}

			@Override
			protected String doInBackground(Void... params) {
				// joinCity is sent as the list itself, so the JSON helper serialises it as an
				// array.
				Map<String, Object> map = new HashMap<>();
				map.put("projectId", projectId);
				map.put("joinCity", joinCityList);
				String httpPostJson = WebOkHttpApi.doPostJson("help/all/queryPlatformInputItemInfoList/v1", map);
				return httpPostJson;
			}

			@Override
			protected void onPostExecute(String result) {
				super.onPostExecute(result);
				mDialog.dismiss();

				if (result != null) {
					try {
						JSONObject jobj = new JSONObject(result);
						// getRespCode reads the code from the top-level object, while respMsg
						// comes from the nested "entry" object.
						int respCode = getRespCode(jobj);
						JSONObject resJObj = jobj.getJSONObject("entry");
						String respMsg = resJObj.getString("respMsg");
						if (respCode == 1) {
							// 数据拉取成功
							dataUploadMode.clear();
							JSONArray jsonArray = JsonUtils.getJSONArray(resJObj, "result");
							if (jsonArray == null) {
								return;
							}
							for (int i = 0; i < jsonArray.length(); i++) {
								JSONObject jobj1 = jsonArray.getJSONObject(i);
								Map<String, Object> map = new HashMap<>();
								map.put("govName", JsonUtils.getJsonValue(jobj1, "platformName", ""));
								map.put("joinCity", JsonUtils.getJsonValue(jobj1, "joinCity", ""));

								// Only platforms whose dataUploadMode flag is true are kept. A
								// non-empty list later changes the submit label and sends the user
								// to SetDataUploadTypeActivity after saving.
								CommonBooleanData mode = new CommonBooleanData();
								mode.name = JsonUtils.getJsonValue(jobj1, "platformName", "");
								mode.code = JsonUtils.getJsonValue(jobj1, "joinCity", "");
								mode.value = JsonUtils.getBooleanValue(jobj1, "dataUploadMode", false);
								if (mode.value) {
									dataUploadMode.add(mode);
								}

								// Field rows come first and device-key rows second, and the
								// EditText indexes follow this same order.
								List<Map<String, String>> dataList = new ArrayList<>();
								JSONArray filedsJSONArray = JsonUtils.getJSONArray(jobj1, "fields");
								if (filedsJSONArray != null && filedsJSONArray.length() > 0) {
									for (int position = 0; position < filedsJSONArray.length(); position++) {
										JSONObject jsonObject = filedsJSONArray.getJSONObject(position);
										Map<String, String> map1 = new HashMap<>();
										// sn "false" marks a plain field. Its "data" value is the
										// server field key, which is used to read saved values and
										// to name the uploaded value.
										map1.put("sn", String.valueOf(false));
										map1.put("left", JsonUtils.getJsonValue(jsonObject, "platformFieldLabel", "") + "：");
										map1.put("right", "请输入" + JsonUtils.getJsonValue(jsonObject, "platformFieldLabel", ""));
										map1.put("data", JsonUtils.getJsonValue(jsonObject, "platformFieldKey", ""));
										// Stored as strings. Validation treats any value other
										// than the exact text "false" as required, and a minLength
										// or maxLength of "0" turns that check off.
										map1.put("required", JsonUtils.getJsonValue(jsonObject, "required", "false"));
										map1.put("remarks", JsonUtils.getJsonValue(jsonObject, "remarks", ""));
										map1.put("minLength", JsonUtils.getJsonValue(jsonObject, "minLength", "0"));
										map1.put("maxLength", JsonUtils.getJsonValue(jsonObject, "maxLength", "0"));
										dataList.add(map1);
									}
								}
								//密钥输入
								boolean machineSecretFlag = JsonUtils.getBooleanValue(jobj1, "machineSecretFlag", false);
								// Key rows are added only when machineSecretFlag is true. Each
								// row's "data" holds the device serial, and its secret fills the
								// EditText in setNewLine.
								if (machineSecretFlag) {
									JSONArray machineListJSONArray = JsonUtils.getJSONArray(jobj1, "machineList");
									if (machineListJSONArray != null && machineListJSONArray.length() > 0) {
										for (int position = 0; position < machineListJSONArray.length(); position++) {
											JSONObject jsonObject = machineListJSONArray.getJSONObject(position);
											Map<String, String> map1 = new HashMap<>();
											map1.put("sn", String.valueOf(true));
											map1.put("left", "设备" + JsonUtils.getJsonValue(jsonObject, "deviceSerialNo", "") + "：");
											map1.put("right", "请输入密钥");
											map1.put("data", JsonUtils.getJsonValue(jsonObject, "deviceSerialNo", ""));
											map1.put("secret", JsonUtils.getJsonValue(jsonObject, "secret", ""));
											// Key rows are never required and have no minimum
											// length, but their input is capped at 60 characters.
											map1.put("required", "false");
											map1.put("remarks", "false");
											map1.put("minLength", "0");
											map1.put("maxLength", "60");
											dataList.add(map1);
										}
									}
								}
								map.put("dataList", dataList);
								govInfoList.add(map);
							}
							// Builds views only for platforms with at least one row. A platform
							// with no rows gets no editTextMap entry, and the later loops never
							// look it up because they run zero times.
							for (Map<String, Object> govinfo : govInfoList) {
								List<Map<String, String>> govInfo = (List<Map<String, String>>) govinfo.get("dataList");
								if (null != govInfo && !govInfo.isEmpty()) {
									List<EditText> tmpEditTexts = new ArrayList<EditText>();
									LinearLayout govInfoMainLayout = new LinearLayout(GovInfoActivity.this);
									govInfoMainLayout.setOrientation(LinearLayout.VERTICAL);
									// The same params object, with its bottom margin of
									// distance_30, is reused for the section title.
									LinearLayout.LayoutParams LLPlContentParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
									LLPlContentParams.setMargins(getResources().getDimensionPixelSize(R.dimen.distance_0),
											getResources().getDimensionPixelSize(R.dimen.distance_0),
											getResources().getDimensionPixelSize(R.dimen.distance_0),
											getResources().getDimensionPixelSize(R.dimen.distance_30));
									govInfoMainLayout.setLayoutParams(LLPlContentParams);
									mainLinearLayout.addView(govInfoMainLayout);

									LinearLayout.LayoutParams viewParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
											getResources().getDimensionPixelSize(R.dimen.distance_05));
									viewParams.setMargins(getResources().getDimensionPixelSize(R.dimen.distance_22),
											getResources().getDimensionPixelSize(R.dimen.distance_0),
											getResources().getDimensionPixelSize(R.dimen.distance_0),
											getResources().getDimensionPixelSize(R.dimen.distance_0));
									// 每个政府名称的标题栏
									TextView govNameTextView = new TextView(GovInfoActivity.this);
									govNameTextView.setLayoutParams(LLPlContentParams);
									govNameTextView.setPadding(getResources().getDimensionPixelSize(R.dimen.distance_10),
											getResources().getDimensionPixelSize(R.dimen.distance_10),
											getResources().getDimensionPixelSize(R.dimen.distance_10),
											getResources().getDimensionPixelSize(R.dimen.distance_10));
									govNameTextView.setBackgroundColor(getResources().getColor(R.color.divider));
									govNameTextView.setText((String) govinfo.get("govName"));
									govInfoMainLayout.addView(govNameTextView);

									// setNewLine appends one EditText per row, so after this loop
									// tmpEditTexts.get(i) matches govInfo.get(i).
									for (int i = 0; i < govInfo.size(); i++) {
										tmpEditTexts = setNewLine(govInfoMainLayout, govInfo.get(i), "left", "right", "maxLength",
												tmpEditTexts, i);

										// 编辑政府人员信息后每个条目的底栏
										TextView View01 = new TextView(GovInfoActivity.this);
										View01.setLayoutParams(viewParams);
										View01.setBackgroundColor(getResources().getColor(R.color.divider));
										govInfoMainLayout.addView(View01);
									}
									// Entries are keyed by joinCity, so if two platforms share a
									// code, the later one's EditTexts replace the earlier one's in
									// the map.
									editTextMap.put((String) govinfo.get("joinCity"), tmpEditTexts);
								}
							}
							//是否可以重选
							if (!dataUploadMode.isEmpty()) {
								tv_submit.setText("保存并下一步");
							}
							// Called only after every EditText exists, because loadData fills the
							// EditTexts by index from editTextMap.
							loadData();
						} else {
							showToastMsgShort(respMsg);
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}

		}.execute();
	}

	/**
	 * Adds one horizontal row to the given section: a label from the textLeft key, then an
	 * EditText with its hint from the textHint key. It appends the EditText to editTextList and
	 * returns that same list. The position argument is not read here.
	 */
	public List<EditText> setNewLine(LinearLayout govInfoMainLayout,
									 Map<String, String> govInfoChildItem, String textLeft, String textHint, String maxLength,
									 List<EditText> editTextList, int position) {
		LinearLayout govInfochildLayout = new LinearLayout(GovInfoActivity.this);
		LinearLayout.LayoutParams LLPlContentParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		govInfochildLayout.setOrientation(LinearLayout.HORIZONTAL);
		// 设置布局的参数
		govInfochildLayout.setLayoutParams(LLPlContentParams);
		govInfochildLayout.setBackgroundColor(getResources().getColor(R.color.white));
		govInfochildLayout.setGravity(Gravity.CENTER_VERTICAL);
		govInfoMainLayout.addView(govInfochildLayout);
		// 进入政府框文字
		TextView govTextView01 = new TextView(GovInfoActivity.this);
		LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		govTextView01.setLayoutParams(textParams);
		govTextView01.setPadding(getResources().getDimensionPixelSize(R.dimen.distance_22),
				getResources().getDimensionPixelSize(R.dimen.distance_0),
				getResources().getDimensionPixelSize(R.dimen.distance_0),
				getResources().getDimensionPixelSize(R.dimen.distance_0));
		govTextView01.setTextColor(getResources().getColor(R.color.textcolor));
		govTextView01.setTextSize(14);
		govTextView01.setBackgroundColor(getResources().getColor(R.color.white));
		govTextView01.setText(govInfoChildItem.get(textLeft));
		govInfochildLayout.addView(govTextView01);
		// 输入框
		EditText editText01 = new EditText(GovInfoActivity.this);
		editText01.setLayoutParams(LLPlContentParams);
		editText01.setPadding(getResources().getDimensionPixelSize(R.dimen.distance_0),
				getResources().getDimensionPixelSize(R.dimen.distance_15),
				getResources().getDimensionPixelSize(R.dimen.distance_12),
				getResources().getDimensionPixelSize(R.dimen.distance_15));
		editText01.setTextColor(getResources().getColor(R.color.textcolor));
		editText01.setTextSize(14);
		editText01.setBackgroundColor(getResources().getColor(R.color.white));
		editText01.setHint(govInfoChildItem.get(textHint));
		// Only key rows carry a "secret" entry, so only they start out filled. Plain rows are
		// filled later by loadData.
		if (!TextUtils.isEmpty(govInfoChildItem.get("secret"))) {
			editText01.setText(govInfoChildItem.get("secret"));
		}
		editText01.setSingleLine(true);
		// Values other than "0" become a length filter. For example "60" stops typing after 60
		// characters. A value that is not a number would throw NumberFormatException.
		if (!govInfoChildItem.get(maxLength).equals("0")) {
			editText01.setFilters(new InputFilter[]{
					new InputFilter.LengthFilter(Integer.parseInt(govInfoChildItem.get(maxLength)))});
		}
		govInfochildLayout.addView(editText01);
		editTextList.add(editText01);
		return editTextList;
	}

	private void initView() {
		mainLinearLayout = (LinearLayout) findViewById(R.id.mainLinearLayout);
		lin_govhelp = (LinearLayout) findViewById(R.id.lin_govhelp);
		tv_submit = (TextView) findViewById(R.id.tv_submit);
	}

	private void buildTitlebar() {
		TextView tv_title = (TextView) findViewById(R.id.tv_title);
		tv_title.setText("政府对接");
		findViewById(R.id.tv_submit).setVisibility(View.VISIBLE);
		// Before finishing, this walks every platform's rows. The first required row whose text is
		// empty after removing spaces shows the platform name plus the row hint, and the screen
		// stays open.
		findViewById(R.id.btn_return).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				for (Map<String, Object> govinfo : govInfoList) {
					govInfo = (List<Map<String, String>>) govinfo.get("dataList");
					for (int i = 0; i < govInfo.size(); i++) {
						Map<String, String> item = govInfo.get(i);
						if (!item.get("required").equals("false")) {
							// trim() followed by replace(" ", "") removes every space, so " 12 34
							// " counts as "1234" and a field of only spaces counts as empty.
							if (TextUtils.isEmpty(editTextMap.get(govinfo.get("joinCity")).get(i).getText().toString().trim().replace(" ", ""))) {
								showToastMsgShort(govinfo.get("govName") + item.get("right"));
								return;
							}
						}
					}
				}
				finish();
			}
		});
	}

	/**
	 * Runs the same required-field check for every key code. While any required row is empty it
	 * shows a toast and returns false without passing the event to the superclass.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		for (Map<String, Object> govinfo : govInfoList) {
			govInfo = (List<Map<String, String>>) govinfo.get("dataList");
			for (int i = 0; i < govInfo.size(); i++) {
				Map<String, String> item = govInfo.get(i);
				if (!item.get("required").equals("false")) {
					if (TextUtils.isEmpty(editTextMap.get(govinfo.get("joinCity")).get(i).getText().toString().trim().replace(" ", ""))) {
						showToastMsgShort(govinfo.get("govName") + item.get("right"));
						return false;
					}
				}
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * 拉起政府对接人员名单接口
	 */
	private void loadData() {
		// Fetches the saved values for the project. Submit is not clickable from onPreExecute
		// until onPostExecute, so an upload cannot start while the values load.
		new AsyncTask<Void, Void, String>() {
			private MyLoadingDialog mDialog;

			@Override
			protected void onPreExecute() {
				super.onPreExecute();
				mDialog = new MyLoadingDialog(mContext);
				mDialog.setTitle("请稍等");
				mDialog.setMessage("正在刷新");
				mDialog.setCanceledOnTouchOutside(false);
				mDialog.show();
				tv_submit.setClickable(false);
			}

			@Override
			protected String doInBackground(Void... params) {
				try {
					Map<String, String> map = new HashMap<String, String>();
					map.put("projectId", projectId);
					String doPost = WebUtil.doPost(
							"project/subcontractor/queryJoinGroInfoByProjectId/v1", map);
					return doPost;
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
				if (result == null) {
					showToastMsgShort("网络异常，请检查网络");
				} else {
					try {
						JSONObject jobj = new JSONObject(result);
						int respCode = jobj.getInt("respCode");
						JSONObject resJObj = jobj.getJSONObject("entry");
						if (respCode == 1) {
							JSONArray jsonArray = resJObj.getJSONArray("result");
							int length = jsonArray.length();
							// Each result object is matched to platforms by joinCity, and the
							// plain rows are filled with the values stored under their field keys.
							// A missing key sets the text to "".
							for (int i = 0; i < length; i++) {
								JSONObject jobj1 = jsonArray.getJSONObject(i);
								String joinCity = JsonUtils.getJsonValue(jobj1, "joinCity", "");

								for (Map<String, Object> govinfo : govInfoList) {
									if (joinCity.equals((String) govinfo.get("joinCity"))) {
										govInfo = (List<Map<String, String>>) govinfo.get("dataList");
										for (int itemIndex = 0; itemIndex < govInfo.size(); itemIndex++) {
											Map<String, String> map2 = govInfo.get(itemIndex);
											// Key rows are skipped, so they keep the secret values
											// set when the views were built.
											if (map2.get("sn").equals("false")) {
												EditText editText = editTextMap.get(joinCity).get(itemIndex);
												editText.setText(JsonUtils.getJsonValue(jobj1, map2.get("data"), ""));
											}
										}
									}
								}
							}
						} else {
							showToastMsgShort(resJObj.getString("respMsg"));
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}

		}.execute();
	}

	/**
	 * 更新人员数据
	 */
	private void upData() {
		// The length check is skipped when AppUtils.isHuiGongApp is true. Otherwise, non-empty
		// input must have exactly minLength characters. For example, with minLength "18" an entry
		// of 17 characters shows a message and stops the save, while an empty entry passes here
		// and is left to the required check.
		if (!AppUtils.isHuiGongApp(this)) {
			for (Map<String, Object> govinfo : govInfoList) {
				govInfo = (List<Map<String, String>>) govinfo.get("dataList");
				for (int i = 0; i < govInfo.size(); i++) {
					Map<String, String> item = govInfo.get(i);
					if (!item.get("minLength").equals("0")) {
						if (!TextUtils.isEmpty(editTextMap.get(govinfo.get("joinCity")).get(i).getText().toString().trim().replace(" ", ""))) {
							if (editTextMap.get(govinfo.get("joinCity")).get(i).getText().toString().trim().replace(" ", "").length() != Integer.parseInt(item.get("minLength"))) {
								// The label's last character, the full-width colon added when the
								// rows were built, is cut off before the label goes into the
								// message.
								showToastMsgShort(govinfo.get("govName") + item.get("left").substring(0, item.get("left").length() - 1) + "必须不少于" + item.get("minLength") + "位");
								return;
							}
						}
					}
				}
			}
		}

		// The required check runs after the length check and stops at the first empty required
		// row, so only one message is shown per tap.
		for (Map<String, Object> govinfo : govInfoList) {
			govInfo = (List<Map<String, String>>) govinfo.get("dataList");
			for (int i = 0; i < govInfo.size(); i++) {
				Map<String, String> item = govInfo.get(i);
				if (!item.get("required").equals("false")) {
					if (TextUtils.isEmpty(editTextMap.get(govinfo.get("joinCity")).get(i).getText().toString().trim().replace(" ", ""))) {
						showToastMsgShort(govinfo.get("govName") + item.get("right"));
						return;
					}
				}
			}
		}
		new AsyncTask<Void, Void, String>() {
			private MyLoadingDialog mDialog;

			@Override
			protected void onPreExecute() {
				super.onPreExecute();
				mDialog = new MyLoadingDialog(mContext);
				mDialog.setTitle("请稍等");
				mDialog.setMessage("正在刷新");
				mDialog.setCanceledOnTouchOutside(false);
				mDialog.show();
				tv_submit.setClickable(false);
			}

			@Override
			protected String doInBackground(Void... params) {
				try {
					Map<String, String> map = new HashMap<String, String>();
					// Builds one object per platform from projectId, joinCity and every plain
					// row's field key mapped to its input, plus a machineList of deviceSerialNo
					// and secret pairs for the key rows. For example:
					// [{"projectId":..,"joinCity":"02","someKey":"abc","machineList":[]}].
					List<Map<String, Object>> govInfoResult = new ArrayList<>();
					for (Map<String, Object> govinfoItem : govInfoList) {
						govInfo = (List<Map<String, String>>) govinfoItem.get("dataList");

						Map<String, Object> item = new HashMap<>();
						item.put("projectId", projectId);
						item.put("joinCity", (String) govinfoItem.get("joinCity"));
						List<Map<String, String>> machineList = new ArrayList<>();
						for (int i = 0; i < govInfo.size(); i++) {
							Map<String, String> map2 = govInfo.get(i);
							if (map2.get("sn").equals("false")) {
								item.put(map2.get("data"), editTextMap.get(govinfoItem.get("joinCity")).get(i).getText().toString().trim().replace(" ", ""));
							} else {
								Map<String, String> info = new HashMap<>();
								info.put("deviceSerialNo", map2.get("data"));
								info.put("secret", editTextMap.get(govinfoItem.get("joinCity")).get(i).getText().toString().trim().replace(" ", ""));
								machineList.add(info);
							}
						}
						item.put("machineList", machineList);
						govInfoResult.add(item);
					}
					// The whole list is sent as one string under the "json" form field.
					// putRoleIdAndCurrId then adds more parameters to the same map before the
					// post.
					String result = new Gson().toJson(govInfoResult);
					map.put("json", result);
					putRoleIdAndCurrId(map);
					String doPost = WebUtil.doPost(
							"project/subcontractor/updateGovInfo/v3", map);
					return doPost;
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
				if (result == null) {
					showToastMsgShort("网络异常，请检查网络");
				} else {
					try {
						JSONObject jobj = new JSONObject(result);
						int respCode = jobj.getInt("respCode");
						JSONObject resJObj = jobj.getJSONObject("entry");
						if (respCode == 1) {
							// After a successful save, upload-mode platforms hand off to
							// SetDataUploadTypeActivity with the same extras plus the list, and
							// this screen closes. Otherwise only flag 1 opens the next project
							// screen, and every flag closes this one.
							if (!dataUploadMode.isEmpty()) {
								Intent intent = new Intent(GovInfoActivity.this, SetDataUploadTypeActivity.class);
								intent.putExtra("projectId", projectId);
								intent.putExtra("flag", flag);
								intent.putExtra("joinCityList", (Serializable) joinCityList);
								intent.putExtra("dataUploadMode", (Serializable) dataUploadMode);
								startActivity(intent);
								GovInfoActivity.this.finish();
							} else {
								if (flag == 1) {
									Intent intent1 = new Intent(mContext, NewProjectOtherInfoActivity.class);
									intent1.putExtra("flag", flag);
									intent1.putStringArrayListExtra("joinCityList", (ArrayList<String>) joinCityList);
									intent1.putExtra("projectId", projectId);
									startActivity(intent1);
								}
								finish();
							}
						} else {
							showToastMsgShort(resJObj.getString("respMsg"));
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}

		}.execute();
	}

	/**
	 * Handles clicks by view id. Submit runs upData with its validation, and the help entry
	 * chooses a help screen from the city codes.
	 */
	public void myclick(View view) {
		switch (view.getId()) {
			case R.id.btn_return:
				finish();
				break;
			case R.id.tv_submit:
				upData();
				break;
			case R.id.lin_govhelp:
				// A help screen opens directly only when exactly one of "02", "03" and "05" is
				// present. Code "04" is not checked here, so ["02","04"] opens the first screen
				// straight away, while ["02","03"] or ["04"] goes to the chooser.
				if (joinCityList.contains("02") && !joinCityList.contains("03") && !joinCityList.contains("05")) {
					startActivity(new Intent(this, SZGuideHelpActivity.class));
				} else if (!joinCityList.contains("02") && joinCityList.contains("03") && !joinCityList.contains("05")) {
					startActivity(new Intent(this, CQGuideHelpActivity.class));
				} else if (!joinCityList.contains("02") && !joinCityList.contains("03") && joinCityList.contains("05")) {
					startActivity(new Intent(this, JXGuideHelpActivity.class));
				} else {
					// items and intentClazzs are filled in step, so the tapped position picks the
					// matching activity class.
					List<String> items = new ArrayList<>();
					final List<Class<?>> intentClazzs = new ArrayList<>();
					if (joinCityList.contains("02")) {
						items.add("深圳政府帮助");
						intentClazzs.add(SZGuideHelpActivity.class);
					}
					if (joinCityList.contains("03")) {
						items.add("重庆政府帮助");
						intentClazzs.add(CQGuideHelpActivity.class);
					}
					if (joinCityList.contains("04")) {
						items.add("苏州政府帮助");
						intentClazzs.add(SuZhouGuideHelpActivity.class);
					}
					if (joinCityList.contains("05")) {
						items.add("全国政府帮助");
						intentClazzs.add(JXGuideHelpActivity.class);
					}
					// The dialog is stored in a field so that the item listener can dismiss it
					// before starting the chosen screen.
					listViewDialog = ListViewDialog.getDialog(GovInfoActivity.this, "请选择帮助", items
									.toArray(new String[]{}),
							new AdapterView.OnItemClickListener() {

								@Override
								public void onItemClick(
										AdapterView<?> parent,
										View view, int position,
										long id) {
									listViewDialog.dismiss();
									startActivity(new Intent(mContext, intentClazzs.get(position)));
								}
							}, PopUtils.dip2px(this, 300));
					listViewDialog.show();
				}
				break;
		}
	}

	private Dialog listViewDialog = null;
	/**
	 * These key names match the map keys that the row and platform maps use as literal strings.
	 */
	public final String govName = "govName";
	public final String joinCity = "joinCity";
	public final String left = "left";
	public final String right = "right";
	public final String data = "data";
	public final String minLength = "minLength";
	public final String maxLength = "maxLength";
	public final String required = "required";
	public final String remarks = "remarks";
	public final String dataList = "dataList";
	public final String sn = "sn";
	public final String secret = "secret";
	/**
	 * Holds the platforms whose dataUploadMode flag is true. It is rebuilt on each successful
	 * field load and passed as a Serializable extra to SetDataUploadTypeActivity.
	 */
	public List<CommonBooleanData> dataUploadMode = new ArrayList<>();
}
