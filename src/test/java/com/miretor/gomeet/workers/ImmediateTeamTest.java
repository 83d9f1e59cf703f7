package com.miretor.gomeet.workers;

import static com.miretor.gomeet.AppDriver.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.view.View;

import com.google.gson.JsonObject;
import com.miretor.gomeet.AppDriver;
import com.miretor.gomeet.AppTestRunner;
import com.miretor.gomeet.R;
import com.miretor.gomeet.activity.myproject.projectinfo.govteam.ChoiceGovTeamActivity;
import com.miretor.gomeet.activity.myworker.AddNewImmediateTeamActivity;
import com.miretor.gomeet.activity.myworker.NewTeamChooseTeamLeaderActivity;

import org.junit.Test;
import org.junit.runner.RunWith;

import server.Store;

/** The ad-hoc team 木工班 (6001) of 滨江花园一期 edited from the roster: its company, and its leader chosen among the team's and the unteamed workers. */
@RunWith(AppTestRunner.class)
public class ImmediateTeamTest extends WorkersTestBase {


    @Test
    public void teamIsEditedFromTheRoster() {
        Activity roster = teamRoster("滨江花园一期");
        // the + menu's 添加即时班组 opens an empty team form
        waitFor(() -> roster.findViewById(R.id.right_view).getVisibility() == View.VISIBLE);
        AppDriver.tap(roster, R.id.right_view);
        AppDriver.tap(roster, "添加即时班组");
        assertEquals("new", AppDriver.next(AddNewImmediateTeamActivity.class).getIntent().getStringExtra("type"));
        // 柏十, 张建国's worker there in no team, is no member of 木工班 and stays in no team when it is saved
        JsonObject unteamed = Store.first("worker", "workerId", "7002").deepCopy();
        for (String[] f : new String[][] {{"workerId", "7954"}, {"name", "柏十"}, {"teamId", ""}}) {
            unteamed.addProperty(f[0], f[1]);
        }
        Store.add("worker", unteamed);
        try {
            edited(roster);
            assertEquals("", Store.first("worker", "workerId", "7954").get("teamId").getAsString());
        } finally {
            Store.list("worker").remove(unteamed);
        }
    }

    private static void edited(Activity roster) {
        waitFor(() -> AppDriver.view(roster, "木工班（3）") != null);
        AppDriver.tap(roster, "木工班（3）");
        Activity team = AppDriver.next(AddNewImmediateTeamActivity.class);
        waitFor(() -> AppDriver.text(team).contains("木工班"));
        AppDriver.tap(team, R.id.new_team_crop_name);
        Activity companies = AppDriver.next(ChoiceGovTeamActivity.class);
        waitFor(() -> AppDriver.text(companies).contains("南京设计研究院"));
        AppDriver.tap(companies, "南京设计研究院");
        AppDriver.back(team, companies);
        // a worker in no team there of 李木工, who took on part of the project, is none of 张建国's to choose
        JsonObject theirs = Store.first("worker", "workerId", "7002").deepCopy();
        for (String[] f : new String[][] {{"workerId", "7953"}, {"name", "韩外"}, {"subcontractorId", "1010"}, {"teamId", ""}}) {
            theirs.addProperty(f[0], f[1]);
        }
        Store.add("worker", theirs);
        Activity choose;
        try {
            AppDriver.tap(team, R.id.new_team_set_leader);
            choose = AppDriver.next(NewTeamChooseTeamLeaderActivity.class);
            waitFor(() -> AppDriver.text(choose).contains("赵大"));
            assertFalse(AppDriver.text(choose), AppDriver.text(choose).contains("韩外"));
        } finally {
            Store.list("worker").remove(theirs);
        }
        View list = choose.findViewById(R.id.project_list_recyclerview);
        View row = AppDriver.view(choose, "赵大");
        while (row.getParent() != list) {
            row = (View) row.getParent();
        }
        AppDriver.tap(row.findViewById(R.id.item));
        AppDriver.tap(choose, R.id.btn_submit);
        AppDriver.back(team, choose);
        AppDriver.tap(team, R.id.tv_submit);
        waitFor(team::isFinishing);
        JsonObject stored = Store.first("team", "teamId", "6001");
        assertEquals("7001", stored.get("leaderId").getAsString());
        assertEquals("南京设计研究院", stored.get("corpName").getAsString());
        // the members were reset after the save: the team's leader stays in it
        assertEquals("6001", Store.first("worker", "workerId", "7001").get("teamId").getAsString());
    }
}
