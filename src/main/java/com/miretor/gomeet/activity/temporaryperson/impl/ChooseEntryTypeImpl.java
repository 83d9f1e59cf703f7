/*
 * Lists six equipment categories, each coded with a four-digit string, and opens
 * CommonWebViewActivity on a page URL built from the chosen entry. Every pick takes the same path,
 * and no code is checked.
 */
package com.miretor.gomeet.activity.temporaryperson.impl;

import android.content.Intent;

import com.miretor.gomeet.activity.utilsactivity.ChoiceItemActivity;
import com.miretor.gomeet.activity.utilsactivity.CommonWebViewActivity;
import com.miretor.gomeet.domain.User;
import com.miretor.gomeet.utils.LocalParseJsonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择设备类别
 **/
public class ChooseEntryTypeImpl implements ChoiceItemActivity.IResultItemChoicedListener {
    private ChoiceItemActivity mContext;
    public ChooseEntryTypeImpl(ChoiceItemActivity context) {
        this.mContext = context;
    }

    @Override
    public void doItemChoicedListener(LocalParseJsonUtils.Dist dist) {
        // The query carries the current user's subcontractor id as companyId and the entry's
        // dictCode as deviceType; for example, the entry coded "6002" sends deviceType=6002. The
        // entry's label becomes the title.
        Intent intent = new Intent(mContext, CommonWebViewActivity.class);
        intent.putExtra(CommonWebViewActivity.URL_KEY, "http://192.168.1.189:8118/deviceManageGroup/index.html?companyId="+ User.getInstance().getSubcontractorid()+"&deviceType="+dist.dictCode);
        intent.putExtra(CommonWebViewActivity.TITLE_KEY, dist.dictValue);
        // Passed as a boolean extra, so the receiver must read it as a boolean.
        intent.putExtra("isNeedTitle",false);
        mContext.startActivity(intent);
    }

    @Override
    public List<LocalParseJsonUtils.Dist> getData() {
        List<LocalParseJsonUtils.Dist> distList = new ArrayList<>();
        LocalParseJsonUtils utils = LocalParseJsonUtils.getInstance();
        // The codes are appended raw to the URL, so they must stay URL-safe.
        distList.add(utils.new Dist("塔吊", "6001"));
        distList.add(utils.new Dist("升降机", "6002"));
        distList.add(utils.new Dist("卸料平台", "6003"));
        distList.add(utils.new Dist("环境监测", "6004"));
        distList.add(utils.new Dist("用电", "7001"));
        distList.add(utils.new Dist("车辆", "7002"));
        return distList;
    }


}
