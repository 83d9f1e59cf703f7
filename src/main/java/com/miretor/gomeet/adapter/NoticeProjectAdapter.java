/*
 * Lists ProjectInfo entries by project name with a checkbox, writing each checkbox state into the
 * item's own check flag. One MyOnCheckedChangeListener is made per inflated row view and travels
 * with it. getView updates its position on every bind, before setting the checkbox, so a recycled
 * row writes to the project it currently shows.
 */
package com.miretor.gomeet.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.miretor.gomeet.R;
import com.miretor.gomeet.domain.ProjectInfo;

import java.util.List;

public class NoticeProjectAdapter extends BaseAdapter {

	private Context context;
	private List<ProjectInfo> list;

	/* 表格项中的文字 */
	static class ViewHolder {
		public TextView tv_name;
		public CheckBox cb_check;
		MyOnCheckedChangeListener myOnCheckedChangeListener;

		public void updatePositionCheck(int position) {
			myOnCheckedChangeListener.updatePositionCheck(position);
		}
	}

	public NoticeProjectAdapter(Context context, List<ProjectInfo> list) {
		super();
		this.context = context;
		this.list = list;
	}

	/**
	 * Check flags live on the items themselves, so the new list brings its own flags and none
	 * carry over from the old one.
	 */
	public void updateListView(List<ProjectInfo> list) {
		this.list = list;
		notifyDataSetChanged();
	}

	/**
	 * A per-view listener with a movable position, because the same checkbox serves different
	 * positions as rows are recycled.
	 */
	class MyOnCheckedChangeListener implements
			CompoundButton.OnCheckedChangeListener {
		private int mPosition;

		// 因为复用问题 这边不能用position，只能作为对象的属性
		// 每次调用的时候把holder的position的值更新了

		public void updatePositionCheck(int position) {
			mPosition = position;
		}

		@Override
		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
			// Reads the list field at toggle time, so it follows any list swapped in by
			// updateListView.
			list.get(mPosition).setCheck(isChecked);
		}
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

	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		ProjectInfo item = getItem(position);
		if (convertView == null) {
			convertView = View.inflate(context,
					R.layout.list_item_notice_project, null);
			/* 初始化成员变量 */
			holder = new ViewHolder();
			holder.tv_name = (TextView) convertView
					.findViewById(R.id.tv_projectname);
			holder.cb_check = (CheckBox) convertView
					.findViewById(R.id.cb_check);
			holder.myOnCheckedChangeListener = new MyOnCheckedChangeListener();
			holder.cb_check
					.setOnCheckedChangeListener(holder.myOnCheckedChangeListener);
			/* 设置Tag做缓存 */
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// This is done first because the setChecked call below fires this listener whenever the
		// state differs; pointing it at the current position makes that write a no-op on the same
		// item.
		holder.updatePositionCheck(position);
		holder.tv_name.setText(item.getProjectName());
		holder.cb_check.setChecked(item.isCheck());
		return convertView;
	}

	public List<ProjectInfo> getList() {
		return list;
	}

}
