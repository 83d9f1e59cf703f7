/*
 * Supplies four choices to ChoiceItemActivity and opens a follow-up screen for one worker in one
 * project when a choice is picked. getData builds Dist entries with the codes "0" to "3".
 * doItemChoicedListener matches the chosen dictCode against those same codes and starts the
 * matching activity from mContext. Each target gets only the stored ids it takes: training gets
 * type, project and id number; the other screens get combinations of worker, project and
 * subcontractor values. A code outside the four starts nothing.
 */
package com.miretor.gomeet.activity.myproject.fragment;

import android.content.Intent;

import com.miretor.gomeet.activity.myworker.appcontract.AddAppWorkerContractActivity;
import com.miretor.gomeet.activity.myworker.healthreport.AddHealthReportActivity;
import com.miretor.gomeet.activity.myworker.senteinfo.AddWorkerWorkerInfoActivity;
import com.miretor.gomeet.activity.notice.train.CompanyTrainListActivity;
import com.miretor.gomeet.activity.utilsactivity.ChoiceItemActivity;
import com.miretor.gomeet.domain.User;
import com.miretor.gomeet.utils.LocalParseJsonUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class WaitCompletechoiceType implements ChoiceItemActivity.IResultItemChoicedListener{
    private ChoiceItemActivity mContext;
    private String type;
    private String projectId;
    private String projectName;
    private String idNumber;
    private String workerId;
    private String workerName;

    public WaitCompletechoiceType(ChoiceItemActivity mContext,String type,String projectId,String projectName,String idNumber,String workerId,String workerName){
        this.mContext = mContext;
        this.type = type;
        this.projectId = projectId;
        this.projectName = projectName;
        this.idNumber = idNumber;
        this.workerId = workerId;
        this.workerName = workerName;
    }

    @Override
    public void doItemChoicedListener(LocalParseJsonUtils.Dist dist) {
        // Each branch calls equals on dictCode, so a Dist with a null dictCode throws
        // NullPointerException.
        if(dist.dictCode.equals("0")){//未满足培训
            Intent intent = new Intent(mContext, CompanyTrainListActivity.class);
            intent.putExtra("type",type);
            intent.putExtra("projectId",projectId);
            intent.putExtra("projectName",projectName);
            intent.putExtra("idNumber",idNumber);
            mContext.startActivity(intent);
        }else if(dist.dictCode.equals("1")){//信息未完善
            // The worker-info screen takes a list of project ids, so the single projectId is
            // wrapped in a one-element list.
            List<String> projectList = new ArrayList<>();
            projectList.add(projectId);

            Intent intent = new Intent(mContext, AddWorkerWorkerInfoActivity.class);
            intent.putExtra("workerId", workerId);
            intent.putExtra("workerName", workerName);
            // The cast to Serializable selects the putExtra overload for Serializable values,
            // since the List type alone does not match it.
            intent.putExtra("projectList", (Serializable) projectList);
            intent.putExtra("needSign", false);
            intent.putExtra("enterTempWorker", true);
            mContext.startActivity(intent);
        }else if(dist.dictCode.equals("2")){//未填写健康档案
            Intent intent = new Intent(mContext, AddHealthReportActivity.class);
            intent.putExtra("workerId",workerId);
            intent.putExtra("idNumber",idNumber);
            mContext.startActivity(intent);
        }else if(dist.dictCode.equals("3")){//未填写劳务合同
            Intent intent = new Intent(mContext, AddAppWorkerContractActivity.class);
            intent.putExtra("workerId",workerId);
            intent.putExtra("projectId",projectId);
            intent.putExtra("projectName",projectName);
            // The subcontractor id comes from the current User singleton instead of the
            // constructor arguments.
            intent.putExtra("subcontractorId", User.getInstance().getSubcontractorid());
            intent.putExtra("workerName", workerName);
            mContext.startActivity(intent);
        }

    }

    @Override
    public List<LocalParseJsonUtils.Dist> getData() {
        // These codes must stay in step with the branches in doItemChoicedListener; a new entry
        // without a matching branch does nothing when it is chosen.
        List<LocalParseJsonUtils.Dist> data = new ArrayList<>();
        LocalParseJsonUtils localParseJsonUtils = LocalParseJsonUtils.getInstance();
        // Dist is an inner class of LocalParseJsonUtils, so each entry is created through the
        // singleton instance.
        data.add(localParseJsonUtils.new Dist("未满足培训","0"));
        data.add(localParseJsonUtils.new Dist("信息未完善","1"));
        data.add(localParseJsonUtils.new Dist("未填写健康档案","2"));
        data.add(localParseJsonUtils.new Dist("未填写劳务合同","3"));
        return data;
    }
}
