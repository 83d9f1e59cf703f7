/*
 * Backs a ChoiceItemActivity list with three fixed entries and turns the chosen entry into
 * navigation. getData supplies entries with codes "0", "1" and "2", and doItemChoicedListener
 * branches on that code: "0" opens CarAccessControlActivity, while "1" and "2" open
 * CommonWebViewActivity on a server page. Every target receives the project id that the
 * constructor read from the host activity's intent.
 */
package com.miretor.gomeet.activity.apply.impl;

import android.content.Intent;

import com.miretor.gomeet.activity.myproject.smartsite.CarAccessControlActivity;
import com.miretor.gomeet.activity.utilsactivity.ChoiceItemActivity;
import com.miretor.gomeet.activity.utilsactivity.CommonWebViewActivity;
import com.miretor.gomeet.global.ChangeUrl;
import com.miretor.gomeet.utils.LocalParseJsonUtils;

import java.util.ArrayList;
import java.util.List;

public class CarManagerImpl implements ChoiceItemActivity.IResultItemChoicedListener {

	private ChoiceItemActivity mContext;

	private String projectId;

	public CarManagerImpl(ChoiceItemActivity context) {
		this.mContext = context;
		// Read once here, so the host activity must be started with a "projectId" extra; without
		// it the field is null and string concatenation puts "null" into the URLs.
		projectId = mContext.getIntent().getStringExtra("projectId");
	}

	@Override
	public void doItemChoicedListener(LocalParseJsonUtils.Dist dist) {
		// Codes must match those produced by getData; any other code falls through all three
		// branches and nothing is launched.
		if (dist.dictCode.equals("0")) {
			Intent intent = new Intent(mContext, CarAccessControlActivity.class);
			intent.putExtra("projectId", projectId);
			mContext.startActivity(intent);
		}else if (dist.dictCode.equals("1")){
			Intent intent = new Intent(mContext, CommonWebViewActivity.class);
			intent.putExtra(CommonWebViewActivity.URL_KEY,
					ChangeUrl.INSTANCE.getHttpServer() + "/gomeetpc/resource/dongtai1/module2/one.html?projectId="+projectId);
			intent.putExtra(CommonWebViewActivity.TITLE_KEY, "库管审核");
			// 控制不让页面显示标题栏
			intent.putExtra("isNeedTitle", false);
			mContext.startActivity(intent);
		}
		else if (dist.dictCode.equals("2")){
			Intent intent = new Intent(mContext, CommonWebViewActivity.class);
			intent.putExtra(CommonWebViewActivity.URL_KEY,
					ChangeUrl.INSTANCE.getHttpsServer() + "/gomeetpc/resource/mobilewebpage/admissionRegistrate/page/warnList.html?projectId="+projectId);
			intent.putExtra(CommonWebViewActivity.TITLE_KEY, "疫区车辆报警");
			// 控制不让页面显示标题栏
			intent.putExtra("isNeedTitle", false);
			mContext.startActivity(intent);
		}
	}

	@Override
	public List<LocalParseJsonUtils.Dist> getData() {
		List<LocalParseJsonUtils.Dist> list = new ArrayList<>();
		LocalParseJsonUtils instance = LocalParseJsonUtils.getInstance();
		list.add(instance.new Dist("车辆出入监控", "0"));
		list.add(instance.new Dist("库管审核", "1"));
		list.add(instance.new Dist("疫区车辆报警", "2"));
		return list;
	}

}
