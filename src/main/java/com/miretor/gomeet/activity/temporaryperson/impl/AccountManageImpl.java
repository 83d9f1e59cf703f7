/*
 * Supplies the two-entry menu shown by a ChoiceItemActivity and reacts to a pick. getData builds
 * entries coded "0" and "1", and doItemChoicedListener maps the chosen entry's dictCode to
 * ModPwActivity or RevokedAccountActivity.
 */
package com.miretor.gomeet.activity.temporaryperson.impl;

import android.content.Intent;

import com.miretor.gomeet.activity.mine.RevokedAccountActivity;
import com.miretor.gomeet.activity.userinfo.ModPwActivity;
import com.miretor.gomeet.activity.utilsactivity.ChoiceItemActivity;
import com.miretor.gomeet.utils.LocalParseJsonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 账号管理
 */
public class AccountManageImpl implements ChoiceItemActivity.IResultItemChoicedListener{

    /**
     * The host screen, used both as the Context of each Intent and to start it.
     */
    private ChoiceItemActivity mContext;

    public AccountManageImpl(ChoiceItemActivity context) {
        this.mContext = context;

    }

    @Override
    public void doItemChoicedListener(LocalParseJsonUtils.Dist dist) {
        // Matching is on dictCode only, so these codes must stay in step with those built in
        // getData; any other code does nothing.
        if (dist.dictCode.equals("0")) {
            mContext.startActivity(new Intent(mContext, ModPwActivity.class));
        } else if (dist.dictCode.equals("1")) {
            mContext.startActivity(new Intent(mContext, RevokedAccountActivity.class));
        }
    }

    @Override
    public List<LocalParseJsonUtils.Dist> getData() {
        List<LocalParseJsonUtils.Dist> distList = new ArrayList<>();

        LocalParseJsonUtils utils = LocalParseJsonUtils.getInstance();
        // Entries are shown in the order they are added here.
        distList.add(utils.new Dist("密码修改", "0"));
        distList.add(utils.new Dist("账号注销", "1"));

        return distList;
    }
}
