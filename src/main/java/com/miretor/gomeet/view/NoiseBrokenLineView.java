/*
 * Draws an animated, smoothed line chart scaled to a 355 by 248 design grid. It also draws a
 * gradient-filled area under the curve, value dots, axis labels and a tap-to-select value bubble.
 * setXYValueDatas or setPointList turns values into screen points, and measurePath builds a cubic
 * Bézier path through them. onDraw draws only the first drawScale fraction of that path's length,
 * so startAnimation reveals it from left to right. onMeasure derives the plot box (ox, oy, endx,
 * endy), rebuilds the gradient paints and recomputes the points, so data set before layout is
 * placed once the view is measured.
 */
package com.miretor.gomeet.view;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.graphics.PathMeasure;
import android.graphics.PointF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.miretor.gomeet.R;
import com.miretor.gomeet.utils.AppResReadUtils;
import com.miretor.gomeet.utils.ImageUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class NoiseBrokenLineView extends View {
    public static final String X_VALUE_KEY = "X_VALUE_KEY";
    public static final String Y_VALUE_KEY = "Y_VALUE_KEY";

    private List<PointF> mPointList;   //点坐标集合
    private float mWidth;
    private float mHeight;
    private PathMeasure mPathMeasure;
    private Path mAssistPath;
    private Path mPath;

    /**
     * Fraction of the neighbouring point spans used to offset each Bézier control point; 0 puts
     * the control points on the segment ends and gives straight segments, larger values round the
     * corners more.
     */
    private float lineSmoothness = 0.2f;//折线平滑度

    private Paint linePaint;
    private Paint shadowAreaPaint;
    private Paint pointPaint;

    /**
     * Fraction of the curve length drawn, from 0 to 1; the animator sets it through setDrawScale.
     */
    private float drawScale = 1;

    private Shader pointShader;//圆点渐变器

    private float paddingLeft;
    private float paddingRight;
    private float paddingTop;
    private float paddingBottom;

    /**
     * 坐标轴原点及终点
     */
    private float ox;
    private float oy;
    private float endx;
    private float endy;

    /**
     * Placeholders used only by the constructor's gradients; onMeasure replaces them with oy and
     * ox.
     */
    private float defYAxis = 700;//x轴所在的y坐标，阴影区域的底边
    private float defXAxis = 10;//x轴起点位置，阴影路径的左侧起点
    private Paint textPaint;//文字画笔

    private Bitmap bitmapMessage;


    private boolean isTouching = false;
    /**
     * Index into mPointList of the selected dot, or -1 when nothing is selected.
     */
    private int overIndex = -1;
    private List<Map<String, Object>> xyValues;
    /**
     * Tap hit radius around each dot, 40% of the horizontal spacing, so the hit areas of
     * neighbouring dots do not overlap.
     */
    private double checkDistance;

    private String title = "PM2.5\u00a0 走势图";
    private String unit = "ug/m";

    public NoiseBrokenLineView(Context context) {
        this(context, null);
    }

    public NoiseBrokenLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initTextPaint();//初始化文字画笔
        initPointPaint();//初始化圆点画笔
        initLinePaint();//初始化线的画笔
        initShadowAreaPaint();//初始化阴影画笔
    }

    private void initShadowAreaPaint() {
        shadowAreaPaint = new Paint();
        shadowAreaPaint.setAntiAlias(true);
        shadowAreaPaint.setDither(true);
        shadowAreaPaint.setStyle(Paint.Style.FILL);
        // The gradient runs diagonally from the axis origin to the top-right end of the plot. In
        // the constructor both ends are still placeholders, which is why onMeasure builds this
        // paint again.
        shadowAreaPaint.setShader(new LinearGradient(defXAxis, defYAxis, endx, endy, new int[]{Color.parseColor("#575557f1"),
                Color.parseColor("#57fc395d")}, null, Shader.TileMode.REPEAT));
        shadowAreaPaint.setStrokeWidth(3);
    }

    private void initLinePaint() {
        linePaint = new Paint();
        linePaint.setAntiAlias(true);
        linePaint.setDither(true);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setShader(new LinearGradient(defXAxis, defYAxis, endx, endy, new int[]{Color.parseColor("#6a67f6"),
                Color.parseColor("#57f0527c")}, null, Shader.TileMode.MIRROR));
        linePaint.setStrokeWidth(3);
    }

    private void initPointPaint() {
        pointPaint = new Paint();
        pointPaint.setAntiAlias(true);
        pointPaint.setDither(true);
        pointPaint.setColor(0xffffffff);
        pointShader = new LinearGradient(defXAxis, defYAxis, endx, endy, new int[]{Color.parseColor("#6a67f6"),
                Color.parseColor("#57f0527c")}, null, Shader.TileMode.MIRROR);
        pointPaint.setShader(pointShader);
        pointPaint.setStyle(Paint.Style.FILL);
        // Before measuring, mWidth is 0, so this width only becomes meaningful when onMeasure
        // calls this method again.
        pointPaint.setStrokeWidth(mWidth * 3 / 355);
    }

    private void initTextPaint() {
        textPaint = new Paint();
        textPaint.setColor(AppResReadUtils.getXmlColor(getContext(), R.color.textcolor));
        textPaint.setAntiAlias(true);
        textPaint.setDither(true);
    }


    /**
     * 设置各点数据，据此生成坐标点集合
     *
     * @param listYDatas
     */
    public void setPointList(List<Double> listYDatas) {
        overIndex = -1;
        List<PointF> pointFList;
        pointFList = new ArrayList<>();

        float tempValue;
        // Uses ox and endx from onMeasure, which recomputes the points once the view is measured.
        float distanceX = (endx - ox) / Math.max(1, listYDatas.size() - 1);//散点的X距离间隔
        float distanceY = oy - endy;//Y轴高度
        checkDistance = distanceX * 0.4f;

        // The largest value maps to endy, the top of the plot; Collections.max throws on an empty
        // list.
        double mMaxValue = Collections.max(listYDatas);//取数据最大值
        float yScale = 0;//Y距离缩放比例
        // When every value is 0 the scale stays 0 and all dots sit on the x axis at oy.
        if (mMaxValue == 0) {
            yScale = 0;
        } else {
            yScale = (float) (distanceY / mMaxValue);
        }

        //根据缩放比例计算各点坐标
        for (int i = 0; i < listYDatas.size(); i++) {
            tempValue = ox + i * distanceX;
            // Y grows downward, so scaled values are subtracted from oy. With oy 211, endy 68 and
            // max 50 the scale is 2.86, and a value of 25 lands at y ≈ 139.5.
            pointFList.add(new PointF(tempValue, (float) (oy - yScale * listYDatas.get(i))));
        }
        // The raw values are kept so onMeasure can recompute the points and drawTouchCircle can
        // print the selected value.
        this.listYDatas = listYDatas;
        mPointList = pointFList;
        measurePath();
        invalidate();
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        mWidth = getMeasuredWidth();
        // Height is forced to the 355:248 design ratio whatever the height spec, and every later
        // offset is a fraction of that grid. At width 355 this gives ox 29, oy 211, endx about
        // 339.6 and endy 68.
        mHeight = mWidth * 248 / 355;
        setMeasuredDimension((int) mWidth, (int) mHeight);

        paddingLeft = mWidth / 23;
        paddingRight = mWidth / 23;
        paddingTop = mHeight / 13;
        paddingBottom = mHeight / 9.5f;

        //坐标轴原点
        ox = 29 * mWidth / 355;
        oy = mHeight - 37 * mHeight / 248;
        endx = mWidth - paddingRight;
        endy = 68 * mHeight / 248;

        // The gradients and the shadow baseline depend on the plot box, so the paints are rebuilt
        // only after it is known.
        defYAxis = oy;
        defXAxis = ox;
        initShadowAreaPaint();
        initLinePaint();
        initPointPaint();

        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.icon_line_message);
        // Message bubble scaled to 34 by 17 grid units; drawTouchCircle centers it under the
        // selected dot.
        bitmapMessage = ImageUtils.getScaleBitmap(bitmap, (int) mWidth * 34 / 355, (int) mWidth * 17 / 355);

        // Replaces the width 3 set by initLinePaint with one grid unit.
        linePaint.setStrokeWidth(mWidth * 1 / 355);
        if (listYDatas != null) {
            // setPointList clears the selection, so it is saved and restored to survive a
            // re-measure.
            int selected = overIndex;
            setPointList(listYDatas);
            overIndex = selected;
        }
    }

    /**
     * 设置折线的平滑度
     *
     * @param lineSmoothness 平滑度
     */
    public void setLineSmoothness(float lineSmoothness) {
        // Only a real change rebuilds the path, and only once points exist, because measurePath
        // reads mPointList.
        if (lineSmoothness != this.lineSmoothness) {
            this.lineSmoothness = lineSmoothness;
            if (mPointList != null) {
                measurePath();   //因为贝塞尔曲线是在measurePath()里实现的
            }
            postInvalidate();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returns true so the gesture is consumed even without data.
        if (mPointList == null) return true;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                isTouching = true;
                float eventX = event.getX();
                float eventY = event.getY();
                for (int i = 0, size = mPointList.size(); i < size; i++) {
                    if (checkIsOverCircle(mPointList.get(i).x, mPointList.get(i).y, eventX, eventY, checkDistance)) {
                        // Picks the first dot within checkDistance; tapping the selected dot again
                        // clears the selection, and a tap that hits no dot leaves the selection
                        // unchanged.
                        overIndex = (i == overIndex ? -1 : i);
                        break;
                    }
                }
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
                isTouching = false;
                break;
        }
        // Consuming ACTION_DOWN lets the view receive the matching ACTION_UP that resets
        // isTouching.
        return true;
    }

    /**
     * Euclidean distance test: the tap counts when it lies on or inside the circle of the given
     * radius around the dot.
     */
    private boolean checkIsOverCircle(double circleX, double circleY, double pointX, double pointY, double distance) {

        double x = pointX - circleX;
        double y = pointY - circleY;

        double distanceCenter = Math.sqrt(x * x + y * y);
        return distanceCenter <= distance;
    }

    /**
     * The ObjectAnimator in startAnimation finds this setter by the property name "drawScale", so
     * the method name and that string must stay in step.
     */
    public void setDrawScale(float drawScale) {
        this.drawScale = drawScale;
        postInvalidate();
    }

    public void startAnimation(long mDuration) {
        // Animates drawScale from 0 to 1 over mDuration ms, revealing the curve, fill and dots
        // from left to right.
        ObjectAnimator animator = ObjectAnimator.ofFloat(this, "drawScale", 0, 1);
        animator.setDuration(mDuration);
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mPointList == null) return;
        // dst is reused every frame. The zero-length rLineTo is the usual way to make a getSegment
        // result show on hardware-accelerated canvases of older Android versions.
        dst.reset();
        dst.rLineTo(0, 0);
        float stop = mPathMeasure.getLength() * drawScale;
        // getSegment returns false when the stop length is 0, as with drawScale 0 or a single
        // point whose path has no length.
        if (mPathMeasure.getSegment(0, stop, dst, true)) {
            // The line must be stroked first, because drawShadowArea then appends closing edges to
            // this same dst.
            canvas.drawPath(dst, linePaint);
            float[] pos = new float[2];
            // pos receives the curve's point at the reveal length; its x decides how far the fill
            // and the dots reach.
            mPathMeasure.getPosTan(stop, pos, null);
            //绘制到当前位置点的封闭区域，包括渐变阴影
            drawShadowArea(canvas, dst, pos);
            drawPoint(canvas, pos);
        } else if (mPointList.size() == 1) {
            // A lone point has no path to reveal, so it is drawn directly; drawPoint only uses the
            // x of this position.
            drawPoint(canvas, new float[]{ox, oy});
        }
        drawAllTexts(canvas);
        drawTouchCircle(canvas);
    }


    private List<Double> listYDatas;

    private void drawTouchCircle(Canvas canvas) {
        if (overIndex == -1) {
            return;
        }
        PointF currentPoint = mPointList.get(overIndex);

        //画消息框
        canvas.drawBitmap(bitmapMessage, currentPoint.x - bitmapMessage.getWidth() / 2, currentPoint.y + mWidth * 6 / 355, null);

        //在消息框中写入具体数值
        textPaint.setColor(0xffffffff);
        // The raw Double is printed as is, e.g. 25.0.
        String value = "" + listYDatas.get(overIndex);
        float txtWidth = textPaint.measureText(value);
        Paint.FontMetricsInt fontmetrics = textPaint.getFontMetricsInt();
        // The text's top sits 10 grid units below the dot, inside the bubble placed 6 units below
        // it, and x centers the text on the dot.
        float y = currentPoint.y - fontmetrics.top + mWidth * 10 / 355;
        float x = currentPoint.x - txtWidth / 2;
        canvas.drawText(value, x, y, textPaint);

    }

    /**
     * Takes effect on the next redraw; nothing here invalidates the view.
     */
    public void setTitle(String title) {
        this.title = title;
    }
    public void setUnit(String unit) {
        this.unit = unit;
    }

    private void drawAllTexts(Canvas canvas) {
        int color = AppResReadUtils.getXmlColor(getContext(), R.color.textcolor);
        textPaint.setColor(color);
        float textSize = mWidth * 11 / 355;
        textPaint.setTextSize(textSize);
        Paint.FontMetricsInt fontmetrics = textPaint.getFontMetricsInt();
        // Subtracting fontmetrics.top, which is negative, turns the wanted top edge into a
        // baseline, so the title's top sits 19 grid units down.
        float y = -fontmetrics.top + 19 * mHeight / 248;
        canvas.drawText(title, 13 * mWidth / 355, y, textPaint);
        textSize = mWidth * 9 / 355;
        textPaint.setTextSize(textSize);
        fontmetrics = textPaint.getFontMetricsInt();
        y = -fontmetrics.top + 44 * mHeight / 248;
        canvas.drawText(unit, 13 * mWidth / 355, y, textPaint);
        textSize = mWidth * 8 / 355;
        textPaint.setTextSize(textSize);
        fontmetrics = textPaint.getFontMetricsInt();
        // Six labels split the plot height into five equal steps, matching the scale used by
        // setPointList, so the top label lines up with the highest value.
        float ySpace = (oy - endy) / 5;//y轴间距
        double mMaxValue = Collections.max(listYDatas);//取数据最大值
        // With all values 0 the labels read 0 to 5 in steps of 1. Otherwise a max of 50 gives 0,
        // 10, ... 50, each rounded half up to one decimal.
        if (mMaxValue == 0) {
            mMaxValue = 1;
        } else {
            mMaxValue = mMaxValue / 5;
        }
        for (int i = 0; i < 6; i++) {
            double yValue = i * mMaxValue;
            BigDecimal bg = new BigDecimal(yValue);
            yValue = bg.setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue();
            String tempText = "" + yValue;
            // The (bottom - top) / 2 - bottom term vertically centers each label on its grid line
            // at oy - i * ySpace.
            canvas.drawText(tempText, 13 * mWidth / 355, (fontmetrics.bottom - fontmetrics.top) / 2 - fontmetrics.bottom + oy - i * ySpace, textPaint);
        }

        // X labels need at least two entries to compute a spacing.
        if (xyValues == null || xyValues.size() <= 1) {
            return;
        }
        //绘制X轴文字
        int xSize = xyValues.size();
        float xSpace = (endx - ox) / (xSize - 1);
        // Every x label is centered using the first label's width.
        float xTextWidth = textPaint.measureText(xyValues.get(0).get(X_VALUE_KEY).toString());
        for (int i = 0; i < xSize; i++) {//X轴绘制
            Map<String, Object> tempMap2 = xyValues.get(i);
            String tempText = tempMap2.get(X_VALUE_KEY).toString();
            canvas.drawText(tempText, ox + (i) * xSpace - xTextWidth / 2,
                    -fontmetrics.top + oy + 6 * mHeight / 248, textPaint);
        }

    }

    /**
     * Reusable destination for the revealed part of mPath; onDraw fills it each frame.
     */
    private Path dst = new Path();

    //绘制到当前位置点的封闭区域，包括渐变阴影
    private void drawShadowArea(Canvas canvas, Path linePath, float[] pos) {
        // Drops from the revealed end to the baseline and back to the origin, so the fill covers
        // only the revealed span down to the x axis.
        linePath.lineTo(pos[0], defYAxis);   //Y坐标要一直保持相同，其他点都在此基础上绘制
        linePath.lineTo(defXAxis, defYAxis);
        linePath.close();
        canvas.drawPath(linePath, shadowAreaPaint);
    }

    //绘制曲线上到当前位置点出的点
    private void drawPoint(Canvas canvas, float[] pos) {
        // A dot appears once the reveal passes its x. Points are stored in ascending x, so the
        // loop can stop at the first dot beyond pos.
        for (int i = 0, size = mPointList.size(); i < size; i++) {
            PointF pointF = mPointList.get(i);
            if (pointF.x > pos[0]) {//绘制到当前位置的点时终止
                break;
            }
            //画实心圆
            pointPaint.setStyle(Paint.Style.FILL);
            pointPaint.setShader(pointShader);
            // Radii are grid units scaled by width: a filled gradient dot of 2 (3 when selected),
            // two gradient rings at 12 and 18 around the selection, then a ring of 3 (4).
            float radius = 2 * mWidth;
            if (overIndex == i) {
                radius = 3 * mWidth;
            }
            canvas.drawCircle(pointF.x, pointF.y, radius / 355, pointPaint);//画圆
            //画外环
            pointPaint.setStyle(Paint.Style.STROKE);
            if (i == overIndex) {
                canvas.drawCircle(pointF.x, pointF.y, 12 * mWidth / 355, pointPaint);
                canvas.drawCircle(pointF.x, pointF.y, 18 * mWidth / 355, pointPaint);
            }
            // With the shader removed, the paint's white color is used for the last ring.
            pointPaint.setShader(null);
            radius = 3 * mWidth;
            if (overIndex == i) {
                radius = 4 * mWidth;
            }
            canvas.drawCircle(pointF.x, pointF.y, radius / 355, pointPaint);//画圆
        }
    }

    private PathEffect getPathEffect(float length) {
        return new DashPathEffect(new float[]{drawScale * length, length}, 0);
    }

    //测量曲线
    private void measurePath() {
        // Rebuilds mPath as one cubic Bézier per segment and mAssistPath as the polyline through
        // its control points, then wraps mPath in a PathMeasure for onDraw.
        mPath = new Path();
        mAssistPath = new Path();
        PointF mCurrentPoint;
        PointF mPrePoint;
        PointF mPrePreviousPoint;
        PointF mNextPoint;
        float wl, wr, hd, ht;
        float nextX, nextY;

        // NaN marks a coordinate not yet assigned. Only the first iteration loads points from the
        // list; later ones receive them by the shift at the loop end.
        float x3 = Float.NaN;
        float y3 = Float.NaN;
        float x1 = Float.NaN;
        float y1 = Float.NaN;
        float x2 = Float.NaN;
        float y2 = Float.NaN;

        int length = mPointList.size();

        for (int i = 0; i < length; i++) {
            //当前点、前点、前前点如果已经有值了就不再重复赋值
            if (Float.isNaN(x1)) {
                mCurrentPoint = mPointList.get(i);
                x1 = mCurrentPoint.x;
                y1 = mCurrentPoint.y;
            }

            if (Float.isNaN(x2)) {
                if (i > 0) {
                    mPrePoint = mPointList.get(i - 1);
                    x2 = mPrePoint.x;
                    y2 = mPrePoint.y;
                } else {
                    //是第一个点，直接将前点设置为当前点的值
                    x2 = x1;
                    y2 = y1;
                }
            }

            if (Float.isNaN(x3)) {
                if (i > 1) {
                    mPrePreviousPoint = mPointList.get(i - 2);
                    x3 = mPrePreviousPoint.x;
                    y3 = mPrePreviousPoint.y;
                } else {
                    //是前两个点，直接将前前点设置为前点的值
                    x3 = x2;
                    y3 = y2;
                }
            }

            // At either end the missing neighbour is a copy of the current point, which flattens
            // the tangent there.
            if (i < length - 1) {
                mNextPoint = mPointList.get(i + 1);
                nextX = mNextPoint.x;
                nextY = mNextPoint.y;
            } else {
                //是最后一个点，直接将后一个点设置为当前点的值
                nextX = x1;
                nextY = y1;
            }

            //mAssistPath即为控制点轨迹
            if (i == 0) {
                mPath.moveTo(x1, y1);
                mAssistPath.moveTo(x1, y1);
            } else {
                //当前控制点是根据前前点、前点和后一个点的坐标来算的。
                //lineSmoothness即为此类贝塞尔曲线的平滑度参数，调整此值可以调整曲线的平滑度。
                wl = x1 - x3;
                hd = y1 - y3;
                wr = nextX - x2;
                ht = nextY - y2;
                float csx = x2 + wl * lineSmoothness;
                float csy = y2 + hd * lineSmoothness;
                float cex = x1 - wr * lineSmoothness;
                float cey = y1 - ht * lineSmoothness;
                mPath.cubicTo(csx, csy, cex, cey, x1, y1);

                mAssistPath.lineTo(csx, csy);
                mAssistPath.lineTo(cex, cey);
                mAssistPath.lineTo(x1, y1);

            }
            // Slides the window one point forward; x1 becomes the next point, so the NaN checks
            // above are skipped from then on.
            x3 = x2;
            y3 = y2;
            x2 = x1;
            y2 = y1;
            x1 = nextX;
            y1 = nextY;
        }
        mPathMeasure = new PathMeasure(mPath, false);
    }

    /**
     * Keeps the maps for the x labels and parses each Y_VALUE_KEY value through toString; a
     * missing key or non-numeric text throws before setPointList runs.
     */
    public void setXYValueDatas(List<Map<String, Object>> xyValues) {
        this.xyValues = xyValues;
        List<Double> pointFList;
        pointFList = new ArrayList<>();
        for (Map<String, Object> map : xyValues) {
            pointFList.add(Double.parseDouble(map.get(Y_VALUE_KEY).toString()));
        }
        setPointList(pointFList);
    }
}
