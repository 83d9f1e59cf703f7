/*
 * Expandable list that measures itself at the full height of all its visible rows instead of
 * scrolling, so it can sit inside a scrolling parent.
 */
package com.miretor.gomeet.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ExpandableListView;

public class NonScrollExpandableListview extends ExpandableListView {
    public NonScrollExpandableListview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NonScrollExpandableListview(Context context) {
        super(context);
    }


    public NonScrollExpandableListview(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override

    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        // Integer.MAX_VALUE >> 2 is the largest size the 30 size bits of a MeasureSpec hold. With
        // AT_MOST, the list measures every row and reports their total height.
        int expandSpec = View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,

                View.MeasureSpec.AT_MOST);

        super.onMeasure(widthMeasureSpec, expandSpec);

    }

    protected int computeScrollDeltaToGetChildRectOnScreen(Rect rect) {
        return 0;
    }
}
