/*
 * Supplies GridAdapter with a video path list and the show_video_picker layout, and adds a play
 * mark over each video cell. Glide loads each path into the thumbnail as for pictures. The play
 * mark is hidden on the trailing add cell. upData replaces the list and redraws every cell.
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

import com.miretor.gomeet.R;

import java.util.List;

/**
 * 视频九宫格：显示视频的首帧和播放标记，数量少于videoNum且有添加事件时末尾多一个添加格。
 * Each video cell and its delete button carry the video's path as their tag.
 */
public class VideoAdapter extends GridAdapter<VideoAdapter.MyHolder> {

    public List<String> videoList;

    public VideoAdapter(Context context, List<String> videoList, int videoNum, View.OnClickListener addListener,
                        View.OnClickListener clickListener, View.OnClickListener deleteClick) {
        super(context, videoNum, addListener, clickListener, deleteClick);
        this.videoList = videoList;
    }

    public void upData(List<String> list) {
        // The caller's list is stored as given, so later changes to it show after the next notify.
        this.videoList = list;
        notifyDataSetChanged();
    }

    @Override
    List<String> getList() {
        return videoList;
    }

    @Override
    MyHolder createCell(LayoutInflater inflater, ViewGroup parent) {
        return new MyHolder(inflater.inflate(R.layout.show_video_picker, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        // Example: with 3 videos and room for more, positions 0 to 2 show the play mark and
        // position 3, the add cell, hides it. videoList is the list that getList returns, so both
        // agree on the size.
        holder.play.setVisibility(position == videoList.size() ? View.GONE : View.VISIBLE);
    }

    static class MyHolder extends GridAdapter.Cell {
        ImageView play;

        public MyHolder(@NonNull View itemView) {
            super(itemView, R.id.item, R.id.video_picture);
            // The play mark is centred, under the delete button.
            play = itemView.findViewById(R.id.imageView);
            play.setImageResource(android.R.drawable.ic_media_play);
            play.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            play.bringToFront();
            // Order matters: raising delete last keeps it above the play mark, which in turn sits
            // above the thumbnail.
            delete.bringToFront();
        }
    }
}
