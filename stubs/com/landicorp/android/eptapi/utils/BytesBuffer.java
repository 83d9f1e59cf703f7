package com.landicorp.android.eptapi.utils;

/**
 * Card-terminal SDK stand-in: a byte array that a request fills in with the terminal's answer.
 */
public class BytesBuffer {
    private byte[] data;

    public BytesBuffer() {
    }

    public BytesBuffer(byte[] data) {
        this.data = data;
    }

    public byte[] getData() {
        return data;
    }

    public void setData(byte[] data) {
        this.data = data;
    }
}
