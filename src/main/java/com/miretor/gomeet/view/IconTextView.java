/*
 * A TextView whose four compound drawables can each be given a fixed pixel width and height from
 * XML attributes. Every constructor funnels into the three-argument one, which first reads the
 * attributes into the drawable and size fields and then sizes and attaches the drawables. The
 * fields are the only state shared between those two steps, so parsing must run first. A size left
 * at 0 falls back to the drawable's intrinsic size.
 */
package com.miretor.gomeet.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.TextView;

import com.miretor.gomeet.R;

/**
 * 带图片的textview
 * @File: IconTextView.java 
 */
public class IconTextView extends TextView {

	/**
	 * drawableLeft
	 */
   Drawable drawableLeft = null;
   /**
	 * drawableTop
	 */
   Drawable drawableTop = null;
   /**
    * drawableRight
    */
   Drawable drawableRight = null;
   /**
    * drawableBottom
    */
   Drawable drawableBottom = null;

   /**
    * 左图标指定宽度
    */
   int drawableLeftWidth=0;
   /**
    * 左图标指定高度
    */
   int drawableLeftHeight=0;
   
   /**
    * 上图标指定宽度
    */
   int drawableTopWidth=0;
   /**
    * 上图标指定高度
    */
   int drawableTopHeight=0;
   
   /**
    * 右图标指定宽度
    */
   int drawableRightWidth=0;
   /**
    * 右图标指定高度
    */
   int drawableRightHeight=0;
   
   /**
    * 下图标指定宽度
    */
   int drawableBottomWidth=0;
   /**
    * 下图标指定高度
    */
   int drawableBottomHeight=0;
   
    public IconTextView(Context context, AttributeSet attrs, int defStyle) {
    	super(context, attrs, defStyle);
    	parseAttributeSet(context, attrs, defStyle);
    	setDrawIcon();
	}


    public IconTextView(Context context, AttributeSet attrs) {
    	this(context, attrs, 0);
    }

    public IconTextView(Context context) {
           this(context,null);
    }
    
    /**
     * 设置可绘制区的图片
     */
    private void setDrawIcon(){
    	// Bounds must be set before setCompoundDrawables, which draws each drawable at its own
    	// bounds. Width and height fall back to intrinsic values independently: setting only
    	// drawableLeftWidth=60 on a 48x32 icon gives bounds 0,0,60,32 and stretches it.
    	if (drawableLeft!=null) {
			int boundsLeftX=this.drawableLeftWidth==0? drawableLeft.getIntrinsicWidth():drawableLeftWidth;
			int boundsLeftY=this.drawableLeftHeight==0? drawableLeft.getIntrinsicHeight():drawableLeftHeight;
			drawableLeft.setBounds(0, 0, boundsLeftX, boundsLeftY);
		}
		if (drawableTop!=null) {
			int boundsLeftX=this.drawableTopWidth==0? drawableTop.getIntrinsicWidth():drawableTopWidth;
			int boundsLeftY=this.drawableTopHeight==0? drawableTop.getIntrinsicHeight():drawableTopHeight;
			drawableTop.setBounds(0, 0, boundsLeftX, boundsLeftY);
		}
		if (drawableRight!=null) {
			int boundsLeftX=this.drawableRightWidth==0? drawableRight.getIntrinsicWidth():drawableRightWidth;
			int boundsLeftY=this.drawableRightHeight==0? drawableRight.getIntrinsicHeight():drawableRightHeight;
			drawableRight.setBounds(0, 0, boundsLeftX, boundsLeftY);
		}
		if (drawableBottom!=null) {
			int boundsLeftX=this.drawableBottomWidth==0? drawableBottom.getIntrinsicWidth():drawableBottomWidth;
			int boundsLeftY=this.drawableBottomHeight==0? drawableBottom.getIntrinsicHeight():drawableBottomHeight;
			drawableBottom.setBounds(0, 0, boundsLeftX, boundsLeftY);
		}
		// Null sides are passed as they are, so a side with no attribute shows nothing and
		// replaces any drawable the superclass set from android:drawable* attributes.
		setCompoundDrawables(drawableLeft, drawableTop, drawableRight, drawableBottom);
    }
    /**
     * 解析AttributeSet
     */
    private void parseAttributeSet(Context context, AttributeSet attrs,
    		int defStyle) {
        // Resolving through the theme lets defStyle supply values the layout omits. The TypedArray
        // is pooled and must be recycled after use.
        TypedArray ta = context.getTheme().obtainStyledAttributes(attrs, R.styleable.IconTextView, defStyle, 0);
        // getIndexCount covers only attributes that actually have a value, so absent ones never
        // reach the switch and their fields keep 0.
        int count=ta.getIndexCount();
        for (int i = 0; i < count; i++) {
        	int index=ta.getIndex(i);
        	// The cases compare raw styleable index numbers rather than R.styleable constants, so
        	// they depend on the index order the build assigns to the IconTextView attributes;
        	// adding or renaming an attribute can shift them.
        	switch (index) {
			case 3:
				//左图标
				drawableLeft=ta.getDrawable(index);
				break;
			case 5:
				//左图标设置宽度,如未指定，默认使用图标自身宽度
				drawableLeftWidth=ta.getDimensionPixelSize(index,drawableLeftWidth );
				break;
			case 4:
				//左图标设置高度,如未指定，默认使用图标自身高度
				drawableLeftHeight=ta.getDimensionPixelSize(index,drawableLeftHeight );
				break;
			case 9:
				//上图标
				drawableTop=ta.getDrawable(index);
				break;
			case 11:
				//上图标设置宽度,如未指定，默认使用图标自身宽度
				drawableTopWidth=ta.getDimensionPixelSize(index, drawableTopWidth);
				break;
			case 10:
				//上图标设置高度,如未指定，默认使用图标自身高度
				drawableTopHeight=ta.getDimensionPixelSize(index, drawableTopHeight);
				break;
			case 6:
				//右图标
				drawableRight=ta.getDrawable(index);
				break;
			case 8:
				//右图标设置宽度,如未指定，默认使用图标自身宽度
				drawableRightWidth=ta.getDimensionPixelSize(index, drawableRightWidth);
				break;
			case 7:
				//右图标设置高度,如未指定，默认使用图标自身高度
				drawableRightHeight=ta.getDimensionPixelSize(index, drawableRightHeight);
				break;
			case 0:
				//下图标
				drawableBottom=ta.getDrawable(index);
				break;
			case 2:
				//下图标设置宽度,如未指定，默认使用图标自身宽度
				drawableBottomWidth=ta.getDimensionPixelSize(index, drawableBottomWidth);
				break;
			case 1:
				//下图标设置高度,如未指定，默认使用图标自身高度
				drawableBottomHeight=ta.getDimensionPixelSize(index, drawableBottomHeight);
				break;
			default:
				break;
			}
		}
        ta.recycle();
    }

}
