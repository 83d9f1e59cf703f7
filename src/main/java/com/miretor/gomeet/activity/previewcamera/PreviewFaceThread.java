/*
 * Runs face detection on a background thread over the latest preview frame published through
 * PreviewImage. Each pass copies the frame, converts it to a bitmap through FaceDetectorUtils and
 * counts the faces. On the first hit it turns checking off, saves the bitmap with ImageUtils and
 * hands the path to the FaceDetectorListener. startFaceThread and stopFaceThread share mainLoop
 * and shouldStop, and stopFaceThread joins the worker, so a restart from one thread first ends the
 * old loop.
 */
package com.miretor.gomeet.activity.previewcamera;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.os.SystemClock;

import com.miretor.gomeet.utils.FaceDetectorUtils;
import com.miretor.gomeet.utils.ImageUtils;

public class PreviewFaceThread implements Runnable {

    private Context mContext ;
    private MediaPlayer mMediaPlayer;

    private volatile Thread mainLoop = null;
    private FaceDetectorListener mFaceDetectorListener = null;
    private final int FACETHREAD_SLEEP_TIME = 100;
    private volatile Boolean shouldStop = false;
    /**
     * Cleared by run after a face is found. Detection stays off until setNeedFaceCheck(true) is
     * called.
     */
    private volatile boolean isNeedFaceCheck = true;

    /**
     * Static, so every instance shares it. Set to a camera-not-open message when no frame has been
     * published yet.
     */
    public static String detectResultStr="";

    public PreviewFaceThread() {
        super();
    }

    public void startFaceThread() {
        // stopFaceThread joins the old worker and clears mainLoop, so the wait below normally ends
        // at once.
        stopFaceThread();
        while(mainLoop != null) {
            SystemClock.sleep(FACETHREAD_SLEEP_TIME);
        }

        shouldStop = false;
        if(mainLoop == null) {
            mainLoop = new Thread(this);
            mainLoop.start();
        }
    }

    public void setNeedFaceCheck(boolean isNeedFaceCheck){
        this.isNeedFaceCheck = isNeedFaceCheck;
    }

    public void stopFaceThread() {
        shouldStop = true;
        if(mainLoop != null) {
            // SystemClock.sleep does not end early on interrupt, so join can wait out the current
            // sleep and detection pass.
            mainLoop.interrupt();
            try {
                mainLoop.join();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        mainLoop = null;
    }

    @Override
    public void run() {
        while(!shouldStop) {
            if(isNeedFaceCheck){
                // Works on a private copy, so the camera thread can publish newer frames while
                // detection runs.
                PreviewImage mPreviewImage = PreviewImage.getPreviewImageData();
                if(mPreviewImage.mData != null) {
                    int dataWidth = mPreviewImage.mWidth;
                    int dataHeight = mPreviewImage.mHeight;
                    int cameraFacing = mPreviewImage.mCameraFacing;
                    Bitmap previewBmp = FaceDetectorUtils.decodeYuvToBitMap(mPreviewImage.mData, dataWidth, dataHeight);
                    if(previewBmp != null) {
                        // 得到图片
                        Bitmap bitmap = FaceDetectorUtils.getBitmipResult(previewBmp,cameraFacing);
                        Bitmap transBitmap = FaceDetectorUtils.getScaleBitmap(bitmap);
                        int numberOfFace = FaceDetectorUtils.findFacesNum(transBitmap);
                        if(numberOfFace > 0){
                            setNeedFaceCheck(false); // 不再检测
                            String facePath = ImageUtils.saveBitmapToFile(transBitmap, 95);
                            if(mFaceDetectorListener != null){
                                mFaceDetectorListener.sendImagePathResult(facePath);
                            }
                        }
                    }

                } else {
                    detectResultStr = "摄像头未打开";
                }
                // The pause sits inside the check branch, so while checking is off the loop
                // repeats without sleeping until shouldStop is set.
                SystemClock.sleep(FACETHREAD_SLEEP_TIME);
            }
        }
    }


    public void setmContext(Context context) {
        mContext = context;
    }

    public void setFaceDetectorListener(FaceDetectorListener faceDetectorListener){
        mFaceDetectorListener = faceDetectorListener;
    }
}
