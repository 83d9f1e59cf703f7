package com.miretor.gomeet.contract;

import static com.miretor.gomeet.AppDriver.next;
import static com.miretor.gomeet.AppDriver.pass;
import static com.miretor.gomeet.AppDriver.tap;
import static com.miretor.gomeet.AppDriver.text;
import static com.miretor.gomeet.AppDriver.toast;
import static com.miretor.gomeet.AppDriver.type;
import static com.miretor.gomeet.AppDriver.waitFor;
import static com.miretor.gomeet.AppDriver.back;
import static com.miretor.gomeet.contract.Screens.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.miretor.gomeet.AppDriver;
import com.miretor.gomeet.AppTestRunner;
import com.miretor.gomeet.R;
import com.miretor.gomeet.activity.SubscribeActivity;
import com.miretor.gomeet.activity.apply.ApplyProjectListActivity;
import com.miretor.gomeet.activity.myproject.ProjectDetailActivity;
import com.miretor.gomeet.activity.myproject.fragment.WaitCompleteItemActivity;
import com.miretor.gomeet.activity.myproject.fragment.WaitCompleteSubcontractorListActivity;
import com.miretor.gomeet.activity.myproject.fragment.WaitCompleteWorkerActivity;
import com.miretor.gomeet.activity.myproject.fragment.WaitCompleteWorkerListActivity;
import com.miretor.gomeet.activity.myproject.myworkers.ProjectWorkersActivity;
import com.miretor.gomeet.activity.myproject.train.ProjectTrainActivity;
import com.miretor.gomeet.activity.myproject.train.ProjectTrainRecordListActivity;
import com.miretor.gomeet.activity.myproject.train.TrainDetailActivity;
import com.miretor.gomeet.activity.myworker.newworkerdetail.NewWorkerDetailActivity;
import com.miretor.gomeet.activity.myworker.workerotherinfo.TrainRecordListActivity;
import com.miretor.gomeet.activity.notice.AddNoticeActivity;
import com.miretor.gomeet.activity.notice.NoticeContractorListActivity;
import com.miretor.gomeet.activity.notice.NoticeDetailActivity;
import com.miretor.gomeet.activity.notice.NoticeListActivity;
import com.miretor.gomeet.activity.notice.NoticeProjectListActivity;
import com.miretor.gomeet.activity.notice.ReplyNoticeActivity;
import com.miretor.gomeet.activity.notice.train.AddTrainNoticeActivity;
import com.miretor.gomeet.activity.notice.train.CompanyTrainListActivity;
import com.miretor.gomeet.activity.notice.train.CompanyTrainProjectListActivity;
import com.miretor.gomeet.activity.notice.train.NewAddTrainNoticeActivity;
import com.miretor.gomeet.activity.notice.train.NoticeTrainSubjectAddOrDeleteActivity;
import com.miretor.gomeet.activity.notice.train.NoticeTrainProjectListActivity;
import com.miretor.gomeet.activity.notice.train.NoticeTrainSubjectListActivity;
import com.miretor.gomeet.activity.notice.train.NoticeTrainWorkerListActivity;
import com.miretor.gomeet.activity.notice.train.TrainWorkerContractListAvtivity;
import com.miretor.gomeet.activity.utilsactivity.ChoiceItemActivity;
import com.miretor.gomeet.activity.utilsactivity.ImagesShowActivity;
import com.miretor.gomeet.utils.CaptureActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;

import server.Store;

/** Notices and training subjects, from the + page and the 应用 tab. */
@RunWith(AppTestRunner.class)
public class NoticeJobsTest {

    static JsonObject notice(String field, String value) {
        return Store.first("notice", field, value);
    }

    /**
     * A notice to the project's managers (张建国 and 李木工, who took on part of it) opens from 我发出的 with its 推送班组 and 涉及项目;
     * its picture, from the album, opens whole for 张建国 as one who received it.
     */
    @Test
    public void sendANoticeToAProjectsManagers() throws Exception {
        Activity home = Screens.home();
        Screens.tab(home, 2);
        row(next(SubscribeActivity.class), "新建通知");
        Activity add = next(AddNoticeActivity.class);
        type(add, R.id.et_title, "材料进场通知");
        tap(add, R.id.tv_submit);
        assertEquals("请选择项目工程", toast());
        tap(add, R.id.tvbtn_projectlist);
        Activity projects = next(NoticeProjectListActivity.class);
        waitFor(() -> text(projects).contains("滨江花园一期"));
        tap(projects, R.id.cb_all);
        tap(projects, R.id.btn_submit);
        back(add, projects);
        tap(add, R.id.tvbtn_contractorlist);
        Activity managers = next(NoticeContractorListActivity.class);
        waitFor(() -> text(managers).contains("张建国"));
        tap(managers, R.id.cb_all);
        tap(managers, R.id.btn_submit);
        back(add, managers);
        type(add, R.id.et_content, "明天上午钢筋进场，请安排人员卸货。");
        pick(add, "steel");
        tap(add, R.id.tv_submit);
        waitFor(() -> "消息发送成功".equals(toast()));
        JsonObject sent = notice("noticeTitle", "材料进场通知");
        assertEquals("5001", sent.getAsJsonArray("involveProjectList").get(0).getAsJsonObject().get("projectId").getAsString());
        assertNotNull(Store.first("noticeReceipt", "noticeId", sent.get("noticeId").getAsString()));
        Screens.tab(home, 1);
        row(home, "活动列表");
        Activity list = next(NoticeListActivity.class);
        tap(list, R.id.rbtn_myac_put_right);
        waitFor(() -> text(list).contains("材料进场通知"));
        tap(list, "材料进场通知");
        Activity detail = next(NoticeDetailActivity.class);
        waitFor(() -> text(detail).contains("明天上午钢筋进场"));
        assertTrue(text(detail), text(detail).contains("推送班组 | 张建国；李木工；") && text(detail).contains("涉及项目 | 滨江花园一期；"));
        tap(list, R.id.rbtn_myac_put_left);
        waitFor(() -> text(list).contains("材料进场通知"));
        tap(list, "材料进场通知");
        openPicture(next(NoticeDetailActivity.class));
    }

    /** Picks the photos from the album (相册选取) on a notice's or a reply's form, and waits until the form has uploaded them. */
    static void pick(Activity form, String... names) throws Exception {
        java.util.ArrayList<String> photos = new java.util.ArrayList<>();
        for (String name : names) {
            photos.add(com.miretor.gomeet.workers.WorkersTestBase.photo(name));
        }
        tap(form, R.id.iv_photo);
        tap(form, "相册选取");
        shadowOf(form).receiveResult(com.miretor.gomeet.AppDriver.started(), 1015, new android.content.Intent().putStringArrayListExtra("imageUrlStrArray", photos));
        waitFor(() -> ((android.widget.GridView) form.findViewById(R.id.gv_gridview)).getCount() == names.length + 1); // and the add tile
    }

    /** Taps the notice's first picture, once it has loaded, and waits until the image viewer shows it. */
    static void openPicture(Activity detail) {
        android.view.ViewGroup pager = detail.findViewById(R.id.vp_viewpager);
        waitFor(() -> pager.getChildCount() > 0 && ((android.widget.ImageView) pager.getChildAt(0)).getDrawable() != null);
        tap(pager.getChildAt(0));
        android.view.ViewGroup shown = next(ImagesShowActivity.class).findViewById(R.id.vp_images);
        waitFor(() -> shown.getChildCount() > 0 && ((android.widget.ImageView) shown.getChildAt(0)).getDrawable() != null);
    }

    /**
     * A notice that the sub-account 李劳资 (granted 新建通知 and 活动列表) sends stands in his 活动列表's 我发出的; 张建国's
     * reply to it reaches 李劳资's 新的通知, and 消息's badge counts it.
     */
    @Test
    public void aSubAccountsNoticeIsAmongItsSent() {
        JsonObject sub = Store.first("account", "userId", "1006");
        com.google.gson.JsonArray codes = new com.google.gson.JsonArray();
        codes.add("20053");
        codes.add("20004");
        sub.add("resCodes", codes);
        try {
            Activity home = com.miretor.gomeet.StartPathTest.login(R.id.tvbtn_login_contractor, "13800000006", "Abc123456");
            Screens.tab(home, 2);
            row(next(SubscribeActivity.class), "新建通知");
            Activity add = next(AddNoticeActivity.class);
            type(add, R.id.et_title, "劳资专员通知");
            tap(add, R.id.tvbtn_projectlist);
            Activity projects = next(NoticeProjectListActivity.class);
            waitFor(() -> text(projects).contains("滨江花园一期"));
            tap(projects, R.id.cb_all);
            tap(projects, R.id.btn_submit);
            back(add, projects);
            tap(add, R.id.tvbtn_contractorlist);
            Activity managers = next(NoticeContractorListActivity.class);
            waitFor(() -> text(managers).contains("张建国"));
            tap(managers, R.id.cb_all);
            tap(managers, R.id.btn_submit);
            back(add, managers);
            type(add, R.id.et_content, "本月工资表请于周五前提交。");
            tap(add, R.id.tv_submit);
            waitFor(() -> "消息发送成功".equals(toast()));
            Screens.tab(home, 1);
            row(home, "活动列表");
            Activity list = next(NoticeListActivity.class);
            tap(list, R.id.rbtn_myac_put_right);
            waitFor(() -> text(list).contains("劳资专员通知"));
            // 张建国, to whom it went, answers it: the reply reaches 李劳资's 新的通知, and 消息's badge counts it
            com.miretor.gomeet.mine.MineJobsTest.signOut(home);
            Activity zhang = Screens.home();
            Screens.tab(zhang, 1);
            row(zhang, "活动列表");
            row(next(NoticeListActivity.class), "劳资专员通知");
            Activity detail = next(NoticeDetailActivity.class);
            waitFor(() -> text(detail).contains("本月工资表"));
            reply(detail, "工资表已报。");
            com.miretor.gomeet.mine.MineJobsTest.signOut(zhang);
            Activity again = com.miretor.gomeet.StartPathTest.login(R.id.tvbtn_login_contractor, "13800000006", "Abc123456");
            tap(again, "消息");
            row(again, "新的通知");
            Activity fresh = next(com.miretor.gomeet.activity.notice.NewNoticeListActivity.class);
            waitFor(() -> text(fresh).contains("回复：回复《劳资专员通知》"));
            android.widget.ListView rows = ((com.handmark.pulltorefresh.library.PullToRefreshListView) fresh.findViewById(R.id.lv_list_receive)).getRefreshableView();
            String shown = String.valueOf(rows.getCount() - rows.getHeaderViewsCount() - rows.getFooterViewsCount());
            waitFor(() -> shown.equals(com.miretor.gomeet.home.HomeJobsTest.badge(again, "新的通知")));
        } finally {
            sub.remove("resCodes");
        }
    }

    /** 新建工人消息: a worker scanned in brings his unit and his project; the notice about him reaches his unit's 活动列表. */
    @Test
    public void sendANoticeAboutAScannedWorker() {
        Activity home = Screens.home();
        Screens.tab(home, 2);
        row(next(SubscribeActivity.class), "新建工人消息");
        Activity add = next(AddNoticeActivity.class);
        tap(add, R.id.iv_scancode);
        CaptureActivity scanner = (CaptureActivity) next(CaptureActivity.class);
        scanner.handleDecode("7002");
        back(add, scanner);
        waitFor(() -> text(add).contains("滨江花园一期;") && text(add).contains("张建国;") && text(add).contains("钱二"));
        type(add, R.id.et_title, "钱二未戴安全帽");
        type(add, R.id.et_content, "请班组长加强教育。");
        tap(add, R.id.tv_submit);
        waitFor(() -> "消息发送成功".equals(toast()));
        Screens.tab(home, 1);
        row(home, "活动列表");
        Activity list = next(NoticeListActivity.class);
        waitFor(() -> text(list).contains("钱二未戴安全帽"));
    }

    /** 提交 on a notice's detail: the reply typed and sent (消息回复成功). */
    static void reply(Activity detail, String content) {
        tap(detail, R.id.tv_submit);
        Activity reply = next(ReplyNoticeActivity.class);
        type(AppDriver.hinted(reply, "请填写通知内容"), content);
        tap(reply, R.id.tv_submit);
        waitFor(() -> "消息回复成功".equals(toast()));
    }

    /**
     * The company's notice, long (forty lines) and with two pictures: a picture opens whole, 提交 stays in reach under the text;
     * the reply reads as one (回复：) in the company's 新的通知, its detail quotes the notice, and its pictures, from the album,
     * open whole; the company's answer to it, quoting his reply, stands in 张建国's 新的通知, where the notice he read no longer does.
     */
    @Test
    public void readAReceivedNoticeAndReply() throws Exception {
        Runnable undo = com.miretor.gomeet.workers.WorkerEntryAndAuditTest.kept("notice");
        StringBuilder lines = new StringBuilder();
        for (int i = 1; i <= 40; i++) {
            lines.append(i).append("、本周五上午进行安全大检查，请各班组做好准备。\n");
        }
        com.google.gson.JsonArray pictures = new com.google.gson.JsonArray();
        for (int i = 0; i < 2; i++) {
            JsonObject picture = new JsonObject();
            picture.addProperty("path", com.miretor.gomeet.workers.WorkersTestBase.photo("notice" + i));
            pictures.add(picture);
        }
        synchronized (Store.class) {
            notice("noticeId", "9201").addProperty("noticeContent", lines.toString());
            notice("noticeId", "9201").add("photoList", pictures);
        }
        try {
            Activity home = Screens.home();
            Screens.tab(home, 1);
            row(home, "活动列表");
            Activity list = next(NoticeListActivity.class);
            waitFor(() -> text(list).contains("安全检查通知"));
            tap(list, "安全检查通知");
            Activity detail = next(NoticeDetailActivity.class);
            waitFor(() -> text(detail).contains("40、本周五上午进行安全大检查"));
            assertEquals("1", Store.first("noticeReceipt", "detailId", "9211").get("isRead").getAsString());
            openPicture(detail);
            tap(detail, R.id.tv_submit);
            Activity reply = next(ReplyNoticeActivity.class);
            type(AppDriver.hinted(reply, "请填写标题"), "收到");
            type(AppDriver.hinted(reply, "请填写通知内容"), "已安排各班组准备。");
            // eight pictures from the album: 提交 stays in reach
            pick(reply, "reply0", "reply1", "reply2", "reply3", "reply4", "reply5", "reply6", "reply7");
            tap(reply, R.id.tv_submit);
            waitFor(() -> "消息回复成功".equals(toast()));
            JsonObject answer = notice("noticeTitle", "收到");
            assertEquals(8, answer.getAsJsonArray("addPhotosList").size());
            assertEquals("1002", answer.getAsJsonArray("involveUserList").get(0).getAsJsonObject().get("involveUserId").getAsString());
            // the company that sent the notice receives the reply (消息 → 新的通知): its picture opens whole
            com.miretor.gomeet.mine.MineJobsTest.signOut(home);
            Activity company = com.miretor.gomeet.StartPathTest.companyLogin("13800000002");
            tap(company, "消息");
            waitFor(() -> text(company).contains("新的通知"));
            tap(company, "新的通知");
            Activity received = next(com.miretor.gomeet.activity.notice.NewNoticeListActivity.class);
            // its row reads as a reply; its detail quotes the notice it answers under its 写到 line, with no 科目 line (a notice has none)
            row(received, "回复：收到");
            Activity opened = next(NoticeDetailActivity.class);
            waitFor(() -> text(opened).contains("华建建设有限公司写到："));
            assertTrue(text(opened), text(opened).indexOf("华建建设有限公司写到：") < text(opened).indexOf("40、本周五上午进行安全大检查") && !text(opened).contains("科目"));
            openPicture(opened);
            // the company answers the reply: 张建国's 新的通知 lists that, quoting his reply, and no longer the notice he read
            reply(opened, "请周四前报名单。");
            com.miretor.gomeet.mine.MineJobsTest.signOut(company);
            Activity zhang = Screens.home();
            tap(zhang, "消息");
            row(zhang, "新的通知");
            Activity fresh = next(com.miretor.gomeet.activity.notice.NewNoticeListActivity.class);
            waitFor(() -> text(fresh).contains("回复：回复《收到》"));
            assertTrue(text(fresh), !text(fresh).contains("安全检查通知"));
            row(fresh, "回复：回复《收到》");
            Activity second = next(NoticeDetailActivity.class);
            waitFor(() -> text(second).contains("请周四前报名单。") && text(second).contains("写到："));
            assertTrue(text(second), text(second).contains("已安排各班组准备。"));
        } finally {
            undo.run();
        }
    }

    @Test
    public void addAndDeleteATrainingSubject() {
        Activity home = Screens.home();
        Screens.tab(home, 2);
        row(next(SubscribeActivity.class), "新建培训");
        row(next(ChoiceItemActivity.class), "直接添加培训");
        tap(next(AddTrainNoticeActivity.class), R.id.tv_subjectnamearray);
        Activity subjects = next(NoticeTrainSubjectListActivity.class);
        tap(subjects, R.id.tv_submit);
        Activity edit = next(NoticeTrainSubjectAddOrDeleteActivity.class);
        Screens.waitFor(edit, () -> text(edit).contains("消防安全"));
        tap(edit, R.id.btn_add);
        type(ShadowDialog.getLatestDialog().findViewById(R.id.et_input), "临时用电安全");
        tap(edit, "确定");
        waitFor(() -> "添加成功".equals(toast()));
        assertNotNull(Store.first("trainSubject", "subjectName", "临时用电安全"));
        Screens.check(edit, "临时用电安全");
        tap(edit, R.id.btn_delete);
        waitFor(() -> "删除成功".equals(toast()));
        assertNull(Store.first("trainSubject", "subjectName", "临时用电安全"));
    }

    /** 根据公司的要求添加培训: the project's training tasks set by its company; one opens the training form on its subject. */
    @Test
    public void aTrainingForTheCompanysTask() {
        Activity home = Screens.home();
        Screens.tab(home, 2);
        row(next(SubscribeActivity.class), "新建培训");
        row(next(ChoiceItemActivity.class), "根据公司的要求添加培训");
        row(next(CompanyTrainProjectListActivity.class), "滨江花园一期");
        Activity tasks = next(CompanyTrainListActivity.class);
        row(tasks, "高处作业安全");
        Activity add = next(NewAddTrainNoticeActivity.class);
        waitFor(() -> text(add).contains("高处作业安全"));
        // 吴四, kept from joining the project (临时花名册), has not joined it: his 未培训 lists it
        Screens.tab(home, 0);
        RecyclerView projects = home.findViewById(R.id.recyclerView);
        waitFor(() -> projects.getChildCount() > 0);
        tap(projects.getChildAt(0).findViewById(R.id.item));
        row(next(ProjectDetailActivity.class), "临时花名册");
        WaitCompleteWorkerActivity kept = (WaitCompleteWorkerActivity) next(WaitCompleteWorkerActivity.class);
        waitFor(() -> !kept.list.isEmpty()); // its units loaded: 下一步 opens them
        tap(kept, R.id.nextStep);
        row(next(WaitCompleteSubcontractorListActivity.class), "张建国");
        row(next(WaitCompleteWorkerListActivity.class), "吴四");
        tap(next(WaitCompleteItemActivity.class), R.id.without_train);
        Activity his = next(CompanyTrainListActivity.class);
        Screens.waitFor(his, () -> text(his).contains("高处作业安全"));
    }

    @Test
    public void publishATrainingForATeamsWorkers() {
        Activity home = Screens.home();
        Screens.tab(home, 2);
        row(next(SubscribeActivity.class), "新建培训");
        row(next(ChoiceItemActivity.class), "直接添加培训");
        Activity add = next(AddTrainNoticeActivity.class);
        type(add, R.id.et_title, "脚手架搭设培训");
        tap(add, R.id.tv_submit);
        assertEquals("请选择培训类型", toast());
        publishTraining(add, "赵大");
        JsonObject training = Store.first("training", "trainTitle", "脚手架搭设培训");
        assertEquals("02", training.get("trainTypeCode").getAsString());
        // 滨江花园一期 is the contractor's own project: the training is of the project's level
        assertEquals("1", training.get("trainLevel").getAsString());
        assertEquals("9302", training.getAsJsonArray("subjectList").get(0).getAsJsonObject().get("subjectId").getAsString());
        assertEquals("7001", training.getAsJsonArray("involveUserList").get(0).getAsJsonObject().get("involveUserId").getAsString());
    }

    /**
     * 设备打卡: the training's people are those who signed on the project's machines in its sign-in window (赵大 07:58,
     * 钱二 08:02 on 12-14), the manager 周安 (08:30) among its managers on its detail and on his own 培训信息. Its detail, forty
     * lines long, shows its lower lines, and its picture opens whole.
     */
    @Test
    public void aTrainingJoinedByMachineSignIns() throws Exception {
        JsonObject manager = new JsonObject();
        for (String[] f : new String[][] {{"workerId", "7101"}, {"projectId", "5001"}, {"machineType", "1"}, {"signType", "0"},
                {"signDate", "2026-12-14"}, {"checkinTimeStr", "2026-12-14 08:30:00"}}) {
            manager.addProperty(f[0], f[1]);
        }
        Store.add("attendSign", manager);
        try {
            Activity home = Screens.home();
            Screens.tab(home, 2);
            row(next(SubscribeActivity.class), "新建培训");
            row(next(ChoiceItemActivity.class), "直接添加培训");
            Activity add = next(AddTrainNoticeActivity.class);
            type(add, R.id.et_title, "班前设备打卡培训");
            trainingOf(add);
            tap(Screens.find(shadowOf(add.getApplication()).getLatestPopupWindow().getContentView(), "设备打卡"));
            int[][] window = {{R.id.trainStartDate, 7}, {R.id.trainEndDate, 9}};
            for (int[] end : window) {
                tap(add, end[0]);
                DatePickerDialog day = (DatePickerDialog) ShadowDialog.getLatestDialog();
                day.updateDate(2026, 11, 14);
                tap(day.getButton(DialogInterface.BUTTON_POSITIVE));
                android.app.TimePickerDialog time = (android.app.TimePickerDialog) ShadowDialog.getLatestDialog();
                time.updateTime(end[1], 0);
                tap(time.getButton(DialogInterface.BUTTON_POSITIVE));
            }
            // forty lines and two pictures: the detail's lower lines and pictures stay in reach
            StringBuilder lines = new StringBuilder();
            for (int i = 1; i <= 40; i++) {
                lines.append(i).append("、早班设备打卡签到。\n");
            }
            type(add, R.id.et_content, lines.toString());
            pick(add, "train0", "train1");
            tap(add, R.id.tv_submit);
            waitFor(() -> "新建培训成功".equals(toast()));
            // 应用 → 培训 → the project → the training: its detail
            Screens.tab(home, 1);
            row(home, "培训");
            row(next(ProjectTrainActivity.class), "滨江花园一期");
            row(next(ProjectTrainRecordListActivity.class), "班前设备打卡培训");
            Activity detail = next(TrainDetailActivity.class);
            Screens.waitFor(detail, () -> text(detail).contains("参加培训的管理人员：周安；") && text(detail).contains("参加培训的工人：赵大；钱二；")
                    && text(detail).contains("40、早班设备打卡签到。") && text(detail).contains("培训类型：岗前技能培训"));
            // the title first, the training's facts, then its text
            String read = text(detail);
            assertTrue(read, read.indexOf("标题：班前设备打卡培训") < read.indexOf("培训类型：岗前技能培训")
                    && read.indexOf("参加培训的工人：赵大；钱二；") < read.indexOf("1、早班设备打卡签到。"));
            openPicture(detail);
            // 周安's own 培训信息 (应用 → 花名册 → the project → 管理人员 → 周安) lists it
            row(home, "花名册");
            row(next(ApplyProjectListActivity.class), "滨江花园一期");
            Activity roster = next(ProjectWorkersActivity.class);
            tap(roster, "管理人员");
            pass(1000); // the pager slides to the tab's page
            row(roster, "周安");
            row(next(NewWorkerDetailActivity.class), "培训信息");
            Activity his = next(TrainRecordListActivity.class);
            Screens.waitFor(his, () -> text(his).contains("班前设备打卡培训"));
        } finally {
            Store.list("attendSign").remove(manager);
            Store.list("training").remove(Store.first("training", "trainTitle", "班前设备打卡培训"));
        }
    }

    /** Fills 新建培训's type, duration, date (today), project (滨江花园一期) and subject (消防安全), then opens the way of choosing its workers. */
    static void trainingOf(Activity add) {
        tap(add, R.id.tv_trainingTypeCode);
        Activity type = next(ChoiceItemActivity.class);
        row(type, "岗前技能培训");
        back(add, type);
        type(add, R.id.et_trainingDuration, "2");
        tap(add, R.id.tv_trainingDate);
        tap(((DatePickerDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        tap(add, R.id.tv_projectnamearray);
        Activity projects = next(NoticeTrainProjectListActivity.class);
        row(projects, "滨江花园一期");
        tap(projects, R.id.btn_submit);
        back(add, projects);
        tap(add, R.id.tv_subjectnamearray);
        Activity subjects = next(NoticeTrainSubjectListActivity.class);
        Screens.check(subjects, "消防安全");
        tap(subjects, R.id.btn_submit);
        back(add, subjects);
        tap(add, R.id.tv_workernamearray);
        waitFor(() -> shadowOf(add.getApplication()).getLatestPopupWindow() != null);
    }

    public static void publishTraining(Activity add) {
        publishTraining(add, "钱二");
    }

    /** Fills the rest of the 新建培训 form (岗前技能培训 today on 滨江花园一期, 消防安全, the worker of 赵大's team; its choices from the start's dictionaries) and publishes it. */
    public static void publishTraining(Activity add, String worker) {
        trainingOf(add);
        tap(Screens.find(shadowOf(add.getApplication()).getLatestPopupWindow().getContentView(), "手动选择"));
        Activity teams = next(TrainWorkerContractListAvtivity.class);
        row(teams, "赵大");
        Activity workers = next(NoticeTrainWorkerListActivity.class);
        Screens.check(workers, worker);
        tap(workers, R.id.btn_submit);
        back(teams, workers);
        tap(teams, R.id.commit);
        back(add, teams);
        type(add, R.id.et_content, "周三下午在项目部会议室集中培训。");
        tap(add, R.id.tv_submit);
        waitFor(() -> "新建培训成功".equals(toast()));
    }

    /** The training form's subjects: one ticked before 编辑科目 adds another stays ticked when the list comes back with it, and 选择 hands it on. */
    @Test
    public void aTickedSubjectOutlivesTheEditScreen() {
        try {
            Activity home = Screens.home();
            Screens.tab(home, 2);
            row(next(SubscribeActivity.class), "新建培训");
            row(next(ChoiceItemActivity.class), "直接添加培训");
            Activity add = next(AddTrainNoticeActivity.class);
            tap(add, R.id.tv_subjectnamearray);
            Activity subjects = next(NoticeTrainSubjectListActivity.class);
            Screens.check(subjects, "消防安全");
            tap(subjects, R.id.tv_submit);
            Activity edit = next(NoticeTrainSubjectAddOrDeleteActivity.class);
            Screens.waitFor(edit, () -> text(edit).contains("消防安全"));
            tap(edit, R.id.btn_add);
            type(ShadowDialog.getLatestDialog().findViewById(R.id.et_input), "临时用电安全");
            tap(edit, "确定");
            waitFor(() -> "添加成功".equals(toast()));
            edit.finish();
            androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnResume(subjects);
            Screens.waitFor(subjects, () -> text(subjects).contains("临时用电安全"));
            tap(subjects, R.id.btn_submit);
            back(add, subjects);
            Screens.waitFor(add, () -> text(add).contains("消防安全"));
        } finally {
            Store.list("trainSubject").remove(Store.first("trainSubject", "subjectName", "临时用电安全"));
        }
    }
}
