/*
 * Builds an edit form for a fixed set of interview properties from a bundled JSON configuration,
 * lets the user type values or pick them, and hands the edited map back to the caller. onCreate
 * selects the config entries that match viewKeys, in viewKeys order. initView creates one row per
 * entry through CreateListView, and initData fills those rows from the incoming dataMap.
 * returnServiceName remembers which field a pending choice screen belongs to, so onActivityResult
 * can show the chosen name in that field's view and store its code in dataMap. Saving copies the
 * trimmed text inputs into dataMap and finishes with result code 18.
 */
package com.miretor.gomeet.activity.accountbook;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.miretor.gomeet.GetJsonUtil;
import com.miretor.gomeet.R;
import com.miretor.gomeet.activity.myworker.WorkerJobTypeEditActivity;
import com.miretor.gomeet.activity.utilsactivity.ChoiceItemActivity;
import com.miretor.gomeet.base.BaseActivity;
import com.miretor.gomeet.utils.JsonUtils;
import com.miretor.gomeet.utils.LocalParseJsonUtils;
import com.miretor.gomeet.view.CreateListView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NewInterviewBasicInfoActivity extends BaseActivity {

	public TextView tv_submit;
	public LinearLayout informationLin;
	
	/** 所有属性key */
	public List<String> viewKeys = new ArrayList<String>();
	/** 所有界面配置 */
	public List<JSONObject> viewListJson = new ArrayList<JSONObject>();
	/** 输入框 map */
	public Map<String, EditText> editMap = new HashMap<String, EditText>();
	/** 选择view map */
	public Map<String, View> textMap = new HashMap<String, View>();
	/** 传进来的数据 */
	public Map<String, String> dataMap = new HashMap<String, String>();
	/** 当前选择项的key */
	public String returnServiceName;
	/** 面试登记单id */
	public String enrollId;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_new_interview_basic_info);
		
		buildTitleBar();
		
		enrollId = getIntent().getStringExtra("enrollId");
		// These keys decide both which config entries appear and their order on screen; a key with
		// no matching config entry is skipped without notice.
		viewKeys = Arrays.asList("学历", "工种", "最小可调配人员", "最大可调配人员", "可周转资金", "是否自有设备", "是否同意调配", "擅长项目类型", "支付劳务报酬方式", "可施工区域");
		informationLin = (LinearLayout)findViewById(R.id.informationLin);
		
		// The caller's map is edited in place and returned on save; its keys are the config
		// entries' serviceName values, not the property keys above.
		dataMap = (Map<String, String>)getIntent().getSerializableExtra("dataMap");
		
		JSONArray jsons = GetJsonUtil.getJSONArray(NewInterviewBasicInfoActivity.this, "TeamLeaderInterview.json");
		// Keys form the outer loop, so rows follow viewKeys order whatever the JSON order is, and
		// the break keeps only the first matching config entry for each key.
		for(String key : viewKeys) {
			for(int i = 0; i < jsons.length(); i++) {
				try {
					JSONObject viewJson = jsons.getJSONObject(i);
					if(key.equals(JsonUtils.getJsonValue(viewJson, "properityKey", ""))) {
						viewListJson.add(viewJson);
						break;
					}
				} catch (JSONException e) {
					// A malformed array element is only logged, and the scan moves on to the next
					// index.
					e.printStackTrace();
				}
			}
		}

		initView();
		initData();
		// This restore must come after initView and initData, because both overwrite
		// returnServiceName with the last entry they visit; restoring afterwards keeps the field a
		// choice screen was opened for when the activity is recreated before its result arrives.
		if(savedInstanceState != null) {
			returnServiceName = savedInstanceState.getString("returnServiceName", returnServiceName);
		}
	}
	
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putString("returnServiceName", returnServiceName);
	}
	
	/**
	 * Creates one row per selected config entry and attaches a click handler to it that dispatches
	 * on the entry's chooseType.
	 */
	public void initView() {
		for(final JSONObject jsonObject : viewListJson) {
			// Set here so the dataMap lookup on the next line uses this entry's key; after the
			// loop it holds the last entry's serviceName until a click changes it.
			returnServiceName = JsonUtils.getJsonValue(jsonObject, "serviceName", "");
			// editMap is handed over here and nothing else in this class puts into it, so initData
			// and getData only see the inputs registered during this call.
			View view = CreateListView.viewManagerView(this, jsonObject, true, dataMap.get(returnServiceName), 
					new ArrayList<String>(), editMap, textMap, new View.OnClickListener(){
						@Override
						public void onClick(View v) {
							// Entries without chooseType ignore clicks; "1" stores a radio choice
							// at once, while "7" and "4" open a screen for a result under request
							// codes 20 and 22.
							if(jsonObject.has("chooseType")) {
								if(JsonUtils.getJsonValue(jsonObject, "chooseType", "").equals("1")) {//单选
									returnServiceName = JsonUtils.getJsonValue(jsonObject, "serviceName", "");
									JSONArray chooseOptions = JsonUtils.getJSONArray(jsonObject, "chooseOptions");
									for(int i = 0; i < chooseOptions.length(); i++) {
										try {
											JSONObject chooseOption = chooseOptions.getJSONObject(i);
											// The clicked button's tag is matched against each
											// option's dictValue; the matching option's dictCode
											// goes into dataMap and the button replaces the stored
											// view for that key. If no option matches, nothing is
											// stored.
											if(((RadioButton)v).getTag().toString().equals(JsonUtils.getJsonValue(chooseOption, "dictValue", ""))) {
												dataMap.put(returnServiceName, JsonUtils.getJsonValue(chooseOption, "dictCode", ""));
												textMap.put(returnServiceName, v);
												break;
											}
										} catch (JSONException e) {
											e.printStackTrace();
										}
									}
								}
								if(JsonUtils.getJsonValue(jsonObject, "chooseType", "").equals("7")) {//工种选择页面（一级）
									returnServiceName = JsonUtils.getJsonValue(jsonObject, "serviceName", "");
									Intent intent = new Intent(NewInterviewBasicInfoActivity.this, WorkerJobTypeEditActivity.class);
									intent.putExtra("isNeedCode", true);
									startActivityForResult(intent, 20);
								}
								if(JsonUtils.getJsonValue(jsonObject, "chooseType", "").equals("4")) {//条目选择页面
									returnServiceName = JsonUtils.getJsonValue(jsonObject, "serviceName", "");
									Intent intent = new Intent(NewInterviewBasicInfoActivity.this, ChoiceItemActivity.class);
									intent.putExtra("TITILE_KEY", JsonUtils.getJsonValue(jsonObject, "name", ""));
									intent.putExtra("JSON_KEY", JsonUtils.getJsonValue(jsonObject, "configType", ""));
									intent.putExtra("CHECKED_VALUE_KEY", dataMap.get(returnServiceName));
									startActivityForResult(intent, 22);
								}
							}
						}
					});
			informationLin.addView(view);
			informationLin.setFocusable(true);
			informationLin.setFocusableInTouchMode(true);
		}
	}
	
	/**
	 * Text inputs get their dataMap value directly; each pick view is matched back to its config
	 * entry by serviceName and filled by chooseType: "1" checks the radio button, "4" turns the
	 * code into a name using configType, and "7" turns a job code into a name.
	 */
	public void initData() {
		for(String name : editMap.keySet()) {
			editMap.get(name).setText(dataMap.get(name));
		}
		for(String name : textMap.keySet()) {
			for(JSONObject viewJson : viewListJson) {
				
				if(JsonUtils.getJsonValue(viewJson, "serviceName", "").equals(name)) {
					// This is the second place that overwrites returnServiceName, which is why
					// onCreate restores it afterwards.
					returnServiceName = JsonUtils.getJsonValue(viewJson, "serviceName", "");
					if(viewJson.has("chooseType") && JsonUtils.getJsonValue(viewJson, "chooseType", "").equals("1")) {
						((RadioButton)textMap.get(name)).setChecked(true);
					}
					if(viewJson.has("chooseType") && JsonUtils.getJsonValue(viewJson, "chooseType", "").equals("4")) {// 条目选择View
						((TextView)textMap.get(name)).setText(LocalParseJsonUtils.getInstance().parseCode2Name(dataMap.get(name), JsonUtils.getJsonValue(viewJson, "configType", "")));
					}
					if(viewJson.has("chooseType") && JsonUtils.getJsonValue(viewJson, "chooseType", "").equals("7")) {// 工种View（一级）
						((TextView)textMap.get(name)).setText(LocalParseJsonUtils.getInstance().parseJobCode2Name(dataMap.get(name)));
					}
				}
			}
		}
	}
	
	/**
	 * Only text inputs are collected here, because choice values were already written into dataMap
	 * on click or in onActivityResult. Blank input is stored as "" rather than removed.
	 */
	public void getData() {
		for(String name : editMap.keySet()) {
			String value = TextUtils.isEmpty(editMap.get(name).getText().toString().trim()) ? "" : editMap.get(name).getText().toString().trim();
			dataMap.put(name, value);
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Both result branches rely on returnServiceName still naming the field whose click opened
		// the screen.
		if(resultCode == 2 && requestCode == 20) {
			((TextView)textMap.get(returnServiceName)).setText(data.getStringExtra("dictValue"));
			dataMap.put(returnServiceName, data.getStringExtra("dictCode"));
		}
		if(resultCode == ChoiceItemActivity.RESULT_CODE_OK && requestCode == 22) {
			((TextView)textMap.get(returnServiceName)).setText(data.getStringExtra("RESULT_NAME_KEY"));
			dataMap.put(returnServiceName, data.getStringExtra("RESULT_CODE_KEY"));
		}
	}
	
	/**
	 * 标题栏
	 */
	public void buildTitleBar() {
		TextView title = (TextView)findViewById(R.id.tv_title);
		title.setText("修改基本信息");
		tv_submit = (TextView)findViewById(R.id.tv_submit);
		tv_submit.setVisibility(View.VISIBLE);
		tv_submit.setText("保存");
		tv_submit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// getData has to run before the map is packed, or typed text never reaches
				// dataMap; result code 18 tells the caller that edits were saved.
				getData();
				Intent intent = new Intent();
				intent.putExtra("dataMap", (Serializable)dataMap);
				setResult(18, intent);
				finish();
			}
		});
	}
}
