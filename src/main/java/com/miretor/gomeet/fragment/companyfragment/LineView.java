/*
 * Draws a bar filled from the left edge whose width is the fraction number/count of the view's
 * width. setDataList stores both values and schedules a redraw, and onDraw paints the filled
 * rectangle.
 */
package com.miretor.gomeet.fragment.companyfragment;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.miretor.gomeet.R;

public class LineView extends View {
    Paint paint;
    Canvas mCancas;
    /**
     * The defaults of 0 and 100 draw an empty bar until setDataList is called.
     */
    int number = 0, count = 100;
    public LineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    private void initPaint() {
        //初始化画笔
        paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);//抗锯齿
        paint.setDither(true);//防抖动

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        mCancas = canvas;
        drawPieChart();
    }

    /**
     * 设置数据
     *
     * @param number
     */
    public void setDataList(int number, int count) {
        this.number = number;
        this.count = count;
        // postInvalidate, unlike invalidate, may be called from a background thread.
        postInvalidate();
    }

    public void drawPieChart() {
        float l = 0;
        float i = getRight();
        float r = getWidth();
        float x = 0;
        float b = getHeight();
        int tempR = getWidth() / 2;
        paint.setColor(getResources().getColor(R.color.fornt_color));
        RectF rect;
        // A zero number or count gives a zero-width rectangle and avoids dividing by zero.
        if (count == 0 || number == 0) {
            rect = new RectF(l, x, 0, b);
        } else {
            // Example: number 30, count 100, width 200 gives a right edge of 30 * 200 / 100 = 60;
            // number above count draws past the view's width.
            rect = new RectF(l, x, number * r / count, b);
        }

        mCancas.drawRect(rect, paint);
    }
}
