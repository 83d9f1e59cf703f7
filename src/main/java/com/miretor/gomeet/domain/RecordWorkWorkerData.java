/*
 * Holds one worker's row for recording work over a date range: identity, job type, dates,
 * selection state, day and work-day counts, unit price, amount, remark, payment type and amount,
 * salary, a flag and a list of RewardInfo entries. Every quantity is kept as text, several with
 * preset defaults. No setter recalculates another field except setListRewardInfo, which rebuilds
 * confirmMark from the rewards, so whichever of setConfirmMark and setListRewardInfo runs last
 * decides the remark. The class is Serializable, so the reward list travels with it.
 */
package com.miretor.gomeet.domain;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 整体记工时的vo类
 *
 */
public class RecordWorkWorkerData implements Serializable {
    private static final long serialVersionUID = 1L;
    private String name; //姓名
    private String jobType; //工种
    private String startDate;    //开始时间
    private String endDate;  //结束时间
    private String workerId; //工人ID

    private boolean isCheck;    //是否选中

    /**
     * days starts as an empty string rather than null, so it can be shown or concatenated before
     * anything sets it.
     */
    private String days = ""; //多少天
    /**
     * A fresh row reads 1 work-day at a price of 100 with an amount of 100; setSum and setPrice
     * only assign, so pay stays 100 until setPay is called.
     */
    private String sum = "1"; //工日
    private String price = "100";    //单价
    private String pay = "100";  //金额

    private String confirmMark; // 备注
    private String opperType = "01" ;// 付款方式
    private String opperMoney;//付款金额
    private String salary="100";
    private boolean isopper=true;
    /**
     * Starts as an empty list, so getListRewardInfo returns a usable list until setListRewardInfo
     * replaces it.
     */
    private List<RewardInfo> listRewardInfo = new ArrayList<RewardInfo>();
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getJobType() {
        return jobType;
    }

    public void setJobType(String jobType) {
        this.jobType = jobType;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getWorkerId() {
        return workerId;
    }

    public void setWorkerId(String workerId) {
        this.workerId = workerId;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean isCheck) {
        this.isCheck = isCheck;
    }

    public String getSum() {
        return sum;
    }

    public void setSum(String sum) {
        this.sum = sum;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getPay() {
        return pay;
    }

    public void setPay(String pay) {
        this.pay = pay;
    }

    public String getDays() {
        return days;
    }

    public void setDays(String days) {
        this.days = days;
    }

    public String getConfirmMark() {
        return confirmMark;
    }

    public void setConfirmMark(String confirmMark) {
        this.confirmMark = confirmMark;
    }

    public String getOpperType() {
        return opperType;
    }

    public void setOpperType(String opperType) {
        this.opperType = opperType;
    }

    public String getOpperMoney() {
        return opperMoney;
    }

    public void setOpperMoney(String opperMoney) {
        this.opperMoney = opperMoney;
    }

    public String getSalary() {
        return salary;
    }

    public void setSalary(String salary) {
        this.salary = salary;
    }

    public boolean isIsopper() {
        return isopper;
    }

    public void setIsopper(boolean isopper) {
        this.isopper = isopper;
    }

    public List<RewardInfo> getListRewardInfo() {
        return listRewardInfo;
    }

    /**
     * Keeps the caller's list itself, so later changes to that list show through the getter but do
     * not rebuild confirmMark. Each reward becomes its remark, eight spaces, its record time and
     * CRLF; two rewards give r1, eight spaces, t1, CRLF, then r2, eight spaces, t2, CRLF. An empty
     * list sets confirmMark to an empty string. A null list is stored, then size() throws
     * NullPointerException before confirmMark changes.
     */
    public void setListRewardInfo(List<RewardInfo> listRewardInfo) {
        this.listRewardInfo = listRewardInfo;
        int size =listRewardInfo.size();
        String str ="";
        for(int i=0;i<size;i++){
            str+=listRewardInfo.get(i).getRemark()+"        "+listRewardInfo.get(i).getRecordTimeStr()+"\r\n";
        }
        confirmMark=str;
    }

    @Override
    public String toString() {
        return "RecordWorkWorkerData [name=" + name + ", workerId=" + workerId
                + ", isCheck=" + isCheck + ", jobType=" + jobType
                + ", startDate=" + startDate + ", endDate=" + endDate
                + ", days=" + days + ", sum=" + sum + ", price=" + price
                + ", pay=" + pay + ", confirmMark=" + confirmMark
                + ", opperType=" + opperType + ", opperMoney=" + opperMoney
                + ", salary=" + salary + ", isopper=" + isopper
                + ", listRewardInfo=" + listRewardInfo + "]";
    }
}
