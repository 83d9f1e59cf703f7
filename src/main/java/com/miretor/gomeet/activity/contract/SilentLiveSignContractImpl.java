/*
 * Carries out what follows a silent liveness capture during contract signing, through the
 * ISilentLiveNessImpl callbacks. init titles the screen by role, and onDetectOver hands the
 * captured photo path to upDataTackPhoto. That method compresses the photo and posts it with the
 * project, ID number and role for identity verification. Only a verification code of 1 leads on to
 * upLoadSignData, which submits the signature URL held in contractData to a batch or a
 * single-contract endpoint, chosen by contractType. On success the context, cast to Activity, gets
 * result 102 and finishes; signSubcontractor is a separate entry that loads the subcontractor's
 * details and opens SignContractActivity for batch signing.
 */
package com.miretor.gomeet.activity.contract;

import android.accounts.NetworkErrorException;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.TextView;

import com.miretor.gomeet.R;
import com.miretor.gomeet.domain.User;
import com.miretor.gomeet.impl.silentlivenessimpl.ISilentLiveNessImpl;
import com.miretor.gomeet.utils.JsonUtils;
import com.miretor.gomeet.utils.SDCardUtils;
import com.miretor.gomeet.utils.ToastUtil;
import com.miretor.gomeet.utils.WebOkHttpApi;
import com.miretor.gomeet.utils.WebUtil;
import com.miretor.gomeet.view.CustomDialog;
import com.miretor.gomeet.view.MyLoadingDialog;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.client.ClientProtocolException;
import org.json.JSONException;
import org.json.JSONObject;

import top.zibin.luban.Luban;

/**
 * 静默活体签约合同 需要实现的动作
 */
public class SilentLiveSignContractImpl implements ISilentLiveNessImpl {

    private int livenessType = 0;
    private ContractSendDataModel contractData;
    /**
     * Used for dialogs and toasts and, cast to Activity, for findViewById, setResult and finish,
     * so it must be the Activity that shows the liveness screen.
     */
    private Context context;

    public SilentLiveSignContractImpl(Context mcontext, int livenessType, ContractSendDataModel cD) {
        context = mcontext;
        this.livenessType = livenessType;
        this.contractData = cD;

    }

    @Override
    public void init() {
        // Role "3" gets the project-manager title and every other role the worker title. equals is
        // called on getRoleId(), so it is expected to be non-null.
        if (contractData.getRoleId().equals("3")) {
            TextView tv_title = (TextView) ((Activity)context).findViewById(R.id.tv_title);
            tv_title.setText("项目经理验证");
        } else {
            TextView tv_title = (TextView) ((Activity) context).findViewById(R.id.tv_title);
            tv_title.setText("工人验证");
        }
    }

    @Override
    public void onDetectOver(String photoImageUrl) {
        upDataTackPhoto(photoImageUrl);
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
    public void handlerStartActivityForResult(int i, int i1, Intent intent) {

    }

    /**
     * Verifies the person's identity from the captured photo, then chains into the contract upload
     * when verification passes.
     */
    public void upDataTackPhoto(final String photoImageUrl) {
        AsyncTask<Void, Void, String> task = new AsyncTask<Void, Void, String>() {
            private MyLoadingDialog mDialog;

            @Override
            protected void onPreExecute() {
                mDialog = new MyLoadingDialog(context);
                mDialog.setTitle("请稍等");
                mDialog.setMessage("正在验证工人身份");
                // Not cancelable, so the user cannot leave the dialog while verification runs;
                // onPostExecute dismisses it on every path.
                mDialog.setCancelable(false);
                mDialog.show();
            }

            @Override
            protected String doInBackground(Void... params) {
                try {
                    Map<String, Object> map = new HashMap<String, Object>();
                    map.put("projectId", contractData.getProjectId());
                    map.put("idNumber", contractData.getIdNumber());
                    map.put("roleType", contractData.getRoleId());

                    // 压缩照片失败时仍然提交，只是不带照片数据
                    try {
                        // Luban writes a compressed copy and get() returns a list of output files,
                        // of which only the first is read. The original at photoImageUrl is kept
                        // until a response arrives.
                        File file = Luban.with(context).load(new File(photoImageUrl)).get().get(0);
                        FileInputStream fis = null;
                        try {
                            fis = new FileInputStream(file);
                            int len = fis.available();
                            byte[] buffer = new byte[len];
                            fis.read(buffer, 0, len);
                            fis.close();
                            // The map's Object value type lets this byte array sit beside the
                            // string fields.
                            map.put("verifyPhotoByte", buffer);
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        } finally {
                            try {
                                if (fis != null) {
                                    fis.close();
                                }
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    return WebOkHttpApi.doPostJson("verify/all/verifyRealNameWorker/v1", map);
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
                        JSONObject jsonObject = new JSONObject(result);
                        // Here the code is read as an int through JsonUtils.getRespCode; the other
                        // two tasks read "respCode" as a string and compare it with "1".
                        int respCode = JsonUtils.getRespCode(jsonObject, context);
                        JSONObject entry = jsonObject.getJSONObject("entry");
                        // The value is discarded, but getString throws JSONException when entry
                        // lacks respMsg. Such a response then skips both branches below and the
                        // photo deletion.
                        entry.getString("respMsg");

                        if (respCode == 1) {
                            upLoadSignData();
                        } else {
                            // Failed verification offers only one button, and it finishes the
                            // activity without setting a result code.
                            CustomDialog dialog = CustomDialog.getDialogShowMessage(context, "身份验证不通过", "确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                   ((Activity)context).finish();
                                }
                            });
                            dialog.show();
                        }
                        // The original capture is removed after either verification outcome once
                        // the response parses. On a null result or a JSONException the file stays.
                        SDCardUtils.deleteFile(photoImageUrl);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
            }


        };
        task.execute();
    }


    /**
     * Submits the signature for the contract or contracts in contractData, once identity
     * verification has passed.
     */
    public void upLoadSignData() {
        AsyncTask<Void, Void, String> task = new AsyncTask<Void, Void, String>() {
            private MyLoadingDialog mDialog;

            @Override
            protected void onPreExecute() {
                mDialog = new MyLoadingDialog(context);
                mDialog.setTitle("请稍等");
                mDialog.setMessage("正在提交数据");
                mDialog.setCancelable(false);
                mDialog.show();
            }

            @Override
            protected String doInBackground(Void... params) {
                try {

                    // Type "0" is the batch path: the id list goes as a JSON body to v3. Any other
                    // type sends the single contractId as form fields to v2. getContractType()
                    // must be non-null here.
                    if (contractData.getContractType().equals("0")) {

                        // An Object map is needed because contractIds is a list rather than a
                        // string.
                        Map<String, Object> map = new HashMap<String, Object>();
                        map.put("contractIds", contractData.getContractIds());
                        map.put("signPartyId", contractData.getSignPartyId());
                        map.put("signRoleId", contractData.getRoleId());
                        map.put("signImageUrl", contractData.getSignImageUrl());
                        map.put("contractType", contractData.getContractType());

                        return WebOkHttpApi.doPostJson("electronicContract/signElectronicContract/v3", map);
                    } else {

                        Map<String, String> map = new HashMap<String, String>();
                        map.put("contractId", contractData.getContractId());
                        map.put("signPartyId", contractData.getSignPartyId());
                        map.put("signRoleId", contractData.getRoleId());
                        map.put("signImageUrl", contractData.getSignImageUrl());
                        map.put("contractType", contractData.getContractType());
                        return WebOkHttpApi.doPost("electronicContract/signElectronicContract/v2", map);
                    }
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
                        JSONObject jsonObject = new JSONObject(result);
                        String respCode = jsonObject.getString("respCode");
                        JSONObject jb = jsonObject.getJSONObject("entry");
                        if (respCode.equals("1")) {

                            // Both success dialogs set result 102 before finishing, which is the
                            // code SignContractActivity.onActivityResult waits for.
                            if (contractData.getContractType().equals("0")) {

                                // Missing counts default to 0. For example, total 5 and success 3
                                // gives "3 signed" and 5 - 3 = 2 failed in the message.
                                int total = JsonUtils.getIntegerValue(jb, "total", 0);
                                int success = JsonUtils.getIntegerValue(jb, "success", 0);

                                CustomDialog dialog = CustomDialog.getDialogShowMessage(context, "签订成功" + success + "份\n\n签订失败" + (total - success) + "份", "确定", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        ((Activity) context).setResult(102);
                                        ((Activity) context).finish();
                                    }
                                });
                                dialog.show();


                            } else {
                                CustomDialog dialog = CustomDialog.getDialogShowMessage(context, "合同签订成功", "确定", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        ((Activity) context).setResult(102);
                                        ((Activity) context).finish();
                                    }
                                });
                                dialog.show();
                            }
                        } else {

                            // A failed sign finishes without setting a result, so the caller gets
                            // no 102.
                            CustomDialog dialog = CustomDialog.getDialogShowMessage(context, "合同签订失败", "确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    ((Activity) context).finish();
                                }
                            });
                            dialog.show();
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
     * Loads the logged-in subcontractor's details and starts SignContractActivity to batch-sign
     * contractData's contract ids under that identity.
     */
    public void signSubcontractor() {
        AsyncTask<Void, Void, String> task = new AsyncTask<Void, Void, String>() {

            private MyLoadingDialog mDialog;

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                mDialog = new MyLoadingDialog(context);
                mDialog.setTitle("请稍等");
                mDialog.setMessage("请求数据中");
                mDialog.show();
            }

            @Override
            protected String doInBackground(Void... params) {
                try {
                    // Only these three checked exceptions are caught, and each falls through to
                    // null, which shows as a network-error toast.
                    return WebUtil.doGet("subcontractor/myinfo/querySubcontractorV1", null);
                } catch (NetworkErrorException e) {
                    e.printStackTrace();
                } catch (ClientProtocolException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                return null;
            }

            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);
                mDialog.dismiss();
                if (result == null) {
                    ToastUtil.showToast(context, "网络异常，请检查网络");
                } else {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        String respCode = jsonObject.getString("respCode");
                        JSONObject entry = jsonObject.getJSONObject("entry");
                        if (respCode.equals("1")) {
                            JSONObject subcontractorInfo = entry.getJSONObject("subcontractorInfo");
                            // The name is read from the "contractName" key and becomes the
                            // workerName extra; a missing name or ID number falls back to an empty
                            // string.
                            String subcontractorName = JsonUtils.getJsonValue(subcontractorInfo, "contractName", "");
                            String subIdNumber = JsonUtils.getJsonValue(subcontractorInfo, "idNumber", "");
                            Intent it = new Intent(context, SignContractActivity.class);
                            // The cast selects the Serializable overload of putExtra.
                            // SignContractActivity reads the value with getStringArrayListExtra,
                            // so it is expected to be an ArrayList of strings.
                            it.putExtra("contractIds", (Serializable) contractData.getContractIds());
                            // The signing party and role come from the User singleton, while the
                            // project and contract ids come from contractData.
                            it.putExtra("signPartyId", User.getInstance().getSubcontractorid());
                            it.putExtra("workerName", subcontractorName);
                            it.putExtra("idNumber", subIdNumber);
                            it.putExtra("projectId", contractData.getProjectId());
                            // Fixing type "0" and isZhongZhuang true makes the signing screen use
                            // the batch endpoint later and show a role-specific title.
                            it.putExtra("contractType", "0");
                            it.putExtra("roleId", User.getInstance().getRoleId());
                            it.putExtra("isZhongZhuang", true);
                            ((Activity) context).startActivity(it);
                        } else {
                            // On a non-"1" code the server's message is shown and this activity
                            // finishes.
                            String respMsg = entry.getString("respMsg");
                            ToastUtil.showToast(context, respMsg);
                            ((Activity) context).finish();
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
            }

        };
        task.execute();
    }

}
