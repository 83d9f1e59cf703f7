package com.miretor.gomeet.workers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.miretor.gomeet.AppDriver;
import com.miretor.gomeet.AppTestRunner;
import com.miretor.gomeet.R;
import com.miretor.gomeet.activity.myworker.SearchWorkerActivity;
import com.miretor.gomeet.activity.myworker.newworkerdetail.NewWorkerDetailActivity;
import com.miretor.gomeet.activity.myworker.newworkerdetail.WorkerInformationActivity;
import com.miretor.gomeet.activity.scanaddworker.handadd.WorkerIdCardInfoActivity;
import com.miretor.gomeet.activity.uhf.HXUHFActivity;
import com.miretor.gomeet.activity.uhf.QueryWorkerListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;

/** The rules the workers' jobs rest on: whose record may be edited, the ID number a registration takes, a chip scan with no reader. */
@RunWith(AppTestRunner.class)
public class WorkerRulesTest extends WorkersTestBase {

    @Test
    public void anotherSubcontractorsWorkerIsOnlyBrowsed() {
        SearchWorkerActivity search = quick("工人查询", SearchWorkerActivity.class);
        ((EditText) search.findViewById(R.id.et_name_serach)).setText("冯外");
        tap(search, R.id.iv_searchworker);
        until(() -> find(search.getWindow().getDecorView(), "冯外") != null);
        tap(search, "冯外");
        NewWorkerDetailActivity hub = next(search, NewWorkerDetailActivity.class);
        until(() -> text(hub).contains("冯外"));
        tap(hub, "个人信息");
        WorkerInformationActivity info = next(hub, WorkerInformationActivity.class);
        until(() -> text(info).contains("冯外"));
        tap(info, "电话：");
        assertEquals("对不起,您无权操作此功能", AppDriver.toast());
        assertNull(shadowOf(info).getNextStartedActivity());
    }

    @Test
    public void registrationRefusesAWrongIdNumber() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WorkerIdCardInfoActivity.class)
                .putExtra("isAdmin", "2").putStringArrayListExtra("projectList", new ArrayList<>(Arrays.asList("5001")));
        WorkerIdCardInfoActivity card = open(WorkerIdCardInfoActivity.class, intent);
        ((EditText) card.findViewById(R.id.ce_name)).setText("赵大");
        ((TextView) card.findViewById(R.id.tv_nation)).setText("汉族");
        ((TextView) card.findViewById(R.id.tv_choicebirthday)).setText("1980-01-01");
        ((TextView) card.findViewById(R.id.tv_choiceplace)).setText("江苏省南京市");
        ((EditText) card.findViewById(R.id.ce_idnumber)).setText("320102198001011235");
        tap(card, "提交");
        assertEquals("身份证格式不合格", AppDriver.toast());
        assertNull(shadowOf(card).getNextStartedActivity());
    }

    @Test
    public void chipScanEndsOnAPhoneWithoutAReader() {
        // 扫扫TA是谁's chip choice opens the worker query, which opens the UHF reader's screen at once
        QueryWorkerListActivity query = open(QueryWorkerListActivity.class, new Intent(RuntimeEnvironment.getApplication(), QueryWorkerListActivity.class));
        Intent scan = AppDriver.started();
        assertEquals(HXUHFActivity.class.getName(), scan.getComponent().getClassName());
        ActivityController<HXUHFActivity> reader = Robolectric.buildActivity(HXUHFActivity.class, scan).setup();
        try {
            until(() -> reader.get().isFinishing());
        } finally {
            reader.pause().stop().destroy();
        }
        shadowOf(query).receiveResult(scan, shadowOf(reader.get()).getResultCode(), shadowOf(reader.get()).getResultIntent());
        assertEquals("启动失败，该设备可能不支持该功能", AppDriver.toast());
        assertTrue(query.isFinishing());
    }
}
