package com.miretor.gomeet.activity.group.application;

/**
 * An id with its name. Both fields are package-private.
 */
class NormalData {

    String id;
    String name;
}
