package com.miretor.gomeet.workers;

import static com.miretor.gomeet.AppDriver.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.miretor.gomeet.AppDriver;
import com.miretor.gomeet.AppTestRunner;
import com.miretor.gomeet.R;
import com.miretor.gomeet.activity.notice.train.WorkerChoShowActivity;
import com.miretor.gomeet.activity.sign.NoMatchingAttendAcitity;
import com.miretor.gomeet.activity.sign.NoMatchingTrainWorkerActivity;
import com.miretor.gomeet.activity.slient.SilentLivenessActivity;
import com.miretor.gomeet.domain.WorkerInfo;
import com.miretor.gomeet.impl.silentlivenessimpl.ISilentLiveNessImpl;
import com.miretor.gomeet.utils.CaptureActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/** WK28, WK29: a worker's QR badge scanned, or face taken, to sign in on a project, or to join a training. */
@RunWith(AppTestRunner.class)
public class WorkerScanSignTest extends WorkersTestBase {

    /** The scanner as its caller opens it for the code, with a preview frame of the badge of this worker. */
    static CaptureActivity scan(Intent caller, String workerId) throws WriterException {
        CaptureActivity scanner = (CaptureActivity) AppDriver.open(caller.setClass(RuntimeEnvironment.getApplication(), CaptureActivity.class));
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

    @Test
    public void wk28_scannedBadgeSignsTheWorkerIn() throws Exception {
        // 扫扫记考勤's project list opens the scanner on the chosen project so
        CaptureActivity scanner = scan(new Intent().putExtra("from_where_activity", 1004).putExtra("projectId", "5001")
                .putExtra("projectCoordinate", ""), "7002");
        waitFor(() -> AppDriver.text(scanner).contains("钱二"));
        waitFor(() -> AppDriver.stored("attendSign", s -> "7002".equals(s.get("workerId").getAsString())
                && "04".equals(s.get("signType").getAsString())) > 0);
    }

    @Test
    public void wk28_faceNotMatchedSignsTheWorkerByIdNumber() throws IOException {
        // the face screen opens this when no face matches (104020), with the photo it took
        Activity byIdNumber = AppDriver.open(new Intent(RuntimeEnvironment.getApplication(), NoMatchingAttendAcitity.class)
                .putExtra("projectId", "5001").putExtra("projectName", "滨江花园一期").putExtra("photoImageUrl", photo("face"))
                .putExtra("latitude", "0").putExtra("longitude", "0").putExtra("projectCoordinate", "")
                .putExtra("machineType", "2").putExtra("type", "").putExtra("nameFlag", 0).putExtra("signPhoto", true));
        AppDriver.type(byIdNumber, R.id.et_idnum, "320102199307071238");
        AppDriver.tap(byIdNumber, R.id.tv_submit);
        waitFor(() -> AppDriver.stored("attendSign", s -> "7603".equals(s.get("workerId").getAsString())
                && "08".equals(s.get("signType").getAsString())) > 0);
    }

    @Test
    @SuppressWarnings("unchecked")
    public void wk29_scannedBadgeJoinsTheTraining() throws Exception {
        // the training's worker list opens the scanner with the workers chosen so far
        CaptureActivity scanner = scan(new Intent().putExtra("from_where_activity", 1025).putExtra("projectId", "5001")
                .putExtra("listWorkerdata", new ArrayList<WorkerInfo>()), "7003");
        waitFor(() -> AppDriver.text(scanner).contains("孙三"));
        AppDriver.tap(scanner.findViewById(R.id.back_btn));
        assertEquals(4134, shadowOf(scanner).getResultCode());
        List<WorkerInfo> chosen = (List<WorkerInfo>) shadowOf(scanner).getResultIntent().getSerializableExtra("listWorkerdata");
        assertEquals("7003", chosen.get(0).getWorkerId());
    }

    @Test
    public void wk29_faceMatchingNoOneJoinsTheTrainingByIdNumber() throws Exception {
        // the training's worker list, where faces are allowed, offers 人脸识别 under 新增
        Activity trainees = AppDriver.open(new Intent(RuntimeEnvironment.getApplication(), WorkerChoShowActivity.class)
                .putExtra("projectId", "5803").putExtra("isAllowLight", true).putExtra("listWorkerdata", new ArrayList<WorkerInfo>()));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        AppDriver.tap(trainees, R.id.tv_add);
        AppDriver.tap(trainees, "人脸识别");
        Activity face = AppDriver.next(SilentLivenessActivity.class);
        // the liveness SDK's stand-in detects nothing: the photo it would take is handed to the screen's own handler
        Field handler = SilentLivenessActivity.class.getDeclaredField("iSilentLiveNessImpl");
        handler.setAccessible(true);
        ((ISilentLiveNessImpl) handler.get(face)).onDetectOver(photo("trainee"));
        Activity byIdNumber = AppDriver.next(NoMatchingTrainWorkerActivity.class);
        AppDriver.type(byIdNumber, R.id.et_idnum, "320102199307071238");
        AppDriver.tap(byIdNumber, R.id.tv_submit);
        waitFor(() -> AppDriver.text(byIdNumber).contains("员工姓名：褚七"));
        AppDriver.pass(5000);
        shadowOf(face).receiveResult(byIdNumber.getIntent(), shadowOf(byIdNumber).getResultCode(), shadowOf(byIdNumber).getResultIntent());
        AppDriver.tap(face, R.id.left_view);
        shadowOf(trainees).receiveResult(face.getIntent(), shadowOf(face).getResultCode(), shadowOf(face).getResultIntent());
        waitFor(() -> AppDriver.text(trainees).contains("褚七"));
    }
}
