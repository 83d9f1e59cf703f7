package com.miretor.gomeet.activity.scanaddworker;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

public class RequestPermissionUtil{
	private static final int MY_PERMISSIONS_REQUEST = 10222;
	/**
	 * The first missing permission triggers a request for the whole array, with code 10222. The result
	 * callback must match that code.
	 */
	public static void request(final Activity context,String[] permissions){
		for (int i = 0; i < permissions.length; i++) {
			int write = ContextCompat.checkSelfPermission(context, permissions[i]);
			if (write != PackageManager.PERMISSION_GRANTED) {
				// Both branches request the same way. The rationale case only adds a toast first.
				if (ActivityCompat.shouldShowRequestPermissionRationale(context, permissions[i])) {
					Toast.makeText(context, "缺少权限", Toast.LENGTH_SHORT).show();
					ActivityCompat.requestPermissions(context, permissions, MY_PERMISSIONS_REQUEST);
				} else {
					ActivityCompat.requestPermissions(context, permissions, MY_PERMISSIONS_REQUEST);
				}
				return;
			}
		}
	}
}
