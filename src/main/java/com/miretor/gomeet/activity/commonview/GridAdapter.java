/*
 * Binds a list of file paths to RecyclerView cells, loading each path with Glide. The base class
 * decides the item count, recognises the trailing add cell by position, and shows delete buttons
 * only when canDelete allows it and a delete listener exists. Subclasses supply the list and
 * inflate their own cell. Cell sizes its views and sets their positions in code instead of relying
 * on the layout file.
 */
package com.miretor.gomeet.activity.commonview;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.miretor.gomeet.R;

import java.util.List;

/**
 * 九宫格：显示getList()中的本地/网络文件，数量少于maxNum且有添加事件时末尾多一个添加格。
 * The cell (cell.target) and its delete button carry the file's path as their tag.
 * PictureShowAdapter and VideoAdapter name their list, layout and cells.
 */
public abstract class GridAdapter<H extends GridAdapter.Cell> extends RecyclerView.Adapter<H> {

    Context context;
    int maxNum;
    //添加点击事件
    View.OnClickListener addListener;
    //条目点击事件
    View.OnClickListener clickListener;
    //删除点击事件
    View.OnClickListener deleteClick;

    GridAdapter(Context context, int maxNum, View.OnClickListener addListener,
                View.OnClickListener clickListener, View.OnClickListener deleteClick) {
        this.context = context;
        this.maxNum = maxNum;
        this.addListener = addListener;
        this.clickListener = clickListener;
        this.deleteClick = deleteClick;
    }

    /**
     * Read on every count and bind, so a subclass can replace its list and then call
     * notifyDataSetChanged.
     */
    abstract List<String> getList();

    abstract H createCell(LayoutInflater inflater, ViewGroup parent);

    /**
     * A subclass returns false to hide every delete button, even when deleteClick is set.
     */
    boolean canDelete() {
        return true;
    }

    private boolean showAdd() {
        // Example: maxNum 9 with 9 paths shows no add cell; with 8 paths it shows 8 cells plus one
        // add cell.
        return addListener != null && getList().size() < maxNum;
    }

    @Override
    public int getItemCount() {
        return getList().size() + (showAdd() ? 1 : 0);
    }

    @NonNull
    @Override
    public H onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createCell(LayoutInflater.from(context), parent);
    }

    @Override
    public void onBindViewHolder(@NonNull H holder, int position) {
        // The add cell is the only position equal to the list size, because it sits just past the
        // last path.
        if (position == getList().size()) {
            // 添加格
            Glide.with(context).clear(holder.thumbnail);
            holder.thumbnail.setImageResource(R.drawable.icon_upload_jiahao);
            // Drops any path a recycled cell carried, so the add cell never reports an old file.
            holder.target.setTag(null);
            holder.target.setOnClickListener(addListener);
            holder.delete.setVisibility(View.GONE);
            return;
        }
        String path = getList().get(position);
        // A local file path and a network URL are both passed straight to Glide.
        Glide.with(context).load(path).into(holder.thumbnail);
        // With the path as tag, one click listener shared by all cells can tell which file was
        // tapped.
        holder.target.setTag(path);
        holder.target.setOnClickListener(clickListener);
        if (canDelete() && deleteClick != null) {
            holder.delete.setVisibility(View.VISIBLE);
            holder.delete.setTag(path);
            holder.delete.setOnClickListener(deleteClick);
        } else {
            // Hidden explicitly because a recycled cell may have shown the button before.
            holder.delete.setVisibility(View.GONE);
        }
    }

    static class Cell extends RecyclerView.ViewHolder {
        View target;
        ImageView thumbnail;
        ImageView delete;

        /**
         * targetId and thumbnailId may name the same view. Every cell layout must also contain a
         * view with id delete.
         */
        Cell(@NonNull View itemView, int targetId, int thumbnailId) {
            super(itemView);
            // A cell 100dp high; the thumbnail fills it and the delete button sits in its top right corner.
            float density = itemView.getResources().getDisplayMetrics().density;
            target = itemView.findViewById(targetId);
            // Example: at density 3 the cell is 300 px high, with 15 px padding and a 60 px delete
            // button.
            itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (100 * density)));
            itemView.setPadding((int) (5 * density), (int) (5 * density), (int) (5 * density), (int) (5 * density));
            thumbnail = itemView.findViewById(thumbnailId);
            // Uses FrameLayout params, so the thumbnail and the delete button must be direct
            // children of a FrameLayout.
            thumbnail.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            thumbnail.setScaleType(ImageView.ScaleType.CENTER_CROP);
            delete = itemView.findViewById(R.id.delete);
            delete.setImageResource(android.R.drawable.ic_delete);
            delete.setLayoutParams(new FrameLayout.LayoutParams((int) (20 * density), (int) (20 * density), Gravity.TOP | Gravity.END));
            // Brought to the front because it shares the frame with the thumbnail and must be
            // drawn above it.
            delete.bringToFront();
        }
    }
}
