package com.landicorp.android.eptapi.emv.process;

import android.os.Parcel;

import com.landicorp.android.eptapi.emv.process.data.GroupParameter;
import com.landicorp.android.eptapi.emv.process.data.SMCAPKey;

class EMVL2Process$6 extends EMVL2Process.Request {
    final EMVL2Process outer;
    final SMCAPKey capKey;
    final GroupParameter param;

    EMVL2Process$6(EMVL2Process process, String name, SMCAPKey capKey, GroupParameter param) {
        process.super(name);
        this.outer = process;
        this.capKey = capKey;
        this.param = param;
    }

    @Override
    public void makeRequestData(Parcel par) {
        // The key slot is always written, null or not. The group parameter writes itself only when
        // present, so its fields may be absent entirely.
        par.writeByteArray(this.capKey == null ? null : this.capKey.toBinary());
        if (this.param != null) {
            this.param.writeToParcel(par);
        }
    }

    @Override
    public void handleResponseData(Parcel par) {
    }
}
