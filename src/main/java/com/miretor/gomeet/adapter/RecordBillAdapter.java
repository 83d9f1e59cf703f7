/*
 * Binds a list of settlement records into rows that show each worker's name, the span from
 * earliest to latest record time, the number of attendance days, the amount in yuan and a remark.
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
 * 
 * @description：数据结算列表适配器
 */
public class RecordBillAdapter extends BaseAdapter {

	private Context context;
	private List<RecordAndWagesDetailData> list;

	/**
	 * @description：构造函数
	 * @param context
	 * @param list
	 */
	public RecordBillAdapter(Context context, List<RecordAndWagesDetailData> list) {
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
		RecordAndWagesDetailData data = (RecordAndWagesDetailData) getItem(position);

		// Child views are looked up once per inflated row and kept in a holder on the tag;
		// recycled rows reuse it and only have their text rewritten.
		if (convertView == null) {
			convertView = View.inflate(context,	R.layout.list_item_recordbill_all, null);

			holder = new ViewHolder();
			holder.tv_workername = (TextView) convertView.findViewById(R.id.tv_workername);
			holder.tv_recordtime = (TextView) convertView.findViewById(R.id.tv_recordtime);
			holder.tv_attdays = (TextView) convertView.findViewById(R.id.tv_attdays);
			holder.tv_recordmoney = (TextView) convertView.findViewById(R.id.tv_recordmoney);
			holder.tv_remark = (TextView) convertView.findViewById(R.id.tv_remark);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		holder.tv_workername.setText(data.getName());
		// Both ends are concatenated as returned, so a null end shows as the text "null".
		holder.tv_recordtime.setText(data.getEarliestTime() + "至" + data.getLatestTime());
		holder.tv_attdays.setText("考勤时间" + data.getAttDays() + "天");
		// The amount is shown with a yuan suffix, so 120.5 becomes "120.5元".
		holder.tv_recordmoney.setText(data.getMoney() + "元");
		holder.tv_remark.setText(data.getRemark());

		return convertView;

	}

	static class ViewHolder {
		public TextView tv_workername;
		public TextView tv_recordtime;
		public TextView tv_attdays;
		public TextView tv_recordmoney;
		public TextView tv_remark;
	}

}
