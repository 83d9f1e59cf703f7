/*
 * Flow layout that places visible children left to right and wraps to a new row when the next
 * child, including its start and end margins, would exceed the measured width. onMeasure and
 * onLayout walk the children with the same wrapping rule, so their row breaks agree. Each row is
 * as tall as its tallest child plus that child's top and bottom margins. Children are measured
 * unconstrained, so each one uses its natural size.
 */
package com.miretor.gomeet.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * 自动换行布局
 */
public class AutoItemLayout extends LinearLayout {

    public AutoItemLayout(Context context) {
        this(context, null);
    }

    public AutoItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Re-measures the child with UNSPECIFIED in both directions on every call. onMeasure and
     * onLayout call it several times per child.
     */
    private int getViewWidth(View view) {
        view.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        return view.getMeasuredWidth();
    }

    private int getViewHeight(View view) {
        view.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        return view.getMeasuredHeight();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The parent measure sets getMeasuredWidth, which the loop uses as the row limit. The
        // height it computes is replaced at the end.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int totalHeight = 0;
        int eachLineWidth = 0;
        int eachLineHeight = 0;
        int childCount = getChildCount();

        for (int i = 0; i < childCount; i++) {
            View view = getChildAt(i);
            if (view.getVisibility() == GONE) {
                continue;
            }
            // Children must carry LinearLayout.LayoutParams for this cast to succeed.
            LayoutParams mLayoutParams = (LayoutParams) view.getLayoutParams();
            int childwidth = mLayoutParams.getMarginStart() + getViewWidth(view) + mLayoutParams.getMarginEnd();
            // For a 300-pixel width and children 120 wide including margins, the first two fit
            // (240) and the third would reach 360, so it starts a new row. A first child wider
            // than the layout closes an empty first row of height 0.
            if (eachLineWidth + childwidth > getMeasuredWidth()) {
                totalHeight = totalHeight + eachLineHeight;
                eachLineWidth = mLayoutParams.getMarginStart() + getViewWidth(view) + mLayoutParams.getMarginEnd();
                eachLineHeight = Math.max((mLayoutParams.topMargin + getViewHeight(view) + mLayoutParams.bottomMargin), 0);
            } else {
                eachLineHeight = Math.max((mLayoutParams.topMargin + getViewHeight(view) + mLayoutParams.bottomMargin), eachLineHeight);
                eachLineWidth = eachLineWidth + mLayoutParams.getMarginStart() + getViewWidth(view) + mLayoutParams.getMarginEnd();
            }
        }

        // Adds the last row, which the loop never closes. With no visible children, the height
        // stays 0.
        if (eachLineHeight != 0) {
            totalHeight = totalHeight + eachLineHeight;
        }
        setMeasuredDimension(getMeasuredWidth(), totalHeight);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int eachLineWidth = 0;
        int lastTop = 0;
        int eachLineHeight = 0;
        int childCount = getChildCount();

        for (int i = 0; i < childCount; i++) {
            View view = getChildAt(i);
            if (view.getVisibility() == GONE) {
                continue;
            }
            LayoutParams mLayoutParams = (LayoutParams) view.getLayoutParams();
            int childwidth = mLayoutParams.getMarginStart() + getViewWidth(view) + mLayoutParams.getMarginEnd();
            int left;
            int top;
            int right;
            int bottom;
            // Uses the same break test as onMeasure, so the rows placed here match the measured
            // height.
            if (eachLineWidth + childwidth > getMeasuredWidth()) {//需要换行
                lastTop = lastTop + eachLineHeight;
                left = mLayoutParams.getMarginStart();
                // The child is offset within its row by its top margin. A new row starts at x = 0,
                // so left is just the start margin.
                top = lastTop + mLayoutParams.topMargin;
                right = mLayoutParams.getMarginStart() + getViewWidth(view);
                bottom = lastTop + mLayoutParams.topMargin + getViewHeight(view);
                //计算本行的宽高
                eachLineWidth = mLayoutParams.getMarginStart() + getViewWidth(view) + mLayoutParams.getMarginEnd();
                eachLineHeight = Math.max((mLayoutParams.topMargin + getViewHeight(view) + mLayoutParams.bottomMargin), 0);
            } else {//不需要换行
                left = eachLineWidth + mLayoutParams.getMarginStart();
                top = lastTop + mLayoutParams.topMargin;
                right = eachLineWidth + mLayoutParams.getMarginStart() + getViewWidth(view);
                bottom = lastTop + mLayoutParams.topMargin + getViewHeight(view);
                //计算本行的宽高
                eachLineWidth = eachLineWidth + mLayoutParams.getMarginStart() + getViewWidth(view) + mLayoutParams.getMarginEnd();
                eachLineHeight = Math.max((mLayoutParams.topMargin + getViewHeight(view) + mLayoutParams.bottomMargin), eachLineHeight);
            }

            // Coordinates are relative to this layout, as View.layout expects for child views.
            view.layout(left, top, right, bottom);
        }
    }
}
