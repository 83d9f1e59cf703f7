/*
 * One row of the warning message list: the project name, the warning text and the creation date,
 * all kept as strings. It has no logic; each field has a getter and a setter, and the date is not
 * parsed.
 */
package com.miretor.gomeet.fragment.companyfragment;

/** 预警消息列表的一行 */
public class WarningDataModel {

    private String projectName;
    /** 预警内容 */
    private String warningMessageContent;
    private String createDate;
    public String getProjectName() {
        return projectName;
    }
    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }
    public String getWarningMessageContent() {
        return warningMessageContent;
    }
    public void setWarningMessageContent(String warningMessageContent) {
        this.warningMessageContent = warningMessageContent;
    }
    public String getCreateDate() {
        return createDate;
    }
    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }
}
