/*
 * Shows the new-project layout with a return button that closes the screen; initView and initPage
 * run afterwards but have empty bodies.
 */
package com.miretor.gomeet.activity.myproject;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;

import com.miretor.gomeet.R;
import com.miretor.gomeet.base.BaseActivity;

public class NewProjectActivity extends BaseActivity {
	private ImageButton btnReturn;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_add_new_project);
		
		//标题栏点击事件
		btnReturn = (ImageButton) findViewById(R.id.btn_return);
		// Finishing pops this screen and returns to whatever started it, with no result set.
		btnReturn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				NewProjectActivity.this.finish();
			}
		});
		
		initView();
		initPage();
	}
	
	private void initPage(){
		
	}

	private void initView(){
		
	}
	
}
