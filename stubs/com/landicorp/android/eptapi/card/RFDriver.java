package com.landicorp.android.eptapi.card;

/**
 * Stand-in of the contactless (RF) card reader.
 */
public class RFDriver extends CpuCardDriver {
    public RFDriver(String deviceName) {
        super(deviceName);
    }
}
