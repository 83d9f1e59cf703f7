/*
 * Subclasses JPushMessageReceiver without overriding anything, so all behaviour comes from the
 * JPush base class.
 */
package com.miretor.gomeet.service;

import cn.jpush.android.service.JPushMessageReceiver;

public class JiGuangReceiver extends JPushMessageReceiver {
}
