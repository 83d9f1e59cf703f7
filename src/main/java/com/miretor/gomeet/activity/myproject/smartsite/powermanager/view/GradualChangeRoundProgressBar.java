/*
 * Draws a round progress ring: a full grey circle with a sweep-gradient arc on top and a scaled
 * lightning icon in the centre. The arc's angle is progress/max of a full turn, multiplied by an
 * animation fraction. onMeasure must run before onDraw, because it creates the icon bitmap that
 * onDraw draws. setProgress can be called from any thread because it redraws through
 * postInvalidate. startAnimation grows the arc from nothing to its full angle over three seconds.
 */
package com.miretor.gomeet.activity.myproject.smartsite.powermanager.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.View;

import com.miretor.gomeet.R;
import com.miretor.gomeet.utils.ImageUtils;

/**
 * 渐变色环形进度条
 *
 */
public class GradualChangeRoundProgressBar extends View {
    /**
     * 圆环的颜色
     */
    private int roundColor = Color.parseColor("#D0D0D0");

    /**
     * 圆环进度条的颜色
     */
    private int roundProgressColor;

    /**
     * 中间值的字体颜色
     */
    private int textColor;
    /**
     * 中间值的字体大小
     */
    private float textSize;
    /**
     * 圆环的宽度
     */
    private float roundWidth = getResources().getDimensionPixelSize(R.dimen.distance_5);
    /**
     * 最大进度
     */
    private int max = 100;

    /**
     * 当前进度
     */
    private int progress = 100;

    /**
     * 是否显示中间的进度
     */
    private boolean textIsDisplayable;

    /**
     * 进度的风格，实心或者空心
     */
    private int style;

    private Paint backGroudPaint = new Paint();//圆环画笔
    private Paint valueBarPaint;

    /**
     * Animation fraction multiplied into the arc's sweep angle. It starts at 1, so the full
     * progress shows until startAnimation resets it to 0 and animates it back up.
     */
    private float currenValue = 1.f;

    public GradualChangeRoundProgressBar(Context context) {
        this(context, null);
    }

    public GradualChangeRoundProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);


    }

    public GradualChangeRoundProgressBar(Context context, AttributeSet attrs,
                                         int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Both paints take the stroke width held in roundWidth when the view is built.
        backGroudPaint.setColor(roundColor);
        backGroudPaint.setStyle(Paint.Style.STROKE);
        backGroudPaint.setStrokeWidth(roundWidth);
        backGroudPaint.setAntiAlias(true);

        valueBarPaint = new Paint();
        valueBarPaint.setStyle(Paint.Style.STROKE);
        valueBarPaint.setStrokeWidth(roundWidth);
        valueBarPaint.setAntiAlias(true);
    }

    private Bitmap bitmapLightNing;

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The icon is decoded again on every measure pass and scaled to 13/55 of the width and
        // 4/11 of the height. For example, a 110x110 view gives a 26x40 bitmap; the multiply comes
        // before the integer divide.
        bitmapLightNing = BitmapFactory.decodeResource(getResources(), R.drawable.icon_lightning);
        bitmapLightNing = ImageUtils.getScaleBitmap(bitmapLightNing, getMeasuredWidth() * 13 / 55,
                getMeasuredHeight() * 4 / 11);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        /**
         * 画最外层的大圆环
         */

        int centre = getWidth() / 2; // 获取圆心的x坐标
        final float centreF = centre;
        // The radius is inset by half the stroke so the whole stroke stays inside the view. With
        // width 110 and a 10px stroke: centre 55, radius 50, stroke from 45 to 55. The vertical
        // centre also uses the width, which assumes a square view.
        int radius = (int) (centreF - roundWidth / 2); // 圆环的半径
        canvas.drawCircle(centreF, centreF, radius, backGroudPaint); // 画出圆环


        RectF rectF = new RectF(centre - radius, centre - radius, centre + radius, centre + radius);
        // Passing null positions spreads the five colours evenly round the circle. The first and
        // last colours match, so there is no visible seam where the sweep wraps at 0°.
        SweepGradient shader = new SweepGradient(centreF, centreF, new int[]{Color.parseColor("#09cef1"), Color.parseColor("#0ae9f2"), Color.parseColor("#09cef1"), Color.parseColor("#09aaf1"), Color.parseColor("#09cef1")}, null);
        //渐变
        valueBarPaint.setShader(shader);
        // The arc starts at the three o'clock position and runs clockwise. The sweep is computed
        // in float, so nothing truncates. For example, progress 50, max 100 and fraction 1 give
        // 180°; the same values at fraction 0.5 give 90°.
        canvas.drawArc(rectF, 0, 360 * currenValue * progress / max, false, valueBarPaint);  //根据进度画圆弧
        // Drawn last, so the icon sits above both rings, centred on the same point.
        canvas.drawBitmap(bitmapLightNing, centre - bitmapLightNing.getWidth() / 2,
                centre - bitmapLightNing.getHeight() / 2, null);
    }

    public synchronized int getMax() {
        return max;
    }

    /**
     * 设置进度的最大值
     *
     * @param max
     */
    public synchronized void setMax(int max) {
        // Only negative values are rejected. The stored progress is neither re-clamped to the new
        // max nor redrawn.
        if (max < 0) {
            throw new IllegalArgumentException("max not less than 0");
        }
        this.max = max;
    }

    /**
     * 获取进度.需要同步
     *
     * @return
     */
    public synchronized int getProgress() {
        return progress;
    }

    /**
     * 设置进度，此为线程安全控件，由于考虑多线的问题，需要同步 刷新界面调用postInvalidate()能在非UI线程刷新
     *
     * @param progress
     */
    public synchronized void setProgress(int progress) {
        if (progress < 0) {
            throw new IllegalArgumentException("progress not less than 0");
        }
        // Values above max are clamped rather than rejected. For example, with max 100, 150 is
        // stored as 100.
        if (progress > max) {
            progress = max;
        }
        if (progress <= max) {
            this.progress = progress;
            postInvalidate();
        }

    }

    public int getCricleColor() {
        return roundColor;
    }

    public void setCricleColor(int cricleColor) {
        this.roundColor = cricleColor;
        // The colour goes straight into the background paint. invalidate must be called on the UI
        // thread.
        backGroudPaint.setColor(cricleColor);
        invalidate();
    }

    public int getCricleProgressColor() {
        return roundProgressColor;
    }

    public void setCricleProgressColor(int cricleProgressColor) {
        this.roundProgressColor = cricleProgressColor;
    }

    public int getTextColor() {
        return textColor;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public float getTextSize() {
        return textSize;
    }

    public void setTextSize(float textSize) {
        this.textSize = textSize;
    }

    public float getRoundWidth() {
        return roundWidth;
    }

    public void setRoundWidth(float roundWidth) {
        this.roundWidth = roundWidth;
    }

    public void startAnimation() {
        // A new animator is created on each call. Each frame stores the fraction and redraws;
        // invalidate is used here because animator updates run on the thread that started the
        // animator.
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0, 1.f);
        valueAnimator.setDuration(3000);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                currenValue = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        valueAnimator.start();
    }
}
