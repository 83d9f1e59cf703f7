/*
 * ListView adapter that shows worker name, time and sign type for each AttendStoDetailData,
 * keeping looked-up views in a tagged holder so recycled rows skip findViewById.
 */
package com.miretor.gomeet.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.miretor.gomeet.R;
import com.miretor.gomeet.domain.AttendStoDetailData;

import java.util.List;

public class AttendStoDetailAdapter extends BaseAdapter {

    private Context context;
    private List<AttendStoDetailData> list;

    public AttendStoDetailAdapter(Context context, List<AttendStoDetailData> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list counts as empty.
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the row id.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        AttendStoDetailData data = (AttendStoDetailData) getItem(i);
        ViewHolder ho;
        // Only a fresh view is inflated and tagged; a recycled one is expected to carry the holder
        // set here, since getTag is cast without a check.
        if(view == null){
            view = View.inflate(context, R.layout.list_item_attend_sto_detail,null);

            ho = new ViewHolder();
            ho.tv_WorkerName = (TextView)view.findViewById(R.id.tv_workername);
            ho.tv_Time = (TextView)view.findViewById(R.id.tv_time);
            ho.tv_SignType = (TextView)view.findViewById(R.id.tv_signtype);
            view.setTag(ho);

        }else{
            ho = (ViewHolder)view.getTag();
        }
        ho.tv_WorkerName.setText(data.getWorkerName());
        ho.tv_Time.setText(data.getTime());
        ho.tv_SignType.setText(data.getSignType());
        return view;
    }
    static class ViewHolder{
        public TextView tv_WorkerName;
        public TextView tv_Time;
        public TextView tv_SignType;
    }
}
