package com.miretor.gomeet.activity.apply.highformwork;

import java.io.Serializable;

/**
 * One sensor reading of a limb device: its label, the raw code and the text shown for that code.
 */
public class ShowData implements Serializable {
    public String name;//名称
    public String value;//值
    public String status;//状态

    public ShowData(String name, String value, String status) {
        this.name = name;
        this.value = value;
        this.status = status;
    }
}
