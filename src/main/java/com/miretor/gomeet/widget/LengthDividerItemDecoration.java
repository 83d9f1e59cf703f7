/*
 * Item decoration that reserves one pixel after each item and paints a grey line in that gap
 * between neighbouring attached children, shortened by the start and end insets. getItemOffsets
 * makes the space, below each item for VERTICAL and to its right otherwise. onDraw then fills the
 * space.
 */
package com.miretor.gomeet.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 可设置长度的分割线：在相邻两项之间画1px的线，startInset/endInset为线两端留出的距离(px)。
 * orientation 1 (VERTICAL) draws lines under rows, 0 (HORIZONTAL) right of columns.
 */
public class LengthDividerItemDecoration extends RecyclerView.ItemDecoration {

    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;

    private final Paint mPaint = new Paint();
    private final int mOrientation;
    private final int mStartInset;
    private final int mEndInset;
    /**
     * Line thickness and reserved gap, in pixels.
     */
    private final int mDividerSize = 1;

    public LengthDividerItemDecoration(Context context, int orientation, int startInset, int endInset) {
        mOrientation = orientation;
        mStartInset = startInset;
        mEndInset = endInset;
        mPaint.setColor(Color.parseColor("#E5E5E5"));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Any orientation value other than VERTICAL is treated as horizontal.
        if (mOrientation == VERTICAL) {
            outRect.set(0, 0, 0, mDividerSize);
        } else {
            outRect.set(0, 0, mDividerSize, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // No line after the last row.
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount - 1; i++) {
            View child = parent.getChildAt(i);
            if (mOrientation == VERTICAL) {
                // Starts at the child's bottom, which is the top of the one-pixel gap reserved
                // below it.
                int top = child.getBottom();
                // Spans the list's padded width minus the insets. For example, width 400, no
                // padding, and insets 16 and 0 give x from 16 to 400.
                c.drawRect(parent.getPaddingLeft() + mStartInset, top, parent.getWidth() - parent.getPaddingRight() - mEndInset, top + mDividerSize, mPaint);
            } else {
                int left = child.getRight();
                c.drawRect(left, parent.getPaddingTop() + mStartInset, left + mDividerSize, parent.getHeight() - parent.getPaddingBottom() - mEndInset, mPaint);
            }
        }
    }
}
