/*
 * Keeps an application-wide list of open activities so they can be finished one at a time or all
 * together, and returns the EZOpenSDK singleton.
 */
package com.miretor.gomeet;

import android.app.Activity;
import android.app.Application;

import com.videogo.openapi.EZOpenSDK;

import java.util.ArrayList;
import java.util.List;

public class MyApplication extends Application {

    private List<Activity> oList;//用于存放所有启动的Activity的集合

    @Override
    public void onCreate() {
        super.onCreate();
        // Created only here, so the add and remove methods must not run before the application's
        // onCreate.
        oList = new ArrayList<Activity>();
    }

    /**
     * 添加Activity
     */
    public void addActivity_(Activity activity) {
        // 判断当前集合中不存在该Activity
        if (!oList.contains(activity)) {
            oList.add(activity);
        }
    }

    /**
     * 销毁单个Activity
     */
    public void removeActivity_(Activity activity) {
        if (oList.contains(activity)) {
            oList.remove(activity);
            activity.finish();
        }
    }

    /**
     * 销毁所有的Activity
     */
    public void removeALLActivity_() {
        for (Activity activity : oList) {
            activity.finish();
        }
        // Cleared after the loop, since removing items inside the for-each would throw
        // ConcurrentModificationException.
        oList.clear();
    }

    /**
     * 萤石云SDK，由YsYunUtils初始化
     */
    public static EZOpenSDK getOpenSDK() {
        return EZOpenSDK.getInstance();
    }
}
