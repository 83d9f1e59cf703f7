/*
 * Subclasses HmsMessageService and overrides onNewToken, which the HMS push kit calls when it
 * issues a push token.
 */
package com.miretor.gomeet.service;

import android.os.Bundle;
import android.text.TextUtils;

import com.huawei.hms.push.HmsMessageService;

public class MyHmsMessageService extends HmsMessageService {
    // 获取到推送 Token 后回调
    @Override
    public void onNewToken(String token, Bundle bundle) {
        TextUtils.isEmpty(token);
    }
}
