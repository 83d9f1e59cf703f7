/*
 * Keeps one process-wide serial number: a random UUID written as 32 hex digits with the dashes
 * removed. newRandom replaces it, and getCurrentId returns it, creating one first if none exists
 * yet.
 */
package com.miretor.gomeet.activity.scanaddworker;

import java.util.UUID;

/**
 * 业务流水号：每次读卡前 newRandom 生成一个新的，getCurrentId 取当前的，供服务端去重复提交
 */
public class GuidUtils {
    private static GuidUtils instance;
    private String currentId;

    public static synchronized GuidUtils getInstance() {
        if (instance == null) {
            instance = new GuidUtils();
        }
        return instance;
    }

    public synchronized void newRandom() {
        currentId = UUID.randomUUID().toString().replace("-", "");
    }

    public synchronized String getCurrentId() {
        if (currentId == null) {
            newRandom();
        }
        return currentId;
    }
}
