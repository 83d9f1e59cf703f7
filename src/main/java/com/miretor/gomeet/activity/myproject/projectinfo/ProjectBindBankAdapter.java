/*
 * Adapts a list of BankData to ListView rows, showing each bank's name and link number. setDatas
 * swaps in a list reference and asks the view to redraw.
 */
package com.miretor.gomeet.activity.myproject.projectinfo;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.miretor.gomeet.R;

import java.util.List;

public class ProjectBindBankAdapter extends BaseAdapter {
	private Context context = null;
	private TextView tv;
	private List<BankData> datas = null;
	private TextView tv_number;
	
	public ProjectBindBankAdapter(Context context, List<BankData> datas) {
		this.datas = datas;
		this.context = context;
	}

	@Override
	public int getCount() {
		// A null list counts as zero rows.
		return datas == null ? 0 : datas.size();
	}

	@Override
	public Object getItem(int position) {
		return datas.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Row ids are just positions.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup viewGroup) {
		if(convertView == null){
			// Inflates only when no recycled view is supplied, with no parent passed.
			convertView = LayoutInflater.from(context).inflate(R.layout.list_project_bank_item, null);
		}
		// Both views are looked up on every call, and the tv fields are overwritten each time.
		tv = (TextView) convertView.findViewById(R.id.text_compony_list);
		tv_number = (TextView) convertView.findViewById(R.id.text_bank_number);
		BankData data = (BankData) getItem(position);
		tv.setText(data.bankName);
		tv_number.setText(data.bankLinkNumber);
		return convertView;
	}


	public List<BankData> getDatas() {
		return datas;
	}
	public void setDatas(List<BankData> datas) {
		// Stores the reference itself. The activity passes its own list, so the adapter keeps
		// sharing that instance.
		this.datas = datas;
		notifyDataSetChanged();
	}

}
