// Plain stand-in for the LeChange open SDK (com.lechange.opensdk): the camera cloud and its streams can't be had here;
// the play window is a black view in the given frame; a play request reports back (on the main thread) that
// the stream can't be opened, and snapshot and recording fail for want of a picture.
package com.lechange.opensdk.media;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.lechange.opensdk.listener.LCOpenSDK_EventListener;

public class LCOpenSDK_PlayWindow {
	/** The result code of a stream that can't be opened. */
	public static final int STREAM_UNAVAILABLE = -1;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private View surface;
	private LCOpenSDK_EventListener listener;

	public void initPlayWindow(Context context, ViewGroup frame, int index) {
		surface = new View(context);
		surface.setBackgroundColor(Color.BLACK);
		frame.addView(surface, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
	}

	public void uninitPlayWindow() {
		if (surface != null && surface.getParent() instanceof ViewGroup) {
			((ViewGroup) surface.getParent()).removeView(surface);
		}
		surface = null;
	}

	public void setWindowListener(LCOpenSDK_EventListener listener) {
		this.listener = listener;
	}

	public int playRtspReal(String token, String deviceCode, String encryptKey, int channel, int bateMode, boolean useTls) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				if (listener != null) {
					listener.onPlayerResult(0, "", STREAM_UNAVAILABLE);
				}
			}
		});
		return 0;
	}

	public int stopRtspReal() {
		return 0;
	}

	public int playAudio() {
		return 0;
	}

	public int stopAudio() {
		return 0;
	}

	public int snapShot(String path) {
		return STREAM_UNAVAILABLE;
	}

	public int startRecord(String path, int type, long maxSize) {
		return STREAM_UNAVAILABLE;
	}

	public int stopRecord() {
		return 0;
	}
}
