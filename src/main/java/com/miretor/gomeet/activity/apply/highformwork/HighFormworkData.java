/*
 * A Serializable holder for one terminal's parsed fields and sensors, passed whole to the detail
 * screen.
 */
package com.miretor.gomeet.activity.apply.highformwork;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class HighFormworkData implements Serializable {
    public String terminalId,status="0",requestDate,requestDateStr;
    public List<SensorData> sensorList=new ArrayList<>();
}
