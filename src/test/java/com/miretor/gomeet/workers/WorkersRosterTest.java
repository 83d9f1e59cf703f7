package com.miretor.gomeet.workers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.miretor.gomeet.AppDriver;
import com.miretor.gomeet.AppTestRunner;
import com.miretor.gomeet.R;
import com.miretor.gomeet.activity.TemporaryPersonProjectActivity;
import com.miretor.gomeet.activity.accountbook.NewTeamLeaderDetailActivity;
import com.miretor.gomeet.activity.apply.ApplyProjectListActivity;
import com.miretor.gomeet.activity.myproject.myworkers.NewTeamChooseManagerActivity;
import com.miretor.gomeet.activity.myproject.myworkers.ProjectWorkersActivity;
import com.miretor.gomeet.activity.myworker.NoTeamWorkersActivityNew;
import com.miretor.gomeet.activity.myworker.WorkersAllActivityNew;
import com.miretor.gomeet.activity.myworker.newworkerdetail.NewWorkerDetailActivity;
import com.miretor.gomeet.activity.temporaryperson.ProjectVisitorListActivity;
import com.miretor.gomeet.activity.temporaryperson.TemporaryPersonActivity;
import com.miretor.gomeet.activity.temporaryperson.TemporaryPersonHistoryActivity;
import com.miretor.gomeet.activity.utilsactivity.ChoiceItemActivity;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import server.Store;

/** The roster from the 花名册 tile (a team's roster opened again too), its unassigned workers, its managers, and visitors; a sub-project's team leader from the roster. */
@RunWith(AppTestRunner.class)
public class WorkersRosterTest extends WorkersTestBase {

    /** 花名册 → the project row → 劳务人员 and 管理人员 of 滨江花园一期. */
    private ProjectWorkersActivity roster() {
        ApplyProjectListActivity projects = tile("花名册", ApplyProjectListActivity.class);
        until(() -> text(projects).contains("滨江花园一期"));
        tap(projects, "滨江花园一期");
        ProjectWorkersActivity workers = next(projects, ProjectWorkersActivity.class);
        until(() -> text(workers).contains("张建国"));
        return workers;
    }

    /** The project roster's contractor row tapped: the team roster it opens, loading. */
    private static WorkersAllActivityNew team(ProjectWorkersActivity workers) {
        ListView list = ((PullToRefreshListView) workers.projectDodingFragment.getView().findViewById(R.id.lv_listview))
                .getRefreshableView();
        // rows 0 and 1 are the pull label and the contractor header
        AppDriver.tap(AppDriver.row(list, 1).findViewById(R.id.lin_contractor));
        return next(workers, WorkersAllActivityNew.class);
    }

    /** The team roster, once loaded, lists 木工班 and opens it on its workers. */
    private static void opensTheTeam(WorkersAllActivityNew team) {
        loaded(team);
        until(() -> text(team).contains("木工班（3）"));
        tap(team, "点击展开班组");
        until(() -> text(team).contains("钱二"));
    }

    @Test
    public void rosterListsTheTeamsWorkers() {
        opensTheTeam(team(roster()));
    }

    @Test
    public void rosterOpenedAgainShowsOnlyWhatItLoaded() {
        ProjectWorkersActivity workers = roster();
        WorkersAllActivityNew first = team(workers);
        loaded(first);
        first.finish();
        WorkersAllActivityNew again;
        synchronized (Store.class) { // the stand-in answers the second visit's load only after this look
            again = team(workers);
            ShadowDialog.getLatestDialog().onBackPressed(); // the back key closes the loading dialog
            assertFalse(text(again), text(again).contains("木工班"));
        }
        opensTheTeam(again);
    }

    @Test
    public void unassignedWorkersAreListed() {
        ApplyProjectListActivity projects = tile("花名册", ApplyProjectListActivity.class);
        tap(projects, "未分配工人");
        NoTeamWorkersActivityNew unassigned = next(projects, NoTeamWorkersActivityNew.class);
        until(() -> text(unassigned).contains("吴四"));
    }

    @Test
    public void rostersSubProjectRowOpensItsTeamLeadersProfile() throws Exception {
        ProjectWorkersActivity workers = roster();
        until(() -> text(workers).contains("李木工"));
        String head = text(workers);
        assertTrue(head, head.contains("手机号：13800000003") && head.contains("工程范围：综合组") && head.contains("参建单位：1个"));
        ListView list = ((PullToRefreshListView) workers.projectDodingFragment.getView().findViewById(R.id.lv_listview))
                .getRefreshableView();
        // row 2, below the pull label and the contractor header: the sub-project of 李木工
        AppDriver.tap(AppDriver.row(list, 2).findViewById(R.id.tv_conctractorName));
        NewTeamLeaderDetailActivity profile = next(workers, NewTeamLeaderDetailActivity.class);
        until(() -> text(profile).contains("按月支付"));
        String shown = text(profile);
        assertTrue(shown, shown.contains("13900000010") && shown.contains("木工") && shown.contains("南京市") && shown.contains("住宅")
                && shown.contains("面试评分") && shown.contains("项目评分"));
        // his 项目履历 is his sub-contract, still going on, from its project's start
        tap(profile, R.id.projectResume);
        until(() -> text(profile).contains("承包中") && text(profile).contains("2026-01-01 ~ 至今"));
        assertFalse(text(profile), text(profile).contains("已结束"));
    }

    /** The team leader's profile turned while it loads: the turned screen shows him, the answers to the one gone leave it alone. */
    @Test
    public void teamLeadersProfileTurnedWhileItLoads() {
        ProjectWorkersActivity workers = roster();
        until(() -> text(workers).contains("李木工"));
        ListView list = ((PullToRefreshListView) workers.projectDodingFragment.getView().findViewById(R.id.lv_listview))
                .getRefreshableView();
        ActivityController<NewTeamLeaderDetailActivity> profile;
        synchronized (Store.class) { // the stand-in answers the first screen's loads once the phone has turned
            AppDriver.tap(AppDriver.row(list, 2).findViewById(R.id.tv_conctractorName));
            profile = Robolectric.buildActivity(NewTeamLeaderDetailActivity.class, shadowOf(workers).getNextStartedActivity()).setup();
            profile.recreate();
        }
        until(() -> text(profile.get()).contains("按月支付"));
    }

    /** A project 张建国 took on from 李监理: its 花名册 row's 甲方 is 李监理; its roster's head counts his own workers there, as the row does, not 李监理's too. */
    @Test
    public void takenOnProjectsHeadCountsItsOwn() {
        JsonObject[] gulou = com.miretor.gomeet.myproject.ProjectJobsTest.gulouTakenOn("5906", "5961", "5962");
        JsonObject project = gulou[0], taken = gulou[1];
        JsonObject his = Store.first("worker", "workerId", "7002").deepCopy(), theirs = his.deepCopy();
        for (String[] f : new String[][] {{"workerId", "7961"}, {"name", "韩自"}, {"subcontractorId", "1003"}, {"projectId", "5906"}, {"teamId", ""}}) {
            his.addProperty(f[0], f[1]);
            theirs.addProperty(f[0], f[1].replace("7961", "7962").replace("韩自", "韩外").replace("1003", "1009"));
        }
        Store.add("project", project); // as its contractor's wizard, his approval of the take-on and 添加工人 store them
        Store.add("subcontract", taken);
        Store.add("worker", his);
        Store.add("worker", theirs);
        try {
            ApplyProjectListActivity projects = tile("花名册", ApplyProjectListActivity.class);
            until(() -> text(projects).contains("鼓楼商厦"));
            // its 甲方, as its dashboard's 上级: 李监理, who let him the part (it read 张建国 himself)
            assertTrue(text(projects), text(projects).contains("甲方：李监理"));
            tap(projects, "鼓楼商厦");
            ProjectWorkersActivity workers = next(projects, ProjectWorkersActivity.class);
            TextView total = workers.projectDodingFragment.getView().findViewById(R.id.tv_workertotal);
            until(() -> total.getText().length() > 0);
            assertEquals("在场人员：1人", total.getText().toString());
        } finally {
            Store.list("project").remove(project);
            Store.list("subcontract").remove(taken);
            Store.list("worker").removeIf(w -> w == his || w == theirs);
        }
    }

    @Test
    public void managementTabShowsTheManagers() {
        ProjectWorkersActivity workers = roster();
        tap(workers, "管理人员");
        AppDriver.pass(1000); // the pager slides to the tab's page
        until(() -> text(workers).contains("周安"));
        // a manager on the project with no exit time has entered: his row opens his record
        tap(workers, "周安");
        next(workers, NewWorkerDetailActivity.class);
        // a manager there of 李木工, who took on part of it, is not counted among 张建国's
        String in = ((TextView) workers.managementFragment.getView().findViewById(R.id.entryCount)).getText().toString();
        JsonObject theirs = Store.first("worker", "workerId", "7101").deepCopy();
        for (String[] f : new String[][] {{"workerId", "7954"}, {"name", "韩管"}, {"subcontractorId", "1010"}}) {
            theirs.addProperty(f[0], f[1]);
        }
        Store.add("worker", theirs);
        try {
            ProjectWorkersActivity again = roster();
            tap(again, "管理人员");
            AppDriver.pass(1000);
            until(() -> text(again).contains("周安"));
            assertEquals(in, ((TextView) again.managementFragment.getView().findViewById(R.id.entryCount)).getText().toString());
        } finally {
            Store.list("worker").remove(theirs);
        }
    }

    /** 管理人员 → 木工班's manager chooser → 周安 ticked → 确定: the team's managers are set; its workers stay in it (they were moved out). */
    @Test
    public void managerChooserKeepsTheTeamsWorkers() {
        JsonObject manager = Store.first("worker", "workerId", "7101").deepCopy();
        for (String[] f : new String[][] {{"workerId", "7955"}, {"name", "韩班管"}, {"teamId", "6001"}}) {
            manager.addProperty(f[0], f[1]);
        }
        Store.add("worker", manager); // a manager of 木工班, as 分工队 puts him in it
        try {
            ProjectWorkersActivity workers = roster();
            tap(workers, "管理人员");
            AppDriver.pass(1000);
            until(() -> text(workers).contains("木工班(1)"));
            tap(workers, "木工班(1)");
            Activity chooser = AppDriver.next(NewTeamChooseManagerActivity.class);
            until(() -> text(chooser).contains("周安"));
            tap(chooser, "周安");
            tap(chooser, "确定");
            until(chooser::isFinishing);
            Activity team = teamRoster("滨江花园一期");
            until(() -> text(team).contains("木工班（3）"));
        } finally {
            Store.list("worker").remove(manager);
            Store.first("worker", "workerId", "7101").addProperty("teamId", "");
        }
    }

    /** 管理人员's chooser narrowed to 周安, 全选 ticked and unticked, → 确定: the team's manager outside the search stays in it. */
    @Test
    public void managerChooserSearchKeepsTheOthers() {
        JsonObject manager = Store.first("worker", "workerId", "7101").deepCopy();
        for (String[] f : new String[][] {{"workerId", "7955"}, {"name", "韩班管"}, {"teamId", "6001"}}) {
            manager.addProperty(f[0], f[1]);
        }
        Store.add("worker", manager);
        try {
            ProjectWorkersActivity workers = roster();
            tap(workers, "管理人员");
            AppDriver.pass(1000);
            until(() -> text(workers).contains("木工班(1)"));
            tap(workers, "木工班(1)");
            NewTeamChooseManagerActivity chooser = (NewTeamChooseManagerActivity) AppDriver.next(NewTeamChooseManagerActivity.class);
            until(() -> text(chooser).contains("周安"));
            AppDriver.tap(chooser.searchView.findViewById(chooser.getResources().getIdentifier("android:id/search_button", null, null)));
            AppDriver.type(chooser.searchView.findViewById(chooser.getResources().getIdentifier("android:id/search_src_text", null, null)), "周");
            tap(chooser, "全选");
            tap(chooser, "全选");
            tap(chooser, "确定");
            until(chooser::isFinishing);
            assertEquals("6001", Store.first("worker", "workerId", "7955").get("teamId").getAsString());
        } finally {
            Store.list("worker").remove(manager);
            Store.first("worker", "workerId", "7101").addProperty("teamId", "");
        }
    }

    @Test
    public void temporaryPersonIsRegistered() throws Exception {
        // + → 临时人员管理 → 新增临时人员 → the project → 手动添加
        Activity manage = quick("临时人员管理", ChoiceItemActivity.class);
        tap(manage, "新增临时人员");
        Activity projects = AppDriver.next(TemporaryPersonProjectActivity.class);
        AppDriver.waitFor(() -> AppDriver.view(projects, "滨江花园一期") != null);
        tap(projects, "滨江花园一期");
        Activity types = AppDriver.next(ChoiceItemActivity.class);
        tap(types, "手动添加");
        Activity visitor = AppDriver.next(TemporaryPersonActivity.class);
        // the photo, as the camera screen hands it back
        tap(visitor, R.id.iv_scanFace);
        shadowOf(visitor).receiveResult(AppDriver.started(), 38981, new Intent().putExtra("imagePath", photo("visitor")));
        AppDriver.type(visitor, R.id.ce_visitorName, "王检查");
        AppDriver.type(visitor, R.id.ce_idNumber, "320102198707071235");
        AppDriver.type(visitor, R.id.ce_visitorPhone, "13900000041");
        AppDriver.type(visitor, R.id.ce_visitorJob, "质检");
        // the date picker opens on today: its 确定 takes it
        tap(visitor, R.id.tv_visitorTermOfValidity);
        AppDriver.tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        assertFalse(((TextView) visitor.findViewById(R.id.tv_visitorTermOfValidity)).getText().toString().isEmpty());
        tap(visitor, R.id.button_submit);
        until(() -> stored("visitor", "visitorName", "王检查") != null);
        assertEquals("5001", stored("visitor", "visitorName", "王检查").get("projectId").getAsString());
        // reopened from 当前有效临时人员信息: his project and his photo, as the seeded 郑来访's and, his application approved, 刘来访's
        JsonObject applied = stored("visitor", "visitorName", "刘来访");
        applied.addProperty("applyStatus", "2");
        try {
            Activity valid = visitors("当前有效临时人员信息", ProjectVisitorListActivity.class);
            for (String name : new String[] {"王检查", "郑来访", "刘来访"}) {
                until(() -> text(valid).contains(name));
                tap(valid, "姓名：" + name);
                Activity reopened = AppDriver.next(TemporaryPersonActivity.class);
                ImageView face = reopened.findViewById(R.id.iv_scanFace);
                until(() -> text(reopened).contains("滨江花园一期") && face.getDrawable() != null
                        && shadowOf(face.getDrawable()).getCreatedFromResId() != R.drawable.icon_add_photo);
                reopened.finish();
            }
        } finally {
            applied.addProperty("applyStatus", "0");
        }
    }

    @Test
    public void historyListsTheProjectsVisitors() {
        TemporaryPersonHistoryActivity history = visitors("历史临时人员信息", TemporaryPersonHistoryActivity.class);
        until(() -> text(history).contains("郑来访"));
        // 添加临时人员 reopens the list to set a visitor's 有效期: 郑来访's, picked in the dialog's date field
        tap(history, "添加临时人员");
        Activity validity = AppDriver.next(TemporaryPersonHistoryActivity.class);
        until(() -> text(validity).contains("郑来访"));
        tap(validity, "郑来访");
        AppDriver.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_time));
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(2027, 5, 30);
        AppDriver.tap(picker.getButton(DialogInterface.BUTTON_POSITIVE));
        tap(validity, "确定");
        until(() -> "2027-06-30".equals(stored("visitor", "visitorId", "8701").get("visitorTermOfValidity").getAsString()));
    }

    /** 当前有效临时人员信息 searches by name on the keyboard's search key: a name not among the valid visitors leaves none. */
    @Test
    public void validVisitorsSearchedByName() {
        Activity valid = visitors("当前有效临时人员信息", ProjectVisitorListActivity.class);
        until(() -> text(valid).contains("郑来访"));
        AppDriver.type(valid, R.id.et_name_serach, "刘来访");
        ((TextView) valid.findViewById(R.id.et_name_serach)).onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        until(() -> !text(valid).contains("郑来访"));
    }
}
