/*
 * One site entry or exit record, shown as a row in the worker log.
 */
package com.miretor.gomeet.fragment.homefragment;

class WorkerLagcatModel {

    String projectId;
    String projectName;
    String inAndOutStatus;
    String inAndOutDate;
}
