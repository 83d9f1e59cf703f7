/*
 * Plain holder of one station reading: its ids, status, sensor name, collection time and data, raw
 * and formatted.
 */
package com.miretor.gomeet.activity.apply.highformwork;

class RecordData {
    public String terminalId;
    public String stationId;
    public String stationStatus;
    public String sensorName;
    public String collectTime;
    public String collectTimeStr;
    public String stationData;
    public String stationDataStr;
}
