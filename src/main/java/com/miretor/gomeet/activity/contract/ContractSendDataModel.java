/*
 * Collects what a signing step needs in a mutable bean filled through setters and passed on as a
 * Serializable extra. It identifies one contract by contractId, or several by contractIds. It also
 * carries the signer's details, role, project, contract type and signature image address.
 */
package com.miretor.gomeet.activity.contract;

import java.io.Serializable;
import java.util.List;

/**
 * 签署电子合同时交给活体检测页面的数据（"contractData"）。
 */
public class ContractSendDataModel implements Serializable {

    private String contractId;
    /** 批量签署的合同ID（contractType为"0"时） */
    private List<String> contractIds;
    private String signPartyId;
    /**
     * workerName and zhongZhuang can be set, but this class offers no getter for them.
     */
    private String workerName;
    private String idNumber;
    private String contractType;
    private String roleId;
    private String projectId;
    private boolean zhongZhuang;
    /** 签名图片地址 */
    private String signImageUrl;

    public String getContractId() {
        return contractId;
    }

    public void setContractId(String contractId) {
        this.contractId = contractId;
    }

    public List<String> getContractIds() {
        return contractIds;
    }

    /**
     * The caller's list is stored as given, so later changes to it are seen here.
     */
    public void setContractIds(List<String> contractIds) {
        this.contractIds = contractIds;
    }

    public String getSignPartyId() {
        return signPartyId;
    }

    public void setSignPartyId(String signPartyId) {
        this.signPartyId = signPartyId;
    }

    public void setWorkerName(String workerName) {
        this.workerName = workerName;
    }

    public String getIdNumber() {
        return idNumber;
    }

    public void setIdNumber(String idNumber) {
        this.idNumber = idNumber;
    }

    public String getContractType() {
        return contractType;
    }

    public void setContractType(String contractType) {
        this.contractType = contractType;
    }

    public String getRoleId() {
        return roleId;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public String getProjectId() {
        return projectId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public void setZhongZhuang(boolean zhongZhuang) {
        this.zhongZhuang = zhongZhuang;
    }

    public String getSignImageUrl() {
        return signImageUrl;
    }

    public void setSignImageUrl(String signImageUrl) {
        this.signImageUrl = signImageUrl;
    }
}
