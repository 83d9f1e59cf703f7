/*
 * Builds one form row in code from a CommonViewData and returns it as a vertical LinearLayout, so
 * a screen can stack rows without XML. getView switches on viewType to pick a builder. Most
 * builders also store the widget that holds the row's value in the caller's viewMap under
 * serviceName, which is how that widget is found later, for example by CommonViewData.getValue.
 * Every row has a white background, and every row except the picture row ends with a thin divider.
 * The required variants differ from the plain ones by a left label margin of 12 instead of 23 and
 * a 10-by-10 icon_xing drawable drawn before the label.
 */
package com.miretor.gomeet.activity.commonview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.miretor.gomeet.R;
import com.miretor.gomeet.activity.slient.util.DensityUtil;

import java.util.Map;

import q.rorbin.badgeview.DisplayUtil;

public class DrawViewUtil {

    /**
     * The builders for NEED_TWO_GET_ONE and COMMON_MEMO_SHOW take no viewMap, so those rows never
     * get an entry in it. Callers must handle null, which is returned for any viewType outside the
     * eight constants, such as 8 or -1.
     */
    public static LinearLayout getView(Context context, CommonViewData data, Map<String, Object> viewMap) {
        switch (data.viewType) {
            case CommonViewData.COMMON_EDIT:
                return commonEdit(context, data, viewMap);
            case CommonViewData.NEED_EDIT:
                return commonNeedEdit(context, data, viewMap);
            case CommonViewData.COMMON_CHOOSE:
                return chooseView(context, data, viewMap);
            case CommonViewData.NEED_CHOOSE:
                return chooseNeedView(context, data, viewMap);
            case CommonViewData.COMMON_MEMO:
                return commonMemoEdit(context, data, viewMap);
            case CommonViewData.CHOOSE_PICTURE:
                return commonChoosePicture(context, data, viewMap);
            case CommonViewData.NEED_TWO_GET_ONE:
                return needTwoGetOneView(context, data);
            case CommonViewData.COMMON_MEMO_SHOW:
                return commonMemoShow(context, data);
            default:
                return null;
        }
    }

    //创建普通输入View
    public static LinearLayout commonEdit(Context context, CommonViewData data, Map<String, Object> viewMap) {

        //最外层
        LinearLayout main = new LinearLayout(context);
        // Plain single-line text row: the label sits on the left, an EditText fills the rest of
        // the row, and a divider goes below. The outer layout is vertical so the divider stacks
        // under the horizontal content row.
        LinearLayout.LayoutParams mainParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        main.setLayoutParams(mainParams);
        main.setBackgroundColor(context.getResources().getColor(R.color.white));
        main.setOrientation(LinearLayout.VERTICAL);

        //次外层 内容部分
        LinearLayout content = new LinearLayout(context);
        content.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        content.setGravity(Gravity.CENTER_VERTICAL);
        // Horizontal with vertical centering, so the label lines up with the middle of the taller,
        // padded EditText.
        content.setOrientation(LinearLayout.HORIZONTAL);

        TextView textName = new TextView(context);
        LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        textParams.setMargins(DensityUtil.dip2px(context, 23), 0, 0, 0);
        textName.setLayoutParams(textParams);
        textName.setTextColor(context.getResources().getColor(R.color.textcolor));
        textName.setTextSize(14);
        // The label always ends with a full-width colon appended to data.name. A null name shows
        // as "null：".
        textName.setText(data.name + "：");

        EditText editText = new EditText(context);
        // MATCH_PARENT width with weight 1 in a horizontal row leaves the field exactly the width
        // that remains after the label.
        editText.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        editText.setPadding(0, DensityUtil.dip2px(context, 15), DensityUtil.dip2px(context, 23), DensityUtil.dip2px(context, 15));
        // Clearing the background removes the default EditText underline, so the divider view is
        // the only separator.
        editText.setBackground(null);
        editText.setSingleLine(true);
        editText.setTextColor(context.getResources().getColor(R.color.textcolor));
        editText.setTextSize(14);
        editText.setHint(data.editHint);
        // editType is an InputType value. CommonViewData defaults it to plain text.
        editText.setInputType(data.editType);

        // Each setFilters call replaces the whole filter array, so needLength wins when both are
        // set. With maxLength 20 and needLength 11, only an 11-character limit remains. Zero in a
        // field means that field adds no limit.
        if (data.maxLength != 0)
            editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(data.maxLength)});
        if (data.needLength != 0) {
            editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(data.needLength)});
        }

        // The value is set after the filters, so the length filter also cuts the initial text. A
        // 15-character value under an 11 limit shows 11 characters.
        editText.setText(data.value);
        // Put on a Map replaces any earlier widget under the same serviceName, so two rows sharing
        // a serviceName leave only the later one reachable.
        viewMap.put(data.serviceName, editText);

        // Adding the label before the field puts it on the left; the weighted field then takes the
        // remaining width.
        content.addView(textName);
        content.addView(editText);

        main.addView(content);

        // The divider is full width, 0.5 passed through dip2px in height, and coloured
        // R.color.divider.
        View view = new View(context);
        view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(context, 0.5f)));
        view.setBackgroundColor(context.getResources().getColor(R.color.divider));

        main.addView(view);

        return main;
    }

    //创建必输的输入框
    public static LinearLayout commonNeedEdit(Context context, CommonViewData data, Map<String, Object> viewMap) {

        //最外层
        LinearLayout main = new LinearLayout(context);
        // Same structure as commonEdit, with a left label margin of 12 instead of 23 and the
        // icon_xing marker before the label. The smaller margin leaves room for the icon.
        LinearLayout.LayoutParams mainParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        main.setLayoutParams(mainParams);
        main.setBackgroundColor(context.getResources().getColor(R.color.white));
        main.setOrientation(LinearLayout.VERTICAL);

        //次外层 内容部分
        LinearLayout content = new LinearLayout(context);
        content.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        content.setGravity(Gravity.CENTER_VERTICAL);
        content.setOrientation(LinearLayout.HORIZONTAL);

        TextView textName = new TextView(context);
        LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        textParams.setMargins(DensityUtil.dip2px(context, 12), 0, 0, 0);
        textName.setLayoutParams(textParams);
        // setCompoundDrawables draws the drawable at its current bounds, so the bounds must be set
        // first or the icon has no size. The icon size comes from DisplayUtil.dp2px, while margins
        // and padding use DensityUtil.dip2px.
        Drawable drawable = context.getResources().getDrawable(R.drawable.icon_xing);
        drawable.setBounds(0, 0, DisplayUtil.dp2px(context, 10), DisplayUtil.dp2px(context, 10));
        textName.setCompoundDrawables(drawable, null, null, null);
        textName.setTextColor(context.getResources().getColor(R.color.textcolor));
        textName.setTextSize(14);
        textName.setText(data.name + "：");

        EditText editText = new EditText(context);
        editText.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        editText.setPadding(0, DensityUtil.dip2px(context, 15), DensityUtil.dip2px(context, 23), DensityUtil.dip2px(context, 15));
        editText.setBackground(null);
        editText.setSingleLine(true);
        editText.setTextColor(context.getResources().getColor(R.color.textcolor));
        editText.setTextSize(14);
        editText.setHint(data.editHint);
        editText.setInputType(data.editType);

        // Same filter rule as commonEdit: needLength overrides maxLength when both are non-zero.
        if (data.maxLength != 0)
            editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(data.maxLength)});
        if (data.needLength != 0) {
            editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(data.needLength)});
        }

        editText.setText(data.value);
        // The EditText registered here is what CommonViewData.getValue reads for NEED_EDIT rows.
        viewMap.put(data.serviceName, editText);

        content.addView(textName);
        content.addView(editText);

        main.addView(content);

        View view = new View(context);
        view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(context, 0.5f)));
        view.setBackgroundColor(context.getResources().getColor(R.color.divider));

        main.addView(view);

        return main;
    }

    //创建普通选择样式
    public static LinearLayout chooseView(Context context, CommonViewData data, Map<String, Object> viewMap) {

        //最外层
        LinearLayout main = new LinearLayout(context);
        // Selection row: the value is shown in a TextView that runs data.listener when tapped,
        // followed by a right-arrow image. A TextView rather than an EditText goes into viewMap,
        // and CommonViewData.getValue returns "" for COMMON_CHOOSE. Reading or changing the shown
        // value therefore goes through the TextView itself.
        LinearLayout.LayoutParams mainParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        main.setLayoutParams(mainParams);
        main.setBackgroundColor(context.getResources().getColor(R.color.white));
        main.setOrientation(LinearLayout.VERTICAL);

        //次外层 内容部分
        LinearLayout content = new LinearLayout(context);
        content.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        content.setGravity(Gravity.CENTER_VERTICAL);
        content.setOrientation(LinearLayout.HORIZONTAL);

        TextView textName = new TextView(context);
        LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        textParams.setMargins(DensityUtil.dip2px(context, 23), 0, 0, 0);
        textName.setLayoutParams(textParams);
        textName.setTextColor(context.getResources().getColor(R.color.textcolor));
        textName.setTextSize(14);
        textName.setText(data.name + "：");

        TextView textView = new TextView(context);
        textView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        textView.setPadding(0, DensityUtil.dip2px(context, 15), DensityUtil.dip2px(context, 23), DensityUtil.dip2px(context, 15));
        textView.setSingleLine(true);
        // A null listener still leaves the view clickable, because setOnClickListener marks it
        // clickable, but tapping does nothing.
        textView.setOnClickListener(data.listener);
        textView.setTextColor(context.getResources().getColor(R.color.textcolor));
        textView.setTextSize(14);
        // The hint shows while the text is empty, for example with CommonViewData's default value
        // of "".
        textView.setHint(data.editHint);
        textView.setInputType(data.editType);

        textView.setText(data.value);
        // Callers that hold the listener can fetch this TextView by serviceName and call setText
        // on it after a choice is made.
        viewMap.put(data.serviceName, textView);

        ImageView arrowRight = new ImageView(context);
        LinearLayout.LayoutParams arrowRightParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The 23 right margin on the arrow mirrors the label's left margin, so the row has equal
        // insets on both sides.
        arrowRightParams.setMargins(0, 0, DensityUtil.dip2px(context, 23), 0);
        arrowRight.setLayoutParams(arrowRightParams);
        arrowRight.setBackgroundResource(R.drawable.icon_arrow_right_new);


        content.addView(textName);
        content.addView(textView);
        content.addView(arrowRight);

        main.addView(content);

        View view = new View(context);
        view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(context, 0.5f)));
        view.setBackgroundColor(context.getResources().getColor(R.color.divider));

        main.addView(view);

        return main;
    }

    //创建必须显示的选择样式
    public static LinearLayout chooseNeedView(Context context, CommonViewData data, Map<String, Object> viewMap) {

        //最外层
        LinearLayout main = new LinearLayout(context);
        // Same as chooseView plus the required marker: a left label margin of 12 and the icon_xing
        // drawable before the label.
        LinearLayout.LayoutParams mainParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        main.setLayoutParams(mainParams);
        main.setBackgroundColor(context.getResources().getColor(R.color.white));
        main.setOrientation(LinearLayout.VERTICAL);

        //次外层 内容部分
        LinearLayout content = new LinearLayout(context);
        content.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        content.setGravity(Gravity.CENTER_VERTICAL);
        content.setOrientation(LinearLayout.HORIZONTAL);

        TextView textName = new TextView(context);
        LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        textParams.setMargins(DensityUtil.dip2px(context, 12), 0, 0, 0);
        textName.setLayoutParams(textParams);
        Drawable drawable = context.getResources().getDrawable(R.drawable.icon_xing);
        drawable.setBounds(0, 0, DisplayUtil.dp2px(context, 10), DisplayUtil.dp2px(context, 10));
        textName.setCompoundDrawables(drawable, null, null, null);
        textName.setTextColor(context.getResources().getColor(R.color.textcolor));
        textName.setTextSize(14);
        textName.setText(data.name + "：");

        TextView textView = new TextView(context);
        textView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        textView.setPadding(0, DensityUtil.dip2px(context, 15), DensityUtil.dip2px(context, 23), DensityUtil.dip2px(context, 15));
        textView.setSingleLine(true);
        // The listener is shared with nothing else in this row, so it fires only for taps on the
        // value text, not on the label or the arrow.
        textView.setOnClickListener(data.listener);
        textView.setTextColor(context.getResources().getColor(R.color.textcolor));
        textView.setTextSize(14);
        textView.setHint(data.editHint);
        textView.setInputType(data.editType);

        textView.setText(data.value);
        // The stored view is a TextView, so CommonViewData.getValue returns "" for NEED_CHOOSE
        // rows.
        viewMap.put(data.serviceName, textView);

        ImageView arrowRight = new ImageView(context);
        LinearLayout.LayoutParams arrowRightParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        arrowRightParams.setMargins(0, 0, DensityUtil.dip2px(context, 23), 0);
        arrowRight.setLayoutParams(arrowRightParams);
        arrowRight.setBackgroundResource(R.drawable.icon_arrow_right_new);


        content.addView(textName);
        content.addView(textView);
        content.addView(arrowRight);

        main.addView(content);

        View view = new View(context);
        view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(context, 0.5f)));
        view.setBackgroundColor(context.getResources().getColor(R.color.divider));

        main.addView(view);

        return main;
    }

    //创建普通的备注性文字输入框
    public static LinearLayout commonMemoEdit(Context context, CommonViewData data, Map<String, Object> viewMap) {
        //最外层
        LinearLayout main = new LinearLayout(context);
        // Multi-line note row: the label sits on its own line above a boxed EditText whose height
        // is fixed at 100 through dip2px, with text starting at the top-left. It never calls
        // setInputType or setSingleLine, so editType is ignored here.
        LinearLayout.LayoutParams mainParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        main.setLayoutParams(mainParams);
        main.setBackgroundColor(context.getResources().getColor(R.color.white));
        main.setOrientation(LinearLayout.VERTICAL);

        TextView textName = new TextView(context);
        LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Top and bottom margins of 15 on the label give the space above and below it, because the
        // row has no inner horizontal container.
        textParams.setMargins(DensityUtil.dip2px(context, 23), DensityUtil.dip2px(context, 15), 0, DensityUtil.dip2px(context, 15));
        textName.setLayoutParams(textParams);
        textName.setTextColor(context.getResources().getColor(R.color.textcolor));
        textName.setTextSize(14);
        textName.setText(data.name + "：");
        main.addView(textName);

        EditText editText = new EditText(context);
        LinearLayout.LayoutParams editTextParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(context, 100), 1);
        editTextParams.setMargins(DensityUtil.dip2px(context, 23), 0, DensityUtil.dip2px(context, 23), DensityUtil.dip2px(context, 15));
        editText.setLayoutParams(editTextParams);
        editText.setPadding(DensityUtil.dip2px(context, 10), DensityUtil.dip2px(context, 15), DensityUtil.dip2px(context, 10), DensityUtil.dip2px(context, 15));
        // The rounded drawable replaces the default EditText background, so the field shows as a
        // box instead of an underline.
        editText.setBackground(context.getResources().getDrawable(R.drawable.background_white_radius_blank));
        editText.setGravity(Gravity.TOP | Gravity.LEFT);
        editText.setTextColor(context.getResources().getColor(R.color.textcolor));
        editText.setTextSize(14);
        editText.setHint(data.editHint);

        // Same filter rule as the single-line rows: needLength overrides maxLength when both are
        // non-zero.
        if (data.maxLength != 0)
            editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(data.maxLength)});
        if (data.needLength != 0) {
            editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(data.needLength)});
        }

        editText.setText(data.value);
        // Registered so CommonViewData.getValue, which accepts COMMON_MEMO, can read the note
        // back.
        viewMap.put(data.serviceName, editText);

        main.addView(editText);

        View view = new View(context);
        view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(context, 0.5f)));
        view.setBackgroundColor(context.getResources().getColor(R.color.divider));

        main.addView(view);

        return main;
    }

    //创建显示图片样式
    public static LinearLayout commonChoosePicture(Context context, CommonViewData data, Map<String, Object> viewMap) {
        //最外层
        LinearLayout main = new LinearLayout(context);
        // Picture row: a label above a three-column grid built by PictureShowAdapter from
        // pictureList, pictureNum, data.listener, deleteClick and netPicture, with null as the
        // fifth argument. No divider is added below this row.
        LinearLayout.LayoutParams mainParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        main.setLayoutParams(mainParams);
        main.setBackgroundColor(context.getResources().getColor(R.color.white));
        main.setOrientation(LinearLayout.VERTICAL);

        TextView textName = new TextView(context);
        LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        textParams.setMargins(DensityUtil.dip2px(context, 23), DensityUtil.dip2px(context, 15), 0, DensityUtil.dip2px(context, 15));
        textName.setLayoutParams(textParams);
        textName.setTextColor(context.getResources().getColor(R.color.textcolor));
        textName.setTextSize(14);
        textName.setText(data.name + "：");
        main.addView(textName);

        RecyclerView recyclerView = new RecyclerView(context);
        LinearLayout.LayoutParams recyclerViewParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        recyclerViewParams.setMargins(DensityUtil.dip2px(context, 23), 0, DensityUtil.dip2px(context, 23), 0);
        recyclerView.setLayoutParams(recyclerViewParams);
        // The span count is 3, so adapter items fill rows of three. Five items take two rows:
        // three, then two.
        recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        recyclerView.setAdapter(new PictureShowAdapter(context, data.pictureList, data.pictureNum, data.listener, null, data.deleteClick, data.netPicture));

        // The RecyclerView is stored instead of a text widget, and getValue returns "" for
        // CHOOSE_PICTURE. Pictures are read through data.pictureList or the adapter instead.
        viewMap.put(data.serviceName, recyclerView);

        main.addView(recyclerView);

        return main;
    }

    //两个中选择一个
    public static LinearLayout needTwoGetOneView(Context context, CommonViewData data) {
        //最外层
        LinearLayout main = new LinearLayout(context);
        // Required choice row: a label with the icon_xing marker, then one RadioButton per entry
        // of chooseMapContent in a horizontal RadioGroup. The number of buttons equals the list
        // size, so an empty list gives a row with only the label. Nothing is added to any viewMap.
        LinearLayout.LayoutParams mainParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        main.setLayoutParams(mainParams);
        main.setBackgroundColor(context.getResources().getColor(R.color.white));
        main.setOrientation(LinearLayout.VERTICAL);

        //次外层
        LinearLayout content = new LinearLayout(context);
        LinearLayout.LayoutParams contentParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        content.setLayoutParams(contentParams);
        content.setGravity(Gravity.CENTER_VERTICAL);
        content.setOrientation(LinearLayout.HORIZONTAL);

        //标题
        LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Top and bottom margins of 15 on the label set the row's height, since the radio buttons
        // have no padding of their own.
        textParams.setMargins(DensityUtil.dip2px(context, 12), DensityUtil.dip2px(context, 15), 0, DensityUtil.dip2px(context, 15));

        //RadioButton组线性布局
        LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        TextView textName = new TextView(context);
        textName.setLayoutParams(textParams);
        Drawable drawable = context.getResources().getDrawable(R.drawable.icon_xing);
        drawable.setBounds(0, 0, DisplayUtil.dp2px(context, 10), DisplayUtil.dp2px(context, 10));
        textName.setCompoundDrawables(drawable, null, null, null);
        textName.setTextColor(context.getResources().getColor(R.color.textcolor));
        textName.setTextSize(14);
        textName.setText(data.name + "：");

        RadioGroup radioGroup = new RadioGroup(context);
        radioGroup.setLayoutParams(linearLayoutParams);
        radioGroup.setOrientation(LinearLayout.HORIZONTAL);

        for (PairModel pair : data.chooseMapContent) {
            // Each button gets weight 1 and a right margin of 30 through DisplayUtil.dp2px, which
            // spaces the choices along the row.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT, 1);
            params.setMargins(0, 0, DisplayUtil.dp2px(context, 30), 0);
            RadioButton radioButton = new RadioButton(context);
            radioButton.setLayoutParams(params);
            radioButton.setText(pair.name);
            radioButton.setTextColor(context.getResources().getColor(R.color.textcolor_alpha_30));
            // Without a listener the buttons are made non-clickable, so the row only displays the
            // current choice. With a listener, every button shares data.listener and passes the
            // clicked RadioButton as its view argument.
            if (data.listener == null)
                radioButton.setClickable(false);
            else {
                radioButton.setClickable(true);
                radioButton.setOnClickListener(data.listener);
            }
            // A button starts checked only when data.value is non-empty and equals that pair's
            // value. With value "2" and pairs (A, "1") and (B, "2"), B is checked; an empty or
            // null value checks none. TextUtils.isEmpty also keeps equals from running on a null
            // value.
            radioButton.setChecked(!TextUtils.isEmpty(data.value) && data.value.equals(pair.value));
            radioGroup.addView(radioButton);

        }

        content.addView(textName);
        content.addView(radioGroup);

        main.addView(content);

        View view = new View(context);
        view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(context, 0.5f)));
        view.setBackgroundColor(context.getResources().getColor(R.color.divider));

        main.addView(view);

        return main;

    }

    //创建普通的备注性文字展示框
    public static LinearLayout commonMemoShow(Context context, CommonViewData data) {
        //最外层
        LinearLayout main = new LinearLayout(context);
        // Read-only counterpart of commonMemoEdit: the same label and boxed area with a height of
        // 100, but a TextView showing data.value, with no hint, no length limit and no viewMap
        // entry.
        LinearLayout.LayoutParams mainParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        main.setLayoutParams(mainParams);
        main.setBackgroundColor(context.getResources().getColor(R.color.white));
        main.setOrientation(LinearLayout.VERTICAL);

        TextView textName = new TextView(context);
        LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        textParams.setMargins(DensityUtil.dip2px(context, 23), DensityUtil.dip2px(context, 15), 0, DensityUtil.dip2px(context, 15));
        textName.setLayoutParams(textParams);
        textName.setTextColor(context.getResources().getColor(R.color.textcolor));
        textName.setTextSize(14);
        textName.setText(data.name + "：");
        main.addView(textName);

        TextView textView = new TextView(context);
        LinearLayout.LayoutParams editTextParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(context, 100), 1);
        editTextParams.setMargins(DensityUtil.dip2px(context, 23), 0, DensityUtil.dip2px(context, 23), DensityUtil.dip2px(context, 15));
        textView.setLayoutParams(editTextParams);
        textView.setPadding(DensityUtil.dip2px(context, 10), DensityUtil.dip2px(context, 15), DensityUtil.dip2px(context, 10), DensityUtil.dip2px(context, 15));
        textView.setBackground(context.getResources().getDrawable(R.drawable.background_white_radius_blank));
        textView.setGravity(Gravity.TOP | Gravity.LEFT);
        textView.setTextColor(context.getResources().getColor(R.color.textcolor));
        textView.setTextSize(14);

        // The text is set once at build time. Later changes to data.value do not reach this view,
        // because the view is not kept anywhere.
        textView.setText(data.value);

        main.addView(textView);

        View view = new View(context);
        view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(context, 0.5f)));
        view.setBackgroundColor(context.getResources().getColor(R.color.divider));

        main.addView(view);

        return main;
    }


}
