/*
 * Second step of changing the phone number: it takes the number passed in the intent and requests
 * a verification code as soon as the screen opens. It then lets the user submit the entered code
 * for checking. onCreate sets up the views and the number before getVerCode runs, because both
 * background tasks read the phone field and the success path starts the countdown on tv_time. A
 * verified code opens step three and closes this screen. Tapping the timer view requests a new
 * code.
 */
package com.miretor.gomeet.activity.mine;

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
 * Description  ：手机验证码
 */
public class PhoneEditStepTwoActivity extends BaseActivity {
    private TimeTextView tv_time;
    private VerificationCodeView icv;
    /**
     * Replaced by the "phone" intent extra in initData; the code request and the verify request
     * both send this value.
     */
    private String phone="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_mine_phoneedit_steptwo);
        buildTitleBar();
        initView();
        initData();
        // Must stay after initView and initData: getVerCode reads phone, and its success path
        // calls tv_time.startTiming().
        getVerCode();
    }

    /**
     * INVISIBLE hides the right title-bar view but keeps its space in the layout.
     */
    private void buildTitleBar() {
        TextView tv = (TextView) findViewById(R.id.center_view);
        tv.setText("修改手机号");
        findViewById(R.id.right_view).setVisibility(View.INVISIBLE);
    }

    private void initData() {
        phone=getIntent().getStringExtra("phone");
    }

    private void initView() {
        tv_time = findViewById(R.id.tv_time);
        icv = findViewById(R.id.icv);
    }

    //获取验证码
    private void getVerCode() {
        // A number rejected by CheckUtils.checkMobileNumber sends no request; only a toast is
        // shown.
        if(CheckUtils.checkMobileNumber(phone)){
            new AsyncTask<Void,Void,String>(){
                @Override
                protected void onPreExecute() {
                    super.onPreExecute();
                }
                @Override
                protected String doInBackground(Void... voids) {
                    Map<String, String> maps=new HashMap<>();
                    maps.put("phone",phone);
                    try {
                        maps.put("phone",phone);
                        // The request carries the phone, the current user's role id and a fixed
                        // salt "2", posted through WebUtil.doPostVerCode.
                        maps.put("roleId", User.getInstance().getRoleId());
                        maps.put("salt","2");
                        return WebUtil.doPostVerCode("common/phone/getVerCode/v2",maps);
                    } catch (ClientProtocolException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    // Network exceptions fall through to null, which onPostExecute turns into the
                    // network-problem toast.
                    return null;
                }

                @Override
                protected void onPostExecute(String s) {
                    super.onPostExecute(s);
                    if(s==null){
                        showToastMsgShort("网络有问题，请检查");
                    }else{
                        try {
                            JSONObject json=new JSONObject(s);
                            // A response code of 1 starts the resend countdown. Any other code
                            // shows the server's entry.respMsg.
                            if(getRespCode(json)==1){
                                tv_time.startTiming();
                            }else{
                                showToastMsgShort(json.getJSONObject("entry").getString("respMsg"));
                            }
                        } catch (JSONException e) {
                            // A malformed body, or a failure reply without entry.respMsg, is only
                            // logged, so the user sees no message.
                            e.printStackTrace();
                        }
                    }
                }
            }.execute();
        }else{
            showToastMsgShort("您填写的手机号码有问题，请检查");
        }

    }


    /**
     * Posts the phone and whatever icv currently holds as JSON to the verify endpoint; there is no
     * length check on the code before sending.
     */
    private void doNext() {
        new AsyncTask<Void,Void,String>(){
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
            }
            @Override
            protected String doInBackground(Void... voids) {
                Map<String, Object> map = new HashMap<String, Object>();
                map.put("phone", phone);
                map.put("verCode", icv.getInputContent());
                return WebOkHttpApi.doPostJson("common/phone/verifyPhoneVerCode/v2",map);
            }

            @Override
            protected void onPostExecute(String s) {
                super.onPostExecute(s);
                if(s==null){
                    showToastMsgShort("网络异常");
                }else{
                    try {
                        JSONObject jsonObject = new JSONObject(s);
                        String respCode=jsonObject.getString("respCode");
                        // respCode is read as a string here and compared to "1". On success the
                        // activity finishes after opening step three, so Back does not return to
                        // this screen.
                        if (respCode.equals("1")) {
                            openActivity(PhoneEditStepThreeActivity.class);
                            finish();
                        } else {
                            showToastMsgShort(jsonObject.getJSONObject("entry").getString("respMsg"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }.execute();
    }

    /**
     * Routes taps by view id: submit verifies the code, and the timer view requests a new one.
     */
    public void myclick(View view) {
        switch (view.getId()) {
            case R.id.tv_submit:
                doNext();
                break;
            case R.id.tv_time:
                getVerCode();
                break;
            default:
                break;
        }
    }
}
