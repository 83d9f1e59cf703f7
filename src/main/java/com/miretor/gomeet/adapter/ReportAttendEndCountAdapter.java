/*
 * Binds monthly per-project attendance report rows to a list, choosing one of three row layouts
 * from each row's attendance type. getItemViewType picks the type. getView inflates the matching
 * layout once, caches its child views in a ViewHolder stored as the row's tag, and fills those
 * views from a ReportAttendFraData on every call. Counts and rates arrive as strings, and rates
 * are parsed with Double.parseDouble to feed both the percentage text and the ArcProgressView
 * dials. The adapter reads the list passed to its constructor directly, so every call uses that
 * same list.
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

public class ReportAttendEndCountAdapter extends BaseAdapter {
	private Context context;
	/**
	 * The caller's list is kept by reference, not copied. A null list shows as empty through
	 * getCount, but getItem and getItemViewType index it directly and assume a non-null list and a
	 * position in range.
	 */
	private List<ReportAttendFraData> list;

	public ReportAttendEndCountAdapter(Context context,
			List<ReportAttendFraData> list) {
		this.context = context;
		this.list = list;
	}

	@Override
	public int getCount() {
		return list == null ? 0 : list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so an item's id changes when items before it are added
		// or removed.
		return position;
	}

	@Override
	public int getViewTypeCount() {
		// This must equal the number of distinct values getItemViewType returns (0, 1 and 2). That
		// way a recycled row handed back as convertView always comes from the same layout and
		// carries a holder with the fields its type needs.
		return 3;
	}

	@Override
	public int getItemViewType(int position) {
		// attType "1" maps to type 0, "2" to type 1 and "4" to type 2; any other value gets type 0.
		String attType = list.get(position).getAttType();
		if ("2".equals(attType)) {
			return 1;
		} else if ("4".equals(attType)) {
			return 2;
		}
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ReportAttendFraData mEndCountData = (ReportAttendFraData) getItem(position);
		ViewHolder holder = null;

		// The type is computed before the convertView check because it decides both which layout
		// to inflate and which holder fields the binding switch below fills.
		int type = getItemViewType(position);
		if (convertView == null) {
			holder = new ViewHolder();
			// Each layout exposes a different subset of views. Holder fields the chosen layout
			// lacks stay null, so the binding switch below must only touch the fields set in the
			// matching case here.
			switch (type) {
			case 0:
				convertView = View.inflate(context,
						R.layout.layout_reportform_attend_item1, null);
				holder.tv_progress2 = (ArcProgressView) convertView
						.findViewById(R.id.tv_progress2);
				holder.tv_projectname = (TextView) convertView
						.findViewById(R.id.tv_projectname);
				holder.tv_datestartandend = (TextView) convertView
						.findViewById(R.id.tv_datestartandend);
				holder.tv_workerCount = (TextView) convertView
						.findViewById(R.id.tv_workerCount);
				holder.tv_eattCount = (TextView) convertView
						.findViewById(R.id.tv_eattCount);
				holder.tv_totalCount = (TextView) convertView
						.findViewById(R.id.tv_totalCount);
				holder.tv_cardPre = (TextView) convertView
						.findViewById(R.id.tv_cardPre);
				holder.tv_projectScope = (TextView) convertView
						.findViewById(R.id.tv_projectScope);
                holder.tv_onProjectTotalTimeCount = (TextView) convertView
                        .findViewById(R.id.tv_onProjectTotalTimeCount);
				break;
			case 1:
				convertView = View.inflate(context,
						R.layout.layout_reportform_attend_item2, null);
				holder.tv_progress1 = (ArcProgressView) convertView
						.findViewById(R.id.tv_progress1);
				holder.tv_progress3 = (ArcProgressView) convertView
						.findViewById(R.id.tv_progress3);
				holder.tv_projectname = (TextView) convertView
						.findViewById(R.id.tv_projectname);
				holder.tv_datestartandend = (TextView) convertView
						.findViewById(R.id.tv_datestartandend);
				holder.tv_workerCount = (TextView) convertView
						.findViewById(R.id.tv_workerCount);
				holder.tv_hattCount = (TextView) convertView
						.findViewById(R.id.tv_hattCount);
				holder.avgWorker = (TextView) convertView
						.findViewById(R.id.avgWorker);
				holder.tv_projectScope = (TextView) convertView
						.findViewById(R.id.tv_projectScope);
				holder.tv_rollcall = (TextView) convertView
						.findViewById(R.id.tv_rollcall);
				holder.tv_rollcallPre = (TextView) convertView
						.findViewById(R.id.tv_rollcallPre);
				break;
			case 2:
				convertView = View.inflate(context,
						R.layout.layout_reportform_attend_item4, null);
				holder.tv_progress1 = (ArcProgressView) convertView
						.findViewById(R.id.tv_progress1);
				holder.tv_progress2 = (ArcProgressView) convertView
						.findViewById(R.id.tv_progress2);
				holder.tv_progress3 = (ArcProgressView) convertView
						.findViewById(R.id.tv_progress3);
				holder.tv_projectname = (TextView) convertView
						.findViewById(R.id.tv_projectname);
				holder.tv_datestartandend = (TextView) convertView
						.findViewById(R.id.tv_datestartandend);
				holder.tv_workerCount = (TextView) convertView
						.findViewById(R.id.tv_workerCount);
				holder.tv_eattCount = (TextView) convertView
						.findViewById(R.id.tv_eattCount);
				holder.tv_hattCount = (TextView) convertView
						.findViewById(R.id.tv_hattCount);
				holder.tv_totalCount = (TextView) convertView
						.findViewById(R.id.tv_totalCount);
				holder.tv_cardPre = (TextView) convertView
						.findViewById(R.id.tv_cardPre);
				holder.avgWorker = (TextView) convertView
						.findViewById(R.id.avgWorker);
				holder.tv_totalHandCount = (TextView) convertView
						.findViewById(R.id.tv_totalHandCount);
				holder.tv_projectScope = (TextView) convertView
						.findViewById(R.id.tv_projectScope);
				holder.tv_rollcall = (TextView) convertView
						.findViewById(R.id.tv_rollcall);
				holder.tv_rollcallPre = (TextView) convertView
						.findViewById(R.id.tv_rollcallPre);
				break;
			case 3:
				break;
			}

			// Storing the holder as the tag lets recycled rows skip the findViewById lookups on
			// later calls.
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		switch (type) {
		case 0:
			holder.tv_projectScope.setText(mEndCountData.getProjectScope());
			holder.tv_projectname.setText(mEndCountData.getProjectName());
			// getMonth is read as a six-character year-and-month string. For "202403", index 4 is
			// '0', so substring(5,6) gives "3" and the text is "2024年3月". For "202411",
			// substring(4,6) keeps "11". A month shorter than six characters throws
			// StringIndexOutOfBoundsException.
			holder.tv_datestartandend.setText(mEndCountData.getMonth().substring(
					0, 4)
					+ "年"
					+ mEndCountData.getMonth().substring(
							mEndCountData.getMonth().substring(4, 5)
									.equals("0") ? 5 : 4, 6) + "月");
			holder.tv_workerCount.setText(mEndCountData.getRosterAvg() + "人");
			holder.tv_eattCount.setText(mEndCountData.getElectronAttAvg() + "人");
			holder.tv_totalCount.setText("本月设备考勤人数合计"
					+ mEndCountData.getTotalEleSum() + "人");
            // Only the type 0 layout has the on-project hours view, so only this case writes it.
            holder.tv_onProjectTotalTimeCount.setText(mEndCountData.getOnProjectTotalTimeCount()+"小时");
            // A null rate throws NullPointerException and a non-numeric one throws
            // NumberFormatException here, which aborts binding the row.
            double eleAttPre = Double.parseDouble(mEndCountData.getEleAttPre()); // 设备考勤率
			double handAttPre = Double.parseDouble(mEndCountData
					.getHandAttPre());// 手机考勤
			holder.tv_cardPre.setText(mEndCountData.getElectronAttAvg() + "人    考勤率"
					+ NumberUtils.formatNoPoint(eleAttPre) + "%");

            int rosterCount = (int) Double.parseDouble(mEndCountData.getRosterAvg()); // 花名册人数

			int electronAttCount = (int) Double.parseDouble(mEndCountData.getElectronAttAvg()); // 设备考勤人数

			int handAttCount = (int) Double.parseDouble(mEndCountData.getHandAttAvg()); // 手机考勤人数


			// The device rate goes to the dial as parsed, so "85.5" becomes 85.5f.
			holder.tv_progress2.setProgressValue((float) eleAttPre);
			break;
		case 1:
			// The roll-call layout shows the roster average, the phone attendance count with the
			// R.string.unit suffix, the roll-call count and rate, and the phone rate. It has no
			// device attendance views.
			holder.tv_projectScope.setText(mEndCountData.getProjectScope());
			holder.tv_projectname.setText(mEndCountData.getProjectName());
			holder.tv_datestartandend.setText(mEndCountData.getMonth().substring(
					0, 4)
					+ "年"
					+ mEndCountData.getMonth().substring(
							mEndCountData.getMonth().substring(4, 5)
									.equals("0") ? 5 : 4, 6) + "月");
			holder.tv_workerCount.setText(mEndCountData.getRosterAvg() + "人");
			holder.tv_hattCount.setText(mEndCountData.getHandAttAvg()
					+ context.getResources().getString(R.string.unit));
			holder.tv_rollcall.setText(mEndCountData.getRollcall() + "人");
			holder.tv_rollcallPre.setText(mEndCountData.getRollcall() + "人    考勤率" + NumberUtils.formatNoPoint(Double.parseDouble(mEndCountData.getRollcallPre()))+ "%");
			double rollcallOkAttPre = Double.parseDouble(mEndCountData.getHandAttPre()); // 手机考勤率
			holder.avgWorker.setText(mEndCountData.getHandAttAvg()
					+ "人    考勤率"
					+ NumberUtils.formatNoPoint(rollcallOkAttPre) + "%");

			int rollcallCount = (int) Double.parseDouble(mEndCountData.getRosterAvg()); // 花名册人数

			int electronAttCount1 = (int) Double.parseDouble(mEndCountData.getElectronAttAvg()); // 设备考勤人数

			int handAttCount1 = (int) Double.parseDouble(mEndCountData.getHandAttAvg()); // 手机考勤人数

			// Dial 1 shows the roll-call rate and dial 3 shows the phone rate, both passed as
			// parsed without scaling.
			holder.tv_progress1.setProgressValue((float) Double.parseDouble(mEndCountData.getRollcallPre()));
			holder.tv_progress3.setProgressValue((float) rollcallOkAttPre);
			break;
		case 2:
			// The combined layout fills every holder field except the on-project hours: device,
			// phone and roll-call counts, their monthly totals, and their rates.
			holder.tv_projectScope.setText(mEndCountData.getProjectScope());
			holder.tv_projectname.setText(mEndCountData.getProjectName());
			holder.tv_datestartandend.setText(mEndCountData.getMonth().substring(
					0, 4)
					+ "年"
					+ mEndCountData.getMonth().substring(
							mEndCountData.getMonth().substring(4, 5)
									.equals("0") ? 5 : 4, 6) + "月");
			holder.tv_workerCount.setText(mEndCountData.getRosterAvg() + "人");
			holder.tv_eattCount.setText(mEndCountData.getElectronAttAvg() + "人");
			holder.tv_hattCount.setText(mEndCountData.getHandAttAvg()
					+ context.getResources().getString(R.string.unit));
			holder.tv_totalCount.setText("本月设备考勤人数合计"
					+ mEndCountData.getTotalEleSum() + "人");
			// The phone total label places the R.string.team_report_third resource text between
			// fixed words, followed by getTotalHandSum.
			holder.tv_totalHandCount.setText("本月"
					+ context.getResources().getString(R.string.team_report_third)
					+ "合计" + mEndCountData.getTotalHandSum() + "人");
			holder.tv_rollcall.setText(mEndCountData.getRollcall() + "人");
			holder.tv_rollcallPre.setText(mEndCountData.getRollcall() + "人    考勤率" + NumberUtils.formatNoPoint(Double.parseDouble(mEndCountData.getRollcallPre())) + "%");
			
			double rollcallPre = Double.parseDouble(mEndCountData.getEleAttPre()); // 设备考勤率
			double handAttPre3 = Double.parseDouble(mEndCountData.getHandAttPre()); // 手机考勤率
			holder.tv_cardPre.setText(mEndCountData.getElectronAttAvg() + "人    考勤率"
					+ NumberUtils.formatNoPoint(rollcallPre) + "%");
			holder.avgWorker.setText(mEndCountData.getHandAttAvg()
					+ "人    考勤率" + NumberUtils.formatNoPoint(handAttPre3) + "%");

			int rosterCount1 = (int) Double.parseDouble(mEndCountData.getRosterAvg()); // 花名册人数

			int electronAttCount2 = (int) Double.parseDouble(mEndCountData.getElectronAttAvg()); // 设备考勤人数

			int handAttCount2 = (int) Double.parseDouble(mEndCountData.getHandAttAvg()); // 手机考勤人数

			// Here each rate is divided by 100 before reaching its dial, so "85" becomes 0.85f.
			// The float cast applies to the parsed value first, so the division is done in float.
			holder.tv_progress1.setProgressValue((float) Double.parseDouble(mEndCountData.getRollcallPre()) / 100);
			holder.tv_progress2.setProgressValue((float) rollcallPre / 100);
			holder.tv_progress3.setProgressValue((float) handAttPre3 / 100);
			break;
		}

		// When a row is recycled, this is the same view that was received, now rebound to this
		// position's data.
		return convertView;
	}

	/**
	 * Holds the child views of one inflated row. Which fields are set depends on the view type
	 * that inflated it, and the instance stays attached to that row through every reuse as
	 * convertView.
	 */
	static class ViewHolder {
		public ArcProgressView tv_progress1;
		public ArcProgressView tv_progress2;
		public ArcProgressView tv_progress3;
		public TextView tv_projectname;
		public TextView tv_workerCount;
		public TextView tv_datestartandend;
		public TextView tv_eattCount;
		public TextView tv_hattCount;
		public TextView tv_totalCount;
		public TextView tv_cardPre;
		public TextView avgWorker;
		public TextView tv_totalHandCount;
		public TextView tv_projectScope;
		public TextView tv_rollcall;
		public TextView tv_rollcallPre;
        public TextView tv_onProjectTotalTimeCount;
	}
}
