/*
 * Shows project wage groups that expand into their wage entries, with a check box on every group
 * and entry. It keeps a running total of the chosen amounts in a caller-owned TextView. Selection
 * lives in list_check, which holds one CheckData per group with a group flag and one flag per
 * child, and configCheckMap rebuilds it. Ticking a group sets all its children to match and
 * redraws, while ticking an entry changes only its own flag. After either change the total is
 * summed again from every checked entry, plus every checked item of listHe.
 */
package com.miretor.gomeet.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.miretor.gomeet.R;
import com.miretor.gomeet.domain.ProjectWageGist;
import com.miretor.gomeet.domain.WageGist;
import com.miretor.gomeet.utils.NumberUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class PutBaseExpandableListAdapter extends BaseExpandableListAdapter {

    private Context context;
    private List<ProjectWageGist> list;
    /**
     * These flags are keyed by index into listHe. A missing or false entry counts as unchecked
     * when the total is summed.
     */
    private Map<Integer, Boolean> isCheckMapHe;
    /**
     * The checked amounts here are added to the total. This list and isCheckMapHe must be set
     * through their setters before any box is toggled, since both listeners read them.
     */
    private List<WageGist> listHe;
    private TextView tv_totalmoney;
    private DecimalFormat dlf;
    /**
     * Runs parallel to list: index i holds the selection of group i, and its child_check holds one
     * flag per child entry.
     */
    private List<CheckData> list_check = new ArrayList<>();

    public PutBaseExpandableListAdapter(Context context, List<ProjectWageGist> list, TextView tv_totalmoney) {
        this.context = context;
        this.list = list;
        this.tv_totalmoney = tv_totalmoney;
        this.dlf = new DecimalFormat("0");
        // Builds the selection state before any view is requested, so the group and child views
        // can index list_check from the first draw.
        configCheckMap(false);
    }

    public List<CheckData> getList_check() {
        return list_check;
    }

    /**
     * A replacement must have the same shape as list, with one CheckData per group and one flag
     * per child, or the index lookups in the views and listeners fail.
     */
    public void setList_check(List<CheckData> list_check) {
        this.list_check = list_check;
    }

    /**
     * @param checked 父项和子项的初始选中状态
     */
    public void configCheckMap(boolean checked) {
        // Clearing first keeps list_check aligned with the current list; without it, each call
        // would append another full set of groups.
        list_check.clear();
        for (int i = 0; i < list.size(); i++) {
            CheckData data = new CheckData();
            data.setFath_check(checked);
            List<Boolean> bool=new ArrayList<>();
            for (int j = 0; j < list.get(i).getList().size(); j++) {
                bool.add(checked);
            }
            data.setChild_check(bool);
            list_check.add(data);
        }
    }

    public Map<Integer, Boolean> getIsCheckMapHe() {
        return isCheckMapHe;
    }

    public void setIsCheckMapHe(Map<Integer, Boolean> isCheckMapHe) {
        this.isCheckMapHe = isCheckMapHe;
    }

    public List<WageGist> getListHe() {
        return listHe;
    }

    public void setListHe(List<WageGist> listHe) {
        this.listHe = listHe;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Child positions count within each group's own entry list.
        return list.get(groupPosition).getList().get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        WageGist data = (WageGist) getChild(groupPosition, childPosition);
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.layout_children2, null);
            holder = new ViewHolder();
            holder.tvProject = (TextView) convertView.findViewById(R.id.put_tv_projectname_item);
            holder.tvSum = (TextView) convertView.findViewById(R.id.put_tv_paysum_item);
            holder.tvState = (TextView) convertView.findViewById(R.id.put_tv_state_item);
            holder.cbCheck = (CheckBox) convertView.findViewById(R.id.cb_putmoney);
            holder.tvPayType = (TextView) convertView.findViewById(R.id.put_tv_paytype_item);
            holder.tvPayoffAlready = (TextView) convertView.findViewById(R.id.put_tv_payoffAlready_item);
            holder.tvCreateTime = (TextView) convertView.findViewById(R.id.put_tv_createTime_item);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.tvProject.setText(data.getContractName());
        // Amounts are shown as whole numbers through the "0" pattern, so 1234.56 shows as 1235.
        holder.tvSum.setText(dlf.format(data.getPayoffAmt()) + "元");
        // payoffAlready is kept as text and parsed here. It must be a numeric string, or
        // parseDouble throws NumberFormatException.
        holder.tvPayoffAlready.setText(dlf.format(Double.parseDouble(data.getPayoffAlready())) + "元");
        holder.tvCreateTime.setText(data.getCreateTime());

        holder.tvState.setText(data.getApplyStateName());

        // Codes 01 and 04 get the wage label (工资), and 02 and 03 the living-expense label (生活费).
        // Anything else, null included, gets 其他. Calling equals on the literal keeps a null code
        // from throwing.
        String str = data.getPayType();
        if ("01".equals(str) || "04".equals(str)) {
            holder.tvPayType.setText("工资");
        } else if ("02".equals(str) || "03".equals(str)) {
            holder.tvPayType.setText("生活费");
        } else {
            holder.tvPayType.setText("其他");
        }

        /* 预存复选框状态 如果list_check.get(groupPosition).getChild_check().get(childPosition)为true的话
        表示已被选中,那么这个item的处于选中状态
        */
        holder.cbCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isCheck) {
                /**
                 * @param groupPosition:所在组
                 * @param childPosition：所在子节点
                 */
                list_check.get(groupPosition).getChild_check().set(childPosition, isCheck);

                // The total is rebuilt from all selections rather than changed by this entry
                // alone. Each checked entry adds payoffAmt minus payoffAlready, so 500 and "200"
                // add 300.
                double money = 0.0;
                for (int i = 0; i < listHe.size(); i++) {
                    if (isCheckMapHe.get(i) != null && isCheckMapHe.get(i)) {
                        money += listHe.get(i).getPayoffAmt()-Double.parseDouble(listHe.get(i).getPayoffAlready());
                    }
                }
                // Child flags are matched by index to the group's entries, so child_check for
                // group i must not be longer than that group's entry list.
                for (int i = 0; i < list.size(); i++) {
                    ProjectWageGist projectWageGist=list.get(i);
                    for (int j = 0; j < list_check.get(i).getChild_check().size(); j++) {
                        if (list_check.get(i).getChild_check() != null && list_check.get(i).getChild_check().get(j)) {
                            money += projectWageGist.getList().get(j).getPayoffAmt()-Double.parseDouble(projectWageGist.getList().get(j).getPayoffAlready());
                        }
                    }
                }

                tv_totalmoney.setText(NumberUtils.formatNoPoint(money) + "元");
            }
        });

        if (list_check.get(groupPosition).getChild_check().get(childPosition) == null) {
            list_check.get(groupPosition).getChild_check().add(childPosition, false);
        }
        // The new listener is already attached, so when the recycled box shows a different state
        // this call fires it with the stored value. The listener then writes the same flag back
        // and recomputes the total.
        holder.cbCheck.setChecked(list_check.get(groupPosition).getChild_check().get(childPosition));
        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // The size comes from the group's entry list, not from list_check, so the two must agree
        // after any data change.
        return list.get(groupPosition).getList().size();
    }

    public List<ProjectWageGist> getList() {
        return list;
    }

    /**
     * A new list resets every selection to unchecked before the redraw, since the old flags would
     * point at the wrong groups.
     */
    public void setList(List<ProjectWageGist> list) {
        this.list = list;
        configCheckMap(false);
        notifyDataSetChanged();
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

    @SuppressLint("InflateParams")
    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        ProjectWageGist data = (ProjectWageGist) getGroup(groupPosition);
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.layout_parent, null);
            holder = new ViewHolder();
            holder.tvProject = (TextView) convertView.findViewById(R.id.put_tv_projectname_item);
            holder.tvSum = (TextView) convertView.findViewById(R.id.put_tv_paysum_item);
            holder.tvState = (TextView) convertView.findViewById(R.id.put_tv_state_item);
            holder.tvPayoffAlready = (TextView) convertView.findViewById(R.id.put_tv_payoffAlready_item);
            holder.cbCheck = (CheckBox) convertView.findViewById(R.id.cb_putmoney_parent);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.tvProject.setText(data.getProjectName());
        holder.tvSum.setText(dlf.format(data.getTotalAmt()) + "元");
        holder.tvPayoffAlready.setText(dlf.format(Double.parseDouble(data.getPayoffAlready())) + "元");

        holder.tvState.setText(data.getApplyStateName());

        //复选框选中状态
        // The recycled view's old listener is removed first, so showing the stored state does not
        // overwrite this group's child selections.
        holder.cbCheck.setOnCheckedChangeListener(null);
        holder.cbCheck.setChecked(list_check.get(groupPosition).isFath_check());
        holder.cbCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isCheck) {
                // The group flag is stored before the children are overwritten, so the redraw
                // below shows the group box and all its entry boxes in the new state.
                list_check.get(groupPosition).setFath_check(isCheck);

                //子项
                int size = list_check.get(groupPosition).getChild_check().size();
                // A new list sized to the current child flags replaces the old one. A group with 3
                // entries gets [true, true, true] when ticked and all false when cleared.
                List<Boolean> bool = new ArrayList<Boolean>();
                for (int i = 0; i < size; i++) {
                    bool.add(isCheck);
                }
                list_check.get(groupPosition).setChild_check(bool);

                double money = 0.0;
                for (int i = 0; i < listHe.size(); i++) {
                    if (isCheckMapHe.get(i) != null && isCheckMapHe.get(i)) {
                        money += listHe.get(i).getPayoffAmt()-Double.parseDouble(listHe.get(i).getPayoffAlready());
                    }
                }
                for (int i = 0; i < list.size(); i++) {
                    ProjectWageGist data = list.get(i);
                    for (int j = 0; j <  list_check.get(i).getChild_check().size(); j++) {
                        if (list_check.get(i).getChild_check() != null && list_check.get(i).getChild_check().get(j)) {
                            money += data.getList().get(j).getPayoffAmt()-Double.parseDouble(data.getList().get(j).getPayoffAlready());
                        }
                    }
                }
                tv_totalmoney.setText(NumberUtils.formatNoPoint(money) + "元");
                // A redraw is needed here because a group change alters the entry boxes shown
                // under it, and those rows read their state from list_check when bound.
                notifyDataSetChanged();
            }
        });

        if (list_check.get(groupPosition) == null) {
            CheckData bool = new CheckData();

            bool.setFath_check(false);
            list_check.add(groupPosition, bool);
        }
        // The box already shows the group's stored state here, so this call does not fire the
        // listener.
        holder.cbCheck.setChecked(list_check.get(groupPosition).isFath_check());

        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Entries report themselves as selectable, so the list passes child clicks on to its
        // listeners.
        return true;
    }

    /**
     * Group and child rows share this holder; each view method fills only the views found in its
     * own layout.
     */
    public class ViewHolder {
        TextView tvProject, tvDate, tvSum, tvState, tvPayType, tvPayoffAlready, tvCreateTime;
        ImageView image_openandclose;
        CheckBox cbCheck;
    }

    /**
     * 父项和子项的选中状态，选中父项，子项全选
     */
    public class CheckData {
        private boolean fath_check;
        /**
         * Starts empty. configCheckMap and the group listener replace it with one flag per child
         * entry.
         */
        private List<Boolean> child_check = new ArrayList<>();

        public boolean isFath_check() {
            return fath_check;
        }

        public void setFath_check(boolean fath_check) {
            this.fath_check = fath_check;
        }

        public List<Boolean> getChild_check() {
            return child_check;
        }

        public void setChild_check(List<Boolean> child_check) {
            this.child_check = child_check;
        }

    }

}
