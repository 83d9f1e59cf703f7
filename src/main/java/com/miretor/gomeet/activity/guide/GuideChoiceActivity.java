/*
 * Lets the user pick one of three options on a screen that the back key cannot close. Each choice
 * writes a guide step into the User singleton and then finishes this screen, in most cases after
 * starting MainActivityHome. onCreate runs the setup helpers in a fixed order, and buildTitlbar
 * hides both side title-bar views, so myclick is the only way off the screen. The girl option
 * takes a different path when the current step is 10000, and it closes live GuideNewActivity and
 * MainActivityHome screens through their static instance fields.
 */
package com.miretor.gomeet.activity.guide;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.miretor.gomeet.R;
import com.miretor.gomeet.activity.GuideNewActivity;
import com.miretor.gomeet.activity.MainActivityHome;
import com.miretor.gomeet.base.BaseActivity;
import com.miretor.gomeet.domain.User;

/**
 * 引导流程的选择身份的界面
 */

public class GuideChoiceActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_guide_choice);
        initView();
        buildTitlbar();
        setListener();
        initData();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key, so the activity is never finished by it. All other
        // keys fall through to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        } else
        {
            return super.onKeyDown(keyCode, event);
        }
    }

    private void initView() {
    }

    private void initData() {
    }

    private void buildTitlbar() {
        ((TextView) findViewById(R.id.center_view)).setText("宁勤通");
        // INVISIBLE rather than GONE keeps both side views' space in the title bar while making
        // them untappable.
        findViewById(R.id.right_view).setVisibility(View.INVISIBLE);
        findViewById(R.id.left_view).setVisibility(View.INVISIBLE);
    }

    private void setListener() {
    }

    public void myclick(View view) {
        switch (view.getId()) {
            case R.id.lin_girl:
                // At step 10000 the home screen is restarted only if one is already running. For
                // example, with MainActivityHome.instance null, nothing new is started and only
                // this screen closes.
                if (User.getInstance().getGuideStep() == 10000) {
                    User.getInstance().setGuideStep(-1);
                    if (GuideNewActivity.instance != null) {
                        GuideNewActivity.instance.finish();
                    }
                    if (MainActivityHome.instance != null) {
                        MainActivityHome.instance.finish();
                        Intent intent = new Intent(GuideChoiceActivity.this, MainActivityHome.class);
                        startActivity(intent);
                    }
                } else {
                    // For any other step, a home screen is started only when none exists, so an
                    // existing one is kept rather than duplicated.
                    User.getInstance().setGuideStep(-1);
                    if (MainActivityHome.instance == null) {
                        Intent intent = new Intent(GuideChoiceActivity.this, MainActivityHome.class);
                        startActivity(intent);
                    }
                }
                finish();
                break;
            case R.id.lin_contractor:
                // The contractor and sub-contractor choices differ only in the step written, 1 or
                // 6. In both, any existing home instance is finished first and a new one is always
                // started.
                User.getInstance().setGuideStep(1);
                if (MainActivityHome.instance != null) {
                    MainActivityHome.instance.finish();
                }
                Intent intent2 = new Intent(GuideChoiceActivity.this, MainActivityHome.class);
                startActivity(intent2);
                finish();
                break;
            case R.id.lin_subContractor:
                User.getInstance().setGuideStep(6);
                if (MainActivityHome.instance != null) {
                    MainActivityHome.instance.finish();
                }
                Intent intent3 = new Intent(GuideChoiceActivity.this, MainActivityHome.class);
                startActivity(intent3);
                finish();
                break;
        }
    }
}
