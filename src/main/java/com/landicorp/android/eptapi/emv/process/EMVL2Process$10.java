package com.landicorp.android.eptapi.emv.process;

import android.os.Parcel;

import com.landicorp.android.eptapi.utils.BytesBuffer;

class EMVL2Process$10 extends EMVL2Process.Request {
    final EMVL2Process outer;
    final int arg0;
    final int arg1;
    final BytesBuffer out;

    EMVL2Process$10(EMVL2Process process, String name, int arg0, int arg1, BytesBuffer out) {
        process.super(name);
        this.outer = process;
        this.arg0 = arg0;
        this.arg1 = arg1;
        this.out = out;
    }

    @Override
    public void makeRequestData(Parcel par) {
        // Two ints are written, then the buffer's current bytes. When a buffer is present, the
        // reply's byte array replaces its contents.
        par.writeInt(this.arg0);
        par.writeInt(this.arg1);
        par.writeByteArray(this.out != null ? this.out.getData() : null);
    }

    @Override
    public void handleResponseData(Parcel par) {
        if (this.out != null) {
            this.out.setData(par.createByteArray());
        }
    }
}
