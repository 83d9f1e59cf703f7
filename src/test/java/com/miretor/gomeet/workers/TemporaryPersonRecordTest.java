package com.miretor.gomeet.workers;

import android.app.Activity;
import android.content.Intent;

import com.miretor.gomeet.AppDriver;
import com.miretor.gomeet.AppTestRunner;
import com.miretor.gomeet.activity.temporaryperson.record.TemporaryPersonRecordActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

/** WK6: the day's sign-in records of 滨江花园一期's temporary persons (临时人员 → the project → 临时人员记录). */
@RunWith(AppTestRunner.class)
public class TemporaryPersonRecordTest extends WorkersTestBase {

    @Test
    public void dayRecordsOfTheProject() {
        Activity records = AppDriver.open(new Intent(RuntimeEnvironment.getApplication(), TemporaryPersonRecordActivity.class)
                .putExtra("projectId", "5001").putExtra("projectName", "滨江花园一期"));
        AppDriver.waitFor(() -> AppDriver.text(records).contains("IC卡人数："));
    }
}
