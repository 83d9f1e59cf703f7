/*
 * Lists WorkerInfo entries with a name, project names, a face image and a checkbox. Each checkbox
 * state is stored in the item's check flag through a per-view MyOnCheckedChangeListener. getView
 * repoints that listener at the current position before setting the checkbox, so reused rows
 * update the right worker. Rows with no image path fall back to a bundled portrait drawable, and
 * getList exposes the same list so callers can read the chosen workers.
 */
package com.miretor.gomeet.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.miretor.gomeet.R;
import com.miretor.gomeet.domain.WorkerInfo;
import com.miretor.gomeet.utils.ImageUtils;

import java.util.List;

public class NoticeWorkerAdapter extends BaseAdapter {

	private Context context;
	private List<WorkerInfo> list;

	/* 表格项中的文字 */
	static class ViewHolder {
		public TextView tv_name;
		public TextView tv_projects;
		public ImageView iv_face;
		public CheckBox cb_check;
		MyOnCheckedChangeListener myOnCheckedChangeListener;

		public void updatePositionCheck(int position) {
			myOnCheckedChangeListener.updatePositionCheck(position);
		}
	}

	public NoticeWorkerAdapter(Context context, List<WorkerInfo> list) {
		super();
		this.context = context;
		this.list = list;
	}

	/**
	 * Replaces the list and redraws; each item's flag travels with it, so no check state is
	 * carried from the old list.
	 */
	public void updateListView(List<WorkerInfo> list) {
		this.list = list;
		notifyDataSetChanged();
	}

	/**
	 * Keeps the position as mutable state because the listener is bound once per row view, not
	 * once per item.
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
			// Indexes the list current at toggle time, including one swapped in by updateListView.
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

	public WorkerInfo getItem(int position) {
		return list.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		WorkerInfo item = getItem(position);
		if (convertView == null) {
			convertView = View.inflate(context,
					R.layout.list_item_notice_worker, null);
			/* 初始化成员变量 */
			holder = new ViewHolder();
			holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
			holder.tv_projects = (TextView) convertView
					.findViewById(R.id.tv_projects);
			holder.iv_face = (ImageView) convertView.findViewById(R.id.iv_face);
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
		// Done before setChecked, which fires the listener on a state change; with the old
		// position, the previous worker would receive this worker's flag.
		holder.updatePositionCheck(position);
		holder.cb_check.setChecked(item.isCheck());
		holder.tv_name.setText(item.getName());
		holder.tv_projects.setText(item.getProjectNames());

		String idimage = item.getIdImage();
		// A null or empty path falls back to the default portrait. That branch also replaces a
		// face left in a recycled row by another worker.
		if (!TextUtils.isEmpty(idimage)) {
			ImageUtils.setViewCircleImage(context, item.getIdImage(),
					holder.iv_face);
		} else {
			holder.iv_face.setImageResource(R.drawable.portrait);
		}

		return convertView;
	}

	public List<WorkerInfo> getList() {
		return list;
	}

}
