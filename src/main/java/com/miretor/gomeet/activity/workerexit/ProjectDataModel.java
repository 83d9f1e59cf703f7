/*
 * Plain id and display name for one row of the list screen.
 */
package com.miretor.gomeet.activity.workerexit;

class ProjectDataModel {
    public String projectName ;
    public String projectId ;
}
