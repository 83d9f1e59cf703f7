/*
 * Supplies GridAdapter with a picture path list and the picture_show_item layout. In that layout
 * one view is both the tapped target and the thumbnail. When netPicture is set, canDelete turns
 * off the delete buttons. update swaps in a new list and redraws every cell.
 */
package com.miretor.gomeet.activity.commonview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.miretor.gomeet.R;

import java.util.List;

/**
 * 图片九宫格：显示pictureList中的本地/网络图片，数量少于pictureNum且有添加事件时末尾多一个添加格。
 * Each picture and its delete button carry the picture's path as their tag. Network pictures
 * (netPicture) are shown only, without a delete button.
 */
public class PictureShowAdapter extends GridAdapter<PictureShowAdapter.MyHolder> {

    public List<String> pictureList;
    //是否网络图片展示
    boolean netPicture;

    public PictureShowAdapter(Context context, List<String> pictureList, int pictureNum, View.OnClickListener addListener,
                              View.OnClickListener clickListener, View.OnClickListener deleteClick, boolean netPicture) {
        super(context, pictureNum, addListener, clickListener, deleteClick);
        this.pictureList = pictureList;
        this.netPicture = netPicture;
    }

    /**
     * The caller's list is stored as given, so later changes to it show after the next notify.
     */
    public void update(List<String> list) {
        this.pictureList = list;
        notifyDataSetChanged();
    }

    @Override
    List<String> getList() {
        return pictureList;
    }

    @Override
    boolean canDelete() {
        return !netPicture;
    }

    @Override
    MyHolder createCell(LayoutInflater inflater, ViewGroup parent) {
        return new MyHolder(inflater.inflate(R.layout.picture_show_item, parent, false));
    }

    static class MyHolder extends GridAdapter.Cell {

        public MyHolder(@NonNull View itemView) {
            // The same id is passed twice, so the image view itself receives the path tag and the
            // click listener.
            super(itemView, R.id.picture, R.id.picture);
        }
    }
}
