/*
 * Builds the grouped tiles of an application screen and what each tile does when tapped. applyMap
 * picks which permission codes to show. It checks AppUtils.isIWorker first, then the application
 * package name, and otherwise uses a default set. It passes each code through canAdd and asks
 * getDataModel for an ApplyDataModel holding two codes, an icon, a label and a click listener.
 * Sections go into a LinkedHashMap keyed by the heading fields, in insertion order. Each listener
 * logs a MobclickAgent event in most cases and then starts an Activity: either a native screen or
 * CommonWebViewActivity with a server page whose query is read from User.getInstance() at click
 * time.
 */
package com.miretor.gomeet.fragment.homefragment;

import android.content.Context;
import android.content.Intent;

import com.miretor.gomeet.R;
import com.miretor.gomeet.activity.apply.ApplyProjectListActivity;
import com.miretor.gomeet.activity.apply.OpenAuthProjectsActivity;
import com.miretor.gomeet.activity.apply.hardwaremanage.HardwareProjectListActivity;
import com.miretor.gomeet.activity.apply.sidestation.QualitySideStationProjectListActivity;
import com.miretor.gomeet.activity.contract.ContractManagerActivity;
import com.miretor.gomeet.activity.myproject.attend.AttendRecordAndBoardActivity;
import com.miretor.gomeet.activity.myproject.dangerplaceworkers.DangerAreaCountActivity;
import com.miretor.gomeet.activity.myproject.train.ProjectTrainActivity;
import com.miretor.gomeet.activity.myproject.wages.WagesActivity;
import com.miretor.gomeet.activity.newwages.NewWagesSettlementActivity;
import com.miretor.gomeet.activity.notice.NoticeListActivity;
import com.miretor.gomeet.activity.scanaddworker.AddWorkerProjectListActivity;
import com.miretor.gomeet.activity.utilsactivity.CommonWebViewActivity;
import com.miretor.gomeet.domain.User;
import com.miretor.gomeet.global.ChangeUrl;
import com.miretor.gomeet.utils.AppUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * <p>Description:应用数据</p>
 */

public class ApplyData {
    /**
     * Holds the one shared object that getInstance hands out. It is public and not final, so any
     * code that assigns it changes what later getInstance calls return.
     */
    public static ApplyData instance;

    /**
     * Section headings that applyMap uses as the keys of the returned map, so the display text and
     * the grouping key are the same value. These fields are mutable. If two of them were given
     * equal text, the later put in applyMap would replace the earlier section instead of adding a
     * new one.
     */
    public String firstLine = "人员管理";
    public String secondLine = "机械管理";
    public String thirdLine = "物料管理";
    public String fourthLine = "方法管理";
    public String fifthLine = "环境管理";

    /**
     * Creates the object on the first call, while instance is still null, and returns that same
     * object on every later call unless instance is reassigned.
     */
    public static ApplyData getInstance() {
        if (instance == null) {
            instance = new ApplyData();
        }
        return instance;
    }

    /**
     * A code may be shown when the exclusion list is empty, or otherwise only when the code is
     * absent from it. removeCode is called up to twice per check and builds a fresh list each
     * time. With the empty list it returns, every code passes through the first branch.
     */
    private boolean canAdd(String code) {
        if (removeCode().isEmpty()) {
            return true;
        }
        return !removeCode().contains(code);
    }

    // 需要从应用列表中排除的权限码
    private List<String> removeCode() {
        // Builds a new list on every call, so a code to be excluded has to be added here for
        // canAdd to see it; nothing is cached between calls. The list returned is empty.
        List<String> list = new ArrayList<>();
        return list;
    }

    /**
     * Returns the sections to display, each heading mapped to its tile models in the order their
     * codes are listed. The Context is used for the variant checks and is also captured by every
     * listener lambda, so the models keep it referenced for as long as they live.
     */
    public LinkedHashMap<String, List<ApplyDataModel>> applyMap(final Context context) {
        // LinkedHashMap keeps insertion order, so the sections iterate in exactly the order they
        // are put below: first, then second or fourth, then third, fourth and fifth. A plain
        // HashMap would not keep that order.
        LinkedHashMap<String, List<ApplyDataModel>> dataSource = new LinkedHashMap<>();
        // Both lists start empty and mutable, and the branches replace them with fixed-size
        // Arrays.asList views. special stays empty on the isIWorker path, where it is never read.
        List<String> normalLine = new ArrayList<>();
        List<String> special = new ArrayList<>();
        // isIWorker is tested before the package-name check. An app for which both would hold
        // therefore takes this branch and gets only these six codes, all in the first section.
        if (AppUtils.isIWorker(context)) {
            normalLine = Arrays.asList("10596", "10597", "11201", "11202", "10618","10620");
        } else if (context.getApplicationContext().getPackageName().equals("com.projectControl.work")){
            // For the application whose package name equals the literal compared above, the first
            // section gets four codes. special holds two codes that later become that package's
            // fourth section.
            normalLine = Arrays.asList("10596", "10597", "11201", "11202");
            special = Arrays.asList("10616", "10617");
        }else {
            // Default variant: thirteen first-section codes and six codes for the second section.
            // The order of each list is the order the tiles appear, because the loops below append
            // in list order.
            normalLine = Arrays.asList("10596", "10597", "11200", "11193", "10618",
                    "11202", "10661", "10632","11201", "10620","11182","11219", "11208");
            special = Arrays.asList("10600","10602","11176","11203","11205","10622");
        }
        List<ApplyDataModel> firLine = new ArrayList<>();
        // Every code that passes canAdd is turned into a model by getDataModel, and the result is
        // added unchecked. Each code in these lists has a matching case, so no null is added. A
        // code listed here without a case in getDataModel would put null into the section.
        for (String code : normalLine) {
            if (canAdd(code)) {
                firLine.add(getDataModel(context, code));
            }
        }
        // The first section is put unconditionally. The map therefore always has this key, even
        // when canAdd rejects every code and firLine is empty.
        dataSource.put(firstLine, firLine);
        // This block only chooses which heading the special codes go under. On the isIWorker path
        // nothing is added here, and since special is empty there, nothing is lost.
        if (!AppUtils.isIWorker(context)) {
            // The package-name check is asked again because the earlier if/else chain only filled
            // the lists; the heading still has to be chosen here.
            if (context.getApplicationContext().getPackageName().equals("com.projectControl.work")) {
                List<ApplyDataModel> thLine = new ArrayList<>();
                for (String code : special) {
                    if (canAdd(code)) {
                        thLine.add(getDataModel(context, code));
                    }
                }
                // In this package the special codes go under fourthLine. Since the block further
                // down is skipped for it, its map has exactly two keys: firstLine, then
                // fourthLine.
                dataSource.put(fourthLine, thLine);
            } else {
                List<ApplyDataModel> tLine = new ArrayList<>();
                for (String code : special) {
                    if (canAdd(code)) {
                        tLine.add(getDataModel(context, code));
                    }
                }
                // The default variant puts special under secondLine, making it the second entry of
                // the map, ahead of the three sections put below.
                dataSource.put(secondLine, tLine);
            }
        }
        // The third, fourth and fifth sections exist only in the default variant. This condition
        // is the negation of both earlier branches, so it holds exactly when the final else above
        // filled normalLine and special.
        if (!AppUtils.isIWorker(context)
                && !context.getApplicationContext().getPackageName().equals("com.projectControl.work")){
            List<ApplyDataModel> thLine = new ArrayList<>();
            // Three codes for the third section, built in this order.
            List<String> thirdLineList = Arrays.asList("10628","10627","11180");
            for (String code : thirdLineList) {
                if (canAdd(code)) {
                    thLine.add(getDataModel(context, code));
                }
            }
            dataSource.put(thirdLine, thLine);
            List<ApplyDataModel> liste = new ArrayList<>();
            // Codes for the fourth section. 10616 and 10617 also appear in the other package's
            // special list, but the two paths never run in the same call, so no code is shown
            // twice within one map.
            List<String> fourLmne = Arrays.asList("10608","10694","11187", "11186","10616","10617",
                    "11210","11209","10689","11223", "10690","10619","10613","10625",
                    "10614","10626","10623","10621","10629","10631","10609","10630","11211","11212");
            for (String code : fourLmne) {
                if (canAdd(code)) {
                    liste.add(getDataModel(context, code));
                }
            }
            dataSource.put(fourthLine, liste);
            List<ApplyDataModel> listw = new ArrayList<>();
            // Codes for the fifth section, put after the fourth so it comes last in iteration
            // order.
            List<String> firLmne= Arrays.asList("10635","10604","10610","10612","11178","11179",
                    "10603","11184","11190","11181","10601","10615","11204", "11196","11214","11215","11218");
            for (String code : firLmne) {
                if (canAdd(code)) {
                    listw.add(getDataModel(context, code));
                }
            }
            dataSource.put(fifthLine, listw);
        }
        // A new map is built on each call and nothing is cached in the singleton, so labels that
        // depend on AppUtils checks are evaluated again every time.
        return dataSource;
    }

    /**
     * Maps one permission code to a tile model. The fields are fixed when the model is built,
     * including any label chosen by AppUtils.isZhiWei. Everything inside a listener, such as the
     * User.getInstance() values, is read only when the tile is clicked.
     */
    public ApplyDataModel getDataModel(final Context context, String code) {
        // Stays null when no case matches, so an unknown code yields null rather than an
        // exception.
        ApplyDataModel dataModel = null;
        // A switch on a String calls hashCode on it, so a null code throws NullPointerException
        // here. applyMap only passes codes from its fixed lists.
        switch (code) {
            // In the first section of all three variants. Each case sets the same five fields:
            // permissionCode repeats the case label, authPermissionCode is a second code carried
            // for the caller, image is a drawable id, name is the tile text and listener runs on
            // click.
            case "10596": {
                dataModel = new ApplyDataModel();
                dataModel.permissionCode = "10596";
                dataModel.authPermissionCode = "20000";
                dataModel.image = R.drawable.icon_huamingce;
                dataModel.name = "花名册";
                // The lambda ignores its argument. It records a MobclickAgent event with an event
                // id and a label, then starts the screen through the captured Context. On Android,
                // starting an Activity from a non-Activity Context needs FLAG_ACTIVITY_NEW_TASK,
                // which none of these intents set, so the Context passed to applyMap is expected
                // to be an Activity.
                dataModel.listener = view -> {
                    MobclickAgent.onEvent(context, "Project_ApplyProjectList", "应用-花名册");
                    Intent intent = new Intent(context, ApplyProjectListActivity.class);
                    context.startActivity(intent);
                };
            }
            // The break follows the braced block here, while later braced cases put it inside the
            // block; both end the case the same way. Dropping it would fall through into the next
            // case and overwrite dataModel.
            break;
            // In the first section of all three variants. Like 10596, it opens a native screen
            // with no extras, and that screen decides what to show on its own.
            case "10597": {
                dataModel = new ApplyDataModel();
                dataModel.permissionCode = "10597";
                dataModel.authPermissionCode = "20001";
                dataModel.image = R.drawable.icon_kaoqing;
                dataModel.name = "考勤";
                dataModel.listener = view -> {
                    MobclickAgent.onEvent(context, "Apply_AttendRecordAndBoard", "应用-考勤");
                    Intent intent = new Intent(context, AttendRecordAndBoardActivity.class);
                    context.startActivity(intent);
                };
            }
            break;
            // Default variant only, first section. It opens the wages screen without extras.
            case "11200": {
                dataModel = new ApplyDataModel();
                dataModel.permissionCode = "11200";
                dataModel.authPermissionCode = "20003";
                dataModel.image = R.drawable.icon_gongzi;
                dataModel.name = "工资";
                dataModel.listener = view -> {
                    MobclickAgent.onEvent(context, "Apply_Wages", "应用-工资");
                    Intent intent = new Intent(context, WagesActivity.class);
                    context.startActivity(intent);
                };
            }
            break;
            // Default variant only, first section. Its break sits inside the braces, as in most
            // braced cases that follow.
            case "11193": {
                dataModel = new ApplyDataModel();
                dataModel.permissionCode = "11193";
                dataModel.authPermissionCode = "20073";
                dataModel.image = R.drawable.apply_settlement;
                dataModel.name = "工资结算";
                dataModel.listener = view -> {
                    MobclickAgent.onEvent(context, "gongzijiesuan_app", "应用-工资结算");
                    Intent intent = new Intent(context, NewWagesSettlementActivity.class);
                    context.startActivity(intent);
                };
                break;
            }
            // In the first section of all three variants. It opens the notice list; the analytics
            // label uses different wording from name.
            case "11201": {
                dataModel = new ApplyDataModel();
                dataModel.permissionCode = "11201";
                dataModel.authPermissionCode = "20004";
                dataModel.image = R.drawable.icon_huodongliebiao;
                dataModel.name = "活动列表";
                dataModel.listener = view -> {
                    MobclickAgent.onEvent(context, "Apply_NoticeList", "应用-活动");
                    Intent intent = new Intent(context, NoticeListActivity.class);
                    context.startActivity(intent);
                };
                break;
            }
            // In the first section for isIWorker and for the default variant, but not in the other
            // package's list.
            case "10618": {
                dataModel = new ApplyDataModel();
                dataModel.permissionCode = "10618";
                dataModel.authPermissionCode = "20006";
                dataModel.image = R.drawable.icon_linshirenyuan;
                // The label is chosen from AppUtils.isZhiWei when the model is built. The
                // analytics label and the title extra below stay fixed, so the opened screen's
                // title does not follow the tile label.
                dataModel.name = AppUtils.isZhiWei(context) ? "访客管理" : "临时人员";
                dataModel.listener = view -> {
                    MobclickAgent.onEvent(context, "Apply_OpenAuthProjects26", "应用-临时人员");
                    // OpenAuthProjectsActivity serves many tiles, and the extras tell it which one
                    // was tapped. The extra named subcontractorCode carries this tile's
                    // permissionCode, and the extra named permissionCode carries its
                    // authPermissionCode, so the keys do not match the fields they copy. Later
                    // cases that use this activity follow the same mapping.
                    Intent intent = new Intent(context, OpenAuthProjectsActivity.class);
                    intent.putExtra("subcontractorCode", "10618");
                    intent.putExtra("permissionCode", "20006");
                    intent.putExtra("title", "临时人员管理");
                    context.startActivity(intent);
                };
                break;
            }
            // Default variant only, second section. No analytics event is sent; the click only
            // starts the hardware project list.
            case "11203": {
                dataModel = new ApplyDataModel();
                dataModel.permissionCode = "11203";
                dataModel.authPermissionCode = "20090";
                dataModel.image = R.drawable.apply_hardware;
                dataModel.name = "硬件管理";
                dataModel.listener = view -> {
                    Intent intent = new Intent(context, HardwareProjectListActivity.class);
                    context.startActivity(intent);
                };
                break;
            }
            // In the first section of all three variants.
            case "11202": {
                dataModel = new ApplyDataModel();
                dataModel.permissionCode = "11202";
                dataModel.authPermissionCode = "20005";
                dataModel.image = R.drawable.icon_peixun;
                // The label depends on AppUtils.isGongCehngzhiKong, a different check from the
                // isZhiWei used by other tiles. The analytics label keeps its fixed text whichever
                // label is shown.
                dataModel.name = AppUtils.isGongCehngzhiKong(context) ? "会议" : "培训";
                dataModel.listener = view -> {
                    MobclickAgent.onEvent(context, "Apply_ProjectTrain", "应用-培训");
                    Intent intent = new Intent(context, ProjectTrainActivity.class);
                    context.startActivity(intent);
                };
                break;
            }
            // Default variant only, second section. It uses the OpenAuthProjectsActivity extras
            // mapping described for 10618, with its own code pair and title.
            case "10600": {
                dataModel = new ApplyDataModel();
                dataModel.permissionCode = "10600";
                dataModel.authPermissionCode = "20007";
                dataModel.image = R.drawable.icon_tajijiance;
                dataModel.name = "塔机检测";
                dataModel.listener = view -> {
                    MobclickAgent.onEvent(context, "Apply_OpenAuthProjects", "应用-塔机检测");
                    Intent intent = new Intent(context, OpenAuthProjectsActivity.class);
                    intent.putExtra("subcontractorCode", "10600");
                    intent.putExtra("permissionCode", "20007");
                    intent.putExtra("title", "塔机检测");
                    context.startActivity(intent);
                };
                break;
            }
            // Default variant only, fifth section.
            case "10601": {
                dataModel = new ApplyDataModel();
                dataModel.permissionCode = "10601";
                dataModel.authPermissionCode = "20008";
                dataModel.image = R.drawable.icon_huanjingjiance;
                dataModel.name = "环境监测";
                dataModel.listener = view -> {
                    MobclickAgent.onEvent(context, "Apply_OpenAuthProjects8", "应用-环境监测");
                    Intent intent = new Intent(context, OpenAuthProjectsActivity.class);
                    intent.putExtra("subcontractorCode", "10601");
                    intent.putExtra("permissionCode", "20008");
                    intent.putExtra("title", "环境监测");
                    context.startActivity(intent);
                };
                break;
            }
            // Default variant only, second section.
            case "10602": {
                dataModel = new ApplyDataModel();
                dataModel.permissionCode = "10602";
                dataModel.authPermissionCode = "20009";
                dataModel.image = R.drawable.icon_xieliaopingtai;
                dataModel.name = "卸料平台";
                dataModel.listener = view -> {
                    // This event id is shared by 10601, 10602, 10603, 10635, 10604 and 10608, so
                    // only the label argument tells those tiles apart in the analytics data.
                    MobclickAgent.onEvent(context, "Apply_OpenAuthProjects8", "应用-卸料平台");
                    Intent intent = new Intent(context, OpenAuthProjectsActivity.class);
                    intent.putExtra("subcontractorCode", "10602");
                    intent.putExtra("permissionCode", "20009");
                    intent.putExtra("title", "卸料平台");
                    context.startActivity(intent);
                };
                break;
            }
            // Default variant only, fifth section.
            case "10603": {
                dataModel = new ApplyDataModel();
                dataModel.permissionCode = "10603";
                dataModel.authPermissionCode = "20010";
                dataModel.image = R.drawable.icon_shipinjiankong;
                dataModel.name = "视频监控";
                dataModel.listener = view -> {
                    MobclickAgent.onEvent(context, "Apply_OpenAuthProjects8", "应用-视频监控");
                    Intent intent = new Intent(context, OpenAuthProjectsActivity.class);
                    intent.putExtra("subcontractorCode", "10603");
                    intent.putExtra("permissionCode", "20010");
                    intent.putExtra("title", "视频监控");
                    context.startActivity(intent);
                };
                break;
            }
            // First code of the fifth section. The title extra has extra wording, so the opened
            // screen's heading is not the tile text.
            case "10635": {
                dataModel = new ApplyDataModel();
                dataModel.permissionCode = "10635";
                dataModel.authPermissionCode = "20011";
                dataModel.image = R.drawable.icon_gaozhimojiance;
                dataModel.name = "高支模";
                dataModel.listener = view -> {
                    MobclickAgent.onEvent(context, "Apply_OpenAuthProjects8", "应用-高支模");
                    Intent intent = new Intent(context, OpenAuthProjectsActivity.class);
                    intent.putExtra("subcontractorCode", "10635");
                    intent.putExtra("permissionCode", "20011");
                    intent.putExtra("title", "高支模检测");
                    context.startActivity(intent);
                };
                break;
            }
            // Fifth section. The title extra uses a different word from name, so heading and tile
            // text differ.
            case "10604": {
                dataModel = new ApplyDataModel();
                dataModel.permissionCode = "10604";
                dataModel.authPermissionCode = "20012";
                dataModel.image = R.drawable.cion_jikengjiance;
                dataModel.name = "基坑检测";
                dataModel.listener = view -> {
                    MobclickAgent.onEvent(context, "Apply_OpenAuthProjects8", "应用-基坑检测");
                    Intent intent = new Intent(context, OpenAuthProjectsActivity.class);
                    intent.putExtra("subcontractorCode", "10604");
                    intent.putExtra("permissionCode", "20012");
                    intent.putExtra("title", "基坑监测");
                    context.startActivity(intent);
                };
                break;
            }
            // First code of the fourth section in the default variant.
            case "10608": {
                dataModel = new ApplyDataModel();
                dataModel.permissionCode = "10608";
                dataModel.authPermissionCode = "20014";
                dataModel.image = R.drawable.icon_gongchenxunjian;
                dataModel.name = "工程巡检";
                dataModel.listener = view -> {
                    MobclickAgent.onEvent(context, "Apply_OpenAuthProjects8", "应用-工程巡检");
                    Intent intent = new Intent(context, OpenAuthProjectsActivity.class);
                    intent.putExtra("subcontractorCode", "10608");
                    intent.putExtra("permissionCode", "20014");
                    intent.putExtra("title", "工程巡检");
                    context.startActivity(intent);
                };
                break;
            }
            // Fourth section. It opens a dedicated native screen with no extras, unlike the
            // monitoring tiles around it that go through OpenAuthProjectsActivity.
            case "10609": {
                dataModel = new ApplyDataModel();
                dataModel.permissionCode = "10609";
                dataModel.authPermissionCode = "20015";
                dataModel.image = R.drawable.icon_weixianquyu;
                dataModel.name = "危险区域";
                dataModel.listener = view -> {
                    MobclickAgent.onEvent(context, "Apply_DangerAreaCount", "应用-危险区域");
                    Intent intent = new Intent(context, DangerAreaCountActivity.class);
                    context.startActivity(intent);
                };
                break;
            }
            // Fifth section. It uses a second shared event id that 10612, 10613, 10614 and 10615
            // also send, so again only the label separates them.
            case "10610": {
                dataModel = new ApplyDataModel();
                dataModel.permissionCode = "10610";
                dataModel.authPermissionCode = "20016";
                dataModel.image = R.drawable.icon_apply_car;
                dataModel.name = "车辆出入管理";
                dataModel.listener = view -> {
                    MobclickAgent.onEvent(context, "Apply_OpenAuthProjects19", "应用-车辆出入管理");
                    Intent intent = new Intent(context, OpenAuthProjectsActivity.class);
                    intent.putExtra("subcontractorCode", "10610");
                    intent.putExtra("permissionCode", "20016");
                    intent.putExtra("title", "车辆出入管理");
                    context.startActivity(intent);
                };
                break;
            }
            // Default variant only, fifth section.
            case "10612": {
                dataModel = new ApplyDataModel();
                dataModel.permissionCode = "10612";
                dataModel.authPermissionCode = "20017";
                dataModel.image = R.drawable.icon_yanwu;
                dataModel.name = "烟感探测";
                dataModel.listener = view -> {
                    MobclickAgent.onEvent(context, "Apply_OpenAuthProjects19", "应用-烟感探测");
                    Intent intent = new Intent(context, OpenAuthProjectsActivity.class);
                    intent.putExtra("subcontractorCode", "10612");
                    intent.putExtra("permissionCode", "20017");
                    intent.putExtra("title", "烟感探测");
                    context.startActivity(intent);
                };
                break;
            }
            // Default variant only, fourth section.
            case "10613": {
                dataModel = new ApplyDataModel();
                dataModel.permissionCode = "10613";
                dataModel.authPermissionCode = "20018";
                dataModel.image = R.drawable.icon_bim;
                dataModel.name = "BIM";
                dataModel.listener = view -> {
                    MobclickAgent.onEvent(context, "Apply_OpenAuthProjects19", "应用-BIM");
                    Intent intent = new Intent(context, OpenAuthProjectsActivity.class);
                    intent.putExtra("subcontractorCode", "10613");
                    intent.putExtra("permissionCode", "20018");
                    intent.putExtra("title", "BIM");
                    context.startActivity(intent);
                };
                break;
            }
            // Default variant only, fourth section.
            case "10614": {
                dataModel = new ApplyDataModel();
                dataModel.permissionCode = "10614";
                dataModel.authPermissionCode = "20019";
                dataModel.image = R.drawable.icon_hangpai;
                dataModel.name = "航拍全景";
                dataModel.listener = view -> {
                    MobclickAgent.onEvent(context, "Apply_OpenAuthProjects19", "应用-航拍全景");
                    Intent intent = new Intent(context, OpenAuthProjectsActivity.class);
                    intent.putExtra("subcontractorCode", "10614");
                    intent.putExtra("permissionCode", "20019");
                    intent.putExtra("title", "航拍全景");
                    context.startActivity(intent);
                };
                break;
            }
            // Default variant only, fifth section.
            case "10615": {
                dataModel = new ApplyDataModel();
                dataModel.permissionCode = "10615";
                dataModel.authPermissionCode = "20020";
                dataModel.image = R.drawable.icon_yongdian;
                dataModel.name = "用电管理";
                dataModel.listener = view -> {
                    MobclickAgent.onEvent(context, "Apply_OpenAuthProjects19", "应用-用电管理");
                    Intent intent = new Intent(context, OpenAuthProjectsActivity.class);
                    intent.putExtra("subcontractorCode", "10615");
                    intent.putExtra("permissionCode", "20020");
                    intent.putExtra("title", "用电管理");
                    context.startActivity(intent);
                };
                break;
            }
            // For the package checked in applyMap, this code and 10617 make up the whole fourth
            // section; in the default variant both sit in the fourth section's list. Like the web
            // tiles after it, it opens CommonWebViewActivity with a URL, a title and isNeedTitle
            // set to false instead of a native screen.
            case "10616": {
                dataModel = new ApplyDataModel();
                dataModel.permissionCode = "10616";
                dataModel.authPermissionCode = "20021";
                dataModel.image = R.drawable.icon_anquanguanli;
                dataModel.name = "安全巡检管理";
                dataModel.listener = view -> {
                    MobclickAgent.onEvent(context, "Apply_CommonWebView", "应用-巡检管理");
                    Intent intent = new Intent(context, CommonWebViewActivity.class);
                    // The URL is assembled at click time from the
                    // ChangeUrl.INSTANCE.getHttpsServer() base, a page path and a query:
                    // current_type=1, managerId from getSubcontractorid() and loginType from the
                    // role. For example, with subcontractor id 42 and role id 6 the query ends
                    // managerId=42&loginType=2, and any other role gives loginType=1. getRoleId()
                    // must not be null, since equals is called on it.
                    intent.putExtra(CommonWebViewActivity.URL_KEY, ChangeUrl.INSTANCE.getHttpsServer() + "/gomeetpc/resource/mobilewebpage/qualityassurance/projectList.html?current_type=1&managerId=" + User.getInstance().getSubcontractorid() + "&loginType=" + (User.getInstance().getRoleId().equals("6") ? "2" : "1"));
                    intent.putExtra(CommonWebViewActivity.TITLE_KEY, "质量检查");
                    // Every web tile below sends isNeedTitle as false alongside TITLE_KEY. A
                    // change to how CommonWebViewActivity reads this pair affects all of them.
                    intent.putExtra("isNeedTitle", false);
                    context.startActivity(intent);
                };
                break;
            }
            // Pairs with 10616 and sits in the same section as 10616 in both variants that show
            // it.
            case "10617": {
                dataModel = new ApplyDataModel();
                dataModel.permissionCode = "10617";
                dataModel.authPermissionCode = "20022";
                dataModel.image = R.drawable.icon_anquanzhenggai;
                dataModel.name = "安全巡检整改";
                dataModel.listener = view -> {
                    MobclickAgent.onEvent(context, "Apply_CommonWebViewZhengGai", "应用-巡检整改");
                    Intent intent = new Intent(context, CommonWebViewActivity.class);
                    // This is the same page as 10616; only current_type=2, the event and the title
                    // distinguish it.
                    intent.putExtra(CommonWebViewActivity.URL_KEY, ChangeUrl.INSTANCE.getHttpsServer() + "/gomeetpc/resource/mobilewebpage/qualityassurance/projectList.html?current_type=2&managerId=" + User.getInstance().getSubcontractorid() + "&loginType=" + (User.getInstance().getRoleId().equals("6") ? "2" : "1"));
                    intent.putExtra(CommonWebViewActivity.TITLE_KEY, "巡检整改");
                    intent.putExtra("isNeedTitle", false);
                    context.startActivity(intent);
                };
                break;
            }
            // Default variant only, fourth section. No analytics event is sent.
            case "11210": {
                dataModel = new ApplyDataModel();
                dataModel.permissionCode = "11210";
                dataModel.authPermissionCode = "20093";
                dataModel.image = R.drawable.icon_zhiliangguanli;
                dataModel.name = "质量巡检管理";
                dataModel.listener = view -> {
                    Intent intent = new Intent(context, CommonWebViewActivity.class);
                    // This uses a different page directory from 10616 and 10617 with the same
                    // query shape and role mapping, and it reuses 10616's title text.
                    intent.putExtra(CommonWebViewActivity.URL_KEY, ChangeUrl.INSTANCE.getHttpsServer() + "/gomeetpc/resource/mobilewebpage/qualityinspection/projectList.html?current_type=1&managerId=" + User.getInstance().getSubcontractorid() + "&loginType=" + (User.getInstance().getRoleId().equals("6") ? "2" : "1"));
                    intent.putExtra(CommonWebViewActivity.TITLE_KEY, "质量检查");
                    intent.putExtra("isNeedTitle", false);
                    context.startActivity(intent);
                };
                break;
            }
            // Default variant only, fourth section; the rectification counterpart of 11210, with
            // current_type=2 on the same page.
            case "11209": {
                dataModel = new ApplyDataModel();
                dataModel.permissionCode = "11209";
                dataModel.authPermissionCode = "20092";
                dataModel.image = R.drawable.icon_zhiliangzhenggai;
                dataModel.name = "质量巡检整改";
                dataModel.listener = view -> {
                    // This sends the same event id and label as 10617, so the two rectification
                    // tiles cannot be told apart in the analytics data.
                    MobclickAgent.onEvent(context, "Apply_CommonWebViewZhengGai", "应用-巡检整改");
                    Intent intent = new Intent(context, CommonWebViewActivity.class);
                    intent.putExtra(CommonWebViewActivity.URL_KEY, ChangeUrl.INSTANCE.getHttpsServer() + "/gomeetpc/resource/mobilewebpage/qualityinspection/projectList.html?current_type=2&managerId=" + User.getInstance().getSubcontractorid() + "&loginType=" + (User.getInstance().getRoleId().equals("6") ? "2" : "1"));
                    intent.putExtra(CommonWebViewActivity.TITLE_KEY, "巡检整改");
                    intent.putExtra("isNeedTitle", false);
                    context.startActivity(intent);
                };
                break;
            }
            // Default variant only, fourth section.
            case "10619": {
                dataModel = new ApplyDataModel();
                dataModel.permissionCode = "10619";
                dataModel.authPermissionCode = "20023";
                dataModel.image = R.drawable.icon_jinduguanli;
                dataModel.name = "进度管理";
                dataModel.listener = view -> {
                    MobclickAgent.onEvent(context, "Apply_jinduguanli", "应用-进度管理");
                    Intent intent = new Intent(context, CommonWebViewActivity.class);
                    // Three things differ from the nearby web tiles. The base comes from
                    // getHttpServer rather than getHttpsServer, the id goes in a subcontractorId
                    // parameter, and the role maps to type 1 for role id 6 and 0 otherwise, not to
                    // 2 and 1.
                    intent.putExtra(CommonWebViewActivity.URL_KEY, ChangeUrl.INSTANCE.getHttpServer() + "/gomeetpc/resource/appProgress/module3/projectList.html?subcontractorId=" + User.getInstance().getSubcontractorid() + "&type=" + (User.getInstance().getRoleId().equals("6") ? "1" : "0"));
                    intent.putExtra(CommonWebViewActivity.TITLE_KEY, "进度管理");
                    intent.putExtra("isNeedTitle", false);
                    context.startActivity(intent);

                };
                break;
            }
            // In the first section for isIWorker and for the default variant. Its analytics label
            // is the bare tile text, without the prefix most other labels carry.
            case "10620": {
                dataModel = new ApplyDataModel();
                dataModel.permissionCode = "10620";
                dataModel.authPermissionCode = "20024";
                dataModel.image = R.drawable.online_education;
                dataModel.name = "在线教育";
                dataModel.listener = view -> {
                    MobclickAgent.onEvent(context, "Apply_OpenAuthProjects23", "在线教育");
                    Intent intent = new Intent(context, OpenAuthProjectsActivity.class);
                    intent.putExtra("subcontractorCode", "10620");
                    intent.putExtra("permissionCode", "20024");
                    intent.putExtra("title", "在线教育");
                    context.startActivity(intent);
                };
                break;
            }
            // Default variant only, fourth section.
            case "10621": {
                dataModel = new ApplyDataModel();
                dataModel.permissionCode = "10621";
                dataModel.authPermissionCode = "20025";
                dataModel.image = R.drawable.filemanager;
                dataModel.name = "资料管理";
                dataModel.listener = view -> {
                    MobclickAgent.onEvent(context, "Apply_ziliaoguanli", "应用-资料管理");
                    Intent intent = new Intent(context, CommonWebViewActivity.class);
                    // This page takes the subcontractor id under a workerId parameter. When
                    // editing a query, keep each page's own parameter names; they are not uniform
                    // across tiles.
                    intent.putExtra(CommonWebViewActivity.URL_KEY, ChangeUrl.INSTANCE.getHttpsServer() + "/gomeetpc/resource/mobilewebpage/manage/index.html?workerId=" + User.getInstance().getSubcontractorid() + "&type=" + (User.getInstance().getRoleId().equals("6") ? "1" : "0"));
                    intent.putExtra(CommonWebViewActivity.TITLE_KEY, "资料管理");
                    intent.putExtra("isNeedTitle", false);
                    context.startActivity(intent);

                };
                break;
            }
            // Default variant only, second section.
            case "10622": {
                dataModel = new ApplyDataModel();
                dataModel.permissionCode = "10622";
                dataModel.authPermissionCode = "20026";
                dataModel.image = R.drawable.tools_manager;
                // Both the label and the page depend on isZhiWei. The label is fixed when the
                // model is built, while the URL is chosen again at click time, so the two agree
                // only while isZhiWei keeps returning the same value.
                dataModel.name = AppUtils.isZhiWei(context) ? "机械设备" : "设备管理";
                dataModel.listener = view -> {
                    MobclickAgent.onEvent(context, "Apply_shebeiguanli", "应用-设备管理");
                    Intent intent = new Intent(context, CommonWebViewActivity.class);
                    if (AppUtils.isZhiWei(context)) {
                        // The isZhiWei branch uses getGroupHttpServer with an extra path prefix,
                        // adds current_type=1 and names the role flag loginType. The other branch
                        // uses getHttpsServer and names it type. Both map role id 6 to 1 and any
                        // other role to 0.
                        intent.putExtra(CommonWebViewActivity.URL_KEY, ChangeUrl.INSTANCE.getGroupHttpServer() + "/pc/gomeetpc/resource/mobilewebpage/deviceManagement/index.html?current_type=1&managerId=" + User.getInstance().getSubcontractorid() + "&loginType=" + (User.getInstance().getRoleId().equals("6") ? "1" : "0"));
                    } else {
                        intent.putExtra(CommonWebViewActivity.URL_KEY, ChangeUrl.INSTANCE.getHttpsServer() + "/gomeetpc/resource/mobilewebpage/deviceManagement/index.html?managerId=" + User.getInstance().getSubcontractorid() + "&type=" + (User.getInstance().getRoleId().equals("6") ? "1" : "0"));
                    }
                    intent.putExtra(CommonWebViewActivity.TITLE_KEY, "设备管理");
                    intent.putExtra("isNeedTitle", false);
                    context.startActivity(intent);

                };
                break;
            }
            // Default variant only, fourth section. It goes through OpenAuthProjectsActivity with
            // its own code pair.
            case "10623": {
                dataModel = new ApplyDataModel();
                dataModel.permissionCode = "10623";
                dataModel.authPermissionCode = "20027";
                dataModel.image = R.drawable.patrol_more;
                dataModel.name = "移动巡更";
                dataModel.listener = view -> {
                    MobclickAgent.onEvent(context, "Apply_yidongxungeng", "应用-移动巡更");
                    Intent intent = new Intent(context, OpenAuthProjectsActivity.class);
                    intent.putExtra("subcontractorCode", "10623");
                    intent.putExtra("permissionCode", "20027");
                    intent.putExtra("title", "移动巡更");
                    context.startActivity(intent);

                };
                break;
            }
            // Default variant only, first section. It opens the native contract screen with no
            // extras.
            case "10661": {
                dataModel = new ApplyDataModel();
                dataModel.permissionCode = "10661";
                dataModel.authPermissionCode = "20028";
                dataModel.image = R.drawable.contract;
                dataModel.name = "电子合同";
                dataModel.listener = view -> {
                    MobclickAgent.onEvent(context, "Apply_dianzihetong", "应用-电子合同");
                    Intent intent = new Intent(context, ContractManagerActivity.class);
                    context.startActivity(intent);

                };
                break;
            }
            // Default variant only, fourth section; the role maps to type 1 or 0.
            case "10625": {
                dataModel = new ApplyDataModel();
                dataModel.permissionCode = "10625";
                dataModel.authPermissionCode = "20029";
                dataModel.image = R.drawable.check_soure;
                dataModel.name = "检查评分";
                dataModel.listener = view -> {
                    MobclickAgent.onEvent(context, "Apply_jianchapingfen", "应用-检查评分");
                    Intent intent = new Intent(context, CommonWebViewActivity.class);
                    intent.putExtra(CommonWebViewActivity.URL_KEY, ChangeUrl.INSTANCE.getHttpsServer() + "/gomeetpc/resource/mobilewebpage/checkScore/index.html?managerId=" + User.getInstance().getSubcontractorid() + "&type=" + (User.getInstance().getRoleId().equals("6") ? "1" : "0"));
                    intent.putExtra(CommonWebViewActivity.TITLE_KEY, "检查评分");
                    intent.putExtra("isNeedTitle", false);
                    context.startActivity(intent);
                };
                break;
            }
            // Default variant only, fourth section, with the same query shape as 10625 on a
            // different page.
            case "10626": {
                dataModel = new ApplyDataModel();
                dataModel.permissionCode = "10626";
                dataModel.authPermissionCode = "20030";
                dataModel.image = R.drawable.logcat;
                dataModel.name = "施工日志";
                dataModel.listener = view -> {
                    MobclickAgent.onEvent(context, "Apply_shigongrizhi", "应用-施工日志");
                    Intent intent = new Intent(context, CommonWebViewActivity.class);
                    intent.putExtra(CommonWebViewActivity.URL_KEY, ChangeUrl.INSTANCE.getHttpsServer() + "/gomeetpc/resource/mobilewebpage/constructionLog/index.html?managerId=" + User.getInstance().getSubcontractorid() + "&type=" + (User.getInstance().getRoleId().equals("6") ? "1" : "0"));
                    intent.putExtra(CommonWebViewActivity.TITLE_KEY, "施工日志");
                    intent.putExtra("isNeedTitle", false);
                    context.startActivity(intent);

                };
                break;
            }
            // Default variant only, third section.
            case "10627": {
                dataModel = new ApplyDataModel();
                dataModel.permissionCode = "10627";
                dataModel.authPermissionCode = "20031";
                dataModel.image = R.drawable.things_acceptance;
                dataModel.name = "物料验收";
                dataModel.listener = view -> {
                    MobclickAgent.onEvent(context, "Apply_wuliaoyanshou", "应用-物料验收");
                    Intent intent = new Intent(context, CommonWebViewActivity.class);
                    // Unlike most web tiles, which send 1 or 0, this page and 10628 send type 2
                    // for role id 6 and 1 otherwise.
                    intent.putExtra(CommonWebViewActivity.URL_KEY, ChangeUrl.INSTANCE.getHttpsServer() + "/gomeetpc/resource/mobilewebpage/materialAcceptance/index.html?managerId=" + User.getInstance().getSubcontractorid() + "&type=" + (User.getInstance().getRoleId().equals("6") ? "2" : "1"));
                    intent.putExtra(CommonWebViewActivity.TITLE_KEY, "物料验收");
                    intent.putExtra("isNeedTitle", false);
                    context.startActivity(intent);

                };
                break;
            }
            // First code of the third section, default variant only. Its role mapping matches
            // 10627.
            case "10628": {
                dataModel = new ApplyDataModel();
                dataModel.permissionCode = "10628";
                dataModel.authPermissionCode = "20032";
                dataModel.image = R.drawable.things_manager;
                dataModel.name = "物料管理";
                dataModel.listener = view -> {
                    MobclickAgent.onEvent(context, "Apply_wuliaoguanli", "应用-物料管理");
                    Intent intent = new Intent(context, CommonWebViewActivity.class);
                    intent.putExtra(CommonWebViewActivity.URL_KEY, ChangeUrl.INSTANCE.getHttpsServer() + "/gomeetpc/resource/mobilewebpage/materialManage/index.html?managerId=" + User.getInstance().getSubcontractorid() + "&type=" + (User.getInstance().getRoleId().equals("6") ? "2" : "1"));
                    intent.putExtra(CommonWebViewActivity.TITLE_KEY, "物料管理");
                    intent.putExtra("isNeedTitle", false);
                    context.startActivity(intent);

                };
                break;
            }
            // Default variant only, fourth section. The label has an isZhiWei variant, but the
            // title extra keeps the fixed text.
            case "10629": {
                dataModel = new ApplyDataModel();
                dataModel.permissionCode = "10629";
                dataModel.authPermissionCode = "20033";
                dataModel.image = R.drawable.real_test_real_volume;
                dataModel.name = AppUtils.isZhiWei(context) ? "质量检查" : "实测实量";
                dataModel.listener = view -> {
                    MobclickAgent.onEvent(context, "Apply_shiceshiliang", "应用-实测实量");
                    Intent intent = new Intent(context, CommonWebViewActivity.class);
                    // 10629 and 10630 open the same page. listType=0 here and listType=1 in 10630
                    // select which list it shows, and sourceType=1 is fixed for both.
                    intent.putExtra(CommonWebViewActivity.URL_KEY, ChangeUrl.INSTANCE.getHttpsServer() + "/gomeetpc/resource/mobilewebpage/measuredQuantity/index.html?listType=0&sourceType=1&managerId=" + User.getInstance().getSubcontractorid() + "&type=" + (User.getInstance().getRoleId().equals("6") ? "1" : "0"));
                    intent.putExtra(CommonWebViewActivity.TITLE_KEY, "实测实量");
                    intent.putExtra("isNeedTitle", false);
                    context.startActivity(intent);

                };
                break;
            }
            // Default variant only, fourth section. The label switches with isZhiWei; the title
            // and event stay fixed.
            case "10630": {
                dataModel = new ApplyDataModel();
                dataModel.permissionCode = "10630";
                dataModel.authPermissionCode = "20034";
                dataModel.image = R.drawable.measurement;
                dataModel.name = AppUtils.isZhiWei(context) ? "质量整改" : "测量整改";
                dataModel.listener = view -> {
                    MobclickAgent.onEvent(context, "Apply_celiangzhenggai", "应用-测量整改");
                    Intent intent = new Intent(context, CommonWebViewActivity.class);
                    intent.putExtra(CommonWebViewActivity.URL_KEY, ChangeUrl.INSTANCE.getHttpsServer() + "/gomeetpc/resource/mobilewebpage/measuredQuantity/index.html?listType=1&sourceType=1&managerId=" + User.getInstance().getSubcontractorid() + "&type=" + (User.getInstance().getRoleId().equals("6") ? "1" : "0"));
                    intent.putExtra(CommonWebViewActivity.TITLE_KEY, "测量整改");
                    intent.putExtra("isNeedTitle", false);
                    context.startActivity(intent);

                };
                break;
            }
            // Default variant only, fourth section.
            case "10631": {
                dataModel = new ApplyDataModel();
                dataModel.permissionCode = "10631";
                dataModel.authPermissionCode = "20035";
                dataModel.image = R.drawable.dang_an_shen_pi;
                dataModel.name = "档案审批管理";
                dataModel.listener = view -> {
                    MobclickAgent.onEvent(context, "Apply_danganshenpiguanli", "应用-档案审批管理");
                    Intent intent = new Intent(context, CommonWebViewActivity.class);
                    intent.putExtra(CommonWebViewActivity.URL_KEY, ChangeUrl.INSTANCE.getHttpsServer() + "/gomeetpc/resource/mobilewebpage/archiveManage/index.html?managerId=" + User.getInstance().getSubcontractorid() + "&type=" + (User.getInstance().getRoleId().equals("6") ? "1" : "0"));
                    intent.putExtra(CommonWebViewActivity.TITLE_KEY, "档案审批管理");
                    intent.putExtra("isNeedTitle", false);
                    context.startActivity(intent);

                };
                break;
            }
            // Default variant only, first section.
            case "10632": {
                dataModel = new ApplyDataModel();
                dataModel.permissionCode = "10632";
                dataModel.authPermissionCode = "20036";
                dataModel.image = R.drawable.action_star;
                dataModel.name = "行为安全之星";
                dataModel.listener = view -> {
                    MobclickAgent.onEvent(context, "Apply_xingweianquanzhixing", "应用-行为安全之星");
                    Intent intent = new Intent(context, CommonWebViewActivity.class);
                    intent.putExtra(CommonWebViewActivity.URL_KEY, ChangeUrl.INSTANCE.getHttpsServer() + "/gomeetpc/resource/mobilewebpage/behaviorSafety/index.html?managerId=" + User.getInstance().getSubcontractorid() + "&type=" + (User.getInstance().getRoleId().equals("6") ? "1" : "0"));
                    intent.putExtra(CommonWebViewActivity.TITLE_KEY, "行为安全之星");
                    intent.putExtra("isNeedTitle", false);
                    context.startActivity(intent);

                };
                break;
            }
            // Default variant only, fourth section. The label switches with isZhiWei; the title
            // extra stays fixed.
            case "10689": {
                dataModel = new ApplyDataModel();
                dataModel.permissionCode = "10689";
                dataModel.authPermissionCode = "20074";
                dataModel.image = R.drawable.safety_take_photo;
                dataModel.name = AppUtils.isZhiWei(context) ? "安全检查" : "隐患随手拍";
                dataModel.listener = view -> {
                    MobclickAgent.onEvent(context, "yinhuansuishoupai_app", "应用-隐患随手拍");
                    Intent intent = new Intent(context, CommonWebViewActivity.class);
                    // The base comes from getGroupHttpServer, as for 10690 and 10694. 10689 and
                    // 10690 share one page and differ only by listType, 1 here and 2 there,
                    // appended after the role flag.
                    intent.putExtra(CommonWebViewActivity.URL_KEY, ChangeUrl.INSTANCE.getGroupHttpServer() + "/appPage/clapAtWill/index.html?managerId=" + User.getInstance().getSubcontractorid() + "&type=" + (User.getInstance().getRoleId().equals("6") ? "1" : "0") + "&listType=1");
                    intent.putExtra(CommonWebViewActivity.TITLE_KEY, "隐患随手拍");
                    intent.putExtra("isNeedTitle", false);
                    context.startActivity(intent);

                };
                break;
            }
            // Default variant only, fourth section. No analytics event is sent; only the list
            // screen starts, with this tile's code pair.
            case "11223": {
                dataModel = new ApplyDataModel();
                dataModel.permissionCode = "11223";
                dataModel.authPermissionCode = "20103";
                dataModel.image = R.drawable.danger_upload_icon;
                dataModel.name = "隐患上报";
                dataModel.listener = view -> {
                    Intent intent = new Intent(context, OpenAuthProjectsActivity.class);
                    intent.putExtra("subcontractorCode", "11223");
                    intent.putExtra("permissionCode", "20103");
                    intent.putExtra("title", "隐患上报");
                    context.startActivity(intent);
                };
                break;
            }
            // Default variant only, fourth section; the listType=2 counterpart of 10689.
            case "10690": {
                dataModel = new ApplyDataModel();
                dataModel.permissionCode = "10690";
                dataModel.authPermissionCode = "20075";
                dataModel.image = R.drawable.safety_rectification;
                dataModel.name = "隐患整改";
                dataModel.listener = view -> {
                    MobclickAgent.onEvent(context, "yinhuanzhenggai_app", "应用-隐患整改");
                    Intent intent = new Intent(context, CommonWebViewActivity.class);
                    intent.putExtra(CommonWebViewActivity.URL_KEY, ChangeUrl.INSTANCE.getGroupHttpServer() + "/appPage/clapAtWill/index.html?managerId=" + User.getInstance().getSubcontractorid() + "&type=" + (User.getInstance().getRoleId().equals("6") ? "1" : "0") + "&listType=2");
                    intent.putExtra(CommonWebViewActivity.TITLE_KEY, "隐患整改");
                    intent.putExtra("isNeedTitle", false);
                    context.startActivity(intent);

                };
                break;
            }
            // Default variant only, fourth section.
            case "10694": {
                dataModel = new ApplyDataModel();
                dataModel.permissionCode = "10694";
                dataModel.authPermissionCode = "20076";
                dataModel.image = R.drawable.dangjian_management;
                dataModel.name = "党建管理";
                dataModel.listener = view -> {
                    MobclickAgent.onEvent(context, "dangjianguanli_app", "应用-党建管理");
                    Intent intent = new Intent(context, CommonWebViewActivity.class);
                    // This has the same group server base and role mapping as 10689, but no
                    // listType parameter.
                    intent.putExtra(CommonWebViewActivity.URL_KEY, ChangeUrl.INSTANCE.getGroupHttpServer() + "/appPage/partyBuildManagement/index.html?managerId=" + User.getInstance().getSubcontractorid() + "&type=" + (User.getInstance().getRoleId().equals("6") ? "1" : "0"));
                    intent.putExtra(CommonWebViewActivity.TITLE_KEY, "党建管理");
                    intent.putExtra("isNeedTitle", false);
                    context.startActivity(intent);

                };
                break;
            }
            // Fifth section. From here the cases have no braces. Each case still ends at its
            // break, but a local variable declared inside one of them would be in scope for the
            // cases after it, since the whole switch body is one block.
            case "11204":
                //智能AI
                dataModel = new ApplyDataModel();
                dataModel.permissionCode = "11204";
                dataModel.authPermissionCode = "20078";
                dataModel.image = R.drawable.intelligent_ai;
                dataModel.name = "智能AI";
                dataModel.listener = view -> {
                    MobclickAgent.onEvent(context, "zhinengai_app", "应用-智能AI");
                    Intent intent = new Intent(context, OpenAuthProjectsActivity.class);
                    intent.putExtra("subcontractorCode", "11204");
                    intent.putExtra("permissionCode", "20078");
                    intent.putExtra("title", "智能AI");
                    context.startActivity(intent);
                };
                break;
            // Default variant only, second section.
            case "11176":
                //施工升降机
                dataModel = new ApplyDataModel();
                dataModel.permissionCode = "11176";
                dataModel.authPermissionCode = "20080";
                dataModel.image = R.drawable.apply_shengjiangji;
                dataModel.name = "施工升降机";
                dataModel.listener = view -> {
                    // The event label and the title extra use different wording from name, so the
                    // screen heading differs from the tile label.
                    MobclickAgent.onEvent(context, "apply_shengjiangji", "应用-有人升降机");
                    Intent intent = new Intent(context, OpenAuthProjectsActivity.class);
                    intent.putExtra("subcontractorCode", "11176");
                    intent.putExtra("permissionCode", "20080");
                    intent.putExtra("title", "有人升降机");
                    context.startActivity(intent);
                };
                break;

            // Default variant only, fifth section.
            case "11178":
                //用水管理
                dataModel = new ApplyDataModel();
                dataModel.permissionCode = "11178";
                dataModel.authPermissionCode = "20081";
                dataModel.image = R.drawable.apply_yongshuiguanli;
                dataModel.name = "用水管理";
                dataModel.listener = view -> {
                    MobclickAgent.onEvent(context, "apply_yongshuiguanli", "应用-用水管理");
                    Intent intent = new Intent(context, OpenAuthProjectsActivity.class);
                    intent.putExtra("subcontractorCode", "11178");
                    intent.putExtra("permissionCode", "20081");
                    intent.putExtra("title", "用水管理");
                    context.startActivity(intent);
                };
                break;
            // Default variant only, fifth section.
            case "11179":
                //混凝土测温
                dataModel = new ApplyDataModel();
                dataModel.permissionCode = "11179";
                dataModel.authPermissionCode = "20082";
                dataModel.image = R.drawable.apply_hunningtu;
                dataModel.name = "混凝土测温";
                dataModel.listener = view -> {
                    MobclickAgent.onEvent(context, "apply_hunningtu", "应用-混凝土测温");
                    Intent intent = new Intent(context, OpenAuthProjectsActivity.class);
                    intent.putExtra("subcontractorCode", "11179");
                    intent.putExtra("permissionCode", "20082");
                    intent.putExtra("title", "混凝土测温");
                    context.startActivity(intent);
                };
                break;
            // Default variant only, third section and its last code.
            case "11180":
                //智能地磅
                dataModel = new ApplyDataModel();
                dataModel.permissionCode = "11180";
                dataModel.authPermissionCode = "20083";
                dataModel.image = R.drawable.apply_zhinengdibang;
                dataModel.name = "智能地磅";
                dataModel.listener = view -> {
                    MobclickAgent.onEvent(context, "apply_zhinengdibang", "应用-智能地磅");
                    Intent intent = new Intent(context, OpenAuthProjectsActivity.class);
                    intent.putExtra("subcontractorCode", "11180");
                    intent.putExtra("permissionCode", "20083");
                    intent.putExtra("title", "智能地磅");
                    context.startActivity(intent);
                };
                break;
            // Default variant only, fifth section.
            case "11181":
                //脚手架监测
                dataModel = new ApplyDataModel();
                dataModel.permissionCode = "11181";
                dataModel.authPermissionCode = "20084";
                dataModel.image = R.drawable.apply_jiaoshoujia;
                dataModel.name = "脚手架监测";
                dataModel.listener = view -> {
                    MobclickAgent.onEvent(context, "apply_jiaoshoujia", "应用-脚手架监测");
                    Intent intent = new Intent(context, OpenAuthProjectsActivity.class);
                    intent.putExtra("subcontractorCode", "11181");
                    intent.putExtra("permissionCode", "20084");
                    intent.putExtra("title", "脚手架监测");
                    context.startActivity(intent);
                };
                break;
            // Default variant only, first section.
            case "11182":
                //智能安全帽
                dataModel = new ApplyDataModel();
                dataModel.permissionCode = "11182";
                dataModel.authPermissionCode = "20085";
                dataModel.image = R.drawable.apply_zhinenganquanmao;
                dataModel.name = "智能安全帽";
                dataModel.listener = view -> {
                    MobclickAgent.onEvent(context, "apply_zhinenganquanmao", "应用-智能安全帽");
                    Intent intent = new Intent(context, OpenAuthProjectsActivity.class);
                    intent.putExtra("subcontractorCode", "11182");
                    intent.putExtra("permissionCode", "20085");
                    intent.putExtra("title", "智能安全帽");
                    context.startActivity(intent);
                };
                break;
            // Default variant only, fifth section.
            case "11184":
                //气体检测
                dataModel = new ApplyDataModel();
                dataModel.permissionCode = "11184";
                dataModel.authPermissionCode = "20086";
                dataModel.image = R.drawable.apply_qitijiance;
                // The label has an isZhiWei variant; the event label and the title extra stay on
                // the fixed text.
                dataModel.name = AppUtils.isZhiWei(context) ? "有限空间管理" : "气体检测";
                dataModel.listener = view -> {
                    MobclickAgent.onEvent(context, "apply_qitijiance", "应用-气体检测");
                    Intent intent = new Intent(context, OpenAuthProjectsActivity.class);
                    intent.putExtra("subcontractorCode", "11184");
                    intent.putExtra("permissionCode", "20086");
                    intent.putExtra("title", "气体检测");
                    context.startActivity(intent);
                };
                break;
            // Default variant only, fourth section.
            case "11186":
                //标养室
                dataModel = new ApplyDataModel();
                dataModel.permissionCode = "11186";
                dataModel.authPermissionCode = "20087";
                dataModel.image = R.drawable.apply_biaoyangshi;
                dataModel.name = "标养室";
                dataModel.listener = view -> {
                    MobclickAgent.onEvent(context, "apply_biaoyangshi", "应用-标养室");
                    Intent intent = new Intent(context, OpenAuthProjectsActivity.class);
                    intent.putExtra("subcontractorCode", "11186");
                    intent.putExtra("permissionCode", "20087");
                    intent.putExtra("title", "标养室");
                    context.startActivity(intent);
                };
                break;
            // Default variant only, fifth section.
            case "11190":
                //防区管理
                dataModel = new ApplyDataModel();
                dataModel.permissionCode = "11190";
                dataModel.authPermissionCode = "20088";
                dataModel.image = R.drawable.apply_fangquguanli;
                dataModel.name = "防区管理";
                dataModel.listener = view -> {
                    MobclickAgent.onEvent(context, "apply_fangquguanli", "应用-防区管理");
                    Intent intent = new Intent(context, OpenAuthProjectsActivity.class);
                    intent.putExtra("subcontractorCode", "11190");
                    intent.putExtra("permissionCode", "20088");
                    intent.putExtra("title", "防区管理");
                    context.startActivity(intent);
                };
                break;
            // Default variant only, fourth section.
            case "11187":
                //智能消费机
                dataModel = new ApplyDataModel();
                dataModel.permissionCode = "11187";
                dataModel.authPermissionCode = "20089";
                dataModel.image = R.drawable.apply_xiaofeiji;
                dataModel.name = "智能消费机";
                dataModel.listener = view -> {
                    MobclickAgent.onEvent(context, "apply_xiaofeiji", "应用-智能消费机");
                    Intent intent = new Intent(context, OpenAuthProjectsActivity.class);
                    intent.putExtra("subcontractorCode", "11187");
                    intent.putExtra("permissionCode", "20089");
                    intent.putExtra("title", "智能消费机");
                    context.startActivity(intent);
                };
                break;
            // Default variant only, fifth section. It shares its drawable with 10635 but has its
            // own code pair and sends no analytics event.
            case "11196":
                //高支模监测
                dataModel = new ApplyDataModel();
                dataModel.permissionCode = "11196";
                dataModel.authPermissionCode = "20091";
                dataModel.image = R.drawable.icon_gaozhimojiance;
                dataModel.name = "高支模监测";
                dataModel.listener = view -> {
                    Intent intent = new Intent(context, OpenAuthProjectsActivity.class);
                    intent.putExtra("subcontractorCode", "11196");
                    intent.putExtra("permissionCode", "20091");
                    intent.putExtra("title", "高支模监测");
                    context.startActivity(intent);
                };
                break;
            // Default variant only, second section and its last code before 10622 is added. The
            // label switches with isZhiWei, while the title extra stays fixed.
            case "11205":
                //临边防护
                dataModel = new ApplyDataModel();
                dataModel.permissionCode = "11205";
                dataModel.authPermissionCode = "20092";
                dataModel.image = R.drawable.limb_apply_icon;
                dataModel.name = AppUtils.isZhiWei(context) ? "重点区域控制" : "临边防护";
                dataModel.listener = view -> {
                    Intent intent = new Intent(context, OpenAuthProjectsActivity.class);
                    intent.putExtra("subcontractorCode", "11205");
                    intent.putExtra("permissionCode", "20092");
                    intent.putExtra("title", "临边防护");
                    context.startActivity(intent);
                };
                break;
            // Default variant only, fourth section. It sends no analytics event.
            case "11211":
                //质量旁站
                dataModel = new ApplyDataModel();
                dataModel.permissionCode = "11211";
                dataModel.authPermissionCode = "20094";
                dataModel.image = R.drawable.apply_quality_icon;
                dataModel.name = "质量旁站";
                dataModel.listener = view -> {
                    // 11211 and 11212 open the same screen and are told apart only by the string
                    // type extra: "0" here and "1" for 11212.
                    Intent intent = new Intent(context, QualitySideStationProjectListActivity.class);
                    intent.putExtra("type", "0");
                    context.startActivity(intent);
                };
                break;
            // The last code of the fourth section's list.
            case "11212":
                //安全旁站
                dataModel = new ApplyDataModel();
                dataModel.permissionCode = "11212";
                dataModel.authPermissionCode = "20095";
                dataModel.image = R.drawable.apply_safety_icon;
                dataModel.name = "安全旁站";
                dataModel.listener = view -> {
                    Intent intent = new Intent(context, QualitySideStationProjectListActivity.class);
                    intent.putExtra("type", "1");
                    context.startActivity(intent);
                };
                break;
            // Default variant only, the last code of its first section.
            case "11208":
                //nfc添加工人
                dataModel = new ApplyDataModel();
                dataModel.permissionCode = "11208";
                dataModel.authPermissionCode = "21812";
                dataModel.image = R.drawable.nfc_add_worker_apply;
                dataModel.name = "NFC添加工人";
                dataModel.listener = view -> {
                    // This reuses the worker-adding project list with isNfc set to true. The extra
                    // is a boolean, unlike the string extras elsewhere, so the receiving screen
                    // has to read it as one.
                    Intent intent = new Intent(context, AddWorkerProjectListActivity.class);
                    intent.putExtra("isNfc", true);
                    context.startActivity(intent);
                };
                break;
            // Default variant only, fifth section. The remaining cases follow the
            // OpenAuthProjectsActivity pattern without an analytics event.
            case "11214":
                //喷淋
                dataModel = new ApplyDataModel();
                dataModel.permissionCode = "11214";
                dataModel.authPermissionCode = "20096";
                dataModel.image = R.drawable.apply_spray_icon;
                dataModel.name = "喷淋";
                dataModel.listener = view -> {
                    Intent intent = new Intent(context, OpenAuthProjectsActivity.class);
                    intent.putExtra("subcontractorCode", "11214");
                    intent.putExtra("permissionCode", "20096");
                    intent.putExtra("title", "喷淋");
                    context.startActivity(intent);
                };
                break;
            // Default variant only, fifth section.
            case "11215":
                //消防压力
                dataModel = new ApplyDataModel();
                dataModel.permissionCode = "11215";
                dataModel.authPermissionCode = "20097";
                dataModel.image = R.drawable.pressures_alarms_icon;
                dataModel.name = "消防压力";
                dataModel.listener = view -> {
                    Intent intent = new Intent(context, OpenAuthProjectsActivity.class);
                    intent.putExtra("subcontractorCode", "11215");
                    intent.putExtra("permissionCode", "20097");
                    intent.putExtra("title", "消防压力");
                    context.startActivity(intent);
                };
                break;
            // Default variant only, the last code of the fifth section.
            case "11218":
                //报警整改
                dataModel = new ApplyDataModel();
                dataModel.permissionCode = "11218";
                dataModel.authPermissionCode = "20098";
                dataModel.image = R.drawable.alarm_rectification;
                dataModel.name = "报警整改";
                dataModel.listener = view -> {
                    Intent intent = new Intent(context, OpenAuthProjectsActivity.class);
                    intent.putExtra("subcontractorCode", "11218");
                    intent.putExtra("permissionCode", "20098");
                    intent.putExtra("title", "报警整改");
                    context.startActivity(intent);
                };
                break;
            // Default variant only, first section. Its drawable is the same one 11218 uses.
            case "11219":
                //安全培训
                dataModel = new ApplyDataModel();
                dataModel.permissionCode = "11219";
                dataModel.authPermissionCode = "20099";
                dataModel.image = R.drawable.alarm_rectification;
                dataModel.name = "安全培训";
                dataModel.listener = view -> {
                    Intent intent = new Intent(context, OpenAuthProjectsActivity.class);
                    intent.putExtra("subcontractorCode", "11219");
                    intent.putExtra("permissionCode", "20099");
                    intent.putExtra("title", "安全培训");
                    context.startActivity(intent);
                };
                break;
        }
        // Returns the matched model, or null when no case matched. Each call builds a new
        // ApplyDataModel, so models are not shared between maps.
        return dataModel;
    }
}
