package com.landicorp.android.eptapi.emv.process;

import android.os.Parcel;

import com.landicorp.android.eptapi.emv.process.data.ECCLog;

import java.util.List;

class EMVL2Process$13 extends EMVL2Process.Request {
    final EMVL2Process outer;
    final byte[] data;
    final List logList;

    EMVL2Process$13(EMVL2Process process, String name, byte[] data, List logList) {
        process.super(name);
        this.outer = process;
        this.data = data;
        this.logList = logList;
    }

    @Override
    public void makeRequestData(Parcel par) {
        par.writeByteArray(this.data);
    }

    @Override
    public void handleResponseData(Parcel par) {
        // A null list skips reading the reply. Otherwise getList is given the ECCLog type and the
        // caller's list as target.
        if (this.logList != null) {
            getList(par, ECCLog.class, this.logList);
        }
    }
}
