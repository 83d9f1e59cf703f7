/*
 * Keeps one shared loader made of a fixed pool of worker threads, a Handler on the main looper and
 * an LruCache of decoded bitmaps keyed by file path. loadImage tags the view and serves cache hits
 * on the calling thread. On a miss it decodes on the pool in two passes, caches the result and
 * posts it back to the main thread, where the tag decides whether the view still shows that path.
 */
package com.miretor.gomeet.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;
import android.widget.ImageView;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Loads the picker's local images into their grid cells on a few threads, newest request first (LIFO) or in
 * order (FIFO), scaled down to the cell and kept in a memory cache. A recycled cell shows only its last path.
 */
public class ImageLoaderPicker {

    public enum Type {
        FIFO, LIFO
    }

    private static ImageLoaderPicker instance;

    private final ThreadPoolExecutor pool;
    private final Handler uiHandler = new Handler(Looper.getMainLooper());
    /**
     * sizeOf reports bytes, so the cache evicts by memory used rather than by entry count.
     */
    private final LruCache<String, Bitmap> cache = new LruCache<String, Bitmap>((int) (Runtime.getRuntime().maxMemory() / 8)) {
        @Override
        protected int sizeOf(String key, Bitmap value) {
            return value.getByteCount();
        }
    };

    private ImageLoaderPicker(int threadCount, Type type) {
        // ThreadPoolExecutor.execute queues work through offer, so inserting at the head makes
        // idle workers take the newest request first.
        BlockingQueue<Runnable> queue = type == Type.LIFO ? new LinkedBlockingDeque<Runnable>() {
            @Override
            public boolean offer(Runnable runnable) {
                return offerFirst(runnable);
            }
        } : new LinkedBlockingQueue<Runnable>();
        pool = new ThreadPoolExecutor(threadCount, threadCount, 0L, TimeUnit.MILLISECONDS, queue);
    }

    /**
     * Only the first call builds the loader; later calls get that instance and their threadCount
     * and type are ignored.
     */
    public static synchronized ImageLoaderPicker getInstance(int threadCount, Type type) {
        if (instance == null) {
            instance = new ImageLoaderPicker(threadCount, type);
        }
        return instance;
    }

    public void loadImage(final String path, final ImageView imageView) {
        imageView.setTag(path);
        Bitmap cached = cache.get(path);
        if (cached != null) {
            imageView.setImageBitmap(cached);
            return;
        }
        // A view not yet laid out reports width 0, so a third of the screen width is the target
        // instead.
        final int width = imageView.getWidth() > 0 ? imageView.getWidth() : imageView.getResources().getDisplayMetrics().widthPixels / 3;
        pool.execute(() -> {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, options);
            // The first pass reads only the size. Example: a 4000x3000 photo for a 360 px cell
            // gives 4000 / 360 = 11, which the decoder rounds down to a power of two, 8, decoding
            // 500x375.
            options.inSampleSize = Math.max(1, Math.max(options.outWidth, options.outHeight) / Math.max(1, width));
            options.inJustDecodeBounds = false;
            final Bitmap bitmap = BitmapFactory.decodeFile(path, options);
            if (bitmap == null) {
                return;
            }
            cache.put(path, bitmap);
            uiHandler.post(() -> {
                if (path.equals(imageView.getTag())) {
                    imageView.setImageBitmap(bitmap);
                }
            });
        });
    }
}
