package com.miretor.gomeet.wages;

import static com.miretor.gomeet.AppDriver.next;
import static com.miretor.gomeet.AppDriver.open;
import static com.miretor.gomeet.AppDriver.tap;
import static com.miretor.gomeet.AppDriver.text;
import static com.miretor.gomeet.AppDriver.toast;
import static com.miretor.gomeet.AppDriver.waitFor;
import static com.miretor.gomeet.attend.AttendJobsTest.home;
import static com.miretor.gomeet.attend.AttendJobsTest.plus;
import static com.miretor.gomeet.attend.AttendJobsTest.shows;
import static com.miretor.gomeet.attend.AttendJobsTest.tapRow;
import static com.miretor.gomeet.recordwork.RecordJobsTest.workerDetail;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.miretor.gomeet.AppTestRunner;
import com.miretor.gomeet.R;
import com.miretor.gomeet.activity.applywageslist.WagesListActivity;
import com.miretor.gomeet.activity.contract.ChooseItemActivity;
import com.miretor.gomeet.activity.cost.CostActivityV_1;
import com.miretor.gomeet.activity.cost.ReportFormCostEndProjectActivity;
import com.miretor.gomeet.activity.home.WorkerPayBillForHomeActivity;
import com.miretor.gomeet.activity.newwages.ChooseProjectActivity;
import com.miretor.gomeet.activity.newwages.NewWagesSettlementActivity;
import com.miretor.gomeet.activity.newwages.SetDateActivity;
import com.miretor.gomeet.activity.newwages.SignSettlementActivity;
import com.miretor.gomeet.activity.newwages.WaitAuditSettlementListActivity;
import com.miretor.gomeet.activity.newwages.WagesSettlementActivity;
import com.miretor.gomeet.activity.newwages.WorkerSettltmentStatisticsActivity;
import com.miretor.gomeet.activity.wagesput.AddWagesChoiceProListActivity;
import com.miretor.gomeet.activity.wagesput.AddWagesPutTypeActivity;
import com.miretor.gomeet.activity.wagesput.WagesPutActivity;
import com.miretor.gomeet.attend.AttendJobsTest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import server.Store;

/** The wage jobs from their entries, signed in as the main subcontractor account (role 3). */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "h4000dp")
public class WagesJobsTest {

    @Before
    public void signedIn() {
        new AttendJobsTest().signIn();
    }

    static Intent to(Class<?> screen) {
        return new Intent(RuntimeEnvironment.getApplication(), screen);
    }

    /** W1: "+" → 新建工资单 lists the account's projects; one opens the choice of how to pay. */
    @Test
    public void w1_newPaySheetStartsFromAProject() {
        tapRow(plus(), "新建工资单");
        tapRow(next(AddWagesChoiceProListActivity.class), "滨江花园一期");
        next(AddWagesPutTypeActivity.class);
    }

    /** W2: 消息 → 新的工资支付请求 lists the teams' pay sheets waiting for approval. */
    @Test
    public void w2_paySheetsWaitingForApproval() {
        tapRow(home("消息"), "新的工资支付请求");
        shows(next(WagesPutActivity.class), "待审批");
    }

    /** W3: worker detail → 工资单签字 shows the worker's pay to confirm. */
    @Test
    public void w3_workerSeesPayToConfirm() {
        tapRow(workerDetail("7002"), "工资单签字");
        shows(next(WorkerPayBillForHomeActivity.class), "1500");
    }

    /** W5: "+" → 新增工资结算 → the project is chosen from the account's projects. */
    @Test
    public void w5_newSettlementForAProject() {
        tapRow(plus(), "新增工资结算");
        Activity settle = next(WagesSettlementActivity.class);
        tap(settle, R.id.record_work_tvbtn_choosepro);
        Activity choose = next(ChooseProjectActivity.class);
        tapRow(choose, "滨江花园一期");
        shadowOf(settle).receiveResult(to(ChooseProjectActivity.class), shadowOf(choose).getResultCode(), shadowOf(choose).getResultIntent());
        assertEquals("滨江花园一期", ((TextView) settle.findViewById(R.id.record_work_tvbtn_choosepro)).getText().toString());
    }

    /** W6: 应用 → 工资结算 lists the projects to settle. */
    @Test
    public void w6_settlementProjects() {
        tapRow(home("应用"), "工资结算");
        shows(next(NewWagesSettlementActivity.class), "滨江花园一期");
    }

    /** W7: a worker's unsigned settlement of the month (as the team's settlement opens it) goes to the signing screen. */
    @Test
    public void w7_workerSettlementGoesToSigning() {
        Activity worker = open(to(WorkerSettltmentStatisticsActivity.class).putExtra("canSign", true).putExtra("projectId", "5001")
                .putExtra("projectName", "滨江花园一期").putExtra("contractName", "张建国班组").putExtra("subcontractorId", "1003")
                .putExtra("month", "202610").putExtra("workerId", "7001").putExtra("idNumber", "320102198001011234"));
        shows(worker, "赵大");
        tap(worker, R.id.submit);
        assertEquals("320102198001011234", next(SignSettlementActivity.class).getIntent().getStringExtra("idNumber"));
    }

    /** W5's rules: no worker list before a project and a month are chosen, and no month before the team has a settlement day. */
    @Test
    public void w5_settlementNeedsProjectMonthAndSettlementDay() {
        Activity settle = open(to(WagesSettlementActivity.class));
        tap(settle, R.id.tv_submit);
        assertEquals("请选择工程", toast());
        tap(settle, R.id.word_comf_tvbtn_dataend);
        assertEquals("未设定工资结算日", toast());
        assertNull(shadowOf(settle).getNextStartedActivity());
    }

    /** W8: 消息 → 新的结算审批请求 lists the settlements sent for audit. */
    @Test
    public void w8_settlementsWaitingForAudit() {
        tapRow(home("消息"), "新的结算审批请求");
        shows(next(WaitAuditSettlementListActivity.class), "张建国");
    }

    /** W9: 消息 → 待确认工资表 lists the wage sheets to sign. */
    @Test
    public void w9_wageSheetsToSign() {
        tapRow(home("消息"), "待确认工资表");
        shows(next(WagesListActivity.class), "滨江花园一期");
    }

    /** W10: the project's cost board lists its teams; 已结束工程 lists the ended project. */
    @Test
    public void w10_costBoardShowsTeamsAndEndedProjects() {
        Activity cost = open(to(CostActivityV_1.class).putExtra("projectId", "5001").putExtra("projectName", "滨江花园一期")
                .putExtra("SubcontractorId", "1003"));
        waitFor(() -> text(cost).contains("赵大班组"));
        Activity ended = open(to(ReportFormCostEndProjectActivity.class));
        waitFor(() -> text(ended).contains("滨江花园零期"));
    }

    /** W4: a team's settlement day is chosen from the day list and stored. */
    @Test
    public void w4_settlementDayIsStored() {
        Activity set = open(to(SetDateActivity.class).putExtra("projectId", "5001").putExtra("subcontractorId", "1004")
                .putExtra("projectName", "滨江花园一期").putExtra("contractName", "赵大班组"));
        tap(set, R.id.chooseDate);
        Intent choose = shadowOf(set).getNextStartedActivity();
        assertEquals(ChooseItemActivity.class.getName(), choose.getComponent().getClassName());
        shadowOf(set).receiveResult(choose, Activity.RESULT_OK, new Intent().putExtra("result", 14));
        waitFor(() -> text(set).contains("每月15日"));
        tap(set, R.id.sure);
        waitFor(() -> Store.first("settlementInterval", "subcontractorId", "1004") != null);
        assertEquals("15", Store.first("settlementInterval", "subcontractorId", "1004").get("intervalDay").getAsString());
    }
}
