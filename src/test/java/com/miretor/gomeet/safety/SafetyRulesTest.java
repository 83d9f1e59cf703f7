/*
 * Three tests sign in as a contractor and drive the app's screens through Screens: tapping by
 * shown text, typing into fields found by their hint, and opening the screen the last tap started.
 * They then check what the screens show, the toasts, and the records in Store. Each step needs the
 * one before it, since next only opens a screen that an earlier tap started.
 */
package com.miretor.gomeet.safety;

import static com.miretor.gomeet.safety.Screens.next;
import static com.miretor.gomeet.safety.Screens.see;
import static com.miretor.gomeet.safety.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.miretor.gomeet.AppDriver;
import com.miretor.gomeet.AppTestRunner;
import com.miretor.gomeet.R;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.io.InputStream;
import java.net.URL;

import server.Store;

/** The rules the safety and evaluation jobs rest on: audit refusal, re-test findings, required fields. */
@RunWith(AppTestRunner.class)
public class SafetyRulesTest {

    @Test
    public void anAlarmHandlingRefusedInAuditIsHandledAgain() {
        Activity modules = Screens.project(Screens.tile("报警整改"));
        tap(modules, "塔机检测");
        Activity dealType = next(modules);
        AppDriver.tap(dealType, R.id.alarm_audit);
        Activity audits = next(dealType);
        see(audits, "审核列表", "1号塔吊风速报警", "待审核");
        tap(audits, "1号塔吊风速报警");
        Activity audit = next(audits);
        see(audit, "停机检查，风速降低后恢复作业");
        AppDriver.tap(audit, R.id.refuse);
        // The refusal must be done before the deal list is opened, so the test waits here until
        // the audit screen has closed.
        AppDriver.waitFor(audit::isFinishing);
        AppDriver.tap(dealType, R.id.alarm_deal);
        Activity alarms = next(dealType);
        see(alarms, "1号塔吊风速报警", "审核驳回");
        tap(alarms, "1号塔吊风速报警");
        see(next(alarms), "重新处理");
    }

    @Test
    public void aProblemFoundAtRetestGoesBackToTheUnitForRectification() throws Exception {
        Activity stations = Screens.project(Screens.tile("质量旁站"));
        tap(stations, "5号楼基础");
        Activity detail = next(stations);
        // The detail screen loads in the background, so 复验 is tapped only once its text shows.
        AppDriver.waitFor(() -> AppDriver.text(detail).contains("复验"));
        AppDriver.tap(detail, "复验");
        Activity retest = next(detail);
        Screens.takePhoto(retest);
        Screens.type(retest, "请输入备注", "仍有漏浆");
        // Answering 是 marks a problem found, which is why the rectification requirement and
        // deadline are filled in next.
        tap(retest, "是");
        Screens.type(retest, "请输入整改要求", "重新封堵并复查");
        tap(retest, "请选择整改期限");
        // The month is given from 1, and pickDate subtracts one for the dialog, so 1 selects
        // January.
        Screens.pickDate(2030, 1, 10);
        AppDriver.tap(retest, R.id.upload);
        AppDriver.waitFor(() -> "复验成功".equals(AppDriver.toast()));
        // A failed re-test sends the station back: its status reads 0, its list gains a second
        // entry that holds the requirement, and a next handler is set.
        JsonObject station = Store.first("qualityStation", "qualityStationId", "8502");
        JsonArray items = station.getAsJsonArray("list");
        assertEquals("0", station.get("stationStatus").getAsString());
        assertEquals(2, items.size());
        assertEquals("重新封堵并复查", items.get(1).getAsJsonObject().get("rectificationInfo").getAsString());
        assertEquals("1003", station.get("nextDealUser").getAsString());
        // the station's detail, opened again, reads the re-test: a problem found, and the photo taken
        Screens.front(stations);
        tap(stations, "5号楼基础");
        Activity again = next(stations);
        see(again, "仍有漏浆", "发现问题");
        View shown = again.findViewById(R.id.item_view_lin);
        assertTrue(((RadioButton) Screens.find(shown, "是")).isChecked());
        assertFalse(((RadioButton) Screens.find(shown, "否")).isChecked());
        // The photo's ImageView sits in the same parent as the 旁站照片 label.
        ImageView photo = ((View) Screens.find(shown, "旁站照片").getParent()).findViewById(R.id.picture);
        Screens.until(() -> photo.getDrawable() != null);
        // what the picture loaded from its address is the shot (160 x 100), not the stand-in's stock picture (square)
        BitmapFactory.Options size = new BitmapFactory.Options();
        // Only the bounds are decoded, so size gets its width and height without the pixels being
        // loaded.
        size.inJustDecodeBounds = true;
        // The photo's tag holds the address it was loaded from.
        try (InputStream in = new URL((String) photo.getTag()).openStream()) {
            BitmapFactory.decodeStream(in, null, size);
        }
        // The aspect ratio is compared by cross-multiplying, which avoids integer division. For
        // 160 x 100 both sides are 16000; a 100 x 100 square gives 16000 against 10000.
        assertEquals(160 * size.outHeight, 100 * size.outWidth);
    }

    @Test
    public void requiredFieldsStopAReportOrAnInterview() {
        Activity home = Screens.home(R.id.tvbtn_login_contractor, "13800000003");
        Activity hazards = Screens.project(Screens.fromHome(home, "应用", "隐患上报"));
        AppDriver.tap(hazards, R.id.tv_submit);
        Activity report = next(hazards);
        Screens.type(report, "请输入描述", "塔吊附着松动");
        Screens.choose(report, "请选择隐患部位", "基坑");
        Screens.choose(report, "请选择安全负责人", "张建国");
        AppDriver.tap(report, R.id.upload);
        // Without a photo the upload stops at the toast, and no risk is stored under the typed
        // description.
        assertEquals("隐患照片不能为空", AppDriver.toast());
        assertNull(Store.first("risk", "riskDesc", "塔吊附着松动"));

        Activity applicants = Screens.fromHome(home, "消息", "班组长面试");
        // The interview button is found inside the list row that shows 陈班长.
        Screens.tapIn(applicants, "陈班长", R.id.interview);
        Activity interview = next(applicants);
        see(interview, "陈班长");
        AppDriver.tap(interview, R.id.submit);
        // Submit reports only the first missing field. The time is checked first; once a date is
        // picked, the missing rating is reported instead.
        assertEquals("未选择面试时间", AppDriver.toast());
        AppDriver.tap(interview, R.id.interviewTimeLin);
        Screens.pickDate(2026, 12, 16);
        AppDriver.tap(interview, R.id.submit);
        assertEquals("未对面试评级", AppDriver.toast());
    }
}
