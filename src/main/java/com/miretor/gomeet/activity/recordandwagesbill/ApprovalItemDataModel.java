/*
 * Holds one visitor approval entry as plain strings, set and read through accessors with no
 * checks. Every field is null until its setter runs. CompanyApprovalAdapter reads the project
 * name, the visitor details, the validity text, the reason and the photo path to fill one list
 * row.
 */
package com.miretor.gomeet.activity.recordandwagesbill;

/**
 *  审批详情item数据模型
 */
public class ApprovalItemDataModel {

    /**
     * CompanyApprovalAdapter displays neither this, visitorId nor proposerId.
     */
    private String projectId;//工程Id

	private String projectName;//工程名称

    private String visitorId;//Id

    private String idNumber;//身份证

    private String visitorName;//姓名

    private  String visitorJob;//职位

    private String visitorPhone;//电话

    /**
     * Shown as given in the row's unuseTime view, without parsing.
     */
    private String visitorTermOfValidity;//来访日期

    private String visitorReason;//在场作业的主要内容

    /**
     * CompanyApprovalAdapter calls equals on this value, so it must be non-null when a row is
     * bound. An empty string leaves the row without an image.
     */
    private String visitorPhoto;//人像path

    private String proposerId;//申请人id

    public String getProjectId() {
        return projectId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public String getProjectName() {
        return projectName;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public String getVisitorId() {
        return visitorId;
    }

    public void setVisitorId(String visitorId) {
        this.visitorId = visitorId;
    }

    public String getIdNumber() {
        return idNumber;
    }

    public void setIdNumber(String idNumber) {
        this.idNumber = idNumber;
    }

    public String getVisitorName() {
        return visitorName;
    }

    public void setVisitorName(String visitorName) {
        this.visitorName = visitorName;
    }

    public String getVisitorJob() {
        return visitorJob;
    }

    public void setVisitorJob(String visitorJob) {
        this.visitorJob = visitorJob;
    }

    public String getVisitorPhone() {
        return visitorPhone;
    }

    public void setVisitorPhone(String visitorPhone) {
        this.visitorPhone = visitorPhone;
    }

    public String getVisitorTermOfValidity() {
        return visitorTermOfValidity;
    }

    public void setVisitorTermOfValidity(String visitorTermOfValidity) {
        this.visitorTermOfValidity = visitorTermOfValidity;
    }

    public String getVisitorReason() {
        return visitorReason;
    }

    public void setVisitorReason(String visitorReason) {
        this.visitorReason = visitorReason;
    }

    public String getVisitorPhoto() {
        return visitorPhoto;
    }

    /**
     * Pass an empty string rather than null for an entry without a photo.
     */
    public void setVisitorPhoto(String visitorPhoto) {
        this.visitorPhoto = visitorPhoto;
    }

    public String getProposerId() {
        return proposerId;
    }

    public void setProposerId(String proposerId) {
        this.proposerId = proposerId;
    }
}
