// Plain stand-in for the LeChange open SDK (com.lechange.opensdk): the camera cloud and its streams can't be had here;
// the API host is taken and nothing is called.
package com.lechange.opensdk.api;

public class LCOpenSDK_Api {

	public static void setHost(String host) {
	}
}
