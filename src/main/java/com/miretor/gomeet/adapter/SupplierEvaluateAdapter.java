/*
 * Shows one list row per supplier evaluation: the project name, the direct contractor and the
 * supplier each followed by their project scope and a coloured label, and a star rating. Each row
 * view is inflated once and its child views are cached in a ViewHolder stored as the view's tag,
 * so recycled rows only rebind their values. updateListView swaps in a new data list and asks the
 * list view to redraw.
 */
package com.miretor.gomeet.adapter;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RatingBar;
import android.widget.TextView;

import com.miretor.gomeet.R;
import com.miretor.gomeet.domain.SupplierEvaluateData;

import java.util.List;

/**
 * 供应商评价
 */
public class SupplierEvaluateAdapter extends BaseAdapter {

	private List<SupplierEvaluateData> list;
	private Context context;

	public SupplierEvaluateAdapter(Context context, List<SupplierEvaluateData> list) {
		this.context = context;
		this.list = list;
	}

	/**
	 * 用于刷新list view
	 * 
	 * @param list
	 */
	public void updateListView(List<SupplierEvaluateData> list) {
		// Only the reference is kept, so later changes the caller makes to this same list appear
		// on the next redraw.
		this.list = list;
		this.notifyDataSetChanged();
	}


	@Override
	public int getCount() {
		// A null list counts as zero rows, so the adapter can be built before any data arrives.
		if (null == list) {
			return 0;
		}
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		// No bounds or null check here; the list view only asks for positions below getCount.
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		SupplierEvaluateData object = (SupplierEvaluateData) getItem(position);

		ViewHolder holder;

		if (convertView == null) {
			// Inflated with a null parent, so the row's root layout parameters from XML are not
			// applied against the list.
			convertView = View.inflate(context, R.layout.list_item_supplier_evaluate, null);
			holder = new ViewHolder();
			holder.tv_projectname = (TextView) convertView.findViewById(R.id.tv_projectname);
			holder.tv_contractorname = (TextView) convertView.findViewById(R.id.tv_contractorname);
			holder.tv_suppliername = (TextView) convertView.findViewById(R.id.tv_suppliername);
			holder.rt_bar = (RatingBar) convertView.findViewById(R.id.ratingBar_detai);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		holder.tv_projectname.setText(object.getProjectName());
		// Html.fromHtml renders the trailing font tag, so only the label is orange; for example,
		// name "A" with scope "B" shows "A(B)" followed by an orange 直属.
		holder.tv_contractorname.setText(Html.fromHtml(object.getFatherName() + "(" + object.getfProjectScope()
				+ ")<font color=\"#ffb512\">直属</font>"));
		holder.tv_suppliername.setText(Html.fromHtml(object.getSonName() + "(" + object.getsProjectScope()
				+ ")<font color=\"#ffb512\">供应商</font>"));
		// The star count shown depends on the RatingBar's numStars and stepSize in the row layout.
		holder.rt_bar.setRating(object.getCommenta());

		return convertView;
	}

	static class ViewHolder {
		public TextView tv_projectname, tv_suppliername, tv_contractorname;
		public RatingBar rt_bar;
	}
}
