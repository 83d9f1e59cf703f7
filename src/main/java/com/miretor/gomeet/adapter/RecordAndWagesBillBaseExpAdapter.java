/*
 * Feeds an ExpandableListView where each group is a project (RecordAndWagesData) and each child is
 * one worker's summary of workload records and cash payments in that project. Group and child rows
 * share one ViewHolder class: group rows fill only the project name, pending-sign count and arrow,
 * and child rows fill the rest. Each child row gets one MyOnClickListener when it is inflated, and
 * every bind stores the current group and child positions in it. A later click reads the worker
 * and project from list at those positions and starts the matching activity.
 */
package com.miretor.gomeet.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.miretor.gomeet.R;
import com.miretor.gomeet.activity.home.WorkerPayBillForHomeActivity;
import com.miretor.gomeet.activity.recordandwagesbill.RecordAndWagesBillSignActivity;
import com.miretor.gomeet.activity.workcomfirm.WorkerPayBillActivity;
import com.miretor.gomeet.domain.RecordAndWagesData;
import com.miretor.gomeet.domain.RecordAndWagesItemData;

import java.util.List;

/**
 * 根据记工表结算Adapter
 *
 */
public class RecordAndWagesBillBaseExpAdapter extends BaseExpandableListAdapter {
    private Context context;
    /**
     * Groups in display order, each holding its workers in getList_child(). It is read on every
     * bind and on every click, and getGroupCount has no null check, so it must not be null.
     */
    private List<RecordAndWagesData> list;

    public RecordAndWagesBillBaseExpAdapter(Context context, List<RecordAndWagesData> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Positions come from the list view and must lie below getGroupCount and getChildrenCount
        // for that group.
        return list.get(groupPosition).getList_child().get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition,
                             boolean isLastChild, View view, ViewGroup parent) {
        RecordAndWagesItemData recordAndWagesItemData = (RecordAndWagesItemData) this.getChild(groupPosition, childPosition);

        ViewHolder viewHolder;
        // The listener is created and attached once per inflated child row, not on every bind. The
        // three clickable views share it, and onClick tells them apart by view id.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.expandlist_recordwagesbill_children_item, null);
            viewHolder = new ViewHolder();
            viewHolder.tvWorkerName = (TextView) view.findViewById(R.id.tv_workername);
            viewHolder.tvRecordTime = (TextView) view.findViewById(R.id.tv_recordtime);
            viewHolder.tvWorkloadCount = (TextView) view.findViewById(R.id.tv_workloadCount);
            viewHolder.tvWorkloadTotalMoney = (TextView) view.findViewById(R.id.tv_workloadTotalMoney);
            viewHolder.linRecord = (LinearLayout) view.findViewById(R.id.lin_record);
            viewHolder.tvWagestime = (TextView) view.findViewById(R.id.tv_wagestime);
            viewHolder.tvPayCount = (TextView) view.findViewById(R.id.tv_payCount);
            viewHolder.tvPayTotalMoney = (TextView) view.findViewById(R.id.tv_payTotalMoney);
            viewHolder.linWages = (LinearLayout) view.findViewById(R.id.lin_wages);
            viewHolder.tvSignAll = (TextView) view.findViewById(R.id.tv_signall);
            viewHolder.tvDivider = (TextView) view.findViewById(R.id.tv_divider);
            viewHolder.myOnClickListener = new MyOnClickListener();
            viewHolder.linRecord.setOnClickListener(viewHolder.myOnClickListener);
            viewHolder.linWages.setOnClickListener(viewHolder.myOnClickListener);
            viewHolder.tvSignAll.setOnClickListener(viewHolder.myOnClickListener);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        // This must run on every bind, new or recycled, because a recycled row's listener still
        // holds the positions of the item it showed before.
        viewHolder.updatePosition(groupPosition, childPosition);

        viewHolder.tvWorkerName.setText(recordAndWagesItemData.getName());
        // Counts arrive as strings and are parsed here, so a value that is not an integer throws
        // NumberFormatException. A positive workload count shows the record section with its
        // earliest-to-latest time range; for example, a count of "3" is shown as "3条". A count of
        // zero hides the whole section.
        if (Integer.parseInt(recordAndWagesItemData.getWorkloadCount()) > 0) {
            viewHolder.tvRecordTime.setText(recordAndWagesItemData.getWorkloadEarliestTime() + "-" + recordAndWagesItemData.getWorkloadLatestTime());
            viewHolder.tvWorkloadCount.setText(recordAndWagesItemData.getWorkloadCount() + "条");
            viewHolder.tvWorkloadTotalMoney.setText("记工金额" + recordAndWagesItemData.getWorkloadTotalMoney() + "元");
            viewHolder.linRecord.setVisibility(View.VISIBLE);
        } else {
            viewHolder.linRecord.setVisibility(View.GONE);
        }
        // The wages section follows the same rule: it is shown only when payCount parses above
        // zero.
        if (Integer.parseInt(recordAndWagesItemData.getPayCount()) > 0) {
            viewHolder.tvWagestime.setText(recordAndWagesItemData.getPayEarliestTime() + "-" + recordAndWagesItemData.getPayLatestTime());
            viewHolder.tvPayCount.setText(recordAndWagesItemData.getPayCount() + "条");
            viewHolder.tvPayTotalMoney.setText("发放现金" + recordAndWagesItemData.getPayTotalMoney() + "元");
            viewHolder.linWages.setVisibility(View.VISIBLE);
        } else {
            viewHolder.linWages.setVisibility(View.GONE);
        }

        // The divider sits between the two sections, so it appears only when both are visible. For
        // a workload count of "3" and a pay count of "0", the record block shows while the wages
        // block and the divider are hidden.
        if (Integer.parseInt(recordAndWagesItemData.getWorkloadCount()) > 0 && Integer.parseInt(recordAndWagesItemData.getPayCount()) > 0) {
            viewHolder.tvDivider.setVisibility(View.VISIBLE);
        } else {
            viewHolder.tvDivider.setVisibility(View.GONE);
        }

        return view;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return list.get(groupPosition).getList_child().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return list.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return list.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View view,
                             ViewGroup parent) {
        RecordAndWagesData recordAndWagesData = (RecordAndWagesData) this.getGroup(groupPosition);

        // Group rows inflate the father layout and fill only the three group fields of the holder.
        // The child fields and listener of that holder stay null, so binding relies on group views
        // being handed back only to getGroupView.
        ViewHolder viewHolder;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.expandlist_recordwagesbill_father_item, null);
            viewHolder = new ViewHolder();
            viewHolder.tvProjectName = (TextView) view.findViewById(R.id.tv_projectname);
            viewHolder.tvSignTotalCount = (TextView) view.findViewById(R.id.tv_signTotalCount);
            viewHolder.image_openandclose = (ImageView) view.findViewById(R.id.image_openandclose);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        viewHolder.tvProjectName.setText(recordAndWagesData.getProjectName());
        viewHolder.tvSignTotalCount.setText("待处理签字单" + recordAndWagesData.getSignTotalCount() + "条");
        // The arrow points down while the group is expanded and right while it is collapsed. Both
        // cases set it because the row may be recycled from a group in the other state.
        if (isExpanded) {
            viewHolder.image_openandclose.setImageResource(R.drawable.icon_arrow_bottom_new);
        } else {
            viewHolder.image_openandclose.setImageResource(R.drawable.icon_arrow_right_new);
        }
        return view;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * Holds the positions of the child row it is attached to. Both fields stay 0 until
     * updatePosition first runs.
     */
    class MyOnClickListener implements View.OnClickListener {
        private int groupPosition;
        private int childPosition;

        public void updatePosition(int groupPosition, int childPosition) {
            this.groupPosition = groupPosition;
            this.childPosition = childPosition;
        }

        @Override
        public void onClick(View v) {
            // Each case reads list at click time, so data changed since the bind is picked up as
            // long as the stored positions still exist.
            switch (v.getId()) {
                // Workload section: opens WorkerPayBillActivity with the worker's id and name and
                // the group's project id.
                case R.id.lin_record: {
                    Intent intent = new Intent(context, WorkerPayBillActivity.class);
                    intent.putExtra("mWorkId", list.get(groupPosition).getList_child().get(childPosition).getWorkerId());
                    intent.putExtra("workername", list.get(groupPosition).getList_child().get(childPosition).getName());
                    intent.putExtra("projectId", list.get(groupPosition).getProjectId());
                    context.startActivity(intent);
                }
                break;
                // Wages section: opens WorkerPayBillForHomeActivity with the worker id, the
                // project id and an empty payIds extra.
                case R.id.lin_wages: {
                    Intent intent = new Intent(context, WorkerPayBillForHomeActivity.class);
                    intent.putExtra("mWorkId", list.get(groupPosition).getList_child().get(childPosition).getWorkerId());
                    intent.putExtra("payIds", "");
                    intent.putExtra("projectId", list.get(groupPosition).getProjectId());
                    context.startActivity(intent);
                }
                break;
                // Sign-all: opens RecordAndWagesBillSignActivity. It passes the worker id under
                // the key workerId rather than mWorkId, plus the project id and project name.
                case R.id.tv_signall: {
                    Intent intent = new Intent(context, RecordAndWagesBillSignActivity.class);
                    intent.putExtra("workerId", list.get(groupPosition).getList_child().get(childPosition).getWorkerId());
                    intent.putExtra("projectId", list.get(groupPosition).getProjectId());
                    intent.putExtra("projectName", list.get(groupPosition).getProjectName());
                    context.startActivity(intent);
                }
                break;
            }
        }
    }

    /**
     * Serves both row kinds; which fields are set depends on whether getGroupView or getChildView
     * inflated the row.
     */
    public class ViewHolder {
        TextView tvWorkerName;// 工人姓名
        TextView tvRecordTime;// 取最早和最晚的
        TextView tvWorkloadCount;
        TextView tvWorkloadTotalMoney;
        TextView tvWagestime;// 取最早和最晚的
        TextView tvPayCount;
        TextView tvPayTotalMoney;
        TextView tvDivider;
        TextView tvProjectName;
        TextView tvSignTotalCount;
        ImageView image_openandclose;
        LinearLayout linRecord;
        LinearLayout linWages;
        TextView tvSignAll;
        MyOnClickListener myOnClickListener;

        /**
         * Only valid for child holders. A group holder has no listener and would throw
         * NullPointerException here.
         */
        public void updatePosition(int groupPosition, int childPosition) {
            myOnClickListener.updatePosition(groupPosition, childPosition);
        }
    }

}
