/*
 * Lets the user change an email address. A submit click trims and validates the input and posts it
 * as JSON to the update endpoint on a background task. On a success code it opens a confirmation
 * screen with the new address and closes itself. Failures are shown as toasts, using the server's
 * message when the reply carries one.
 */
package com.miretor.gomeet.activity.mine;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.miretor.gomeet.R;
import com.miretor.gomeet.base.BaseActivity;
import com.miretor.gomeet.utils.CheckUtils;
import com.miretor.gomeet.utils.WebOkHttpApi;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class EmailEditActivity extends BaseActivity {


    private EditText tvEmail;
    private TextView tv_submit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_mine_emailedit);
        buildTitleBar();
        initView();

    }

    private void buildTitleBar(){
        TextView txtCenter = (TextView) findViewById(R.id.center_view);
        txtCenter.setText("我的邮箱");
        findViewById(R.id.right_view).setVisibility(View.INVISIBLE);

    }

    private void initView(){
        tvEmail = (EditText) findViewById(R.id.activity_natural_email);
        tv_submit = (TextView) findViewById(R.id.tv_submit);
    }

    /**
     * Click handler given the clicked view; only the submit view starts an update, and other ids
     * are ignored.
     */
    public void myclick(View view){
        switch (view.getId()) {
            case R.id.tv_submit:
                updateEmail();
                break;
        }
    }

    private void updateEmail(){
        final String mEmail = tvEmail.getText().toString().trim();
        // Empty input is caught before the format check, so each case gets its own message.
        if (TextUtils.isEmpty(mEmail)) {
            showToastMsgShort("请填写邮箱");
            return;
        }
        if (!CheckUtils.checkEmail(mEmail)) {
            showToastMsgShort("邮箱有问题，请检查");
            return;
        }
        new AsyncTask<Void,Void,String>(){
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                // Submit stays disabled while the request runs, which blocks a second concurrent
                // update; onPostExecute enables it again whatever the outcome.
                tv_submit.setClickable(false);
            }

            @Override
            protected String doInBackground(Void... params) {
                Map<String, Object> map = new HashMap<String, Object>();
                map.put("mail", mEmail);
                return WebOkHttpApi.doPostJson("subcontractor/all/updateEmail/v2", map);
            }

            @Override
            protected void onPostExecute(String s) {
                tv_submit.setClickable(true);
                super.onPostExecute(s);
                if (s == null) {
                    showToastMsgShort("网络异常，请检查网络");
                } else {
                    try {
                        JSONObject jsonObject = new JSONObject(s);
                        // getRespCode is inherited from the base activity; only 1 counts as
                        // success.
                        int respCode = getRespCode(jsonObject);
                        if (respCode == 1) {
                            showToastMsgShort("修改邮箱成功");
                            Intent intent = new Intent(EmailEditActivity.this, EmailSuccessActivity.class);
                            intent.putExtra("email", mEmail);
                            startActivity(intent);
                            // Finishing here means leaving the success screen does not return to
                            // this form.
                            finish();
                        } else {
                            // Any other code is read as carrying entry.respMsg; if entry or
                            // respMsg is missing, the JSONException branch shows the generic
                            // failure message instead.
                            JSONObject entry = jsonObject.getJSONObject("entry");
                            showToastMsgShort(entry.getString("respMsg"));
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                        showToastMsgShort("修改邮箱失败");
                    }
                }
            }
        }.execute();

    }

}
