/*
 * Static helpers that load assets, drawables, colours and dimensions from a Context's resources
 * and apply them to views, picking the older or newer platform call by SDK level. assetsRead
 * returns the whole asset as UTF-8 text, or null if opening or reading throws. The drawable
 * setters resolve drawables through the application context, not the passed one.
 */
package com.miretor.gomeet.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Html;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import java.io.InputStream;

import org.apache.http.util.EncodingUtils;

public class AppResReadUtils {

	/** read the assets file */
	public static String assetsRead(Context context, String fileName) {
		String ret = null;
		try {
			InputStream inputStream = context.getResources().getAssets().open(fileName);

			// The buffer is sized from available() and filled by a single read call.
			int length = inputStream.available();

			byte[] buffer = new byte[length];

			inputStream.read(buffer);

			// EncodingUtils turns the raw bytes into a String using the UTF-8 charset.
			ret = EncodingUtils.getString(buffer, "utf-8");

			inputStream.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return ret;
	}



	public static Drawable getDrawable(Context context,int resId){
		return ContextCompat.getDrawable(context.getApplicationContext(), resId);
	}
	public static int getXmlColor(Context context,int resId){
		return context.getResources().getColor(resId);
	}

	public static void setViewBackGroundDrawable(Context activity, View view, int resId){
		// Returns without touching the view for a null context or a finishing activity. The cast
		// means a non-Activity context throws ClassCastException.
		if(activity == null){
			return;
		}
		if(((Activity)activity).isFinishing()){
			return;
		}
		// setBackground only exists from API 16, so older devices fall back to the deprecated
		// setBackgroundDrawable.
		if (Build.VERSION.SDK_INT < 16) {
			//noinspection deprecation
			view.setBackgroundDrawable(ContextCompat.getDrawable(activity.getApplicationContext(),resId));
		} else {
			view.setBackground(ContextCompat.getDrawable(activity.getApplicationContext(),resId));
		}

	}
	public static void setImageviewDrawable(Context activity,ImageView view, int resId){

		view.setImageDrawable(ContextCompat.getDrawable(activity.getApplicationContext(), resId));

	}


	public static void setTextSize(Context activity,TextView view, int resId){
		// getDimensionPixelSize has already converted the resource to whole pixels, so the size is
		// applied in px to avoid a second scaling; for example, 14sp at a scaled density of 2 is
		// set as 28 px.
		view.setTextSize(TypedValue.COMPLEX_UNIT_PX, activity.getResources().getDimensionPixelSize(resId));
	}
	public static int getDimensionPixelSize(Context activity, int resId) {
		return activity.getResources().getDimensionPixelSize(resId);
	}

	

	/**
	 * 将 HTML 字符串转换为可显示的文本
	 * @param content
	 * @return
	 */
	public static CharSequence getFromHtmlString(Context context,String content) {
		// The two-argument fromHtml exists from API 24 (N), and FROM_HTML_MODE_LEGACY keeps the
		// same behaviour as the single-argument call used on older versions.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
			return Html.fromHtml(content, Html.FROM_HTML_MODE_LEGACY);
		} else {
			//过期的方法
			return Html.fromHtml(content);
		}
	}

}
