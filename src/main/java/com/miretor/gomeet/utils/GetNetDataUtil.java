/*
 * Runs JSON requests through WebOkHttpApi in one-shot AsyncTasks and unpacks a shared response
 * envelope. The envelope has a top-level respCode and an "entry" object holding respMsg and
 * result. When respCode is 1, the result value goes to the listener. Otherwise the message is
 * either toasted or passed to onFailed, depending on the listener type. The methods differ in HTTP
 * method and in whether a blocking dialog is shown. getPostJsonDataWithoutMessage skips parsing
 * entirely. Callers start them from the UI thread, as AsyncTask.execute requires.
 */
package com.miretor.gomeet.utils;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.miretor.gomeet.my_interface.OnGetNetDataListener;
import com.miretor.gomeet.my_interface.OnGetNetDataWithFailedListener;
import com.miretor.gomeet.view.MyLoadingDialog;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class GetNetDataUtil {

    /**
     * Shows a non-cancelable dialog. A non-1 respCode toasts respMsg, and an empty response toasts
     * a network error. A JSON error is logged and toasts 出现异常, and the listener is not called.
     */
    public static void getPostJsonData(final Context context, final String url, final Map<String, Object> map, final OnGetNetDataListener listener) {

        new AsyncTask<Void, Void, String>() {

            // The dialog is created in onPreExecute on the UI thread, so it is non-null by the
            // time onPostExecute dismisses it.
            public MyLoadingDialog dialog;

            @Override
            protected void onPreExecute() {
                dialog = new MyLoadingDialog(context);
                // A non-cancelable dialog keeps the user from closing it before the response
                // arrives.
                dialog.setCancelable(false);
                dialog.setTitle("请稍等");
                dialog.setMessage("处理中......");
                dialog.show();
            }

            @Override
            protected String doInBackground(Void... params) {
                // Any exception leaves result null. onPostExecute treats null like an empty body
                // and shows the network-error toast.
                String result = null;
                try {
                    String json = WebOkHttpApi.doPostJson(url, map);
                    result = json;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return result;
            }

            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);
                dialog.dismiss();
                if (!TextUtils.isEmpty(result)) {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        int respCode = jsonObject.getInt("respCode");
                        JSONObject respMsgObject = jsonObject.getJSONObject("entry");
                        // respMsg is read before respCode is checked. A success envelope without
                        // respMsg therefore lands in the JSONException branch instead of reaching
                        // the listener.
                        String respMsg = respMsgObject.getString("respMsg");
                        if (respCode == 1) {
                            String resultObject = JsonUtils.getJsonValue(respMsgObject, "result", "");
                            listener.returnData(resultObject);
                        } else {
                            ToastUtil.showToast(context, respMsg);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        ToastUtil.showToast(context, "出现异常");
                    }
                } else {
                    ToastUtil.showToast(context, "可能发生了网络异常！请稍后再尝试");
                }
            }
        }.execute();
    }

    /**
     * This overload is chosen by listener type. A respCode other than 1 goes to onFailed with
     * respMsg instead of a toast. Network and parse failures still only toast, and neither
     * callback runs for them.
     */
    public static void getPostJsonData(final Context context, final String url, final Map<String, Object> map, final OnGetNetDataWithFailedListener listener) {

        new AsyncTask<Void, Void, String>() {

            public MyLoadingDialog dialog;

            @Override
            protected void onPreExecute() {
                dialog = new MyLoadingDialog(context);
                dialog.setCancelable(false);
                dialog.setTitle("请稍等");
                dialog.setMessage("处理中......");
                dialog.show();
            }

            @Override
            protected String doInBackground(Void... params) {
                String result = null;
                try {
                    String json = WebOkHttpApi.doPostJson(url, map);
                    result = json;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return result;
            }

            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);
                dialog.dismiss();
                if (!TextUtils.isEmpty(result)) {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        int respCode = jsonObject.getInt("respCode");
                        JSONObject respMsgObject = jsonObject.getJSONObject("entry");
                        String respMsg = respMsgObject.getString("respMsg");
                        if (respCode == 1) {
                            String resultObject = JsonUtils.getJsonValue(respMsgObject, "result", "");
                            listener.onSuccess(resultObject);
                        } else {
                            listener.onFailed(respMsg);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        ToastUtil.showToast(context, "出现异常");
                    }
                } else {
                    ToastUtil.showToast(context, "可能发生了网络异常！请稍后再尝试");
                }
            }
        }.execute();
    }

    /**
     * Same handling as the onSuccess/onFailed overload, but no dialog is shown, so the screen
     * stays interactive while the request runs.
     */
    public static void getPostJsonDataNoDialog(final Context context, final String url, final Map<String, Object> map, final OnGetNetDataWithFailedListener listener) {

        new AsyncTask<Void, Void, String>() {

            @Override
            protected void onPreExecute() {
            }

            @Override
            protected String doInBackground(Void... params) {
                String result = null;
                try {
                    String json = WebOkHttpApi.doPostJson(url, map);
                    result = json;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return result;
            }

            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);
                if (!TextUtils.isEmpty(result)) {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        int respCode = jsonObject.getInt("respCode");
                        JSONObject respMsgObject = jsonObject.getJSONObject("entry");
                        String respMsg = respMsgObject.getString("respMsg");
                        if (respCode == 1) {
                            String resultObject = JsonUtils.getJsonValue(respMsgObject, "result", "");
                            listener.onSuccess(resultObject);
                        } else {
                            listener.onFailed(respMsg);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        ToastUtil.showToast(context, "出现异常");
                    }
                } else {
                    ToastUtil.showToast(context, "可能发生了网络异常！请稍后再尝试");
                }
            }
        }.execute();

    }

    /**
     * Sends a GET with no map, then applies the same envelope handling as the first
     * getPostJsonData overload.
     */
    public static void getGetData(final Context context, final String url, final OnGetNetDataListener listener) {

        new AsyncTask<Void, Void, String>() {

            public MyLoadingDialog dialog;

            @Override
            protected void onPreExecute() {
                dialog = new MyLoadingDialog(context);
                dialog.setCancelable(false);
                dialog.setTitle("请稍等");
                dialog.setMessage("处理中......");
                dialog.show();
            }

            @Override
            protected String doInBackground(Void... params) {
                String result = null;
                try {
                    String json = WebOkHttpApi.doGet(url);
                    result = json;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return result;
            }

            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);
                dialog.dismiss();
                if (!TextUtils.isEmpty(result)) {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        int respCode = jsonObject.getInt("respCode");
                        JSONObject respMsgObject = jsonObject.getJSONObject("entry");
                        String respMsg = respMsgObject.getString("respMsg");
                        if (respCode == 1) {
                            String resultObject = JsonUtils.getJsonValue(respMsgObject, "result", "");
                            listener.returnData(resultObject);
                        } else {
                            ToastUtil.showToast(context, respMsg);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        ToastUtil.showToast(context, "出现异常");
                    }
                } else {
                    ToastUtil.showToast(context, "可能发生了网络异常！请稍后再尝试");
                }
            }
        }.execute();
    }

    /**
     * Posts the map behind the same dialog but ignores the reply entirely: body, respCode and
     * failures alike.
     */
    public static void getPostJsonDataWithoutMessage(final Context context, final String url, final Map<String, Object> map, final OnGetNetDataListener listener) {

        new AsyncTask<Void, Void, String>() {

            public MyLoadingDialog dialog;

            @Override
            protected void onPreExecute() {
                dialog = new MyLoadingDialog(context);
                dialog.setCancelable(false);
                dialog.setTitle("请稍等");
                dialog.setMessage("处理中......");
                dialog.show();
            }

            @Override
            protected String doInBackground(Void... params) {
                String result = null;
                try {
                    String json = WebOkHttpApi.doPostJson(url, map);
                    result = json;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return result;
            }

            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);
                dialog.dismiss();
                // returnData always receives null, whatever happened, so the listener must accept
                // null.
                listener.returnData(null);
            }
        }.execute();
    }
}
