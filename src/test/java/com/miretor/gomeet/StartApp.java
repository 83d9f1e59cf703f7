package com.miretor.gomeet;

import static com.miretor.gomeet.AppDriver.next;
import static com.miretor.gomeet.AppDriver.pass;
import static com.miretor.gomeet.AppDriver.tap;
import static com.miretor.gomeet.AppDriver.type;

import android.app.Activity;
import android.view.View;

import com.miretor.gomeet.activity.EpidemicPreventionPublicityActivity;
import com.miretor.gomeet.activity.GuideNewActivity;
import com.miretor.gomeet.activity.MainActivityHome;
import com.miretor.gomeet.login.LoginNewActivity;
import com.miretor.gomeet.view.MyLoadingDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;

/**
 * The start command (README), not part of the test suite: starts the backend stand-in, launches the app from the
 * manifest's launcher, goes through the splash and publicity screens and the login as a user would, one account of
 * each role, and prints each screen's name and visible text up to the home screen.
 */
@RunWith(AppTestRunner.class)
public class StartApp {

    @Test
    public void contractor() {
        start("3", "13800000003", "Abc123456");
    }

    @Test
    public void company() {
        start("2", "13800000002", "Abc123456");
    }

    @Test
    public void subAccount() {
        start("6", "13800000006", "Abc123456");
    }

    @Test
    public void group() {
        start("8", "13800000008", "Abc123456");
    }

    private void start(String role, String phone, String password) {
        System.out.println("\n######## account of role " + role + ": " + phone);
        Activity a = AppDriver.launch();
        AppDriver.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        show(a);
        tap(a, "同意");
        pass(2100);
        a = next();
        show(a);
        pass(5100);
        a = next(EpidemicPreventionPublicityActivity.class);
        View enter = a.findViewById(R.id.canClick);
        AppDriver.waitFor(enter::hasOnClickListeners);
        show(a);
        tap(a, R.id.canClick);
        a = next(MainActivityHome.class);
        show(a);
        tap(a, R.id.tv_nologin);
        a = next(GuideNewActivity.class);
        show(a);
        tap(a, role.equals("3") || role.equals("6") ? R.id.tvbtn_login_contractor : R.id.tvbtn_login_company);
        a = next(LoginNewActivity.class);
        if (role.equals("2")) {
            tap(a, R.id.right_window);
        }
        type(a, R.id.ce_name, phone);
        type(a, R.id.ce_pwd, password);
        show(a);
        tap(a, R.id.tv_submit);
        a = next(MainActivityHome.class);
        pass(500);
        show(a);
    }

    /** Prints the screen once its loading dialog has closed and what it brought is laid out, as a user sees it. */
    private static void show(Activity a) {
        AppDriver.waitFor(() -> ShadowDialog.getShownDialogs().stream().noneMatch(d -> d instanceof MyLoadingDialog && d.isShowing()));
        pass(100);
        System.out.println("== " + a.getClass().getSimpleName() + "\n   " + AppDriver.text(a));
    }
}
