package com.miretor.gomeet.fragment.homefragment;

/**
 * Plain holder of one worker's fields, all kept as strings.
 */
class WorkerData{
    public String workerId;//工人ID
    public String workerName;//工人姓名
    public String idNumber;//身份证号
    public String workerStatus;//工人状态
    public String differentialNumber;//差异数量

}
