/*
 * Bundles a contract name, subcontractor id, project scope and an Android Activity; the
 * constructor sets all four public fields, and each can be reassigned afterwards.
 */
package com.miretor.gomeet.domain;

import android.app.Activity;

public class TitleAttendData {
    public String contractName;
    public String subcontractorId;
    public String projectScope ;
    public Activity activity = null;

    public TitleAttendData(String contractName, String subcontractorId, String projectScope, Activity activity) {
        this.contractName = contractName;
        this.subcontractorId = subcontractorId;
        this.projectScope = projectScope;
        this.activity = activity;
    }
}
