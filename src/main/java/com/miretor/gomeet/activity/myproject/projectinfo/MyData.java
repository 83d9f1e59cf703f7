/*
 * Project record that PersonPermissions fills from the server reply.
 */
package com.miretor.gomeet.activity.myproject.projectinfo;

class MyData {
    String projectId;
    String projectName;
    String open;

}
