/*
 * Opens the page named by the URL_KEY extra in a WebView with JavaScript and DOM storage turned
 * on, and sets the title bar text from TITLE_KEY. The bar is hidden only when isNeedTitle is
 * passed as false. The back button steps through the page history before leaving the screen.
 */
package com.miretor.gomeet.activity.utilsactivity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebViewClient;

import com.miretor.gomeet.base.BaseActivity;
import com.miretor.gomeet.databinding.ActCommonWebviewBinding;

/**
 * Shows the page at URL_KEY in a WebView, under a title bar with TITLE_KEY unless isNeedTitle is false.
 */
public class CommonWebViewActivity extends BaseActivity {

    public static final String URL_KEY = "url";
    public static final String TITLE_KEY = "title";

    private ActCommonWebviewBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActCommonWebviewBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        Intent intent = getIntent();
        binding.titlebar.getRoot().setVisibility(intent.getBooleanExtra("isNeedTitle", true) ? View.VISIBLE : View.GONE);
        binding.titlebar.titleBar.setTitle(intent.getStringExtra(TITLE_KEY));
        WebSettings settings = binding.wvWebview.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // A WebViewClient keeps followed links inside this WebView instead of handing them to
        // another app.
        binding.wvWebview.setWebViewClient(new WebViewClient());
        String url = intent.getStringExtra(URL_KEY);
        // An absent or empty url leaves the WebView blank.
        if (!TextUtils.isEmpty(url)) {
            binding.wvWebview.loadUrl(url);
        }
    }

    @Override
    public void onBackPressed() {
        // On the first page canGoBack is false, so the activity closes normally.
        if (binding.wvWebview.canGoBack()) {
            binding.wvWebview.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
