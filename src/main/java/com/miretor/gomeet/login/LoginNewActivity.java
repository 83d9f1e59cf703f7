/*
 * Runs a login screen that combines two choices: a pair of tabs (left_window and right_window)
 * that pick the role id sent to the server, and a switch between password login and SMS-code
 * login. myclick handles every tap. A submit calls doLogin or doLoginMessage depending on
 * loginype. Each of these checks the input, posts on an AsyncTask, and when respCode is "1" stores
 * credentials through saveUserInfo, fills the User singleton and opens MainActivityHome. roleId,
 * windowType and loginype are shared by all of these paths. SMS login relies on getVerCode having
 * run first, because it stores the ids that doLoginMessage sends.
 */
package com.miretor.gomeet.login;

import android.content.ContentResolver;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Base64;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.miretor.gomeet.R;
import com.miretor.gomeet.activity.MainActivityHome;
import com.miretor.gomeet.base.BaseActivity;
import com.miretor.gomeet.domain.User;
import com.miretor.gomeet.service.LoginServer2;
import com.miretor.gomeet.utils.AppUtils;
import com.miretor.gomeet.utils.CheckUtils;
import com.miretor.gomeet.utils.JsonUtils;
import com.miretor.gomeet.utils.NetUtils;
import com.miretor.gomeet.utils.PhoneCode;
import com.miretor.gomeet.utils.SavedSharedPreferences;
import com.miretor.gomeet.utils.WebOkHttpApi;
import com.miretor.gomeet.utils.WebUtil;
import com.miretor.gomeet.view.MyLoadingDialog;
import com.miretor.gomeet.view.TimeButton;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.client.ClientProtocolException;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * showToastMsgShort, hideSoftKeyboard, getRespCode and putRoleIdAndCurrId are called without being
 * declared here, so they come from BaseActivity or its own supertypes.
 */
public class LoginNewActivity extends BaseActivity {

    private EditText mNameView, mPwdView;
    private TextView mLogin;
    private TextView tvTitle;
    private TextView tvbtn_enterOldCompany;
    /**
     * Role id sent with every request. It starts at "3" and is then replaced by the intent extra
     * in initData, by the tab clicks in myclick, and by the server's answer in getVerCode. doLogin
     * picks its endpoint by whether this equals "8".
     */
    private String roleId = "3";
    /**
     * Copy of roleId taken when a tab is clicked or when switching into SMS mode. It is written
     * back when switching to password mode, which undoes any roleId that getVerCode took from the
     * server.
     */
    private String pwdRoleId;//密码登录使用的角色
    /**
     * Holds the Base64 of the password text. With Base64.DEFAULT the output ends in a newline, so
     * "abc" becomes "YWJj\n" rather than "YWJj".
     */
    private String enToStr;//Base64编码后的密码
    /**
     * "0" means the left tab is selected and "1" the right tab. It is read by initData and by
     * doLoginMessage when choosing which role to save.
     */
    private String windowType = "0";
    /**
     * "0" means password mode and "1" means SMS-code mode. Every branch in myclick and initData
     * tests these two values one by one, so any other value would match neither branch.
     */
    private String loginype = "0";//默认显示密码登陆
    public TextView left_window;
    public TextView right_window;
    public String password = "";
    public TimeButton tb_send_btn;
    public String verificationCode = "";//验证码
    /**
     * subcontractorId, userId, currId and name are filled only by a successful getVerCode response
     * and are read by doLoginMessage. Until a code has been requested they are null.
     */
    public String subcontractorId;
    public String userId;
    public String currId;
    public String name;
    /**
     * Copied from the success response and passed on to MainActivityHome as the "showChangePwd"
     * extra. It is null when the response has no such key.
     */
    String showChangePwd = "0";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order matters: init must run before initData, because initData dereferences tvTitle,
        // the tabs and mPwdView. initNameAndPassword must run after initData, because it reads the
        // roleId that initData settles.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_login_new);
        init();
        initData();
        initNameAndPassword();
        // 若不是任务栈根部且由桌面图标启动，则关闭当前页面
        if (!this.isTaskRoot()) {
            Intent intent = getIntent();
            String action = intent.getAction();
            // isTaskRoot is false when this activity sits above others in its task. A launcher
            // MAIN intent arriving in that state closes this copy and leaves the screens
            // underneath in front.
            if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && action.equals(Intent.ACTION_MAIN)) {
                finish();
            }
        }
    }

    private void fixedPhone() {
        //监听短信，自动填入短信验证码
        PhoneCode.SmsListener smsListener = new PhoneCode.SmsListener() {
            @Override
            public void onResult(String msg) {
                mPwdView.setText(msg);
            }
        };
        PhoneCode code = new PhoneCode(LoginNewActivity.this, new Handler(), smsListener);
        ContentResolver resolver = getContentResolver();
        resolver.registerContentObserver(Uri.parse("content://sms/"), true, code);
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    private void initData() {
        Intent intent = getIntent();
        // The extra key is spelled "rodeId". When it is absent, the current field value "3" is
        // kept, so the page behaves as if "3" had been passed.
        String rodeId = intent.getStringExtra("rodeId");
        if (rodeId == null) {
            rodeId = roleId;
        }
        // Any value other than "3", "2" or "8" is kept as is, and neither title is hidden.
        roleId = rodeId;
        // For "3" only the group title is hidden. No tab styling is applied and roleId stays "3".
        if (rodeId.equals("3")) {
            findViewById(R.id.tv_title_group).setVisibility(View.GONE);
        } else if (rodeId.equals("2") || rodeId.equals("8")) {
            // For "2" or "8", isTianSong decides the tab. When it is true, the right tab is
            // preselected by setting windowType to "1". Otherwise windowType keeps its default "0"
            // and the left tab is used.
            if (AppUtils.isTianSong(this)) {
                findViewById(R.id.tv_title_group).setVisibility(View.GONE);
                tvTitle.setText("建筑公司登录");
                windowType = "1";
            } else {
                findViewById(R.id.tv_title).setVisibility(View.GONE);
            }
            // This branch and the next one repeat the styling done by the tab clicks in myclick.
            // loginype is still "0" when onCreate calls this, so the password hint and masking
            // apply. Example: extra "2" on a non-TianSong build gives windowType "0" and roleId
            // "8".
            if (windowType.equals("0")) {
                left_window.setBackgroundColor(getResources().getColor(R.color.black_bg));
                left_window.setTextColor(getResources().getColor(R.color.white));
                right_window.setBackgroundColor(getResources().getColor(R.color.white));
                right_window.setTextColor(getResources().getColor(R.color.black_bg));
                roleId = "8";
                if (loginype.equals("0")) {
                    mPwdView.setHint("请输入密码");
                    mPwdView.setTransformationMethod(PasswordTransformationMethod.getInstance());

                    tvbtn_enterOldCompany.setText("验证码登录");
                    roleId = "8";
                }
                if (loginype.equals("1")) {
                    mPwdView.setHint("请输入验证码");
                    mPwdView.setTransformationMethod(HideReturnsTransformationMethod.getInstance());

                    tvbtn_enterOldCompany.setText("密码登录");
                    roleId = "8";
                }
            }
            // Example: extra "8" on a TianSong build gives windowType "1", and roleId is rewritten
            // from "8" to "2".
            if (windowType.equals("1")) {
                left_window.setBackgroundColor(getResources().getColor(R.color.white));
                left_window.setTextColor(getResources().getColor(R.color.black_bg));
                right_window.setBackgroundColor(getResources().getColor(R.color.black_bg));
                right_window.setTextColor(getResources().getColor(R.color.white));
                roleId = "2";
                if (loginype.equals("0")) {
                    mPwdView.setHint("请输入密码");
                    mPwdView.setTransformationMethod(PasswordTransformationMethod.getInstance());

                    tvbtn_enterOldCompany.setText("验证码登录");
                    roleId = "2";

                }
                if (loginype.equals("1")) {
                    mPwdView.setHint("请输入验证码");
                    mPwdView.setTransformationMethod(HideReturnsTransformationMethod.getInstance());

                    tvbtn_enterOldCompany.setText("密码登录");
                    roleId = "2";

                }
            }
        }
    }

    private void init() {
        // Looks up every view that the other methods use. It must run before any of them touches a
        // field.
        mNameView = (EditText) findViewById(R.id.ce_name);
        mPwdView = (EditText) findViewById(R.id.ce_pwd);
        mLogin = (TextView) findViewById(R.id.tv_submit);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvbtn_enterOldCompany = (TextView) findViewById(R.id.tvbtn_enterOldCompany);
        left_window = (TextView) findViewById(R.id.left_window);
        right_window = (TextView) findViewById(R.id.right_window);
        tb_send_btn = (TimeButton) findViewById(R.id.tb_send_btn);
    }


    /**
     * Prefills saved credentials only when the stored User role fits this page. Page role "3"
     * accepts a stored "3" or "6", and page role "2" accepts only "2". Because initData turns "2"
     * or "8" into "8" unless the right tab is preselected, a page on the left tab never prefills.
     */
    public void initNameAndPassword() {
        if (roleId.equals("3")) {
            if (User.getInstance().getRoleId().equals("3") || User.getInstance().getRoleId().equals("6")) {
                setNameAndPassword();
            }
        } else if (roleId.equals("2")) {
            if (User.getInstance().getRoleId().equals("2")) {
                setNameAndPassword();
            }
        }
    }

    public void setNameAndPassword() {
        LoginServer2 server = new LoginServer2();
        // getUserInfo must return non-null "name", "password" and "roleId" entries, because
        // toString is called on each of them.
        Map<String, String> map = server.getUserInfo(LoginNewActivity.this);
        mNameView.setText(map.get("name").toString());
        mPwdView.setText(map.get("password").toString());
        String roleId = map.get("roleId").toString();
    }



    /**
     * 登录操作
     */
    private void doLogin() {
        // Checks run in this order: network, then an empty account, then an empty password. Each
        // failure shows a toast and returns before any task is started.
        if (!NetUtils.isConnection(this)) {// 如果处在无网络链接的状态时我们不去开启任务
            Toast.makeText(this, "您还没有联网", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(mNameView.getText().toString())) {// 如果用户名为空
            Toast.makeText(this, "请输入账号", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(mPwdView.getText().toString())) {// 如果密码为空
            Toast.makeText(this, "请输入密码", Toast.LENGTH_SHORT).show();
            return;
        }

        // onPreExecute and onPostExecute run on the UI thread and doInBackground on a worker
        // thread. The submit view is made unclickable in onPreExecute and clickable again in
        // onPostExecute, so a second login cannot start while one is running.
        new AsyncTask<Void, Void, String>() {

            // The dialog belongs to this task instance. It is created in onPreExecute and
            // dismissed in onPostExecute whatever the result.
            private MyLoadingDialog mDialog;

            @Override
            protected void onPreExecute() {
                //登录过程中点击无效
                mLogin.setClickable(false);
                mDialog = new MyLoadingDialog(LoginNewActivity.this);
                mDialog.setTitle("请稍等");
                mDialog.setMessage("请稍后");
                mDialog.show();
            }

            protected String doInBackground(Void... params) {
                try {
                    Map<String, String> map = new HashMap<String, String>();
                    // roleId "8" posts to the groups endpoint with "userName" and isTopGroups "1".
                    // Every other role posts to the subcontractor endpoint with "username", the
                    // roleId and the device model as deviceId. Both send device "2".
                    if (roleId.equals("8")) {
                        map.put("userName", mNameView.getText().toString());
                        map.put("device", "2");
                        // getBytes uses the platform default charset, so non-ASCII passwords are
                        // encoded in that charset before Base64.
                        enToStr = Base64.encodeToString(mPwdView.getText().toString()
                                .getBytes(), Base64.DEFAULT);
                        map.put("password", enToStr);
                        map.put("isTopGroups", "1");

                        return WebUtil.doPost("groups/account/accountLogin/v2", map);
                    } else {
                        map.put("username", mNameView.getText().toString());
                        enToStr = Base64.encodeToString(mPwdView.getText().toString()
                                .getBytes(), Base64.DEFAULT);
                        map.put("password", enToStr);
                        map.put("roleId", roleId);
                        map.put("device", "2");
                        map.put("deviceId", android.os.Build.MODEL);// 设备型号
                        return WebUtil.doPost("subcontractor/all/queryLogin/v5", map);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return null;
            }

            @Override
            protected void onPostExecute(String content) {
                super.onPostExecute(content);
                mLogin.setClickable(true);
                mDialog.dismiss();
                if (content == null) {
                    showToastMsgShort("登录失败，请重试");
                } else {
                    try {
                        // The response must have a top-level respCode and an "entry" object
                        // containing respMsg. respMsg is read before respCode is checked, so a
                        // success response without it also ends in the JSONException toast.
                        JSONObject jsStr = new JSONObject(content);
                        String respCode = jsStr.getString("respCode");
                        JSONObject jsObject = jsStr.getJSONObject("entry");
                        String respMes = jsObject.getString("respMsg");
                        if (respCode.equals("1")) {//请求成功
                            // In the "8" path the saved role comes from entry.isTopGroups: "1"
                            // saves and sets "8", and "0" saves "9" and also stores roles. Any
                            // other value, including the default "-1", skips saveUserInfo and
                            // leaves the User role unchanged, but the login still goes on. The one
                            // userId fills both subcontractorid and userId.
                            if (roleId.equals("8")) {
                                if (JsonUtils.getJsonValue(jsObject, "isTopGroups", "-1").equals("1")) {
                                    //总包
                                    saveUserInfo("8");
                                    User.getInstance().setRoleId("8");
                                } else if (JsonUtils.getJsonValue(jsObject, "isTopGroups", "-1").equals("0")) {
                                    //分包
                                    saveUserInfo("9");
                                    User.getInstance().setRoleId("9");
                                    User.getInstance().setRoles(JsonUtils.getJsonValue(jsObject, "roles", null));
                                }
                                User.getInstance().setLoginType("10001");
                                User.getInstance().setSubcontractorid(JsonUtils.getJsonValue(jsObject, "userId", null));
                                User.getInstance().setUserId(JsonUtils.getJsonValue(jsObject, "userId", null));
                                User.getInstance().setToken(JsonUtils.getJsonValue(jsObject, "token", null));
                                User.getInstance().setSubcontractoridOfChild(JsonUtils.getJsonValue(jsObject, "currId", null));
                            } else {
                                // getString makes userId mandatory here, while roleId falls back
                                // to "3". The child id is entry.subcontractorId for roles "6" and
                                // "7" and the user's own id for every other role.
                                String ID = jsObject.getString("userId");
                                saveUserInfo(JsonUtils.getJsonValue(jsObject, "roleId", "3"));
                                User.getInstance().setName(JsonUtils.getJsonValue(jsObject, "name", null));
                                User.getInstance().setRoleId(JsonUtils.getJsonValue(jsObject, "roleId", "3"));
                                User.getInstance().setLoginType("10001");
                                User.getInstance().setSubcontractorid(ID);
                                User.getInstance().setUserId(ID);
                                User.getInstance().setToken(JsonUtils.getJsonValue(jsObject, "token", null));
                                if (User.getInstance().getRoleId().equals("6") || User.getInstance().getRoleId().equals("7")) {
                                    User.getInstance().setSubcontractoridOfChild(JsonUtils.getJsonValue(jsObject, "subcontractorId", null));
                                } else {
                                    User.getInstance().setSubcontractoridOfChild(ID);
                                }
                                User.getInstance().setBindid(JsonUtils.getJsonValue(jsObject, "bindId", null));
                                User.getInstance().setZJLOGINURL(JsonUtils.getJsonValue(jsObject, "loginUrl", null));
                            }
                            showChangePwd = JsonUtils.getJsonValue(jsObject, "showChangePwd", null);
                            // For the two builds tested here, the JPush registration id is posted
                            // before leaving the screen. Navigation happens in that task's
                            // onPostExecute whatever the result is, including null, so a failed
                            // registration does not block login.
                            if (AppUtils.isJiGongApp(LoginNewActivity.this) || AppUtils.isZhiWei(LoginNewActivity.this)) {
                                new AsyncTask<Void, Void, String>() {
                                    @Override
                                    protected void onPreExecute() {
                                    }

                                    @Override
                                    protected String doInBackground(Void... voids) {
                                        try {
                                            Map<String, String> params = new HashMap<>();
                                            params.put("regId", JPushInterface.getRegistrationID(LoginNewActivity.this.getBaseContext()));// 极光推送regId
                                            putRoleIdAndCurrId(params);// 设置角色和分包/建筑公司id
                                            params.put("userId", User.getInstance().getUserId());
                                            return WebUtil.doPost("urora/insertOrUpdateUserMachineBindRegId/v1", params);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        return null;
                                    }

                                    @Override
                                    protected void onPostExecute(String result) {
                                        super.onPostExecute(result);
                                        SavedSharedPreferences.getInstance().setLogin(true);
                                        showToastMsgShort("登录成功");
                                        // Any MainActivityHome still open is finished first, so
                                        // that only the instance started below remains and it
                                        // reads the newly stored User state.
                                        if (MainActivityHome.instance != null) {
                                            MainActivityHome.instance.finish();
                                        }
                                        Intent intent = new Intent(LoginNewActivity.this, MainActivityHome.class);
                                        intent.putExtra("showChangePwd", showChangePwd);
                                        startActivity(intent);
                                        // Finishing here removes the login screen, so Back from
                                        // the home screen does not return to it.
                                        finish();
                                    }
                                }.execute();
                            } else {
                                SavedSharedPreferences.getInstance().setLogin(true);
                                showToastMsgShort("登录成功");
                                if (MainActivityHome.instance != null) {
                                    MainActivityHome.instance.finish();
                                }
                                Intent intent = new Intent(LoginNewActivity.this, MainActivityHome.class);
                                intent.putExtra("showChangePwd", showChangePwd);
                                startActivity(intent);
                                finish();
                            }
                        } else {//失败
                            showToastMsgShort(respMes);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        showToastMsgShort("出现异常");
                    }
                }
            }

        }.execute();
    }


    /**
     * 验证码登录操作
     */
    private void doLoginMessage() {
        // Uses the same three checks as doLogin. The last check applies to the verification code
        // held in mPwdView.
        if (!NetUtils.isConnection(this)) {// 如果处在无网络链接的状态时我们不去开启任务
            Toast.makeText(this, "您还没有联网", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(mNameView.getText().toString())) {// 如果用户名为空
            Toast.makeText(this, "请输入账号", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(mPwdView.getText().toString())) {// 如果验证码为空
            Toast.makeText(this, "请输入验证码", Toast.LENGTH_SHORT).show();
            return;
        }

        new AsyncTask<Void, Void, String>() {

            private MyLoadingDialog mDialog;

            @Override
            protected void onPreExecute() {
                mDialog = new MyLoadingDialog(LoginNewActivity.this);
                mDialog.setTitle("请稍等");
                mDialog.setMessage("正在获取数据");
                mDialog.show();
            }

            protected String doInBackground(Void... params) {
                // Builds a JSON body with trimmed phone and code. userId and roleId come from the
                // last successful getVerCode, so without one userId is null and roleId is whatever
                // the tab or intent set.
                Map<String, Object> map = new HashMap<>();
                map.put("phone", mNameView.getText().toString().trim());
                map.put("userId", userId);
                map.put("roleId", roleId);
                map.put("verCode", mPwdView.getText().toString().trim());
                map.put("salt", "5");
                map.put("device", "2");
                // There is no try/catch here, so this call declares no checked exceptions. A null
                // result is treated as a network error below.
                return WebOkHttpApi.doJsonPostWithoutToken("common/phone/verifyPhoneVerCode/v2", map);
            }

            @Override
            protected void onPostExecute(String content) {
                super.onPostExecute(content);
                mDialog.dismiss();
                if (content == null) {
                    showToastMsgShort("网络异常");
                } else {
                    try {
                        JSONObject jsStr = new JSONObject(content);
                        String respCode = jsStr.getString("respCode");
                        JSONObject jsObject = jsStr.getJSONObject("entry");
                        String respMes = jsObject.getString("respMsg");
                        if (respCode.equals("1")) {//请求成功
                            // Example: the left tab sets roleId "8", then getVerCode replaces it
                            // with the server's "2" while windowType stays "0". This branch then
                            // saves and sets role "8", and currId from getVerCode becomes the
                            // child id.
                            if (roleId.equals("2") && windowType.equals("0")) {
                                saveUserInfo("8");
                                User.getInstance().setRoleId("8");//将2切换为8
                                User.getInstance().setLoginType("10001");
                                User.getInstance().setSubcontractorid(userId);
                                User.getInstance().setUserId(userId);
                                User.getInstance().setToken(JsonUtils.getJsonValue(jsObject, "token", null));
                                User.getInstance().setSubcontractoridOfChild(currId);

                            } else if (roleId.equals("9")) {
                                saveUserInfo("9");
                                User.getInstance().setRoleId("9");
                                User.getInstance().setLoginType("10001");
                                User.getInstance().setSubcontractorid(userId);
                                User.getInstance().setUserId(userId);
                                User.getInstance().setToken(JsonUtils.getJsonValue(jsObject, "token", null));
                                User.getInstance().setSubcontractoridOfChild(currId);
                            } else {
                                // Every other role is saved verbatim with the name and
                                // subcontractorId captured by getVerCode. Bind id and login URL
                                // are set to empty strings because this response does not supply
                                // them.
                                saveUserInfo(roleId);
                                User.getInstance().setName(name);
                                User.getInstance().setRoleId(roleId);
                                User.getInstance().setLoginType("10001");
                                User.getInstance().setSubcontractorid(userId);
                                User.getInstance().setUserId(userId);
                                User.getInstance().setToken(JsonUtils.getJsonValue(jsObject, "token", null));
                                if (User.getInstance().getRoleId().equals("6") || User.getInstance().getRoleId().equals("7")) {
                                    User.getInstance().setSubcontractoridOfChild(subcontractorId);
                                } else {
                                    User.getInstance().setSubcontractoridOfChild(subcontractorId);
                                }
                                User.getInstance().setBindid("");
                                User.getInstance().setZJLOGINURL("");

                            }

                            // From here on the steps match doLogin: read showChangePwd, optionally
                            // register for push, then mark the login, close the old home and open
                            // a new one.
                            showChangePwd = JsonUtils.getJsonValue(jsObject, "showChangePwd", null);
                            String token = User.getInstance().getToken();
                            if (AppUtils.isJiGongApp(LoginNewActivity.this) || AppUtils.isZhiWei(LoginNewActivity.this)) {
                                new AsyncTask<Void, Void, String>() {
                                    @Override
                                    protected void onPreExecute() {
                                    }

                                    @Override
                                    protected String doInBackground(Void... voids) {
                                        try {
                                            Map<String, String> params = new HashMap<>();
                                            params.put("regId", JPushInterface.getRegistrationID(LoginNewActivity.this.getBaseContext()));// 极光推送regId
                                            putRoleIdAndCurrId(params);// 设置角色和分包/建筑公司id
                                            params.put("userId", User.getInstance().getUserId());
                                            return WebUtil.doPost("urora/insertOrUpdateUserMachineBindRegId/v1", params);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        return null;
                                    }

                                    @Override
                                    protected void onPostExecute(String result) {
                                        super.onPostExecute(result);
                                        SavedSharedPreferences.getInstance().setLogin(true);
                                        showToastMsgShort("登录成功");
                                        if (MainActivityHome.instance != null) {
                                            MainActivityHome.instance.finish();
                                        }
                                        Intent intent = new Intent(LoginNewActivity.this, MainActivityHome.class);
                                        intent.putExtra("showChangePwd", showChangePwd);
                                        startActivity(intent);
                                        finish();
                                    }
                                }.execute();
                            } else {
                                SavedSharedPreferences.getInstance().setLogin(true);
                                showToastMsgShort("登录成功");
                                if (MainActivityHome.instance != null) {
                                    MainActivityHome.instance.finish();
                                }
                                Intent intent = new Intent(LoginNewActivity.this, MainActivityHome.class);
                                intent.putExtra("showChangePwd", showChangePwd);
                                startActivity(intent);
                                finish();
                            }
                        } else {//失败
                            showToastMsgShort(respMes);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        showToastMsgShort("出现异常");
                    }
                }
            }

        }.execute();
    }


    /**
     * 保存用户信息
     */
    private void saveUserInfo(String rodeId) {
        // Stores the raw field texts. In SMS mode mPwdView holds the verification code, so the
        // code is what gets saved as the password.
        LoginServer2 ls = new LoginServer2();
        ls.saveUserInfo(LoginNewActivity.this, mNameView.getText().toString(),
                mPwdView.getText().toString(), rodeId, true);
    }


    /**
     * 获取验证码
     */
    private void getVerCode(final String phone) {
        // A number that fails checkMobileNumber only shows a toast. No request is sent and the
        // countdown does not start.
        if (CheckUtils.checkMobileNumber(phone)) {
            new AsyncTask<Void, Void, String>() {
                @Override
                protected void onPreExecute() {
                    super.onPreExecute();
                }

                @Override
                protected String doInBackground(Void... voids) {
                    Map<String, String> params = new HashMap<>();
                    params.put("phone", phone);
                    try {
                        params.put("phone", phone);
                        // roleId here is the tab's value, or a value restored from pwdRoleId. The
                        // response below may replace it.
                        params.put("roleId", roleId);
                        params.put("salt", "5");
                        return WebUtil.doPostVerCode("common/phone/getVerCode/v2", params);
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
                    // Only ClientProtocolException and IOException are caught in doInBackground,
                    // and both lead to this null result and the network toast.
                    if (result == null) {
                        showToastMsgShort("网络有问题，请检查");
                    } else {
                        try {
                            JSONObject jsObject = new JSONObject(result);
                            // The countdown starts only on success, so a failed request leaves the
                            // send button usable for a retry.
                            if (getRespCode(jsObject) == 1) {
                                showToastMsgShort("发送验证码成功");
                                //保存验证码登录接口所需的参数
                                JSONObject msg = jsObject.getJSONObject("entry");
                                // Overwrites roleId with the server's role, defaulting to "". This
                                // is why pwdRoleId is kept, so switching back to password mode
                                // restores the tab's role.
                                roleId = JsonUtils.getJsonValue(msg, "roleId", "");
                                userId = JsonUtils.getJsonValue(msg, "userId", "");
                                name = JsonUtils.getJsonValue(msg, "name", "");
                                // subcontractorId comes from the response for roles "6" and "7"
                                // and is the user's own id otherwise.
                                if (roleId.equals("6") || roleId.equals("7")) {
                                    subcontractorId = JsonUtils.getJsonValue(msg, "subcontractorId", "");
                                } else {
                                    subcontractorId = userId;
                                }
                                // currId is updated only for roles "2" and "9". For other roles it
                                // keeps its earlier value, or null.
                                if (roleId.equals("2") || roleId.equals("9")) {
                                    currId = JsonUtils.getJsonValue(msg, "currId", "");
                                }
                                //倒计时
                                tb_send_btn.startTiming();
                            } else {
                                JSONObject msg = jsObject.getJSONObject("entry");
                                showToastMsgShort(msg.getString("respMsg"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }.execute();
        } else {
            showToastMsgShort("您填写的手机号码有问题，请检查");
        }
    }

    public void myclick(View v) {
        // Dispatches on the id of the tapped view. Ids that are not listed are ignored.
        switch (v.getId()) {
            case R.id.tvbtn_finish:
                finish();
                break;
            case R.id.left_window:
                // Left tab: sets role "8" and clears the field in either mode, so no password or
                // code typed for the other tab is sent. It also records "8" in pwdRoleId so a
                // later switch to password mode returns to it.
                windowType = "0";
                left_window.setBackgroundColor(getResources().getColor(R.color.black_bg));
                left_window.setTextColor(getResources().getColor(R.color.white));
                right_window.setBackgroundColor(getResources().getColor(R.color.white));
                right_window.setTextColor(getResources().getColor(R.color.black_bg));
                roleId = "8";
                if (loginype.equals("0")) {
                    mPwdView.setText("");
                    mPwdView.setHint("请输入密码");
                    mPwdView.setTransformationMethod(PasswordTransformationMethod.getInstance());//隐藏密码
                    tvbtn_enterOldCompany.setText("验证码登录");
                    roleId = "8";
                }
                if (loginype.equals("1")) {
                    mPwdView.setText("");
                    mPwdView.setHint("请输入验证码");
                    mPwdView.setTransformationMethod(HideReturnsTransformationMethod.getInstance());//显示密码

                    tvbtn_enterOldCompany.setText("密码登录");
                    roleId = "8";
                }
                pwdRoleId = roleId;
                break;
            case R.id.right_window:
                // Right tab: same steps as the left tab but with role "2".
                windowType = "1";
                left_window.setBackgroundColor(getResources().getColor(R.color.white));
                left_window.setTextColor(getResources().getColor(R.color.black_bg));
                right_window.setBackgroundColor(getResources().getColor(R.color.black_bg));
                right_window.setTextColor(getResources().getColor(R.color.white));
                roleId = "2";
                if (loginype.equals("0")) {
                    mPwdView.setText("");
                    mPwdView.setHint("请输入密码");
                    mPwdView.setTransformationMethod(PasswordTransformationMethod.getInstance());//隐藏密码

                    tvbtn_enterOldCompany.setText("验证码登录");
                    roleId = "2";
                }
                if (loginype.equals("1")) {
                    mPwdView.setText("");
                    mPwdView.setHint("请输入验证码");
                    mPwdView.setTransformationMethod(HideReturnsTransformationMethod.getInstance());//显示密码

                    tvbtn_enterOldCompany.setText("密码登录");
                    roleId = "2";
                }
                pwdRoleId = roleId;
                break;

            case R.id.tv_submit://登录
                //隐藏键盘
                hideSoftKeyboard(LoginNewActivity.this);

                if (loginype.equals("0")) {//密码登录
                    doLogin();
                }
                if (loginype.equals("1")) {//验证码登录
                    doLoginMessage();
                }
                break;
            case R.id.tvbtn_enterOldCompany://切换密码登录/验证码登录
                // Going to SMS mode stores roleId in pwdRoleId first. loginype starts at "0", so
                // pwdRoleId is always set before the reverse branch reads it. Example: right tab
                // "2", then SMS mode, then getVerCode returns "9", then password mode restores
                // "2".
                if (loginype.equals("0")) {
                    loginype = "1";
                    pwdRoleId = roleId;
                    mPwdView.setText("");
                    mPwdView.setHint("请输入验证码");
                    mPwdView.setTransformationMethod(HideReturnsTransformationMethod.getInstance());//显示密码
                    tvbtn_enterOldCompany.setText("密码登录");
                    tb_send_btn.setVisibility(View.VISIBLE);
                } else if (loginype.equals("1")) {
                    loginype = "0";
                    roleId = pwdRoleId;
                    mPwdView.setText("");
                    mPwdView.setHint("请输入密码");
                    mPwdView.setTransformationMethod(PasswordTransformationMethod.getInstance());//隐藏密码

                    tvbtn_enterOldCompany.setText("验证码登录");
                    tb_send_btn.setVisibility(View.GONE);
                    // initBtn resets the countdown button so that it starts fresh when SMS mode is
                    // entered again.
                    tb_send_btn.initBtn();
                }
                break;
            case R.id.tvbtn_forget_psw://忘记密码
                Intent intentForgetPsw = new Intent(LoginNewActivity.this, ForgetPwdPhoneAvalidateActivity.class);
                // Role "8" is passed to the forget-password screen as "2". All other roles pass
                // through unchanged.
                intentForgetPsw.putExtra("roleId", roleId.equals("8") ? "2" : roleId);
                startActivity(intentForgetPsw);
                break;
            case R.id.tb_send_btn://获取验证码
                // The phone text is passed untrimmed, while doLoginMessage trims it, so
                // surrounding spaces reach checkMobileNumber here.
                getVerCode(mNameView.getText().toString());
                break;
        }
    }

}
