package com.landicorp.android.eptapi.emv.process;

import android.os.Parcel;

import com.landicorp.android.eptapi.emv.process.data.TransactionData;

class EMVL2Process$16 extends EMVL2Process.Request {
    final EMVL2Process outer;
    final TransactionData data;

    EMVL2Process$16(EMVL2Process process, String name, TransactionData data) {
        process.super(name);
        this.outer = process;
        this.data = data;
    }

    @Override
    public void makeRequestData(Parcel par) {
    }

    @Override
    public void handleResponseData(Parcel par) {
        // The reply's byte array goes to fromBinary on the caller's object. With null data, the
        // reply is not read.
        if (this.data != null) {
            this.data.fromBinary(par.createByteArray());
        }
    }
}
