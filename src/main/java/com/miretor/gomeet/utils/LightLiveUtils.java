/*
 * Runs a two-step server check for a project on background tasks and reports the outcome to a
 * listener. checkLingthAvable posts the project id to one endpoint. Only when the response code is
 * 1 does it chain into startActivity, which posts to a second endpoint and turns its entry.result
 * into a boolean. Both steps show a loading dialog and turn a null response into a network error
 * toast. Both skip all UI work once the owning Activity is finishing, and the Context must be an
 * Activity because both result handlers cast it.
 */
package com.miretor.gomeet.utils;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.widget.Toast;

import com.miretor.gomeet.view.MyLoadingDialog;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.client.ClientProtocolException;
import org.json.JSONException;
import org.json.JSONObject;

public class LightLiveUtils {
    public ParamsData paramsData = new ParamsData();
    private Context context;
    private LightLiveListener lightLiveListener = null;

    /**
     * 常识唯一对外公布的借口，请求参数
     */
    public class ParamsData {
        public String workerId;//接口参数，工人id号
        public String projectId;//接口参数，项目id号
        public String workername;//提示语
        public int nameFlag;//提示语1.名字 2.公司  3.班组  4.工友
        public int viewId;//点亮之后显示的view
        public String projectName;
        public String projectCoordinate;//公司的地址坐标
    }

    /**
     * The listener may be null. Every callback below is guarded, so a null listener only drops the
     * outcome, while dialogs and toasts still appear.
     */
    public LightLiveUtils(Context context, LightLiveListener lightLiveListener) {
        this.context = context;
        this.lightLiveListener = lightLiveListener;
    }

    /**
     * 回调接口声明
     */
    public interface LightLiveListener {
        void onLightLivePreExecute();

        void onLightLivePostExecute();

        /**
         * @param b
         * @说明 true---表示交互已点亮
         * @说明 false---表示没有亮====也包括  已经点亮 等等
         */
        void onLightLiveDoNext(boolean b);
    }

    /**
     * The running tasks read this field when their callbacks fire, not when they start, so
     * swapping it mid-request sends the pending result to the new listener.
     */
    public void setLightLiveListener(LightLiveListener lightLiveListener) {
        this.lightLiveListener = lightLiveListener;
    }

    /**
     * 判断次项目是否可以点亮交互
     */
    public void checkLingthAvable(final String projectId) {
        // A new task is created per call, so several checks can be in flight at once, each with
        // its own dialog.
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
                // Protocol and I/O failures are only logged here and come back as a null result,
                // which onPostExecute turns into the network error toast.
                try {
                    Map<String, String> map = new HashMap<String, String>();
                    map.put("projectId", projectId);
                    return WebUtil.doPost("project/lingth/checkLingthAvable", map);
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
                // Returns before touching the dialog or listener if the screen is gone. The cast
                // means a context that is not an Activity throws ClassCastException here.
                if (context == null || ((Activity) context).isFinishing()) {
                    return;
                }
                mDialog.dismiss();
                if (result == null) {
                    showToastMsgShort(context, "网络异常，请检查网络");
                } else {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        int respcode = JsonUtils.getRespCode(jsonObject, context);
                        // entry is read before the code is checked, so a response without it
                        // throws JSONException, which is only logged and leaves the listener
                        // without any callback.
                        JSONObject jsonObject1 = jsonObject.getJSONObject("entry");
                        if (respcode == 1) {
                            // Code 1 chains into the second request, and it is that request's
                            // outcome, not this one's, that reaches onLightLiveDoNext.
                            startActivity(projectId);
                        } else if (respcode == 2110) {
                            if (lightLiveListener != null)
                                lightLiveListener.onLightLiveDoNext(false);
                        } else {
                            if (lightLiveListener != null)
                                lightLiveListener.onLightLiveDoNext(false);
                            showToastMsgShort(context, jsonObject1.getString("respMsg"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }.execute();
    }

    /**
     * 查询项目是否开启活体检测，结果通过onLightLiveDoNext回调
     */
    public void startActivity(final String projectId) {
        new AsyncTask<Void, Void, String>() {
            private MyLoadingDialog mDialog;

            @Override
            protected void onPreExecute() {
                super.onPreExecute();

                mDialog = new MyLoadingDialog(context);
                mDialog.setTitle("请稍等");
                mDialog.setMessage("刷新数据");
                mDialog.show();
                // The pre and post callbacks fire only in this second step, so a caller entering
                // through checkLingthAvable sees them only after the first check has returned 1.
                if (lightLiveListener != null)
                    lightLiveListener.onLightLivePreExecute();
            }

            @Override
            protected String doInBackground(Void... params) {
                try {
                    Map<String, String> map = new HashMap<String, String>();
                    map.put("projectId", projectId);
                    return WebUtil.doPost("module/subcontractor/queryOpenSubcontractorLivebody/v2", map);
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
                if (context == null || ((Activity) context).isFinishing()) {
                    return;
                }
                if (mDialog != null)
                    mDialog.dismiss();
                // The post callback is sent before the result is parsed, so it also fires for
                // network and server failures, though not when the Activity is finishing.
                if (lightLiveListener != null)
                    lightLiveListener.onLightLivePostExecute();

                if (result == null) {
                    showToastMsgShort(context, "网络异常，请检查网络");
                } else {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        int respcode = JsonUtils.getRespCode(jsonObject, context);
                        JSONObject jsonObject1 = jsonObject.getJSONObject("entry");

                        // Only the exact string "1" in entry.result gives true, and any other
                        // value gives false, e.g. "0" reports false.
                        if (respcode == 1) {//判断工人是否点亮
                            String result1 = JsonUtils.getJsonValue(jsonObject1, "result", null);
                            if (lightLiveListener != null)
                                lightLiveListener.onLightLiveDoNext("1".equals(result1) ? true : false);

                        } else {
                            // A code other than 1 shows entry.respMsg and sends no
                            // onLightLiveDoNext at all, unlike the first step, which reports
                            // false.
                            showToastMsgShort(context, jsonObject1.getString("respMsg"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }.

                execute();

    }

    /**
     * 统一弹出短时toast
     */
    protected void showToastMsgShort(Context context, String msg) {
        // Both tasks show their messages through this method, and because it is protected a
        // subclass can change how they appear.
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
