package com.landicorp.android.eptapi.emv.process;

import android.os.Parcel;

class EMVL2Process$15 extends EMVL2Process.Request {
    final EMVL2Process outer;
    final StringBuilder version;

    EMVL2Process$15(EMVL2Process process, String name, StringBuilder version) {
        process.super(name);
        this.outer = process;
        this.version = version;
    }

    @Override
    public void makeRequestData(Parcel par) {
    }

    @Override
    public void handleResponseData(Parcel par) {
        // The reply string is appended without clearing, so any earlier builder contents are kept.
        this.version.append(par.readString());
    }
}
