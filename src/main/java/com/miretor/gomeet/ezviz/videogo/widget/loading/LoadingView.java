/*
 * A plain ProgressBar whose two constructors pass straight through, so it can be created in code
 * or from XML.
 */
package com.miretor.gomeet.ezviz.videogo.widget.loading;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * 播放加载中的转圈
 */
public class LoadingView extends ProgressBar {

    public LoadingView(Context context) {
        super(context);
    }

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
