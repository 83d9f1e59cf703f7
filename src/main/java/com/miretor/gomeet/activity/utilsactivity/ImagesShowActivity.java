/*
 * Pages through images full screen, from either web or local paths loaded by Glide or from
 * resource ids. It starts at the given position and shows a 1-based index label. When the URL list
 * is present, it is used instead of the id list. A tap on an image closes the screen. When
 * CAN_SAVE_IMAGE_KEY is true, a save button writes the current image as a JPEG into the public
 * Pictures folder on a background task.
 */
package com.miretor.gomeet.activity.utilsactivity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.miretor.gomeet.R;
import com.miretor.gomeet.base.BaseActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

/**
 * 查看大图：图片地址（网址或本地路径）或图片资源id，从position开始显示
 */
public class ImagesShowActivity extends BaseActivity {

	/**
	 * Checked first everywhere; the resource ids are used only when this extra is absent.
	 */
	private ArrayList<String> imageUrlStrArray;
	private ArrayList<Integer> imageRIdIntArray;
	private ViewPager vp_images;
	private TextView tv_image_index;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_images_show);
		imageUrlStrArray = getIntent().getStringArrayListExtra("imageUrlStrArray");
		imageRIdIntArray = getIntent().getIntegerArrayListExtra("imageRIdIntArray");
		int position = getIntent().getIntExtra("position", 0);
		boolean canSave = getIntent().getBooleanExtra("CAN_SAVE_IMAGE_KEY", false);

		vp_images = (ViewPager) findViewById(R.id.vp_images);
		tv_image_index = (TextView) findViewById(R.id.tv_image_index);
		TextView tv_save_image = (TextView) findViewById(R.id.tv_save_image);
		tv_save_image.setVisibility(canSave ? View.VISIBLE : View.GONE);
		tv_save_image.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				saveImage(vp_images.getCurrentItem());
			}
		});

		vp_images.setAdapter(new PagerAdapter() {
			@Override
			public int getCount() {
				return getImageCount();
			}

			@Override
			public boolean isViewFromObject(View view, Object object) {
				return view == object;
			}

			@Override
			public Object instantiateItem(ViewGroup container, int position) {
				ImageView imageView = new ImageView(ImagesShowActivity.this);
				imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
				if (imageUrlStrArray != null) {
					Glide.with(ImagesShowActivity.this).load(imageUrlStrArray.get(position)).into(imageView);
				} else {
					imageView.setImageResource(imageRIdIntArray.get(position));
				}
				// 点击图片关闭
				imageView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						finish();
					}
				});
				container.addView(imageView);
				return imageView;
			}

			@Override
			public void destroyItem(ViewGroup container, int position, Object object) {
				container.removeView((View) object);
			}
		});
		vp_images.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				// Labels count from 1, so page index 2 of 5 shows 3/5.
				tv_image_index.setText((position + 1) + "/" + getImageCount());
			}
		});
		vp_images.setCurrentItem(position);
		// The label is also set directly here, because starting at 0 is no page change and
		// onPageSelected would not run.
		tv_image_index.setText((position + 1) + "/" + getImageCount());
	}

	private int getImageCount() {
		if (imageUrlStrArray != null) {
			return imageUrlStrArray.size();
		}
		// With neither list, the pager has no pages and the label reads 1/0.
		return imageRIdIntArray == null ? 0 : imageRIdIntArray.size();
	}

	/**
	 * 保存图片到相册目录
	 */
	private void saveImage(final int position) {
		// AsyncTask keeps the blocking download and the file write off the main thread. The saved
		// path, or null on failure, reaches onPostExecute on the main thread.
		new AsyncTask<Void, Void, String>() {
			@Override
			protected String doInBackground(Void... voids) {
				try {
					Bitmap bitmap;
					if (imageUrlStrArray != null) {
						// submit().get() blocks until Glide has fetched and decoded the image.
						bitmap = Glide.with(ImagesShowActivity.this).asBitmap().load(imageUrlStrArray.get(position)).submit().get();
					} else {
						bitmap = BitmapFactory.decodeResource(getResources(), imageRIdIntArray.get(position));
					}
					File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
					dir.mkdirs();
					// The millisecond time in the name gives each save its own file, unless two
					// saves land in the same millisecond.
					File file = new File(dir, "gomeet_" + System.currentTimeMillis() + ".jpg");
					FileOutputStream out = new FileOutputStream(file);
					boolean saved = false;
					try {
						saved = bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
					} finally {
						out.close();
						if (!saved) {
							file.delete();
						}
					}
					if (!saved) {
						return null;
					}
					return file.getAbsolutePath();
				} catch (Exception e) {
					e.printStackTrace();
				}
				return null;
			}

			@Override
			protected void onPostExecute(String path) {
				if (path == null) {
					showToastMsgShort("图片保存失败");
				} else {
					showToastMsgShort("图片已保存至" + path);
				}
			}
		}.execute();
	}
}
