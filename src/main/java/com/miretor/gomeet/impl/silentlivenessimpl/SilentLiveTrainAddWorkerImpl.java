/*
 * Adds workers to a training session by face. init reads projectId, projectName and the current
 * listWorkerdata from the launching intent; onDetectOver uploads the photo on a thread, then
 * addTrainWorkers submits the uploaded path with projectId. A match not already in listWorkerdata
 * is appended and shown in a dialog; duplicates, misses, errors and the dialog itself all schedule
 * message 17 on handlertime three seconds later, which closes the dialog and rescans. Back and
 * contextFinish return the list under RESULT_CODE_CAPTUREACTIVITY_TRAIN_ADD_WORKER, while the
 * 11302 no-match screen receives it under request 279 and handlerStartActivityForResult takes its
 * copy back.
 */
package com.miretor.gomeet.impl.silentlivenessimpl;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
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
import com.miretor.gomeet.activity.sign.NoMatchingTrainWorkerActivity;
import com.miretor.gomeet.domain.WorkerInfo;
import com.miretor.gomeet.global.CodeContants;
import com.miretor.gomeet.utils.JsonUtils;
import com.miretor.gomeet.utils.LivenessIntentUtils;
import com.miretor.gomeet.utils.ToastUtil;
import com.miretor.gomeet.utils.WebOkHttpApi;
import com.miretor.gomeet.utils.WebUtil;
import com.miretor.gomeet.view.MyLoadingDialog;

import java.io.IOException;
import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 静默模式人脸检测接入实现
 */
public class SilentLiveTrainAddWorkerImpl implements ISilentLiveNessImpl {

    /**
     * Host activity; cast to Activity for the intent, views, results and finishing.
     */
    private Context context;
    private int livenessType = 0;
    /**
     * Read from the launching intent in init; sent with each face submission and forwarded to the
     * no-match screen.
     */
    private String projectId;
    /**
     * Last worker-info dialog, kept so message 17 can dismiss it; each new match overwrites it.
     */
    private AlertDialog alerBuilder;
    private String projectName;
    /**
     * Workers added so far, read from the launching intent. It is appended on each new match,
     * replaced by the no-match screen's result and returned when leaving, and addTrainWorkers
     * iterates it.
     */
    private List<WorkerInfo> listWorkerdata;
    /**
     * Local photo path kept for the 11302 branch, which passes it on instead of the uploaded path.
     */
    private String photo="";

    public SilentLiveTrainAddWorkerImpl(Context activity, int livenessType) {
        this.context = activity;
        this.livenessType = livenessType;
    }

    public void init() {
        // Must run before any detection result, because addTrainWorkers reads the fields set here.
        Intent intent = ((Activity)context).getIntent();
        projectId=intent.getStringExtra("projectId");
        projectName=intent.getStringExtra("projectName");
        // Unchecked cast of the serialized list; its element type is not verified at runtime.
        listWorkerdata=(List<WorkerInfo>)intent.getSerializableExtra("listWorkerdata");
        TextView tvTitle = (TextView)((Activity)context).findViewById(R.id.tv_title);
        tvTitle.setText("人脸识别");
        ((Activity)context).findViewById(R.id.left_view).setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                // Back returns the current list rather than a cancel result, so the caller
                // receives every worker added in this session.
                intent.putExtra("listWorkerdata",(Serializable)listWorkerdata);
                ((Activity)context).setResult(CodeContants.RESULT_CODE_CAPTUREACTIVITY_TRAIN_ADD_WORKER, intent);
                ((Activity)context).finish();
            }
        });
    }

    /**
     * 上传人脸图片并添加工人
     * @param photoImageUrl
     */
    @Override
    public void onDetectOver(String photoImageUrl) {
        photo=photoImageUrl;
        // The upload returns its response synchronously, so it runs off the UI thread and only the
        // follow-up is posted back.
        new Thread(new Runnable() {
            @Override
            public void run() {
                final String url = uploadImageToYun(photoImageUrl);
                ((Activity)context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // On upload failure message 17 is scheduled after 3000 ms instead of
                        // rescanning at once; the null check covers handlertime having been
                        // cleared by contextDestroy.
                        if (TextUtils.isEmpty(url)) {
                            if (handlertime != null && !((Activity)context).isFinishing()) {
                                handlertime.sendEmptyMessageDelayed(17,3000);
                                ToastUtil.showToast(context, "网络异常，请检查网络");
                            }
                            return;
                        }
                        // Runs on the UI thread, where the AsyncTask in addTrainWorkers is
                        // executed.
                        addTrainWorkers(url,projectId);
                    }
                });
            }
        }).start();
    }

    /**
     * Returns entry.result of the upload response, or the empty string when the request or parsing
     * fails.
     */
    public String uploadImageToYun(String photoImageUrl) {
        String url = "common/attachment/subcontractor/uploadPhotoSingle/v2";
        Map<String,String> map = new HashMap<>();
        Map<String,String> fileMap=new HashMap<>();
        map.put("code","10013");
        fileMap.put("photo",photoImageUrl);
        String ret = "";
        try {
            ret = new JSONObject(WebUtil.doPostWithImage(context, url, map, fileMap)).getJSONObject("entry").getString("result");
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return ret;
    }

    /**
     *  提交图片 完成添加工人
     * @param photoImageUrl
     * @param projectId
     */
    public void addTrainWorkers(final String photoImageUrl, final String projectId) {
        // The task owns the loading dialog: shown in onPreExecute, dismissed before any result
        // branch.
        new AsyncTask<Void, Void, String>() {
            private MyLoadingDialog mDialog;

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                mDialog = new MyLoadingDialog(context);
                mDialog.setTitle("请稍等");
                mDialog.setMessage("提交数据");
                mDialog.show();
            }

            @Override
            protected String doInBackground(Void... params) {
                Map<String, Object> params2 = new HashMap<>();
                params2.put("face", photoImageUrl);
                params2.put("projectId", projectId);
                // Blocking POST in the background; null and the "filenotfound999" marker are
                // treated as failures below.
                return WebOkHttpApi.doPostJson("notification/all/train/addWorkerByFace/v2", params2);
            }

            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);
                // Leaves without scheduling a rescan when the host is gone or finishing.
                if (context == null) {
                    return;
                }
                if (((Activity)context).isFinishing()) {
                    if (mDialog != null) {
                        mDialog.dismiss();
                    }
                    return;
                }
                if (mDialog != null) {
                    mDialog.dismiss();
                }
                // Each failure path shows a toast and schedules message 17 after 3000 ms rather
                // than rescanning at once.
                if (result == null) {
                    handlertime.sendEmptyMessageDelayed(17,3000);
                    ToastUtil.showToast(context, "网络异常，请检查网络");
                } else if ("filenotfound999".equals(result)) {
                    handlertime.sendEmptyMessageDelayed(17,3000);
                    ToastUtil.showToast(context, "未能找到拍照照片，请确认是否拍照");
                } else {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        // Read directly with getInt, so a missing respCode goes to the
                        // JSONException branch.
                        int respCode = jsonObject.getInt("respCode");
                        JSONObject jsonResult = jsonObject.getJSONObject("entry");
                        String showmsg = jsonResult.getString("respMsg");
                        if (respCode == 1) {
                            if (!jsonResult.isNull("result")) {
                                JSONObject jsonSubItem = jsonResult.getJSONObject("result");
                                // Counts list entries whose workerId equals the returned workerId;
                                // e.g. with listed ids A and B and returned B, size becomes 1 and
                                // the worker is rejected as already added.
                                int size=0;
                                for(WorkerInfo info:listWorkerdata){
                                    if(info.getWorkerId().equals(JsonUtils.getJsonValue(jsonSubItem, "workerId", null))){
                                        size++;
                                    }
                                }
                                if(size>0){
                                    handlertime.sendEmptyMessageDelayed(17,3000);
                                    ToastUtil.showToast(context, "您已经添加该工人，请不要重复添加！！！");
                                }else{
                                    // The new entry stores id, name, subcontractor id and contract
                                    // name; the returned image URL is only displayed, not stored.
                                    WorkerInfo info=new WorkerInfo();
                                    info.setWorkerId(JsonUtils.getJsonValue(jsonSubItem, "workerId", null));
                                    info.setName(JsonUtils.getJsonValue(jsonSubItem, "workerName", null));
                                    info.setSubcontractorId(JsonUtils.getJsonValue(jsonSubItem, "subcontractorId", null));
                                    info.setSubcontractorName(JsonUtils.getJsonValue(jsonSubItem, "contractName", null));
                                    listWorkerdata.add(info);
                                    // The dialog schedules its own message 17, so a successful add
                                    // also rescans after three seconds.
                                    showWorkerInfoNotiTrain(JsonUtils.getJsonValue(jsonSubItem, "workerName", null),JsonUtils.getJsonValue(jsonSubItem, "contractName", null),JsonUtils.getJsonValue(jsonSubItem, "idIdimage", null));
                                }
                            } else {
                                handlertime.sendEmptyMessageDelayed(17,3000);
                                ToastUtil.showToast(context, "没有这个工人");
                            }
                        } else if (respCode == 11302) {
                            // Sends the original local photo and the current list to the no-match
                            // screen under request 279, whose result handlerStartActivityForResult
                            // consumes; reScan is also called at once.
                            Intent in = new Intent(context, NoMatchingTrainWorkerActivity.class);
                            in.putExtra("projectId", projectId);
                            in.putExtra("photoImageUrl", photo);
                            in.putExtra("projectName", projectName);
                            in.putExtra("listWorkerdata",(Serializable)listWorkerdata);
                            ((Activity)context).startActivityForResult(in,279);
                            LivenessIntentUtils.reScan(context, livenessType);
                        } else {
                            handlertime.sendEmptyMessageDelayed(17,3000);
                            ToastUtil.showToast(context, showmsg);
                        }
                    } catch (JSONException e) {
                        // A parse failure also ends in a delayed rescan.
                        e.printStackTrace();
                        handlertime.sendEmptyMessageDelayed(17,3000);
                        ToastUtil.showToast(context, "出现异常");
                    }
                }

            }
        }.execute();
    }

    /**
     * Handler bound to the looper of the thread that creates this object; contextDestroy removes
     * its messages and clears the field.
     */
    private Handler handlertime=new Handler(){

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 17://显示工人信息后，重新开始扫描

                    //关闭显示信息的窗口
                    if (alerBuilder != null) {
                        // The dialog is dismissed only while the activity is alive; reScan runs
                        // either way.
                        if(context != null){
                            if(!((Activity)context).isFinishing()) {
                                alerBuilder.dismiss();
                            }
                        }
                    }
                    LivenessIntentUtils.reScan(context,livenessType);
                    break;
            }
        }
    };

    //人脸识别添加工人成功后，显示工人信息
    private void showWorkerInfoNotiTrain(String name,String contractSub,String idIdimage) {

        // Inflated without a parent, so the dialog window supplies the layout params.
        View view = LayoutInflater.from(context).inflate(
                R.layout.toast_show_noti_train_workerinfo_view, null);

        ImageView imageView = (ImageView) view.findViewById(R.id.iv_worker_face);
        TextView tv_workerName = (TextView) view.findViewById(R.id.tv_workerName);
        TextView tv_contractName = (TextView) view.findViewById(R.id.tv_contractName);

        // Falls back to the bundled portrait drawable when no image URL is returned.
        if (!TextUtils.isEmpty(idIdimage)) {
            Glide.with(context)
                    .load("" + idIdimage).into(imageView);
        } else {
            imageView.setImageResource(R.drawable.portrait);
        }

        tv_workerName.setText("员工姓名：" + name);
        tv_contractName.setText("所属班组："
                + contractSub + "组");

        // Overwrites alerBuilder, so message 17 only dismisses the most recent dialog.
        alerBuilder = new AlertDialog.Builder(context,
                AlertDialog.THEME_DEVICE_DEFAULT_DARK).create();

        alerBuilder.setView(view);

        // A default ColorDrawable is transparent, leaving only the inflated view visible.
        alerBuilder.getWindow().setBackgroundDrawable(new ColorDrawable());

        alerBuilder.show();
        // Closes this dialog and rescans after 3000 ms.
        handlertime.sendEmptyMessageDelayed(17,3000);
    }

    /**
     * Uses the same result code and extra as the back view, so both exits report the list the same
     * way.
     */
    public void contextFinish() {
        Intent intent = new Intent();
        intent.putExtra("listWorkerdata",(Serializable)listWorkerdata);
        ((Activity)context).setResult(CodeContants.RESULT_CODE_CAPTUREACTIVITY_TRAIN_ADD_WORKER, intent);
        ((Activity)context).finish();
    }

    public void contextDestroy() {
        // Cancels any pending message 17 so no rescan runs after destruction; the null field makes
        // the guarded check in onDetectOver's callback skip.
        if (handlertime != null) {
            handlertime.removeCallbacksAndMessages(null);
            handlertime = null;
        }
    }

    public void contextResume() {

    }


    public void handlerStartActivityForResult(int requestCode, int resultCode, Intent data) {
        // Only request 279 answered with the train-add result code replaces the list; other
        // results are ignored.
        if (requestCode == 279
                && resultCode == CodeContants.RESULT_CODE_CAPTUREACTIVITY_TRAIN_ADD_WORKER) {
            listWorkerdata=(List<WorkerInfo>)data.getSerializableExtra("listWorkerdata");
            // An empty returned list closes this screen at once, without setting a result here.
            if(listWorkerdata.size()==0){
                ((Activity)context).finish();
            }
        }
    }
}
