/*
 * Mutable record of one pressure alarm, with every field held as a string.
 */
package com.miretor.gomeet.datamodel

data class PressuresAlarmsData(
    var deviceNo: String,
    var alarmTime: String,
    var pressureNum: String,
    var alarmType: String
)
