/*
 * Loads one pending wage record for a worker from the server, shows its project, worker, dates and
 * amount, and has the worker sign on a drawing pad laid over the form. Submitting renders the form
 * area to a JPEG and runs the LightLiveUtils check, whose callbacks lock the buttons and then open
 * a photo-confirmation screen. Every result handler in onActivityResult uploads the signature file
 * and then the new photo, one after the other, and posts both URLs with the wage confirmation. A
 * bank-voucher path instead takes a camera or album photo from the bottom popup. The uploads share
 * addPhotosList and signFilepath, so the order of those steps matters.
 */
package com.miretor.gomeet.activity.home;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.miretor.gomeet.R;
import com.miretor.gomeet.activity.imageloaderpicker.ImagePickerActivity;
import com.miretor.gomeet.activity.slient.SilentLivenessActivity;
import com.miretor.gomeet.activity.workcomfirm.EditComfBillActivity;
import com.miretor.gomeet.base.BaseActivity;
import com.miretor.gomeet.global.CodeContants;
import com.miretor.gomeet.utils.JsonUtils;
import com.miretor.gomeet.utils.LightLiveUtils;
import com.miretor.gomeet.utils.SDCardUtils;
import com.miretor.gomeet.utils.TackPhotoUtils;
import com.miretor.gomeet.utils.WebOkHttpApi;
import com.miretor.gomeet.utils.WebUtil;
import com.miretor.gomeet.view.BottomPopupOption;
import com.miretor.gomeet.view.MyLoadingDialog;
import com.miretor.gomeet.view.PaintView;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.client.ClientProtocolException;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements LightLiveUtils.LightLiveListener so the check started after the signature is saved
 * can report back through the three onLightLive callbacks at the end of this class.
 */
public class WorkerPayBillForHomeActivity extends BaseActivity implements LightLiveUtils.LightLiveListener {
	private TextView tvProName;
	private TextView tvWorkerName;
	private TextView tvDate;
	private TextView tvPayConfirm;
	private TextView submit;
	private TextView tv_action;
	private TextView tv_cleansign;
	private LinearLayout dView;
	/**
	 * payId, payType and payDetailId can arrive in the intent and are then replaced from whichever
	 * record loadData or loadDataSingle parses; the submit request sends these values.
	 */
	private String payId, payIds;
	private String payType, payDetailId;
	private String workerId;
	private String projectId;
	private DecimalFormat dlf;
	private String mLoadType;
	private String mPayconfirm;
	private PaintView mPaintView;
	private FrameLayout mFrameLayout;
	private BottomPopupOption bottomPopupOption;
	private Bitmap signBitmap;
	private String tackPhotoUrl;
	/* 签字图片路径 */
	private String signFilepath;
	/**
	 * These 60-pixel defaults only last until the layout callback in initView replaces them with
	 * the frame's measured size.
	 */
	private int paintViewWidth = 60;
	private int paintViewHeight = 60;

	/**
	 * Taken from the "from_where_activity" extra, -1 when absent; it chooses between the
	 * single-record and list loaders and decides whether a successful submit closes the screen.
	 */
	private int intent_code;
	/**
	 * The two flags choose what upDataPayBillBankImageNet sends: 17 posts payConfirm "05" with a
	 * certificate, 18 posts "02" with a signature and a face photo.
	 */
	public static final int BANK_CODE_FLAG = 17;
	public static final int SIGN_CODE_FLAG = 18;
	private String signImageUrl;
	private LightLiveUtils lightLiveUtils;
	private boolean isNeedLivess = false;
	/**
	 * The project id handed to the LightLiveUtils check; it comes from the intent or, when
	 * projectId is empty, from the loaded record.
	 */
	private String checkLingthAvablePojectId = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_worker_pay_bill_sign_for_home);
		lightLiveUtils = new LightLiveUtils(this,this);
		// getIntentData runs before initView, and initView reads "mWorkId" and "projectId" again,
		// so its values replace workerId, projectId and checkLingthAvablePojectId set here.
		getIntentData();
		initView();
		initBottomPopupOption();
		// mPaintView is created only in the layout callback registered by initView, so it can
		// still be null at this point; the check keeps the clear call from throwing.
		if (mPaintView != null) {
			mPaintView.clear();
		}
		if(intent_code == CodeContants.INTENT_WAGES_PUT_WORKERSLIST){
			loadDataSingle();
		}else{
			loadData();
		}
	}


	/**
	 * Holds the URL from the latest uploadImageToYun call, or "" after a failed upload; the submit
	 * guard and request body read it.
	 */
	private String addPhotosList = "";

	private void buildTitleBar() {
		((TextView) findViewById(R.id.center_view)).setText("确认工资");
		findViewById(R.id.right_view).setVisibility(View.GONE);
	}

	/**
	 * Position 0 opens the camera into a new file under the name "bank"; position 1 opens the
	 * image picker limited to one image with request code 0.
	 */
	private void initBottomPopupOption() {
		bottomPopupOption = new BottomPopupOption(this);
		bottomPopupOption.setItemText("拍照", "相册选取");
		bottomPopupOption.setItemClickListener(new BottomPopupOption.onPopupWindowItemClickListener() {
			@Override
			public void onItemClick(int position) {
				bottomPopupOption.dismiss();
				if (position == 0) {//拍照
					takePhotoStorySDCard(1,"bank");
				} else if (position == 1) {//相册
					Intent intent = new Intent(WorkerPayBillForHomeActivity.this, ImagePickerActivity.class);
					intent.putExtra("imagecount", 1);
					startActivityForResult(intent, 0);
				}
			}
		});
	}

	/**
	 * Stores the new target path in tackPhotoUrl before the camera starts, so the result handler
	 * can upload the same file; the popup passes 1, the value the bank-photo branch of
	 * onActivityResult checks.
	 */
	public void takePhotoStorySDCard(int photoType,String fileName){
		tackPhotoUrl = SDCardUtils.getNewFilePath(CodeContants.IMAGE_PATH_DIR, fileName,"jpg");
		TackPhotoUtils.takePhotoStorySDCard(this, tackPhotoUrl,photoType);

	}

	/**
	 * Reads these extras only when the screen was opened from the workers list; otherwise they
	 * stay null until initView or the loaders fill them.
	 */
	private void getIntentData() {
		Intent intent = getIntent();
		intent_code = intent.getIntExtra("from_where_activity",-1);
		if(intent_code == CodeContants.INTENT_WAGES_PUT_WORKERSLIST){
			payDetailId = intent.getStringExtra("payDetailId");
			payId = intent.getStringExtra("payId");
			workerId = intent.getStringExtra("workerId");
			checkLingthAvablePojectId = intent.getStringExtra("projectId");
			projectId = intent.getStringExtra("projectId");
		}
	}

	/**
	 * DecimalFormat("0") shows amounts with no decimals, e.g. a payAmt of "1234.56" is shown as
	 * 1235.
	 */
	private void initView() {
		dlf = new DecimalFormat("0");
		payIds = getIntent().getStringExtra("payIds");
		payIds = payIds == null ? "" : payIds;
		workerId = getIntent().getStringExtra("mWorkId");
		projectId = getIntent().getStringExtra("projectId");
		checkLingthAvablePojectId = getIntent().getStringExtra("projectId");
		isNeedLivess = getIntent().getBooleanExtra("isNeedLivess", false);
		tvProName = (TextView) findViewById(R.id.tv_worker_bill_pay_proname);
		submit = (TextView) findViewById(R.id.act_tv_submit);
		tv_action = (TextView) findViewById(R.id.btn_action);
		tv_cleansign = (TextView) findViewById(R.id.tv_cleansign);
		dView = (LinearLayout) findViewById(R.id.lin_screenshot);
		tvWorkerName = (TextView) findViewById(R.id.tv_worker_bill_pay_workername);
		tvDate = (TextView) findViewById(R.id.tv_worker_bill_pay_date);
		tvPayConfirm = (TextView) findViewById(R.id.tv_worker_bill_pay_payconfirm);
		mFrameLayout = (FrameLayout) findViewById(R.id.write_sign_tablet_view);
		// The frame has no size during onCreate, so the drawing pad is built in the first global
		// layout pass, when its width and height are known.
		mFrameLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener()
		{
			@Override
			public void onGlobalLayout()
			{
				// Removing the listener at once makes sure only one PaintView is added, even
				// though layout passes repeat.
				mFrameLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
				Log.i("imageview4", "width: " + mFrameLayout.getWidth());
				Log.i("imageview4", "height: " + mFrameLayout.getHeight());
				paintViewWidth = mFrameLayout.getWidth();
				paintViewHeight = mFrameLayout.getHeight();
				mPaintView =  new PaintView(WorkerPayBillForHomeActivity.this,paintViewWidth,paintViewHeight);
				mFrameLayout.addView(mPaintView);
				mPaintView.requestFocus();
			}
		});
	}

	/** 事件监听 **/
	public void myclick(View view) {
		// Wired from the layout by view id: back closes, the action button opens the photo popup,
		// the clear button wipes the pad, and submit asks for confirmation first.
		switch (view.getId()) {
		case R.id.btn_return:
			finish();
			break;
		case R.id.btn_action:
			bottomPopupOption.showPopupWindow();
			break;
		case R.id.tv_cleansign://清除签字
			mPaintView.clear();
			break;
		case R.id.act_tv_submit:
			showUpdataSignbitmap();
			break;
		}
	}

	/**
	 * @名称:截取图片
	 * @return 参数
	 * @类型 Bitmap
	 */
	private Bitmap screenshot() {
		dView.setDrawingCacheEnabled(true);
		dView.buildDrawingCache();
		return dView.getDrawingCache();
	}

	/**
	 * Draws the view into a new ARGB_8888 bitmap of the given size; upDataSignBitmap passes
	 * dView's own width and height, so the whole form area is captured.
	 */
	public static Bitmap convertViewToBitmap(View view, int bitmapWidth, int bitmapHeight) {
		Bitmap bitmap = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(bitmap));
		return bitmap;
	}

	public void startEditBillActivity() {
		Intent intent = new Intent(WorkerPayBillForHomeActivity.this, EditComfBillActivity.class);
		intent.putExtra("workloadDetailId", payId);
		intent.putExtra("mWorkId", workerId);
		intent.putExtra("projectname", tvProName.getText().toString().trim());
		intent.putExtra("starAndEndTime", tvDate.getText().toString().trim());
		intent.putExtra("payconfirm", mPayconfirm);
		intent.putExtra("loadType", mLoadType);
		startActivity(intent);
	}

	/**
	 * Picks the first pending record for the worker; the buttons are disabled while the request
	 * runs so the form cannot be signed or submitted before the record fills it.
	 */
	public void loadData() {
		AsyncTask<Void, Void, String> asy = new AsyncTask<Void, Void, String>() {
			private MyLoadingDialog mDialog;

			@Override
			protected void onPreExecute() {
				super.onPreExecute();
				submit.setClickable(false);
				tv_action.setClickable(false);
				tv_cleansign.setClickable(false);
			}

			@Override
			protected String doInBackground(Void... params) {
				Map<String, String> paramsmap = new HashMap<String, String>();
				paramsmap.put("workerId", workerId);
				paramsmap.put("payIds", payIds);
				try {
					// An empty or null projectId selects the endpoint that queries by worker and
					// payIds only; otherwise projectId is added to the parameters and the
					// project-specific endpoint is used.
					if (projectId == null || "".equals(projectId)) {
						return WebUtil.doPost("payoff/subcontr/detail/payment/unConfirmSalayWorkerUnStatisticsV2",paramsmap);
					}else{
						paramsmap.put("projectId", projectId);
						return WebUtil.doPost( "payoff/subcontr/detail/payment/unConfirmSalayWorkerAndProjectIdV2", paramsmap);
					}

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
				submit.setClickable(true);
				tv_action.setClickable(true);
				tv_cleansign.setClickable(true);
				// A null result means doInBackground caught an IO or protocol exception, which is
				// reported here as a network error.
				if (result == null) {
					showToastMsgShort("网络异常，请检查网络");
				} else {
					// 验证返回数据
					try {
						JSONObject json = new JSONObject(result);
						int code = getRespCode(json);
						JSONObject entry = json.getJSONObject("entry");
						String respMsg = entry.getString("respMsg");
						if (code == 1) {
							JSONArray array = entry.getJSONArray("result");
							// Only the first record is shown; an empty result array means nothing
							// is left to confirm, so the screen closes after the toast.
							if (array.length() > 0) {
								JSONObject nJson = array.getJSONObject(0);

								payId = JsonUtils.getJsonValue(nJson, "payId", null);
								payType = JsonUtils.getJsonValue(nJson, "payType", null);
								payDetailId= JsonUtils.getJsonValue(nJson, "payDetailId", null);
								tvProName.setText(JsonUtils.getJsonValue(nJson, "projectName", null));
								tvWorkerName.setText(JsonUtils.getJsonValue(nJson, "workerName", null));
								tvDate.setText(JsonUtils.getJsonValue(nJson, "createTimeStr", null)
										  + "工资于"+JsonUtils.getJsonValue(nJson, "subConfirmTimeStr", null));
								// A missing payAmt falls back to "0", which is shown as 0元.
								tvPayConfirm.setText("支付工资："+dlf.format(Double.parseDouble(JsonUtils.getJsonValue(nJson, "payAmt", "0")))+"元");
								// The record's projectId is used for the later check only when
								// none came in the intent.
								if(TextUtils.isEmpty(projectId)){
									checkLingthAvablePojectId = JsonUtils.getJsonValue(nJson, "projectId", null);
								}
							}else{
								showToastMsgShort("暂无工人发放工资单");
								finish();
							}
						} else {
							showToastMsgShort(respMsg);
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}
		};
		asy.execute();
	}

	//此里加入 payDetailId 请求
	public void loadDataSingle() {
		// Same flow as loadData, but it asks for one record by payDetailId, the response's result
		// is a single object, and the fields are createTime, receiptCreateTime and money.
		AsyncTask<Void, Void, String> asy = new AsyncTask<Void, Void, String>() {
			private MyLoadingDialog mDialog;

			@Override
			protected void onPreExecute() {
				super.onPreExecute();
				submit.setClickable(false);
				tv_action.setClickable(false);
				tv_cleansign.setClickable(false);
			}

			@Override
			protected String doInBackground(Void... params) {
				Map<String, String> paramsmap = new HashMap<String, String>();
				paramsmap.put("payDetailId", payDetailId);
				try {
					return WebUtil.doPost( "payoff/subcontr/queryWorkerUnComfirmSalaryByPayDetailId", paramsmap);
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
				submit.setClickable(true);
				tv_action.setClickable(true);
				tv_cleansign.setClickable(true);
				if (result == null) {
					showToastMsgShort("网络异常，请检查网络");
				} else {
					// 验证返回数据
					try {
						JSONObject json = new JSONObject(result);
						int code = getRespCode(json);
						JSONObject entry = json.getJSONObject("entry");
						String respMsg = entry.getString("respMsg");
						if (code == 1) {
							JSONObject nJson = entry.getJSONObject("result");
							payId = JsonUtils.getJsonValue(nJson, "payId", null);
							payType = JsonUtils.getJsonValue(nJson, "payType", null);
							payDetailId= JsonUtils.getJsonValue(nJson, "payDetailId", null);
							tvProName.setText(JsonUtils.getJsonValue(nJson, "projectName", null));
							tvWorkerName.setText(JsonUtils.getJsonValue(nJson, "workerName", null));
							tvDate.setText(JsonUtils.getJsonValue(nJson, "createTime", null)
										  + "工资于"+JsonUtils.getJsonValue(nJson, "receiptCreateTime", null));
							tvPayConfirm.setText("支付工资："+dlf.format(Double.parseDouble(JsonUtils.getJsonValue(nJson, "money", "0")))+"元");
							if(TextUtils.isEmpty(projectId)){
								checkLingthAvablePojectId = JsonUtils.getJsonValue(nJson, "projectId", null);
							}
						} else {
							showToastMsgShort(respMsg);
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}
		};
		asy.execute();
	}



	/**
	 * Only the confirm button has a listener and starts the upload; the re-sign button is given
	 * null.
	 */
	private void showUpdataSignbitmap(){
		showCustomAlertDialog("该签字涉及工资十分重要，请确认无误", "确认", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				upDataSignBitmap();
			}
		}, "重签", null);
	}



	/**
	 * Shows a blocking dialog and disables the buttons while the form is rendered and written to
	 * disk; only a written file goes on to the LightLiveUtils check.
	 */
	public void upDataSignBitmap() {
		AsyncTask<Void, Void, String> asy = new AsyncTask<Void, Void, String>() {

			private MyLoadingDialog mDialog;

			@Override
			protected void onPreExecute() {
				super.onPreExecute();
				mDialog = new MyLoadingDialog(WorkerPayBillForHomeActivity.this);
				mDialog.setTitle("请稍等");
				mDialog.setMessage("正在提交数据");
				mDialog.show();
				submit.setClickable(false);
				tv_action.setClickable(false);
				tv_cleansign.setClickable(false);
			}

			@Override
			protected String doInBackground(Void... params) {
				// Bitmap creation and the JPEG write run in the background task, and the result is
				// the saved file path or null.
				Bitmap imageBitmap = convertViewToBitmap(dView, dView.getWidth(), dView.getHeight());
				return writeImage(imageBitmap);
			}

			@Override
			protected void onPostExecute(String result) {
				super.onPostExecute(result);
				mDialog.dismiss();
				submit.setClickable(true);
				tv_action.setClickable(true);
				tv_cleansign.setClickable(true);
				if (result == null) {
					showToastMsgShort("签字图片缓存异常");
					return;
				}
				// The flow goes on through the listener callbacks: onLightLiveDoNext opens the
				// photo screen, whose result comes back as request code 3.
				lightLiveUtils.checkLingthAvable(checkLingthAvablePojectId);
			}
		};
		asy.execute();
	}



	/**
	  * @名称:图片的缓存
	  * @param bitmap
	  * @return 参数
	  * @类型 String
	  * 参数：
	  * signFilepath  图片的保存路径
	 */
	public String writeImage(Bitmap bitmap) {
		// The path is set before the write is attempted. Null is returned when getNewFilePath
		// gives null or when writing throws.
		signFilepath = null;
		// signFilepath keeps this path even when the method goes on to return null.
		signFilepath = SDCardUtils.getNewFilePath(CodeContants.IMAGE_PATH_DIR,"sign","jpg");
		BufferedOutputStream bos = null;
		try {
			File file = new File(signFilepath);
			bos = new BufferedOutputStream(new FileOutputStream(file));
			// Quality 100 keeps the signature image at full JPEG quality.
			bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
			bos.flush();
			bos.close();
			// The bitmap is recycled only after a successful write, so a caller must not draw it
			// again once a path is returned.
			bitmap.recycle();
		} catch (Exception e) {
			e.printStackTrace();
			if (bos != null) {
				try {
					bos.close();
				} catch (IOException ignored) {
				}
			}
			return null;
		}
		return signFilepath;
	}



	/**
	  * @名称:签字和银行信息
	  * @param flag
	  * @param signImageURL
	  * @param photoUrl 参数
	  * @类型 void
	 */
	private void upDataPayBillBankImageNet( final int flag,final String signImageURL,final String photoUrl) {
		// An upload that failed left its URL empty: nothing is submitted without it.
		if (TextUtils.isEmpty(addPhotosList) || flag == SIGN_CODE_FLAG && TextUtils.isEmpty(signImageURL)) {
			showToastMsgShort("网络异常，请检查网络");
			return;
		}
		AsyncTask<Void, Void, String> asy = new AsyncTask<Void, Void, String>() {
			private MyLoadingDialog mDialog;

			@Override
			protected void onPreExecute() {
				super.onPreExecute();
				mDialog = new MyLoadingDialog(WorkerPayBillForHomeActivity.this);
				mDialog.setTitle("请稍等");
				mDialog.setMessage("提交数据");
				mDialog.show();
				submit.setClickable(false);
				tv_action.setClickable(false);
				tv_cleansign.setClickable(false);
			}

			@Override
			protected String doInBackground(Void... params) {
				// Each list holds exactly one id, because this screen confirms one worker's single
				// pay detail at a time.
				Map<String, Object> map = new HashMap<String, Object>();
				List<String> payDetailIdList = new ArrayList<String>();
				payDetailIdList.add(payDetailId);
				List<String> workerIdList = new ArrayList<String>();
				workerIdList.add(workerId);
				map.put("payId", payId);
				map.put("payDetailIdList", payDetailIdList);
				map.put("workerIdList", workerIdList);
				map.put("payType", payType);
				// Only the two known flags add fields; any other value would post the common
				// fields alone.
				switch (flag) {
				case BANK_CODE_FLAG:
					map.put("payConfirm", "05");
					map.put("certificate",addPhotosList);
					break;
				case SIGN_CODE_FLAG:
					map.put("payConfirm", "02");
					map.put("signature", signImageURL);
					map.put("face",addPhotosList);
					break;
				}
				return 	 WebOkHttpApi.doPostJson("payoff/subcontractor/uploadPayCertificate/v2", map);
			}

			@Override
			protected void onPostExecute(String result) {
				super.onPostExecute(result);
				submit.setClickable(true);
				tv_action.setClickable(true);
				tv_cleansign.setClickable(true);
				mDialog.dismiss();
				if (result == null) {
					showToastMsgShort("网络异常，请检查网络");
				} else {
					try {
						JSONObject json = new JSONObject(result);
						int code = getRespCode(json);
						JSONObject entry = json.getJSONObject("entry");
						// On success a screen opened from the workers list closes; otherwise the
						// pad is cleared and the list is reloaded, so another pending record can
						// be signed.
						if (code == 1) {
							showToastMsgShort("工资确认成功");
							if(intent_code == CodeContants.INTENT_WAGES_PUT_WORKERSLIST){
								finish();
							}else{
								if (mPaintView != null) {
									mPaintView.clear();
								}
								if(intent_code == CodeContants.INTENT_WAGES_PUT_WORKERSLIST){
									loadDataSingle();
								}else{
									loadData();
								}
								
							}
						}else if (code == 2217) {
							showToastMsgShort(entry.getString("respMsg"));
							finish();
						} else if (code == 2218) {
							showToastMsgShort(entry.getString("respMsg"));
						} else if (code == 2219) {
							showToastMsgShort(entry.getString("respMsg"));
						} else {
							showToastMsgShort(entry.getString("respMsg"));
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}
		};
		asy.execute();
	}



	/**
	 * Every branch follows one order on a worker thread: upload the signature file, copy its URL
	 * from addPhotosList into signFilepath, upload the photo, then submit on the UI thread with
	 * addPhotosList holding the photo URL.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if(requestCode==0){//点击相册
			if(resultCode==CodeContants.IMAGE_PICK_RESULTCODE){
				// Only the first picked image is used, since the picker was limited to one.
				final List<String> list = data.getStringArrayListExtra("imageUrlStrArray");
				if(list!=null&&list.size()>0){
					new Thread(new Runnable() {
						@Override
						public void run() {
							uploadImageToYun(signFilepath);
							// This copy must come before the second upload, because
							// uploadImageToYun resets addPhotosList; afterwards signFilepath holds
							// a remote URL, not a local path.
							signFilepath = addPhotosList;
							uploadImageToYun(list.get(0));
							runOnUiThread(new Runnable() {
								@Override
								public void run() {
									upDataPayBillBankImageNet(BANK_CODE_FLAG, signFilepath, list.get(0));
								}
							});
						}
					}).start();
				}else {
					showToastMsgShort("选择照片失败");
				}


			}
		}else if(requestCode==1 && resultCode==RESULT_OK){ //银行拍照
			new Thread(new Runnable() {
				@Override
				public void run() {
					uploadImageToYun(signFilepath);
					signFilepath = addPhotosList;
					uploadImageToYun(tackPhotoUrl);
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							upDataPayBillBankImageNet(BANK_CODE_FLAG, signFilepath, tackPhotoUrl);
						}
					});
				}
			}).start();
		}else if(requestCode==2 && resultCode==RESULT_OK){ //给签名拍照
			new Thread(new Runnable() {
				@Override
				public void run() {
					uploadImageToYun(signFilepath);
					signFilepath = addPhotosList;
					uploadImageToYun(tackPhotoUrl);
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							upDataPayBillBankImageNet(SIGN_CODE_FLAG, signFilepath, tackPhotoUrl);
						}
					});
				}
			}).start();
		}else if(requestCode==3 && resultCode==SilentLivenessActivity.IMAGE_RESULT_OK){  //静动图确认拍摄 , 拿到静动的图片进行上传
			new Thread(new Runnable() {
				@Override
				public void run() {
					// The image path returned by the photo-confirmation screen replaces
					// tackPhotoUrl before it is uploaded.
					tackPhotoUrl = data.getStringExtra("imagePath");
					uploadImageToYun(signFilepath);
					signFilepath = addPhotosList;
					uploadImageToYun(tackPhotoUrl);
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							upDataPayBillBankImageNet(SIGN_CODE_FLAG, signFilepath, tackPhotoUrl);
						}
					});
				}
			}).start();
		}else{//拍照失败
			// Any other request with a non-success result lands here, e.g. request code 1 with
			// RESULT_CANCELED after the camera is dismissed; request code 0 with another result
			// code shows nothing.
			showToastMsgShort("拍照失败");
		}
	}
	/**
	 * Sends the file under "photo" with code "10013" and returns only once the request ends, so
	 * every caller here runs it on a worker thread.
	 */
	public void uploadImageToYun(String filePath) {
		Map<String, String> paramMap = new HashMap<String, String>();
		Map<String, String> fileMap = new HashMap<String, String>();
		paramMap.put("code", "10013");
		fileMap.put("photo", filePath);
		// Clearing first means a failed upload leaves "" rather than the URL from an earlier call,
		// which the submit guard then rejects.
		addPhotosList = "";
		try {
			String post = WebUtil.doJsonPostWithImage(this, "common/attachment/subcontractor/uploadPhotoSingle/v2", paramMap, fileMap);
			JSONObject jsonObject = new JSONObject(post);
			// Each call replaces addPhotosList with this upload's result, or leaves it empty when
			// the upload fails, so a caller must copy the value before the next upload.
			addPhotosList = jsonObject.getJSONObject("entry").getString("result");
		} catch (IOException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}


	/**
	 * Locks the same three buttons the AsyncTasks lock, so nothing can be resubmitted while the
	 * check runs.
	 */
	@Override
	public void onLightLivePreExecute() {
		// 禁止操作
		submit.setClickable(false);
		tv_action.setClickable(false);
		tv_cleansign.setClickable(false);

	}

	@Override
	public void onLightLivePostExecute() {
		// 可以操作
		submit.setClickable(true);
		tv_action.setClickable(true);
		tv_cleansign.setClickable(true);
	}

	/**
	 * The isNeedLivess parameter hides the field of the same name, so the value passed on comes
	 * from the check and not from the intent.
	 */
	@Override
	public void onLightLiveDoNext(boolean isNeedLivess) {
		//根据是否需要活体 跳转拍摄静态或动态图
		Intent intent = new Intent( WorkerPayBillForHomeActivity.this, ShowSignPhotoConfirmForHomeActivity.class);
		intent.putExtra("isNeedLivess",isNeedLivess);
		// Request code 3 sends the returned image to the last branch of onActivityResult, which
		// uploads it and submits with SIGN_CODE_FLAG.
		startActivityForResult(intent,3);
	}
}
