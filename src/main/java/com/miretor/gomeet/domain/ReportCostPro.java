/*
 * Holds one cost summary row per project and subcontractor, with needPay, perPay, alreadyPay and
 * toBePay stored as text. No arithmetic ties these amounts together, so the class never checks
 * that paid and outstanding amounts add up.
 */
package com.miretor.gomeet.domain;

public class ReportCostPro {
    /**
     * The field name starts with a capital S, so setSubcontractorId assigns it without this; the
     * accessors still expose it as subcontractorId.
     */
    private String SubcontractorId ;
    private String  needPay ;
    private String  perPay;
    private String  alreadyPay ;
    private String  projectId ;
    private String projectName ;
    private String projectScope ;
    private String toBePay ;

    public String getProjectName() {
        return projectName;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public String getToBePay() {
        return toBePay;
    }

    public void setToBePay(String toBePay) {
        this.toBePay = toBePay;
    }

    public String getSubcontractorId() {
        return SubcontractorId;
    }

    public void setSubcontractorId(String subcontractorId) {
        SubcontractorId = subcontractorId;
    }

    public String getNeedPay() {
        return needPay;
    }

    public void setNeedPay(String needPay) {
        this.needPay = needPay;
    }

    public String getPerPay() {
        return perPay;
    }

    public void setPerPay(String perPay) {
        this.perPay = perPay;
    }

    public String getAlreadyPay() {
        return alreadyPay;
    }

    public void setAlreadyPay(String alreadyPay) {
        this.alreadyPay = alreadyPay;
    }

    public String getProjectId() {
        return projectId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public String getProjectScope() {
        return projectScope;
    }

    public void setProjectScope(String projectScope) {
        this.projectScope = projectScope;
    }
}
