/*
 * Adds a worker to a training list by face photo plus ID number. The photo is uploaded in the
 * background after first layout, and the reference is stored in the volatile addPhotosList. On
 * submit, an AsyncTask posts that reference, the ID number and projectId. On success it checks the
 * returned workerId against the list passed in by the caller. A new worker is appended and shown
 * in a dialog, and a delayed handler message later calls reStartScan, which returns the updated
 * list through setResult and finishes.
 */
package com.miretor.gomeet.activity.sign;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.miretor.gomeet.R;
import com.miretor.gomeet.base.BaseActivity;
import com.miretor.gomeet.domain.WorkerInfo;
import com.miretor.gomeet.global.CodeContants;
import com.miretor.gomeet.utils.IdcardValidator;
import com.miretor.gomeet.utils.ImageUtils;
import com.miretor.gomeet.utils.JsonUtils;
import com.miretor.gomeet.utils.SDCardUtils;
import com.miretor.gomeet.utils.WebOkHttpApi;
import com.miretor.gomeet.utils.WebUtil;
import com.miretor.gomeet.view.MyLoadingDialog;

import java.io.IOException;
import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class NoMatchingTrainWorkerActivity extends BaseActivity
{
	private ImageView ivPhoto;
	private EditText et_idnum;
	private TextView submit;
	private ImageView takePhoneAgain;
	private String photoImageUrl;
	/**
	 * Starts as "" to mark that the upload has not succeeded yet.
	 */
	private volatile String addPhotosList = "";
	/**
	 * Taken from the "listWorkerdata" intent extra; it grows by one per new worker added and is
	 * handed back by reStartScan. The duplicate loop iterates it, so it must not be null.
	 */
	private List<WorkerInfo> listWorkerdata;
	private String projectId;
	/**
	 * Worker-info dialog created by showWorkerInfoNotiTrain and dismissed in reStartScan.
	 */
	AlertDialog alerBuilder;
	/**
	 * 工人信息对话框显示5秒后自动关闭并返回重新扫描
	 */
	Handler handlertime = new Handler() {
		public void handleMessage(Message msg)
		{
			switch (msg.what) {
				// Matches the message code sent by showWorkerInfoNotiTrain.
				case 17:
					reStartScan();
					break;
			}
		};
	};

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_nomatching_workertrain);
		buildTitlbar();
		initView();
	}

	private void buildTitlbar()
	{
		TextView centerTitle = (TextView) findViewById(R.id.center_view);
		centerTitle.setText("匹配人脸");
		View left_button = findViewById(R.id.right_view);
		left_button.setVisibility(View.INVISIBLE);
	}

	private void initView()
	{
		Intent intent = getIntent();
		photoImageUrl = intent.getStringExtra("photoImageUrl");
		listWorkerdata = (List<WorkerInfo>) intent.getSerializableExtra("listWorkerdata");
		projectId = intent.getStringExtra("projectId");
		ivPhoto = (ImageView) findViewById(R.id.iv_show_signphoto);
		et_idnum = (EditText) findViewById(R.id.et_idnum);
		submit = (TextView) findViewById(R.id.tv_submit);
		takePhoneAgain = (ImageView) findViewById(R.id.tv_againtake);
		ivPhoto.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener()
		{
			@Override
			public void onGlobalLayout()
			{
				ivPhoto.getViewTreeObserver().removeGlobalOnLayoutListener(this);
				// Same once-only deferred upload and display as the other sign screen; the display
				// follows the upload on the same thread.
				if (photoImageUrl != null && SDCardUtils.isFileExists(photoImageUrl)) {
					new Thread(new Runnable() {
						public void run()
						{
							uploadImageToYun(photoImageUrl);
							runOnUiThread(new Runnable() {
								@Override
								public void run()
								{
									ImageUtils.setPicIntoView(photoImageUrl, ivPhoto);
								}
							});
						}
					}).start();
				}
			}
		});

	}

	public void reStartScan()
	{
		// The delayed message can arrive after the user has already left, so nothing is done then.
		if (NoMatchingTrainWorkerActivity.this.isFinishing()) {
			return;
		}
		if (alerBuilder != null) {
			alerBuilder.dismiss();
		}
		Intent intent_hand = new Intent();
		// Only this path sets a result. Other exits call finish() without setResult, so the caller
		// receives RESULT_CANCELED and no list.
		intent_hand.putExtra("listWorkerdata", (Serializable) listWorkerdata);
		setResult(CodeContants.RESULT_CODE_CAPTUREACTIVITY_TRAIN_ADD_WORKER, intent_hand);
		finish();
	}

	private boolean validate()
	{
		if (et_idnum.getText().toString().trim() == null || "".equals(et_idnum.getText().toString().trim())) {
			showToastMsgShort("请输入身份证号码");
			return false;
		}
		if (!IdcardValidator.isValidatedAllIdcard(et_idnum.getText().toString().trim())) {
			showToastMsgShort("身份证格式不合格");
			return false;
		}
		return true;
	}

	private void showWorkerInfoNotiTrain(String name, String nameSub, String idImage)
	{
		View dialogView = LayoutInflater.from(NoMatchingTrainWorkerActivity.this).inflate(
				R.layout.toast_show_noti_train_workerinfo_view, null);
		ImageView iv = (ImageView) dialogView.findViewById(R.id.iv_worker_face);
		TextView tvname = (TextView) dialogView.findViewById(R.id.tv_workerName);
		TextView tvnameSub = (TextView) dialogView.findViewById(R.id.tv_contractName);
		// A null or empty image reference falls back to the bundled portrait.
		if (idImage != null && !"".equals(idImage)) {
			Glide.with(NoMatchingTrainWorkerActivity.this).load("" + idImage).into(iv);
		}
		else {
			iv.setImageResource(R.drawable.portrait);
		}
		tvname.setText("员工姓名：" + name);
		tvnameSub.setText("所属班组：" + nameSub + "组");

		alerBuilder = new AlertDialog.Builder(NoMatchingTrainWorkerActivity.this, AlertDialog.THEME_DEVICE_DEFAULT_DARK)
				.create();
		alerBuilder.setView(dialogView);
		// A default ColorDrawable has color 0, which makes the dialog window background
		// transparent.
		alerBuilder.getWindow().setBackgroundDrawable(new ColorDrawable());
		alerBuilder.show();
		// The message carries code 17, which the handler maps to reStartScan, so the dialog closes
		// and the screen returns 5000 ms after showing.
		handlertime.sendEmptyMessageDelayed(17, 5000);
	}

	public void upDataSignPhotoBitmap()
	{
		new AsyncTask<Void, Void, String>() {
			private MyLoadingDialog mDialog; // 提交数据前显示对话框

			@Override
			protected void onPreExecute()
			{
				super.onPreExecute();
				mDialog = new MyLoadingDialog(NoMatchingTrainWorkerActivity.this);
				mDialog.setTitle("请稍等");
				mDialog.setMessage("正在压缩图片并提交数据");
				mDialog.show();
				submit.setClickable(false);
				takePhoneAgain.setClickable(false);

			}

			@Override
			protected String doInBackground(Void... params)
			{
				String resaultString;
				Map<String, Object> map = new HashMap<String, Object>();
				if (!SDCardUtils.isFileExists(photoImageUrl)) {
					return "filenotfound999";
				}
				// The first check uploads synchronously on this background thread if no upload has
				// succeeded. The second check treats a still-empty value as a network failure.
				if ("".equals(addPhotosList)) {
					uploadImageToYun(photoImageUrl);
				}
				if ("".equals(addPhotosList)) {
					return null;
				}
				// The reference is sent under "face" here, not "verifyPhoto".
				map.put("face", addPhotosList);
				putRoleIdAndCurrIdObject(map);
				map.put("idNumber", et_idnum.getText().toString().trim());
				map.put("projectId", projectId);
				resaultString = WebOkHttpApi.doPostJson("notification/all/train/addWorkerByFaceIdNumber/v2", map);
				return resaultString;
			}

			@Override
			protected void onPostExecute(final String result)
			{
				super.onPostExecute(result);

				if (NoMatchingTrainWorkerActivity.this == null) {
					return;
				}

				if (NoMatchingTrainWorkerActivity.this.isFinishing()) {
					return;
				}
				if (mDialog != null) {
					mDialog.dismiss();
				}
				submit.setClickable(true);
				takePhoneAgain.setClickable(true);
				if (result == null) {
					showToastMsgShort("网络异常，请检查网络");
				}
				else if ("filenotfound999".equals(result)) {
					showToastMsgShort("未能找到拍照照片，请确认是否拍照");
				}
				else {
					try {
						JSONObject object = new JSONObject(result);
						int resultCode = object.getInt("respCode");
						JSONObject entry = object.getJSONObject("entry");
						String resultMsg = entry.getString("respMsg");
						if (resultCode == 1) {
							if (!entry.isNull("result")) {
								JSONObject jaResult = entry.getJSONObject("result");
								String workerId = JsonUtils.getJsonValue(jaResult, "workerId", null);
								// Counts list entries whose workerId equals the returned one.
								// Example: the list holds "5" and "8" and the response says "8",
								// so the count is 1, a duplicate toast appears, and nothing is
								// added.
								int index_same_id = 0;
								for (WorkerInfo workerInfo : listWorkerdata) {
									if (workerInfo.getWorkerId().equals(workerId)) {
										index_same_id++;
									}
								}
								if (index_same_id > 0) {
									Toast.makeText(NoMatchingTrainWorkerActivity.this, "您已经添加该工人，请不要重复添加！！！", Toast.LENGTH_SHORT).show();
								}
								else {
									// Fields missing from the response become null, because each
									// lookup defaults to null.
									WorkerInfo workerInfo = new WorkerInfo();
									workerInfo.setWorkerId(JsonUtils.getJsonValue(jaResult, "workerId", null));
									workerInfo.setName(JsonUtils.getJsonValue(jaResult, "workerName", null));
									workerInfo
											.setSubcontractorId(JsonUtils.getJsonValue(jaResult, "subcontractorId", null));
									workerInfo.setSubcontractorName(JsonUtils.getJsonValue(jaResult, "contractName", null));
									listWorkerdata.add(workerInfo);
									showWorkerInfoNotiTrain((JsonUtils.getJsonValue(jaResult, "workerName", null)),
											(JsonUtils.getJsonValue(jaResult, "contractName", null)),
											(JsonUtils.getJsonValue(jaResult, "idIdimage", null)));
								}
							}
							else {
								Toast.makeText(NoMatchingTrainWorkerActivity.this, "没有这个工人", Toast.LENGTH_SHORT).show();
								// A null result ends this screen without setting a result.
								finish();
							}
						}
						else if (resultCode == 11301) {
							// Code 11301 shows a fixed message in place of the server's respMsg
							// and closes the screen.
							showToastMsgShort("项目查无此人 请重新扫描");
							finish();
						}
						else {
							showToastMsgShort(resultMsg);

						}
					}
					catch (JSONException e) {
						// Parse errors are only logged; the dialog has already been dismissed and
						// the buttons are enabled again.
						e.printStackTrace();
					}

				}

			}
		}.execute();

	}

	public void myclick(View v)
	{
		switch (v.getId()) {
			case R.id.tv_againtake:
				finish();
				break;
			case R.id.tv_submit:
				// Unlike the scan screen, the soft keyboard is not hidden here.
				if (validate()) {
					upDataSignPhotoBitmap();
				}
				break;
		}

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		// Request code 0 with RESULT_OK uploads and shows the photo again; any other result shows
		// the placeholder portrait.
		if (requestCode == 0 && resultCode == RESULT_OK) {
			new Thread(new Runnable() {
				public void run()
				{
					uploadImageToYun(photoImageUrl);
					runOnUiThread(new Runnable() {
						@Override
						public void run()
						{
							ImageUtils.setPicIntoView(photoImageUrl, ivPhoto);
						}
					});
				}
			}).start();

		}
		else {
			ivPhoto.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.portrait_big));
		}
	}

	/**
	 * This method is not synchronized. It writes addPhotosList only after the response parses, so
	 * the field stays "" until an upload succeeds.
	 */
	public void uploadImageToYun(String url)
	{
		Map<String, String> postParams = new HashMap<String, String>();
		Map<String, String> fileParams = new HashMap<String, String>();
		// Sends the same fixed "code" value and "photo" file field as the scan screen's upload.
		postParams.put("code", "10013");
		fileParams.put("photo", url);

		String jsonString;
		try {
			jsonString = WebUtil.doJsonPostWithImage(NoMatchingTrainWorkerActivity.this,
					"common/attachment/subcontractor/uploadPhotoSingle/v2", postParams, fileParams);
			JSONObject object = new JSONObject(jsonString);
			JSONObject entry = object.getJSONObject("entry");
			addPhotosList = entry.getString("result");
		}
		catch (IOException e) {
			e.printStackTrace();
		}
		catch (JSONException e) {
			e.printStackTrace();
		}
	}

}
