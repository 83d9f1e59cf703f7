/*
 * Fetches a project's aerial photo list from the server and opens a chosen entry's link in an
 * external viewer. ChoiceItemActivity calls getData, which starts a background request and returns
 * null at once; the parsed list reaches the activity later through INetLoadDataListener. Picking
 * an item passes it to doItemChoicedListener, which fires a VIEW intent for its dictCode.
 */
package com.miretor.gomeet.activity.myproject.smartsite.aerialphotography;

import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;

import com.miretor.gomeet.activity.utilsactivity.ChoiceItemActivity;
import com.miretor.gomeet.utils.JsonUtils;
import com.miretor.gomeet.utils.LocalParseJsonUtils;
import com.miretor.gomeet.utils.WebUtil;
import com.miretor.gomeet.view.MyLoadingDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** 加载航拍网络数据 */
public class LoadAerialPhotoUrlImpl implements ChoiceItemActivity.IResultItemChoicedListener {
	/**
	 * Host screen that supplies the loading dialog context, toasts, response code parsing and
	 * startActivity.
	 */
	private ChoiceItemActivity mContext;

	/**
	 * Receives the parsed list; when null, a successful load is dropped without any message.
	 */
	private ChoiceItemActivity.INetLoadDataListener iNetLoadDataListener = null;

	private String projectId;

	public LoadAerialPhotoUrlImpl(ChoiceItemActivity context,
			String projectId, ChoiceItemActivity.INetLoadDataListener iNetLoadDataListener) {
		this.mContext = context;
		this.projectId = projectId;
		this.iNetLoadDataListener = iNetLoadDataListener;
	}

	/**
	 * Builds an implicit VIEW intent from dictCode; startActivity throws ActivityNotFoundException
	 * if no installed app handles that URI.
	 */
	@Override
	public void doItemChoicedListener(LocalParseJsonUtils.Dist aerialPhotoBean) {
		Intent intent = new Intent();
		intent.setAction("android.intent.action.VIEW");
		Uri content_url = Uri.parse(aerialPhotoBean.dictCode);
		intent.setData(content_url);
		mContext.startActivity(intent);
		
	}

	/**
	 * Returns null immediately; the items arrive asynchronously through netLoadDataListener once
	 * onPostExecute runs.
	 */
	@Override
	public List<LocalParseJsonUtils.Dist> getData() {
		loadData();
		return null;
	}

	// 加载数据
	private void loadData() {
		new AsyncTask<Void, Void, String>() {

			private MyLoadingDialog mDialog;

			@Override
			protected void onPreExecute() {
				super.onPreExecute();
				mDialog = new MyLoadingDialog(mContext);
				mDialog.setTitle("请稍等");
				mDialog.setMessage("刷新数据");
				mDialog.show();
			}

			@Override
			protected String doInBackground(Void... params) {
				String strUrl = "smartSite/all/aerial/queryAerialPhotographyList/v1";
				Map<String, String> params2 = new HashMap<String, String>();
				params2.put("projectId", projectId);
				try {
					// Any exception from the request becomes null, which onPostExecute reports as
					// a network error toast.
					return WebUtil.doPost(strUrl, params2);
				} catch (Exception e) {
					e.printStackTrace();
					return null;
				}
			}

			@Override
			protected void onPostExecute(String result) {
				super.onPostExecute(result);
				// Dismissed before parsing so the dialog closes on every outcome, including a JSON
				// failure.
				mDialog.dismiss();
				if (result == null)
					mContext.showToastMsgShort("网络异常，请检查网络");
				else {
					try {
						JSONObject jsonObject = new JSONObject(result);
						int respCode = mContext.getRespCode(jsonObject);
						// entry is read before respCode is checked, so a reply without "entry"
						// throws here and ends in the data error toast.
						JSONObject entry = jsonObject.getJSONObject("entry");
						// Only a respCode of 1 counts as success; any other code shows the
						// server's respMsg instead.
						if (respCode == 1) {
							List<LocalParseJsonUtils.Dist> items = new ArrayList<LocalParseJsonUtils.Dist>();
							// A missing or JSON-null result still yields an empty list, so the
							// listener is called with zero items rather than skipped.
							if (!entry.isNull("result")) {
								LocalParseJsonUtils util = LocalParseJsonUtils.getInstance();
								JSONArray jsonArray = entry.getJSONArray("result");
								int length = jsonArray.length();
								for (int i = 0; i < length; i++) {
									jsonObject = jsonArray.getJSONObject(i);
									items.add(util.new Dist(JsonUtils.getJsonValue(jsonObject, "aerialName", null), JsonUtils.getJsonValue(jsonObject, "aerialUrl", null)));
								}
							}
							if (iNetLoadDataListener != null)
								iNetLoadDataListener.netLoadDataListener(items);
						} else {
							String respMsg = entry.getString("respMsg");
							mContext.showToastMsgShort(respMsg);
						}
					} catch (JSONException e) {
						e.printStackTrace();
						mContext.showToastMsgShort("出现异常");
					}
				}
			}

		}.execute();
	}

}
