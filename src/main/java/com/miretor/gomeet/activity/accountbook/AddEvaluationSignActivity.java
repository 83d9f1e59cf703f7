/*
 * Shows a drawing pad for a signature and returns the saved image path together with the picture
 * list it received. The PaintView is created only after the container has been laid out, so it
 * matches the container's real size. On confirm, the container is drawn into a bitmap and written
 * to a new file. filepath is set only after the file is written, and the sign handler reads it to
 * decide whether to return the result and close or to re-enable the buttons.
 */
package com.miretor.gomeet.activity.accountbook;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import com.miretor.gomeet.R;
import com.miretor.gomeet.base.BaseActivity;
import com.miretor.gomeet.global.CodeContants;
import com.miretor.gomeet.utils.SDCardUtils;
import com.miretor.gomeet.view.PaintView;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.Serializable;
import java.util.List;

public class AddEvaluationSignActivity extends BaseActivity {

    private FrameLayout mFrameLayout;
    private PaintView mPaintView;
    /**
     * Initial sizes only; they are replaced by the container's measured size in onGlobalLayout.
     */
    private int paintViewWidth = 60;
    private int paintViewHeight = 60;

    /**
     * Stays unset until writeImage finishes writing a file, which is how the sign handler detects
     * success.
     */
    private String filepath;// 文件路径

    public List<String> pictureList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_evaluation_sign);

        mFrameLayout = (FrameLayout) findViewById(R.id.write_sign_tablet_view);
        pictureList = getIntent().getStringArrayListExtra("pictureList");
        mFrameLayout.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // Removed on the first call so that later layout passes do not create and
                        // add more PaintViews.
                        mFrameLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                        paintViewWidth = mFrameLayout.getWidth();
                        paintViewHeight = mFrameLayout.getHeight();
                        mPaintView = new PaintView(mContext, paintViewWidth, paintViewHeight);
                        mFrameLayout.addView(mPaintView);
                        mPaintView.requestFocus();
                    }
                });

        findViewById(R.id.tv_cleansign).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // mPaintView exists only after the first layout pass has run.
                mPaintView.clear();
            }
        });

        findViewById(R.id.sign).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both buttons are disabled while the image is written, so the signature cannot be
                // submitted twice; they are re-enabled if writing fails.
                findViewById(R.id.tv_cleansign).setClickable(false);
                findViewById(R.id.sign).setClickable(false);
                writeImage(convertViewToBitmap(mFrameLayout, mFrameLayout.getWidth(), mFrameLayout.getHeight()));
                // filepath stays empty when writeImage fails. In that case
                // the screen stays open and no result is set.
                if (!TextUtils.isEmpty(filepath)) {
                    Intent intent = new Intent();
                    intent.putExtra("signature",filepath);
                    // Forwards the picture list received from the previous screen unchanged.
                    intent.putExtra("pictureList",(Serializable)pictureList);
                    setResult(102,intent);
                    finish();
                } else {
                    findViewById(R.id.tv_cleansign).setClickable(true);
                    findViewById(R.id.sign).setClickable(true);
                }
            }
        });


    }


    public static Bitmap convertViewToBitmap(View view, int bitmapWidth, int bitmapHeight) {
        // Both dimensions must be positive, because Bitmap.createBitmap throws for zero width or
        // height.
        Bitmap bitmap = Bitmap.createBitmap(bitmapWidth, bitmapHeight,
                Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }


    public void writeImage(Bitmap bm) {
        try {
            String fileDir = CodeContants.IMAGE_PATH_DIR;// 这里修改为自己的图片文件夹。
            String prefix = "sign";
            String fileRphotoUrl = SDCardUtils.getNewFilePath(fileDir, prefix, "jpg");

            File file = new File(fileRphotoUrl);

            BufferedOutputStream bos =
                    new BufferedOutputStream(new FileOutputStream(file));

            // PNG is lossless, so the quality value of 100 has no effect.
            bm.compress(Bitmap.CompressFormat.PNG, 100, bos);

            bos.flush();
            bos.close();
            // Set only after flush and close succeed; an exception before this point leaves
            // filepath unchanged.
            filepath = fileRphotoUrl;
            // The bitmap is recycled only on success and is not used again after compress.
            bm.recycle();

        } catch (Exception e) {
            // The exception is swallowed here; the caller sees the failure only because filepath
            // is still empty.
            e.printStackTrace();
        }
    }


}
