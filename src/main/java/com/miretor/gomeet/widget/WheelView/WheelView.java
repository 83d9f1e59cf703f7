/*
 * Draws a vertical picker of an adapter's text items and lets a drag change the selected index.
 * mCurrentItem and mScrollOffset are the shared state. Touch moves add to the offset and shift the
 * index once the offset passes half a row. onDraw places up to five rows around the vertical
 * centre, moved by that offset. Lifting the finger clears the offset, so the selected row returns
 * to the centre.
 */
package com.miretor.gomeet.widget.WheelView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 滚轮选择控件：显示WheelAdapter的文字项，上下拖动切换当前项，当前项居中加深显示
 */
public class WheelView extends View {

    private static final int VISIBLE_ITEMS = 5;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Row height in pixels: 40dp times the screen density, for example 80px at density 2. Both the
     * view's height and the drag thresholds come from it.
     */
    private final float mItemHeight;
    private WheelAdapter mAdapter;
    private int mCurrentItem;
    private float mLastY;
    /**
     * Pixels that the drawn rows are shifted by the current drag. It stays within half a row while
     * the index can still move.
     */
    private float mScrollOffset;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        mItemHeight = 40 * density;
        mPaint.setTextSize(16 * density);
        mPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setAdapter(WheelAdapter adapter) {
        mAdapter = adapter;
        // A new adapter always starts from its first item.
        mCurrentItem = 0;
        invalidate();
    }

    public int getCurrentItem() {
        return mCurrentItem;
    }

    public void setCurrentItem(int index) {
        // An out-of-range index, or any call made before setAdapter, is ignored without an error.
        if (mAdapter != null && index >= 0 && index < mAdapter.getItemsCount()) {
            mCurrentItem = index;
            invalidate();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height is always five rows, whatever the height spec says. The width follows the
        // spec, with the suggested minimum as its default.
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), (int) (mItemHeight * VISIBLE_ITEMS));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mAdapter == null) {
            return;
        }
        float centreY = getHeight() / 2f;
        // With VISIBLE_ITEMS at 5, i runs from -2 to 2. Rows past either end of the list are
        // skipped, so the first item has blank rows above it.
        for (int i = -VISIBLE_ITEMS / 2; i <= VISIBLE_ITEMS / 2; i++) {
            int index = mCurrentItem + i;
            if (index < 0 || index >= mAdapter.getItemsCount()) {
                continue;
            }
            mPaint.setColor(i == 0 ? Color.parseColor("#333333") : Color.parseColor("#AAAAAA"));
            // Subtracting half of (descent + ascent) moves the baseline so the glyphs sit centred
            // on the row's line.
            float y = centreY + i * mItemHeight + mScrollOffset - (mPaint.descent() + mPaint.ascent()) / 2;
            canvas.drawText(mAdapter.getItem(index), getWidth() / 2f, y, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mAdapter == null) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = event.getY();
                // Keeps a scrolling parent from taking over the vertical drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                mScrollOffset += event.getY() - mLastY;
                mLastY = event.getY();
                // Each full item height dragged moves the current item by one, within the list.
                while (mScrollOffset > mItemHeight / 2 && mCurrentItem > 0) {
                    mCurrentItem--;
                    mScrollOffset -= mItemHeight;
                }
                while (mScrollOffset < -mItemHeight / 2 && mCurrentItem < mAdapter.getItemsCount() - 1) {
                    mCurrentItem++;
                    mScrollOffset += mItemHeight;
                }
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // On release the selected row snaps back to the centre without animation.
                mScrollOffset = 0;
                invalidate();
                break;
            default:
                break;
        }
        return true;
    }
}
