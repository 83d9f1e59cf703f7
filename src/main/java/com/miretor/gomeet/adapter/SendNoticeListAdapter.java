/*
 * Shows sent notices in a list, one NoticeSendInfo per row. getView tells a top-level notice from
 * a reply by the parent notice id, then fills a recycled or newly inflated row held by a
 * ViewHolder.
 */
package com.miretor.gomeet.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.miretor.gomeet.R;
import com.miretor.gomeet.domain.NoticeSendInfo;

import java.util.List;

public class SendNoticeListAdapter extends BaseAdapter {

    private Context context;

    private List<NoticeSendInfo> list;

    public SendNoticeListAdapter(Context context, List<NoticeSendInfo> list) {
        super();
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list gives zero rows.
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
        NoticeSendInfo noticeSendInfo = (NoticeSendInfo) getItem(position);
        ViewHolder viewHolder;
        // A new row is inflated and its views are looked up once; later calls get the same holder
        // back from the tag.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.list_sendnotice_item, null);

            viewHolder = new ViewHolder();
            viewHolder.tv_receiveNameRemark = (TextView) convertView.findViewById(R.id.tv_receiveNameRemark);
            viewHolder.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
            viewHolder.tv_involveProject = (TextView) convertView.findViewById(R.id.tv_involveProject);
            viewHolder.tv_createtime = (TextView) convertView.findViewById(R.id.tv_createtime);
            viewHolder.tv_type = (TextView) convertView.findViewById(R.id.tv_type);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        viewHolder.tv_receiveNameRemark.setText(noticeSendInfo.getReceiveNameRemark());
        // A null or empty parent id marks a top-level notice, whose title is shown as is with the
        // involved project under a label. Otherwise the notice is a reply: the title gets a reply
        // prefix and the project line is set GONE so it takes no space.
        if (noticeSendInfo.getParentNoticeId() == null || "".equals(noticeSendInfo.getParentNoticeId())) {
            viewHolder.tv_title.setText(noticeSendInfo.getNoticeTitle());
            viewHolder.tv_involveProject.setText("涉及项目："+noticeSendInfo.getInvolveProject());
            // Visibility is set again here because the row may be recycled from a reply whose
            // project line was hidden.
            viewHolder.tv_involveProject.setVisibility(View.VISIBLE);
        } else {
            viewHolder.tv_title.setText("回复："+noticeSendInfo.getNoticeTitle());
            viewHolder.tv_involveProject.setVisibility(View.GONE);
        }
        viewHolder.tv_type.setVisibility("1".equals(noticeSendInfo.getNoticeTitle())?View.VISIBLE:View.GONE);
        viewHolder.tv_createtime.setText(noticeSendInfo.getSendDate());
        return convertView;
    }

    static class ViewHolder {
        public TextView tv_receiveNameRemark;
        public TextView tv_title;
        public TextView tv_involveProject;
        public TextView tv_createtime;
        public TextView tv_type;
    }
}
