/*
 * Binds a list of WageGist pay records to rows that each carry a checkbox, and keeps an external
 * TextView showing the total still unpaid across every checked record. Check state lives in
 * isCheckMap, keyed by row position. Each toggle rebuilds the total by summing this list's checked
 * rows plus the checked children of listHe, whose per-child flags come from list_checkHe at the
 * same group index. Both listHe and list_checkHe are read in the toggle handler without a null
 * check, so the caller must supply them through their setters before the first checkbox change.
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
import com.miretor.gomeet.domain.ProjectWageGist;
import com.miretor.gomeet.domain.WageGist;
import com.miretor.gomeet.utils.NumberUtils;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyPutBaseAdapter extends BaseAdapter {
	private Context context;
	private List<ProjectWageGist> listHe;
	private List<WageGist> list;
	/* 记录是否选择 */
	private List<PutBaseExpandableListAdapter.CheckData> list_checkHe;
	/**
	 * Keyed by row position, not by record, and setList does not clear it. Any position not yet
	 * present is filled with false when getView first reaches it.
	 */
	private Map<Integer, Boolean> isCheckMap = new HashMap<Integer, Boolean>();
	private TextView tv_totalmoney;
	private DecimalFormat dlf;

	public MyPutBaseAdapter(Context context, List<WageGist> list,
			TextView tvTotalmoney) {
		this.context = context;
		this.list = list;
		this.tv_totalmoney = tvTotalmoney;
		// The pattern "0" prints amounts with no fraction digits, e.g. 1234.6 shows as "1235".
		dlf = new DecimalFormat("0");
		configCheckMap(false);
	}

	// 初始化isCheckMap
	public void configCheckMap(boolean bool) {
		for (int i = 0, size = list.size(); i < size; i++) {
			isCheckMap.put(i, bool);
		}
	}

	@Override
	public int getCount() {
		return list.size();
	}

	public Map<Integer, Boolean> getIsCheckMap() {
		return isCheckMap;
	}

	public void setIsCheckMap(Map<Integer, Boolean> isCheckMap) {
		this.isCheckMap = isCheckMap;
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	public List<PutBaseExpandableListAdapter.CheckData> getList_checkHe() {
		return list_checkHe;
	}

	public void setList_checkHe(
			List<PutBaseExpandableListAdapter.CheckData> listCheckHe) {
		this.list_checkHe = listCheckHe;
	}

	public List<ProjectWageGist> getListHe() {
		return listHe;
	}

	public void setListHe(List<ProjectWageGist> listHe) {
		this.listHe = listHe;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		final WageGist gist = list.get(position);
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.layout_children, null);
			holder = new ViewHolder();
			// 绑定控件
			holder.tvProject = (TextView) convertView
					.findViewById(R.id.put_tv_projectname_item);
			holder.tvSum = (TextView) convertView
					.findViewById(R.id.put_tv_paysum_item);
			holder.tvState = (TextView) convertView
					.findViewById(R.id.put_tv_state_item);
			holder.tvPayType = (TextView) convertView
					.findViewById(R.id.put_tv_paytype_item);
			holder.tvPayoffAlready = (TextView) convertView
					.findViewById(R.id.put_tv_payoffAlready_item);
			holder.tvCreateTime = (TextView) convertView
					.findViewById(R.id.put_tv_createTime_item);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.tvProject.setText(gist.getProjectName());
		holder.tvSum.setText(dlf.format(gist.getPayoffAmt()) + "元");
		String state = gist.getApplyStateName();
		holder.tvState.setText(state);
		// payoffAlready is held as text and parsed here, so it must be numeric for the row to
		// bind.
		holder.tvPayoffAlready.setText(dlf.format(Double.parseDouble(gist
				.getPayoffAlready()))
				+ "元");
		holder.tvCreateTime.setText(gist.getCreateTime());
		String type = gist.getPayType();
		// Pay type codes "01" and "04" show as wages (工资), "02" and "03" as living costs (生活费),
		// and any other value, null included, as other (其他).
		if ("01".equals(type) || "04".equals(type)) {
			holder.tvPayType.setText("工资");
		} else {
			if ("02".equals(type) || "03".equals(type)) {
				holder.tvPayType.setText("生活费");
			} else {
				holder.tvPayType.setText("其他");
			}

		}
		CheckBox cbPutMoney = (CheckBox) convertView
				.findViewById(R.id.cb_putmoney);
		// The listener is replaced before setChecked below. On a recycled view, the state change
		// then fires the listener bound to this position rather than to the row's previous one.
		cbPutMoney
				.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
						// The total is rebuilt from scratch on every toggle. Each checked row adds
						// payoffAmt minus payoffAlready, e.g. 1000 with "300" already paid adds
						// 700.
						isCheckMap.put(position, isChecked);
						// 查询总金额
						double totalPayAmt = 0;
						for (int i = 0, size = list.size(); i < size; i++) {
							if (isCheckMap.get(i) != null
									&& isCheckMap.get(i)) {
								totalPayAmt += list.get(i).getPayoffAmt()
										- Double.parseDouble(list.get(i).getPayoffAlready());
							}
						}
						// 累加listHe中已选中的子项
						for (int a = 0, size_a = listHe.size(); a < size_a; a++) {
							ProjectWageGist gistHe = listHe.get(a);
							// Child b of group a counts only when list_checkHe's flag at the same
							// a and b is true. Both lists must therefore line up index for index
							// with listHe and with each group's child list.
							for (int b = 0, size_b = list_checkHe.get(a)
									.getChild_check().size(); b < size_b; b++) {
								if (list_checkHe.get(a).getChild_check() != null
										&& (list_checkHe.get(a).getChild_check()
												.get(b))) {
									totalPayAmt += gistHe.getList().get(b)
											.getPayoffAmt()
											- Double.parseDouble(gistHe.getList().get(b)
													.getPayoffAlready());
								}
							}
						}
						// tv合计金额填入
						tv_totalmoney.setText(NumberUtils
								.formatNoPoint(totalPayAmt) + "元");
					}
				});
		// Fills in positions added after construction, e.g. by setList, so the unboxing in
		// setChecked never meets a null.
		if (isCheckMap.get(position) == null) {
			isCheckMap.put(position, false);
		}
		// If this changes the checkbox state, the listener set above fires and rewrites the total.
		cbPutMoney.setChecked(isCheckMap.get(position));
		return convertView;
	}

	public List<WageGist> getList() {
		return list;
	}

	/**
	 * Check flags are kept by position, so after a new list the old flags apply to whichever
	 * records now sit at those positions.
	 */
	public void setList(List<WageGist> list) {
		this.list = list;
		notifyDataSetChanged();
	}

	public class ViewHolder {
		TextView tvProject;
		TextView tvSum;
		TextView tvState;
		TextView tvPayoffAlready;
		TextView tvCreateTime;
		TextView tvPayType;
		TextView tvDate;
	}
}
