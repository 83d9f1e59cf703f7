package com.miretor.gomeet.activity.myproject.fragment;

import java.io.Serializable;

/**
 * One worker row, passed between screens as a Serializable intent extra; isChecked starts false.
 */
public class WorkerData implements Serializable {

    public String name;
    public String verifyPhoto;
    public String idNumber;
    public String workerId;
    public String subcontractorName;
    public String subcontractorId;
    public boolean isChecked = false;
}
