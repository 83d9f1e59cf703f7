/*
 * Drives the NFC sign-in approval, anti-fraud declaration and vetting-material screens under
 * Robolectric and checks the Store records each flow leaves. Each test opens its screen either
 * directly by Intent or through the add-worker path in WorkerRulesTest.added. It then taps through
 * AppDriver and polls with waitFor until the screen or the Store shows the outcome. A screen that
 * starts another for a result is answered by result(), which hands the given code and data back to
 * the caller.
 */
package com.miretor.gomeet.workers;

import static com.miretor.gomeet.AppDriver.toast;
import static com.miretor.gomeet.AppDriver.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.InputDevice;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.GridView;

import com.google.gson.JsonObject;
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

/** NFC sign-in approval, the anti-fraud declaration, vetting materials. */
@RunWith(AppTestRunner.class)
public class WorkerSignAndMaterialsTest extends WorkersTestBase {

    /** The screen that a screen started for a result hands this result back. */
    static void result(Activity from, Class<? extends Activity> screen, int code, Intent data) {
        // The caller has already started this screen; its own intent is what lets Robolectric
        // match the delivered result to the caller's pending request.
        Activity started = AppDriver.next(screen);
        shadowOf(from).receiveResult(started.getIntent(), code, data);
        // Idles the main looper so the caller's result handling has run before the test's next
        // tap.
        AppDriver.idle();
    }

    @Test
    public void pendingNfcSignInIsApproved() {
        // 签到审批 is offered only on other builds (nothing in this one starts it): opened as its entry does
        Activity approval = AppDriver.open(new Intent(RuntimeEnvironment.getApplication(), SignComfireActivity.class));
        // The list loads asynchronously, so the row for 钱二 must be shown before its checkbox can
        // be tapped.
        waitFor(() -> AppDriver.text(approval).contains("钱二"));
        AppDriver.tap(approval, R.id.cb_sign_in_still);
        AppDriver.tap(approval, R.id.tv_sign_in_still_pass);
        // Approval is checked in the Store first: the nfcSign record with attendanceId 9301 must
        // read attStatus "1" before the row is expected to leave the list.
        waitFor(() -> "1".equals(Store.first("nfcSign", "attendanceId", "9301").get("attStatus").getAsString()));
        waitFor(() -> !AppDriver.text(approval).contains("钱二"));
    }

    @Test
    public void workerSignsTheAntiFraudDeclaration() throws IOException {
        // the 反诈安全信息 row of 个人信息 shows on HuaGong builds: opened as that row opens it
        Activity sign = AppDriver.open(new Intent(RuntimeEnvironment.getApplication(), SignAndUploadFileActivity.class)
                .putExtra("workerId", "7002").putExtra("canFinish", true).putExtra("idNumber", "320102198502021231")
                .putExtra("projectIdList", new ArrayList<>(Arrays.asList("5001"))));
        // Ticks the declaration checkbox, then supplies a face photo through the camera screen and
        // a signature through the signing screen, before submitting.
        AppDriver.tap(sign, R.id.checkBox);
        AppDriver.tap(sign, R.id.faceImage);
        result(sign, CameraForAddWorker.class, 4422, new Intent().putExtra("photo_path_key", photo("face")));
        AppDriver.tap(sign, R.id.signImage);
        result(sign, SignFileActivity.class, 102, new Intent().putExtra("signPhotoPath", photo("sign")));
        AppDriver.tap(sign, R.id.nextStep);
        waitFor(() -> "操作成功".equals(toast()));
        // The stored projectId is the one entry of the projectIdList extra, "5001".
        assertEquals("5001", Store.first("antiFraud", "workerId", "7002").get("projectId").getAsString());
    }

    @Test
    public void politicalReviewMaterialIsUploadedFromAddWorker() throws IOException {
        // 添加工人 → 滨江花园一期 → the ID card → the face photo: the completion screen offers 政审材料
        Activity info = WorkerRulesTest.added(this, "褚六", 1990, 6, 6, "320102199006061239");
        // The add flow does not return the new id, so it is looked up by the worker's ID number.
        String workerId = Store.first("worker", "idNumber", "320102199006061239").get("workerId").getAsString();
        AppDriver.tap(info, "政审材料");
        Activity materials = AppDriver.next(TianSongWorkerMaterialsActivity.class);
        GridView photos = materials.findViewById(R.id.gv_gridview);
        // nothing of his yet: the grid's one tile is the add tile, once the screen's load has answered
        waitFor(() -> !AppDriver.text(materials).contains("刷新数据"));
        assertEquals(1, photos.getAdapter().getCount());
        // Tapping the add tile offers a choice, and 相册选取 starts the image picker, which is
        // answered here with one path.
        AppDriver.tapRow(photos, 0);
        AppDriver.tap(materials, "相册选取");
        result(materials, ImagePickerActivity.class, 1015,
                new Intent().putStringArrayListExtra("imageUrlStrArray", new ArrayList<>(Arrays.asList(photo("review")))));
        // Saving waits until 上传中 is gone, so the upload has finished first.
        waitFor(() -> !AppDriver.text(materials).contains("上传中"));
        AppDriver.tap(materials, R.id.right_view);
        // Exactly one materialScience record must exist for this worker.
        waitFor(() -> AppDriver.stored("materialScience", r -> r.get("workerId").getAsString().equals(workerId)) == 1);
        JsonObject stored = Store.first("materialScience", "workerId", workerId);
        assertEquals("2", stored.get("funcType").getAsString());
        waitFor(() -> AppDriver.view(materials, "完成") != null);
        AppDriver.tap(materials, "完成");
        // opened again, the screen shows the worker's stored file
        AppDriver.tap(info, "政审材料");
        Activity again = AppDriver.next(TianSongWorkerMaterialsActivity.class);
        GridView shown = again.findViewById(R.id.gv_gridview);
        // Two tiles means the stored file plus the add tile; the stored path comes first.
        waitFor(() -> shown.getAdapter().getCount() == 2);
        assertEquals(stored.get("attachPath").getAsString(), shown.getAdapter().getItem(0));
    }

    /** Of three stored materials, the first held and taken away, then the last: saved, the middle one stays. */
    @Test
    public void materialsTakenAwayInTurnLeaveTheOneKept() throws IOException {
        Activity info = WorkerRulesTest.added(this, "蒋八", 1992, 8, 8, "320102199208081238");
        String workerId = Store.first("worker", "idNumber", "320102199208081238").get("workerId").getAsString();
        AppDriver.tap(info, "政审材料");
        Activity materials = AppDriver.next(TianSongWorkerMaterialsActivity.class);
        waitFor(() -> !AppDriver.text(materials).contains("刷新数据"));
        AppDriver.tapRow(materials.findViewById(R.id.gv_gridview), 0);
        AppDriver.tap(materials, "相册选取");
        result(materials, ImagePickerActivity.class, 1015, new Intent().putStringArrayListExtra("imageUrlStrArray",
                new ArrayList<>(Arrays.asList(photo("first"), photo("kept"), photo("last")))));
        waitFor(() -> !AppDriver.text(materials).contains("上传中"));
        AppDriver.tap(materials, R.id.right_view);
        waitFor(() -> AppDriver.view(materials, "完成") != null);
        AppDriver.tap(materials, "完成");
        AppDriver.tap(info, "政审材料");
        Activity again = AppDriver.next(TianSongWorkerMaterialsActivity.class);
        GridView shown = again.findViewById(R.id.gv_gridview);
        // Four tiles are the three stored files plus the add tile; item 1 is the middle file,
        // which is the one to keep.
        waitFor(() -> shown.getAdapter().getCount() == 4);
        String kept = (String) shown.getAdapter().getItem(1);
        // the first tile, then the last (the second, once the first is gone), each held until asked 是否删除此图片
        for (int tile : new int[]{0, 1}) {
            View v = AppDriver.row(shown, tile);
            int[] at = new int[2];
            v.getLocationInWindow(at);
            long t = SystemClock.uptimeMillis();
            // Presses at the tile's centre in window coordinates and dispatches through the root
            // view, so the grid receives it as an ordinary touch.
            MotionEvent down = MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, at[0] + v.getWidth() / 2f, at[1] + v.getHeight() / 2f, 0);
            down.setSource(InputDevice.SOURCE_TOUCHSCREEN);
            v.getRootView().dispatchTouchEvent(down);
            // Advances the clock 200 ms past the long-press timeout so the long press fires before
            // the finger lifts.
            AppDriver.pass(ViewConfiguration.getLongPressTimeout() + 200);
            // The up event reuses the down time and position, ending the same gesture.
            MotionEvent up = MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, down.getX(), down.getY(), 0);
            up.setSource(InputDevice.SOURCE_TOUCHSCREEN);
            v.getRootView().dispatchTouchEvent(up);
            // Confirms the 是否删除此图片 dialog that the long press opened.
            AppDriver.tap(again, "确定");
        }
        AppDriver.tap(again, R.id.right_view);
        waitFor(again::isFinishing);
        // After saving, only the kept file's record remains.
        assertEquals(1, AppDriver.stored("materialScience", r -> r.get("workerId").getAsString().equals(workerId)));
        assertEquals(kept, Store.first("materialScience", "workerId", workerId).get("attachPath").getAsString());
    }
}
