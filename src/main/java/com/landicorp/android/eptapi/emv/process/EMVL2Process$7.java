package com.landicorp.android.eptapi.emv.process;

import android.os.Parcel;

import com.landicorp.android.eptapi.emv.process.data.RecCert;

class EMVL2Process$7 extends EMVL2Process.Request {
    final EMVL2Process outer;
    final int value;
    final RecCert rid;

    EMVL2Process$7(EMVL2Process process, String name, int value, RecCert rid) {
        process.super(name);
        this.outer = process;
        this.value = value;
        this.rid = rid;
    }

    @Override
    public void makeRequestData(Parcel par) {
        par.writeInt(this.value);
        // The int comes first, then the record's toBinary bytes, or a null-array slot when no
        // record is given.
        par.writeByteArray(this.rid == null ? null : this.rid.toBinary());
    }

    @Override
    public void handleResponseData(Parcel par) {
    }
}
