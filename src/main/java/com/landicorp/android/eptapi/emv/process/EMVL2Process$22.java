package com.landicorp.android.eptapi.emv.process;

import android.os.Parcel;

import com.landicorp.android.eptapi.emv.process.data.GroupParameter;
import com.landicorp.android.eptapi.emv.process.data.SMCAPKey;

class EMVL2Process$22 extends EMVL2Process.Request {
    final EMVL2Process outer;
    final int value;
    final SMCAPKey capk;
    final GroupParameter param;

    EMVL2Process$22(EMVL2Process process, String name, int value, SMCAPKey capk,
                    GroupParameter param) {
        process.super(name);
        this.outer = process;
        this.value = value;
        this.capk = capk;
        this.param = param;
    }

    @Override
    public void makeRequestData(Parcel par) {
        par.writeInt(this.value);
        // A null key still fills its slot as a null array. A null group parameter writes nothing,
        // so the parcel then ends after the key.
        par.writeByteArray(this.capk == null ? null : this.capk.toBinary());
        if (this.param != null) {
            this.param.writeToParcel(par);
        }
    }

    @Override
    public void handleResponseData(Parcel par) {
    }
}
