// Plain stand-in for the Baidu location SDK (com.baidu.location): the location device is Android's own here.
// What the location client is asked for; it keeps whether an address (the city) is wanted.
package com.baidu.location;

public class LocationClientOption {
	boolean needAddress;
	int scanSpan;
	boolean openGps;
	String coorType;

	public void setOpenGps(boolean openGps) {
		this.openGps = openGps;
	}

	/** The coordinate system asked for; this stand-in reports what the device gives. */
	public void setCoorType(String coorType) {
		this.coorType = coorType;
	}

	public void setScanSpan(int scanSpan) {
		this.scanSpan = scanSpan;
	}

	public void setIsNeedAddress(boolean needAddress) {
		this.needAddress = needAddress;
	}
}
