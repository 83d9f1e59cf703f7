/*
 * Builds a video grid row. build() creates a fresh empty path list as the row's value, lays the
 * row out like a picture row, then installs a VideoAdapter over that list on the grid. Tapping a
 * video goes to clickListener. The add and delete handlers come from commonViewData, so they are
 * null when the row is read-only.
 */
package com.miretor.gomeet.dynamicviewclass;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.miretor.gomeet.activity.commonview.CommonViewData;
import com.miretor.gomeet.activity.commonview.DrawViewUtil;
import com.miretor.gomeet.activity.commonview.VideoAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 视频项：三列显示视频，点击播放(clickListener)，可编辑时可添加(listener)和删除(deleteClick)；getValue为视频路径的list
 */
public class MyVideoView extends MyView.Builder<MyVideoView> {

    private VideoAdapter adapter;

    public MyVideoView(Context context) {
        super(context);
    }

    @Override
    protected View createView() {
        // Each build starts with no videos regardless of pictureList(); getValue returns this list
        // until setValue replaces it.
        List<String> videoList = new ArrayList<>();
        mValue = videoList;
        Map<String, Object> viewMap = new HashMap<>();
        CommonViewData data = commonViewData();
        // The row is laid out like a picture row; its grid then shows the videos.
        LinearLayout row = DrawViewUtil.commonChoosePicture(context, data, viewMap);
        showRed(row);
        // The play listener is passed even when canEdit is false; a maxLength of 0 becomes
        // Integer.MAX_VALUE.
        adapter = new VideoAdapter(context, videoList, mMaxLength == 0 ? Integer.MAX_VALUE : mMaxLength,
                data.listener, mClickListener, data.deleteClick);
        ((RecyclerView) viewMap.get(mServiceKey)).setAdapter(adapter);
        return row;
    }

    public VideoAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void setValue(Object value) {
        super.setValue(value);
        if (adapter != null) {
            // After build() the new list is handed to upData; the cast needs a List<String>.
            adapter.upData((List<String>) value);
        }
    }
}
