/*
 * Takes a site photo with the camera and uploads it with a signature image and JSON text passed in
 * through the intent. Once the image view has been laid out, a one-shot layout listener opens the
 * camera. The photo path is stored in photoImageUrl, which onActivityResult reads for the preview
 * and the upload reads for the file part. The submit task posts both files and the text, then maps
 * three outcomes to messages: network failure, missing file, or the server's reply. On success it
 * closes the previous signing screen and then itself.
 */
package com.miretor.gomeet.activity.recordandwagesbill;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import com.miretor.gomeet.R;
import com.miretor.gomeet.base.BaseActivity;
import com.miretor.gomeet.global.CodeContants;
import com.miretor.gomeet.utils.ImageUtils;
import com.miretor.gomeet.utils.SDCardUtils;
import com.miretor.gomeet.utils.TackPhotoUtils;
import com.miretor.gomeet.utils.WebUtil;
import com.miretor.gomeet.view.MyLoadingDialog;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.client.ClientProtocolException;
import org.json.JSONException;
import org.json.JSONObject;

public class ShowRecAndWagesSignPhotoActivity extends BaseActivity {
	private ImageView ivPhoto;
	private TextView tv_submit,btn_action;
	/**
	 * Each camera launch replaces this path, so the preview and the upload always use the most
	 * recent photo path.
	 */
	private String photoImageUrl = "";
	/**
	 * Used as a file path in the upload, so it must name an existing file or the upload is
	 * skipped.
	 */
	private String signature = "";
	private String jsonParams = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.act_show_sign_recandwagesall);
		initView();
		initData();

	}

	private void initView() {
		ivPhoto = (ImageView) findViewById(R.id.iv_show_signphoto);
		tv_submit = (TextView) findViewById(R.id.tv_submit);
		btn_action = (TextView) findViewById(R.id.btn_action);

		// The listener removes itself on the first layout pass, so the camera opens once after the
		// view has a size rather than on every relayout.
		ViewTreeObserver vto2 = ivPhoto.getViewTreeObserver();
		// 测量组件大小的监听程序
		vto2.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {
				ivPhoto.getViewTreeObserver().removeGlobalOnLayoutListener(
						this);
				Log.i("imageview4", "width: "
						+ ivPhoto.getWidth());
				Log.i("imageview4", "height: "
						+ ivPhoto.getHeight());
				takePhotoStorySDCard();
			}
		});

	}

	private void initData() {
		Intent intent = getIntent();
		signature = intent.getStringExtra("signature");
		jsonParams = intent.getStringExtra("jsonParams");
	}

	// 拍照存储SD卡
	public void takePhotoStorySDCard() {
		// A new jpg path under the image directory is made on each call. Request code 0 here
		// matches the check in onActivityResult.
		photoImageUrl = SDCardUtils.getNewFilePath(
				CodeContants.IMAGE_PATH_DIR, "", "jpg");
		TackPhotoUtils
				.takePhotoStorySDCard(this, photoImageUrl, 0);
	}

	// 上传签名和图片
	public void upDataSignPhotoBitmap() {
		new AsyncTask<Void, Void, String>() {
			private MyLoadingDialog mDialog;

			@Override
			protected void onPreExecute() {
				super.onPreExecute();
				mDialog = new MyLoadingDialog(ShowRecAndWagesSignPhotoActivity.this);
				mDialog.setTitle("请稍等");
				mDialog.setMessage("正在压缩图片并提交数据");
				mDialog.show();
				// Both buttons stay unclickable while the upload runs, which blocks a second
				// submit or a retake, and onPostExecute turns them back on.
				tv_submit.setClickable(false);
				btn_action.setClickable(false);
			}

			@Override
			protected String doInBackground(Void... params) {
				Map<String, String> textParams = new HashMap<String, String>();
				Map<String, String> fileParams = new HashMap<String, String>();
				// Both files must exist before anything is sent. If either is missing the task
				// returns the "filenotfound999" marker instead. A thrown network exception returns
				// null, so onPostExecute can tell the three cases apart.
				if (SDCardUtils.isFileExists(photoImageUrl)) {
					fileParams.put("photo",photoImageUrl);
					if (SDCardUtils.isFileExists(signature)) {
						fileParams.put("signature",signature);
						textParams.put("jsonParams", jsonParams);
						try {
							return WebUtil.doPostWithImage(mContext,
									"workload/subcontractor/combinedSignature/comfirmCombinedSignature/v3",
									textParams, fileParams);
						} catch (ClientProtocolException e) {
							e.printStackTrace();
						} catch (IOException e) {
							e.printStackTrace();
						}
						return null;
					}
				}
				return "filenotfound999";
			}

			protected void onPostExecute(String result) {
				super.onPostExecute(result);
				mDialog.dismiss();
				tv_submit.setClickable(true);
				btn_action.setClickable(true);

				if (result == null) {
					showToastMsgShort("网络异常，请检查网络");
				} else if ("filenotfound999".equals(result)) {
					showToastMsgShort("未能找到拍照照片，请确认是否拍照");
				} else {
					try {
						JSONObject obj = new JSONObject(result);
						// A respCode of 1 means success. Any other code shows the server's respMsg
						// from "entry".
						int respCode = getRespCode(obj);
						JSONObject entry = obj.getJSONObject("entry");
						String respMsg = entry.getString("respMsg");
						if (respCode == 1) {
							// 服务器成功返回
							showToastMsgShort("工人工资已确认");

							// The earlier signing screen is reached through its static instance
							// and finished, so this screen's finish does not land the user back on
							// it.
							if(RecordAndWagesBillSignActivity.instance != null){
								RecordAndWagesBillSignActivity.instance.finish();
							}

							finish();
						} else {
							showToastMsgShort(respMsg);
						}
					} catch (JSONException e) {
						e.printStackTrace();
						showToastMsgShort("出现异常");
					}
				}
			}
		}.execute();
	}

	public void myclick(View view) {
		switch (view.getId()) {
		case R.id.btn_return:
			this.finish();
			break;
		case R.id.btn_action:
			takePhotoStorySDCard();
			break;
		case R.id.tv_submit:
			upDataSignPhotoBitmap();
			break;

		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Any other outcome, including a cancelled capture, shows the default portrait drawable in
		// place of the photo.
		if (requestCode == 0 && resultCode == Activity.RESULT_OK) {
			ImageUtils.setPicIntoView(photoImageUrl, ivPhoto);
		} else {
			ivPhoto.setImageBitmap(BitmapFactory.decodeResource(getResources(),
					R.drawable.portrait_big));
		}
	}
}
