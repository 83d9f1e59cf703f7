/*
 * Account cancellation screen: the button asks for confirmation before anything is sent. On
 * confirm, a background task shows a loading dialog and posts to the cancel endpoint. If the
 * server returns respCode 1, it wipes the locally stored login state and opens the guide screen.
 * Otherwise it shows the server's message; a network or parse failure produces a toast.
 */
package com.miretor.gomeet.activity.mine;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.miretor.gomeet.R;
import com.miretor.gomeet.activity.GuideNewActivity;
import com.miretor.gomeet.base.BaseActivity;
import com.miretor.gomeet.domain.User;
import com.miretor.gomeet.service.LoginServer2;
import com.miretor.gomeet.utils.SavedSharedPreferences;
import com.miretor.gomeet.utils.WebOkHttpApi;
import com.miretor.gomeet.view.MyLoadingDialog;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
* @Description 账号注销模块
*/
public class RevokedAccountActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_revoked_account);
        buildTitlbar();
        // The cast picks View.OnClickListener as the lambda's target type. The dialog's "取消"
        // button is given a null listener, so it only closes the dialog.
        findViewById(R.id.revoked_account).setOnClickListener((View.OnClickListener) v ->
                showCustomAlertDialog("账号一旦注销无法恢复，确定注销？", "确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                new AsyncTask<Void, Void, String>() {
                    private MyLoadingDialog mDialog;
                    @Override
                    protected void onPreExecute() {
                        super.onPreExecute();
                        mDialog = new MyLoadingDialog(RevokedAccountActivity.this);
                        mDialog.setTitle("请稍等");
                        mDialog.setMessage("获取数据中");
                        mDialog.show();
                    }

                    @Override
                    protected String doInBackground(Void... params) {
                        // The body is an empty map; the call adds no account fields of its own.
                        return WebOkHttpApi.doPostJson("subcontractor/system/cancelAccount/v1", new HashMap<>());
                    }

                    @Override
                    protected void onPostExecute(String s) {
                        // Dismissed first, so the loading dialog closes on every outcome,
                        // including a null result and a parse failure.
                        mDialog.dismiss();
                        super.onPostExecute(s);
                        if (s == null) {
                            showToastMsgShort("网络异常，请检查网络");
                        } else {
                            try {
                                JSONObject json = new JSONObject(s);
                                int respCode = json.getInt("respCode");
                                // entry is read before respCode is checked. A reply without
                                // "entry" therefore lands in the catch and shows the failure toast
                                // even when respCode is 1.
                                JSONObject entry = json.getJSONObject("entry");
                                if (respCode == 1) {
                                    showToastMsgShort("注销成功");
                                    // Resets local login state in sequence: user data cleared,
                                    // saved password emptied, login type set to "10002", login
                                    // flag false, token emptied, then preferences cleared.
                                    User.getInstance().clearAll(mContext);
                                    LoginServer2 server = new LoginServer2();
                                    server.savePwd(mContext, "");
                                    User.getInstance().setLoginType("10002");
                                    SavedSharedPreferences.getInstance().setLogin(false);
                                    User.getInstance().setToken("");
                                    SavedSharedPreferences.getInstance().clearAll();
                                    // Opens the guide screen from mContext only after the local
                                    // reset above.
                                    mContext.startActivity(new Intent(mContext, GuideNewActivity.class));
                                } else {
                                    showToastMsgShort(entry.getString("respMsg"));
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                showToastMsgShort("注销失败，请稍后重试");
                            }
                        }
                    }
                }.execute();
            }
        },"取消",null));
    }

    /**
     * Sets the title and hides the right title-bar view while keeping its space.
     */
    private void buildTitlbar() {
        TextView tv = (TextView) findViewById(R.id.center_view);
        tv.setText("账号注销");
        findViewById(R.id.right_view).setVisibility(View.INVISIBLE);
    }
}
