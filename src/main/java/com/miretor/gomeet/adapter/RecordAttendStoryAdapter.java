/*
 * Binds a list of daily attendance summaries into rows that show each date and how many people
 * signed in that day, as text such as "已考勤5人".
 */
package com.miretor.gomeet.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.miretor.gomeet.R;
import com.miretor.gomeet.domain.RecordWorkAttStoryData;

import java.util.List;

/**
 * 
 * @description：逐日考勤列表适配器
 */
public class RecordAttendStoryAdapter extends BaseAdapter {

	private Context context;
	private List<RecordWorkAttStoryData> list;

	/**
	 * @description：构造函数
	 * @param context
	 * @param list
	 */
	public RecordAttendStoryAdapter(Context context, List<RecordWorkAttStoryData> list) {
		super();
		this.context = context;
		this.list = list;
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so getItem and getView are not reached for it.
		return (list == null) ? 0 : list.size();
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
		RecordWorkAttStoryData data = (RecordWorkAttStoryData) getItem(position);

		// New rows are inflated and their two text views cached in a holder on the tag; recycled
		// rows reuse that holder and are only rewritten below.
		if (convertView == null) {
			convertView = View.inflate(context,	R.layout.list_item_recordattend_story, null);

			holder = new ViewHolder();
			holder.tv_signdate = (TextView) convertView.findViewById(R.id.tv_signdate);
			holder.tv_signcount = (TextView) convertView.findViewById(R.id.tv_signcount);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		holder.tv_signdate.setText(data.getDate());
		holder.tv_signcount.setText("已考勤" + data.getPepleCount() + "人");

		return convertView;

	}

	static class ViewHolder {
		public TextView tv_signdate; // 考勤日期
		public TextView tv_signcount; // 已考勤人数
	}

}
