/*
 * Serializable holder for one sensor station: status, name, id, coordinates, three further station
 * values, collection time and data, all kept as strings.
 */
package com.miretor.gomeet.activity.apply.highformwork;

import java.io.Serializable;

public class SensorData implements Serializable {

    /**
     * Status starts as "2" until a caller sets it.
     */
    public String stationStatus = "2";//设备在线状态
    public String sensorName;
    public String stationId;
    public String stationCoordinateX;
    public String stationCoordinateY;
    public String stationCaution;
    public String stationInit;
    public String stationEarly;
    public String collectTime;//收集时间
    public String collectTimeStr;
    public String stationData;//设备数据
    public String stationDataStr;
}
