package com.landicorp.android.eptapi.emv.process;

import android.os.Parcel;

import com.landicorp.android.eptapi.utils.StringUtil;

class EMVL2Process$25 extends EMVL2Process.Request {
    final EMVL2Process outer;
    final String signinData;

    EMVL2Process$25(EMVL2Process process, String name, String signinData) {
        process.super(name);
        this.outer = process;
        this.signinData = signinData;
    }

    @Override
    public void makeRequestData(Parcel par) {
        // The sign-in string is sent as GBK-encoded bytes, not as a parcel string. Nothing is read
        // back.
        par.writeByteArray(StringUtil.getGBK(this.signinData));
    }

    @Override
    public void handleResponseData(Parcel par) {
    }
}
