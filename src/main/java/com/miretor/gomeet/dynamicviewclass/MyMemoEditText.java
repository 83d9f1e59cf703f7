/*
 * Builds a multi-line note row for the code-built forms. build() draws the memo layout, keeps its
 * EditText and disables it when the row is read-only; from then on the row's value is the typed
 * text, trimmed.
 */
package com.miretor.gomeet.dynamicviewclass;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.miretor.gomeet.activity.commonview.CommonViewData;
import com.miretor.gomeet.activity.commonview.DrawViewUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 多行备注输入项：getValue为输入的文字
 */
public class MyMemoEditText extends MyView.Builder<MyMemoEditText> {

    private EditText editText;

    public MyMemoEditText(Context context) {
        super(context);
    }

    @Override
    protected View createView() {
        Map<String, Object> viewMap = new HashMap<>();
        CommonViewData data = commonViewData();
        data.value = mShowValue;
        LinearLayout row = DrawViewUtil.commonMemoEdit(context, data, viewMap);
        // Unlike MyEditText there is no separate required layout; showRed adds the star to this
        // row's title.
        showRed(row);
        editText = (EditText) viewMap.get(mServiceKey);
        editText.setEnabled(mCanEdit);
        return row;
    }

    @Override
    public Object getValue() {
        // Before build() this returns what value() stored; afterwards it returns the live text
        // with leading and trailing spaces removed.
        return editText == null ? mValue : editText.getText().toString().trim();
    }

    @Override
    public void setValue(String showValue, String value) {
        // Once built, the field shows showValue, so a later getValue returns that text, not the
        // value argument.
        super.setValue(showValue, value);
        if (editText != null) {
            editText.setText(showValue);
        }
    }
}
