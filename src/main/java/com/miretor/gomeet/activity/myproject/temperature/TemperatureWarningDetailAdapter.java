/*
 * Binds temperature-warning rows to the temperature_warning_detail_item layout. The activity
 * passes a list at construction and swaps it with upData when a tab changes or a load finishes.
 * Each bind reads the row at the given position from whichever list is current.
 */
package com.miretor.gomeet.activity.myproject.temperature;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.miretor.gomeet.R;

import java.util.List;

class TemperatureWarningDetailAdapter extends RecyclerView.Adapter<TemperatureWarningDetailAdapter.MyHolder> {
    Context context;
    /**
     * The caller's own list object, not a copy, so changes the caller makes show up on the next
     * redraw.
     */
    List<TemperatureWarningDetailData> list;

    TemperatureWarningDetailAdapter(Context context, List<TemperatureWarningDetailData> list){
        this.context = context;
        this.list = list;
    }

    /**
     * Replaces the list reference and redraws every row; passing the list already held just forces
     * a full redraw.
     */
    void upData(List<TemperatureWarningDetailData> list){
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.temperature_warning_detail_item, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyHolder holder, final int position) {
        holder.time.setText(list.get(position).signDate);
        holder.workerName.setText(list.get(position).workerName);
        holder.contractorName.setText(list.get(position).subContractorName);
        holder.signTime.setText(list.get(position).signTime);
        // The temperature string gets a ℃ suffix, so "37.8" becomes "37.8℃" and an empty value
        // shows only "℃".
        holder.overTemperature.setText(list.get(position).temperature+"℃");
        // "1" maps to worker and "2" to temporary staff. Any other value clears the text.
        switch (list.get(position).sourceType){
            case "1":
                holder.personType.setText("工人");
                break;
            case "2":
                holder.personType.setText("临时人员");
                break;
            default:
                holder.personType.setText("");
                break;
        }
    }

    @Override
    public int getItemCount() {
        // Counts the current list, so after a tab switch the row count follows the list now shown.
        return list.size();
    }

    /**
     * Looks up each child view once when a row is inflated, so binding only sets text.
     */
    class MyHolder extends RecyclerView.ViewHolder{
        public LinearLayout item;
        public TextView time, workerName, contractorName, signTime, overTemperature, personType;
        public MyHolder(View itemView) {
            super(itemView);
            item = itemView.findViewById(R.id.item);
            time = itemView.findViewById(R.id.time);
            workerName = itemView.findViewById(R.id.workerName);
            contractorName = itemView.findViewById(R.id.contractorName);
            signTime = itemView.findViewById(R.id.signTime);
            overTemperature = itemView.findViewById(R.id.overTemperature);
            personType = itemView.findViewById(R.id.personType);
        }
    }
}
