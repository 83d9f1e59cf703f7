/*
 * Shows the workers currently in a team leader's group as a swipe-to-delete list, and lets the
 * user relieve a worker or open the add-worker screen. getIntentData fills the ids from the intent
 * and the User singleton. onStart then reloads the list through a background GET each time the
 * screen becomes visible, so coming back from the add screen refreshes it. Each row wraps a
 * SlideView whose delete area goes through a per-row listener to removeWorker, which posts the
 * worker id and drops the row locally on success.
 */
package com.miretor.gomeet.activity.myworker;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.google.gson.Gson;
import com.miretor.gomeet.R;
import com.miretor.gomeet.base.BaseActivity;
import com.miretor.gomeet.domain.MessageItem;
import com.miretor.gomeet.domain.User;
import com.miretor.gomeet.domain.Worker;
import com.miretor.gomeet.utils.JsonUtils;
import com.miretor.gomeet.utils.WebUtil;
import com.miretor.gomeet.view.MyLoadingDialog;
import com.miretor.gomeet.view.SlideView;
import com.miretor.gomeet.view.SwipeDeleteListView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.client.ClientProtocolException;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MemberActivityNewUI extends BaseActivity implements
		AdapterView.OnItemClickListener, SlideView.OnSlideListener {

	private SlideAdapter adapter;
	/**
	 * The row last reported as slid open. onSlide shrinks it when a different row reports a slide,
	 * and getView also shrinks each row it binds.
	 */
	private SlideView mLastSlideViewWithStatusOn;
	private SwipeDeleteListView mListView;
	/**
	 * Backing data for SlideAdapter. Each item wraps a Worker, and loadData replaces the whole
	 * list on every onStart.
	 */
	private List<MessageItem> mMessageItems = new ArrayList<MessageItem>();
	/**
	 * Taken from the intent. It is sent with the list query and passed on to the add-worker
	 * screen.
	 */
	private String mTeamLeaderId;
	private String roleId;
	private String subId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_member_new_ui);
		buildTitleBar();
		// Must run before onStart, because loadData reads subId and mTeamLeaderId.
		getIntentData();
		initView();
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Loading here rather than in onCreate fetches the list again whenever the user returns,
		// for example after adding workers on MemberAddWorkerActivityNewUI.
		loadData();
	}

	private void getIntentData() {
		roleId = User.getInstance().getRoleId();
		// Role "2" takes the subcontractor id from the intent extra, and every other role uses the
		// one stored on the User singleton. A missing extra leaves subId null.
		if ("2".equals(roleId)) {
			subId = getIntent().getStringExtra("subId");
		} else {
			subId = User.getInstance().getSubcontractorid();
		}
		mTeamLeaderId = getIntent().getStringExtra("teamLeaderId");
	}

	private void buildTitleBar() {
		((TextView) findViewById(R.id.center_view)).setText("班组成员");
		findViewById(R.id.right_view).setVisibility(View.INVISIBLE);
	}

	/** 初始化视图. **/
	public void initView() {
		mListView = (SwipeDeleteListView) findViewById(R.id.list);
		adapter = new SlideAdapter();
		mListView.setAdapter(adapter);
		mListView.setOnItemClickListener(this);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

	}

	@Override
	public void onSlide(View view, int status) {
		// The previous row is shrunk only when a different row is now sliding, so a repeated event
		// from the same row leaves it open.
		if (mLastSlideViewWithStatusOn != null
				&& mLastSlideViewWithStatusOn != view) {
			mLastSlideViewWithStatusOn.shrink();
		}

		// Only the ON status is recorded. Other statuses leave the field pointing at the earlier
		// view.
		if (status == SlideView.SLIDE_STATUS_ON) {
			mLastSlideViewWithStatusOn = (SlideView) view;
		}
	}

	private class SlideAdapter extends BaseAdapter {
		private LayoutInflater mInflater;

		SlideAdapter() {
			super();
			mInflater = getLayoutInflater();
		}

		@Override
		public int getCount() {
			return mMessageItems.size();
		}

		@Override
		public Object getItem(int position) {
			return mMessageItems.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Rows this adapter creates are SlideViews tagged with a ViewHolder, so convertView
			// can be cast directly. A new row is built only when none is offered for reuse.
			SlideView slideView = (SlideView) convertView;
			if (slideView == null) {
				View itemView = mInflater.inflate(
						R.layout.item_listview_delete, null);

				slideView = new SlideView(MemberActivityNewUI.this);
				slideView.setContentView(itemView);

				ViewHolder holder = new ViewHolder(slideView);
				slideView.setOnSlideListener(MemberActivityNewUI.this);
				// Each row keeps a single MyOnClickListener for its delete area. Rebinding changes
				// only the position stored in it.
				holder.myOnClickListener = new MyOnClickListener();
				holder.deleteHolder.setOnClickListener(holder.myOnClickListener);
				slideView.setTag(holder);
			}
			ViewHolder holder = (ViewHolder) slideView.getTag();

			// The delete listener is pointed at the current position before the row is shown, so a
			// tap removes the worker this row now displays.
			holder.updatePosition(position);
			// Get message

			MessageItem item = mMessageItems.get(position);
			// Items are built only by loadData, which always stores a Worker, so this cast holds
			// for this list.
			Worker object = (Worker) item.getObject();

			// Linking the item to its view and shrinking it closes any delete area left open when
			// the row is reused for another worker.
			item.slideView = slideView;
			item.slideView.shrink();

			holder.tv_name.setText(object.getName());
			return slideView;
		}
	}

	private static class ViewHolder {
		public TextView tv_name;
		public ViewGroup deleteHolder;
		public MyOnClickListener myOnClickListener;

		public void updatePosition(int position) {
			myOnClickListener.updatePosition(position);
		}

		ViewHolder(View view) {
			tv_name = (TextView) view.findViewById(R.id.tv_name);
			deleteHolder = (ViewGroup) view.findViewById(R.id.holder);
		}
	}

	/**
	 * Delete-area click handler. It passes the position it was last given to removeWorker.
	 */
	class MyOnClickListener implements View.OnClickListener {
		private int position;

		public void updatePosition(int position) {
			this.position = position;
		}

		@Override
		public void onClick(View v) {
			removeWorker(position);
		}

	}

	/** 加载数据. **/
	private void loadData() {
		// The loading dialog is created in onPreExecute and dismissed in onPostExecute on the UI
		// thread. Only the HTTP call runs in the background.
		new AsyncTask<Void, Void, String>() {
			private MyLoadingDialog mDialog;

			@Override
			protected void onPreExecute() {
				super.onPreExecute();
				mDialog = new MyLoadingDialog(MemberActivityNewUI.this);
				mDialog.setTitle("请稍等");
				mDialog.setMessage("正在刷新数据");
				mDialog.show();
			}

			@Override
			protected String doInBackground(Void... params) {
				try {
					Map<String, String> urlParams = new HashMap<String, String>();
					urlParams.put("subcontractorId", subId);
					urlParams.put("teamLeaderId", mTeamLeaderId);
					// This screen sends yn as "1". The add-worker screen queries the same endpoint
					// with "0".
					urlParams.put("yn", "1");
					return WebUtil.doGet("worker/team/listV1", urlParams);
				} catch (Exception e) {
					e.printStackTrace();
				}
				return null;
			}

			@Override
			protected void onPostExecute(String result) {
				super.onPostExecute(result);
				mDialog.dismiss();
				// The old rows are cleared before parsing, so a failed request or an unreadable
				// response leaves an empty list rather than stale rows.
				mMessageItems.clear();
				adapter.notifyDataSetChanged();
				if (result == null) {
					showToastMsgShort("网络异常，请检查网络");
				} else {
					try {
						JSONObject jo = new JSONObject(result);
						int respCode = getRespCode(jo);
						// entry is read before the code is checked, so a response with no entry
						// object throws JSONException and ends with the empty list already shown.
						JSONObject jo2 = jo.getJSONObject("entry");
						// Only code 1 fills the list. Any other code leaves it empty and shows no
						// message.
						if (respCode == 1) {
							JSONArray ja = jo2.getJSONArray("list");
							if (ja.length() > 0) {
								int length = ja.length();
								for (int i = 0; i < length; i++) {
									JSONObject jsonObject = ja
											.getJSONObject(i);
									Worker worker = new Worker();
									worker.setWorkerId(JsonUtils.getJsonValue(
											jsonObject, "workerId", null));
									worker.setName(JsonUtils.getJsonValue(
											jsonObject, "name", null));
									MessageItem item = new MessageItem();
									item.setObject(worker);
									mMessageItems.add(item);
								}
								adapter.notifyDataSetChanged();
							}
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}
		}.execute();
	}

	/** 移除工人. **/
	private void removeWorker(final int position) {
		// The item is captured now, so the success path removes this object rather than whatever
		// sits at this position when the response arrives.
		final MessageItem removedItem = mMessageItems.get(position);
		new AsyncTask<Void, Void, String>() {
			@Override
			protected void onPreExecute() {
				super.onPreExecute();
			}

			@Override
			protected String doInBackground(Void... params) {
				try {
					Map<String, String> urlParams = new HashMap<String, String>();

					List<String> list = new ArrayList<String>();
					list.add(((Worker) removedItem.getObject())
							.getWorkerId());
					// workerIds is sent as a JSON array string holding one id, for example ["w1"].
					// The add screen uses the same shape for several ids.
					String str = new Gson().toJson(list);
					urlParams.put("workerIds", str);

					return WebUtil
							.doPost("worker/team/relieveWorkerV1", urlParams);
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
				} else {
					try {
						JSONObject jo = new JSONObject(result);
						int respCode = getRespCode(jo);

						if (respCode == 1) {
							showToastMsgShort("删除成功");
							// After code 1 the captured entry is dropped locally,
							// without reloading. Code 899 shows a parameter message, and other
							// codes show nothing.
							mMessageItems.remove(removedItem);
							adapter.notifyDataSetChanged();
						} else if (respCode == 899) {
							showToastMsgShort("参数异常");
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}
		}.execute();
	}

	/** 按钮单击事件. **/
	public void myclick(View v) {
		// Only the add-worker button is handled. It passes mTeamLeaderId on, and the added workers
		// appear when onStart reloads after the user returns.
		switch (v.getId()) {
		case R.id.tv_startaddworker:// 添加工人
			Intent intent = new Intent(this, MemberAddWorkerActivityNewUI.class);
			intent.putExtra("teamLeaderId", mTeamLeaderId);
			startActivity(intent);
			break;

		default:
			break;
		}
	}

}
