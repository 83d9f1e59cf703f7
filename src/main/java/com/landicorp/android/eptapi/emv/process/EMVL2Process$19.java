package com.landicorp.android.eptapi.emv.process;

import android.os.Parcel;

class EMVL2Process$19 extends EMVL2Process.Request {
    final EMVL2Process outer;
    final int firstIndex;
    final byte[] bids;

    EMVL2Process$19(EMVL2Process process, String name, int firstIndex, byte[] bids) {
        process.super(name);
        this.outer = process;
        this.firstIndex = firstIndex;
        this.bids = bids;
    }

    @Override
    public void makeRequestData(Parcel par) {
        // The start index precedes the byte array. Both are sent as given, and nothing is read
        // from the reply.
        par.writeInt(this.firstIndex);
        par.writeByteArray(this.bids);
    }

    @Override
    public void handleResponseData(Parcel par) {
    }
}
