/*
 * Lets a signed-in user change their password. The screen grades the new password live with a
 * strength indicator. On submit it validates the input, then posts the change in the background.
 * check() copies the trimmed field values into oldPwd, newPwd and newPwd2, which the background
 * request then reads, so a submission must pass through check() first. The request body and the
 * endpoint depend on the role id held by User.getInstance(). On a response code of 1, the new
 * password may be saved locally, a second request posts operate "1", and the activity closes after
 * that reply.
 */
package com.miretor.gomeet.activity.userinfo;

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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.miretor.gomeet.R;
import com.miretor.gomeet.base.BaseActivity;
import com.miretor.gomeet.domain.User;
import com.miretor.gomeet.service.LoginServer2;
import com.miretor.gomeet.utils.WebOkHttpApi;
import com.miretor.gomeet.utils.WebUtil;
import com.miretor.gomeet.view.ClearEditText;
import com.miretor.gomeet.view.MyLoadingDialog;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 个人中心修改密码界面
 */
public class ModPwActivity extends BaseActivity {
    /**
     * Input fields for the current password, the new password and its confirmation; only the two
     * new-password fields get show/hide toggles in initListener.
     */
    private ClearEditText oldPW, newPW, newPW2;
    private TextView submit;
    /**
     * Trimmed copies of the three fields, written by check() on the UI thread and read later by
     * the background task in sumbit(), so they hold the text as it was when submit was tapped.
     */
    private String oldPwd, newPwd, newPwd2;
    /**
     * Container of the strength indicator; the text watcher shows it with an image and a label, or
     * hides it when the text is empty or fits no pattern.
     */
    private LinearLayout password;
    private ImageView password_image;
    private TextView password_type;
    private CheckBox cbEyesPassword;
    private CheckBox cbEyesPasswordAgain;

    /**
     * The layout must be set before buildTitle and initView look up views, and initView must run
     * before initListener, which uses the checkbox and field references that initView assigns.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_mod_password);
        buildTitle();
        initView();
        initListener();
    }

    private void buildTitle() {
        ((TextView) findViewById(R.id.center_view)).setText("修改密码");
        // INVISIBLE hides the right-hand title view but keeps its space in the layout.
        findViewById(R.id.right_view).setVisibility(View.INVISIBLE);

    }

    private void initView() {
        oldPW = findViewById(R.id.mod_pw_current);
        newPW = findViewById(R.id.mod_pw_new);
        newPW2 = findViewById(R.id.mod_pw_confirm);
        submit = findViewById(R.id.tv_submit);
        // Tapping submit runs sumbit(), which does nothing beyond the toast from check() when
        // validation fails.
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sumbit();
            }
        });
        password = (LinearLayout) findViewById(R.id.password);
        password_image = (ImageView) findViewById(R.id.password_image);
        password_type = (TextView) findViewById(R.id.password_type);
        cbEyesPassword = findViewById(R.id.cb_eyes_password);
        cbEyesPasswordAgain = findViewById(R.id.cb_eyes_password_again);
        // Only onTextChanged does work; it rereads the whole field text on every edit rather than
        // using the changed range, so each keystroke regrades the full password.
        newPW.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String new_password = newPW.getText().toString();
                // No return follows, so empty text falls through to the pattern chain; none of the
                // "+" patterns match an empty string, so the final else hides the indicator again.
                if (TextUtils.isEmpty(new_password)) {
                    password.setVisibility(View.GONE);
                }
                // The branches are tried in order and the first match wins. Earlier single-class
                // patterns take pure strings, so the mixed patterns below only see real mixtures.
                // "123456" shows weak, "abc123" medium and "Abc123" strong. Text with any other
                // character matches no branch and hides the indicator.
                if (new_password.matches("^[0-9]+$")) {
                    password.setVisibility(View.VISIBLE);
                    password_image.setBackgroundResource(R.drawable.password_week);
                    password_type.setText("弱");
                    password_type.setTextColor(Color.parseColor("#FF0000"));
                } else if (new_password.matches("^[a-z]+$")) {
                    password.setVisibility(View.VISIBLE);
                    password_image.setBackgroundResource(R.drawable.password_week);
                    password_type.setText("弱");
                    password_type.setTextColor(Color.parseColor("#FF0000"));
                } else if (new_password.matches("^[A-Z]+$")) {
                    password.setVisibility(View.VISIBLE);
                    password_image.setBackgroundResource(R.drawable.password_week);
                    password_type.setText("弱");
                    password_type.setTextColor(Color.parseColor("#FF0000"));
                } else if (new_password.matches("^[A-Z0-9]+$")) {
                    password.setVisibility(View.VISIBLE);
                    password_image.setBackgroundResource(R.drawable.password_middle);
                    password_type.setText("中");
                    password_type.setTextColor(Color.parseColor("#FF8000"));
                } else if (new_password.matches("^[a-z0-9]+$")) {
                    password.setVisibility(View.VISIBLE);
                    password_image.setBackgroundResource(R.drawable.password_middle);
                    password_type.setText("中");
                    password_type.setTextColor(Color.parseColor("#FF8000"));
                } else if (new_password.matches("^[A-Za-z]+$")) {
                    password.setVisibility(View.VISIBLE);
                    password_image.setBackgroundResource(R.drawable.password_middle);
                    password_type.setText("中");
                    password_type.setTextColor(Color.parseColor("#FF8000"));
                } else if (new_password.matches("^[A-Za-z0-9]+$")) {
                    // Only text reaching this strong branch, or the final else, can pass check();
                    // a medium grade is still rejected there, so "ABC123" shows medium yet cannot
                    // be submitted, while "abc_123" hides the indicator but passes the strength
                    // rule.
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
     * 设置明密文变化监听事件
     */
    private void initListener() {
        // Each checkbox controls one field: checked shows the text in clear, unchecked masks it
        // again. The current-password field has no toggle.
        cbEyesPassword.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // 如果选中，显示密码
                if (isChecked) {
                    newPW.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    // 否则隐藏密码
                    newPW.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
            }
        });
        cbEyesPasswordAgain.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    newPW2.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    newPW2.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
            }
        });
    }

    /**
     * Runs check() and, only if it passes, starts an AsyncTask that posts the change off the UI
     * thread; its onPostExecute may chain a second AsyncTask whose completion closes the screen.
     */
    protected void sumbit() {
        if (check()) {
            (new AsyncTask<Void, Void, String>() {
                // Created in onPreExecute, which runs on the UI thread before doInBackground, so
                // it is set by the time onPostExecute dismisses it.
                private MyLoadingDialog mDialog;

                @Override
                protected void onPreExecute() {
                    super.onPreExecute();
                    mDialog = new MyLoadingDialog(ModPwActivity.this);
                    mDialog.setTitle("请稍等");
                    mDialog.setMessage("请稍等");
                    mDialog.show();
                }

                @Override
                protected String doInBackground(Void... params) {
                    // Stays null when building the request or posting throws, because the catch
                    // only logs; onPostExecute treats null as a failed request.
                    String postRes = null;
                    try {
                        Map<String, String> pairs = new HashMap<String, String>();
                        // Role "9" sends the passwords as typed under oldPassword, newPassword and
                        // queryNewPassword. Every other role adds subcontractorId and sends each
                        // password Base64-encoded, with the confirmation under confirmPassword
                        // instead.
                        if ("9".equals(User.getInstance().getRoleId())) {
                            pairs.put("oldPassword", oldPwd);
                            pairs.put("newPassword", newPwd);
                            pairs.put("queryNewPassword", newPwd2);
                            pairs.put("roleId", User.getInstance().getRoleId());
                        } else {
                            pairs.put("subcontractorId", User.getInstance()
                                    .getSubcontractorid());
                            String str_oldPwd = Base64.encodeToString(oldPwd.getBytes(), Base64.DEFAULT);
                            pairs.put("oldPassword", str_oldPwd);
                            String str_newPwd = Base64.encodeToString(newPwd.getBytes(), Base64.DEFAULT);
                            pairs.put("newPassword", str_newPwd);
                            String str_newPwd2 = Base64.encodeToString(newPwd2.getBytes(), Base64.DEFAULT);
                            pairs.put("confirmPassword", str_newPwd2);
                            pairs.put("roleId", User.getInstance().getRoleId());
                        }

                        // Role "6" and any role other than "9" both post to the subcontractor
                        // endpoint; only role "9" uses the groups endpoint. The role is tested
                        // again here apart from the test above, so the pair keys and the endpoint
                        // must be kept in step by hand when roles change.
                        if ("6".equals(User.getInstance().getRoleId())) {
                            postRes = WebUtil.doPost("subcontractor/myinfo/updatepassV1", pairs);
                        } else if ("9".equals(User.getInstance().getRoleId())) {
                            postRes = WebUtil.doPost("groups/account/updatePassword/v1", pairs);
                        } else {
                            postRes = WebUtil.doPost("subcontractor/myinfo/updatepassV1", pairs);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return postRes;
                }

                @Override
                protected void onPostExecute(String result) {
                    super.onPostExecute(result);
                    // Dismissed before any result handling, so the dialog also closes on the null
                    // and parse-error paths.
                    mDialog.dismiss();
                    if (result == null) {
                        showToastMsgShort("请求失败，请重试");
                    } else {
                        try {
                            // The message from entry.respMsg is shown whatever the code is. If the
                            // reply lacks entry or respMsg, getJSONObject or getString throws, the
                            // exception is only logged, no message appears and the screen stays
                            // open.
                            JSONObject jsonobj = new JSONObject(result);
                            int code = getRespCode(jsonobj);
                            JSONObject entry = jsonobj.getJSONObject("entry");
                            String msg = entry.getString("respMsg");
                            showToastMsgShort(msg);
                            // Only code 1 counts as success; any other code leaves the screen open
                            // with the server message shown, so the user can retry.
                            if (code == 1) {
                                final LoginServer2 loginServer = new LoginServer2();
                                // The locally stored password is replaced only when
                                // loginServer.isChecked returns true for this activity; the value
                                // saved is the trimmed text from check().
                                if (loginServer.isChecked(ModPwActivity.this)) {
                                    loginServer.savePwd(ModPwActivity.this, newPwd);
                                }
                                (new AsyncTask<Void, Void, String>() {

                                    @Override
                                    protected void onPreExecute() {
                                        super.onPreExecute();
                                    }

                                    @Override
                                    protected String doInBackground(Void... params) {
                                        Map<String, Object> map = new HashMap<String, Object>();
                                        map.put("operate", "1");
                                        // Runs on a background thread; a null return is treated
                                        // below as a network failure.
                                        return WebOkHttpApi.doPostJson("module/all/modifyChangePwd/v1", map);
                                    }

                                    @Override
                                    protected void onPostExecute(String result) {
                                        super.onPostExecute(result);
                                        if (result == null) {
                                            showToastMsgShort("网络异常，请检查网络");
                                        } else {
                                            try {
                                                JSONObject jsonobj = new JSONObject(result);
                                                int code = getRespCode(jsonobj);
                                                JSONObject entry = jsonobj.getJSONObject("entry");
                                                // A failure of this follow-up call shows its own
                                                // message even though the password change has
                                                // already succeeded. A success is silent because the
                                                // first toast already reported it.
                                                if (code != 1) {
                                                    showToastMsgShort(entry.getString("respMsg"));
                                                }
                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                            }
                                        }
                                        // Reached on every path through this callback, including
                                        // null and JSON errors, so once the password change
                                        // succeeds the activity closes after the follow-up reply
                                        // whatever it contains.
                                        finish();
                                    }

                                }).execute();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }


            }).execute();
        }
    }

    /**
     * Validates in a fixed order and stops at the first failure with a toast: empty old password,
     * a new password shorter than 6 characters after trimming, weak composition, then a
     * confirmation mismatch. So "abc" with a mismatched confirmation reports only the length rule.
     */
    protected boolean check() {
        // Trimming means leading and trailing spaces are neither counted toward the length rule
        // nor sent; "  Abc12  " becomes "Abc12", five characters, and is rejected.
        oldPwd = oldPW.getText().toString().trim();
        newPwd = newPW.getText().toString().trim();
        newPwd2 = newPW2.getText().toString().trim();
        if (oldPwd == null || oldPwd.length() == 0) {
            Toast.makeText(this, "请输入旧密码", Toast.LENGTH_LONG).show();
            return false;
        } else if (newPwd == null || newPwd.length() < 6) {
            Toast.makeText(this, "请输入长度至少6位的新密码", Toast.LENGTH_LONG)
                    .show();
            return false;
        } else if (newPwd.matches("^[0-9]+$") || newPwd.matches("^[a-z]+$") || newPwd.matches("^[A-Z]+$") || newPwd.matches("^[A-Z0-9]+$") || newPwd.matches("^[a-z0-9]+$") || newPwd.matches("^[A-Za-z]+$")) {//纯数字/纯小写字母/纯大写字母/大写字母和数字的组合/小写字母和数字的组合/纯字母的密码,为弱密码
            showToastMsgLong("设置的密码强度过低，请按大小写字母加数字的方式完善密码强度");
            return false;
        } else if (newPwd2 == null || !newPwd2.equals(newPwd)) {
            Toast.makeText(this, "两次输入的新密码不一致，请检查", Toast.LENGTH_LONG)
                    .show();
            return false;
        }
        // Reaching here leaves the three fields set for the background task to read.
        return true;
    }


}
