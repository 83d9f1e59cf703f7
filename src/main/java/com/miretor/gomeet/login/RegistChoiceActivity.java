/*
 * Lets the user choose between two registration paths and opens PhoneRegistActivity with
 * "regflagbywho" set to "01" or "02", then closes this screen. The first option's labels depend on
 * the package name.
 */
package com.miretor.gomeet.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.miretor.gomeet.R;
import com.miretor.gomeet.base.BaseActivity;

/**
 * 注册第一步---选择是不是项目经理注册
 *
 */
public class RegistChoiceActivity extends BaseActivity {
	private Intent intent;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_regist_choice);
		// This one package name gets fixed labels; every other build uses string resources.
		if (getPackageName().equals("com.luxun.work")) {
			((TextView) findViewById(R.id.firstText)).setText("我是项目经理/集团管理岗");
			((TextView) findViewById(R.id.firstDiscribe)).setText("项目经理/集团管理岗、班组长等点击这里");
		} else {
			((TextView) findViewById(R.id.firstText)).setText(getResources().getString(R.string.change_string_login));
			((TextView) findViewById(R.id.firstDiscribe))
					.setText(getResources().getString(R.string.normal_change_string) + "、班组长等点击这里");
		}
		// One intent is built here and shared by both buttons; each button adds its flag before
		// starting it.
		intent = new Intent(this, PhoneRegistActivity.class);
	}

	public void next_people(View v) {
		// 01标示项目经理注册
		intent.putExtra("regflagbywho", "01");
		startActivity(intent);
		// Finishing removes the choice screen from the back stack.
		finish();
	}

	public void next_boss(View v) {
		// 02标示企业注册
		intent.putExtra("regflagbywho", "02");
		startActivity(intent);
		finish();
	}

	/**
	 * 返回
	 *
	 * @param mView
	 */
	public void myclick(View mView) {
		finish();
	}
}
