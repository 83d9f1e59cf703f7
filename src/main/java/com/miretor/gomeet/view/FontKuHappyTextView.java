/*
 * A TextView that applies the typeface FontCustomUtils loads from the font file zhankuhappy.ttf
 * when it is built.
 */
package com.miretor.gomeet.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.miretor.gomeet.utils.FontCustomUtils;

/**
 * 说明：自定义字体控件设置
 */


public class FontKuHappyTextView extends TextView {
    public FontKuHappyTextView(Context context) {
        this(context, null);
    }

    public FontKuHappyTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Every constructor funnels here, so the font is applied whether the view is created in code
     * or inflated from a layout.
     */
    public FontKuHappyTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        setTypeface(FontCustomUtils.getFontType(context, "zhankuhappy.ttf"));
    }
}
