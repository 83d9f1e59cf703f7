/*
 * Reads the installed version name, and tells which build of the app is running by comparing the
 * Context's package name with one literal package string per method. Each is* method returns true
 * only for an exact, case-sensitive match. Because all the literals differ, at most one of them is
 * true for a given build. getVersionName falls back to an empty string when the package lookup
 * fails.
 */
package com.miretor.gomeet.utils;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * 版本相关工具类
 *
 */
public class AppUtils {
    /**
     * 得到当前版本号
     *
     * @param context
     * @return 当前版本号
     */
    public static String getVersionName(Context context) {
        String version = "";
        try {
            // versionName comes from the manifest and can itself be null when none is declared;
            // the empty default covers only NameNotFoundException.
            version = context.getPackageManager().getPackageInfo(
                    context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return version;
    }


    /**
     * getPackageName returns the application ID of the installed build, so the result depends on
     * which build is running, not on which Context subclass is passed.
     */
    public static boolean isHuiGongApp(Context activity) {
        if (activity.getPackageName().equals("com.ssjz.work")) {
            return true;
        } else {
            return false;
        }
    }

    public static boolean isGongMengApp(Context activity) {
        if (activity.getPackageName().equals("com.gongmeng.work")) {
            return true;
        } else {
            return false;
        }
    }

    public static boolean isJiGongApp(Context activity) {
        // This literal equals the Java package of these classes, but the match is against the
        // application ID, which a build can set differently.
        if (activity.getPackageName().equals("com.miretor.gomeet")) {
            return true;
        } else {
            return false;
        }
    }

    public static boolean isKongbai(Context activity) {
        // Unlike most of the literals here, this one does not end in ".work", so it has to be
        // copied exactly when it is changed.
        if (activity.getPackageName().equals("com.luobojianzhi.dfznapp")) {
            return true;
        } else {
            return false;
        }
    }


    public static boolean isAIGongDi(Context activity) {
        if (activity.getPackageName().equals("com.aiworksite.work")) {
            return true;
        } else {
            return false;
        }
    }

    public static boolean isTengYue(Context activity) {
        if (activity.getPackageName().equals("com.tengyue.work")) {
            return true;
        } else {
            return false;
        }
    }

    public static boolean isTieJian(Context activity) {
        if (activity.getPackageName().equals("com.tiejian.work")) {
            return true;
        } else {
            return false;
        }
    }

    public static boolean isGongCehngzhiKong(Context activity) {
        // The comparison is case-sensitive, so the capital letter inside this literal must match
        // the application ID exactly.
        if (activity.getPackageName().equals("com.projectControl.work")) {
            return true;
        } else {
            return false;
        }
    }

    public static boolean isGuangDian(Context activity) {
        // This literal begins with "work." rather than "com.", so a prefix-based rewrite of these
        // checks would miss it.
        if (activity.getPackageName().equals("work.guangdian.work")) {
            return true;
        } else {
            return false;
        }
    }

    public static boolean isDianKe(Context activity) {
        if (activity.getPackageName().equals("com.dianke.work")) {
            return true;
        } else {
            return false;
        }
    }

    public static boolean isFlowerHappy(Context activity) {
        if (activity.getPackageName().equals("com.flowerhappy.work")) {
            return true;
        } else {
            return false;
        }
    }

    public static boolean isLuXun(Context activity) {
        if (activity.getPackageName().equals("com.luxun.work")) {
            return true;
        } else {
            return false;
        }
    }

    public static boolean isQinZhu(Context activity) {
        if (activity.getPackageName().equals("com.qinzhulabour.work")) {
            return true;
        } else {
            return false;
        }
    }

    public static boolean isLvCheng(Context activity) {
        if (activity.getPackageName().equals("com.lvcheng.work")) {
            return true;
        } else {
            return false;
        }
    }

    public static boolean isTianSong(Context activity) {
        if (activity.getPackageName().equals("com.tiansong.work")) {
            return true;
        } else {
            return false;
        }
    }

    public static boolean isIWorker(Context activity) {
        if (activity.getPackageName().equals("com.iworker.work")) {
            return true;
        } else {
            return false;
        }
    }

    public static boolean isZhiDa(Context activity) {
        if (activity.getPackageName().equals("com.zhida.work")) {
            return true;
        } else {
            return false;
        }
    }

    public static boolean isSupergd(Context activity) {
        if (activity.getPackageName().equals("com.supergd.work")) {
            return true;
        } else {
            return false;
        }
    }

    public static boolean isYiShun(Context activity) {
        if (activity.getPackageName().equals("com.yishun.work")) {
            return true;
        } else {
            return false;
        }
    }

    public static boolean isAIEye(Context activity) {
        if (activity.getPackageName().equals("com.aieye.work")) {
            return true;
        } else {
            return false;
        }
    }

    public static boolean isHuaGong(Context activity) {
        // Ends in ".gomeet" like the isJiGongApp literal, yet the two strings differ, so both
        // checks can never be true together.
        if (activity.getPackageName().equals("com.huagong.gomeet")) {
            return true;
        } else {
            return false;
        }
    }

    public static boolean isHuangPu(Context activity) {
        if (activity.getPackageName().equals("com.huangpu.work")) {
            return true;
        } else {
            return false;
        }
    }

    public static boolean isZhiWei(Context activity) {
        if (activity.getPackageName().equals("com.zhiwei.work")) {
            return true;
        } else {
            return false;
        }
    }


    public static boolean isYouXin(Context activity) {
        if (activity.getPackageName().equals("com.youxin.work")) {
            return true;
        } else {
            return false;
        }
    }


}
