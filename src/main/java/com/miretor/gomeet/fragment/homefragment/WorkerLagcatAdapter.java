/*
 * Shows a worker's site records as rows with project name, an entry or exit label, and the date.
 * The activity passes its list at construction and again through upData after each load, and both
 * the row count and each row's binding read that list.
 */
package com.miretor.gomeet.fragment.homefragment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.miretor.gomeet.R;

import java.util.List;

class WorkerLagcatAdapter extends RecyclerView.Adapter<WorkerLagcatAdapter.MyHolder> {

    Context context;
    /**
     * Read directly on each bind and count, so changes to this list show up only after
     * notifyDataSetChanged.
     */
    List<WorkerLagcatModel> list;

    WorkerLagcatAdapter(Context context, List<WorkerLagcatModel> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * Replaces the list reference and redraws every row, since the adapter does not track which
     * rows changed.
     */
    void upData(List<WorkerLagcatModel> list){
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.worker_lagcat_item, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyHolder holder, final int position) {

        // Name and date are copied as parsed; missing fields arrive as empty strings, so those
        // rows show blank text.
        holder.itemName.setText(list.get(position).projectName);
        // "01" shows entry and "02" shows exit. Any other code clears the label, so a recycled row
        // does not keep the label it showed before. A null status throws here.
        if (list.get(position).inAndOutStatus.equals("01")){
            holder.itemStatus.setText("进场");
        }else if (list.get(position).inAndOutStatus.equals("02")){
            holder.itemStatus.setText("退场");
        }else {
            holder.itemStatus.setText("");
        }
        holder.itemTime.setText(list.get(position).inAndOutDate);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class MyHolder extends RecyclerView.ViewHolder {

        TextView itemName;
        TextView itemStatus;
        TextView itemTime;

        public MyHolder(View itemView) {
            super(itemView);
            itemName = itemView.findViewById(R.id.item_name);
            itemStatus = itemView.findViewById(R.id.item_status);
            itemTime = itemView.findViewById(R.id.item_time);
        }
    }
}
