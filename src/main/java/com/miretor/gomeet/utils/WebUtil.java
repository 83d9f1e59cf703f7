/*
 * Sends form, GET and multipart requests to the server with Apache HttpClient, prefixing each path
 * with BASE_URL. Parameters are copied into a string map and usually passed through one of the
 * WebHelperUtils signing helpers. Uploads turn each file path into bytes with getFileBytes, which
 * compresses images unless fileSize is 0. Every request goes through execute, which creates and
 * closes a client per call, sends stored cookies and saves the cookies returned. Errors are thrown
 * to the caller; only a status other than 200 gives null.
 */
package com.miretor.gomeet.utils;

import android.accounts.NetworkErrorException;
import android.content.Context;
import android.graphics.Bitmap;

import com.miretor.gomeet.global.ConfigureContants;
import com.miretor.gomeet.global.GlobalContants;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.config.RequestConfig;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.entity.ContentType;
import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntityBuilder;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClients;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;

/**
 * 服务器接口请求（表单、GET、图片上传），path 为 gomeet/webapi/ 之后的接口路径，返回服务器的文本，非 200 时返回 null
 */
public class WebUtil
{
	/**
	 * Paths are appended directly: user/login gives
	 * <HTTP_SERVER_HOST>/<APPLICATION_PARAM>/user/login, and a leading slash would double the
	 * slash.
	 */
	public static final String BASE_URL = ConfigureContants.HTTP_SERVER_HOST + "/" + GlobalContants.APPLICATION_PARAM + "/";

	// 连接超时设置
	public static final int CONNECTION_TIMEOUT_VALUE = 2 * 60 * 1000;
	/**
	 * The socket read timeout is five minutes, 300000 ms; the connect timeout above is two
	 * minutes, 120000 ms.
	 */
	public static final int SO_TIMEOUT_VALUE = 5 * 60 * 1000;

	/** 未指定大小时上传图片压缩到的大小(KB) */
	public static final int FILE_SIZE = 500;

	public static String doPost(String path, Map<String, String> requestParams) throws ClientProtocolException, IOException
	{
		String url = BASE_URL + path;
		// The URL is built first because the signing helper receives it together with the
		// parameters.
		return doFormPost(url, WebHelperUtils.addToken(url, copy(requestParams), false));
	}

	/**
	 * 获取验证码等未登录时的请求，签名不带角色
	 */
	public static String doPostVerCode(String path, Map<String, String> requestParams) throws ClientProtocolException, IOException
	{
		String url = BASE_URL + path;
		return doFormPost(url, WebHelperUtils.addTokenVerCode(url, copy(requestParams), false));
	}

	/**
	 * 不带token的请求
	 */
	public static String doPostWithoutToken(String path, Map<String, String> requestParams) throws ClientProtocolException, IOException
	{
		return doFormPost(BASE_URL + path, copy(requestParams));
	}

	public static String doGet(String path, Map<String, ?> requestParams) throws NetworkErrorException, ClientProtocolException, IOException
	{
		String url = BASE_URL + path;
		Map<String, String> params = WebHelperUtils.addToken(url, copy(requestParams), false);
		StringBuilder sb = new StringBuilder(url);
		sb.append("?");
		for (Entry<String, String> entry : params.entrySet())
		{
			sb.append(entry.getKey()).append("=").append(URLEncoder.encode(entry.getValue() == null ? "" : entry.getValue(), "UTF-8")).append("&");
		}
		// Drops the trailing "&", or the "?" when there are no parameters; keys are not
		// URL-encoded.
		sb.setLength(sb.length() - 1);
		return execute(new HttpGet(sb.toString()));
	}

	public static String doPostWithImage(Context context, String path, Map<String, String> requestParams, Map<String, String> filePath) throws ClientProtocolException, IOException
	{
		return doPostWithImage(context, path, requestParams, filePath, FILE_SIZE);
	}

	/**
	 * 上传单个或多个文件（每个名称一张图），图片压缩到 fileSize(KB) 以内
	 */
	public static String doPostWithImage(Context context, String path, Map<String, String> requestParams, Map<String, String> filePath, int fileSize) throws ClientProtocolException, IOException
	{
		// Each name is wrapped in a one-element list, so single and multiple uploads share
		// doMultipart.
		return doMultipart(context, path, requestParams, toListMap(filePath), fileSize);
	}

	public static String doPostWithImages(Context context, String path, Map<String, String> requestParams, Map<String, List<String>> filePath) throws ClientProtocolException, IOException
	{
		return doPostWithImages(context, path, requestParams, filePath, FILE_SIZE);
	}

	/**
	 * 上传多个文件（每个名称多张图）
	 */
	public static String doPostWithImages(Context context, String path, Map<String, String> requestParams, Map<String, List<String>> filePath, int fileSize) throws ClientProtocolException, IOException
	{
		return doMultipart(context, path, requestParams, filePath, fileSize);
	}

	public static String doJsonPostWithImage(Context context, String path, Map<String, String> requestParams, Map<String, String> filePath) throws ClientProtocolException, IOException
	{
		return doMultipart(context, path, requestParams, toListMap(filePath), FILE_SIZE);
	}

	/**
	 * 图片按原大小上传（不压缩），用于识别证件
	 */
	public static String doJsonPostWithImageSize(Context context, String path, Map<String, String> requestParams, Map<String, String> filePath) throws ClientProtocolException, IOException
	{
		// A fileSize of 0 makes getFileBytes read each file unchanged.
		return doMultipart(context, path, requestParams, toListMap(filePath), 0);
	}

	private static String doMultipart(Context context, String path, Map<String, String> requestParams, Map<String, List<String>> filePath, int fileSize) throws ClientProtocolException, IOException
	{
		String url = BASE_URL + path;
		Map<String, String> params = WebHelperUtils.addToken(url, copy(requestParams), false);
		// Text fields and file names are written as UTF-8.
		MultipartEntityBuilder builder = MultipartEntityBuilder.create().setMode(HttpMultipartMode.BROWSER_COMPATIBLE).setCharset(Charset.forName("UTF-8"));
		ContentType textType = ContentType.create("text/plain", Charset.forName("UTF-8"));
		for (Entry<String, String> entry : params.entrySet())
		{
			builder.addTextBody(entry.getKey(), entry.getValue() == null ? "" : entry.getValue(), textType);
		}
		if (filePath != null)
		{
			for (Entry<String, List<String>> entry : filePath.entrySet())
			{
				for (String file : entry.getValue())
				{
					byte[] bytes = getFileBytes(context, file, fileSize);
					// Files that are missing or cannot be decoded are skipped, and the request is
					// still sent.
					if (bytes != null)
					{
						// Every file part is labelled image/jpeg, including files read unchanged
						// when fileSize is 0.
						builder.addBinaryBody(entry.getKey(), bytes, ContentType.create("image/jpeg"), new File(file).getName());
					}
				}
			}
		}
		HttpPost request = new HttpPost(url);
		request.setEntity(builder.build());
		return execute(request);
	}

	/**
	 * fileSize 大于0时按JPEG压缩到 fileSize(KB) 以内，否则读取原文件
	 */
	private static byte[] getFileBytes(Context context, String file, int fileSize) throws IOException
	{
		if (file == null || !new File(file).exists())
			return null;
		if (fileSize <= 0)
		{
			return WebHelperUtils.getBytes(new java.io.FileInputStream(file));
		}
		// The image is sampled toward screen size and then re-encoded. Example with fileSize 500:
		// if quality 100 gives 900 KB, 90 gives 620 KB and 80 gives 480 KB, the loop stops at 80.
		// At quality 10 it stops whatever the size.
		Bitmap bitmap = ImageUtils.getScreenImageBitmap(context, file);
		if (bitmap == null)
			return null;
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		int quality = 100;
		bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
		// 压缩处理
		while (baos.toByteArray().length / 1024 > fileSize && quality > 10)
		{
			// reset discards the previous attempt so each pass measures only its own output.
			baos.reset();
			quality -= 10;
			bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
		}
		// The bytes are already in the stream, so the bitmap's pixel memory is freed at once.
		bitmap.recycle();
		return baos.toByteArray();
	}

	private static String doFormPost(String url, Map<String, String> params) throws ClientProtocolException, IOException
	{
		HttpPost httpPost = new HttpPost(url);
		List<NameValuePair> nameValues = new ArrayList<NameValuePair>();
		for (Entry<String, String> entry : params.entrySet())
		{
			// Unlike the multipart and GET paths, null values are passed through here unchanged.
			nameValues.add(new BasicNameValuePair(entry.getKey(), entry.getValue()));
		}
		httpPost.setEntity(new UrlEncodedFormEntity(nameValues, "UTF-8"));
		return execute(httpPost);
	}

	/**
	 * 发送请求：带上保存的 Cookie，保存返回的 Cookie
	 */
	private static String execute(HttpRequestBase request) throws ClientProtocolException, IOException
	{
		RequestConfig config = RequestConfig.custom().setConnectTimeout(CONNECTION_TIMEOUT_VALUE).setSocketTimeout(SO_TIMEOUT_VALUE).build();
		request.setConfig(config);
		// Each call starts a fresh client with no cookies, so the cookies WebHelperUtils keeps
		// between calls are attached by hand.
		String cookies = WebHelperUtils.getCookies();
		if (cookies.length() > 0)
		{
			request.setHeader("Cookie", cookies);
		}
		CloseableHttpClient httpClient = HttpClients.createDefault();
		try
		{
			HttpResponse response = httpClient.execute(request);
			// Cookies are saved before the status check, so a response other than 200 still
			// updates them.
			WebHelperUtils.saveCookies(response);
			if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK)
			{
				return EntityUtils.toString(response.getEntity(), "UTF-8");
			}
			return null;
		}
		finally
		{
			// Closing the client in finally releases its connections whether the call returned
			// text, returned null or threw.
			httpClient.close();
		}
	}

	private static Map<String, String> copy(Map<String, ?> requestParams)
	{
		// A new map keeps the caller's map out of the signing helper. Values become strings
		// through String.valueOf, and nulls stay null.
		Map<String, String> params = new HashMap<String, String>();
		if (requestParams != null)
		{
			for (Entry<String, ?> entry : requestParams.entrySet())
			{
				params.put(entry.getKey(), entry.getValue() == null ? null : String.valueOf(entry.getValue()));
			}
		}
		return params;
	}

	private static Map<String, List<String>> toListMap(Map<String, String> filePath)
	{
		// A null filePath gives an empty map, so no file parts are added.
		Map<String, List<String>> map = new HashMap<String, List<String>>();
		if (filePath != null)
		{
			for (Entry<String, String> entry : filePath.entrySet())
			{
				List<String> list = new ArrayList<String>();
				list.add(entry.getValue());
				map.put(entry.getKey(), list);
			}
		}
		return map;
	}
}
