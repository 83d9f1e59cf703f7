/*
 * Callbacks a project report view uses to ask its host to show an item by days, by workers, or as
 * sub-detail.
 */
package com.miretor.gomeet.activity.attend.reportformattend;

import com.miretor.gomeet.domain.ReportAttendProTeamNewData;

public interface ReportFormAttendProDetailListener {
    void startShowByDays(ReportAttendProTeamNewData item);

    void startShowByWorkers(ReportAttendProTeamNewData item);

    void startShowSubDetail(ReportAttendProTeamNewData item);
}
