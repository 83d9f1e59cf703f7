/*
 * Offers a fixed two-item menu for choosing which role attendance shifts are bound through, and
 * opens the binding list for the chosen role. The isAllowModify flag is read from the host
 * activity's intent at construction and forwarded unchanged to that list screen.
 */
package com.miretor.gomeet.activity.myproject.attendmanager.impl;

import android.content.Intent;

import com.miretor.gomeet.activity.myproject.attendmanager.AttendBindListActivity;
import com.miretor.gomeet.activity.utilsactivity.ChoiceItemActivity;
import com.miretor.gomeet.utils.LocalParseJsonUtils;

import java.util.ArrayList;
import java.util.List;

public class AttendBindImpl implements ChoiceItemActivity.IResultItemChoicedListener {

    private ChoiceItemActivity mContext;
    private String projectId;
    private String isAllowModify;

    public AttendBindImpl(ChoiceItemActivity context, String projectId) {
        this.mContext = context;
        this.projectId = projectId;

        isAllowModify = context.getIntent().getStringExtra("isAllowModify");
    }

    @Override
    public void doItemChoicedListener(LocalParseJsonUtils.Dist item) {
        // Item code 0 maps to bindType 1 and code 1 to bindType 2; any other code does nothing.
        if (item.dictCode.equals("0")) {
            //绑定至班组长
            Intent intent = new Intent(mContext, AttendBindListActivity.class);
            intent.putExtra("projectId", projectId);
            intent.putExtra("bindType", "1");//1班组长绑定 2为组长绑定
            intent.putExtra("isAllowModify", isAllowModify);
            mContext.startActivity(intent);
        } else if (item.dictCode.equals("1")) {
            Intent intent = new Intent(mContext, AttendBindListActivity.class);
            intent.putExtra("projectId", projectId);
            intent.putExtra("bindType", "2");//1班组长绑定 2为组长绑定
            intent.putExtra("isAllowModify", isAllowModify);
            mContext.startActivity(intent);
        }
    }

    @Override
    public List<LocalParseJsonUtils.Dist> getData() {
        List<LocalParseJsonUtils.Dist> data = new ArrayList<LocalParseJsonUtils.Dist>();

        LocalParseJsonUtils parseJsonUtils = LocalParseJsonUtils.getInstance();
        // These codes must match the ones tested in doItemChoicedListener, or a tap opens nothing.
        LocalParseJsonUtils.Dist dist = parseJsonUtils.new Dist("绑定至班组长", "0");
        data.add(dist);
        dist = parseJsonUtils.new Dist("绑定至组长", "1");
        data.add(dist);


        return data;
    }
}
