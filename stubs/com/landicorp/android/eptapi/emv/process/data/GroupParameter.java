package com.landicorp.android.eptapi.emv.process.data;

import android.os.Parcel;

/**
 * Card-terminal SDK stand-in: the parameters of a key group, as tags (see BaseParameter).
 */
public class GroupParameter extends BaseParameter {
    public void writeToParcel(Parcel par) {
        par.writeByteArray(toBinary());
    }
}
