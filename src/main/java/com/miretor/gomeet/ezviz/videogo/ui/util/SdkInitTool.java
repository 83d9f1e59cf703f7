/*
 * Sets up the EZOpenSDK by turning on debug logging and P2P streaming and initialising the library
 * with the app key. It then applies the access token and server URLs from SdkInitParams, each only
 * when present.
 */
package com.miretor.gomeet.ezviz.videogo.ui.util;

import android.app.Application;

import com.miretor.gomeet.ezviz.videogo.bean.SdkInitParams;
import com.videogo.debug.TestParams;
import com.videogo.openapi.EZOpenSDK;
import com.videogo.openapi.EzvizAPI;

/**
 * 内部Util 请勿引用
 */
public class SdkInitTool {
    /**
     * 初始化SDK和登录操作.
     */
    public static void initSdk(Application app, SdkInitParams params) {

        //启动调试
        TestParams.setUse(true);
        EZOpenSDK.showSDKLog(true);
        // 是否支持P2P取流, 详见api
        EZOpenSDK.enableP2P(true);
        //初始化OpenSDK
        EZOpenSDK.initLib(app, params.appKey);
        // 设置token
        if (params.accessToken != null) {
            EZOpenSDK.getInstance().setAccessToken(params.accessToken);
        }
        // 设置测试外网还是内网
        if (params.openApiServer != null && params.openAuthApiServer != null) {
            // Both URLs must be non-null; if either is missing, the server setting is left
            // untouched.
            EzvizAPI.getInstance().setServerUrl(params.openApiServer, params.openAuthApiServer);
        }
    }
}
