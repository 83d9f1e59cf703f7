package com.landicorp.android.eptapi.card;

/**
 * Stand-in of the contact (inserted) card reader.
 */
public class InsertDriver extends CpuCardDriver {
    public InsertDriver(String deviceName) {
        super(deviceName);
    }
}
