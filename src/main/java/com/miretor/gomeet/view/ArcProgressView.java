/*
 * Horizontal pill-shaped progress bar. A full-size rounded rectangle is drawn in the background
 * color, then a rounded rectangle in the foreground color whose width follows a progress value
 * from 0 to 1. Both colors come from ArcProgressView styleable attributes and default to blue.
 */
package com.miretor.gomeet.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.miretor.gomeet.R;

public class ArcProgressView extends View {

    private int background_color;
    private int foreground_color;
    private Paint mPaint;
    private float value = 0.0f;

    public ArcProgressView(Context context) {
        this(context, null);
    }

    public ArcProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ArcProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ArcProgressView);
        background_color = a.getColor(R.styleable.ArcProgressView_background_color, Color.BLUE);
        foreground_color = a.getColor(R.styleable.ArcProgressView_foreground_color, Color.BLUE);
        a.recycle();
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setDither(true);
    }
    public void setForegroundColor(int color) {
        foreground_color = color;
        invalidate();
    }

    /**
     * 设置弧度大小
     *
     * @param value 范围在0~1
     */
    public void setProgressValue(float value) {
        // Out-of-range input is clamped; for example, 1.4 becomes 1 and -0.2 becomes 0.
        if (value < 0) {
            value = 0;
        } else if (value > 1) {
            value = 1;
        }
        this.value = value;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        //底圈
        mPaint.setColor(background_color);
        // A corner radius of half the height fully rounds the ends. getHeight()/2 is integer
        // division, so a 21-pixel height gives a radius of 10.
        canvas.drawRoundRect(new RectF(0, 0, getWidth(), getHeight()), getHeight() / 2, getHeight() / 2, mPaint);

        //弧度
        mPaint.setColor(foreground_color);
        float offset = getWidth() * value;
        // The bar is never narrower than its height, so at value 0 a 200x20 view still draws a
        // 20x20 circle. Wider values are capped at the view width.
        if (offset < getHeight()) {
            offset = getHeight();
        }
        offset = offset > getWidth() ? getWidth() : offset;
        canvas.drawRoundRect(new RectF(0, 0, offset, getHeight()), getHeight() / 2, getHeight() / 2, mPaint);
    }
}
