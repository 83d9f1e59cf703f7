/*
 * Shows a received notice from its Intent extras and lets the user send a reply with up to nine
 * photos. Each photo, taken by camera or picked from the album, is uploaded at once on a worker
 * thread. A successful upload adds the local path to gridviewlist and the server attachment entry
 * to addPhotosList on the UI thread, so the two lists stay index-aligned. On submit an AsyncTask
 * checks that the local files still exist and picks reply recipients by role. It then posts the
 * notice as JSON and, on success, closes this screen and the open notice detail screen.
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

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.miretor.gomeet.R;
import com.miretor.gomeet.activity.imageloaderpicker.ImagePickerActivity;
import com.miretor.gomeet.activity.utilsactivity.ImagesShowActivity;
import com.miretor.gomeet.base.BaseActivity;
import com.miretor.gomeet.domain.NoticeReceiverInfo;
import com.miretor.gomeet.domain.User;
import com.miretor.gomeet.global.CodeContants;
import com.miretor.gomeet.utils.AppResReadUtils;
import com.miretor.gomeet.utils.ImageUtils;
import com.miretor.gomeet.utils.PopUtils;
import com.miretor.gomeet.utils.SDCardUtils;
import com.miretor.gomeet.utils.TackPhotoUtils;
import com.miretor.gomeet.utils.WebUtil;
import com.miretor.gomeet.view.BottomPopupOption;
import com.miretor.gomeet.view.MyLoadingDialog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.client.ClientProtocolException;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 回复通知
 */
public class ReplyNoticeActivity extends BaseActivity {

	private TextView tv_submit;
	private TextView tv_parcontent;// 父节点内容
	private TextView tv_parsendnametime;// 父节点发送人
	private TextView tv_projectarray;// 项目数组
	private TextView tv_contractorarray;// 承包商数组
	private TextView tv_carboncopyarray;// 抄送人
	private TextView tv_involveWorkerName;// 涉及工人
	private TextView tv_sujectName;//科目名称
	private ImageView iv_photo;// 添加图片
	private EditText et_title;
	private EditText et_content;
	/**
	 * Local paths of uploaded reply photos, shown in the grid; index i matches addPhotosList entry
	 * i, and both are only appended on the UI thread.
	 */
	private List<String> gridviewlist;
	private List<String> listReceiveNameRemark;// 接收名称
	private List<String> listprojectId;// 项目数组
	private List<String> listInvolveWorkerName;// 工人数组
	private List<String> listInvolveWorkerId;// 工人数组
	private List<NoticeReceiverInfo> listReceivers;// 接收人
	private String notificationId;
	private String isWorker;//是否工人
	private BottomPopupOption bottomPopupOption;
	private MyGridViewAdapter adapterGridView;
	/**
	 * Server attachment entries (attachedType and path) in the same order as gridviewlist; a
	 * snapshot of it is sent with the reply.
	 */
	private List<Map> addPhotosList;
	private Drawable drawableAddImage;
	/**
	 * Image addresses of the original notice, loaded into mImageViewList for the pager;
	 * listImageUrlShow is the list handed to the full-screen viewer when a page is tapped.
	 */
	private List<String> listImageUrl;
	private List<String> listImageUrlShow;
	private LinearLayout lin_gridviewimage;
	private GridView gridview;
	/**
	 * Any value other than "0" selects the second label in each typeFlag choice in initData.
	 */
	private String typeFlag;// 0是涉及，1是参加
	private String involveWorkerStr;// 涉及工人  参加班组
	private String subjectNameStr;
	private String noticeSessionBatch;//批次
	/**
	 * Users of the original notice; each map is read by involveUserRole, involveType and
	 * involveUserName when sendNotice picks the recipients.
	 */
	private List<Map> userList;
	private List<Map> listprojectName;
	private ViewPager vpviewpager;
	private MyViewPagerAdapter adapter;
	/** 原通知图片的集合 */
	private ArrayList<ImageView> mImageViewList;
	/**
	 * File the camera writes to; set in takePhotoStorySDCard before the camera starts and read
	 * back when request 3 returns.
	 */
	private String tackPhotoUrl = "";

	/**
	 * Role id of the original sender, taken from the extra in initData and compared as a string to
	 * choose the recipient branch in sendNotice.
	 */
	private String sendRoleId = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_notice_reply);
		// Views are looked up first because every later step uses them; initData runs last and
		// creates the grid and pager adapters, which the listeners only touch once the user taps.
		initView();
		initBottomPopupOption();
		setListener();
		initData();
	}

	/**
	 * Locks the submit button, photo button, both text fields and the grid from onPreExecute until
	 * enabaleTrue runs in onPostExecute.
	 */
	private void enabaleFalse() {
		tv_submit.setClickable(false);
		iv_photo.setClickable(false);
		et_title.setClickable(false);
		et_title.setEnabled(false);
		et_content.setClickable(false);
		et_content.setEnabled(false);

		gridview.setClickable(false);
		gridview.setEnabled(false);
	}

	private void enabaleTrue() {
		tv_submit.setClickable(true);
		iv_photo.setClickable(true);
		et_title.setClickable(true);
		et_title.setEnabled(true);
		et_content.setClickable(true);
		et_content.setEnabled(true);

		gridview.setClickable(true);
		gridview.setEnabled(true);
	}

	/**
	 * Removes only the local path; the caller also removes the same index from addPhotosList so
	 * the lists stay aligned, and the container is hidden once no photo is left.
	 */
	private void deletePhoto(int position) {
		gridviewlist.remove(position);
		adapterGridView.notifyDataSetChanged();
		handler.sendEmptyMessageDelayed(21, 1000);
		lin_gridviewimage.setVisibility(gridviewlist.size() == 0 ? View.GONE : View.VISIBLE);
	}

	/**
	 * Gives the grid position of the add tile, because photos fill positions 0 to size-1; with 2
	 * photos, positions 0 and 1 are photos and 2 is the add tile.
	 */
	private int getDataSize() {
		return gridviewlist == null ? 0 : gridviewlist.size();
	}

	private void setListener() {
		gridview.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
				// A long press on the add tile does nothing, and the method returns true in every
				// case so the press is consumed.
				if (position != getDataSize()) {
					showAlertDialog("提示", "是否删除此图片？", "确定", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
							deletePhoto(position);
							// Uses the same index as deletePhoto so the attachment entry sent
							// later matches the photos still shown.
							addPhotosList.remove(position);
						}
					}, "取消", null, null, null);
				}
				return true;
			}
		});

		gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The add tile opens the camera/album chooser unless 9 photos are already there;
				// any other tile opens the viewer at that position over the local paths.
				if (position == getDataSize()) {
					if (gridviewlist.size() >= 9) {
						showToastMsgShort("不可超过9张图片");
					} else {
						bottomPopupOption.showPopupWindow();
					}
				} else {
					Intent intent = new Intent(ReplyNoticeActivity.this, ImagesShowActivity.class);
					intent.putExtra("position", position);
                    // The cast holds because initData creates gridviewlist as an ArrayList.
                    intent.putStringArrayListExtra("imageUrlStrArray", (ArrayList<String>) gridviewlist);
					startActivity(intent);
				}
			}
		});
	}

	private void initView() {

		vpviewpager = (ViewPager) findViewById(R.id.vp_viewpager);
		iv_photo = (ImageView) findViewById(R.id.iv_photo);
		gridview = (GridView) findViewById(R.id.gv_gridview);
		et_title = (EditText) findViewById(R.id.et_title);
		et_content = (EditText) findViewById(R.id.et_content);
		tv_submit = (TextView) findViewById(R.id.tv_submit);
		tv_parcontent = (TextView) findViewById(R.id.tv_parcontent);
		tv_parsendnametime = (TextView) findViewById(R.id.tv_parsendnametime);
		tv_projectarray = (TextView) findViewById(R.id.tv_projectarray);
		tv_contractorarray = (TextView) findViewById(R.id.tv_contractorarray);
		tv_carboncopyarray = (TextView) findViewById(R.id.tv_carboncopyarray);
		tv_involveWorkerName = (TextView) findViewById(R.id.tv_involveWorkerName);
		tv_sujectName = (TextView) findViewById(R.id.tv_sujectName);
		lin_gridviewimage = (LinearLayout) findViewById(R.id.lin_gridviewimage);
	}

	private void initData() {
		addPhotosList = new ArrayList<>();
		Intent intent = getIntent();
		listprojectId = intent.getStringArrayListExtra("listprojectId");
		listReceiveNameRemark = intent.getStringArrayListExtra("listReceiveNameRemark");
		listInvolveWorkerName = intent.getStringArrayListExtra("listInvolveWorkerName");
		listInvolveWorkerId = intent.getStringArrayListExtra("listInvolveWorkerId");
		listReceivers = (List<NoticeReceiverInfo>) intent.getSerializableExtra("listReceivers");
		userList = (List<Map>) intent.getExtras().getSerializable("userList");
		listprojectName = (List<Map>) intent.getExtras().getSerializable("listprojectName");
		notificationId = intent.getStringExtra("notificationId");
		isWorker = intent.getStringExtra("isWorker");
		typeFlag = intent.getStringExtra("typeFlag");
		involveWorkerStr = intent.getStringExtra("involveWorkerStr");
		subjectNameStr = intent.getStringExtra("subjectNameStr");
		noticeSessionBatch = intent.getStringExtra("noticeSessionBatch");

		// The title is prefilled as a reply to the original title, quoted in 《》.
		et_title.setText("回复《" + intent.getStringExtra("title") + "》");
		tv_parcontent.setText(intent.getStringExtra("parContent"));
		sendRoleId = intent.getStringExtra("sendRoleId");
		// The header line holds the creation time and the sender name, with the name coloured
		// through the font tag in the HTML markup.
		tv_parsendnametime.setText(AppResReadUtils.getFromHtmlString(getApplicationContext(), "在" + intent.getStringExtra("createtime") + "，<font color=\"#52adff\">" + intent.getStringExtra("sendname") + "</font>" + "写到：" ));

		// The worker line is shown only for a non-empty string; typeFlag "0" labels it as involved
		// workers, any other value as training workers.
		if (involveWorkerStr != null && !"".equals(involveWorkerStr)) {
			tv_involveWorkerName.setVisibility(View.VISIBLE);
			tv_involveWorkerName.setText(AppResReadUtils.getFromHtmlString(getApplicationContext(), "<font color=\"#52adff\">" + ("0".equals(typeFlag) ? "涉及工人" : "参加培训的工人") + "  |  </font>" + involveWorkerStr));
		} else {
			tv_involveWorkerName.setVisibility(View.GONE);
		}

        if (!TextUtils.isEmpty(subjectNameStr)) {
            tv_sujectName.setVisibility(View.VISIBLE);
            tv_sujectName.setText(AppResReadUtils.getFromHtmlString(getApplicationContext(), "<font color=\"#52adff\">科目" + "  |  </font>" + subjectNameStr));
        } else {
            tv_sujectName.setVisibility(View.GONE);
        }

		// The project, contractor and carbon-copy labels each switch on typeFlag "0", except the
		// carbon-copy label, which reads the same in both branches.
		tv_projectarray.setText(AppResReadUtils.getFromHtmlString(getApplicationContext(), "<font color=\"#52adff\">" + ("0".equals(typeFlag) ? "涉及项目" : "项目") + "  |  </font>" + intent.getStringExtra("involveProjectStr")));
		tv_contractorarray.setText(AppResReadUtils.getFromHtmlString(getApplicationContext(), "<font color=\"#52adff\">" + ("0".equals(typeFlag) ? "推送" + getString(R.string.normal_change_string) : "参加培训的管理人员") + "  |  </font>" + intent.getStringExtra("involvecontStr")));
		tv_carboncopyarray.setText(AppResReadUtils.getFromHtmlString(getApplicationContext(), "<font color=\"#52adff\">" + ("0".equals(typeFlag) ? "抄送人" : "抄送人") + "  |  </font>" + intent.getStringExtra("involveCarbonStr")));
		// The carbon-copy line is hidden when its extra is the empty string.
		if(intent.getStringExtra("involveCarbonStr").equals("")){
			tv_carboncopyarray.setVisibility(View.GONE);
		}
		listImageUrl = intent.getStringArrayListExtra("imageUrlStrArray");
		listImageUrlShow = intent.getStringArrayListExtra("listImageUrlShow");
		drawableAddImage = getResources().getDrawable(R.drawable.icon_image_add_new);
		// The list starts empty, so the grid first shows only the add tile (getCount returns 1).
		gridviewlist = new ArrayList<>();
		adapterGridView = new MyGridViewAdapter(gridviewlist);
		gridview.setAdapter(adapterGridView);

		mImageViewList = new ArrayList<ImageView>();
		adapter = new MyViewPagerAdapter();
		// Keeps three pages cached on each side with a 10 px gap; with getPageWidth at about a
		// third, three original images show side by side.
		vpviewpager.setOffscreenPageLimit(3);
		vpviewpager.setPageMargin(10);
		vpviewpager.setAdapter(adapter);
		initViewPagerImage();
	}

	/**
	 * Rebuilds one FIT_XY ImageView per original image address; because getItemPosition returns
	 * POSITION_NONE, notifyDataSetChanged makes the pager recreate every page from the new list.
	 */
	private void initViewPagerImage() {
		mImageViewList.clear();
		int listsize = listImageUrl.size();
		for (int j = 0; j < listsize; j++) {
			ImageView mImageView = new ImageView(this);
			mImageView.setScaleType(ImageView.ScaleType.FIT_XY);
			ImageUtils.setViewImage(mContext, "" + listImageUrl.get(j), mImageView);
			mImageViewList.add(mImageView);
		}
		adapter.notifyDataSetChanged();
	}

	/**
	 * Picks a fresh file path, then starts the camera with request code 3, so onActivityResult
	 * case 3 uploads the file at tackPhotoUrl.
	 */
	public void takePhotoStorySDCard() {
		tackPhotoUrl = SDCardUtils.getNewFilePath("autoupdate", "bank", "jpg");
		TackPhotoUtils.takePhotoStorySDCard(this, tackPhotoUrl, 3);
	}

	private void initBottomPopupOption() {
		bottomPopupOption = new BottomPopupOption(this);
		bottomPopupOption.setItemText("拍照", "相册选取");
		bottomPopupOption.setItemClickListener(new BottomPopupOption.onPopupWindowItemClickListener() {
			@Override
			public void onItemClick(int position) {
				bottomPopupOption.dismiss();
				switch (position) {
				case 0:// 拍照
					takePhotoStorySDCard();
					break;
				case 1:// 相册选取
					int imagecount;
					// Passes the number of free slots to the picker; with 4 photos already added,
					// the picker may return up to 5.
					if(gridviewlist.size() <= 9){
						imagecount = 9 - gridviewlist.size();
					}else{
						imagecount = 9;
					}
					Intent intent = new Intent(ReplyNoticeActivity.this, ImagePickerActivity.class);
					intent.putExtra("imagecount",imagecount);
					// Request code 4 is handled by the multi-select branch of onActivityResult.
					startActivityForResult(intent, 4);
					break;
				default:
					break;
				}

			}
		});
	}

	/**
	 * Dispatches clicks by view id; the photo button keeps the same 9-photo limit as the grid's
	 * add tile.
	 */
	public void myclick(View v) {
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
		case R.id.tv_submit:
			sendNotice();
			break;
		default:
			break;
		}
	}

	/**
	 * The trimmed title and content must both be non-empty; the first one missing shows a toast
	 * and stops the submit.
	 */
	private boolean avalidate() {
		if (TextUtils.isEmpty(et_title.getText().toString().trim())) {
			showToastMsgShort("请填写标题");
			return false;
		}
		if (TextUtils.isEmpty(et_content.getText().toString().trim())) {
			showToastMsgShort("请填写通知内容");
			return false;
		}
		return true;
	}

	public void sendNotice() {
		if (!avalidate()) {
			return;
		}

		// Runs in three phases: onPreExecute locks the form and reads the input, doInBackground
		// builds and posts the notice, and onPostExecute unlocks and handles the answer.
		new AsyncTask<Void, Void, String>() {
			private MyLoadingDialog mDialog;
			private String title;
			private String content;
			private List<Map> photos;

			@Override
			protected void onPreExecute() {
				super.onPreExecute();
				mDialog = new MyLoadingDialog(ReplyNoticeActivity.this);
				mDialog.setTitle("请稍等");
				mDialog.setMessage("正在提交数据");
				mDialog.show();
				enabaleFalse();

				// The text and the uploaded photos are read here on the UI thread, because
				// doInBackground must not touch the views.
				title = et_title.getText().toString().trim();
				content = et_content.getText().toString().trim();
				// A copy is sent, so photos added or removed on the UI thread during the request
				// don't change the list being serialized.
				photos = new ArrayList<Map>(addPhotosList);
			}

			@Override
			protected String doInBackground(Void... arg0) {
				try {
					Map<String, String> tempParams = new HashMap<String, String>();
					Map<String, Object> mapNoticeMap = new HashMap<String, Object>();
					// Every local photo path must still exist; the first missing one returns the
					// marker string "filenotfound999" before any request is made, and
					// onPostExecute turns it into a toast.
					if (gridviewlist != null && gridviewlist.size() > 0) {
						int size = gridviewlist.size();

						for (int i = 0; i < size; i++) {
							if (!SDCardUtils.isFileExists(gridviewlist.get(i))) {
								return "filenotfound999";
							}
						}
					}

					Map<String, Object> mapNoticeMapItem = new HashMap<String, Object>();

					// The notice map carries the batch, the trimmed text, the current user as
					// sender with the role parsed to an int, an empty parentNoticeId and the
					// attachment snapshot.
					mapNoticeMapItem.put("noticeSessionBatch", noticeSessionBatch);
					mapNoticeMapItem.put("noticeTitle", title);
					mapNoticeMapItem.put("noticeContent", content);
					mapNoticeMapItem.put("sendId", User.getInstance().getSubcontractorid());
					mapNoticeMapItem.put("sendName", User.getInstance().getName());
					mapNoticeMapItem.put("sendRoleId", Integer.parseInt(User.getInstance().getRoleId()));
					mapNoticeMapItem.put("isInvolveWorker", isWorker);
					mapNoticeMapItem.put("parentNoticeId", "");
					mapNoticeMapItem.put("addPhotosList", photos);

					// Recipients come from userList in three cases. If the original sender's role
					// is 2, 8 or 9, only the first user whose role is one of these is kept. If
					// not, and the current user's role is one of these, only the first user whose
					// role equals sendRoleId is kept. Otherwise, every user whose involveType
					// isn't "1" and whose name differs from the current user's is kept. For
					// example, with roles 5, 8 and 9 in that order and sendRoleId "9", only the
					// role-8 entry is sent.
					List<Map> listMap = new ArrayList<>();
					//判断原发送人的角色是否为2、8、9
					if(sendRoleId.equals("2") || sendRoleId.equals("8") || sendRoleId.equals("9")){
						for(Map map : userList){
							if(map.get("involveUserRole").equals("2") || map.get("involveUserRole").equals("8")|| map.get("involveUserRole").equals("9")){
								listMap.add(map);
								break;
							}
						}
					}else if(User.getInstance().getRoleId().equals("2") || User.getInstance().getRoleId().equals("8") || User.getInstance().getRoleId().equals("9")){
						for(Map map : userList){
							if(map.get("involveUserRole").equals(sendRoleId)){
								listMap.add(map);
								break;
							}
						}
					}else{

						for(Map map : userList){
							if(!map.get("involveType").equals("1") && !map.get("involveUserName").equals(User.getInstance().getName()) ){
								listMap.add(map);
							}
						}

					}

					mapNoticeMapItem.put("involveUserList", listMap);
					mapNoticeMapItem.put("involveProjectList", listprojectName);

					// The whole notice goes to the server as one Gson JSON string in the noticeMsg
					// form field.
					tempParams.put("noticeMsg", new Gson().toJson(mapNoticeMapItem));

					String jsonStringReply = WebUtil.doPost("notification/all/sendNotificationd/v2", tempParams);
					return jsonStringReply;

				} catch (ClientProtocolException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}

				// Reached only after a caught I/O error; onPostExecute reads null as a network
				// failure.
				return null;
			}

			@Override
			protected void onPostExecute(String result) {
				super.onPostExecute(result);
				// The form is unlocked and the dialog closed before the result is checked, so
				// every outcome, failure included, unlocks the screen.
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
					JSONObject js = new JSONObject(result);
					int respCode = js.getInt("respCode");
					JSONObject entry = js.getJSONObject("entry");
					// respCode 1 counts as success; any other code shows the server's
					// entry.respMsg.
					if (respCode == 1) {
						showToastMsgShort("消息回复成功");
						// The detail screen is closed through its static instance when one is set,
						// then this screen, so neither of them stays open after a successful
						// reply.
						if (NoticeDetailActivity.instance != null) {
							NoticeDetailActivity.instance.finish();
						}
						finish();
					} else {
						showToastMsgShort(entry.getString("respMsg"));
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

		}.execute();
	}

	/**
	 * Activity回调
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Request codes 1 and 2 are accepted and ignored.
		switch (requestCode) {
		case 1:
		case 2:
			break;
		case 3:// 拍照返回结果

			// The refresh is posted with runOnUiThread after uploadImageToYun has posted its own
			// append; both go to the main thread queue in order, so the new path is in
			// gridviewlist before notifyDataSetChanged runs.
			if (resultCode == RESULT_OK) {

				// The upload is network I/O, so it runs off the UI thread. uploadImageToYun adds the
				// grid path on the UI thread, so gridviewlist is only changed there.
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

		// 多选返回结果
		case 4:
			// The picker signals success with CodeContants.IMAGE_PICK_RESULTCODE, not RESULT_OK; a
			// missing or empty list changes nothing.
			if (resultCode == CodeContants.IMAGE_PICK_RESULTCODE) {
                final List<String> imageUrlList = data.getStringArrayListExtra("imageUrlStrArray");
				if (imageUrlList == null || imageUrlList.size() <= 0) {
					return;
				}

				new Thread(new Runnable() {
					@Override
					public void run() {
						int size = imageUrlList.size();
						// Uploads run one after another; a failed one only shows a toast, while
						// the others are still appended in their original order.
						for (int i = 0; i < size; i++) {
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
		}
	}

	/**
	 * Message 21 redraws the grid again one second after a change; the handler is created with the
	 * activity, so it runs on the main thread.
	 */
	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (msg.what == 21) {
				adapterGridView.notifyDataSetChanged();
			}
		}
	};

	/**
	 * Blocking call, never run on the UI thread. A successful upload appends, on the UI thread, an
	 * attachment entry with the server path returned under entry.result and the local path to
	 * gridviewlist. On I/O or JSON errors, or an answer that isn't 200, nothing is appended and a
	 * toast is shown.
	 */
	public void uploadImageToYun(String imageUrl) {
		Map<String, String> params = new HashMap<String, String>();
		Map<String, String> params2 = new HashMap<String, String>();
		// The upload sends a fixed code value in one map and the local file path under "photo" in
		// the other.
		params2.put("code", "10009");
		params.put("photo", imageUrl);
		try {
			String url = "common/attachment/subcontractor/uploadPhotoSingle/v2";
			String doYouknow = WebUtil.doJsonPostWithImage(ReplyNoticeActivity.this, url, params2, params);
			// An answer that isn't 200 comes back as null: it fails as an unreadable answer does.
			JSONObject jss = new JSONObject(doYouknow == null ? "" : doYouknow);
			JSONObject jsss = jss.getJSONObject("entry");
			String resultss = jsss.getString("result");

			Map<String, Object> map = new HashMap<String, Object>();
			// Attachment entries use attachedType 1 with the server path, the same shape that is
			// later sent in addPhotosList.
			map.put("attachedType", 1);
			map.put("path", resultss);
			addUploadedPhoto(imageUrl, map);

		} catch (IOException e) {
			e.printStackTrace();
			showUploadFailed();
		} catch (JSONException e) {
			e.printStackTrace();
			showUploadFailed();
		}
	}

	/**
	 * Appends to both lists in one UI-thread runnable so they grow together; the calling worker
	 * thread does not wait for it.
	 */
	private void addUploadedPhoto(final String imageUrl, final Map map) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				addPhotosList.add(map);
				gridviewlist.add(imageUrl);
			}
		});
	}

	/**
	 * The toast is posted to the UI thread because uploadImageToYun runs on a worker thread.
	 */
	private void showUploadFailed() {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				showToastMsgShort("图片上传失败");
			}
		});
	}

	/**
	 * Shows the photos followed by one add tile, which is dropped once 9 photos are there: 0
	 * photos give 1 item, 3 give 4, and 9 give 9.
	 */
	class MyGridViewAdapter extends BaseAdapter {
		private List<String> list;
		LinearLayout.LayoutParams param;
		public MyGridViewAdapter(List<String> list) {
			this.list = list;
			// Tile width is (screen width − 30dp) / 3 and height is two thirds of that; on a 1080
			// px screen where 30dp is 90 px, tiles are 330 by 220 px.
			param = new LinearLayout.LayoutParams((PopUtils.getScreenWidth(ReplyNoticeActivity.this) - PopUtils.dip2px(ReplyNoticeActivity.this, 30)) / 3,
					(PopUtils.getScreenWidth(ReplyNoticeActivity.this) - PopUtils.dip2px(ReplyNoticeActivity.this, 30)) * 2 / 3 / 3);
		}

		@Override
		public int getCount() {
			if (list == null)
				return 1;

			if (list.size() == 9) {
				return 9;
			}
			return list.size() + 1;
		}

		@Override
		public Object getItem(int position) {
			if (list != null && list.size() == 9) {
				return list.get(position);
			}
			if (list != null && position - 1 >= 0 && position <= list.size()) {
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
			ViewHolder holder = null;
			// Reused rows keep their ViewHolder in the view tag, so the image view and its size
			// are set up only when the row is first inflated.
			if (convertView == null) {
				convertView = View.inflate(ReplyNoticeActivity.this,R.layout.item_notice_detail_gridview, null);
				holder = new ViewHolder();
				holder.item_grida_image = (ImageView) convertView.findViewById(R.id.popularity_imageView);
				holder.item_grida_image.setLayoutParams(param);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			// The position equal to the list size is the add tile; with 9 photos, positions 0 to 8
			// never reach it.
			if (isShowAddItem(position)) {
				holder.item_grida_image.setImageDrawable(drawableAddImage);
			} else {
				ImageUtils.setViewImage(mContext, list.get(position),holder.item_grida_image);
			}
			return convertView;
		}

		private boolean isShowAddItem(int position) {
			int size = list == null ? 0 : list.size();
			return position == size;
		}

		class ViewHolder {
			ImageView item_grida_image;
		}

	};

	/**
	 * Pages are the prebuilt ImageViews from mImageViewList; instantiateItem returns the view
	 * itself as the page key, which isViewFromObject matches by identity.
	 */
	class MyViewPagerAdapter extends PagerAdapter {

		@Override
		public int getCount() {
			return mImageViewList.size();
		}

		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {
			return arg0 == arg1;
		}

		@Override
		public Object instantiateItem(ViewGroup container, final int position) {
			container.addView(mImageViewList.get(position));
			// Tapping a page opens the viewer over listImageUrlShow at the same position, with
			// image saving allowed.
			mImageViewList.get(position).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(ReplyNoticeActivity.this, ImagesShowActivity.class);
					intent.putExtra("position", position);
                    intent.putStringArrayListExtra("imageUrlStrArray", (ArrayList<String>) listImageUrlShow);
					intent.putExtra("CAN_SAVE_IMAGE_KEY", true);
					startActivity(intent);
				}
			});
			return mImageViewList.get(position);
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}

		@Override
		public int getItemPosition(Object object) {
			return POSITION_NONE;
		}


		@Override
		public float getPageWidth(int position) {
			// Each page takes about a third of the pager width, so three pages are visible at
			// once.
			return 0.333336f;
		}

	}

}
