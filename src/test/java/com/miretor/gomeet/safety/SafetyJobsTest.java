package com.miretor.gomeet.safety;

import static com.miretor.gomeet.safety.Screens.next;
import static com.miretor.gomeet.safety.Screens.open;
import static com.miretor.gomeet.safety.Screens.see;
import static com.miretor.gomeet.safety.Screens.tap;
import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.miretor.gomeet.AppDriver;
import com.miretor.gomeet.AppTestRunner;
import com.miretor.gomeet.R;
import com.miretor.gomeet.activity.apply.alarmrectification.AlarmModuleActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import server.Store;

/** The safety and quality jobs (Q1-Q7), each opened from its 应用 tile with the extras the tile hands on for 滨江花园一期. */
@RunWith(AppTestRunner.class)
public class SafetyJobsTest {

    static final String[] PROJECT = {"projectId", "5001", "projectName", "滨江花园一期"};

    @Before
    public void signIn() throws Exception {
        Screens.signIn("13800000003", "3");
    }

    @Test
    public void Q1_anAlarmIsConfirmedAndHandledWithAPhoto() {
        Activity modules = open(AlarmModuleActivity.class, PROJECT);
        tap(modules, "塔机检测");
        Activity dealType = next(modules);
        AppDriver.tap(dealType, R.id.alarm_deal);
        Activity alarms = next(dealType);
        see(alarms, "报警列表", "1号塔吊力矩超限", "待确认");
        tap(alarms, "1号塔吊力矩超限");
        AppDriver.tap(alarms, "报警");
        AppDriver.waitFor(() -> "操作成功".equals(AppDriver.toast()));
        Activity deal = next(alarms);
        see(deal, "报警处理", "处理方式");
        Screens.type(deal, "请输入处理方式", "拆除超载配重，限载后复查");
        Screens.pickPicture(deal);
        AppDriver.tap(deal, R.id.tv_submit);
        AppDriver.waitFor(() -> "操作成功".equals(AppDriver.toast()) && deal.isFinishing());
        assertEquals(1, Store.first("foundationWarn", "disposeId", "8101").get("status").getAsInt());
        assertEquals("拆除超载配重，限载后复查", Store.first("foundationWarn", "disposeId", "8101").get("treatmentProcess").getAsString());
        assertEquals(1, Store.first("foundationWarn", "disposeId", "8101").getAsJsonArray("picList").size());
    }
}
