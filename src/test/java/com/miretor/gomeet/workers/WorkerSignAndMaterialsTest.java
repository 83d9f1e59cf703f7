package com.miretor.gomeet.workers;

import static com.miretor.gomeet.AppDriver.toast;
import static com.miretor.gomeet.AppDriver.waitFor;
import static com.miretor.gomeet.workers.GroupWorkersTest.layOut;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.GridView;

import com.miretor.gomeet.AppDriver;
import com.miretor.gomeet.AppTestRunner;
import com.miretor.gomeet.R;
import com.miretor.gomeet.activity.imageloaderpicker.ImagePickerActivity;
import com.miretor.gomeet.activity.myworker.SignComfireActivity;
import com.miretor.gomeet.activity.myworker.TianSongWorkerMaterialsActivity;
import com.miretor.gomeet.activity.myworker.senteinfo.SignAndUploadFileActivity;
import com.miretor.gomeet.activity.myworker.senteinfo.SignFileActivity;
import com.miretor.gomeet.activity.scanaddworker.CameraForAddWorker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

import server.Store;

/** WK30, WK33, WK34: NFC sign-in approval, the anti-fraud declaration, vetting materials. */
@RunWith(AppTestRunner.class)
public class WorkerSignAndMaterialsTest extends WorkersTestBase {

    /** The screen that a screen started for a result hands this result back. */
    static void result(Activity from, Class<? extends Activity> screen, int code, Intent data) {
        Activity started = AppDriver.next(screen);
        shadowOf(from).receiveResult(started.getIntent(), code, data);
        AppDriver.idle();
    }

    @Test
    public void wk30_pendingNfcSignInIsApproved() {
        Activity approval = AppDriver.open(new Intent(RuntimeEnvironment.getApplication(), SignComfireActivity.class));
        waitFor(() -> {
            layOut(approval, R.id.lv_sign_in_still_list_still);
            return AppDriver.text(approval).contains("钱二");
        });
        ((CheckBox) approval.findViewById(R.id.cb_sign_in_still)).setChecked(true);
        AppDriver.tap(approval, R.id.tv_sign_in_still_pass);
        waitFor(() -> "1".equals(Store.first("nfcSign", "attendanceId", "9301").get("attStatus").getAsString()));
        waitFor(() -> {
            layOut(approval, R.id.lv_sign_in_still_list_still);
            return !AppDriver.text(approval).contains("钱二");
        });
    }

    @Test
    public void wk33_workerSignsTheAntiFraudDeclaration() throws IOException {
        // the 反诈安全信息 row of 个人信息 shows on HuaGong builds: opened as that row opens it
        Activity sign = AppDriver.open(new Intent(RuntimeEnvironment.getApplication(), SignAndUploadFileActivity.class)
                .putExtra("workerId", "7002").putExtra("canFinish", true).putExtra("idNumber", "320102198502021231")
                .putExtra("projectIdList", new ArrayList<>(Arrays.asList("5001"))));
        ((CheckBox) sign.findViewById(R.id.checkBox)).setChecked(true);
        AppDriver.tap(sign, R.id.faceImage);
        result(sign, CameraForAddWorker.class, 4422, new Intent().putExtra("photo_path_key", photo("face")));
        AppDriver.tap(sign, R.id.signImage);
        result(sign, SignFileActivity.class, 102, new Intent().putExtra("signPhotoPath", photo("sign")));
        layOut(sign, R.id.fileLin);
        AppDriver.tap(sign, R.id.nextStep);
        waitFor(() -> "操作成功".equals(toast()));
        assertEquals("5001", Store.first("antiFraud", "workerId", "7002").get("projectId").getAsString());
    }

    @Test
    public void wk34_exitDeclassificationMaterialIsUploaded() throws IOException {
        // the exit gate and the 政审/保密 rows open it on TianSong builds: opened as the exit gate does
        Activity materials = AppDriver.open(new Intent(RuntimeEnvironment.getApplication(), TianSongWorkerMaterialsActivity.class)
                .putExtra("workerId", "7001").putExtra("projectId", "").putExtra("subContractorId", "1003")
                .putExtra("canEdit", true).putExtra("title", "脱密材料").putExtra("type", "4"));
        GridView photos = materials.findViewById(R.id.gv_gridview);
        waitFor(() -> photos.getAdapter().getCount() == 2);
        photos.performItemClick(null, 1, 1);
        WorkerProfileJobsTest.tile(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "相册选取");
        result(materials, ImagePickerActivity.class, 1015,
                new Intent().putStringArrayListExtra("imageUrlStrArray", new ArrayList<>(Arrays.asList(photo("declassified")))));
        waitFor(() -> !AppDriver.text(materials).contains("上传中"));
        AppDriver.tap(materials, R.id.right_view);
        waitFor(() -> AppDriver.stored("materialScience", r -> r.get("workerId").getAsString().equals("7001")) == 2);
    }
}
