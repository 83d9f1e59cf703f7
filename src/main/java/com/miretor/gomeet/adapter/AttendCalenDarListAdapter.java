/*
 * ListView adapter that shows worker name, time and sign type for each AttendStoDetailData, hiding
 * the top image on the first row and the bottom image on the last.
 */
package com.miretor.gomeet.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.miretor.gomeet.R;
import com.miretor.gomeet.domain.AttendStoDetailData;

import java.util.List;

public class AttendCalenDarListAdapter extends BaseAdapter {
    private Context context;// 第一步：声明相关的变量
    private List<AttendStoDetailData> list;

    public AttendCalenDarListAdapter(Context context, List<AttendStoDetailData> list) {
        super();
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list counts as empty.
        return list == null ? 0 : list.size();
    }

    @Override
    public AttendStoDetailData getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // getItem is declared with the concrete type, so no cast is needed here.
        AttendStoDetailData attendStoDetailData =  getItem(position);

        ViewHolder holder;
        // 复用convertView ,第一次初始化显示
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.list_item_attendcalendarlist, null);
            holder = new ViewHolder();

            holder.tv_workername = (TextView) convertView.findViewById(R.id.tv_workername);
            holder.tv_signtype = (TextView) convertView.findViewById(R.id.tv_signtype);
            holder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
            holder.iv_top = (ImageView) convertView.findViewById(R.id.iv_top);
            holder.iv_bottom = (ImageView) convertView.findViewById(R.id.iv_bottom);
            convertView.setTag(holder);// 打标记
        } else {
            holder = (ViewHolder) convertView.getTag();// 取标签
        }

        holder.tv_workername.setText(attendStoDetailData.getWorkerName());
        holder.tv_time.setText(attendStoDetailData.getTime());
        holder.tv_signtype.setText(attendStoDetailData.getSignType());

        // Example with three rows: row 0 hides iv_top while rows 1 and 2 show it; a single row
        // hides both images.
        if(list.size()==1 || position==0){
            holder.iv_top.setVisibility(View.INVISIBLE);
        }else{
            holder.iv_top.setVisibility(View.VISIBLE);
        }

        // Example with three rows: only row 2 hides iv_bottom.
        if(list.size()==1 || position == list.size()-1){
            holder.iv_bottom.setVisibility(View.INVISIBLE);
        }else{
            holder.iv_bottom.setVisibility(View.VISIBLE);
        }

        return convertView;
    }

    /**
     * 4.使用一个ViewHoder来持有孩子们，避免重复调用 findViewById()，以提升ListView的效率
     */
    static class ViewHolder {
        public TextView tv_workername;
        public TextView tv_signtype;
        public TextView tv_time;
        public ImageView iv_top, iv_bottom;
    }
}
