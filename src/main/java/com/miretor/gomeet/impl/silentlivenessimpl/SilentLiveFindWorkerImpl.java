/*
 * Turns a face photo from silent liveness detection into a worker lookup. onDetectOver uploads the
 * local photo on a plain thread and returns to the UI thread with the uploaded path.
 * scanFindWorkers then posts that path in an AsyncTask, together with the user's role and an id
 * chosen by role. A single match opens the worker detail screen and finishes the host activity,
 * and code 11302 opens the no-match screen with the original local photo. Most other outcomes
 * trigger a rescan, and the context must be an Activity because every working method casts it.
 */
package com.miretor.gomeet.impl.silentlivenessimpl;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.widget.TextView;

import com.miretor.gomeet.R;
import com.miretor.gomeet.activity.myworker.newworkerdetail.NewWorkerDetailWithoutProjectActivity;
import com.miretor.gomeet.activity.sign.NoMatchingScanWorkerActivity;
import com.miretor.gomeet.domain.User;
import com.miretor.gomeet.utils.JsonUtils;
import com.miretor.gomeet.utils.LivenessIntentUtils;
import com.miretor.gomeet.utils.SDCardUtils;
import com.miretor.gomeet.utils.ToastUtil;
import com.miretor.gomeet.utils.WebOkHttpApi;
import com.miretor.gomeet.utils.WebUtil;
import com.miretor.gomeet.view.MyLoadingDialog;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 静默模式人脸检测接入实现
 */
public class SilentLiveFindWorkerImpl implements ISilentLiveNessImpl {

    /**
     * Host activity; cast to Activity wherever views, the UI thread or finishing are needed.
     */
    private Context context;
    /**
     * Passed to LivenessIntentUtils.reScan on each failure path.
     */
    private int livenessType = 0;
    /**
     * Local photo path kept by onDetectOver so the 11302 branch can pass on the original file,
     * since scanFindWorkers only receives the uploaded path.
     */
    private String photo="";

    public SilentLiveFindWorkerImpl(Context activity, int livenessType) {
        this.context = activity;
        this.livenessType = livenessType;
    }
    public void init() {
        // Requires the host layout to contain R.id.tv_title; otherwise findViewById returns null
        // and setText throws.
        TextView tvTitle = (TextView)((Activity)context).findViewById(R.id.tv_title);
        tvTitle.setText("查工人");
    }
    /**
     * 根据人脸图片搜索工人
     * @param photoImageUrl
     */
    @Override
    public void onDetectOver(String photoImageUrl) {
        photo=photoImageUrl;
        // The upload returns its response synchronously, so it runs on a separate thread and only
        // the follow-up work is posted back to the UI thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                final String url = uploadImageToYun(photoImageUrl);
                ((Activity)context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // An empty result shows the network toast and rescans, but only while the
                        // activity is still alive, so a closing screen is not restarted.
                        if (TextUtils.isEmpty(url)) {
                            if (!((Activity)context).isFinishing()) {
                                LivenessIntentUtils.reScan(context, livenessType);
                                ToastUtil.showToast(context, "网络异常，请检查网络");
                            }
                            return;
                        }
                        // Runs on the UI thread, where scanFindWorkers executes its AsyncTask.
                        scanFindWorkers(url);
                    }
                });
            }
        }).start();
    }

    /**
     * Uploads the photo and returns entry.result from the response. On an IO or JSON failure it
     * returns an empty string, and onDetectOver then rescans instead of searching.
     */
    public String uploadImageToYun(String photoImageUrl) {
        String url = "common/attachment/subcontractor/uploadPhotoSingle/v2";
        Map<String,String> map = new HashMap<>();
        Map<String,String> fileMap=new HashMap<>();
        map.put("code","10013");
        fileMap.put("photo",photoImageUrl);
        String ret = "";
        try {
            // A response without entry or entry.result raises JSONException and leaves ret as the
            // empty string.
            ret = new JSONObject(WebUtil.doPostWithImage(context, url, map, fileMap)).getJSONObject("entry").getString("result");
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return ret;
    }

    /**
     * 扫描查找工人
     * @param photoImageUrl  照片地址
     */
    public void scanFindWorkers(final String photoImageUrl) {
        // The task owns the loading dialog: it is shown in onPreExecute and dismissed in
        // onPostExecute before any result branch runs.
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
                params2.put("verifyPhoto", photoImageUrl);
                String roleId = User.getInstance().getRoleId();
                params2.put("roleId", User.getInstance().getRoleId());
                //根据角色判断该传哪个id
                if (roleId.equals("2")) {
                    params2.put("currId", User.getInstance().getSubcontractorid());
                } else if (roleId.equals("6") || roleId.equals("7")) {
                    params2.put("currId", User.getInstance().getSubcontractoridOfChild());
                } else {
                    params2.put("currId", User.getInstance().getSubcontractorid());
                }
                // Returns the raw body; null and the marker string "filenotfound999" are handled
                // as separate failures in onPostExecute.
                return WebOkHttpApi.doPostJson("worker/all/queryWorkerByFace/v2", params2);
            }

            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);
                // Stops if the host is gone or finishing, dismissing the dialog in the latter case
                // so no rescan or navigation is started.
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
                // Starts at -1 so that on the null, marker and JSON-failure paths the check at the
                // end still sees a value other than 11302.
                int respCode =-1;
                if (result == null) {
                    LivenessIntentUtils.reScan(context, livenessType);
                    ToastUtil.showToast(context, "网络异常，请检查网络");
                } else if ("filenotfound999".equals(result)) {
                    LivenessIntentUtils.reScan(context, livenessType);
                    ToastUtil.showToast(context, "未能找到拍照照片，请确认是否拍照");
                } else {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        respCode = JsonUtils.getRespCode(jsonObject, context);
                        // entry and entry.respMsg are read before the code is tested, so a
                        // response missing either goes to the JSONException branch and rescans
                        // even when respCode is 1.
                        JSONObject jsonResult = jsonObject.getJSONObject("entry");
                        String showmsg = jsonResult.getString("respMsg");
                        if (respCode == 1) {
                            if (!jsonResult.isNull("result")) {
                                JSONObject jsonSubItem = jsonResult.getJSONObject("result");
                                // Missing ids default to "0" instead of failing.
                                String sub_id = JsonUtils.getJsonValue(jsonSubItem, "subcontractorId", "0");
                                String worker_id = JsonUtils.getJsonValue(jsonSubItem, "workerId", "0");

                                // Opening the detail screen and then finishing the host takes the
                                // scanner off the back stack.
                                Intent mIntent = new Intent();
                                mIntent.setClass(context, NewWorkerDetailWithoutProjectActivity.class);
                                mIntent.putExtra("workerId", worker_id);
                                mIntent.putExtra("subId", sub_id);
                                context.startActivity(mIntent);
                                ((Activity)context).finish();
                            } else {
                                LivenessIntentUtils.reScan(context, livenessType);
                                ToastUtil.showToast(context, "没有这个工人");
                            }
                        } else if (respCode == 11302) {
                            // Passes the original local photo (field photo), not the uploaded
                            // path, and leaves the host open without rescanning.
                            Intent in = new Intent(context, NoMatchingScanWorkerActivity.class);
                            in.putExtra("photoImageUrl", photo);
                            context.startActivity(in);
                        } else {
                            LivenessIntentUtils.reScan(context, livenessType);
                            ToastUtil.showToast(context, showmsg);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        LivenessIntentUtils.reScan(context, livenessType);
                    }
                }
                // Deletion is skipped only for respCode 11302; every other outcome, including null
                // and JSON-failure paths where respCode stays -1, calls SDCardUtils.deleteFile on
                // the path passed to this method.
                if (respCode != 11302) {
                    SDCardUtils.deleteFile(photoImageUrl);
                }
            }
        }.execute();
    }

    /**
     * The lifecycle hooks and the result handler have no work in this flow.
     */
    public void contextFinish() {

    }

    public void contextDestroy() {

    }

    public void contextResume() {

    }

    public void handlerStartActivityForResult(int requestCode, int resultCode, Intent data) {

    }
}
