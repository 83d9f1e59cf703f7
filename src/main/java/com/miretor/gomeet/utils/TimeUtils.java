/*
 * Estimates server time as local epoch milliseconds plus the offset held by the User singleton.
 */
package com.miretor.gomeet.utils;

import com.miretor.gomeet.domain.User;

public class TimeUtils {
    public static long getCurrentNetServiceTime(){
        return System.currentTimeMillis()+ User.getInstance().getTimeDifferValue();
    }
}
