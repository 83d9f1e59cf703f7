/*
 * Serializable roll-call record for a team leader or, nested in haveWorkers, for one worker, so it
 * can travel in Intent extras.
 */
package com.miretor.gomeet.activity.home.currentpoint;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class RollCallWorkerData implements Serializable {
    public String teamLeaderId;
    public String teamLeaderName;
    public String rollCallNumber;
    public List<RollCallWorkerData> haveWorkers = new ArrayList<>();

}
