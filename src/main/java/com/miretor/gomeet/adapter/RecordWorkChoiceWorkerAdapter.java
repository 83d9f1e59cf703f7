/*
 * Binds a list of RecordWorkWorkerData to rows showing a name, a job type and a check box. It
 * keeps each box's state in the data item, so the state survives row recycling. getView reuses
 * inflated rows through a ViewHolder stored as the view tag. Each holder owns one
 * MyOnCheckedChangeListener, which is pointed at the row's current position before the box is
 * restored, so user toggles and restores both act on the item at that position.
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
import com.miretor.gomeet.domain.RecordWorkWorkerData;

import java.util.List;

public class RecordWorkChoiceWorkerAdapter extends BaseAdapter{
	private Context context;
	private List<RecordWorkWorkerData> list;

	public RecordWorkChoiceWorkerAdapter(Context context, List<RecordWorkWorkerData> list) {
		this.context=context;
		this.list=list;
	}

	@Override
	public int getCount() {
		// A null list is treated as empty, so the ListView never calls getItem on it.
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
	public View getView(int position, View convertView, ViewGroup parent) {
		RecordWorkWorkerData recordWorkWorkerData = (RecordWorkWorkerData) getItem(position);
		ViewHolder holder;
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.list_item_recordwork_choiceworker, null);
			holder=new ViewHolder();
			holder.tv_name=(TextView) convertView.findViewById(R.id.tv_workername);
			holder.tv_jobType=(TextView) convertView.findViewById(R.id.tv_jobtype);
			holder.cb_choiceworker=(CheckBox) convertView.findViewById(R.id.cb_recordwork_choiceworker);
			//使用自定义的监听器
			holder.myOnCheckedChangeListener = new MyOnCheckedChangeListener();
			//设置给CheckBox
			holder.cb_choiceworker.setOnCheckedChangeListener(holder.myOnCheckedChangeListener);
			convertView.setTag(holder);
		}else{
			holder=(ViewHolder) convertView.getTag();
		}

		// This must run before setChecked below. setChecked fires onCheckedChanged when the state
		// changes, and the listener writes to list.get(mPosition). If a recycled row still pointed
		// at its old position, restoring the new item's state would be written into the old item.
		// With the position updated first, the callback only writes the same value back into the
		// current item.
		holder.updatePositionCheck(position);
		holder.tv_name.setText(recordWorkWorkerData.getName());
		holder.tv_jobType.setText(recordWorkWorkerData.getJobType());
		holder.cb_choiceworker.setChecked(recordWorkWorkerData.isCheck());
		return convertView;
	}

	/**
	 * This is an inner class rather than a static one so it can reach the adapter's list. One
	 * instance lives per inflated row and is retargeted on every bind instead of being recreated.
	 */
	class MyOnCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
		private int mPosition;
		public void updatePositionCheck(int position) {
			mPosition = position;
		}

		@Override
		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
			//每次点击时,将listView的点击状态记录在javabean的某个属性里面,当listView再次更新数据时,将javabean中的属性值设置给新的listVIew。
			RecordWorkWorkerData recordWorkWorkerData = list.get(mPosition);
			recordWorkWorkerData.setCheck(isChecked);
		}

	}

	static class ViewHolder {
		public TextView tv_name;
		public TextView tv_jobType;
		public CheckBox cb_choiceworker;
		/**
		 * It is set once when the row is inflated and is the same object registered on
		 * cb_choiceworker.
		 */
		MyOnCheckedChangeListener myOnCheckedChangeListener;
		public void updatePositionCheck(int position) {
			myOnCheckedChangeListener.updatePositionCheck(position);
		}
	}
}
