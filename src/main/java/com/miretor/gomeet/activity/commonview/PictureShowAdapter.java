package com.miretor.gomeet.activity.commonview;

import android.content.Context;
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
 * 图片九宫格：显示pictureList中的本地/网络图片，数量少于pictureNum且有添加事件时末尾多一个添加格。
 * Each picture and its delete button carry the picture's path as their tag. Network pictures
 * (netPicture) are shown only, without a delete button.
 */
public class PictureShowAdapter extends RecyclerView.Adapter<PictureShowAdapter.MyHolder> {

    Context context;
    public List<String> pictureList;
    int pictureNum;
    //添加图片点击事件
    View.OnClickListener addListener;
    //图片点击事件
    View.OnClickListener clickListener;
    //删除点击事件
    View.OnClickListener deleteClick;
    //是否网络图片展示
    boolean netPicture;

    public PictureShowAdapter(Context context, List<String> pictureList, int pictureNum, View.OnClickListener addListener,
                              View.OnClickListener clickListener, View.OnClickListener deleteClick, boolean netPicture) {
        this.context = context;
        this.pictureList = pictureList;
        this.pictureNum = pictureNum;
        this.addListener = addListener;
        this.clickListener = clickListener;
        this.deleteClick = deleteClick;
        this.netPicture = netPicture;
    }

    public void update(List<String> list) {
        this.pictureList = list;
        notifyDataSetChanged();
    }

    private boolean showAdd() {
        return addListener != null && pictureList.size() < pictureNum;
    }

    @Override
    public int getItemCount() {
        return pictureList.size() + (showAdd() ? 1 : 0);
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.picture_show_item, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, int position) {
        if (position == pictureList.size()) {
            // 添加格
            holder.picture.setImageResource(R.drawable.icon_upload_jiahao);
            holder.picture.setTag(null);
            holder.picture.setOnClickListener(addListener);
            holder.delete.setVisibility(View.GONE);
            return;
        }
        String path = pictureList.get(position);
        Glide.with(context).load(path).into(holder.picture);
        holder.picture.setTag(path);
        holder.picture.setOnClickListener(clickListener);
        if (!netPicture && deleteClick != null) {
            holder.delete.setVisibility(View.VISIBLE);
            holder.delete.setTag(path);
            holder.delete.setOnClickListener(deleteClick);
        } else {
            holder.delete.setVisibility(View.GONE);
        }
    }

    class MyHolder extends RecyclerView.ViewHolder {
        ImageView picture;
        ImageView delete;

        public MyHolder(@NonNull View itemView) {
            super(itemView);
            // A cell 100dp high; the picture fills it and the delete button sits in its top right corner.
            float density = context.getResources().getDisplayMetrics().density;
            itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (100 * density)));
            itemView.setPadding((int) (5 * density), (int) (5 * density), (int) (5 * density), (int) (5 * density));
            picture = itemView.findViewById(R.id.picture);
            picture.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            picture.setScaleType(ImageView.ScaleType.CENTER_CROP);
            delete = itemView.findViewById(R.id.delete);
            delete.bringToFront();
            delete.setImageResource(android.R.drawable.ic_delete);
            delete.setLayoutParams(new FrameLayout.LayoutParams((int) (20 * density), (int) (20 * density), android.view.Gravity.TOP | android.view.Gravity.END));
        }
    }
}
