/*
 * Three string fields grouped as one record.
 */
package com.miretor.gomeet.activity.myproject.projectinfo;

class ListData {
    String allowGuestNumber;
    String allowWorkerNumber;
    String deviceSerialNo;
}
