/*
 * Builds one form row at runtime from a JSON field description and returns it as a vertical
 * LinearLayout: the row itself, then a thin divider. The three public dispatchers read the keys
 * chooseType, dateType and keyboardType to pick a builder: a single-line input, a multi-line memo
 * box, a yes/no or option radio group, or a tappable text row for a list or date choice. Each
 * builder puts its input view into a caller-supplied map keyed by the field's serviceName, so the
 * caller can read the values back later. Row clicks go to the shared listener, which can then open
 * a picker. The label gets a star when optional is "0" or, in most builders, when serviceName is
 * in the required list.
 */
package com.miretor.gomeet.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.InputFilter;
import android.text.InputType;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.miretor.gomeet.R;
import com.miretor.gomeet.activity.slient.util.DensityUtil;
import com.miretor.gomeet.utils.JsonUtils;

import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import q.rorbin.badgeview.DisplayUtil;

/**
 * 动态生成布局：集合
 */
public class CreateListView {

    /**
     * Dispatches a field to a builder. Single-line, memo and text choice rows are stored in
     * editMap or chooseMap. The yes/no radio row for chooseType "1" is stored in neither map; that
     * variant tells its buttons apart by the fixed ids R.id.isInsurance and R.id.notInsurance.
     */
    public static LinearLayout viewManager(Context context, JSONObject jsonObject, boolean isEdit, List<String> required, Map<String, EditText> editMap, Map<String, TextView> chooseMap, View.OnClickListener listener) {
        // With neither chooseType nor dateType the field is free text. For example
        // {"name":"Amount","keyboardType":"number"} goes to editView and {"keyboardType":"memo"}
        // goes to editMemoView.
        if (!jsonObject.has("chooseType") && !jsonObject.has("dateType")) {//不设置chooseType和dateType 就为edittext类型
            if (JsonUtils.getJsonValue(jsonObject, "keyboardType", "").equals("memo"))//如果设置keyboardType为memo 则为多行输入框
                return editMemoView(context, jsonObject, isEdit, required, editMap);
            else
                return editView(context, jsonObject, isEdit, required, editMap);
        } else {
            // chooseType is tested before dateType, so a description that has both keys is built
            // as a choice row and its dateType is ignored.
            if (jsonObject.has("chooseType")) {//设置chooseType 选择类型 chooseType如果为1 则为是否是xx
                // Only the exact string "1" selects the two-button radio row. Any other chooseType
                // value, including an empty string, falls through to the tap-to-select text row.
                if (JsonUtils.getJsonValue(jsonObject, "chooseType", "").equals("1"))
                    return twoChooseOneView(context, jsonObject, isEdit, listener);
                else  //手动选择
                    return chooseView(context, jsonObject, isEdit, required, chooseMap, listener);
            } else if (jsonObject.has("dateType")) {//日期选择类型
                // Date fields get the same tappable text row as list choices. Only the listener,
                // which receives the clicked TextView, can tell them apart by looking the view up
                // in chooseMap.
                return chooseDateView(context, jsonObject, isEdit, required, chooseMap, listener);
            }
        }
        return null;
    }

    /**
     * Same dispatch as the overload above, except that the chooseType "1" radio group is stored in
     * radioMap under serviceName. The caller can then read the checked button from the group
     * instead of relying on fixed ids.
     */
    public static LinearLayout viewManager(Context context, JSONObject jsonObject, boolean isEdit, List<String> required, Map<String, EditText> editMap, Map<String, TextView> chooseMap, Map<String, RadioGroup> radioMap, View.OnClickListener listener) {
        if (!jsonObject.has("chooseType") && !jsonObject.has("dateType")) {//不设置chooseType和dateType 就为edittext类型
            if (JsonUtils.getJsonValue(jsonObject, "keyboardType", "").equals("memo"))//如果设置keyboardType为memo 则为多行输入框
                return editMemoView(context, jsonObject, isEdit, required, editMap);
            else
                return editView(context, jsonObject, isEdit, required, editMap);
        } else {
            // chooseType again takes precedence over dateType when both keys are present.
            if (jsonObject.has("chooseType")) {//设置chooseType 选择类型 chooseType如果为1 则为是否是xx
                // The "1" case goes to the radioMap overload of twoChooseOneView, which starts
                // with neither button checked.
                if (JsonUtils.getJsonValue(jsonObject, "chooseType", "").equals("1"))
                    return twoChooseOneView(context, jsonObject, isEdit, radioMap, listener);
                else  //手动选择
                    return chooseView(context, jsonObject, isEdit, required, chooseMap, listener);
            } else if (jsonObject.has("dateType")) {//日期选择类型
                return chooseDateView(context, jsonObject, isEdit, required, chooseMap, listener);
            }
        }
        return null;
    }

    /**
     * Variant whose chooseMap holds plain Views. This lets one map hold both the picker TextViews
     * and the RadioButton of an options group, so readers of the map must check the view type.
     * strValue is the field's current code and is used only by the option radio row.
     */
    public static LinearLayout viewManagerView(Context context, JSONObject jsonObject, boolean isEdit, String strValue, List<String> required, Map<String, EditText> editMap, Map<String, View> chooseMap, View.OnClickListener listener) {
        // Text and memo fields are built exactly as in viewManager; only choice and date rows
        // differ in this variant.
        if (!jsonObject.has("chooseType") && !jsonObject.has("dateType")) {//不设置chooseType和dateType 就为edittext类型
            if (JsonUtils.getJsonValue(jsonObject, "keyboardType", "").equals("memo"))//如果设置keyboardType为memo 则为多行输入框
                return editMemoView(context, jsonObject, isEdit, required, editMap);
            else
                return editView(context, jsonObject, isEdit, required, editMap);
        } else {
            if (jsonObject.has("chooseType")) {//设置chooseType 选择类型 chooseType如果为1 则为是否是xx
                // Here chooseType "1" builds buttons from the chooseOptions array rather than a
                // fixed yes/no pair. strValue decides which button, if any, is put into chooseMap.
                if (JsonUtils.getJsonValue(jsonObject, "chooseType", "").equals("1"))
                    return twoChooseOneView(context, jsonObject, isEdit, strValue, chooseMap, listener);
                else  //手动选择
                    return chooseViewView(context, jsonObject, isEdit, required, chooseMap, listener);
            } else if (jsonObject.has("dateType")) {//日期选择类型
                // The date row likewise goes into the View-typed map, so date values can be read
                // from the same map as option buttons.
                return chooseDateViewView(context, jsonObject, isEdit, required, chooseMap, listener);
            }
        }
        return null;
    }

    /**
     * Builds a single-line text input row: label, stretching EditText, optional unit text, then a
     * divider. The EditText is put into editMap under serviceName so the caller can read the typed
     * text later.
     */
    private static LinearLayout editView(Context context, JSONObject jsonObject, boolean isEdit, List<String> required, Map<String, EditText> editMap) {
        // The outer vertical container stacks the horizontal row and the divider. Callers can add
        // the returned layout directly to a vertical form.
        LinearLayout llAddressList = new LinearLayout(context);
        llAddressList.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        llAddressList.setBackgroundColor(context.getResources().getColor(R.color.white));
        llAddressList.setOrientation(LinearLayout.VERTICAL);

        // Horizontal row with vertical centring, so the label, input and unit share one baseline
        // area whatever their heights.
        LinearLayout llItem = new LinearLayout(context);
        llItem.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        llItem.setGravity(Gravity.CENTER_VERTICAL);
        llItem.setOrientation(LinearLayout.HORIZONTAL);

        TextView tvHead = new TextView(context);
        LinearLayout.LayoutParams layoutParamsHead = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // A field counts as required either from its own description (optional "0"; "1" is the
        // default passed when the key is absent) or from the caller's required list. For example,
        // optional "1" with serviceName "phone" and required ["phone"] still shows the star.
        if (JsonUtils.getJsonValue(jsonObject, "optional", "1").equals("0") || required.contains(JsonUtils.getJsonValue(jsonObject, "serviceName", "")))//如果必填
        {
            // The smaller left margin of 12 plus the 10-wide star comes to about the 23 used for
            // unstarred labels, so label text lines up across required and optional rows.
            layoutParamsHead.setMargins(DensityUtil.dip2px(context, 12), 0, 0, 0);
            Drawable drawable = context.getResources().getDrawable(R.drawable.icon_xing);
            // setCompoundDrawables draws a drawable using the bounds already set on it. Without
            // this setBounds call the star would have zero size and not appear.
            drawable.setBounds(0, 0, DisplayUtil.dp2px(context, 10), DisplayUtil.dp2px(context, 10));
            tvHead.setCompoundDrawables(drawable, null, null, null);
        } else {
            layoutParamsHead.setMargins(DensityUtil.dip2px(context, 23), 0, 0, 0);
        }
        tvHead.setLayoutParams(layoutParamsHead);
        tvHead.setTextColor(context.getResources().getColor(R.color.textcolor));
        tvHead.setTextSize(14);
        // The label is the field name followed by a full-width colon. A missing name still yields
        // a label containing only the colon.
        tvHead.setText(JsonUtils.getJsonValue(jsonObject, "name", "") + "：");
        llItem.addView(tvHead);

        EditText etContent = new EditText(context);
        // Weight 1 lets the input take all width left after the label and the optional unit, which
        // pushes the unit to the right edge.
        etContent.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        // The vertical padding of 15 on the input sets the row height, since the label has no
        // padding in this builder. The right padding of 23 keeps text off the screen edge.
        etContent.setPadding(0, DensityUtil.dip2px(context, 15), DensityUtil.dip2px(context, 23), DensityUtil.dip2px(context, 15));
        // Removing the background drops the EditText's default underline. The row's divider then
        // serves as the only separator.
        etContent.setBackground(null);
        etContent.setSingleLine(true);
        etContent.setTextColor(context.getResources().getColor(R.color.textcolor));
        etContent.setTextSize(14);
        // The hint is "please enter" plus the field name, shown while the input is empty.
        etContent.setHint("请输入" + JsonUtils.getJsonValue(jsonObject, "name", ""));
        // keyboardType "number" allows digits with a decimal point. Any other value, including a
        // missing key, leaves the default text input type.
        if (JsonUtils.getJsonValue(jsonObject, "keyboardType", "").equals("number"))
            etContent.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        // maxLength 0 (also the fallback passed here) means no limit. A positive value such as 20
        // installs a length filter that stops input after 20 characters. setFilters replaces the
        // whole filter array.
        if (JsonUtils.getIntegerValue(jsonObject, "maxLength", 0) != 0)
            etContent.setFilters(new InputFilter[]{new InputFilter.LengthFilter(JsonUtils.getIntegerValue(jsonObject, "maxLength", 0))});
        // Read-only mode disables the input, so it keeps any text set later by the caller but
        // cannot be edited.
        if (!isEdit)
            etContent.setEnabled(false);
        // The map entry is keyed by serviceName, and the empty string is the fallback key passed.
        // Two fields with the same serviceName share one key, and under Map.put the later EditText
        // replaces the earlier one.
        editMap.put(JsonUtils.getJsonValue(jsonObject, "serviceName", ""), etContent);
        llItem.addView(etContent);

        // The unit suffix, for example "元" or "kg", appears only when the description has a unit
        // key. Its right margin of 23 matches the row's side spacing.
        if (jsonObject.has("unit")) {
            TextView tvUnit = new TextView(context);
            LinearLayout.LayoutParams layoutParamsUnit = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParamsUnit.setMargins(0, 0, DensityUtil.dip2px(context, 23), 0);
            tvUnit.setLayoutParams(layoutParamsUnit);
            tvUnit.setTextColor(context.getResources().getColor(R.color.textcolor));
            tvUnit.setTextSize(14);
            tvUnit.setText(JsonUtils.getJsonValue(jsonObject, "unit", ""));
            llItem.addView(tvUnit);
        }

        llAddressList.addView(llItem);

        // Divider 0.5 high, inset 23 on both sides, added below the row in the outer container.
        // Every builder here ends its layout with the same divider.
        View vLine = new View(context);
        LinearLayout.LayoutParams layoutParamsLine = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(context, 0.5f));
        layoutParamsLine.setMargins(DisplayUtil.dp2px(context, 23), 0, DisplayUtil.dp2px(context, 23), 0);
        vLine.setLayoutParams(layoutParamsLine);
        vLine.setBackgroundColor(context.getResources().getColor(R.color.divider));
        llAddressList.addView(vLine);

        return llAddressList;
    }

    /**
     * Builds a multi-line input: the label on its own line, then a framed box of fixed height,
     * then a divider. Required marking, number input type, maxLength and isEdit behave as in
     * editView.
     */
    private static LinearLayout editMemoView(Context context, JSONObject jsonObject, boolean isEdit, List<String> required, Map<String, EditText> editMap) {
        LinearLayout llAddressList = new LinearLayout(context);
        llAddressList.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        llAddressList.setBackgroundColor(context.getResources().getColor(R.color.white));
        llAddressList.setOrientation(LinearLayout.VERTICAL);


        // The label sits directly in the vertical container rather than in a horizontal row. Its
        // top margin of 15 separates it from the previous row.
        TextView tvHead = new TextView(context);
        LinearLayout.LayoutParams layoutParamsHead = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        if (JsonUtils.getJsonValue(jsonObject, "optional", "1").equals("0") || required.contains(JsonUtils.getJsonValue(jsonObject, "serviceName", ""))) {//如果必填
            layoutParamsHead.setMargins(DensityUtil.dip2px(context, 12), DensityUtil.dip2px(context, 15), 0, 0);
            Drawable drawable = context.getResources().getDrawable(R.drawable.icon_xing);
            drawable.setBounds(0, 0, DisplayUtil.dp2px(context, 10), DisplayUtil.dp2px(context, 10));
            tvHead.setCompoundDrawables(drawable, null, null, null);
        } else {
            layoutParamsHead.setMargins(DensityUtil.dip2px(context, 23), DensityUtil.dip2px(context, 15), 0, 0);
        }
        tvHead.setLayoutParams(layoutParamsHead);
        tvHead.setTextColor(context.getResources().getColor(R.color.textcolor));
        tvHead.setTextSize(14);
        tvHead.setText(JsonUtils.getJsonValue(jsonObject, "name", "") + "：");
        llAddressList.addView(tvHead);

        EditText etContent = new EditText(context);
        // A fixed height of 100 keeps the box the same size however much text is typed. The weight
        // of 1 has no effect on size here because the parent wraps its content.
        LinearLayout.LayoutParams layoutParamsEdit = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtil.dp2px(context, 100), 1);
        // Side margins of 23 align the box with the labels and dividers. The bottom margin of 15
        // leaves space above the divider.
        layoutParamsEdit.setMargins(DensityUtil.dip2px(context, 23), DensityUtil.dip2px(context, 10), DensityUtil.dip2px(context, 23), DensityUtil.dip2px(context, 15));
        etContent.setLayoutParams(layoutParamsEdit);
        etContent.setPadding(DensityUtil.dip2px(context, 10), DensityUtil.dip2px(context, 16), DensityUtil.dip2px(context, 10), DensityUtil.dip2px(context, 16));
        // A drawable background frames the box, unlike editView, which clears its background. The
        // inner padding of 10 and 16 keeps text off the frame.
        etContent.setBackground(context.getResources().getDrawable(R.drawable.background_white_radius_blank));
        etContent.setTextColor(context.getResources().getColor(R.color.textcolor));
        etContent.setTextSize(14);
        etContent.setHint("请输入" + JsonUtils.getJsonValue(jsonObject, "name", ""));
        // Top-left gravity starts text at the top corner of the 100-high box instead of vertically
        // centred.
        etContent.setGravity(Gravity.TOP | Gravity.LEFT);
        if (JsonUtils.getJsonValue(jsonObject, "keyboardType", "").equals("number"))
            etContent.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        if (JsonUtils.getIntegerValue(jsonObject, "maxLength", 0) != 0)
            etContent.setFilters(new InputFilter[]{new InputFilter.LengthFilter(JsonUtils.getIntegerValue(jsonObject, "maxLength", 0))});
        if (!isEdit)
            etContent.setEnabled(false);
        // The memo input goes into the same editMap as single-line inputs, so callers read both
        // kinds the same way.
        editMap.put(JsonUtils.getJsonValue(jsonObject, "serviceName", ""), etContent);
        llAddressList.addView(etContent);

        View vLine = new View(context);
        LinearLayout.LayoutParams layoutParamsLine = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(context, 0.5f));
        layoutParamsLine.setMargins(DisplayUtil.dp2px(context, 23), 0, DisplayUtil.dp2px(context, 23), 0);
        vLine.setLayoutParams(layoutParamsLine);
        vLine.setBackgroundColor(context.getResources().getColor(R.color.divider));
        llAddressList.addView(vLine);

        return llAddressList;
    }

    /**
     * Builds a tap-to-select row: label, a TextView that shows the chosen value, and a right arrow
     * icon. The TextView is put into chooseMap, and clicks on it reach the shared listener.
     */
    private static LinearLayout chooseView(Context context, JSONObject jsonObject, boolean isEdit, List<String> required, Map<String, TextView> chooseMap, View.OnClickListener listener) {
        LinearLayout llAddressList = new LinearLayout(context);
        llAddressList.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        llAddressList.setBackgroundColor(context.getResources().getColor(R.color.white));
        llAddressList.setOrientation(LinearLayout.VERTICAL);

        LinearLayout llItem = new LinearLayout(context);
        llItem.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        llItem.setGravity(Gravity.CENTER_VERTICAL);
        llItem.setOrientation(LinearLayout.HORIZONTAL);
        TextView tvHead = new TextView(context);
        LinearLayout.LayoutParams layoutParamsHead = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        if (JsonUtils.getJsonValue(jsonObject, "optional", "1").equals("0") || required.contains(JsonUtils.getJsonValue(jsonObject, "serviceName", "")))//如果必填
        {
            layoutParamsHead.setMargins(DensityUtil.dip2px(context, 12), 0, 0, 0);
            Drawable drawable = context.getResources().getDrawable(R.drawable.icon_xing);
            drawable.setBounds(0, 0, DisplayUtil.dp2px(context, 10), DisplayUtil.dp2px(context, 10));
            tvHead.setCompoundDrawables(drawable, null, null, null);
        } else {
            layoutParamsHead.setMargins(DensityUtil.dip2px(context, 23), 0, 0, 0);
        }
        tvHead.setLayoutParams(layoutParamsHead);
        tvHead.setTextColor(context.getResources().getColor(R.color.textcolor));
        tvHead.setTextSize(14);
        tvHead.setText(JsonUtils.getJsonValue(jsonObject, "name", "") + "：");
        llItem.addView(tvHead);
        // Weight 1 makes the value text fill the space between the label and the arrow.
        // Single-line mode keeps long choices from growing the row.
        TextView tvContent = new TextView(context);
        tvContent.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        tvContent.setPadding(0, DensityUtil.dip2px(context, 15), DensityUtil.dip2px(context, 23), DensityUtil.dip2px(context, 15));
        tvContent.setSingleLine(true);
        // The listener is attached before the view may be disabled. A disabled view does not
        // deliver clicks, so the listener only fires when isEdit is true.
        tvContent.setOnClickListener(listener);
        tvContent.setTextColor(context.getResources().getColor(R.color.textcolor));
        tvContent.setTextSize(14);
        // The hint is "please choose" plus the field name, shown until the caller sets text on the
        // view after a selection.
        tvContent.setHint("请选择" + JsonUtils.getJsonValue(jsonObject, "name", ""));
        if (!isEdit)
            tvContent.setEnabled(false);
        // The caller finds this TextView by serviceName to write the picked value into it and to
        // read it back when collecting the form.
        chooseMap.put(JsonUtils.getJsonValue(jsonObject, "serviceName", ""), tvContent);
        llItem.addView(tvContent);
        // The arrow is set as the background rather than the image, so it is drawn at the
        // drawable's own size under WRAP_CONTENT.
        ImageView ivArrowRight = new ImageView(context);
        LinearLayout.LayoutParams layoutParamsRight = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParamsRight.setMargins(0, 0, DensityUtil.dip2px(context, 23), 0);
        ivArrowRight.setLayoutParams(layoutParamsRight);
        ivArrowRight.setBackgroundResource(R.drawable.icon_arrow_right_new);
        llItem.addView(ivArrowRight);
        llAddressList.addView(llItem);
        View vLine = new View(context);
        LinearLayout.LayoutParams layoutParamsLine = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(context, 0.5f));
        layoutParamsLine.setMargins(DisplayUtil.dp2px(context, 23), 0, DisplayUtil.dp2px(context, 23), 0);
        vLine.setLayoutParams(layoutParamsLine);
        vLine.setBackgroundColor(context.getResources().getColor(R.color.divider));
        llAddressList.addView(vLine);

        return llAddressList;
    }

    /**
     * Builds a yes/no row with two radio buttons in a horizontal RadioGroup. The group is put into
     * radioMap under serviceName so the caller can check which button is selected.
     */
    private static LinearLayout twoChooseOneView(Context context, JSONObject jsonObject, boolean isEdit, Map<String, RadioGroup> radioMap, View.OnClickListener listener) {
        LinearLayout llAddressList = new LinearLayout(context);
        llAddressList.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        llAddressList.setBackgroundColor(context.getResources().getColor(R.color.white));
        llAddressList.setOrientation(LinearLayout.VERTICAL);

        LinearLayout llItem = new LinearLayout(context);
        llItem.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        llItem.setGravity(Gravity.CENTER_VERTICAL);
        llItem.setOrientation(LinearLayout.HORIZONTAL);

        TextView tvHead = new TextView(context);
        LinearLayout.LayoutParams layoutParamsHead = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Only optional "0" shows the star here, because this builder receives no required list.
        if (JsonUtils.getJsonValue(jsonObject, "optional", "1").equals("0")) {//如果必填
            layoutParamsHead.setMargins(DensityUtil.dip2px(context, 12), 0, 0, 0);
            Drawable drawable = context.getResources().getDrawable(R.drawable.icon_xing);
            drawable.setBounds(0, 0, DisplayUtil.dp2px(context, 10), DisplayUtil.dp2px(context, 10));
            tvHead.setCompoundDrawables(drawable, null, null, null);
        } else {
            layoutParamsHead.setMargins(DensityUtil.dip2px(context, 23), 0, 0, 0);
        }
        tvHead.setLayoutParams(layoutParamsHead);
        // The label carries the vertical padding of 15 that sets the row height, since the radio
        // buttons have none.
        tvHead.setPadding(0, DensityUtil.dip2px(context, 15), 0, DensityUtil.dip2px(context, 15));
        tvHead.setTextColor(context.getResources().getColor(R.color.textcolor));
        tvHead.setTextSize(14);
        tvHead.setText(JsonUtils.getJsonValue(jsonObject, "name", "") + "：");
        llItem.addView(tvHead);

        LinearLayout.LayoutParams layoutParams3 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The group wraps its content, so the buttons sit right after the label instead of
        // spreading across the row.
        RadioGroup rg = new RadioGroup(context);
        rg.setLayoutParams(layoutParams3);
        rg.setOrientation(RadioGroup.HORIZONTAL);

        // The right margin of 30 on the first button separates "是" (yes) from "否" (no).
        LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT, 1);
        layoutParams1.setMargins(0, 0, DisplayUtil.dp2px(context, 30), 0);

        // Neither button is checked initially, so an untouched group reports no selection.
        RadioButton yes = new RadioButton(context);
        yes.setLayoutParams(layoutParams1);
        yes.setText("是");
        yes.setTextColor(context.getResources().getColor(R.color.textcolor_alpha_30));
        // Listeners are attached only in edit mode. The buttons receive no ids here, and
        // RadioGroup gives its children generated ids so that its single-choice behaviour works.
        if (isEdit)
            yes.setOnClickListener(listener);
        rg.addView(yes);

        LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT, 1);

        RadioButton no = new RadioButton(context);
        no.setLayoutParams(layoutParams2);
        no.setText("否");
        no.setTextColor(context.getResources().getColor(R.color.textcolor_alpha_30));
        if (isEdit)
            no.setOnClickListener(listener);
        rg.addView(no);
        // The group is stored, not the buttons. The caller reads the choice from the group's
        // checked id or from its children.
        radioMap.put(JsonUtils.getJsonValue(jsonObject, "serviceName", ""), rg);
        llItem.addView(rg);
        llAddressList.addView(llItem);

        View vLine = new View(context);
        LinearLayout.LayoutParams layoutParamsLine = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(context, 0.5f));
        layoutParamsLine.setMargins(DisplayUtil.dp2px(context, 23), 0, DisplayUtil.dp2px(context, 23), 0);
        vLine.setLayoutParams(layoutParamsLine);
        vLine.setBackgroundColor(context.getResources().getColor(R.color.divider));
        llAddressList.addView(vLine);

        return llAddressList;
    }


    /**
     * Yes/no row whose buttons have fixed ids and whose yes button starts checked. Nothing is
     * stored in a map, so the listener or the caller identifies the buttons by R.id.isInsurance
     * and R.id.notInsurance.
     */
    private static LinearLayout twoChooseOneView(Context context, JSONObject jsonObject, boolean isEdit, View.OnClickListener listener) {
        LinearLayout llAddressList = new LinearLayout(context);
        llAddressList.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        llAddressList.setBackgroundColor(context.getResources().getColor(R.color.white));
        llAddressList.setOrientation(LinearLayout.VERTICAL);

        LinearLayout llItem = new LinearLayout(context);
        llItem.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        llItem.setGravity(Gravity.CENTER_VERTICAL);
        llItem.setOrientation(LinearLayout.HORIZONTAL);

        TextView tvHead = new TextView(context);
        LinearLayout.LayoutParams layoutParamsHead = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // As in the other radio builders, only optional "0" marks the field as required.
        if (JsonUtils.getJsonValue(jsonObject, "optional", "1").equals("0")) {//如果必填
            layoutParamsHead.setMargins(DensityUtil.dip2px(context, 12), 0, 0, 0);
            Drawable drawable = context.getResources().getDrawable(R.drawable.icon_xing);
            drawable.setBounds(0, 0, DisplayUtil.dp2px(context, 10), DisplayUtil.dp2px(context, 10));
            tvHead.setCompoundDrawables(drawable, null, null, null);
        } else {
            layoutParamsHead.setMargins(DensityUtil.dip2px(context, 23), 0, 0, 0);
        }
        tvHead.setLayoutParams(layoutParamsHead);
        tvHead.setPadding(0, DensityUtil.dip2px(context, 15), 0, DensityUtil.dip2px(context, 15));
        tvHead.setTextColor(context.getResources().getColor(R.color.textcolor));
        tvHead.setTextSize(14);
        tvHead.setText(JsonUtils.getJsonValue(jsonObject, "name", "") + "：");
        llItem.addView(tvHead);

        LinearLayout.LayoutParams layoutParams3 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        RadioGroup rg = new RadioGroup(context);
        rg.setLayoutParams(layoutParams3);
        rg.setOrientation(RadioGroup.HORIZONTAL);

        LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT, 1);
        layoutParams1.setMargins(0, 0, DisplayUtil.dp2px(context, 30), 0);

        RadioButton yes = new RadioButton(context);
        yes.setLayoutParams(layoutParams1);
        yes.setText("是");
        yes.setTextColor(context.getResources().getColor(R.color.textcolor_alpha_30));
        // Checking the button before adding it makes the group record it as its checked one when
        // it is added. This makes yes the default answer.
        yes.setChecked(true);
        // The fixed ids let a listener shared by many rows tell yes and no apart with getId. The
        // ids are the same for every row this builds, so a form should hold only one such row.
        yes.setId(R.id.isInsurance);
        if (isEdit)
            yes.setOnClickListener(listener);
        rg.addView(yes);

        LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT, 1);

        RadioButton no = new RadioButton(context);
        no.setLayoutParams(layoutParams2);
        // The no button starts unchecked, so exactly one of the pair is selected from the start.
        no.setChecked(false);
        no.setText("否");
        no.setTextColor(context.getResources().getColor(R.color.textcolor_alpha_30));
        no.setId(R.id.notInsurance);
        if (isEdit)
            no.setOnClickListener(listener);
        rg.addView(no);
        // The group goes into the row without any map registration, unlike the radioMap overload.
        llItem.addView(rg);
        llAddressList.addView(llItem);

        View vLine = new View(context);
        LinearLayout.LayoutParams layoutParamsLine = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(context, 0.5f));
        layoutParamsLine.setMargins(DisplayUtil.dp2px(context, 23), 0, DisplayUtil.dp2px(context, 23), 0);
        vLine.setLayoutParams(layoutParamsLine);
        vLine.setBackgroundColor(context.getResources().getColor(R.color.divider));
        llAddressList.addView(vLine);

        return llAddressList;
    }

    /**
     * Builds a radio row with one button per entry in the chooseOptions array. The button whose
     * dictCode equals strValue is put into chooseMap under serviceName, so the caller gets the
     * button for the field's current value.
     */
    private static LinearLayout twoChooseOneView(Context context, JSONObject jsonObject, boolean isEdit, String strValue, Map<String, View> chooseMap, View.OnClickListener listener) {
        LinearLayout llAddressList = new LinearLayout(context);
        llAddressList.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        llAddressList.setBackgroundColor(context.getResources().getColor(R.color.white));
        llAddressList.setOrientation(LinearLayout.VERTICAL);

        LinearLayout llItem = new LinearLayout(context);
        llItem.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        llItem.setGravity(Gravity.CENTER_VERTICAL);
        llItem.setOrientation(LinearLayout.HORIZONTAL);

        TextView tvHead = new TextView(context);
        LinearLayout.LayoutParams layoutParamsHead = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        if (JsonUtils.getJsonValue(jsonObject, "optional", "1").equals("0")) {//如果必填
            layoutParamsHead.setMargins(DensityUtil.dip2px(context, 12), 0, 0, 0);
            Drawable drawable = context.getResources().getDrawable(R.drawable.icon_xing);
            drawable.setBounds(0, 0, DisplayUtil.dp2px(context, 10), DisplayUtil.dp2px(context, 10));
            tvHead.setCompoundDrawables(drawable, null, null, null);
        } else {
            layoutParamsHead.setMargins(DensityUtil.dip2px(context, 23), 0, 0, 0);
        }
        tvHead.setLayoutParams(layoutParamsHead);
        tvHead.setPadding(0, DensityUtil.dip2px(context, 15), 0, DensityUtil.dip2px(context, 15));
        tvHead.setTextColor(context.getResources().getColor(R.color.textcolor));
        tvHead.setTextSize(14);
        tvHead.setText(JsonUtils.getJsonValue(jsonObject, "name", "") + "：");
        llItem.addView(tvHead);

        // Unlike the yes/no groups, this group spans the row with side margins of 23. Each button
        // has weight 1, so the options share the width equally.
        LinearLayout.LayoutParams layoutParams3 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams3.setMargins(DisplayUtil.dp2px(context, 23), 0, DisplayUtil.dp2px(context, 23), 0);
        RadioGroup rg = new RadioGroup(context);
        rg.setLayoutParams(layoutParams3);
        rg.setOrientation(RadioGroup.HORIZONTAL);

        // Each element of the chooseOptions array is expected to be an object with dictValue
        // (display text) and dictCode (stored value).
        JSONArray array = JsonUtils.getJSONArray(jsonObject, "chooseOptions");
        // One button per array element, in array order. An empty array gives a row with a label
        // and no buttons.
        for (int i = 0; i < array.length(); i++) {
            try {
                JSONObject object = array.getJSONObject(i);
                LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT, 1);
                RadioButton yes = new RadioButton(context);
                yes.setLayoutParams(layoutParams1);
                // The visible text is dictValue, and the tag repeats it so the click listener can
                // read the chosen text with getTag.
                yes.setText(JsonUtils.getJsonValue(object, "dictValue", ""));
                yes.setTextColor(context.getResources().getColor(R.color.textcolor_alpha_80));
                yes.setTag(JsonUtils.getJsonValue(object, "dictValue", ""));
                // For example, with strValue "02" and options {dictCode "01"} and {dictCode "02"},
                // the second button is stored. If no code matches, the map gets no entry for this
                // field. If several match, the last one wins.
                if (JsonUtils.getJsonValue(object, "dictCode", "").equals(strValue))
                    chooseMap.put(JsonUtils.getJsonValue(jsonObject, "serviceName", ""), yes);
                // As in the other radio rows, listeners are attached only in edit mode.
                if (isEdit)
                    yes.setOnClickListener(listener);
                rg.addView(yes);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        llItem.addView(rg);
        llAddressList.addView(llItem);

        View vLine = new View(context);
        LinearLayout.LayoutParams layoutParamsLine = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(context, 0.5f));
        layoutParamsLine.setMargins(DisplayUtil.dp2px(context, 23), 0, DisplayUtil.dp2px(context, 23), 0);
        vLine.setLayoutParams(layoutParamsLine);
        vLine.setBackgroundColor(context.getResources().getColor(R.color.divider));
        llAddressList.addView(vLine);

        return llAddressList;
    }

    /**
     * Same tap-to-select row as chooseView, but it is stored in a Map of plain Views. This lets
     * the map also hold the option RadioButtons from the strValue variant of twoChooseOneView.
     */
    private static LinearLayout chooseViewView(Context context, JSONObject jsonObject, boolean isEdit, List<String> required, Map<String, View> chooseMap, View.OnClickListener listener) {
        LinearLayout llAddressList = new LinearLayout(context);
        llAddressList.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        llAddressList.setBackgroundColor(context.getResources().getColor(R.color.white));
        llAddressList.setOrientation(LinearLayout.VERTICAL);

        LinearLayout llItem = new LinearLayout(context);
        llItem.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        llItem.setGravity(Gravity.CENTER_VERTICAL);
        llItem.setOrientation(LinearLayout.HORIZONTAL);
        TextView tvHead = new TextView(context);
        LinearLayout.LayoutParams layoutParamsHead = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Here the required list also counts, so a field can be starred by the caller even when
        // its description says optional "1".
        if (JsonUtils.getJsonValue(jsonObject, "optional", "1").equals("0") || required.contains(JsonUtils.getJsonValue(jsonObject, "serviceName", "")))//如果必填
        {
            layoutParamsHead.setMargins(DensityUtil.dip2px(context, 12), 0, 0, 0);
            Drawable drawable = context.getResources().getDrawable(R.drawable.icon_xing);
            drawable.setBounds(0, 0, DisplayUtil.dp2px(context, 10), DisplayUtil.dp2px(context, 10));
            tvHead.setCompoundDrawables(drawable, null, null, null);
        } else {
            layoutParamsHead.setMargins(DensityUtil.dip2px(context, 23), 0, 0, 0);
        }
        tvHead.setLayoutParams(layoutParamsHead);
        tvHead.setTextColor(context.getResources().getColor(R.color.textcolor));
        tvHead.setTextSize(14);
        tvHead.setText(JsonUtils.getJsonValue(jsonObject, "name", "") + "：");
        llItem.addView(tvHead);
        TextView tvContent = new TextView(context);
        tvContent.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        tvContent.setPadding(0, DensityUtil.dip2px(context, 15), DensityUtil.dip2px(context, 23), DensityUtil.dip2px(context, 15));
        tvContent.setSingleLine(true);
        // The shared listener is set before the view may be disabled. In read-only mode the
        // disabled view delivers no clicks.
        tvContent.setOnClickListener(listener);
        tvContent.setTextColor(context.getResources().getColor(R.color.textcolor));
        tvContent.setTextSize(14);
        tvContent.setHint("请选择" + JsonUtils.getJsonValue(jsonObject, "name", ""));
        if (!isEdit)
            tvContent.setEnabled(false);
        // Callers reading this map must cast to TextView before reading the text, since other
        // entries may be RadioButtons.
        chooseMap.put(JsonUtils.getJsonValue(jsonObject, "serviceName", ""), tvContent);
        llItem.addView(tvContent);
        ImageView ivArrowRight = new ImageView(context);
        LinearLayout.LayoutParams layoutParamsRight = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParamsRight.setMargins(0, 0, DensityUtil.dip2px(context, 23), 0);
        ivArrowRight.setLayoutParams(layoutParamsRight);
        ivArrowRight.setBackgroundResource(R.drawable.icon_arrow_right_new);
        llItem.addView(ivArrowRight);
        llAddressList.addView(llItem);
        View vLine = new View(context);
        LinearLayout.LayoutParams layoutParamsLine = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(context, 0.5f));
        layoutParamsLine.setMargins(DisplayUtil.dp2px(context, 23), 0, DisplayUtil.dp2px(context, 23), 0);
        vLine.setLayoutParams(layoutParamsLine);
        vLine.setBackgroundColor(context.getResources().getColor(R.color.divider));
        llAddressList.addView(vLine);

        return llAddressList;
    }

    /**
     * Builds the date row, which is laid out exactly like chooseView. What marks it as a date is
     * only that viewManager chose it for a dateType field. The listener must open the date picker
     * when this TextView is clicked.
     */
    private static LinearLayout chooseDateView(Context context, JSONObject jsonObject, boolean isEdit, List<String> required, Map<String, TextView> chooseMap, View.OnClickListener listener) {
        LinearLayout llAddressList = new LinearLayout(context);
        llAddressList.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        llAddressList.setBackgroundColor(context.getResources().getColor(R.color.white));
        llAddressList.setOrientation(LinearLayout.VERTICAL);

        LinearLayout llItem = new LinearLayout(context);
        llItem.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        llItem.setGravity(Gravity.CENTER_VERTICAL);
        llItem.setOrientation(LinearLayout.HORIZONTAL);
        TextView tvHead = new TextView(context);
        LinearLayout.LayoutParams layoutParamsHead = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        if (JsonUtils.getJsonValue(jsonObject, "optional", "1").equals("0") || required.contains(JsonUtils.getJsonValue(jsonObject, "serviceName", "")))//如果必填
        {
            layoutParamsHead.setMargins(DensityUtil.dip2px(context, 12), 0, 0, 0);
            Drawable drawable = context.getResources().getDrawable(R.drawable.icon_xing);
            drawable.setBounds(0, 0, DisplayUtil.dp2px(context, 10), DisplayUtil.dp2px(context, 10));
            tvHead.setCompoundDrawables(drawable, null, null, null);
        } else {
            layoutParamsHead.setMargins(DensityUtil.dip2px(context, 23), 0, 0, 0);
        }
        tvHead.setLayoutParams(layoutParamsHead);
        tvHead.setTextColor(context.getResources().getColor(R.color.textcolor));
        tvHead.setTextSize(14);
        tvHead.setText(JsonUtils.getJsonValue(jsonObject, "name", "") + "：");
        llItem.addView(tvHead);
        TextView tvContent = new TextView(context);
        tvContent.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        tvContent.setPadding(0, DensityUtil.dip2px(context, 15), DensityUtil.dip2px(context, 23), DensityUtil.dip2px(context, 15));
        tvContent.setSingleLine(true);
        // The listener sees the same kind of TextView as for list choices. To tell a date row from
        // a choice row it must look the clicked view up by its map key.
        tvContent.setOnClickListener(listener);
        tvContent.setTextColor(context.getResources().getColor(R.color.textcolor));
        tvContent.setTextSize(14);
        tvContent.setHint("请选择" + JsonUtils.getJsonValue(jsonObject, "name", ""));
        if (!isEdit)
            tvContent.setEnabled(false);
        // The date TextView shares chooseMap with list choice rows under its serviceName. The
        // caller later writes the formatted date into it and reads it back.
        chooseMap.put(JsonUtils.getJsonValue(jsonObject, "serviceName", ""), tvContent);
        llItem.addView(tvContent);
        ImageView ivArrowRight = new ImageView(context);
        LinearLayout.LayoutParams layoutParamsRight = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParamsRight.setMargins(0, 0, DensityUtil.dip2px(context, 23), 0);
        ivArrowRight.setLayoutParams(layoutParamsRight);
        ivArrowRight.setBackgroundResource(R.drawable.icon_arrow_right_new);
        llItem.addView(ivArrowRight);
        llAddressList.addView(llItem);
        View vLine = new View(context);
        LinearLayout.LayoutParams layoutParamsLine = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(context, 0.5f));
        layoutParamsLine.setMargins(DisplayUtil.dp2px(context, 23), 0, DisplayUtil.dp2px(context, 23), 0);
        vLine.setLayoutParams(layoutParamsLine);
        vLine.setBackgroundColor(context.getResources().getColor(R.color.divider));
        llAddressList.addView(vLine);

        return llAddressList;
    }

    /**
     * Date row for the View-typed map used by viewManagerView. It is identical in layout to
     * chooseDateView.
     */
    private static LinearLayout chooseDateViewView(Context context, JSONObject jsonObject, boolean isEdit, List<String> required, Map<String, View> chooseMap, View.OnClickListener listener) {
        LinearLayout llAddressList = new LinearLayout(context);
        llAddressList.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        llAddressList.setBackgroundColor(context.getResources().getColor(R.color.white));
        llAddressList.setOrientation(LinearLayout.VERTICAL);

        LinearLayout llItem = new LinearLayout(context);
        llItem.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        llItem.setGravity(Gravity.CENTER_VERTICAL);
        llItem.setOrientation(LinearLayout.HORIZONTAL);
        TextView tvHead = new TextView(context);
        LinearLayout.LayoutParams layoutParamsHead = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        if (JsonUtils.getJsonValue(jsonObject, "optional", "1").equals("0") || required.contains(JsonUtils.getJsonValue(jsonObject, "serviceName", "")))//如果必填
        {
            layoutParamsHead.setMargins(DensityUtil.dip2px(context, 12), 0, 0, 0);
            Drawable drawable = context.getResources().getDrawable(R.drawable.icon_xing);
            drawable.setBounds(0, 0, DisplayUtil.dp2px(context, 10), DisplayUtil.dp2px(context, 10));
            tvHead.setCompoundDrawables(drawable, null, null, null);
        } else {
            layoutParamsHead.setMargins(DensityUtil.dip2px(context, 23), 0, 0, 0);
        }
        tvHead.setLayoutParams(layoutParamsHead);
        tvHead.setTextColor(context.getResources().getColor(R.color.textcolor));
        tvHead.setTextSize(14);
        tvHead.setText(JsonUtils.getJsonValue(jsonObject, "name", "") + "：");
        llItem.addView(tvHead);
        TextView tvContent = new TextView(context);
        tvContent.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        tvContent.setPadding(0, DensityUtil.dip2px(context, 15), DensityUtil.dip2px(context, 23), DensityUtil.dip2px(context, 15));
        tvContent.setSingleLine(true);
        // As in the other tap-to-select rows, the click listener only takes effect when isEdit has
        // left the view enabled.
        tvContent.setOnClickListener(listener);
        tvContent.setTextColor(context.getResources().getColor(R.color.textcolor));
        tvContent.setTextSize(14);
        tvContent.setHint("请选择" + JsonUtils.getJsonValue(jsonObject, "name", ""));
        if (!isEdit)
            tvContent.setEnabled(false);
        // Stored as a plain View, so a reader casts it to TextView to get the chosen date text.
        chooseMap.put(JsonUtils.getJsonValue(jsonObject, "serviceName", ""), tvContent);
        llItem.addView(tvContent);
        ImageView ivArrowRight = new ImageView(context);
        LinearLayout.LayoutParams layoutParamsRight = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParamsRight.setMargins(0, 0, DensityUtil.dip2px(context, 23), 0);
        ivArrowRight.setLayoutParams(layoutParamsRight);
        ivArrowRight.setBackgroundResource(R.drawable.icon_arrow_right_new);
        llItem.addView(ivArrowRight);
        llAddressList.addView(llItem);
        View vLine = new View(context);
        LinearLayout.LayoutParams layoutParamsLine = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(context, 0.5f));
        layoutParamsLine.setMargins(DisplayUtil.dp2px(context, 23), 0, DisplayUtil.dp2px(context, 23), 0);
        vLine.setLayoutParams(layoutParamsLine);
        vLine.setBackgroundColor(context.getResources().getColor(R.color.divider));
        llAddressList.addView(vLine);

        return llAddressList;
    }
}
