/*
 * Plain holder pairing a project's display name with its id.
 */
package com.miretor.gomeet.activity.mine;

class ProjectDataModel {

    public String projectName;//项目名称
    public String projectId;//项目Id
}
