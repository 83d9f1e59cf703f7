/*
 * Title bar whose left view finishes the hosting Activity on tap and whose right view shows a
 * given drawable.
 */
package com.miretor.gomeet.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

/**
 * 说明：自定义TitleBar
 */

public class DefaultTitleBar extends TitleBar {
    public DefaultTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Casts the context to Activity, so the bar needs an Activity context or the tap throws
        // ClassCastException.
        getLeftView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((Activity) getContext()).finish();
            }
        });
    }

    public void setRightView(int iconId) {
        // mRightView must be an ImageView here.
        ImageView faqImg = (ImageView) mRightView;
        faqImg.setImageResource(iconId);
    }
}
