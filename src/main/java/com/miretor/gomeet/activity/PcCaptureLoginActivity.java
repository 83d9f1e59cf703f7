/*
 * Confirms a login for a PC or a TV after the user scans a code on another screen. onCreate reads
 * the login_type and value extras and wires up two dismiss buttons and a login button. The login
 * button calls loginPC when the type is "pc" and loginTV when it is "tv". Each login method posts
 * value and a credential from User on an AsyncTask and shows a loading dialog during the request.
 * A respCode of 1 shows a success toast and finishes the activity. Any other code shows the
 * server's respMsg. A null reply shows a network-error toast.
 */
package com.miretor.gomeet.activity;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;

import com.miretor.gomeet.R;
import com.miretor.gomeet.base.BaseActivity;
import com.miretor.gomeet.domain.User;
import com.miretor.gomeet.utils.WebOkHttpApi;
import com.miretor.gomeet.view.MyLoadingDialog;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class PcCaptureLoginActivity extends BaseActivity {
    /**
     * The initial "pc" is overwritten in onCreate by the login_type extra.
     */
    public String loginType = "pc";
    /**
     * The scanned code content. loginTV sends it as codeStr and loginPC sends it as loginId.
     */
    public String value;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pc_capture_login);
        loginType = getIntent().getStringExtra("login_type");
        value = getIntent().getStringExtra("value");
        findViewById(R.id.finish).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.cancelLogin).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Two independent checks: a type other than "pc" or "tv" makes the button do
                // nothing.
                if (loginType.equals("pc")) {
                    loginPC();
                }
                if (loginType.equals("tv")) {
                    loginTV();
                }
            }
        });

    }

    public void loginTV() {
        // The TV confirmation sends the scanned code with the current user's id.
        AsyncTask<Void, Void, String> asyncTask = new AsyncTask<Void, Void, String>() {

            private MyLoadingDialog mDialog;

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                mDialog = new MyLoadingDialog(PcCaptureLoginActivity.this);
                mDialog.setTitle("请稍等");
                mDialog.setMessage("正在提交数据");
                mDialog.show();
            }

            @Override
            protected String doInBackground(Void... params) {
                Map<String, Object> map = new HashMap<>();
                map.put("codeStr", value);
                map.put("userId", User.getInstance().getUserId());
                // onPostExecute treats a null return from this call as a network failure.
                return WebOkHttpApi.doPostJson("authorization/all/authScanCode/v1", map);
            }

            @Override
            protected void onPostExecute(final String result) {
                super.onPostExecute(result);
                // Dismissed before parsing, so the dialog closes on every outcome, including a
                // JSON error.
                mDialog.dismiss();
                if (result == null) {
                    showToastMsgShort("网络异常，请检查网络");
                } else {
                    try {
                        JSONObject dataObject = new JSONObject(result);
                        int respCode = dataObject.getInt("respCode");
                        // respMsg is read from the nested entry object before respCode is checked.
                        // A reply without entry.respMsg therefore lands in the catch block, which
                        // neither toasts nor finishes, even when respCode is 1.
                        String respMsg = dataObject.getJSONObject("entry").getString("respMsg");
                        if (respCode == 1) {
                            showToastMsgShort("登录成功！");
                            finish();
                        } else {
                            showToastMsgShort(respMsg);
                        }
                    } catch (JSONException e) {
                        // A parse failure is only printed, so the screen stays open with no
                        // message shown.
                        e.printStackTrace();
                    }
                }
            }

        };
        asyncTask.execute();
    }

    /**
     * The PC confirmation sends the scanned value as loginId together with the user's token to a
     * different endpoint. The response is handled exactly as in loginTV.
     */
    public void loginPC() {
        AsyncTask<Void, Void, String> asyncTask = new AsyncTask<Void, Void, String>() {

            private MyLoadingDialog mDialog;

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                mDialog = new MyLoadingDialog(PcCaptureLoginActivity.this);
                mDialog.setTitle("请稍等");
                mDialog.setMessage("正在提交数据");
                mDialog.show();
            }

            @Override
            protected String doInBackground(Void... params) {
                Map<String, Object> map = new HashMap<>();
                map.put("loginId", value);
                map.put("tokenCode", User.getInstance().getToken());
                return WebOkHttpApi.doPostJson("QRCodeLogin/login", map);
            }

            @Override
            protected void onPostExecute(final String result) {
                super.onPostExecute(result);
                mDialog.dismiss();
                if (result == null) {
                    showToastMsgShort("网络异常，请检查网络");
                } else {
                    try {
                        JSONObject dataObject = new JSONObject(result);
                        int respCode = dataObject.getInt("respCode");
                        // As in loginTV, a missing entry.respMsg goes to the catch block before
                        // respCode is used.
                        String respMsg = dataObject.getJSONObject("entry").getString("respMsg");
                        if (respCode == 1) {
                            showToastMsgShort("登录成功！");
                            finish();
                        } else {
                            showToastMsgShort(respMsg);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

        };
        asyncTask.execute();
    }

}
