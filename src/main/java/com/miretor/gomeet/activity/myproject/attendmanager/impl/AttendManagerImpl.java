/*
 * Builds the attendance-management menu and sends each pick to its screen: shift management, shift
 * binding or device binding. The isAllowModify flag from the host intent decides which entries
 * appear, and it is passed on to the binding chooser.
 */
package com.miretor.gomeet.activity.myproject.attendmanager.impl;

import android.content.Intent;

import com.miretor.gomeet.activity.myproject.attendmanager.AttendManageListActivity;
import com.miretor.gomeet.activity.myproject.projectinfo.DeviceBindActivity;
import com.miretor.gomeet.activity.utilsactivity.ChoiceItemActivity;
import com.miretor.gomeet.utils.LocalParseJsonUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class AttendManagerImpl implements ChoiceItemActivity.IResultItemChoicedListener {

    private ChoiceItemActivity mContext;
    private String projectId;
    private String isAllowModify;


    public AttendManagerImpl(ChoiceItemActivity context, String projectId) {
        this.mContext = context;
        this.projectId = projectId;


        isAllowModify = context.getIntent().getStringExtra("isAllowModify");
    }

    @Override
    public void doItemChoicedListener(LocalParseJsonUtils.Dist item) {
        // Codes 0 to 2 match those built in getData; unknown codes are ignored.
        if (item.dictCode.equals("0")) {
            //点击班制管理
            Intent intent = new Intent(mContext, AttendManageListActivity.class);
            intent.putExtra("projectId", projectId);
            mContext.startActivity(intent);
        } else if (item.dictCode.equals("1")) {
            // An analytics event is logged before navigating, for the binding and device entries
            // only.
            MobclickAgent.onEvent(mContext, "attendManagerBind", "班制绑定");
            // Binding reopens the generic chooser with listener key attendManagerBind and the
            // right-arrow flag, passing projectId and isAllowModify along.
            Intent intent = new Intent(mContext, ChoiceItemActivity.class);
            intent.putExtra("TITILE_KEY", "班制绑定");
            intent.putExtra("CHOICE_LISTENER_KEY", "attendManagerBind");
            intent.putExtra("IS_NEED_ARRAW_RIGHT_KEY", true);
            intent.putExtra("projectId", projectId);
            intent.putExtra("isAllowModify", isAllowModify);
            mContext.startActivity(intent);
        } else if (item.dictCode.equals("2")) {
            MobclickAgent.onEvent(mContext, "DeviceBind", "设备绑定");
            Intent intent = new Intent(mContext, DeviceBindActivity.class);
            intent.putExtra("projectId", projectId);
            intent.putExtra("flag", 0);
            mContext.startActivity(intent);
        }
    }

    @Override
    public List<LocalParseJsonUtils.Dist> getData() {
        List<LocalParseJsonUtils.Dist> data = new ArrayList<LocalParseJsonUtils.Dist>();

        LocalParseJsonUtils parseJsonUtils = LocalParseJsonUtils.getInstance();
        LocalParseJsonUtils.Dist dist;
        // Only the exact string 1 adds management and device binding, so the menu has three
        // entries or just the binding entry.
        if (isAllowModify.equals("1")) {
            dist = parseJsonUtils.new Dist("班制管理", "0");
            data.add(dist);
        }

        dist = parseJsonUtils.new Dist("班制绑定", "1");
        data.add(dist);
        if (isAllowModify.equals("1")) {
            dist = parseJsonUtils.new Dist("设备绑定", "2");
            data.add(dist);
        }

        return data;
    }
}
