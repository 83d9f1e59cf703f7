/*
 * Hosts a SurfaceView that fills this layout and starts a SenseCamera on it once both a camera and
 * a surface exist. If the surface is ready, start runs the camera at once and throws any failure
 * to the caller. Otherwise start leaves a pending request, which surfaceCreated or the next layout
 * fulfils, and failures of that later start go to the StartListener. The class also scales
 * rectangles from view space to frame space.
 */
package com.miretor.gomeet.activity.slient.camera;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.Size;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewGroup;

import java.io.IOException;

/**
 * SenseCamera的预览：内含一个SurfaceView，界面可用后开始预览，失败时通知StartListener
 */
public class SenseCameraPreview extends ViewGroup {

    public interface StartListener {
        void onFail();
    }

    private final SurfaceView mSurfaceView;
    private StartListener mStartListener;
    private SenseCamera mCamera;
    /**
     * Set when a start is waiting for the surface. It is cleared once the camera starts or stop is
     * called.
     */
    private boolean mStartRequested;
    private boolean mSurfaceAvailable;

    public SenseCameraPreview(Context context) {
        this(context, null);
    }

    public SenseCameraPreview(Context context, AttributeSet attrs) {
        super(context, attrs);
        mSurfaceView = new SurfaceView(context);
        mSurfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                mSurfaceAvailable = true;
                startIfReady();
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                mSurfaceAvailable = false;
            }
        });
        addView(mSurfaceView);
    }

    public void setStartListener(StartListener listener) {
        mStartListener = listener;
    }

    public void start(SenseCamera camera) throws IOException {
        if (camera == null) {
            // A null camera stops any running camera before the field is cleared.
            stop();
        }
        mCamera = camera;
        if (mCamera != null) {
            mStartRequested = true;
            if (mSurfaceAvailable) {
                mStartRequested = false;
                mCamera.start(mSurfaceView.getHolder());
            }
        }
    }

    private void startIfReady() {
        if (mStartRequested && mSurfaceAvailable && mCamera != null) {
            mStartRequested = false;
            try {
                mCamera.start(mSurfaceView.getHolder());
            } catch (IOException | RuntimeException e) {
                if (mStartListener != null) {
                    mStartListener.onFail();
                }
            }
        }
    }

    public void stop() {
        mStartRequested = false;
        if (mCamera != null) {
            mCamera.stop();
        }
    }

    public void release() {
        if (mCamera != null) {
            mCamera.release();
            mCamera = null;
        }
    }

    /**
     * 把视图坐标里的矩形换算到预览图片的坐标（按旋转角度交换宽高）
     */
    public Rect convertViewRectToPicture(Rect rect) {
        // With no camera, or before layout, there is no scale to apply, so the rectangle comes
        // back unchanged.
        if (mCamera == null || getWidth() == 0 || getHeight() == 0) {
            return rect;
        }
        Size size = mCamera.getPreviewSize();
        // At 90 or 270 degrees the frame is shown turned, so its width and height swap. A 640x480
        // preview at 90 maps to 480x640; in a 1080x1440 view both scales are about 0.444, so a
        // left edge of 108 becomes 48.
        boolean portrait = mCamera.getRotationDegrees() % 180 != 0;
        int picWidth = portrait ? size.getHeight() : size.getWidth();
        int picHeight = portrait ? size.getWidth() : size.getHeight();
        float sx = (float) picWidth / getWidth();
        float sy = (float) picHeight / getHeight();
        return new Rect((int) (rect.left * sx), (int) (rect.top * sy), (int) (rect.right * sx), (int) (rect.bottom * sy));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        mSurfaceView.layout(0, 0, r - l, b - t);
        // Layout may finish after the surface exists, so a pending start is retried here as well.
        startIfReady();
    }
}
