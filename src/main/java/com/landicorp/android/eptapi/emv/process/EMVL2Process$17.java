package com.landicorp.android.eptapi.emv.process;

import android.os.Parcel;

class EMVL2Process$17 extends EMVL2Process.Request {
    final EMVL2Process outer;
    final int value;
    final byte[] command;
    final byte[] response;

    EMVL2Process$17(EMVL2Process process, String name, int value,
                    byte[] command, byte[] response) {
        process.super(name);
        this.outer = process;
        this.value = value;
        this.command = command;
        this.response = response;
    }

    @Override
    public void makeRequestData(Parcel par) {
        // The order is int, command bytes, then response bytes. Reordering changes what the
        // reading side gets. Nothing is read back.
        par.writeInt(this.value);
        par.writeByteArray(this.command);
        par.writeByteArray(this.response);
    }

    @Override
    public void handleResponseData(Parcel par) {
    }
}
