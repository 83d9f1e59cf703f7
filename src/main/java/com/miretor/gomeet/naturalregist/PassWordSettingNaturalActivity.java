/*
 * Final step of a registration flow: the screen collects a name and a password typed twice, shows
 * a live strength meter while the password is typed, and validates the input locally on submit.
 * Valid input is posted to a registration endpoint together with the phone number received in the
 * launching intent. A response code of "1" then triggers an automatic login with the same phone
 * and password. A successful login fills the shared User singleton and saved preferences, opens
 * GuideChoiceActivity and finishes this screen. Both network calls run in AsyncTasks whose
 * onPreExecute copies field text on the UI thread before the background work starts.
 */
package com.miretor.gomeet.naturalregist;

import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Build;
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
import com.miretor.gomeet.activity.guide.GuideChoiceActivity;
import com.miretor.gomeet.base.BaseActivity;
import com.miretor.gomeet.domain.User;
import com.miretor.gomeet.service.LoginServer2;
import com.miretor.gomeet.utils.JsonUtils;
import com.miretor.gomeet.utils.SavedSharedPreferences;
import com.miretor.gomeet.utils.WebUtil;
import com.miretor.gomeet.view.MyLoadingDialog;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.client.ClientProtocolException;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 密码设置
 *
 */
public class PassWordSettingNaturalActivity extends BaseActivity {
    private EditText etName;
    private EditText etPassword;
    private EditText etPasswordAgain;
    private CheckBox cbEyesPassword;
    private CheckBox cbEyesPasswordAgain;
    /**
     * Phone number from the launching intent's "phone" extra; sent as contractPhone on
     * registration, as username on login and again when saving user info.
     */
    private String phone;
    private TextView password_type;
    /**
     * Row holding the strength meter's image and label; hidden whenever the password matches none
     * of the meter's patterns.
     */
    private LinearLayout password;
    private ImageView password_image;
    private String roleId;
    /**
     * True only when the User singleton's roleId equals "2" at the moment initView runs.
     */
    private boolean isCompany = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters: initView must bind the views before initListener attaches listeners to
        // the checkboxes, or those references would still be null.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_regedit_passwordsetting_natural);
        buildTitleBar();
        initView();
        initListener();

    }

    /**
     * Sets the title text and hides the right-hand title view; INVISIBLE keeps its layout space,
     * unlike GONE.
     */
    private void buildTitleBar() {
        ((TextView) findViewById(R.id.center_view)).setText("项目经理注册");
        findViewById(R.id.right_view).setVisibility(View.INVISIBLE);
    }

    /**
     * Each eye checkbox toggles only its own field, showing plain text when checked and masking it
     * when unchecked.
     */
    private void initListener() {
        cbEyesPassword.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean ischecked) {
                if (ischecked){
                    etPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    etPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
            }
        });
        cbEyesPasswordAgain.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean ischecked) {
                if (ischecked){
                    etPasswordAgain.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    etPasswordAgain.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
            }
        });
    }

    private void initView() {
        phone = getIntent().getStringExtra("phone");
        roleId = User.getInstance().getRoleId();
        if ("2".equals(roleId)) {
            isCompany = true;
        }
        etName = (EditText) findViewById(R.id.ce_name);
        etPassword = (EditText) findViewById(R.id.et_password);
        etPasswordAgain = (EditText) findViewById(R.id.et_password_again);
        cbEyesPassword = (CheckBox) findViewById(R.id.cb_eyes_password);
        cbEyesPasswordAgain = (CheckBox) findViewById(R.id.cb_eyes_password_again);


        password = (LinearLayout) findViewById(R.id.password);
        password_image = (ImageView) findViewById(R.id.password_image);
        password_type = (TextView) findViewById(R.id.password_type);
        // Live strength meter. Branches are tested in order, so narrower character sets win: "123"
        // stops at digits-only (weak, red), "AB12" fails the first three and lands on
        // upper-plus-digits (medium, orange), and "Ab1" reaches the mixed pattern (strong, green).
        // Any other character, as in "ab!1", matches nothing and hides the row.
        etPassword.addTextChangedListener(new TextWatcher() {


            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String passtring = PassWordSettingNaturalActivity.this.etPassword.getText().toString();
                // An empty string matches none of the patterns below, since each needs at least
                // one character, so it also reaches the final else and the row stays hidden.
                if(TextUtils.isEmpty(passtring)){
                    password.setVisibility(View.GONE);
                }
                if(passtring.matches("^[0-9]+$")){//只是数字
                    password.setVisibility(View.VISIBLE);
                    password_image.setBackgroundResource(R.drawable.password_week);
                    password_type.setText("弱");
                    password_type.setTextColor(Color.parseColor("#FF0000"));
                }else if(passtring.matches("^[a-z]+$")){//只是小写
                    password.setVisibility(View.VISIBLE);
                    password_image.setBackgroundResource(R.drawable.password_week);
                    password_type.setText("弱");
                    password_type.setTextColor(Color.parseColor("#FF0000"));
                }else if(passtring.matches("^[A-Z]+$")){//只是大写
                    password.setVisibility(View.VISIBLE);
                    password_image.setBackgroundResource(R.drawable.password_week);
                    password_type.setText("弱");
                    password_type.setTextColor(Color.parseColor("#FF0000"));
                }else if(passtring.matches("^[A-Z0-9]+$")){//大写加数字
                    password.setVisibility(View.VISIBLE);
                    password_image.setBackgroundResource(R.drawable.password_middle);
                    password_type.setText("中");
                    password_type.setTextColor(Color.parseColor("#FF8000"));
                }else if(passtring.matches("^[a-z0-9]+$")){//小写加数字
                    password.setVisibility(View.VISIBLE);
                    password_image.setBackgroundResource(R.drawable.password_middle);
                    password_type.setText("中");
                    password_type.setTextColor(Color.parseColor("#FF8000"));
                }else if(passtring.matches("^[A-Za-z]+$")){//英文字母混合
                    password.setVisibility(View.VISIBLE);
                    password_image.setBackgroundResource(R.drawable.password_middle);
                    password_type.setText("中");
                    password_type.setTextColor(Color.parseColor("#FF8000"));
                }else if(passtring.matches("^[A-Za-z0-9]+$")){//英文字母数字都存在
                    password.setVisibility(View.VISIBLE);
                    password_image.setBackgroundResource(R.drawable.password_strong);
                    password_type.setText("强");
                    password_type.setTextColor(Color.parseColor("#44C006"));
                }else{
                    password.setVisibility(View.GONE);
                }
            }
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {


            }
        });
    }



    /**
     * Click handler for the submit button; only the tv_submit id is acted on, and any other view
     * id does nothing.
     */
    public void myclick(View v) {
        switch (v.getId()) {
            case R.id.tv_submit:
                doNext();
                break;
        }
    }

    /**
     * Returns false after one toast for the first failing rule, in this order: name, password and
     * confirmation non-empty after trimming, length at least 6, not one of the meter's weak or
     * medium patterns, and confirmation equal to the password with both trimmed. Example: "abc123"
     * passes the length test but matches lowercase-plus-digits and is rejected; "Abc123" and
     * "ab!123" pass every pattern check.
     */
    private boolean avalidate() {
        if (TextUtils.isEmpty(etName.getText().toString().trim())) {
            showToastMsgShort("请输入姓名");
            return false;
        }
        if (TextUtils.isEmpty(etPassword.getText().toString().trim())) {
            showToastMsgShort("请输入密码");
            return false;
        }
        if(TextUtils.isEmpty(etPasswordAgain.getText().toString().trim())){
            showToastMsgShort("请输入密码");
            return false;
        }
        String password1 = etPassword.getText().toString();
        // Five characters or fewer fail here; exactly 6 passes.
        if(TextUtils.isEmpty(password1)||password1.length()<6){
            showToastMsgLong("密码必须大于6位");
            return false;
        }
        // These six patterns are the meter's weak and medium cases, so only text that the meter
        // rates strong, or text containing other characters, gets past them.
        if(password1.matches("^[0-9]+$")){//只是数字
            this.showToastMsgLong("设置的密码强度过低，请按大小写字母加数字的方式完善密码强度");
            return false;
        }else if(password1.matches("^[a-z]+$")){//只是小写
            this.showToastMsgLong("设置的密码强度过低，请按大小写字母加数字的方式完善密码强度");
            return false;
        }else if(password1.matches("^[A-Z]+$")){//只是大写
            this.showToastMsgLong("设置的密码强度过低，请按大小写字母加数字的方式完善密码强度");
            return false;
        }else if(password1.matches("^[A-Z0-9]+$")){//大写加数字
            this.showToastMsgLong("设置的密码强度过低，请按大小写字母加数字的方式完善密码强度");
            return false;
        }else if(password1.matches("^[a-z0-9]+$")){//小写加数字
            this.showToastMsgLong("设置的密码强度过低，请按大小写字母加数字的方式完善密码强度");
            return false;
        }else if(password1.matches("^[A-Za-z]+$")){//英文字母混合
            this.showToastMsgLong("设置的密码强度过低，请按大小写字母加数字的方式完善密码强度");
            return false;
        }
        if (!etPasswordAgain.getText().toString().trim().equals(etPassword.getText().toString().trim())) {
            showToastMsgShort("两次密码不一致");
            return false;
        }
        return true;
    }

    /**
     * Validation runs first, and nothing is sent when avalidate returns false. Unlike doLogin, no
     * loading dialog is shown during this request.
     */
    private void doNext() {

        if (!avalidate()) {
            return;
        }

        new AsyncTask<Void, Void, String>() {
            private String contractName;
            private String password;

            @Override
            protected void onPreExecute() {
                // Field text is copied here on the UI thread so that doInBackground never touches
                // the views from the worker thread.
                super.onPreExecute();
                contractName = etName.getText().toString().trim();
                password = etPassword.getText().toString().trim();
            }

            @Override
            protected String doInBackground(Void... voids) {
                Map<String, String> params = new HashMap<String, String>();
                params.put("contractPhone", phone);
                params.put("contractName", contractName);
                params.put("password", password);
                try {
                    // Returns the raw response body. Only ClientProtocolException and IOException
                    // are caught and mapped to a null result; other exceptions are not handled
                    // here.
                    return WebUtil.doPost("subcontractor/register/v1", params);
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

                // A null result means the request threw one of the exceptions caught in
                // doInBackground.
                if (result == null) {
                    showToastMsgShort("请求失败，请检查网络");
                    return;
                } else {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        final String respCode = jsonObject.getString("respCode");
                        // Every response must carry an entry object: getJSONObject throws when it
                        // is missing, which lands in the catch below and shows the generic error
                        // toast even if respCode is "1".
                        JSONObject entry = jsonObject.getJSONObject("entry");
                        // Only respCode "1" counts as success; on success the same phone and
                        // password are used to log in right away.
                        if (respCode.equals("1")) {
                            doLogin();
                        } else {
                            showToastMsgShort(jsonObject.getJSONObject("entry").getString("respMsg"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        showToastMsgShort("出现异常");
                    }
                }
            }
        }.execute();
    }

    private void getVerCode() {

    }

    /**
     * Logs in with the phone as username and the trimmed password Base64-encoded. A loading dialog
     * covers the request and is dismissed first thing in onPostExecute, so it closes on success,
     * failure and parse errors alike.
     */
    private void doLogin() {
        new AsyncTask<Void, Void, String>() {

            private String password;
            private MyLoadingDialog mDialog;

            @Override
            protected void onPreExecute() {
                mDialog = new MyLoadingDialog(PassWordSettingNaturalActivity.this);
                mDialog.setTitle("请稍等");
                mDialog.setMessage("正在提交数据");
                mDialog.show();
                // Read on the UI thread before the background step, for the same reason as in
                // doNext.
                password = PassWordSettingNaturalActivity.this.etPassword.getText().toString().trim();
            }

            @Override
            protected String doInBackground(Void... voids) {
                try {
                    Map<String, String> params = new HashMap<>();
                    params.put("username", PassWordSettingNaturalActivity.this.phone);
                    String encryptPassword = Base64.encodeToString(password.getBytes(), Base64.DEFAULT);
                    params.put("password", encryptPassword);
                    // Fixed request values; roleId "3" here is also the third argument given to
                    // getJsonValue when reading roleId from the response.
                    params.put("roleId", "3");
                    params.put("device", "2");
                    // Build.MODEL is the device model name, so it is shared by every device of the
                    // same model.
                    params.put("deviceId", Build.MODEL);
                    return WebUtil.doPost("subcontractor/all/queryLogin/v5", params);
                } catch (Exception e) {
                    e.printStackTrace();
                    return null;
                }
            }

            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);
                mDialog.dismiss();
                if (result == null) {
                    PassWordSettingNaturalActivity.this.showToastMsgShort("登录失败，请重试");
                } else {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        String respCode = jsonObject.getString("respCode");
                        JSONObject entry = jsonObject.getJSONObject("entry");
                        // respMsg is required even on success: a missing key throws and shows the
                        // generic error toast.
                        String respMsg = entry.getString("respMsg");

                        if (respCode.equals("1")) {
                            // 密码登录
                            String userId = entry.getString("userId");
                            // User info is saved before the singleton is updated.
                            saveUserInfo(JsonUtils.getJsonValue(entry, "roleId", "3"));
                            // setRoleId must run before the role check below, which reads the role
                            // back from the singleton.
                            User.getInstance().setRoleId(JsonUtils.getJsonValue(entry, "roleId", "3"));
                            User.getInstance().setLoginType("10001");
                            User.getInstance().setSubcontractorid(userId);
                            User.getInstance().setUserId(userId);
                            User.getInstance().setToken(JsonUtils.getJsonValue(entry, "token", null));
                            // For roles "6" and "7" the child subcontractor id comes from the
                            // response's subcontractorId; for every other role it is the user's
                            // own id.
                            if (User.getInstance().getRoleId().equals("6") || User.getInstance().getRoleId().equals("7")) {
                                User.getInstance().setSubcontractoridOfChild(JsonUtils.getJsonValue(entry, "subcontractorId", null));
                            } else {
                                User.getInstance().setSubcontractoridOfChild(userId);
                            }
                            User.getInstance().setBindid(JsonUtils.getJsonValue(entry, "bindId", null));
                            User.getInstance().setZJLOGINURL(JsonUtils.getJsonValue(entry, "loginUrl", null));
                            // The login flag and guide step are set before the guide screen
                            // starts; finish removes this screen so that back does not return to
                            // it.
                            SavedSharedPreferences.getInstance().setLogin(true);
                            User.getInstance().setGuideStep(10000);
                            startActivity(new Intent(PassWordSettingNaturalActivity.this, GuideChoiceActivity.class));
                            finish();
                        } else {
                            PassWordSettingNaturalActivity.this.showToastMsgShort(respMsg);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        PassWordSettingNaturalActivity.this.showToastMsgShort("出现异常");
                    }
                }
            }

        }.execute();
    }

    /**
     * Reads the password field again instead of using the copy taken in doLogin, so it passes the
     * field's text without trimming; the phone comes from the intent extra.
     */
    private void saveUserInfo(String roleId) {
        LoginServer2 loginServer2 = new LoginServer2();
        loginServer2.saveUserInfo(this, this.phone, this.etPassword.getText().toString(), roleId, true);
    }

}
