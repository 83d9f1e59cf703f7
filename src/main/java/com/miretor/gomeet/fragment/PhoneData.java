/*
 * Pairs an app package name with the support phone text that ShowPhone shows for it.
 */
package com.miretor.gomeet.fragment;

public class PhoneData {
    String packageName, phone;

    PhoneData(String packageName, String phone) {
        this.packageName = packageName;
        this.phone = phone;
    }
}
