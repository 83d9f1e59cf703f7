/*
 * Plain holder of one worker's fields: string values plus one boolean warning flag.
 */
package com.miretor.gomeet.fragment.homefragment.companyproject;

class WorkerLibraryDataModel {
    public String workerId,workerName,idNumber,jobType,subContractorId,
            badComments,idCardOverDate;
    public boolean overEarlyWarning;
}
