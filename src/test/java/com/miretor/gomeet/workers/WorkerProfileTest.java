/*
 * Exercises the worker screens reached from the + page and from the 花名册 roster. These include
 * identifying a worker by QR badge, by face check or by ID number, the 工人查询 search, and the 人员详情
 * hub with the screens behind its tiles (personal and other info, family, bank cards,
 * certificates, contracts, health records). They also cover the roster's managers across a
 * rotation and after an early exit. Most tests enter through hub or personal, which search by name
 * and wait for the name to render, then tap and type, and check the screen text or Store rows
 * through stored. Camera, ID-card and liveness steps get prepared results through Robolectric's
 * receiveResult, through onPreviewFrame, or through a handler read by reflection. Tests that
 * change shared Store rows restore them in finally blocks, from copies or through
 * WorkerEntryAndAuditTest.kept.
 */
package com.miretor.gomeet.workers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.hardware.Camera;
import android.widget.RadioButton;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.miretor.gomeet.AppDriver;
import com.miretor.gomeet.AppTestRunner;
import com.miretor.gomeet.R;
import com.miretor.gomeet.activity.apply.ApplyProjectListActivity;
import com.miretor.gomeet.activity.myproject.myworkers.ProjectWorkersActivity;
import com.miretor.gomeet.activity.myworker.appcontract.WorkerAppContractListActivity;
import com.miretor.gomeet.activity.myworker.certificate.AddWorkerCertificateActivity;
import com.miretor.gomeet.activity.myworker.certificate.WorkerCertificateListActivity;
import com.miretor.gomeet.activity.myworker.info.WokerAdminInfoActivity;
import com.miretor.gomeet.activity.myworker.info.WorkerSkillCertificateEditActivity;
import com.miretor.gomeet.activity.imageloaderpicker.ImagePickerActivity;
import com.miretor.gomeet.activity.myworker.healthreport.AddHealthReportActivity;
import com.miretor.gomeet.activity.myworker.healthreport.HealthReportDetailActivity;
import com.miretor.gomeet.activity.myworker.healthreport.HealthReportListActivity;
import com.miretor.gomeet.activity.myworker.infoedit.WorkerPhoneEditActivity;
import com.miretor.gomeet.activity.myworker.newworkerdetail.BankCardInfoAddActivity;
import com.miretor.gomeet.activity.myworker.newworkerdetail.BankCardInfoEditActivity;
import com.miretor.gomeet.activity.myworker.newworkerdetail.BankCardInformationActivity;
import com.miretor.gomeet.activity.myworker.newworkerdetail.BankCardOcrResultActivity;
import com.miretor.gomeet.activity.myworker.newworkerdetail.EditWorkerNumberActivity;
import com.miretor.gomeet.activity.myworker.newworkerdetail.NewBankCardManagementActivity;
import com.miretor.gomeet.activity.myworker.newworkerdetail.NewWorkerDetailActivity;
import com.miretor.gomeet.activity.myworker.newworkerdetail.NewWorkerDetailWithoutProjectActivity;
import com.miretor.gomeet.activity.myworker.newworkerdetail.WorkerInformationActivity;
import com.miretor.gomeet.activity.myworker.newworkerdetail.WorkerEntryManageActivity;
import com.miretor.gomeet.activity.myworker.DefinedWorkerJobTypeActivity;
import com.miretor.gomeet.activity.myworker.SearchWorkerActivity;
import com.miretor.gomeet.activity.myworker.SpecialJobCertificateActivity;
import com.miretor.gomeet.activity.myworker.SpecialJobValidityActivity;
import com.miretor.gomeet.activity.myworker.SpecialWorkerJobImageActivity;
import com.miretor.gomeet.activity.myworker.WorkerJobTypeEditActivity;
import com.miretor.gomeet.activity.myworker.workerotherinfo.AddFamilyRelativesActivty;
import com.miretor.gomeet.activity.myworker.workerotherinfo.ChoiceFamilyRelativesActivity;
import com.miretor.gomeet.activity.myworker.workerotherinfo.EditOrDelFamilyRelativesActivty;
import com.miretor.gomeet.activity.myworker.workerotherinfo.EditWorkerOtherInfoCustomActivity;
import com.miretor.gomeet.activity.myworker.workerotherinfo.FamilyRelativesListActivity;
import com.miretor.gomeet.activity.myworker.workerotherinfo.WorkerOtherInfoActivity;
import com.miretor.gomeet.activity.myworker.workerphoto.CameraForAddIdCard;
import com.miretor.gomeet.activity.myworker.workerphoto.ShowFacePhotoActivity;
import com.miretor.gomeet.activity.myworker.workerphoto.ShowOrEditIdCardPhotoActivity;
import com.miretor.gomeet.activity.myworker.workerphoto.ShowWorkerFacePhotoActivity;
import com.miretor.gomeet.activity.scanaddworker.CameraScanActivity;
import com.miretor.gomeet.activity.scanaddworker.IdcardInformationData;
import com.miretor.gomeet.activity.scanaddworker.ShowPhotoForAddWorkerActivity;
import com.miretor.gomeet.activity.sign.NoMatchingScanWorkerActivity;
import com.miretor.gomeet.activity.slient.SilentLivenessActivity;
import com.miretor.gomeet.activity.utilsactivity.ChoiceItemActivity;
import com.miretor.gomeet.impl.silentlivenessimpl.ISilentLiveNessImpl;
import com.miretor.gomeet.sensetime.idcard.IdCardActivity;
import com.miretor.gomeet.utils.CaptureActivity;


import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;

/** A worker's badge scanned or face checked, the search by name, a worker's profile hub and the screens its tiles open, for the seed's worker 赵大 on 滨江花园一期. */
@RunWith(AppTestRunner.class)
public class WorkerProfileTest extends WorkersTestBase {

    /** 工人查询 (the + page) → 赵大 → his hub, as the search opens it. */
    private NewWorkerDetailActivity hub() {
        // 赵大 is the worker that most tests here use.
        return hub(this, "赵大");
    }

    /** 工人查询 (the + page) → the worker of this name → his hub, as the search opens it. */
    static NewWorkerDetailActivity hub(WorkersTestBase test, String name) {
        // quick opens 工人查询 from the + page and returns the search screen.
        SearchWorkerActivity search = test.quick("工人查询", SearchWorkerActivity.class);
        AppDriver.type(search, R.id.et_name_serach, name);
        tap(search, R.id.iv_searchworker);
        // Results load after the search tap, so this waits for the name's row before tapping it.
        until(() -> AppDriver.view(search, name) != null);
        tap(search, name);
        // next takes the hub that the search screen started, typed as NewWorkerDetailActivity.
        NewWorkerDetailActivity hub = next(search, NewWorkerDetailActivity.class);
        // The hub fills in after it opens; the name showing marks it as loaded.
        until(() -> text(hub).contains(name));
        return hub;
    }

    /** 花名册 → the project → its contractor row → 点击展开班组 → the worker of this name: his hub on that project. */
    static NewWorkerDetailActivity hubOn(WorkersTestBase test, String project, String name) {
        // teamRoster opens the project's roster on its contractor row; 点击展开班组 expands the teams so
        // worker names can be found.
        Activity roster = test.teamRoster(project);
        tap(roster, "点击展开班组");
        until(() -> AppDriver.view(roster, name) != null);
        tap(roster, name);
        NewWorkerDetailActivity hub = next(roster, NewWorkerDetailActivity.class);
        until(() -> text(hub).contains(name));
        return hub;
    }

    /** The hub's 个人信息 tile. */
    private WorkerInformationActivity info() {
        // 个人信息 of 赵大, reached through a fresh search each time.
        return personal("赵大");
    }

    @Test
    public void workersQrCodeOpensHisRecord() throws Exception {
        Activity actions = quick("扫扫TA是谁");
        AppDriver.tap(actions, "扫二维码");
        CaptureActivity scanner = (CaptureActivity) AppDriver.next(CaptureActivity.class);
        // a preview frame of the worker's badge, whose code is his id: its luminance plane, dark where the code is
        BitMatrix qr = new QRCodeWriter().encode("7001", BarcodeFormat.QR_CODE, 240, 240);
        // The frame uses the NV21 preview layout: a luminance plane of 240*240 = 57600 bytes, then
        // half as many chroma bytes, 86400 in all.
        byte[] frame = new byte[240 * 240 * 3 / 2];
        for (int i = 0; i < 240 * 240; i++) {
            // i % 240 is the column and i / 240 the row; dark modules become 0 and light ones 255,
            // while the chroma bytes stay 0.
            frame[i] = (byte) (qr.get(i % 240, i / 240) ? 0 : 255);
        }
        Camera camera = Camera.open();
        Camera.Parameters parameters = camera.getParameters();
        // The preview size must match the frame's 240×240, so the scanner reads the luminance
        // plane with the right width.
        parameters.setPreviewSize(240, 240);
        camera.setParameters(parameters);
        // The frame goes straight to the scanner's preview callback, as a camera frame would.
        scanner.onPreviewFrame(frame, camera);
        // A decoded badge opens the record without a project.
        Activity record = AppDriver.next(NewWorkerDetailWithoutProjectActivity.class);
        until(() -> text(record).contains("赵大"));
    }

    @Test
    public void faceMatchingNoOneFindsTheWorkerByIdNumber() throws Exception {
        Activity actions = quick("扫扫TA是谁");
        // Both permissions are granted before the tap, so the face screen starts without asking
        // for them.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        AppDriver.tap(actions, "人脸识别");
        Activity face = AppDriver.next(SilentLivenessActivity.class);
        // the liveness SDK's stand-in detects nothing: the photo it would take is handed to the screen's own handler
        Field handler = SilentLivenessActivity.class.getDeclaredField("iSilentLiveNessImpl");
        handler.setAccessible(true);
        ((ISilentLiveNessImpl) handler.get(face)).onDetectOver(photo("face"));
        Activity byIdNumber = AppDriver.next(NoMatchingScanWorkerActivity.class);
        // 赵大's ID number, typed by hand, must find his record.
        AppDriver.type(byIdNumber, R.id.et_idnum, "320102198001011238");
        AppDriver.tap(byIdNumber, R.id.tv_submit);
        Activity record = AppDriver.next(NewWorkerDetailWithoutProjectActivity.class);
        until(() -> text(record).contains("赵大"));
    }

    @Test
    public void searchOpensTheWorkersHub() {
        // 工人查询's row: his unit, his project, his name
        SearchWorkerActivity search = quick("工人查询", SearchWorkerActivity.class);
        AppDriver.type(search, R.id.et_name_serach, "赵大");
        tap(search, R.id.iv_searchworker);
        // The result row joins unit, project and name with " | ".
        until(() -> text(search).contains("张建国 | 滨江花园一期 | 赵大"));
        String shown = text(hub());
        assertTrue(shown, shown.contains("木工班"));
        // his phone, as 个人信息 last set it
        assertTrue(shown, shown.contains(stored("worker", "workerId", "7001").get("phone").getAsString()));
        // his unit and the day he entered the project
        assertTrue(shown, shown.contains("参建单位： | 张建国") && shown.matches("(?s).*进场时间： \\| \\d{4}-\\d{2}-\\d{2}.*"));
    }

    @Test
    public void personalInfoEditsThePhone() {
        WorkerInformationActivity info = info();
        tap(info, "电话：");
        WorkerPhoneEditActivity phone = next(info, WorkerPhoneEditActivity.class);
        AppDriver.type(phone, R.id.activity_worker_phone, "13911112222");
        tap(phone, "保存");
        // The edit screen finishing marks the save as done.
        until(phone::isFinishing);
        // the one number, which his 人员详情 reads too, as 工人查询 opens it
        String shown = text(hub());
        assertTrue(shown, shown.contains("13911112222"));
    }

    @Test
    public void personalInfoKeepsTheSkillCertificateNumber() {
        // 岗位技能信息 → 岗位技能证书编号: his first number saved, and shown again when reopened
        Activity edit = skillCertificate();
        AppDriver.type(edit, R.id.et_value, "JN-2026-118");
        AppDriver.tap(edit, "提交");
        until(edit::isFinishing);
        // A new 个人信息 → 岗位技能信息 path is opened, and its field must come back with the saved number.
        EditText reopened = skillCertificate().findViewById(R.id.et_value);
        until(() -> "JN-2026-118".equals(reopened.getText().toString()));
    }

    @Test
    public void personalInfoShowsHisSexAndKeepsTheWorkNumber() {
        WorkerInformationActivity info = info();
        // his sex, as his ID number tells it
        assertTrue(text(info), text(info).contains("性别： | 男"));
        tap(info, "工号：");
        Activity edit = AppDriver.next(EditWorkerNumberActivity.class);
        AppDriver.type(edit, R.id.workerNumber, "GH-0815");
        AppDriver.tap(edit, "完成");
        until(edit::isFinishing);
        // 个人信息 is opened afresh, so the work number is read back after the save.
        String shown = text(info());
        assertTrue(shown, shown.contains("工号： | GH-0815"));
        // 周安's sex, as his record stores it
        assertTrue(text(personal("周安")).contains("性别： | 男"));
    }

    /** 个人信息 from a worker's second project: 钱二 enters 秦淮公寓一期 (进退场管理 → 进场), its roster → 钱二 → 个人信息 → 工号 → 完成; 滨江花园一期 keeps him. */
    @Test
    public void workNumberSetOnHisSecondProjectKeepsHimOnTheFirst() {
        // qian is the live stored worker; kept is a deep copy taken first, used to restore the
        // worker in finally.
        JsonObject qian = stored("worker", "workerId", "7002"), kept = qian.deepCopy();
        // The row is built as an exit leaves it: dated 2026-06-01 to 2026-09-01, with workerStatus
        // "02".
        JsonObject row = new JsonObject(); // his row there, as an exit from it leaves it
        for (String[] f : new String[][] {{"workerId", "7002"}, {"projectId", "5802"}, {"projectName", "秦淮公寓一期"}, {"subcontractorId", "1003"},
                {"startTimeStr", "2026-06-01"}, {"endTimeStr", "2026-09-01"}, {"workerStatus", "02"}}) {
            row.addProperty(f[0], f[1]);
        }
        // The row is added by reference, and finally removes that same object.
        server.Store.add("workerProject", row);
        try {
            // 在场人员 of 滨江花园一期 before the entry, compared again after the work number is set.
            int before = present("滨江花园一期");
            WorkerProfileJobsTest.tile(hub(this, "钱二"), "进退场管理");
            Activity manage = AppDriver.next(WorkerEntryManageActivity.class);
            until(() -> AppDriver.view(manage, "进场") != null);
            tap(manage, "进场");
            until(() -> text(manage).contains("是否确认工人进场"));
            tap(manage, "确定");
            // Each confirm answers one of the two confirmations that the entry brings up.
            WorkerEntryAndAuditTest.confirm();
            WorkerEntryAndAuditTest.confirm();
            // Polls the added object itself, which only works because the Store keeps and updates
            // the same JsonObject; "01" marks the entry as done.
            until(() -> "01".equals(row.get("workerStatus").getAsString()));
            // He is reached through 秦淮公寓一期's roster, so 个人信息 is the one for his second project.
            NewWorkerDetailActivity hub = hubOn(this, "秦淮公寓一期", "钱二");
            tap(hub, "个人信息");
            WorkerInformationActivity info = next(hub, WorkerInformationActivity.class);
            until(() -> text(info).contains("工号："));
            tap(info, "工号：");
            Activity edit = AppDriver.next(EditWorkerNumberActivity.class);
            AppDriver.type(edit, R.id.workerNumber, "QH-0207");
            AppDriver.tap(edit, "完成");
            until(edit::isFinishing);
            // 滨江花园一期's 在场人员 still counts him (it went one down); 个人信息 on 秦淮公寓一期 reads the number set
            assertEquals(before, present("滨江花园一期"));
            tap(hub, "个人信息");
            WorkerInformationActivity again = next(hub, WorkerInformationActivity.class);
            until(() -> text(again).contains("工号： | QH-0207"));
        } finally {
            // Restores the Store even if an assert failed: the added row is removed, and the
            // worker's entry, at qian's index, is replaced by the copy taken before.
            server.Store.list("workerProject").remove(row);
            server.Store.list("worker").set(server.Store.list("worker").indexOf(qian), kept);
        }
    }

    @Test
    public void workerMadeAManagerIsShownAsOne() throws Exception {
        // a worker added by hand, then 个人信息 → 是否管理人员 → 管理人员信息's 是否管理人员 → 是
        WorkerRulesTest.added(this, "蒋十", 1994, 4, 4, "320102199404041233");
        tap(personal("蒋十"), "是否管理人员：");
        Activity admin = AppDriver.next(WokerAdminInfoActivity.class);
        AppDriver.tap(admin, R.id.lin_isAdmin);
        Activity choice = AppDriver.next(ChoiceItemActivity.class);
        AppDriver.tap(choice, "是");
        // Waits for the choice screen to finish, then back delivers its 是 to the admin screen.
        until(choice::isFinishing);
        AppDriver.back(admin, choice);
        // 个人信息, opened again, shows him a manager
        String shown = text(personal("蒋十"));
        assertTrue(shown, shown.contains("是否管理人员： | 是"));
        // the roster's 管理人员 tab counts him on site; once he leaves the project (进退场管理), among those who left
        int[] before = managerCounts(managers());
        WorkerProfileJobsTest.tile(hub(this, "蒋十"), "进退场管理");
        Activity manage = AppDriver.next(WorkerEntryManageActivity.class);
        until(() -> text(manage).contains("在场"));
        // leave takes him off the project through 进退场管理.
        WorkerEntryAndAuditTest.leave(manage);
        until(() -> text(manage).contains("未在场"));
        ProjectWorkersActivity tab = managers();
        int[] after = managerCounts(tab);
        // Leaving moves one manager from on-site to exited: the first count drops by one and the
        // second rises by one.
        assertEquals(before[0] - 1, after[0]);
        assertEquals(before[1] + 1, after[1]);
        // and lists him, with the exit icon (it counted him and listed none)
        until(() -> AppDriver.view(tab, "蒋十") != null);
        // The status icon is found two parents up from the name view, so this lookup depends on
        // the row layout's nesting.
        ImageView status = ((View) AppDriver.view(tab, "蒋十").getParent().getParent()).findViewById(R.id.status);
        // The icon must have been created from R.drawable.exit_icon.
        assertEquals(R.drawable.exit_icon, shadowOf(status.getBackground()).getCreatedFromResId());
    }

    @Test
    public void theRostersManagersStayWhenThePhoneTurns() {
        ApplyProjectListActivity projects = tile("花名册", ApplyProjectListActivity.class);
        until(() -> text(projects).contains("滨江花园一期"));
        tap(projects, "滨江花园一期");
        // The roster is built from the intent that the project list started, so that the
        // controller can recreate it below.
        ActivityController<ProjectWorkersActivity> workers =
                Robolectric.buildActivity(ProjectWorkersActivity.class, shadowOf(projects).getNextStartedActivity()).setup();
        until(() -> text(workers.get()).contains("张建国"));
        // recreate destroys the activity and builds it again, as a rotation does; the managers
        // must still load afterwards.
        workers.recreate();
        tap(workers.get(), "管理人员");
        // Lets 1000 ms pass so the tab's load can start before the name is waited for.
        AppDriver.pass(1000);
        until(() -> text(workers.get()).contains("周安"));
    }

    /** The roster left before its loads came (its workers', then 查看已结束分包's): their answers come to no screen, and it opens again. */
    @Test
    public void rosterLeftBeforeItsLoadsCame() {
        ApplyProjectListActivity projects = tile("花名册", ApplyProjectListActivity.class);
        until(() -> text(projects).contains("滨江花园一期"));
        tap(projects, "滨江花园一期");
        // Holding the lock on server.Store.class keeps any code that synchronizes on it waiting,
        // so the roster's loads are answered only after the screen below is destroyed.
        synchronized (server.Store.class) { // the stand-in answers only after the screen is gone
            ActivityController<ProjectWorkersActivity> workers =
                    Robolectric.buildActivity(ProjectWorkersActivity.class, shadowOf(projects).getNextStartedActivity()).setup();
            // idle runs the main looper's pending work, and closeDialogs shuts the loading
            // dialogs, so the next tap reaches the screen.
            AppDriver.idle();
            AppDriver.closeDialogs();
            tap(workers.get(), "查看已结束分包");
            AppDriver.closeDialogs();
            workers.get().onBackPressed();
            // The controller takes the finished screen through pause, stop and destroy, in that
            // order, before the lock is released.
            workers.pause().stop().destroy(); // as the system ends a finished screen
        }
        // Once the late answers have arrived at no screen, the project must open and load normally
        // again.
        tap(projects, "滨江花园一期");
        ProjectWorkersActivity again = next(projects, ProjectWorkersActivity.class);
        until(() -> text(again).contains("张建国"));
    }

    /** 花名册 → 滨江花园一期 → 管理人员. */
    private ProjectWorkersActivity managers() {
        ApplyProjectListActivity projects = tile("花名册", ApplyProjectListActivity.class);
        until(() -> text(projects).contains("滨江花园一期"));
        tap(projects, "滨江花园一期");
        ProjectWorkersActivity workers = next(projects, ProjectWorkersActivity.class);
        until(() -> text(workers).contains("张建国"));
        tap(workers, "管理人员");
        // Lets 1000 ms pass for the tab's list to load before its counts are read.
        AppDriver.pass(1000);
        return workers;
    }

    /** The 管理人员 tab's managers on site and those who left. */
    private int[] managerCounts(ProjectWorkersActivity workers) {
        TextView in = workers.findViewById(R.id.entryCount);
        TextView out = workers.findViewById(R.id.exitCount);
        // Only the entry count is waited on. Both texts are parsed with 人 stripped, so "3人" gives
        // 3.
        until(() -> in.getText().toString().endsWith("人"));
        return new int[] {Integer.parseInt(in.getText().toString().replace("人", "")), Integer.parseInt(out.getText().toString().replace("人", ""))};
    }

    /** 工人查询 → the worker's 人员详情 → 个人信息. */
    private WorkerInformationActivity personal(String name) {
        NewWorkerDetailActivity hub = hub(this, name);
        tap(hub, "个人信息");
        WorkerInformationActivity info = next(hub, WorkerInformationActivity.class);
        // Waits until the worker's name shows, which marks 个人信息 as loaded.
        until(() -> text(info).contains(name));
        return info;
    }

    /** 个人信息 → 岗位技能信息 → 岗位技能证书编号. */
    private Activity skillCertificate() {
        WorkerInformationActivity info = info();
        tap(info, "岗位技能信息：");
        Activity menu = AppDriver.next(ChoiceItemActivity.class);
        AppDriver.tap(menu, "岗位技能证书编号");
        return AppDriver.next(WorkerSkillCertificateEditActivity.class);
    }

    @Test
    public void facePhotoAndIdCardSidesAreTakenAndShown() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        WorkerInformationActivity info = info();
        tap(info, "身份照片：");
        ShowWorkerFacePhotoActivity face = next(info, ShowWorkerFacePhotoActivity.class);
        // The photo view turns clickable only once the screen has loaded.
        until(() -> face.findViewById(R.id.checkPhoto).isClickable());
        tap(face, R.id.checkPhoto);
        // The tap must have started ShowPhotoForAddWorkerActivity for a result; the intent is
        // taken so it can be answered.
        Intent camera = shadowOf(face).getNextStartedActivityForResult().intent;
        assertEquals(ShowPhotoForAddWorkerActivity.class.getName(), camera.getComponent().getClassName());
        // Answered with result code 4422 and the photo's path under photo_path_key.
        shadowOf(face).receiveResult(camera, 4422, new Intent().putExtra("photo_path_key", photo("check")));
        until(() -> "添加成功".equals(AppDriver.toast()));
        // the face kept, fetched back from the stand-in, shows in place of the add icon
        ImageView check = face.findViewById(R.id.checkPhoto);
        // The picture counts as loaded when the drawable is no longer the one made from
        // R.drawable.icon_id_add.
        until(() -> check.getDrawable() != null && shadowOf(check.getDrawable()).getCreatedFromResId() != R.drawable.icon_id_add);
        // his verification face taken again (重新验证): back on the screen, it shows in place of 未验证
        tap(face, R.id.iv_avalidate);
        ShowFacePhotoActivity verify = next(face, ShowFacePhotoActivity.class);
        tap(verify, "重新验证");
        Intent retake = shadowOf(verify).getNextStartedActivityForResult().intent;
        shadowOf(verify).receiveResult(retake, 4422, new Intent().putExtra("photo_path_key", photo("face")));
        until(verify::isFinishing);
        // onResume is called by hand so the face screen reloads after the verification screen
        // finishes.
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(face);
        ImageView verified = face.findViewById(R.id.iv_avalidate);
        // The verification face must replace the 未验证 image R.drawable.icon_id_notavalidate_image.
        until(() -> verified.getDrawable() != null
                && shadowOf(verified.getDrawable()).getCreatedFromResId() != R.drawable.icon_id_notavalidate_image);
        // 身份证照片: each side taken (the card SDK, which can't start here, backed out of), then both sent
        tap(face, "身份证照片");
        ShowOrEditIdCardPhotoActivity card = next(face, ShowOrEditIdCardPhotoActivity.class);
        ImageView front = card.findViewById(R.id.iv_idFront);
        ImageView back = card.findViewById(R.id.iv_idBack);
        // Waits until the front side is clickable and shows a picture, which marks the card screen
        // as loaded.
        until(() -> front.isClickable() && front.getDrawable() != null);
        // One set of scanned card data, with both side photos, answers every screen the side taps
        // start.
        IdcardInformationData scanned = new IdcardInformationData();
        scanned.setName("赵大");
        scanned.setIdNumber("320102198001011238");
        scanned.setSex("男");
        scanned.setHeadImage(photo("head"));
        scanned.setIdcardFront(photo("front"));
        scanned.setIdcardBack(photo("back"));
        // For each side, the result code depends on the screen that was started: 153 for
        // CameraScanActivity, 4422 for CameraForAddIdCard, a cancel for any other. While the
        // screen was IdCardActivity, the cancel leads to another tap.
        for (ImageView side : new ImageView[] {front, back}) {
            Intent scan;
            do {
                AppDriver.tap(side);
                scan = shadowOf(card).getNextStartedActivityForResult().intent;
                String screen = scan.getComponent().getClassName();
                shadowOf(card).receiveResult(scan, screen.equals(CameraScanActivity.class.getName()) ? 153
                        : screen.equals(CameraForAddIdCard.class.getName()) ? 4422 : Activity.RESULT_CANCELED,
                        new Intent().putExtra("idcardInformationData", scanned)
                                .putExtra("photo_path_key", side == front ? scanned.getIdcardFront() : scanned.getIdcardBack()));
            } while (scan.getComponent().getClassName().equals(IdCardActivity.class.getName()));
        }
        tap(card, "提交");
        // both kept: the screen reloads them from the stand-in, offers no more 提交, and shows each picture
        until(() -> card.findViewById(R.id.tv_submit).getVisibility() == View.GONE);
        until(() -> front.getDrawable() != null && back.getDrawable() != null);
        // A width above 0 shows the pictures were laid out, not just set.
        assertTrue(front.getWidth() > 0 && back.getWidth() > 0);
        // opened again, all its pictures loaded: each keeps its room, the verification face still opens 重新验证, both sides show
        WorkerInformationActivity again = info();
        tap(again, "身份照片：");
        ShowWorkerFacePhotoActivity reopened = next(again, ShowWorkerFacePhotoActivity.class);
        ImageView kept = reopened.findViewById(R.id.checkPhoto);
        ImageView face2 = reopened.findViewById(R.id.iv_avalidate);
        // The kept face must not be the add icon, and the verification face must not be
        // R.drawable.portrait.
        until(() -> kept.getDrawable() != null && shadowOf(kept.getDrawable()).getCreatedFromResId() != R.drawable.icon_id_add
                && face2.getDrawable() != null && shadowOf(face2.getDrawable()).getCreatedFromResId() != R.drawable.portrait);
        tap(reopened, "身份证照片");
        ShowOrEditIdCardPhotoActivity sides = next(reopened, ShowOrEditIdCardPhotoActivity.class);
        ImageView front2 = sides.findViewById(R.id.iv_idFront);
        ImageView back2 = sides.findViewById(R.id.iv_idBack);
        until(() -> front2.getDrawable() != null && back2.getDrawable() != null);
        // After 1000 ms more, both sides must still be readable once all pictures have loaded.
        AppDriver.pass(1000);
        assertTrue(AppDriver.readable(front2) && AppDriver.readable(back2));
        tap(sides, R.id.btn_return);
        tap(reopened, R.id.iv_avalidate);
        ShowFacePhotoActivity retaken = next(reopened, ShowFacePhotoActivity.class);
        // the face loaded above it, 重新验证 still opens the camera
        ImageView loaded = retaken.findViewById(R.id.iv_photo);
        // Waits for the face to load above the button before 重新验证 is tapped, so the load must not
        // block the camera.
        until(() -> loaded.getDrawable() != null);
        AppDriver.pass(1000);
        tap(retaken, "重新验证");
        // The retake must still start ShowPhotoForAddWorkerActivity.
        assertEquals(ShowPhotoForAddWorkerActivity.class.getName(), shadowOf(retaken).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }

    @Test
    public void jobTypeIsChosenAmongTheProjectsOwn() throws Exception {
        WorkerInformationActivity info = info();
        tap(info, "工种：");
        WorkerJobTypeEditActivity edit = next(info, WorkerJobTypeEditActivity.class);
        tap(edit, "自定义工种");
        DefinedWorkerJobTypeActivity defined = next(edit, DefinedWorkerJobTypeActivity.class);
        // The project's own job types load into the list; 模板工 showing marks it as loaded.
        until(() -> text(defined).contains("模板工"));
        tap(defined, "模板工");
        until(defined::isFinishing);
        // The choice is stored as projectJobId "8901" on worker 7001.
        assertEquals("8901", stored("worker", "workerId", "7001").get("projectJobId").getAsString());
        // his 人员详情 shows it as his job type
        String shown = text(hub());
        assertTrue(shown, shown.contains("模板工"));
    }

    @Test
    public void otherInfoListsTheFamily() {
        WorkerInformationActivity info = info();
        tap(info, R.id.moreInfo);
        WorkerOtherInfoActivity other = next(info, WorkerOtherInfoActivity.class);
        // The screen text joins values and labels with " | ": one relative and one work-history
        // entry.
        until(() -> AppDriver.text(other).contains("1 | 家庭直属亲属关系： | 1 | 个人工作经历："));
        tap(other, "家庭直属亲属关系：");
        FamilyRelativesListActivity family = next(other, FamilyRelativesListActivity.class);
        until(() -> text(family).contains("赵母 | 母亲 | 13900000021"));
        // his mother opens with 女 ticked (the screen reads "0" as 女)
        tap(family, "赵母");
        EditOrDelFamilyRelativesActivty mother = next(family, EditOrDelFamilyRelativesActivty.class);
        // The stored sex reads as 女, so the girl button starts checked.
        assertTrue(((RadioButton) mother.findViewById(R.id.rb_nature_girl)).isChecked());
        // 男 ticked instead: 女 is no longer
        tap(mother, "男");
        assertTrue(((RadioButton) mother.findViewById(R.id.rb_nature_boy)).isChecked());
        // The two buttons exclude each other: ticking 男 unticks 女.
        assertFalse(((RadioButton) mother.findViewById(R.id.rb_nature_girl)).isChecked());
        // her relation and 民族 are read, so a new phone for her is stored
        assertEquals("汉族", ((TextView) mother.findViewById(R.id.et_mirro)).getText().toString());
        AppDriver.type(mother, R.id.et_phone, "13852714693");
        tap(mother, R.id.tv_submit);
        until(mother::isFinishing);
        // The stored relative, found by familyName, must carry the new telephone.
        assertEquals("13852714693", stored("family", "familyName", "赵母").get("telephone").getAsString());
        tap(family, R.id.tv_submit);
        AddFamilyRelativesActivty add = next(family, AddFamilyRelativesActivty.class);
        // 男 ticked, as it is sent unless 女 is tapped
        assertTrue(((RadioButton) add.findViewById(R.id.rb_nature_boy)).isChecked());
        AppDriver.type(add, R.id.et_name, "赵妻");
        tap(add, R.id.tv_relation);
        ChoiceFamilyRelativesActivity relations = next(add, ChoiceFamilyRelativesActivity.class);
        tap(relations, "妻子");
        // back hands the chosen relation to the add form.
        AppDriver.back(add, relations);
        AppDriver.type(add, R.id.et_phone, "13900000022");
        AppDriver.type(add, R.id.et_idnumber, "320102198203031245");
        AppDriver.type(add, R.id.et_mirro, "汉族");
        AppDriver.type(add, R.id.et_address, "南京市玄武区");
        tap(add, R.id.tv_birthday);
        DatePickerDialog birthday = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months start at 0: (1982, 2, 3) is March 3, stored as 1982-03-03.
        birthday.updateDate(1982, 2, 3);
        AppDriver.tap(birthday.getButton(DialogInterface.BUTTON_POSITIVE));
        tap(add, R.id.tv_submit);
        until(add::isFinishing);
        // The new relative is stored under workerId 7001.
        assertEquals("7001", stored("family", "familyName", "赵妻").get("workerId").getAsString());
        assertEquals("1982-03-03", stored("family", "familyName", "赵妻").get("birthday").getAsString());
        // back on 其他信息, which reloads as it comes to the front again: two relatives now
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(other);
        // After the reload, the relative count reads 2.
        until(() -> AppDriver.text(other).contains("2 | 家庭直属亲属关系："));
    }

    @Test
    public void otherInfoKeepsEachChoiceAndShowsTheAddress() {
        WorkerInformationActivity info = info();
        tap(info, R.id.moreInfo);
        WorkerOtherInfoActivity other = next(info, WorkerOtherInfoActivity.class);
        until(() -> text(other).contains("婚姻状况："));
        // 婚姻状况 then 政治面貌, each chosen on its own screen: both stay
        String[][] choices = {{"婚姻状况：", "已婚"}, {"政治面貌：", "群众"}};
        for (String[] choice : choices) {
            tap(other, choice[0]);
            ChoiceItemActivity items = next(other, ChoiceItemActivity.class);
            until(() -> AppDriver.view(items, choice[1]) != null);
            tap(items, choice[1]);
            until(items::isFinishing);
            // The other-info screen is resumed by hand after each choice, so it reloads before the
            // next choice starts.
            InstrumentationRegistry.getInstrumentation().callActivityOnResume(other);
        }
        // Both choices must show together, so the second save must not wipe the first.
        until(() -> text(other).contains("已婚 | 婚姻状况：") && text(other).contains("群众 | 政治面貌："));
        // 户籍地址 typed and saved: its row shows it
        tap(other, "户籍地址");
        EditWorkerOtherInfoCustomActivity address = next(other, EditWorkerOtherInfoCustomActivity.class);
        AppDriver.type(address, R.id.et_value, "江苏省南京市秦淮区");
        tap(address, R.id.tv_submit);
        until(address::isFinishing);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(other);
        // The saved address shows beside its row label after the reload.
        until(() -> text(other).contains("江苏省南京市秦淮区 | 户籍地址"));
        // 流入日期: its field tells 请选择时间, a date picked there is saved and its row shows it
        tap(other, "流入日期");
        EditWorkerOtherInfoCustomActivity influx = next(other, EditWorkerOtherInfoCustomActivity.class);
        // The date field is found by its 请选择时间 hint, not by an id.
        AppDriver.tap(AppDriver.hinted(influx, "请选择时间"));
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Month 2 is March, so the row must show 2026-03-01.
        date.updateDate(2026, 2, 1);
        AppDriver.tap(date.getButton(DialogInterface.BUTTON_POSITIVE));
        tap(influx, R.id.tv_submit);
        until(influx::isFinishing);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(other);
        until(() -> text(other).contains("2026-03-01 | 流入日期"));
    }

    @Test
    public void bankCardsOfTheWorker() {
        NewWorkerDetailActivity hub = hub();
        tap(hub, "银行卡管理");
        NewBankCardManagementActivity cards = next(hub, NewBankCardManagementActivity.class);
        // the card bound on the project stands above the list
        TextView bound = cards.findViewById(R.id.bankCardNo);
        // The bound card's number is shown in groups of four.
        until(() -> "6222 0202 0011 2233 445".equals(bound.getText().toString()));
        tap(cards, R.id.unBindCard);
        // After the unbind, the top field is empty but the card stays in the list below.
        until(() -> bound.getText().length() == 0 && text(cards).contains("6222 0202 0011 2233 445"));
        // No bankCardBind row with cardId 8101 may remain.
        assertEquals(0, AppDriver.stored("bankCardBind", b -> b.get("cardId").getAsString().equals("8101")));
        // the card, its bank not named → 编辑银行卡: a new number and the bank, each found by its hint; part of the branch's name
        // typed in 开户行 offers the bank's branch, a tap fills it and its 联行号; all saved
        Runnable undo = WorkerEntryAndAuditTest.kept("bankCard");
        try {
            // bankName is blanked so the card opens with no bank named.
            stored("bankCard", "cardId", "8101").addProperty("bankName", "");
            tap(cards, "6222 0202 0011 2233 445");
            BankCardInformationActivity card = next(cards, BankCardInformationActivity.class);
            until(() -> text(card).contains("中国工商银行南京分行"));
            tap(card, "编辑银行卡");
            BankCardInfoEditActivity edit = next(card, BankCardInfoEditActivity.class);
            AppDriver.type(AppDriver.hinted(edit, "请输入银行卡号"), "6228480000000000033");
            AppDriver.tap(AppDriver.hinted(edit, "请选择银行"));
            ChoiceItemActivity banks = next(edit, ChoiceItemActivity.class);
            tap(banks, "中国工商银行");
            AppDriver.back(edit, banks);
            // The 联行号 field is emptied first, so the value checked later must come from the branch
            // pick.
            AppDriver.type(edit, R.id.associateBankNumber, "");
            // one character (each typed one asks for the branches, and an answer that came after the pick would open the list again)
            AppDriver.type(edit, R.id.accOpen, "南");
            until(() -> edit.accOpen.isPopupShowing());
            // Picks the first row of the latest popup, the branch suggestion list under 开户行.
            AppDriver.tapRow((AdapterView<?>) shadowOf(edit.getApplication()).getLatestPopupWindow().getContentView(), 0);
            assertEquals("中国工商银行南京分行", edit.accOpen.getText().toString());
            // Picking the branch fills 联行号 as well.
            assertEquals("102301000011", edit.associateBankNumber.getText().toString());
            tap(edit, R.id.saveBandCard);
            // 确认 answers the save's confirmation; the screen finishing marks the save as done.
            tap(edit, "确认");
            until(edit::isFinishing);
            JsonObject saved = stored("bankCard", "cardNo", "6228480000000000033");
            assertEquals("中国工商银行", saved.get("bankName").getAsString());
            // The saved card has the bank chosen and the 联行号 that the branch pick filled.
            assertEquals("102301000011", saved.get("associateBankNumber").getAsString());
        } finally {
            undo.run();
        }
    }

    @Test
    public void cardTheCameraCannotReadIsAddedByHand() throws Exception {
        NewWorkerDetailActivity hub = hub();
        tap(hub, "银行卡管理");
        NewBankCardManagementActivity cards = next(hub, NewBankCardManagementActivity.class);
        tap(cards, "添加银行卡");
        BankCardInfoAddActivity add = next(cards, BankCardInfoAddActivity.class);
        tap(add, R.id.right_view);
        Intent camera = shadowOf(add).getNextStartedActivityForResult().intent;
        // The camera is answered with result code 4422 and a card photo; the OCR screen then
        // opens, fails to read it and finishes.
        shadowOf(add).receiveResult(camera, 4422, new Intent().putExtra("photo_path_key", photo("card")));
        BankCardOcrResultActivity reading = next(add, BankCardOcrResultActivity.class);
        until(reading::isFinishing);
        // Toast from the failed read; the fields are filled in by hand after it.
        assertEquals("无法识别", AppDriver.toast());
        tap(add, R.id.bankName);
        ChoiceItemActivity banks = next(add, ChoiceItemActivity.class);
        tap(banks, "中国农业银行");
        AppDriver.back(add, banks);
        AppDriver.type(add, R.id.bankCardNo, "6228480000000000017");
        tap(add, R.id.saveBandCard);
        until(add::isFinishing);
        // The hand-filled card is stored with the chosen bank.
        assertEquals("中国农业银行", stored("bankCard", "cardNo", "6228480000000000017").get("bankName").getAsString());
    }

    @Test
    public void cardWhoseBankIsChangedKeepsNoBranchOfTheOldBank() {
        NewWorkerDetailActivity hub = hub();
        tap(hub, "银行卡管理");
        NewBankCardManagementActivity cards = next(hub, NewBankCardManagementActivity.class);
        tap(cards, "添加银行卡");
        BankCardInfoAddActivity add = next(cards, BankCardInfoAddActivity.class);
        // 中国工商银行 and a branch of it that 开户行 offers, then the bank changed to 中国农业银行: saved with no branch
        Runnable undo = WorkerEntryAndAuditTest.kept("bankCard");
        try {
            tap(add, R.id.bankName);
            ChoiceItemActivity banks = next(add, ChoiceItemActivity.class);
            tap(banks, "中国工商银行");
            AppDriver.back(add, banks);
            AppDriver.type(add, R.id.accOpen, "南");
            until(() -> add.accOpen.isPopupShowing());
            AppDriver.tapRow((AdapterView<?>) shadowOf(add.getApplication()).getLatestPopupWindow().getContentView(), 0);
            // The branch pick under the first bank filled 联行号.
            assertEquals("102301000011", add.associateBankNumber.getText().toString());
            tap(add, R.id.bankName);
            ChoiceItemActivity other = next(add, ChoiceItemActivity.class);
            tap(other, "中国农业银行");
            AppDriver.back(add, other);
            AppDriver.type(add, R.id.bankCardNo, "6228480000000000025");
            tap(add, R.id.saveBandCard);
            until(add::isFinishing);
            JsonObject saved = stored("bankCard", "cardNo", "6228480000000000025");
            assertEquals("中国农业银行", saved.get("bankName").getAsString());
            // After the bank change, both the branch and 联行号 are saved as empty strings.
            assertEquals("", saved.get("accOpen").getAsString());
            assertEquals("", saved.get("associateBankNumber").getAsString());
        } finally {
            undo.run();
        }
    }

    @Test
    public void certificateValidityAndPhotoAreChanged() throws Exception {
        NewWorkerDetailActivity hub = hub();
        tap(hub, "人员证书");
        SpecialJobCertificateActivity certificate = next(hub, SpecialJobCertificateActivity.class);
        // jobType is read from the screen's field, so the wait ends once the certificate has
        // loaded.
        until(() -> "木工".equals(certificate.jobType));
        tap(certificate, "证书有效期");
        SpecialJobValidityActivity validity = next(certificate, SpecialJobValidityActivity.class);
        // The seeded validity ends on 2027-01-01.
        assertTrue(text(validity), text(validity).contains("2027-01-01"));
        tap(validity, R.id.special_job_end_time);
        DatePickerDialog end = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Month 5 is June: the new end is 2028-06-30.
        end.updateDate(2028, 5, 30);
        AppDriver.tap(end.getButton(DialogInterface.BUTTON_POSITIVE));
        tap(validity, "提交");
        until(validity::isFinishing);
        // back on 人员证书, which reloads as it comes to the front again: reopened, its validity shows the new end
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(certificate);
        // The reloaded certificate data holds the new end under key "e".
        until(() -> "2028-06-30".equals(certificate.jobTypePhoto.get("e")));
        tap(certificate, "证书有效期");
        SpecialJobValidityActivity again = next(certificate, SpecialJobValidityActivity.class);
        // The start date 2026-01-01 is kept beside the new end.
        assertTrue(AppDriver.text(again), AppDriver.text(again).contains("2026-01-01 | 2028-06-30"));
        // 特种作业备案: the certificate photographed (a picture twice as wide as high, on the run's SD card); reopened, it shows that picture
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShadowEnvironment.setExternalStorageDirectory(new File(System.getProperty("java.io.tmpdir"), "safety-sdcard").toPath());
        tap(certificate, "特种作业备案");
        SpecialWorkerJobImageActivity filing = next(certificate, SpecialWorkerJobImageActivity.class);
        tap(filing, R.id.tv_submit);
        // started returns the camera intent; a 40×20 JPEG is written to its EXTRA_OUTPUT uri, as
        // the camera would.
        Intent camera = AppDriver.started();
        Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90,
                filing.getContentResolver().openOutputStream(camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)));
        // RESULT_OK with no data, since the picture is already at the output uri.
        shadowOf(filing).receiveResult(camera, Activity.RESULT_OK, null);
        until(filing::isFinishing);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(certificate);
        // A non-empty url marks the photo as uploaded and reloaded.
        until(() -> !certificate.jobTypePhoto.get("url").isEmpty());
        tap(certificate, "特种作业备案");
        ImageView photo = next(certificate, SpecialWorkerJobImageActivity.class).findViewById(R.id.iv_photo);
        until(() -> photo.getDrawable() instanceof BitmapDrawable);
        Bitmap shown = ((BitmapDrawable) photo.getDrawable()).getBitmap();
        // Integer division of the shown size, 40 / 20 = 2, checks that the width-to-height ratio
        // was kept; the message gives the actual size.
        assertEquals(shown.getWidth() + "x" + shown.getHeight(), 2, shown.getWidth() / shown.getHeight());
    }

    @Test
    public void managersCertificateIsAdded() {
        // 周安, a manager: 个人信息 → 是否管理人员 → 入场证书 → 添加, his 职称 chosen, 专业 and 证书号 typed
        NewWorkerDetailActivity hub = hub(this, "周安");
        tap(hub, "个人信息");
        WorkerInformationActivity info = next(hub, WorkerInformationActivity.class);
        until(() -> text(info).contains("周安"));
        tap(info, "是否管理人员：");
        Activity admin = AppDriver.next(WokerAdminInfoActivity.class);
        tap(admin, "入场证书");
        Activity certificates = AppDriver.next(WorkerCertificateListActivity.class);
        tap(certificates, "添加");
        Activity add = AppDriver.next(AddWorkerCertificateActivity.class);
        tap(add, R.id.lin_certificateName);
        Activity titles = AppDriver.next(ChoiceItemActivity.class);
        tap(titles, "工程师");
        AppDriver.back(add, titles);
        AppDriver.type(add, R.id.ce_certificateMajor, "土建");
        AppDriver.type(add, R.id.ce_certificateNo, "ZC2026001");
        tap(add, "提交");
        until(add::isFinishing);
        JsonObject stored = stored("certificate", "certificateNo", "ZC2026001");
        // The certificate is stored for workerId 7101, with 工程师 as certificateName "03".
        assertEquals("7101", stored.get("workerId").getAsString());
        assertEquals("03", stored.get("certificateName").getAsString());
        assertEquals("土建", stored.get("certificateMajor").getAsString());
    }

    @Test
    public void contractsOfTheWorker() {
        NewWorkerDetailActivity hub = hub();
        tap(hub, "劳务合同");
        WorkerAppContractListActivity contracts = next(hub, WorkerAppContractListActivity.class);
        until(() -> text(contracts).contains("HT-2026-001"));
    }

    @Test
    public void healthRecordsOfTheWorker() throws Exception {
        NewWorkerDetailActivity hub = hub();
        tap(hub, "健康档案");
        HealthReportListActivity reports = next(hub, HealthReportListActivity.class);
        until(() -> text(reports).contains("2026-02-02"));
        // a new report (新建): its type, date and pictures (six: the detail's grid stands over its words); the list shows the day it was made
        tap(reports, "新建");
        Activity add = AppDriver.next(AddHealthReportActivity.class);
        tap(add, R.id.lin_reportType);
        AppDriver.tap(add, "进场体检");
        tap(add, R.id.lin_examinedTime);
        // The date picker is confirmed with the date it opens on.
        AppDriver.tap(((DatePickerDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        tap(add, R.id.iv_photo);
        AppDriver.tap(add, "相册选取");
        // The image picker's result carries six photo paths under imageUrlStrArray.
        WorkerSignAndMaterialsTest.result(add, ImagePickerActivity.class, 1015,
                new Intent().putStringArrayListExtra("imageUrlStrArray", new ArrayList<>(Arrays.asList(photo("report"), photo("report2"),
                        photo("report3"), photo("report4"), photo("report5"), photo("report6")))));
        // All six pictures must reach the form's grid.
        until(() -> ((GridView) add.findViewById(R.id.gv_gridview)).getAdapter().getCount() == 6);
        tap(add, "保存");
        until(add::isFinishing);
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        // The new report is found by a createTime equal to today, which the save sets.
        until(() -> stored("healthReport", "createTime", today) != null);
        assertEquals("7001", stored("healthReport", "createTime", today).get("workerId").getAsString());
        // back on the list, which reloads as it comes to the front again
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(reports);
        until(() -> text(reports).contains(today));
        // opened, it shows its pictures, and under them its type and date
        tap(reports, today);
        Activity detail = AppDriver.next(HealthReportDetailActivity.class);
        // The detail's grid must also hold six pictures, with the type shown under them.
        until(() -> ((GridView) detail.findViewById(R.id.gv_gridview)).getAdapter().getCount() == 6);
        assertTrue(text(detail), text(detail).contains("进场体检"));
    }
}
