/*
 * Lets a worker's ID card photos be viewed and, for the owner, replaced by scanning the front and
 * back and submitting them. loadData runs three independent background requests: one reads the
 * chance of using CameraScanActivity, one reads whether OCR is enabled for the project, and one
 * loads the stored front and back photo URLs. Tapping a card side opens one of three capture
 * screens, and onActivityResult, handlerFront and handlerBack fill the shared
 * idcardInformationData and the two scan flags. Submitting uploads the three local images on a
 * worker thread, stores their URLs and then calls addIdCardPhoto, which checks the flags and URLs
 * before posting everything.
 */
package com.miretor.gomeet.activity.myworker.workerphoto;

import android.Manifest;
import android.accounts.NetworkErrorException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.miretor.gomeet.BitmapTransformation.GlideShowIdCordPhotoTransform;
import com.miretor.gomeet.R;
import com.miretor.gomeet.activity.scanaddworker.CameraScanActivity;
import com.miretor.gomeet.activity.scanaddworker.IdcardInformationData;
import com.miretor.gomeet.base.BaseActivity;
import com.miretor.gomeet.global.CodeContants;
import com.miretor.gomeet.sensetime.idcard.IdCardActivity;
import com.miretor.gomeet.utils.ImageUtils;
import com.miretor.gomeet.utils.JsonUtils;
import com.miretor.gomeet.utils.SDCardUtils;
import com.miretor.gomeet.utils.WebOkHttpApi;
import com.miretor.gomeet.utils.WebUtil;
import com.miretor.gomeet.view.MyLoadingDialog;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.apache.http.client.ClientProtocolException;
import org.json.JSONException;
import org.json.JSONObject;

/** 查看或编辑身份证照片 */
public class ShowOrEditIdCardPhotoActivity extends BaseActivity {


	private TextView tv_submit;
	private ImageView iv_idFront,iv_idBack;

	private String workerId;

	/**
	 * Placeholder shown in an empty card slot; onCreate builds it before loadData, whose photo
	 * callback uses it.
	 */
	private Bitmap bitmapAdd;
	/**
	 * Set by every capture path in onActivityResult and the handlers, and reset only after a
	 * successful submit, so each submit needs both sides scanned again.
	 */
	private boolean isScanFrontSuccess = false;
	private boolean isScanBackSuccess = false;
	/**
	 * These request codes tie each capture screen's result to a side in onActivityResult.
	 */
	public final int FRONT_REQUEST_CODE = 0X78;
	public final int BACK_REQUEST_CODE = 0X79;
	/**
	 * Starts at -1 and is set to FRONT_REQUEST_CODE or BACK_REQUEST_CODE just before a permission
	 * check, so startDetectWhole launches the scanner with the code of the tapped side.
	 */
	private int requestCode = -1;
	/**
	 * When false the page is read-only: no submit button and no taps on the photos.
	 */
	private boolean isMine = false;
	private String projectId = "";//项目id
	private String isAdmin;

	/**
	 * Only loadData's project check sets this, and only to true; while false, taps open
	 * CameraForAddIdCard and the head image URL is not required on submit.
	 */
	private boolean ocrStatus = false;
	private int ocrPrecent = 20;
	/**
	 * Percent chance from 1 to 100 that a tap opens CameraScanActivity instead of the scanner
	 * behind checkPermissionToDetect; loadData may replace the default.
	 */
	private int sensetime = 90;
	/**
	 * Shared record of the current scan: file paths, uploaded URLs and card fields, filled by the
	 * result handlers and read by upload and submit.
	 */
	public IdcardInformationData idcardInformationData = new IdcardInformationData();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_showoredit_idcardphoto);
		// The title bar must be built before initData, which hides tv_submit, and initView before
		// initData, which disables the image views.
		buildTitleBar();
		initView();
		initData();
		setListener();
		bitmapAdd = getBitmapAdd();
		loadData();
	}
	/**
	 * Draws a 480 by 300 white card with a 20 pixel inset frame and a cross whose arms stop short
	 * of the centre (240, 150), leaving gaps from x 210 to 270 and from y 130 to 170 where the
	 * blue "添加" text sits.
	 */
	private Bitmap getBitmapAdd() {
		Paint paint = new Paint();
		paint.setAntiAlias(true); // 消除锯齿
		paint.setDither(true); // 防止抖动
		paint.setStrokeWidth(getResources().getDimensionPixelSize(R.dimen.distance_03));
		paint.setColor(Color.BLACK);
		Bitmap newBitmap = Bitmap.createBitmap(480, 300, Bitmap.Config.ARGB_8888);
		Canvas mCanvas = new Canvas(newBitmap);
		mCanvas.drawColor(Color.WHITE);

		int leftOffset = 20;
		int topOffset = 20;
		mCanvas.drawLine(leftOffset, topOffset, 460, topOffset, paint);
		mCanvas.drawLine(leftOffset, 280, 460, 280, paint);
		mCanvas.drawLine(leftOffset, topOffset, leftOffset, 280, paint);
		mCanvas.drawLine(460, topOffset, 460, 280, paint);

		mCanvas.drawLine(leftOffset, 150, 210, 150, paint);
		mCanvas.drawLine(270, 150, 460, 150, paint);
		mCanvas.drawLine(240, topOffset, 240, 130, paint);
		mCanvas.drawLine(240, 170, 240, 280, paint);


		Rect bounds = new Rect(0, 0, 480, 300);
		Paint mPaint = new Paint();
		mPaint.setAntiAlias(true);
		mPaint.setDither(true);
		mPaint.setColor(Color.BLUE);

		String text = "添加";
		mPaint.setTextSize(getResources().getDimensionPixelSize(R.dimen.font_size_6));
		mPaint.setStyle(Paint.Style.FILL);
		mPaint.setTextAlign(Paint.Align.CENTER);

		//下面这行代码是实现文字居中的关键
		Paint.FontMetrics fontMetrics = mPaint.getFontMetrics();
		float top = fontMetrics.top; //为基线到字体顶端的距离
		float bottom = fontMetrics.bottom; //为基线到字体底端的距离
		// top is negative and bottom positive, so subtracting their mean from centreY centres the
		// glyphs; with top -40 and bottom 10 the baseline is 150 - (-20 + 5) = 165.
		int baseLineY = (int) (bounds.centerY() - top/2 - bottom/2); //基线中间点的y轴计算公式

		mCanvas.drawText(text, bounds.centerX(), baseLineY, mPaint);
		return newBitmap;
	}
	private void buildTitleBar() {
		TextView tv_title = (TextView) findViewById(R.id.tv_title);
		tv_title.setText("人脸照片");
		tv_submit = (TextView) findViewById(R.id.tv_submit);
		tv_submit.setVisibility(View.VISIBLE);
	}

	private void initView() {
		iv_idFront = (ImageView) findViewById(R.id.iv_idFront);
		iv_idBack = (ImageView) findViewById(R.id.iv_idBack);
	}

	private void initData() {
		Intent intent = getIntent();
		// Any of these extras can be absent; isAdmin is later compared with equals, so the
		// front-side OCR path expects it to be present.
		workerId = intent.getStringExtra("workerId");
		isMine = intent.getBooleanExtra("isMine",false);
		projectId = intent.getStringExtra("projectId");
		isAdmin = intent.getStringExtra("isAdmin");
		// Non-owners lose the submit button and photo taps here, and loadData's callbacks repeat
		// this after they re-enable the views.
		if(!isMine){
			tv_submit.setVisibility(View.GONE);

			iv_idFront.setClickable(false);
			iv_idBack.setClickable(false);
		}
	}

	private void setListener() {
	}

  /**
   * 检测权限
   */
  private void checkPermissionToDetect(int type) {
    // Gathers only the permissions still missing; type doubles as the request code, so
    // onRequestPermissionsResult can send it back through dealPermissionsResult. Below API 23
    // permissions are granted at install, so the scanner starts directly.
    if (Build.VERSION.SDK_INT >= 23) {
      List<String> list = null;
      if (checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
        list = new ArrayList<>();
        list.add(Manifest.permission.CAMERA);
      }
      if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
          != PackageManager.PERMISSION_GRANTED) {
        if (list == null) {
          list = new ArrayList<>();
        }
        list.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
      }

      if (list != null) {
        String[] permissions = new String[list.size()];
        list.toArray(permissions);
        requestPermissions(permissions, type);
      } else {
        startDetectActivity(type);
      }
    } else {
      startDetectActivity(type);
    }
  }

  /**
   * 启动检测界面
   */
  private void startDetectActivity(int type) {
        // Every listed type goes to startDetectWhole; any other value starts nothing.
        switch (type) {
            case 0://相册扫描
                startDetectWhole(type);
                break;
            case 1://正面扫描
                startDetectWhole(type);
                break;
            case 2://反面扫描
                startDetectWhole(type);
                break;
        }
    }

    /**
     * 按扫描面启动身份证扫描界面
     */
    private void startDetectWhole(int type){
        // Type 0 adds no scan extras, types 1 and 2 ask for one side each, and extra_card_side
        // always carries the type.
        Intent intent = new Intent(this, IdCardActivity.class);

        switch (type){
            case 0://相册扫描
                break;
            case 1://正面扫描
                intent.putExtra("extra_scan_mode",1);
                intent.putExtra("extra_scan_side",1);
                intent.putExtra("extra_key_require",63);
                break;
            case 2://反面扫描
                intent.putExtra("extra_scan_mode",1);
                intent.putExtra("extra_scan_side",2);
                intent.putExtra("extra_key_require",192);
                break;
        }

        intent.putExtra("extra_card_side",type);
        // Uses the field set by myclick rather than the type, so the scanner's result comes back
        // under FRONT_REQUEST_CODE or BACK_REQUEST_CODE.
        startActivityForResult(intent,this.requestCode);
    }

  /**
   * 动态申请权限
   *
   * @param requestCode 请求码
   * @param permissions 权限
   * @param grantResults 允许结果
   */
  @Override
  public void onRequestPermissionsResult(int requestCode, String[] permissions,
      int[] grantResults) {
    // Only codes 0 to 2 come from checkPermissionToDetect; other codes are passed straight to the
    // superclass.
    switch (requestCode) {
      case 0:
      case 1:
      case 2:
        dealPermissionsResult(requestCode, grantResults);
        break;
      default:
        break;
    }
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
  }

  /**
   * 检查权限是否允许
   *
   * @param type 类型
   * @param grantResults 允许结果
   */
  private void dealPermissionsResult(int type, int[] grantResults) {
    // Detection starts only if no entry is denied; a single refusal shows the settings hint
    // instead.
    boolean allPass = true;
    for (int g : grantResults) {
      if (g != PackageManager.PERMISSION_GRANTED) {
        allPass = false;
        break;
      }
    }
    if (allPass) {
      startDetectActivity(type);
    } else {
      showToastMsgShort("相机或读写SD卡授权失败，请在设置中打开相机和读写SD卡权限");
    }
  }


	public void loadData() {
		// Reads the chance setting; on a network error or parse failure sensetime keeps its
		// current value.
		new AsyncTask<Void, Void, String>() {

			@Override
			protected void onPreExecute() {
				super.onPreExecute();
			}

			@Override
			protected String doInBackground(Void... params) {

				try {
					Map<String, Object> parametersMap = new HashMap<String, Object>();
					String result = WebUtil.doGet("verify/ocr/sanHeOcrChance/v1",parametersMap);
					return result;
				} catch (NetworkErrorException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}
				return null;
			}

			@Override
			protected void onPostExecute(String result) {
				super.onPostExecute(result);
				if(result == null) {
					showToastMsgShort("网络异常，请检查网络");
				}else {
					try {
						JSONObject resultObj = new JSONObject(result);
						int respCode = JsonUtils.getRespCode(resultObj,ShowOrEditIdCardPhotoActivity.this);
						JSONObject entryobj = resultObj.getJSONObject("entry");
						String respMsg = entryobj.getString("respMsg");
						// The server's sensetime is the percent kept for the other scanner, so a
						// value of 10, or a missing value with default 10, gives sensetime 100 -
						// 10 = 90.
						if(respCode==1) {
							ocrPrecent = JsonUtils.getIntegerValue(entryobj,"result",20);
							int sensetimePercent = JsonUtils.getIntegerValue(entryobj,"sensetime",10);
							sensetime = 100 - sensetimePercent;

						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}

		}.execute();

		//是否开启orc扫描
		new AsyncTask<Void,Void,String>(){
			private MyLoadingDialog mDialog;
			@Override
			protected void onPreExecute() {
				super.onPreExecute();
				mDialog = new MyLoadingDialog(ShowOrEditIdCardPhotoActivity.this);
				mDialog.setTitle("请稍等");
				mDialog.setMessage("获取数据中");
				mDialog.show();
			}

			@Override
			protected String doInBackground(Void... voids) {
				Map<String, Object> parametersMap = new HashMap<String, Object>();
				parametersMap.put("projectId",projectId);

				String result = WebOkHttpApi.doPostJson("verify/ocr/checkProjectOpenOcr/v1",parametersMap);

				return result;
			}

			@Override
			protected void onPostExecute(String result) {
				super.onPostExecute(result);
				mDialog.dismiss();
				if (result == null){
					showToastMsgShort("网络异常，请检查网络");
				}else {
					try {
						JSONObject jsonObject = new JSONObject(result);
						int respCode = jsonObject.getInt("respCode");
						JSONObject entryObj = jsonObject.getJSONObject("entry");
						String respMsg = entryObj.getString("respMsg");
						// Code 1 turns OCR on, 53000 means the project has OCR closed and stays
						// silent, and any other code shows the server message; ocrStatus stays
						// false in every case but 1.
						switch (respCode){
							case 1:
								ocrStatus = true;
								break;

							/*如果是项目关闭ocr扫描，那么就不显示*/
							case 53000://项目关闭状态
								break;
							default:
								showToastMsgShort(respMsg);
								break;
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}

				// Re-applies the read-only state for non-owners, since another task may have made
				// the views clickable again.
				if(isMine) {
					return;
				}else {
					tv_submit.setVisibility(View.GONE);

					iv_idFront.setClickable(false);
					iv_idBack.setClickable(false);
				}

			}
		}.execute();

		// Loads the stored photo URLs for workerId; the views are disabled until it returns so no
		// capture starts mid-refresh.
		new AsyncTask<Void,Void,String>(){

			private MyLoadingDialog mDialog;
			@Override
			protected void onPreExecute() {
				super.onPreExecute();
				mDialog = new MyLoadingDialog(ShowOrEditIdCardPhotoActivity.this);
				mDialog.setTitle("请稍等");
				mDialog.setMessage("刷新数据");
				mDialog.show();

				tv_submit.setClickable(false);
				iv_idFront.setClickable(false);
				iv_idBack.setClickable(false);

			}

			@Override
			protected String doInBackground(Void... voids) {
				Map<String, String> parametersMap = new HashMap<String, String>();
				parametersMap.put("workerId", workerId);

				try {
					String result = WebUtil.doPost("worker/queryWorkerIdCardPhoto", parametersMap);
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
				// Views are re-enabled before parsing; the branches below and the final isMine
				// check decide the state they end in.
				tv_submit.setClickable(true);
				iv_idFront.setClickable(true);
				iv_idBack.setClickable(true);
				mDialog.dismiss();
				if (result == null){
					showToastMsgShort("网络异常，请检查网络");
				}else {
					try {
						JSONObject jsonObject = new JSONObject(result);
						int respCode = jsonObject.getInt("respCode");
						JSONObject entryObj = jsonObject.getJSONObject("entry");
						String respMsg = entryObj.getString("respMsg");

						if(respCode == 1){
							String imgUrlA = "";
							String imgUrlB = "";
							if(!entryObj.isNull("result")) {
								JSONObject resultObj = entryObj.getJSONObject("result");
								// With a null default, a missing key leaves the URL empty just
								// like a null result object.
								imgUrlA = JsonUtils.getJsonValue(resultObj,"idFront",null);
								imgUrlB = JsonUtils.getJsonValue(resultObj,"idBack",null);
							}

								// Both sides stored means the card is complete, so submit is
								// hidden and taps are off; if either is missing the owner can
								// capture again.
								if(!TextUtils.isEmpty(imgUrlA)&&!TextUtils.isEmpty(imgUrlB)){
									tv_submit.setVisibility(View.GONE);

									iv_idFront.setClickable(false);
									iv_idBack.setClickable(false);
								}else {
									tv_submit.setVisibility(View.VISIBLE);

									iv_idFront.setClickable(true);
									iv_idBack.setClickable(true);
								}

							// A stored side is loaded through ImageUtils with the card transform;
							// an empty side shows the placeholder, and for non-owners the slot
							// turns INVISIBLE, which hides it but keeps its layout space.
							if(!TextUtils.isEmpty(imgUrlA)) {
										ImageUtils.setViewGlideTransformImage(mContext,
												"" + imgUrlA, iv_idFront,
												new GlideShowIdCordPhotoTransform(mContext));
							}else {
								iv_idFront.setImageBitmap(bitmapAdd);
								if(!isMine) {
									iv_idFront.setVisibility(View.INVISIBLE);
								}
							}
							if(!TextUtils.isEmpty(imgUrlB)) {
								ImageUtils.setViewGlideTransformImage(mContext,
										"" + imgUrlB, iv_idBack,
										new GlideShowIdCordPhotoTransform(mContext));
							}else {
								iv_idBack.setImageBitmap(bitmapAdd);
								if(!isMine) {
									iv_idBack.setVisibility(View.INVISIBLE);
								}
							}
						}else{
							showToastMsgShort(respMsg);
						}

					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
				if(isMine) {
					return;
				}else {
					tv_submit.setVisibility(View.GONE);

					iv_idFront.setClickable(false);
					iv_idBack.setClickable(false);
				}

			}
		}.execute();
	}

	/* 添加身份证正反面到服务器*/
	public void addIdCardPhoto(){
		// Called after uploads finish; both sides must be captured in this session before the URLs
		// are checked.
		if(!isScanFrontSuccess){
			showToastMsgShort("请扫描身份证正面");
			return;
		}
		if(!isScanBackSuccess){
			showToastMsgShort("请扫描身份证背面");
			return;
		}

		// Front and back URLs are always required, the head image URL only when OCR is on;
		// uploadImageToYun returns an empty string on failure, which lands here.
		if((ocrStatus && TextUtils.isEmpty(idcardInformationData.getHeadImageUrl()))
				|| (TextUtils.isEmpty(idcardInformationData.getIdcardFronUrl()))
				|| (TextUtils.isEmpty(idcardInformationData.getIdcardBackUrl()))) {
			showToastMsgShort("文件尚未上传成功");
			return;
		}

		new AsyncTask<Void, Void, String>() {
			private MyLoadingDialog mDialog;
			@Override
			protected void onPreExecute() {
				mDialog = new MyLoadingDialog(ShowOrEditIdCardPhotoActivity.this);
				mDialog.setTitle("请稍等");
				mDialog.setMessage("提交数据");
				mDialog.show();
				// Blocks a second submit and new captures while the request runs.
				tv_submit.setClickable(false);
				iv_idFront.setClickable(false);
				iv_idBack.setClickable(false);
			}

			@Override
			protected String doInBackground(Void... params) {
				try {
					Map<String,Object> parametersMap = new HashMap<String,Object>();
					parametersMap.put("name",idcardInformationData.getName());
					parametersMap.put("idNumber",idcardInformationData.getIdNumber());
					parametersMap.put("idImage",idcardInformationData.getHeadImageUrl());

					parametersMap.put("idFront",idcardInformationData.getIdcardFronUrl());
					parametersMap.put("idBack",idcardInformationData.getIdcardBackUrl());
					parametersMap.put("workerId",workerId);
					// The sex field reaches the server as "1" for "男" and "0" for any other value.
					parametersMap.put("sex",idcardInformationData.getSex().equals("男")?"1":"0");
					parametersMap.put("minor",idcardInformationData.getMinZu());
					parametersMap.put("birthday",idcardInformationData.getBirthday());
					parametersMap.put("address",idcardInformationData.getAddress());
					parametersMap.put("retreat",idcardInformationData.getRetreat());
					parametersMap.put("expiryDay",idcardInformationData.getExpiryday());

					String result = WebOkHttpApi.doPostJson("worker/subcontractor/correctWorkerPhoto/v3",parametersMap);
					return result;
				} catch (Exception e) {
					e.printStackTrace();
				}
				return null;
			}

			@Override
			protected void onPostExecute(String result) {
				super.onPostExecute(result);
				mDialog.dismiss();

				tv_submit.setClickable(true);
				iv_idFront.setClickable(true);
				iv_idBack.setClickable(true);
				if (result == null) {
					showToastMsgShort("发送失败，请重试");
				} else {
					try {
						JSONObject jsonObject = new JSONObject(result);
						int respCode = getRespCode(jsonObject);
						JSONObject entryObj = jsonObject.getJSONObject("entry");
						String respMsg = entryObj.getString("respMsg");
						// On success local images are deleted, the page reloads from the server,
						// and both flags reset so the next submit needs fresh scans.
						if (respCode == 1) {
							SDCardUtils.deleteFile(idcardInformationData.getIdcardFront());
							SDCardUtils.deleteFile(idcardInformationData.getHeadImage());
							SDCardUtils.deleteFile(idcardInformationData.getIdcardBack());
							loadData();
							isScanFrontSuccess = false;
							isScanBackSuccess = false;
						}else{
							showToastMsgShort(respMsg);
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}
		}.execute();
	}

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
	  super.onActivityResult(requestCode, resultCode, data);
		//这个是侧面扫描的正反面回调
		switch (requestCode){
			case  FRONT_REQUEST_CODE:
				if( resultCode == RESULT_OK) {
					handlerFront(data);
				}
				break;
			case BACK_REQUEST_CODE:
				if (resultCode == RESULT_OK) {
					handlerBack(data);
				}
				break;

			default:
				break;
		}
		if(requestCode ==FRONT_REQUEST_CODE
				&& resultCode == CameraScanActivity.RESULT_OK){
			/*代表ocr返回的扫描数据*/
			idcardInformationData = (IdcardInformationData)data.getSerializableExtra("idcardInformationData");
			Bitmap idcardFront = BitmapFactory.decodeFile(idcardInformationData.getIdcardFront());
			iv_idFront.setImageBitmap(idcardFront);
			isScanFrontSuccess = true;
		}
		if(requestCode ==BACK_REQUEST_CODE
				&& resultCode == CameraScanActivity.RESULT_OK){
			/*代表ocr返回的扫描数据*/
			idcardInformationData = (IdcardInformationData)data.getSerializableExtra("idcardInformationData");
			Bitmap idcardBack = BitmapFactory.decodeFile(idcardInformationData.getIdcardBack());
			iv_idBack.setImageBitmap(idcardBack);
			isScanBackSuccess = true;
		}


		//下面是正面扫描返回的数据
		if(requestCode == this.FRONT_REQUEST_CODE && resultCode == CameraForAddIdCard.PHOTO_RESULT_OK_CODE){
			// The plain camera returns only a file path, so no name, ID number or head image is
			// set on this path.
			idcardInformationData.setIdcardFront(data.getStringExtra("photo_path_key"));
			Bitmap frontIdCard = BitmapFactory.decodeFile(idcardInformationData.getIdcardFront());
				iv_idFront.setImageBitmap(frontIdCard);
				isScanFrontSuccess = true;
		}
		//下面是反面扫描反馈的数据
		if(requestCode == this.BACK_REQUEST_CODE && resultCode == CameraForAddIdCard.PHOTO_RESULT_OK_CODE){
			idcardInformationData.setIdcardBack(data.getStringExtra("photo_path_key"));
			Bitmap idcardBack = BitmapFactory.decodeFile(idcardInformationData.getIdcardBack());
				iv_idBack.setImageBitmap(idcardBack);
				isScanBackSuccess = true;
		}
  }

	private void handlerFront(Intent data) {
		// The front fields and head crop are taken only when a front image path is returned; name,
		// ID number and the scan flag are set either way.
		if(data.getStringExtra("extra_front_result_image") != null){

			idcardInformationData.setSex(data.getStringExtra("extra_sex"));//性别
			idcardInformationData.setBirthday(data.getStringExtra("extra_birthday"));//出生日期
			idcardInformationData.setAddress(data.getStringExtra("extra_address"));//住址

			idcardInformationData.setIdcardFront(data.getStringExtra("extra_front_result_image"));//身份证正面路径

			Bitmap front = BitmapFactory.decodeFile(data.getStringExtra("extra_front_result_image"));
			iv_idFront.setImageBitmap(front);
			Rect rect = (Rect) data.getExtras().getParcelable("extra_photo_rect");
			if (rect != null) {

				// The crop uses the rectangle's width and height, so rect (10, 20, 110, 150) cuts
				// a 100 by 130 head image from the decoded front.
				Bitmap headBitmap = Bitmap.createBitmap(front, rect.left,
						rect.top, rect.right - rect.left,
						rect.bottom - rect.top);
				// A new file path is generated under IMAGE_PATH_DIR for each crop; its path is
				// later uploaded and deleted with the other images.
				idcardInformationData.setHeadImage(SDCardUtils.getNewFilePath(CodeContants.IMAGE_PATH_DIR, "idcard", "jpg"));//保存身份证头像路径
				ImageUtils.compressBmpToFile(headBitmap, new File(idcardInformationData.getHeadImage()));
			}

		}
		idcardInformationData.setName(data.getStringExtra("extra_name"));//名字
		idcardInformationData.setIdNumber(data.getStringExtra("extra_number"));//身份证号

		isScanFrontSuccess = true;
	}

	private void handlerBack(Intent data) {
		// Issuing authority, expiry and the back image path are stored only when a back image is
		// returned, yet the flag is set in both cases.
		if(data.getStringExtra("extra_back_result_image") != null){
			idcardInformationData.setRetreat(data.getStringExtra("extra_authority"));//签发机关
			idcardInformationData.setExpiryday(data.getStringExtra("extra_timelimit"));//有效期限

			iv_idBack.setImageBitmap(BitmapFactory.decodeFile(data.getStringExtra("extra_back_result_image")));
			idcardInformationData.setIdcardBack(data.getStringExtra("extra_back_result_image"));//身份证反面
		}

		isScanBackSuccess = true;
	}

  public void myclick(View v) {
    switch (v.getId()) {
      // Deletes this session's local images before closing the page.
      case R.id.btn_return:
      	SDCardUtils.deleteFile(idcardInformationData.getIdcardFront());
        SDCardUtils.deleteFile(idcardInformationData.getHeadImage());
        SDCardUtils.deleteFile(idcardInformationData.getIdcardBack());
        finish();
        break;
			case R.id.tv_submit:
				tv_submit.setClickable(false);
				// Uploads run in order on a plain thread because each is a blocking network call;
				// the UI thread then re-enables submit and runs addIdCardPhoto, which catches any
				// empty URL.
				new Thread(new Runnable() {
					@Override
					public void run() {
						idcardInformationData.setIdcardFronUrl(uploadImageToYun(idcardInformationData.getIdcardFront()));
						idcardInformationData.setIdcardBackUrl(uploadImageToYun(idcardInformationData.getIdcardBack()));
						idcardInformationData.setHeadImageUrl(uploadImageToYun(idcardInformationData.getHeadImage()));
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								tv_submit.setClickable(true);
								addIdCardPhoto();
							}
						});
					}
				}).start();

				break;
			case R.id.iv_idFront:
				MobclickAgent.onEvent(ShowOrEditIdCardPhotoActivity.this,"iv_id","身份证照片");
				// Without OCR both sides use CameraForAddIdCard, whose result is handled by the
				// photo_path_key branches.
				if(ocrStatus) {
					Random random = new Random();
					// nextInt(100) + 1 lies in 1..100, so with sensetime 90 draws 1..90 open
					// CameraScanActivity: 90 in 100. A sensetime of 0 or less never opens it, and
					// 100 or more always does.
					if ((random.nextInt(100) + 1) <= sensetime) {
						Intent intent = new Intent(ShowOrEditIdCardPhotoActivity.this, CameraScanActivity.class);
						intent.putExtra("isTem", true);
						intent.putExtra("type", 1);
						intent.putExtra("idcardInformationData", idcardInformationData);
						// Only the front launch sends workerType: "3" when isAdmin is "1",
						// otherwise "0".
						intent.putExtra("workerType",isAdmin.equals("1")?"3":"0");
						startActivityForResult(intent, FRONT_REQUEST_CODE);
					} else {
						// Stored before the permission check because the scanner may start only
						// later from dealPermissionsResult.
						this.requestCode = FRONT_REQUEST_CODE;
						checkPermissionToDetect(1);
					}
				}else {
					Intent intent = new Intent(ShowOrEditIdCardPhotoActivity.this, CameraForAddIdCard.class);
					startActivityForResult(intent, FRONT_REQUEST_CODE);
				}
				break;
			case R.id.iv_idBack:
				MobclickAgent.onEvent(ShowOrEditIdCardPhotoActivity.this,"iv_id","身份证照片");
				if(ocrStatus) {
					Random random = new Random();
					if ((random.nextInt(100) + 1) <= sensetime) {
						Intent intent = new Intent(ShowOrEditIdCardPhotoActivity.this, CameraScanActivity.class);
						intent.putExtra("isTem", true);
						intent.putExtra("type", 2);
						intent.putExtra("idcardInformationData", idcardInformationData);
						startActivityForResult(intent, BACK_REQUEST_CODE);
					} else {
						this.requestCode = BACK_REQUEST_CODE;
						checkPermissionToDetect(2);
					}
				}else {
					Intent intent = new Intent(ShowOrEditIdCardPhotoActivity.this, CameraForAddIdCard.class);
					startActivityForResult(intent, BACK_REQUEST_CODE);
				}
				break;
			default:
				break;
    }
  }

	/* 上传图片到服务器*/
	public String uploadImageToYun(String filePath) {
		// Sends one image as the photo part together with a fixed code and the current name and ID
		// number, and returns the URL in entry.result; an IO or JSON error yields an empty string.
		Map<String, String> stringMap = new HashMap<String, String>();
		Map<String, String> formData = new HashMap<String, String>();
		formData.put("code", "10012");
		formData.put("idNumber", idcardInformationData.getIdNumber());
		formData.put("name", idcardInformationData.getName());
		stringMap.put("photo", filePath);
		String resultStr = "";
		try {
			resultStr = WebUtil.doJsonPostWithImage(this,"common/attachment/subcontractor/uploadPhotoSingle/v2", formData, stringMap);
			JSONObject jsonobj = new JSONObject(resultStr);
			JSONObject entryObj = jsonobj.getJSONObject("entry");
			String url = entryObj.getString("result");
			return url;
		} catch (IOException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return "";
	}
}
