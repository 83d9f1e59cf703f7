/*
 * Builds the option list for a ChoiceItemActivity and handles the user's pick. getData creates
 * entries tagged with dictCode "0" to "3", and doItemChoicedListener matches the same codes to
 * open the matching screen. Which entries appear depends on the constructor's joinCityList and
 * hasGuangZhou, so both methods read the same stored values. Every launched screen receives
 * projectId, and all but code "3" also get the joined-city list.
 */
package com.miretor.gomeet.activity.myproject.projectinfo.govinfo.impl;

import android.content.Intent;

import com.miretor.gomeet.activity.myproject.projectinfo.GovInfoActivity;
import com.miretor.gomeet.activity.myproject.projectinfo.govinfo.GovInformationCheckActivity;
import com.miretor.gomeet.activity.myproject.projectinfo.govinfo.NewWorkerGuangZhouActivity;
import com.miretor.gomeet.activity.myproject.projectinfo.govinfo.QueryProjectJoinCityListActivity;
import com.miretor.gomeet.activity.utilsactivity.ChoiceItemActivity;
import com.miretor.gomeet.utils.LocalParseJsonUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class EditGovInfoUploadImpl implements ChoiceItemActivity.IResultItemChoicedListener {

    private String projectId;
    /**
     * The constructor replaces this default with the caller's list. getData calls contains on it,
     * so the list passed in must not be null.
     */
    private List<String> joinCityList = new ArrayList<>();
    private boolean hasGuangZhou = false; // 是否加入广州工作

    /**
     * The host screen serves as the Context for each Intent and analytics event, and it starts
     * every target activity.
     */
    private ChoiceItemActivity mContext;

    public EditGovInfoUploadImpl(ChoiceItemActivity context, String projectId, List<String> joinCityList, boolean hasGuangZhou) {
        mContext = context;
        this.projectId = projectId;
        this.joinCityList = joinCityList;
        this.hasGuangZhou = hasGuangZhou;
    }

    @Override
    public void doItemChoicedListener(LocalParseJsonUtils.Dist dist) {
        // These codes match the ones assigned in getData. A code that matches no branch does
        // nothing.
        if (dist.dictCode.equals("0")) {
            Intent intent = new Intent(mContext, QueryProjectJoinCityListActivity.class);
            intent.putExtra("projectId", projectId);
            // The cast means the list given to the constructor must be an ArrayList at runtime.
            intent.putStringArrayListExtra("joinCityList", (ArrayList<String>) joinCityList);
            mContext.startActivity(intent);
        } else if (dist.dictCode.equals("1")) {
            MobclickAgent.onEvent(mContext, "tvbtn_govbind", "政府对接密钥填写");
            Intent intent = new Intent(mContext, GovInfoActivity.class);
            intent.putStringArrayListExtra("joinCityList", (ArrayList<String>) joinCityList);
            intent.putExtra("flag", 0);
            intent.putExtra("projectId", projectId);
            mContext.startActivity(intent);
        } else if (dist.dictCode.equals("2")) {
            MobclickAgent.onEvent(mContext, "GovInformationCheck", "政府平台上传自查");
            Intent intent = new Intent(mContext, GovInformationCheckActivity.class);
            intent.putExtra("projectId", projectId);
            intent.putStringArrayListExtra("joinCityList", (ArrayList<String>) joinCityList);
            mContext.startActivity(intent);
        } else if (dist.dictCode.equals("3")) {
            // This entry is offered only when hasGuangZhou is true. This screen gets projectId
            // alone, with no city list.
            Intent intent = new Intent(mContext, NewWorkerGuangZhouActivity.class);
            intent.putExtra("projectId", projectId);
            mContext.startActivity(intent);
        }
    }

    @Override
    public List<LocalParseJsonUtils.Dist> getData() {
        List<LocalParseJsonUtils.Dist> list = new ArrayList<>();
        LocalParseJsonUtils util = LocalParseJsonUtils.getInstance();
        // The record entry appears only if one of these three city codes has been joined. For
        // example, ["02"] with hasGuangZhou false yields entries 0, 1 and 2, while ["03"] with
        // hasGuangZhou true yields 1, 2 and 3.
        if (joinCityList.contains("01") || joinCityList.contains("02") || joinCityList.contains("05")) {
            list.add(util.new Dist("上传记录", "0"));
        }

        // The key-entry and self-check options are always offered, in this order.
        list.add(util.new Dist("政府对接密钥填写", "1"));

        list.add(util.new Dist("政府平台上传自查", "2"));

        if (hasGuangZhou) {
            list.add(util.new Dist("广州工人上传管理", "3"));
        }

        return list;
    }

}
