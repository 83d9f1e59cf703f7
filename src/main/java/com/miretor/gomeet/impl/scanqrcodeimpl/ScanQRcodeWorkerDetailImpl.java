/*
 * Looks up a scanned worker on the server and opens that worker's detail screen. handleDecode
 * rejects null or empty text with a toast and leaves the scanner open. Otherwise loadData posts
 * the text as workerId in the background, then parses the reply on the UI thread. It then opens
 * NewWorkerDetailWithoutProjectActivity or shows a message, and always closes the scanner.
 */
package com.miretor.gomeet.impl.scanqrcodeimpl;

import android.content.Intent;
import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import com.miretor.gomeet.R;
import com.miretor.gomeet.activity.myworker.newworkerdetail.NewWorkerDetailWithoutProjectActivity;
import com.miretor.gomeet.domain.User;
import com.miretor.gomeet.utils.CaptureActivity;
import com.miretor.gomeet.utils.WebUtil;
import com.miretor.gomeet.view.MyLoadingDialog;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 
 * Description: 扫码进入工人详情
 */
public class ScanQRcodeWorkerDetailImpl implements IScanQRcodeImpl{
	
	private String roleId;
	private CaptureActivity mContext;
	public ScanQRcodeWorkerDetailImpl(CaptureActivity mContext) {
		super();
		this.mContext = mContext;
	}
	@Override
	public void init() {
		roleId = User.getInstance().getRoleId();
		mContext.findViewById(R.id.lin_openandclose_light).setVisibility(View.VISIBLE);
	}
	@Override
	public void contextDestroy() {
	}
	@Override
	public void contextFinish() {
	}
	
	/**
	 * 加载扫码工人的信息
	 */
	private void loadData(final String workId) {
		// onPreExecute and onPostExecute run on the UI thread and doInBackground off it. The
		// dialog shown first is dismissed before any result is handled.
		new AsyncTask<Void, Void, String>() {
			private MyLoadingDialog mDialog;
			@Override
			protected void onPreExecute() {
				super.onPreExecute();
				mDialog = new MyLoadingDialog(mContext);
				mDialog.setTitle("请稍等");
				mDialog.setMessage("正在刷新数据");
				mDialog.setCanceledOnTouchOutside(false);
				mDialog.show();
			}
			@Override
			protected String doInBackground(Void... arg0) {
				try {
					// HTTP POST请求
					Map<String, String> params = new HashMap<>();
					params.put("workerId", workId);
					return WebUtil.doPost("worker/workerQRByWorkerIdV1", params);
				} catch (Exception e) {
					e.printStackTrace();
				}
				return null;
			}

			@Override
			protected void onPostExecute(String result) {
				super.onPostExecute(result);
				mDialog.dismiss();
				if (result == null) {
					mContext.showToastMsgShort("网络异常，请检查网络");
				} else {
					try {
						JSONObject objmain = new JSONObject(result);
                        int respCode = mContext.getRespCode(objmain);
						// Read before respCode is checked, so a reply without an entry object
						// throws JSONException and ends in the generic error toast.
						JSONObject jMessage = objmain.getJSONObject("entry");
						if (respCode == 1) {
							if (!jMessage.isNull("workerQR")) {
								JSONObject jItem = jMessage.getJSONObject("workerQR");
								// Stays empty when subcontractorId is missing or JSON null.
								String subId = "";
								if (!jItem.isNull("subcontractorId")) {
									subId = jItem.getString("subcontractorId");
								}
								Intent intent = new Intent();
								intent.setClass(mContext, NewWorkerDetailWithoutProjectActivity.class);
								// The worker id passed on is the scanned text itself, not a value
								// from the reply.
								intent.putExtra("workerId", workId);
								intent.putExtra("subId", subId);
								mContext.startActivity(intent);
							} else {
								mContext.showToastMsgShort("二维码格式不正确或没有这个工人");
							}
						} else {
							// For any code other than 1, the message is read from entry, not from
							// the top-level object.
							mContext.showToastMsgShort(jMessage.getString("respMsg"));
						}
					} catch (JSONException e) {
						e.printStackTrace();
						mContext.showToastMsgShort("出现异常");
					}
				}
				// Runs on every outcome, so each capture session handles only one scan that passes
				// the empty check.
				mContext.finish();
			}
		}.execute();
	};
	@Override
	public void handleDecode(String result) {
		if (result == null || "".equals(result)) {
			Toast.makeText(mContext, "二维码格式不正确或没有这个工人", Toast.LENGTH_SHORT).show();
		} else {
			loadData(result);
		}
	}
}
