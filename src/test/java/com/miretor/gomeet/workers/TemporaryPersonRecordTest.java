/*
 * Robolectric tests that drive the temporary-person record screens through AppDriver against the
 * in-memory Store. The first test picks a day, waits for its face-recognition count, then opens
 * the project and a visitor to find his sign-in. The second test adds a visitor and two sign-ins
 * for today, then signs in as the unit that took the project on. It checks that the count and both
 * lists show only that unit's own visitors. Its finally block puts the Store back.
 */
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

import com.google.gson.JsonObject;

import server.Store;

/** A visitor's sign-ins of a day on 滨江花园一期 (临时人员 → the project → 临时人员记录 → the day → the visitor). */
@RunWith(AppTestRunner.class)
public class TemporaryPersonRecordTest extends WorkersTestBase {

    @Test
    public void visitorsSignInsOfADay() {
        // visitors opens the named tile and returns the screen of the given class.
        Activity records = visitors("临时人员记录", TemporaryPersonRecordActivity.class);
        AppDriver.tap(records, R.id.tv_sign_in_still_date);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePickerDialog months are zero-based, so 11 picks 2026-12-14.
        picker.updateDate(2026, 11, 14);
        AppDriver.tap(picker.getButton(DialogInterface.BUTTON_POSITIVE));
        // The count reloads for the picked day, so the taps below wait for it first.
        AppDriver.waitFor(() -> AppDriver.text(records).contains("人脸识别人数：1人"));
        AppDriver.tap(records, "滨江花园一期");
        Activity visitors = AppDriver.next(TemporaryPersonTeamRecordActivity.class);
        AppDriver.waitFor(() -> AppDriver.view(visitors, "郑来访") != null);
        AppDriver.tap(visitors, "郑来访");
        Activity signs = AppDriver.next(TemporryPersonDetailRecordActivity.class);
        AppDriver.waitFor(() -> AppDriver.text(signs).contains("08:07 | 人脸签到"));
    }

    /**
     * For a unit that took on part of 滨江花园一期 (李木工): 临时人员记录's 今日临时人员人数 counts its own visitors signed in
     * today, as its dashboard does, not 张建国's 郑来访 too; so do the day's list and 历史临时人员信息.
     */
    @Test
    public void aTakersRecordsCountItsOwnVisitors() {
        // The returned Runnable is run in finally to undo what taker() set up.
        Runnable undo = com.miretor.gomeet.attend.AttendJobsTest.taker();
        // Deep copies let fields change without touching the seed rows for visitor 8701.
        JsonObject his = Store.first("visitor", "visitorId", "8701").deepCopy(), today = Store.first("visitorSign", "visitorId", "8701").deepCopy();
        his.addProperty("visitorId", Store.newId());
        his.addProperty("visitorName", "韩来访");
        his.addProperty("subcontractorId", "1010");
        // Dating the copy today makes it count among today's visitors.
        today.addProperty("date", new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date()));
        // hisToday repeats today's sign-in for the new visitor, so two sign-ins are dated today,
        // but only his belongs to this unit: hence 1人.
        JsonObject hisToday = today.deepCopy();
        hisToday.add("visitorId", his.get("visitorId"));
        hisToday.add("visitorName", his.get("visitorName"));
        Store.add("visitor", his); // as his 临时人员 form and the gate's machine store them
        Store.add("visitorSign", today);
        Store.add("visitorSign", hisToday);
        try {
            // home is reassigned so the navigation that follows starts from the taker's home
            // screen.
            com.miretor.gomeet.mine.MineJobsTest.signOut(home);
            home = com.miretor.gomeet.attend.AttendJobsTest.takerHome();
            Activity records = visitors("临时人员记录", TemporaryPersonRecordActivity.class);
            AppDriver.waitFor(() -> AppDriver.text(records).contains("人脸识别人数："));
            org.junit.Assert.assertTrue(AppDriver.text(records), AppDriver.text(records).contains("今日临时人员人数：1人"));
            // the day's list and 历史临时人员信息 list his own too
            AppDriver.tap(records, "滨江花园一期");
            Activity signed = AppDriver.next(TemporaryPersonTeamRecordActivity.class);
            AppDriver.waitFor(() -> AppDriver.view(signed, "韩来访") != null);
            // Checking for absence only after 韩来访 shows means the list has already loaded.
            org.junit.Assert.assertNull(AppDriver.view(signed, "郑来访"));
            Activity history = visitors("历史临时人员信息", com.miretor.gomeet.activity.temporaryperson.TemporaryPersonHistoryActivity.class);
            AppDriver.waitFor(() -> AppDriver.view(history, "韩来访") != null);
            org.junit.Assert.assertNull(AppDriver.view(history, "郑来访"));
        } finally {
            undo.run();
            Store.list("visitor").remove(his);
            // Comparing by identity removes only the two added objects, never a seed row with
            // equal content.
            Store.list("visitorSign").removeIf(r -> r == today || r == hisToday);
        }
    }
}
