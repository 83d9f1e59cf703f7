/*
 * Blocking HTTP helpers built on Apache HttpClient. Two methods send multipart POSTs that combine
 * signed form fields with JPEG-compressed images; the others send plain GET or form-encoded POST
 * requests. Each call creates its own DefaultHttpClient with the shared timeout values and returns
 * the UTF-8 body only on status 200. Otherwise it drains the response, shuts the client down
 * through release() and returns null. Errors from execute() reach the caller as IOException, and
 * because the calls block, callers run them off the main thread.
 */
package com.miretor.gomeet.utils;

import android.accounts.NetworkErrorException;
import android.content.Context;
import android.graphics.Bitmap;

import com.lidroid.xutils.http.client.multipart.MultipartEntity;
import com.lidroid.xutils.http.client.multipart.content.ByteArrayBody;
import com.lidroid.xutils.http.client.multipart.content.StringBody;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.ParseException;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;

@SuppressWarnings("deprecation")
public class WebApi
{

	/**
	 * When true, request URLs, parameters and response bodies are printed to standard output.
	 */
	public static boolean	DEBUG;

	// 连接超时设置
	public static Object	CONNECTION_TIMEOUT_VALUE	= 2 * 60 * 1000;
	/**
	 * Values are in milliseconds: 2*60*1000 = 120000 to connect and 5*60*1000 = 300000 to wait for
	 * data. They are declared as Object because they are passed straight to
	 * HttpParams.setParameter.
	 */
	public static Object	SO_TIMEOUT_VALUE			= 5 * 60 * 1000;

	/**
	 * POST 上传单个文件
	 * 
	 * @param uri
	 * @param requestParams
	 * @param filePath
	 * @return
	 * @throws ParseException
	 * @throws IOException
	 */
	public static String doPostWithImage(Context context, String uri, Map<String, String> requestParams, Map<String, String> filePath, int fileSize) throws ParseException, IOException
	{
		// The caller passes only the path. It is appended to the fixed API base before addToken
		// runs, so the signature covers the full URL.
		uri = "http://api.example:80/gomeet/webapi/" + uri;
		// addToken fills the map with device, user, timestamp and signature fields, creating the
		// map when it is null. urlEncode is false because multipart parts carry raw values.
		requestParams = WebHelperUtils.addToken(uri, requestParams, false);

		// -- 设置并开启链接
		HttpClient httpClient = new DefaultHttpClient();
		// -- 设置 链接超时 &请求超时 数据
		HttpParams httpParams = httpClient.getParams();
		httpParams.setParameter(HttpConnectionParams.CONNECTION_TIMEOUT, CONNECTION_TIMEOUT_VALUE);
		httpParams.setParameter(HttpConnectionParams.SO_TIMEOUT, SO_TIMEOUT_VALUE);

		// -- 设置请求Entety
		HttpPost request = new HttpPost(uri); // 默认以POST 传递

		// Each text field becomes a UTF-8 StringBody part, and each decoded image becomes a JPEG
		// ByteArrayBody part under its own map key.
		MultipartEntity reqEntety = new MultipartEntity();

		if (null != requestParams)
		{
			Entry<String, String> entry = null;

			for (Iterator<Entry<String, String>> iterator = requestParams.entrySet().iterator(); iterator.hasNext();)
			{
				entry = iterator.next();
				reqEntety.addPart(entry.getKey(), new StringBody(entry.getValue(), Charset.forName("UTF-8")));
			}
		}

		if (filePath != null)
		{
			for (Iterator<Entry<String, String>> iterator = filePath.entrySet().iterator(); iterator.hasNext();)
			{
				Entry<String, String> entry2 = iterator.next();
				// Paths that yield no bitmap are skipped, and the request is still sent without
				// that part.
				Bitmap mSourceBitmap = ImageUtils.getScreenImageBitmap(context, entry2.getValue());
				if (mSourceBitmap != null)
				{
					ByteArrayOutputStream baos2 = new ByteArrayOutputStream();

					int quality = 100;
					boolean isSucess = mSourceBitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos2);

					// 压缩处理
					while (baos2.toByteArray().length / 1024 > fileSize && quality > 10)
					{
						baos2.reset();// 重置baos即清空baos
						quality -= 10;// 每次都减少10
						isSucess = mSourceBitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos2);// 这里压缩options%，把压缩后的数据存放到baos中
					}

					// A failed encode returns null for the whole upload before any request is
					// sent.
					if (!isSucess)
						return null;

					ByteArrayBody body = new ByteArrayBody(baos2.toByteArray(), "android.jpg");

					// Recycled once its bytes are copied into the part, freeing the pixel memory
					// before the next path is decoded.
					mSourceBitmap.recycle();

					reqEntety.addPart(entry2.getKey(), body);
				}

			}
		}
		request.setEntity(reqEntety);

		// 发送请求并等待响应
		HttpResponse response = httpClient.execute(request);
		// On 200 the entity is read as UTF-8 and returned; any other status goes through release()
		// and yields null.
		if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK)
		{ // 若状态码为200 ok
			String strResult = EntityUtils.toString(response.getEntity(), "UTF-8");
			return strResult;
		}
		else
		{
			release(httpClient, response);
			return null;
		}
	}

	/**
	 * POST 上传多个文件
	 * 
	 * @param uri
	 * @param requestParams
	 * @param filePath
	 * @return
	 * @throws ParseException
	 * @throws IOException
	 */
	public static String doPostWithImages(Context context, String uri, Map<String, String> requestParams, Map<String, List<String>> filePath, int fileSize) throws ParseException, IOException
	{
		// Works like doPostWithImage, except each key maps to a list of paths. Every image in the
		// list is added as a separate part under that same key.
		uri = "http://api.example:80/gomeet/webapi/" + uri;
		requestParams = WebHelperUtils.addToken(uri, requestParams, false);

		// -- 设置并开启链接
		HttpClient httpClient = new DefaultHttpClient();
		// -- 设置 链接超时 &请求超时 数据
		HttpParams httpParams = httpClient.getParams();
		httpParams.setParameter(HttpConnectionParams.CONNECTION_TIMEOUT, CONNECTION_TIMEOUT_VALUE);
		httpParams.setParameter(HttpConnectionParams.SO_TIMEOUT, SO_TIMEOUT_VALUE);

		// -- 设置请求Entety
		HttpPost request = new HttpPost(uri); // 默认以POST 传递

		MultipartEntity reqEntety = new MultipartEntity();

		if (null != requestParams)
		{
			Entry<String, String> entry = null;

			for (Iterator<Entry<String, String>> iterator = requestParams.entrySet().iterator(); iterator.hasNext();)
			{
				entry = iterator.next();
				reqEntety.addPart(entry.getKey(), new StringBody(entry.getValue(), Charset.forName("UTF-8")));
			}
		}

		if (filePath != null)
		{
			Bitmap mSourceBitmap = null;

			for (Iterator<Entry<String, List<String>>> iterator = filePath.entrySet().iterator(); iterator.hasNext();)
			{
				Entry<String, List<String>> entry2 = iterator.next();
				List<String> filePath2 = entry2.getValue();
				int size = filePath2.size();
				for (int i = 0; i < size; i++)
				{
					String string = filePath2.get(i);
					mSourceBitmap = ImageUtils.getScreenImageBitmap(context, string);

					if (mSourceBitmap != null)
					{
						ByteArrayOutputStream baos2 = new ByteArrayOutputStream();

						int quality = 100;
						boolean isSucess = mSourceBitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos2);

						// 压缩处理
						while (baos2.toByteArray().length / 1024 > fileSize && quality > 0)
						{
							baos2.reset();// 重置baos即清空baos
							quality -= 10;// 每次都减少10
							isSucess = mSourceBitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos2);// 这里压缩options%，把压缩后的数据存放到baos中
						}

						if (!isSucess)
							return null;

						ByteArrayBody body = new ByteArrayBody(baos2.toByteArray(), "android.jpg");

						// Each bitmap is recycled right after its bytes are taken, so only one
						// decoded image is held at a time.
						mSourceBitmap.recycle();

						reqEntety.addPart(entry2.getKey(), body);
					}
				}
			}
		}
		request.setEntity(reqEntety);

		// 发送请求并等待响应
		HttpResponse response = httpClient.execute(request);
		if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK)
		{ // 若状态码为200 ok
			String strResult = EntityUtils.toString(response.getEntity(), "UTF-8");
			return strResult;
		}
		else
		{
			release(httpClient, response);
			return null;
		}
	}

	/**
	 * 读完未成功的应答并关闭连接
	 */
	private static void release(HttpClient httpClient, HttpResponse response) throws IOException
	{
		// Consumes any remaining content so the connection is released, then shuts down the
		// manager, closing every connection of this one-off client.
		HttpEntity entity = response.getEntity();
		if (entity != null)
			entity.consumeContent();
		httpClient.getConnectionManager().shutdown();
	}

	/**
	 * 压缩图片 取出字节流
	 * 
	 * @param image
	 * @return
	 */
	private static ByteArrayOutputStream compressImage(Bitmap image)
	{

		// Encodes once at quality 100 with no size loop and returns the filled stream.
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		image.compress(Bitmap.CompressFormat.JPEG, 100, baos);// 质量压缩方法，这里100表示不压缩，把压缩后的数据存放到baos中

		return baos;
	}

	@SuppressWarnings("resource")
	public static String doGet(String url) throws NetworkErrorException, ClientProtocolException, IOException
	{
		if (DEBUG)
		{
			System.out.println("get请求地址~~~~~~~~~~~~~~" + url);
		}

		HttpClient httpClient = new DefaultHttpClient();
		HttpParams httpParams = httpClient.getParams();
		httpParams.setParameter(HttpConnectionParams.CONNECTION_TIMEOUT, CONNECTION_TIMEOUT_VALUE);
		httpParams.setParameter(HttpConnectionParams.SO_TIMEOUT, SO_TIMEOUT_VALUE);
		// Encodes the URL in the platform default charset and decodes the bytes as UTF-8. When the
		// default is UTF-8, the string comes back unchanged.
		url = new String(url.getBytes(), "UTF-8");
		// The URL is sent exactly as given. No base path, token or signature is added here, unlike
		// the multipart methods.
		HttpResponse response = httpClient.execute(new HttpGet(url));
		// 表示请求全部正常执行
		if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK)
		{
			HttpEntity entity = response.getEntity();
			String httpEntity = EntityUtils.toString(entity, "UTF-8");

			if (DEBUG)
			{
				System.out.println("get返回值~~~~~~~~~~~~~~" + httpEntity);
			}

			return httpEntity;

		}

		// Any non-200 status drains the response, closes the client and returns null.
		release(httpClient, response);
		return null;
	}

	@SuppressWarnings("resource")
	public static String doPost(String url, List<NameValuePair> nameValues) throws ParseException, IOException
	{
		String result = null;
		if (DEBUG)
		{
			System.out.println("post请求地址~~~~~~~~~~~~~~" + url + "?" + nameValues);
		}
		HttpClient httpClient = new DefaultHttpClient();
		// 设置 链接超时 &请求超时数据
		HttpParams httpParams = httpClient.getParams();
		httpParams.setParameter(HttpConnectionParams.CONNECTION_TIMEOUT, CONNECTION_TIMEOUT_VALUE);
		httpParams.setParameter(HttpConnectionParams.SO_TIMEOUT, SO_TIMEOUT_VALUE);
		HttpPost httpPost = new HttpPost(url);
		if (nameValues != null)
		{
			// With a null list the POST is sent with no body. Otherwise the pairs are form-encoded
			// in UTF-8.
			httpPost.setEntity(new UrlEncodedFormEntity(nameValues, HTTP.UTF_8));
		}
		HttpResponse response = httpClient.execute(httpPost);
		// 请求正常执行
		if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK)
		{
			HttpEntity entity = response.getEntity();
			result = EntityUtils.toString(entity, "UTF-8");
			if (DEBUG)
			{
				System.out.println("post返回值~~~~~~~~~~~~~~" + result);
			}
		}
		else
		{
			release(httpClient, response);
		}
		// result stays null for any status other than 200.
		return result;
	}

	/**
	 * The request is built exactly as in doPost: UTF-8 form-encoded pairs. No JSON body or content
	 * type is set here.
	 */
	public static String doJsonPost(String url, List<NameValuePair> nameValues) throws ParseException, IOException
	{
		String result = null;
		if (DEBUG)
		{
			System.out.println("post请求地址~~~~~~~~~~~~~~" + url + "?" + nameValues);
		}
		HttpClient httpClient = new DefaultHttpClient();
		// 设置 链接超时 &请求超时数据
		HttpParams httpParams = httpClient.getParams();
		httpParams.setParameter(HttpConnectionParams.CONNECTION_TIMEOUT, CONNECTION_TIMEOUT_VALUE);
		httpParams.setParameter(HttpConnectionParams.SO_TIMEOUT, SO_TIMEOUT_VALUE);
		HttpPost httpPost = new HttpPost(url);
		if (nameValues != null)
		{
			httpPost.setEntity(new UrlEncodedFormEntity(nameValues, HTTP.UTF_8));
		}
		HttpResponse response = httpClient.execute(httpPost);
		// 请求正常执行
		if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK)
		{
			HttpEntity entity = response.getEntity();
			result = EntityUtils.toString(entity, "UTF-8");
			if (DEBUG)
			{
				System.out.println("post返回值~~~~~~~~~~~~~~" + result);
			}
		}
		else
		{
			release(httpClient, response);
		}
		return result;
	}
}
