/*
 * Sends one HTTP GET or POST to a base URL joined with a relative path, set up through chained
 * setters and started by extcute. Parameters collect in a map; on a worker thread they are turned
 * into strings, passed through WebHelperUtils.addToken, and sent with WebApi as a query string for
 * GET or as form pairs for POST. A loading dialog is shown before the request and dismissed
 * afterwards, and the optional callback receives the response string, or null on failure.
 */
package com.miretor.gomeet.utils;

import android.accounts.NetworkErrorException;
import android.content.Context;
import android.os.AsyncTask;

import com.miretor.gomeet.utils.http.HttpServerCallback;
import com.miretor.gomeet.view.MyLoadingDialog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 通信工具类
 */
public class HttpUtil {

	/* 请求编码 */
	// get请求
	private final int REQUEST_CODE_GET = 18;
	// post请求
	private final int REQUEST_CODE_POST = 19;
	/**
	 * url
	 */
	private String mUrl;

	/**
	 * 基url
	 */
	private String mBaseUrl;

	/**
	 * 请求编码
	 */
	private int REQUEST_CODE = REQUEST_CODE_GET;

	/**
	 * params
	 */
	private Map<String, Object> params;
	/**
	 * Used only to create the loading dialog in onPreExecute.
	 */
	private Context mContext;
	/**
	 * 默认请求基地址
	 */
	private HttpUtil(Context context) {
		// Default base URL, which baseUrl() can replace; the final address is simply mBaseUrl +
		// mUrl, so the base must end with the separator.
		mBaseUrl = "http://app-server.example:80/gomeet/webapi/";
		params = new HashMap<String, Object>();
		this.mContext = context;
	}

	/**
	 * it return HttpUtil Instance.
	 * @param context
	 * @return instance
	 */
	public static HttpUtil with(Context context) {
		// Each call creates a new builder, so parameters and the GET/POST choice never carry over
		// between requests.
		return new HttpUtil(context);
	}

	/**
	 * set base url
	 * @param baseUrl
	 * @return HttpUtil
	 */
	public HttpUtil baseUrl(String baseUrl) {
		mBaseUrl = baseUrl;
		return this;
	}

	/**
	 * set url
	 * @param url
	 * @return HttpUtil
	 */
	public HttpUtil url(String url) {
		mUrl = url;
		return this;
	}

	/**
	 * set be get request
	 */
	public HttpUtil get() {
		// GET is also the default; whichever of get() or post() is called last decides the method.
		REQUEST_CODE = REQUEST_CODE_GET;
		return this;
	}

	public HttpUtil post() {
		REQUEST_CODE = REQUEST_CODE_POST;
		return this;
	}
	/**
	 * put key-value to params
	 */
	public HttpUtil putParam(String key, Object value) {
		// A duplicate key replaces the earlier value; values become strings only at send time, so
		// a null value is sent as "null".
		params.put(key, value);
		return this;
	}
	/**
	 * put key-values to params
	 */
	public HttpUtil putParams(Map<String, Object> params) {
		this.params.putAll(params);
		return this;
	}
	
	/**
	 * Sends without a callback, so the response is discarded.
	 */
	public void extcute() {
		extcute(null);
	}
	/**
	 * execute post or get
	 */
	public void extcute(final HttpServerCallback httpCallBack) {
		new AsyncTask<Void, Void, String>() {
			
			private MyLoadingDialog mDialog;
			@Override
			protected void onPreExecute() {
				super.onPreExecute();
				mDialog = new MyLoadingDialog(mContext);
				mDialog.setTitle("请稍等");
				mDialog.setMessage("加载中");
				mDialog.show();
				if (httpCallBack!= null) {
					httpCallBack.onPreExecute();
				}
			}
			
			@Override
			protected String doInBackground(Void... args) {
				// For example, putParam("page", 2) is sent as page=2 in the query string.
				if (REQUEST_CODE == REQUEST_CODE_GET) {
					try {
						Map<String, String> params2 = new HashMap<String, String>();
						if (params.size() > 0) {
							for (Map.Entry<String, Object> entry : params
									.entrySet()) {
								params2.put(entry.getKey(),
										String.valueOf(entry.getValue()));
							}
						}
						// The flag is true for GET and false for POST; if addToken returns null,
						// the request is sent with no parameters at all.
						params2 = WebHelperUtils.addToken(mBaseUrl + mUrl, params2, true);
						if (params2 != null) {
							return WebApi.doGet(mBaseUrl + mUrl + "?"
									+ WebHelperUtils.getParams(params2));
						} else {
							return WebApi.doGet(mBaseUrl + mUrl);
						}
					} catch (NetworkErrorException e) {

						// Errors are only printed; execution falls through to return null, so the
						// callback sees null.
						e.printStackTrace();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
				if (REQUEST_CODE == REQUEST_CODE_POST) {
					try {
						Map<String, String> params2 = new HashMap<String, String>();
						if (params.size() > 0) {
							for (Map.Entry<String, Object> entry : params
									.entrySet()) {
								params2.put(entry.getKey(),
										String.valueOf(entry.getValue()));
							}
						}
						params2 = WebHelperUtils.addToken(mBaseUrl + mUrl,
								params2, false);
						if (params2 != null) {
							List<NameValuePair> formparams = new ArrayList<NameValuePair>();
							for (Map.Entry<String, String> entry : params2
									.entrySet()) {
								formparams.add(new BasicNameValuePair(entry
										.getKey(), entry.getValue()));
							}
							return WebApi.doPost(mBaseUrl + mUrl, formparams);
						} else {
							return WebApi.doPost(mBaseUrl + mUrl, null);
						}
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
				return null;
			}
			
			@Override
			protected void onPostExecute(String result) {
				super.onPostExecute(result);
				// dismiss can throw IllegalArgumentException if the dialog's window is already
				// detached, and catching it lets the callback still run.
				try {
					mDialog.dismiss();
				} catch (IllegalArgumentException e) {
					e.printStackTrace();
				}
				if (httpCallBack != null) {
					httpCallBack.onResolve(result);
				}
			}
		}.execute();
	}
	
}
