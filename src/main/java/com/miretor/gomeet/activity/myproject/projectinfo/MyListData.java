/*
 * Seven string fields grouped as one record.
 */
package com.miretor.gomeet.activity.myproject.projectinfo;

class MyListData {
    String name;
    String check;
    String idNumber;
    String contractName;
    String leaderName;
    String visitorTermOfValidity;
    String workerId;
}
