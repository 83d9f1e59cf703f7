/*
 * Holds one row's project id, project name, open status and subcontractor id as strings.
 */
package com.miretor.gomeet.fragment;

class EntryProcessData {
    String projectId;
    String projectName;
    String openStatus;
    String subcontractorId;
}
