/*
 * Screen that either adds a certificate to a worker or deletes an existing one, chosen by whether
 * the starting Intent carries a certificateId. With an id, the fields are filled from Intent
 * extras and locked, and the title bar's submit button turns into a red delete button that asks
 * for confirmation. Without one, the user picks a title through ChoiceItemActivity (request code
 * 2), types the major and number, and submit checks the three values before posting.
 * AddOrDeleteData runs the request on an AsyncTask and closes the screen when the server answers
 * with code 1.
 */
package com.miretor.gomeet.activity.myworker.certificate;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.miretor.gomeet.R;
import com.miretor.gomeet.activity.utilsactivity.ChoiceItemActivity;
import com.miretor.gomeet.base.BaseActivity;
import com.miretor.gomeet.utils.AppResReadUtils;
import com.miretor.gomeet.utils.LocalParseJsonUtils;
import com.miretor.gomeet.utils.WebUtil;
import com.miretor.gomeet.view.MyLoadingDialog;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.client.ClientProtocolException;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 新增工人证书
 */
public class AddWorkerCertificateActivity extends BaseActivity {
	private EditText ce_certificateMajor;
	private EditText ce_certificateNo;
	private TextView tv_submit;
	/**
	 * A non-empty value selects delete mode.
	 */
	private String certificateId;
	private String workerId;
	private TextView tv_certificateName;
	/**
	 * Holds the code returned by the chooser, not the shown name; it stays empty until a choice is
	 * made, which the submit check relies on.
	 */
	private String certificateName = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_add_worker_certificate);
		// initData must run first, because buildTitleBar and initView both test certificateId.
		initData();
		buildTitleBar();
		initView();
	}

	private void initView() {
		tv_certificateName = (TextView) findViewById(R.id.tv_certificateName);
		ce_certificateMajor = (EditText) findViewById(R.id.ce_certificateMajor);
		ce_certificateNo = (EditText) findViewById(R.id.ce_certificateNo);
		if (!TextUtils.isEmpty(certificateId)) {
			Intent intent = getIntent();
			String name = intent.getStringExtra("certificateName");
			// The extra carries a code; parseCode2Name turns it into display text for the
			// professional title list.
			tv_certificateName.setText(LocalParseJsonUtils.getInstance().parseCode2Name(name, LocalParseJsonUtils.PROFESSIONAL_TITLE_TYPE));
			String major = intent.getStringExtra("certificateMajor");
			ce_certificateMajor.setText(major);
			String no = intent.getStringExtra("certificateNo");
			ce_certificateNo.setText(no);
			// Disabling the row stops clicks from opening the chooser; the drawables are then
			// cleared from the three titles.
			findViewById(R.id.lin_certificateName).setEnabled(false);
			ce_certificateMajor.setEnabled(false);
			ce_certificateNo.setEnabled(false);
			((TextView) findViewById(R.id.tv_certificateNameTitle)).setCompoundDrawables(null, null, null, null);
			((TextView) findViewById(R.id.tv_certificateMajorTitle)).setCompoundDrawables(null, null, null, null);
			((TextView) findViewById(R.id.tv_certificateNoTitle)).setCompoundDrawables(null, null, null, null);
		}
	}

	private void initData() {
		certificateId = getIntent().getStringExtra("certificateId");
		workerId = getIntent().getStringExtra("workerId");
	}

	private void buildTitleBar() {
		TextView tv_title = (TextView) findViewById(R.id.tv_title);
		tv_title.setText("入场证书");
		tv_submit = (TextView) findViewById(R.id.tv_submit);
		tv_submit.setVisibility(View.VISIBLE);
		if (!TextUtils.isEmpty(certificateId)) {
			tv_submit.setText("删除");
			tv_submit.setTextColor(AppResReadUtils.getXmlColor(this, R.color.text_color_red));
		}
	}

	/** 新增/删除数据 */
	private void AddOrDeleteData() {
		new AsyncTask<Void, Void, String>() {
			private MyLoadingDialog mDialog;
			private String certificateMajor;
			private String certificateNo;

			@Override
			protected void onPreExecute() {
				super.onPreExecute();
				mDialog = new MyLoadingDialog(mContext);
				mDialog.setTitle("请稍等");
				mDialog.setMessage("正在刷新");
				mDialog.setCanceledOnTouchOutside(false);
				mDialog.show();
				// The text is read here, on the UI thread, so that doInBackground never touches
				// the views.
				certificateMajor = ce_certificateMajor.getText().toString().trim();
				certificateNo = ce_certificateNo.getText().toString().trim();
			}

			@Override
			protected String doInBackground(Void... params) {
				try {
					Map<String, String> param = new HashMap<String, String>();
					// Delete sends workerId and certificateId as plain form fields; insert packs
					// four values into one JSON string, e.g.
					// {"workerId":"5","certificateMajor":"M","certificateNo":"N1","certificateName":"code"}
					// under params.
					if (!TextUtils.isEmpty(certificateId)) {
						param.put("workerId", workerId);
						param.put("certificateId", certificateId);
						String result = WebUtil.doPost("module/subcontractor/deleteWorkerCertificate/v1", param);
						return result;
					} else {
						Map<String, String> workerParams = new HashMap<String, String>();
						workerParams.put("workerId", workerId);
						workerParams.put("certificateMajor", certificateMajor);
						workerParams.put("certificateNo", certificateNo);
						workerParams.put("certificateName", certificateName);
						String json = new Gson().toJson(workerParams);
						param.put("params", json);
						String result = WebUtil.doPost("module/subcontractor/insertWorkerCertificate/v1", param);
						return result;
					}

				} catch (ClientProtocolException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}
				// Reached only after an IOException (ClientProtocolException is one); the null
				// result produces the network toast.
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
						JSONObject json = new JSONObject(result);
						// getInt throws when respCode is missing; the JSONException is only logged
						// and the screen stays open.
						int respCode = json.getInt("respCode");
						JSONObject entry = json.getJSONObject("entry");
						if (respCode == 1) {
							// Finishing returns to the list screen, whose onResume reloads the
							// certificates.
							finish();
						} else {
							// getString throws when respMsg is absent, so no toast appears in that
							// case.
							String respMsg = entry.getString("respMsg");
							showToastMsgShort(respMsg);
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}
		}.execute();
	}

	public void myclick(View v) {
		switch (v.getId()) {
		case R.id.btn_return:
			this.finish();
			break;
		case R.id.tv_submit:
			// In delete mode nothing is validated; the request starts only after the confirm
			// button, and cancel passes a null listener.
			if (!TextUtils.isEmpty(certificateId)) {
				showCustomAlertDialog("确定要删除此入场证书？", "确定", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						AddOrDeleteData();
					}
				}, "取消", null);
			} else {
				// The checks run in order and stop at the first empty value; they test the raw
				// text, so spaces alone count as filled, while the values sent are trimmed in
				// onPreExecute.
				if (TextUtils.isEmpty(certificateName)) {
					showToastMsgShort("请选择职称");
					return;
				}
				if (TextUtils.isEmpty(ce_certificateMajor.getText().toString())) {
					showToastMsgShort("请填写专业");
					return;
				}
				if (TextUtils.isEmpty(ce_certificateNo.getText().toString())) {
					showToastMsgShort("请填写证书号");
					return;
				}
				AddOrDeleteData();
			}
			break;
		case R.id.lin_certificateName:
			Intent intent = new Intent(this, ChoiceItemActivity.class);
			intent.putExtra("TITILE_KEY", "选择职称");
			intent.putExtra("JSON_KEY", LocalParseJsonUtils.PROFESSIONAL_TITLE_TYPE);
			// Request code 2 must match the check in onActivityResult.
			startActivityForResult(intent, 2);
			break;
		default:
			break;
		}
	}

	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any other result, such as a cancelled chooser, keeps the previous choice.
		if (resultCode == ChoiceItemActivity.RESULT_CODE_OK && requestCode == 2) {
			// The display name is shown, while the code is stored for the insert request.
			tv_certificateName.setText(data.getStringExtra("RESULT_NAME_KEY"));
			certificateName = data.getStringExtra("RESULT_CODE_KEY");
		}
	}
}
