/*
 * Describes one media folder with its path, cover file path, derived name and file count.
 */
package com.miretor.gomeet.domain;

/** 视频/图片所在的文件夹 */
public class ImageFloder {

	/** 文件夹路径 */
	private String dir;
	/** 第一张图片的路径 */
	private String firstImagePath;
	/** 文件夹名称 */
	private String name;
	/** 文件个数 */
	private int count;
	public String getFirstImagePath() {
		return firstImagePath;
	}
	public void setFirstImagePath(String firstImagePath) {
		this.firstImagePath = firstImagePath;
	}
	public String getName() {
		return name;
	}
	/**
	 * count is an int, so it reads 0 until setCount runs.
	 */
	public int getCount() {
		return count;
	}
	public void setCount(int count) {
		this.count = count;
	}
	public String getDir() {
		return dir;
	}
	/**
	 * 同时取路径的最后一段作为文件夹名称
	 */
	public void setDir(String dir) {
		this.dir = dir;
		// The name is the text after the last slash, and lastIndexOf gives -1 when there is none,
		// so "/sdcard/DCIM" gives "DCIM", "DCIM" stays "DCIM" and a trailing slash gives an empty
		// name; a null dir throws NullPointerException. name has no setter of its own.
		int lastIndexOf = dir.lastIndexOf("/");
		this.name = dir.substring(lastIndexOf + 1);
	}
}
