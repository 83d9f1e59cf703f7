/*
 * Holds one subcontractor's id and name together with its workers, in a list that starts empty.
 */
package com.miretor.gomeet.fragment.homefragment;

import java.util.ArrayList;
import java.util.List;

class SubcontractorData {
	public String subContractorId;
	public String subContractorName;
	public List<WorkerData> workerData = new ArrayList<WorkerData>();
}
