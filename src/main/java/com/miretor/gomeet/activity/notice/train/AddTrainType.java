/*
 * Offers two ways to add a training notice in a ChoiceItemActivity, and opens the screen that
 * matches the choice. getData supplies the two items. doItemChoicedListener then routes on the
 * chosen dictCode: "0" opens the company project list and passes along the type given to the
 * constructor, and "1" opens the direct add screen.
 */
package com.miretor.gomeet.activity.notice.train;

import android.content.Intent;

import com.miretor.gomeet.activity.utilsactivity.ChoiceItemActivity;
import com.miretor.gomeet.utils.LocalParseJsonUtils;

import java.util.ArrayList;
import java.util.List;

public class AddTrainType implements ChoiceItemActivity.IResultItemChoicedListener {

    private ChoiceItemActivity mContext;
    private String type;

    public AddTrainType(ChoiceItemActivity mContext, String type) {
        this.mContext = mContext;
        this.type = type;
    }

    @Override
    public void doItemChoicedListener(LocalParseJsonUtils.Dist item) {
        // Any dictCode other than "0" or "1" falls through both branches, so no screen opens.
        if (item.dictCode.equals("0")) {
            //根据公司的要求添加
            Intent mIntent = new Intent(mContext, CompanyTrainProjectListActivity.class);
            mIntent.putExtra("type", type);
            mContext.startActivity(mIntent);
        } else if (item.dictCode.equals("1")) {
            //直接添加
            Intent mIntent = new Intent(mContext, AddTrainNoticeActivity.class);
            mContext.startActivity(mIntent);
        }
    }

    @Override
    public List<LocalParseJsonUtils.Dist> getData() {
        List<LocalParseJsonUtils.Dist> mList = new ArrayList<>();
        LocalParseJsonUtils mLocalParseJsonUtils = LocalParseJsonUtils.getInstance();
        // The codes here are the ones doItemChoicedListener checks, so the two methods must change
        // together.
        mList.add(mLocalParseJsonUtils.new Dist("根据公司的要求添加培训", "0"));
        mList.add(mLocalParseJsonUtils.new Dist("直接添加培训", "1"));
        return mList;
    }
}
