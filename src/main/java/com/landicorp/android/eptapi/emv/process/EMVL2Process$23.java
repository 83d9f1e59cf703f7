package com.landicorp.android.eptapi.emv.process;

import android.os.Parcel;

class EMVL2Process$23 extends EMVL2Process.Request {
    final EMVL2Process outer;

    /**
     * Both request and reply are empty. Only the name given at construction differs.
     */
    EMVL2Process$23(EMVL2Process process, String name) {
        process.super(name);
        this.outer = process;
    }

    @Override
    public void makeRequestData(Parcel par) {
    }

    @Override
    public void handleResponseData(Parcel par) {
    }
}
