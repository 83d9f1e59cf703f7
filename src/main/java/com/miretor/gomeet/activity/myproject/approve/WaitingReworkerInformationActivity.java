/*
 * Shows a QR code, built from the "QRcode" intent extra, under the project name in an inflated
 * header added to a plain LinearLayout. Tapping download renders the getImage container into a
 * bitmap using its current on-screen size. writeImage then saves that bitmap as a JPEG in a
 * TwoDimensionalCode folder on external storage and broadcasts a media scan for the file. Success
 * and failure are both reported by toast.
 */
package com.miretor.gomeet.activity.myproject.approve;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.zxing.WriterException;
import com.miretor.gomeet.R;
import com.miretor.gomeet.base.BaseActivity;
import com.miretor.gomeet.utils.BarCodeUtil;
import com.miretor.gomeet.utils.SDCardUtils;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;

/**
 * 待返工人员信息登记二维码界面
 */
public class WaitingReworkerInformationActivity extends BaseActivity {

    /**
     * Despite the name, this is a LinearLayout that only holds the header view.
     */
    private LinearLayout listView;
    private View headerView;
    private ImageView iv_qcode;
    private LinearLayout getImage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_waiting_reworker_information);
        buildTitleBar();
        initView();
        initData();
    }

    private void buildTitleBar() {
        TextView textView = (TextView) findViewById(R.id.center_view);
        textView.setText("待返工人员信息登记二维码");
        findViewById(R.id.right_view).setVisibility(View.INVISIBLE);
    }

    /**
     * 初始化view
     */
    private void initView() {
        listView = (LinearLayout) findViewById(R.id.lv_listview);
        headerView = LayoutInflater.from(this).inflate(R.layout.layout_projectdetail_qcode_header, null);
        TextView projectName = (TextView) headerView.findViewById(R.id.tv_projectname);
        projectName.setText(getIntent().getStringExtra("projectName"));
        TextView text = (TextView) headerView.findViewById(R.id.text);
        // Replaces the header's default text with the scan-to-register instructions for this
        // screen.
        text.setText("使用微信、浏览器等工具扫描二维码\n登记,信息在网页版宁勤通内查看。");
        // The container that is captured when the user taps download.
        getImage = (LinearLayout) headerView.findViewById(R.id.getImage);
        iv_qcode = (ImageView) headerView.findViewById(R.id.iv_qcode);
        listView.addView(headerView);
    }

    /**
     * 初始化data
     */
    private void initData() {
        try {
            iv_qcode.setImageBitmap(BarCodeUtil.createQRCode(getIntent().getStringExtra("QRcode"), 180));
        } catch (WriterException e) {
            e.printStackTrace();
        }
        findViewById(R.id.download).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the view's current width and height, so the capture matches what is on
                // screen after layout.
                writeImage(convertViewToBitmap(getImage, getImage.getWidth(), getImage.getHeight()));
            }
        });
    }

    /**
     * Creates an ARGB_8888 bitmap of w by h pixels and draws the view onto a canvas over it. The
     * view is drawn at the bitmap's origin and clipped to that size.
     */
    public static Bitmap convertViewToBitmap(View view, int w, int h) {
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /** 将图片保存到本地 */
    public void writeImage(Bitmap bmp) {
        try {
            String jpegName = SDCardUtils.getNewFilePath(Environment.getExternalStorageDirectory() + "/TwoDimensionalCode/", "TwoDimensionalCode", "jpg");
            File file = null;
            if (jpegName != null) {
                file = new File(jpegName);
            }
            // If jpegName is null, file stays null and the FileOutputStream constructor throws,
            // which lands in the catch below and shows a failure toast.
            BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(file));
            try {
                // Quality 100 is the highest JPEG setting. The finally block closes the stream
                // even if compress or flush throws, and the outer catch then reports failure.
                bmp.compress(Bitmap.CompressFormat.JPEG, 100, bos);
                bos.flush();
            } finally {
                bos.close();
            }
            // The bitmap was created only for this save, so it is released once the file is
            // written.
            bmp.recycle();
            // 最后通知图库更新（保存到本地）
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            // The scan request uses the same path the JPEG was written to.
            Uri uri = Uri.fromFile(new File(jpegName));
            intent.setData(uri);
            sendBroadcast(intent);
            showToastMsgShort("二维码已保存");

        } catch (Exception e) {
            // Any failure, including a null path or an IO error, is logged and reported with a
            // single failure toast.
            e.printStackTrace();
            showToastMsgShort("二维码保存失败");
        }
    }

}
