package com.miretor.gomeet.activity.contract;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.miretor.gomeet.R;
import com.miretor.gomeet.base.BaseActivity;
import com.miretor.gomeet.utils.JsonUtils;
import com.miretor.gomeet.utils.WebOkHttpApi;
import com.miretor.gomeet.view.MyLoadingDialog;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 班组合同详情、合同附件的网页界面
 */
public class ContractWebViewActivity extends BaseActivity {

    public static final String URL_KEY = "URL_KEY"; // 网页地址，为空时按contractId查询合同文件
    public static final String TITLE_KEY = "TITLE_KEY"; // 标题

    private WebView wv_webview;
    private String contractId;
    private String contractStatus;
    private String type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.contract_webview);
        String url = getIntent().getStringExtra(URL_KEY);
        contractId = getIntent().getStringExtra("contractId");
        contractStatus = getIntent().getStringExtra("contractStatus");
        type = getIntent().getStringExtra("type");

        findViewById(R.id.title_bar).setVisibility(getIntent().getBooleanExtra("isNeedTitle", true) ? View.VISIBLE : View.GONE);
        ((TextView) findViewById(R.id.center_view)).setText(getIntent().getStringExtra(TITLE_KEY));
        findViewById(R.id.right_view).setVisibility(View.INVISIBLE);

        wv_webview = (WebView) findViewById(R.id.wv_webview);
        WebSettings settings = wv_webview.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        wv_webview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
        wv_webview.setWebChromeClient(new WebChromeClient());

        // 待处理的班组合同，项目经理未签署时可以签署或取消
        boolean canSign = "4".equals(type) && Arrays.asList("2", "0", "10", "8", "9", "7").contains(contractStatus);
        findViewById(R.id.allButton).setVisibility(canSign ? View.VISIBLE : View.GONE);
        findViewById(R.id.sign_contract).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                signContract();
            }
        });
        findViewById(R.id.cancel_contract).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCustomAlertDialog("确定取消合同？", "确认", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        cancelContract();
                    }
                }, "取消", null);
            }
        });

        if (TextUtils.isEmpty(url)) {
            loadContractFile();
        } else {
            wv_webview.loadUrl(url);
        }
    }

    /**
     * 查询班组合同文件地址并显示
     */
    private void loadContractFile() {
        Map<String, String> params = new HashMap<>();
        params.put("contractId", contractId);
        params.put("contractType", "1");//班组合同
        request("请求数据中", "electronicContract/queryElectronicContractDataSourceFileUrl/v1", params, false, new OnResult() {
            @Override
            public void onResult(JSONObject jsonObject) throws JSONException {
                String fileUrl = JsonUtils.getJsonValue(jsonObject.getJSONObject("entry"), "contractFileUrl", "");
                if ("1".equals(jsonObject.getString("respCode")) && !TextUtils.isEmpty(fileUrl)) {
                    wv_webview.loadUrl(fileUrl);
                } else {
                    showToastMsgShort("预览文件获取失败！");
                }
            }
        });
    }

    /**
     * 获取合同签署页面并打开
     */
    private void signContract() {
        Map<String, String> params = new HashMap<>();
        params.put("contractId", contractId);
        request("正在提交合同信息", "electronicContract/querySignPage/v1", params, true, new OnResult() {
            @Override
            public void onResult(JSONObject jsonObject) throws JSONException {
                JSONObject entry = jsonObject.getJSONObject("entry");
                if ("1".equals(jsonObject.getString("respCode"))) {
                    String url = JsonUtils.getJsonValue(entry, "url", "");
                    if (TextUtils.isEmpty(url)) {
                        return;
                    }
                    Intent intent = new Intent(ContractWebViewActivity.this, H5Activity.class);
                    intent.putExtra("url", url);
                    intent.putExtra("view_file", true);
                    startActivity(intent);
                    finish();
                } else {
                    showToastMsgShort(entry.getString("respMsg"));
                }
            }
        });
    }

    private void cancelContract() {
        Map<String, String> params = new HashMap<>();
        params.put("contractId", contractId);
        request("提交数据中", "electronicContract/cancelElectronicContract/v1", params, false, new OnResult() {
            @Override
            public void onResult(JSONObject jsonObject) throws JSONException {
                if ("1".equals(jsonObject.getString("respCode"))) {
                    showToastMsgShort("合同取消成功");
                    finish();
                } else {
                    showToastMsgShort("操作失败：" + jsonObject.getJSONObject("entry").getString("respMsg"));
                }
            }
        });
    }

    private interface OnResult {
        void onResult(JSONObject jsonObject) throws JSONException;
    }

    /**
     * 显示等待框并提交请求（json为true时以JSON提交），网络失败时提示，否则把返回的JSON交给onResult
     */
    private void request(final String message, final String path, final Map<String, String> params, final boolean json, final OnResult onResult) {
        new AsyncTask<Void, Void, String>() {
            private MyLoadingDialog mDialog;

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                mDialog = new MyLoadingDialog(mContext);
                mDialog.setTitle("请稍等");
                mDialog.setMessage(message);
                mDialog.show();
            }

            @Override
            protected String doInBackground(Void... voids) {
                return json ? WebOkHttpApi.doPostJson(path, params) : WebOkHttpApi.doPost(path, params);
            }

            @Override
            protected void onPostExecute(String s) {
                super.onPostExecute(s);
                mDialog.dismiss();
                if (s == null) {
                    showToastMsgShort("网络连接失败");
                    return;
                }
                try {
                    onResult.onResult(new JSONObject(s));
                } catch (JSONException e) {
                    e.printStackTrace();
                    showToastMsgShort("操作失败");
                }
            }
        }.execute();
    }
}
