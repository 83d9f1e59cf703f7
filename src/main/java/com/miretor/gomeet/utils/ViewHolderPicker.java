/*
 * View holder for ListView and GridView adapters. get() either inflates a new row view tagged with
 * a fresh holder, or recovers the holder from a recycled row's tag and updates its position. Child
 * views are found once by id and cached. The chained setters then fill them in and return the
 * holder.
 */
package com.miretor.gomeet.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * ListView和GridView快速适配器Holder
 */
public class ViewHolderPicker
{

	private final SparseArray<View> mViews;
	private int mPosition;
	private View mConvertView;

	/**
	 * Inflates with attachToRoot false so the adapter can return the row view itself. setTag(this)
	 * is what lets get() find this holder again when the row is reused.
	 */
	private ViewHolderPicker(Context context, ViewGroup parent, int layoutId, int position)
	{
		this.mPosition = position;
		this.mViews = new SparseArray<View>();
		mConvertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
		mConvertView.setTag(this);
	}

	public static ViewHolderPicker get(Context context, View convertView, ViewGroup parent, int layoutId, int position)
	{
		if (convertView == null)
		{
			return new ViewHolderPicker(context, parent, layoutId, position);
		}
		// Expects every recycled convertView to have been created by this class. A row with any
		// other tag fails this cast.
		ViewHolderPicker holder = (ViewHolderPicker) convertView.getTag();
		holder.mPosition = position;
		return holder;
	}

	public View getConvertView()
	{
		return mConvertView;
	}

	public <T extends View> T getView(int viewId)
	{
		// Caches views by id in the SparseArray, so findViewById runs only the first time an id is
		// requested. The result is cast unchecked to whatever type the caller expects.
		View view = mViews.get(viewId);
		if (view == null)
		{
			view = mConvertView.findViewById(viewId);
			mViews.put(viewId, view);
		}
		return (T) view;
	}

	/**
	 * 为TextView设置字符串
	 * 
	 * @param viewId
	 * @param text
	 * @return
	 */
	public ViewHolderPicker setText(int viewId, String text)
	{
		TextView view = getView(viewId);
		view.setText(text);
		return this;
	}

	/**
	 * 为ImageView设置图片
	 * 
	 * @param viewId
	 * @param drawableId
	 * @return
	 */
	public ViewHolderPicker setImageResource(int viewId, int drawableId)
	{
		ImageView view = getView(viewId);
		view.setImageResource(drawableId);

		return this;
	}

	/**
	 * 为ImageView设置图片
	 * 
	 * @param viewId
	 * @param bm
	 * @return
	 */
	public ViewHolderPicker setImageBitmap(int viewId, Bitmap bm)
	{
		ImageView view = getView(viewId);
		view.setImageBitmap(bm);
		return this;
	}

	/**
	 * 为ImageView设置图片
	 * 
	 * @param viewId
	 * @param url
	 * @return
	 */
	public ViewHolderPicker setImageByUrl(int viewId, String url)
	{
		// Delegates loading to the image loader obtained with arguments 3 and LIFO, passing the
		// ImageView looked up through the cache.
		ImageLoaderPicker.getInstance(3, ImageLoaderPicker.Type.LIFO).loadImage(url, (ImageView) getView(viewId));
		return this;
	}

	public int getPosition()
	{
		return mPosition;
	}
}
