/*
 * Shows one image from the "picture" extra. Glide loads the string as a path or URL, and if that
 * load fails it shows the same string decoded as Base64 into a bitmap.
 */
package com.miretor.gomeet.activity.applywageslist;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.miretor.gomeet.R;
import com.miretor.gomeet.base.BaseActivity;
import com.miretor.gomeet.utils.Base64;

/**
 * 显示单张图片， 不能左右滑动
 */
public class ShowPictureActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_picture);
        findViewById(R.id.right_view).setVisibility(View.INVISIBLE);
        setStatusBar(false);
        String imgPath = getIntent().getStringExtra("picture");
        // The Base64 fallback is decoded right away, before Glide tries the load, so the decode
        // cost is paid even when the load succeeds.
        Glide.with(this).load(imgPath).error(new BitmapDrawable(Base64.stringToBitmap(imgPath))).into((ImageView) findViewById(R.id.imageView));
    }
}
