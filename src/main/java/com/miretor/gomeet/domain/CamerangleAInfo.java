/*
 * Holds one device model string with four int angles, a photo value and a preview value for each
 * of the front and back cameras.
 */
package com.miretor.gomeet.domain;

public class CamerangleAInfo {
    public String modelNumbers;
    public int frontPhotoAngle;
    public int frontPreviewAngle;
    public int backPhotoAngel;
    public int backPreviewAngel;

    /**
     * Argument order matters: model, then front photo, front preview, back photo and back preview.
     */
    public CamerangleAInfo(String modelNumbers, int frontPhotoAngle, int frontPreviewAngle, int backPhotoAngel,
            int backPreviewAngel) {
        super();
        this.frontPhotoAngle = -1;
        this.frontPreviewAngle = -1;
        this.backPhotoAngel = -1;
        this.backPreviewAngel = -1;
        this.modelNumbers = modelNumbers;
        this.frontPhotoAngle = frontPhotoAngle;
        this.frontPreviewAngle = frontPreviewAngle;
        this.backPhotoAngel = backPhotoAngel;
        this.backPreviewAngel = backPreviewAngel;
    }

}
