package com.miretor.gomeet.workers;

import static com.miretor.gomeet.AppDriver.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.hardware.Camera;
import android.os.AsyncTask;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.miretor.gomeet.AppDriver;
import com.miretor.gomeet.AppTestRunner;
import com.miretor.gomeet.R;
import com.miretor.gomeet.activity.attend.homechoiceproject.CodeFaceProjectActivity;
import com.miretor.gomeet.activity.notice.train.AddTrainNoticeActivity;
import com.miretor.gomeet.activity.notice.train.NoticeTrainProjectListActivity;
import com.miretor.gomeet.activity.notice.train.WorkerChoShowActivity;
import com.miretor.gomeet.activity.sign.NoMatchingAttendAcitity;
import com.miretor.gomeet.activity.sign.NoMatchingTrainWorkerActivity;
import com.miretor.gomeet.activity.slient.SilentLivenessActivity;
import com.miretor.gomeet.domain.WorkerInfo;
import com.miretor.gomeet.activity.utilsactivity.ChoiceItemActivity;
import com.miretor.gomeet.impl.silentlivenessimpl.ISilentLiveNessImpl;
import com.miretor.gomeet.utils.CaptureActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import server.Store;

/** A worker's QR badge scanned, or face taken, to sign in on a project, or to join a training. */
@RunWith(AppTestRunner.class)
public class WorkerScanSignTest extends WorkersTestBase {

    /** A preview frame of the badge of this worker, as the camera hands it to the scanner that its caller opened. */
    public static CaptureActivity scan(String workerId) throws WriterException {
        return scan((CaptureActivity) AppDriver.next(CaptureActivity.class), workerId);
    }

    /** A preview frame of the badge of this worker, as the camera hands it to the open scanner. */
    public static CaptureActivity scan(CaptureActivity scanner, String workerId) throws WriterException {
        BitMatrix qr = new QRCodeWriter().encode(workerId, BarcodeFormat.QR_CODE, 240, 240);
        byte[] frame = new byte[240 * 240 * 3 / 2];
        for (int y = 0; y < 240; y++) {
            for (int x = 0; x < 240; x++) {
                frame[y * 240 + x] = (byte) (qr.get(x, y) ? 0 : 255);
            }
        }
        Camera camera = Camera.open();
        Camera.Parameters parameters = camera.getParameters();
        parameters.setPreviewSize(240, 240);
        camera.setParameters(parameters);
        scanner.onPreviewFrame(frame, camera);
        return scanner;
    }

    /** The liveness SDK's stand-in detects nothing: the photo it would take is handed to the face screen's own handler. */
    public static void detected(Activity face, String photo) throws ReflectiveOperationException {
        Field handler = SilentLivenessActivity.class.getDeclaredField("iSilentLiveNessImpl");
        handler.setAccessible(true);
        ((ISilentLiveNessImpl) handler.get(face)).onDetectOver(photo);
    }

    /** The phone lets the app locate it and use its camera, and has a location fix. */
    public static void located() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setTime(System.currentTimeMillis());
        shadowOf(lm).simulateLocation(fix);
    }

    /** + → 扫扫记考勤 → the sign-in type of this row → 滨江花园一期 among the projects near the phone (its location handed in). */
    static void signIn(WorkersTestBase test, int type) {
        signIn(test, type, "滨江花园一期");
    }

    /** + → 扫扫记考勤 → the sign-in type of this row → the project among those near the phone (its location handed in). */
    static void signIn(WorkersTestBase test, int type, String project) {
        located();
        test.quick("扫扫记考勤");
        AppDriver.tapRow(ShadowDialog.getLatestDialog().findViewById(R.id.lv_listview), type);
        Activity near = AppDriver.next(CodeFaceProjectActivity.class);
        waitFor(() -> AppDriver.view(near, project) != null);
        tap(near, project);
    }

    /** + → 新建培训 → 直接添加培训 → 参训项目 (the project) → 参训人员's choice of this name: the trainees screen it opens. */
    Activity trainees(String project, String choice) {
        tap(quick("新建培训", ChoiceItemActivity.class), "直接添加培训");
        Activity add = AppDriver.next(AddTrainNoticeActivity.class);
        AppDriver.tap(add, R.id.tv_projectnamearray);
        Activity projects = AppDriver.next(NoticeTrainProjectListActivity.class);
        waitFor(() -> AppDriver.view(projects, project) != null);
        tap(projects, project);
        AppDriver.tap(projects, R.id.btn_submit);
        AppDriver.back(add, projects);
        AppDriver.tap(add, R.id.tv_workernamearray);
        waitFor(() -> AppDriver.view(add, choice) != null);
        tap(add, choice);
        return AppDriver.next(WorkerChoShowActivity.class);
    }

    @Test
    public void scannedBadgeSignsTheWorkerIn() throws Exception {
        signIn(this, 1); // 扫二维码
        CaptureActivity scanner = scan("7002");
        waitFor(() -> AppDriver.text(scanner).contains("钱二"));
        waitFor(() -> AppDriver.stored("attendSign", s -> "7002".equals(s.get("workerId").getAsString())
                && "04".equals(s.get("signType").getAsString())) > 0);
        // the 进场 / 出场 group over the camera leaves the title bar's 返回 free
        AppDriver.tap(scanner, "返回");
        assertTrue(scanner.isFinishing());
    }

    @Test
    public void faceNotMatchedSignsTheWorkerByIdNumber() throws Exception {
        signIn(this, 0); // 人脸识别
        detected(AppDriver.next(SilentLivenessActivity.class), photo("face"));
        // no face matches (104020): the worker, 孙三 of the project, is found by his ID number
        Activity byIdNumber = AppDriver.next(NoMatchingAttendAcitity.class);
        AppDriver.type(byIdNumber, R.id.et_idnum, "320102199003031237");
        AppDriver.tap(byIdNumber, R.id.tv_submit);
        waitFor(() -> AppDriver.stored("attendSign", s -> "7003".equals(s.get("workerId").getAsString())
                && "08".equals(s.get("signType").getAsString())) > 0);
    }

    @Test
    public void faceNotMatchedOnAProjectSigningByNameSignsTheWorkerByNameAndLastFourDigits() throws Exception {
        Runnable undo = WorkerEntryAndAuditTest.kept("attendSign", "attendRecord");
        try {
            signIn(this, 0, "秦淮公寓二期"); // 人脸识别, on the project that signs by name
            detected(AppDriver.next(SilentLivenessActivity.class), photo("face"));
            // no face matches: the form asks for the name and the ID number's last four digits, not the ID number
            Activity byName = AppDriver.next(NoMatchingAttendAcitity.class);
            String form = AppDriver.text(byName);
            assertTrue(form, form.contains("[请输入姓名]") && form.contains("[请输入身份证号后四位]") && !form.contains("[请输入身份证号码]"));
            // 褚七 of the project, with digits not his or fewer than four of his, is refused and stays unsigned
            AppDriver.type(byName, R.id.worker_name, "褚七");
            for (String digits : new String[] {"1239", "238"}) {
                AppDriver.type(byName, R.id.id_number_four, digits);
                AppDriver.tap(byName, R.id.tv_submit);
                waitFor(() -> "二维码格式不正确或没有这个工人".equals(AppDriver.toast()));
                ShadowToast.reset();
            }
            assertEquals(0, AppDriver.stored("attendSign", s -> "7603".equals(s.get("workerId").getAsString())));
            // with his own last four digits he is signed: the dialog names him and the project
            AppDriver.type(byName, R.id.id_number_four, "1238");
            AppDriver.tap(byName, R.id.tv_submit);
            waitFor(() -> AppDriver.view(byName, "褚七") != null && AppDriver.view(byName, "秦淮公寓二期") != null);
            assertEquals(1, AppDriver.stored("attendSign", s -> "7603".equals(s.get("workerId").getAsString())
                    && "5803".equals(s.get("projectId").getAsString()) && "08".equals(s.get("signType").getAsString())));
        } finally {
            undo.run();
        }
    }

    @Test
    @SuppressWarnings("unchecked")
    public void scannedBadgeJoinsTheTraining() throws Exception {
        // the training's worker list opens the scanner while it has no worker
        trainees("滨江花园一期", "扫码添加");
        CaptureActivity scanner = scan("7003");
        waitFor(() -> AppDriver.text(scanner).contains("孙三"));
        AppDriver.tap(scanner.findViewById(R.id.back_btn));
        assertEquals(4134, shadowOf(scanner).getResultCode());
        List<WorkerInfo> chosen = (List<WorkerInfo>) shadowOf(scanner).getResultIntent().getSerializableExtra("listWorkerdata");
        assertEquals("7003", chosen.get(0).getWorkerId());
    }

    @Test
    public void faceMatchingNoOneJoinsTheTrainingByIdNumber() throws Exception {
        // the training's worker list, where faces are allowed, opens the face screen while it has no worker
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // 卢九, registered on 滨江花园一期 and 秦淮公寓二期, joins a training of his second project
        WorkerRegisterTest.submitted(WorkerRulesTest.added(this, "卢九", 1996, 9, 9, "320102199609091234", "滨江花园一期", "秦淮公寓二期"), "13911116666");
        Activity trainees = trainees("秦淮公寓二期", "人脸识别");
        Activity face = AppDriver.next(SilentLivenessActivity.class);
        detected(face, photo("trainee"));
        Activity byIdNumber = AppDriver.next(NoMatchingTrainWorkerActivity.class);
        AppDriver.type(byIdNumber, R.id.et_idnum, "320102199609091234");
        AppDriver.tap(byIdNumber, R.id.tv_submit);
        waitFor(() -> AppDriver.text(byIdNumber).contains("员工姓名：卢九"));
        AppDriver.pass(5000);
        shadowOf(face).receiveResult(byIdNumber.getIntent(), shadowOf(byIdNumber).getResultCode(), shadowOf(byIdNumber).getResultIntent());
        AppDriver.tap(face, R.id.left_view);
        shadowOf(trainees).receiveResult(face.getIntent(), shadowOf(face).getResultCode(), shadowOf(face).getResultIntent());
        waitFor(() -> AppDriver.text(trainees).contains("卢九"));
    }

    /** The scanner left while a badge's sign-in is on its way: the sign-in is stored, and its answer comes to the closed screen without harm. */
    @Test
    public void scannerLeftWhileASignInIsOnItsWay() throws Exception {
        signIn(this, 1); // 扫二维码
        ActivityController<CaptureActivity> scanner = Robolectric.buildActivity(CaptureActivity.class, AppDriver.started()).setup();
        long before = AppDriver.stored("attendSign", s -> "7002".equals(s.get("workerId").getAsString()));
        CountDownLatch answered = new CountDownLatch(1);
        synchronized (Store.class) { // the stand-in answers once the screen is gone
            scan(scanner.get(), "7002");
            new AsyncTask<Void, Void, Void>() { // queued behind the sign-in, so it runs once its answer is posted
                @Override
                protected Void doInBackground(Void... none) {
                    answered.countDown();
                    return null;
                }
            }.execute();
            AppDriver.tap(scanner.get(), "返回");
            scanner.pause().stop().destroy();
        }
        assertTrue(answered.await(20, TimeUnit.SECONDS));
        AppDriver.pass(3500);
        assertEquals(before + 1, AppDriver.stored("attendSign", s -> "7002".equals(s.get("workerId").getAsString())));
    }
}
