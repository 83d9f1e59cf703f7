/*
 * Handles JPush broadcast intents by branching on the action string. Registration and
 * custom-message actions are only logged. A received notification has its title, alert text and
 * extras string read from the intent's extras bundle and logged. An opened notification has its
 * extras string parsed as JSON. The NotificationManager is looked up on the first broadcast and
 * kept in a field for later calls on the same receiver instance.
 */
package com.miretor.gomeet.service;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cn.jpush.android.helper.Logger;

import org.json.JSONObject;

public class JiGuangReceiveMessage extends BroadcastReceiver {
    private static final String TAG = "JiGuangReceiver";
    private NotificationManager nm;

    @Override
    public void onReceive(Context context, Intent intent) {
        // Looked up only once per receiver instance; later broadcasts reuse the stored manager.
        if (nm == null) {
            nm = (NotificationManager) context
                    .getSystemService(Context.NOTIFICATION_SERVICE);
        }
        // Both handlers read this bundle directly, so an intent whose action matches but which
        // carries no extras reaches them with a null bundle.
        Bundle bundle = intent.getExtras();

        if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
            Logger.d(TAG, "JPush 用户注册成功");

        } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent
                .getAction())) {
            Logger.d(TAG, "接受到推送下来的自定义消息");

        } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent
                .getAction())) {
            Logger.d(TAG, "接受到推送下来的通知");

            receivingNotification(context, bundle);
        } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent
                .getAction())) {
            Logger.d(TAG, "用户点击打开了通知");
            openNotification(context, bundle);

        } else {
            // Any action not matched above lands here, including a null action, because each
            // literal's equals returns false for null.
            Logger.d(TAG, "Unhandled intent - " + intent.getAction());
        }
    }

    /**
     * 接收信息
     *
     * @param context
     * @param bundle
     */
    private void receivingNotification(Context context, Bundle bundle) {
        String title = bundle.getString("cn.jpush.android.NOTIFICATION_CONTENT_TITLE");
        Logger.d(TAG, " title : " + title);
        String message = bundle.getString("cn.jpush.android.ALERT");
        Logger.d(TAG, "message : " + message);
        String extras = bundle.getString("cn.jpush.android.EXTRA");
        Logger.d(TAG, "extras : " + extras);

    }

    /**
     * 打开信息
     *
     * @param context
     * @param bundle
     */
    private void openNotification(Context context, Bundle bundle) {
        String json = bundle.getString("cn.jpush.android.EXTRA");
        try {
            // Malformed extras text makes the constructor throw, and the empty catch below absorbs
            // it, so the receiver returns normally.
            JSONObject extrasJson = new JSONObject(json);
            extrasJson.optString("myKey");
        } catch (Exception e) {

        }
    }
}
