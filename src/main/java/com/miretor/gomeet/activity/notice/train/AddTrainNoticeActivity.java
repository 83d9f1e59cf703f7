/*
 * Screen for creating a training notice. The user fills in title, type, date, duration, trainer
 * and place, and picks projects, subjects, contractors and workers in child screens whose results
 * come back through onActivityResult and replace the matching list. Photos from the camera or
 * album are uploaded on background threads; each success appends its local path to gridviewlist
 * and its server path to addPhotosList, which stay index-aligned. Choosing a project asks the
 * server which training levels are allowed. Tapping the worker field asks whether face recognition
 * is available, which sets the worker-adding options. sendNotice validates, then posts everything
 * as one JSON request.
 */
package com.miretor.gomeet.activity.notice.train;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.miretor.gomeet.R;
import com.miretor.gomeet.activity.imageloaderpicker.ImagePickerActivity;
import com.miretor.gomeet.activity.notice.NoticeContractorListActivity;
import com.miretor.gomeet.activity.utilsactivity.ChoiceItemActivity;
import com.miretor.gomeet.activity.utilsactivity.ImagesShowActivity;
import com.miretor.gomeet.base.BaseActivity;
import com.miretor.gomeet.dialog.DialogUtils;
import com.miretor.gomeet.dialog.TimePickerUtil;
import com.miretor.gomeet.domain.ContractorInfo;
import com.miretor.gomeet.domain.ProjectInfo;
import com.miretor.gomeet.domain.SubjectData;
import com.miretor.gomeet.domain.User;
import com.miretor.gomeet.domain.WorkerInfo;
import com.miretor.gomeet.global.CodeContants;
import com.miretor.gomeet.utils.AppUtils;
import com.miretor.gomeet.utils.CaptureActivity;
import com.miretor.gomeet.utils.ImageUtils;
import com.miretor.gomeet.utils.JsonUtils;
import com.miretor.gomeet.utils.LocalParseJsonUtils;
import com.miretor.gomeet.utils.MessageTempUtil;
import com.miretor.gomeet.utils.PopUtils;
import com.miretor.gomeet.utils.SDCardUtils;
import com.miretor.gomeet.utils.TackPhotoUtils;
import com.miretor.gomeet.utils.WebOkHttpApi;
import com.miretor.gomeet.utils.WebUtil;
import com.miretor.gomeet.view.BottomPopupOption;
import com.miretor.gomeet.view.MyLoadingDialog;
import com.umeng.analytics.MobclickAgent;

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

public class AddTrainNoticeActivity extends BaseActivity {

	/**
	 * The ...namearray views show the current selection as names joined by ";"; the type and date
	 * views show the chosen training type name and the chosen day.
	 */
	private TextView tv_projectnamearray, tv_contractornamearray, tv_workernamearray, tv_subjectnamearray, tv_submit, tv_trainingTypeCode,
			tv_trainingDate;
	private EditText et_title, et_content, et_trainer, et_trainingOrg, et_trainingAddress, et_trainingDuration;
	private ImageView iv_photo;
	private GridView gridview;
	private LinearLayout lin_gridviewimage;
	private RadioButton rb_comType, rb_proType, rb_teamType;

	/**
	 * Only element 0 supplies the project id and name sent to the server and passed to the worker
	 * pickers; the other projects are collected but not sent.
	 */
	private List<ProjectInfo> listprojectdata;
	private List<ContractorInfo> listcontractordata;
	/**
	 * Replaced wholesale by the worker pickers' results, and cleared when the first selected
	 * project changes.
	 */
	private List<WorkerInfo> listWorkerdata;
	private List<SubjectData> listSubjectdata;
	/**
	 * Local file paths of uploaded images, in display order; index i matches addPhotosList index
	 * i, so every add or remove must touch both lists.
	 */
	private List<String> gridviewlist;
	/**
	 * One map per uploaded image ({attchmentType: 1, attachmentPath: server path}); a copy is sent
	 * as attachmentList.
	 */
	private List<Map> addPhotosList;
	private BottomPopupOption bottomPopupOption,bottomPopupOptionScanWorker;
	private MyGridViewAdapter adapterGridView;
	private Drawable drawableAddImage;
	/**
	 * tackPhotoUrl is set just before the camera is launched and read when request 3 returns.
	 * isWorker is sent as-is. projectId remembers the first selected project so a change can be
	 * detected; it starts empty, so the first pick always counts as a change.
	 */
	private String tackPhotoUrl = "", isWorker = "1", mworkerId = "", trainingTypeCode, projectId = "";
	/**
	 * Sent as trainLevel: "0" for the company radio, "1" for project, "2" for team, as set in
	 * myclick and vaildTrainLevelProject.
	 */
	private String trainType = "0";
	/**
	 * 0 means participants are listed explicitly and at least one worker is required; 1 means
	 * device check-in, which instead requires the sign-in start and end times and shows the
	 * trainMachine view.
	 */
	public int involveUserMode = 0;

	/**
	 * Sign-in window chosen with a date-time picker; sendNotice parses both with the pattern
	 * "yyyy-MM-dd HH:mm".
	 */
	public TextView trainStartDate, trainEndDate;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// initView must run first, because the later steps use the views it looks up. The lists
		// are created in initData, which is safe because listeners only read them once an event
		// fires.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_notice_train_add);
		initView();
		initBottomPopupOption();
		setListener();
		initData();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	/**
	 * 传递数据验证
	 * 
	 * @return
	 */
	private boolean avalidate() {
		// Checks run in a fixed order and stop at the first failure with one toast, so the user
		// fixes one field at a time. Contractors, trainer, organisation, address and photos are
		// not required.
		String title = et_title.getText().toString().trim();
		if (TextUtils.isEmpty(title)) {
			showToastMsgShort("请填写主题");
			return false;
		}
		if (TextUtils.isEmpty(trainingTypeCode)) {
			showToastMsgShort("请选择培训类型");
			return false;
		}
		if(TextUtils.isEmpty(et_trainingDuration.getText().toString().trim())){
			showToastMsgShort("请填写培训时长");
			return false;
		}
		if(TextUtils.isEmpty(tv_trainingDate.getText().toString().trim())){
			showToastMsgShort("请填写培训日期");
			return false;
		}
		if (listprojectdata.size() == 0) {
			showToastMsgShort("请选择项目工程");
			return false;
		}
		if (listSubjectdata.size() == 0) {
			showToastMsgShort("请选择培训科目");
			return false;
		}
		// Workers are checked only in explicit-list mode; in device check-in mode the next block
		// checks the sign-in window instead.
		if(involveUserMode==0){
			if (listWorkerdata.size() == 0) {
				showToastMsgShort("请添加工人");
				return false;
			}
		}
		if(involveUserMode==1){
			if(TextUtils.isEmpty(trainStartDate.getText().toString().trim())) {
				showToastMsgShort("请选择培训签到开始时间");
				return false;
			}
			if(TextUtils.isEmpty(trainEndDate.getText().toString().trim())){
			    showToastMsgShort("请选择培训签到结束时间");
			    return false;
			}
		}
		
		if(TextUtils.isEmpty(et_content.getText().toString().trim())){
			showToastMsgShort("请填写通知内容");
			return false;
		}
		return true;
	}

	private void initView() {
		// Reads the "workerId" extra from the launching intent.
		mworkerId = getIntent().getStringExtra("workerId");

		iv_photo = (ImageView) findViewById(R.id.iv_photo);
		gridview = (GridView) findViewById(R.id.gv_gridview);
		et_title = (EditText) findViewById(R.id.et_title);
		et_content = (EditText) findViewById(R.id.et_content);
		et_trainer = (EditText) findViewById(R.id.et_trainer);
		et_trainingOrg = (EditText) findViewById(R.id.et_trainingOrg);
		et_trainingAddress = (EditText) findViewById(R.id.et_trainingAddress);
		et_trainingDuration = (EditText) findViewById(R.id.et_trainingDuration);
		tv_submit = (TextView) findViewById(R.id.tv_submit);

		tv_projectnamearray = (TextView) findViewById(R.id.tv_projectnamearray);
		tv_contractornamearray = (TextView) findViewById(R.id.tv_contractornamearray);
		tv_workernamearray = (TextView) findViewById(R.id.tv_workernamearray);
		tv_subjectnamearray = (TextView) findViewById(R.id.tv_subjectnamearray);
		tv_trainingTypeCode = (TextView) findViewById(R.id.tv_trainingTypeCode);
		tv_trainingDate = (TextView) findViewById(R.id.tv_trainingDate);

		lin_gridviewimage = (LinearLayout) findViewById(R.id.lin_gridviewimage);

		rb_comType = (RadioButton) findViewById(R.id.rb_comType);
		rb_proType = (RadioButton) findViewById(R.id.rb_proType);
		rb_teamType = (RadioButton) findViewById(R.id.rb_teamType);
        trainStartDate = (TextView)findViewById(R.id.trainStartDate);
        trainEndDate = (TextView)findViewById(R.id.trainEndDate);
		// For this app variant the form is prefilled: the safety-education title, today's date as
		// yyyy-MM-dd, a duration of 1 and the project level.
		if (AppUtils.isIWorker(this)) {
			et_title.setText("安全教育");
			SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
			Date curDate = new Date(System.currentTimeMillis());
			tv_trainingDate.setText(formatter.format(curDate));
			et_trainingDuration.setText("1");
			rb_proType.setChecked(true);
			trainType = "1";
		}
	}

	private void initData() {
		listprojectdata = new ArrayList<ProjectInfo>();
		listcontractordata = new ArrayList<ContractorInfo>();
		listWorkerdata = new ArrayList<WorkerInfo>();
		listSubjectdata = new ArrayList<SubjectData>();
		addPhotosList = new ArrayList<Map>();

		// Drawn in the extra grid cell that adds a photo.
		drawableAddImage = getResources().getDrawable(R.drawable.icon_image_add_new);
		gridviewlist = new ArrayList<String>();
		// The adapter keeps a reference to gridviewlist, not a copy, so later adds and removes
		// show after notifyDataSetChanged.
		adapterGridView = new MyGridViewAdapter(gridviewlist);
		gridview.setAdapter(adapterGridView);
		// The company-level radio is shown only for role ids "2" and "7", the same roles
		// vaildTrainLevelProject lets choose company level.
		if (!User.getInstance().getRoleId().equals("2") && !User.getInstance().getRoleId().equals("7")) {
			rb_comType.setVisibility(View.GONE);
		}

	}

	/**
	 * 设置点击事件
	 */
	private void setListener() {
		// 长按删除
		gridview.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
				// The cell at index getDataSize() is the add tile; long-pressing it does nothing.
				if (position != getDataSize()) {
					showAlertDialog("提示", "是否删除此图片？", "确定", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							// Removing the same index from both lists keeps paths and attachment
							// maps aligned. Without the second removal, the wrong server paths
							// would be sent.
							dialog.dismiss();
							deletePhoto(position);
							addPhotosList.remove(position);
						}
					}, "取消", null, null, null);
				}
				return true;
			}
		});

		// gridview 点击事件
		gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

				// Tapping the add tile opens the camera/album choice unless 9 images are present.
				// Any other tile opens the viewer at that index with the full path list.
				if (position == getDataSize()) {
					if (gridviewlist.size() >= 9) {
						showToastMsgShort("不可超过9张图片");
					} else {
						bottomPopupOption.showPopupWindow();
					}
				} else {
					Intent intent = new Intent(AddTrainNoticeActivity.this, ImagesShowActivity.class);
					intent.putExtra("position", position);
					intent.putStringArrayListExtra("imageUrlStrArray", (ArrayList<String>) gridviewlist);
					startActivity(intent);
				}
			}
		});
	}

	/**
	 * Set by checkLingthAvable: true only when the server answers code 1. It adds the
	 * face-recognition option and is passed on to the worker picker.
	 */
	boolean isAllowLight=false;

	/**
	 * Message 21 triggers a second notifyDataSetChanged one second after a list change, in
	 * addition to the immediate one.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message message) {
			super.handleMessage(message);
			if (message.what == 21) {
				adapterGridView.notifyDataSetChanged();
			}
		}
	};

	private void deletePhoto(int position) {
		gridviewlist.remove(position);
		adapterGridView.notifyDataSetChanged();
		handler.sendEmptyMessageDelayed(21, 1000);
		// The image strip is hidden when the last photo is removed.
		lin_gridviewimage.setVisibility(gridviewlist.size() == 0 ? View.GONE : View.VISIBLE);
	}

	/**
	 * Also the index of the add tile, since it always follows the last image.
	 */
	private int getDataSize() {
		return gridviewlist == null ? 0 : gridviewlist.size();
	}

	public void takePhotoStorySDCard() {
		// A new jpg path is created under IMAGE_PATH_DIR, and the camera is started with request
		// code 3, whose result handler uploads the file at tackPhotoUrl.
		tackPhotoUrl = SDCardUtils.getNewFilePath(CodeContants.IMAGE_PATH_DIR, "bank", "jpg");
		TackPhotoUtils.takePhotoStorySDCard(this, tackPhotoUrl, 3);
	}

	private void initBottomPopupOption() {
		bottomPopupOption = new BottomPopupOption(this);
		// Item 0 is the camera and item 1 the album.
		bottomPopupOption.setItemText("拍照", "相册选取");
		bottomPopupOption.setItemClickListener(new BottomPopupOption.onPopupWindowItemClickListener() {
			@Override
			public void onItemClick(int position) {
				bottomPopupOption.dismiss();
				switch (position) {
				case 1:
					Intent intent = new Intent(AddTrainNoticeActivity.this, ImagePickerActivity.class);
					// Asks the album for the remaining free slots, e.g. 4 images present gives 5.
					// The grid guards keep the count at 9 or below.
					int imagecount = gridviewlist.size() <= 9 ? 9 - gridviewlist.size() : 9;
					intent.putExtra("imagecount", imagecount);
					startActivityForResult(intent, 4);
					break;
				case 0:
					takePhotoStorySDCard();
					break;
				}

			}
		});
		// Starts with three items; checkLingthAvable rewrites the list to four items, with face
		// recognition at index 2, when the server allows it.
		bottomPopupOptionScanWorker = new BottomPopupOption(this);
		bottomPopupOptionScanWorker.setItemText("扫码添加","手动选择","设备打卡");
		
		bottomPopupOptionScanWorker.setItemClickListener(new BottomPopupOption.onPopupWindowItemClickListener() {
			@Override
			public void onItemClick(int position) {
				// Each choice first resets to explicit-list mode and clears the worker text; only
				// the device check-in branches switch to mode 1 again.
				involveUserMode = 0;
				findViewById(R.id.trainMachine).setVisibility(View.GONE);
				tv_workernamearray.setText("");
				bottomPopupOptionScanWorker.dismiss();
				switch (position) {
				case 1://手动选择
					addWorkerType = ADD_WORKER_TYPE_HAND;
					Intent intent = new Intent(AddTrainNoticeActivity.this, TrainWorkerContractListAvtivity.class);
					intent.putExtra("listWorkerdata", (Serializable) listWorkerdata);
					// Needs at least one selected project. Both places that open this popup check
					// listprojectdata first.
					intent.putExtra("projectId", listprojectdata.get(0).getProjectId());
					startActivityForResult(intent, 5);
					break;
				case 0://扫码添加
					addWorkerType = ADD_WORKER_TYPE_SCAN;
					Intent intent1 = new Intent(AddTrainNoticeActivity.this, WorkerChoShowActivity.class);
					intent1.putExtra("listWorkerdata", (Serializable) listWorkerdata);
					intent1.putExtra("projectId", listprojectdata.get(0).getProjectId());
					intent1.putExtra("addWorkerType", addWorkerType);
					intent1.putExtra("isAllowLight", isAllowLight);
					startActivityForResult(intent1, REQUEST_CODE_TRAIN_SCAN_ADD_WORKER);
					break;
				// Index 3 exists only in the four-item list, where it is device check-in.
				case 3://设备打卡
					involveUserMode = 1;
					findViewById(R.id.trainMachine).setVisibility(View.VISIBLE);
					tv_workernamearray.setText("设备打卡");
					break;
				// With the three-item list, index 2 is device check-in, so when isAllowLight is
				// false this case falls back to mode 1. With four items it is face recognition.
				case 2://人脸识别
					if (!isAllowLight) {
						involveUserMode = 1;
						findViewById(R.id.trainMachine).setVisibility(View.VISIBLE);
						tv_workernamearray.setText("设备打卡");
						break;
					}
					addWorkerType = ADD_WORKER_TYPE_FACE;
					Intent intent2 = new Intent(AddTrainNoticeActivity.this, WorkerChoShowActivity.class);
					intent2.putExtra("listWorkerdata", (Serializable) listWorkerdata);
					intent2.putExtra("projectId", listprojectdata.get(0).getProjectId());
					intent2.putExtra("addWorkerType", addWorkerType);
					intent2.putExtra("isAllowLight", isAllowLight);
					startActivityForResult(intent2, REQUEST_CODE_TRAIN_SCAN_ADD_WORKER);
					break;
				}

			}
		});
	}
	
	
	/**
	 * addWorkerType records the last method used, so checkLingthAvable can reopen that picker
	 * directly when workers are already chosen.
	 */
	public static final String ADD_WORKER_TYPE_KYE="addWorkerType";
	/**
	 * Request code for the scan and face pickers; their result is accepted only with
	 * RESULT_CODE_CAPTUREACTIVITY_TRAIN_ADD_WORKER.
	 */
	public static final int REQUEST_CODE_TRAIN_SCAN_ADD_WORKER=279;
	public static final int ADD_WORKER_TYPE_SCAN=0;
	public static final int ADD_WORKER_TYPE_HAND=1;
	public static final int ADD_WORKER_TYPE_FACE=2;
	private int addWorkerType=ADD_WORKER_TYPE_SCAN;
	

	/**
	 * Dispatches on the clicked view's id. Request codes: 1 project, 2 contractors, 7 subjects, 11
	 * training type, 5 manual workers or capture, 3 camera, 4 album.
	 */
	public void myclick(View v) {

		switch (v.getId()) {

		case R.id.tv_projectnamearray:
			Intent intent1 = new Intent(this, NoticeTrainProjectListActivity.class);
			intent1.putExtra("listprojectdata", (Serializable) listprojectdata);
			startActivityForResult(intent1, 1);
			break;
		case R.id.rb_comType:
			trainType = "0";
			break;
		case R.id.rb_proType:
			trainType = "1";
			break;
		case R.id.rb_teamType:
			trainType = "2";
			break;
		case R.id.tv_contractornamearray:
			Intent intent2 = new Intent(this, NoticeContractorListActivity.class);
			intent2.putExtra("listcontractordata", (Serializable) listcontractordata);
			// The contractor picker gets the current selection and the isContraNull flag.
			intent2.putExtra("isContraNull", true);
			startActivityForResult(intent2, 2);
			break;
		case R.id.tv_workernamearray:
			// Workers can be added only after a project is chosen. The server check runs first,
			// and its callback opens the popup or a picker.
			if (listprojectdata.size() > 0) {
				checkLingthAvable(listprojectdata.get(0).getProjectId());
			} else
				showToastMsgShort("必需先选择工程");
			break;
		case R.id.tv_subjectnamearray:
			Intent intent3 = new Intent(this, NoticeTrainSubjectListActivity.class);
			intent3.putExtra("listSubjectdata", (Serializable) listSubjectdata);
			startActivityForResult(intent3, 7);
			break;
		case R.id.tv_back:
			finish();
			break;
		case R.id.iv_photo:
			if (gridviewlist.size() >= 9) {
				showToastMsgShort("不可超过9张图片");
			} else {
				bottomPopupOption.showPopupWindow();
			}

			break;
		case R.id.tv_submit:
			sendNotice();
			break;
		case R.id.tv_trainingTypeCode:
			Intent intent6 = new Intent(this, ChoiceItemActivity.class);
			intent6.putExtra("TITILE_KEY", "培训类型");
			intent6.putExtra("JSON_KEY", LocalParseJsonUtils.TRAINING_TYPE_TYPE);
			intent6.putExtra("CHECKED_VALUE_KEY", trainingTypeCode);
			startActivityForResult(intent6, 11);
			break;

		case R.id.tv_trainingDate:
			 DialogUtils.showDatePicker(this, new DialogUtils.DatePickerDialogResultListener() {
                 @Override
                 public void doResult(String timer) {
                     tv_trainingDate.setText(timer);
                 }
             });
			
			break;
			
		case R.id.iv_scancode:
			// On a pad the scan icon opens the worker popup, which needs a project. Elsewhere it
			// opens the code scanner with request 5, whose result is read like a manual worker
			// selection.
			if(MessageTempUtil.isPad){
				if (listprojectdata.size() > 0) {
					bottomPopupOptionScanWorker.showPopupWindow();
				} else
					showToastMsgShort("必需先选择工程");
			}else{
				Intent intent = new Intent(this, CaptureActivity.class);
				intent.putExtra("from_where_activity", CodeContants.INTENT_WORKER_SCAN_NOTICE_ADD);
				startActivityForResult(intent, 5);
			}
			break;
		// The picked value is parsed in sendNotice with "yyyy-MM-dd HH:mm", so the picker's string
		// must match that pattern.
		case R.id.trainStartDate:
			TimePickerUtil.showYearMonthDayHourMinutes(this, new TimePickerUtil.DatePickerDialogResultListener() {
                @Override
                public void doResult(String timer) {
                	trainStartDate.setText(timer);
                }
            });
			
			break;
		case R.id.trainEndDate:
			TimePickerUtil.showYearMonthDayHourMinutes(this, new TimePickerUtil.DatePickerDialogResultListener() {
                @Override
                public void doResult(String timer) {
                	trainEndDate.setText(timer);
                }
            });
			break;

		default:
			break;
		}
	}
	
	/**
	 * Posts the project id and sets isAllowLight and the popup items from the response code. Code
	 * 1 gives four items with face recognition. Code 2110 gives three items quietly. Any other
	 * code gives three items and shows the server message.
	 */
	public void checkLingthAvable(final String projectId){
		new AsyncTask<Void, Void, String>() {
			private MyLoadingDialog mDialog;
			@Override
			protected void onPreExecute() {
				super.onPreExecute();
				mDialog = new MyLoadingDialog(AddTrainNoticeActivity.this);
				mDialog.setTitle("请稍等");
				mDialog.setMessage("提交数据");
				mDialog.show();
				// Inputs stay disabled while the request runs and are re-enabled in onPostExecute,
				// so a double tap cannot start a second check.
				enabaleFalse();
			}

			@Override
			protected String doInBackground(Void... params) {

				try {
					Map<String, String> map = new HashMap<String, String>();
					map.put("projectId", projectId);
					return WebUtil.doPost("project/lingth/checkLingthAvable", map);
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
				enabaleTrue();
				mDialog.dismiss();
				// A null result means the post threw; only a toast is shown and no popup opens.
				if (result == null) {
					showToastMsgShort("网络异常，请检查网络");
				} else {
					try {
						JSONObject jsonObject = new JSONObject(result);
						int code = getRespCode(jsonObject);
						// If the response has no entry object, the JSONException is caught below
						// and no popup or picker opens.
						JSONObject entry = jsonObject.getJSONObject("entry");
						if (code == 1) {
							isAllowLight=true;
							bottomPopupOptionScanWorker.setItemText("扫码添加","手动选择","人脸识别","设备打卡");
						}else if(code==2110){
							isAllowLight=false;
							bottomPopupOptionScanWorker.setItemText("扫码添加","手动选择","设备打卡");
						} 
						else {
							isAllowLight=false;
							bottomPopupOptionScanWorker.setItemText("扫码添加","手动选择","设备打卡");
							showToastMsgShort(entry.getString("respMsg"));
						}
						// When workers are already chosen, the picker of the last used method
						// opens again with the current list. Otherwise the user picks a method
						// from the popup.
						if(listWorkerdata.size()>0){
							switch (addWorkerType) {
							case ADD_WORKER_TYPE_SCAN:
								Intent	intent1 = new Intent(AddTrainNoticeActivity.this, WorkerChoShowActivity.class);
								intent1.putExtra("listWorkerdata", (Serializable) listWorkerdata);
								intent1.putExtra("projectId", listprojectdata.get(0).getProjectId());
								intent1.putExtra("isAllowLight", isAllowLight);
								intent1.putExtra("addWorkerType", addWorkerType);
								startActivityForResult(intent1, REQUEST_CODE_TRAIN_SCAN_ADD_WORKER);
								break;
							case ADD_WORKER_TYPE_HAND:
								Intent	intent2 = new Intent(AddTrainNoticeActivity.this, TrainWorkerContractListAvtivity.class);
								intent2.putExtra("type", "0");
								intent2.putExtra("isWorkerNull", true);
								intent2.putExtra("listWorkerdata", (Serializable) listWorkerdata);
								intent2.putExtra("projectId", listprojectdata.get(0).getProjectId());
								startActivityForResult(intent2, 5);
								break;
								
							case ADD_WORKER_TYPE_FACE:
								Intent	intent3 = new Intent(AddTrainNoticeActivity.this, WorkerChoShowActivity.class);
								intent3.putExtra("listWorkerdata", (Serializable) listWorkerdata);
								intent3.putExtra("projectId", listprojectdata.get(0).getProjectId());
								intent3.putExtra("isAllowLight", isAllowLight);
								intent3.putExtra("addWorkerType", addWorkerType);
								startActivityForResult(intent3, REQUEST_CODE_TRAIN_SCAN_ADD_WORKER);
								break;
							}
						}else{
							bottomPopupOptionScanWorker.showPopupWindow();
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}
		}.execute();
		
	}
	
	

	/**
	 * 发送公告
	 */
	public void sendNotice() {
		// The request starts only when every avalidate check passes.
		if(avalidate()){
		new AsyncTask<Void, Void, String>() {
			private MyLoadingDialog mDialog;
			private String title, content;
			private List<Map> attachments;

			@Override
			protected void onPreExecute() {
				super.onPreExecute();
				mDialog = new MyLoadingDialog(AddTrainNoticeActivity.this);
				mDialog.setTitle("请稍等");
				mDialog.setMessage("提交数据");
				mDialog.show();
				enabaleFalse();
				// Title, content and a copy of addPhotosList are taken on the UI thread before the
				// request. An upload that finishes while the request runs does not change what is
				// sent.
				title = et_title.getText().toString().trim();
				content = et_content.getText().toString().trim();
				attachments = new ArrayList<Map>(addPhotosList);
			}

			protected String doInBackground(Void... params) {
				Map<String, String> params1 = new HashMap<String, String>();
				Map<String, Object> params2 = new HashMap<String, Object>();
				
				// Every grid path must still exist on disk. The first missing one ends the task
				// with "filenotfound999", which onPostExecute turns into a toast.
				if (gridviewlist != null && gridviewlist.size() > 0) {
					int count = gridviewlist.size();
					for (int i = 0; i < count; i++) {
						if (!SDCardUtils.isFileExists(gridviewlist.get(i))) {
							return "filenotfound999";
						}
					}
				}

				List<String> projectNames = new ArrayList<String>();
				List<String> projectIds = new ArrayList<String>();
				List<String> attachList = new ArrayList<String>();
				List<Map> surveyProjectList = new ArrayList<Map>();
				List<Map> projectWorkTypeList = new ArrayList<Map>();
				List<Map> involveUserList = new ArrayList<Map>();
				List<Map> listSubjectMap = new ArrayList<Map>();
				List<String> involveIdList = new ArrayList<String>();
				
				int projectCount = listprojectdata.size();// 工程数量
				// 获取工程id
				for (int i = 0; i < projectCount; i++) {
					projectNames.add(listprojectdata.get(i).getProjectName());
					projectIds.add(listprojectdata.get(i).getProjectId());
				}

				//分包商
				int contractorCount = listcontractordata.size();// 分包(班组)数量
				// Each contractor becomes a participant with role "3" and involveType "2". Its own
				// id and name also fill the subcontractor fields.
				for (int k = 0; k < contractorCount; k++) {
					Map<String, Object> contractor = new HashMap<String, Object>();
					contractor.put("involveUserId", listcontractordata.get(k).getSubcontractorId());
					contractor.put("involveUserName", listcontractordata.get(k).getContractName());
					contractor.put("involveUserRole", "3");
					contractor.put("involveType", "2");
					contractor.put("involveUserSubcontractorName", listcontractordata.get(k).getContractName());
					contractor.put("involveUserSubcontractorId", listcontractordata.get(k).getSubcontractorId());
					contractor.put("passed", "1");
					involveUserList.add(contractor);
				}
				//工人
				int workerCount = listWorkerdata.size();// 工人数量
				// Each worker becomes a participant with role "5" and involveType "1", carrying
				// its own subcontractor id and name.
				for (int p = 0; p < workerCount; p++) {
					Map<String, Object> worker = new HashMap<String, Object>();
					worker.put("involveUserId", listWorkerdata.get(p).getWorkerId());
					worker.put("involveUserName", listWorkerdata.get(p).getName());
					worker.put("involveUserRole", "5");
					worker.put("involveType", "1");
					worker.put("involveUserSubcontractorName", listWorkerdata.get(p).getSubcontractorName());
					worker.put("involveUserSubcontractorId", listWorkerdata.get(p).getSubcontractorId());
					worker.put("passed", "1");
					involveUserList.add(worker);
				}

				// Subjects are sent as id/name pairs in selection order.
				for (SubjectData subjectData : listSubjectdata) {
					Map<String, Object> subjectMap = new HashMap<String, Object>();
					subjectMap.put("subjectId", subjectData.subjectId);
					subjectMap.put("subjectName", subjectData.subjectName);
					listSubjectMap.add(subjectMap);
				}
				params2.put("trainTitle", title);
				params2.put("trainLevel", trainType);
				// Safe to take element 0 because avalidate rejects an empty project list.
				params2.put("projectName", projectNames.get(0));
				params2.put("projectId", projectIds.get(0));
				params2.put("trainContent", content);
				params2.put("isWorker", isWorker);
				params2.put("involveUserList", involveUserList);
				params2.put("subjectList", listSubjectMap);
				
				params2.put("trainTypeCode", trainingTypeCode);
				params2.put("trainDate",tv_trainingDate.getText().toString().trim());
				params2.put("trainDuration", et_trainingDuration.getText().toString().trim());
				params2.put("trainer", et_trainer.getText().toString().trim());
				params2.put("trainOrg", et_trainingOrg.getText().toString().trim());
				params2.put("trainAddress", et_trainingAddress.getText().toString().trim());
				// Holds only images whose upload returned a path. A local path whose upload failed
				// is not shown in the grid either.
				params2.put("attachmentList", attachments);
				params2.put("involveUserMode", involveUserMode);
				// Times go out as epoch milliseconds, e.g. a start of "… 08:30" becomes that
				// minute's millisecond value. When a field is empty, as it can be in mode 0, parse
				// throws and the key is left out. If only the end fails, the start is still sent.
				SimpleDateFormat format=new SimpleDateFormat("yyyy-MM-dd HH:mm");
				try {
					params2.put("involveUserStartTime", format.parse(trainStartDate.getText().toString().trim()).getTime());
					params2.put("involveUserEndTime", format.parse(trainEndDate.getText().toString().trim()).getTime());
				} catch (ParseException e) {
					e.printStackTrace();
				}
				// Returns the response body; onPostExecute treats null as a network error.
				return WebOkHttpApi.doPostJson("training/all/insertTrain/v4", params2);
			}

			@Override
			protected void onPostExecute(String result) {
				super.onPostExecute(result);
				enabaleTrue();
				mDialog.dismiss();
				if (result == null) {
					showToastMsgShort("网络异常，请检查网络");
				} else if ("filenotfound999".equals(result)) {
					showToastMsgShort("图片访问路径有误");
				} else {
					try {
						JSONObject jsonObject = new JSONObject(result);
						int code = getRespCode(jsonObject);
						JSONObject entry = jsonObject.getJSONObject("entry");
						// Only code 1 counts as success: an analytics event is logged and the
						// screen closes. Any other code shows the server's respMsg and keeps the
						// form.
						if (code == 1) {
							MobclickAgent.onEvent(AddTrainNoticeActivity.this, "AddTrainNotice","新建培训");
							showToastMsgShort("新建培训成功");
							finish();
						} else
							showToastMsgShort(entry.getString("respMsg"));
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}
		}.execute();
		}
	}
	
	/**
	 * Called after each project pick, with all three level radios disabled beforehand. The
	 * server's "own" flag (default "0") decides which radios are enabled and which is checked, and
	 * trainType is set to match. If the request fails, the radios stay disabled.
	 */
	private void vaildTrainLevelProject(final String projectId) {
		new AsyncTask<Void, Void, String>() {
			private MyLoadingDialog mDialog;

			@Override
			protected void onPreExecute() {
				super.onPreExecute();
				mDialog = new MyLoadingDialog(AddTrainNoticeActivity.this);
				mDialog.setTitle("请稍等");
				mDialog.setMessage("正在刷新数据");
				mDialog.setCanceledOnTouchOutside(false);
				mDialog.show();
				enabaleFalse();
			}

			@Override
			protected String doInBackground(Void... params) {
				try {
					Map<String, String> maps = new HashMap<String, String>();
					putRoleIdAndCurrId(maps);
					maps.put("projectId", projectId);

					return WebUtil.doPost("notification/train/vaildTrainLevelProject", maps);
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
				enabaleTrue();
				if (result == null) {
					showToastMsgShort("网络异常，请检查网络");
				} else {
					try {
						JSONObject jsonObject1 = new JSONObject(result);
						// The code is read from respCode here, not through getRespCode as in the
						// other requests.
						int errorCode = jsonObject1.getInt("respCode");
						JSONObject jsonObject2 = jsonObject1.getJSONObject("entry");

						if (errorCode == 1) {
							String own = JsonUtils.getJsonValue(jsonObject2, "own", "0");
							
							// Roles "2" and "7": company is enabled only when own is "1" and is
							// then checked; otherwise project is checked. Other roles never get
							// company; project is enabled only when own is "1" and is then
							// checked; otherwise team is checked.
							if (User.getInstance().getRoleId().equals("2") || User.getInstance().getRoleId().equals("7")) {// 需要公司级的情况
								setRadioButtonEnableBackground(rb_comType, "1".equals(own) ? true : false);
								setRadioButtonEnableBackground(rb_proType, true);
								setRadioButtonEnableBackground(rb_teamType, true);
								if ("1".equals(own)) {
									rb_comType.setChecked(true);
									trainType = "0";
								} else {
									rb_proType.setChecked(true);
									trainType = "1";
								}
							} else {
								setRadioButtonEnableBackground(rb_comType, false);
								setRadioButtonEnableBackground(rb_proType, "1".equals(own) ? true : false);
								setRadioButtonEnableBackground(rb_teamType, true);
								if ("1".equals(own)) {
									rb_proType.setChecked(true);
									trainType = "1";
								} else {
									rb_teamType.setChecked(true);
									trainType = "2";
								}
							}
							
						} else {
							showToastMsgShort(JsonUtils.getJsonValue(jsonObject2, "respMsg", null));
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}

		}.execute();
	}
	
/**
 * The button drawable is swapped together with the enabled state, so disabled levels look
 * different as well as ignoring taps.
 */
private void setRadioButtonEnableBackground(RadioButton trainLevel,boolean enable) {
		trainLevel.setEnabled(enable);
		trainLevel.setButtonDrawable(enable ? R.drawable.radio_button_shape_train: R.drawable.icon_radio_enable);
	
	}


	/**
	 * Re-enables the inputs that enabaleFalse disables, in the same set. The subject, type, date
	 * and contractor-level radio views are not in this set.
	 */
	private void enabaleTrue() {
		tv_submit.setClickable(true);
		iv_photo.setClickable(true);
		tv_projectnamearray.setClickable(true);
		tv_contractornamearray.setClickable(true);
		tv_workernamearray.setClickable(true);
		et_title.setClickable(true);
		et_title.setEnabled(true);
		et_content.setClickable(true);
		et_content.setEnabled(true);
		gridview.setClickable(true);
		gridview.setEnabled(true);
		
		trainStartDate.setClickable(true);
		trainStartDate.setEnabled(true);
        trainEndDate.setClickable(true);   
        trainEndDate.setEnabled(true);
	}

	private void enabaleFalse() {
		tv_submit.setClickable(false);
		iv_photo.setClickable(false);
		tv_projectnamearray.setClickable(false);
		tv_contractornamearray.setClickable(false);
		tv_workernamearray.setClickable(false);
		et_title.setClickable(false);
		et_title.setEnabled(false);
		et_content.setClickable(false);
		et_content.setEnabled(false);
		gridview.setClickable(false);
		gridview.setEnabled(false);
		trainStartDate.setClickable(false);
		trainStartDate.setEnabled(false);
        trainEndDate.setClickable(false);   
        trainEndDate.setEnabled(false);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Each case acts only when the child screen returns its expected result code; any other
		// code, such as a cancel, leaves the state unchanged.
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case REQUEST_CODE_TRAIN_SCAN_ADD_WORKER:
			if (resultCode == CodeContants.RESULT_CODE_CAPTUREACTIVITY_TRAIN_ADD_WORKER) {
				// The returned list replaces the current one; names are joined with a trailing
				// ";", e.g. workers A and B show as "A;B;".
				listWorkerdata = (List<WorkerInfo>) data.getSerializableExtra("listWorkerdata");
				int size = listWorkerdata.size();
				String namearray = "";
				if (size != 0) {
					for (int i = 0; i < size; i++) {
						namearray += listWorkerdata.get(i).getName() + ";";
					}
					tv_workernamearray.setText(namearray);
				} else {
					tv_workernamearray.setText("");
				}
			}
			break;
			
		case 1:
			// A project pick returns result code 17 with the full project list.
			if (resultCode == 17) {
				listprojectdata = (List<ProjectInfo>) data.getSerializableExtra("listproject");
				int len = listprojectdata.size();
				if (len != 0) {
					String namearray = "";
					for (int i = 0; i < len; i++) {
						namearray += listprojectdata.get(i).getProjectName() + ";";
					}
					tv_projectnamearray.setText(namearray);
					// 判断项目工程是不是已经替换 已经替换的话清空工人

					if (!projectId.equals(listprojectdata.get(0).getProjectId())) {
						tv_workernamearray.setText("");
						listWorkerdata.clear();
						projectId = listprojectdata.get(0).getProjectId();
					}
					// The radios stay disabled until vaildTrainLevelProject answers for the new
					// project.
					setRadioButtonEnableBackground(rb_comType, false);
					setRadioButtonEnableBackground(rb_proType, false);
					setRadioButtonEnableBackground(rb_teamType, false);
					vaildTrainLevelProject(listprojectdata.get(0).getProjectId());
				} else {
					tv_projectnamearray.setText("");
				
				}

			}
			break;
		case 2:
			if (resultCode == 18) {
				listcontractordata = (List<ContractorInfo>) data.getSerializableExtra("listcontractor");
				int len = listcontractordata.size();
				String namearray = "";
				if (len != 0) {
					for (int i = 0; i < len; i++) {
						namearray += listcontractordata.get(i).getContractName() + ";";
					}
					tv_contractornamearray.setText(namearray);
				} else
					tv_contractornamearray.setText("");
			}
			break;
		case 5:
			// Result code 19 comes back both from the manual picker and from the scanner launched
			// with request 5.
			if (resultCode == 19) {
				listWorkerdata = (List<WorkerInfo>) data.getSerializableExtra("listWorkerdata");
				int len = listWorkerdata.size();
				String namearray = "";
				if (len != 0) {
					for (int i = 0; i < len; i++) {
						namearray += listWorkerdata.get(i).getName() + ";";
					}
					tv_workernamearray.setText(namearray);
				} else {
					tv_workernamearray.setText("");

				}

			}
			break;
		case 6:
			if (resultCode == 20) {
				// The returned list is read, but nothing else in this case uses it.
				List<Map> mapworkerlist = (List<Map>) data.getSerializableExtra("listworkers");
				int len = mapworkerlist.size();
			}
			break;
		case 7:
			if (resultCode == 21) {
				listSubjectdata = (List<SubjectData>) data.getSerializableExtra("listSubjectdata");
				int len = listSubjectdata.size();
				String namearray = "";
				if (len != 0) {
					for (int i = 0; i < len; i++) {
						namearray += listSubjectdata.get(i).subjectName + ";";
					}
					tv_subjectnamearray.setText(namearray);
				} else {
					tv_subjectnamearray.setText("");

				}
			}
			break;
		case 3:
			if (resultCode == RESULT_OK) {
				// The upload blocks, so it runs off the UI thread. The path is added to the grid
				// only when its upload succeeds.
				final String photoUrl = tackPhotoUrl;
				new Thread(new Runnable() {
					public void run() {
						uploadImageToYun(photoUrl);
						runOnUiThread(new Runnable() {

							@Override
							public void run() {
								adapterGridView.notifyDataSetChanged();
								handler.sendEmptyMessageDelayed(21, 1000);
								lin_gridviewimage.setVisibility(gridviewlist.size() == 0 ? View.GONE : View.VISIBLE);
							}
						});
					}
				}).start();
			}
			break;
		case 4://相册选择照片
			if (resultCode == CodeContants.IMAGE_PICK_RESULTCODE) {
				// All picked images upload one after another on a single thread, and the grid
				// refreshes once at the end. Each upload's append is posted to the UI thread
				// before the refresh is posted, so the refresh sees every successful path.
				final List<String> imageUrlList = data.getStringArrayListExtra("imageUrlStrArray");
				if (imageUrlList != null && imageUrlList.size() > 0) {
					new Thread(new Runnable() {
						public void run() {
							int count = imageUrlList.size();
							for (int i = 0; i < count; i++) {
								uploadImageToYun(imageUrlList.get(i));
							}
							runOnUiThread(new Runnable() {

								@Override
								public void run() {
									adapterGridView.notifyDataSetChanged();
									handler.sendEmptyMessageDelayed(21, 1000);
									lin_gridviewimage.setVisibility(gridviewlist.size() == 0 ? View.GONE : View.VISIBLE);
								}
							});

						}
					}).start();
				}
			}
			break;
		case 11://培训类型
			// The displayed name and the stored code both come from the picker. The code is what
			// avalidate checks and what is sent as trainTypeCode.
			if (resultCode == ChoiceItemActivity.RESULT_CODE_OK) {
				tv_trainingTypeCode.setText(data.getStringExtra("RESULT_NAME_KEY"));
				trainingTypeCode = data.getStringExtra("RESULT_CODE_KEY");
			}
			break;
		}
	}

	/**
	 * Blocks on the network, so it is only called from background threads. On success it appends,
	 * on the UI thread, the local path to gridviewlist and {attchmentType: 1, attachmentPath:
	 * returned path} to addPhotosList. On IO and JSON failures nothing is appended and a toast is
	 * shown.
	 */
	public void uploadImageToYun(String url) {
		Map<String, String> params = new HashMap<String, String>();
		Map<String, String> file = new HashMap<String, String>();
		// 1.获取图片的路径
		// 2.调用图片上传接口
		params.put("code", "10009");
		file.put("photo", url);
		String result;
		// 3.拿到图片上传接口是否成功的结果 返回图片的地址
		try {
			// Posts the file under the "photo" key and reads the server path from entry.result. A
			// missing key throws JSONException, which is handled as a failed upload.
			result = WebUtil.doJsonPostWithImage(this, "common/attachment/subcontractor/uploadPhotoSingle/v2", params, file);
			JSONObject jsonObject = new JSONObject(result);
			JSONObject entry = jsonObject.getJSONObject("entry");
			String imageurl = entry.getString("result");
			final Map<String, Object> attachmentmap = new HashMap<String, Object>();
			attachmentmap.put("attchmentType", 1);
			attachmentmap.put("attachmentPath", imageurl);
			final String path = url;
			// Both lists are changed on the UI thread, the same thread the adapter and delete
			// handler use, and in one runnable, so they never drift apart.
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					gridviewlist.add(path);
					addPhotosList.add(attachmentmap);
				}
			});
			// 4.拿到图片结果后的图片地址，保存到要上传的公告附件数组，等待公告新建的接口
		} catch (IOException e) {
			e.printStackTrace();
			showUploadFailed();
		} catch (JSONException e) {
			e.printStackTrace();
			showUploadFailed();
		}
	}

	/**
	 * Callable from the upload threads, because the toast is posted to the UI thread.
	 */
	private void showUploadFailed() {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				showToastMsgShort("图片上传失败");
			}
		});
	}

	class MyGridViewAdapter extends BaseAdapter {
		private List<String> list;
		LinearLayout.LayoutParams param;
		public MyGridViewAdapter(List<String> list) {
			this.list = list;
			// Each tile is a third of the screen width minus 30dp, with a height of two-thirds of
			// that width. For example, a 1080px screen at 3x density gives (1080 − 90) / 3 = 330px
			// wide and 990 × 2 / 3 / 3 = 220px high.
			param = new LinearLayout.LayoutParams((PopUtils.getScreenWidth(AddTrainNoticeActivity.this)- PopUtils.dip2px(AddTrainNoticeActivity.this, 30)) / 3, (PopUtils.getScreenWidth(AddTrainNoticeActivity.this)
					- PopUtils.dip2px(AddTrainNoticeActivity.this, 30))
					* 2 / 3 / 3);
		}

		@Override
		public int getCount() {
			// Shows one extra add tile until 9 images are present; after that, only the 9 images.
			// For example, 3 images give 4 cells and a null list gives 1.
			return list == null ? 1 : list.size() == 9 ? 9 : list.size() + 1;
		}

		@Override
		public Object getItem(int position) {
			if (list != null && list.size() == 9) {
				return list.get(position);
			}
			if (list != null && (position - 1) >= 0 && position <= list.size()) {
				return list.get(position - 1);
			}
			return null;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			// Views are recycled through the ViewHolder tag. Layout params are set only when a
			// view is first inflated, since every tile has the same size.
			if (convertView == null) {
				convertView = View.inflate(AddTrainNoticeActivity.this, R.layout.item_notice_detail_gridview, null);
				holder = new ViewHolder();
				holder.item_grida_image = (ImageView) convertView.findViewById(R.id.popularity_imageView);
				holder.item_grida_image.setLayoutParams(param);
				convertView.setTag(holder);

			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			// The cell at index list.size() is the add tile; every other cell loads its image from
			// the local path at the same index.
			if (isShowAddItem(position)) {
				holder.item_grida_image.setImageDrawable(drawableAddImage);
			} else {
				ImageUtils.setViewImage(mContext, list.get(position), holder.item_grida_image);
			}
			return convertView;
		}

		/**
		 * Matches only the cell just past the last image. With 9 images getCount gives no such
		 * cell, so no add tile is drawn.
		 */
		private boolean isShowAddItem(int position) {
			int size = list == null ? 0 : list.size();
			return position == size;
		}

		class ViewHolder {
			ImageView item_grida_image;
		}
	}
}
