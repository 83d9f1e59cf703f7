/*
 * Builds a choice row that shows text and hands taps to the listener. Unlike the edit rows it
 * keeps the shown text and the submitted value apart. getValue returns whatever value() or
 * setValue last stored, e.g. a code, while the row displays the name.
 */
package com.miretor.gomeet.dynamicviewclass;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.miretor.gomeet.activity.commonview.CommonViewData;
import com.miretor.gomeet.activity.commonview.DrawViewUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 选择项：显示选中的文字，点击触发listener；getValue为选中项的值（如编码）
 */
public class MyTextView extends MyView.Builder<MyTextView> {

    private TextView textView;

    public MyTextView(Context context) {
        super(context);
    }

    @Override
    protected View createView() {
        Map<String, Object> viewMap = new HashMap<>();
        CommonViewData data = commonViewData();
        data.value = mShowValue;
        View row = mNeedShowRed ? DrawViewUtil.chooseNeedView(context, data, viewMap) : DrawViewUtil.chooseView(context, data, viewMap);
        textView = (TextView) viewMap.get(mServiceKey);
        return row;
    }

    @Override
    public void setValue(String showValue, String value) {
        // Only the display text goes into the view; the value lives in mValue and is never read
        // back from the TextView.
        super.setValue(showValue, value);
        if (textView != null) {
            textView.setText(showValue);
        }
    }
}
