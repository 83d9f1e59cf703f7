/*
 * Shows a rating as a row of full star images, one per whole unit of the value.
 */
package com.miretor.gomeet.view;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.miretor.gomeet.R;
import com.miretor.gomeet.utils.PopUtils;

public class RatingBarLinearLayout extends LinearLayout {
	private Context mContext;

	public RatingBarLinearLayout(Context context) {
		this(context, null);
	}

	public RatingBarLinearLayout(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public RatingBarLinearLayout(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		mContext = context;
	}

	public void setRatingBarValue(float ratingValue) {
		// Earlier stars are removed first, so repeated calls replace the row instead of growing
		// it.
		this.removeAllViews();
		
		if (ratingValue > 5) {
			ratingValue = 5;
		}
		if (ratingValue < 0) {
			ratingValue = 0;
		}
		
		int howIntergerCount = String.valueOf(ratingValue).split("\\.").length;

		// The cast drops the fraction, so 3.7 shows three stars and any value below 1 shows none.
		int fullIntegerCount = (int) ratingValue;
		for (int i = 0; i < fullIntegerCount; i++) {
			ImageView imageView = new ImageView(mContext);
			LayoutParams params = new LayoutParams(PopUtils.dip2px(mContext, 18), PopUtils.dip2px(mContext, 18));
			// Each star is 18 dp square, and every star but the last gets a 10 dp right margin.
			params.rightMargin = i == fullIntegerCount - 1 ? 0 : PopUtils.dip2px(mContext, 10);
			imageView.setLayoutParams(params);
			imageView.setImageBitmap(BitmapFactory.decodeResource(mContext.getResources(), R.drawable.icon_star_full));
			this.addView(imageView);
		}
		invalidate();
	}
}
