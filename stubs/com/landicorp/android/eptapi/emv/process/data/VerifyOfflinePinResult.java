package com.landicorp.android.eptapi.emv.process.data;

import android.os.Parcel;

/**
 * Card-terminal SDK stand-in: the outcome of an offline PIN check that the app hands to the kernel.
 */
public class VerifyOfflinePinResult {
    private final int result;
    private final byte[] sw;

    /**
     * @param result 0 when the PIN was accepted
     * @param sw     the card's status word, e.g. {0x90, 0x00}
     */
    public VerifyOfflinePinResult(int result, byte[] sw) {
        this.result = result;
        this.sw = sw;
    }

    public void writeToParcel(Parcel par) {
        par.writeInt(result);
        par.writeByteArray(sw);
    }
}
