package com.miretor.gomeet.workers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.miretor.gomeet.AppDriver;
import com.miretor.gomeet.AppTestRunner;
import com.miretor.gomeet.R;
import com.miretor.gomeet.activity.myproject.ProjectDetailActivity;
import com.miretor.gomeet.activity.myproject.fragment.WaitCompleteItemActivity;
import com.miretor.gomeet.activity.myproject.fragment.WaitCompleteSubcontractorListActivity;
import com.miretor.gomeet.activity.myproject.fragment.WaitCompleteWorkerActivity;
import com.miretor.gomeet.activity.myproject.fragment.WaitCompleteWorkerListActivity;
import com.miretor.gomeet.activity.myworker.appcontract.AddAppWorkerContractActivity;
import com.miretor.gomeet.activity.myworker.appcontract.WorkerAppContractListActivity;
import com.miretor.gomeet.activity.myworker.newworkerdetail.NewWorkerDetailActivity;
import com.miretor.gomeet.activity.myworker.newworkerdetail.WorkerEntryManageActivity;
import com.miretor.gomeet.activity.myworker.newworkerdetail.WorkerInformationActivity;
import com.miretor.gomeet.activity.myworker.senteinfo.AddWorkerWorkerInfoActivity;
import com.miretor.gomeet.activity.myworker.senteinfo.DistributionTeamProjectListActivity;
import com.miretor.gomeet.activity.myworker.workerphoto.ShowWorkerFacePhotoActivity;
import com.miretor.gomeet.activity.myworker.senteinfo.WorkerDistributionTeamActivity;
import com.miretor.gomeet.activity.scanaddworker.AddWorkerProjectListActivity;
import com.miretor.gomeet.activity.scanaddworker.ShowPhotoForAddWorkerActivity;
import com.miretor.gomeet.activity.scanaddworker.handadd.WorkerIdCardInfoActivity;
import com.miretor.gomeet.activity.utilsactivity.ChoiceItemActivity;
import com.miretor.gomeet.activity.utilsactivity.UploadPhotoActivity;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;

import server.Store;

/**
 * A worker added by hand on two projects (添加工人 → the projects → manual ID entry → face photo → 提交 → 分工队 → a team on each project); a hire's bad
 * records and refusals; what keeps a worker of the 临时花名册 from joining, and his missing contract added (the 劳务合同 form) and reopened.
 */
@RunWith(AppTestRunner.class)
public class WorkerRegisterTest extends WorkersTestBase {

    /** 添加工人 → 滨江花园一期 → the ID card typed in (the project has no OCR) → the face photo taken; the card screen. */
    private WorkerIdCardInfoActivity enterByHand(String name, int year, int month, int day, String idNumber) throws Exception {
        AddWorkerProjectListActivity projects = quick("添加工人", AddWorkerProjectListActivity.class);
        until(() -> text(projects).contains("滨江花园一期"));
        tap(projects, "滨江花园一期");
        tap(projects, R.id.nextStep);
        WorkerIdCardInfoActivity card = next(projects, WorkerIdCardInfoActivity.class);
        WorkerRulesTest.fillCard(card, name, year, month, day, idNumber);
        tap(card, "提交");
        until(() -> shadowOf(card).peekNextStartedActivity() != null);
        Intent camera = shadowOf(card).getNextStartedActivity();
        assertEquals(ShowPhotoForAddWorkerActivity.class.getName(), camera.getComponent().getClassName());
        shadowOf(card).receiveResult(camera, 4422, new Intent().putExtra("photo_path_key", photo("face")));
        return card;
    }

    /** 添加工人 offers the account's own projects (its 项目 tab's), not another contractor's (李监理's 鼓楼商厦 was offered). */
    @Test
    public void addWorkerOffersTheAccountsOwnProjects() {
        JsonObject theirs = Store.first("project", "projectId", "5001").deepCopy();
        for (String[] f : new String[][] {{"projectId", "5906"}, {"subProjectId", "5961"}, {"projectName", "鼓楼商厦"}, {"subcontractorId", "1009"}, {"contractName", "李监理"}}) {
            theirs.addProperty(f[0], f[1]);
        }
        Store.list("project").add(0, theirs); // as its contractor's 新建工程 stores it, first in the list
        try {
            AddWorkerProjectListActivity projects = quick("添加工人", AddWorkerProjectListActivity.class);
            until(() -> text(projects).contains("滨江花园一期"));
            assertFalse(text(projects), text(projects).contains("鼓楼商厦"));
        } finally {
            Store.list("project").remove(theirs);
        }
    }

    @Test
    public void workerAddedOnTwoProjectsIsSentToATeamOnEach() throws Exception {
        int before = present("秦淮公寓一期");
        Activity info = WorkerRulesTest.added(this, "褚五", 1995, 12, 31, "320102199512311237", "滨江花园一期", "秦淮公寓一期");
        // 分工队: the projects he is now on site of
        Activity projects = submitted(info, "13911115555");
        AppDriver.waitFor(() -> AppDriver.text(projects).contains("滨江花园一期") && AppDriver.text(projects).contains("秦淮公寓一期"));
        // 滨江花园一期 → 直属班组选择: its team chosen and submitted
        AppDriver.tap(projects, "滨江花园一期");
        Activity teams = AppDriver.next(WorkerDistributionTeamActivity.class);
        AppDriver.waitFor(() -> AppDriver.view(teams, "木工班") != null);
        AppDriver.tap(teams, "木工班");
        AppDriver.tap(teams, "提交");
        AppDriver.waitFor(teams::isFinishing);
        assertEquals("6001", stored("worker", "idNumber", "320102199512311237").get("teamId").getAsString());
        // his phone, under the name that his 人员详情, the worker rows and the electronic contract form's chooser read
        assertEquals("13911115555", stored("worker", "idNumber", "320102199512311237").get("phone").getAsString());
        // the second project's roster counts him too
        assertEquals(before + 1, present("秦淮公寓一期"));
        // there, where he is in no team, its roster and 工人退场 list him in no team (默认班组, 未分配班组), not under the first project's 木工班
        Activity second = teamRoster("秦淮公寓一期");
        until(() -> text(second).contains("默认班组"));
        assertFalse(text(second), text(second).contains("木工班"));
        Activity exit = exitTeams("秦淮公寓一期", "未分配班组");
        assertFalse(text(exit), text(exit).contains("木工班"));
        // sent to a team there too (瓦工班, as its 临时班组 stores it), he stays in 木工班: each roster lists him in its team (it took him out of 木工班)
        JsonObject own = new JsonObject();
        for (String[] f : new String[][] {{"teamId", "6802"}, {"teamName", "瓦工班"}, {"projectId", "5802"}}) {
            own.addProperty(f[0], f[1]);
        }
        Store.add("team", own);
        try {
            AppDriver.tap(projects, "秦淮公寓一期");
            Activity other = AppDriver.next(WorkerDistributionTeamActivity.class);
            AppDriver.waitFor(() -> AppDriver.view(other, "瓦工班") != null);
            AppDriver.tap(other, "瓦工班");
            AppDriver.tap(other, "提交");
            AppDriver.waitFor(other::isFinishing);
            Activity first = teamRoster("滨江花园一期");
            until(() -> text(first).contains("木工班（4）"));
            Activity both = teamRoster("秦淮公寓一期");
            until(() -> text(both).contains("瓦工班（1）"));
        } finally {
            Store.list("team").remove(own);
        }
        // the face taken at registration is his verification photo: 身份照片 shows it, not 未验证
        NewWorkerDetailActivity hub = WorkerProfileTest.hub(this, "褚五");
        tap(hub, "个人信息");
        WorkerInformationActivity personal = next(hub, WorkerInformationActivity.class);
        until(() -> text(personal).contains("褚五"));
        // his age in full years, from his ID number, and his 籍贯, the card's region
        String shown = text(personal);
        int age = java.time.Period.between(java.time.LocalDate.of(1995, 12, 31), java.time.LocalDate.now()).getYears();
        assertTrue(shown, shown.contains("年龄： | " + age + " | ") && shown.contains("籍贯： | 江苏省南京市 | "));
        tap(personal, "身份照片：");
        ShowWorkerFacePhotoActivity face = next(personal, ShowWorkerFacePhotoActivity.class);
        ImageView verified = face.findViewById(R.id.iv_avalidate);
        until(() -> verified.getDrawable() != null && shadowOf(verified.getDrawable()).getCreatedFromResId() != R.drawable.portrait
                && shadowOf(verified.getDrawable()).getCreatedFromResId() != R.drawable.icon_id_notavalidate_image);
        // opened from his second project (its roster → 褚五 → 个人信息 → 身份照片), the same face (it read 未验证)
        NewWorkerDetailActivity onSecond = WorkerProfileTest.hubOn(this, "秦淮公寓一期", "褚五");
        tap(onSecond, "个人信息");
        WorkerInformationActivity there = next(onSecond, WorkerInformationActivity.class);
        until(() -> text(there).contains("身份照片："));
        tap(there, "身份照片：");
        ImageView same = next(there, ShowWorkerFacePhotoActivity.class).findViewById(R.id.iv_avalidate);
        until(() -> same.getDrawable() != null && shadowOf(same.getDrawable()).getCreatedFromResId() != R.drawable.portrait
                && shadowOf(same.getDrawable()).getCreatedFromResId() != R.drawable.icon_id_notavalidate_image);
        // he leaves the first project (进退场管理 → 从该项目退场): he stays on site of the second, whose roster still counts him
        WorkerProfileJobsTest.tile(WorkerProfileTest.hub(this, "褚五"), "进退场管理");
        Activity manage = AppDriver.next(WorkerEntryManageActivity.class);
        until(() -> text(manage).contains("从该项目退场"));
        WorkerEntryAndAuditTest.leave(manage);
        until(() -> text(manage).contains("未在场"));
        assertTrue(text(manage), text(manage).contains("从该项目退场"));
        assertEquals(before + 1, present("秦淮公寓一期"));
        // held back on 滨江花园一期's 临时花名册, his 未完善信息 (no job on record) reopens 信息填写 with the 三级教育证书 sent
        JsonObject waiting = new JsonObject();
        for (String f : new String[] {"workerId", "name", "idNumber"}) {
            waiting.add(f, stored("worker", "idNumber", "320102199512311237").get(f));
        }
        Store.first("interSubcontractor", "projectId", "5001").getAsJsonArray("detailList").add(waiting);
        try {
            WaitCompleteItemActivity reasons = reasons("褚五");
            AppDriver.waitFor(() -> reasons.binding.withoutInfo.getVisibility() == View.VISIBLE);
            AppDriver.tap(reasons.binding.withoutInfo);
            View certificate = AppDriver.next(AddWorkerWorkerInfoActivity.class).findViewById(R.id.more_info);
            until(() -> certificate.findViewById(R.id.picture) != null && certificate.findViewById(R.id.picture).getTag() != null
                    && ((ImageView) certificate.findViewById(R.id.picture)).getDrawable() != null);
        } finally {
            Store.first("interSubcontractor", "projectId", "5001").getAsJsonArray("detailList").remove(waiting);
        }
    }

    /**
     * 添加工人 by a unit that took on part of a project (李木工 on 滨江花园一期): 分工队's 直属班组选择 offers its own teams there, not 张建国's 木工班;
     * 张建国's 钱二 added by it (坚持添加 past his bad record) is its worker in no team, not in 张建国's 木工班.
     */
    @Test
    public void takerSendsItsWorkerToItsOwnTeam() throws Exception {
        Runnable kept = WorkerEntryAndAuditTest.kept("worker", "workerProject", "idCard", "workerUploadPhoto");
        Runnable undo = com.miretor.gomeet.attend.AttendJobsTest.taker();
        JsonObject own = new JsonObject();
        for (String[] f : new String[][] {{"teamId", "6951"}, {"teamName", "瓦工班"}, {"projectId", "5001"}, {"subcontractorId", "1010"}}) {
            own.addProperty(f[0], f[1]);
        }
        Store.add("team", own); // as his 临时班组 stores it
        try {
            com.miretor.gomeet.mine.MineJobsTest.signOut(home);
            home = com.miretor.gomeet.attend.AttendJobsTest.takerHome();
            Activity projects = submitted(WorkerRulesTest.added(this, "卫六", 1992, 6, 6, "320102199206061233", "滨江花园一期"), "13911116666");
            until(() -> text(projects).contains("滨江花园一期"));
            tap(projects, "滨江花园一期");
            Activity teams = AppDriver.next(WorkerDistributionTeamActivity.class);
            until(() -> text(teams).contains("瓦工班"));
            assertFalse(text(teams), text(teams).contains("木工班"));
            WorkerIdCardInfoActivity card = again(this, "钱二", 1985, 2, 2, "320102198502021231");
            until(() -> text(card).contains("坚持添加"));
            tap(card, "坚持添加");
            Activity info = AppDriver.next(com.miretor.gomeet.activity.myworker.senteinfo.AddWorkerWorkerInfoActivity.class);
            // his stored phone and the certificate the project asks for, loaded, and laid out
            until(() -> text(info).contains("13900000002") && text(info).contains("三级教育证书"));
            AppDriver.pass(100);
            Activity sent = submitted(info, "13900000002");
            until(() -> text(sent).contains("滨江花园一期"));
            NewWorkerDetailActivity qian = WorkerProfileTest.hub(this, "钱二");
            until(() -> text(qian).contains("班组： | 默认班组 | 参建单位： | 李木工"));
        } finally {
            undo.run();
            kept.run();
            Store.list("team").remove(own);
        }
    }

    /**
     * 添加工人 once more: the list keeps the last choice, 滨江花园一期 (its first row) ticked as it loads, so 下一步 (tapping it
     * would untick it); his ID card typed in and his face photo taken: the card screen.
     */
    static WorkerIdCardInfoActivity again(WorkersTestBase test, String name, int year, int month, int day, String idNumber) throws Exception {
        AddWorkerProjectListActivity projects = test.quick("添加工人", AddWorkerProjectListActivity.class);
        until(() -> projects.recyclerView.getChildCount() > 0
                && ((android.widget.CheckBox) projects.recyclerView.getChildAt(0).findViewById(R.id.check)).isChecked());
        assertEquals("滨江花园一期", ((android.widget.TextView) projects.recyclerView.getChildAt(0).findViewById(R.id.projectName)).getText().toString());
        tap(projects, R.id.nextStep);
        WorkerIdCardInfoActivity card = next(projects, WorkerIdCardInfoActivity.class);
        WorkerRulesTest.fillCard(card, name, year, month, day, idNumber);
        AppDriver.tap(card, "提交");
        shadowOf(card).receiveResult(AppDriver.started(), 4422, new Intent().putExtra("photo_path_key", photo("face")));
        return card;
    }

    /**
     * The completion screen: his phone typed, the 三级教育证书 the projects ask for chosen from the album (相册选取) by the grid's
     * last cell (the add cell, after the certificates an earlier registration left, which the screen loads), 提交; the 分工队 it opens.
     */
    static Activity submitted(Activity info, String phone) throws Exception {
        WorkerRulesTest.phone(info, phone);
        AppDriver.waitFor(() -> info.findViewById(R.id.more_info).findViewById(R.id.picture) != null); // the grid laid out
        android.view.View cell = info.findViewById(R.id.more_info).findViewById(R.id.picture);
        while (!(cell.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) {
            cell = (android.view.View) cell.getParent();
        }
        android.view.ViewGroup grid = (android.view.ViewGroup) cell.getParent();
        AppDriver.tap(grid.getChildAt(grid.getChildCount() - 1).findViewById(R.id.picture));
        AppDriver.tap(info, "相册选取");
        shadowOf(info).receiveResult(AppDriver.started(), 1015,
                new Intent().putStringArrayListExtra("imageUrlStrArray", new ArrayList<>(Arrays.asList(photo("certificate")))));
        AppDriver.tap(info, "提交");
        return AppDriver.next(DistributionTeamProjectListActivity.class);
    }

    @Test
    public void hireWithABadRecordAndARefusalIsWarned() throws Exception {
        // 钱二 has a bad record (夜间滞留工地) and a company that refused him
        WorkerIdCardInfoActivity card = enterByHand("钱二", 1985, 2, 2, "320102198502021231");
        AppDriver.waitFor(() -> AppDriver.text(card).contains("有1条差评记录"));
        assertTrue(AppDriver.text(card), AppDriver.text(card).contains("该工人被1家公司加入拒用名单"));
    }

    /** The 项目 tab's first project (滨江花园一期) → 劳务管理's 临时花名册 → 下一步 → 张建国 → the worker: his 未入场原因. */
    private WaitCompleteItemActivity reasons(String name) {
        tap(home, "项目");
        RecyclerView projects = home.findViewById(R.id.recyclerView);
        AppDriver.waitFor(() -> projects.getChildCount() > 0);
        AppDriver.tap(projects.getChildAt(0).findViewById(R.id.item));
        Activity dashboard = AppDriver.next(ProjectDetailActivity.class);
        AppDriver.waitFor(() -> AppDriver.view(dashboard, "临时花名册") != null);
        AppDriver.tap(dashboard, "临时花名册");
        WaitCompleteWorkerActivity waiting = (WaitCompleteWorkerActivity) AppDriver.next(WaitCompleteWorkerActivity.class);
        AppDriver.waitFor(() -> !waiting.list.isEmpty());
        AppDriver.tap(waiting, R.id.nextStep);
        Activity teams = AppDriver.next(WaitCompleteSubcontractorListActivity.class);
        AppDriver.waitFor(() -> AppDriver.view(teams, "张建国") != null);
        AppDriver.tap(teams, "张建国");
        Activity workers = AppDriver.next(WaitCompleteWorkerListActivity.class);
        AppDriver.waitFor(() -> AppDriver.view(workers, name) != null);
        AppDriver.tap(workers, name);
        return (WaitCompleteItemActivity) AppDriver.next(WaitCompleteItemActivity.class);
    }

    @Test
    public void workerKeptFromJoiningShowsWhatHeLacks() throws Exception {
        WaitCompleteItemActivity reasons = reasons("吴四");
        // 吴四 has no training, contract or health report on record; his phone and job are
        AppDriver.waitFor(() -> reasons.binding.withoutInfo.getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, reasons.binding.withoutTrain.getVisibility());
        assertEquals(View.VISIBLE, reasons.binding.withoutContract.getVisibility());
        assertEquals(View.VISIBLE, reasons.binding.withoutHealth.getVisibility());
        // 未签劳务合同 → the contract typed in, its type chosen
        AppDriver.tap(reasons.binding.withoutContract);
        AddAppWorkerContractActivity contract = (AddAppWorkerContractActivity) AppDriver.next(AddAppWorkerContractActivity.class);
        AppDriver.type(contract, R.id.et_contract, "HT-2026-003");
        AppDriver.tap(contract, R.id.lin_contractPeriodType);
        Activity types = AppDriver.next(ChoiceItemActivity.class);
        tap(types, "固定期限");
        AppDriver.back(contract, types);
        // the 劳务合同 form's 计量单位 and 工种工资核定方式, from the dictionary
        AppDriver.tap(contract, R.id.lin_contractUnit);
        Activity units = AppDriver.next(ChoiceItemActivity.class);
        tap(units, "日");
        AppDriver.back(contract, units);
        AppDriver.tap(contract, R.id.lin_jobSalaryType);
        Activity salaries = AppDriver.next(ChoiceItemActivity.class);
        tap(salaries, "按日计算");
        AppDriver.back(contract, salaries);
        pickDate(contract, R.id.tv_plantStartTime, 2027, 1, 1);
        pickDate(contract, R.id.tv_plantEndTime, 2027, 12, 31);
        AppDriver.tap(contract, R.id.tv_submit);
        AppDriver.waitFor(contract::isFinishing);
        JsonObject stored = stored("workerContract", "contractNumber", "HT-2026-003");
        assertEquals("7102", stored.get("workerId").getAsString());
        assertEquals("5001", stored.get("projectId").getAsString());
        assertEquals("0", stored.get("contractPeriodType").getAsString());
        assertEquals("1", stored.get("unit").getAsString());
        assertEquals("1", stored.get("jobSalaryType").getAsString());
        assertEquals("2027-01-01", stored.get("plantStartTime").getAsString());
        assertEquals("2027-12-31", stored.get("plantEndTime").getAsString());
        // its six pages from the album, on the upload page it goes on to, kept with 完成
        Activity upload = AppDriver.next(UploadPhotoActivity.class);
        android.widget.GridView grid = upload.findViewById(R.id.gv_gridview);
        AppDriver.waitFor(() -> ShadowDialog.getShownDialogs().stream().noneMatch(android.app.Dialog::isShowing)
                && grid.getChildCount() == 1 && ((ImageView) grid.getChildAt(0).findViewById(R.id.iv_imageView)).getDrawable() != null);
        AppDriver.tapRow(grid, 0);
        AppDriver.tap(upload, "相册选取");
        ArrayList<String> pages = new ArrayList<>();
        for (int i = 1; i <= 6; i++) {
            pages.add(photo("contract" + i));
        }
        shadowOf(upload).receiveResult(AppDriver.started(), 1015, new Intent().putStringArrayListExtra("imageUrlStrArray", pages));
        AppDriver.waitFor(() -> grid.getCount() == 7);
        AppDriver.tap(upload, "完成");
        AppDriver.waitFor(() -> AppDriver.stored("contractPhoto", r -> r.get("contractId").getAsString().equals(stored.get("contractId").getAsString())) == 6);
        // reopened from his 劳务合同, the contract shows its project under its pages
        NewWorkerDetailActivity hub = WorkerProfileTest.hub(this, "吴四");
        tap(hub, "劳务合同");
        WorkerAppContractListActivity contracts = next(hub, WorkerAppContractListActivity.class);
        until(() -> text(contracts).contains("HT-2026-003"));
        tap(contracts, "合同编号：HT-2026-003");
        Activity reopened = AppDriver.next(AddAppWorkerContractActivity.class);
        until(() -> ((android.widget.GridView) reopened.findViewById(R.id.gv_gridview)).getCount() == 6 && text(reopened).contains("滨江花园一期"));
    }

    /** A date chooser tapped, the date set in its picker and confirmed. */
    private static void pickDate(Activity a, int chooser, int year, int month, int day) {
        AppDriver.tap(a, chooser);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(year, month - 1, day);
        AppDriver.tap(picker.getButton(DialogInterface.BUTTON_POSITIVE));
    }
}
