package com.landicorp.android.eptapi.emv.process;

import android.os.Parcel;

class EMVL2Process$4 extends EMVL2Process.Request {
    final EMVL2Process outer;
    final byte[] data;
    final int[] values;

    EMVL2Process$4(EMVL2Process process, String name, byte[] data, int[] values) {
        process.super(name);
        this.outer = process;
        this.data = data;
        this.values = values;
    }

    @Override
    public void makeRequestData(Parcel par) {
        par.writeByteArray(this.data);
        if (this.values != null) {
            int i = 0;
            byte[] valuesBytes = new byte[this.values.length];
            for (int value : this.values) {
                // Each int is narrowed to its low byte, for example 300 becomes 44, so values
                // outside 0 to 255 lose their high bits.
                valuesBytes[i] = (byte) value;
                i++;
            }
            par.writeByteArray(valuesBytes);
            return;
        }
        // A null values array still writes the second slot as a null array.
        par.writeByteArray(null);
    }

    @Override
    public void handleResponseData(Parcel par) {
    }
}
