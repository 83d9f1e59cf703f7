/*
 * Lists projects in two row layouts, picked by each item's type: 0 for in-progress and 1 for
 * finished. Rows for in-progress items show the name and time. Rows for finished items also show
 * the sign-up count, the sign-up average and a rating bar. Because getViewTypeCount and
 * getItemViewType let the list reuse a view only for the same type, each recycled view's tagged
 * ViewHolder already holds the fields its branch binds. Views are built once per new row and then
 * bound on every call.
 */
package com.miretor.gomeet.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RatingBar;
import android.widget.TextView;

import com.miretor.gomeet.R;
import com.miretor.gomeet.domain.ProContraDetaiData;

import java.util.List;

/**
 *    承包商为单位、项目合包的adapter
 */
public class ProContraDetailAdapter extends BaseAdapter {

	private Context context;
	private List<ProContraDetaiData> list;

	public ProContraDetailAdapter(Context context, List<ProContraDetaiData> list) {
		this.context = context;
		this.list = list;
	}

	@Override
	public int getItemViewType(int position) {
		// getType must stay within 0 and 1, the two view types counted by getViewTypeCount.
		return list.get(position).getType();
	}

	@Override
	public int getViewTypeCount() {
		return 2;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ProContraDetaiData data = list.get(position);
		// This one value decides both the layout inflated and the fields bound below, so both
		// branches must stay in step.
		int type = getItemViewType(position);
		ViewHolder holder = null;
		if (convertView == null) {
			holder = new ViewHolder();
			if (type == 0) {
				// 如果是进行中的
				convertView = LayoutInflater
						.from(context)
						.inflate(R.layout.list_pro_conr_listpro_item_doing,
								null);
				holder.tvProName_doing = (TextView) convertView
						.findViewById(R.id.tv_pro_detai_proname);
				holder.tvProState_doing = (TextView) convertView
						.findViewById(R.id.tv_pro_detai_prostate);
				holder.tvProTime_doing = (TextView) convertView
						.findViewById(R.id.tv_pro_detai_protime);
			}else if(type == 1){
				// 如果是已完成的
				convertView = LayoutInflater
						.from(context)
						.inflate(R.layout.list_pro_conr_listpro_item_finish, null);
				holder.tvProName_finish = (TextView) convertView
						.findViewById(R.id.tv_pro_detai_proname);
				holder.tvProState_finish = (TextView) convertView
						.findViewById(R.id.tv_pro_detai_prostate);
				holder.tvProTime_finish= (TextView) convertView
						.findViewById(R.id.tv_pro_detai_protime);
				holder.tvProSignNum_finish = (TextView) convertView
						.findViewById(R.id.tv_pro_detai_prosignccount);
				holder.tvProSignAve_finish = (TextView) convertView
						.findViewById(R.id.tv_pro_detai_prosignave);
				holder.rb_evaluate_finish = (RatingBar) convertView
						.findViewById(R.id.ratingBar_pro_detai);
			}

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Binding runs for fresh and recycled rows alike, so every shown text is replaced with
		// this item's values.
		if (type == 0) {
			holder.tvProName_doing.setText(data.getProName());
			holder.tvProTime_doing.setText(data.getProTime());
		}else if(type == 1){

			holder.tvProName_finish.setText(data.getProName());
			holder.tvProTime_finish.setText(data.getProTime());
			holder.tvProSignNum_finish.setText(data.getProSignsum());
			holder.tvProSignAve_finish.setText(data.getProSignAve());

			// Only a positive rating is drawn. Otherwise the bar turns INVISIBLE and keeps its
			// space. Visibility is set in both branches so that a recycled row cannot keep the
			// previous item's bar.
			if(data.getCommenta()>0){
				holder.rb_evaluate_finish.setRating(data.getCommenta());
				holder.rb_evaluate_finish.setVisibility(View.VISIBLE);
			}else{
				holder.rb_evaluate_finish.setVisibility(View.INVISIBLE);
			}
		}
		return convertView;
	}

	class ViewHolder {
		TextView tvProName_doing;
		TextView tvProState_doing;
		TextView tvProTime_doing;

		TextView tvProName_finish;
		TextView tvProState_finish;
		TextView tvProTime_finish;
		TextView tvProSignNum_finish;
		TextView tvProSignAve_finish;
		RatingBar rb_evaluate_finish;
	}

}
