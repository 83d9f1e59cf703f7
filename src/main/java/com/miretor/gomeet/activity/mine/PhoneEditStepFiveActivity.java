/*
 * Lets the user set a new password once a phone verification code is in hand, then submits it
 * together with the phone and the code and reports the change. As the user types, a TextWatcher
 * grades the first field as weak, medium or strong from the character classes it holds, and two
 * check boxes toggle plain-text display of each field. Tapping submit runs doNext, which repeats
 * the length and strength rules locally, requires both fields to match, then posts on a background
 * task. On acceptance it saves the user info, posts a second request, and closes the screen when
 * that second reply arrives.
 */
package com.miretor.gomeet.activity.mine;

import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Base64;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.miretor.gomeet.R;
import com.miretor.gomeet.base.BaseActivity;
import com.miretor.gomeet.service.LoginServer2;
import com.miretor.gomeet.utils.WebOkHttpApi;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Description:修改密码
 */
public class PhoneEditStepFiveActivity extends BaseActivity {
    private TextView tv_submit;//完成按钮
    private EditText et_password,et_confirmPassword;//输入新密码
    /**
     * Filled from the intent extras "phone" and "code" and sent unchanged as phone and verCode in
     * the request.
     */
    private String phone,code;
    private ImageView password_image;//设置密码强度的图片
    private LinearLayout password;//复杂度布局
    private TextView password_type;//设置密码强度种类
    private CheckBox cbEyesPassword,cbEyesPasswordAgain;//明文显示密码的开关

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_mine_phoneedit_stepfive);
        buildTitleBar();
        // initView must run before initListener, because the listeners are attached to the check
        // boxes it looks up.
        initView();
        initData();
        initListener();
    }

    private void buildTitleBar(){
        ((TextView)findViewById(R.id.center_view)).setText("修改密码");
        findViewById(R.id.right_view).setVisibility(View.INVISIBLE);
    }

    private void initData(){
        phone=getIntent().getStringExtra("phone");
        code=getIntent().getStringExtra("code");
    }

    private void initView(){
        et_password= (EditText) findViewById(R.id.et_password);
        et_confirmPassword= (EditText) findViewById(R.id.et_confirmPassword);
        tv_submit= (TextView) findViewById(R.id.tv_submit);

        password= (LinearLayout) findViewById(R.id.password);
        password_image= (ImageView) findViewById(R.id.password_image);
        password_type= (TextView) findViewById(R.id.password_type);

        cbEyesPassword= (CheckBox) findViewById(R.id.cb_eyes_password);
        cbEyesPasswordAgain= (CheckBox) findViewById(R.id.cb_eyes_password_again);

        et_password.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {//输入新的密码时实时判断密码强度
                // The grade is recomputed from the whole current text on every change, not from
                // the changed range, so deleting characters can lower it too.
                String fristPassword=et_password.getText().toString();

                // Empty text hides the indicator here; every pattern below needs at least one
                // character, so empty text also reaches the final else, which hides it again.
                if(TextUtils.isEmpty(fristPassword)){
                    password.setVisibility(View.GONE);
                }
                // The checks run in order, so a mixed pattern is reached only after the
                // single-class ones fail: "123456" is weak, "ABC123" stops at [A-Z0-9] and is
                // medium, "Abc" stops at [A-Za-z] and is medium, and only text with upper case,
                // lower case and digits, such as "Abc123", reaches the last pattern and is strong.
                if(fristPassword.matches("^[0-9]+$")){//此处实现对于密码强度的验证
                    password.setVisibility(View.VISIBLE);
                    password_image.setBackgroundResource(R.drawable.password_week);
                    password_type.setText("弱");
                    password_type.setTextColor(Color.parseColor("#FF0000"));
                }else if(fristPassword.matches("^[a-z]+$")){
                    password.setVisibility(View.VISIBLE);
                    password_image.setBackgroundResource(R.drawable.password_week);
                    password_type.setText("弱");
                    password_type.setTextColor(Color.parseColor("#FF0000"));
                }else if(fristPassword.matches("^[A-Z]+$")){
                    password.setVisibility(View.VISIBLE);
                    password_image.setBackgroundResource(R.drawable.password_week);
                    password_type.setText("弱");
                    password_type.setTextColor(Color.parseColor("#FF0000"));
                }else if(fristPassword.matches("^[A-Z0-9]+$")){
                    password.setVisibility(View.VISIBLE);
                    password_image.setBackgroundResource(R.drawable.password_middle);
                    password_type.setText("中");
                    password_type.setTextColor(Color.parseColor("#FF8000"));
                }else if(fristPassword.matches("^[a-z0-9]+$")){
                    password.setVisibility(View.VISIBLE);
                    password_image.setBackgroundResource(R.drawable.password_middle);
                    password_type.setText("中");
                    password_type.setTextColor(Color.parseColor("#FF8000"));
                }else if(fristPassword.matches("^[A-Za-z]+$")){
                    password.setVisibility(View.VISIBLE);
                    password_image.setBackgroundResource(R.drawable.password_middle);
                    password_type.setText("中");
                    password_type.setTextColor(Color.parseColor("#FF8000"));
                }else if(fristPassword.matches("^[A-Za-z0-9]+$")){
                    password.setVisibility(View.VISIBLE);
                    password_image.setBackgroundResource(R.drawable.password_strong);
                    password_type.setText("强");
                    password_type.setTextColor(Color.parseColor("#44C006"));
                }else{
                    password.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) { }
        });

    }

    private void initListener(){
        cbEyesPassword.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checked shows the text in plain form; unchecked restores the masked form.
                if (isChecked) {
                    et_password.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    et_password.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
            }
        });

        cbEyesPasswordAgain.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    et_confirmPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    et_confirmPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
            }
        });
    }

    private void doNext(){
        // An empty first field gets its own prompt before the length rule is checked.
        if (TextUtils.isEmpty(et_password.getText().toString())){
            showToastMsgShort("请输入密码");
            return;
        }

        //得到新密码
        String newPassword=et_password.getText().toString();
        // Only a length under 6 is rejected, so exactly 6 characters pass.
        if(TextUtils.isEmpty(newPassword)||newPassword.length() < 6)
        {
            showToastMsgLong("密码必须大于6位");
            return;
        }
        //对用户输入的密码再次验证
        if(newPassword.matches("^[0-9]+$")||
                newPassword.matches("^[a-z]+$")||
                newPassword.matches("^[A-Z]+$")||
                newPassword.matches("^[A-Z0-9]+$")||
                newPassword.matches("^[a-z0-9]+$")||
                newPassword.matches("^[A-Za-z]+$")){
            // Reached for the same texts the live indicator grades weak or medium; text with all
            // three classes passes, and so does any text with another character, e.g. "abc12!"
            // matches none of these patterns and is accepted.
            showToastMsgLong("设置的密码强度过低，请按大小写字母加数字的方式完善密码强度");
            return;
        }

        if (TextUtils.isEmpty(et_confirmPassword.getText().toString())){
            showToastMsgShort("请输入确认密码");
            return;
        }

        // Both fields are compared after trimming, so "Abc123 " and "Abc123" count as matching,
        // while the request and the saved info use the untrimmed first field.
        if(!et_password.getText().toString().trim().equals(et_confirmPassword.getText().toString().trim())){
            showToastMsgShort("密码不一致");
            return;
        }
        //验证
        new AsyncTask<Void, Void, String>() {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
            }
            @Override
            protected String doInBackground(Void... params) {
                // The map sends the phone, the code from the previous step, the Base64 text of the
                // new password, and salt and roleId both fixed at "3".
                Map<String, Object> reqParamMap = new HashMap<>();
                reqParamMap.put("phone", phone);
                //密码进行Base64编码
                reqParamMap.put("password", Base64.encodeToString(et_password.getText().toString().getBytes(), Base64.DEFAULT));
                reqParamMap.put("verCode", code);
                reqParamMap.put("salt", "3");
                reqParamMap.put("roleId", "3");
                return WebOkHttpApi.doPostJson("common/phone/verifyPhoneVerCode/v2", reqParamMap);
            }
            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);
                // A null result is treated as a network failure; the screen stays open, so the
                // user can tap submit again.
                if (result == null) {
                    showToastMsgShort("网络异常");
                } else {
                    try {
                        JSONObject jresp = new JSONObject(result);
                        // org.json's getString also returns "1" when the field is the JSON number
                        // 1.
                        String respCode = jresp.getString("respCode");
                        if (respCode.equals("1")) {//验证通过
                            //保存用户信息
                            LoginServer2 loginServer2 =new LoginServer2();
                            // Stores the phone and the untrimmed new password with role "3" before
                            // the follow-up report is sent.
                            loginServer2.saveUserInfo(PhoneEditStepFiveActivity.this,phone,et_password.getText().toString(),"3", true);
                            /**
                             * 上报已修改密码
                             */
                            new AsyncTask<Void,Void,String>(){
                                @Override
                                protected void onPreExecute() {
                                    super.onPreExecute();
                                }

                                @Override
                                protected String doInBackground(Void... voids) {
                                    Map<String, Object> reqParamMap = new HashMap<>();
                                    reqParamMap.put("operate", "1");
                                    // The report carries only operate=1, with no phone or
                                    // password.
                                    return WebOkHttpApi.doPostJson("module/all/modifyChangePwd/v1", reqParamMap);
                                }
                                @Override
                                protected void onPostExecute(String s) {
                                    super.onPostExecute(s);
                                    if(s==null){
                                        showToastMsgShort("网络异常，请检查网络");
                                    }else{
                                        try {
                                            JSONObject jsonobj=new JSONObject(s);
                                            int respCode=getRespCode(jsonobj);
                                            // entry is read before the code is checked, so a reply
                                            // without it goes to the catch even when respCode is
                                            // 1, and the screen still closes.
                                            JSONObject entry1=jsonobj.getJSONObject("entry");
                                            if (respCode != 1) {
                                                showToastMsgShort(entry1.getString("respMsg"));
                                            }

                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                    // finish runs after every outcome of this report, including a
                                    // null or unparseable reply, so the screen closes once the
                                    // first request has been accepted.
                                    finish();
                                }
                            }.execute();
                        } else {//验证不通过
                            // On rejection the server's entry.respMsg is shown and the screen
                            // stays open for another try.
                            JSONObject entry = jresp.getJSONObject("entry");
                            String respMsg = entry.getString("respMsg");
                            showToastMsgShort(respMsg);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        // An unparseable first reply, or one missing respCode, shows a generic
                        // failure message.
                        showToastMsgShort("修改密码失败");
                    }
                }
            }
        }.execute();
    }

    public void myclick(View view) {
        // Only tv_submit is handled; clicks from any other view id do nothing.
        switch (view.getId()) {
            case R.id.tv_submit:
                doNext();//设置密码
                break;
        }
    }
}
