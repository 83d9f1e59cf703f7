/*
 * Shows the areas under one project, fetched from the server each time the screen resumes, as a
 * vertical list. `onCreate` reads the project and organization from the intent, and `initView`
 * binds the shared `list` to the adapter. `loadData` refills that same list from the JSON reply.
 * Tapping a row either opens `VideoListActivity` for that area or opens this screen again one
 * level deeper. The top text opens the video list for the whole project or for the current
 * organization only.
 */
package com.miretor.gomeet.activity.apply;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.miretor.gomeet.R;
import com.miretor.gomeet.base.BaseActivity;
import com.miretor.gomeet.utils.JsonUtils;
import com.miretor.gomeet.utils.WebOkHttpApi;
import com.miretor.gomeet.view.MyLoadingDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

// 选择区域
public class VideoAreaListActivity extends BaseActivity {

	/**
	 * Owned by the activity and handed to the adapter. `loadData` clears and refills this same
	 * instance, so the adapter and the activity always see one list.
	 */
	public List<AreaData> list = new ArrayList<>();
	public VideoAreaAdapter adapter;
	public RecyclerView recyclerView;
	public TextView firstText;
	public String organizationId;
	private String projectId;
	private String projectName;
	/**
	 * True on the top-level entry and false when opened from a parent area row; it picks the top
	 * label and whether `organizationId` is forwarded.
	 */
	public boolean isFirst = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_vider_area_list);
		projectId = getIntent().getStringExtra("projectId");
		projectName = getIntent().getStringExtra("projectName");
		organizationId = getIntent().getStringExtra("organizationId");
		// Defaults to true when the intent carries no such extra.
		isFirst = getIntent().getBooleanExtra("isFirst", true);
		initView();
	}

	public void initView() {
		findViewById(R.id.btn_finish).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				VideoAreaListActivity.this.finish();
			}
		});
		findViewById(R.id.right_view).setVisibility(View.INVISIBLE);
		firstText = (TextView) findViewById(R.id.first_text);
		if (isFirst) {
			firstText.setText("全部");
		} else {
			firstText.setText("直属");
		}
		firstText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(VideoAreaListActivity.this, VideoListActivity.class);
				intent.putExtra("projectId", projectId);
				intent.putExtra("projectName", projectName);
				// At the top level no `organizationId` extra is put, so the video list receives
				// only the project.
				if (!isFirst) {
					intent.putExtra("organizationId", organizationId);
				}
				VideoAreaListActivity.this.startActivity(intent);
			}
		});
		recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
		LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
		linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
		recyclerView.setLayoutManager(linearLayoutManager);
		adapter = new VideoAreaAdapter(list);
		recyclerView.setAdapter(adapter);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Reloading here rather than in `onCreate` refreshes the list when the user comes back
		// from a child screen; each call starts a new task with its own dialog.
		loadData();
	}

	private void loadData() {
		new AsyncTask<Void, Void, String>() {
			private MyLoadingDialog mDialog;

			@Override
			protected void onPreExecute() {
				super.onPreExecute();
				mDialog = new MyLoadingDialog(mContext);
				mDialog.setTitle("请稍等");
				mDialog.setMessage("正在刷新");
				mDialog.setCanceledOnTouchOutside(false);
				mDialog.show();
			}

			@Override
			protected String doInBackground(Void... params) {
				Map<String, Object> parms = new HashMap<>();
				parms.put("projectId", projectId);
				// This is null when the launching intent had no `organizationId` extra.
				parms.put("organizationId", organizationId);

				return WebOkHttpApi.doPostJson("smartSite/camera/queryCameraAreaList/v1", parms);
			}

			@Override
			protected void onPostExecute(String str) {
				super.onPostExecute(str);
				// Dismissed before any parsing, so the dialog closes on network failure, server
				// error and JSON errors alike.
				mDialog.dismiss();
				if (str == null) {
					showToastMsgShort("网络异常，请检查网络");
				} else {
					try {
						JSONObject jsonObject = new JSONObject(str);
						int respCode = jsonObject.getInt("respCode");
						// `entry` is read before `respCode` is checked, so a reply without `entry`
						// throws here and is only logged, leaving the list and screen unchanged.
						JSONObject entry = jsonObject.getJSONObject("entry");
						if (respCode == 1) {
							// Cleared only on success. If `result` is null the list stays empty
							// and the adapter shows zero rows.
							list.clear();
							if (!entry.isNull("result")) {
								JSONArray result = entry.getJSONArray("result");
								int length = result.length();
								for (int i = 0; i < length; i++) {
									JSONObject tid = result.getJSONObject(i);
									AreaData data = new AreaData();
									data.organizationId = JsonUtils.getJsonValue(tid, "organizationId", null);
									data.areaName = JsonUtils.getJsonValue(tid, "areaName", null);
									// `"0"` is passed as the fallback, so a row without `sonFlag`
									// is treated like one that opens the video list.
									data.sonFlag = JsonUtils.getJsonValue(tid, "sonFlag", "0");
									JSONArray jsonArray = JsonUtils.getJSONArray(tid, "cameraList");
									// Records only whether the area has any cameras; a missing
									// array and an empty one both give false.
									if (jsonArray == null || jsonArray.length() == 0) {
										data.cameraList = false;
									} else {
										data.cameraList = true;
									}
									list.add(data);
								}
							}
							adapter.upDate(list);
						} else {
							// Any code other than 1 shows the server's `respMsg` from `entry`.
							showToastMsgShort(entry.getString("respMsg"));
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}
		}.execute();
	}

	class VideoAreaAdapter extends RecyclerView.Adapter<VideoAreaAdapter.MyHolder> {
		List<AreaData> dataList;

		public VideoAreaAdapter(List<AreaData> dataList) {
			this.dataList = dataList;
		}

		/**
		 * Callers pass the same list the adapter already holds. `notifyDataSetChanged` then
		 * rebinds every visible row.
		 */
		public void upDate(List<AreaData> dataList) {
			this.dataList = dataList;
			this.notifyDataSetChanged();
		}

		@Override
		public VideoAreaAdapter.MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.choose_item, parent, false);
			return new VideoAreaAdapter.MyHolder(inflate);
		}

		@Override
		public void onBindViewHolder(VideoAreaAdapter.MyHolder holder, final int position) {
			// A new listener replaces the old one on each bind. It captures the position given at
			// bind time.
			holder.item.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// `sonFlag` `"0"` opens the videos for this area. Any other value opens
					// another `VideoAreaListActivity` for this area with `isFirst` false, so that
					// screen labels its top text "直属" and forwards this `organizationId`.
					if (dataList.get(position).sonFlag.equals("0")) {
						Intent intent = new Intent(VideoAreaListActivity.this, VideoListActivity.class);
						intent.putExtra("projectId", projectId);
						intent.putExtra("projectName", projectName);
						intent.putExtra("organizationId", dataList.get(position).organizationId);
						VideoAreaListActivity.this.startActivity(intent);
					} else {
						Intent intent = new Intent(VideoAreaListActivity.this, VideoAreaListActivity.class);
						intent.putExtra("projectId", projectId);
						intent.putExtra("projectName", projectName);
						intent.putExtra("organizationId", dataList.get(position).organizationId);
						intent.putExtra("isFirst", false);
						VideoAreaListActivity.this.startActivity(intent);
					}
				}
			});
			holder.itemName.setText(dataList.get(position).areaName);
		}

		@Override
		public int getItemCount() {
			// Guards against a null list so the adapter reports zero rows instead of throwing.
			return dataList == null ? 0 : dataList.size();
		}

		class MyHolder extends RecyclerView.ViewHolder {

			LinearLayout item;
			TextView itemName;

			public MyHolder(View itemView) {
				super(itemView);
				// Requires `choose_item` to contain a `LinearLayout` with id `item` and a
				// `TextView` with id `item_name`; otherwise the cast or a later bind fails.
				item = (LinearLayout) itemView.findViewById(R.id.item);
				itemName = (TextView) itemView.findViewById(R.id.item_name);
			}
		}
	}

	class AreaData {
		public String organizationId;
		public String areaName;
		public String sonFlag;
		/**
		 * Stays false unless `loadData` finds a non-empty `cameraList` array.
		 */
		public boolean cameraList = false;
	}
}
