package com.miretor.gomeet.workers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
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

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

/** The rules the workers' jobs rest on: whose record may be edited, and the ID number a registration takes. */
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
}
