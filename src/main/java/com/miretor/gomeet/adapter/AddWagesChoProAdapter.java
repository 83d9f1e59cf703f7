/*
 * ListView adapter that shows each ProjectInfo's project name in a one-text row, reusing recycled
 * row views through a tagged holder.
 */
package com.miretor.gomeet.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.miretor.gomeet.R;
import com.miretor.gomeet.domain.ProjectInfo;

import java.util.List;

public class AddWagesChoProAdapter extends BaseAdapter{
	private Context context;//第一步：声明相关的变量
	private List<ProjectInfo> list;
	
	public AddWagesChoProAdapter(Context context, List<ProjectInfo> list) {
		super();
		this.context = context;
		this.list = list;
	}
	
	@Override
	public int getCount() {
		// A null list counts as empty, so the ListView shows no rows instead of failing.
		return list==null ? 0 : list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the row id.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ProjectInfo projectInfo=(ProjectInfo) getItem(position);
		
		ViewHolder holder;
		// 复用convertView ,第一次初始化显示
		if(convertView==null ){
			convertView=View.inflate(context,R.layout.list_addwages_cho_pro_item, null);  
			holder=new ViewHolder();

			holder.tv_ProjectName=(TextView)convertView.findViewById(R.id.tv_projectname);
			
			// The holder is stored on the view so a recycled convertView reuses its looked-up
			// TextView instead of searching again.
			convertView.setTag(holder);// 打标记
		}else {
			holder=(ViewHolder)convertView.getTag();// 取标签
		}
		
		holder.tv_ProjectName.setText(projectInfo.getProjectName());
		
		return convertView;
	}

	
	
	/**4.使用一个ViewHoder来持有孩子们，避免重复调用
	 * findViewById()，以提升ListView的效率
	 */
	static class ViewHolder {
		public TextView tv_ProjectName;
	}

}
