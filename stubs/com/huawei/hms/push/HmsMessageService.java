// Plain stand-in for Huawei's push SDK (com.huawei.hms.push): the push service can't be had here; the
// service the app's own one extends binds to nothing and never gets a token.
package com.huawei.hms.push;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

public class HmsMessageService extends Service {

	public void onNewToken(String token, Bundle bundle) {
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
