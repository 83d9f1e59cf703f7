/*
 * Takes a new phone number, requests a verification code for it and, if the server accepts, hands
 * the number to PhoneEditStepFourActivity. The number is checked locally first. While the request
 * runs, the submit view is unclickable, so repeated taps cannot start a second request. It becomes
 * clickable again when any reply arrives.
 */
package com.miretor.gomeet.activity.mine;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.miretor.gomeet.R;
import com.miretor.gomeet.base.BaseActivity;
import com.miretor.gomeet.domain.User;
import com.miretor.gomeet.utils.CheckUtils;
import com.miretor.gomeet.utils.WebUtil;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.client.ClientProtocolException;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Description:修改手机号，输入新的手机号，发送验证码
 */
public class PhoneEditStepThreeActivity extends BaseActivity {
    private EditText et_phone;//输入新的手机号
    private TextView tv_submit;//获取验证码

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_mine_phoneedit_stepthree);
        buildTitleBar();
        initView();
        initData();
    }

    private void buildTitleBar(){
        ((TextView)findViewById(R.id.center_view)).setText("修改手机号");
        findViewById(R.id.right_view).setVisibility(View.INVISIBLE);
    }

    private void initData(){
    }

    private void initView(){
        tv_submit= (TextView) findViewById(R.id.tv_submit);
        et_phone= (EditText) findViewById(R.id.et_phone);
    }

    /**获取验证码**/
    private void getVerCode(final String phone){
        // A number that fails the format check gets a toast, and no request is sent.
        if (CheckUtils.checkMobileNumber(phone)){
            new AsyncTask<Void, Void, String>() {

                @Override
                protected void onPreExecute() {
                    super.onPreExecute();
                    // Runs on the UI thread before the background work starts, so the view is
                    // blocked before any request goes out.
                    tv_submit.setClickable(false);
                }
                @Override
                protected String doInBackground(Void... params) {
                    Map<String, String> reqParamMap = new HashMap<>();
                    reqParamMap.put("phone",phone);
                    try {
                        reqParamMap.put("phone",phone);
                        // The role comes from the shared User instance, and salt is fixed at "3".
                        reqParamMap.put("roleId", User.getInstance().getRoleId());
                        reqParamMap.put("salt","3");

                        return WebUtil.doPostVerCode("common/phone/getVerCode/v2", reqParamMap);
                    } catch (ClientProtocolException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    // Reached after either network exception, which leads to the network error
                    // toast.
                    return null;
                }
                @Override
                protected void onPostExecute(String result) {
                    super.onPostExecute(result);
                    // Re-enabled before any branch, so every outcome, whether a null result, an
                    // error code or an unparseable reply, allows another try.
                    tv_submit.setClickable(true);
                    if (result == null) {
                        showToastMsgShort("网络有问题，请检查");
                    } else {
                        try {
                            JSONObject jresp = new JSONObject(result);
                            int respCode = getRespCode(jresp);//1:成功
                            // On code 1 the next screen gets the same number as "phone" and this
                            // one closes; that screen starts its countdown without requesting
                            // again.
                            if(respCode == 1){
                                Intent intent=new Intent(PhoneEditStepThreeActivity.this,PhoneEditStepFourActivity.class);
                                intent.putExtra("phone",phone);
                                startActivity(intent);
                                finish();
                            } else {
                                JSONObject entry2 = jresp.getJSONObject("entry");
                                String respMsg = entry2.getString("respMsg");
                                showToastMsgShort(respMsg);
                            }
                        } catch (JSONException e) {
                            // An unparseable reply is only logged, leaving the user on this screen
                            // with no message.
                            e.printStackTrace();
                        }
                    }
                }
            }.execute();
        }else{
            showToastMsgShort("您填写的手机号码有问题，请检查");
        }
    }

    public void myclick(View view) {
        switch (view.getId()) {
            case R.id.tv_submit://获取验证码
                // The input is trimmed before validation, so spaces around the number do not cause
                // a format failure.
                getVerCode(et_phone.getText().toString().trim());
                break;
        }
    }
}
