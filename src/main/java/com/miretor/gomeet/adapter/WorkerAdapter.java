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
import com.miretor.gomeet.domain.Worker;

import java.util.List;

/**
 * Workers of a project: face, name and team leader, with a mark on team leaders.
 */
public class WorkerAdapter extends BaseAdapter {
    private Context context;
    private List<Worker> list;

    public WorkerAdapter(Context context, List<Worker> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * 刷新列表（如搜索结果）
     */
    public void updateListView(List<Worker> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Worker getItem(int position) {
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
            convertView = LayoutInflater.from(context).inflate(R.layout.list_worker_item, parent, false);
            holder = new ViewHolder();
            holder.iv_leader = convertView.findViewById(R.id.iv_leader);
            holder.iv_worker_face = convertView.findViewById(R.id.iv_worker_face);
            holder.tv_title = convertView.findViewById(R.id.tv_title);
            holder.tv_team = convertView.findViewById(R.id.tv_team);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        Worker worker = list.get(position);
        holder.tv_title.setText(worker.name);
        holder.tv_team.setText("班组：" + worker.leaderName);
        holder.iv_leader.setVisibility(worker.isTeamLeader() ? View.VISIBLE : View.GONE);
        Glide.with(context).load(worker.headImage).apply(RequestOptions.circleCropTransform()).into(holder.iv_worker_face);
        return convertView;
    }

    static class ViewHolder {
        ImageView iv_leader;
        ImageView iv_worker_face;
        TextView tv_title;
        TextView tv_team;
    }
}
