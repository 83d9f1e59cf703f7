package com.landicorp.android.eptapi.emv.process;

import android.os.Parcel;

class EMVL2Process$24 extends EMVL2Process.Request {
    final EMVL2Process outer;

    EMVL2Process$24(EMVL2Process process, String name) {
        process.super(name);
        this.outer = process;
    }

    @Override
    public void makeRequestData(Parcel par) {
        // The static logLevel is the only request field.
        par.writeInt(EMVL2Process.logLevel);
    }

    @Override
    public void handleResponseData(Parcel par) {
        // signinReq changes only when the reply has data. Otherwise it keeps its previous value.
        if (par.dataAvail() > 0) {
            this.outer.signinReq = par.readInt();
        }
    }
}
