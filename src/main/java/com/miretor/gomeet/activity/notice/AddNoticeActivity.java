/*
 * Builds and sends one notice: a title, content, chosen projects, recipient contractors, optional
 * carbon copies, optionally involved workers, and up to 9 photos. Each photo is uploaded as soon
 * as it is taken or picked, on a plain background thread. The result is appended on the UI thread
 * to two lists that stay aligned: the local path for the grid and the returned path for the
 * payload. Child screens return selections through onActivityResult, keyed by request codes 1 to
 * 7. Workers come from a QR scan (a worker lookup chained to a contractor/project lookup) or from
 * a chip-read batch, and both paths merge contractors and projects without duplicates. sendNotice
 * validates, snapshots the form and posts the payload, while enabaleFalse and enabaleTrue lock the
 * form during every request.
 */
package com.miretor.gomeet.activity.notice;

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
import android.widget.TextView;

import com.google.gson.Gson;
import com.miretor.gomeet.R;
import com.miretor.gomeet.activity.imageloaderpicker.ImagePickerActivity;
import com.miretor.gomeet.activity.utilsactivity.ImagesShowActivity;
import com.miretor.gomeet.base.BaseActivity;
import com.miretor.gomeet.domain.ContractorInfo;
import com.miretor.gomeet.domain.ProjectInfo;
import com.miretor.gomeet.domain.User;
import com.miretor.gomeet.domain.WorkerInfo;
import com.miretor.gomeet.global.CodeContants;
import com.miretor.gomeet.utils.CaptureActivity;
import com.miretor.gomeet.utils.ImageUtils;
import com.miretor.gomeet.utils.JsonUtils;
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
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.client.ClientProtocolException;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Form state lives in fields shared by click callbacks, AsyncTasks and upload threads; the
 * selection lists and grid lists are only created in initData, so they are null until onCreate has
 * run.
 */
public class AddNoticeActivity extends BaseActivity {

	private GridView gridview;
	private ImageView iv_photo, iv_scancode;
	private TextView tv_submit,tv_projectnamearray,tv_contractornamearray,tvbtn_projectlist,
	tvbtn_contractorlist,tv_divier1,tv_carboncopynamearray;
	private EditText et_content, et_title;
	/**
	 * File path the camera is asked to write to; set in takePhotoStorySDCard and read back when
	 * request 3 returns RESULT_OK.
	 */
	private String tackPhotoUrl = "";
	private MyGridViewAdapter adapterGridView;
	/**
	 * Local image paths shown in the grid; the adapter holds this same list object, so changes
	 * here plus notifyDataSetChanged update the grid.
	 */
	private List<String> gridviewlist;
	/**
	 * Upload results (attachedType and returned path) sent as addPhotosList; appended in the same
	 * UI step as gridviewlist and removed at the same index on long-press delete, which keeps the
	 * two lists position-aligned.
	 */
	private List<Map> addPhotosList;
	private Drawable drawableAddImage;
	private BottomPopupOption bottomPopupOption,bottomPopupOptionScanWorker;
	private List<ProjectInfo> listprojectdata;
	private List<ContractorInfo> listcontractordata;
	private List<WorkerInfo> listWorkerdata;
	private List<ContractorInfo> listcarboncopydata;
	private LinearLayout lin_add_workers,lin_workers,lin_gridviewimage;
	/**
	 * "1" means workers are involved: the worker section is shown, at least one worker is required
	 * by avalidate, and the value is sent as isInvolveWorker. It is read from the intent, so it
	 * may be null, which "1".equals treats as not "1".
	 */
	private String isWorker = "0";
	/**
	 * False when the screen is opened for one given worker (mworkerId): scanning is hidden, that
	 * worker is loaded at start, and worker rows get no delete handler. Defaults to true when the
	 * extra is absent.
	 */
	private boolean isMineWorker = true;
	private String mworkerId = "";

	/**
	 * Called in every onPreExecute here so the user can neither resubmit nor change the selections
	 * while a request runs; each onPostExecute calls enabaleTrue.
	 */
	private void enabaleFalse() {
		tv_submit.setClickable(false);
		iv_photo.setClickable(false);
		iv_scancode.setClickable(false);
		tvbtn_projectlist.setClickable(false);
		tvbtn_contractorlist.setClickable(false);
		et_title.setClickable(false);
		et_title.setEnabled(false);
		et_content.setClickable(false);
		et_content.setEnabled(false);
		gridview.setClickable(false);
		gridview.setEnabled(false);

	}
	/**
	 * The scan icon is re-enabled only when isMineWorker is true, so the disabled state set in
	 * initData for a fixed worker is not undone after a request.
	 */
	private void enabaleTrue() {
		tv_submit.setClickable(true);
		if (isMineWorker) {
			iv_scancode.setClickable(true);
		}
		iv_photo.setClickable(true);
		tvbtn_projectlist.setClickable(true);
		tvbtn_contractorlist.setClickable(true);
		et_title.setClickable(true);
		et_title.setEnabled(true);
		et_content.setClickable(true);
		et_content.setEnabled(true);
		gridview.setClickable(true);
		gridview.setEnabled(true);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_notice_add);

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
	 * Checks run in this order and stop at the first failure, so only one toast shows: title,
	 * projects, contractors, workers (only when isWorker is "1"), content. Carbon copies and
	 * photos are optional.
	 */
	private boolean avalidate() {
		if (TextUtils.isEmpty(et_title.getText().toString().trim())) {
			showToastMsgShort("请填写标题");
			return false;
		}
		if (listprojectdata.size() == 0) {
			showToastMsgShort("请选择项目工程");
			return false;
		}
		if (listcontractordata.size() == 0) {
			showToastMsgShort("请选择"+getString(R.string.normal_change_string));
			return false;
		}
		if ("1".equals(isWorker)) {
			if (listWorkerdata.size() == 0) {
				showToastMsgShort("请扫描添加涉及工人");
				return false;
			}
		}
		if (TextUtils.isEmpty(et_content.getText().toString().trim())) {
			showToastMsgShort("请填写通知内容");
			return false;
		}

		return true;
	}

	private void initView() {
		// These extras must be read before initData, which branches on isWorker and isMineWorker.
		mworkerId = getIntent().getStringExtra("workerId");
		isWorker = getIntent().getStringExtra("isWorker");
		isMineWorker = getIntent().getBooleanExtra("isMineWorker", true);

		iv_photo = (ImageView) findViewById(R.id.iv_photo);
		iv_scancode = (ImageView) findViewById(R.id.iv_scancode);
		gridview = (GridView) findViewById(R.id.gv_gridview);
		et_title = (EditText) findViewById(R.id.et_title);
		et_content = (EditText) findViewById(R.id.et_content);
		tv_submit = (TextView) findViewById(R.id.tv_submit);
		tvbtn_projectlist = (TextView) findViewById(R.id.tvbtn_projectlist);
		tvbtn_contractorlist = (TextView) findViewById(R.id.tvbtn_contractorlist);
		tv_divier1 = (TextView) findViewById(R.id.tv_divier1);
		lin_add_workers = (LinearLayout) findViewById(R.id.lin_add_workers);
		lin_workers = (LinearLayout) findViewById(R.id.lin_workers);
		tv_projectnamearray = (TextView)findViewById(R.id.tv_projectnamearray);
		tv_contractornamearray = (TextView)findViewById(R.id.tv_contractornamearray);
		tv_carboncopynamearray = (TextView)findViewById(R.id.tv_carboncopynamearray);
		// Users with role "2" or "8" get no carbon-copy row, so listcarboncopydata stays empty and
		// no involveType "3" entries are sent.
		if (com.miretor.gomeet.domain.User.getInstance().getRoleId().equals("2") ||
				com.miretor.gomeet.domain.User.getInstance().getRoleId().equals("8")) {
			findViewById(R.id.carbonLinear).setVisibility(View.GONE);
		}
		lin_gridviewimage = (LinearLayout) findViewById(R.id.lin_gridviewimage);
	}

	private void initData() {
		// Shows the divider and the worker section only for notices that involve workers.
		if ("1".equals(isWorker)) {
			tv_divier1.setVisibility(View.VISIBLE);
			lin_add_workers.setVisibility(View.VISIBLE);
		}
		// For a fixed worker, scanning is hidden and that worker, with its contractors and
		// projects, is preselected through queryWorkerDetail.
		if (!isMineWorker) {
			iv_scancode.setClickable(false);
			iv_scancode.setVisibility(View.INVISIBLE);
			queryWorkerDetail(mworkerId);
		}
		listprojectdata = new ArrayList<ProjectInfo>();
		listcontractordata = new ArrayList<ContractorInfo>();
		listWorkerdata = new ArrayList<WorkerInfo>();
		listcarboncopydata = new ArrayList<ContractorInfo>();

		// Image shown in the trailing add cell of the grid.
		drawableAddImage = getResources().getDrawable(R.drawable.icon_image_add_new);
		gridviewlist = new ArrayList<String>();
		addPhotosList = new ArrayList<Map>();
		adapterGridView = new MyGridViewAdapter(gridviewlist);
		gridview.setAdapter(adapterGridView);
	}

	private void setListener() {
		gridview.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view,
					final int position, long id) {
				// A position equal to the image count is the trailing add cell, so long-pressing
				// it does nothing. Returning true consumes the long press, so no item click fires
				// after it.
				if (position != getDataSize()) {
					showAlertDialog("提示", "是否删除此图片？", "确定", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
							// The local path and the upload entry at the same index are removed
							// together so later indexes still pair up.
							deletePhoto(position);
							addPhotosList.remove(position);
						}
					}, "取消", null, null, null);
				}
				return true;
			}
		});
		gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Tapping the add cell opens the camera/album chooser unless 9 images exist.
				// Tapping an image opens the viewer at that position with all local paths; the
				// cast holds because gridviewlist is created as an ArrayList.
				if (position == getDataSize()) {
					if (gridviewlist.size() >= 9) {
						showToastMsgShort("不可超过9张图片");
					} else {
						bottomPopupOption.showPopupWindow();
					}
				} else {
					Intent intent = new Intent(AddNoticeActivity.this, ImagesShowActivity.class);
					intent.putExtra("position", position);
					intent.putStringArrayListExtra("imageUrlStrArray", (ArrayList<String>) gridviewlist);
					startActivity(intent);
				}
			}
		});
	}

	private void deletePhoto(int position) {
		gridviewlist.remove(position);
		adapterGridView.notifyDataSetChanged();
		// Besides the immediate refresh, message 21 triggers a second refresh one second later
		// through the handler below.
		handler.sendEmptyMessageDelayed(21, 1000);
		lin_gridviewimage.setVisibility(gridviewlist.size() == 0 ? View.GONE : View.VISIBLE);
	}
	/**
	 * Created on the UI thread as a field, so handleMessage runs there; only message 21 is acted
	 * on, by refreshing the grid.
	 */
	Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			if (msg.what == 21) {
				adapterGridView.notifyDataSetChanged();
			}
		};
	};

	/**
	 * Null-safe count that treats a missing list as empty; the list is null only before initData.
	 */
	private int getDataSize() {
		int dataSize;
		if (gridviewlist == null) {
			dataSize = 0;
		} else {
			dataSize = gridviewlist.size();
		}
		return dataSize;
	}

	public void takePhotoStorySDCard() {
		// The new path is kept in tackPhotoUrl because the camera result (request 3) carries no
		// path back, and onActivityResult uploads this file.
		tackPhotoUrl = SDCardUtils.getNewFilePath(CodeContants.IMAGE_PATH_DIR, "bank", "jpg");
		TackPhotoUtils.takePhotoStorySDCard(this, tackPhotoUrl, 3);
	}

	private void initBottomPopupOption() {
		bottomPopupOption = new BottomPopupOption(this);
		bottomPopupOption.setItemText("拍照","相册选取");
		bottomPopupOption.setItemClickListener(new BottomPopupOption.onPopupWindowItemClickListener() {
			@Override
			public void onItemClick(int index) {
				bottomPopupOption.dismiss();
				switch (index) {
				case 0:
					takePhotoStorySDCard();
					break;
				case 1:
					Intent intent = new Intent(AddNoticeActivity.this, ImagePickerActivity.class);
					// Asks the picker for at most the free slots, e.g. with 4 images 9 - 4 = 5.
					// Callers open this chooser only below 9 images, so the result is at least 1.
					intent.putExtra("imagecount",gridviewlist.size() <= 9?9-gridviewlist.size():9);
					startActivityForResult(intent, 4);
					break;
				}
			}
		});
		
		
		// Second chooser, used on tablets only: QR scan returns under request 5, and chip reading
		// via NoticeWorkerListActivity returns a list under request 6.
		bottomPopupOptionScanWorker = new BottomPopupOption(this);
		bottomPopupOptionScanWorker.setItemText("扫二维码","芯片感应");
		bottomPopupOptionScanWorker.setItemClickListener(new BottomPopupOption.onPopupWindowItemClickListener() {
			@Override
			public void onItemClick(int index) {
				bottomPopupOptionScanWorker.dismiss();
				switch (index) {
				case 0:
					Intent intent = new Intent(AddNoticeActivity.this, CaptureActivity.class);
					intent.putExtra("from_where_activity", CodeContants.INTENT_WORKER_SCAN_NOTICE_ADD);
					startActivityForResult(intent, 5);
					break;
				case 1:
					Intent intent2 = new Intent(AddNoticeActivity.this, NoticeWorkerListActivity.class);
					startActivityForResult(intent2, 6);
					break;
				}
			}
		});
	}

	/**
	 * Click entry point for the layout's buttons, dispatched by view id. The list screens receive
	 * the current selection and return a replacement, handled in onActivityResult under codes 1, 2
	 * and 7.
	 */
	public void myclick(View v) {
		Intent intent;
		switch (v.getId()) {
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
		case R.id.iv_scancode:
			// Phones skip the chooser and go straight to the QR scanner.
			if (MessageTempUtil.isPad) {
				bottomPopupOptionScanWorker.showPopupWindow();
			} else {
				intent = new Intent(AddNoticeActivity.this, CaptureActivity.class);
				intent.putExtra("from_where_activity", CodeContants.INTENT_WORKER_SCAN_NOTICE_ADD);
				startActivityForResult(intent, 5);
			}
			break;
		case R.id.tvbtn_projectlist:
			intent = new Intent(AddNoticeActivity.this, NoticeProjectListActivity.class);
			// The Serializable casts rely on the lists being ArrayList instances, as created in
			// initData or returned by the child screens.
			intent.putExtra("listprojectdata", (Serializable)listprojectdata);
			startActivityForResult(intent, 1);
			break;
		case R.id.tvbtn_contractorlist:
			intent = new Intent(AddNoticeActivity.this, NoticeContractorListActivity.class);
			intent.putExtra("listcontractordata", (Serializable)listcontractordata);
			startActivityForResult(intent, 2);
			break;
		case R.id.tvbtn_carboncopy:
			intent = new Intent(AddNoticeActivity.this, NoticeCarboncopyListActivity.class);
			intent.putExtra("listcarboncopydata", (Serializable)listcarboncopydata);
			startActivityForResult(intent, 7);
			break;
		case R.id.tv_submit:
			sendNotice();
			break;
		}

	}
	
	/**
	 * 发送消息
	 */
	public void sendNotice() {
		if (!avalidate()) {
			return;
		}
		// Flow: onPreExecute shows a dialog, locks the form and snapshots the inputs;
		// doInBackground checks the files, builds the payload and posts it; onPostExecute unlocks
		// and reports.
		new AsyncTask<Void, Void, String>() {
			private String title;
			private String content;
			private List<Map> photos;
			private MyLoadingDialog mDialog;

			@Override
			protected void onPreExecute() {
				super.onPreExecute();
				mDialog = new MyLoadingDialog(AddNoticeActivity.this);
				mDialog.setTitle("请稍等");
				mDialog.setMessage("正在提交数据");
				mDialog.show();
				enabaleFalse();
				// Title, content and uploaded photos are read here on the UI thread. doInBackground
				// only uses these copies.
				title = et_title.getText().toString().trim();
				content = et_content.getText().toString().trim();
				photos = new ArrayList<Map>(addPhotosList);
			}

			@Override
			protected String doInBackground(Void... params) {
				try {
					Map<String, String> param=new HashMap<String, String>();
					Map<String, Object> mapTemp=new HashMap<String, Object>();
					// Every local image path in the grid must still exist on disk. If any is
					// missing, the task returns the marker "filenotfound999" and nothing is
					// posted; onPostExecute turns that marker into a toast. The payload itself
					// carries only the uploaded paths from photos.
					if (gridviewlist!=null && gridviewlist.size()>0) {
						int imageSize=gridviewlist.size();
						for (int i = 0; i < imageSize; i++) {
							if (!SDCardUtils.isFileExists(gridviewlist.get(i))) {
								return "filenotfound999";
							}
						}
					}

					// One map per selected project, with projectId and projectName.
					List<Map> projectlist=new ArrayList<Map>();
					int projectsize=listprojectdata.size();
					for (int i = 0; i < projectsize; i++) {
						Map map=new HashMap();
						map.put("projectId", listprojectdata.get(i).getProjectId());
						map.put("projectName", listprojectdata.get(i).getProjectName());
						projectlist.add(map);
					}

					// A single involveUserList mixes three kinds, tagged by involveType: "2" for
					// recipient contractors, "3" for carbon copies, and "1" for workers, whose
					// role is fixed at "5". Entries follow that order.
					List<Map> userlist=new ArrayList<Map>();

					int contractsize=listcontractordata.size();
					for (int i = 0; i < contractsize; i++) {
						Map map=new HashMap();
						map.put("involveUserId", listcontractordata.get(i).getSubcontractorId());
						map.put("involveUserName", listcontractordata.get(i).getContractName());
						map.put("involveUserRole", listcontractordata.get(i).getRoleId());
						map.put("involveType", "2");
						userlist.add(map);
					}
					
					int carboncopysize=listcarboncopydata.size();
					for (int i = 0; i < carboncopysize; i++) {
						Map map=new HashMap();
						map.put("involveUserId", listcarboncopydata.get(i).getSubcontractorId());
						map.put("involveUserName", listcarboncopydata.get(i).getContractName());
						map.put("involveUserRole", listcarboncopydata.get(i).getRoleId());
						map.put("involveType", "3");
						userlist.add(map);
					}

					int workersize=listWorkerdata.size();
					for (int i = 0; i < workersize; i++) {
						Map map=new HashMap();
						map.put("involveUserId", listWorkerdata.get(i).getWorkerId());
						map.put("involveUserName", listWorkerdata.get(i).getName());
						map.put("involveUserRole", "5");
						map.put("involveType", "1");
						userlist.add(map);
					}
					mapTemp.put("noticeSessionBatch", null);
					mapTemp.put("noticeTitle", title);
					mapTemp.put("noticeContent", content);
					mapTemp.put("sendId", User.getInstance().getSubcontractorid());
					mapTemp.put("sendName", User.getInstance().getName());
					// The sender's role goes out as a number, while involveUserRole values above
					// stay strings.
					mapTemp.put("sendRoleId", Integer.parseInt(User.getInstance().getRoleId()));
					mapTemp.put("isInvolveWorker", isWorker);
					mapTemp.put("parentNoticeId", "");
					
					mapTemp.put("addPhotosList", photos);
					mapTemp.put("involveUserList", userlist);
					mapTemp.put("involveProjectList", projectlist);
					
					// The whole notice is serialized by Gson into one form field, noticeMsg,
					// posted by WebUtil.doPost.
					param.put("noticeMsg", new Gson().toJson(mapTemp));
					String result = WebUtil.doPost("notification/all/sendNotificationd/v2", param);
					return result;
				} catch (ClientProtocolException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}
				// A ClientProtocolException or IOException ends here with null, which
				// onPostExecute reports as a network error.
				return null;
			}

			@Override
			protected void onPostExecute(String result) {
				super.onPostExecute(result);
				// The form is unlocked before the result is examined, so after any error the user
				// can edit and submit again.
				enabaleTrue();
				mDialog.dismiss();
				if (result == null) {
					showToastMsgShort("网络异常，请检查网络");
					return;
				}
				if ("filenotfound999".equals(result)) {
					showToastMsgShort("图片访问路径有误");
					return;
				}
				try {
					JSONObject jsonObj = new JSONObject(result);
					// Only respCode 1 counts as success: it logs the AddNotice analytics event and
					// closes the screen. Any other code shows entry.respMsg. Because entry is read
					// before the check, a response without it throws JSONException, which is only
					// printed.
					int respCode = getRespCode(jsonObj);
					JSONObject jsonObject = jsonObj.getJSONObject("entry");
					if (respCode == 1) {
						MobclickAgent.onEvent(AddNoticeActivity.this, "AddNotice", "新建通知");
						showToastMsgShort("消息发送成功");
						finish();
					} else {
						showToastMsgShort(jsonObject.getString("respMsg"));
					}
					
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			
		}.execute();
	}

/**
 * 查询工人详情，查到后再查询相关的分包商和项目
 * @param workerId
 */
	private void queryWorkerDetail(final String workerId) {
		// Confirms that the id belongs to a worker and gets the worker's name, then chains to
		// queryContractors, which adds the worker; a worker is added only when both requests
		// succeed. Used for a scanned code and for the fixed worker at startup.
		new AsyncTask<Void, Void, String>() {
			private MyLoadingDialog mDialog;
			@Override
			protected void onPreExecute() {
				super.onPreExecute();
				mDialog = new MyLoadingDialog(AddNoticeActivity.this);
				mDialog.setTitle("请稍等");
				mDialog.setMessage("正在刷新数据");
				// Outside touches cannot dismiss the dialog, so the form stays locked until the
				// lookup ends.
				mDialog.setCanceledOnTouchOutside(false);
				mDialog.show();
				enabaleFalse();
			}

			@Override
			protected String doInBackground(Void... params) {
				// This request is a JSON post through WebOkHttpApi, which throws no checked
				// exception here, unlike the WebUtil form posts elsewhere.
				Map<String, Object> map=new HashMap<String, Object>();
				map.put("workerId", workerId);
				String result = WebOkHttpApi.doPostJson("worker/all/queryWorkerDetail/v6", map);
				return result;
			}

			@Override
			protected void onPostExecute(String result) {
				super.onPostExecute(result);
				// A respCode other than 1 shows nothing, and the worker is not added.
				mDialog.dismiss();
				enabaleTrue();
				if (null == result) {
					showToastMsgShort("网络异常，请检查网络");
					return;
				}
				try {
					JSONObject jsonObject = new JSONObject(result);
					int respCode = jsonObject.getInt("respCode");
					JSONObject responseJSONObject = jsonObject.getJSONObject("entry");
					if (1 == respCode) {
						// isNull is true when workerInfo is missing or JSON null, which is how a
						// QR code that is not a worker is detected.
						if (responseJSONObject.isNull("workerInfo")) {
							showToastMsgShort("不存在此工人或二维码不正确");
						} else {
							// The name defaults to null when absent and is carried into the worker
							// row and payload as is.
							String workerName = JsonUtils.getJsonValue(responseJSONObject.getJSONObject("workerInfo"), "name", null);
							queryContractors(workerId, workerName);
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}.execute();
	}

	/**
	 * 根据workerId 查询工人相关的分包商和项目，并添加工人
	 * workerId
	 */
	public void queryContractors(final String workerId, final String workerName) {
		// Posts the worker id plus the role and current-id fields added by putRoleIdAndCurrId. It
		// merges the returned contractors and projects into the selections, then appends the
		// worker to listWorkerdata and adds its row. There is no dialog here; only the form lock
		// applies.
		new AsyncTask<Void, Void, String>() {

			@Override
			protected void onPreExecute() {
				super.onPreExecute();
				enabaleFalse();
			}

			@Override
			protected String doInBackground(Void... params) {
				try {
					Map<String, String> map = new HashMap<String, String>();
					map.put("workerId", workerId);
					putRoleIdAndCurrId(map);
					String workerJson = WebUtil.doPost("notification/worker/initInvolveWorkerV1", map);
					return workerJson;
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
				if (result == null) {
					showToastMsgShort("网络异常，请检查网络");
					return;
				}
				try {
					JSONObject jsonObject = new JSONObject(result);
					int respCode = jsonObject.getInt("respCode");
					JSONObject responseJSONObject = jsonObject.getJSONObject("entry");
					if (1 == respCode) {
						ContractorInfo contractorInfo;
						int subcontractorsize = 0;
						// 处理subContractorList
						JSONArray jsonArray = responseJSONObject.getJSONArray("subContractorList");
						int contractorSize = jsonArray.length();
						// A contractor is added only if its subcontractorId is not already
						// selected, e.g. selected A,B and returned A,C give A,B,C. Any nonzero
						// countTemp skips the entry.
						for (int i = 0; i < contractorSize; i++) {
							JSONObject contractJSONObject = jsonArray.getJSONObject(i);
							String subcontractorId = JsonUtils.getJsonValue(contractJSONObject, "subcontractorId", null);
							subcontractorsize = listcontractordata.size();
							int countTemp=0;
							for (int i2 = 0; i2 < subcontractorsize; i2++) {
								if (subcontractorId.equals(listcontractordata.get(i2).getSubcontractorId())) {
									countTemp++;
								}
							}
							if (countTemp==0) {
								contractorInfo = new ContractorInfo();
								contractorInfo.setSubcontractorId(JsonUtils.getJsonValue(contractJSONObject, "subcontractorId", null));
								contractorInfo.setContractName(JsonUtils.getJsonValue(contractJSONObject, "contractName", null));
								contractorInfo.setRoleId(JsonUtils.getJsonValue(contractJSONObject, "roleId", null));
								listcontractordata.add(contractorInfo);
							}
						}
						
						// 处理projectList
						ProjectInfo projectInfo;
						int projectsize;
						// Projects are merged the same way, by projectId, so manual picks and
						// earlier worker lookups are not duplicated.
						JSONArray projectarray = responseJSONObject.getJSONArray("projectList");
						int size = projectarray.length();
						for (int i = 0; i < size; i++) {
							JSONObject project = projectarray.getJSONObject(i);
							String projectId =JsonUtils.getJsonValue(project, "projectId", null);
							projectsize = listprojectdata.size();
							int countTemp=0;
							for (int i2 = 0; i2 < projectsize; i2++) {
								if (projectId.equals(listprojectdata.get(i2).getProjectId())) {
									countTemp++;
								}
							}
							if (countTemp==0) {
								projectInfo = new ProjectInfo();
								projectInfo.setProjectId(JsonUtils.getJsonValue(project, "projectId", null));
								projectInfo.setProjectName(JsonUtils.getJsonValue(project, "projectName", null));
								listprojectdata.add(projectInfo);
							}
						}
						// 填充project数据
						String projectnamearray="";
						if (listprojectdata.size() != 0) {
							projectsize = listprojectdata.size();
							for (int i = 0; i < projectsize; i++) {
								projectnamearray+=listprojectdata.get(i).getProjectName()+";";
							}
							tv_projectnamearray.setText(projectnamearray);
						} else {
							tv_projectnamearray.setText("");
						}
						
						// 填充subcontractor数据
						String workerinteamsstr = "";
						if (listcontractordata.size() != 0) {
							subcontractorsize = listcontractordata.size();
							for (int i = 0; i < subcontractorsize; i++) {
								workerinteamsstr += listcontractordata.get(i).getContractName() + ";";
							}
							tv_contractornamearray.setText(workerinteamsstr);
						} else {
							tv_contractornamearray.setText("");
						}

						// No duplicate check here: onActivityResult case 5 screens out an already
						// added worker id before the lookup starts.
						WorkerInfo mWorkerInfo = new WorkerInfo();
						mWorkerInfo.setWorkerId(workerId);
						mWorkerInfo.setName(workerName);
						listWorkerdata.add(mWorkerInfo);
						addWorkers(workerId,workerName);
					} else if (2109 == respCode) {
						showToastMsgShort(responseJSONObject.getString("respMsg"));
						finish();
					}else {
						showToastMsgShort(responseJSONObject.getString("respMsg"));
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
		.execute();
	}
	/**
	 * 阅读芯片返回workerId 查询工人信息,多个工人
	 * workerId
	 */
	public void queryContractorsMoreWorkers(final List<WorkerInfo> listworkerdatatemp) {
		// A chip read can return several workers; all ids go in one request as a JSON array string
		// in the workerIds field, and the merge below matches queryContractors.
		new AsyncTask<Void, Void, String>() {
			@Override
			protected void onPreExecute() {
				super.onPreExecute();
				enabaleFalse();
			}

			@Override
			protected String doInBackground(Void... params) {
				try {
					Map<String, String> map = new HashMap<String, String>();
					List<String> list = new ArrayList<String>();
					int size=listworkerdatatemp.size();
					for (int i = 0; i < size; i++) {
						list.add(listworkerdatatemp.get(i).getWorkerId());
					}
					map.put("workerIds",new Gson().toJson(list));
					putRoleIdAndCurrId(map);
					String workerJson = WebUtil.doPost("notification/hander/worker/initInvolveWorkersV1", map);
					return workerJson;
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
				if (result == null) {
					showToastMsgShort("网络异常，请检查网络");
					return;
				}
				try {
					JSONObject jsonObject = new JSONObject(result);
					int respCode = getRespCode(jsonObject);
					JSONObject responseJSONObject = jsonObject.getJSONObject("entry");
					if (1 == respCode) {
						ContractorInfo contractorInfo;
						int subcontractorsize;
						// 处理subContractorList
						JSONArray jsonArray = responseJSONObject.getJSONArray("subContractorList");
						int contractorSize = jsonArray.length();
						for (int i = 0; i < contractorSize; i++) {
							JSONObject contractJSONObject = jsonArray.getJSONObject(i);
							String subcontractorId = JsonUtils.getJsonValue(contractJSONObject, "subcontractorId", null);
							subcontractorsize = listcontractordata.size();
							int countTemp=0;
							for (int i2 = 0; i2 < subcontractorsize; i2++) {
								if (subcontractorId.equals(listcontractordata.get(i2).getSubcontractorId())) {
									countTemp++;
								}
							}
							if (countTemp==0) {
								contractorInfo = new ContractorInfo();
								contractorInfo.setSubcontractorId(JsonUtils.getJsonValue(contractJSONObject, "subcontractorId", null));
								contractorInfo.setContractName(JsonUtils.getJsonValue(contractJSONObject, "contractName", null));
								contractorInfo.setRoleId(JsonUtils.getJsonValue(contractJSONObject, "roleId", null));
								listcontractordata.add(contractorInfo);
							}
						}
						
						// 处理projectList
						ProjectInfo projectInfo;
						int projectsize;
						JSONArray projectarray = responseJSONObject.getJSONArray("projectList");
						int size = projectarray.length();
						for (int i = 0; i < size; i++) {
							JSONObject project = projectarray.getJSONObject(i);
							String projectId =JsonUtils.getJsonValue(project, "projectId", null);
							projectsize = listprojectdata.size();
							int countTemp=0;
							for (int i2 = 0; i2 < projectsize; i2++) {
								if (projectId.equals(listprojectdata.get(i2).getProjectId())) {
									countTemp++;
								}
							}
							if (countTemp==0) {
								projectInfo = new ProjectInfo();
								projectInfo.setProjectId(JsonUtils.getJsonValue(project, "projectId", null));
								projectInfo.setProjectName(JsonUtils.getJsonValue(project, "projectName", null));
								listprojectdata.add(projectInfo);
							}
						}

						// 填充project数据
						String projectnamearray="";
						if (listprojectdata.size() != 0) {
							projectsize = listprojectdata.size();
							for (int i = 0; i < projectsize; i++) {
								projectnamearray+=listprojectdata.get(i).getProjectName()+";";
							}
							tv_projectnamearray.setText(projectnamearray);
						} else {
							tv_projectnamearray.setText("");
						}

						// 填充subcontractor数据
						String workerinteamsstr = "";
						if (listcontractordata.size() != 0) {
							subcontractorsize = listcontractordata.size();
							for (int i = 0; i < subcontractorsize; i++) {
								workerinteamsstr += listcontractordata.get(i).getContractName() + ";";
							}
							tv_contractornamearray.setText(workerinteamsstr);
						} else {
							tv_contractornamearray.setText("");
						}
						// Keeps only incoming workers whose id is not yet in listWorkerdata, e.g.
						// selected W1 with chip result W1,W2 adds only W2.
						List<WorkerInfo> listtemp = new ArrayList<WorkerInfo>();
						int countTemp=0;
						int listsize =listworkerdatatemp.size();
						for (int i = 0; i < listsize; i++) {
							WorkerInfo workerInfotemp=listworkerdatatemp.get(i);
							countTemp=0;
							int listWorkersize = listWorkerdata.size();
							for (int i2 = 0; i2 < listWorkersize; i2++) {
								if (workerInfotemp.getWorkerId().equals(listWorkerdata.get(i2).getWorkerId())) {
									countTemp++;
								}
							}
							if (countTemp==0) {
								listtemp.add(listworkerdatatemp.get(i));
							}
						}
						
						int listtempsize = listtemp.size();
						// Fresh WorkerInfo copies are stored, and rows are added in the order of
						// the chip result.
						for (int i = 0; i < listtempsize; i++) {
							WorkerInfo mWorkerInfo = new WorkerInfo();
							mWorkerInfo.setWorkerId(listtemp.get(i).getWorkerId());
							mWorkerInfo.setName(listtemp.get(i).getName());
							listWorkerdata.add(mWorkerInfo);
							addWorkers(listtemp.get(i).getWorkerId(),listtemp.get(i).getName());
						}
					} else {
						showToastMsgShort(responseJSONObject.getString("respMsg"));
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
		.execute();
	}

	/**
	 * 动态添加工人
	 * @param workerName
	 */
	private void addWorkers(final String workerId, final String workerName) {
		// Each worker gets its own inflated row. The worker id is kept as the tag of the name view
		// because names can repeat.
		View view = getLayoutInflater().inflate(R.layout.layout_add_worker_notice_workername, null);
		TextView tv_workername = (TextView) view.findViewById(R.id.tv_workername);
		tv_workername.setText(workerName);
		tv_workername.setTag(workerId);
		if (isMineWorker) {// 判断是否是自己的工人,自己的工人有删除功能
			tv_workername.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					showCustomAlertDialog("是否删除工人" + workerName + "？", "确定", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
							// Removes the row whose name-view tag equals this worker's id, then
							// the first listWorkerdata entry with that id, so the row and the list
							// stay in step.
							int childcount = lin_workers.getChildCount();
							for (int i = 0; i < childcount; i++) {
								View child = lin_workers.getChildAt(i);
								if (child instanceof LinearLayout) {
									// 不能根据文字来判断是哪个view，有可能工人重名,要根据tag当如workerId
									TextView tv_workernamechild = (TextView) child.findViewById(R.id.tv_workername);
									String oldworkerId = tv_workernamechild.getTag().toString();
									if (oldworkerId.equals(workerId)) {
										lin_workers.removeViewAt(i);
									}
								}
							}
							int workersize = listWorkerdata.size();
							for (int i = 0; i < workersize; i++) {
								if (workerId.equals(listWorkerdata.get(i).getWorkerId())) {
									listWorkerdata.remove(i);
									break;
								}
							}
						}
					}, "取消", null);
				}
			});
		}
		// The row is added either way; without isMineWorker it has no click handler and cannot be
		// removed.
		lin_workers.addView(view);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Scratch values shared by the cases that rebuild a name label.
		int size=0;
		String projectnamearray="";
		String subcontractornamearray="";
		switch (requestCode) {
		// Each request code acts only on its expected result code: 17 projects, 18 contractors,
		// RESULT_OK camera, IMAGE_PICK_RESULTCODE picker, 19 scan, 20 chip, 21 carbon copy. Any
		// other result code, such as backing out, leaves the state unchanged.
		case 1:
			if (resultCode == 17) {
				// The returned list replaces the whole selection, and the label is rebuilt from
				// it.
				listprojectdata = (List<ProjectInfo>) data.getSerializableExtra("listproject");
				size=listprojectdata.size();
				if (size != 0) {
					for (int i = 0; i < size; i++) {
						projectnamearray+=listprojectdata.get(i).getProjectName()+";";
					}
					tv_projectnamearray.setText(projectnamearray);
				} else {
					tv_projectnamearray.setText("");
				}
			}
			break;
		case 2:
			if (resultCode == 18) {
				listcontractordata = (List<ContractorInfo>) data.getSerializableExtra("listcontractor");
				size=listcontractordata.size();
				if (size != 0) {
					for (int i = 0; i < size; i++) {
						subcontractornamearray+=listcontractordata.get(i).getContractName()+";";
					}
					tv_contractornamearray.setText(subcontractornamearray);
				} else {
					tv_contractornamearray.setText("");
				}
			}
			break;
		case 3:
			if (resultCode == RESULT_OK) {
				// The upload blocks on the network, so it runs on a plain thread. addUploadedPhoto
				// posts its list change before this refresh is posted from the same thread, so the
				// refresh runs after the new image is in the list.
				new Thread(new Runnable() {
					@Override
					public void run() {
						uploadImageToYun(tackPhotoUrl);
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
		case 4:
			if (resultCode == CodeContants.IMAGE_PICK_RESULTCODE) {
				final ArrayList<String> imageUrlList = data.getStringArrayListExtra("imageUrlStrArray");
				// An empty or missing result adds nothing.
				if (imageUrlList == null || imageUrlList.size() <=0) {
					return;
				}
				// All picked files upload on one thread, followed by one refresh posted after
				// every upload's list change.
				new Thread(new Runnable() {
					@Override
					public void run() {
						int imageUrlListLen = imageUrlList.size();
						// Uploads run one after another. Each uploaded path is posted to the UI
						// thread by uploadImageToYun, in the picker's order.
						for (int i = 0; i < imageUrlListLen; i++) {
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
			break;
		case 5://单个工人扫二位码
			if (resultCode == 19) {
				// A path already in listWorkerdata is rejected here, before any lookup, which is
				// why queryContractors adds without checking.
				String workerId = data.getStringExtra("workerId");// 扫描二维码返回，不一定是工人的，要查到相关信息后在判断是否要添加
				int countTemp=0;
				size = listWorkerdata.size();
				for (int i = 0; i < size; i++) {
					if (workerId.equals(listWorkerdata.get(i).getWorkerId())) {
						countTemp++;
					}
				}
				if (countTemp>0) {
					showToastMsgShort("此工人已添加过，不再添加");
				} else {
					queryWorkerDetail(workerId);
				}
			}
			break;
		case 6://阅读芯片：可能多个
			if (resultCode == 20) {
				List<WorkerInfo> listworkers = (List<WorkerInfo>) data.getSerializableExtra("listworkers");
				// An empty chip result sends no request.
				if (listworkers.size() != 0) {
					queryContractorsMoreWorkers(listworkers);
				}
			}
			break;
		case 7:
			if (resultCode == 21) {
				listcarboncopydata = (List<ContractorInfo>) data.getSerializableExtra("listcarboncopy");
				size=listcarboncopydata.size();
				if (size != 0) {
					for (int i = 0; i < size; i++) {
						subcontractornamearray+=listcarboncopydata.get(i).getContractName()+";";
					}
					tv_carboncopynamearray.setText(subcontractornamearray);
				} else {
					tv_carboncopynamearray.setText("");
				}
			}
			break;
		}
	}

	/**
	 * Blocking upload of one local image, called only from background threads here. On success it
	 * posts to the UI thread one step that appends an entry with attachedType 1 and the returned
	 * path to addPhotosList and the local path to gridviewlist. An IO or JSON failure adds nothing
	 * and shows a toast.
	 */
	public void uploadImageToYun(String urlString) {
		String responsestr = null;
		Map<String, String> headers = new HashMap<String, String>();
		Map<String, String> files = new HashMap<String, String>();
		// The upload sends header code "10009" and the local file as the "photo" part.
		headers.put("code", "10009");
		files.put("photo", urlString);
		try {
			responsestr = WebUtil.doJsonPostWithImage(this, "common/attachment/subcontractor/uploadPhotoSingle/v2", headers, files);
			JSONObject jsonObject;
			jsonObject = new JSONObject(responsestr);
			JSONObject jsonobjectChild = jsonObject.getJSONObject("entry");
			// The uploaded path is read from entry.result; a missing field throws JSONException,
			// which adds nothing and shows the failure toast.
			String yunPath = jsonobjectChild.getString("result");
			Map map=new HashMap();
			map.put("attachedType", 1);
			map.put("path", yunPath);
			addUploadedPhoto(urlString, map);
		} catch (IOException e) {
			e.printStackTrace();
			showUploadFailed();
		} catch (JSONException e) {
			e.printStackTrace();
			showUploadFailed();
		}
	}

	/**
	 * Both lists are appended in the same UI-thread step so they stay aligned and match what the
	 * adapter reads.
	 */
	private void addUploadedPhoto(final String urlString, final Map map) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				addPhotosList.add(map);
				gridviewlist.add(urlString);
			}
		});
	}

	private void showUploadFailed() {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				showToastMsgShort("图片上传失败");
			}
		});
	}

	/**
	 * Shows one cell per local path plus a trailing add cell, and drops the add cell once 9 images
	 * exist.
	 */
	class MyGridViewAdapter extends BaseAdapter {
		private List<String> list;
		android.widget.LinearLayout.LayoutParams param;
		public MyGridViewAdapter(List<String> list) {
			this.list = list;
			// Cell width is (screen width - 30dp) / 3, and height is two-thirds of that. For
			// example, on a 1080 px wide screen where 30dp is 90 px, that is 990 / 3 = 330 px wide
			// and (990 * 2 / 3) / 3 = 220 px high.
			param = new LinearLayout.LayoutParams((PopUtils.getScreenWidth(AddNoticeActivity.this) - PopUtils.dip2px(AddNoticeActivity.this, 30)) / 3,
					((PopUtils.getScreenWidth(AddNoticeActivity.this) - PopUtils.dip2px(AddNoticeActivity.this, 30)) * 2 / 3) / 3);
		}

		@Override
		public int getCount() {
			if (list == null) {
				return 1;
			} else if (list.size() == 9) {
				return 9;
			}
			return (list.size() + 1);
		}

		@Override
		public Object getItem(int item) {
			return (list != null && list.size() == 9) ? list.get(item) : (list != null && item - 1 >= 0 && item <= list.size()) ? list.get(item - 1): null;
		}

		@Override
		public long getItemId(int id) {
			return id;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			final ViewHolder holder;
			if (convertView == null) {
				convertView = View.inflate(AddNoticeActivity.this, R.layout.item_notice_detail_gridview, null);
				holder = new ViewHolder();
				holder.item_grida_image = (ImageView) convertView.findViewById(R.id.popularity_imageView);
				// The size is set only when a cell is inflated; recycled cells keep it.
				holder.item_grida_image.setLayoutParams(param);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			// The add cell is the position equal to the image count; with 9 images getCount is 9,
			// so that position is never reached.
			if (isShowAddItem(position)) {
				holder.item_grida_image.setImageDrawable(drawableAddImage);
			} else {
				ImageUtils.setViewImage(mContext, list.get(position),holder.item_grida_image);
			}
			return convertView;
		}

		/**
		 * A null list counts as 0, so position 0 is then the add cell.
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
