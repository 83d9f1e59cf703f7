/*
 * Collects a health-exam report (type, date, photos and, for iWorker accounts, a health status)
 * and posts it to the server. Photos come from the camera (request 325) or the image picker
 * (request 278). Each batch is uploaded on its own background thread through uploadImageToYun, one
 * photo at a time. Each successful upload appends the local path to list and the server's result
 * to addPhotosList on the UI thread. pendingUploads counts the batches in flight, and
 * insertHealthReportNet refuses to submit while it is above zero or while no photo has been added.
 */
package com.miretor.gomeet.activity.myworker.healthreport;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.miretor.gomeet.R;
import com.miretor.gomeet.activity.imageloaderpicker.ImagePickerActivity;
import com.miretor.gomeet.activity.utilsactivity.ImagesShowActivity;
import com.miretor.gomeet.adapter.basequickadapter.BaseAdapterHelper;
import com.miretor.gomeet.adapter.basequickadapter.QuickAdapter;
import com.miretor.gomeet.base.BaseActivity;
import com.miretor.gomeet.dialog.DialogUtils;
import com.miretor.gomeet.dialog.ListViewDialog;
import com.miretor.gomeet.global.CodeContants;
import com.miretor.gomeet.utils.AppUtils;
import com.miretor.gomeet.utils.DateToStringUtils;
import com.miretor.gomeet.utils.ImageUtils;
import com.miretor.gomeet.utils.PopUtils;
import com.miretor.gomeet.utils.SDCardUtils;
import com.miretor.gomeet.utils.TackPhotoUtils;
import com.miretor.gomeet.utils.WebOkHttpApi;
import com.miretor.gomeet.utils.WebUtil;
import com.miretor.gomeet.view.BottomPopupOption;
import com.miretor.gomeet.view.MyLoadingDialog;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 体检证
 */

public class AddHealthReportActivity extends BaseActivity
{

	private LinearLayout lin_healthType;
	private RadioButton health, unhealth;
	private String workerId = "";
	private String idNumber = "";
	private GridView gv_gridview;
	/**
	 * Holds the camera output path created in takePhotoStorySDCard, so the request-325 result
	 * handler can upload the same file.
	 */
	private String tackPhotoUrl = "";
	private TextView tv_reportType, tv_examinedTime;
	private BottomPopupOption bottomPopupOption;
	private List<String> addPhotosList;// 用于保存上传的图片数组
	private QuickAdapter<String> mAdapater;
	/**
	 * Local paths shown in the grid. Index i here matches index i in addPhotosList, because both
	 * are appended together in uploadImageToYun and removed together on long-click.
	 */
	private List<String> list;
	private Dialog listViewDialog;
	private String reportType = "-1";// 体检类型，-1 表示未选择
	private String healthStatus;// 健康状态：0，健康  1，不健康
	private int pendingUploads;// 仍在上传的批次数，只在主线程读写

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_add_healthreport);
		// addPhotosList is created here, but list is created later in initAdapter, so list is not
		// ready until initData has run.
		addPhotosList = new ArrayList<String>();
		buildTitleBar();
		initView();
		initBottomPopupOption();
		setListener();
		initData();
	}

	private void initData()
	{
		Intent intent = getIntent();
		// getStringExtra returns null when the extra is absent, which replaces the "" defaults.
		workerId = intent.getStringExtra("workerId");
		idNumber = intent.getStringExtra("idNumber");
		initAdapter();
	}

	private void setListener()
	{
		gv_gridview.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
				showCustomAlertDialog("是否删除此图片？", "确定", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// The same position is removed from the local list, the adapter's own data
						// and the uploaded-result list, which keeps all three aligned.
						list.remove(position);
						mAdapater.remove(position);
						addPhotosList.remove(position);
					}
				}, "取消", null);
				return true;
			}
		});

		/**
		 * GridView点击事件
		 */
		gv_gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

				Intent intentImage = new Intent(mContext, ImagesShowActivity.class);
				intentImage.putExtra("position", position);
				// The cast holds because initAdapter always creates list as an ArrayList.
				intentImage.putStringArrayListExtra("imageUrlStrArray",(ArrayList<String>) list);
				startActivity(intentImage);
			}
		});
	}

	//初始化图片选择窗
	private void initBottomPopupOption()
	{
		bottomPopupOption = new BottomPopupOption(this);
		bottomPopupOption.setItemText("拍照", "相册选取");
		bottomPopupOption.setItemClickListener(new BottomPopupOption.onPopupWindowItemClickListener() {
			@Override
			public void onItemClick(int flag) {
				//0--拍照  1--相册选取
				bottomPopupOption.dismiss();
				switch (flag) {
					case 0:
						takePhotoStorySDCard();
						break;
					case 1:
						Intent intent = new Intent(mContext, ImagePickerActivity.class);
						// Passes the number of photos still allowed to the picker. With 5 photos
						// it passes 20 - 5 = 15; with 20 photos it passes 0; the fallback of 20
						// applies only above 20.
						int imagecout = list.size() <= 20 ? 20 - list.size() : 20;
						intent.putExtra("imagecount", imagecout);
						startActivityForResult(intent, 278);
						break;
				}
			}
		});
	}

	public void takePhotoStorySDCard()
	{
		// Creates a new jpg path in the app image directory; request code 325 ties the camera
		// result back to onActivityResult.
		tackPhotoUrl = SDCardUtils.getNewFilePath(CodeContants.IMAGE_PATH_DIR, "bank", "jpg");
		TackPhotoUtils.takePhotoStorySDCard(this, tackPhotoUrl, 325);
	}

	/**
	 * 初始化view
	 */

	private void initView()
	{
		gv_gridview = (GridView) findViewById(R.id.gv_gridview);
		tv_reportType = (TextView) findViewById(R.id.tv_reportType);
		tv_examinedTime = (TextView) findViewById(R.id.tv_examinedTime);
		lin_healthType = (LinearLayout) findViewById(R.id.lin_healthType);//健康状态的布局

		// isIWorker also decides whether health status is required on submit, whether it is sent,
		// and which report types the picker offers.
		if(AppUtils.isIWorker(this)){
			lin_healthType.setVisibility(View.VISIBLE);
		}else{
			lin_healthType.setVisibility(View.GONE);
		}
		health = (RadioButton) findViewById(R.id.health);
		unhealth = (RadioButton) findViewById(R.id.unhealth);
	}

	private void initAdapter()
	{
		// list is recreated on every call, while the adapter is built only once with no data and
		// later filled by replaceAll.
		list = new ArrayList<String>();
		if (mAdapater == null)
		{
			mAdapater = new QuickAdapter<String>(AddHealthReportActivity.this,
					R.layout.item_healthreport_detail_gridview, null)
			{
				@Override
				protected void convert(BaseAdapterHelper helper, String item)
				{
					ImageView popularity_imageView = helper.retrieveView(R.id.popularity_imageView);
					ImageUtils.setViewImage(mContext, item, popularity_imageView);
				}
			};
		}
		gv_gridview.setAdapter(mAdapater);
	}

	private void buildTitleBar()
	{
		((TextView) findViewById(R.id.tv_title)).setText("职业健康体检");
		TextView tv_submit = (TextView) findViewById(R.id.tv_submit);
		tv_submit.setVisibility(View.VISIBLE);
		tv_submit.setText("保存");
	}

	private void insertHealthReportNet()
	{
		// Checks run in order: type, date, health status (iWorker only), pending uploads, then at
		// least one photo. The first failure shows a toast and stops.
		if ("-1".equals(reportType))
		{
			showToastMsgShort("请选择体检类型");
			return;
		}
		if (TextUtils.isEmpty(tv_examinedTime.getText().toString()))
		{
			showToastMsgShort("请选择体检日期");
			return;
		}
		if (AppUtils.isIWorker(this)){
			if (TextUtils.isEmpty(healthStatus))
			{
				showToastMsgShort("请选择健康状态");
				return;
			}
		}
		// An upload still running could append to addPhotosList after the request map had been
		// built, so submission waits.
		if (pendingUploads > 0)
		{
			showToastMsgShort("图片正在上传，请稍候");
			return;
		}
		if (list.size() == 0)
		{
			showToastMsgShort("请选择体检报告图片或拍照");
			return;
		}
		new AsyncTask<Void, Void, String>()
		{
			private MyLoadingDialog mDialog;
			private String examinedTime;

			@Override
			protected void onPreExecute()
			{
				super.onPreExecute();
				mDialog = new MyLoadingDialog(mContext);
				mDialog.setTitle("请稍等");
				mDialog.setMessage("请稍等");
				mDialog.setCanceledOnTouchOutside(false);
				mDialog.show();
				// The date text is read here on the UI thread, because doInBackground runs off it.
				examinedTime = tv_examinedTime.getText().toString();
			}

			@Override
			protected String doInBackground(Void... p1)
			{
				Map<String, Object> map = new HashMap<String, Object>();
				map.put("reportType", reportType);
				map.put("examinedTime", examinedTime);
				map.put("workerId", workerId);
				map.put("idNumber", idNumber);
				// Sends the server results returned by the uploads, not the local file paths.
				map.put("photoList", addPhotosList);
				if(AppUtils.isIWorker(AddHealthReportActivity.this)) {
					map.put("healthStatus", healthStatus);
				}
				String json = WebOkHttpApi.doPostJson("worker/all/insertHealthReport/v2", map);
				return json;
			}

			@Override
			protected void onPostExecute(String result)
			{
				super.onPostExecute(result);
				mDialog.dismiss();
				if (result == null)
				{
					showToastMsgShort("网络异常，请检查网络");
				}
				else
				{
					try
					{
						JSONObject jsObj = new JSONObject(result);
						int resultCode = jsObj.getInt("respCode");
						JSONObject entry = jsObj.getJSONObject("entry");
						// respCode 1 closes the screen; any other code shows entry.respMsg. A JSON
						// parse failure is only logged, with the dialog already dismissed.
						if (resultCode == 1)
						{
							finish();
						}
						else
						{
							showToastMsgShort(entry.getString("respMsg"));
						}
					}
					catch (JSONException e)
					{
						e.printStackTrace();
					}
				}
			}
		}.execute();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, final Intent resultData)
	{
		super.onActivityResult(requestCode, resultCode, resultData);
		// 325 is the request code passed to the camera in takePhotoStorySDCard.
		if (requestCode == 325 && resultCode == RESULT_OK)
		{

			// 后台上传拍摄的照片并刷新列表
			pendingUploads++;
			new Thread(new Runnable()
			{
				@Override
				public void run()
				{
					// The uploads run one after another on this thread. Each successful one adds
					// to the lists on the UI thread, where the adapter is also refreshed.
					uploadImageToYun(tackPhotoUrl);
					runOnUiThread(new Runnable()
					{
						@Override
						public void run()
						{
							// This runnable is posted after any runnable posted by
							// uploadImageToYun, and runOnUiThread runs posts in order, so the list
							// update lands before the counter drops.
							pendingUploads--;
							mAdapater.replaceAll(list);
						}
					});
				}
			}).start();
		}

		// The picker reports success with its own result code, not RESULT_OK.
		if (requestCode == 278 && resultCode == CodeContants.IMAGE_PICK_RESULTCODE)
		{

			// 后台上传相册选取的图片并刷新列表
			pendingUploads++;
			new Thread(new Runnable()
			{
				@Override
				public void run()
				{
					// A null or empty selection skips the uploads, but the counter is still
					// decremented below.
					List<String> imageUrlStr = resultData.getStringArrayListExtra("imageUrlStrArray");
					if (imageUrlStr != null && imageUrlStr.size() > 0)
					{
						int length = imageUrlStr.size();
						for (int i = 0; i < length; i++)
						{
							// Each photo is uploaded in turn. A failure shows a toast and the loop
							// moves on to the next photo.
							uploadImageToYun(imageUrlStr.get(i));
						}
						runOnUiThread(new Runnable()
						{
							@Override
							public void run()
							{
								mAdapater.replaceAll(list);
							}
						});

					}
					// Posted after every upload's runnable, so pendingUploads reaches zero only
					// after all their additions have run.
					runOnUiThread(new Runnable()
					{
						@Override
						public void run()
						{
							pendingUploads--;
						}
					});
				}
			}).start();
		}
	}

	private void showDatePicker()
	{
		DialogUtils.showDatePicker(this, new DialogUtils.DatePickerDialogResultListener()
		{
			@Override
			public void doResult(String dateStr)
			{
				// 得到当前日期
				SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
				String toDateString = dateFormat.format(new Date());
				// Only the DATE_COMPARE_REVESE result is rejected, which the toast treats as a
				// date after today. Any other result sets the date.
				if (DateToStringUtils.compareDateStr(dateStr, toDateString) != CodeContants.DATE_COMPARE_REVESE)
				{
					tv_examinedTime.setText(dateStr);
				}
				else
				{
					showToastMsgShort("选择日期不能大于当天日期");
				}

			}
		});
	}

	public void myclick(View v)
	{
		switch (v.getId())
		{
			case R.id.btn_return://返回
				finish();
				break;
			case R.id.tv_submit://提交
				insertHealthReportNet();
				break;
			case R.id.lin_reportType://选择体检类型
				// The codes differ between branches. For iWorker, items 0, 1 and 2 map to "0", "1"
				// and "2". Otherwise items 0 and 1 map to "1" and "2", so "2" means 核酸检测 in one
				// branch and 离场体检 in the other.
				if(AppUtils.isIWorker(this)){
					listViewDialog = ListViewDialog.getDialog(AddHealthReportActivity.this, "请选择体检类型", new String[]{"入场体检", "季度体检","核酸检测"}, new AdapterView.OnItemClickListener()
					{
						@Override
						public void onItemClick(AdapterView<?> parent, View view, int position, long id)
						{
							listViewDialog.dismiss();
							switch (position)
							{
								case 0:
									reportType = "0";
									tv_reportType.setText("入场体检");
									break;
								case 1:
									reportType = "1";
									tv_reportType.setText("季度体检");
									break;
								case 2:
									reportType = "2";
									tv_reportType.setText("核酸检测");
									break;
							}
						}
					}, PopUtils.dip2px(AddHealthReportActivity.this, 300));

				}else{
					listViewDialog = ListViewDialog.getDialog(AddHealthReportActivity.this, "请选择体检类型", new String[]{"进场体检", "离场体检"}, new AdapterView.OnItemClickListener()
					{
						@Override
						public void onItemClick(AdapterView<?> parent, View view, int position, long id)
						{
							listViewDialog.dismiss();
							switch (position)
							{
								case 0:
									reportType = "1";
									tv_reportType.setText("进场体检");
									break;
								case 1:
									reportType = "2";
									tv_reportType.setText("离场体检");
									break;
							}
						}
					}, PopUtils.dip2px(AddHealthReportActivity.this, 300));
				}

				listViewDialog.show();
				break;
			case R.id.lin_examinedTime:
				showDatePicker();
				break;
			case R.id.iv_photo:
				// The 20-photo cap is checked before the chooser opens. The picker path also
				// limits the count through the imagecount extra.
				if (list.size() >= 20)
				{
					showToastMsgShort("不可超过20张图片");
				}
				else
				{
					bottomPopupOption.showPopupWindow();
				}
				break;
			case R.id.health://健康状态  健康
				// The two radio buttons are set by hand so only one stays checked; healthStatus is
				// "0" for healthy and "1" for unhealthy.
				health.setChecked(true);
				unhealth.setChecked(false);
				healthStatus = "0";
				break;

			case R.id.unhealth:
				health.setChecked(false);
				unhealth.setChecked(true);
				healthStatus = "1";
				break;
			default:
				break;
		}
	}

	/**
	 * 上传照片
	 */
	public void uploadImageToYun(final String url)
	{
		// Sends the fixed code field plus the local file under "photo". The call is synchronous
		// and is made only from the worker threads in onActivityResult.
		Map<String, String> params = new HashMap<String, String>();
		Map<String, String> paramImages = new HashMap<String, String>();
		params.put("code", "10013");
		paramImages.put("photo", url);
		try
		{
			String responseBackStr = WebUtil.doJsonPostWithImage(this, "common/attachment/subcontractor/uploadPhotoSingle/v2", params, paramImages);
			JSONObject jsObj = new JSONObject(responseBackStr);
			JSONObject entry = jsObj.getJSONObject("entry");
			// entry.result is the server value later submitted in photoList.
			final String result = entry.getString("result");
			// Only a successful upload adds the photo, to both lists together on the UI thread.
			// An IOException or JSONException is reported and the photo is left out.
			runOnUiThread(new Runnable()
			{
				@Override
				public void run()
				{
					list.add(url);
					addPhotosList.add(result);
					mAdapater.replaceAll(list);
				}
			});
		}
		catch (IOException e)
		{
			e.printStackTrace();
			// This runs on a worker thread, so the failure message is posted to the UI thread.
			showUploadFailed();
		}
		catch (JSONException e)
		{
			e.printStackTrace();
			showUploadFailed();
		}
	}

	private void showUploadFailed()
	{
		// Wrapping the toast in runOnUiThread lets both catch blocks of uploadImageToYun call this
		// from a background thread.
		runOnUiThread(new Runnable()
		{
			@Override
			public void run()
			{
				showToastMsgShort("图片上传失败，请重新选择");
			}
		});
	}
}
