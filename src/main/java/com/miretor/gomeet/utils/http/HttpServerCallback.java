/*
 * Turns a raw response string into the value passed to onSuccess. If genericityType is the Object
 * or String class, the string is passed through unchanged. Otherwise Gson parses it into that
 * type, and a ServerCallbackModel result is unwrapped to its entry.
 */
package com.miretor.gomeet.utils.http;

import com.google.gson.Gson;
import com.miretor.gomeet.utils.HttpCallBack;

/**
 * 网络请求数据
 */
public abstract class HttpServerCallback<T, V> extends HttpCallBack<T> {

	/**
	 * 解析数据
	 */
	@SuppressWarnings("unchecked")
	@Override
	public void onResolve(String response) {
		boolean onType = false;
		if (genericityType instanceof Class) {
			// Only a plain Class is matched by simple name, so a parameterized type such as
			// List<Foo> always goes to Gson.
			String className = ((Class<?>) genericityType).getSimpleName();
			switch (className) {
			case "Object":
				onType = true;
				break;
			case "String":
				onType = true;
				break;
			}
		}
		if (onType) {
			onSuccess((V) response);
		} else {
			Object data = new Gson().fromJson(response, genericityType);
			if(data instanceof ServerCallbackModel){
				ServerCallbackModel scm = (ServerCallbackModel) data;
				onSuccess((V) scm.getEntry());
			}else{
				onSuccess((V) data);	
			}
			
		}
	}

	@Override
	public void onFailed(String errorMsg, String error) {
		enableShowToast();
		onFailure(errorMsg, error);
	}

	/**
	 * 业务数据成功
	 *
	 * @param entry
	 *            数据
	 */
	public abstract void onSuccess(V entry);

	/**
	 * 失败
	 * 
	 * @param errorMsg
	 *            错误信息
	 * @param error
	 *            错误信息2
	 */
	public abstract void onFailure(String errorMsg, String error);

	/**
	 * 是否开启失败提醒
	 * 
	 * @return
	 */
	public boolean enableShowToast() {
		return false;
	}
}
