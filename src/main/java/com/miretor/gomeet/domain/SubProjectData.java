/*
 * Describes one subproject together with its parent project: ids, names, contractor, two
 * contract-name fields, several state fields, price, scope, level and approval flags, parent
 * contact and company details, member count, attendance type, an icon list and a count of workers
 * present. Most fields are private with plain accessors, but attType and numberOfWorkersPresent
 * are public, so they can be changed directly as well as through their methods. Nothing is
 * computed or kept in step between fields. Unlike SharingContractData, which carries a similar
 * subset, the class is not Serializable.
 */
package com.miretor.gomeet.domain;

import java.util.List;

public class SubProjectData {
    private String projectId;//父项目编号
    private String projectName;//父项目名称
    private String subcontractorName;//承建单位
    private String subcontractorId;//承建单位ID
    private String subProjectId;//子项目编号
    private String contractName;//子项目合同名称
    /**
     * contractNanme is a field separate from contractName, and each has its own getter and setter,
     * so writing one leaves the other unchanged.
     */
    private String contractNanme;
    /**
     * projectState, projectStatus and subProjectState are three independent Strings; setting one
     * does not update the others.
     */
    private String projectState;
    private String projectStatus;//子项目状态
    /**
     * newSubproject and newSubprojects are two separate int fields with nearly identical accessor
     * names; both read 0 until set, and writing one does not touch the other.
     */
    private int newSubproject;//是否为新增加子项目的标志；
    /**
     * projectPay is a boxed Double that stays null until set, so unboxing it early throws
     * NullPointerException.
     */
    private Double projectPay;
    private String  projectScope;
    private String isFirstLevel;
    private String parentProjectId;
    private String parContractName;
    private String approvalState;
    private String projectCode ; //项目编号
    /**
     * This field is reached through two accessor pairs, getParContractMan/setParContractMan and
     * getParContractCmp/setParContractCmp, and both pairs read and write this same field.
     */
    private String parContractMan;//父项目他们的联系人
    private String parContractPhone;//父项目他们的联系电话
    private String parApprovalState;
    private String undertakeMonitor;//子项目是否总承包管理
    private String isAllowModify;//是否允许变更
    private String subProjectState;

    private String parCompanyName;
    private String subcontractorNumber;//成员人数
    /**
     * attType is public and also has a getter and setter, both of which read and write this same
     * field.
     */
    public String attType;

    public String getAttType() {
        return attType;
    }

    public void setAttType(String attType) {
        this.attType = attType;
    }

    public int getNewSubprojects() {
        return newSubprojects;
    }

    public void setNewSubprojects(int newSubprojects) {
        this.newSubprojects = newSubprojects;
    }

    /**
     * Declared after its accessors; where a field sits in the class has no effect on them.
     */
    private int newSubprojects;

    public String getSubcontractorNumber() {
        return subcontractorNumber;
    }

    public void setSubcontractorNumber(String subcontractorNumber) {
        this.subcontractorNumber = subcontractorNumber;
    }

    public String getParCompanyName() {
        return parCompanyName;
    }

    public void setParCompanyName(String parCompanyName) {
        this.parCompanyName = parCompanyName;
    }

    public String getParContractMan() {
        return parContractMan;
    }

    public void setParContractMan(String parContractMan) {
        this.parContractMan = parContractMan;
    }

    public String getParApprovalState() {
        return parApprovalState;
    }

    public void setParApprovalState(String parApprovalState) {
        this.parApprovalState = parApprovalState;
    }

    public String getIsAllowModify() {
        return isAllowModify;
    }

    public void setIsAllowModify(String isAllowModify) {
        this.isAllowModify = isAllowModify;
    }

    public String getUndertakeMonitor() {
        return undertakeMonitor;
    }

    public void setUndertakeMonitor(String undertakeMonitor) {
        this.undertakeMonitor = undertakeMonitor;
    }

    public int getNewSubproject() {
        return newSubproject;
    }

    public void setNewSubproject(int newSubproject) {
        this.newSubproject = newSubproject;
    }

    public String getParContractCmp() {
        return parContractMan;
    }

    /**
     * Writes parContractMan, the same field setParContractMan writes, so whichever setter runs
     * last decides the value.
     */
    public void setParContractCmp(String parContractMan) {
        this.parContractMan = parContractMan;
    }

    public String getParContractPhone() {
        return parContractPhone;
    }

    public void setParContractPhone(String parContractPhone) {
        this.parContractPhone = parContractPhone;
    }

    public String getSubcontractorName() {
        return subcontractorName;
    }

    public void setSubcontractorName(String subcontractorName) {
        this.subcontractorName = subcontractorName;
    }

    public String getProjectName() {
        return projectName;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public String getProjectId() {
        return projectId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public String getSubProjectId() {
        return subProjectId;
    }

    public void setSubProjectId(String subProjectId) {
        this.subProjectId = subProjectId;
    }

    public String getContractName() {
        return contractName;
    }

    public void setContractName(String contractName) {
        this.contractName = contractName;
    }

    public String getProjectState() {
        return projectState;
    }

    public void setProjectState(String projectState) {
        this.projectState = projectState;
    }

    public String getProjectStatus() {
        return projectStatus;
    }

    public void setProjectStatus(String projectStatus) {
        this.projectStatus = projectStatus;
    }

    public String getSubcontractorId() {
        return subcontractorId;
    }

    public void setSubcontractorId(String subcontractorId) {
        this.subcontractorId = subcontractorId;
    }

    public String getContractNanme() {
        return contractNanme;
    }

    public void setContractNanme(String contractNanme) {
        this.contractNanme = contractNanme;
    }

    public Double getProjectPay() {
        return projectPay;
    }

    public void setProjectPay(Double projectPay) {
        this.projectPay = projectPay;
    }

    public String getSubProjectState() {
        return subProjectState;
    }

    public void setSubProjectState(String subProjectState) {
        this.subProjectState = subProjectState;
    }

    public String getProjectScope() {
        return projectScope;
    }

    public void setProjectScope(String projectScope) {
        this.projectScope = projectScope;
    }
    public String getIsFirstLevel() {
        return isFirstLevel;
    }

    public void setIsFirstLevel(String isFirstLevel) {
        this.isFirstLevel = isFirstLevel;
    }
    public String getParentProjectId() {
        return parentProjectId;
    }

    public void setParentProjectId(String parentProjectId) {
        this.parentProjectId = parentProjectId;
    }
    public String getParContractName() {
        return parContractName;
    }

    public void setParContractName(String parContractName) {
        this.parContractName = parContractName;
    }
    public String getApprovalState() {
        return approvalState;
    }

    public void setApprovalState(String approvalState) {
        this.approvalState = approvalState;
    }
    public String getProjectCode() {
        return projectCode;
    }

    public void setProjectCode(String projectCode) {
        this.projectCode = projectCode;
    }
    /**
     * iconList starts as null, not an empty list, so getIconList returns null until setIconList
     * runs, and callers that iterate it must check first; the setter keeps the caller's list
     * itself.
     */
    private List<Integer> iconList = null;


    public List<Integer> getIconList() {
        return iconList;
    }

    public void setIconList(List<Integer> iconList) {
        this.iconList = iconList;
    }
    /**
     * A public primitive, so it reads 0 until set and can be changed directly or through its
     * accessors.
     */
    public int numberOfWorkersPresent;//每个项目考勤人数



    public int getNumberOfWorkersPresent() {
        return numberOfWorkersPresent;
    }

    public void setNumberOfWorkersPresent(int numberOfWorkersPresent) {
        this.numberOfWorkersPresent = numberOfWorkersPresent;
    }
}
