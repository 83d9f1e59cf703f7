/*
 * Lists wage entries with a checkbox on each row and remembers each row's checked state by
 * position in isCheckMap. Callers can read that state through getIsCheckMap. Each row shows the
 * already-paid amount and the payoff amount rounded to whole yuan, plus the project, the
 * apply-state name and a category label chosen from payType. Only the two-argument constructor
 * seeds the map, through configCheckMap. setData replaces the list but not the map, so keys from
 * the earlier list keep their values and getView defaults only missing positions to unchecked.
 */
package com.miretor.gomeet.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.miretor.gomeet.R;
import com.miretor.gomeet.domain.WageGist;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WageGistAdapter extends BaseAdapter {

	private Context context;
	private List<WageGist> list;
	// 存放选中的check box
	private Map<Integer, Boolean> isCheckMap = new HashMap<Integer, Boolean>();

	/**
	 * The list stays null here, so getCount returns 0 until setData is called.
	 */
	public WageGistAdapter(Context context) {
		this.context = context;
	}

	public Map<Integer, Boolean> getIsCheckMap() {
		return isCheckMap;
	}

	public void setIsCheckMap(Map<Integer, Boolean> isCheckMap) {
		// getView and the checkbox listeners write into whichever map is current, so a map passed
		// in here is filled in place.
		this.isCheckMap = isCheckMap;
	}

	public WageGistAdapter() {
		super();
	}

	public WageGistAdapter(Context context, List<WageGist> list) {
		super();
		this.context = context;
		this.list = list;
		configCheckMap(false);
	}

	/**
	 * 设置专用动态集合
	 */
	public void configCheckMap(boolean bool) {
		// Needs a non-null list, or it throws NullPointerException; it covers only positions 0 to
		// size-1, so configCheckMap(true) ticks every current row.
		for (int i = 0; i < list.size(); i++) {

			isCheckMap.put(i, bool);
		}
	}

	public void setData(List<WageGist> list) {
		this.list = list;
		this.notifyDataSetChanged();
	}

	@Override
	public int getCount() {

		if (list == null) {
			return 0;
		} else {
			return list.size();
		}
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int arg0) {
		return arg0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		ViewHolder holder;
		if (convertView == null) {
			// Inflating against the parent without attaching gives the row the list's layout
			// parameters.
			convertView = LayoutInflater.from(context).inflate(R.layout.wagegist_list_itemcopyof, parent, false);
			holder = new ViewHolder();
			holder.tvApplystate = (TextView) convertView.findViewById(R.id.wagegist_list_item_applystate);
			holder.tvProject = (TextView) convertView.findViewById(R.id.wagegist_list_item_project);
			holder.tvSum = (TextView) convertView.findViewById(R.id.wagegist_list_item_sum);
			holder.tvState = (TextView) convertView.findViewById(R.id.wagegist_list_item_state);
			holder.tvPayoffAlready = (TextView) convertView.findViewById(R.id.put_tv_payoffAlready_item);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// 相当于复选按钮的监听事件
		final CheckBox cb = (CheckBox) convertView.findViewById(R.id.cb_select);
		// The listener is replaced on every bind before setChecked below; otherwise the previous
		// position's listener would fire and store this row's state under that old position.
		cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			/**
			 * buttonView相当于checkbox当前变化一项，ischecked表示该项是否为选中状态
			 */
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean ischecked) {
				isCheckMap.put(position, ischecked);
			}
		});
		// Positions never seeded, for example after setData with a longer list, start unchecked.
		if (isCheckMap.get(position) == null) {
			isCheckMap.put(position, false);
		}

		cb.setChecked(isCheckMap.get(position));

		WageGist entry = list.get(position);
		// The "0" pattern drops decimals using DecimalFormat's default half-even rounding, so 12.5
		// shows as "12" and 13.5 as "14".
		DecimalFormat decimalFormat = new DecimalFormat("0");
		// payoffAlready is a string and must parse as a number, or parseDouble throws
		// NumberFormatException.
		holder.tvPayoffAlready.setText(decimalFormat.format(Double.parseDouble(entry.getPayoffAlready()))
				+ "元");
		holder.tvProject.setText(entry.getProjectName());
		holder.tvSum.setText(decimalFormat.format(entry.getPayoffAmt()) + "元");
		holder.tvState.setText(entry.getApplyStateName());
		String payType = entry.getPayType();

		// "01" or "04" gives 工资, and "02" or "03" gives 生活费; any other code, including null, falls
		// through to 其他.
		if ("01".equals(payType) || "04".equals(payType)) {
			holder.tvApplystate.setText("工资");
		} else if ("02".equals(payType) || "03".equals(payType)) {
			holder.tvApplystate.setText("生活费");
		} else {
			holder.tvApplystate.setText("其他");
		}

		return convertView;

	}

	public class ViewHolder {

		TextView tvDate;
		TextView tvProject, tvSum, tvState, tvContractName, tvApplystate, tvPayoffAlready;

	}

}
