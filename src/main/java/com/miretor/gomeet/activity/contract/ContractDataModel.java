/*
 * Holds one contract's details in fields that only have getters. The top level covers the project
 * and the parties, DetailsInfo holds the terms and DetailsTimeInfo the creation time. With no
 * setters or constructor arguments, values arrive only through field-based parsing. Each nested
 * class is Serializable as well, so the whole object can travel as one Intent extra.
 */
package com.miretor.gomeet.activity.contract;

import java.io.Serializable;

/**
 * 电子合同详情，由Gson按接口返回的字段名解析；作为"data"传给修改合同页面，所以可序列化。
 */
public class ContractDataModel implements Serializable {

    /**
     * Field names must match the response keys exactly, because parsing maps keys onto fields by
     * name.
     */
    private String contractId;
    /** 合同状态 */
    private String contractStatus;
    private String projectId;
    private String projectName;
    /** 发起人 */
    private String originatorName;
    /** 甲方（公司） */
    private String partyAId;
    private String partyAName;
    /** 乙方（班组长/分包） */
    private String partyBId;
    private String partyBName;
    /**
     * Kept as a string, so leading zeros and letters in the number are kept.
     */
    private String partyBIdNumber;
    private String partyBPhone;
    /** 丙方（工人） */
    private String partyCName;
    /**
     * Stays null when the response has no such object, so check it before calling its getters.
     */
    private DetailsInfo detailsInfo;
    private DetailsTimeInfo detailsTimeInfo;

    public String getContractId() {
        return contractId;
    }

    public String getContractStatus() {
        return contractStatus;
    }

    public String getProjectId() {
        return projectId;
    }

    public String getProjectName() {
        return projectName;
    }

    public String getOriginatorName() {
        return originatorName;
    }

    public String getPartyAId() {
        return partyAId;
    }

    public String getPartyAName() {
        return partyAName;
    }

    public String getPartyBId() {
        return partyBId;
    }

    public String getPartyBName() {
        return partyBName;
    }

    public String getPartyBIdNumber() {
        return partyBIdNumber;
    }

    public String getPartyBPhone() {
        return partyBPhone;
    }

    public String getPartyCName() {
        return partyCName;
    }

    public DetailsInfo getDetailsInfo() {
        return detailsInfo;
    }

    public DetailsTimeInfo getDetailsTimeInfo() {
        return detailsTimeInfo;
    }

    /** 合同条款 */
    public static class DetailsInfo implements Serializable {
        /** 工时制度 */
        private String workingSystemType;
        private String jobType;
        /**
         * Wage and amount values stay strings. A reader doing arithmetic must parse them and
         * handle empty or missing values.
         */
        private String basicDailyWage;
        /** 工资结算方式 */
        private String wagesSettlementType;
        private String dailyWage;
        private String unitMeasurement;
        private String amountPerUnit;
        /** 补充事项 */
        private String supplementaryMatters;

        public String getWorkingSystemType() {
            return workingSystemType;
        }

        public String getJobType() {
            return jobType;
        }

        public String getBasicDailyWage() {
            return basicDailyWage;
        }

        public String getWagesSettlementType() {
            return wagesSettlementType;
        }

        public String getDailyWage() {
            return dailyWage;
        }

        public String getUnitMeasurement() {
            return unitMeasurement;
        }

        public String getAmountPerUnit() {
            return amountPerUnit;
        }

        public String getSupplementaryMatters() {
            return supplementaryMatters;
        }
    }

    public static class DetailsTimeInfo implements Serializable {
        /**
         * Kept as the server's string, not parsed into a date type.
         */
        private String createTime;

        public String getCreateTime() {
            return createTime;
        }
    }
}
