/*
 * Sends requests to the server through one shared OkHttp client, building each URL from
 * WebUtil.BASE_URL plus the path. JSON posts sign the address through signUrl and then serialize
 * the body with toFastJson and fastjson. Form, GET and multipart calls turn their parameters into
 * strings with toStringMap and pass them through WebHelperUtils.addToken, except the methods that
 * send no token. Every call ends in execute, which blocks the calling thread and turns any failure
 * into null.
 */
package com.miretor.gomeet.utils;

import android.content.Context;

import com.alibaba.fastjson.JSON;

import java.io.File;
import java.io.IOException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.concurrent.TimeUnit;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 服务器接口请求（JSON），path 为 gomeet/webapi/ 之后的接口路径。签名参数放在地址上，业务参数为 JSON 请求体。
 * 返回服务器的文本，请求失败或非 200 时返回 null
 */
public class WebOkHttpApi
{
	public static final MediaType JSON_TYPE = MediaType.parse("application/json; charset=utf-8");

	/**
	 * A single client serves every call, so its connection pool is reused across requests.
	 */
	private static final OkHttpClient client = new OkHttpClient.Builder()
			.connectTimeout(2, TimeUnit.MINUTES)
			.readTimeout(5, TimeUnit.MINUTES)
			.writeTimeout(5, TimeUnit.MINUTES)
			.build();

	public static String doPostJson(String path, Map<String, ?> requestParams)
	{
		String url = WebUtil.BASE_URL + path;
		// A fresh map lets signUrl add to the body without changing the caller's map.
		Map<String, Object> body = new HashMap<String, Object>();
		if (requestParams != null)
			body.putAll(requestParams);
		String signUrl = signUrl(url, body);
		return execute(new Request.Builder().url(signUrl).post(RequestBody.create(JSON_TYPE, toJson(body))).build());
	}

	/**
	 * 不带token的请求（登录前）
	 */
	public static String doJsonPostWithoutToken(String path, Map<String, ?> requestParams)
	{
		Map<String, Object> body = new HashMap<String, Object>();
		if (requestParams != null)
			body.putAll(requestParams);
		return execute(new Request.Builder().url(WebUtil.BASE_URL + path).post(RequestBody.create(JSON_TYPE, toJson(body))).build());
	}

	/**
	 * 请求体为 JSON 数组
	 */
	public static String doJsonPostList(String path, List<?> list)
	{
		String url = WebUtil.BASE_URL + path;
		// Signing gets an empty map that is then discarded, so only the URL carries signing data
		// and the body is the list alone.
		String signUrl = signUrl(url, new HashMap<String, Object>());
		return execute(new Request.Builder().url(signUrl).post(RequestBody.create(JSON_TYPE, toJson(list))).build());
	}

	public static String doJsonPostWithList(String path, List<?> list)
	{
		return doJsonPostList(path, list);
	}

	/**
	 * 表单请求
	 */
	public static String doPost(String path, Map<String, ?> requestParams)
	{
		String url = WebUtil.BASE_URL + path;
		Map<String, String> params = WebHelperUtils.addToken(url, toStringMap(requestParams), false);
		FormBody.Builder builder = new FormBody.Builder();
		for (Entry<String, String> entry : params.entrySet())
		{
			// Null values are sent as empty fields.
			builder.add(entry.getKey(), entry.getValue() == null ? "" : entry.getValue());
		}
		return execute(new Request.Builder().url(url).post(builder.build()).build());
	}

	public static String doGet(String path)
	{
		return doGet(path, null);
	}

	public static String doGet(String path, Map<String, ?> requestParams)
	{
		String url = WebUtil.BASE_URL + path;
		Map<String, String> params = WebHelperUtils.addToken(url, toStringMap(requestParams), false);
		StringBuilder sb = new StringBuilder(url);
		sb.append("?");
		try
		{
			for (Entry<String, String> entry : params.entrySet())
			{
				sb.append(entry.getKey()).append("=").append(URLEncoder.encode(entry.getValue() == null ? "" : entry.getValue(), "UTF-8")).append("&");
			}
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
		// Drops the trailing "&", or the "?" when no parameters remain. Example: {a: "x y"} adds
		// a=x+y along with whatever addToken returned; keys are not encoded.
		sb.setLength(sb.length() - 1);
		return execute(new Request.Builder().url(sb.toString()).get().build());
	}

	/**
	 * 带文件的表单请求（files 为 参数名-文件路径），原文件上传
	 */
	public static String doPostJsonWithFile(Context context, String path, Map<String, String> requestParams, Map<String, String> files)
	{
		String url = WebUtil.BASE_URL + path;
		return doMultipart(url, WebHelperUtils.addToken(url, toStringMap(requestParams), false), files);
	}

	/**
	 * 带文件、不带token的表单请求
	 */
	public static String doJsonPostWithFileWithout(Context context, String path, Map<String, String> requestParams, Map<String, String> files)
	{
		return doMultipart(WebUtil.BASE_URL + path, toStringMap(requestParams), files);
	}

	private static String doMultipart(String url, Map<String, String> params, Map<String, String> files)
	{
		MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
		for (Entry<String, String> entry : params.entrySet())
		{
			builder.addFormDataPart(entry.getKey(), entry.getValue() == null ? "" : entry.getValue());
		}
		if (files != null)
		{
			for (Entry<String, String> entry : files.entrySet())
			{
				File file = new File(entry.getValue());
				// A path that does not exist is skipped silently, and the request still goes out
				// without that part.
				if (file.exists())
				{
					builder.addFormDataPart(entry.getKey(), file.getName(), RequestBody.create(MediaType.parse("application/octet-stream"), file));
				}
			}
		}
		return execute(new Request.Builder().url(url).post(builder.build()).build());
	}

	/**
	 * 签名参数加在地址上；签名时补上的角色等参数同时放进请求体
	 */
	private static String signUrl(String url, Map<String, Object> body)
	{
		Map<String, String> params = new HashMap<String, String>();
		if (body.get("roleId") != null)
		{
			params.put("roleId", String.valueOf(body.get("roleId")));
		}
		String signUrl = WebHelperUtils.newAddToken(url, params, true);
		// A roleId that was present is written back as a string, so Integer 3 becomes "3" in the
		// JSON body. Anything else left in params after signing goes into the body too.
		body.putAll(params);
		return signUrl;
	}

	private static String execute(Request request)
	{
		try
		{
			Response response = client.newCall(request).execute();
			try
			{
				// Only status 200 returns text; any other status, including other 2xx codes, gives
				// null. The response is closed in every case.
				if (response.code() == 200 && response.body() != null)
				{
					return response.body().string();
				}
				return null;
			}
			finally
			{
				response.close();
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * Map、List、实体类、byte[]（Base64）转为 JSON；org.json 的对象按其内容
	 */
	private static String toJson(Object object)
	{
		return JSON.toJSONString(toFastJson(object));
	}

	private static Object toFastJson(Object object)
	{
		// org.json values are re-parsed from their text into fastjson's own types, so fastjson
		// writes their content.
		if (object instanceof JSONObject || object instanceof JSONArray)
		{
			return JSON.parse(object.toString());
		}
		// Maps and lists are walked recursively, so org.json values nested inside them are
		// converted too. Key order is not kept, because the copy is a HashMap.
		if (object instanceof Map)
		{
			Map<Object, Object> map = new HashMap<Object, Object>();
			for (Entry<?, ?> entry : ((Map<?, ?>) object).entrySet())
			{
				map.put(entry.getKey(), toFastJson(entry.getValue()));
			}
			return map;
		}
		if (object instanceof List)
		{
			List<Object> list = new java.util.ArrayList<Object>();
			for (Object item : (List<?>) object)
			{
				list.add(toFastJson(item));
			}
			return list;
		}
		return object;
	}

	private static Map<String, String> toStringMap(Map<String, ?> requestParams)
	{
		Map<String, String> params = new HashMap<String, String>();
		if (requestParams != null)
		{
			for (Entry<String, ?> entry : requestParams.entrySet())
			{
				// Non-null values become their String.valueOf text, so 5 becomes "5". Null stays
				// null until a builder replaces it with an empty string.
				params.put(entry.getKey(), entry.getValue() == null ? null : String.valueOf(entry.getValue()));
			}
		}
		return params;
	}
}
