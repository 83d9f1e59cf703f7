/*
 * Hands camera preview frames from the writer to readers such as PreviewFaceThread through one
 * static PreviewImage guarded by a read-write lock. setPreviewImageData overwrites the shared
 * fields under the write lock. getPreviewImageData builds a new instance with a copied byte array
 * under the read lock, so each reader gets a consistent snapshot that it owns.
 */
package com.miretor.gomeet.activity.previewcamera;

import android.hardware.Camera;

import java.util.concurrent.locks.ReentrantReadWriteLock;

public class PreviewImage {
    public static final int DATA_TYPE_YUV = 1;
    public static final int DATA_TYPE_BGR = 2;
    public static final int DATA_TYPE_JPG = 3;
    public static final int DATA_TYPE_PNG = 4;

    public static PreviewImage mPreviewImage = new PreviewImage();

    private static ReentrantReadWriteLock dataLock  = new ReentrantReadWriteLock();

    public int     mWidth;
    public int     mHeight;
    /**
     * Null until the first frame is published. PreviewFaceThread reads null as no frame yet.
     */
    public byte[]  mData;
    public int     mDataType;
    public int     mOrient;
    /**
     * Not copied by getPreviewImageData, so the snapshots always hold 0 in the four box fields.
     */
    public float   mLeft;
    public float   mTop;
    public float   mRight;
    public float   mBottom;
    public int     mCameraFacing;

    public PreviewImage() {
        mWidth  = 0;
        mHeight = 0;
        mData   = null;
        mDataType = DATA_TYPE_YUV;
        mOrient   = 0;
        mLeft     = 0;
        mTop      = 0;
        mRight    = 0;
        mBottom   = 0;
        mCameraFacing = Camera.CameraInfo.CAMERA_FACING_FRONT;
    }

    public static void setPreviewImageData(byte[] data, int width, int height, int dataType, int cameraFacing, int orient) {
        dataLock.writeLock().lock();
        // Stores the caller's array itself, so a caller that refills the same buffer changes the
        // stored frame.
        mPreviewImage.mData       = data;
        mPreviewImage.mWidth      = width;
        mPreviewImage.mHeight     = height;
        mPreviewImage.mDataType   = dataType;
        mPreviewImage.mOrient     = orient;
        mPreviewImage.mCameraFacing = cameraFacing;
        dataLock.writeLock().unlock();
    }

    public static PreviewImage getPreviewImageData() {
        PreviewImage copyPreviewImage = new PreviewImage();
        dataLock.readLock().lock();
        copyPreviewImage.mWidth       = mPreviewImage.mWidth;
        copyPreviewImage.mHeight      = mPreviewImage.mHeight;
        copyPreviewImage.mDataType    = mPreviewImage.mDataType;
        copyPreviewImage.mOrient      = mPreviewImage.mOrient;
        copyPreviewImage.mCameraFacing= mPreviewImage.mCameraFacing;
        if(mPreviewImage.mData != null) {
            copyPreviewImage.mData= new byte[mPreviewImage.mData.length];
            System.arraycopy(mPreviewImage.mData, 0, copyPreviewImage.mData, 0, mPreviewImage.mData.length);
        }
        dataLock.readLock().unlock();
        return copyPreviewImage;
    }
}
