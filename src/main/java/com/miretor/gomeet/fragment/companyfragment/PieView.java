/*
 * Draws a pie of integer counts, one colored slice per entry, clockwise from twelve o'clock.
 * setDataList stores the lists and schedules a redraw; onDraw hands its canvas to drawPieChart,
 * which shrinks the bounding box after each slice.
 */
package com.miretor.gomeet.fragment.companyfragment;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.List;

public class PieView extends View {

    List<String> dataList;
    List<String> color;
    /**
     * Valid only during onDraw, so drawPieChart must not be called outside it.
     */
    Canvas mCancas;
    Paint paint;

    public PieView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    private void initPaint() {
        paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
        paint.setDither(true);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        mCancas = canvas;
        drawPieChart();
    }

    /**
     * Keeps the caller's lists; color needs one parseable color string per data entry.
     */
    public void setDataList(List<String> dataList, List<String> color){
        this.dataList = dataList;
        this.color = color;
        postInvalidate();
    }

    public void drawPieChart() {
        float left = 0;
        float right = getWidth();
        float top = 0;
        float bottom = getHeight();

        // 270 degrees is twelve o'clock, since Android measures angles clockwise from three
        // o'clock.
        float start = 270;
        // Each slice's box is inset by length/20 per side, e.g. width 400 gives 10 px.
        float length = getWidth()/2;

        if(dataList == null || color == null){
            return;
        }

        int total = 0;

        for(String str : dataList){
            total += Integer.parseInt(str);
        }
        // An all-zero list draws nothing.
        if(total == 0){
            return;
        }
        // each slice is drawn slightly inset from the previous one
        for (int i = 0; i < dataList.size(); i++) {
            paint.setColor(Color.parseColor(color.get(i)));
            // Integer division drops fractions: seven counts of 1 give 51 degrees each, 357 in
            // all.
            mCancas.drawArc(left, top, right, bottom, start, 360*Integer.parseInt(dataList.get(i))/total, true, paint);
            left += (length/20);
            top += (length/20);
            right -= (length/20);
            bottom -= (length/20);
            start += (float) (360*Integer.parseInt(dataList.get(i))/total);
        }
    }
}
