/*
 * Robolectric UI tests that drive the app's safety and quality screens end to end. Each test opens
 * a function tile through the Screens helpers, taps and types through AppDriver, then checks both
 * the text on screen and the records that server.Store now holds. Most tests start from the tile's
 * project picker, via Screens.project or by tapping a project row, and pick up each newly started
 * activity with next. Store records can outlive a test, so tests that add or change stations or
 * project links restore them in finally blocks, keeping the seed records that later tests look up
 * by id or by part. Two static helpers, count and groupProjects, read numbers off list rows for
 * several tests.
 */
package com.miretor.gomeet.safety;

import static com.miretor.gomeet.safety.Screens.next;
import static com.miretor.gomeet.safety.Screens.see;
import static com.miretor.gomeet.safety.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.view.ViewGroup;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.miretor.gomeet.AppDriver;
import com.miretor.gomeet.AppTestRunner;
import com.miretor.gomeet.R;
import com.miretor.gomeet.activity.apply.mobilepatrol.MobilePatrolManagementListActivity;
import com.miretor.gomeet.activity.group.mobilePatrol.GroupMobilePatrolProjectDetailActivity;
import com.miretor.gomeet.mine.MineJobsTest;
import com.miretor.gomeet.myproject.ProjectJobsTest;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import server.Store;

/** The safety and quality jobs, each from its 应用 tile after signing in, for 滨江花园一期. */
@RunWith(AppTestRunner.class)
public class SafetyJobsTest {

    @Test
    public void anAlarmIsConfirmedAndHandledWithAPhoto() {
        // The tile's project list goes to Screens.project, which returns the screen opened for the
        // project; here that is the module list, where the crane check leads to a deal-type choice
        // and then the alarm list.
        Activity modules = Screens.project(Screens.tile("报警整改"));
        tap(modules, "塔机检测");
        Activity dealType = next(modules);
        AppDriver.tap(dealType, R.id.alarm_deal);
        Activity alarms = next(dealType);
        see(alarms, "报警列表", "1号塔吊力矩超限", "待确认");
        tap(alarms, "1号塔吊力矩超限");
        // Tapping 报警 confirms the pending alarm; the toast is awaited before next so the handling
        // screen it opens is the one picked up.
        AppDriver.tap(alarms, "报警");
        AppDriver.waitFor(() -> "操作成功".equals(AppDriver.toast()));
        Activity deal = next(alarms);
        see(deal, "报警处理", "处理方式");
        Screens.type(deal, "请输入处理方式", "拆除超载配重，限载后复查");
        Screens.takePhoto(deal);
        AppDriver.tap(deal, R.id.tv_submit);
        // Both conditions are awaited because the toast alone can come before the screen closes,
        // and the Store checks below only hold once the submit has completed.
        AppDriver.waitFor(() -> "操作成功".equals(AppDriver.toast()) && deal.isFinishing());
        // Record 8101 is the seeded alarm: status 1 after handling, the typed text as
        // treatmentProcess, and exactly one picture, the one from takePhoto.
        assertEquals(1, Store.first("foundationWarn", "disposeId", "8101").get("status").getAsInt());
        assertEquals("拆除超载配重，限载后复查", Store.first("foundationWarn", "disposeId", "8101").get("treatmentProcess").getAsString());
        assertEquals(1, Store.first("foundationWarn", "disposeId", "8101").getAsJsonArray("picList").size());
    }

    @Test
    public void aTrainingIsEditedAndTheListShowsIt() {
        // Each training row shows its subject behind a 培训主题： label, so the tap uses the full row
        // text.
        Activity trainings = Screens.project(Screens.tile("安全培训"));
        tap(trainings, "培训主题：高处作业安全");
        Activity detail = next(trainings);
        see(detail, "培训详情", "木工班", "2026-12-01");
        Screens.type(detail, "请输入培训主题", "临边防护");
        // upload saves the edit; waiting until the detail finishes makes sure the list is in front
        // again before it is checked.
        AppDriver.tap(detail, R.id.upload);
        AppDriver.waitFor(() -> "操作成功".equals(AppDriver.toast()) && detail.isFinishing());
        assertEquals("临边防护", Store.first("safetyTrain", "trainId", "8201").get("trainSubject").getAsString());
        // Screens.front brings the list back to the foreground; the count of 12 is the seeded one,
        // showing that only the subject was changed.
        Screens.front(trainings);
        see(trainings, "培训主题：临边防护", "培训人数：12");
    }

    @Test
    public void aNewTrainingIsSavedWithItsTeamPhotoAndVideo() throws Exception {
        Activity trainings = Screens.project(Screens.tile("安全培训"));
        tap(trainings, "新增");
        Activity detail = next(trainings);
        Screens.choose(detail, "请选择班组类型", "普通班组");
        Screens.choose(detail, "请选择班组名称", "木工班");
        tap(detail, "请选择培训日期");
        // The date dialog is opened by tapping its hint and then set by Screens.pickDate;
        // trainDate below reads it back with a two-digit month and day.
        Screens.pickDate(2026, 12, 12);
        Screens.type(detail, "请输入培训主题", "塔吊安全操作");
        Screens.type(detail, "请输入培训人数", "8");
        Screens.type(detail, "请输入培训内容", "塔吊司机与信号工协同");
        Screens.type(detail, "请输入工作内容", "塔吊吊装");
        Screens.takePhoto(detail);
        Screens.pickVideo(detail);
        AppDriver.tap(detail, R.id.upload);
        // Upload first asks for confirmation; the 确定 button only appears after the tap, so it is
        // awaited before it is tapped to send.
        AppDriver.waitFor(() -> AppDriver.view(detail, "确定") != null);
        AppDriver.tap(detail, "确定");
        AppDriver.waitFor(() -> "操作成功".equals(AppDriver.toast()) && detail.isFinishing());
        // The new record has no known id, so it is found by its typed subject; teamId 6001 is the
        // seeded id of the chosen team, and a non-empty video field shows pickVideo's clip was
        // sent with it.
        JsonObject train = Store.first("safetyTrain", "trainSubject", "塔吊安全操作");
        assertEquals("6001", train.get("teamId").getAsString());
        assertEquals("2026-12-12", train.get("trainDate").getAsString());
        assertFalse(train.get("video").getAsString().isEmpty());
    }

    /** A new training's photo, taken before its date is picked, is removed by its delete button. */
    @Test
    public void aTrainingPhotoIsRemovedAfterTheDateIsPicked() {
        Activity trainings = Screens.project(Screens.tile("安全培训"));
        tap(trainings, "新增");
        Activity detail = next(trainings);
        Screens.takePhoto(detail);
        tap(detail, "请选择培训日期");
        Screens.pickDate(2026, 12, 12);
        // isShown is false once the delete view or any parent is hidden, so after the tap there is
        // no photo left to delete.
        AppDriver.tap(detail, R.id.delete);
        assertFalse(detail.findViewById(R.id.delete).isShown());
    }

    @Test
    public void aHazardIsReportedWithItsPlaceOfficerAndPhoto() {
        // The hazard list opens with the seeded item still waiting for rectification; tv_submit on
        // it starts the new-report form.
        Activity hazards = Screens.project(Screens.tile("隐患上报"));
        see(hazards, "基坑东侧护栏缺失", "待整改");
        AppDriver.tap(hazards, R.id.tv_submit);
        Activity report = next(hazards);
        Screens.type(report, "请输入描述", "脚手架连墙件松动");
        Screens.choose(report, "请选择隐患部位", "脚手架");
        Screens.choose(report, "请选择安全负责人", "周安"); // the roster's manager posted 安全员
        Screens.takePhoto(report);
        AppDriver.tap(report, R.id.upload);
        // No toast is checked here; the form closing is the sign that the report was stored.
        AppDriver.waitFor(report::isFinishing);
        JsonObject risk = Store.first("risk", "riskDesc", "脚手架连墙件松动");
        // safetyPersonId 7101 is the id behind the officer chosen by name, and riskPhotos holds
        // the one photo taken.
        assertEquals("7101", risk.get("safetyPersonId").getAsString());
        assertEquals(1, risk.getAsJsonArray("riskPhotos").size());
        Screens.front(hazards);
        see(hazards, "脚手架连墙件松动", "脚手架", "张建国");
    }

    @Test
    public void onAnotherProjectOfHisTheContractorIsItsSafetyOfficer() {
        // Without Screens.project the tile's own project list stays in hand, so the second project
        // can be picked by name.
        Activity hazards = Screens.tile("隐患上报");
        tap(hazards, "秦淮公寓一期");
        Activity list = next(hazards);
        AppDriver.tap(list, R.id.tv_submit);
        Activity report = next(list);
        Screens.type(report, "请输入描述", "围挡底部破损");
        Screens.choose(report, "请选择隐患部位", "基坑");
        Screens.choose(report, "请选择安全负责人", "张建国");
        Screens.takePhoto(report);
        AppDriver.tap(report, R.id.upload);
        AppDriver.waitFor(report::isFinishing);
        // projectId 5802 is the second project's id, showing the report went to the project picked
        // and not the first one.
        assertEquals("5802", Store.first("risk", "riskDesc", "围挡底部破损").get("projectId").getAsString());
        Screens.front(list);
        see(list, "围挡底部破损", "基坑");
    }

    /** A photo taken before the place is chosen is removed again; the report then asks for one. */
    @Test
    public void aPhotoTakenBeforeThePlaceIsChosenIsRemoved() {
        Activity hazards = Screens.project(Screens.tile("隐患上报"));
        AppDriver.tap(hazards, R.id.tv_submit);
        Activity report = next(hazards);
        Screens.takePhoto(report);
        Screens.choose(report, "请选择隐患部位", "脚手架");
        // delete removes the only photo, so upload must refuse with the empty-photo toast even
        // though every other field is filled.
        AppDriver.tap(report, R.id.delete);
        Screens.type(report, "请输入描述", "安全网破损");
        Screens.choose(report, "请选择安全负责人", "周安");
        AppDriver.tap(report, R.id.upload);
        AppDriver.waitFor(() -> "隐患照片不能为空".equals(AppDriver.toast()));
        // Store.first gives null when no record matches, so nothing was saved for this
        // description.
        assertEquals(null, Store.first("risk", "riskDesc", "安全网破损"));
    }

    @Test
    public void patrolsArePendingOrRecordedAndARecordShowsWhatWasFound() {
        Activity patrols = Screens.project(Screens.tile("移动巡更"));
        see(patrols, "待巡更", "巡更记录", "东门岗");
        // Both tabs live on the same screen, so after tapping 巡更记录 the recorded time is looked for
        // on the same activity.
        AppDriver.tap(patrols, "巡更记录");
        see(patrols, "2026-12-13 08:20");
        tap(patrols, "塔吊区");
        // The record's detail lists the check item, the patroller, what was found, its abnormal
        // state and that it was made inside the patrol area.
        see(next(patrols), "检查塔吊基础", "张建国", "塔吊基础积水", "异常", "在巡更区域内");
    }

    @Test
    public void patrolsStayPendingOrRecordedWhenThePhoneTurns() {
        Activity projects = Screens.tile("移动巡更");
        tap(projects, "滨江花园一期");
        // The started intent is taken from the project list and the activity rebuilt by hand with
        // an ActivityController, so the test can call recreate, which runs the full destroy and
        // create cycle of a rotation.
        ActivityController<MobilePatrolManagementListActivity> patrols =
                Robolectric.buildActivity(MobilePatrolManagementListActivity.class, shadowOf(projects).getNextStartedActivity()).setup();
        see(patrols.get(), "东门岗");
        // settle lets the first load finish, so what is seen after recreate comes from the
        // recreated screen and not from a request still pending.
        Screens.settle();
        patrols.recreate();
        see(patrols.get(), "东门岗");
        AppDriver.tap(patrols.get(), "巡更记录");
        see(patrols.get(), "2026-12-13 08:20");
    }

    @Test
    public void pendingPatrolsAreFilteredByAPersonOfTheProject() {
        Activity patrols = Screens.project(Screens.tile("移动巡更"));
        see(patrols, "东门岗"); // 张建国's
        // selectLin opens the filter screen; patrolPersonLin there shows a dialog whose custom
        // view holds a NumberPicker of the project's people.
        AppDriver.tap(patrols, R.id.selectLin);
        Activity filter = next(patrols);
        Screens.settle();
        AppDriver.tap(filter, R.id.patrolPersonLin);
        // The picker is the first child of the dialog's android.R.id.custom container; a
        // NumberPicker works by index, so the value is set to the wanted name's position in
        // getDisplayedValues.
        NumberPicker wheel = (NumberPicker) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.custom)).getChildAt(0);
        wheel.setValue(java.util.Arrays.asList(wheel.getDisplayedValues()).indexOf("李木工")); // the unit of its sub-contract
        // The positive button confirms the pick; submit on the filter screen then applies it.
        AppDriver.tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        AppDriver.tap(filter, R.id.submit);
        // AppDriver.back returns from the filter screen to the patrol list so its filtered rows
        // can be read.
        AppDriver.back(patrols, filter);
        see(patrols, "李木工");
        // The post shown before must disappear, proving the list was filtered rather than added
        // to.
        Screens.until(() -> Screens.find(patrols.getWindow().getDecorView(), "东门岗") == null);
    }

    @Test
    public void aRectifiedQualityItemIsRetestedAndPasses() {
        // Here the tile opens straight on its project list, with the title and project checked
        // before one is tapped.
        Activity projects = Screens.tile("质量旁站");
        see(projects, "质量旁站", "滨江花园一期");
        tap(projects, "滨江花园一期");
        Activity stations = next(projects);
        tap(stations, "3号楼二层梁板");
        Activity detail = next(stations);
        see(detail, "钢筋保护层厚度不足", "已加设垫块");
        AppDriver.tap(detail, "复验");
        Activity retest = next(detail);
        Screens.takePhoto(retest);
        Screens.type(retest, "请输入备注", "保护层复测合格");
        // The retest is sent with 否; stationStatus 2 below is what the test expects after it.
        tap(retest, "否");
        AppDriver.tap(retest, R.id.upload);
        AppDriver.waitFor(() -> "复验成功".equals(AppDriver.toast()));
        // Record 8501 is the seeded station; status 2 and the remark on the first entry of its
        // list show the retest was stored.
        JsonObject station = Store.first("qualityStation", "qualityStationId", "8501");
        assertEquals("2", station.get("stationStatus").getAsString());
        assertEquals("保护层复测合格", station.getAsJsonArray("list").get(0).getAsJsonObject().get("reinspectionRemark").getAsString());
        // its row reads 已销时间: the day it passed, not its rectification deadline
        Screens.front(stations);
        // The expected date is today's, in the same yyyy-MM-dd form as the row's time field, so
        // the check holds on whatever day the test runs.
        String today = new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date());
        Screens.until(() -> {
            View row = Screens.find(stations.getWindow().getDecorView(), "3号楼二层梁板");
            // Climb from the text view holding the station's part through its parents until one
            // contains R.id.time, which is the row; a null row means the text is not on screen
            // yet.
            while (row != null && row.findViewById(R.id.time) == null) {
                row = (View) row.getParent();
            }
            // Both the label and the value must match: the label reads 已销时间： and the value is
            // today.
            return row != null && today.equals(((TextView) row.findViewById(R.id.time)).getText().toString())
                    && "已销时间：".equals(((TextView) row.findViewById(R.id.time_text)).getText().toString());
        });
    }

    /**
     * A station with no problem found is done (已完成); its row, past a screen of rows to re-test or rectify (bound
     * where one of theirs was), shows no checker and no date.
     */
    @Test
    public void aNewStationWithNoProblemIsDone() {
        // Signs in as the contractor account and keeps its home screen, so both station kinds are
        // reached from the same session through Screens.fromHome.
        Activity home = Screens.home(R.id.tvbtn_login_contractor, "13800000003");
        // Snapshot of both station tables; retainAll in the finally block then drops every record
        // added during the test, the copies and the new stations alike.
        java.util.List<JsonObject> kept = new java.util.ArrayList<>(Store.list("qualityStation"));
        kept.addAll(Store.list("securityStation"));
        try {
            // Each inner array is one station kind: tile title, Store table prefix, part to
            // choose, id of the seeded station to copy, and the text expected on the new row (a
            // date for quality, the part for security).
            for (String[] kind : new String[][] {{"质量旁站", "quality", "3号楼", "8502", "2026-12-14"}, {"安全旁站", "security", "塔吊区", "8601", "塔吊区"}}) {
                for (int i = 0; i < 10; i++) { // more than a screen of its project's open stations before the new one
                    // deepCopy gives each copy its own JsonObject, so changing its id leaves the
                    // seed record as it was; Store.newId supplies a fresh id.
                    JsonObject r = Store.first(kind[1] + "Station", kind[1] + "StationId", kind[3]).deepCopy();
                    r.addProperty(kind[1] + "StationId", Store.newId());
                    Store.add(kind[1] + "Station", r);
                }
                Activity projects = Screens.fromHome(home, "应用", kind[0]);
                tap(projects, "滨江花园一期");
                Activity stations = next(projects);
                tap(stations, "新增");
                Activity form = next(stations);
                Screens.choose(form, "请选择旁站部位", kind[2]);
                // Only the quality form is given a date and weather; the security form is sent
                // with just its part.
                if (kind[1].equals("quality")) {
                    tap(form, "请选择日期");
                    Screens.pickDate(2026, 12, 14);
                    Screens.type(form, "请输入天气", "多云");
                }
                // 否 marks no problem found, so the station is saved as done, with status 1 checked
                // below.
                tap(form, "否");
                AppDriver.tap(form, R.id.upload);
                AppDriver.waitFor(() -> "新增成功".equals(AppDriver.toast()) && form.isFinishing());
                java.util.List<JsonObject> all = Store.list(kind[1] + "Station");
                // The last record of the table is taken as the station just added.
                JsonObject station = all.get(all.size() - 1);
                assertEquals("1", station.get("stationStatus").getAsString());
                // Weather must be 多云 for quality and absent for security; has guards the get so a
                // missing field compares as null.
                assertEquals(kind[1].equals("quality") ? "多云" : null, station.has("weather") ? station.get("weather").getAsString() : null);
                Screens.front(stations);
                see(stations, station.get("no").getAsString(), kind[4]);
                View row = Screens.find(stations.getWindow().getDecorView(), station.get("no").getAsString());
                // Climb to the view whose id is R.id.item, the row itself; the loop relies on the
                // number being shown inside such a row.
                while (row.getId() != R.id.item) {
                    row = (View) row.getParent();
                }
                StringBuilder shown = new StringBuilder();
                // Screens.find with a null text and a StringBuilder fills shown with the row's
                // text, which also serves as the failure message; no 人： label means no checker
                // line is shown.
                Screens.find(row, null, shown);
                assertFalse(shown.toString(), shown.toString().contains("人："));
            }
        } finally {
            // Both lists are filtered against the one combined snapshot, so a record of either
            // kind present at the start stays.
            Store.list("qualityStation").retainAll(kept);
            Store.list("securityStation").retainAll(kept);
        }
    }

    /** The notice form and the side stations' 整改人 share the units a signed-in account notifies: a company's are its projects' managers too. */
    @Test
    public void theCompanyNotifiesItsProjectsManagers() {
        // Signs in as a company account through the start-path helper, not the contractor used by
        // most tests.
        Activity home = com.miretor.gomeet.StartPathTest.companyLogin("13800000002");
        // The third home tab opens the menu from which 新建通知 starts the notice form.
        AppDriver.tap(((ViewGroup) home.findViewById(R.id.lin_home_tabs)).getChildAt(2));
        Activity plus = next(home);
        tap(plus, "新建通知");
        Activity add = next(plus);
        AppDriver.tap(add, R.id.tvbtn_projectlist);
        Activity projects = next(add);
        see(projects, "滨江花园一期");
        // cb_all selects every listed project, and submitting hands the choice back to the form.
        AppDriver.tap(projects, R.id.cb_all);
        AppDriver.tap(projects, R.id.btn_submit);
        AppDriver.back(add, projects);
        AppDriver.tap(add, R.id.tvbtn_contractorlist);
        // The contractor list for the chosen projects shows both the company and the manager of
        // its project.
        see(next(add), "华建建设有限公司", "张建国");
    }

    /** A project's stations past a screen: scrolled to the end (the next page, by its rowId), none is listed twice. */
    @Test
    public void aLongStationListScrolledToItsEndListsEachOnce() {
        // Ten copies of seeded station 8502 push the project's list past a screen; each added
        // record is kept so the finally block removes exactly these.
        java.util.List<JsonObject> added = new java.util.ArrayList<>();
        for (int i = 0; i < 10; i++) {
            JsonObject r = Store.first("qualityStation", "qualityStationId", "8502").deepCopy();
            r.addProperty("qualityStationId", Store.newId());
            added.add(Store.add("qualityStation", r));
        }
        try {
            Activity projects = Screens.tile("质量旁站");
            tap(projects, "滨江花园一期");
            Activity stations = next(projects);
            androidx.recyclerview.widget.RecyclerView rows = stations.findViewById(R.id.recycler_view);
            // Waits for at least twelve rows, which needs the ten copies on top of the seeded
            // stations, before the count is taken.
            Screens.until(() -> rows.getAdapter().getItemCount() >= 12);
            Screens.settle();
            int before = rows.getAdapter().getItemCount();
            // A synthetic drag: a down at y 400, moves upward in 40-pixel steps to far above the
            // view, then ten more moves held at -3000, each with a later time, so the list reaches
            // its end and asks for more.
            long t = android.os.SystemClock.uptimeMillis();
            rows.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, 100, 400, 0));
            for (int y = 380; y > -3000; y -= 40) {
                rows.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t += 20, android.view.MotionEvent.ACTION_MOVE, 100, y, 0));
            }
            for (int i = 0; i < 10; i++) {
                rows.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t += 50, android.view.MotionEvent.ACTION_MOVE, 100, -3000, 0));
            }
            rows.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_UP, 100, -3000, 0));
            // The latest dialog showing is the loading dialog of the next-page request.
            assertTrue(ShadowDialog.getLatestDialog().isShowing()); // the next page asked for
            Screens.settle();
            // The count is unchanged, so the next page, asked for by the last row's id, adds no
            // row already listed.
            assertEquals(before, rows.getAdapter().getItemCount());
        } finally {
            // removeAll drops exactly the ten copies, matched against the objects kept when they
            // were added.
            Store.list("qualityStation").removeAll(added);
        }
    }

    /** The count (passed, to rectify or to re-test: the row's view with this id) on the project's row of the side-station projects. */
    static String count(Activity projects, String project, int id) {
        // Waits until the project's name appears, then climbs from its text view to the first
        // parent holding a view with the given id; callers pass ids such as pass, user or
        // user_text.
        Screens.until(() -> Screens.find(projects.getWindow().getDecorView(), project) != null);
        View row = Screens.find(projects.getWindow().getDecorView(), project);
        // The loop relies on such a parent existing; that view's text is the value shown for the
        // project.
        while (row.findViewById(id) == null) {
            row = (View) row.getParent();
        }
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void eachProjectOfHisIsListedAndCountsTheStationsLoggedThere() {
        Activity home = Screens.home(R.id.tvbtn_login_contractor, "13800000003");
        try {
            for (String kind : new String[] {"质量旁站", "安全旁站"}) {
                Activity projects = Screens.fromHome(home, "应用", kind);
                // The second project's passed count before adding; a new station with no problem
                // must raise it by exactly one.
                int passed = Integer.parseInt(count(projects, "秦淮公寓一期", R.id.pass));
                tap(projects, "秦淮公寓一期");
                Activity stations = next(projects);
                tap(stations, "新增");
                Activity form = next(stations);
                Screens.choose(form, "请选择旁站部位", kind.equals("质量旁站") ? "3号楼" : "塔吊区");
                if (kind.equals("质量旁站")) {
                    tap(form, "请选择日期");
                    Screens.pickDate(2026, 12, 15);
                }
                tap(form, "否");
                AppDriver.tap(form, R.id.upload);
                AppDriver.waitFor(() -> "新增成功".equals(AppDriver.toast()) && form.isFinishing());
                Screens.front(projects);
                // until retries while the list reloads after Screens.front; the text must equal
                // passed plus one, so a count of 3 must become 4.
                Screens.until(() -> String.valueOf(passed + 1).equals(count(projects, "秦淮公寓一期", R.id.pass)));
            }
        } finally { // the class's other tests find their stations by part
            // Removes every station of project 5802, both the ones just added and any others
            // there.
            Store.list("qualityStation").removeIf(r -> "5802".equals(r.get("projectId").getAsString()));
            Store.list("securityStation").removeIf(r -> "5802".equals(r.get("projectId").getAsString()));
        }
    }

    @Test
    public void theSafetyItemIsRectifiedByItsUnitAndGoesToRetest() {
        Activity projects = Screens.tile("安全旁站");
        see(projects, "安全旁站", "滨江花园一期");
        tap(projects, "滨江花园一期");
        Activity stations = next(projects);
        // The seeded security station's part opens its detail, with the problem still to be
        // rectified.
        tap(stations, "塔吊顶升");
        Activity detail = next(stations);
        see(detail, "顶升区域未设警戒线");
        AppDriver.tap(detail, "整改");
        Activity rectify = next(detail);
        Screens.type(rectify, "请输入整改回复", "已设置警戒线并派专人值守");
        Screens.takePhoto(rectify);
        AppDriver.tap(rectify, R.id.next_step);
        AppDriver.waitFor(rectify::isFinishing);
        JsonObject station = Store.first("securityStation", "securityStationId", "8601");
        // After rectification the station has status 3 and nextDealUser 1002, the account that
        // re-tests it.
        assertEquals("3", station.get("stationStatus").getAsString());
        assertEquals("1002", station.get("nextDealUser").getAsString());
        // its row names the creator, who re-tests it, as its 检查人
        Screens.front(stations);
        // The label and the value come from two views in the row of AZ8601 and are joined before
        // comparing.
        Screens.until(() -> "检查人：华建建设有限公司".equals(count(stations, "AZ8601", R.id.user_text) + count(stations, "AZ8601", R.id.user)));
    }

    @Test
    public void aSafetyStationWithAProblemIsAssignedForRectification() {
        Activity projects = Screens.tile("安全旁站");
        tap(projects, "滨江花园一期");
        Activity stations = next(projects);
        tap(stations, "新增");
        Activity form = next(stations);
        Screens.choose(form, "请选择旁站部位", "塔吊区");
        // 是 marks a problem found; uploading now must stop at the empty requirement with the
        // 请输入整改要求 toast.
        tap(form, "是");
        AppDriver.tap(form, R.id.upload);
        assertEquals("请输入整改要求", AppDriver.toast());
        Screens.type(form, "请输入整改要求", "塔吊基础排水");
        Screens.choose(form, "请选择整改人", "张建国");
        tap(form, "请选择整改期限");
        Screens.pickDate(2030, 1, 10);
        Screens.choose(form, "请选择安全员", "张建国");
        Screens.choose(form, "请选择监理人员", "张建国");
        AppDriver.tap(form, R.id.upload);
        AppDriver.waitFor(() -> "新增成功".equals(AppDriver.toast()) && form.isFinishing());
        JsonObject station = Store.first("securityStation", "stationPart", "塔吊区");
        // With a problem the new station starts at status 0 with nextDealUser 1003, and its number
        // starts with AZ.
        assertEquals("0", station.get("stationStatus").getAsString());
        assertEquals("1003", station.get("nextDealUser").getAsString());
        assertTrue(station.get("no").getAsString().startsWith("AZ"));
        Screens.front(stations);
        see(stations, station.get("no").getAsString(), "整改期限：", "2030-01-10");
        // its detail, under its kind's title, names the 安全员 and 监理人员 chosen
        tap(stations, station.get("no").getAsString());
        see(next(stations), "安全旁站", "安全员： | 张建国 | 监理人员： | 张建国");
    }

    @Test
    public void theManagerSetsTheGroupIdAndTheInspectionAppOpensWithIt() {
        // the inspection app is installed
        ComponentName app = new ComponentName("com.zhijiancloud", "com.zhijiancloud.LoginActivity");
        // The shadow package manager gets an activity with a VIEW filter for the app's scheme, so
        // the link the screen starts resolves as if the app were installed.
        IntentFilter link = new IntentFilter(Intent.ACTION_VIEW);
        link.addDataScheme("zhijiancloud");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(app);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(app, link);
        Activity projects = Screens.tile("工程巡检");
        tap(projects, "滨江花园一期");
        see(projects, "集团ID号");
        EditText groupId = ShadowDialog.getLatestDialog().findViewById(R.id.et_input);
        // The dialog's input starts with the project's stored group ID, JG001, before it is
        // replaced.
        assertEquals("JG001", groupId.getText().toString());
        AppDriver.type(groupId, "JG2026");
        AppDriver.tap(projects, "进入智建云");
        AppDriver.waitFor(() -> shadowOf(projects).peekNextStartedActivity() != null);
        // The started intent's data carries the account id, a fixed group code and the typed group
        // ID, and Store holds the new ID for project 5001.
        assertEquals("zhijiancloud://buildingqm/login?uuid=1003&group_code=jgw&group_id=JG2026", shadowOf(projects).getNextStartedActivity().getDataString());
        assertEquals("JG2026", Store.first("engineeringInspection", "projectId", "5001").get("groupId").getAsString());
    }

    @Test
    public void theGroupIdOfAProjectWithNoInspectionRecordYetIsSaved() {
        Activity projects = Screens.tile("工程巡检");
        tap(projects, "秦淮公寓一期");
        see(projects, "集团ID号");
        // This project has no inspection record yet, so the typed ID must be saved as a new one.
        AppDriver.type(ShadowDialog.getLatestDialog().findViewById(R.id.et_input), "QH2026");
        AppDriver.tap(projects, "进入智建云");
        // Either outcome is accepted, since no target activity is registered in this test; what
        // counts is the save, checked when the project is chosen again.
        AppDriver.waitFor(() -> "未安装相应app应用".equals(AppDriver.toast()) || shadowOf(projects).peekNextStartedActivity() != null);
        // chosen again, the project's dialog shows the ID saved
        tap(projects, "秦淮公寓一期");
        AppDriver.waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.et_input) != null
                && "QH2026".equals(((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.et_input)).getText().toString()));
    }

    @Test
    public void patrolsAreComparedFromTheGroupDownToAProject() {
        // Signs in as the group company account; its 移动巡更 shows the group and its companies for a
        // chosen day.
        Activity group = Screens.fromHome(Screens.home(R.id.tvbtn_login_company, "13800000008"), "应用", "移动巡更");
        see(group, "华建集团", "华建建设有限公司");
        TextView day = group.findViewById(R.id.chooseDate);
        // yyyy-MM-dd dates compare correctly as strings, so lastDay is tapped until the chosen day
        // is no later than the seeded days; settle before each tap lets the previous day's load
        // finish.
        while (day.getText().toString().compareTo("2026-12-14") > 0) { // 前一天 back to the seeded days
            Screens.settle();
            AppDriver.tap(group, R.id.lastDay);
        }
        see(group, "1/0"); // 12-14: 东门岗 not patrolled (未巡/异常)
        Screens.settle();
        AppDriver.tap(group, R.id.lastDay);
        see(group, "0/1"); // 12-13: 塔吊区 found abnormal
        // tapIn taps the showDetail view inside the company's row, opening its projects.
        Screens.tapIn(group, "华建建设有限公司", R.id.showDetail);
        Activity companies = next(group);
        // One due patrol, one done and one abnormal still gives a rate of 100%: the rate counts
        // patrols done, not patrols without problems.
        see(companies, "滨江花园一期", "应巡更次数：1", "实际巡更次数：1", "巡更异常次数：1", "巡更率：100%");
        tap(companies, "滨江花园一期");
        Activity project = next(companies);
        see(project, "塔吊区", "东门岗", "巡更率：100%", "巡更率：0%");
        tap(project, "塔吊区");
        Activity position = next(project);
        see(position, "张建国", "异常");
        tap(position, "张建国");
        see(next(position), "检查塔吊基础", "塔吊基础积水");
    }

    @Test
    public void aProjectsPatrolsStayOnTheirDayWhenThePhoneTurns() {
        Activity group = Screens.fromHome(Screens.home(R.id.tvbtn_login_company, "13800000008"), "应用", "移动巡更");
        Screens.tapIn(group, "华建建设有限公司", R.id.showDetail);
        Activity companies = next(group);
        tap(companies, "滨江花园一期");
        // As in the list rotation test, the activity is rebuilt from the started intent so
        // recreate can be called.
        ActivityController<GroupMobilePatrolProjectDetailActivity> project =
                Robolectric.buildActivity(GroupMobilePatrolProjectDetailActivity.class, shadowOf(companies).getNextStartedActivity()).setup();
        see(project.get(), "塔吊区", "东门岗");
        Screens.settle();
        AppDriver.tap(project.get(), R.id.lastDay);
        // The day shown after stepping back one day is read, so the recreated screen can be
        // checked for the same day.
        String day = ((TextView) project.get().findViewById(R.id.chooseDate)).getText().toString();
        Screens.settle();
        project.recreate();
        see(project.get(), "塔吊区", "东门岗", day);
    }

    /** The group's 移动巡更: its companies' patrols, the group's project count read once shown. */
    static int groupProjects(Activity group) {
        // Waits for the group name and then settles, so the total is read from a finished load
        // before it is parsed.
        see(group, "华建集团");
        Screens.settle();
        return Integer.parseInt(((TextView) group.findViewById(R.id.totalProject)).getText().toString());
    }

    @Test
    public void aProjectTakenFromTheCompanyOnItsEditLeavesTheGroupsCount() {
        // The project's authority link and a deep copy of the project are kept, since removing the
        // company from the project changes them.
        JsonObject link = Store.first("projectAuthority", "projectId", "5001");
        JsonObject project = Store.first("project", "projectId", "5001"), kept = project.deepCopy();
        try {
            Activity groupHome = Screens.home(R.id.tvbtn_login_company, "13800000008");
            // The group's count before the edit, read in its own session; signOut then lets the
            // contractor sign in.
            int before = groupProjects(Screens.fromHome(groupHome, "应用", "移动巡更"));
            MineJobsTest.signOut(groupHome);
            // the contractor's 修改工程 of 滨江花园一期, its company 华建建设有限公司 removed
            Activity home = Screens.home(R.id.tvbtn_login_contractor, "13800000003");
            AppDriver.tap(home, "项目");
            tap(home, "滨江花园一期");
            Activity detail = next(home);
            AppDriver.waitFor(() -> detail.findViewById(R.id.right_view).getVisibility() == View.VISIBLE);
            AppDriver.tap(detail, R.id.right_view);
            // The edit entry sits in a popup opened by right_view, and is found in the latest
            // popup window's content view.
            AppDriver.tap(Screens.find(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "修改工程"));
            Activity edit = next(detail);
            see(edit, "滨江花园一期");
            ProjectJobsTest.removeCompany(edit);
            MineJobsTest.signOut(home);
            Activity group = Screens.fromHome(Screens.home(R.id.tvbtn_login_company, "13800000008"), "应用", "移动巡更");
            // The group's count must drop by exactly one once the company is taken off the
            // project.
            Screens.until(() -> groupProjects(group) == before - 1);
        } finally {
            // Every authority link of project 5001 is removed and only the saved one added back;
            // the project record at its index is replaced by the kept copy.
            Store.list("projectAuthority").removeIf(r -> r.get("projectId").getAsString().equals("5001"));
            Store.add("projectAuthority", link);
            Store.list("project").set(Store.list("project").indexOf(project), kept);
        }
    }
}
