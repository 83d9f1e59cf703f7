/*
 * Supplies ChoiceItemActivity with four fixed AI monitoring categories and opens
 * IntelligentAIDetailActivity for the chosen one, passing the project id given to the constructor,
 * the category's code as alarmType and its label as title.
 */
package com.miretor.gomeet.activity.apply.intelligentAI;

import android.content.Intent;

import com.miretor.gomeet.activity.utilsactivity.ChoiceItemActivity;
import com.miretor.gomeet.utils.LocalParseJsonUtils;

import java.util.ArrayList;
import java.util.List;

public class ChooseIntelligentAIImpl implements ChoiceItemActivity.IResultItemChoicedListener {

	private ChoiceItemActivity mContext;

	private String projectId;

	public ChooseIntelligentAIImpl(ChoiceItemActivity context, String projectId) {
		this.mContext = context;
		this.projectId = projectId;
	}

	@Override
	public void doItemChoicedListener(LocalParseJsonUtils.Dist dist) {
		Intent intent = new Intent(mContext, IntelligentAIDetailActivity.class);
		intent.putExtra("projectId",projectId);
		intent.putExtra("alarmType",dist.dictCode);
		intent.putExtra("title",dist.dictValue);
		mContext.startActivity(intent);
	}

	@Override
	public List<LocalParseJsonUtils.Dist> getData() {
		List<LocalParseJsonUtils.Dist> list = new ArrayList<>();
		LocalParseJsonUtils instance = LocalParseJsonUtils.getInstance();
		// Listed out of code order as 4, 2, 3 and 1; the code, not the position, decides the
		// alarmType sent on choice.
		list.add(instance.new Dist("火焰监测", "4"));
		list.add(instance.new Dist("安全帽监测", "2"));
		list.add(instance.new Dist("体温监测", "3"));
		list.add(instance.new Dist("越界监测", "1"));
		return list;
	}

}
