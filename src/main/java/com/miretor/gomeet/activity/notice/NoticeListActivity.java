/*
 * Shows notices in two pull-to-refresh lists, one for notices received and one for notices sent,
 * with only one visible at a time. Each list loads through its own AsyncTask: a POST runs in the
 * background, and onPostExecute parses the JSON reply and refills the list object its adapter was
 * built with. isReceiveSide records the visible side so that onResume reloads only that list.
 * Tapping an unread received notice first marks it read on the server and only then opens the
 * detail page. A top-right popup starts a new notice in one of two modes.
 */
package com.miretor.gomeet.activity.notice;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.miretor.gomeet.R;
import com.miretor.gomeet.adapter.ReceiveNoticeListAdapter;
import com.miretor.gomeet.adapter.SendNoticeListAdapter;
import com.miretor.gomeet.base.BaseActivity;
import com.miretor.gomeet.domain.NoticeInfo;
import com.miretor.gomeet.domain.NoticeSendInfo;
import com.miretor.gomeet.domain.User;
import com.miretor.gomeet.utils.JsonUtils;
import com.miretor.gomeet.utils.WebUtil;
import com.miretor.gomeet.view.MyLoadingDialog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.client.ClientProtocolException;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description:通知列表页面.
 *
 */
public class NoticeListActivity extends BaseActivity implements OnClickListener {

	private PullToRefreshListView listviewReceive, listviewSend;
	private ReceiveNoticeListAdapter receiveAdapter;
	private SendNoticeListAdapter sendAdapter;
	private List<NoticeInfo> listReceive;
	private List<NoticeSendInfo> listSend;
	/**
	 * Set by the two tab cases in myclick and read by onResume, which reloads the side named here
	 * each time the screen comes back.
	 */
	private boolean isReceiveSide = true;
	private ImageButton	right_view;	//右上角添加按钮
	private PopupWindow mPopup;
	private View viewpop;
	/**
	 * tv_notice_train is never assigned here; only the other two popup labels are looked up and
	 * given listeners.
	 */
	private TextView tv_notice_train, tv_notice_noworker, tv_notice_worker;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_noticelist);
		// initView must run first because initData and setliserner use the views and popup it
		// assigns.
		initView();
		initData();
		setliserner();
	}

	private void initView() {
		listviewReceive = (PullToRefreshListView) findViewById(R.id.lv_list_receive);
		listviewSend = (PullToRefreshListView) findViewById(R.id.lv_list_send);
		right_view = (ImageButton) findViewById(R.id.right_view);
		// Inflated with no parent because the view belongs to the popup window, not to the
		// activity layout.
		viewpop = LayoutInflater.from(NoticeListActivity.this).inflate(R.layout.popwindow_notice_worker_layout, null);
		mPopup = new PopupWindow(viewpop, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, false);
		tv_notice_noworker = (TextView) viewpop.findViewById(R.id.tv_notice_noworker);
		tv_notice_worker = (TextView) viewpop.findViewById(R.id.tv_notice_worker);
		tv_notice_noworker.setOnClickListener(this);
		tv_notice_worker.setOnClickListener(this);
		// PopupWindow only dismisses on outside touches when it has a background, so an empty
		// BitmapDrawable is set along with setOutsideTouchable.
		mPopup.setBackgroundDrawable(new BitmapDrawable());
		mPopup.setOutsideTouchable(true);
		mPopup.setFocusable(true);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// onResume also runs right after onCreate, so this gives the first load and refreshes the
		// list after returning from the detail or add screens.
		if (isReceiveSide) {
			loadReceiveNotice();
		} else {
			loadSendNotice();
		}
	}

	private void initData() {
		// 角色为9时，隐藏右上角添加通知按钮
		if (User.getInstance().getRoleId().equals("9")) {
			findViewById(R.id.right_view).setVisibility(View.INVISIBLE);
		}
		// The loaders clear and refill these same list objects in place, so notifyDataSetChanged
		// on the matching adapter is enough to redraw.
		listReceive = new ArrayList<NoticeInfo>();
		listSend = new ArrayList<NoticeSendInfo>();
		receiveAdapter = new ReceiveNoticeListAdapter(this, listReceive);
		sendAdapter = new SendNoticeListAdapter(this, listSend);
		listviewReceive.setAdapter(receiveAdapter);
		listviewSend.setAdapter(sendAdapter);

		listviewReceive.setEmptyView(LayoutInflater.from(this).inflate(R.layout.layout_no_message_default_center, listviewReceive, false));
		listviewSend.setEmptyView(LayoutInflater.from(this).inflate(R.layout.layout_no_message_default_center, listviewSend, false));
	}

	private void setliserner() {
		listviewReceive.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The click position counts the pull-to-refresh header row, so position - 1
				// indexes the list; the first notice arrives as position 1 and maps to index 0. An
				// isRead of 0 becomes "0" and takes the mark-read path.
				if (String.valueOf(listReceive.get(position - 1).getIsRead()).equals("0")) {
					// involveId is sent as the server's detailId; the two notice ids are used only
					// to open the detail page once the server confirms.
					updateReadToAreadyStatus(listReceive.get(position - 1).getInvolveId(), listReceive.get(position - 1).getNoticeId(),
							listReceive.get(position - 1).getParentNoticeId());
				} else {
					Intent intent = new Intent(NoticeListActivity.this, NoticeDetailActivity.class);
					intent.putExtra("parentNotificationId", listReceive.get(position - 1).getParentNoticeId());
					intent.putExtra("notificationId", listReceive.get(position - 1).getNoticeId());
					startActivity(intent);
				}
			}

		});

		// Only pulling down from the top triggers a reload; there is no load-more at the bottom.
		listviewReceive.setMode(Mode.PULL_FROM_START);
		listviewReceive.setOnRefreshListener(new OnRefreshListener<ListView>() {

			@Override
			public void onRefresh(PullToRefreshBase<ListView> refreshView) {
				loadReceiveNotice();
			}
		});

		listviewSend.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent(NoticeListActivity.this, NoticeDetailActivity.class);
				// Detail pages opened from the sent list get canReply false, while the received
				// paths leave the extra unset.
				intent.putExtra("canReply", false);
				intent.putExtra("parentNotificationId", listSend.get(position - 1).getParentNoticeId());
				intent.putExtra("notificationId", listSend.get(position - 1).getNoticeId());
				startActivity(intent);
			}
		});

		listviewSend.setMode(Mode.PULL_FROM_START);
		listviewSend.setOnRefreshListener(new OnRefreshListener<ListView>() {

			@Override
			public void onRefresh(PullToRefreshBase<ListView> refreshView) {
				loadSendNotice();
			}
		});

	}

	/**
	 * Makes one POST carrying only detailId. On respCode 1 it opens NoticeDetailActivity with the
	 * two notice ids; any other code shows the server's respMsg.
	 */
	public void updateReadToAreadyStatus(final String detailId, final String notificationId, final String parnotificationId) {
		new AsyncTask<Void, Void, String>() {
			private MyLoadingDialog mDialog;

			@Override
			protected void onPreExecute() {
				super.onPreExecute();
				// Both inner ListViews are disabled while the request runs, so a second tap cannot
				// start a second mark-read request or open the same notice twice.
				listviewSend.getRefreshableView().setClickable(false);
				listviewSend.getRefreshableView().setEnabled(false);
				listviewReceive.getRefreshableView().setClickable(false);
				listviewReceive.getRefreshableView().setEnabled(false);
			}

			@Override
			protected String doInBackground(Void... params) {
				try {
					Map<String, String> options = new HashMap<String, String>();
					options.put("detailId", detailId);
					return WebUtil.doPost("notification/receive/updateReadToAreadyStatus/v2", options);
				} catch (ClientProtocolException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}
				// Reached only after a caught exception; the null result tells onPostExecute to
				// report a network error.
				return null;
			}

			@Override
			protected void onPostExecute(String result) {
				super.onPostExecute(result);
				// The lists are re-enabled before the result is examined, so every outcome,
				// including network and parse errors, leaves them usable again.
				listviewSend.getRefreshableView().setClickable(true);
				listviewSend.getRefreshableView().setEnabled(true);
				listviewReceive.getRefreshableView().setClickable(true);
				listviewReceive.getRefreshableView().setEnabled(true);
				if (result == null) {
					showToastMsgShort("网络异常，请检查网络");
				} else {
					try {
						JSONObject o = new JSONObject(result);
						int respCode = o.getInt("respCode");
						// Both outcomes need an "entry" object. Without it a JSONException is
						// thrown and neither the detail page nor the server's message appears.
						JSONObject entry = o.getJSONObject("entry");
						if (respCode == 1) {
							Intent intent = new Intent(NoticeListActivity.this, NoticeDetailActivity.class);
							intent.putExtra("parentNotificationId", parnotificationId);
							intent.putExtra("notificationId", notificationId);
							startActivity(intent);
						} else {
							showToastMsgShort(entry.getString("respMsg"));
						}
					} catch (JSONException e) {
						e.printStackTrace();
						showToastMsgShort("出现异常");
					}

				}
			}

		}.execute();
	}

	public void loadReceiveNotice() {
		new AsyncTask<Void, Void, String>() {
			private MyLoadingDialog mDialog;

			@Override
			protected void onPreExecute() {
				super.onPreExecute();
			}

			@Override
			protected String doInBackground(Void... params) {
				try {
					// No body parameters are sent; the server chooses which notices to return.
					return WebUtil.doPost("notification/receive/all/queryReceiveNoticeList/v3", null);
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
				if (result == null) {
					showToastMsgShort("网络异常，请检查网络");
					// Every branch calls onRefreshComplete so the pull-to-refresh indicator stops
					// even when loading fails.
					listviewReceive.onRefreshComplete();
				} else {
					try {
						JSONObject o = new JSONObject(result);
						int respCode = getRespCode(o);
						JSONObject entry = o.getJSONObject("entry");
						if (respCode == 1) {
							// The list is cleared only after a success code, so a failed reply
							// keeps the items already shown.
							listReceive.clear();
							JSONArray jsonArray = entry.getJSONArray("result");
							int length = jsonArray.length();
							NoticeInfo info = null;
							for (int i = 0; i < length; i++) {
								JSONObject itemObject = jsonArray.getJSONObject(i);

								info = new NoticeInfo();
								info.setSendDate(JsonUtils.getJsonValue(itemObject, "sendDate", null));
								info.setSendId(JsonUtils.getJsonValue(itemObject, "sendId", null));
								info.setCreateTime(JsonUtils.getJsonValue(itemObject, "createTime", null));
								info.setNoticeId(JsonUtils.getJsonValue(itemObject, "noticeId", null));
								info.setInvolveType(Integer.parseInt(JsonUtils.getJsonValue(itemObject, "involveType", null)));
								info.setSendName(JsonUtils.getJsonValue(itemObject, "sendName", null));
								String projectName = "";
								// Each project name is followed by a full-width semicolon, so
								// projects P and Q give "P；Q；", with a trailing separator, and an
								// empty array gives "".
								for (int j = 0; j < itemObject.getJSONArray("involveProjectList").length(); j++) {
									projectName += (itemObject.getJSONArray("involveProjectList").getJSONObject(j).getString("projectName") + "；");
								}
								info.setInvolveProject(projectName);
								info.setParentNoticeId(JsonUtils.getJsonValue(itemObject, "parentNoticeId", null));
								info.setInvolveId(JsonUtils.getJsonValue(itemObject, "involveId", null));
								info.setNoticeTitle(JsonUtils.getJsonValue(itemObject, "noticeTitle", null));
								// isRead is stored as an int; the click handler turns it back into
								// a string to compare it with "0".
								info.setIsRead(Integer.parseInt(JsonUtils.getJsonValue(itemObject, "isRead", null)));
								listReceive.add(info);
							}
							receiveAdapter.notifyDataSetChanged();
						} else {
							showToastMsgShort(entry.getString("respMsg"));
						}
						// Runs after both the success and the respMsg branches, so the spinner
						// stops either way.
						listviewReceive.onRefreshComplete();
					} catch (JSONException e) {
						e.printStackTrace();
						showToastMsgShort("出现异常");
						listviewReceive.onRefreshComplete();
					}

				}
			}

		}.execute();
	}

	/**
	 * Follows the same request, parse and refill steps as loadReceiveNotice, but builds
	 * NoticeSendInfo items and also collects recipient names.
	 */
	public void loadSendNotice() {
		new AsyncTask<Void, Void, String>() {
			private MyLoadingDialog mDialog;

			@Override
			protected void onPreExecute() {
				super.onPreExecute();
			}

			@Override
			protected String doInBackground(Void... params) {
				try {
					return WebUtil.doPost("notification/send/all/querySendNotificationList/v3", null);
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
				if (result == null) {
					showToastMsgShort("网络异常，请检查网络");
					listviewSend.onRefreshComplete();
				} else {
					try {
						JSONObject o = new JSONObject(result);
						int respCode = getRespCode(o);
						JSONObject entry = o.getJSONObject("entry");
						if (respCode == 1) {
							// As on the receive side, old items are dropped only once a success
							// reply has arrived.
							listSend.clear();
							JSONArray jsonArray = entry.getJSONArray("result");
							int length = jsonArray.length();
							NoticeSendInfo info = null;
							for (int i = 0; i < length; i++) {
								JSONObject itemObject = jsonArray.getJSONObject(i);

								info = new NoticeSendInfo();
								info.setSendDate(JsonUtils.getJsonValue(itemObject, "sendDate", null));
								info.setCreateTime(JsonUtils.getJsonValue(itemObject, "createTime", null));
								info.setNoticeId(JsonUtils.getJsonValue(itemObject, "noticeId", null));
								String projectName = "";
								for (int j = 0; j < itemObject.getJSONArray("involveProjectList").length(); j++) {
									projectName += (itemObject.getJSONArray("involveProjectList").getJSONObject(j).getString("projectName") + "；");
								}
								info.setInvolveProject(projectName);
								String receiveName = "";
								for (int j = 0; j < itemObject.getJSONArray("involveUserList").length(); j++) {
									// Users with involveType "1" are left out of the recipient
									// text; entries (type 1, X) and (type 2, Y) give "Y；".
									if (!itemObject.getJSONArray("involveUserList").getJSONObject(j).getString("involveType").equals("1")) {
										receiveName += (itemObject.getJSONArray("involveUserList").getJSONObject(j).getString("involveUserName") + "；");
									}
								}
								info.setReceiveNameRemark(receiveName);
								info.setParentNoticeId(JsonUtils.getJsonValue(itemObject, "parentNoticeId", null));
								info.setNoticeTitle(JsonUtils.getJsonValue(itemObject, "noticeTitle", null));
								listSend.add(info);
							}
							sendAdapter.notifyDataSetChanged();
						} else {
							showToastMsgShort(entry.getString("respMsg"));
						}
						listviewSend.onRefreshComplete();
					} catch (JSONException e) {
						e.printStackTrace();
						showToastMsgShort("出现异常");
						listviewSend.onRefreshComplete();
					}

				}
			}

		}.execute();
	}

	/**
	 * 标题栏功能和切换列表
	 * 
	 * @param view
	 */
	public void myclick(View view) {
		// The two tab cases set the side flag, swap which list is visible and reload that list at
		// once, so the newly shown list never keeps stale data.
		switch (view.getId()) {
		case R.id.left_view: // 返回按钮
			finish();
			break;
		case R.id.rbtn_myac_put_left: // 我接收的
			isReceiveSide = true;
			listviewReceive.setVisibility(View.VISIBLE);
			listviewSend.setVisibility(View.GONE);
			loadReceiveNotice();
			break;
		case R.id.rbtn_myac_put_right: // 我发出的
			isReceiveSide = false;
			listviewSend.setVisibility(View.VISIBLE);
			listviewReceive.setVisibility(View.GONE);
			loadSendNotice();
			break;
		case R.id.right_view:
			// Opens the add-notice popup just below the top-right button; its two labels are
			// handled in onClick.
			mPopup.showAsDropDown(view);
			break;
		}
	}

	@Override
	public void onClick(View v) {
		// Both popup choices open AddNoticeActivity and differ only in the isWorker extra, "0" or
		// "1", which is passed as a String and not as a boolean.
		switch (v.getId()) {
		case R.id.tv_notice_noworker:
			//非劳务人员
			Intent intent = new Intent(this, AddNoticeActivity.class);
			intent.putExtra("isWorker", "0");
			startActivity(intent);
			// The popup is dismissed after the add screen starts, so it is already closed when the
			// user comes back here.
			mPopup.dismiss();
			break;
		case R.id.tv_notice_worker:
			//劳务人员
			Intent intent2 = new Intent(this, AddNoticeActivity.class);
			intent2.putExtra("isWorker", "1");
			startActivity(intent2);
			mPopup.dismiss();
			break;
		default:
			break;
		}
	}

}
