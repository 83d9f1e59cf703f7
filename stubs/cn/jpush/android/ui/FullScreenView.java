// Plain stand-in for the JPush SDK (cn.jpush.android): the push service can't be had here;
// the frame of its rich-push web page is a plain vertical layout.
package cn.jpush.android.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class FullScreenView extends LinearLayout {

	public FullScreenView(Context context) {
		this(context, null);
	}

	public FullScreenView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
	}
}
