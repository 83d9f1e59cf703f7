/*
 * Empty subclass of JCommonService; all behaviour comes from the JPush base class.
 */
package com.miretor.gomeet.service;

import cn.jpush.android.service.JCommonService;

public class JiGuangService extends JCommonService {
}
