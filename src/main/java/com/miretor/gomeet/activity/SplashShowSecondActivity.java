/*
 * Shows the second launch screen with an optional splash image, then routes to the publicity
 * screen through message 1. When isJiGongApp or isGongMengApp matches, a skip label counts down
 * five seconds and sends the message on a tap or when the timer ends. Other builds hide the label
 * and post the message after 2000 ms.
 */
package com.miretor.gomeet.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.miretor.gomeet.R;
import com.miretor.gomeet.activity.slient.util.DensityUtil;
import com.miretor.gomeet.base.BaseActivity;
import com.miretor.gomeet.domain.User;
import com.miretor.gomeet.global.ConfigureContants;
import com.miretor.gomeet.service.LoginServer2;
import com.miretor.gomeet.utils.AppUtils;
import com.miretor.gomeet.utils.DrawCorner;
import com.miretor.gomeet.utils.ImageUtils;
import com.miretor.gomeet.utils.MessageTempUtil;
import com.miretor.gomeet.utils.NetUtils;
import com.miretor.gomeet.utils.PopUtils;
import com.miretor.gomeet.utils.SavedSharedPreferences;
import com.umeng.analytics.MobclickAgent;

import java.io.File;

/**
 * 第二个闪屏页面
 */
public class SplashShowSecondActivity extends BaseActivity {

    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // Without a saved login, only roles "2" and "6" from LoginServer2 are kept,
                    // and anything else becomes "3".
                    if (SavedSharedPreferences.getInstance().getLogin()) {
                        startMainActivity();
                    } else {
                        String roleId = LoginServer2.getInstance().getRoleId(SplashShowSecondActivity.this);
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
                    break;
                default:
                    super.handleMessage(msg);
            }
        }
    };
    private ImageView imageView;
    private Context mContext;
    private TextView timeShow;
    /**
     * Any existing MainActivityHome is finished before the publicity screen starts; that screen preloads the
     * dictionaries, camera angles and server time, and leads into MainActivityHome.
     */
    private void startMainActivity() {

        if (null != MainActivityHome.instance) {
            MainActivityHome.instance.finish();
        }
        Intent i = new Intent(mContext, EpidemicPreventionPublicityActivity.class);
        startActivity(i);
        finish();
    }


    /**
     * MobclickAgent pairs onResume with onPause to time how long this page is shown; mContext is
     * set in onCreate, before either runs.
     */
    @Override
    public void onResume() {
        super.onResume();
        //统计页面显示时长 -- 统计Activity
        MobclickAgent.onResume(mContext);

    }

    @Override
    public void onPause() {
        super.onPause();
        //统计页面显示时长 -- 统计Activity
        MobclickAgent.onPause(mContext);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_splashshow_second);

        //设置全屏显示
        setStatusBar(false);
        imageView = findViewById(R.id.iv_imageview);
        timeShow = findViewById(R.id.timeShow);
        timeShow.setBackground(DrawCorner.drawCorner(100, getResources().getColor(R.color.black_alpha_30), DensityUtil.dip2px(this, 1.0F), getResources().getColor(R.color.white)));
        mContext = SplashShowSecondActivity.this;
        User.getInstance().setVersionName(AppUtils.getVersionName(SplashShowSecondActivity.this));

        // The image loads only when the configured path is non-empty and names an existing regular
        // file; otherwise the layout's own image stays.
        if (!TextUtils.isEmpty(ConfigureContants.IMAGE_SPLASH_PATH) && new File(ConfigureContants.IMAGE_SPLASH_PATH).exists() && new File(ConfigureContants.IMAGE_SPLASH_PATH).isFile()) {
            ImageUtils.setViewImageByNoCaches(this, ConfigureContants.IMAGE_SPLASH_PATH, imageView);
        }

        // The static screen metrics are cached here for later screens.
        MessageTempUtil.isPad = PopUtils.isPad(SplashShowSecondActivity.this);
        MessageTempUtil.screenWidth = PopUtils.getScreenWidth(SplashShowSecondActivity.this);
        MessageTempUtil.screenHeight = PopUtils.getScreenHeight(SplashShowSecondActivity.this);
        if (AppUtils.isJiGongApp(SplashShowSecondActivity.this) || AppUtils.isGongMengApp(SplashShowSecondActivity.this)) {
            timeShow.setVisibility(View.VISIBLE);
            // Tapping disables further taps and cancels the timer before routing, so onFinish
            // cannot send a second message 1 and start the next screen twice.
            timeShow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    timeShow.setClickable(false);
                    if (countDownTimer != null) {
                        countDownTimer.cancel();
                    }
                    handler.sendEmptyMessage(1);
                }
            });
            setTimeClick();
        } else {
            timeShow.setVisibility(View.GONE);
            // Without a connection the user is only warned; routing still happens after 2000 ms.
            if (!NetUtils.isConnection(SplashShowSecondActivity.this)) {
                showToastMsgShort("您还没有联网");
            }
            handler.sendEmptyMessageDelayed(1, 2000);
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(countDownTimer!=null) {
            countDownTimer.cancel();
        }
        handler.removeMessages(1);
        handler = null;
    }

    /**
     * Counts 5000 ms in 1000 ms steps. Integer division gives the whole seconds left, so a tick
     * with 4980 ms remaining shows 4.
     */
    private void setTimeClick() {
        countDownTimer = new CountDownTimer(5000L, 1000L) {
            @Override
            public void onTick(long time) {
                // After a skip tap the activity is finishing, and the label is left unchanged.
                if (isFinishing()) {
                    return;
                }
                if (time > 0) {
                    long show = time / 1000;
                    timeShow.setText("跳过  " + show);
                }

            }

            @Override
            public void onFinish() {

                // When the countdown ends without a tap, it routes the same way the skip label
                // does.
                handler.sendEmptyMessage(1);

            }
        };
        countDownTimer.start();
    }

    /**
     * Stays null unless the skip label is used, hence the null checks before cancel.
     */
    CountDownTimer countDownTimer = null;


}
