/*
 * Builds a picture grid row. build() fills DrawViewUtil's picture layout from mPictureList and
 * keeps the grid's PictureShowAdapter, which getAdapter exposes so the screen can act on the shown
 * pictures.
 */
package com.miretor.gomeet.dynamicviewclass;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.miretor.gomeet.activity.commonview.CommonViewData;
import com.miretor.gomeet.activity.commonview.DrawViewUtil;
import com.miretor.gomeet.activity.commonview.PictureShowAdapter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 图片项：三列显示图片，可编辑时可添加(listener)和删除(deleteClick)；getValue为图片路径的list
 */
public class MyPictureView extends MyView.Builder<MyPictureView> {

    private PictureShowAdapter adapter;

    public MyPictureView(Context context) {
        super(context);
    }

    @Override
    protected View createView() {
        // The row's value starts as the same list object handed to pictureList(), so getValue
        // returns that list.
        mValue = mPictureList;
        Map<String, Object> viewMap = new HashMap<>();
        CommonViewData data = commonViewData();
        data.pictureList = mPictureList;
        // A maxLength of 0 means no cap: 0 becomes Integer.MAX_VALUE, while 9 stays 9.
        data.pictureNum = mMaxLength == 0 ? Integer.MAX_VALUE : mMaxLength;
        // Pictures that can't be edited are shown only, without add cell or delete buttons.
        data.netPicture = !mCanEdit;
        LinearLayout row = DrawViewUtil.commonChoosePicture(context, data, viewMap);
        showRed(row);
        // The grid stored under the service key must carry a PictureShowAdapter, or this cast
        // fails.
        adapter = (PictureShowAdapter) ((RecyclerView) viewMap.get(mServiceKey)).getAdapter();
        return row;
    }

    public PictureShowAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void setValue(Object value) {
        // The value must be a List<String>; after build() the same list is also passed to the
        // adapter's update.
        super.setValue(value);
        if (adapter != null) {
            adapter.update((List<String>) value);
        }
    }
}
