package com.miretor.gomeet.activity.contract;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.miretor.gomeet.R;
import com.miretor.gomeet.base.BaseActivity;

/**
 * 电子合同签署H5页面
 */
public class H5Activity extends BaseActivity {

    private WebView wv_webview;
    private TextView tv_title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_common_webview);
        String url = getIntent().getStringExtra("url");
        // 是否允许页面查看合同文件
        boolean viewFile = getIntent().getBooleanExtra("view_file", false);
        tv_title = (TextView) findViewById(R.id.center_view);
        tv_title.setText("电子合同");
        findViewById(R.id.right_view).setVisibility(View.INVISIBLE);

        wv_webview = (WebView) findViewById(R.id.wv_webview);
        WebSettings settings = wv_webview.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setAllowFileAccess(viewFile);
        wv_webview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
        wv_webview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                tv_title.setText(title);
            }
        });
        wv_webview.loadUrl(url);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && wv_webview.canGoBack()) {
            wv_webview.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
