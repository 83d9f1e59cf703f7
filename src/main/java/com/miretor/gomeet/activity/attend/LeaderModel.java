/*
 * Serializable holder for one team leader's attendance figures and per-worker records, parsed from
 * the response and passed between screens as an Intent extra.
 */
package com.miretor.gomeet.activity.attend;

import com.miretor.gomeet.domain.AttendTeamStoDetailData;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class LeaderModel implements Serializable {
    public String teamLeaderId;
    public String teamLeaderName;
    public String equipmentAttendanceNumber;
    public String avgTime;
    public String teamLeaderReportingNumber;
    public List<AttendTeamStoDetailData> dataList = new ArrayList<>();
}
