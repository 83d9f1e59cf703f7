package com.landicorp.android.eptapi.emv.process;

import android.os.Parcel;

import com.landicorp.android.eptapi.utils.BytesBuffer;
import com.landicorp.android.eptapi.utils.BytesUtil;

class EMVL2Process$18 extends EMVL2Process.Request {
    final EMVL2Process outer;
    final String value;
    final BytesBuffer response;

    EMVL2Process$18(EMVL2Process process, String name, String value,
                    BytesBuffer response) {
        process.super(name);
        this.outer = process;
        this.value = value;
        this.response = response;
    }

    @Override
    public void makeRequestData(Parcel par) {
        // The string goes through hexString2Bytes before sending. The reply bytes replace the
        // buffer's contents only when a buffer was given.
        par.writeByteArray(BytesUtil.hexString2Bytes(this.value));
    }

    @Override
    public void handleResponseData(Parcel par) {
        if (this.response != null) {
            this.response.setData(par.createByteArray());
        }
    }
}
