/*
 * Static helpers for Android widgets. One attaches a watcher that rewrites an EditText's numeric
 * text as the user types. One resizes a TabLayout's tab views once layout has run. One lets the
 * activity's content draw behind a transparent status bar. None of them keeps state, and each
 * works only on the views it is given.
 */
package com.miretor.gomeet.utils;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.google.android.material.tabs.TabLayout;

public class UIComponerUtils
{
	/**
	 * 限制EditText输入的小数位数
	 * 
	 * @param editText
	 */
	public static void setPoint(final EditText editText, final int DECIMAL_DIGITS)
	{
		// Only onTextChanged acts. Each setText inside it fires this same watcher again, so the
		// rules below run again on the rewritten text until it stops changing.
		editText.addTextChangedListener(new TextWatcher()
		{

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count)
			{
				if (s.toString().contains("."))
				{
					// 小数位数超出限制时截断多余部分
					if (s.length() - 1 - s.toString().indexOf(".") > DECIMAL_DIGITS)
					{
						s = s.toString().subSequence(0, s.toString().indexOf(".") + DECIMAL_DIGITS + 1);
						editText.setText(s);
						editText.setSelection(s.length());
					}
				}
				// 如果"."在起始位置,则起始位置自动补0
				if (s.toString().trim().substring(0).equals("."))
				{
					s = "0" + s;
					editText.setText(s);
					editText.setSelection(2);
				}

				// A leading zero followed by anything other than a point, such as "05", is cut
				// back to "0". Only "0" or "0." followed by digits may start with zero.
				if (s.toString().startsWith("0") && s.toString().trim().length() > 1)
				{
					if (!s.toString().substring(1, 2).equals("."))
					{
						editText.setText(s.subSequence(0, 1));
						editText.setSelection(1);
					}
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after)
			{
			}

			@Override
			public void afterTextChanged(Editable s)
			{
			}
		});
	}

	/**
	 * 设置tablayout下划线
	 * 
	 * @param tabLayout
	 * @param leftDip
	 * @param rightDip
	 */
	public static void postSetTabLine(final Context context, final TabLayout tabLayout, final int leftDip, final int rightDip)
	{
		// Posted so it runs after the TabLayout has laid out its tab strip, when the tab views
		// exist as children.
		tabLayout.post(new Runnable()
		{
			@Override
			public void run()
			{
				try
				{
					// Expects the TabLayout's first child to be the LinearLayout holding the tab
					// views. If it is not, the cast fails and the catch below only prints the
					// trace.
					LinearLayout linearLayout = (LinearLayout) tabLayout.getChildAt(0);
					int left = PopUtils.dip2px(context, leftDip);
					int right = PopUtils.dip2px(context, rightDip);

					for (int i = 0; i < linearLayout.getChildCount(); i++)
					{
						View child = linearLayout.getChildAt(i);
						child.setPadding(0, 0, 0, 0);
						// Width 0 with weight 1 gives every tab an equal share of the strip's
						// width. The dip values, converted to pixels, become each tab's left and
						// right margins.
						LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1);
						params.leftMargin = left;
						params.rightMargin = right;
						child.setLayoutParams(params);
						child.invalidate();
					}
				}
				catch (ClassCastException e)
				{
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * 透明状态栏titlebar
	 * 
	 * @param activity
	 */
	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	public static void setStatusBarTransparent(Activity activity)
	{
		// The flags let the layout extend under the status bar while keeping insets stable.
		// setStatusBarColor is available only from Lollipop, hence the version check.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
		{
			activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
			activity.getWindow().setStatusBarColor(Color.TRANSPARENT);
		}
	}
}
