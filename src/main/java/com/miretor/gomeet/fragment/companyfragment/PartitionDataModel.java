/*
 * Holds one authority role's summary as six string fields, with getters and setters for each
 * field. It can be built empty and filled through the setters, or filled at once through the
 * six-argument constructor.
 */
package com.miretor.gomeet.fragment.companyfragment;

import java.io.Serializable;

/**
 * Serializable allows an instance to be put in an Intent or Bundle as an extra.
 */
public class PartitionDataModel implements Serializable{
    private String authRoleId;
    private String authRoleName;
    /**
     * Counts are stored as strings, so they can be shown as text without any number conversion.
     */
    private String underwayProjectTotal;
    private String subcontractorNumber;
    private String bePresentWorkerTotal;
    private String noRealNameAuthenticationWorkerTotal;

    /**
     * Leaves every field null until the setters are called.
     */
    public PartitionDataModel() {
    }

    /**
     * The arguments must be given in the same order as the fields are declared: id, name, project
     * total, subcontractor number, present workers and workers without real-name authentication.
     */
    public PartitionDataModel(String authRoleId, String authRoleName, String underwayProjectTotal, String subcontractorNumber, String bePresentWorkerTotal, String noRealNameAuthenticationWorkerTotal) {
        this.authRoleId = authRoleId;
        this.authRoleName = authRoleName;
        this.underwayProjectTotal = underwayProjectTotal;
        this.subcontractorNumber = subcontractorNumber;
        this.bePresentWorkerTotal = bePresentWorkerTotal;
        this.noRealNameAuthenticationWorkerTotal = noRealNameAuthenticationWorkerTotal;
    }

    public String getAuthRoleId() {
        return authRoleId;
    }

    public void setAuthRoleId(String authRoleId) {
        this.authRoleId = authRoleId;
    }

    public String getAuthRoleName() {
        return authRoleName;
    }

    public void setAuthRoleName(String authRoleName) {
        this.authRoleName = authRoleName;
    }

    public String getUnderwayProjectTotal() {
        return underwayProjectTotal;
    }

    public void setUnderwayProjectTotal(String underwayProjectTotal) {
        this.underwayProjectTotal = underwayProjectTotal;
    }

    public String getSubcontractorNumber() {
        return subcontractorNumber;
    }

    public void setSubcontractorNumber(String subcontractorNumber) {
        this.subcontractorNumber = subcontractorNumber;
    }

    public String getBePresentWorkerTotal() {
        return bePresentWorkerTotal;
    }

    public void setBePresentWorkerTotal(String bePresentWorkerTotal) {
        this.bePresentWorkerTotal = bePresentWorkerTotal;
    }

    public String getNoRealNameAuthenticationWorkerTotal() {
        return noRealNameAuthenticationWorkerTotal;
    }

    public void setNoRealNameAuthenticationWorkerTotal(String noRealNameAuthenticationWorkerTotal) {
        this.noRealNameAuthenticationWorkerTotal = noRealNameAuthenticationWorkerTotal;
    }
}
