/*
 * Two-entry menu for a ChoiceItemActivity. getData offers codes "0" and "1". Choosing "0" opens
 * TemporaryPersonProjectActivity with no extras, and choosing "1" opens OpenAuthProjectsActivity
 * with a fixed set of extras.
 */
package com.miretor.gomeet.activity.temporaryperson.impl;

import android.content.Intent;

import com.miretor.gomeet.activity.TemporaryPersonProjectActivity;
import com.miretor.gomeet.activity.apply.OpenAuthProjectsActivity;
import com.miretor.gomeet.activity.utilsactivity.ChoiceItemActivity;
import com.miretor.gomeet.utils.LocalParseJsonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 添加临时人员
 */
public class AddTemporaryPersonManagerImpl implements ChoiceItemActivity.IResultItemChoicedListener{

    private ChoiceItemActivity mContext;

    public AddTemporaryPersonManagerImpl(ChoiceItemActivity context) {
        this.mContext = context;

    }

    @Override
    public void doItemChoicedListener(LocalParseJsonUtils.Dist dist) {
        // An unknown code falls through both branches with no action.
        if (dist.dictCode.equals("0")) {
            Intent intent = new Intent(mContext,TemporaryPersonProjectActivity.class);
            mContext.startActivity(intent);
        } else if (dist.dictCode.equals("1")) {
            Intent intent = new Intent(mContext, OpenAuthProjectsActivity.class);
            // These four extras are the whole configuration passed for this entry. The two code
            // strings are sent unchanged, and flag is an int, so the receiver must read it as an
            // int extra.
            intent.putExtra("subcontractorCode", "10618");
            intent.putExtra("permissionCode", "20006");
            intent.putExtra("flag", 1);
            intent.putExtra("title", "添加历史临时人员");
            mContext.startActivity(intent);
        }
    }

    @Override
    public List<LocalParseJsonUtils.Dist> getData() {
        List<LocalParseJsonUtils.Dist> distList = new ArrayList<>();

        LocalParseJsonUtils utils = LocalParseJsonUtils.getInstance();
        // These codes must match the branches in doItemChoicedListener.
        distList.add(utils.new Dist("新增临时人员", "0"));
        distList.add(utils.new Dist("从历史临时人员添加", "1"));

        return distList;
    }
}
