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
 * 视频九宫格：显示视频的首帧和播放标记，数量少于videoNum且有添加事件时末尾多一个添加格。
 * Each video cell and its delete button carry the video's path as their tag.
 */
public class VideoAdapter extends RecyclerView.Adapter<VideoAdapter.MyHolder> {

    Context context;
    public List<String> videoList;
    int videoNum;
    //添加视频点击事件
    View.OnClickListener addListener;
    //播放点击事件
    View.OnClickListener clickListener;
    //删除点击事件
    View.OnClickListener deleteClick;

    public VideoAdapter(Context context, List<String> videoList, int videoNum, View.OnClickListener addListener,
                        View.OnClickListener clickListener, View.OnClickListener deleteClick) {
        this.context = context;
        this.videoList = videoList;
        this.videoNum = videoNum;
        this.addListener = addListener;
        this.clickListener = clickListener;
        this.deleteClick = deleteClick;
    }

    public void upData(List<String> list) {
        this.videoList = list;
        notifyDataSetChanged();
    }

    private boolean showAdd() {
        return addListener != null && videoList.size() < videoNum;
    }

    @Override
    public int getItemCount() {
        return videoList.size() + (showAdd() ? 1 : 0);
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.show_video_picker, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, int position) {
        if (position == videoList.size()) {
            // 添加格
            holder.videoPicture.setImageResource(R.drawable.icon_upload_jiahao);
            holder.item.setTag(null);
            holder.item.setOnClickListener(addListener);
            holder.play.setVisibility(View.GONE);
            holder.delete.setVisibility(View.GONE);
            return;
        }
        String path = videoList.get(position);
        Glide.with(context).load(path).into(holder.videoPicture);
        holder.play.setVisibility(View.VISIBLE);
        holder.item.setTag(path);
        holder.item.setOnClickListener(clickListener);
        if (deleteClick != null) {
            holder.delete.setVisibility(View.VISIBLE);
            holder.delete.setTag(path);
            holder.delete.setOnClickListener(deleteClick);
        } else {
            holder.delete.setVisibility(View.GONE);
        }
    }

    class MyHolder extends RecyclerView.ViewHolder {
        View item;
        ImageView videoPicture;
        ImageView play;
        ImageView delete;

        public MyHolder(@NonNull View itemView) {
            super(itemView);
            // A cell 100dp high: the first frame fills it, the play mark is centred, the delete button top right.
            float density = context.getResources().getDisplayMetrics().density;
            item = itemView.findViewById(R.id.item);
            itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (100 * density)));
            itemView.setPadding((int) (5 * density), (int) (5 * density), (int) (5 * density), (int) (5 * density));
            videoPicture = itemView.findViewById(R.id.video_picture);
            videoPicture.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            videoPicture.setScaleType(ImageView.ScaleType.CENTER_CROP);
            play = itemView.findViewById(R.id.imageView);
            play.setImageResource(android.R.drawable.ic_media_play);
            play.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            play.bringToFront();
            delete = itemView.findViewById(R.id.delete);
            delete.setImageResource(android.R.drawable.ic_delete);
            delete.setLayoutParams(new FrameLayout.LayoutParams((int) (20 * density), (int) (20 * density), Gravity.TOP | Gravity.END));
            delete.bringToFront();
        }
    }
}
