/*
 * Empty subclass of WakedResultReceiver; all behaviour comes from the JPush base class.
 */
package com.miretor.gomeet.service;

import cn.jpush.android.service.WakedResultReceiver;

public class MyWakedResultReceiver extends WakedResultReceiver {
}
