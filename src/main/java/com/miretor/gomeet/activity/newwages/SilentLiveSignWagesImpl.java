/*
 * Runs the wage-sheet signing flow after a silent liveness check: once the detector hands over the
 * path of a captured face photo, it posts that photo to an identity-verification endpoint. If
 * verification returns code 1, it uploads the signature image, the same face photo, wagesId and
 * indexTime to a signature endpoint. Both requests run as AsyncTasks behind a loading dialog, and
 * the face photo path is kept in fileString between them. On final success both image files are
 * deleted, result code 102 is set and the host activity finishes. A failed verification shows the
 * server message and finishes the activity once confirmed.
 */
package com.miretor.gomeet.activity.newwages;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.TextView;

import com.miretor.gomeet.R;
import com.miretor.gomeet.activity.applywageslist.SignWagesActivity;
import com.miretor.gomeet.impl.silentlivenessimpl.ISilentLiveNessImpl;
import com.miretor.gomeet.utils.JsonUtils;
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

public class SilentLiveSignWagesImpl implements ISilentLiveNessImpl {

    private Context context;

    private int livenessType = 0;

    public String confirmWorkerPhoto;

    /**
     * The context must be an Activity, because init and both result handlers cast it to Activity
     * to find views, set the result and finish.
     */
    public SilentLiveSignWagesImpl(Context context, int livenessType) {
        this.context = context;
        this.livenessType = livenessType;
    }

    /**
     * Sets the screen title on R.id.tv_title, so the host activity's layout has to contain that
     * view.
     */
    @Override
    public void init() {
        ((TextView) ((Activity)context).findViewById(R.id.tv_title)).setText("工资单确认签字");
    }

    public String fileString;

    /**
     * The path is stored before the upload starts because both background tasks read fileString
     * later, the verification request and the signature upload.
     */
    @Override
    public void onDetectOver(String fileString) {
        this.fileString = fileString;
        upDataTackPhoto();
    }

    /**
     * First of the two network steps: it verifies the face photo and, only on success, continues
     * with uploadImage.
     */
    public void upDataTackPhoto(){
        AsyncTask<Void, Void, String> task = new
                AsyncTask<Void, Void, String>() {
                    private MyLoadingDialog mDialog;

                    @Override
                    protected void onPreExecute() {
                        mDialog = new MyLoadingDialog(context);
                        mDialog.setTitle("请稍等");
                        mDialog.setMessage("正在验证身份");
                        // The dialog cannot be cancelled, so the user cannot leave it while the
                        // identity check is running.
                        mDialog.setCancelable(false);
                        mDialog.show();
                    }

                    protected String doInBackground(Void... params) {
                        try {
                            Map<String, Object> map = new HashMap<>();
                            FileInputStream fis = null;

                            // Reads the whole face image into one byte array sized from
                            // available() with a single read call; if opening or reading fails,
                            // verifyPhoto is left out and the request is still sent.
                            File file = new File(fileString);
                            try {
                                fis = new FileInputStream(file);
                                int leng = fis.available();
                                byte[] b = new byte[leng];
                                fis.read(b, 0, leng);
                                fis.close();
                                map.put("verifyPhoto", b);
                            } catch (FileNotFoundException e) {
                                e.printStackTrace();
                            } catch (IOException e) {
                                e.printStackTrace();
                            } finally {
                                try {
                                    fis.close();
                                } catch (
                                        IOException e) {
                                    e.printStackTrace();
                                }
                            }

                            // Any exception from the post ends in null, which onPostExecute
                            // reports with a failure toast.
                            return WebOkHttpApi.doPostJson("verify/subcontractor/subcontractorVerify/v1", map);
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
                            ToastUtil.showToast(context, "发送失败，请重试");
                        } else {
                            JSONObject jsonObj;
                            try {
                                jsonObj = new JSONObject(result);
                                // Code 1 is treated as a passed verification; every other code
                                // goes to the message dialog.
                                int code = JsonUtils.getRespCode(jsonObj, context);
                                // entry and respMsg are read before the branch, so a response
                                // without them raises JSONException, which is only logged, and
                                // neither the upload nor the dialog follows, even with code 1.
                                JSONObject entry = jsonObj.getJSONObject("entry");
                                String respMsg = entry.getString("respMsg");
                                if (code == 1) {
                                    // The signature image path comes from the static
                                    // SignWagesActivity.filepath, which has to be set before
                                    // verification completes.
                                    uploadImage(SignWagesActivity.filepath);
                                } else {
                                    // Shows the server's respMsg; pressing the button finishes the
                                    // host activity, ending the flow without an upload.
                                    CustomDialog.getDialogShowMessage(context
                                            , respMsg
                                            , "确定", new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    ((Activity)context).finish();
                                                }
                                            });
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                };
        task.execute();
    }

    /**
     * Second step: posts wagesId and indexTime, both static fields of SignWagesActivity, plus the
     * signature bytes from path s and the face photo bytes from fileString.
     */
    public void uploadImage(final String s) {
        AsyncTask<Void, Void, String> task = new AsyncTask<Void, Void, String>() {
            private MyLoadingDialog mDialog;

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                mDialog = new MyLoadingDialog(context);
                mDialog.setTitle("请稍等");
                mDialog.setMessage("上传数据中");
                mDialog.show();
            }

            protected String doInBackground(Void... params) {
                Map<String, Object> map = new HashMap<>();
                map.put("wagesId", SignWagesActivity.wagesId);
                map.put("indexTime",SignWagesActivity.indexTime);
                // Same file-reading pattern as verification: on a read error the signature key is
                // just missing from the map and the upload still goes ahead.
                FileInputStream fis = null;

                File file = new File(s);
                try {
                    fis = new FileInputStream(file);
                    int leng = fis.available();
                    byte[] b = new byte[leng];
                    fis.read(b, 0, leng);
                    fis.close();
                    map.put("signature", b);//签名
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    try {
                        if (fis != null) fis.close();
                    } catch (
                            IOException e) {
                        e.printStackTrace();
                    }
                }

                FileInputStream faceFis = null;
                File file1 = new File(fileString);
                try {
                    faceFis = new FileInputStream(file1);
                    int leng = faceFis.available();
                    byte[] b = new byte[leng];
                    faceFis.read(b, 0, leng);
                    faceFis.close();
                    map.put("facePhoto", b);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    try {
                        faceFis.close();
                    } catch (
                            IOException e) {
                        e.printStackTrace();
                    }
                }
                try {
                    // A thrown exception becomes null, which onPostExecute reports as a network
                    // problem.
                    return WebOkHttpApi.doPostJson("wages/salary/subcontractor/signatureWages/v1", map);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return null;
            }

            protected void onPostExecute(String result) {
                super.onPostExecute(result);
                mDialog.dismiss();
                try {
                    if (result == null) {
                        ToastUtil.showToast(context, "网络异常，请检查网络");
                    } else {
                        JSONObject jsonObj = new JSONObject(result);
                        // As in verification, entry is read before the code check, so a reply
                        // without it is only logged.
                        int code = JsonUtils.getRespCode(jsonObj, context);
                        JSONObject entry = jsonObj.getJSONObject("entry");

                        if (code == 1) {
                            // The face photo and signature files are deleted only after a
                            // successful upload; on an error code both stay on disk and only
                            // respMsg is shown.
                            SDCardUtils.deleteFile(fileString);
                            SDCardUtils.deleteFile(s);
                            // Result code 102 is set before finishing, so the activity that
                            // started the host receives it.
                            ToastUtil.showToast(context, "签字成功");
                            ((Activity)context).setResult(102);
                            ((Activity)context).finish();
                        } else {
                            ToastUtil.showToast(context, entry.getString("respMsg"));
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        };
        task.execute();
    }

    /**
     * The lifecycle hooks required by ISilentLiveNessImpl are left as no-ops here.
     */
    @Override
    public void contextResume() {

    }

    @Override
    public void contextDestroy() {

    }

    @Override
    public void contextFinish() {

    }

    @Override
    public void handlerStartActivityForResult(int requestCode, int resultCode,
                                              Intent data) {

    }

}
