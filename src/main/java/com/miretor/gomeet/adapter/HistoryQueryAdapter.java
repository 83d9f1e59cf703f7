/*
 * Shows history records of work confirmations: project name, creation date, worker count, pay and
 * total date. getView inflates list_work_comf_historyqurye_item only when no recycled view is
 * supplied and keeps its five TextViews in a tagged ViewHolder. The byType value of each record
 * decides whether the total date line is shown.
 */
package com.miretor.gomeet.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.miretor.gomeet.R;
import com.miretor.gomeet.domain.WorkComfHistoryQueryData;

import java.util.List;

public class HistoryQueryAdapter extends BaseAdapter{
	private Context context;
	private List<WorkComfHistoryQueryData> list;
	
	
	public HistoryQueryAdapter(Context context,List<WorkComfHistoryQueryData> list) {
		this.context = context;
		this.list = list;
	}

	@Override
	public int getCount() {
		// A null list counts as empty.
		if(list == null)
			return 0;
		return list.size();
	}

	@Override
	public WorkComfHistoryQueryData getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		WorkComfHistoryQueryData data = getItem(position);
		ViewHolder holder;
		if(convertView == null){
			convertView = View.inflate(context, R.layout.list_work_comf_historyqurye_item, null);
			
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
		// The count is shown with the Chinese unit for persons, so a count of 12 reads as "12人".
		holder.tv_workerSum.setText(data.getWorkerSum()+"人");
		holder.tv_mapy.setText(data.getmPay());
		// Type "02" hides the total date; "01" and every other value show it. Visibility is set on
		// every branch because a recycled row may still be GONE from an earlier "02" record.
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
