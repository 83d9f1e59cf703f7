/*
 * A LinearLayout title bar holding left, center and right child views, which it looks up by id
 * once inflation finishes. The side views can be swapped at run time. A replacement reuses the old
 * view's layout parameters, or wrap_content in both directions when there was no old view. The
 * left one goes in at index 0 and the right one at the end. The title is read and written through
 * the center view as a TextView.
 */
package com.miretor.gomeet.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.miretor.gomeet.R;

public class TitleBar extends LinearLayout {

	/**
	 * 左边的View
	 */
	protected View mLeftView = null;

	/**
	 * 右边的View
	 */
	protected View mRightView = null;

	/**
	 * 中间的View
	 */
	protected View mCenterView = null;

	public TitleBar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// This runs after the XML children exist, so the ids resolve here rather than in the
		// constructor. An id absent from the layout leaves its field null.
		mLeftView = findViewById(R.id.left_view);
		mRightView = findViewById(R.id.right_view);
		mCenterView = findViewById(R.id.center_view);
	}

	/**
	 * 设置左边的View
	 * 
	 * @param view
	 */
	public void setLeftView(View view) {
		final ViewGroup.LayoutParams lp = getLeftViewLayoutParams();

		if (mLeftView != null)
			removeView(mLeftView);
		if (view != null) {
			// Index 0 keeps the left view first. Passing null only removes the old view and clears
			// the field.
			addView(view, 0, lp);
		}
		mLeftView = view;
	}

	/**
	 * 设置右边的View
	 * 
	 * @param view
	 */
	public void setRightView(View view) {
		final ViewGroup.LayoutParams lp = getRightViewLayoutParams();

		if (mRightView != null)
			removeView(mRightView);
		if (view != null) {
			// Appended after all other children, so it ends up last.
			addView(view, lp);
		}
		mRightView = view;
	}

	/**
	 * 获取左边的View
	 * 
	 * @return 返回一个View
	 */
	public View getLeftView() {
		return mLeftView;
	}

	/**
	 * 获取右边的view
	 * 
	 * @return 返回一个视图
	 */
	public View getRightView() {
		return mRightView;
	}

	/**
	 * 设置标题栏的文本
	 * 
	 * @param title
	 *            标题栏的文本
	 */
	public void setTitle(String title) {
		((TextView) mCenterView).setText(title);
	}

	/**
	 * 设置标题栏的文本，通过资源ID的方式设置
	 * 
	 * @param titleId
	 *            资源ID
	 */
	public void setTitle(int titleId) {
		((TextView) mCenterView).setText(titleId);
	}

	/**
	 * 获取中间的View的Text
	 * 
	 * @return 返回标题栏的文本
	 */
	public String getTitle() {
		if (mCenterView != null)
			return ((TextView) mCenterView).getText().toString();
		return null;
	}

	/**
	 * 获取左边的视图的布局参数
	 * 
	 * @return ViewGroup.LayoutParams
	 */
	private ViewGroup.LayoutParams getLeftViewLayoutParams() {
		LinearLayout.LayoutParams lp = null;
		if (mLeftView != null) {
			lp = (LayoutParams) mLeftView.getLayoutParams();
		} else {
			lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		}
		return lp;
	}

	/**
	 * 获取右边的视图的布局参数
	 * 
	 * @return 返回布局参数
	 */
	private ViewGroup.LayoutParams getRightViewLayoutParams() {
		LinearLayout.LayoutParams lp = null;

		if (mRightView != null) {
			lp = (LayoutParams) mRightView.getLayoutParams();
		} else {
			lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		}
		return lp;
	}
}
