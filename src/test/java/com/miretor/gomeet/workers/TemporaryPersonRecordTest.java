package com.miretor.gomeet.workers;

import android.app.Activity;

import com.miretor.gomeet.AppDriver;
import com.miretor.gomeet.AppTestRunner;
import com.miretor.gomeet.activity.temporaryperson.record.TemporaryPersonRecordActivity;

import org.junit.Test;
import org.junit.runner.RunWith;

/** WK6: the day's sign-in records of 滨江花园一期's temporary persons (临时人员 → the project → 临时人员记录). */
@RunWith(AppTestRunner.class)
public class TemporaryPersonRecordTest extends WorkersTestBase {

    @Test
    public void dayRecordsOfTheProject() {
        Activity records = visitors("临时人员记录", TemporaryPersonRecordActivity.class);
        AppDriver.waitFor(() -> AppDriver.text(records).contains("IC卡人数："));
    }
}
