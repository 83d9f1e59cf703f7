/*
 * Asks the server which projects the current account may use for one function and returns their
 * project ids as strings. Both public queries build a one-entry request map and hand it to
 * queryProjectIds. That helper posts the map on a worker thread and blocks the calling thread
 * until the worker ends. A missing response or unreadable JSON yields an empty list instead of an
 * exception.
 */
package com.miretor.gomeet;

import com.miretor.gomeet.domain.User;
import com.miretor.gomeet.utils.JsonUtils;
import com.miretor.gomeet.utils.WebOkHttpApi;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 账号按功能授权的工程：平台子账号（角色6）按 2xxxx 功能id，角色3 按 1xxxx 功能码，返回有权限的工程id
 */
public class AuthProjectPermission {

	/**
	 * 角色6：该功能有权限的工程id
	 */
	public static List<String> getPermissionList(String resId) {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("resId", resId);
		return queryProjectIds("authorization/account/queryAccountProjectList/v1", map);
	}

	/**
	 * 角色3：该功能码有权限的工程id
	 */
	public static List<String> getSubPermissionList(String resCode) {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("resCode", resCode);
		return queryProjectIds("authorization/all/queryAuthProjectByResCode/v1", map);
	}

	public static void putRoleIdAndCurrId(Map<String, String> map) {
		User.getInstance().putRoleIdAndCurrId(map);
	}

	/**
	 * 调用方多在主线程，请求放到子线程并等待结果；失败时返回空列表
	 */
	private static List<String> queryProjectIds(final String path, final Map<String, Object> map) {
		// Only the worker thread adds to this list. The join below makes those additions visible
		// to the caller before the list is returned.
		final List<String> projectIds = new ArrayList<String>();
		Thread thread = new Thread(new Runnable() {
			@Override
			public void run() {
				String result = WebOkHttpApi.doPostJson(path, map);
				if (result == null) {
					return;
				}
				try {
					// Expects a body shaped as an entry object holding a result array of objects
					// with projectId. A missing entry throws JSONException, which is logged, and
					// the list stays empty.
					JSONObject entry = new JSONObject(result).getJSONObject("entry");
					JSONArray array = JsonUtils.getJSONArray(entry, "result");
					if (array == null) {
						return;
					}
					for (int i = 0; i < array.length(); i++) {
						// Rows without a projectId are skipped, so the list can be shorter than
						// the array.
						String projectId = JsonUtils.getJsonValue(array.getJSONObject(i), "projectId", null);
						if (projectId != null) {
							projectIds.add(projectId);
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
		thread.start();
		try {
			// If the waiting thread is interrupted, the list may be returned before the worker has
			// finished filling it.
			thread.join();
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		return projectIds;
	}
}
