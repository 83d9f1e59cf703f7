/*
 * Loads and saves the photo group of one subcontractor for one project and function type, on
 * behalf of an UploadPhotoActivity. loadData posts the three ids and turns each element of the
 * reply's result array into an UploadPhotoData holding an attach id and path. It then passes that
 * list to the load listener. upDataPhotos posts the same ids plus the listener's insert and delete
 * lists packed as JSON, and closes the activity when the server accepts. Both run as AsyncTasks
 * that show a loading dialog before the request and dismiss it once the reply is back on the UI
 * thread.
 */
package com.miretor.gomeet.activity.myproject.projectinfo.govteam.impl;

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

public class GovTeamImpl implements UploadPhotoActivity.IUploadPhotoListener {

	private UploadPhotoActivity context;
	private String funcType;	// 功能类型
	private String subcontractorId;
	private String projectId;	// 项目id
	/**
	 * May be null; a loaded list is then dropped, and an upload sends neither paths nor deleteIds.
	 */
	private UploadPhotoActivity.INetLoadPhotoListener netLoadPhotoListener = null;
	
	public GovTeamImpl(UploadPhotoActivity context, String funcType, String subcontractorId, String projectId, UploadPhotoActivity.INetLoadPhotoListener netLoadPhotoListener) {
		this.context = context;
		this.funcType = funcType;
		this.subcontractorId = subcontractorId;
		this.projectId = projectId;
		this.netLoadPhotoListener = netLoadPhotoListener;
	}
	
	@Override
	public void loadData() {
		AsyncTask<Void, String, String> mTask = new AsyncTask<Void, String, String>() {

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
					Map<String, String> map = new HashMap<String, String>();
					map.put("funcType", funcType);
					map.put("subcontractorId",subcontractorId);
					map.put("projectId",projectId);
					
					// Any exception from the request is caught below and turned into a null
					// result, which onPostExecute here answers by only dismissing the dialog, with
					// no message.
					String json = WebUtil.doPost("module/subcontractor/queryPhotoGroupSubcontractorByFuncType/v1", map);

					return json;
				} catch (Exception e) {
					e.printStackTrace();
				}
				return null;
			}

			@Override
			protected void onPostExecute(String result) {
				super.onPostExecute(result);
				mDialog.dismiss();
				if(result != null) {
					try {
						JSONObject o = new JSONObject(result);
						// A response code of 1 is treated as success; any other code shows the
						// server's respMsg as a toast.
						int r_code = JsonUtils.getRespCode(o, context);
						JSONObject entry = o.getJSONObject("entry");
						// respMsg is read before the code is checked, so a reply without entry or
						// respMsg throws JSONException even on success, and that is only printed.
						String r_msg = entry.getString("respMsg");	
						if (r_code == 1) {
							JSONArray resultArray = entry.getJSONArray("result");
							List<UploadPhotoData> photoDatas = new ArrayList<UploadPhotoData>();
							for (int i = 0, size = resultArray.length(); i < size; i++) {
								JSONObject resultObject = resultArray.getJSONObject(i);
								UploadPhotoData photoData = new UploadPhotoData();
								photoData.attachId = JsonUtils.getJsonValue(resultObject, "attachId", null);
								photoData.attachPath = JsonUtils.getJsonValue(resultObject, "attachPath", null);
								photoDatas.add(photoData);
							}
							
							if(netLoadPhotoListener != null) {
								netLoadPhotoListener.netLoadDataListener(photoDatas);
							}
						}else{
							context.showToastMsgShort(r_msg);
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}
		};
		mTask.execute();
	}

	@Override
	public void upDataPhotos() {
		AsyncTask<Void, String, String> mTask = new AsyncTask<Void, String, String>() {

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
					// The form map carries subcontractorId and projectId directly, while paramsMap
					// repeats them with funcType and the photo lists and is sent as one JSON
					// string under the key params.
					Map<String, String> map = new HashMap<String, String>();
					Map<String, Object> paramsMap = new HashMap<String, Object>();
					map.put("subcontractorId",subcontractorId);
					map.put("projectId",projectId);
					
					paramsMap.put("funcType", funcType);
					paramsMap.put("subcontractorId",subcontractorId);
					paramsMap.put("projectId",projectId);
					// 图片
					if(netLoadPhotoListener != null) {
						paramsMap.put("paths",netLoadPhotoListener.getInsertList());
						paramsMap.put("deleteIds",netLoadPhotoListener.getDeleteList());
					}
					map.put("params", new Gson().toJson(paramsMap));
					String json = WebUtil.doPost("module/subcontractor/modifySubcontractorPhotoByFuncType/v1", map);

					return json;
				} catch (Exception e) {
					e.printStackTrace();
				}
				return null;
			}

			@Override
			protected void onPostExecute(String result) {
				super.onPostExecute(result);
				mDialog.dismiss();
				if(result != null) {
					try {
						JSONObject o = new JSONObject(result);
						int r_code = JsonUtils.getRespCode(o, context);
						JSONObject entry = o.getJSONObject("entry");
						String r_msg = entry.getString("respMsg");	
						if (r_code == 1) {
							// Success closes the upload screen at once; there is no success
							// message.
							context.finish();
						} else {
							context.showToastMsgShort(r_msg);
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				} else {
					// A null result means the request threw in doInBackground.
					context.showToastMsgShort("网络异常，请检查网络");
				}
			}
		};
		mTask.execute();
	}
}
