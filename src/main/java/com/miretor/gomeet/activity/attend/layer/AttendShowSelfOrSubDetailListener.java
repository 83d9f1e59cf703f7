/*
 * Callbacks an attendance layer view uses to ask its host to open a worker's day detail, a
 * sub-detail, or a new or edited roll call for an item.
 */
package com.miretor.gomeet.activity.attend.layer;

import com.miretor.gomeet.domain.AttendLayerData;

public interface AttendShowSelfOrSubDetailListener {
    void startShowDetail(String dateYyddmm, String workerId, String teamName, String selfTeamName);

    void startShowSubDetail(AttendLayerData item);

    void startWriteCurrRollCall(AttendLayerData item);

    void startWriteEditRollCall(AttendLayerData item);
}
