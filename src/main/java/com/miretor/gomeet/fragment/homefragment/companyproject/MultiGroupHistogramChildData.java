/*
 * Holds one bar's value with its suffix text; value is a boxed Float, so getValue returns null
 * until setValue runs.
 */
package com.miretor.gomeet.fragment.homefragment.companyproject;

/**
 * 多组柱状图的子数据，每个柱子有数据和后缀
 *
 */
public class MultiGroupHistogramChildData {
    //具体的数据值
    private Float value;
    private String suffix;

    public Float getValue() {
        return value;
    }

    public String getSuffix() {
        return suffix;
    }

    public void setValue(Float value) {
        this.value = value;
    }

    public void setSuffix(String suffix) {
        this.suffix = suffix;
    }
}
