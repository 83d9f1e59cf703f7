// Plain stand-in for the EZVIZ cloud-camera SDK (com.videogo): the camera cloud can't be had here;
// the pan-tilt-zoom commands.
package com.videogo.openapi;

public class EZConstants {

	public enum EZPTZCommand {
		EZPTZCommandLeft, EZPTZCommandRight, EZPTZCommandUp, EZPTZCommandDown, EZPTZCommandZoomIn, EZPTZCommandZoomOut
	}

	public enum EZPTZAction {
		EZPTZActionSTART, EZPTZActionSTOP
	}
}
