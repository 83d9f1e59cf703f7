/*
 * Base for request callbacks: on construction it records the first type argument given by the
 * direct subclass as genericityType, and it declares the success and failure hooks plus an
 * optional onPreExecute.
 */
package com.miretor.gomeet.utils;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * HttpUtil 的请求回调，genericityType 为子类给出的第一个泛型参数
 */
public abstract class HttpCallBack<T>
{
	protected Type genericityType;

	public HttpCallBack()
	{
		Type superclass = getClass().getGenericSuperclass();
		if (superclass instanceof ParameterizedType)
		{
			// For example, new HttpCallBack<User>() {} yields User, while a subclass that extends
			// the raw type yields Object.class.
			genericityType = ((ParameterizedType) superclass).getActualTypeArguments()[0];
		}
		else
		{
			genericityType = Object.class;
		}
	}

	public void onPreExecute()
	{
	}

	public abstract void onResolve(String response);

	public abstract void onFailed(String errorMsg, String error);
}
