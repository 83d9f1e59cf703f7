// Stand-in for the Luban image compressor (top.zibin.luban): a small working replacement. Each image file
// given is decoded at a reduced size (its longer side brought to 1280 px or less) and written as a JPEG of
// quality 60 into the app's cache; get() returns the new files in order.
package top.zibin.luban;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class Luban {
	private static final int MAX_SIDE = 1280;
	private final Context context;
	private final List<File> files = new ArrayList<>();

	private Luban(Context context) {
		this.context = context;
	}

	public static Luban with(Context context) {
		return new Luban(context);
	}

	public Luban load(File file) {
		files.add(file);
		return this;
	}

	public Luban load(String path) {
		return load(new File(path));
	}

	public List<File> get() throws IOException {
		List<File> out = new ArrayList<>();
		for (File file : files) {
			out.add(compress(file));
		}
		return out;
	}

	private File compress(File file) throws IOException {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(file.getAbsolutePath(), options);
		int sample = 1;
		while (Math.max(options.outWidth, options.outHeight) / sample > MAX_SIDE) {
			sample *= 2;
		}
		options = new BitmapFactory.Options();
		options.inSampleSize = sample;
		Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath(), options);
		if (bitmap == null) {
			throw new IOException("not an image: " + file);
		}
		File dir = new File(context.getCacheDir(), "luban_disk_cache");
		dir.mkdirs();
		File target = File.createTempFile(String.valueOf(System.currentTimeMillis()), ".jpg", dir);
		OutputStream stream = new FileOutputStream(target);
		try {
			bitmap.compress(Bitmap.CompressFormat.JPEG, 60, stream);
		} finally {
			stream.close();
			bitmap.recycle();
		}
		return target;
	}
}
