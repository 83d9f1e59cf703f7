package com.landicorp.android.eptapi.emv.process;

import android.os.Parcel;

import com.landicorp.android.eptapi.utils.BooleanBuffer;

class EMVL2Process$20 extends EMVL2Process.Request {
    final EMVL2Process outer;
    final boolean needPrompt;
    final BooleanBuffer isAbort;

    EMVL2Process$20(EMVL2Process process, String name, boolean needPrompt, BooleanBuffer isAbort) {
        process.super(name);
        this.outer = process;
        this.needPrompt = needPrompt;
        this.isAbort = isAbort;
    }

    @Override
    public void makeRequestData(Parcel par) {
        // The boolean is sent as an int, 1 for true and 0 for false.
        par.writeInt(this.needPrompt ? 1 : 0);
    }

    @Override
    public void handleResponseData(Parcel par) {
        if (this.isAbort != null) {
            // An empty reply counts as not aborted. Otherwise only an int of exactly 1 sets the
            // flag true.
            if (par.dataAvail() == 0) {
                this.isAbort.setData(false);
            } else {
                this.isAbort.setData(par.readInt() == 1);
            }
        }
    }
}
