/*
 * Runs the first launch screen. Until consent is recorded, it first asks the user to accept the
 * user agreement and privacy policy. onCreate picks the path from the stored "checkVersion" value.
 * The consent path fetches the two policy URLs on a worker thread, then shows the dialog on the UI
 * thread; its agree button posts the same delayed message 1 that the already-consented path posts.
 * The handler then opens either the second splash screen or MainActivityHome, and onDestroy drops
 * any message still pending.
 */
package com.miretor.gomeet.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.miretor.gomeet.R;
import com.miretor.gomeet.activity.utilsactivity.CommonWebViewActivity;
import com.miretor.gomeet.base.BaseActivity;
import com.miretor.gomeet.dialog.EditYesOrNoDialog;
import com.miretor.gomeet.domain.User;
import com.miretor.gomeet.service.LoginServer2;
import com.miretor.gomeet.utils.AppResReadUtils;
import com.miretor.gomeet.utils.AppUtils;
import com.miretor.gomeet.utils.JsonUtils;
import com.miretor.gomeet.utils.MessageTempUtil;
import com.miretor.gomeet.utils.PopUtils;
import com.miretor.gomeet.utils.SavedSharedPreferences;
import com.miretor.gomeet.utils.WebUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class SplashShowActivity extends BaseActivity {

    /**
     * Built in a field initializer, so it is bound to the looper of the thread creating the
     * activity, the main thread. Message 1, posted with a 2000 ms delay, is the only one it
     * handles.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    if (!noSeccenSlashShow()) {
                        startActivity(new Intent(SplashShowActivity.this, SplashShowSecondActivity.class));
                        finish();
                    } else {
                        // A saved login goes straight to the home screen; without one, the role
                        // and login type "10002" are set here first.
                        if (SavedSharedPreferences.getInstance().getLogin()) {
                            startMainActivity();
                        } else {
                            // Only the values "2" and "6" from LoginServer2 are kept; any other
                            // value, such as "8", falls back to role "3".
                            String roleId = LoginServer2.getInstance().getRoleId(SplashShowActivity.this);
                            if (roleId.equals("2")) {
                                User.getInstance().setRoleId("2");
                            } else if ("6".equals(roleId)) {
                                User.getInstance().setRoleId("6");
                            } else {
                                User.getInstance().setRoleId("3");
                            }
                            User.getInstance().setLoginType("10002");
                            startMainActivity();
                        }
                    }

                    break;
                default:
                    super.handleMessage(msg);
            }
        }
    };


    /**
     * Finishes any MainActivityHome still held in its static instance so a fresh one replaces it,
     * then ends this screen so Back does not return to the splash.
     */
    private void startMainActivity() {
        if (null != MainActivityHome.instance) {
            MainActivityHome.instance.finish();
        }
        Intent i = new Intent(SplashShowActivity.this,
                MainActivityHome.class);
        startActivity(i);
        finish();
    }

    /**
     * True for each variant tested here. Those variants skip SplashShowSecondActivity, so the
     * callers fill MessageTempUtil's screen metrics themselves, which that screen would otherwise
     * do.
     */
    private boolean noSeccenSlashShow() {
        return AppUtils.isAIGongDi(SplashShowActivity.this) || AppUtils.isTengYue(SplashShowActivity.this)
                || AppUtils.isTieJian(SplashShowActivity.this) || AppUtils.isGongCehngzhiKong(SplashShowActivity.this) || AppUtils.isGuangDian(SplashShowActivity.this)
                || AppUtils.isDianKe(SplashShowActivity.this) || AppUtils.isFlowerHappy(SplashShowActivity.this) || AppUtils.isLuXun(SplashShowActivity.this)|| AppUtils.isZhiDa(SplashShowActivity.this)
                || AppUtils.isSupergd(SplashShowActivity.this) || AppUtils.isYouXin(SplashShowActivity.this);

    }

    /**
     * Fills "roleId" and "currId" from User. Role "8" is sent as "2". Roles "6", "7" and "9" take
     * the child subcontractor id, and every other role takes the subcontractor id. For example,
     * role "8" yields roleId=2 with currId from getSubcontractorid(), and role "7" yields roleId=7
     * with currId from getSubcontractoridOfChild().
     */
    @Override
    public void putRoleIdAndCurrId(Map<String, String> params) {
        String roleId = User.getInstance().getRoleId();
        if (roleId.equals("8")) {
            params.put("roleId", "2");
        } else {
            params.put("roleId", User.getInstance().getRoleId());
        }
        String currId = "";
        if (roleId.equals("2")) {
            currId = User.getInstance().getSubcontractorid();
        } else if (roleId.equals("6") || roleId.equals("7") || roleId.equals("9")) {
            currId = User.getInstance().getSubcontractoridOfChild();
        } else {
            currId = User.getInstance().getSubcontractorid();
        }
        params.put("currId", currId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_splashshow);
        //设置全屏
        setStatusBar(false);

        // In this file "9" is written only by the agree button, so a match means consent was given
        // on an earlier launch and the dialog is skipped.
        if (User.getInstance().getStringValue("checkVersion").equals(String.valueOf(9))) {
            if (!noSeccenSlashShow()) {
                handler.sendEmptyMessageDelayed(1, 2000);
            } else {
                // Screen metrics are stored only on the path that skips the second splash screen,
                // since that screen sets them itself.
                MessageTempUtil.isPad = PopUtils.isPad(SplashShowActivity.this);
                MessageTempUtil.screenWidth = PopUtils.getScreenWidth(SplashShowActivity.this);
                MessageTempUtil.screenHeight = PopUtils.getScreenHeight(SplashShowActivity.this);

                handler.sendEmptyMessageDelayed(1, 2000);
            }
        } else {


            // The network request runs off the main thread, and the dialog waits for it so its
            // links can use the freshly fetched URLs.
            new Thread(new Runnable() {//获取最新版本的用户协议和用户隐私政策
                @Override
                public void run() {
                    try {
                        Map<String, String> params = new HashMap<>();
                        // The agreement query is always sent with role "3".
                        params.put("roleId", "3");
                        String result = WebUtil.doPostWithoutToken(
                                "common/all/queryUserAgreement/v1", params);

                        if (!TextUtils.isEmpty(result)) {
                            JSONObject jsonObject = new JSONObject(result);
                            String resultCode = jsonObject.getString("respCode");
                            // entry is read before respCode is checked, so a response without it
                            // throws into the catch below and no URL is stored.
                            JSONObject entryObj = jsonObject.getJSONObject("entry");
                            // Both "1" and "9001" count as success. Any other code stores nothing,
                            // and the links then open whatever getStringValue returns for those
                            // keys.
                            if (resultCode.equals("1") || resultCode.equals("9001")) {//成功
                                JSONObject resultObj = entryObj.getJSONObject("result");
                                //用户协议地址
                                User.getInstance().setStringValue("userAgreementUrl", JsonUtils.getJsonValue(resultObj, "userAgreementUrl", null));
                                //隐私政策地址
                                User.getInstance().setStringValue("privateAgreementUrl", JsonUtils.getJsonValue(resultObj, "privateAgreementUrl", null));

                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // The dialog must be built on the UI thread. This is reached even when the
                    // request threw, because the catch only logs. A screen left meanwhile shows
                    // none.
                    SplashShowActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (isFinishing() || isDestroyed()) {
                                return;
                            }
                            showUserInfoOrSecDialog();
                        }
                    });

                }
            }).start();
        }


    }

    @Override
    public void setStatusBar(boolean isFullScreen) {
        // On API 21 and later the status bar is made transparent and the layout extends under it.
        // isFullScreen also lets content run under a transparent navigation bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) { //Lollipop (API 21)
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
            if (isFullScreen) {
                //改变系统UI显示，内容延伸到状态栏和导航栏下方
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                window.setNavigationBarColor(Color.TRANSPARENT);
            } else {

                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {//Kitkat (API 19)
            // API 19 and 20 cannot color the bars, so translucent flags are used instead, the
            // navigation one only in full-screen mode.
            if (isFullScreen) {
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            }

            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        // setSystemUiVisibility replaces rather than adds flags. On API 23 and later the value set
        // above becomes dark status-bar icons plus LAYOUT_FULLSCREEN, dropping LAYOUT_STABLE and
        // LAYOUT_HIDE_NAVIGATION.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
    }

    /***
     * 显示用户协议和隐私政策提示的弹窗
     */
    private void showUserInfoOrSecDialog() {
        View dialogView = LayoutInflater.from(this).inflate(R.layout.layout_userinfo_dialogview, null);
        TextView mTvContent = dialogView.findViewById(R.id.tv_content);
        // The span ranges below are fixed character offsets into this string, so any edit to the
        // text must recompute them to keep each link over its intended words.
        String dialogContent = "感谢您信任并使用宁勤通产品与服务。我们依据最新法律法规、监管政策要求，更新了《用户协议》，并制定了独立的《用户隐私政策》，特向您推送本提示。请您仔细阅读并充分理解相关条款。\n\n您可以通过阅读完整版的《用户协议》和《用户隐私政策》了解详尽的条款与内容";
        SpannableString dialogSpannableString = new SpannableString(dialogContent);
        // Tapping this range opens the stored user agreement URL in CommonWebViewActivity;
        // updateDrawState colors it blue and drops the usual link underline.
        dialogSpannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(SplashShowActivity.this, CommonWebViewActivity.class);
                intent.putExtra(com.miretor.gomeet.activity.utilsactivity.CommonWebViewActivity.URL_KEY, User.getInstance().getStringValue("userAgreementUrl"));
                intent.putExtra(com.miretor.gomeet.activity.utilsactivity.CommonWebViewActivity.TITLE_KEY, "用户协议");
                startActivity(intent);
                //用户协议
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(AppResReadUtils.getXmlColor(SplashShowActivity.this, R.color.text_color_blue));
                ds.setUnderlineText(false);
            }
        }, 99, 105, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        dialogSpannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(SplashShowActivity.this, CommonWebViewActivity.class);
                intent.putExtra(com.miretor.gomeet.activity.utilsactivity.CommonWebViewActivity.URL_KEY, User.getInstance().getStringValue("privateAgreementUrl"));
                intent.putExtra(com.miretor.gomeet.activity.utilsactivity.CommonWebViewActivity.TITLE_KEY, "用户隐私政策");
                startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(AppResReadUtils.getXmlColor(SplashShowActivity.this, R.color.text_color_blue));
                ds.setUnderlineText(false);
            }
        }, 106, 114, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // These color spans repeat the blue that updateDrawState already applies to the same
        // ranges.
        dialogSpannableString.setSpan(new ForegroundColorSpan(AppResReadUtils.getXmlColor(SplashShowActivity.this, R.color.text_color_blue)), 99, 105, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        dialogSpannableString.setSpan(new ForegroundColorSpan(AppResReadUtils.getXmlColor(SplashShowActivity.this, R.color.text_color_blue)), 106, 114, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTvContent.setText(dialogSpannableString);
        // Without LinkMovementMethod, taps on the ClickableSpans would never reach their onClick.
        mTvContent.setMovementMethod(LinkMovementMethod.getInstance());
        // Agreeing stores "9" under "checkVersion" so later launches take the direct path in
        // onCreate, then continues exactly as that path does.
        EditYesOrNoDialog.getDialog(this, dialogView
                , "同意", (dialog, which) -> {
            //同意按钮
            User.getInstance().setStringValue("checkVersion", String.valueOf(9));
            if (!noSeccenSlashShow()) {
                handler.sendEmptyMessageDelayed(1, 2000);
            } else {
                MessageTempUtil.isPad = PopUtils.isPad(SplashShowActivity.this);
                MessageTempUtil.screenWidth = PopUtils.getScreenWidth(SplashShowActivity.this);
                MessageTempUtil.screenHeight = PopUtils.getScreenHeight(SplashShowActivity.this);
                handler.sendEmptyMessageDelayed(1, 2000);
            }
        }, "不同意", (dialog, which) -> {
            //不同意按钮
            exit();
        }).show();
    }

    /**
     * 退出
     */
    private void exit() {
        // System.exit(0) ends the whole process after this activity finishes, so declining closes
        // the app rather than leaving it in the background.
        finish();
        System.exit(0);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing the pending message stops a delayed route from starting another screen after
        // this one is gone.
        handler.removeMessages(1);
        handler = null;
    }
}
