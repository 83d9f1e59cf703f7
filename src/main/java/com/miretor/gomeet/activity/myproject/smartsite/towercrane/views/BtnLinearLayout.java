/*
 * A LinearLayout that draws a divider-coloured stroke with a shadow, outlining which of its two
 * halves is selected. setLeftBtn and setRightBtn set currentPage and request a redraw; onDraw then
 * rebuilds the path with initLeft or initRight from the width and height captured in onMeasure, so
 * drawing relies on a measure pass having already run.
 */
package com.miretor.gomeet.activity.myproject.smartsite.towercrane.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.miretor.gomeet.R;

/**
 * 
 * 类说明: 按钮自定义LinearLayout
 */
public class BtnLinearLayout extends LinearLayout {

    private int currentPage = 0;
    /**
     * Set in onMeasure; every path coordinate, the stroke width and the shadow size scale from
     * these.
     */
    private float mWidth, mHeight;
    private Paint mPaint;
    private Path mPath;
    private RectF topRectF, bottomRectF;
    private float shadowDl = 0f;

    public BtnLinearLayout(Context context) {
        this(context, null);
    }

    public BtnLinearLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BtnLinearLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initPaint();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        mWidth = this.getMeasuredWidth();
        mHeight = this.getMeasuredHeight();

        // Stroke and shadow scale with height: at 170 px high the stroke is 10 and the shadow
        // radius 6.8.
        mPaint.setStrokeWidth(mHeight / 17);
        shadowDl = mHeight / 25;
    }

    private void initPaint() {
        topRectF = new RectF();
        bottomRectF = new RectF();
        mPath = new Path();
        mPaint = new Paint();
        mPaint.setDither(true);
        mPaint.setAntiAlias(true);
        mPaint.setColor(getContext().getResources().getColor(R.color.divider));
        mPaint.setStyle(Paint.Style.STROKE);
    }

    /**
     * Builds a curve from the top edge down the centre, ending in a line along the bottom of the
     * right half. Example, 400×100: the top arc in (80,0)-(200,20) ends at (200,10), the line runs
     * to (200,90), and the bottom arc in (200,80)-(220,100) ends at (210,100) before the line to
     * (400,100).
     */
    private void initLeft() {
        mPaint.setShadowLayer(shadowDl, shadowDl / 2, -shadowDl / 2, getContext().getResources().getColor(R.color.divider));
        mPath.reset();
        topRectF.left = mWidth / 2 - mHeight / 5;
        topRectF.top = 0;
        topRectF.right = mWidth / 2;
        topRectF.bottom = mHeight / 5;
        mPath.addArc(topRectF, 270, 90);
        mPath.lineTo(mWidth / 2, mHeight - mHeight / 5 / 2);

        bottomRectF.left = mWidth / 2;
        bottomRectF.top = mHeight - mHeight / 5;
        bottomRectF.right = mWidth / 2 + mHeight / 5;
        bottomRectF.bottom = mHeight;
        // The negative sweep goes counter-clockwise from the left of the rectangle to its bottom,
        // so the curve bends rightwards toward the bottom line.
        mPath.addArc(bottomRectF, 180, -90);
        mPath.lineTo(mWidth, mHeight);
    }

    /** 左按钮选中 */
    public void setLeftBtn() {
        currentPage = 0;
        invalidate();
    }

    /** 右按钮选中 */
    public void setRightBtn() {
        currentPage = 1;
        invalidate();
    }

    /**
     * Mirror of initLeft: the shadow's x offset is negated and the bottom line runs along the left
     * half to x = 0.
     */
    private void initRight() {
        mPaint.setShadowLayer(shadowDl, -shadowDl / 2, -shadowDl / 2, getContext().getResources().getColor(R.color.divider));
        mPath.reset();
        topRectF.left = mWidth / 2;
        topRectF.top = 0;
        topRectF.right = mWidth / 2 + mHeight / 5;
        topRectF.bottom = mHeight / 5;
        mPath.addArc(topRectF, 270, -90);
        mPath.lineTo(mWidth / 2, mHeight - mHeight / 5 / 2);

        bottomRectF.left = mWidth / 2 - mHeight / 5;
        bottomRectF.top = mHeight - mHeight / 5;
        bottomRectF.right = mWidth / 2;
        bottomRectF.bottom = mHeight;
        mPath.addArc(bottomRectF, 0, 90);
        mPath.lineTo(0, mHeight);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The path is rebuilt on every draw from the current size and currentPage, so a selection
        // change or resize needs only invalidate.
        if (currentPage == 0) {
            initLeft();
        } else {
            initRight();
        }
        canvas.drawPath(mPath, mPaint);

    }
}
