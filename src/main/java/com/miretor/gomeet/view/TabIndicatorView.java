/*
 * A RelativeLayout subclass that adds no behavior of its own; each of its three constructors
 * passes its arguments straight to the matching RelativeLayout constructor.
 */
package com.miretor.gomeet.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class TabIndicatorView extends RelativeLayout {

    public TabIndicatorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public TabIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TabIndicatorView(Context context) {
        super(context);
    }
}
