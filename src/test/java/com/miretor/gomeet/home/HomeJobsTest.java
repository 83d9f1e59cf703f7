package com.miretor.gomeet.home;

import static com.miretor.gomeet.AppDriver.next;
import static com.miretor.gomeet.AppDriver.started;
import static com.miretor.gomeet.AppDriver.tap;
import static com.miretor.gomeet.AppDriver.text;
import static com.miretor.gomeet.AppDriver.toast;
import static com.miretor.gomeet.AppDriver.type;
import static com.miretor.gomeet.AppDriver.waitFor;
import static com.miretor.gomeet.StartPathTest.login;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.widget.TextView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;


import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.miretor.gomeet.AppDriver;
import com.miretor.gomeet.AppTestRunner;
import com.miretor.gomeet.R;
import com.miretor.gomeet.StartPathTest;
import com.miretor.gomeet.activity.SubscribeActivity;
import com.miretor.gomeet.activity.TemporaryPersonProjectActivity;
import com.miretor.gomeet.activity.WorkerApproachChooseWorkerActivity;
import com.miretor.gomeet.activity.WorkerApproachProjectListActivity;
import com.miretor.gomeet.activity.apply.ApplyProjectListActivity;
import com.miretor.gomeet.activity.myworker.SearchWorkerActivity;
import com.miretor.gomeet.activity.myworker.newworkerdetail.BankCardInfoAddActivity;
import com.miretor.gomeet.activity.myworker.newworkerdetail.NewBankCardManagementActivity;
import com.miretor.gomeet.activity.myworker.newworkerdetail.NewWorkerDetailActivity;
import com.miretor.gomeet.activity.myworker.newworkerdetail.WorkerEntryManageActivity;
import com.miretor.gomeet.activity.wagesput.AddWagesChoiceProListActivity;
import com.miretor.gomeet.activity.group.application.WorkerLibraryActivity;
import com.miretor.gomeet.activity.group.attendance.AttendRecordAndBoardCompanyActivity;
import com.miretor.gomeet.activity.group.attendance.AttendRecordCompanyDetailActivity;
import com.miretor.gomeet.activity.group.attendance.AttendanceStatisticsActivity;
import com.miretor.gomeet.activity.myproject.ProjectDetailActivity;
import com.miretor.gomeet.activity.GuideNewActivity;
import com.miretor.gomeet.activity.mine.MyInfoActivity;
import com.miretor.gomeet.activity.myworker.infoedit.WorkerPhoneEditActivity;
import com.miretor.gomeet.activity.myworker.senteinfo.AddWorkerWorkerInfoActivity;
import com.miretor.gomeet.activity.myworker.senteinfo.DistributionTeamProjectListActivity;
import com.miretor.gomeet.activity.scanaddworker.AddWorkerProjectListActivity;
import com.miretor.gomeet.activity.scanaddworker.handadd.WorkerIdCardInfoActivity;
import com.miretor.gomeet.workers.WorkerRulesTest;
import com.miretor.gomeet.workers.WorkersTestBase;
import com.miretor.gomeet.activity.notice.NewNoticeListActivity;
import com.miretor.gomeet.activity.utilsactivity.ChoiceItemActivity;
import com.miretor.gomeet.activity.utilsactivity.CommonWebViewActivity;
import com.miretor.gomeet.attend.AttendJobsTest;
import com.miretor.gomeet.fragment.companyfragment.CompanyAuthDetailActivity;
import com.miretor.gomeet.fragment.companyfragment.CompanyDetailActivity;
import com.miretor.gomeet.fragment.homefragment.NewBlackWorkerListActivity;
import com.miretor.gomeet.fragment.homefragment.NewBlackWorkerProjectListActivity;
import com.miretor.gomeet.fragment.homefragment.SubcontractorUnbundlingApplyActivity;
import com.miretor.gomeet.fragment.homefragment.companyproject.ImmediateTeamActivity;
import com.miretor.gomeet.fragment.homefragment.companyproject.KanBanNextProjectListActivity;
import com.miretor.gomeet.fragment.homefragment.companyproject.ManageWorkerActivity;
import com.miretor.gomeet.fragment.homefragment.companyproject.ProjectSubcontractorListActivity;
import com.miretor.gomeet.fragment.homefragment.companyproject.ProjectKanBanActivity;
import com.miretor.gomeet.fragment.homefragment.companyproject.WorkerManagemrntWarningProjectListActivity;
import com.miretor.gomeet.fragment.homefragment.companyproject.WorkerManagementWarningActivity;
import com.miretor.gomeet.mine.MineJobsTest;
import com.miretor.gomeet.utils.CaptureActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import server.Store;

/** The home tabs and quick actions, each from the home screen that login opens. */
@RunWith(AppTestRunner.class)
public class HomeJobsTest {

    static Activity contractorHome() {
        return login(R.id.tvbtn_login_contractor, "13800000003", "Abc123456");
    }

    static Activity groupHome() {
        return login(R.id.tvbtn_login_company, "13800000008", "Abc123456");
    }

    /** Waits until the screen shows each text, letting the app's clock run so that new list rows get laid out. */
    static void see(Activity a, String... texts) {
        for (int i = 0; i < 1000; i++) {
            String shown = text(a);
            boolean all = true;
            for (String t : texts) {
                all &= shown.contains(t);
            }
            if (all) {
                return;
            }
            AppDriver.pass(20);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("not all of " + String.join(", ", texts) + " on " + a.getClass().getSimpleName() + ": " + text(a));
    }

    @Test
    public void myProjectsListAndOpenOne() {
        Activity home = contractorHome();
        see(home, "滨江花园一期", "综合组");
        EditText search = home.findViewById(home.getResources().getIdentifier("android:id/search_src_text", null, null));
        type(search, "无此工程");
        see(home, "暂无工程");
        type(search, "滨江");
        tap(home, "滨江花园一期");
        Intent detail = started();
        assertEquals(ProjectDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("5001", detail.getStringExtra("projectId"));
        assertEquals("1003", detail.getStringExtra("subcontractorId"));
    }

    /** 张建国's 在建 projects on his 项目 tab are those the sign-in chooser offers him, 秦淮公寓 among them. */
    @Test
    public void theProjectTabAndTheSignInChooserOfferTheSameProjects() {
        Activity home = contractorHome();
        see(home, "滨江花园一期", "秦淮公寓一期", "秦淮公寓二期");
        AttendJobsTest.located(android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.CAMERA);
        AttendJobsTest.tapRow(AttendJobsTest.plus(home), "扫扫记考勤");
        AppDriver.tapRow(org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.lv_listview), 1);
        see(next(com.miretor.gomeet.activity.attend.homechoiceproject.CodeFaceProjectActivity.class), "滨江花园一期", "秦淮公寓一期", "秦淮公寓二期");
    }

    /** A contractor whose sub-project of 滨江花园一期 ended finds it under 结束工程, though the project goes on. */
    @Test
    public void aTakenOnSubProjectThatEndedIsListedAsEnded() {
        JsonObject child = new JsonObject();
        child.addProperty("userId", "1010");
        child.addProperty("username", "13900000010");
        child.addProperty("password", "Abc123456");
        child.addProperty("name", "李木工");
        child.addProperty("roleId", "3");
        Store.add("account", child);
        JsonObject sub = Store.first("subcontract", "subProjectId", "5104");
        sub.addProperty("projectState", "03");
        sub.addProperty("subProjectState", "03");
        try {
            Activity home = login(R.id.tvbtn_login_contractor, "13900000010", "Abc123456");
            see(home, "暂无工程");
            tap(home, R.id.tv_title);
            tap(home, "结束工程");
            see(home, "滨江花园一期", "木工");
        } finally {
            sub.addProperty("projectState", "01");
            sub.remove("subProjectState");
            Store.list("account").remove(child);
        }
    }

    @Test
    public void aPermittedTileOpensItsModule() {
        Activity home = contractorHome();
        tap(home, "应用");
        see(home, "花名册", "考勤");
        // the banner, from the general carousel while the company has no pictures of its own
        waitFor(() -> ((androidx.viewpager.widget.ViewPager) home.findViewById(R.id.banner_vp)).getAdapter() != null);
        tap(home, "花名册");
        assertEquals(ApplyProjectListActivity.class.getName(), started().getComponent().getClassName());
    }

    @Test
    public void aGroupTileOpensItsModule() {
        Activity home = groupHome();
        tap(home, "应用");
        see(home, "工人库", "拒用工人");
        tap(home, "工人库");
        assertEquals(WorkerLibraryActivity.class.getName(), started().getComponent().getClassName());
    }

    /** 消息's badges count what waits in each row's list: a notice read leaves 新的通知, a tapped badge counts its list as seen. */
    @Test
    public void badgesCountWhatWaitsInTheirListsAndATappedBadgeClears() {
        Activity home = contractorHome();
        tap(home, "消息");
        // the seed's notice to 张建国, unread, and its problem worker 钱二
        waitFor(() -> "1".equals(badge(home, "新的通知")) && "1".equals(badge(home, "问题人员")));
        tap(home, "新的通知");
        Activity notices = next(NewNoticeListActivity.class);
        see(notices, "安全检查通知");
        tap(notices, "安全检查通知");
        next(com.miretor.gomeet.activity.notice.NoticeDetailActivity.class);
        // the badge's tap reloads the counts: the notice read no longer counts, nor does the problem worker seen
        tapIn(home, "问题人员", R.id.tv_count);
        waitFor(() -> "0".equals(badge(home, "新的通知")) && "0".equals(badge(home, "问题人员")));
    }

    /** Another contractor's 消息 counts no problem worker or visitor application of 张建国's projects. */
    @Test
    public void anotherContractorsBadgesCountNothingOnZhangsProjects() {
        contractor("13811119004", "蒋经理");
        Activity home = login(R.id.tvbtn_login_contractor, "13811119004", "Abc123456");
        tap(home, "消息");
        see(home, "问题人员", "新的来访审批");
        for (String row : new String[]{"问题人员", "新的来访审批", "新的工资支付请求", "新的结算审批请求", "待处理签字单", "新的评价请求"}) {
            assertEquals(row, "0", badge(home, row));
        }
        // his 新建工资单 offers none of 张建国's projects
        AttendJobsTest.tapRow(AttendJobsTest.plus(home), "新建工资单");
        Activity projects = next(AddWagesChoiceProListActivity.class);
        AppDriver.pass(1000);
        assertFalse(text(projects).contains("滨江花园一期"));
    }

    @Test
    public void quickActionsShowWhatTheAccountMayDo() {
        Activity plus = contractorHomePlus();
        see(plus, "新建工程", "承接工程", "新建工资单", "退场工人绑定");
        assertFalse(text(plus).contains("TV扫一扫"));
        tap(plus, "新建工资单");
        assertEquals(AddWagesChoiceProListActivity.class.getName(), started().getComponent().getClassName());
    }

    /** A new project from the + page: the contractor's new project's 所属公司 → 添加 offers the organisation of the company he is bound to. */
    @Test
    public void aContractorsNewProjectOffersHisCompanysOrganisation() {
        Activity plus = contractorHomePlus();
        see(plus, "新建工程");
        tap(plus, "新建工程");
        tap(next(com.miretor.gomeet.activity.myproject.ProjectNewListActivity.class), R.id.tv_company);
        tap(next(com.miretor.gomeet.activity.myproject.BelongCompanyActivity.class), "添加");
        see(next(com.miretor.gomeet.activity.myproject.AddBelongCompanyActivity.class), "华建建设有限公司");
    }

    /** The group approves the seed's unbind request of 张建国, whose 公司信息 shows it waiting (解绑审批中, 取消解绑) as one made by touch does. */
    @Test
    public void theGroupApprovesAnUnbindRequest() {
        Activity manager = contractorHome();
        tap(manager, "我的");
        tap(manager, "公司信息");
        see(next(com.miretor.gomeet.activity.mine.Compony.class), "华建建设有限公司", "解绑审批中", "取消解绑");
        MineJobsTest.signOut(manager);
        Activity home = groupHome();
        tap(home, "消息");
        see(home, "项目经理解绑申请", "1");
        tap(home, "项目经理解绑申请");
        Activity approvals = next(SubcontractorUnbundlingApplyActivity.class);
        see(approvals, "张建国", "13800000003");
        JsonObject request = Store.first("unbindApproval", "approvalId", "9101");
        JsonObject mount = Store.first("mount", "subcontractorId", "1003");
        tick(approvals, "张建国");
        tap(approvals, R.id.btn_submit);
        waitFor(() -> "审批成功".equals(toast()));
        assertNull(Store.first("unbindApproval", "approvalId", "9101"));
        assertFalse(Store.first("account", "userId", "1003").has("companyId"));
        assertNull(Store.first("mount", "subcontractorId", "1003"));
        Store.first("account", "userId", "1003").addProperty("companyId", "2001");
        Store.add("mount", mount);
        Store.add("unbindApproval", request);
    }

    /** From the + page: 临时人员管理 → 新增临时人员, the projects offered. */
    static Activity temporaryPersonProjects(Activity plus) {
        see(plus, "临时人员管理");
        tap(plus, "临时人员管理");
        tap(next(ChoiceItemActivity.class), "新增临时人员");
        return next(TemporaryPersonProjectActivity.class);
    }

    @Test
    public void addATemporaryPersonStartsFromAPermittedProject() {
        Activity projects = temporaryPersonProjects(contractorHomePlus());
        see(projects, "滨江花园一期");
        tap(projects, "滨江花园一期");
        assertEquals("5001", next(ChoiceItemActivity.class).getIntent().getStringExtra("projectId"));
    }

    /** A contractor like 张建国 (1003), under this phone and name. */
    static JsonObject contractor(String username, String name) {
        JsonObject account = Store.first("account", "userId", "1003").deepCopy();
        account.addProperty("userId", Store.newId());
        account.addProperty("username", username);
        account.addProperty("name", name);
        return Store.add("account", account);
    }

    /** A project like 滨江花园一期 (5001), under this name, of this contractor; not stored yet. */
    static JsonObject projectOf(JsonObject contractor, String projectName) {
        JsonObject project = Store.first("project", "projectId", "5001").deepCopy();
        project.addProperty("projectId", Store.newId());
        project.addProperty("subProjectId", Store.newId());
        project.addProperty("projectName", projectName);
        project.add("subcontractorId", contractor.get("userId"));
        return project;
    }

    /** Another contractor's 新增临时人员 offers his own projects, not 张建国's. */
    @Test
    public void anotherContractorIsOfferedHisOwnProjectsOnly() {
        JsonObject account = contractor("13811119002", "褚经理");
        JsonObject project = projectOf(account, "仙林小区");
        Store.add("project", project);
        try {
            tap(((ViewGroup) login(R.id.tvbtn_login_contractor, "13811119002", "Abc123456").findViewById(R.id.lin_home_tabs)).getChildAt(2));
            Activity projects = temporaryPersonProjects(next(SubscribeActivity.class));
            see(projects, "仙林小区");
            assertFalse(text(projects).contains("滨江花园一期"));
        } finally {
            Store.list("project").remove(project);
        }
    }

    /** 周退, known only from the exit list, is bound to 滨江花园一期 and enters it today (his profile's 进场时间). */
    @Test
    public void assignAnExitedWorkerToAProject() {
        Activity home = contractorHome();
        try {
            tap(((ViewGroup) home.findViewById(R.id.lin_home_tabs)).getChildAt(2));
            bindExited(next(SubscribeActivity.class), "周退");
            waitFor(() -> "01".equals(Store.first("workerExit", "workerId", "7190").get("workerStatus").getAsString()));
            assertEquals("5001", Store.first("worker", "workerId", "7190").get("projectId").getAsString());
            Activity hub = workerHub(home, "周退");
            waitFor(() -> text(hub).contains("进场时间： | " + java.time.LocalDate.now()));
        } finally {
            Store.list("worker").remove(Store.first("worker", "workerId", "7190"));
            Store.list("workerProject").removeIf(r -> r.toString().contains("\"workerId\":\"7190\""));
            Store.first("workerExit", "workerId", "7190").addProperty("workerStatus", "02");
        }
    }

    /** From the + page: 退场工人绑定 → 滨江花园一期 → the exited worker of this name, ticked and bound. */
    static void bindExited(Activity plus, String name) {
        see(plus, "退场工人绑定");
        tap(plus, "退场工人绑定");
        Activity projects = next(WorkerApproachProjectListActivity.class);
        see(projects, "滨江花园一期");
        tap(projects, "滨江花园一期");
        Activity choose = next(WorkerApproachChooseWorkerActivity.class);
        see(choose, name);
        tick(choose, name);
        tap(choose, R.id.btn_submit);
    }

    /** The home screen's + → 工人查询 → the worker of this name: his hub. */
    static Activity workerHub(Activity home, String name) {
        tap(((ViewGroup) home.findViewById(R.id.lin_home_tabs)).getChildAt(2));
        Activity actions = next(SubscribeActivity.class);
        see(actions, "工人查询");
        tap(actions, "工人查询");
        Activity search = next(SearchWorkerActivity.class);
        type(search, R.id.et_name_serach, name);
        tap(search, R.id.iv_searchworker);
        waitFor(() -> AppDriver.view(search, name) != null);
        tap(search, name);
        return next(NewWorkerDetailActivity.class);
    }

    /** The worker leaves his project from his hub's 进退场管理 (从该项目退场); the 进退场管理 screen. */
    static Activity leftFrom(Activity hub) {
        see(hub, "进退场管理");
        tap(hub, "进退场管理");
        Activity manage = next(WorkerEntryManageActivity.class);
        see(manage, "从该项目退场");
        com.miretor.gomeet.workers.WorkerEntryAndAuditTest.leave(manage);
        return manage;
    }

    /** 钱二 leaves 滨江花园一期 from his 进退场管理; 退场工人绑定 offers him, and binds him to it again, entering it today. */
    @Test
    public void aWorkerWhoLeftFromHisProfileIsAssignedAgain() {
        JsonObject before = Store.first("worker", "workerId", "7002").deepCopy();
        java.util.List<JsonObject> rows = new java.util.ArrayList<>();
        Store.list("workerProject").stream().filter(r -> r.toString().contains("\"workerId\":\"7002\"")).forEach(r -> rows.add(r.deepCopy()));
        try {
            Activity home = contractorHome();
            leftFrom(workerHub(home, "钱二"));
            waitFor(() -> Store.first("worker", "workerId", "7002").get("projectId").getAsString().isEmpty());
            tap(((ViewGroup) home.findViewById(R.id.lin_home_tabs)).getChildAt(2));
            bindExited(next(SubscribeActivity.class), "钱二");
            waitFor(() -> "5001".equals(Store.first("worker", "workerId", "7002").get("projectId").getAsString()));
            // his 进场时间 there is today's, the binding's (it read his first entry, 2026-01-01)
            Activity again = workerHub(home, "钱二");
            waitFor(() -> text(again).contains("进场时间： | " + java.time.LocalDate.now()));
        } finally {
            // 钱二 as he was, for the tests after this one
            JsonObject qian = Store.first("worker", "workerId", "7002");
            new java.util.HashSet<>(qian.keySet()).forEach(qian::remove);
            before.entrySet().forEach(e -> qian.add(e.getKey(), e.getValue()));
            Store.list("workerExit").remove(Store.first("workerExit", "workerId", "7002"));
            Store.list("workerProject").removeIf(r -> r.toString().contains("\"workerId\":\"7002\""));
            rows.forEach(r -> Store.add("workerProject", r));
        }
    }

    /** 孙三, taken off 滨江花园一期 by 工人退场 and back on site by his 进退场管理's 进场, is no more offered as exited. */
    @Test
    public void aWorkerBackOnSiteIsNoMoreOffered() {
        JsonObject before = Store.first("worker", "workerId", "7003").deepCopy();
        java.util.List<JsonObject> rows = new java.util.ArrayList<>();
        Store.list("workerProject").stream().filter(r -> r.toString().contains("\"workerId\":\"7003\"")).forEach(r -> rows.add(r.deepCopy()));
        Activity home = contractorHome();
        try {
            tap(((ViewGroup) home.findViewById(R.id.lin_home_tabs)).getChildAt(2));
            Activity plus = next(SubscribeActivity.class);
            see(plus, "工人退场");
            tap(plus, "工人退场");
            Activity projects = next(com.miretor.gomeet.activity.workerexit.WorkerExitProjectListActivity.class);
            see(projects, "滨江花园一期");
            tap(projects, "滨江花园一期");
            Activity units = next(com.miretor.gomeet.activity.workerexit.WorkerExitProjectListActivity.class);
            see(units, "张建国");
            tap(units, "张建国");
            Activity teams = next(com.miretor.gomeet.activity.workerexit.ChooseWorkerActivity.class);
            see(teams, "木工班");
            tap(teams, "木工班");
            see(teams, "孙三");
            tap(((View) AppDriver.view(teams, "孙三").getParent()).findViewById(R.id.checkBox));
            tap(teams, R.id.btn_submit);
            Activity bills = next(com.miretor.gomeet.activity.workerexit.ChooseWorkerActivity.class);
            see(bills, "记工单确认");
            tap(bills, R.id.btn_submit);
            tap(bills, "确定");
            waitFor(() -> !Store.first("worker", "workerId", "7003").get("projectId").getAsString().equals("5001"));
            Activity manage = workerHub(home, "孙三");
            see(manage, "进退场管理");
            tap(manage, "进退场管理");
            Activity entries = next(WorkerEntryManageActivity.class);
            see(entries, "进场");
            tap(entries, "进场");
            see(entries, "是否确认工人进场");
            tap(entries, "确定");
            for (int i = 0; i < 2; i++) {
                tap(((android.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE));
            }
            waitFor(() -> "5001".equals(Store.first("worker", "workerId", "7003").get("projectId").getAsString()));
            tap(((ViewGroup) home.findViewById(R.id.lin_home_tabs)).getChildAt(2));
            Activity again = next(SubscribeActivity.class);
            see(again, "退场工人绑定");
            tap(again, "退场工人绑定");
            Activity bindTo = next(WorkerApproachProjectListActivity.class);
            see(bindTo, "滨江花园一期");
            tap(bindTo, "滨江花园一期");
            Activity choose = next(WorkerApproachChooseWorkerActivity.class);
            see(choose, "周退");
            assertFalse(text(choose), text(choose).contains("孙三"));
        } finally {
            JsonObject sun = Store.first("worker", "workerId", "7003");
            new java.util.HashSet<>(sun.keySet()).forEach(sun::remove);
            before.entrySet().forEach(e -> sun.add(e.getKey(), e.getValue()));
            Store.list("workerExit").remove(Store.first("workerExit", "workerId", "7003"));
            Store.list("workerProject").removeIf(r -> r.toString().contains("\"workerId\":\"7003\""));
            rows.forEach(r -> Store.add("workerProject", r));
        }
    }

    /** 钱二 refused on 滨江花园一期; 孙三, who left it today (his 进退场管理), is found by 筛选 → 已退场, so labelled. */
    @Test
    public void theGroupRefusesAProjectsWorker() {
        Runnable undo = com.miretor.gomeet.workers.WorkerEntryAndAuditTest.kept("worker", "workerProject", "workerExit", "blacklistWorker");
        try {
            Activity contractor = contractorHome();
            leftFrom(workerHub(contractor, "孙三"));
            waitFor(() -> Store.first("worker", "workerId", "7003").get("projectId").getAsString().isEmpty());
            MineJobsTest.signOut(contractor);
            refuses();
        } finally {
            undo.run();
        }
    }

    private static void refuses() {
        Activity home = groupHome();
        tap(home, R.id.right_view);
        tap(home, "新增拒用工人");
        Activity projects = next(NewBlackWorkerProjectListActivity.class);
        see(projects, "滨江花园一期");
        tap(projects, "滨江花园一期");
        Activity workers = next(NewBlackWorkerListActivity.class);
        see(workers, "钱二");
        // a name no worker has, then 筛选 → 在场 → 确定: the list stays empty
        View box = workers.findViewById(R.id.searchView).findViewById(workers.getResources().getIdentifier("android:id/search_src_text", null, null));
        if (!box.isShown()) {
            tap(workers.findViewById(R.id.searchView).findViewById(workers.getResources().getIdentifier("android:id/search_button", null, null)));
        }
        type(box, "无此人");
        ((TextView) box).onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        tap(workers, R.id.sort);
        AppDriver.pass(600);
        tap(workers, R.id.workerIn);
        tap(workers, R.id.sure);
        AppDriver.pass(600);
        assertFalse(text(workers), text(workers).contains("钱二") || text(workers).contains("周安"));
        // the box's ✕ drops the search; 在场 still holds
        tap(workers.findViewById(R.id.searchView).findViewById(workers.getResources().getIdentifier("android:id/search_close_btn", null, null)));
        see(workers, "钱二");
        tick(workers, "钱二");
        tap(workers, R.id.remove);
        tap(workers, "确定");
        waitFor(() -> Store.first("blacklistWorker", "workerId", "7002") != null);
        assertEquals("滨江花园一期", Store.first("blacklistWorker", "workerId", "7002").get("projectName").getAsString());
        tap(workers, R.id.sort);
        AppDriver.pass(600);
        tap(workers, R.id.workerOut);
        tap(workers, R.id.sure);
        see(workers, "孙三");
        assertEquals("已退场", shownIn(workers, "孙三", R.id.item_idnumber));
        assertFalse(text(workers), text(workers).contains("钱二"));
    }

    /** A worker that 添加工人 registered on 滨江花园一期 and 秦淮公寓一期 stands on both rosters: the second's refuse list offers him too. */
    @Test
    public void aWorkerOnTwoProjectsIsOfferedOnTheSecond() {
        JsonObject w = Store.add("worker", com.google.gson.JsonParser.parseString("{\"workerName\": \"蒋双\", \"name\": \"蒋双\", \"idNumber\": \"320102199602021235\","
                + " \"projectId\": \"5001\", \"projectIdList\": [\"5001\", \"5802\"], \"status\": \"1\", \"subcontractorId\": \"1003\", \"teamId\": \"\"}").getAsJsonObject());
        w.addProperty("workerId", Store.newId());
        try {
            Activity home = groupHome();
            tap(home, R.id.right_view);
            tap(home, "新增拒用工人");
            Activity projects = next(NewBlackWorkerProjectListActivity.class);
            see(projects, "秦淮公寓一期");
            tap(projects, "秦淮公寓一期");
            see(next(NewBlackWorkerListActivity.class), "蒋双");
        } finally {
            Store.list("worker").remove(w);
        }
    }

    /** A worker 韩工 that a unit 韩分包, which took on part of 滨江花园一期, added there (添加工人 stores him under the unit). */
    static JsonObject unitsWorker() {
        JsonObject unit = Store.first("account", "username", "13811119005") != null ? Store.first("account", "username", "13811119005") : contractor("13811119005", "韩分包");
        JsonObject w = Store.add("worker", com.google.gson.JsonParser.parseString("{\"workerName\": \"韩工\", \"name\": \"韩工\", \"idNumber\": \"320102199603031230\","
                + " \"projectId\": \"5001\", \"teamId\": \"\"}").getAsJsonObject());
        w.addProperty("workerId", Store.newId());
        w.add("subcontractorId", unit.get("userId"));
        return w;
    }

    /** The unit's worker is listed under that unit, not under 张建国. */
    @Test
    public void aUnitsWorkerIsListedUnderHisUnit() {
        JsonObject w = unitsWorker();
        try {
            Activity home = groupHome();
            tap(home, R.id.right_view);
            tap(home, "新增拒用工人");
            Activity projects = next(NewBlackWorkerProjectListActivity.class);
            see(projects, "滨江花园一期");
            tap(projects, "滨江花园一期");
            Activity workers = next(NewBlackWorkerListActivity.class);
            see(workers, "韩工");
            assertTrue(text(workers), text(workers).contains("韩分包 | 在场 | 韩工"));
        } finally {
            Store.list("worker").remove(w);
        }
    }

    @Test
    public void theGroupDashboardCountsWhatIsStored() {
        // 钱二 signed in yesterday too, as the seed's sign of his (no screen signs on a past day), for the week's charts below
        Runnable undo = com.miretor.gomeet.workers.WorkerEntryAndAuditTest.kept("worker", "workerProject", "attendSign");
        String yesterday = java.time.LocalDate.now().minusDays(1).toString();
        JsonObject sign = Store.add("attendSign", Store.first("attendSign", "workerId", "7002").deepCopy());
        sign.addProperty("signDate", yesterday);
        sign.addProperty("checkinTimeStr", yesterday + " 08:02:00");
        try {
            countsWhatIsStored();
        } finally {
            undo.run();
        }
    }

    private static void countsWhatIsStored() {
        Activity home = groupHome();
        // the group's projects are those under its authorities
        java.util.Set<String> ours = new java.util.HashSet<>();
        for (JsonObject link : Store.list("projectAuthority")) {
            ours.add(link.get("projectId").getAsString());
        }
        int onRosters = 0;
        int noPhone = 0;
        for (JsonObject w : Store.list("worker")) {
            if (ours.contains(w.get("projectId").getAsString())) {
                onRosters += w.has("isAdmin") && w.get("isAdmin").getAsString().equals("1") ? 0 : 1; // managers apart, as attendance counts
                noPhone += w.has("phone") && !w.get("phone").getAsString().isEmpty() ? 0 : 1;
            }
        }
        String projects = String.valueOf(ours.size());
        String workers = String.valueOf(onRosters);
        String withoutContact = String.valueOf(noPhone);
        waitFor(() -> projects.equals(shown(home, R.id.first_data)) && workers.equals(shown(home, R.id.second_data))
                && withoutContact.equals(shown(home, R.id.seventhValue)));
        // the week's chart: a 在场 bar a project, counted as 在场工人 is (each of the seed's workers is on one project)
        View chart = home.findViewById(R.id.attendBarChart);
        waitFor(() -> bars(chart, 0).size() == ours.size());
        assertEquals(onRosters, bars(chart, 0).stream().mapToInt(Integer::parseInt).sum());
        // 钱二 leaves 滨江花园一期 today: the week's days before today read as they were
        String week = weekAttendance(home);
        MineJobsTest.signOut(home);
        Activity contractor = contractorHome();
        AttendJobsTest.leaves(contractor, "钱二");
        MineJobsTest.signOut(contractor);
        assertEquals(week, weekAttendance(groupHome()));
    }

    /** The week's 平均出勤 of each project on the group's 首页 chart, then the week's 出勤 of each company on 公司 → 数据. */
    static String weekAttendance(Activity home) {
        View chart = home.findViewById(R.id.attendBarChart);
        waitFor(() -> !bars(chart, 1).isEmpty());
        String projects = bars(chart, 1).toString();
        tap(home, "公司");
        waitFor(() -> home.findViewById(R.id.secondBarChart) != null && !bars(home.findViewById(R.id.secondBarChart), 1).isEmpty());
        return projects + bars(home.findViewById(R.id.secondBarChart), 1);
    }

    /** The figures that the chart draws, one a group: its first bar's (0, 在场) or its second's (1, 平均出勤 or 出勤), each group's before its name. */
    static java.util.List<String> bars(View chart, int which) {
        android.graphics.Canvas canvas = new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(Math.max(1, chart.getWidth()),
                Math.max(1, chart.getHeight()), android.graphics.Bitmap.Config.ARGB_8888));
        chart.draw(canvas);
        java.util.List<String> bars = new java.util.ArrayList<>();
        for (int i = 0; i + 2 < shadowOf(canvas).getTextHistoryCount(); i += 3) {
            bars.add(shadowOf(canvas).getDrawnTextEvent(i + which).text);
        }
        return bars;
    }

    /**
     * A bank card added by hand in 钱二's 银行卡管理 takes him off the group's 未绑定银行卡; like 未签合同
     * and 未体检, it counts the group's workers with no card, signed contract or health report stored for them.
     */
    @Test
    public void aWorkersBankCardTakesHimOffTheGroupsWarning() {
        Activity home = contractorHome();
        Activity hub = workerHub(home, "钱二");
        see(hub, "银行卡管理");
        tap(hub, "银行卡管理");
        tap(next(NewBankCardManagementActivity.class), "添加银行卡");
        Activity add = next(BankCardInfoAddActivity.class);
        tap(add, R.id.bankName);
        Activity banks = next(ChoiceItemActivity.class);
        tap(banks, "中国农业银行");
        AppDriver.back(add, banks);
        type(add, R.id.bankCardNo, "6228480000000000025");
        tap(add, R.id.saveBandCard);
        waitFor(add::isFinishing);
        MineJobsTest.signOut(home);
        Activity group = groupHome();
        java.util.Set<String> ours = new java.util.HashSet<>();
        Store.list("projectAuthority").forEach(link -> ours.add(link.get("projectId").getAsString()));
        int noCard = 0, noContract = 0, noReport = 0;
        for (JsonObject w : Store.list("worker")) {
            String id = w.get("workerId").getAsString();
            if (ours.contains(w.get("projectId").getAsString()) && !(w.has("isAdmin") && w.get("isAdmin").getAsString().equals("1"))) {
                noCard += Store.first("bankCard", "workerId", id) == null ? 1 : 0;
                noReport += Store.first("healthReport", "workerId", id) == null ? 1 : 0;
                noContract += Store.first("workerContract", "workerId", id) == null && Store.list("contract").stream().noneMatch(c -> c.has("partyCId")
                        && c.get("partyCId").getAsString().equals(id) && c.get("contractStatus").getAsString().matches("[36]")) ? 1 : 0;
            }
        }
        assertNotNull(Store.first("bankCard", "cardNo", "6228480000000000025"));
        String[] counts = {"未登记账户 | " + noCard, "未签订劳务合同 | " + noContract, "无体检报告 | " + noReport};
        waitFor(() -> text(group).contains(counts[0]) && text(group).contains(counts[1]) && text(group).contains(counts[2]));
        Store.list("bankCard").remove(Store.first("bankCard", "cardNo", "6228480000000000025"));
    }

    /**
     * The group's 未签订劳务合同 counts a worker (partyC of a contract) until a contract of his is signed: 钱二's
     * drafted one (9101) leaves him on it, down to his team's list; signed (3, as the company's signature leaves it), it takes him off.
     */
    @Test
    public void aWorkersSignedContractTakesHimOffTheGroupsWarning() {
        JsonObject drafted = Store.first("contract", "contractId", "9101");
        assertEquals("0", drafted.get("contractStatus").getAsString());
        Activity home = groupHome();
        int before = unsigned(home);
        see(unsignedOfTeam(home), "钱二  13900000002", "孙三  13900000003");
        drafted.addProperty("contractStatus", "3");
        try {
            MineJobsTest.signOut(home);
            Activity again = groupHome();
            assertEquals(before - 1, unsigned(again));
            Activity team = unsignedOfTeam(again);
            see(team, "孙三  13900000003");
            assertFalse(text(team).contains("钱二"));
        } finally {
            drafted.addProperty("contractStatus", "0");
        }
    }

    /** The group's 未签订劳务合同 figure, once its home shows it. */
    static int unsigned(Activity home) {
        java.util.regex.Matcher[] figure = new java.util.regex.Matcher[1];
        waitFor(() -> {
            AppDriver.pass(20);
            return (figure[0] = java.util.regex.Pattern.compile("未签订劳务合同 \\| (\\d+)").matcher(text(home))).find();
        });
        return Integer.parseInt(figure[0].group(1));
    }

    /** The workers of 滨江花园一期's 木工班 whom the group's 未签订劳务合同 counts, drilled down to from the home tile. */
    static Activity unsignedOfTeam(Activity home) {
        tap(home, "未签订劳务合同");
        Activity group = next(WorkerManagementWarningActivity.class);
        see(group, "华建建设有限公司");
        return teamOfWarning(group);
    }

    /** From a warning's 华建建设有限公司 row, the units of 滨江花园一期 that it counts. */
    static Activity unitsOfWarning(Activity group) {
        tapIn(group, "华建建设有限公司", R.id.showDetail);
        Activity projects = next(WorkerManagemrntWarningProjectListActivity.class);
        see(projects, "滨江花园一期");
        tapIn(projects, "滨江花园一期", R.id.showDetail);
        return next(ProjectSubcontractorListActivity.class);
    }

    /** From a warning's 华建建设有限公司 row, the workers of 滨江花园一期's 木工班 (直属) that it counts. */
    static Activity teamOfWarning(Activity group) {
        Activity units = unitsOfWarning(group);
        see(units, "直属");
        tapIn(units, "直属", R.id.showDetail);
        Activity teams = next(ImmediateTeamActivity.class);
        see(teams, "木工班班组");
        tapIn(teams, "木工班班组", R.id.showDetail);
        return next(ManageWorkerActivity.class);
    }

    @Test
    public void theBoardCountsProjectsPerAuthorityAndDrillsDown() {
        Activity home = groupHome();
        tap(home, "项目数");
        Activity board = next(ProjectKanBanActivity.class);
        see(board, "华建集团", "华建建设有限公司");
        assertEquals("3", shown(board, R.id.project_num));
        tapIn(board, "华建建设有限公司", R.id.detail);
        see(next(KanBanNextProjectListActivity.class), "滨江花园一期", "秦淮公寓一期", "秦淮公寓二期", "在建中", "张建国");
    }

    /** The warnings count the workers on the rosters as 首页's 在场工人 does, managers (the site manager 周安) apart. */
    @Test
    public void aWarningDrillsDownToTheWorkers() {
        Activity home = groupHome();
        waitFor(() -> !shown(home, R.id.second_data).isEmpty());
        String present = shown(home, R.id.second_data) + "人";
        tap(home, "未实名认证");
        Activity group = next(WorkerManagementWarningActivity.class);
        see(group, "华建集团", "华建建设有限公司");
        waitFor(() -> !shown(group, R.id.total_worker).isEmpty());
        assertEquals(present, shown(group, R.id.total_worker));
        see(teamOfWarning(group), "赵大  13900000001", "钱二  13900000002");
    }

    /** The unit's worker (not real-name verified) is counted under his unit on 滨江花园一期, not as 张建国's own (直属). */
    @Test
    public void aUnitsWorkerIsCountedUnderHisUnit() {
        JsonObject w = unitsWorker();
        try {
            tap(groupHome(), "未实名认证");
            Activity group = next(WorkerManagementWarningActivity.class);
            see(group, "华建建设有限公司");
            see(unitsOfWarning(group), "直属", "韩分包");
        } finally {
            Store.list("worker").remove(w);
        }
    }

    @Test
    public void theGroupFiltersItsProjectsByRosterSize() throws Exception {
        AttendJobsTest.signedInNow(AttendJobsTest.ZHAO); // 赵大 signs in today
        Activity home = groupHome();
        tap(home, "项目");
        AppDriver.pass(700);
        see(home, "滨江花园一期");
        // a row counts the units right below the project and its workers signed in today (赵大); one more of each, and
        // the search by name (its hint says so) reloads them
        see(home, "分包人数： | 1人 | 在场人数： | 1");
        JsonObject sign = new JsonObject();
        sign.addProperty("workerId", "7002");
        sign.addProperty("projectId", "5001");
        sign.addProperty("signDate", new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date()));
        Store.add("attendSign", sign);
        JsonObject unit = Store.first("subcontract", "parentSubProjectId", "5101").deepCopy();
        unit.addProperty("subProjectId", "5199");
        Store.add("subcontract", unit);
        try {
            tap(home, home.getResources().getIdentifier("android:id/search_button", null, null));
            EditText search = home.findViewById(home.getResources().getIdentifier("android:id/search_src_text", null, null));
            type(search, "滨江");
            search.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
            see(home, "分包人数： | 2人 | 在场人数： | 2");
        } finally {
            Store.list("attendSign").remove(sign);
            Store.list("subcontract").remove(unit);
        }
        rosterSize(home, "5", "10");
        waitFor(() -> !text(home).contains("滨江花园一期"));
        rosterSize(home, "1", "5");
        see(home, "滨江花园一期");
        rosterSize(home, "5", "5");
        assertEquals("工人人数区间输入错误", toast());
    }

    /** A project's 在场人数 on the group's 项目 tab counts its workers signed in today as 首页's 今日考勤 does: its site manager 周安 signing in adds none. */
    @Test
    public void aProjectsWorkersPresentLeaveItsManagerApart() throws Exception {
        AttendJobsTest.signedInNow(AttendJobsTest.ZHAO);
        Activity home = groupHome();
        String present = presentOnBinjiang(home);
        MineJobsTest.signOut(home);
        AttendJobsTest.signedInNow("320102198204041234"); // 周安
        assertEquals(present, presentOnBinjiang(groupHome()));
    }

    /** 滨江花园一期's 在场人数 on the group's 项目 tab. */
    static String presentOnBinjiang(Activity home) {
        tap(home, "项目");
        AppDriver.pass(700);
        see(home, "滨江花园一期");
        return ((TextView) inRow(home, "滨江花园一期", R.id.tv_parcontractor)).getText().toString();
    }

    /** The group's 项目 list, longer than the screen, scrolled to its end asks for the next page, which adds none of the rows shown again. */
    @Test
    public void theGroupsProjectListScrolledToItsEndListsEachOnce() {
        java.util.List<JsonObject> added = new java.util.ArrayList<>();
        for (String name : new String[]{"紫金一号", "紫金二号", "紫金三号", "紫金四号"}) {
            JsonObject project = Store.add("project", projectOf(Store.first("account", "userId", "1003"), name)), link = new JsonObject();
            link.add("projectId", project.get("projectId"));
            link.addProperty("authorityId", "3002");
            added.add(project);
            added.add(Store.add("projectAuthority", link));
        }
        try {
            Activity home = groupHome();
            tap(home, "项目");
            AppDriver.pass(700);
            see(home, "滨江花园一期");
            androidx.recyclerview.widget.RecyclerView rows = home.findViewById(R.id.project_recyclerView);
            int before = rows.getAdapter().getItemCount();
            assertTrue(rows.canScrollVertically(1));
            long t = android.os.SystemClock.uptimeMillis();
            rows.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, 100, 400, 0));
            for (int y = 380; y > -3000; y -= 40) {
                rows.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t += 20, android.view.MotionEvent.ACTION_MOVE, 100, y, 0));
            }
            rows.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_UP, 100, -3000, 0));
            AppDriver.pass(700);
            waitFor(() -> org.robolectric.shadows.ShadowDialog.getShownDialogs().stream().noneMatch(android.app.Dialog::isShowing));
            AppDriver.pass(700);
            assertEquals(before, rows.getAdapter().getItemCount());
        } finally {
            Store.list("project").removeAll(added);
            Store.list("projectAuthority").removeAll(added);
        }
    }

    /** A project manager who corrects his name in 个人信息 is listed by it on the group's 项目 list. */
    @Test
    public void aManagerIsListedByTheNameHeCorrected() {
        JsonObject account = contractor("13811119003", "沈经理");
        JsonObject project = projectOf(account, "雨花台");
        project.addProperty("contractName", "沈经理");
        Store.add("project", project);
        JsonObject link = new JsonObject();
        link.add("projectId", project.get("projectId"));
        link.addProperty("authorityId", "3002");
        Store.add("projectAuthority", link);
        try {
            Activity home = login(R.id.tvbtn_login_contractor, "13811119003", "Abc123456");
            tap(home, "我的");
            tap(home, R.id.rl_user_info);
            Activity info = next(com.miretor.gomeet.activity.mine.MyInfoActivity.class);
            see(info, "13811119003");
            MineJobsTest.rename(info, "沈改名");
            MineJobsTest.signOut(home);
            Activity group = groupHome();
            tap(group, "项目");
            AppDriver.pass(700);
            see(group, "雨花台", "沈改名");
        } finally {
            Store.list("project").remove(project);
            Store.list("projectAuthority").remove(link);
        }
    }

    /** Opens the group's project filter from 筛选, types the roster range and confirms it. */
    static void rosterSize(Activity home, String from, String to) {
        tap(home, "筛选");
        AppDriver.pass(700);
        type(home, R.id.leftEdit, from);
        type(home, R.id.rightEdit, to);
        tap(home, R.id.sure);
        AppDriver.pass(700);
    }

    /** The filter offers the group's organisations and contractors; the group's status codes and an organisation filter the list. */
    /** The company opens its project; the dashboard offers what the project's contractor has open there, 活动列表 among them. */
    @Test
    public void theCompanyOpensItsProjectsActivities() {
        Activity home = StartPathTest.companyLogin("13800000002");
        see(home, "滨江花园一期");
        tap(home, "滨江花园一期");
        Activity detail = next(ProjectDetailActivity.class);
        // the 活动列表 row: the notices unread
        see(detail, "未读消息：0条");
        tap(detail, "未读消息：0条");
        Activity notices = next(com.miretor.gomeet.activity.notice.NoticeListActivity.class);
        tap(notices, "我发出的");
        see(notices, "安全检查通知");
    }

    /** The group opens one of its projects: the dashboard offers what the project's contractor has open there. */
    @Test
    public void theGroupOpensAProjectsDashboard() {
        Activity home = groupHome();
        tap(home, "项目");
        AppDriver.pass(700);
        see(home, "滨江花园一期");
        tap(home, "滨江花园一期");
        Activity detail = next(ProjectDetailActivity.class);
        see(detail, "花名册");
    }

    @Test
    public void theGroupFiltersItsProjectsByStatusAndOrganisation() {
        Activity home = groupHome();
        tap(home, "项目");
        AppDriver.pass(700);
        see(home, "滨江花园一期");
        tap(home, "筛选");
        AppDriver.pass(700);
        see(home, "华建集团", "张建国");
        tap(home, R.id.projectEnd);
        tap(home, R.id.sure);
        AppDriver.pass(700);
        waitFor(() -> !text(home).contains("滨江花园一期"));
        tap(home, "筛选");
        AppDriver.pass(700);
        tap(home, R.id.projectEnd);
        tap(home, R.id.projectDoing);
        tap(home, "华建集团");
        see(home, "华建建设有限公司");
        tap(home, "华建建设有限公司");
        tap(home, R.id.sure);
        see(home, "滨江花园一期");
        // a search by a name no project has empties the list; 重置 clears it and lists all the projects again
        AppDriver.pass(700);
        tap(home, home.getResources().getIdentifier("android:id/search_button", null, null));
        EditText search = home.findViewById(home.getResources().getIdentifier("android:id/search_src_text", null, null));
        type(search, "城南");
        search.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> !text(home).contains("滨江花园一期"));
        tap(home, "筛选");
        AppDriver.pass(700);
        tap(home, R.id.reSet);
        see(home, "滨江花园一期");
    }

    /** An organisation picked in 筛选 shows the units below it in the drawer; 确定 stays in reach and filters the list by it. */
    @Test
    public void theFilterIsConfirmedAfterAnOrganisationWithUnitsIsPicked() {
        JsonObject branch = new JsonObject(), team = new JsonObject();
        branch.addProperty("authorityId", "3005");
        branch.addProperty("authorityName", "江南分公司");
        branch.addProperty("parentId", "3001");
        team.addProperty("authorityId", "3006");
        team.addProperty("authorityName", "江南一部");
        team.addProperty("parentId", "3005");
        Store.add("authority", branch);
        Store.add("authority", team);
        try {
            Activity home = groupHome();
            tap(home, "项目");
            AppDriver.pass(700);
            see(home, "滨江花园一期");
            tap(home, "筛选");
            AppDriver.pass(700);
            tap(home, "华建集团");
            tap(home, "江南分公司"); // none of the group's projects is under it
            see(home, "江南一部");
            tap(home, R.id.sure);
            waitFor(() -> !text(home).contains("滨江花园一期"));
        } finally {
            synchronized (Store.class) {
                Store.list("authority").remove(branch);
                Store.list("authority").remove(team);
            }
        }
    }

    /** The group's 应用 → 考勤统计 → 公司视图. */
    static Activity companyView(Activity home) {
        tap(home, "应用");
        see(home, "考勤统计");
        tap(home, "考勤统计");
        tap(next(AttendanceStatisticsActivity.class), "公司视图");
        return next(AttendRecordAndBoardCompanyActivity.class);
    }

    /** A company's figures on the group's 公司 tab and its panels count its roster and day as 应用 → 考勤统计 → 公司视图 does, its site manager 周安 apart. */
    @Test
    public void theGroupBrowsesACompanysFigures() throws Exception {
        AttendJobsTest.signedInNow(AttendJobsTest.ZHAO); // 赵大 signs in today
        Activity home = groupHome(), stats = companyView(home);
        see(stats, "华建建设有限公司");
        java.util.function.IntFunction<String> row = id -> ((TextView) inRow(stats, "华建建设有限公司", id)).getText().toString();
        waitFor(() -> row.apply(R.id.signPecent).endsWith("%"));
        String workers = row.apply(R.id.workerCount).replace("人", ""), signed = row.apply(R.id.signCount).replace("人", "");
        String rate = row.apply(R.id.signPecent).replace(".0%", "%");
        assertEquals("1", signed);
        tap(home, "公司");
        tap(((TabLayout) home.findViewById(R.id.companyTablayout)).getTabAt(1).view);
        AppDriver.pass(700);
        see(home, "华建建设有限公司");
        tapIn(home, "华建建设有限公司", R.id.allLinerLayout);
        Activity company = next(CompanyDetailActivity.class);
        // its projects are those linked to it, 秦淮公寓一期 and 二期 among them
        waitFor(() -> workers.equals(shown(company, R.id.workerNum)) && "3".equals(shown(company, R.id.dongProjectNum)));
        tap(company, R.id.allLinerLayout);
        Activity panels = next(CompanyAuthDetailActivity.class);
        waitFor(() -> workers.equals(shown(panels, R.id.inWorkerNum)) && signed.equals(shown(panels, R.id.todayAttendance)));
        assertEquals(rate, shown(panels, R.id.todayAttendancePecent));
        // its 考勤 panel: its projects' day
        tap(panels, R.id.attendanceLin);
        Activity day = next(AttendRecordCompanyDetailActivity.class);
        see(day, "滨江花园一期");
        // the project's row: its name first, each figure beside its word
        waitFor(() -> text(day).matches(".*滨江花园一期 \\| 项目考勤 \\| 在册人数： \\| \\d+人 \\| 设备考勤： \\| 1人 \\| 在场： \\| 1人 \\| .*"));
    }

    /**
     * 邰子墨, added on 秦淮公寓二期 (华建建设有限公司) and on 江宁汤山一期 (高淳分公司 → 高淳一分部), signs in on 江宁汤山一期 only:
     * 考勤统计 → 公司视图 and the 公司 tab count him on each company's roster, and his sign-in under 高淳分公司 alone.
     */
    @Test
    public void aWorkerOnTwoCompaniesProjectsIsCountedUnderEach() throws Exception {
        // the organisations (no screen makes them) and the project under 高淳一分部, as 新建工程 stores one
        JsonObject branch = com.google.gson.JsonParser.parseString("{\"authorityId\": \"3007\", \"authorityName\": \"高淳分公司\", \"parentId\": \"3001\"}").getAsJsonObject();
        JsonObject division = com.google.gson.JsonParser.parseString("{\"authorityId\": \"3008\", \"authorityName\": \"高淳一分部\", \"parentId\": \"3007\"}").getAsJsonObject();
        JsonObject project = Store.first("project", "projectId", "5803").deepCopy(), link = new JsonObject();
        for (String[] f : new String[][] {{"projectId", "5807"}, {"subProjectId", "5817"}, {"projectName", "江宁汤山一期"}, {"projectCode", "JNTS-01"}, {"nameFlag", "0"}}) {
            project.addProperty(f[0], f[1]);
        }
        link.addProperty("projectId", "5807");
        link.addProperty("authorityId", "3008");
        String tai = "320102199406061254";
        Store.add("authority", branch);
        Store.add("authority", division);
        Store.add("project", project);
        Store.add("projectAuthority", link);
        try {
            Activity contractor = contractorHome();
            added(contractor, "邰子墨", tai, "13911117777", "秦淮公寓二期", "江宁汤山一期");
            AttendJobsTest.signInNowOn(contractor, "江宁汤山一期", tai);
            tap(contractor, "我的");
            tap(contractor, R.id.rl_user_info);
            tap(next(MyInfoActivity.class), R.id.btn_exit);
            next(GuideNewActivity.class);
            Activity home = groupHome(), stats = companyView(home);
            see(stats, "华建建设有限公司", "高淳分公司");
            waitFor(() -> shownIn(stats, "高淳分公司", R.id.signPecent).endsWith("%"));
            assertEquals("1人", shownIn(stats, "高淳分公司", R.id.workerCount));
            assertEquals("1人", shownIn(stats, "高淳分公司", R.id.signCount));
            String signed = shownIn(stats, "华建建设有限公司", R.id.signCount).replace("人", "");
            tap(home, "公司");
            tap(((TabLayout) home.findViewById(R.id.companyTablayout)).getTabAt(1).view);
            AppDriver.pass(700);
            see(home, "华建建设有限公司", "高淳分公司");
            assertEquals("1", shownIn(home, "高淳分公司", R.id.workerNum));
            assertEquals("1", shownIn(home, "高淳分公司", R.id.todayWorkerNum));
            assertEquals(signed, shownIn(home, "华建建设有限公司", R.id.todayWorkerNum));
        } finally {
            synchronized (Store.class) {
                Store.list("authority").remove(branch);
                Store.list("authority").remove(division);
                Store.list("project").remove(project);
                Store.list("projectAuthority").remove(link);
                JsonObject w = Store.first("worker", "idNumber", tai);
                for (String c : new String[] {"worker", "workerProject", "attendSign", "attendRecord"}) {
                    Store.list(c).removeIf(r -> w != null && r.get("workerId") != null && r.get("workerId").getAsString().equals(w.get("workerId").getAsString()));
                }
            }
        }
    }

    /** The contractor adds the worker (+ → 添加工人, his ID card, face, phone and certificate) on these projects. */
    static void added(Activity contractor, String name, String idNumber, String phoneNumber, String... onProjects) throws Exception {
        tap(((ViewGroup) contractor.findViewById(R.id.lin_home_tabs)).getChildAt(2));
        Activity plus = next(SubscribeActivity.class);
        see(plus, "添加工人");
        tap(plus, "添加工人");
        Activity projects = next(AddWorkerProjectListActivity.class);
        see(projects, onProjects);
        for (String project : onProjects) {
            tap(projects, project);
        }
        tap(projects, R.id.nextStep);
        Activity card = next(WorkerIdCardInfoActivity.class);
        WorkerRulesTest.fillCard(card, name, 1994, 6, 6, idNumber);
        tap(card, "提交");
        shadowOf(card).receiveResult(started(), 4422, new Intent().putExtra("photo_path_key", WorkersTestBase.photo("face")));
        Activity info = next(AddWorkerWorkerInfoActivity.class);
        tap(info, R.id.tv_workerPhone);
        Activity phone = next(WorkerPhoneEditActivity.class);
        type(phone, R.id.activity_worker_phone, phoneNumber);
        tap(phone, "保存");
        waitFor(phone::isFinishing);
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnResume(info);
        see(info, phoneNumber);
        tap(info.findViewById(R.id.more_info).findViewById(R.id.picture));
        tap(info, "相册选取");
        shadowOf(info).receiveResult(started(), 1015, new Intent().putStringArrayListExtra("imageUrlStrArray",
                new java.util.ArrayList<>(java.util.Arrays.asList(WorkersTestBase.photo("certificate")))));
        tap(info, "提交");
        next(DistributionTeamProjectListActivity.class);
    }

    /**
     * 钱二's day on 滨江花园一期, reported by his team (新建记工单 → 考勤, 班组自报), then signed in by face and out by
     * his badge: 考勤统计 → 公司视图 counts him under 设备考勤, and not under 缺卡.
     */
    @Test
    public void aMachineSignAfterATeamReportIsTheSignIn() throws Exception {
        int signs = Store.list("attendSign").size(), days = Store.list("attendRecord").size();
        try {
            Activity group = groupHome(), before = companyView(group);
            see(before, "华建建设有限公司");
            waitFor(() -> shownIn(before, "华建建设有限公司", R.id.signPecent).endsWith("%"));
            int machine = Integer.parseInt(shownIn(before, "华建建设有限公司", R.id.signCount).replace("人", ""));
            String missing = shownIn(before, "华建建设有限公司", R.id.missingSignCount);
            MineJobsTest.signOut(group);
            Activity contractor = contractorHome();
            AttendJobsTest.tapRow(AttendJobsTest.plus(contractor), "新建记工单");
            Activity record = next(com.miretor.gomeet.activity.recordwork.RecordWorkActivity.class);
            tap(record, R.id.rbtn_right);
            waitFor(() -> {
                tap(record, R.id.record_work_tvbtn_choosepro);
                return org.robolectric.shadows.ShadowDialog.getLatestDialog() != null && org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing();
            });
            AppDriver.tapRow(org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.lv_listview), 0);
            tap(record, R.id.word_comf_tvbtn_dataend);
            tap(((android.app.DatePickerDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE));
            tap(record, R.id.tv_submit);
            Activity workers = next(com.miretor.gomeet.activity.recordwork.RecordWorkChoiceWorkerActivity.class);
            see(workers, "钱二");
            tap(workers, R.id.cb_all);
            tap(workers, R.id.btn_submit);
            Activity bill = next(com.miretor.gomeet.activity.recordwork.RecordWorkBillByTimeActivity.class);
            see(bill, "钱二");
            // his days as counted come after his row
            waitFor(() -> ((android.widget.TextView) inRow(bill, "钱二", R.id.tv_hours)).length() > 0);
            tap(inRow(bill, "钱二", R.id.tv_hours));
            Activity edit = next(com.miretor.gomeet.activity.recordwork.RecordAttendEditByDayActivity.class);
            android.widget.ListView byDay = ((com.handmark.pulltorefresh.library.PullToRefreshListView) edit.findViewById(R.id.lv_mine_supplier)).getRefreshableView();
            waitFor(() -> byDay.getCount() > 1);
            AppDriver.row(byDay, byDay.getCount() - 1);
            see(edit, java.time.LocalDate.now().toString());
            // 班组自报: each day his, today's too, counted 1
            tap(edit, R.id.tv_attend);
            type(org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.et_price), "1");
            tap(edit, "确定");
            tap(edit, R.id.btn_submit);
            waitFor(edit::isFinishing);
            AttendJobsTest.signInNowOn(contractor, "滨江花园一期", AttendJobsTest.QIAN);
            // and out (出场) by his badge
            AttendJobsTest.tapRow(AttendJobsTest.plus(contractor), "扫扫记考勤");
            AppDriver.tapRow(org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.lv_listview), 1);
            AttendJobsTest.tapRow(next(com.miretor.gomeet.activity.attend.homechoiceproject.CodeFaceProjectActivity.class), "滨江花园一期");
            CaptureActivity scanner = (CaptureActivity) next(CaptureActivity.class);
            tap(scanner, "出场");
            com.miretor.gomeet.workers.WorkerScanSignTest.scan(scanner, "7002");
            waitFor(() -> text(scanner).contains("钱二"));
            AppDriver.pass(3500); // the sign's dialog closes as the scanner goes on
            MineJobsTest.signOut(contractor);
            Activity stats = companyView(groupHome());
            see(stats, "华建建设有限公司");
            waitFor(() -> shownIn(stats, "华建建设有限公司", R.id.signPecent).endsWith("%"));
            assertEquals((machine + 1) + "人", shownIn(stats, "华建建设有限公司", R.id.signCount));
            assertEquals(missing, shownIn(stats, "华建建设有限公司", R.id.missingSignCount));
        } finally {
            synchronized (Store.class) {
                Store.list("attendSign").subList(signs, Store.list("attendSign").size()).clear();
                Store.list("attendRecord").subList(days, Store.list("attendRecord").size()).clear();
            }
        }
    }

    /** The group's today: 首页's 今日出勤, and 考勤统计's 设备考勤 of 华建建设有限公司 (公司视图) and of 滨江花园一期 (项目视图); signs out after. */
    static String groupDay() {
        Activity home = groupHome();
        waitFor(() -> !shown(home, R.id.third_data).isEmpty());
        String day = shown(home, R.id.third_data);
        tap(home, "应用");
        see(home, "考勤统计");
        tap(home, "考勤统计");
        Activity views = next(AttendanceStatisticsActivity.class);
        tap(views, "公司视图");
        Activity stats = next(AttendRecordAndBoardCompanyActivity.class);
        see(stats, "华建建设有限公司");
        waitFor(() -> shownIn(stats, "华建建设有限公司", R.id.signPecent).endsWith("%"));
        day += " " + shownIn(stats, "华建建设有限公司", R.id.signCount);
        stats.finish();
        AppDriver.idle();
        tap(views, "项目视图");
        Activity records = next(com.miretor.gomeet.activity.myproject.attend.AttendRecordAndBoardActivity.class);
        see(records, "滨江花园一期");
        day += " " + shownIn(records, "滨江花园一期", R.id.tv_electronAttCount);
        records.finish();
        views.finish();
        AppDriver.idle();
        MineJobsTest.signOut(home);
        return day;
    }

    /** The 设备考勤人数 of the project's dashboard, opened from the contractor's 项目 tab. */
    static String machineOn(Activity contractor, String project) {
        see(contractor, project);
        tap(contractor, project);
        Activity dashboard = next(ProjectDetailActivity.class);
        see(dashboard, "设备考勤人数");
        AppDriver.pass(1000);
        String machine = shown(dashboard, R.id.tv_electronAtt);
        dashboard.finish();
        AppDriver.idle();
        return machine;
    }

    /**
     * 钱二, signed in on 滨江花园一期 by face and then gone from it (进退场管理 → 从该项目退场), is counted in today's
     * 设备考勤 nowhere, as 首页's 今日出勤 counts him: not on 公司视图, 项目视图 or the project's dashboard.
     */
    @Test
    public void aWorkerWhoSignedInAndLeftIsNotCounted() throws Exception {
        JsonObject qian = Store.first("worker", "workerId", "7002").deepCopy();
        java.util.List<JsonObject> rows = new java.util.ArrayList<>();
        Store.list("workerProject").forEach(r -> rows.add(r.deepCopy()));
        int signs = Store.list("attendSign").size(), days = Store.list("attendRecord").size();
        try {
            String before = groupDay();
            Activity contractor = contractorHome();
            String machine = machineOn(contractor, "滨江花园一期");
            AttendJobsTest.signInNowOn(contractor, "滨江花园一期", AttendJobsTest.QIAN);
            Activity hub = workerHub(contractor, "钱二");
            Activity manage = leftFrom(hub);
            waitFor(() -> !"5001".equals(Store.first("worker", "workerId", "7002").get("projectId").getAsString()));
            manage.finish();
            hub.finish();
            AppDriver.idle();
            assertEquals(machine, machineOn(contractor, "滨江花园一期"));
            MineJobsTest.signOut(contractor);
            assertEquals(before, groupDay());
        } finally {
            synchronized (Store.class) {
                JsonObject w = Store.first("worker", "workerId", "7002");
                new java.util.HashSet<>(w.keySet()).forEach(w::remove);
                qian.entrySet().forEach(e -> w.add(e.getKey(), e.getValue()));
                Store.list("workerProject").clear();
                Store.list("workerProject").addAll(rows);
                Store.list("attendSign").subList(signs, Store.list("attendSign").size()).clear();
                Store.list("attendRecord").subList(days, Store.list("attendRecord").size()).clear();
            }
        }
    }

    /** 司马岚, added on 秦淮公寓二期 and on 栖霞新城 (under no organisation of the group), signs in on 栖霞新城: 首页's 今日出勤 doesn't count it. */
    @Test
    public void aSignInOnAProjectOutsideTheGroupIsNotItsAttendance() throws Exception {
        JsonObject project = Store.first("project", "projectId", "5803").deepCopy();
        for (String[] f : new String[][] {{"projectId", "5809"}, {"subProjectId", "5819"}, {"projectName", "栖霞新城"}, {"projectCode", "QXXC-01"}, {"nameFlag", "0"}}) {
            project.addProperty(f[0], f[1]);
        }
        String id = "320102199406061270";
        Store.add("project", project);
        try {
            Activity home = groupHome();
            waitFor(() -> !shown(home, R.id.third_data).isEmpty());
            String today = shown(home, R.id.third_data);
            MineJobsTest.signOut(home);
            Activity contractor = contractorHome();
            added(contractor, "司马岚", id, "13911117788", "秦淮公寓二期", "栖霞新城");
            AttendJobsTest.signInNowOn(contractor, "栖霞新城", id);
            MineJobsTest.signOut(contractor);
            Activity after = groupHome();
            waitFor(() -> !shown(after, R.id.third_data).isEmpty());
            assertEquals(today, shown(after, R.id.third_data));
        } finally {
            synchronized (Store.class) {
                Store.list("project").remove(project);
                JsonObject w = Store.first("worker", "idNumber", id);
                for (String c : new String[] {"worker", "workerProject", "attendSign", "attendRecord"}) {
                    Store.list(c).removeIf(r -> w != null && r.get("workerId") != null && r.get("workerId").getAsString().equals(w.get("workerId").getAsString()));
                }
            }
        }
    }

    @Test
    public void aScannedQualityCodeOpensItsForm() throws Exception {
        Activity home = groupHome();
        tap(home, R.id.right_view);
        Intent form = scanQuality(home, "https://files.example/measuredQuantity/index.html?id=77");
        assertEquals(CommonWebViewActivity.class.getName(), form.getComponent().getClassName());
        assertEquals("https://files.example/measuredQuantity/index.html?id=77&superiorId=1008", form.getStringExtra(CommonWebViewActivity.URL_KEY));
        assertNull(scanQuality(home, "https://files.example/other"));
        assertEquals("无效二维码", toast());
    }

    /** Scans the code from the group's open menu's 质量扫描 (which leaves the menu open) and hands the scanner's answer back; gives what the app starts then. */
    static Intent scanQuality(Activity home, String code) throws Exception {
        tap(home, "质量扫描");
        Intent scan = started();
        CaptureActivity capture = Robolectric.buildActivity(CaptureActivity.class, scan).setup().get();
        capture.onPreviewFrame(frame(code), camera());
        shadowOf(home).receiveResult(scan, shadowOf(capture).getResultCode(), shadowOf(capture).getResultIntent());
        AppDriver.idle();
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** The text the view shows, none where it has no size inside the window. */
    static String shown(Activity a, int id) {
        TextView v = a.findViewById(id);
        return AppDriver.readable(v) ? v.getText().toString() : "";
    }

    /** A camera preview frame (YUV 4:2:0, the luminance plane dark where the code is) showing this text as a QR code. */
    public static byte[] frame(String text) throws Exception {
        BitMatrix qr = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 240, 240);
        byte[] frame = new byte[240 * 240 * 3 / 2];
        for (int y = 0; y < 240; y++) {
            for (int x = 0; x < 240; x++) {
                frame[y * 240 + x] = (byte) (qr.get(x, y) ? 0 : 255);
            }
        }
        return frame;
    }

    public static Camera camera() {
        Camera camera = Camera.open();
        Camera.Parameters parameters = camera.getParameters();
        parameters.setPreviewSize(240, 240);
        camera.setParameters(parameters);
        return camera;
    }

    /** The "+" between the tabs opens the quick actions. */
    static Activity contractorHomePlus() {
        tap(((ViewGroup) contractorHome().findViewById(R.id.lin_home_tabs)).getChildAt(2));
        return next(SubscribeActivity.class);
    }

    /** The text that the view of this id in the list row that shows this text shows, none where it has no size inside the window. */
    static String shownIn(Activity a, String text, int id) {
        TextView v = (TextView) inRow(a, text, id);
        return AppDriver.readable(v) ? v.getText().toString() : "";
    }

    /** Taps the view of this id in the list row that shows this text. */
    public static void tapIn(Activity a, String text, int id) {
        tap(inRow(a, text, id));
    }

    /** The view of this id in the list row that shows this text. */
    static View inRow(Activity a, String text, int id) {
        View row = AppDriver.view(a, text);
        while (row.findViewById(id) == null) {
            row = (View) row.getParent();
        }
        return row.findViewById(id);
    }

    /** The badge of the 消息 row of this title as shown ("0" when hidden or the row is not shown yet). */
    public static String badge(Activity home, String title) {
        View row = AppDriver.view(home, title);
        while (row != null && row.findViewById(R.id.tv_count) == null) {
            row = row.getParent() instanceof View ? (View) row.getParent() : null;
        }
        TextView count = row == null ? null : row.findViewById(R.id.tv_count);
        return count != null && count.isShown() ? count.getText().toString() : "0";
    }

    /** Ticks the check box of the list row that shows this text. */
    public static void tick(Activity a, String text) {
        View v = AppDriver.view(a, text);
        while (box(v) == null) {
            v = (View) v.getParent();
        }
        tap(box(v));
    }

    static CheckBox box(View v) {
        if (v instanceof CheckBox) {
            return (CheckBox) v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            CheckBox b = box(((ViewGroup) v).getChildAt(i));
            if (b != null) {
                return b;
            }
        }
        return null;
    }

    /** The company's own banner picture has no link: a tap on it opens nothing, and the home goes on. */
    @Test
    public void aTapOnTheCompanysOwnBannerPictureOpensNothing() {
        JsonObject pic = new JsonObject();
        pic.addProperty("picLocation", "2003");
        pic.addProperty("picPath", "http://files.example/banner/1.png");
        Store.add("companyPicture", pic);
        try {
            Activity home = contractorHome();
            tap(home, "应用");
            androidx.viewpager.widget.ViewPager banner = home.findViewById(R.id.banner_vp);
            View[] page = new View[1];
            waitFor(() -> {
                for (int i = 0; i < banner.getChildCount(); i++) {
                    page[0] = banner.getChildAt(i).getLeft() == banner.getScrollX() ? banner.getChildAt(i) : page[0];
                }
                AppDriver.pass(20);
                return page[0] != null && ((android.widget.ImageView) page[0]).getDrawable() != null;
            });
            tap(page[0]);
            assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        } finally {
            Store.list("companyPicture").remove(pic);
        }
    }

    /** Ordered by 项目名称, the board keeps a project whose name starts with a capital letter. */
    @Test
    public void theBoardOrderedByNameKeepsAProjectNamedWithACapital() {
        JsonObject p = Store.first("project", "projectId", "5001").deepCopy();
        p.addProperty("projectId", "5901");
        p.addProperty("projectName", "A区厂房");
        JsonObject link = new JsonObject();
        link.addProperty("projectId", "5901");
        link.addProperty("authorityId", "3002");
        Store.add("project", p);
        Store.add("projectAuthority", link);
        try {
            tap(groupHome(), "项目数");
            Activity board = next(ProjectKanBanActivity.class);
            see(board, "华建建设有限公司");
            tapIn(board, "华建建设有限公司", R.id.detail);
            Activity projects = next(KanBanNextProjectListActivity.class);
            see(projects, "A区厂房", "滨江花园一期");
            tap(projects, "排序");
            tap(projects, "项目名称");
            see(projects, "A区厂房", "滨江花园一期");
        } finally {
            Store.list("project").remove(p);
            Store.list("projectAuthority").remove(link);
        }
    }

    /** The group's home left while its 首页 and 公司 load (as the system ends it): the answers to it leave it alone, and 公司's chart fills. */
    @Test
    public void theGroupHomeLeftWhileItLoads() {
        Activity home = groupHome();
        synchronized (Store.class) { // the stand-in answers once that home is gone
            org.robolectric.android.controller.ActivityController<?> left =
                    Robolectric.buildActivity(com.miretor.gomeet.activity.MainActivityHome.class, home.getIntent()).setup();
            AppDriver.closeDialogs();
            tap(left.get(), "公司");
            left.pause().stop().destroy();
        }
        tap(home, "公司");
        waitFor(() -> home.findViewById(R.id.secondBarChart) != null && !bars(home.findViewById(R.id.secondBarChart), 1).isEmpty());
    }
}
