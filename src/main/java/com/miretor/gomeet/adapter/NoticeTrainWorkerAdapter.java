/*
 * Lists WorkerInfo entries showing the worker's name and the subcontractor team, with a checkbox
 * whose state is stored in each item's check flag. Every inflated row view gets its own
 * MyOnCheckedChangeListener. getView moves that listener to the row's current position before
 * setting the checkbox, so toggles always land on the worker the row displays. Callers collect the
 * chosen workers by reading the flags through getList.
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
import com.miretor.gomeet.domain.WorkerInfo;

import java.util.List;

public class NoticeTrainWorkerAdapter extends BaseAdapter {

	private Context context;
	private List<WorkerInfo> list;

	/* 表格项中的文字 */
	static class ViewHolder {
		public TextView tv_workername;
		public TextView tv_contractorname;
		public CheckBox cb_check;
		MyOnCheckedChangeListener myOnCheckedChangeListener;

		public void updatePositionCheck(int position) {
			myOnCheckedChangeListener.updatePositionCheck(position);
		}
	}

	public NoticeTrainWorkerAdapter(Context context, List<WorkerInfo> list) {
		super();
		this.context = context;
		this.list = list;
	}

	/**
	 * The flags belong to the items, so a new list shows its own check state; nothing is reset
	 * here.
	 */
	public void updateListView(List<WorkerInfo> list) {
		this.list = list;
		notifyDataSetChanged();
	}

	/**
	 * The position is a field, not a captured variable, because one listener instance serves its
	 * row view for every position that view is reused at.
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
			// Uses the list held when the toggle happens, so after updateListView the index
			// applies to the new list.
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
					R.layout.list_item_notice_train_worker, null);
			/* 初始化成员变量 */
			holder = new ViewHolder();
			holder.tv_workername = (TextView) convertView
					.findViewById(R.id.tv_workername);
			holder.tv_contractorname = (TextView) convertView
					.findViewById(R.id.tv_contractorname);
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
		// This must precede setChecked. That call fires the listener on a state change, and a
		// stale position would write this worker's flag onto the previous one.
		holder.updatePositionCheck(position);
		holder.tv_workername.setText(item.getName());
		// The subcontractor name is shown with "班组" (team) appended.
		holder.tv_contractorname.setText(item.getSubcontractorName() + "班组");
		holder.cb_check.setChecked(item.isCheck());
		return convertView;
	}

	public List<WorkerInfo> getList() {
		return list;
	}

}
