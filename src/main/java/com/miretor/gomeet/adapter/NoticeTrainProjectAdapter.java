/*
 * Lists ProjectInfo entries for a single choice, with selectPosition naming the one checked row.
 * The checkboxes have no listener, so the choice changes only through setSelectPosition, and
 * getView derives every checkbox from that field.
 */
package com.miretor.gomeet.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.miretor.gomeet.R;
import com.miretor.gomeet.domain.ProjectInfo;

import java.util.List;

public class NoticeTrainProjectAdapter extends BaseAdapter {

	private Context context;
	private List<ProjectInfo> list;
	/**
	 * -1 matches no position, so no row is checked.
	 */
	private int selectPosition = -1;

	/* 表格项中的文字 */
	static class ViewHolder {
		public TextView tv_name;
		public CheckBox cb_check;
	}

	public NoticeTrainProjectAdapter(Context context, List<ProjectInfo> list) {
		super();
		this.context = context;
		this.list = list;
	}

	public void updateListView(List<ProjectInfo> list) {
		this.list = list;
		// Clears the choice, because the old index would otherwise point at an unrelated project
		// in the new list.
		selectPosition = -1;
		notifyDataSetChanged();
	}

	public int getCount() {
		if (list == null) {
			return 0;
		} else {
			return list.size();
		}

	}

	public ProjectInfo getItem(int position) {
		return list.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		ProjectInfo item = getItem(position);
		if (convertView == null) {
			convertView = View.inflate(context,
					R.layout.list_item_notice_train_project, null);
			/* 初始化成员变量 */
			holder = new ViewHolder();
			holder.tv_name = (TextView) convertView
					.findViewById(R.id.tv_projectname);
			holder.cb_check = (CheckBox) convertView
					.findViewById(R.id.cb_check);
			/* 设置Tag做缓存 */
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.tv_name.setText(item.getProjectName());
		// Both branches set the state, so a recycled row that was checked is cleared when it shows
		// another project.
		if (selectPosition == position) {
			holder.cb_check.setChecked(true);
		}else{
			holder.cb_check.setChecked(false);
		}
		return convertView;
	}

	public List<ProjectInfo> getList() {
		return list;
	}

	public int getSelectPosition() {
		return selectPosition;
	}

	/**
	 * This does not redraw the list; notifyDataSetChanged must follow for the checkboxes to
	 * reflect the new choice.
	 */
	public void setSelectPosition(int selectPosition) {
		this.selectPosition = selectPosition;
	}

}
