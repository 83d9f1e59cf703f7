/*
 * Shows and saves a project's supplementary details, switching between two form layouts by app
 * build and adding an extra section for the iWorker build. On create it reads intent extras and
 * locks every input when isEdit is false. It then loads stored values through background requests:
 * one for the iWorker section, and one for the main form that also turns stored area codes into
 * place names. Picker screens started from myclick return their choice to onActivityResult, which
 * shows the name in a view and keeps the matching code in a field. Submitting checks those fields,
 * posts them, and on success either closes or moves on to the next setup screen, depending on the
 * flag extra.
 */
package com.miretor.gomeet.activity.myproject.projectinfo;

import android.accounts.NetworkErrorException;
import android.app.Dialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.google.gson.Gson;
import com.miretor.gomeet.R;
import com.miretor.gomeet.activity.help.govhelp.SZGuideHelpActivity;
import com.miretor.gomeet.activity.mine.ChoiceProviceActivity;
import com.miretor.gomeet.activity.myproject.ChooseIndustryActivity;
import com.miretor.gomeet.activity.myproject.projectinfo.buildcontractor.BulidContractorListActivity;
import com.miretor.gomeet.activity.utilsactivity.ChoiceItemActivity;
import com.miretor.gomeet.base.BaseActivity;
import com.miretor.gomeet.dialog.DialogUtils;
import com.miretor.gomeet.dialog.ListViewDialog;
import com.miretor.gomeet.domain.User;
import com.miretor.gomeet.utils.AppUtils;
import com.miretor.gomeet.utils.JsonUtils;
import com.miretor.gomeet.utils.LocalParseJsonUtils;
import com.miretor.gomeet.utils.PopUtils;
import com.miretor.gomeet.utils.WebOkHttpApi;
import com.miretor.gomeet.utils.WebUtil;
import com.miretor.gomeet.view.MyLoadingDialog;

import java.io.IOException;
import java.io.Serializable;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.client.ClientProtocolException;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ProjectOtherInfoActivity extends BaseActivity {

	private TextView tv_category, tv_areaCode, tv_prjStatus, tv_payDate;
    private TextView tv_approvalLevelNum_app, tv_prjSize_app, tv_functionNum_app, tv_nationNum_app;

    private LinearLayout lin_industry, lin_wall_structure, lin_iworker, lin_rightsNotice_app;
    private TextView tv_industry, tv_wall_structure, tv_curtain_wall_type;
	private TextView tv_propertyNum_app;
    private TextView tv_salaryBankCode_app;
    private EditText tv_build_hight, tv_build_deep, tv_curtain_wall_area;
    private EditText ce_projectArea;
    private EditText ce_constrctionSideOfEmployer;
    private EditText ce_supervisoryOrganization;
    private EditText ce_reconnaissanceUnit;
    private EditText ce_constrctionSideOfContractor;
    private EditText ce_designUnit;
    private EditText ce_tenderCode;
    private TextView tv_buildStartTime;
    private TextView tv_buildEndTime;
    private EditText ce_buildTotailTime;
    private EditText ce_contractPrice;
    private TextView tv_contractSignDate;
    private TextView tv_govDepartment;
    private TextView tv_govDepartmentAddress;
    private EditText ce_builderLicenses;
    private EditText tv_project_guarantee_money;
    private EditText ce_buildingArea_app;
    private TextView tv_category_app;
    private TextView tv_startDate_app;
    private TextView tv_completeDate_app;
    private TextView tv_prjStatus_app;
    private TextView tv_areaCode_app;
    private EditText ce_builderLicenses_app;
    private EditText ce_description_app;
    private EditText ce_buildPlanNum_app;
    private EditText ce_prjPlanNum_app;
    private EditText ce_buildingLength_app;
    private EditText ce_contractorName_app;
    private EditText ce_contractorPhone_app;
    private EditText ce_approvalNum_app;

    private EditText ce_salaryBankDeposit_app;
    private EditText ce_salaryBankCardNumber_app;
    private TextView tv_rightsNotice_app;

    /**
     * Submit button. Every load and save task that shows a dialog makes it unclickable. initData
     * sets its label, and initView hides it in read-only mode.
     */
    private TextView tv_submit;
    /**
     * Sent with every request below. It is read from the intent in initData, so loadData has to
     * run after initData.
     */
    private String projectId;
    /**
     * Kept in a field so the item listener, which is created before the dialog exists, can dismiss
     * it after a pay day is picked.
     */
    private Dialog listViewDialog;
    /**
     * curtainWallType is the value the iWorker save sends for the curtain-wall type. It is set by
     * the iWorker load or by request 104, not read back from its TextView.
     */
    private String buildHight, buildDeep, curtainWallArea, curtainWallType;
    /**
     * UpdateData refuses the iWorker save while either of these is empty. They are filled only by
     * the iWorker load or by requests 102 and 103.
     */
    private String wallStructure, industry;
    /**
     * Project category code. It backs both tv_category (request 13) and tv_category_app (request
     * 4), and only one of those two forms is visible.
     */
    private String category;
    /**
     * Codes for the department address and the project location. loadData's background step reads
     * them early so it can ask the server for their place names before the views are filled.
     */
    private String govDepartmentAddressCode, areaCode;
    /**
     * This field and the four below are codes for the non-HuiGong form's pickers (requests 7 to
     * 11). They are sent as they stand on save, and are null if never loaded or picked.
     */
    private String approvalLevelNum;
    private String prjSize;
    private String propertyNum;
    private String functionNum;
    private String nationNum;
    /**
     * Starts at "1", the value the rb_injuryY click also writes. The load and the radio clicks in
     * myclick overwrite it.
     */
    private String joinEmploymentInjuryInsurance = "1";
    /**
     * Bank code sent by both forms. It starts empty and then holds whatever the load or request 12
     * returned.
     */
    private String salaryBankCode = "";
    /**
     * Status code shared by the two status pickers, requests 6 and 15.
     */
    private String prjStatus;
    /**
     * Read in onCreate before initView, because initView uses it to disable every input and hide
     * submit. A missing extra leaves editing on.
     */
    private boolean isEdit = true;
    /**
     * Department code. The load and request 2 set it, and only the HuiGong save sends it.
     */
    private String govDepartmentCode;
    /**
     * Set by the upload-status query in onResume.
     */
    private boolean hasUpload = false;
    /**
     * 0 makes a successful save just close the screen. Any other value, including the default 1,
     * moves on to the next screen.
     */
    private int flag = 1;
    /**
     * Replaced in initData by the intent extra, which getStringArrayListExtra returns as null when
     * absent. It is forwarded unchanged after a successful save.
     */
    private List<String> joinCityList = new ArrayList<>();
    /**
     * initData fills this with labels "1" to "30". Index 0 holds "1", so picking position p gives
     * day p+1.
     */
    private String[] stringArray = new String[30]; // 月薪日期

    /**
     * Filled by loadData's background step, mapping each code to its province, city and area names
     * joined together. onPostExecute looks the two area codes up here.
     */
    private Map<String, String> codeCityNameMap = new HashMap<>();

	/**
	 * Order matters here. isEdit is read before initView, and initView runs before initData, which
	 * writes tv_submit's label. initData runs before loadData, which needs projectId.
	 * buildTitlebar runs first so initView can still hide the button it shows.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_project_otherinfo);
		isEdit = getIntent().getBooleanExtra("isEdit", true);
		buildTitlebar();
		initView();
		initData();
		loadData();
	}

	/**
	 * Reads the remaining extras, labels the submit button, and picks which of the two forms is
	 * visible.
	 */
	private void initData() {
        flag = getIntent().getIntExtra("flag", 1);
        projectId = getIntent().getStringExtra("projectId");
        joinCityList = getIntent().getStringArrayListExtra("joinCityList");
        // On guide step 4 the return button is hidden, so the btn_return exit in myclick is not
        // offered then.
        if (User.getInstance().getGuideStep() == 4) {
            findViewById(R.id.btn_return).setVisibility(View.INVISIBLE);
        }

        // The label follows flag: 0 shows the finish text and anything else the skip/next text.
        // This matches what a successful save does in UpdateData.
        tv_submit.setText(flag == 0 ? "完成" : "跳过/下一步");

        // lin_huigongInfo and lin_app exclude each other. Later branches on isHuiGongApp read and
        // write only the fields inside whichever one is visible.
        if (AppUtils.isHuiGongApp(this)) {
            findViewById(R.id.lin_huigongInfo).setVisibility(View.VISIBLE);
            findViewById(R.id.lin_app).setVisibility(View.GONE);
        } else {
            findViewById(R.id.lin_huigongInfo).setVisibility(View.GONE);
            findViewById(R.id.lin_app).setVisibility(View.VISIBLE);
        }

        // For example, i = 0 stores "1" and i = 29 stores "30".
        for (int i = 0; i < stringArray.length; i++) {
            stringArray[i] = (i + 1) + ""; // 每月发薪日期的数据
        }
	}

	/**
	 * Binds every view, then applies two independent switches. Build type decides whether the
	 * iWorker blocks and the rights-notice row show. isEdit false disables every input and hides
	 * submit.
	 */
	private void initView() {
		ce_projectArea = (EditText) findViewById(R.id.ce_projectArea);
		ce_constrctionSideOfEmployer = (EditText) findViewById(R.id.ce_constrctionSideOfEmployer);
		ce_supervisoryOrganization = (EditText) findViewById(R.id.ce_supervisoryOrganization);
		ce_reconnaissanceUnit = (EditText) findViewById(R.id.ce_reconnaissanceUnit);
		ce_constrctionSideOfContractor = (EditText) findViewById(R.id.ce_constrctionSideOfContractor);
		ce_designUnit = (EditText) findViewById(R.id.ce_designUnit);
		ce_tenderCode = (EditText) findViewById(R.id.ce_tenderCode);
		tv_buildStartTime = (TextView) findViewById(R.id.tv_buildStartTime);
		tv_buildEndTime = (TextView) findViewById(R.id.tv_buildEndTime);
		ce_buildTotailTime = (EditText) findViewById(R.id.ce_buildTotailTime);
		ce_contractPrice = (EditText) findViewById(R.id.ce_contractPrice);
		tv_contractSignDate = (TextView) findViewById(R.id.tv_contractSignDate);
		tv_govDepartment = (TextView) findViewById(R.id.tv_govDepartment);
		tv_govDepartmentAddress = (TextView) findViewById(R.id.tv_govDepartmentAddress);
		tv_category = (TextView) findViewById(R.id.tv_category);
		tv_areaCode = (TextView) findViewById(R.id.tv_areaCode);
		tv_prjStatus = (TextView) findViewById(R.id.tv_prjStatus);
		tv_payDate = (TextView) findViewById(R.id.tv_payDate);
		ce_builderLicenses = (EditText) findViewById(R.id.ce_builderLicenses);
        tv_project_guarantee_money = (EditText) findViewById(R.id.tv_project_guarantee_money);
        ce_buildingArea_app = (EditText) findViewById(R.id.ce_buildingArea_app);
        tv_category_app = (TextView) findViewById(R.id.tv_category_app);
        tv_startDate_app = (TextView) findViewById(R.id.tv_startDate_app);
        tv_completeDate_app = (TextView) findViewById(R.id.tv_completeDate_app);
        tv_prjStatus_app = (TextView) findViewById(R.id.tv_prjStatus_app);
        tv_areaCode_app = (TextView) findViewById(R.id.tv_areaCode_app);
        ce_builderLicenses_app = (EditText) findViewById(R.id.ce_builderLicenses_app);
        ce_description_app = (EditText) findViewById(R.id.ce_description_app);
        ce_buildPlanNum_app = (EditText) findViewById(R.id.ce_buildPlanNum_app);
        ce_prjPlanNum_app = (EditText) findViewById(R.id.ce_prjPlanNum_app);
        ce_buildingLength_app = (EditText) findViewById(R.id.ce_buildingLength_app);
        ce_contractorName_app = (EditText) findViewById(R.id.ce_contractorName_app);
        ce_contractorPhone_app = (EditText) findViewById(R.id.ce_contractorPhone_app);
        ce_approvalNum_app = (EditText) findViewById(R.id.ce_approvalNum_app);
        tv_approvalLevelNum_app = (TextView) findViewById(R.id.tv_approvalLevelNum_app);
        tv_prjSize_app = (TextView) findViewById(R.id.tv_prjSize_app);
        tv_propertyNum_app = (TextView) findViewById(R.id.tv_propertyNum_app);
        tv_functionNum_app = (TextView) findViewById(R.id.tv_functionNum_app);
        tv_nationNum_app = (TextView) findViewById(R.id.tv_nationNum_app);
        tv_salaryBankCode_app = (TextView) findViewById(R.id.tv_salaryBankCode_app);
        ce_salaryBankDeposit_app = (EditText) findViewById(R.id.ce_salaryBankDeposit_app);
        ce_salaryBankCardNumber_app = (EditText) findViewById(R.id.ce_salaryBankCardNumber_app);
        tv_rightsNotice_app = (TextView) findViewById(R.id.tv_rightsNotice_app);
        lin_rightsNotice_app = (LinearLayout) findViewById(R.id.lin_rightsNotice_app);
		tv_submit = (TextView) findViewById(R.id.tv_submit);
		tv_industry = (TextView) findViewById(R.id.tv_industry);
		tv_wall_structure = (TextView) findViewById(R.id.tv_wall_structure);
		tv_build_hight = (EditText) findViewById(R.id.tv_build_hight);
		tv_build_deep = (EditText) findViewById(R.id.tv_build_deep);
		tv_curtain_wall_area = (EditText) findViewById(R.id.tv_curtain_wall_area);
		tv_curtain_wall_type = (TextView) findViewById(R.id.tv_curtain_wall_type);
		lin_industry = (LinearLayout) findViewById(R.id.lin_industry);
		lin_wall_structure = (LinearLayout) findViewById(R.id.lin_wall_structure);
		lin_iworker = (LinearLayout) findViewById(R.id.lin_iworker);
		// The three iWorker blocks share one visibility rule, the same isIWorker check that
		// loadData and UpdateData use before touching those fields.
		if (AppUtils.isIWorker(this)) {
			lin_iworker.setVisibility(View.VISIBLE);
			lin_wall_structure.setVisibility(View.VISIBLE);
			lin_industry.setVisibility(View.VISIBLE);
		} else {
			lin_iworker.setVisibility(View.GONE);
			lin_wall_structure.setVisibility(View.GONE);
			lin_industry.setVisibility(View.GONE);
		}
        // Shown for the same builds that onResume queries upload status for, so the hint it sets
        // has a visible row.
        lin_rightsNotice_app.setVisibility(AppUtils.isJiGongApp(this) || AppUtils.isHuiGongApp(this) ?
                View.VISIBLE : View.GONE);

        // A disabled view does not fire its click handler, so the date and picker rows cannot open
        // myclick's pickers in read-only mode. The rights-notice row and the two insurance radio
        // buttons are not in this list.
        if (!isEdit) {
            ce_projectArea.setEnabled(false);
            ce_constrctionSideOfEmployer.setEnabled(false);
            ce_supervisoryOrganization.setEnabled(false);
            ce_reconnaissanceUnit.setEnabled(false);
            ce_constrctionSideOfContractor.setEnabled(false);
            ce_designUnit.setEnabled(false);
            ce_tenderCode.setEnabled(false);
            tv_buildStartTime.setEnabled(false);
            tv_buildEndTime.setEnabled(false);
            ce_buildTotailTime.setEnabled(false);
            ce_contractPrice.setEnabled(false);
            tv_contractSignDate.setEnabled(false);
            tv_govDepartment.setEnabled(false);
            tv_govDepartmentAddress.setEnabled(false);
            tv_category.setEnabled(false);
            tv_areaCode.setEnabled(false);
            tv_prjStatus.setEnabled(false);
            ce_builderLicenses.setEnabled(false);
            tv_payDate.setEnabled(false);
            tv_project_guarantee_money.setEnabled(false);
            ce_buildingArea_app.setEnabled(false);
            tv_category_app.setEnabled(false);
            tv_startDate_app.setEnabled(false);
            tv_completeDate_app.setEnabled(false);
            tv_prjStatus_app.setEnabled(false);
            tv_areaCode_app.setEnabled(false);
            ce_builderLicenses_app.setEnabled(false);
            ce_description_app.setEnabled(false);
            ce_buildPlanNum_app.setEnabled(false);
            ce_prjPlanNum_app.setEnabled(false);
            ce_buildingLength_app.setEnabled(false);
            ce_contractorName_app.setEnabled(false);
            ce_contractorPhone_app.setEnabled(false);
            ce_approvalNum_app.setEnabled(false);
            tv_approvalLevelNum_app.setEnabled(false);
            tv_prjSize_app.setEnabled(false);
            tv_propertyNum_app.setEnabled(false);
            tv_functionNum_app.setEnabled(false);
            tv_nationNum_app.setEnabled(false);
            tv_salaryBankCode_app.setEnabled(false);
            ce_salaryBankDeposit_app.setEnabled(false);
            ce_salaryBankCardNumber_app.setEnabled(false);
			tv_industry.setEnabled(false);
			tv_wall_structure.setEnabled(false);
			tv_build_hight.setEnabled(false);
			tv_build_deep.setEnabled(false);
			tv_curtain_wall_area.setEnabled(false);
			tv_curtain_wall_type.setEnabled(false);
			// INVISIBLE rather than GONE keeps the button's space in the layout while no save can
			// be started.
			tv_submit.setVisibility(View.INVISIBLE);
        }
	}

	/**
	 * Sets the title and shows the submit button. initView may hide it again afterwards for
	 * read-only use.
	 */
	private void buildTitlebar() {
		TextView title = (TextView) findViewById(R.id.tv_title);
		title.setText("项目信息");
		findViewById(R.id.tv_submit).setVisibility(View.VISIBLE);
	}

	/**
	 * @ Description 初始化加载数据
	 */
	private void loadData() {
		// 加载爱工匠的信息
		if (AppUtils.isIWorker(this)) {
			// iWorker-only load that posts projectId as JSON and fills the iWorker section. Both
			// the views and the fields industry, wallStructure and curtainWallType are set,
			// because UpdateData checks and sends the fields. The measurements go only into their
			// EditTexts, since the save reads those directly.
			new AsyncTask<Void, Void, String>() {
				@Override
				protected void onPreExecute() {
					super.onPreExecute();
				}

				@Override
				protected String doInBackground(Void... params) {
					Map<String, Object> map = new HashMap<String, Object>();
					map.put("projectId", projectId);
					return WebOkHttpApi.doPostJson("project/subcontractor/queryProjectOtherInfoFromOtherTable/v1", map);
				}

				@Override
				protected void onPostExecute(String result) {
					super.onPostExecute(result);
					// A null result means the request returned nothing. The toast is shown and the
					// iWorker section stays blank.
					if (result == null) {
						showToastMsgShort("网络异常，请检查网络");
						return;
					}
					try {
						JSONObject json = new JSONObject(result);
						// Both respCode and entry are required. A missing key throws
						// JSONException, which is only logged and leaves the section unfilled.
						int respCode = json.getInt("respCode");
						JSONObject entry = json.getJSONObject("entry");
						if (respCode == 1) {
							// A null result means nothing is stored yet. The backing fields then
							// stay null, so UpdateData will ask for a choice.
							if (!entry.isNull("result")) {
								JSONObject data = entry.getJSONObject("result");
								tv_industry.setText(JsonUtils.getJsonValue(data, "buildFormat", ""));
								tv_wall_structure.setText(JsonUtils.getJsonValue(data, "wallStructure", ""));
								industry = JsonUtils.getJsonValue(data, "buildFormat", "");
								wallStructure = JsonUtils.getJsonValue(data, "wallStructure", "");
								tv_build_hight.setText(JsonUtils.getJsonValue(data, "buildHeight", ""));
								tv_build_deep.setText(JsonUtils.getJsonValue(data, "basementDepth", ""));
								tv_curtain_wall_area.setText(JsonUtils.getJsonValue(data, "curtainWallArea", ""));
								tv_curtain_wall_type.setText(JsonUtils.getJsonValue(data, "curtainWallType", ""));
								curtainWallType = JsonUtils.getJsonValue(data, "curtainWallType", "");
							}
						} else {
							// A failed respCode shows the server's message from entry. If respMsg
							// is missing, that also throws and is only logged.
							showToastMsgShort(entry.getString("respMsg"));
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}.execute();
		}
		// 加载其他信息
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
				String result = null;
				try {
					Map<String, String> map = new HashMap<String, String>();
					map.put("projectId", projectId);
					// Only the two area codes are taken from the response here. Every view is
					// filled later in onPostExecute, on the UI thread.
					result = WebUtil.doPost("project/subcontractor/queryProjectOtherInfo/v1", map);
					if (result != null) {
						JSONObject json = new JSONObject(result);
						int respCode = json.getInt("respCode");
						JSONObject entry = json.getJSONObject("entry");
						if (respCode == 1) {
							// Returning null here skips the name lookup and sends onPostExecute
							// into its null-result branch.
							if (entry.isNull("result")) {
								return null;
							}
							JSONObject data = entry.getJSONObject("result");
							// Only the HuiGong form has a department address, so the other build
							// collects just areaCode.
							if (AppUtils.isHuiGongApp(mContext)) {
                                govDepartmentAddressCode = JsonUtils.getJsonValue(data, "govDepartmentAddress", null);
                                areaCode = JsonUtils.getJsonValue(data, "areaCode", null);
                            } else {
                                areaCode = JsonUtils.getJsonValue(data, "areaCode", null);
                            }
						}
					}
				} catch (ClientProtocolException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				} catch (JSONException e) {
					e.printStackTrace();
				}

                // 查询所需城市名称
                try {
                    // Builds a list of zero to two codes, and an empty list sends no request. For
                    // codes A and B the query parameter becomes the URL-encoded UTF-8 form of the
                    // JSON text ["A","B"].
                    List<String> cityCodeList = new ArrayList<>();
                    if (!TextUtils.isEmpty(govDepartmentAddressCode)) {
                        cityCodeList.add(govDepartmentAddressCode);
                    }
                    if (!TextUtils.isEmpty(areaCode)) {
                        cityCodeList.add(areaCode);
                    }
                    if (cityCodeList.size() > 0) {
                        Map<String, String> map = new HashMap<>();
                        map.put("codes", URLEncoder.encode(new Gson().toJson(cityCodeList), "UTF-8"));
                        String result2 = WebUtil.doGet("common/all/queryCityCodeDetail/v1", map);
                        if (result2 != null) {
                            JSONObject json2 = new JSONObject(result2);
                            int respCode2 = json2.getInt("respCode");
                            JSONObject entry2 = json2.getJSONObject("entry");
                            if (respCode2 == 1) {
                                if (!entry2.isNull("result")) {
                                    JSONArray result3 = entry2.getJSONArray("result");
                                    if (result3.length() > 0) {
                                        int length2 = result3.length();
                                        for (int i = 0; i < length2; i++) {
                                            JSONObject object3 = result3.getJSONObject(i);
                                            String code = JsonUtils.getJsonValue(object3, "code", null);
                                            String province = JsonUtils.getJsonValue(object3, "provinceName", null);
                                            String city = JsonUtils.getJsonValue(object3, "cityName", null);
                                            String area = JsonUtils.getJsonValue(object3, "name", null);
                                            // Each entry joins the three names with no separator.
                                            // That is the same shape onActivityResult builds from
                                            // a picker's proviceName, cityName and areaName.
                                            codeCityNameMap.put(code, province + city + area);
                                        }
                                    }
                                }
                            }
                        }
                    }
                } catch (NetworkErrorException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // Returns the first response unchanged even when the name lookup failed. A failed
                // lookup only leaves codeCityNameMap without those codes.
                return result;
			}

			@Override
			protected void onPostExecute(String result) {
				super.onPostExecute(result);
				// The dialog is dismissed and the button re-enabled before the null check, so a
				// failed load still unlocks the screen.
				mDialog.dismiss();
                tv_submit.setClickable(true);
                // Null reaches here when the first request failed or threw before returning, or
                // when the stored record had a null result.
                if (result == null) {
                    showToastMsgShort("网络异常，请检查网络");
                    return;
                }
				try {
					JSONObject json = new JSONObject(result);
					int respCode = json.getInt("respCode");
					JSONObject entry = json.getJSONObject("entry");
					if (respCode == 1) {
						if (!entry.isNull("result")) {
							JSONObject data = entry.getJSONObject("result");
							// HuiGong fields. govDepartment, category and prjStatus are stored as
							// codes in fields and shown as names via LocalParseJsonUtils, so a
							// later save sends the code, not the label.
							if (AppUtils.isHuiGongApp(mContext)) {
								ce_projectArea.setText(JsonUtils.getJsonValue(data, "buildingArea", null));
								ce_constrctionSideOfEmployer.setText(JsonUtils.getJsonValue(data, "constrctionSideOfEmployer", null));
								ce_supervisoryOrganization.setText(JsonUtils.getJsonValue(data, "supervisoryOrganization", null));
								ce_reconnaissanceUnit.setText(JsonUtils.getJsonValue(data, "reconnaissanceUnit", null));
								ce_constrctionSideOfContractor.setText(JsonUtils.getJsonValue(data, "constrctionSideOfContractor", null));
								ce_designUnit.setText(JsonUtils.getJsonValue(data, "designUnit", null));
								ce_tenderCode.setText(JsonUtils.getJsonValue(data, "tenderCode", null));
								tv_buildStartTime.setText(JsonUtils.getJsonValue(data, "buildStartTime", null));
								tv_buildEndTime.setText(JsonUtils.getJsonValue(data, "buildEndTime", null));
								ce_buildTotailTime.setText(JsonUtils.getJsonValue(data, "buildTotailTime", null));
								ce_contractPrice.setText(JsonUtils.getJsonValue(data, "contractPrice", null));
								tv_contractSignDate.setText(JsonUtils.getJsonValue(data, "contractSignDate", null));
								govDepartmentCode = JsonUtils.getJsonValue(data, "govDepartment", null);
                                tv_govDepartment.setText(LocalParseJsonUtils.getInstance().parseCode2Name(
                                        govDepartmentCode, LocalParseJsonUtils.MANAGER_TYPE));
                                govDepartmentAddressCode = JsonUtils.getJsonValue(data, "govDepartmentAddress", null);
                                // Uses the map filled in the background. If that lookup failed,
                                // get returns null and setText(null) leaves the view empty.
                                tv_govDepartmentAddress.setText(codeCityNameMap.get(govDepartmentAddressCode));
								// Only "0" checks the No button, and any other value, including a
								// missing one, checks Yes. The field keeps the loaded value until
								// a radio button is tapped, because myclick is its only other
								// writer.
								joinEmploymentInjuryInsurance = JsonUtils.getJsonValue(data, "joinEmploymentInjuryInsurance", null);
								if ("0".equals(joinEmploymentInjuryInsurance)) {
									((RadioButton) findViewById(R.id.rb_injuryN)).setChecked(true);
								} else {
									((RadioButton) findViewById(R.id.rb_injuryY)).setChecked(true);
								}
								category = JsonUtils.getJsonValue(data, "category", null);
                                tv_category.setText(LocalParseJsonUtils.getInstance().parseCode2Name(
                                        category, LocalParseJsonUtils.PROJECT_TYPE_TYPE));
								// Re-reads the same key the background step already read, from the
								// same response, so the field and the map lookup agree.
								areaCode = JsonUtils.getJsonValue(data, "areaCode", null);
                                tv_areaCode.setText(codeCityNameMap.get(areaCode));
								prjStatus = JsonUtils.getJsonValue(data, "prjStatus", null);
                                tv_prjStatus.setText(LocalParseJsonUtils.getInstance().parseCode2Name(
                                        prjStatus, LocalParseJsonUtils.PROJECT_STATUS_TYPE));
								ce_builderLicenses.setText(JsonUtils.getJsonValue(data, "builderLicenses", null));
								tv_payDate.setText(JsonUtils.getJsonValue(data, "payDate", null));
								tv_project_guarantee_money.setText(JsonUtils.getJsonValue(data, "cashDeposit", null));
							} else {
								// Non-HuiGong form. It has its own views for the shared category,
								// areaCode and prjStatus fields, plus the approval-level, size,
								// property, function and nation codes.
								ce_buildingArea_app.setText(JsonUtils.getJsonValue(data, "buildingArea", null));
								category = JsonUtils.getJsonValue(data, "category", null);
                                tv_category_app.setText(LocalParseJsonUtils.getInstance().parseCode2Name(
                                        category, LocalParseJsonUtils.PROJECT_TYPE_TYPE));
								areaCode = JsonUtils.getJsonValue(data, "areaCode", null);
                                tv_areaCode_app.setText(codeCityNameMap.get(areaCode));
								tv_startDate_app.setText(JsonUtils.getJsonValue(data, "startDate", null));
								tv_completeDate_app.setText(JsonUtils.getJsonValue(data, "completeDate", null));
								prjStatus = JsonUtils.getJsonValue(data, "prjStatus", null);
                                tv_prjStatus_app.setText(LocalParseJsonUtils.getInstance().parseCode2Name(
                                        prjStatus, LocalParseJsonUtils.PROJECT_STATUS_TYPE));
								ce_builderLicenses_app.setText(JsonUtils.getJsonValue(data, "builderLicenses", null));
								ce_description_app.setText(JsonUtils.getJsonValue(data, "description", null));
								ce_buildPlanNum_app.setText(JsonUtils.getJsonValue(data, "buildPlanNum", null));
								ce_prjPlanNum_app.setText(JsonUtils.getJsonValue(data, "prjPlanNum", null));
								ce_buildingLength_app.setText(JsonUtils.getJsonValue(data, "buildingLength", null));
								ce_contractorName_app.setText(JsonUtils.getJsonValue(data, "contractorName", null));
								ce_contractorPhone_app.setText(JsonUtils.getJsonValue(data, "contractorPhone", null));
								ce_approvalNum_app.setText(JsonUtils.getJsonValue(data, "approvalNum", null));
								approvalLevelNum = JsonUtils.getJsonValue(data, "approvalLevelNum", null);
                                tv_approvalLevelNum_app.setText(LocalParseJsonUtils.getInstance().parseCode2Name(
                                        approvalLevelNum, LocalParseJsonUtils.PROJECT_LEVEL_TYPE));
								prjSize = JsonUtils.getJsonValue(data, "prjSize", null);
                                tv_prjSize_app.setText(LocalParseJsonUtils.getInstance().parseCode2Name(
                                        prjSize, LocalParseJsonUtils.PROJECT_SIZE_TYPE));
								propertyNum = JsonUtils.getJsonValue(data, "propertyNum", null);
                                tv_propertyNum_app.setText(LocalParseJsonUtils.getInstance().parseCode2Name(
                                        propertyNum, LocalParseJsonUtils.PROJECT_PROPERTY_TYPE));
								functionNum = JsonUtils.getJsonValue(data, "functionNum", null);
                                tv_functionNum_app.setText(LocalParseJsonUtils.getInstance().parseCode2Name(
                                        functionNum, LocalParseJsonUtils.PROJECT_FUNCTION_TYPE));
								nationNum = JsonUtils.getJsonValue(data, "nationNum", null);
                                // The nation lookup alone also passes mContext. The other
                                // code-to-name calls use the two-argument form.
                                tv_nationNum_app.setText(LocalParseJsonUtils.getInstance().parseCode2Name(
                                        mContext, nationNum, LocalParseJsonUtils.PROJECT_NATION_TYPE));
							}
							// The bank fields sit outside both branches. They are filled for
							// either build, and UpdateData sends them for either build.
							salaryBankCode = JsonUtils.getJsonValue(data, "salaryBankCode", null);
                            tv_salaryBankCode_app.setText(LocalParseJsonUtils.getInstance().parseCode2Name(
                                    salaryBankCode, LocalParseJsonUtils.BANK_TYPE));
							ce_salaryBankDeposit_app.setText(JsonUtils.getJsonValue(data, "salaryBankDeposit", null));
							ce_salaryBankCardNumber_app.setText(JsonUtils.getJsonValue(data, "salaryBankCardNumber", null));
                        }
                    } else {
                        showToastMsgShort(entry.getString("respMsg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }.execute();
    }

    /**
     * Runs on every resume, not just the first, so coming back from the rights-notice upload
     * screen refreshes the hint. Only the JiGong and HuiGong builds ask, matching the row's
     * visibility set in initView.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (AppUtils.isJiGongApp(this) || AppUtils.isHuiGongApp(this)) {
            // 查询否已上传维权公示栏照片
            new AsyncTask<Void, Void, String>() {
                @Override
                protected void onPreExecute() {
                    super.onPreExecute();
                }

                @Override
                protected String doInBackground(Void... params) {
                    Map<String, String> map = new HashMap<>();
                    map.put("projectId", projectId);
                    map.put("funcType", 0 + "");
                    return WebOkHttpApi.doPost("module/project/queryProjectIsUploadPhotoByFuncType/v1", map);
                }

                @Override
                protected void onPostExecute(String result) {
                    super.onPostExecute(result);
                    // With no response the hint is left as it was, and only the toast appears.
                    if (result == null) {
                        showToastMsgShort("网络异常，请检查网络");
                        return;
                    }
                    try {
                        JSONObject json = new JSONObject(result);
                        int respCode = json.getInt("respCode");
                        JSONObject entry = json.getJSONObject("entry");
                        if (respCode == 1) {
                            // A missing flag defaults to "0" and counts as not uploaded. Any other
                            // value, for example "1", counts as uploaded.
                            hasUpload = JsonUtils.getJsonValue(entry, "isUploadSafeguardingRights", "0").equals("0") ? false : true;
                            tv_rightsNotice_app.setHint(hasUpload ? "已上传" : "未上传");
                        } else {
                            showToastMsgShort(entry.getString("respMsg"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }.execute();
        }
    }

	/**
	 * @ Description 保存和提交数据
	 */
	private void UpdateData() {
		// The iWorker section is saved by its own request, started before the main checks. This
		// block does not return, so a failing check further down stops only the main save, and
		// both requests can be in flight together.
		if (AppUtils.isIWorker(this)) {
			if (TextUtils.isEmpty(industry)) {
				showToastMsgShort("请选择业态");
				return;
			}
			if (TextUtils.isEmpty(wallStructure)) {
				showToastMsgShort("请选择结构形式");
				return;
			}
			// Structure text longer than 11 characters is refused. For example, 钢结构/钢-钢筋砼结构,
			// the longest option offered, has 11 characters and passes.
			if (wallStructure.length() > 11) {
				showToastMsgShort("结构形式长度不能大于11位");
				return;
			}
			// Posts the iWorker values as JSON. The three measurements come from their EditTexts,
			// trimmed. Industry, structure and curtain-wall type come from their fields.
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
					Map<String, Object> map = new HashMap<String, Object>();
					map.put("projectId", projectId);
					map.put("buildFormat", industry);
					map.put("wallStructure", wallStructure);
					map.put("buildHeight", tv_build_hight.getText().toString().trim());
					map.put("basementDepth", tv_build_deep.getText().toString().trim());
					map.put("curtainWallArea", tv_curtain_wall_area.getText().toString().trim());
					map.put("curtainWallType", curtainWallType);
					return WebOkHttpApi.doPostJson("project/subcontractor/modifyProjectOtherInfo/v1", map);
				}

                @Override
				protected void onPostExecute(String result) {
					super.onPostExecute(result);
					mDialog.dismiss();
                    tv_submit.setClickable(true);
					if (result == null) {
						showToastMsgShort("网络异常，请检查网络");
						return;
					}
					try {
						JSONObject json = new JSONObject(result);
						int respCode = json.getInt("respCode");
						JSONObject entry = json.getJSONObject("entry");
						// Success shows nothing and does not navigate. Moving to another screen is
						// left to the main save's result.
						if (respCode != 1) {
							showToastMsgShort(entry.getString("respMsg"));
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}

				}
			}.execute();
		}
		// Required-field checks apply only to the non-HuiGong form, and the HuiGong form is sent
		// as it stands. category, areaCode and prjStatus are checked through their code fields, so
		// a row counts as filled only once the load or a picker has set its code.
		if (!AppUtils.isHuiGongApp(mContext)) {
			if (TextUtils.isEmpty(category)) {
				showToastMsgShort("请填写项目分类");
				return;
			}
			if (TextUtils.isEmpty(areaCode)) {
				showToastMsgShort("请填写项目所在地");
				return;
			}
			if (TextUtils.isEmpty(prjStatus)) {
				showToastMsgShort("请填写项目状态");
				return;
			}
			if (TextUtils.isEmpty(ce_builderLicenses_app.getText().toString())) {
				showToastMsgShort("请填写施工许可证");
				return;
			}
        }
		// Main save. View text is copied into task fields in onPreExecute, on the UI thread.
		// doInBackground then works only with those copies and the activity's code fields.
		new AsyncTask<Void, Void, String>() {
			private MyLoadingDialog mDialog;
			// One field per form value. Only the set matching the current build is filled, and the
			// other set stays null and is never added to the request.
			private String projectArea;
			private String constrctionSideOfEmployer;
			private String supervisoryOrganization;
			private String reconnaissanceUnit;
			private String constrctionSideOfContractor;
			private String designUnit;
			private String tenderCode;
			private String buildStartTime;
			private String buildEndTime;
			private String buildTotailTime;
			private String contractPrice;
			private String contractSignDate;
			private String builderLicenses;
			private String guaranteeMoney; // 保证金额度
			private String payDate;
			private String buildingArea; // 在建面积
			private String startDate;
			private String completeDate;
			private String description;
			private String buildPlanNum;
			private String prjPlanNum;
			private String buildingLength;
			private String contractorName;
			private String contractorPhone;
			private String approvalNum;
			private String salaryBankDeposit;
			private String salaryBankCardNumber;

			@Override
			protected void onPreExecute() {
				super.onPreExecute();
				mDialog = new MyLoadingDialog(mContext);
				mDialog.setTitle("请稍等");
				mDialog.setMessage("正在刷新");
				mDialog.setCanceledOnTouchOutside(false);
				mDialog.show();
                tv_submit.setClickable(false);
				// The same isHuiGongApp branch picks which views are read here and which keys are
				// sent in doInBackground, so the two stay matched.
				if (AppUtils.isHuiGongApp(mContext)) {
					projectArea = ce_projectArea.getText().toString().trim();
					constrctionSideOfEmployer = ce_constrctionSideOfEmployer.getText().toString().trim();
					supervisoryOrganization = ce_supervisoryOrganization.getText().toString().trim();
					reconnaissanceUnit = ce_reconnaissanceUnit.getText().toString().trim();
					constrctionSideOfContractor = ce_constrctionSideOfContractor.getText().toString().trim();
					designUnit = ce_designUnit.getText().toString().trim();
					tenderCode = ce_tenderCode.getText().toString().trim();
					buildStartTime = tv_buildStartTime.getText().toString().trim();
					buildEndTime = tv_buildEndTime.getText().toString().trim();
					buildTotailTime = ce_buildTotailTime.getText().toString().trim();
					contractPrice = ce_contractPrice.getText().toString().trim();
					contractSignDate = tv_contractSignDate.getText().toString().trim();
					builderLicenses = ce_builderLicenses.getText().toString().trim();
					guaranteeMoney = tv_project_guarantee_money.getText().toString().trim();
					payDate = tv_payDate.getText().toString().trim();
				} else {
					buildingArea = ce_buildingArea_app.getText().toString().trim();
					startDate = tv_startDate_app.getText().toString().trim();
					completeDate = tv_completeDate_app.getText().toString().trim();
					builderLicenses = ce_builderLicenses_app.getText().toString().trim();
					description = ce_description_app.getText().toString().trim();
					buildPlanNum = ce_buildPlanNum_app.getText().toString().trim();
					prjPlanNum = ce_prjPlanNum_app.getText().toString().trim();
					buildingLength = ce_buildingLength_app.getText().toString().trim();
					contractorName = ce_contractorName_app.getText().toString().trim();
					contractorPhone = ce_contractorPhone_app.getText().toString().trim();
					approvalNum = ce_approvalNum_app.getText().toString().trim();
				}
				// Bank text is read for both builds, matching the bank keys added after either
				// branch in doInBackground.
				salaryBankDeposit = ce_salaryBankDeposit_app.getText().toString().trim();
				salaryBankCardNumber = ce_salaryBankCardNumber_app.getText().toString().trim();
			}

			@Override
			protected String doInBackground(Void... params) {
				try {
					Map<String, String> map = new HashMap<String, String>();
					Map<String, Object> map2 = new HashMap<String, Object>();
					// map2 collects the values under the server's keys. HuiGong sends buildingArea
					// from ce_projectArea, and the other form sends the same key from
					// ce_buildingArea_app.
					if (AppUtils.isHuiGongApp(mContext)) {
						map2.put("projectId", projectId);
						map2.put("buildingArea", projectArea);
						map2.put("constrctionSideOfEmployer", constrctionSideOfEmployer);
						map2.put("supervisoryOrganization", supervisoryOrganization);
						map2.put("reconnaissanceUnit", reconnaissanceUnit);
						map2.put("constrctionSideOfContractor", constrctionSideOfContractor);
						map2.put("designUnit", designUnit);
						map2.put("tenderCode", tenderCode);
						map2.put("buildStartTime", buildStartTime);
						map2.put("buildEndTime", buildEndTime);
						map2.put("buildTotailTime", buildTotailTime);
						map2.put("contractPrice", contractPrice);
						map2.put("contractSignDate", contractSignDate);
						map2.put("govDepartment", govDepartmentCode);
						map2.put("govDepartmentAddress", govDepartmentAddressCode);
						map2.put("joinEmploymentInjuryInsurance", joinEmploymentInjuryInsurance);
						map2.put("category", category);
						map2.put("areaCode", areaCode);
						map2.put("prjStatus", prjStatus);
						map2.put("builderLicenses", builderLicenses);
						map2.put("cashDeposit", guaranteeMoney);
						map2.put("payDate", payDate);
					} else {
						map2.put("projectId", projectId);
						map2.put("buildingArea", buildingArea);
						map2.put("category", category);
						map2.put("areaCode", areaCode);
						map2.put("startDate", startDate);
						map2.put("completeDate", completeDate);
						map2.put("prjStatus", prjStatus);
						map2.put("builderLicenses", builderLicenses);
						map2.put("description", description);
						map2.put("buildPlanNum", buildPlanNum);
						map2.put("prjPlanNum", prjPlanNum);
						map2.put("buildingLength", buildingLength);
						map2.put("contractorName", contractorName);
						map2.put("contractorPhone", contractorPhone);
						map2.put("approvalNum", approvalNum);
						map2.put("approvalLevelNum", approvalLevelNum);
						map2.put("prjSize", prjSize);
						map2.put("propertyNum", propertyNum);
						map2.put("functionNum", functionNum);
						map2.put("nationNum", nationNum);
					}
					map2.put("salaryBankCode", salaryBankCode);
					map2.put("salaryBankDeposit", salaryBankDeposit);
					map2.put("salaryBankCardNumber", salaryBankCardNumber);
					// The whole record travels as a single form parameter: map2 serialised to one
					// JSON string under "params".
					map.put("params", new Gson().toJson(map2));
					return WebUtil.doPost("project/subcontractor/updateProjectOhterInfo/v1", map);
				} catch (ClientProtocolException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}
				// A ClientProtocolException or IOException is logged and ends here with null,
				// which onPostExecute reports as a network error.
				return null;
			}

			@Override
			protected void onPostExecute(String result) {
				super.onPostExecute(result);
				mDialog.dismiss();
                tv_submit.setClickable(true);
                if (result == null) {
                    showToastMsgShort("网络异常，请检查网络");
                    return;
                }
				try {
					JSONObject json = new JSONObject(result);
					int respCode = json.getInt("respCode");
					JSONObject entry = json.getJSONObject("entry");
					if (respCode == 1) {
						// With flag 0 a successful save just closes the screen. Otherwise the next
						// screen depends on the build, and this one is finished after starting it
						// so Back does not return here.
						if (flag == 0) {
							finish();
						} else {
							if (AppUtils.isHuiGongApp(mContext)) {
								Intent intent = new Intent(mContext, CompanyInfoActivity.class);
								// joinCityList came from getStringArrayListExtra, so the ArrayList
								// cast matches. It is forwarded with projectId unchanged.
								intent.putStringArrayListExtra("joinCityList", (ArrayList<String>) joinCityList);
								intent.putExtra("projectId", projectId);
								startActivity(intent);
							} else {
								Intent intent = new Intent(mContext, BulidContractorListActivity.class);
								intent.putStringArrayListExtra("joinCityList", (ArrayList<String>) joinCityList);
								intent.putExtra("projectId", projectId);
								startActivity(intent);
							}
							ProjectOtherInfoActivity.this.finish();
						}
					} else {
						showToastMsgShort(entry.getString("respMsg"));
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}.execute();
	}

	/**
	 * Single click handler that switches on the view id. Picker rows start a screen with a
	 * distinct request code so onActivityResult knows which view and field to update. Date rows
	 * write the picked date string straight into their view, and the save later reads it back as
	 * text.
	 */
	public void myclick(View v) {
		Intent intent = null;
		switch (v.getId()) {
			case R.id.btn_return:
				finish();
				break;
			case R.id.lin_govhelp:
				startActivity(new Intent(this, SZGuideHelpActivity.class));
				break;
			// These two cases are the only way the insurance choice changes after loading. The
			// radio buttons are not among the views initView disables.
			case R.id.rb_injuryY:
				joinEmploymentInjuryInsurance = "1";
				break;
			case R.id.rb_injuryN:
				joinEmploymentInjuryInsurance = "0";
				break;
			case R.id.tv_buildStartTime:
				DialogUtils.showDatePicker(this, new DialogUtils.DatePickerDialogResultListener() {
					@Override
					public void doResult(String date) {
						tv_buildStartTime.setText(date);
					}
				});
				break;
			case R.id.tv_startDate_app:
				DialogUtils.showDatePicker(this, new DialogUtils.DatePickerDialogResultListener() {
					@Override
					public void doResult(String date) {
						tv_startDate_app.setText(date);
					}
				});
				break;
			case R.id.tv_buildEndTime:
				DialogUtils.showDatePicker(this, new DialogUtils.DatePickerDialogResultListener() {
					@Override
					public void doResult(String date) {
						tv_buildEndTime.setText(date);
					}
				});
				break;
			case R.id.tv_contractSignDate:
				DialogUtils.showDatePicker(this, new DialogUtils.DatePickerDialogResultListener() {
					@Override
					public void doResult(String date) {
						tv_contractSignDate.setText(date);
					}
				});
				break;
			case R.id.tv_completeDate_app:
				DialogUtils.showDatePicker(this, new DialogUtils.DatePickerDialogResultListener() {
					@Override
					public void doResult(String date) {
						tv_completeDate_app.setText(date);
					}
				});
				break;
			case R.id.tv_govDepartment:
				intent = new Intent(this, ChoiceItemActivity.class);
				intent.putExtra("TITILE_KEY", "所属行政主管部门");
				intent.putExtra("JSON_KEY", LocalParseJsonUtils.MANAGER_TYPE);
				intent.putExtra("CHECKED_VALUE_KEY", govDepartmentCode);
				startActivityForResult(intent, 2);
				break;
			case R.id.tv_govDepartmentAddress:
				Intent intent6 = new Intent(ProjectOtherInfoActivity.this, ChoiceProviceActivity.class);
				intent6.putExtra("isNeedArea", true);
				startActivityForResult(intent6, 3);
				break;
			// Category, area and status each have two rows, one per form, with separate request
			// codes (4/13, 5/14, 6/15). The result lands in the visible view, and both rows write
			// the same field.
			case R.id.tv_category_app:
				intent = new Intent(this, ChoiceItemActivity.class);
				intent.putExtra("TITILE_KEY", "项目分类");
				intent.putExtra("JSON_KEY", LocalParseJsonUtils.PROJECT_TYPE_TYPE);
				intent.putExtra("CHECKED_VALUE_KEY", category);
				startActivityForResult(intent, 4);
				break;
			case R.id.tv_category:
				intent = new Intent(this, ChoiceItemActivity.class);
				intent.putExtra("TITILE_KEY", "项目分类");
				intent.putExtra("JSON_KEY", LocalParseJsonUtils.PROJECT_TYPE_TYPE);
				intent.putExtra("CHECKED_VALUE_KEY", category);
				startActivityForResult(intent, 13);
				break;
			case R.id.tv_areaCode_app:
				Intent intent7 = new Intent(this, ChoiceProviceActivity.class);
				intent7.putExtra("isNeedArea", true);
				startActivityForResult(intent7, 5);
				break;
			case R.id.tv_areaCode:
				Intent intent8 = new Intent(this, ChoiceProviceActivity.class);
				intent8.putExtra("isNeedArea", true);
				startActivityForResult(intent8, 14);
				break;
			case R.id.tv_prjStatus_app:
				intent = new Intent(this, ChoiceItemActivity.class);
				intent.putExtra("TITILE_KEY", "项目状态");
				intent.putExtra("JSON_KEY", LocalParseJsonUtils.PROJECT_STATUS_TYPE);
				intent.putExtra("CHECKED_VALUE_KEY", prjStatus);
				startActivityForResult(intent, 6);
				break;
			case R.id.tv_prjStatus:
				intent = new Intent(this, ChoiceItemActivity.class);
				intent.putExtra("TITILE_KEY", "项目状态");
				intent.putExtra("JSON_KEY", LocalParseJsonUtils.PROJECT_STATUS_TYPE);
				intent.putExtra("CHECKED_VALUE_KEY", prjStatus);
				startActivityForResult(intent, 15);
				break;
			// The industry, structure and curtain-wall pickers send a fixed option list to
			// ChooseIndustryActivity. It returns the chosen text, not a code, under "data" with
			// result code 102.
			case R.id.tv_industry:
				Intent intent10 = new Intent(this, ChooseIndustryActivity.class);
				List<String> items = new ArrayList<String>();
				items.add("别墅");
				items.add("洋房");
				items.add("高层住宅");
				items.add("医院");
				items.add("城市综合体");
				items.add("其他");
				intent10.putExtra("list", (Serializable) items);
				intent10.putExtra("type", "1");
				intent10.putExtra("title", "选择业态");
				intent10.putExtra("name", "业态");
				startActivityForResult(intent10, 102);
				break;
			case R.id.tv_wall_structure:
				Intent intent11 = new Intent(this, ChooseIndustryActivity.class);
				List<String> items2 = new ArrayList<String>();
				items2.add("钢筋砼现浇结构");
				items2.add("钢筋砼装配式结构");
				items2.add("钢结构/钢-钢筋砼结构");
				items2.add("其他");
				intent11.putExtra("list", (Serializable) items2);
				intent11.putExtra("type", "1");
				intent11.putExtra("title", "选择结构形式");
				intent11.putExtra("name", "结构形式");
				startActivityForResult(intent11, 103);
				break;
			case R.id.tv_curtain_wall_type:
				Intent intent12 = new Intent(this, ChooseIndustryActivity.class);
				List<String> items3 = new ArrayList<String>();
				items3.add("石材幕墙");
				items3.add("金属幕墙");
				items3.add("玻璃框架幕墙");
				items3.add("玻璃单元幕墙");
				items3.add("其他");
				intent12.putExtra("list", (Serializable) items3);
				intent12.putExtra("type", "2");
				intent12.putExtra("title", "选择幕墙型式");
				intent12.putExtra("name", "幕墙型式");
				startActivityForResult(intent12, 104);
				break;
            case R.id.tv_approvalLevelNum_app:
                Intent intent13 = new Intent(this, ChoiceItemActivity.class);
                intent13.putExtra("TITILE_KEY", "立项级别");
                intent13.putExtra("JSON_KEY", LocalParseJsonUtils.PROJECT_LEVEL_TYPE);
                intent13.putExtra("CHECKED_VALUE_KEY", approvalLevelNum);
                startActivityForResult(intent13, 7);
                break;
            case R.id.tv_prjSize_app:
                Intent intent14 = new Intent(this, ChoiceItemActivity.class);
                intent14.putExtra("TITILE_KEY", "建设规模");
                intent14.putExtra("JSON_KEY", LocalParseJsonUtils.PROJECT_SIZE_TYPE);
                intent14.putExtra("CHECKED_VALUE_KEY", prjSize);
                startActivityForResult(intent14, 8);
                break;
            case R.id.tv_propertyNum_app:
                Intent intent15 = new Intent(this, ChoiceItemActivity.class);
                intent15.putExtra("TITILE_KEY", "建设性质");
                intent15.putExtra("JSON_KEY", LocalParseJsonUtils.PROJECT_PROPERTY_TYPE);
                intent15.putExtra("CHECKED_VALUE_KEY", propertyNum);
                startActivityForResult(intent15, 9);
                break;
            case R.id.tv_functionNum_app:
                Intent intent16 = new Intent(this, ChoiceItemActivity.class);
                intent16.putExtra("TITILE_KEY", "工程用途");
                intent16.putExtra("JSON_KEY", LocalParseJsonUtils.PROJECT_FUNCTION_TYPE);
                intent16.putExtra("CHECKED_VALUE_KEY", functionNum);
                startActivityForResult(intent16, 10);
                break;
            case R.id.tv_nationNum_app:
                Intent intent17 = new Intent(this, ChoiceItemActivity.class);
                intent17.putExtra("TITILE_KEY", "国籍");
                intent17.putExtra("JSON_KEY", LocalParseJsonUtils.PROJECT_NATION_TYPE);
                intent17.putExtra("CHECKED_VALUE_KEY", nationNum);
                startActivityForResult(intent17, 11);
                break;
            case R.id.tv_salaryBankCode_app:
                Intent intent18 = new Intent(this, ChoiceItemActivity.class);
                intent18.putExtra("TITILE_KEY", "选择银行");
                intent18.putExtra("JSON_KEY", LocalParseJsonUtils.BANK_TYPE);
                intent18.putExtra("CHECKED_VALUE_KEY", salaryBankCode);
                startActivityForResult(intent18, 12);
                break;
            // A fresh dialog is built on each tap and kept in listViewDialog so the listener can
            // close it. Position p writes stringArray[p], for example position 14 gives "15". The
            // last argument is 300 dp converted to pixels.
            case R.id.tv_payDate:
                listViewDialog = ListViewDialog.getDialog(this, "请选择每月发薪日期", stringArray,
                        new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                listViewDialog.dismiss();
                                tv_payDate.setText(stringArray[position]);
                            }
                        }, PopUtils.dip2px(this, 300.0F));
                listViewDialog.show();
                break;
            // Opens the upload screen even in read-only mode, passing isEdit as canEdit. onResume
            // refreshes the status hint on return.
            case R.id.tv_rightsNotice_app:
                Intent intent19 = new Intent(this, ProjectOtherInfoUploadPicActivity.class);
                intent19.putExtra("projectId", projectId);
                intent19.putExtra("canEdit", isEdit);
                startActivity(intent19);
                break;
			// The only path into UpdateData. While a load or save dialog is shown, this button is
			// made unclickable.
			case R.id.tv_submit:
				UpdateData();
				break;
			default:
				break;
		}

    }

    /**
     * Each branch needs both the expected result code and the request code, so data is read only
     * from a picker that reported success. ChoiceItemActivity returns a name and a code: the view
     * gets the name and the field keeps the code the save sends.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == ChoiceItemActivity.RESULT_CODE_OK && requestCode == 2) {
            tv_govDepartment.setText(data.getStringExtra("RESULT_NAME_KEY"));
            govDepartmentCode = data.getStringExtra("RESULT_CODE_KEY");
        }
        // Area results are shown as proviceName + cityName + areaName with no separator, the same
        // shape codeCityNameMap holds. Only areaCode is kept as the code.
        if (resultCode == ChoiceProviceActivity.RESULT_CODE_OK && requestCode == 3) {
            tv_govDepartmentAddress.setText(data.getStringExtra("proviceName")
                    + data.getStringExtra("cityName") + data.getStringExtra("areaName"));
            // For the department address the picker's areaCode becomes govDepartmentAddressCode,
            // which only the HuiGong save sends.
            govDepartmentAddressCode = data.getStringExtra("areaCode");
        }
        if (resultCode == ChoiceItemActivity.RESULT_CODE_OK && requestCode == 4) { // 项目分类
            tv_category_app.setText(data.getStringExtra("RESULT_NAME_KEY"));
            category = data.getStringExtra("RESULT_CODE_KEY");
        }
        if (resultCode == ChoiceProviceActivity.RESULT_CODE_OK && requestCode == 5) { // 项目所在地
            tv_areaCode_app.setText(data.getStringExtra("proviceName")
                    + data.getStringExtra("cityName") + data.getStringExtra("areaName"));
            areaCode = data.getStringExtra("areaCode");
        }
        if (resultCode == ChoiceItemActivity.RESULT_CODE_OK && requestCode == 6) { // 项目状态
            tv_prjStatus_app.setText(data.getStringExtra("RESULT_NAME_KEY"));
            prjStatus = data.getStringExtra("RESULT_CODE_KEY");
        }
        if (resultCode == ChoiceItemActivity.RESULT_CODE_OK && requestCode == 7) { // 立项级别
            tv_approvalLevelNum_app.setText(data.getStringExtra("RESULT_NAME_KEY"));
            approvalLevelNum = data.getStringExtra("RESULT_CODE_KEY");
        }
        if (resultCode == ChoiceItemActivity.RESULT_CODE_OK && requestCode == 8) { // 建设规模
            tv_prjSize_app.setText(data.getStringExtra("RESULT_NAME_KEY"));
            prjSize = data.getStringExtra("RESULT_CODE_KEY");
        }
        if (resultCode == ChoiceItemActivity.RESULT_CODE_OK && requestCode == 9) { // 建设性质
            tv_propertyNum_app.setText(data.getStringExtra("RESULT_NAME_KEY"));
            propertyNum = data.getStringExtra("RESULT_CODE_KEY");
        }
        if (resultCode == ChoiceItemActivity.RESULT_CODE_OK && requestCode == 10) {
            tv_functionNum_app.setText(data.getStringExtra("RESULT_NAME_KEY"));
            functionNum = data.getStringExtra("RESULT_CODE_KEY");
        }
        if (resultCode == ChoiceItemActivity.RESULT_CODE_OK && requestCode == 11) { // 国籍
            tv_nationNum_app.setText(data.getStringExtra("RESULT_NAME_KEY"));
            nationNum = data.getStringExtra("RESULT_CODE_KEY");
        }
        if (resultCode == ChoiceItemActivity.RESULT_CODE_OK && requestCode == 12) { // 银行
            tv_salaryBankCode_app.setText(data.getStringExtra("RESULT_NAME_KEY"));
            salaryBankCode = data.getStringExtra("RESULT_CODE_KEY");
        }
        if (resultCode == ChoiceItemActivity.RESULT_CODE_OK && requestCode == 13) { // 项目分类
            tv_category.setText(data.getStringExtra("RESULT_NAME_KEY"));
            category = data.getStringExtra("RESULT_CODE_KEY");
        }
        if (resultCode == ChoiceProviceActivity.RESULT_CODE_OK && requestCode == 14) {
            tv_areaCode.setText(data.getStringExtra("proviceName")
                    + data.getStringExtra("cityName") + data.getStringExtra("areaName"));
            areaCode = data.getStringExtra("areaCode");
        }
        if (resultCode == ChoiceItemActivity.RESULT_CODE_OK && requestCode == 15) {
            tv_prjStatus.setText(data.getStringExtra("RESULT_NAME_KEY"));
            prjStatus = data.getStringExtra("RESULT_CODE_KEY");
        }
        // ChooseIndustryActivity results use the literal code 102 for all three requests. The
        // returned text is both shown and stored, so the iWorker save sends the label itself.
        if (resultCode == 102 && requestCode == 102) { // 业态
            tv_industry.setText(data.getStringExtra("data"));
            industry = data.getStringExtra("data");
        }
        if (resultCode == 102 && requestCode == 103) { // 结构形式
            tv_wall_structure.setText(data.getStringExtra("data"));
            wallStructure = data.getStringExtra("data");
        }
        if (resultCode == 102 && requestCode == 104) { // 幕墙型式
            tv_curtain_wall_type.setText(data.getStringExtra("data"));
            curtainWallType = data.getStringExtra("data");
        }
    }

}
