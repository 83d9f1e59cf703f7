/*
 * Per-project menu with three entries coded "0", "1" and "2". Each pick opens a different screen
 * and passes on the same projectId and projectName. The id comes from the constructor argument,
 * while the name is read from the host activity's Intent at construction.
 */
package com.miretor.gomeet.activity.temporaryperson.impl;

import android.content.Intent;

import com.miretor.gomeet.activity.temporaryperson.ProjectVisitorListActivity;
import com.miretor.gomeet.activity.temporaryperson.TemporaryPersonHistoryActivity;
import com.miretor.gomeet.activity.temporaryperson.record.TemporaryPersonRecordActivity;
import com.miretor.gomeet.activity.utilsactivity.ChoiceItemActivity;
import com.miretor.gomeet.utils.LocalParseJsonUtils;

import java.util.ArrayList;
import java.util.List;

public class TemporaryPersonItemImpl implements ChoiceItemActivity.IResultItemChoicedListener{

    private ChoiceItemActivity mContext;
    /**
     * Fixed at construction; every branch forwards these two values unchanged.
     */
    private String projectId;
    private String projectName;

    public TemporaryPersonItemImpl(ChoiceItemActivity context,String projectId) {
        this.mContext = context;
        this.projectId = projectId;
        // Read once here, so the host's Intent must already carry projectName when this object is
        // built; otherwise null is forwarded.
        this.projectName = context.getIntent().getStringExtra("projectName");
    }

    @Override
    public void doItemChoicedListener(LocalParseJsonUtils.Dist dist) {
        // These codes match getData; any other code opens nothing.
        if (dist.dictCode.equals("0")) {
            Intent intent = new Intent(mContext, TemporaryPersonHistoryActivity.class);
            intent.putExtra("projectId",projectId);
            intent.putExtra("projectName",projectName);

            mContext.startActivity(intent);
        } else if (dist.dictCode.equals("1")) {
            Intent intent = new Intent(mContext, ProjectVisitorListActivity.class);
            intent.putExtra("projectId",projectId);
            intent.putExtra("projectName",projectName);
            mContext.startActivity(intent);
        }else if (dist.dictCode.equals("2")) {
            Intent intent = new Intent(mContext, TemporaryPersonRecordActivity.class);
            intent.putExtra("projectId",projectId);
            intent.putExtra("projectName",projectName);
            mContext.startActivity(intent);
        }
    }

    @Override
    public List<LocalParseJsonUtils.Dist> getData() {
        List<LocalParseJsonUtils.Dist> distList = new ArrayList<>();

        LocalParseJsonUtils utils = LocalParseJsonUtils.getInstance();
        // Entries appear in insertion order, "0" through "2".
        distList.add(utils.new Dist("历史临时人员信息", "0"));
        distList.add(utils.new Dist("当前有效临时人员信息", "1"));
        distList.add(utils.new Dist("临时人员记录", "2"));

        return distList;
    }
}
