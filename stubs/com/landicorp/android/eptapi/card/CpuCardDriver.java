package com.landicorp.android.eptapi.card;

/**
 * Stand-in of the CPU (smart) card driver; InsertDriver and RFDriver are its two reader kinds.
 */
public class CpuCardDriver extends CardDriver {
    public CpuCardDriver(String deviceName) {
        super(deviceName);
    }
}
