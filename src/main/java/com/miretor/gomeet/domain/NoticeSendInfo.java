/*
 * Holds one sent notice: its id, parent id, title, involved project text, send date, recipient
 * remark and creation time, plus two lists of nested records. InvolveProjectListBean pairs a
 * project id with a name. InvolveUserListBean describes each involved user with a type, name, id,
 * read flag and role. Every field is private and reached only through plain getters and setters.
 * The list getters return the stored list itself, so changes made through them show in this
 * object.
 */
package com.miretor.gomeet.domain;

import java.util.List;

public class NoticeSendInfo {

    private String noticeId;
    /**
     * A plain string; the class does not link it to any other NoticeSendInfo instance.
     */
    private String parentNoticeId;
    private String noticeTitle;
    /**
     * A single string kept beside involveProjectList; no code keeps the two in step.
     */
    private String involveProject;
    private String sendDate;
    private String receiveNameRemark;
    private String createTime;

    /**
     * Both lists stay null until their setters run, so callers iterating them must allow for null.
     */
    private List<InvolveProjectListBean> involveProjectList;
    private List<InvolveUserListBean> involveUserList;

    public String getSendDate() {
        return sendDate;
    }

    public void setSendDate(String sendDate) {
        this.sendDate = sendDate;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }


    public String getNoticeId() {
        return noticeId;
    }

    public void setNoticeId(String noticeId) {
        this.noticeId = noticeId;
    }

    public String getParentNoticeId() {
        return parentNoticeId;
    }

    public void setParentNoticeId(String parentNoticeId) {
        this.parentNoticeId = parentNoticeId;
    }

    public String getNoticeTitle() {
        return noticeTitle;
    }

    public void setNoticeTitle(String noticeTitle) {
        this.noticeTitle = noticeTitle;
    }

    public String getInvolveProject() {
        return involveProject;
    }

    public void setInvolveProject(String involveProject) {
        this.involveProject = involveProject;
    }

    public String getReceiveNameRemark() {
        return receiveNameRemark;
    }

    public void setReceiveNameRemark(String receiveNameRemark) {
        this.receiveNameRemark = receiveNameRemark;
    }

    public List<InvolveProjectListBean> getInvolveProjectList() {
        return involveProjectList;
    }

    public void setInvolveProjectList(List<InvolveProjectListBean> involveProjectList) {
        this.involveProjectList = involveProjectList;
    }

    public List<InvolveUserListBean> getInvolveUserList() {
        return involveUserList;
    }

    public void setInvolveUserList(List<InvolveUserListBean> involveUserList) {
        this.involveUserList = involveUserList;
    }


    public static class InvolveProjectListBean {

        /**
         * Typed Object, so it holds whatever value is assigned, including null, and callers must
         * cast it to use it.
         */
        private Object projectId;
        private String projectName;

        public Object getProjectId() {
            return projectId;
        }

        public void setProjectId(Object projectId) {
            this.projectId = projectId;
        }

        public String getProjectName() {
            return projectName;
        }

        public void setProjectName(String projectName) {
            this.projectName = projectName;
        }
    }

    public static class InvolveUserListBean {

        private String involveType;
        private String involveUserName;

        /**
         * Also an Object: the setter accepts any type and the getter does no conversion.
         */
        private Object involveUserId;
        /**
         * isRead and involveUserRole are primitive ints, so they read as 0 until set.
         */
        private int isRead;

        private int involveUserRole;


        public String getInvolveUserName() {
            return involveUserName;
        }

        public void setInvolveUserName(String involveUserName) {
            this.involveUserName = involveUserName;
        }

        public int getInvolveUserRole() {
            return involveUserRole;
        }

        public void setInvolveUserRole(int involveUserRole) {
            this.involveUserRole = involveUserRole;
        }

        public String getInvolveType() {
            return involveType;
        }

        public void setInvolveType(String involveType) {
            this.involveType = involveType;
        }

        public Object getInvolveUserId() {
            return involveUserId;
        }

        public void setInvolveUserId(Object involveUserId) {
            this.involveUserId = involveUserId;
        }

        public int getIsRead() {
            return isRead;
        }

        public void setIsRead(int isRead) {
            this.isRead = isRead;
        }
    }
}
