/*
 * Callback for opening a floor, given its worker count and a third string.
 */
package com.miretor.gomeet.activity.attend.floorlocation;

public interface FloorLocationListener {
	/**
	 * 打开某个楼层
	 * 
	 * @param floor
	 */
	void checkOpenFloor(String floor,String  workerCount,String aaa);
}
