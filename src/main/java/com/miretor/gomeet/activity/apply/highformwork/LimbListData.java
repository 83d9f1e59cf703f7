/*
 * Holds one device parsed from the machine-list reply, with its six sensor display rows; it is
 * Serializable so the activity can pass it whole to the detail screen as an Intent extra.
 */
package com.miretor.gomeet.activity.apply.highformwork;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class LimbListData implements Serializable {
    public String deviceNo;
    public String battery;
    public String port1;
    public String port2;
    public String magLock1;
    public String magLock2;
    public String antiCross;
    public String proximity;
    public String alarmTime;
    public String status;

    public String positionGpsX;
    public String positionGpsY;
    public String alarmTimeStr;

    public List<ShowData> valueList = new ArrayList<>();//数据
}
