/*
 * Holds one company statistics entry: project counts by stage as strings, an authority name and
 * id, and a reincarnation flag.
 */
package com.miretor.gomeet.fragment.homefragment.companyproject;

/**
 * 公司统计一级列表
 */

class KanBanDataModel {
    public String projectCount;
    public String preparationProjectCount;
    public String inProjectCount;
    public String stoppedProjectCount;
    public String completedProjectCount;
    public boolean reincarnation;
    public String authorityName;
    public String authorityId;
}
