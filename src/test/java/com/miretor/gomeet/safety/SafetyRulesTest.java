package com.miretor.gomeet.safety;

import static com.miretor.gomeet.safety.Screens.next;
import static com.miretor.gomeet.safety.Screens.see;
import static com.miretor.gomeet.safety.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.miretor.gomeet.AppDriver;
import com.miretor.gomeet.AppTestRunner;
import com.miretor.gomeet.R;

import org.junit.Test;
import org.junit.runner.RunWith;

import server.Store;

/** The rules the safety and evaluation jobs rest on: audit refusal, re-test findings, required fields. */
@RunWith(AppTestRunner.class)
public class SafetyRulesTest {

    @Test
    public void anAlarmHandlingRefusedInAuditIsHandledAgain() {
        Activity modules = Screens.project(Screens.tile("报警整改"));
        tap(modules, "塔机检测");
        Activity dealType = next(modules);
        AppDriver.tap(dealType, R.id.alarm_audit);
        Activity audits = next(dealType);
        see(audits, "审核列表", "1号塔吊风速报警", "待审核");
        tap(audits, "1号塔吊风速报警");
        Activity audit = next(audits);
        see(audit, "停机检查，风速降低后恢复作业");
        AppDriver.tap(audit, R.id.refuse);
        AppDriver.waitFor(audit::isFinishing);
        AppDriver.tap(dealType, R.id.alarm_deal);
        Activity alarms = next(dealType);
        see(alarms, "1号塔吊风速报警", "审核驳回");
        tap(alarms, "1号塔吊风速报警");
        see(next(alarms), "重新处理");
    }

    @Test
    public void aProblemFoundAtRetestGoesBackToTheUnitForRectification() {
        Activity stations = Screens.project(Screens.tile("质量旁站"));
        tap(stations, "5号楼基础");
        Activity detail = next(stations);
        AppDriver.waitFor(() -> AppDriver.text(detail).contains("复验"));
        AppDriver.tap(detail, "复验");
        Activity retest = next(detail);
        Screens.takePhoto(retest);
        Screens.type(retest, "请输入备注", "仍有漏浆");
        tap(retest, "是");
        Screens.type(retest, "请输入整改要求", "重新封堵并复查");
        tap(retest, "请选择整改期限");
        Screens.pickDate(2030, 1, 10);
        AppDriver.tap(retest, R.id.upload);
        AppDriver.waitFor(() -> "复验成功".equals(AppDriver.toast()));
        JsonObject station = Store.first("qualityStation", "qualityStationId", "8502");
        JsonArray items = station.getAsJsonArray("list");
        assertEquals("0", station.get("stationStatus").getAsString());
        assertEquals(2, items.size());
        assertEquals("重新封堵并复查", items.get(1).getAsJsonObject().get("rectificationInfo").getAsString());
        assertEquals("1003", station.get("nextDealUser").getAsString());
    }

    @Test
    public void requiredFieldsStopAReportOrAnInterview() {
        Activity home = Screens.home(R.id.tvbtn_login_contractor, "13800000003");
        Activity hazards = Screens.project(Screens.fromHome(home, "应用", "隐患上报"));
        AppDriver.tap(hazards, R.id.tv_submit);
        Activity report = next(hazards);
        Screens.type(report, "请输入描述", "塔吊附着松动");
        Screens.choose(report, "请选择隐患部位", "基坑");
        Screens.choose(report, "请选择安全负责人", "张建国");
        AppDriver.tap(report, R.id.upload);
        assertEquals("隐患照片不能为空", AppDriver.toast());
        assertNull(Store.first("risk", "riskDesc", "塔吊附着松动"));

        Activity applicants = Screens.fromHome(home, "消息", "班组长面试");
        Screens.tapIn(applicants, "陈班长", R.id.interview);
        Activity interview = next(applicants);
        see(interview, "陈班长");
        AppDriver.tap(interview, R.id.submit);
        assertEquals("未选择面试时间", AppDriver.toast());
        AppDriver.tap(interview, R.id.interviewTimeLin);
        Screens.pickDate(2026, 12, 16);
        AppDriver.tap(interview, R.id.submit);
        assertEquals("未对面试评级", AppDriver.toast());
    }
}
