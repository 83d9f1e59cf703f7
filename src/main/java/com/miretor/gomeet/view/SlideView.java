/*
 * List row that slides left to reveal a delete area placed right of its content. The constructor
 * rearranges the inflated merge layout into the content followed by a fixed 120 dp holder. The
 * owning list passes each touch to onRequireTouchEvent, which scrolls the row with the finger. On
 * release the row snaps fully open or closed and reports the result through OnSlideListener.
 * shrink closes the row from code.
 */
package com.miretor.gomeet.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.miretor.gomeet.R;

/**
 * 可左滑显示删除按钮的列表项：setContentView放入内容，向左滑动超过一半删除区宽度时展开
 */
public class SlideView extends LinearLayout {

    /**
     * Statuses sent to OnSlideListener: START_SCROLL on touch down, then ON or OFF after release.
     */
    public static final int SLIDE_STATUS_OFF = 0;
    public static final int SLIDE_STATUS_START_SCROLL = 1;
    public static final int SLIDE_STATUS_ON = 2;

    private LinearLayout mViewContent;
    private int mHolderWidth;
    /**
     * Last touch x in pixels. It is updated after every event, so each move scrolls by the
     * difference.
     */
    private int mLastX;
    private OnSlideListener mOnSlideListener;

    public interface OnSlideListener {
        void onSlide(View view, int status);
    }

    public SlideView(Context context) {
        this(context, null);
    }

    public SlideView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(LinearLayout.HORIZONTAL);
        View.inflate(context, R.layout.activity_listview_delete_slide_view_merge, this);
        // Width of the delete area, 120 dp in pixels. It is also the furthest the row can scroll.
        mHolderWidth = (int) (120 * getResources().getDisplayMetrics().density);
        // Content first and full width; the delete area (with the delete text inside) right of it, outside the row
        // until the row slides.
        mViewContent = (LinearLayout) findViewById(R.id.view_content);
        removeView(mViewContent);
        addView(mViewContent, 0, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        ViewGroup holder = (ViewGroup) findViewById(R.id.holder);
        TextView delete = (TextView) findViewById(R.id.delete);
        // Moves the delete text into the holder if the layout put it elsewhere, so the text slides
        // with the holder.
        if (delete.getParent() != holder) {
            removeView(delete);
            holder.addView(delete);
        }
        if (delete.getText().length() == 0) {
            delete.setText("删除");
        }
        removeView(holder);
        // Re-added last with a fixed width, so it sits right of the full-width content and stays
        // off screen until the row scrolls.
        addView(holder, new LinearLayout.LayoutParams(mHolderWidth, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setContentView(View view) {
        mViewContent.addView(view);
    }

    public void setOnSlideListener(OnSlideListener onSlideListener) {
        mOnSlideListener = onSlideListener;
    }

    /**
     * 收起删除按钮
     */
    public void shrink() {
        // Skipped when the row is already closed, so no needless scroll happens.
        if (getScrollX() != 0) {
            scrollTo(0, 0);
        }
    }

    /**
     * The list hands each touch of a row to that row's SlideView.
     */
    public void onRequireTouchEvent(MotionEvent event) {
        int x = (int) event.getX();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (mOnSlideListener != null) {
                    mOnSlideListener.onSlide(this, SLIDE_STATUS_START_SCROLL);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // Dragging left raises scrollX. For example, scrollX 0, last x 300 and x 260 give
                // 40.
                int newScrollX = getScrollX() + mLastX - x;
                // Clamped to 0 through the holder width, so the row cannot slide right or beyond
                // the delete area.
                newScrollX = Math.max(0, Math.min(mHolderWidth, newScrollX));
                scrollTo(newScrollX, 0);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Past half of the delete area the row opens, otherwise it closes again.
                boolean open = getScrollX() > mHolderWidth / 2;
                scrollTo(open ? mHolderWidth : 0, 0);
                if (mOnSlideListener != null) {
                    mOnSlideListener.onSlide(this, open ? SLIDE_STATUS_ON : SLIDE_STATUS_OFF);
                }
                break;
            default:
                break;
        }
        mLastX = x;
    }
}
