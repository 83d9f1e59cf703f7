/*
 * Keeps the login flag and other key-value settings in one private SharedPreferences file. Each
 * access looks up the context again, first through ActivityThread.currentApplication and otherwise
 * through the context saved by init, so init must have run if that lookup fails. Every setter
 * commits synchronously and ignores the returned success flag.
 */
package com.miretor.gomeet.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 应用的本地存储：当前进程的 Application 的 SharedPreferences（取不到时用 MyApplication 启动时 init 传入的 Context）
 */
public class SavedSharedPreferences
{
	public static final String PREF_NAME = "gomeet_pref";
	private static final String PREF_ONLINE = "onLine";

	private static SavedSharedPreferences mInstance;
	private static Context mContext;

	private SavedSharedPreferences()
	{
	}

	public static void init(Context context)
	{
		// Stores the application context rather than the caller's, so an Activity passed here is
		// not retained.
		mContext = context.getApplicationContext();
	}

	public static SavedSharedPreferences getInstance()
	{
		if (mInstance == null)
			mInstance = new SavedSharedPreferences();
		return mInstance;
	}

	private SharedPreferences getPref()
	{
		return getApplication().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
	}

	private static Context getApplication()
	{
		try
		{
			// ActivityThread is a hidden framework class reached by reflection; a null result or
			// any exception falls back to mContext.
			Context application = (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
			if (application != null)
				return application;
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return mContext;
	}

	public boolean getLogin()
	{
		return getBooleanValue(PREF_ONLINE, false);
	}

	public void setLogin(boolean isOnLine)
	{
		setBooleanValue(PREF_ONLINE, isOnLine);
	}

	public void clearAll()
	{
		// Removes every key in the file, the login flag included.
		getPref().edit().clear().commit();
	}

	/**
	 * 没有保存过的 key 返回 ""
	 */
	public String getStringValue(String key)
	{
		return getPref().getString(key, "");
	}

	public void setStringValue(String key, String value)
	{
		getPref().edit().putString(key, value).commit();
	}

	public long getLongValue(String key, long defValue)
	{
		return getPref().getLong(key, defValue);
	}

	public void setLongValue(String key, long value)
	{
		getPref().edit().putLong(key, value).commit();
	}

	public int getIntValue(String key, int defValue)
	{
		return getPref().getInt(key, defValue);
	}

	public void setIntValue(String key, int value)
	{
		getPref().edit().putInt(key, value).commit();
	}

	public boolean getBooleanValue(String key, boolean defValue)
	{
		return getPref().getBoolean(key, defValue);
	}

	public void setBooleanValue(String key, boolean value)
	{
		getPref().edit().putBoolean(key, value).commit();
	}
}
