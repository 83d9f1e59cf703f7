/*
 * Lists family relatives with name, relation and telephone number. The relation is stored as a
 * numeric code string and is turned into a Chinese kinship word when the row is bound. Rows are
 * inflated from list_family_relatives_item only when no recycled view is supplied, and their
 * TextViews are kept in a ViewHolder stored as the view's tag.
 */
package com.miretor.gomeet.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.miretor.gomeet.R;
import com.miretor.gomeet.domain.FamilyRelativesData;

import java.util.List;

public class FamilyRelativesAdapter extends BaseAdapter {

	private Context context;
	private List<FamilyRelativesData> list;
	public FamilyRelativesAdapter(Context context,List<FamilyRelativesData> list) {
		super();
		this.context = context;
		this.list = list;
	}

	@Override
	public int getCount() {
		// A null list counts as empty.
		if(list == null){
			return 0;
		}else{
			return list.size();
		}
	}

	@Override
	public FamilyRelativesData getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		FamilyRelativesData data = getItem(position);
		ViewHolder holder;
		if(convertView == null){
			convertView = View.inflate(context, R.layout.list_family_relatives_item, null);
			
			holder = new ViewHolder();
			holder.tv_familyName = convertView.findViewById(R.id.tv_familyName);
			holder.tv_relation = convertView.findViewById(R.id.tv_relation);
			holder.tv_telephone = convertView.findViewById(R.id.tv_telephone);
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder) convertView.getTag();
		}
		
		holder.tv_familyName.setText(data.getFamilyName());
		String relation = data.getRelation();
		// Codes "0" to "5" map to father, mother, husband, wife, son and daughter; equals is
		// called on the literal, so a null relation falls to the last branch instead of throwing.
		if("0".equals(relation)){
			holder.tv_relation.setText("父亲");
		}else if("1".equals(relation)){
			holder.tv_relation.setText("母亲");
		}else if("2".equals(relation)){
			holder.tv_relation.setText("丈夫");
		}else if("3".equals(relation)){
			holder.tv_relation.setText("妻子");
		}else if("4".equals(relation)){
			holder.tv_relation.setText("儿子");
		}else if("5".equals(relation)){
			holder.tv_relation.setText("女儿");
		}else{
			// An unknown or null code clears the text, otherwise a recycled row would keep the
			// previous relative's label.
			holder.tv_relation.setText("");
		}
		holder.tv_telephone.setText(data.getTelephone());
		return convertView;
	}

	static class ViewHolder{
		public TextView tv_familyName,tv_relation,tv_telephone;
	}

}
