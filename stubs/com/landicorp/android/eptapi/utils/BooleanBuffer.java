package com.landicorp.android.eptapi.utils;

/**
 * Card-terminal SDK stand-in: a boolean that a request fills in with the terminal's answer.
 */
public class BooleanBuffer {
    private boolean data;

    public boolean getData() {
        return data;
    }

    public void setData(boolean data) {
        this.data = data;
    }
}
