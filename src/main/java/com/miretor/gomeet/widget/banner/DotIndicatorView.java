/*
 * Draws an assigned drawable clipped to a rounded rectangle whose corner radius is half the view's
 * shorter side. A square view therefore shows a circle and a wider view a pill shape. The path and
 * rect are reused on every draw, and nothing is drawn until a drawable is set.
 */
package com.miretor.gomeet.widget.banner;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

/**
 * 轮播图指示点：把drawable画成圆角（宽高相等时为圆点）
 */
public class DotIndicatorView extends View {

    private Drawable mDrawable;
    private final Path mClipPath = new Path();
    private final RectF mRect = new RectF();

    public DotIndicatorView(Context context) {
        this(context, null);
    }

    public DotIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDrawable(Drawable drawable) {
        mDrawable = drawable;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mDrawable == null) {
            return;
        }
        // Example: a 20x10 view gets radius 5, so both short ends become semicircles.
        float radius = Math.min(getWidth(), getHeight()) / 2f;
        mRect.set(0, 0, getWidth(), getHeight());
        mClipPath.reset();
        mClipPath.addRoundRect(mRect, radius, radius, Path.Direction.CW);
        // save and restore keep the clip to this drawable, so later drawing on the canvas is not
        // clipped.
        canvas.save();
        canvas.clipPath(mClipPath);
        mDrawable.setBounds(0, 0, getWidth(), getHeight());
        mDrawable.draw(canvas);
        canvas.restore();
    }
}
