/*
 * Plain holder for one worker record, with every field kept as a string.
 */
package com.miretor.gomeet.activity.myproject;

class ReturnWorkerDataModel {
    // jobType 职务，isArrive 是否到场，   dutyTime 到岗时间
    String recordId;
    String recordName;
    String currentLocation;
    String isArrive;
    String dutyTime;
    String jobType;
    String homeTown;
}
