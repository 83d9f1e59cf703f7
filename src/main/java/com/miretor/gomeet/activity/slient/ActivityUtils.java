/*
 * Turns a liveness SDK ResultCode into an activity result code.
 */
package com.miretor.gomeet.activity.slient;

import android.app.Activity;

import com.sensetime.senseid.sdk.liveness.silent.common.type.ResultCode;

/**
 * 把活体检测SDK的失败结果码转换为界面返回的resultCode
 */
public class ActivityUtils {

    /**
     * 每个结果码各自对应一个值，避开基类已用的2、3、22和CANCEL_INITIATIVE
     */
    public static int convertResultCode(ResultCode resultCode) {
        if (resultCode == null) {
            return Activity.RESULT_CANCELED;
        }
        // The result is offset by the enum ordinal, so ordinal 3 gives 0x200 + 3 = 515.
        return 0x200 + resultCode.ordinal();
    }
}
