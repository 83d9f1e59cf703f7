/*
 * Shows NoticeInfo notices one per row, reusing row views through a ViewHolder kept in the view
 * tag. A notice with a parent id is drawn as a reply without its project line, and the type marker
 * appears only for involve type "1".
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

public class NewNoticeListAdapter extends BaseAdapter {
	private Context context;
	private List<NoticeInfo> list;

	/* 表格项中的文字 */
	static class ViewHolder {
		public TextView tv_Name;
		public TextView tv_Title;
		public TextView tv_InvolveProject;
		public TextView tv_type;
		public TextView tv_CreateTime;
	}

	public NewNoticeListAdapter(Context context, List<NoticeInfo> list) {
		super();
		this.context = context;
		this.list = list;
	}

	/**
	 * A null list reads as zero rows, so getView is never asked to bind a row from it.
	 */
	public int getCount() {
		if (list == null) {
			return 0;
		} else {
			return list.size();
		}

	}

	public Object getItem(int position) {
		return list.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		NoticeInfo item = (NoticeInfo) getItem(position);
		// Inflation happens only when no recycled row is offered; otherwise the holder from the
		// tag gives the same child views without another findViewById.
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.list_newnotice_item,
					null);
			/* 初始化成员变量 */
			holder = new ViewHolder();
			holder.tv_Name = (TextView) convertView.findViewById(R.id.tv_name);
			holder.tv_Title = (TextView) convertView
					.findViewById(R.id.tv_title);
			holder.tv_type = (TextView) convertView.findViewById(R.id.tv_type);
			holder.tv_InvolveProject = (TextView) convertView
					.findViewById(R.id.tv_involveProject);
			holder.tv_CreateTime = (TextView) convertView
					.findViewById(R.id.tv_createTime);
			/* 设置Tag做缓存 */
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		holder.tv_Name.setText(item.getSendName());
		// A non-null, non-empty parent id marks a reply: the title gets the "回复：" prefix and the
		// project line is hidden. Both branches set visibility, because a recycled row may carry
		// the other state.
		if (item.getParentNoticeId() != null
				&& !"".equals(item.getParentNoticeId())) {
			holder.tv_Title.setText("回复：" + item.getNoticeTitle());
			holder.tv_InvolveProject.setVisibility(View.GONE);
		} else {
			holder.tv_Title.setText(item.getNoticeTitle());
			/* 项目项 */
			holder.tv_InvolveProject.setText("涉及项目：" + item.getInvolveProject());
			holder.tv_InvolveProject.setVisibility(View.VISIBLE);
		}
		// String.valueOf accepts whatever getInvolveType returns; a null becomes "null", which
		// hides the marker.
		holder.tv_type.setVisibility("1".equals(String.valueOf(item.getInvolveType())) ? View.VISIBLE
				: View.GONE);

		holder.tv_CreateTime.setText(item.getSendDate());

		return convertView;
	}

}
