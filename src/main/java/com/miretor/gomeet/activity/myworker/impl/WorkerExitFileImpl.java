/*
 * Supplies the exit-file behaviour that UploadPhotoActivity calls through IUploadPhotoListener.
 * loadData reports an empty photo list at once, so the screen starts without server photos.
 * upDataPhotos reads the chosen image paths from the activity's listener, turns each into bytes
 * and posts them as JSON with the worker, project and function type. On success it sets result
 * code 104 and closes the activity; otherwise it shows a toast.
 */
package com.miretor.gomeet.activity.myworker.impl;

import android.os.AsyncTask;

import com.miretor.gomeet.activity.utilsactivity.UploadPhotoActivity;
import com.miretor.gomeet.domain.UploadPhotoData;
import com.miretor.gomeet.utils.ImageUtils;
import com.miretor.gomeet.utils.JsonUtils;
import com.miretor.gomeet.utils.WebOkHttpApi;
import com.miretor.gomeet.view.MyLoadingDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class WorkerExitFileImpl implements UploadPhotoActivity.IUploadPhotoListener {
	private UploadPhotoActivity context;
	private UploadPhotoActivity.INetLoadPhotoListener netLoadPhotoListener = null;
	private String workerId = "";// 工人ID
	private String funcType = "";// 功能类型
	private String subcontractorId = "";
	private String projectId = "";// 项目ID

	public WorkerExitFileImpl(UploadPhotoActivity context, String funcType, String workerId, String projectId,
			String subcontractorId, UploadPhotoActivity.INetLoadPhotoListener netLoadPhotoListener) {
		this.context = context;
		this.funcType = funcType;
		this.workerId = workerId;
		this.subcontractorId = subcontractorId;
		this.projectId = projectId;
		this.netLoadPhotoListener = netLoadPhotoListener;
	}

	@Override
	public void loadData() {
		if (null != netLoadPhotoListener) {
			netLoadPhotoListener.netLoadDataListener(new ArrayList<UploadPhotoData>());
		}
	}

	/****
	 * 上传图片
	 */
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
					Map<String, Object> param = new HashMap<>();
					param.put("funcType", funcType);
					param.put("workerId", workerId);
					param.put("projectId", projectId);
					List<byte[]> paths = new ArrayList<>();
					// Image bytes are built on the background thread, one array per path in
					// insert-list order. Any exception while reading them or posting returns null,
					// which is shown as a network error.
					List<String> imageList = netLoadPhotoListener.getInsertList();
					for (String temp : imageList) {
						paths.add(ImageUtils.getImageBytes(context,temp));
					}
					param.put("photos", paths);
					return WebOkHttpApi.doPostJson("module/subcontractor/modifyWorkerPhotoByFuncType/v3",
							param);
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
						// respMsg is read before the code is checked, so a success response
						// without it lands in the JSONException branch and the page stays open
						// with a parse-error toast.
						String respMsg = entry.getString("respMsg");
						if (respCode == 1) {// 成功后关闭本页面
							// Result code 104 lets the launching activity tell a completed exit
							// upload apart from other results.
							context.setResult(104);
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
