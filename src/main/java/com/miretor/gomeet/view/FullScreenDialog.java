/*
 * Shows one image from a URL in a dialog that fills the window on a black background, and tapping
 * the image dismisses it. The constructor stores the URL and removes the title bar, onCreate
 * inflates the layout and starts the Glide loads, and onStart sizes the window.
 */
package com.miretor.gomeet.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.miretor.gomeet.R;

public class FullScreenDialog extends Dialog {

    private RelativeLayout.LayoutParams lp;
    private ImageView iv_zoomimage;
    private String imageUrl;
    private Context context;

    public FullScreenDialog(Context context, String imageUrl) {
        super(context);
        // Window features must be requested before any content is set, so this runs here, ahead of
        // setContentView in onCreate.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        this.context = context;
        this.imageUrl = imageUrl;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutInflater.from(getContext()).inflate(R.layout.dialog_full_screen_layout, null));
        initview();
    }

    private void initview(){
        iv_zoomimage = (ImageView) findViewById(R.id.iv_zoomimage);
        iv_zoomimage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        // 加载网络图片
        Glide.with(context).load(imageUrl)
                .thumbnail(0.1f)  // 先显示缩略图
                .into(iv_zoomimage);
        //Glide加载图片
        Glide.with(context).load(imageUrl)
                .into(iv_zoomimage);
    }

    @Override
    protected void onStart() {
        getWindow().setBackgroundDrawable(new ColorDrawable(
                Color.BLACK));
        // Stretches the window to match the parent in both directions so the image fills the
        // screen.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
    }
}
