/*
 * Loads and saves the photo attachments of one contract for the photo upload screen. loadData
 * posts the contract id, turns each element of the reply's result array into an UploadPhotoData
 * and hands the list to the load listener. upDataPhotos sends the listener's insert and delete
 * lists as one JSON value and closes the screen when the server answers with code 1. Both run the
 * request on an AsyncTask background thread, with a loading dialog shown before it and dismissed
 * after it. Both share the activity, contract id and listener given to the constructor.
 */
package com.miretor.gomeet.activity.myworker.appcontract.impl;

import android.os.AsyncTask;

import com.google.gson.Gson;
import com.miretor.gomeet.activity.utilsactivity.UploadPhotoActivity;
import com.miretor.gomeet.domain.UploadPhotoData;
import com.miretor.gomeet.utils.JsonUtils;
import com.miretor.gomeet.utils.WebUtil;
import com.miretor.gomeet.view.MyLoadingDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WorkerContractAppImpl implements UploadPhotoActivity.IUploadPhotoListener {
	private UploadPhotoActivity context;
	private String contractId;
	/**
	 * May be null; then loaded photos are not delivered anywhere and a save sends only the
	 * contract id.
	 */
	private UploadPhotoActivity.INetLoadPhotoListener netLoadPhotoListener = null;

	public WorkerContractAppImpl(UploadPhotoActivity context, String contractId, UploadPhotoActivity.INetLoadPhotoListener netLoadPhotoListener) {
		this.context = context;
		this.contractId = contractId;
		this.netLoadPhotoListener = netLoadPhotoListener;
	}

	@Override
	public void loadData() {
		new AsyncTask<Void, String, String>() {
			private MyLoadingDialog mDialog;

			@Override
			protected void onPreExecute() {
				mDialog = new MyLoadingDialog(context);
				mDialog.setTitle("请稍等");
				mDialog.setMessage("请稍等");
				mDialog.show();
			}

			@Override
			protected String doInBackground(Void... params) {
				try {
					// 拼接参数
					Map<String, String> param = new HashMap<String, String>();
					param.put("contractId", contractId);
					// Any exception becomes a null result, which onPostExecute skips without
					// telling the user.
					String result = WebUtil.doPost("module/contract/subcontractor/queryWorkerContractPhotoList/v1", param);
					return result;
				} catch (Exception e) {
					e.printStackTrace();
					return null;
				}
			}

			@Override
			protected void onPostExecute(String result) {
				super.onPostExecute(result);
				// Dismissed before parsing, so the dialog closes even when the reply is malformed
				// or reports an error.
				mDialog.dismiss();
				if (result != null) {
					try {
						JSONObject json = new JSONObject(result);
						int respCode = context.getRespCode(json);
						// getJSONObject throws when entry is missing; the JSONException is only
						// logged and no callback runs.
						JSONObject entry = json.getJSONObject("entry");
						String respMsg = entry.optString("respMsg");
						// Code 1 is success; any other code toasts respMsg, which optString turns
						// into an empty string when absent.
						if (respCode == 1) {
							JSONArray result1 = entry.getJSONArray("result");
							List<UploadPhotoData> list = new ArrayList<UploadPhotoData>();
							int length = result1.length();
							for (int i = 0; i < length; i++) {
								JSONObject photo = result1.getJSONObject(i);
								UploadPhotoData photoData = new UploadPhotoData();
								// The third argument is the fallback handed to JsonUtils for a
								// missing key.
								photoData.attachId = JsonUtils.getJsonValue(photo, "attachId", null);
								photoData.attachPath = JsonUtils.getJsonValue(photo, "attachPath", null);
								list.add(photoData);
							}
							if(null != netLoadPhotoListener){
								netLoadPhotoListener.netLoadDataListener(list);
							}
						} else {
							context.showToastMsgShort(respMsg);
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}

		}.execute();
	}

	@Override
	public void upDataPhotos() {
		new AsyncTask<Void, String, String>() {
			private MyLoadingDialog mDialog;

			@Override
			protected void onPreExecute() {
				mDialog = new MyLoadingDialog(context);
				mDialog.setTitle("请稍等");
				mDialog.setMessage("请稍等");
				mDialog.show();
			}

			@Override
			protected String doInBackground(Void... params) {
				try {
					// 拼接参数
					Map<String, String> param = new HashMap<String, String>();

					// Values are Objects because the two lists are not strings; Gson writes them
					// as JSON arrays, e.g.
					// {"contractId":"7","insertPaths":["a.jpg"],"deleteIds":["3"]}.
					Map<String, Object> contractParam = new HashMap<String, Object>();
					contractParam.put("contractId", contractId);
					if(null != netLoadPhotoListener){
						contractParam.put("insertPaths", netLoadPhotoListener.getInsertList());
						contractParam.put("deleteIds", netLoadPhotoListener.getDeleteList());
					}
					String jsonString = new Gson().toJson(contractParam);
					String url = "module/contract/subcontractor/modifyContractPhoto/v1";
					// The whole JSON travels under the single form key params, unlike loadData,
					// which sends contractId as its own field.
					param.put("params", jsonString);
					String result = WebUtil.doPost(url, param);
					return result;
				} catch (Exception e) {
					e.printStackTrace();
					return null;
				}
			}

			@Override
			protected void onPostExecute(String result) {
				super.onPostExecute(result);
				mDialog.dismiss();
				if (result != null) {
					try {
						JSONObject json = new JSONObject(result);
						// Reads the code through JsonUtils with the activity passed in, not
						// through the activity's own getRespCode used in loadData.
						int respCode = JsonUtils.getRespCode(json, context);
						JSONObject entry = json.getJSONObject("entry");
						String respMsg = entry.optString("respMsg");
						if (respCode == 1) {
							// Success only closes the upload screen; the listener gets no
							// callback.
							context.finish();
						} else {
							context.showToastMsgShort(respMsg);
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}

		}.execute();
	}

}
