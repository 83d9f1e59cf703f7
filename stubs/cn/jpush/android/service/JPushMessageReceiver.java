// Plain stand-in for the JPush SDK (cn.jpush.android): the push service can't be had here;
// the receiver the app's own one extends ignores what it receives.
package cn.jpush.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class JPushMessageReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
	}
}
