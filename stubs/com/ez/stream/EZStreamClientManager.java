// Plain stand-in for the EZVIZ stream client (com.ez.stream): no stream is played here, so there are no
// play tokens to clear.
package com.ez.stream;

import android.content.Context;

public class EZStreamClientManager {
	private static final EZStreamClientManager INSTANCE = new EZStreamClientManager();

	public static EZStreamClientManager create(Context context) {
		return INSTANCE;
	}

	public void clearTokens() {
	}
}
