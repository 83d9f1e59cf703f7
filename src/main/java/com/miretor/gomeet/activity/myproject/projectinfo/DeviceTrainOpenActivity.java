/*
 * Shows and flips a per-project on/off setting for the project whose id arrives in the intent
 * extra "projectId". onCreate loads views and the id, then queryLightNet asks the server for the
 * current state; a positive "result" sets isOpen and shows the on image. A tap on the switch runs
 * closeOrOpenLightNet, which posts the current isOpen value and, on a success code, inverts isOpen
 * and the image. While either request is running, the switch is not clickable.
 */
package com.miretor.gomeet.activity.myproject.projectinfo;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.miretor.gomeet.R;
import com.miretor.gomeet.base.BaseActivity;
import com.miretor.gomeet.domain.User;
import com.miretor.gomeet.utils.JsonUtils;
import com.miretor.gomeet.utils.WebUtil;
import com.miretor.gomeet.view.MyLoadingDialog;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.client.ClientProtocolException;
import org.json.JSONException;
import org.json.JSONObject;


public class DeviceTrainOpenActivity extends BaseActivity {

    /**
     * Read from the "flag" extra in onCreate, defaulting to 1, and not read anywhere else in this
     * class.
     */
    private int flag = 1;

    private String projectId;

    private ImageView ivbtn_iosswitch;

    private TextView tv_submit;

    /**
     * The last known server state. queryLightNet sets it, closeOrOpenLightNet sends it and inverts
     * it after a success, and it picks which switch image is shown.
     */
    private boolean isOpen = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.act_device_trainopen);
        flag = this.getIntent().getIntExtra("flag", 1);

        buildTitlebar();
        initView();
        // initData must run before queryLightNet, because the background request reads projectId.
        initData();

        queryLightNet();
    }

    private void initData() {
        projectId = getIntent().getStringExtra("projectId");
    }

    private void buildTitlebar() {
        TextView tv_title = (TextView) this.findViewById(R.id.tv_title);
        tv_title.setText("劳务插头特殊设置");
        // At guide step 4 the return button is hidden, so the submit text is the visible way to
        // finish.
        if (User.getInstance().getGuideStep() == 4) {
            findViewById(R.id.btn_return).setVisibility(View.INVISIBLE);
        }
        tv_submit = (TextView) this.findViewById(R.id.tv_submit);
        tv_submit.setText("完成");
    }

    private void initView() {
        ivbtn_iosswitch = (ImageView) findViewById(R.id.ivbtn_iosswitch);
    }

    private void queryLightNet() {
        new AsyncTask<Void, Void, String>() {
            private MyLoadingDialog mDialog;

            @Override
            protected void onPreExecute() {
                super.onPreExecute();

                mDialog = new MyLoadingDialog(mContext);
                mDialog.setTitle("请稍等");
                mDialog.setMessage("刷新数据");
                mDialog.show();

                // The switch stays unclickable until onPostExecute, so a tap cannot start
                // closeOrOpenLightNet before the state is known.
                ivbtn_iosswitch.setClickable(false);
            }

            @Override
            protected String doInBackground(Void... params) {

                try {
                    Map<String, String> paramsMap = new HashMap<String, String>();
                    paramsMap.put("projectId",projectId);

                    return WebUtil
                            .doPost("module/subcontractor/queryOpenWorkerTrain/v1",
                                    paramsMap);
                } catch (ClientProtocolException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }

                // Reached only after a caught network exception; onPostExecute treats null as a
                // network failure and shows a toast.
                return null;
            }

            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);
                ivbtn_iosswitch.setClickable(true);
                mDialog.dismiss();

                // "entry" is read before the code is checked, so a response without it throws
                // JSONException, which is only printed and shows no toast.
                if (null != result) {
                    try {
                        JSONObject reader;
                        reader = new JSONObject(result);
                        int code = JsonUtils.getRespCode(reader, mContext);
                        JSONObject entry = reader.getJSONObject("entry");
                        // Only code 1 counts as success; any other value from
                        // JsonUtils.getRespCode shows the server's "respMsg" and leaves the switch
                        // unchanged.
                        if (code == 1) {
                            int entryCode = entry.getInt("result");
                            // Any positive result means on: 1 or 3 gives on, 0 or -1 gives off.
                            isOpen = entryCode > 0;
                            ivbtn_iosswitch.setImageResource(entryCode>0?R.drawable.ios_switch_on:R.drawable.ios_switch_off);
                        } else {
                            showToastMsgShort(entry.getString("respMsg"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    showToastMsgShort("网络异常，请检查网络");
                }

            }

        }.execute();
    }

    private void closeOrOpenLightNet() {
        new AsyncTask<Void, Void, String>() {
            private MyLoadingDialog mDialog;

            @Override
            protected void onPreExecute() {
                super.onPreExecute();

                mDialog = new MyLoadingDialog(mContext);
                mDialog.setTitle("请稍等");
                mDialog.setMessage("刷新数据");
                mDialog.show();
                
                ivbtn_iosswitch.setClickable(false);
            }

            @Override
            protected String doInBackground(Void... params) {

                try {
                    Map<String, String> paramsMap = new HashMap<String, String>();
                    paramsMap.put("projectId",projectId);
                    // Sends the state held before the tap: with isOpen true the request carries
                    // "1", and success then sets isOpen to false.
                    paramsMap.put("operate",isOpen?"1":"0");

                    return WebUtil.doPost("module/subcontractor/updateProjectFuncByTypeAndPro/v1",paramsMap);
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
                // Clickable again whatever the outcome, including a null result or a parse
                // failure.
                ivbtn_iosswitch.setClickable(true);
                mDialog.dismiss();

                if (null != result) {
                    try {
                        JSONObject reader;
                        reader = new JSONObject(result);
                        int code = JsonUtils.getRespCode(reader, mContext);
                        JSONObject entry = reader.getJSONObject("entry");
                        if (code == 1) {
                            // The new state is not read from the response; it is the local value
                            // inverted, so it stays in step with the server only if that request
                            // changed the state.
                            isOpen = !isOpen;
                            ivbtn_iosswitch.setImageResource(isOpen?R.drawable.ios_switch_on:R.drawable.ios_switch_off);
                        } else {
                            showToastMsgShort(entry.getString("respMsg"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    showToastMsgShort("网络异常，请检查网络");
                }
            }

        }.execute();
    }

    public void myclick(View view) {

        // Both btn_return and tv_submit just close the screen; no setting is saved here beyond the
        // one the switch request already sent.
        switch (view.getId()) {
            case R.id.btn_return:
                finish();
                break;
            case R.id.ivbtn_iosswitch:
                closeOrOpenLightNet();
                break;
            case R.id.tv_submit:
                finish();
                break;
        }
    }
}
