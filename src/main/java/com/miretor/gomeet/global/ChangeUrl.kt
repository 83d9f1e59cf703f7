/*
 * Supplies base server addresses by comparing a fixed configuration string; the first two getters
 * return one host and the last two return a group host.
 */
package com.miretor.gomeet.global

// The build's server configuration is "41"; "48" and "50" select alternative deployments.
object ChangeUrl {

    fun getHttpServer(): String {
        // Both comparisons are between constant strings and are false, so the final branch is
        // returned.
        return if ("41" == "48") {
            "http://203.0.113.10:8181"
        } else if ("41" == "50") {
            "http://203.0.113.20:8181"
        } else {
            "http://pc.service.example"
        }
    }

    fun getHttpsServer(): String {
        // Differs from getHttpServer only in the final branch, which uses the https scheme.
        return if ("41" == "48") {
            "http://203.0.113.10:8181"
        } else if ("41" == "50") {
            "http://203.0.113.20:8181"
        } else {
            "https://pc.service.example"
        }
    }

    fun getGroupHttpServer(): String {
        return if ("41" == "48") {
            "http://203.0.113.10"
        } else if ("41" == "50") {
            "http://203.0.113.20:8006"
        } else {
            "http://jt.group.example"
        }
    }

    fun getGroupHttpsServer(): String {
        return if ("41" == "48") {
            "http://203.0.113.10"
        } else if ("41" == "50") {
            "http://203.0.113.20:8006"
        } else {
            "https://jt.group.example"
        }
    }
}
