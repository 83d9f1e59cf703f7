// Stand-in for the pull-to-refresh library (com.handmark.pulltorefresh): a small working replacement,
// written from the app's calls. A frame (vertical LinearLayout) around the refreshable view; pulling it
// down at its top (or up at its bottom, as the Mode allows) past a threshold calls the listener and shows
// the refreshing label until onRefreshComplete().
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

	public enum Mode {
		DISABLED, PULL_FROM_START, PULL_FROM_END, BOTH;

		boolean allowsStart() {
			return this == PULL_FROM_START || this == BOTH;
		}

		boolean allowsEnd() {
			return this == PULL_FROM_END || this == BOTH;
		}
	}

	public interface OnRefreshListener<V extends View> {
		void onRefresh(PullToRefreshBase<V> refreshView);
	}

	public interface OnRefreshListener2<V extends View> {
		void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

		void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
	}

	/** The texts one end shows: while pulling, once past the threshold, while refreshing. */
	public static class LoadingLayout {
		CharSequence pullLabel = "下拉刷新";
		CharSequence releaseLabel = "松开刷新";
		CharSequence refreshingLabel = "正在加载...";

		public void setPullLabel(CharSequence label) {
			pullLabel = label;
		}

		public void setReleaseLabel(CharSequence label) {
			releaseLabel = label;
		}

		public void setRefreshingLabel(CharSequence label) {
			refreshingLabel = label;
		}
	}

	private final T mRefreshableView;
	private final TextView mHeaderLabel;
	private final TextView mFooterLabel;
	private final LoadingLayout mHeaderTexts = new LoadingLayout();
	private final LoadingLayout mFooterTexts = new LoadingLayout();
	private final int mTouchSlop;
	private final int mThreshold;
	private Mode mMode = Mode.PULL_FROM_START;
	private OnRefreshListener<T> mOnRefreshListener;
	private OnRefreshListener2<T> mOnRefreshListener2;
	private boolean mRefreshing;
	private boolean mReady;
	private float mDownY;
	private int mPulling; // 0 none, 1 from start, -1 from end

	public PullToRefreshBase(Context context) {
		this(context, null);
	}

	public PullToRefreshBase(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		mThreshold = (int) (48 * context.getResources().getDisplayMetrics().density);
		mFooterTexts.pullLabel = "上拉加载";
		mFooterTexts.releaseLabel = "松开加载";
		mHeaderLabel = newLabel(context);
		mFooterLabel = newLabel(context);
		mRefreshableView = createRefreshableView(context, attrs);
		if (mRefreshableView.getId() == View.NO_ID) {
			mRefreshableView.setId(View.generateViewId());
		}
		addHeaderLabel(mHeaderLabel);
		super.addView(mRefreshableView, -1, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
		super.addView(mFooterLabel, -1, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
		mReady = true;
	}

	private static TextView newLabel(Context context) {
		TextView label = new TextView(context);
		label.setGravity(Gravity.CENTER);
		return label;
	}

	protected abstract T createRefreshableView(Context context, AttributeSet attrs);

	/** Puts the top label in place; the list puts it into its rows as the first one. */
	protected void addHeaderLabel(TextView label) {
		super.addView(label, -1, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
	}

	public final T getRefreshableView() {
		return mRefreshableView;
	}

	/** Children given in a layout go into the refreshable view. */
	@Override
	public void addView(View child, int index, ViewGroup.LayoutParams params) {
		if (mReady && mRefreshableView instanceof ViewGroup) {
			((ViewGroup) mRefreshableView).addView(child, index, params);
		} else {
			super.addView(child, index, params);
		}
	}

	public void setMode(Mode mode) {
		mMode = mode;
	}

	public void setOnRefreshListener(OnRefreshListener<T> listener) {
		mOnRefreshListener = listener;
	}

	/**
	 * This stub keeps both kinds of listener and calls both on a refresh, unlike the library,
	 * where each setter clears the other kind of listener so only the one set last is called.
	 */
	public void setOnRefreshListener(OnRefreshListener2<T> listener) {
		mOnRefreshListener2 = listener;
	}

	public LoadingLayout getLoadingLayoutProxy(boolean includeStart, boolean includeEnd) {
		// Returns only the header texts whenever includeStart is true, so a call with both flags
		// true changes just the top end's labels; the library's proxy applies the labels to every
		// end that is asked for.
		return includeStart ? mHeaderTexts : mFooterTexts;
	}

	public void onRefreshComplete() {
		mRefreshing = false;
		mPulling = 0;
		showLabel(mHeaderLabel, null);
		showLabel(mFooterLabel, null);
	}

	private static void showLabel(TextView label, CharSequence text) {
		label.setText(text);
		ViewGroup.LayoutParams lp = label.getLayoutParams();
		lp.height = text == null ? 0 : ViewGroup.LayoutParams.WRAP_CONTENT;
		label.setLayoutParams(lp);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		return pullStarts(event);
	}

	/** Watches a gesture; true once it pulls an end that the mode allows and the view can't scroll further. */
	private boolean pullStarts(MotionEvent event) {
		if (mRefreshing || mMode == Mode.DISABLED) {
			return false;
		}
		if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
			mDownY = event.getY();
			mPulling = 0;
		} else if (event.getActionMasked() == MotionEvent.ACTION_MOVE && mPulling == 0) {
			float dy = event.getY() - mDownY;
			if (dy > mTouchSlop && mMode.allowsStart() && !mRefreshableView.canScrollVertically(-1)) {
				mPulling = 1;
			} else if (-dy > mTouchSlop && mMode.allowsEnd() && !mRefreshableView.canScrollVertically(1)) {
				mPulling = -1;
			}
		}
		return mPulling != 0;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!pullStarts(event)) {
			return event.getActionMasked() == MotionEvent.ACTION_DOWN && !mRefreshing;
		}
		boolean fromStart = mPulling == 1;
		TextView label = fromStart ? mHeaderLabel : mFooterLabel;
		LoadingLayout texts = fromStart ? mHeaderTexts : mFooterTexts;
		boolean past = Math.abs(event.getY() - mDownY) > mThreshold;
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_MOVE:
			showLabel(label, past ? texts.releaseLabel : texts.pullLabel);
			return true;
		case MotionEvent.ACTION_UP:
			if (past) {
				mRefreshing = true;
				showLabel(label, texts.refreshingLabel);
				if (mOnRefreshListener != null) {
					mOnRefreshListener.onRefresh(this);
				}
				if (mOnRefreshListener2 != null) {
					if (fromStart) {
						mOnRefreshListener2.onPullDownToRefresh(this);
					} else {
						mOnRefreshListener2.onPullUpToRefresh(this);
					}
				}
				return true;
			}
			onRefreshComplete();
			return true;
		case MotionEvent.ACTION_CANCEL:
			onRefreshComplete();
			return true;
		}
		return true;
	}
}
