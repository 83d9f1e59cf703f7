/*
 * Holds one request's mode, address and parameters as plain mutable fields. Nothing here checks
 * that mood is 0, 1 or 2, or that map is set.
 */
package com.miretor.gomeet.utils;

import java.util.Map;

/**
 * DownLoadAllTask 的请求：mood 0 为不带参数的GET，1 为带参数的GET，2 为POST
 */
public class RequestBase
{
	private int mood;
	private String url;
	private Map<String, String> map;

	public int getMood()
	{
		return mood;
	}

	public void setMood(int mood)
	{
		this.mood = mood;
	}

	public String getUrl()
	{
		return url;
	}

	public void setUrl(String url)
	{
		this.url = url;
	}

	public Map<String, String> getMap()
	{
		return map;
	}

	public void setMap(Map<String, String> map)
	{
		this.map = map;
	}
}
