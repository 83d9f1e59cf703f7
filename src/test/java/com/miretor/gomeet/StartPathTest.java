package com.miretor.gomeet;

import static com.miretor.gomeet.AppDriver.next;
import static com.miretor.gomeet.AppDriver.pass;
import static com.miretor.gomeet.AppDriver.tap;
import static com.miretor.gomeet.AppDriver.toast;
import static com.miretor.gomeet.AppDriver.type;
import static com.miretor.gomeet.AppDriver.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Build;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.miretor.gomeet.activity.EpidemicPreventionPublicityActivity;
import com.miretor.gomeet.activity.GuideNewActivity;
import com.miretor.gomeet.activity.MainActivityHome;
import com.miretor.gomeet.activity.PcCaptureLoginActivity;
import com.miretor.gomeet.activity.SplashShowActivity;
import com.miretor.gomeet.activity.SplashShowSecondActivity;
import com.miretor.gomeet.activity.SubscribeActivity;
import com.miretor.gomeet.activity.guide.GuideChoiceActivity;
import com.miretor.gomeet.activity.help.HelpActivity;
import com.miretor.gomeet.activity.mine.ContractorBindActivity;
import com.miretor.gomeet.activity.mine.MyInfoActivity;
import com.miretor.gomeet.activity.mine.RevokedAccountActivity;
import com.miretor.gomeet.activity.utilsactivity.ChoiceItemActivity;
import com.miretor.gomeet.domain.User;
import com.miretor.gomeet.home.HomeJobsTest;
import com.miretor.gomeet.login.ForgetPwdActivity;
import com.miretor.gomeet.login.ForgetPwdPhoneAvalidateActivity;
import com.miretor.gomeet.login.LegalRegistActivity;
import com.miretor.gomeet.login.LoginNewActivity;
import com.miretor.gomeet.login.PhoneRegistActivity;
import com.miretor.gomeet.login.RegistChoiceActivity;
import com.miretor.gomeet.naturalregist.PassWordSettingNaturalActivity;
import com.miretor.gomeet.utils.CaptureActivity;
import com.miretor.gomeet.utils.SavedSharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import server.Store;

/** The start and account jobs and the publicity splash, each through the real screens from the program's start. */
@RunWith(AppTestRunner.class)
public class StartPathTest {

    /** Launches the app from the manifest's launcher and agrees to the user agreement. */
    static Activity agree() {
        // The agreement dialog shows only after the launch. Tapping "同意" before waitFor sees it
        // showing would find no such text.
        Activity splash = AppDriver.launch();
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        tap(splash, "同意");
        return splash;
    }

    /**
     * The guest's home screen, reached from the launcher as a new user reaches it: the agreement (once), the two splash
     * screens and the publicity page.
     */
    public static Activity guestHome() {
        // Agreeing stores "9" under checkVersion, as agreeingStoresTheAgreementLinksAndGoesOn
        // asserts. A second run from the start in the same test, such as companyLogin after the
        // logout in cancelTheAccount, therefore launches without waiting for a dialog that is not
        // expected again.
        if ("9".equals(User.getInstance().getStringValue("checkVersion"))) {
            AppDriver.launch();
        } else {
            agree();
        }
        // 2100 ms is enough for the first splash to hand over to SplashShowSecondActivity, as
        // agreeingStoresTheAgreementLinksAndGoesOn checks. The 5100 ms pass that follows lets the
        // second splash open the publicity page.
        pass(2100);
        next(SplashShowSecondActivity.class);
        pass(5100);
        Activity publicity = next(EpidemicPreventionPublicityActivity.class);
        // The publicity page's enter view gets its click listener later than the view appears. A
        // tap before waitFor sees the listener would do nothing, and next would then find no home
        // screen.
        waitFor(() -> publicity.findViewById(R.id.canClick).hasOnClickListeners());
        tap(publicity, R.id.canClick);
        return next(MainActivityHome.class);
    }

    /** The screen that every "去登录" opens, from the guest's home screen's 登录 link. */
    public static Activity guide() {
        tap(guestHome(), R.id.tv_nologin);
        return next(GuideNewActivity.class);
    }

    /**
     * The button is a view id on the guide screen: tvbtn_login_contractor or tvbtn_login_company.
     * Both lead to LoginNewActivity.
     */
    public static Activity loginScreen(int button) {
        tap(guide(), button);
        return next(LoginNewActivity.class);
    }

    /** Logs in with a password from the program's start, through the login screen; returns the home screen it opens. */
    public static Activity login(int button, String phone, String password) {
        return submit(loginScreen(button), phone, password);
    }

    /** Logs in as a company from the program's start: the company button's login screen opens on the group's side, so its 建筑公司登录 side first. */
    public static Activity companyLogin(String phone) {
        Activity login = loginScreen(R.id.tvbtn_login_company);
        // The tap is on the login screen itself, so this switches the opened screen's side;
        // tapping only the guide's button leaves it on the group's side.
        tap(login, "建筑公司登录");
        return submit(login, phone, "Abc123456");
    }

    /**
     * Expects the login screen on its password side, because the password goes into ce_pwd, the
     * same field that takes the SMS code on the code side. A failed login leaves no
     * MainActivityHome, so next fails here.
     */
    private static Activity submit(Activity login, String phone, String password) {
        type(login, R.id.ce_name, phone);
        type(login, R.id.ce_pwd, password);
        tap(login, R.id.tv_submit);
        return next(MainActivityHome.class);
    }

    /** A contractor account of the test's own, so that changing it touches no other test. */
    static JsonObject newAccount(String phone) {
        JsonObject a = new JsonObject();
        a.addProperty("userId", Store.newId());
        a.addProperty("username", phone);
        a.addProperty("password", "Abc123456");
        a.addProperty("name", "赵测试");
        a.addProperty("roleId", "3");
        return Store.add("account", a);
    }

    /** Sends the SMS code from a screen's send button and types the code the stand-in sent. */
    public static void smsCode(Activity a, String phone, int codeField) {
        tap(a, R.id.tb_send_btn);
        waitFor(() -> Store.first("verCode", "phone", phone) != null);
        waitFor(() -> toast() != null && toast().contains("成功"));
        type(a, codeField, Store.first("verCode", "phone", phone).get("verCode").getAsString());
    }

    /** A logged-in user's home tabs (the "+" one opens a page of its own) show no 登录 link. */
    static void noLoginLinkOnTheTabs(Activity home) {
        ViewGroup tabs = home.findViewById(R.id.lin_home_tabs);
        // Each tab is tapped in turn so its content is shown before the check. Children whose
        // tab_textview is empty are skipped. The failure message carries the tab's name and the
        // screen's whole text.
        for (int i = 0; i < tabs.getChildCount(); i++) {
            TextView name = tabs.getChildAt(i).findViewById(R.id.tab_textview);
            if (name.getText().length() > 0) {
                tap(tabs.getChildAt(i));
                assertNull(name.getText() + ": " + AppDriver.text(home), AppDriver.view(home, "登录"));
            }
        }
    }

    @Test
    public void agreeingStoresTheAgreementLinksAndGoesOn() {
        agree();
        assertEquals("9", User.getInstance().getStringValue("checkVersion"));
        assertEquals("https://files.example/agreement/user.html", User.getInstance().getStringValue("userAgreementUrl"));
        pass(2100);
        assertTrue(next() instanceof SplashShowSecondActivity);
    }

    /** The splash left by the back key before the agreement's links have come, then the app opened again: its agreement leads on. */
    @Test
    public void splashLeftBeforeTheAgreementCame() throws Exception {
        // The package name gives the manifest's launch intent, so this splash starts just as
        // AppDriver.launch would start it.
        String app = RuntimeEnvironment.getApplication().getPackageName();
        ActivityController<SplashShowActivity> splash;
        synchronized (Store.class) { // the stand-in answers once the splash is gone
            // Building, backing out of and destroying the splash all happen while the Store class
            // lock is held. The links' reply can only be stored after the splash is gone.
            splash = Robolectric.buildActivity(SplashShowActivity.class,
                    RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(app)).setup();
            splash.get().onBackPressed();
            splash.pause().stop().destroy();
        }
        // Once the links are stored, the main looper is idled about every 20 ms for 500 ms,
        // roughly 25 rounds. This runs whatever the links' thread posted before the relaunch.
        waitFor(() -> !User.getInstance().getStringValue("userAgreementUrl").isEmpty());
        for (long end = System.currentTimeMillis() + 500; System.currentTimeMillis() < end; Thread.sleep(20)) {
            AppDriver.idle(); // the links' thread hands the main thread what it shows once they are stored
        }
        // The relaunch still shows the agreement dialog, because agree waits for it, and agreeing
        // then leads on to the second splash.
        agree();
        pass(2100);
        assertTrue(next() instanceof SplashShowSecondActivity);
    }

    @Test
    public void guestPassesThePublicityPreloadToTheHomeScreenWithALoginHint() {
        JsonObject camera = new JsonObject();
        // The camera record is keyed by Build.MODEL so that the emulated device matches it. Only
        // the front angle is given, and the stored JSON holds "-1" for the back one.
        camera.addProperty("modelNumbers", Build.MODEL);
        camera.addProperty("frontPhotoAngle", "270");
        Store.add("androidCamera", camera);
        Activity home = guestHome();
        assertTrue(User.getInstance().getCommonAllDiscJson().contains("trainingTypeCode"));
        assertTrue(User.getInstance().getCameraInfoJson().contains("\"frontPhotoAngle\":\"270\""));
        assertTrue(User.getInstance().getCameraInfoJson().contains("\"backPhotoAngel\":\"-1\""));
        // "10002" is the login type a guest ends with; logOut expects the same value after leaving
        // an account.
        assertEquals("10002", User.getInstance().getLoginType());
        assertTrue(home.findViewById(R.id.tv_nologin).isShown());
        tap(home, R.id.tv_nologin);
        next(GuideNewActivity.class);
    }

    @Test
    public void aWrongPasswordThenTheCompanyTabsLogin() {
        // "建筑公司登录" is tapped twice: once on the guide to open the login screen, and again there to
        // switch to the company side.
        tap(guide(), "建筑公司登录");
        Activity login = next(LoginNewActivity.class);
        tap(login, "建筑公司登录");
        type(login, R.id.ce_name, "13800000002");
        type(login, R.id.ce_pwd, "Wrong1234");
        tap(login, R.id.tv_submit);
        waitFor(() -> "用户名或密码错误".equals(toast()));
        // The failed login keeps the login flag false. Only the password is retyped next; the
        // phone stays in ce_name.
        assertFalse(SavedSharedPreferences.getInstance().getLogin());

        type(login, R.id.ce_pwd, "Abc123456");
        tap(login, R.id.tv_submit);
        noLoginLinkOnTheTabs(next(MainActivityHome.class));
        assertTrue(SavedSharedPreferences.getInstance().getLogin());
        assertEquals("2", User.getInstance().getRoleId());
        assertEquals(Store.first("account", "userId", "1002").get("token").getAsString(), User.getInstance().getToken());
    }

    @Test
    public void smsCodeLogin() {
        tap(guide(), "承包商登录");
        Activity login = next(LoginNewActivity.class);
        // On the password side the send button is hidden; it appears after switching to "验证码登录".
        assertFalse(login.findViewById(R.id.tb_send_btn).isShown());
        tap(login, "验证码登录");
        type(login, R.id.ce_name, "13800000006");
        smsCode(login, "13800000006", R.id.ce_pwd);
        tap(login, R.id.tv_submit);
        next(MainActivityHome.class);
        assertEquals("6", User.getInstance().getRoleId());
        assertEquals("1003", User.getInstance().getSubcontractoridOfChild());
    }

    @Test
    public void registerAProjectManager() {
        tap(guide(), R.id.tvbtn_regedit);
        tap(next(RegistChoiceActivity.class), "项目经理注册");
        Activity phone = next(PhoneRegistActivity.class);
        type(phone, R.id.ce_contractPhone, "13811110005");
        smsCode(phone, "13811110005", R.id.et_verCode);
        // Both agreement boxes are ticked before submitting, as a user must tick them.
        tap(phone, R.id.checkUser);
        tap(phone, R.id.checkPrivite);
        tap(phone, R.id.tv_submit);
        Activity pwd = next(PassWordSettingNaturalActivity.class);
        type(pwd, R.id.ce_name, "钱经理");
        type(pwd, R.id.et_password, "Qian12345");
        type(pwd, R.id.et_password_again, "Qian12345");
        tap(pwd, R.id.tv_submit);
        Activity choice = next(GuideChoiceActivity.class);
        JsonObject account = Store.first("account", "username", "13811110005");
        assertEquals("钱经理", account.get("name").getAsString());
        assertEquals(account.get("userId").getAsString(), User.getInstance().getUserId());
        assertTrue(SavedSharedPreferences.getInstance().getLogin());
        // the new account holds its role's rights: its quick actions offer a first project
        tap(choice, R.id.lin_contractor);
        Activity home = next(MainActivityHome.class);
        Activity actions = next(SubscribeActivity.class);
        waitFor(() -> AppDriver.text(actions).contains("新建工程"));
        // its 项目 tab holds its own projects: none yet, not another contractor's
        waitFor(() -> AppDriver.text(home).contains("暂无工程"));
        assertFalse(AppDriver.text(home).contains("滨江花园一期"));
    }

    @Test
    public void registerACompanyForAudit() {
        tap(guide(), R.id.tvbtn_regedit);
        tap(next(RegistChoiceActivity.class), "企业注册");
        Activity phone = next(PhoneRegistActivity.class);
        type(phone, R.id.ce_contractPhone, "13811110006");
        smsCode(phone, "13811110006", R.id.et_verCode);
        tap(phone, R.id.checkUser);
        tap(phone, R.id.checkPrivite);
        tap(phone, R.id.tv_submit);
        Activity form = next(LegalRegistActivity.class);
        type(form, R.id.ce_account, "zhongxin");
        type(form, R.id.ce_password, "Zhong12345");
        type(form, R.id.ce_psw_conf, "Zhong12345");
        type(form, R.id.ce_subcontractorName, "中信建设有限公司");
        type(form, R.id.ce_organizationCode, "91320000MA1X000006");
        type(form, R.id.ce_contractEmail, "hr@zhongxin.example");
        type(form, R.id.ce_contractName, "孙主管");
        type(form, R.id.ce_registeredCapital, "5000");
        type(form, R.id.ce_corporateRepresentative, "周法人");
        tap(form, R.id.tv_submit);
        waitFor(() -> Store.first("companyRegister", "contractPhone", "13811110006") != null);
        assertEquals("中信建设有限公司", Store.first("companyRegister", "contractPhone", "13811110006").get("companyName").getAsString());
        waitFor(() -> AppDriver.text(form).contains("请等待后台审核"));
    }

    @Test
    public void resetAForgottenPassword() {
        JsonObject account = newAccount("13811110007");
        // The forgotten-password link is on the login screen, so the flow starts from the
        // contractor login.
        tap(loginScreen(R.id.tvbtn_login_contractor), R.id.tvbtn_forget_psw);
        Activity check = next(ForgetPwdPhoneAvalidateActivity.class);
        type(check, R.id.ce_contractPhone, "13811110007");
        smsCode(check, "13811110007", R.id.et_verCode);
        tap(check, R.id.tv_submit);
        Activity reset = next(ForgetPwdActivity.class);
        type(reset, R.id.ce_password, "New12345a");
        type(reset, R.id.ce_psw_conf, "New12345a");
        tap(reset, R.id.tv_submit);
        waitFor(() -> "修改成功".equals(toast()));
        assertEquals("New12345a", account.get("password").getAsString());
        login(R.id.tvbtn_login_contractor, "13811110007", "New12345a");
    }

    @Test
    public void choosingTheContractorTutorialOpensTheQuickActions() {
        Activity home = login(R.id.tvbtn_login_contractor, "13800000003", "Abc123456");
        tap(home, "我的");
        tap(home, "帮助");
        tap(next(HelpActivity.class), R.id.tv_huifang);
        Activity choice = next(GuideChoiceActivity.class);
        assertNotNull(AppDriver.view(choice, "分包"));
        assertNotNull(AppDriver.view(choice, "跳过"));
        // Choosing "总包" returns to the home screen and opens the quick actions page above it, so
        // both screens are taken in order.
        tap(choice, "总包");
        next(MainActivityHome.class);
        Activity actions = next(SubscribeActivity.class);
        waitFor(() -> AppDriver.text(actions).contains("新建工程") && AppDriver.text(actions).contains("承接工程"));
        assertNull(AppDriver.view(actions, "登录"));
        // Choosing the contractor tutorial sets the stored guide step to 3.
        assertEquals(3, User.getInstance().getGuideStep());
    }

    @Test
    public void confirmAPcLoginByQrCode() throws Exception {
        Activity home = login(R.id.tvbtn_login_contractor, "13800000003", "Abc123456");
        JsonObject session = new JsonObject();
        session.addProperty("loginId", "pc-login-0009");
        Store.add("qrSession", session);
        tap(home, "我的");
        tap(home, R.id.pcLogin);
        // the camera is the host's: the scanner is given a frame that shows the code
        CaptureActivity scanner = (CaptureActivity) next(CaptureActivity.class);
        // The scanner gets a frame carrying the loginId and a camera from HomeJobsTest in place of
        // a real preview.
        scanner.onPreviewFrame(HomeJobsTest.frame("pc-login-0009"), HomeJobsTest.camera());
        Activity confirm = next(PcCaptureLoginActivity.class);
        tap(confirm, "确认登录");
        waitFor(() -> "登录成功！".equals(toast()));
        // Confirming writes the logged-in contractor's userId, 1003, into the session record.
        assertEquals("1003", session.get("userId").getAsString());
    }

    @Test
    public void logOut() {
        Activity home = login(R.id.tvbtn_login_contractor, "13800000003", "Abc123456");
        tap(home, "我的");
        tap(home, R.id.rl_user_info);
        Activity info = next(MyInfoActivity.class);
        tap(info, R.id.btn_exit);
        next(GuideNewActivity.class);
        // Logging out clears the login flag and takes the app back to the guide.
        assertFalse(SavedSharedPreferences.getInstance().getLogin());
        assertEquals("10002", User.getInstance().getLoginType());
    }

    /** The account goes, and its company's 承包商绑定 no longer lists it among its bound managers. */
    @Test
    public void cancelTheAccount() {
        JsonObject mount = new JsonObject();
        // The mount record binds the test's new account to company 2001 with mountStat "1", so it
        // is listed among the company's bound managers before it is cancelled.
        mount.add("subcontractorId", newAccount("13811110011").get("userId"));
        mount.addProperty("contractName", "赵测试");
        mount.addProperty("companyId", "2001");
        mount.addProperty("mountStat", "1");
        Store.add("mount", mount);
        Activity home = login(R.id.tvbtn_login_contractor, "13811110011", "Abc123456");
        tap(home, "我的");
        tap(home, R.id.user_manage_lin);
        tap(next(ChoiceItemActivity.class), "账号注销");
        Activity revoke = next(RevokedAccountActivity.class);
        tap(revoke, "注销");
        tap(revoke, "确定");
        next(GuideNewActivity.class);
        assertNull(Store.first("account", "username", "13811110011"));
        assertFalse(SavedSharedPreferences.getInstance().getLogin());
        // companyLogin runs from the program's start again; the agreement already stored lets
        // guestHome skip the dialog.
        Activity company = companyLogin("13800000002");
        tap(company, "我的");
        tap(company, "承包商绑定");
        Activity bound = next(ContractorBindActivity.class);
        tap(bound, "已绑定项目经理");
        // Waiting for the seed manager's name shows that the list has loaded, so the missing "赵测试"
        // is not just an empty list.
        waitFor(() -> AppDriver.text(bound).contains("张建国"));
        assertFalse(AppDriver.text(bound).contains("赵测试"));
    }

    /** A group asks for a login code, then goes back to its password: it logs in as the group, with the group's company. */
    @Test
    public void aGroupBackFromTheCodeToItsPassword() {
        // The company button's screen opens on the group's side, where "13800000008" logs in.
        Activity login = loginScreen(R.id.tvbtn_login_company);
        tap(login, "验证码登录");
        type(login, R.id.ce_name, "13800000008");
        smsCode(login, "13800000008", R.id.ce_pwd);
        // Going back to "密码登录" after a code was sent must still allow a password login on the same
        // screen.
        tap(login, "密码登录");
        submit(login, "13800000008", "Abc123456");
        assertEquals("8", User.getInstance().getRoleId());
        // Role 8 is the group, and 3001 is the company id the app keeps for it.
        assertEquals("3001", User.getInstance().getSubcontractoridOfChild());
    }
}
