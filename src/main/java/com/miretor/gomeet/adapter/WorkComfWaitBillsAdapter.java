/*
 * Shows one row per WorkerPayWaitData with the worker's name, a combined start-and-end time string
 * and a load number, reusing row views through a ViewHolder kept in each view's tag.
 */
package com.miretor.gomeet.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.miretor.gomeet.R;
import com.miretor.gomeet.domain.WorkerPayWaitData;

import java.util.List;

public class WorkComfWaitBillsAdapter extends BaseAdapter {

	private Context context; // 运行上下文
	private List<WorkerPayWaitData> list;

	/**
	 * 构造函数
	 * 
	 * @param context
	 * @param list
	 */
	public WorkComfWaitBillsAdapter(Context context, List<WorkerPayWaitData> list) {
		super();
		this.context = context;
		this.list = list;
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so the list shows no rows instead of failing.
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
		ViewHolder viewHolder = null;
		WorkerPayWaitData item = (WorkerPayWaitData) getItem(position);
		if (convertView == null) {
			// Inflating with a null parent means the layout_ attributes on the item's root element
			// are not applied.
			convertView = View.inflate(context, R.layout.list_work_comf_wait_item, null);
			viewHolder = new ViewHolder();
			viewHolder.tv_workerName = (TextView) convertView.findViewById(R.id.tv_workername);
			viewHolder.tv_startAndEndTime = (TextView) convertView.findViewById(R.id.tv_startandendtime);
			viewHolder.tv_loadNum = (TextView) convertView.findViewById(R.id.tv_matter_loadnum_count);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		viewHolder.tv_workerName.setText(item.getWorkerName());
		viewHolder.tv_startAndEndTime.setText(item.getStartAndEndTimeStr());
		// Concatenating with "" hands setText a String, so a numeric value is never taken as a
		// string resource id.
		viewHolder.tv_loadNum.setText(""+item.getLoadNum());
		return convertView;
	}

	/**
	 * Caches the three text views, looked up once per inflated row.
	 */
	static class ViewHolder {
		public TextView tv_workerName;
		public TextView tv_startAndEndTime;
		public TextView tv_loadNum;

	}
}
