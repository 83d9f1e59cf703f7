package com.miretor.gomeet.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.miretor.gomeet.domain.MessageItem;

public class SwipeDeleteListView extends ListView {

	private SlideView mFocusedItemView;
	private static final String TAG = "SwipeDeleteListView";

	public SwipeDeleteListView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
	}

	public SwipeDeleteListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public SwipeDeleteListView(Context context) {
		super(context);
	}

	/**
	 * position is used as an index among the currently attached child rows; a child that is not a
	 * SlideView is skipped after its stack trace is printed.
	 */
	public void shrinkListItem(int position) {
		View item = getChildAt(position);

		if (item != null) {
			try {
				((SlideView) item).shrink();
			} catch (ClassCastException e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// Only ACTION_DOWN changes the focused view (none if it misses every row), so the rest of that gesture keeps
		// going to the same SlideView even if the finger crosses other rows. Adapter items must be
		// MessageItem.
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			int x = (int) ev.getX();
			int y = (int) ev.getY();
			int touchingPosition = pointToPosition(x, y);
			Log.e(TAG, "postion=" + touchingPosition);
			if (touchingPosition != AdapterView.INVALID_POSITION) {
				MessageItem item = (MessageItem) getItemAtPosition(touchingPosition);
				mFocusedItemView = item.slideView;
				Log.e(TAG, "FocusedItemView=" + mFocusedItemView);
			} else {
				mFocusedItemView = null;
			}
		}

		if (mFocusedItemView != null) {
			mFocusedItemView.onRequireTouchEvent(ev);
		}

		return super.onTouchEvent(ev);
	}

}
