/*
 * setDataList and setHistogramColor only store their input and request a redraw; all layout is
 * worked out in onDraw from the current size and padding. The height is split into a value-label
 * band on top, the bar area, and a name band at the bottom. The width is split into equal slots,
 * one per group, and each group's bars are centred in its slot.
 */
package com.miretor.gomeet.fragment.homefragment.companyproject;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 多组柱状图：每组并排画两根柱子（第一根、第二根各一种上下渐变色），柱顶显示数值，组名写在下方。
 * 柱高按maxValue等比缩放。
 */
public class AttendanceBarChart extends View {

    private final Paint mBarPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mDensity;
    private List<MultiGroupHistogramGroupData> mDataList = new ArrayList<>();
    private float mMaxValue;
    /**
     * Default {top, bottom} gradient colours for the first and the second bar of each group.
     */
    private int[][] mHistogramColors = {{Color.parseColor("#3A8CFF"), Color.parseColor("#8CBEFF")},
            {Color.parseColor("#FFB03A"), Color.parseColor("#FFD68C")}};

    public AttendanceBarChart(Context context) {
        this(context, null);
    }

    public AttendanceBarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        mDensity = context.getResources().getDisplayMetrics().density;
        mTextPaint.setColor(Color.parseColor("#666666"));
        mTextPaint.setTextSize(11 * mDensity);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setDataList(List<MultiGroupHistogramGroupData> dataList, float maxValue) {
        // Keeps the caller's list; maxValue is the value that fills the full bar height, and 0 or
        // less draws nothing.
        mDataList = dataList;
        mMaxValue = maxValue;
        invalidate();
    }

    /**
     * 每组柱子的颜色：{上端颜色, 下端颜色}，first为每组第一根，second为第二根
     */
    public void setHistogramColor(int[] firstColor, int[] secondColor) {
        mHistogramColors = new int[][]{firstColor, secondColor};
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mDataList == null || mDataList.isEmpty() || mMaxValue <= 0) {
            return;
        }
        // With density 2 the text is 22px and each text band is 30px high.
        float textHeight = mTextPaint.getTextSize() + 4 * mDensity;
        // Room for the group name below and the value above the bars.
        float chartBottom = getHeight() - getPaddingBottom() - textHeight;
        float chartHeight = chartBottom - getPaddingTop() - textHeight;
        float groupWidth = (getWidth() - getPaddingLeft() - getPaddingRight()) / (float) mDataList.size();
        // Bars are a quarter of a slot wide but at most 16dp. With 600px, no padding, three groups
        // and density 2, slots are 200 and bars min(50, 32) = 32.
        float barWidth = Math.min(groupWidth / 4, 16 * mDensity);
        for (int i = 0; i < mDataList.size(); i++) {
            MultiGroupHistogramGroupData group = mDataList.get(i);
            float groupCentre = getPaddingLeft() + groupWidth * i + groupWidth / 2;
            List<MultiGroupHistogramChildData> children = group.getChildDataList();
            int count = children == null ? 0 : children.size();
            for (int j = 0; j < count; j++) {
                Float value = children.get(j).getValue();
                float v = value == null ? 0 : value;
                // A group's bars sit side by side around the slot centre: two bars of 32 around
                // centre 100 have lefts of 68 and 100.
                float left = groupCentre - barWidth * count / 2 + barWidth * j;
                // Height scales linearly: v=50 with a max of 100 reaches halfway up, and values
                // above the max rise past the bar area.
                float top = chartBottom - chartHeight * v / mMaxValue;
                // Colours cycle by bar index, so a third bar reuses the first pair; each array's
                // first entry is the top colour and its last entry the bottom colour.
                int[] colors = mHistogramColors[j % mHistogramColors.length];
                mBarPaint.setShader(new LinearGradient(0, top, 0, chartBottom, colors[0], colors[colors.length - 1], Shader.TileMode.CLAMP));
                canvas.drawRect(left, top, left + barWidth, chartBottom, mBarPaint);
                String suffix = children.get(j).getSuffix() == null ? "" : children.get(j).getSuffix();
                // The label is centred over the bar, 2dp above its top.
                canvas.drawText(formatValue(v) + suffix, left + barWidth / 2, top - 2 * mDensity, mTextPaint);
            }
            if (group.getGroupName() != null) {
                canvas.drawText(group.getGroupName(), groupCentre, chartBottom + textHeight - 2 * mDensity, mTextPaint);
            }
        }
    }

    // Whole numbers show without a decimal point, e.g. 12 rather than 12.0.
    private String formatValue(float v) {
        return v == (int) v ? String.valueOf((int) v) : String.valueOf(v);
    }
}
