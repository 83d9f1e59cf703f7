/*
 * Draws a dimming layer over everything except a cut-out shape that each subclass describes in
 * buildPath. The shape is rebuilt whenever the view changes size and is drawn with an inverse
 * fill.
 */
package com.miretor.gomeet.activity.slient.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

/**
 * 预览上的遮罩：buildPath 给出的区域透明，其余部分盖一层半透明的底色
 */
public abstract class AbstractOverlayView extends View {

    private final Path mPath = new Path();
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public AbstractOverlayView(Context context) {
        this(context, null);
    }

    public AbstractOverlayView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AbstractOverlayView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // An alpha of 0x99 out of 0xFF makes the black layer about 60 percent opaque.
        mPaint.setColor(Color.argb(0x99, 0, 0, 0));
        mPaint.setStyle(Paint.Style.FILL);
    }

    /**
     * 在宽高为width、height的视图里给出透明区域的路径
     */
    protected abstract void buildPath(Path path, int width, int height);

    /**
     * 透明区域的边界，视图坐标
     */
    public abstract Rect getMaskBounds();

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mPath.reset();
        buildPath(mPath, w, h);
        // The inverse even-odd fill paints outside the path and leaves the cut-out clear. It is
        // set after buildPath, so any fill type a subclass sets is replaced.
        mPath.setFillType(Path.FillType.INVERSE_EVEN_ODD);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawPath(mPath, mPaint);
    }
}
