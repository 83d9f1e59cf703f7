package com.landicorp.android.eptapi.emv.process;

import android.os.Parcel;

import com.landicorp.android.eptapi.utils.BytesBuffer;

class EMVL2Process$9 extends EMVL2Process.Request {
    final EMVL2Process outer;
    final BytesBuffer data;

    EMVL2Process$9(EMVL2Process process, String name, BytesBuffer data) {
        process.super(name);
        this.outer = process;
        this.data = data;
    }

    @Override
    public void makeRequestData(Parcel par) {
    }

    @Override
    public void handleResponseData(Parcel par) {
        // No request body is sent. The reply's byte array overwrites the caller's buffer, and a
        // null buffer leaves the reply unread.
        if (this.data != null) {
            this.data.setData(par.createByteArray());
        }
    }
}
