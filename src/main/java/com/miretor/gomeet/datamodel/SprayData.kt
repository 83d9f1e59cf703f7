/*
 * Mutable pairing of a device identifier with an integer open status.
 */
package com.miretor.gomeet.datamodel

data class SprayData(
    var deviceId: String,
    var openStatus: Int
)
