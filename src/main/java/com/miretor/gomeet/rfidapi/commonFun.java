package com.miretor.gomeet.rfidapi;

import java.io.ByteArrayOutputStream;

public class commonFun {

	/**
	 * A reader's frame (0x5a 0x55 ... 0x6a 0x69) with its 0x99 escape bytes taken out: 0x99 x stands for x.
	 * Null when the frame can't hold its two markers.
	 */
	public static byte[] Del0x99(byte[] frame) {
		if (frame == null || frame.length < 4) {
			return null;
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream(frame.length);
		for (int i = 0; i < frame.length; i++) {
			if ((frame[i] & 0xFF) == 0x99 && i + 1 < frame.length) {
				i++;
			}
			out.write(frame[i]);
		}
		return out.toByteArray();
	}
}
