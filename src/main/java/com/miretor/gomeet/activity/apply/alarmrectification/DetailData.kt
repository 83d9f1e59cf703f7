/*
 * Plain value type; being a data class gives equals, hashCode, copy and toString over all eight
 * fields.
 */
package com.miretor.gomeet.activity.apply.alarmrectification

data class DetailData(
    val machineName: String,
    val warmTime: String,
    val disposeTime: String,
    val treatmentProcess: String,
    val disposeStatus: Int,
    val picList: List<String>,
    val allowApply: Int,
    val allowDispose: Int
)
