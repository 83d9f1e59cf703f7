/*
 * Shows a loading row that inflates its layout into itself and sets a fixed loading text. The
 * one-argument constructor passes null attributes, so creating it in code and from XML run the
 * same setup.
 */
package com.miretor.gomeet.ezviz.videogo.widget.loading;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.miretor.gomeet.databinding.LoadingTextViewBinding;

/**
 * 播放加载中：转圈和提示文字
 */
public class LoadingTextView extends LinearLayout {

    public LoadingTextView(Context context) {
        this(context, null);
    }

    public LoadingTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LoadingTextViewBinding.inflate(LayoutInflater.from(context), this, true).loadingText.setText("加载中...");
    }
}
