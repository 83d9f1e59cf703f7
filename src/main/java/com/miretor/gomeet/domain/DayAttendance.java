package com.miretor.gomeet.domain;

import java.io.Serializable;

/** 一天的考勤 */
public class DayAttendance implements Serializable {

}
