/*
 * Holds one project row as public strings: ids, name, counts, contractor, team and contact
 * details, and an edit flag. Counts and pay are strings too, so callers must parse them before
 * doing arithmetic.
 */
package com.miretor.gomeet.domain;

//项目详情实体类
public class ProjectDetailListData {
    public String projectId;
    public String parentProjectId;
    public String subProjectId;
    public String projectName;
    public String idImage;
    public String workerCount;
    public String click;
    public String sonCount;
    public String endCount;
    public String commenta;
    public String subcontractorId;
    public String corpName;
    public String projectPay;
    public String isTeam;
    public String teamName;
    public String contractName;
    public String contractPhone;
    public String isEdit;
    public String projectScope;

}
