/*
 * Expandable list adapter where each group is an AttendSignTimeFatherData showing a project name,
 * and its children are that group's AttendSignTimeData entries showing worker name, sign time and
 * sign type. Group and child rows share one ViewHolder class, each filling only the fields its own
 * layout has.
 */
package com.miretor.gomeet.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.miretor.gomeet.R;
import com.miretor.gomeet.domain.AttendSignTimeData;
import com.miretor.gomeet.domain.AttendSignTimeFatherData;

import java.util.List;

/**
 * 当前考勤详情可扩展的列表适配器
 *
 */
public class AttSignStoryBaseExpBySingleAdapter extends BaseExpandableListAdapter {
	private List<AttendSignTimeFatherData> list;
	private Context context;

	public AttSignStoryBaseExpBySingleAdapter(Context context, List<AttendSignTimeFatherData> list) {
		super();
		this.context = context;
		this.list = list;
	}

	@Override
	public Object getChild(int groupPostion, int chlidPosition) {
		// Looks up the group first, then indexes its child list; an out-of-range position throws
		// from List.get.
		AttendSignTimeFatherData attendTeamStoryDetailFatherData = list.get(groupPostion);

		return attendTeamStoryDetailFatherData.getList().get(chlidPosition);
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		// Child ids are positions within the group, so the same id repeats across groups.
		return childPosition;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isExpand, View convertView, ViewGroup parent) {
		final AttendSignTimeData signTimeData = (AttendSignTimeData) getChild(groupPosition, childPosition);

		// Child rows reuse convertView through its tag; for these rows the holder's tvProjectName
		// stays null.
		ViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.expandlist_layout_children_attendbysingleworker, null);
			holder = new ViewHolder();

			holder.tvWorkerName = (TextView) convertView.findViewById(R.id.tv_workername);
			holder.tvSignTime=(TextView) convertView.findViewById(R.id.tv_time);
			holder.tvSingType = (TextView) convertView.findViewById(R.id.tv_signtype);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		holder.tvWorkerName.setText(signTimeData.getWorkerName());
		holder.tvSignTime.setText(signTimeData.getSignTime());
		holder.tvSingType.setText(signTimeData.getSignType());




		return convertView;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// Read from the group's list on every call, so changes to it show once the list view asks
		// again.
		return list.get(groupPosition).getList().size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return list.get(groupPosition);
	}

	@Override
	public int getGroupCount() {
		// Requires a non-null list; the count comes straight from its size.
		return list.size();
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpand, View convertView, ViewGroup parent) {
		// 平时adapter要是加载布局的话，我们可以用hold view
		AttendSignTimeFatherData attendSignTimeFatherData = (AttendSignTimeFatherData) getGroup(groupPosition);

		ViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.expandlist_layout_parent_attendbysingleworker, null);
			holder = new ViewHolder();

			holder.tvProjectName = (TextView) convertView.findViewById(R.id.attend_tv_projectname_item);


			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		holder.tvProjectName.setText(attendSignTimeFatherData.getProjectName());

		return convertView;
	}

	@Override
	public boolean hasStableIds() {
		// Reports stable ids while the ids are group and child positions.
		return true;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		// Every child is selectable, so the list view delivers child clicks.
		return true;
	}

	/**
	 * Shared by group and child rows; a group holder sets only tvProjectName, a child holder only
	 * the other three.
	 */
	public class ViewHolder {
		   TextView tvProjectName ;
		   TextView tvWorkerName;
		   TextView tvSignTime ;
		   TextView tvSingType ;

	}
}
