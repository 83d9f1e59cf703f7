/*
 * Shared codes; DEAL and ADUIT are Strings, the others Ints.
 */
package com.miretor.gomeet.activity.apply.alarmrectification

object DISPOSETYPE {
    val WAIT_DEAL: Int = 0
    val DEAL = "1"

    val ADUIT = "2"

    val WAIT_AUDIT: Int = 1
    val AUDIT_REFUSE: Int = 3
}
