/*
 * Draws a ring chart: a grey full disc, a wedge in the given color for drawNumber out of
 * totalNumber, and then a white disc inset 20 px that hollows out the middle. setData stores the
 * values and schedules a redraw, and all drawing happens in onDraw.
 */
package com.miretor.gomeet.fragment.homefragment.companyproject;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class WorkerWarningPieView extends View {
    Paint paint;
    Canvas mCancas;
    int outsideColor;
    int totalNumber;//总数
    int drawNumber;//占比数

    public WorkerWarningPieView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }


    private void initPaint() {
        paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);//抗锯齿
        paint.setDither(true);//防抖动
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // drawPieChart draws through this stored canvas, so it works only when called from onDraw.
        mCancas = canvas;
        drawPieChart();
    }

    public void setData(int totalNumber, int drawNumber, int outsideColor) {
        this.totalNumber = totalNumber;
        this.drawNumber = drawNumber;
        this.outsideColor = outsideColor;
        // postInvalidate lets setData be called from any thread.
        postInvalidate();
    }

    public void drawPieChart(){
        float paddingLeft = 0;
        float paddingRight = getWidth();
        float paddingtop = 0;
        float paddingbottom = getHeight();
        paint.setColor(Color.parseColor("#F1F1F1"));
        mCancas.drawArc(paddingLeft,paddingtop,paddingRight,paddingbottom,0,360f,true,paint);
        // The wedge starts at 225° and sweeps drawNumber/totalNumber of a full turn, so 3 of 8
        // sweeps 135°. A zero in either value draws no wedge.
        if(totalNumber != 0 && drawNumber != 0){
            paint.setColor(outsideColor);
            mCancas.drawArc(paddingLeft,paddingtop,paddingRight,paddingbottom,225f,drawNumber/(totalNumber*1.0f)*360,true,paint);
        }

        //白色内圈
        paddingLeft += 20;
        paddingtop += 20;
        paddingRight -=20;
        paddingbottom -=20;
        paint.setColor(Color.parseColor("#FFFFFF"));
        mCancas.drawArc(paddingLeft,paddingtop,paddingRight,paddingbottom,225f,360f,true,paint);
    }
}
