/*
 * Serializable holder for one subcontractor's project link, contract, worker count and workers.
 * detailList starts empty.
 */
package com.miretor.gomeet.activity.myproject.fragment;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SubcontractorData implements Serializable {
    public String subcontractorId;
    public String projectId;
    public String contractName;
    public String workerCount;
    public List<WorkerData> detailList = new ArrayList<>();
}
