/*
 * Shows two guide images as thumbnails and, when either is tapped, opens a full image viewer over
 * both images, starting at the tapped one and allowing the image to be saved.
 */
package com.miretor.gomeet.activity.help.govhelp;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.miretor.gomeet.R;
import com.miretor.gomeet.activity.utilsactivity.ImagesShowActivity;
import com.miretor.gomeet.base.BaseActivity;
import com.miretor.gomeet.utils.ImageUtils;

import java.util.ArrayList;
import java.util.List;

public class SuZhouGuideHelpActivity extends BaseActivity {

	private List<Integer> listImageRId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_suzhou_guide_help);
		buildTitleBar();

		// Order matters: indexes 0 and 1 here match the positions myclick sends, so iv_btn1 opens
		// the first image and iv_btn2 the second.
		listImageRId = new ArrayList<>();
		listImageRId.add(R.drawable.icon_suzhou_gov1);
		listImageRId.add(R.drawable.icon_suzhou_gov2);
		ImageUtils.setViewImage(this, R.drawable.icon_suzhou_gov1, (ImageView) findViewById(R.id.iv_btn1));
		ImageUtils.setViewImage(this, R.drawable.icon_suzhou_gov2, (ImageView) findViewById(R.id.iv_btn2));
	}

	private void buildTitleBar() {
		((TextView) findViewById(R.id.center_view)).setText("苏州用户指引");
		findViewById(R.id.right_view).setVisibility(View.INVISIBLE);
	}

	public void myclick(View v) {
		Intent intent = new Intent(SuZhouGuideHelpActivity.this, ImagesShowActivity.class);
		// The whole list is passed so the viewer can page between both images; the cast holds
		// because listImageRId is always created as an ArrayList.
		intent.putIntegerArrayListExtra("imageRIdIntArray", (ArrayList<Integer>) listImageRId);
		intent.putExtra("CAN_SAVE_IMAGE_KEY", true);
		switch (v.getId()) {
		case R.id.iv_btn1:
			intent.putExtra("position", 0);
			startActivity(intent);
			break;
		case R.id.iv_btn2:
			intent.putExtra("position", 1);
			startActivity(intent);
			break;
		}
	}
}
