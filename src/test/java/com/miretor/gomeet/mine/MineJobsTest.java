/*
 * Drives the app's Mine-tab jobs end to end under Robolectric, from profile edits and phone moves
 * to company binding, sub-account rights, special settings, help pages and guest limits. Each test
 * seeds or reuses records in Store, signs in through mine or the login helpers, moves between
 * screens with tap, opens and next, and then checks both the screen text and the Store records,
 * which the app changes in place. The small static helpers (account, mine, see, opens, mount,
 * addSubAccount, liRights, signOut and others) are shared building blocks, and several are public
 * so other test classes can reuse them. Tests that change seeded records restore them in finally
 * blocks, and endRequests drains leftover requests after each test, so the next test starts from
 * the seed.
 */
package com.miretor.gomeet.mine;

import static com.miretor.gomeet.AppDriver.next;
import static com.miretor.gomeet.AppDriver.tap;
import static com.miretor.gomeet.AppDriver.tapRow;
import static com.miretor.gomeet.AppDriver.text;
import static com.miretor.gomeet.AppDriver.toast;
import static com.miretor.gomeet.AppDriver.type;
import static com.miretor.gomeet.AppDriver.waitFor;
import static com.miretor.gomeet.StartPathTest.login;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.miretor.gomeet.AppDriver;
import com.miretor.gomeet.AppTestRunner;
import com.miretor.gomeet.R;
import com.miretor.gomeet.StartPathTest;
import com.miretor.gomeet.activity.GuideNewActivity;
import com.miretor.gomeet.activity.apply.ApplyProjectListActivity;
import com.miretor.gomeet.activity.myworker.allocationworkers.AllocationWorkerContractorsActivity;
import com.miretor.gomeet.activity.myworker.allocationworkers.AllocationWorkerFromContractorActivity;
import com.miretor.gomeet.activity.myworker.allocationworkers.AllocationWorkersProjectsActivity;
import com.miretor.gomeet.activity.apply.hardwaremanage.HardwareProjectListActivity;
import com.miretor.gomeet.activity.myproject.attend.AttendRecordAndBoardActivity;
import com.miretor.gomeet.activity.attend.homechoiceproject.CodeFaceProjectActivity;
import com.miretor.gomeet.activity.SubscribeActivity;
import com.miretor.gomeet.activity.accountbook.ProCompanyDetailActivity;
import com.miretor.gomeet.activity.accountbook.ProContraDetailActivity;
import com.miretor.gomeet.activity.accountbook.WorkerStoryActivity;
import com.miretor.gomeet.activity.help.devicehelp.DeviceSNBindHelpActivity;
import com.miretor.gomeet.activity.help.HelpActivity;
import com.miretor.gomeet.activity.help.govhelp.GovHelpHomeActivity;
import com.miretor.gomeet.activity.help.govhelp.SZGuideHelpActivity;
import com.miretor.gomeet.activity.mine.AddAuthorizitionActivity;
import com.miretor.gomeet.activity.mine.AuthorizitionActivity;
import com.miretor.gomeet.activity.mine.AuthorizitionProjectListActivity;
import com.miretor.gomeet.activity.mine.CompanySubmitActivity;
import com.miretor.gomeet.activity.mine.Compony;
import com.miretor.gomeet.activity.mine.ComponyList;
import com.miretor.gomeet.activity.mine.ContractorBindActivity;
import com.miretor.gomeet.activity.mine.EmailEditActivity;
import com.miretor.gomeet.activity.mine.EmailSuccessActivity;
import com.miretor.gomeet.activity.mine.MyCompanyInfoActivity;
import com.miretor.gomeet.activity.mine.MyInfoActivity;
import com.miretor.gomeet.activity.mine.MyNameCardActivity;
import com.miretor.gomeet.activity.mine.NameEditActivity;
import com.miretor.gomeet.activity.mine.OpenFaceDetectorLiveActivity;
import com.miretor.gomeet.activity.mine.PhoneEditStepFiveActivity;
import com.miretor.gomeet.activity.mine.PhoneEditStepFourActivity;
import com.miretor.gomeet.activity.mine.PhoneEditStepOneActivity;
import com.miretor.gomeet.activity.mine.PhoneEditStepThreeActivity;
import com.miretor.gomeet.activity.mine.PhoneEditStepTwoActivity;
import com.miretor.gomeet.activity.mine.SensetimeScanIdNumberBackContraAvaluActivity;
import com.miretor.gomeet.activity.mine.SensetimeScanIdNumberFrontContraAvaluActivity;
import com.miretor.gomeet.activity.mine.SupplierActivity;
import com.miretor.gomeet.activity.mine.UpdateAttendPhotoTypeActivity;
import com.miretor.gomeet.activity.myproject.ProjectNewListActivity;
import com.miretor.gomeet.activity.myproject.QRDisplayActivity;
import com.miretor.gomeet.activity.myproject.approve.ProjectApproveListActivity;
import com.miretor.gomeet.activity.myworker.senteinfo.AddWorkerWorkerInfoActivity;
import com.miretor.gomeet.activity.scanaddworker.AddWorkerProjectListActivity;
import com.miretor.gomeet.activity.scanaddworker.handadd.WorkerIdCardInfoActivity;
import com.miretor.gomeet.activity.myproject.myworkers.ProjectWorkersActivity;
import com.miretor.gomeet.activity.myproject.wages.WagesActivity;
import com.miretor.gomeet.activity.userinfo.ModPwActivity;
import com.miretor.gomeet.activity.utilsactivity.ImagesShowActivity;
import com.miretor.gomeet.activity.wagesput.AddWagesChoiceProListActivity;
import com.miretor.gomeet.attend.AttendJobsTest;
import com.miretor.gomeet.fragment.CtractorListActivity;
import com.miretor.gomeet.fragment.EntryTrainActivity;
import com.miretor.gomeet.fragment.EquipmentSettingActivity;
import com.miretor.gomeet.fragment.SpecialSettingActivity;
import com.miretor.gomeet.fragment.WorkerEntryAgeActivity;
import com.miretor.gomeet.fragment.homefragment.SubcontractorUnbundlingApplyActivity;
import com.miretor.gomeet.home.HomeJobsTest;
import com.miretor.gomeet.login.ForgetPwdActivity;
import com.miretor.gomeet.login.ForgetPwdPhoneAvalidateActivity;
import com.miretor.gomeet.myproject.ProjectJobsTest;
import com.miretor.gomeet.wages.WagesJobsTest;
import com.miretor.gomeet.utils.CaptureActivity;
import com.miretor.gomeet.workers.WorkerEntryAndAuditTest;
import com.miretor.gomeet.workers.WorkerRulesTest;
import com.miretor.gomeet.workers.WorkerScanSignTest;
import com.miretor.gomeet.sensetime.idcard.IdCardActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.FileOutputStream;

import server.Store;

/** The Mine (我的) jobs, each from the Mine tab of the home screen that login opens. */
@RunWith(AppTestRunner.class)
public class MineJobsTest {

    /** An account of the test's own, so that changing it touches no other test. */
    static JsonObject account(String phone, String roleId) {
        // Builds a fresh account record for the test's own phone number, under an id from
        // Store.newId so it never collides with seeded ids.
        JsonObject a = new JsonObject();
        a.addProperty("userId", Store.newId());
        a.addProperty("username", phone);
        // This password is the one mine() signs in with for contractor and group roles, so an
        // account made here can log in through mine() unchanged.
        a.addProperty("password", "Abc123456");
        a.addProperty("name", "周测试");
        a.addProperty("roleId", roleId);
        // The two resource codes are parsed from JSON text into a real array, so the record holds
        // a JsonArray rather than a string.
        a.add("resCodes", JsonParser.parseString("[\"11221\", \"11222\"]"));
        // The record Store.add returns is the live one: callers add fields to it (email, currId,
        // vailStatus, name) before signing in, and assert on it after the app has changed it.
        return Store.add("account", a);
    }

    /**
     * The requests a test started end, and their answers are shown, while its sign-in stands: Robolectric clears the
     * stored sign-in after each test, so a request still queued then goes out with no one's id, and the refusal
     * that answers it (-99) signs out whichever test is running when it comes back.
     */
    @After
    public void endRequests() throws Exception {
        // an answer may start a further request: three rounds of the queue
        for (int round = 0; round < 3; round++) {
            // The same draining helper runs in the middle of
            // aWorkerAddedWhereSafetyEducationIsOffIsAskedNoCertificate, before that test reads
            // the worker screen.
            WagesJobsTest.requestsAnswered();
        }
    }

    /** The home screen that signing in with this phone opens, on its Mine tab. */
    static Activity mine(String phone, String roleId) {
        // Role "2" signs in through StartPathTest.companyLogin; any other role uses the login
        // screen, with the company button for role "8" and the contractor button otherwise. For
        // example, mine(phone, "8") taps tvbtn_login_company, and mine(phone, "3") taps
        // tvbtn_login_contractor, both with the fixed password.
        Activity home = roleId.equals("2") ? StartPathTest.companyLogin(phone)
                : login(roleId.equals("8") ? R.id.tvbtn_login_company : R.id.tvbtn_login_contractor, phone, "Abc123456");
        // Switching tabs keeps the same home activity, so callers tap Mine rows on the returned
        // activity and later on that same activity again.
        tap(home, "我的");
        return home;
    }

    /** Waits until the screen shows the text; says what it shows instead. */
    static void see(Activity a, String words) {
        try {
            // Waits for the words to appear anywhere in the screen's text rather than checking
            // once, because the words usually come from an answered request.
            waitFor(() -> text(a).contains(words));
        } catch (AssertionError e) {
            // The timeout error is replaced with one that names the screen class, quotes
            // everything the screen shows and gives the latest toast, which is often the app's
            // reason for not showing the expected text.
            throw new AssertionError("no \"" + words + "\" on " + a.getClass().getSimpleName() + ": " + text(a) + " (toast " + toast() + ")");
        }
    }

    /** Taps the view and opens the screen it starts, which must be of this class. */
    static <T extends Activity> T opens(Activity a, int id, Class<T> screen) {
        // Taps by view id; opened then checks that the tap started a screen of the expected class.
        tap(a, id);
        return opened(screen);
    }

    /** Taps the shown row or control that reads this word and opens the screen it starts. */
    static <T extends Activity> T opens(Activity a, String word, Class<T> screen) {
        // The text-matching variant, used for Mine rows and list entries that have no stable id to
        // tap.
        tap(a, word);
        return opened(screen);
    }

    /**
     * Takes the next activity the application was asked to start, checks its class, and creates it
     * through AppDriver.open so the test can keep driving it.
     */
    static <T extends Activity> T opened(Class<T> screen) {
        // A one-element array lets the lambda below store the intent it found, since a lambda may
        // not assign to a plain local variable.
        Intent[] started = new Intent[1];
        // getNextStartedActivity removes the intent from the shadow's queue, so each started
        // screen is taken once; if a tap starts some other screen first, that earlier intent is
        // the one checked and the class assertion fails.
        waitFor(() -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals(screen.getName(), started[0].getComponent().getClassName());
        // The cast matches the class asserted just above, so callers get the typed activity
        // without casting.
        return screen.cast(AppDriver.open(started[0]));
    }

    @Test
    public void viewMyProfile() throws Exception {
        // The email is added before signing in, so the profile's first load already includes it.
        account("13822220001", "3").addProperty("email", "zhou@example.com");
        Activity home = mine("13822220001", "3");
        see(home, "13822220001");
        Activity info = opens(home, "个人信息", MyInfoActivity.class);
        see(info, "zhou@example.com");
        // This account has no vailStatus, so the profile reports it as unverified;
        // nameIsFixedOnceVerified sets "02" to get the verified text instead.
        assertTrue(text(info).contains("身份未验证"));
    }
    /** The profile screen of the contractor with this phone. */
    static Activity myInfo(String phone) throws Exception {
        // Always signs in as role "3", the contractor profile that opens MyInfoActivity from the
        // 个人信息 row.
        Activity home = mine(phone, "3");
        Activity info = opens(home, "个人信息", MyInfoActivity.class);
        // Waiting for the phone means the profile's details have loaded before the caller taps any
        // of its rows.
        see(info, phone);
        return info;
    }

    /**
     * Types the verification code the app asked for into the code view's inner field.
     */
    static void code(Activity a, String phone) {
        // The code record appears only after the app's send-code request reaches Store, so its
        // presence is awaited before it is read.
        waitFor(() -> Store.first("verCode", "phone", phone) != null);
        // Reads the code from the first verCode record for the phone, so an older record for the
        // same number would be the one typed.
        type(a.findViewById(R.id.icv).findViewById(R.id.et), Store.first("verCode", "phone", phone).get("verCode").getAsString());
    }

    /** 个人信息 → 姓名: the name typed and saved (修改成功). */
    public static void rename(Activity info, String name) {
        // Opens the name editor from the profile row; next takes the screen the tap started.
        tap(info, R.id.lin_user_info_name);
        Activity edit = next(NameEditActivity.class);
        type(edit, R.id.activity_natural_email, name);
        tap(edit, "保存");
        // Success is judged by the toast alone; callers check the stored name themselves, as
        // editMyName does through the account's username.
        waitFor(() -> "修改成功".equals(toast()));
    }

    @Test
    public void editMyName() throws Exception {
        account("13822220002", "3");
        rename(myInfo("13822220002"), "周新名");
        // Looks the account up by username (the phone), which confirms the saved name landed on
        // that record.
        assertEquals("周新名", Store.first("account", "username", "13822220002").get("name").getAsString());
    }

    @Test
    public void changeMyEmail() throws Exception {
        account("13822220003", "3");
        tap(myInfo("13822220003"), R.id.rl_editemail);
        Activity edit = next(EmailEditActivity.class);
        // An invalid address is tried first to check that it is refused.
        type(edit, R.id.activity_natural_email, "not-an-email");
        tap(edit, R.id.tv_submit);
        // The refusal toast is read at once, with no wait, so this check happens before any
        // request is answered.
        assertEquals("邮箱有问题，请检查", toast());
        type(edit, R.id.activity_natural_email, "zhou3@example.com");
        // Submitting a valid address opens the success screen, and that screen must show the new
        // address.
        see(opens(edit, R.id.tv_submit, EmailSuccessActivity.class), "zhou3@example.com");
        assertEquals("zhou3@example.com", Store.first("account", "username", "13822220003").get("email").getAsString());
        // The app also sends a verification mail, recorded in Store under the address it went to.
        assertEquals("邮箱验证", Store.first("mail", "to", "zhou3@example.com").get("subject").getAsString());
    }

    @Test
    public void moveMyAccountToANewPhone() throws Exception {
        // The record is kept so the phone and password changes can be read straight from it at the
        // end.
        JsonObject account = account("13822220004", "3");
        tap(myInfo("13822220004"), R.id.rl_editphone);
        Activity one = next(PhoneEditStepOneActivity.class);
        see(one, "13822220004");
        Activity two = opens(one, R.id.tv_submit, PhoneEditStepTwoActivity.class);
        code(two, "13822220004");
        Activity three = opens(two, R.id.tv_submit, PhoneEditStepThreeActivity.class);
        // The field is found by its hint, and this first number already belongs to the seeded
        // contractor who signs in elsewhere, so step three must refuse it.
        type(AppDriver.hinted(three, "请填写手机号码"), "13800000003");
        tap(three, R.id.tv_submit);
        // The refusal comes from the server's answer, so it is awaited rather than read at once.
        waitFor(() -> "手机号已被注册".equals(toast()));
        // A free number is then typed into the same field, which replaces the refused one.
        type(AppDriver.hinted(three, "请填写手机号码"), "13833330004");
        Activity four = opens(three, R.id.tv_submit, PhoneEditStepFourActivity.class);
        // The new phone needs its own code, awaited and typed the same way as the old phone's.
        code(four, "13833330004");
        Activity five = opens(four, R.id.tv_submit, PhoneEditStepFiveActivity.class);
        type(five, R.id.et_password, "Move12345");
        type(five, R.id.et_confirmPassword, "Move12345");
        tap(five, R.id.tv_submit);
        // Step five finishes itself once the move succeeds, and that is the signal that Store has
        // changed.
        waitFor(five::isFinishing);
        assertEquals("13833330004", account.get("username").getAsString());
        // For a contractor the move also sets the new password given on step five.
        assertEquals("Move12345", account.get("password").getAsString());
    }

    /** Moving the account to a new phone, for the group: its fourth step checks the new phone's code and moves the account (no fifth step). */
    @Test
    public void theGroupMovesItsAccountToANewPhone() throws Exception {
        // Role "8" is the group login.
        JsonObject account = account("13822220014", "8");
        // currId is set before login so the group's details load with it.
        account.addProperty("currId", "3001");
        // the phone row passes on the phone it shows: empty until the group's details come
        Activity info = opens(mine("13822220014", "8"), R.id.iv_user_info, MyCompanyInfoActivity.class);
        see(info, "13822220014");
        tap(info, R.id.rl_editphone);
        // Step one is passed straight through; the old phone's code is requested on step two.
        Activity two = opens(next(PhoneEditStepOneActivity.class), R.id.tv_submit, PhoneEditStepTwoActivity.class);
        code(two, "13822220014");
        Activity three = opens(two, R.id.tv_submit, PhoneEditStepThreeActivity.class);
        // Here the phone field is typed by id, whereas the contractor test finds it by its hint.
        type(three, R.id.et_phone, "13833330014");
        Activity four = opens(three, R.id.tv_submit, PhoneEditStepFourActivity.class);
        code(four, "13833330014");
        // Submitting step four completes the move for the group; no step-five screen follows, and
        // the activity finishing is the signal.
        tap(four, R.id.tv_submit);
        waitFor(four::isFinishing);
        // Only the username is checked, because the group's flow sets no new password.
        assertEquals("13833330014", account.get("username").getAsString());
    }

    @Test
    public void changeMyPassword() throws Exception {
        JsonObject account = account("13822220005", "3");
        tap(myInfo("13822220005"), R.id.rl_editwpass);
        Activity pwd = next(ModPwActivity.class);
        // A wrong current password comes first, with valid matching new passwords, so only the
        // current one can be the reason for refusal.
        type(pwd, R.id.mod_pw_current, "Wrong1234");
        type(pwd, R.id.mod_pw_new, "Newer12345");
        type(pwd, R.id.mod_pw_confirm, "Newer12345");
        tap(pwd, R.id.tv_submit);
        waitFor(() -> "原密码不正确".equals(toast()));
        // Only the current password is retyped; the new and confirm fields keep what they already
        // hold.
        type(pwd, R.id.mod_pw_current, "Abc123456");
        tap(pwd, R.id.tv_submit);
        waitFor(() -> "密码修改成功".equals(toast()));
        assertEquals("Newer12345", account.get("password").getAsString());
        waitFor(pwd::isFinishing);
        // After a successful change the account's showChangePwd flag is stored as "0", checked
        // once the screen has closed.
        assertEquals("0", account.get("showChangePwd").getAsString());
    }

    /** A card image as the scanner saves it. */
    public static String picture(String name) throws Exception {
        // Writes a small 160 by 100 JPEG into the app's cache directory under the given name, so
        // the same name overwrites the earlier file.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // A blank ARGB bitmap compressed at quality 90 is enough for the screens that load the
            // path as an image.
            Bitmap.createBitmap(160, 100, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The absolute path is returned because the scanner results and photo picks pass a file
        // path in their extras.
        return file.getPath();
    }

    @Test
    public void realNameVerifyMyselfWithMyCardScanned() throws Exception {
        // Camera and storage permissions are granted in advance, so no permission prompt stops the
        // flow.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // an SD card, the run's one (the camera's FileProvider keeps the first card folder it sees: the safety tests')
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // The folder lies under the JVM temp directory and has the same name on every run.
        ShadowEnvironment.setExternalStorageDirectory(new File(System.getProperty("java.io.tmpdir"), "safety-sdcard").toPath());
        JsonObject account = account("13822220006", "3");
        Activity info = myInfo("13822220006");
        // The account starts unverified, which is why the ID row is shown for tapping.
        assertTrue(text(info).contains("身份未验证"));
        // the app draws the scanner each time: its own camera with the OCR service (none here) or the card SDK,
        // whose screen hands back the card's fields; back out of the other as a user would, and try again
        Activity front;
        Intent scan;
        // Each pass taps the ID row, takes the front-side screen, and looks at which scanner it
        // started. The loop stops when the card SDK's IdCardActivity is chosen, or after 200
        // tries, when the assertion below fails with a clear message instead of the loop running
        // on.
        for (int tries = 0; ; tries++) {
            tap(info, R.id.rl_not_idnum);
            front = next(SensetimeScanIdNumberFrontContraAvaluActivity.class);
            scan = AppDriver.started();
            if (scan.getComponent().getClassName().equals(IdCardActivity.class.getName()) || tries == 200) {
                break;
            }
            // Cancelling the other scanner's result makes the front screen finish, which the next
            // line checks, so the next pass starts from the profile again.
            shadowOf(front).receiveResult(scan, Activity.RESULT_CANCELED, null);
            assertTrue(front.isFinishing());
        }
        assertEquals(IdCardActivity.class.getName(), scan.getComponent().getClassName());
        // Hands back the fields the card screen returns: name, sex, number, nation, birthday,
        // address, the saved front image path, and the photo rectangle inside that 160 by 100
        // image.
        shadowOf(front).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("extra_name", "周实名")
                .putExtra("extra_sex", "男").putExtra("extra_number", "320102198001011211")
                .putExtra("extra_nation", "汉").putExtra("extra_birthday", "1980-01-01")
                .putExtra("extra_address", "南京市玄武区中山路1号").putExtra("extra_front_result_image", picture("front"))
                .putExtra("extra_photo_rect", new Rect(100, 10, 150, 70)));
        // The front screen must show the scanned number before its submit button leads on.
        see(front, "身份证号：320102198001011211");
        tap(front, R.id.button_submit);
        Activity back = next(SensetimeScanIdNumberBackContraAvaluActivity.class);
        // The back side's result carries the issuing authority, the validity period and the back
        // image path.
        shadowOf(back).receiveResult(AppDriver.started(), Activity.RESULT_OK, new Intent()
                .putExtra("extra_authority", "南京市公安局玄武分局").putExtra("extra_timelimit", "2020.01.01-2040.01.01")
                .putExtra("extra_back_result_image", picture("back")));
        tap(back, R.id.button_submit);
        // The photo check starts a camera intent; its EXTRA_OUTPUT URI is where the app expects to
        // find the picture.
        tap(back, "拍照验证");
        Intent camera = AppDriver.started();
        // A JPEG is written through the content resolver to that URI before RESULT_OK is
        // delivered, so the app finds a real picture when it reads the URI.
        Bitmap.createBitmap(80, 80, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90,
                back.getContentResolver().openOutputStream(camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)));
        shadowOf(back).receiveResult(camera, Activity.RESULT_OK, null);
        waitFor(() -> "验证成功".equals(toast()));
        // A verified account holds vailStatus "02", the same value nameIsFixedOnceVerified seeds
        // to get the verified state.
        assertEquals("02", account.get("vailStatus").getAsString());
        assertEquals("320102198001011211", account.get("idNumber").getAsString());
        // Both scanning screens must have finished, which leaves the profile as the top screen
        // again.
        assertTrue(back.isFinishing() && front.isFinishing());
        // back on 个人信息, which reads its details again: the verified number shows, and the card's photo, not the default portrait
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnResume(info);
        see(info, "320102198001011211");
        ImageView photo = info.findViewById(R.id.iv_face_photo);
        // The portrait must be a drawable that was not made from the default portrait resource,
        // which shows that the card's photo was loaded.
        waitFor(() -> photo.getDrawable() != null
                && shadowOf(photo.getDrawable()).getCreatedFromResId() != R.drawable.icon_portrait_big_new);
    }

    @Test
    public void toggleWorkersApplications() throws Exception {
        JsonObject account = account("13822220007", "3");
        Activity home = mine("13822220007", "3");
        Activity info = opens(home, "个人信息", MyInfoActivity.class);
        ImageView open = info.findViewById(R.id.projectOpen);
        // The switch icon is set only after the profile's details arrive, so the test waits for it
        // before tapping.
        waitFor(() -> open.getDrawable() != null);
        tap(open);
        // Waits until the account holds an openFunc array with exactly one entry, the entry the
        // tap created.
        waitFor(() -> account.has("openFunc") && account.getAsJsonArray("openFunc").size() == 1);
        // Status "1" marks the function as switched on.
        assertEquals("1", account.getAsJsonArray("openFunc").get(0).getAsJsonObject().get("status").getAsString());
    }

    @Test
    public void editMyBusinessCard() throws Exception {
        account("13822220008", "3");
        Activity home = mine("13822220008", "3");
        Activity card = opens(home, "我的名片", MyNameCardActivity.class);
        // A card with no saved data is announced by this toast when the screen opens.
        waitFor(() -> "资料未填写".equals(toast()));
        type(card, R.id.et_mine_namecard_receivescope, "木工 钢筋");
        type(card, R.id.et_mine_namecard_cardinfo, "十年施工经验");
        tap(card, R.id.btn_mine_namecard_save);
        waitFor(() -> "修改名片信息成功".equals(toast()));
        // The saved card is found by the scope text typed above, so no other card record can match
        // it.
        JsonObject stored = Store.first("card", "receiveScope", "木工 钢筋");
        assertEquals("十年施工经验", stored.get("cardInfo").getAsString());
        // Reopening the card from home must show the saved information again, which means the
        // screen reads it back from Store.
        see(opens(home, "我的名片", MyNameCardActivity.class), "十年施工经验");
    }

    @Test
    public void bindMyAccountToACompany() throws Exception {
        JsonObject account = account("13822220009", "3");
        Activity home = mine("13822220009", "3");
        Activity company = opens(home, "公司信息", Compony.class);
        // An unbound account is offered 绑定公司, and the same button (btn_compony_bind) later reads
        // 解除绑定 once the account is bound.
        see(company, "绑定公司");
        Activity list = opens(company, R.id.btn_compony_bind, ComponyList.class);
        // The SearchView's inner text field is looked up through the platform id search_src_text,
        // because the SearchView does not expose its field directly.
        TextView query = list.findViewById(R.id.searchView).findViewById(list.getResources()
                .getIdentifier("android:id/search_src_text", null, null));
        type(query, "江南");
        // Sends the search action, so the query goes out the way it does when the user presses the
        // keyboard's search key.
        query.onEditorAction(EditorInfo.IME_ACTION_SEARCH); // the keyboard's search key
        see(list, "江南劳务有限公司");
        // The first result row is tapped once the expected company is listed.
        tapRow(list.findViewById(R.id.lv_compony_list), 0);
        Activity submit = next(CompanySubmitActivity.class);
        tap(submit, R.id.tv_submit);
        // Tapping submit creates a mount record for this account; the test waits for it by
        // subcontractorId.
        waitFor(() -> Store.first("mount", "subcontractorId", account.get("userId").getAsString()) != null);
        JsonObject mount = Store.first("mount", "subcontractorId", account.get("userId").getAsString());
        assertEquals("2002", mount.get("companyId").getAsString());
        // The new binding has companyId "2002" and mountStat "0", the waiting state the mount
        // helper's comment describes.
        assertEquals("0", mount.get("mountStat").getAsString());
    }

    /** The company's 个人信息 shows its contact (王华), not its name again; the group's shows the group as its company. */
    @Test
    public void theCompanyAndTheGroupViewTheirDetails() throws Exception {
        // Signs in as the seeded company, role "2".
        Activity home = mine("13800000002", "2");
        Activity company = opens(home, "个人信息", MyCompanyInfoActivity.class);
        see(company, "5000万元");
        // The representative field is read directly so the check is on that one field rather than
        // anywhere on the screen.
        assertEquals("王华", ((TextView) company.findViewById(R.id.tv_corporateRepresentative)).getText().toString());
        // The company signs out before the group signs in, since both use the same app session.
        signOut(home);
        // The group's Mine tab opens its details from the user picture (iv_user_info), not from a
        // 个人信息 row.
        Activity info = opens(mine("13800000008", "8"), R.id.iv_user_info, MyCompanyInfoActivity.class);
        see(info, "13800000008");
        // The company-name field of the group's details must hold the group's own name.
        assertEquals("华建集团", ((android.widget.TextView) info.findViewById(R.id.activity_natural_companyname)).getText().toString());
    }

    /** Signs the account out (我的 → its info → 退出登录) for another account to log in. */
    public static void signOut(Activity home) {
        // Goes back to the Mine tab first, so the method works whatever tab the home screen is on.
        tap(home, "我的");
        // the group's 我的 opens its info from its picture
        tap(home, home.findViewById(R.id.rl_user_info) != null ? R.id.rl_user_info : R.id.iv_user_info);
        // next() takes whatever screen the tap started, since the contractor, company and group
        // info screens differ.
        tap(next(), R.id.btn_exit);
        // Signing out ends on the guide screen, which is awaited so the caller can sign in again
        // right away.
        next(GuideNewActivity.class);
    }

    /** A manager's binding to 华建建设有限公司 (2001) in this state (mountStat 0 waiting, 1 bound), with the names given (null: none). */
    static JsonObject mount(String subcontractorId, String contractName, String companyName, String mountStat) {
        // Builds a binding of a manager to company "2001" and adds it to Store; the returned
        // record is the live one that tests read mountStat from.
        JsonObject mount = new JsonObject();
        mount.addProperty("subcontractorId", subcontractorId);
        // A null name leaves the property out altogether instead of storing a JSON null.
        if (contractName != null) {
            mount.addProperty("contractName", contractName);
        }
        mount.addProperty("companyId", "2001");
        if (companyName != null) {
            mount.addProperty("companyName", companyName);
        }
        // mountStat is stored as a string: "0" waiting and "1" bound, and
        // boundCompanyAsksToBeReleasedThenWithdraws sees "2" after a release is asked.
        mount.addProperty("mountStat", mountStat);
        return Store.add("mount", mount);
    }

    /** 公司信息 → 解除绑定 → 确定: the bound manager's release waits for approval (解绑审批中). */
    static Activity askRelease(Activity home) {
        // Only meaningful for a bound account: the same button, then reading 解除绑定, asks for the
        // release.
        Activity company = opens(home, "公司信息", Compony.class);
        see(company, "解除绑定");
        tap(company, R.id.btn_compony_bind);
        // The release goes through a confirmation dialog, answered with 确定.
        tap(company, "确定");
        // The company screen then shows that the release waits for approval; the screen is
        // returned so the caller can finish it or tap again.
        see(company, "解绑审批中");
        return company;
    }

    /** 承包商绑定's 全选 → 通过: every manager waiting, the one of this name among them, approved. */
    static void approveAll(Activity bind, String name) {
        // Waiting for the name ensures the list has loaded before 全选, which would otherwise select
        // nothing.
        see(bind, name);
        tap(bind, R.id.tv_selectall);
        tap(bind, R.id.tvbtn_contra_bind_pass);
    }

    /** A bound manager's release request waits in the group's 项目经理解绑申请 (by his name now), whose approval ends his binding. */
    @Test
    public void aReleaseRequestIsApprovedByTheGroup() throws Exception {
        JsonObject account = account("13822220018", "3");
        // The name is set before the account signs in and asks for release, and renamed afterwards
        // to check which name the group's list shows.
        account.addProperty("name", "郑解绑");
        // Bound ("1") to the company, with a company name and no contract name.
        mount(account.get("userId").getAsString(), null, "华建建设有限公司", "1");
        Activity home = mine("13822220018", "3");
        Activity company = askRelease(home);
        // The company screen is finished so that later opens from home start fresh.
        company.finish();
        // meanwhile he corrects his name: the group's list shows the new one
        Activity info = opens(home, "个人信息", MyInfoActivity.class);
        see(info, "13822220018");
        rename(info, "郑改名");
        signOut(home);
        Activity group = login(R.id.tvbtn_login_company, "13800000008", "Abc123456");
        tap(group, "消息");
        // the seed's request and this one
        waitFor(() -> "2".equals(HomeJobsTest.badge(group, "项目经理解绑申请")));
        tap(group, "项目经理解绑申请");
        Activity approvals = next(SubcontractorUnbundlingApplyActivity.class);
        see(approvals, "郑改名");
        // Only this manager's row is ticked, leaving the seeded request waiting.
        HomeJobsTest.tick(approvals, "郑改名");
        tap(approvals, R.id.btn_submit);
        waitFor(() -> "审批成功".equals(toast()));
        signOut(group);
        Activity released = mine("13822220018", "3");
        // After approval the released manager's company screen offers binding again, meaning his
        // binding has ended.
        see(opens(released, "公司信息", Compony.class), "绑定公司");
    }

    @Test
    public void approveAManagerBoundToMyCompany() throws Exception {
        // The subcontractor id has no account behind it; a waiting mount with a contract name is
        // enough for the list.
        JsonObject mount = mount("1099", "郑待批", null, "0");
        Activity home = mine("13800000002", "2");
        approveAll(opens(home, "承包商绑定", ContractorBindActivity.class), "郑待批");
        // The toast reports one manager approved, and the binding record changes to "1".
        waitFor(() -> "成功,成功审批1个项目经理".equals(toast()));
        assertEquals("1", mount.get("mountStat").getAsString());
    }

    /** A manager whose binding the company approves is its own: its 新建工程 offers him as 项目经理. */
    @Test
    public void anApprovedManagerIsOfferedForTheCompanysNewProject() throws Exception {
        JsonObject account = account("13822220019", "3");
        account.addProperty("name", "卫新绑");
        // The binding starts as waiting ("0") and carries the manager's name, so the company's
        // list can show him.
        JsonObject mount = mount(account.get("userId").getAsString(), "卫新绑", "华建建设有限公司", "0");
        Activity home = mine("13800000002", "2");
        approveAll(opens(home, "承包商绑定", ContractorBindActivity.class), "卫新绑");
        // Waits on the record itself rather than a toast before moving on to the project flow.
        waitFor(() -> "1".equals(mount.get("mountStat").getAsString()));
        // The third child of the home tab bar opens the actions screen rather than switching tabs.
        tap(((ViewGroup) home.findViewById(R.id.lin_home_tabs)).getChildAt(2));
        Activity actions = next(SubscribeActivity.class);
        see(actions, "新建工程");
        tap(actions, "新建工程");
        Activity create = next(ProjectNewListActivity.class);
        tap(create, R.id.ce_project_contractor);
        // The manager list opened from 新建工程's 项目经理 field must now include the approved manager.
        see(next(CtractorListActivity.class), "卫新绑");
    }

    /** A manager waiting for his company's approval corrects his name; its 承包商绑定 lists him by the new one. */
    @Test
    public void aWaitingManagerIsListedByTheNameHeCorrected() throws Exception {
        // The binding keeps the old name as contractName, so the list must show the corrected name
        // rather than the one stored on the binding.
        mount(account("13822220020", "3").get("userId").getAsString(), "周测试", null, "0");
        Activity home = mine("13822220020", "3");
        Activity info = opens(home, "个人信息", MyInfoActivity.class);
        see(info, "13822220020");
        rename(info, "周改名");
        signOut(home);
        see(opens(mine("13800000002", "2"), "承包商绑定", ContractorBindActivity.class), "周改名");
    }

    @Test
    public void theGroupApprovesAManagerBoundToOneOfItsCompanies() throws Exception {
        // A waiting binding under another subcontractor id without an account, this time approved
        // by the group.
        JsonObject mount = mount("1098", "冯待批", null, "0");
        Activity home = mine("13800000008", "8");
        // The group's Mine reaches the binding list through the rl_contractor_bind row by id.
        approveAll(opens(home, R.id.rl_contractor_bind, ContractorBindActivity.class), "冯待批");
        waitFor(() -> "成功,成功审批1个项目经理".equals(toast()));
        assertEquals("1", mount.get("mountStat").getAsString());
    }

    @Test
    public void sendMySuppliersAnEvaluationEmail() throws Exception {
        Activity home = mine("13800000002", "2");
        Activity suppliers = opens(home, "供应商管理", SupplierActivity.class);
        // The list is awaited by one supplier's name before the second is checked.
        see(suppliers, "张建国");
        // 李木工, who took on a sub-project of 滨江花园一期 that ended (the company rates him in 待评价供应商), is one too
        see(suppliers, "李木工");
        see(suppliers, "完成项目：滨江花园一期,");
        // cb_all selects every supplier before the mail is sent.
        tap(suppliers, R.id.cb_all);
        tap(suppliers, R.id.btn_compony_sendsup);
        waitFor(() -> "供应商邮箱推送成功".equals(toast()));
        // The first supplierMail record's subString must include "1003", the subcontractorId that
        // sub-accounts of the seeded contractor receive (see grantASubAccountOnAProject).
        assertTrue(Store.list("supplierMail").get(0).get("subString").getAsString().contains("1003"));
    }

    /**
     * 张建国 ends 滨江花园一期 from its dashboard; his company's supplier row counts it done, and his card dates it and opens it
     * (its team leader marked 班组长);
     * 李木工's card reads his age.
     */
    @Test
    public void aSuppliersRowOpensHisCard() throws Exception {
        try {
            // ProjectJobsTest.endProject signs in the seeded contractor and ends the project; the
            // finally block undoes it with restoreProject.
            Activity home = ProjectJobsTest.endProject();
            tap(home, "我的"); // he signs out, and his company signs in
            // Signs out from the 个人信息 screen's exit button; the next sign-in comes through mine().
            tap(opens(home, "个人信息", MyInfoActivity.class), R.id.btn_exit);
            Activity suppliers = opens(mine("13800000002", "2"), "供应商管理", SupplierActivity.class);
            see(suppliers, "完成项目：滨江花园一期,");
            // six more of his projects: his card reads his company under their rows
            for (int i = 1; i <= 6; i++) {
                // deepCopy keeps the seeded project record itself unchanged.
                JsonObject more = Store.first("project", "projectId", "5001").deepCopy();
                more.addProperty("projectId", "597" + i);
                more.addProperty("projectName", "江宁工地" + i);
                Store.add("project", more);
            }
            Activity card = opens(suppliers, "张建国", ProContraDetailActivity.class);
            // The sixth copy's name is checked, since it is the last one added, along with the
            // company shown under the rows.
            see(card, "江宁工地6");
            see(card, "华建建设有限公司");
            // The date range ends with today's ISO date with its dashes turned into dots, the form
            // the card uses.
            see(card, "2026.01.01-" + java.time.LocalDate.now().toString().replace("-", "."));
            // its 项目历史人员列表: 赵大, his team's leader, reads 班组长 on his row
            see(opens(card, "滨江花园一期", WorkerStoryActivity.class), "班组长 | 工种：木工 | 赵大");
            // his company's card counts its managers bound, he among them while his release waits for the group
            long bound = AppDriver.stored("mount", m -> m.get("companyId").getAsString().equals("2001") && !"0".equals(m.get("mountStat").getAsString()));
            see(opens(card, R.id.tv_pro_conrta_detail_company, ProCompanyDetailActivity.class), "项目经理：" + bound);
            // 李木工, a team leader with no account: his card reads the age of his ID number (320102197801011231)
            Activity his = opens(suppliers, "李木工", ProContraDetailActivity.class);
            see(his, "13900000010");
            // The expected age is the whole years from the birth date given to today, as
            // Period.getYears counts them, so it follows the clock and needs no update.
            String age = String.valueOf(java.time.Period.between(java.time.LocalDate.of(1978, 1, 1), java.time.LocalDate.now()).getYears());
            assertEquals(age, ((TextView) his.findViewById(R.id.tv_pro_conrta_detail_age)).getText().toString());
        } finally {
            // Removal is done under the Store.class lock, the same one roleId holds while it reads
            // the list.
            synchronized (Store.class) {
                Store.list("project").removeIf(r -> r.get("projectId").getAsString().startsWith("597"));
            }
            // Puts the ended project back in its seeded state for later tests.
            ProjectJobsTest.restoreProject();
        }
    }

    /** Once 待评价供应商 has listed 李木工's ended part, not rated yet: 供应商管理 still lists the company's suppliers. */
    @Test
    public void suppliersStayListedWhileAnEndedPartWaitsForItsRating() throws Exception {
        try {
            // Ends the project as the contractor and signs him out before the company signs in.
            signOut(ProjectJobsTest.endProject());
            Activity company = StartPathTest.companyLogin("13800000002");
            tap(company, "消息");
            see(company, "待评价供应商");
            opens(company, "待评价供应商", com.miretor.gomeet.activity.supplier.SupplierEvaluateListActivity.class);
            // Opening the rating list creates a supplierComment record for sub-project "5104"; the
            // test waits for exactly one before it goes to 供应商管理.
            waitFor(() -> AppDriver.stored("supplierComment", c -> c.get("subProjectId").getAsString().equals("5104")) == 1);
            tap(company, "我的");
            Activity suppliers = opens(company, "供应商管理", SupplierActivity.class);
            see(suppliers, "张建国");
            see(suppliers, "李木工");
        } finally {
            synchronized (Store.class) {
                // That rating record is removed so the next run and other tests start without it.
                Store.list("supplierComment").removeIf(c -> c.get("subProjectId").getAsString().equals("5104"));
            }
            ProjectJobsTest.restoreProject();
        }
    }

    /** The id of the project's role of this name, as the stand-in keeps it. */
    static String roleId(String projectId, String roleName) {
        // Scans projectRole records under the Store.class lock for the first match on both project
        // id and role name.
        synchronized (Store.class) {
            for (JsonObject r : Store.list("projectRole")) {
                if (r.get("projectId").getAsString().equals(projectId) && r.get("roleName").getAsString().equals(roleName)) {
                    return r.get("roleId").getAsString();
                }
            }
        }
        // No match fails the test, naming the role and project, rather than returning null.
        throw new AssertionError("no role " + roleName + " on " + projectId);
    }

    /** A project of 张建国's besides the seed's: 滨江花园一期 (5001) again, under a new id and this name. */
    static JsonObject ownProject(String projectName) {
        // A deep copy of the seeded project with a new id and name, so the seed keeps its own id
        // and the copy gets the same rights and units.
        JsonObject project = Store.first("project", "projectId", "5001").deepCopy();
        project.addProperty("projectId", Store.newId());
        project.addProperty("projectName", projectName);
        return Store.add("project", project);
    }

    @Test
    public void grantASubAccountOnAProject() throws Exception {
        // a project of the contractor's own besides the seed's: it offers the rights as the seed's does
        JsonObject project = ownProject("紫金苑");
        String projectId = project.get("projectId").getAsString();
        Activity home = mine("13800000003", "3");
        Activity accounts = opens(home, "授权", AuthorizitionActivity.class);
        see(accounts, "李劳资");
        ImageView addUser = accounts.findViewById(R.id.ib_btn_add);
        // The add button is checked for its content description and image, not only its presence.
        assertEquals("添加用户", addUser.getContentDescription());
        assertNotNull(addUser.getDrawable());
        ImageView del = accounts.findViewById(R.id.iv_del);
        // A positive width shows the delete icon was laid out, not merely inflated.
        assertTrue(del.getDrawable() != null && del.getWidth() > 0);
        // The edit button's screen is opened and then left in place; the next open starts from the
        // same accounts list.
        opens(accounts, R.id.iv_edit, AuthorizitionProjectListActivity.class);
        Activity projects = opens(accounts, R.id.ib_btn_add, AuthorizitionProjectListActivity.class);
        see(projects, "紫金苑");
        tap(projects, "紫金苑");
        Activity add = next(AddAuthorizitionActivity.class);
        type(add, R.id.et_name, "冯劳资");
        type(add, R.id.et_account, "13822220012");
        type(add, R.id.et_password, "abc12345");
        tap(add, R.id.tv_submit);
        // A lower-case-and-digits password is refused on the spot, with the toast read without
        // waiting.
        assertEquals("设置的密码强度过低，请按大小写字母加数字的方式完善密码强度", toast());
        type(add, R.id.et_password, "Feng12345");
        // The unit and post are picked from the choosers' lists by their shown text.
        tap(add, R.id.choose_units);
        tap(add, "总包单位");
        tap(add, R.id.choose_job);
        tap(add, "劳资员");
        see(add, "考勤管理");
        tap(add, "考勤管理");
        tap(add, R.id.tv_submit);
        waitFor(add::isFinishing);
        JsonObject sub = Store.first("account", "username", "13822220012");
        // A sub-account is stored with roleId "6", under its creator's subcontractorId "1003".
        assertEquals("6", sub.get("roleId").getAsString());
        assertEquals("1003", sub.get("subcontractorId").getAsString());
        // roleList holds exactly one id, the 考勤管理 role of the copied project, as a JSON array of
        // strings.
        assertEquals("[\"" + roleId(projectId, "考勤管理") + "\"]", sub.get("roleList").toString());
        // reopened, the account shows its post; its project shows the role ticked; a right ticked is given, one unticked taken
        Activity again = opens(home, R.id.rl_authorization_info, AuthorizitionActivity.class);
        see(again, "冯劳资");
        see(again, "劳资员");
        // Climbs from the name's text view up its parents until one holds the edit button, so the
        // edit of that account's own row is tapped.
        View row = AppDriver.view(again, "冯劳资");
        while (row.findViewById(R.id.iv_edit) == null) {
            row = (View) row.getParent();
        }
        tap(row.findViewById(R.id.iv_edit));
        Activity edit = next(AuthorizitionProjectListActivity.class);
        see(edit, "紫金苑");
        tap(edit, "紫金苑");
        Activity roles = next(AddAuthorizitionActivity.class);
        ViewGroup roleRows = roles.findViewById(R.id.choose_role_list);
        // The rights list fills after a request, so the test waits for at least two rows before
        // reading them.
        waitFor(() -> roleRows.getChildCount() > 1);
        // The first row is the right granted above and must come back ticked.
        assertTrue(((CheckBox) roleRows.getChildAt(0).findViewById(R.id.check)).isChecked());
        assertEquals("考勤管理", ((TextView) roleRows.getChildAt(0).findViewById(R.id.item_name)).getText().toString());
        // Ticks the second row and then unticks the first, so after submit only the second right
        // remains.
        tap(roleRows.getChildAt(1).findViewById(R.id.item_name));
        tap(roleRows.getChildAt(0).findViewById(R.id.item_name));
        type(roles, R.id.et_password, "Feng12345");
        tap(roles, R.id.tv_submit);
        // Waits until roleList has changed on the stored record to only 工资管理's id.
        waitFor(() -> sub.getAsJsonArray("roleList").toString().equals("[\"" + roleId(projectId, "工资管理") + "\"]"));
    }

    /** 我的 → 授权 → + → the project: a sub-account of this name, number and password given these rights there. */
    static void addSubAccount(Activity home, String name, String phone, String password, String... rights) {
        // Always grants on the seeded project, picked from the project list by its name.
        Activity accounts = opens(home, "授权", AuthorizitionActivity.class);
        Activity projects = opens(accounts, R.id.ib_btn_add, AuthorizitionProjectListActivity.class);
        see(projects, "滨江花园一期");
        tap(projects, "滨江花园一期");
        Activity add = next(AddAuthorizitionActivity.class);
        type(add, R.id.et_name, name);
        type(add, R.id.et_account, phone);
        type(add, R.id.et_password, password);
        tap(add, R.id.choose_units);
        tap(add, "总包单位");
        tap(add, R.id.choose_job);
        tap(add, "劳资员");
        // Each right is awaited and then tapped in the order given; a right not shown fails at see
        // with the screen's text.
        for (String right : rights) {
            see(add, right);
            tap(add, right);
        }
        tap(add, R.id.tv_submit);
        waitFor(add::isFinishing);
        // The accounts list is finished so it does not stay under home.
        accounts.finish();
    }

    /**
     * A sub-account given 考勤管理, 工资管理 and 人员管理 on 滨江花园一期 may use 考勤 and 工资 of 应用, and 工资 lists the
     * project; 消息 has its rows; its + page's 扫扫记考勤 signs a worker in there; 花名册 opens that project's roster alone.
     */
    @Test
    public void aSubAccountUsesTheRightsItIsGiven() throws Exception {
        Activity home = mine("13800000003", "3");
        // Gives three rights on the seeded project to a new sub-account, then switches to it.
        addSubAccount(home, "韩考勤", "13822220016", "Han12345", "考勤管理", "工资管理", "人员管理");
        signOut(home);
        Activity sub = login(R.id.tvbtn_login_contractor, "13822220016", "Han12345");
        // its 消息 tab offers the rows of its role, as the seed's sub-account's does
        tap(sub, "消息");
        see(sub, "新的通知");
        // + → 扫扫记考勤 → 扫二维码 offers 滨江花园一期, no other project of 张建国's; 孙三's badge signs him in there
        Runnable undo = WorkerEntryAndAuditTest.kept("attendSign", "attendRecord");
        try {
            // Grants location and camera permissions, which the scan-to-sign flow asks for.
            AttendJobsTest.located(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CAMERA);
            AttendJobsTest.tapRow(AttendJobsTest.plus(sub), "扫扫记考勤");
            // The second entry (index 1) of the latest dialog's list is the one tapped.
            AppDriver.tapRow(ShadowDialog.getLatestDialog().findViewById(R.id.lv_listview), 1);
            Activity near = next(CodeFaceProjectActivity.class);
            AttendJobsTest.tapRow(near, "滨江花园一期");
            // The project list must not include the contractor's other project, because the
            // sub-account holds rights on the seeded one only.
            assertFalse(text(near).contains("秦淮公寓一期"));
            // Scans the badge of worker "7003" through WorkerScanSignTest's helper, which returns
            // the scanner screen.
            CaptureActivity scanner = WorkerScanSignTest.scan("7003");
            waitFor(() -> text(scanner).contains("孙三"));
        } finally {
            undo.run();
        }
        tap(sub, "应用");
        see(sub, "考勤");
        see(opens(sub, "工资", WagesActivity.class), "滨江花园一期");
        Activity rosters = opens(sub, "花名册", ApplyProjectListActivity.class);
        see(rosters, "滨江花园一期");
        // The roster list must likewise leave out the project without rights.
        assertFalse(text(rosters).contains("秦淮公寓一期"));
        see(opens(rosters, "滨江花园一期", ProjectWorkersActivity.class), "孙三");
    }

    /** A company's sub-account given 考勤管理, 工资管理 and 人员管理 on 滨江花园一期 finds the project on its 项目 tab, 花名册, 考勤, 硬件管理, 分配工人 and 新建工资单. */
    @Test
    public void aCompanysSubAccountSeesTheProjectItHasRightsOn() throws Exception {
        Activity home = mine("13800000002", "2");
        // The company adds the sub-account this time; it still signs in through the contractor
        // login button.
        addSubAccount(home, "陶工资", "13822220017", "Tao12345", "考勤管理", "工资管理", "人员管理");
        signOut(home);
        Activity sub = login(R.id.tvbtn_login_contractor, "13822220017", "Tao12345");
        // The project shows on its first screen, the 项目 tab.
        see(sub, "滨江花园一期");
        // its 应用's 花名册 lists the project and opens its roster, by the units on it
        tap(sub, "应用");
        see(sub, "花名册");
        Activity rosters = opens(sub, "花名册", ApplyProjectListActivity.class);
        see(rosters, "滨江花园一期");
        // The roster opened for the project must list a worker of the project's units.
        see(opens(rosters, "滨江花园一期", ProjectWorkersActivity.class), "李木工");
        // its 考勤 reads the project's day by its units, and its 硬件管理 lists the project
        see(opens(sub, "考勤", AttendRecordAndBoardActivity.class), "查看详情");
        see(opens(sub, "硬件管理", HardwareProjectListActivity.class), "滨江花园一期");
        // + → 分配工人 → the project → 李木工: the workers to hand him come from the project's unit, 张建国, not the company
        AttendJobsTest.tapRow(AttendJobsTest.plus(sub), "分配工人");
        Activity projects = next(AllocationWorkersProjectsActivity.class);
        see(projects, "滨江花园一期");
        tap(projects, "滨江花园一期");
        Activity targets = next(AllocationWorkerFromContractorActivity.class);
        see(targets, "李木工");
        tap(targets, "李木工");
        Activity sources = next(AllocationWorkerContractorsActivity.class);
        see(sources, "下级");
        // The message passed to assertTrue is the screen text, shown if the check fails.
        assertTrue(text(sources), text(sources).contains("张建国") && !text(sources).contains("华建建设有限公司"));
        // + → 新建工资单 → the project → 预支生活费 500元: the project's workers are offered and paid
        Runnable undo = WorkerEntryAndAuditTest.kept("paySheet");
        try {
            // WagesJobsTest.newSheet builds the sheet through the sub-account and returns a screen
            // that must list the project's worker.
            see(WagesJobsTest.newSheet(sub), "赵大");
        } finally {
            undo.run();
        }
    }

    /**
     * A sub-account given 新建工程 on 滨江花园一期 makes a project by + → 新建工程 for its contractor: 张建国 finds it on
     * his 项目 tab; its + → 承接工程 of 李木工's part asks him for it for 张建国, as his 新的承包请求 reads.
     */
    @Test
    public void aSubAccountsNewProjectIsItsContractors() throws Exception {
        Activity home = mine("13800000003", "3");
        // This sub-account gets only the 新建工程 right.
        addSubAccount(home, "褚工程", "13822220021", "Chu12345", "新建工程");
        signOut(home);
        Activity sub = login(R.id.tvbtn_login_contractor, "13822220021", "Chu12345");
        // Creates a contractor account with id "1010" for the duration of the test; the finally
        // block removes it from the account list.
        JsonObject mu = ProjectJobsTest.contractor("1010", "13900000010", "李木工");
        try {
            AttendJobsTest.tapRow(AttendJobsTest.plus(sub), "新建工程");
            Activity create = next(ProjectNewListActivity.class);
            type(create, R.id.ce_project_name, "仙林工地");
            // ProjectJobsTest.placeAndArea fills the place and area fields, which the form
            // requires before submit.
            ProjectJobsTest.placeAndArea(create);
            tap(create, R.id.tv_submit);
            waitFor(create::isFinishing);
            AttendJobsTest.tapRow(AttendJobsTest.plus(sub), "承接工程");
            ((CaptureActivity) next(CaptureActivity.class)).handleDecode("滨江花园一期#5104#1010"); // the code on 李木工's dashboard
            tap(next(QRDisplayActivity.class), "提交");
            // The request exists once an approval record with parentSubProjectId "5104" is stored.
            waitFor(() -> Store.first("approval", "parentSubProjectId", "5104") != null);
            signOut(sub);
            Activity zhang = login(R.id.tvbtn_login_contractor, "13800000003", "Abc123456");
            // The new project must show on the owning contractor's own home.
            see(zhang, "仙林工地");
            signOut(zhang);
            Activity his = login(R.id.tvbtn_login_contractor, "13900000010", "Abc123456");
            tap(his, "消息");
            see(his, "新的承包请求");
            // The request's detail names the seeded contractor as the subordinate, although his
            // sub-account is the one that scanned.
            see(opens(his, "新的承包请求", ProjectApproveListActivity.class), "下级：张建国");
        } finally {
            // Removes the new project, the extra contractor and the approval so later runs start
            // clean.
            ProjectJobsTest.forget("仙林工地");
            Store.list("account").remove(mu);
            Store.list("approval").removeIf(r -> r.get("parentSubProjectId").getAsString().equals("5104"));
        }
    }

    /** 我的 → 授权 → 李劳资's edit → the project: its rights screen. */
    public static Activity liRights(Activity home, String project) {
        // Opens the seeded sub-account's rights on one project, from the 授权 list through its row's
        // edit button.
        Activity accounts = opens(home, "授权", AuthorizitionActivity.class);
        see(accounts, "李劳资");
        View row = AppDriver.view(accounts, "李劳资");
        // Climbs from the name's view to the row that holds the edit button, the same walk
        // grantASubAccountOnAProject uses.
        while (row.findViewById(R.id.iv_edit) == null) {
            row = (View) row.getParent();
        }
        tap(row.findViewById(R.id.iv_edit));
        Activity projects = next(AuthorizitionProjectListActivity.class);
        see(projects, project);
        tap(projects, project);
        // The rights screen for that sub-account and project is returned for the caller to change.
        return next(AddAuthorizitionActivity.class);
    }

    /** The seeded sub-account 李劳资's 考勤管理 on 滨江花园一期 cleared (清除授权), his 应用's 考勤 opens nothing. */
    @Test
    public void aSubAccountsClearedRightsAreGone() throws Exception {
        // The seeded sub-account has userId "1006".
        JsonObject li = Store.first("account", "userId", "1006");
        // A deep copy of its roleList is kept and put back in finally, since clearing the rights
        // changes the live record.
        com.google.gson.JsonElement roles = li.get("roleList").deepCopy();
        try {
            Activity home = mine("13800000003", "3");
            Activity rights = liRights(home, "滨江花园一期");
            see(rights, "考勤管理");
            // clear_submit clears the rights without a password being typed.
            tap(rights, R.id.clear_submit);
            waitFor(() -> "清除授权成功".equals(toast()));
            signOut(home);
            Activity sub = login(R.id.tvbtn_login_contractor, "13800000006", "Abc123456");
            tap(sub, "应用");
            see(sub, "考勤");
            tap(sub, "考勤");
            // The refusal toast is read right after the tap, with no wait.
            assertEquals("暂无权限", toast());
        } finally {
            li.add("roleList", roles);
        }
    }

    /**
     * 李劳资 given 工资管理 on a project 张建国 took on finds it on his 应用's 工资, as on his 项目 tab, and on his
     * 新建工资单, which offers no project where he holds no wage right (滨江花园一期, his 考勤管理's).
     */
    @Test
    public void aSubAccountsRightsOnAProjectTakenOn() throws Exception {
        // The contractor's project is copied under new ids; the seeded sub-account's record is
        // taken live, to be restored at the end.
        JsonObject li = Store.first("account", "userId", "1006"), project = Store.first("project", "projectId", "5001").deepCopy();
        // Copies the seeded subcontract of sub-project "5104" as the pattern for the one the
        // contractor takes on.
        JsonObject taken = Store.first("subcontract", "subProjectId", "5104").deepCopy();
        com.google.gson.JsonElement roles = li.get("roleList").deepCopy();
        project.addProperty("projectId", "5931");
        project.addProperty("subProjectId", "5932");
        project.addProperty("projectName", "江宁厂房");
        // The copied project belongs to subcontractor "1009", so for the seeded contractor it is a
        // project taken on rather than his own.
        project.addProperty("subcontractorId", "1009");
        taken.addProperty("projectId", "5931");
        taken.addProperty("subProjectId", "5933");
        // The subcontract points at the copied project's sub-project "5932" and makes "1003", the
        // seeded contractor, its child subcontractor, which is how the project reaches him.
        taken.addProperty("parentSubProjectId", "5932");
        taken.addProperty("childSubcontractorId", "1003");
        Store.add("project", project);
        // Both copies go into Store before sign-in, and the finally block removes these same
        // objects.
        Store.add("subcontract", taken);
        try {
            Activity home = mine("13800000003", "3");
            Activity rights = liRights(home, "江宁厂房");
            see(rights, "工资管理");
            tap(rights, "工资管理");
            // Changing a sub-account's rights asks for a password on submit; the seeded password
            // is typed again.
            type(rights, R.id.et_password, "Abc123456");
            tap(rights, R.id.tv_submit);
            waitFor(rights::isFinishing);
            signOut(home);
            Activity sub = login(R.id.tvbtn_login_contractor, "13800000006", "Abc123456");
            see(sub, "江宁厂房");
            tap(sub, "应用");
            see(sub, "工资");
            see(opens(sub, "工资", WagesActivity.class), "江宁厂房");
            AttendJobsTest.tapRow(AttendJobsTest.plus(sub), "新建工资单");
            Activity bills = next(AddWagesChoiceProListActivity.class);
            see(bills, "江宁厂房");
            // The wage-sheet list must leave out the seeded project, where this sub-account holds
            // only its attendance right.
            assertFalse(text(bills).contains("滨江花园一期"));
        } finally {
            // Restores the saved roleList and removes both copies so the seed is as before.
            li.add("roleList", roles);
            Store.list("subcontract").remove(taken);
            Store.list("project").remove(project);
        }
    }

    @Test
    public void takeOnAGroupPlatformUserAsASubAccount() throws Exception {
        Activity home = mine("13800000003", "3");
        // Goes to the 授权 list by its row id and on to the project list from its add button.
        Activity projects = opens(opens(home, R.id.rl_authorization_info, AuthorizitionActivity.class), R.id.ib_btn_add,
                AuthorizitionProjectListActivity.class);
        see(projects, "滨江花园一期");
        tap(projects, "滨江花园一期");
        Activity add = next(AddAuthorizitionActivity.class);
        // rbtn_right switches the add screen to picking an existing platform user instead of
        // typing a new one.
        tap(add, R.id.rbtn_right);
        see(add, "刘中建");
        View row = AppDriver.view(add, "刘中建");
        // Climbs from the name to the row holding its checkbox, so that user's own box is ticked.
        while (row.findViewById(R.id.cb_check) == null) {
            row = (View) row.getParent();
        }
        tap(row.findViewById(R.id.cb_check));
        tap(add, R.id.tv_submit);
        waitFor(add::isFinishing);
        // The taken-on user must now be listed among the sub-accounts.
        see(opens(home, R.id.rl_authorization_info, AuthorizitionActivity.class), "刘中建");
        // once he has a password (忘记密码), his 消息 tab offers the rows of a sub-account's role, as one made in 授权 has
        signOut(home);
        // Starts the forgot-password flow from the contractor login screen.
        tap(StartPathTest.loginScreen(R.id.tvbtn_login_contractor), R.id.tvbtn_forget_psw);
        Activity check = next(ForgetPwdPhoneAvalidateActivity.class);
        type(check, R.id.ce_contractPhone, "13822229601");
        // StartPathTest.smsCode enters the code sent to this phone in the et_verCode field.
        StartPathTest.smsCode(check, "13822229601", R.id.et_verCode);
        tap(check, R.id.tv_submit);
        Activity reset = next(ForgetPwdActivity.class);
        type(reset, R.id.ce_password, "Liu12345a");
        type(reset, R.id.ce_psw_conf, "Liu12345a");
        tap(reset, R.id.tv_submit);
        // The reset is confirmed by its toast before the new password is used to sign in.
        waitFor(() -> "修改成功".equals(toast()));
        Activity sub = login(R.id.tvbtn_login_contractor, "13822229601", "Liu12345a");
        tap(sub, "消息");
        see(sub, "新的通知");
    }

    @Test
    public void switchAProjectsFeatures() throws Exception {
        Activity home = mine("13800000003", "3");
        // Every setting below is reached from the special-permission screen, which stays open
        // under them.
        Activity special = opens(home, "特殊权限开通", SpecialSettingActivity.class);
        Activity face = opens(special, R.id.rl_facedetector_open, OpenFaceDetectorLiveActivity.class);
        see(face, "滨江花园一期");
        tap(face, R.id.ivbtn_iosswitch);
        // Waits until exactly one projectFunc record for project "5001" of type "5" is open ("1"),
        // the record the switch writes.
        waitFor(() -> AppDriver.stored("projectFunc", f -> f.get("projectId").getAsString().equals("5001")
                && f.get("type").getAsString().equals("5") && f.get("open").getAsString().equals("1")) == 1);

        Activity equipment = opens(special, R.id.rl_attendPhotoType_update, EquipmentSettingActivity.class);
        tap(equipment, "口罩检测开启");
        // The mask check starts its screen from the equipment settings; the intent is read
        // straight from the shadow without opening the screen.
        Intent mask = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(EntryTrainActivity.class.getName(), mask.getComponent().getClassName());
        // The intent carries its type as the string "14".
        assertEquals("14", mask.getStringExtra("type"));
        // 工人入场年龄设置: 开启 shows the age ranges inside setAge; the ages saved for a project show again when it is reopened
        Activity ages = opens(special, "工人入场年龄设置", EntryTrainActivity.class);
        see(ages, "滨江花园一期");
        Activity range = opens(ages, "滨江花园一期", WorkerEntryAgeActivity.class);
        // The age fields are hidden until 开启 is tapped.
        assertFalse(range.findViewById(R.id.male_left_age).isShown());
        tap(range, "开启");
        assertTrue(range.findViewById(R.id.male_left_age).isShown());
        type(range, R.id.male_right_age, "58");
        tap(range, "保存");
        // Saving closes the screen; reopening the list and the project must then read back "58".
        waitFor(range::isFinishing);
        Activity agesAgain = opens(special, "工人入场年龄设置", EntryTrainActivity.class);
        see(agesAgain, "滨江花园一期");
        Activity rangeAgain = opens(agesAgain, "滨江花园一期", WorkerEntryAgeActivity.class);
        assertEquals("58", ((EditText) rangeAgain.findViewById(R.id.male_right_age)).getText().toString());
        // 考勤照片类型: each project shows its kind (none yet), and the one chosen
        Activity photos = opens(equipment, R.id.rl_attendPhotoType_update, UpdateAttendPhotoTypeActivity.class);
        // No project has a photo type set yet, so 关闭 is shown.
        see(photos, "关闭");
        tap(photos, "滨江花园一期");
        tap(photos, "上传普通考勤照片");
        // After the choice the project's row reads 普通签到照片.
        see(photos, "普通签到照片");
    }

    /** With 入场三级安全教育 turned on and off again for a project, a worker added there is asked no 三级教育证书. */
    @Test
    public void aWorkerAddedWhereSafetyEducationIsOffIsAskedNoCertificate() throws Exception {
        // A copy of the seeded project for this test, removed in finally with the worker added
        // here.
        JsonObject project = ownProject("燕子矶");
        try {
            Activity home = mine("13800000003", "3");
            Activity safety = opens(opens(home, "特殊权限开通", SpecialSettingActivity.class), R.id.worker_entry_safety, EntryTrainActivity.class);
            see(safety, "燕子矶");
            // HomeJobsTest.tapIn taps the switch on the row that shows the project's name.
            HomeJobsTest.tapIn(safety, "燕子矶", R.id.projectOpen);
            // Waits until one open ("1") projectFunc record exists for the copied project,
            // matching the id as a JSON element.
            waitFor(() -> AppDriver.stored("projectFunc", f -> f.get("projectId").equals(project.get("projectId")) && f.get("open").getAsString().equals("1")) == 1);
            HomeJobsTest.tapIn(safety, "燕子矶", R.id.projectOpen);
            // The second tap must leave exactly one record for the project, now closed ("0").
            waitFor(() -> AppDriver.stored("projectFunc", f -> f.get("projectId").equals(project.get("projectId")) && f.get("open").getAsString().equals("0")) == 1);
            tap(((ViewGroup) home.findViewById(R.id.lin_home_tabs)).getChildAt(2));
            Activity actions = next(SubscribeActivity.class);
            see(actions, "添加工人");
            tap(actions, "添加工人");
            Activity projects = next(AddWorkerProjectListActivity.class);
            see(projects, "燕子矶");
            tap(projects, "燕子矶");
            // Picks the copied project and goes on to the ID card form.
            tap(projects, R.id.nextStep);
            Activity card = next(WorkerIdCardInfoActivity.class);
            // WorkerRulesTest.fillCard fills name, birth year, month, day and ID number on the
            // card form.
            WorkerRulesTest.fillCard(card, "蒋安全", 1991, 4, 4, "320102199104041258");
            tap(card, "提交");
            // Hands the submit's started screen result code 4422 with a face picture's path, which
            // leads on to the worker info screen.
            shadowOf(card).receiveResult(AppDriver.started(), 4422, new Intent().putExtra("photo_path_key", picture("face")));
            Activity info = next(AddWorkerWorkerInfoActivity.class);
            // The info screen first reads 加载中; waiting until that is gone means its first load has
            // been answered.
            waitFor(() -> !text(info).contains("加载中"));
            // Drains any requests still queued before the check, so a late answer cannot add the
            // certificate field after the assertion.
            endRequests();
            // No picture view inside more_info means no certificate is asked for; the screen text
            // is the failure message.
            assertTrue(text(info), info.findViewById(R.id.more_info).findViewById(R.id.picture) == null);
        } finally {
            Store.list("project").remove(project);
            // Removes the added worker by ID number, treating a worker record without idNumber as
            // an empty one so removeIf never fails on it.
            Store.list("worker").removeIf(w -> "320102199104041258".equals(w.has("idNumber") ? w.get("idNumber").getAsString() : ""));
        }
    }

    @Test
    public void readAGovernmentPlatformGuide() throws Exception {
        // A fresh account with no data of its own is enough for the help pages.
        account("13822220015", "3");
        Activity home = mine("13822220015", "3");
        tap(home, "帮助");
        tap(next(HelpActivity.class), R.id.tv_zhengfuduijie);
        tap(next(GovHelpHomeActivity.class), R.id.tv_szguide);
        Activity guide = next(SZGuideHelpActivity.class);
        ImageView first = guide.findViewById(R.id.iv_btn1);
        // The guide images load after the screen opens, so the first one is awaited before it is
        // tapped.
        waitFor(() -> first.getDrawable() != null);
        tap(first);
        // Tapping a guide image opens the image viewer.
        next(ImagesShowActivity.class);
    }

    @Test
    public void readTheSnCodeBindingGuide() throws Exception {
        Activity home = mine("13800000003", "3");
        tap(home, "帮助");
        tap(next(HelpActivity.class), R.id.tv_zhengfuduijie);
        tap(next(GovHelpHomeActivity.class), R.id.tv_bindsn_help);
        Activity guide = next(DeviceSNBindHelpActivity.class);
        // Each of the three images is awaited and then tapped in turn.
        for (int id : new int[] {R.id.iv_image1, R.id.iv_image2, R.id.iv_image3}) {
            ImageView picture = guide.findViewById(id);
            waitFor(() -> picture.getDrawable() != null);
            tap(picture); // scrolled to, shown whole enough to touch
        }
        // left_view is the title bar's back control, and it must finish the guide.
        tap(guide, R.id.left_view);
        assertTrue(guide.isFinishing());
    }

    @Test
    public void callSupport() throws Exception {
        Activity home = mine("13800000003", "3");
        // The support phone text starts a dial intent, which is read without opening a screen.
        tap(home, R.id.tv_phone);
        Intent dial = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // Only the action and the tel scheme are checked, not the number.
        assertEquals("tel", dial.getData().getScheme());
    }

    @Test
    public void receiveAPushNotification() {
        // Builds the JPush notification-received broadcast with a title and alert, aimed at the
        // app's own package and category.
        Intent push = new Intent("cn.jpush.android.intent.NOTIFICATION_RECEIVED")
                .addCategory(RuntimeEnvironment.getApplication().getPackageName())
                .setPackage(RuntimeEnvironment.getApplication().getPackageName())
                .putExtra("cn.jpush.android.NOTIFICATION_CONTENT_TITLE", "工资已发放")
                .putExtra("cn.jpush.android.ALERT", "滨江花园一期 11月工资已发放");
        RuntimeEnvironment.getApplication().sendBroadcast(push);
        // AppDriver.idle lets the broadcast be delivered before the logs are read.
        AppDriver.idle();
        boolean shown = false;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("JiGuangReceiver")) {
            // Any JiGuangReceiver log line containing the alert text counts, and |= keeps the
            // result once one is found.
            shown |= item.msg.contains("滨江花园一期 11月工资已发放");
        }
        assertTrue(shown);
    }

    @Test
    public void guestMineItemsLeadToTheLogin() {
        // A guest's home screen, with no account signed in.
        Activity home = StartPathTest.guestHome();
        tap(home, "我的");
        // The Mine tab shows its login prompt for a guest.
        assertTrue(home.findViewById(R.id.tv_login).isShown());
        // Both member rows lead to the guide screen instead of their own screens.
        opens(home, "我的名片", GuideNewActivity.class);
        opens(home, "个人信息", GuideNewActivity.class);
    }

    @Test
    public void nameIsFixedOnceVerified() throws Exception {
        // An account seeded as verified ("02") before sign-in.
        account("13822220013", "3").addProperty("vailStatus", "02");
        Activity info = myInfo("13822220013");
        see(info, "身份已验证");
        // Once verified, the name row is no longer clickable, so the name editor cannot be
        // reached.
        assertFalse(info.findViewById(R.id.lin_user_info_name).isClickable());
    }

    @Test
    public void boundCompanyAsksToBeReleasedThenWithdraws() throws Exception {
        // A bound ("1") account that asks for release and then withdraws the request.
        JsonObject mount = mount(account("13822220014", "3").get("userId").getAsString(), null, "华建建设有限公司", "1");
        Activity home = mine("13822220014", "3");
        Activity company = askRelease(home);
        // Asking to be released leaves the binding in state "2", pending approval.
        assertEquals("2", mount.get("mountStat").getAsString());
        // The same button, tapped again and confirmed, withdraws the request.
        tap(company, R.id.btn_compony_bind);
        tap(company, "确定");
        // Withdrawing puts the binding back to "1", awaited because it is answered by a request.
        waitFor(() -> "1".equals(mount.get("mountStat").getAsString()));
    }

    /** 新建工程's 项目经理 list, searched and then pulled down: a manager who joined the company meanwhile shows if his name matches. */
    @Test
    public void aSearchedManagerListPulledDownShowsAManagerWhoJoined() throws Exception {
        Activity home = mine("13800000002", "2");
        // The third child of the tab bar opens the actions screen, as in the project test above.
        tap(((ViewGroup) home.findViewById(R.id.lin_home_tabs)).getChildAt(2));
        tap(next(SubscribeActivity.class), "新建工程");
        tap(next(ProjectNewListActivity.class), R.id.ce_project_contractor);
        Activity managers = next(CtractorListActivity.class);
        see(managers, "张建国");
        // The search "张" is typed before the new manager exists, so the list shown cannot contain
        // him yet.
        type(managers, R.id.et_name_serach, "张");
        // A role "3" account with the company's id "2001" and a name matching the search is added
        // after the list loaded.
        JsonObject joined = account("13822220022", "3");
        joined.addProperty("name", "张新来");
        joined.addProperty("companyId", "2001");
        try {
            View list = managers.findViewById(R.id.fra_managers_lv);
            // Sends a pull-down gesture at x 50: down at y 100, a move to 150, a move to 400, then
            // up at 400, which drags the list 300 pixels downward.
            for (int[] e : new int[][]{{MotionEvent.ACTION_DOWN, 100}, {MotionEvent.ACTION_MOVE, 150}, {MotionEvent.ACTION_MOVE, 400}, {MotionEvent.ACTION_UP, 400}}) {
                list.dispatchTouchEvent(MotionEvent.obtain(0, 0, e[0], 50, e[1], 0));
            }
            // The refreshed list keeps the search and must now include the new manager.
            see(managers, "张新来");
        } finally {
            // The added account is removed even if the check fails.
            Store.list("account").remove(joined);
        }
    }

    /** The group's 我的, once its account is loaded, warns of no mail: a group account (role 8) gives none. */
    @Test
    public void theGroupsMineShowsNoMailWarning() throws Exception {
        Activity home = mine("13800000008", "8");
        // Waiting for the phone shows the group's account has loaded before the warning is
        // checked.
        see(home, "13800000008");
        // The mail-warning view must be hidden for the group's account.
        assertFalse(home.findViewById(R.id.tv_validate_flag).isShown());
    }
}
