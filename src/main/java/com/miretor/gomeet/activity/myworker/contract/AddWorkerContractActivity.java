/*
 * Creates a new worker contract or edits an existing one, depending on whether the launching
 * intent carries a contractId. In edit mode it fetches the contract detail and its photo list in
 * parallel requests and uses them to fill the form and the photo grid. Choices made in picker
 * screens come back through onActivityResult, and radio clicks come in through myclick. Both store
 * their codes in string fields, which AddData then checks, serializes to JSON and posts. After a
 * successful save, the contract id and the current photo list are handed to the photo upload
 * screen and this screen closes.
 */
package com.miretor.gomeet.activity.myworker.contract;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.google.gson.Gson;
import com.miretor.gomeet.R;
import com.miretor.gomeet.activity.myworker.appcontract.ChoiceAppContractProjectActivity;
import com.miretor.gomeet.activity.utilsactivity.ChoiceItemActivity;
import com.miretor.gomeet.activity.utilsactivity.ImagesShowActivity;
import com.miretor.gomeet.activity.utilsactivity.UploadPhotoActivity;
import com.miretor.gomeet.adapter.basequickadapter.BaseAdapterHelper;
import com.miretor.gomeet.adapter.basequickadapter.QuickAdapter;
import com.miretor.gomeet.base.BaseActivity;
import com.miretor.gomeet.dialog.DialogUtils;
import com.miretor.gomeet.domain.UploadPhotoData;
import com.miretor.gomeet.utils.ImageUtils;
import com.miretor.gomeet.utils.JsonUtils;
import com.miretor.gomeet.utils.LocalParseJsonUtils;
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
 * 
 * 新增或编辑工人合同信息
 *
 */
public class AddWorkerContractActivity extends BaseActivity {

	// 是否参加医疗保险(1:参加,0:不参加)默认为参加
	private String joinMedicalInsurance = "1";
	// 是否参加养老保险(1:参加,0:不参加)默认为参加
	private String joinEndowmentInsurance = "1";
	// 是否签订合同标志(1:是,0:否)默认为是
	private String signEasyContract = "1";
	// 工种工资核定方式
	private String jobSalaryType = "";
	// 工种工资核定标准
	private String jobSalaryCriterion = "1";
	// 合同期限类型
	private String contractPeriodType = "";
	// 合同id
	private String contractId;
	// 工人id
	private String workerId;
	// 所在项目的id
	private String projectId;
	// 分包商id
	private String subcontractorId;

	/**
	 * The views below are bound once in initView and must exist before initData runs, because
	 * initAdapter attaches the adapter to gv_gridview.
	 */
	private TextView tv_project;// 所在项目
	private TextView tv_jobSalaryType;// 工种工资核定方式
	private TextView tv_contractPeriodType;// 合同期限类型
	private TextView tv_plantStartTime;// 生效时间
	private TextView tv_plantEndTime;// 失效时间
	private TextView tv_submit;
	private GridView gv_gridview;
	private EditText ce_jobSalaryCriterion,et_contract;// 工种工资核定标准
	/**
	 * Created once and bound to the list field itself, so refilling that list and calling
	 * notifyDataSetChanged is enough to refresh the grid.
	 */
	private QuickAdapter<UploadPhotoData> mAdapater;
	/**
	 * Shared by the grid adapter, the image viewer click handler and the upload screen, which
	 * receives this same list as a Serializable extra after a save.
	 */
	private List<UploadPhotoData> list = new ArrayList<UploadPhotoData>();
	/**
	 * Set only in onCreate when a contractId was passed. AddData's result handler reads it to
	 * decide whether to take a new contractId from the server reply.
	 */
	public boolean isEdit = false;
	
	/*
	 * Lifecircle------------------------------------------------------------
	 */

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The order matters: initView must bind gv_gridview before initData builds the adapter,
		// and initData must read contractId before the edit check below.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_add_worker_contract);
		buildTitleBar();
		initView();
		setListener();
		initData();
		if (!TextUtils.isEmpty(contractId)) {//有合同id表示是编辑状态，那么将这些控件填上值
			TextView tv_title = (TextView) findViewById(R.id.tv_title);
			tv_title.setText("工人合同信息");
			// Rebinds the field to the same view; buildTitleBar only set a local variable of the
			// same name.
			tv_submit = (TextView) findViewById(R.id.tv_submit);
			isEdit = true;
			// Both requests are started here. Each one shows its own loading dialog and updates
			// different state: queryData fills the form fields, and loadPhotos fills the list.
			queryData();
			loadPhotos();
		}
	}

	/*
	 * ------------------------------------------------------------Lifecircle
	 */

	/*
	 * Methods
	 * ------------------------------------------------------------
	 */

	private void initView() {
		tv_project = (TextView) findViewById(R.id.tv_project);
		tv_jobSalaryType = (TextView) findViewById(R.id.tv_jobSalaryType);
		tv_contractPeriodType = (TextView) findViewById(R.id.tv_contractPeriodType);
		ce_jobSalaryCriterion = (EditText) findViewById(R.id.ce_jobSalaryCriterion);
		et_contract = (EditText) findViewById(R.id.et_contract);
		tv_plantStartTime = (TextView) findViewById(R.id.tv_plantStartTime);
		tv_plantEndTime = (TextView) findViewById(R.id.tv_plantEndTime);
		gv_gridview = (GridView) findViewById(R.id.gv_gridview);
	}

	private void initData() {
		// Any of these extras may be absent and stay null. In edit mode, queryData later
		// overwrites workerId, projectId and subcontractorId from the server record.
		contractId = getIntent().getStringExtra("contractId");
		workerId = getIntent().getStringExtra("workerId");
		projectId = getIntent().getStringExtra("projectId");
		subcontractorId = getIntent().getStringExtra("subcontractorId");
		initAdapter();
	}

	private void buildTitleBar() {
		TextView tv_title = (TextView) findViewById(R.id.tv_title);
		tv_title.setText("新增合同");
		// This local shadows the tv_submit field, so the field stays null in add mode. The label
		// reads "下一步" because a successful save moves on to the photo upload screen.
		TextView tv_submit = (TextView) findViewById(R.id.tv_submit);
		tv_submit.setVisibility(View.VISIBLE);
		tv_submit.setText("下一步");
	}

	private void setListener() {
		gv_gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The viewer receives the tapped index together with every photo path in list
				// order, so the index selects the matching path. A null attachPath is passed as
				// the text "null" because of the string concatenation.
				Intent intent = new Intent(mContext, ImagesShowActivity.class);
				intent.putExtra("position", position);
				ArrayList<String> imageUrlStrArray = new ArrayList<String>();
				for (UploadPhotoData data : list) {
					imageUrlStrArray.add(data.attachPath + "");
				}
				intent.putStringArrayListExtra("imageUrlStrArray",
						imageUrlStrArray);
				startActivity(intent);
			}
		});
	}

	private void initAdapter() {
		// The null check keeps a second call from replacing the adapter. The grid is still
		// re-pointed at the same instance.
		if (mAdapater == null) {
			mAdapater = new QuickAdapter<UploadPhotoData>(this,
					R.layout.item_healthreport_detail_gridview, list) {
				@Override
				protected void convert(BaseAdapterHelper helper,
						UploadPhotoData item) {
					ImageView imageView = (ImageView) helper
							.retrieveView(R.id.popularity_imageView);
					// Each cell loads its image from the item's attachPath.
					ImageUtils.setViewImage(mContext, item.attachPath + "",
							imageView);
				}
			};
		}
		gv_gridview.setAdapter(mAdapater);
	}

	/**
	 * 加载图片
	 */
	public void loadPhotos() {
		// Posts contractId to the photo-list endpoint in the background. A network exception
		// yields null, and then nothing is shown beyond closing the dialog.
		new AsyncTask<Void, String, String>() {
			private MyLoadingDialog mDialog;

			protected void onPreExecute() {
				mDialog = new MyLoadingDialog(mContext);
				mDialog.setTitle("请稍等");
				mDialog.setMessage("请稍等");
				mDialog.show();
			}

			protected String doInBackground(Void... params) {
				try {
					Map<String, String> parametersMap = new HashMap<>();
					parametersMap.put("contractId", contractId);
					String result = WebUtil.doPost(
							"module/contract/subcontractor/queryWorkerContractPhotoList/v1",
							parametersMap);
					return result;
				} catch (Exception e) {
					e.printStackTrace();
					return null;
				}
			}

			@Override
			protected void onPostExecute(String result) {
				super.onPostExecute(result);
				mDialog.dismiss();
				
				if (result != null) {
					try {
						JSONObject o = new JSONObject(result);
						// getRespCode comes from the base activity. A value of 1 means success,
						// and any other value shows respMsg from the entry object.
						final int respCode = getRespCode(o);
						JSONObject entryJSON = o.getJSONObject("entry");
						String message = entryJSON.getString("respMsg");
						if (respCode == 1) {
							JSONArray array = entryJSON
									.getJSONArray("result");
							// Clears before refilling so the grid shows only the server's current
							// photos, with no duplicates from an earlier load. An empty result
							// array leaves an empty grid.
							list.clear();
							int count = array.length();
							for (int i = 0; i < count; i++) {
								JSONObject workerJson = array.getJSONObject(i);
								UploadPhotoData data = new UploadPhotoData();
								data.attachId = JsonUtils.getJsonValue(
										workerJson, "attachId",
										null);
								data.attachPath = JsonUtils.getJsonValue(
										workerJson, "attachPath",
										null);
							
									list.add(data);
							
							}
							mAdapater.notifyDataSetChanged();
							
						} else {
							showToastMsgShort(message);
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}

				}
			}
		}.execute();
	}

	/**
	 * 新增或编辑工人合同信息
	 */
	private void AddData() {
		// The checks run in on-screen order, and the first empty field shows its message and stops
		// the save. Only emptiness is checked; the insurance and contract flags always carry a
		// value because they default to "1".
		if (TextUtils.isEmpty(et_contract.getText().toString().trim())) {
			showToastMsgShort("请填写合同编号");
			return;
		}
		if (TextUtils.isEmpty(contractPeriodType)) {
			showToastMsgShort("请填写合同期限类型");
			return;
		}
		if (TextUtils.isEmpty(jobSalaryType)) {
			showToastMsgShort("请填写工种工资核定方式");
			return;
		}
		if (TextUtils.isEmpty(ce_jobSalaryCriterion.getText().toString().trim())) {
			showToastMsgShort("请填写工种工资核定标准");
			return;
		}
		if (TextUtils.isEmpty(tv_plantStartTime.getText().toString())) {
			showToastMsgShort("请选择生效日期");
			return;
		}
		if (TextUtils.isEmpty(tv_plantEndTime.getText().toString())) {
			showToastMsgShort("请选择失效日期");
			return;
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
				// Reads the salary standard on the UI thread just before the request starts, so
				// the value sent is whatever is in the text box at submit time, not the field's
				// initial "1".
				jobSalaryCriterion = ce_jobSalaryCriterion.getText().toString().trim();
			}

			@Override
			protected String doInBackground(Void... params) {
				try {
					Map<String, String> parametersMap = new HashMap<String, String>();
					// All form values go into one map that Gson turns into a JSON string, and that
					// string is sent as the single "param" form field.
					Map<String, String> param = new HashMap<String, String>();
					param.put("projectId", projectId);
					param.put("subcontractorId", subcontractorId);
					param.put("workerId", workerId);
					// contractId is included only when editing. The same non-empty test then
					// chooses the update endpoint over the insert endpoint.
					if(!TextUtils.isEmpty(contractId)){
						param.put("contractId", contractId);
					}
					param.put("joinMedicalInsurance",joinMedicalInsurance);
					param.put("joinEndowmentInsurance",joinEndowmentInsurance);
					param.put("signEasyContract", signEasyContract);
					param.put("jobSalaryType", jobSalaryType);
					param.put("jobSalaryCriterion", jobSalaryCriterion);
					param.put("contractPeriodType", contractPeriodType);
					param.put("contractNumber", et_contract.getText().toString().trim());
					param.put("plantStartTime", tv_plantStartTime.getText().toString().trim());
					param.put("plantEndTime", tv_plantEndTime.getText().toString().trim());
					parametersMap.put("param",
							new Gson().toJson(param));
					String result;
					if(!TextUtils.isEmpty(contractId)){
						result = WebUtil.doPost("module/all/updateWorkerContract/v1",parametersMap);
					}else{
						//参数相同,接口传地址不同,进行区分
						result = WebUtil.doPost("module/all/insertWorkerContract/v2",parametersMap);
					}
					return result;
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
				if (result == null) {
					showToastMsgShort("网络异常，请检查网络");
				} else {
					try {
						JSONObject jsonObject = new JSONObject(result);
						int resultCode = jsonObject.getInt("respCode");
						JSONObject entryJson = jsonObject
								.getJSONObject("entry");
						if (resultCode == 1) {
							// A new contract gets its id from the reply's entry object. When
							// editing, the id passed in at launch is kept, so the upload screen
							// always receives an id.
							if(!isEdit){
								//新增合同信息后获取合同id,新增照片用到.如果是编辑合同信息,则已经有了,不需要再赋值
								contractId = JsonUtils.getJsonValue(entryJson,"contractId", null);
							}
							Intent intent = new Intent(mContext,UploadPhotoActivity.class);
							intent.putExtra("contractId", contractId);
							// The upload screen gets the contract id, the fixed function type
							// "10001", the current photo list and a source tag. finish() then
							// removes this form from the back stack.
							intent.putExtra("funcType", "10001");
							intent.putExtra("photoList", (Serializable) list);
							intent.putExtra("SOURCE_KEY","AppWorkerContract");
							startActivity(intent);
							finish();
						} else {
							showToastMsgShort(entryJson.getString("respMsg"));
						}
					} catch (JSONException e) {
						e.printStackTrace();
						// The request may already have been saved on the server even though the
						// reply could not be parsed, which is why the message asks the user to
						// confirm rather than resubmit.
						showToastMsgShort("服务器返回数据异常，请确认是否已提交");
					}
				}
			}
		}.execute();
	}

	
	private void queryData() {
		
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
			}

			@Override
			protected String doInBackground(Void... params) {
				try {
					Map<String, String> parametersMap = new HashMap<String, String>();
					// Uses the contractId read in initData, which is non-empty here because
					// queryData is called only in edit mode.
					parametersMap.put("contractId", contractId);
					String result = WebUtil.doPost(
							"module/all/queryWorkerContractDetail/v1",
							parametersMap);
					return result;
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
				if (result == null) {
					showToastMsgShort("网络异常，请检查网络");
				} else {
					try {
						JSONObject jsonObject = new JSONObject(result);
						int resultCode = jsonObject.getInt("respCode");
						JSONObject entryJson = jsonObject
								.getJSONObject("entry");
						if (resultCode == 1) {
							// A successful reply with no result object leaves the form in its
							// add-mode defaults.
							if(entryJson.isNull("result")){
								return;
							}
							JSONObject resultJson = entryJson.getJSONObject("result");
							// Each value is read with a null fallback. Code fields such as
							// jobSalaryType are stored as codes for resubmission, and their
							// display names come from LocalParseJsonUtils.
							ce_jobSalaryCriterion.setText(JsonUtils.getJsonValue(resultJson,"jobSalaryCriterion",null));
							jobSalaryType = JsonUtils.getJsonValue(resultJson,"jobSalaryType",null);
							joinMedicalInsurance = JsonUtils.getJsonValue(resultJson,"joinMedicalInsurance",null);
							joinEndowmentInsurance = JsonUtils.getJsonValue(resultJson,"joinEndowmentInsurance",null);
							signEasyContract = JsonUtils.getJsonValue(resultJson,"signEasyContract",null);
							projectId = JsonUtils.getJsonValue(resultJson,"projectId",null);
							tv_project.setText(JsonUtils.getJsonValue(resultJson,"projectName",null));
							subcontractorId = JsonUtils.getJsonValue(resultJson,"subcontractorId",null);
							workerId = JsonUtils.getJsonValue(resultJson,"workerId",null);
							tv_jobSalaryType.setText(LocalParseJsonUtils.getInstance().parseCode2Name(jobSalaryType, LocalParseJsonUtils.JOBSALARY_TYPE));
							et_contract.setText(JsonUtils.getJsonValue(resultJson,"contractNumber",null));
							contractPeriodType = JsonUtils.getJsonValue(resultJson,"contractPeriodType",null);
							tv_contractPeriodType.setText(LocalParseJsonUtils.getInstance().parseCode2Name(contractPeriodType, LocalParseJsonUtils.CONTRACT_PERIOD_TYPE));
							tv_plantStartTime.setText(JsonUtils.getJsonValue(resultJson,"plantStartTime",null));
							tv_plantEndTime.setText(JsonUtils.getJsonValue(resultJson,"plantEndTime",null));
							
							// Only the exact string "1" checks the Yes button. Any other value,
							// including null, checks No, while the stored field keeps the server's
							// raw value.
							if("1".equals(joinMedicalInsurance)){
								((RadioButton)findViewById(R.id.rb_joinMedicalInsuranceY)).setChecked(true);
							}else{
								((RadioButton)findViewById(R.id.rb_joinMedicalInsuranceN)).setChecked(true);
							}
							
							if("1".equals(joinEndowmentInsurance)){
								((RadioButton)findViewById(R.id.rb_joinEndowmentInsuranceY)).setChecked(true);
							}else{
								((RadioButton)findViewById(R.id.rb_joinEndowmentInsuranceN)).setChecked(true);
							}
							
							if("1".equals(signEasyContract)){
								((RadioButton)findViewById(R.id.rb_signEasyContractY)).setChecked(true);
							}else{
								((RadioButton)findViewById(R.id.rb_signEasyContractN)).setChecked(true);
							}
						} else {
							showToastMsgShort(entryJson.getString("respMsg"));
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}
		}.execute();
	}

	/*
	 * ------------------------------------------------------------Methods
	 */

	/*
	 * onClickListener
	 * ------------------------------------------------------------
	 */
	public void myclick(View v) {
		Intent intent = null;
		// Each button that opens another screen uses its own request code (4 for project, 2 for
		// salary type, 3 for contract period), and onActivityResult uses these codes to tell the
		// replies apart.
		switch (v.getId()) {
		case R.id.btn_return:
			finish();
			break;
		case R.id.lin_project:// 所在项目
			intent = new Intent(this, ChoiceAppContractProjectActivity.class);
			// The project picker receives the current subcontractor and worker ids, which may be
			// null in add mode if the intent did not supply them.
			intent.putExtra("subcontractorId",subcontractorId);
			intent.putExtra("workerId",workerId);
			startActivityForResult(intent, 4);
			break;
		case R.id.rb_joinMedicalInsuranceY:// 是否参加医疗保险
			// Radio buttons store only the "1"/"0" code. AddData sends these fields without any
			// further check.
			joinMedicalInsurance = "1";
			break;
		case R.id.rb_joinMedicalInsuranceN:
			joinMedicalInsurance = "0";
			break;
		case R.id.rb_joinEndowmentInsuranceY:// 是否参加养老保险
			joinEndowmentInsurance = "1";
			break;
		case R.id.rb_joinEndowmentInsuranceN:
			joinEndowmentInsurance = "0";
			break;
		case R.id.rb_signEasyContractY:// 是否签订合同
			signEasyContract = "1";
			break;
		case R.id.rb_signEasyContractN:
			signEasyContract = "0";
			break;
		case R.id.lin_jobSalaryType:// 工种工资核定方式
			intent = new Intent(this, ChoiceItemActivity.class);
			intent.putExtra("TITILE_KEY", "工种工资核定方式");
			intent.putExtra("JSON_KEY", LocalParseJsonUtils.JOBSALARY_TYPE);
			startActivityForResult(intent, 2);
			break;
		case R.id.lin_contractPeriodType:// 合同期限类型
			intent = new Intent(this, ChoiceItemActivity.class);
			intent.putExtra("TITILE_KEY", "合同类型");
			intent.putExtra("JSON_KEY", LocalParseJsonUtils.CONTRACT_PERIOD_TYPE);
			// Passes the current period code so the picker can mark the existing choice. The
			// salary type picker gets no such value.
			intent.putExtra("CHECKED_VALUE_KEY", contractPeriodType);
			startActivityForResult(intent, 3);
			break;
		case R.id.tv_submit:// 保存
			AddData();
			break;
		case R.id.lin_startTime:// 生效日期
			// The chosen date string is written straight into the text view, and AddData later
			// reads it from there for both the empty check and the request.
			DialogUtils.showDatePicker(this, new DialogUtils.DatePickerDialogResultListener(){

				@Override
				public void doResult(String date) {
					tv_plantStartTime.setText(date);
				}
				
			});
			break;
		case R.id.lin_endTime:// 失效日期
			DialogUtils.showDatePicker(this, new DialogUtils.DatePickerDialogResultListener(){

				@Override
				public void doResult(String date) {
					tv_plantEndTime.setText(date);
				}
				
			});
			break;
		default:
			break;
		}
	}

	/*
	 * ------------------------------------------------------------onClickListener
	 */

	/*
	 * 系统方法
	 * ------------------------------------------------------------
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Each branch requires both the expected result code and its request code. Cancelling a
		// picker therefore leaves the previous name and code unchanged.
		if (resultCode == ChoiceItemActivity.RESULT_CODE_OK && requestCode == 2) {
			tv_jobSalaryType.setText(data.getStringExtra("RESULT_NAME_KEY"));
			jobSalaryType = data.getStringExtra("RESULT_CODE_KEY");
		}
		if (resultCode == ChoiceItemActivity.RESULT_CODE_OK && requestCode == 3) {
			tv_contractPeriodType.setText(data.getStringExtra("RESULT_NAME_KEY"));
			contractPeriodType = data.getStringExtra("RESULT_CODE_KEY");
		}
		// The project picker signals success with the literal result code 88, not
		// ChoiceItemActivity.RESULT_CODE_OK. Its reply carries both the display name and the id
		// that AddData sends.
		if (resultCode == 88 && requestCode == 4) {
			tv_project.setText(data.getStringExtra("projectName"));
			projectId = data.getStringExtra("projectId");
		}

	}
	/*
	 * ------------------------------------------------------------系统方法
	 */
}
