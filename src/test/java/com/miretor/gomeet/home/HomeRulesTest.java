/*
 * Each test seeds or edits records in the in-memory Store, drives the app's screens through the
 * AppDriver helpers and the login and home helpers of sibling tests, then checks a toast, the next
 * started activity, screen text or Store contents. Tests that change shared seed data undo the
 * change in a finally block, so later tests start from the same records.
 */
package com.miretor.gomeet.home;

import static com.miretor.gomeet.AppDriver.next;
import static com.miretor.gomeet.AppDriver.tap;
import static com.miretor.gomeet.AppDriver.toast;
import static com.miretor.gomeet.AppDriver.waitFor;
import static com.miretor.gomeet.StartPathTest.login;
import static com.miretor.gomeet.home.HomeJobsTest.groupHome;
import static com.miretor.gomeet.home.HomeJobsTest.see;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.ViewGroup;

import com.google.gson.JsonObject;
import com.miretor.gomeet.AppDriver;
import com.miretor.gomeet.AppTestRunner;
import com.miretor.gomeet.R;
import com.miretor.gomeet.activity.SubscribeActivity;
import com.miretor.gomeet.activity.TemporaryPersonProjectActivity;
import com.miretor.gomeet.activity.utilsactivity.ChoiceItemActivity;
import com.miretor.gomeet.fragment.homefragment.SubcontractorUnbundlingApplyActivity;
import com.miretor.gomeet.fragment.homefragment.companyproject.WorkerManagementWarningActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import server.Store;

/** The rules the home jobs rest on: a tile's permission, the projects a sub-account is granted, an approval with nothing chosen, a warning drilled through an authority with others below it. */
@RunWith(AppTestRunner.class)
public class HomeRulesTest {

    @Test
    public void aTileTheAccountIsNotGrantedOpensNothing() {
        // The account is built from scratch, and its resCodes array is empty, so it holds no
        // resource codes at all. Store.newId keeps its userId apart from the seeded accounts.
        JsonObject account = new JsonObject();
        account.addProperty("userId", Store.newId());
        account.addProperty("username", "13811119001");
        account.addProperty("password", "Abc123456");
        account.addProperty("name", "吴无权");
        account.addProperty("roleId", "3");
        account.add("resCodes", new com.google.gson.JsonArray());
        Store.add("account", account);
        // The login uses the username and password just stored, so the session belongs to the
        // account without codes.
        Activity home = login(R.id.tvbtn_login_contractor, "13811119001", "Abc123456");
        tap(home, "应用");
        // Seeing the tile before tapping it shows the tile is present, so the toast below comes
        // from the permission check and not from a missing tile.
        see(home, "花名册");
        tap(home, "花名册");
        assertEquals("暂无权限", toast());
        // A null next started activity shows the tap started no screen at all, beyond showing a
        // toast.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void aSubAccountSeesItsContractorsProjectsOnlyWhereGranted() {
        // The seeded record is edited in place, so its grants change what the app is served for
        // this account.
        JsonObject subAccount = Store.first("account", "userId", "1006");
        // the sub-account's + page offers 临时人员管理 where it is granted 20048, and 新增临时人员 the projects granted 20006
        com.google.gson.JsonArray withTemporary = new com.google.gson.JsonArray();
        withTemporary.add("20048");
        withTemporary.add("20006");
        subAccount.add("resCodes", withTemporary);
        try {
            Activity home = login(R.id.tvbtn_login_contractor, "13800000006", "Abc123456");
            // The third child of the home tab bar is the tab that opens the + page.
            tap(((ViewGroup) home.findViewById(R.id.lin_home_tabs)).getChildAt(2));
            Activity plus = next(SubscribeActivity.class);
            see(plus, "临时人员管理");
            tap(plus, "临时人员管理");
            Activity choice = next(ChoiceItemActivity.class);
            tap(choice, "新增临时人员");
            see(next(TemporaryPersonProjectActivity.class), "滨江花园一期");

            // Clearing the codes on the same stored record takes effect for the next request
            // without a new login. That lets the same choice screen be tapped again.
            subAccount.add("resCodes", new com.google.gson.JsonArray());
            tap(choice, "新增临时人员");
            Activity projects = next(TemporaryPersonProjectActivity.class);
            // Waiting until the latest dialog closes makes the text check run after the project
            // list has come back, not on a screen that is still loading.
            waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
            assertFalse(AppDriver.text(projects).contains("滨江花园一期"));
        } finally {
            // This runs even when an assertion fails, so account 1006 is left without a resCodes
            // entry for later tests.
            subAccount.remove("resCodes");
        }
    }

    @Test
    public void approvingWithNoRequestChosenSendsNothing() {
        Activity home = groupHome();
        tap(home, "消息");
        see(home, "项目经理解绑申请");
        tap(home, "项目经理解绑申请");
        Activity approvals = next(SubcontractorUnbundlingApplyActivity.class);
        see(approvals, "张建国");
        // Submit is tapped without ticking any row.
        tap(approvals, R.id.btn_submit);
        assertEquals("请选择要审批的项目经理", toast());
        // The seeded approval 9101 is still in Store after the refused submit.
        assertNotNull(Store.first("unbindApproval", "approvalId", "9101"));
    }
    @Test
    public void aWarningRowWithAuthoritiesBelowItOpensTheirCompanySummary() {
        // The new authority names 3002 as its parent. That gives the drilled row an authority
        // below it, which is the case under test.
        JsonObject branch = new JsonObject();
        branch.addProperty("authorityId", "3003");
        branch.addProperty("authorityName", "华建一分公司");
        branch.addProperty("parentId", "3002");
        Store.add("authority", branch);
        try {
            tap(groupHome(), R.id.unRealVerify);
            Activity group = next(WorkerManagementWarningActivity.class);
            see(group, "华建建设有限公司");
            // tapIn taps the showDetail view inside the row that carries that company name.
            HomeJobsTest.tapIn(group, "华建建设有限公司", R.id.showDetail);
            // The second warning screen lists the summary, the parent and the added branch, so the
            // drill-down included the authority below.
            see(next(WorkerManagementWarningActivity.class), "公司汇总", "华建建设有限公司", "华建一分公司");
        } finally {
            // Removing the very object that was added leaves only the seeded authorities for other
            // tests.
            Store.list("authority").remove(branch);
        }
    }
}
