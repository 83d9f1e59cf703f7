package com.miretor.gomeet.workers;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.util.Base64;

import com.miretor.gomeet.AppDriver;
import com.miretor.gomeet.AppTestRunner;
import com.miretor.gomeet.activity.myworker.SpecialJobCertificateActivity;
import com.miretor.gomeet.activity.myworker.SpecialJobValidityActivity;
import com.miretor.gomeet.activity.myworker.newworkerdetail.QueryAllJobTypeActivity;
import com.miretor.gomeet.activity.myworker.workerotherinfo.FamilyRelativesListActivity;
import com.miretor.gomeet.domain.User;
import com.miretor.gomeet.utils.SavedSharedPreferences;
import com.miretor.gomeet.utils.WebUtil;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;

/** WK12, WK13, WK15: screens of the seed's worker 赵大 (7001) on 滨江花园一期, as the profile hub opens them. */
@RunWith(AppTestRunner.class)
public class WorkerInfoTest {

    /** The state the login screen leaves for the seed's subcontractor, from the stand-in's own login answer. */
    @Before
    public void signIn() throws Exception {
        Map<String, String> map = new HashMap<>();
        map.put("username", "13800000003");
        map.put("password", Base64.encodeToString("Abc123456".getBytes(), Base64.DEFAULT));
        map.put("roleId", "3");
        map.put("device", "2");
        JSONObject entry = new JSONObject(WebUtil.doPost("subcontractor/all/queryLogin/v5", map)).getJSONObject("entry");
        String id = entry.getString("userId");
        User.getInstance().setName(entry.getString("name"));
        User.getInstance().setRoleId(entry.getString("roleId"));
        User.getInstance().setLoginType("10001");
        User.getInstance().setSubcontractorid(id);
        User.getInstance().setUserId(id);
        User.getInstance().setToken(entry.getString("token"));
        User.getInstance().setSubcontractoridOfChild(id);
        SavedSharedPreferences.getInstance().setLogin(true);
    }

    private static Activity open(Class<? extends Activity> screen) {
        return AppDriver.open(new Intent(RuntimeEnvironment.getApplication(), screen)
                .putExtra("workerId", "7001").putExtra("projectId", "5001")
                .putExtra("canEdit", true).putExtra("isMineWorker", true));
    }

    @Test
    public void familyOfTheWorker() {
        Activity family = open(FamilyRelativesListActivity.class);
        AppDriver.waitFor(() -> AppDriver.text(family).contains("赵母"));
    }

    @Test
    public void jobTypesOfTheWorkerByProject() {
        Activity jobs = open(QueryAllJobTypeActivity.class);
        AppDriver.waitFor(() -> {
            android.view.View list = jobs.findViewById(com.miretor.gomeet.R.id.recyclerView);
            list.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY),
                    android.view.View.MeasureSpec.makeMeasureSpec(2000, android.view.View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 2000);
            return AppDriver.text(jobs).contains("滨江花园一期");
        });
        assertTrue(AppDriver.text(jobs).contains("木工"));
    }

    @Test
    public void certificateValidityOfTheWorkersJobType() {
        SpecialJobCertificateActivity certificate = (SpecialJobCertificateActivity) open(SpecialJobCertificateActivity.class);
        AppDriver.waitFor(() -> "木工".equals(certificate.jobType));
        AppDriver.tap(certificate, com.miretor.gomeet.R.id.special_job_certificate_time);
        Activity validity = AppDriver.next(SpecialJobValidityActivity.class);
        assertTrue(AppDriver.text(validity), AppDriver.text(validity).contains("2027-01-01"));
    }
}
