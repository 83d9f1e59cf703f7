package com.miretor.gomeet.smartsite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.miretor.gomeet.AppDriver;
import com.miretor.gomeet.AppTestRunner;
import com.miretor.gomeet.R;
import com.miretor.gomeet.StartPathTest;
import com.miretor.gomeet.activity.apply.OpenAuthProjectsActivity;
import com.miretor.gomeet.activity.apply.PressuresAlarmsListActivity;
import com.miretor.gomeet.activity.apply.SprayListActivity;
import com.miretor.gomeet.activity.apply.VideoAreaListActivity;
import com.miretor.gomeet.activity.apply.highformwork.HighFormworkActivity;
import com.miretor.gomeet.activity.apply.highformwork.LimbListActivity;
import com.miretor.gomeet.activity.apply.highformwork.LimbWarningActivity;
import com.miretor.gomeet.activity.myproject.dangerplaceworkers.DangerAreaCountActivity;
import com.miretor.gomeet.activity.myproject.dangerplaceworkers.EditDanAreaNameAcitivity;
import com.miretor.gomeet.activity.myproject.projectinfo.DeviceBindActivity;
import com.miretor.gomeet.activity.myproject.smartsite.CarAccessControlActivity;
import com.miretor.gomeet.activity.myproject.smartsite.HighModelChoiceActivity;
import com.miretor.gomeet.activity.myproject.smartsite.smokedetection.SmokeDetectionActivity;
import com.miretor.gomeet.activity.myproject.smartsite.environmentmonitor.EnvironmentMonitorActivity;
import com.miretor.gomeet.activity.myproject.smartsite.powermanager.NewPowerManagerActivity;
import com.miretor.gomeet.activity.myproject.smartsite.powermanager.view.PowerManagerNewRecordActivity;
import com.miretor.gomeet.activity.myproject.smartsite.towercrane.TowerCranesActivity;
import com.miretor.gomeet.activity.apply.intelligentAI.ChooseIntelligentAIActivity;
import com.miretor.gomeet.activity.apply.hardwaremanage.HardwareEquipmentListActivity;
import com.miretor.gomeet.activity.apply.hardwaremanage.HardwareManagementActivity;
import com.miretor.gomeet.activity.apply.hardwaremanage.IntelligentAIActivity;
import com.miretor.gomeet.activity.apply.hardwaremanage.IntelligentAIVideoListActivity;
import com.miretor.gomeet.activity.apply.hardwaremanage.IntelligentSettingActivity;
import com.miretor.gomeet.activity.apply.hardwaremanage.HardwareProjectListActivity;
import com.miretor.gomeet.activity.apply.hardwaremanage.HardwareTypeActivity;
import com.miretor.gomeet.activity.group.application.MultipleChoiceActivity;
import com.miretor.gomeet.activity.utilsactivity.ChoiceItemActivity;
import com.miretor.gomeet.activity.utilsactivity.CommonWebViewActivity;
import com.miretor.gomeet.ezviz.MediaPlayOnLineActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import server.Store;


/** The smart-site modules, each from the contractor's login, its 应用 tile and project 5001. */
@RunWith(AppTestRunner.class)
public class SmartSiteJobsTest {

    /** The module's screen, from its 应用 tile and the project 滨江花园一期 in the tile's project list. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T open(String tile, Class<T> screen) {
        SmartSiteTilesTest.tileForProject(tile);
        return (T) AppDriver.next(screen);
    }

    /** Waits (the screens load on background threads) until the screen shows each text. */
    static void see(Activity a, String... texts) {
        assertTrue(shown(a), waitFor(() -> Arrays.stream(texts).allMatch(shown(a)::contains)));
    }

    static boolean waitFor(BooleanSupplier done) {
        for (int i = 0; i < 1500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        return done.getAsBoolean();
    }

    /** The screen's visible text, its lists scrolled row by row. */
    static String shown(Activity a) {
        StringBuilder s = new StringBuilder();
        find(a.getWindow().getDecorView(), null, s);
        return s.toString();
    }

    /**
     * Walks the visible views, appending the text that has a size inside the window (AppDriver.readable), until one
     * shows the wanted text (returned). Lists are scrolled row by row, as a user would, since a row may fill the screen.
     */
    static View find(View v, String wanted, StringBuilder seen) {
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (v instanceof TextView) {
            if (!AppDriver.readable(v)) {
                return null;
            }
            seen.append(((TextView) v).getText()).append(' ');
            return wanted != null && ((TextView) v).getText().toString().contains(wanted) ? v : null;
        }
        if (v instanceof RecyclerView) {
            RecyclerView list = (RecyclerView) v;
            for (int row = 0; list.getAdapter() != null && row < list.getAdapter().getItemCount(); row++) {
                list.scrollToPosition(row);
                AppDriver.idle();
                View shownRow = list.getLayoutManager().findViewByPosition(row);
                View found = shownRow == null ? null : find(shownRow, wanted, seen);
                if (found != null) {
                    return found;
                }
            }
            return null;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = find(((ViewGroup) v).getChildAt(i), wanted, seen);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Taps, as a finger does, the view that shows the text (the row or button that holds it takes the touch). */
    static void tap(Activity a, String wanted) {
        AppDriver.tap(view(a, wanted));
    }

    static View view(Activity a, String wanted) {
        View v = find(a.getWindow().getDecorView(), wanted, new StringBuilder());
        assertTrue(wanted + " not on " + shown(a), v != null);
        return v;
    }

    /** The list row that shows the text. */
    static View row(Activity a, String wanted) {
        return (View) view(a, wanted).getParent();
    }

    /** The title bar's menu, then its 设备管理: the module's device page for the project. */
    static void manageDevices(Activity a, String page) {
        AppDriver.tap(a, R.id.right_view);
        AppDriver.tap(shadowOf(a.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.manager_machine));
        Intent web = AppDriver.started();
        assertEquals(CommonWebViewActivity.class.getName(), web.getComponent().getClassName());
        assertTrue(web.getStringExtra(CommonWebViewActivity.URL_KEY), web.getStringExtra(CommonWebViewActivity.URL_KEY).endsWith(page));
    }

    @Test
    public void aiAlarmTypesOpenTheirStatistics() {
        Activity a = open("智能AI", ChooseIntelligentAIActivity.class);
        see(a, "未戴安全帽", "区域入侵");
        tap(a, "未戴安全帽");
        see(AppDriver.next(), "未戴安全帽");
    }

    /** 报警记录 lists one day's alarms at a time: 前一天 shows the day before's alone. */
    @Test
    public void alarmRecordsShowEachDayAlone() {
        LocalDate today = LocalDate.now();
        alarm("今日摄像头", today + " 09:00:00", 901);
        alarm("昨日摄像头", today.minusDays(1) + " 09:00:00", 902);
        Activity a = open("智能AI", ChooseIntelligentAIActivity.class);
        see(a, "未戴安全帽");
        tap(a, "未戴安全帽");
        Activity detail = AppDriver.next();
        AppDriver.tap(detail, R.id.right_view);
        Activity records = AppDriver.next();
        see(records, "今日摄像头");
        // the alarm's photo, fetched from the stand-in, shows in its row
        ImageView photo = row(records, "今日摄像头").findViewById(R.id.image_view);
        assertTrue(waitFor(() -> photo.getDrawable() != null));
        tap(records, "前一天");
        see(records, "昨日摄像头");
        assertFalse(shown(records).contains("今日摄像头"));
    }

    /** A record as a device sends it (no screen of the app makes one): field, value, field, value... */
    static JsonObject record(String... fields) {
        JsonObject r = new JsonObject();
        for (int i = 0; i < fields.length; i += 2) {
            r.addProperty(fields[i], fields[i + 1]);
        }
        return r;
    }

    private static void alarm(String device, String dateTime, int rowId) {
        JsonObject r = new JsonObject();
        r.addProperty("projectId", "5001");
        r.addProperty("alarmType", "1801");
        r.addProperty("rowId", rowId);
        r.addProperty("deviceName", device);
        r.addProperty("dateTime", dateTime);
        r.addProperty("photoUrl", "http://files.example/ai/" + rowId + ".jpg");
        Store.add("aiAlarm", r);
    }

    @Test
    public void sprayerIsSwitchedOnAndTheListShowsIt() {
        SprayListActivity a = open("喷淋", SprayListActivity.class);
        see(a, "PL-01 已关闭 开启");
        AppDriver.tap(row(a, "PL-01").findViewById(R.id.switch_button));
        // the list is read again from the stand-in after the switch
        see(a, "PL-01 启动中 关闭");
    }

    /** 硬件管理 → 扬尘监测 → +: a device marked 是否喷淋设备 是 is a sprayer that 喷淋 lists and switches. */
    @Test
    public void aSprayerRegisteredInHardwareIsSwitchedFromTheSprayList() {
        Activity home = StartPathTest.login(R.id.tvbtn_login_contractor, "13800000003", "Abc123456");
        Activity modules = tile(home, "硬件管理", HardwareProjectListActivity.class, HardwareTypeActivity.class);
        Activity list = module(modules, "扬尘监测", HardwareEquipmentListActivity.class);
        AppDriver.tap(list, R.id.iv_add);
        Activity form = AppDriver.next(HardwareManagementActivity.class);
        AppDriver.type(((ViewGroup) row(form, "设备编号：")).getChildAt(1), "PL-78");
        AppDriver.type(((ViewGroup) row(form, "设备名称：")).getChildAt(1), "东门喷淋");
        AppDriver.type(((ViewGroup) row(form, "安装位置：")).getChildAt(1), "东门");
        AppDriver.tap(((ViewGroup) ((ViewGroup) row(form, "是否喷淋设备：")).getChildAt(1)).getChildAt(0)); // 是
        AppDriver.tap(form, R.id.submit);
        assertTrue(AppDriver.toast(), waitFor(form::isFinishing));
        SprayListActivity sprays = (SprayListActivity) tile(home, "喷淋", OpenAuthProjectsActivity.class, SprayListActivity.class);
        see(sprays, "PL-78 已关闭 开启");
        AppDriver.tap(row(sprays, "PL-78").findViewById(R.id.switch_button));
        see(sprays, "PL-78 启动中 关闭");
    }

    @Test
    public void camerasAreBrowsedByAreaDownToTheCameraList() {
        Activity cameras = cameras();
        see(cameras, "1个摄像头", "基坑东侧球机");
        manageDevices(cameras, "/appPage/deviceAdd/index.html?deviceType=camera&projectId=5001");
        tap(cameras, "基坑东侧球机");
        see(AppDriver.next(), "视频监控", "滨江花园一期");
    }

    /** 视频监控 → 施工区 → 基坑东侧: the area's camera list. */
    private Activity cameras() {
        VideoAreaListActivity areas = open("视频监控", VideoAreaListActivity.class);
        see(areas, "施工区");
        tap(areas, "施工区");
        Activity inner = AppDriver.next();
        see(inner, "基坑东侧");
        tap(inner, "基坑东侧");
        return AppDriver.next();
    }

    /** The group's 视频监控 tile lists the projects under it; one opens its camera areas. */
    @Test
    public void theGroupPicksAProjectsCameras() {
        Activity home = StartPathTest.login(R.id.tvbtn_login_company, "13800000008", "Abc123456");
        AppDriver.tap(home, "应用");
        tap(home, "视频监控");
        Activity projects = AppDriver.next(OpenAuthProjectsActivity.class);
        see(projects, "滨江花园一期", "秦淮公寓二期");
        tap(projects, "滨江花园一期");
        see(AppDriver.next(VideoAreaListActivity.class), "施工区");
    }

    @Test
    public void anEzvizCameraOpensItsLivePlay() {
        Activity areas = open("视频监控", VideoAreaListActivity.class);
        see(areas, "生活区");
        tap(areas, "生活区");
        Activity cameras = AppDriver.next();
        see(cameras, "生活区大门");
        tap(cameras, "生活区大门");
        see(AppDriver.next(), "视频监控", "滨江花园一期", "生活区大门");
    }

    /** 报警记录 counts today's warnings and alarms: not yesterday's, but one that the crane sends now. */
    @Test
    public void towerCranesShowTheirReadingsAndAlarms() {
        Activity a = open("塔机检测", TowerCranesActivity.class);
        see(a, "1号塔吊");
        manageDevices(a, "/appPage/deviceAdd/index.html?deviceType=crane&projectId=5001");
        Activity alarms = towerAlarms(a);
        see(alarms, "今日预警次数  0", "今日报警次数  0", "2026-12-14 09:10:00");
        // the 预警 tab lists the one stored warning and nothing more
        android.widget.ListView rows = ((com.handmark.pulltorefresh.library.PullToRefreshListView) alarms.findViewById(R.id.lv_listview)).getRefreshableView();
        assertEquals(1, rows.getCount() - rows.getHeaderViewsCount() - rows.getFooterViewsCount());
        String now = LocalDate.now() + " 08:30:00";
        Store.add("towerWarning", record("projectId", "5001", "deviceNo", "T01", "alarmLevel", "1", "dataTime", now));
        alarms.finish();
        see(towerAlarms(a), "今日预警次数  1", "今日报警次数  0", now);
    }

    private static Activity towerAlarms(Activity cranes) {
        AppDriver.tap(cranes, R.id.right_view);
        AppDriver.tap(shadowOf(cranes.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.warning_record));
        return AppDriver.next();
    }

    /** 硬件管理's screen of the module, through the project 滨江花园一期. */
    static Activity hardware(String module, Class<? extends Activity> screen) {
        return module(modules(), module, screen);
    }

    /** 硬件管理's modules of the project 滨江花园一期. */
    static Activity modules() {
        SmartSiteTilesTest.tile("硬件管理");
        Activity projects = AppDriver.next(HardwareProjectListActivity.class);
        see(projects, "滨江花园一期");
        tap(projects, "滨江花园一期");
        return AppDriver.next(HardwareTypeActivity.class);
    }

    static Activity module(Activity modules, String module, Class<? extends Activity> screen) {
        see(modules, module);
        tap(modules, module);
        return AppDriver.next(screen);
    }

    /** 硬件管理 → the module → a seeded device: its form opens filled in, and submitted unchanged it is saved. */
    @Test
    public void aModulesHardwareIsListedAndOpened() {
        Activity modules = modules();
        String[][] seeded = {{"扬尘监测", "YC-01", "扬尘模块硬件绑定", "1号扬尘监测仪"}, {"视频监控", "基坑东侧球机", "视频监控模块硬件绑定", "L0001"}};
        for (String[] device : seeded) {
            Activity list = module(modules, device[0], HardwareEquipmentListActivity.class);
            see(list, device[1]);
            tap(list, device[1]);
            Activity form = AppDriver.next(HardwareManagementActivity.class);
            see(form, device[2], device[3]);
            AppDriver.tap(form, R.id.submit);
            assertTrue(AppDriver.toast(), waitFor(form::isFinishing));
            list.finish();
        }
    }

    /** 人脸识别机 → 添加: a face machine typed into the dialog's labelled fields, 进 and 培训, is stored and listed. */
    @Test
    public void aFaceMachineIsAddedThroughItsFields() {
        Activity list = hardware("人脸识别机", DeviceBindActivity.class);
        see(list, "SN20260001");
        AppDriver.tap(list, R.id.iv_add);
        Dialog add = ShadowDialog.getLatestDialog();
        AppDriver.type(add.findViewById(R.id.et_machineId), "SN20260077");
        AppDriver.type(add.findViewById(R.id.et_addressId), "东门");
        AppDriver.tap(list, "进");
        AppDriver.tap(list, "培训");
        AppDriver.tap(list, "确定");
        see(list, "东门", "SN20260077");
        assertEquals(1, AppDriver.stored("machine", r -> r.get("deviceSerialNo").getAsString().equals("SN20260077")
                && r.get("machineType").getAsString().equals("2") && r.get("useType").getAsString().equals("2")));
        // the listed machine: its 区域, 进出 and 用途 are changed, then it is unbound
        AppDriver.tap(machine(list, "SN20260077").findViewById(R.id.lin_addressId));
        AppDriver.type(ShadowDialog.getLatestDialog().findViewById(R.id.et_addressId), "西门");
        AppDriver.tap(list, "确定");
        see(list, "西门");
        AppDriver.tap(machine(list, "SN20260077").findViewById(R.id.lin_machineType));
        AppDriver.tap(list, "出");
        AppDriver.tap(list, "确定");
        AppDriver.waitFor(() -> ((TextView) machine(list, "SN20260077").findViewById(R.id.tv_machineType)).getText().toString().equals("出"));
        AppDriver.tap(machine(list, "SN20260077").findViewById(R.id.lin_useType));
        AppDriver.tap(list, "考勤");
        AppDriver.tap(list, "确定");
        AppDriver.waitFor(() -> ((TextView) machine(list, "SN20260077").findViewById(R.id.tv_useType)).getText().toString().equals("考勤"));
        AppDriver.tap(machine(list, "SN20260077").findViewById(R.id.iv_minus));
        AppDriver.tap(list, "确定");
        AppDriver.waitFor(() -> !shown(list).contains("SN20260077"));
        assertEquals(0, AppDriver.stored("machine", r -> r.get("deviceSerialNo").getAsString().equals("SN20260077")));
    }

    /** The list's row (the whole item) that shows the machine. */
    private static View machine(Activity list, String serial) {
        View v = view(list, serial);
        while (!(v.getParent() instanceof android.widget.ListView)) {
            v = (View) v.getParent();
        }
        return v;
    }

    /** 硬件管理 → the module → +: a device typed into the form's labelled fields (label, value, ...) and submitted. */
    static void register(Activity modules, String module, String... fields) {
        Activity list = module(modules, module, HardwareEquipmentListActivity.class);
        AppDriver.tap(list, R.id.iv_add);
        Activity form = AppDriver.next(HardwareManagementActivity.class);
        for (int i = 0; i < fields.length; i += 2) {
            AppDriver.type(((ViewGroup) row(form, fields[i] + "：")).getChildAt(1), fields[i + 1]);
        }
        AppDriver.tap(form, R.id.submit);
        assertTrue(AppDriver.toast(), waitFor(form::isFinishing));
        list.finish();
    }

    /** The tile's screen for the project 滨江花园一期, from the 应用 tab of the home screen that is open. */
    static Activity tile(Activity home, String tile, Class<? extends Activity> projects, Class<? extends Activity> screen) {
        AppDriver.tap(home, "应用");
        AppDriver.waitFor(() -> AppDriver.text(home).contains(tile));
        AppDriver.tap(home, tile);
        Activity list = AppDriver.next(projects);
        see(list, "滨江花园一期");
        tap(list, "滨江花园一期");
        return AppDriver.next(screen);
    }

    /** One set of devices: 硬件管理 lists the modules' devices, and those it registers show on 环境监测, 塔机监测, 用电管理 and 视频监控. */
    @Test
    public void registeredDevicesShowOnTheirModulesScreens() {
        Activity home = StartPathTest.login(R.id.tvbtn_login_contractor, "13800000003", "Abc123456");
        Activity modules = tile(home, "硬件管理", HardwareProjectListActivity.class, HardwareTypeActivity.class);
        String[][] seeded = {{"塔机监测", "T01"}, {"用电管理", "DB-01"}, {"视频监控", "基坑东侧球机"}};
        for (String[] device : seeded) {
            Activity list = module(modules, device[0], HardwareEquipmentListActivity.class);
            see(list, device[1]);
            list.finish();
        }
        register(modules, "扬尘监测", "设备编号", "YC-77", "设备名称", "西门扬尘仪", "安装位置", "西门");
        register(modules, "塔机监测", "设备编号", "T77", "设备名称", "7号塔吊", "APP俯视图X坐标", "30", "APP俯视图Y坐标", "40",
                "前臂长（m）", "50", "后臂长（m）", "12", "塔帽高（m）", "5", "塔臂高（m）", "40", "塔机型号", "QTZ63");
        register(modules, "用电管理", "设备编号", "DB-77", "设备名称", "7号配电箱");
        register(modules, "视频监控", "设备序列号", "E0077", "设备通道号", "1", "设备名称", "西门球机", "HLS播放地址", "http://v.example/7.m3u8",
                "RTMP播放地址", "rtmp://v.example/7", "AppKey", "key-7", "AppSecret", "secret-7");
        Activity dust = tile(home, "环境监测", OpenAuthProjectsActivity.class, EnvironmentMonitorActivity.class);
        see(dust, "设备编号：YC-01");
        AppDriver.tap(dust, R.id.tv_choiceSide);
        AppDriver.tap(dust, "YC-77");
        AppDriver.waitFor(() -> "该设备暂无监测数据".equals(AppDriver.toast()));
        see(tile(home, "塔机检测", OpenAuthProjectsActivity.class, TowerCranesActivity.class), "7号塔吊");
        Activity power = tile(home, "用电管理", OpenAuthProjectsActivity.class, NewPowerManagerActivity.class);
        see(power, "设备编号：DB-01");
        AppDriver.tap(power, "中断");
        see(power, "设备编号：DB-77");
        Activity areas = tile(home, "视频监控", OpenAuthProjectsActivity.class, VideoAreaListActivity.class);
        AppDriver.tap(areas, "全部");
        see(AppDriver.next(), "西门球机", "基坑东侧球机", "生活区大门");
    }

    /**
     * 视频监控 → a camera registered with no 阿里云AI事件 reopens with none chosen; its chooser offers the dictionary's events,
     * and the one chosen is checked when the camera is opened again.
     */
    @Test
    public void aCamerasAliCloudEventsAreChosenFromTheDictionary() {
        Activity modules = modules();
        register(modules, "视频监控", "设备序列号", "E0088", "设备通道号", "1", "设备名称", "北门球机", "HLS播放地址", "http://v.example/8.m3u8",
                "RTMP播放地址", "rtmp://v.example/8", "AppKey", "key-8", "AppSecret", "secret-8");
        Activity form = camera(modules, "北门球机");
        TextView events = (TextView) ((ViewGroup) row(form, "阿里云AI事件：")).getChildAt(1);
        assertEquals("", events.getText().toString());
        tap(form, "阿里云AI事件：");
        Activity chooser = AppDriver.next(MultipleChoiceActivity.class);
        see(chooser, "未戴安全帽", "区域入侵");
        tap(chooser, "未戴安全帽");
        AppDriver.tap(chooser, R.id.right_view);
        AppDriver.back(form, chooser);
        see(form, "已选择");
        AppDriver.tap(form, R.id.submit);
        assertTrue(AppDriver.toast(), waitFor(form::isFinishing));
        tap(camera(modules, "北门球机"), "阿里云AI事件：");
        Activity again = AppDriver.next(MultipleChoiceActivity.class);
        see(again, "未戴安全帽");
        assertTrue(((CheckBox) row(again, "未戴安全帽").findViewById(R.id.check)).isChecked());
    }

    /** 硬件管理 → 视频监控 → the camera: its form, filled in. */
    private static Activity camera(Activity modules, String name) {
        Activity list = module(modules, "视频监控", HardwareEquipmentListActivity.class);
        see(list, name);
        tap(list, name);
        Activity form = AppDriver.next(HardwareManagementActivity.class);
        see(form, name);
        return form;
    }

    /**
     * 视频监控 → + → a new camera; 智能AI: it is shown whole; 提交 → it → its serial number and 火焰检测: it is set up;
     * 智能AI's search finds by name among the cameras set up and the others, and shows them all again when cleared.
     */
    @Test
    public void aiCameraIsSetUpWithAnAlgorithm() {
        Activity modules = modules();
        Activity list = module(modules, "视频监控", HardwareEquipmentListActivity.class);
        AppDriver.tap(list, R.id.iv_add);
        Activity form = AppDriver.next(HardwareManagementActivity.class);
        String[] fields = {"设备序列号", "E0009", "设备通道号", "1", "设备名称", "东门球机", "HLS播放地址", "http://v.example/1.m3u8",
                "RTMP播放地址", "rtmp://v.example/1", "AppKey", "key-9", "AppSecret", "secret-9"};
        for (int i = 0; i < fields.length; i += 2) {
            AppDriver.type(((ViewGroup) row(form, fields[i] + "：")).getChildAt(1), fields[i + 1]);
        }
        AppDriver.tap(form, R.id.submit);
        assertTrue(AppDriver.toast(), waitFor(form::isFinishing));
        Activity a = module(modules, "智能AI", IntelligentAIActivity.class);
        see(a, "东门球机");
        GridView grid = (GridView) view(a, "东门球机").getParent().getParent();
        AppDriver.row(grid, grid.getPositionForView(view(a, "东门球机"))); // its grid shares the room left with the other
        View name = view(a, "东门球机");
        // the row's picture comes after the grid's first layout; the name still shows whole below it
        ImageView picture = ((View) name.getParent()).findViewById(R.id.imageView);
        assertTrue(waitFor(() -> picture.getDrawable() != null));
        AppDriver.pass(100);
        Rect shownPart = new Rect();
        assertTrue(name.getGlobalVisibleRect(shownPart) && shownPart.height() == name.getHeight());
        // set up while a term stands in the search box, which the screen keeps
        SearchView search = a.findViewById(R.id.searchView);
        AppDriver.tap(search.findViewById(a.getResources().getIdentifier("android:id/search_button", null, null)));
        View term = search.findViewById(a.getResources().getIdentifier("android:id/search_src_text", null, null));
        AppDriver.type(term, "东门");
        tap(a, "提交");
        Activity cameras = AppDriver.next(IntelligentAIVideoListActivity.class);
        see(cameras, "东门球机");
        tap(cameras, "东门球机");
        Activity setting = AppDriver.next(IntelligentSettingActivity.class);
        AppDriver.type(setting, R.id.number, "AI-5001-77");
        AppDriver.tap(setting, R.id.chooseLinear);
        AppDriver.tap(setting, "火焰检测");
        AppDriver.tap(setting, R.id.submit);
        assertTrue(AppDriver.toast(), waitFor(setting::isFinishing));
        // back on the module's screen, which reads its cameras again: this one is among those set up
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(a);
        assertTrue(waitFor(() -> find(a.findViewById(R.id.gv_gridviewOpen), "东门球机", new StringBuilder()) != null));
        JsonObject camera = Store.first("camera", "cameraName", "东门球机");
        assertEquals("火焰检测", camera.get("algorithmName").getAsString());
        assertEquals("AI-5001-77", camera.get("activationCode").getAsString());
        // its search: a term narrows both grids to the cameras named with it, the box cleared shows every camera again
        AppDriver.type(term, "大门");
        see(a, "生活区大门");
        assertFalse(shown(a), shown(a).contains("球机"));
        AppDriver.type(term, "");
        see(a, "生活区大门", "基坑东侧球机", "东门球机");
        AppDriver.type(term, "球机");
        see(a, "基坑东侧球机", "东门球机");
        assertFalse(shown(a), shown(a).contains("生活区大门"));
    }

    /** 智能AI: a term in the search box narrows the grids, also when the screen reads its cameras again on coming back. */
    @Test
    public void aiSearchStillNarrowsTheGridsOnReturn() {
        Activity a = module(modules(), "智能AI", IntelligentAIActivity.class);
        see(a, "生活区大门", "基坑东侧球机");
        SearchView search = a.findViewById(R.id.searchView);
        AppDriver.tap(search.findViewById(a.getResources().getIdentifier("android:id/search_button", null, null)));
        AppDriver.type(search.findViewById(a.getResources().getIdentifier("android:id/search_src_text", null, null)), "大门");
        tap(a, "提交");
        AppDriver.next(IntelligentAIVideoListActivity.class);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(a);
        assertTrue(waitFor(() -> !ShadowDialog.getLatestDialog().isShowing()));
        see(a, "生活区大门");
        assertFalse(shown(a), shown(a).contains("基坑东侧球机"));
    }

    @Test
    public void foundationPitStationsShowTheirAlarms() {
        Activity devices = open("基坑检测", HighModelChoiceActivity.class);
        see(devices, "JK-01");
        tap(devices, "JK-01");
        Activity stations = AppDriver.next();
        see(stations, "S1", "3.5mm", "预警", "水平位移");
    }

    /** 最新预警时间 is the terminal's newest warning: one that it sends now. */
    @Test
    public void highFormworkTerminalsShowTheirSensors() {
        Store.add("formworkAlarm", record("projectId", "5001", "terminalId", "GZM-01", "stationId", "C1", "sensorName", "立杆轴力",
                "collectTime", LocalDate.now() + " 10:00:00", "stationStatus", "3", "stationData", "21.0", "stationDataStr", "kN"));
        Activity a = open("高支模监测", HighFormworkActivity.class);
        see(a, "GZM-01", "立杆轴力", "最新预警时间：今天 10:00");
        // the reading, then its unit
        assertTrue(shown(a), AppDriver.view(a, "12.5kN") != null);
        // 预警记录: each warning's sensor, reading with its unit, and time, "今天" for one the terminal sends now
        AppDriver.tap(a, R.id.tv_submit);
        see(AppDriver.next(), "C1", "18.2kN", "2026-12-14 09:00", "21.0kN", "今天 10:00");
    }

    /** 预警记录's terminal filter shows 全选; a terminal picked there leaves its warnings alone. */
    @Test
    public void warningsAreFilteredByTerminal() {
        Store.add("formworkAlarm", record("projectId", "5001", "terminalId", "GZM-09", "stationId", "C9", "sensorName", "模板沉降",
                "collectTime", "2026-12-13 08:00:00", "stationStatus", "3", "stationData", "9.0", "stationDataStr", "mm"));
        Activity a = open("高支模监测", HighFormworkActivity.class);
        see(a, "GZM-01");
        AppDriver.tap(a, R.id.tv_submit);
        Activity warnings = AppDriver.next();
        see(warnings, "模板沉降", "立杆轴力");
        AppDriver.tap(warnings, "全选");
        AppDriver.tap(warnings, "GZM-01");
        AppDriver.waitFor(() -> !AppDriver.text(warnings).contains("模板沉降"));
        see(warnings, "GZM-01", "立杆轴力");
    }

    /** 预警记录 opened from the list's button, its loading closed by the back key and its filter (全选) tapped before the stand-in answers. */
    private static Activity warningsFilterTappedEarly(Activity list) {
        AppDriver.tap(list, R.id.tv_submit);
        Activity warnings;
        synchronized (Store.class) { // the stand-in answers the screen's loads only after the tap
            warnings = AppDriver.next();
            AppDriver.closeDialogs();
            AppDriver.tap(warnings, "全选");
        }
        return warnings;
    }

    /** 预警记录's terminal filter tapped before the terminals have come (their loading closed by the back key) opens nothing; once they come, it filters. */
    @Test
    public void terminalFilterTappedBeforeTheTerminalsCame() {
        Activity a = open("高支模监测", HighFormworkActivity.class);
        see(a, "GZM-01");
        Activity warnings = warningsFilterTappedEarly(a);
        see(warnings, "立杆轴力");
        AppDriver.tap(warnings, "全选");
        AppDriver.tap(warnings, "GZM-01");
        assertEquals("GZM-01", ((TextView) warnings.findViewById(R.id.chooseText)).getText().toString());
    }

    @Test
    public void edgeProtectionLocksShowOnlineCounts() {
        // a page of LB-01's warnings, then one more of LB-02
        for (int i = 0; i < 10; i++) {
            Store.add("limbAlarm", record("projectId", "5001", "deviceId", "LB-01", "createTimeStr", "2026-12-15 08:0" + i));
        }
        Store.add("limbAlarm", record("projectId", "5001", "deviceId", "LB-02", "createTimeStr", "2026-12-15 09:00"));
        Activity a = open("临边防护", LimbListActivity.class);
        see(a, "LB-02");
        AppDriver.tap(a, R.id.tv_submit);
        Activity warnings = AppDriver.next();
        see(warnings, "LB-02", "报警时间：2026-12-14 10:00");
        // the lock filter: LB-02's two warnings on its first page
        AppDriver.tap(warnings, "全选");
        AppDriver.tap(warnings, "LB-02");
        AppDriver.waitFor(() -> !AppDriver.text(warnings).contains("2026-12-15 08:0"));
        see(warnings, "报警时间：2026-12-14 10:00", "报警时间：2026-12-15 09:00");
    }

    /** The lock filter tapped before the locks have come (their loading closed by the back key) opens nothing; once they come, it filters. */
    @Test
    public void lockFilterTappedBeforeTheLocksCame() {
        Activity a = open("临边防护", LimbListActivity.class);
        see(a, "LB-02");
        Activity warnings = warningsFilterTappedEarly(a);
        see(warnings, "LB-02");
        AppDriver.tap(warnings, "全选");
        AppDriver.tap(warnings, "LB-01");
        AppDriver.waitFor(() -> !AppDriver.text(warnings).contains("LB-02"));
    }

    @Test
    public void dustAndNoiseReadingsOfTheFirstMonitor() {
        Activity a = open("环境监测", EnvironmentMonitorActivity.class);
        see(a, "YC-01", "35");
        manageDevices(a, "/appPage/APP/Environmental/environmentalDeviceList.html?projectId=5001");
    }

    @Test
    public void electricityConsumptionAndMeters() {
        Activity a = open("用电管理", NewPowerManagerActivity.class);
        see(a, "126.5", "240.8", "3105.2");
        AppDriver.tap(a, R.id.right_view);
        AppDriver.tap(shadowOf(a.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.newRecord));
        see(AppDriver.next(), "DB-01", "正常", "最新监测时间：26-12-14");
    }

    @Test
    public void smokeDetectorsShowTheirCountsAndAlarms() {
        Activity a = open("烟感探测", SmokeDetectionActivity.class);
        see(a, "设备设备：YG-02", "报警状态：烟雾报警", "正常：1个 总计：2个 报警：1个");
        // 报警记录: today's alarms and all of them; yesterday's is only among all, one that a detector sends now in both
        AppDriver.tap(a, R.id.tv_submit);
        Activity alarms = AppDriver.next();
        see(alarms, "今日报警次数    0", "总报警次数    1");
        Store.add("smokeAlarm", record("projectId", "5001", "deviceNo", "YG-01", "atTime", LocalDate.now() + " 09:00:00"));
        alarms.finish();
        AppDriver.tap(a, R.id.tv_submit);
        see(AppDriver.next(), "今日报警次数    1", "总报警次数    2");
    }

    @Test
    public void vehicleGateShowsCountsAndRecords() {
        Activity choice = open("车辆出入管理", ChoiceItemActivity.class);
        see(choice, "车辆出入监控");
        tap(choice, "车辆出入监控");
        Activity a = AppDriver.next(CarAccessControlActivity.class);
        see(a, "沪B67890");
    }

    @Test
    public void pressureAlarmsOfTheChosenDayAreListed() {
        Activity a = open("消防压力", PressuresAlarmsListActivity.class);
        TextView date = a.findViewById(R.id.date);
        for (int i = 0; i < 4000 && date.getText().toString().compareTo("2026-12-14") > 0; i++) {
            AppDriver.tap(a, R.id.day_left);
        }
        see(a, "XF-02");
    }

    @Test
    public void alarmListsRefuseDaysAfterToday() {
        Activity a = open("消防压力", PressuresAlarmsListActivity.class);
        String today = ((TextView) a.findViewById(R.id.date)).getText().toString();
        AppDriver.tap(a, R.id.day_right);
        assertEquals("选择日期不能大于当天日期", ShadowToast.getTextOfLatestToast());
        assertEquals(today, ((TextView) a.findViewById(R.id.date)).getText().toString());
    }

    @Test
    public void dangerAreasShowWhoIsInsideAndAreRenamed() {
        SmartSiteTilesTest.tile("危险区域");
        Activity count = AppDriver.next(DangerAreaCountActivity.class);
        see(count, "基坑作业区");
        AppDriver.tap(count, R.id.tv_onclick);
        Activity inside = AppDriver.next();
        see(inside, "基坑作业区", "当前剩余人数：2");
        tap(inside, "基坑作业区");
        Activity edit = AppDriver.next();
        see(edit, "塔吊作业区");
        AppDriver.type(row(edit, "塔吊作业区").findViewById(R.id.tv_newName), "东侧塔吊区");
        AppDriver.tap(edit, R.id.tv_submit);
        assertTrue(waitFor(edit::isFinishing));
        tap(inside, "基坑作业区");
        see(AppDriver.next(EditDanAreaNameAcitivity.class), "东侧塔吊区");
    }

    /**
     * Temperature warnings on a project taken on (鼓楼商厦, 李监理's): 消息 → 考勤测温预警通知 lists it for 张建国 with his own worker's reading
     * over its standard, and its notice shows that one under his name, not its contractor's worker's.
     */
    @Test
    public void aProjectTakenOnHasItsUnitsTemperatureNotice() {
        JsonObject[] gulou = com.miretor.gomeet.myproject.ProjectJobsTest.gulouTakenOn("5951", "5961", "5962");
        JsonObject project = gulou[0], taken = gulou[1];
        // on it, a worker of his (钱二's copy) and one of its contractor (冯监), each read over its standard today
        JsonObject his = Store.first("worker", "workerId", "7002").deepCopy(), theirs = his.deepCopy(), standard = Store.first("temperatureStandard", "projectId", "5001").deepCopy();
        his.addProperty("projectId", "5951");
        theirs.addProperty("projectId", "5951");
        theirs.addProperty("workerId", "7951");
        theirs.addProperty("workerName", "冯监");
        theirs.addProperty("subcontractorId", "1009");
        standard.addProperty("projectId", "5951");
        java.util.List<JsonObject> readings = new java.util.ArrayList<>();
        for (String[] r : new String[][] {{"9951", "7002", "38.2"}, {"9952", "7951", "38.6"}}) {
            readings.add(Store.add("temperatureWorker", record("attendanceId", r[0], "projectId", "5951", "workerId", r[1],
                    "signDate", LocalDate.now().toString(), "checkInTime", LocalDate.now() + " 07:50:00", "temperature", r[2], "signType", "01")));
        }
        Store.add("project", project); // as its contractor's wizard and his approval of the take-on store them
        Store.add("subcontract", taken);
        Store.add("worker", his);
        Store.add("worker", theirs);
        Store.add("temperatureStandard", standard);
        try {
            Activity home = StartPathTest.login(R.id.tvbtn_login_contractor, "13800000003", "Abc123456");
            AppDriver.tap(((ViewGroup) home.findViewById(R.id.lin_home_tabs)).getChildAt(3));
            see(home, "考勤测温预警通知");
            tap(home, "考勤测温预警通知");
            Activity notices = AppDriver.next(com.miretor.gomeet.activity.myproject.temperature.TemperatureWarningNoticeActivity.class);
            see(notices, "鼓楼商厦");
            assertEquals("1条", ((TextView) row(notices, "鼓楼商厦").findViewById(R.id.firstPersonNum)).getText().toString());
            tap(notices, "鼓楼商厦");
            Activity detail = AppDriver.next(com.miretor.gomeet.activity.myproject.temperature.TemperatureWarningDetailActivity.class);
            see(detail, "钱二", "张建国", "38.2℃");
            assertFalse(shown(detail), shown(detail).contains("冯监") || shown(detail).contains("38.6"));
        } finally {
            Store.list("project").remove(project);
            Store.list("subcontract").remove(taken);
            Store.list("worker").removeIf(w -> w == his || w == theirs);
            Store.list("temperatureStandard").remove(standard);
            Store.list("temperatureWorker").removeAll(readings);
        }
    }

    /**
     * The LeChange camera's player by touch, its stream not to be had here (no camera cloud): it shows stopped (▶) and says so,
     * 高清 tries it again as 流畅, ▶ tries again, 云台 opens the direction buttons below it, which send no order while nothing plays.
     */
    @Test
    public void theCameraPlayersControlsAnswerTouch() {
        Activity cameras = cameras();
        see(cameras, "基坑东侧球机");
        tap(cameras, "基坑东侧球机");
        Activity player = AppDriver.next(MediaPlayOnLineActivity.class);
        AppDriver.waitFor(() -> "播放失败".equals(AppDriver.toast()));
        assertEquals(R.drawable.play_play_selector, shadowOf(player.findViewById(R.id.realplay_play_btn).getBackground()).getCreatedFromResId());
        tap(player, "高清");
        see(player, "流畅");
        AppDriver.tap(player, R.id.realplay_play_btn);
        assertEquals(R.drawable.play_play_selector, shadowOf(player.findViewById(R.id.realplay_play_btn).getBackground()).getCreatedFromResId());
        AppDriver.tap(player, R.id.realplay_ptz_btn);
        AppDriver.tap(shadowOf(player.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.ptz_top_btn));
        assertEquals("播放失败", AppDriver.toast());
    }

    /** 用电管理 with a meter that sends no state: its cell reads 正常, as one of a state unknown does. */
    @Test
    public void aMeterThatSendsNoStateIsListed() {
        Store.add("electricityDevice", record("projectId", "5001", "deviceId", "E02", "deviceNo", "DB-02"));
        Activity a = open("用电管理", NewPowerManagerActivity.class);
        GridView cells = a.findViewById(R.id.gv_gridview);
        assertTrue(waitFor(() -> cells.getChildCount() == 2));
        assertEquals("正常", ((TextView) cells.getChildAt(1).findViewById(R.id.tv_status)).getText().toString());
    }

    /** 用电管理's 最新记录 turned while its records load: the turned screen lists them, their answer to the one gone leaves it alone. */
    @Test
    public void latestRecordsTurnedWhileTheyLoad() {
        Activity a = open("用电管理", NewPowerManagerActivity.class);
        see(a, "126.5");
        AppDriver.tap(a, R.id.right_view);
        AppDriver.tap(shadowOf(a.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.newRecord));
        PowerManagerNewRecordActivity records = AppDriver.turnedWhileItLoads(PowerManagerNewRecordActivity.class, AppDriver.started());
        see(records, "DB-01", "正常");
    }

    /** 临边防护's 预警记录 scrolled to its second page, left and come back to: it lists its first page again, no warning twice. */
    @Test
    public void lockWarningsScrolledLeftAndBackListEachOnce() {
        for (int i = 0; i < 10; i++) {
            Store.add("limbAlarm", record("projectId", "5001", "deviceId", "LB-01", "createTimeStr", "2026-12-15 08:0" + i));
        }
        ActivityController<LimbWarningActivity> warnings = lockWarnings();
        RecyclerView rows = warnings.get().findViewById(R.id.recyclerView);
        assertTrue(waitFor(() -> rows.getAdapter().getItemCount() == 10));
        long t = android.os.SystemClock.uptimeMillis();
        for (int y = 1500; y > -3000; y -= 40) { // a finger drawn up the list to its end, held there (no fling), then lifted
            rows.dispatchTouchEvent(MotionEvent.obtain(t, t += 20, y == 1500 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, 100, Math.max(y, -2900), 0));
        }
        rows.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 100, -2900, 0));
        assertTrue(waitFor(() -> rows.getAdapter().getItemCount() == 11));
        warnings.pause().stop().restart().start().resume();
        assertTrue(waitFor(() -> rows.getAdapter().getItemCount() != 11));
        assertEquals(10, rows.getAdapter().getItemCount());
    }

    /** 临边防护's 预警记录 filtered to a lock with no warnings, left, and come back to once the lock has one: it lists it. */
    @Test
    public void lockWarningsOfALockWithNoneShowOneThatCame() {
        ActivityController<LimbWarningActivity> warnings = lockWarnings();
        see(warnings.get(), "LB-02");
        AppDriver.tap(warnings.get(), "全选");
        AppDriver.tap(warnings.get(), "LB-01");
        assertTrue(waitFor(() -> !shown(warnings.get()).contains("LB-02")));
        warnings.pause().stop();
        Store.add("limbAlarm", record("projectId", "5001", "deviceId", "LB-01", "createTimeStr", "2026-12-15 08:00"));
        warnings.restart().start().resume();
        see(warnings.get(), "报警时间：2026-12-15 08:00");
    }

    /** 临边防护's 预警记录, opened from the locks' list. */
    static ActivityController<LimbWarningActivity> lockWarnings() {
        Activity a = open("临边防护", LimbListActivity.class);
        see(a, "LB-02");
        AppDriver.tap(a, R.id.tv_submit);
        return Robolectric.buildActivity(LimbWarningActivity.class, AppDriver.started()).setup();
    }

    /** 临边防护's 预警记录 turned while it loads: the turned screen lists the warnings, the answers to the one gone leave it alone. */
    @Test
    public void lockWarningsTurnedWhileTheyLoad() {
        Activity a = open("临边防护", LimbListActivity.class);
        see(a, "LB-02");
        AppDriver.tap(a, R.id.tv_submit);
        LimbWarningActivity warnings = AppDriver.turnedWhileItLoads(LimbWarningActivity.class, AppDriver.started());
        see(warnings, "报警时间：2026-12-14 10:00");
    }

    /** 用电管理 turned while it loads: the turned screen shows the consumption, the answers to the one gone leave it alone. */
    @Test
    public void electricityTurnedWhileItLoads() {
        SmartSiteTilesTest.tileForProject("用电管理");
        NewPowerManagerActivity power = AppDriver.turnedWhileItLoads(NewPowerManagerActivity.class, AppDriver.started());
        see(power, "126.5", "240.8", "3105.2");
    }
}
