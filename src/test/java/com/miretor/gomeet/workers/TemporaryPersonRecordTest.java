package com.miretor.gomeet.workers;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;

import com.miretor.gomeet.AppDriver;
import com.miretor.gomeet.AppTestRunner;
import com.miretor.gomeet.R;
import com.miretor.gomeet.activity.temporaryperson.record.TemporaryPersonRecordActivity;
import com.miretor.gomeet.activity.temporaryperson.record.TemporaryPersonTeamRecordActivity;
import com.miretor.gomeet.activity.temporaryperson.record.TemporryPersonDetailRecordActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;

/** WK6: a visitor's sign-ins of a day on 滨江花园一期 (临时人员 → the project → 临时人员记录 → the day → the visitor). */
@RunWith(AppTestRunner.class)
public class TemporaryPersonRecordTest extends WorkersTestBase {

    @Test
    public void visitorsSignInsOfADay() {
        Activity records = visitors("临时人员记录", TemporaryPersonRecordActivity.class);
        AppDriver.tap(records, R.id.tv_sign_in_still_date);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(2026, 11, 14);
        AppDriver.tap(picker.getButton(DialogInterface.BUTTON_POSITIVE));
        AppDriver.waitFor(() -> AppDriver.text(records).contains("人脸识别人数：1人"));
        AppDriver.tap(records, "滨江花园一期");
        Activity visitors = AppDriver.next(TemporaryPersonTeamRecordActivity.class);
        AppDriver.waitFor(() -> AppDriver.view(visitors, "郑来访") != null);
        AppDriver.tap(visitors, "郑来访");
        Activity signs = AppDriver.next(TemporryPersonDetailRecordActivity.class);
        AppDriver.waitFor(() -> AppDriver.text(signs).contains("08:07 | 人脸签到"));
    }
}
