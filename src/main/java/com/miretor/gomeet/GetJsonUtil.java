/*
 * Loads a named asset file and parses it as a JSON array. An unreadable file or text that is not
 * an array gives an empty array, so the result is never null.
 */
package com.miretor.gomeet;

import android.content.Context;

import com.miretor.gomeet.utils.StreamUtils;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 读取 assets 中的表单定义（JSON 数组）
 */
public class GetJsonUtil {

	/**
	 * 文件不存在或不是 JSON 数组时返回空数组
	 */
	public static JSONArray getJSONArray(Context context, String fileName) {
		String json = StreamUtils.assetsRead(context, fileName);
		if (json == null) {
			return new JSONArray();
		}
		try {
			return new JSONArray(json);
		} catch (JSONException e) {
			e.printStackTrace();
			return new JSONArray();
		}
	}
}
