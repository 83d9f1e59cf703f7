/*
 * Shows the bank account screen: it sets the layout, puts a title in the centre view of the title
 * bar and removes the right-hand view.
 */
package com.miretor.gomeet.activity.mine;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.miretor.gomeet.R;

public class BankCardActivity extends Activity{
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mine_act_bankcard);
		buildTitle();
	}

	private void buildTitle() {
		//中间的控件
		TextView tv_center=(TextView) findViewById(R.id.center_view);
		tv_center.setText("银行账号");
		//右边的控件
		View rightView=findViewById(R.id.right_view);
		// GONE rather than INVISIBLE, so the right view takes no space in the title bar.
		rightView.setVisibility(View.GONE);
		
	}
	
}
