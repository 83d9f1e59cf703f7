/*
 * Holds a project's id and name as two public fields.
 */
package com.miretor.gomeet.activity.notice.train;

/**
 * 项目数据model
 */

class ProjectDataModel {
    public String projectId;
    public String projectName;
}
