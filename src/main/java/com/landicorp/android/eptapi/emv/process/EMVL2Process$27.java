package com.landicorp.android.eptapi.emv.process;

import android.os.Parcel;

import com.landicorp.android.eptapi.emv.process.data.VerifyOfflinePinResult;

class EMVL2Process$27 extends EMVL2Process.Request {
    final EMVL2Process outer;
    final VerifyOfflinePinResult result;

    EMVL2Process$27(EMVL2Process process, String name, VerifyOfflinePinResult result) {
        process.super(name);
        this.outer = process;
        this.result = result;
    }

    @Override
    public void makeRequestData(Parcel par) {
        // The result object writes its own fields into the parcel. No reply is parsed.
        this.result.writeToParcel(par);
    }

    @Override
    public void handleResponseData(Parcel par) {
    }
}
