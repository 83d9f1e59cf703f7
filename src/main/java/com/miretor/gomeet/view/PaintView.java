/*
 * Signature pad that records touch movement into one Path and redraws it with a round black
 * stroke. onTouchEvent extends the path and stores the last point, which the next move uses as the
 * curve's control point. onDraw strokes the whole path, and clear resets it. The view's size is
 * fixed by the constructor arguments, whatever size its layout asks for.
 */
package com.miretor.gomeet.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.MotionEvent;
import android.view.View;

/**
 * 手写签名板：按手指轨迹画黑色笔画，clear清空。The caller saves the signature by drawing its
 * container into a bitmap.
 */
public class PaintView extends View {

    private final Paint mPaint = new Paint();
    private final Path mPath = new Path();
    private final int mWidth;
    private final int mHeight;
    private float mLastX, mLastY;

    public PaintView(Context context, int width, int height) {
        super(context);
        mWidth = width;
        mHeight = height;
        mPaint.setAntiAlias(true);
        mPaint.setColor(Color.BLACK);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeJoin(Paint.Join.ROUND);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        // 6 dp converted to pixels; for example, density 2 gives a 12 px stroke.
        mPaint.setStrokeWidth(6 * context.getResources().getDisplayMetrics().density);
        setFocusable(true);
        setFocusableInTouchMode(true);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The measure specs are ignored, so a parent cannot shrink or stretch the pad.
        setMeasuredDimension(mWidth, mHeight);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawPath(mPath, mPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mPath.moveTo(x, y);
                // A tap without moving still leaves a dot.
                mPath.lineTo(x + 0.1f, y);
                break;
            case MotionEvent.ACTION_MOVE:
                // Smooths the stroke through the midpoint of the last two touch points.
                mPath.quadTo(mLastX, mLastY, (x + mLastX) / 2, (y + mLastY) / 2);
                break;
            case MotionEvent.ACTION_UP:
                mPath.lineTo(x, y);
                break;
            // Other actions, such as a second pointer, are left unhandled and do not move the
            // stored last point.
            default:
                return false;
        }
        // Saved after each handled event so the next ACTION_MOVE curves from this point.
        mLastX = x;
        mLastY = y;
        invalidate();
        return true;
    }

    /**
     * 清除签名
     */
    public void clear() {
        // The single path holds every stroke, so resetting it erases them all at once.
        mPath.reset();
        invalidate();
    }
}
