/*
 * Reads typed values from server JSON, giving a default when a field is absent or null. It also
 * checks each response's respCode, where -99 means the login has ended. In that case getRespCode
 * clears the stored login data, closes any open guide page and opens a fresh one in place of the
 * current page. getState runs that check on raw response text.
 */
package com.miretor.gomeet.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.miretor.gomeet.domain.User;
import com.miretor.gomeet.service.LoginServer2;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 解析服务器返回的 JSON：字段不存在或为 null 时返回默认值
 */
public class JsonUtils
{
	/** 登录引导页（按类名引用，登录失效时打开） */
	public static final String GUIDE_ACTIVITY = "com.miretor.gomeet.activity.GuideNewActivity";

	public static String getJsonValue(JSONObject jsonObject, String key, String defValue)
	{
		// The has/isNull test comes first because optString would turn a JSON null into the text
		// "null"; here that case returns defValue.
		if (jsonObject == null || !jsonObject.has(key) || jsonObject.isNull(key))
		{
			return defValue;
		}
		return jsonObject.optString(key, defValue);
	}

	public static int getIntegerValue(JSONObject jsonObject, String key, int defValue)
	{
		if (jsonObject == null || !jsonObject.has(key) || jsonObject.isNull(key))
		{
			return defValue;
		}
		// A numeric string such as "12" is converted; text that is not a number gives defValue.
		return jsonObject.optInt(key, defValue);
	}

	public static double getDoubleValue(JSONObject jsonObject, String key, double defValue)
	{
		if (jsonObject == null || !jsonObject.has(key) || jsonObject.isNull(key))
		{
			return defValue;
		}
		return jsonObject.optDouble(key, defValue);
	}

	public static boolean getBooleanValue(JSONObject jsonObject, String key, boolean defValue)
	{
		if (jsonObject == null || !jsonObject.has(key) || jsonObject.isNull(key))
		{
			return defValue;
		}
		return jsonObject.optBoolean(key, defValue);
	}

	/**
	 * 字段不存在、为 null 或不是数组时返回 null
	 */
	public static JSONArray getJSONArray(JSONObject jsonObject, String key)
	{
		if (jsonObject == null)
		{
			return null;
		}
		return jsonObject.optJSONArray(key);
	}

	/**
	 * 字段不存在、为 null 或不是对象时返回 null
	 */
	public static JSONObject getJSONObject(JSONObject jsonObject, String key)
	{
		if (jsonObject == null)
		{
			return null;
		}
		return jsonObject.optJSONObject(key);
	}

	/**
	 * 返回 respCode，没有时返回 -1。respCode 为 -99 时原登录已失效：清除登录信息，打开登录引导页并关闭当前页面
	 */
	public static int getRespCode(JSONObject jsonObject, Context context)
	{
		int respCode = -1;
		try
		{
			// jsonObject must not be null, because only JSONException is caught. A missing or
			// non-numeric respCode leaves -1.
			respCode = jsonObject.getInt("respCode");
			if (respCode == -99)
			{ // 原登录已失效
				// Any guide page already open is finished first, so only the one started below
				// remains.
				Activity guide = getGuideInstance();
				if (guide != null)
				{
					guide.finish();
				}
				// A non-null context must be an Activity here, because the current page is
				// finished through a cast at the end.
				if (context != null)
				{
					User.getInstance().clearAll(context);
					new LoginServer2().savePwd(context, "");
					// 登录方式-账号密码登录
					User.getInstance().setLoginType("10002");
					SavedSharedPreferences.getInstance().setLogin(false);
					User.getInstance().setToken(""); // 清登录时后台返回的token
					// 跳转到登录界面
					Intent intent = new Intent();
					intent.setClassName(context, GUIDE_ACTIVITY);
					context.startActivity(intent);
					((Activity) context).finish();
				}
			}
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
		return respCode;
	}

	/**
	 * 已打开的登录引导页（GuideNewActivity.instance），没有时为 null
	 */
	private static Activity getGuideInstance()
	{
		try
		{
			// Reads the guide activity's public static instance field by reflection. Any failure,
			// such as a missing class or field, gives null.
			return (Activity) Class.forName(GUIDE_ACTIVITY).getField("instance").get(null);
		}
		catch (Exception e)
		{
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * 返回内容是否为 JSON 对象且登录仍有效（respCode 为 -99 时按 getRespCode 退出登录）
	 */
	public static boolean getState(String result, Context context)
	{
		try
		{
			JSONObject jsonObject = new JSONObject(result);
			// A response without respCode gives -1 and so still counts as logged in.
			return getRespCode(jsonObject, context) != -99;
		}
		catch (JSONException e)
		{
			e.printStackTrace();
			return false;
		}
	}
}
