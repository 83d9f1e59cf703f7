package com.landicorp.android.eptapi.emv.process;

import android.os.Parcel;

import com.landicorp.android.eptapi.emv.process.data.CAPKey;

class EMVL2Process$5 extends EMVL2Process.Request {
    final EMVL2Process outer;
    final CAPKey capKey;

    EMVL2Process$5(EMVL2Process process, String name, CAPKey capKey) {
        process.super(name);
        this.outer = process;
        this.capKey = capKey;
    }

    @Override
    public void makeRequestData(Parcel par) {
        // A null key writes a null-array slot instead of skipping the field. No reply is read.
        par.writeByteArray(this.capKey == null ? null : this.capKey.toBinary());
    }

    @Override
    public void handleResponseData(Parcel par) {
    }
}
