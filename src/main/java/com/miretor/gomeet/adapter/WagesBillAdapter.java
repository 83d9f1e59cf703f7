/*
 * Shows one list row per worker's wage record: the name, the earliest time with a 工资 suffix, the
 * latest time, and the amount with a 元 suffix. Row views are inflated once and their text views
 * are cached in a ViewHolder tag for recycling. The list is fixed at construction, and no method
 * here replaces it.
 */
package com.miretor.gomeet.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.miretor.gomeet.R;
import com.miretor.gomeet.domain.RecordAndWagesDetailData;

import java.util.List;

/**
 * 考勤工资单
 */
public class WagesBillAdapter extends BaseAdapter {

	private List<RecordAndWagesDetailData> list;
	private Context context;

	/**
	 * The list is kept by reference; a caller that changes its contents must call
	 * notifyDataSetChanged for rows to redraw.
	 */
	public WagesBillAdapter(Context context, List<RecordAndWagesDetailData> list) {
		this.context = context;
		this.list = list;
	}

	@Override
	public int getCount() {
		// A null list counts as zero rows rather than throwing.
		if (null == list) {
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

		RecordAndWagesDetailData object = (RecordAndWagesDetailData) getItem(position);

		ViewHolder holder;

		if (convertView == null) {
			// Inflated with a null parent, so list layout parameters are not taken from the
			// ListView.
			convertView = View.inflate(context, R.layout.list_item_wagesbill_all, null);
			holder = new ViewHolder();
			holder.tv_workername = (TextView) convertView.findViewById(R.id.tv_workername);
			holder.tv_wagestimeearly = (TextView) convertView.findViewById(R.id.tv_wagestimeearly);
			holder.tv_wagestimelater = (TextView) convertView.findViewById(R.id.tv_wagestimelater);
			holder.tv_wagesmoney = (TextView) convertView.findViewById(R.id.tv_wagesmoney);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		holder.tv_workername.setText(object.getName());
		// String concatenation turns a null time into the text "null工资".
		holder.tv_wagestimeearly.setText(object.getEarliestTime() + "工资");
		holder.tv_wagestimelater.setText(object.getLatestTime());
		// money is shown as returned, with no rounding, unlike the piece-work adapter.
		holder.tv_wagesmoney.setText(object.getMoney() + "元");

		return convertView;
	}

	static class ViewHolder {
		public TextView tv_workername, tv_wagestimeearly, tv_wagestimelater, tv_wagesmoney;

	}
}
