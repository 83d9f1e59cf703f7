package com.miretor.gomeet.adapter;

import android.content.Context;

import com.miretor.gomeet.R;
import com.miretor.gomeet.adapter.basequickadapter.BaseAdapterHelper;
import com.miretor.gomeet.adapter.basequickadapter.QuickAdapter;
import com.miretor.gomeet.domain.WorkerProStory;

import java.util.List;

/**
 * Workers who attended a project: face, name, phone, job type and days signed, with a mark on team
 * leaders. The texts arrive already labelled (e.g. "签到天数：12天").
 */
public class WorkerStoryAdapter extends QuickAdapter<WorkerProStory> {

    public WorkerStoryAdapter(Context context, List<WorkerProStory> list) {
        super(context, R.layout.list_pro_worker_story_item, list);
    }

    /**
     * 刷新列表（如搜索结果）
     */
    public void updateListView(List<WorkerProStory> list) {
        setData(list);
    }

    @Override
    protected void convert(BaseAdapterHelper helper, WorkerProStory story) {
        helper.setText(R.id.tv_worker_name, story.getName())
                .setText(R.id.tv_worker_phone, story.getPhone())
                .setText(R.id.tv_worker_jobtype, story.getJobType())
                .setText(R.id.tv_worker_signdays, story.getSigndays())
                // isTeamLeader "1" marks a team leader.
                .setVisible(R.id.tv_leader, "1".equals(story.getTeamleader()))
                .setCircleImageUrl(R.id.iv_worker_face, story.getImageURL());
    }
}
