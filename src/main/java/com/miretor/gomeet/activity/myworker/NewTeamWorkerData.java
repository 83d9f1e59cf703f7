/*
 * Holds one worker row's server fields plus the tick state the picker screen toggles.
 */
package com.miretor.gomeet.activity.myworker;

import java.io.Serializable;

public class NewTeamWorkerData implements Serializable {
    public String workerName;
    public String workerId;
    public String jobType;
    public boolean check;
    public boolean leaderTeam;
}
