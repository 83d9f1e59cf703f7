/*
 * Lets the user add, edit or view one temporary person record, with the mode taken from the "flag"
 * intent extra. In edit and view modes, loadData fetches the record by visitorId and fills the
 * form. Submit runs check(), then posts the form as JSON, including the photo bytes, to the insert
 * or update endpoint. Delete is offered only in view mode. The photo comes from a LightLiveUtils
 * check followed by a confirm screen, and its local path is kept in tackPhotoUrl until
 * onActivityResult replaces that file or onDestroy deletes it.
 */
package com.miretor.gomeet.activity.temporaryperson;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.miretor.gomeet.R;
import com.miretor.gomeet.activity.home.ShowSignPhotoConfirmForHomeActivity;
import com.miretor.gomeet.activity.slient.SilentLivenessActivity;
import com.miretor.gomeet.base.BaseActivity;
import com.miretor.gomeet.dialog.DialogUtils;
import com.miretor.gomeet.domain.User;
import com.miretor.gomeet.utils.ImageUtils;
import com.miretor.gomeet.utils.JsonUtils;
import com.miretor.gomeet.utils.LightLiveUtils;
import com.miretor.gomeet.utils.SDCardUtils;
import com.miretor.gomeet.utils.WebOkHttpApi;
import com.miretor.gomeet.utils.WebUtil;
import com.miretor.gomeet.view.MyLoadingDialog;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements LightLiveUtils.LightLiveListener so that the photo check started from myclick can
 * report when it begins and ends, and whether liveness capture is needed next.
 */
public class TemporaryPersonActivity extends BaseActivity implements LightLiveUtils.LightLiveListener {

	private EditText ce_visitorName;// 姓名
	private TextView tv_project;//项目
	private EditText ce_idNumber;// 身份证号
	private EditText ce_visitorJob;// 临时人员岗位
	private EditText ce_visitorPhone;// 临时人员电话
	private TextView tv_visitorTermOfValidity;// 临时人员有效期
	private EditText ce_visitorReason;// 来访原因
	private Button button_delete;// 删除按钮
	private Button button_submit;// 提交按钮
	private Button button_cancle;// 取消按钮
	private ImageView iv_scanFace;// 拍照
	/**
	 * Starts as the intent's "showImage" value and is replaced by the "imagePath" result after a
	 * capture. Its bytes are read at submit time, and the file it names is deleted on replacement
	 * and in onDestroy. An empty value means no photo, which check() rejects only in add mode.
	 */
	private String tackPhotoUrl = "";// 上传照片
	/**
	 * Comes from the intent and is sent by loadData, updateData and deleteData to identify the
	 * record; add mode never uses it.
	 */
	private String visitorId;
	/**
	 * Set from the intent, then overwritten by loaded details or by a project result. Photo
	 * capture refuses to start while it is empty.
	 */
	private String projectId;

	/**
	 * Read once in initData; buildTitleBar, initView, check, the submit branch and the enabling of
	 * inputs all switch on it.
	 */
	private int flag = 0;// 标记 0新增 1修改 2查看信息
	private LightLiveUtils lightLiveUtils;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_temporary_person);

		// initData must run first because the title and the button layout read flag. The views
		// must be bound before loadData, because its result is written straight into them.
		initData();
		buildTitleBar();
		initView();
		if (flag == 1 || flag == 2) {
			loadData();
		}
		// Edit mode locks the identity fields (name, project, ID number) but keeps job, phone,
		// validity, reason and photo editable.
		if (flag == 1) {
			ce_visitorName.setEnabled(false);
			tv_project.setEnabled(false);
			ce_idNumber.setEnabled(false);
		}
		// View mode disables every input, including the photo view, so a tap can only reach delete
		// through the delete button.
		if (flag == 2) {
			ce_visitorName.setEnabled(false);
			tv_project.setEnabled(false);
			ce_idNumber.setEnabled(false);

			ce_visitorJob.setEnabled(false);
			ce_visitorPhone.setEnabled(false);
			tv_visitorTermOfValidity.setEnabled(false);
			ce_visitorReason.setEnabled(false);

			iv_scanFace.setEnabled(false);
		}
	}

	private void buildTitleBar() {
		TextView view = (TextView) findViewById(R.id.center_view);
		switch (flag) {
		case 0:
			view.setText("新增临时人员信息");
			break;
		case 1:
			view.setText("修改临时人员信息");
			break;
		case 2:
			view.setText("临时人员信息");
			break;

		default:
			break;
		}
		// The right-hand title bar view is hidden but still takes up its space.
		findViewById(R.id.right_view).setVisibility(View.INVISIBLE);
	}

	private void initView() {
		iv_scanFace = (ImageView) findViewById(R.id.iv_scanFace);
		// When the intent carries an image path, it is shown at once; if loading fails, the
		// add-photo icon appears instead.
		tackPhotoUrl = getIntent().getStringExtra("showImage");
		if (!TextUtils.isEmpty(tackPhotoUrl)) {
			Glide.with(this).load(tackPhotoUrl).error(R.drawable.icon_add_photo)
					.into(iv_scanFace);
		}
		ce_visitorName = (EditText) findViewById(R.id.ce_visitorName);
		ce_visitorName.setText(getIntent().getStringExtra("name"));
		tv_project = (TextView)findViewById(R.id.tv_project);
		tv_project.setText(getIntent().getStringExtra("projectName"));
		projectId = getIntent().getStringExtra("projectId");
		tv_visitorTermOfValidity = (TextView) findViewById(R.id.tv_visitorTermOfValidity);
		ce_visitorJob = (EditText) findViewById(R.id.ce_visitorJob);
		ce_idNumber = (EditText) findViewById(R.id.ce_idNumber);
		ce_idNumber.setText(getIntent().getStringExtra("idNumber"));
		ce_visitorPhone = (EditText) findViewById(R.id.ce_visitorPhone);
		ce_visitorReason = (EditText) findViewById(R.id.ce_visitorReason);
		button_delete = (Button) findViewById(R.id.button_delete);
		button_submit = (Button) findViewById(R.id.button_submit);
		button_cancle = (Button) findViewById(R.id.button_cancle);
		// Delete appears only in view mode; submit and cancel appear only in add and edit modes.
		if (flag == 2) {
			button_delete.setVisibility(View.VISIBLE);
			button_submit.setVisibility(View.GONE);
			button_cancle.setVisibility(View.GONE);
		} else {
			button_delete.setVisibility(View.GONE);
			button_submit.setVisibility(View.VISIBLE);
			button_cancle.setVisibility(View.VISIBLE);

		}
	}

	private void initData() {
		// A missing extra gives 0, so the screen opens in add mode.
		flag = getIntent().getIntExtra("flag", 0);
		visitorId = getIntent().getStringExtra("visitorId");
		// The same activity is passed as both arguments, so LightLiveUtils calls back into the
		// three onLightLive methods below.
		lightLiveUtils = new LightLiveUtils(this, this);
	}

	/**
	 * Returns false at the first rule that fails and shows only that rule's toast, so the order of
	 * the checks sets which message wins. Only trimmed emptiness is tested; job and reason are
	 * optional. For example, in edit mode (flag 1) with an empty tackPhotoUrl, the photo rule is
	 * skipped and the form can still pass.
	 */
	private boolean check() {
		if (TextUtils.isEmpty(ce_visitorName.getText().toString().trim())) {
			showToastMsgShort("请输入姓名");
			return false;
		}if (TextUtils.isEmpty(tv_project.getText().toString().trim())) {
			showToastMsgShort("请选择项目");
			return false;
		}

		if (TextUtils.isEmpty(ce_idNumber.getText().toString().trim())) {
			showToastMsgShort("请输入身份证");
			return false;
		}
		if (TextUtils.isEmpty(tv_visitorTermOfValidity.getText().toString().trim())) {
			showToastMsgShort("请选择时间");
			return false;
		}
		if (flag == 0 && TextUtils.isEmpty(tackPhotoUrl)) {
			showToastMsgShort("请拍照");
			return false;
		}
		if (TextUtils.isEmpty(ce_idNumber.getText().toString().trim())) {
			showToastMsgShort("身份证号格式不合格");
			return false;
		}

		if (TextUtils.isEmpty(ce_visitorPhone.getText().toString().trim())) {
			showToastMsgShort("请填写手机号");
			return false;
		}

		return true;
	}

	/**
	 * Dispatches by the clicked view's id.
	 */
	public void myclick(View v) {
		switch (v.getId()) {
		case R.id.button_cancle:
			// 取消
			finish();
			break;
		case R.id.button_delete:
			// 删除
			showAlertDialogMessage("是否确认删除此临时人员?", "确定",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							deleteData();
						}
					});
			break;
		case R.id.button_submit:
			// 提交
			if (!check()) {
				return;
			}
			// Only modes 0 and 1 send anything; in mode 2 the submit button is hidden.
			if (flag == 1) {
				updateData();
			} else if (flag == 0) {
				uploadData();
			}
			break;
		case R.id.iv_scanFace:// 拍照

			// The project id is passed to checkLingthAvable, so capture cannot start without one.
			// The outcome arrives through onLightLiveDoNext.
			if(TextUtils.isEmpty(projectId)){
				showToastMsgShort("请先选择项目");
				return;
			}
			lightLiveUtils.checkLingthAvable(projectId);
			break;
		case R.id.tv_visitorTermOfValidity:// 选择日期

			// The picked date string is written as-is into the validity field and submitted as
			// that text.
			DialogUtils.showDatePicker(TemporaryPersonActivity.this,
					new DialogUtils.DatePickerDialogResultListener() {
						@Override
						public void doResult(String date) {
							tv_visitorTermOfValidity.setText(date);
						}
					});

			break;
		default:
			break;
		}
	}

	// 新增临时人员
	public void uploadData() {
		// Posts a new record in the background while a loading dialog blocks the screen; a success
		// response closes the activity.
		new AsyncTask<Void, Void, String>() {

			private String visitorName;
			private String idNumber;
			private String visitorJob;
			private String visitorPhone;
			private String visitorTermOfValidity;
			private String visitorReason;
			private MyLoadingDialog mDialog;

			@Override
			protected void onPreExecute() {
				super.onPreExecute();
				mDialog = new MyLoadingDialog(mContext);
				mDialog.setTitle("请稍等");
				mDialog.setMessage("请稍等");
				mDialog.show();

				// The form text is copied on the UI thread in onPreExecute, so doInBackground
				// works only from these copies and never touches views.
				visitorName = ce_visitorName.getText().toString().trim();
				idNumber = ce_idNumber.getText().toString().trim();
				visitorJob = ce_visitorJob.getText().toString().trim();
				visitorPhone = ce_visitorPhone.getText().toString().trim();
				visitorReason = ce_visitorReason.getText().toString().trim();
				visitorTermOfValidity = tv_visitorTermOfValidity.getText().toString().trim();
			}

			@Override
			protected String doInBackground(Void... params) {
				Map<String, Object> param = new HashMap<>();
				param.put("visitorName", visitorName);
				param.put("idNumber", idNumber);
				param.put("visitorJob", visitorJob);
				// The photo file is read into bytes on the background thread and sent inside the
				// JSON map with the text fields.
				param.put("guestPhoto", ImageUtils.getImageBytes(TemporaryPersonActivity.this, tackPhotoUrl));
				param.put("visitorPhone", visitorPhone);
				// The subcontractor id comes from the User singleton, not from the form.
				param.put("subcontractorId", User.getInstance().getSubcontractorid());
				param.put("visitorTermOfValidity", visitorTermOfValidity);
				param.put("visitorReason", visitorReason);
				param.put("projectId",projectId);

				String path = "guest/subcontractor/insertGuestVisitor/v2";
				String str = WebOkHttpApi.doPostJson(path, param);
				return str;
			}

			@Override
			protected void onPostExecute(String result) {
				super.onPostExecute(result);
				mDialog.dismiss();

				// A null or empty body is treated as a failed request.
				if (result == null || "".equals(result)) {
					showToastMsgShort("访问服务器失败");
				} else {
					try {
						JSONObject resultObject = new JSONObject(result);
						int code = getRespCode(resultObject);
						// entry is read before the code is checked, so a response without "entry"
						// ends in the catch below, which shows a failure message. The dialog is
						// already dismissed.
						JSONObject entry = resultObject.getJSONObject("entry");
						if (code == 1) {
							finish();
						} else {
							showToastMsgShort(entry.getString("respMsg"));
						}
					} catch (JSONException e) {
						e.printStackTrace();
						showToastMsgShort("出现异常");
					}
				}
			}

		}.execute();
	}

	// 删除数据
	public void deleteData() {
		// Deletes the record by visitorId with a form POST through WebUtil. Any exception is
		// caught and turned into a null result, which the post step reports as a server failure.
		new AsyncTask<Void, Void, String>() {
			private MyLoadingDialog mDialog;

			@Override
			protected void onPreExecute() {
				super.onPreExecute();
				mDialog = new MyLoadingDialog(mContext);
				mDialog.setTitle("请稍等");
				mDialog.setMessage("请稍等");
				mDialog.show();

			}

			@Override
			protected String doInBackground(Void... params) {
				try {
					Map<String, String> param = new HashMap<String, String>();
					param.put("visitorId", visitorId);
					String path = "guest/subcontractor/deleteVisitor/v1";
					String str = WebUtil.doPost(path, param);
					return str;
				} catch (Exception e) {
					e.printStackTrace();
				}
				return null;
			}

			@Override
			protected void onPostExecute(String result) {
				super.onPostExecute(result);
				mDialog.dismiss();

				if (result == null || "".equals(result)) {
					showToastMsgShort("访问服务器失败");
				} else {
					try {
						JSONObject resultObject = new JSONObject(result);
						int code = getRespCode(resultObject);
						// The response must contain "entry"; if it is absent, the JSONException
						// path shows the generic error toast, even when code is 1.
						JSONObject entry = resultObject.getJSONObject("entry");
						if (code == 1) {
							finish();
						} else {
							showToastMsgShort(entry.getString("respMsg"));
						}

					} catch (JSONException e) {
						e.printStackTrace();
						showToastMsgShort("出现异常");
					}

				}

			}

		}.execute();
	}

	// 加载数据
	public void loadData() {
		// Fetches the record's details and fills the form; it runs only in edit and view modes.
		new AsyncTask<Void, Void, String>() {
			private MyLoadingDialog mDialog;

			@Override
			protected void onPreExecute() {
				super.onPreExecute();
				mDialog = new MyLoadingDialog(mContext);
				mDialog.setTitle("请稍等");
				mDialog.setMessage("请稍等");
				mDialog.show();

			}

			@Override
			protected String doInBackground(Void... params) {
				try {
					Map<String, String> param = new HashMap<String, String>();
					param.put("visitorId", visitorId);
					String path = "guest/subcontractor/queryVisitorDetail/v1";
					String str = WebUtil.doPost(path, param);
					return str;
				} catch (Exception e) {
					e.printStackTrace();
				}
				return null;
			}

			@Override
			protected void onPostExecute(String result) {
				super.onPostExecute(result);
				mDialog.dismiss();

				if (result == null || "".equals(result)) {
					showToastMsgShort("访问服务器失败");
				} else {
					try {
						JSONObject resultObject = new JSONObject(result);
						int code = getRespCode(resultObject);
						JSONObject entry = resultObject.getJSONObject("entry");
						if (code == 1) {
							// Fields come from entry.result, with null as the fallback for missing
							// keys. projectId is replaced here, so later capture and update use
							// the server's value.
							JSONObject jsonObject = entry.getJSONObject("result");
							ce_visitorName.setText(JsonUtils.getJsonValue(jsonObject,"visitorName", null));
							ce_idNumber.setText(JsonUtils.getJsonValue(jsonObject,"idNumber", null));
							projectId = JsonUtils.getJsonValue(jsonObject,"projectId", null);
							// The loaded photo URL goes only to the image view; tackPhotoUrl keeps
							// its intent value until a new capture replaces it.
							String visitorPhoto = JsonUtils.getJsonValue(jsonObject,"visitorPhoto", null);
							ce_visitorJob.setText(JsonUtils.getJsonValue(jsonObject,"visitorJob", null));
							ce_visitorPhone.setText(JsonUtils.getJsonValue(jsonObject,"visitorPhone", null));
							ce_visitorReason.setText(JsonUtils.getJsonValue(jsonObject,"visitorReason", null));
							tv_visitorTermOfValidity.setText(JsonUtils.getJsonValue(jsonObject,"visitorTermOfValidity", null));
							tv_project.setText(JsonUtils.getJsonValue(jsonObject,"projectName",null));
							Glide.with(TemporaryPersonActivity.this).load(visitorPhoto).error(R.drawable.icon_add_photo)
									.into(iv_scanFace);

						} else {
							showToastMsgShort(entry.getString("respMsg"));
						}

					} catch (JSONException e) {
						e.printStackTrace();
						showToastMsgShort("出现异常");
					}

				}

			}

		}.execute();
	}

	// 修改数据
	public void updateData() {
		// Works like uploadData but also sends visitorId to the update endpoint, and it logs an
		// analytics event only when the update succeeds.
		new AsyncTask<Void, Void, String>() {

			private String visitorName;
			private String idNumber;
			private String visitorJob;
			private String visitorPhone;
			private String visitorTermOfValidity;
			private String visitorReason;
			private MyLoadingDialog mDialog;

			@Override
			protected void onPreExecute() {
				super.onPreExecute();
				mDialog = new MyLoadingDialog(mContext);
				mDialog.setTitle("请稍等");
				mDialog.setMessage("请稍等");
				mDialog.show();

				visitorName = ce_visitorName.getText().toString().trim();
				idNumber = ce_idNumber.getText().toString().trim();
				visitorJob = ce_visitorJob.getText().toString().trim();
				visitorPhone = ce_visitorPhone.getText().toString().trim();
				visitorReason = ce_visitorReason.getText().toString().trim();
				visitorTermOfValidity = tv_visitorTermOfValidity.getText().toString().trim();
			}

			@Override
			protected String doInBackground(Void... params) {
				Map<String, Object> param = new HashMap<>();
				param.put("visitorName", visitorName);
				param.put("idNumber", idNumber);
				param.put("visitorJob", visitorJob);
				// tackPhotoUrl here is either the intent's "showImage" path or the latest captured
				// image path.
				param.put("guestPhoto", ImageUtils.getImageBytes(TemporaryPersonActivity.this, tackPhotoUrl));
				param.put("visitorPhone", visitorPhone);
				param.put("visitorTermOfValidity", visitorTermOfValidity);

				param.put("subcontractorId", User.getInstance().getSubcontractorid());
				param.put("visitorReason", visitorReason);
				param.put("visitorId", visitorId);
				param.put("projectId",projectId);
				String path = "guest/subcontractor/updateVisitor/v2";
				String str = WebOkHttpApi.doPostJson(path, param);
				return str;
			}

			@Override
			protected void onPostExecute(String result) {
				super.onPostExecute(result);
				mDialog.dismiss();
				if (result == null || "".equals(result)) {
					showToastMsgShort("访问服务器失败");
				} else {
					try {
						JSONObject resultObject = new JSONObject(result);
						int code = getRespCode(resultObject);
						JSONObject entry = resultObject.getJSONObject("entry");
						if (code == 1) {
							// The analytics event is logged before finish, only when code is 1.
							MobclickAgent.onEvent(TemporaryPersonActivity.this,"TemporaryPerson","临时人员管理");
							finish();
						} else {
							showToastMsgShort(entry.getString("respMsg"));
						}
					} catch (JSONException e) {
						e.printStackTrace();
						showToastMsgShort("出现异常");
					}
				}
			}
		}.execute();
	}

	@Override
	public void onLightLivePreExecute() {
		iv_scanFace.setEnabled(false);
	}

	@Override
	public void onLightLivePostExecute() {
		iv_scanFace.setEnabled(true);
	}

	@Override
	public void onLightLiveDoNext(boolean isNeedLive) {
		Intent intent = new Intent(this, ShowSignPhotoConfirmForHomeActivity.class);
		intent.putExtra("isNeedLivess", isNeedLive);
		startActivityForResult(intent, 3);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 3 && resultCode == SilentLivenessActivity.IMAGE_RESULT_OK){
			// The previous photo file is deleted before the new path is stored. The field is
			// overwritten whether or not the delete succeeded.
			if(SDCardUtils.deleteFile(tackPhotoUrl))
			{
				tackPhotoUrl = "";
			}
			tackPhotoUrl = data.getStringExtra("imagePath");
			Glide.with(this).load(tackPhotoUrl).error(R.drawable.icon_add_photo)
					.into(iv_scanFace);
		}else if(requestCode == 2&& resultCode == 21){
			// Both the shown project name and projectId are updated, so check() and later capture
			// use the new project.
			tv_project.setText(data.getStringExtra("projectName"));
			projectId = data.getStringExtra("projectId");
		}
	}

	@Override
	protected void onDestroy() {
		// The file at the current photo path is deleted when the screen is destroyed, whether the
		// record was submitted or not.
		if(SDCardUtils.deleteFile(tackPhotoUrl))
		{
			tackPhotoUrl = "";
		}
		super.onDestroy();
	}

}
