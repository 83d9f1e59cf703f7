package com.miretor.gomeet.contract;

import static com.miretor.gomeet.AppDriver.next;
import static com.miretor.gomeet.AppDriver.tap;
import static com.miretor.gomeet.AppDriver.text;
import static com.miretor.gomeet.AppDriver.toast;
import static com.miretor.gomeet.AppDriver.type;
import static com.miretor.gomeet.AppDriver.waitFor;
import static com.miretor.gomeet.contract.Screens.back;
import static com.miretor.gomeet.contract.Screens.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.miretor.gomeet.AppTestRunner;
import com.miretor.gomeet.R;
import com.miretor.gomeet.activity.SubscribeActivity;
import com.miretor.gomeet.activity.notice.AddNoticeActivity;
import com.miretor.gomeet.activity.notice.NoticeContractorListActivity;
import com.miretor.gomeet.activity.notice.NoticeDetailActivity;
import com.miretor.gomeet.activity.notice.NoticeListActivity;
import com.miretor.gomeet.activity.notice.NoticeProjectListActivity;
import com.miretor.gomeet.activity.notice.ReplyNoticeActivity;
import com.miretor.gomeet.activity.notice.train.AddTrainNoticeActivity;
import com.miretor.gomeet.activity.notice.train.NoticeTrainSubjectAddOrDeleteActivity;
import com.miretor.gomeet.activity.notice.train.NoticeTrainSubjectListActivity;
import com.miretor.gomeet.activity.utilsactivity.ChoiceItemActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;

import server.Store;

/** N1, N2, N4: notices and training subjects, from the + page and the 应用 tab. */
@RunWith(AppTestRunner.class)
public class NoticeJobsTest {

    static JsonObject notice(String field, String value) {
        return Store.first("notice", field, value);
    }

    @Test
    public void n1_sendANoticeToAProjectsManagers() {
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
        tap(add, R.id.tv_submit);
        waitFor(() -> "消息发送成功".equals(toast()));
        JsonObject sent = notice("noticeTitle", "材料进场通知");
        assertEquals("5001", sent.getAsJsonArray("involveProjectList").get(0).getAsJsonObject().get("projectId").getAsString());
        assertNotNull(Store.first("noticeReceipt", "noticeId", sent.get("noticeId").getAsString()));
    }

    @Test
    public void n2_readAReceivedNoticeAndReply() {
        Activity home = Screens.home();
        Screens.tab(home, 1);
        row(home, "活动列表");
        Activity list = next(NoticeListActivity.class);
        waitFor(() -> text(list).contains("安全检查通知"));
        tap(list, "安全检查通知");
        Activity detail = next(NoticeDetailActivity.class);
        waitFor(() -> text(detail).contains("本周五上午进行安全大检查"));
        assertEquals("1", Store.first("noticeReceipt", "detailId", "9211").get("isRead").getAsString());
        tap(detail, R.id.tv_submit);
        Activity reply = next(ReplyNoticeActivity.class);
        type(reply, R.id.et_title, "收到");
        type(reply, R.id.et_content, "已安排各班组准备。");
        tap(reply, R.id.tv_submit);
        waitFor(() -> "消息回复成功".equals(toast()));
        JsonObject answer = notice("noticeTitle", "收到");
        assertEquals("1002", answer.getAsJsonArray("involveUserList").get(0).getAsJsonObject().get("involveUserId").getAsString());
    }

    @Test
    public void n4_addAndDeleteATrainingSubject() {
        Activity home = Screens.home();
        Screens.tab(home, 2);
        row(next(SubscribeActivity.class), "新建培训");
        row(next(ChoiceItemActivity.class), "直接添加培训");
        tap(next(AddTrainNoticeActivity.class), R.id.tv_subjectnamearray);
        Activity subjects = next(NoticeTrainSubjectListActivity.class);
        tap(subjects, R.id.tv_submit);
        Activity edit = next(NoticeTrainSubjectAddOrDeleteActivity.class);
        tap(edit, R.id.btn_add);
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.et_input)).setText("临时用电安全");
        tap(edit, "确定");
        waitFor(() -> "添加成功".equals(toast()));
        assertNotNull(Store.first("trainSubject", "subjectName", "临时用电安全"));
        Screens.check(edit, "临时用电安全");
        tap(edit, R.id.btn_delete);
        waitFor(() -> "删除成功".equals(toast()));
        assertNull(Store.first("trainSubject", "subjectName", "临时用电安全"));
    }
}
