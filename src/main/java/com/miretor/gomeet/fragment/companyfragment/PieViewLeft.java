/*
 * Draws a pie of up to two slices in fixed colors, all on the same bounding box, clockwise from
 * twelve o'clock. Until data arrives it draws a full white disc from a default single entry of
 * "1". setDataList swaps in the caller's list with two resource colors and schedules a redraw,
 * which onDraw carries out through drawPieChart.
 */
package com.miretor.gomeet.fragment.companyfragment;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.miretor.gomeet.R;

import java.util.ArrayList;
import java.util.List;

public class PieViewLeft extends View {

    List<String> dataList;
    List<Integer> color;
    /**
     * Valid only during onDraw, so drawPieChart must not be called outside it.
     */
    Canvas mCancas;
    Paint paint;

    public PieViewLeft(Context context, AttributeSet attrs) {
        super(context, attrs);
        color = new ArrayList<>();
        color.add(context.getResources().getColor(R.color.white));
        dataList = new ArrayList<>();
        dataList.add("1");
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
     * The color list is replaced with exactly two entries, so dataList may hold at most two
     * values.
     */
    public void setDataList(List<String> dataList){
        this.dataList = dataList;
        color = new ArrayList<>();
        color.add(getContext().getResources().getColor(R.color.shallow_color));
        color.add(getContext().getResources().getColor(R.color.deep_color));
        postInvalidate();
    }

    public void drawPieChart() {
        float left = 0;
        float right = getWidth();
        float top = 0;
        float bottom = getHeight();

        float start = 270;
        int length = getWidth()/2;

        if(dataList == null || color == null){
            return;
        }

        int total = 0;

        for(String str : dataList){
            total += Integer.parseInt(str);
        }
        // A zero total, such as both counts 0, leaves the view blank.
        if(total == 0){
            return;
        }
        for (int i = 0; i < dataList.size(); i++) {
            paint.setColor(color.get(i));
            // Sweep is 360*count/total in integers; e.g. counts 3 and 1 give 270 and 90 degrees.
            mCancas.drawArc(left, top, right, bottom, start, 360*Integer.parseInt(dataList.get(i))/total, true, paint);
            start += (float) (360*Integer.parseInt(dataList.get(i))/total);
        }
    }
}
