/*
 * Shows a captured face photo and matches it, with a typed ID number, against existing workers.
 * Once the photo view is first laid out, a background thread uploads the photo file and stores the
 * server's reference in addPhotosList. It then shows the photo. On submit, an AsyncTask reuses
 * that reference, or uploads again if there is none yet. It then posts the reference and the ID
 * number to a lookup, and on a match opens the worker detail screen. uploadImageToYun and the
 * task's read share addPhotosList under the activity's monitor, and the local photo file is
 * deleted when the activity is destroyed.
 */
package com.miretor.gomeet.activity.sign;

import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.miretor.gomeet.R;
import com.miretor.gomeet.activity.myworker.newworkerdetail.NewWorkerDetailWithoutProjectActivity;
import com.miretor.gomeet.activity.slient.SilentLivenessActivity;
import com.miretor.gomeet.base.BaseActivity;
import com.miretor.gomeet.utils.IdcardValidator;
import com.miretor.gomeet.utils.ImageUtils;
import com.miretor.gomeet.utils.JsonUtils;
import com.miretor.gomeet.utils.SDCardUtils;
import com.miretor.gomeet.utils.WebOkHttpApi;
import com.miretor.gomeet.utils.WebUtil;
import com.miretor.gomeet.view.MyLoadingDialog;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class NoMatchingScanWorkerActivity extends BaseActivity
{
	private ImageView ivPhoto;
	private EditText et_idnum;
	private TextView submit;
	private ImageView takePhoneAgain;
	/**
	 * Local file path taken from the "photoImageUrl" intent extra; it is uploaded, displayed and
	 * finally deleted in onDestroy.
	 */
	private String photoImageUrl;
	private InputMethodManager imm;
	/**
	 * Server reference taken from the upload response's entry.result. It stays null until an
	 * upload succeeds and is read and written only while holding the activity's lock.
	 */
	private String addPhotosList;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_nomatching_workerscan);
		buildTitlbar();
		initView();
	}

	private void buildTitlbar()
	{
		TextView centerTitle = (TextView) findViewById(R.id.center_view);
		centerTitle.setText("匹配人脸");
		// The view with id right_view is the one hidden, whatever the local name says.
		View left_button = findViewById(R.id.right_view);
		left_button.setVisibility(View.INVISIBLE);
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		// Runs on every exit path, including after a successful match, so the captured photo does
		// not outlive this screen.
		SDCardUtils.deleteFile(photoImageUrl);
	}

	private void initView()
	{
		imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		Intent intent = getIntent();
		photoImageUrl = intent.getStringExtra("photoImageUrl");
		ivPhoto = (ImageView) findViewById(R.id.iv_show_signphoto);
		et_idnum = (EditText) findViewById(R.id.et_idnum);
		submit = (TextView) findViewById(R.id.tv_submit);
		takePhoneAgain = (ImageView) findViewById(R.id.tv_againtake);
		// Defers the upload to the first global layout; the listener removes itself so the work
		// starts once.
		ivPhoto.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener()
		{
			@Override
			public void onGlobalLayout()
			{
				ivPhoto.getViewTreeObserver().removeGlobalOnLayoutListener(this);
				if (photoImageUrl != null && SDCardUtils.isFileExists(photoImageUrl))
				{
					new Thread(new Runnable() {
						public void run()
						{
							// The upload and the display run in sequence on one thread, so the
							// photo appears only after the upload has finished or failed.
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

	private boolean validate()
	{
		// Blank or whitespace-only input is rejected before the format check.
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

	public void myclick(View v)
	{
		switch (v.getId()) {
			case R.id.tv_againtake:
				// Leaving here triggers onDestroy, which deletes the photo file.
				finish();
				break;
			case R.id.tv_submit:
				if (validate()) {
					upDataSignPhotoBitmap();
				}
				// This runs whether or not validation passed.
				if (imm.isActive()) {
					imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
				}
				break;
		}

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		// Request code 0 with RESULT_OK uploads and shows the photo again; any other result shows
		// the placeholder portrait instead.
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
			ivPhoto.setImageBitmap(BitmapFactory.decodeResource(getResources(),
					R.drawable.portrait_big));
		}
	}

	/**
	 * Synchronized on the activity, so overlapping uploads run one at a time and the submit task's
	 * locked block waits for an upload in progress. On IOException or JSONException addPhotosList
	 * keeps its previous value.
	 */
	public synchronized void uploadImageToYun(String url)
	{
		Map<String, String> postParams = new HashMap<String, String>();
		Map<String, String> fileParams = new HashMap<String, String>();
		// Form field "code" is sent as the fixed value 10013; the file goes under the form field
		// "photo".
		postParams.put("code", "10013");
		fileParams.put("photo", url);

		String jsonString;
		try {
			jsonString = WebUtil.doJsonPostWithImage(this, "common/attachment/subcontractor/uploadPhotoSingle/v2", postParams,
					fileParams);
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

	public void upDataSignPhotoBitmap()
	{
		new AsyncTask<Void, Void, String>() {
			private MyLoadingDialog mDialog; // 提交数据前显示对话框

			@Override
			protected void onPreExecute()
			{
				super.onPreExecute();
				mDialog = new MyLoadingDialog(NoMatchingScanWorkerActivity.this);
				mDialog.setTitle("请稍等");
				mDialog.setMessage("提交数据");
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
					// Sentinel string that onPostExecute tells apart from a server response, so it
					// can show the missing-photo message.
					return "filenotfound999";
				}
				String verifyPhoto;
				// Waits for an upload still in progress, and uploads again if none has succeeded.
				synchronized (NoMatchingScanWorkerActivity.this) {
					if (addPhotosList == null) {
						uploadImageToYun(photoImageUrl);
					}
					verifyPhoto = addPhotosList;
				}
				if (verifyPhoto == null) {
					// A null result makes onPostExecute show the network-error toast.
					return null;
				}
				map.put("verifyPhoto", verifyPhoto);
				map.put("idNumber", et_idnum.getText().toString().trim());
				// Lets BaseActivity add its own entries to the request map.
				putRoleIdAndCurrIdObject(map);
				resaultString = WebOkHttpApi.doPostJson("worker/all/queryWorkerByFaceAndIdNumber/v2", map);
				return resaultString;
			}

			@Override
			protected void onPostExecute(final String result)
			{
				super.onPostExecute(result);

				if (NoMatchingScanWorkerActivity.this == null) {
					return;
				}

				// Skips all UI updates when the activity is already closing.
				if (NoMatchingScanWorkerActivity.this.isFinishing()) {
					return;
				}
				if (mDialog != null) {
					mDialog.dismiss();
				}
				// Re-enables the buttons disabled in onPreExecute, whatever the outcome.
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
						// Example:
						// {"respCode":1,"entry":{"respMsg":"ok","result":{"workerId":"7","subcontractorId":"3"}}}
						// opens the detail screen with workerId "7" and subId "3". Keys missing
						// from result default to "0", and a null result gives the not-found toast.
						if (resultCode == 1) {
							if (!entry.isNull("result")) {
								JSONObject jaResult = entry.getJSONObject("result");
								String subcontractId = JsonUtils.getJsonValue(jaResult, "subcontractorId", "0");
								String workerId = JsonUtils.getJsonValue(jaResult, "workerId", "0");
								Intent intent = new Intent();
								intent.setClass(mContext, NewWorkerDetailWithoutProjectActivity.class);
								intent.putExtra("workerId", workerId);
								intent.putExtra("subId", subcontractId);
								startActivity(intent);
								finish();
							}
							else {
								showToastMsgShort("没有这个工人");
							}
						}
						else if (resultCode == 11301) {
							// Shows the server message, then closes the liveness screen if its
							// static instance is set, and this screen too.
							showToastMsgLong(resultMsg);
							if (SilentLivenessActivity.instance != null) {
								SilentLivenessActivity.instance.finish();
							}
							finish();
						}
						else {
							showToastMsgShort(resultMsg);

						}
					}
					catch (JSONException e) {
						// Malformed JSON is only logged; no toast appears, but the dialog is
						// already dismissed and the buttons are enabled again.
						e.printStackTrace();
					}

				}

			}
		}.execute();

	}

}
