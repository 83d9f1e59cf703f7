/*
 * Fills list rows with project evaluation records: the project name, contractor name, project
 * scope and project pay. Each line except the name is a label joined to the record's value.
 * getView reads the record first, inflates list_evaluate_item only when no recycled view is
 * supplied, and keeps the four TextViews in a tagged ViewHolder for reuse.
 */
package com.miretor.gomeet.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.miretor.gomeet.R;
import com.miretor.gomeet.domain.EvaluateProData;

import java.util.List;

public class EvaluateAdapter extends BaseAdapter {
	
	private Context context;
	private List<EvaluateProData> list;
	public EvaluateAdapter(Context context,List<EvaluateProData> list) {
		super();
		this.context = context;
		this.list = list;
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so the list shows no rows instead of failing.
		if(list == null){
			return 0;
		}else{
			return list.size();
		}
	}

	@Override
	public EvaluateProData getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		EvaluateProData data = getItem(position);
		ViewHolder holder;
		if(convertView == null){
			convertView = View.inflate(context, R.layout.list_evaluate_item, null);
			
			holder = new ViewHolder();
			holder.tv_proName = convertView.findViewById(R.id.tv_evaluate_proname);
			holder.tv_contraName = convertView.findViewById(R.id.tv_evaluate_contraname);
			holder.tv_proScope = convertView.findViewById(R.id.tv_evaluate_revscope);
			holder.iv_proPay = convertView.findViewById(R.id.tv_evaluate_propay);
			
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder) convertView.getTag();
		}
		
		holder.tv_proName.setText(data.getProName());
		// The contractor and pay labels come from string resources, while the scope label on the
		// next line is a fixed Chinese prefix in code.
		holder.tv_contraName.setText(context.getString(R.string.first_string)+data.getContraName());
		holder.tv_proScope.setText("工程范围："+data.getProScope());
		holder.iv_proPay.setText(context.getString(R.string.project_money)+data.getProPay());
		return convertView;
	}

	/**
	 * Static, so each holder keeps only its views and no reference to the adapter.
	 */
	static class ViewHolder{
		public TextView tv_proName,tv_contraName,tv_proScope;
		public TextView iv_proPay;
	}
}
