/*
 * Serializable worker record carrying display fields, status codes, a selection flag that starts
 * false, and a nested list of further worker records that starts empty.
 */
package com.miretor.gomeet.activity.workerexit;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class WorkerDataModel implements Serializable{
    public String name ;
    public String headImage ;
    public String uploadStatus; //'1':已上传,'2': 待上传.
    public String workerId ;
    public String workloadStatus; //1-工时未核查,2-工时已核查
    public String teamLeaderFlag; //否是班组长，0：否，1：是
    public List<WorkerDataModel> detailList = new ArrayList<>();
    public boolean isCheck = false ;
}
