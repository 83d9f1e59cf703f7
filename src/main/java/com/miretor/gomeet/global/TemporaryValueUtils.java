/*
 * Holds two static TitleAttendData lists shared across screens, both null until some code assigns
 * them.
 */
package com.miretor.gomeet.global;

import com.miretor.gomeet.domain.TitleAttendData;

import java.util.List;

public class TemporaryValueUtils {
	//用于临时存放劳务人员界面的数据
	public static List<TitleAttendData> listTitles;
	public static List<TitleAttendData> listTitlesProjectWorkersActivity;
}
