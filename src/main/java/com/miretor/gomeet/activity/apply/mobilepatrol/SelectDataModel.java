/*
 * Holds patrol filter choices as Serializable strings; each field defaults to empty except
 * patrolState, which defaults to "10".
 */
package com.miretor.gomeet.activity.apply.mobilepatrol;

import java.io.Serializable;

public class SelectDataModel implements Serializable {

    public String selectUser = "";//人员
    public String positionId = "";//地点
    public String patrolDate = "";//日期
    public String patrolState = "10";//巡更状态
    public String patrolResult = "";//巡更结果
}
