package com.miretor.gomeet.activity.group.application;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.miretor.gomeet.R;

import java.util.List;

/**
 * Shows a list of strings, one per choose_item row. The row count is list.size(), so the list must
 * not be null.
 */
class Adapter extends RecyclerView.Adapter<Adapter.MyHolder> {

    Context context;

    List<String> list;

    /**
     * The raw List is stored as it is. Later changes to the caller's list appear only after a
     * notify.
     */
    Adapter(Context context,List list){
        this.context=context;
        this.list=list;
    }

    /**
     * Swaps in the backing list and redraws every row. Passing the same list after changing it
     * just refreshes the rows.
     */
    void upData(List<String> list){
        this.list=list;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.choose_item, parent, false);

        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, final int position) {

        holder.textView.setText(list.get(position));

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class MyHolder extends RecyclerView.ViewHolder{

        TextView textView;

        public MyHolder(@NonNull View itemView) {
            super(itemView);

            textView=itemView.findViewById(R.id.item_name);

        }
    }
}
