/*
 * Two unsigned projects are seeded before a contractor login, so home has to open the agreement
 * for each in turn. The test fills the information screen and draws a signature with synthetic
 * touch events. After confirming, it checks the platformAgreement record in Store and the result
 * code. It then backs out through both screens, which makes home open the information screen for
 * the second project.
 */
package com.miretor.gomeet.home;

import static com.miretor.gomeet.AppDriver.next;
import static com.miretor.gomeet.AppDriver.tap;
import static com.miretor.gomeet.AppDriver.type;
import static com.miretor.gomeet.AppDriver.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.miretor.gomeet.AppDriver;
import com.miretor.gomeet.R;
import com.miretor.gomeet.activity.AgreePlatformSignActivity;
import com.miretor.gomeet.activity.SignInformationActivity;
import com.miretor.gomeet.AppTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;

import server.Store;

/** The home screen opens the platform agreement for each of the account's unsigned projects, one after another. */
@RunWith(AppTestRunner.class)
public class PlatformAgreementTest {

    /**
     * deepCopy keeps project 5001 unchanged. The copy gets a fresh id and name and platformSigned
     * "0", and the method returns the stored copy's id.
     */
    static String unsignedProject(String name) {
        JsonObject p = Store.first("project", "projectId", "5001").deepCopy();
        p.addProperty("projectId", Store.newId());
        p.addProperty("projectName", name);
        p.addProperty("platformSigned", "0");
        return Store.add("project", p).get("projectId").getAsString();
    }

    static void stroke(View pad, int action, float x, float y) {
        // The down time and the event time are both the current uptime. The last argument is the
        // meta state, and the event goes straight to the given view.
        pad.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, x, y, 0));
    }

    @Test
    public void homeOpensTheUnsignedProjectsAgreementAndTheNextOneOnceSigned() {
        // The project created first is the one expected to open first.
        String first = unsignedProject("滨江花园二期");
        String second = unsignedProject("滨江花园三期");
        Activity home = HomeJobsTest.contractorHome();
        // Only the login is done here; home opens the information screen without any tap.
        Activity info = next(SignInformationActivity.class);
        assertEquals(first, info.getIntent().getStringExtra("projectId"));
        assertEquals("滨江花园二期", ((TextView) info.findViewById(R.id.projectNameText)).getText().toString());
        assertEquals("请输入甲方（签约单位名称）", ((TextView) info.findViewById(R.id.unitName)).getHint().toString());
        type(info, R.id.unitName, "华建建设有限公司");
        type(info, R.id.contractorName, "张建国");
        type(info, R.id.phoneNumber, "13800000003");
        type(info, R.id.address, "南京市建邺区江东中路1号");
        tap(info, R.id.nextStep);

        Activity sign = next(AgreePlatformSignActivity.class);
        FrameLayout pad = sign.findViewById(R.id.write_sign_tablet_view);
        // The drawing view is added to the frame after the screen starts, so the strokes must wait
        // until the frame has a child to receive them.
        waitFor(() -> pad.getChildCount() > 0);
        // One down, move and up sequence makes a single stroke, which gives the pad a signature to
        // send.
        stroke(pad.getChildAt(0), MotionEvent.ACTION_DOWN, 20, 20);
        stroke(pad.getChildAt(0), MotionEvent.ACTION_MOVE, 80, 60);
        stroke(pad.getChildAt(0), MotionEvent.ACTION_UP, 140, 30);
        tap(sign, R.id.signContract);
        tap(sign, "确认");
        // The screen finishing marks the point after which the agreement is expected to be in
        // Store.
        waitFor(sign::isFinishing);
        JsonObject agreement = Store.first("platformAgreement", "projectId", first);
        assertEquals("华建建设有限公司", agreement.get("firstPartyName").getAsString());
        assertEquals("13800000003", agreement.get("contractPhone").getAsString());
        assertTrue(agreement.get("signature").getAsString().length() > 0);
        assertEquals(102, shadowOf(sign).getResultCode());

        // the signed screen hands 102 back to the information screen, which hands it on to home
        AppDriver.back(info, sign);
        assertTrue(info.isFinishing());
        AppDriver.back(home, info);
        // Once the information screen returns to home, home opens the remaining unsigned project,
        // the second one seeded.
        assertEquals(second, next(SignInformationActivity.class).getIntent().getStringExtra("projectId"));
    }
}
