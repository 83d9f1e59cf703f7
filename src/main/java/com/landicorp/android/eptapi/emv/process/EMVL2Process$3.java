package com.landicorp.android.eptapi.emv.process;

import android.os.Parcel;

class EMVL2Process$3 extends EMVL2Process.Request {
    final EMVL2Process outer;
    final int setType;
    final byte[] data;
    final int procType;
    final int type;

    EMVL2Process$3(EMVL2Process process, String name, int setType, byte[] data,
                   int procType, int type) {
        process.super(name);
        this.outer = process;
        this.setType = setType;
        this.data = data;
        this.procType = procType;
        this.type = type;
    }

    @Override
    public void makeRequestData(Parcel par) {
        // The field order is setType, data, procType, then type. The byte array sits between the
        // first int and the last two.
        par.writeInt(this.setType);
        par.writeByteArray(this.data);
        par.writeInt(this.procType);
        par.writeInt(this.type);
    }

    @Override
    public void handleResponseData(Parcel par) {
    }
}
