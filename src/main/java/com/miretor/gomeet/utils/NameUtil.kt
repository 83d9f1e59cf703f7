package com.miretor.gomeet.utils

/**
 * The receiver string is ignored; only the name argument is looked up.
 */
fun String.reName(name: String): String {
    return getString(name)
}

// Only the "50" server configuration renames labels; this build is "41".
fun getString(name: String): String {
    return if ("41" == "50") {
        get50Name(name)
    } else {
        name
    }
}

fun get50Name(name: String): String {
    return if (name == "公司") {
        "分管"
    } else name
}
