/*
 * Generic RecyclerView adapter for text-only choice rows. Each item becomes a choose_item row
 * whose text comes from getName. Taps are passed with the row's position to an OnItemClick
 * listener, if one is set. Subclasses override getName to pick the text field of their own model.
 */
package com.miretor.gomeet.activity.contract;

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
 * Shows one choose_item row per entry and reports the tapped position through OnItemClick.
 * The choice lists of the other packages extend it and name the text of their model's row.
 */
public class Adapter<T> extends RecyclerView.Adapter<Adapter.MyHolder> {

    Context context;

    List<T> list;

    OnItemClick onItemClick;

    /**
     * Protected, so instances come from a subclass or from code in this package.
     */
    protected Adapter(Context context, List<T> list) {
        this.context = context;
        this.list = list;
    }

    public interface OnItemClick {
        void OnItemClick(View v, int position);
    }

    public void setOnItemClick(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.choose_item, parent, false);

        return new MyHolder(view);
    }

    protected String getName(T item) {
        // The default cast assumes T is String. Any other T needs getName overridden, or binding
        // throws ClassCastException.
        return (String) item;
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, final int position) {

        holder.textView.setText(getName(list.get(position)));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checked at click time, so a listener set after binding still receives clicks.
                if (onItemClick != null) {
                    onItemClick.OnItemClick(v, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return list == null ? 0 : list.size();
    }

    static class MyHolder extends RecyclerView.ViewHolder {

        TextView textView;

        public MyHolder(@NonNull View itemView) {
            super(itemView);

            textView = itemView.findViewById(R.id.item_name);

        }
    }
}
