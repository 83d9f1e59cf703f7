/*
 * Shows a list of image urls as ImageView cells in a RecyclerView and loads each one through
 * Glide. Taps are passed to an optional listener together with the cell position. Cells are built
 * in code rather than inflated, and the holder only wraps the root ImageView.
 */
package com.miretor.gomeet.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.List;

/**
 * Thumbnail grid of picture urls. A tap reports the position through OnItemClickListener.
 */
public class ShowImageAdapter extends RecyclerView.Adapter<ShowImageAdapter.MyHolder> {

    private Context context;
    private List<String> list;
    private OnItemClickListener onItemClickListener;

    public ShowImageAdapter(Context context, List<String> list) {
        this.context = context;
        this.list = list;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Each cell is a square-ish image, 100dp high, filling its grid column.
        float density = context.getResources().getDisplayMetrics().density;
        ImageView imageView = new ImageView(context);
        // dp values are turned into pixels with the screen density. At density 3.0 the cell is 300
        // px high, with 15 px padding on each side.
        imageView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (100 * density)));
        imageView.setPadding((int) (5 * density), (int) (5 * density), (int) (5 * density), (int) (5 * density));
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return new MyHolder(imageView);
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, final int position) {
        // Each bind loads into the recycled view, so a reused cell is given the image for its new
        // url.
        Glide.with(context).load(list.get(position)).into(holder.imageView);
        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read when the click happens, so it may be set after the cells
                // are bound. With none set, a tap does nothing.
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(v, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return list == null ? 0 : list.size();
    }

    class MyHolder extends RecyclerView.ViewHolder {
        ImageView imageView;

        public MyHolder(@NonNull View itemView) {
            super(itemView);
            // The cast holds because onCreateViewHolder makes the ImageView itself the item view.
            imageView = (ImageView) itemView;
        }
    }
}
