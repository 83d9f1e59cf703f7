/*
 * Plain holder for one worker's identity and contract fields.
 */
package com.miretor.gomeet.activity.contract;

class WorkerData {

    public String workerId;
    public String workerName;
    public String idNumber;
    public String contractId;
    public String contractStatus;

}
