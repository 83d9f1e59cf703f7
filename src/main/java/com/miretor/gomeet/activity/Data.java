/*
 * Holds a project's id and name as package-private fields.
 */
package com.miretor.gomeet.activity;

class Data {
    String projectId;

    String projectName;
}
