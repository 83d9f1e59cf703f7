package com.miretor.gomeet.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.EditText;

import com.miretor.gomeet.R;
import com.miretor.gomeet.utils.AppResReadUtils;

/**
 * 带底线的edittext
 * @File: LineEditText.java 
 */
public class LineEditText extends EditText {

	/**
	 * 画笔
	 */
	private Paint paint=new Paint();

	public LineEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setStyle(Paint.Style.STROKE);
		paint.setColor(AppResReadUtils.getXmlColor(context, R.color.divider));
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// Adding the scroll offsets keeps the line at the visible bottom while the text scrolls:
		// height 100 and scrollY 40 draw at y 138, which appears on screen at 98.
		canvas.drawLine(getScrollX()+getPaddingLeft(), getScrollY()+getHeight()-2, getScrollX()+getWidth()-getPaddingRight()-2, getScrollY()+getHeight()-2, paint);
		
	}

}
