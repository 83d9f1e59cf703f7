// Plain stand-in for the SenseID silent liveness SDK (com.sensetime.senseid): its camera model can't be had here;
// a frame's size.
package com.sensetime.senseid.sdk.liveness.silent.common.type;

public class Size {
	private final int width;
	private final int height;

	public Size(int width, int height) {
		this.width = width;
		this.height = height;
	}

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}
}
