/*
 * Draws a fixed elevator picture: a black background, a body bitmap with a box bitmap over it, two
 * columns of hard-coded readings, and a green status dot with a label. onMeasure decodes and
 * scales both bitmaps to the measured size and onDraw reads them, so a measure pass must come
 * before any draw. Every position and size is a fraction of a 375 by 564 reference layout, so the
 * picture keeps its proportions at any view size. The public scale field is the only input that
 * moves anything: it slides the box vertically along the body.
 */
package com.miretor.gomeet.view.smartsiteview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.miretor.gomeet.R;
import com.miretor.gomeet.utils.ImageUtils;

public class ElevatorView extends View {
    private Paint mTextPaint;
    private float mWidth;
    private float mHeight;
    private Bitmap mElevatorZhuTiBitmap;
    private Bitmap mElevatorBoxBitmap;
    /**
     * Multiplies the box travel range computed in onDraw: 0 leaves the box at its top offset, 1
     * adds the whole range, and values in between move it proportionally; changing it needs an
     * invalidate to show.
     */
    public float scale = 1f;

    public ElevatorView(Context context) {
        this(context, null);
    }

    public ElevatorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ElevatorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initTextPaint();
    }

    private void initTextPaint() {
        mTextPaint = new Paint();
        mTextPaint.setDither(true);
        mTextPaint.setAntiAlias(true);
        mTextPaint.setColor(Color.WHITE);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        mWidth = getMeasuredWidth();
        mHeight = getMeasuredHeight();

        // Both resources are decoded again on every measure pass and sized from the measured
        // dimensions, so the bitmaps track the current view size.
        Bitmap bitmap1 = BitmapFactory.decodeResource(getResources(), R.drawable.icon_sjj_zhuti);
        // Example: a 375-wide view gives a 109 px body, a 750-wide view gives 218 px; heights
        // scale the same way against 564.
        int width1 = (int) (mWidth * 109f / 375f);
        int height1 = (int) (mHeight * 334f / 564f);
        mElevatorZhuTiBitmap = ImageUtils.scaleBitmap(bitmap1, width1, height1);

        Bitmap bitmap2 = BitmapFactory.decodeResource(getResources(), R.drawable.icon_sjj_xiangzi);
        int width2 = (int) (mWidth * 42f / 375f);
        int height2 = (int) (mHeight * 69f / 564f);
        mElevatorBoxBitmap = ImageUtils.scaleBitmap(bitmap2, width2, height2);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(Color.BLACK);

        //箱子运动的Y方向范围：主体bitmap高度的一部分 减去 箱子高度的一部分
        float y = mElevatorZhuTiBitmap.getHeight() * 0.952482f - mElevatorBoxBitmap.getHeight() * 0.8809035f;

        //主体所在位置
        canvas.drawBitmap(mElevatorZhuTiBitmap, mWidth * 113f / 375f, mHeight * 69f / 564f, null);
        //此处箱子的坐标位置起点为左上角
        //箱子所在位置  X方向基准坐标位置为 宽度比例
        canvas.drawBitmap(mElevatorBoxBitmap,
                mWidth * 113f / 375f + mWidth * 64.5f / 375f,
                mHeight * 69f / 564f + y * scale + mElevatorZhuTiBitmap.getHeight() * 0.023759017024684f - mElevatorBoxBitmap.getHeight() * 0.053388090349076f, null);

        // The paint is reset to white here because the end of the previous onDraw left it green.
        mTextPaint.setColor(Color.WHITE);
        // Text size is 9/375 of the width, e.g. 9 px at 375 wide and 18 px at 750 wide.
        mTextPaint.setTextSize(9f * mWidth / 375f);
        float x1 = mWidth * 59f / 375f;
        float x2 = mWidth * 186f / 375f;

        // The five rows sit at startY plus k times offsetY; at 564 px high the baselines are 445,
        // 468, 491, 514 and 537.
        float startY = mHeight * 445f / 564f;
        float offsetY = mHeight * 23f / 564f;

        float y0 = 0 * offsetY + startY;
        String description = "设备编号 ：DH001";
        canvas.drawText(description, x1, y0, mTextPaint);

        float y1 = 1 * offsetY + startY;
        canvas.drawText("重量 ：39t", x1, y1, mTextPaint);

        float y2 = 2 * offsetY + startY;
        canvas.drawText("人数 ：1 人", x1, y2, mTextPaint);

        float y3 = 3 * offsetY + startY;
        canvas.drawText("楼层 ：12层", x1, y3, mTextPaint);

        float y4 = 4 * offsetY + startY;
        canvas.drawText("高度 ：40m", x1, y4, mTextPaint);

        // The right column reuses y0 to y4 so each value lines up with the left-column row beside
        // it.
        canvas.drawText("速度 ：0.5m/s", x2, y0, mTextPaint);

        canvas.drawText("力矩 ：760KN.m", x2, y1, mTextPaint);

        canvas.drawText("风级 ：10级", x2, y2, mTextPaint);

        canvas.drawText("倾角X ：20mm", x2, y3, mTextPaint);

        canvas.drawText("倾角Y ：20mm", x2, y4, mTextPaint);

        mTextPaint.setColor(Color.parseColor("#37C059"));
        mTextPaint.setTextSize(11f * mWidth / 375f);//设置字体大小
        Paint.FontMetricsInt fontMetrics = mTextPaint.getFontMetricsInt();
        // Half the text height minus its bottom, added to the dot's centre y, centres the label on
        // the dot; e.g. top -12 and bottom 3 give 15 / 2 = 7 by integer division, minus 3, so 4.
        int baseline = (fontMetrics.bottom - fontMetrics.top) / 2 - fontMetrics.bottom;// 文字垂直居中

        // The dot uses the same paint, so it shares the green colour; its radius is 3/375 of the
        // width.
        canvas.drawCircle(302 * mWidth / 375f, 398 * mHeight / 564f, 3 * mWidth / 375f, mTextPaint);
        canvas.drawText("正常", 312 * mWidth / 375f, 398 * mHeight / 564f + baseline, mTextPaint);
    }
}
