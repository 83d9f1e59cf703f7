/*
 * Holds one project's identity, wage figures, pay month, start time and location, plus two
 * selection markers, nameFlag and isCheck. It implements Serializable with a fixed
 * serialVersionUID, so instances can be written to and read from object streams. The wage fields
 * are primitive doubles, while text and location values are strings that stay null until set.
 */
package com.miretor.gomeet.domain;

import java.io.Serializable;

/**  项目信息实体类*/
public class ProjectInfo implements Serializable {
    /**
     * Fixed at 1; instances serialized earlier deserialize only while this value and the field
     * layout stay compatible.
     */
    private static final long serialVersionUID = 1L;
    //项目名称
    private String projectName;
    //项目id
    private String projectId;
    //应发工资
    private double confirmWages;
    //实发工资
    private double realPay;
    private String yn;
    //发放工资月份
    private String payMonth;
    //开始时间
    private String startTimeStr;
    //坐标
    private String projectCoordinate;
    
    /**
     * longitude and latitude are stored as strings apart from projectCoordinate; nothing here
     * derives one from the other.
     */
    private String longitude;
    private String latitude;
    /**
     * The only public field in the class, so it has no accessor and is written directly.
     */
    public String projectCreateUser;

    //是否勾选标志数值
    private int nameFlag;
    public int getNameFlag() {
        return nameFlag;
    }
    public void setNameFlag(int nameFlag) {
        this.nameFlag = nameFlag;
    }
    /**
     * Defaults to false; its accessor pair is isCheck/setCheck, so bean-style tools name this
     * property check.
     */
    private boolean isCheck;//是否勾选
    private String subcontractorId;
    public String getYn() {
        return yn;
    }
    public void setYn(String yn) {
        this.yn = yn;
    }
    public String getPayMonth() {
        return payMonth;
    }
    public void setPayMonth(String payMonth) {
        this.payMonth = payMonth;
    }
    public String getProjectName() {
        return projectName;
    }
    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }
    public String getProjectId() {
        return projectId;
    }
    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }
    /**
     * A primitive double, so an unset wage reads as 0.0 rather than null.
     */
    public double getConfirmWages() {
        return confirmWages;
    }
    public void setConfirmWages(double confirmWages) {
        this.confirmWages = confirmWages;
    }
    public double getRealPay() {
        return realPay;
    }
    public void setRealPay(double realPay) {
        this.realPay = realPay;
    }

    public boolean isCheck() {
        return isCheck;
    }
    public void setCheck(boolean isCheck) {
        this.isCheck = isCheck;
    }
    public String getStartTimeStr() {
        return startTimeStr;
    }
    public void setStartTimeStr(String startTimeStr) {
        this.startTimeStr = startTimeStr;
    }
    public ProjectInfo() {
        super();
    }

    public String getProjectCoordinate() {
        return projectCoordinate;
    }

    public void setProjectCoordinate(String projectCoordinate) {
        this.projectCoordinate = projectCoordinate;
    }
    public String getSubcontractorId() {
        return subcontractorId;
    }
    public void setSubcontractorId(String subcontractorId) {
        this.subcontractorId = subcontractorId;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    @Override
    public String toString() {
        // Omits longitude, latitude, projectCreateUser, nameFlag and subcontractorId.
        return "ProjectInfo [projectName=" + projectName + ", projectId=" + projectId + ", confirmWages="
                + confirmWages + ", realPay=" + realPay + ", yn=" + yn + ", payMonth=" + payMonth + ", startTimeStr="
                + startTimeStr + ", projectCoordinate=" + projectCoordinate + ", isCheck=" + isCheck + "]";
    }
}
