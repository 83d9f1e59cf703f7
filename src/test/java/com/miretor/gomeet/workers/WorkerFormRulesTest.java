/*
 * Drives three worker screens and then checks the Store rows they should or should not have
 * changed. The vaccination form must refuse a submit until yes or no is chosen, and must save a no
 * with accept "0". The NFC sign approval screen must refuse to act when no row is ticked, leaving
 * a pending row as it was. The salary screen must show exactly two "--" markers and must leave out
 * a project whose only settlement owes nothing. Each test first seeds or edits Store rows, then
 * reaches its screen through the static helpers of WorkerProfileTest and WorkerProfileJobsTest.
 */
package com.miretor.gomeet.workers;

import static com.miretor.gomeet.AppDriver.toast;
import static com.miretor.gomeet.AppDriver.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.content.Intent;

import com.google.gson.JsonObject;
import com.miretor.gomeet.AppDriver;
import com.miretor.gomeet.AppTestRunner;
import com.miretor.gomeet.R;
import com.miretor.gomeet.activity.myworker.SignComfireActivity;
import com.miretor.gomeet.activity.myworker.WorkerSalaryActivityV_1;
import com.miretor.gomeet.activity.myworker.newworkerdetail.PersonalEpidemicInfoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import server.Store;

/** The rules a worker's forms and lists rest on: what a form asks for before it sends, what a list leaves out. */
@RunWith(AppTestRunner.class)
public class WorkerFormRulesTest extends WorkersTestBase {

    @Test
    public void vaccinationAsksWhetherFirstAndTakesNoTypeOrCountForANo() {
        WorkerProfileJobsTest.tile(WorkerProfileTest.hub(this, "孙三"), "个人疫情信息登记");
        Activity info = AppDriver.next(PersonalEpidemicInfoActivity.class);
        // Submitted before 是否接种疫苗 has any value: the form must answer with the toast below.
        AppDriver.tap(info, "提交");
        assertEquals("请选择是否接种疫苗", toast());
        AppDriver.tap(info, R.id.if_or_no);
        // Only the yes/no is set before the next submit, so a no must go through with no vaccine
        // type and no dose count chosen.
        WorkerProfileJobsTest.choose(info, "否");
        AppDriver.tap(info, "提交");
        // waitFor polls until the success toast appears, because the save's answer arrives after
        // the tap returns.
        waitFor(() -> "修改成功".equals(toast()));
        // The no is stored as the string "0", read from the first workerVaccines row with workerId
        // 7003.
        assertEquals("0", Store.first("workerVaccines", "workerId", "7003").get("accept").getAsString());
    }

    @Test
    public void nfcApprovalSendsNothingWithNoRowChosen() {
        // The seeded row 9301 is deep-copied so it stays unchanged; the copy gets its own
        // attendanceId, so the lookup at the end can only find the new row.
        JsonObject pending = Store.first("nfcSign", "attendanceId", "9301").deepCopy();
        pending.addProperty("attendanceId", "9302");
        pending.addProperty("name", "孙三");
        // attStatus "0" is the pending value that the final assert expects to find unchanged.
        pending.addProperty("attStatus", "0");
        Store.add("nfcSign", pending);
        // 签到审批 is offered only on other builds (nothing in this one starts it): opened as its entry does
        Activity approval = AppDriver.open(new Intent(RuntimeEnvironment.getApplication(), SignComfireActivity.class));
        // Waits until 孙三's copied row is listed, so the tap below acts on a loaded list in which
        // nothing has been ticked.
        waitFor(() -> AppDriver.text(approval).contains("孙三"));
        AppDriver.tap(approval, R.id.tv_sign_in_still_cancel);
        // The screen must answer with this toast, and the Store row must keep attStatus "0".
        assertEquals("请选择要审批的项目", toast());
        assertEquals("0", Store.first("nfcSign", "attendanceId", "9302").get("attStatus").getAsString());
    }

    @Test
    public void salaryShowsNoShareWhereNothingIsOwedAndLeavesOutEmptyProjects() {
        // his line of the team's sheet paid out, and a settlement of nothing on another project
        Store.first("paySheet", "payId", "8401").getAsJsonArray("workerPayList").get(1).getAsJsonObject().addProperty("payConfirm", "04");
        JsonObject nothing = new JsonObject();
        nothing.addProperty("workerId", "7003");
        nothing.addProperty("projectId", "5802");
        nothing.addProperty("settlementMonth", "202611");
        // A settlement of 202611 on project 5802 with needPay "0" is the zero case that the last
        // assert expects to be left out.
        nothing.addProperty("needPay", "0");
        Store.add("settlementSalary", nothing);
        WorkerProfileJobsTest.tile(WorkerProfileTest.hub(this, "孙三"), "工资信息");
        Activity salary = AppDriver.next(WorkerSalaryActivityV_1.class);
        // 1500 showing marks the list as loaded before it is counted.
        waitFor(() -> AppDriver.text(salary).contains("1500"));
        // split with limit -1 keeps trailing empty pieces, so the number of pieces minus one is
        // the number of "--" markers even when the text ends with one. For example, "a--b--" gives
        // three pieces, which is 2 markers.
        assertEquals(2, AppDriver.text(salary).split("--", -1).length - 1);
        // 秦淮公寓一期 is the name the Store gives project 5802, the zero settlement's project. The
        // whole screen text is the failure message, so a failure shows what was listed.
        assertFalse(AppDriver.text(salary), AppDriver.text(salary).contains("秦淮公寓一期"));
    }
}
