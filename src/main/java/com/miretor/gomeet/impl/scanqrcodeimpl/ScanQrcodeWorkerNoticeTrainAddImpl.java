/*
 * Looks up the worker named by a scanned QR code within the project passed in the launching
 * intent, and adds that worker to a list that is handed back to the caller. init must run first:
 * it reads the worker list and project ID from the intent, creates a placeholder dialog and builds
 * the handler. Each decode starts a background GET, and the reply is parsed on the main thread. A
 * worker already in the list is rejected with a toast; a new one is appended and shown in a
 * dialog. Three seconds after each reply, message 18 asks the activity to restart scanning with
 * the current dialog, and contextFinish returns the possibly grown list as the activity result.
 */
package com.miretor.gomeet.impl.scanqrcodeimpl;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.miretor.gomeet.R;
import com.miretor.gomeet.domain.WorkerInfo;
import com.miretor.gomeet.global.CodeContants;
import com.miretor.gomeet.utils.CaptureActivity;
import com.miretor.gomeet.utils.JsonUtils;
import com.miretor.gomeet.utils.WebUtil;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ScanQrcodeWorkerNoticeTrainAddImpl implements IScanQRcodeImpl {

    /**
     * Nulled in contextDestroy, so replies arriving after destruction schedule no restart.
     */
    private Handler handlertime;
    private CaptureActivity mContext;
    /**
     * Filled from the intent with an unchecked cast, appended to in onPostExecute and sent back in
     * contextFinish.
     */
    private List<WorkerInfo> listWorkerdata;
    /**
     * Passed to reStartScan, and replaced each time a worker is shown, so the restart always
     * receives the latest dialog.
     */
    private AlertDialog alerBuilderNotifacationTrain;
    private String projectId;

    public ScanQrcodeWorkerNoticeTrainAddImpl(CaptureActivity context) {
        mContext = context;
    }

    @Override
    public void init() {
        Intent intent = mContext.getIntent();
        // An empty dialog created up front, so a dialog exists for the restart even before any
        // worker has been shown.
        alerBuilderNotifacationTrain = new AlertDialog.Builder(mContext).create();
        listWorkerdata = (List<WorkerInfo>) intent.getSerializableExtra("listWorkerdata");
        projectId = intent.getStringExtra("projectId");
        // Created without a looper argument, so it is bound to the looper of the thread running
        // init, and its messages are handled there.
        handlertime = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == 18) {
                    mContext.reStartScan(alerBuilderNotifacationTrain);
                }
            }
        };
    }

    @Override
    public void handleDecode(String rawResult) {
        //请求扫描结果
        queryWorkedTrainNotifacation(rawResult);
    }

    @Override
    public void contextFinish() {
        Intent intent = new Intent();
        intent.putExtra("listWorkerdata", (Serializable) listWorkerdata);
        mContext.setResult(CodeContants.RESULT_CODE_CAPTUREACTIVITY_TRAIN_ADD_WORKER, intent);
        mContext.finish();
    }

    @Override
    public void contextDestroy() {
        if (handlertime != null) {
            // Drops any pending message 18, so the scan is not restarted after destruction.
            handlertime.removeCallbacksAndMessages(null);
            handlertime = null;
        }
    }

    /**
     * 查询二维码扫描结果
     *
     * @param qrCodeId 扫描的二维码的ID
     */
    private void queryWorkedTrainNotifacation(final String qrCodeId) {
        new AsyncTask<Void, Void, String>() {

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
            }

            @Override
            protected String doInBackground(Void... params) {

                try {
                    Map<String, String> param = new HashMap<String, String>();
                    param.put("projectId", projectId);//项目ID
                    param.put("workerId", qrCodeId);//工人ID（二维码id）
                    mContext.putRoleIdAndCurrId(param);
                    String result = WebUtil.doGet("notification/train/queryTrainWorkerByQR", param);
                    return result;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // A null result is reported to the user as a network error in onPostExecute.
                return null;
            }

            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);
                if (result == null) {
                    mContext.showToastMsgShort("网络异常，请检查网络");
                } else {
                    try {
                        // 获取返回结果
                        JSONObject jsonObject = new JSONObject(result);

                        int respCode = mContext.getRespCode(jsonObject);// 返回码
                        // Throws if the reply has no entry object; the catch below logs it, and
                        // the delayed restart still runs because it sits outside the try.
                        JSONObject entry = jsonObject.getJSONObject("entry");

                        if (respCode == 1) {
                            // 返回查询数据查询结果
                            if (!entry.isNull("result")) {
                                //显示吐丝
                                JSONObject entrylistObj = entry.getJSONObject("result");

                                // Counts the stored workers whose ID matches the reply; for
                                // example, with a list of [A, B] and a scan of B the count is 1,
                                // which triggers the duplicate toast.
                                int isThereWorker = 0;
                                for (WorkerInfo info : listWorkerdata) {
                                    // Compares against the workerId in the server reply, not
                                    // against the raw scanned string.
                                    if (info.getWorkerId().equals(JsonUtils.getJsonValue(entrylistObj, "workerId", null))) {
                                        isThereWorker++;
                                    }

                                }
                                if (isThereWorker > 0) {
                                    mContext.showToastMsgShort("您已经添加该工人，请不要重复添加！！！");
                                } else {
                                    WorkerInfo info = new WorkerInfo();

                                    info.setWorkerId(JsonUtils.getJsonValue(entrylistObj, "workerId", null));
                                    info.setName(JsonUtils.getJsonValue(entrylistObj, "workerName", null));
                                    info.setSubcontractorId(JsonUtils.getJsonValue(entrylistObj, "subcontractorId", null));
                                    info.setSubcontractorName(JsonUtils.getJsonValue(entrylistObj, "contractName", null));
                                    // Appended before the dialog is shown; this is the list that
                                    // contextFinish returns.
                                    listWorkerdata.add(info);
                                    showWorkerInfoNotiTrain(JsonUtils.getJsonValue(entrylistObj, "workerName", null), JsonUtils.getJsonValue(entrylistObj, "contractName", null), JsonUtils.getJsonValue(entrylistObj, "idIdimage", null));
                                }

                            } else {
                                mContext.showToastMsgShort("二维码格式不正确或没有这个工人");
                            }
                        } else {
                            mContext.showToastMsgShort(entry.getString("respMsg"));
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                // Reached on every branch, including a null result and a parse failure, so
                // scanning resumes three seconds later unless the handler has been cleared.
                if (handlertime != null) {
                    handlertime.sendEmptyMessageDelayed(18, 3 * 1000);
                }
            }
        }.execute(new Void[]{});
    }

    /**
     * 显示扫描到的工人信息对话框
     */
    private void showWorkerInfoNotiTrain(String workerName, String contractName, String idIdimage) {
        LayoutInflater layoutInflater = LayoutInflater.from(mContext);
        View view = layoutInflater.inflate(R.layout.toast_show_noti_train_workerinfo_view, null);
        ImageView iv_worker_face = (ImageView) view.findViewById(R.id.iv_worker_face);
        TextView tv_workerName = (TextView) view.findViewById(R.id.tv_workerName);
        TextView tv_contractName = (TextView) view.findViewById(R.id.tv_contractName);

        // Without an image URL, the default portrait is shown instead.
        if (!TextUtils.isEmpty(idIdimage)) {
            Glide.with(mContext).load("" + idIdimage).into(iv_worker_face);
        } else {
            iv_worker_face.setImageResource(R.drawable.portrait);
        }
        tv_workerName.setText("员工姓名：" + workerName);
        tv_contractName.setText("所属班组：" + contractName + "组");

        // Overwrites the field, so the next message 18 restarts scanning with this dialog.
        alerBuilderNotifacationTrain = new AlertDialog.Builder(mContext, 4).create();
        alerBuilderNotifacationTrain.setView(view);
        // A ColorDrawable with no color is transparent, so only the inflated layout is visible.
        alerBuilderNotifacationTrain.getWindow().setBackgroundDrawable(
                new ColorDrawable());
        alerBuilderNotifacationTrain.show();
    }

}
