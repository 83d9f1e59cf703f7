// Plain stand-in for the LeChange open SDK (com.lechange.opensdk): the camera cloud and its streams can't be had here;
// what a play window tells its listener.
package com.lechange.opensdk.listener;

public class LCOpenSDK_EventListener {

	public enum Direction {
		Left, Right, Up, Down, Left_up, Left_down, Right_up, Right_down
	}

	public void onPlayerResult(int windowIndex, String sessionId, int errorCode) {
	}

	public void onPlayBegan(int windowIndex) {
	}

	public void onPlayFinished(int windowIndex) {
	}

	public void onWindowDBClick(int windowIndex, float x, float y) {
	}
}
