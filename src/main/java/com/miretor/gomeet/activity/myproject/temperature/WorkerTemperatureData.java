/*
 * Holds a float start and end, plus string reading, check-in, type and attendance fields.
 */
package com.miretor.gomeet.activity.myproject.temperature;

class WorkerTemperatureData {
    public float start;
    public float end;
    public String temperature;
    public String checkInTime;
    public String signType;
    public String machineType;
    public String attendanceId;
}
