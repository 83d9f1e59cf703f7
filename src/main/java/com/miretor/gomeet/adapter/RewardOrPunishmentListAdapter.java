/*
 * Shows reward-or-punishment records in a list. getCount and getItem read the list given to the
 * constructor, and getView fills one row per RewardDetail, reusing recycled rows through a
 * ViewHolder kept in the row's tag.
 */
package com.miretor.gomeet.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.miretor.gomeet.R;
import com.miretor.gomeet.domain.RewardDetail;

import java.util.List;

public class RewardOrPunishmentListAdapter extends BaseAdapter {

    private Context context;
    private List<RewardDetail> list;

    public RewardOrPunishmentListAdapter(Context context, List<RewardDetail> list){
        this.context = context;
        this.list = list;
    }
    @Override
    public int getCount() {
        // A null list is treated as empty, so the list view shows no rows instead of failing.
        if (list == null) {
            return 0;
        }
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        RewardDetail item = (RewardDetail) getItem(i);
        ViewHolder viewHolder;

        // Only a fresh row is inflated and searched with findViewById; a recycled row brings its
        // holder back from the tag, so the lookups run once per row view.
        if (view == null) {
            view = View.inflate(context, R.layout.list_rewardorpunishment_item,null);

            viewHolder = new ViewHolder();

            viewHolder.tv_projectname = (TextView) view.findViewById(R.id.tv_projectname);
            viewHolder.tv_recordTime = (TextView) view.findViewById(R.id.tv_recordTime);
            viewHolder.tv_createName = (TextView) view.findViewById(R.id.tv_createName);
            viewHolder.tv_remark = (TextView) view.findViewById(R.id.tv_remark);
            viewHolder.tv_badtag = (TextView) view.findViewById(R.id.tv_badtag);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }

        viewHolder.tv_projectname.setText(item.getProjectName());
        viewHolder.tv_recordTime.setText(item.getRecordTime());
        viewHolder.tv_createName.setText("添加人："+item.getCreateName());
        viewHolder.tv_remark.setText(item.getRemark());
        // The tag shows only when the nature code equals "1". INVISIBLE keeps its space in the
        // layout, and setting visibility in both cases clears whatever state a recycled row
        // carried over.
        viewHolder.tv_badtag.setVisibility(item.getNature().equals("1")?View.VISIBLE:View.INVISIBLE);
        return view;
    }

    static class ViewHolder {
        public TextView tv_projectname;
        public TextView tv_recordTime;
        public TextView tv_createName;
        public TextView tv_remark;
        public TextView tv_badtag;
    }
}
