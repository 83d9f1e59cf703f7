/*
 * Builds a rectangular mask for a liveness overlay: buildPath insets a rectangle 10% from every
 * edge of the view and adds it to the path, and getMaskBounds returns that same rectangle rounded
 * to whole pixels, so the bounds always reflect the most recent buildPath call.
 */
package com.miretor.gomeet.activity.slient.view;

import android.content.Context;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;

public class SilentLivenessOverlayView extends AbstractOverlayView {
	
	private RectF mRectF = new RectF();
    
	public SilentLivenessOverlayView(Context context) {
		super(context);
	}

	public SilentLivenessOverlayView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public SilentLivenessOverlayView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void buildPath(Path path, int width, int height) {
		
        // For a 1000 x 2000 view this gives left 100, top 200, right 900, bottom 1800.
        mRectF.set(width * 0.1f, height * 0.1f, width * 0.9f, height * 0.9f);
        
        path.addRect(mRectF, Path.Direction.CCW);
	}

	@Override
	public Rect getMaskBounds() {
		Rect rect = new Rect();
        // Before any buildPath call mRectF is still the default empty RectF, so the bounds come
        // back as all zeros.
        mRectF.round(rect);
        return rect;
	}

}
