/*
 * Collects a handwritten wage-settlement signature, saves it as an image file and then starts the
 * liveness check that confirms it. onCreate copies the intent extras into static fields and waits
 * for the first layout pass, so the PaintView can be sized to fill its frame. Confirming the
 * dialog renders the frame to a bitmap and writes it to a new file, whose path goes in the static
 * filepath. If that save worked, LightLiveUtils runs its check and calls back onLightLiveDoNext,
 * which launches the liveness screen. The static fields and instance stay set so the later
 * liveness step can read the ids and the signature path and finish this screen.
 */
package com.miretor.gomeet.activity.newwages;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import com.miretor.gomeet.R;
import com.miretor.gomeet.base.BaseActivity;
import com.miretor.gomeet.global.CodeContants;
import com.miretor.gomeet.utils.LightLiveUtils;
import com.miretor.gomeet.utils.LivenessIntentUtils;
import com.miretor.gomeet.utils.SDCardUtils;
import com.miretor.gomeet.view.PaintView;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 结算签字
 */
public class SignSettlementActivity extends BaseActivity implements
        LightLiveUtils.LightLiveListener {
    /**画布view*/
    public PaintView mPaintView;
    public FrameLayout mFrameLayout;
    /**
     * Placeholder sizes; onGlobalLayout replaces both with the frame's measured size before the
     * PaintView is created.
     */
    public int paintViewWidth = 60;
    public int paintViewHeight = 60;
    /**工资结算签字ID*/
    public static String settlementDetailId;
    /**身份证号码*/
    public static String idNumber;
    /**项目id*/
    public static String projectId;
    /**签字图片路径*/
    public static String filepath;
    /**
     * Set in onCreate so the liveness step can call finish() on this screen after a successful
     * confirmation.
     */
    public static SignSettlementActivity instance;
    private LightLiveUtils lightLiveUtils;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_settlement);
        instance = this;
        lightLiveUtils = new LightLiveUtils(this, this);
        // The extra is read under the key "settlementBindId" but stored as settlementDetailId,
        // which the confirm request sends.
        settlementDetailId = getIntent().getStringExtra("settlementBindId");
        idNumber = getIntent().getStringExtra("idNumber");
        projectId = getIntent().getStringExtra("projectId");
        mFrameLayout = (FrameLayout) findViewById(R.id.write_sign_tablet_view);
        mFrameLayout.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // Removing the listener first makes this run once; otherwise each later
                        // layout pass would add another PaintView to the frame.
                        mFrameLayout.getViewTreeObserver()
                                .removeGlobalOnLayoutListener(this);
                        // Inside onCreate these sizes would still be 0; the listener runs after
                        // layout, so the real frame size is known here.
                        paintViewWidth = mFrameLayout.getWidth();
                        paintViewHeight = mFrameLayout.getHeight();
                        mPaintView = new PaintView(mContext, paintViewWidth,
                                paintViewHeight);
                        mFrameLayout.addView(mPaintView);
                        mPaintView.requestFocus();
                    }
                });
    }

    /**
     * 展示确认签字
     */
    private void showUpdataSignbitmap() {
        showCustomAlertDialog("该签字为结算确认签字，十分重要，请确认无误",
                "确认", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The whole frame is drawn, PaintView included, at its current on-screen
                        // size, so the saved image matches what the user sees.
                        writeImage(convertViewToBitmap(
                                mFrameLayout, mFrameLayout.getWidth(),
                                mFrameLayout.getHeight()));
                        // writeImage leaves filepath null when saving fails, so no liveness check
                        // starts without a saved signature.
                        if (filepath != null) {
                            lightLiveUtils.checkLingthAvable(projectId);
                        }
                    }
                }, "重签", null);
         }

    /**
     * Draws the view into a new ARGB_8888 bitmap at 4 bytes per pixel, e.g. 1080x600 takes about
     * 2.6 MB; a width or height of 0 makes createBitmap throw IllegalArgumentException.
     */
    public static Bitmap convertViewToBitmap(View view, int width, int height) {
        Bitmap bitmap = Bitmap.createBitmap(width, height,
                Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * 将bitmap写入文件
     * @param bitmap 签字图片
     */
    public void writeImage(Bitmap bitmap) {
        BufferedOutputStream bos = null;
        try {
            // A new path in the image directory, built from the prefix "sign" and the extension
            // "jpg", is stored in the static field before writing.
            filepath = SDCardUtils.getNewFilePath(CodeContants.IMAGE_PATH_DIR,
                    "sign", "jpg");
            File imageFilePath = new File(filepath);// 创建文件
            bos = new BufferedOutputStream(
                    new FileOutputStream(imageFilePath));
            // PNG is lossless, so the quality value 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, bos);// 将图片压缩到流中
            bos.flush();// 刷出缓冲区
            bos.close();// 关闭流
            // The bitmap cannot be drawn again after this; on any failure the exception is
            // printed, filepath is set to null and the user is asked to sign again.
            bitmap.recycle();
        } catch (Exception e) {
            e.printStackTrace();
            filepath = null;
            showToastMsgShort("签字保存失败，请重签");
        } finally {
            // Closes the stream when an exception came before the close in the try block; a second
            // close error is ignored.
            if (bos != null) {
                try {
                    bos.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    /**
     * Dispatches clicks by view id: back closes the screen, clear wipes the drawing, and confirm
     * opens the confirmation dialog.
     */
    public void myClick(View v) {
        switch (v.getId()) {
            case R.id.left_view:
                finish();
                break;
            case R.id.tv_cleansign:
                mPaintView.clear();
                break;
            case R.id.signContract:
                showUpdataSignbitmap();
                break;
            default:
                break;
        }
    }

    @Override
    public void onLightLivePreExecute() {

    }

    @Override
    public void onLightLivePostExecute() {
    }

    /**
     * LightLiveUtils calls this once its check is done; isNeedLive decides which liveness flow is
     * opened.
     */
    @Override
    public void onLightLiveDoNext(boolean isNeedLive) {
        startLivenessActivity(isNeedLive);
    }

    private void startLivenessActivity(boolean isNeedLive) {
        // 活体检测
        Intent intent = new Intent();
        // Marks the settlement-signing flow so the liveness screen can tell which case started it.
        intent.putExtra("from_where_activity", CodeContants.SIGN_SETTLEMRNT);// 跳转界面标志
        intent.putExtra("isNeedLivess", isNeedLive);
        // Request code 102 goes to the helper along with the intent that carries both extras.
        LivenessIntentUtils.getNeedLivessIntent(this, isNeedLive, intent,
                102, false);
    }
}
