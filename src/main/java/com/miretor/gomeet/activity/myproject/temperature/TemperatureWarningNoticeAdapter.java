/*
 * Binds per-project warning counts to the temperature_warning_notice_item layout and makes each
 * row open the detail screen. A tap starts TemperatureWarningDetailActivity with the row's
 * projectId, projectName, rowId and subProjectId, the four extras that activity reads in initView.
 */
package com.miretor.gomeet.activity.myproject.temperature;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.miretor.gomeet.R;

import java.util.List;

class TemperatureWarningNoticeAdapter extends RecyclerView.Adapter<TemperatureWarningNoticeAdapter.MyHolder> {
    Context context;
    List<TemperatureWarningNoticeData> list;

    TemperatureWarningNoticeAdapter(Context context, List<TemperatureWarningNoticeData> list){
        this.context = context;
        this.list = list;
    }

    void upData(List<TemperatureWarningNoticeData> list){
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.temperature_warning_notice_item, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyHolder holder, final int position) {
        holder.projectName.setText(list.get(position).projectName);
        // untreatedTotal is compared as a string: exactly "0" gets the dark colour, and anything
        // else, such as "3", "00" or an empty string, is shown in red.
        if(list.get(position).untreatedTotal.equals("0")){
            holder.firstPersonNum.setTextColor(context.getResources().getColor(R.color.black_bg));
        }else{
            holder.firstPersonNum.setTextColor(context.getResources().getColor(R.color.red));
        }
        // Both counts get a 条 suffix, so an untreatedTotal of "3" reads "3条".
        holder.firstPersonNum.setText(list.get(position).untreatedTotal+"条");
        holder.secondPersonNum.setText(list.get(position).processedTotal+"条");
        // The listener is reattached on every bind. At click time it reads the adapter's current
        // list, using the position captured in this bind.
        holder.item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Started from the adapter's context, which the notice activity passes in as
                // itself.
                Intent intent = new Intent(context, TemperatureWarningDetailActivity.class);
                intent.putExtra("projectId", list.get(position).projectId);
                intent.putExtra("projectName", list.get(position).projectName);
                intent.putExtra("rowId", list.get(position).rowId);
                intent.putExtra("subProjectId", list.get(position).subProjectId);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class MyHolder extends RecyclerView.ViewHolder{
        public LinearLayout item;
        public TextView projectName, firstPersonNum, secondPersonNum;
        public MyHolder(View itemView) {
            super(itemView);
            item = itemView.findViewById(R.id.item);
            projectName = itemView.findViewById(R.id.projectName);
            firstPersonNum = itemView.findViewById(R.id.firstPersonNum);
            secondPersonNum = itemView.findViewById(R.id.secondPersonNum);
        }
    }
}
