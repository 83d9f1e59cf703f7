package com.miretor.gomeet.wages;

import static com.miretor.gomeet.AppDriver.next;
import static com.miretor.gomeet.AppDriver.pass;
import static com.miretor.gomeet.AppDriver.row;
import static com.miretor.gomeet.AppDriver.tap;
import static com.miretor.gomeet.AppDriver.text;
import static com.miretor.gomeet.AppDriver.toast;
import static com.miretor.gomeet.AppDriver.type;
import static com.miretor.gomeet.AppDriver.waitFor;
import static com.miretor.gomeet.attend.AttendJobsTest.home;
import static com.miretor.gomeet.attend.AttendJobsTest.plus;
import static com.miretor.gomeet.attend.AttendJobsTest.shows;
import static com.miretor.gomeet.attend.AttendJobsTest.signIn;
import static com.miretor.gomeet.attend.AttendJobsTest.tapRow;
import static com.miretor.gomeet.recordwork.RecordJobsTest.workerDetail;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.miretor.gomeet.AppDriver;
import com.miretor.gomeet.AppTestRunner;
import com.miretor.gomeet.R;
import com.miretor.gomeet.activity.SubscribeActivity;
import com.miretor.gomeet.activity.applywageslist.SignWagesActivity;
import com.miretor.gomeet.activity.attend.ReportFormAttendEndProjectActivity;
import com.miretor.gomeet.activity.applywageslist.WagesDetailActivity;
import com.miretor.gomeet.activity.applywageslist.WagesListActivity;
import com.miretor.gomeet.activity.contract.ChooseItemActivity;
import com.miretor.gomeet.activity.cost.CostActivityV_1;
import com.miretor.gomeet.activity.cost.CostDetailActivityV_1;
import com.miretor.gomeet.activity.cost.ReportFormCostEndProjectActivity;
import com.miretor.gomeet.activity.myworker.WorkerSalaryActivityV_1;
import com.miretor.gomeet.activity.historybill.HistoryRecordWorkBillListActivity;
import com.miretor.gomeet.activity.home.ShowSignPhotoConfirmForHomeActivity;
import com.miretor.gomeet.activity.home.WorkerPayBillForHomeActivity;
import com.miretor.gomeet.activity.newwages.AddWorkerSettlementActivity;
import com.miretor.gomeet.activity.newwages.ChooseProjectActivity;
import com.miretor.gomeet.activity.newwages.NewWagesSettlementActivity;
import com.miretor.gomeet.activity.newwages.NotDeterminedTypeWorkerList;
import com.miretor.gomeet.activity.newwages.SetDateActivity;
import com.miretor.gomeet.activity.newwages.SetDateProjectList;
import com.miretor.gomeet.activity.newwages.SetDateTeamList;
import com.miretor.gomeet.activity.newwages.SetWagesStandardActivity;
import com.miretor.gomeet.activity.newwages.SettlementWorkerListActivity;
import com.miretor.gomeet.activity.newwages.SignSettlementActivity;
import com.miretor.gomeet.activity.newwages.WaitAuditSettlementActivity;
import com.miretor.gomeet.activity.newwages.WaitAuditSettlementListActivity;
import com.miretor.gomeet.activity.newwages.WagesChooseMonthActivity;
import com.miretor.gomeet.activity.newwages.WagesChooseTeamActivity;
import com.miretor.gomeet.activity.newwages.WagesSettlementActivity;
import com.miretor.gomeet.activity.newwages.WagesSettlementDetailActivity;
import com.miretor.gomeet.activity.newwages.WorkerSettltmentStatisticsActivity;
import com.miretor.gomeet.activity.wagesput.AddWagesAccountTypeActivity;
import com.miretor.gomeet.activity.wagesput.AddWagesAccountTypeGDActivity;
import com.miretor.gomeet.activity.wagesput.AddWagesAccountTypeKQActivity;
import com.miretor.gomeet.activity.wagesput.AddWagesChoiceProListActivity;
import com.miretor.gomeet.activity.wagesput.AddWagesPutTypeActivity;
import com.miretor.gomeet.activity.wagesput.AddWagesAttendRuleActivity;
import com.miretor.gomeet.attend.AttendJobsTest;
import com.miretor.gomeet.mine.MineJobsTest;
import com.miretor.gomeet.myproject.ProjectJobsTest;
import com.miretor.gomeet.safety.EvaluationJobsTest;
import com.miretor.gomeet.activity.wagesput.NewWagesSalaryDetailForBankImageActivity;
import com.miretor.gomeet.activity.wagesput.SalaryDetailWorkersActivity;
import com.miretor.gomeet.activity.wagesput.WagesPutActivity;
import com.miretor.gomeet.activity.wagesput.addRecordAndWagesBill.WagesRecordWorkActivity;
import com.miretor.gomeet.activity.wagesput.addRecordAndWagesBill.WagesWorkBillBySumActivity;
import com.miretor.gomeet.activity.wagesput.addRecordAndWagesBill.WagesWorkChoiceWorkerActivity;
import com.miretor.gomeet.activity.wagesput.WagesPutBIllListActivity;
import com.miretor.gomeet.activity.wagesput.WagesPutBIllWorkerListActivity;
import com.miretor.gomeet.activity.wagesput.WagesPutByBillActivity;
import com.miretor.gomeet.activity.myproject.wages.WagesActivity;
import com.miretor.gomeet.activity.wagesput.WagesPutByAttWorkersActivity;
import com.miretor.gomeet.activity.wagesput.WagesPutByGDWorkersActivity;
import com.miretor.gomeet.activity.slient.SilentLivenessActivity;
import com.miretor.gomeet.impl.silentlivenessimpl.ISilentLiveNessImpl;
import com.miretor.gomeet.workers.WorkerEntryAndAuditTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;

import server.Store;

/** The wage jobs from their entries, signed in as the main subcontractor account (role 3). */
@RunWith(AppTestRunner.class)
public class WagesJobsTest {

    /**
     * "+" → 新建工资单 → a project → 预支生活费 → 固定金额 → its workers, all chosen → 提交: the new sheet opens with its lines,
     * and its type under them (the list stood over the page that scrolls, and cut off what followed it).
     */
    @Test
    public void newPaySheetStartsFromAProject() {
        Activity sheet = newSheet(signIn());
        shows(sheet, "钱二");
        shows(sheet, "预支生活费");
    }

    /**
     * 按照工作单发放: "+" → 新建工资单 → a project → 按照工作单发放 → from 2026-11-01 → 确定 lists its work bills, each with
     * the share paid (已确认比例); seed bill 9001 (赵大's 300元) chosen at a share typed 57% above the paid one → its workers, all
     * chosen → 提交: the new sheet pays him what the list shows, and the bill offers its 57% as paid until the sheet is discarded.
     */
    @Test
    public void paySheetByWorkBills() {
        Activity home = signIn();
        Activity bills = billsFrom(home);
        View bill = (View) AppDriver.view(bills, "300元").getParent().getParent();
        String paid = paidShare(bills);
        type(bill.findViewById(R.id.tv_nowpaypre), Integer.parseInt(paid.replace("%", "")) + 57 + "");
        tap(bill.findViewById(R.id.cb_item));
        tap(bills, R.id.tv_submit);
        Activity workers = next(WagesPutBIllWorkerListActivity.class);
        shows(workers, "赵大 | 171 | "); // his 57% of 300 (not 170.99999999999997), less his advances paid out and not deducted yet
        String result = ((TextView) ((View) AppDriver.view(workers, "赵大").getParent().getParent().getParent()).findViewById(R.id.tv_resultpay)).getText().toString();
        tap(workers, R.id.cb_all);
        tap(workers, R.id.tv_submit);
        Activity sheet = next(NewWagesSalaryDetailForBankImageActivity.class);
        shows(sheet, "赵大 | " + result + "元");
        assertEquals(Integer.parseInt(paid.replace("%", "")) + 57 + "%", paidShare(billsFrom(home)));
        // the sheet discarded (操作 → 废弃) pays nothing of the bill any more
        tap(sheet, "操作");
        tap(sheet, "废弃");
        waitFor(sheet::isFinishing);
        assertEquals(paid, paidShare(billsFrom(home)));
        // it stands under 已发放 as 已废弃, and opens there
        tapRow(home, "消息");
        tapRow(home, "新的工资支付请求");
        Activity sheets = next(WagesPutActivity.class);
        tap(sheets, "已发放");
        waitFor(() -> text(sheets).contains("已审批")); // its list (the seed's paid sheet 8421 first) has replaced 待发放's
        tap(sheets, "已废弃");
        shows(next(NewWagesSalaryDetailForBankImageActivity.class), "赵大 | " + result + "元");
    }

    /** The paid share (已确认比例) of seed bill 9001 (300元) on the bill list. */
    static String paidShare(Activity bills) {
        return ((TextView) ((View) AppDriver.view(bills, "300元").getParent()).findViewById(R.id.tv_haspaypre)).getText().toString();
    }

    /**
     * 添加工作单后发放: "+" → 新建工资单 → a project → 添加工作单后发放 → today → its workers, all chosen → 批量编辑 250 → 提交:
     * the new sheet pays 钱二 250元, and the bill made with it stands on the cost board (his 应付 250 more) and is paid by it
     * (按照工作单发放 offers it no more).
     */
    @Test
    public void paySheetWithANewWorkBill() {
        Activity home = signIn();
        double owed = onBoard(home, "钱二", "应付");
        Activity bills = billsFrom(home);
        int offered = AttendJobsTest.rows(bills).getCount();
        choosePayingWay(home, R.id.tv_allow_bybill_addandput);
        Activity record = next(WagesRecordWorkActivity.class);
        tap(record, R.id.word_comf_tvbtn_dataend);
        tap(((DatePickerDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        tap(record, R.id.tv_submit);
        Activity workers = next(WagesWorkChoiceWorkerActivity.class);
        shows(workers, "钱二");
        tap(workers, R.id.cb_all);
        tap(workers, R.id.btn_submit);
        Activity bill = next(WagesWorkBillBySumActivity.class);
        tap(bill, R.id.btn_editpay);
        type(ShadowDialog.getLatestDialog().findViewById(R.id.et_input), "250");
        tap(bill, "确定");
        tap(bill, R.id.btn_submit);
        shows(next(NewWagesSalaryDetailForBankImageActivity.class), "钱二 | 250元");
        assertEquals(owed + 250, onBoard(home, "钱二", "应付"), 0.01);
        assertEquals(offered, AttendJobsTest.rows(billsFrom(home)).getCount());
    }

    /**
     * 预支生活费 → 按照考勤记录发放, 50元 a day from 2026-12-01 to today: 赵大 is offered his days signed in the period and what
     * they come to, and 钱二, gone from the project since his day of 12-14, his. The amount is in whole yuan, as 提交 reads it: a
     * point typed is not taken. With more workers than the screen holds, 计算标准 and 提交 stay below the list (they were 0 px),
     * and 提交 makes the sheet with 赵大's line.
     */
    @Test
    public void livingAdvancePaysTheDaysSignedInThePeriod() {
        Runnable undo = WorkerEntryAndAuditTest.kept("worker", "workerProject", "paySheet");
        try {
            for (int i = 0; i < 6; i++) {
                JsonObject w = Store.first("worker", "workerId", "7003").deepCopy();
                w.addProperty("workerId", "798" + i);
                w.addProperty("name", "孙" + "甲乙丙丁戊己".charAt(i));
                w.addProperty("workerName", "孙" + "甲乙丙丁戊己".charAt(i));
                w.addProperty("idNumber", "32010219900303124" + i);
                Store.add("worker", w);
            }
            livingAdvanceByAttendance(signIn());
        } finally {
            undo.run();
        }
    }

    private static void livingAdvanceByAttendance(Activity home) {
        AttendJobsTest.leaves(home, "钱二");
        choosePayingWay(home, R.id.tv_allow_life);
        tap(next(AddWagesAccountTypeActivity.class), R.id.tv_jisuan_kq);
        Activity kq = next(AddWagesAccountTypeKQActivity.class);
        type(kq, R.id.et_pay, "33.33");
        assertEquals("3333", ((TextView) kq.findViewById(R.id.et_pay)).getText().toString());
        type(kq, R.id.et_pay, "50");
        tap(kq, R.id.tv_starttime);
        ((DatePickerDialog) ShadowDialog.getLatestDialog()).updateDate(2026, 11, 1);
        tap(((DatePickerDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        tap(kq, R.id.tv_endtime);
        tap(((DatePickerDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        String to = ((TextView) kq.findViewById(R.id.tv_endtime)).getText().toString();
        tap(kq, R.id.tv_submit);
        Activity workers = next(WagesPutByAttWorkersActivity.class);
        java.math.BigDecimal days = java.math.BigDecimal.valueOf(Store.list("attendRecord").stream().filter(r -> r.get("workerId").getAsString().equals("7001")
                && r.get("projectId").getAsString().equals("5001") && r.has("signDate") && r.get("signDate").getAsString().compareTo("2026-12-01") >= 0
                && r.get("signDate").getAsString().compareTo(to) <= 0).mapToDouble(r -> r.get("realSignCount").getAsDouble()).sum());
        assertTrue(days.signum() > 0); // the seed's 12-14 among them
        shows(workers, "出勤" + days.stripTrailingZeros().toPlainString() + "天 | " + days.multiply(java.math.BigDecimal.valueOf(50)).stripTrailingZeros().toPlainString() + " | 赵大");
        shows(workers, "出勤1天 | 50 | 钱二");
        tap(workers, "计算标准");
        assertEquals(AddWagesAttendRuleActivity.class.getName(), shadowOf(workers).getNextStartedActivity().getComponent().getClassName());
        tap(workers, R.id.cb_all);
        tap(workers, R.id.tv_submit);
        shows(next(NewWagesSalaryDetailForBankImageActivity.class), "赵大 | " + days.multiply(java.math.BigDecimal.valueOf(50)).stripTrailingZeros().toPlainString() + "元");
    }

    /** 按照工作单发放 on 滨江花园一期 from 2026-11-01 to today: its bills. */
    static Activity billsFrom(Activity home) {
        return billsFrom(home, "300元");
    }

    /** 按照工作单发放's bills from 2026-11-01 to today, once the list shows the text. */
    public static Activity billsFrom(Activity home, String shown) {
        choosePayingWay(home, R.id.tv_allow_bybill);
        Activity dates = next(WagesPutByBillActivity.class);
        tap(dates, R.id.tv_starttime);
        ((DatePickerDialog) ShadowDialog.getLatestDialog()).updateDate(2026, 10, 1);
        tap(((DatePickerDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        tap(dates, R.id.tv_endtime);
        tap(((DatePickerDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        tap(dates, R.id.tv_submit);
        Activity bills = next(WagesPutBIllListActivity.class);
        shows(bills, shown);
        return bills;
    }

    /** A new pay sheet's first steps from the home screen: "+" → 新建工资单 → 滨江花园一期 → the way of paying of this id. */
    static void choosePayingWay(Activity home, int way) {
        tap(((ViewGroup) home.findViewById(R.id.lin_home_tabs)).getChildAt(2));
        tapRow(next(SubscribeActivity.class), "新建工资单");
        tapRow(next(AddWagesChoiceProListActivity.class), "滨江花园一期");
        tap(next(AddWagesPutTypeActivity.class), way);
    }

    /** A new pay sheet's steps from the home screen; the new sheet's screen. */
    public static Activity newSheet(Activity home) {
        choosePayingWay(home, R.id.tv_allow_life);
        tap(next(AddWagesAccountTypeActivity.class), R.id.tv_jisuan_gd);
        Activity amount = next(AddWagesAccountTypeGDActivity.class);
        type(amount, R.id.et_pay, "500");
        tap(amount, R.id.tv_submit);
        Activity workers = next(WagesPutByGDWorkersActivity.class);
        shows(workers, "赵大");
        tap(workers, R.id.cb_all);
        tap(workers, R.id.tv_submit);
        return next(NewWagesSalaryDetailForBankImageActivity.class);
    }

    /**
     * 预支生活费 → 按照考勤记录发放 for 2026-11: 赵大 is offered, 严冬, who came on the project after it (added today), is not,
     * nor 钱二, away from it the whole period.
     */
    @Test
    public void aPastPeriodOffersNoWorkerWhoCameSince() throws Exception {
        Runnable undo = WorkerEntryAndAuditTest.kept("worker", "workerProject", "idCard");
        try {
            Activity home = signIn();
            AttendJobsTest.added(home, "严冬", "320102199406061297");
            AttendJobsTest.away(home, "钱二", java.time.LocalDate.of(2026, 10, 25), java.time.LocalDate.of(2026, 12, 5));
            choosePayingWay(home, R.id.tv_allow_life);
            tap(next(AddWagesAccountTypeActivity.class), R.id.tv_jisuan_kq);
            Activity kq = next(AddWagesAccountTypeKQActivity.class);
            type(kq, R.id.et_pay, "50");
            for (int[] d : new int[][] {{R.id.tv_starttime, 1}, {R.id.tv_endtime, 30}}) {
                tap(kq, d[0]);
                ((DatePickerDialog) ShadowDialog.getLatestDialog()).updateDate(2026, 10, d[1]);
                tap(((DatePickerDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
            }
            tap(kq, R.id.tv_submit);
            Activity workers = next(WagesPutByAttWorkersActivity.class);
            shows(workers, "赵大");
            assertFalse(text(workers), text(workers).contains("严冬") || text(workers).contains("钱二"));
        } finally {
            undo.run();
        }
    }

    /** 找人代付: a new sheet → 操作 → 让上级支付 offers the company 张建国 is bound to, his release asked and not yet approved. */
    @Test
    public void aSheetIsOfferedToTheBoundCompany() {
        int stored = Store.list("paySheet").size();
        try {
            Activity sheet = newSheet(signIn());
            shows(sheet, "钱二");
            tap(sheet, "操作");
            tap(sheet, "让上级支付");
            shows(sheet, "华建建设有限公司");
        } finally {
            synchronized (Store.class) {
                Store.list("paySheet").subList(stored, Store.list("paySheet").size()).clear();
            }
        }
    }

    /** 消息 → 新的工资支付请求 → a team's pay sheet waiting for approval → 操作 → 银行代付 → the project's bank: the sheet is approved. */
    @Test
    public void teamPaySheetApprovedForBankPayment() {
        JsonObject seeded = Store.first("paySheet", "payId", "8401").deepCopy();
        try {
            tapRow(home("消息"), "新的工资支付请求");
            Activity sheets = next(WagesPutActivity.class);
            shows(sheets, "待审批");
            tapRow(sheets, "滨江花园一期");
            tapRow(sheets, "赵大班组");
            Activity sheet = next(NewWagesSalaryDetailForBankImageActivity.class);
            shows(sheet, "钱二");
            tap(sheet, "操作");
            tap(sheet, "银行代付");
            tapRow(sheet, "中国工商银行南京分行");
            waitFor(() -> "02".equals(Store.first("paySheet", "payId", "8401").get("processStatus").getAsString()));
        } finally { // approved, its project's row reads 已同意, which the tests of 张建国's own sheets tap
            synchronized (Store.class) {
                Store.list("paySheet").set(Store.list("paySheet").indexOf(Store.first("paySheet", "payId", "8401")), seeded);
            }
        }
    }

    /** The team's sheet waiting for approval → 操作 → 驳回: it stands under 已发放 as 已拒绝, and its detail reads 已驳回. */
    @Test
    public void aRefusedSheetReadsRefused() {
        JsonObject seeded = Store.first("paySheet", "payId", "8401").deepCopy();
        try {
            tapRow(home("消息"), "新的工资支付请求");
            Activity sheets = next(WagesPutActivity.class);
            tapRow(sheets, "滨江花园一期");
            tapRow(sheets, "赵大班组");
            Activity sheet = next(NewWagesSalaryDetailForBankImageActivity.class);
            shows(sheet, "待付工资");
            tap(sheet, "操作");
            tap(sheet, "驳回");
            waitFor(sheet::isFinishing);
            tap(sheets, "已发放");
            tapRow(sheets, "已拒绝");
            shows(next(NewWagesSalaryDetailForBankImageActivity.class), "已驳回");
        } finally {
            synchronized (Store.class) {
                Store.list("paySheet").set(Store.list("paySheet").indexOf(Store.first("paySheet", "payId", "8401")), seeded);
            }
        }
    }

    /**
     * With five sheets waiting (three more made by 新建工资单): 待发放 lists them with 已发放 and 选择操作 in reach (they were 0 px
     * below the lists, and 已发放's rows under 待发放's); the seed's own sheet chosen → 选择操作 → 退回: it stands under 已发放
     * as 已拒绝, and its detail reads 已驳回.
     */
    @Test
    public void fiveSheetsWaitingOneSentBack() throws Exception {
        int stored = Store.list("paySheet").size();
        JsonObject seeded = Store.first("paySheet", "payId", "8411").deepCopy();
        try {
            Activity home = signIn();
            for (int i = 0; i < 3; i++) {
                shows(newSheet(home), "钱二");
            }
            tapRow(home, "消息");
            tapRow(home, "新的工资支付请求");
            Activity sheets = next(WagesPutActivity.class);
            ListView own = sheets.findViewById(R.id.main_listview);
            requestsAnswered(); // both answers of its list: each clears the ticks
            waitFor(() -> own.getCount() >= 4); // 8411 first, and the three
            tap(row(own, 0).findViewById(R.id.cb_putmoney));
            tap(sheets, "选择操作");
            tap(sheets, "退回");
            waitFor(() -> "03".equals(Store.first("paySheet", "payId", "8411").get("processStatus").getAsString()));
            tap(sheets, "已发放");
            tapRow(sheets, "已拒绝");
            shows(next(NewWagesSalaryDetailForBankImageActivity.class), "已驳回");
        } finally {
            synchronized (Store.class) {
                Store.list("paySheet").subList(stored, Store.list("paySheet").size()).clear();
                Store.list("paySheet").set(Store.list("paySheet").indexOf(Store.first("paySheet", "payId", "8411")), seeded);
            }
        }
    }

    /** As another contractor: 应用 → 工资 → 工资记录 → 已发放 lists none of 张建国's sheets (it listed every stored one). */
    @Test
    public void anotherContractorsPaidSheetsAreHisOwn() {
        JsonObject a = Store.first("roleRights", "roleId", "3").deepCopy();
        a.remove("roleId");
        for (String[] f : new String[][] {{"userId", Store.newId()}, {"username", "13811119018"}, {"password", "Abc123456"}, {"name", "韦新"}, {"roleId", "3"}}) {
            a.addProperty(f[0], f[1]);
        }
        Store.add("account", a);
        try {
            Activity home = com.miretor.gomeet.StartPathTest.login(R.id.tvbtn_login_contractor, "13811119018", "Abc123456");
            tapRow(home, "应用");
            tapRow(home, "工资");
            tap(next(WagesActivity.class), "工资记录");
            Activity sheets = next(WagesPutActivity.class);
            tap(sheets, "已发放");
            long until = System.currentTimeMillis() + 2000;
            waitFor(() -> System.currentTimeMillis() > until);
            assertFalse(text(sheets), text(sheets).contains("滨江花园"));
        } finally {
            Store.list("account").remove(a);
        }
    }

    /**
     * A sheet made by 新建工资单 and approved (操作 → 银行代付) stays under 待发放 (已同意), its lines 未发放, until it is paid out:
     * 操作 → 发放 → 生成收条找工人签字 → its workers (all chosen) → 生成电子收条 makes their receipts (04), and it stands under
     * 已发放, all it pays paid; 计算标准 there opens the rules for the sheet's project.
     */
    @Test
    public void ownPaySheetApprovedThenPaidOutWithReceipts() {
        Activity sheets = approvedSheet(signIn());
        tapRow(sheets, "已同意");
        Activity sheet = next(NewWagesSalaryDetailForBankImageActivity.class);
        shows(sheet, "赵大 | 500元 | 0元 | 500元 | -- | 未发放");
        Activity workers = receipts(sheet);
        tap(workers, "计算标准");
        Intent rules = shadowOf(workers).getNextStartedActivity();
        assertEquals(AddWagesAttendRuleActivity.class.getName(), rules.getComponent().getClassName());
        assertEquals("5001", rules.getStringExtra("projectId"));
        tap(workers, R.id.tv_submit);
        waitFor(workers::isFinishing);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(sheets);
        waitFor(() -> !text(sheets).contains("已同意")); // it leaves 待发放
        tap(sheets, "已发放");
        tapRow(sheets, "已同意");
        Activity paid = next(NewWagesSalaryDetailForBankImageActivity.class);
        shows(paid, "赵大 | 500元 | 500元 | 500元 | -- | 待签收条");
        // its 已支付总金额: all it pays
        assertEquals(((TextView) paid.findViewById(R.id.tv_totalpay)).getText().toString(), ((TextView) paid.findViewById(R.id.tv_alreadyTotalMoney)).getText().toString());
    }

    /** As the company: 消息 → 新的工资支付请求: a project's row reads what its sheets paid out (张建国's sheet approved, 赵大's 500 paid out), not 0元. */
    @Test
    public void theCompanysProjectRowReadsWhatItsSheetsPaid() {
        int stored = Store.list("paySheet").size();
        try {
            Activity zhang = signIn();
            paidOut(approvedSheet(zhang), "赵大");
            com.miretor.gomeet.mine.MineJobsTest.signOut(zhang);
            Activity home = com.miretor.gomeet.StartPathTest.companyLogin("13800000002");
            tapRow(home, "消息");
            tapRow(home, "新的工资支付请求");
            Activity sheets = next(WagesPutActivity.class);
            shows(sheets, "滨江花园一期");
            TextView paid = ((View) AppDriver.view(sheets, "滨江花园一期").getParent()).findViewById(R.id.put_tv_payoffAlready_item);
            assertTrue(paid.getText().toString(), Double.parseDouble(paid.getText().toString().replace("元", "").replace(",", "")) >= 500);
        } finally {
            synchronized (Store.class) {
                Store.list("paySheet").subList(stored, Store.list("paySheet").size()).clear(); // its half-paid sheet would stand first under 已同意
            }
        }
    }

    /** As the company: 滨江花园一期's row, its sheets chosen → 选择操作 → 银行代付 → the project's bank: the row reads 已同意, as its sheets do (it stayed 待审批). */
    @Test
    public void theCompanysProjectRowReadsItsSheetsState() throws Exception {
        JsonObject team = Store.first("paySheet", "payId", "8401").deepCopy();
        JsonObject own = Store.first("paySheet", "payId", "8411").deepCopy();
        try {
            Activity home = com.miretor.gomeet.StartPathTest.companyLogin("13800000002");
            tapRow(home, "消息");
            tapRow(home, "新的工资支付请求");
            Activity sheets = next(WagesPutActivity.class);
            requestsAnswered();
            shows(sheets, "滨江花园一期");
            View row = (View) AppDriver.view(sheets, "滨江花园一期").getParent();
            assertEquals("待审批", ((TextView) row.findViewById(R.id.put_tv_state_item)).getText().toString());
            tap(row.findViewById(R.id.cb_putmoney_parent));
            tap(sheets, "选择操作");
            tap(sheets, "银行代付");
            tapRow(sheets, "中国工商银行南京分行");
            waitFor(() -> "已同意".equals(((TextView) ((View) AppDriver.view(sheets, "滨江花园一期").getParent()).findViewById(R.id.put_tv_state_item)).getText().toString()));
        } finally {
            synchronized (Store.class) {
                Store.list("paySheet").set(Store.list("paySheet").indexOf(Store.first("paySheet", "payId", "8401")), team);
                Store.list("paySheet").set(Store.list("paySheet").indexOf(Store.first("paySheet", "payId", "8411")), own);
            }
        }
    }

    /**
     * The answers to the requests sent so far, shown: the app's AsyncTask queue is serial, so a task queued after them
     * ends once they have. The pay sheets ask for their list twice on opening (onCreate, then onResume).
     */
    public static void requestsAnswered() throws Exception {
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... params) {
                return null;
            }
        }.execute().get(20, TimeUnit.SECONDS);
        AppDriver.idle();
    }

    /** A new pay sheet approved (操作 → 银行代付): the pay sheets, where it waits under 待发放 (已同意). */
    public static Activity approvedSheet(Activity home) {
        Activity made = newSheet(home);
        shows(made, "钱二");
        tap(made, "操作");
        tap(made, "银行代付");
        tapRow(made, "中国工商银行南京分行");
        waitFor(made::isFinishing);
        tapRow(home, "消息");
        tapRow(home, "新的工资支付请求");
        return next(WagesPutActivity.class);
    }

    /**
     * The pay-out of the first sheet under 已同意, with receipts, to all its workers not paid yet or to one alone; where
     * a line is paid out already, the warning of pay past its total is passed (继续支付).
     */
    public static void paidOut(Activity sheets, String only) {
        tapRow(sheets, "已同意");
        Activity sheet = next(NewWagesSalaryDetailForBankImageActivity.class);
        shows(sheet, "未发放");
        tap(sheet, "操作");
        tap(sheet, "发放");
        waitFor(() -> text(sheet).contains("生成收条找工人签字") || text(sheet).contains("继续支付"));
        if (text(sheet).contains("继续支付")) {
            tap(sheet, "继续支付");
        }
        tapRow(sheet, "生成收条找工人签字");
        Activity workers = next(SalaryDetailWorkersActivity.class);
        shows(workers, "元"); // their total
        if (only != null) {
            tap(workers, R.id.cb_all); // none chosen, then his row's box
            ListView rows = AttendJobsTest.rows(workers);
            for (int i = 0; i < rows.getChildCount(); i++) {
                TextView name = rows.getChildAt(i).findViewById(R.id.tv_workername);
                if (name != null && only.equals(name.getText().toString())) {
                    tap(rows.getChildAt(i).findViewById(R.id.cb_item));
                }
            }
        }
        tap(workers, R.id.tv_submit);
        waitFor(workers::isFinishing);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(sheets);
    }

    /** A sheet's pay-out: 操作 → 发放 → 生成收条找工人签字; its workers (all chosen) to make their receipts for. */
    public static Activity receipts(Activity sheet) {
        shows(sheet, "未发放");
        tap(sheet, "操作");
        tap(sheet, "发放");
        tapRow(sheet, "生成收条找工人签字");
        Activity workers = next(SalaryDetailWorkersActivity.class);
        shows(workers, "赵大");
        return workers;
    }

    /** 生成收条找工人签字's workers, 赵大 let go while 全选 stays ticked, pulled down to refresh: all come back chosen, the total theirs. */
    @Test
    public void receiptWorkersRefreshedComeBackAllChosen() throws Exception {
        int stored = Store.list("paySheet").size();
        try {
            Activity sheets = approvedSheet(signIn());
            tapRow(sheets, "已同意");
            Activity workers = receipts(next(NewWagesSalaryDetailForBankImageActivity.class));
            TextView total = workers.findViewById(R.id.tv_totalmoney);
            String all = total.getText().toString();
            tap(((View) AppDriver.view(workers, "赵大").getParent()).findViewById(R.id.cb_item));
            View list = workers.findViewById(R.id.lv_listview);
            for (int[] e : new int[][]{{MotionEvent.ACTION_DOWN, 100}, {MotionEvent.ACTION_MOVE, 150}, {MotionEvent.ACTION_MOVE, 400}, {MotionEvent.ACTION_UP, 400}}) {
                list.dispatchTouchEvent(MotionEvent.obtain(0, 0, e[0], 50, e[1], 0));
            }
            requestsAnswered();
            assertEquals(all, total.getText().toString());
            ListView rows = AttendJobsTest.rows(workers);
            for (int i = 0; i < rows.getChildCount(); i++) {
                CheckBox box = rows.getChildAt(i).findViewById(R.id.cb_item);
                assertTrue(box == null || box.isChecked());
            }
        } finally {
            synchronized (Store.class) {
                Store.list("paySheet").subList(stored, Store.list("paySheet").size()).clear();
            }
        }
    }

    /**
     * Worker detail → 工资单签字 offers the worker's pay paid out (a new pay sheet approved and paid out with receipts), not
     * his 1500 of the team's sheet that waits for approval; he signs for it with a face photo: one more line of his confirmed (02).
     */
    @Test
    public void workerConfirmsWagesReceived() {
        Activity home = signIn();
        paidOut(approvedSheet(home), null);
        long confirmed = confirmedLines("钱二");
        tapRow(workerDetail(home, "钱二"), "工资单签字");
        Activity pay = signed(next(WorkerPayBillForHomeActivity.class));
        shows(pay, "支付工资：500元");
        tap(pay, R.id.act_tv_submit);
        confirmedWithFace(pay);
        waitFor(() -> confirmedLines("钱二") == confirmed + 1);
    }

    /** How many of the worker's pay lines he has confirmed (02), as the stand-in keeps them. */
    static long confirmedLines(String worker) {
        synchronized (Store.class) {
            return Store.list("paySheet").stream().flatMap(s -> java.util.stream.StreamSupport.stream(s.getAsJsonArray("workerPayList").spliterator(), false))
                    .map(JsonElement::getAsJsonObject).filter(w -> worker.equals(w.get("workerName").getAsString()) && "02".equals(w.get("payConfirm").getAsString())).count();
        }
    }

    /** The pay line's state as the stand-in keeps it. */
    public static String payConfirm(String payId, String payDetailId) {
        synchronized (Store.class) {
            for (JsonElement w : Store.first("paySheet", "payId", payId).getAsJsonArray("workerPayList")) {
                if (payDetailId.equals(w.getAsJsonObject().get("payDetailId").getAsString())) {
                    return w.getAsJsonObject().get("payConfirm").getAsString();
                }
            }
        }
        return null;
    }

    /** The screen that started another for a result gets what that one finished with, and comes back to the front. */
    public static void answered(Activity caller, Activity called) {
        shadowOf(caller).receiveResult(called.getIntent(), shadowOf(called).getResultCode(), shadowOf(called).getResultIntent());
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(caller);
    }

    /** The signing screen's 确认 leads through the photo confirmation and the face check back to it. */
    public static void confirmedWithFace(Activity sign) {
        tap(sign, "确认");
        Activity photo = next(ShowSignPhotoConfirmForHomeActivity.class);
        Activity face = next(SilentLivenessActivity.class);
        faceChecked(face);
        answered(photo, face);
        tap(photo, R.id.button_submit);
        answered(sign, photo);
    }

    /** 应用 → 工资结算 → a project, a month and a team open the team's settlement with its workers. */
    static Activity teamSettlement() {
        tapRow(home("应用"), "工资结算");
        tapRow(next(NewWagesSettlementActivity.class), "滨江花园一期");
        tapRow(next(WagesChooseMonthActivity.class), "2026年10月");
        tapRow(next(WagesChooseTeamActivity.class), "直属班组");
        return next(WagesSettlementDetailActivity.class);
    }

    @Test
    public void teamSettlementShowsItsWorkersAndTotal() {
        Activity team = teamSettlement();
        shows(team, "张建国班组");
        shows(team, "赵大");
        shows(team, "本月结算总额：7500 |"); // its workers' lines summed, as the settlement audit's list reads it (not 7500.0)
    }

    /** The team's settlement → a worker not confirmed yet → 提交: his settlement of the month signed with a face check: the stand-in keeps the signature. */
    @Test
    public void workerSignsSettlement() {
        Activity team = teamSettlement();
        tapRow(team, "赵大");
        Activity worker = next(WorkerSettltmentStatisticsActivity.class);
        shows(worker, "工人未确认");
        assertEquals("7500", ((TextView) worker.findViewById(R.id.totalMoney)).getText().toString()); // his month's lines summed
        tap(worker, R.id.submit);
        Activity sign = signed(next(SignSettlementActivity.class));
        tap(sign, R.id.signContract);
        tap(sign, "确认");
        faceChecked(next(SilentLivenessActivity.class));
        waitFor(() -> Store.first("settlementSalary", "salaryId", "8601").has("confirmSignaturePhoto"));
        assertTrue(Store.first("settlementSalary", "salaryId", "8601").get("confirmSignaturePhoto").getAsString().length() > 0);
    }

    /**
     * "+" → 新增工资结算 → a project and month, all its workers, under their team's leader (his own: not 韩木, 李木工's on the part he took on),
     * their settlement saved: stored, and the entry screens close. Last month's 其他工人 lists no one who came on the project after
     * it (严冬, added today).
     */
    @Test
    public void settlementOfAllWorkersIsSavedAndClosesItsScreens() throws Exception {
        Runnable undo = AttendJobsTest.taker(), qian = WorkerEntryAndAuditTest.kept("worker", "workerProject", "idCard");
        try {
            savedSettlementClosesItsScreens();
        } finally {
            qian.run();
            undo.run();
        }
    }

    private static void savedSettlementClosesItsScreens() throws Exception {
        Activity home = signIn();
        AttendJobsTest.added(home, "严冬", "320102199406061297");
        AttendJobsTest.leaves(home, "钱二"); // gone from the project since his day of 12-14: still settled for it
        AttendJobsTest.signInNow(home, AttendJobsTest.ZHAO); // a day of his in this settlement period
        tapRow(plus(home), "新增工资结算");
        Activity settle = next(WagesSettlementActivity.class);
        assertEquals("请选择工程", ((TextView) settle.findViewById(R.id.record_work_tvbtn_choosepro)).getHint().toString());
        assertEquals("请选择结算月份", ((TextView) settle.findViewById(R.id.word_comf_tvbtn_dataend)).getHint().toString());
        tap(settle, R.id.record_work_tvbtn_choosepro);
        Activity choose = next(ChooseProjectActivity.class);
        tapRow(choose, "滨江花园一期");
        answered(settle, choose);
        waitFor(() -> {
            tap(settle, R.id.word_comf_tvbtn_dataend);
            return AppDriver.view(settle, "确定") != null; // the month picker, not the loading dialog
        });
        ViewGroup wheels = (ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.custom)).getChildAt(0);
        java.time.YearMonth last = java.time.YearMonth.now().minusMonths(1);
        ((android.widget.NumberPicker) wheels.getChildAt(0)).setValue(last.getYear());
        ((android.widget.NumberPicker) wheels.getChildAt(2)).setValue(last.getMonthValue());
        tap(settle, "确定");
        tap(settle, R.id.tv_submit);
        Activity past = next(SettlementWorkerListActivity.class);
        tap(past, R.id.other_worker);
        Activity pastUntyped = next(NotDeterminedTypeWorkerList.class);
        shows(pastUntyped, "孙三");
        assertFalse(text(pastUntyped), text(pastUntyped).contains("严冬"));
        pastUntyped.onBackPressed();
        past.onBackPressed();
        tap(settle, R.id.word_comf_tvbtn_dataend);
        tap(settle, "确定");
        tap(settle, R.id.tv_submit);
        Activity workers = next(SettlementWorkerListActivity.class);
        shows(workers, "赵大");
        // he is in 木工班, which he leads: his row is in the team's, that reads its leader (not 直属)
        assertTrue(text(workers), text(workers).contains("赵大 | 木工 | 赵大"));
        // 其他工人: his workers of no valuation type yet, none of 李木工's
        tap(workers, R.id.other_worker);
        Activity untyped = next(NotDeterminedTypeWorkerList.class);
        shows(untyped, "钱二");
        assertFalse(text(untyped), text(untyped).contains("韩木"));
        untyped.onBackPressed();
        tap(workers, R.id.cb_all);
        tap(workers, R.id.btn_submit);
        Activity add = next(AddWorkerSettlementActivity.class);
        shows(add, "赵大");
        // 批量调整 confirmed with a lone minus sign (a cut begun, not typed on) changes nothing
        tap(add, "批量调整");
        type(ShadowDialog.getLatestDialog().findViewById(R.id.et_price), "-");
        tap(add, "确定");
        // 包工: the 点工 screen's 批量调整 is hidden with its bar
        assertFalse(add.findViewById(R.id.left_button_only).isShown());
        tap(add, R.id.right_view);
        waitFor(() -> add.isFinishing());
        assertTrue(Store.list("settlementSalary").size() > 1);
        // 赵大's 工日: his days signed in the settlement's period (today's sign-in among them while the period holds today)
        JsonObject saved = Store.list("settlementSalary").get(Store.list("settlementSalary").size() - 1);
        assertEquals(0, saved.get("adjustPay").getAsDouble(), 0); // the lone minus sign left it
        String from = saved.get("settlementDateStart").getAsString(), to = saved.get("settlementDateEnd").getAsString();
        double days = Store.list("attendRecord").stream().filter(r -> r.get("workerId").getAsString().equals("7001") && r.has("signDate")
                && r.get("signDate").getAsString().compareTo(from) >= 0 && r.get("signDate").getAsString().compareTo(to) <= 0)
                .mapToDouble(r -> r.get("realSignCount").getAsDouble()).sum();
        assertEquals(days, saved.get("workingDays").getAsDouble(), 0.01);
        answered(workers, add);
        answered(settle, workers);
        assertTrue(settle.isFinishing());
    }

    /** 新增工资结算's rules: no worker list before a project and a month are chosen, and no month before the team has a settlement day. */
    @Test
    public void settlementNeedsProjectMonthAndSettlementDay() {
        tapRow(plus(), "新增工资结算");
        Activity settle = next(WagesSettlementActivity.class);
        tap(settle, R.id.tv_submit);
        assertEquals("请选择工程", toast());
        tap(settle, R.id.word_comf_tvbtn_dataend);
        assertEquals("未设定工资结算日", toast());
        assertNull(shadowOf(settle).getNextStartedActivity());
    }

    /** 消息 → 新的结算审批请求 lists the settlements sent for audit; one is opened and approved. */
    @Test
    public void settlementIsApproved() {
        tapRow(home("消息"), "新的结算审批请求");
        Activity list = next(WaitAuditSettlementListActivity.class);
        shows(list, "本月结算：7500"); // its workers' lines summed
        tapRow(list, "张建国班组");
        Activity audit = next(WaitAuditSettlementActivity.class);
        shows(audit, "赵大");
        tap(audit, R.id.submit);
        waitFor(() -> "2".equals(Store.first("settlement", "settlementId", "8701").get("auditingStatus").getAsString()));
    }

    /**
     * The settlement audit as a sub-account: 李劳资, holding 考勤管理 alone on 滨江花园一期, finds no settlement of it to audit under 消息 →
     * 新的结算审批请求 (he found 张建国班组's); given 工资管理 there (我的 → 授权), he finds it.
     */
    @Test
    public void aSubAccountAuditsWhereItHoldsWageRights() throws Exception {
        JsonObject li = Store.first("account", "userId", "1006"), waiting = Store.first("settlement", "settlementId", "8701");
        com.google.gson.JsonElement roles = li.get("roleList").deepCopy(), state = waiting.get("auditingStatus");
        waiting.addProperty("auditingStatus", "1"); // sent for audit, as settlementIsApproved finds it
        try {
            Activity sub = com.miretor.gomeet.StartPathTest.login(R.id.tvbtn_login_contractor, "13800000006", "Abc123456");
            tapRow(sub, "消息");
            tapRow(sub, "新的结算审批请求");
            Activity none = next(WaitAuditSettlementListActivity.class);
            long until = System.currentTimeMillis() + 2000;
            waitFor(() -> System.currentTimeMillis() > until);
            assertFalse(text(none), text(none).contains("张建国班组"));
            MineJobsTest.signOut(sub);
            Activity home = signIn();
            tap(home, "我的");
            Activity rights = MineJobsTest.liRights(home, "滨江花园一期");
            tapRow(rights, "工资管理"); // once the rights have loaded
            type(rights, R.id.et_password, "Abc123456");
            tap(rights, R.id.tv_submit);
            waitFor(rights::isFinishing);
            MineJobsTest.signOut(home);
            sub = com.miretor.gomeet.StartPathTest.login(R.id.tvbtn_login_contractor, "13800000006", "Abc123456");
            tapRow(sub, "消息");
            tapRow(sub, "新的结算审批请求");
            shows(next(WaitAuditSettlementListActivity.class), "张建国班组");
        } finally {
            li.add("roleList", roles);
            waiting.add("auditingStatus", state);
        }
    }

    /** 消息 → 待确认工资表 → a sheet (its total as its row sums it), confirmed, signed with a face check: the stand-in keeps it signed. */
    @Test
    public void wageSheetIsSigned() {
        tapRow(home("消息"), "待确认工资表");
        Activity sheets = next(WagesListActivity.class);
        shows(sheets, "16400");
        tapRow(sheets, "滨江花园一期");
        Activity sheet = next(WagesDetailActivity.class);
        shows(sheet, "￥16400");
        tapRow(sheet, "工人工资");
        shows(sheet, "赵大");
        tap(sheet, R.id.confirm);
        tap(sheet, "确认");
        Activity sign = signed(next(SignWagesActivity.class));
        tap(sign, R.id.signContract);
        tap(sign, "确认");
        faceChecked(next(SilentLivenessActivity.class));
        waitFor(() -> "1".equals(Store.first("wageSheet", "wagesId", "8101").get("signed").getAsString()));
    }

    /** A sheet with other fees and no wages drawn for others (no waitForClaimantWageList): its 其他费用 tab lists the fees. */
    @Test
    public void wageSheetShowsOtherFeesWithoutClaimantWages() {
        Store.first("wageSheet", "wagesId", "8101").remove("waitForClaimantWageList");
        tapRow(home("消息"), "待确认工资表");
        tapRow(next(WagesListActivity.class), "滨江花园一期");
        Activity sheet = next(WagesDetailActivity.class);
        tapRow(sheet, "其他费用");
        shows(sheet, "交通补贴");
    }

    /** The signing screen once laid out, so that its pad is made; the camera the face check needs is granted. */
    public static Activity signed(Activity sign) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        pass(20);
        return sign;
    }

    /** The liveness SDK's stand-in detects nothing: the photo it would take is handed to the screen's own handler. */
    public static void faceChecked(Activity face) {
        try {
            File photo = new File(face.getCacheDir(), "face.png");
            try (FileOutputStream out = new FileOutputStream(photo)) {
                Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            Field handler = face.getClass().getDeclaredField("iSilentLiveNessImpl");
            handler.setAccessible(true);
            ((ISilentLiveNessImpl) handler.get(face)).onDetectOver(photo.getPath());
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /**
     * 应用 → 工资: a project's cost board lists its contractor's own costs (the work bills) and its teams;
     * 已结束工程 → the ended project: its costs and its worker's, from its bill and its paid pay sheet.
     */
    @Test
    public void costBoardsComputedFromRecords() {
        tapRow(home("应用"), "工资");
        Activity wages = next(WagesActivity.class);
        tapRow(wages, "滨江花园一期");
        Activity cost = next(CostActivityV_1.class);
        shows(cost, "赵大班组");
        shows(cost, "300元");
        tap(wages, "已结束工程");
        tapRow(next(ReportFormCostEndProjectActivity.class), "滨江花园零期");
        Activity ended = next(CostActivityV_1.class);
        shows(ended, "80000元");
        tap(ended, "查看直属工人");
        Activity worker = next(CostDetailActivityV_1.class);
        shows(worker, "赵大");
        shows(worker, "80000元");
    }

    /**
     * With four more teams' pay sheets and six more of 张建国's workers billed on 滨江花园一期, the project's board and its
     * direct workers' board read their totals under their rows.
     */
    @Test
    public void costBoardsReadTheirTotalsUnderAScreenOfRows() {
        java.util.List<JsonObject> more = new java.util.ArrayList<>();
        synchronized (Store.class) {
            for (int i = 1; i <= 6; i++) {
                JsonObject line = Store.first("workloadDetail", "workloadDetailId", "9101").deepCopy();
                line.addProperty("workloadDetailId", "9101" + i);
                line.addProperty("workerId", "790" + i);
                line.addProperty("workername", "工人" + i);
                more.add(line);
            }
            Store.list("workloadDetail").addAll(more);
            for (int i = 1; i <= 4; i++) {
                JsonObject sheet = Store.first("paySheet", "payId", "8411").deepCopy();
                sheet.addProperty("payId", "8411" + i);
                sheet.addProperty("subcontractorId", "195" + i);
                sheet.addProperty("contractName", "班组" + i);
                more.add(sheet);
                Store.add("paySheet", sheet);
            }
        }
        try {
            tapRow(home("应用"), "工资");
            tapRow(next(WagesActivity.class), "滨江花园一期");
            Activity cost = next(CostActivityV_1.class);
            shows(cost, "班组4");
            readsTotals(cost);
            tapRow(cost, "查看直属工人");
            Activity board = next(CostDetailActivityV_1.class);
            shows(board, "工人6");
            readsTotals(board);
        } finally {
            synchronized (Store.class) {
                Store.list("workloadDetail").removeAll(more);
                Store.list("paySheet").removeAll(more);
            }
        }
    }

    private static void readsTotals(Activity board) {
        for (int id : new int[] {R.id.tv_costprototalneedpay, R.id.tv_costprototalalreadypay, R.id.tv_costprototaltobepay}) {
            TextView total = board.findViewById(id);
            assertTrue(text(board), total.getText().toString().endsWith("元") && AppDriver.readable(total));
        }
    }

    /** As the company: a project of its 项目 tab with no seeded board row → its dashboard's 记工金额 opens the project's costs. */
    @Test
    public void costBoardOfAProjectOfTheAccount() {
        Activity home = com.miretor.gomeet.StartPathTest.companyLogin("13800000002");
        tapRow(home, "项目");
        waitFor(() -> text(home).contains("秦淮公寓一期"));
        tap(AppDriver.view(home, "秦淮公寓一期"));
        Activity dashboard = next(com.miretor.gomeet.activity.myproject.ProjectDetailActivity.class);
        waitFor(() -> text(dashboard).contains("记工金额：0元"));
        tap(dashboard, "记工金额：0元");
        Activity wages = next(WagesActivity.class);
        shows(wages, "秦淮公寓一期");
        tapRow(wages, "秦淮公寓一期");
        shows(next(CostActivityV_1.class), "秦淮公寓一期");
    }

    /**
     * A worker's line paid out alone (a new pay sheet approved, its receipt made for 赵大 only) counts in his 已付 on the
     * project's board of direct workers, and not in 钱二's until his line is paid out too.
     */
    @Test
    public void aLinePaidOutCountsForItsWorkerAlone() {
        Activity home = signIn();
        double zhao = paidOnBoard(home, "赵大"), qian = paidOnBoard(home, "钱二");
        Activity sheets = approvedSheet(home);
        paidOut(sheets, "赵大");
        assertEquals(zhao + 500, paidOnBoard(home, "赵大"), 0.01);
        assertEquals(qian, paidOnBoard(home, "钱二"), 0.01);
        paidOut(sheets, null);
        assertEquals(qian + 500, paidOnBoard(home, "钱二"), 0.01);
    }

    /** 应用 → 工资 → 滨江花园一期 → 查看直属工人: the worker's 已付 as his row reads it (0 when he has no row). */
    public static double paidOnBoard(Activity home, String worker) {
        return onBoard(home, worker, "已付");
    }

    /** The same board: the worker's figure (应付 or 已付) as his row reads it (0 when he has no row). */
    static double onBoard(Activity home, String worker, String figure) {
        tapRow(home, "应用");
        tapRow(home, "工资");
        tapRow(next(WagesActivity.class), "滨江花园一期");
        Activity cost = next(CostActivityV_1.class);
        tapRow(cost, "查看直属工人");
        Activity board = next(CostDetailActivityV_1.class);
        shows(board, "已付");
        java.util.regex.Matcher m = java.util.regex.Pattern.compile(worker + " \\| 应付 \\| ([-\\d.]+)元 \\| 已付 \\| ([-\\d.]+)元").matcher(text(board));
        return m.find() ? Double.parseDouble(m.group("应付".equals(figure) ? 1 : 2)) : 0;
    }

    /** 赵大's 工资信息 lists his ended project by its name, its 80000 paid against what its settlement owed him. */
    @Test
    public void anEndedProjectsPayStandsAgainstItsSettlement() {
        tapRow(workerDetail("赵大"), "工资信息");
        shows(next(WorkerSalaryActivityV_1.class), "80000 | 100% | 80000 | 滨江花园零期");
    }

    /** Under a list of projects longer than the screen, 应用 → 工资 still offers 已结束工程, 工资记录 and 历史记工单. */
    @Test
    public void wagesButtonsStayBelowAFullList() {
        synchronized (Store.class) {
            for (int i = 0; i < 12; i++) {
                JsonObject head = Store.first("costProject", "projectId", "5001").deepCopy();
                head.addProperty("projectId", "59" + i);
                Store.add("costProject", head);
            }
        }
        tapRow(home("应用"), "工资");
        Activity wages = next(WagesActivity.class);
        waitFor(() -> text(wages).contains("滨江花园一期"));
        tap(wages, "工资记录");
        next(WagesPutActivity.class);
        tap(wages, "历史记工单");
        next(HistoryRecordWorkBillListActivity.class);
        tap(wages, "已结束工程");
        next(ReportFormCostEndProjectActivity.class);
    }

    /**
     * 应用 → 工资结算 → 结算日 → a project lists its teams' settlement days (its sub-contracts' units right below among them,
     * not 王瓦工, who took part of 李木工's part); a team without one gets it chosen from the day list, stored.
     */
    @Test
    public void settlementDayIsStored() {
        JsonObject below = AttendJobsTest.belowTaker();
        try {
            tapRow(home("应用"), "工资结算");
            tap(next(NewWagesSettlementActivity.class), "结算日");
            Activity projects = next(SetDateProjectList.class);
            shows(projects, "滨江花园一期");
            tap(projects, "滨江花园一期");
            Activity teams = next(SetDateTeamList.class);
            shows(teams, "工资结算日：25");
            shows(teams, "工资结算日：未设定");
            shows(teams, "李木工"); // the unit his agreed sub-contract (5104) went to
            assertFalse(text(teams), text(teams).contains("王瓦工"));
            tap(teams, "赵大班组");
            Activity set = next(SetDateActivity.class);
            setDay(set, "15", "1004");
        } finally {
            Store.list("subcontract").remove(below);
        }
    }

    /** 结算日 from 新增工资结算: a project of the account's own with no settlement day offers 设置结算日, where the own team's day is set, stored. */
    @Test
    public void aProjectWithoutSettlementDayOffersItsSetting() {
        synchronized (Store.class) {
            Store.list("settlementInterval").remove(Store.first("settlementInterval", "subcontractorId", "1003"));
        }
        tapRow(plus(), "新增工资结算");
        Activity settle = next(WagesSettlementActivity.class);
        tap(settle, R.id.record_work_tvbtn_choosepro);
        Activity choose = next(ChooseProjectActivity.class);
        tapRow(choose, "滨江花园一期");
        answered(settle, choose);
        waitFor(() -> settle.findViewById(R.id.setDate).isShown());
        tap(settle, "设置结算日");
        Activity set = next(SetDateActivity.class);
        shows(set, "直属班组");
        setDay(set, "25", "1003");
    }

    /**
     * 结算日 → 新增工资结算 for a unit that took on part of a project: 李木工 (his part of 滨江花园一期) finds it under 结算日 and sets his team's
     * day there; 新增工资结算 on it then reaches 设定结算方式 with his worker 韩木.
     */
    @Test
    public void aTakerSetsItsSettlementDayAndSettles() {
        Runnable undo = AttendJobsTest.taker();
        try {
            Activity home = AttendJobsTest.takerHome();
            tapRow(home, "应用");
            tapRow(home, "工资结算");
            tap(next(NewWagesSettlementActivity.class), "结算日");
            tapRow(next(SetDateProjectList.class), "滨江花园一期");
            tapRow(next(SetDateTeamList.class), "直属班组");
            setDay(next(SetDateActivity.class), "20", "1010");
            tap(settlementWorkers(home), R.id.other_worker);
            Activity untyped = next(NotDeterminedTypeWorkerList.class);
            shows(untyped, "设定结算方式");
            shows(untyped, "韩木");
        } finally {
            undo.run();
            synchronized (Store.class) {
                Store.list("settlementInterval").removeIf(r -> r.get("subcontractorId").getAsString().equals("1010"));
            }
        }
    }

    /** "+" → 新增工资结算 → 滨江花园一期 and this month → 提交: its workers to choose for the settlement (选择工人). */
    static Activity settlementWorkers(Activity home) {
        return settlementWorkers(home, "包工");
    }

    /** The same, for the settlement of the kind tapped: 包工 or 点工. */
    static Activity settlementWorkers(Activity home, String kind) {
        tapRow(plus(home), "新增工资结算");
        Activity settle = next(WagesSettlementActivity.class);
        tap(settle, R.id.record_work_tvbtn_choosepro);
        Activity choose = next(ChooseProjectActivity.class);
        tapRow(choose, "滨江花园一期");
        answered(settle, choose);
        waitFor(() -> {
            tap(settle, R.id.word_comf_tvbtn_dataend);
            return AppDriver.view(settle, "确定") != null;
        });
        tap(settle, "确定");
        tap(settle, kind);
        tap(settle, R.id.tv_submit);
        return next(SettlementWorkerListActivity.class);
    }

    /** 设定结算方式: 钱二 chosen alone, then his team (赵大's) chosen and let go again: no one is chosen, 设置为包工 says so. */
    @Test
    public void aTeamLetGoLeavesNoneOfItsWorkersChosen() {
        tap(settlementWorkers(signIn()), R.id.other_worker);
        Activity untyped = next(NotDeterminedTypeWorkerList.class);
        shows(untyped, "钱二");
        tap(((View) AppDriver.view(untyped, "钱二").getParent()).findViewById(R.id.checkBox));
        View team = (View) AppDriver.view(untyped, "赵大").getParent();
        tap(team.findViewById(R.id.checkBox));
        tap(team.findViewById(R.id.checkBox));
        tap(untyped, "设置为包工");
        assertEquals("未选择工人", toast());
    }

    /** 选择工人: 钱二 (set to 包工 first) chosen alone, then 全选, then let go: 提交 goes on with 赵大 alone. */
    @Test
    public void aWorkerLetGoAfterSelectAllIsNotSettled() {
        Activity workers = settlementWorkers(signIn());
        tap(workers, R.id.other_worker);
        Activity untyped = next(NotDeterminedTypeWorkerList.class);
        shows(untyped, "钱二");
        tap(((View) AppDriver.view(untyped, "钱二").getParent()).findViewById(R.id.checkBox));
        tap(untyped, "设置为包工");
        waitFor(untyped::isFinishing);
        try {
            InstrumentationRegistry.getInstrumentation().callActivityOnResume(workers);
            shows(workers, "钱二");
            tap(((View) AppDriver.view(workers, "钱二").getParent()).findViewById(R.id.checkBox));
            tap(workers, R.id.cb_all);
            tap(((View) AppDriver.view(workers, "钱二").getParent()).findViewById(R.id.checkBox));
            tap(workers, R.id.btn_submit);
            Activity add = next(AddWorkerSettlementActivity.class);
            shows(add, "赵大");
            assertFalse(text(add), text(add).contains("钱二"));
        } finally {
            Store.list("settlementWorkerType").removeIf(r -> r.get("workerId").getAsString().equals("7002"));
        }
    }

    /** 点工 → 其他工人: 钱二 chosen → 设置为点工 → his 工资标准 of 260 saved: stored, and 设定结算方式 closes with its screen. */
    @Test
    public void aWageStandardSavedClosesTheUntypedList() {
        Activity workers = settlementWorkers(signIn(), "点工");
        tap(workers, R.id.other_worker);
        Activity untyped = next(NotDeterminedTypeWorkerList.class);
        shows(untyped, "钱二");
        tap(((View) AppDriver.view(untyped, "钱二").getParent()).findViewById(R.id.checkBox));
        tap(untyped, "设置为点工");
        ShadowActivity.IntentForResult toStandard = shadowOf(untyped).getNextStartedActivityForResult(); // the last screen started
        Activity standard = next(SetWagesStandardActivity.class);
        try {
            type(standard, R.id.wages_value, "260");
            tap(standard, "提交");
            waitFor(standard::isFinishing);
            assertEquals("260", Store.first("settlementWorkerType", "workerId", "7002").get("wageDaily").getAsString());
            // a screen's result comes back only to a screen that started it for one
            assertTrue("started for no result", toStandard.requestCode >= 0);
            AppDriver.back(untyped, standard);
            assertTrue(untyped.isFinishing());
            InstrumentationRegistry.getInstrumentation().callActivityOnResume(workers);
            shows(workers, "钱二");
        } finally {
            Store.list("settlementWorkerType").removeIf(r -> r.get("workerId").getAsString().equals("7002"));
        }
    }

    /** On 结算日: picks 每月{day}日 for 工资结算日, saves it, and sees it stored for the unit. */
    private static void setDay(Activity set, String day, String subcontractorId) {
        tap(set, "工资结算日");
        Activity choose = next(ChooseItemActivity.class);
        tap(choose, "每月" + day + "日");
        answered(set, choose);
        waitFor(() -> text(set).contains("每月" + day + "日"));
        tap(set, R.id.sure);
        waitFor(() -> Store.first("settlementInterval", "subcontractorId", subcontractorId) != null);
        assertEquals(day, Store.first("settlementInterval", "subcontractorId", subcontractorId).get("intervalDay").getAsString());
    }

    /**
     * Pay sheets and cost boards below a taker: 王瓦工, who took part of 李木工's part of 滨江花园一期, makes a 700元 sheet for 瓦五; it waits in
     * 李木工's 新的工资支付请求 and he approves it (银行代付); once 王瓦工 pays it out, 李木工's 工资 board and 成本分析 read it.
     */
    @Test
    public void aSheetOfAUnitBelowATakersPartReachesHim() {
        Runnable undo = AttendJobsTest.taker();
        JsonObject below = AttendJobsTest.belowTaker(), wang = Store.first("roleRights", "roleId", "3").deepCopy(), wa = Store.first("worker", "workerId", "7003").deepCopy();
        for (String[] f : new String[][] {{"userId", "1011"}, {"username", "13900000011"}, {"password", "Abc123456"}, {"name", "王瓦工"}, {"roleId", "3"}}) {
            wang.addProperty(f[0], f[1]);
        }
        for (String[] f : new String[][] {{"workerId", "7957"}, {"name", "瓦五"}, {"workerName", "瓦五"}, {"idNumber", "320102199505051235"}, {"subcontractorId", "1011"}, {"teamId", ""}}) {
            wa.addProperty(f[0], f[1]);
        }
        Store.add("account", wang);
        Store.add("worker", wa);
        int stored = Store.list("paySheet").size();
        try {
            Activity home = com.miretor.gomeet.StartPathTest.login(R.id.tvbtn_login_contractor, "13900000011", "Abc123456");
            choosePayingWay(home, R.id.tv_allow_life);
            tap(next(AddWagesAccountTypeActivity.class), R.id.tv_jisuan_gd);
            Activity amount = next(AddWagesAccountTypeGDActivity.class);
            type(amount, R.id.et_pay, "700");
            tap(amount, R.id.tv_submit);
            Activity workers = next(WagesPutByGDWorkersActivity.class);
            shows(workers, "瓦五");
            tap(workers, R.id.cb_all);
            tap(workers, R.id.tv_submit);
            shows(next(NewWagesSalaryDetailForBankImageActivity.class), "瓦五");
            com.miretor.gomeet.mine.MineJobsTest.signOut(home);
            Activity li = AttendJobsTest.takerHome();
            tapRow(li, "消息");
            tapRow(li, "新的工资支付请求");
            Activity sheets = next(WagesPutActivity.class);
            tapRow(sheets, "滨江花园一期");
            tapRow(sheets, "王瓦工");
            Activity sheet = next(NewWagesSalaryDetailForBankImageActivity.class);
            shows(sheet, "瓦五");
            tap(sheet, "操作");
            tap(sheet, "银行代付");
            tapRow(sheet, "中国工商银行南京分行");
            waitFor(sheet::isFinishing);
            com.miretor.gomeet.mine.MineJobsTest.signOut(li);
            home = com.miretor.gomeet.StartPathTest.login(R.id.tvbtn_login_contractor, "13900000011", "Abc123456");
            tapRow(home, "消息");
            tapRow(home, "新的工资支付请求");
            paidOut(next(WagesPutActivity.class), null);
            com.miretor.gomeet.mine.MineJobsTest.signOut(home);
            li = AttendJobsTest.takerHome();
            tapRow(li, "应用");
            tapRow(li, "工资");
            Activity board = next(WagesActivity.class);
            shows(board, "木工 | 滨江花园一期 | -700");
            tapRow(board, "滨江花园一期");
            shows(next(CostActivityV_1.class), "700元 | 查看分包工人 | 王瓦工");
        } finally {
            undo.run();
            Store.list("subcontract").remove(below);
            Store.list("account").remove(wang);
            Store.list("worker").remove(wa);
            synchronized (Store.class) {
                Store.list("paySheet").subList(stored, Store.list("paySheet").size()).clear();
            }
        }
    }

    /** The wage board for a unit that took on part of a project: 李木工's 应用 → 工资 reads his part of 滨江花园一期 with its own scope, 木工. */
    @Test
    public void aTakersWagesReadTheScopeOfItsPart() {
        Runnable undo = AttendJobsTest.taker();
        try {
            Activity home = AttendJobsTest.takerHome();
            tapRow(home, "应用");
            tapRow(home, "工资");
            shows(next(WagesActivity.class), "木工 | 滨江花园一期");
        } finally {
            undo.run();
        }
    }

    /**
     * The wage and attendance boards for a part ended on its own: once 张建国 ends 李木工's part of 滨江花园一期 (结束分包), 李木工's 应用 → 考勤 and 工资
     * list it under 已结束工程 with its scope, 木工, and 工资 no longer among the projects going on.
     */
    @Test
    public void aTakersPartEndedOnItsOwnReadsAsEnded() {
        Runnable undo = AttendJobsTest.taker();
        try {
            Activity zhang = signIn();
            EvaluationJobsTest.endLeadersSubContract(zhang);
            MineJobsTest.signOut(zhang);
            Activity home = AttendJobsTest.takerHome();
            tap(AttendJobsTest.attendanceTile(home), "已结束工程");
            shows(next(ReportFormAttendEndProjectActivity.class), "滨江花园一期 | 木工");
            tapRow(home, "工资");
            Activity wages = next(WagesActivity.class);
            tap(wages, "已结束工程");
            shows(next(ReportFormCostEndProjectActivity.class), "木工 | 滨江花园一期");
            // the boards' requests run in turn: the projects going on were read before
            assertFalse(text(wages), text(wages).contains("滨江花园一期"));
        } finally {
            undo.run();
            ProjectJobsTest.restoreProject();
        }
    }

    /**
     * 操作 → 发放 → 上传付款凭证 → 相册选取 → a photo still uploading when 完成上传 is tapped: the lines keep the photo (they were
     * stored with none). The photo is a pipe at first: its upload waits until the test opens it.
     */
    @Test
    public void aCertificateStillUploadingIsSentOnceUploaded() throws Exception {
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "certificate.jpg");
        new ProcessBuilder("mkfifo", photo.getPath()).start().waitFor();
        Activity workers = certificateWorkers(photo);
        tap(workers, R.id.tv_submit);
        try (FileOutputStream pipe = new FileOutputStream(photo)) { // the upload has opened the pipe: a picture takes its place
            java.nio.file.Files.move(new File(com.miretor.gomeet.workers.WorkersTestBase.photo("shot")).toPath(), photo.toPath(),
                    java.nio.file.StandardCopyOption.REPLACE_EXISTING);
        }
        waitFor(workers::isFinishing);
        assertEquals(1, AppDriver.stored("paySheet", s -> s.toString().contains("\"certificate\":\"http")));
    }

    /**
     * The certificate's upload refused (the picked photo is gone, so none came): 图片上传失败, and 完成上传 tells no success
     * and stores no line with an empty certificate.
     */
    @Test
    public void aCertificateThatFailedToUploadIsNotSentAsNone() throws Exception {
        Activity workers = certificateWorkers(new File(RuntimeEnvironment.getApplication().getCacheDir(), "gone.jpg"));
        waitFor(() -> "图片上传失败".equals(toast()));
        tap(workers, R.id.tv_submit);
        requestsAnswered();
        assertEquals("网络异常，请检查网络", toast());
        assertFalse(workers.isFinishing());
        assertEquals(0, AppDriver.stored("paySheet", s -> s.toString().contains("\"payConfirm\":\"06\"")));
    }

    /** 待发放's approved sheet → 操作 → 发放 → 上传付款凭证 → 相册选取, the photo picked: the workers its certificate is for. */
    static Activity certificateWorkers(File photo) {
        Activity sheets = approvedSheet(signIn());
        tapRow(sheets, "已同意");
        Activity sheet = next(NewWagesSalaryDetailForBankImageActivity.class);
        shows(sheet, "未发放");
        tap(sheet, "操作");
        tap(sheet, "发放");
        tapRow(sheet, "上传付款凭证");
        tap(sheet, "相册选取");
        shadowOf(sheet).receiveResult(AppDriver.started(), 1015, new Intent().putStringArrayListExtra("imageUrlStrArray",
                new java.util.ArrayList<>(java.util.Arrays.asList(photo.getPath()))));
        Activity workers = next(SalaryDetailWorkersActivity.class);
        shows(workers, "赵大");
        return workers;
    }

    /** 已发放 → the seed's paid sheet → 赵大's line, its signature's photo (凭证照片) left before it came: the app stays up. */
    @Test
    public void proofPhotosLeftBeforeTheyCame() throws Exception {
        Store.first("paySheet", "payId", "8421").getAsJsonArray("workerPayList").get(0).getAsJsonObject()
                .addProperty("signature", "http://files.example/upload/sign.jpg");
        tapRow(home("消息"), "新的工资支付请求");
        Activity sheets = next(WagesPutActivity.class);
        tap(sheets, "已发放");
        tapRow(sheets, "已审批");
        tapRow(next(NewWagesSalaryDetailForBankImageActivity.class), "赵大");
        Intent photos = AppDriver.started();
        synchronized (Store.class) { // the stand-in answers once the screen is gone
            org.robolectric.Robolectric.buildActivity(com.miretor.gomeet.activity.wagesput.ShowAvalidateImageActivity.class, photos)
                    .setup().pause().stop().destroy();
        }
        requestsAnswered();
    }

    /** 生成收条找工人签字's workers: 赵大's pay typed as a lone "." counts as nothing when his row is ticked off and on again (it stopped the app). */
    @Test
    public void aReceiptPayTypedAsAPointCountsAsNothing() {
        Activity sheets = approvedSheet(signIn());
        tapRow(sheets, "已同意");
        Activity workers = receipts(next(NewWagesSalaryDetailForBankImageActivity.class));
        View row = (View) AppDriver.view(workers, "赵大").getParent();
        TextView total = workers.findViewById(R.id.tv_totalmoney);
        String rest = Math.round(Double.parseDouble(total.getText().toString().replace("元", ""))
                - Double.parseDouble(((TextView) row.findViewById(R.id.tv_pay)).getText().toString())) + "元";
        type(row.findViewById(R.id.tv_pay), ".");
        tap(row.findViewById(R.id.cb_item));
        tap(row.findViewById(R.id.cb_item));
        assertEquals(rest, total.getText().toString());
    }

    /** 生成收条找工人签字's workers, the phone turned while they load: the turned screen lists them, the answer to the one gone leaves it alone. */
    @Test
    public void receiptWorkersTurnedWhileTheyLoad() {
        Activity sheets = approvedSheet(signIn());
        tapRow(sheets, "已同意");
        Activity workers = receipts(next(NewWagesSalaryDetailForBankImageActivity.class));
        SalaryDetailWorkersActivity turned = AppDriver.turnedWhileItLoads(SalaryDetailWorkersActivity.class, workers.getIntent());
        shows(turned, "赵大");
    }
}
