/*
 * Lists ContractorInfo entries with a name and a checkbox, storing each checkbox state directly in
 * the item's check flag. Each row view owns one MyOnCheckedChangeListener, created when the view
 * is inflated. getView repoints that listener at the row's current position before setting the
 * checkbox, so toggles on recycled views update the right item. getList returns the same list, so
 * callers read the choices from the items' flags.
 */
package com.miretor.gomeet.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.miretor.gomeet.R;
import com.miretor.gomeet.domain.ContractorInfo;

import java.util.List;

public class NoticeContractorAdapter extends BaseAdapter {

	private Context context;
	private List<ContractorInfo> list;

	/* 表格项中的文字 */
	static class ViewHolder {
		public TextView tv_name;
		public CheckBox cb_check;
		MyOnCheckedChangeListener myOnCheckedChangeListener;

		public void updatePositionCheck(int position) {
			myOnCheckedChangeListener.updatePositionCheck(position);
		}
	}

	public NoticeContractorAdapter(Context context, List<ContractorInfo> list) {
		super();
		this.context = context;
		this.list = list;
	}

	public void updateListView(List<ContractorInfo> list) {
		this.list = list;
		notifyDataSetChanged();
	}

	/**
	 * Holds the position in a field instead of capturing it, since the listener stays with the row
	 * view as that view is recycled for other positions.
	 */
	class MyOnCheckedChangeListener implements
			CompoundButton.OnCheckedChangeListener {
		private int mPosition;

		// 因为复用问题 这边不能用position，只能作为对象的属性
		// 每次调用的时候把holder的position的值更新了

		public void updatePositionCheck(int position) {
			mPosition = position;
		}

		@Override
		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
			// Indexes whatever list the field holds at toggle time, so after updateListView it
			// writes into the new list.
			list.get(mPosition).setCheck(isChecked);
		}
	}

	public int getCount() {
		if (list == null) {
			return 0;
		} else {
			return list.size();
		}

	}

	public ContractorInfo getItem(int position) {
		return list.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		ContractorInfo item = getItem(position);
		if (convertView == null) {
			convertView = View.inflate(context,
					R.layout.list_item_notice_contractor, null);
			/* 初始化成员变量 */
			holder = new ViewHolder();
			holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);

			holder.cb_check = (CheckBox) convertView
					.findViewById(R.id.cb_check);
			holder.myOnCheckedChangeListener = new MyOnCheckedChangeListener();
			holder.cb_check
					.setOnCheckedChangeListener(holder.myOnCheckedChangeListener);
			/* 设置Tag做缓存 */
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// This must come before setChecked. On a recycled view setChecked fires the listener, and
		// with a stale position it would copy this item's flag onto the item the row showed
		// before.
		holder.updatePositionCheck(position);
		holder.tv_name.setText(item.getContractName());
		holder.cb_check.setChecked(item.isCheck());
		return convertView;
	}

	public List<ContractorInfo> getList() {
		return list;
	}

}
