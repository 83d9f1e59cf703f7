/*
 * Title bar layout whose btn_return child, once inflation finishes, closes the hosting Activity
 * when tapped.
 */
package com.miretor.gomeet.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.miretor.gomeet.R;

/**
 * 说明：RelativeLayout形式的TitleBar，返回按钮关闭当前页面
 */
public class DefaultTitleBarRelativlayout extends RelativeLayout {

    /**
     * Only the XML constructor exists, so this bar is created from layouts and not in code.
     */
    public DefaultTitleBarRelativlayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The return button finishes the host, so the context must be an Activity.
        View btnReturn = findViewById(R.id.btn_return);
        // The button is optional; a layout without btn_return simply gets no click handler.
        if (btnReturn != null) {
            btnReturn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ((Activity) getContext()).finish();
                }
            });
        }
    }
}
