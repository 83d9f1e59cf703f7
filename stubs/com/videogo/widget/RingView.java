// Plain stand-in for the EZVIZ cloud-camera SDK (com.videogo): the camera cloud can't be had here;
// its talk-back animation is a plain empty view.
package com.videogo.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class RingView extends View {

	public RingView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
