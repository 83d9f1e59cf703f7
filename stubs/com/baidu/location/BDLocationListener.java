// Plain stand-in for the Baidu location SDK (com.baidu.location): the location device is Android's own here.
package com.baidu.location;

public interface BDLocationListener {
	void onReceiveLocation(BDLocation location);
}
