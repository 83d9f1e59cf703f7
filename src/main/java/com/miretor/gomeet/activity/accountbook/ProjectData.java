/*
 * Holds one project's id and display name for the project picker.
 */
package com.miretor.gomeet.activity.accountbook;

public class ProjectData {
    public String projectId;
    public String projectName;
}
