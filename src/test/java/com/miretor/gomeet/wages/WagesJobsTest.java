package com.miretor.gomeet.wages;

import static com.miretor.gomeet.AppDriver.next;
import static com.miretor.gomeet.AppDriver.open;
import static com.miretor.gomeet.AppDriver.tap;
import static com.miretor.gomeet.AppDriver.text;
import static com.miretor.gomeet.AppDriver.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.miretor.gomeet.AppTestRunner;
import com.miretor.gomeet.R;
import com.miretor.gomeet.activity.contract.ChooseItemActivity;
import com.miretor.gomeet.activity.cost.CostActivityV_1;
import com.miretor.gomeet.activity.cost.ReportFormCostEndProjectActivity;
import com.miretor.gomeet.activity.newwages.SetDateActivity;
import com.miretor.gomeet.domain.User;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import server.Store;

/** The wage jobs from the screens their entries start, signed in as the main subcontractor account (role 3). */
@RunWith(AppTestRunner.class)
public class WagesJobsTest {

    @Before
    public void signedIn() {
        User u = User.getInstance();
        u.setRoleId("3");
        u.setUserId("1003");
        u.setSubcontractorid("1003");
        u.setSubcontractoridOfChild("1003");
        u.setName("张建国");
    }

    static Intent to(Class<?> screen) {
        return new Intent(RuntimeEnvironment.getApplication(), screen);
    }

    /** W10: the project's cost board lists its teams; 已结束工程 lists the ended project. */
    @Test
    public void w10_costBoardShowsTeamsAndEndedProjects() {
        Activity cost = open(to(CostActivityV_1.class).putExtra("projectId", "5001").putExtra("projectName", "滨江花园一期")
                .putExtra("SubcontractorId", "1003"));
        waitFor(() -> text(cost).contains("赵大班组"));
        Activity ended = open(to(ReportFormCostEndProjectActivity.class));
        waitFor(() -> text(ended).contains("滨江花园零期"));
    }

    /** W4: a team's settlement day is chosen from the day list and stored. */
    @Test
    public void w4_settlementDayIsStored() {
        Activity set = open(to(SetDateActivity.class).putExtra("projectId", "5001").putExtra("subcontractorId", "1004")
                .putExtra("projectName", "滨江花园一期").putExtra("contractName", "赵大班组"));
        tap(set, R.id.chooseDate);
        Intent choose = shadowOf(set).getNextStartedActivity();
        assertEquals(ChooseItemActivity.class.getName(), choose.getComponent().getClassName());
        shadowOf(set).receiveResult(choose, Activity.RESULT_OK, new Intent().putExtra("result", 14));
        waitFor(() -> text(set).contains("每月15日"));
        tap(set, R.id.sure);
        waitFor(() -> Store.first("settlementInterval", "subcontractorId", "1004") != null);
        assertEquals("15", Store.first("settlementInterval", "subcontractorId", "1004").get("intervalDay").getAsString());
    }
}
