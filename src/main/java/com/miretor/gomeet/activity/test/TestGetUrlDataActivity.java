/*
 * Manual test screen that sends a GET or POST to a fixed address chosen by button and shows the
 * raw response text. myclick picks the address and parameters, then doGet or doPost runs the
 * request in an AsyncTask. A loading dialog and placeholder text appear first, and the call runs
 * in the background. On completion the dialog closes and either the body or a failure message is
 * shown.
 */
package com.miretor.gomeet.activity.test;

import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.miretor.gomeet.R;
import com.miretor.gomeet.base.BaseActivity;
import com.miretor.gomeet.utils.WebUtil;
import com.miretor.gomeet.view.MyLoadingDialog;

import java.util.HashMap;
import java.util.Map;

public class TestGetUrlDataActivity extends BaseActivity {

	private TextView tv_content;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_test_get_url_data);
		tv_content = (TextView)findViewById(R.id.tv_content);
		
	}

	/**
	 * Any exception from WebUtil.doGet is logged and turned into null, which onPostExecute reports
	 * as a failure; the dialog is dismissed on both paths.
	 */
	private void doGet(final String url,final Map<String, String> map) {
		new AsyncTask<Void, Void, String>() {
			private MyLoadingDialog mDialog;

			@Override
			protected void onPreExecute() {
				super.onPreExecute();
				mDialog = new MyLoadingDialog(mContext);
				mDialog.setTitle("请稍等");
				mDialog.setMessage("请稍后");
				mDialog.show();
				tv_content.setText("请稍后~~~~~~~~~~~~");
			}

			@Override
			protected String doInBackground(Void... params) {
				try {
					String str = WebUtil.doGet(
							url,
							map);
					return str;
				} catch (Exception e) {
					e.printStackTrace();
				}
				return null;
			}

			@Override
			protected void onPostExecute(String result) {
				super.onPostExecute(result);
				mDialog.dismiss();
				if (result != null) {
					tv_content.setText(result);
				} else {
					showToastMsgShort("网络获取失败");
					tv_content.setText("网络获取失败");

				}

			}
		}.execute();
	}
	
	/**
	 * Same flow as doGet, but through WebUtil.doPost with map as the parameters.
	 */
	private void doPost(final String url,final Map<String, String> map) {
		new AsyncTask<Void, Void, String>() {
			private MyLoadingDialog mDialog;

			@Override
			protected void onPreExecute() {
				super.onPreExecute();
				mDialog = new MyLoadingDialog(mContext);
				mDialog.setTitle("请稍等");
				mDialog.setMessage("请稍后");
				mDialog.show();
				tv_content.setText("请稍后~~~~~~~~~~~~");
			}

			@Override
			protected String doInBackground(Void... params) {
				try {
					String str = WebUtil.doPost(
							url,
							map);
					return str;
				} catch (Exception e) {
					e.printStackTrace();
				}
				return null;
			}

			@Override
			protected void onPostExecute(String result) {
				super.onPostExecute(result);
				mDialog.dismiss();
				if (result != null) {
					tv_content.setText(result);
				} else {
					showToastMsgShort("网络获取失败");
					tv_content.setText("网络获取失败");

				}

			}
		}.execute();
	}
	

	/**
	 * Takes a View so it can serve as a button click handler; the GET cases pass a null parameter
	 * map.
	 */
	public void myclick(View v){
		switch (v.getId()) {
		case R.id.btn_jigongweang:
			String url1="http://service.example:80/gomeet/webapi/common/all/queryDict/v1";
			doGet(url1, null);

			break;
			
		//案例
		case R.id.btn_getShiCi:
			String url5="https://api.apiopen.top/recommendPoetry";
			doGet(url5, null);
			break;
		case R.id.btn_tianQi:
			String url6="https://api.apiopen.top/getImages";
			doGet(url6, null);
			break;
		
		//佬吾查头
		case R.id.btn_laowuchatou:
			String url2="http://device.example/offline/tianbo/loginTBMachine/v1";
			Map<String, String> map = new HashMap<>();
			// The device's Build.SERIAL is sent under both parameter names.
			map.put("SN",Build.SERIAL);
			map.put("deviceSerialNo",Build.SERIAL);
			doPost(url2, map);
			break;
			
		default:
			break;
		}
	}

}
