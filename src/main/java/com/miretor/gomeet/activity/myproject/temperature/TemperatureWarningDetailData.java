/*
 * Plain holder for one warning row: worker, sign date and time, subcontractor, temperature, source
 * type.
 */
package com.miretor.gomeet.activity.myproject.temperature;

class TemperatureWarningDetailData {
    public String workerId;
    public String workerName;
    public String signDate;
    public String signTime;
    public String subContractorName;
    public String temperature;
    public String sourceType;
}
