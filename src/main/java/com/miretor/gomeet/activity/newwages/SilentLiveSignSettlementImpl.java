/*
 * Handles the liveness result for settlement signing by deciding whether the face must be
 * verified, then uploading the signature and confirming the settlement. onDetectOver calls
 * checkVerify, which asks the server whether the check is on for the project; a code of 1 leads to
 * upDataTackPhoto, any other code goes straight to uploadImage. upDataTackPhoto compresses the
 * face photo and sends its bytes with the project and ID number; only a pass continues to
 * uploadImage. uploadImage uploads the signature on a background thread, then sends the returned
 * image URL, confirmWorkerPhoto and the settlement id; success closes both screens, failure
 * restarts liveness. The code reads SignSettlementActivity's static projectId, idNumber,
 * settlementDetailId and filepath, so that screen must have set them, and context is cast to
 * Activity throughout.
 */
package com.miretor.gomeet.activity.newwages;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.TextView;

import com.miretor.gomeet.R;
import com.miretor.gomeet.impl.silentlivenessimpl.ISilentLiveNessImpl;
import com.miretor.gomeet.utils.JsonUtils;
import com.miretor.gomeet.utils.LivenessIntentUtils;
import com.miretor.gomeet.utils.SDCardUtils;
import com.miretor.gomeet.utils.ToastUtil;
import com.miretor.gomeet.utils.WebOkHttpApi;
import com.miretor.gomeet.view.CustomDialog;
import com.miretor.gomeet.view.MyLoadingDialog;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import top.zibin.luban.Luban;

public class SilentLiveSignSettlementImpl implements ISilentLiveNessImpl {

    private Context context;
    /**
     * Passed back to LivenessIntentUtils.reScan so a failed confirmation restarts the same kind of
     * liveness check.
     */
    private int livenessType = 0;
    /**
     * Sent as is in the confirm request under the key confirmWorkerPhoto.
     */
    public String confirmWorkerPhoto;
    public SilentLiveSignSettlementImpl(Context context, int livenessType) {
        this.context = context;
        this.livenessType = livenessType;
    }

    @Override
    public void contextFinish() {

    }

    @Override
    public void contextResume() {

    }

    @Override
    public void contextDestroy() {

    }

    @Override
    public void init() {
        // context must be an Activity whose layout holds tv_title, or the cast or the setText call
        // fails.
        TextView tvTitle = (TextView) ((Activity) context).findViewById(R.id.tv_title);
        tvTitle.setText("工资结算签字");
    }

    @Override
    public void onDetectOver(final String photoImageUrl) {
        // photoImageUrl is used as a local file path: it is loaded as a File and later deleted.
        checkVerify(photoImageUrl);
    }

    @Override
    public void handlerStartActivityForResult(int requestCode, int resultCode, Intent data) {

    }

    /*验证是否需要验证身份*/
    public void checkVerify(final String photoImageUrl) {
        new AsyncTask<Void, Void, String>() {
            private MyLoadingDialog mDialog;

            @Override
            protected void onPreExecute() {
                mDialog = new MyLoadingDialog(context);
                mDialog.setTitle("请稍等");
                mDialog.setMessage("正在获取数据");
                // The dialog can't be dismissed while the request runs, which blocks input until
                // onPostExecute.
                mDialog.setCancelable(false);
                mDialog.show();

            }

            @Override
            protected String doInBackground(Void... params) {
                try {
                    Map<String, Object> param = new HashMap<>();
                    param.put("projectId", SignSettlementActivity.projectId);
                    param.put("funcType", "13");
                    String url = "module/all/queryProjectOpenFuncByType/v1";
                    // The query is keyed by the project id and funcType; any exception yields
                    // null, which onPostExecute reports as a send failure.
                    String result = WebOkHttpApi.doPostJson(url, param);
                    return result;
                } catch (Exception e) {
                    e.printStackTrace();
                    return null;
                }
            }

            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);
                // The dialog is dismissed before parsing, so it closes on every path, including a
                // JSON error.
                mDialog.dismiss();
                if (result == null) {
                    ToastUtil.showToast(context, "发送失败，请重试");

                } else {
                    try {
                        JSONObject resultObj = new JSONObject(result);
                        // Only a response code of 1 sends the face photo for verification; any
                        // other code uploads the signature at once with no face check.
                        int resultCode = JsonUtils.getRespCode(resultObj, context);
                        JSONObject entryObj = resultObj.getJSONObject("entry");
                        // entry.respMsg must be present; if it is missing, getString throws a
                        // JSONException, which is caught below, and neither next step runs.
                        String respMsg = entryObj.getString("respMsg");
                        if (resultCode == 1) {
                            upDataTackPhoto(photoImageUrl);
                        } else {
                            uploadImage(SignSettlementActivity.filepath);
                        }
                    } catch (JSONException e) {
                        // A parse error is only printed; the user stays on the liveness screen
                        // with no further step taken.
                        e.printStackTrace();
                    }
                }
            }
        }.execute();

    }

    /**
     * 验证人员照片有无命中
     * @param photoImageUrl 人脸照片路径
     */
    public void upDataTackPhoto(final String photoImageUrl) {
        new AsyncTask<Void, Void, String>() {
            private MyLoadingDialog mDialog;

            @Override
            protected void onPreExecute() {
                mDialog = new MyLoadingDialog(context);
                mDialog.setTitle("请稍等");
                mDialog.setMessage("正在验证工人身份");
                mDialog.setCancelable(false);
                mDialog.show();
            }

            @Override
            protected String doInBackground(Void... params) {
                try {
                    Map<String, Object> param = new HashMap<>();
                    param.put("projectId", SignSettlementActivity.projectId);
                    param.put("idNumber", SignSettlementActivity.idNumber);
                    try {
                        // Luban compresses the photo and returns a list of files; the first is the
                        // compressed copy that gets sent.
                        File file = Luban.with(context).load(new File(photoImageUrl)).get().get(0);
                        FileInputStream fis = null;
                        try {
                            fis = new FileInputStream(file);
                            // available() is taken as the file length and one read() fills the
                            // buffer with the whole file.
                            int length = fis.available();
                            byte[] buffer = new byte[length];
                            fis.read(buffer, 0, length);
                            fis.close();
                            // Raw bytes go into the request map; if compression or reading fails,
                            // the request is still sent without verifyPhotoByte.
                            param.put("verifyPhotoByte", buffer);
                        } catch (FileNotFoundException e2) {
                            e2.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        } finally {
                            try {
                                fis.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    String url = "verify/all/verifyWorkerWithProject/v2";
                    // Verification uses the project id and ID number from the signing screen plus
                    // the face bytes.
                    String result = WebOkHttpApi.doPostJson(url, param);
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
                if (result == null) {
                    ToastUtil.showToast(context, "发送失败，请重试");
                } else {
                    try {
                        JSONObject resultObj = new JSONObject(result);
                        int resultCode = JsonUtils.getRespCode(resultObj, context);
                        JSONObject entryObj = resultObj.getJSONObject("entry");
                        String respMsg = entryObj.getString("respMsg");
                        if (resultCode == 1) {
                            // A pass leads on to uploading the saved signature file.
                            uploadImage(SignSettlementActivity.filepath);

                        } else {
                            // A failed check shows a message, and its button finishes the liveness
                            // screen without confirming anything.
                            CustomDialog.getDialogShowMessage(context, "身份验证不通过", "确定",
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            ((Activity)context).finish();
                                        }
                                    });
                        }
                        // The face photo is deleted after any parsed response, pass or fail, but
                        // not after a null result or a parse error.
                        SDCardUtils.deleteFile(photoImageUrl);

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }.execute();
    }

    /**
     * 上传签字图片至服务器
     *
     * @param url 文件路径
     */
    public void uploadImage(final String url) {
        // A plain thread runs the upload off the main thread, so every UI step below goes through
        // runOnUiThread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                String path = "common/attachment/subcontractor/uploadPhotoSingle/v2";
                Map<String, String> files = new HashMap<>();
                Map<String, String> param = new HashMap<>();
                param.put("code", "10013");
                // The multipart field "photo" maps to the local signature file path saved by
                // SignSettlementActivity.
                files.put("photo", url);
                try {
                    String result = WebOkHttpApi.doJsonPostWithFileWithout(context, path, param, files);
                    JSONObject resultObj = new JSONObject(result);
                    JSONObject entryObj = resultObj.getJSONObject("entry");
                    // entry.result holds the server URL of the uploaded signature, which the
                    // confirm request sends as confirmSignaturePhoto.
                    final String imageUrl = entryObj.getString("result");
                    ((Activity) context).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            new AsyncTask<Void, Void, String>() {
                                private MyLoadingDialog mDialog;

                                @Override
                                protected void onPreExecute() {
                                    super.onPreExecute();
                                    mDialog = new MyLoadingDialog(context);
                                    mDialog.setTitle("请稍等");
                                    mDialog.setMessage("刷新数据");
                                    // Unlike the earlier dialogs, this one is not set
                                    // non-cancelable.
                                    mDialog.show();
                                }

                                @Override
                                protected String doInBackground(Void... params) {

                                    Map<String, Object> param = new HashMap<>();
                                    param.put("confirmWorkerPhoto", confirmWorkerPhoto);
                                    param.put("confirmSignaturePhoto", imageUrl);
                                    // The settlement id comes from the static field filled in
                                    // SignSettlementActivity.onCreate.
                                    param.put("settlementDetailId", SignSettlementActivity.settlementDetailId);
                                    String url1 = "settlement/worker/subcontractor/signatureWorkerAuditingConfirm/v1";
                                    return WebOkHttpApi.doPostJson(url1, param);
                                }

                                @Override
                                protected void onPostExecute(String result) {
                                    super.onPostExecute(result);

                                    mDialog.dismiss();
                                    // A null result means no response; a message is shown and
                                    // nothing else happens.
                                    if (result == null) {
                                        ToastUtil.showToast(context, "网络异常，请检查网络");
                                        return;
                                    }
                                    try {
                                        JSONObject resultObj = new JSONObject(result);
                                        int resultCode = JsonUtils.getRespCode(resultObj, context);
                                        JSONObject entryObj = resultObj.getJSONObject("entry");
                                        if (resultCode == 1) {
                                            ToastUtil.showToast(context, "签字成功");
                                            // Success closes the signing screen through its static
                                            // instance and the liveness screen through context.
                                            SignSettlementActivity.instance.finish();
                                            ((Activity)context).finish();
                                        } else {
                                            // On failure the server's respMsg is shown, then
                                            // liveness restarts with the same livenessType.
                                            ToastUtil.showToast(context, entryObj.getString("respMsg"));
                                            //重新人脸识别
                                            LivenessIntentUtils.reScan(context, livenessType);
                                        }

                                    } catch (JSONException e) {
                                        e.printStackTrace();

                                    }
                                }
                            }.execute();
                        }
                    });


                } catch (JSONException e) {
                    // When the upload response can't be parsed, the error is printed and a retry
                    // message is shown on the main thread.
                    e.printStackTrace();
                    ((Activity) context).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.showToast(context, "发送失败，请重试");
                        }
                    });
                }
            }
        }).start();
    }

}
