/*
 * Builds one row of a data-driven form as a LinearLayout, choosing the row kind from a map of
 * settings keyed by the static key strings below. getView reads the "viewType" entry and hands the
 * context and map to one of five builders. Each builder creates its own views, applies the label,
 * hint, id, input type and length limits it reads from the map, and ends with a thin divider line.
 * The two row kinds with a click target take the caller's listener; the others return an editable
 * field the caller finds again by its id. No state is kept between calls.
 */
package com.miretor.gomeet.activity;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.InputFilter;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.miretor.gomeet.R;
import com.miretor.gomeet.activity.slient.util.DensityUtil;

import java.util.Map;

import q.rorbin.badgeview.DisplayUtil;

public class DrawViewUtil {
    /**
     * Map keys for getView and the builders. Values are cast on read: viewType, viewId, editType,
     * maxLength and needLength must be Integer, and name and editHint must be String. Every
     * builder reads viewId. Kinds 0 to 3 also read editType, and kinds 0, 1 and 4 read maxLength
     * and needLength. A missing Integer entry that a builder reads fails with a
     * NullPointerException on unboxing.
     */
    public static String viewType = "viewType";
    public static String name = "name";
    public static String editHint = "editHint";
    public static String editType = "editType";
    public static String getType = "getType";
    public static String viewId = "viewId";
    public static String maxLength = "maxLength";
    public static String needLength = "needLength";

    /**
     * Chooses the builder from viewType: 0 plain edit, 1 edit with a marked label, 2 choose row, 3
     * choose row with a marked label, 4 multi-line memo. Any other value returns null, so callers
     * must check before adding the result. Only kinds 2 and 3 receive onClickListener; the other
     * kinds ignore it.
     */
    public static LinearLayout getView(Context context, Map<String, Object> map, View.OnClickListener onClickListener) {
        switch ((int) map.get(viewType)) {
            case 0:
                return commonEdit(context, map);
            case 1:
                return commonNeedEdit(context, map);
            case 2:
                return chooseView(context, map, onClickListener);
            case 3:
                return chooseNeedView(context, map, onClickListener);
            case 4:
                return commonMemoEdit(context, map);
            default:
                return null;
        }
    }

    /**
     * Returns a white vertical container holding a horizontal row (label, then a single-line edit)
     * followed by a divider. The container is MATCH_PARENT wide and WRAP_CONTENT tall, so callers
     * can stack rows in a vertical parent.
     */
    public static LinearLayout commonEdit(Context context, Map<String, Object> map) {
        LinearLayout llAll = new LinearLayout(context);
        llAll.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        llAll.setBackgroundColor(context.getResources().getColor(R.color.white));
        llAll.setOrientation(LinearLayout.VERTICAL);
        LinearLayout llLine = new LinearLayout(context);
        llLine.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        llLine.setGravity(Gravity.CENTER_VERTICAL);
        llLine.setOrientation(LinearLayout.HORIZONTAL);
        TextView textView = new TextView(context);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // The 23-unit left margin on the label mirrors the 23-unit right padding on the edit,
        // which keeps the row's content inset evenly on both sides.
        layoutParams.setMargins(DensityUtil.dip2px(context, 23), 0, 0, 0);
        textView.setLayoutParams(layoutParams);
        textView.setTextColor(context.getResources().getColor(R.color.textcolor));
        textView.setTextSize(14F);
        textView.setText((String) map.get(name));
        llLine.addView(textView);
        EditText editText = new EditText(context);
        // MATCH_PARENT width with weight 1 in a horizontal LinearLayout makes the edit fill
        // whatever width the label leaves.
        editText.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1F));
        editText.setPadding(0, DensityUtil.dip2px(context, 15), DensityUtil.dip2px(context, 23), DensityUtil.dip2px(context, 15));
        // Clearing the background removes the EditText's default underline so the row looks flat.
        // The 15-unit top and bottom padding then sets the row's height.
        editText.setBackground(null);
        editText.setSingleLine(true);
        // The id comes from the map so the caller can later find this EditText with findViewById
        // and read what was typed.
        editText.setId((Integer) map.get(viewId));
        editText.setTextColor(context.getResources().getColor(R.color.textcolor));
        editText.setTextSize(14F);
        editText.setHint((String) map.get(editHint));
        editText.setInputType((Integer) map.get(editType));
        // A value of 0 means no limit, and then no filter is installed.
        if ((Integer) map.get(maxLength) != 0) {
            editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter((Integer) map.get(maxLength))});
        }
        // setFilters replaces the whole filter array, so when both values are nonzero only
        // needLength takes effect. For example, maxLength 20 with needLength 11 leaves a limit of
        // 11 characters.
        if ((Integer) map.get(needLength) != 0) {
            editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter((Integer) map.get(needLength))});
        }
        llLine.addView(editText);
        llAll.addView(llLine);
        // Divider 0.5 units tall, spanning the full width under the row.
        View v = new View(context);
        v.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(context, 0.5F)));
        v.setBackgroundColor(context.getResources().getColor(R.color.divider));
        llAll.addView(v);
        return llAll;
    }

    /**
     * Same layout as commonEdit, except that the label carries the icon_xing drawable on its left
     * and starts 12 units in instead of 23. This keeps the label text near the same place once the
     * icon is added.
     */
    public static LinearLayout commonNeedEdit(Context context, Map<String, Object> map) {
        LinearLayout llAll = new LinearLayout(context);
        llAll.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        llAll.setBackgroundColor(context.getResources().getColor(R.color.white));
        llAll.setOrientation(LinearLayout.VERTICAL);
        LinearLayout llLine = new LinearLayout(context);
        llLine.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        llLine.setGravity(Gravity.CENTER_VERTICAL);
        llLine.setOrientation(LinearLayout.HORIZONTAL);
        TextView textView = new TextView(context);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(DensityUtil.dip2px(context, 12), 0, 0, 0);
        textView.setLayoutParams(layoutParams);
        Drawable drawable = context.getResources().getDrawable(R.drawable.icon_xing);
        // setCompoundDrawables uses the drawable's current bounds, so the bounds must be set
        // first; without them the icon would not show at a usable size. The 10-unit size is passed
        // through dp2px.
        drawable.setBounds(0, 0, DisplayUtil.dp2px(context, 10), DisplayUtil.dp2px(context, 10));
        textView.setCompoundDrawables(drawable, null, null, null);
        textView.setTextColor(context.getResources().getColor(R.color.textcolor));
        textView.setTextSize(14F);
        textView.setText((String) map.get(name));
        llLine.addView(textView);
        EditText editText = new EditText(context);
        editText.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1F));
        editText.setPadding(0, DensityUtil.dip2px(context, 15), DensityUtil.dip2px(context, 23), DensityUtil.dip2px(context, 15));
        editText.setBackground(null);
        editText.setSingleLine(true);
        editText.setId((Integer) map.get(viewId));
        editText.setTextColor(context.getResources().getColor(R.color.textcolor));
        editText.setTextSize(14F);
        editText.setHint((String) map.get(editHint));
        editText.setInputType((Integer) map.get(editType));
        if ((Integer) map.get(maxLength) != 0) {
            editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter((Integer) map.get(maxLength))});
        }
        if ((Integer) map.get(needLength) != 0) {
            editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter((Integer) map.get(needLength))});
        }
        llLine.addView(editText);
        llAll.addView(llLine);
        View v = new View(context);
        v.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(context, 0.5F)));
        v.setBackgroundColor(context.getResources().getColor(R.color.divider));
        llAll.addView(v);
        return llAll;
    }

    /**
     * Builds a row whose value cell is a clickable TextView, with a right arrow image at the end.
     * The cell cannot be typed into, and no length filter is applied. Its text is whatever the
     * caller sets later; until then the hint shows.
     */
    public static LinearLayout chooseView(Context context, Map<String, Object> map, View.OnClickListener onClickListener) {
        LinearLayout llAll = new LinearLayout(context);
        llAll.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        llAll.setBackgroundColor(context.getResources().getColor(R.color.white));
        llAll.setOrientation(LinearLayout.VERTICAL);
        LinearLayout llLine = new LinearLayout(context);
        llLine.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        llLine.setGravity(Gravity.CENTER_VERTICAL);
        llLine.setOrientation(LinearLayout.HORIZONTAL);
        TextView textView = new TextView(context);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(DensityUtil.dip2px(context, 23), 0, 0, 0);
        textView.setLayoutParams(layoutParams);
        textView.setTextColor(context.getResources().getColor(R.color.textcolor));
        textView.setTextSize(14F);
        textView.setText((String) map.get(name));
        llLine.addView(textView);
        TextView editText = new TextView(context);
        // Weight 1 makes the value cell take the width left after the label and the arrow, which
        // keeps the arrow at the right edge.
        editText.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1F));
        editText.setPadding(0, DensityUtil.dip2px(context, 15), DensityUtil.dip2px(context, 23), DensityUtil.dip2px(context, 15));
        editText.setSingleLine(true);
        editText.setId((Integer) map.get(viewId));
        // The listener goes only on the value cell, not on the label or the arrow. Because the
        // cell's id comes from viewId, one shared listener can tell the rows apart by calling
        // v.getId().
        editText.setOnClickListener(onClickListener);
        editText.setTextColor(context.getResources().getColor(R.color.textcolor));
        editText.setTextSize(14F);
        editText.setHint((String) map.get(editHint));
        editText.setInputType((Integer) map.get(editType));
        llLine.addView(editText);
        ImageView imageView = new ImageView(context);
        LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // The arrow's 23-unit right margin matches the label's 23-unit left inset.
        layoutParams2.setMargins(0, 0, DensityUtil.dip2px(context, 23), 0);
        imageView.setLayoutParams(layoutParams2);
        imageView.setBackgroundResource(R.drawable.icon_arrow_right_new);
        llLine.addView(imageView);
        llAll.addView(llLine);
        View v = new View(context);
        v.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(context, 0.5F)));
        v.setBackgroundColor(context.getResources().getColor(R.color.divider));
        llAll.addView(v);
        return llAll;
    }

    /**
     * Same as chooseView, plus the icon_xing marker on the label and the 12-unit label margin used
     * in commonNeedEdit.
     */
    public static LinearLayout chooseNeedView(Context context, Map<String, Object> map, View.OnClickListener onClickListener) {
        LinearLayout llAll = new LinearLayout(context);
        llAll.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        llAll.setBackgroundColor(context.getResources().getColor(R.color.white));
        llAll.setOrientation(LinearLayout.VERTICAL);
        LinearLayout llLine = new LinearLayout(context);
        llLine.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        llLine.setGravity(Gravity.CENTER_VERTICAL);
        llLine.setOrientation(LinearLayout.HORIZONTAL);
        TextView textView = new TextView(context);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(DensityUtil.dip2px(context, 12), 0, 0, 0);
        textView.setLayoutParams(layoutParams);
        Drawable drawable = context.getResources().getDrawable(R.drawable.icon_xing);
        // The bounds must be set before setCompoundDrawables for the icon to show. This uses the
        // same 10-unit dp2px size as commonNeedEdit.
        drawable.setBounds(0, 0, DisplayUtil.dp2px(context, 10), DisplayUtil.dp2px(context, 10));
        textView.setCompoundDrawables(drawable, null, null, null);
        textView.setTextColor(context.getResources().getColor(R.color.textcolor));
        textView.setTextSize(14F);
        textView.setText((String) map.get(name));
        llLine.addView(textView);
        TextView editText = new TextView(context);
        editText.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1F));
        editText.setPadding(0, DensityUtil.dip2px(context, 15), DensityUtil.dip2px(context, 23), DensityUtil.dip2px(context, 15));
        editText.setSingleLine(true);
        editText.setId((Integer) map.get(viewId));
        editText.setOnClickListener(onClickListener);
        editText.setTextColor(context.getResources().getColor(R.color.textcolor));
        editText.setTextSize(14F);
        editText.setHint((String) map.get(editHint));
        editText.setInputType((Integer) map.get(editType));
        llLine.addView(editText);
        ImageView imageView = new ImageView(context);
        LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams2.setMargins(0, 0, DensityUtil.dip2px(context, 23), 0);
        imageView.setLayoutParams(layoutParams2);
        imageView.setBackgroundResource(R.drawable.icon_arrow_right_new);
        llLine.addView(imageView);
        llAll.addView(llLine);
        View v = new View(context);
        v.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(context, 0.5F)));
        v.setBackgroundColor(context.getResources().getColor(R.color.divider));
        llAll.addView(v);
        return llAll;
    }

    /**
     * Builds a block with the label on its own line above a boxed multi-line EditText, then a
     * divider. Unlike the row builders, it does not call setSingleLine or read editType, so the
     * field keeps the EditText's default input type.
     */
    public static LinearLayout commonMemoEdit(Context context, Map<String, Object> map) {
        LinearLayout llAll = new LinearLayout(context);
        llAll.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        llAll.setBackgroundColor(context.getResources().getColor(R.color.white));
        llAll.setOrientation(LinearLayout.VERTICAL);
        TextView textView = new TextView(context);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // The label has 15-unit top and bottom margins here because there is no row padding to
        // give it vertical space.
        layoutParams.setMargins(DensityUtil.dip2px(context, 23), DensityUtil.dip2px(context, 15), 0, DensityUtil.dip2px(context, 15));
        textView.setLayoutParams(layoutParams);
        textView.setTextColor(context.getResources().getColor(R.color.textcolor));
        textView.setTextSize(14F);
        textView.setText((String) map.get(name));
        llAll.addView(textView);
        EditText editText = new EditText(context);
        // A fixed height of 100 units gives the memo box its size whatever text it holds. The
        // 23-unit side margins line it up with the label above.
        LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(context, 100), 1F);
        layoutParams2.setMargins(DensityUtil.dip2px(context, 23), 0, DensityUtil.dip2px(context, 23), DensityUtil.dip2px(context, 15));
        editText.setLayoutParams(layoutParams2);
        editText.setPadding(DensityUtil.dip2px(context, 10), DensityUtil.dip2px(context, 15), DensityUtil.dip2px(context, 10), DensityUtil.dip2px(context, 15));
        editText.setBackground(context.getResources().getDrawable(R.drawable.background_white_radius_blank));
        // TOP and LEFT gravity starts the text in the top-left corner of the tall box instead of
        // centring it vertically.
        editText.setGravity(Gravity.TOP | Gravity.LEFT);
        editText.setId((Integer) map.get(viewId));
        editText.setTextColor(context.getResources().getColor(R.color.textcolor));
        editText.setTextSize(14F);
        editText.setHint((String) map.get(editHint));
        // Same limit rule as the single-line edits: 0 means no filter, and a nonzero needLength
        // replaces maxLength.
        if ((Integer) map.get(maxLength) != 0) {
            editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter((Integer) map.get(maxLength))});
        }
        if ((Integer) map.get(needLength) != 0) {
            editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter((Integer) map.get(needLength))});
        }
        llAll.addView(editText);
        View v = new View(context);
        v.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(context, 0.5F)));
        v.setBackgroundColor(context.getResources().getColor(R.color.divider));
        llAll.addView(v);
        return llAll;
    }
}
