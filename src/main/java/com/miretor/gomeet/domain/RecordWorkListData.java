/*
 * Holds one work-record row for a worker: start and end times, date, work day, confirmation state,
 * pay and remark strings, and a selection flag. Most fields are private with getters and setters,
 * but projectId is public. setWorkComfState keeps workComfStateName in step with the state code.
 * It maps 01, 02 and 03 to labels and anything else to 未知状态. confirmmark and signdays start as
 * empty strings, while the other string fields start as null.
 */
package com.miretor.gomeet.domain;

public class RecordWorkListData {
    private String startTime;
    private String endTime;
    private String workTime;
    /**
     * The field is named Date with a capital letter, but its accessors are getDate and setDate.
     * setDate assigns it without this because the field name differs in case from the parameter.
     */
    private String Date;
    private String workDay;
    private String workComfState;
    private String workloadDetailId;
    private String workerId;
    /**
     * Public and without accessors, unlike the other fields here.
     */
    public String projectId;
    private String workComfStateName;
    private String payconfirm;
    private String workername;
    /**
     * A primitive int, defaulting to 0 until set.
     */
    private int checkState;

    public int getCheckState() {
        return checkState;
    }

    public void setCheckState(int checkState) {
        this.checkState = checkState;
    }

    public String getWorkername() {
        return workername;
    }

    public void setWorkername(String workername) {
        this.workername = workername;
    }

    public String getPayconfirm() {
        return payconfirm;
    }

    public void setPayconfirm(String payconfirm) {
        this.payconfirm = payconfirm;
    }

    public String getWorkComfStateName() {
        return workComfStateName;
    }

    public void setWorkComfStateName(String workComfStateName) {
        this.workComfStateName = workComfStateName;
    }

    private String confirmType;

    private String startToEndTime;

    public String getConfirmType() {
        return confirmType;
    }

    public void setConfirmType(String confirmType) {
        this.confirmType = confirmType;
    }

    public String getStartToEndTime() {
        return startToEndTime;
    }

    public void setStartToEndTime(String startToEndTime) {
        this.startToEndTime = startToEndTime;
    }

    /**
     * Starts as an empty string, so getConfirmmark returns "" rather than null until set; setting
     * null is still allowed.
     */
    private String confirmmark="";

    public String getConfirmmark() {
        return confirmmark;
    }

    public void setConfirmmark(String confirmmark) {
        this.confirmmark = confirmmark;
    }

    private String signdays="";

    public String getSigndays() {
        return signdays;
    }

    public void setSigndays(String signdays) {
        this.signdays = signdays;
    }

    public String getWorkerId() {
        return workerId;
    }

    public void setWorkerId(String workerId) {
        this.workerId = workerId;
    }

    /**
     * Its accessors are getmPay and setmPay, matching the field name exactly.
     */
    private String mPay;
    private boolean isCheck;

    public String getmPay() {
        return mPay;
    }

    public void setmPay(String mPay) {
        this.mPay = mPay;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean isCheck) {
        this.isCheck = isCheck;
    }

    public String getReMarksInfo() {
        return reMarksInfo;
    }

    public void setReMarksInfo(String reMarksInfo) {
        this.reMarksInfo = reMarksInfo;
    }

    private String reMarksInfo;
    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getWorkTime() {
        return workTime;
    }

    public void setWorkTime(String workTime) {
        this.workTime = workTime;
    }

    public String getDate() {
        return Date;
    }

    public void setDate(String date) {
        Date = date;
    }

    public String getWorkDay() {
        return workDay;
    }

    public void setWorkDay(String workDay) {
        this.workDay = workDay;
    }

    public String getWorkComfState() {
        return workComfState;
    }

    public String getWorkloadDetailId() {
        return workloadDetailId;
    }

    public void setWorkloadDetailId(String workloadDetailId) {
        this.workloadDetailId = workloadDetailId;
    }

    /**
     * Every input yields a label: 01, 02 and 03 map to their text, and any other value gives 未知状态.
     * Null also gets 未知状态, because the literal's equals avoids a NullPointerException. For
     * example, setWorkComfState("02") stores "02" and sets the name to 工人已确认. A later
     * setWorkComfStateName call overrides the derived label until the next state is set.
     */
    public void setWorkComfState(String workComfState) {
        this.workComfState = workComfState;
        if ("01".equals(workComfState)){
            setWorkComfStateName("待工人确认");
        }else if ("02".equals(workComfState)){
            setWorkComfStateName("工人已确认");
        }else if ("03".equals(workComfState)){
            setWorkComfStateName("经理直接确认");
        }else {
            setWorkComfStateName("未知状态");
        }
    }
}
