/*
 * Drives the app under Robolectric through its screens to check ratings of ended sub-contracts,
 * team-leader profiles, interviews into the team-leader library, problem workers, refusal lists
 * and visitor approvals, then checks what the screens show and the rows Store holds. The static
 * helpers near the top build shared navigation paths, such as signing in, opening a message row,
 * ending the team leader's sub-contract or filling an interview, and the tests chain them with
 * Screens and AppDriver calls. Store is shared state that outlives a single test, so each test
 * that adds or edits rows undoes that in a finally block. It does so by removing the objects it
 * added, putting back a deep copy taken beforehand, or running an undo Runnable captured before
 * the change. Tests that switch accounts sign out first and then sign in again, and take later
 * screens from the home that the new sign-in returns.
 */
package com.miretor.gomeet.safety;

import static com.miretor.gomeet.safety.Screens.next;
import static com.miretor.gomeet.safety.Screens.see;
import static com.miretor.gomeet.safety.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.FrameLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.miretor.gomeet.AppDriver;
import com.miretor.gomeet.StartPathTest;
import com.miretor.gomeet.AppTestRunner;
import com.miretor.gomeet.home.HomeJobsTest;
import com.miretor.gomeet.mine.MineJobsTest;
import com.miretor.gomeet.workers.WorkerProfileJobsTest;
import com.miretor.gomeet.R;
import com.miretor.gomeet.activity.mine.ContractorBindActivity;
import com.miretor.gomeet.domain.EvaluateProData;
import com.miretor.gomeet.domain.SupplierEvaluateData;
import com.miretor.gomeet.utils.CaptureActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;

import server.Store;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/** Evaluations, rewards and visitors, each from the home screen that signing in opens. */
@RunWith(AppTestRunner.class)
public class EvaluationJobsTest {

    /** The contractor's 消息 tab, then the reminder row. */
    static Activity fromMessage(String row) {
        // Signs in through the contractor login button with the contractor account, then hands the
        // home to Screens.fromHome with the 消息 tab and the requested row, and returns the screen
        // that yields.
        return Screens.fromHome(Screens.home(R.id.tvbtn_login_contractor, "13800000003"), "消息", row);
    }

    /** 应用 → 花名册 → 滨江花园一期: the roster's team leader 李木工 opens his profile. */
    static Activity leader() {
        // The 花名册 tile's screen is passed to Screens.project, which returns the roster the
        // leader's row is tapped on.
        Activity roster = Screens.project(Screens.tile("花名册"));
        tap(roster, "李木工");
        // next(roster) returns the screen the tap on the name opened from the roster.
        return next(roster);
    }

    /** The contractor's home "+" page, then its button; the screen it opens. */
    static Activity plus(String button) {
        // Signs in first; the overload below serves tests that already hold a home, for example
        // after switching accounts.
        return plus(Screens.home(R.id.tvbtn_login_contractor, "13800000003"), button);
    }

    static Activity plus(Activity home, String button) {
        // The "+" tab is reached by position: child 2, the third child of the tab bar, so a change
        // in the tabs' order in that layout changes which tab this taps.
        AppDriver.tap(((ViewGroup) home.findViewById(R.id.lin_home_tabs)).getChildAt(2));
        Activity actions = next(home);
        tap(actions, button);
        return next(actions);
    }

    /** The profile's menu (the title bar's right button), then its item. */
    static Activity fromMenu(Activity profile, String item) {
        // The menu opens on the same activity, so the item is tapped there, and only the screen
        // the item starts is taken with next.
        AppDriver.tap(profile, R.id.right_view);
        AppDriver.tap(profile, item);
        return next(profile);
    }

    @Test
    public void aFinishedSubProjectIsRatedAndLeavesTheList() {
        // The reminder row opens the list of sub-projects waiting for a rating; the row is found
        // by its text.
        Activity waiting = fromMessage("新的评价请求");
        tap(waiting, "滨江花园一期 木工分包");
        // Screens.rate gives the stars in the rating dialog the row opens; the store check below
        // expects the value as a decimal string.
        Screens.rate(4);
        // Polls until the success toast shows, so the store read below runs only after the submit
        // has completed.
        AppDriver.waitFor(() -> "评价成功".equals(AppDriver.toast()));
        // Ratings of this kind land in the comment collection under the lower-case field commenta,
        // keyed by subProjectId.
        assertEquals("4.0", Store.first("comment", "subProjectId", "5102").get("commenta").getAsString());
    }

    /** The row of the sub-project in the list of those waiting for a rating, or -1. */
    static int row(ListView rows, String subProjectId) {
        // Linear scan over every adapter position, headers included; the instanceof check skips
        // items that are not EvaluateProData, and the first match wins.
        for (int i = 0; i < rows.getCount(); i++) {
            Object item = rows.getItemAtPosition(i);
            // The id is compared with equals on the argument, so a null subProjectId argument
            // would throw, while a null id on an item only fails the match.
            if (item instanceof EvaluateProData && subProjectId.equals(((EvaluateProData) item).getSubProjectId())) {
                return i;
            }
        }
        // Callers wait for a result above 0 rather than above -1, so a match at position 0 would
        // not satisfy them.
        return -1;
    }

    /** 应用 → 花名册 → 滨江花园一期: 李木工's sub-contract (5104) ended through its 编辑分包, its rating left for later. */
    public static void endLeadersSubContract(Activity home) {
        endLeadersSubContract(home, "滨江花园一期");
    }

    /** 应用 → 花名册 → the project: 李木工's sub-contract on it ended through its 编辑分包, its rating left for later. */
    static void endLeadersSubContract(Activity home, String project) {
        // The project list under 花名册; the project is picked by its shown name, so the one-argument
        // overload always picks 滨江花园一期.
        Activity projects = Screens.fromHome(home, "应用", "花名册");
        tap(projects, project);
        Activity roster = next(projects);
        // The roster loads asynchronously, so the name is polled for before the row is searched.
        Screens.until(() -> AppDriver.view(roster, "李木工") != null);
        // Climbs two parents from the name's text view to its row layout and takes that row's edit
        // icon, so this depends on the row's nesting depth.
        AppDriver.tap(((View) AppDriver.view(roster, "李木工").getParent().getParent()).findViewById(R.id.iv_edit));
        Activity edit = next(roster);
        tap(edit, "结束工程");
        // The confirmation appears only after the 结束工程 tap has been handled; tapping 确定 earlier
        // would find no view.
        AppDriver.waitFor(() -> AppDriver.view(edit, "确定") != null);
        AppDriver.tap(edit, "确定");
        // Ending the sub-contract opens a dialog carrying a rating bar; waiting for it shows that
        // the end has been stored before the dialog is dismissed.
        AppDriver.waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.rb_evalute) != null);
        // Backing out of the dialog skips the rating, which leaves the sub-contract in the lists
        // that wait for a rating.
        ShadowDialog.getLatestDialog().onBackPressed(); // rated later
    }

    /** 李木工's sub-contract (5104) as stored now: run() puts it back and drops the company's rating of it. */
    static Runnable keptLeadersSubContract() {
        // The deep copy is taken before any change, so later edits to the stored object do not
        // reach the snapshot.
        JsonObject kept = Store.first("subcontract", "subProjectId", "5104").deepCopy();
        return () -> {
            // Replaces whatever 5104 object is stored by then with the snapshot, rather than
            // editing the stored one back.
            Store.list("subcontract").remove(Store.first("subcontract", "subProjectId", "5104"));
            Store.add("subcontract", kept);
            // Removes only the first supplierComment row for 5104, the one a single rating in the
            // test adds.
            Store.list("supplierComment").remove(Store.first("supplierComment", "subProjectId", "5104"));
        };
    }

    /** 张建国 ends 李木工's sub-contract (endLeadersSubContract) and signs out; the company's home once it signs in. */
    static Activity companyOnceLeadersSubContractEnded() {
        Activity home = Screens.home(R.id.tvbtn_login_contractor, "13800000003");
        endLeadersSubContract(home);
        // The contractor must be signed out before the company signs in, as the tests that use
        // this read the company's screens.
        MineJobsTest.signOut(home);
        return StartPathTest.companyLogin("13800000002");
    }

    @Test
    public void aSubContractEndedFromItsEditIsOfferedForRatingUntilRated() {
        // Snapshot of the sub-contract and a new list holding the same comment objects, both
        // restored in the finally block.
        JsonObject kept = Store.first("subcontract", "subProjectId", "5104").deepCopy();
        List<JsonObject> ratings = new ArrayList<>(Store.list("comment"));
        // Clears any earlier rating of 5104 so the sub-contract is offered for rating at all.
        Store.list("comment").removeIf(c -> "5104".equals(c.get("subProjectId").getAsString())); // as another class's test may have left it
        try {
            Activity home = Screens.home(R.id.tvbtn_login_contractor, "13800000003");
            endLeadersSubContract(home);
            Activity waiting = Screens.fromHome(home, "消息", "新的评价请求");
            // PullToRefreshListView wraps the real ListView; positions are read from
            // getRefreshableView.
            ListView rows = ((PullToRefreshListView) waiting.findViewById(R.id.lv_pro_evaluate)).getRefreshableView();
            // The list fills after a load, so the row is polled for before the count is read.
            Screens.until(() -> row(rows, "5104") > 0);
            // The count before rating; the check below expects exactly one row fewer afterwards.
            int before = rows.getCount();
            AppDriver.tapRow(rows, row(rows, "5104"));
            Screens.rate(3);
            AppDriver.waitFor(() -> "评价成功".equals(AppDriver.toast()));
            // Either the screen closes, which covers the list having been left empty, or the list
            // reloads with one row fewer and no 5104 row.
            Screens.until(() -> waiting.isFinishing() || rows.getCount() == before - 1 && row(rows, "5104") < 0);
        } finally {
            Store.list("subcontract").remove(Store.first("subcontract", "subProjectId", "5104"));
            Store.add("subcontract", kept);
            // Clear and re-add brings back the exact earlier list, including the rows removed
            // before the test and dropping the rating added by it.
            Store.list("comment").clear();
            Store.list("comment").addAll(ratings);
        }
    }

    @Test
    public void theSupplierRatesTheCompanyOfAFinishedSubProject() throws Exception {
        Activity waiting = Screens.fromHome(StartPathTest.companyLogin("13800000002"), "消息", "待评价供应商");
        tap(waiting, "滨江花园一期");
        Activity detail = next(waiting);
        // The detail screen shows the sign-in figures of the supplier's own workers only.
        see(detail, "总签到：0人天", "日均签到人数：0人"); // the sign-ins of 李木工's workers: none (赵大's and 钱二's are 张建国's)
        // Tapping at 0.95 of the rating bar's width on five stars is 0.95 × 5 = 4.75 star widths
        // from the left, inside the fifth star.
        AppDriver.tap(detail.findViewById(R.id.ratingBar_comment), 0.95f); // the fifth star
        AppDriver.tap(detail, R.id.tv_submit);
        AppDriver.waitFor(() -> "评价成功".equals(AppDriver.toast()));
        // Supplier ratings are stored under supplierComment with the field commentA in upper case,
        // unlike commenta in the comment collection.
        assertEquals("5.0", Store.first("supplierComment", "subProjectId", "5102").get("commentA").getAsString());
    }

    /** Whether a 完工 row under the view shows that many stars. */
    static boolean rated(View v, float stars) {
        // Depth-first search: each child is searched before the view itself, and the first match
        // found ends the search.
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                if (rated(((android.view.ViewGroup) v).getChildAt(i), stars)) {
                    return true;
                }
            }
        }
        // The rating is compared with exact float equality, so it matches only values a RatingBar
        // holds exactly, such as 3 or 4.5; a hidden bar never matches.
        return v.getId() == R.id.ratingBar_pro_detai && v.isShown() && ((RatingBar) v).getRating() == stars;
    }

    /** The row of the supplier's sub-project in the company's list of suppliers to rate, or -1. */
    static int supplierRow(ListView rows, String subProjectId) {
        // Same scan as row, but over SupplierEvaluateData items keyed by getSonSubprojectId, the
        // id of the supplier's part.
        for (int i = 0; i < rows.getCount(); i++) {
            Object item = rows.getItemAtPosition(i);
            if (item instanceof SupplierEvaluateData && subProjectId.equals(((SupplierEvaluateData) item).getSonSubprojectId())) {
                return i;
            }
        }
        return -1;
    }

    @Test
    public void aSubContractEndedOnTheCompanysProjectIsOfferedAndShowsItsRating() {
        // The undo is captured before the sub-contract is ended, so it restores the sub-contract
        // as it stood before the test.
        Runnable undo = keptLeadersSubContract();
        try {
            Activity company = companyOnceLeadersSubContractEnded();
            AppDriver.tap(company, "消息");
            // The badge loads after the tab opens, so it is polled until it leaves "0" before
            // being read as a number.
            Screens.until(() -> !"0".equals(HomeJobsTest.badge(company, "待评价供应商"))); // 5104 waits
            // Kept to compare after signing in again: the badge must then read one less.
            int toRate = Integer.parseInt(HomeJobsTest.badge(company, "待评价供应商"));
            tap(company, "待评价供应商");
            Activity waiting = next(company);
            ListView rows = ((PullToRefreshListView) waiting.findViewById(R.id.lv_listview)).getRefreshableView();
            Screens.until(() -> supplierRow(rows, "5104") > 0);
            AppDriver.tapRow(rows, supplierRow(rows, "5104"));
            Activity detail = next(waiting);
            // With no period of its own, the sub-contract's period shown here begins with its
            // project's start date and has no end.
            see(detail, "李木工(木工)", "2026-01-01-"); // its period from its project's start, as it has none of its own
            // 0.75 of the width on five stars is 3.75 star widths, inside the fourth star.
            AppDriver.tap(detail.findViewById(R.id.ratingBar_comment), 0.75f); // the fourth star
            AppDriver.tap(detail, R.id.tv_submit);
            // The detail screen closes after a successful submit; both the toast and its closing
            // are awaited.
            AppDriver.waitFor(() -> "评价成功".equals(AppDriver.toast()) && detail.isFinishing());
            // Brings the waiting list back to the front so its rows are read after the rating.
            Screens.front(waiting);
            // Waits on the adapter's data item, whose getCommenta must reach exactly 4, before
            // reading the row's view.
            Screens.until(() -> supplierRow(rows, "5104") > 0 && ((SupplierEvaluateData) rows.getItemAtPosition(supplierRow(rows, "5104"))).getCommenta() == 4f);
            // getChildAt indexes only visible rows, so the adapter position is offset by the first
            // visible one; position 3 with first visible 1 gives child 2.
            RatingBar stars = rows.getChildAt(supplierRow(rows, "5104") - rows.getFirstVisiblePosition()).findViewById(R.id.ratingBar_detai);
            assertEquals(4f, stars.getRating(), 0f);
            MineJobsTest.signOut(company); // signed in again: rated, it no longer waits
            Activity again = StartPathTest.companyLogin("13800000002");
            AppDriver.tap(again, "消息");
            // Signing in again reloads the badge, which must then drop by exactly one because 5104
            // is rated and no longer waits.
            Screens.until(() -> String.valueOf(toRate - 1).equals(HomeJobsTest.badge(again, "待评价供应商")));
        } finally {
            undo.run();
        }
    }

    @Test
    public void theTeamLeadersProfileShowsHisInfoAndProjects() {
        Activity profile = leader();
        // The profile header shows the leader's phone, ID number, and counts labelled 累计参与项目 and
        // 有效工人数量.
        see(profile, "李木工", "13900000010", "320102197801011231", "10-30", "累计参与项目", "有效工人数量");
        TextView projects = profile.findViewById(R.id.joinProjectNum), workers = profile.findViewById(R.id.owneWorkerNum);
        // The two counts load later than the labels, so they are polled for until they read 1
        // project and 0 workers.
        Screens.until(() -> projects.getText().toString().equals("1") && workers.getText().toString().equals("0"));
        // The project history tab lists the projects he took part in.
        AppDriver.tap(profile, R.id.projectResume);
        see(profile, "滨江花园一期");
    }

    /**
     * The team-leader profile of a part he deleted: 李木工's part of 李监理's 鼓楼商厦, ended (as 李监理's 结束工程 stores it) and deleted by 李木工 from his
     * ended projects, stays among his projects in his profile.
     */
    @Test
    public void aPartTheTeamLeaderDeletedStaysInHisProfile() {
        // gulouTakenOn gives the project at index 0 and its taken sub-contract at index 1, built
        // from the three ids passed.
        JsonObject[] gulou = com.miretor.gomeet.myproject.ProjectJobsTest.gulouTakenOn("5907", "5971", "5972");
        // A deep copy of the roleRights row with roleId 3 serves as the template for the leader's
        // sign-in account.
        JsonObject project = gulou[0], taken = gulou[1], mu = Store.first("roleRights", "roleId", "3").deepCopy();
        // Assigns the part to the leader with the state values and end date this test treats as an
        // ended part.
        for (String[] f : new String[][] {{"childSubcontractorId", "1010"}, {"contractName", "李木工"}, {"projectState", "03"}, {"subProjectState", "03"},
                {"endTimeStr", "2026-12-10"}}) {
            taken.addProperty(f[0], f[1]);
        }
        // Fields that let the leader sign in with his phone number through the contractor login.
        for (String[] f : new String[][] {{"userId", "1010"}, {"username", "13900000010"}, {"password", "Abc123456"}, {"name", "李木工"}, {"roleId", "3"}}) {
            mu.addProperty(f[0], f[1]);
        }
        Store.add("project", project);
        Store.add("subcontract", taken);
        Store.add("account", mu);
        try {
            Activity home = Screens.home(R.id.tvbtn_login_contractor, "13900000010");
            AppDriver.tap(home, R.id.tv_title);
            // Tapping the title opens a popup window; row 1 of its list switches the home to the
            // list where the ended project is offered.
            AppDriver.tapRow(shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.lv_listview), 1);
            tap(home, "鼓楼商厦");
            Activity ended = next(home);
            // The menu button appears only after the project has loaded, so it is awaited before
            // it is tapped.
            AppDriver.waitFor(() -> ended.findViewById(R.id.right_view).getVisibility() == View.VISIBLE);
            AppDriver.tap(ended, R.id.right_view);
            AppDriver.tap(ended, "删除工程");
            // Deleting closes the screen; waiting for that shows that the deletion has been
            // handled.
            AppDriver.waitFor(ended::isFinishing);
            MineJobsTest.signOut(home);
            Activity profile = leader();
            TextView projects = profile.findViewById(R.id.joinProjectNum);
            // The count reads 2 even after the deletion: the deleted part is still counted among
            // his projects.
            Screens.until(() -> projects.getText().toString().equals("2"));
            AppDriver.tap(profile, R.id.projectResume);
            see(profile, "滨江花园一期", "鼓楼商厦");
        } finally {
            // Removes the exact objects added above, by their identity.
            Store.list("project").remove(project);
            Store.list("subcontract").remove(taken);
            Store.list("account").remove(mu);
        }
    }

    @Test
    public void theTeamLeaderIsRatedAtCompletion() {
        Activity profile = leader();
        // The menu item opens the completion rating screen for this leader.
        Activity rating = fromMenu(profile, "已完成评价");
        // A project must be chosen before stars can be given.
        Screens.choose(rating, R.id.chooseProject, "滨江花园一期");
        AppDriver.tap(rating, R.id.getStarLin);
        Screens.rate(5);
        AppDriver.tap(rating, R.id.submit);
        AppDriver.waitFor(() -> "评价成功".equals(AppDriver.toast()));
        try {
            // The rating is stored under the sub-contract 5104 as "5.0".
            assertEquals("5.0", Store.first("comment", "subProjectId", "5104").get("commenta").getAsString());
            Screens.front(profile); // his 项目评分 five stars, and a good one in his project history
            ViewGroup stars = profile.findViewById(R.id.projectGrade);
            // The profile's 项目评分 draws one child per star, so five children mean the five stars
            // given.
            Screens.until(() -> stars.getChildCount() == 5);
            AppDriver.tap(profile, R.id.projectResume);
            see(profile, "1条好评", "0条差评");
        } finally {
            // Removed even when an assertion fails, so later tests do not count this rating.
            Store.list("comment").remove(Store.first("comment", "subProjectId", "5104")); // the class's other tests count his ratings
        }
    }

    /** Four and a half stars given read four stars and a half one. */
    @Test
    public void aHalfStarGivenIsShown() {
        Activity rating = fromMenu(leader(), "已完成评价");
        Screens.choose(rating, R.id.chooseProject, "滨江花园一期");
        AppDriver.tap(rating, R.id.getStarLin);
        // Screens.rate accepts a fractional value, here half a star over four.
        Screens.rate(4.5f);
        ViewGroup stars = rating.findViewById(R.id.starLin);
        // Five star views are still drawn for 4.5: four full ones and a fifth one that is half
        // filled.
        assertEquals(5, stars.getChildCount());
        assertNotNull(stars.getChildAt(4).getBackground());
        // Checks that the fifth star's background came from the half-star drawable, by its
        // resource id.
        assertEquals(R.drawable.ic_rating_star_small_on1, shadowOf(stars.getChildAt(4).getBackground()).getCreatedFromResId());
    }

    @Test
    public void theTeamLeaderIsScoredByTheRulesOfAProjectsEvaluation() {
        Activity profile = leader();
        Activity projects = fromMenu(profile, "待评价项目");
        tap(projects, "滨江花园一期");
        Activity waiting = next(projects);
        // The screen shows the role of the one who evaluates and how many evaluations remain, two
        // before this one.
        see(waiting, "评价人岗位：项目经理", "应评价次数：2次");
        tap(waiting, "过程评价");
        Activity scoring = next(waiting);
        see(scoring, "施工质量", "安全文明施工");
        // The first criterion row of the form; its third child is a rating bar tapped at 0.8 of
        // its width.
        AppDriver.tap(((ViewGroup) ((ViewGroup) scoring.findViewById(R.id.viewLinear)).getChildAt(0)).getChildAt(2), 0.8f);
        tap(scoring, "好");
        Screens.type(scoring, "评价", "工序规范");
        AppDriver.tap(scoring, R.id.submit);
        // The scoring screen starts the pictures screen for a result; Robolectric only records
        // started activities, so the test opens the recorded intent itself.
        Intent toPictures = shadowOf(scoring).getNextStartedActivityForResult().intent;
        Activity pictures = AppDriver.open(toPictures);
        AppDriver.tap(pictures, R.id.submit);
        Intent toSign = shadowOf(pictures).getNextStartedActivityForResult().intent;
        Activity sign = AppDriver.open(toSign);
        FrameLayout pad = sign.findViewById(R.id.write_sign_tablet_view);
        AppDriver.waitFor(() -> pad.getChildCount() > 0);
        // A down event at (20,20) and an up event at (120,60), 10 ms later, on the pad's first
        // child leave a stroke, so there is a signature to save.
        pad.getChildAt(0).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 20, 20, 0));
        pad.getChildAt(0).dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 120, 60, 0));
        AppDriver.tap(sign, R.id.sign);
        // Results go back in stack order: first from the signature to the pictures screen, then
        // from the pictures screen to the scoring screen, which then submits.
        AppDriver.back(pictures, sign);
        AppDriver.back(scoring, pictures);
        AppDriver.waitFor(() -> "评价成功".equals(AppDriver.toast()));
        // The stored evaluation is found by its evaluationInfoId and checked for who and what was
        // scored.
        JsonObject stored = Store.first("appraise", "evaluationInfoId", "8801");
        assertEquals("1010", stored.get("subcontractorId").getAsString());
        assertEquals("5001", stored.get("projectId").getAsString());
        assertTrue(stored.get("detailList").toString().contains("工序规范"));
        // Scores are stored as JSON strings inside detailList, hence the quoted "5" and "8" being
        // matched in its text.
        assertTrue(stored.get("detailList").toString().contains("\"score\":\"5\""));
        assertTrue(stored.get("detailList").toString().contains("\"score\":\"8\""));
        Screens.front(profile); // 13 of 15 marks: a good one in his project history
        AppDriver.tap(profile, R.id.projectResume);
        see(profile, "1条好评", "0条差评");
        Screens.front(waiting); // one of the two evaluations given
        // After one evaluation the remaining count drops from 2 to 1.
        see(waiting, "应评价次数：1次");
    }

    @Test
    public void aDisputeIsRecordedOnAProjectAndDate() {
        Activity profile = leader();
        Activity dispute = fromMenu(profile, "争议记录");
        // The dispute needs a project and a date before its reason and result.
        Screens.choose(dispute, R.id.chooseProject, "滨江花园一期");
        AppDriver.tap(dispute, R.id.chooseTime);
        // The month is passed one-based, as the stored date asserted below shows.
        Screens.pickDate(2026, 12, 1);
        AppDriver.type(dispute, R.id.reason, "工资结算分歧");
        AppDriver.type(dispute, R.id.result, "按实际工数结算");
        AppDriver.tap(dispute, R.id.submit);
        AppDriver.waitFor(() -> "新增成功".equals(AppDriver.toast()));
        JsonObject record = Store.first("dissension", "subcontractorId", "1010");
        // The stored date is formatted with zero padding.
        assertEquals("2026-12-01", record.get("dissensionDate").getAsString());
        assertEquals("5001", record.get("projectId").getAsString());
        Screens.front(profile);
        AppDriver.tap(profile, R.id.projectResume);
        // The profile's project history counts the dispute as 1条纠纷.
        see(profile, "1条纠纷");
    }

    /** The applicants to his company (2001) are listed, not one who applied to another company's library. */
    @Test
    public void anApplicantIsInterviewedIntoTheLibrary() {
        // An applicant to a different company, added so the list can be checked to leave him out.
        JsonObject elsewhere = JsonParser.parseString("{\"enrollId\": \"8999\", \"companyId\": \"2002\","
                + " \"basicInfo\": {\"enrollId\": \"8999\", \"name\": \"王外司\", \"phone\": \"13900000049\"}}").getAsJsonObject();
        Store.add("interview", elsewhere);
        Activity home = Screens.home(R.id.tvbtn_login_contractor, "13800000003");
        Activity applicants = Screens.fromHome(home, "消息", "班组长面试");
        // Seeing the expected applicant shows that the list has loaded before the foreign one is
        // looked for.
        see(applicants, "陈班长");
        // Removed from Store right after loading, so later screens do not see it; the absence
        // check reads the list already loaded.
        Store.list("interview").remove(elsewhere);
        assertFalse(AppDriver.text(applicants).contains("王外司"));
        // Taps the interview button inside the applicant's own row, not the row itself.
        Screens.tapIn(applicants, "陈班长", R.id.interview);
        Activity interview = next(applicants);
        // the result it sends unless another is picked stands on the form
        see(interview, "陈班长", "13900000041", "加入班组长库");
        // The education field is stored as a code and shown by its name.
        see(basicInfo(interview), "大专"); // his 学历 (04) by its name
        interviewed(interview, 16, 5, "经验丰富，队伍稳定");
        JsonObject applicant = Store.first("interview", "enrollId", "8901");
        // With no result picked, the stored interviewResults is the one the form showed by
        // default.
        assertEquals("3", applicant.get("interviewResults").getAsString());
        assertEquals("2026-12-16", applicant.get("interviewDate").getAsString());
        // 龚振宇, a new project manager not in the library, applies as he takes on 滨江花园一期, approved by 张建国 (新的承包请求 → 通过):
        // his 面试基本信息 filled in, he joins the library: his profile in the roster reads his name, phone, the form and his four stars
        JsonObject library = new JsonObject();
        // A library agreement row for company 2001, which the applicant joins when taking on the
        // project.
        library.addProperty("companyId", "2001");
        Store.add("agreementCompany", library);
        // A new list of the current approvals; retainAll in the finally block drops any approval
        // the test adds.
        List<JsonObject> approvals = new ArrayList<>(Store.list("approval"));
        // One fresh id for the new account, also used to find and remove his interview, teamLeader
        // and subcontract rows afterwards.
        String id = Store.newId();
        JsonObject gong = com.miretor.gomeet.myproject.ProjectJobsTest.contractor(id, "13811119021", "龚振宇"); // his account
        try {
            MineJobsTest.signOut(home);
            home = StartPathTest.login(R.id.tvbtn_login_contractor, "13811119021", "Abc123456");
            // The 承接工程 button opens a capture screen; the helper takes the project on while
            // choosing to join the library.
            com.miretor.gomeet.myproject.ProjectJobsTest.takesOnJoiningTheLibrary((CaptureActivity) plus(home, "承接工程"));
            // Waits until at least one approval more than the snapshot holds is stored.
            AppDriver.waitFor(() -> AppDriver.stored("approval", r -> true) > approvals.size()); // and takes the project on
            MineJobsTest.signOut(home);
            home = Screens.home(R.id.tvbtn_login_contractor, "13800000003");
            Activity requests = Screens.fromHome(home, "消息", "新的承包请求");
            see(requests, "下级：龚振宇");
            // The approve button inside the request row is found by climbing two parents from the
            // row's text.
            AppDriver.tap(((View) AppDriver.view(requests, "下级：龚振宇").getParent().getParent()).findViewById(R.id.tv_approve));
            AppDriver.tap(requests, "通过");
            Screens.settle();
            // not in the library yet, his profile shows no interview stars (not those of 陈班长, interviewed with no unit),
            // and its header his name and phone, as his roster row does
            Activity before = Screens.project(Screens.fromHome(home, "应用", "花名册"));
            tap(before, "龚振宇");
            Activity outside = next(before);
            ViewGroup none = outside.findViewById(R.id.interviewGrade);
            // The grade area fills after loading; outside the library its first child is a text
            // view rather than stars.
            Screens.until(() -> none.getChildCount() > 0);
            assertTrue(none.getChildAt(0) instanceof TextView);
            assertEquals("龚振宇", ((TextView) outside.findViewById(R.id.teamLeaderName)).getText().toString());
            see(outside, "13811119021", "该人员未加入集团班组库");
            applicants = Screens.fromHome(home, "消息", "班组长面试");
            Screens.tapIn(applicants, "龚振宇", R.id.interview);
            Activity leader = next(applicants);
            // The application holds none of the basic info yet, so every field below is filled in.
            Activity info = basicInfo(leader); // his application holds nothing of it yet
            // Choice fields are found by their hint text "请选择" followed by the label.
            for (String[] f : new String[][] {{"学历", "高中"}, {"工种", "木工"}, {"擅长项目类型", "住宅"}, {"支付劳务报酬方式", "按月支付"}, {"可施工区域", "南京市"}}) {
                Screens.choose(info, "请选择" + f[0], f[1]);
            }
            // Input fields are found by their hint text "请输入" followed by the label.
            for (String[] f : new String[][] {{"最小可调配人员", "5"}, {"最大可调配人员", "25"}, {"可周转资金", "40"}}) {
                Screens.type(info, "请输入" + f[0], f[1]);
            }
            for (String row : new String[] {"是否自有设备：", "是否同意调配："}) {
                // Two parents up from the row label, the second child holds the options, and its
                // first child is the yes option.
                AppDriver.tap(((ViewGroup) ((ViewGroup) AppDriver.view(info, row).getParent()).getChildAt(1)).getChildAt(0)); // 是
            }
            AppDriver.tap(info, R.id.tv_submit);
            // Going back returns the filled form as a result to the interview screen before it is
            // submitted.
            AppDriver.back(leader, info);
            interviewed(leader, 17, 4, "技术过硬");
            Activity roster = Screens.project(Screens.fromHome(home, "应用", "花名册"));
            tap(roster, "龚振宇");
            Activity profile = next(roster);
            TextView name = profile.findViewById(R.id.teamLeaderName);
            ViewGroup grade = profile.findViewById(R.id.interviewGrade);
            // Polls until the profile's header shows his name and the grade area holds four star
            // views with no text placeholder.
            Screens.until(() -> name.getText().toString().equals("龚振宇") && grade.getChildCount() == 4 && !(grade.getChildAt(0) instanceof TextView));
            // The profile shows his phone, the range of people he can deploy, entered as 5 and 25,
            // and his trade.
            see(profile, "13811119021", "5-25", "木工");
            assertFalse(AppDriver.text(profile).contains("该人员未加入集团班组库"));
        } finally {
            Store.list("agreementCompany").remove(library);
            Store.list("account").remove(gong);
            for (String c : new String[] {"interview", "teamLeader"}) {
                // Rows are matched only when they carry subcontractorId, so rows without that
                // field are kept.
                Store.list(c).removeIf(r -> r.has("subcontractorId") && id.equals(r.get("subcontractorId").getAsString()));
            }
            Store.list("subcontract").removeIf(r -> r.has("childSubcontractorId") && id.equals(r.get("childSubcontractorId").getAsString()));
            // retainAll keeps only the snapshot's approvals, dropping any added during the test.
            Store.list("approval").retainAll(approvals);
        }
    }

    /** The interview held on a day of 2026-12, rated and written, 提交: 面试完成. */
    static void interviewed(Activity interview, int day, int stars, String text) {
        // The date, the stars and the text each open their own picker or field, in this order,
        // before submit.
        AppDriver.tap(interview, R.id.interviewTimeLin);
        Screens.pickDate(2026, 12, day);
        AppDriver.tap(interview, R.id.interviewGradeLin);
        Screens.rate(stars);
        AppDriver.type(interview, R.id.interviewContent, text);
        AppDriver.tap(interview, R.id.submit);
        // Returns only after the success toast, so callers can read Store straight away.
        AppDriver.waitFor(() -> "面试完成".equals(AppDriver.toast()));
    }

    /** The interview's 面试基本信息, opened. */
    static Activity basicInfo(Activity interview) {
        // Settles pending work and forgets earlier screens on the interview, so the activity
        // recorded next is the one this tap starts.
        Screens.settle();
        Screens.forget(interview);
        AppDriver.tap(interview, R.id.basicInfoLin);
        // The basic info screen is started for a result; it is opened from the recorded intent.
        return AppDriver.open(shadowOf(interview).getNextStartedActivityForResult().intent);
    }

    @Test
    public void aManagersCardLeadsToHisCompanyAndAProjectsWorkers() throws Exception {
        // Cards for user 1003 and user 1002; the manager's and the company's screens show their
        // texts.
        JsonObject card = new JsonObject();
        card.addProperty("userId", "1003");
        card.addProperty("receiveScope", "房建 装修");
        card.addProperty("cardInfo", "十年总包管理经验");
        Store.add("card", card);
        JsonObject companyCard = new JsonObject();
        companyCard.addProperty("userId", "1002");
        companyCard.addProperty("cardInfo", "房建总承包");
        Store.add("card", companyCard);
        // his project has ended (only an ended one lists its workers)
        JsonObject project = Store.first("project", "projectId", "5001");
        project.addProperty("subProjectState", "03");
        try {
            Activity home = StartPathTest.companyLogin("13800000002");
            AppDriver.tap(home, "我的");
            AppDriver.tap(home, R.id.rl_contractor_bind);
            // The bind screen is taken by its class rather than from a given activity.
            Activity bound = AppDriver.next(ContractorBindActivity.class);
            // The radio button on the right switches the list to the bound managers.
            AppDriver.tap(bound, R.id.rbtn_myac_put_right);
            tap(bound, "张建国");
            Activity manager = next(bound);
            see(manager, "张建国", "华建建设有限公司", "房建 装修", "十年总包管理经验", "滨江花园一期");
            tap(manager, "滨江花园一期");
            // An ended project lists its workers with their sign-in days.
            see(next(manager), "赵大", "木工", "签到天数：1天");
            AppDriver.tap(manager, R.id.tv_pro_conrta_detail_company);
            // The company screen shows its card text and a count of its project managers.
            see(next(manager), "房建总承包", "项目经理：1", "滨江花园一期");
        } finally {
            project.addProperty("subProjectState", "01"); // the class's other tests go on with it
        }
    }

    @Test
    public void aProblemWorkerIsKeptAndLeavesTheList() {
        Activity home = Screens.home(R.id.tvbtn_login_contractor, "13800000003");
        Activity search = plus(home, "工人查询"); // a second bad record of his, through 人员评价
        AppDriver.type(search, R.id.et_name_serach, "钱二");
        AppDriver.tap(search, R.id.iv_searchworker);
        tap(search, "钱二");
        Activity worker = next(search);
        tap(worker, "人员评价");
        WorkerProfileJobsTest.rate(next(worker), "违规动火", R.id.rb_nature_bad);
        Activity problems = Screens.fromHome(home, "消息", "问题人员");
        // The earlier bad record and the one just given make two.
        see(problems, "2条差评记录");
        // Pulling for the next page must leave the rows as they are, since there is no further
        // page.
        pullUpKeepsTheRows(problems.findViewById(R.id.lv_listview)); // the next page: none more
        tap(problems, "钱二");
        Activity records = next(problems);
        see(records, "夜间滞留工地");
        pullUpKeepsTheRows(records.findViewById(R.id.lv_listview));
        AppDriver.tap(records, R.id.tv_saveworker);
        AppDriver.waitFor(() -> "保留工人成功".equals(AppDriver.toast()));
        // Keeping the worker removes his night record for worker 7002 from Store.
        assertNull(Store.first("nightBlack", "workerId", "7002"));
    }

    /** Pulls the list up from its end (the next page) and waits for the page: the rows stay as they were. */
    static void pullUpKeepsTheRows(PullToRefreshListView list) {
        // Counts are read from the adapter, which includes any header rows, before and after the
        // pull.
        ListView rows = list.getRefreshableView();
        int before = rows.getAdapter().getCount();
        // Four touch events at x 50: down at y 400, moves to 350 and 200, up at 200, an upward
        // drag of 200 pixels that asks for the next page.
        for (int[] e : new int[][]{{MotionEvent.ACTION_DOWN, 400}, {MotionEvent.ACTION_MOVE, 350}, {MotionEvent.ACTION_MOVE, 200}, {MotionEvent.ACTION_UP, 200}}) {
            list.dispatchTouchEvent(MotionEvent.obtain(0, 0, e[0], 50, e[1], 0));
        }
        // The list is disabled while the next page loads; checking this shows that the pull
        // started a load at all.
        assertFalse(rows.isEnabled()); // loading
        AppDriver.waitFor(rows::isEnabled);
        assertEquals(before, rows.getAdapter().getCount());
    }

    @Test
    public void aWorkersRewardsAndPunishmentsAreListed() {
        Activity search = plus("工人查询");
        AppDriver.type(search, R.id.et_name_serach, "钱二");
        AppDriver.tap(search, R.id.iv_searchworker);
        tap(search, "钱二");
        Activity worker = next(search);
        tap(worker, "人员评价");
        // The worker's evaluation screen lists both a punishment and a reward record.
        see(next(worker), "夜间滞留工地", "主动消除安全隐患");
    }

    @Test
    public void theCompaniesThatRefusedANewHireAreShown() throws Exception {
        // the group refuses him on 滨江花园一期 twice: it counts once, beside the platform's 恒远劳务
        Runnable undo = com.miretor.gomeet.workers.WorkerEntryAndAuditTest.kept("blacklistWorker");
        try {
            Activity group = Screens.home(R.id.tvbtn_login_company, "13800000008");
            AppDriver.tap(group, R.id.right_view);
            AppDriver.tap(group, "新增拒用工人");
            Activity chosen = next(group);
            see(chosen, "滨江花园一期");
            AppDriver.tap(chosen, "滨江花园一期");
            Activity workers = next(chosen);
            // Refuses the same worker twice on the same project; each pass must store one more
            // blacklistWorker row for worker 7002.
            for (int i = 1; i <= 2; i++) {
                see(workers, "钱二");
                HomeJobsTest.tick(workers, "钱二");
                AppDriver.tap(workers, R.id.remove);
                AppDriver.tap(workers, "确定");
                // The refusal reloads the list, so it is settled before the next pass looks for
                // the worker again.
                Screens.settle(); // the list that the refusal reloads
                assertEquals(i, AppDriver.stored("blacklistWorker", r -> r.get("workerId").getAsString().equals("7002")));
            }
            MineJobsTest.signOut(group);
            // Signs in as the contractor and adds the worker, where the refusal notice must name
            // each company only once.
            refusedBy();
        } finally {
            undo.run();
        }
    }

    private static void refusedBy() throws Exception {
        Activity projects = plus("添加工人");
        tap(projects, "滨江花园一期");
        AppDriver.tap(projects, R.id.nextStep);
        Activity card = next(projects);
        AppDriver.type(card, R.id.ce_name, "钱二");
        // Name, nation, birthday and ID number fill the card before the place of origin.
        Screens.choose(card, R.id.tv_nation, "汉");
        AppDriver.tap(card, R.id.tv_choicebirthday);
        Screens.pickDate(1985, 2, 2);
        AppDriver.type(card, R.id.ce_idnumber, "320102198502021231");
        // Forgets screens already recorded, so the province list is the one taken next.
        Screens.forget(card);
        AppDriver.tap(card, R.id.tv_choiceplace);
        Activity provinces = next(card);
        tap(provinces, "江苏省");
        Activity cities = next(provinces);
        tap(cities, "南京市");
        // Back in stack order: from the city list to the province list, then from the province
        // list to the card.
        AppDriver.back(provinces, cities);
        AppDriver.back(card, provinces);
        Screens.forget(card);
        AppDriver.tap(card, "提交");
        // Submitting starts the face capture for a result; the test waits until it is recorded.
        AppDriver.waitFor(() -> shadowOf(card).peekNextStartedActivityForResult() != null);
        File face = new File(card.getCacheDir(), "face.jpg");
        // Writes a real 8 × 8 JPEG at quality 90 to the cache directory so the result carries a
        // path to a readable image.
        try (FileOutputStream out = new FileOutputStream(face)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // Delivers the capture result with request code 4422 and the image path under
        // photo_path_key, as the card expects.
        shadowOf(card).receiveResult(shadowOf(card).getNextStartedActivityForResult().intent, 4422, new Intent().putExtra("photo_path_key", face.getPath()));
        // Two companies: the worker's two refusals by the group count once, beside the one other
        // company shown below.
        see(card, "该工人被2家公司加入拒用名单");
        AppDriver.tap(card, "该工人被2家公司加入拒用名单");
        Activity companies = next(card);
        see(companies, "恒远劳务有限公司", "华建集团");
        // Splitting with limit -1 keeps trailing empty parts, so occurrences equal parts minus
        // one; text ending in the name once gives two parts, one occurrence.
        assertEquals(AppDriver.text(companies), 1, AppDriver.text(companies).split("华建集团", -1).length - 1);
    }

    @Test
    public void aVisitorIsApprovedFromTheMessageRowAndTheProjectsRow() {
        // by 张建国's sub-account: the visitor stays 张建国's (his 测温 临时人员 board lists his own); an application on 秦淮公寓一期, where it holds no role, is not its
        JsonObject other = Store.add("visitor", Store.first("visitor", "visitorId", "8751").deepCopy());
        for (String[] f : new String[][] {{"visitorId", Store.newId()}, {"projectId", "5802"}, {"projectName", "秦淮公寓一期"}, {"applyStatus", "0"}}) {
            other.addProperty(f[0], f[1]);
        }
        try {
            // Signs in with the sub-account rather than the main contractor account.
            Activity projects = Screens.fromHome(Screens.home(R.id.tvbtn_login_contractor, "13800000006"), "消息", "新的来访审批");
            tap(projects, "滨江花园一期");
            // Checked on the project list before a project is opened: the other project is not
            // offered.
            assertFalse(AppDriver.text(projects).contains("秦淮公寓一期"));
            Activity applies = next(projects);
            see(applies, "刘来访", "送检钢筋");
            // The confirm button is followed by a 通过 choice in the dialog it opens.
            AppDriver.tap(applies.findViewById(R.id.sureButton));
            AppDriver.tap(applies, "通过");
            // Approval sets the application's applyStatus to "2".
            AppDriver.waitFor(() -> "2".equals(Store.first("visitor", "visitorId", "8751").get("applyStatus").getAsString()));
            // The visitor remains under the main account's id 1003, not the sub-account's.
            assertEquals("1003", Store.first("visitor", "visitorId", "8751").get("subcontractorId").getAsString());
        } finally {
            Store.list("visitor").remove(other);
        }
    }

    /**
     * Problem workers and visitors by a unit that took on part of a project (李木工 on 滨江花园一期): its own worker found on site at night and a
     * visitor applying to it wait in its 问题人员 and 新的来访审批, counted on their badges; 张建国's 钱二 and 刘来访 do not.
     */
    @Test
    public void aUnitThatTookOnPartOfAProjectHasItsOwnProblemWorkersAndVisitors() {
        // The undo removes the taker set-up this helper adds.
        Runnable undo = com.miretor.gomeet.attend.AttendJobsTest.taker();
        // A night record of a worker of the taker's own, with an empty image field.
        JsonObject night = Store.add("nightBlack", JsonParser.parseString("{\"workerId\": \"7955\", \"name\": \"韩木\", \"idimage\": \"\", \"sacnnerTime\": \"2026-12-14 23:10\"}").getAsJsonObject());
        JsonObject v = Store.add("visitor", Store.first("visitor", "visitorId", "8751").deepCopy());
        // A pending visitor copy assigned to the taker's id 1010.
        for (String[] f : new String[][] {{"visitorId", Store.newId()}, {"subcontractorId", "1010"}, {"visitorName", "孙来访"}, {"applyStatus", "0"}}) {
            v.addProperty(f[0], f[1]);
        }
        try {
            Activity home = com.miretor.gomeet.attend.AttendJobsTest.takerHome();
            AppDriver.tap(home, "消息");
            // Both badges load later and must each read exactly 1: the records added above and
            // none of the main contractor's.
            AppDriver.waitFor(() -> "1".equals(HomeJobsTest.badge(home, "问题人员")) && "1".equals(HomeJobsTest.badge(home, "新的来访审批")));
            tap(home, "问题人员");
            Activity problems = next(home);
            see(problems, "韩木");
            // The main contractor's problem worker is not shown to the taker.
            assertFalse(AppDriver.text(problems).contains("钱二"));
            tap(home, "新的来访审批");
            Activity projects = next(home);
            tap(projects, "滨江花园一期");
            Activity applies = next(projects);
            see(applies, "孙来访");
            assertFalse(AppDriver.text(applies).contains("刘来访"));
        } finally {
            Store.list("nightBlack").remove(night);
            Store.list("visitor").remove(v);
            undo.run();
        }
    }

    /**
     * Supplier evaluation of a part a taker let: 张建国 took on 木工 of 李监理's 鼓楼商厦 and let 水电 of it on to 李木工; that part, ended from his
     * 花名册, reads in the company's 待评价供应商 as let by 张建国 with the scope of his own part, not the project's 综合组.
     */
    @Test
    public void aPartATakerLetReadsTheScopeOfHisOwnPart() {
        // A second copy of the project and taken part, under ids distinct from the other test's.
        JsonObject[] gulou = com.miretor.gomeet.myproject.ProjectJobsTest.gulouTakenOn("5908", "5981", "5982");
        // The part let on is a deep copy of the taken part with its own id, parent, owner, taker
        // and scope.
        JsonObject project = gulou[0], taken = gulou[1], below = taken.deepCopy();
        for (String[] f : new String[][] {{"subProjectId", "5983"}, {"parentSubProjectId", "5982"}, {"subcontractorId", "1003"}, {"childSubcontractorId", "1010"},
                {"contractName", "李木工"}, {"projectScope", "水电"}}) {
            below.addProperty(f[0], f[1]);
        }
        Store.add("project", project);
        Store.add("subcontract", taken);
        // Both parts are stored, so the let part reads its parent's scope.
        Store.add("subcontract", below);
        try {
            Activity home = Screens.home(R.id.tvbtn_login_contractor, "13800000003");
            // Ends the let part from the roster of that project, leaving its rating for later.
            endLeadersSubContract(home, "鼓楼商厦");
            MineJobsTest.signOut(home);
            Activity waiting = Screens.fromHome(StartPathTest.companyLogin("13800000002"), "消息", "待评价供应商");
            ListView rows = ((PullToRefreshListView) waiting.findViewById(R.id.lv_listview)).getRefreshableView();
            Screens.until(() -> supplierRow(rows, "5983") > 0);
            View row = rows.getChildAt(supplierRow(rows, "5983") - rows.getFirstVisiblePosition());
            // The contractor column names the one who let the part, with the scope of his own
            // part.
            assertEquals("张建国(木工)直属", ((TextView) row.findViewById(R.id.tv_contractorname)).getText().toString());
            assertEquals("李木工(水电)供应商", ((TextView) row.findViewById(R.id.tv_suppliername)).getText().toString());
        } finally {
            Store.list("project").remove(project);
            // Removes the two added parts by identity, leaving a row that only has equal fields.
            Store.list("subcontract").removeIf(s -> s == taken || s == below);
            // Drops any supplier rating of 5983 that the test's screens stored.
            Store.list("supplierComment").removeIf(c -> c.get("subProjectId").getAsString().equals("5983"));
        }
    }

    /**
     * A rating given in 待评价供应商: 李木工's ended part 5104, rated three stars, reads them on his row in 供应商管理, which
     * still opens his card; the card rates him so, and its rated 完工 row still opens 项目历史人员列表.
     */
    @Test
    public void aRatingGivenInTheListReachesTheSuppliersCard() {
        Runnable undo = keptLeadersSubContract();
        try {
            Activity company = companyOnceLeadersSubContractEnded();
            Activity waiting = Screens.fromHome(company, "消息", "待评价供应商");
            ListView rows = ((PullToRefreshListView) waiting.findViewById(R.id.lv_listview)).getRefreshableView();
            Screens.until(() -> supplierRow(rows, "5104") > 0);
            AppDriver.tapRow(rows, supplierRow(rows, "5104"));
            Activity detail = next(waiting);
            // The rating bar is enabled only once the detail's figures have loaded; tapping
            // earlier would not register.
            Screens.until(() -> detail.findViewById(R.id.ratingBar_comment).isEnabled()); // once its figures have loaded
            // 0.55 of the width on five stars is 2.75 star widths, inside the third star.
            AppDriver.tap(detail.findViewById(R.id.ratingBar_comment), 0.55f); // the third star
            AppDriver.tap(detail, R.id.tv_submit);
            AppDriver.waitFor(() -> "评价成功".equals(AppDriver.toast()) && detail.isFinishing());
            Activity suppliers = Screens.fromHome(company, "我的", "供应商管理");
            tap(suppliers, "李木工");
            Activity card = next(suppliers);
            RatingBar stars = card.findViewById(R.id.ratingBar_pro_detai_contr);
            // a 完工 row of three stars (the card's own average takes his other rated parts too)
            Screens.until(() -> stars.isShown() && rated(card.getWindow().getDecorView(), 3f));
            tap(card, "滨江花园一期");
            // The rated 完工 row still opens the history list screen.
            assertTrue(next(card) instanceof com.miretor.gomeet.activity.accountbook.WorkerStoryActivity);
        } finally {
            undo.run();
        }
    }

    /**
     * A supervisor: 甘督导, approved by 张建国 as 上级经理 of his 滨江花园一期 (undertakeMonitor 2), is no supplier once
     * the project ends: 张建国's 新的评价请求, the company's 待评价供应商 and its 供应商管理 list 李木工's part, not him.
     */
    @Test
    public void aSupervisorIsNoSupplierOnceTheProjectEnds() {
        // A supervising part under the same project, with fresh ids, a supervisor flag of 2 and
        // approval state 1.
        JsonObject gan = new JsonObject();
        for (String[] f : new String[][] {{"subProjectId", Store.newId()}, {"parentSubProjectId", "5101"}, {"projectId", "5001"}, {"projectName", "滨江花园一期"},
                {"subcontractorId", "1003"}, {"childSubcontractorId", Store.newId()}, {"contractName", "甘督导"}, {"undertakeMonitor", "2"}, {"approvalState", "1"}}) {
            gan.addProperty(f[0], f[1]);
        }
        Store.add("subcontract", gan);
        try {
            // Ends the project and returns the contractor's home.
            Activity home = com.miretor.gomeet.myproject.ProjectJobsTest.endProject();
            Activity asked = Screens.fromHome(home, "消息", "新的评价请求");
            see(asked, "李木工");
            // The message argument is the shown text, printed if the supervisor's name appears.
            assertFalse(Screens.shown(asked), Screens.shown(asked).contains("甘督导"));
            MineJobsTest.signOut(home);
            Activity company = StartPathTest.companyLogin("13800000002");
            Activity waiting = Screens.fromHome(company, "消息", "待评价供应商");
            see(waiting, "李木工(木工)供应商");
            assertFalse(Screens.shown(waiting), Screens.shown(waiting).contains("甘督导"));
            Activity suppliers = Screens.fromHome(company, "我的", "供应商管理");
            see(suppliers, "李木工");
            assertFalse(Screens.shown(suppliers), Screens.shown(suppliers).contains("甘督导"));
        } finally {
            Store.list("subcontract").remove(gan);
            // Removes ratings of both 5104 and the supervisor's part; the latter is compared as a
            // JsonElement.
            Store.list("supplierComment").removeIf(c -> c.get("subProjectId").getAsString().equals("5104") || c.get("subProjectId").equals(gan.get("subProjectId")));
            // Puts the project back as the other tests expect it.
            com.miretor.gomeet.myproject.ProjectJobsTest.restoreProject();
        }
    }
}
