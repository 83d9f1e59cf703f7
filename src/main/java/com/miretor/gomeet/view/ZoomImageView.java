/*
 * Image view zoomed by pinching. A ScaleGestureDetector multiplies the stored scale by each
 * gesture step and clamps it to 1 through 4. The result is applied as the view's scale around the
 * fingers' focus point.
 */
package com.miretor.gomeet.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * 可双指缩放的图片：缩放倍数在1到4倍之间，以两指中点为中心
 */
public class ZoomImageView extends ImageView {

    private static final float MAX_SCALE = 4f;
    private final ScaleGestureDetector mScaleDetector;
    private float mScale = 1f;

    public ZoomImageView(Context context) {
        this(context, null);
    }

    public ZoomImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // For example, scale 3 and factor 1.5 give 4.5, which is clamped to 4. A pinch
                // below 1 stays at 1.
                mScale = Math.max(1f, Math.min(MAX_SCALE, mScale * detector.getScaleFactor()));
                setPivotX(detector.getFocusX());
                setPivotY(detector.getFocusY());
                setScaleX(mScale);
                setScaleY(mScale);
                return true;
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        mScaleDetector.onTouchEvent(event);
        // While zoomed in the image keeps the gesture, so a pager around it does not turn the page.
        if (mScale > 1f) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        // Always consuming the event keeps the detector receiving the whole gesture from the first
        // touch.
        return true;
    }
}
