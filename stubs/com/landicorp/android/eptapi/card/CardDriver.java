package com.landicorp.android.eptapi.card;

/**
 * Stand-in of the card-terminal SDK's card driver (a device): it only names the reader it stands for.
 */
public class CardDriver {
    private final String deviceName;

    public CardDriver(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getDeviceName() {
        return deviceName;
    }
}
