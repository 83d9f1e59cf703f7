package com.miretor.gomeet.workers;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.miretor.gomeet.AppDriver;
import com.miretor.gomeet.AppTestRunner;
import com.miretor.gomeet.R;
import com.miretor.gomeet.activity.myworker.NewTeamChooseTeamLeaderActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

/** WK3: editing the ad-hoc team 木工班 (6001) of 滨江花园一期: its leader is chosen among the team's and the unteamed workers. */
@RunWith(AppTestRunner.class)
public class ImmediateTeamTest extends WorkersTestBase {

    @Test
    public void leaderIsChosenAmongTheTeamsWorkers() {
        Activity choose = AppDriver.open(new Intent(RuntimeEnvironment.getApplication(), NewTeamChooseTeamLeaderActivity.class)
                .putExtra("type", "edit").putExtra("projectId", "5001").putExtra("subcontractorId", "1003")
                .putExtra("leaderTeamId", "6001"));
        View list = choose.findViewById(R.id.project_list_recyclerview);
        AppDriver.waitFor(() -> {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 2000);
            return AppDriver.text(choose).contains("赵大");
        });
        View row = find(list, "赵大");
        while (row.getParent() != list) {
            row = (View) row.getParent();
        }
        AppDriver.tap(row.findViewById(R.id.item));
        AppDriver.tap(choose, R.id.btn_submit);
        assertEquals("7001", shadowOf(choose).getResultIntent().getStringExtra("leaderId"));
    }
}
