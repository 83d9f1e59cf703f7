/*
 * Describes one subcontract entry in a project's subcontract list: the ids and states of the
 * subcontract and its parent, the contractor, contract name and total price, approval state, a
 * rating, contact phone, project name and scope. Fields are private with plain getters and
 * setters, have no defaults beyond Java's and no logic between them, so the three state fields and
 * the project ids are never kept in step here. The class is Serializable without a declared
 * serialVersionUID, so Java derives one from the class shape; changing the members changes that
 * id, and instances serialized before the change no longer deserialize.
 */
package com.miretor.gomeet.domain;

import java.io.Serializable;

/**
 * 每个子包的信息
 * <p>
 * 查询项目分包列表的时候使用
 */
public class SharingContractData implements Serializable {
    private String projectId; // 项目Id
    private String subcontractorName;//承接单位名称
    private String subcontractorId;// 承包人Id
    private String isFirstLevel;   //是否直接分包
    private String parentProjectId;//父项目id
    private String subProjectId;  //子项目Id
    /**
     * contractNanme is spelled this way in its getter and setter too, so any access by property
     * name must use that exact spelling.
     */
    private String contractNanme; //分包合同名称 ， 也是子项目名称
    /**
     * projectPay is a boxed Double that starts null; unboxing it into a double before it is set
     * throws NullPointerException.
     */
    private Double projectPay;   //分包合同总价
    private String subProjectState; //子项目状态
    /**
     * The capitalised field name means setParentProjectState assigns it without this; the getter
     * still exposes it as parentProjectState.
     */
    private String ParentProjectState;  //父项目状态
    private String approvalState;  //审批状态

    /**
     * commenta is a primitive float, so it reads 0.0 until set and cannot represent a missing
     * rating.
     */
    private float commenta;//评分

    private String contractPhone; //发包人联系方式
    private String projectName;

    private String projectScope;//项目范围
    private String projectState;


    public String getProjectName() {
        return projectName;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public String getContractPhone() {
        return contractPhone;
    }

    public void setContractPhone(String contractPhone) {
        this.contractPhone = contractPhone;
    }

    public String getParentProjectState() {
        return ParentProjectState;
    }

    public void setParentProjectState(String parentProjectState) {
        ParentProjectState = parentProjectState;
    }

    public String getProjectState() {
        return projectState;
    }

    public void setProjectState(String projectState) {
        this.projectState = projectState;
    }

    public String getProjectId() {
        return projectId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public String getSubcontractorName() {
        return subcontractorName;
    }

    public void setSubcontractorName(String subcontractorName) {
        this.subcontractorName = subcontractorName;
    }

    public String getSubcontractorId() {
        return subcontractorId;
    }

    public void setSubcontractorId(String subcontractorId) {
        this.subcontractorId = subcontractorId;
    }

    public String getIsFirstLevel() {
        return isFirstLevel;
    }

    public float getCommenta() {
        return commenta;
    }

    public void setCommenta(float commenta) {
        this.commenta = commenta;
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

    public String getSubProjectId() {
        return subProjectId;
    }

    public void setSubProjectId(String subProjectId) {
        this.subProjectId = subProjectId;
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

    public String getApprovalState() {
        return approvalState;
    }

    public void setApprovalState(String approvalState) {
        this.approvalState = approvalState;
    }

    public String getProjectScope() {
        return projectScope;
    }

    public void setProjectScope(String projectScope) {
        this.projectScope = projectScope;
    }

    /**
     * The string covers the ids, names, price, states and scope but leaves out commenta,
     * contractPhone and projectName.
     */
    @Override
    public String toString() {
        return "SharingContractData [projectId=" + projectId
                + ", subcontractorName=" + subcontractorName
                + ", subcontractorId=" + subcontractorId + ", isFirstLevel="
                + isFirstLevel + ", parentProjectId=" + parentProjectId
                + ", subProjectId=" + subProjectId + ", contractNanme="
                + contractNanme + ", projectPay=" + projectPay
                + ", subProjectState=" + subProjectState
                + ", ParentProjectState=" + ParentProjectState
                + ", approvalState=" + approvalState + ", projectScope="
                + projectScope + ", projectState=" + projectState + "]";
    }
}
