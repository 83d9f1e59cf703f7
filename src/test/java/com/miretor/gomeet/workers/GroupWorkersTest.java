package com.miretor.gomeet.workers;

import static com.miretor.gomeet.AppDriver.next;
import static com.miretor.gomeet.AppDriver.tap;
import static com.miretor.gomeet.AppDriver.text;
import static com.miretor.gomeet.AppDriver.toast;
import static com.miretor.gomeet.AppDriver.type;
import static com.miretor.gomeet.AppDriver.waitFor;
import static com.miretor.gomeet.workers.WorkerProfileJobsTest.tile;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;

import com.miretor.gomeet.AppDriver;
import com.miretor.gomeet.AppTestRunner;
import com.miretor.gomeet.R;
import com.miretor.gomeet.StartPathTest;
import com.miretor.gomeet.activity.group.application.MultipleChoiceActivity;
import com.miretor.gomeet.activity.group.application.RefusedWorkerDetailActivity;
import com.miretor.gomeet.activity.group.application.RefusedWorkerListActivity;
import com.miretor.gomeet.activity.group.application.StillInProjectListActivity;
import com.miretor.gomeet.activity.group.application.WorkerLibraryActivity;
import com.miretor.gomeet.activity.myworker.newworkerdetail.NewWorkerDetailWithoutProjectActivity;
import com.miretor.gomeet.fragment.companyfragment.CompanyAuthDetailActivity;
import com.miretor.gomeet.fragment.companyfragment.CompanyDetailActivity;
import com.miretor.gomeet.fragment.homefragment.NewBlackWorkerListActivity;
import com.miretor.gomeet.fragment.homefragment.NewBlackWorkerProjectListActivity;
import com.miretor.gomeet.fragment.homefragment.WorkerLogcatActivity;
import com.miretor.gomeet.home.HomeJobsTest;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;

import server.Store;

/** Tiles of the group account's 应用 tab, from its login. */
@RunWith(AppTestRunner.class)
public class GroupWorkersTest {

    /** Logs the seed's group account in from the launcher and taps a tile of its 应用 tab. */
    static void groupTile(String name) {
        Activity home = StartPathTest.login(R.id.tvbtn_login_company, "13800000008", "Abc123456");
        tap(home, "应用");
        waitFor(() -> AppDriver.view(home, name) != null);
        tap(home, name);
    }

    @Test
    public void searchTheWorkerLibrary() {
        groupTile("工人库");
        Activity library = next(WorkerLibraryActivity.class);
        waitFor(() -> text(library).contains("周安"));
        // typed into the search box and sent with the keyboard's search key
        TextView box = library.findViewById(R.id.searchView).findViewById(library.getResources().getIdentifier("android:id/search_src_text", null, null));
        type(box, "钱二");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // the search's answer replaces the whole library, which listed 钱二 too
        waitFor(() -> text(library).contains("钱二") && !text(library).contains("周安"));
        assertFalse(text(library), text(library).contains("周安"));
        // the list has the room under the search bar and its 筛选 (the filter drawer's toggle)
        assertTrue(AppDriver.view(library, "筛选").getParent() == library.findViewById(R.id.sort));
        assertTrue(library.findViewById(R.id.sort).getHeight() > 0);
        assertTrue(library.findViewById(R.id.project_recyclerView).getHeight() > 0);
        // his 项目履历: his entry on 滨江花园一期
        tap(library, "钱二");
        Activity hub = next(NewWorkerDetailWithoutProjectActivity.class);
        // loaded (its menus are built again with his details, his ID number masked)
        waitFor(() -> text(hub).contains("3201***********231"));
        tile(hub, "项目履历");
        Activity resume = next(WorkerLogcatActivity.class);
        waitFor(() -> text(resume).contains("滨江花园一期 | 进场 | 2026-01-01"));
    }

    @Test
    public void filterTheWorkerLibraryByNativePlace() {
        groupTile("工人库");
        Activity library = next(WorkerLibraryActivity.class);
        waitFor(() -> text(library).contains("周安"));
        // 筛选 → 籍贯 → 江苏 → 确定: the workers whose household registry is in 江苏 (冯五's), not the others
        tap(library, "筛选");
        AppDriver.pass(500);
        tap(library, "籍贯");
        Activity places = next(MultipleChoiceActivity.class);
        tap(places, "江苏");
        tap(places, "确定");
        AppDriver.back(library, places);
        tap(library, "确定");
        AppDriver.pass(500);
        waitFor(() -> text(library).contains("冯五") && !text(library).contains("周安"));
    }

    /** 公司 → 华建建设有限公司 → its panels → 人员: the library of its organisation holds the workers on its projects, as its panel counts them. */
    @Test
    public void anOrganisationsWorkerLibrary() {
        Activity home = StartPathTest.login(R.id.tvbtn_login_company, "13800000008", "Abc123456");
        tap(home, "公司");
        tap(((TabLayout) home.findViewById(R.id.companyTablayout)).getTabAt(1).view);
        AppDriver.pass(700);
        waitFor(() -> AppDriver.view(home, "华建建设有限公司") != null);
        HomeJobsTest.tapIn(home, "华建建设有限公司", R.id.allLinerLayout);
        Activity company = next(CompanyDetailActivity.class);
        waitFor(() -> ((TextView) company.findViewById(R.id.workerNum)).length() > 0); // its figures loaded
        tap(company, R.id.allLinerLayout);
        Activity panels = next(CompanyAuthDetailActivity.class);
        tap(panels, R.id.personLin);
        Activity library = next(WorkerLibraryActivity.class);
        waitFor(() -> text(library).contains("周安"));
        // a worker on no project is none of its own (吴四 was listed)
        String none = Store.list("worker").stream().filter(w -> w.has("name")).filter(w -> !w.has("projectId") || w.get("projectId").getAsString().isEmpty())
                .findFirst().get().get("name").getAsString();
        assertFalse(text(library), text(library).contains(none));
    }

    @Test
    public void refusedWorkerIsShownAndRemoved() {
        groupTile("拒用工人");
        Activity list = next(RefusedWorkerListActivity.class);
        waitFor(() -> text(list).contains("孙三"));
        tile(list, "孙三");
        Activity detail = next(RefusedWorkerDetailActivity.class);
        waitFor(() -> text(detail).contains("拒用项目：滨江花园一期"));
        assertTrue(text(detail), text(detail).contains("添加方式：按项目添加") && text(detail).contains("1个"));
        tap(detail, R.id.still_in);
        Activity still = next(StillInProjectListActivity.class);
        waitFor(() -> text(still).contains("滨江花园一期"));
        tap(detail, R.id.remove);
        waitFor(() -> "移除成功".equals(toast()));
        assertNull(Store.first("blacklistWorker", "rslId", "9401"));
    }

    @Test
    public void aRefusalMadeByTheGroupOpensWithItsWorkerDayAndWay() {
        Activity home = StartPathTest.login(R.id.tvbtn_login_company, "13800000008", "Abc123456");
        tap(home, R.id.right_view);
        tap(home, "新增拒用工人");
        Activity projects = next(NewBlackWorkerProjectListActivity.class);
        waitFor(() -> text(projects).contains("滨江花园一期"));
        tap(projects, "滨江花园一期");
        Activity workers = next(NewBlackWorkerListActivity.class);
        // 钱二 has one punishment on record (seed-safety's rewardsPenalties)
        waitFor(() -> text(workers).contains("钱二") && text(workers).contains("差评数：1"));
        HomeJobsTest.tick(workers, "钱二");
        tap(workers, R.id.remove);
        tap(workers, "确定");
        waitFor(() -> Store.first("blacklistWorker", "workerId", "7002") != null);
        workers.finish();
        projects.finish();
        tap(home, "应用");
        waitFor(() -> AppDriver.view(home, "拒用工人") != null);
        tap(home, "拒用工人");
        Activity list = next(RefusedWorkerListActivity.class);
        waitFor(() -> text(list).contains("钱二"));
        tile(list, "钱二");
        Activity detail = next(RefusedWorkerDetailActivity.class);
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        waitFor(() -> text(detail).contains("拒用时间：" + today));
        assertTrue(text(detail), text(detail).contains("钱二") && text(detail).contains("添加方式：按项目添加"));
        tap(detail, R.id.still_in);
        Activity still = next(StillInProjectListActivity.class);
        waitFor(() -> text(still).contains("滨江花园一期"));
    }
}
