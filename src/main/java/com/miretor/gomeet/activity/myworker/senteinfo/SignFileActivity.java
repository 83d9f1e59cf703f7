/*
 * Collects a handwritten signature and saves it as an image file whose path goes back to the
 * caller. After the first layout pass, the frame's measured size is used to create a PaintView
 * that fills it. Confirming the sign dialog renders the whole frame into a bitmap and writes it to
 * a new file, keeping the path in static filepath. The activity then finishes with result code 102
 * and extra "signPhotoPath". The clear button wipes the PaintView, and the back button finishes
 * without setting a result.
 */
package com.miretor.gomeet.activity.myworker.senteinfo;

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
import com.miretor.gomeet.utils.SDCardUtils;
import com.miretor.gomeet.view.PaintView;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class SignFileActivity extends BaseActivity{
	public static String filepath;
	public static SignFileActivity instance;
	public FrameLayout mFrameLayout;
	public PaintView mPaintView;
	/**
	 * Placeholder sizes; onGlobalLayout overwrites both with the frame's real size before the
	 * PaintView is built.
	 */
	public int paintViewWidth = 60;
	public int paintViewHeight = 60;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sign_file);

		instance = this;

		mFrameLayout = (FrameLayout) findViewById(R.id.write_sign_tablet_view);
		mFrameLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {
				// Removed first so later layout passes don't create and add further PaintViews.
				mFrameLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
				paintViewWidth = mFrameLayout.getWidth();
				paintViewHeight = mFrameLayout.getHeight();
				mPaintView = new PaintView(mContext, paintViewWidth, paintViewHeight);
				mFrameLayout.addView(mPaintView);
				mPaintView.requestFocus();
			}
		});
	}

	/*
	 * 确认后保存签名图片并返回图片路径
	 */
	private void showUpdataSignbitmap() {
		showCustomAlertDialog("该签字为反电信诈骗确认签字，十分重要，请确认无误", "确认", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// Draws the frame and its child pad together; if writing fails, filepath is null
				// and the result carries a null path.
				writeImage(convertViewToBitmap(mFrameLayout, mFrameLayout.getWidth(), mFrameLayout.getHeight()));
				Intent intent = new Intent();
				intent.putExtra("signPhotoPath", filepath);
				setResult(102, intent);
				SignFileActivity.this.finish();
			}
		}, "重签", null);

	}

	public static Bitmap convertViewToBitmap(View view, int width, int height) {
		// ARGB_8888 keeps transparency; createBitmap throws if width or height is 0.
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(bitmap));
		return bitmap;
	}

	public void writeImage(Bitmap bitmap) {
		BufferedOutputStream bos = null;
		try {
			// A new path is requested on every save, so repeated signing creates separate files.
			filepath = SDCardUtils.getNewFilePath(CodeContants.IMAGE_PATH_DIR, "sign", "jpg");
			File file = new File(filepath);
			bos = new BufferedOutputStream(new FileOutputStream(file));
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, bos);
			bos.flush();
			bos.close();
			bitmap.recycle();
		} catch (Exception e) {
			e.printStackTrace();
			// Cleared so callers reading filepath or the result extra see no path instead of a
			// stale one.
			filepath = null;
		} finally {
			if (bos != null) {
				try {
					bos.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	public void myClick(View view) {
		switch (view.getId()) {
		case R.id.left_view:
			this.finish();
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
}
