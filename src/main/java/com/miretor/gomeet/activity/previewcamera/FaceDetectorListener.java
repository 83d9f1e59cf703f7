/*
 * Receives the saved image file path once a face is detected.
 */
package com.miretor.gomeet.activity.previewcamera;

public interface FaceDetectorListener {
    public void sendImagePathResult(String imagePath);
}
