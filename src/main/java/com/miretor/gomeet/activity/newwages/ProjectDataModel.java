/*
 * Serializable holder of a project's and subproject's ids, name, scope, creation status and
 * subcontractor id, with no behavior.
 */
package com.miretor.gomeet.activity.newwages;

import java.io.Serializable;

public class ProjectDataModel implements Serializable {

    public String subProjectId;
    public String projectName;
    public String projectScope;
    public String createStatus;
    public String subcontractorId;
    public String projectId;
}
