/*
 * Supplies the entry-file behaviour that UploadPhotoActivity calls through IUploadPhotoListener,
 * with one AsyncTask per call. loadData posts the function type, worker, project and subcontractor
 * ids, turns each returned item into an UploadPhotoData with its attach id and path, and passes
 * the list to the activity's listener. upDataPhotos sends the listener's insert and delete lists
 * as JSON in one form field and closes the activity when the server answers with code 1.
 */
package com.miretor.gomeet.activity.myworker.impl;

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

/****
 * 入场附件上传实现类
 *
 */
public class WorkerInFileImpl implements UploadPhotoActivity.IUploadPhotoListener {

	/**
	 * Activity that owns these tasks; dialogs, toasts and finish all go through it.
	 */
	private UploadPhotoActivity context;
	private UploadPhotoActivity.INetLoadPhotoListener netLoadPhotoListener = null;
	private String workerId = "";// 工人ID
	private String funcType = "";// 功能类型
	private String subcontractorId = "";
	private String projectId = "";// 项目ID

	public WorkerInFileImpl(UploadPhotoActivity context, String funcType, String workerId, String projectId,
			String subcontractorId, UploadPhotoActivity.INetLoadPhotoListener netLoadPhotoListener) {
		this.context = context;
		this.funcType = funcType;
		this.workerId = workerId;
		this.subcontractorId = subcontractorId;
		this.projectId = projectId;
		this.netLoadPhotoListener = netLoadPhotoListener;
	}

	/****
	 * 加载数据
	 */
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
			protected String doInBackground(Void... arg0) {
				try {
					Map<String, String> map = new HashMap<String, String>();
					map.put("funcType", funcType);
					map.put("workerId", workerId);
					map.put("projectId", projectId);
					map.put("subcontractorId", subcontractorId);
					return WebUtil.doPost("module/subcontractor/queryWorkerUploadPhotoList/v1", map);

				} catch (Exception e) {
					e.printStackTrace();
					return null;
				}
			}

			@Override
			protected void onPostExecute(String result) {
				super.onPostExecute(result);
				mDialog.dismiss();
				// Unlike upDataPhotos, a null result or a parse error here only dismisses the
				// dialog: nothing is shown and the listener is not called.
				if (null != result) {
					try {
						JSONObject jsonResult = new JSONObject(result);
						int respCode = JsonUtils.getRespCode(jsonResult, context);
						JSONObject entry = jsonResult.getJSONObject("entry");
						// respMsg is read before the code check, so a success response lacking it
						// is treated as a parse error and the list is not delivered.
						String respMsg = entry.getString("respMsg");
						if (respCode == 1) {// 成功
							JSONArray jsonArray = entry.getJSONArray("result");
							List<UploadPhotoData> list = new ArrayList<>();
							int len = jsonArray.length();
							for (int i = 0; i < len; i++) {
								JSONObject json = jsonArray.getJSONObject(i);
								UploadPhotoData data = new UploadPhotoData();
								// Only attachId and attachPath are copied; each uses a null
								// default when its key is absent.
								data.attachId = JsonUtils.getJsonValue(json, "attachId", null);
								data.attachPath = JsonUtils.getJsonValue(json, "attachPath", null);
								list.add(data);
							}
							if (null != netLoadPhotoListener) {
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
			protected String doInBackground(Void... arg0) {
				try {
					Map<String, String> param = new HashMap<String, String>();
					Map<String, Object> params = new HashMap<String, Object>();
					params.put("funcType", funcType);
					params.put("workerId", workerId);
					params.put("projectId", projectId);
					// Without a listener, only the three ids are sent, with no paths or deleteIds
					// keys.
					if (null != netLoadPhotoListener) {
						List<String> list = netLoadPhotoListener.getInsertList();
						params.put("paths", list);
						List<String> deleteList = netLoadPhotoListener.getDeleteList();
						params.put("deleteIds", deleteList);
					}

					// The whole map is serialized with Gson into a single form field named params,
					// so the paths and deleteIds lists travel as JSON arrays inside that string.
					param.put("params", new Gson().toJson(params));
					return WebUtil.doPost("module/subcontractor/modifyWorkerPhotoByFuncType/v1", param);
				} catch (Exception e) {
					e.printStackTrace();
					return null;
				}
			}

			@Override
			protected void onPostExecute(String result) {
				super.onPostExecute(result);
				mDialog.dismiss();
				if (null != result) {
					try {
						JSONObject jsonResult = new JSONObject(result);
						int respCode = JsonUtils.getRespCode(jsonResult, context);
						JSONObject entry = jsonResult.getJSONObject("entry");
						String respMsg = entry.getString("respMsg");
						if (respCode == 1) {// 成功后关闭本页面
							// Unlike the exit upload, no result code is set before finishing.
							context.finish();
						} else {
							context.showToastMsgShort(respMsg);
						}
					} catch (JSONException e) {
						e.printStackTrace();
						context.showToastMsgShort("数据解析异常");
					}
				} else {
					context.showToastMsgShort("网络异常，请检查网络");
				}
			}
		}.execute();
	}

}
