/*
 * Serializable entry pairing a code and name with a checked flag and a numeric choice, default 2.
 */
package com.miretor.gomeet.activity.myproject.projectinfo;

import java.io.Serializable;

/**
 * 一般的复选信息
 */
public class CommonBooleanData implements Serializable {
	public String code;
	public String name;
	public boolean value = false;
	public int chooseValue = 2;
}
