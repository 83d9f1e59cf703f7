/*
 * Base RecyclerView adapter that inflates a row layout per view type, wraps it in a
 * BaseRecyclerViewHolder and hands each item to the subclass's convert for binding. The item
 * list's size is the item count, and an optional OnItemClickListener is wired to each row bound
 * after it is set, for both clicks and long clicks.
 */
package com.miretor.gomeet.adapter.baserecycleradapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.miretor.gomeet.interfaces.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseRecylerAdapter<T, V extends BaseRecyclerViewHolder> extends RecyclerView.Adapter {

    private Context mContext;
    private final int resLayoutId;           // item 布局文件
    /**
     * Indexed by viewType in onCreateViewHolder; the single-layout constructors wrap their one id
     * so that view type 0 maps to it.
     */
    private final int[] multipleResLayoutId; // 多种item布局文件
    private List<T> datas;
    private OnItemClickListener onItemClickListener = null;

    private LayoutInflater mLayoutInflater;

    public BaseRecylerAdapter(Context mContext, int mResLayoutId) {
        this(mContext, mResLayoutId, null);
    }

    public BaseRecylerAdapter(Context mContext, int[] mMultipleResLayoutId) {
        this(mContext, mMultipleResLayoutId, null);
    }

    public BaseRecylerAdapter(Context mContext, int mResLayoutId, List<T> data) {
        this.mContext = mContext;
        // A null list becomes an empty ArrayList; a non-null list is kept by reference, so the
        // caller's later changes to it show up once the adapter is notified.
        this.datas = data == null ? new ArrayList<T>() : data;
        resLayoutId = mResLayoutId;
        multipleResLayoutId = new int[]{resLayoutId};
        mLayoutInflater = LayoutInflater.from(mContext);
    }

    public BaseRecylerAdapter(Context mContext, int[] mMultipleResLayoutId, List<T> data) {
        this.mContext = mContext;
        this.datas = data == null ? new ArrayList<T>() : data;
        // An empty array throws ArrayIndexOutOfBoundsException here.
        this.resLayoutId = mMultipleResLayoutId[0];
        multipleResLayoutId = mMultipleResLayoutId;
        mLayoutInflater = LayoutInflater.from(mContext);
    }

    // 设置每个item的监听
    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.onItemClickListener = itemClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType must be a valid index into multipleResLayoutId; RecyclerView's default
        // getItemViewType returns 0, so using several layouts needs a subclass override that
        // returns the layout index.
        V view = (V)new BaseRecyclerViewHolder(
                mLayoutInflater.inflate(multipleResLayoutId[viewType], parent, false));
        return view;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        convert((V)holder, datas.get(position),position);
        // Listeners are attached only if one was registered before this bind, and they report the
        // position captured at bind time.
        if (onItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClickListener.onItemClick(v, position);
                }
            });

            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    onItemClickListener.onItemLongClick(v, position);
                    // Returning true consumes the long press, so no click follows it.
                    return true;
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    // 由子类实现，将数据绑定到item上
    protected abstract void convert(V holder, T t,int position);
}
