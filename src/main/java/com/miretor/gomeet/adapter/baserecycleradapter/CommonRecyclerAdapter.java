/*
 * Fixes the holder type of BaseRecylerAdapter to BaseRecyclerViewHolder, so subclasses name only
 * the item type and implement convert against the plain holder; each constructor passes its
 * arguments straight to the matching superclass constructor.
 */
package com.miretor.gomeet.adapter.baserecycleradapter;

import android.content.Context;

import java.util.List;

public abstract class CommonRecyclerAdapter<T> extends BaseRecylerAdapter<T,BaseRecyclerViewHolder> {
    public CommonRecyclerAdapter(Context mContext, int mResLayoutId) {
        super(mContext, mResLayoutId);
    }

    public CommonRecyclerAdapter(Context mContext, int[] mMultipleResLayoutId) {
        super(mContext, mMultipleResLayoutId);
    }

    public CommonRecyclerAdapter(Context mContext, int mResLayoutId, List<T> data) {
        super(mContext, mResLayoutId, data);
    }

    public CommonRecyclerAdapter(Context mContext, int[] mMultipleResLayoutId, List<T> data) {
        super(mContext, mMultipleResLayoutId, data);
    }

    // 由子类实现，将数据绑定到item上
    @Override
    protected abstract void convert(BaseRecyclerViewHolder holder, T t,int position);
}
