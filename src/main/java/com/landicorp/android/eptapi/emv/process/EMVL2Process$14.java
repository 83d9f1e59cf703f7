package com.landicorp.android.eptapi.emv.process;

import android.os.Parcel;

import com.landicorp.android.eptapi.utils.StringUtil;

class EMVL2Process$14 extends EMVL2Process.Request {
    final EMVL2Process outer;
    final StringBuilder version;

    EMVL2Process$14(EMVL2Process process, String name, StringBuilder version) {
        process.super(name);
        this.outer = process;
        this.version = version;
    }

    @Override
    public void makeRequestData(Parcel par) {
    }

    @Override
    public void handleResponseData(Parcel par) {
        if (this.version != null) {
            byte[] data = par.createByteArray();
            // Clearing first leaves the caller's builder holding only the GBK-decoded reply. A
            // null builder leaves the reply unread.
            this.version.setLength(0);
            this.version.append(StringUtil.fromGBK(data));
        }
    }
}
