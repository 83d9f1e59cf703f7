/*
 * Builds the default table of account feature switches, keyed by type and holding one entry: the
 * project-open type with status "0". A new map is made on each call, so editing a returned map
 * never changes the defaults returned later.
 */
package com.miretor.gomeet.activity.mine;

import java.util.HashMap;
import java.util.Map;

/**
 * 账号功能开关的默认数据：按功能类型（type）存放 type 和 status（"0"为开启）。
 * 查询接口返回的行会按 type 覆盖这里的默认值。
 */
public class QueryAccountData {

    /** 功能类型：项目开放 */
    public static final String TYPE_PROJECT_OPEN = "3";

    /**
     * 每次返回一个新的 Map，调用方可以直接往里放服务器返回的数据。
     */
    public static Map<String, Map<String, String>> getData() {
        Map<String, Map<String, String>> data = new HashMap<String, Map<String, String>>();
        Map<String, String> projectOpen = new HashMap<String, String>();
        projectOpen.put("type", TYPE_PROJECT_OPEN);
        projectOpen.put("status", "0");
        data.put(TYPE_PROJECT_OPEN, projectOpen);
        return data;
    }
}
