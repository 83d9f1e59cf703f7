/*
 * Holds one attendance entry from an audit list: who worked on which project and when, how they
 * signed in and out, photo URLs, hours, wages and the audit outcome. Nearly every field is public
 * and also has a plain getter and setter, so callers may read or write it either way. Two setters
 * do more than store a value. setSignType also derives signTypeName from the code, and
 * setSignState stores a Chinese label instead of the code it receives. Writing those public fields
 * directly skips both derivations.
 */
package com.miretor.gomeet.domain;

/** 待审核明细实体类 */
public class AuditInfo {
    /**
     * Stored and returned unchanged; toString prints it first.
     */
    public String attendanceId;
    /** 项目名称 */
    public String projectName;
    /** 工人名字 */
    public String name;
    /** 考勤类型 */
    public String signType;
    /** 考勤类型 */
    public String signTypeName;
    /** 考勤工资 */
    public Double signWages;
    /** 确认工资 */
    public Double confirmWages;
    /** 工作量描述 */
    public String workContent;
    /** 班组长名字 */
    public String teamLeaderName;
    /** 工作日期 */
    public String date;
    /** 头像url */
    public String headImage;
    /** 绑定卡照片url */
    public String bindimg;
    /** 考勤照片url上班 */
    public String signimg;
    /** 考勤照片url下班 */
    public String signoutimg;
    
    
    // 打卡方式
    public String signMode;
    // 上班时间
    public Double signHours;
    // 加班时间
    public Double overtime;
    // 上班打卡时间
    public String checkinTime;
    // 下班打卡时间
    public String checkoutTime;
    /**
     * It is boxed like the other money and hour fields, so it stays null until set rather than
     * defaulting to 0.
     */
    public Double payPerWork;
    // 确认工时
    public Double confirmHours;
    // 审核状态 03通过 04拒绝
    public String signState;
    /**
     * Independent of signState: no setter writes one from the other, and toString prints this
     * field but not signState.
     */
    public String stateName;
    /**
     * A primitive int, so an unset value reads as 0.
     */
    public int checkState;

    /**
     * Kept as a String, not a boolean; the class never inspects its value.
     */
    public String isTeamLeader;

    /**
     * The three input fields are primitive doubles and default to 0.0, unlike the boxed Double
     * fields; none of them appears in toString.
     */
    public double onlysigninput;

    public double signinoutinput;

    // 签到录入
    public double signbymoentinput;

    /**
     * Returns whatever signState holds: a label after setSignState("03") or setSignState("04"),
     * otherwise null or a value written straight into the public field.
     */
    public String getSignState() {
        return signState;
    }

    /** 按状态码设置审核状态文字，其他状态码不改变原值 */
    public void setSignState(String signState) {
        // The argument must be non-null because equals is called on it. Only 03 and 04 are mapped,
        // and any other code returns without touching the field. For example, setSignState("03")
        // followed by setSignState("05") leaves "审核通过".
        if (signState.equals("03")) {
            this.signState = "审核通过";
        } else if (signState.equals("04")) {
            this.signState = "审核拒绝";
        }
    }

    public double getSignbymoentinput() {
        return signbymoentinput;
    }

    public void setSignbymoentinput(double signbymoentinput) {
        this.signbymoentinput = signbymoentinput;
    }

    public double getOnlysigninput() {
        return onlysigninput;
    }

    public void setOnlysigninput(double onlysigninput) {
        this.onlysigninput = onlysigninput;
    }

    public double getSigninoutinput() {
        return signinoutinput;
    }

    public void setSigninoutinput(double signinoutinput) {
        this.signinoutinput = signinoutinput;
    }

    public String getHeadImage() {
        return headImage;
    }

    public void setHeadImage(String headImage) {
        this.headImage = headImage;
    }

    public String getBindimg() {
        return bindimg;
    }

    public void setBindimg(String bindimg) {
        this.bindimg = bindimg;
    }

    public String getSignimg() {
        return signimg;
    }

    public void setSignimg(String signimg) {
        this.signimg = signimg;
    }

    public String getSignoutimg() {
        return signoutimg;
    }

    public void setSignoutimg(String signoutimg) {
        this.signoutimg = signoutimg;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getIsTeamLeader() {
        return isTeamLeader;
    }

    public void setIsTeamLeader(String isTeamLeader) {
        this.isTeamLeader = isTeamLeader;
    }

    public String getTeamLeaderName() {
        return teamLeaderName;
    }

    public void setTeamLeaderName(String teamLeaderName) {
        this.teamLeaderName = teamLeaderName;
    }

    public String getSignMode() {
        return signMode;
    }

    public void setSignMode(String signMode) {
        this.signMode = signMode;
    }

    public Double getSignHours() {
        return signHours;
    }

    public void setSignHours(Double signHours) {
        this.signHours = signHours;
    }

    public Double getOvertime() {
        return overtime;
    }

    public void setOvertime(Double overtime) {
        this.overtime = overtime;
    }

    public String getCheckinTime() {
        return checkinTime;
    }

    public void setCheckinTime(String checkinTime) {
        this.checkinTime = checkinTime;
    }

    public String getCheckoutTime() {
        return checkoutTime;
    }

    public void setCheckoutTime(String checkoutTime) {
        this.checkoutTime = checkoutTime;
    }

    public Double getPayPerWork() {
        return payPerWork;
    }

    public void setPayPerWork(Double payPerWork) {
        this.payPerWork = payPerWork;
    }

    public Double getConfirmHours() {
        return confirmHours;
    }

    public void setConfirmHours(Double confirmHours) {
        this.confirmHours = confirmHours;
    }

    public int getCheckState() {
        return checkState;
    }

    public void setCheckState(int checkState) {
        this.checkState = checkState;
    }

    public String getAttendanceId() {
        return attendanceId;
    }

    public void setAttendanceId(String attendanceId) {
        this.attendanceId = attendanceId;
    }

    public AuditInfo() {
        super();
    }

    public String getProjectName() {
        return projectName;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSignType() {
        return signType;
    }

    /**
     * Stores the raw code before deriving its label, so signType is set even when the code is
     * unknown. For example, setSignType("02") gives signType "02" and signTypeName "短信签到".
     */
    public void setSignType(String signType) {
        this.signType = signType;
        // Only 01, 02 and 03 map to a label; any other code leaves signTypeName as it was. A null
        // argument has already been stored in signType before equals throws NullPointerException
        // here.
        if (signType.equals("01")) {
            this.signTypeName = "微信签到";
        } else if (signType.equals("02")) {
            this.signTypeName = "短信签到";
        } else if (signType.equals("03")) {
            this.signTypeName = "NFC签到";
        }
    }

    public Double getSignWages() {
        return signWages;
    }

    public void setSignWages(Double signWages) {
        this.signWages = signWages;
    }

    public Double getConfirmWages() {
        return confirmWages;
    }

    public void setConfirmWages(Double confirmWages) {
        this.confirmWages = confirmWages;
    }

    public String getWorkContent() {
        return workContent;
    }

    public void setWorkContent(String workContent) {
        this.workContent = workContent;
    }

    public String getStateName() {
        return stateName;
    }

    public void setStateName(String stateName) {
        this.stateName = stateName;
    }

    public String getSignTypeName() {
        return signTypeName;
    }

    /**
     * Overrides whatever setSignType derived; a later setSignType call with a known code replaces
     * it again.
     */
    public void setSignTypeName(String signTypeName) {
        this.signTypeName = signTypeName;
    }

    @Override
    public String toString() {
        // Prints the codes, names, wages, hours and state name, but leaves out the image URLs,
        // date, team leader fields, signState and the three input doubles.
        return "AuditInfo [attendanceId=" + attendanceId + ", projectName=" + projectName + ", name=" + name
                + ", signType=" + signType + ", signTypeName=" + signTypeName + ", signWages=" + signWages
                + ", confirmWages=" + confirmWages + ", workContent=" + workContent + ", signMode=" + signMode
                + ", signHours=" + signHours + ", overtime=" + overtime + ", checkinTime=" + checkinTime
                + ", checkoutTime=" + checkoutTime + ", payPerWork=" + payPerWork + ", confirmHours=" + confirmHours
                + ", stateName=" + stateName + ", checkState=" + checkState + "]";
    }

}
