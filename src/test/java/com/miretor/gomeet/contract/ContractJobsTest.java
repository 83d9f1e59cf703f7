/*
 * Robolectric UI tests that drive the app's electronic-contract screens by tapping rows and
 * buttons, picking up each newly opened screen with next, and polling with waitFor until
 * asynchronous loads or toasts arrive. Results are checked on screen text and on the JSON records
 * in the Store. Tests that change seeded records, such as an account's verification fields,
 * resCodes or an added account, undo the change in a finally block so later tests see the seeded
 * data. Shared helpers open the contract manager, walk the pending-contract lists, verify the
 * logged-in user by ID card, and read a team leader's row.
 */
package com.miretor.gomeet.contract;

import static com.miretor.gomeet.AppDriver.next;
import static com.miretor.gomeet.AppDriver.tap;
import static com.miretor.gomeet.AppDriver.text;
import static com.miretor.gomeet.AppDriver.toast;
import static com.miretor.gomeet.AppDriver.type;
import static com.miretor.gomeet.AppDriver.waitFor;
import static com.miretor.gomeet.AppDriver.back;
import static com.miretor.gomeet.contract.Screens.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.graphics.Bitmap;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.miretor.gomeet.AppDriver;

import com.miretor.gomeet.AppTestRunner;
import com.miretor.gomeet.R;
import com.miretor.gomeet.activity.contract.ChooseItemActivity;
import com.miretor.gomeet.activity.utilsactivity.ChoiceItemActivity;
import com.miretor.gomeet.activity.contract.ChooseSignContractTypeActivity;
import com.miretor.gomeet.activity.contract.ContractChooseWorkerListActivity;
import com.miretor.gomeet.activity.contract.ContractCompanyManagerActivity;
import com.miretor.gomeet.activity.contract.ContractComponyList;
import com.miretor.gomeet.activity.contract.ContractManagerActivity;
import com.miretor.gomeet.activity.contract.ContractWorkerListActivity;
import com.miretor.gomeet.activity.contract.EditContractInformationAvtivity;
import com.miretor.gomeet.activity.contract.GetTeamManagerListActivity;
import com.miretor.gomeet.activity.contract.ShowContractInformationActivity;
import com.miretor.gomeet.activity.contract.SignContractActivity;
import com.miretor.gomeet.activity.contract.TeamSignWorkerContractorActivity;
import com.miretor.gomeet.activity.contract.WorkerContractProjectListActivity;
import com.miretor.gomeet.activity.mine.MyInfoActivity;
import com.miretor.gomeet.activity.mine.SensetimeScanIdNumberBackContraAvaluActivity;
import com.miretor.gomeet.activity.mine.SensetimeScanIdNumberFrontContraAvaluActivity;
import com.miretor.gomeet.activity.myworker.WorkerJobTypeEditActivity;
import com.miretor.gomeet.sensetime.idcard.IdCardActivity;
import com.miretor.gomeet.activity.slient.LivenessActivity;
import com.miretor.gomeet.impl.silentlivenessimpl.ISilentLiveNessImpl;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;

import com.miretor.gomeet.mine.MineJobsTest;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import server.Store;

/** Electronic contracts, from the 应用 tab's 电子合同 tile and the 消息 tab's 待签订合同 row. */
@RunWith(AppTestRunner.class)
public class ContractJobsTest {

    /**
     * Opens the contract manager from the home screen: tab index 1, then the 电子合同 row. Tests that
     * need nothing else start here.
     */
    static Activity contracts() {
        Activity home = Screens.home();
        Screens.tab(home, 1);
        row(home, "电子合同");
        return next(ContractManagerActivity.class);
    }

    /**
     * Walks project, team leader and worker down to a pending contract's detail, then cancels it
     * and confirms.
     */
    @Test
    public void openAPendingContractAndCancelIt() {
        row(contracts(), "待签订分包合同");
        row(next(), "滨江花园一期");
        Activity leaders = next();
        waitFor(() -> text(leaders).contains("张建国"));
        // his account not verified, he reads 未实名 here as in the contract form's 班组长 chooser
        assertEquals("未实名", ((TextView) ((View) Screens.find(leaders.getWindow().getDecorView(), "张建国").getParent()).findViewById(R.id.vailStatus)).getText());
        row(leaders, "张建国");
        Activity workers = next();
        row(workers, "赵大");
        Activity contract = next(ShowContractInformationActivity.class);
        waitFor(() -> text(contract).contains("工人未签署"));
        assertTrue(text(contract), text(contract).contains("华建劳务有限公司"));
        tap(contract, R.id.cancel_contract);
        tap(contract, "确认");
        // The status is polled in the Store rather than read once, because the cancellation
        // reaches the Store only after the confirm tap's request completes.
        waitFor(() -> "4".equals(Store.first("contract", "contractId", "9105").get("contractStatus").getAsString()));
    }

    /** 合同详情 of a seeded contract 张建国 leads (孙三's) reads the ID number his account holds: none, then the one he verifies. */
    @Test
    public void theDetailReadsTheLeadersOwnIdNumber() throws Exception {
        // The record is fetched before verification so the finally block can strip the fields
        // verification leaves behind, even if an assertion fails.
        JsonObject own = Store.first("account", "userId", "1003");
        try {
            Activity home = Screens.home();
            Screens.tab(home, 1);
            row(home, "电子合同");
            Activity manager = next(ContractManagerActivity.class);
            // The same manager screen is reused for both reads. leaderNumber starts from it each
            // time, so the second read reflects the account after verifyByCard.
            assertEquals("", leaderNumber(manager));
            verifyByCard(home, "320102197503031138");
            assertEquals("320102197503031138", leaderNumber(manager));
        } finally {
            own.remove("idNumber");
            own.remove("vailStatus");
        }
    }

    /** 待签订分包合同 → 滨江花园一期 → 张建国 → 孙三: the team leader's ID number on 合同详情. */
    static String leaderNumber(Activity manager) {
        // Each row tap opens the next list, and the next call picks it up. The chain ends on the
        // contract detail.
        row(manager, "待签订分包合同");
        row(next(), "滨江花园一期");
        row(next(), "张建国");
        row(next(), "孙三");
        Activity contract = next(ShowContractInformationActivity.class);
        // Waiting for the unit name ensures the detail has loaded before the ID number field is
        // read. Otherwise the field could be read before it is filled.
        waitFor(() -> text(contract).contains("华建劳务有限公司"));
        return ((TextView) contract.findViewById(R.id.subcontractorIdNumber)).getText().toString();
    }

    /** A new contractor's 待签订分包合同 holds his own contracts: none of 张建国's on 滨江花园一期. */
    @Test
    public void aNewContractorListsNoneOfAnothersContracts() {
        // A copy of the roleId 3 rights record serves as the template for a fresh account. A new
        // userId from Store.newId keeps it from colliding with seeded accounts.
        JsonObject a = Store.first("roleRights", "roleId", "3").deepCopy();
        for (String[] f : new String[][] {{"userId", Store.newId()}, {"username", "13811119017"}, {"password", "Abc123456"}, {"name", "吴合同"}, {"roleId", "3"}}) {
            a.addProperty(f[0], f[1]);
        }
        Store.add("account", a);
        try {
            // Logs in through the contractor login button with the credentials just written into
            // the added account.
            Activity home = com.miretor.gomeet.StartPathTest.login(R.id.tvbtn_login_contractor, "13811119017", "Abc123456");
            Screens.tab(home, 1);
            row(home, "电子合同");
            row(next(ContractManagerActivity.class), "待签订分包合同");
            Activity projects = next(WorkerContractProjectListActivity.class);
            // Waiting until no dialog is showing lets the project list finish loading. Without
            // this wait, the absence check below could pass before any projects arrive.
            waitFor(() -> org.robolectric.shadows.ShadowDialog.getShownDialogs().stream().noneMatch(android.app.Dialog::isShowing));
            assertFalse(text(projects), text(projects).contains("滨江花园一期"));
        } finally {
            // Removes the very object added, so the account list is left as seeded.
            Store.list("account").remove(a);
        }
    }

    /** A contract the sub-account 李劳资 (granted 电子合同) drafts is listed under 待签订分包合同 of his unit. */
    @Test
    public void aSubAccountsDraftIsListed() {
        // The sub-account's record is changed in place. Its resCodes entry is removed in finally
        // so later tests see the seeded record.
        JsonObject sub = Store.first("account", "userId", "1006");
        com.google.gson.JsonArray codes = new com.google.gson.JsonArray();
        codes.add("20028");
        sub.add("resCodes", codes);
        try {
            Activity home = com.miretor.gomeet.StartPathTest.login(R.id.tvbtn_login_contractor, "13800000006", "Abc123456");
            Screens.tab(home, 1);
            row(home, "电子合同");
            Activity manager = next(ContractManagerActivity.class);
            // Snapshots the pending list before drafting. The assertion at the end only needs the
            // text to differ afterwards.
            String pending = pendingOfZhaoDa(manager);
            row(manager, "工人合同");
            row(next(WorkerContractProjectListActivity.class), "滨江花园一期");
            Activity form = next(EditContractInformationAvtivity.class);
            tap(form, R.id.worker_company);
            Activity company = next(ContractComponyList.class);
            type(company, R.id.et_company_name, "华建");
            tap(company, R.id.tv_company__search_submit);
            row(company, "华建劳务有限公司");
            back(form, company);
            tap(form, R.id.subcontractorName);
            Activity leader = next(GetTeamManagerListActivity.class);
            row(leader, "赵大");
            back(form, leader);
            tap(form, R.id.worker);
            Activity workers = next(ContractChooseWorkerListActivity.class);
            row(workers, "赵大");
            tap(workers, R.id.btn_submit);
            back(form, workers);
            tap(form, R.id.worker_type);
            Activity job = next(WorkerJobTypeEditActivity.class);
            row(job, "木工");
            back(form, job);
            // The wage range appears once the trade is chosen. Typing 410 stays inside 200-500, so
            // creation succeeds.
            waitFor(() -> text(form).contains("劳务报酬范围为：200-500"));
            type(form, R.id.money_per_day, "410");
            tap(form, R.id.create_contract);
            waitFor(() -> "创建成功".equals(toast()));
            row(manager, "待签订分包合同");
            Activity after = next();
            assertFalse(pending, pending.equals(pendingOfZhaoDa(manager))); // 赵大 (the worker) added
        } finally {
            sub.remove("resCodes");
        }
    }

    /** 待签订分包合同 → 滨江花园一期 → 赵大: the workers with a contract waiting. */
    static String pendingOfZhaoDa(Activity manager) {
        // Same route as leaderNumber, but it stops at 赵大's list of workers and returns its whole
        // text for comparison.
        row(manager, "待签订分包合同");
        row(next(), "滨江花园一期");
        row(next(), "赵大");
        Activity his = next();
        // 钱二 is already listed before any draft, so seeing that name means the list has loaded
        // before the text is taken.
        waitFor(() -> text(his).contains("钱二"));
        return text(his);
    }

    /**
     * Binds a labour company found by searching for 劳务. Choosing an unverified one is refused with
     * a toast and keeps the search open. Choosing a verified one closes the search and writes an
     * enterpriseBind record.
     */
    @Test
    public void bindAVerifiedLabourCompany() {
        row(contracts(), "绑定企业");
        Activity manager = next(ContractCompanyManagerActivity.class);
        tap(manager, R.id.right_view);
        Activity search = next(ContractComponyList.class);
        type(search, R.id.et_company_name, "劳务");
        tap(search, R.id.tv_company__search_submit);
        row(search, "宏达劳务有限公司");
        assertEquals("企业未认证，无法绑定", toast());
        row(search, "华建劳务有限公司");
        // Choosing the verified company finishes the search screen, so waiting on isFinishing
        // marks that the bind request was made.
        waitFor(search::isFinishing);
        assertEquals("9001", Store.first("enterpriseBind", "subContractorId", "1003").get("enterpriseId").getAsString());
    }

    /**
     * The contract form's 班组长 offers the contractor's own unit too, with the number 张建国 verified by his card (as 待签订分包合同 then
     * reads it); 赵大's worker chooser his 木工班 (孙三), not the contractor's others (周安); a 计件工资 contract, its amount typed "12.5元" kept as 12.5.
     */
    @Test
    public void draftAWorkerContract() throws Exception {
        // Verification at the start changes this account. The finally block strips idNumber and
        // vailStatus so other tests again see him unverified.
        JsonObject own = Store.first("account", "userId", "1003");
        try {
            Activity home = Screens.home();
            verifyByCard(home, "320102197503031111");
            Screens.tab(home, 1);
            row(home, "电子合同");
            Activity manager = next(ContractManagerActivity.class);
            row(manager, "工人合同");
            row(next(WorkerContractProjectListActivity.class), "滨江花园一期");
            Activity form = next(EditContractInformationAvtivity.class);
            tap(form, R.id.subcontractorName);
            // Choosing a team leader before a labour company is refused with this toast.
            assertEquals("请选择劳务公司", toast());
            tap(form, R.id.worker_company);
            Activity company = next(ContractComponyList.class);
            type(company, R.id.et_company_name, "华建");
            tap(company, R.id.tv_company__search_submit);
            row(company, "华建劳务有限公司");
            back(form, company);
            tap(form, R.id.subcontractorName);
            Activity leader = next(GetTeamManagerListActivity.class);
            // each team leader named, 李木工 (a profile in the team library) with his ID number too, and 张建国's own unit, verified
            waitFor(() -> text(leader).contains("李木工") && text(leader).contains("320102197801011231"));
            // leaderRow joins the status and the number with a space, giving exactly this string
            // once the card number is verified.
            assertEquals("已实名 320102197503031111", leaderRow(leader, "张建国"));
            row(leader, "赵大");
            back(form, leader);
            tap(form, R.id.worker);
            Activity workers = next(ContractChooseWorkerListActivity.class);
            waitFor(() -> text(workers).contains("孙三"));
            // 周安 must be absent: the chooser lists only the chosen leader's team, not every worker
            // of the contractor.
            assertFalse(text(workers).contains("周安"));
            row(workers, "孙三");
            tap(workers, R.id.btn_submit);
            back(form, workers);
            tap(form, R.id.worker_type);
            Activity job = next(WorkerJobTypeEditActivity.class);
            row(job, "木工");
            back(form, job);
            waitFor(() -> text(form).contains("劳务报酬范围为：200-500"));
            // 600 lies above the 500 upper bound shown, so creation is refused with the toast
            // checked next.
            type(AppDriver.hinted(form, "请输入每日劳务报酬"), "600元");
            tap(form, R.id.create_contract);
            assertEquals("每日劳务报酬不能多于对应范围", toast());
            // 计件工资 in its place: its unit chosen and its amount per unit, the number only ("12.5元" goes in as 12.5); 不定时工时
            String[][] choices = {{"计时工资", "计件工资"}, {"标准工时", "不定时工时"}};
            // Each pair is a label tapped on the form and the item chosen on the list it opens.
            // For example, tapping 计时工资 and choosing 计件工资 switches the contract to piecework.
            for (String[] choice : choices) {
                tap(form, choice[0]);
                Activity items = next(ChooseItemActivity.class);
                row(items, choice[1]);
                back(form, items);
            }
            // Once piecework is chosen, the day's wage field is hidden; the unit and per-unit
            // amount fields are used instead.
            assertFalse(form.findViewById(R.id.money_per_day).isShown());
            tap(AppDriver.hinted(form, "请选择计量单位"));
            Activity units = next(ChoiceItemActivity.class);
            row(units, "平方米");
            back(form, units);
            type(AppDriver.hinted(form, "请输入每单位金额"), "12.5元");
            tap(form, R.id.create_contract);
            waitFor(() -> "创建成功".equals(toast()));
            // The typed "12.5元" is looked up as "12.50", so the Store must hold the amount
            // stripped of its suffix and written with two decimals.
            JsonObject contract = Store.first("contract", "amountPerUnit", "12.50");
            assertEquals("7003", contract.get("partyCId").getAsString());
            assertEquals("1004", contract.get("partyBId").getAsString());
            assertEquals("0", contract.get("contractStatus").getAsString());
            assertEquals("平方米", contract.get("unitMeasurement").getAsString());
            assertEquals("3", contract.get("workingSystemType").getAsString());
            // 待签订分包合同 lists it under its team leader, by name; 张建国 there reads the number he verified, as in the chooser
            row(manager, "待签订分包合同");
            row(next(), "滨江花园一期");
            Activity leaders = next();
            waitFor(() -> text(leaders).contains("张建国"));
            // The pending list must show the same status and number as the chooser, both read
            // through leaderRow.
            assertEquals("已实名 320102197503031111", leaderRow(leaders, "张建国"));
            row(leaders, "赵大");
            Activity his = next();
            waitFor(() -> text(his).contains("孙三"));
            // its detail reads its unit and its amount per unit, once, and no day's wage
            row(his, "孙三");
            Activity detail = next(ShowContractInformationActivity.class);
            waitFor(() -> text(detail).contains("计件工资") && text(detail).contains("平方米"));
            // Splitting with limit -1 keeps empty ends, so a single occurrence gives 2 parts. For
            // example, "a12.50b" gives [a, b], while two occurrences would give 3.
            assertEquals(text(detail), 2, text(detail).split("12.50", -1).length);
        } finally {
            own.remove("idNumber");
            own.remove("vailStatus");
        }
    }

    /** 我的 → 个人信息 → 实名认证: 张建国's card (this number) scanned, both sides, and his photo taken: 验证成功. */
    static void verifyByCard(Activity home, String number) throws Exception {
        // Granting both permissions up front lets the scan and camera steps below start without a
        // permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // an SD card, the run's one (the camera's FileProvider keeps the first card folder it sees: the safety tests')
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShadowEnvironment.setExternalStorageDirectory(new File(System.getProperty("java.io.tmpdir"), "safety-sdcard").toPath());
        // Tab index 4 is where 个人信息 is reached.
        Screens.tab(home, 4);
        tap(home, "个人信息");
        Activity info = next(MyInfoActivity.class);
        // the app draws the scanner each time: back out of the OCR one (no service here) until the card SDK's is drawn
        Activity front;
        Intent scan;
        // Each pass taps the unverified row, takes the intent the front-scan screen launched, and,
        // if it is not IdCardActivity, returns a cancel to it. The loop ends only once
        // IdCardActivity was launched, leaving scan pointing at it.
        do {
            tap(info, R.id.rl_not_idnum);
            front = next(SensetimeScanIdNumberFrontContraAvaluActivity.class);
            scan = AppDriver.started();
            if (!scan.getComponent().getClassName().equals(IdCardActivity.class.getName())) {
                shadowOf(front).receiveResult(scan, Activity.RESULT_CANCELED, null);
            }
        } while (!scan.getComponent().getClassName().equals(IdCardActivity.class.getName()));
        // These extras give the front-scan screen a successful result carrying the given number,
        // which is the number that ends up verified.
        shadowOf(front).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("extra_name", "张建国")
                .putExtra("extra_sex", "男").putExtra("extra_number", number).putExtra("extra_nation", "汉")
                .putExtra("extra_birthday", "1975-03-03").putExtra("extra_address", "南京市鼓楼区中山北路1号")
                .putExtra("extra_front_result_image", MineJobsTest.picture("front")).putExtra("extra_photo_rect", new Rect(100, 10, 150, 70)));
        tap(front, R.id.button_submit);
        // Submitting the front opens the back-scan screen. Its launched intent gets an OK result
        // with issuing authority, validity and image.
        Activity back = next(SensetimeScanIdNumberBackContraAvaluActivity.class);
        shadowOf(back).receiveResult(AppDriver.started(), Activity.RESULT_OK, new Intent()
                .putExtra("extra_authority", "南京市公安局鼓楼分局").putExtra("extra_timelimit", "2020.01.01-2040.01.01")
                .putExtra("extra_back_result_image", MineJobsTest.picture("back")));
        tap(back, R.id.button_submit);
        tap(back, "拍照验证");
        // The intent launched by 拍照验证 names an output URI in EXTRA_OUTPUT. An 80x80 JPEG is
        // written there before the OK result is delivered, so the screen finds a photo.
        Intent camera = AppDriver.started();
        Bitmap.createBitmap(80, 80, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90,
                back.getContentResolver().openOutputStream(camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)));
        shadowOf(back).receiveResult(camera, Activity.RESULT_OK, null);
        waitFor(() -> "验证成功".equals(toast()));
    }

    /** A team leader's row: whether he is verified, and his ID number. */
    static String leaderRow(Activity leaders, String name) {
        // The name's TextView sits directly in the row, so its parent holds both the vailStatus
        // and wait_sign_number views.
        View row = (View) Screens.find(leaders.getWindow().getDecorView(), name).getParent();
        return ((TextView) row.findViewById(R.id.vailStatus)).getText() + " " + ((TextView) row.findViewById(R.id.wait_sign_number)).getText();
    }

    /**
     * Countersigns 孙三's worker contract from the 消息 tab. A face check is passed by feeding a photo
     * straight to the liveness screen's handler, then the contract record is checked.
     */
    @Test
    public void countersignAWorkersContractWithAFaceCheck() throws Exception {
        Activity home = Screens.home();
        // Tab index 3 holds the 待签订合同 row and its badge.
        Screens.tab(home, 3);
        // its badge counts the contracts that wait for him: the team contract 9104 and 孙三's 9102
        waitFor(() -> "2".equals(com.miretor.gomeet.home.HomeJobsTest.badge(home, "待签订合同")));
        row(home, "待签订合同");
        tap(next(ChooseSignContractTypeActivity.class), R.id.workerContractor);
        row(next(WorkerContractProjectListActivity.class), "滨江花园一期");
        Activity team = next(TeamSignWorkerContractorActivity.class);
        // Marks 孙三 on the team signing list so the sign button acts on his contract only. The
        // screen then reports one contract signed.
        Screens.check(team, "孙三");
        // his row shows the wage he signs for beside his trade
        assertTrue(text(team), Screens.find(team.getWindow().getDecorView(), "320.00/日") != null);
        tap(team, R.id.sign);
        Activity sign = next(SignContractActivity.class);
        tap(sign, R.id.signContract);
        tap(sign, "确认");
        Activity face = next(LivenessActivity.class);
        // the liveness SDK's stand-in detects nothing: the photo it would take is handed to the screen's own handler
        File photo = new File(face.getCacheDir(), "face.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // getDeclaredField with setAccessible reads the screen's handler field whatever its access
        // modifier, so onDetectOver can be called on it directly.
        Field handler = LivenessActivity.class.getDeclaredField("iSilentLiveNessImpl");
        handler.setAccessible(true);
        ((ISilentLiveNessImpl) handler.get(face)).onDetectOver(photo.getPath());
        waitFor(() -> text(face).contains("签订成功1份"));
        JsonObject contract = Store.first("contract", "contractId", "9102");
        // Besides the status change, the record must now hold a non-empty party B signature image
        // URL.
        assertEquals("1", contract.get("contractStatus").getAsString());
        assertTrue(contract.get("partyBSignImageUrl").getAsString().length() > 0);
    }

    /** A day's wage of a lone decimal point is refused as no wage, the form kept. */
    @Test
    public void aLonePointForTheDaysWageIsRefused() {
        row(contracts(), "工人合同");
        row(next(WorkerContractProjectListActivity.class), "滨江花园一期");
        Activity form = next(EditContractInformationAvtivity.class);
        tap(form, R.id.worker_company);
        Activity company = next(ContractComponyList.class);
        type(company, R.id.et_company_name, "华建");
        tap(company, R.id.tv_company__search_submit);
        row(company, "华建劳务有限公司");
        back(form, company);
        tap(form, R.id.subcontractorName);
        Activity leader = next(GetTeamManagerListActivity.class);
        row(leader, "赵大");
        back(form, leader);
        tap(form, R.id.worker);
        Activity workers = next(ContractChooseWorkerListActivity.class);
        row(workers, "孙三");
        tap(workers, R.id.btn_submit);
        back(form, workers);
        tap(form, R.id.worker_type);
        Activity job = next(WorkerJobTypeEditActivity.class);
        row(job, "木工");
        back(form, job);
        waitFor(() -> text(form).contains("劳务报酬范围为：200-500"));
        // A lone "." must count as no wage at all. The toast asks for the wage, and the form stays
        // open rather than finishing.
        type(form, R.id.money_per_day, ".");
        tap(form, R.id.create_contract);
        assertEquals("请输入每日劳务报酬", toast());
        assertFalse(form.isFinishing());
    }

    /** 张建国's workers, the phone turned while they load: the turned screen lists them, the answer to the one gone leaves it alone. */
    @Test
    public void workersTurnedWhileTheyLoad() {
        // Same route as the cancel test up to 张建国, whose tap starts the worker list that is
        // turned.
        row(contracts(), "待签订分包合同");
        row(next(), "滨江花园一期");
        Activity leaders = next();
        waitFor(() -> text(leaders).contains("张建国"));
        row(leaders, "张建国");
        // turnedWhileItLoads takes the intent just started and returns the worker list screen.
        // That returned screen must still end up listing 赵大.
        ContractWorkerListActivity workers = AppDriver.turnedWhileItLoads(ContractWorkerListActivity.class, AppDriver.started());
        waitFor(() -> text(workers).contains("赵大"));
    }
}
