/*
 * Plain holder for per-device sensor codes, battery, creation times and display rows; unlike
 * LimbListData it is package-private and not Serializable, so it cannot be put into an Intent as
 * LimbListData is.
 */
package com.miretor.gomeet.activity.apply.highformwork;

import java.util.ArrayList;
import java.util.List;

/**
 * 临边防护预警记录
 */
class LimbRecordData {
    public String deviceId;
    public String port1;
    public String port2;
    public String maglock1;
    public String maglock2;
    public String anticross;
    public String proximity;
    public String createTime;
    public String projectId;
    public String battery;
    public String createTimeStr;

    public List<ShowData> valueList = new ArrayList<>();//数据
}
