/*
 * Binds a two-level attendance report to an expandable list. Each group row and each child row
 * shows a name with its scope in brackets, a day range cut from the start and end time strings,
 * counts with unit suffixes and a percentage. Both row kinds use one ViewHolder type. Its single
 * click listener is re-pointed at the row's group, child and kind on every bind, so a tap reads
 * the current list entry and opens a by-days or by-workers report screen with that entry's fields
 * as extras. Child rows are indented by level, and the detail links of any row show only when its
 * real worker count is above zero.
 */
package com.miretor.gomeet.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.miretor.gomeet.R;
import com.miretor.gomeet.activity.attend.AttendReprotByDaysActivity;
import com.miretor.gomeet.activity.attend.AttendReprotByWorkersActivity;
import com.miretor.gomeet.domain.ReportAttendProTeamData;
import com.miretor.gomeet.domain.ReportAttendProTeamItemData;
import com.miretor.gomeet.utils.PopUtils;

import java.text.DecimalFormat;
import java.util.List;

public class ReportAttendProTeamBaseExpAdapter extends BaseExpandableListAdapter {

    private Context context;
    /**
     * Groups in display order; each group's getListChild() holds its child rows and must not be
     * null, since child counting and the group divider call size() on it directly.
     */
    private List<ReportAttendProTeamData> list;
    /**
     * Triangle markers for child rows of level 0 and level 1, loaded once and reused by every
     * child row.
     */
    private Drawable drawableBule, drawableOri;
    private DecimalFormat dlf;

    public ReportAttendProTeamBaseExpAdapter(Context context, List<ReportAttendProTeamData> list) {
        this.context = context;
        this.list = list;
        dlf = new DecimalFormat("0");
        // Bounds are set here because setCompoundDrawables draws a drawable at its own bounds;
        // left at zero size the marker would not show, so each gets an 8dp square converted to
        // pixels for the screen density.
        drawableBule = context.getResources().getDrawable(R.drawable.icon_triangle_right_new_blue);
        drawableBule.setBounds(0, 0, PopUtils.dip2px(context, 8), PopUtils.dip2px(context, 8));
        drawableOri = context.getResources().getDrawable(R.drawable.icon_triangle_right_new_orange);
        drawableOri.setBounds(0, 0, PopUtils.dip2px(context, 8), PopUtils.dip2px(context, 8));
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Indexes straight into the group's child list, so an out-of-range position or a null
        // child list throws instead of returning null.
        return list.get(groupPosition).getListChild().get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child IDs are just the position inside the group, so the same ID repeats across groups.
        return childPosition;
    }

    /**
     * Builds or reuses a child row, re-points its click listener at this group and child, then
     * fills the texts, the level marker, the indent and the divider below the row.
     */
    @Override
    public View getChildView(int groupPosition, int childPosition, boolean arg2, View convertView, ViewGroup parent) {

        ReportAttendProTeamItemData item = (ReportAttendProTeamItemData) getChild(groupPosition, childPosition);

        ViewHolder holder = null;
        // A row is inflated only when no recycled view is offered; its found views and a listener
        // made once per row view are kept in the holder, stored as the view's tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.expandlist_layout_children_reportattendpro, null);

            holder.tv_subcontractorName = (TextView) convertView.findViewById(R.id.tv_subcontractorName);
            holder.tv_datestartandend = (TextView) convertView.findViewById(R.id.tv_datestartandend);
            holder.tv_workerCount = (TextView) convertView.findViewById(R.id.tv_workerCount);
            holder.tv_eattCount = (TextView) convertView.findViewById(R.id.tv_eattCount);
            holder.tv_hattCount = (TextView) convertView.findViewById(R.id.tv_hattCount);
            holder.tv_cardPre = (TextView) convertView.findViewById(R.id.tv_cardPre);
            holder.tv_avgWorker = (TextView) convertView.findViewById(R.id.tv_avgWorker);
            holder.tv_totalCount = (TextView) convertView.findViewById(R.id.tv_totalCount);
            holder.tv_workerstory = (TextView) convertView.findViewById(R.id.tv_workerstory);
            holder.lin_bydays = (LinearLayout) convertView.findViewById(R.id.lin_bydays);
            holder.tv_childdivider = (TextView) convertView.findViewById(R.id.tv_childdivider);
            holder.lin_detail = (LinearLayout) convertView.findViewById(R.id.lin_detail);
            holder.lin_margin = (LinearLayout) convertView.findViewById(R.id.lin_margin);

            // One listener serves both clickable parts of the row; onClick picks the screen from
            // the clicked view's ID.
            holder.mOnClickListener = new MyOnClickListener();
            holder.lin_bydays.setOnClickListener(holder.mOnClickListener);
            holder.tv_workerstory.setOnClickListener(holder.mOnClickListener);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Must run on every bind, recycled or not: the listener keeps the positions of whatever
        // item this view last showed, and type 1 makes a tap read the child entry rather than the
        // group.
        holder.updatePosition(groupPosition, childPosition, 1);

        //设置组织架构样式
        switch (item.getLevel()) {
            // Level 0 gets the blue marker and level 1 the orange one, each with a 3dp gap before
            // the text.
            case 0:
                holder.tv_subcontractorName.setCompoundDrawables(drawableBule, null, null, null);
                holder.tv_subcontractorName.setCompoundDrawablePadding(PopUtils.dip2px(context, 3));
                break;
            case 1:
                holder.tv_subcontractorName.setCompoundDrawables(drawableOri, null, null, null);
                holder.tv_subcontractorName.setCompoundDrawablePadding(PopUtils.dip2px(context, 3));
                break;
        }

        //数据
        holder.tv_subcontractorName.setText(item.getSubcontractorName() + "(" + item.getProjectScope() + ")");
        // Shows only the day part of each time string, characters 8 and 9, dropping a leading
        // zero: "05" becomes "5" while "15" stays "15". Both strings must be at least 10
        // characters long or substring throws.
        holder.tv_datestartandend.setText((item.getStartTime().substring(8, 9).equals("0") ? item.getStartTime().substring(9, 10) : item.getStartTime().substring(8, 10)) + "日-" + (item.getEndTime().substring(8, 9).equals("0") ? item.getEndTime().substring(9, 10) : item.getEndTime().substring(8, 10)) + "日");
        // Counts are shown as returned with a fixed suffix appended; the tv_hattCount value takes
        // its suffix from R.string.unit instead.
        holder.tv_workerCount.setText(item.getWorkerCount() + "人");
        holder.tv_eattCount.setText(item.getEattCount() + "人");
        holder.tv_hattCount.setText(item.getHattCount() + context.getResources().getString(R.string.unit));
        holder.tv_cardPre.setText(item.getCardPre() + "%");
        holder.tv_avgWorker.setText(item.getAvgWorker() + "人");
        holder.tv_totalCount.setText(item.getTotalCount() + "人");

        // The real worker count arrives as a string and is parsed as a double. The by-days link
        // and the detail block appear only above zero, so "0" hides both and a non-numeric value
        // throws. Both branches set visibility so a recycled row never keeps an old state.
        if (Double.parseDouble(item.getWorkerRealCount()) > 0) {
            holder.lin_bydays.setVisibility(View.VISIBLE);
            holder.lin_detail.setVisibility(View.VISIBLE);
        } else {
            holder.lin_bydays.setVisibility(View.GONE);
            holder.lin_detail.setVisibility(View.GONE);
        }

        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) holder.lin_margin.getLayoutParams();

        // Indent grows with level: the left margin is (level + 1) × 20dp, so level 0 gets 20dp and
        // level 1 gets 40dp; the other three margins are kept.
        params.setMargins((item.getLevel() + 1) * PopUtils.dip2px(context, 20), params.topMargin, params.rightMargin, params.bottomMargin);
        holder.lin_margin.setLayoutParams(params);

        LinearLayout.LayoutParams params1 = (LinearLayout.LayoutParams) holder.tv_childdivider.getLayoutParams();
        // The divider under the last child of a group is hidden. Any other child's divider starts
        // 12dp past that row's indent, e.g. 12 + 2 × 20 = 52dp at level 1, with 15dp top and 12dp
        // right margins.
        if (list.get(groupPosition).getListChild() != null && list.get(groupPosition).getListChild().size() - 1 == childPosition) {
            holder.tv_childdivider.setVisibility(View.INVISIBLE);
        } else {
            params1.setMargins(PopUtils.dip2px(context, 12) + (item.getLevel() + 1) * PopUtils.dip2px(context, 20), PopUtils.dip2px(context, 15), PopUtils.dip2px(context, 12), params.bottomMargin);
            holder.tv_childdivider.setVisibility(View.VISIBLE);
        }
        holder.tv_childdivider.setLayoutParams(params1);
        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {

        return list.get(groupPosition).getListChild().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return list.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        // The list is used without a null check, so the adapter must be given a list.
        return list.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    /**
     * Group rows follow the same steps as child rows but use the parent layout, with no level
     * marker or indent, and bind type 0 so taps send the group's own fields.
     */
    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {

        ReportAttendProTeamData item = (ReportAttendProTeamData) getGroup(groupPosition);

        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.expandlist_layout_parent_reportattendpro, null);

            holder.tv_subcontractorName = (TextView) convertView.findViewById(R.id.tv_subcontractorName);
            holder.tv_datestartandend = (TextView) convertView.findViewById(R.id.tv_datestartandend);
            holder.tv_workerCount = (TextView) convertView.findViewById(R.id.tv_workerCount);
            holder.tv_eattCount = (TextView) convertView.findViewById(R.id.tv_eattCount);
            holder.tv_hattCount = (TextView) convertView.findViewById(R.id.tv_hattCount);
            holder.tv_cardPre = (TextView) convertView.findViewById(R.id.tv_cardPre);
            holder.tv_workerstory = (TextView) convertView.findViewById(R.id.tv_workerstory);
            holder.lin_bydays = (LinearLayout) convertView.findViewById(R.id.lin_bydays);
            holder.lin_detail = (LinearLayout) convertView.findViewById(R.id.lin_detail);

            holder.tv_avgWorker = (TextView) convertView.findViewById(R.id.tv_avgWorker);
            holder.tv_totalCount = (TextView) convertView.findViewById(R.id.tv_totalCount);
            holder.tv_childdivider = (TextView) convertView.findViewById(R.id.tv_childdivider);

            holder.mOnClickListener = new MyOnClickListener();
            holder.lin_bydays.setOnClickListener(holder.mOnClickListener);
            holder.tv_workerstory.setOnClickListener(holder.mOnClickListener);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The child position 0 only fills the argument; with type 0 the listener reads just the
        // group.
        holder.updatePosition(groupPosition, 0, 0);

        //数据
        holder.tv_subcontractorName.setText(item.getSubcontractorName() + "(" + item.getProjectScope() + ")");
        holder.tv_datestartandend.setText((item.getStartTime().substring(8, 9).equals("0") ? item.getStartTime().substring(9, 10) : item.getStartTime().substring(8, 10)) + "日-" + (item.getEndTime().substring(8, 9).equals("0") ? item.getEndTime().substring(9, 10) : item.getEndTime().substring(8, 10)) + "日");
        holder.tv_workerCount.setText(item.getWorkerCount() + "人");
        holder.tv_eattCount.setText(item.getEattCount() + "人");
        holder.tv_hattCount.setText(item.getHattCount() + context.getResources().getString(R.string.unit));
        holder.tv_cardPre.setText(item.getCardPre() + "%");
        holder.tv_avgWorker.setText(item.getAvgWorker() + "人");
        holder.tv_totalCount.setText(item.getTotalCount() + "人");

        if (Double.parseDouble(item.getWorkerRealCount()) > 0) {
            holder.lin_bydays.setVisibility(View.VISIBLE);
            holder.lin_detail.setVisibility(View.VISIBLE);
        } else {
            holder.lin_bydays.setVisibility(View.GONE);
            holder.lin_detail.setVisibility(View.GONE);
        }
        // A group's divider shows only when it has at least one child; with an empty child list it
        // is INVISIBLE, so it still takes its space.
        holder.tv_childdivider.setVisibility(item.getListChild().size() == 0 ? View.INVISIBLE : View.VISIBLE);
        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public boolean isChildSelectable(int arg0, int arg1) {
        return true;
    }

    /**
     * Shared by group and child rows, which fill the same fields from different layouts; group
     * rows leave lin_margin null, since only child rows are indented.
     */
    public class ViewHolder {
        TextView tv_subcontractorName, tv_datestartandend, tv_workerCount, tv_eattCount, tv_hattCount, tv_cardPre, tv_avgWorker, tv_totalCount, tv_workerstory, tv_childdivider;
        LinearLayout lin_bydays, lin_detail, lin_margin;
        ImageView image_openandclose;
        MyOnClickListener mOnClickListener;

        /**
         * Forwards to the row's listener, so it can only run after mOnClickListener was set when
         * the row was first inflated.
         */
        public void updatePosition(int groupPosition, int childPosition, int type) {
            mOnClickListener.updatePosition(groupPosition, childPosition, type);
        }
    }

    /**
     * Inner, not static, so it can reach the adapter's list and context; the stored positions are
     * looked up in the list when the tap happens, not when the row is bound.
     */
    class MyOnClickListener implements View.OnClickListener {
        private int groupPosition;
        private int childPosition;
        /**
         * Stays -1 until the first bind, and then neither branch in onClick adds any extras.
         */
        private int type = -1; //0父项点击，1子项点击

        public void updatePosition(int groupPosition, int childPosition, int type) {
            this.groupPosition = groupPosition;
            this.childPosition = childPosition;
            this.type = type;
        }

        @Override
        public void onClick(View v) {
            // Both cases build the same seven extras, taken from the group when type is 0 and from
            // the child when it is 1.
            switch (v.getId()) {
                case R.id.lin_bydays:
                    Intent intent = new Intent(context, AttendReprotByDaysActivity.class);
                    switch (type) {
                        case 0:
                            intent.putExtra("startTime", list.get(groupPosition).getStartTime());
                            intent.putExtra("endTime", list.get(groupPosition).getEndTime());
                            intent.putExtra("projectId", list.get(groupPosition).getProjectId());
                            intent.putExtra("subcontractorId", list.get(groupPosition).getSubcontractorId());
                            intent.putExtra("subcontractorName", list.get(groupPosition).getSubcontractorName());
                            intent.putExtra("projectScope", list.get(groupPosition).getProjectScope());
                            // This key starts with a capital letter, unlike the others, and a
                            // receiving screen has to read it with exactly this spelling.
                            intent.putExtra("ProjectName", list.get(groupPosition).getProjectName());
                            break;
                        case 1:
                            intent.putExtra("startTime", list.get(groupPosition).getListChild().get(childPosition).getStartTime());
                            intent.putExtra("endTime", list.get(groupPosition).getListChild().get(childPosition).getEndTime());
                            intent.putExtra("projectId", list.get(groupPosition).getListChild().get(childPosition).getProjectId());
                            intent.putExtra("subcontractorId", list.get(groupPosition).getListChild().get(childPosition).getSubcontractorId());
                            intent.putExtra("subcontractorName", list.get(groupPosition).getListChild().get(childPosition).getSubcontractorName());
                            intent.putExtra("projectScope", list.get(groupPosition).getListChild().get(childPosition).getProjectScope());
                            intent.putExtra("ProjectName", list.get(groupPosition).getListChild().get(childPosition).getProjectName());
                            break;
                    }
                    // The screen is started from the context given to the constructor; a context
                    // that is not an Activity would also need FLAG_ACTIVITY_NEW_TASK on the
                    // intent.
                    context.startActivity(intent);
                    break;
                case R.id.tv_workerstory:
                    // Same extras and same group-or-child choice as the by-days case, sent to the
                    // by-workers screen instead.
                    Intent intent1 = new Intent(context, AttendReprotByWorkersActivity.class);
                    switch (type) {
                        case 0:
                            intent1.putExtra("startTime", list.get(groupPosition).getStartTime());
                            intent1.putExtra("endTime", list.get(groupPosition).getEndTime());
                            intent1.putExtra("projectId", list.get(groupPosition).getProjectId());
                            intent1.putExtra("subcontractorId", list.get(groupPosition).getSubcontractorId());
                            intent1.putExtra("subcontractorName", list.get(groupPosition).getSubcontractorName());
                            intent1.putExtra("projectScope", list.get(groupPosition).getProjectScope());
                            intent1.putExtra("ProjectName", list.get(groupPosition).getProjectName());
                            break;
                        case 1:
                            intent1.putExtra("startTime", list.get(groupPosition).getListChild().get(childPosition).getStartTime());
                            intent1.putExtra("endTime", list.get(groupPosition).getListChild().get(childPosition).getEndTime());
                            intent1.putExtra("projectId", list.get(groupPosition).getListChild().get(childPosition).getProjectId());
                            intent1.putExtra("subcontractorId", list.get(groupPosition).getListChild().get(childPosition).getSubcontractorId());
                            intent1.putExtra("subcontractorName", list.get(groupPosition).getListChild().get(childPosition).getSubcontractorName());
                            intent1.putExtra("projectScope", list.get(groupPosition).getListChild().get(childPosition).getProjectScope());
                            intent1.putExtra("ProjectName", list.get(groupPosition).getListChild().get(childPosition).getProjectName());
                            break;
                    }
                    context.startActivity(intent1);
                    break;
            }
        }
    }
}
