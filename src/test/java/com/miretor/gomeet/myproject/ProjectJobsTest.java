package com.miretor.gomeet.myproject;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.miretor.gomeet.AppDriver;
import com.miretor.gomeet.AppTestRunner;
import com.miretor.gomeet.StartPathTest;
import com.miretor.gomeet.R;
import com.miretor.gomeet.activity.attend.ReportFormAttendEndProjectActivity;
import com.miretor.gomeet.activity.attend.ReportFormAttendEndProjectCountActivity;
import com.miretor.gomeet.activity.cost.ReportFormCostEndProjectActivity;
import com.miretor.gomeet.attend.AttendJobsTest;
import com.miretor.gomeet.activity.SubscribeActivity;
import com.miretor.gomeet.activity.myproject.AreaManagementActivity;
import com.miretor.gomeet.activity.myproject.AreaSettingActivity;
import com.miretor.gomeet.activity.myproject.AttendanceManagementActivity;
import com.miretor.gomeet.activity.myproject.BelongCompanyActivity;
import com.miretor.gomeet.activity.myproject.EditChildProjectActivity;
import com.miretor.gomeet.activity.myproject.EditChildProjectPayActivity;
import com.miretor.gomeet.activity.myproject.ProjectDetailActivity;
import com.miretor.gomeet.activity.myproject.ProjectNewListActivity;
import com.miretor.gomeet.activity.notice.NoticeDetailActivity;
import com.miretor.gomeet.activity.notice.NoticeListActivity;
import com.miretor.gomeet.activity.myproject.QRDisplayActivity;
import com.miretor.gomeet.activity.myproject.UndertakeProjectChooseWorkerActivity;
import com.miretor.gomeet.activity.myproject.approve.ProjectDetailQCodeApproveListActivity;
import com.miretor.gomeet.activity.myproject.attendmanager.AddAttendManagerActivity;
import com.miretor.gomeet.activity.myproject.attendmanager.AttendManageListActivity;
import com.miretor.gomeet.activity.myproject.attendmanager.AttendBindListActivity;
import com.miretor.gomeet.activity.utilsactivity.ChoiceItemActivity;
import com.miretor.gomeet.activity.utilsactivity.UploadPhotoActivity;
import com.miretor.gomeet.workers.WorkersTestBase;
import com.miretor.gomeet.activity.myproject.milepost.MilePostListActivity;
import com.miretor.gomeet.activity.myproject.projectinfo.CompanyInfoActivity;
import com.miretor.gomeet.activity.myproject.projectinfo.DeviceBindActivity;
import com.miretor.gomeet.activity.myproject.projectinfo.EntryPermissionsListActivity;
import com.miretor.gomeet.activity.myproject.projectinfo.GatePermissionsManager;
import com.miretor.gomeet.activity.myproject.projectinfo.NewProjectOtherInfoActivity;
import com.miretor.gomeet.activity.myproject.projectinfo.ProjectOtherInfoUploadPicActivity;
import com.miretor.gomeet.activity.myproject.projectinfo.SubCompanyInfoActivity;
import com.miretor.gomeet.activity.myproject.specialbank.SpecialBankActivity;
import com.miretor.gomeet.activity.myproject.projectinfo.govteam.NewGovTeamActivity;
import com.miretor.gomeet.activity.myproject.projectinfo.buildcontractor.BulidContractorListActivity;
import com.miretor.gomeet.activity.myproject.projectinfo.buildcontractor.NewBuildInformationActivity;
import com.miretor.gomeet.activity.myproject.projectinfo.ProjectBankListActivity;
import com.miretor.gomeet.activity.myproject.projectinfo.ProjectBindBankActivity;
import com.miretor.gomeet.fragment.CtractorListActivity;
import com.miretor.gomeet.utils.CaptureActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.time.YearMonth;
import java.util.ArrayList;
import java.util.Arrays;

import com.google.gson.JsonObject;

import server.Store;

/** The project dashboard from the 项目 tab and the jobs of its "+" menu, as the seed's general contractor. */
@RunWith(AppTestRunner.class)
public class ProjectJobsTest {

    /** The home screen of the signed-in user, or null before the test's first sign-in. */
    static Activity home;

    @Before
    public void signOut() {
        home = null;
    }

    /** The home screen, the seed's general contractor signed in through the login screen on first need. */
    static Activity home() {
        if (home == null) {
            home = StartPathTest.login(R.id.tvbtn_login_contractor, "13800000003", "Abc123456");
        }
        return home;
    }

    /** Waits until the screen shows each text. */
    static void see(Activity a, String... texts) {
        try {
            waitSee(a, texts);
        } catch (AssertionError e) {
            throw new AssertionError(a.getClass().getSimpleName() + " shows: " + AppDriver.text(a));
        }
    }

    static void waitSee(Activity a, String... texts) {
        AppDriver.waitFor(() -> {
            String shown = AppDriver.text(a);
            for (String t : texts) {
                if (!shown.contains(t)) {
                    return false;
                }
            }
            return true;
        });
    }

    /** The project dashboard, opened from the first row of the 项目 tab. */
    static ProjectDetailActivity dashboard() {
        RecyclerView list = home().findViewById(R.id.recyclerView);
        AppDriver.waitFor(() -> list.getChildCount() > 0);
        AppDriver.tap(list.getChildAt(0).findViewById(R.id.item));
        ProjectDetailActivity detail = (ProjectDetailActivity) AppDriver.next(ProjectDetailActivity.class);
        AppDriver.waitFor(() -> detail.findViewById(R.id.right_view).getVisibility() == View.VISIBLE);
        return detail;
    }

    /** The home screen's + page, as the contractor (granted 10640: 新建工程, 承接工程) sees it, and the screen its button of this name opens. */
    static <T extends Activity> T quickAction(String name, Class<T> screen) {
        AppDriver.tap(((android.view.ViewGroup) home().findViewById(R.id.lin_home_tabs)).getChildAt(2));
        Activity actions = AppDriver.next(SubscribeActivity.class);
        see(actions, name);
        AppDriver.tap(actions, name);
        return screen.cast(AppDriver.next(screen));
    }

    /** Taps an item of the dashboard's "+" menu and opens the screen it starts. */
    static <T extends Activity> T menu(ProjectDetailActivity detail, String item, Class<T> screen) {
        tapMenu(detail, item);
        return screen.cast(AppDriver.next(screen));
    }

    static void tapMenu(ProjectDetailActivity detail, String item) {
        AppDriver.tap(detail, R.id.right_view);
        View pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        View v = find(pop, item);
        assertTrue("no menu item " + item, v != null && v.getVisibility() == View.VISIBLE);
        AppDriver.tap(v);
    }

    static String stored(String collection, String key, String value, String field) {
        JsonObject r = Store.first(collection, key, value);
        return r == null || !r.has(field) ? null : r.get(field).getAsString();
    }

    static View find(View v, String text) {
        if (v instanceof android.widget.TextView && !(v instanceof android.widget.EditText)
                && text.equals(((android.widget.TextView) v).getText().toString()) && AppDriver.readable(v)) {
            return v;
        }
        for (int i = 0; v instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) v).getChildCount(); i++) {
            View f = find(((android.view.ViewGroup) v).getChildAt(i), text);
            if (f != null) {
                return f;
            }
        }
        return null;
    }

    @Test
    public void dashboardFromProjectTab() {
        ProjectDetailActivity detail = dashboard();
        see(detail, "滨江花园一期", "工程范围: 综合组");
        // the managers, the units right below the project's subcontract and the visitors, counted from the stand-in's records
        long managers = AppDriver.stored("worker", w -> w.has("isAdmin") && w.get("isAdmin").getAsString().equals("1")
                && w.get("projectId").getAsString().equals("5001"));
        long units = AppDriver.stored("subcontract", r -> r.get("parentSubProjectId").getAsString().equals("5101")
                && r.get("approvalState").getAsString().equals("1"));
        see(detail, "管理人员：" + managers + "人", "参建单位：" + units + "个");
        // today's visitors (none signed in yet) and those valid (郑来访; 刘来访's application still waits)
        see(detail, "今日临时人员人数：0人", "当前未失效临时人员人数：1人");
        JsonObject sign = new JsonObject();
        sign.addProperty("projectId", "5001");
        sign.addProperty("visitorId", "8701");
        sign.addProperty("date", new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date()));
        Store.add("visitorSign", sign); // as the gate's machine stores it
        see(dashboard(), "今日临时人员人数：1人", "当前未失效临时人员人数：1人");
        for (String item : new String[] {"删除工程", "结束工程", "分包单位", "专业银行", "修改工程"}) {
            assertNull("the menu's " + item + " stands on the dashboard", AppDriver.view(detail, item));
        }
        // the account's one unread notice, read from the list its row opens, leaves none
        try {
            see(detail, "未读消息：1条");
            AppDriver.tap(detail, "未读消息：1条");
            Activity notices = AppDriver.next(NoticeListActivity.class);
            see(notices, "安全检查通知");
            AppDriver.tap(notices, "安全检查通知");
            AppDriver.next(NoticeDetailActivity.class);
            see(dashboard(), "未读消息：0条");
        } finally {
            Store.first("noticeReceipt", "detailId", "9211").addProperty("isRead", "0");
        }
    }

    /** The dashboard's 安全监测 tab shows the dust monitor's averages and the smoke detectors' alarm; 质量管控 its 工程巡检. */
    @Test
    public void safetyMonitoringTab() {
        ProjectDetailActivity detail = dashboard();
        AppDriver.tap(detail, "安全监测");
        RecyclerView modules = detail.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof com.miretor.gomeet.activity.myproject.fragment.SafetyMonitoringFragment)
                .findFirst().get().getView().findViewById(R.id.recyclerview);
        AppDriver.waitFor(() -> {
            AppDriver.pass(16); // the tab's page slides in as frames are drawn
            String rows = rows(modules);
            return rows.contains("68") && rows.contains("35") && rows.contains("58") && rows.contains("报警");
        });
        AppDriver.tap(detail, "质量管控");
        AppDriver.pass(700);
        see(detail, "工程巡检");
    }

    /** The text of each row of the list, scrolled to one by one as a user would (a row may fill the list). */
    static String rows(RecyclerView list) {
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            AppDriver.idle();
            text(list.getLayoutManager().findViewByPosition(i), s);
        }
        return s.toString();
    }

    static void text(View v, StringBuilder s) {
        if (v instanceof android.widget.TextView && AppDriver.readable(v)) {
            s.append(((android.widget.TextView) v).getText()).append(" | ");
        }
        for (int i = 0; v instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) v).getChildCount(); i++) {
            text(((android.view.ViewGroup) v).getChildAt(i), s);
        }
    }

    /** A new project from the + page's 新建工程, its address and area as their pickers hand them back; found on the 项目 tab, it opens. */
    @Test
    public void createProject() {
        try {
            Activity create = quickAction("新建工程", ProjectNewListActivity.class);
            AppDriver.type(create, R.id.ce_project_name, "滨江花园二期");
            String address = placeAndArea(create);
            AppDriver.tap(create, R.id.tv_submit);
            AppDriver.waitFor(() -> "320102".equals(stored("project", "projectName", "滨江花园二期", "areaCode")));
            assertEquals(address, stored("project", "projectName", "滨江花园二期", "projectAddress"));
            assertEquals("1003", stored("project", "projectName", "滨江花园二期", "subcontractorId"));
            // the 项目 tab's list of ongoing projects, loaded again from its title's choice
            AppDriver.tap(home, R.id.tv_title);
            AppDriver.tapRow(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.lv_listview), 0);
            see(home, "滨江花园二期");
            AppDriver.tap(home, "滨江花园二期");
            ProjectDetailActivity made = (ProjectDetailActivity) AppDriver.next(ProjectDetailActivity.class);
            see(made, "滨江花园二期", "工程范围: 综合组", "记工金额：0元");
            // its wage row opens its cost board; ended, the board's 已结束工程 lists it, and deleted, no more
            see(wageBoard(made), "滨江花园二期");
            tapMenu(made, "结束工程");
            AppDriver.waitFor(() -> AppDriver.text(made).contains("确定"));
            AppDriver.tap(made, "确定");
            AppDriver.waitFor(made::isFinishing);
            AppDriver.tap(home, R.id.tv_title);
            AppDriver.tapRow(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.lv_listview), 1);
            see(home, "滨江花园零期", "滨江花园二期");
            AppDriver.tap(home, "滨江花园二期");
            ProjectDetailActivity ended = (ProjectDetailActivity) AppDriver.next(ProjectDetailActivity.class);
            AppDriver.waitFor(() -> ended.findViewById(R.id.right_view).getVisibility() == View.VISIBLE);
            see(endedCosts(), "滨江花园二期");
            tapMenu(ended, "删除工程");
            AppDriver.waitFor(() -> Store.first("project", "projectName", "滨江花园二期") == null);
            Activity endedCosts = endedCosts();
            see(endedCosts, "滨江花园零期");
            assertNull(AppDriver.view(endedCosts, "滨江花园二期"));
        } finally {
            forget("滨江花园二期");
        }
    }

    /** The new project's address, a point tapped on the search screen's map, and its area, 江苏省 › 南京市 › 玄武区 picked on the province, city and district screens; the address. */
    public static String placeAndArea(Activity create) {
        AppDriver.tap(create, R.id.ib_addproject);
        Activity search = AppDriver.next(com.miretor.gomeet.activity.myproject.SearchAdrr.class);
        AppDriver.tap(((android.view.ViewGroup) search.findViewById(R.id.bmapView)).getChildAt(0));
        AppDriver.waitFor(() -> ((android.widget.TextView) search.findViewById(R.id.ce_place)).getText().length() > 0);
        AppDriver.tap(search, R.id.tv_submit);
        AppDriver.back(create, search);
        String address = shadowOf(search).getResultIntent().getStringExtra("adrr");
        AppDriver.tap(create, R.id.projectAdress);
        Activity provinces = AppDriver.next(com.miretor.gomeet.activity.mine.ChoiceProviceActivity.class);
        AppDriver.waitFor(() -> AppDriver.view(provinces, "江苏省") != null);
        AppDriver.tap(provinces, "江苏省");
        Activity cities = AppDriver.next(com.miretor.gomeet.activity.mine.ChoiceCityActivity.class);
        AppDriver.waitFor(() -> AppDriver.view(cities, "南京市") != null);
        AppDriver.tap(cities, "南京市");
        Activity areas = AppDriver.next(com.miretor.gomeet.activity.mine.ChoiceAreaActivity.class);
        AppDriver.waitFor(() -> AppDriver.view(areas, "玄武区") != null);
        AppDriver.tap(areas, "玄武区");
        AppDriver.back(cities, areas);
        AppDriver.back(provinces, cities);
        AppDriver.back(create, provinces);
        return address;
    }

    /** The new project's 项目经理: the manager of this name, chosen from its list. */
    static void chooseManager(Activity create, String name) {
        AppDriver.tap(create, R.id.ce_project_contractor);
        Activity managers = AppDriver.next(CtractorListActivity.class);
        see(managers, name);
        AppDriver.tap(managers, name);
        AppDriver.back(create, managers);
    }

    /** The project of this name and its cost-board row taken away, for the tests after this one. */
    public static void forget(String projectName) {
        Store.list("project").removeIf(r -> r.get("projectName").getAsString().equals(projectName));
        Store.list("costProject").removeIf(r -> r.get("projectName").getAsString().equals(projectName));
    }

    /** A new project by the group: the project it makes for the project manager it chose (张建国) is stored as his, not the group's. */
    @Test
    public void groupMakesAProjectForItsManager() {
        try {
            home = StartPathTest.login(R.id.tvbtn_login_company, "13800000008", "Abc123456");
            AppDriver.tap(home, R.id.right_view);
            AppDriver.tap(home, "新建工程");
            Activity create = AppDriver.next(ProjectNewListActivity.class);
            AppDriver.type(create, R.id.ce_project_name, "鼓楼广场");
            // a 所属分部 lookup that gets no answer (the stand-in fails on an organisation it can't read) keeps the form as typed
            JsonObject unreadable = Store.add("authority", new JsonObject());
            unreadable.add("parentId", new JsonObject());
            try {
                AppDriver.tap(create, R.id.ce_division);
                AppDriver.waitFor(() -> String.valueOf(AppDriver.toast()).startsWith("网络异常"));
            } finally {
                Store.list("authority").remove(unreadable);
            }
            assertTrue("the form closed", !create.isFinishing());
            assertEquals("网络异常，请检查网络", AppDriver.toast());
            // its 所属分部 offers the organisations below the group's
            AppDriver.tap(create, R.id.ce_division);
            Activity divisions = AppDriver.next(com.miretor.gomeet.activity.group.application.MultipleChoiceActivity.class);
            see(divisions, "华建建设有限公司");
            assertNull(AppDriver.view(divisions, "考勤管理"));
            divisions.finish();
            placeAndArea(create);
            chooseManager(create, "张建国");
            AppDriver.tap(create, R.id.tv_submit);
            AppDriver.waitFor(() -> Store.first("project", "projectName", "鼓楼广场") != null);
            assertEquals("1003", stored("project", "projectName", "鼓楼广场", "subcontractorId"));
            assertEquals("张建国", stored("project", "projectName", "鼓楼广场", "contractName"));
            // in no company chosen, it is the group's own: its 项目 tab lists it, loaded again by its filter's 确定
            AppDriver.tap(home, "项目");
            AppDriver.pass(700);
            AppDriver.tap(home, "筛选");
            AppDriver.pass(700);
            AppDriver.tap(home, R.id.sure);
            see(home, "鼓楼广场");
            // its row names his company above it, as 滨江花园一期's does
            View row = (View) AppDriver.view(home, "鼓楼广场").getParent().getParent();
            assertEquals("华建建设有限公司", ((android.widget.TextView) row.findViewById(R.id.tv_upData)).getText().toString());
        } finally {
            forget("鼓楼广场");
        }
    }

    /**
     * A new project by the company: its project number typed (its company lies under the group's authority) and its company chosen
     * from its organisations, the project is made for the manager it chose, in that company, and is on its 项目 tab.
     */
    @Test
    public void companyMakesAProjectInItsCompany() {
        try {
            home = StartPathTest.companyLogin("13800000002");
            Activity create = quickAction("新建工程", ProjectNewListActivity.class);
            AppDriver.type(create, R.id.ce_project_name, "河西广场");
            placeAndArea(create);
            chooseManager(create, "张建国");
            AppDriver.tap(create, R.id.tv_company);
            Activity companies = AppDriver.next(BelongCompanyActivity.class);
            AppDriver.tap(companies, "添加");
            Activity organisations = AppDriver.next(com.miretor.gomeet.activity.myproject.AddBelongCompanyActivity.class);
            see(organisations, "华建建设有限公司");
            AppDriver.tap(((View) AppDriver.view(organisations, "华建建设有限公司").getParent()).findViewById(R.id.choose_company));
            AppDriver.back(companies, organisations);
            AppDriver.tap(companies, R.id.sure);
            AppDriver.back(create, companies);
            AppDriver.type(create, R.id.tv_financeNo, "HX-2026-07");
            AppDriver.tap(create, R.id.tv_submit);
            AppDriver.waitFor(() -> "HX-2026-07".equals(stored("project", "projectName", "河西广场", "projectNo")));
            assertEquals("1003", stored("project", "projectName", "河西广场", "subcontractorId"));
            assertEquals(1, AppDriver.stored("projectAuthority", r -> r.get("projectId").getAsString().equals(stored("project", "projectName", "河西广场", "projectId"))
                    && r.get("authorityId").getAsString().equals("3002")));
            AppDriver.tap(home, R.id.tv_title);
            AppDriver.tapRow(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.lv_listview), 0);
            see(home, "河西广场");
        } finally {
            forget("河西广场");
        }
    }

    /** 李监理's 鼓楼商厦 (this project and first part) and the part of it 张建国 took on, as its wizard and his take-on store them; not stored yet. */
    public static JsonObject[] gulouTakenOn(String projectId, String subProjectId, String takenId) {
        JsonObject project = Store.first("project", "projectId", "5001").deepCopy(), taken = Store.first("subcontract", "subProjectId", "5104").deepCopy();
        for (String[] f : new String[][] {{"projectId", projectId}, {"subProjectId", subProjectId}, {"projectName", "鼓楼商厦"}, {"subcontractorId", "1009"}, {"contractName", "李监理"}}) {
            project.addProperty(f[0], f[1]);
        }
        for (String[] f : new String[][] {{"projectId", projectId}, {"subProjectId", takenId}, {"parentSubProjectId", subProjectId}, {"projectName", "鼓楼商厦"},
                {"subcontractorId", "1009"}, {"childSubcontractorId", "1003"}, {"contractName", "张建国"}}) {
            taken.addProperty(f[0], f[1]);
        }
        return new JsonObject[] {project, taken};
    }

    /**
     * 李监理's 鼓楼商厦, 张建国's part of it and 吴新's part of his, stored as its contractor's wizard and the approvals of the
     * two take-ons store them: the project, the two parts, 李监理's and 吴新's accounts.
     */
    static JsonObject[] gulouChain(String projectId, String subProjectId, String takenId, String belowId, String wuPhone) {
        JsonObject[] gulou = gulouTakenOn(projectId, subProjectId, takenId);
        JsonObject below = gulou[1].deepCopy();
        JsonObject li = contractor("1009", "13800000009", "李监理"), wu = contractor(Store.newId(), wuPhone, "吴新");
        for (String[] f : new String[][] {{"subProjectId", belowId}, {"parentSubProjectId", takenId}, {"subcontractorId", "1003"}, {"contractName", "吴新"}}) {
            below.addProperty(f[0], f[1]);
        }
        below.add("childSubcontractorId", wu.get("userId"));
        Store.add("project", gulou[0]);
        Store.add("subcontract", gulou[1]);
        Store.add("subcontract", below);
        return new JsonObject[] {gulou[0], gulou[1], below, li, wu};
    }

    /**
     * The dashboard of a project taken on: 张建国's agreed take-on of another contractor's project is on his 项目 tab and opens as his
     * sub-project, with his own workers and wages, as its 花名册 row counts them, not those of the project's contractor.
     */
    @Test
    public void takenOnProjectOpensAsItsSubProject() {
        JsonObject[] gulou = gulouTakenOn("5901", "5911", "5912");
        JsonObject project = gulou[0], taken = gulou[1];
        taken.addProperty("projectScope", "水电");
        // on it, a worker of his (钱二's copy) and one of its contractor with 300元 of work recorded
        JsonObject his = Store.first("worker", "workerId", "7002").deepCopy(), theirs = his.deepCopy(), pay = Store.first("workloadDetail", "workerId", "7001").deepCopy();
        his.addProperty("projectId", "5901");
        theirs.addProperty("projectId", "5901");
        theirs.addProperty("workerId", "7901");
        theirs.addProperty("subcontractorId", "1009");
        pay.addProperty("projectId", "5901");
        pay.addProperty("workerId", "7901");
        pay.addProperty("subcontractorId", "1009");
        Store.add("project", project); // as its contractor's wizard and his approval of the take-on store them
        Store.add("subcontract", taken);
        Store.add("worker", his);
        Store.add("worker", theirs);
        Store.add("workloadDetail", pay);
        JsonObject temperatures = Store.add("projectAuth", Store.first("projectAuth", "projectId", "5001").deepCopy()); // its 体温预警 on, as 滨江花园一期's
        temperatures.addProperty("projectId", "5901");
        try {
            see(home(), "鼓楼商厦");
            AppDriver.tap(home, "鼓楼商厦");
            ProjectDetailActivity detail = (ProjectDetailActivity) AppDriver.next(ProjectDetailActivity.class);
            see(detail, "鼓楼商厦", "工程范围: 水电", "上级: 李监理", "劳务人员：1人", "记工金额：0元");
            // its 工资 board costs his own work, as 记工金额 does, not its contractor's 300元
            AppDriver.tap(detail, "记工金额：0元");
            Activity wages = AppDriver.next(com.miretor.gomeet.activity.myproject.wages.WagesActivity.class);
            see(wages, "鼓楼商厦", "--");
            assertTrue(AppDriver.text(wages), !AppDriver.text(wages).contains("300"));
            // its 花名册人数 row's temperature board reads his part, as the dashboard does, not the whole project under 李监理
            Activity board = LabourGovJobsTest.labourRow(detail, "花名册人数：1人", com.miretor.gomeet.activity.myproject.temperature.TemperatureWarningManagerActivity.class);
            see(board, "张建国 | 水电 | 直属 | 1 | 0 | 0");
            assertTrue(AppDriver.text(board), !AppDriver.text(board).contains("李监理"));
            // the 应用 tab's 花名册 lists it too, as his sub-project
            AppDriver.tap(home, "应用");
            see(home, "花名册");
            AppDriver.tap(home, "花名册");
            Activity rosters = AppDriver.next(com.miretor.gomeet.activity.apply.ApplyProjectListActivity.class);
            see(rosters, "鼓楼商厦");
            assertEquals("在场人员：1人", ((android.widget.TextView) ((View) AppDriver.view(rosters, "鼓楼商厦").getParent()).findViewById(R.id.tv_workerCount)).getText().toString());
            AppDriver.tap(rosters, "鼓楼商厦");
            see(AppDriver.next(com.miretor.gomeet.activity.myproject.myworkers.ProjectWorkersActivity.class), "劳务人员");
        } finally {
            Store.list("project").remove(project);
            Store.list("subcontract").remove(taken);
            Store.list("worker").removeIf(w -> w == his || w == theirs);
            Store.list("workloadDetail").remove(pay);
            Store.list("projectAuth").remove(temperatures);
        }
    }

    /**
     * 张建国's part of 李监理's 鼓楼商厦 (吴新 took on part of it from him), ended by 李监理 from its row's 编辑 in his
     * roster and deleted by 张建国 from its dashboard, leaves 张建国's list only: 李监理 keeps the project and his 查看已结束分包
     * lists the part, 吴新's 上级 is still 张建国, and 张建国's card (his company's 我的 → 项目经理) lists it.
     */
    @Test
    public void deleteEndedProjectTakenOn() {
        JsonObject[] chain = gulouChain("5903", "5931", "5932", "5933", "13811119012");
        JsonObject project = chain[0], taken = chain[1], below = chain[2], li = chain[3], wu = chain[4];
        try {
            home = StartPathTest.login(R.id.tvbtn_login_contractor, "13800000009", "Abc123456");
            ProjectDetailActivity detail = dashboard();
            endPart(partEdit(detail, "李监理", "张建国"));
            com.miretor.gomeet.mine.MineJobsTest.signOut(home);
            home = null;
            AppDriver.tap(home(), R.id.tv_title);
            android.widget.ListView states = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.lv_listview);
            AppDriver.tapRow(states, 1);
            see(home, "鼓楼商厦");
            AppDriver.tap(home, "鼓楼商厦");
            ProjectDetailActivity ended = (ProjectDetailActivity) AppDriver.next(ProjectDetailActivity.class);
            AppDriver.waitFor(() -> ended.findViewById(R.id.right_view).getVisibility() == View.VISIBLE);
            tapMenu(ended, "删除工程");
            AppDriver.waitFor(ended::isFinishing);
            AppDriver.tap(home, R.id.tv_title); // his ended projects, asked again, are his own 滨江花园零期 alone
            AppDriver.tapRow(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.lv_listview), 1);
            AppDriver.waitFor(() -> AppDriver.view(home, "滨江花园零期") != null && AppDriver.view(home, "鼓楼商厦") == null);
            com.miretor.gomeet.mine.MineJobsTest.signOut(home);
            home = StartPathTest.login(R.id.tvbtn_login_contractor, "13800000009", "Abc123456");
            detail = dashboard();
            see(detail, "项目经理：李监理");
            AppDriver.tap(detail, "项目经理：李监理");
            Activity again = AppDriver.next(com.miretor.gomeet.activity.myproject.myworkers.ProjectWorkersActivity.class);
            see(again, "查看已结束分包");
            AppDriver.tap(again, "查看已结束分包");
            see(again, "查看在建分包", "张建国");
            com.miretor.gomeet.mine.MineJobsTest.signOut(home);
            home = StartPathTest.login(R.id.tvbtn_login_contractor, "13811119012", "Abc123456");
            see(dashboard(), "上级: 张建国    13800000003");
            com.miretor.gomeet.mine.MineJobsTest.signOut(home);
            Activity company = StartPathTest.companyLogin("13800000002"); // his company's 我的 → 项目经理: his card keeps it
            AppDriver.tap(company, "我的");
            AppDriver.tap(company, R.id.rl_contractor_bind);
            Activity bound = AppDriver.next(com.miretor.gomeet.activity.mine.ContractorBindActivity.class);
            AppDriver.tap(bound, R.id.rbtn_myac_put_right);
            see(bound, "张建国");
            AppDriver.tap(bound, "张建国");
            see(AppDriver.next(), "张建国", "滨江花园一期", "鼓楼商厦");
        } finally {
            Store.list("project").remove(project);
            Store.list("subcontract").removeIf(s -> s == taken || s == below);
            Store.list("comment").removeIf(c -> c.get("subProjectId").getAsString().equals("5932"));
            Store.list("account").removeIf(a -> a == li || a == wu);
        }
    }

    /** The part that the unit took on, opened from its row's 编辑 in the roster of the manager that the dashboard names. */
    static Activity partEdit(ProjectDetailActivity detail, String manager, String unit) {
        see(detail, "项目经理：" + manager);
        AppDriver.tap(detail, "项目经理：" + manager);
        Activity roster = AppDriver.next(com.miretor.gomeet.activity.myproject.myworkers.ProjectWorkersActivity.class);
        see(roster, unit);
        AppDriver.tap(((View) AppDriver.view(roster, unit).getParent().getParent()).findViewById(R.id.iv_edit));
        return AppDriver.next(EditChildProjectActivity.class);
    }

    /** The part's 结束工程, confirmed, rated and submitted. */
    static void endPart(Activity edit) {
        AppDriver.tap(edit, "结束工程");
        AppDriver.waitFor(() -> AppDriver.view(edit, "确定") != null);
        AppDriver.tap(edit, "确定");
        AppDriver.waitFor(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.rb_evalute) != null);
        AppDriver.tap(org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.rb_evalute), 0.9f);
        AppDriver.tap(edit, "提交");
        AppDriver.waitFor(edit::isFinishing);
    }

    /**
     * A project ended from the middle of a chain: 张建国, who took on part of 李监理's 鼓楼商厦 and let part of it on to 吴新, ends it from
     * his dashboard; 李监理's project and 吴新's part end with it, as each one's 项目 tab lists them under 结束工程, and his
     * 恢复工程 brings all three back.
     */
    @Test
    public void takerEndsTheLevelsAboveAndBelow() {
        JsonObject[] chain = gulouChain("5904", "5941", "5942", "5943", "13811119013");
        JsonObject project = chain[0], taken = chain[1], below = chain[2], li = chain[3], wu = chain[4];
        try {
            see(home(), "鼓楼商厦");
            AppDriver.tap(home, "鼓楼商厦");
            ProjectDetailActivity detail = (ProjectDetailActivity) AppDriver.next(ProjectDetailActivity.class);
            AppDriver.waitFor(() -> detail.findViewById(R.id.right_view).getVisibility() == View.VISIBLE);
            tapMenu(detail, "结束工程");
            see(detail, "工程结束后，您上下级的该工程将同时结束");
            AppDriver.tap(detail, "确定");
            AppDriver.waitFor(detail::isFinishing);
            assertEquals("结束总工程成功", AppDriver.toast());
            see(AppDriver.next(com.miretor.gomeet.activity.accountbook.EvaluateActivity.class), "吴新"); // the part he let, ended with it, to rate
            for (String phone : new String[] {"13800000009", "13811119013"}) {
                com.miretor.gomeet.mine.MineJobsTest.signOut(home);
                home = StartPathTest.login(R.id.tvbtn_login_contractor, phone, "Abc123456");
                AppDriver.tap(home, R.id.tv_title);
                AppDriver.tapRow(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.lv_listview), 1);
                see(home, "结束工程", "鼓楼商厦");
            }
            // his 恢复工程 brings back what his 结束工程 ended: his own part, 李监理's project and 吴新's part, on each one's 在建 list
            com.miretor.gomeet.mine.MineJobsTest.signOut(home);
            home = null;
            AppDriver.tap(home(), R.id.tv_title);
            AppDriver.tapRow(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.lv_listview), 1);
            see(home, "鼓楼商厦");
            AppDriver.tap(home, "鼓楼商厦");
            ProjectDetailActivity ended = (ProjectDetailActivity) AppDriver.next(ProjectDetailActivity.class);
            AppDriver.waitFor(() -> ended.findViewById(R.id.right_view).getVisibility() == View.VISIBLE);
            tapMenu(ended, "恢复工程");
            AppDriver.waitFor(ended::isFinishing);
            for (String phone : new String[] {"13800000003", "13800000009", "13811119013"}) {
                com.miretor.gomeet.mine.MineJobsTest.signOut(home);
                home = StartPathTest.login(R.id.tvbtn_login_contractor, phone, "Abc123456");
                see(home, "鼓楼商厦");
            }
        } finally {
            Store.list("project").remove(project);
            Store.list("subcontract").removeIf(s -> s == taken || s == below);
            Store.list("account").removeIf(a -> a == li || a == wu);
        }
    }

    /** 滨江花园一期's edit form: its company 华建建设有限公司 removed there and the form saved; the project leaves the company. */
    public static void removeCompany(Activity edit) {
        AppDriver.tap(edit, R.id.tv_company);
        Activity companies = AppDriver.next(BelongCompanyActivity.class);
        see(companies, "华建建设有限公司");
        AppDriver.tap(companies, R.id.company_image);
        AppDriver.tap(companies, R.id.sure);
        AppDriver.back(edit, companies);
        AppDriver.tap(edit, R.id.tv_submit);
        AppDriver.waitFor(() -> AppDriver.stored("projectAuthority", r -> r.get("projectId").getAsString().equals("5001")) == 0);
    }

    /** The seeded project's edit form, with its address, its area (320102) named and its sign range as stored, and its company; renamed, the company removed there and saved leaves the project. */
    @Test
    public void editProjectCoreData() {
        JsonObject project = Store.first("project", "projectId", "5001"), link = Store.first("projectAuthority", "projectId", "5001");
        JsonObject kept = project.deepCopy();
        try {
            ProjectNewListActivity edit = menu(dashboard(), "修改工程", ProjectNewListActivity.class);
            see(edit, "滨江花园一期", "1个", "江苏省南京市玄武区");
            assertEquals("3", ((android.widget.TextView) edit.findViewById(R.id.ce_project_projectDistance)).getText().toString());
            AppDriver.type(edit, R.id.ce_project_name, "滨江花园壹期");
            removeCompany(edit);
            // its cost board names it as renamed
            see(wageBoard(dashboard()), "滨江花园壹期");
        } finally {
            Store.list("project").set(Store.list("project").indexOf(project), kept);
            Store.first("costProject", "projectId", "5001").addProperty("projectName", "滨江花园一期");
            Store.list("subcontract").stream().filter(r -> r.get("projectId").getAsString().equals("5001")).forEach(r -> r.addProperty("projectName", "滨江花园一期"));
            Store.list("projectAuthority").removeIf(r -> r.get("projectId").getAsString().equals("5001"));
            Store.add("projectAuthority", link);
        }
    }

    /** An amount with cents saved on the edit form reads the same when the form is opened again. */
    @Test
    public void editProjectAmountWithCents() {
        JsonObject project = Store.first("project", "projectId", "5001"), link = Store.first("projectAuthority", "projectId", "5001");
        JsonObject kept = project.deepCopy();
        try {
            ProjectNewListActivity edit = menu(dashboard(), "修改工程", ProjectNewListActivity.class);
            see(edit, "滨江花园一期");
            AppDriver.type(edit, R.id.ce_project_money, "1234.56");
            AppDriver.tap(edit, R.id.tv_submit);
            AppDriver.waitFor(() -> "1234.56".equals(stored("project", "projectId", "5001", "projectPay")));
            ProjectNewListActivity again = menu(dashboard(), "修改工程", ProjectNewListActivity.class);
            see(again, "滨江花园一期");
            assertEquals("1234.56", ((android.widget.TextView) again.findViewById(R.id.ce_project_money)).getText().toString());
        } finally {
            Store.list("project").set(Store.list("project").indexOf(project), kept);
            Store.list("projectAuthority").removeIf(r -> r.get("projectId").getAsString().equals("5001"));
            Store.add("projectAuthority", link);
        }
    }

    /** The ended projects' costs, from the 应用 tab's 工资 board. */
    static Activity endedCosts() {
        AppDriver.tap(home, "应用");
        see(home, "工资");
        AppDriver.tap(home, "工资");
        AppDriver.tap(AppDriver.next(com.miretor.gomeet.activity.myproject.wages.WagesActivity.class), "已结束工程");
        return AppDriver.next(ReportFormCostEndProjectActivity.class);
    }

    /** The cost board that the dashboard's wage row (记工金额) opens. */
    static Activity wageBoard(ProjectDetailActivity detail) {
        see(detail, "记工金额：");
        AppDriver.tap(detail, AppDriver.text(detail).replaceAll(".*(记工金额：[^ |]*).*", "$1"));
        return AppDriver.next(com.miretor.gomeet.activity.myproject.wages.WagesActivity.class);
    }

    /** The project's information form, a field changed and saved. */
    @Test
    public void projectInformationForm() throws Exception {
        NewProjectOtherInfoActivity info = menu(dashboard(), "项目信息", NewProjectOtherInfoActivity.class);
        see(info, "建筑面积", "工伤参保编号");
        // its 维权告示牌: a photo chosen from the album and kept is there when the page is opened again
        try {
            AppDriver.tap(info.textMap.get("isUploadSafeguardingRights"));
            addPhoto(AppDriver.next(ProjectOtherInfoUploadPicActivity.class));
            AppDriver.waitFor(() -> AppDriver.stored("projectPhoto", r -> r.get("projectId").getAsString().equals("5001")) == 1);
            AppDriver.tap(info.textMap.get("isUploadSafeguardingRights"));
            GridView shown = AppDriver.next(ProjectOtherInfoUploadPicActivity.class).findViewById(R.id.gv_gridview);
            AppDriver.waitFor(() -> shown.getCount() == 2);
            // the form opened again reads it uploaded
            NewProjectOtherInfoActivity again = menu(dashboard(), "项目信息", NewProjectOtherInfoActivity.class);
            see(again, "建筑面积");
            AppDriver.waitFor(() -> "已上传".equals(again.textMap.get("isUploadSafeguardingRights").getText().toString()));
        } finally {
            Store.list("projectPhoto").removeIf(r -> r.get("projectId").getAsString().equals("5001"));
        }
        AppDriver.type(info.editMap.get("buildArea"), "35000");
        AppDriver.type(info.editMap.get("builderLicenseNum"), "440300202612010101");
        AppDriver.tap(info, R.id.tv_submit);
        AppDriver.waitFor(() -> "35000".equals(stored("projectOtherInfo", "projectId", "5001", "buildArea")));
        assertEquals("住宅", stored("projectOtherInfo", "projectId", "5001", "projectCategory"));
    }

    /** An upload page's photo: its grid's add tile → 相册选取 → a picture from the album, kept with 完成. */
    static void addPhoto(Activity page) throws Exception {
        GridView grid = page.findViewById(R.id.gv_gridview);
        // the page's photos loaded (its loading dialog gone) and its add tile's picture shown
        AppDriver.waitFor(() -> org.robolectric.shadows.ShadowDialog.getShownDialogs().stream().noneMatch(android.app.Dialog::isShowing)
                && grid.getChildCount() == 1 && ((ImageView) grid.getChildAt(0).findViewById(R.id.iv_imageView)).getDrawable() != null);
        AppDriver.tapRow(grid, 0);
        AppDriver.tap(page, "相册选取");
        shadowOf(page).receiveResult(AppDriver.started(), 1015,
                new Intent().putStringArrayListExtra("imageUrlStrArray", new ArrayList<>(Arrays.asList(WorkersTestBase.photo("page")))));
        AppDriver.waitFor(() -> grid.getCount() == 2);
        AppDriver.tap(page, "完成");
    }

    /** A field that the project's platform needs (建筑面积), emptied, is not saved. */
    @Test
    public void projectInformationKeepsWhatItsPlatformNeeds() {
        NewProjectOtherInfoActivity info = menu(dashboard(), "项目信息", NewProjectOtherInfoActivity.class);
        see(info, "建筑面积");
        AppDriver.type(info.editMap.get("builderLicenseNum"), "440300202612010101");
        AppDriver.type(info.editMap.get("buildArea"), "");
        AppDriver.tap(info, R.id.tv_submit);
        assertEquals("本页必填信息未完成，请完成后保存", AppDriver.toast());
        assertEquals("32000", stored("projectOtherInfo", "projectId", "5001", "buildArea"));
    }

    /** A participating unit opened from the list, its labour manager changed and saved. */
    @Test
    public void participatingUnits() {
        BulidContractorListActivity units = menu(dashboard(), "参建单位", BulidContractorListActivity.class);
        see(units, "南京设计研究院");
        AppDriver.tap(units, "企业名称：南京设计研究院");
        NewBuildInformationActivity unit = (NewBuildInformationActivity) AppDriver.next(NewBuildInformationActivity.class);
        AppDriver.type(unit.editMap.get("labourManagerName"), "吴工");
        AppDriver.tap(unit, R.id.tv_submit);
        AppDriver.waitFor(() -> "吴工".equals(stored("buildContractor", "contractorId", "9401", "labourManagerName")));
        assertEquals(1, AppDriver.stored("buildContractor", r -> true));
    }

    /** The general contractor's details changed and saved, then shown again. */
    @Test
    public void generalContractorDetails() {
        CompanyInfoActivity company = menu(dashboard(), "总包信息", CompanyInfoActivity.class);
        see(company, "91310000MA1K000001");
        AppDriver.type(company, R.id.ce_corporateRepresentative, "王建华");
        AppDriver.tap(company, R.id.tv_submit);
        AppDriver.waitFor(() -> "王建华".equals(stored("projectExpand", "projectId", "5001", "corporationName")));
        assertEquals(1, AppDriver.stored("projectExpand", r -> true));
        see(menu(dashboard(), "总包信息", CompanyInfoActivity.class), "王建华");
    }

    /** The 分包单位 and 专业银行 items (shown in the HuiGong and AIGongDi builds), with the extras they hand on. */
    @Test
    public void subcontractUnitAndSpecialBank() {
        home();
        android.content.Intent menuExtras = new android.content.Intent().putExtra("projectId", "5001").putExtra("projectName", "滨江花园一期")
                .putStringArrayListExtra("joinCityList", new java.util.ArrayList<>(java.util.Arrays.asList("02"))).putExtra("flag", 0);
        see(AppDriver.open(new android.content.Intent(menuExtras).setClass(RuntimeEnvironment.getApplication(), SubCompanyInfoActivity.class)), "南京劳务分包有限公司");
        see(AppDriver.open(new android.content.Intent(menuExtras).setClass(RuntimeEnvironment.getApplication(), SpecialBankActivity.class)), "6222000000000001");
    }

    /** The project's payroll bank unbound, another found by part of its name and bound. */
    @Test
    public void payrollBank() {
        JsonObject bound = Store.first("bank", "projectId", "5001").deepCopy();
        try {
            ProjectBindBankActivity bank = menu(dashboard(), "银行卡绑定", ProjectBindBankActivity.class);
            see(bank, "中国工商银行南京分行", "102301000011", "解除绑定");
            AppDriver.tap(bank, "解除绑定");
            see(bank, "暂未绑定银行");
            AppDriver.tap(bank, "绑定银行");
            Activity search = AppDriver.next(ProjectBankListActivity.class);
            AppDriver.type(search, R.id.et_company_name, "建设");
            AppDriver.tap(search, "搜索");
            see(search, "中国建设银行");
            AppDriver.tap(search, "中国建设银行");
            AppDriver.waitFor(() -> "中国建设银行".equals(stored("bank", "projectId", "5001", "bankName")));
        } finally {
            Store.list("bank").removeIf(r -> r.has("projectId") && r.get("projectId").getAsString().equals("5001"));
            Store.add("bank", bound);
        }
    }

    @Test
    public void milestones() throws Exception {
        MilePostListActivity milestones = menu(dashboard(), "工程关键节点", MilePostListActivity.class);
        see(milestones, "主体结构封顶");
        // its detail names its project
        AppDriver.tap(milestones, "主体结构封顶");
        see(AppDriver.next(com.miretor.gomeet.activity.myproject.milepost.MilePostDetailActivity.class), "主体结构封顶", "主体结构全部封顶", "滨江花园一期");
        // 新建里程碑's 项目 offers his own projects, not another contractor's (as its wizard stores it)
        JsonObject theirs = Store.first("project", "projectId", "5001").deepCopy();
        for (String[] f : new String[][] {{"projectId", "5902"}, {"subProjectId", "5921"}, {"projectName", "鼓楼商厦"}, {"subcontractorId", "1009"}, {"contractName", "李监理"}}) {
            theirs.addProperty(f[0], f[1]);
        }
        Store.add("project", theirs);
        try {
            Activity add = quickAction("新建里程碑", com.miretor.gomeet.activity.myproject.milepost.AddMilePostAcitivity.class);
            AppDriver.tap(add, R.id.lin_project);
            see(add, "请选择项目", "滨江花园一期");
            assertTrue(AppDriver.text(add), !AppDriver.text(add).contains("鼓楼商厦"));
            // made on 滨江花园一期 today with seven pictures: six from the album, then one more (the add button stays below
            // them), it opens from the list with its words under its pictures
            AppDriver.tap(add, "滨江花园一期");
            AppDriver.tap(add, R.id.lin_examinedTime);
            AppDriver.tap(((android.app.DatePickerDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE));
            AppDriver.type(add, R.id.et_title, "地下室完工");
            AppDriver.type(add, R.id.et_content, "地下室结构全部完成");
            GridView grid = add.findViewById(R.id.gv_gridview);
            for (int n : new int[] {6, 1}) {
                int had = grid.getCount();
                ArrayList<String> photos = new ArrayList<>();
                for (int i = had; i < had + n; i++) {
                    photos.add(WorkersTestBase.photo("milestone" + i));
                }
                AppDriver.tap(add, R.id.iv_photo);
                AppDriver.tap(add, "相册选取");
                shadowOf(add).receiveResult(AppDriver.started(), 1015, new Intent().putStringArrayListExtra("imageUrlStrArray", photos));
                AppDriver.waitFor(() -> grid.getCount() == had + n);
            }
            AppDriver.tap(add, "保存");
            AppDriver.waitFor(add::isFinishing);
            MilePostListActivity made = menu(dashboard(), "工程关键节点", MilePostListActivity.class);
            see(made, "地下室完工");
            AppDriver.tap(made, "地下室完工");
            see(AppDriver.next(com.miretor.gomeet.activity.myproject.milepost.MilePostDetailActivity.class), "地下室完工", "地下室结构全部完成", "滨江花园一期");
        } finally {
            Store.list("project").remove(theirs);
            Store.list("milestone").removeIf(r -> r.has("title") && r.get("title").getAsString().equals("地下室完工"));
        }
    }

    @Test
    public void shiftsSignAreasAndMachines() {
        JsonObject kept = Store.first("shift", "shiftsId", "9601").deepCopy();
        try {
            shiftsSignAreasAndMachinesOfProject();
        } finally {
            Store.list("shift").remove(Store.first("shift", "shiftsId", "9601"));
            Store.add("shift", kept);
            Store.list("signArea").removeIf(r -> r.get("areaName").getAsString().equals("西门考勤区"));
        }
    }

    private void shiftsSignAreasAndMachinesOfProject() {
        AttendanceManagementActivity manage = menu(dashboard(), "考勤机管理", AttendanceManagementActivity.class);
        AppDriver.tap(manage, R.id.attendManager);
        Activity shifts = AppDriver.next(AttendManageListActivity.class);
        // a shift's set working time is that of its periods (常白班: 时段1 08:00-17:00)
        see(shifts, "常白班", "规定工时：9小时", "时段1:今日08:00-今日17:00");
        AppDriver.tap(shifts, "常白班");
        Activity edit = AppDriver.next(AddAttendManagerActivity.class);
        AppDriver.waitFor(() -> ((android.widget.TextView) edit.findViewById(R.id.ce_shiftsName)).getText().toString().equals("常白班"));
        see(edit, "时段1", "5秒");
        AppDriver.type(edit, R.id.ce_shiftsName, "长白班");
        AppDriver.tap(edit, "保存");
        AppDriver.waitFor(() -> "长白班".equals(stored("shift", "shiftsId", "9601", "shiftsName")));
        AppDriver.tap(manage, R.id.attendManager);
        see(AppDriver.next(AttendManageListActivity.class), "长白班", "规定工时：9小时");
        // a new shift's form adds its time rows from the list's footer
        AppDriver.tap(shifts, "新增班制");
        Activity shift = AppDriver.next(AddAttendManagerActivity.class);
        see(shift, "添加加班时段");
        AppDriver.tap(shift, "添加加班时段");
        see(shift, "加班时段1");
        // its 入场时间's picker: the wheels stand side by side, 当日/次日 | 时 | 分
        AppDriver.tap(AppDriver.view(shift, "入场时间："));
        View wheels = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        int[] day = new int[2], hour = new int[2], minute = new int[2];
        wheels.findViewById(R.id.wv_day).getLocationOnScreen(day);
        wheels.findViewById(R.id.wv_time).getLocationOnScreen(hour);
        wheels.findViewById(R.id.wv_mimute).getLocationOnScreen(minute);
        assertTrue(day[1] == hour[1] && hour[1] == minute[1] && day[0] < hour[0] && hour[0] < minute[0]);
        AppDriver.tap(wheels.findViewById(R.id.tv_submit));
        see(shift, "入场时间：今日00:00");
        AppDriver.tap(manage, R.id.areaManager);
        Activity areas = AppDriver.next(AreaManagementActivity.class);
        see(areas, "东门考勤区");
        // a new area is marked out on the map (three taps) and named
        AppDriver.tap(areas, "新增");
        Activity area = AppDriver.next(AreaSettingActivity.class);
        for (int i = 0; i < 3; i++) {
            AppDriver.tap(((android.view.ViewGroup) area.findViewById(R.id.mapView)).getChildAt(0), 0.25f + 0.25f * i);
        }
        AppDriver.type(area, R.id.areaName, "西门考勤区");
        AppDriver.tap(area, "保存");
        AppDriver.waitFor(() -> AppDriver.stored("signArea", r -> r.get("areaName").getAsString().equals("西门考勤区")) == 1);
        // opened from the list, it and the seeded area draw their points
        AppDriver.tap(manage, R.id.areaManager);
        Activity made = AppDriver.next(AreaManagementActivity.class);
        see(made, "西门考勤区", "东门考勤区");
        for (String[] a : new String[][] {{"西门考勤区", "3"}, {"东门考勤区", "4"}}) {
            AppDriver.tap(made, a[0]);
            AreaSettingActivity shown = (AreaSettingActivity) AppDriver.next(AreaSettingActivity.class);
            AppDriver.waitFor(() -> shown.list.size() == Integer.parseInt(a[1]));
        }
        AppDriver.tap(manage, R.id.deviceBind);
        see(AppDriver.next(DeviceBindActivity.class), "SN20260001");
    }

    /** 班制绑定 lists the project's contractors, each with its shift; one bound to 常白班 shows it and its chooser marks it, and the teams are listed by their leaders. */
    @Test
    public void bindShiftToContractor() {
        AttendanceManagementActivity manage = menu(dashboard(), "考勤机管理", AttendanceManagementActivity.class);
        AppDriver.tap(manage, R.id.attendManagerBind);
        Activity kinds = AppDriver.next(ChoiceItemActivity.class);
        AppDriver.tap(kinds, "绑定至班组长");
        Activity contractors = AppDriver.next(AttendBindListActivity.class);
        see(contractors, "张建国", "李木工", "未绑定班制");
        AppDriver.tap(((View) AppDriver.view(contractors, "李木工").getParent().getParent()).findViewById(R.id.tvbtn_bind));
        Activity shifts = AppDriver.next(ChoiceItemActivity.class);
        see(shifts, "常白班(今日08:00-今日17:00;)");
        AppDriver.tap(shifts, "常白班(今日08:00-今日17:00;)");
        AppDriver.waitFor(shifts::isFinishing);
        AppDriver.tap(kinds, "绑定至班组长");
        Activity bound = AppDriver.next(AttendBindListActivity.class);
        see(bound, "李木工", "绑定班制：常白班", "未绑定班制");
        // 绑定 again: the chooser marks the bound shift
        AppDriver.tap(((View) AppDriver.view(bound, "李木工").getParent().getParent()).findViewById(R.id.tvbtn_bind));
        Activity again = AppDriver.next(ChoiceItemActivity.class);
        see(again, "常白班(今日08:00-今日17:00;)");
        assertTrue(((android.widget.TextView) AppDriver.view(again, "常白班(今日08:00-今日17:00;)")).getCompoundDrawables()[2] != null);
        // a team made on the roster (as its screen stores it: project, contractor, leader) is listed by its leader too
        JsonObject team = new JsonObject();
        for (String[] f : new String[][] {{"teamId", "6091"}, {"projectId", "5001"}, {"subcontractorId", "1003"}, {"leaderId", "7003"}, {"leaderName", "孙三"}, {"teamName", "孙三班组"}}) {
            team.addProperty(f[0], f[1]);
        }
        Store.add("team", team);
        try {
            AppDriver.tap(kinds, "绑定至组长");
            see(AppDriver.next(AttendBindListActivity.class), "张建国   综合组", "赵大", "孙三", "未绑定班制");
        } finally {
            Store.list("team").remove(team);
        }
    }

    /** 完成 on the bound machines leads to their gates; a worker taken off a gate's list stays off. */
    @Test
    public void whoMayPassAGate() {
        // one registered on 秦淮公寓一期 and on this project, as registration stores him, stands at its gates too
        JsonObject both = Store.first("worker", "workerId", "7601").deepCopy();
        both.addProperty("workerId", "7911");
        both.addProperty("workerName", "卫二");
        both.addProperty("status", "1");
        both.add("projectIdList", com.google.gson.JsonParser.parseString("[\"5802\",\"5001\"]"));
        Store.add("worker", both);
        try {
            AttendanceManagementActivity manage = menu(dashboard(), "考勤机管理", AttendanceManagementActivity.class);
            AppDriver.tap(manage, R.id.deviceBind);
            Activity devices = AppDriver.next(DeviceBindActivity.class);
            see(devices, "SN20260001");
            AppDriver.tap(devices, R.id.tv_submit);
            Activity gates = AppDriver.next(GatePermissionsManager.class);
            see(gates, "SN20260001", "5人");
            AppDriver.tap(gates, "SN20260001");
            Activity gate = AppDriver.next(EntryPermissionsListActivity.class);
            see(gate, "钱二", "赵大", "卫二");
            AppDriver.tap(gate, "钱二");
            AppDriver.tap(gate, R.id.upDate);
            AppDriver.waitFor(() -> AppDriver.stored("gatePermission", r -> r.get("workerId").getAsString().equals("7002") && r.get("modify").getAsString().equals("1")) == 1);
            AppDriver.tap(devices, R.id.tv_submit);
            see(AppDriver.next(GatePermissionsManager.class), "SN20260001", "4人");
        } finally {
            Store.list("worker").remove(both);
        }
    }

    /** The rating list that ending a project opened. */
    static Activity rating;

    /**
     * The seed's general contractor signs in and ends 滨江花园一期 from its dashboard's menu (结束工程, 确定), which opens his
     * rating list of its sub-contracts; his home screen.
     */
    public static Activity endProject() {
        home = null;
        ProjectDetailActivity detail = dashboard();
        tapMenu(detail, "结束工程");
        AppDriver.waitFor(() -> AppDriver.text(detail).contains("确定"));
        AppDriver.tap(detail, "确定");
        AppDriver.waitFor(() -> "03".equals(stored("project", "projectId", "5001", "projectState")));
        rating = AppDriver.next(com.miretor.gomeet.activity.accountbook.EvaluateActivity.class);
        return home;
    }

    /** 滨江花园一期 and its sub-contract 5104 going again, as seeded. */
    public static void restoreProject() {
        JsonObject project = Store.first("project", "projectId", "5001"), sub = Store.first("subcontract", "subProjectId", "5104");
        for (String state : new String[]{"projectState", "projectStatus", "subProjectState"}) {
            project.addProperty(state, "01");
            sub.remove(state);
        }
        project.remove("endTimeStr");
        sub.remove("endTimeStr");
        sub.remove("endedWithProject");
        Store.first("costProject", "projectId", "5001").addProperty("projectStatus", "01");
    }

    /**
     * 滨江花园一期 is ended from its dashboard (its attendance then lists it under 已结束工程, its months counted), and restored
     * from the 结束工程 list, with 李木工's part that ended with it; a part ended before on its own (结束分包) stays ended.
     */
    @Test
    public void endAndRestoreProject() {
        JsonObject mu = contractor("1010", "13900000010", "李木工"), before = Store.first("subcontract", "subProjectId", "5104").deepCopy();
        for (String[] f : new String[][] {{"subProjectId", "5105"}, {"childSubcontractorId", Store.newId()}, {"projectState", "03"}, {"subProjectState", "03"}}) {
            before.addProperty(f[0], f[1]);
        }
        Store.add("subcontract", before);
        try {
            endProject();
            // its sub-contract (李木工's) ended with it, to rate
            see(rating, "李木工");
            assertEquals("03", stored("subcontract", "subProjectId", "5104", "subProjectState"));

            AppDriver.tap(home, R.id.tv_title);
            android.widget.ListView states = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.lv_listview);
            AppDriver.tapRow(states, 1);
            see(home, "滨江花园零期", "滨江花园一期");
            AppDriver.tap(home, "滨江花园一期");
            ProjectDetailActivity ended = (ProjectDetailActivity) AppDriver.next(ProjectDetailActivity.class);
            AppDriver.waitFor(() -> ended.findViewById(R.id.right_view).getVisibility() == View.VISIBLE);
            // its wage row opens its cost board, as an ended project's
            see(wageBoard(ended), "滨江花园一期");
            // 应用 → 考勤 → 已结束工程 lists it; its months are counted from its records (赵大's and 钱二's days of the 14th)
            Activity attendance = AttendJobsTest.attendanceTile(home);
            AppDriver.tap(attendance, "已结束工程");
            Activity endedList = AppDriver.next(ReportFormAttendEndProjectActivity.class);
            AppDriver.waitFor(() -> AppDriver.text(endedList).contains("滨江花园一期"));
            AppDriver.tap(endedList, "滨江花园一期");
            see(AppDriver.next(ReportFormAttendEndProjectCountActivity.class), YearMonth.now().getYear() + "年" + YearMonth.now().getMonthValue() + "月", "本月设备考勤人数合计2人", "16小时");
            // 应用 → 花名册 lists it under 结束工程, not under 在建工程 with the projects still going on
            AppDriver.tap(home, "花名册");
            Activity rosters = AppDriver.next(com.miretor.gomeet.activity.apply.ApplyProjectListActivity.class);
            see(rosters, "秦淮公寓一期");
            assertTrue(AppDriver.text(rosters), !AppDriver.text(rosters).contains("滨江花园一期"));
            AppDriver.tap(rosters, R.id.tv_title);
            AppDriver.tapRow(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.lv_listview), 1);
            see(rosters, "结束工程", "滨江花园一期");
            assertTrue(AppDriver.text(rosters), !AppDriver.text(rosters).contains("秦淮公寓一期"));
            AppDriver.tap(home, "项目");
            tapMenu(ended, "恢复工程");
            AppDriver.waitFor(() -> "01".equals(stored("project", "projectId", "5001", "projectState")));
            assertEquals("03", stored("subcontract", "subProjectId", "5105", "subProjectState"));
            // 李木工's 在建 list reads it again
            com.miretor.gomeet.mine.MineJobsTest.signOut(home);
            home = StartPathTest.login(R.id.tvbtn_login_contractor, "13900000010", "Abc123456");
            see(home, "滨江花园一期");
        } finally {
            restoreProject();
            Store.list("subcontract").remove(before);
            Store.list("account").remove(mu);
        }
    }

    /** The 项目 tab's 结束工程 lists 滨江花园零期, ended before 滨江花园一期 began, and opens its dashboard. */
    @Test
    public void anEndedProjectOpensFromTheProjectTab() {
        AppDriver.tap(home(), R.id.tv_title);
        AppDriver.tapRow(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.lv_listview), 1);
        see(home, "滨江花园零期");
        AppDriver.tap(home, "滨江花园零期");
        ProjectDetailActivity ended = (ProjectDetailActivity) AppDriver.next(ProjectDetailActivity.class);
        AppDriver.waitFor(() -> ended.findViewById(R.id.right_view).getVisibility() == View.VISIBLE);
        see(ended, "滨江花园零期", "工程范围: 综合组");
    }

    /** The + page's 承接工程 scanner, given the code of 滨江花园一期 as it decodes it, takes the project on. */
    @Test
    public void takeOnProjectByItsCode() {
        CaptureActivity scanner = quickAction("承接工程", CaptureActivity.class);
        scanner.handleDecode("{\"projectName\":\"滨江花园一期\",\"subProjectId\":\"5101\",\"subcontractorId\":\"1003\"}");
        Activity confirm = AppDriver.next(QRDisplayActivity.class);
        see(confirm, "确定承接滨江花园一期工程？");
        AppDriver.tap(confirm, "提交");
        AppDriver.waitFor(() -> AppDriver.stored("approval", r -> r.get("parentSubProjectId").getAsString().equals("5101")
                && r.get("undertakeMonitor").getAsString().equals("1") && r.get("contractName").getAsString().equals("张建国")) > 0);
        // the code of a sub-project taken on (李木工's, as his dashboard shows it) is taken on below it
        scanner = quickAction("承接工程", CaptureActivity.class);
        scanner.handleDecode("滨江花园一期#5104#1010");
        AppDriver.tap(AppDriver.next(QRDisplayActivity.class), "提交");
        AppDriver.waitFor(() -> AppDriver.stored("approval", r -> r.get("parentSubProjectId").getAsString().equals("5104")) > 0);
        Store.list("approval").removeIf(r -> r.get("parentSubProjectId").getAsString().equals("5104"));
    }

    /** Taking on a project whose company keeps a team library: its 班组入库须知 agreed to, the team is sent to the library, then takes the project on. */
    @Test
    public void takeOnProjectJoinsCompanyTeamLibrary() {
        JsonObject library = new JsonObject();
        library.addProperty("companyId", "2001");
        Store.add("agreementCompany", library);
        try {
            takesOnJoiningTheLibrary(quickAction("承接工程", CaptureActivity.class));
            AppDriver.waitFor(() -> AppDriver.stored("interview", r -> r.has("companyId") && r.get("companyId").getAsString().equals("2001")
                    && r.has("subcontractorId") && r.get("subcontractorId").getAsString().equals("1003")) > 0);
            AppDriver.waitFor(() -> AppDriver.stored("approval", r -> r.get("parentSubProjectId").getAsString().equals("5101")) > 0);
        } finally {
            Store.list("agreementCompany").remove(library);
        }
    }

    /** 承接工程 of 滨江花园一期 by its code, agreeing to the 班组入库须知; 未入库 → 确定 sends the team to the group's library. */
    public static void takesOnJoiningTheLibrary(CaptureActivity scanner) {
        scanner.handleDecode("{\"projectName\":\"滨江花园一期\",\"subProjectId\":\"5101\",\"subcontractorId\":\"1003\"}");
        Activity confirm = AppDriver.next(QRDisplayActivity.class);
        see(confirm, "我已阅读《班组入库须知》并同意按要求执行");
        AppDriver.tap(confirm, R.id.agree);
        AppDriver.tap(confirm, "提交");
        see(confirm, "未入库，是否发送班组信息到集团报名管理？");
        AppDriver.tap(confirm, "确定");
    }

    /** For a company: 承接工程 checks it has project managers, and the scanned project is taken on for the one it chooses. */
    @Test
    public void companyTakesOnProjectForItsManager() {
        JsonObject own = new JsonObject();
        own.addProperty("workerId", "7901");
        own.addProperty("workerName", "郑九");
        own.addProperty("subcontractorId", "1002");
        Store.add("worker", own);
        try {
            takeOnForManager();
        } finally {
            Store.list("worker").remove(own);
        }
    }

    private void takeOnForManager() {
        home = StartPathTest.companyLogin("13800000002");
        CaptureActivity scanner = quickAction("承接工程", CaptureActivity.class);
        scanner.handleDecode("{\"projectName\":\"滨江花园一期\",\"subProjectId\":\"5101\",\"subcontractorId\":\"1003\"}");
        Activity confirm = AppDriver.next(QRDisplayActivity.class);
        Activity managers = AppDriver.next(CtractorListActivity.class);
        see(managers, "张建国");
        AppDriver.tap(managers, "张建国");
        AppDriver.back(confirm, managers);
        AppDriver.tap(confirm, "提交");
        AppDriver.waitFor(() -> AppDriver.stored("approval", r -> r.get("parentSubProjectId").getAsString().equals("5101")
                && r.get("childSubcontractorId").getAsString().equals("1003") && r.get("undertakeMonitor").getAsString().equals("1")) > 0);
        // the workers offered to the project are the company's own, not another account's
        Activity picker = AppDriver.next(UndertakeProjectChooseWorkerActivity.class);
        see(picker, "郑九");
        assertTrue(AppDriver.text(picker), !AppDriver.text(picker).contains("赵大"));
    }

    /** The dashboard's code, with the supervision request waiting on it, agreed to; the company still rates 李木工's ended part (待评价供应商). */
    @Test
    public void approveSupervisionFromProjectCode() {
        JsonObject request = Store.first("approval", "subProjectId", "5106").deepCopy();
        try {
            ProjectDetailActivity detail = dashboard();
            AppDriver.tap(detail, R.id.iv_qcode);
            Activity code = AppDriver.next(ProjectDetailQCodeApproveListActivity.class);
            see(code, "上级：李监理");
            AppDriver.tap(code.findViewById(R.id.tv_approve));
            AppDriver.tap(code, "确定");
            AppDriver.waitFor(() -> "1".equals(stored("subcontract", "subProjectId", "5106", "approvalState")));
            assertEquals(null, Store.first("approval", "subProjectId", "5106"));
            com.miretor.gomeet.mine.MineJobsTest.signOut(home);
            Activity company = StartPathTest.companyLogin("13800000002");
            AppDriver.tap(company, "消息");
            AppDriver.waitFor(() -> AppDriver.view(company, "待评价供应商") != null);
            AppDriver.tap(company, "待评价供应商");
            see(AppDriver.next(com.miretor.gomeet.activity.supplier.SupplierEvaluateListActivity.class), "李木工(木工)");
        } finally {
            Store.list("subcontract").removeIf(r -> r.get("subProjectId").getAsString().equals("5106"));
            Store.list("approval").removeIf(r -> r.get("subProjectId").getAsString().equals("5106"));
            Store.add("approval", request);
        }
    }

    /**
     * Supervision by code: 郝监督 asks by code to 监督 张建国's 滨江花园一期 and 张建国 approves him as 上级经理; his dashboard
     * then reads the project as 张建国's does (项目经理, 劳务人员, 花名册人员), and its 花名册's 管理人员 lists 张建国's 周安.
     */
    @Test
    public void supervisorReadsTheProjectHeSupervises() {
        JsonObject hao = contractor(Store.newId(), "13811119013", "郝监督");
        try {
            ProjectDetailActivity his = dashboard();
            see(his, "项目经理：张建国");
            String workers = ((android.widget.TextView) his.findViewById(R.id.tv_workerCount)).getText().toString();
            String roster = ((android.widget.TextView) his.findViewById(R.id.tv_inProjectWorkerCount)).getText().toString();
            supervise(hao);
            ProjectDetailActivity supervised = dashboard();
            see(supervised, "滨江花园一期", "项目经理：张建国", workers, roster);
            // its 工资 board costs the project as 张建国's does, not the supervisor's own work
            see(wageBoard(supervised), "滨江花园一期", "300");
            AppDriver.tap(supervised, "项目经理：张建国");
            Activity staff = AppDriver.next(com.miretor.gomeet.activity.myproject.myworkers.ProjectWorkersActivity.class);
            AppDriver.tap(staff, "管理人员");
            AppDriver.pass(1000); // the pager slides to the tab's page
            see(staff, "周安");
            // its 劳务人员 tab heads the roster with the unit that approved him, not with himself
            AppDriver.tap(staff, "劳务人员");
            AppDriver.pass(1000);
            see(staff, "手机号：13800000003", "参建单位：1个"); // 李木工: the supervisor, its 上级经理, is no unit below it
        } finally {
            Store.list("account").remove(hao);
            Store.list("approval").removeIf(r -> r.get("childSubcontractorId").getAsString().equals(hao.get("userId").getAsString()));
            Store.list("subcontract").removeIf(r -> r.get("childSubcontractorId").getAsString().equals(hao.get("userId").getAsString()));
        }
    }

    /** 张建国 (signed in) signs out; the contractor asks by code to 监督 his 滨江花园一期, 张建国 approves him as 上级经理 and he signs in. */
    static void supervise(JsonObject supervisor) {
        supervise(supervisor, "滨江花园一期", "5101");
    }

    /** As supervise, on 张建国's project or part of this name and sub-project (his dashboard's code). */
    static void supervise(JsonObject supervisor, String project, String subProjectId) {
        supervise(supervisor, project, subProjectId, "13800000003", "1003");
    }

    /** As supervise, on the project or part of the unit of this phone and id, who approves him. */
    static void supervise(JsonObject supervisor, String project, String subProjectId, String approver, String unit) {
        String phone = supervisor.get("username").getAsString(), name = supervisor.get("name").getAsString();
        com.miretor.gomeet.mine.MineJobsTest.signOut(home);
        home = StartPathTest.login(R.id.tvbtn_login_contractor, phone, "Abc123456");
        CaptureActivity scanner = quickAction("承接工程", CaptureActivity.class);
        AppDriver.tap(scanner, "监督");
        scanner.handleDecode("{\"projectName\":\"" + project + "\",\"subProjectId\":\"" + subProjectId + "\",\"subcontractorId\":\"" + unit + "\"}");
        Activity confirm = AppDriver.next(QRDisplayActivity.class);
        see(confirm, "监督工程");
        AppDriver.tap(confirm, "提交");
        AppDriver.waitFor(() -> Store.first("approval", "childSubcontractorId", supervisor.get("userId").getAsString()) != null);
        com.miretor.gomeet.mine.MineJobsTest.signOut(home);
        home = StartPathTest.login(R.id.tvbtn_login_contractor, approver, "Abc123456");
        see(home, project);
        AppDriver.tap(home, project);
        ProjectDetailActivity detail = (ProjectDetailActivity) AppDriver.next(ProjectDetailActivity.class);
        AppDriver.waitFor(() -> detail.findViewById(R.id.right_view).getVisibility() == View.VISIBLE);
        AppDriver.tap(detail, R.id.iv_qcode);
        Activity code = AppDriver.next(ProjectDetailQCodeApproveListActivity.class);
        see(code, "上级：" + name);
        AppDriver.tap(((View) AppDriver.view(code, "上级：" + name).getParent().getParent()).findViewById(R.id.tv_approve));
        see(code, "确定" + name + "成为上级经理吗？");
        AppDriver.tap(code, "确定");
        AppDriver.waitFor(() -> "1".equals(stored("subcontract", "childSubcontractorId", supervisor.get("userId").getAsString(), "approvalState")));
        com.miretor.gomeet.mine.MineJobsTest.signOut(home);
        home = StartPathTest.login(R.id.tvbtn_login_contractor, phone, "Abc123456");
    }

    /**
     * A supervisor on the 应用 tab and 消息: 甘督导's 花名册 row of 滨江花园一期 reads as 张建国's (甲方, 在场人员, 参建单位), and
     * his 问题人员 and 新的来访审批 show 张建国's 钱二 and 刘来访 on it.
     */
    @Test
    public void supervisorReadsTheRosterAndMessagesOfTheProjectHeSupervises() {
        JsonObject gan = contractor(Store.newId(), "13811119034", "甘督导");
        try {
            String row = rosterRow();
            supervise(gan);
            assertEquals(row, rosterRow());
            seeMessages("钱二", "滨江花园一期", "刘来访");
        } finally {
            Store.list("account").remove(gan);
            Store.list("approval").removeIf(r -> r.get("childSubcontractorId").getAsString().equals(gan.get("userId").getAsString()));
            Store.list("subcontract").removeIf(r -> r.get("childSubcontractorId").getAsString().equals(gan.get("userId").getAsString()));
        }
    }

    /** The signed-in home's 消息: one 问题人员, the worker, and one 新的来访审批, the visitor on the project. */
    static void seeMessages(String worker, String project, String visitor) {
        AppDriver.tap(home, "消息");
        AppDriver.waitFor(() -> "1".equals(com.miretor.gomeet.home.HomeJobsTest.badge(home, "问题人员"))
                && "1".equals(com.miretor.gomeet.home.HomeJobsTest.badge(home, "新的来访审批")));
        AppDriver.tap(home, "问题人员");
        see(AppDriver.next(), worker);
        AppDriver.tap(home, "新的来访审批");
        Activity projects = AppDriver.next();
        see(projects, project);
        AppDriver.tap(projects, project);
        see(AppDriver.next(), visitor);
    }

    /**
     * A supervisor of a part taken on: 冉督导, approved by 张建国 as 上级经理 of his part of 李监理's 鼓楼商厦, reads its 花名册
     * row as 张建国's (甲方 李监理, 在场人员, 参建单位) and the row opens 张建国's roster; his 问题人员 and 新的来访审批 show
     * 张建国's 孙夜班 and 鲁来访 on it.
     */
    @Test
    public void supervisorOfAPartTakenOnReadsItsRosterAndMessages() {
        JsonObject[] chain = gulouChain("5991", "5992", "5993", "5994", "13811119041");
        JsonObject ran = contractor(Store.newId(), "13811119042", "冉督导");
        JsonObject worker = Store.first("worker", "workerId", "7002").deepCopy(), night = Store.first("nightBlack", "workerId", "7002").deepCopy();
        JsonObject visitor = Store.first("visitor", "visitorId", "8751").deepCopy();
        for (String[] f : new String[][] {{"workerId", "7991"}, {"name", "孙夜班"}, {"workerName", "孙夜班"}, {"projectId", "5991"}}) {
            worker.addProperty(f[0], f[1]);
            night.addProperty(f[0], f[1]);
        }
        for (String[] f : new String[][] {{"visitorId", "8991"}, {"visitorName", "鲁来访"}, {"projectId", "5991"}, {"projectName", "鼓楼商厦"}}) {
            visitor.addProperty(f[0], f[1]);
        }
        Store.add("worker", worker);
        Store.add("nightBlack", night);
        Store.add("visitor", visitor);
        try {
            String row = rosterRow("鼓楼商厦", true);
            assertTrue(row, row.startsWith("甲方：李监理 在场人员：1人 参建单位：1个"));
            supervise(ran, "鼓楼商厦", "5993");
            assertEquals(row, rosterRow("鼓楼商厦", true));
            seeMessages("孙夜班", "鼓楼商厦", "鲁来访");
        } finally {
            Store.list("project").remove(chain[0]);
            Store.list("subcontract").removeIf(s -> s == chain[1] || s == chain[2] || s.get("childSubcontractorId").getAsString().equals(ran.get("userId").getAsString()));
            Store.list("approval").removeIf(r -> r.get("childSubcontractorId").getAsString().equals(ran.get("userId").getAsString()));
            Store.list("account").removeIf(a -> a == chain[3] || a == chain[4] || a == ran);
            Store.list("worker").remove(worker);
            Store.list("nightBlack").remove(night);
            Store.list("visitor").remove(visitor);
        }
    }

    /**
     * A supervisor of a part taken on from the project's contractor: 柴督导, approved by 李木工 as 上级经理 of his part of
     * 滨江花园一期, reads its 项目 tab row as 李木工's (工程范围 木工); once 张建国 ends that part from its roster row's 编辑, his
     * 项目 tab lists it under 结束工程.
     */
    @Test
    public void supervisorOfAPartTakenOnReadsThatPartsScopeAndEnd() {
        JsonObject kept = Store.first("subcontract", "subProjectId", "5104").deepCopy();
        JsonObject mu = contractor("1010", "13900000010", "李木工"), chai = contractor(Store.newId(), "13811119141", "柴督导");
        ArrayList<JsonObject> comments = new ArrayList<>(Store.list("comment"));
        try {
            home(); // signed in, as supervise begins
            supervise(chai, "滨江花园一期", "5104", "13900000010", "1010");
            see(home(), "滨江花园一期");
            assertEquals("木工", ((android.widget.TextView) home.findViewById(R.id.projectScope)).getText().toString());
            com.miretor.gomeet.mine.MineJobsTest.signOut(home);
            home = null;
            ProjectDetailActivity detail = dashboard();
            endPart(partEdit(detail, "张建国", "李木工"));
            com.miretor.gomeet.mine.MineJobsTest.signOut(home);
            home = StartPathTest.login(R.id.tvbtn_login_contractor, "13811119141", "Abc123456");
            AppDriver.tap(home, R.id.tv_title);
            AppDriver.tapRow(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.lv_listview), 1);
            AppDriver.waitFor(() -> org.robolectric.shadows.ShadowDialog.getShownDialogs().stream().noneMatch(android.app.Dialog::isShowing)); // its answer in
            see(home, "结束工程", "滨江花园一期");
        } finally {
            Store.list("subcontract").remove(Store.first("subcontract", "subProjectId", "5104"));
            Store.add("subcontract", kept);
            Store.list("subcontract").removeIf(r -> r.get("childSubcontractorId").getAsString().equals(chai.get("userId").getAsString()));
            Store.list("approval").removeIf(r -> r.get("childSubcontractorId").getAsString().equals(chai.get("userId").getAsString()));
            Store.list("comment").retainAll(comments);
            Store.list("account").removeIf(a -> a == mu || a == chai);
        }
    }

    /** 滨江花园一期's row on the signed-in account's 应用 → 花名册: its 甲方, 在场人员 and 参建单位. */
    static String rosterRow() {
        return rosterRow("滨江花园一期", false);
    }

    /** The project's row on the signed-in account's 应用 → 花名册 (甲方, 在场人员, 参建单位) and, opened, the roster it opens. */
    static String rosterRow(String project, boolean open) {
        AppDriver.tap(home(), "应用");
        see(home, "花名册");
        AppDriver.tap(home, "花名册");
        Activity rosters = AppDriver.next(com.miretor.gomeet.activity.apply.ApplyProjectListActivity.class);
        see(rosters, project);
        View row = (View) AppDriver.view(rosters, project).getParent();
        String read = "";
        for (int id : new int[] {R.id.tv_contractName, R.id.tv_workerCount, R.id.tv_sonCount}) {
            read += ((android.widget.TextView) row.findViewById(id)).getText() + " ";
        }
        if (open) {
            AppDriver.tap(rosters, project);
            Activity roster = AppDriver.next(com.miretor.gomeet.activity.myproject.myworkers.ProjectWorkersActivity.class);
            see(roster, "在场人员");
            AppDriver.waitFor(() -> org.robolectric.shadows.ShadowDialog.getShownDialogs().stream().noneMatch(android.app.Dialog::isShowing)); // its answer in
            read += "| " + AppDriver.text(roster);
        }
        return read;
    }

    /** 消息's 新的承包请求 lists the requests waiting on the account's own projects: 张建国's, not a new contractor's. */
    @Test
    public void waitingRequestsAreTheAccountsOwn() {
        see(waitingRequests(home()), "上级：李监理");
        AppDriver.tap(home, "我的");
        see(home, "个人信息");
        AppDriver.tap(home, "个人信息");
        AppDriver.tap(AppDriver.next(com.miretor.gomeet.activity.mine.MyInfoActivity.class), R.id.btn_exit);
        JsonObject a = contractor(Store.newId(), "13811119010", "吴新");
        try {
            Activity requests = waitingRequests(StartPathTest.login(R.id.tvbtn_login_contractor, "13811119010", "Abc123456"));
            AppDriver.waitFor(() -> org.robolectric.shadows.ShadowDialog.getShownDialogs().stream().noneMatch(android.app.Dialog::isShowing));
            assertNull(AppDriver.text(requests), AppDriver.view(requests, "上级：李监理"));
        } finally {
            Store.list("account").remove(a);
        }
    }

    /** A contractor account of the test's own, with a contractor's rights, by its id, phone and name. */
    public static JsonObject contractor(String userId, String phone, String name) {
        JsonObject a = Store.first("roleRights", "roleId", "3").deepCopy();
        for (String[] f : new String[][] {{"userId", userId}, {"username", phone}, {"password", "Abc123456"}, {"name", name}, {"roleId", "3"}}) {
            a.addProperty(f[0], f[1]);
        }
        return Store.add("account", a);
    }

    /**
     * The dashboard of a part taken on from a unit that took it on (second level): 吴新's request for 李木工's part of 滨江花园一期, agreed
     * by 李木工 from his 消息, opens with 李木工 as its 上级 and its own visitors, none of 张建国's (郑来访).
     */
    @Test
    public void secondLevelTakeOnShowsItsOwnUpperAndVisitors() {
        JsonObject mu = contractor("1010", "13900000010", "李木工"), wu = contractor(Store.newId(), "13811119011", "吴新");
        try {
            home = StartPathTest.login(R.id.tvbtn_login_contractor, "13811119011", "Abc123456");
            quickAction("承接工程", CaptureActivity.class).handleDecode("滨江花园一期#5104#1010"); // the code on 李木工's dashboard
            AppDriver.tap(AppDriver.next(QRDisplayActivity.class), "提交");
            AppDriver.waitFor(() -> Store.first("approval", "parentSubProjectId", "5104") != null);
            com.miretor.gomeet.mine.MineJobsTest.signOut(home);
            Activity his = StartPathTest.login(R.id.tvbtn_login_contractor, "13900000010", "Abc123456"), requests = waitingRequests(his);
            see(requests, "下级：吴新", "未实名"); // his account not verified yet
            AppDriver.tap(requests, R.id.tv_approve);
            AppDriver.tap(requests, "通过");
            AppDriver.waitFor(() -> "1".equals(stored("subcontract", "parentSubProjectId", "5104", "approvalState")));
            com.miretor.gomeet.mine.MineJobsTest.signOut(his);
            home = StartPathTest.login(R.id.tvbtn_login_contractor, "13811119011", "Abc123456");
            ProjectDetailActivity detail = dashboard();
            see(detail, "上级: 李木工    13900000010", "当前未失效临时人员人数：0人", "当前未失效临时人员数：0人");
            // and its 当前有效临时人员信息 lists none of them
            AppDriver.tap(detail, "当前未失效临时人员人数：0人");
            Activity items = AppDriver.next(ChoiceItemActivity.class);
            see(items, "当前有效临时人员信息");
            AppDriver.tap(items, "当前有效临时人员信息");
            Activity visitors = AppDriver.next(com.miretor.gomeet.activity.temporaryperson.ProjectVisitorListActivity.class);
            AppDriver.waitFor(() -> org.robolectric.shadows.ShadowDialog.getShownDialogs().stream().noneMatch(android.app.Dialog::isShowing));
            assertTrue(AppDriver.text(visitors), !AppDriver.text(visitors).contains("郑来访"));
        } finally {
            Store.list("account").removeIf(a -> a == mu || a == wu);
            Store.list("approval").removeIf(r -> r.get("parentSubProjectId").getAsString().equals("5104"));
            Store.list("subcontract").removeIf(r -> r.get("parentSubProjectId").getAsString().equals("5104"));
        }
    }

    static Activity waitingRequests(Activity home) {
        AppDriver.tap(home, "消息");
        see(home, "新的承包请求");
        AppDriver.tap(home, "新的承包请求");
        return AppDriver.next(com.miretor.gomeet.activity.myproject.approve.ProjectApproveListActivity.class);
    }

    /**
     * The subcontract below the project (李木工's agreed take-on, not his later refused supervision request), from its
     * row's 编辑 in the roster: its amount changed, then the subcontract ended.
     */
    @Test
    public void changeSubcontractAmountAndEndIt() {
        JsonObject kept = Store.first("subcontract", "subProjectId", "5104").deepCopy(), refused = kept.deepCopy();
        refused.addProperty("subProjectId", "5105");
        refused.addProperty("undertakeMonitor", "2");
        refused.addProperty("approvalState", "2");
        Store.add("subcontract", refused); // as a request's refusal keeps it
        try {
            ProjectDetailActivity detail = dashboard();
            Activity edit = partEdit(detail, "张建国", "李木工");
            see(edit, "300000");
            AppDriver.tap(edit, R.id.tv_pay);
            Activity pay = AppDriver.next(EditChildProjectPayActivity.class);
            AppDriver.type(pay, R.id.ce_project_pay, "320000");
            AppDriver.tap(pay, R.id.tv_submit);
            AppDriver.back(edit, pay);
            AppDriver.tap(edit, R.id.tv_submit);
            AppDriver.waitFor(() -> "320000".equals(stored("subcontract", "subProjectId", "5104", "projectPay")));
            assertEquals("1200000.0", stored("project", "projectId", "5001", "projectPay"));
            AppDriver.tap(edit, "结束工程");
            AppDriver.waitFor(() -> AppDriver.view(edit, "确定") != null);
            AppDriver.tap(edit, "确定");
            AppDriver.waitFor(() -> "03".equals(stored("subcontract", "subProjectId", "5104", "projectState")));
            AppDriver.waitFor(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.rb_evalute) != null); // the rating asked once the answer is in
            AppDriver.tap(org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.rb_evalute), 0.9f);
            AppDriver.tap(edit, "提交");
            AppDriver.waitFor(edit::isFinishing);
            // the roster's ongoing subcontracts no longer list it; its ended ones do
            AppDriver.tap(detail, "项目经理：张建国");
            Activity again = AppDriver.next(com.miretor.gomeet.activity.myproject.myworkers.ProjectWorkersActivity.class);
            see(again, "查看已结束分包");
            assertNull(AppDriver.text(again), AppDriver.view(again, "李木工"));
            AppDriver.tap(again, "查看已结束分包");
            see(again, "查看在建分包", "李木工");
            // the dashboard opened again offers 恢复分包, which takes it back among the ongoing ones
            tapMenu(dashboard(), "恢复分包");
            AppDriver.waitFor(() -> "01".equals(stored("subcontract", "subProjectId", "5104", "projectState")));
            AppDriver.tap(detail, "项目经理：张建国");
            see(AppDriver.next(com.miretor.gomeet.activity.myproject.myworkers.ProjectWorkersActivity.class), "李木工");
        } finally {
            Store.list("subcontract").remove(Store.first("subcontract", "subProjectId", "5104"));
            Store.list("subcontract").remove(refused);
            Store.add("subcontract", kept);
        }
    }

    /** A scanned code that is neither the project's JSON nor name#subProjectId#subcontractorId is refused. */
    @Test
    public void projectCodeOfAnotherFormIsRefused() {
        quickAction("承接工程", CaptureActivity.class).handleDecode("滨江花园一期#5101");
        see(AppDriver.next(QRDisplayActivity.class), "二维码不正确,请扫描正确的二维码");
    }

    /** The contractor's government team, from the 花名册 row of the dashboard and the roster head's 班组 button. */
    static NewGovTeamActivity govTeam() {
        ProjectDetailActivity detail = dashboard();
        see(detail, "项目经理：张建国");
        AppDriver.tap(detail, "项目经理：张建国");
        Activity roster = AppDriver.next(com.miretor.gomeet.activity.myproject.myworkers.ProjectWorkersActivity.class);
        AppDriver.waitFor(() -> roster.findViewById(R.id.iv_team_header) != null && roster.findViewById(R.id.iv_team_header).isShown());
        AppDriver.tap(roster, R.id.iv_team_header);
        NewGovTeamActivity team = (NewGovTeamActivity) AppDriver.next(NewGovTeamActivity.class);
        see(team, "负责人身份证号");
        return team;
    }

    /**
     * The government team saved, then shown again when the form is reopened; the team is kept as one record. The
     * project taking its photos, one of its entry commitment (班组入场), chosen from the album and kept, is there when that
     * page is opened again.
     */
    @Test
    public void governmentTeam() throws Exception {
        Store.first("project", "projectId", "5001").addProperty("isUpload", "1");
        try {
            NewGovTeamActivity team = govTeam();
            AppDriver.type(team.editMap.get("teamName"), "木工一班");
            AppDriver.tap(team, R.id.tv_submit);
            AppDriver.waitFor(() -> "木工一班".equals(stored("govTeam", "subcontractorId", "1003", "teamName")));
            NewGovTeamActivity again = govTeam();
            AppDriver.waitFor(() -> "木工一班".equals(again.editMap.get("teamName").getText().toString()));
            assertEquals(1, AppDriver.stored("govTeam", r -> r.get("subcontractorId").getAsString().equals("1003")));
            AppDriver.tap(again, R.id.tv_teamruchang);
            addPhoto(AppDriver.next(UploadPhotoActivity.class));
            AppDriver.waitFor(() -> AppDriver.stored("subcontractorPhoto", r -> r.get("funcType").getAsString().equals("10002")) == 1);
            AppDriver.tap(again, R.id.tv_teamruchang);
            GridView shown = AppDriver.next(UploadPhotoActivity.class).findViewById(R.id.gv_gridview);
            AppDriver.waitFor(() -> shown.getCount() == 2);
        } finally {
            Store.list("govTeam").removeIf(r -> r.get("projectId").getAsString().equals("5001") && r.get("subcontractorId").getAsString().equals("1003"));
            Store.list("subcontractorPhoto").removeIf(r -> r.get("projectId").getAsString().equals("5001"));
            Store.first("project", "projectId", "5001").remove("isUpload");
        }
    }

    /** A government team's leader ID number is checked before the team is sent. */
    @Test
    public void governmentTeamLeaderIdNumberIsChecked() {
        NewGovTeamActivity team = govTeam();
        AppDriver.type(team.editMap.get("responsiblePersonIdNumber"), "320102198001011235");
        AppDriver.tap(team, R.id.tv_submit);
        assertEquals("负责人身份证号格式不合格", AppDriver.toast());
    }

    /** 应用 → 考勤 → 已结束工程: a project counted by device and by hand (attType 4) shows its months with both counts. */
    @Test
    public void endedProjectOfBothKindsShowsBothCounts() {
        Store.first("project", "projectId", "5002").addProperty("attType", "4");
        AppDriver.tap(AttendJobsTest.attendanceTile(home()), "已结束工程");
        Activity endedList = AppDriver.next(ReportFormAttendEndProjectActivity.class);
        AppDriver.waitFor(() -> AppDriver.text(endedList).contains("滨江花园零期"));
        AppDriver.tap(endedList, "滨江花园零期");
        see(AppDriver.next(ReportFormAttendEndProjectCountActivity.class), "2025年12月", "本月设备考勤人数合计0人", "本月出勤合计0人");
    }
}
