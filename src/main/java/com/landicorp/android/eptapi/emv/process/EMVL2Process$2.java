package com.landicorp.android.eptapi.emv.process;

import android.os.Parcel;

import com.landicorp.android.eptapi.emv.process.data.VISAParameter;

class EMVL2Process$2 extends EMVL2Process.Request {
    final EMVL2Process outer;
    final VISAParameter param;

    EMVL2Process$2(EMVL2Process process, String name, VISAParameter param) {
        process.super(name);
        this.outer = process;
        this.param = param;
    }

    @Override
    public void makeRequestData(Parcel par) {
        // The parameter object travels as the single byte array from toBinary. The reply is
        // ignored.
        par.writeByteArray(this.param.toBinary());
    }

    @Override
    public void handleResponseData(Parcel par) {
    }
}
