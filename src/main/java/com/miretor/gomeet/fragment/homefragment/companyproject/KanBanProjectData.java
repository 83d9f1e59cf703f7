/*
 * Plain holder for one project list entry: ids, name, number, creator details, state and status
 * strings, sub-project and subcontractor ids, and attType.
 */
package com.miretor.gomeet.fragment.homefragment.companyproject;

//项目第一列表
class KanBanProjectData {
    //data
    public String projectState;
    public String projectId;
    public String projectName;
    public String projectNo;
    public String projectCreateUserPhone;
    public String projectCreateUser;
    public String projectStatus;
    public String subProjectId;
    public String subContractorId;
    public String attType;
}
