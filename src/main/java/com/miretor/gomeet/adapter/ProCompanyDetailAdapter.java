/*
 * Lists projects in two row styles, chosen per item by its type: 0 for projects in progress and 1
 * for finished ones. getViewTypeCount and getItemViewType make the list recycle a row only for an
 * item of the same style, so a reused view's tagged ViewHolder already holds the fields that style
 * needs. getView first builds the row and its holder when nothing is recycled, then binds the item
 * in a second switch on the same type. Finished rows add sign-up figures, the contractor name and
 * a rating bar.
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
 *    项目公司为单位、项目页面的adapter
 */
@SuppressLint("InflateParams")
public class ProCompanyDetailAdapter extends BaseAdapter{

	private Context context;
	private List<ProContraDetaiData> list;

	public ProCompanyDetailAdapter(Context context, List<ProContraDetaiData> list) {
		this.context=context;
		this.list = list;
	}

	@Override
	public int getItemViewType(int position) {
		// getType must return 0 or 1, the range set by getViewTypeCount, because the list uses
		// this value both to pick the layout and to decide which recycled view it passes back.
		return list.get(position).getType();
	}

	@Override
	public int getViewTypeCount() {
		return 2;
	}

	@Override
	public int getCount() {
		// The list must be non-null here, since its size is read with no check.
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

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ProContraDetaiData data =list.get(position);
		int type=getItemViewType(position);
		// A single holder class serves both styles; only the fields of the row's own type get set,
		// and the rest stay null.
		ViewHolder holder = null;
		if (convertView == null) {
			holder = new ViewHolder();
			switch (type) {
				case 0:
					// 如果是进行中的
					convertView = LayoutInflater.from(context).inflate(R.layout.list_pro_company_listpro_item_doing,null);
					holder.tvProName_doing = (TextView) convertView.findViewById(R.id.tv_pro_detai_proname);
					holder.tvProTime_doing = (TextView) convertView.findViewById(R.id.tv_pro_detai_protime);
					holder.tvProContra_doing = (TextView) convertView.findViewById(R.id.tv_pro_detai_contraname);
					break;

				case 1:
					// 如果是已结束的
					convertView = LayoutInflater.from(context).inflate(R.layout.list_pro_company_listpro_item_finish, null);
					holder.tvProName_finish = (TextView) convertView.findViewById(R.id.tv_pro_detai_proname);
					holder.tvProTime_finish= (TextView) convertView.findViewById(R.id.tv_pro_detai_protime);
					holder.tvProSignNum_finish = (TextView) convertView.findViewById(R.id.tv_pro_detai_prosignccount);
					holder.tvProSignAve_finish = (TextView) convertView.findViewById(R.id.tv_pro_detai_prosignave);
					holder.tvProContra_finish = (TextView) convertView.findViewById(R.id.tv_pro_detai_contraname);
					holder.rb_evaluate_finish = (RatingBar) convertView.findViewById(R.id.ratingBar_pro_detai);
					break;
			}
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Binding runs on every call, fresh or recycled, so each text is overwritten with this
		// item's values.
		switch (type) {
		case 0:
			holder.tvProName_doing.setText(data.getProName());
			holder.tvProTime_doing.setText(data.getProTime());
			holder.tvProContra_doing.setText(data.getContraName());
			break;

		case 1:
			holder.tvProName_finish.setText(data.getProName());
			holder.tvProTime_finish.setText(data.getProTime());
			holder.tvProSignNum_finish.setText(data.getProSignsum());
			holder.tvProSignAve_finish.setText(data.getProSignAve());
			holder.tvProContra_finish.setText(data.getContraName());
			// A rating of zero or less hides the bar with INVISIBLE, which keeps its space so the
			// row does not shift. Both branches set the visibility because a recycled row may
			// still carry the last item's state.
			if (data.getCommenta()>0) {
				holder.rb_evaluate_finish.setRating(data.getCommenta());
				holder.rb_evaluate_finish.setVisibility(View.VISIBLE);
			}else{
				holder.rb_evaluate_finish.setVisibility(View.INVISIBLE);
			}
			break;
		}
		return convertView;
	}

	class ViewHolder {
		TextView tvProName_doing;
		TextView tvProState_doing;
		TextView tvProTime_doing;
		TextView tvProContra_doing;

		TextView tvProName_finish;
		TextView tvProState_finish;
		TextView tvProTime_finish;
		TextView tvProSignNum_finish;
		TextView tvProSignAve_finish;
		TextView tvProContra_finish;
		RatingBar rb_evaluate_finish;
	}


}
