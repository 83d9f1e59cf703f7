/*
 * Binds each Worker to list_worker_item: the name, the team leader name after a label, a leader
 * mark and a circular face image.
 */
package com.miretor.gomeet.adapter;

import android.content.Context;

import com.miretor.gomeet.R;
import com.miretor.gomeet.adapter.basequickadapter.BaseAdapterHelper;
import com.miretor.gomeet.adapter.basequickadapter.QuickAdapter;
import com.miretor.gomeet.domain.Worker;

import java.util.List;

/**
 * Workers of a project: face, name and team leader, with a mark on team leaders.
 */
public class WorkerAdapter extends QuickAdapter<Worker> {

    public WorkerAdapter(Context context, List<Worker> list) {
        super(context, R.layout.list_worker_item, list);
    }

    /**
     * 刷新列表（如搜索结果）
     */
    public void updateListView(List<Worker> list) {
        // setData keeps the given list by reference and refreshes, whereas replaceAll copies any
        // list other than the constructor's.
        setData(list);
    }

    @Override
    protected void convert(BaseAdapterHelper helper, Worker worker) {
        // The boolean setVisible hides the mark with GONE for non-leaders, so it takes no space in
        // the row.
        helper.setText(R.id.tv_title, worker.name)
                .setText(R.id.tv_team, "班组：" + worker.leaderName)
                .setVisible(R.id.iv_leader, worker.isTeamLeader())
                .setCircleImageUrl(R.id.iv_worker_face, worker.headImage);
    }
}
