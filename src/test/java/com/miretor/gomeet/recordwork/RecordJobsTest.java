package com.miretor.gomeet.recordwork;

import static com.miretor.gomeet.AppDriver.next;
import static com.miretor.gomeet.AppDriver.tap;
import static com.miretor.gomeet.AppDriver.type;
import static com.miretor.gomeet.AppDriver.waitFor;
import static com.miretor.gomeet.attend.AttendJobsTest.home;
import static com.miretor.gomeet.attend.AttendJobsTest.plus;
import static com.miretor.gomeet.attend.AttendJobsTest.shows;
import static com.miretor.gomeet.attend.AttendJobsTest.tapRow;
import static com.miretor.gomeet.wages.WagesJobsTest.confirmedWithFace;
import static com.miretor.gomeet.wages.WagesJobsTest.payConfirm;
import static com.miretor.gomeet.wages.WagesJobsTest.signed;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshExpandableListView;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.miretor.gomeet.AppDriver;
import com.miretor.gomeet.AppTestRunner;
import com.miretor.gomeet.R;
import com.miretor.gomeet.activity.cost.CostActivityV_1;
import com.miretor.gomeet.activity.attend.LeaderAttendActivity;
import com.miretor.gomeet.activity.attend.TeamAttendStoDetailActivity;
import com.miretor.gomeet.activity.historybill.HistoryRecordWorkBillListActivity;
import com.miretor.gomeet.activity.historybill.RecordWorkDetailHistoryActivity;
import com.miretor.gomeet.activity.historybill.RecordWorkHistoryPayBillActivity;
import com.miretor.gomeet.activity.myproject.ProjectDetailActivity;
import com.miretor.gomeet.activity.myproject.wages.WagesActivity;
import com.miretor.gomeet.activity.myworker.SearchWorkerActivity;
import com.miretor.gomeet.activity.myworker.newworkerdetail.NewWorkerDetailActivity;
import com.miretor.gomeet.activity.recordandwagesbill.RecordAndWagesBillListActivity;
import com.miretor.gomeet.activity.recordandwagesbill.RecordAndWagesBillDetailActivity;
import com.miretor.gomeet.activity.recordandwagesbill.RecordAndWagesBillSignActivity;
import com.miretor.gomeet.activity.recordwork.RecordWorkActivity;
import com.miretor.gomeet.activity.recordwork.RecordAttendEditByDayActivity;
import com.miretor.gomeet.activity.recordworkforworker.RecordAttendEditByDayForWorkerActivity;
import com.miretor.gomeet.activity.recordwork.RecordAttendStoryActivity;
import com.miretor.gomeet.activity.recordwork.RecordAttendStoryEditActivity;
import com.miretor.gomeet.activity.recordwork.RecordWorkBillBySumActivity;
import com.miretor.gomeet.activity.recordwork.RecordWorkBillByTimeActivity;
import com.miretor.gomeet.activity.recordwork.RecordWorkBillDetailActivity;
import com.miretor.gomeet.activity.recordwork.RecordWorkChoiceWorkerActivity;
import com.miretor.gomeet.activity.myworker.newworkerdetail.WorkerEntryManageActivity;
import com.miretor.gomeet.activity.recordworkforworker.RecordWorkBillBySumForWorkerActivity;
import com.miretor.gomeet.activity.recordworkforworker.RecordWorkBillByTimeForWorkerActivity;
import com.miretor.gomeet.activity.recordworkforworker.RecordWorkBillDetailForWorkerActivity;
import com.miretor.gomeet.activity.recordworkforworker.RecordWorkForWorkerActivity;
import com.miretor.gomeet.activity.rewardorpunishment.RewardOrPunishmentListActivity;
import com.miretor.gomeet.activity.workcomfirm.AddComfBillActivity;
import com.miretor.gomeet.activity.workcomfirm.EditComfBillActivity;
import com.miretor.gomeet.activity.workcomfirm.WorkerPayBillActivity;
import com.miretor.gomeet.attend.AttendJobsTest;
import com.miretor.gomeet.wages.WagesJobsTest;
import com.miretor.gomeet.workers.WorkerEntryAndAuditTest;
import com.miretor.gomeet.workers.WorkerProfileJobsTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import server.Store;

/** Work-record jobs from their entries, on the backend stand-in. */
@RunWith(AppTestRunner.class)
public class RecordJobsTest {

    /** "+" → 工人查询 → the worker found by name → his detail. */
    public static Activity workerDetail(String name) {
        return workerDetail(AttendJobsTest.signIn(), name);
    }

    public static Activity workerDetail(Activity home, String name) {
        tapRow(plus(home), "工人查询");
        Activity search = next(SearchWorkerActivity.class);
        type(search, R.id.et_name_serach, name);
        tap(search, R.id.iv_searchworker);
        RecyclerView found = search.findViewById(R.id.recycler_view);
        waitFor(() -> found.getChildCount() > 0);
        tap(found.getChildAt(0));
        return next(NewWorkerDetailActivity.class);
    }

    /** 应用 → 工资 → 历史记工单 → a bill → its worker lines. */
    static Activity billLines() {
        return billLines(home("应用"));
    }

    static Activity billLines(Activity home) {
        tapRow(home, "工资");
        tap(next(WagesActivity.class), "历史记工单");
        Activity history = next(HistoryRecordWorkBillListActivity.class);
        shows(history, "滨江花园一期");
        ListView bills = ((PullToRefreshListView) history.findViewById(R.id.lv_workcomf_historyquery)).getRefreshableView();
        AppDriver.tapRow(bills, 1);
        return next(RecordWorkDetailHistoryActivity.class);
    }

    /** A new contractor's 历史记工单 chooses among his own projects and lists his own bills: none of 张建国's. */
    @Test
    public void historyOfANewContractorHoldsNoneOfAnothers() throws Exception {
        JsonObject a = Store.first("roleRights", "roleId", "3").deepCopy();
        for (String[] f : new String[][] {{"userId", Store.newId()}, {"username", "13811119018"}, {"password", "Abc123456"}, {"name", "吴记工"}, {"roleId", "3"}}) {
            a.addProperty(f[0], f[1]);
        }
        Store.add("account", a);
        try {
            Activity home = com.miretor.gomeet.StartPathTest.login(R.id.tvbtn_login_contractor, "13811119018", "Abc123456");
            AppDriver.tap(home, "应用");
            waitFor(() -> AppDriver.view(home, "工资") != null);
            AppDriver.tap(home, "工资");
            tap(next(WagesActivity.class), "历史记工单");
            Activity history = next(HistoryRecordWorkBillListActivity.class);
            java.lang.reflect.Field field = HistoryRecordWorkBillListActivity.class.getDeclaredField("listPop");
            field.setAccessible(true);
            java.util.List<?> projects = (java.util.List<?>) field.get(history);
            waitFor(() -> !projects.isEmpty());
            for (long end = System.currentTimeMillis() + 2000; System.currentTimeMillis() < end; Thread.sleep(20)) {
                AppDriver.idle(); // the bills, asked for once the projects are in
            }
            assertEquals("[不限]", projects.toString());
            assertFalse(AppDriver.text(history), AppDriver.text(history).contains("滨江花园"));
        } finally {
            Store.list("account").remove(a);
        }
    }

    @Test
    public void historyShowsBillLines() {
        shows(billLines(), "赵大");
    }

    /**
     * An unsigned line of the history opens the worker's confirmation with the pay to sign for, whose remark and pay are
     * edited; 历史记工单 reads the bill's sum with the line's new pay.
     */
    @Test
    public void unsignedLineOpensWorkerConfirmation() {
        try {
            editLine();
        } finally {
            synchronized (Store.class) {
                Store.first("workloadDetail", "workloadDetailId", "9101").addProperty("payconfirm", "300");
                Store.first("workload", "workloadId", "9001").addProperty("paynum", "300");
            }
        }
    }

    private void editLine() {
        Activity home = home("应用");
        Activity lines = billLines(home);
        shows(lines, "赵大");
        ListView list = lines.findViewById(R.id.lv_work_comf_billdetail);
        AppDriver.tapRow(list, 0);
        Activity bill = signed(next(RecordWorkHistoryPayBillActivity.class));
        shows(bill, "300");
        // the signature pad has room to draw on
        assertEquals(1, ((FrameLayout) bill.findViewById(R.id.write_sign_tablet_view)).getChildCount());
        // 编辑: the line's remark changed, kept on the line
        tap(bill, R.id.btntv_edit_confirm_bill);
        Activity edit = next(EditComfBillActivity.class);
        type(edit, R.id.tv_worker_bill_pay_confirmmarker, "含加班");
        type(edit, R.id.tv_worker_bill_pay_payconfirm, "350.5");
        tap(edit, R.id.worker_confirm_bill_btn_sumit);
        waitFor(edit::isFinishing);
        assertEquals(1, AppDriver.stored("workloadDetail", d -> "9101".equals(d.get("workloadDetailId").getAsString())
                && "含加班".equals(d.get("confirmmark").getAsString())));
        tapRow(home, "工资");
        tap(next(WagesActivity.class), "历史记工单");
        shows(next(HistoryRecordWorkBillListActivity.class), "应付款：350.5元");
    }

    /** Worker detail → 记工单签字: the worker signs his unsigned line on the pad and gives a face photo; the line counts as confirmed (02). */
    @Test
    public void workerSignsUnsignedLine() {
        tapRow(workerDetail("赵大"), "记工单签字");
        Activity pay = signed(next(WorkerPayBillActivity.class));
        shows(pay, "300");
        tap(pay, "提交");
        confirmedWithFace(pay);
        waitFor(() -> "02".equals(confirmStatus("9101")));
        unsign("9101");
    }

    static String confirmStatus(String workloadDetailId) {
        synchronized (Store.class) {
            return Store.first("workloadDetail", "workloadDetailId", workloadDetailId).get("confirmstatus").getAsString();
        }
    }

    /** The other tests of this class open the line as still unsigned. */
    static void unsign(String workloadDetailId) {
        synchronized (Store.class) {
            Store.first("workloadDetail", "workloadDetailId", workloadDetailId).addProperty("confirmstatus", "01");
        }
    }

    /**
     * 消息 → 待处理签字单 lists, per project, the workers whose work and wage lines wait for one signature; a worker signs
     * them once. His pay lines there are those paid out (a new pay sheet approved and paid out to him), not seed sheet 8411's
     * line approved and not paid out: that one stays 未发放, and his 已付 on the cost board moves only by the pay-out.
     */
    @Test
    public void combinedSigningOfAWorkersLines() {
        Activity home = AttendJobsTest.signIn();
        double paid = WagesJobsTest.paidOnBoard(home, "赵大");
        WagesJobsTest.paidOut(WagesJobsTest.approvedSheet(home), "赵大");
        // nine more of his work lines waiting on the bill
        List<JsonObject> more = new ArrayList<>();
        synchronized (Store.class) {
            for (int i = 1; i <= 9; i++) {
                JsonObject line = Store.first("workloadDetail", "workloadDetailId", "9101").deepCopy();
                line.addProperty("workloadDetailId", "9101" + i);
                more.add(line);
            }
            Store.list("workloadDetail").addAll(more);
        }
        try {
            signAll(home, paid);
        } finally {
            synchronized (Store.class) {
                Store.list("workloadDetail").removeIf(r -> r.get("workloadDetailId").getAsString().matches("9101\\d"));
            }
            unsign("9101");
        }
    }

    private void signAll(Activity home, double paid) {
        tapRow(home, "消息");
        tapRow(home, "待处理签字单");
        Activity list = next(RecordAndWagesBillListActivity.class);
        shows(list, "滨江花园一期");
        tap(list, "滨江花园一期");
        shows(list, "赵大");
        // the 签字 of the worker's row under the project
        ExpandableListView rows = ((PullToRefreshExpandableListView) list.findViewById(R.id.main_expandablelistview)).getRefreshableView();
        tap(rows.getChildAt(1).findViewById(R.id.tv_signall));
        Activity sign = signed(next(RecordAndWagesBillSignActivity.class));
        shows(sign, "赵大");
        shows(sign, "500元");
        // 工资单详情: his ten work lines, and under them his pay line with its sum
        tap(sign, "工资单详情");
        shows(next(RecordAndWagesBillDetailActivity.class), "发放现金500.0元");
        tap(sign, "提交");
        confirmedWithFace(sign);
        waitFor(() -> AppDriver.stored("combinedSignature", r -> "7001".equals(r.get("workerId").getAsString())) > 0);
        assertEquals("02", confirmStatus("9101"));
        assertEquals("01", payConfirm("8411", "8413"));
        assertEquals(paid + 500, WagesJobsTest.paidOnBoard(home, "赵大"), 0.01);
    }

    /** A worker with nothing to sign (worker detail → 记工单签字) gets a quick record: the projects he is on (冯五: 秦淮公寓一期, with no project row of the seed's) to record on, from his entry up to the day chosen; its detail reads his days' count; his 考勤 bill totals the price set for all. */
    @Test
    public void quickRecordOffersTheWorkersProjects() {
        // his days there, 0.1 and 0.2, read as they add up
        List<JsonObject> days = new ArrayList<>();
        synchronized (Store.class) {
            for (String[] d : new String[][] {{"2026-06-01", "0.1"}, {"2026-06-02", "0.2"}}) {
                JsonObject r = new JsonObject();
                r.addProperty("workerId", "7601");
                r.addProperty("projectId", "5802");
                r.addProperty("signDate", d[0]);
                r.addProperty("realSignCount", d[1]);
                days.add(Store.add("attendRecord", r));
            }
        }
        try {
            // his bill runs from his entry on the project (2026-06-01), as the chooser has it, not from the project's start
            Activity worker = workerDetail("冯五");
            Activity sum = quickBillDays(worker, "秦淮公寓一期");
            // his days, one a row from 2026-06-01, run past the screen: 批量编辑 stays in reach (an empty one changes nothing)
            waitFor(() -> ((TextView) sum.findViewById(R.id.tv_days)).getText().length() > 0);
            tap(sum, R.id.tv_days);
            Activity edit = next(RecordAttendEditByDayForWorkerActivity.class);
            ListView byDay = ((PullToRefreshListView) edit.findViewById(R.id.lv_mine_supplier)).getRefreshableView();
            waitFor(() -> byDay.getCount() > 100);
            tap(edit, R.id.tv_attend);
            tap(edit, "确定");
            edit.onBackPressed();
            // a tap on his 单价 opens his price: 351.6 for his 1 工天, 352元 (of 100元)
            priced(sum, sum.findViewById(R.id.et_price), "351.6");
            shows(sum, "352元");
            tap(sum, R.id.btn_submit);
            Activity detail = next(RecordWorkBillDetailForWorkerActivity.class);
            shows(detail, "2026-06-01~" + LocalDate.now());
            shows(detail, "0.3天");
            // by 考勤, 编辑单价 150 for all: the bill reads his 0.3 days at it, 45元
            Activity record = quickRecord(worker, "秦淮公寓一期");
            tap(record, R.id.rbtn_right);
            tap(record, R.id.tv_submit);
            Activity time = next(RecordWorkBillByTimeForWorkerActivity.class);
            tap(time, R.id.btn_editprice);
            type(ShadowDialog.getLatestDialog().findViewById(R.id.et_price), "150");
            tap(time, "确定");
            assertEquals("45元", ((TextView) time.findViewById(R.id.tv_recordwork_paytotalmoney)).getText().toString());
        } finally {
            synchronized (Store.class) {
                Store.list("attendRecord").removeAll(days);
            }
        }
    }

    /** A quick record for a worker pulled from the project's platform (the dashboard's 拉取): his first bill runs from the day he was pulled, not from the project's start. */
    @Test
    public void pulledWorkersBillRunsFromThePull() {
        Activity home = AttendJobsTest.signIn();
        RecyclerView projects = home.findViewById(R.id.recyclerView);
        waitFor(() -> projects.getChildCount() > 0);
        tap(projects.getChildAt(0).findViewById(R.id.item));
        Activity dashboard = next(ProjectDetailActivity.class);
        waitFor(() -> dashboard.findViewById(R.id.load_platform_data) != null && dashboard.findViewById(R.id.load_platform_data).isShown());
        tap(dashboard.findViewById(R.id.load_platform_data));
        waitFor(() -> AppDriver.stored("worker", w -> w.toString().contains("何九")) == 1);
        try {
            shows(quickBill(workerDetail(home, "何九"), "滨江花园一期"), LocalDate.now() + "~" + LocalDate.now());
        } finally {
            synchronized (Store.class) {
                JsonObject he = Store.first("worker", "name", "何九");
                Store.list("worker").remove(he);
                Store.list("workerProject").removeIf(r -> r.get("workerId").equals(he.get("workerId")));
            }
        }
    }

    /** The worker detail's 记工单签字 → + → his first project (this one), up to today → 提交 → 提交: the bill's detail. */
    public static Activity quickBill(Activity worker, String project) {
        tap(quickBillDays(worker, project), R.id.btn_submit);
        return next(RecordWorkBillDetailForWorkerActivity.class);
    }

    /** The worker detail's 记工单签字 → + → his first project (this one), up to today → 提交: the bill screen, his 出勤 on it. */
    private static Activity quickBillDays(Activity worker, String project) {
        tap(quickRecord(worker, project), R.id.tv_submit);
        return next(RecordWorkBillBySumForWorkerActivity.class);
    }

    /** The worker detail's 记工单签字 → + → his first project (this one), up to today: his 新建记工单. */
    private static Activity quickRecord(Activity worker, String project) {
        tapRow(worker, "记工单签字");
        Activity add = next(AddComfBillActivity.class);
        assertNotNull(((ImageView) add.findViewById(R.id.iv_add_worker_confirm_bill)).getDrawable());
        tap(add, R.id.iv_add_worker_confirm_bill);
        Activity record = next(RecordWorkForWorkerActivity.class);
        waitFor(() -> {
            tap(record, R.id.record_work_tvbtn_choosepro);
            return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing();
        });
        ListView projects = ShadowDialog.getLatestDialog().findViewById(R.id.lv_listview);
        AppDriver.tapRow(projects, 0);
        assertEquals(project, ((TextView) record.findViewById(R.id.record_work_tvbtn_choosepro)).getText().toString());
        tap(record, R.id.word_comf_tvbtn_dataend);
        tap(((DatePickerDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        return record;
    }

    /** On 新建记工单: the first project, today, then the whole team (once it shows this worker); gives the bill screen that opens. */
    private static Activity wholeTeam(Activity record, Class<? extends Activity> bill, String worker) {
        return wholeTeam(record, bill, worker, LocalDate.now());
    }

    /** {@link #wholeTeam(Activity, Class, String)}, the bill ending on the day picked. */
    private static Activity wholeTeam(Activity record, Class<? extends Activity> bill, String worker, LocalDate end) {
        waitFor(() -> {
            tap(record, R.id.record_work_tvbtn_choosepro);
            return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing();
        });
        AppDriver.tapRow(ShadowDialog.getLatestDialog().findViewById(R.id.lv_listview), 0);
        tap(record, R.id.word_comf_tvbtn_dataend);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(end.getYear(), end.getMonthValue() - 1, end.getDayOfMonth());
        tap(picker.getButton(DialogInterface.BUTTON_POSITIVE));
        tap(record, R.id.tv_submit);
        Activity workers = next(RecordWorkChoiceWorkerActivity.class);
        shows(workers, worker);
        tap(workers, R.id.cb_all);
        tap(workers, R.id.btn_submit);
        return next(bill);
    }

    /** A quick record at a worker's exit: 冯五, signed in today on 秦淮公寓一期, leaving it (进退场管理 → 从该项目退场) is asked for his days first; 去填记工单's bill, 扣减 20 on his line, is kept and he leaves. */
    @Test
    public void exitAsksForTheDaysNotRecorded() throws Exception {
        String[] made = {"attendSign", "attendRecord", "workload", "workloadDetail"};
        int[] before = new int[made.length];
        for (int i = 0; i < made.length; i++) {
            before[i] = Store.list(made[i]).size();
        }
        JsonObject feng = Store.first("worker", "workerId", "7601").deepCopy();
        try {
            Activity home = AttendJobsTest.signIn();
            AttendJobsTest.signInNowOn(home, "秦淮公寓一期", "320102199105051239");
            Activity worker = workerDetail(home, "冯五");
            tapRow(worker, "进退场管理");
            Activity manage = next(WorkerEntryManageActivity.class);
            tapRow(manage, "从该项目退场");
            shows(manage, "该工人还有工作没有填写记工单");
            tap(manage, "去填记工单");
            Activity record = next(RecordWorkForWorkerActivity.class);
            shows(record, "秦淮公寓一期");
            tap(record, "提交");
            tap(next(RecordWorkBillBySumForWorkerActivity.class), R.id.btn_submit);
            Activity detail = next(RecordWorkBillDetailForWorkerActivity.class);
            // 扣减 20 on his line
            tap(detail, R.id.rbtn_right);
            tap(detail, R.id.et_opper);
            type(ShadowDialog.getLatestDialog().findViewById(R.id.et_price), "20");
            tap(detail, "确定");
            shows(detail, "80元");
            tap(detail, "确认");
            waitFor(detail::isFinishing);
            // he is off the project (进退场管理 opened again after the back key), his day on a bill line at 80 that waits for his signature
            manage.onBackPressed();
            tapRow(worker, "进退场管理");
            shows(next(WorkerEntryManageActivity.class), "未在场");
            tapRow(worker, "记工单签字");
            shows(next(WorkerPayBillActivity.class), "应得工资80元");
        } finally {
            // the other tests find him on his project, with no sign or bill of this one
            synchronized (Store.class) {
                for (int i = 0; i < made.length; i++) {
                    Store.list(made[i]).subList(before[i], Store.list(made[i]).size()).clear();
                }
                Store.list("worker").set(Store.list("worker").indexOf(Store.first("worker", "workerId", "7601")), feng);
            }
        }
    }

    /** On 新建记工单's bill: one price and day count for all, on 记工单详情 扣减 on a worker's line if given (his name, the amount), saved; gives the bill stored. */
    private static JsonObject saved(Activity bill, String price, String days, String... cut) {
        tap(bill, R.id.btn_editprice);
        type(ShadowDialog.getLatestDialog().findViewById(R.id.et_price), price);
        tap(bill, "确定");
        tap(bill, R.id.btn_editsum);
        type(ShadowDialog.getLatestDialog().findViewById(R.id.et_sum), days);
        tap(bill, "确定");
        tap(bill, R.id.btn_submit);
        Activity detail = next(RecordWorkBillDetailActivity.class);
        if (cut.length > 0) {
            ListView lines = detail.findViewById(R.id.lv_work_comf_billdetail);
            int at = 0;
            while (!cut[0].equals(((TextView) AppDriver.row(lines, at).findViewById(R.id.tv_list_recordwork_workername)).getText().toString())) {
                at++;
            }
            tap(AppDriver.row(lines, at).findViewById(R.id.rbtn_right));
            tap(AppDriver.row(lines, at).findViewById(R.id.et_opper));
            type(ShadowDialog.getLatestDialog().findViewById(R.id.et_price), cut[1]);
            tap(detail, "确定");
        }
        int bills = Store.list("workload").size();
        tap(detail, R.id.tvbtn_submit);
        waitFor(() -> Store.list("workload").size() > bills);
        return Store.list("workload").get(bills);
    }

    /**
     * "+" → 新建记工单: a project and today's date, the whole team, one price and day count for all, 孙三's line
     * 扣减 32.1 on 记工单详情, saved as a bill; each worker's line runs from his last bill, else his entry (孙三: 2026-03-01),
     * not the project's start. 历史记工单 reads its sum in two decimals (3 days at 210.7 each, not 632.0999999999999
     * each). 孙三's 记工单签字 reads his line at its confirmed amount (600, not 632.1).
     */
    @Test
    public void teamBillIsSaved() {
        Activity home = AttendJobsTest.signIn();
        tapRow(plus(home), "新建记工单");
        Activity record = next(RecordWorkActivity.class);
        assertEquals("请选择项目", ((TextView) record.findViewById(R.id.record_work_tvbtn_choosepro)).getHint().toString());
        // 班组, the bill it starts on, shows ticked; after 考勤 then 班组 it alone is
        RadioButton team = record.findViewById(R.id.rbtn_left), attend = record.findViewById(R.id.rbtn_right);
        assertTrue(team.isChecked());
        tap(attend);
        tap(team);
        assertTrue(team.isChecked());
        assertFalse(attend.isChecked());
        // the price and days fields take no letters (a "元" or "天" typed after them is refused)
        JsonObject saved = saved(wholeTeam(record, RecordWorkBillBySumActivity.class, "钱二"), "210.7元", "3天", "孙三", "32.1");
        assertEquals("5001", saved.get("projectId").getAsString());
        int workers = Integer.parseInt(saved.get("workernum").getAsString());
        assertEquals(632.1 * workers - 32.1, Double.parseDouble(saved.get("paynum").getAsString()), 0.01);
        tapRow(home, "应用");
        tapRow(home, "工资");
        tap(next(WagesActivity.class), "历史记工单");
        shows(next(HistoryRecordWorkBillListActivity.class), "应付款：" + new java.math.BigDecimal("632.1").multiply(java.math.BigDecimal.valueOf(workers)).subtract(new java.math.BigDecimal("32.1")).toPlainString() + "元");
        assertEquals(1, AppDriver.stored("workloadDetail", d -> d.get("workloadId").equals(saved.get("workloadId"))
                && "7003".equals(d.get("workerId").getAsString()) && "2026-03-01".equals(d.get("startTimeStr").getAsString())));
        tapRow(workerDetail(home, "孙三"), "记工单签字");
        shows(signed(next(WorkerPayBillActivity.class)), "应得工资600元");
    }

    /**
     * 新建记工单 and the wage board on a project taken on: 李木工's 新建记工单 on 滨江花园一期 (the part he took on) offers his own worker 韩木,
     * none of 张建国's; the bill is his unit's: his dashboard's 记工金额 reads it rounded as the cost board does (600.6: 601元), not
     * 0元; 历史记工单 lists it, not 张建国's bill of 300元 there, nor does 按照工作单发放; 待处理签字单 has his
     * worker's line to sign; the cost board's costs there are his, his row on 张建国's named.
     */
    @Test
    public void aBillOnAProjectTakenOnIsTheUnitsOwn() {
        Runnable undo = AttendJobsTest.taker();
        int bills = Store.list("workload").size(), lines = Store.list("workloadDetail").size();
        try {
            Activity home = AttendJobsTest.takerHome();
            tapRow(plus(home), "新建记工单");
            JsonObject saved = saved(wholeTeam(next(RecordWorkActivity.class), RecordWorkBillBySumActivity.class, "韩木"), "300.3", "2");
            assertEquals("1", saved.get("workernum").getAsString()); // 韩木 alone
            tapRow(home, "项目");
            tapRow(home, "滨江花园一期");
            shows(next(com.miretor.gomeet.activity.myproject.ProjectDetailActivity.class), "记工金额：601元");
            tapRow(home, "应用");
            tapRow(home, "工资");
            tap(next(WagesActivity.class), "历史记工单");
            Activity history = next(HistoryRecordWorkBillListActivity.class);
            shows(history, "应付款：600.6元");
            assertFalse(AppDriver.text(history), AppDriver.text(history).contains("应付款：300元"));
            // 按照工作单发放 offers his bill, not 张建国's
            Activity pay = WagesJobsTest.billsFrom(home, "601元");
            assertFalse(AppDriver.text(pay), AppDriver.text(pay).contains("300元"));
            // 消息 → 待处理签字单 lists the project with his worker's line to sign, none of 张建国's workers
            tapRow(home, "消息");
            tapRow(home, "待处理签字单");
            Activity signs = next(RecordAndWagesBillListActivity.class);
            shows(signs, "滨江花园一期");
            tap(signs, "滨江花园一期");
            shows(signs, "韩木");
            assertFalse(AppDriver.text(signs), AppDriver.text(signs).contains("赵大"));
            // 工资 → 滨江花园一期: the costs there are his unit's, not the whole project's
            tapRow(home, "应用");
            tapRow(home, "工资");
            tapRow(next(WagesActivity.class), "滨江花园一期");
            Activity cost = next(CostActivityV_1.class);
            shows(cost, "李木工");
            shows(cost, "601元");
            assertFalse(AppDriver.text(cost), AppDriver.text(cost).contains("赵大班组"));
            // and 张建国's costs of the project name the unit's row
            com.miretor.gomeet.mine.MineJobsTest.signOut(home);
            Activity top = AttendJobsTest.signIn();
            tapRow(top, "应用");
            tapRow(top, "工资");
            tapRow(next(WagesActivity.class), "滨江花园一期");
            shows(next(CostActivityV_1.class), "李木工 | 601元");
        } finally {
            undo.run();
            synchronized (Store.class) {
                Store.list("workload").subList(bills, Store.list("workload").size()).clear();
                Store.list("workloadDetail").subList(lines, Store.list("workloadDetail").size()).clear();
            }
        }
    }

    /** 新建记工单 on 滨江花园一期: 冯五, on 秦淮公寓一期 and on this project too (as 添加工人 on both leaves a worker), is offered for its bill. */
    @Test
    public void billOffersAWorkerOnTwoProjects() {
        JsonObject feng = Store.first("worker", "workerId", "7601"), kept = feng.deepCopy();
        try {
            feng.add("projectIdList", new com.google.gson.Gson().toJsonTree(new String[] {"5802", "5001"}));
            feng.addProperty("status", "1");
            tapRow(plus(), "新建记工单");
            Activity bill = wholeTeam(next(RecordWorkActivity.class), RecordWorkBillBySumActivity.class, "钱二");
            ListView rows = ((PullToRefreshListView) bill.findViewById(R.id.lv_mine_supplier)).getRefreshableView();
            waitFor(() -> rows.getCount() >= 5);
            AppDriver.row(rows, rows.getCount() - 1); // the rows scroll above 提交 and the total
            shows(bill, "冯五");
        } finally {
            Store.list("worker").set(Store.list("worker").indexOf(feng), kept);
        }
    }

    /**
     * 新建记工单's 奖惩 on a 包工 bill: 孙三's penalty of today (人员评价) is not on a bill up to yesterday, 钱二's (2026-11-20,
     * 2026-12-12) are; saved, they are not on the next bill, 孙三's is.
     */
    @Test
    public void billsTakeTheRatingsUpToTheirEndOnce() {
        Runnable undo = WorkerEntryAndAuditTest.kept("rewardsPenalties", "workload", "workloadDetail");
        try {
            Activity home = AttendJobsTest.signIn();
            tapRow(workerDetail(home, "孙三"), "人员评价");
            WorkerProfileJobsTest.rate(next(RewardOrPunishmentListActivity.class), "高空抛物", R.id.rb_nature_bad);
            tapRow(plus(home), "新建记工单");
            Activity record = next(RecordWorkActivity.class);
            waitFor(() -> {
                tap(record, R.id.record_work_tvbtn_choosepro);
                return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing();
            });
            AppDriver.tapRow(ShadowDialog.getLatestDialog().findViewById(R.id.lv_listview), 0);
            tap(record, R.id.word_comf_tvbtn_dataend);
            DatePickerDialog end = (DatePickerDialog) ShadowDialog.getLatestDialog();
            LocalDate yesterday = LocalDate.now().minusDays(1);
            end.updateDate(yesterday.getYear(), yesterday.getMonthValue() - 1, yesterday.getDayOfMonth());
            tap(end.getButton(DialogInterface.BUTTON_POSITIVE));
            tap(record, R.id.tv_submit);
            Activity workers = next(RecordWorkChoiceWorkerActivity.class);
            shows(workers, "孙三");
            tap(workers, R.id.cb_all);
            tap(workers, R.id.btn_submit);
            tap(next(RecordWorkBillBySumActivity.class), R.id.btn_submit);
            Activity detail = next(RecordWorkBillDetailActivity.class);
            shows(detail, "夜间滞留工地");
            assertFalse(AppDriver.text(detail), AppDriver.text(detail).contains("高空抛物"));
            int bills = Store.list("workload").size();
            tap(detail, R.id.tvbtn_submit);
            waitFor(() -> Store.list("workload").size() > bills);
            tapRow(plus(home), "新建记工单");
            tap(wholeTeam(next(RecordWorkActivity.class), RecordWorkBillBySumActivity.class, "孙三"), R.id.btn_submit);
            Activity next = next(RecordWorkBillDetailActivity.class);
            shows(next, "高空抛物");
            assertFalse(AppDriver.text(next), AppDriver.text(next).contains("夜间滞留工地"));
        } finally {
            undo.run();
        }
    }

    /** By attendance: "+" → 新建记工单 → 考勤: the team's days count who signed; each worker's days are those counted from his start to the day chosen; his days open by date. */
    @Test
    public void billByAttendanceCountsTheWorkersDays() throws Exception {
        Activity home = AttendJobsTest.signIn();
        AttendJobsTest.signInNow(home, AttendJobsTest.ZHAO, AttendJobsTest.QIAN);
        tapRow(plus(home), "新建记工单");
        Activity record = next(RecordWorkActivity.class);
        tap(record, R.id.rbtn_right);
        Activity bill = wholeTeam(record, RecordWorkBillByTimeActivity.class, "钱二");
        shows(bill, "钱二");
        tap(bill, R.id.btn_editday);
        Activity story = next(RecordAttendStoryActivity.class);
        ListView dates = ((PullToRefreshListView) story.findViewById(R.id.lv_mine_supplier)).getRefreshableView();
        waitFor(() -> dates.getCount() > LocalDate.now().getDayOfYear()); // each day from the team's first
        AppDriver.row(dates, dates.getCount() - 1);
        shows(story, LocalDate.now() + " | 已考勤2人"); // the team's sign-ins of the day, counted
        TextView days = ((View) AppDriver.view(bill, "钱二").getParent()).findViewById(R.id.tv_hours);
        waitFor(() -> "2".equals(days.getText().toString())); // the seed's day and today
        // a tap on 赵大's 单价 opens his price: 351.6 for his 2 days makes his row 703元 and the bill 903元 (of 400元), 钱二's row 200元 still
        priced(bill, ((View) AppDriver.view(bill, "赵大").getParent()).findViewById(R.id.et_price), "351.6");
        assertEquals("703元", rowOf(bill, "赵大", R.id.tv_totalpay));
        assertEquals("200元", rowOf(bill, "钱二", R.id.tv_totalpay));
        assertEquals("903元", ((TextView) bill.findViewById(R.id.tv_recordwork_paytotalmoney)).getText().toString());
        tap(days);
        Activity edit = next(RecordAttendEditByDayActivity.class);
        shows(edit, "2026-01-01");
        ListView byDay = ((PullToRefreshListView) edit.findViewById(R.id.lv_mine_supplier)).getRefreshableView();
        AppDriver.row(byDay, byDay.getCount() - 1);
        shows(edit, LocalDate.now() + " | 当天并没有考勤 | 1"); // signed in, not yet out
        // his days set to 1 are his team's: 考勤记录 of yesterday (no sign) shows him under 赵大
        java.util.List<JsonObject> kept = new java.util.ArrayList<>();
        Store.list("attendRecord").forEach(r -> kept.add(r.deepCopy()));
        try {
            tap(edit, R.id.tv_attend);
            type(ShadowDialog.getLatestDialog().findViewById(R.id.et_price), "1");
            tap(edit, "确定");
            tap(edit, R.id.btn_submit);
            waitFor(edit::isFinishing);
            Activity records = AttendJobsTest.attendanceTile(home);
            AttendJobsTest.backTo(records, LocalDate.now().minusDays(1).toString());
            tapRow(records, "查看详情");
            Activity leaders = next(LeaderAttendActivity.class);
            shows(leaders, "赵大");
            // his day reported by the team: none of its team's signs by machine
            View team = AppDriver.view(leaders, "赵大");
            while (team.findViewById(R.id.secondNum) == null) {
                team = (View) team.getParent();
            }
            assertEquals("0人", ((TextView) team.findViewById(R.id.secondNum)).getText().toString());
            tapRow(leaders, "赵大");
            shows(next(TeamAttendStoDetailActivity.class), "钱二");
            // 记工's day: 赵大's sign of today counts 1, which its 批量编辑 changes, making no second record of his day
            AppDriver.tapRow(dates, dates.getCount() - 1);
            Activity day = next(RecordAttendStoryEditActivity.class);
            shows(day, "赵大");
            TextView his = ((View) AppDriver.view(day, "赵大").getParent().getParent()).findViewById(R.id.et_days);
            assertEquals("1", his.getText().toString());
            tap(day, R.id.tv_attend);
            type(ShadowDialog.getLatestDialog().findViewById(R.id.et_price), "0.5");
            tap(day, "确定");
            tap(day, R.id.btn_submit);
            waitFor(day::isFinishing);
            assertEquals("[0.5]", Store.list("attendRecord").stream().filter(r -> "7001".equals(r.get("workerId").getAsString())
                    && LocalDate.now().toString().equals(r.get("signDate").getAsString())).map(r -> r.get("realSignCount").getAsString()).toList().toString());
            // a day with no record of the others (12-15) lists the team on site, with no sign, to report: 孙三's day is made
            Activity none = day(story, "2026-12-15");
            shows(none, "孙三");
            shows(none, "当天并没有考勤");
            tap(none, R.id.tv_attend);
            type(ShadowDialog.getLatestDialog().findViewById(R.id.et_price), "1");
            tap(none, "确定");
            tap(none, R.id.btn_submit);
            waitFor(none::isFinishing);
            assertEquals(1, AppDriver.stored("attendRecord", r -> "7003".equals(r.get("workerId").getAsString()) && "2026-12-15".equals(r.get("signDate").getAsString())));
        } finally {
            synchronized (Store.class) {
                Store.list("attendRecord").clear();
                Store.list("attendRecord").addAll(kept);
            }
        }
    }

    /** A tap on a bill row's 单价 opens its dialog, which takes the price. */
    private static void priced(Activity bill, View cell, String price) {
        tap(cell);
        assertFalse("a tap on 单价 opens its dialog", ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
        type(ShadowDialog.getLatestDialog().findViewById(R.id.et_price), price);
        tap(bill, "确定");
    }

    /** The text of a cell of the bill's row that shows the worker. */
    private static String rowOf(Activity bill, String worker, int cell) {
        return ((TextView) ((View) AppDriver.view(bill, worker).getParent()).findViewById(cell)).getText().toString();
    }

    /**
     * 新建记工单 by attendance for 赵大 (billed 11-01..11-30) and 钱二 (no bill), who left 滨江花园一期 on 2026-12-11, came back on
     * 12-15 (their seeded day, 12-14, away), and 赵大 signed in (face) and out (badge, 出场) today: "+" → 新建记工单 → 考勤 →
     * 赵大's 出勤 counts today alone and runs from the day after his bill, 钱二's from his first entry; 赵大's shows his sign
     * times; both grey their days away, which 批量编辑 leaves at 0. When both leave today, a bill ending 12-16 still offers them.
     */
    @Test
    public void attendanceDaysRunFromTheLastBillAndGreyTheDaysAway() throws Exception {
        Runnable undo = WorkerEntryAndAuditTest.kept("worker", "workerProject", "attendSign", "attendRecord");
        LocalDate today = LocalDate.now(), out = LocalDate.parse("2026-12-11"), in = LocalDate.parse("2026-12-15");
        try {
            Activity home = AttendJobsTest.signIn();
            for (String[] w : new String[][] {{"赵大", "7001"}, {"钱二", "7002"}}) {
                tapRow(workerDetail(home, w[0]), "进退场管理");
                Activity manage = next(WorkerEntryManageActivity.class);
                moved(manage, "从该项目退场", out);
                shows(manage, "未在场");
                moved(manage, "进场", in);
                waitFor(() -> "5001".equals(Store.first("worker", "workerId", w[1]).get("projectId").getAsString()));
            }
            AttendJobsTest.signInNow(home, AttendJobsTest.ZHAO);
            tapRow(plus(home), "扫扫记考勤");
            AppDriver.tapRow(ShadowDialog.getLatestDialog().findViewById(R.id.lv_listview), 1);
            tapRow(next(com.miretor.gomeet.activity.attend.homechoiceproject.CodeFaceProjectActivity.class), "滨江花园一期");
            com.miretor.gomeet.utils.CaptureActivity scanner = (com.miretor.gomeet.utils.CaptureActivity) next(com.miretor.gomeet.utils.CaptureActivity.class);
            tap(scanner, "出场");
            com.miretor.gomeet.workers.WorkerScanSignTest.scan(scanner, "7001");
            shows(scanner, "赵大");
            AppDriver.pass(3500); // the sign's dialog closes as the scanner goes on
            JsonObject signed = Store.list("attendRecord").stream().filter(r -> "7001".equals(r.get("workerId").getAsString())
                    && today.toString().equals(r.get("signDate").getAsString())).findFirst().get();
            tapRow(plus(home), "新建记工单");
            Activity record = next(RecordWorkActivity.class);
            tap(record, R.id.rbtn_right);
            Activity bill = wholeTeam(record, RecordWorkBillByTimeActivity.class, "赵大");
            shows(bill, "赵大");
            TextView days = ((View) AppDriver.view(bill, "赵大").getParent()).findViewById(R.id.tv_hours);
            waitFor(() -> !days.getText().toString().isEmpty());
            assertEquals("1", days.getText().toString());
            // 记工's days not counted are not listed: 12-14 (away) neither's, 11-20 (赵大's billed) not his
            tap(bill, R.id.btn_editday);
            Activity story = next(RecordAttendStoryActivity.class);
            for (String[] d : new String[][] {{"2026-12-14", "孙三", "钱二"}, {"2026-11-20", "钱二", "赵大"}}) {
                Activity day = day(story, d[0]);
                shows(day, d[1]);
                assertFalse(AppDriver.text(day), AppDriver.text(day).contains(d[2]) || AppDriver.text(day).contains("赵大"));
                day.finish();
            }
            story.finish();
            Activity edit = daysAway(bill, "赵大", "2026-12-01", out, in);
            ListView byDay = ((PullToRefreshListView) edit.findViewById(R.id.lv_mine_supplier)).getRefreshableView();
            View last = AppDriver.row(byDay, byDay.getCount() - 1);
            assertEquals(today.toString(), ((TextView) last.findViewById(R.id.tv_signdate)).getText().toString());
            assertEquals("最早签到：" + signed.get("earlySign").getAsString(), ((TextView) last.findViewById(R.id.tv_signearlytime)).getText().toString());
            assertEquals("最晚签到：" + signed.get("lateSign").getAsString(), ((TextView) last.findViewById(R.id.tv_signlatertime)).getText().toString());
            edit.onBackPressed();
            // 钱二, with no bill yet: his first bill runs from his first entry, not from his re-entry
            daysAway(bill, "钱二", "2026-01-01", out, in);
            // the monthly attendance report reads the records as they are: 钱二's 按工人统计 counts his day away, as its days do
            Activity month = AttendJobsTest.projectReport(AttendJobsTest.attendanceTile(home));
            shows(month, "按工人统计");
            // back to the month of his day away, December 2026, whatever month the run falls in
            for (java.time.YearMonth m = java.time.YearMonth.now(); m.isAfter(java.time.YearMonth.of(2026, 12)); m = m.minusMonths(1)) {
                tap(month, R.id.btn_tv_sign_in_still_datemonth_left);
                shows(month, m.minusMonths(1).getYear() + "年" + m.minusMonths(1).getMonthValue() + "月");
            }
            tap(month, "按工人统计");
            Activity workers = next(com.miretor.gomeet.activity.attend.AttendReprotByWorkersActivity.class);
            shows(workers, "钱二");
            assertEquals("8小时", ((TextView) ((View) AppDriver.view(workers, "钱二").getParent()).findViewById(R.id.tv_inProjectCount)).getText().toString());
            // both leave today: a bill ending 12-16 (on the project again) offers them, and 孙三's 12-16 it reports is in 赵大's team
            AttendJobsTest.leaves(home, "赵大");
            AttendJobsTest.leaves(home, "钱二");
            tapRow(plus(home), "新建记工单");
            Activity past = next(RecordWorkActivity.class);
            tap(past, R.id.rbtn_right);
            Activity pastBill = wholeTeam(past, RecordWorkBillByTimeActivity.class, "钱二", LocalDate.parse("2026-12-16"));
            shows(pastBill, "孙三");
            TextView sunCount = ((View) AppDriver.view(pastBill, "孙三").getParent()).findViewById(R.id.tv_hours);
            waitFor(() -> !sunCount.getText().toString().isEmpty()); // the names come first, the days with the answer
            tap(sunCount);
            Activity sun = next(RecordAttendEditByDayActivity.class);
            ListView sunDays = ((PullToRefreshListView) sun.findViewById(R.id.lv_mine_supplier)).getRefreshableView();
            waitFor(() -> sunDays.getCount() > 1);
            tap(sun, R.id.tv_attend);
            type(ShadowDialog.getLatestDialog().findViewById(R.id.et_price), "1");
            tap(sun, "确定");
            tap(sun, R.id.btn_submit);
            waitFor(sun::isFinishing);
            shows(AttendJobsTest.teamDay(home, "2026-12-16"), "孙三");
        } finally {
            undo.run();
        }
    }

    /** The worker's 出勤 on the bill: his days from the first day, set to 1 by 批量编辑 but those he was away (0); gives the screen. */
    private static Activity daysAway(Activity bill, String worker, String first, LocalDate out, LocalDate in) {
        tap(((View) AppDriver.view(bill, worker).getParent()).findViewById(R.id.tv_hours));
        Activity edit = next(RecordAttendEditByDayActivity.class);
        ListView byDay = ((PullToRefreshListView) edit.findViewById(R.id.lv_mine_supplier)).getRefreshableView();
        waitFor(() -> byDay.getCount() > 1);
        assertEquals(first, ((TextView) AppDriver.row(byDay, 1).findViewById(R.id.tv_signdate)).getText().toString());
        assertEquals("当天并没有考勤", ((TextView) AppDriver.row(byDay, 1).findViewById(R.id.tv_nulldata)).getText().toString());
        tap(edit, R.id.tv_attend);
        type(ShadowDialog.getLatestDialog().findViewById(R.id.et_price), "1");
        tap(edit, "确定");
        for (int i = 1; i < byDay.getCount(); i++) {
            View row = AppDriver.row(byDay, i);
            String day = ((TextView) row.findViewById(R.id.tv_signdate)).getText().toString();
            boolean away = day.compareTo(out.toString()) > 0 && day.compareTo(in.toString()) < 0;
            assertEquals(day, away, "0".equals(((TextView) row.findViewById(R.id.et_days)).getText().toString()));
        }
        return edit;
    }

    /** 记工's list of days: the row of the date opens the day. */
    private static Activity day(Activity story, String date) {
        ListView dates = ((PullToRefreshListView) story.findViewById(R.id.lv_mine_supplier)).getRefreshableView();
        waitFor(() -> dates.getCount() > 1);
        LocalDate first = LocalDate.parse(((TextView) AppDriver.row(dates, 1).findViewById(R.id.tv_signdate)).getText().toString());
        AppDriver.tapRow(dates, 1 + (int) java.time.temporal.ChronoUnit.DAYS.between(first, LocalDate.parse(date)));
        return next(RecordAttendStoryEditActivity.class);
    }

    /** 进退场管理's exit or entry (its word), kept to when asked for days on no bill, confirmed, on the day picked. */
    private static void moved(Activity manage, String move, LocalDate day) {
        waitFor(() -> AppDriver.text(manage).contains(move));
        tap(manage, move);
        waitFor(() -> AppDriver.text(manage).contains("是否确认工人") || AppDriver.text(manage).contains("坚持退场"));
        if (AppDriver.text(manage).contains("坚持退场")) {
            tap(manage, "坚持退场");
        }
        waitFor(() -> AppDriver.text(manage).contains("是否确认工人"));
        tap(manage, "确定");
        ((DatePickerDialog) ShadowDialog.getLatestDialog()).updateDate(day.getYear(), day.getMonthValue() - 1, day.getDayOfMonth());
        for (int i = 0; i < 2; i++) {
            tap(((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        }
    }

    /** 新建记工单 by attendance: a lone "." typed as 赵大's 单价 is no price: his row and the bill keep theirs, and the bill goes on. */
    @Test
    public void aLonePointIsNoPrice() {
        Activity home = AttendJobsTest.signIn();
        tapRow(plus(home), "新建记工单");
        Activity record = next(RecordWorkActivity.class);
        tap(record, R.id.rbtn_right);
        Activity bill = wholeTeam(record, RecordWorkBillByTimeActivity.class, "赵大");
        TextView days = ((View) AppDriver.view(bill, "赵大").getParent()).findViewById(R.id.tv_hours);
        waitFor(() -> !days.getText().toString().isEmpty());
        String row = rowOf(bill, "赵大", R.id.tv_totalpay), total = ((TextView) bill.findViewById(R.id.tv_recordwork_paytotalmoney)).getText().toString();
        priced(bill, ((View) AppDriver.view(bill, "赵大").getParent()).findViewById(R.id.et_price), ".");
        assertEquals(row, rowOf(bill, "赵大", R.id.tv_totalpay));
        assertEquals(total, ((TextView) bill.findViewById(R.id.tv_recordwork_paytotalmoney)).getText().toString());
    }

    /** A quick record's bill: a lone "." typed for all the days is refused with a word, not a crash. */
    @Test
    public void aLonePointForTheDaysIsRefused() {
        Activity sum = quickBillDays(workerDetail("冯五"), "秦淮公寓一期");
        tap(sum, R.id.btn_editprice);
        type(ShadowDialog.getLatestDialog().findViewById(R.id.et_price), "150");
        tap(sum, "确定");
        tap(sum, R.id.btn_editsum);
        type(ShadowDialog.getLatestDialog().findViewById(R.id.et_sum), ".");
        tap(sum, "确定");
        assertEquals("请输入正确的数字", AppDriver.toast());
    }

    /** The work-record confirmation's 编辑: a pay of a lone decimal point is refused with a word, and the screen stays to mend it. */
    @Test
    public void editedPayOfALonePointIsRefused() {
        Activity lines = billLines();
        shows(lines, "赵大");
        AppDriver.tapRow((ListView) lines.findViewById(R.id.lv_work_comf_billdetail), 0);
        Activity bill = signed(next(RecordWorkHistoryPayBillActivity.class));
        // the bill's pay loaded first: 编辑 hands it on to be checked against
        shows(bill, "300");
        tap(bill, R.id.btntv_edit_confirm_bill);
        Activity edit = next(EditComfBillActivity.class);
        type(edit, R.id.tv_worker_bill_pay_payconfirm, ".");
        tap(edit, R.id.worker_confirm_bill_btn_sumit);
        assertEquals("请填写工资", AppDriver.toast());
        assertFalse(edit.isFinishing());
    }

    /** A lone "." for all the days or all the prices on 新建记工单's bill, or for all the prices on a quick record's 考勤 bill, is refused with a word, not a crash. */
    @Test
    public void aLonePointForAllIsRefused() {
        Activity home = AttendJobsTest.signIn();
        tapRow(plus(home), "新建记工单");
        Activity sum = wholeTeam(next(RecordWorkActivity.class), RecordWorkBillBySumActivity.class, "钱二");
        tap(sum, R.id.btn_editsum);
        type(ShadowDialog.getLatestDialog().findViewById(R.id.et_sum), ".");
        tap(sum, "确定");
        assertEquals("请输入正确的数字", AppDriver.toast());
        tap(sum, R.id.btn_editprice);
        type(ShadowDialog.getLatestDialog().findViewById(R.id.et_price), ".");
        tap(sum, "确定");
        assertEquals("请输入正确的金额", AppDriver.toast());
        Activity record = quickRecord(workerDetail(home, "冯五"), "秦淮公寓一期");
        tap(record, R.id.rbtn_right);
        tap(record, R.id.tv_submit);
        Activity time = next(RecordWorkBillByTimeForWorkerActivity.class);
        tap(time, R.id.btn_editprice);
        type(ShadowDialog.getLatestDialog().findViewById(R.id.et_price), ".");
        tap(time, "确定");
        assertEquals("请输入正确的金额", AppDriver.toast());
    }
}
