/*
 * Draws a circular progress indicator: a grey ring, a blue arc covering progress/max of the ring,
 * and the percentage in the centre. The constructor fixes the stroke width and text size in dp.
 * setProgress stores the value and calls postInvalidate, so it can be called off the UI thread.
 */
package com.miretor.gomeet.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 环形进度条：灰色圆环上按进度(0-100)画蓝色圆弧，中间显示百分比
 */
public class RoundProgressBar extends View {

    private final Paint mRoundPaint = new Paint();
    private final Paint mProgressPaint = new Paint();
    private final Paint mTextPaint = new Paint();
    private final RectF mOval = new RectF();
    private final float mRoundWidth;
    /**
     * max has no setter, so it stays 100 and percentages are out of 100.
     */
    private int max = 100;
    private int progress;

    public RoundProgressBar(Context context) {
        this(context, null);
    }

    public RoundProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        mRoundWidth = 6 * density;
        mRoundPaint.setAntiAlias(true);
        mRoundPaint.setStyle(Paint.Style.STROKE);
        mRoundPaint.setStrokeWidth(mRoundWidth);
        mRoundPaint.setColor(Color.parseColor("#D0D0D0"));
        mProgressPaint.setAntiAlias(true);
        mProgressPaint.setStyle(Paint.Style.STROKE);
        mProgressPaint.setStrokeWidth(mRoundWidth);
        mProgressPaint.setColor(Color.parseColor("#09AAF1"));
        mTextPaint.setAntiAlias(true);
        mTextPaint.setColor(Color.parseColor("#333333"));
        mTextPaint.setTextSize(14 * density);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float centreX = getWidth() / 2f;
        float centreY = getHeight() / 2f;
        // Half the stroke width is subtracted so the ring stays inside the view. For example, a
        // 200x200 view at density 2 gives radius 100 - 6 = 94.
        float radius = Math.min(centreX, centreY) - mRoundWidth / 2;
        canvas.drawCircle(centreX, centreY, radius, mRoundPaint);
        mOval.set(centreX - radius, centreY - radius, centreX + radius, centreY + radius);
        // The arc starts at 12 o'clock and runs clockwise.
        canvas.drawArc(mOval, -90, 360f * progress / max, false, mProgressPaint);
        // Integer division rounds the percentage down. Shifting by half of descent plus ascent
        // centres the text vertically on centreY.
        canvas.drawText(progress * 100 / max + "%", centreX, centreY - (mTextPaint.descent() + mTextPaint.ascent()) / 2, mTextPaint);
    }

    public int getProgress() {
        return progress;
    }

    /**
     * 设置进度，超过最大值时按最大值显示
     */
    public void setProgress(int progress) {
        // Only the upper bound is clamped; for example, 150 becomes 100. Values below zero are
        // stored as given.
        this.progress = Math.min(progress, max);
        postInvalidate();
    }
}
