/*
 * Draws a line chart of integer values over date labels onto a Canvas: an icon and title at the
 * top left, an L-shaped axis, date labels along the bottom, value labels every 5 units up the left
 * side, and the values joined by line segments. The constructor fills in seven sample values with
 * the last seven dates and a default icon, and chained setters replace the data, text, icon and
 * colour. Every position in onDraw comes from the measured size, mostly as fractions of its
 * shorter side, and value heights scale between the list's minimum and maximum.
 */
package com.miretor.gomeet.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.miretor.gomeet.R;
import com.miretor.gomeet.utils.PopUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * 说明：自定义折线图
 */

public class BrokenLineView extends View {

    /**
     * Must not be empty when drawn, since onDraw takes its maximum and minimum with Collections.
     */
    private List<Integer> listValue = new ArrayList<>();       //传递过来的值
    private List<String> listdates = new ArrayList<>();        //传递过来日期
    private Bitmap mBitmap = null;                             //自定义图片
    private String titleStr = "噪音\u00a0 \u00a07日走势图";        //图标名称
    private String unitStr = "db";                            //单位
    private float mtextSize = 18;                             //字体大小
    private int brokenColor = 0xff000000;                     //折线颜色

    private Paint mPaint = new Paint();
    private Paint mbrokenPaint;
    private Paint mPaintEffects;

    /**
     * 设置图标名称
     */
    public BrokenLineView setTitleStr(String titleStr) {
        // Like the other setters, this only stores the value and returns this for chaining; none
        // of them requests a redraw.
        this.titleStr = titleStr;
        return this;
    }

    /**
     * 设置单位
     */
    public BrokenLineView setUnitStr(String unitStr) {
        this.unitStr = unitStr;
        return this;
    }


    /**
     * 日期
     */
    public BrokenLineView setListdates(List<String> listdates) {
        this.listdates = listdates;
        return this;
    }

    /**
     * 值
     */
    public BrokenLineView setListValue(List<Integer> listValue) {
        this.listValue = listValue;
        return this;
    }

    /**
     * 自定义图
     */
    public BrokenLineView setmBitmap(Bitmap mBitmap) {
        this.mBitmap = mBitmap;
        return this;
    }

    /**
     * 设置折线颜色
     */
    public BrokenLineView setBrokenColor(int brokenColor) {
        this.brokenColor = brokenColor;
        return this;
    }

    public BrokenLineView(Context context) {
        this(context, null);
    }

    public BrokenLineView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BrokenLineView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mPaint.setAntiAlias(true); //抗锯齿
        mPaint.setDither(true);
        mPaint.setColor(Color.BLACK);
        mPaint.setTextSize(mtextSize);   //默认字体大小
        //测试数据
        listValue.add(65);
        listValue.add(75);
        listValue.add(66);
        listValue.add(72);
        listValue.add(79);
        listValue.add(67);
        listValue.add(80);
        // Counting i down from 6 puts the oldest date first and today last, matching left-to-right
        // order.
        for (int i = 6; i >= 0; i--) {
            listdates.add(getDateStr(i));
        }
        mBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.icon_brokenline_yellow);
        //虚线画笔
        mPaintEffects = new Paint();
        mPaintEffects.setStyle(Paint.Style.STROKE);
        mPaintEffects.setStrokeWidth(1f);  //线宽度
        // Dashes of 1px separated by 1px gaps, offset by 1.
        mPaintEffects.setPathEffect(new DashPathEffect(new float[]{1, 1}, 1));
        mbrokenPaint = new Paint();
        mbrokenPaint.setAntiAlias(true); //抗锯齿
        mbrokenPaint.setDither(true);
        mbrokenPaint.setStrokeWidth(5);
        // Replaces the 18 given to mPaint above; onDraw applies this size at the start of each
        // draw.
        mtextSize = PopUtils.dip2px(getContext(), 8);

    }


    @Override
    protected void onDraw(Canvas canvas) {
        mPaint.setTextSize(mtextSize);
        mPaint.setColor(Color.BLACK);
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        // Offsets scale with the shorter side. For 1080x600: viewWidth 600, startX 60, endY 540,
        // endx 1034, starty 150, zeroX 40.
        int viewWidth = Math.min(width, height);
        int startX = viewWidth / 10;     //x起点
        int endY = height - viewWidth / 10;   //y原点
        int endx = width - viewWidth / 13;    //x截至
        int starty = viewWidth / 4;           //y起点
        int zeroX = viewWidth / 15;           //表头偏移量
        int picsize = PopUtils.dip2px(getContext(), 20); //图标尺寸
        //设置图片
        if (mBitmap != null) {
            // Scales the whole bitmap into a picsize square inset viewWidth/20 from the top-left
            // corner.
            canvas.drawBitmap(mBitmap, //绘制的图片
                    new Rect(0, 0, mBitmap.getWidth(), mBitmap.getHeight()), //源图片坐标区域
                    new Rect(viewWidth / 20, viewWidth / 20, viewWidth / 20 + picsize, viewWidth / 20 + picsize),  //目标画布坐标区域
                    mPaint);
        }

        mPaint.setTextSize(PopUtils.dip2px(getContext(), 12));
        //设置标题
        canvas.drawText(titleStr, picsize + viewWidth / 20 + PopUtils.dip2px(getContext(), 20),
                viewWidth / 20 + PopUtils.dip2px(getContext(), 20), mPaint);
        // 改回原来的字体大小
        mPaint.setTextSize(mtextSize);
        canvas.drawLine(startX, endY, endx, endY, mPaint); //底部横线
        canvas.drawLine(startX, endY, startX, starty, mPaint); //左竖线
        //根据集合中日期的个数，设置日期的位置和内容
        for (int i = 0; i < listdates.size(); i++) {
            // Date i sits i/size of the way along the span after zeroX, so the last date starts
            // one step short of endx.
            canvas.drawText(listdates.get(i), startX + zeroX + (endx - startX - zeroX) * i / listdates.size(), endY + PopUtils.dip2px(getContext(), 10), mPaint);
        }
        //根据最大值,最小值,中间值 设置指示器
        endY = endY - viewWidth / 15;
        int y = endY - viewWidth / 10;
        int max = Collections.max(listValue);
        int min = Collections.min(listValue);
        // Kept at least 1 so equal values do not divide by zero; if every value is 70, Y is 1, vis
        // is 0 and only the label 70 is drawn.
        int Y = Math.max(max - min, 1);
        // Labels step by 5 from min, each at its value's height. For 65..82: Y is 17 and vis is 3,
        // so the labels 65, 70, 75 and 80 sit where those values are plotted.
        int vis = Y / 5;
        for (int i = 0; i < vis + 1; i++) {
            canvas.drawText(min + 5 * i + "", startX - viewWidth / 18, y - (y - starty) * 5 * i / Y, mPaint);
        }

        //在左侧上方描述单位 ，根据自己需求来
        canvas.drawText(unitStr, startX - viewWidth / 18, starty - PopUtils.dip2px(getContext(), 10), mPaint);

        mbrokenPaint.setColor(brokenColor);
        //根据集合中的值，画线条
        for (int j = 0; j < listValue.size() - 1; j++) {
            // A value v sits at y minus (y - starty)*(v - min)/Y, so min lands on y and max on
            // starty; x steps by one seventh of the span, which matches the date spacing when
            // there are seven dates.
            canvas.drawLine(startX + zeroX + (endx - startX - zeroX) * j / 7, y - (y - starty) * (listValue.get(j) - min) / Y, startX + zeroX + (endx - startX - zeroX) * ((j + 1)) / 7, y - (y - starty) * (listValue.get((j + 1)) - min) / Y, mbrokenPaint);
        }
        Path path = new Path();
        // Short dashed line left of the vertical axis at the raised floor height.
        path.moveTo(viewWidth / 40, endY);
        path.lineTo(startX - viewWidth / 40, endY);
        canvas.drawPath(path, mPaintEffects);

    }


    /**
     * Returns the date number days before today as MM.dd; Calendar's default leniency turns a day
     * below 1 into a date in the previous month.
     */
    public String getDateStr(int number) {
        SimpleDateFormat sdf = new SimpleDateFormat("MM.dd");
        new Date();
        Calendar cd = Calendar.getInstance();
        cd.set(Calendar.DATE, cd.get(Calendar.DATE) - number);
        return sdf.format(cd.getTime());
    }
}
