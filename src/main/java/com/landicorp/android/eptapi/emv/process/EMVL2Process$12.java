package com.landicorp.android.eptapi.emv.process;

import android.os.Parcel;

class EMVL2Process$12 extends EMVL2Process.Request {
    final EMVL2Process outer;
    final int apps;

    EMVL2Process$12(EMVL2Process process, String name, int apps) {
        process.super(name);
        this.outer = process;
        this.apps = apps;
    }

    @Override
    public void makeRequestData(Parcel par) {
        // This single int is the whole request. Nothing is read back from the reply.
        par.writeInt(this.apps);
    }

    @Override
    public void handleResponseData(Parcel par) {
    }
}
