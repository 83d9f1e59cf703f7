/*
 * Shows the logged-in company account's profile and settings. onCreate binds the layout and the
 * static views. Each onResume starts a background POST whose endpoint depends on the role id, and
 * the JSON reply is written into the TextViews; onPause cancels that task through the shared
 * mInfoTask field. Clicks are routed by view id in myclick to the edit screens or to exit, which
 * clears the stored session and returns to the guide screen. exitNet sends a logout request first
 * and calls exit only when the server answers with code 1.
 */
package com.miretor.gomeet.activity.mine;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.miretor.gomeet.R;
import com.miretor.gomeet.activity.GuideNewActivity;
import com.miretor.gomeet.activity.userinfo.ModPwActivity;
import com.miretor.gomeet.activity.utilsactivity.CommonWebViewActivity;
import com.miretor.gomeet.base.BaseActivity;
import com.miretor.gomeet.domain.User;
import com.miretor.gomeet.service.LoginServer2;
import com.miretor.gomeet.utils.AppResReadUtils;
import com.miretor.gomeet.utils.AppUtils;
import com.miretor.gomeet.utils.JsonUtils;
import com.miretor.gomeet.utils.SavedSharedPreferences;
import com.miretor.gomeet.utils.WebUtil;

import java.io.IOException;
import java.util.HashMap;

import org.apache.http.client.ClientProtocolException;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 企业信息页面
 */
public class MyCompanyInfoActivity extends BaseActivity {
    /**
     * Basic account fields, filled by initData's onPostExecute; myclick also reads tvPhone's
     * current text when opening the phone edit screen.
     */
    private TextView tvAccount, tvName, tvOgeCode, tvContraName, tvEmail,
            tvPhone, tvEmailState,  tv_urlUserandSec;
    /**
     * Company registration and labour manager fields. Only registeredCapital and
     * corporateRepresentative are filled in every app variant; the rest are filled only when
     * isHuiGongApp is true.
     */
    private TextView tv_registeredCapital, tv_corporateRepresentative, tv_corporateRepresentativeIdNumber,
            tv_corporateRepresentativePhone, tv_registeredAddress,
            tv_labourManagerName, tv_labourManagerIdNumber, tv_labourManagerPhone, tv_companyAddress;
    /**
     * The profile fetch started by the latest onResume; onPause cancels it and resets it to null,
     * so an earlier task is not left running across a pause.
     */
    private AsyncTask<Void, Void, String> mInfoTask;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView must come before buildTitleBar and initView, because both look up views
        // in this layout with findViewById.
        setContentView(R.layout.act_mine_companyinfo);
        buildTitleBar();
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching on every resume rather than once in onCreate refreshes the values after
        // returning from the email, phone or password edit screens.
        initData();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mInfoTask != null) {
            // cancel(true) interrupts the worker thread if it is running, and AsyncTask then skips
            // onPostExecute, so no views are updated after the activity has paused.
            mInfoTask.cancel(true);
            mInfoTask = null;
        }
    }

    private void buildTitleBar() {
        ((TextView) findViewById(R.id.center_view)).setText("设置");
        findViewById(R.id.right_view).setVisibility(View.INVISIBLE);
    }

    /**
     * Dispatches by the clicked view's id; any id without a case falls through the switch and does
     * nothing.
     */
    public void myclick(View view) {
        switch (view.getId()) {
            case R.id.rl_editemail:
                // Role "9" cannot edit the email; the click returns without any message.
                if (User.getInstance().getRoleId().equals("9")) {
                    return;
                }
                Intent intentemail = new Intent(this,
                        EmailEditActivity.class);
                startActivity(intentemail);
                break;
            case R.id.rl_editwpass:
                Intent intentpass = new Intent(this,
                        ModPwActivity.class);
                startActivity(intentpass);
                break;
            case R.id.btn_exit:
                exit();
                break;
            case R.id.rl_editphone:
                // 改变手机号
                Intent intentEditPhone = new Intent(this, PhoneEditStepOneActivity.class);
                // Passes the phone number currently shown, trimmed, under the "mphone" key; before
                // the fetch completes this is whatever text the layout holds.
                intentEditPhone.putExtra("mphone", tvPhone.getText().toString().trim());
                startActivity(intentEditPhone);
                break;
        }
    }

    private void initView() {
        tvAccount = (TextView) findViewById(R.id.activity_natural_account);
        tvName = (TextView) findViewById(R.id.activity_natural_companyname);
        tvOgeCode = (TextView) findViewById(R.id.activity_natural_oricode);
        tv_urlUserandSec = (TextView) findViewById(R.id.tv_urlUserandSec);
        tvContraName = (TextView) findViewById(R.id.activity_natural_contraname);
        tvEmail = (TextView) findViewById(R.id.activity_natural_email);

        tvPhone = (TextView) findViewById(R.id.activity_natural_phone);
        tvEmailState = (TextView) findViewById(R.id.activity_natural_emailstate);

        tv_registeredCapital = (TextView) findViewById(R.id.tv_registeredCapital);
        tv_corporateRepresentative = (TextView) findViewById(R.id.tv_corporateRepresentative);
        tv_corporateRepresentativeIdNumber = (TextView) findViewById(R.id.tv_corporateRepresentativeIdNumber);
        tv_corporateRepresentativePhone = (TextView) findViewById(R.id.tv_corporateRepresentativePhone);
        tv_registeredAddress = (TextView) findViewById(R.id.tv_registeredAddress);
        tv_labourManagerName = (TextView) findViewById(R.id.tv_labourManagerName);
        tv_labourManagerIdNumber = (TextView) findViewById(R.id.tv_labourManagerIdNumber);
        tv_labourManagerPhone = (TextView) findViewById(R.id.tv_labourManagerPhone);
        tv_companyAddress = (TextView) findViewById(R.id.tv_companyAddress);

        // 只有角色 2 和 8 可以修改手机号
        if (!User.getInstance().getRoleId().equals("2") && !User.getInstance().getRoleId().equals("8")) {
            findViewById(R.id.iv_phonerrow).setVisibility(View.INVISIBLE);
            findViewById(R.id.rl_editphone).setClickable(false);
        }

        // Reveals the extra company block only in this app variant, matching the conditional
        // filling in onPostExecute.
        if (AppUtils.isHuiGongApp(mContext)) {
            findViewById(R.id.lin_huigong).setVisibility(View.VISIBLE);
        }

        // The text is 15 characters: 《用户协议》 is indexes 0–5, 和 is index 6, and 《用户隐私政策》 is indexes
        // 7–14.
        SpannableString xieyiAndMianze = new SpannableString("《用户协议》和《用户隐私政策》");
        ClickableSpan click1 = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, CommonWebViewActivity.class);
                // The agreement URL is read from User when the link is tapped, not when the span
                // is built.
                intent.putExtra(CommonWebViewActivity.URL_KEY, User.getInstance().getStringValue("userAgreementUrl"));
                intent.putExtra(CommonWebViewActivity.TITLE_KEY, "用户协议");
                startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // Draws the link in blue without an underline; the ForegroundColorSpan added below
                // applies the same color.
                ds.setColor(AppResReadUtils.getXmlColor(mContext, R.color.text_color_blue));
                ds.setUnderlineText(false);// 去下划线
            }
        };
        ClickableSpan click2 = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, CommonWebViewActivity.class);
                intent.putExtra(CommonWebViewActivity.URL_KEY, User.getInstance().getStringValue("privateAgreementUrl"));
                intent.putExtra(CommonWebViewActivity.TITLE_KEY, "用户隐私政策");
                startActivity(intent);
            }
            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(AppResReadUtils.getXmlColor(mContext, R.color.text_color_blue));
                ds.setUnderlineText(false);// 去下划线
            }
        };
        // The end index is exclusive. 0–6 covers 《用户协议》 and 7–15 covers 《用户隐私政策》, so the
        // connecting 和 at index 6 is neither clickable nor colored.
        xieyiAndMianze.setSpan(click1, 0, 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        xieyiAndMianze.setSpan(click2, 7, 15, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        xieyiAndMianze.setSpan(new ForegroundColorSpan(AppResReadUtils.getXmlColor(mContext, R.color.text_color_blue)), 0, 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        xieyiAndMianze.setSpan(new ForegroundColorSpan(AppResReadUtils.getXmlColor(mContext, R.color.text_color_blue)), 7, 15, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_urlUserandSec.setText(xieyiAndMianze);
        // Without LinkMovementMethod, taps on the TextView would not reach the ClickableSpans.
        tv_urlUserandSec.setMovementMethod(LinkMovementMethod.getInstance());//开始响应点击事件
    }

    /**
     * 初始化数据
     */
    private void initData() {
        // A new task is created and stored on each resume, so onPause can cancel it.
        mInfoTask = new AsyncTask<Void, Void, String>() {

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
            }

            @Override
            protected String doInBackground(Void... params) {
                // The endpoint is chosen by role: "9" queries the group account, every other role
                // queries the subcontractor login info. Both send an empty parameter map.
                String url = "";
                HashMap<String, String> params2 = new HashMap<String, String>();
                try {
                    if (User.getInstance().getRoleId().equals("9")) {
                        url = "groups/account/queryLoginAccountInfo/v1";
                    } else {
                        url = "subcontractor/all/queryLoginInfo/v1";
                    }
                    // Returns the raw response body. On an IOException (ClientProtocolException is
                    // a subclass) the method falls through to return null, which onPostExecute
                    // reports as a network error.
                    return WebUtil.doPost(url, params2);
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
                    showToastMsgShort("网络异常，请检查网络");
                } else {
                    try {
                        JSONObject all = new JSONObject(result);
                        // "entry" is read before the code is checked, so a reply without it throws
                        // JSONException, which is only logged, and no view changes.
                        int rspCode = getRespCode(all);
                        JSONObject allentry = all.getJSONObject("entry");
                        // Only response code 1 updates the screen; any other code leaves the
                        // previous text and shows no message.
                        if (rspCode == 1) {
                            JSONObject result2 = allentry
                                    .getJSONObject("result");
                            tvAccount.setText(JsonUtils.getJsonValue(result2,
                                    "account", null));
                            tvName.setText(JsonUtils.getJsonValue(result2,
                                    "companyName", null));
                            tvOgeCode.setText(JsonUtils.getJsonValue(result2,
                                    "organizationCode", null));
                            tvContraName.setText(JsonUtils.getJsonValue(result2,
                                    "contractName", null));
                            tvEmail.setText(JsonUtils.getJsonValue(result2,
                                    "contractEmail", null));
                            tvPhone.setText(JsonUtils.getJsonValue(result2, "accountPhone", null));

                            if (AppUtils.isHuiGongApp(mContext)) {
                                tv_corporateRepresentativeIdNumber.setText(JsonUtils.getJsonValue(result2, "corporateRepresentativeIdNumber", null));
                                tv_corporateRepresentativePhone.setText(JsonUtils.getJsonValue(result2, "corporateRepresentativePhone", null));
                                tv_registeredAddress.setText(JsonUtils.getJsonValue(result2, "registeredAddress", null));
                                tv_labourManagerName.setText(JsonUtils.getJsonValue(result2, "labourManagerName", null));
                                tv_labourManagerIdNumber.setText(JsonUtils.getJsonValue(result2, "labourManagerIdNumber", null));
                                tv_labourManagerPhone.setText(JsonUtils.getJsonValue(result2, "labourManagerPhone", null));
                                tv_companyAddress.setText(JsonUtils.getJsonValue(result2, "companyAddress", null));
                            }
                            // Capital is shown only when the key is present and not JSON null,
                            // with the unit appended, e.g. "500" becomes "500万元". Otherwise the
                            // view keeps its earlier text.
                            if (!result2.isNull("registeredCapital")) {
                                tv_registeredCapital.setText(JsonUtils.getJsonValue(result2, "registeredCapital", "0") + "万元");
                            }
                            tv_corporateRepresentative.setText(JsonUtils.getJsonValue(result2, "corporateRepresentative", null));

                            // An empty email string takes the "not filled" branch. Any other value
                            // is judged by the status field below.
                            if ("".equals(JsonUtils.getJsonValue(result2,
                                    "contractEmail", null))) {// 邮箱未填写
                                tvEmailState.setText("邮箱未填写");
                                tvEmailState.setVisibility(View.VISIBLE);
                            } else {
                                String emailStatus = "";
                                // A missing or null status leaves emailStatus as "", which is not
                                // "02", so the unverified notice is shown.
                                if (!result2.isNull("emailStaus")) {
                                    emailStatus = result2.getString("emailStaus");
                                }
                                if ("02".equals(emailStatus)) {// 02：验证通过
                                    tvEmailState.setVisibility(View.GONE);
                                } else {
                                    tvEmailState.setText("邮箱未验证");
                                    tvEmailState.setVisibility(View.VISIBLE);
                                }
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }.execute();
    }


    // 跳转GuideNewActivity
    private void exit() {
        // Clears the stored user data and saved password, then sets login type "10002", an empty
        // token and the logged-out flag before opening the guide screen.
        User.getInstance().clearAll(getBaseContext());
        LoginServer2 mloginServer2 = new LoginServer2();
        mloginServer2.savePwd(this, "");// 清除密码

        User.getInstance().setLoginType("10002");
        User.getInstance().setToken("");
        SavedSharedPreferences.getInstance().setLogin(false);
        startActivity(new Intent(this, GuideNewActivity.class));
        // finish removes this screen, so pressing back from the guide screen does not return to
        // the profile of the signed-out account.
        finish();
    }


    /**
     * 退出网络请求
     */
    private void exitNet() {
        // Sends the logout request on a background thread. On code 1 it runs the same local
        // cleanup as exit; otherwise it shows the server's message.
        new AsyncTask<Void, Void, String>() {

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
            }

            @Override
            protected String doInBackground(Void... params) {
                String url = "subcontractor/logout";
                HashMap<String, String> params2 = new HashMap<String, String>();
                try {
                    return WebUtil.doPost(url, params2);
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
                    showToastMsgShort("网络异常，请检查网络");
                } else {
                    try {
                        JSONObject all = new JSONObject(result);
                        int rspCode = getRespCode(all);

                        // Like initData, "entry" is parsed before the code check, so a reply
                        // without it is only logged and neither exit nor a message follows.
                        JSONObject allentry = all.getJSONObject("entry");
                        if (rspCode == 1) {
                            exit();
                        } else {
                            // The failure message comes from entry's "respMsg"; if that key is
                            // missing, the JSONException is only logged and no toast appears.
                            showToastMsgShort(allentry.getString("respMsg"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }.execute();

    }
}
