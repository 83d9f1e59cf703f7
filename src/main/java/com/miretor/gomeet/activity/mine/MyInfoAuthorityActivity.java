/*
 * Shows the signed-in account's details and links to the screens that change them. Each time the
 * screen resumes, initData posts the user's subcontractor id in the background. Back on the main
 * thread, it fills the name, email, phone, an email status label and a round avatar from the
 * returned subcontractorInfo object. Taps routed through myclick open the password or email
 * editors, show a no-permission toast, or log out through exit, which wipes the stored user state
 * before opening the guide screen. exitNet asks the server to log out first and calls exit only
 * when the response code is 1.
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
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.miretor.gomeet.R;
import com.miretor.gomeet.activity.GuideNewActivity;
import com.miretor.gomeet.activity.userinfo.ModPwActivity;
import com.miretor.gomeet.activity.utilsactivity.CommonWebViewActivity;
import com.miretor.gomeet.base.BaseActivity;
import com.miretor.gomeet.domain.User;
import com.miretor.gomeet.service.LoginServer2;
import com.miretor.gomeet.utils.AppResReadUtils;
import com.miretor.gomeet.utils.ImageUtils;
import com.miretor.gomeet.utils.JsonUtils;
import com.miretor.gomeet.utils.SavedSharedPreferences;
import com.miretor.gomeet.utils.UIComponerUtils;
import com.miretor.gomeet.utils.WebUtil;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.client.ClientProtocolException;
import org.json.JSONException;
import org.json.JSONObject;

public class MyInfoAuthorityActivity extends BaseActivity{
    private ImageView iv_name_right,iv_photo;//姓名修改跳转按钮
    private TextView tvName;//显示姓名
    private TextView tvEmail;
    private TextView tvPhone;
    /**
     * Label beside the email; it reads either an "email not filled" or an "email not verified"
     * message, and is hidden when the server reports email status 02.
     */
    private TextView tvEmailState;
    private TextView tv_urlUserandSec,tv_hint_idNum;//查看用户协议和隐私条款
    /**
     * Name row; initView and showIsIdNumValiateView make it ignore taps, and only
     * showIsNotIdNumValiateView makes it clickable.
     */
    private RelativeLayout rel_info_name;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_mine_myinfo_authority);
        initView();
        UIComponerUtils.setStatusBarTransparent(this);
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Data is reloaded on every resume rather than once in onCreate, so values changed on
        // screens opened from here are fetched again when the user comes back.
        initData();
    }

    /**
     * Click handler shared by several views and dispatched by view id; ids not listed here are
     * ignored.
     */
    public void myclick(View v) {
        switch (v.getId()) {
            case R.id.back_btn://返回
                finish();
                break;
            case R.id.rl_editwpass://密码修改
                Intent intent = new Intent(MyInfoAuthorityActivity.this, ModPwActivity.class);
                startActivity(intent);
                break;
            case R.id.rl_editemail://邮箱
                Intent intentTwo = new Intent(MyInfoAuthorityActivity.this, EmailEditActivity.class);
                startActivity(intentTwo);
                break;
            // This row opens nothing; it only shows a toast refusing the action.
            case R.id.rl_not_idnum:
                showToastMsgShort("对不起，您无权操作此功能！！");
                break;
            case R.id.btn_exit:  //退出登录
                exit();
                break;
        }
    }

    private void initView() {
        tvName = (TextView) findViewById(R.id.activity_natural_name);
        tv_urlUserandSec = (TextView) findViewById(R.id.tv_urlUserandSec);
        tvEmail = (TextView) findViewById(R.id.activity_natural_email);
        tvPhone = (TextView) findViewById(R.id.activity_natural_phone);
        tvEmailState = (TextView) findViewById(R.id.activity_natural_emailstate);
        tv_hint_idNum = (TextView) findViewById(R.id.tv_hint_idnum);
        rel_info_name = (RelativeLayout) findViewById(R.id.rl_user_info_name);
        iv_name_right=(ImageView) findViewById(R.id.iv_name_right);
        iv_photo=(ImageView) findViewById(R.id.iv_face_photo);
        rel_info_name.setClickable(false);
        // The link text is 15 characters long: the first bracketed title covers indices 0 to 5 and
        // the second 7 to 14, so the end-exclusive ranges 0–6 and 7–15 below leave the joining
        // character at index 6 unstyled and not clickable.
        SpannableString ss = new SpannableString("《用户协议》和《用户隐私政策》");
        ss.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(mContext, CommonWebViewActivity.class);
                // The agreement address is read from the user singleton when the link is tapped,
                // not when the span is built.
                intent.putExtra(CommonWebViewActivity.URL_KEY, User.getInstance().getStringValue("userAgreementUrl"));
                intent.putExtra(CommonWebViewActivity.TITLE_KEY, "用户协议");
                startActivity(intent);
            }
            // Replaces the default link look with blue text and no underline.
            public void updateDrawState(TextPaint ds) {
                ds.setColor(AppResReadUtils.getXmlColor(mContext, R.color.text_color_blue));
                ds.setUnderlineText(false);
            }
        }, 0, 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        ss.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(mContext, CommonWebViewActivity.class);
                intent.putExtra(CommonWebViewActivity.URL_KEY, User.getInstance().getStringValue("privateAgreementUrl"));
                intent.putExtra(CommonWebViewActivity.TITLE_KEY,"用户隐私政策");
                startActivity(intent);
            }
            public void updateDrawState(TextPaint ds) {
                ds.setColor(AppResReadUtils.getXmlColor(mContext, R.color.text_color_blue));
                ds.setUnderlineText(false);
            }
        }, 7, 15, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        //默认颜色处理
        ss.setSpan(new ForegroundColorSpan(AppResReadUtils.getXmlColor(mContext, R.color.text_color_blue)), 0, 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new ForegroundColorSpan(AppResReadUtils.getXmlColor(mContext, R.color.text_color_blue)), 7, 15, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_urlUserandSec.setText(ss);
        // Without LinkMovementMethod the clickable spans would still be drawn, but taps on them
        // would never reach onClick.
        tv_urlUserandSec.setMovementMethod(LinkMovementMethod.getInstance());
    }

    // 认证成功后界面操作
    private void showIsIdNumValiateView(){
        // Shows the id-number hint and makes the name row ignore taps; showIsNotIdNumValiateView
        // reverses both.
        tv_hint_idNum.setVisibility(View.VISIBLE);
        rel_info_name.setClickable(false);
    }

    // 认证不成功后界面操作
    private void showIsNotIdNumValiateView(){
        tv_hint_idNum.setVisibility(View.GONE);
        rel_info_name.setClickable(true);
    }

    private void initData() {
        new AsyncTask<Void, Void, String>() {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
            }
            @Override
            protected String doInBackground(Void... arg0) {
                String ret = null;
                Map<String, String> params = new HashMap<>();
                // The account is identified only by the subcontractor id held in the User
                // singleton.
                params.put("accountId", User.getInstance().getSubcontractorid());
                try {
                    // Network errors are only logged, which leaves ret null so that onPostExecute
                    // shows the network-error toast.
                    ret = WebUtil.doPost("subAccount/myInfo/queryAccountInfo", params);
                } catch (ClientProtocolException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                return ret;
            }
            @Override
            protected void onPostExecute(String ret) {
                super.onPostExecute(ret);
                if (ret == null) {
                    showToastMsgShort("网络异常，请检查网络");
                } else {
                    try {
                        JSONObject jo = new JSONObject(ret);
                        int respCode = getRespCode(jo);
                        // "entry" is read before the response code is checked, so a reply without
                        // it throws JSONException and shows the load-failure toast whatever the
                        // code is.
                        JSONObject entry = jo.getJSONObject("entry");
                        // Any code other than 1 leaves the fields as they were and shows no
                        // message.
                        if (respCode == 1) {
                            JSONObject object = entry.getJSONObject("subcontractorInfo");
                            tvName.setText(JsonUtils.getJsonValue(object, "name", null));
                            tvEmail.setText(JsonUtils.getJsonValue(object, "email", null));
                            tvPhone.setText(JsonUtils.getJsonValue(object, "phone", null));
                            //展示隐藏邮箱状态
                            if ("".equals(JsonUtils.getJsonValue(object, "email", null))) {
                                tvEmailState.setText("邮箱未填写");
                                tvEmailState.setVisibility(View.VISIBLE);
                            } else {
                                String emailStatus = "";
                                // The isNull check guards getString, which would throw on a
                                // missing key and end in the load-failure toast.
                                if (!object.isNull("emailStatus")) {
                                    emailStatus = object.getString("emailStatus");
                                }
                                if ("02".equals(emailStatus)) {//邮箱验证状态，02：已验证
                                    tvEmailState.setVisibility(View.GONE);
                                } else {
                                    tvEmailState.setText("邮箱未验证");
                                    tvEmailState.setVisibility(View.VISIBLE);
                                }
                            }
                            //头像
                            String iconUrl = JsonUtils.getJsonValue(object, "idimage", null);
                            // A null or empty image URL falls back to the bundled default
                            // portrait; any other value is loaded into the view as a circular
                            // image.
                            if (null==iconUrl||"".equals(iconUrl)) {
                                iv_photo.setImageResource(R.drawable.icon_portrait_big_new);
                            }else {
                                ImageUtils.setViewCircleImage(mContext, ""+iconUrl, iv_photo);
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        showToastMsgShort("获取信息失败");
                    }
                }
            }
        }.execute();
    }

    private void exit() {
        // The user data is cleared, the saved password is overwritten with an empty string, the
        // login type is set to 10002, the logged-out flag is stored and the token is emptied, all
        // before the guide screen is started.
        User.getInstance().clearAll(getBaseContext());
        LoginServer2 loginServer = new LoginServer2();
        loginServer.savePwd(this, "");
        User.getInstance().setLoginType("10002");
        SavedSharedPreferences.getInstance().setLogin(false);
        User.getInstance().setToken("");
        Intent intent = new Intent(this, GuideNewActivity.class);
        startActivity(intent);
        // finish removes this screen from the back stack, so pressing Back on the guide screen
        // does not return here.
        finish();
    }
    private void exitNet(){
        // Sends a logout request with an empty parameter map. The local cleanup in exit runs only
        // on response code 1; other codes show the server's respMsg and leave the user signed in.
        new AsyncTask<Void, Void, String>() {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
            }
            @Override
            protected String doInBackground(Void... arg0) {
                String ret = null;
                //参数
                Map<String, String> params = new HashMap<String, String>();
                try {
                    ret = WebUtil.doPost("subcontractor/logout", params);
                } catch (ClientProtocolException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                return ret;
            }
            @Override
            protected void onPostExecute(String ret) {
                super.onPostExecute(ret);
                // A null reply from a failed request shows the network-error toast and skips the
                // local logout.
                if (ret == null) {
                    showToastMsgShort("网络异常，请检查网络");
                } else {
                    try {
                        JSONObject jo = new JSONObject(ret);
                        int respCode = getRespCode(jo);
                        JSONObject entry = jo.getJSONObject("entry");
                        if (respCode == 1) {
                            exit();
                        }  else {
                            //失败
                            showToastMsgShort(entry.getString("respMsg"));
                        }
                    } catch (JSONException e) {
                        // A malformed reply is only logged; no toast appears and the local state
                        // stays as it was.
                        e.printStackTrace();
                    }
                }
            }
        }.execute();
    }
}
