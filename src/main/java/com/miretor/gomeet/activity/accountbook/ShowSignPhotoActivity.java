/*
 * Shows one photo full screen: the URL comes from the "photoURL" intent extra and is loaded into
 * the image view with Glide, a null or empty URL falls back to the bundled portrait drawable, and
 * a tap anywhere on the image closes the screen.
 */
package com.miretor.gomeet.activity.accountbook;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.miretor.gomeet.R;
import com.miretor.gomeet.base.BaseActivity;

public class ShowSignPhotoActivity extends BaseActivity {
	private ImageView iv_show;
	private String photoURL;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_show_signphoto);
		buildTitlbar();
		
		// initView must run before showPhoto, because it sets both photoURL and iv_show, which
		// showPhoto reads.
		initView();
		
		showPhoto();
	}

	/**
	 * @Title: initView
	 * @Description: 初始化图片和事件
	 */
	private void initView() {
		photoURL=getIntent().getStringExtra("photoURL");
		iv_show=(ImageView)findViewById(R.id.iv_show_signphoto);
		iv_show.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	/** @Description:标题栏
	 */
	private void buildTitlbar() {
		TextView title = (TextView) this.findViewById(R.id.center_view);
		title.setText("照片");	
		this.findViewById(R.id.right_view).setVisibility(View.INVISIBLE); // 隐藏右边按钮		
	}

	/**
	 * @Title: showPhoto
	 * @Description: 显示大照片
	 */
	public void showPhoto(){
		if(photoURL==null||"".equals(photoURL)){
			iv_show.setImageResource(R.drawable.portrait);
		}else{
			Glide.with(this).load(photoURL).into(iv_show);
		}
		
	}
}
