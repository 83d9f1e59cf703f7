// Plain stand-in for the JPush SDK (cn.jpush.android): the push service can't be had here;
// the service the app's own one extends does nothing and binds to nothing.
package cn.jpush.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class JCommonService extends Service {

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
