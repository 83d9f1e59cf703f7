package com.miretor.gomeet.workers;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.miretor.gomeet.AppTestRunner;
import com.miretor.gomeet.R;
import com.miretor.gomeet.activity.myworker.senteinfo.AddWorkerWorkerInfoActivity;
import com.miretor.gomeet.activity.scanaddworker.AddWorkerProjectListActivity;
import com.miretor.gomeet.activity.scanaddworker.ShowPhotoForAddWorkerActivity;
import com.miretor.gomeet.activity.scanaddworker.handadd.WorkerIdCardInfoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;

/** WK4: a worker added by hand on 滨江花园一期 (添加工人 → the project → manual ID entry → face photo). */
@RunWith(AppTestRunner.class)
public class WorkerRegisterTest extends WorkersTestBase {

    @Test
    public void workerEnteredByHandIsRegisteredOnTheProject() throws Exception {
        AddWorkerProjectListActivity projects = quick("添加工人", AddWorkerProjectListActivity.class);
        until(() -> text(projects).contains("滨江花园一期"));
        tap(projects, "滨江花园一期");
        tap(projects, R.id.nextStep);
        // the project has no OCR: the ID card is typed in
        WorkerIdCardInfoActivity card = next(projects, WorkerIdCardInfoActivity.class);
        ((EditText) card.findViewById(R.id.ce_name)).setText("冯五");
        ((TextView) card.findViewById(R.id.tv_nation)).setText("汉族");
        ((TextView) card.findViewById(R.id.tv_choicebirthday)).setText("1995-05-05");
        ((EditText) card.findViewById(R.id.ce_idnumber)).setText("320102199505051238");
        ((TextView) card.findViewById(R.id.tv_choiceplace)).setText("江苏省南京市");
        tap(card, "提交");
        until(() -> shadowOf(card).peekNextStartedActivity() != null);
        Intent camera = shadowOf(card).getNextStartedActivity();
        assertEquals(ShowPhotoForAddWorkerActivity.class.getName(), camera.getComponent().getClassName());

        shadowOf(card).receiveResult(camera, 4422, new Intent().putExtra("photo_path_key", photo("face")));
        until(() -> stored("worker", "idNumber", "320102199505051238") != null
                && shadowOf(card).peekNextStartedActivity() != null);
        assertEquals("5001", stored("worker", "idNumber", "320102199505051238").get("projectId").getAsString());
        assertEquals(AddWorkerWorkerInfoActivity.class.getName(),
                shadowOf(card).getNextStartedActivity().getComponent().getClassName());
    }
}
