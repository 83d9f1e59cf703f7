package com.miretor.gomeet.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.miretor.gomeet.R;
import com.miretor.gomeet.domain.WorkerProStory;

import java.util.List;

/**
 * Workers who attended a project: face, name, phone, job type and days signed, with a mark on team
 * leaders. The texts arrive already labelled (e.g. "签到天数：12天").
 */
public class WorkerStoryAdapter extends BaseAdapter {
    private Context context;
    private List<WorkerProStory> list;

    public WorkerStoryAdapter(Context context, List<WorkerProStory> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * 刷新列表（如搜索结果）
     */
    public void updateListView(List<WorkerProStory> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.list_pro_worker_story_item, parent, false);
            holder = new ViewHolder();
            holder.iv_worker_face = convertView.findViewById(R.id.iv_worker_face);
            holder.tv_leader = convertView.findViewById(R.id.tv_leader);
            holder.tv_worker_name = convertView.findViewById(R.id.tv_worker_name);
            holder.tv_worker_phone = convertView.findViewById(R.id.tv_worker_phone);
            holder.tv_worker_jobtype = convertView.findViewById(R.id.tv_worker_jobtype);
            holder.tv_worker_signdays = convertView.findViewById(R.id.tv_worker_signdays);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        WorkerProStory story = list.get(position);
        holder.tv_worker_name.setText(story.getName());
        holder.tv_worker_phone.setText(story.getPhone());
        holder.tv_worker_jobtype.setText(story.getJobType());
        holder.tv_worker_signdays.setText(story.getSigndays());
        // isTeamLeader "1" marks a team leader.
        holder.tv_leader.setVisibility("1".equals(story.getTeamleader()) ? View.VISIBLE : View.GONE);
        Glide.with(context).load(story.getImageURL()).apply(RequestOptions.circleCropTransform()).into(holder.iv_worker_face);
        return convertView;
    }

    static class ViewHolder {
        ImageView iv_worker_face;
        TextView tv_leader;
        TextView tv_worker_name;
        TextView tv_worker_phone;
        TextView tv_worker_jobtype;
        TextView tv_worker_signdays;
    }
}
