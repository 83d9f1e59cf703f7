/*
 * Shows history bills of recorded work: project name, creation date, worker count, pay and total
 * date. It binds the same view ids and holder as the work confirmation history list, but inflates
 * them from list_record_work_historyqurye_item. Views are created only when no recycled view is
 * supplied and are kept in a ViewHolder stored as the view's tag.
 */
package com.miretor.gomeet.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.miretor.gomeet.R;
import com.miretor.gomeet.domain.RecordWorkHistoryBillData;

import java.util.List;

public class HistoryRecordWorkBillAdapter extends BaseAdapter{
	private Context context;
	private List<RecordWorkHistoryBillData> list;
	
	
	public HistoryRecordWorkBillAdapter(Context context,List<RecordWorkHistoryBillData> list) {
		this.context = context;
		this.list = list;
	}
	

	@Override
	public int getCount() {
		// A null list counts as empty, so the adapter can be built before the bills are loaded.
		if(list == null)
			return 0;
		return list.size();
	}

	@Override
	public RecordWorkHistoryBillData getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		RecordWorkHistoryBillData data = getItem(position);
		ViewHolder holder;
		if(convertView == null){
			convertView = View.inflate(context, R.layout.list_record_work_historyqurye_item, null);
			
			holder = new ViewHolder();
			holder.tv_projName = convertView.findViewById(R.id.tv_list_workcomf_projname);
			holder.tv_creDate = convertView.findViewById(R.id.tv_list_workcomf_credate);
			holder.tv_workerSum = convertView.findViewById(R.id.tv_list_workcomf_workersum);
			holder.tv_mapy = convertView.findViewById(R.id.tv_list_workcomf_mpay);
			holder.tv_totalDate = convertView.findViewById(R.id.tv_list_workcomf_totaldate);
			
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder) convertView.getTag();
		}
		
		holder.tv_projName.setText(data.getProjName());
		holder.tv_creDate.setText(data.getCreDate());
		// The worker count gets the Chinese unit for persons appended, for example 5 becomes "5人".
		holder.tv_workerSum.setText(data.getWorkerSum()+"人");
		holder.tv_mapy.setText(data.getmPay());
		// Only "02" hides the total date; "01" and all other types show it with the record's
		// value. Each branch sets visibility so that a row recycled from a hidden "02" record
		// shows its date again.
		if(data.getByType().equals("02")){
			holder.tv_totalDate.setVisibility(View.GONE);
		}else if(data.getByType().equals("01")){
			holder.tv_totalDate.setVisibility(View.VISIBLE);
			holder.tv_totalDate.setText(data.getTotalDate());
		}else{
			holder.tv_totalDate.setVisibility(View.VISIBLE);
			holder.tv_totalDate.setText(data.getTotalDate());
		}
		return convertView;
	}
	
	static class ViewHolder{
		public TextView tv_projName,tv_creDate,tv_workerSum,tv_mapy,tv_totalDate;
	}
}
