/*
 * Serializable name and value pair; HardwareData keeps a list of these in chooseList.
 */
package com.miretor.gomeet.activity.apply.hardwaremanage;

import java.io.Serializable;

public class ChooseData implements Serializable {
    public String name;
    public String value;
}
