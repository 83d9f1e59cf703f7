/*
 * Holds one child-authority row parsed in CompanyDetailActivity, with the counts kept as the
 * strings the JSON gave.
 */
package com.miretor.gomeet.fragment.companyfragment;

public class CompanyPageDataModel {
    public String authorityId;
    public String authorityName;
    public String inProjectCount;
    public String inWorkerCount;
    public String projectManageCount;
    public String todayAttendanceCount;
    public boolean reincarnation;
}
