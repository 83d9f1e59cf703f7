package com.miretor.gomeet.workers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import com.miretor.gomeet.AppDriver;
import com.miretor.gomeet.AppTestRunner;
import com.miretor.gomeet.R;
import com.miretor.gomeet.activity.mine.ChoiceCityActivity;
import com.miretor.gomeet.activity.mine.ChoiceProviceActivity;
import com.miretor.gomeet.activity.myworker.infoedit.WorkerPhoneEditActivity;
import com.miretor.gomeet.activity.myworker.senteinfo.AddWorkerWorkerInfoActivity;
import com.miretor.gomeet.activity.myworker.workerphoto.ChoiceNationActivity;
import com.miretor.gomeet.activity.myworker.newworkerdetail.NewWorkerDetailActivity;
import com.miretor.gomeet.activity.myworker.newworkerdetail.WorkerInformationActivity;
import com.miretor.gomeet.activity.myworker.workerotherinfo.FamilyRelativesListActivity;
import com.miretor.gomeet.activity.myworker.workerotherinfo.WorkerOtherInfoActivity;
import com.miretor.gomeet.activity.scanaddworker.AddWorkerProjectListActivity;
import com.miretor.gomeet.activity.scanaddworker.handadd.WorkerIdCardInfoActivity;
import com.miretor.gomeet.activity.uhf.HXUHFActivity;
import com.miretor.gomeet.activity.uhf.QueryWorkerListActivity;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;

/** The rules the workers' jobs rest on: whose record may be edited, the ID number a registration takes, the phone it asks for, a chip scan with no reader. */
@RunWith(AppTestRunner.class)
public class WorkerRulesTest extends WorkersTestBase {

    @Test
    public void anotherSubcontractorsWorkerIsOnlyBrowsed() {
        NewWorkerDetailActivity hub = WorkerProfileTest.hub(this, "冯外");
        tap(hub, "个人信息");
        WorkerInformationActivity info = next(hub, WorkerInformationActivity.class);
        until(() -> text(info).contains("冯外"));
        tap(info, "电话：");
        assertEquals("对不起,您无权操作此功能", AppDriver.toast());
        assertNull(shadowOf(info).getNextStartedActivity());
        // his other info: 户籍地址 opens nothing; his family opens to be read, with no 新增
        tap(info, R.id.moreInfo);
        WorkerOtherInfoActivity other = next(info, WorkerOtherInfoActivity.class);
        until(() -> text(other).contains("家庭直属亲属关系："));
        tap(other, "户籍地址");
        assertNull(shadowOf(other).getNextStartedActivity());
        tap(other, "家庭直属亲属关系：");
        FamilyRelativesListActivity family = next(other, FamilyRelativesListActivity.class);
        assertTrue(family.findViewById(R.id.tv_submit).getVisibility() != View.VISIBLE);
    }

    @Test
    public void registrationRefusesAWrongIdNumber() {
        WorkerIdCardInfoActivity card = cardScreen(this);
        fillCard(card, "赵大", 1980, 1, 1, "320102198001011235");
        tap(card, "提交");
        assertEquals("身份证格式不合格", AppDriver.toast());
        assertNull(shadowOf(card).getNextStartedActivity());
    }

    @Test
    public void addedWorkerIsAskedForThePhoneHeLacks() throws Exception {
        Activity info = added(this, "卫七", 1988, 8, 8, "320102198808083451");
        tap(info, "提交");
        assertEquals("手机号不能为空", AppDriver.toast());
        phone(info, "13911113333");
    }

    /** The completion screen's 电话 set on its edit screen; back on the completion screen, which shows it. */
    static void phone(Activity info, String number) {
        AppDriver.tap(info, R.id.tv_workerPhone);
        Activity phone = AppDriver.next(WorkerPhoneEditActivity.class);
        AppDriver.type(phone, R.id.activity_worker_phone, number);
        tap(phone, "保存");
        until(phone::isFinishing);
        // back on the completion screen, which reloads as it comes to the front again
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(info);
        until(() -> text(info).contains(number));
    }

    /** 添加工人 (the + page) → the projects (滨江花园一期 unless named) → 下一步: the screen the ID card is typed in on (they have no OCR). */
    static WorkerIdCardInfoActivity cardScreen(WorkersTestBase test, String... names) {
        AddWorkerProjectListActivity projects = test.quick("添加工人", AddWorkerProjectListActivity.class);
        until(() -> text(projects).contains("滨江花园一期"));
        for (String name : names.length > 0 ? names : new String[] {"滨江花园一期"}) {
            tap(projects, name);
        }
        tap(projects, R.id.nextStep);
        return next(projects, WorkerIdCardInfoActivity.class);
    }

    /** A worker added by hand (添加工人 → the projects → his ID card → his face photo): the completion screen (信息填写). */
    static Activity added(WorkersTestBase test, String name, int year, int month, int day, String idNumber, String... projects) throws IOException {
        WorkerIdCardInfoActivity card = cardScreen(test, projects);
        fillCard(card, name, year, month, day, idNumber);
        AppDriver.tap(card, "提交");
        shadowOf(card).receiveResult(AppDriver.started(), 4422, new Intent().putExtra("photo_path_key", photo("face")));
        Activity info = AppDriver.next(AddWorkerWorkerInfoActivity.class);
        AppDriver.waitFor(() -> !AppDriver.text(info).contains("加载中"));
        return info;
    }

    /** The ID card typed in on its screen, 民族, 出生年月 and 地区 (江苏省南京市) picked in their choosers. */
    public static void fillCard(Activity card, String name, int year, int month, int day, String idNumber) {
        AppDriver.type(card, R.id.ce_name, name);
        AppDriver.tap(card, R.id.tv_nation);
        Activity nations = AppDriver.next(ChoiceNationActivity.class);
        AppDriver.tap(nations, "汉");
        AppDriver.back(card, nations);
        AppDriver.tap(card, R.id.tv_choicebirthday);
        // a loading dialog of the screen before (its reload after what the test did there) may come and go meanwhile
        AppDriver.waitFor(() -> ShadowDialog.getShownDialogs().stream().noneMatch(d -> d.isShowing() && !(d instanceof DatePickerDialog)));
        DatePickerDialog birthday = (DatePickerDialog) ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof DatePickerDialog && d.isShowing()).reduce((a, b) -> b).get();
        birthday.updateDate(year, month - 1, day);
        AppDriver.tap(birthday.getButton(DialogInterface.BUTTON_POSITIVE));
        AppDriver.type(card, R.id.ce_idnumber, idNumber);
        AppDriver.tap(card, R.id.tv_choiceplace);
        Activity provinces = AppDriver.next(ChoiceProviceActivity.class);
        AppDriver.waitFor(() -> !AppDriver.text(provinces).contains("请稍后"));
        AppDriver.tap(provinces, "江苏省");
        Activity cities = AppDriver.next(ChoiceCityActivity.class);
        AppDriver.waitFor(() -> !AppDriver.text(cities).contains("请稍后"));
        AppDriver.tap(cities, "南京市");
        AppDriver.back(provinces, cities);
        AppDriver.back(card, provinces);
    }

    @Test
    public void chipScanEndsOnAPhoneWithoutAReader() {
        // 扫扫TA是谁's chip choice opens the worker query, which opens the UHF reader's screen at once
        QueryWorkerListActivity query = open(QueryWorkerListActivity.class, new Intent(RuntimeEnvironment.getApplication(), QueryWorkerListActivity.class));
        Intent scan = AppDriver.started();
        assertEquals(HXUHFActivity.class.getName(), scan.getComponent().getClassName());
        ActivityController<HXUHFActivity> reader = Robolectric.buildActivity(HXUHFActivity.class, scan).setup();
        try {
            until(() -> reader.get().isFinishing());
        } finally {
            reader.pause().stop().destroy();
        }
        shadowOf(query).receiveResult(scan, shadowOf(reader.get()).getResultCode(), shadowOf(reader.get()).getResultIntent());
        assertEquals("启动失败，该设备可能不支持该功能", AppDriver.toast());
        assertTrue(query.isFinishing());
    }

    /** 秦淮公寓二期 chosen alone, a 中装 project with its entry contract open (no phone asked there), then 滨江花园一期 and 秦淮公寓一期: the worker added on these two is asked for his phone. */
    @Test
    public void twoProjectsChosenAfterAZhongzhuangOneAskForThePhone() throws Exception {
        com.google.gson.JsonObject zz = new com.google.gson.JsonObject();
        zz.addProperty("projectId", "5803");
        zz.addProperty("openEleContractStatus", "1");
        server.Store.add("zzProject", zz);
        AddWorkerProjectListActivity projects = quick("添加工人", AddWorkerProjectListActivity.class);
        until(() -> text(projects).contains("秦淮公寓二期"));
        tap(projects, "秦淮公寓二期");
        tap(projects, R.id.nextStep);
        until(() -> shadowOf(projects).peekNextStartedActivity() != null); // once its contract is checked
        next(projects, WorkerIdCardInfoActivity.class);
        // 添加工人 again shows 秦淮公寓二期 chosen: it is unticked, the two others ticked
        Activity info = added(this, "卫八", 1989, 9, 9, "320102198909091231", "秦淮公寓二期", "滨江花园一期", "秦淮公寓一期");
        tap(info, "提交");
        assertEquals("手机号不能为空", AppDriver.toast());
    }
}
