/*
 * Builds the authentication and device fields that go with API requests, drawing values from the
 * User singleton and TimeUtils.getCurrentNetServiceTime. Each builder signs the MD5 of the URL
 * plus userId, stored token and timestamp. It then puts the fields into the caller's map
 * (addToken, addTokenVerCode) or appends them as a query string (newAddToken). The other helpers
 * join a map into key=value pairs, copy Set-Cookie values into CookieContiner and save it, and
 * read a stream fully into bytes.
 */
package com.miretor.gomeet.utils;

import android.os.Build;
import android.util.Log;

import com.google.gson.Gson;
import com.miretor.gomeet.domain.User;
import com.miretor.gomeet.global.CookieContiner;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.Map.Entry;

import org.apache.http.Header;
import org.apache.http.HttpResponse;

public class WebHelperUtils
{
	/**
	 * Works like addToken without the roleId handling. It writes the fixed device fields, userId,
	 * timestamp, signature, bindId, loginUrl and deviceInfo JSON into the map, or into a new
	 * HashMap when the map is null, and returns it.
	 */
	public static Map<String, String> addTokenVerCode(String url, Map<String, String> requestParams, boolean urlEncode)
	{
		String baseurl = "http://api.example:80";
		// The current base is already http and has a port, so this step and the port check leave
		// it unchanged. A base with only a scheme and host has a single colon and would get ":80"
		// appended.
		baseurl = baseurl.replace("https", "http");
		if (baseurl.indexOf(":") == baseurl.lastIndexOf(":"))
		{
			baseurl = baseurl + ":80";
		}
		String mUrl = url.replace("http://api.example:80", baseurl);
		if (null == requestParams)
		{
			requestParams = new HashMap<String, String>();
		}
		long timeStamp = TimeUtils.getCurrentNetServiceTime();
		// The signed string is mUrl + "?userId=<id>&tokenSign=<token>&timestamp=<ms>". Only its
		// MD5 is sent, as tokenSign; the stored token itself is not put into the request.
		String sign = MD5.getMD5Str(mUrl + "?userId=" + User.getInstance().getSubcontractorid() + "&tokenSign=" + User.getInstance().getToken() + "&timestamp=" + timeStamp);

		requestParams.put("device", 2 + "");
		requestParams.put("oemType", 41 + "");
		requestParams.put("deviceType", 2 + "");

		requestParams.put("userId", User.getInstance().getSubcontractorid());
		requestParams.put("timestamp", "" + timeStamp);
		requestParams.put("tokenSign", sign);

		requestParams.put("bindId", User.getInstance().getBindid());
		requestParams.put("loginUrl", User.getInstance().getZJLOGINURL());
		Map<String, String> deviceInfo = new HashMap<String, String>();
		deviceInfo.put("DEVICE", android.os.Build.DEVICE);
		deviceInfo.put("SDKVERSION", android.os.Build.VERSION.SDK);
		deviceInfo.put("MODEL", android.os.Build.MODEL);
		deviceInfo.put("PRODUCT", android.os.Build.PRODUCT);
		deviceInfo.put("version", User.getInstance().getVersionName());
		// With urlEncode true, the deviceInfo JSON is percent-encoded. If encoding fails, the
		// exception is only printed and deviceInfo is left out.
		if (urlEncode)
		{
			try
			{
				requestParams.put("deviceInfo", URLEncoder.encode(new Gson().toJson(deviceInfo), "UTF-8"));
			}
			catch (UnsupportedEncodingException e)
			{
				e.printStackTrace();
			}
		}
		else
		{
			requestParams.put("deviceInfo", new Gson().toJson(deviceInfo));
		}

		return requestParams;
	}

	/**
	 * Returns a URL string rather than a map: the normalised URL followed by a query string of the
	 * same fields addToken sets. The roleId-derived fields are also written back into
	 * requestParams.
	 */
	public static String newAddToken(String url, Map<String, String> requestParams, boolean urlEncode)
	{
		String baseurl = "http://api.example:80";
		baseurl = baseurl.replace("https", "http");
		if (baseurl.indexOf(":") == baseurl.lastIndexOf(":"))
		{
			baseurl = baseurl + ":80";
		}
		String mUrl = url.replace("http://api.example:80", baseurl);
		if (null == requestParams)
		{
			requestParams = new HashMap<String, String>();
		}
		long timeStamp = TimeUtils.getCurrentNetServiceTime();
		String sign = MD5.getMD5Str(mUrl + "?userId=" + User.getInstance().getSubcontractorid() + "&tokenSign=" + User.getInstance().getToken() + "&timestamp=" + timeStamp);

		url = mUrl + "?device=" + 2 + "";

		url += "&oemType=" + 41 + "";
		url += "&deviceType=" + 2 + "";

		url += "&userId=" + User.getInstance().getSubcontractorid();
		// A missing roleId is taken from the user. The value "8" is sent as "2". For "9",
		// accountId, isTopGroups "0" and roles are added as well.
		if (requestParams.get("roleId") == null)
		{
			requestParams.put("roleId", User.getInstance().getRoleId());
		}
		if (requestParams.get("roleId") != null)
		{
			url += "&roleId=" + (requestParams.get("roleId").equals("8") ? "2" : requestParams.get("roleId"));
			requestParams.put("roleId", requestParams.get("roleId").equals("8") ? "2" : requestParams.get("roleId"));
		}
		if (requestParams.get("roleId").equals("9"))
		{
			url += "&accountId=" + User.getInstance().getSubcontractorid();
			requestParams.put("accountId", User.getInstance().getSubcontractorid());
			url += "&isTopGroups=" + "0";
			requestParams.put("isTopGroups", "0");

			url += "&roles=" + User.getInstance().getRoles();
			requestParams.put("roles", User.getInstance().getRoles());
		}

		url += "&timestamp=" + timeStamp;

		url += "&tokenSign=" + sign;
		url += "&bindId=" + User.getInstance().getBindid();
		url += "&loginUrl=" + User.getInstance().getZJLOGINURL();
		Map<String, String> deviceInfo = new HashMap<String, String>();
		deviceInfo.put("DEVICE", android.os.Build.DEVICE);
		deviceInfo.put("SDKVERSION", android.os.Build.VERSION.SDK);
		deviceInfo.put("MODEL", android.os.Build.MODEL);
		deviceInfo.put("PRODUCT", android.os.Build.PRODUCT);
		deviceInfo.put("version", User.getInstance().getVersionName());
		if (urlEncode)
		{
			try
			{
				url += "&deviceInfo=" + URLEncoder.encode(new Gson().toJson(deviceInfo), "UTF-8");
			}
			catch (UnsupportedEncodingException e)
			{
				e.printStackTrace();
			}
		}
		else
		{
			// Without urlEncode, the raw JSON, quotes and braces included, is appended directly to
			// the query string.
			url += "&deviceInfo=" + new Gson().toJson(deviceInfo);
		}

		return url;
	}

	/**
	 * Sets the same fields as newAddToken but writes them all into the map, creating one when it
	 * is null, and returns it. doPostWithImage and doPostWithImages call it with urlEncode false.
	 */
	public static Map<String, String> addToken(String url, Map<String, String> requestParams, boolean urlEncode)
	{
		String baseurl = "http://api.example:80";
		baseurl = baseurl.replace("https", "http");
		if (baseurl.indexOf(":") == baseurl.lastIndexOf(":"))
		{
			baseurl = baseurl + ":80";
		}
		String mUrl = url.replace("http://api.example:80", baseurl);
		if (null == requestParams)
		{
			requestParams = new HashMap<String, String>();
		}
		long timeStamp = TimeUtils.getCurrentNetServiceTime();
		String sign = MD5.getMD5Str(mUrl + "?userId=" + User.getInstance().getSubcontractorid() + "&tokenSign=" + User.getInstance().getToken() + "&timestamp=" + timeStamp);

		requestParams.put("device", 2 + "");
		requestParams.put("oemType", 41 + "");
		requestParams.put("deviceType", 2 + "");

		requestParams.put("userId", User.getInstance().getSubcontractorid());

		if (requestParams.get("roleId") == null)
		{
			requestParams.put("roleId", User.getInstance().getRoleId());
		}
		if (requestParams.get("roleId") != null)
		{
			requestParams.put("roleId", requestParams.get("roleId").equals("8") ? "2" : requestParams.get("roleId"));
		}
		if (requestParams.get("roleId").equals("9"))
		{
			requestParams.put("accountId", User.getInstance().getSubcontractorid());
			requestParams.put("isTopGroups", "0");
			requestParams.put("roles", User.getInstance().getRoles());
		}
		requestParams.put("timestamp", "" + timeStamp);
		requestParams.put("tokenSign", sign);

		requestParams.put("bindId", User.getInstance().getBindid());
		requestParams.put("loginUrl", User.getInstance().getZJLOGINURL());
		Map<String, String> deviceInfo = new HashMap<String, String>();
		deviceInfo.put("DEVICE", android.os.Build.DEVICE);
		deviceInfo.put("SDKVERSION", android.os.Build.VERSION.SDK);
		deviceInfo.put("MODEL", android.os.Build.MODEL);
		deviceInfo.put("PRODUCT", android.os.Build.PRODUCT);
		deviceInfo.put("version", User.getInstance().getVersionName());
		if (urlEncode)
		{
			try
			{
				requestParams.put("deviceInfo", URLEncoder.encode(new Gson().toJson(deviceInfo), "UTF-8"));
			}
			catch (UnsupportedEncodingException e)
			{
				e.printStackTrace();
			}
		}
		else
		{
			requestParams.put("deviceInfo", new Gson().toJson(deviceInfo));
		}

		return requestParams;
	}

	/**
	 * Joins entries as key=value separated by '&', in the map's iteration order and without
	 * encoding; for example, {a=1, b=2} gives "a=1&b=2". The map must not be empty: with no
	 * entries, sb.length()-1 is -1 and substring throws StringIndexOutOfBoundsException.
	 */
	public static String getParams(Map<String, String> map)
	{
		StringBuffer sb = new StringBuffer();
		for (Entry<String, String> entry : map.entrySet())
		{
			sb.append(entry.getKey());
			sb.append("=");
			sb.append(entry.getValue());
			sb.append("&");
		}
		String substring = sb.substring(0, sb.length() - 1);
		return substring;
	}

	/**
	 * 保存cookies
	 * 
	 * @param httpResponse
	 */
	public static void saveCookies(HttpResponse httpResponse)
	{
		// Splits each Set-Cookie header on ';' and each piece at its first '='. Attributes such as
		// Path are stored under their own names, and a piece with no '=' gets an empty value. For
		// example, "sid=ab=c; Path=/" stores sid as "ab=c" and Path as "/".
		Header[] headers = httpResponse.getHeaders("Set-Cookie");
		if (headers != null && headers.length > 0)
		{
			for (int i = 0; i < headers.length; i++)
			{
				String value = headers[i].getValue();
				String[] split = value.split(";");
				for (int j = 0; j < split.length; j++)
				{
					String[] split2 = split[j].split("=", 2);
					String key = split2[0].trim();

					String cooKieValue = "";

					if (split2.length > 1)
					{
						cooKieValue = split2[1].trim();
					}
					Log.e("123", "CooKie的Key" + ":" + key);
					CookieContiner.getInstance().put(key, cooKieValue);
				}
			}
			// Saved once, after every header has been processed, and only when at least one
			// Set-Cookie header was present.
			CookieContiner.getInstance().save();
		}
	}

	public static String getCookies()
	{
		return CookieContiner.getInstance().getCookies();
	}

	/**
	 * <p>
	 * 从输入流读取，并转成byte数组
	 * 
	 * @param is
	 *            输入流
	 * @return byte数组
	 */
	public static byte[] getBytes(InputStream is) throws IOException
	{
		// Copies in 1024-byte chunks until read returns -1, then closes both streams, so the
		// caller's stream cannot be read again afterwards.
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		byte b[] = new byte[1024];
		int len = 0;
		while ((len = is.read(b, 0, 1024)) != -1)
		{
			bos.write(b, 0, len);
			bos.flush();
		}
		bos.close();
		is.close();
		return bos.toByteArray();
	}
}
