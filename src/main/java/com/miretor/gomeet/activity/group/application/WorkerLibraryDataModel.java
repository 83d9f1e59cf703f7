/*
 * One worker row from the server's list response, with every field kept as the raw string the
 * activity parsed from the JSON.
 */
package com.miretor.gomeet.activity.group.application;

class WorkerLibraryDataModel {
    public String workerId;
    public String workerName;
    public String minor;  //民族
    public String subcontractorId;
    public String sex;
    public String phone;
    public String idNumber;
    public String age;
    public String jobType;
    public String address;
    public String addressProvince;
    public String publicTreasuryStatus;
    public String bankCardId;
    public String expiryDay;
    public String workerStatus;
    public String isTeamLeader;

}
