/*
 * A text view that shows a per-second countdown and is disabled until it ends. Its timer task
 * fires immediately and then every second from a background thread. Each firing posts message 1,
 * so the handler on the creating thread changes the text. When the remaining time goes below zero,
 * the handler re-enables the view, shows textbefore and cancels the timer. initBtn stops any
 * countdown and posts message 2 to reset.
 */
package com.miretor.gomeet.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.widget.TextView;

import com.miretor.gomeet.R;

import java.util.Timer;
import java.util.TimerTask;

public class TimeTextView extends TextView {
	private long lenght = 60 * 1000;// 倒计时长度,这里给了默认60秒
	private String textafter; // 倒计时中秒数后面的文字
	private String textbefore;// 倒计时结束后显示的文字
	private Timer t;
	private TimerTask tt;
	private long time;
	private boolean isTiming = false;

	public TimeTextView(Context context) {
		super(context);
		textafter = context.getString(R.string.card_pocket_input_card_info_timer_after_new);
		textbefore = context.getString(R.string.card_pocket_input_card_info_resend_new);
	}

	public TimeTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		textafter = context.getString(R.string.card_pocket_input_card_info_timer_after_new);
		textbefore = context.getString(R.string.card_pocket_input_card_info_resend_new);
	}

	private void initTimer() {
		// Each run starts from the configured length. The first tick, at zero delay, repeats the
		// value that startTiming has already displayed.
		time = lenght;
		t = new Timer();
		tt = new TimerTask() {

			@Override
			public void run() {
				han.sendEmptyMessage(1);

			}

		};
	}

	Handler han = new Handler() {
		public void handleMessage(Message msg) {

			switch (msg.what) {
			case 1: // 正在计时
				TimeTextView.this.setText(time / 1000 + textafter);
				time -= 1000;
				if (time < 0) {
					TimeTextView.this.setEnabled(true);
					isTiming = false;
					TimeTextView.this.setText(textbefore);
					clearTimer();
				}
				break;
			case 2: // 完成计时
				TimeTextView.this.setEnabled(true);
				isTiming = false;
				TimeTextView.this.setText("获取验证码");
				break;

			}

		};
	};

	public void initBtn() {
		clearTimer();
		han.sendEmptyMessage(2);
	}

	/**
	 * Cancels the task and the timer, then drops both references. The null checks let it run when
	 * no countdown was started, as initBtn may do.
	 */
	public void clearTimer() {
		if (tt != null) {
			tt.cancel();
			tt = null;
		}
		if (t != null) {
			t.cancel();
		}
		t = null;
	}

	public void startTiming() {
		initTimer();
		this.setText(time / 1000 + textafter);
		this.setEnabled(false);
		isTiming = true;
		t.schedule(tt, 0, 1000);
	}

	public boolean isTiming() {
		return isTiming;
	}

	public TimeTextView setTextAfter(String text1) {
		this.textafter = text1;
		return this;
	}

	public TimeTextView setTextBefore(String text0) {
		this.textbefore = text0;
		this.setText(textbefore);
		return this;
	}

	public TimeTextView setLenght(long lenght) {
		this.lenght = lenght;
		return this;
	}

}
