/*
 * A plain View subclass with the two constructors needed for creation from code and for inflation
 * from an XML layout.
 */
package com.miretor.gomeet.statusbarutil;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class StatusBarView extends View {

	public StatusBarView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public StatusBarView(Context context) {
		super(context);
	}

}
