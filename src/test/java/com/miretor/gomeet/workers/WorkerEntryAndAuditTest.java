package com.miretor.gomeet.workers;

import static com.miretor.gomeet.AppDriver.toast;
import static com.miretor.gomeet.AppDriver.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

import com.miretor.gomeet.AppDriver;
import com.miretor.gomeet.AppTestRunner;
import com.miretor.gomeet.R;
import com.miretor.gomeet.activity.group.application.WorkerLibraryActivity;
import com.miretor.gomeet.activity.myworker.WorkerAllotProjectActivity;
import com.miretor.gomeet.activity.myworker.WorkerInFileActivity;
import com.miretor.gomeet.activity.myworker.WorkerOutFileProjectsActivity;
import com.miretor.gomeet.activity.myworker.allocationworkers.AllocationWorkerContractorsActivity;
import com.miretor.gomeet.activity.myworker.allocationworkers.AllocationWorkerFromContractorActivity;
import com.miretor.gomeet.activity.myworker.allocationworkers.AllocationWorkersActivity;
import com.miretor.gomeet.activity.myworker.allocationworkers.AllocationWorkersProjectsActivity;
import com.miretor.gomeet.activity.myworker.WorkersAllActivityNew;
import com.miretor.gomeet.activity.myworker.RewardOrPunishmentActivity;
import com.miretor.gomeet.activity.rewardorpunishment.RewardOrPunishmentListActivity;
import com.miretor.gomeet.activity.myworker.infoedit.WorkerAuditActivity;
import com.miretor.gomeet.activity.myworker.infoedit.WorkerAuditListActivity;
import com.miretor.gomeet.activity.myworker.newworkerdetail.NewWorkerDetailActivity;
import com.miretor.gomeet.activity.myworker.newworkerdetail.NewWorkerDetailWithoutProjectActivity;
import com.miretor.gomeet.activity.myworker.newworkerdetail.WorkerEntryManageActivity;
import com.miretor.gomeet.activity.myworker.senteinfo.AddWorkerWorkerInfoActivity;
import com.miretor.gomeet.activity.utilsactivity.UploadPhotoActivity;
import com.miretor.gomeet.activity.workerexit.ChooseWorkerActivity;
import com.miretor.gomeet.attend.AttendJobsTest;
import com.miretor.gomeet.fragment.homefragment.WorkerLogcatActivity;
import com.miretor.gomeet.mine.MineJobsTest;
import com.miretor.gomeet.recordwork.RecordJobsTest;
import com.miretor.gomeet.view.MyLoadingDialog;

import java.io.IOException;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;

import com.google.gson.JsonObject;

import server.Store;

/** Entry and exit, entry documents and audits on the seed's projects, from the roster and the profile. */
@RunWith(AppTestRunner.class)
public class WorkerEntryAndAuditTest extends WorkersTestBase {

    /** The roster of 秦淮公寓一期 (audits and entry documents on), loaded: 花名册 → the project → its contractor row. */
    Activity roster() {
        Activity roster = teamRoster("秦淮公寓一期");
        assertEquals("5802", roster.getIntent().getStringExtra("projectId"));
        waitFor(() -> roster.findViewById(R.id.right_view).getVisibility() == View.VISIBLE);
        return roster;
    }

    /** The roster of 秦淮公寓一期 with its + menu open. */
    Activity rosterMenu() {
        Activity roster = roster();
        AppDriver.tap(roster, R.id.right_view);
        return roster;
    }

    /** Taps the positive button of the dialog shown last. */
    static void confirm() {
        AppDriver.tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
    }

    /** 进退场管理 → 从该项目退场, keeping to the exit when asked for days on no bill, and confirmed. */
    public static void leave(Activity manage) {
        leave(manage, LocalDate.now());
    }

    /** 从该项目退场 as {@link #leave(Activity)}, dated the day picked. */
    public static void leave(Activity manage, LocalDate day) {
        AppDriver.tap(manage, "从该项目退场");
        // while days of his are on no bill (RecordJobsTest.exitAsksForTheDaysNotRecorded), he is asked for them first
        waitFor(() -> AppDriver.text(manage).contains("是否确认工人退场") || AppDriver.text(manage).contains("坚持退场"));
        if (AppDriver.text(manage).contains("坚持退场")) {
            AppDriver.tap(manage, "坚持退场");
        }
        waitFor(() -> AppDriver.text(manage).contains("是否确认工人退场"));
        AppDriver.tap(manage, "确定");
        picked(day);
    }

    /** An entry's or exit's date-time picker: this day, at the time it offers. */
    public static void picked(LocalDate day) {
        ((DatePickerDialog) ShadowDialog.getLatestDialog()).updateDate(day.getYear(), day.getMonthValue() - 1, day.getDayOfMonth());
        confirm();
        confirm();
    }

    @Test
    public void workerLeavesAProject() {
        int before = present("滨江花园一期");
        Activity manage = entries("赵大");
        leave(manage);
        waitFor(() -> "解绑成功".equals(toast()));
        waitFor(() -> AppDriver.text(manage).contains("未在场"));
        assertEquals("2", Store.first("worker", "workerId", "7001").get("status").getAsString());
        // he is off the project: its roster counts him no more
        assertEquals(before - 1, present("滨江花园一期"));
        // 进场 puts him back on it
        AppDriver.tap(manage, "进场");
        waitFor(() -> AppDriver.text(manage).contains("是否确认工人进场"));
        AppDriver.tap(manage, "确定");
        confirm();
        confirm();
        waitFor(() -> "5001".equals(Store.first("worker", "workerId", "7001").get("projectId").getAsString()));
        assertEquals(before, present("滨江花园一期"));
        // his 进场时间 there is the re-entry's day (today), no more his first entry (2026-01-01)
        Activity hub = WorkerProfileTest.hub(this, "赵大");
        waitFor(() -> AppDriver.text(hub).contains("进场时间： | " + LocalDate.now()));
        // 人员评价 on a day of his first stay (2026-06-01) still offers the project
        offersBinjiang(hub, LocalDate.of(2026, 6, 1));
    }

    /** 人员评价's + on this day: its 工程 chooser offers 滨江花园一期 first (not 暂无工程). */
    static void offersBinjiang(Activity hub, LocalDate day) {
        List<String> offered = offered(hub, day);
        assertTrue(toast() + offered, !offered.isEmpty() && "滨江花园一期".equals(offered.get(0)));
    }

    /** 人员评价's + on this day, its 工程 tapped: the projects its chooser offers, none where it answers 暂无工程. */
    static List<String> offered(Activity hub, LocalDate day) {
        WorkerProfileJobsTest.tile(hub, "人员评价");
        AppDriver.tap(AppDriver.next(RewardOrPunishmentListActivity.class), R.id.right_view);
        Activity rate = AppDriver.next(RewardOrPunishmentActivity.class);
        AppDriver.tap(rate, R.id.lin_time);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(day.getYear(), day.getMonthValue() - 1, day.getDayOfMonth());
        AppDriver.tap(picker.getButton(DialogInterface.BUTTON_POSITIVE));
        int before = ShadowDialog.getShownDialogs().size();
        AppDriver.tap(rate, R.id.lin_project);
        // its own answer: the loading dialog of its query closes on it (not a toast an earlier screen left, as quickBill's 暂无工程)
        waitFor(() -> ShadowDialog.getShownDialogs().stream().skip(before).anyMatch(d -> d instanceof MyLoadingDialog && !d.isShowing()));
        List<String> offered = new ArrayList<>();
        ListView list = ShadowDialog.getLatestDialog() instanceof MyLoadingDialog ? null : ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        for (int i = 0; list != null && i < list.getAdapter().getCount(); i++) {
            offered.add(String.valueOf(list.getAdapter().getItem(i)));
        }
        if (list != null) {
            ShadowDialog.getLatestDialog().onBackPressed(); // the back key closes the chooser (left open, its rows answer the later screens' reads and taps)
        }
        return offered;
    }

    /**
     * 添加工人's 入场时间 picked by hand (10 days ago, 07:05) is the worker's 进场时间 there, a quick record's first bill for him runs
     * from it, and 人员评价 on a day since offers the project. He leaves it (5 days ago) and is added again with 入场时间 3 days
     * ahead: that day dates his re-entry on his profile, in the group's 项目履历 and for 人员评价, not the day he was added.
     */
    @Test
    public void pickedEntryTimeIsTheWorkersEntry() throws Exception {
        LocalDate day = LocalDate.now().minusDays(10), back = LocalDate.now().plusDays(3);
        try {
            WorkerRegisterTest.submitted(enteredOn(WorkerRulesTest.added(this, "蒋入", 1993, 3, 3, "320102199303031239"), day), "13911117777");
            Activity hub = WorkerProfileTest.hub(this, "蒋入");
            waitFor(() -> AppDriver.text(hub).contains("进场时间： | " + day));
            AttendJobsTest.shows(RecordJobsTest.quickBill(hub, "滨江花园一期"), day + "~" + LocalDate.now());
            // 人员评价 on a day between his entry and the day he was added offers the project
            offersBinjiang(hub, day.plusDays(3));
            Activity manage = entries("蒋入");
            leave(manage, day.plusDays(5));
            waitFor(() -> AppDriver.text(manage).contains("未在场"));
            WorkerRegisterTest.again(this, "蒋入", 1993, 3, 3, "320102199303031239");
            Activity info = AppDriver.next(AddWorkerWorkerInfoActivity.class);
            waitFor(() -> !AppDriver.text(info).contains("加载中"));
            WorkerRegisterTest.submitted(enteredOn(info, back), "13911117777");
            Activity again = WorkerProfileTest.hub(this, "蒋入");
            waitFor(() -> AppDriver.text(again).contains("进场时间： | 20"));
            assertTrue(AppDriver.text(again), AppDriver.text(again).contains("进场时间： | " + back));
            List<String> offered = offered(again, LocalDate.now());
            assertTrue(offered.toString(), !offered.contains("滨江花园一期"));
            MineJobsTest.signOut(home);
            GroupWorkersTest.groupTile("工人库");
            Activity library = AppDriver.next(WorkerLibraryActivity.class);
            waitFor(() -> AppDriver.text(library).contains("蒋入"));
            AppDriver.tap(library, "蒋入");
            Activity group = AppDriver.next(NewWorkerDetailWithoutProjectActivity.class);
            waitFor(() -> AppDriver.text(group).contains("3201***********239"));
            WorkerProfileJobsTest.tile(group, "项目履历");
            Activity resume = AppDriver.next(WorkerLogcatActivity.class);
            waitFor(() -> AppDriver.text(resume).contains("滨江花园一期"));
            assertTrue(AppDriver.text(resume), AppDriver.text(resume).contains("进场 | " + day + " | 滨江花园一期 | 退场 | " + day.plusDays(5) + " | 滨江花园一期 | 进场 | " + back));
        } finally {
            synchronized (Store.class) {
                JsonObject w = Store.first("worker", "idNumber", "320102199303031239");
                Store.list("worker").remove(w);
                Store.list("workerProject").removeIf(r -> w != null && r.get("workerId").equals(w.get("workerId")));
            }
        }
    }

    /** 添加工人's completion screen, its 入场时间 picked (this day, 07:05). */
    static Activity enteredOn(Activity info, LocalDate day) {
        AppDriver.tap(info, R.id.worker_in_time_lin);
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        date.updateDate(day.getYear(), day.getMonthValue() - 1, day.getDayOfMonth());
        AppDriver.tap(date.getButton(DialogInterface.BUTTON_POSITIVE));
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        time.updateTime(7, 5);
        AppDriver.tap(time.getButton(DialogInterface.BUTTON_POSITIVE));
        assertTrue(AppDriver.text(info), AppDriver.text(info).contains(day + " 07:05:00"));
        return info;
    }

    /** Copies of the collections a test changes; the Runnable puts them back. */
    public static Runnable kept(String... collections) {
        List<List<JsonObject>> copies = new ArrayList<>();
        for (String c : collections) {
            copies.add(new ArrayList<>());
            Store.list(c).forEach(r -> copies.get(copies.size() - 1).add(r.deepCopy()));
        }
        return () -> {
            synchronized (Store.class) {
                for (int i = 0; i < collections.length; i++) {
                    Store.list(collections[i]).clear();
                    Store.list(collections[i]).addAll(copies.get(i));
                }
            }
        };
    }

    /**
     * 闵嘉禾, added on 滨江花园一期 (today; its completion screen left without 提交), then by hand on 秦淮公寓一期 too (10
     * days ago) with 滨江花园一期 still ticked (the list keeps the last choice), stays on site of the first (his 进退场管理 read it
     * 未在场) and is on site of both; his 进场时间 there stays the first entry's day, and 人员评价 offers it on no day before.
     */
    @Test
    public void aWorkerAddedOnASecondProjectStaysOnTheFirst() throws Exception {
        Runnable undo = kept("worker", "workerProject", "idCard");
        LocalDate first = LocalDate.now();
        try {
            WorkerRulesTest.added(this, "闵嘉禾", 1990, 5, 5, "320102199005051258").finish();
            Activity info = WorkerRulesTest.added(this, "闵嘉禾", 1990, 5, 5, "320102199005051258", "秦淮公寓一期");
            WorkerRegisterTest.submitted(enteredOn(info, first.minusDays(10)), "13911118888");
            Activity manage = entries("闵嘉禾");
            waitFor(() -> AppDriver.text(manage).contains("秦淮公寓一期"));
            assertTrue(AppDriver.text(manage), !AppDriver.text(manage).contains("未在场"));
            Activity hub = WorkerProfileTest.hub(this, "闵嘉禾");
            waitFor(() -> AppDriver.text(hub).contains("进场时间： | 20"));
            assertTrue(AppDriver.text(hub), AppDriver.text(hub).contains("进场时间： | " + first));
            List<String> offered = offered(hub, first.minusDays(5));
            assertTrue(offered.toString(), !offered.contains("滨江花园一期"));
        } finally {
            undo.run();
        }
    }

    /**
     * 赵大 leaves 滨江花园一期 (12 days ago) and enters it again (9 days ago), then leaves (6 days ago) and enters
     * (2 days ago) once more; 人员评价 on a day of either spell away does not offer it.
     */
    @Test
    public void daysAwayAreNotOnTheProject() {
        Runnable undo = kept("worker", "workerProject");
        LocalDate today = LocalDate.now();
        try {
            Activity manage = entries("赵大");
            for (int[] spell : new int[][] {{12, 9}, {6, 2}}) {
                leave(manage, today.minusDays(spell[0]));
                waitFor(() -> AppDriver.text(manage).contains("未在场"));
                AppDriver.tap(manage, "进场");
                waitFor(() -> AppDriver.text(manage).contains("是否确认工人进场"));
                AppDriver.tap(manage, "确定");
                picked(today.minusDays(spell[1]));
                waitFor(() -> "5001".equals(Store.first("worker", "workerId", "7001").get("projectId").getAsString()) && AppDriver.text(manage).contains("从该项目退场"));
            }
            Activity hub = WorkerProfileTest.hub(this, "赵大");
            waitFor(() -> AppDriver.text(hub).contains("进场时间： | " + today.minusDays(2)));
            for (int day : new int[] {4, 10}) {
                List<String> offered = offered(hub, today.minusDays(day));
                assertTrue(day + " " + offered, !offered.contains("滨江花园一期"));
            }
        } finally {
            undo.run();
        }
    }

    /** 孙三 leaves 滨江花园一期 (6 days ago), then 退场 (all his projects) today: his exit stays dated, so 人员评价 3 days ago does not offer it. */
    @Test
    public void leavingAllKeepsAnEarlierExitDay() {
        Runnable undo = kept("worker", "workerProject");
        try {
            Activity manage = entries("孙三");
            leave(manage, LocalDate.now().minusDays(6));
            waitFor(() -> AppDriver.text(manage).contains("未在场"));
            AppDriver.tap(manage, R.id.relieveWorker);
            waitFor(() -> AppDriver.text(manage).contains("坚持退场"));
            AppDriver.tap(manage, "坚持退场");
            waitFor(manage::isFinishing);
            List<String> offered = offered(WorkerProfileTest.hub(this, "孙三"), LocalDate.now().minusDays(3));
            assertTrue(offered.toString(), !offered.contains("滨江花园一期"));
        } finally {
            undo.run();
        }
    }

    @Test
    public void entryDocumentOfAProjectsWorkerIsUploaded() throws Exception {
        AppDriver.tap(rosterMenu(), "资料上传");
        Activity files = AppDriver.next(WorkerInFileActivity.class);
        waitFor(() -> AppDriver.text(files).contains("冯五"));
        ListView rows = ((PullToRefreshListView) files.findViewById(R.id.lv_listview)).getRefreshableView();
        AppDriver.tapRow(rows, 1);
        // 冯五 has no document yet
        uploaded(AppDriver.next(UploadPhotoActivity.class));
        waitFor(() -> AppDriver.stored("workerUploadPhoto", r -> r.get("workerId").getAsString().equals("7601")
                && r.get("funcType").getAsString().equals("10005") && r.get("projectId").getAsString().equals("5802")) == 1);
    }

    /** On 资料上传 with no document yet: the grid's one tile adds one, chosen from the album (相册选取), and 完成. */
    static void uploaded(Activity upload) throws IOException {
        GridView grid = upload.findViewById(R.id.gv_gridview);
        waitFor(() -> grid.getChildCount() == 1 && ((ImageView) grid.getChildAt(0).findViewById(R.id.iv_imageView)).getDrawable() != null);
        AppDriver.tapRow(grid, 0);
        AppDriver.tap(upload, "相册选取");
        shadowOf(upload).receiveResult(AppDriver.started(), 1015,
                new Intent().putStringArrayListExtra("imageUrlStrArray", new ArrayList<>(Arrays.asList(photo("entry")))));
        waitFor(() -> grid.getCount() == 2);
        AppDriver.tap(upload, "完成");
    }

    /**
     * A worker's exit gate: a worker added on 秦淮公寓二期 (joined to the Xiamen platform) leaves it only once his 人员工资结算确认书
     * is in: 退场 asks for it, 去上传 lists the project to upload it for, then 退场其他项目 (项目分配) takes him off it.
     */
    @Test
    public void exitWaitsForThePaySettlementConfirmation() throws Exception {
        try {
            WorkerRegisterTest.submitted(WorkerRulesTest.added(this, "蒋退", 1993, 3, 3, "320102199303031255", "秦淮公寓二期"), "13911118888");
            Activity manage = entries("蒋退");
            AppDriver.tap(manage, R.id.relieveWorker);
            waitFor(() -> AppDriver.text(manage).contains("人员工资结算确认书还未上传"));
            AppDriver.tap(manage, "去上传");
            Activity papers = AppDriver.next(WorkerOutFileProjectsActivity.class);
            waitFor(() -> AppDriver.text(papers).contains("秦淮公寓二期"));
            AppDriver.tapRow(((PullToRefreshListView) papers.findViewById(R.id.lv_listview)).getRefreshableView(), 1);
            uploaded(AppDriver.next(UploadPhotoActivity.class));
            waitFor(() -> AppDriver.stored("workerUploadPhoto", r -> r.get("funcType").getAsString().equals("10006") && r.get("projectId").getAsString().equals("5803")) == 2);
            // back on the list, reloaded: nothing awaited
            InstrumentationRegistry.getInstrumentation().callActivityOnResume(papers);
            waitFor(() -> !AppDriver.text(papers).contains("秦淮公寓二期"));
            AppDriver.tap(papers, "退场其他项目");
            Activity allot = AppDriver.next(WorkerAllotProjectActivity.class);
            waitFor(() -> AppDriver.text(allot).contains("已绑定"));
            AppDriver.tap(allot, R.id.iv_cancleandadd);
            waitFor(() -> AppDriver.text(allot).contains("是否确认工人退场"));
            AppDriver.tap(allot, "确定");
            confirm();
            confirm();
            waitFor(() -> AppDriver.text(allot).contains("未绑定"));
        } finally {
            synchronized (Store.class) {
                JsonObject w = Store.first("worker", "idNumber", "320102199303031255");
                Store.list("worker").remove(w);
                for (String c : new String[] {"workerProject", "workerUploadPhoto"}) {
                    Store.list(c).removeIf(r -> w != null && w.get("workerId").equals(r.get("workerId")));
                }
            }
        }
    }

    @Test
    public void batchApprovalOfAnEntry() {
        AppDriver.tap(rosterMenu(), "批量审批");
        Activity audits = AppDriver.next(WorkerAuditListActivity.class);
        waitFor(() -> AppDriver.text(audits).contains("冯五"));
        AppDriver.tap(((View) WorkerProfileJobsTest.find(audits.getWindow().getDecorView(), "冯五").getParent()).findViewById(R.id.cb_check));
        AppDriver.tap(audits, R.id.btn_submit);
        waitFor(() -> "0".equals(Store.first("worker", "workerId", "7601").get("waitAudit").getAsString()));
    }

    /** 工人查询 → the worker → 进退场管理, loaded. */
    Activity entries(String name) {
        WorkerProfileJobsTest.tile(WorkerProfileTest.hub(this, name), "进退场管理");
        Activity manage = AppDriver.next(WorkerEntryManageActivity.class);
        waitFor(() -> AppDriver.text(manage).contains("在场"));
        return manage;
    }

    @Test
    public void approvedExitClosesTheWorkersProfile() {
        // 陈六 leaves 秦淮公寓一期 and enters it again (进退场管理) while his exit waits for approval
        Activity manage = entries("陈六");
        leave(manage);
        waitFor(() -> AppDriver.text(manage).contains("未在场"));
        AppDriver.tap(manage, "进场");
        waitFor(() -> AppDriver.text(manage).contains("是否确认工人进场"));
        AppDriver.tap(manage, "确定");
        confirm();
        confirm();
        waitFor(() -> "5802".equals(Store.first("worker", "workerId", "7602").get("projectId").getAsString()));
        Activity roster = roster();
        AppDriver.tap(roster, "点击展开班组");
        waitFor(() -> AppDriver.view(roster, "陈六") != null);
        AppDriver.tap(roster, "陈六");
        Activity profile = AppDriver.next(NewWorkerDetailActivity.class);
        waitFor(() -> AppDriver.text(profile).contains("工人退场审核"));
        WorkerProfileJobsTest.tile(profile, "工人退场审核");
        Activity audit = AppDriver.next(WorkerAuditActivity.class);
        AppDriver.tap(audit, "审核通过");
        AppDriver.tap(audit, "提交");
        waitFor(profile::isFinishing);
        assertEquals("", Store.first("worker", "workerId", "7602").get("projectId").getAsString());
        // his 进退场管理 reads him gone from it
        Activity after = entries("陈六");
        waitFor(() -> AppDriver.text(after).contains("秦淮公寓一期"));
        assertTrue(AppDriver.text(after), AppDriver.text(after).contains("未在场"));
    }

    /**
     * On 秦淮公寓二期 (Xiamen platform) 褚七 and 岳听澜, added there without his pay settlement confirmation, both leave:
     * his paper uploaded from the step's row, he is ticked and exits with 褚七. Then two of 滨江花园一期's 木工班.
     */
    @Test
    public void batchExitOfAProjectsWorkers() throws Exception {
        Runnable undo = kept("worker", "workerProject", "workerExit", "workerUploadPhoto", "idCard");
        try {
            WorkerRegisterTest.submitted(WorkerRulesTest.added(this, "岳听澜", 1992, 4, 4, "320102199204041255", "秦淮公寓二期"), "13911117777");
            String his = Store.first("worker", "idNumber", "320102199204041255").get("workerId").getAsString();
            Activity teams = exitTeams("秦淮公寓二期", "未分配班组");
            assertEquals("5803", teams.getIntent().getStringExtra("projectId"));
            AppDriver.tap(teams, R.id.cb_all);
            AppDriver.tap(teams, R.id.btn_submit);
            // the project joins the Xiamen platform: 褚七's pay settlement confirmation is in, 岳听澜's not yet
            Activity papers = AppDriver.next(ChooseWorkerActivity.class);
            waitFor(() -> AppDriver.text(papers).contains("厦门政府平台材料确认") && AppDriver.text(papers).contains("未分配班组"));
            AppDriver.tap(papers, "未分配班组");
            waitFor(() -> AppDriver.text(papers).contains("已上传 | 褚七") && AppDriver.text(papers).contains("岳听澜"));
            AppDriver.tap(papers, "未上传人员工资结算书");
            uploaded(AppDriver.next(UploadPhotoActivity.class));
            waitFor(() -> AppDriver.stored("workerUploadPhoto", r -> r.get("workerId").getAsString().equals(his) && r.get("funcType").getAsString().equals("10006")) == 1);
            // back on the step, reloaded (its teams folded again): his paper in, he is ticked
            InstrumentationRegistry.getInstrumentation().callActivityOnResume(papers);
            waitFor(() -> AppDriver.view(papers, "褚七") == null);
            AppDriver.tap(papers, "未分配班组");
            waitFor(() -> AppDriver.text(papers).contains("已上传 | 岳听澜"));
            assertTrue(((CheckBox) ((View) AppDriver.view(papers, "岳听澜").getParent()).findViewById(R.id.checkBox)).isChecked());
            AppDriver.tap(papers, R.id.btn_submit);
            Activity bills = AppDriver.next(ChooseWorkerActivity.class);
            waitFor(() -> AppDriver.text(bills).contains("记工单确认") && AppDriver.view(bills, "未分配班组") != null);
            AppDriver.tap(bills, "未分配班组");
            waitFor(() -> AppDriver.text(bills).contains("褚七") && AppDriver.text(bills).contains("岳听澜"));
            AppDriver.tap(bills, R.id.btn_submit);
            AppDriver.tap(bills, "确定");
            waitFor(() -> Store.first("worker", "workerId", "7603").get("projectId").getAsString().isEmpty());
            // he is off it too: his 进退场管理 reads him gone from it
            Activity manage = entries("岳听澜");
            waitFor(() -> AppDriver.text(manage).contains("秦淮公寓二期"));
            assertTrue(AppDriver.text(manage), AppDriver.text(manage).contains("未在场"));
            assertEquals("", Store.first("worker", "workerId", his).get("projectId").getAsString());
            // 钱二 (木工班) and 周安 (未分配班组) leave 滨江花园一期 (no platform papers there): its roster counts them no more
            int before = present("滨江花园一期");
            Activity carpenters = exitTeams("滨江花园一期", "木工班");
            AppDriver.tap(carpenters, "未分配班组");
            waitFor(() -> AppDriver.view(carpenters, "周安") != null);
            AppDriver.tap(((View) AppDriver.view(carpenters, "周安").getParent()).findViewById(R.id.checkBox));
            AppDriver.tap(carpenters, "木工班");
            waitFor(() -> AppDriver.view(carpenters, "钱二") != null);
            AppDriver.tap(((View) AppDriver.view(carpenters, "钱二").getParent()).findViewById(R.id.checkBox));
            // 赵大 leads 木工班: his row, not theirs, wears the 班组长 badge
            String rows = AppDriver.text(carpenters);
            assertTrue(rows, rows.contains("赵大 | 班组长") && !rows.contains("钱二 | 班组长") && !rows.contains("孙三 | 班组长"));
            AppDriver.tap(carpenters, R.id.btn_submit);
            Activity confirm = AppDriver.next(ChooseWorkerActivity.class);
            waitFor(() -> AppDriver.text(confirm).contains("记工单确认"));
            // 钱二's day of 12-14 is on no bill
            waitFor(() -> AppDriver.view(confirm, "木工班") != null);
            AppDriver.tap(confirm, "木工班");
            waitFor(() -> AppDriver.text(confirm).contains("存在未填写的记工单 | 钱二"));
            // 周安, with no day on the project, is not flagged (his row may reuse 钱二's view)
            AppDriver.tap(confirm, "未分配班组");
            waitFor(() -> AppDriver.view(confirm, "周安") != null);
            assertFalse(AppDriver.text(confirm), AppDriver.text(confirm).contains("存在未填写的记工单 | 周安"));
            AppDriver.tap(confirm, R.id.btn_submit);
            AppDriver.tap(confirm, "确定");
            waitFor(confirm::isFinishing);
            assertEquals(before - 2, present("滨江花园一期"));
        } finally {
            undo.run();
        }
    }

    /** 工人退场 on a project 张建国 took on from 李监理: he is offered as its unit, with his own worker there, not 李监理's. */
    @Test
    public void batchExitOnAProjectTakenOn() {
        JsonObject project = Store.first("project", "projectId", "5001").deepCopy(), taken = Store.first("subcontract", "subProjectId", "5104").deepCopy();
        for (String[] f : new String[][] {{"projectId", "5905"}, {"subProjectId", "5951"}, {"projectName", "鼓楼商厦"}, {"subcontractorId", "1009"}, {"contractName", "李监理"}}) {
            project.addProperty(f[0], f[1]);
        }
        for (String[] f : new String[][] {{"projectId", "5905"}, {"subProjectId", "5952"}, {"parentSubProjectId", "5951"}, {"projectName", "鼓楼商厦"},
                {"subcontractorId", "1009"}, {"childSubcontractorId", "1003"}, {"contractName", "张建国"}}) {
            taken.addProperty(f[0], f[1]);
        }
        JsonObject his = Store.first("worker", "workerId", "7002").deepCopy(), theirs = his.deepCopy();
        for (String[] f : new String[][] {{"workerId", "7951"}, {"name", "韩自"}, {"subcontractorId", "1003"}, {"projectId", "5905"}, {"teamId", ""}}) {
            his.addProperty(f[0], f[1]);
            theirs.addProperty(f[0], f[1].replace("7951", "7952").replace("韩自", "韩外").replace("1003", "1009"));
        }
        Store.add("project", project); // as its contractor's wizard, his approval of the take-on and 添加工人 store them
        Store.add("subcontract", taken);
        Store.add("worker", his);
        Store.add("worker", theirs);
        try {
            Activity teams = exitTeams("鼓楼商厦", "未分配班组");
            AppDriver.tap(teams, "未分配班组");
            waitFor(() -> AppDriver.view(teams, "韩自") != null);
            assertTrue(AppDriver.text(teams), !AppDriver.text(teams).contains("韩外"));
        } finally {
            Store.list("project").remove(project);
            Store.list("subcontract").remove(taken);
            Store.list("worker").remove(his);
            Store.list("worker").remove(theirs);
        }
    }

    /**
     * 褚七, on 张建国's 秦淮公寓二期, given to 赵大 on 滨江花园一期, leaves it (the dialog says he leaves all the giving unit's
     * projects) and enters 滨江花园一期 today, in the team 赵大 leads there, on its roster.
     */
    @Test
    public void workerAllocatedToAnotherSubcontractor() {
        Activity projects = quick("分配工人", AllocationWorkersProjectsActivity.class);
        waitFor(() -> AppDriver.text(projects).contains("滨江花园一期"));
        AppDriver.tap(projects, "滨江花园一期");
        Activity targets = AppDriver.next(AllocationWorkerFromContractorActivity.class);
        // the targets: the project's team leader and 李木工, who took on a sub-project of it
        waitFor(() -> AppDriver.text(targets).contains("赵大") && AppDriver.text(targets).contains("李木工"));
        AppDriver.tap(targets, "赵大");
        Activity sources = AppDriver.next(AllocationWorkerContractorsActivity.class);
        // the sources: the asking contractor's own unit first, then the team leaders under it
        waitFor(() -> AppDriver.text(sources).contains("张建国") && AppDriver.text(sources).contains("下级"));
        AppDriver.tap(sources, "张建国");
        Activity workers = AppDriver.next(AllocationWorkersActivity.class);
        assertEquals("1003", workers.getIntent().getStringExtra("sourceSubcontractorId"));
        waitFor(() -> AppDriver.text(workers).contains("褚七"));
        AppDriver.type(workers, R.id.et_name_serach, "褚七");
        AppDriver.tap(workers, R.id.cb_all);
        AppDriver.tap(workers, R.id.btn_submit);
        Runnable undo = kept("worker", "workerProject");
        try {
            AppDriver.tap(workers, "确定");
            waitFor(() -> "6001".equals(Store.first("worker", "workerId", "7603").get("teamId").getAsString()));
            assertEquals("5001", Store.first("worker", "workerId", "7603").get("projectId").getAsString());
            // he enters it today: his 进场时间 there
            Activity hub = WorkerProfileTest.hub(this, "褚七");
            waitFor(() -> AppDriver.text(hub).contains("进场时间： | " + LocalDate.now()));
            // he left 秦淮公寓二期: his 进退场管理 reads it 未在场, and its 花名册 counts none on site, as its roster does
            Activity manage = entries("褚七");
            waitFor(() -> AppDriver.text(manage).contains("秦淮公寓二期"));
            assertTrue(AppDriver.text(manage), AppDriver.text(manage).contains("秦淮公寓二期 | 未在场") && AppDriver.text(manage).contains("滨江花园一期 | 在场"));
            assertEquals(0, present("秦淮公寓二期"));
            assertTrue(String.valueOf(((EditText) teamRoster("秦淮公寓二期").findViewById(R.id.et_name_serach)).getHint()).contains("共0名工人"));
            Activity roster = teamRoster("滨江花园一期");
            AppDriver.tap(roster, "点击展开班组");
            waitFor(() -> AppDriver.text(roster).contains("木工班（4）") && AppDriver.text(roster).contains("褚七"));
        } finally {
            undo.run();
        }
    }

    /** 全选 over a name that matches none of the workers chooses none of them: 下一步 asks for a worker. */
    @Test
    public void selectAllOverAnEmptySearchChoosesNoOne() {
        Activity teams = exitTeams("滨江花园一期", "木工班");
        AppDriver.type(teams, R.id.et_name_serach, "无此人");
        AppDriver.tap(teams, R.id.cb_all);
        AppDriver.tap(teams, R.id.btn_submit);
        assertEquals("未选择工人", AppDriver.toast());
    }
}
