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
import com.miretor.gomeet.activity.apply.HiddenDangerListActivity;
import com.miretor.gomeet.activity.apply.alarmrectification.AlarmModuleActivity;
import com.miretor.gomeet.activity.apply.safetytrain.SafetyTrainListActivity;

import com.google.gson.JsonObject;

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
        Screens.takePhoto(deal);
        AppDriver.tap(deal, R.id.tv_submit);
        AppDriver.waitFor(() -> "操作成功".equals(AppDriver.toast()) && deal.isFinishing());
        assertEquals(1, Store.first("foundationWarn", "disposeId", "8101").get("status").getAsInt());
        assertEquals("拆除超载配重，限载后复查", Store.first("foundationWarn", "disposeId", "8101").get("treatmentProcess").getAsString());
        assertEquals(1, Store.first("foundationWarn", "disposeId", "8101").getAsJsonArray("picList").size());
    }

    @Test
    public void Q2_aTrainingIsEditedAndTheListShowsIt() {
        Activity trainings = open(SafetyTrainListActivity.class, PROJECT);
        tap(trainings, "培训主题：高处作业安全");
        Activity detail = next(trainings);
        see(detail, "培训详情", "木工班", "2026-12-01");
        Screens.type(detail, "请输入培训主题", "临边防护");
        AppDriver.tap(detail, R.id.upload);
        AppDriver.waitFor(() -> "操作成功".equals(AppDriver.toast()) && detail.isFinishing());
        assertEquals("临边防护", Store.first("safetyTrain", "trainId", "8201").get("trainSubject").getAsString());
        see(open(SafetyTrainListActivity.class, PROJECT), "培训主题：临边防护", "培训人数：12");
    }

    @Test
    public void Q3_aHazardIsReportedWithItsPlaceOfficerAndPhoto() {
        Activity hazards = open(HiddenDangerListActivity.class, PROJECT);
        see(hazards, "基坑东侧护栏缺失", "待整改");
        AppDriver.tap(hazards, R.id.tv_submit);
        Activity report = next(hazards);
        Screens.type(report, "请输入描述", "脚手架连墙件松动");
        Screens.choose(report, "请选择隐患部位", "脚手架");
        Screens.choose(report, "请选择安全负责人", "张建国");
        Screens.takePhoto(report);
        AppDriver.tap(report, R.id.upload);
        AppDriver.waitFor(report::isFinishing);
        JsonObject risk = Store.first("risk", "riskDesc", "脚手架连墙件松动");
        assertEquals("1003", risk.get("safetyPersonId").getAsString());
        assertEquals(1, risk.getAsJsonArray("riskPhotos").size());
        see(open(HiddenDangerListActivity.class, PROJECT), "脚手架连墙件松动", "脚手架", "张建国");
    }
}
