package com.landicorp.android.eptapi.emv.process;

import android.os.Parcel;

import com.landicorp.android.eptapi.utils.BytesBuffer;

class EMVL2Process$8 extends EMVL2Process.Request {
    final EMVL2Process outer;
    final int state;
    final int timeout;
    final BytesBuffer dataBuffer;

    EMVL2Process$8(EMVL2Process process, String name, int state, int timeout, BytesBuffer dataBuffer) {
        process.super(name);
        this.outer = process;
        this.state = state;
        this.timeout = timeout;
        this.dataBuffer = dataBuffer;
    }

    @Override
    public void makeRequestData(Parcel par) {
        par.writeInt(this.state);
        par.writeInt(this.timeout);
        // Without a buffer, only state and timeout are sent.
        if (this.dataBuffer != null) {
            par.writeByteArray(this.dataBuffer.getData());
        }
    }

    @Override
    public void handleResponseData(Parcel par) {
        // An empty reply or a null buffer leaves the buffer untouched, so its previous contents
        // stay in place rather than being cleared.
        if (this.dataBuffer != null && par.dataAvail() > 0) {
            this.dataBuffer.setData(par.createByteArray());
        }
    }
}
