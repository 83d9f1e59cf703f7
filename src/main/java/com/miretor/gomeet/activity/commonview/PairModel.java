/*
 * Serializable name and value holder, used as list entries and radio choices. Each constructor
 * fills name and value, plus value2 or value3 where given; the remaining fields stay null or 0.
 */
package com.miretor.gomeet.activity.commonview;

import java.io.Serializable;

public class PairModel implements Serializable {

    public String name;
    public String value;
    public String value2;
    public int value3;

    public PairModel() {

    }

    public PairModel(String n, String v) {
        name = n;
        value = v;
    }

    public PairModel(String n, String v, String v2) {
        name = n;
        value = v;
        value2 = v2;
    }

    public PairModel(String n, String v, int v3) {
        name = n;
        value = v;
        value3 = v3;
    }

}
