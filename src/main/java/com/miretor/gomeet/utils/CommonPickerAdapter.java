/*
 * Base adapter that maps a list onto an AdapterView. Counts and items come straight from mDatas,
 * and item ids are their positions. getView gets a holder from ViewHolderPicker.get for
 * mItemLayoutId and then calls the subclass's convert to bind the item.
 */
package com.miretor.gomeet.utils;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * 图片、视频选择列表的适配器基类，子类在 convert 中绑定每一项
 */
public abstract class CommonPickerAdapter<T> extends BaseAdapter
{
	protected Context mContext;
	protected List<T> mDatas;
	protected final int mItemLayoutId;

	public CommonPickerAdapter(Context context, List<T> mDatas, int itemLayoutId)
	{
		this.mContext = context;
		this.mDatas = mDatas;
		this.mItemLayoutId = itemLayoutId;
	}

	@Override
	public int getCount()
	{
		// mDatas is read on every call, so it must not be null, and changes to the list show up
		// after notifyDataSetChanged.
		return mDatas.size();
	}

	@Override
	public T getItem(int position)
	{
		return mDatas.get(position);
	}

	@Override
	public long getItemId(int position)
	{
		// The id is the position, so an item's id changes when items move.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		ViewHolderPicker viewHolder = ViewHolderPicker.get(mContext, convertView, parent, mItemLayoutId, position);
		convert(viewHolder, getItem(position));
		return viewHolder.getConvertView();
	}

	public abstract void convert(ViewHolderPicker helper, T item);
}
