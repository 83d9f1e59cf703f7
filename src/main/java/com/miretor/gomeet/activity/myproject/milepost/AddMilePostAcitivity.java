/*
 * A screen for creating a milestone on a project. The user picks a project, a date no later than
 * today, a title, content and up to nine photos taken with the camera or chosen from the gallery.
 * Each photo is uploaded as soon as it is returned, and the server's code for it is kept alongside
 * the local path. Saving checks the fields, posts them with the collected photo codes, and closes
 * the screen when the server reports success. The project list is fetched once per screen and then
 * reused; for role "6" it is first filtered by project permission.
 */
package com.miretor.gomeet.activity.myproject.milepost;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.miretor.gomeet.AuthProjectPermission;
import com.miretor.gomeet.R;
import com.miretor.gomeet.activity.accountbook.ProjectData;
import com.miretor.gomeet.activity.imageloaderpicker.ImagePickerActivity;
import com.miretor.gomeet.activity.utilsactivity.ImagesShowActivity;
import com.miretor.gomeet.adapter.basequickadapter.BaseAdapterHelper;
import com.miretor.gomeet.adapter.basequickadapter.QuickAdapter;
import com.miretor.gomeet.base.BaseActivity;
import com.miretor.gomeet.dialog.DialogUtils;
import com.miretor.gomeet.dialog.ListViewDialog;
import com.miretor.gomeet.domain.User;
import com.miretor.gomeet.global.CodeContants;
import com.miretor.gomeet.utils.DateToStringUtils;
import com.miretor.gomeet.utils.ImageUtils;
import com.miretor.gomeet.utils.JsonUtils;
import com.miretor.gomeet.utils.PopUtils;
import com.miretor.gomeet.utils.SDCardUtils;
import com.miretor.gomeet.utils.TackPhotoUtils;
import com.miretor.gomeet.utils.WebOkHttpApi;
import com.miretor.gomeet.utils.WebUtil;
import com.miretor.gomeet.view.BottomPopupOption;
import com.miretor.gomeet.view.MyLoadingDialog;
import com.umeng.analytics.MobclickAgent;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.client.ClientProtocolException;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 新增里程碑
 * @ClassName: AddMilePostAcitivity 
 */
public class AddMilePostAcitivity extends BaseActivity{
	
	private GridView gv_gridview;
	private QuickAdapter<String> mAdapater;
	/**
	 * Local paths of the uploaded photos, which the grid shows and the image viewer receives; it
	 * is replaced with a fresh ArrayList in initAdapter.
	 */
	private List<String> list = new ArrayList<String>();
	
	/**
	 * Projects from the last successful query; for role "6" it holds only the permitted ones.
	 */
	private List<ProjectData> projectList = new ArrayList<>();
	
	private TextView tv_project,tv_examinedTime;
	private EditText et_content,et_title;
	
	private BottomPopupOption bottomPopupOption;
	private String tackPhotoUrl = "";
	/**
	 * Empty until a project is preset by the intent or picked in the dialog; insertMilePostNet
	 * refuses to save while it is empty.
	 */
	private String projectId = "";
	private Dialog listViewDialog;
	/**
	 * Cached dialog labels, index-aligned with projectIdStrs; once non-null, queryProject shows
	 * the dialog without a network call.
	 */
	private String[] projectNameStrs;
	private String[] projectIdStrs;
	
	/**
	 * Server codes of the uploaded photos, appended with their paths in `list` so both share
	 * indexes; these codes are what gets sent on save.
	 */
	private List<String> addPhotosList;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// initView must run before setListener and initData, because both use the views it looks
		// up.
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.act_add_milepost);
		addPhotosList = new ArrayList<>();
		buildTitleBar();
		initView();
		initBottomPopupOption();
		setListener();
		initData();
	}
	
	private void initData() {
		Intent intent = getIntent();
		
		projectId = intent.getStringExtra("projectId");
		// A missing extra becomes "" so later emptiness checks and the request body never see
		// null.
		if(TextUtils.isEmpty(projectId)) projectId  ="";
		if(!TextUtils.isEmpty(projectId)){
			tv_project.setText(intent.getStringExtra("projectName"));
			// A project passed in by the caller is shown and the project row is made unclickable,
			// so it can't be swapped for another.
			findViewById(R.id.lin_project).setClickable(false);
		}
		
		initAdapter();
	}
	
	private void setListener(){
		
		gv_gridview.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {//长按删除图片
			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view,
					final int position, long id) {
				// The same position is removed from the paths, the adapter and the codes, which
				// keeps `list` and addPhotosList index-aligned after a deletion.
				showCustomAlertDialog("是否删除此图片？", "确定", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						list.remove(position);
						mAdapater.remove(position);
						addPhotosList.remove(position);
					}
				}, "取消", null);
				return true;
			}
			
		});
		
		gv_gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {//点击图片查看大图
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent intent1 = new Intent(mContext, ImagesShowActivity.class);
				intent1.putExtra("position", position);
				// The cast holds because `list` is always created as an ArrayList.
				intent1.putStringArrayListExtra("imageUrlStrArray", (ArrayList<String>) list);
				startActivity(intent1);
			}
		});
	}
	
	private void initBottomPopupOption() {
		bottomPopupOption = new BottomPopupOption(this);
		bottomPopupOption.setItemText("拍照","相册选取");
		bottomPopupOption.setItemClickListener(new BottomPopupOption.onPopupWindowItemClickListener() {
					@Override
					public void onItemClick(int position) {
						bottomPopupOption.dismiss();
						switch (position) {
							case 0:
								// Camera results come back with request code 325, and gallery
								// results with 278; onActivityResult tells them apart by these
								// codes.
								takePhotoStorySDCard();
								break;
							case 1:
								Intent imagePickerIntent = new Intent(mContext, ImagePickerActivity.class );
								// Asks the picker for only the remaining slots, e.g. 3 photos
								// already added gives 9 - 3 = 6. myclick blocks the popup once 9
								// are present, so the 0 case isn't reached from there.
								int canSelectCount = list.size()<=9?(9-list.size()):9;
								imagePickerIntent.putExtra("imagecount", canSelectCount);
								startActivityForResult(imagePickerIntent, 278);
								break;
						}
					}
				});
	}
	
	public void takePhotoStorySDCard() {
		String	fileName = SDCardUtils.getNewFilePath(CodeContants.IMAGE_PATH_DIR, "", "jpg");
		// The target path is kept so onActivityResult can upload the file after the camera
		// returns.
		tackPhotoUrl = fileName;
		TackPhotoUtils.takePhotoStorySDCard(this, fileName,325);// 拍照并保存到SD卡
	}
	
	private void initView(){
		gv_gridview =  (GridView) findViewById(R.id.gv_gridview);
		tv_project = (TextView) findViewById(R.id.tv_project);
		tv_examinedTime = (TextView) findViewById(R.id.tv_examinedTime);
		et_content = (EditText) findViewById(R.id.et_content);
		et_title = (EditText) findViewById( R.id.et_title); 
	}
	
	private void initAdapter(){
		// The adapter starts with no data and is filled only through replaceAll(list) after
		// uploads.
		list = new ArrayList<String>();
		if(mAdapater==null){
			mAdapater = new QuickAdapter<String>(this,R.layout.item_healthreport_detail_gridview,null) {
				@Override
				protected void convert(BaseAdapterHelper helper, String item) {
					ImageView iv = (ImageView) helper.retrieveView(R.id.popularity_imageView);
					ImageUtils.setViewImage(mContext, item, iv);
				}
			};
		}
		gv_gridview.setAdapter(mAdapater);
	}
	
	/** 自定义标题栏 */
	private void buildTitleBar() {
		TextView titleTv = (TextView) findViewById(R.id.tv_title);
		titleTv.setText("里程碑");
		TextView submitTv = (TextView) findViewById(R.id.tv_submit);
		submitTv.setVisibility(View.VISIBLE);
		submitTv.setText("保存");
	}
	
	/**
	 * 新增里程碑
	 */
	private void insertMilePostNet() {
		
		// Checks run in the order project, date, title, content, and the first empty one stops
		// with a toast; photos are optional.
		if(TextUtils.isEmpty(projectId)){
			showToastMsgShort("请选择项目");
			return;
		}
		
		if(TextUtils.isEmpty(tv_examinedTime.getText().toString())){
			showToastMsgShort("请选择日期");
			return;
		}
		
		if(TextUtils.isEmpty(et_title.getText().toString())){
			showToastMsgShort("请填写标题");
			return;
		}
		
		if(TextUtils.isEmpty(et_content.getText().toString())){
			showToastMsgShort("请填写内容");
			return;
		}
		
		
		new AsyncTask<Void, Void, String>() {
			private MyLoadingDialog mDialog;
			
			@Override
			protected void onPreExecute() {
				super.onPreExecute();
				mDialog = new MyLoadingDialog(AddMilePostAcitivity.this.mContext);
				mDialog.setTitle("请稍等");
				mDialog.setMessage("请稍等");
				mDialog.setCanceledOnTouchOutside(false);
				mDialog.show();
			}
			
			@Override
			protected String doInBackground(Void... params) {
				Map<String, Object> maps = new HashMap<String, Object>();
				maps.put("projectId", projectId);
				maps.put("title", et_title.getText().toString());
				maps.put("time", tv_examinedTime.getText().toString());
				maps.put("content", et_content.getText().toString());
				// Sends the server codes of the photos, not their local paths.
				maps.put("photoList", addPhotosList);

				return WebOkHttpApi.doPostJson("module/subcontractor/insertMilestone/v2", maps);
			}
			
			@Override
			protected void onPostExecute(String result) {
				super.onPostExecute(result);
				mDialog.dismiss();
				if (result == null) {
					showToastMsgShort("网络异常，请检查网络");
				}else{
					try {
						JSONObject jobj = new JSONObject(result);
						int respCode = jobj.getInt("respCode");
						// "entry" is read before respCode is checked, so a response without it
						// goes to the catch, which tells the user the save failed.
						JSONObject jsonObject = jobj.getJSONObject("entry");
						if (respCode == 1) {
							// On success an analytics event is logged and the screen closes;
							// otherwise the server's message from "entry" is shown.
							MobclickAgent.onEvent(AddMilePostAcitivity.this, "AddMilePost", "新建里程碑");
							finish();
						}else{
							showToastMsgShort(jsonObject.getString("respMsg"));
						}
					} catch (JSONException e) {
						e.printStackTrace();
						showToastMsgShort("网络异常，请检查网络");
					}
				}
			}
		}.execute();
	}
	
	/**
	 * 查询当前项目，并将ID-name对应关系保存至数组中
	 */
	private void queryProject() {
		// Later taps reuse the arrays built by the first successful load.
		if (projectNameStrs != null) {
			showDialogPoject();
			return;
		}
		
		new AsyncTask<Void, Void, String>() {
			private MyLoadingDialog mDialog;
			
			@Override
			protected void onPreExecute() {
				super.onPreExecute();
				mDialog = new MyLoadingDialog(AddMilePostAcitivity.this.mContext);
				mDialog.setTitle("请稍等");
				mDialog.setMessage("请稍等");
				mDialog.setCanceledOnTouchOutside(false);
				mDialog.show();
			}
			
			@Override
			protected String doInBackground(Void... arg0) {
				try {
					Map<String, String> params = new HashMap<String, String>();
					putRoleIdAndCurrId(params);
					// Asks only for projects whose sub-project status is "01".
					params.put("subProjectStatus", "01");
					return WebUtil.doPost("project/subcontractor/queryCurrProject/v1", params);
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
						JSONObject jobj = new JSONObject(result);
						int respCode = jobj.getInt("respCode");
						JSONObject jsonObject = jobj.getJSONObject("entry");
						if (respCode == 1) {
							// If the server returns no "result" or an empty array, the method
							// returns before the arrays are built, so the next tap queries again.
							projectList.clear();

							if (jsonObject.isNull("result"))
								return;
							JSONArray result2 = jsonObject.getJSONArray("result");
							if (result2.length() == 0)
								return;

							JSONObject data;
							int length = result2.length();
							for (int i = 0; i < length; i++) {
								data = result2.getJSONObject(i);
								ProjectData mProjectData = new ProjectData();
								mProjectData.projectId = JsonUtils.getJsonValue(data, "projectId",null);
								mProjectData.projectName = JsonUtils.getJsonValue(data, "projectName",null);
								projectList.add(mProjectData);
							}
							
							// For role "6", only projects whose ids appear in the permission list
							// for "20000" are kept.
							if (User.getInstance().getRoleId().equals("6")) {// 按项目权限过滤
								List<String> authList = AuthProjectPermission
										.getPermissionList("20000");
								List<ProjectData> newList = new ArrayList<ProjectData>();
								for (int i = 0; i < projectList.size(); i++) {
									if (authList.contains(projectList.get(i).projectId)) {
										newList.add(projectList.get(i));
									}
								}
								projectList = newList;
							}

							// 对话框
							projectNameStrs = new String[projectList.size()];
							projectIdStrs = new String[projectList.size()];
							for (int j = 0; j < projectList.size(); j++) {
								projectNameStrs[j] = projectList.get(j).projectName;
								projectIdStrs[j] = projectList.get(j).projectId;
							}
							// A parse failure here is only printed, and no toast or dialog
							// appears.
							showDialogPoject();
						}else{
							showToastMsgShort(jsonObject.getString("respMsg"));
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}
		}.execute();
	}
	
	private void showDialogPoject() {
		// Positions in the dialog map straight to projectIdStrs, because both arrays were filled
		// in the same loop.
		listViewDialog = ListViewDialog.getDialog(mContext, "请选择项目",projectNameStrs,
				new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent,	View view, int position,long id) {
				listViewDialog.dismiss();
				projectId = projectIdStrs[position];
				tv_project.setText(projectNameStrs[position]);
			}
		}, PopUtils.dip2px(mContext, 300));
	listViewDialog.show();
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		// The upload runs on a worker thread because uploadImageToYun blocks on the network.
		if(requestCode == 325&&resultCode == RESULT_OK){//拍照返回
			new Thread(new Runnable() {
				@Override
				public void run() {
					uploadImageToYun(tackPhotoUrl);
					// uploadImageToYun posts its add to the main thread before this refresh is
					// posted from the same thread, so the grid is refreshed after the new path is
					// in `list`; a failed upload adds nothing and the refresh shows the unchanged
					// list.
					runOnUiThread(new Runnable() {//返回主线程中
						@Override
						public void run() {
							mAdapater.replaceAll(list);
						}
					});
				}
			}).start();
			
		}
		
		// The gallery picker signals success with its own result code rather than RESULT_OK.
		if (requestCode == 278
				&& resultCode == CodeContants.IMAGE_PICK_RESULTCODE) {//相册返回
			new Thread(new Runnable() {
				@Override
				public void run() {
					ArrayList<String> selectPictureList = data.getStringArrayListExtra("imageUrlStrArray");
					if (selectPictureList!=null&&selectPictureList.size()>0) {
						// Selected images are uploaded one at a time, and the grid refreshes once
						// after all of them; an empty or missing selection does nothing.
						for (int i=0;i<selectPictureList.size();i++) {
							uploadImageToYun(selectPictureList.get(i));
						}
						runOnUiThread(new Runnable() {//返回主线程中
							@Override
							public void run() {
								mAdapater.replaceAll(list);
							}
						});
					}
				}
			}).start();
		}
	}
	
	/**
	 * 显示日期选择框
	 */
	private void showDatePicker() {
		DialogUtils.showDatePicker(this, new DialogUtils.DatePickerDialogResultListener() {
			@Override
			public void doResult(String seletedDate) {
				SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
				String nowdate = formatter.format(new Date());
				// Any comparison result other than DATE_COMPARE_REVESE is accepted, today's date
				// included; that result is rejected with a toast saying the date can't be after
				// today.
				if (DateToStringUtils.compareDateStr(seletedDate, nowdate) != CodeContants.DATE_COMPARE_REVESE) {
					tv_examinedTime.setText(seletedDate);
				} else {
					showToastMsgShort("选择日期不能大于当天日期");
				}
			}
		});
	}
	
	/**
	 * Routes the screen's taps by view id, including the title bar's save and return buttons.
	 */
	public void myclick(View v){
		switch (v.getId()) {
			case R.id.lin_project:
				queryProject();
				break;
			case R.id.lin_examinedTime:
				showDatePicker();
				break;
			case R.id.iv_photo:
				// Enforces the nine-photo limit before the camera or gallery choice is offered.
				if(list.size()>=9){
					showToastMsgShort("不可超过9张图片");
					return;
				}
				bottomPopupOption.showPopupWindow();
				break;
			case R.id.tv_submit:
				insertMilePostNet();
				break;
			case R.id.btn_return:
				finish();
				break;
			default:
				break;
		}
	}
	
	/**
	 * 上传图片
	 * 
	 */
	public void uploadImageToYun(String path) {
		// Runs on the calling thread and blocks, so callers must invoke it off the main thread.
		Map<String, String> maps = new HashMap<String, String>();
		Map<String, String> headerMap = new HashMap<String, String>();
		headerMap.put("code", "10013");
		maps.put("photo", path);
		try {
			String json = WebUtil.doJsonPostWithImage(this,
					"common/attachment/subcontractor/uploadPhotoSingle/v2", headerMap, maps);
			JSONObject resultJson = new JSONObject(json);
			JSONObject entry = resultJson.getJSONObject("entry");
			// The "result" value in "entry" is the code the server gives the uploaded photo, and
			// it is later sent as part of photoList.
			String code = entry.getString("result");
			
			final String photoPath = path;
			final String photoCode = code;
			// Both lists are changed on the main thread in one runnable, so the adapter and the
			// long-click handler always see them with matching lengths.
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					list.add(photoPath);
					addPhotosList.add(photoCode);
				}
			});
		} catch (IOException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
}
