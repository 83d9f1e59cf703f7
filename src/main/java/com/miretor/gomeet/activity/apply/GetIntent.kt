/*
 * Maps a permission code string to one module screen and launches it for the given project. The
 * object holds a single method and keeps no state, so each call builds a fresh Intent and hands it
 * straight to startActivity. Branches take three shapes. Some open a native activity with project
 * extras. Some open the shared choice list, which is told what to show through a listener key. The
 * rest open the shared web view on a server page whose query string carries the project id. A code
 * with no branch does nothing.
 */
package com.miretor.gomeet.activity.apply

import android.content.Context
import android.content.Intent

import com.miretor.gomeet.activity.apply.alarmrectification.AlarmModuleActivity
import com.miretor.gomeet.activity.apply.highformwork.HighFormworkActivity
import com.miretor.gomeet.activity.apply.highformwork.LimbListActivity
import com.miretor.gomeet.activity.apply.intelligentAI.ChooseIntelligentAIActivity
import com.miretor.gomeet.activity.apply.mobilepatrol.MobilePatrolManagementListActivity
import com.miretor.gomeet.activity.apply.safetytrain.SafetyTrainListActivity
import com.miretor.gomeet.activity.myproject.smartsite.HighModelChoiceActivity
import com.miretor.gomeet.activity.myproject.smartsite.environmentmonitor.EnvironmentMonitorActivity
import com.miretor.gomeet.activity.myproject.smartsite.powermanager.NewPowerManagerActivity
import com.miretor.gomeet.activity.myproject.smartsite.smokedetection.SmokeDetectionActivity
import com.miretor.gomeet.activity.myproject.smartsite.towercrane.TowerCranesActivity
import com.miretor.gomeet.activity.temporaryperson.TemporaryPersonHistoryActivity
import com.miretor.gomeet.activity.utilsactivity.ChoiceItemActivity
import com.miretor.gomeet.activity.utilsactivity.CommonWebViewActivity
import com.miretor.gomeet.domain.User
import com.miretor.gomeet.global.ChangeUrl

/**
 * Stateless singleton, so any screen can call GetIntent.getMyIntent without creating an instance,
 * and no call can affect a later one.
 */
object GetIntent {
    /**
     * Returns nothing and reports nothing: the only effect is the started activity. The code is
     * compared as an exact string, so "10600 " with a trailing space, or an empty string, falls to
     * the silent else branch. Only code "10618" reads flag; every other branch ignores it. The
     * context must be able to start activities itself, because none of these intents add
     * FLAG_ACTIVITY_NEW_TASK, which Android requires when starting from a non-activity context.
     */
    fun getMyIntent(context: Context, permissionCode: String, projectId: String, projectName: String, flag: Int) {
        // Opens the module screen that belongs to the given permission code
        when (permissionCode) {
            "10600" -> {
                // Native screens read their input from extras. The keys "projectId" and
                // "projectName" are plain literals, so renaming one here needs the same change
                // wherever the target reads it.
                val intent = Intent(context, TowerCranesActivity::class.java)
                intent.putExtra("projectId", projectId)
                intent.putExtra("projectName", projectName)
                context.startActivity(intent)
            }
            "10601" -> {
                val intent = Intent(context, EnvironmentMonitorActivity::class.java)
                intent.putExtra("projectId", projectId)
                intent.putExtra("projectName", projectName)
                context.startActivity(intent)
            }
            "10602" -> {
                // Web-view branch. The address joins the group server base from ChangeUrl, a fixed
                // page path and projectId appended as given. For example, projectId "42" gives
                // base + "/appPage/APP/Unloading/unloading.html?projectId=42".
                context.startActivity(Intent(context, CommonWebViewActivity::class.java).apply {
                    putExtra(CommonWebViewActivity.URL_KEY, "" + ChangeUrl.getGroupHttpServer() + "/appPage/APP/Unloading/unloading.html?projectId=" + projectId)
                    putExtra(CommonWebViewActivity.TITLE_KEY, "卸料平台")
                    // Every web-view branch here passes false for this key, alongside its
                    // TITLE_KEY value.
                    putExtra("isNeedTitle", false)
                })
            }
            "10603" -> {
                // The video area list gets the same two project extras as the tower crane branch
                // above.
                context.startActivity(Intent(context, VideoAreaListActivity::class.java).apply {
                    putExtra("projectId", projectId)
                    putExtra("projectName", projectName)
                })
            }
            "10604" -> {
                // Code "10635" opens the same target. Only the "type" extra differs, 0 here and 1
                // there, so that number is the sole thing telling the two entries apart.
                context.startActivity(Intent(context, HighModelChoiceActivity::class.java).apply {
                    putExtra("projectId", projectId)
                    putExtra("projectName", projectName)
                    putExtra("type", 0)
                })
            }
            "10610" -> {
                // Several codes share ChoiceItemActivity. CHOICE_LISTENER_KEY carries the string
                // that selects what it does: "carManager" here, and "bim", "AerialPhotography" and
                // "temporaryPersonItem" below. This branch sends projectId but no projectName.
                context.startActivity(Intent(context, ChoiceItemActivity::class.java).apply {
                    putExtra("TITILE_KEY", "车辆管理")
                    putExtra("CHOICE_LISTENER_KEY", "carManager")
                    putExtra("projectId", projectId)
                })
            }
            "10612" -> {
                // Only projectId is passed here; unlike most native branches, no projectName extra
                // is added.
                context.startActivity(Intent(context, SmokeDetectionActivity::class.java).apply {
                    putExtra("projectId", projectId)
                })
            }
            "10613" -> {
                // Unlike the "carManager" branch, the "bim" and "AerialPhotography" branches also
                // hand projectName to the choice list.
                context.startActivity(Intent(context, ChoiceItemActivity::class.java).apply {
                    putExtra("projectId", projectId)
                    putExtra("projectName", projectName)
                    putExtra("TITILE_KEY", "选择BIM")
                    putExtra("CHOICE_LISTENER_KEY", "bim")
                })
            }
            "10614" -> {
                context.startActivity(Intent(context, ChoiceItemActivity::class.java).apply {
                    putExtra("projectId", projectId)
                    putExtra("projectName", projectName)
                    putExtra("TITILE_KEY", "选择航拍")
                    putExtra("CHOICE_LISTENER_KEY", "AerialPhotography")
                })
            }
            "10615" -> {
                context.startActivity(Intent(context, NewPowerManagerActivity::class.java).apply {
                    putExtra("projectId", projectId)
                    putExtra("projectName", projectName)
                })
            }
            "10618" -> {
                // Only this branch uses flag. A flag of 1 opens the history screen directly. Any
                // other value, whether 0 or 2, goes through the choice list with listener key
                // "temporaryPersonItem".
                if (flag == 1) {
                    context.startActivity(Intent(context, TemporaryPersonHistoryActivity::class.java).apply {
                        putExtra("projectId", projectId)
                        putExtra("projectName", projectName)
                    })
                } else {
                    context.startActivity(Intent(context, ChoiceItemActivity::class.java).apply {
                        putExtra("TITILE_KEY", "临时人员管理")
                        putExtra("CHOICE_LISTENER_KEY", "temporaryPersonItem")
                        putExtra("projectId", projectId)
                        putExtra("projectName", projectName)
                    })
                }
            }
            "10620" -> {
                // Unlike the other web pages, this URL starts from ChangeUrl.getHttpsServer()
                // rather than the group server. It also uses a different path and fixes
                // currentType=2 before appending projectId.
                context.startActivity(Intent(context, CommonWebViewActivity::class.java).apply {
                    putExtra(CommonWebViewActivity.URL_KEY, ChangeUrl.getHttpsServer() + "/gomeetpc/resource/mobilewebpage/educationalExamSystem/admin.html?currentType=2&projectId=" + projectId)
                    putExtra(CommonWebViewActivity.TITLE_KEY, "在线教育")
                    putExtra("isNeedTitle", false)
                })
            }
            "10623" -> {
                context.startActivity(Intent(context, MobilePatrolManagementListActivity::class.java).apply {
                    putExtra("projectId", projectId)
                    putExtra("projectName", projectName)
                })
            }
            "10635" -> {
                context.startActivity(Intent(context, HighModelChoiceActivity::class.java).apply {
                    putExtra("projectId", projectId)
                    putExtra("projectName", projectName)
                    putExtra("type", 1)
                })
            }
            "11176" -> {
                context.startActivity(Intent(context, CommonWebViewActivity::class.java).apply {
                    // Same pattern as the other group-server pages: only the page path and title
                    // differ, and projectId is the sole query parameter.
                    putExtra(CommonWebViewActivity.URL_KEY, "" + ChangeUrl.getGroupHttpServer() + "/appPage/APP/Elevator/elevator.html?projectId=" + projectId)
                    putExtra(CommonWebViewActivity.TITLE_KEY, "有人升降机")
                    putExtra("isNeedTitle", false)
                })
            }

            "11178" -> {
                context.startActivity(Intent(context, CommonWebViewActivity::class.java).apply {
                    putExtra(CommonWebViewActivity.URL_KEY, "" + ChangeUrl.getGroupHttpServer() + "/appPage/APP/Water/water.html?projectId=" + projectId)
                    putExtra(CommonWebViewActivity.TITLE_KEY, "用水管理")
                    putExtra("isNeedTitle", false)
                })
            }
            "11179" -> {
                context.startActivity(Intent(context, CommonWebViewActivity::class.java).apply {
                    putExtra(CommonWebViewActivity.URL_KEY, "" + ChangeUrl.getGroupHttpServer() + "/appPage/APP/Concrete/concrete.html?projectId=" + projectId)
                    putExtra(CommonWebViewActivity.TITLE_KEY, "混凝土测温")
                    putExtra("isNeedTitle", false)
                })
            }
            "11180" -> {
                context.startActivity(Intent(context, CommonWebViewActivity::class.java).apply {
                    putExtra(CommonWebViewActivity.URL_KEY, "" + ChangeUrl.getGroupHttpServer() + "/appPage/APP/Intelligent/IntelligentWeight.html?projectId=" + projectId)
                    putExtra(CommonWebViewActivity.TITLE_KEY, "智能地磅")
                    putExtra("isNeedTitle", false)
                })
            }
            "11181" -> {
                context.startActivity(Intent(context, CommonWebViewActivity::class.java).apply {
                    putExtra(CommonWebViewActivity.URL_KEY, "" + ChangeUrl.getGroupHttpServer() + "/appPage/APP/Scaffolding/scaffolding.html?projectId=" + projectId)
                    putExtra(CommonWebViewActivity.TITLE_KEY, "脚手架监测")
                    putExtra("isNeedTitle", false)
                })
            }
            "11182" -> {
                context.startActivity(Intent(context, CommonWebViewActivity::class.java).apply {
                    // The managerId value comes from the User singleton at the moment of the call.
                    // When roleId equals "3" it sends subcontractorid; otherwise it sends
                    // subcontractoridOfChild. For example, roleId "3", subcontractorid "S1" and
                    // projectId "P9" give "...safetyHat.html?managerId=S1&type=0&projectId=P9".
                    // This is the only branch whose URL depends on User, and the only one with
                    // more than one query parameter.
                    putExtra(CommonWebViewActivity.URL_KEY, "" + ChangeUrl.getGroupHttpServer() + "/appPage/APP/SafetyHat/safetyHat.html?managerId=" + (if (User.getInstance().roleId == "3") User.getInstance().subcontractorid else User.getInstance().subcontractoridOfChild) + "&type=0&projectId=" + projectId)
                    putExtra(CommonWebViewActivity.TITLE_KEY, "智能安全帽")
                    putExtra("isNeedTitle", false)
                })
            }
            "11184" -> {
                context.startActivity(Intent(context, CommonWebViewActivity::class.java).apply {
                    putExtra(CommonWebViewActivity.URL_KEY, "" + ChangeUrl.getGroupHttpServer() + "/appPage/APP/GasCheck/gasCheck.html?projectId=" + projectId)
                    putExtra(CommonWebViewActivity.TITLE_KEY, "气体检测")
                    putExtra("isNeedTitle", false)
                })
            }
            "11186" -> {
                context.startActivity(Intent(context, CommonWebViewActivity::class.java).apply {
                    putExtra(CommonWebViewActivity.URL_KEY, "" + ChangeUrl.getGroupHttpServer() + "/appPage/APP/StandardRoom/standardRoom.html?projectId=" + projectId)
                    putExtra(CommonWebViewActivity.TITLE_KEY, "标养室")
                    putExtra("isNeedTitle", false)
                })
            }
            "11187" -> {
                context.startActivity(Intent(context, CommonWebViewActivity::class.java).apply {
                    putExtra(CommonWebViewActivity.URL_KEY, "" + ChangeUrl.getGroupHttpServer() + "/appPage/APP/smartConsumption/smartConsumption.html?projectId=" + projectId)
                    putExtra(CommonWebViewActivity.TITLE_KEY, "智能消费机")
                    putExtra("isNeedTitle", false)
                })
            }
            "11190" -> {
                context.startActivity(Intent(context, CommonWebViewActivity::class.java).apply {
                    putExtra(CommonWebViewActivity.URL_KEY, "" + ChangeUrl.getGroupHttpServer() + "/appPage/APP/Defense/Defense.html?projectId=" + projectId)
                    putExtra(CommonWebViewActivity.TITLE_KEY, "防区管理")
                    putExtra("isNeedTitle", false)
                })
            }
            "11196" -> {
                // From here to the end, each branch opens a native screen and passes exactly
                // projectId and projectName, the same pair as the tower crane branch.
                context.startActivity(Intent(context, HighFormworkActivity::class.java).apply {
                    putExtra("projectId", projectId)
                    putExtra("projectName", projectName)
                })
            }
            "11204" -> {
                context.startActivity(Intent(context, ChooseIntelligentAIActivity::class.java).apply {
                    putExtra("projectId", projectId)
                    putExtra("projectName", projectName)
                })
            }
            "11205" -> {
                context.startActivity(Intent(context, LimbListActivity::class.java).apply {
                    putExtra("projectId", projectId)
                    putExtra("projectName", projectName)
                })
            }
            "11214" -> {
                context.startActivity(Intent(context, SprayListActivity::class.java).apply {
                    putExtra("projectId", projectId)
                    putExtra("projectName", projectName)
                })
            }
            "11215" -> {
                context.startActivity(Intent(context, PressuresAlarmsListActivity::class.java).apply {
                    putExtra("projectId", projectId)
                    putExtra("projectName", projectName)
                })
            }
            "11218" -> {
                context.startActivity(Intent(context, AlarmModuleActivity::class.java).apply {
                    putExtra("projectId", projectId)
                    putExtra("projectName", projectName)
                })
            }
            "11219" -> {
                // The extras are identical to the neighbouring branches; only the target activity
                // class differs, so adding a code of this kind needs just one more branch of the
                // same shape.
                context.startActivity(Intent(context, SafetyTrainListActivity::class.java).apply {
                    putExtra("projectId", projectId)
                    putExtra("projectName", projectName)
                })
            }
            "11223" -> {
                context.startActivity(Intent(context, HiddenDangerListActivity::class.java).apply {
                    putExtra("projectId", projectId)
                    putExtra("projectName", projectName)
                })
            }
            else -> {
            }
        }
    }
}
