package com.landicorp.android.eptapi.emv.process;

import android.os.Parcel;

import com.landicorp.android.eptapi.emv.process.data.CAPKey;

class EMVL2Process$21 extends EMVL2Process.Request {
    final EMVL2Process outer;
    final int value;
    final CAPKey capk;

    EMVL2Process$21(EMVL2Process process, String name, int value, CAPKey capk) {
        process.super(name);
        this.outer = process;
        this.value = value;
        this.capk = capk;
    }

    @Override
    public void makeRequestData(Parcel par) {
        par.writeInt(this.value);
        // A null key still writes a byte-array slot with length -1, so the int is always followed
        // by that slot.
        par.writeByteArray(this.capk == null ? null : this.capk.toBinary());
    }

    @Override
    public void handleResponseData(Parcel par) {
    }
}
