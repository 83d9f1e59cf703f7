/*
 * Lists RewardDetail records, each row showing the project name, record time, a labelled creator
 * name and a remark. A tag view shows only for records whose nature is "1". getCount treats a null
 * list as empty, but getItem indexes the list directly.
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

public class RewardBadListAdapter extends BaseAdapter {

    private Context context;
    private List<RewardDetail> list;

    public RewardBadListAdapter(Context context, List<RewardDetail> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        if (list == null) {
            return 0;
        }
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

        RewardDetail item = (RewardDetail) getItem(position);
        ViewHolder viewHolder = null;
        // A row is inflated only when no recycled view is offered; its found views are cached in
        // the holder, stored as the tag.
        if (null == convertView) {
            convertView = View.inflate(context, R.layout.list_rewardbad_item, null);
            viewHolder = new ViewHolder();
            viewHolder.tv_projectname = (TextView) convertView.findViewById(R.id.tv_projectname);
            viewHolder.tv_recordTime = (TextView) convertView.findViewById(R.id.tv_recordTime);
            viewHolder.tv_createName = (TextView) convertView.findViewById(R.id.tv_createName);
            viewHolder.tv_remark = (TextView) convertView.findViewById(R.id.tv_remark);
            viewHolder.tv_badtag = (TextView) convertView.findViewById(R.id.tv_badtag);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.tv_projectname.setText(item.getProjectName());
        viewHolder.tv_recordTime.setText(item.getRecordTime());
        // The creator name gets a fixed label prefix; by string concatenation a null name shows as
        // the text "null".
        viewHolder.tv_createName.setText("添加人：" + item.getCreateName());
        viewHolder.tv_remark.setText(item.getRemark());
        // Nature must not be null, since equals is called on it. Any value other than "1" makes
        // the tag INVISIBLE, keeping its space. Visibility is set on every bind so a recycled row
        // never keeps an old tag.
        viewHolder.tv_badtag.setVisibility(item.getNature().equals("1") ? View.VISIBLE : View.INVISIBLE);
        return convertView;
    }

    static class ViewHolder {
        public TextView tv_projectname;
        public TextView tv_recordTime;
        public TextView tv_createName;
        public TextView tv_badtag;
        public TextView tv_remark;
    }
}
