package com.landicorp.android.eptapi.emv.process;

import android.os.Parcel;

import com.landicorp.android.eptapi.card.CpuCardDriver;
import com.landicorp.android.eptapi.card.InsertDriver;
import com.landicorp.android.eptapi.card.RFDriver;
import com.landicorp.android.eptapi.utils.StringUtil;

class EMVL2Process$26 extends EMVL2Process.Request {
    final EMVL2Process outer;
    final CpuCardDriver cpuCardDriver;

    EMVL2Process$26(EMVL2Process process, String name, CpuCardDriver cpuCardDriver) {
        process.super(name);
        this.outer = process;
        this.cpuCardDriver = cpuCardDriver;
    }

    @Override
    public void makeRequestData(Parcel par) {
        // reader kind: 0 = contact, 1 = contactless
        String deviceName = "";
        int kind = 0;
        if (this.cpuCardDriver instanceof InsertDriver) {
            deviceName = ((InsertDriver) this.cpuCardDriver).getDeviceName();
            kind = 0;
        } else if (this.cpuCardDriver instanceof RFDriver) {
            deviceName = ((RFDriver) this.cpuCardDriver).getDeviceName();
            kind = 1;
        } else {
            // Unlike the type-1 request, a driver of neither kind fails here instead of sending
            // -1.
            throw new IllegalArgumentException("driver cannot regcognized!");
        }
        par.writeInt(kind);
        par.writeByteArray(StringUtil.getGBK(deviceName));
        // The last field is 0 only when signinReq equals 11, and 1 for every other value.
        if (this.outer.signinReq != 11) {
            par.writeInt(1);
        } else {
            par.writeInt(0);
        }
    }

    @Override
    public void handleResponseData(Parcel par) {
    }
}
