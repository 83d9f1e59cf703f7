/*
 * Shows a document in a WebView by loading a page bundled in the app's assets and handing it the
 * path received in the docPath intent extra. onCreate reads the extra and finds the WebView before
 * init configures the settings and starts the load, since init uses both.
 */
package com.miretor.gomeet.activity.myworker.healthreport;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.miretor.gomeet.R;
import com.miretor.gomeet.base.BaseActivity;

public class PDFShowActivity extends BaseActivity {
	private WebView pdf_viewerWeb;
	private String docPath = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_pdf_show);
		buildTitleBar();
		initData();
		initView();
		init();
	}

	private void initView() {
		pdf_viewerWeb = (WebView) findViewById(R.id.pdf_viewerWeb);
	}

	/**
	 * 初始化webview设置
	 */
	private void init() {
		WebSettings settings = pdf_viewerWeb.getSettings();
		// 禁止保存密码
		settings.setSavePassword(false);
		// 支持javascript脚本
		settings.setJavaScriptEnabled(true);
		// 允许访问文件
		settings.setAllowFileAccess(true);
		settings.setAllowFileAccessFromFileURLs(true);
		settings.setAllowUniversalAccessFromFileURLs(true);
		// 设置支持缩放
		settings.setBuiltInZoomControls(true);
		pdf_viewerWeb.setWebViewClient(new WebViewClient() {

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				if (url != null && (!url.startsWith("file:") || url.startsWith("file:///android_asset/"))) {
					view.loadUrl(url);
				}
				return true;
			}
		});
		pdf_viewerWeb.setWebChromeClient(new WebChromeClient());
		preView(docPath);
	}

	private void initData() {
		docPath = getIntent().getStringExtra("docPath");
	}

	private void buildTitleBar() {
		TextView tv_title = (TextView) findViewById(R.id.center_view);
		tv_title.setText("文件查看");
		findViewById(R.id.right_view).setVisibility(View.INVISIBLE);
	}

	/****
	 * 预览PDF
	 * 
	 * @param filePath
	 */
	private void preView(String filePath) {
		pdf_viewerWeb.loadUrl("file:///android_asset/index.html?" + filePath);

	}
}
