/*
 * Holds one contractor's details as strings, parsed from the contractor list response and shown in
 * the list rows. The whole object is passed to the detail screen as an Intent extra. getdataMap
 * turns it into a flat map from field name to value.
 */
package com.miretor.gomeet.activity.myproject.projectinfo.buildcontractor;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * Serializable so that it can be put in an Intent as "itemData". Every field is a plain String, so
 * serialization needs nothing further.
 */
public class MyData implements Serializable {
    /**
     * The server's id for the contractor. It is also sent on its own as the "contractorId" extra
     * when a row is opened; the add path sends none.
     */
    public String contractorId;
    /**
     * 参建单位类型
     */
    public String corpType;
    /**
     * 参建单位类型名称
     */
    public String corpTypeName;
    /**
     * 企业名称
     */
    public String corpName;
    /**
     * 社会统一信用代码
     */
    public String corpCode;
    /**
     * 企业注册地
     */
    public String addressCode;
    /**
     * Not read from the contractor response. The list screen fills it from the region-code lookup,
     * so it is null when that lookup had no entry for addressCode.
     */
    public String addressName;
    /**
     * 注册时间
     */
    public String registeredTime;
    /**
     * 注册资本
     */
    public String registeredCapital;
    /**
     * 实缴资本
     */
    public String paidInCapital;
    /**
     * 办公电话
     */
    public String officePhone;
    /**
     * 项目负责人姓名
     */
    public String pmName;
    /**
     * 项目负责人电话
     */
    public String pmPhone;
    /**
     * 企业邮箱
     */
    public String enterpriseMail;
    /**
     * 通讯地址
     */
    public String address;
    /**
     * 邮政编码
     */
    public String postalCode;
    /**
     * 法人代表姓名
     */
    public String corporateRepresentative;
    /**
     * 法人代表身份证号
     */
    public String corporateRepresentativeIdNumber;
    /**
     * 法人代表电话号码
     */
    public String corporateRepresentativePhone;
    /**
     * 劳务负责人姓名
     */
    public String labourManagerName;
    /**
     * 劳务负责人身份证号
     */
    public String labourManagerIdNumber;
    /**
     * 劳务负责人电话号码
     */
    public String labourManagerPhone;
    /**
     * 有关人电话联系人姓名
     */
    public String contractName;
    /**
     * 有关人电话
     */
    public String contractPhone;
    /**
     * 企业注册地址
     */
    public String registerAddress;

    /**
     * 办公地址
     */
    public String officeAddress;
    /**
     * 项目负责人证件号码
     */
    public String pmIdcardNumber;
    /**
     * 保证金
     */
    public String cashDeposit;
    //安全生产许可证类型
    public String registerType;
    //安全生产许可证类型名称
    public String registerTypeName;

    /**
     * Builds a new HashMap keyed by each field's exact name. Fields that are null stay as null
     * values, since HashMap allows them. Each call returns a fresh map, so changing the map leaves
     * this object as it was.
     */
    public Map<String, String> getdataMap() {
        Map<String, String> dataMap = new HashMap<String, String>();
        dataMap.put("contractorId", contractorId);
        dataMap.put("corpType", corpType);
        dataMap.put("corpTypeName", corpTypeName);
        dataMap.put("corpName", corpName);
        dataMap.put("corpCode", corpCode);
        dataMap.put("addressCode", addressCode);
        dataMap.put("addressName", addressName);
        dataMap.put("registeredTime", registeredTime);
        dataMap.put("registeredCapital", registeredCapital);
        dataMap.put("paidInCapital", paidInCapital);
        dataMap.put("officePhone", officePhone);
        dataMap.put("pmName", pmName);
        dataMap.put("pmPhone", pmPhone);
        dataMap.put("enterpriseMail", enterpriseMail);
        dataMap.put("address", address);
        dataMap.put("postalCode", postalCode);
        dataMap.put("corporateRepresentative", corporateRepresentative);
        dataMap.put("corporateRepresentativeIdNumber", corporateRepresentativeIdNumber);
        dataMap.put("corporateRepresentativePhone", corporateRepresentativePhone);
        dataMap.put("labourManagerName", labourManagerName);
        dataMap.put("labourManagerIdNumber", labourManagerIdNumber);
        dataMap.put("labourManagerPhone", labourManagerPhone);
        dataMap.put("contractName", contractName);
        dataMap.put("contractPhone", contractPhone);
        dataMap.put("registerAddress", registerAddress);
        dataMap.put("officeAddress", officeAddress);
        dataMap.put("pmIdcardNumber", pmIdcardNumber);
        dataMap.put("cashDeposit", cashDeposit);
        dataMap.put("registerType", registerType);
        dataMap.put("registerTypeName", registerTypeName);
        return dataMap;
    }
}
