/*
 * Shows one attendance-report card per ReportAttendFraData and chooses among three layouts by the
 * item's attType. getItemViewType maps that type to 0, 1 or 2, and getView uses the number twice.
 * The first time it inflates the matching layout and fills only the ViewHolder fields that layout
 * contains. The second time it writes text and arc progress values into those same fields.
 * ListView hands back a convertView only of the same view type, so a recycled holder has the
 * fields that the second switch reads. upData swaps in a new list and redraws.
 */
package com.miretor.gomeet.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.miretor.gomeet.R;
import com.miretor.gomeet.domain.ReportAttendFraData;
import com.miretor.gomeet.utils.NumberUtils;
import com.miretor.gomeet.view.ArcProgressView;

import java.util.List;

public class ReportAttendEndAdapter extends BaseAdapter{
	private Context context;
	/**
	 * May be null, in which case getCount reports zero rows.
	 */
	private List<ReportAttendFraData> list;

	public ReportAttendEndAdapter(Context context,List<ReportAttendFraData> list) {
		this.context=context;
		this.list=list;
	}
	/**
	 * This keeps the caller's list reference instead of copying it. Passing null empties the view,
	 * because getCount then returns 0.
	 */
	public void upData(List<ReportAttendFraData> newList){
		this.list=newList;
		notifyDataSetChanged();
	}
	@Override
	public int getCount() {
		if (list == null) {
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
		return  position;
	}

	@Override
	public int getViewTypeCount() {
		// This must cover every value getItemViewType returns, which are 0 to 2. ListView keeps a
		// separate recycle pool for each type, so a row is only reused for a row of the same type.
		return 3;
	}

	@Override
	public int getItemViewType(int position) {
		// "1" maps to type 0, "2" to type 1 and "4" to type 2. Any other value, null included,
		// falls back to BaseAdapter's default of 0, so it gets the first layout.
		String attType = list.get(position).getAttType();
		if ("1".equals(attType)) {
			return 0;
		}else if ("2".equals(attType)){
			return 1;
		}else if ("4".equals(attType)) {
			return 2;
		}
		return super.getItemViewType(position);
	}


	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// 灵活地处理项目中的多种条目类型
		ReportAttendFraData reportAttendFraData = (ReportAttendFraData) getItem(position);
		// Computed once and used for both the inflate switch and the bind switch, so the two
		// always agree for a given row.
		int itemViewType = getItemViewType(position);
		ViewHolder holder;
		// View.inflate is given a null parent, so the root layout's width and height attributes
		// are not applied as LayoutParams.
		if (convertView == null) {
			holder=new ViewHolder();
			switch (itemViewType) {
				// The type 0 layout has only the middle arc (tv_progress2) plus the total-hours
				// line. tv_progress1, tv_progress3, tv_hattCount, avgWorker and the rollcall views
				// stay null in this holder.
				case 0:
					convertView = View.inflate(context, R.layout.layout_reportform_attend_item1, null);
					holder.tv_progress2=(ArcProgressView) convertView.findViewById(R.id.tv_progress2);
					holder.tv_projectname=(TextView) convertView.findViewById(R.id.tv_projectname);
					holder.tv_datestartandend=(TextView) convertView.findViewById(R.id.tv_datestartandend);
					holder.tv_workerCount=(TextView) convertView.findViewById(R.id.tv_workerCount);
					holder.tv_eattCount=(TextView) convertView.findViewById(R.id.tv_eattCount);
					holder.tv_totalCount=(TextView) convertView.findViewById(R.id.tv_totalCount);
					holder.tv_cardPre=(TextView) convertView.findViewById(R.id.tv_cardPre);
					holder.tv_projectScope=(TextView) convertView.findViewById(R.id.tv_projectScope);
					holder.tv_onProjectTotalTimeCount=(TextView) convertView.findViewById(R.id.tv_onProjectTotalTimeCount);
					break;
				case 1:
					// The type 1 layout has arcs 1 and 3 but no middle arc and no
					// device-attendance views (tv_eattCount, tv_totalCount, tv_cardPre).
					convertView = View.inflate(context, R.layout.layout_reportform_attend_item2, null);
					holder.tv_progress1=(ArcProgressView) convertView.findViewById(R.id.tv_progress1);
					holder.tv_progress3=(ArcProgressView) convertView.findViewById(R.id.tv_progress3);
					holder.tv_projectname=(TextView) convertView.findViewById(R.id.tv_projectname);
					holder.tv_datestartandend=(TextView) convertView.findViewById(R.id.tv_datestartandend);
					holder.tv_workerCount=(TextView) convertView.findViewById(R.id.tv_workerCount);
					holder.tv_hattCount=(TextView) convertView.findViewById(R.id.tv_hattCount);
					holder.avgWorker=(TextView) convertView.findViewById(R.id.avgWorker);
					holder.tv_projectScope=(TextView) convertView.findViewById(R.id.tv_projectScope);
					holder.tv_rollcall=(TextView) convertView.findViewById(R.id.tv_rollcall);
					holder.tv_rollcallPre=(TextView) convertView.findViewById(R.id.tv_rollcallPre);
					
					break;
				case 2:
					// The type 2 layout carries all three arcs and every text view except
					// tv_onProjectTotalTimeCount.
					convertView = View.inflate(context, R.layout.layout_reportform_attend_item4, null);
					holder.tv_progress1=(ArcProgressView) convertView.findViewById(R.id.tv_progress1);
					holder.tv_progress2=(ArcProgressView) convertView.findViewById(R.id.tv_progress2);
					holder.tv_progress3=(ArcProgressView) convertView.findViewById(R.id.tv_progress3);
					holder.tv_projectname=(TextView) convertView.findViewById(R.id.tv_projectname);
					holder.tv_datestartandend=(TextView) convertView.findViewById(R.id.tv_datestartandend);
					holder.tv_workerCount=(TextView) convertView.findViewById(R.id.tv_workerCount);
					holder.tv_eattCount=(TextView) convertView.findViewById(R.id.tv_eattCount);
					holder.tv_hattCount=(TextView) convertView.findViewById(R.id.tv_hattCount);
					holder.tv_totalCount=(TextView) convertView.findViewById(R.id.tv_totalCount);
					holder.tv_cardPre=(TextView) convertView.findViewById(R.id.tv_cardPre);
					holder.avgWorker=(TextView) convertView.findViewById(R.id.avgWorker);
					holder.tv_totalHandCount=(TextView) convertView.findViewById(R.id.tv_totalHandCount);
					holder.tv_projectScope=(TextView) convertView.findViewById(R.id.tv_projectScope);
					holder.tv_rollcall=(TextView) convertView.findViewById(R.id.tv_rollcall);
					holder.tv_rollcallPre=(TextView) convertView.findViewById(R.id.tv_rollcallPre);
					break;
				default:
					break;
			}
			// Storing the holder as the tag lets the recycled path skip the findViewById lookups.
			convertView.setTag(holder);
		}else{
			holder=(ViewHolder) convertView.getTag();
		}

		// Each case touches only the views its inflate branch looked up, since the other holder
		// fields are null for that layout.
		switch (itemViewType) {
			case 0:
				holder.tv_projectScope.setText(reportAttendFraData.getProjectScope());
				holder.tv_projectname.setText(reportAttendFraData.getProjectName());
				holder.tv_datestartandend.setText(reportAttendFraData.getStartTime()+"-"+reportAttendFraData.getEndTime());
				holder.tv_workerCount.setText(reportAttendFraData.getRosterAvg()+"人");
				holder.tv_eattCount.setText(reportAttendFraData.getElectronAttAvg()+"人");
				holder.tv_totalCount.setText("本月设备考勤人数合计"+reportAttendFraData.getTotalEleSum()+"人");
				holder.tv_onProjectTotalTimeCount.setText(reportAttendFraData.getOnProjectTotalTimeCount()+"小时");
				// eleAttPre, handAttPre and the three int locals below are declared inside case 0
				// but are scoped to the whole switch block, so cases 1 and 2 reassign them without
				// redeclaring. parseDouble throws NumberFormatException on non-numeric text and
				// NullPointerException on null, and either escapes getView.
				double eleAttPre = Double.parseDouble(reportAttendFraData.getEleAttPre());
				double handAttPre=Double.parseDouble(reportAttendFraData.getHandAttPre());
				// The text reads "<avg>人    考勤率<formatted>%", built from the average string as
				// given and the parsed percentage.
				holder.tv_cardPre.setText(reportAttendFraData.getElectronAttAvg()+"人"+"    考勤率"+ NumberUtils
						.formatNoPoint(eleAttPre)    +"%");
				// The (int) cast truncates toward zero, so a roster average of "12.7" gives 12.
				int rosterAvgValue=(int) Double.parseDouble(reportAttendFraData.getRosterAvg());
				int electronAttAvgValue=(int) Double.parseDouble(reportAttendFraData.getElectronAttAvg());
				int handAttAvgValue=(int) Double.parseDouble(reportAttendFraData.getHandAttAvg());
				// Type 0 passes the parsed percentage unscaled, so "85" sets 85.0F. Type 2 divides
				// by 100 instead.
				holder.tv_progress2.setProgressValue((float)eleAttPre);
				break;
			case 1:
				holder.tv_projectScope.setText(reportAttendFraData.getProjectScope());
				holder.tv_projectname.setText(reportAttendFraData.getProjectName());
				holder.tv_datestartandend.setText(reportAttendFraData.getStartTime()+"-"+reportAttendFraData.getEndTime());
				holder.tv_workerCount.setText(reportAttendFraData.getRosterAvg()+"人");
				// The unit suffix here comes from the R.string.unit resource, while the
				// neighbouring counts append 人 literally.
				holder.tv_hattCount.setText(reportAttendFraData.getHandAttAvg()+context.getResources().getString(R.string.unit));
				holder.tv_rollcall.setText(reportAttendFraData.getRollcall()+"人");
				holder.tv_rollcallPre.setText(reportAttendFraData.getRollcall()+"人    考勤率"+NumberUtils
						.formatNoPoint(Double.parseDouble( reportAttendFraData.getRollcallPre()))+"%");
				 // This assigns the variable declared in case 0. Each case writes these locals
				 // before reading them, which satisfies Java's definite-assignment rule.
				 handAttPre=Double.parseDouble(reportAttendFraData.getHandAttPre());
				holder.avgWorker.setText(reportAttendFraData.getHandAttAvg()+"人"+"    考勤率"+ NumberUtils.formatNoPoint(handAttPre)    +"%");
				rosterAvgValue=(int) Double.parseDouble(reportAttendFraData.getRosterAvg());
				electronAttAvgValue=(int) Double.parseDouble(reportAttendFraData.getElectronAttAvg());
				handAttAvgValue=(int) Double.parseDouble(reportAttendFraData.getHandAttAvg());
				// RollcallPre is parsed again here rather than reusing the value parsed for the
				// text above.
				holder.tv_progress1.setProgressValue((float)Double.parseDouble(reportAttendFraData.getRollcallPre()));
				holder.tv_progress3.setProgressValue((float)handAttPre);
				break;
			case 2:
				holder.tv_projectScope.setText(reportAttendFraData.getProjectScope());
				holder.tv_projectname.setText(reportAttendFraData.getProjectName());
				holder.tv_datestartandend.setText(reportAttendFraData.getStartTime()+"-"+reportAttendFraData.getEndTime());
				holder.tv_workerCount.setText(reportAttendFraData.getRosterAvg()+"人");
				holder.tv_eattCount.setText(reportAttendFraData.getElectronAttAvg()+"人");
				holder.tv_hattCount.setText(reportAttendFraData.getHandAttAvg()+context.getResources().getString(R.string.unit));
				holder.tv_totalCount.setText("本月设备考勤人数合计"+reportAttendFraData.getTotalEleSum()+"人");
				holder.tv_totalHandCount.setText("本月班组自报人合计"+reportAttendFraData.getTotalHandSum()+"人");
				holder.tv_rollcall.setText(reportAttendFraData.getRollcall()+"人");

				holder.tv_rollcallPre.setText(reportAttendFraData.getRollcall()+"人    考勤率"+ NumberUtils
						.formatNoPoint(Double.parseDouble( reportAttendFraData.getRollcallPre()))+"%");
				eleAttPre = Double.parseDouble(reportAttendFraData.getEleAttPre());
				handAttPre=Double.parseDouble(reportAttendFraData.getHandAttPre());
				holder.tv_cardPre.setText(reportAttendFraData.getElectronAttAvg()+"人"+"    考勤率"+ NumberUtils
						.formatNoPoint(eleAttPre)    +"%");
				
				holder.avgWorker.setText(reportAttendFraData.getHandAttAvg()+"人"+"    考勤率"+ NumberUtils
						.formatNoPoint(handAttPre)    +"%");
				rosterAvgValue=(int) Double.parseDouble(reportAttendFraData.getRosterAvg());
				electronAttAvgValue=(int) Double.parseDouble(reportAttendFraData.getElectronAttAvg());
				handAttAvgValue=(int) Double.parseDouble(reportAttendFraData.getHandAttAvg());
				// The cast applies to the parsed double before the division, so this is float
				// division: a RollcallPre of "85" becomes 85.0F / 100.0F = 0.85F.
				holder.tv_progress1.setProgressValue((float)Double.parseDouble(reportAttendFraData.getRollcallPre())/100.0F);
				holder.tv_progress2.setProgressValue((float)eleAttPre/100.0F);
				holder.tv_progress3.setProgressValue((float)handAttPre/100.0F);
				break;

			default:
				break;
		}
		return convertView;
	}


	/**
	 * A single holder class serves all three layouts. Each layout fills only its own subset of
	 * these fields, and the rest stay null.
	 */
	static class ViewHolder {
		public ArcProgressView tv_progress1;
		public ArcProgressView tv_progress2;
		public ArcProgressView tv_progress3;
		public TextView tv_projectname;
		public TextView tv_datestartandend;
		public TextView tv_workerCount;
		public TextView tv_eattCount;
		public TextView tv_hattCount;
		public TextView tv_totalCount;
		public TextView tv_cardPre;
		public TextView avgWorker;
		public TextView tv_totalHandCount;
		public TextView tv_projectScope;//施工范围
		public TextView tv_onProjectTotalTimeCount;//总工时
		public TextView tv_rollcall;
		public TextView tv_rollcallPre;
	}
	

}
