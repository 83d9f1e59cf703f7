/*
 * Plain holder for one project's warning counts and ids, all kept as response strings.
 */
package com.miretor.gomeet.activity.myproject.temperature;

class TemperatureWarningNoticeData {
    public String untreatedTotal;
    public String processedTotal;
    public String projectId;
    public String projectName;
    public String rowId;
    public String subProjectId;
}
