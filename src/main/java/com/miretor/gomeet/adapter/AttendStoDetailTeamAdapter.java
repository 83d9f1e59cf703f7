/*
 * ListView adapter for per-worker team attendance summaries: name, average time, real sign count
 * with a unit suffix, status badges, and a mark shown when the machine sign count is above zero.
 * upData swaps in a new list and redraws.
 */
package com.miretor.gomeet.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.miretor.gomeet.R;
import com.miretor.gomeet.domain.AttendTeamStoDetailData;

import java.util.List;

public class
AttendStoDetailTeamAdapter extends BaseAdapter {

	private Context context;
	private List<AttendTeamStoDetailData> list;

	public AttendStoDetailTeamAdapter(Context context, List<AttendTeamStoDetailData> list) {
		this.context = context;
		this.list = list;
	}

	@Override
	public int getCount() {
		return list == null ? 0 : list.size();
	}

	/**
	 * Replaces the list reference; a null list then shows no rows through getCount.
	 */
	public void upData(List<AttendTeamStoDetailData> list){
		this.list = list;
		notifyDataSetChanged();
	}

	@Override
	public Object getItem(int i) {
		return list.get(i);
	}

	@Override
	public long getItemId(int i) {
		return i;
	}

	@Override
	public View getView(int i, View view, ViewGroup viewGroup) {
		AttendTeamStoDetailData item = (AttendTeamStoDetailData) getItem(i);
		ViewHolder ho;
		if (view == null) {
			view = View.inflate(context, R.layout.list_item_attend_sto_detail_team, null);

			ho = new ViewHolder();
			ho.tv_WorkerName = (TextView) view.findViewById(R.id.attend_tv_name_item);
			ho.tv_AvgTime = (TextView) view.findViewById(R.id.attend_tv_avgTime_item);
			ho.tv_RealCount = (TextView) view.findViewById(R.id.attend_tv_realCount_item);
			ho.tv_normal = (TextView) view.findViewById(R.id.tv_normal);
			ho.tv_late = (TextView) view.findViewById(R.id.tv_late);  //迟到
			ho.tv_leftEarly = (TextView) view.findViewById(R.id.tv_leftEarly);//早退
			ho.tv_missingCard = (TextView) view.findViewById(R.id.tv_missingCard);  //缺卡

			view.setTag(ho);

		} else {
			ho = (ViewHolder) view.getTag();
		}
		ho.tv_WorkerName.setText(item.getName());
		ho.tv_AvgTime.setText(item.getAvgTime());
		// The count is joined with the unit string resource, so a count of 5 shows as 5 followed
		// by that text.
		ho.tv_RealCount.setText(item.getRealSignCount() + context.getResources().getString(R.string.unit));

		// Badges appear only when usedCharacters is "1"; then normal shows when late, leftEarly
		// and missingCard are all 0, and each other badge shows when its own count is above 0.
		// Example: late 2 and missingCard 1 show the late and missing-card badges and hide normal.
		ho.tv_normal.setVisibility(item.missingCard==0&&item.late==0&&item.leftEarly==0&&item.usedCharacters.equals("1")?View.VISIBLE:View.GONE);
		ho.tv_late.setVisibility(item.late>0&&item.usedCharacters.equals("1")?View.VISIBLE:View.GONE);
		ho.tv_leftEarly.setVisibility(item.leftEarly>0&&item.usedCharacters.equals("1")?View.VISIBLE:View.GONE);
		ho.tv_missingCard.setVisibility(item.missingCard>0&&item.usedCharacters.equals("1")?View.VISIBLE:View.GONE);

		// Shown only for a non-empty count above zero, so "1.5" shows it while "0", "0.0" or an
		// empty value hide it; a non-numeric string makes parseFloat throw.
		if(!TextUtils.isEmpty(item.getMachineSignCount())&&Float.parseFloat(item.getMachineSignCount())>0&&!item.getMachineSignCount().equals("0.0")){
			// Looked up on every bind rather than kept in the holder.
			view.findViewById(R.id.alreadly_sign).setVisibility(View.VISIBLE);
		}else{
			view.findViewById(R.id.alreadly_sign).setVisibility(View.GONE);
		}

		return view;
	}

	static class ViewHolder {
		public TextView tv_WorkerName;
		public TextView tv_AvgTime;
		public TextView tv_RealCount;
		public TextView tv_normal;  //正常
		public TextView tv_late;  //迟到
		public TextView tv_leftEarly;//早退
		public TextView tv_missingCard;  //缺卡
	}
}
