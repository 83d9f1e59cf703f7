package com.miretor.gomeet.attend;

import static com.miretor.gomeet.AppDriver.next;
import static com.miretor.gomeet.AppDriver.pass;
import static com.miretor.gomeet.AppDriver.stored;
import static com.miretor.gomeet.AppDriver.tap;
import static com.miretor.gomeet.AppDriver.text;
import static com.miretor.gomeet.AppDriver.type;
import static com.miretor.gomeet.AppDriver.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshExpandableListView;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.miretor.gomeet.AppDriver;
import com.miretor.gomeet.AppTestRunner;
import com.miretor.gomeet.R;
import com.miretor.gomeet.StartPathTest;
import com.miretor.gomeet.activity.GuideNewActivity;
import com.miretor.gomeet.activity.SubscribeActivity;
import com.miretor.gomeet.activity.attend.AttendReprotByDaysActivity;
import com.miretor.gomeet.activity.attend.AttendCalenDarProWorkerActivity;
import com.miretor.gomeet.activity.attend.AttendReprotByWorkersActivity;
import com.miretor.gomeet.activity.attend.AttendStoDetailActivity;
import com.miretor.gomeet.activity.attend.LeaderAttendActivity;
import com.miretor.gomeet.activity.attend.TeamAttendStoDetailActivity;
import com.miretor.gomeet.activity.attend.floorlocation.FloorWorkerCountActivity;
import com.miretor.gomeet.activity.attend.floorlocation.FloorWorkerCountEditAdrressActivity;
import com.miretor.gomeet.activity.attend.floorlocation.LocationWorkerDetailActivity;
import com.miretor.gomeet.activity.attend.floorlocation.LocationWorkerProcessActivity;
import com.miretor.gomeet.activity.attend.homechoiceproject.CodeFaceProjectActivity;
import com.miretor.gomeet.activity.attend.layer.SubAttendLayerActivity;
import com.miretor.gomeet.activity.attend.reportformattend.ReportFormAttendProActivity;
import com.miretor.gomeet.activity.attend.reportformattend.SubReportFormAttendProActivity;
import com.miretor.gomeet.activity.group.attendance.AttendBoardCompanyDetailActivity;
import com.miretor.gomeet.activity.group.attendance.AttendRecordAndBoardCompanyActivity;
import com.miretor.gomeet.activity.group.attendance.AttendRecordCompanyDetailActivity;
import com.miretor.gomeet.activity.group.attendance.AttendanceStatisticsActivity;
import com.miretor.gomeet.activity.group.attendance.GroupAttendRecordActivity;
import com.miretor.gomeet.activity.home.currentpoint.CurrRollCallActivity;
import com.miretor.gomeet.activity.home.currentpoint.CurrentPointProjectActivity;
import com.miretor.gomeet.activity.home.currentpoint.TotalPackageNamedLeaderActivity;
import com.miretor.gomeet.activity.home.currentpoint.TotalRollCallWorkerActivity;
import com.miretor.gomeet.activity.home.currentpoint.WorkerRollCallDetailActivity;
import com.miretor.gomeet.activity.mine.MyInfoActivity;
import com.miretor.gomeet.activity.myworker.newworkerdetail.WorkerEntryManageActivity;
import com.miretor.gomeet.activity.myproject.attend.AttendParamsExplaintActivity;
import com.miretor.gomeet.activity.myproject.attend.AttendRecordAndBoardActivity;
import com.miretor.gomeet.activity.myworker.senteinfo.AddWorkerWorkerInfoActivity;
import com.miretor.gomeet.activity.scanaddworker.AddWorkerProjectListActivity;
import com.miretor.gomeet.activity.scanaddworker.handadd.WorkerIdCardInfoActivity;
import com.miretor.gomeet.activity.sign.NoMatchingAttendAcitity;
import com.miretor.gomeet.activity.slient.SilentLivenessActivity;
import com.miretor.gomeet.mine.MineJobsTest;
import com.miretor.gomeet.myproject.ProjectJobsTest;
import com.miretor.gomeet.recordwork.RecordJobsTest;
import com.miretor.gomeet.utils.CaptureActivity;
import com.miretor.gomeet.workers.WorkerEntryAndAuditTest;
import com.miretor.gomeet.workers.WorkerRulesTest;
import com.miretor.gomeet.workers.WorkerScanSignTest;
import com.miretor.gomeet.workers.WorkersTestBase;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.time.LocalDate;
import java.time.YearMonth;
import java.util.ArrayList;
import java.util.List;

import server.Store;

/** Attendance jobs from their entries, on the backend stand-in. */
@RunWith(AppTestRunner.class)
public class AttendJobsTest {
    /** The ID numbers of the seed's workers 赵大 and 钱二. */
    public static final String ZHAO = "320102198001011238", QIAN = "320102198502021231";

    /** The ID number of 韩木, the worker of 李木工 on the part of 滨江花园一期 he took on (taker). */
    public static final String HAN = "320102199509091237";

    /** The sign-ins and their days before the test: those that the test makes end with it. */
    private final int signs = Store.list("attendSign").size(), days = Store.list("attendRecord").size();

    @After
    public void dropTheTestsSignIns() {
        synchronized (Store.class) {
            Store.list("attendSign").subList(signs, Store.list("attendSign").size()).clear();
            Store.list("attendRecord").subList(days, Store.list("attendRecord").size()).clear();
        }
    }

    /** The main account 13800000003 (seed: userId 1003, role 3) signed in through the screens: the home screen. */
    public static Activity signIn() {
        return StartPathTest.login(R.id.tvbtn_login_contractor, "13800000003", "Abc123456");
    }

    /**
     * 李木工 (13900000010, userId 1010, a contractor's rights), who took on part of 滨江花园一期 (the seed's subcontract 5104),
     * and 韩木, his worker there, stored for the test: run() drops them.
     */
    public static Runnable taker() {
        JsonObject a = Store.first("roleRights", "roleId", "3").deepCopy(), han = Store.first("worker", "workerId", "7003").deepCopy();
        for (String[] f : new String[][] {{"userId", "1010"}, {"username", "13900000010"}, {"password", "Abc123456"}, {"name", "李木工"}, {"roleId", "3"}}) {
            a.addProperty(f[0], f[1]);
        }
        for (String[] f : new String[][] {{"workerId", "7955"}, {"name", "韩木"}, {"workerName", "韩木"}, {"idNumber", HAN}, {"subcontractorId", "1010"}, {"teamId", ""}}) {
            han.addProperty(f[0], f[1]);
        }
        Store.add("account", a);
        Store.add("worker", han);
        return () -> {
            Store.list("account").remove(a);
            Store.list("worker").remove(han);
        };
    }

    /** 李木工 of taker() signed in through the screens: the home screen. */
    public static Activity takerHome() {
        return StartPathTest.login(R.id.tvbtn_login_contractor, "13900000010", "Abc123456");
    }

    /** The worker leaves 滨江花园一期 by his 进退场管理 (从该项目退场). */
    public static void leaves(Activity home, String name) {
        leaves(home, name, LocalDate.now());
    }

    /** {@link #leaves(Activity, String)}, dated the day picked: his 进退场管理. */
    static Activity leaves(Activity home, String name, LocalDate day) {
        tapRow(RecordJobsTest.workerDetail(home, name), "进退场管理");
        Activity manage = next(WorkerEntryManageActivity.class);
        shows(manage, "从该项目退场");
        WorkerEntryAndAuditTest.leave(manage, day);
        shows(manage, "未在场");
        return manage;
    }

    /** The worker leaves 滨江花园一期 on the first day and enters it again (进场) on the second, by his 进退场管理. */
    public static void away(Activity home, String name, LocalDate out, LocalDate in) {
        Activity manage = leaves(home, name, out);
        tap(manage, "进场");
        shows(manage, "是否确认工人进场");
        tap(manage, "确定");
        WorkerEntryAndAuditTest.picked(in);
        shows(manage, "从该项目退场");
    }

    /** The contractor adds the worker on 滨江花园一期 today: + → 添加工人 → the project → his ID card → his face photo. */
    public static void added(Activity home, String name, String idNumber) throws Exception {
        tapRow(plus(home), "添加工人");
        Activity projects = next(AddWorkerProjectListActivity.class);
        tapRow(projects, "滨江花园一期");
        tap(projects, R.id.nextStep);
        Activity card = next(WorkerIdCardInfoActivity.class);
        WorkerRulesTest.fillCard(card, name, 1994, 6, 6, idNumber);
        tap(card, "提交");
        shadowOf(card).receiveResult(AppDriver.started(), 4422, new Intent().putExtra("photo_path_key", WorkersTestBase.photo("face")));
        next(AddWorkerWorkerInfoActivity.class);
    }

    /** Waits until the screen (or a dialog on it) shows the text, letting frames pass; fails with what it shows. */
    public static void shows(Activity a, String text) {
        try {
            waitFor(() -> {
                pass(20);
                return text(a).contains(text);
            });
        } catch (AssertionError e) {
            throw new AssertionError("no \"" + text + "\" on " + a.getClass().getSimpleName() + ": " + text(a));
        }
    }

    /** Waits for the text, then taps it as a user does. */
    public static void tapRow(Activity a, String text) {
        shows(a, text);
        tap(a, text);
    }

    /** The home screen with the given tab ("项目", "应用", "消息") shown. */
    public static Activity home(String tab) {
        Activity home = signIn();
        tapRow(home, tab);
        return home;
    }

    @Test
    public void theGroupsCompanyViewStaysWhenThePhoneTurns() {
        tapRow(groupApps(), "考勤统计");
        tap(next(AttendanceStatisticsActivity.class), "公司视图");
        ActivityController<AttendRecordAndBoardCompanyActivity> company =
                Robolectric.buildActivity(AttendRecordAndBoardCompanyActivity.class, AppDriver.started()).setup();
        shows(company.get(), "华建建设有限公司");
        waitFor(() -> ShadowDialog.getShownDialogs().stream().noneMatch(android.app.Dialog::isShowing));
        String shown = text(company.get());
        company.recreate();
        shows(company.get(), shown);
    }

    /** 公司视图 turned while it loads: the turned screen's 考勤看板 lists the companies, the answers to the one gone leave it alone. */
    @Test
    public void theGroupsCompanyViewTurnedWhileItLoads() {
        tapRow(groupApps(), "考勤统计");
        tap(next(AttendanceStatisticsActivity.class), "公司视图");
        AttendRecordAndBoardCompanyActivity company = AppDriver.turnedWhileItLoads(AttendRecordAndBoardCompanyActivity.class, AppDriver.started());
        tap(company, "考勤看板");
        RecyclerView board = company.findViewById(R.id.attendRecyclerView);
        waitFor(() -> {
            pass(20);
            return board.getChildCount() > 0;
        });
        assertEquals("华建建设有限公司", ((TextView) board.getChildAt(0).findViewById(R.id.projectName)).getText().toString());
    }

    /** The group account 13800000008 signed in through the screens, its 应用 tab shown. */
    static Activity groupApps() {
        Activity home = StartPathTest.login(R.id.tvbtn_login_company, "13800000008", "Abc123456");
        tapRow(home, "应用");
        return home;
    }

    /** The "+" sheet of the home screen. */
    public static Activity plus() {
        return plus(signIn());
    }

    public static Activity plus(Activity home) {
        tap(((ViewGroup) home.findViewById(R.id.lin_home_tabs)).getChildAt(2));
        return next(SubscribeActivity.class);
    }

    public static ListView rows(Activity a) {
        return rows(a.getWindow().getDecorView());
    }

    public static ListView rows(View root) {
        ListView list = ((PullToRefreshListView) root.findViewById(R.id.lv_listview)).getRefreshableView();
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 1);
        return list;
    }

    static long rollCalls(String workerId) {
        return stored("rollCallRecord",
                r -> r.get("workerId").getAsString().equals(workerId) && r.get("rollCallNumber").getAsString().equals("1"));
    }

    /** "+" → 总包点名 → project → own unit → team leader → mark the team present; one worker's detail shows it. */
    @Test
    public void rollCallMarksTeamPresent() {
        Activity plus = plus();
        tapRow(plus, "总包点名");
        Activity projects = next(CurrentPointProjectActivity.class);
        shows(projects, "滨江花园一期");
        AppDriver.tapRow(rows(projects), 1);
        Activity units = next(CurrRollCallActivity.class);
        shows(units, "李木工-木工");
        AppDriver.tapRow(rows(units), 1);
        Activity leaders = next(TotalPackageNamedLeaderActivity.class);
        tapRow(leaders, "赵大");

        Activity team = next(TotalRollCallWorkerActivity.class);
        shows(team, "钱二");
        shows(team, "孙三");
        tap(team, R.id.tv_attend);
        ListView options = ShadowDialog.getLatestDialog().findViewById(R.id.lv_listview);
        AppDriver.tapRow(options, 1);
        waitFor(() -> rollCalls("7002") > 0);
        assertTrue(rollCalls("7001") > 0 && rollCalls("7003") > 0);

        tapRow(team, "钱二");
        Activity detail = next(WorkerRollCallDetailActivity.class);
        shows(detail, "已到");
    }

    /** 总包点名 on 滨江花园一期: 冯五, on 秦淮公寓一期 and on this project too (as 添加工人 on both leaves a worker), marked present under 直属 reads 1. */
    @Test
    public void rollCallOfAWorkerOnTwoProjects() {
        JsonObject feng = Store.first("worker", "workerId", "7601"), kept = feng.deepCopy();
        try {
            feng.add("projectIdList", new com.google.gson.Gson().toJsonTree(new String[] {"5802", "5001"}));
            feng.addProperty("status", "1");
            tapRow(plus(), "总包点名");
            Activity projects = next(CurrentPointProjectActivity.class);
            shows(projects, "滨江花园一期");
            AppDriver.tapRow(rows(projects), 1);
            AppDriver.tapRow(rows(next(CurrRollCallActivity.class)), 1);
            tapRow(next(TotalPackageNamedLeaderActivity.class), "直属");
            Activity team = next(TotalRollCallWorkerActivity.class);
            shows(team, "0 | 冯五");
            tap(team, R.id.tv_attend);
            AppDriver.tapRow(ShadowDialog.getLatestDialog().findViewById(R.id.lv_listview), 1);
            shows(team, "1 | 冯五");
        } finally {
            Store.list("worker").set(Store.list("worker").indexOf(feng), kept);
        }
    }

    /** 总包点名 on 秦淮公寓一期: 赵大 and 孙三, on it too, have no team there (木工班 is 滨江花园一期's): both under 直属, none under 赵大. */
    @Test
    public void rollCallOfATeamOnTwoProjects() {
        java.util.List<JsonObject> kept = new java.util.ArrayList<>();
        try {
            for (String id : new String[] {"7001", "7003"}) {
                JsonObject w = Store.first("worker", "workerId", id);
                kept.add(w.deepCopy());
                w.add("projectIdList", new com.google.gson.Gson().toJsonTree(new String[] {"5001", "5802"}));
                w.addProperty("status", "1");
            }
            tapRow(plus(), "总包点名");
            tapRow(next(CurrentPointProjectActivity.class), "秦淮公寓一期");
            AppDriver.tapRow(rows(next(CurrRollCallActivity.class)), 1);
            Activity leaders = next(TotalPackageNamedLeaderActivity.class);
            tapRow(leaders, "直属");
            assertTrue(text(leaders), !text(leaders).contains("赵大"));
            shows(next(TotalRollCallWorkerActivity.class), "孙三");
        } finally {
            for (JsonObject w : kept) {
                Store.list("worker").set(Store.list("worker").indexOf(Store.first("worker", "workerId", w.get("workerId").getAsString())), w);
            }
        }
    }

    /** Once 滨江花园一期 is ended from its dashboard, 总包点名 offers the account's ongoing projects only, as its 项目 tab's 在建. */
    @Test
    public void rollCallOffersOngoingProjects() {
        try {
            tapRow(plus(ProjectJobsTest.endProject()), "总包点名");
            Activity chooser = next(CurrentPointProjectActivity.class);
            shows(chooser, "秦淮公寓一期");
            assertTrue(text(chooser), !text(chooser).contains("滨江花园一期"));
        } finally {
            ProjectJobsTest.restoreProject();
        }
    }

    /** The phone at (31.23, 121.47) by GPS, with these permissions granted. */
    public static void located(String... permissions) {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(permissions);
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(31.23);
        fix.setLongitude(121.47);
        fix.setTime(System.currentTimeMillis());
        shadowOf(lm).simulateLocation(fix);
    }

    /**
     * "+" → 扫扫记考勤 → 扫二维码 lists the projects near the phone's location; a project opens the scanner for it, where
     * 钱二's badge scanned 出场 and then 进场 again has him on site (考勤记录's 在场).
     */
    @Test
    public void qrSignInOpensScannerForNearbyProject() throws Exception {
        located(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CAMERA);
        Activity home = signIn(), plus = plus(home);
        tapRow(plus, "扫扫记考勤");
        ListView types = ShadowDialog.getLatestDialog().findViewById(R.id.lv_listview);
        AppDriver.tapRow(types, 1);
        Activity near = next(CodeFaceProjectActivity.class);
        tapRow(near, "滨江花园一期");
        Intent scan = shadowOf(near).getNextStartedActivity();
        assertEquals("com.miretor.gomeet.utils.CaptureActivity", scan.getComponent().getClassName());
        assertEquals("5001", scan.getStringExtra("projectId"));
        assertEquals(1004, scan.getIntExtra("from_where_activity", -1));
        assertEquals(31.23, scan.getDoubleExtra("latitude", 0), 0.001);
        CaptureActivity scanner = (CaptureActivity) AppDriver.open(scan);
        for (String type : new String[] {"出场", "进场"}) {
            tap(scanner, type);
            WorkerScanSignTest.scan(scanner, "7002");
            // the next badge is read once the sign's dialog, naming him, has closed
            waitFor(() -> text(scanner).contains("钱二"));
            waitFor(() -> {
                pass(100);
                return !text(scanner).contains("钱二");
            });
        }
        Activity records = attendanceTile(home);
        shows(records, "滨江花园一期");
        showsIn(records, R.id.tv_inBuildingSite, "1人");
        // gone from the project (进退场管理), his badge is refused there, the scanner saying why
        Runnable undo = WorkerEntryAndAuditTest.kept("worker", "workerProject");
        try {
            leaves(home, "钱二");
            WorkerScanSignTest.scan((CaptureActivity) AppDriver.open(scan), "7002");
            waitFor(() -> "项目查无此人".equals(AppDriver.toast()));
        } finally {
            undo.run();
        }
    }

    /** The workers of these ID numbers sign in on 滨江花园一期 now, as at the site: "+" → 扫扫记考勤 → 人脸识别, no face matched, by ID number. */
    public static void signInNow(Activity home, String... idNumbers) throws Exception {
        signInNowOn(home, "滨江花园一期", idNumbers);
    }

    /** The workers of these ID numbers sign in on the project now, as signInNow does. */
    public static void signInNowOn(Activity home, String project, String... idNumbers) throws Exception {
        located(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        for (String idNumber : idNumbers) {
            tapRow(plus(home), "扫扫记考勤");
            AppDriver.tapRow(ShadowDialog.getLatestDialog().findViewById(R.id.lv_listview), 0);
            tapRow(next(CodeFaceProjectActivity.class), project);
            WorkerScanSignTest.detected(next(SilentLivenessActivity.class), WorkersTestBase.photo("face"));
            Activity byIdNumber = next(NoMatchingAttendAcitity.class);
            type(byIdNumber, R.id.et_idnum, idNumber);
            long before = stored("attendSign", s -> true);
            tap(byIdNumber, R.id.tv_submit);
            waitFor(() -> stored("attendSign", s -> true) > before);
            // the sign's dialog (it names the project) closes with its screen 5 s after the answer shows it, which may come
            // after the record is stored: the next sign's project row is tapped only once it is gone
            waitFor(() -> {
                pass(100);
                return byIdNumber.isFinishing();
            });
        }
    }

    /** The contractor signs these workers in now, then logs out (我的 → his info → 退出登录) for another account to log in. */
    public static void signedInNow(String... idNumbers) throws Exception {
        Activity home = signIn();
        signInNow(home, idNumbers);
        tap(home, "我的");
        tap(home, R.id.rl_user_info);
        tap(next(MyInfoActivity.class), R.id.btn_exit);
        next(GuideNewActivity.class);
    }

    /**
     * Face sign-in → daily records: 孙三 signed in by face (found by his ID number) is on his team's day, as any worker signed in; 考勤记录's
     * project row and its unit's row (张建国's) read none on leave (请假), the figure beside that word, and no 缺卡 of 0;
     * his day counted 0.5, the team-leader page's 班组自报 counts one person.
     */
    @Test
    public void faceSignInIsOnTheTeamsDay() throws Exception {
        Activity home = signIn();
        signInNow(home, "320102199003031237");
        Activity records = attendanceTile(home);
        shows(records, "张建国");
        String day = text(records), project = day.substring(day.indexOf("滨江花园一期"), day.indexOf("张建国")),
                unit = day.substring(day.indexOf("张建国"), day.indexOf("李木工"));
        assertTrue(project, project.contains("请假： | 0人"));
        assertTrue(unit, unit.contains("请假： | 0人"));
        assertFalse(day, day.contains("缺卡： | 0人"));
        tapRow(records, "查看详情");
        Activity leaders = next(LeaderAttendActivity.class);
        tapRow(leaders, "赵大");
        Activity team = next(TeamAttendStoDetailActivity.class);
        shows(team, "孙三");
        // his day counted 0.5 (批量编辑): the team's 班组自报 counts him, one person with a count
        tap(team, R.id.tv_editall);
        type(ShadowDialog.getLatestDialog().findViewById(R.id.et_edit), "0.5");
        tap(team, "确定");
        waitFor(() -> stored("attendRecord", r -> r.get("workerId").getAsString().equals("7003") && r.get("realSignCount").getAsString().equals("0.5")) > 0);
        team.finish();
        leaders.finish();
        // 查看详情 again: the page opens with the teams as they are now
        tapRow(records, "查看详情");
        shows(next(LeaderAttendActivity.class), "赵大 | 1人 | 1人 | 0小时 | 1人");
    }

    /** 应用 → tile 考勤 (10597) of the home screen. */
    public static Activity attendanceTile(Activity home) {
        tapRow(home, "应用");
        tapRow(home, "考勤");
        return next(AttendRecordAndBoardActivity.class);
    }

    /** Daily records → one team's day: records back to the day (yyyy-MM-dd) → 查看详情 of the own unit → the team leader's group. */
    public static Activity teamDay(Activity home, String day) {
        Activity records = attendanceTile(home);
        backTo(records, day);
        tapRow(records, "查看详情");
        tapRow(next(LeaderAttendActivity.class), "赵大");
        return next(TeamAttendStoDetailActivity.class);
    }

    static String counted(String recordId) {
        synchronized (Store.class) {
            return Store.first("attendRecord", "recordId", recordId).get("realSignCount").getAsString();
        }
    }

    /** Walks the screen's day back as a user taps 前一天, until it shows this day (yyyy-MM-dd) and has loaded it. */
    public static void backTo(Activity a, String day) {
        TextView date = a.findViewById(R.id.tv_sign_in_still_date);
        ImageView before = a.findViewById(R.id.btn_tv_sign_in_still_date_left);
        do {
            waitFor(before::isClickable);
            if (date.getText().toString().compareTo(day) > 0) {
                tap(before);
            }
        } while (date.getText().toString().compareTo(day) > 0 || !before.isClickable());
    }

    /** Waits until the screen's first view of this id shows this text. */
    static void showsIn(Activity a, int id, String text) {
        waitFor(() -> {
            pass(20);
            TextView v = a.findViewById(id);
            return v != null && v.getText().toString().equals(text);
        });
    }

    /**
     * 赵大 and the manager 周安 (in no team) sign in today and 钱二, by his badge, only out (出场): 考勤 → 考勤记录 counts
     * one worker on site, and drills from the project through the unit to 周安 under its workers in no team (直属) and through
     * its team leader to the workers signed.
     */
    @Test
    public void dailyRecordsDrillDownToWorkers() throws Exception {
        Activity home = signIn();
        signInNow(home, ZHAO, "320102198204041234");
        tapRow(plus(home), "扫扫记考勤");
        AppDriver.tapRow(ShadowDialog.getLatestDialog().findViewById(R.id.lv_listview), 1);
        tapRow(next(CodeFaceProjectActivity.class), "滨江花园一期");
        CaptureActivity scanner = (CaptureActivity) next(CaptureActivity.class);
        tap(scanner, "出场");
        WorkerScanSignTest.scan(scanner, "7002");
        waitFor(() -> text(scanner).contains("钱二"));
        pass(3500); // the sign's dialog closes as the scanner goes on
        Activity records = attendanceTile(home);
        showsIn(records, R.id.tv_inBuildingSite, "1人");
        tapRow(records, "查看详情");
        Activity leaders = next(LeaderAttendActivity.class);
        tapRow(leaders, "直属");
        Activity none = next(TeamAttendStoDetailActivity.class);
        shows(none, "周安");
        none.finish();
        tapRow(leaders, "赵大");
        Activity team = next(TeamAttendStoDetailActivity.class);
        shows(team, "钱二");
        TextView date = team.findViewById(R.id.tv_sign_in_still_date);
        String day = date.getText().toString();
        ImageView before = team.findViewById(R.id.btn_tv_sign_in_still_date_left);
        assertNotNull(before.getDrawable());
        waitFor(before::isClickable);
        tap(before);
        assertEquals(LocalDate.parse(day).minusDays(1).toString(), date.getText().toString());
        // the day before the seed's signs: no one
        backTo(team, "2026-12-13");
        waitFor(() -> !text(team).contains("钱二"));
        // the seed's day, 钱二 and 孙三 at 3 hours beside 赵大's 8: the team's 平均工时 is their mean, in two decimals
        Runnable undo = WorkerEntryAndAuditTest.kept("attendRecord");
        try {
            Store.first("attendRecord", "recordId", "8002").addProperty("avgTime", "3");
            JsonObject sun = Store.add("attendRecord", Store.first("attendRecord", "recordId", "8002").deepCopy());
            sun.addProperty("recordId", "8009");
            sun.addProperty("workerId", "7003");
            team.finish();
            backTo(leaders, "2026-12-14");
            shows(leaders, "平均工时 | 班组自报 | 赵大 | 3人 | 3人 | 4.67小时");
        } finally {
            undo.run();
        }
    }

    /**
     * 钱二 leaves 滨江花园一期: 考勤记录 of the seed's signs still counts him on its roster and by machine; the team's day, its
     * worker 赵大 opens his day: his sign-in and sign-out by machine at their times, each row with his name.
     */
    @Test
    public void workersRecordShowsHisSigns() {
        Runnable undo = WorkerEntryAndAuditTest.kept("worker", "workerProject");
        try {
            Activity home = signIn();
            leaves(home, "钱二");
            // gone since: the day reads as it did, his sign and his place on its roster counted
            Activity records = attendanceTile(home);
            backTo(records, "2026-12-14");
            showsIn(records, R.id.tv_rosterCount, "3人");
            showsIn(records, R.id.tv_electronAttCount, "2人");
            Activity team = teamDay(home, "2026-12-14");
            shows(team, "钱二");
            AppDriver.tapRow(((PullToRefreshListView) team.findViewById(R.id.lv_pulllistview)).getRefreshableView(), 1);
            Activity worker = next(AttendStoDetailActivity.class);
            shows(worker, "考勤机签进 | 07:58 | 赵大 | 考勤机签出 | 17:05 | 赵大");
        } finally {
            undo.run();
        }
    }

    /** The team's counted days are set for all its workers at once, capped at 10, and stored. */
    @Test
    public void countedAttendanceIsCorrectedForTheTeam() {
        Activity team = teamDay(signIn(), "2026-12-14");
        shows(team, "钱二");
        tap(team, R.id.tv_editall);
        type(ShadowDialog.getLatestDialog().findViewById(R.id.et_edit), "12");
        tap(team, "确定");
        waitFor(() -> counted("8002").equals("10"));
        assertEquals("10", counted("8001"));
        // one worker's day: its 实际工数 alone
        tapRow(team, "钱二");
        Activity day = next(AttendStoDetailActivity.class);
        waitFor(() -> day.findViewById(R.id.tv_realSignCount).isClickable());
        tap(day, R.id.tv_realSignCount);
        shows(day, "实际工数");
        type(ShadowDialog.getLatestDialog().findViewById(R.id.et_edit), "0.5");
        tap(day, "确定");
        waitFor(() -> counted("8002").equals("0.5"));
    }

    /**
     * Daily and monthly attendance of a unit that took on part of a project: 李木工's 应用 → 考勤 lists 滨江花园一期 with his own figures, his
     * worker signed in by face: 考勤记录's roster and devices 1人 (not the project's four), his row 李木工's; 考勤看板
     * its month's one sign.
     */
    @Test
    public void aUnitThatTookOnPartOfAProjectHasItOnItsBoard() throws Exception {
        Runnable undo = taker();
        try {
            Activity home = takerHome();
            signInNowOn(home, "滨江花园一期", HAN);
            Activity records = attendanceTile(home);
            shows(records, "滨江花园一期");
            showsIn(records, R.id.tv_rosterCount, "1人");
            showsIn(records, R.id.tv_electronAttCount, "1人");
            shows(records, "李木工");
            tap(records, "考勤看板");
            pass(1000);
            rows(records.findViewById(R.id.viewpager));
            shows(records, "本月设备考勤人数合计1人");
        } finally {
            undo.run();
        }
    }

    /**
     * The monthly board of a unit that took on part of a project: 李木工's 考勤看板 → 滨江花园一期 reads his own row as his (not 张建国's)
     * and lists the unit under his subcontract (王瓦工, its worker on the roster) as the contractor's lists those under his;
     * the header's roster counts both. The contractor's 考勤记录 and report open 王瓦工 from 李木工's row.
     */
    @Test
    public void aTakersReportListsTheUnitsBelowIt() {
        Runnable undo = taker();
        JsonObject below = belowTaker(), worker = Store.first("worker", "workerId", "7955").deepCopy();
        for (String[] f : new String[][] {{"workerId", "7956"}, {"name", "瓦匠"}, {"workerName", "瓦匠"}, {"idNumber", "320102199601011234"}, {"subcontractorId", "1011"}}) {
            worker.addProperty(f[0], f[1]);
        }
        Store.add("worker", worker);
        try {
            Activity home = takerHome(), month = projectReport(attendanceTile(home));
            shows(month, "李木工");
            shows(month, "王瓦工");
            showsIn(month, R.id.tv_rosterAvg, "2人");
            // the contractor's 考勤记录: 李木工's row opens the unit below it (查看分包)
            month.finish();
            MineJobsTest.signOut(home);
            Activity records = attendanceTile(signIn());
            tapRow(records, "查看分包");
            Activity layer = next(SubAttendLayerActivity.class);
            shows(layer, "王瓦工");
            // its report: 李木工's row's arrow opens it too
            layer.finish();
            Activity report = projectReport(records);
            shows(report, "李木工");
            View row = rowWith(report, "李木工", R.id.iv_showSub);
            tap(row.findViewById(R.id.iv_showSub));
            shows(next(SubReportFormAttendProActivity.class), "王瓦工");
            // the group's: 公司视图 → 华建建设有限公司 → 滨江花园一期's day, 李木工's 查看分包 lists his part and the unit below it
            MineJobsTest.signOut(home);
            tapRow(groupApps(), "考勤统计");
            tap(next(AttendanceStatisticsActivity.class), "公司视图");
            Activity company = next(AttendRecordAndBoardCompanyActivity.class);
            shows(company, "华建建设有限公司");
            row = rowWith(company, "华建建设有限公司", R.id.showProjectDetail);
            tap(row.findViewById(R.id.showProjectDetail));
            Activity detail = next(AttendRecordCompanyDetailActivity.class);
            shows(detail, "滨江花园一期");
            row = rowWith(detail, "滨江花园一期", R.id.attend_tv_projectPoi_item);
            tap(row.findViewById(R.id.attend_tv_projectPoi_item));
            Activity day = next(GroupAttendRecordActivity.class);
            tapRow(day, "查看分包");
            Activity part = next(SubAttendLayerActivity.class);
            shows(part, "王瓦工");
            // its path above it once, the contractor's earlier path not with it
            assertEquals(text(part), 1, text(part).split("张建国 \\| \\(综合组\\)", -1).length - 1);
        } finally {
            Store.list("subcontract").remove(below);
            Store.list("worker").remove(worker);
            undo.run();
        }
    }

    /** 王瓦工 (1011) takes part of 李木工's part (5104) of 滨江花园一期: the agreed subcontract 5105, stored (take it off after). */
    public static JsonObject belowTaker() {
        JsonObject below = new JsonObject();
        for (String[] f : new String[][] {{"subProjectId", "5105"}, {"parentSubProjectId", "5104"}, {"projectId", "5001"}, {"subcontractorId", "1010"},
                {"childSubcontractorId", "1011"}, {"contractName", "王瓦工"}, {"approvalState", "1"}, {"projectScope", "瓦工"}}) {
            below.addProperty(f[0], f[1]);
        }
        return Store.add("subcontract", below);
    }

    /** The row of the screen that shows this text and holds the view of this id. */
    static View rowWith(Activity a, String text, int id) {
        View row = AppDriver.view(a, text);
        while (row.findViewById(id) == null) {
            row = (View) row.getParent();
        }
        return row;
    }

    /** 考勤看板 of the attendance screen: its first project opens the project's 项目分组报表 of the month. */
    public static Activity projectReport(Activity records) {
        tap(records, "考勤看板");
        pass(1000);
        AppDriver.tapRow(rows(records.findViewById(R.id.viewpager)), 1);
        return next(ReportFormAttendProActivity.class);
    }

    /**
     * 考勤看板 lists the month per project; a project opens its monthly report, which goes back a month: its 按工人统计
     * lists no one who came on the project after it (冯五, added today) nor one away from it the whole month (钱二).
     */
    @Test
    public void monthlyBoardOpensProjectReport() throws Exception {
        Runnable undo = WorkerEntryAndAuditTest.kept("worker", "workerProject", "idCard");
        try {
            Activity home = signIn();
            added(home, "冯五", "320102199105051239");
            LocalDate month = LocalDate.now().withDayOfMonth(1);
            away(home, "钱二", month.minusMonths(1).minusDays(1), month);
            monthlyBoardOpensProjectReport(home);
        } finally {
            undo.run();
        }
    }

    private static void monthlyBoardOpensProjectReport(Activity home) {
        Activity records = attendanceTile(home);
        tap(records, "考勤看板");
        // the project's month row: its hours beside their word
        waitFor(() -> {
            pass(20);
            return text(records).matches(".*滨江花园一期 \\| .*在场总工时： \\| \\d+(\\.\\d+)?小时.*");
        });
        Activity month = projectReport(records);
        assertEquals("5001", month.getIntent().getStringExtra("projectId"));
        ImageView back = month.findViewById(R.id.btn_tv_sign_in_still_datemonth_left);
        assertNotNull(back.getDrawable());
        waitFor(back::isClickable);
        YearMonth shown = YearMonth.now();
        shows(month, "滨江花园一期");
        shows(month, "1日-" + shown.lengthOfMonth() + "日");
        tap(back);
        YearMonth before = shown.minusMonths(1);
        shows(month, "1日-" + before.lengthOfMonth() + "日");
        assertEquals(before.getYear() + "年" + before.getMonthValue() + "月", ((TextView) month.findViewById(R.id.tv_sign_in_still_date)).getText().toString());
        tapRow(month, "按工人统计");
        Activity workers = next(AttendReprotByWorkersActivity.class);
        shows(workers, "赵大");
        assertTrue(text(workers), !text(workers).contains("冯五") && !text(workers).contains("钱二"));
    }

    /**
     * 赵大 and 钱二 sign in; the report's 分日统计 shows today's count, a unit's 按工人统计 its workers' days (钱二's, gone
     * from the project since) and a worker's own days, all from the records.
     */
    @Test
    public void projectReportByDaysAndByWorkers() throws Exception {
        Runnable undo = WorkerEntryAndAuditTest.kept("worker", "workerProject");
        try {
            projectReportByDaysAndByWorkers(signIn());
        } finally {
            undo.run();
        }
    }

    private static void projectReportByDaysAndByWorkers(Activity home) throws Exception {
        signInNow(home, ZHAO, QIAN);
        Activity records = attendanceTile(home);
        tap(records, "考勤看板");
        // the month's rate less those on leave (no one) is the devices' rate
        waitFor(() -> records.findViewById(R.id.tv_exitworkerPre) != null);
        String rate = ((TextView) records.findViewById(R.id.tv_cardPre)).getText().toString().replaceAll(".*考勤率", "");
        assertNotEquals("0%", rate);
        assertEquals("0人    考勤率" + rate, ((TextView) records.findViewById(R.id.tv_exitworkerPre)).getText().toString());
        // its arc fills to that rate, as the row of a project counting devices, roll call and 班组自报 together (attType 4) does
        float arc = ReflectionHelpers.getField(records.findViewById(R.id.tv_progress2), "value");
        assertEquals(Float.parseFloat(rate.replace("%", "")) / 100, arc, 0.001f);
        JsonObject both = Store.first("project", "projectId", "5001");
        both.addProperty("attType", "4");
        try {
            Activity all = attendanceTile(home);
            tap(all, "考勤看板");
            waitFor(() -> all.findViewById(R.id.tv_totalHandCount) != null);
            assertEquals(arc, (float) ReflectionHelpers.getField(all.findViewById(R.id.tv_progress2), "value"), 0f);
            all.finish();
        } finally {
            both.addProperty("attType", "1");
        }
        Activity month = projectReport(records);
        shows(month, "按工人统计");
        // the unit's row names its figures as the month's header does
        TextView sum = AppDriver.row(rows(month), rows(month).getHeaderViewsCount()).findViewById(R.id.tv_totalEleSum);
        assertEquals("设备考勤人数合计", ((TextView) ((ViewGroup) sum.getParent()).getChildAt(0)).getText().toString());
        tap(month, "分日统计");
        Activity days = next(AttendReprotByDaysActivity.class);
        waitFor(() -> text(days).matches(".*\\b" + LocalDate.now().getDayOfMonth() + "日 \\| 在册人数： \\| \\d+人 \\| 设备考勤： \\| 2人.*"));
        leaves(home, "钱二");
        tap(month, "按工人统计");
        Activity workers = next(AttendReprotByWorkersActivity.class);
        shows(workers, "钱二");
        // 钱二's days of the month: today's record, its hours
        tapRow(workers, "钱二");
        Activity his = next(AttendCalenDarProWorkerActivity.class);
        shows(his, LocalDate.now().getDayOfMonth() + "日 | 设备考勤： | 1人 | 在场工时： | 0小时");
        // 孙三 leaves too, dated yesterday: the month's 平均在册人数 averages its days' rosters (分日统计), its rate divides by it
        leaves(home, "孙三", LocalDate.now().minusDays(1));
        Activity board = attendanceTile(home);
        tap(board, "考勤看板");
        pass(1000);
        View project = AppDriver.row(rows(board.findViewById(R.id.viewpager)), 1);
        String average = ((TextView) project.findViewById(R.id.tv_workerCount)).getText().toString();
        String rated = ((TextView) project.findViewById(R.id.tv_cardPre)).getText().toString();
        tap(project);
        Activity report = next(ReportFormAttendProActivity.class);
        showsIn(report, R.id.tv_rosterAvg, average);
        tapRow(report, "分日统计");
        ListView byDays = rows(next(AttendReprotByDaysActivity.class));
        int n = 0, rosters = 0, signed = 0;
        for (int i = byDays.getHeaderViewsCount(); i < byDays.getCount() - byDays.getFooterViewsCount(); i++, n++) {
            rosters += persons(AppDriver.row(byDays, i), R.id.tv_rosterCount);
            signed += persons(AppDriver.row(byDays, i), R.id.tv_electronAttCount);
        }
        assertEquals(Math.round((double) rosters / n) + "人", average);
        assertTrue(rated, rated.endsWith("考勤率" + Math.round(signed * 100.0 / rosters) + "%"));
        tap(report, "考勤字段说明");
        shows(next(AttendParamsExplaintActivity.class), "设备考勤");
    }

    /** The count of persons ("3人") a row's view of this id shows. */
    static int persons(View row, int id) {
        return Integer.parseInt(((TextView) row.findViewById(id)).getText().toString().replace("人", ""));
    }

    /**
     * 赵大 and 钱二 sign in; a project row's position link opens the head-count by address, and a worker's signs there;
     * 编辑 an address: its alias field says what it takes, and the alias typed is stored and shown when it opens again.
     */
    @Test
    public void headCountByAddress() throws Exception {
        Activity home = signIn();
        signInNow(home, ZHAO, QIAN);
        Activity records = attendanceTile(home);
        shows(records, "滨江花园一期");
        ExpandableListView tree = ((PullToRefreshExpandableListView) records.findViewById(R.id.main_expandablelistview)).getRefreshableView();
        View link = null;
        for (int i = 0; i < tree.getChildCount() && link == null; i++) {
            View poi = tree.getChildAt(i).findViewById(R.id.attend_tv_projectPoi_item);
            link = poi != null && poi.getVisibility() == View.VISIBLE ? poi : null;
        }
        assertNotNull(link);
        tap(link);
        Activity count = next(FloorWorkerCountActivity.class);
        shows(count, "滨江路1号");
        tap(count, "2人");
        Activity workers = next(LocationWorkerDetailActivity.class);
        tapRow(workers, "赵大");
        String signed = Store.list("attendSign").get(signs).get("checkinTimeStr").getAsString(); // his sign of today
        shows(next(LocationWorkerProcessActivity.class), signed);
        tap(count, "滨江路1号");
        Activity edit = next(FloorWorkerCountEditAdrressActivity.class);
        shows(edit, "滨江路1号 | [请输入地址别名]");
        ListView addresses = ((PullToRefreshListView) edit.findViewById(R.id.lv_pulllistview)).getRefreshableView();
        for (int i = 0; i < addresses.getChildCount(); i++) {
            View alias = addresses.getChildAt(i).findViewById(R.id.tv_workercount);
            if (alias != null) {
                type(alias, "东门");
            }
        }
        tap(edit, "提交");
        waitFor(edit::isFinishing);
        tap(count, "滨江路1号");
        shows(next(FloorWorkerCountEditAdrressActivity.class), "滨江路1号 | 东门");
        // the day before the seed's signs has no record: no one at the address
        backTo(count, "2026-12-13");
        shows(count, "0人");
    }

    /**
     * A group account's 应用 → 考勤统计 → 公司视图 shows the group's day and each company below it, its month on 考勤看板;
     * a past day reads as it was once 钱二, signed by machine that day, has left today and a worker has been added today.
     */
    @Test
    public void groupStatisticsByCompany() throws Exception {
        JsonObject branch = new JsonObject();
        branch.addProperty("authorityId", "3004");
        branch.addProperty("authorityName", "江北分公司");
        branch.addProperty("parentId", "3001");
        Store.add("authority", branch);
        Runnable undo = WorkerEntryAndAuditTest.kept("worker", "workerProject", "idCard");
        try {
            Activity contractor = signIn();
            leaves(contractor, "钱二");
            added(contractor, "蒋新", "320102199406061238");
            signInNow(contractor, ZHAO);
            MineJobsTest.signOut(contractor);
            tapRow(groupApps(), "考勤统计");
            Activity stats = next(AttendanceStatisticsActivity.class);
            tap(stats, "公司视图");
            Activity company = next(AttendRecordAndBoardCompanyActivity.class);
            shows(company, "华建集团");
            shows(company, "华建建设有限公司");
            shows(company, "江北分公司");
            // the seed's day: its two signed by machine, of the six on the rosters (滨江花园一期 three, 秦淮公寓一期 two, 二期 one)
            backTo(company, "2026-12-14");
            showsIn(company, R.id.workerCount, "6人");
            showsIn(company, R.id.signCount, "2人");
            assertEquals("33.0%", ((TextView) company.findViewById(R.id.signPecent)).getText().toString());
            tap(company, "考勤看板");
            pass(1000);
            shows(company, "江北分公司");
            // the group's month beside its words; a company's rate divides its averages as computed (赵大 signed today)
            waitFor(() -> text(company).matches(".*平均在场人数： \\| [\\d.]+人 \\| 平均设备考勤： \\| [\\d.]+人.*"));
            View firm = rowWith(company, "华建建设有限公司", R.id.showDetail);
            String rate = ((TextView) firm.findViewById(R.id.progressText)).getText().toString();
            assertFalse(rate, rate.startsWith("0人") || rate.endsWith("考勤率0.0%"));
            // the company's 查看详情: its projects' day, counted from their records, and none the day before
            tap(company, "考勤记录");
            pass(1000);
            View row = rowWith(company, "华建建设有限公司", R.id.showProjectDetail);
            tap(row.findViewById(R.id.showProjectDetail));
            Activity detail = next(AttendRecordCompanyDetailActivity.class);
            shows(detail, "滨江花园一期");
            showsIn(detail, R.id.tv_electronAttCount, "2人");
            shows(detail, "16小时");
            backTo(detail, "2026-12-13");
            showsIn(detail, R.id.tv_electronAttCount, "0人");
            // 江北分公司's 查看详情 on 考勤看板: its projects' month, none
            tap(company, "考勤看板");
            View[] branchRow = new View[1];
            // once the pager has turned to the board: 江北分公司's row there, not on 考勤记录's page
            waitFor(() -> {
                pass(20);
                View v = AppDriver.view(company, "江北分公司");
                while (v != null && v.findViewById(R.id.showDetail) == null && v.findViewById(R.id.showProjectDetail) == null) {
                    v = (View) v.getParent();
                }
                return (branchRow[0] = v) != null && v.findViewById(R.id.showDetail) != null;
            });
            tap(branchRow[0].findViewById(R.id.showDetail));
            Activity board = next(AttendBoardCompanyDetailActivity.class);
            waitFor(board.findViewById(R.id.btn_tv_sign_in_still_datemonth_left)::isClickable);
            assertFalse(text(board), text(board).contains("滨江花园一期"));
            // its header's figures beside their words
            assertTrue(text(board), text(board).matches(".*平均在场人数： \\| [\\d.]+人 \\| 平均设备考勤： \\| [\\d.]+人.*"));
        } finally {
            undo.run();
            Store.list("authority").remove(branch);
        }
    }

    /**
     * 冯五, on 秦淮公寓一期 and on 滨江花园一期 too, signed in on both: 公司视图's 在场人数, 设备考勤, 班组自报 and 缺卡
     * count him once, as 首页's 在场工人 and 今日考勤 do.
     */
    @Test
    public void aWorkerOnTwoProjectsCountsOnceInTheCompanyView() throws Exception {
        JsonObject feng = Store.first("worker", "workerId", "7601"), kept = feng.deepCopy();
        try {
            feng.add("projectIdList", new com.google.gson.Gson().toJsonTree(new String[] {"5802", "5001"}));
            feng.addProperty("status", "1");
            Activity contractor = signIn();
            signInNowOn(contractor, "滨江花园一期", "320102199105051239");
            signInNowOn(contractor, "秦淮公寓一期", "320102199105051239");
            tap(contractor, "我的");
            tap(contractor, R.id.rl_user_info);
            tap(next(MyInfoActivity.class), R.id.btn_exit);
            next(GuideNewActivity.class);
            Activity home = StartPathTest.login(R.id.tvbtn_login_company, "13800000008", "Abc123456");
            TextView present = home.findViewById(R.id.second_data), signed = home.findViewById(R.id.third_data);
            waitFor(() -> {
                pass(20);
                return !present.getText().toString().isEmpty() && !signed.getText().toString().isEmpty();
            });
            tapRow(home, "应用");
            tapRow(home, "考勤统计");
            tap(next(AttendanceStatisticsActivity.class), "公司视图");
            Activity company = next(AttendRecordAndBoardCompanyActivity.class);
            shows(company, "华建建设有限公司");
            showsIn(company, R.id.workerCount, present.getText() + "人");
            showsIn(company, R.id.signCount, signed.getText() + "人");
            // 冯五 signed in by machine on both and out on neither: 班组自报 and 缺卡 count him once too
            showsIn(company, R.id.teamCount, signed.getText() + "人");
            showsIn(company, R.id.missingSignCount, signed.getText() + "人");
        } finally {
            Store.list("worker").set(Store.list("worker").indexOf(feng), kept);
        }
    }

    /** A group account's 考勤统计 → 项目视图 lists its projects' day (考勤记录) and their month (考勤看板), from the records. */
    @Test
    public void groupProjectViewShowsItsProjects() {
        tapRow(groupApps(), "考勤统计");
        tap(next(AttendanceStatisticsActivity.class), "项目视图");
        Activity records = next(AttendRecordAndBoardActivity.class);
        shows(records, "滨江花园一期");
        Activity month = projectReport(records);
        shows(month, "滨江花园一期");
        shows(month, "1日-" + YearMonth.now().lengthOfMonth() + "日");
    }
}
