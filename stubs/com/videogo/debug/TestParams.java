// Plain stand-in for the EZVIZ cloud-camera SDK (com.videogo): the camera cloud can't be had here;
// its test switch changes nothing.
package com.videogo.debug;

public class TestParams {
	public static void setUse(boolean use) {
	}
}
