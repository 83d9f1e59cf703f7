/*
 * Holds the edit and new mode flags plus the shared mutable flag isZhongZhuang, which starts
 * false.
 */
package com.miretor.gomeet.global;

public class GetStatusCode {
    //定义两个静态常量，作为新增及编辑状态标示
	public static final int EDIT = 0;
	public static final int NEW = 1;
	public static boolean isZhongZhuang = false;
}
