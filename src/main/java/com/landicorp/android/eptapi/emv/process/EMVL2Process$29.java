package com.landicorp.android.eptapi.emv.process;

import android.os.Parcel;

import com.landicorp.android.eptapi.emv.process.data.PBOCParameter;

class EMVL2Process$29 extends EMVL2Process.Request {
    final EMVL2Process outer;
    final PBOCParameter param;

    EMVL2Process$29(EMVL2Process process, String name, PBOCParameter param) {
        process.super(name);
        this.outer = process;
        this.param = param;
    }

    @Override
    public void makeRequestData(Parcel par) {
        // Parameters travel as the single byte array from toBinary. The reply is left unread.
        par.writeByteArray(this.param.toBinary());
    }

    @Override
    public void handleResponseData(Parcel par) {
    }
}
