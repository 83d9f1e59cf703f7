/*
 * Verifies the SMS code sent to a phone number, then, depending on the user's role, either opens
 * the password step or closes. The code is taken as already requested, so the countdown on tv_time
 * starts in onCreate; tapping tv_time requests a fresh code and restarts the countdown on success.
 * Tapping submit sends the phone and the code typed into the code view for checking.
 */
package com.miretor.gomeet.activity.mine;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.miretor.gomeet.R;
import com.miretor.gomeet.base.BaseActivity;
import com.miretor.gomeet.domain.User;
import com.miretor.gomeet.utils.CheckUtils;
import com.miretor.gomeet.utils.WebOkHttpApi;
import com.miretor.gomeet.utils.WebUtil;
import com.miretor.gomeet.view.TimeTextView;
import com.miretor.gomeet.view.VerificationCodeView;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.client.ClientProtocolException;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Description:获取验证码来修改手机号
 */
public class PhoneEditStepFourActivity extends BaseActivity {
    private TimeTextView tv_time;
    private VerificationCodeView icv;
    /**
     * Replaced in initData by the "phone" extra, which is null if the extra is absent.
     */
    private String phone="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_mine_phoneedit_stepfour);
        buildTitleBar();
        initView();
        initData();
        // initView must run first, or tv_time would still be null here.
        tv_time.startTiming();
    }

    private void buildTitleBar(){
        ((TextView)findViewById(R.id.center_view)).setText("修改手机号");
        findViewById(R.id.right_view).setVisibility(View.INVISIBLE);
    }

    private void initData(){
        phone =getIntent().getStringExtra("phone");
    }

    private void initView(){
        tv_time= (TimeTextView) findViewById(R.id.tv_time);
        icv = (VerificationCodeView) findViewById(R.id.icv);
    }

    /**获取验证码**/
    private void getVerCode(final String phone){
        // A number that fails the format check gets a toast, and no request is sent.
        if (CheckUtils.checkMobileNumber(phone)){
            new AsyncTask<Void, Void, String>() {
                @Override
                protected void onPreExecute() {
                    super.onPreExecute();
                }
                @Override
                protected String doInBackground(Void... params) {
                    Map<String, String> reqParamMap = new HashMap<>();
                    reqParamMap.put("phone",phone);
                    try {
                        reqParamMap.put("phone",phone);
                        // roleId comes from the shared User instance, and salt is always "3".
                        reqParamMap.put("roleId",User.getInstance().getRoleId());
                        reqParamMap.put("salt","3");
                        // Either network exception is logged and ends in a null result, which
                        // shows as a network error.
                        return WebUtil.doPostVerCode("common/phone/getVerCode/v2", reqParamMap);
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
                    if (result == null) {
                        showToastMsgShort("网络有问题，请检查");
                    } else {
                        try {
                            JSONObject jresp = new JSONObject(result);
                            int respCode = getRespCode(jresp);//1:成功
                            if(respCode == 1){
                                // The countdown restarts only when the server answers 1; any other
                                // code shows entry.respMsg.
                                tv_time.startTiming();
                            } else {
                                JSONObject entry2 = jresp.getJSONObject("entry");
                                String respMsg = entry2.getString("respMsg");
                                showToastMsgShort(respMsg);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }.execute();
        }else{
            showToastMsgShort("您填写的手机号码有问题，请检查");
        }
    }

    /**验证*/
    private void doNext(){
        new AsyncTask<Void, Void, String>() {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
            }
            @Override
            protected String doInBackground(Void... params) {
                Map<String, Object> reqParamMap = new HashMap<>();
                reqParamMap.put("phone", phone);
                reqParamMap.put("verCode", icv.getInputContent());
                // salt and roleId are added only for role "2"; other roles send just phone and
                // verCode.
                if(User.getInstance().getRoleId().equals("2")){
                    reqParamMap.put("salt", "3");
                    reqParamMap.put("roleId","2");
                }
                return WebOkHttpApi.doPostJson("common/phone/verifyPhoneVerCode/v2", reqParamMap);
            }
            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);
                if (result == null) {
                    showToastMsgShort("网络异常");
                } else {
                    try {
                        JSONObject jresp = new JSONObject(result);
                        String respCode = jresp.getString("respCode");
                        if (respCode.equals("1")) {//验证通过
                            // Role "3" goes on to PhoneEditStepFiveActivity with the phone and the
                            // same code, which that screen sends again with the new password;
                            // every other role just closes on success.
                            if(User.getInstance().getRoleId().equals("3")){
                                Intent intent =new Intent(PhoneEditStepFourActivity.this, PhoneEditStepFiveActivity.class);
                                intent.putExtra("phone",phone);
                                intent.putExtra("code",icv.getInputContent());
                                startActivity(intent);
                                finish();
                            }else{
                                finish();
                            }

                        } else {//验证不通过
                            JSONObject entry2 = jresp.getJSONObject("entry");
                            String respMsg = entry2.getString("respMsg");
                            showToastMsgShort(respMsg);
                        }
                    } catch (JSONException e) {
                        // An unparseable reply is only logged, and no message is shown.
                        e.printStackTrace();
                    }
                }
            }
        }.execute();
    }

    public void myclick(View view) {
        switch (view.getId()) {
            case R.id.tv_submit://提交验证码，校验
                doNext();
                break;
            case R.id.tv_time://重发手机验证码
                // A resend uses the phone from the intent, not any typed input.
                getVerCode(phone);
                break;
        }
    }
}
