package com.landicorp.android.eptapi.emv.process;

import android.os.Parcel;

import com.landicorp.android.eptapi.card.InsertDriver;
import com.landicorp.android.eptapi.card.RFDriver;
import com.landicorp.android.eptapi.utils.StringUtil;

class EMVL2Process$1 extends EMVL2Process.Request {
    final EMVL2Process outer;
    final int requestType;
    final byte[] data;

    EMVL2Process$1(EMVL2Process process, String name, int requestType, byte[] data) {
        process.super(name);
        this.outer = process;
        this.requestType = requestType;
        this.data = data;
    }

    @Override
    public void makeRequestData(Parcel par) {
        // The request type is written first. Only type 1 appends the reader kind and device name,
        // so the field layout depends on this value.
        par.writeInt(this.requestType);
        if (this.requestType == 1) {
            // reader kind: 0 = contact, 1 = contactless, -1 = unknown driver
            String deviceName = "";
            int kind = -1;
            if (this.outer.driver instanceof InsertDriver) {
                kind = 0;
                deviceName = ((InsertDriver) this.outer.driver).getDeviceName();
            } else if (this.outer.driver instanceof RFDriver) {
                kind = 1;
                deviceName = ((RFDriver) this.outer.driver).getDeviceName();
            }
            par.writeInt(kind);
            par.writeByteArray(StringUtil.getGBK(deviceName));
        }
        // A null data array writes nothing, so the parcel ends right after the optional reader
        // fields.
        if (this.data != null) {
            par.writeByteArray(this.data);
        }
    }

    @Override
    public void handleResponseData(Parcel par) {
    }
}
