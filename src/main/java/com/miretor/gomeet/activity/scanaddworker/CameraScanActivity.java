/*
 * Captures one side of an identity card through a live camera preview, crops the shot to the
 * on-screen card frame, uploads it for OCR and returns the recognised fields to the caller. Once
 * the surface exists, surfaceCreated opens the camera. A tap on takePhoto goes through callback
 * into saveData, which writes the JPEG off the UI thread, crops it and then calls getFrontInfo or
 * getBackInfo depending on type. Both post to the same endpoint. When respCode is 1 and a result
 * object is present, they fill the shared idcardInformationData, set result 153 and finish;
 * otherwise the preview is restarted for another try. The manual-add path (request 360) and the
 * pick-photo path (request 102) come back through onActivityResult.
 */
package com.miretor.gomeet.activity.scanaddworker;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Camera;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.miretor.gomeet.R;
import com.miretor.gomeet.activity.myworker.workerphoto.CameraForAddIdCard;
import com.miretor.gomeet.activity.scanaddworker.handadd.WorkerIdCardInfoActivity;
import com.miretor.gomeet.activity.slient.util.DensityUtil;
import com.miretor.gomeet.base.BaseActivity;
import com.miretor.gomeet.baseCamera.CameraManager;
import com.miretor.gomeet.baseCamera.CameraUtils;
import com.miretor.gomeet.baseCamera.FileUtils;
import com.miretor.gomeet.global.CodeContants;
import com.miretor.gomeet.utils.DrawCorner;
import com.miretor.gomeet.utils.JsonUtils;
import com.miretor.gomeet.utils.SDCardUtils;
import com.miretor.gomeet.utils.WebUtil;
import com.miretor.gomeet.view.MyLoadingDialog;

import java.io.BufferedOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.client.ClientProtocolException;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 拍摄身份证并识别卡片信息
 *
 */
public class CameraScanActivity extends BaseActivity implements SurfaceHolder.Callback {
	/**
	 * Result code sent with the filled card data; inside this class it hides Activity.RESULT_OK,
	 * so setResult(RESULT_OK, ...) here sends 153, not -1.
	 */
	public static int RESULT_OK = 153;

	public LinearLayout topLin;
	public LinearLayout idCardLin;
	public TextView takePhoto;

	private AsyncTask<Void, Void, Boolean> asyTakePhoto;
	/**
	 * Outcome of FileUtils.savePhoto for the latest shot, set on the background thread.
	 */
	private boolean isPhotoTakingState;
	private SurfaceView mTextureView;
	private CameraManager cameraManager;
	private SurfaceHolder surfaceHolder;
	/**
	 * False, so the camera is configured with type 0 (still pictures) in onCreate.
	 */
	private boolean isSupportRecord = false; //是否支持录像, 1:录像，0:图片
	private TextView tv_flash;
	/**
	 * Written by the save task in the background and read later when it posts back; it is the file
	 * that gets cropped and uploaded.
	 */
	private String photoPath;
	/**
	 * Read from the "type" extra and defaults to 1. It picks the prompt text and decides whether
	 * the front or back OCR request is made.
	 */
	public int type = 1;//1 代表正面，2代表反面
	public List<String> projectList=new ArrayList<>();
	/**
	 * Carries fields between scans: a back scan started with the front result reuses its idNumber
	 * and returns the same object with back fields added.
	 */
	public IdcardInformationData idcardInformationData=null;
	/**
	 * When true, the manual-add button is hidden.
	 */
	public boolean isZhongZhuang=false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_camera_scan);

		type = getIntent().getIntExtra("type", 1);
		projectList = getIntent().getStringArrayListExtra("projectList");
		idcardInformationData= (IdcardInformationData) getIntent().getSerializableExtra("idcardInformationData");
		if(idcardInformationData==null){
			idcardInformationData=new IdcardInformationData();
		}

		isZhongZhuang= getIntent().getBooleanExtra("isZhongZhuang",false);

		workerType= getIntent().getStringExtra("workerType");

		TextView tv_submit = (TextView) findViewById(R.id.tv_submit);
		tv_submit.setText("手动添加");
		// Manual add is offered only for a front scan that is neither isZhongZhuang nor isTem.
		if((isZhongZhuang)|| type!=1 || getIntent().getBooleanExtra("isTem",false)){
			tv_submit.setVisibility(View.GONE);
		}else{
			tv_submit.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Closes the SanHeScanCardFrontActivity screen through its static instance, if
					// one is set, before switching to manual entry.
					if(SanHeScanCardFrontActivity.instance!=null){
						SanHeScanCardFrontActivity.instance.finish();
					}
					Intent intent = new Intent(CameraScanActivity.this, WorkerIdCardInfoActivity.class);
					intent.putExtra("isAdmin",getIntent().getStringExtra("isAdmin"));
					intent.putExtra("projectList",(Serializable) projectList);
					// Request 360; onActivityResult passes result code 102 from this screen back
					// up and finishes.
					startActivityForResult(intent,360);
				}
			});
		}

		mTextureView = (SurfaceView) findViewById(R.id.mTextureView);
		surfaceHolder = mTextureView.getHolder();
		// 为SurfaceHolder添加一个回调监听器
		surfaceHolder.addCallback(CameraScanActivity.this);

		// CameraManager is obtained through getInstance and set up for still capture with facing 0
		// before the surface callback opens it.
		cameraManager = CameraManager.getInstance(getApplication());  //  init camera
		cameraManager.setCameraType(isSupportRecord ? 1 : 0);
		cameraManager.setCameraFacing(0);

        topLin=(LinearLayout) findViewById(R.id.top_lin);
		idCardLin=(LinearLayout) findViewById(R.id.id_card_lin);
		idCardLin.setBackground(DrawCorner.drawCorner(20,getResources().getColor(R.color.transparent), DensityUtil.dip2px(CameraScanActivity.this,2),getResources().getColor(R.color.text_orange_gongmeng)));

		tv_flash = (TextView) findViewById(R.id.tv_flash);
		tv_flash.setVisibility(cameraManager.isSupportFlashCamera() ? View.VISIBLE : View.GONE);

		// Sets the flash label from the current mode before the first tap.
		setCameraFlashState();
		//忽略前置按钮
		int cameraFacing = CameraUtils.getCameraFacing(this, 0);
		tv_flash.setVisibility(cameraFacing == 0 ? View.VISIBLE : View.GONE);

		//判断是否支持闪光灯模式
		tv_flash.setVisibility(!cameraManager.isSupportFlashCamera() ? View.GONE : View.VISIBLE);
		// Each tap asks the camera manager to switch flash mode for the current preview size, then
		// refreshes the label to match.
		tv_flash.setOnClickListener(view -> {
			cameraManager.changeCameraFlash(surfaceHolder,mTextureView.getWidth(),mTextureView.getHeight());
			setCameraFlashState();
		});

		TextView alertText=(TextView) findViewById(R.id.alertText);
		if(type==1){
			alertText.setText("请将身份证有头像的一面置于取景框内");
		}else{
			alertText.setText("请将身份证有国徽的一面置于取景框内");
		}
		takePhoto=(TextView) findViewById(R.id.takePhoto);
		takePhoto.setOnClickListener(view->{
			Intent intent=new Intent(CameraScanActivity.this, CameraForAddIdCard.class);
			startActivityForResult(intent,102);
		});
		takePhoto.setOnClickListener(view -> {
			cameraManager.takePhoto(callback);
		});
	}
	/**
	 * Maps flash mode 0 to "auto", 1 to "on" and 2 to "off"; the button counts as selected unless
	 * the mode is off. Any other value leaves the label unchanged.
	 */
	private void setCameraFlashState() {
		int cameraFlash = cameraManager.getCameraFlash();
		switch (cameraFlash) {
			case 0:
				tv_flash.setSelected(true);
				tv_flash.setText("自动");
				break;
			case 1:
				tv_flash.setSelected(true);
				tv_flash.setText("开启");
				break;
			case 2:
				tv_flash.setSelected(false);
				tv_flash.setText("关闭");
				break;
		}
	}

	/**
	 * Receives the JPEG bytes from cameraManager.takePhoto and hands them to saveData.
	 */
	private final Camera.PictureCallback callback = (data, camera) -> {
		saveData(data);
	};

	public void saveData(byte[] data) {
		// A save that is still running is cancelled with interruption, so only the newest shot
		// goes on to be cropped and uploaded.
		if (asyTakePhoto != null && !asyTakePhoto.isCancelled() && asyTakePhoto.getStatus() == AsyncTask.Status.RUNNING) {
			asyTakePhoto.cancel(true);
			asyTakePhoto = null;
		}
		asyTakePhoto = new AsyncTask<Void, Void, Boolean>() {
			@Override
			protected void onPreExecute() {
				super.onPreExecute();
			}

			@Override
			protected Boolean doInBackground(Void... params) {
				if (isCancelled()) {
					return null;
				}
				photoPath = FileUtils.getUploadPhotoFile(mContext);
				isPhotoTakingState = FileUtils.savePhoto(photoPath, data, cameraManager.isCameraFrontFacing());
				// Returns null if the task was cancelled while saving, so onPostExecute does
				// nothing for a stale shot.
				return !isCancelled() ? isPhotoTakingState : null;
			}

			@Override
			protected void onPostExecute(Boolean success) {
				super.onPostExecute(success);
				// A failed or cancelled save ends here without a toast or an upload.
				if (success == null || !success) {
					return;
				}
				runOnUiThread(()->{
					if (TextUtils.isEmpty(photoPath)) {
						showToastMsgShort("文件异常");
					} else {
						//裁切图片
						try {
							Bitmap bmp = BitmapFactory.decodeFile(photoPath);
							// Scales the frame's on-screen position to bitmap pixels. For example,
							// a 3000 px wide photo in a 1000 px wide preview gives a factor of 3,
							// so a frame left of 100 becomes x = 300 and a frame width of 800
							// becomes 2400. The y offset uses topLin's top and the frame's height.
							int bmpWidth = (int) ((bmp.getWidth() * 1.0) / mTextureView.getWidth()*idCardLin.getLeft());
							int bmpHeight =(int)((bmp.getHeight() * 1.0) / (mTextureView.getHeight())*topLin.getTop());
							int width=(int)((bmp.getWidth() * 1.0) / mTextureView.getWidth()*idCardLin.getWidth());
							int height=(int)((bmp.getHeight() * 1.0) / (mTextureView.getHeight())*idCardLin.getHeight());
							// createBitmap needs the rectangle to lie inside the bitmap (x + width
							// ≤ bitmap width, y + height ≤ bitmap height); the cropped image then
							// overwrites the saved file at full JPEG quality.
							bmp = Bitmap.createBitmap(bmp, bmpWidth, bmpHeight,width,height);
							BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(photoPath));
							bmp.compress(Bitmap.CompressFormat.JPEG, 100, bos);
							bos.flush();
							bos.close();
						} catch (IOException e) {
							e.printStackTrace();
						}
						// The cropped file goes to front OCR for type 1 and back OCR for type 2.
						if(type==1){
							getFrontInfo(photoPath);
						}else if(type==2){
							getBackInfo(photoPath);
						}
					}
				});
			}
		};
		asyTakePhoto.execute();
	}
	/**
	 * Comes from the "workerType" extra and is sent in both OCR requests.
	 */
	public String workerType="";
	/**
	 * Uploads the front image with photoType "0". The loading dialog is shown in onPreExecute and
	 * dismissed before the response is read.
	 */
	private void getFrontInfo(final String imageUrl) {
		new AsyncTask<Void, Void, String>() {
			// 进度条
			private MyLoadingDialog mDialog;

			@Override
			protected void onPreExecute() {
				super.onPreExecute();
				mDialog = new MyLoadingDialog(mContext);
				mDialog.setTitle("请稍等");
				mDialog.setMessage("加载中");
				mDialog.show();
			}

			@Override
			protected String doInBackground(Void... params) {
				String result = null;
				try {
					// 创建Map，用来存放图片信息
					Map<String, String> fileMap = new HashMap<>();
					Map<String, String> textMap = new HashMap<>(); // 在map中存放其他的参数
					textMap.put("photoType", "0");
					textMap.put("workerType",workerType);

					// 加入图片
					fileMap.put("photo", imageUrl);
					// 调用POST工具类，上传图片到服务器，并取回返回的结果
					result = WebUtil.doJsonPostWithImageSize(CameraScanActivity.this,
							"verify/ocr/getWorkerIdCard/v3", textMap, fileMap);
				} catch (ClientProtocolException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}
				// 返回的就是图片中的信息了
				return result;
			}

			@Override
			protected void onPostExecute(String result) {
				super.onPostExecute(result);
				mDialog.dismiss();
				if (result == null) {
					showToastMsgShort("网络异常，请检查网络");
					cameraManager.restartPreview();
					return;
				}
				try {
					JSONObject jsonObject1 = new JSONObject(result);
					int respCode = getRespCode(jsonObject1);
					// A missing "entry" throws JSONException. That exception is caught below, and
					// the preview is then restarted.
					JSONObject jsonObject = jsonObject1.getJSONObject("entry");
					JsonUtils.getJsonValue(jsonObject, "ocrSupplier", "");
					// Only respCode 1 is treated as success; any other code shows the server's
					// respMsg from entry.
					if (respCode == 1) {
						JSONObject innerjsonObject = JsonUtils.getJSONObject(jsonObject, "result");
						if (innerjsonObject != null) {
							idcardInformationData.setName(JsonUtils.getJsonValue(innerjsonObject, "name", ""));
							idcardInformationData.setSex(JsonUtils.getJsonValue(innerjsonObject, "sex", ""));
							idcardInformationData.setIdNumber(JsonUtils.getJsonValue(innerjsonObject, "idNumber", ""));
							idcardInformationData.setMinZu(JsonUtils.getJsonValue(innerjsonObject, "minZu", ""));
							String birthday = JsonUtils.getJsonValue(innerjsonObject, "birthday", "");
							try {
								// 先把这个字符串转化成date类型，因为format只能对Date进行格式化
								Date date = new SimpleDateFormat("yyyyMMdd").parse(birthday);
								// 再用一个format把date变回字符串
								birthday = new SimpleDateFormat("yyyy-MM-dd").format(date);
							} catch (ParseException e) {
								e.printStackTrace();
							}
							idcardInformationData.setBirthday(birthday);
							idcardInformationData.setAddress(JsonUtils.getJsonValue(innerjsonObject, "address", ""));


							// idImage is a Base64 portrait. It is decoded and written to a new jpg
							// under IMAGE_PATH_DIR, and that path is stored as headImage even if
							// the write failed.
							String idImage = JsonUtils.getJsonValue(innerjsonObject, "idImage", "");
							String fileIdImage = SDCardUtils.getNewFilePath(
									CodeContants.IMAGE_PATH_DIR, "headImage", "jpg");
							try {
								byte[] decode = Base64.decode(idImage, Base64.DEFAULT);
								FileOutputStream fileOutputStream = new FileOutputStream(
										fileIdImage);
								fileOutputStream.write(decode);
								fileOutputStream.close();
							} catch (IOException e) {
								e.printStackTrace();
							}
							idcardInformationData.setHeadImage(fileIdImage);
							idcardInformationData.setIdcardFront(imageUrl);
							// Returns the filled data and the uploaded image path to the caller,
							// then closes the screen.
							Intent intent=new Intent();
							intent.putExtra("idcardInformationData",idcardInformationData);
							intent.putExtra("imageUrl",imageUrl);
							setResult(RESULT_OK,intent);
							finish();
						}
					} else {
						showToastMsgShort(jsonObject.getString("respMsg"));
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				cameraManager.restartPreview();
			}
		}.execute();
	}
	/**
	 * Uploads the back image with photoType "1" together with the idNumber already held in
	 * idcardInformationData.
	 */
	private void getBackInfo(final String imageView) {
		new AsyncTask<Void, Void, String>() {
			// 进度条
			private MyLoadingDialog mDialog;

			@Override
			protected void onPreExecute() {
				super.onPreExecute();
				mDialog = new MyLoadingDialog(mContext);
				mDialog.setTitle("请稍等");
				mDialog.setMessage("加载中");
				mDialog.show();
			}

			@Override
			protected String doInBackground(Void... params) {
				String result = null;
				try {
					// 创建Map，用来存放图片信息
					Map<String, String> fileMap = new HashMap<>();
					Map<String, String> textMap = new HashMap<>(); // 在map中存放其他的参数
					textMap.put("photoType", "1");
					textMap.put("idNumber", idcardInformationData.getIdNumber());
					textMap.put("workerType",workerType);

					// 加入图片
					fileMap.put("photo", imageView);
					// 调用POST工具类，上传图片到服务器，并取回返回的结果
					result = WebUtil.doJsonPostWithImageSize(CameraScanActivity.this,
							"verify/ocr/getWorkerIdCard/v3", textMap, fileMap);
				} catch (ClientProtocolException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}
				// 返回的就是图片中的信息了
				return result;
			}

			@Override
			protected void onPostExecute(String result) {
				super.onPostExecute(result);
				mDialog.dismiss();
				if (result == null) {
					showToastMsgShort("网络异常，请检查网络");
					cameraManager.restartPreview();
					return;
				}
				try {
					JSONObject jsonObject1 = new JSONObject(result);
					int respCode = getRespCode(jsonObject1);
					JSONObject jsonObject = jsonObject1.getJSONObject("entry");
					JsonUtils.getJsonValue(jsonObject, "ocrSupplier", "");
					if (respCode == 1) {
						JSONObject innerjsonObject = JsonUtils.getJSONObject(jsonObject, "result");
						if (innerjsonObject != null) {
							String issuing = JsonUtils.getJsonValue(innerjsonObject, "issuing", "");
							// 签发日期
							String start = JsonUtils.getJsonValue(innerjsonObject, "extendableStart", "");
							// 失效日期
							String end = JsonUtils.getJsonValue(innerjsonObject, "extendableEnd", "");
							String newDate = null;
							// Builds the validity range. For example, "20150301" and "20350301"
							// give "2015.03.01-2035.03.01". If end contains "长期" (and is not 8
							// characters), it gives "2015.03.01-长期". Any other combination joins
							// the raw strings with "-". A parse failure leaves newDate null.
							if (start.length() == 8 && end.length() == 8) {
								try {
									Date startDate = new SimpleDateFormat("yyyyMMdd").parse(start);
									Date endDate = new SimpleDateFormat("yyyyMMdd").parse(end);
									newDate = new SimpleDateFormat("yyyy.MM.dd").format(startDate) + "-" + new SimpleDateFormat("yyyy.MM.dd").format(endDate);
								} catch (ParseException e) {
									e.printStackTrace();
								}
							} else if (end.contains("长期")) {
								try {
									Date startDate = new SimpleDateFormat("yyyyMMdd").parse(start);
									newDate = new SimpleDateFormat("yyyy.MM.dd").format(startDate) + "-" + end;
								} catch (ParseException e) {
									e.printStackTrace();
								}
							} else {
								newDate = start + "-" + end;
							}

							// The issuing authority is stored as retreat, and the range as
							// expiryday.
							idcardInformationData.setRetreat(issuing);
							idcardInformationData.setExpiryday(newDate);
							idcardInformationData.setIdcardBack(imageView);
							Intent intent=new Intent();
							intent.putExtra("idcardInformationData",idcardInformationData);
							intent.putExtra("imageUrl",imageView);
							setResult(RESULT_OK,intent);
							finish();
						}
					} else {
						showToastMsgShort(jsonObject.getString("respMsg"));
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				cameraManager.restartPreview();
			}
		}.execute();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		//自拍图片
		if(requestCode==102&&resultCode==CameraForAddIdCard.PHOTO_RESULT_OK_CODE){
			String picturePath=data.getStringExtra("photo_path_key");
			if(type==1){
				getFrontInfo(picturePath);
			}
			if(type==2){
				getBackInfo(picturePath);
			}
		}
		// The manual-entry screen finishing with 102 is passed to this screen's caller, which
		// closes this screen too.
		if(requestCode==360&&resultCode==102){
			setResult(102);
			finish();
		}
	}

	@Override
	protected void onPause() {
		// Any pending save is cancelled before the camera is released, so no shot is processed
		// after the screen leaves the foreground.
		if (asyTakePhoto != null && !asyTakePhoto.isCancelled() && asyTakePhoto.getStatus() == AsyncTask.Status.RUNNING) {
			asyTakePhoto.cancel(true);
			asyTakePhoto = null;
		}
		cameraManager.closeCamera();
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		// Resets the stored camera facing to 0 and the flash to automatic for the next screen that
		// uses CameraUtils or the camera manager.
		CameraUtils.setCameraFacing(this,0);
		cameraManager.changeCameraFlashAuto();
		super.onDestroy();
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		// The camera is opened only once the preview surface exists, using the view's current
		// size.
		cameraManager.openCamera(surfaceHolder,mTextureView.getWidth(),mTextureView.getHeight());
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {

	}

}
