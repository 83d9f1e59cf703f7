/*
 * Fills in a support phone line based on which app package is running. When the package is not in
 * the fixed table, it hides that line and tightens the message spacing instead.
 */
package com.miretor.gomeet.fragment;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.miretor.gomeet.utils.PopUtils;

import java.util.Arrays;
import java.util.List;

public class ShowPhone {

    public static void showPhone(Context context, TextView phoneTv, TextView ms) {
        List<PhoneData> list = Arrays.asList(
                new PhoneData("com.miretor.gomeet", "客服电话：400-000-0001"),
                new PhoneData("com.hongzhuCloud.work", "客服电话：021-00000002"),
                new PhoneData("com.qingtong.work", "客服电话：025-00000003"),
                new PhoneData("com.niugong.work", "客服电话：0731-00000004"),
                new PhoneData("com.huarong.work", "客服电话：0731-00000004"),
                new PhoneData("com.yishun.work", "客服电话：020-00000005"),
                new PhoneData("com.ningqintong.work", "客服电话：400-000-0006")
        );
        // The first matching package wins; two entries share one number, so either package shows
        // the same text.
        for (PhoneData phoneData : list) {
            if (context.getPackageName().equals(phoneData.packageName)) {
                phoneTv.setText(phoneData.phone);
                return;
            }
        }

        phoneTv.setVisibility(View.GONE);
        // ms must sit in a LinearLayout, or this cast throws ClassCastException; its bottom margin
        // becomes 10 dip as converted by PopUtils.dip2px.
        LinearLayout.LayoutParams msParams = (LinearLayout.LayoutParams) ms.getLayoutParams();
        msParams.bottomMargin = PopUtils.dip2px(context, 10);
        ms.setLayoutParams(msParams);


    }

}
