/*
 * Binds a list of NoticeInfo notices to rows inflated from list_receivenotice_item, keeping each
 * row's child views in a ViewHolder stored as the row's tag so recycled rows skip the view
 * lookups. Each bind sets the sender, title and send date, and shows or hides an unread marker, a
 * type marker and the involved-project line from the notice's fields.
 */
package com.miretor.gomeet.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.miretor.gomeet.R;
import com.miretor.gomeet.domain.NoticeInfo;

import java.util.List;

public class ReceiveNoticeListAdapter extends BaseAdapter {

    private List<NoticeInfo> list;
    private Context context;

    public ReceiveNoticeListAdapter(Context context, List<NoticeInfo> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list gives zero rows, so the adapter can be built before data exists; getItem has
        // no such guard and is only reached for positions below this count.
        if (list == null) {
            return 0;
        } else {
            return list.size();
        }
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
        NoticeInfo noticeInfo = (NoticeInfo) this.getItem(position);
        // A null convertView means there is no row to recycle, so one is inflated and its views
        // are cached in a new holder; otherwise the holder comes back from the tag.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.list_receivenotice_item, null);

            holder = new ViewHolder();
            holder.tv_Name = (TextView) convertView.findViewById(R.id.tv_name);
            holder.tv_Title = (TextView) convertView.findViewById(R.id.tv_title);
            holder.tv_point = (TextView) convertView.findViewById(R.id.tv_point);
            holder.tv_type = (TextView) convertView.findViewById(R.id.tv_type);
            holder.tv_InvolveProject = (TextView) convertView.findViewById(R.id.tv_involveProject);
            holder.tv_CreateTime = (TextView) convertView.findViewById(R.id.tv_createTime);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.tv_Name.setText(noticeInfo.getSendName());
        //判断是否是回复的公告作为标题处理
        if (noticeInfo.getParentNoticeId() == null || "".equals(noticeInfo.getParentNoticeId())) {
            // A notice with no parent id, null or empty, is an original notice and gets its plain
            // title plus the involved-project line. The line is made visible again because a
            // recycled row may have hidden it for a reply.
            holder.tv_Title.setText(noticeInfo.getNoticeTitle());
            holder.tv_InvolveProject.setText("涉及项目：" + noticeInfo.getInvolveProject());
            holder.tv_InvolveProject.setVisibility(View.VISIBLE);
        } else {
            // Replies get a prefix on the title and hide the project line.
            holder.tv_Title.setText("回复：" + noticeInfo.getNoticeTitle());
            holder.tv_InvolveProject.setVisibility(View.GONE);
        }
        // Both markers compare the text form of the value: tv_point shows only when isRead reads
        // "0", and tv_type shows only when involveType reads "1". Every other value hides the
        // marker, which also clears one left by the row's previous item.
        holder.tv_point.setVisibility("0".equals(String.valueOf(noticeInfo.getIsRead())) ? View.VISIBLE : View.GONE);
        holder.tv_type.setVisibility("1".equals(String.valueOf(noticeInfo.getInvolveType())) ? View.VISIBLE : View.GONE);
        holder.tv_CreateTime.setText(noticeInfo.getSendDate());
        return convertView;
    }

    static class ViewHolder {
        public TextView tv_Name;
        public TextView tv_Title;
        public TextView tv_point;
        public TextView tv_type;
        public TextView tv_InvolveProject;
        public TextView tv_CreateTime;
    }
}
