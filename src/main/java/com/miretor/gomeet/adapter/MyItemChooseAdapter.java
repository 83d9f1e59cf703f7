/*
 * Backs a RecyclerView of choices using view binding. The list only sets how many rows there are,
 * while the listener fills each row's name and receives the position of a tapped row. setData
 * swaps the list and redraws all rows.
 */
package com.miretor.gomeet.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.miretor.gomeet.databinding.ChooseItemBinding;
import com.miretor.gomeet.interfaces.MyAdapterClickListener;

import java.util.List;

public class MyItemChooseAdapter extends RecyclerView.Adapter<MyItemChooseAdapter.MyHolder> {
    private List<?> list;
    private final MyAdapterClickListener listener;

    public MyItemChooseAdapter(List<?> list, MyAdapterClickListener listener) {
        this.list = list;
        this.listener = listener;
    }

    /**
     * 更新数据源并刷新列表
     */
    public void setData(List<?> list) {
        this.list = list;
        // Redraws every row, because no finer change is reported.
        notifyDataSetChanged();
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ChooseItemBinding mBinding = ChooseItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new MyHolder(mBinding);
    }

    @Override
    public void onBindViewHolder(MyHolder holder, int position) {
        // The adapter never reads list items; the listener writes the name into itemName for this
        // position.
        listener.onSetName(holder.itemBinding.itemName,position);
        // Uses the position given at bind time, which stays correct only while rows are rebound
        // after each change, as setData does.
        holder.itemBinding.item.setOnClickListener(v -> listener.onItemClick(position));

    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return list == null ? 0 : list.size();
    }

    public class MyHolder extends RecyclerView.ViewHolder {
        ChooseItemBinding itemBinding;

        public MyHolder(ChooseItemBinding itemBinding) {
            super(itemBinding.getRoot());
            this.itemBinding = itemBinding;
        }
    }
}
