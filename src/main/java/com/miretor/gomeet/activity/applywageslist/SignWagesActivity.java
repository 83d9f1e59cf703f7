/*
 * Captures a handwritten signature for a wage sheet and then hands off to a liveness check.
 * onCreate copies wagesId, indexTime and projectId from the intent into static fields, then adds a
 * PaintView sized to the frame after the first layout pass. Confirming the dialog renders the
 * frame to a bitmap and writes it to a file whose path goes into the static filepath. Only when
 * that write succeeds is LightLiveUtils asked to check projectId, and its onLightLiveDoNext
 * callback opens the liveness screen with request code 102. A 102 result from that screen is
 * passed back to the caller and closes this activity.
 */
package com.miretor.gomeet.activity.applywageslist;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import com.miretor.gomeet.R;
import com.miretor.gomeet.activity.newwages.SignSettlementActivity;
import com.miretor.gomeet.base.BaseActivity;
import com.miretor.gomeet.global.CodeContants;
import com.miretor.gomeet.utils.LightLiveUtils;
import com.miretor.gomeet.utils.LivenessIntentUtils;
import com.miretor.gomeet.utils.SDCardUtils;
import com.miretor.gomeet.view.PaintView;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;

public class SignWagesActivity extends BaseActivity implements LightLiveUtils.LightLiveListener{

    public FrameLayout mFrameLayout;
    /**
     * These are placeholder sizes until the layout listener replaces them with the frame's
     * measured size.
     */
    public int paintViewWidth = 60, paintViewHeight = 60;
    public PaintView mPaintView;

    /**
     * These fields are static, so they outlive this instance and are shared through the class;
     * each onCreate overwrites them from its own intent.
     */
    public static String wagesId;
    public static String indexTime;
    public static String filepath;
    public static SignSettlementActivity instance;
    public static String projectId;

    private LightLiveUtils lightLiveUtils;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_wages);
        lightLiveUtils = new LightLiveUtils(this,this);

        wagesId = getIntent().getStringExtra("wagesId");
        indexTime = getIntent().getStringExtra("indexTime");
        projectId = getIntent().getStringExtra("projectId");

        mFrameLayout = findViewById(R.id.write_sign_tablet_view);
        mFrameLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener removes itself first so the PaintView is added only once; otherwise
                // every later layout pass would add another one.
                mFrameLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                paintViewWidth = mFrameLayout.getWidth();
                paintViewHeight = mFrameLayout.getHeight();
                // The frame's size is known only after layout, which is why the PaintView is
                // created here and not directly in onCreate.
                mPaintView = new PaintView(mContext, paintViewWidth, paintViewHeight);
                mFrameLayout.addView(mPaintView);
                mPaintView.requestFocus();
            }
        });
    }

    /**
     * 弹出确认框, 确认后保存签字图片并检查活体
     */
    private void showUpdataSignbitmap() {
        showCustomAlertDialog("该签字为工资表确认签字，十分重要，请确认无误",
                "确认", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The whole frame is drawn, its background and children included, at its
                        // current size.
                        Bitmap bitmap = convertViewToBitmap(mFrameLayout,
                                mFrameLayout.getWidth(),
                                mFrameLayout.getHeight());
                        // The file is written before the liveness check starts, so filepath is
                        // already set when that flow runs. If writing fails, the error is
                        // shown and the check does not start.
                        writeImage(bitmap);
                        if (filepath != null) {
                            lightLiveUtils.checkLingthAvable(projectId);
                        }
                    }
                }, "重签", null);
    }

    /**
     * 把一个View转换成图片
     */
    public static Bitmap convertViewToBitmap(View view, int paintViewWidth,
                                             int paintViewHeight) {
        // Width and height must both be positive, because createBitmap throws on a size of 0.
        Bitmap bitmap = Bitmap.createBitmap(paintViewWidth, paintViewHeight,
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);
        return bitmap;
    }

    public void writeImage(Bitmap bmp) {
        try {
            File file;

            // filepath is set before writing so the catch below can clear it on failure; the
            // caller checks it for null before starting the liveness check.
            filepath = SDCardUtils.getNewFilePath(CodeContants.IMAGE_PATH_DIR,
                    "sign", "jpg");
            file = new File(filepath);

            BufferedOutputStream bos = new BufferedOutputStream(
                    new FileOutputStream(file));
            try {
                // PNG is lossless, so the quality argument of 100 has no effect.
                bmp.compress(Bitmap.CompressFormat.PNG, 100, bos);
                bos.flush();
            } finally {
                // Closing in finally releases the file even when compress or flush throws, and the
                // outer catch then clears filepath.
                bos.close();
            }
            // The bitmap is recycled only after a successful write, so it must not be drawn again
            // afterwards.
            bmp.recycle();
        } catch (Exception e) {
            e.printStackTrace();
            filepath = null;
            showToastMsgShort("签字保存失败，请重签");
        }

    }

    public void myClick(View view) {
        switch (view.getId()) {
            case R.id.left_view:
                finish();
                break;
            case R.id.signContract:
                showUpdataSignbitmap();

                break;
            case R.id.tv_cleansign:
                // mPaintView is null until the first layout pass has run.
                mPaintView.clear();
                break;
        }
    }

    @Override
    public void onLightLiveDoNext(boolean needLiveness) {
        // LightLiveUtils calls this once it has decided whether liveness is required, and the flag
        // is passed on unchanged.
        startLivenessActivity(needLiveness);
    }

    private void startLivenessActivity(boolean needLiveness) {
        Intent intent = new Intent();
        // This extra tells the liveness flow that the wage-signing screen started it.
        intent.putExtra("from_where_activity", CodeContants.SIGN_WAGES);
        intent.putExtra("isNeedLivess",needLiveness);
        LivenessIntentUtils.getNeedLivessIntent(SignWagesActivity.this,needLiveness,intent,102,false);
    }

    @Override
    public void onLightLivePreExecute() {
    }

    @Override
    public void onLightLivePostExecute() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 102 for request 102 is forwarded to the caller; any other result leaves
        // this screen open with the signature pad as it was.
        if (requestCode == 102 && resultCode == 102){
            setResult(102);
            finish();
        }
    }
}
