// Plain stand-in for the EZVIZ cloud-camera SDK (com.videogo): the camera cloud can't be had here;
// its checkable text button is a plain toggle button.
package com.videogo.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ToggleButton;

public class CheckTextButton extends ToggleButton {

	public CheckTextButton(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
