/*
 * Binds a list of team attendance report records to list rows in three layouts, choosing the
 * layout from each record's attendance type string. getView inflates a row and caches its child
 * views in a ViewHolder only when no recycled view is supplied; on every call it rebinds the
 * texts, the sub-detail arrow and the "mine" marker. Each holder owns one click listener whose
 * stored position is refreshed on every bind, so taps on the workers, days or arrow controls pass
 * the record at that position to the detail listener given to the constructor.
 */
package com.miretor.gomeet.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.miretor.gomeet.R;
import com.miretor.gomeet.activity.attend.reportformattend.ReportFormAttendProDetailListener;
import com.miretor.gomeet.domain.ReportAttendProTeamNewData;

import java.util.List;

/**
 * Keeps the caller's list reference rather than a copy, so edits to that list show up once the
 * hosting list view rebinds its rows.
 */
public class ReportAttendProAdapter extends BaseAdapter {
    /**
     * May be null; every click branch checks it, so a null listener makes the clickable controls
     * do nothing.
     */
    private ReportFormAttendProDetailListener reportFormAttendProDetailListener = null;
    private Context context;
    private List<ReportAttendProTeamNewData> list;

    /**
     * Stores its arguments only; no views are created until the list view asks for rows.
     */
    public ReportAttendProAdapter(Context context, List<ReportAttendProTeamNewData> list, ReportFormAttendProDetailListener reportFormAttendProDetailListener) {
        this.context = context;
        this.reportFormAttendProDetailListener = reportFormAttendProDetailListener;
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list is reported as zero rows, so getView and getItemViewType are never asked for
        // a position and never touch the null list.
        if (list == null) {
            return 0;
        } else {
            return list.size();
        }
    }

    /**
     * Must match the three values 0, 1 and 2 that getItemViewType returns, because the list view
     * recycles a row only into a slot of the same type.
     */
    @Override
    public int getViewTypeCount() {
        return 3;
    }

    /**
     * Maps attType "1" to 0, "2" to 1 and "4" to 2. Any other value falls to BaseAdapter's default
     * of 0, so a record with attType "3" is drawn with the type 0 layout. attType must be
     * non-null, since equals is called on it.
     */
    @Override
    public int getItemViewType(int position) {
        String flag = list.get(position).getAttType();
        if (flag.equals("1")) {
            return 0;//单秦单班组
        } else if (flag.equals("2")) {
            return 1;//手签单班组
        } else if (flag.equals("4")) {
            return 2;//综合班组
        } else {
            return super.getItemViewType(position);
        }
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position itself, so ids follow row order rather than record identity.
        return position;
    }

    /**
     * Computes the type first so that inflation and binding always agree on which layout, and
     * which holder fields, are in use.
     */
    @Override
    public View getView(int position, View view, ViewGroup parent) {
        int type = getItemViewType(position);
        ViewHolder viewHolder;
        ReportAttendProTeamNewData dailyReportData = (ReportAttendProTeamNewData) getItem(position);
        // Inflation and findViewById run only for a fresh row; a recycled view already carries its
        // holder in its tag.
        if (view == null) {
            viewHolder = new ViewHolder();
            switch (type) {


                case 0: {//单秦单班组
                    // Each case looks up only the ids present in its own layout, so holder fields
                    // for other layouts stay null and the binding switch below must touch only the
                    // fields set here.
                    view = View.inflate(context, R.layout.list_item_report_attend_team_pro1, null);

                    viewHolder.tv_contractorName = (TextView) view.findViewById(R.id.tv_contractorName);
                    viewHolder.tv_proscope = (TextView) view.findViewById(R.id.tv_proscope);
                    viewHolder.tv_mineFlag = (TextView) view.findViewById(R.id.tv_mineFlag);
                    viewHolder.tv_date = (TextView) view.findViewById(R.id.tv_date);
                    viewHolder.tv_rosterAvg = (TextView) view.findViewById(R.id.tv_rosterAvg);
                    viewHolder.tv_electronAttAvg = (TextView) view.findViewById(R.id.tv_electronAttAvg);
                    viewHolder.tv_totalEleSum = (TextView) view.findViewById(R.id.tv_totalEleSum);
                    viewHolder.iv_showSub = (ImageView) view.findViewById(R.id.iv_showSub);

                    viewHolder.tv_workerstory = (TextView) view.findViewById(R.id.tv_workerstory);
                    viewHolder.tv_bydays = (TextView) view.findViewById(R.id.tv_bydays);
                    viewHolder.tv_onProjectTotalTimeCount = (TextView) view.findViewById(R.id.tv_onProjectTotalTimeCount);
                    viewHolder.tv_exitWorker = (TextView) view.findViewById(R.id.tv_exitWorker);

                    // One listener serves all three clickable views of the row; onClick tells them
                    // apart by view id.
                    viewHolder.mOnClickListener = new MyOnClickListener();
                    viewHolder.iv_showSub.setOnClickListener(viewHolder.mOnClickListener);
                    viewHolder.tv_workerstory.setOnClickListener(viewHolder.mOnClickListener);
                    viewHolder.tv_bydays.setOnClickListener(viewHolder.mOnClickListener);
                    // The tag is what lets the else branch recover this holder when the list view
                    // hands the row back for reuse.
                    view.setTag(viewHolder);
                    break;

                }

                case 1: {//手签单班组
                    // This layout has no electronic attendance fields; instead it fills the
                    // hand-signed average and roll call fields.
                    view = View.inflate(context, R.layout.list_item_report_attend_team_pro2, null);

                    viewHolder.tv_contractorName = (TextView) view.findViewById(R.id.tv_contractorName);
                    viewHolder.tv_proscope = (TextView) view.findViewById(R.id.tv_proscope);
                    viewHolder.tv_mineFlag = (TextView) view.findViewById(R.id.tv_mineFlag);
                    viewHolder.tv_date = (TextView) view.findViewById(R.id.tv_date);
                    viewHolder.tv_rosterAvg = (TextView) view.findViewById(R.id.tv_rosterAvg);
                    viewHolder.tv_handAttAvg = (TextView) view.findViewById(R.id.tv_handAttAvg);
                    viewHolder.iv_showSub = (ImageView) view.findViewById(R.id.iv_showSub);

                    viewHolder.tv_workerstory = (TextView) view.findViewById(R.id.tv_workerstory);
                    viewHolder.tv_bydays = (TextView) view.findViewById(R.id.tv_bydays);
                    viewHolder.tv_rollcall = (TextView) view.findViewById(R.id.tv_rollcall);
                    viewHolder.tv_exitWorker = (TextView) view.findViewById(R.id.tv_exitWorker);

                    viewHolder.mOnClickListener = new MyOnClickListener();
                    viewHolder.iv_showSub.setOnClickListener(viewHolder.mOnClickListener);
                    viewHolder.tv_workerstory.setOnClickListener(viewHolder.mOnClickListener);
                    viewHolder.tv_bydays.setOnClickListener(viewHolder.mOnClickListener);
                    view.setTag(viewHolder);
                    break;
                }

                case 2: {//综合班组
                    // This layout combines both sets, so it fills electronic and hand-signed
                    // totals and averages as well as roll call.
                    view = View.inflate(context, R.layout.list_item_report_attend_team_pro4, null);

                    viewHolder.tv_contractorName = (TextView) view.findViewById(R.id.tv_contractorName);
                    viewHolder.tv_proscope = (TextView) view.findViewById(R.id.tv_proscope);
                    viewHolder.tv_mineFlag = (TextView) view.findViewById(R.id.tv_mineFlag);
                    viewHolder.tv_date = (TextView) view.findViewById(R.id.tv_date);

                    viewHolder.tv_rosterAvg = (TextView) view.findViewById(R.id.tv_rosterAvg);
                    viewHolder.tv_electronAttAvg = (TextView) view.findViewById(R.id.tv_electronAttAvg);
                    viewHolder.tv_handAttAvg = (TextView) view.findViewById(R.id.tv_handAttAvg);
                    viewHolder.tv_totalEleSum = (TextView) view.findViewById(R.id.tv_totalEleSum);
                    viewHolder.iv_showSub = (ImageView) view.findViewById(R.id.iv_showSub);

                    viewHolder.tv_totalHandSum = (TextView) view.findViewById(R.id.tv_totalHandSum);
                    viewHolder.tv_workerstory = (TextView) view.findViewById(R.id.tv_workerstory);
                    viewHolder.tv_bydays = (TextView) view.findViewById(R.id.tv_bydays);
                    viewHolder.tv_rollcall = (TextView) view.findViewById(R.id.tv_rollcall);
                    viewHolder.tv_exitWorker = (TextView) view.findViewById(R.id.tv_exitWorker);

                    viewHolder.mOnClickListener = new MyOnClickListener();
                    viewHolder.iv_showSub.setOnClickListener(viewHolder.mOnClickListener);
                    viewHolder.tv_workerstory.setOnClickListener(viewHolder.mOnClickListener);
                    viewHolder.tv_bydays.setOnClickListener(viewHolder.mOnClickListener);
                    view.setTag(viewHolder);
                    break;
                }

            }
        } else {
            // Recycled views come from the same type, so the tag holds a holder whose fields match
            // this layout.
            viewHolder = (ViewHolder) view.getTag();
        }
        // Must run on every bind, not only at inflation, because a recycled row may have shown
        // another position; without it a tap would report the earlier record.
        viewHolder.updatePosition(position);
        switch (type) {

            case 0:// 单秦单班组
                viewHolder.tv_contractorName.setText(dailyReportData.getContractName());
                viewHolder.tv_proscope.setText(dailyReportData.getProjectScope());
                viewHolder.tv_rosterAvg.setText(dailyReportData.getRosterAvg() + "人");
                //在场平均工时
                viewHolder.tv_onProjectTotalTimeCount.setText(dailyReportData.getOnProjectTotalTimeCount() + "小时");
                viewHolder.tv_electronAttAvg.setText(dailyReportData.getElectronAttAvg() + "人");
                //在场人数
                viewHolder.tv_totalEleSum.setText(dailyReportData.getTotalEleSum() + "人");
                //离职人员
                viewHolder.tv_exitWorker.setText(dailyReportData.getLeaveDaysWorkerNumber() + "人");
                // Takes the two characters at indexes 8 and 9 of each time string as the day and
                // drops a leading zero, so days "07" and "15" give "7日-15日". Both strings need at
                // least ten characters or substring throws.
                viewHolder.tv_date.setText(((dailyReportData.getStartTime().substring(8, 9).equals("0")) ? dailyReportData.getStartTime().substring(9, 10) : dailyReportData.getStartTime().substring(8, 10)) + "日-" + ((dailyReportData.getEndTime().substring(8, 9).equals("0")) ? dailyReportData.getEndTime().substring(9, 10) : dailyReportData.getEndTime().substring(8, 10)) + "日");

                // The arrow is hidden when flag is "0" or level is 0; flag must be non-null. A
                // level 0 row therefore never shows the arrow but does show the mine marker below.
                if (dailyReportData.getFlag().equals("0") || dailyReportData.getLevel() == 0) {
                    viewHolder.iv_showSub.setVisibility(View.GONE);
                } else {
                    viewHolder.iv_showSub.setVisibility(View.VISIBLE);
                }

                // Both branches set visibility explicitly, so a recycled row cannot keep the
                // marker state of the record it showed before.
                if (dailyReportData.getLevel() == 0) {
                    viewHolder.tv_mineFlag.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.tv_mineFlag.setVisibility(View.GONE);
                }
                break;
            case 1:// 手签单班组
                viewHolder.tv_contractorName.setText(dailyReportData.getContractName());
                viewHolder.tv_proscope.setText(dailyReportData.getProjectScope());
                viewHolder.tv_rosterAvg.setText(dailyReportData.getRosterAvg() + "人");
                // The hand-signed average takes its unit from a string resource, unlike the other
                // counts, which append "人" directly.
                viewHolder.tv_handAttAvg.setText(dailyReportData.getHandAttAvg() + context.getResources().getString(R.string.unit));
                viewHolder.tv_rollcall.setText(dailyReportData.getRollcall() + "人");
                //离职人员
                viewHolder.tv_exitWorker.setText(dailyReportData.getLeaveDaysWorkerNumber() + "人");
                // Same day-range formatting as the type 0 row, with the same ten-character
                // requirement on both time strings.
                viewHolder.tv_date.setText(((dailyReportData.getStartTime().substring(8, 9).equals("0")) ? dailyReportData.getStartTime().substring(9, 10) : dailyReportData.getStartTime().substring(8, 10)) + "日-" + ((dailyReportData.getEndTime().substring(8, 9).equals("0")) ? dailyReportData.getEndTime().substring(9, 10) : dailyReportData.getEndTime().substring(8, 10)) + "日");

                if (dailyReportData.getFlag().equals("0") || dailyReportData.getLevel() == 0) {
                    viewHolder.iv_showSub.setVisibility(View.GONE);
                } else {
                    viewHolder.iv_showSub.setVisibility(View.VISIBLE);
                }

                if (dailyReportData.getLevel() == 0) {
                    viewHolder.tv_mineFlag.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.tv_mineFlag.setVisibility(View.GONE);
                }
                break;

            case 2:// 综合班组
                viewHolder.tv_contractorName.setText(dailyReportData.getContractName());
                viewHolder.tv_proscope.setText(dailyReportData.getProjectScope());
                viewHolder.tv_rosterAvg.setText(dailyReportData.getRosterAvg() + "人");

                viewHolder.tv_electronAttAvg.setText(dailyReportData.getElectronAttAvg() + "人");

                //在场人数
                viewHolder.tv_totalEleSum.setText(dailyReportData.getTotalEleSum() + "人");

                // The hand-signed values in this layout both use the resource unit, while the
                // electronic values use "人".
                viewHolder.tv_handAttAvg.setText(dailyReportData.getHandAttAvg() + context.getResources().getString(R.string.unit));
                //在场人数
                viewHolder.tv_totalHandSum.setText(dailyReportData.getTotalHandSum() + context.getResources().getString(R.string.unit));
                viewHolder.tv_rollcall.setText(dailyReportData.getRollcall() + "人");
                //离职人员
                viewHolder.tv_exitWorker.setText(dailyReportData.getLeaveDaysWorkerNumber() + "人");
                // Same day-range formatting and arrow and marker rules as the other two types.
                viewHolder.tv_date.setText(((dailyReportData.getStartTime().substring(8, 9).equals("0")) ? dailyReportData.getStartTime().substring(9, 10) : dailyReportData.getStartTime().substring(8, 10)) + "日-" + ((dailyReportData.getEndTime().substring(8, 9).equals("0")) ? dailyReportData.getEndTime().substring(9, 10) : dailyReportData.getEndTime().substring(8, 10)) + "日");

                if (dailyReportData.getFlag().equals("0") || dailyReportData.getLevel() == 0) {
                    viewHolder.iv_showSub.setVisibility(View.GONE);
                } else {
                    viewHolder.iv_showSub.setVisibility(View.VISIBLE);
                }

                if (dailyReportData.getLevel() == 0) {
                    viewHolder.tv_mineFlag.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.tv_mineFlag.setVisibility(View.GONE);
                }
                break;
        }
        return view;
    }

    /**
     * Static, so a holder keeps no reference to the adapter; it only caches looked-up views and
     * the row's listener.
     */
    static class ViewHolder {
        public TextView tv_contractorName;
        public TextView tv_proscope;
        public TextView tv_mineFlag;
        public TextView tv_date;
        public TextView tv_rosterAvg;
        public TextView tv_onProjectTotalTimeCount;
        public TextView tv_electronAttAvg;
        public TextView tv_rollcall;
        public TextView tv_exitWorker;
        public TextView tv_handAttAvg;
        public ImageView iv_showSub;
        public TextView tv_totalEleSum;
        public TextView tv_totalHandSum;
        /**
         * Clickable: taps on it ask the detail listener to show the record by worker.
         */
        public TextView tv_workerstory;//按班组上班人数
        /**
         * Clickable: taps on it ask the detail listener to show the record by day.
         */
        public TextView tv_bydays;
        public MyOnClickListener mOnClickListener;

        /**
         * mOnClickListener is assigned in every inflation branch, so it is set for any holder
         * created by getView.
         */
        public void updatePosition(int position) {
            mOnClickListener.updatePosition(position);
        }
    }

    /**
     * An inner class, so at click time it reads the adapter's current list and detail listener.
     */
    class MyOnClickListener implements View.OnClickListener {
        /**
         * Starts at 0 and holds the position from the most recent bind of the owning row.
         */
        private int mPosition;

        public void updatePosition(int position) {
            mPosition = position;
        }

        @Override
        public void onClick(View v) {
            // Only the three views given this listener reach here; ids not listed fall through
            // without action.
            switch (v.getId()) {
                case R.id.tv_workerstory:
                    if (reportFormAttendProDetailListener != null) {
                        // Looks up the record when tapped, using the position stored at the last
                        // bind, rather than holding a record reference.
                        reportFormAttendProDetailListener.startShowByWorkers(list.get(mPosition));
                    }
                    break;
                case R.id.tv_bydays:
                    if (reportFormAttendProDetailListener != null) {
                        reportFormAttendProDetailListener.startShowByDays(list.get(mPosition));
                    }
                    break;
                // The arrow is visible only for rows whose flag is not "0" and whose level is not
                // 0, so only those rows can open the sub-detail view.
                case R.id.iv_showSub:
                    if (reportFormAttendProDetailListener != null) {
                        reportFormAttendProDetailListener.startShowSubDetail(list.get(mPosition));
                    }
                    break;
            }
        }
    }

}
