/*
 * Opens tiles of a worker's 人员详情 hub (attendance calendar, salary, training, vaccination,
 * reward/punishment) and checks each screen's text or the Store rows it wrote. Each test reaches
 * the hub through WorkerProfileTest.hub. The static helpers tile, find and choose are shared with
 * other test classes: tile climbs from a matching TextView to its nearest clickable ancestor, and
 * choose finishes a ChooseItemActivity and returns its result to the screen that started it. rate
 * fills in and sends the reward/punishment form and is public so other tests can reuse it. Several
 * checks depend on today's date and on seeded rows, such as the pay sheet dated 2026-12-05.
 */
package com.miretor.gomeet.workers;

import static com.miretor.gomeet.AppDriver.toast;
import static com.miretor.gomeet.AppDriver.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.miretor.gomeet.AppDriver;
import com.miretor.gomeet.AppTestRunner;
import com.miretor.gomeet.R;
import com.miretor.gomeet.activity.contract.ChooseItemActivity;
import com.miretor.gomeet.activity.myworker.RewardOrPunishmentActivity;
import com.miretor.gomeet.activity.myworker.WorkerAttendCalenDarActivity;
import com.miretor.gomeet.activity.myworker.WorkerSalaryActivityV_1;
import com.miretor.gomeet.activity.myworker.WorkerSalaryDetailActivityV_1;
import com.miretor.gomeet.activity.myworker.WorkerSalaryTotalActivityV_1;
import com.miretor.gomeet.activity.myworker.newworkerdetail.PersonalEpidemicInfoActivity;
import com.miretor.gomeet.activity.myworker.workerotherinfo.TrainRecordListActivity;
import com.miretor.gomeet.activity.notice.train.AddTrainNoticeActivity;
import com.miretor.gomeet.activity.utilsactivity.ChoiceItemActivity;
import com.miretor.gomeet.contract.NoticeJobsTest;
import com.miretor.gomeet.utils.CaptureActivity;
import com.miretor.gomeet.activity.rewardorpunishment.RewardOrPunishmentListActivity;
import com.miretor.gomeet.activity.wagesput.NewWagesSalaryDetailForBankImageActivity;
import com.miretor.gomeet.activity.wagesput.WagesPutActivity;
import com.miretor.gomeet.attend.AttendJobsTest;
import com.miretor.gomeet.wages.WagesJobsTest;

import androidx.test.platform.app.InstrumentationRegistry;

import java.time.YearMonth;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import server.Store;

/** The tiles of a worker's profile (人员详情) as 工人查询 opens it for the seed's subcontractor. */
@RunWith(AppTestRunner.class)
public class WorkerProfileJobsTest extends WorkersTestBase {

    /** Taps the tile or row that shows this text (its listener is on the tile, not on the text). */
    static void tile(Activity a, String name) {
        // The search starts at the window's decor view, so a label anywhere in the window can
        // match.
        tile(a.getWindow().getDecorView(), name);
    }

    static void tile(View root, String name) {
        // If no readable TextView carries this exact text, find returns null and the loop below
        // throws a NullPointerException, which fails the test.
        View v = find(root, name);
        // The listener often sits on a row or tile container, so the walk goes up one parent at a
        // time until a view has one.
        while (!v.hasOnClickListeners()) {
            v = (View) v.getParent();
        }
        AppDriver.tap(v);
    }

    static View find(View v, String name) {
        // The match is on the whole text, not a part of it, and only views that AppDriver.readable
        // accepts count.
        if (v instanceof TextView && name.equals(((TextView) v).getText().toString()) && AppDriver.readable(v)) {
            return v;
        }
        if (v instanceof ViewGroup) {
            // The walk is depth-first in child order, so when two views carry the same label, the
            // first one in the tree wins.
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), name);
                if (f != null) {
                    return f;
                }
            }
        }
        return null;
    }

    /** Opens the chooser a screen started for a result, picks the row, and hands the result back. */
    static void choose(Activity from, String row) {
        // The preceding tap must already have started the chooser; next takes that started
        // activity.
        Activity chooser = AppDriver.next(ChooseItemActivity.class);
        AppDriver.tap(chooser, row);
        // back hands the chooser's result to from, as returning from startActivityForResult would.
        AppDriver.back(from, chooser);
    }

    @Test
    public void monthOfAttendance() throws Exception {
        // 赵大 signs in today by his badge (扫扫记考勤 → 扫二维码); his month lists the sign, and a day of the seed's its signs
        WorkerScanSignTest.signIn(this, 1);
        CaptureActivity scanner = WorkerScanSignTest.scan("7001");
        waitFor(() -> AppDriver.text(scanner).contains("赵大"));
        // Lets 3500 ms pass so the sign's dialog is gone before the hub is opened.
        AppDriver.pass(3500); // the sign's dialog closes as the scanner goes on
        tile(WorkerProfileTest.hub(this, "赵大"), "考勤统计");
        Activity calendar = AppDriver.next(WorkerAttendCalenDarActivity.class);
        waitFor(() -> AppDriver.text(calendar).contains("二维码签到"));
        // The month view lists today's QR sign with its project, 滨江花园一期.
        assertTrue(AppDriver.text(calendar), AppDriver.text(calendar).contains("滨江花园一期"));
        // Steps back one month at a time until the header reads 2026年12月. The loop has no limit on
        // steps.
        while (!"2026年12月".equals(((TextView) calendar.findViewById(R.id.tvCurrentMonth)).getText().toString())) {
            AppDriver.tap(calendar, "上一月");
        }
        // Today's scan adds a day only when the run itself falls in December 2026: then 2 days are
        // expected, otherwise 1.
        int today = YearMonth.now().equals(YearMonth.of(2026, 12)) ? 1 : 0;
        waitFor(() -> AppDriver.text(calendar).contains("设备考勤天数:" + (1 + today) + "天"));
        // Day 14 shows the seeded times 07:58 and 17:05, and no QR sign, because the day view
        // replaces the month's list.
        AppDriver.tap(calendar, "14");
        waitFor(() -> AppDriver.text(calendar).contains("07:58") && AppDriver.text(calendar).contains("17:05")
                && !AppDriver.text(calendar).contains("二维码签到"));
    }

    @Test
    public void salaryByProjectAndItsWorkLines() {
        // his 1000 of the 2026-12-05 sheet paid out, beside the 7500 his October settlement owes him
        AttendJobsTest.tapRow(home, "消息");
        AttendJobsTest.tapRow(home, "新的工资支付请求");
        Activity sheets = AppDriver.next(WagesPutActivity.class);
        AttendJobsTest.tapRow(sheets, "2026-12-05");
        Activity workers = WagesJobsTest.receipts(AppDriver.next(NewWagesSalaryDetailForBankImageActivity.class));
        AppDriver.tap(workers, R.id.tv_submit);
        // The receipts screen finishing marks the submit as done.
        waitFor(workers::isFinishing);
        tile(WorkerProfileTest.hub(this, "赵大"), "工资信息");
        Activity salary = AppDriver.next(WorkerSalaryActivityV_1.class);
        // 13% showing marks the salary list as loaded.
        waitFor(() -> AppDriver.text(salary).contains("13%"));
        AppDriver.tap(salary, "7500");
        Activity owed = AppDriver.next(WorkerSalaryTotalActivityV_1.class);
        waitFor(() -> AppDriver.text(owed).contains("2026-10-25"));
        // This tap goes back to the salary list, which is still alive under the owed-total screen;
        // the 1000 line opens the paid detail.
        AppDriver.tap(salary, "1000");
        Activity paid = AppDriver.next(WorkerSalaryDetailActivityV_1.class);
        waitFor(() -> AppDriver.text(paid).contains("1000"));
        // The paid line carries today's date because the payment was submitted earlier in this
        // same run.
        String today = new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date());
        assertTrue(AppDriver.text(paid), AppDriver.text(paid).contains(today));
    }

    @Test
    public void trainingRecords() {
        tile(WorkerProfileTest.hub(this, "赵大"), "培训信息");
        Activity train = AppDriver.next(TrainRecordListActivity.class);
        waitFor(() -> AppDriver.text(train).contains("入场三级安全教育"));
        // a training made through + → 新建培训 is on its worker's list too
        tap(quick("新建培训", ChoiceItemActivity.class), "直接添加培训");
        Activity add = AppDriver.next(AddTrainNoticeActivity.class);
        AppDriver.type(add, R.id.et_title, "高处作业培训");
        NoticeJobsTest.publishTraining(add);
        // The trainee's name is read from the stored training's first involveUserList entry, so
        // whichever worker publishTraining enrolled first is the one whose hub is checked.
        JsonObject trainee = Store.first("training", "trainTitle", "高处作业培训").getAsJsonArray("involveUserList").get(0).getAsJsonObject();
        tile(WorkerProfileTest.hub(this, trainee.get("involveUserName").getAsString()), "培训信息");
        Activity his = AppDriver.next(TrainRecordListActivity.class);
        waitFor(() -> AppDriver.text(his).contains("高处作业培训"));
    }

    @Test
    public void vaccinationIsRecorded() {
        tile(WorkerProfileTest.hub(this, "赵大"), "个人疫情信息登记");
        Activity info = AppDriver.next(PersonalEpidemicInfoActivity.class);
        // Waits until the 刷新数据 text is gone, so the taps below hit a loaded form.
        waitFor(() -> !AppDriver.text(info).contains("刷新数据"));
        AppDriver.tap(info, R.id.if_or_no);
        choose(info, "是");
        // Waits for 是 to show before picking the type and count, which come after the yes.
        waitFor(() -> AppDriver.text(info).contains("是"));
        AppDriver.tap(info, R.id.type);
        choose(info, "灭活疫苗");
        AppDriver.tap(info, R.id.num);
        choose(info, "2次");
        AppDriver.tap(info, "提交");
        waitFor(() -> "修改成功".equals(toast()));
        JsonObject stored = Store.first("workerVaccines", "workerId", "7001");
        // The chosen labels are stored as codes: 是 as "1", 灭活疫苗 as "3701", 2次 as "2".
        assertEquals("1", stored.get("accept").getAsString());
        assertEquals("3701", stored.get("vaccinesTypeCode").getAsString());
        assertEquals("2", stored.get("vaccinesAcceptCount").getAsString());
    }

    @Test
    public void rewardIsRecordedAndListed() {
        // 褚七 has no project row of his own; the 工程 chooser offers the project he is on (秦淮公寓二期)
        tile(WorkerProfileTest.hub(this, "褚七"), "人员评价");
        Activity list = AppDriver.next(RewardOrPunishmentListActivity.class);
        // rate always takes the first project the 工程 chooser lists, so the projectId checked below
        // is that first row's.
        rate(list, "抢修有功", R.id.rb_nature_reward);
        JsonObject stored = Store.first("rewardsPenalties", "remark", "抢修有功");
        assertEquals("5803", stored.get("projectId").getAsString());
        // rb_nature_reward is stored as nature "2".
        assertEquals("2", stored.get("nature").getAsString());
        // back on the list, which reloads as it comes to the front again
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(list);
        waitFor(() -> AppDriver.text(list).contains("抢修有功"));
    }

    @Test
    public void aWorkerRegisteredTodayIsOfferedHisProjectsFromToday() throws Exception {
        // 韩立 is registered today on two projects, 秦淮公寓一期 first, then submitted with a phone
        // number.
        WorkerRegisterTest.submitted(WorkerRulesTest.added(this, "韩立", 1996, 6, 6, "320102199606061232", "秦淮公寓一期", "滨江花园一期"), "13911116666");
        tile(WorkerProfileTest.hub(this, "韩立"), "人员评价");
        AppDriver.tap(AppDriver.next(RewardOrPunishmentListActivity.class), R.id.right_view);
        Activity rate = AppDriver.next(RewardOrPunishmentActivity.class);
        // yesterday, before he entered: no project
        AppDriver.tap(rate, R.id.lin_time);
        // The newest dialog is the date picker that the time row just opened.
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        java.time.LocalDate yesterday = java.time.LocalDate.now().minusDays(1);
        // DatePicker months start at 0, hence the -1: a date in March gives getMonthValue 3, which
        // becomes 2.
        picker.updateDate(yesterday.getYear(), yesterday.getMonthValue() - 1, yesterday.getDayOfMonth());
        AppDriver.tap(picker.getButton(DialogInterface.BUTTON_POSITIVE));
        AppDriver.tap(rate, R.id.lin_project);
        // With yesterday chosen, the project row must answer with 暂无工程, because he had no project
        // before today.
        waitFor(() -> "暂无工程".equals(toast()));
        // today: his project
        AppDriver.tap(rate, R.id.lin_time);
        // The reopened picker is confirmed without changing its date; this step is expected to
        // select today.
        AppDriver.tap(((DatePickerDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        AppDriver.tap(rate, R.id.lin_project);
        // Waits until the project dialog has a list whose first item is 秦淮公寓一期.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().getListView() != null
                && "秦淮公寓一期".equals(String.valueOf(ShadowAlertDialog.getLatestAlertDialog().getListView().getItemAtPosition(0))));
    }

    /** 人员评价's +: today, the 工程 chooser's first project, the remark and the nature (reward or bad), sent. */
    public static void rate(Activity list, String remark, int nature) {
        // + on the 人员评价 list opens the form.
        AppDriver.tap(list, R.id.right_view);
        Activity rate = AppDriver.next(RewardOrPunishmentActivity.class);
        AppDriver.tap(rate, R.id.lin_time);
        // The picker is confirmed with whatever date it opens on.
        AppDriver.tap(((DatePickerDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        AppDriver.tap(rate, R.id.lin_project);
        // The project list loads after the tap, so this waits for the dialog and its ListView
        // before choosing row 0.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().getListView() != null);
        AppDriver.tapRow(ShadowAlertDialog.getLatestAlertDialog().getListView(), 0);
        AppDriver.tap(rate, R.id.lin_remarker);
        // The remark is typed into the edit dialog that the remark row opens, then 确定 closes it.
        AppDriver.type(ShadowDialog.getLatestDialog().findViewById(R.id.et_edit), remark);
        AppDriver.tap(rate, "确定");
        // nature is a view id, such as R.id.rb_nature_reward, tapped directly.
        AppDriver.tap(rate, nature);
        AppDriver.tap(rate, R.id.tv_submit);
        // Waits for the send's success toast, which arrives after the tap.
        waitFor(() -> "奖惩记录发送成功".equals(toast()));
    }
}
