/*
 * Builds display rows in code from CommonViewData. Each row is a vertical white block holding a
 * horizontal line of title, value and optional unit, followed by a thin divider. getView picks the
 * builder from canEdit and drawType, and commonShowView sizes margins in dp through
 * DensityUtil.dip2px. The data's listener is attached to the whole block.
 */
package com.miretor.gomeet.activity.myworker.newworkerdetail;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.miretor.gomeet.R;
import com.miretor.gomeet.activity.slient.util.DensityUtil;

public class DrawViewUtil {

    /**
     * Returns a row only for non-editable data with drawType "common"; editable data and any other
     * type give null, which callers must handle. A null drawType would make the String switch
     * throw NullPointerException.
     */
    public static LinearLayout getView(Context context, CommonViewData data) {
        if (!data.canEdit) {
            switch (data.drawType) {
                case "common":
                    return commonShowView(context, data);

            }
        }
        return null;
    }

    /**
     * Adds the title, then the value, then the optional unit in one horizontal line, and puts the
     * divider below it.
     */
    private static LinearLayout commonShowView(Context context, CommonViewData data) {
        LinearLayout layout = new LinearLayout(context);
        layout.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT

        ));
        layout.setBackgroundColor(context.getResources().getColor(R.color.white));
        layout.setOrientation(LinearLayout.VERTICAL);
        // 标题Layout
        LinearLayout titleLayout = new LinearLayout(context);
        titleLayout.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT

        ));

        titleLayout.setGravity(Gravity.CENTER_VERTICAL);
        titleLayout.setOrientation(LinearLayout.HORIZONTAL);
        // 标题
        TextView titleView = new TextView(context);
        LinearLayout.LayoutParams viewParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        );
        // Required rows get a 10dp star icon to the left of the title and a 12dp left margin;
        // optional rows use a 23dp margin instead.
        if (data.needEdit) {
            viewParams.setMargins(DensityUtil.dip2px(context, 12), 0, 0, 0);
            Drawable drawable = context.getResources().getDrawable(R.drawable.icon_xing);
            drawable.setBounds(0, 0, DensityUtil.dip2px(context, 10), DensityUtil.dip2px(context, 10));
            titleView.setCompoundDrawables(drawable, null, null, null);
        } else {
            viewParams.setMargins(DensityUtil.dip2px(context, 23), 0, 0, 0);
        }
        titleView.setLayoutParams(viewParams);
        titleView.setTextColor(context.getResources().getColor(R.color.textcolor));
        titleView.setTextSize(14);
        titleView.setText(data.name + "：");
        titleLayout.addView(titleView);
        // 值
        TextView valueView = new TextView(context);
        // Weight 1 with MATCH_PARENT lets the right-aligned value take the width left after the
        // title, which pushes the unit to the far right.
        LinearLayout.LayoutParams valueViewParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT, 1f
        );
        // When a unit follows, the value keeps only 10dp on its right because the unit carries its
        // own 23dp end margin, so the gap to the edge is 10dp plus the unit's width plus 23dp.
        // Without a unit, the value itself keeps 23dp.
        if (!TextUtils.isEmpty(data.value) && !TextUtils.isEmpty(data.unit)) {
            valueViewParams.setMargins(0, DensityUtil.dip2px(context, 15), DensityUtil.dip2px(context, 10), DensityUtil.dip2px(context, 15));
        } else {
            valueViewParams.setMargins(0, DensityUtil.dip2px(context, 15), DensityUtil.dip2px(context, 23), DensityUtil.dip2px(context, 15));
        }

        valueView.setLayoutParams(valueViewParams);
        valueView.setGravity(Gravity.RIGHT);
        valueView.setTextColor(context.getResources().getColor(R.color.textcolor));
        valueView.setTextSize(14);
        // An empty value shows "无", and in that case the unit is left out as well.
        valueView.setText(TextUtils.isEmpty(data.value) ? "无" : data.value);
        titleLayout.addView(valueView);
        // 单位
        if (!TextUtils.isEmpty(data.value) && !TextUtils.isEmpty(data.unit)) {
            TextView unitView = new TextView(context);
            LinearLayout.LayoutParams unitViewLayout = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
            );
            unitViewLayout.setMargins(0, 0, DensityUtil.dip2px(context, 23), 0);
            unitView.setLayoutParams(unitViewLayout);
            unitView.setTextColor(context.getResources().getColor(R.color.textcolor));
            unitView.setTextSize(14);
            unitView.setText(data.unit);
            titleLayout.addView(unitView);
        }
        layout.addView(titleLayout);
        // 分割线
        View lineView = new View(context);
        // A 0.5dp line, inset 23dp on both sides, separates this row from the next.
        LinearLayout.LayoutParams lineParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                DensityUtil.dip2px(context, 0.5f)
        );
        lineParams.setMargins(DensityUtil.dip2px(context, 23), 0, DensityUtil.dip2px(context, 23), 0);
        lineView.setLayoutParams(lineParams);
        lineView.setBackgroundColor(context.getResources().getColor(R.color.divider));
        layout.addView(lineView);
        // The listener covers the whole block, including the title, value and divider.
        layout.setOnClickListener(data.listener);
        return layout;
    }
}
