// Plain stand-in for the SenseID silent liveness SDK (com.sensetime.senseid): its camera model can't be had here;
// the frame formats.
package com.sensetime.senseid.sdk.liveness.silent.common.type;

public enum PixelFormat {
	NV21
}
