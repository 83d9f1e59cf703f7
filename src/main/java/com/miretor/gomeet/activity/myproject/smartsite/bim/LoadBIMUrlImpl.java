/*
 * Loads a project's BIM model list from the server and opens a chosen model's address in an
 * external viewer. ChoiceItemActivity calls getData, which only starts an AsyncTask and returns
 * null; the list is delivered later to INetLoadDataListener from onPostExecute. When the user
 * picks an entry, doItemChoicedListener launches a VIEW intent built from its dictCode.
 */
package com.miretor.gomeet.activity.myproject.smartsite.bim;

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

public class LoadBIMUrlImpl implements ChoiceItemActivity.IResultItemChoicedListener {
	/**
	 * Activity used for the loading dialog, toasts, reading respCode and launching the viewer.
	 */
	private ChoiceItemActivity mContext;

	/**
	 * Target for the loaded list; if null, successful results are discarded silently.
	 */
	private ChoiceItemActivity.INetLoadDataListener iNetLoadDataListener = null;

	private String projectId;

	public LoadBIMUrlImpl(ChoiceItemActivity context,
			String projectId, ChoiceItemActivity.INetLoadDataListener iNetLoadDataListener) {
		this.mContext = context;
		this.projectId = projectId;
		this.iNetLoadDataListener = iNetLoadDataListener;
	}

	/**
	 * startActivity throws ActivityNotFoundException when nothing on the device can open the
	 * parsed URI.
	 */
	@Override
	public void doItemChoicedListener(LocalParseJsonUtils.Dist bimBean) {
		Intent intent = new Intent();
		intent.setAction("android.intent.action.VIEW");
		Uri content_url = Uri.parse(bimBean.dictCode);
		intent.setData(content_url);
		mContext.startActivity(intent);
		
	}

	/**
	 * Always returns null; callers must wait for netLoadDataListener to receive the real list.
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
				String strUrl = "smartSite/all/bim/queryBimList/v1";
				Map<String, String> params2 = new HashMap<String, String>();
				params2.put("projectId", projectId);
				try {
					// Exceptions are swallowed and mapped to null, shown to the user as a network
					// problem.
					return WebUtil.doPost(strUrl, params2);
				} catch (Exception e) {
					e.printStackTrace();
					return null;
				}
			}

			@Override
			protected void onPostExecute(String result) {
				super.onPostExecute(result);
				// Closing the dialog first guarantees it goes away whether parsing later succeeds
				// or throws.
				mDialog.dismiss();
				if (result == null)
					mContext.showToastMsgShort("网络异常，请检查网络");
				else {
					try {
						JSONObject jsonObject = new JSONObject(result);
						int respCode = mContext.getRespCode(jsonObject);
						JSONObject entry = jsonObject.getJSONObject("entry");
						// A respCode of 1 is the success path; every other value falls to the
						// respMsg toast.
						if (respCode == 1) {
							List<LocalParseJsonUtils.Dist> items = new ArrayList<LocalParseJsonUtils.Dist>();
							// With no result array the listener still gets an empty list, not a
							// skipped call.
							if (!entry.isNull("result")) {
								LocalParseJsonUtils util = LocalParseJsonUtils.getInstance();
								JSONArray jsonArray = entry.getJSONArray("result");
								int length = jsonArray.length();
								for (int i = 0; i < length; i++) {
									jsonObject = jsonArray.getJSONObject(i);
									// The url field is appended to a fixed base address, and that
									// combined string becomes the link opened in
									// doItemChoicedListener.
									items.add(util.new Dist(JsonUtils.getJsonValue(jsonObject, "bimName", null), "http://app.example:80/gomeet/" + JsonUtils.getJsonValue(jsonObject, "url", null)));
								}
							}
							if (iNetLoadDataListener != null)
								iNetLoadDataListener.netLoadDataListener(items);
						} else {
							// getString throws if "respMsg" is absent, and that exception is
							// caught below, logged and reported with a toast.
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
