/*
 * Draws a top-down map of tower cranes: each crane's reach circle, a translucent fill where two
 * circles overlap, a pointer bitmap rotated to the crane's angle and coloured by its status, and a
 * legend strip along the bottom. setDatas stores the list and precomputes every circle's x and y
 * extents; onMeasure sets the margins and the drawing area; onDraw fits those extents into that
 * area with one uniform scale. getRealX, getRealY and getRealL map data units to pixels using
 * scale, the minimum values and isScalex, which are only set at the start of onDraw, so they are
 * valid only during drawing. Data y grows upward while screen y grows downward.
 */
package com.miretor.gomeet.view.towercrane;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Region;
import android.util.AttributeSet;
import android.view.View;

import com.miretor.gomeet.R;
import com.miretor.gomeet.domain.TowerCraneData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class TowerCraneOverLookView extends View {
    private float width;
    private float height;
    /**
     * Pixel position that minX and minY map to: the bottom-left corner of the drawing area.
     */
    private float orignx;
    private float origny;
    private Paint mPaint;
    private Paint mPaintText;
    private List<TowerCraneData> list = new ArrayList<>();
    /**
     * Two entries per crane, its centre minus and plus its reach; listConpY holds the same for y,
     * and onDraw takes their minimum and maximum.
     */
    private List<Float> listConpX = new ArrayList<>();
    private List<Float> listConpY = new ArrayList<>();
    private float minX;
    private float maxX;
    private float minY;
    private float maxY;
    private float scale = 0;
    private float paddingLeft = 0;
    private float paddingRight = 0;
    private float paddingTop = 0;
    private float paddingBottom = 0;
    /**
     * True when the width limits the scale, in which case the spare vertical space is split evenly
     * above and below; false splits the spare horizontal space instead.
     */
    private boolean isScalex;
    /**
     * Band at the bottom, 10% of the measured height, reserved for the legend.
     */
    private float paddingDescribeBottom = 0;

    public TowerCraneOverLookView(Context context) {
        this(context, null);
    }

    public TowerCraneOverLookView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TowerCraneOverLookView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mPaint = new Paint();
        mPaint.setDither(true);
        mPaint.setAntiAlias(true);
        mPaint.setStrokeWidth(3);
        mPaint.setColor(Color.WHITE);
        mPaint.setStyle(Paint.Style.STROKE);
    }

    /**
     * Called from onMeasure because the text size depends on the measured width.
     */
    private void initPaint() {
        mPaintText = new Paint();
        mPaintText.setAntiAlias(true);
        mPaintText.setDither(true);
        mPaintText.setStrokeWidth(2);
        mPaintText.setColor(Color.WHITE);
        mPaintText.setTextSize(11f * getMeasuredWidth() / 375f);
    }

    /**
     * Example: a crane at (10, 20) with reach 5 adds 5 and 15 to the x list and 15 and 25 to the y
     * list.
     */
    private void conplist(List<TowerCraneData> list) {
        listConpX.clear();
        listConpY.clear();
        for (TowerCraneData data :
                list) {
            listConpX.add(data.localcoordinatesx - data.forearmlength);
            listConpX.add(data.localcoordinatesx + data.forearmlength);
            listConpY.add(data.localcoordinatesy - data.forearmlength);
            listConpY.add(data.localcoordinatesy + data.forearmlength);
        }
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        width = getMeasuredWidth();
        height = getMeasuredHeight();
        // Side, top and bottom margins are 10% of the width and the legend band is 10% of the
        // height; at 375 by 564 this leaves a 300 by 432.6 drawing area.
        paddingDescribeBottom = 0.1f * height;
        paddingLeft = 0.1f * width;
        paddingRight = 0.1f * width;
        paddingBottom = 0.1f * width;
        paddingTop = 0.1f * width;

        width = width - paddingLeft - paddingRight;
        height = height - paddingTop - paddingBottom - paddingDescribeBottom;
        orignx = 0 + paddingLeft;
        // origny is the bottom edge of the drawing area, because data y is inverted onto the
        // screen.
        origny = height + paddingTop;
        initPaint();
    }

    private float getRealY(float datay) {
        float y;
        if (isScalex) {
            // When width sets the scale the map is shorter than the area, so half of the gap is
            // subtracted to centre it vertically.
            y = origny - (datay - minY) * scale - (height - (maxY - minY) * scale) / 2f;
        } else {
            y = origny - (datay - minY) * scale;
        }
        return y;
    }

    private float getRealX(float datax) {
        float x;
        if (isScalex) {
            x = orignx + (datax - minX) * scale;
        } else {
            // Example: a 300 by 432.6 area with x extents 0 to 100 and y extents 0 to 50 gives
            // scalex 3 and scaley 8.652, so scale is 3 and isScalex is true; x gets no offset and
            // y is raised by (432.6 - 150) / 2 = 141.3.
            x = orignx + (datax - minX) * scale + (width - (maxX - minX) * scale) / 2f;
        }
        return x;
    }

    private float getRealL(float datal) {
        return datal * scale;
    }

    /**
     * The caller's list is kept as given and its extents are computed right away for the next
     * draw; a null list throws in conplist's loop.
     */
    public void setDatas(List<TowerCraneData> list) {
        this.list = list;
        conplist(list);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // With no cranes nothing at all is drawn, not even the black background.
        if (list == null || list.size() == 0) {
            return;
        }
        minX = Collections.min(listConpX);
        maxX = Collections.max(listConpX);
        minY = Collections.min(listConpY);
        maxY = Collections.max(listConpY);
        float scalex = width / (maxX - minX);
        float scaley = height / (maxY - minY);
        scale = scalex < scaley ? scalex : scaley;
        isScalex = scalex < scaley ? true : false;
        canvas.drawColor(Color.BLACK);

        // On API 19 and up the overlap is found with Path.op; on older versions both circles are
        // clipped in turn and the clipped region is filled.
        if (android.os.Build.VERSION.SDK_INT >= 19) {
            for (TowerCraneData data :
                    list) {
                for (TowerCraneData data1 :
                        list) {
                    // Compared by identity, so only the crane itself is skipped; two separate
                    // objects with equal data still count as a pair.
                    if (data == data1) continue;
                    path1.reset();
                    path2.reset();
                    path1.addCircle(getRealX(data.localcoordinatesx), getRealY(data.localcoordinatesy), getRealL(data.forearmlength), Path.Direction.CW);
                    path2.addCircle(getRealX(data1.localcoordinatesx), getRealY(data1.localcoordinatesy), getRealL(data1.forearmlength), Path.Direction.CW);
                    // On success op replaces path1 with the shared region of the two circles, so
                    // only the overlap is filled; each pair is visited in both orders, so every
                    // overlap is filled twice.
                    if (path1.op(path2, Path.Op.INTERSECT)) {
                        Paint paint = new Paint();
                        int color = getContext().getResources().getColor(R.color.text_color_white_alpha_30);
                        paint.setColor(color);
                        paint.setStyle(Paint.Style.FILL_AND_STROKE);
                        canvas.drawPath(path1, paint);
                    }
                }
            }
        } else {
            for (TowerCraneData data :
                    list) {
                for (TowerCraneData data1 :
                        list) {
                    if (data == data1) continue;
                    path1.reset();
                    path2.reset();
                    path1.addCircle(getRealX(data.localcoordinatesx), getRealY(data.localcoordinatesy), getRealL(data.forearmlength), Path.Direction.CW);
                    path2.addCircle(getRealX(data1.localcoordinatesx), getRealY(data1.localcoordinatesy), getRealL(data1.forearmlength), Path.Direction.CW);
                    // save and restore undo both clips so the next pair starts with an unclipped
                    // canvas.
                    canvas.save();
                    canvas.clipPath(path1);
                    canvas.clipPath(path2, Region.Op.INTERSECT);
                    canvas.drawColor(getContext().getResources().getColor(R.color.text_color_white_alpha_30));
                    canvas.restore();
                }
            }

        }
        float matrixX = 0;
        float matrixy = 0;
        for (TowerCraneData data :
                list) {
            // The angle is brought into 0 to 360: -30 becomes 330 and 400 becomes 40, while
            // exactly 360 stays 360 and lands in the last quadrant branch.
            float angle = data.angle;
            while (angle < 0) angle = angle + 360;
            if (angle > 360) angle = angle % 360;
            canvas.drawCircle(getRealX(data.localcoordinatesx), getRealY(data.localcoordinatesy), getRealL(data.forearmlength), mPaint);

            // Status strings other than the four listed keep the green default.
            int img = R.drawable.icon_zhizhen_green;
            if (data.deviceStatusStr.equals("0")) {
                img = R.drawable.icon_zhizhen_green;
            } else if (data.deviceStatusStr.equals("1")) {
                img = R.drawable.icon_zhizhen_yellow;
            } else if (data.deviceStatusStr.equals("2")) {
                img = R.drawable.icon_zhizhen_red;
            } else if (data.deviceStatusStr.equals("-1")) {
                img = R.drawable.icon_zhizhen_gray;
            }

            // A reach of exactly 1 gets its circle but no pointer.
            if (data.forearmlength == 1) continue;
            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), img);
            if (bitmap == null) continue;
            Matrix matrix = new Matrix();
            // Scaling both axes by reach in pixels over bitmap height makes the bitmap's height
            // equal to the reach while keeping its aspect ratio.
            matrix.setScale(getRealL(data.forearmlength) / bitmap.getHeight(), getRealL(data.forearmlength) / bitmap.getHeight());
            Bitmap bitmap1 = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, false);
            if (bitmap1 == null) continue;
            // Half of the scaled width, divided as integers before the result becomes a float.
            float v = bitmap1.getWidth()/2;
            Matrix matrix1 = new Matrix();
            // Rotation is by angle plus 90 around the centre; createBitmap with a rotating matrix
            // returns bounds enlarged to fit the turned image, so bitmap2 can be larger than
            // bitmap1.
            matrix1.setRotate(angle + 90, bitmap1.getWidth() / 2f, bitmap1.getHeight() / 2f);
            Bitmap bitmap2 = Bitmap.createBitmap(bitmap1, 0, 0, bitmap1.getWidth(), bitmap1.getHeight(), matrix1, false);

            if (bitmap2 == null) continue;
            //旋转中心点在bitmap1的正中心  因此按角度所在象限重新计算绘制位置
            if (angle >= 0 && angle <= 90) {
                // Each branch places the crane centre v pixels in from the corner of bitmap2 that
                // matches the angle's quadrant; e.g. 45 degrees puts the bitmap's top-left corner
                // v left of and v above the centre.
                matrixX = getRealX(data.localcoordinatesx) - v;
                matrixy = getRealY(data.localcoordinatesy) - v;
            } else if (angle > 90 && angle <= 180) {
                matrixX = getRealX(data.localcoordinatesx) - bitmap2.getWidth()+ v;
                matrixy = getRealY(data.localcoordinatesy) - v;
            } else if (angle > 180 && angle <= 270) {
                matrixX = getRealX(data.localcoordinatesx) - bitmap2.getWidth()+ v;
                matrixy = getRealY(data.localcoordinatesy) - bitmap2.getHeight()+ v;
            } else if (angle > 270 && angle <= 360) {
                matrixX = getRealX(data.localcoordinatesx) - v;
                matrixy = getRealY(data.localcoordinatesy) - bitmap2.getHeight()+ v;
            }

            canvas.drawBitmap(bitmap2, matrixX, matrixy, null);

            // All three bitmaps are decoded and recycled anew for every crane on every draw.
            if (!bitmap.isRecycled()) bitmap.recycle();
            if (!bitmap1.isRecycled()) bitmap1.recycle();
            if (!bitmap2.isRecycled()) bitmap2.recycle();
        }
        drawDescribe(canvas);
    }

    /**
     * Shared by the overlap loops and reset before each pair, so no new paths are made per pair.
     */
    Path path1 = new Path();
    Path path2 = new Path();

    private void drawDescribe(Canvas canvas) {
        Paint.FontMetricsInt fontMetrics = mPaintText.getFontMetricsInt();
        // One legend item is a circle diameter, the width of a two-character label, and a
        // one-radius gap.
        float descriptionWith = mPaintText.measureText("离线");
        float baseline = (fontMetrics.bottom - fontMetrics.top) / 2 - fontMetrics.bottom;
        // describeY is the middle of the legend band; describeY2 adds the centring baseline so the
        // labels sit level with the circles.
        float describeY = getMeasuredHeight() - paddingDescribeBottom / 2f;
        float describeY2 = getMeasuredHeight() - paddingDescribeBottom / 2f + baseline;
        float radius = getMeasuredWidth() * 11f / 375f / 2f;
        float itemWith = radius * 2 + descriptionWith + radius;
        int screenWidth = getMeasuredWidth();
        // Example: at 375 wide the side padding is 75, each of the four slots is (375 - 150) / 4 =
        // 56 and the radius is 5.5; offsetX centres an item inside its slot.
        int describePadding = screenWidth / 5;

        int eachDescription = (screenWidth - describePadding - describePadding) / 4;
        float offsetX = (eachDescription - itemWith) / 2f;


        // Text starts three radii past the slot offset, after the circle and its gap, while circle
        // centres sit one radius in, at startX.
        float startdescribe = offsetX + radius * 3 + describePadding;
        mPaintText.setColor(Color.WHITE);
        canvas.drawText("离线", startdescribe, describeY2, mPaintText);
        canvas.drawText("正常", startdescribe + eachDescription * 1, describeY2, mPaintText);
        canvas.drawText("预警", startdescribe + eachDescription * 2, describeY2, mPaintText);
        canvas.drawText("报警", startdescribe + eachDescription * 3, describeY2, mPaintText);

        float startX = offsetX + radius + describePadding;
        mPaintText.setColor(Color.GRAY);
        canvas.drawCircle(startX, describeY, radius, mPaintText);
        mPaintText.setColor(Color.GREEN);
        canvas.drawCircle(startX + eachDescription * 1, describeY, radius, mPaintText);
        mPaintText.setColor(Color.YELLOW);
        canvas.drawCircle(startX + eachDescription * 2, describeY, radius, mPaintText);
        mPaintText.setColor(Color.RED);
        canvas.drawCircle(startX + eachDescription * 3, describeY, radius, mPaintText);
    }
}
