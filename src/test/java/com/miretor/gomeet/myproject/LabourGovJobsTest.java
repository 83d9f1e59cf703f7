package com.miretor.gomeet.myproject;

import static com.miretor.gomeet.myproject.ProjectJobsTest.dashboard;
import static com.miretor.gomeet.myproject.ProjectJobsTest.menu;
import static com.miretor.gomeet.myproject.ProjectJobsTest.see;
import static com.miretor.gomeet.myproject.ProjectJobsTest.stored;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;

import com.miretor.gomeet.AppDriver;
import com.miretor.gomeet.AppTestRunner;
import com.miretor.gomeet.R;
import com.miretor.gomeet.activity.SubscribeActivity;
import com.miretor.gomeet.activity.attend.homechoiceproject.CodeFaceProjectActivity;
import com.miretor.gomeet.attend.AttendJobsTest;
import com.miretor.gomeet.workers.WorkerScanSignTest;
import com.miretor.gomeet.activity.apply.ApplyProjectListActivity;
import com.miretor.gomeet.activity.myproject.GovPlatformListActivity;
import com.miretor.gomeet.activity.myproject.ProjectDetailActivity;
import com.miretor.gomeet.activity.myproject.ReturnWorkerRegistrationActivity;
import com.miretor.gomeet.activity.myproject.approve.WaitingReworkerInformationActivity;
import com.miretor.gomeet.activity.myproject.attend.AttendRecordAndBoardActivity;
import com.miretor.gomeet.activity.myproject.fragment.WaitCompleteSubcontractorListActivity;
import com.miretor.gomeet.activity.myproject.fragment.WaitCompleteWorkerActivity;
import com.miretor.gomeet.activity.myproject.projectinfo.ChooseGovInfoTypeActivity;
import com.miretor.gomeet.activity.myproject.projectinfo.DealDataTypeChoiceActivity;
import com.miretor.gomeet.activity.myproject.projectinfo.GovInfoActivity;
import com.miretor.gomeet.activity.myproject.projectinfo.GovUploadTypeListActivity;
import com.miretor.gomeet.activity.myproject.projectinfo.NanjingDealActivity;
import com.miretor.gomeet.activity.myproject.projectinfo.govinfo.ChoiceGovPlatformActivity;
import com.miretor.gomeet.activity.myproject.projectinfo.govinfo.CommonInfoCheckDetailActivity;
import com.miretor.gomeet.activity.myproject.projectinfo.govinfo.GovUpLoadRecordListActivity;
import com.miretor.gomeet.activity.myproject.projectinfo.govinfo.NewWorkerGuangZhouActivity;
import com.miretor.gomeet.activity.myproject.temperature.TeamTemperatureWarningManagerActivity;
import com.miretor.gomeet.activity.myproject.projectinfo.govinfo.NewWorkerGuangZhouDetailActivity;
import com.miretor.gomeet.activity.myproject.projectinfo.govinfo.PersonInfoCheckActivity;
import com.miretor.gomeet.activity.myproject.projectinfo.govinfo.PersonInfoCheckDetailActivity;
import com.miretor.gomeet.activity.myproject.projectinfo.govinfo.PersonInfoCheckWorkerActivity;
import com.miretor.gomeet.activity.myproject.temperature.TemperatureWarningManagerActivity;
import com.miretor.gomeet.activity.myproject.temperature.WorkerTemperatureWarningManagerActivity;
import com.miretor.gomeet.activity.myproject.temperature.TemperatureWarningNoticeActivity;
import com.miretor.gomeet.activity.myproject.temperature.TemperatureWarningDetailActivity;
import com.miretor.gomeet.activity.myproject.train.ProjectTrainActivity;
import com.miretor.gomeet.activity.temporaryperson.ProjectVisitorListActivity;
import com.miretor.gomeet.activity.utilsactivity.ChoiceItemActivity;
import com.miretor.gomeet.activity.myproject.train.ProjectTrainRecordListActivity;
import com.miretor.gomeet.activity.myproject.train.TrainDetailActivity;
import com.miretor.gomeet.activity.notice.train.AddTrainNoticeActivity;
import com.miretor.gomeet.contract.NoticeJobsTest;
import com.miretor.gomeet.domain.User;
import com.miretor.gomeet.activity.myproject.wages.ReturnWorkerDatailActivity;
import com.miretor.gomeet.activity.myproject.wages.WagesActivity;
import com.miretor.gomeet.mine.MineJobsTest;
import com.miretor.gomeet.wages.WagesJobsTest;
import com.miretor.gomeet.activity.sign.NoMatchingAttendAcitity;
import com.miretor.gomeet.activity.slient.SilentLivenessActivity;
import com.miretor.gomeet.activity.wagesput.WagesPutActivity;
import com.miretor.gomeet.workers.WorkersTestBase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import server.Store;

/**
 * The labour rows and government platforms of 滨江花园一期, from the dashboard, as the seed's general
 * contractor signed in through the login screen.
 */
@RunWith(AppTestRunner.class)
public class LabourGovJobsTest {

    @Before
    public void signOut() {
        ProjectJobsTest.home = null;
    }

    /** A row of the dashboard's 劳务管理 tab, by a text it shows, and the screen it opens. */
    static Activity labourRow(String text, Class<? extends Activity> screen) {
        return labourRow(dashboard(), text, screen);
    }

    static Activity labourRow(ProjectDetailActivity detail, String text, Class<? extends Activity> screen) {
        see(detail, text);
        AppDriver.tap(detail, text);
        return AppDriver.next(screen);
    }

    /** The project's roster on the stand-in. */
    static long roster() {
        return AppDriver.stored("worker", w -> w.has("projectId") && w.get("projectId").getAsString().equals("5001"));
    }

    /** The project's managers (isAdmin "1") on the stand-in. */
    static long managers() {
        return AppDriver.stored("worker", w -> w.has("projectId") && w.get("projectId").getAsString().equals("5001")
                && w.has("isAdmin") && w.get("isAdmin").getAsString().equals("1"));
    }

    /** The figure that the dashboard's view shows, as a number. */
    static int figure(Activity a, int id) {
        return Integer.parseInt(((TextView) a.findViewById(id)).getText().toString().replaceAll("\\D", ""));
    }

    /** The worker signs in on 滨江花园一期 today by his badge: + → 扫扫记考勤 → 扫二维码 → the project near the phone → the scanner shown his badge. */
    static void badgeSignIn(String workerId) throws Exception {
        AttendJobsTest.located(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CAMERA);
        AppDriver.tap(((ViewGroup) ProjectJobsTest.home().findViewById(R.id.lin_home_tabs)).getChildAt(2));
        AttendJobsTest.tapRow(AppDriver.next(SubscribeActivity.class), "扫扫记考勤");
        AppDriver.tapRow(ShadowDialog.getLatestDialog().findViewById(R.id.lv_listview), 1);
        AttendJobsTest.tapRow(AppDriver.next(CodeFaceProjectActivity.class), "滨江花园一期");
        WorkerScanSignTest.scan(workerId);
        AppDriver.waitFor(() -> AppDriver.stored("attendSign", s -> workerId.equals(s.get("workerId").getAsString())) > 0);
        AppDriver.pass(3100); // the sign-in's dialog closes
    }

    /**
     * The dashboard counts the roster and today's sign-ins: 孙三's by his badge moves 出勤, 设备考勤人数 and both rates
     * (no one is on leave), the manager 周安's none of them; it opens the attendance from its rate.
     */
    @Test
    public void attendanceFromDashboard() throws Exception {
        ProjectDetailActivity before = dashboard();
        AppDriver.waitFor(() -> AppDriver.text(before).matches("(?s).*出勤：\\d+人.*"));
        int signed = figure(before, R.id.tv_handAtt), machine = figure(before, R.id.tv_electronAtt);
        try {
            badgeSignIn("7003");
            badgeSignIn("7101"); // 周安: the attendance the figures open counts only the workers
            ProjectDetailActivity detail = dashboard();
            long workers = roster() - managers();
            see(detail, "劳务人员：" + workers + "人", "管理人员：" + managers() + "人", "实际人员：" + roster() + "人");
            String rate = "考勤率：" + (signed + 1) * 100 / workers + "%";
            see(detail, "设备考勤人数：" + (machine + 1) + "人", "临时退场人员：0人", "调整后" + rate, rate, "出勤：" + (signed + 1) + "人");
            AppDriver.tap(detail, rate);
            Activity attendance = AppDriver.next(AttendRecordAndBoardActivity.class);
            see(attendance, "考勤记录", "考勤看板");
            // the day's hours on site, summed from its records, and none the day before the seed's
            String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
            double hours = 0;
            synchronized (Store.class) {
                for (JsonObject r : Store.list("attendRecord")) {
                    String day = r.has("signDate") ? r.get("signDate").getAsString() : today;
                    hours += r.get("projectId").getAsString().equals("5001") && day.equals(today) ? r.get("avgTime").getAsDouble() : 0;
                }
            }
            String onSite = "在场工时： | " + Math.round(hours) + "小时";
            AppDriver.waitFor(() -> AppDriver.text(attendance).contains(today) && AppDriver.text(attendance).contains(onSite));
            AttendJobsTest.backTo(attendance, "2026-12-13");
            AppDriver.waitFor(() -> AppDriver.text(attendance).contains("在场工时： | 0小时") && !AppDriver.text(attendance).contains(today));
        } finally {
            synchronized (Store.class) {
                Store.list("attendRecord").removeIf(r -> r.get("workerId").getAsString().matches("7003|7101"));
                Store.list("attendSign").removeIf(r -> r.get("workerId").getAsString().matches("7003|7101"));
            }
        }
    }

    /** The roster row's 拉取 pulls the workers of the project's platform (深圳) that it lacks: the roster and its count follow. */
    @Test
    public void pullWorkersFromPlatform() {
        ProjectDetailActivity detail = dashboard();
        long before = roster() - managers();
        see(detail, "劳务人员：" + before + "人");
        AppDriver.waitFor(() -> {
            android.view.View pull = detail.findViewById(R.id.load_platform_data);
            return pull != null && pull.getVisibility() == android.view.View.VISIBLE;
        });
        AppDriver.tap(detail.findViewById(R.id.load_platform_data));
        AppDriver.waitFor(() -> "02".equals(stored("platformPull", "projectId", "5001", "platformType")));
        try {
            // 何九 is on the platform's roster and not on the project's (钱二 is on both): he joins the count and the roster
            see(labourRow("劳务人员：" + (before + 1) + "人", com.miretor.gomeet.activity.myproject.myworkers.ProjectWorkersActivity.class),
                    "张建国", "在场人员：" + roster() + "人");
        } finally {
            JsonObject he = Store.first("worker", "workerName", "何九");
            Store.list("worker").remove(he);
            Store.list("workerProject").removeIf(r -> he != null && r.get("workerId").equals(he.get("workerId")));
        }
    }

    /** 拉取 on a project taken on (鼓楼商厦, joined to 深圳): the pulled worker is the unit's, counted on its dashboard's 劳务人员. */
    @Test
    public void pullWorkersOnAProjectTakenOn() {
        JsonObject project = Store.first("project", "projectId", "5001").deepCopy(), taken = Store.first("subcontract", "subProjectId", "5104").deepCopy();
        for (String[] f : new String[][] {{"projectId", "5904"}, {"subProjectId", "5941"}, {"projectName", "鼓楼商厦"}, {"subcontractorId", "1009"}, {"contractName", "李监理"}}) {
            project.addProperty(f[0], f[1]);
        }
        for (String[] f : new String[][] {{"projectId", "5904"}, {"subProjectId", "5942"}, {"parentSubProjectId", "5941"}, {"projectName", "鼓楼商厦"},
                {"subcontractorId", "1009"}, {"childSubcontractorId", "1003"}, {"contractName", "张建国"}}) {
            taken.addProperty(f[0], f[1]);
        }
        JsonObject platform = Store.first("projectPlatform", "projectId", "5001").deepCopy();
        platform.addProperty("projectId", "5904");
        Store.add("project", project); // as its contractor's wizard, his approval of the take-on and 政企互联 store them
        Store.add("subcontract", taken);
        Store.add("projectPlatform", platform);
        try {
            see(ProjectJobsTest.home(), "鼓楼商厦");
            AppDriver.tap(ProjectJobsTest.home, "鼓楼商厦");
            ProjectDetailActivity detail = (ProjectDetailActivity) AppDriver.next(ProjectDetailActivity.class);
            see(detail, "鼓楼商厦", "劳务人员：0人");
            AppDriver.waitFor(() -> detail.findViewById(R.id.load_platform_data).getVisibility() == View.VISIBLE);
            AppDriver.tap(detail.findViewById(R.id.load_platform_data));
            AppDriver.waitFor(() -> "02".equals(stored("platformPull", "projectId", "5904", "platformType")));
            AppDriver.tap(ProjectJobsTest.home, "鼓楼商厦");
            see(AppDriver.next(ProjectDetailActivity.class), "鼓楼商厦", "劳务人员：2人");
        } finally {
            Store.list("project").remove(project);
            Store.list("subcontract").remove(taken);
            Store.list("projectPlatform").remove(platform);
            Store.list("worker").removeIf(w -> w.has("projectId") && w.get("projectId").getAsString().equals("5904"));
            Store.list("workerProject").removeIf(r -> r.get("projectId").getAsString().equals("5904"));
        }
    }

    /** The wage row opens the project's cost board, and the board its pay records. */
    @Test
    public void wageCostBoardFromDashboard() {
        Activity wages = labourRow("记工金额：300元", WagesActivity.class);
        see(wages, "滨江花园一期", "300", "0%");
        AppDriver.tap(wages, R.id.tv_wagesrecord);
        AppDriver.next(WagesPutActivity.class);
    }

    /** The 应用 tab's 工资 board holds the account's own projects: a new contractor's, none of 张建国's. */
    @Test
    public void wageBoardOfANewContractor() {
        JsonObject a = Store.first("roleRights", "roleId", "3").deepCopy();
        a.remove("roleId");
        for (String[] f : new String[][] {{"userId", Store.newId()}, {"username", "13811119009"}, {"password", "Abc123456"}, {"name", "吴新"}, {"roleId", "3"}}) {
            a.addProperty(f[0], f[1]);
        }
        Store.add("account", a);
        try {
            Activity home = com.miretor.gomeet.StartPathTest.login(R.id.tvbtn_login_contractor, "13811119009", "Abc123456");
            AppDriver.tap(home, "应用");
            see(home, "工资");
            AppDriver.tap(home, "工资");
            Activity board = AppDriver.next(WagesActivity.class);
            AppDriver.waitFor(() -> ((TextView) board.findViewById(R.id.tv_costprototaltobepay)).length() > 0); // its answer is in
            assertFalse(AppDriver.text(board), AppDriver.text(board).contains("滨江花园"));
        } finally {
            Store.list("account").remove(a);
        }
    }

    /** 李劳资 given 工资管理 on 秦淮公寓一期 alone: his 工资 board's header sums that project, not all of 张建国's (滨江花园一期's 300). */
    @Test
    public void wageBoardOfASubAccountSumsItsOwnProjects() {
        JsonObject li = Store.first("account", "userId", "1006");
        com.google.gson.JsonElement roles = li.get("roleList").deepCopy();
        // twelve of the unit's accounts listed before his: his row is reached below a screen of theirs
        List<JsonObject> more = new ArrayList<>();
        for (int i = 0; i < 12; i++) {
            JsonObject a = new JsonObject();
            for (String[] f : new String[][] {{"userId", "19" + i}, {"username", "1390000010" + i}, {"name", "劳资员" + i}, {"roleId", "6"}, {"subcontractorId", "1003"}}) {
                a.addProperty(f[0], f[1]);
            }
            more.add(a);
        }
        synchronized (Store.class) {
            Store.list("account").addAll(Store.list("account").indexOf(li), more);
        }
        try {
            Activity home = ProjectJobsTest.home();
            AppDriver.tap(home, "我的");
            see(home, "授权");
            Activity rights = MineJobsTest.liRights(home, "秦淮公寓一期");
            see(rights, "工资管理");
            AppDriver.tap(rights, "工资管理");
            AppDriver.type(rights, R.id.et_password, "Abc123456");
            AppDriver.tap(rights, R.id.tv_submit);
            AppDriver.waitFor(rights::isFinishing);
            MineJobsTest.signOut(home);
            Activity sub = com.miretor.gomeet.StartPathTest.login(R.id.tvbtn_login_contractor, "13800000006", "Abc123456");
            AppDriver.tap(sub, "应用");
            see(sub, "工资");
            AppDriver.tap(sub, "工资");
            Activity board = AppDriver.next(WagesActivity.class);
            see(board, "秦淮公寓一期");
            for (int id : new int[] {R.id.tv_costprototalneedpay, R.id.tv_costprototalalreadypay, R.id.tv_costprototaltobepay}) {
                assertEquals(AppDriver.text(board), "0", ((TextView) board.findViewById(id)).getText().toString());
            }
        } finally {
            li.add("roleList", roles);
            synchronized (Store.class) {
                Store.list("account").removeAll(more);
            }
        }
    }

    /**
     * 赵大's 入场三级安全教育 (高处作业安全), on his 培训信息, is on the board; a training added from the project's list is
     * listed with its date, opens its detail, and the board and the dashboard count it.
     */
    @Test
    public void trainingsOfTheProject() {
        ProjectDetailActivity detail = dashboard();
        long workers = roster() - managers(); // the workers, managers apart, as the training's chooser offers them
        Activity trains = labourRow(detail, "未参加任何培训工人比例：" + Math.round(1000.0 * (workers - 1) / workers) / 10.0 + "%", ProjectTrainActivity.class);
        see(trains, "滨江花园一期", "高处作业安全", Math.round(1000.0 / workers) / 10.0 + "%");
        AppDriver.tap(trains, "滨江花园一期");
        AppDriver.tap(AppDriver.next(ProjectTrainRecordListActivity.class), R.id.tv_submit);
        Activity add = AppDriver.next(AddTrainNoticeActivity.class);
        AppDriver.type(add, R.id.et_title, "三级安全教育");
        NoticeJobsTest.publishTraining(add);
        String date = ((TextView) add.findViewById(R.id.tv_trainingDate)).getText().toString();
        AppDriver.tap(trains, "滨江花园一期");
        Activity records = AppDriver.next(ProjectTrainRecordListActivity.class);
        see(records, "三级安全教育", date);
        assertTrue(AppDriver.text(records).startsWith("培训记录")); // the title bar heads the list, however long it grows
        AppDriver.tap(records, "三级安全教育");
        see(AppDriver.next(TrainDetailActivity.class), "培训日期：" + date, "培训科目：消防安全；", "参加培训的工人：钱二；");
        // 钱二 trained: the dashboard's share of the untrained drops by his
        see(labourRow("未参加任何培训工人比例：" + Math.round(1000.0 * (workers - 2) / workers) / 10.0 + "%", ProjectTrainActivity.class),
                "消防安全", Math.round(1000.0 / workers) / 10.0 + "%");
    }

    /**
     * 赵大 signed by face with his temperature (+ → 扫脸测温, 38.4) is a reading of the day; the day's overview counts the
     * people who read over the standard, each once (钱二's missing reading entered high again, 郑来访's two), a team's workers
     * show their readings against the project's standard, the visitors show theirs, and each over-standard one is a notice;
     * the dashboard's card counts them as the overview does.
     */
    @Test
    public void temperaturesByTeam() throws Exception {
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        List<List<JsonObject>> kept = new ArrayList<>();
        synchronized (Store.class) {
            for (String c : new String[]{"attendSign", "attendRecord"}) {
                List<JsonObject> copy = new ArrayList<>();
                Store.list(c).forEach(r -> copy.add(r.deepCopy()));
                kept.add(copy);
            }
        }
        try {
            WorkerScanSignTest.located();
            Activity near = ProjectJobsTest.quickAction("扫脸测温", CodeFaceProjectActivity.class);
            see(near, "滨江花园一期");
            AppDriver.tap(near, "滨江花园一期");
            Activity face = AppDriver.next(SilentLivenessActivity.class);
            WorkerScanSignTest.detected(face, WorkersTestBase.photo("face"));
            AppDriver.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.et_input) != null);
            AppDriver.type(ShadowDialog.getLatestDialog().findViewById(R.id.et_input), "38.4");
            AppDriver.tap(face, "确定");
            // no face matches here: he is found by his ID number
            Activity byIdNumber = AppDriver.next(NoMatchingAttendAcitity.class);
            AppDriver.type(byIdNumber, R.id.et_idnum, "320102198001011238");
            AppDriver.tap(byIdNumber, R.id.tv_submit);
            AppDriver.waitFor(() -> "38.4".equals(stored("temperatureWorker", "workerId", "7001", "temperature")));
            reading("9811", "7002", today + " 07:50:00", "38.1");
            reading("9812", "7002", today + " 12:10:00", "");
            reading("9813", "7003", today + " 07:55:00", "36.5");
            reading("9814", "8701", today + " 08:05:00", "37.6"); // 郑来访, a visitor
            reading("9815", "8701", today + " 12:05:00", "37.8");
            String workers = "花名册人数：" + (roster() - managers()) + "人";
            ProjectDetailActivity detail = dashboard();
            // the 测温 row's over-standard figures, each beside its word
            see(detail, workers, "当前未失效临时人员数：1人", "体温异常人数： | 2人 | 临时人员体温异常人数： | 1人");
            Activity board = labourRow(detail, workers, TemperatureWarningManagerActivity.class);
            see(board, "张建国 | 综合组 | 直属 | " + (roster() - managers()) + " | 3 | 2");
            AppDriver.tap(board, "张建国");
            Activity team = AppDriver.next(TeamTemperatureWarningManagerActivity.class);
            see(team, "张建国", "赵大", "钱二", "有");
            AppDriver.tap(team, "钱二");
            Activity worker = AppDriver.next(WorkerTemperatureWarningManagerActivity.class);
            see(worker, "（额头）标准体温范围：36.0℃ ---- 37.3℃", "38.1");
            AppDriver.tap(worker, "待录入");
            AppDriver.type(ShadowDialog.getLatestDialog().findViewById(R.id.et_input), "37.9");
            AppDriver.tap(worker, "确定");
            AppDriver.waitFor(() -> "37.9".equals(stored("temperatureWorker", "attendanceId", "9812", "temperature")));
            ProjectDetailActivity again = dashboard();
            see(again, "体温异常人数： | 2人 | 临时人员体温异常人数： | 1人");
            Activity overview = labourRow(again, workers, TemperatureWarningManagerActivity.class);
            see(overview, "张建国 | 综合组 | 直属 | " + (roster() - managers()) + " | 3 | 2");
            AppDriver.tap(overview, R.id.right_window);
            AppDriver.tap(overview, R.id.showDetail);
            see(AppDriver.next(TeamTemperatureWarningManagerActivity.class), "郑来访");
            pastDayAfterAnExit(today);
            // the over-standard readings are a warning notice under 消息
            Activity home = ProjectJobsTest.home();
            AppDriver.tap(((ViewGroup) home.findViewById(R.id.lin_home_tabs)).getChildAt(3));
            see(home, "考勤测温预警通知");
            AppDriver.tap(home, "考勤测温预警通知");
            Activity notices = AppDriver.next(TemperatureWarningNoticeActivity.class);
            see(notices, "滨江花园一期", "5条");
            AppDriver.tap(notices, "滨江花园一期");
            see(AppDriver.next(TemperatureWarningDetailActivity.class), "赵大", "38.4℃", "钱二", "38.1℃", "郑来访", "临时人员");
        } finally {
            // his sign leaves the class's other tests the day as the seed has it
            synchronized (Store.class) {
                Store.list("attendSign").clear();
                Store.list("attendSign").addAll(kept.get(0));
                Store.list("attendRecord").clear();
                Store.list("attendRecord").addAll(kept.get(1));
            }
        }
    }

    /** The dashboard's 临时人员 row counts the valid visitors; its 当前有效临时人员信息 lists those (郑来访), not one still waiting (刘来访). */
    @Test
    public void currentVisitorsAsTheDashboardCountsThem() {
        ProjectDetailActivity detail = dashboard();
        AppDriver.waitFor(() -> AppDriver.text(detail).contains("当前未失效临时人员人数："));
        int valid = figure(detail, R.id.tv_effectNumber);
        AppDriver.tap(detail.findViewById(R.id.tv_effectNumber));
        Activity items = AppDriver.next(ChoiceItemActivity.class);
        see(items, "当前有效临时人员信息");
        AppDriver.tap(items, "当前有效临时人员信息");
        Activity list = AppDriver.next(ProjectVisitorListActivity.class);
        see(list, "姓名：郑来访");
        assertFalse(AppDriver.text(list), AppDriver.text(list).contains("刘来访"));
        assertEquals(valid, AppDriver.text(list).split("姓名：", -1).length - 1);
    }

    /** 钱二, read high yesterday, leaves today: the overview's day before reads as it was, him on its roster and his reading counted, and the team's list shows his line. */
    private static void pastDayAfterAnExit(String today) throws Exception {
        Runnable undo = com.miretor.gomeet.workers.WorkerEntryAndAuditTest.kept("worker", "workerProject", "temperatureWorker");
        try {
            String yesterday = java.time.LocalDate.parse(today).minusDays(1).toString();
            reading("9816", "7002", yesterday + " 07:50:00", "38.2");
            long before = roster() - managers();
            AttendJobsTest.leaves(ProjectJobsTest.home(), "钱二");
            Activity board = labourRow("花名册人数：" + (before - 1) + "人", TemperatureWarningManagerActivity.class);
            see(board, "张建国 | 综合组 | 直属 | " + (before - 1) + " | 2 | 1");
            AppDriver.tap(board, R.id.btn_tv_sign_in_still_date_left);
            see(board, yesterday, "张建国 | 综合组 | 直属 | " + before + " | 1 | 1");
            AppDriver.tap(board, "张建国");
            see(AppDriver.next(TeamTemperatureWarningManagerActivity.class), yesterday, "钱二 | 设备考勤 | 1天 | 有");
        } finally {
            undo.run();
        }
    }

    /** A reading of the worker's, as the site's thermometer stores it. */
    private static void reading(String attendanceId, String workerId, String checkInTime, String temperature) {
        JsonObject r = new JsonObject();
        r.addProperty("attendanceId", attendanceId);
        r.addProperty("projectId", "5001");
        r.addProperty("workerId", workerId);
        r.addProperty("signDate", checkInTime.substring(0, 10));
        r.addProperty("checkInTime", checkInTime);
        r.addProperty("temperature", temperature);
        r.addProperty("signType", "01");
        Store.add("temperatureWorker", r);
    }

    /** The roster row's 临时花名册 counts the workers kept from joining and why, and lists them by contractor. */
    @Test
    public void workersKeptFromJoining() {
        ProjectDetailActivity detail = dashboard();
        Activity waiting = labourRow(detail, "临时花名册", WaitCompleteWorkerActivity.class);
        see(waiting, "待完善工人");
        AppDriver.waitFor(() -> AppDriver.text(waiting).equals("待完善工人 | 待完善工人 | 1 | 未培训 | 1 | 信息不完善 | 0 | 下一步 | 进场"));
        AppDriver.tap(waiting, R.id.nextStep);
        see(AppDriver.next(WaitCompleteSubcontractorListActivity.class), "张建国");
        // 吴四 trained on the project: he no longer counts as untrained
        JsonObject trained = new JsonObject();
        trained.addProperty("workerId", "7102");
        trained.addProperty("projectId", "5001");
        Store.add("workerTrain", trained);
        JsonObject kept = Store.first("interSubcontractor", "projectId", "5001").deepCopy();
        long before = roster() - managers();
        // he was on the project before, from 2026-06-01 to 2026-10-01
        JsonObject earlier = new JsonObject();
        earlier.addProperty("workerId", "7102");
        earlier.addProperty("projectId", "5001");
        earlier.addProperty("startTimeStr", "2026-06-01");
        earlier.addProperty("endTimeStr", "2026-10-01");
        earlier.addProperty("workerStatus", "02");
        Store.add("workerProject", earlier);
        try {
            Activity again = labourRow(detail, "临时花名册", WaitCompleteWorkerActivity.class);
            AppDriver.waitFor(() -> AppDriver.text(again).contains("待完善工人 | 1 | 未培训 | 0 | 信息不完善 | 0"));
            // 进场: he joins the project, listed on its 花名册 (in its 默认班组), and no longer on the 临时花名册
            AppDriver.tap(again, "进场");
            AppDriver.waitFor(() -> AppDriver.text(again).contains("待完善工人 | 0 | 未培训 | 0 | 信息不完善 | 0"));
            Activity roster = labourRow(dashboard(), "劳务人员：" + (before + 1) + "人",
                    com.miretor.gomeet.activity.myproject.myworkers.ProjectWorkersActivity.class);
            see(roster, "张建国");
            AppDriver.tap(roster, "张建国");
            Activity team = AppDriver.next(com.miretor.gomeet.activity.myworker.WorkersAllActivityNew.class);
            see(team, "默认班组（1） | 点击展开班组");
            AppDriver.tap(team, "点击展开班组");
            see(team, "吴四");
            // his first start on the project stays, the months away a spell away
            JsonObject row = Store.first("workerProject", "workerId", "7102");
            assertEquals("2026-06-01", row.get("firstStartTimeStr").getAsString());
            assertEquals("2026-10-01", row.getAsJsonArray("awayList").get(0).getAsJsonObject().get("endTimeStr").getAsString());
        } finally {
            synchronized (Store.class) {
                Store.list("workerTrain").remove(trained);
                Store.first("worker", "workerId", "7102").addProperty("projectId", "");
                Store.list("workerProject").removeIf(r -> r.get("workerId").getAsString().equals("7102"));
                Store.first("interSubcontractor", "projectId", "5001").add("detailList", kept.get("detailList"));
                Store.first("interSubcontractor", "projectId", "5001").add("workerCount", kept.get("workerCount"));
            }
        }
    }

    /** 返岗登记 lists the registrants, marks one arrived, and its filter (筛选) lists the arrived or the awaited. */
    @Test
    public void returnToWorkRegistrationFromDashboard() {
        // a second registrant, not back yet, as the registration page (the 登记二维码's link) stores one
        JsonObject away = Store.first("returnRegister", "recordId", "9701").deepCopy();
        away.addProperty("recordId", "9702");
        away.addProperty("recordName", "严返乡");
        away.addProperty("jobType", "木工");
        Store.add("returnRegister", away);
        try {
            ProjectDetailActivity detail = dashboard();
            AppDriver.waitFor(() -> detail.findViewById(R.id.worker_registration).getVisibility() == android.view.View.VISIBLE);
            AppDriver.tap(detail, R.id.worker_registration);
            Activity registrants = AppDriver.next(ReturnWorkerRegistrationActivity.class);
            see(registrants, "孙三", "钢筋工", "严返乡");
            AppDriver.tap(registrants, R.id.right_view);
            see(AppDriver.next(WaitingReworkerInformationActivity.class), "滨江花园一期");
            AppDriver.tap(registrants, "孙三");
            Activity registrant = AppDriver.next(ReturnWorkerDatailActivity.class);
            see(registrant, "未到岗");
            AppDriver.tap(registrant, "已到岗");
            AppDriver.waitFor(registrant::isFinishing);
            // reopened, the registrant shows as arrived today
            AppDriver.tap(registrants, "孙三");
            Activity arrived = AppDriver.next(ReturnWorkerDatailActivity.class);
            see(arrived, new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
            assertFalse(AppDriver.text(arrived).contains("未到岗"));
            // back on the list, which reloads as it comes to the front again; its filter lists the arrived, then the awaited
            androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnResume(registrants);
            AppDriver.waitFor(() -> AppDriver.text(registrants).contains("孙三 | 已到岗"));
            filter(registrants, "已返岗");
            assertTrue(AppDriver.text(registrants), AppDriver.text(registrants).contains("孙三"));
            assertFalse(AppDriver.text(registrants), AppDriver.text(registrants).contains("严返乡"));
            filter(registrants, "未返岗");
            assertTrue(AppDriver.text(registrants), AppDriver.text(registrants).contains("严返乡 | 未到岗"));
            assertFalse(AppDriver.text(registrants), AppDriver.text(registrants).contains("孙三"));
        } finally {
            synchronized (Store.class) {
                Store.list("returnRegister").remove(away);
            }
        }
    }

    /** 返岗登记's 筛选 opens its drawer, where the status is chosen and 确定 applies it. */
    private static void filter(Activity registrants, String status) {
        AppDriver.tap(registrants, R.id.sort);
        AppDriver.pass(700);
        see(registrants, "确定");
        AppDriver.tap(registrants, status);
        AppDriver.tap(registrants, "确定");
        AppDriver.pass(700);
        assertFalse(AppDriver.text(registrants).contains("确定"));
    }

    /** 返岗登记's 筛选 by 籍贯, 江苏省 › 南京市 › 玄武区 chosen in its drawer, lists 孙三, registered there; his detail reads its names. */
    @Test
    public void returnToWorkRegistrantsFilteredByPlace() {
        ProjectDetailActivity detail = dashboard();
        AppDriver.waitFor(() -> detail.findViewById(R.id.worker_registration).getVisibility() == View.VISIBLE);
        AppDriver.tap(detail, R.id.worker_registration);
        Activity registrants = AppDriver.next(ReturnWorkerRegistrationActivity.class);
        see(registrants, "孙三");
        AppDriver.tap(registrants, R.id.sort);
        AppDriver.pass(700);
        AppDriver.tap(registrants, "籍贯");
        Activity[] pickers = new Activity[4];
        pickers[0] = registrants;
        String[] places = {"江苏省", "南京市", "玄武区"};
        for (int i = 1; i <= 3; i++) {
            pickers[i] = AppDriver.next();
            see(pickers[i], places[i - 1]);
            AppDriver.tap(pickers[i], places[i - 1]);
        }
        for (int i = 3; i >= 1; i--) {
            AppDriver.back(pickers[i - 1], pickers[i]); // each chooser hands the area chosen back
        }
        AppDriver.pass(700);
        AppDriver.tap(registrants, "确定");
        AppDriver.pass(700);
        see(registrants, "孙三");
        AppDriver.tap(registrants, "孙三");
        see(AppDriver.next(ReturnWorkerDatailActivity.class), "江苏省南京市玄武区");
    }

    /** The 应用 tab's 花名册 lists the projects, and a project opens its roster. */
    @Test
    public void rosterProjectsFromApplyTab() {
        Activity home = ProjectJobsTest.home();
        AppDriver.tap(home, "应用");
        see(home, "花名册");
        AppDriver.tap(home, "花名册");
        Activity projects = AppDriver.next(ApplyProjectListActivity.class);
        see(projects, "滨江花园一期");
        AppDriver.tap(projects, "滨江花园一期");
        see(AppDriver.next(com.miretor.gomeet.activity.myproject.myworkers.ProjectWorkersActivity.class), "劳务人员", "管理人员");
    }

    /** The dashboard's 政企互联, its platform, and the platform's checks, upload log and auto-upload items. */
    @Test
    public void governmentPlatformOfTheProject() {
        ChooseGovInfoTypeActivity platform = platform();
        AppDriver.tap(platform, "项目信息排查");
        see(AppDriver.next(CommonInfoCheckDetailActivity.class), "项目施工许可证");
        AppDriver.tap(platform, "上传记录");
        see(AppDriver.next(GovUpLoadRecordListActivity.class), "人员信息上传");
        AppDriver.tap(platform, "上传类型列表");
        see(AppDriver.next(GovUploadTypeListActivity.class), "深圳市住建局平台");
    }

    /** A platform's upload switched to 手动上报 from its row in 上传类型列表. */
    @Test
    public void manualUploadToPlatform() {
        AppDriver.tap(platform(), "上传类型列表");
        Activity types = AppDriver.next(GovUploadTypeListActivity.class);
        see(types, "深圳市住建局平台");
        AppDriver.tap(types, "手动上报");
        AppDriver.tap(types, "更改状态");
        AppDriver.waitFor(() -> "0".equals(stored("projectPlatform", "projectId", "5001", "workerUploadType")));
    }

    /** The platform's project check lists the licence it needs and marks 项目信息排查; filled in from the check's row, neither shows. */
    @Test
    public void selfCheckOfProjectInformation() {
        JsonObject info = Store.first("projectOtherInfo", "projectId", "5001").deepCopy();
        try {
            GovPlatformListActivity platforms = platforms();
            ChooseGovInfoTypeActivity platform = platform(platforms);
            AppDriver.waitFor(() -> platform.findViewById(R.id.project_info_warning).getVisibility() == View.VISIBLE);
            AppDriver.tap(platform, "项目信息排查");
            Activity check = AppDriver.next(CommonInfoCheckDetailActivity.class);
            see(check, "未填信息：项目施工许可证");
            AppDriver.tap(check, "未填信息：项目施工许可证");
            com.miretor.gomeet.activity.myproject.projectinfo.NewProjectOtherInfoActivity edit =
                    (com.miretor.gomeet.activity.myproject.projectinfo.NewProjectOtherInfoActivity) AppDriver.next(com.miretor.gomeet.activity.myproject.projectinfo.NewProjectOtherInfoActivity.class);
            see(edit, "项目施工许可证");
            AppDriver.type(edit.editMap.get("builderLicenseNum"), "440300202612010101");
            AppDriver.tap(edit, R.id.tv_submit);
            AppDriver.waitFor(() -> "440300202612010101".equals(stored("projectOtherInfo", "projectId", "5001", "builderLicenseNum")));
            ChooseGovInfoTypeActivity again = platform(platforms);
            AppDriver.waitFor(() -> again.findViewById(R.id.project_info_warning).getVisibility() == View.INVISIBLE
                    && again.findViewById(R.id.person_info_warning).getVisibility() == View.VISIBLE);
        } finally {
            Store.list("projectOtherInfo").remove(Store.first("projectOtherInfo", "projectId", "5001"));
            Store.add("projectOtherInfo", info);
        }
    }

    /** Of two participating units that lack what the platform needs, the card tapped opens its own unit to fill in. */
    @Test
    public void selfCheckOfParticipatingUnits() {
        JsonObject capital = new JsonObject(), second = Store.first("buildContractor", "contractorId", "9401").deepCopy();
        for (String[] f : new String[][] {{"joinCity", "02"}, {"type", "3"}, {"label", "注册资本"}, {"field", "registeredCapital"}}) {
            capital.addProperty(f[0], f[1]);
        }
        JsonObject pm = capital.deepCopy();
        pm.addProperty("label", "项目经理姓名");
        pm.addProperty("field", "pmName");
        for (String[] f : new String[][] {{"contractorId", "9402"}, {"corpName", "南京钢构公司"}, {"pmName", "王经理"}}) {
            second.addProperty(f[0], f[1]);
        }
        Store.add("platformDict", capital);
        Store.add("platformDict", pm);
        Store.add("buildContractor", second);
        try {
            AppDriver.tap(platform(), "参建单位信息排查");
            Activity check = AppDriver.next(CommonInfoCheckDetailActivity.class);
            see(check, "未填信息：注册资本、项目经理姓名", "未填信息：注册资本");
            AppDriver.tap(check, "未填信息：注册资本、项目经理姓名");
            com.miretor.gomeet.activity.myproject.projectinfo.buildcontractor.NewBuildInformationActivity unit =
                    (com.miretor.gomeet.activity.myproject.projectinfo.buildcontractor.NewBuildInformationActivity) AppDriver.next(
                            com.miretor.gomeet.activity.myproject.projectinfo.buildcontractor.NewBuildInformationActivity.class);
            AppDriver.waitFor(() -> "南京设计研究院".equals(unit.editMap.get("corpName").getText().toString()));
        } finally {
            Store.list("platformDict").remove(capital);
            Store.list("platformDict").remove(pm);
            Store.list("buildContractor").remove(second);
        }
    }

    /** The platform of the project (深圳), opened from the dashboard's 政企互联. */
    static ChooseGovInfoTypeActivity platform() {
        return platform(platforms());
    }

    /** The dashboard's 政企互联: the project's platforms. */
    static GovPlatformListActivity platforms() {
        GovPlatformListActivity platforms = menu(dashboard(), "政企互联", GovPlatformListActivity.class);
        see(platforms, "深圳市住建局平台");
        return platforms;
    }

    static ChooseGovInfoTypeActivity platform(Activity platforms) {
        AppDriver.tap(platforms, "深圳市住建局平台");
        return (ChooseGovInfoTypeActivity) AppDriver.next(ChooseGovInfoTypeActivity.class);
    }

    /** The shown input whose hint is this. */
    static EditText input(View v, String hint) {
        if (v instanceof EditText && hint.equals(String.valueOf(((EditText) v).getHint()))) {
            return (EditText) v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            EditText found = input(((ViewGroup) v).getChildAt(i), hint);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The platform's key fields, filled and saved, are shown again. */
    @Test
    public void platformKeys() {
        ChooseGovInfoTypeActivity platform = platform();
        AppDriver.tap(platform, R.id.gov_info);
        Activity keys = AppDriver.next(GovInfoActivity.class);
        see(keys, "项目编码：", "接入密钥：");
        // the form is built, then prefilled from what is stored; 保存 takes taps again once the prefill is in
        AppDriver.waitFor(() -> input(keys.getWindow().getDecorView(), "请输入接入密钥") != null
                && keys.findViewById(R.id.tv_submit).isClickable());
        AppDriver.type(input(keys.getWindow().getDecorView(), "请输入项目编码"), "SZ2026001");
        AppDriver.type(input(keys.getWindow().getDecorView(), "请输入接入密钥"), "k-7788");
        AppDriver.tap(keys, R.id.tv_submit);
        AppDriver.waitFor(() -> "k-7788".equals(stored("govInfo", "joinCity", "02", "secretKey")));
        AppDriver.tap(platform, R.id.gov_info);
        Activity again = AppDriver.next(GovInfoActivity.class);
        AppDriver.waitFor(() -> {
            EditText code = input(again.getWindow().getDecorView(), "请输入项目编码");
            return code != null && "SZ2026001".equals(code.getText().toString());
        });
    }

    /** 人员信息排查 lists each contractor's workers lacking what the platform needs, and what each lacks: 赵大's card (银行卡管理) is no lack. */
    @Test
    public void workersLackingPlatformData() {
        // one registered on 秦淮公寓一期 and on this project, as registration stores him, is checked here too
        JsonObject both = Store.first("worker", "workerId", "7601").deepCopy();
        both.addProperty("workerId", "7912");
        both.addProperty("workerName", "卫三");
        both.addProperty("status", "1");
        both.add("projectIdList", com.google.gson.JsonParser.parseString("[\"5802\",\"5001\"]"));
        Store.add("worker", both);
        try {
            ChooseGovInfoTypeActivity platform = platform();
            AppDriver.tap(platform, R.id.person_info);
            Activity contractors = AppDriver.next(PersonInfoCheckActivity.class);
            String row = "张建国  (" + (1 + AppDriver.stored("worker", w -> w.has("projectId") && w.get("projectId").getAsString().equals("5001")
                    && Store.first("bankCard", "workerId", w.get("workerId").getAsString()) == null)) + ")";
            see(contractors, row);
            AppDriver.tap(contractors, row);
            Activity workers = AppDriver.next(PersonInfoCheckWorkerActivity.class);
            see(workers, "钱二", "卫三");
            assertFalse(AppDriver.text(workers).contains("赵大"));
            AppDriver.tap(workers, "钱二");
            see(AppDriver.next(PersonInfoCheckDetailActivity.class), "钱二信息不完善", "银行卡号：未填写");
        } finally {
            Store.list("worker").remove(both);
        }
    }

    /** A platform added to the project from its platform list (新增). */
    @Test
    public void connectProjectToPlatform() {
        try {
            GovPlatformListActivity platforms = menu(dashboard(), "政企互联", GovPlatformListActivity.class);
            see(platforms, "深圳市住建局平台");
            AppDriver.tap(platforms, "新增");
            Activity choice = AppDriver.next(ChoiceGovPlatformActivity.class);
            see(choice, "南京市建筑业监管平台");
            AppDriver.tap(choice, "南京市建筑业监管平台");
            AppDriver.tap(choice, "确定");
            AppDriver.waitFor(() -> AppDriver.stored("projectPlatform", r -> r.get("joinCity").getAsString().equals("44")) > 0);
        } finally {
            Store.list("projectPlatform").removeIf(r -> r.get("joinCity").getAsString().equals("44"));
        }
    }

    /** 南京's 数据处理 → 人员 → 手动处理, the screen left (back key) while the pull runs: its success is kept, the screen gone left alone. */
    @Test
    public void nanjingPullAnsweredAfterTheScreenIsLeft() throws Exception {
        JsonObject nanjing = Store.first("platform", "joinCity", "44").deepCopy();
        nanjing.addProperty("projectId", "5001");
        Store.add("projectPlatform", nanjing); // as 新增 stores it
        try {
            GovPlatformListActivity platforms = menu(dashboard(), "政企互联", GovPlatformListActivity.class);
            see(platforms, "南京市建筑业监管平台");
            AppDriver.tap(platforms, "南京市建筑业监管平台");
            Activity platform = AppDriver.next(ChooseGovInfoTypeActivity.class);
            see(platform, "数据处理");
            AppDriver.tap(platform, "数据处理");
            AppDriver.tap(AppDriver.next(DealDataTypeChoiceActivity.class), "人员");
            ActivityController<NanjingDealActivity> deal = Robolectric.buildActivity(NanjingDealActivity.class, AppDriver.started()).setup();
            AppDriver.tap(deal.get(), "手动处理");
            long pulls = AppDriver.stored("platformPull", r -> true);
            synchronized (Store.class) { // the stand-in answers once the screen is gone
                AppDriver.tap(deal.get(), "确定");
                ShadowDialog.getLatestDialog().onBackPressed(); // the back key closes the loading dialog, then the screen
                deal.get().onBackPressed();
                deal.pause().stop().destroy();
            }
            AppDriver.waitFor(() -> AppDriver.stored("platformPull", r -> true) > pulls);
            WagesJobsTest.requestsAnswered();
            assertTrue(User.getInstance().getClickTime() > 0);
        } finally {
            Store.list("projectPlatform").remove(nanjing);
        }
    }

    /** A worker missing from the Guangzhou platform's list, with his sign-ins (two) that it refused. */
    @Test
    public void guangzhouBlacklist() {
        // the project joins the Guangzhou platform too
        JsonObject guangzhou = Store.first("platform", "joinCity", "01").deepCopy();
        guangzhou.addProperty("projectId", "5001");
        guangzhou.addProperty("automatic", 0);
        Store.add("projectPlatform", guangzhou);
        // 赵大 is on 秦淮公寓一期's list too, stored before
        JsonObject seeded = Store.first("guangzhouBlack", "projectId", "5001"), other = seeded.deepCopy();
        other.addProperty("projectId", "5002");
        Store.list("guangzhouBlack").add(0, other);
        try {
            GovPlatformListActivity platforms = menu(dashboard(), "政企互联", GovPlatformListActivity.class);
            see(platforms, "广州市建筑工人实名制平台");
            AppDriver.tap(platforms, "广州市建筑工人实名制平台");
            Activity platform = AppDriver.next(ChooseGovInfoTypeActivity.class);
            see(platform, "广州平台未有工人名单");
            AppDriver.tap(platform, "广州平台未有工人名单");
            Activity list = AppDriver.next(NewWorkerGuangZhouActivity.class);
            see(list, "赵大");
            AppDriver.tap(list, "赵大");
            Activity detail = AppDriver.next(NewWorkerGuangZhouDetailActivity.class);
            see(detail, "2上传考勤失败");
            // taken off this project's list, he stays on the other's
            AppDriver.tap(detail, R.id.submit);
            AppDriver.waitFor(() -> AppDriver.view(detail, "确定") != null);
            AppDriver.tap(detail, "确定");
            AppDriver.waitFor(detail::isFinishing);
            assertTrue(Store.list("guangzhouBlack").contains(other));
            assertFalse(Store.list("guangzhouBlack").contains(seeded));
        } finally {
            Store.list("projectPlatform").remove(guangzhou);
            Store.list("guangzhouBlack").remove(other);
            if (!Store.list("guangzhouBlack").contains(seeded)) {
                Store.add("guangzhouBlack", seeded);
            }
        }
    }

    /** 广州平台未有工人名单, the phone turned while it loads: the turned screen lists 赵大, the answer to the one gone leaves it alone. */
    @Test
    public void guangzhouListTurnedWhileItLoads() {
        JsonObject guangzhou = Store.first("platform", "joinCity", "01").deepCopy();
        guangzhou.addProperty("projectId", "5001");
        Store.add("projectPlatform", guangzhou);
        try {
            GovPlatformListActivity platforms = menu(dashboard(), "政企互联", GovPlatformListActivity.class);
            see(platforms, "广州市建筑工人实名制平台");
            AppDriver.tap(platforms, "广州市建筑工人实名制平台");
            Activity platform = AppDriver.next(ChooseGovInfoTypeActivity.class);
            see(platform, "广州平台未有工人名单");
            AppDriver.tap(platform, "广州平台未有工人名单");
            NewWorkerGuangZhouActivity list = AppDriver.turnedWhileItLoads(NewWorkerGuangZhouActivity.class, AppDriver.started());
            see(list, "赵大");
        } finally {
            Store.list("projectPlatform").remove(guangzhou);
        }
    }
}
